/*
 * Reformats a bottom-sheet dialog's input after each edit, either as a percentage or as a currency
 * amount. It detaches itself from dialog.inputField before writing and re-attaches afterwards, so
 * its own writes to that field don't re-enter afterTextChanged. Percent mode keeps a single
 * decimal point, caps the value at 100, puts a zero before a leading point and shows Persian
 * digits. Amount mode keeps only the digits and formats them through Froosha.xCurrency.
 */
package com.prirevo.froosha.invoice.add_and_edit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.prirevo.froosha.app.Froosha
import app.dialog.InputBottomSheetDialog
import org.apache.commons.lang3.StringUtils
import app.util.CurrencyFormatter
import app.util.DigitConverter
import java.util.Locale

class PriceTextWatcher(private val dialog: InputBottomSheetDialog, private val isPercent: Boolean, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        val s = editable.toString()
        // An empty field is left as it is, and the return comes before detaching, so the listener
        // stays attached.
        if (s == "") return
        dialog.inputField.removeTextChangedListener(this)
        if (isPercent) {
            if (!s.startsWith(".")) {
                if (StringUtils.countMatches(s, ".") > 1) {
                    // A second point is refused by dropping the point just typed, found before the caret.
                    var typed = editText.selectionStart - 1
                    // If the caret does not sit just after a point, the last point is removed
                    // instead. For example, with "1.5." and the caret at 4, index 3 is a point, so
                    // the text becomes "1.5".
                    if (typed !in s.indices || s[typed] != '.') typed = s.lastIndexOf('.')
                    editText.setText(s.removeRange(typed, typed + 1))
                } else {
                    // Any value above 100 is replaced, so "150" becomes 100, while "12.5" is kept
                    // and only converted to Persian digits.
                    if (DigitConverter.persianToLatinDigits(s)
                            .toDouble() > 100.0
                    ) editText.setText(DigitConverter.latinToPersianDigits("100")) else editText.setText(
                        DigitConverter.latinToPersianDigits(s))
                }
            } else {
                // With two points and a leading one, the first character is dropped, so "..5"
                // becomes ".5". A single leading point gets a zero, so ".5" becomes "0.5".
                editText.setText(if (StringUtils.countMatches(s, ".") > 1) s.substring(1) else DigitConverter.latinToPersianDigits("0") + s)
            }
        } else {
            // Non-digits are stripped before parsing, so separators from the previous formatting
            // are dropped. For example, "1,2005" is parsed as 12005 and then regrouped. Persian
            // digits are made Latin first, as \D counts them too.
            val digits = Regex("\\D").replace(DigitConverter.persianToLatinDigits(s), "")
            // When nothing is left after stripping, the input is cleared. Otherwise, the currency
            // is the one chosen for the default locale, with CurrencyForm.None.
            dialog.setInputText(
                if (digits.isEmpty()) "" else Froosha.xCurrency.format(
                    digits.toDouble(),
                    CurrencyFormatter.CurrencyForm.None,
                    Froosha.xCurrency.selectCurrency(Locale.getDefault())
                ).text
            )
        }
        // Rewriting the text moves the caret, so it is put back at the end before the listener is
        // re-attached.
        dialog.inputField.setSelection(dialog.inputField.text.toString().length)
        dialog.addInputTextChangedListener(this)
    }
}
