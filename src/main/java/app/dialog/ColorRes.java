/*
 * Holds int color resource ids; dividerColor fills the item dividers in InputBottomSheetDialog.
 */
package app.dialog;

public abstract class ColorRes {
    public static final int textColor = 2131099694;
    public static final int dividerColor = 2131099802;
}
