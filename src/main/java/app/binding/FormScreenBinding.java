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

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.grantland.widget.AutofitTextView;

import com.prirevo.froosha.R;

/**
 * Binding for a screen with 43 required children plus the root. bind fails on the first absent ID,
 * so the layout must keep every ID listed there with the class it is cast to.
 */
public final class FormScreenBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout account9;

  public final EditText account9EditText;

  public final ConstraintLayout accountAlt8;

  public final EditText accountAlt8EditText;

  public final ImageView avatarView;

  public final TextView bankView;

  public final ConstraintLayout barcodeCard;

  public final ConstraintLayout bottom;

  public final TextView cbuCbView;

  public final SwitchMaterial countSwitch;

  public final TextView entry;

  public final ConstraintLayout optionsBankAccount;

  public final EditText optionsCbu;

  public final TextView resultNumber;

  /**
   * This field's class comes from a library, not the platform. The layout must declare that class
   * for this ID, or the cast in bind throws ClassCastException.
   */
  public final AutofitTextView resultTextView;

  public final TextView resultsTextView;

  public final ConstraintLayout row1;

  public final EditText row1Email;

  public final ConstraintLayout row2;

  public final EditText row2EditText;

  public final TextView status;

  public final ConstraintLayout timeCard;

  public final TextView timeText;

  public final ConstraintLayout transactionCard;

  public final ConstraintLayout typeBox;

  public final EditText typeCbu;

  /**
   * Typed as Barrier, so the cast in bind throws ClassCastException if the layout puts any other
   * view class under type_custom_barrier.
   */
  public final Barrier typeCustomBarrier;

  public final TextView typeEntry;

  public final ImageView typeImageView;

  public final ConstraintLayout typeInner;

  public final ConstraintLayout typeInner1;

  public final EditText typeInputInner;

  public final TextView typeName;

  public final ConstraintLayout typeOuter;

  public final EditText typeOuterInput;

  public final ConstraintLayout typeOuterOuter;

  public final EditText typeOuterOuterInput;

  public final ConstraintLayout usernameCard;

  public final EditText usernameEmail;

  public final TextView website;

  public final ScrollView window;

  public final ConstraintLayout window1;

  public final EditText window1TextInput;

  /**
   * Arguments are positional, and many share a type: 16 ConstraintLayout, 11 EditText and 10
   * TextView children. Swapping two of the same type still compiles and silently binds the wrong
   * view, so keep this order matching the call at the end of bind.
   */
  private FormScreenBinding(ConstraintLayout rootView,
      ConstraintLayout account9, EditText account9EditText,
      ConstraintLayout accountAlt8, EditText accountAlt8EditText,
      ImageView avatarView, TextView bankView, ConstraintLayout barcodeCard,
      ConstraintLayout bottom, TextView cbuCbView,
      SwitchMaterial countSwitch, TextView entry,
      ConstraintLayout optionsBankAccount, EditText optionsCbu,
      TextView resultNumber, AutofitTextView resultTextView,
      TextView resultsTextView, ConstraintLayout row1,
      EditText row1Email, ConstraintLayout row2, EditText row2EditText,
      TextView status, ConstraintLayout timeCard, TextView timeText,
      ConstraintLayout transactionCard, ConstraintLayout typeBox,
      EditText typeCbu, Barrier typeCustomBarrier, TextView typeEntry,
      ImageView typeImageView, ConstraintLayout typeInner,
      ConstraintLayout typeInner1, EditText typeInputInner,
      TextView typeName, ConstraintLayout typeOuter, EditText typeOuterInput,
      ConstraintLayout typeOuterOuter, EditText typeOuterOuterInput,
      ConstraintLayout usernameCard, EditText usernameEmail,
      TextView website, ScrollView window, ConstraintLayout window1,
      EditText window1TextInput) {
    this.rootView = rootView;
    this.account9 = account9;
    this.account9EditText = account9EditText;
    this.accountAlt8 = accountAlt8;
    this.accountAlt8EditText = accountAlt8EditText;
    this.avatarView = avatarView;
    this.bankView = bankView;
    this.barcodeCard = barcodeCard;
    this.bottom = bottom;
    this.cbuCbView = cbuCbView;
    this.countSwitch = countSwitch;
    this.entry = entry;
    this.optionsBankAccount = optionsBankAccount;
    this.optionsCbu = optionsCbu;
    this.resultNumber = resultNumber;
    this.resultTextView = resultTextView;
    this.resultsTextView = resultsTextView;
    this.row1 = row1;
    this.row1Email = row1Email;
    this.row2 = row2;
    this.row2EditText = row2EditText;
    this.status = status;
    this.timeCard = timeCard;
    this.timeText = timeText;
    this.transactionCard = transactionCard;
    this.typeBox = typeBox;
    this.typeCbu = typeCbu;
    this.typeCustomBarrier = typeCustomBarrier;
    this.typeEntry = typeEntry;
    this.typeImageView = typeImageView;
    this.typeInner = typeInner;
    this.typeInner1 = typeInner1;
    this.typeInputInner = typeInputInner;
    this.typeName = typeName;
    this.typeOuter = typeOuter;
    this.typeOuterInput = typeOuterInput;
    this.typeOuterOuter = typeOuterOuter;
    this.typeOuterOuterInput = typeOuterOuterInput;
    this.usernameCard = usernameCard;
    this.usernameEmail = usernameEmail;
    this.website = website;
    this.window = window;
    this.window1 = window1;
    this.window1TextInput = window1TextInput;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Never attaches: a null parent and false are passed on.
   */
  public static FormScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView below so the inflater call is the same either way. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(2131558428, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.account9;
      // Each cast throws ClassCastException if the view found has another class. Only a null
      // result leads to the missing-ID error below.
      ConstraintLayout account9 = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (account9 == null) {
        break missingId;
      }

      id = R.id.account9_editText;
      EditText account9EditText = (EditText) A0.a_2.a(rootView, id);
      if (account9EditText == null) {
        break missingId;
      }

      id = R.id.account_alt8;
      ConstraintLayout accountAlt8 = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (accountAlt8 == null) {
        break missingId;
      }

      id = R.id.account_alt8_editText;
      EditText accountAlt8EditText = (EditText) A0.a_2.a(rootView, id);
      if (accountAlt8EditText == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = (ImageView) A0.a_2.a(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bankView;
      TextView bankView = (TextView) A0.a_2.a(rootView, id);
      if (bankView == null) {
        break missingId;
      }

      id = R.id.barcode_card;
      ConstraintLayout barcodeCard = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (barcodeCard == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cbu_cb_view;
      TextView cbuCbView = (TextView) A0.a_2.a(rootView, id);
      if (cbuCbView == null) {
        break missingId;
      }

      id = R.id.count_switch;
      SwitchMaterial countSwitch = (SwitchMaterial) A0.a_2.a(rootView, id);
      if (countSwitch == null) {
        break missingId;
      }

      id = R.id.entry;
      TextView entry = (TextView) A0.a_2.a(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.options_bank_account;
      ConstraintLayout optionsBankAccount = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (optionsBankAccount == null) {
        break missingId;
      }

      id = R.id.options_cbu;
      EditText optionsCbu = (EditText) A0.a_2.a(rootView, id);
      if (optionsCbu == null) {
        break missingId;
      }

      id = R.id.result_number;
      TextView resultNumber = (TextView) A0.a_2.a(rootView, id);
      if (resultNumber == null) {
        break missingId;
      }

      id = R.id.result_textView;
      AutofitTextView resultTextView = (AutofitTextView) A0.a_2.a(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.results_textView;
      TextView resultsTextView = (TextView) A0.a_2.a(rootView, id);
      if (resultsTextView == null) {
        break missingId;
      }

      id = R.id.row1;
      ConstraintLayout row1 = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row1_Email;
      EditText row1Email = (EditText) A0.a_2.a(rootView, id);
      if (row1Email == null) {
        break missingId;
      }

      id = R.id.row2;
      ConstraintLayout row2 = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row2_editText;
      EditText row2EditText = (EditText) A0.a_2.a(rootView, id);
      if (row2EditText == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) A0.a_2.a(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time_card;
      ConstraintLayout timeCard = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) A0.a_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.transaction_card;
      ConstraintLayout transactionCard = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (transactionCard == null) {
        break missingId;
      }

      id = R.id.type_box;
      ConstraintLayout typeBox = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (typeBox == null) {
        break missingId;
      }

      id = R.id.type_cbu;
      EditText typeCbu = (EditText) A0.a_2.a(rootView, id);
      if (typeCbu == null) {
        break missingId;
      }

      id = R.id.type_custom_barrier;
      Barrier typeCustomBarrier = (Barrier) A0.a_2.a(rootView, id);
      if (typeCustomBarrier == null) {
        break missingId;
      }

      id = R.id.type_entry;
      TextView typeEntry = (TextView) A0.a_2.a(rootView, id);
      if (typeEntry == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView typeImageView = (ImageView) A0.a_2.a(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      id = R.id.type_inner;
      ConstraintLayout typeInner = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (typeInner == null) {
        break missingId;
      }

      // type_inner and type_inner_1 are separate IDs, and both must be present.
      id = R.id.type_inner_1;
      ConstraintLayout typeInner1 = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (typeInner1 == null) {
        break missingId;
      }

      id = R.id.type_inputInner;
      EditText typeInputInner = (EditText) A0.a_2.a(rootView, id);
      if (typeInputInner == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = (TextView) A0.a_2.a(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.type_outer;
      ConstraintLayout typeOuter = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (typeOuter == null) {
        break missingId;
      }

      id = R.id.type_outerInput;
      EditText typeOuterInput = (EditText) A0.a_2.a(rootView, id);
      if (typeOuterInput == null) {
        break missingId;
      }

      id = R.id.type_outer_outer;
      ConstraintLayout typeOuterOuter = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (typeOuterOuter == null) {
        break missingId;
      }

      id = R.id.type_outerOuterInput;
      EditText typeOuterOuterInput = (EditText) A0.a_2.a(rootView, id);
      if (typeOuterOuterInput == null) {
        break missingId;
      }

      id = R.id.username_card;
      ConstraintLayout usernameCard = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (usernameCard == null) {
        break missingId;
      }

      id = R.id.username_email;
      EditText usernameEmail = (EditText) A0.a_2.a(rootView, id);
      if (usernameEmail == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = (TextView) A0.a_2.a(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.window;
      ScrollView window = (ScrollView) A0.a_2.a(rootView, id);
      if (window == null) {
        break missingId;
      }

      id = R.id.window1;
      ConstraintLayout window1 = (ConstraintLayout) A0.a_2.a(rootView, id);
      if (window1 == null) {
        break missingId;
      }

      id = R.id.window1_textInput;
      EditText window1TextInput = (EditText) A0.a_2.a(rootView, id);
      if (window1TextInput == null) {
        break missingId;
      }

      // The root cast runs only after all 43 children were found. It throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new FormScreenBinding((ConstraintLayout) rootView, account9, account9EditText,
          accountAlt8, accountAlt8EditText, avatarView, bankView, barcodeCard, bottom, cbuCbView,
          countSwitch, entry, optionsBankAccount, optionsCbu, resultNumber, resultTextView,
          resultsTextView, row1, row1Email, row2, row2EditText, status, timeCard, timeText,
          transactionCard, typeBox, typeCbu, typeCustomBarrier, typeEntry, typeImageView,
          typeInner, typeInner1, typeInputInner, typeName, typeOuter, typeOuterInput, typeOuterOuter,
          typeOuterOuterInput, usernameCard, usernameEmail, website, window, window1,
          window1TextInput);
    }
    // getResourceName turns the failed id into its resource name for the message. It throws
    // Resources.NotFoundException if the id is absent from these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown, never returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
