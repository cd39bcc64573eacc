/*
 * Lets the user edit two replacement words, one per text field, and save them to preferences.
 * onCreate binds the views and then calls loadSavedTexts, which attaches one shared watcher before
 * filling both fields from their saved values. While a field has focus and holds text, the watcher
 * shows that field's clear icon and rewrites its text through PublicModules.normalizeText. The
 * apply button saves both values and closes the screen only when neither field is empty; otherwise
 * it shows a message asking to fill the empty fields.
 */
package com.prirevo.froosha.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;

import modules.PublicModules;

public class ReplacementWordsSettingAct extends BaseAct {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate, and they stay null before that
     * call and after unbind.
     */
    @BindView(R.id.set_replacements_customer_edt_txt)
    EditText customerEditText;
    @BindView(R.id.set_replacements_customer_edt_txt_clear)
    ImageView customerEditTextClearBtn;
    @BindView(R.id.set_replacements_visit_edt_txt)
    EditText visitEditText;
    @BindView(R.id.set_replacements_visit_edt_txt_clear)
    ImageView visitEditTextClearBtn;

    /**
     * The watcher is attached before the saved texts are set, so these setText calls also run it.
     * It shows an icon or rewrites text only for a field that has focus.
     */
    private void loadSavedTexts() {
        addTextWatchers();
        // Both preference keys are string resources, and the apply branch of onClick writes to the
        // same keys.
        String customerEditTextSavedValue = PreferenceHelper.getString2(getResources().getString(R.string.set_customer_replacement));
        String visitEditTextSavedValue = PreferenceHelper.getString2(getResources().getString(R.string.set_visit_replacement));
        customerEditText.setText(customerEditTextSavedValue);
        visitEditText.setText(visitEditTextSavedValue);
    }

    /**
     * One handler serves all four bound ids and tells them apart by the view id.
     */
    @OnClick({R.id.set_replacements_apply_btn, R.id.clear_change_log_back_btn, R.id.set_replacements_customer_edt_txt_clear, R.id.set_replacements_visit_edt_txt_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_change_log_back_btn:
                onBackPressed();
                break;

            case R.id.set_replacements_apply_btn:
                // Both fields must be non-empty. The check does not trim, so text made only of
                // spaces counts as filled.
                if (!customerEditText.getText().toString().equals("") && !visitEditText.getText().toString().equals("")) {
                    PreferenceHelper.putString(getResources().getString(R.string.set_customer_replacement), customerEditText.getText().toString());
                    PreferenceHelper.putString(getResources().getString(R.string.set_visit_replacement), visitEditText.getText().toString());
                    // The screen closes only after both values are written, and it stays open on
                    // the empty-field branch.
                    finish();
                } else
                    PublicModules.showMessage(ReplacementWordsSettingAct.this, getResources().getString(R.string.please_fill_out_empty_fields), false);

                break;

            case R.id.set_replacements_customer_edt_txt_clear:
                // Setting empty text runs the watcher, and either of its branches hides this
                // field's clear icon.
                customerEditText.setText("");
                break;

            case R.id.set_replacements_visit_edt_txt_clear:
                visitEditText.setText("");
                break;
        }
    }

    private void addTextWatchers() {
        // One watcher instance serves both fields. afterTextChanged is not told which field
        // changed, so it decides by which field has focus.
        TextWatcher textChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to either field hides the icon of whichever field lacks focus.
                if (customerEditText.isFocused()) {
                    if (!editable.toString().equals("")) {
                        customerEditTextClearBtn.setVisibility(View.VISIBLE);

                        // detach while rewriting the text so this watcher is not triggered again
                        customerEditText.removeTextChangedListener(this);
                        // The watcher is removed before setText and added back after it, so the
                        // rewrite does not run the watcher again.
                        customerEditText.setText(PublicModules.normalizeText(editable.toString()));
                        customerEditText.setSelection(editable.toString().length());
                        customerEditText.addTextChangedListener(this);

                    } else
                        customerEditTextClearBtn.setVisibility(View.GONE);
                } else
                    customerEditTextClearBtn.setVisibility(View.GONE);

                // This mirrors the customer branch above for the visit field and its clear icon.
                if (visitEditText.isFocused()) {
                    if (!editable.toString().equals("")) {
                        visitEditTextClearBtn.setVisibility(View.VISIBLE);

                        visitEditText.removeTextChangedListener(this);
                        visitEditText.setText(PublicModules.normalizeText(editable.toString()));
                        visitEditText.setSelection(editable.toString().length());
                        visitEditText.addTextChangedListener(this);

                    } else
                        visitEditTextClearBtn.setVisibility(View.GONE);
                } else
                    visitEditTextClearBtn.setVisibility(View.GONE);
            }
        };

        customerEditText.addTextChangedListener(textChangedListener);
        visitEditText.addTextChangedListener(textChangedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run before loadSavedTexts, because loading reads and writes the bound fields.
        setContentView(R.layout.act_replacement_words_setting);
        ButterKnife.bind(this);
        loadSavedTexts();
    }

    @Override
    public void onResumed() {

    }
}
