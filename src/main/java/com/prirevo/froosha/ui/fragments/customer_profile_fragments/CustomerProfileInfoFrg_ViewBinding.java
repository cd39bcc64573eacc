/*
 * Connects CustomerProfileInfoFrg to its inflated layout. The constructor finds each view by id,
 * writes it into the fragment's fields, and wires four clickable views to the fragment's
 * viewClick. unbind reverses this by clearing the fragment's fields and detaching the listeners,
 * and it may run only once per binding.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class CustomerProfileInfoFrg_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private CustomerProfileInfoFrg target;

  /**
   * The four clickable views are kept in fields only so that unbind can remove their listeners.
   */
  private View handPickUpLocationView;

  private View shareView;

  private View deleteCustomerView;

  private View reminderToggleView;

  @UiThread
  public CustomerProfileInfoFrg_ViewBinding(final CustomerProfileInfoFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with the quoted field name in its message, if the id is
    // missing from the layout or the view is of another type.
    target.phoneNumberTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_selected_phone_txt, "field 'phoneNumberTxtView'", TextView.class);
    target.emailTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_email_txt, "field 'emailTxtView'", TextView.class);
    target.addressTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_address_txt, "field 'addressTxtView'", TextView.class);
    target.accountNumberTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_account_number_txt, "field 'accountNumberTxtView'", TextView.class);
    target.shabaNumberTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_shaba_number_txt, "field 'shabaNumberTxtView'", TextView.class);
    target.economyTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_economy_code_txt, "field 'economyTxtView'", TextView.class);
    target.birthdayDateTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_info_birthday_date_txt, "field 'birthdayDateTxtView'", TextView.class);
    // The reminder toggle is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.fragment_customer_profile_info_reminder_toggle_img, "field 'reminderToggleImgView' and method 'viewClick'");
    target.reminderToggleImgView = Utils.castView(view, R.id.fragment_customer_profile_info_reminder_toggle_img, "field 'reminderToggleImgView'", ImageView.class);
    reminderToggleView = view;
    // Each DebouncingOnClickListener forwards to the same viewClick, which tells the views apart
    // by id. The debouncing drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_customer_profile_info_delete_customer_txt, "field 'deleteCustomerText' and method 'viewClick'");
    target.deleteCustomerText = Utils.castView(view, R.id.fragment_customer_profile_info_delete_customer_txt, "field 'deleteCustomerText'", TextView.class);
    deleteCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // The share and location images are click targets only and get no fragment field.
    view = Utils.findRequiredView(source, R.id.fragment_customer_profile_info_share_img, "method 'viewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_customer_profile_hand_pick_up_location_img, "method 'viewClick'");
    handPickUpLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileInfoFrg target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTxtView = null;
    target.emailTxtView = null;
    target.addressTxtView = null;
    target.accountNumberTxtView = null;
    target.shabaNumberTxtView = null;
    target.economyTxtView = null;
    target.birthdayDateTxtView = null;
    target.reminderToggleImgView = null;
    target.deleteCustomerText = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    reminderToggleView.setOnClickListener(null);
    reminderToggleView = null;
    deleteCustomerView.setOnClickListener(null);
    deleteCustomerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    handPickUpLocationView.setOnClickListener(null);
    handPickUpLocationView = null;
  }
}
