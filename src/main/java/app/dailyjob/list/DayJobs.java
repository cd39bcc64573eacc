/*
 * Groups the DailyJob items of one day, keyed by the dayMillis given at construction, and keeps
 * selection, expansion and row-index state for a list row. It also derives that day's completion
 * state and its date texts.
 */
package app.dailyjob.list;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.prirevo.froosha.app.Froosha;

import app.date.DateFormatter;
import app.date.DateValue;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.text.Regex;

import app.util.DigitConverter;

import span.CustomTypefaceSpan;

public final class DayJobs {
    private boolean selected;
    private boolean expanded;
    private int rowIndex;
    private final long dayMillis;
    /**
     * Mutable list that getJobs hands out; callers fill it directly, and getCompletionState reads
     * it.
     */
    private ArrayList<DailyJob> jobs;

    public DayJobs(long dayMillis2) {
        this.dayMillis = dayMillis2;
        this.jobs = new ArrayList<>();
    }

    public final ArrayList<DailyJob> getJobs() {
        return this.jobs;
    }

    public final long getDayMillis() {
        return this.dayMillis;
    }

    // -1 when there are no jobs, 0 while any job is open, 1 when all jobs are done
    public final int getCompletionState() {
        // Example: jobs done, open, done return 0 at the second item; a list where every job is
        // done returns 1.
        ArrayList arrayList = this.jobs;
        if (arrayList.isEmpty()) {
            return -1;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            DailyJob j = (DailyJob) arrayList.get(i);
            if (!j.isDone()) {
                return 0;
            }
        }
        return 1;
    }

    public final SpannableString getDateLabel() {
        DateValue dateValue = new DateValue(Long.valueOf(this.dayMillis));
        DateFormatter fmt = new DateFormatter("j F Y");
        String monthName = dateValue.getDayName();
        String persianDates = DigitConverter.companion.latinToPersianDigits(fmt.format(dateValue));
        // The text is the day name, two spaces, then the date in pattern "j F Y" with its digits
        // converted; all three spans cover only the day-name prefix.
        String fullText = monthName + "  " + persianDates;
        SpannableString ss = new SpannableString(fullText);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and 34 is SPAN_EXCLUSIVE_INCLUSIVE; the size span
        // passes no flags.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0B0946")), 0, monthName.length(), 33);
        ss.setSpan(new RelativeSizeSpan(1.4f), 0, monthName.length(), 0);
        // The span uses the custom typeface held by the application object.
        ss.setSpan(new CustomTypefaceSpan("", Froosha.Companion.getNewYekanBold()), 0, monthName.length(), 34);
        return ss;
    }

    public final String getDateText() {
        DateValue dateValue = new DateValue(Long.valueOf(this.dayMillis));
        // The pattern contains a line break, so the text spans two lines.
        String dateString = DateFormatter.formatDate(dateValue, "l\nj");
        DigitConverter.Companion cc = DigitConverter.companion;
        // on every day but the first of the week the shared weekday suffix is dropped
        if (dateValue.getDayOfWeek() != 0) {
            // The null check guards only this branch; on day 0 the result of formatDate goes
            // straight to the digit converter.
            Intrinsics.checkNotNull(dateString);
            dateString = new Regex("\u0634\u0646\u0628\u0647").replace(dateString, "");
        }
        return cc.latinToPersianDigits(dateString);
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final void setExpanded(boolean z) {
        this.expanded = z;
    }

    public final int getRowIndex() {
        return this.rowIndex;
    }

    public final void setRowIndex(int i) {
        this.rowIndex = i;
    }
}
