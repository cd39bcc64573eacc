/*
 * Runs an Android form screen that creates a new customer or edits a stored one, then saves it
 * through the Customer model. onCreate inflates the form and hands off to initViews, which wires
 * every listener before loadCustomer fills the form, so the text watchers are live while
 * loadCustomer calls setText. newCustomer is the one shared object: text watchers, the gender
 * dialog, the birthday picker, the notify switch and the location picker result all write into it,
 * and saveCustomer validates the form and then inserts or updates it. clonedCustomer is a snapshot
 * taken at the end of loading, and Back compares against it to decide whether to ask before
 * discarding changes.
 */
package com.prirevo.froosha.customer.add_and_edit;

import app.util.AppHelper;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import app.util.DigitConverter;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.prirevo.froosha.app.BaseAct;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.dialog.InputBottomSheetDialog;

import kotlin.text.Regex;

import app.datepicker.DatePickerDialog;

import app.contacts.ContactDetails;
import app.contacts.Customer;

import app.binding.FormScreenBinding;

import app.date.DateFormatter;
import app.date.DateValue;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import app.text.StringResolver;

import kotlin.collections.CollectionsKt;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The screen's state lives in the fields below, and every listener reaches them through
 * AECustomerAct.this, so any handler may run in any order after initViews.
 */
