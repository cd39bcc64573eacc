/*
 * Edits four invoice payment strings (two payment rows, a link address and a link title) and
 * stores them in AppPreferences with no save button. onCreate fills the fields from preferences
 * before any watcher is attached, so setting that text triggers no save. After that, one
 * CountDownTimer, restarted by each edit, writes all four fields together once typing pauses.
 */
package com.prirevo.froosha.setting.invoice_setting;

import app.binding.EditFieldsBinding;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;

import app.prefs.AppPreferences;

public final class PayDataSettingsAct extends BaseAct {

    private EditFieldsBinding binding;

    private void bindClickListeners() {
        binding.icon.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        this.finish();
    }

    private void watchInputChanges() {
        // The timer finishes 500 ms after each start; starting it here also writes the just-loaded
        // values back once, shortly after the screen opens.
        CountDownTimer timer = new CountDownTimer(500, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                AppPreferences preferences = AppPreferences.instance;
                // All four keys are written on every finish, whichever field changed; input4 holds
                // the link address and input3 the link title.
                preferences.putString(getResources().getString(R.string.inv_payment_row_1), binding.input1.getText().toString());
                preferences.putString(getResources().getString(R.string.inv_payment_row_2), binding.input2.getText().toString());
                preferences.putString(getResources().getString(R.string.inv_link_address), binding.input4.getText().toString());
                preferences.putString(getResources().getString(R.string.inv_link_title), binding.input3.getText().toString());
            }
        }.start();

        // One watcher shared by all four fields means an edit in any of them resets the same
        // countdown.
        TimerRestartWatcher watcher = new TimerRestartWatcher(timer);
        binding.input1.addTextChangedListener(watcher);
        binding.input2.addTextChangedListener(watcher);
        binding.input4.addTextChangedListener(watcher);
        binding.input3.addTextChangedListener(watcher);
    }

    private void populateFields() {
        AppPreferences preferences = AppPreferences.instance;
        String title = preferences.getString(getString(R.string.inv_payment_row_1));
        String title2 = preferences.getString(getString(R.string.inv_payment_row_2));

        binding.input1.setText(title);
        binding.input2.setText(title2);
        binding.input4.setText(preferences.getString(getResources().getString(R.string.inv_link_address)));
        binding.input3.setText(preferences.getString(getResources().getString(R.string.inv_link_title)));
    }

    @Override
    public void refreshState() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditFieldsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();
        populateFields();
        watchInputChanges();
    }
}
