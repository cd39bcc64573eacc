/*
 * Binds a settings-style ConstraintLayout of seven rows, four SwitchMaterial toggles, a title, a
 * subtitle, two labels and an icon, exposing each as a final field. Both inflate overloads end in
 * bind, which is also the entry point for a root inflated by other code. bind walks the sixteen
 * required children in a fixed sequence, keeping the current ID in one local variable. The first
 * failed lookup jumps out of the labelled block to the error path, so a binding is built only when
 * all sixteen views exist. The object holds references only; the switch states and texts are
 * managed by whoever uses it.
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

public final class SwitchSettingsBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public final ConstraintLayout row1;

    public final ConstraintLayout row2;

    public final TextView subtitle;

    public final ConstraintLayout row3;

    public final SwitchMaterial switch1;

    public final ConstraintLayout row4;

    public final SwitchMaterial switch2;

    public final ConstraintLayout row5;

    public final SwitchMaterial switch3;

    public final ConstraintLayout row6;

    public final SwitchMaterial switch4;

    public final TextView label1;

    public final ConstraintLayout row7;

    public final TextView label2;

    /**
     * Private and called from one place. Its sixteen view arguments must line up with the field
     * assignments below, because several of them share a type and a mix-up would compile without
     * error.
     */
    private SwitchSettingsBinding(ConstraintLayout rootView, ImageView icon,
            TextView title, ConstraintLayout row1, ConstraintLayout row2,
            TextView subtitle, ConstraintLayout row3,
            SwitchMaterial switch1, ConstraintLayout row4,
            SwitchMaterial switch2, ConstraintLayout row5,
            SwitchMaterial switch3, ConstraintLayout row6,
            SwitchMaterial switch4, TextView label1,
            ConstraintLayout row7, TextView label2) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.row1 = row1;
        this.row2 = row2;
        this.subtitle = subtitle;
        this.row3 = row3;
        this.switch1 = switch1;
        this.row4 = row4;
        this.switch2 = switch2;
        this.row5 = row5;
        this.switch3 = switch3;
        this.row6 = row6;
        this.switch4 = switch4;
        this.label1 = label1;
        this.row7 = row7;
        this.label2 = label2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SwitchSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwitchSettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the return value equal to the new root. The manual
        // addView afterwards requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558448, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchSettingsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The labelled block lets each failed check leave with a plain break instead of
            // sixteen separate throws. The code after the block runs only on that path, because a
            // full success returns from inside it.
            id = 2131362318;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362319;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362320;
            ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362321;
            ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362322;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131362323;
            ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = 2131362324;
            SwitchMaterial switch1 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = 2131362325;
            ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = 2131362326;
            SwitchMaterial switch2 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }

            id = 2131362327;
            ConstraintLayout row5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = 2131362328;
            SwitchMaterial switch3 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch3 == null) {
                break missingId;
            }

            id = 2131362329;
            ConstraintLayout row6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = 2131362330;
            // As with the other switches, a view found under this ID that is not a SwitchMaterial
            // throws ClassCastException at this cast, not the missing-view exception.
            SwitchMaterial switch4 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (switch4 == null) {
                break missingId;
            }

            id = 2131362331;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131362332;
            ConstraintLayout row7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            // label2 is searched last, so it is reported only when every earlier view was found.
            // When several views are missing, a fix-and-retry loop surfaces them one at a time in
            // this order.
            id = 2131363469;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            return new SwitchSettingsBinding((ConstraintLayout) rootView, icon, title, row1, row2,
                    subtitle, row3, switch1, row4, switch2, row5, switch3, row6, switch4, label1,
                    row7, label2);
        }
        // The message joins the fixed prefix with the resource name of the failed ID.
        // getResourceName needs that ID to exist in the root's resources to produce the name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
