/*
 * Keeps a map from integer ids to child views of this frame layout. setView swaps the child
 * registered under an id for one built by a ViewFactory, and positionView then moves a registered
 * child so its center lands on a given point. positionView does nothing for an id until setView
 * has registered a view under it.
 */
package app.anim;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class AnimatedLayout extends FrameLayout {

    /**
     * Raw map from boxed Integer id to the View that setView added as a child under that id.
     */
    private final HashMap views;

    public AnimatedLayout(Context context) {
        super(context);

        views = new HashMap();
    }

    /**
     * Centers the view registered under {@code viewId} on the first point; only id 1 is moved.
     */
    public void positionView(int viewId, PointF[] p) {

        // Ids with no registered view are ignored. The pending animation is cleared on any
        // registered view, even one that isn't moved.
        if (views.get(viewId) instanceof View _view) {

            _view.clearAnimation();

            if (viewId == 1) {

                // For id 1 the array must hold at least one point, since only the first is read.
                PointF _p = p[0];

                final float cx = _p.x;
                final float cy = _p.y;

                // The offset is the point minus half the size, with integer division on the size.
                // For example, point (200, 150) on a 100x50 view gives a translation of (150,
                // 125); the int cast drops any fraction.
                final float _ox = (int) (cx - _view.getWidth() / 2);
                final float _oy = (int) (cy - _view.getHeight() / 2);

                _view.setTranslationX(_ox);
                _view.setTranslationY(_oy);
            }

        }


    }

    /**
     * Replaces the view registered under {@code _id} with one created by the factory.
     */
    public void setView(int _id,
                        ViewFactory f) {

        View _view = (View) views.get(_id);
        // The old view leaves the layout first. With a null factory, or a factory that returns
        // null, no child remains on screen for this id, but the map entry still points at the old
        // view.
        if (_view instanceof View) {
            removeView(_view);
        }

        if (f != null) {
            _view = f.createView(getContext(), this);
            if (_view instanceof View) {

                views.put(_id, _view);
                addView(_view);

            }
        }


    }
}
