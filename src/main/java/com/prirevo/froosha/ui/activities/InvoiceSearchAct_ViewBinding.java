/*
 * Connects InvoiceSearchAct to its inflated layout with ButterKnife: the constructor looks up
 * sixteen views by resource id and stores them in the activity's fields, then finds fifteen
 * clickable views and gives each a debounced listener that calls the activity's single ViewClicked
 * method. The clickable views are also kept in this object's own fields, so unbind can later
 * detach their listeners. The binding is created on the UI thread after the layout exists. unbind
 * may be called once: it clears the activity's view fields and removes every listener, and a
 * second call throws.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release all bindings
 * through one unbind call when its views are torn down.
 */
public class InvoiceSearchAct_ViewBinding implements Unbinder {
  /**
   * The bound activity. A non-null value means the bindings are live. unbind sets it to null
   * before clearing anything and uses that to reject a repeated call.
   */
  private InvoiceSearchAct target;

  /**
   * These fields exist only so unbind can reach the same View instances again. It calls
   * setOnClickListener(null) on each, because the anonymous listeners capture target.
   */
  private View searchView;

  private View settlementClearView;

  private View settlementResetView;

  private View dateFilterView;

  private View statusFilterView;

  private View priceFilterView;

  private View invoiceNumberFilterView;

  private View customerFilterView;

  private View sortFilterView;

  private View applyFilterView;

  private View cancelFilterView;

  private View backView;

  private View helpView;

  private View refreshView;

  private View settlementCloseView;

