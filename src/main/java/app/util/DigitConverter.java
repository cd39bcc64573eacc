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
        /**
         * Only used to build the single companion instance; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
        }

        /**
         * Only Persian digits become ASCII; Arabic-Indic digits and all other characters pass
         * through unchanged. Null or empty input gives "". Example: "۱۲۳a" gives "123a".
         */
        public final String persianToLatinDigits(String string) {
            if (string == null || string.length() == 0) {
                return "";
            }
            // Each pass replaces one digit. No pass produces a character that a later pass looks
            // for, so the passes can run in any order.
            String step1 = StringsKt.replace$default(string, "۰", "0", false, 4, null);
            String step2 = StringsKt.replace$default(step1, "۱", "1", false, 4, null);
            String step3 = StringsKt.replace$default(step2, "۲", "2", false, 4, null);
            String step4 = StringsKt.replace$default(step3, "۳", "3", false, 4, null);
            String step5 = StringsKt.replace$default(step4, "۴", "4", false, 4, null);
            String step6 = StringsKt.replace$default(step5, "۵", "5", false, 4, null);
            String step7 = StringsKt.replace$default(step6, "۶", "6", false, 4, null);
            String step8 = StringsKt.replace$default(step7, "۷", "7", false, 4, null);
            String step9 = StringsKt.replace$default(step8, "۸", "8", false, 4, null);
            return StringsKt.replace$default(step9, "۹", "9", false, 4, null);
        }


        /**
         * ASCII digits become Persian digits, and other characters are kept. Null or empty input
         * gives "". Example: "2024" gives "۲۰۲۴".
         */
        public final String latinToPersianDigits(String string) {
            if (string == null || string.length() == 0) {
                return "";
            }
            String step1 = StringsKt.replace$default(string, "0", "۰", false, 4, null);
            String step2 = StringsKt.replace$default(step1, "1", "۱", false, 4, null);
            String step3 = StringsKt.replace$default(step2, "2", "۲", false, 4, null);
            String step4 = StringsKt.replace$default(step3, "3", "۳", false, 4, null);
            String step5 = StringsKt.replace$default(step4, "4", "۴", false, 4, null);
            String step6 = StringsKt.replace$default(step5, "5", "۵", false, 4, null);
            String step7 = StringsKt.replace$default(step6, "6", "۶", false, 4, null);
            String step8 = StringsKt.replace$default(step7, "7", "۷", false, 4, null);
            String step9 = StringsKt.replace$default(step8, "8", "۸", false, 4, null);
            return StringsKt.replace$default(step9, "9", "۹", false, 4, null);
        }


        /**
         * Both ASCII and Persian digits become Arabic-Indic digits. Example: "1۲3" gives "١٢٣".
         * Null or empty input gives "".
         */
        public final String latinToArabicDigits(String string) {
            if (string == null || string.length() == 0) {
                return "";
            }
            String step1 = StringsKt.replace$default(string, "0", "٠", false, 4, null);
            String step2 = StringsKt.replace$default(step1, "۰", "٠", false, 4, null);
            String step3 = StringsKt.replace$default(step2, "۱", "١", false, 4, null);
            String step4 = StringsKt.replace$default(step3, "1", "١", false, 4, null);
            String step5 = StringsKt.replace$default(step4, "۲", "٢", false, 4, null);
            String step6 = StringsKt.replace$default(step5, "2", "٢", false, 4, null);
            String step7 = StringsKt.replace$default(step6, "۳", "٣", false, 4, null);
            String step8 = StringsKt.replace$default(step7, "3", "٣", false, 4, null);
            String step9 = StringsKt.replace$default(step8, "۴", "٤", false, 4, null);
            String step10 = StringsKt.replace$default(step9, "4", "٤", false, 4, null);
            String step11 = StringsKt.replace$default(step10, "۵", "٥", false, 4, null);
            String step12 = StringsKt.replace$default(step11, "5", "٥", false, 4, null);
            String step13 = StringsKt.replace$default(step12, "۶", "٦", false, 4, null);
            String step14 = StringsKt.replace$default(step13, "6", "٦", false, 4, null);
            String step15 = StringsKt.replace$default(step14, "۷", "٧", false, 4, null);
            String step16 = StringsKt.replace$default(step15, "7", "٧", false, 4, null);
            String step17 = StringsKt.replace$default(step16, "۸", "٨", false, 4, null);
            String step18 = StringsKt.replace$default(step17, "8", "٨", false, 4, null);
            String step19 = StringsKt.replace$default(step18, "۹", "٩", false, 4, null);
            return StringsKt.replace$default(step19, "9", "٩", false, 4, null);
        }

    }

    public static final Companion companion = new Companion(null);

    /**
     * Static entry points that delegate to the companion instance.
     */
    public static final String persianToLatinDigits(String string)
    {
        return companion.persianToLatinDigits(string);
    }

    public static final String latinToPersianDigits(String string)
    {
        return companion.latinToPersianDigits(string);
    }
}
