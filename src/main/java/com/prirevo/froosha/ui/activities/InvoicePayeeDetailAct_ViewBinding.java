/*
 * Connects InvoicePayeeDetailAct's annotated fields and click handler to the inflated layout
 * through ButterKnife. The constructor looks up each required view, stores the two text views in
 * the activity's fields, and routes clicks on the three buttons to OnClicked. unbind reverses all
 * of that and may be called only once.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class InvoicePayeeDetailAct_ViewBinding implements Unbinder {
  private InvoicePayeeDetailAct target;

  private View pickCustomerView;

  private View saveView;

  private View backView;

  @UiThread
  public InvoicePayeeDetailAct_ViewBinding(final InvoicePayeeDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from the layout or the view has a
    // different type. The quoted description is used in that error message.
    target.customerNameText = Utils.findRequiredViewAsType(source, R.id.customer_name_text, "field 'customerNameText'", TextView.class);
    target.customerNickNameEditText = Utils.findRequiredViewAsType(source, R.id.customer_nick_name_edit_text, "field 'customerNickNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pick_customer_button, "method 'OnClicked'");
    pickCustomerView = view;
    // DebouncingOnClickListener merges rapid repeated taps, so a double tap does not, for example,
    // start ListAct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'OnClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'OnClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePayeeDetailAct target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameText = null;
    target.customerNickNameEditText = null;

    // The button views are kept in fields only so that their listeners can be detached here.
    // Detaching releases the anonymous listeners' reference to the activity.
    pickCustomerView.setOnClickListener(null);
    pickCustomerView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
