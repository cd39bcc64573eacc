/*
 * Dimension resource ids; ConfirmDialog reads the dialog width.
 */
package app.util;

public abstract class DimenRes {
    public static final int dimenDialogWidth = 2131165384;
    public static final int dimenPadding = 2131165444;
}
