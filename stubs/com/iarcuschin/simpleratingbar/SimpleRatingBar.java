// Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar, not served): a row of
// five stars drawn as filled or hollow circles; a touch sets the rating to the star under it and
// tells the listener. Only the members the app calls.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starSize;
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size and colours are fixed, and the view's own layout attributes are not read, unlike
        // the library, which takes them from XML.
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        fill.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        border.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(starSize / 12);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (starSize * STARS) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Star i (0-based) counted from the start side, which is the right in RTL. */
    private float centerX(int i) {
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
        float fromStart = step * i + step / 2;
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL
                ? getWidth() - getPaddingRight() - fromStart : getPaddingLeft() + fromStart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = starSize * 0.4f;
        for (int i = 0; i < STARS; i++) {
            // Draws circles rather than star shapes and fills only whole stars.
            canvas.drawCircle(centerX(i), cy, radius, i < Math.round(rating) ? fill : border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
            float fromStart = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? getWidth() - getPaddingRight() - event.getX() : event.getX() - getPaddingLeft();
            // Sets the rating only when the finger lifts and only in whole stars, unlike the
            // library, which also follows the finger while it moves.
            rating = Math.max(1, Math.min(STARS, (int) (fromStart / step) + 1));
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating, true);
            }
        }
        return true;
    }
}
