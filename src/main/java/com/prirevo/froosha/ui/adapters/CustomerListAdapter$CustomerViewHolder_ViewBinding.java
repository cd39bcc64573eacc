/*
 * Connects an inflated customer row to its holder. The constructor looks up each required view by
 * id and stores it in the holder's fields. It also attaches debounced click listeners to the
 * delete and bookmark icons, and both forward to the holder's onViewClick. The two clickable views
 * are kept here as well so that unbind can detach their listeners. unbind may run only once per
 * binding; a second call throws because the target reference is already cleared.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class CustomerListAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.CustomerViewHolder target;

  /**
   * Held only so unbind can remove the listener set in the constructor; the holder's own
   * deleteImageView field is nulled separately.
   */
  private View deleteView;

  private View bookmarkView;

  @UiThread
  public CustomerListAdapter$CustomerViewHolder_ViewBinding(
      final CustomerListAdapter.CustomerViewHolder target, View source) {
    this.target = target;

    View view;
    target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'customerNameTextView'", AutofitTextView.class);
    target.customerStarImageView = Utils.findRequiredViewAsType(source, R.id.starImageView, "field 'customerStarImageView'", ImageView.class);
    target.customerVisitAndInvoiceCount = Utils.findRequiredViewAsType(source, R.id.visitAndInvoiceCountTextView, "field 'customerVisitAndInvoiceCount'", AutofitTextView.class);
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    target.rootSwipeLayout = Utils.findRequiredViewAsType(source, R.id.customerRootSwipeLayout, "field 'rootSwipeLayout'", SwipeLayout.class);
    // One lookup feeds both the deleteImageView field and the click listener, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'onViewClick'");
    target.deleteImageView = Utils.castView(view, R.id.deleteImageView, "field 'deleteImageView'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarkImageView, "field 'bookmarkImageView' and method 'onViewClick'");
    target.bookmarkImageView = Utils.castView(view, R.id.bookmarkImageView, "field 'bookmarkImageView'", ImageView.class);
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListAdapter.CustomerViewHolder target = this.target;
    // Clearing target before anything else is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameTextView = null;
    target.customerStarImageView = null;
    target.customerVisitAndInvoiceCount = null;
    target.separatorView = null;
    target.rootSwipeLayout = null;
    target.deleteImageView = null;
    target.bookmarkImageView = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // holder.
    deleteView.setOnClickListener(null);
    deleteView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
  }
}
