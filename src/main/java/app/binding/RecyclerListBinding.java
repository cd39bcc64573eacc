/*
 * Binds a ConstraintLayout holding an icon, two rows, an image and a RecyclerView, and exposes
 * them as final fields. inflate builds the tree and may add it to a parent, then bind checks the
 * five children in order. bind throws a NullPointerException naming the first child it cannot
 * find, so a returned instance never carries a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final ConstraintLayout row1;

    public final ConstraintLayout row2;

    public final ImageView image;

    /**
     * Stored as found. bind sets no adapter or layout manager on it, so those stay as the layout
     * left them until a caller sets them.
     */
    public final RecyclerView list;

    private RecyclerListBinding(ConstraintLayout rootView, ImageView icon,
            ConstraintLayout row1, ConstraintLayout row2,
            ImageView image, RecyclerView list) {
        this.rootView = rootView;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.image = image;
        this.list = list;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558453, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362365;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362366;
            ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362367;
            ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362368;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362369;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root cast can still throw
            // ClassCastException if the view given to bind is not a ConstraintLayout.
            return new RecyclerListBinding((ConstraintLayout) rootView, icon, row1, row2, image,
                    list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
