/*
 * Drives X_PinAct in ENTER_PASSWORD mode with the stored PIN 1234, clicking digit buttons found by
 * resource name. One test shows that four wrong tries leave the screen open and that the right PIN
 * on the fifth try still finishes it. The other shows that a fifth wrong try shows the ban
 * countdown and blocks even the right PIN. A new screen instance still shows the countdown, and
 * the right PIN works only once the ban time has run out.
 */
package com.prirevo.x_pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.AppPreferences;

/** Unlocking with the PIN, and the ban after five wrong tries that outlives the screen. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    @Before
    public void setUp() {
        AppPreferences.init(RuntimeEnvironment.getApplication(), "app_prefs", "fa", false, null);
        // The PIN the screen checks against is read from the preferences that were initialised on
        // the line before. It must be stored before the activity is built.
        AppPreferences.setPreference("APP_PIN", "1234");
        // This is a static field, so it stays off for every test in the class. With it off, only
        // the digit pad can unlock.
        X_PinAct.fingerprintEnabled = false;
    }

    /**
     * Each call builds and sets up a fresh activity, and the controller is returned. That lets a
     * test take the screen through pause, stop and destroy.
     */
    private static ActivityController<X_PinAct> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X_PinAct.class)
                .putExtra("uiPasswordEnum", X_PinAct.PasswordMode.ENTER_PASSWORD);
        return Robolectric.buildActivity(X_PinAct.class, intent).setup();
    }

    private static void type(X_PinAct act, String pin) {
        for (char digit : pin.toCharArray()) {
            // Digit buttons are found by the id names pin_digit_0 to pin_digit_9. For example,
            // typing "1234" clicks pin_digit_1, then pin_digit_2, and so on.
            act.findViewById(act.getResources().getIdentifier("pin_digit_" + digit, "id", act.getPackageName())).performClick();
        }
        // After each entry the main looper's clock is advanced 1.1 seconds. Any delayed check,
        // reset or countdown tick scheduled within that time has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void theRightPinUnlocksEvenOnTheFifthTry() {
        X_PinAct act = open().get();
        // Four wrong entries stay under the ban threshold, so the countdown is still hidden and
        // the screen stays open.
        for (int i = 0; i < 4; i++) type(act, "0000");
        assertFalse(act.isFinishing());
        type(act, "1234");
        assertTrue(act.isFinishing());
    }

    @Test
    public void fiveWrongPinsBanUntilTheTimeIsUp() {
        ActivityController<X_PinAct> controller = open();
        X_PinAct act = controller.get();
        for (int i = 0; i < 4; i++) type(act, "0000");
        assertEquals(View.GONE, act.findViewById(R.id.ban_countdown).getVisibility());
        type(act, "0000");
        assertEquals(View.VISIBLE, act.findViewById(R.id.ban_countdown).getVisibility());
        // While the ban runs, even the right PIN does not finish the screen.
        type(act, "1234");
        assertFalse(act.isFinishing());

        // leaving the screen keeps the ban
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first screen is fully destroyed, and the next one is a new instance. A countdown
        // seen on it must therefore come from state kept outside the activity.
        controller.pause().stop().destroy();
        X_PinAct again = open().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ban_countdown).getVisibility());

        // Counting the 1.1-second idles after the fifth wrong try and after the blocked PIN, plus
        // 5 and then 20 seconds, about 27.2 seconds have passed since the ban began. The countdown
        // is still visible at about 7.2 seconds and is gone by about 27.2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, again.findViewById(R.id.ban_countdown).getVisibility());
        type(again, "1234");
        assertTrue(again.isFinishing());
    }
}
