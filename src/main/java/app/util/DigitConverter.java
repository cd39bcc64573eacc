/*
 * Rewrites the digits in a string between ASCII digits, the Persian-form (Extended Arabic-Indic)
 * digits and the Arabic-Indic digits. Each conversion returns "" for null or empty input.
 * Otherwise it applies one whole-string replacement per digit in sequence and leaves every other
 * character untouched. The companion holds the logic, and the static methods and alias names
 * forward to its three conversions.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Converts between Persian, Arabic-Indic and Latin digits.
 */
public abstract class DigitConverter
{

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
        }

        /**
         * Only Persian-form digits become ASCII; Arabic-Indic digits such as "٣" pass through
         * unchanged. For example, "۱۲a" gives "12a".
         */
        public final String persianToLatinDigits(String string) {
            if (string == null || string.length() == 0) {
                return "";
            }
            // Each replace call swaps every occurrence, case-sensitively. No step's output digit
            // is the input of a later step, so the ten steps give the same result in any order.
            String step1 = StringsKt.replace(string, "۰", "0", false);
            String step2 = StringsKt.replace(step1, "۱", "1", false);
            String step3 = StringsKt.replace(step2, "۲", "2", false);
            String step4 = StringsKt.replace(step3, "۳", "3", false);
            String step5 = StringsKt.replace(step4, "۴", "4", false);
            String step6 = StringsKt.replace(step5, "۵", "5", false);
            String step7 = StringsKt.replace(step6, "۶", "6", false);
            String step8 = StringsKt.replace(step7, "۷", "7", false);
            String step9 = StringsKt.replace(step8, "۸", "8", false);
            return StringsKt.replace(step9, "۹", "9", false);
        }


        /**
         * Maps ASCII digits to Persian-form digits, so "Tx 205" gives "Tx ۲۰۵". Null gives ""
         * rather than null, so callers always receive a non-null string.
         */
        public final String latinToPersianDigits(String string) {
            if (string == null || string.length() == 0) {
                return "";
            }
            String step1 = StringsKt.replace(string, "0", "۰", false);
            String step2 = StringsKt.replace(step1, "1", "۱", false);
            String step3 = StringsKt.replace(step2, "2", "۲", false);
            String step4 = StringsKt.replace(step3, "3", "۳", false);
            String step5 = StringsKt.replace(step4, "4", "۴", false);
            String step6 = StringsKt.replace(step5, "5", "۵", false);
            String step7 = StringsKt.replace(step6, "6", "۶", false);
            String step8 = StringsKt.replace(step7, "7", "۷", false);
            String step9 = StringsKt.replace(step8, "8", "۸", false);
            return StringsKt.replace(step9, "9", "۹", false);
        }


        /**
         * Accepts both ASCII and Persian-form digits, using two replacements per value that lead
         * to the same Arabic-Indic digit. For example, "1۲3" gives "١٢٣", and the order of the
         * pairs does not change the result.
         */
        public final String latinToArabicDigits(String string) {
            if (string == null || string.length() == 0) {
                return "";
            }
            String step1 = StringsKt.replace(string, "0", "٠", false);
            String step2 = StringsKt.replace(step1, "۰", "٠", false);
            String step3 = StringsKt.replace(step2, "۱", "١", false);
            String step4 = StringsKt.replace(step3, "1", "١", false);
            String step5 = StringsKt.replace(step4, "۲", "٢", false);
            String step6 = StringsKt.replace(step5, "2", "٢", false);
            String step7 = StringsKt.replace(step6, "۳", "٣", false);
            String step8 = StringsKt.replace(step7, "3", "٣", false);
            String step9 = StringsKt.replace(step8, "۴", "٤", false);
            String step10 = StringsKt.replace(step9, "4", "٤", false);
            String step11 = StringsKt.replace(step10, "۵", "٥", false);
            String step12 = StringsKt.replace(step11, "5", "٥", false);
            String step13 = StringsKt.replace(step12, "۶", "٦", false);
            String step14 = StringsKt.replace(step13, "6", "٦", false);
            String step15 = StringsKt.replace(step14, "۷", "٧", false);
            String step16 = StringsKt.replace(step15, "7", "٧", false);
            String step17 = StringsKt.replace(step16, "۸", "٨", false);
            String step18 = StringsKt.replace(step17, "8", "٨", false);
            String step19 = StringsKt.replace(step18, "۹", "٩", false);
            return StringsKt.replace(step19, "9", "٩", false);
        }

        // The other names callers use: to Latin digits, to Persian (display) digits, to Arabic-Indic.
        public final String toLatinDigits(String string) { return persianToLatinDigits(string); }
        public final String toPersianDigits(String string) { return latinToPersianDigits(string); }
        public final String convert(String string) { return latinToPersianDigits(string); }
        public final String formatMessage(String string) { return latinToPersianDigits(string); }
        public final String toArabicDigits(String string) { return latinToArabicDigits(string); }

    }

    /**
     * Shared instance; the Companion and INSTANCE fields refer to this same object.
     */
    public static final Companion companion = new Companion(null);
    public static final Companion Companion = companion;
    public static final Companion INSTANCE = companion;

    /**
     * Static entry point to the Persian-to-ASCII conversion for callers that use the class
     * directly.
     */
    public static final String persianToLatinDigits(String string)
    {
        return companion.persianToLatinDigits(string);
    }

    public static final String latinToPersianDigits(String string)
    {
        return companion.latinToPersianDigits(string);
    }

    /**
     * normalize and toEnglishDigits give ASCII digits, and the other four give Persian-form
     * digits. No static method reaches latinToArabicDigits; only the companion's methods do.
     */
    public static final String normalize(String string) { return companion.persianToLatinDigits(string); }
    public static final String toEnglishDigits(String string) { return companion.persianToLatinDigits(string); }
    public static final String toLocalDigits(String string) { return companion.latinToPersianDigits(string); }
    public static final String toDisplayDigits(String string) { return companion.latinToPersianDigits(string); }
    public static final String toDisplayText(String string) { return companion.latinToPersianDigits(string); }
    public static final String convert(String string) { return companion.latinToPersianDigits(string); }
}
