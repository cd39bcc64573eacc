// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-step tutorial over the activity: a mask of the given colour with the content text and a dismiss text,
 * pointing at a target view; it shows once per single-use id and tells its listener when it shows and goes.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity activity;
    private View target;
    private String contentText;
    private String dismissText;
    private String singleUseId;
    private int maskColour = Color.argb(0xDD, 0, 0, 0);
    private boolean dismissOnTouch;
    private boolean targetTouchable;
    private boolean rectangleShape;
    private boolean overNavigationBar;
    private long delay;
    private IShowcaseListener listener;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public View getTarget() {
        return target;
    }

    private boolean hasFired() {
        return singleUseId != null
                && activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(singleUseId, false);
    }

    private void show() {
        if (hasFired()) return;
        setBackgroundColor(maskColour);
        setClickable(true);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        TextView content = new TextView(activity);
        content.setTextColor(Color.WHITE);
        content.setText(contentText);
        texts.addView(content);
        if (dismissText != null) {
            TextView dismiss = new TextView(activity);
            dismiss.setTextColor(Color.WHITE);
            dismiss.setText(dismissText);
            dismiss.setOnClickListener(v -> hide());
            texts.addView(dismiss);
        }
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setOnTouchListener((v, event) -> {
            if (event.getAction() != android.view.MotionEvent.ACTION_UP) return true;
            Rect bounds = targetBounds();
            boolean onTarget = bounds != null && bounds.contains((int) event.getRawX(), (int) event.getRawY());
            if (onTarget && targetTouchable) {
                hide();
                target.performClick();
            } else if (dismissOnTouch) {
                hide();
            }
            return true;
        });
        setWillNotDraw(false);
        Runnable attach = () -> {
            ViewGroup host = overNavigationBar ? (ViewGroup) activity.getWindow().getDecorView()
                    : (ViewGroup) activity.findViewById(android.R.id.content);
            host.addView(this,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (singleUseId != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                prefs.edit().putBoolean(singleUseId, true).apply();
            }
            if (listener != null) listener.onShowcaseDisplayed(this);
        };
        // The view just appears after the delay, with no animation, unlike the library, which
        // fades it in by default and fades it out on dismiss.
        new Handler(Looper.getMainLooper()).postDelayed(attach, delay);
    }

    private Rect targetBounds() {
        if (target == null) return null;
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + target.getWidth(), at[1] + target.getHeight());
    }

    /** Outlines the target, as a rectangle or a circle. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = targetBounds();
        if (bounds == null) return;
        int[] at = new int[2];
        getLocationOnScreen(at);
        bounds.offset(-at[0], -at[1]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        // This stub draws a white outline over the mask, while the library clears the target's
        // shape out of the mask so the target shows through it.
        if (rectangleShape) {
            canvas.drawRect(bounds, paint);
        } else {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    Math.max(bounds.width(), bounds.height()) / 2f, paint);
        }
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (listener != null) listener.onShowcaseDismissed(this);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder renderOverNavigationBar() {
            view.overNavigationBar = true;
            return this;
        }

        public Builder withRectangleShape() {
            view.rectangleShape = true;
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setTargetTouchable(boolean touchable) {
            view.targetTouchable = touchable;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            // The text is kept as a plain String, so any styling spans are dropped, unlike the
            // library, which keeps the CharSequence and shows its styling.
            view.contentText = text == null ? null : text.toString();
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissText = text == null ? null : text.toString();
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listener = listener;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            view.singleUseId = showcaseId;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            view.delay = delayMillis;
            return this;
        }

        public MaterialShowcaseView show() {
            view.show();
            return view;
        }
    }
}
