/*
 * Holds the layout resource id that InputBottomSheetDialog inflates as its content.
 */
package app.dialog;

public abstract class LayoutRes {
    public static final int layoutDialog = 2131558635;
}
