/*
 * Base for the app's activities: every screen gets window styling, the Farsi locale and ViewPump's
 * context wrapping, and records itself as the shared appContext on create, start and resume. It
 * also locks the app: when an activity stops while the lock preference is true and the app has
 * left the foreground, a 30-second timer starts; if it finishes, the next onResume opens the PIN
 * screen, provided a PIN is stored. onStart cancels that activity's timer, so coming back to it
 * within 30 seconds avoids the lock. Subclasses supply refreshState, which runs on every resume.
 */
package com.prirevo.froosha.app;

import app.prefs.AppPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.ui.WindowStyler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevo.x_pin.X_PinAct;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseAct extends AppCompatActivity {
    private static boolean started;
    /**
     * Holds the most recent activity to be created, started or resumed.
     */
    public static Context appContext;
    private boolean pinPending;
    public static final Companion companion = new Companion(null);
    /**
     * 30000 ms runs the countdown; the 10000000 ms tick interval is longer than that, and onTick
     * is empty, so only onFinish matters.
     */
    private final CountDownTimer lockTimer = new CountDownTimer(30000, 10000000) {
        @Override
        public void onTick(long p0) {
        }

        @Override
        public void onFinish() {
            BaseAct.this.setPinPending(true);
        }
    };

    public final void setPinPending(boolean pinPending) {
        this.pinPending = pinPending;
    }

    public abstract void refreshState();

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyler.apply(getWindow());
        Froosha.companion.applyFarsiLocale(this);
        companion.setAppContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared flag is cleared by the first activity that resumes and sees it, so only that
        // one finishes.
        if (X_PinAct.finishedByPin) {
            finish();
            X_PinAct.finishedByPin = false;
        }
        // The flag is cleared even when no PIN is stored and nothing starts, so the lock is
        // attempted once per timeout.
        if (this.pinPending) {
            companion.startPinIfSet(this);
            this.pinPending = false;
        }
        refreshState();
        companion.setAppContext(this);
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
        }
        started = true;
        // Cancels only this activity's own timer.
        this.lockTimer.cancel();
        companion.setAppContext(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            AppPreferences appPreferences = AppPreferences.instance;
            String string = getResources().getString(2131821625);
            // The lock arms once the whole app has left the foreground.
            if (Boolean.parseBoolean(appPreferences.getString3(string)) && !Froosha.companion.isAppInForeground(this)) {
                this.lockTimer.start();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean startPinIfSet(Context context) {
            boolean result = true;
            // An empty "APP_PIN" means no PIN is set, so nothing is started and false is returned.
            if (app.util.AppPreferences.companion.getString("APP_PIN").length() <= 0) {
                result = false;
            }
            if (result) {
                Intent intent = new Intent(context, X_PinAct.class);
                // ENTER_PASSWORD makes the PIN screen ask for the existing PIN.
                intent.putExtra("uiPasswordEnum", X_PinAct.PasswordMode.ENTER_PASSWORD);
                context.startActivity(intent);
            }
            return result;
        }

        public final Context getAppContext() {
            return BaseAct.appContext;
        }

        public final void setAppContext(Context context) {
            BaseAct.appContext = context;
        }

        private Companion() {
        }
    }
}
