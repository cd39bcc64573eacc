/*
 * Binds a row layout with a title, an inner container, left and right icons, a subtitle and a
 * Space. The layout and ids come from Layouts.spaceRow and the ViewIds constants rather than R.
 * inflate creates the tree and passes the root to bind, which looks up the six views in order and
 * builds the instance only when all are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Layouts;
import app.res.ViewIds;

/**
 * View binding for the row layout with two icons, two texts and a spacer.
 */
public final class SpaceRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconRight;

    /**
     * A Space takes up room in the layout and draws nothing.
     */
    @NonNull
    public final Space spacer;

    private SpaceRowBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText, @NonNull final ConstraintLayout container,
            @NonNull final ImageView iconLeft, @NonNull final TextView subtitleText,
            @NonNull final ImageView iconRight, @NonNull final Space spacer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.iconLeft = iconLeft;
        this.subtitleText = subtitleText;
        this.iconRight = iconRight;
        this.spacer = spacer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attachment returns this row's root rather than parent. attachToParent
        // true then needs a non-null parent for addView.
        final View root = inflater.inflate(Layouts.spaceRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the title, container, left icon, subtitle, right icon and spacer in that order;
     * when several are missing, only the first in this order is reported.
     */
    @NonNull
    public static SpaceRowBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        missingId:
        {
            id = ViewIds.spaceRowTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.spaceRowContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.spaceRowIconLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = ViewIds.spaceRowSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.spaceRowIconRight;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = ViewIds.spaceRowSpacer;
            // A view with this id that is not an android.widget.Space throws ClassCastException on
            // assignment.
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            return new SpaceRowBinding((ConstraintLayout) rootView, titleText, container, iconLeft,
                    subtitleText, iconRight, spacer);
        }
        // id is the ViewIds constant of the failed lookup, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
