/*
 * Five gesture states as plain constants, with no fields or methods.
 */
package zoom;

public enum GestureState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
