/*
 * Binds the recycler_list layout, exposing its RecyclerView together with a title, a progress bar,
 * an empty-state text, two images, an action text and an inner container. inflate creates the tree
 * and hands its root to bind. bind finds all eight views by id and returns a binding only if none
 * is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * View binding for the layout with a RecyclerView and a progress bar.
 */
public final class RecyclerListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only the view reference is held. This class sets no adapter or layout manager, so callers
     * must supply both before the list shows items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ConstraintLayout contentContainer;

    /**
     * Reached only through bind, which passes eight views it has already checked for null.
     */
    private RecyclerListBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText, @NonNull final ProgressBar progressBar,
            @NonNull final RecyclerView recyclerView, @NonNull final TextView emptyText,
            @NonNull final ImageView imageLeft, @NonNull final ImageView imageRight,
            @NonNull final TextView actionText, @NonNull final ConstraintLayout contentContainer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.actionText = actionText;
        this.contentContainer = contentContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new root. Passing true would return
        // parent, and bind would search parent instead.
        final View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: title, progress bar, recycler, empty text, left image, right
     * image, action text, container. A failure at any step skips the rest, so a layout missing
     * both listImageRight and listContentContainer reports listImageRight.
     */
    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        missingId:
        {
            id = R.id.listTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.listProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.listEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.listImageLeft;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.listImageRight;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.listActionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.listContentContainer;
            // Typed as ConstraintLayout, so a view of a different type with this id throws
            // ClassCastException here.
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            return new RecyclerListBinding((ConstraintLayout) rootView, titleText, progressBar,
                    recyclerView, emptyText, imageLeft, imageRight, actionText, contentContainer);
        }
        // Builds the message from the name of the last id tried, which is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
