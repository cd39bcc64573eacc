/*
 * Edits three fixed invoice texts (header title, footer title and seller address), stored in
 * AppPreferences under keys read from string resources. onCreate fills the three fields from the
 * preferences. Each edit in any field restarts a shared 500 ms countdown, and when it finishes all
 * three fields are written back together.
 */
package com.prirevo.froosha.setting.invoice_setting;

import app.binding.FormBinding;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import app.prefs.AppPreferences;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;

public final class InvoiceFixedTextsSettingsAct extends BaseAct {
    private FormBinding binding;
    /**
     * Built with a 500 ms duration and a 3000 ms tick interval, so it finishes before any tick
     * interval passes; only onFinish does work.
     */
    private final CountDownTimer countDownTimer;
    private final TextWatcher textWatcher;

    public InvoiceFixedTextsSettingsAct() {
        this.countDownTimer = new CountDownTimer(500, 3000) {
            public void onFinish() {
                AppPreferences prefs = AppPreferences.instance;

                // All three fields are saved each time, whichever one was edited, with the same
                // field-to-key pairing that bindTexts uses to load them.
                String key3 = InvoiceFixedTextsSettingsAct.this.getResources().getString(R.string.inv_header_title);
                prefs.putString(key3, binding.input3.getText().toString());

                String key1 = InvoiceFixedTextsSettingsAct.this.getResources().getString(R.string.inv_footer_title);
                prefs.putString(key1, binding.input1.getText().toString());

                String key2 = InvoiceFixedTextsSettingsAct.this.getResources().getString(R.string.inv_seller_address);
                prefs.putString(key2, binding.input2.getText().toString());
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();

        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling here and starting again in afterTextChanged resets the countdown on
                // every keystroke. A burst of typing therefore leads to one save, 500 ms after the
                // last change.
                countDownTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable s) {
                countDownTimer.start();
            }
        };
    }

    private void bindTexts() {
        FormBinding fb = binding;
        AppPreferences prefs = AppPreferences.instance;

        String header = prefs.getString(
                getResources().getString(R.string.inv_header_title)
        );
        fb.input3.setText(header);

        String footer = prefs.getString(
                getResources().getString(R.string.inv_footer_title)
        );
        fb.input1.setText(footer);

        String custom = prefs.getString(
                getResources().getString(R.string.inv_seller_address)
        );
        fb.input2.setText(custom);
    }

    private void registerListeners() {
        binding.input3.addTextChangedListener(textWatcher);
        binding.input1.addTextChangedListener(textWatcher);
        binding.input2.addTextChangedListener(textWatcher);
        binding.icon.setOnClickListener(v -> finish());
    }

    @Override
    public void refreshState() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are attached before the fields are filled, so the setText calls in bindTexts
        // fire the watcher and schedule one save of the values just loaded.
        registerListeners();
        bindTexts();
    }
}
