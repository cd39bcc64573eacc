/*
 * Binds the form_input layout to nine typed view fields plus its root. inflate builds the layout
 * and calls bind, which looks up each view by id in order. bind either builds the object with all
 * nine views or throws, naming the first id it could not find.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding {
    private final ConstraintLayout rootView;

    public final ImageView logoImage;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    /**
     * Filled from id inputTitleText, and bottomLayout from inputBottomLayout, so these two fields
     * do not share names with their ids.
     */
    public final TextView titleText;
    public final ConstraintLayout bottomLayout;
    public final EditText messageInput;
    public final TextView countText;
    public final TextView sendLabel;
    public final TextView cancelLabel;


    private InputFormBinding(ConstraintLayout rootView, ImageView logoImage, ConstraintLayout topLayout, ConstraintLayout middleLayout, TextView titleText, ConstraintLayout bottomLayout, EditText messageInput, TextView countText, TextView sendLabel, TextView cancelLabel) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.messageInput = messageInput;
        this.countText = countText;
        this.sendLabel = sendLabel;
        this.cancelLabel = cancelLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root wherever it is
     * needed.
     */
    public static InputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater never attaches by itself,
     * so the root is added only by the explicit addView, and that happens before bind checks for
     * the views.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; the cast happens only after all nine lookups have
     * succeeded.
     */
    public static InputFormBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before searching, so a break leaves id naming the view that was not
        // found.
        missingId: {
            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.middleLayout;
            ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.inputTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.inputBottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.messageInput;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.sendLabel;
            TextView sendLabel = ViewBindings.findChildViewById(rootView, id);
            if (sendLabel == null) {
                break missingId;
            }

            id = R.id.cancelLabel;
            TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
            if (cancelLabel == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; arguments follow the constructor's
            // parameter order.
            return new InputFormBinding((ConstraintLayout) rootView, logoImage, topLayout,
                    middleLayout, titleText, bottomLayout, messageInput, countText, sendLabel,
                    cancelLabel);
        }
        // For example, if only cancelLabel is missing, id is R.id.cancelLabel and the message ends
        // in id/cancelLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
