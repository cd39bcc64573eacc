/*
 * Splits the gap between two instants into years, months, optional weeks, days, hours and minutes,
 * and renders that breakdown as Arabic, Persian, Turkish or English text. diffBetween first takes
 * the absolute millisecond difference and peels off hours and minutes arithmetically. It then
 * counts whole years and months by calendar steps from the earlier date, using daysInYear and
 * daysInMonth. The result object keeps a past flag for the direction. format stores the chosen
 * precision, tense and today flag in the result before a per-language builder reads them.
 */
package app.util;

import java.util.Locale;

import app.date.DateValue;

public abstract class DateDiffUtils {
    /**
     * The day length, 86,400,000 ms, still fits in an int; diff is a long, so the divisions below
     * are done in long arithmetic.
     */
    private static int millisPerDay = 1000 * 60 * 60 * 24;
    private static int millisPerHour = 1000 * 60 * 60;
    private static int millisPerMinute = 1000 * 60;


    public enum Precision {
        Year_Month_Week_Day,
        Year_Month_Week_Day_Hour,
        Year_Month_Week_Day_Hour_Minute
    }

    public enum Tense {
        Before_va_After,
        Ago_va_Remaining,
    }

    /**
     * Measures from a no-argument DateValue to the given end time.
     */
    public static DateDiffResult diff(long endTimeInMillis, boolean calcWeek, boolean includeToday) {
        return diffBetween(null, endTimeInMillis, calcWeek, includeToday);
    }

    public static DateDiffResult diffBetween(Long startTimeInMillis, long endTimeInMillis, boolean calcWeek, boolean includeToday) {

        DateValue beginDate;
        if (startTimeInMillis == null)
            beginDate = new DateValue();
        else
            beginDate = new DateValue(startTimeInMillis);

        DateValue endDate = new DateValue(Long.valueOf(endTimeInMillis));
        // Truncating both ends to the start of their day leaves a gap counted in days, so the time
        // of day no longer adds hours or minutes.
        if (!includeToday) {
            beginDate = beginDate.startOfDay();
            endDate = endDate.startOfDay();
        }
        long diff = endDate.getTimeInMillis() - beginDate.getTimeInMillis();
        // past marks an end before the start; only magnitudes are used from here on.
        boolean past = false;
        if (diff < 0) {
            past = true;
        }

        // Division truncates toward zero before abs, so past and future gaps split alike:
        // -90,000,000 ms gives 1 day and a remainder of 90,000,000 - 86,400,000 = 3,600,000 ms,
        // which is 1 hour.
        long days = Math.abs(diff / millisPerDay);
        diff = Math.abs(diff) - (days * millisPerDay);

        long hours = diff / millisPerHour;
        diff -= hours * millisPerHour;

        long minutes = diff / millisPerMinute;

        // Calendar steps start from the earlier instant: the begin date for a future end, the end
        // date for a past one.
        DateValue date = beginDate;
        if (past == true)
            date = endDate;

        long years = 0;
        // The loop stops at the first counter whose span from date exceeds days, so years =
        // counter - 1 is the largest whole-year count that fits. For example, with 800 days and
        // spans of 365, 730 and 1096 days it stops at 3, giving 2 years and 800 - 730 = 70 days
        // left. Spans are computed from date rather than fixed, so leap years are accounted for.
        if (days >= daysInYear(date, 1)) {

            int counter = 0;
            for (counter = 2; days >= daysInYear(date, counter); counter++) ;
            years = counter - 1;
            days = days - daysInYear(date, (int) years);
        }

        long months = 0;
        // Same search over month spans, measured from date plus the years already taken.
        long yearDays = daysInYear(date, (int) years);
        int yearMonths = (int) years * 12;
        // Each month span is measured from date and the year offset is subtracted, so counting
        // continues from the last whole year. With 70 days left and spans of 31, 61 and 92 days,
        // counter stops at 3, giving 2 months and 70 - 61 = 9 days. When years is 0, the offset is
        // daysInYear(date, 0), measured from date to its own day.
        if (days >= daysInMonth(date, yearMonths + 1) - yearDays) {
            int counter = 0;
            for (counter = 2; days >= daysInMonth(date, yearMonths + counter) - yearDays; counter++) ;
            months = counter - 1;
            days = days - (daysInMonth(date, yearMonths + (int) months) - yearDays);
        }

        long weeks = 0;
        // Weeks are split off only when calcWeek is set. The loop ends at the first counter with
        // counter * 7 above days, so 9 days becomes 1 week and 2 days.
        if (calcWeek == true && days >= 7) {
            int counter = 0;
            for (counter = 2; days >= counter * 7; counter++) ;

            weeks = counter - 1;
            days = days - (weeks * 7);
        }

        if (days >= 1) {
            int counter = 0;
            for (counter = 2; days >= counter; counter++) ;
            days = counter - 1;
        }

        return new DateDiffResult(years, months, weeks, days, hours, minutes, past);
    }

