/*
 * Binds a card item layout whose root is a ConstraintLayout. inflate creates the tree and calls
 * bind. bind finds twelve required children by ID, casts them where a specific type is needed and
 * builds the binding. A missing ID raises an exception naming it. Most fields have names unlike
 * their IDs, so the layout IDs, not the field names, show what each view is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

import com.prirevo.froosha.R;

public final class ItemCardBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from card_inner, not from a footer ID.
   */
  public final ConstraintLayout footerRow;

  public final ImageView imageOne;

  /**
   * Held as a plain View with no cast, so any view type in the layout binds here; the same holds
   * for cardStatusesEnabledCircle and both divider fields.
   */
  public final View cardStatusPictureCircle;

  public final ConstraintLayout rowOne;

  public final View cardStatusesEnabledCircle;

  public final ImageView imageThree;

  /**
   * Bound from card_typeText; the view must be an AutofitTextView.
   */
  public final AutofitTextView titleText;

  public final ImageView imageTwo;

  /**
   * dividerOne and dividerTwo come from moreButton_circle and moreButton_circle2, and imageTwo
   * from moreButton.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final TextView caption;

  /**
   * Despite its name this is a child found by typeSubtype_constraint, not the layout root held in
   * rootView.
   */
  public final ConstraintLayout cardRoot;

  private ItemCardBinding(ConstraintLayout rootView,
      ConstraintLayout footerRow, ImageView imageOne,
      View cardStatusPictureCircle, ConstraintLayout rowOne,
      View cardStatusesEnabledCircle, ImageView imageThree,
      AutofitTextView titleText, ImageView imageTwo,
      View dividerOne, View dividerTwo,
      TextView caption, ConstraintLayout cardRoot) {
    this.rootView = rootView;
    this.footerRow = footerRow;
    this.imageOne = imageOne;
    this.cardStatusPictureCircle = cardStatusPictureCircle;
    this.rowOne = rowOne;
    this.cardStatusesEnabledCircle = cardStatusesEnabledCircle;
    this.imageThree = imageThree;
    this.titleText = titleText;
    this.imageTwo = imageTwo;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.caption = caption;
    this.cardRoot = cardRoot;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and passed to bind;
    // parent only supplies layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(2131558531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast to one at construction; each child that
   * is cast must match its field type or the cast throws first.
   */
  public static ItemCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.card_inner;
      ConstraintLayout footerRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // card_statusPicture fills imageOne, while card_typePicture below fills imageThree; both are
      // ImageView, so mixing up the IDs still compiles.
      id = R.id.card_statusPicture;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.card_statusPicture_circle;
      View cardStatusPictureCircle = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusPictureCircle == null) {
        break missingId;
      }

      id = R.id.card_statuses;
      ConstraintLayout rowOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.card_statuses_enabled_circle;
      View cardStatusesEnabledCircle = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusesEnabledCircle == null) {
        break missingId;
      }

      id = R.id.card_typePicture;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.card_typeText;
      AutofitTextView titleText = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.moreButton_circle;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.moreButton_circle2;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.typeSubtype_constraint;
      ConstraintLayout cardRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) rootView, footerRow, imageOne,
          cardStatusPictureCircle, rowOne, cardStatusesEnabledCircle, imageThree,
          titleText, imageTwo, dividerOne, dividerTwo, caption,
          cardRoot);
    }
    // Only the first missing ID in lookup order is named; the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
