/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * return false without reaching the ViewPager handling, so drags never change the page.
 */
package com.prirevo.froosha.walkthrough;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomWalkThroughViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomWalkThroughViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Calls to setCurrentItem still move pages while swiping is off.
     */
    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
