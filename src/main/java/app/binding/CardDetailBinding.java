package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.froosha.R;

/**
 * Binding for a page with eight required children. bind throws on the first absent ID in lookup
 * order, naming only that one.
 */
public final class CardDetailBinding {
  private final ConstraintLayout rootView;

  public final ImageView actionButton;

  public final ConstraintLayout actionPage;

  public final ConstraintLayout actionPageInner;

  public final EditText actionPageInput;

  public final TextView actionPageInputButtonSave;

  public final TextView actionPageInputButtonShare;

  public final TextView actionPageInputCardName;

  public final ImageView cardOptionsDeleteButton;

  private CardDetailBinding(ConstraintLayout rootView,
      ImageView actionButton, ConstraintLayout actionPage,
      ConstraintLayout actionPageInner, EditText actionPageInput,
      TextView actionPageInputButtonSave,
      TextView actionPageInputButtonShare, TextView actionPageInputCardName,
      ImageView cardOptionsDeleteButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionPage = actionPage;
    this.actionPageInner = actionPageInner;
    this.actionPageInput = actionPageInput;
    this.actionPageInputButtonSave = actionPageInputButtonSave;
    this.actionPageInputButtonShare = actionPageInputButtonShare;
    this.actionPageInputCardName = actionPageInputCardName;
    this.cardOptionsDeleteButton = cardOptionsDeleteButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below. With a null parent, attachToParent must be
    // false.
    View root = inflater.inflate(2131558429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.action_button;
      ImageView actionButton = (ImageView) A0.a_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_page;
      ConstraintLayout actionPage = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (actionPage == null) {
        break missingId;
      }

      id = R.id.action_page_inner;
      ConstraintLayout actionPageInner = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (actionPageInner == null) {
        break missingId;
      }

      id = R.id.action_page_input;
      EditText actionPageInput = (EditText) A0.a_2.a(rootView, id);
      if (actionPageInput == null) {
        break missingId;
      }

      // Field names do not follow the IDs here. action_page_input_button fills
      // actionPageInputButtonSave, and action_page_input_button2 fills actionPageInputButtonShare.
      // Both are TextView, so exchanging the IDs in the layout compiles and binds each field to
      // the other view.
      id = R.id.action_page_input_button;
      TextView actionPageInputButtonSave = (TextView) A0.a_2.a(rootView, id);
      if (actionPageInputButtonSave == null) {
        break missingId;
      }

      id = R.id.action_page_input_button2;
      TextView actionPageInputButtonShare = (TextView) A0.a_2.a(rootView, id);
      if (actionPageInputButtonShare == null) {
        break missingId;
      }

      id = R.id.action_page_input_cardName;
      TextView actionPageInputCardName = (TextView) A0.a_2.a(rootView, id);
      if (actionPageInputCardName == null) {
        break missingId;
      }

      // The ID contains upper-case letters. R field names are case-sensitive, so the layout ID
      // must match exactly.
      id = R.id.card_options_Delete_button;
      ImageView cardOptionsDeleteButton = (ImageView) A0.a_2.a(rootView, id);
      if (cardOptionsDeleteButton == null) {
        break missingId;
      }

      return new CardDetailBinding((ConstraintLayout) rootView, actionButton, actionPage,
          actionPageInner, actionPageInput, actionPageInputButtonSave, actionPageInputButtonShare,
          actionPageInputCardName, cardOptionsDeleteButton);
    }
    // id holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
