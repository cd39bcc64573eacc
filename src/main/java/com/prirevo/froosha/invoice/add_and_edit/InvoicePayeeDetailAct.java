/*
 * Lets the user choose a customer as the invoice payee, enter a nickname, and return both to the
 * caller. onCreate inflates the form, installs a back handler that finishes with a cancelled
 * result, fills the title and nickname field from the starting intent, and wires the click
 * handlers. Tapping the middle area opens a customer list through the registered launcher, and the
 * list's result replaces the chosen customer and the title. Saving succeeds only while a non-zero
 * customer id is held: it returns that id and the typed nickname as an OK result, and otherwise it
 * shows a failure toast.
 */
package com.prirevo.froosha.invoice.add_and_edit;

import app.binding.InputFormBinding;
import app.contacts.Customer;
import app.util.AppHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.text.StringResolver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.app.BaseAct;

public final class InvoicePayeeDetailAct extends BaseAct {
   /**
    * 0 means no customer is chosen, and onSave relies on this; getIntExtra returns 0 when the id
    * extra is absent.
    */
   private int customerId;
   private Customer customer;
   private InputFormBinding binding;
   /**
    * Starts empty, then takes the nickname from the intent, and later from the text field when
    * picking or saving.
    */
   private String nickName = "";
   /**
    * Registered in the constructor because AndroidX requires result launchers to be registered
    * before the activity is started; results arrive in onPickerResult.
    */
   private final ActivityResultLauncher<Intent> pickerLauncher;

   public InvoicePayeeDetailAct() {
      this.pickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPickerResult(this, result));
   }

   private final void populateFromIntent() {
      boolean hasCustomerId = this.getIntent().hasExtra("Customer_ID");
      InputFormBinding viewBinding = null;
      if (hasCustomerId) {
         // If an id is present but matches no customer, customer stays null and the check below
         // throws.
         int id = this.customerId = this.getIntent().getIntExtra("Customer_ID", 0);
         Customer found = Customer.Companion.getById(id);
         this.customer = found;
         if (found == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customer");
            found = null;
         }

         String name = found.getName();
         Customer current = this.customer;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customer");
            current = null;
         }

         // The title joins first and last name with one space, so "Ana" and "Lee" give "Ana Lee".
         String fullName = name + " " + current.getLastName();
         InputFormBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.titleText.setText(fullName);
      } else {
         InputFormBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         // Without an id, the title shows a fixed string resource.
         currentBinding.titleText.setText(this.getResources().getString(2131820850));
      }

      if (this.getIntent().hasExtra("Customer_NickName")) {
         String nickNameExtra = this.getIntent().getStringExtra("Customer_NickName");
         // Throws if the nickname extra is present but holds null.
         Intrinsics.checkNotNull(nickNameExtra);
         this.nickName = nickNameExtra;
         InputFormBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         } else {
            viewBinding = currentBinding;
         }

         viewBinding.messageInput.setText(this.nickName);
      } else {
         InputFormBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         } else {
            viewBinding = currentBinding;
         }

         // If no nickname extra is passed, nickName stays empty and the field is blank.
         viewBinding.messageInput.setText("");
      }
   }

   private final void setupClicks() {
      InputFormBinding currentBinding = this.binding;
      InputFormBinding lastBinding = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      InvoicePayeeDetailAct act = this;
      // The middle area picks a customer, countText saves, and logoImage goes back.
      currentBinding.middleLayout.setOnClickListener(view -> onPickCustomer(act, view));
      InputFormBinding saveBinding = this.binding;
      if (saveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         saveBinding = null;
      }

      saveBinding.countText.setOnClickListener(view -> onSave(act, view));
      InputFormBinding backBinding = this.binding;
      if (backBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         lastBinding = backBinding;
      }

      // The logo goes through the back dispatcher, so it ends in onBackCallback, the same path as
      // the system back action.
      lastBinding.logoImage.setOnClickListener(view -> onBack(act, view));
   }

   private static final void onPickCustomer(InvoicePayeeDetailAct act, View view) {
      ActivityResultLauncher<Intent> launcher = act.pickerLauncher;
      Intent intent = new Intent(act, ListAct.class);
      intent.putExtra("Type", 1);
      // Passes Type 1 to the list screen, and onPickerResult handles the answer.
      launcher.launch(intent);
   }

   private static final void onSave(InvoicePayeeDetailAct act, View view) {
      if (act.customerId != 0) {
         InputFormBinding currentBinding = act.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         // Reads the nickname at save time, so edits made after picking are the ones returned.
         act.nickName = currentBinding.messageInput.getText().toString();
         Intent result = new Intent();
         result.putExtra("Customer_ID", act.customerId);
         result.putExtra("Customer_NickName", act.nickName);
         // -1 is Activity.RESULT_OK; the caller gets the id and the nickname in the result intent.
         act.setResult(-1, result);
         act.finish();
      } else {
         AppHelper.Helpers helpers = AppHelper.helper;
         StringResolver resolver = StringResolver.INSTANCE;
         // No customer is selected yet, so a centered failure toast is shown and the screen stays
         // open.
         String message = act.getString(2131820741);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         helpers.showToast(act, resolver.resolve(message), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
      }
   }

   private static final void onBack(InvoicePayeeDetailAct act, View view) {
      act.getOnBackPressedDispatcher().onBackPressed();
   }

   private static final Unit onBackCallback(InvoicePayeeDetailAct act, OnBackPressedCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
      // 0 is Activity.RESULT_CANCELED, so backing out returns no payee.
      act.setResult(0);
      act.finish();
      return Unit.INSTANCE;
   }

   private static final void onPickerResult(InvoicePayeeDetailAct act, ActivityResult it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Only an OK result with data changes the selection; a cancelled pick keeps the previous
      // customer and title.
      if (it.getResultCode() == -1) {
         Intent data = it.getData();
         if (data != null) {
            // A missing id in the data gives 0, which is still looked up; if no customer matches,
            // the check below throws.
            int id = act.customerId = data.getIntExtra("Customer_ID", 0);
            Customer found = Customer.Companion.getById(id);
            act.customer = found;
            InputFormBinding viewBinding = null;
            if (found == null) {
               Intrinsics.throwUninitializedPropertyAccessException("customer");
               found = null;
            }

            String name = found.getName();
            Customer current = act.customer;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("customer");
               current = null;
            }

            String fullName = name + " " + current.getLastName();
            InputFormBinding currentBinding = act.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               currentBinding = null;
            }

            currentBinding.titleText.setText(fullName);
            InputFormBinding inputBinding = act.binding;
            if (inputBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
               viewBinding = inputBinding;
            }
            // The nickname typed before picking is kept.
            act.nickName = viewBinding.messageInput.getText().toString();
         }
      }
   }

   @Override
   public void refreshState() {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      InputFormBinding inflated = InputFormBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      this.setContentView(inflated.getRoot());
      // Registered with this activity as lifecycle owner, so the callback is active only while the
      // activity is at least started.
      OnBackPressedDispatcherKt.addCallback(this.getOnBackPressedDispatcher(), this, true, callback -> onBackCallback(this, callback));
      // Both calls below need the binding set above; populateFromIntent fills the fields before
      // setupClicks wires the handlers.
      this.populateFromIntent();
      this.setupClicks();
   }
}
