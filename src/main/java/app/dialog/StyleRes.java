/*
 * Holds the theme resource id that each InputBottomSheetDialog constructor passes to
 * BottomSheetDialog.
 */
package app.dialog;

public abstract class StyleRes {
    public static final int themeBottomSheet = 2131886322;
}
