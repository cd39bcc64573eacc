/*
 * PIN lock screen with two modes taken from the uiPasswordEnum extra: checking the stored
 * four-character PIN with an optional biometric shortcut, or creating and saving a new PIN. Key
 * presses arrive through onClick and build pinInput one character at a time. A complete entry is
 * either compared with or saved as the APP_PIN preference, and success closes the screen after a
 * second. Wrong entries are counted, and the fifth wrong one starts a countdown ban. onDestroy
 * saves the time left on that ban and the time of leaving, and restoreBanTimer picks them up again
 * on resume.
 */
package com.prirevo.x_pin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.concurrent.Executors;

import app.util.AppHelper;
import app.util.AppPreferences;
import app.util.ConfirmDialog;
import app.util.DigitConverter;

public class X_PinAct extends AppCompatActivity implements View.OnClickListener {
    /**
     * Held in a field so the dialog's callbacks can dismiss the same dialog they belong to.
     */
    private ConfirmDialog dialog;
    public enum PasswordMode {
        ENTER_PASSWORD, CREATE_PASSWORD
    }

    public static String LANDSCAPE_ORIENTATION_KEY = "landscape_orientation";

    public static Boolean fingerprintAllowed = true;
    /**
     * Read once when the class loads. setupMode reads the preference again for each new screen.
     */
    public static Boolean fingerprintEnabled = Boolean.valueOf(AppPreferences.companion.getPreference("FINGER_PRINT_IS_ENABLE"));

    /**
     * Set true on every resume, and false just before the delayed finish that follows a correct or
     * new PIN.
     */
    public static boolean isForeground = true;
    /**
     * Set only when the user leaves enter mode with a double back press.
     */
    public static boolean finishedByPin = false;

    /**
     * Besides being the ban length, this exact value marks "no ban running" in restoreBanTimer and
     * in the BAN_TIMER preference.
     */
    private long defaultBanMillis = 20 * 1000; //20s
    /**
     * Updated on every countdown tick so onDestroy can save how much of a ban is left. Stays 0
     * until a ban runs or restoreBanTimer sets it.
     */
    private long banRemainingMillis;

    private String pinInput;

    private PasswordMode passwordMode;

    /**
     * Counts wrong complete entries. Once it reaches 4, the next wrong entry starts the ban
     * instead of being counted.
     */
    private int wrongAttempts = 0;

    private View pinDot1, pinDot2, pinDot3, pinDot4;

    private ImageView fingerprintIcon;
    private TextView createHint, banCountdownText;

    /**
     * True for three seconds after the first back press in enter mode.
     */
    private boolean promptShown = false;

