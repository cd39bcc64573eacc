/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with an
 * icon, a CodeScannerView, two rows, two images, a title and a caption. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind finds eight required children by ID, casts each to its
 * expected type and hands them with the root to the private constructor. Every public field of a
 * returned instance is therefore non-null, and a missing child ends in a NullPointerException
 * instead of a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

public final class CodeScanBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final ConstraintLayout row1;

    public final TextView title;

    public final ConstraintLayout row2;

    public final ImageView image1;

    public final ImageView image2;

    public final TextView caption;

    public final CodeScannerView scanner;

    private CodeScanBinding(ConstraintLayout rootView, ImageView icon,
            ConstraintLayout row1, TextView title,
            ConstraintLayout row2, ImageView image1, ImageView image2,
            TextView caption, CodeScannerView scanner) {
        this.rootView = rootView;
        this.icon = icon;
        this.row1 = row1;
        this.title = title;
        this.row2 = row2;
        this.image1 = image1;
        this.image2 = image2;
        this.caption = caption;
        this.scanner = scanner;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CodeScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CodeScanBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it would return the
        // parent instead of the new root. The parent is still passed so the root gets layout
        // parameters built for that container. Attaching is then done by hand, which throws a
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(2131558452, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CodeScanBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362357;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362358;
            ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362359;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362360;
            ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362361;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = 2131362362;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = 2131362363;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = 2131362364;
            CodeScannerView scanner = (CodeScannerView) ViewBindings.findChildViewById(rootView, id);
            if (scanner == null) {
                break missingId;
            }

            return new CodeScanBinding((ConstraintLayout) rootView, icon, row1, title, row2, image1,
                    image2, caption, scanner);
        }
        // Only a break reaches this line, so id still holds the ID of the lookup that failed.
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
