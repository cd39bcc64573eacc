/*
 * Base class for the app's activities. It applies the Persian locale and the view-pump context
 * wrapper, and asks for the app PIN again once the app has spent 30 seconds in the background.
 * onStop starts a countdown when the PIN setting is on and the app is no longer in the foreground.
 * onResume cancels the countdown and, if it had already finished, opens the PIN screen. Subclasses
 * supply onResumed, which runs last in every onResume.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.lib_modules.ui.act.PassAct;
import com.prirevo.x_utils.X_ModulesPh;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.ExecutionException;

public abstract class BaseAct extends FragmentActivity {

    /**
     * Set only by the timer, and cleared once the PIN screen has been requested.
     */
    private boolean pinExpired = false;
    // Marks the PIN as expired 30 seconds after the app left the foreground
    private CountDownTimer pinTimer = new CountDownTimer(30000, 10000000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            pinExpired = true;
        }
    };

    /**
     * Opens PassAct in enter-password mode only when the stored APP_PIN is not empty; otherwise it
     * does nothing.
     */
    public static void requirePin(Context context) {
        String passcode = X_ModulesPh.prefs.getString("APP_PIN");

        if (!passcode.equals("")) {
            Intent intent = new Intent(context, PassAct.class);
            intent.putExtra("uiPasswordEnum", PassAct.PasswordEnum.ENTER_PASSWORD);
            context.startActivity(intent);
        }
    }

    public abstract void onResumed();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the view-pump library intercept view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Froosha.setPersianLocale(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is cancelled first, so returning within 30 seconds leaves pinExpired false.
        pinTimer.cancel();
        // The first activity resumed after PassAct sets this flag finishes itself and clears the
        // flag, so later activities are not closed by the same request.
        if (PassAct.finishRequested) {
            this.finish();
            PassAct.finishRequested = false;
        }
        if (pinExpired) {
            requirePin(this);
            pinExpired = false;
        }
        onResumed();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        String pinStatus = null;
        try {
            // If the read fails, pinStatus stays null, which parseBoolean treats as false, so no
            // timer starts.
            pinStatus = PreferenceHelper.getString2(getResources().getString(R.string.pin_stat));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (Boolean.parseBoolean(pinStatus)) {
            // The timer starts only when the PIN setting reads true and Froosha.isAppInForeground
            // reports false.
            if (!Froosha.isAppInForeground(this)) {
                pinTimer.start();
            }
        }
    }
}
