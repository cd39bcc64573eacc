/*
 * Shows the splash layout, then after the splash_time delay starts MainAct and closes, passing an
 * "xnotification" extra along as "notification". If the activity was only brought to the front, it
 * closes at once and starts nothing.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevo.froosha.R;

public class SplashAct extends AppCompatActivity {

    /**
     * The handler is held in a field so onDestroy can cancel the delayed start.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        // the app is already running and was only brought to the front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        handler.postDelayed(() -> {
            Intent intent = new Intent(SplashAct.this, MainAct.class);
            if (getIntent().getExtras() != null && getIntent().hasExtra("xnotification"))
                intent.putExtra("notification", getIntent().getExtras().getString("xnotification"));
            startActivity(intent);
            finish();
        }, getResources().getInteger(R.integer.splash_time));
    }

    @Override
    protected void onDestroy() {
        // This drops the pending MainAct start if the splash screen is destroyed before the delay
        // ends.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
