// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe, not served): a FrameLayout whose
// last child is the surface and whose earlier children lie under it. A horizontal drag slides the
// surface aside to show them; on release it settles open or closed. Only the members the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** The distance the surface moves to open: the widest view under it, towards the start side. */
    private float openOffset() {
        int widest = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            widest = Math.max(widest, getChildAt(i).getWidth());
        }
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? widest : -widest;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveSurface(openOffset(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    /** notify would tell swipe listeners; the app registers none. */
    public void close(boolean smooth, boolean notify) {
        moveSurface(0, smooth);
    }

    private void moveSurface(float translation, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            // Moves the surface through translationX, unlike the library, which lays the surface
            // out at new positions with a drag helper, so the surface's layout bounds never change
            // here.
            surface.animate().translationX(translation).setDuration(200).start();
        } else {
            surface.animate().cancel();
            surface.setTranslationX(translation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getSurfaceView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (!swipeEnabled || surface == null) {
            return super.onTouchEvent(ev);
        }
        float open = openOffset();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = startTranslation + ev.getX() - downX;
                surface.setTranslationX(open < 0 ? Math.max(open, Math.min(0, t)) : Math.min(open, Math.max(0, t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles by distance alone, so past half the open width it opens and otherwise
                // closes; the speed of a fling plays no part here, unlike the library's drag
                // release.
                moveSurface(Math.abs(surface.getTranslationX()) > Math.abs(open) / 2 ? open : 0, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
