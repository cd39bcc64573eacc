package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.R;

/**
 * Binding for a layout holding two text views and a RecyclerView. Nothing here sets an adapter or
 * layout manager on rv.
 */
public final class SectionListBinding {
  private final ConstraintLayout rootView;

  public final TextView descriptionTextView;

  public final TextView infoTextView;

  public final RecyclerView rv;

  private SectionListBinding(ConstraintLayout rootView,
      TextView descriptionTextView, TextView infoTextView,
      RecyclerView rv) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.infoTextView = infoTextView;
    this.rv = rv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SectionListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SectionListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(2131558530, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectionListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.description_textView;
      TextView descriptionTextView = (TextView) A0.a_2.a(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView infoTextView = (TextView) A0.a_2.a(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) A0.a_2.a(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root cast throws ClassCastException unless
      // the top view is a ConstraintLayout.
      return new SectionListBinding((ConstraintLayout) rootView, descriptionTextView, infoTextView,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
