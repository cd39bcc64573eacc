/*
 * Lets the user edit three invoice texts (header, footer, seller address), loading them from
 * PreferenceHelper and saving all three back automatically. Order matters in onCreate: binding
 * fills the EditText fields, loading then sets their text, and only after that are text watchers
 * attached. So the initial setText calls do not trigger the watcher; the timer started in
 * setupAutoSave still writes the loaded values back once.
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

public class InvoiceFixedTextsSettingsAct extends BaseAct {
    @BindView(R.id.header_edit_text)
    EditText headerEditText;
    @BindView(R.id.footer_edit_text)
    EditText footerEditText;
    @BindView(R.id.seller_address_edit_text)
    EditText sellerAddressEditText;

    /**
     * Each preference key is the text of a string resource, so the key changes if that resource's
     * text changes.
     */
    private void loadFixedTexts() {
        headerEditText.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_header_title)));
        footerEditText.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_footer_title)));
        sellerAddressEditText.setText(PreferenceHelper.getString2(getResources().getString(R.string.inv_seller_address)));
    }

    /**
     * Uses one timer and one watcher for all three fields, so an edit in any field restarts the
     * same countdown.
     */
    private void setupAutoSave() {
        // Saves the texts once typing has paused; each edit cancels and restarts the timer
        final CountDownTimer timer = new CountDownTimer(500, 3000) {

            public void onTick(long millisUntilFinished) {
            }

            // Saves all three fields each time, whichever one changed.
            public void onFinish() {
                PreferenceHelper.putString(getResources().getString(R.string.inv_header_title), headerEditText.getText().toString());
                PreferenceHelper.putString(getResources().getString(R.string.inv_footer_title), footerEditText.getText().toString());
                PreferenceHelper.putString(getResources().getString(R.string.inv_seller_address), sellerAddressEditText.getText().toString());
            }
        };

        // Starting here means the loaded values are written back about 500 ms after the screen
        // opens, even with no edits.
        timer.start();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: keys typed 200 ms apart keep cancelling the countdown here and
                // restarting it below, so nothing is saved until typing stops for 500 ms.
                timer.cancel();

            }

            @Override
            public void afterTextChanged(Editable s) {
                timer.start();

            }
        };

        headerEditText.addTextChangedListener(textWatcher);
        footerEditText.addTextChangedListener(textWatcher);
        sellerAddressEditText.addTextChangedListener(textWatcher);

    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back view is bound to this method, so the switch handles a single case.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResumed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.act_factor_fixed_texts_settings);
        ButterKnife.bind(this);


        loadFixedTexts();
        setupAutoSave();
    }
}
