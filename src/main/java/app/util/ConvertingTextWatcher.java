/*
 * Rewrites an EditText's digits on every edit, to Persian digits when arabicDigits is true and to
 * Latin digits otherwise, then reports the converted text to an optional callback.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ConvertingTextWatcher implements TextWatcher {

    private EditText editText;
    private boolean arabicDigits = false;
    private TextCallback listener;

    public ConvertingTextWatcher(EditText editText, boolean arabicDigits, TextCallback listener) {

        this.editText = editText;
        this.arabicDigits = arabicDigits;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detaching first stops setText from calling afterTextChanged again and looping.
        editText.removeTextChangedListener(this);

        editText.setText((arabicDigits == true ? DigitConverter.latinToPersianDigits(s.toString()) : DigitConverter.persianToLatinDigits(s.toString())));
        // setText moves the cursor, so it is put back at the end of the converted text.
        editText.setSelection(editText.getText().toString().length());
        editText.addTextChangedListener(this);

        if (listener != null)
            listener.onValueChanged(editText.getText().toString());
    }

    public interface TextCallback {
        void onValueChanged(String value);
    }
}
