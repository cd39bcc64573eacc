/*
 * Holds typed references to the views of the purchase dialog layout. inflate builds the view tree
 * from R.layout.purchase_dialog and passes its root to bind. bind looks up the URL text and the
 * web view by id and wraps them together with the root. A caller keeps the binding and reaches the
 * views through its fields and getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.prirevo.froosha.R;

/**
 * View binding for layout/purchase_dialog.xml: the payment page dialog (PurchaseDialog)
 */
public final class PurchaseDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView urlText;

    @NonNull
    public final WebView webView;

    private PurchaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView urlText, @NonNull WebView webView) {
        this.rootView = rootView;
        this.urlText = urlText;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the root is added to parent below only when
        // attachToParent is set.
        View root = inflater.inflate(R.layout.purchase_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this labelled block and falls through to the single error
        // path, with id still holding the id that was not found.
        missingId:
        {
            id = R.id.urlText;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast requires the layout's root view to be a ConstraintLayout.
            return new PurchaseDialogBinding((ConstraintLayout) rootView, urlText, webView);
        }
        // For example, if the web view is absent, id is R.id.webView and its resource name ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
