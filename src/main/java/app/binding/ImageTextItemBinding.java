/*
 * Wraps an inflated image_text_item layout and exposes its ImageView and TextView as typed final
 * fields. Both inflate overloads end in bind, which builds the wrapper only when both children
 * exist.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class ImageTextItemBinding {

    public final ImageView image;

    public final TextView text;

    public ConstraintLayout getRoot() {
        return root;
    }

    private ImageTextItemBinding(ConstraintLayout rootView, ImageView image, TextView text) {
        this.root = rootView;
        this.image = image;
        this.text = text;
    }

    private final ConstraintLayout root;

    public static ImageTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the next line. That line needs a non-null parent
        // whenever attachToParent is true.
        View view = inflater.inflate(R.layout.image_text_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ImageTextItemBinding bind(View view) {
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (text != null) {
                return new ImageTextItemBinding((ConstraintLayout) view, image, text);
            }
        }
        // Reached only when a lookup returned null, and id names that view. For example, if the
        // image was found but the text was not, id holds R.id.text and the message names text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
