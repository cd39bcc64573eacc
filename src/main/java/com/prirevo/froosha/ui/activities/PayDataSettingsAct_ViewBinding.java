/*
 * Looks up PayDataSettingsAct's four EditText fields by id and makes a click on the toolbar call
 * viewClicked. unbind clears the fields and that listener, and throws if it is called a second
 * time.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class PayDataSettingsAct_ViewBinding implements Unbinder {
    private PayDataSettingsAct target;

    private View backView;

    @UiThread
    public PayDataSettingsAct_ViewBinding(final PayDataSettingsAct target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view is not an
        // EditText.
        target.carNumberRow1 = Utils.findRequiredViewAsType(source, R.id.carDigitRow1_edit_text, "field 'carNumberRow1'", EditText.class);
        target.carNumberRow2 = Utils.findRequiredViewAsType(source, R.id.carDigitRow2_edit_text, "field 'carNumberRow2'", EditText.class);
        target.linkableTextEditText = Utils.findRequiredViewAsType(source, R.id.linkTitle_edit_text, "field 'linkableTextEditText'", EditText.class);
        target.linkEditText = Utils.findRequiredViewAsType(source, R.id.linkAddress_edit_text, "field 'linkEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_pay_data_settings, "method 'viewClicked'");
        backView = view;
        // The debouncing listener ignores a rapid second tap, so one double tap does not go back
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDataSettingsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carNumberRow1 = null;
        target.carNumberRow2 = null;
        target.linkableTextEditText = null;
        target.linkEditText = null;
        // Removing the listener drops its reference to the activity; backView is kept only for
        // this.
        backView.setOnClickListener(null);
        backView = null;
    }
}
