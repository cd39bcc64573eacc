/*
 * Wraps a swipeable list row whose root is a SwipeLayout, exposing a divider, title, icon, delete
 * and edit buttons and a subtitle, plus the SwipeLayout itself. inflate builds the tree and hands
 * the root to bind. bind looks up the id-based children in order, takes swipeLayout straight from
 * the root between the title and icon lookups, and throws on the first missing child. getRoot and
 * swipeLayout return the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import me.grantland.widget.AutofitTextView;

public final class SwipeItemBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AutofitTextView title;

  /**
   * The same object as rootView, since bind casts the root into this field rather than searching
   * for it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final AutofitTextView subtitle;

  /**
   * Several parameters share a type: three ImageViews and two AutofitTextViews. The call in bind
   * must keep their order.
   */
  private SwipeItemBinding(@NonNull SwipeLayout rootView, @NonNull View divider,
      @NonNull AutofitTextView title, @NonNull SwipeLayout swipeLayout, @NonNull ImageView icon,
      @NonNull ImageView deleteButton, @NonNull ImageView editButton,
      @NonNull AutofitTextView subtitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
    this.swipeLayout = swipeLayout;
    this.icon = icon;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.subtitle = subtitle;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters, and the caller decides where the
    // root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that bind receives this layout's root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(2131558514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the id of the lookup in progress, which is what the failure message reports after
    // a break.
    missingId: {
      id = 2131362834;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362835;
      AutofitTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The lookup helper searches only descendants and never returns the root itself, so the
      // SwipeLayout is obtained by casting. Because this runs before the icon lookup, a root of
      // another class throws ClassCastException without the icon or buttons being checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = 2131362837;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362838;
      // Both buttons are ImageViews, so only their distinct ids keep delete and edit from being
      // swapped.
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131362839;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = 2131362840;
      AutofitTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView is cast again, so the first and fourth arguments are the same object.
      return new SwipeItemBinding((SwipeLayout) rootView, divider, title, swipeLayout, icon,
          deleteButton, editButton, subtitle);
    }
    // Failure path for any missing child: the id left from the last lookup is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
