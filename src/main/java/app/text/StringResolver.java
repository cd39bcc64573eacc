package app.text;

import android.content.Context;

import app.util.AppPreferences;
import com.prirevo.froosha.R;

/**
 * Puts the user's own words for "customer" (#) and "visit" (##) into a text. The words are read
 * from the settings on each call, so a change in the settings shows at once.
 */
public class StringResolver {
    public static final StringResolver INSTANCE = new StringResolver();
    public static final StringResolver instance = INSTANCE;
    public static final StringResolver resolver = INSTANCE;

    private static String doubleHash = "##";
    private static String singleHash = "#";

    private static String word(int keyId) {
        Context context = AppPreferences.companion.getContext();
        return AppPreferences.companion.getPreference(context.getString(keyId));
    }

    /**
     * Replaces every #, including both of a ##, so run the visit replacement first when text may
     * hold both.
     */
    public static String replaceHashWithCustomer(String expression) {
        expression = expression.replace(singleHash, word(R.string.set_customer_replacement));
        return expression;
    }

    public static String replaceDoubleHashWithVisit(String expression) {
        expression = expression.replace(doubleHash, word(R.string.set_visit_replacement));
        return expression;
    }

    /** The visit word for ##, then the customer word for #. */
    public static String resolve(String expression) {
        return replaceHashWithCustomer(replaceDoubleHashWithVisit(expression));
    }

    // The other names callers use for the same replacement.
    public static String localize(String expression) { return resolve(expression); }
    public static String normalize(String expression) { return resolve(expression); }
    public static String format(String expression) { return resolve(expression); }
    public static String decorate(String expression) { return resolve(expression); }
    public static String asString(String expression) { return resolve(expression); }
    public static String asVisitString(String expression) { return resolve(expression); }
    public static String asLabel(String expression) { return resolve(expression); }
    public static String asTitle(String expression) { return resolve(expression); }
    public static String resolveText(String expression) { return resolve(expression); }
    public static String resolveLabel(String expression) { return resolve(expression); }
    public static String resolveSuffix(String expression) { return resolve(expression); }
    public static String resolveAlternate(String expression) { return resolve(expression); }
}
