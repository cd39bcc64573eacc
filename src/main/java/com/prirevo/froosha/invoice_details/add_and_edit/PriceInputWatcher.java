/*
 * Reformats the discount input field after each edit: it keeps a percent within 0–100 with at most
 * one point, and turns a currency entry into grouped digits. The watcher detaches itself before
 * rewriting the text, so its own setText calls do not trigger it again. It moves the caret to the
 * end and then reattaches. Empty text is left alone.
 */
package com.prirevo.froosha.invoice_details.add_and_edit;

import app.dialog.InputBottomSheetDialog;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.prirevo.froosha.app.Froosha;

import org.apache.commons.lang3.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class PriceInputWatcher implements TextWatcher {
    final InputBottomSheetDialog dialog;
    /**
     * True for percent input. This selects the decimal branch instead of the currency-grouping
     * branch.
     */
    final boolean decimalInput;
    final EditText input;

    PriceInputWatcher(InputBottomSheetDialog dialog, boolean forPercent, EditText inputField) {
        this.dialog = dialog;
        this.decimalInput = forPercent;
        this.input = inputField;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (!Intrinsics.areEqual(text, "")) {
            // The listener is removed before any setText and re-added at the end. Without this,
            // each rewrite would call afterTextChanged recursively.
            this.dialog.getInputField().removeTextChangedListener(this);
            if (this.decimalInput) {
                // A leading point is shown as "0."
                if (!StringsKt.startsWith(text, ".", false)) {
                    int pointCount = StringUtils.countMatches(text, ".");
                    // A second point is refused by dropping the point just typed, found before the
                    // caret.
                    if (pointCount > 1) {
                        EditText editText = this.input;
                        // For example, with "1.2." and the caret at the end, index 3 holds the new
                        // point, giving "1.2". If the caret position does not point at a '.', the
                        // last point is removed instead.
                        int typed = editText.getSelectionStart() - 1;
                        if (typed < 0 || typed >= text.length() || text.charAt(typed) != '.') {
                            typed = text.lastIndexOf('.');
                        }
                        String substring = text.substring(0, typed) + text.substring(typed + 1);
                        editText.setText(substring);
                    } else {
                        DigitConverter.Companion companion = DigitConverter.companion;
                        double parseDouble = Double.parseDouble(companion.persianToLatinDigits(text));
                        // Values over 100 are clamped, so "150" becomes "۱۰۰". Otherwise the same
                        // text is written back with Persian digits.
                        if (parseDouble > 100.0d) {
                            this.input.setText(companion.latinToPersianDigits("100"));
                        } else {
                            this.input.setText(companion.latinToPersianDigits(text));
                        }
                    }
                } else {
                    // A leading point gets a Persian zero in front, so ".5" becomes "۰.5". When
                    // there is a second point, only the first character is removed.
                    this.input.setText(StringUtils.countMatches(text, ".") > 1 ? text.substring(1) : DigitConverter.companion.latinToPersianDigits("0") + text);
                }
            } else {
                // Non-digits are stripped before parsing so grouping separators from the previous
                // pass don't break it. Persian digits are made Latin first, as \D counts them too.
                String digits = new Regex("\\D").replace(DigitConverter.companion.persianToLatinDigits(editable.toString()), "");
                // Because '.' is a non-digit too, currency amounts keep whole units only. Deleting
                // every digit clears the field.
                if (digits.isEmpty()) {
                    this.dialog.setInputText("");
                } else {
                    this.dialog.setInputText(Froosha.companion.getXCurrency().format(Double.parseDouble(DigitConverter.companion.persianToLatinDigits(digits)), CurrencyFormatter.CurrencyForm.None, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText());
                }
            }
            // Rewriting the text resets the caret, so it is placed at the end, where the user
            // continues typing.
            this.dialog.getInputField().setSelection(this.dialog.getInputField().getText().toString().length());
            this.dialog.addInputTextChangedListener(this);
        }
    }
}