    // Days from date to the same day i months later; more than 12 remaining hours count as a full day.
    private static long daysInMonth(DateValue date, int i) {
        // The day of month is reused unchanged in the target month.
        int dayOfMonth = date.getDayOfMonth();

        int Month1 = date.getMonth();
        int year1 = date.getYear();

        Month1 = Month1 + i;
        // Months past December carry into the year: month 11 plus 3 gives 14, adding (14 - 1) / 12
        // = 1 year and leaving 14 % 12 = 2. Month 12 plus 12 gives 24, adding 1 year and a
        // remainder of 0 that is turned into 12.
        year1 = year1 + (Month1 - 1) / 12;
        Month1 = Month1 % 12;
        if (Month1 == 0)
            Month1 = 12;

        // The target is at midnight, so the difference is taken from the start of the day of date;
        // the rounding below absorbs daylight-saving hours.
        DateValue beginPersianDate1 = new DateValue(year1, Month1, dayOfMonth, 0, 0, 0, 0);
        long[] diff = date.startOfDay().difference(beginPersianDate1);
        if (diff[1] > 12)
            diff[0] += 1;
        return diff[0];
    }

    // Days from date to the same day i years later; more than 12 remaining hours count as a full day.
    private static long daysInYear(DateValue date, int i) {

        // Only the year moves; month and day of month are kept, and the time is set to midnight.
        DateValue beginPersianDate = new DateValue(date.getYear() + i, date.getMonth(), date.getDayOfMonth(), 0, 0, 0, 0);
        long[] diff = date.startOfDay().difference(beginPersianDate);
        if (diff[1] > 12)
            diff[0] += 1;
        return diff[0];
    }

    /**
     * Holds the unsigned breakdown and its direction. precision, tense and includeToday stay unset
     * until format fills them, and the private builders read those fields.
     */
    public static class DateDiffResult {
        private long years;
        private long months;
        private long weeks;
        private long days;
        private long hours;
        private long minutes;
        private boolean includeToday;
        private boolean past;
        private Precision precision;
        private Tense tense;

        public DateDiffResult(long years, long months, long weeks, long days, long hours, long minutes, boolean past) {

            this.years = years;
            this.months = months;
            this.weeks = weeks;
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.past = past;

        }

