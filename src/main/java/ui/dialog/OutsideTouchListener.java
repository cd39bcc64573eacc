package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that land outside the dialog's content view to the dialog, rewritten so the
 * dialog treats them as outside touches.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int windowLeft;
    private final int windowTop;
    private final int touchSlop;

    /**
     * Only the left and top of windowBounds are kept; they shift the content view's
     * parent-relative position into the touch's coordinate space.
     */
    public OutsideTouchListener(Dialog dialog, Rect windowBounds) {
        this.dialog = dialog;
        windowLeft = windowBounds.left;
        windowTop = windowBounds.top;
        ViewConfiguration viewConfig = ViewConfiguration.get(dialog.getContext());
        touchSlop = viewConfig.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Check if the touch happened outside of the dialog content
        View content = v.findViewById(android.R.id.content);
        int dialogLeft = windowLeft + content.getLeft();
        int dialogRight = dialogLeft + content.getWidth();
        int dialogTop = windowTop + content.getTop();
        int dialogBottom = dialogTop + content.getHeight();
        float touchX = event.getX(), touchY = event.getY();

        // Touches inside the content rectangle return false, so the view handles them normally.
        if (!new RectF(dialogLeft, dialogTop, dialogRight, dialogBottom).contains(touchX, touchY)) {
            // Pass a copy of the event to the dialog if touched outside the content
            MotionEvent copy = MotionEvent.obtain(event);

            if (event.getAction() == MotionEvent.ACTION_UP) copy.setAction(MotionEvent.ACTION_OUTSIDE);
            // Before API 28, deliver it as a DOWN just beyond the window's touch slop
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                copy.setAction(MotionEvent.ACTION_DOWN);
                // With a touchSlop of 16 the event lands at (-17, -17), past the slop on both
                // axes.
                copy.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            v.performClick();
            return dialog.onTouchEvent(copy);
        } else {
            return false;
        }
    }
}
