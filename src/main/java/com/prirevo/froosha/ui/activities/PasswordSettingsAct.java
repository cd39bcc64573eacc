/*
 * Shows and changes the app PIN settings. The PIN and fingerprint flag live in X_ModulesPh under
 * "APP_PIN" and "FINGER_PRINT_IS_ENABLE", and an empty PIN means no password. The password switch
 * either launches PassAct to create a PIN or clears both values, then refreshes the views.
 * onResume refreshes again, so the screen reflects whatever PassAct saved.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.lib_modules.ui.act.PassAct;
import com.prirevo.x_utils.X_ModulesPh;

public class PasswordSettingsAct extends BaseAct {

    @BindView(R.id.password_sh_switch_view)
    ShSwitchView passwordStatSwitch;
    @BindView(R.id.edit_password_const_layout)
    ConstraintLayout editPasswordContainer;
    @BindView(R.id.finger_print_const_layout)
    ConstraintLayout fingerPrintContainer;
    @BindView(R.id.finger_print_sh_switch_view)
    ShSwitchView fingerPrintSwitch;
    /**
     * Computed when the activity is constructed, and recomputed by every refreshPasswordViews
     * call.
     */
    private boolean hasPassword = !X_ModulesPh.Companion.getString("APP_PIN").isEmpty();
    private Intent passActIntent;

    private void refreshPasswordViews() {
        hasPassword = !X_ModulesPh.Companion.getString("APP_PIN").isEmpty();

        editPasswordContainer.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        // The fingerprint row also needs PassAct.fingerPrintSupported, so without a PIN it stays
        // hidden even on a supporting device.
        fingerPrintContainer.setVisibility(hasPassword && PassAct.fingerPrintSupported ? View.VISIBLE : View.GONE);
        // The switch state is applied 500 ms after this call rather than at once.
        passwordStatSwitch.postDelayed(() -> passwordStatSwitch.setOn(hasPassword), 500);

        fingerPrintSwitch.setOn(Boolean.parseBoolean(X_ModulesPh.Companion.getString("FINGER_PRINT_IS_ENABLE")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_password_settings);
        ButterKnife.bind(this);

        passActIntent = new Intent(PasswordSettingsAct.this, PassAct.class);
        passActIntent.putExtra("uiPasswordEnum", PassAct.PasswordEnum.CREATE_PASSWORD);

        passwordStatSwitch.setOnSwitchStateChangeListener(isOn -> {
            if (isOn) {
                // If a PIN already exists, turning the switch on changes nothing but pin_stat
                // below. The fingerprint flag is set true as PassAct starts, before any PIN is
                // stored.
                if (!hasPassword) {
                    startActivity(passActIntent);
                    X_ModulesPh.Companion.putString("FINGER_PRINT_IS_ENABLE", String.valueOf(true));
                }
            } else {
                X_ModulesPh.Companion.putString("FINGER_PRINT_IS_ENABLE", String.valueOf(false));
                X_ModulesPh.Companion.putString("APP_PIN", "");
            }
            // Written in both directions from the switch state, not from whether a PIN was
            // actually saved.
            PreferenceHelper.putString(getResources().getString(R.string.pin_stat), String.valueOf(isOn));

            refreshPasswordViews();
        });

        // onResume runs after onCreate, and its refresh replaces this value with the stored
        // fingerprint flag.
        fingerPrintSwitch.setOn(PassAct.fingerPrintEnabled);
        fingerPrintSwitch.setOnSwitchStateChangeListener(isOn -> X_ModulesPh.Companion.putString("FINGER_PRINT_IS_ENABLE", String.valueOf(isOn)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPasswordViews();
    }

    @Override
    public void onResumed() {
    }

    @OnClick({R.id.edit_password_const_layout, R.id.back_img_toolbar})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_password_const_layout:
                // Editing reuses the same CREATE_PASSWORD intent built in onCreate.
                startActivity(passActIntent);
                break;
            case R.id.back_img_toolbar:
                onBackPressed();
                break;
        }
    }
}
