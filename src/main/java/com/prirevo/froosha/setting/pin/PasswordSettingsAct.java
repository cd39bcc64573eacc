package com.prirevo.froosha.setting.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.SwitchRowsBinding;

import app.prefs.AppPreferences;


import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.x_pin.X_PinAct;

/**
 * Activity responsible for managing password and fingerprint lock settings.
 *
 * <p>Displays a switch that shows whether a PIN is currently set, a row to
 * change the PIN, and a fingerprint-lock toggle (only visible while a PIN is
 * set and fingerprint is allowed).</p>
 */
public final class PasswordSettingsAct extends BaseAct {

    private SwitchRowsBinding binding;
    private Intent pinIntent;
    /**
     * Evaluated at construction, before onCreate; refreshPinState recomputes it on every resume.
     */
    private boolean pinEnabled = app.util.AppPreferences.Companion.getPreference("APP_PIN").length() > 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SwitchRowsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setClickListeners();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPinState();
    }

    @Override
    public void refreshState() {
        // No additional state refresh needed beyond what onResume handles.
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private void setClickListeners() {
        // pinIntent is assigned in initViews, which runs right after this and before any click can
        // arrive.
        binding.row1.setOnClickListener(v -> startActivity(pinIntent));
        binding.icon.setOnClickListener(v -> finish());
    }

    /** Creates the PIN-creation intent and configures the PIN and fingerprint switches. */
    private void initViews() {
        pinIntent = new Intent(this, X_PinAct.class);
        pinIntent.putExtra("uiPasswordEnum", X_PinAct.PasswordMode.CREATE_PASSWORD);

        binding.switch1.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // Checking with no PIN set opens PIN creation. The switch is corrected from the
                // stored PIN when this screen resumes.
                if (!pinEnabled) {
                    startActivity(pinIntent);
                }
            } else {
                // An empty APP_PIN is what marks the PIN as off, and fingerprint unlock is
                // switched off with it.
                app.util.AppPreferences.Companion.setPreference("FINGER_PRINT_IS_ENABLE", "false");
                app.util.AppPreferences.Companion.setPreference("APP_PIN", "");
            }
            AppPreferences.INSTANCE.putString(
                    getResources().getString(R.string.pin_stat),
                    String.valueOf(isChecked));
            refreshPinState();
        });

        // This start value from X_PinAct is replaced by the stored flag in refreshPinState on
        // resume.
        binding.switch2.setChecked(X_PinAct.fingerprintEnabled);
        binding.switch2.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            app.util.AppPreferences.Companion.setPreference(
                    "FINGER_PRINT_IS_ENABLE",
                    String.valueOf(isChecked));
        });
    }

    /** Syncs PIN-dependent UI elements to the current stored PIN state. */
    private void refreshPinState() {
        pinEnabled = app.util.AppPreferences.Companion.getPreference("APP_PIN").length() > 0;

        binding.row1.setVisibility(pinEnabled ? View.VISIBLE : View.GONE);
        binding.row4.setVisibility(
                pinEnabled && X_PinAct.fingerprintAllowed.booleanValue()
                        ? View.VISIBLE
                        : View.GONE);

        // setChecked fires the switch1 listener only when the value changes. That listener calls
        // back here, and the second call sets the same value, so nothing fires again.
        binding.switch1.postDelayed(() -> binding.switch1.setChecked(pinEnabled), 500L);

        binding.switch2.setChecked(
                Boolean.parseBoolean(app.util.AppPreferences.Companion.getPreference("FINGER_PRINT_IS_ENABLE")));
    }
}
