/*
 * Binds a titled section layout, rooted at a ConstraintLayout, to its title, inner content layout,
 * RecyclerView and footer text. inflate builds the tree and passes it to bind. bind locates the
 * four children in order and throws on the first that is absent. The list is only located here:
 * nothing in this class sets an adapter or a layout manager, so callers must configure it before
 * it shows items.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class RecyclerSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView title;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footer;

  private RecyclerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView title, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView list, @NonNull TextView footer) {
    this.rootView = rootView;
    this.title = title;
    this.contentLayout = contentLayout;
    this.list = list;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attachment, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView below. The inflater itself never attaches, so its
    // return value is always this layout's root.
    View root = inflater.inflate(2131558510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves id at the failing child's id and exits the block to the exception
    // below.
    missingId: {
      id = 2131362816;
      AutofitTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362817;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362818;
      // The assignment narrows the result to RecyclerView, so a different view class under this id
      // throws ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362819;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new RecyclerSectionBinding((ConstraintLayout) rootView, title, contentLayout, list,
          footer);
    }
    // Failure is reported as NullPointerException whose message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
