/*
 * Lets the user set two replacement words, which AppPreferences keeps under two string-resource
 * keys. onCreate inflates the layout, wires four buttons and then calls initTexts. initTexts
 * attaches one shared watcher before it loads the stored words, so the loaded text already passes
 * through that watcher. The watcher converts the focused field's text with DigitConverter and
 * toggles the clear buttons. The save button writes both fields only when neither is empty and
 * then closes the screen, while the back button closes without saving.
 */
package com.prirevo.froosha.setting.word_replacement;

import app.binding.ReplacementWordsSettingBinding;

import app.util.AppHelper;
import app.util.DigitConverter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.prefs.AppPreferences;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;

import kotlin.jvm.internal.Intrinsics;

public final class ReplacementWordsSettingAct extends BaseAct {

    /**
     * Assigned in onCreate; the listeners and the watcher read it directly or through getBinding,
     * and none of them runs before it is set.
     */
    private ReplacementWordsSettingBinding binding;

    /**
     * Used by the anonymous watcher to reach the private binding.
     */
    public static final ReplacementWordsSettingBinding getBinding(ReplacementWordsSettingAct act) {
        return act.binding;
    }

    private static final void setupClickListeners$lambda$0(ReplacementWordsSettingAct this$0, View it) {
        ReplacementWordsSettingAct replacementWordsSettingAct = this$0;
        // Clearing fires the shared watcher, which hides this field's clear button because the
        // text is now empty.
        replacementWordsSettingAct.binding.firstField.setText("");
    }

    private static final void setupClickListeners$lambda$1(ReplacementWordsSettingAct this$0, View it) {
        ReplacementWordsSettingAct replacementWordsSettingAct = this$0;
        replacementWordsSettingAct.binding.secondField.setText("");
    }

    private static final void setupClickListeners$lambda$2(ReplacementWordsSettingAct this$0, View it) {
        // Both fields must be non-empty; text made only of spaces passes this check.
        if (!Intrinsics.areEqual(this$0.binding.firstField.getText().toString(), "") && !Intrinsics.areEqual(this$0.binding.secondField.getText().toString(), "")) {
            AppPreferences appPreferences = AppPreferences.instance;
            String string = this$0.getString(R.string.set_customer_replacement);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            appPreferences.putString(string, this$0.binding.firstField.getText().toString());
            String string2 = this$0.getString(R.string.set_visit_replacement);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            appPreferences.putString(string2, this$0.binding.secondField.getText().toString());
            this$0.finish();
            return;
        }
        // Either field is empty: nothing is written, a failure toast shows, and the screen stays
        // open.
        AppHelper.Helpers helpers = AppHelper.helper;
        String string3 = this$0.getString(R.string.fill_two_fields_persian);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        helpers.showToast(this$0, string3, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    private static final void setupClickListeners$lambda$3(ReplacementWordsSettingAct this$0, View it) {
        // Back leaves without saving, so any edits made since the last save are dropped.
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReplacementWordsSettingBinding inflate = ReplacementWordsSettingBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        setupClickListeners();
        initTexts();
    }

    private final void setupClickListeners() {
        this.binding.clearFirstButton.setOnClickListener(view -> setupClickListeners$lambda$0(this, view));
        this.binding.clearSecondButton.setOnClickListener(view -> setupClickListeners$lambda$1(this, view));
        this.binding.saveButton.setOnClickListener(view -> setupClickListeners$lambda$2(this, view));
        this.binding.backButton.setOnClickListener(view -> setupClickListeners$lambda$3(this, view));
    }

    private final void setupTextWatchers() {
        // Shared by both fields: converts the focused field's text and shows its clear button while it is not empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Both fields share this watcher, so focus decides which field changed; editing
                // one field always hides the other's clear button, because that field is not
                // focused.
                if (getBinding(ReplacementWordsSettingAct.this).firstField.isFocused()) {
                    if (!Intrinsics.areEqual(s.toString(), "")) {
                        getBinding(ReplacementWordsSettingAct.this).clearFirstButton.setVisibility(View.VISIBLE);
                        // Detached around setText, so writing the converted text does not re-enter
                        // this method.
                        getBinding(ReplacementWordsSettingAct.this).firstField.removeTextChangedListener(this);
                        getBinding(ReplacementWordsSettingAct.this).firstField.setText(DigitConverter.convert(s.toString()));
                        // Places the cursor at the length of s, which is the end of the field when
                        // conversion keeps the text length.
                        getBinding(ReplacementWordsSettingAct.this).firstField.setSelection(s.toString().length());
                        getBinding(ReplacementWordsSettingAct.this).firstField.addTextChangedListener(this);
                    } else {
                        getBinding(ReplacementWordsSettingAct.this).clearFirstButton.setVisibility(View.GONE);
                    }
                } else {
                    getBinding(ReplacementWordsSettingAct.this).clearFirstButton.setVisibility(View.GONE);
                }
                if (getBinding(ReplacementWordsSettingAct.this).secondField.isFocused()) {
                    if (!Intrinsics.areEqual(s.toString(), "")) {
                        getBinding(ReplacementWordsSettingAct.this).clearSecondButton.setVisibility(View.VISIBLE);
                        getBinding(ReplacementWordsSettingAct.this).secondField.removeTextChangedListener(this);
                        getBinding(ReplacementWordsSettingAct.this).secondField.setText(DigitConverter.convert(s.toString()));
                        getBinding(ReplacementWordsSettingAct.this).secondField.setSelection(s.toString().length());
                        getBinding(ReplacementWordsSettingAct.this).secondField.addTextChangedListener(this);
                        // Returns here, so the final fallback that hides this button runs only
                        // when the second field is not focused.
                        return;
                    }
                    getBinding(ReplacementWordsSettingAct.this).clearSecondButton.setVisibility(View.GONE);
                    return;
                }
                getBinding(ReplacementWordsSettingAct.this).clearSecondButton.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        };
        this.binding.firstField.addTextChangedListener(textWatcher);
        this.binding.secondField.addTextChangedListener(textWatcher);
    }

    private final void initTexts() {
        // Must run before the setText calls below, so the loaded words pass through the watcher; a
        // field that is not focused only has its clear button hidden.
        setupTextWatchers();
        AppPreferences appPreferences = AppPreferences.instance;
        String string = getString(R.string.set_customer_replacement);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = appPreferences.getString(string);
        String string3 = getString(R.string.set_visit_replacement);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = appPreferences.getString(string3);
        this.binding.firstField.setText(string2);
        this.binding.secondField.setText(string4);
    }

    /**
     * Empty: nothing on this screen is refreshed when refreshState is called.
     */
    @Override
    public void refreshState() {
    }
}
