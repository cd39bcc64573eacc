/*
 * Binds CustomerProfileFactorsFrg's five view fields and two click targets from its inflated
 * layout. Both clicks go through debouncing listeners to the fragment's viewClicked. unbind, which
 * is allowed only once, nulls those fields and detaches the listeners.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class CustomerProfileFactorsFrg_ViewBinding implements Unbinder {
  private CustomerProfileFactorsFrg target;

  /**
   * The two click targets have no field in the fragment. They are kept here only so unbind can
   * remove their listeners.
   */
  private View newVisitView;

  private View openSheetView;

  @UiThread
  public CustomerProfileFactorsFrg_ViewBinding(final CustomerProfileFactorsFrg target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field. These ids must match the fragment's @BindView annotations.
    target.invoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.invoices_recyclerView, "field 'invoiceRecyclerView'", RecyclerView.class);
    target.factorsFooter = Utils.findRequiredViewAsType(source, R.id.factors_footer, "field 'factorsFooter'", ConstraintLayout.class);
    target.visitsFooter = Utils.findRequiredViewAsType(source, R.id.visit_footer, "field 'visitsFooter'", ConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.factors_and_visits_empty_view, "field 'emptyView'", ConstraintLayout.class);
    target.newVisitTxtView = Utils.findRequiredViewAsType(source, R.id.new_visits_footer_new_visit_txt, "field 'newVisitTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_visits_footer_new_visit, "method 'viewClicked'");
    newVisitView = view;
    // Both listeners pass the clicked view on, so viewClicked must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.factors_footer_open_sheet, "method 'viewClicked'");
    openSheetView = view;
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
    CustomerProfileFactorsFrg target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceRecyclerView = null;
    target.factorsFooter = null;
    target.visitsFooter = null;
    target.emptyView = null;
    target.newVisitTxtView = null;

    // Removing the listeners releases the views' captured references to the fragment.
    newVisitView.setOnClickListener(null);
    newVisitView = null;
    openSheetView.setOnClickListener(null);
    openSheetView = null;
  }
}
