/*
 * Binds the form_expandable layout, which has nineteen named views. Among them are a text input
 * field with its TextInputLayout, a ConstraintLayout Group, an ExpandableLayout section, a
 * progress bar and many texts. inflate builds the tree and passes the root to bind, and bind
 * resolves every id in a fixed order before creating the instance. No instance exists with a
 * missing view; the first absent id is reported in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * View binding for the layout with a text input, a progress bar and an expandable section.
 */
public final class FormExpandableBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and read through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView counterText;

    /**
     * A ConstraintLayout Group applies the visibility and elevation set on it to the views it
     * references. The set of referenced views comes from the layout, not from this class.
     */
    @NonNull
    public final Group group;

    /**
     * Bound from R.id.formInputField, so the field name and the id differ: search code by this
     * field name and the layout by the id.
     */
    @NonNull
    public final TextInputEditText FrgPayDiscountInp;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final ExpandableLayout expandableSection;

    @NonNull
    public final TextView expandLabel;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    /**
     * Takes nineteen views in the order bind finds them. Several adjacent parameters are
     * TextViews, so a swapped pair would still compile.
     */
    private FormExpandableBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout container, @NonNull final TextView titleText,
            @NonNull final TextView subtitleText, @NonNull final TextView valueText,
            @NonNull final TextView hintText, @NonNull final TextView captionText,
            @NonNull final TextView footerText, @NonNull final TextView counterText,
            @NonNull final Group group, @NonNull final TextInputEditText FrgPayDiscountInp,
            @NonNull final TextInputLayout inputLayout, @NonNull final TextView errorText,
            @NonNull final TextView helperText,
            @NonNull final ExpandableLayout expandableSection,
            @NonNull final TextView expandLabel, @NonNull final ImageView expandIcon,
            @NonNull final TextView summaryText, @NonNull final ProgressBar progressBar,
            @NonNull final TextView statusText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.counterText = counterText;
        this.group = group;
        this.FrgPayDiscountInp = FrgPayDiscountInp;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.helperText = helperText;
        this.expandableSection = expandableSection;
        this.expandLabel = expandLabel;
        this.expandIcon = expandIcon;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormExpandableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachment off, inflate returns the layout's own root instead of parent. The root
        // is then attached by hand only on request, and that path requires parent to be non-null.
        final View root = inflater.inflate(R.layout.form_expandable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nineteen lookups, container first and statusText last, each assigning id before
     * searching. The first null breaks out, so for a layout missing both formHintText and
     * formGroup the message names formHintText.
     */
    @NonNull
    public static FormExpandableBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        missingId:
        {
            id = R.id.formContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.formTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.formSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.formValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.formHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.formCaptionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.formFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.formCounterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            // A view with this id that is not an androidx Group fails with ClassCastException
            // here, before the null check.
            id = R.id.formGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.formInputField;
            TextInputEditText FrgPayDiscountInp = ViewBindings.findChildViewById(rootView, id);
            if (FrgPayDiscountInp == null) {
                break missingId;
            }

            id = R.id.formInputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.formErrorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.formHelperText;
            TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            // Only the reference is held; nothing in this class expands or collapses the section,
            // so callers own that state.
            id = R.id.formExpandableSection;
            ExpandableLayout expandableSection = ViewBindings.findChildViewById(rootView, id);
            if (expandableSection == null) {
                break missingId;
            }

            id = R.id.formExpandLabel;
            TextView expandLabel = ViewBindings.findChildViewById(rootView, id);
            if (expandLabel == null) {
                break missingId;
            }

            id = R.id.formExpandIcon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.formSummaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.formProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.formStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // All nineteen references are non-null here. The cast of rootView is the only check
            // left, and a root that is not a ConstraintLayout throws ClassCastException.
            return new FormExpandableBinding((ConstraintLayout) rootView, container, titleText,
                    subtitleText, valueText, hintText, captionText, footerText, counterText, group,
                    FrgPayDiscountInp, inputLayout, errorText, helperText, expandableSection, expandLabel,
                    expandIcon, summaryText, progressBar, statusText);
        }
        // getResourceName maps the last assigned id back to its resource name. When only the last
        // view is missing, the message is the prefix followed by the name of R.id.formStatusText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
