package com.prirevo.froosha.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class InvoiceListFrg_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated unbind is detected before any other state is touched.
   */
  private InvoiceListFrg target;

  /**
   * Kept only for unbind. The add button is also stored in the fragment, but the fragment's copy
   * is cleared separately.
   */
  private View addInvoiceClickView;

  /**
   * Actions 1 to 7 have no field in the fragment. These references are the only way unbind can
   * reach them to remove their listeners.
   */
  private View invoiceAction1ClickView;

  private View invoiceAction2ClickView;

  private View invoiceAction3ClickView;

  private View invoiceAction4ClickView;

  private View invoiceAction5ClickView;

  private View invoiceAction6ClickView;

  private View invoiceAction7ClickView;

  @UiThread
  public InvoiceListFrg_ViewBinding(final InvoiceListFrg target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if source lacks the id or the view is not of the requested class. The
    // error message carries the quoted description, so a missing view names the field it was meant
    // for.
    target.invoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_recycler, "field 'invoiceRecyclerView'", RecyclerView.class);
    // The empty, recycler and filter containers and the two footers are only stored here. The
    // fragment decides which of them to show.
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", ConstraintLayout.class);
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recycler_container, "field 'recyclerContainer'", ConstraintLayout.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", ConstraintLayout.class);
    target.normalFooter = Utils.findRequiredViewAsType(source, R.id.normal_footer, "field 'normalFooter'", ConstraintLayout.class);
    target.selectModeFooter = Utils.findRequiredViewAsType(source, R.id.select_mode_footer, "field 'selectModeFooter'", ConstraintLayout.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filter_textView, "field 'filterTextView'", TextView.class);
    target.invCountTextView = Utils.findRequiredViewAsType(source, R.id.inv_count_textView, "field 'invCountTextView'", TextView.class);
    // The add button is both a field and a click source, so it is looked up once as a View, then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.add_invoice_img, "field 'addInvoiceImgView' and method 'onViewClicked'");
    target.addInvoiceImgView = Utils.castView(view, R.id.add_invoice_img, "field 'addInvoiceImgView'", ImageView.class);
    addInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked, so the handler has to branch on the
        // clicked view, typically its id. A new action id needs a branch there as well as a
        // listener here.
        target.onViewClicked(v);
      }
    });
    // These two lookups sit between the listener blocks; their position has no effect, because
    // every assignment finishes before the constructor returns.
    target.selectedInvoiceCount = Utils.findRequiredViewAsType(source, R.id.selected_invoice_count, "field 'selectedInvoiceCount'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEditText'", EditText.class);
    // Only a listener is bound here; the description string names the method alone because no
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.invoice_action_1, "method 'onViewClicked'");
    invoiceAction1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter, not this.target, so clearing this.target in unbind does
        // not stop these calls; only removing the listener does.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_action_2, "method 'onViewClicked'");
    invoiceAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_action_3, "method 'onViewClicked'");
    invoiceAction3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_action_4, "method 'onViewClicked'");
    invoiceAction4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_action_5, "method 'onViewClicked'");
    invoiceAction5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_action_6, "method 'onViewClicked'");
    invoiceAction6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_action_7, "method 'onViewClicked'");
    invoiceAction7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListFrg target = this.target;
    // Reading the field into a local before clearing it lets the rest of unbind use the fragment
    // while this.target already reads null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven view fields set by the constructor are cleared, so the fragment no longer holds
    // these views once its layout is gone.
    target.invoiceRecyclerView = null;
    target.emptyContainer = null;
    target.recyclerContainer = null;
    target.filterContainer = null;
    target.normalFooter = null;
    target.selectModeFooter = null;
    target.filterTextView = null;
    target.invCountTextView = null;
    target.addInvoiceImgView = null;
    target.selectedInvoiceCount = null;
    target.searchEditText = null;

    // Listeners are detached from all eight stored views before their references are dropped.
    // Skipping this would leave each view able to call back into the fragment.
    addInvoiceClickView.setOnClickListener(null);
    addInvoiceClickView = null;
    invoiceAction1ClickView.setOnClickListener(null);
    invoiceAction1ClickView = null;
    invoiceAction2ClickView.setOnClickListener(null);
    invoiceAction2ClickView = null;
    invoiceAction3ClickView.setOnClickListener(null);
    invoiceAction3ClickView = null;
    invoiceAction4ClickView.setOnClickListener(null);
    invoiceAction4ClickView = null;
    invoiceAction5ClickView.setOnClickListener(null);
    invoiceAction5ClickView = null;
    invoiceAction6ClickView.setOnClickListener(null);
    invoiceAction6ClickView = null;
    invoiceAction7ClickView.setOnClickListener(null);
    invoiceAction7ClickView = null;
  }
}
