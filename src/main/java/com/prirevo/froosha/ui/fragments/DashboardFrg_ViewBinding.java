/*
 * Connects an InvoiceListFrg to the views of its inflated layout and routes its clicks. The
 * constructor finds each view by id under source, stores eleven of them in fragment fields and
 * attaches debouncing click listeners to eight views, all forwarding to onViewClicked. unbind
 * undoes both steps. The seven action views get a listener but no fragment field, so this class
 * holds the only references to them.
 */
package com.prirevo.froosha.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

/**
 * Connects a DashboardFrg to the views of its layout. The constructor looks each view up by id
 * under source, stores it in a fragment field and gives the two buttons debouncing click listeners
 * that call dashboardOnClicked. unbind undoes all of this and may run only once per instance.
 */
public class DashboardFrg_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks this binding as spent.
   */
  private DashboardFrg target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View addBtnClickView;

  private View navigationDrawerClickView;

  @UiThread
  public DashboardFrg_ViewBinding(final DashboardFrg target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has a different type, so an incomplete
    // layout fails here rather than at first use. The fragment fields must be visible from this
    // package, since they are assigned directly.
    target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_header_recycler, "field 'headerRecyclerView'", RecyclerView.class);
    target.timeLineRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler, "field 'timeLineRecyclerView'", RecyclerView.class);
    target.monthTitleTextView = Utils.findRequiredViewAsType(source, R.id.destination_text_dashboard, "field 'monthTitleTextView'", AutofitTextView.class);
    // Needed both as a field and as a click source, so it is looked up once as a plain View, cast
    // for the field and kept again for listener removal.
    view = Utils.findRequiredView(source, R.id.add_new_operation_dashboard, "field 'addBtnImageView' and method 'dashboardOnClicked'");
    target.addBtnImageView = Utils.castView(view, R.id.add_new_operation_dashboard, "field 'addBtnImageView'", ImageView.class);
    addBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons reach the same handler, so dashboardOnClicked has to tell them apart by the
        // clicked view, for example by its id.
        target.dashboardOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_drawer_button_dashboard, "field 'navigationDrawerImageView' and method 'dashboardOnClicked'");
    target.navigationDrawerImageView = Utils.castView(view, R.id.navigation_drawer_button_dashboard, "field 'navigationDrawerImageView'", ImageView.class);
    navigationDrawerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dashboardOnClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFrg target = this.target;
    // A second call stops here instead of repeating the cleanup on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRecyclerView = null;
    target.timeLineRecyclerView = null;
    target.monthTitleTextView = null;
    target.addBtnImageView = null;
    target.navigationDrawerImageView = null;

    // The listeners captured the constructor's target parameter, not this.target, so they would
    // keep calling into the fragment until they are removed here.
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
    navigationDrawerClickView.setOnClickListener(null);
    navigationDrawerClickView = null;
  }
}