        /**
         * Selection is by language code only: ar, fa and tr have their own builders, and any other
         * language, including the default used for a null locale, falls back to English. Each call
         * overwrites the stored settings on this object.
         */
        public String format(Locale locale, Precision precision, Tense tense, boolean includeToday) {
            this.includeToday = includeToday;
            this.precision = precision;
            this.tense = tense;
            if (locale == null) {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage();
            switch (language) {
                case "ar":
                    return formatArabic();
                case "fa":
                    return formatFarsi();
                case "tr":
                    return formatTurkish();
                default:
                    return formatEnglish();
            }
        }

        private String formatArabic() {
            // With includeToday false, an all-zero gap returns the word for today, and a gap of
            // exactly one day with no hours or minutes returns the word for yesterday or tomorrow,
            // chosen by past. Nonzero hours or minutes skip these shortcuts even when the chosen
            // precision would hide them.
            if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 0 && hours == 0 && minutes == 0) {
                return "اليوم";
            } else if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 1 && hours == 0 && minutes == 0) {
                if (past == true) {
                    return "في الامس";
                } else {
                    return "غدا";
                }
            }
            // Each nonzero unit is appended with a trailing conjunction. Hours are added only at
            // hour or minute precision, and minutes only at minute precision.
            String res = "";
            if (years > 0) {
                if (years == 1) {
                    res += years + " سنة و ";
                } else if (years == 2) {
                    res += years + " سنة و ";
                } else if (years <= 10) {
                    res += years + " سنوات و ";
                } else {
                    res += years + " سنة و ";
                }
            } else {
                res += "";
            }
            if (months > 0) {
                if (months == 1) {
                    res += months + " شهر و ";
                } else if (months == 2) {
                    res += months + " شهران و ";
                } else if (months <= 10) {
                    res += months + " شهور و ";
                } else {
                    res += months + " شهر و ";
                }
            } else {
                res += "";
            }
            if (weeks > 0) {
                if (weeks == 1) {
                    res += weeks + " أسبوع و ";
                } else if (weeks == 2) {
                    res += weeks + " أسابيع و ";
                } else if (weeks <= 10) {
                    res += weeks + " أسابيع و ";
                } else {
                    res += weeks + " أسبوع و ";
                }
            } else {
                res += "";
            }
            if (days > 0) {
                if (days == 1) {
                    res += " يوم واحد و ";
                } else if (days == 2) {
                    res += days + " يوم و ";
                } else if (days <= 10) {
                    res += days + " يوم و ";
                } else {
                    res += days + " يوم و ";
                }
            } else {
                res += "";
            }
            if (precision == Precision.Year_Month_Week_Day_Hour || precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (hours > 0) {
                    if (hours == 1) {
                        res += hours + " ساعة و ";
                    } else if (hours == 2) {
                        res += hours + " ساعتين و ";
                    } else if (hours <= 10) {
                        res += hours + " ساعات و ";
                    } else {
                        res += hours + " ساعة و ";
                    }
                } else {
                    res += "";
                }
            }
            if (precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (minutes > 0) {
                    if (minutes == 1) {
                        res += minutes + " دقيقة و ";
                    } else if (minutes == 2) {
                        res += minutes + " دقيقة و ";
                    } else if (minutes <= 10) {
                        res += minutes + " دقائق و ";
                    } else {
                        res += minutes + " دقيقة و ";
                    }
                } else {
                    res += "";
                }
            }
            // Every appended piece ends with the conjunction, so cutting at its last occurrence
            // drops just the trailing one before the tense word is added. If every shown unit is
            // zero, for example only 5 hours at day precision, the result is a zero-day phrase
            // instead.
            if (res.length() > 0) {
                res = res.substring(0, res.lastIndexOf(" و "));
                String w = "";
                switch (tense) {
                    case Ago_va_Remaining:
                        w = (past == true ? " منذ" : " المتبقي");
                        break;
                    default:
                        w = (past == true ? " بعد" : " قبل");
                        break;
                }
                res += w;
            } else {
                res += "\u06f0";
                res += " يوم";
            }

            return DigitConverter.Companion.toArabicDigits(res);
        }

