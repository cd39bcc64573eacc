/*
 * Wraps an inflated layout whose root is a ConstraintLayout, exposing a RecyclerView and an
 * AppCompatButton; both inflate overloads end in bind, which builds the handle only after both
 * children are found and otherwise throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.prirevo.froosha.R;

/**
 * View binding for layout/fragment_bundle.xml: the apps of a bundle product (BundleFragment)
 */
public final class FragmentBundleBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatButton actionButton;

    private FragmentBundleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBundleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, not the parent; the
        // optional add follows, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bundle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBundleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // recyclerView is checked first, so when both children are missing the error names
            // recyclerView, not actionButton.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast with ClassCastException, after
            // both lookups have succeeded.
            return new FragmentBundleBinding((ConstraintLayout) rootView, recyclerView, actionButton);
        }
        // id still holds the id whose lookup failed, and getResourceName gives its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
