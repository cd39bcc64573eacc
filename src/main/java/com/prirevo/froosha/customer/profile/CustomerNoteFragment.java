/*
 * Edits a customer's note and saves it automatically once typing pauses. The factory stores the
 * customer id in the arguments, onAttach loads the customer from that id, and onCreateView fills
 * the note field before it attaches a text watcher. Each edit shows the indicator when the text
 * differs from the stored note, and it reschedules a save on the main thread for two seconds
 * later. The save writes the note back to the customer and hides the indicator two seconds after
 * that. The binding and the customer must both be set before any of this runs, or the accessors
 * throw.
 */
package com.prirevo.froosha.customer.profile;

import app.binding.FragmentCustomerNoteBinding;
import app.contacts.Customer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

public final class CustomerNoteFragment extends BaseFragment {
   /**
    * Holds the factory; the static method below delegates to it, so Java and Kotlin callers build
    * the fragment the same way.
    */
   public static final CustomerNoteFragment.Companion Companion = new CustomerNoteFragment.Companion((DefaultConstructorMarker)null);

   // Kotlin callers cannot reach the Companion field (the nested class of that name hides it).
   public static CustomerNoteFragment newInstance(int customerId) {
      return Companion.newInstance(customerId);
   }
   /**
    * Set in onCreateView; every read before then throws an uninitialized-property exception.
    */
   private FragmentCustomerNoteBinding binding;
   /**
    * Loaded in onAttach, which the fragment lifecycle runs before onCreateView. If the id matches
    * no customer, the field stays null and the first read throws.
    */
   private Customer customer;

   private final void hideIndicatorDelayed() {
      FragmentCustomerNoteBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      CustomerNoteFragment fragment = this;
      // The hide is posted on the indicator view itself, so it runs on the UI thread two seconds
      // after the save.
      currentBinding.indicator.postDelayed(() -> hideIndicator(fragment), 2000L);
   }

   private static final void hideIndicator(CustomerNoteFragment fragment) {
      FragmentCustomerNoteBinding currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // 8 is View.GONE, so the indicator also stops taking layout space.
      currentBinding.indicator.setVisibility(8);
   }

   private final void setupNoteWatcher() {
      FragmentCustomerNoteBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.noteText.addTextChangedListener(new TextWatcher() {
         // Uses a main-looper handler so the delayed save, and the view work that follows it, run
         // on the UI thread.
         private final Handler handler = new Handler(Looper.getMainLooper());
         // The save task posted most recently, kept so the next edit can cancel it; null until the
         // first edit.
         private Runnable pendingSave;

         // Stores the note if the snapshot still differs from the saved one, then hides the indicator
         private static final void saveNote(String text, CustomerNoteFragment fragment, Editable editable) {
            Customer current = fragment.customer;
            Customer target = null;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("customer");
               current = null;
            }

            // The text is the snapshot from the edit that posted this task, and the value stored
            // is the live editable. Each edit cancels the save still pending, so typing "a" then
            // "ab" within two seconds runs only the second task, which stores "ab".
            if (!Intrinsics.areEqual(text, current.getNote())) {
               Customer noteOwner = fragment.customer;
               if (noteOwner == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("customer");
                  noteOwner = null;
               }

               noteOwner.setNote(String.valueOf(editable));
               Customer updated = fragment.customer;
               if (updated == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("customer");
               } else {
                  target = updated;
               }

               // Calls update with the single field name "cusNote" after setNote has changed that
               // field on the same customer object.
               target.update(new String[]{"cusNote"});
               // Trace: the stored note is "x" and the user stops after typing "xy". The save runs
               // 2 s later and stores "xy", and the indicator disappears 2 s after that, 4 s after
               // the last keystroke.
               fragment.hideIndicatorDelayed();
            }
         }

         @Override
         public void afterTextChanged(Editable editable) {
            String text = String.valueOf(editable);
            Customer current = CustomerNoteFragment.this.customer;
            FragmentCustomerNoteBinding viewBinding = null;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("customer");
               current = null;
            }

            // If the user types back to the stored text, no indicator is shown. A save is still
            // scheduled, but saveNote finds no difference and stores nothing.
            if (!Intrinsics.areEqual(text, current.getNote())) {
               CustomerNoteFragment.this.showIndicator();
            }

            CustomerNoteFragment fragment = CustomerNoteFragment.this;
            // Captures this edit's text so saveNote can tell whether anything differs from the
            // stored note when it runs.
            Runnable saveRunnable = () -> saveNote(text, fragment, editable);
            FragmentCustomerNoteBinding currentBinding = CustomerNoteFragment.this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
               viewBinding = currentBinding;
            }

            // The hint shows only while the field is empty.
            viewBinding.emptyHint.setVisibility(editable != null && editable.length() != 0 ? View.GONE : View.VISIBLE);
            // Saves the note two seconds after the last edit
            if (this.pendingSave != null) {
               this.handler.removeCallbacks(this.pendingSave);
            }
            this.pendingSave = saveRunnable;
            this.handler.postDelayed(saveRunnable, 2000L);
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
   }

   private final void showIndicator() {
      FragmentCustomerNoteBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // 0 is View.VISIBLE.
      currentBinding.indicator.setVisibility(0);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = FragmentCustomerNoteBinding.inflate(inflater);
      this.setPageTitle(this.getString(2131820960));
      FragmentCustomerNoteBinding currentBinding = this.binding;
      FragmentCustomerNoteBinding rootBinding = null;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView noteText = currentBinding.noteText;
      Customer current = this.customer;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("customer");
         current = null;
      }

      // The stored note is set before the watcher is attached, so filling the field neither shows
      // the indicator nor schedules a save.
      noteText.setText(current.getNote());
      this.setupNoteWatcher();
      FragmentCustomerNoteBinding latestBinding = this.binding;
      if (latestBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         rootBinding = latestBinding;
      }

      ConstraintLayout root = rootBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void refreshState() {
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Reads the id the factory wrote. A fragment without arguments makes requireArguments throw,
      // and a missing key yields 0 from getInt.
      this.customer = Customer.Companion.getById(this.requireArguments().getInt("CustomerIdArgumentKey"));
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Puts the customer id into the arguments bundle under the same key onAttach reads, so the
       * id survives fragment recreation.
       */
      public final CustomerNoteFragment newInstance(int customerId) {
         Bundle arguments = new Bundle();
         arguments.putInt("CustomerIdArgumentKey", customerId);
         CustomerNoteFragment fragment = new CustomerNoteFragment();
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
