/*
 * Gives typed, non-null references to the views of the form_edit layout. The inflate overloads
 * build that layout and pass its root to bind. bind searches for 28 views by id one after another
 * and stops at the first one that is absent; otherwise it passes them all, with the root, to the
 * private constructor. Several fields have names that differ from the ids they are bound to, so
 * the link between a field and a layout view has to be read from bind, not from the names.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class EditFormBinding {
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper that is found and stored like any other view. Its
     * lookup comes first, so a layout without it fails before any other view is checked.
     */
    public final Barrier labelBarrier;
    public final TextView nameLabel;
    public final TextView nameText;
    /**
     * Filled from id nameLayout, so an error for this field names nameLayout.
     */
    public final ConstraintLayout titleLayout;
    public final SwitchMaterial enableSwitch;
    /**
     * Typed as ImageView and filled from id avatarImage; anything a caller sets on this field
     * lands on that view.
     */
    public final ImageView backButton;
    public final TextView emailText;
    /**
     * Filled from id phoneLayout.
     */
    public final ConstraintLayout dateLayout;
    public final ConstraintLayout addressLayout;
    public final TextView addressLabel;
    public final TextView addressText;
    public final ConstraintLayout secondaryLayout;
    public final TextView noteText;
    /**
     * Filled from id optionsLayout.
     */
    public final ConstraintLayout taxLayout;
    public final SwitchMaterial notifySwitch;
    public final ConstraintLayout inputLayout;
    public final EditText nameInput;
    public final ConstraintLayout emailLayout;
    public final TextView emailLabel;
    public final TextView phoneLabel;
    public final ConstraintLayout passwordLayout;
    public final TextView passwordLabel;
    public final TextView passwordHint;
    public final ConstraintLayout confirmLayout;
    /**
     * Typed as TextView and filled from id confirmLabel; if that view is absent, the error reports
     * confirmLabel.
     */
    public final TextView saveButton;
    public final TextView confirmHint;
    public final EditText passwordInput;
    public final TextView footerText;


    /**
     * Called only from bind, once every view has been found. It assigns each argument to the field
     * of the same name, so bind's call must list its arguments in exactly this parameter order.
     */
    private EditFormBinding(ConstraintLayout rootView, Barrier labelBarrier, TextView nameLabel, TextView nameText, ConstraintLayout titleLayout, SwitchMaterial enableSwitch, ImageView backButton, TextView emailText, ConstraintLayout dateLayout, ConstraintLayout addressLayout, TextView addressLabel, TextView addressText, ConstraintLayout secondaryLayout, TextView noteText, ConstraintLayout taxLayout, SwitchMaterial notifySwitch, ConstraintLayout inputLayout, EditText nameInput, ConstraintLayout emailLayout, TextView emailLabel, TextView phoneLabel, ConstraintLayout passwordLayout, TextView passwordLabel, TextView passwordHint, ConstraintLayout confirmLayout, TextView saveButton, TextView confirmHint, EditText passwordInput, TextView footerText) {
        this.rootView = rootView;
        this.labelBarrier = labelBarrier;
        this.nameLabel = nameLabel;
        this.nameText = nameText;
        this.titleLayout = titleLayout;
        this.enableSwitch = enableSwitch;
        this.backButton = backButton;
        this.emailText = emailText;
        this.dateLayout = dateLayout;
        this.addressLayout = addressLayout;
        this.addressLabel = addressLabel;
        this.addressText = addressText;
        this.secondaryLayout = secondaryLayout;
        this.noteText = noteText;
        this.taxLayout = taxLayout;
        this.notifySwitch = notifySwitch;
        this.inputLayout = inputLayout;
        this.nameInput = nameInput;
        this.emailLayout = emailLayout;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.passwordHint = passwordHint;
        this.confirmLayout = confirmLayout;
        this.saveButton = saveButton;
        this.confirmHint = confirmHint;
        this.passwordInput = passwordInput;
        this.footerText = footerText;
    }

    /**
     * Returns the root given to bind, the same object on every call; when built through inflate,
     * it is the top view of form_edit.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent layout params and the
     * caller must add it to a container.
     */
    public static EditFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is then used for addView.
     * The inflater never attaches by itself, so the root is added exactly once, and only through
     * the explicit addView.
     */
    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws after the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Searches under rootView with ViewBindings.findChildViewById, which yields null for an id it
     * cannot find. rootView must be a ConstraintLayout, because it is cast when the object is
     * built.
     */
    public static EditFormBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Any failed lookup breaks out here, which skips the constructor and goes straight to
        // building the error.
        missingId: {
            // For example, if labelBarrier is found but nameLabel is not, the break leaves id
            // equal to R.id.nameLabel and the remaining 26 lookups never run.
            id = R.id.labelBarrier;
            Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
            if (labelBarrier == null) {
                break missingId;
            }

            id = R.id.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.enableSwitch;
            SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.emailText;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.phoneLayout;
            ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.addressLayout;
            ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.addressLabel;
            TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
            if (addressLabel == null) {
                break missingId;
            }

            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.secondaryLayout;
            ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.optionsLayout;
            ConstraintLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
            if (taxLayout == null) {
                break missingId;
            }

            id = R.id.notifySwitch;
            SwitchMaterial notifySwitch = ViewBindings.findChildViewById(rootView, id);
            if (notifySwitch == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.emailLabel;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = R.id.phoneLabel;
            TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.passwordLabel;
            TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
            if (passwordLabel == null) {
                break missingId;
            }

            id = R.id.passwordHint;
            TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.confirmLayout;
            ConstraintLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.confirmLabel;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.confirmHint;
            TextView confirmHint = ViewBindings.findChildViewById(rootView, id);
            if (confirmHint == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only after all 28 lookups succeed. Several arguments share a type, so
            // reordering them would still compile but would put views in the wrong fields.
            return new EditFormBinding((ConstraintLayout) rootView, labelBarrier, nameLabel,
                    nameText, titleLayout, enableSwitch, backButton, emailText, dateLayout,
                    addressLayout, addressLabel, addressText, secondaryLayout, noteText,
                    taxLayout, notifySwitch, inputLayout, nameInput, emailLayout, emailLabel,
                    phoneLabel, passwordLayout, passwordLabel, passwordHint, confirmLayout,
                    saveButton, confirmHint, passwordInput, footerText);
        }
        // id still holds the failing lookup's id, because each step assigns it before searching.
        // getResourceName turns it into package:type/entry form, so a missing confirmLabel gives a
        // message ending in id/confirmLabel.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException; no binding is returned in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
