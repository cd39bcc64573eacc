/*
 * Binds the expandable_card layout, whose sixteen named views include a text input with its
 * TextInputLayout, an ExpandableLayout section, a progress bar, two inner ConstraintLayouts and
 * several texts and images. inflate creates the tree and forwards its root to bind. bind resolves
 * each id in turn and builds the instance only after the last lookup succeeds. The references are
 * fixed once set, so code that re-inflates the layout must bind again to get fresh ones.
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
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * View binding for the layout with an expandable section and a text input.
 */
public final class ExpandableCardBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView iconImage;

    /**
     * This class only holds the reference and never expands or collapses the section itself.
     */
    @NonNull
    public final ExpandableLayout expandableSection;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout secondaryContainer;

    @NonNull
    public final TextView labelText;

    /**
     * The editable field. inputLayout is bound separately below, and the two are looked up
     * independently, so neither reference is derived from the other.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView actionText;

    /**
     * Takes the root plus sixteen views in the order bind finds them. Many parameters share a
     * type, so swapping two arguments of the same type would still compile and bind the wrong view
     * to a field.
     */
    private ExpandableCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText, @NonNull final ConstraintLayout container,
            @NonNull final TextView subtitleText, @NonNull final TextView detailText,
            @NonNull final ImageView iconImage,
            @NonNull final ExpandableLayout expandableSection, @NonNull final TextView summaryText,
            @NonNull final ImageView arrowImage, @NonNull final ProgressBar progressBar,
            @NonNull final ConstraintLayout secondaryContainer, @NonNull final TextView labelText,
            @NonNull final TextInputEditText inputField, @NonNull final TextView valueText,
            @NonNull final ImageView clearIcon, @NonNull final TextInputLayout inputLayout,
            @NonNull final TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.expandableSection = expandableSection;
        this.summaryText = summaryText;
        this.arrowImage = arrowImage;
        this.progressBar = progressBar;
        this.secondaryContainer = secondaryContainer;
        this.labelText = labelText;
        this.inputField = inputField;
        this.valueText = valueText;
        this.clearIcon = clearIcon;
        this.inputLayout = inputLayout;
        this.actionText = actionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off at inflate time so the call returns the card's own root. The root is
        // added to parent afterwards only when attachToParent is true, which then needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.expandable_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sixteen lookups run in the order of the fields, and the first null ends the block.
     * Reordering them changes which id is reported when several views are absent, but never what a
     * successful bind returns.
     */
    @NonNull
    public static ExpandableCardBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        missingId:
        {
            id = R.id.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.cardSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.cardDetailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.cardIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // A view with this id that is not an ExpandableLayout throws ClassCastException at
            // this assignment rather than the missing-view exception.
            id = R.id.cardExpandableSection;
            ExpandableLayout expandableSection = ViewBindings.findChildViewById(rootView, id);
            if (expandableSection == null) {
                break missingId;
            }

            id = R.id.cardSummaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.cardArrowImage;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.cardProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.cardSecondaryContainer;
            ConstraintLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryContainer == null) {
                break missingId;
            }

            id = R.id.cardLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.cardInputField;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.cardValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.cardClearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.cardInputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.cardActionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only once all sixteen references are non-null. The root cast is the last
            // check and fails with ClassCastException for a root that is not a ConstraintLayout.
            return new ExpandableCardBinding((ConstraintLayout) rootView, titleText, container,
                    subtitleText, detailText, iconImage, expandableSection, summaryText, arrowImage,
                    progressBar, secondaryContainer, labelText, inputField, valueText, clearIcon,
                    inputLayout, actionText);
        }
        // id holds the value assigned last before the break. If cardProgressBar were the first
        // absent view, the message would end with the resource name for R.id.cardProgressBar,
        // since getResourceName maps the integer id back to its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
