/*
 * Connects AddAndEditInvoiceAct to its layout. The constructor fills twenty-three activity fields
 * by typed lookup. It fills four more fields that are also click targets and hooks ten views that
 * are click targets only. All fourteen click targets call the activity's OnClicked with the
 * clicked view. The fourteen private View fields here exist so unbind can take those listeners
 * off. unbind clears the activity's fields and then the listeners, and it can run once only.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class AddAndEditInvoiceAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as its once-only
   * marker.
   */
  private AddAndEditInvoiceAct target;

  /**
   * Like the other View fields below, this is never read by the activity and is only kept so
   * unbind can detach its listener.
   */
  private View selectCustomerLayoutView;

  private View toolbarAddProductView;

  private View toolbarAddItemView;

  private View toolbarBarcodeScannerView;

  private View invDateTitleView;

  private View invDateButtonView;

  private View invSettlementButtonView;

  private View selectCustomerTitleView;

  private View summationPriceTextView;

  private View indsDiscountPriceTextView;

  private View totalPriceTextView;

  private View invoiceDiscountTitleView;

  private View paidCheckLayoutView;

  private View paidCaseLayoutView;

  /**
   * Must run on the UI thread with a source view that already contains every id listed below; any
   * missing id stops the constructor with an exception.
   */
  @UiThread
  public AddAndEditInvoiceAct_ViewBinding(final AddAndEditInvoiceAct target, View source) {
    this.target = target;

    // Reused for each click target in turn; each assignment is also copied into its own field
    // before the next lookup overwrites it.
    View view;
    // Each typed lookup fails with an IllegalStateException naming the quoted field when the id is
    // absent or the view has another class.
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_containers, "field 'itemsContainer'", LinearLayout.class);
    target.invSettlementDaysTxtView = Utils.findRequiredViewAsType(source, R.id.inv_settlement_txtview, "field 'invSettlementDaysTxtView'", TextView.class);
    target.invDateTxtView = Utils.findRequiredViewAsType(source, R.id.inv_date_txtview, "field 'invDateTxtView'", TextView.class);
    target.invNumberTxtView = Utils.findRequiredViewAsType(source, R.id.inv_number_txtview, "field 'invNumberTxtView'", TextView.class);
    // This is the only field typed as AutofitTextView, so the layout must use that class for this
    // id or binding fails.
    target.invTitleTxtView = Utils.findRequiredViewAsType(source, R.id.inv_title_txtview, "field 'invTitleTxtView'", AutofitTextView.class);
    target.invoiceStatusTV = Utils.findRequiredViewAsType(source, R.id.crnt_invoice_status, "field 'invoiceStatusTV'", TextView.class);
    target.invoiceTaxTextView = Utils.findRequiredViewAsType(source, R.id.inv_tax_txtview, "field 'invoiceTaxTextView'", TextView.class);
    target.customerNameTxtView = Utils.findRequiredViewAsType(source, R.id.select_customer_txt_view, "field 'customerNameTxtView'", TextView.class);
    target.addCustomerBtnImgView = Utils.findRequiredViewAsType(source, R.id.select_customer_btn_img_view, "field 'addCustomerBtnImgView'", ImageView.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.inv_title, "field 'invoiceTitle'", TextView.class);
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.edit_txt_view_notes, "field 'noteEditText'", TextView.class);
    target.sumPriceText = Utils.findRequiredViewAsType(source, R.id.summation_price, "field 'sumPriceText'", TextView.class);
    target.indsDiscountSumPriceText = Utils.findRequiredViewAsType(source, R.id.summation_indvdual_discount_price, "field 'indsDiscountSumPriceText'", TextView.class);
    target.taxPriceText = Utils.findRequiredViewAsType(source, R.id.txt_view_tax_price, "field 'taxPriceText'", TextView.class);
    target.taxPriceTitleText = Utils.findRequiredViewAsType(source, R.id.txt_view_tax_title, "field 'taxPriceTitleText'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.txt_view_total_price, "field 'totalPriceText'", TextView.class);
    target.invDiscountTitleText = Utils.findRequiredViewAsType(source, R.id.invoice_discount_text_view_title, "field 'invDiscountTitleText'", TextView.class);
    target.invDiscountText = Utils.findRequiredViewAsType(source, R.id.invoice_discount_text_view, "field 'invDiscountText'", TextView.class);
    target.roundedAmountText = Utils.findRequiredViewAsType(source, R.id.rounded_amount_text_view, "field 'roundedAmountText'", TextView.class);
    target.finalPriceText = Utils.findRequiredViewAsType(source, R.id.txt_view_final_price, "field 'finalPriceText'", TextView.class);
    target.invoicePaidCheckTV = Utils.findRequiredViewAsType(source, R.id.text_paid_check, "field 'invoicePaidCheckTV'", TextView.class);
    target.invoicePaidCacheTV = Utils.findRequiredViewAsType(source, R.id.text_paid_case, "field 'invoicePaidCacheTV'", TextView.class);
    // Typed as ScrollView, so the root layout element with this id must be a ScrollView.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ScrollView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same instance; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.select_customer_layout, "field 'invoicePayeelayout' and method 'OnClicked'");
    target.invoicePayeelayout = Utils.castView(view, R.id.select_customer_layout, "field 'invoicePayeelayout'", ConstraintLayout.class);
    selectCustomerLayoutView = view;
    // The listener hands over the clicked view itself, so OnClicked can tell the fourteen targets
    // apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // Like the customer layout above, each toolbar layout is stored as a ConstraintLayout field
    // and also routed to OnClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_layout_add_product, "field 'toolbarAddProductLayout' and method 'OnClicked'");
    target.toolbarAddProductLayout = Utils.castView(view, R.id.toolbar_layout_add_product, "field 'toolbarAddProductLayout'", ConstraintLayout.class);
    toolbarAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_layout_add_item, "field 'toolbarAddItemLayout' and method 'OnClicked'");
    target.toolbarAddItemLayout = Utils.castView(view, R.id.toolbar_layout_add_item, "field 'toolbarAddItemLayout'", ConstraintLayout.class);
    toolbarAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_layout_barcode_scanner, "field 'toolbarBarcodeScannerLayout' and method 'OnClicked'");
    target.toolbarBarcodeScannerLayout = Utils.castView(view, R.id.toolbar_layout_barcode_scanner, "field 'toolbarBarcodeScannerLayout'", ConstraintLayout.class);
    toolbarBarcodeScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // From here on, views are click targets only: the activity gets no field for them, and the
    // private field is their only reference.
    view = Utils.findRequiredView(source, R.id.inv_date_txt_view_title, "method 'OnClicked'");
    invDateTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // The date title and the date image button are separate click targets that reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.inv_date_btn_img_view, "method 'OnClicked'");
    invDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inv_settlement_btn_img_view, "method 'OnClicked'");
    invSettlementButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_customer_title_txt_view, "method 'OnClicked'");
    selectCustomerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // These label views respond to clicks, while the value texts next to them (sumPriceText,
    // indsDiscountSumPriceText, totalPriceText) are bound above as plain fields without listeners.
    view = Utils.findRequiredView(source, R.id.summation_price_text, "method 'OnClicked'");
    summationPriceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.summation_indvdual_discount_price_text, "method 'OnClicked'");
    indsDiscountPriceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_view_total_price_text, "method 'OnClicked'");
    totalPriceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_discount_txt_view_title, "method 'OnClicked'");
    invoiceDiscountTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // The two payment layouts take the clicks, and their texts invoicePaidCheckTV and
    // invoicePaidCacheTV were bound above as fields only.
    view = Utils.findRequiredView(source, R.id.layout_paid_check, "method 'OnClicked'");
    paidCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_paid_case, "method 'OnClicked'");
    paidCaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
  }

  /**
   * Must be called at most once. It throws IllegalStateException if the bindings are already
   * cleared, and it clears the activity's fields before removing the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAndEditInvoiceAct target = this.target;
    // this.target is nulled right after this check, so a second call always lands here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same twenty-seven fields that the constructor filled. Once nulled, the
    // activity no longer holds its views, and any use of them afterwards throws a
    // NullPointerException.
    target.itemsContainer = null;
    target.invSettlementDaysTxtView = null;
    target.invDateTxtView = null;
    target.invNumberTxtView = null;
    target.invTitleTxtView = null;
    target.invoiceStatusTV = null;
    target.invoiceTaxTextView = null;
    target.customerNameTxtView = null;
    target.addCustomerBtnImgView = null;
    target.invoiceTitle = null;
    target.noteEditText = null;
    target.sumPriceText = null;
    target.indsDiscountSumPriceText = null;
    target.taxPriceText = null;
    target.taxPriceTitleText = null;
    target.totalPriceText = null;
    target.invDiscountTitleText = null;
    target.invDiscountText = null;
    target.roundedAmountText = null;
    target.finalPriceText = null;
    target.invoicePaidCheckTV = null;
    target.invoicePaidCacheTV = null;
    target.parentView = null;
    target.invoicePayeelayout = null;
    target.toolbarAddProductLayout = null;
    target.toolbarAddItemLayout = null;
    target.toolbarBarcodeScannerLayout = null;

    // Each anonymous listener captures the activity through the final constructor parameter.
    // Removing it before dropping the field stops the view from keeping the activity reachable.
    // Dropping only the field would leave that listener attached.
    selectCustomerLayoutView.setOnClickListener(null);
    selectCustomerLayoutView = null;
    toolbarAddProductView.setOnClickListener(null);
    toolbarAddProductView = null;
    toolbarAddItemView.setOnClickListener(null);
    toolbarAddItemView = null;
    toolbarBarcodeScannerView.setOnClickListener(null);
    toolbarBarcodeScannerView = null;
    invDateTitleView.setOnClickListener(null);
    invDateTitleView = null;
    invDateButtonView.setOnClickListener(null);
    invDateButtonView = null;
    invSettlementButtonView.setOnClickListener(null);
    invSettlementButtonView = null;
    selectCustomerTitleView.setOnClickListener(null);
    selectCustomerTitleView = null;
    summationPriceTextView.setOnClickListener(null);
    summationPriceTextView = null;
    indsDiscountPriceTextView.setOnClickListener(null);
    indsDiscountPriceTextView = null;
    totalPriceTextView.setOnClickListener(null);
    totalPriceTextView = null;
    invoiceDiscountTitleView.setOnClickListener(null);
    invoiceDiscountTitleView = null;
    paidCheckLayoutView.setOnClickListener(null);
    paidCheckLayoutView = null;
    paidCaseLayoutView.setOnClickListener(null);
    paidCaseLayoutView = null;
  }
}
