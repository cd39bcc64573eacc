package app.date;

import android.icu.text.DateFormatSymbols;
import android.icu.util.Calendar;
import android.icu.util.ULocale;

/**
 * A moment in time read in the Persian (Solar Hijri) calendar. Months run 1 to 12 and days of the
 * week 0 (Saturday) to 6 (Friday).
 */
public class DateValue {
    static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");

    private final Calendar calendar = Calendar.getInstance(PERSIAN);

    public DateValue() {
    }

    public DateValue(Long millis) {
        calendar.setTimeInMillis(millis);
    }

    public DateValue(int year, int month, int day, int hour, int minute, int second, int millis) {
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
    }

    public int getYear() { return calendar.get(Calendar.YEAR); }
    public int year() { return getYear(); }
    public int getMonth() { return calendar.get(Calendar.MONTH) + 1; }
    public int month() { return getMonth(); }
    public int getDayOfMonth() { return calendar.get(Calendar.DAY_OF_MONTH); }
    public int getDay() { return getDayOfMonth(); }
    public int getHour() { return calendar.get(Calendar.HOUR_OF_DAY); }
    public int getMinute() { return calendar.get(Calendar.MINUTE); }

    /** 0 for Saturday, the first day of the Persian week, up to 6 for Friday. */
    public int getDayOfWeek() { return calendar.get(Calendar.DAY_OF_WEEK) % 7; }

    public DateValue setYear(int year) { calendar.set(Calendar.YEAR, year); return this; }
    public DateValue setMonth(int month) { calendar.set(Calendar.MONTH, month - 1); return this; }
    public DateValue setDayOfMonth(int day) { calendar.set(Calendar.DAY_OF_MONTH, day); return this; }
    public DateValue setDay(int day) { return setDayOfMonth(day); }
    public DateValue setHour(int hour) { calendar.set(Calendar.HOUR_OF_DAY, hour); return this; }
    public DateValue setMinute(int minute) { calendar.set(Calendar.MINUTE, minute); return this; }
    public DateValue setSecond(int second) { calendar.set(Calendar.SECOND, second); return this; }

    public long getTimeInMillis() { return calendar.getTimeInMillis(); }
    public Long getTime() { return calendar.getTimeInMillis(); }
    public long getMillis() { return getTimeInMillis(); }
    public long toMillis() { return getTimeInMillis(); }
    public void setTimeInMillis(long millis) { calendar.setTimeInMillis(millis); }

    /** Number of days in this date's month of its year. */
    public int getLengthOfMonth() { return calendar.getActualMaximum(Calendar.DAY_OF_MONTH); }
    public int getMonthLength() { return getLengthOfMonth(); }

    /** Persian name of month 1..12. */
    public String monthName(int month) {
        return new DateFormatSymbols(calendar, PERSIAN).getMonths()[month - 1];
    }
    public String getMonthName() { return monthName(getMonth()); }

    /** Persian name of this date's weekday. */
    public String getDayName() {
        return new DateFormatSymbols(calendar, PERSIAN).getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)];
    }
    public String dayName() { return getDayName(); }

    /** A copy at 00:00:00.000 of the same day. */
    public DateValue startOfDay() {
        DateValue day = new DateValue(getTimeInMillis());
        day.calendar.set(Calendar.HOUR_OF_DAY, 0);
        day.calendar.set(Calendar.MINUTE, 0);
        day.calendar.set(Calendar.SECOND, 0);
        day.calendar.set(Calendar.MILLISECOND, 0);
        return day;
    }
    public DateValue toStartOfDay() { return startOfDay(); }

    /** A copy at 23:59:59.999 of the same day. */
    public DateValue endOfDay() {
        DateValue day = startOfDay();
        day.calendar.add(Calendar.DAY_OF_MONTH, 1);
        day.calendar.add(Calendar.MILLISECOND, -1);
        return day;
    }
    public DateValue toEndOfDay() { return endOfDay(); }

    /** Moves this date by the given number of days. */
    public DateValue addDays(int days) { calendar.add(Calendar.DAY_OF_MONTH, days); return this; }

    /** A copy the given number of days later (earlier when negative). */
    public DateValue plusDays(int days) { return new DateValue(getTimeInMillis()).addDays(days); }

    /** Whole days and remaining whole hours between this date and the other, either way round. */
    public long[] difference(DateValue other) {
        long diff = Math.abs(other.getTimeInMillis() - getTimeInMillis());
        long days = diff / 86_400_000L;
        long hours = (diff - days * 86_400_000L) / 3_600_000L;
        return new long[]{days, hours};
    }

    /** Month name and year, e.g. "مهر 1403". */
    public String formatted() { return DateFormatter.format(this, "F Y"); }

    @Override
    public String toString() { return DateFormatter.format(this, "Y/m/d H:i"); }
}
