/*
 * Binds the button_detail layout: a button, a title, an icon, a subtitle and a detail text under a
 * ConstraintLayout root. Callers either go through inflate, which creates the tree and then calls
 * bind, or call bind directly with an existing root. An instance exists only when all five views
 * were found, and its fields never change afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * View binding for the layout with a button, an icon and three texts.
 */
public final class ButtonDetailBinding {
    /**
     * Kept private and read through getRoot; it holds the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    private ButtonDetailBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatButton actionButton, @NonNull final TextView titleText,
            @NonNull final ImageView iconImage, @NonNull final TextView subtitleText,
            @NonNull final TextView detailText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater.inflate returns the new root. With true it
        // would return parent instead, and bind would then search the wrong view.
        final View root = inflater.inflate(R.layout.button_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonDetailBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        missingId:
        {
            // The button is checked first, so when the whole layout is wrong the message names
            // buttonDetailActionButton.
            id = R.id.buttonDetailActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.buttonDetailTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.buttonDetailIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.buttonDetailSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.buttonDetailDetailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout passes all five lookups and fails only here,
            // with ClassCastException rather than the missing-view message.
            return new ButtonDetailBinding((ConstraintLayout) rootView, actionButton, titleText,
                    iconImage, subtitleText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
