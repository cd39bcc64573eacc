/*
 * Connects InvoiceHeaderDetailsAct's annotated view fields and its viewClicked handler to views
 * inside a given root view, and undoes the link in unbind. The constructor looks up each required
 * view by ID, casts it to the field's type and assigns it on the target. Seven clickable views get
 * a DebouncingOnClickListener that forwards to viewClicked, and those views are also kept in
 * private fields so unbind can detach the listeners. The constructor runs once with the layout in
 * place, and unbind may run only once afterwards.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

public class InvoiceHeaderDetailsAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private InvoiceHeaderDetailsAct target;

  /**
   * These seven fields keep the clickable views, including four with no activity field (back
   * button, date container, add-title view and tax container), so unbind can remove their
   * listeners.
   */
  private View backButtonView;

  private View invoiceDateContainerView;

  private View howToShowInvoiceSettlementContainerView;

  private View invoiceSettlementContainerView;

  private View saveInvoiceView;

  private View addTitleView;

  private View invoiceTaxContainerView;

  @UiThread
  public InvoiceHeaderDetailsAct_ViewBinding(final InvoiceHeaderDetailsAct target, View source) {
    this.target = target;

    View view;
    target.invTitleEditText = Utils.findRequiredViewAsType(source, R.id.invTitleEditText, "field 'invTitleEditText'", EditText.class);
    target.autoInvNumberSwitch = Utils.findRequiredViewAsType(source, R.id.autoInvNumberSwitch, "field 'autoInvNumberSwitch'", ShSwitchView.class);
    target.invoiceNumberEditText = Utils.findRequiredViewAsType(source, R.id.invoiceNumberEditText, "field 'invoiceNumberEditText'", EditText.class);
    target.invoiceDateTextView = Utils.findRequiredViewAsType(source, R.id.invoiceDateTextView, "field 'invoiceDateTextView'", TextView.class);
    target.settlementTypeTextView = Utils.findRequiredViewAsType(source, R.id.settlementTypeTextView, "field 'settlementTypeTextView'", TextView.class);
    target.settlementPeriodTextView = Utils.findRequiredViewAsType(source, R.id.settlementPeriodTextView, "field 'settlementPeriodTextView'", TextView.class);
    target.invoiceTitleTextView = Utils.findRequiredViewAsType(source, R.id.invoiceTitleTextView, "field 'invoiceTitleTextView'", TextView.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast, so the same instance gets the listener and fills the field.
    view = Utils.findRequiredView(source, R.id.saveInvoiceTextView, "field 'saveInvoiceTextView' and method 'viewClicked'");
    target.saveInvoiceTextView = Utils.castView(view, R.id.saveInvoiceTextView, "field 'saveInvoiceTextView'", TextView.class);
    saveInvoiceView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a quick double tap reaches viewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.invoiceTaxTextView = Utils.findRequiredViewAsType(source, R.id.invoiceTaxTextView, "field 'invoiceTaxTextView'", TextView.class);
    target.invoiceHasSettlementSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceHasSettlementSwitch, "field 'invoiceHasSettlementSwitch'", ShSwitchView.class);
    view = Utils.findRequiredView(source, R.id.howToShowInvoiceSettlementContainer, "field 'howToShowInvoiceSettlementContainer' and method 'viewClicked'");
    target.howToShowInvoiceSettlementContainer = Utils.castView(view, R.id.howToShowInvoiceSettlementContainer, "field 'howToShowInvoiceSettlementContainer'", ConstraintLayout.class);
    howToShowInvoiceSettlementContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceSettlementContainer, "field 'invoiceSettlementContainer' and method 'viewClicked'");
    target.invoiceSettlementContainer = Utils.castView(view, R.id.invoiceSettlementContainer, "field 'invoiceSettlementContainer'", ConstraintLayout.class);
    invoiceSettlementContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.settlementTypeTitleText = Utils.findRequiredViewAsType(source, R.id.settlementTypeTitleText, "field 'settlementTypeTitleText'", TextView.class);
    target.invoiceSettlementTitleText = Utils.findRequiredViewAsType(source, R.id.invoiceSettlementTitleText, "field 'invoiceSettlementTitleText'", TextView.class);
    target.warningText = Utils.findRequiredViewAsType(source, R.id.warningText, "field 'warningText'", TextView.class);
    // From here on, the views are bound only for clicks; the activity declares no field for them.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'viewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceDateContainer, "method 'viewClicked'");
    invoiceDateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTitleTextView, "method 'viewClicked'");
    addTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceTaxContainer, "method 'viewClicked'");
    invoiceTaxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHeaderDetailsAct target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Every view field on the activity is set to null, so the activity keeps no view references
    // after unbinding.
    target.invTitleEditText = null;
    target.autoInvNumberSwitch = null;
    target.invoiceNumberEditText = null;
    target.invoiceDateTextView = null;
    target.settlementTypeTextView = null;
    target.settlementPeriodTextView = null;
    target.invoiceTitleTextView = null;
    target.saveInvoiceTextView = null;
    target.invoiceTaxTextView = null;
    target.invoiceHasSettlementSwitch = null;
    target.howToShowInvoiceSettlementContainer = null;
    target.invoiceSettlementContainer = null;
    target.settlementTypeTitleText = null;
    target.invoiceSettlementTitleText = null;
    target.warningText = null;

    // Each kept view loses its listener and its reference; these pairs are independent of one
    // another.
    saveInvoiceView.setOnClickListener(null);
    saveInvoiceView = null;
    howToShowInvoiceSettlementContainerView.setOnClickListener(null);
    howToShowInvoiceSettlementContainerView = null;
    invoiceSettlementContainerView.setOnClickListener(null);
    invoiceSettlementContainerView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    invoiceDateContainerView.setOnClickListener(null);
    invoiceDateContainerView = null;
    addTitleView.setOnClickListener(null);
    addTitleView = null;
    invoiceTaxContainerView.setOnClickListener(null);
    invoiceTaxContainerView = null;
  }
}
