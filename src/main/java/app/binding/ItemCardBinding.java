package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.grantland.widget.AutofitTextView;

import com.prirevo.froosha.R;

/**
 * Binding for one card item. Every listed child is required, including four typed only as View.
 */
public final class ItemCardBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout cardInner;

  public final ImageView cardStatusPicture;

  /**
   * Typed as plain View, so any view class under this ID binds. The same holds for the other View
   * fields.
   */
  public final View cardStatusPictureCircle;

  public final ConstraintLayout cardStatuses;

  public final View cardStatusesEnabledCircle;

  public final ImageView cardTypePicture;

  public final AutofitTextView cardTypeText;

  public final ImageView moreButton;

  public final View moreButtonCircle;

  public final View moreButtonCircle2;

  public final TextView secondText;

  public final ConstraintLayout typeSubtypeConstraint;

  private ItemCardBinding(ConstraintLayout rootView,
      ConstraintLayout cardInner, ImageView cardStatusPicture,
      View cardStatusPictureCircle, ConstraintLayout cardStatuses,
      View cardStatusesEnabledCircle, ImageView cardTypePicture,
      AutofitTextView cardTypeText, ImageView moreButton,
      View moreButtonCircle, View moreButtonCircle2,
      TextView secondText, ConstraintLayout typeSubtypeConstraint) {
    this.rootView = rootView;
    this.cardInner = cardInner;
    this.cardStatusPicture = cardStatusPicture;
    this.cardStatusPictureCircle = cardStatusPictureCircle;
    this.cardStatuses = cardStatuses;
    this.cardStatusesEnabledCircle = cardStatusesEnabledCircle;
    this.cardTypePicture = cardTypePicture;
    this.cardTypeText = cardTypeText;
    this.moreButton = moreButton;
    this.moreButtonCircle = moreButtonCircle;
    this.moreButtonCircle2 = moreButtonCircle2;
    this.secondText = secondText;
    this.typeSubtypeConstraint = typeSubtypeConstraint;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches itself. A true flag needs a non-null parent.
    View root = inflater.inflate(2131558531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.card_inner;
      ConstraintLayout cardInner = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (cardInner == null) {
        break missingId;
      }

      id = R.id.card_statusPicture;
      ImageView cardStatusPicture = (ImageView) A0.a_2.a(rootView, id);
      if (cardStatusPicture == null) {
        break missingId;
      }

      id = R.id.card_statusPicture_circle;
      // No cast on this lookup: only a null result can fail it, never a class mismatch. The three
      // other View lookups below behave the same.
      View cardStatusPictureCircle = A0.a_2.a(rootView, id);
      if (cardStatusPictureCircle == null) {
        break missingId;
      }

      id = R.id.card_statuses;
      ConstraintLayout cardStatuses = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (cardStatuses == null) {
        break missingId;
      }

      id = R.id.card_statuses_enabled_circle;
      View cardStatusesEnabledCircle = A0.a_2.a(rootView, id);
      if (cardStatusesEnabledCircle == null) {
        break missingId;
      }

      id = R.id.card_typePicture;
      ImageView cardTypePicture = (ImageView) A0.a_2.a(rootView, id);
      if (cardTypePicture == null) {
        break missingId;
      }

      id = R.id.card_typeText;
      // Cast to a library class, so the layout must declare that class here. A plain TextView
      // throws ClassCastException.
      AutofitTextView cardTypeText = (AutofitTextView) A0.a_2.a(rootView, id);
      if (cardTypeText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = (ImageView) A0.a_2.a(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.moreButton_circle;
      View moreButtonCircle = A0.a_2.a(rootView, id);
      if (moreButtonCircle == null) {
        break missingId;
      }

      id = R.id.moreButton_circle2;
      View moreButtonCircle2 = A0.a_2.a(rootView, id);
      if (moreButtonCircle2 == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) A0.a_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.typeSubtype_constraint;
      ConstraintLayout typeSubtypeConstraint = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (typeSubtypeConstraint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the item's top view is a ConstraintLayout.
      return new ItemCardBinding((ConstraintLayout) rootView, cardInner, cardStatusPicture,
          cardStatusPictureCircle, cardStatuses, cardStatusesEnabledCircle, cardTypePicture,
          cardTypeText, moreButton, moreButtonCircle, moreButtonCircle2, secondText,
          typeSubtypeConstraint);
    }
    // Only the first missing ID is reported, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
