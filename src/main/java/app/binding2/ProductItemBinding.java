/*
 * Binds a layout of five text views under a ConstraintLayout root into one handle; inflate builds
 * the tree and bind resolves the five ids in declaration order, returning a handle only once every
 * view is present. The three-argument inflate is the one that can hand over a parent for layout
 * parameters, which the one-argument form leaves null.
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
import com.prirevo.froosha.R;

/**
 * View binding for layout/product_item.xml: one product of the product list (ProductAdapter)
 */
public final class ProductItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ribbon;

    /**
     * All five children are TextView, so the compiler cannot catch swapped arguments; the order
     * here must match the field list and the call in bind.
     */
    private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView oldPrice, @NonNull TextView descriptionText, @NonNull TextView priceText, @NonNull TextView ribbon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.oldPrice = oldPrice;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.ribbon = ribbon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters for the root; attachToRoot stays
        // false so the root itself is returned, and it is added by hand only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        int id;
        // On a break id names the first absent child: with no ribbon, the four earlier lookups
        // succeed and the error reports R.id.ribbon.
        missingId:
        {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.oldPrice;
            TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldPrice == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.ribbon;
            TextView ribbon = ViewBindings.findChildViewById(rootView, id);
            if (ribbon == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new ProductItemBinding((ConstraintLayout) rootView, titleText, oldPrice, descriptionText, priceText, ribbon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
