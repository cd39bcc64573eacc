package com.prirevo.froosha.model;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;

public class ExpressionVariable {
    /**
     * Read once when the class loads, so later changes to these settings are not seen.
     */
    public static String visitReplacement = PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.set_visit_replacement));
    public static String customerReplacement = PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.set_customer_replacement));

    private static String doubleHash = "##";
    private static String singleHash = "#";

    /**
     * Replaces every #, including both of a ##, so run the visit replacement first when text may
     * hold both.
     */
    public static String replaceHashWithCustomer(String expression) {
        expression = expression.replace(singleHash, customerReplacement);
        return expression;
    }

    public static String replaceDoubleHashWithVisit(String expression) {
        expression = expression.replace(doubleHash, visitReplacement);
        return expression;
    }
}
