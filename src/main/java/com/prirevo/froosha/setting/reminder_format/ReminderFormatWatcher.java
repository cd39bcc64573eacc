/*
 * Recolours the reminder template input after each edit and restarts the shared save countdown.
 * Each change first cancels the timer in onTextChanged. afterTextChanged then rebuilds the text as
 * a SpannableString with coloured matches, writes it back with the watcher detached, restores the
 * cursor and starts the timer again, so the save runs only 500 ms after the last edit.
 */
package com.prirevo.froosha.setting.reminder_format;

import androidx.core.content.ContextCompat;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.prirevo.froosha.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderFormatWatcher implements TextWatcher {
    /**
     * Shared with ReminderFormatAct, whose onFinish saves the text; this watcher only cancels and
     * restarts it.
     */
    final CountDownTimer timer;
    final ReminderFormatAct act;
    final String keyword1;
    final String keyword2;
    final String keyword3;
    final String keyword4;
    final String marker;

    ReminderFormatWatcher(CountDownTimer timer, ReminderFormatAct reminderFormatAct, String keyword1, String keyword2, String keyword3, String keyword4, String marker) {
        this.timer = timer;
        this.act = reminderFormatAct;
        this.keyword1 = keyword1;
        this.keyword2 = keyword2;
        this.keyword3 = keyword3;
        this.keyword4 = keyword4;
        this.marker = marker;
    }

    // Colors the space-separated words that match one of the keywords.
    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        // Detached while setText runs; otherwise writing the coloured text would call this method
        // again, over and over.
        ReminderFormatAct.getBinding(this.act).input.removeTextChangedListener(this);
        // Read before setText, which resets the cursor; it is put back afterwards.
        int selectionStart = ReminderFormatAct.getBinding(this.act).input.getSelectionStart();
        String text = editable.toString();
        SpannableString spannableString = new SpannableString(text);
        // Case-sensitive pre-check: if no keyword appears exactly as given, the text is set back
        // with no colours at all.
        if (text.contains(this.keyword1) || text.contains(this.keyword2)
                || text.contains(this.keyword3) || text.contains(this.keyword4)) {
            // The -1 limit keeps empty parts, so repeated separators still count: in "a  b", "b"
            // starts at 3.
            String[] parts = text.split("[ \n]", -1);
            int i = 0;
            for (String part : parts) {
                String word = part.replace("\n", "");
                if (word.startsWith(this.marker) && word.endsWith(this.marker) && word.equalsIgnoreCase(this.keyword1)
                        || word.equalsIgnoreCase(this.keyword2) || word.equalsIgnoreCase(this.keyword3) || word.equalsIgnoreCase(this.keyword4)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.act, R.color.redFooter)), i, word.length() + i, 33);
                }
                // Adds 1 for the space or line break removed by split: in "#a# hi", "hi" starts at 4.
                i += word.length() + 1;
            }
        }
        // Set on every edit, so colours of a placeholder that was edited away go too.
        ReminderFormatAct.getBinding(this.act).input.setText(spannableString);
        ReminderFormatAct.getBinding(this.act).input.setSelection(selectionStart);
        this.timer.start();
        ReminderFormatAct.getBinding(this.act).input.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.timer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
