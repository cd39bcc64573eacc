/*
 * Shows a screen for editing the reminder template, with an on/off switch whose state
 * AppPreferences stores as text. onCreate inflates the layout and then wires the close icon, the
 * template watcher and the saved values, in that order, so the watcher is already attached when
 * the saved template is loaded into the input. Each edit cancels and restarts a shared 500 ms
 * countdown whose finish writes the input text to preferences, so saving follows the last
 * keystroke. The switch writes its state on every toggle.
 */
package com.prirevo.froosha.setting.reminder_format;

import app.binding.FormRowsBinding;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CompoundButton;

import app.prefs.AppPreferences;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderFormatAct extends BaseAct {

    /**
     * Set once in onCreate; every other method reads it, so none of them may run before onCreate
     * assigns it.
     */
    private FormRowsBinding binding;

    /**
     * Static accessor that lets ReminderFormatWatcher and the anonymous timer reach the private
     * binding.
     */
    public static final FormRowsBinding getBinding(ReminderFormatAct act) {
        return act.binding;
    }

    private static final void setupCloseButton$lambda$0(ReminderFormatAct this$0, View it) {
        this$0.finish();
    }

    private static final void initSettings$lambda$2(ReminderFormatAct this$0, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        String string = this$0.getString(R.string.auto_space_enabled);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Stored as the text "true" or "false"; initSettings turns it back into a boolean with
        // parseBoolean.
        AppPreferences.instance.putString(string, String.valueOf(z));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FormRowsBinding inflate = FormRowsBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (inflate == null) {
            // This Kotlin intrinsic throws, so the code below never runs with a null binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        setupCloseButton();
        setupPreviewWatcher();
        initSettings();
    }

    private final void setupCloseButton() {
        FormRowsBinding formRowsBinding = this.binding;
        if (formRowsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formRowsBinding = null;
        }
        // The icon only closes the screen and has no save step of its own; the template relies on
        // the countdown and the switch on its listener.
        formRowsBinding.icon.setOnClickListener(view -> setupCloseButton$lambda$0(this, view));
    }

    private final void setupPreviewWatcher() {
        // Saves the typed format once the text has stopped changing.
        CountDownTimer timer = new CountDownTimer(500L, 3000L) {
            @Override
            public void onFinish() {
                // Runs 500 ms after each start; the countdown starts at once, so it also saves the
                // text that initSettings loads, and the watcher cancels and restarts it on every
                // edit.
                String string = getString(R.string.inv_reminder_template_text);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FormRowsBinding formRowsBinding = ReminderFormatAct.getBinding(ReminderFormatAct.this);
                if (formRowsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    formRowsBinding = null;
                }
                AppPreferences.instance.putString(string, formRowsBinding.input.getText().toString());
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
        String string = getString(R.string.greeting_reminder_hi);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.greeting_reminder_day);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getString(R.string.greeting_reminder_binding_ahsab);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(R.string.greeting_reminder_full);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        FormRowsBinding formRowsBinding = this.binding;
        if (formRowsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formRowsBinding = null;
        }
        // The four greeting strings are the words the watcher colours, and "#" is the marker it
        // checks words against; the same timer is passed in so the watcher can restart it.
        formRowsBinding.input.addTextChangedListener(new ReminderFormatWatcher(timer, this, string, string2, string3, string4, "#"));
    }

    private final void initSettings() {
        FormRowsBinding formRowsBinding = this.binding;
        FormRowsBinding formRowsBinding2 = null;
        if (formRowsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formRowsBinding = null;
        }
        // Loading the saved template goes through the watcher attached above, so it is coloured
        // and restarts the save countdown.
        formRowsBinding.input.setText(AppPreferences.instance.getString(getString(R.string.inv_reminder_template_text)));
        FormRowsBinding formRowsBinding3 = this.binding;
        if (formRowsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formRowsBinding3 = null;
        }
        CompoundButton switchView = formRowsBinding3.switch1;
        String string = getString(R.string.auto_space_enabled);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Any stored value other than "true", ignoring case, leaves the switch off.
        switchView.setChecked(Boolean.parseBoolean(AppPreferences.instance.getString(string)));
        FormRowsBinding formRowsBinding4 = this.binding;
        if (formRowsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            formRowsBinding2 = formRowsBinding4;
        }
        // Attached after setChecked, so loading the stored state does not write it back.
        formRowsBinding2.switch1.setOnCheckedChangeListener((button, z) -> initSettings$lambda$2(this, button, z));
    }

    /**
     * Empty: this screen does no work when refreshState is called.
     */
    @Override
    public void refreshState() {
    }
}
