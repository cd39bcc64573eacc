/*
 * Edits four invoice payment texts: two rows, a link title and a link address, each stored as a
 * PreferenceHelper string. onCreate fills the fields first and then attaches watchers that share
 * one CountDownTimer as a debounce. Any edit cancels and restarts the timer, and when it finishes
 * all four fields are written back together.
 */
package com.prirevo.froosha.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;

public class PayDataSettingsAct extends BaseAct {

    @BindView(R.id.carDigitRow1_edit_text)
    EditText carNumberRow1;
    @BindView(R.id.carDigitRow2_edit_text)
    EditText carNumberRow2;
    @BindView(R.id.linkTitle_edit_text)
    EditText linkableTextEditText;
    @BindView(R.id.linkAddress_edit_text)
    EditText linkEditText;

    /**
     * Runs before setupAutoSave attaches the watchers, so these setText calls do not restart the
     * timer.
     */
    private void populateFields() {
        carNumberRow1.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_payment_row_1)));
        carNumberRow2.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_payment_row_2)));
        linkableTextEditText.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_link_title)));
        linkEditText.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_link_address)));
    }

    private void setupAutoSave() {
        // onFinish runs 500 ms after each start, and the 3000 ms tick interval is longer than
        // that. Starting it right away means one save runs about 500 ms after the screen opens,
        // writing back the values just loaded.
        final CountDownTimer timer = new CountDownTimer(500, 3000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // All four fields are saved on every finish, whichever one changed.
                PreferenceHelper.putString(getResources().getString(R.string.inv_payment_row_1), carNumberRow1.getText().toString());
                PreferenceHelper.putString(getResources().getString(R.string.inv_payment_row_2), carNumberRow2.getText().toString());
                PreferenceHelper.putString(getResources().getString(R.string.inv_link_title), linkableTextEditText.getText().toString());
                PreferenceHelper.putString(getResources().getString(R.string.inv_link_address), linkEditText.getText().toString());
            }
        }.start();

        carNumberRow1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancel followed by a restart in afterTextChanged means typing "abc" quickly
                // saves once, 500 ms after the "c", not three times.
                timer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                timer.start();
            }
        });

        // Same cancel/restart pair as the first field, on the one shared timer, so edits across
        // different fields also collapse into a single save.
        carNumberRow2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                timer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                timer.start();
            }
        });

        linkableTextEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                timer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                timer.start();
            }
        });

        linkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                timer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                timer.start();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_pay_data_settings);
        ButterKnife.bind(this);

        populateFields();
        setupAutoSave();
    }

    @OnClick(R.id.toolbar_pay_data_settings)
    public void viewClicked(View view) {
        switch (view.getId()) {
            // The whole toolbar view is the click target for going back.
            case R.id.toolbar_pay_data_settings:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResumed() {

    }
}
