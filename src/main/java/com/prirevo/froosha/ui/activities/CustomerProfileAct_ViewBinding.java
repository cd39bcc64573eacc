/*
 * Connects CustomerProfileAct to its layout. The tab strip, the pager, the two text views and the
 * bookmark image are looked up by id and cast into the activity's fields. Clicks on the bookmark,
 * back, add, call, SMS and email buttons all go to viewClick through debouncing listeners. Each
 * clicked view is kept so that unbind can detach its listener; unbind clears everything and throws
 * if called a second time.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class CustomerProfileAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CustomerProfileAct target;

  /**
   * These six click targets are held only so that unbind can remove their listeners.
   */
  private View viewBookmarkImg;

  private View viewBackBtn;

  private View viewAddImageBtn;

  private View viewCallBtn;

  private View viewSmsBtn;

  private View viewEmailBtn;

  @UiThread
  public CustomerProfileAct_ViewBinding(final CustomerProfileAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTab, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.customerActivityHistory = Utils.findRequiredViewAsType(source, R.id.customerActivityHistory, "field 'customerActivityHistory'", AutofitTextView.class);
    // The bookmark is both a field and a click target, so it is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.customerBookMarkImageBtn, "field 'bookmarkImgView' and method 'viewClick'");
    target.bookmarkImgView = Utils.castView(view, R.id.customerBookMarkImageBtn, "field 'bookmarkImgView'", ImageView.class);
    viewBookmarkImg = view;
    // The debouncing listener ignores taps until it re-enables itself, so a quick double tap does
    // not toggle the star twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.customerNameTxtView = Utils.findRequiredViewAsType(source, R.id.customerNameTxtView, "field 'customerNameTxtView'", AutofitTextView.class);
    // The back button is only a click target, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.customerBackBtn, "method 'viewClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerAddImageBtn, "method 'viewClick'");
    viewAddImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerCallBtn, "method 'viewClick'");
    viewCallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerSmsBtn, "method 'viewClick'");
    viewSmsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerEmailBtn, "method 'viewClick'");
    viewEmailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views go with the activity.
    target.smartTabLayout = null;
    target.viewPager = null;
    target.customerActivityHistory = null;
    target.bookmarkImgView = null;
    target.customerNameTxtView = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewBookmarkImg.setOnClickListener(null);
    viewBookmarkImg = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewAddImageBtn.setOnClickListener(null);
    viewAddImageBtn = null;
    viewCallBtn.setOnClickListener(null);
    viewCallBtn = null;
    viewSmsBtn.setOnClickListener(null);
    viewSmsBtn = null;
    viewEmailBtn.setOnClickListener(null);
    viewEmailBtn = null;
  }
}
