/*
 * Connects ReplacementWordsSettingAct's views to its fields and click handler. The constructor
 * looks up each required view in source, assigns the two text fields and the two clear icons, and
 * routes clicks from both icons and from the apply and back buttons to target.onClick. It keeps
 * every clickable view so that unbind can detach their listeners. Once unbind has run, a second
 * call throws IllegalStateException.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class ReplacementWordsSettingAct_ViewBinding implements Unbinder {
  private ReplacementWordsSettingAct target;

  /**
   * The four view fields are kept only so unbind can remove their click listeners.
   */
  private View customerClearBtnView;

  private View visitClearBtnView;

  private View applyBtnView;

  private View backBtnView;

  @UiThread
  public ReplacementWordsSettingAct_ViewBinding(ReplacementWordsSettingAct target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when a required view is
    // missing or has the wrong type.
    target.customerEditText = Utils.findRequiredViewAsType(source, R.id.set_replacements_customer_edt_txt, "field 'customerEditText'", EditText.class);
    // The clear icon is both a field and a click source, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.set_replacements_customer_edt_txt_clear, "field 'customerEditTextClearBtn' and method 'onClick'");
    target.customerEditTextClearBtn = Utils.castView(view, R.id.set_replacements_customer_edt_txt_clear, "field 'customerEditTextClearBtn'", ImageView.class);
    customerClearBtnView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the earlier one has been
    // handled, then passes the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.visitEditText = Utils.findRequiredViewAsType(source, R.id.set_replacements_visit_edt_txt, "field 'visitEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_replacements_visit_edt_txt_clear, "field 'visitEditTextClearBtn' and method 'onClick'");
    target.visitEditTextClearBtn = Utils.castView(view, R.id.set_replacements_visit_edt_txt_clear, "field 'visitEditTextClearBtn'", ImageView.class);
    visitClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The apply and back buttons only get listeners, because the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.set_replacements_apply_btn, "method 'onClick'");
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_change_log_back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacementWordsSettingAct target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerEditText = null;
    target.customerEditTextClearBtn = null;
    target.visitEditText = null;
    target.visitEditTextClearBtn = null;

    // Removing the listeners stops the views from holding the click callbacks, which reference the
    // activity.
    customerClearBtnView.setOnClickListener(null);
    customerClearBtnView = null;
    visitClearBtnView.setOnClickListener(null);
    visitClearBtnView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