public final class AECustomerAct extends BaseAct {
   /**
    * Set once in onCreate before anything reads it; each later read throws
    * UninitializedPropertyAccessException through Intrinsics if it is still null.
    */
   private FormScreenBinding binding;
   /**
    * The customer being edited, assigned in loadCustomer and then changed in place by every
    * handler; saveCustomer inserts it when its id is 0 and updates it otherwise.
    */
   private Customer newCustomer;
   /**
    * Copy of newCustomer taken once loading ends; only confirmDiscardChanges reads it, comparing
    * it with newCustomer through Customer's equals.
    */
   private Customer clonedCustomer;
   /**
    * Holds the picker opened by the most recent tap on phoneRow, so the date callback can dismiss
    * that same dialog after a date is picked.
    */
   private DatePickerDialog datePickerBottomSheet;
   /**
    * Shared by loadCustomer and the birthday callback so that a stored birthday and a newly picked
    * one are shown in the same pattern.
    */
   private final DateFormatter dateFormat = new DateFormatter("Y/m/d");
   /**
    * Registered as a field initializer because AndroidX requires registerForActivityResult to be
    * called before the activity is started; the launcher itself is only launched from the
    * footerRow click.
    */
   private final ActivityResultLauncher<Intent> locationPickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      Intrinsics.checkNotNullParameter(result, "result");
      // -1 is Activity.RESULT_OK, so a cancelled picker, or one that returns no data Intent,
      // leaves the stored location unchanged.
      if (result.getResultCode() == -1) {
         Intent data = result.getData();
         if (data != null) {
            // A missing extra defaults to 0.0, so a result without Lat and Lng still stores
            // "0.0,0.0" rather than clearing the location.
            double lat = data.getDoubleExtra("Lat", 0.0D);
            double lng = data.getDoubleExtra("Lng", 0.0D);
            Customer customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            // Stored as "lat,lng" built with Java double-to-string conversion; for example lat
            // 35.7 and lng 51.4 become "35.7,51.4", the same string later shown in summaryText and
            // passed back to the picker.
            customer.setLocation(lat + "," + lng);
            // Refreshes the location text and toggles the empty label and the clear icon to match
            // the new value.
            this.updateLocationViews();
         }
      }
   });

   /**
    * Picks the customer to edit, fills every form view from it and takes the discard snapshot; it
    * must run after bindClickListeners, because its setText calls pass through the text watchers.
    */
   private final void loadCustomer() {
      // The -1 default is only used when the extra has another type, because hasExtra was checked
      // first; findById decides what a missing id returns.
      if (this.getIntent().hasExtra("Customer_ID")) {
         this.newCustomer = Customer.CustomerRepository.findById(this.getIntent().getIntExtra("Customer_ID", -1));
      }

      // Reached when there was no Customer_ID extra or the lookup gave null; in both cases a fresh
      // Customer is built, so its id stays at whatever Customer's constructor sets.
      if (this.newCustomer == null) {
         this.newCustomer = new Customer();
         // A contact passed in prefills the new customer; a Customer_ID that loads a stored
         // customer skips this block entirely.
         if (this.getIntent().hasExtra("Contact")) {
            ContactDetails contact = (ContactDetails) this.getIntent().getParcelableExtra("Contact");
            // An empty contact name skips the whole name and last-name step, but the phones, email
            // and address below are still copied.
            if (contact != null && contact.getName().length() > 0) {
               // Splits on single spaces and counts the parts; more than one part means the name
               // holds at least one space, for example "Sam Lee" gives 2 parts.
               if (((Collection) (new Regex(" ")).split(contact.getName(), 0)).toArray(new String[0]).length > 1) {
                  Customer firstNameTarget = this.newCustomer;
                  if (firstNameTarget == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     firstNameTarget = null;
                  }

                  // The first part becomes the name, so for "Sam Lee Jr" the name is "Sam".
                  firstNameTarget.setName(((String[]) ((Collection) (new Regex(" ")).split(contact.getName(), 0)).toArray(new String[0]))[0]);
                  Customer lastNameTarget = this.newCustomer;
                  if (lastNameTarget == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     lastNameTarget = null;
                  }

                  // Only the second part becomes the last name; for "Sam Lee Jr" that is "Lee",
                  // and "Jr" is not stored anywhere.
                  lastNameTarget.setLastName(((String[]) ((Collection) (new Regex(" ")).split(contact.getName(), 0)).toArray(new String[0]))[1]);
               } else {
                  // A one-word name is stored whole, and the last name, if any, is taken from the
                  // contact's label instead.
                  Customer nameTarget = this.newCustomer;
                  if (nameTarget == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     nameTarget = null;
                  }

                  nameTarget.setName(contact.getName());
                  // An empty label leaves the last name at Customer's default.
                  if (contact.getLabel().length() > 0) {
                     Customer lastNameTarget = this.newCustomer;
                     if (lastNameTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                        lastNameTarget = null;
                     }

                     // trims characters up to and including the space from both ends
                     CharSequence label = contact.getLabel();
                     int startIndex = 0;
                     int endIndex = label.length() - 1;
                     boolean startFound = false;

                     // Walks startIndex forward past leading characters and then endIndex back
                     // past trailing ones; for the label "  Work " startIndex stops at 2 and
                     // endIndex at 5, leaving "Work".
                     while (startIndex <= endIndex) {
                        // Any character whose code is 32 or below counts as blank, so tabs and
                        // newlines are removed as well as spaces; startFound decides which end is
                        // being tested.
                        boolean isBlank = Intrinsics.compare(label.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
                        if (!startFound) {
                           if (!isBlank) {
                              startFound = true;
                           } else {
                              ++startIndex;
                           }
                        } else {
                           if (!isBlank) {
                              break;
                           }

                           --endIndex;
                        }
                     }

                     // endIndex is inclusive, hence the +1; an all-blank label ends with
                     // startIndex past endIndex and gives an empty last name.
                     lastNameTarget.setLastName(label.subSequence(startIndex, endIndex + 1).toString());
                  }
               }
            }

            // Each phone from the contact is handed to Customer.addPhone in list order; how many
            // it keeps is up to addPhone.
            if (contact != null) {
               Iterator iterator = contact.getPhones().iterator();
               Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

               while (iterator.hasNext()) {
                  String phone = (String) iterator.next();
                  Customer phoneTarget = this.newCustomer;
                  if (phoneTarget == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     phoneTarget = null;
                  }

                  // A null entry in the contact's phone list throws here, before addPhone is
                  // reached.
                  Intrinsics.checkNotNull(phone);
                  phoneTarget.addPhone(phone);
               }
            }

            // Copied only when non-empty, so a contact without an email leaves Customer's default
            // email in place.
            if (contact != null && contact.getEmail().length() > 0) {
               Customer emailTarget = this.newCustomer;
               if (emailTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                  emailTarget = null;
               }

               emailTarget.setEmail(contact.getEmail());
            }

            // Same rule as the email: an empty formatted address is skipped.
            if (contact != null && contact.getFormattedAddress().length() > 0) {
               Customer addressTarget = this.newCustomer;
               if (addressTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                  addressTarget = null;
               }

               addressTarget.setAddress(contact.getFormattedAddress());
            }
         }
      }

      // From here on each view is filled from newCustomer; each setText on a watched EditText
      // fires its watcher, which writes the same string back into newCustomer.
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView nameView = formBinding.ActAECustomerNameEditText;
      Customer customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      // Because the name watcher is already registered, this call also runs setName with the text
      // the view now holds.
      nameView.setText(customer.getName());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView lastNameView = formBinding.ActAECustomerLastNameEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      lastNameView.setText(customer.getLastName());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView phone1View = formBinding.ActAECustomerPhoneNumber1EditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      phone1View.setText(customer.getPhone1());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView phone2View = formBinding.ActAECustomerPhoneNumber2EditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      phone2View.setText(customer.getPhone2());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView phone3View = formBinding.ActAECustomerPhoneNumber3EditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      phone3View.setText(customer.getPhone3());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView emailView = formBinding.ActAECustomerEmailEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      emailView.setText(customer.getEmail());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView addressView = formBinding.ActAECustomerAddressEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      addressView.setText(customer.getAddress());
      // The location has no text field of its own, so it is shown through updateLocationViews
      // rather than with setText here.
      this.updateLocationViews();
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView accountNumberView = formBinding.ActAECustomerAccountNumberEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      // Three bank fields map to the form as bankAccount1 to AccountNumber, bankAccount2 to
      // CardNumber and bankAccount3 to ShabaNumber; saveCustomer and the watchers use the same
      // mapping.
      accountNumberView.setText(customer.getBankAccount1());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView cardNumberView = formBinding.ActAECustomerCardNumberEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      cardNumberView.setText(customer.getBankAccount2());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView shabaNumberView = formBinding.ActAECustomerShabaNumberEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      shabaNumberView.setText(customer.getBankAccount3());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // dateText shows the gender label; the gender dialog writes to this same view when a choice
      // is made.
      TextView genderView = formBinding.dateText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      String genderText;
      // Gender 1 and 2 each get their own string; any other value, including an unset one, falls
      // to the default.
      switch(customer.getGender()) {
      case 1:
         genderText = this.getResources().getString(2131820639);
         break;
      case 2:
         genderText = this.getResources().getString(2131820638);
         break;
      default:
         // The same fallback string is used below for a birthday of 0, so both fields read the
         // same way when unset.
         genderText = this.getResources().getString(2131820850);
      }

      genderView.setText(genderText);
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView economicCodeView = formBinding.ActAECustomerEconomicCodeEditText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      economicCodeView.setText(customer.getNationalId());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // hintText shows the birthday; the date picker callback writes to the same view.
      TextView birthdayView = formBinding.hintText;
      DigitConverter.Companion converter = DigitConverter.companion;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      String birthdayText;
      // A birthday of 0 means none is set; any other value is wrapped in a DateValue and formatted
      // with dateFormat.
      if (customer.getBirthday() != 0L) {
         DateFormatter formatter = this.dateFormat;
         customer = this.newCustomer;
         if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
            customer = null;
         }

         Long birthday = customer.getBirthday();
         birthdayText = formatter.format(new DateValue(birthday));
      } else {
         birthdayText = this.getResources().getString(2131820850);
      }

      // The text goes through DigitConverter's latinToPersianDigits whether it is a formatted date
      // or the fallback string.
      birthdayView.setText(converter.latinToPersianDigits(birthdayText));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // setChecked runs before the listener below is attached, so this initial state is not fed
      // back through the listener.
      CompoundButton notifySwitch = formBinding.notifySwitch;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      notifySwitch.setChecked(customer.isBirthdayHasNotif());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Each toggle writes to newCustomer at once, so a change made on the switch alone still
      // makes Back ask for confirmation.
      formBinding.notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Intrinsics.checkNotNullParameter(buttonView, "buttonView");
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setBirthdayHasNotif(isChecked);
         }
      });
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      // Taken last, after every setText has echoed through the watchers, so an untouched form
      // compares equal to newCustomer and Back closes without asking.
      this.clonedCustomer = customer.copy();
   }

   /**
    * Keeps three views in step with newCustomer's location: the text itself, the empty-state label
    * and the clear icon, with exactly one of the last two visible at any time.
    */
   private final void updateLocationViews() {
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView locationView = formBinding.summaryText;
      Customer customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      locationView.setText(customer.getLocation());
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      View emptyLocationView = formBinding.footerText;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      // Only an exactly empty string counts as having no location; a location of "0.0,0.0" counts
      // as set.
      boolean hasNoLocation = Intrinsics.areEqual(customer.getLocation(), "");
      emptyLocationView.setVisibility(hasNoLocation ? View.VISIBLE : View.GONE);
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      ImageView clearLocationIcon = formBinding.footerIcon;
      customer = this.newCustomer;
      if (customer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         customer = null;
      }

      // 0 and 8 are View.VISIBLE and View.GONE, the reverse of the empty label's rule above.
      clearLocationIcon.setVisibility(!Intrinsics.areEqual(customer.getLocation(), "") ? 0 : 8);
   }

   /**
    * Handles every Back, from the system button or from avatarImage; an unchanged form closes at
    * once, and a changed one shows a one-item confirmation sheet.
    */
   private final void confirmDiscardChanges() {
      Customer current = this.newCustomer;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
         current = null;
      }

      Customer original = this.clonedCustomer;
      if (original == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clonedCustomer");
         original = null;
      }

      // Compares with Customer's equals through a null-safe call, so the result depends on which
      // fields that equals includes.
      if (Intrinsics.areEqual(current, original)) {
         // 0 is Activity.RESULT_CANCELED, so the caller sees a cancel whether or not anything was
         // typed.
         this.setResult(0);
         this.finish();
      } else {
         // The sheet has one item; picking it cancels and finishes, and closing the sheet any
         // other way leaves the form open with its edits.
         ArrayList<X_BottomSheetTextView> items = new ArrayList<>();
         final InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, null);
         // The "Yes" item's handler calls setResult(0) and finish just like the unchanged path, so
         // a confirmed discard looks the same to the caller.
         items.add(new X_BottomSheetTextView(this, this.getResources().getString(2131821976), new OnClickListener() {
            @Override
            public final void onClick(View it) {
               AECustomerAct.this.setResult(0);
               AECustomerAct.this.finish();
            }
         }, (String) null, false, "Yes", 15.0F, 2131099680));
         // Input and footer are hidden and the message is shown, so the sheet shows only the
         // prompt string and the single item.
         dialog.setInputVisible(false);
         dialog.setFooterVisible(false);
         dialog.setMessageVisible(true);
         String message = this.getResources().getString(2131820775);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         dialog.setMessage(message);
         dialog.setItems(items);
         dialog.show();
      }
   }

   /**
    * Attaches every click handler and then the text watchers; initViews calls it before
    * loadCustomer, so none of these handlers reads newCustomer until later.
    */
   private final void bindClickListeners() {
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The clear icon empties the location and refreshes the views, which hides the icon and
      // shows the empty label again.
      formBinding.footerIcon.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setLocation("");
            AECustomerAct.this.updateLocationViews();
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // passwordRow opens a new gender sheet on each tap; the choice is applied inside the sheet's
      // item handlers.
      formBinding.passwordRow.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            AECustomerAct.this.createGenderDialog().show();
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // phoneRow opens the birthday picker, starting from the stored birthday, which is 0 when
      // none has been set.
      formBinding.phoneRow.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            // Read when the row is tapped, so reopening the picker starts from the last date
            // chosen in this session.
            long current = target.getBirthday();
            // Runs when a date is picked: it shows the date, stores it in milliseconds and
            // dismisses the picker; a new DatePickerDialog is built and stored on every tap,
            // replacing the previous one.
            Function1<DateValue, Unit> onDateSelected = pDate -> {
               Intrinsics.checkNotNullParameter(pDate, "pDate");
               FormScreenBinding screen = AECustomerAct.this.binding;
               if (screen == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  screen = null;
               }

               // Formatted with the same dateFormat and digit conversion that loadCustomer uses,
               // so a picked date looks like a loaded one.
               screen.hintText.setText(DigitConverter.companion.latinToPersianDigits(AECustomerAct.this.dateFormat.format(pDate)));
               Customer selected = AECustomerAct.this.newCustomer;
               if (selected == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                  selected = null;
               }

               // Stored as milliseconds from DateValue.toMillis, the same unit loadCustomer wraps
               // back into a DateValue.
               selected.setBirthday(pDate.toMillis());
               DatePickerDialog picker = AECustomerAct.this.datePickerBottomSheet;
               if (picker == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("datePickerBottomSheet");
                  picker = null;
               }

               // Dismisses through the field because this lambda is built before the dialog
               // exists, so it cannot capture the dialog directly.
               picker.dismiss();
               return Unit.INSTANCE;
            };
            (AECustomerAct.this.datePickerBottomSheet = new DatePickerDialog(AECustomerAct.this, 2, current, onDateSelected)).show();
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // footerRow opens CustomerLocationAct through the launcher, and the result is handled in
      // locationPickerLauncher.
      formBinding.footerRow.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            Intent intent = new Intent(AECustomerAct.this, CustomerLocationAct.class);
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            // The current location string, possibly empty, is passed under CustomerLocation so the
            // picker can start from it.
            intent.putExtra("CustomerLocation", target.getLocation());
            AECustomerAct.this.locationPickerLauncher.launch(intent);
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Routed through the back dispatcher rather than finish, so this button gets the same
      // discard check as the system Back.
      formBinding.avatarImage.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            AECustomerAct.this.getOnBackPressedDispatcher().onBackPressed();
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // helpText is the save control.
      formBinding.helpText.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            AECustomerAct.this.saveCustomer();
         }
      });
      // Attached last, and still before loadCustomer fills the fields.
      this.addTextWatchers();
   }

   /**
    * Validates the form, copies the text fields into newCustomer, then inserts or updates it; a
    * failed check or a non-unique customer shows a toast and keeps the screen open.
    */
   private final void saveCustomer() {
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Read straight from the views, so only the raw text counts; a single space is not "" and
      // passes the check below.
      String name = formBinding.ActAECustomerNameEditText.getText().toString();
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      String lastName = formBinding.ActAECustomerLastNameEditText.getText().toString();
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      String phone = formBinding.ActAECustomerPhoneNumber1EditText.getText().toString();
      // Needs a name or a last name; this is tested before the phone, so a form with no name and
      // no phone shows only the name message.
      if (!Intrinsics.areEqual(name, "") || !Intrinsics.areEqual(lastName, "")) {
         // The first phone field must also be non-empty; the second and third are optional.
         if (!Intrinsics.areEqual(phone, "")) {
            Customer customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            // Every text field is copied again from its view even though the watchers already keep
            // newCustomer in step, so newCustomer matches the screen at the moment of saving.
            customer.setName(name);
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            customer.setLastName(lastName);
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setPhone1(formBinding.ActAECustomerPhoneNumber1EditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setPhone2(formBinding.ActAECustomerPhoneNumber2EditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setPhone3(formBinding.ActAECustomerPhoneNumber3EditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setEmail(formBinding.ActAECustomerEmailEditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setAddress(formBinding.ActAECustomerAddressEditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setBankAccount1(formBinding.ActAECustomerAccountNumberEditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setBankAccount2(formBinding.ActAECustomerCardNumberEditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setBankAccount3(formBinding.ActAECustomerShabaNumberEditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            customer.setNationalId(formBinding.ActAECustomerEconomicCodeEditText.getText().toString());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            formBinding = this.binding;
            if (formBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               formBinding = null;
            }

            // The switch is read again here, matching what its listener already stored; gender,
            // birthday and location have no view to read, so the values already in newCustomer are
            // kept.
            customer.setBirthdayHasNotif(formBinding.notifySwitch.isChecked());
            customer = this.newCustomer;
            if (customer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               customer = null;
            }

            // An id of 0 marks a customer not yet stored, so it is inserted; any other id updates
            // the existing row.
            if (customer.getId() == 0) {
               customer = this.newCustomer;
               if (customer == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                  customer = null;
               }

               // isUnique is checked before both insert and update, and both failures show the
               // same message.
               if (customer.isUnique()) {
                  customer = this.newCustomer;
                  if (customer == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     customer = null;
                  }

                  // Only reached when isUnique is true; insert is called once and the success
                  // toast follows it.
                  customer.insert();
                  AppHelper.Helpers messages = AppHelper.helper;
                  StringResolver resolver = StringResolver.resolver;
                  String message = this.getString(2131820643);
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  messages.showToast(this, resolver.resolve(message), AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
                  // The insert path finishes without calling setResult, so the caller gets the
                  // default result, unlike the update path below.
                  this.finish();
               } else {
                  // A duplicate leaves the form open with the entered values, so the user can
                  // correct them and save again.
                  AppHelper.Helpers messages = AppHelper.helper;
                  StringResolver resolver = StringResolver.resolver;
                  String message = this.getString(2131820640);
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  messages.showToast(this, resolver.resolve(message), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
               }
            } else {
               customer = this.newCustomer;
               if (customer == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                  customer = null;
               }

               // An existing customer goes through the same uniqueness check before being updated.
               if (customer.isUnique()) {
                  customer = this.newCustomer;
                  if (customer == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     customer = null;
                  }

                  // Only the named columns are written, including location, gender, birthday and
                  // the notify flag, which come from newCustomer rather than from text fields.
                  customer.update(new String[]{"cusName", "cusLastName", "cusPhone1", "cusPhone2", "cusPhone3", "cusEmail", "cusAddress", "cusLocation", "cusBankAccount1", "cusBankAccount2", "cusBankAccount3", "cusGender", "cusNationalID", "cusBirthday", "cusBirthdayHasNotif"});
                  AppHelper.Helpers messages = AppHelper.helper;
                  StringResolver resolver = StringResolver.resolver;
                  String message = this.getString(2131820634);
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  messages.showToast(this, resolver.resolve(message), AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
                  Intent resultIntent = new Intent();
                  customer = this.newCustomer;
                  if (customer == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
                     customer = null;
                  }

                  // The edited customer's id goes back to the caller under the same Customer_ID
                  // key this screen reads when it starts.
                  resultIntent.putExtra("Customer_ID", customer.getId());
                  // -1 is Activity.RESULT_OK, sent only after a successful update.
                  this.setResult(-1, resultIntent);
                  this.finish();
               } else {
                  AppHelper.Helpers messages = AppHelper.helper;
                  StringResolver resolver = StringResolver.resolver;
                  String message = this.getString(2131820640);
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  messages.showToast(this, resolver.resolve(message), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
               }
            }
         } else {
            // Shown when a name is present but the first phone is empty; unlike the save toasts,
            // this message is not passed through StringResolver.
            AppHelper.Helpers messages = AppHelper.helper;
            String message = this.getString(2131820645);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            messages.showToast(this, message, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
         }
      } else {
         // Shown when both name and last name are empty, whatever the phone holds.
         AppHelper.Helpers messages = AppHelper.helper;
         String message = this.getString(2131820644);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         messages.showToast(this, message, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
      }

   }

   /**
    * Builds a fresh two-item sheet, one item for gender 1 and one for gender 2; each item updates
    * the gender label and newCustomer and then closes the sheet it belongs to.
    */
   private final InputBottomSheetDialog createGenderDialog() {
      // The array is sized for exactly two options; adding a gender means enlarging it and adding
      // a matching case to the switch in loadCustomer.
      X_BottomSheetTextView[] items = new X_BottomSheetTextView[2];
      final InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, null);
      items[0] = new X_BottomSheetTextView(this, this.getResources().getString(2131820639), new OnClickListener() {
         @Override
         public final void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            FormScreenBinding screen = AECustomerAct.this.binding;
            if (screen == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               screen = null;
            }

            // The label comes from the tapped view's tag, not from a string looked up here, so the
            // tag must be set on that view or toString throws.
            screen.dateText.setText(v.getTag().toString());
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            // Gender is stored as a plain int, which must match the cases loadCustomer uses to
            // choose the label.
            target.setGender(1);
            dialog.dismiss();
         }
      }, (String) null, false, this.getResources().getString(2131820639), 15.0F, 2131099690);
      items[1] = new X_BottomSheetTextView(this, this.getResources().getString(2131820638), new OnClickListener() {
         @Override
         public final void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            FormScreenBinding screen = AECustomerAct.this.binding;
            if (screen == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               screen = null;
            }

            screen.dateText.setText(v.getTag().toString());
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            // Same steps as the first item, storing 2 instead of 1.
            target.setGender(2);
            dialog.dismiss();
         }
      }, (String) null, false, this.getResources().getString(2131820638), 15.0F, 2131099690);
      // Unlike the discard sheet, this one shows a title and no message.
      dialog.setFooterVisible(false);
      dialog.setMessageVisible(false);
      StringResolver resolver = StringResolver.resolver;
      String title = this.getResources().getString(2131820637);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      dialog.setTitle(resolver.resolve(title));
      // arrayListOf copies both entries into a new list in array order, so the first option is
      // listed first.
      dialog.setItems(CollectionsKt.arrayListOf(items));
      return dialog;
   }

   /**
    * Adds one watcher per text field, each writing the field's full text into the matching
    * newCustomer setter after every edit, which keeps newCustomer current for the Back comparison.
    */
   private final void addTextWatchers() {
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The name watcher sets the name on every change, including the setText calls made by
      // loadCustomer.
      TextView input = formBinding.ActAECustomerNameEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerNameEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            // String.valueOf turns a null Editable into the string "null"; for a normal edit it
            // yields the field's text.
            target.setName(String.valueOf(s));
         }

         // Only afterTextChanged is used; the other two TextWatcher callbacks are required by the
         // interface and left empty.
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerLastNameEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerLastNameEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setLastName(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The first phone watcher feeds the same field saveCustomer requires to be non-empty.
      input = formBinding.ActAECustomerPhoneNumber1EditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerPhoneNumber1EditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setPhone1(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerPhoneNumber2EditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerPhoneNumber2EditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setPhone2(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerPhoneNumber3EditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerPhoneNumber3EditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setPhone3(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerEmailEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerEmailEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setEmail(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerAddressEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerAddressEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setAddress(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Bank fields follow the mapping used in loadCustomer: the account number field feeds
      // bankAccount1.
      input = formBinding.ActAECustomerAccountNumberEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerAccountNumberEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setBankAccount1(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerCardNumberEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerCardNumberEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setBankAccount2(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      input = formBinding.ActAECustomerShabaNumberEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerShabaNumberEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setBankAccount3(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // The economic code field feeds nationalId, the same pairing that loadCustomer and
      // saveCustomer use.
      input = formBinding.ActAECustomerEconomicCodeEditText;
      Intrinsics.checkNotNullExpressionValue(input, "ActAECustomerEconomicCodeEditText");
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            Customer target = AECustomerAct.this.newCustomer;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("newCustomer");
               target = null;
            }

            target.setNationalId(String.valueOf(s));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
   }

   /**
    * Sets the title and the count label; the title depends only on whether a Customer_ID extra was
    * passed, not on whether a stored customer was found.
    */
   @Override
   public void refreshState() {
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      TextView titleView = formBinding.footerLabel;
      StringResolver resolver = StringResolver.resolver;
      // A Customer_ID extra picks the first string and its absence picks the second, so a lookup
      // that falls back to a new Customer still shows the first title.
      String title = this.getResources().getString(this.getIntent().hasExtra("Customer_ID") ? 2131820614 : 2131820615);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      titleView.setText(resolver.resolve(title));
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // countText always gets the same string, passed through the same StringResolver as the
      // title.
      TextView countView = formBinding.countText;
      String countLabel = this.getResources().getString(2131820626);
      Intrinsics.checkNotNullExpressionValue(countLabel, "getString(...)");
      countView.setText(resolver.resolve(countLabel));
   }

   /**
    * Sets up the screen in a fixed order: inflate and show the layout, take over Back, then wire
    * and fill the views.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // binding must be assigned before initViews, since every later method reads it through the
      // null guard.
      FormScreenBinding inflated = FormScreenBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      this.setContentView(inflated.getRoot());
      // The callback is registered enabled and tied to this activity's lifecycle, so every Back
      // goes to confirmDiscardChanges instead of closing directly.
      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            AECustomerAct.this.confirmDiscardChanges();
         }
      });
      // Runs after the back callback is in place, so Back during or right after loading already
      // uses the discard check.
      this.initViews();
   }

   /**
    * Keep this order: listeners and watchers come first so that loadCustomer's setText calls pass
    * through the watchers before the snapshot is taken.
    */
   public final void initViews() {
      this.bindClickListeners();
      FormScreenBinding formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Adds the overscroll effect from OverScrollDecoratorHelper to the scroll container; it has
      // no effect on the form data.
      OverScrollDecoratorHelper.setUpOverScroll(formBinding.scrollArea);
      // Fills the form and sets both newCustomer and clonedCustomer; until this runs, any handler
      // that reads newCustomer would throw.
      this.loadCustomer();
      formBinding = this.binding;
      if (formBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         formBinding = null;
      }

      // Focus goes to the name field once the form is filled, so typing starts there.
      formBinding.ActAECustomerNameEditText.requestFocus();
   }
}
