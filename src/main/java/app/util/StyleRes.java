/*
 * Style resource ids; styleDialog themes both ConfirmDialog and the rationale dialog.
 */
package app.util;

public abstract class StyleRes {
    public static final int styleDialogText = 2131886322;
    public static final int styleDialog = 2131886324;

    public static final int styleFullscreen = 2131886896;
}
