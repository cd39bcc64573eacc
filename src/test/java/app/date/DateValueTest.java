/*
 * Checks DateValue's conversion to the Gregorian calendar and its weekday, the formatter's pattern
 * letters, DateDiffUtils' month-and-day difference and AppHelper's month ranges across the Persian
 * year end.
 */
package app.date;

import static org.junit.Assert.assertEquals;

import app.util.DateDiffUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Persian calendar rules the pickers, lists and PDFs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateValueTest {

    @Test
    public void nowruzIsFarvardinFirstOnTheGregorianDay() {
        // Arguments run year, month, day, hour, minute, then two zeros for the smaller fields.
        DateValue nowruz = new DateValue(1403, 1, 1, 9, 5, 0, 0);
        java.util.Calendar g = java.util.Calendar.getInstance();
        g.setTimeInMillis(nowruz.getTimeInMillis());
        assertEquals(2024, g.get(java.util.Calendar.YEAR));
        assertEquals(java.util.Calendar.MARCH, g.get(java.util.Calendar.MONTH));
        assertEquals(20, g.get(java.util.Calendar.DAY_OF_MONTH));
        // Wednesday: Saturday is day 0 of the Persian week
        assertEquals(4, nowruz.getDayOfWeek());
        assertEquals("چهارشنبه", nowruz.dayName());
        // "Y/m/d" pads month and day to two digits, while "j" below prints the day unpadded and
        // "F" prints the month name.
        assertEquals("1403/01/01", DateFormatter.format(nowruz, "Y/m/d"));
        assertEquals("09:05 1 فروردین 1403", new DateFormatter("H:i j F Y").format(nowruz));
    }

    @Test
    public void diffCountsWholePersianMonthsAndDays() {
        DateValue from = new DateValue(1403, 1, 10, 0, 0, 0, 0);
        DateValue to = new DateValue(1403, 3, 15, 0, 0, 0, 0);
        // From Farvardin 10 to Khordad 15: two whole months reach Khordad 10, leaving 5 days.
        DateDiffUtils.DateDiffResult result = DateDiffUtils.diffBetween(from.getTimeInMillis(), to.getTimeInMillis(), false, true);
        assertEquals("2 months and 5 days remaining",
                result.format(java.util.Locale.ENGLISH, DateDiffUtils.Precision.Year_Month_Week_Day, DateDiffUtils.Tense.Ago_va_Remaining, true));
    }

    @Test
    public void monthAndYearRangesCrossTheYearEnd() {
        long today = new DateValue(1403, 1, 15, 13, 30, 0, 0).getTimeInMillis();
        // Offset -1 from 1403/01/15 gives the previous month as a start and the next month's
        // start: Esfand 1402, from its first day to midnight on 1403/01/01.
        long[] lastMonth = app.util.AppHelper.helper.monthRange(today, -1);
        assertEquals("1402/12/01 00:00", DateFormatter.format(new DateValue(lastMonth[0]), "Y/m/d H:i"));
        assertEquals("1403/01/01 00:00", DateFormatter.format(new DateValue(lastMonth[1]), "Y/m/d H:i"));
        // Offset 0 on Esfand 30 keeps the current month, and its end rolls over into 1404.
        long[] thisMonth = app.util.AppHelper.helper.monthRange(new DateValue(1403, 12, 30, 8, 0, 0, 0).getTimeInMillis(), 0);
        assertEquals("1403/12/01", DateFormatter.format(new DateValue(thisMonth[0]), "Y/m/d"));
        assertEquals("1404/01/01", DateFormatter.format(new DateValue(thisMonth[1]), "Y/m/d"));
    }
}
