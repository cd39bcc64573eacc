package com.prirevo.froosha;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInBillingClient;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_payment3.views.PaymentAct;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.BooleanSupplier;

import app.activation.ActivationType;
import app.license.License;

/**
 * Buys the app activation as a user does, through the code's own purchase path: the drawer's premium
 * button → the feature dialog's buy button → PaymentAct → the Google Play row, with the billing
 * stand-in set to paid by this test code (and set back to unpaid afterwards). It leaves frames paused
 * (ShadowChoreographer), as the spinning icon would keep the looper busy.
 */
public final class Purchase {
    private static final String PLAY_PRODUCT = "{\"productId\":\"full_lifetime\",\"type\":\"inapp\",\"title\":\"Full\","
            + "\"name\":\"Full\",\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1000000,"
            + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.00\",\"offerIdToken\":\"offer-1\"}}";
    private static final String PAID = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.prirevo.froosha\","
            + "\"productId\":\"full_lifetime\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
            + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}";

    private Purchase() {
    }

    /** Buys APP_ACTIVATION from the main screen (LaunchApp.laterStart()); returns when License.isActive holds. */
    public static void appActivation(MainAct main) throws Exception {
        StandInBillingClient.catalogue.clear();
        StandInBillingClient.catalogue.add(PLAY_PRODUCT);
        StandInBillingClient.paidPurchaseJson = PAID;
        // PaymentAct's loading icon spins for ever: frames run only when a test lays out
        ShadowChoreographer.setPaused(true);
        try {
            LaunchApp.openDrawerRow(main, "ActMainNavViewPremiumButton");
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            LaunchApp.idle();
            PaymentAct pay = (PaymentAct) LaunchApp.next(main);
            waitFor(() -> list(pay) != null && list(pay).getAdapter() != null && list(pay).getAdapter().getItemCount() == 1);
            RecyclerView rows = list(pay);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            rows.getChildAt(0).performClick();
            waitFor(() -> License.isActive(ActivationType.APP_ACTIVATION));
        } finally {
            StandInBillingClient.paidPurchaseJson = null;
        }
    }

    public static RecyclerView list(PaymentAct pay) {
        Fragment shown = pay.getSupportFragmentManager().findFragmentById(com.prirevo.x_payment3.R.id.fragment_container);
        return shown == null || shown.getView() == null ? null : find(shown.getView());
    }

    public static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("purchase timed out");
            LaunchApp.idle();
        }
    }
}
