/*
 * Three anchor positions as plain enum constants, with no behavior.
 */
package zoom;

public enum Anchor {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT
}
