/*
 * Wraps the button_row layout so code can reach its title, icon, action button, badge image and
 * inner container by field. inflate creates the tree and delegates to bind, which resolves the
 * five ids one after another. The instance is built only after the last lookup succeeds, and any
 * failure becomes a NullPointerException naming the missing id.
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
 * View binding for the row layout with two icons and a button.
 */
public final class ButtonRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Found by R.id.buttonRowContainer; it is a separate field from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    private ButtonRowBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText, @NonNull final ImageView iconImage,
            @NonNull final AppCompatButton actionButton, @NonNull final ImageView badgeImage,
            @NonNull final ConstraintLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate hand back the new root itself, and the optional addView
        // step then attaches it. bind therefore always sees the layout's root, not parent.
        final View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        // Declared outside the block so the exception path after it can still read the last id
        // tried.
        missingId:
        {
            id = R.id.buttonRowTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.buttonRowIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.buttonRowActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.buttonRowBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.buttonRowContainer;
            // Typed as ConstraintLayout, so a view with this id of another type throws
            // ClassCastException at the assignment instead of reaching the null check.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new ButtonRowBinding((ConstraintLayout) rootView, titleText, iconImage,
                    actionButton, badgeImage, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
