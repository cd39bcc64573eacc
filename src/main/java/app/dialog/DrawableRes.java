/*
 * Holds two int constants that are reached statically, with no instance needed.
 */
package app.dialog;

public abstract class DrawableRes {
    public static final int iconDrawable = 2131231037;
    public static final int backgroundDrawable = 2131231284;
}
