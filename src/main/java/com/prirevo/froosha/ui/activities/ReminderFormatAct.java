/*
 * Edits the reminder SMS template and a switch for including the invoice description, both stored
 * through PreferenceHelper. onCreate installs the text watcher before loadSettings fills the
 * field, so the restored text is coloured and the save timer restarts. On every edit the watcher
 * cancels a 500 ms CountDownTimer, recolours placeholder tokens and starts the timer again. When
 * the timer finishes without another edit, the text is saved. The switch writes its state right
 * away as "true" or "false".
 */
package com.prirevo.froosha.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;

public class ReminderFormatAct extends BaseAct implements ShSwitchView.OnSwitchStateChangeListener {
    @BindView(R.id.usertemplate)
    EditText userTemplateEditText;

    @BindView(R.id.sms_show_desc_switch)
    ShSwitchView showDescriptionInSmsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reminder_format);
        ButterKnife.bind(this);

        setupTemplateWatcher();
        loadSettings();
    }

    @Override
    public void onResumed() {

    }

    private void loadSettings() {
        // restore Reminder template from preferences
        String userTemplate = PreferenceHelper.getValue(
                getResources().getString(R.string.inv_reminder_template_text));
        userTemplateEditText.setText(userTemplate);

        // restore InvoiceDescription reminder from preferences
        String showDescInReminderSms = PreferenceHelper.getValue(
                getResources().getString(R.string.show_invoice_description_in_invoice_sms));
        // Boolean.parseBoolean returns true only for "true", ignoring case, so a missing or
        // different value leaves the switch off.
        showDescriptionInSmsSwitch.setOn(Boolean.parseBoolean(showDescInReminderSms));
        // The listener is attached after setOn, so restoring the saved state cannot reach
        // onSwitchStateChange through it.
        showDescriptionInSmsSwitch.setOnSwitchStateChangeListener(this);
    }

    /**
     * Set a Timer that waits until user finishes typing.
     * After that the saved template will be updated.
     */
    private void setupTemplateWatcher() {
        // The timer runs 500 ms with a 3000 ms tick interval, so onTick does no useful work and
        // only onFinish matters. It fires 500 ms after the last start.
        CountDownTimer countDownTimer = new CountDownTimer(500L, 3000L) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // save new custom template to preferences
                PreferenceHelper.setValue(getResources().getString(R.string.inv_reminder_template_text),
                        userTemplateEditText.getText().toString());
            }
        };
        // Started once here. After that, each edit restarts it from afterTextChanged.
        countDownTimer.start();

        String factorDateStr = getResources().getString(R.string.reminder_format_factor_date_key);
        String factorNoStr = getResources().getString(R.string.reminder_format_factor_no_key);
        String customerNameStr = getResources().getString(R.string.reminder_format_name_key);
        String factorPriceStr = getResources().getString(R.string.reminder_format_factor_price_key);

        userTemplateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change cancels the pending save, so typing more often than every 500 ms
                // keeps putting off the write.
                countDownTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // detach watcher
                userTemplateEditText.removeTextChangedListener(this);
                // save cursor location
                int cursor = userTemplateEditText.getSelectionStart();
                String text = s.toString();

                SpannableString str = new SpannableString(text);

                // Splitting and colouring happen only when at least one placeholder string appears
                // somewhere. Otherwise str has no spans.
                if (text.contains(customerNameStr) ||
                        text.contains(factorNoStr) ||
                        text.contains(factorDateStr) ||
                        text.contains(factorPriceStr)) {

                    // Offsets assume single-character separators (space or newline): each token
                    // advances by its length plus one. In "Hi #N# x", "Hi" spans 0-2 and the next
                    // token starts at 3.
                    String[] tokens = text.split("[ \n]");
                    int word1 = 0;
                    for (String token : tokens) {
                        token = token.replace("\n", "");
                        // Matching ignores case, so a token equal to a placeholder apart from
                        // letter case is coloured too.
                        if ((token.startsWith("#") && token.endsWith("#") &&
                                token.equalsIgnoreCase(customerNameStr)) ||
                                token.equalsIgnoreCase(factorNoStr) ||
                                token.equalsIgnoreCase(factorDateStr) ||
                                token.equalsIgnoreCase(factorPriceStr))
                            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_link_color)),
                                    word1,
                                    word1 + token.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Moves on by one extra character for the separator, including after the
                        // last token.
                        word1 += token.length() + 1;
                    }
                }
                // setText always runs, so colour spans from placeholders that are gone are dropped.
                userTemplateEditText.setText(str);
                userTemplateEditText.setSelection(cursor);
                // Restarting here means the save happens 500 ms after the last edit.
                countDownTimer.start();
                // attach again
                userTemplateEditText.addTextChangedListener(this);
            }
        });
    }

    /**
     * Writes the state as the string "true" or "false", the same form that loadSettings parses.
     */
    @Override
    public void onSwitchStateChange(boolean isOn) {
        boolean showDescInReminderSms = isOn;

        // store the switch state in preferences
        PreferenceHelper.setValue(
                getResources().getString(R.string.show_invoice_description_in_invoice_sms),
                String.valueOf(showDescInReminderSms));
    }

    @OnClick({R.id.bck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bck:
                onBackPressed();
                break;
        }
    }
}
