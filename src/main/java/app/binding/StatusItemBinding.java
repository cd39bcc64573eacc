/*
 * Provides typed access to a status list item whose root is a ConstraintLayout, holding a
 * thumbnail, title, subtitle, badge icon and count text. Both inflate overloads end in bind, which
 * can also be called on a view recycled or inflated elsewhere. bind fetches the five children in a
 * fixed sequence and either constructs the binding or throws an exception naming the first missing
 * view. The fields are final and reference views inside the one root tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class StatusItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView countText;

  private StatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView badgeIcon,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeIcon = badgeIcon;
    this.countText = countText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent is used for layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout parameters for the root, while
    // attachment waits for the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces five separate throws: each miss jumps to one shared failure
    // path, with id recording which lookup failed.
    missingId: {
      id = 2131362867;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131362868;
      // Both title and subtitle are TextViews, so the distinct ids are the only thing keeping them
      // apart.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362869;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362870;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362871;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only with all five children present; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new StatusItemBinding((ConstraintLayout) rootView, thumbnail, titleText, subtitleText,
          badgeIcon, countText);
    }
    // Resolves the failing id to its resource name so the exception reads as "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