  @UiThread
  public InvoiceSearchAct_ViewBinding(InvoiceSearchAct target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn. It is copied into the matching field
    // before the listener is attached, which keeps every field set to its own view.
    View view;
    // The quoted string appears only in the library's error message if the lookup fails. The view
    // is cast to the given class, so a layout element of another type fails here rather than at
    // first use.
    target.invoiceTitleEditText = Utils.findRequiredViewAsType(source, R.id.invoiceTitle_edittxt, "field 'invoiceTitleEditText'", EditText.class);
    target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_txtview, "field 'customerNameTextView'", TextView.class);
    target.settlementMultipleDaysText = Utils.findRequiredViewAsType(source, R.id.settlementMultipleDays_txt, "field 'settlementMultipleDaysText'", TextView.class);
    target.settlementFromDateText = Utils.findRequiredViewAsType(source, R.id.settlementFromDate_txt, "field 'settlementFromDateText'", TextView.class);
    target.settlementToDateText = Utils.findRequiredViewAsType(source, R.id.settlementToDate_txt, "field 'settlementToDateText'", TextView.class);
    target.fromDateText = Utils.findRequiredViewAsType(source, R.id.from_date_txt, "field 'fromDateText'", TextView.class);
    target.toDateText = Utils.findRequiredViewAsType(source, R.id.to_date_txt, "field 'toDateText'", TextView.class);
    target.paidCheckImgView = Utils.findRequiredViewAsType(source, R.id.paid_check_imgview, "field 'paidCheckImgView'", ImageView.class);
    target.halfPaidCheckImgView = Utils.findRequiredViewAsType(source, R.id.half_paid_check_imgview, "field 'halfPaidCheckImgView'", ImageView.class);
    target.notPaidCheckImgView = Utils.findRequiredViewAsType(source, R.id.not_paid_check_imgview, "field 'notPaidCheckImgView'", ImageView.class);
    target.fromPriceTxtView = Utils.findRequiredViewAsType(source, R.id.from_price_txtview, "field 'fromPriceTxtView'", TextView.class);
    target.toPriceTxtView = Utils.findRequiredViewAsType(source, R.id.to_price_txtview, "field 'toPriceTxtView'", TextView.class);
    target.fromInvNomTxtView = Utils.findRequiredViewAsType(source, R.id.from_invNom_txtview, "field 'fromInvNomTxtView'", TextView.class);
    target.toInvNomTxtView = Utils.findRequiredViewAsType(source, R.id.to_invNom_txtview, "field 'toInvNomTxtView'", TextView.class);
    target.invDescriptionEditTxt = Utils.findRequiredViewAsType(source, R.id.description_edittext, "field 'invDescriptionEditTxt'", EditText.class);
    target.customerTitleTxtView = Utils.findRequiredViewAsType(source, R.id.customer_title_txtview, "field 'customerTitleTxtView'", TextView.class);
    // Unlike the field lookups above, these views are fetched as plain View. Only their click
    // events are needed, and the activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.search, "method 'ViewClicked'");
    searchView = view;
    // All fifteen listeners forward to the same target.ViewClicked, passing the clicked view.
    // ViewClicked must therefore tell the buttons apart, for example by the view's id.
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread has processed the pending re-enable, so a double tap runs ViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlementClear_btn, "method 'ViewClicked'");
    settlementClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlementReset_btn, "method 'ViewClicked'");
    settlementResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setDate_filter_select_btn, "method 'ViewClicked'");
    dateFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    // This id names a LinearLayout rather than a button. The whole container is the click target,
    // and it is routed to ViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.select_status_filter_LinearLayout, "method 'ViewClicked'");
    statusFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setPrice_filter_select_btn, "method 'ViewClicked'");
    priceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setInvoiceNumber_filter_select_btn, "method 'ViewClicked'");
    invoiceNumberFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setCustomer_filter_select_btn, "method 'ViewClicked'");
    customerFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_filter_select_btn, "method 'ViewClicked'");
    sortFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    // Apply and cancel go through the same handler as the filter-selection buttons. Any difference
    // in how they treat the chosen filter values lives in ViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.apply_filter_btn, "method 'ViewClicked'");
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter_btn, "method 'ViewClicked'");
    cancelFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_from_invoice_search_act, "method 'ViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "method 'ViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshBtn, "method 'ViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlementCloseView_btn, "method 'ViewClicked'");
    settlementCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared. The rest of the method can then still
    // reach the activity after the "bound" marker is gone.
    InvoiceSearchAct target = this.target;
    // A second unbind, or an unbind after a failed constructor, finds target null and throws.
    // Repeated calls are not silently accepted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null. Any activity code that reads them after
    // unbind, such as a delayed callback, will get a NullPointerException.
    target.invoiceTitleEditText = null;
    target.customerNameTextView = null;
    target.settlementMultipleDaysText = null;
    target.settlementFromDateText = null;
    target.settlementToDateText = null;
    target.fromDateText = null;
    target.toDateText = null;
    target.paidCheckImgView = null;
    target.halfPaidCheckImgView = null;
    target.notPaidCheckImgView = null;
    target.fromPriceTxtView = null;
    target.toPriceTxtView = null;
    target.fromInvNomTxtView = null;
    target.toInvNomTxtView = null;
    target.invDescriptionEditTxt = null;
    target.customerTitleTxtView = null;

    // Each clickable view's listener is removed before the field is dropped. This breaks the link
    // from the view back to the activity through the anonymous listener, in case the view outlives
    // the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    settlementClearView.setOnClickListener(null);
    settlementClearView = null;
    settlementResetView.setOnClickListener(null);
    settlementResetView = null;
    dateFilterView.setOnClickListener(null);
    dateFilterView = null;
    statusFilterView.setOnClickListener(null);
    statusFilterView = null;
    priceFilterView.setOnClickListener(null);
    priceFilterView = null;
    invoiceNumberFilterView.setOnClickListener(null);
    invoiceNumberFilterView = null;
    customerFilterView.setOnClickListener(null);
    customerFilterView = null;
    sortFilterView.setOnClickListener(null);
    sortFilterView = null;
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
    cancelFilterView.setOnClickListener(null);
    cancelFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    // The last of the fifteen clickable views. After this, both the activity and this binding
    // object hold no references to the layout.
    settlementCloseView.setOnClickListener(null);
    settlementCloseView = null;
  }
}
