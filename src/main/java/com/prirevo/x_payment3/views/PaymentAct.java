/*
 * Hosts the payment flow's fragments in one container and builds the screen header from
 * LicenseManager.Settings. It applies the saved language before inflating, registers itself as the
 * settings' context on create and on every resume, and fills the logo and subtitle from those
 * settings. The first fragment is chosen from the enum extra that Companion.createIntent puts on
 * the intent. Each fragment shown is added to the back stack, and the back handler either pops one
 * entry or finishes, depending on how many entries remain.
 */
package com.prirevo.x_payment3.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirevo.x_payment3.R;
import com.prirevo.x_payment3.databinding.ActivityPaymentBinding;

import java.io.Serializable;

import app.auth.phone.PaymentMethodFragment;
import app.auth.phone.PhoneVerificationFragment;
import app.license.LicenseManager;
import app.store.StoreType;
import types.PaymentFragment;
import app.util.AppHelper;
import app.util.AppPreferences;
import app.util.DigitConverter;

public final class PaymentAct extends AppCompatActivity {
    /**
     * A single static instance lets Java callers write PaymentAct.Companion.createIntent(...).
     */
    public static final Companion Companion = new Companion();

    /**
     * Adds the system bar height to the top padding captured before the listener was set, so
     * repeated inset passes do not pile up. With 16 px initial padding and a 24 px status bar, the
     * top padding is 40 px every time. The insets are returned unconsumed.
     */
    private static final WindowInsetsCompat applyTopInset(int initialTop, View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), systemBars.top + initialTop, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        String name = fragment.getClass().getName();
        // back stack entry is named by the simple class name
        transaction.addToBackStack(name.substring(name.lastIndexOf('.') + 1));
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        AppHelper.Helpers helpers = AppHelper.helper;
        AppPreferences.Companion companion = AppPreferences.companion;
        // The locale is applied before super.onCreate and inflation, so the layout and the
        // getString calls below use it.
        helpers.setAppLanguage(this, companion.getPreference("APP_LOCALE"));
        super.onCreate(bundle);
        ActivityPaymentBinding binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LicenseManager.Settings settings = LicenseManager.Settings;
        settings.setAppContext(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));
        final int paddingTop = binding.mainLayout.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout, (view, insets) -> {
            return applyTopInset(paddingTop, view, insets);
        });
        binding.logo.setImageResource(settings.getAppCode());
        TextView textView = binding.subtitle;
        String string = getString(R.string.app_info);
        String text = string.replace("#app_name#", settings.getAppName());
        String version = settings.getAppVersion();
        // For the fa locale only the version digits are converted to Persian numerals. The
        // surrounding template already comes from the localized resources.
        if ("fa".equals(companion.getPreference("APP_LOCALE"))) {
            version = DigitConverter.companion.latinToPersianDigits(version);
        }
        textView.setText(text.replace("#app_version#", version).replace("#app_source#", StoreType.Companion.getTitle(this, settings.getAppSource())));
        Serializable serializableExtra = getIntent().getSerializableExtra("KEY_PAYMENT_FRG");
        if (serializableExtra != null) {
            // Only INFO_RECOVERY_MODE opens phone verification. Any other value, or no extra at
            // all, opens the payment method screen.
            if (serializableExtra == PaymentFragment.INFO_RECOVERY_MODE) {
                showFragment(new PhoneVerificationFragment());
            } else {
                showFragment(new PaymentMethodFragment());
            }
        } else {
            showFragment(new PaymentMethodFragment());
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The initial fragment is itself a back stack entry. With 1 or 2 entries, back
                // finishes the activity; with 3 or more it pops one. From 3 entries, one back
                // press returns to 2 and the next one finishes.
                int backStackCount = PaymentAct.this.getSupportFragmentManager().getBackStackEntryCount();
                if (backStackCount > 1) {
                    if (backStackCount == 2) {
                        PaymentAct.this.finish();
                        return;
                    } else {
                        PaymentAct.this.getSupportFragmentManager().popBackStack();
                        return;
                    }
                }
                PaymentAct.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this activity as the settings' context each time it returns to the
        // foreground.
        LicenseManager.Settings.setAppContext(this);
    }

    public static final class Companion {
        /**
         * The key must match the one read in onCreate. A null paymentFrg leads to the default
         * payment method screen there.
         */
        public final Intent createIntent(Context context, PaymentFragment paymentFrg) {
            Intent intent = new Intent(context, PaymentAct.class);
            intent.putExtra("KEY_PAYMENT_FRG", paymentFrg);
            return intent;
        }

        private Companion() {
        }
    }
}
