/*
 * Debounces edits: each text change cancels the shared CountDownTimer and restarts it, so its
 * onFinish runs only after input has stayed unchanged for the timer's full duration.
 */
package com.prirevo.froosha.setting.invoice_setting;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

public final class TimerRestartWatcher implements TextWatcher {

    final CountDownTimer timer;

    TimerRestartWatcher(CountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        timer.cancel();
    }

    @Override
    public void afterTextChanged(Editable s) {
        timer.start();
    }
}