        private String formatEnglish() {

            if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 0 && hours == 0 && minutes == 0) {
                return "Today";
            } else if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 1 && hours == 0 && minutes == 0) {
                if (past == true) {
                    return "Yesterday";
                } else {
                    return "Tomorrow";
                }
            }

            // Units use the singular form for 1 and the plural above 1, in the same order and
            // under the same precision rules as the Arabic builder.
            String res = "";
            if (years > 0) {
                res += years + (years > 1 ? " years and " : " year and ");
            } else {
                res += "";
            }
            if (months > 0) {
                res += months + (months > 1 ? " months and " : " month and ");
            } else {
                res += "";
            }
            if (weeks > 0) {
                res += weeks + (weeks > 1 ? " weeks and " : " week and ");
            } else {
                res += "";
            }
            if (days > 0) {
                res += days + (days > 1 ? " days and " : " day and ");
            } else {
                res += "";
            }
            if (precision == Precision.Year_Month_Week_Day_Hour || precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (hours > 0) {
                    res += hours + (hours > 1 ? " hours and " : " hour and ");
                } else {
                    res += "";
                }
            }
            if (precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (minutes > 0) {
                    res += minutes + (minutes > 1 ? " minutes and " : " minute and ");
                } else {
                    res += "";
                }
            }
            if (res.length() > 0) {
                // For example, 1 year and 3 days in the past with Ago_va_Remaining builds "1 year
                // and 3 days and ", is cut to "1 year and 3 days" and becomes "1 year and 3 days
                // ago". With the default tense, a past gap gets " after" and a future one "
                // before".
                res = res.substring(0, res.lastIndexOf(" and "));
                switch (tense) {
                    case Ago_va_Remaining:
                        res += past == true ? " ago" : " remaining";
                        break;
                    default:
                        res += past == true ? " after" : " before";
                        break;
                }
            } else {
                // An empty breakdown prints 0 day with no tense word.
                res += "0";
                res += " day";
            }
            return DigitConverter.Companion.toLatinDigits(res);
        }

        private String formatFarsi() {
            if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 0 && hours == 0 && minutes == 0) {
                return "امروز";
            } else if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 1 && hours == 0 && minutes == 0) {
                if (past) {
                    return "دیروز";
                } else {
                    return "فردا";
                }
            }

            // Persian units take no plural form; the number alone carries the count.
            String res = "";
            if (years > 0) {
                res += years + " سال و ";
            } else {
                res += "";
            }
            if (months > 0) {
                res += months + " ماه و ";
            } else {
                res += "";
            }
            if (weeks > 0) {
                res += weeks + " هفته و ";
            } else {
                res += "";
            }
            if (days > 0) {
                res += days + " روز و ";
            } else {
                res += "";
            }
            if (precision == Precision.Year_Month_Week_Day_Hour || precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (hours > 0) {
                    res += hours + " ساعت و ";
                } else {
                    res += "";
                }
            }
            if (precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (minutes > 0) {
                    res += minutes + " دقیقه و ";
                } else {
                    res += "";
                }
            }
            if (res.length() > 0) {
                res = res.substring(0, res.lastIndexOf(" و "));
                String o = "";
                switch (tense) {
                    case Ago_va_Remaining:
                        res += past == true ? " گذشته" : " مانده";
                        break;
                    default:

                        o = " قبل";
                        res += past == true ? " بعد" : o;
                        break;
                }
            } else {
                // When no unit is shown, the fallback is a fixed short-interval phrase followed by
                // the direction word chosen by past, as in the default tense. Unlike the other
                // builders, it still carries a direction.
                res += "چند لحظه";
                String o = "";
                o = " قبل";
                res += past == true ? " بعد" : o;
            }

            return DigitConverter.Companion.toPersianDigits(res);
        }

        private String formatTurkish() {
            if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 0 && hours == 0 && minutes == 0) {
                return "bugün";
            } else if (includeToday == false && years == 0 && months == 0 && weeks == 0 && days == 1 && hours == 0 && minutes == 0) {
                if (past) {
                    return "dün";
                } else {
                    return "yarın";
                }
            }
            String res = "";
            if (years > 0) {
                res += years + (years > 1 ? " yıllar ve " : " yıl ve ");
            } else {
                res += "";
            }
            if (months > 0) {
                res += months + (months > 1 ? " aylar ve " : " ay ve ");
            } else {
                res += "";
            }
            if (weeks > 0) {
                res += weeks + (weeks > 1 ? " haftalar ve " : " hafta ve ");
            } else {
                res += "";
            }
            if (days > 0) {
                res += days + (days > 1 ? " günler ve " : " gün ve ");
            } else {
                res += "";
            }
            if (precision == Precision.Year_Month_Week_Day_Hour || precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (hours > 0) {
                    res += hours + (hours > 1 ? " saatler ve " : " saat ve ");
                } else {
                    res += "";
                }
            }
            if (precision == Precision.Year_Month_Week_Day_Hour_Minute) {
                if (minutes > 0) {
                    // Minutes have one form whatever the count.
                    res += minutes + (" dakika ve ");
                } else {
                    res += "";
                }
            }
            if (res.length() > 0) {
                // This is the same cut-and-append as in the other builders. With the default
                // tense, the future case reuses the word that Ago_va_Remaining gives a past gap.
                res = res.substring(0, res.lastIndexOf(" ve "));

                switch (tense) {
                    case Ago_va_Remaining:
                        res += past == true ? " önce" : " kalan";
                        break;
                    default:

                        res += past == true ? " sonra" : " önce";
                        break;
                }
            } else {
                // An empty breakdown prints 0 followed by the day word, with no tense word.
                res += "0";
                res += " gün";
            }

            return DigitConverter.Companion.toLatinDigits(res);
        }
    }
}
