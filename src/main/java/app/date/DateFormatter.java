package app.date;

import java.util.Locale;

/**
 * Writes a {@link DateValue} with a pattern of letters: Y year, m month (2 digits),
 * d day (2 digits), j day, F month name, l weekday name, H hour (2 digits), i minute (2 digits). Any other character is copied as it is.
 */
public class DateFormatter {
    private final String pattern;

    public DateFormatter(String pattern) {
        this.pattern = pattern;
    }

    public String format(DateValue date) {
        return format(date, pattern);
    }

    public static String formatWithPattern(DateValue date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(DateValue date, String pattern) {
        return format(date, pattern);
    }

    public static String format(DateValue date, String pattern) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getYear()); break;
                case 'm': out.append(twoDigits(date.getMonth())); break;
                case 'd': out.append(twoDigits(date.getDayOfMonth())); break;
                case 'j': out.append(date.getDayOfMonth()); break;
                case 'F': out.append(date.getMonthName()); break;
                case 'l': out.append(date.getDayName()); break;
                case 'H': out.append(twoDigits(date.getHour())); break;
                case 'i': out.append(twoDigits(date.getMinute())); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
