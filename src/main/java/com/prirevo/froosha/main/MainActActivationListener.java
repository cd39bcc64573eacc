package com.prirevo.froosha.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.license.License;

import purchase.PurchaseListener;

import java.util.ArrayList;

/**
 * Refreshes the host activity's premium state after a successful activation purchase.
 */
public final class MainActActivationListener implements PurchaseListener {

    final MainAct activity;

    MainActActivationListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased(@NonNull ArrayList licenses, @Nullable License license, boolean isRefresh) {
        // Re-runs onResume so the premium button and status reflect the new license. Errors are
        // ignored.
        activity.onResume();
    }

    @Override
    public void onError(@NonNull String message) {
    }
}
