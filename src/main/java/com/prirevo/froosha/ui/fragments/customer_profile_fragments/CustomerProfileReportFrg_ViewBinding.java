/*
 * Connects CustomerProfileReportFrg to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's matching field, and gives the four clickable views
 * debouncing listeners that each call viewClicked. Those four views are kept here so unbind can
 * detach their listeners; unbind also nulls the fragment's view fields and may run only once.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class CustomerProfileReportFrg_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CustomerProfileReportFrg target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View periodView;

  private View invoiceShareView;

  private View visitShareView;

  private View optionsView;

  @UiThread
  public CustomerProfileReportFrg_ViewBinding(final CustomerProfileReportFrg target, View source) {
    this.target = target;

    View view;
    // The period label is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.customer_profile_frg_report_period_text_tv, "field 'periodTxtView' and method 'viewClicked'");
    target.periodTxtView = Utils.castView(view, R.id.customer_profile_frg_report_period_text_tv, "field 'periodTxtView'", TextView.class);
    periodView = view;
    // A debouncing listener filters rapid repeat taps before forwarding the click to viewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    target.paidCountTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_paid_count_tv, "field 'paidCountTxtView'", TextView.class);
    target.halfPaidCountTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_halfpaid_count_tv, "field 'halfPaidCountTxtView'", TextView.class);
    target.notPaidCountTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_notpaid_count_tv, "field 'notPaidCountTxtView'", TextView.class);
    target.successVisitCountTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_success_visit_count_tv, "field 'successVisitCountTxtView'", TextView.class);
    target.failedVisitCountTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_failed_visit_count_tv, "field 'failedVisitCountTxtView'", TextView.class);
    target.followedCountTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_followed_visit_count_tv, "field 'followedCountTxtView'", TextView.class);
    target.averageStarTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_average_star_tv, "field 'averageStarTxtView'", TextView.class);
    target.reportVisitTxtView = Utils.findRequiredViewAsType(source, R.id.customer_profile_frg_report_visit_title_tv, "field 'reportVisitTxtView'", TextView.class);
    // The share and options views have no field in the fragment; they are looked up only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.customer_profile_frg_report_invoice_share, "method 'viewClicked'");
    invoiceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_profile_frg_report_visit_share, "method 'viewClicked'");
    visitShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_profile_frg_report_options, "method 'viewClicked'");
    optionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileReportFrg target = this.target;
    // A second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.periodTxtView = null;
    target.paidCountTxtView = null;
    target.halfPaidCountTxtView = null;
    target.notPaidCountTxtView = null;
    target.successVisitCountTxtView = null;
    target.failedVisitCountTxtView = null;
    target.followedCountTxtView = null;
    target.averageStarTxtView = null;
    target.reportVisitTxtView = null;

    // Listeners are removed so these views stop calling back into the released fragment.
    periodView.setOnClickListener(null);
    periodView = null;
    invoiceShareView.setOnClickListener(null);
    invoiceShareView = null;
    visitShareView.setOnClickListener(null);
    visitShareView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
