/*
 * Holds int dimension resource ids; dividerHeight sets the divider thickness in
 * InputBottomSheetDialog.
 */
package app.dialog;

public abstract class DimenRes {
    public static final int dividerHeight = 2131165306;
    public static final int itemHeight = 2131165784;
}
