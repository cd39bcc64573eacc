/*
 * Connects a ReminderFormatAct to its inflated layout. The template EditText and the switch are
 * assigned to the activity's fields, and the back button is wired to onClick. unbind reverses this
 * and throws IllegalStateException on a second call.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

public class ReminderFormatAct_ViewBinding implements Unbinder {
  private ReminderFormatAct target;

  private View backView;

  @UiThread
  public ReminderFormatAct_ViewBinding(final ReminderFormatAct target, View source) {
    this.target = target;

    View view;
    target.userTemplateEditText = Utils.findRequiredViewAsType(source, R.id.usertemplate, "field 'userTemplateEditText'", EditText.class);
    // findRequiredViewAsType also checks the view's class, so a layout with another widget under
    // sms_show_desc_switch fails at bind time rather than on first use.
    target.showDescriptionInSmsSwitch = Utils.findRequiredViewAsType(source, R.id.sms_show_desc_switch, "field 'showDescriptionInSmsSwitch'", ShSwitchView.class);
    view = Utils.findRequiredView(source, R.id.bck, "method 'onClick'");
    backView = view;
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
    ReminderFormatAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind is caught by the null check above.
    this.target = null;

    target.userTemplateEditText = null;
    target.showDescriptionInSmsSwitch = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