    /**
     * In create mode with characters typed, asks for confirmation before discarding them. In enter
     * mode it needs two presses within three seconds. In create mode with nothing typed it closes
     * at once. Clicks on the create hint also come here.
     */
    private void handleBackAction() {
        if (pinInput.length() > 0 && passwordMode.equals(PasswordMode.CREATE_PASSWORD)) {
            dialog = new ConfirmDialog(this,
                    getResources().getString(R.string.exit), getResources().getString(R.string.confirm_exit_from_creating_pin),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.ok),
                    new ConfirmDialog.VoidCallback() {
                        @Override
                        public void onAccept() {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    }
                    , Boolean.parseBoolean(AppPreferences.companion.getPreference("DARK_THEME"))
            );
            dialog.show();

        } else if (passwordMode.equals(PasswordMode.ENTER_PASSWORD)) {

            if (promptShown) {
                finishedByPin = true;
                finish();
                return;
            }

            promptShown = true;
            AppHelper.showToast(this, getString(R.string.double_press_to_exit), AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
            // The no-argument Handler posts to the current thread's looper, the main thread here,
            // so the flag is reset on the UI thread.
            new Handler().postDelayed(this::resetPromptShown, 3000); // 3 seconds

        } else {
            finish();
        }
    }

    private void resetPromptShown() {
        promptShown = false;
    }

    /**
     * Appends the character and redraws the dots. Nothing else happens unless the input holds
     * exactly four characters, so extra presses beyond that, as during a ban, only lengthen the
     * input.
     */
    public void onDigitEntered(String digit) {
        switch (passwordMode) {
            case ENTER_PASSWORD: {
                String savedPin = AppPreferences.companion.getPreference("APP_PIN");
                pinInput += digit;
                updatePinDots(true);
                if (pinInput.length() == 4) {
                    // Checked before the comparison, so after four wrong entries the fifth wrong
                    // one goes straight to the ban without incrementing again.
                    if (wrongAttempts == 4 && !pinInput.equals(savedPin)) {
                        startBanCountdown();
                        return;
                    }

                    if (pinInput.equals(savedPin)) {
                        finishAfterDelay(1000);
                    } else {
                        // A wrong entry shakes the layout, greys all dots and clears the input.
                        // The one-second timer below then redraws the dots as empty.
                        shakeView(R.id.main_layout);
                        wrongAttempts++;
                        updatePinDots(false);
                        clearPin();
                        new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long ms) {
                            }

                            @Override
                            public void onFinish() {
                                updatePinDots(true);
                            }
                        }.start();
                    }
                }
                break;
            }
            case CREATE_PASSWORD:
                pinInput += digit;
                updatePinDots(true);
                if (pinInput.length() == 4) {
                    // Read before APP_PIN is overwritten below. After that write it could never be
                    // empty, so this is what tells a first PIN apart from a change.
                    boolean isNew = AppPreferences.companion.getPreference("APP_PIN").isEmpty();

                    AppHelper.helper.showMessage(this, isNew
                                    ? getResources().getString(R.string.succes_create_password)
                                    : getResources().getString(R.string.change_succesful_password_is_succesfully)
                            , AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);

                    AppPreferences.companion.setPreference("APP_PIN", pinInput);
                    // Fingerprint unlock is switched on automatically only when a first PIN is
                    // created and biometrics have not been ruled out.
                    if (fingerprintAllowed && isNew) {
                        AppPreferences.companion.setPreference("FINGER_PRINT_IS_ENABLE", String.valueOf(true));
                    }
                    finishAfterDelay(1000);
                }
        }
    }

    /**
     * Works out whether a ban was still running when the screen was last left. A stored BAN_TIMER
     * of 1999 or less counts as no ban and becomes the 20 000 default. Otherwise the time since
     * SAVED_LAST_PIN_TIME is subtracted: 15 000 left and 4 000 ms away gives 11 000 and a resumed
     * ban, while 16 000 ms away gives back the default and no ban. Both preferences must hold
     * numbers, since Long.parseLong throws otherwise.
     */
    public void restoreBanTimer() {
        long now = System.currentTimeMillis();
        long lastBanTime = Long.parseLong(AppPreferences.companion.getPreference("SAVED_LAST_PIN_TIME"));

        if (Long.parseLong(AppPreferences.companion.getPreference("BAN_TIMER")) <= 1999) {
            banRemainingMillis = defaultBanMillis;
        } else {
            banRemainingMillis = Long.parseLong(AppPreferences.companion.getPreference("BAN_TIMER"));
        }

        // a ban still running when the screen was left continues with the time that is left
        banRemainingMillis = (banRemainingMillis != defaultBanMillis && banRemainingMillis > (now - lastBanTime))
                ? banRemainingMillis - (now - lastBanTime) : defaultBanMillis;

        boolean ban = banRemainingMillis != defaultBanMillis;
        // Written before startBanCountdown runs, because that method reads its duration from this
        // preference.
        AppPreferences.companion.setPreference("BAN_TIMER", String.valueOf(banRemainingMillis));

        if (ban) {
            // With four wrong attempts set, feeding four characters makes onDigitEntered, starting
            // from an empty input, reach its length check and take the ban branch.
            wrongAttempts = 4;
            onDigitEntered("AAAA");
        }
    }

    public void clearPin() {
        pinInput = "";
    }

    public void showBiometricPrompt() {
        BiometricPrompt biometricPrompt = new BiometricPrompt(
                this,
                ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    // Only missing, unavailable or unenrolled biometric hardware disables the
                    // fingerprint option. Other errors, such as a cancelled prompt, leave it
                    // offered. Because fingerprintAllowed is static, it stays off for later
                    // instances in the same process.
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        if (errorCode != BiometricPrompt.ERROR_HW_UNAVAILABLE && errorCode != BiometricPrompt.ERROR_NO_BIOMETRICS && errorCode != BiometricPrompt.ERROR_HW_NOT_PRESENT)
                            return;

                        fingerprintAllowed = false;
                        runOnUiThread(() -> {
                            fingerprintIcon.setVisibility(View.GONE);
                        });
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        new Thread(() -> {
                            finish();
                        }).start();
                    }
                });

        // The prompt appears only when biometrics are both available and enabled in preferences.
        // Otherwise the callback object is built but nothing is shown.
        if (fingerprintAllowed && fingerprintEnabled) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Biometric login for my app")
                    .setSubtitle("Log in using your biometric credential")
                    .setNegativeButtonText("Cancel")
                    .build();

            biometricPrompt.authenticate(promptInfo);
        }
    }

    /**
     * The one-second tick does nothing. Only onFinish acts, clearing isForeground before closing
     * the screen.
     */
    public void finishAfterDelay(int millisInFuture) {
        new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isForeground = false;
                finish();
            }
        }.start();
    }

    /**
     * Swaps the countdown text with the four dots, so a ban hides whatever was entered.
     */
    public void setBanViewVisible(Boolean visible) {
        banCountdownText.setVisibility(visible ? View.VISIBLE : View.GONE);
        pinDot1.setVisibility(visible ? View.GONE : View.VISIBLE);
        pinDot2.setVisibility(visible ? View.GONE : View.VISIBLE);
        pinDot3.setVisibility(visible ? View.GONE : View.VISIBLE);
        pinDot4.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * When active, fills as many dots as characters entered: with 2 characters, dots 1 and 2 are
     * filled and dots 3 and 4 are empty. When inactive, greys all four whatever the input.
     */
    public void updatePinDots(Boolean active) {
        if (active) {
            pinDot1.setBackgroundResource(pinInput.length() >= 1 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
            pinDot2.setBackgroundResource(pinInput.length() >= 2 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
            pinDot3.setBackgroundResource(pinInput.length() >= 3 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
            pinDot4.setBackgroundResource(pinInput.length() >= 4 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        } else {
            pinDot1.setBackgroundResource(R.drawable.pin_dot_disabled);
            pinDot2.setBackgroundResource(R.drawable.pin_dot_disabled);
            pinDot3.setBackgroundResource(R.drawable.pin_dot_disabled);
            pinDot4.setBackgroundResource(R.drawable.pin_dot_disabled);
        }
    }

    /**
     * Must run after the views are bound, since it sets their visibility. A missing extra falls
     * back to create mode.
     */
    public void setupMode() {
        passwordMode = (PasswordMode) getIntent().getSerializableExtra("uiPasswordEnum");
        if (passwordMode == null) passwordMode = PasswordMode.CREATE_PASSWORD;

        clearPin(); //initialization pinInput
        fingerprintEnabled = Boolean.valueOf(AppPreferences.companion.getPreference("FINGER_PRINT_IS_ENABLE"));

        //to use if fingerprint is allowed by the user
        if (passwordMode.equals(PasswordMode.ENTER_PASSWORD)) {
            showBiometricPrompt();
        }

        switch (passwordMode) {
            case ENTER_PASSWORD:
                fingerprintIcon.setVisibility(fingerprintAllowed && fingerprintEnabled ? View.VISIBLE : View.GONE);
                createHint.setVisibility(View.GONE);
                break;

            case CREATE_PASSWORD:
                fingerprintIcon.setVisibility(View.GONE);
                createHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs for the time stored in BAN_TIMER, which restoreBanTimer writes on each resume in enter
     * mode.
     */
    public void startBanCountdown() {
        setBanViewVisible(true);
        new CountDownTimer(Long.parseLong(AppPreferences.companion.getPreference("BAN_TIMER")), 1000/*Ticks 1000ms*/) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so 14 600 ms appears as 14. It also keeps
                // banRemainingMillis current for onDestroy.
                String text = String.format(X_PinAct.this.getResources().getString(R.string.try_again_in), (AppPreferences.companion.getPreference("APP_LOCALE").equals("fa")) ? Integer.parseInt(DigitConverter.companion.latinToPersianDigits(String.valueOf(millisUntilFinished / 1000L))) : millisUntilFinished / 1000L);
                banRemainingMillis = millisUntilFinished;
                banCountdownText.setText(text);
                fingerprintIcon.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Ending the ban resets the attempt count and clears the held characters. It also
                // puts the default length back into BAN_TIMER, which restoreBanTimer reads as no
                // ban.
                wrongAttempts = 0;
                clearPin();
                AppPreferences.companion.setPreference("BAN_TIMER", String.valueOf(defaultBanMillis));
                fingerprintIcon.setClickable(true);
                setBanViewVisible(false);
                updatePinDots(true);
            }
        }.start();
    }

    public void shakeView(int id) {
        YoYo.with(Techniques.Shake).duration(600).repeat(0).playOn(findViewById(id));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.create_hint) {
            handleBackAction();

        } else if (id == R.id.btn_erase) {
            // Erasing is ignored while the ban countdown is visible, so the input cannot be edited
            // during a ban.
            if (pinInput.length() > 0 && banCountdownText.getVisibility() != View.VISIBLE) pinInput = pinInput.substring(0, pinInput.length() - 1);
            updatePinDots(true);
        } else if (id == R.id.fingerprint_icon) {
            showBiometricPrompt();
        } else {
            // Any other clicked view is treated as a key whose tag holds the character to append.
            onDigitEntered(String.valueOf(view.getTag()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The orientation is requested before the layout is set.
        if (intent.hasExtra(LANDSCAPE_ORIENTATION_KEY) && intent.getExtras().getBoolean(LANDSCAPE_ORIENTATION_KEY)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }

        setContentView(R.layout.activity_pin);

        pinDot1 = findViewById(R.id.pin_dot1);
        pinDot2 = findViewById(R.id.pin_dot2);
        pinDot3 = findViewById(R.id.pin_dot3);
        pinDot4 = findViewById(R.id.pin_dot4);
        fingerprintIcon = findViewById(R.id.fingerprint_icon);
        createHint = findViewById(R.id.create_hint);
        banCountdownText = findViewById(R.id.ban_countdown);
        TextView btnErase = findViewById(R.id.btn_erase);

        createHint.setOnClickListener(this);
        fingerprintIcon.setOnClickListener(this);
        btnErase.setOnClickListener(this);

        // Called after the views are found, because it changes their visibility and may open the
        // biometric prompt.
        setupMode();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackAction();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the remaining ban time and the moment of leaving. restoreBanTimer subtracts the
        // gap between them on the next resume.
        AppPreferences.companion.setPreference("BAN_TIMER", String.valueOf(banRemainingMillis));
        AppPreferences.companion.setPreference("SAVED_LAST_PIN_TIME", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

        // Only enter mode restores a ban; create mode never does.
        if (passwordMode.equals(PasswordMode.ENTER_PASSWORD)) {
            restoreBanTimer();
        }

        // The icon is visible only in enter mode with biometrics available and enabled, so this
        // offers the prompt again when the screen comes back.
        if (fingerprintIcon.getVisibility() == View.VISIBLE) {
            showBiometricPrompt();

        }

    }

}
