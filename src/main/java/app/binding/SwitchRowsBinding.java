/*
 * Collects the views of a ConstraintLayout with two SwitchMaterial toggles, four rows, a title and
 * an icon into one object of final fields. The caller starts with either inflate overload, which
 * produces the root and delegates to bind, or calls bind on a root it already has. bind searches
 * for the eight children one after another and constructs the binding only after each search
 * succeeds. A failed search throws a NullPointerException whose message names the view resource
 * that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowsBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final ConstraintLayout row1;

    public final ConstraintLayout row2;

    public final ConstraintLayout row3;

    public final SwitchMaterial switch1;

    public final TextView title;

    public final ConstraintLayout row4;

    /**
     * No listener or checked state is set on switch1 or switch2 here. Callers read and wire them
     * after bind returns.
     */
    public final SwitchMaterial switch2;

    private SwitchRowsBinding(ConstraintLayout rootView, ImageView icon,
            ConstraintLayout row1, ConstraintLayout row2,
            ConstraintLayout row3, SwitchMaterial switch1,
            TextView title, ConstraintLayout row4,
            SwitchMaterial switch2) {
        this.rootView = rootView;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.switch1 = switch1;
        this.title = title;
        this.row4 = row4;
        this.switch2 = switch2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SwitchRowsBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The returned root is detached and carries no
        // parent-specific layout parameters until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static SwitchRowsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558449, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchRowsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookup order decides which view is blamed when several are missing. With row2
            // and switch2 both absent, only row2 is reported, because the search stops at the
            // first break.
            id = 2131362333;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362334;
            ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362335;
            ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362336;
            ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = 2131362337;
            SwitchMaterial switch1 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = 2131362338;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362339;
            ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = 2131362340;
            SwitchMaterial switch2 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }

            return new SwitchRowsBinding((ConstraintLayout) rootView, icon, row1, row2, row3,
                    switch1, title, row4, switch2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
