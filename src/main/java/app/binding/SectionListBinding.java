/*
 * Binds a layout with a ConstraintLayout root holding two text views and a list. inflate creates
 * the tree and calls bind. bind finds the three children by ID in a fixed order and constructs the
 * binding only when all are present. Otherwise it throws with the first missing ID's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Binding for a layout holding two text views and a RecyclerView. Nothing here sets an adapter or
 * layout manager on itemList.
 */
public final class SectionListBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from description_textView, while subtitleText comes from info_textView.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Bound from the ID rv; the view must be an androidx RecyclerView for the cast in bind to
   * succeed.
   */
  public final RecyclerView itemList;

  private SectionListBinding(ConstraintLayout rootView,
      TextView titleText, TextView subtitleText,
      RecyclerView itemList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SectionListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SectionListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind, and parent only
    // supplies layout params. If attachToParent is true, parent must be non-null.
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
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new SectionListBinding((ConstraintLayout) rootView, titleText, subtitleText,
          itemList);
    }
    // id names the lookup that failed; with both text views absent, only description_textView is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
