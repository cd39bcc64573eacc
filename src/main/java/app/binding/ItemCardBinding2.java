/*
 * Binds the item_card layout. inflate creates the view tree, and bind finds five required children
 * by id (cardContainer, cardIconBackground, cardContent, cardIcon, cardText), casts each one and
 * stores them with the root. If a child is missing, bind throws with that child's resource name
 * instead of returning.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class ItemCardBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * row, row1 and row2 are the ConstraintLayouts with ids cardContainer, cardIconBackground and
   * cardContent, in that order.
   */
  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ItemCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout row,
      @NonNull ConstraintLayout row1, @NonNull ConstraintLayout row2, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.row = row;
    this.row1 = row1;
    this.row2 = row2;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root; parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding2 bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null in the order shown; cardText is checked last.
    missingId: {
      id = R.id.cardContainer;
      ConstraintLayout row = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.cardIconBackground;
      ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.cardContent;
      ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.cardText;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new ItemCardBinding2((ConstraintLayout) rootView, row, row1, row2, icon, label);
    }
    // id names the lookup that broke out. For example, if only cardIcon is absent, the message
    // ends in id/cardIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
