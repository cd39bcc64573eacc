/*
 * Gives typed access to a ConstraintLayout form holding a title, an EditText, a SwitchMaterial, a
 * label, two LinearLayout containers, three rows and an icon. inflate creates the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the ten children in a
 * fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent one. The binding only stores references and keeps
 * no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FormRowsBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public final ConstraintLayout row1;

    public final EditText input;

    public final ConstraintLayout row2;

    public final LinearLayout container1;

    public final ConstraintLayout row3;

    public final SwitchMaterial switch1;

    public final TextView label;

    public final LinearLayout container2;

    private FormRowsBinding(ConstraintLayout rootView, ImageView icon,
            TextView title, ConstraintLayout row1, EditText input,
            ConstraintLayout row2, LinearLayout container1,
            ConstraintLayout row3, SwitchMaterial switch1,
            TextView label, LinearLayout container2) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.row1 = row1;
        this.input = input;
        this.row2 = row2;
        this.container1 = container1;
        this.row3 = row3;
        this.switch1 = switch1;
        this.label = label;
        this.container2 = container2;
    }

    /**
     * Returns the inflated root itself, not the parent it may have been added to. This holds even
     * after inflate with attachToParent set to true.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FormRowsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormRowsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater apply the parent's layout
        // parameters yet still return the new root rather than the parent. bind therefore always
        // receives the layout's own ConstraintLayout.
        View root = inflater.inflate(2131558454, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormRowsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362370;
            // ViewBindings.findChildViewById searches below rootView rather than matching rootView
            // itself. It returns null when nothing carries the ID, and the check below turns that
            // into a break.
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362371;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362372;
            ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362373;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = 2131362374;
            ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362375;
            LinearLayout container1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = 2131362376;
            ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = 2131362377;
            SwitchMaterial switch1 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = 2131362378;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131362379;
            LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            return new FormRowsBinding((ConstraintLayout) rootView, icon, title, row1, input, row2,
                    container1, row3, switch1, label, container2);
        }
        // Only one missing view is reported per call. If both icon and label are absent, icon is
        // named, because it is searched first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
