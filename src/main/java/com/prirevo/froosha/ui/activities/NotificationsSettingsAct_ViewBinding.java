/*
 * Connects NotificationsSettingsAct to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on the back image and the time
 * button to the activity's onClick. unbind undoes this once: it nulls the fields and removes the
 * two click listeners it kept references to.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

public class NotificationsSettingsAct_ViewBinding implements Unbinder {
    private NotificationsSettingsAct target;

    /**
     * Both click-target views are kept only so unbind can detach the listeners set on them.
     */
    private View backView;
    private View timeButtonView;

    @UiThread
    public NotificationsSettingsAct_ViewBinding(final NotificationsSettingsAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field when the id is absent or
        // the view has another type, so a layout mismatch fails at bind time instead of on first
        // use.
        target.localNotification = Utils.findRequiredViewAsType(source, R.id.local_sh_switch_view, "field 'localNotification'", ShSwitchView.class);
        target.invoiceNotification = Utils.findRequiredViewAsType(source, R.id.invoice_sh_switch_view, "field 'invoiceNotification'", ShSwitchView.class);
        target.visitNotification = Utils.findRequiredViewAsType(source, R.id.visit_sh_switch_view, "field 'visitNotification'", ShSwitchView.class);
        target.birthDayNotification = Utils.findRequiredViewAsType(source, R.id.birthDate_sh_switch_view, "field 'birthDayNotification'", ShSwitchView.class);
        target.descriptionTxtView = Utils.findRequiredViewAsType(source, R.id.description_txt_view, "field 'descriptionTxtView'", TextView.class);
        target.notifyVisitTxtView = Utils.findRequiredViewAsType(source, R.id.notify_visit_txt_view, "field 'notifyVisitTxtView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_txt_view, "field 'timeTextView'", TextView.class);
        target.notificationsSettingsSwitchsLayout = Utils.findRequiredViewAsType(source, R.id.notify_follow_ups_settings_switches_layout, "field 'notificationsSettingsSwitchsLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img_notifications_settings, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not go back
        // twice or open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_btn_notifications_settings, "method 'onClick'");
        timeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsSettingsAct target = this.target;
        // The first unbind clears target, so a second call throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localNotification = null;
        target.invoiceNotification = null;
        target.visitNotification = null;
        target.birthDayNotification = null;
        target.descriptionTxtView = null;
        target.notifyVisitTxtView = null;
        target.timeTextView = null;
        target.notificationsSettingsSwitchsLayout = null;
        // Removing the listeners drops the anonymous listeners' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        timeButtonView.setOnClickListener(null);
        timeButtonView = null;
    }
}
