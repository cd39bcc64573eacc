/*
 * Binds a layout with a ConstraintLayout root and ten required child views. inflate,
 * inflateWithParent or a direct call all end in bind, which builds an instance only when every
 * child lookup returns a view, so no field of an instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds references to the child views of an inflated layout.
 */
public final class ListScreenBinding {

    private final ConstraintLayout rootView;

    /**
     * Each field is set once by the private constructor and is non-null on any instance. Its type
     * matches the cast bind uses for that ID, so a view of another type under the ID fails with
     * ClassCastException.
     */
    public final ConstraintLayout toolbar;
    public final ConstraintLayout contentPanel;
    public final RecyclerView recyclerView;
    public final ConstraintLayout emptyPanel;
    public final TextView titleText;
    public final FloatingActionButton addButton;
    public final ImageView iconView;
    public final ConstraintLayout footerPanel;
    public final TextView footerText;
    public final ImageView footerIcon;

    /**
     * Only bind calls this. Five of the parameters are ConstraintLayouts, counting the root, so
     * the argument order in bind's final call must match this list exactly or views land in the
     * wrong fields.
     */
    private ListScreenBinding(ConstraintLayout rootView, ConstraintLayout toolbar, ConstraintLayout contentPanel, RecyclerView recyclerView, ConstraintLayout emptyPanel, TextView titleText, FloatingActionButton addButton, ImageView iconView, ConstraintLayout footerPanel, TextView footerText, ImageView footerIcon) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentPanel = contentPanel;
        this.recyclerView = recyclerView;
        this.emptyPanel = emptyPanel;
        this.titleText = titleText;
        this.addButton = addButton;
        this.iconView = iconView;
        this.footerPanel = footerPanel;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ListScreenBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root instead of parent, and
        // bind needs that root. parent, when given, still supplies LayoutParams.
        View inflatedLayout = inflater.inflate(2131558491, parent, false);
        // A true flag requires a non-null parent. The child is added before bind, so it remains
        // attached even if bind throws.
        if (attachToParent) {
            parent.addView(inflatedLayout);
        }
        return ListScreenBinding.bind(inflatedLayout);
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static ListScreenBinding bind(View view) {
        // id tracks the lookup in progress. For example, if only the view 2131362601 is missing,
        // the seven earlier checks pass, id becomes 2131362601, the lookup returns null, and the
        // exception names that resource.
        int id = 2131362551;
        ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362551);
        if (toolbar != null) {
            id = 2131362552;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362552);
            if (contentPanel != null) {
                id = 2131362553;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362553);
                if (recyclerView != null) {
                    id = 2131362554;
                    ConstraintLayout emptyPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362554);
                    if (emptyPanel != null) {
                        id = 2131362555;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362555);
                        if (titleText != null) {
                            id = 2131362556;
                            FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362556);
                            if (addButton != null) {
                                id = 2131362557;
                                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131362557);
                                if (iconView != null) {
                                    id = 2131362601;
                                    ConstraintLayout footerPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362601);
                                    if (footerPanel != null) {
                                        id = 2131362602;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131362602);
                                        if (footerText != null) {
                                            id = 2131362603;
                                            ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362603);
                                            if (footerIcon != null) {
                                                // The root is cast to ConstraintLayout last, so a
                                                // root of another type is caught only after all ten
                                                // children have been found.
                                                return new ListScreenBinding((ConstraintLayout) view, toolbar, contentPanel, recyclerView, emptyPanel, titleText, addButton, iconView, footerPanel, footerText, footerIcon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converting the ID to a resource name can itself throw Resources.NotFoundException if
        // view's resources do not know it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
