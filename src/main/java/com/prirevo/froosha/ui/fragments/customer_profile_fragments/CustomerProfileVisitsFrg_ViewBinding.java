/*
 * Binds CustomerProfileVisitsFrg's annotated views and its two click handlers to a view tree, and
 * later clears them. The constructor looks up each id in source and assigns the fragment's fields.
 * It also sets listeners on the new-visit text and the options menu; these ignore repeated clicks
 * in quick succession and call viewClicked. unbind nulls those fields and removes both listeners.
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

public class CustomerProfileVisitsFrg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CustomerProfileVisitsFrg target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View newVisitView;

  private View optionsMenuView;

  @UiThread
  public CustomerProfileVisitsFrg_ViewBinding(final CustomerProfileVisitsFrg target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source. The description string names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.txt_new_visit, "field 'newFactorTxtView' and method 'viewClicked'");
    // castView checks that the view found is a TextView before assigning it.
    target.newFactorTxtView = Utils.castView(view, R.id.txt_new_visit, "field 'newFactorTxtView'", TextView.class);
    newVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    target.visitsListCount = Utils.findRequiredViewAsType(source, R.id.visits_list_item_count, "field 'visitsListCount'", TextView.class);
    target.factorsFooter = Utils.findRequiredViewAsType(source, R.id.cs_factors_footer, "field 'factorsFooter'", ConstraintLayout.class);
    target.visitsFooter = Utils.findRequiredViewAsType(source, R.id.cs_visits_footer, "field 'visitsFooter'", ConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.cs_empty_view, "field 'emptyView'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The options menu has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.visits_options_menu, "method 'viewClicked'");
    optionsMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileVisitsFrg target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newFactorTxtView = null;
    target.visitsListCount = null;
    target.factorsFooter = null;
    target.visitsFooter = null;
    target.emptyView = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the fragment.
    newVisitView.setOnClickListener(null);
    newVisitView = null;
    optionsMenuView.setOnClickListener(null);
    optionsMenuView = null;
  }
}
