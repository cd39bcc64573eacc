/*
 * Binds the views of a ConstraintLayout form with four EditText inputs, five rows, three labels
 * and an icon, and exposes them as final public fields. Both inflate methods build the view tree
 * and then call bind, which can also be used on a root inflated elsewhere. bind resolves thirteen
 * children in a fixed order and stops at the first one it cannot find, so any instance it returns
 * holds all of them. Nothing here reads or writes the inputs; callers use the fields after bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class EditFieldsBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final EditText input1;

    public final ConstraintLayout row1;

    public final EditText input2;

    public final ConstraintLayout row2;

    public final ConstraintLayout row3;

    public final EditText input3;

    public final ConstraintLayout row4;

    public final EditText input4;

    public final ConstraintLayout row5;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    /**
     * Private, so instances come only from bind, which has null-checked every argument before this
     * call. The parameter order must match the single call at the end of bind, since many
     * parameters share a type and a swap would still compile.
     */
    private EditFieldsBinding(ConstraintLayout rootView, ImageView icon,
            EditText input1, ConstraintLayout row1,
            EditText input2, ConstraintLayout row2,
            ConstraintLayout row3, EditText input3,
            ConstraintLayout row4, EditText input4,
            ConstraintLayout row5, TextView label1, TextView label2,
            TextView label3) {
        this.rootView = rootView;
        this.icon = icon;
        this.input1 = input1;
        this.row1 = row1;
        this.input2 = input2;
        this.row2 = row2;
        this.row3 = row3;
        this.input3 = input3;
        this.row4 = row4;
        this.input4 = input4;
        this.row5 = row5;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditFieldsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFieldsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558450, parent, false);
        // The earlier inflate call accepts a null parent, so a true attachToParent with no parent
        // only fails here, with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditFieldsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is assigned before each lookup, so when a break fires it names the view just
            // searched. A new required view must follow the same assign, find and check steps, or
            // a failure would report the previous view's name.
            id = 2131362341;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362342;
            // The cast runs before the null check. A view that exists under this ID but is not an
            // EditText throws ClassCastException instead of the missing-view message.
            EditText input1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input1 == null) {
                break missingId;
            }

            id = 2131362343;
            ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362344;
            EditText input2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input2 == null) {
                break missingId;
            }

            id = 2131362345;
            ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362346;
            ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = 2131362347;
            EditText input3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            id = 2131362348;
            ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = 2131362349;
            EditText input4 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input4 == null) {
                break missingId;
            }

            id = 2131362350;
            ConstraintLayout row5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = 2131363386;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131363387;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = 2131363486;
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            // Casting the root assumes it is a ConstraintLayout. Binding a view of any other type
            // fails here with ClassCastException, even after every child was found.
            return new EditFieldsBinding((ConstraintLayout) rootView, icon, input1, row1, input2,
                    row2, row3, input3, row4, input4, row5, label1, label2, label3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
