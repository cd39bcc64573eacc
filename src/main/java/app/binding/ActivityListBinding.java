/*
 * Inflates or wraps the activity_list layout and exposes its LinearLayout root with eight required
 * children. bind checks the ids one by one from btnAdd to txtTitle and stops at the first absent
 * view with a NullPointerException naming its resource, so a binding that is returned has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the customer/product picker: header, search field, list and the empty state.
 */
public final class ActivityListBinding {
  private final LinearLayout rootView;

  public final ImageView btnAdd;
  public final ImageView btnBack;
  public final EditText edtSearch;
  public final LinearLayout layoutEmpty;
  public final RecyclerView rvItems;
  public final TextView txtEmptyAction;
  public final TextView txtEmptyMessage;
  public final TextView txtTitle;

  /**
   * Arguments are matched by position; txtEmptyAction, txtEmptyMessage and txtTitle are all
   * TextViews, so swapping two of them here or in bind's call would compile and silently exchange
   * the views.
   */
  private ActivityListBinding(LinearLayout rootView, ImageView btnAdd, ImageView btnBack, EditText edtSearch, LinearLayout layoutEmpty, RecyclerView rvItems, TextView txtEmptyAction, TextView txtEmptyMessage, TextView txtTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.layoutEmpty = layoutEmpty;
    this.rvItems = rvItems;
    this.txtEmptyAction = txtEmptyAction;
    this.txtEmptyMessage = txtEmptyMessage;
    this.txtTitle = txtTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater creates no LayoutParams for the root and nothing is
   * attached.
   */
  public static ActivityListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so the addView below is the only attach and happens
    // once; it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityListBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the message reports: if btnAdd and rvItems were both absent, only
      // btnAdd would be named.
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.txtEmptyAction;
      TextView txtEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyAction == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView txtEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityListBinding((LinearLayout) rootView, btnAdd, btnBack, edtSearch, layoutEmpty, rvItems, txtEmptyAction, txtEmptyMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
