/*
 * Holds typed references to the child views of one inflated layout whose root is a
 * ConstraintLayout, so callers use fields instead of repeated lookups. Both inflate methods build
 * the view tree from an integer layout resource and pass it to bind. bind finds eight required
 * children by ID, casts each one and hands them all to the private constructor. bind can also be
 * called on a tree inflated elsewhere. A missing child ends binding with an exception, so a
 * returned instance has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

public final class CardDetailBinding {
  /**
   * Private and reachable only through getRoot, which returns the same view that bind received.
   */
  private final ConstraintLayout rootView;

  public final ImageView iconView;

  public final ConstraintLayout actionPage;

  public final ConstraintLayout actionPageInner;

  public final EditText inputField;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final ImageView cardOptionsDeleteButton;

  private CardDetailBinding(ConstraintLayout rootView,
      ImageView iconView, ConstraintLayout actionPage,
      ConstraintLayout actionPageInner, EditText inputField,
      TextView labelOne,
      TextView labelTwo, TextView labelThree,
      ImageView cardOptionsDeleteButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.actionPage = actionPage;
    this.actionPageInner = actionPageInner;
    this.inputField = inputField;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.cardOptionsDeleteButton = cardOptionsDeleteButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere; the caller must add it.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself, while a non-null
    // parent still supplies its layout params. Attaching happens separately so bind always
    // receives the root and never the parent.
    View root = inflater.inflate(2131558429, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast to one at construction. Each child must
   * match its field's view type or its cast throws ClassCastException.
   */
  public static CardDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Stored in iconView despite the ID's name; further down, action_page_input_cardName
      // likewise fills labelThree.
      id = R.id.action_button;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.action_page;
      ConstraintLayout actionPage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionPage == null) {
        break missingId;
      }

      id = R.id.action_page_inner;
      ConstraintLayout actionPageInner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionPageInner == null) {
        break missingId;
      }

      id = R.id.action_page_input;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Field names do not follow the IDs here. action_page_input_button fills
      // labelOne, and action_page_input_button2 fills labelTwo.
      // Both are TextView, so exchanging the IDs in the layout compiles and binds each field to
      // the other view.
      id = R.id.action_page_input_button;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.action_page_input_button2;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.action_page_input_cardName;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.card_options_Delete_button;
      ImageView cardOptionsDeleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardOptionsDeleteButton == null) {
        break missingId;
      }

      return new CardDetailBinding((ConstraintLayout) rootView, iconView, actionPage,
          actionPageInner, inputField, labelOne, labelTwo,
          labelThree, cardOptionsDeleteButton);
    }
    // id still holds the ID whose check broke out, so only the first missing view is named: if
    // action_page and action_page_input are both absent, the message names action_page alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
