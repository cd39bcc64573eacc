/*
 * Binds a long form layout whose root is a ConstraintLayout: container rows, a set of EditText
 * inputs, labels, images, a switch, a barrier and a ScrollView. inflate builds the tree and calls
 * bind. bind looks up every required child by ID in a fixed order, casts each one to its field
 * type and passes them all to the private constructor in the same order. The first ID not found
 * aborts with an exception that names it, so a returned binding has no null field. Many fields
 * carry names unrelated to the IDs they are bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.grantland.widget.AutofitTextView;

import com.prirevo.froosha.R;

public final class FormScreenBinding {
  /**
   * The root passed to bind; getRoot returns it and it is never replaced.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout account9;

  /**
   * Bound from account9_editText, the input paired with the account9 row.
   */
  public final EditText ActAECustomerAccountNumberEditText;

  public final ConstraintLayout accountAlt8;

  /**
   * Bound from account_alt8_editText, not from an ID containing the word card.
   */
  public final EditText ActAECustomerCardNumberEditText;

  public final ImageView avatarImage;

  public final TextView bankView;

  public final ConstraintLayout barcodeCard;

  /**
   * Bound from the ID bottom.
   */
  public final ConstraintLayout footerRow;

  public final TextView cbuCbView;

  /**
   * Bound from count_switch; the layout view must be a SwitchMaterial or the cast in bind fails.
   */
  public final SwitchMaterial notifySwitch;

  /**
   * Bound from the ID entry, while hintText comes from the similar ID type_entry; keep the two
   * apart when editing the layout.
   */
  public final TextView footerText;

  public final ConstraintLayout optionsBankAccount;

  /**
   * Bound from options_cbu, the input inside the options_bank_account row.
   */
  public final EditText ActAECustomerShabaNumberEditText;

  public final TextView countText;

  /**
   * Bound from result_textView, one letter away from results_textView, which fills summaryText;
   * the view must be an AutofitTextView.
   */
  public final AutofitTextView footerLabel;

  public final TextView summaryText;

  public final ConstraintLayout row1;

  public final EditText ActAECustomerEmailEditText;

  public final ConstraintLayout row2;

  public final EditText ActAECustomerLastNameEditText;

  public final TextView status;

  public final ConstraintLayout timeCard;

  public final TextView dateText;

  /**
   * Bound from transaction_card; passwordRow below comes from type_box.
   */
  public final ConstraintLayout phoneRow;

  public final ConstraintLayout passwordRow;

  public final EditText ActAECustomerEconomicCodeEditText;

  /**
   * A ConstraintLayout Barrier is a View with an ID, so it is looked up and cast like the other
   * children even though it draws nothing itself.
   */
  public final Barrier typeCustomBarrier;

  public final TextView hintText;

  public final ImageView footerIcon;

  public final ConstraintLayout typeInner;

  public final ConstraintLayout typeInner1;

  /**
   * The three phone inputs come from type_inputInner, type_outerInput and type_outerOuterInput in
   * that order.
   */
  public final EditText ActAECustomerPhoneNumber1EditText;

  public final TextView typeName;

  public final ConstraintLayout typeOuter;

  public final EditText ActAECustomerPhoneNumber2EditText;

  public final ConstraintLayout typeOuterOuter;

  public final EditText ActAECustomerPhoneNumber3EditText;

  public final ConstraintLayout usernameCard;

  /**
   * Bound from username_email, while the email input is the separate field filled from row1_Email.
   */
  public final EditText ActAECustomerNameEditText;

  public final TextView helpText;

  /**
   * Bound from the ID window; window1 and window1_textInput fill the next two fields.
   */
  public final ScrollView scrollArea;

  public final ConstraintLayout window1;

  public final EditText ActAECustomerAddressEditText;

  /**
   * Each parameter goes to the field of the same name. Several neighbouring parameters share a
   * type, such as the ConstraintLayout rows and the EditText inputs. A swapped pair in the call at
   * the end of bind would compile and bind each field to the wrong view.
   */
  private FormScreenBinding(ConstraintLayout rootView,
      ConstraintLayout account9, EditText ActAECustomerAccountNumberEditText,
      ConstraintLayout accountAlt8, EditText ActAECustomerCardNumberEditText,
      ImageView avatarImage, TextView bankView, ConstraintLayout barcodeCard,
      ConstraintLayout footerRow, TextView cbuCbView,
      SwitchMaterial notifySwitch, TextView footerText,
      ConstraintLayout optionsBankAccount, EditText ActAECustomerShabaNumberEditText,
      TextView countText, AutofitTextView footerLabel,
      TextView summaryText, ConstraintLayout row1,
      EditText ActAECustomerEmailEditText, ConstraintLayout row2, EditText ActAECustomerLastNameEditText,
      TextView status, ConstraintLayout timeCard, TextView dateText,
      ConstraintLayout phoneRow, ConstraintLayout passwordRow,
      EditText ActAECustomerEconomicCodeEditText, Barrier typeCustomBarrier, TextView hintText,
      ImageView footerIcon, ConstraintLayout typeInner,
      ConstraintLayout typeInner1, EditText ActAECustomerPhoneNumber1EditText,
      TextView typeName, ConstraintLayout typeOuter, EditText ActAECustomerPhoneNumber2EditText,
      ConstraintLayout typeOuterOuter, EditText ActAECustomerPhoneNumber3EditText,
      ConstraintLayout usernameCard, EditText ActAECustomerNameEditText,
      TextView helpText, ScrollView scrollArea, ConstraintLayout window1,
      EditText ActAECustomerAddressEditText) {
    this.rootView = rootView;
    this.account9 = account9;
    this.ActAECustomerAccountNumberEditText = ActAECustomerAccountNumberEditText;
    this.accountAlt8 = accountAlt8;
    this.ActAECustomerCardNumberEditText = ActAECustomerCardNumberEditText;
    this.avatarImage = avatarImage;
    this.bankView = bankView;
    this.barcodeCard = barcodeCard;
    this.footerRow = footerRow;
    this.cbuCbView = cbuCbView;
    this.notifySwitch = notifySwitch;
    this.footerText = footerText;
    this.optionsBankAccount = optionsBankAccount;
    this.ActAECustomerShabaNumberEditText = ActAECustomerShabaNumberEditText;
    this.countText = countText;
    this.footerLabel = footerLabel;
    this.summaryText = summaryText;
    this.row1 = row1;
    this.ActAECustomerEmailEditText = ActAECustomerEmailEditText;
    this.row2 = row2;
    this.ActAECustomerLastNameEditText = ActAECustomerLastNameEditText;
    this.status = status;
    this.timeCard = timeCard;
    this.dateText = dateText;
    this.phoneRow = phoneRow;
    this.passwordRow = passwordRow;
    this.ActAECustomerEconomicCodeEditText = ActAECustomerEconomicCodeEditText;
    this.typeCustomBarrier = typeCustomBarrier;
    this.hintText = hintText;
    this.footerIcon = footerIcon;
    this.typeInner = typeInner;
    this.typeInner1 = typeInner1;
    this.ActAECustomerPhoneNumber1EditText = ActAECustomerPhoneNumber1EditText;
    this.typeName = typeName;
    this.typeOuter = typeOuter;
    this.ActAECustomerPhoneNumber2EditText = ActAECustomerPhoneNumber2EditText;
    this.typeOuterOuter = typeOuterOuter;
    this.ActAECustomerPhoneNumber3EditText = ActAECustomerPhoneNumber3EditText;
    this.usernameCard = usernameCard;
    this.ActAECustomerNameEditText = ActAECustomerNameEditText;
    this.helpText = helpText;
    this.scrollArea = scrollArea;
    this.window1 = window1;
    this.ActAECustomerAddressEditText = ActAECustomerAddressEditText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached until
   * the caller adds it.
   */
  public static FormScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false for attachToRoot so it returns the form root itself; parent only
    // supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(2131558428, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and each found child must have its field's exact view
   * class, including SwitchMaterial, AutofitTextView, Barrier and ScrollView, or a
   * ClassCastException is thrown instead of the missing-view exception.
   */
  public static FormScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.account9;
      ConstraintLayout account9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (account9 == null) {
        break missingId;
      }

      id = R.id.account9_editText;
      EditText ActAECustomerAccountNumberEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerAccountNumberEditText == null) {
        break missingId;
      }

      id = R.id.account_alt8;
      ConstraintLayout accountAlt8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountAlt8 == null) {
        break missingId;
      }

      id = R.id.account_alt8_editText;
      EditText ActAECustomerCardNumberEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerCardNumberEditText == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bankView;
      TextView bankView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankView == null) {
        break missingId;
      }

      id = R.id.barcode_card;
      ConstraintLayout barcodeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeCard == null) {
        break missingId;
      }

      // The row named by bottom becomes footerRow; the bottom-related text and icon fields come
      // from entry, result_textView and typeImageView instead.
      id = R.id.bottom;
      ConstraintLayout footerRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.cbu_cb_view;
      TextView cbuCbView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cbuCbView == null) {
        break missingId;
      }

      id = R.id.count_switch;
      SwitchMaterial notifySwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.entry;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.options_bank_account;
      ConstraintLayout optionsBankAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsBankAccount == null) {
        break missingId;
      }

      // The field named for Shaba is filled from options_cbu, and the field named for an economic
      // code from type_cbu; both are EditText, so mixing them up would still compile.
      id = R.id.options_cbu;
      EditText ActAECustomerShabaNumberEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerShabaNumberEditText == null) {
        break missingId;
      }

      id = R.id.result_number;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.result_textView;
      AutofitTextView footerLabel = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.results_textView;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.row1;
      ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row1_Email;
      EditText ActAECustomerEmailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerEmailEditText == null) {
        break missingId;
      }

      id = R.id.row2;
      ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row2_editText;
      EditText ActAECustomerLastNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerLastNameEditText == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time_card;
      ConstraintLayout timeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      // time_text fills dateText; time_card above fills timeCard.
      id = R.id.time_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.transaction_card;
      ConstraintLayout phoneRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.type_box;
      ConstraintLayout passwordRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.type_cbu;
      EditText ActAECustomerEconomicCodeEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerEconomicCodeEditText == null) {
        break missingId;
      }

      id = R.id.type_custom_barrier;
      Barrier typeCustomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (typeCustomBarrier == null) {
        break missingId;
      }

      id = R.id.type_entry;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.type_inner;
      ConstraintLayout typeInner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeInner == null) {
        break missingId;
      }

      id = R.id.type_inner_1;
      ConstraintLayout typeInner1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeInner1 == null) {
        break missingId;
      }

      id = R.id.type_inputInner;
      EditText ActAECustomerPhoneNumber1EditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerPhoneNumber1EditText == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.type_outer;
      ConstraintLayout typeOuter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeOuter == null) {
        break missingId;
      }

      id = R.id.type_outerInput;
      EditText ActAECustomerPhoneNumber2EditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerPhoneNumber2EditText == null) {
        break missingId;
      }

      id = R.id.type_outer_outer;
      ConstraintLayout typeOuterOuter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeOuterOuter == null) {
        break missingId;
      }

      id = R.id.type_outerOuterInput;
      EditText ActAECustomerPhoneNumber3EditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerPhoneNumber3EditText == null) {
        break missingId;
      }

      id = R.id.username_card;
      ConstraintLayout usernameCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (usernameCard == null) {
        break missingId;
      }

      id = R.id.username_email;
      EditText ActAECustomerNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerNameEditText == null) {
        break missingId;
      }

      // The ID website fills helpText.
      id = R.id.website;
      TextView helpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.window;
      ScrollView scrollArea = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.window1;
      ConstraintLayout window1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (window1 == null) {
        break missingId;
      }

      id = R.id.window1_textInput;
      EditText ActAECustomerAddressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ActAECustomerAddressEditText == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the argument order must match the
      // constructor's parameter list exactly.
      return new FormScreenBinding((ConstraintLayout) rootView, account9, ActAECustomerAccountNumberEditText,
          accountAlt8, ActAECustomerCardNumberEditText, avatarImage, bankView, barcodeCard, footerRow, cbuCbView,
          notifySwitch, footerText, optionsBankAccount, ActAECustomerShabaNumberEditText, countText, footerLabel,
          summaryText, row1, ActAECustomerEmailEditText, row2, ActAECustomerLastNameEditText, status, timeCard, dateText,
          phoneRow, passwordRow, ActAECustomerEconomicCodeEditText, typeCustomBarrier, hintText, footerIcon,
          typeInner, typeInner1, ActAECustomerPhoneNumber1EditText, typeName, typeOuter, ActAECustomerPhoneNumber2EditText, typeOuterOuter,
          ActAECustomerPhoneNumber3EditText, usernameCard, ActAECustomerNameEditText, helpText, scrollArea, window1,
          ActAECustomerAddressEditText);
    }
    // id holds the ID of the lookup that failed, and getResourceName turns it into its resource
    // name for the message; views later in the order are not checked, so several absent views are
    // reported one per run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
