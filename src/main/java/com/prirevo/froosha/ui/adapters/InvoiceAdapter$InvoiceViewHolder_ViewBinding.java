/*
 * Connects an InvoiceAdapter.InvoiceViewHolder to the views of one inflated item layout and later
 * detaches it. The constructor looks up fifteen views under source and stores them in the holder's
 * fields. It wires five image views so that every click reaches the holder's viewClicked, and it
 * copies two string resources into the holder. unbind undoes this by clearing the holder's view
 * fields and the click listeners set here. The constructor runs on the UI thread, and unbind
 * succeeds only once per binding.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.R;

public class InvoiceAdapter$InvoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private InvoiceAdapter.InvoiceViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener. The four fields below do the same
   * for their views.
   */
  private View viewDeleteImg;

  private View viewClone;

  private View viewDetails;

  private View viewRemove;

  private View viewPermanentRemove;

  @UiThread
  public InvoiceAdapter$InvoiceViewHolder_ViewBinding(InvoiceAdapter.InvoiceViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception if the id is missing under source or the view has
    // another type. The quoted text names the field in that error.
    target.invIdTextView = Utils.findRequiredViewAsType(source, R.id.invoiceId_textView, "field 'invIdTextView'", TextView.class);
    target.invCusNameTextView = Utils.findRequiredViewAsType(source, R.id.invoiceCustomer_textView, "field 'invCusNameTextView'", TextView.class);
    target.invDateText = Utils.findRequiredViewAsType(source, R.id.invoiceDate_textView, "field 'invDateText'", TextView.class);
    target.invRemainingDaysTextView = Utils.findRequiredViewAsType(source, R.id.invoiceDue_textView, "field 'invRemainingDaysTextView'", TextView.class);
    target.invPriceTextView = Utils.findRequiredViewAsType(source, R.id.invoiceTotal_textView, "field 'invPriceTextView'", TextView.class);
    target.invStatusTV = Utils.findRequiredViewAsType(source, R.id.invoiceStatus_textView, "field 'invStatusTV'", TextView.class);
    target.checkMarkBox = Utils.findRequiredViewAsType(source, R.id.chkBox, "field 'checkMarkBox'", SmoothCheckBox.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", SwipeLayout.class);
    target.normalSwipeContainer = Utils.findRequiredViewAsType(source, R.id.invoiceNormalSwipeContainer, "field 'normalSwipeContainer'", ConstraintLayout.class);
    target.achievedSwipeContainer = Utils.findRequiredViewAsType(source, R.id.invoiceAchievedSwipeContainer, "field 'achievedSwipeContainer'", ConstraintLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.invoiceSwipeLayout, "field 'swipeLayout'", ConstraintLayout.class);
    // The delete icon is both stored in a holder field and given a click listener, so it is first
    // looked up as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.invoiceDelete_imageView, "field 'deleteImgView' and method 'viewClicked'");
    target.deleteImgView = Utils.castView(view, R.id.invoiceDelete_imageView, "field 'deleteImgView'", ImageView.class);
    viewDeleteImg = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a rapid double tap reaches viewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    target.invoiceTitleTxtView = Utils.findRequiredViewAsType(source, R.id.invoiceTitle_textView, "field 'invoiceTitleTxtView'", TextView.class);
    target.invPaidCheckTV = Utils.findRequiredViewAsType(source, R.id.invoicePaidCheck_textView, "field 'invPaidCheckTV'", TextView.class);
    target.invPaidCacheTV = Utils.findRequiredViewAsType(source, R.id.invoicePaidCache_textView, "field 'invPaidCacheTV'", TextView.class);
    // The clone, details, remove and permanent-remove icons have no holder field, only listeners.
    // All of them call the same viewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.invoiceClone_imageView, "method 'viewClicked'");
    viewClone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceDetails_imageView, "method 'viewClicked'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceRemove_imageView, "method 'viewClicked'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicePermanentRemove_imageView, "method 'viewClicked'");
    viewPermanentRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    // Both titles are read once at binding time in the current locale, not on every row bind.
    Resources res = source.getContext().getResources();
    target.paidCheckTitle = res.getString(R.string.invoice_item_paid_check_title);
    target.paidCacheTitle = res.getString(R.string.invoice_item_paid_cache_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a repeated call fail at the null check instead of clearing
    // fields twice.
    InvoiceAdapter.InvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invIdTextView = null;
    target.invCusNameTextView = null;
    target.invDateText = null;
    target.invRemainingDaysTextView = null;
    target.invPriceTextView = null;
    target.invStatusTV = null;
    target.checkMarkBox = null;
    target.root = null;
    target.normalSwipeContainer = null;
    target.achievedSwipeContainer = null;
    target.swipeLayout = null;
    target.deleteImgView = null;
    target.invoiceTitleTxtView = null;
    target.invPaidCheckTV = null;
    target.invPaidCacheTV = null;

    // Listeners are removed from the views themselves, so the views stop referencing the holder
    // through the anonymous listener classes.
    viewDeleteImg.setOnClickListener(null);
    viewDeleteImg = null;
    viewClone.setOnClickListener(null);
    viewClone = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewPermanentRemove.setOnClickListener(null);
    viewPermanentRemove = null;
  }
}
