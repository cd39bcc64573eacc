/*
 * Constant resource ids for three colors, kept as plain ints.
 */
package app.util;

public abstract class ColorRes {
    public static final int colorButton = 2131099692;
    public static final int colorText = 2131099795;
    public static final int colorTitle = 2131099906;
}
