/*
 * Gives typed access to one list layout: inflate builds the tree, bind finds three children by id,
 * and the private constructor only stores what bind found. The handle is created only when all
 * three lookups succeed; otherwise bind throws and no instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the pick-from-a-list screen: close button, title and the list.
 */
public final class SimpleListActBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;
  public final RecyclerView recyclerView;
  public final TextView title;

  private SimpleListActBinding(LinearLayout rootView, ImageView closeButton, RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleListActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used only for layout parameters during inflation; the view is added
   * afterwards and only when attachToParent is true, which then needs a non-null parent.
   */
  public static SimpleListActBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_list_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; for example, if recyclerView is absent, closeButton is found, id
   * is left at R.id.recyclerView, title is never looked up, and the exception carries that
   * resource name.
   */
  public static SimpleListActBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all three lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than as a missing-view error.
      return new SimpleListActBinding((LinearLayout) rootView, closeButton, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
