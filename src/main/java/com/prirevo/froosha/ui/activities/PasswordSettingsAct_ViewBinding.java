/*
 * Binds PasswordSettingsAct's two switches and two layouts by id, and routes clicks on the
 * edit-password row and the toolbar back image to viewClicked. unbind clears the fields and both
 * listeners, and may run only once.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

public class PasswordSettingsAct_ViewBinding implements Unbinder {
    private PasswordSettingsAct target;

    private View editPasswordView;
    private View backView;

    @UiThread
    public PasswordSettingsAct_ViewBinding(final PasswordSettingsAct target, View source) {
        this.target = target;

        View view;
        target.passwordStatSwitch = Utils.findRequiredViewAsType(source, R.id.password_sh_switch_view, "field 'passwordStatSwitch'", ShSwitchView.class);
        // The edit row is both a field and a click target, so it is looked up once and then cast.
        // castView throws if the view is not a ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.edit_password_const_layout, "field 'editPasswordContainer' and method 'viewClicked'");
        target.editPasswordContainer = Utils.castView(view, R.id.edit_password_const_layout, "field 'editPasswordContainer'", ConstraintLayout.class);
        editPasswordView = view;
        // The debouncing listener ignores a rapid repeat tap, so PassAct is not started twice from
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClicked(clickedView);
            }
        });
        target.fingerPrintContainer = Utils.findRequiredViewAsType(source, R.id.finger_print_const_layout, "field 'fingerPrintContainer'", ConstraintLayout.class);
        target.fingerPrintSwitch = Utils.findRequiredViewAsType(source, R.id.finger_print_sh_switch_view, "field 'fingerPrintSwitch'", ShSwitchView.class);
        view = Utils.findRequiredView(source, R.id.back_img_toolbar, "method 'viewClicked'");
        backView = view;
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
        PasswordSettingsAct target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordStatSwitch = null;
        target.editPasswordContainer = null;
        target.fingerPrintContainer = null;
        target.fingerPrintSwitch = null;
        // Detaching the listeners drops their references to the activity before the view fields
        // are nulled.
        editPasswordView.setOnClickListener(null);
        editPasswordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
