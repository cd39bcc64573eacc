/*
 * Binds a layout that holds one TextView under a ConstraintLayout root. inflate builds it from
 * Layouts.singleText, and bind finds the text by ViewIds.singleTitleText.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Layouts;
import app.res.ViewIds;

/**
 * View binding for the layout with a single TextView.
 */
public final class SingleTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    private SingleTextBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps inflate returning the new root. The root is added to parent below only when
        // asked, which then needs a non-null parent.
        final View root = inflater.inflate(Layouts.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // With only one view there is no labeled block: the single id is checked directly and
        // named in the exception if absent.
        final int id = ViewIds.singleTitleText;
        final TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SingleTextBinding((ConstraintLayout) rootView, titleText);
    }
}
