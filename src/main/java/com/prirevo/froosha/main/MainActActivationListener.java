/*
 * Receives the result of the license check started by MainAct's activate button: on success it
 * calls MainAct.onResume, which re-reads license state and updates the premium views, while
 * failures are ignored.
 */
package com.prirevo.froosha.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.BillingCallback;
import app.license.License;
import app.license.Product;

import java.util.ArrayList;

public final class MainActActivationListener implements BillingCallback {

    final MainAct activity;

    MainActActivationListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseSuccess(@NonNull ArrayList<License> licenses, @Nullable Product product, boolean isNew) {
        activity.onResume();
    }

    @Override
    public void onPurchaseFailure(@NonNull String message) {
    }
}
