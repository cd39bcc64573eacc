package com.prirevo.x_inappmessaing;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs the in-app messaging events to Firebase Analytics, each with the campaign id. */
public final class X_Analytics {
    public enum FirebaseLogEventType {
        xMessageShow
    }

    private X_Analytics() {
    }

    public static void logEvent(Context context, FirebaseLogEventType type, String id) {
        Bundle params = new Bundle();
        params.putString("id", id);
        FirebaseAnalytics.getInstance(context).logEvent(type.name(), params);
    }
}
