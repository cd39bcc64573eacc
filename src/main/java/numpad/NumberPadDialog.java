/*
 * Builds a number-entry dialog entirely in code: a display above a three-column key grid and a
 * confirm button, where the key left of "0" depends on the mode ("000" or "."). Each key press
 * edits one shared StringBuilder and echoes it to the display. Confirm parses that text, closes
 * the dialog and passes both the number and the raw text to the callback.
 */
package numpad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.froosha.R;

/**
 * The number pad the amount, price, count and discount fields open: digits, a "000" or "." key by mode,
 * a delete key and a confirm key that hands the number and the text typed to the callback.
 */
public class NumberPadDialog extends Dialog {

    /** TRIPLE_ZERO for Rial/Toman amounts (no fraction), FLOATING_POINT for amounts with decimals. */
    public enum NumberPadMode { TRIPLE_ZERO, FLOATING_POINT }

    public interface Callback {
        void onNumber(double value, String text);
    }

    private final NumberPadMode mode;
    private final Callback callback;
    /**
     * Digits typed so far and the only input state; onKey applies its rules to it and confirm
     * reads the result from it.
     */
    private final StringBuilder typed = new StringBuilder();
    private TextView display;

    public NumberPadDialog(Context context, NumberPadMode mode, Callback callback) {
        super(context);
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        display = new TextView(context);
        display.setId(R.id.numpad_display);
        display.setGravity(Gravity.END);
        display.setTextSize(24);
        root.addView(display);
        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        // Forces left-to-right order so 7-8-9 stay on the left even when the app runs in a
        // right-to-left locale.
        keys.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Twelve labels fill four rows of three: 7-8-9 on top, and the mode key, 0 and delete on
        // the bottom row.
        String[] labels = {"7", "8", "9", "4", "5", "6", "1", "2", "3",
                mode == NumberPadMode.TRIPLE_ZERO ? "000" : ".", "0", "⌫"};
        for (String label : labels) {
            Button key = new Button(context);
            key.setText(label);
            key.setOnClickListener(v -> onKey(label));
            keys.addView(key);
        }
        root.addView(keys);
        Button confirm = new Button(context);
        confirm.setId(R.id.numpad_confirm);
        confirm.setText(R.string.numpad_confirm);
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm);
        setContentView(root);
    }

    private void onKey(String key) {
        // Delete on empty input does nothing.
        if (key.equals("⌫")) {
            if (typed.length() > 0) typed.setLength(typed.length() - 1);
        } else if (key.equals(".")) {
            // At most one point: on empty input "." gives "0.", after "12" it gives "12.", and a
            // second "." is ignored.
            if (typed.indexOf(".") < 0) typed.append(typed.length() == 0 ? "0." : ".");
        } else if (!(typed.length() == 0 && key.startsWith("0"))) {
            typed.append(key);
        }
        display.setText(typed);
    }

    private void confirm() {
        String text = typed.toString();
        // Confirming with nothing typed gives 0 with empty text; "0." parses as 0.0.
        double value = text.isEmpty() ? 0 : Double.parseDouble(text);
        dismiss();
        // Runs after dismiss, so the dialog is already closing when the callback gets the value.
        callback.onNumber(value, text);
    }
}
