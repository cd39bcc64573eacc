// Stand-in for the ExpandableLayout library (net.cachapa.expandablelayout, not served): a vertical
// LinearLayout whose children show when expanded and hide when collapsed, with an optional height
// animation. Only the members the app calls; a layout may start it expanded with app:el_expanded.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is a vertical LinearLayout, where the library's ExpandableLayout is a FrameLayout,
        // so children stack one below another instead of overlapping.
        setOrientation(VERTICAL);
        int expandedAttr = context.getResources().getIdentifier("el_expanded", "attr", context.getPackageName());
        if (attrs != null && expandedAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {expandedAttr});
            expanded = a.getBoolean(0, false);
            a.recycle();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        if (!animate || !isLaidOut()) {
            setContentShown(expand);
            return;
        }
        int from = getHeight();
        setContentShown(true);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int to = expand ? getMeasuredHeight() : 0;
        animator = ValueAnimator.ofInt(from, to);
        // The duration is fixed at 300 ms; unlike the library, this layout does not read an
        // el_duration attribute.
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = (int) a.getAnimatedValue();
            setLayoutParams(lp);
            if (a.getAnimatedFraction() == 1f) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setContentShown(expanded);
            }
        });
        animator.start();
    }

    private void setContentShown(boolean shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
