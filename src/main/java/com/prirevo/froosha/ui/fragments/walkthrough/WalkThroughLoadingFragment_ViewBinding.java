/*
 * Fills the fragment's nine row views from an inflated layout and clears them again. The
 * constructor looks up each view by id; findRequiredViewAsType throws an exception naming the
 * field when a view is missing or of another type. unbind releases the fragment and nulls each
 * field. A second unbind throws because the target is already null.
 */
package com.prirevo.froosha.ui.fragments.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class WalkThroughLoadingFragment_ViewBinding implements Unbinder {
  private WalkThroughLoadingFragment target;

  /**
   * Must run on the UI thread. After it returns, every row field on the target is non-null, which
   * WalkThroughLoadingFragment.initItems relies on.
   */
  @UiThread
  public WalkThroughLoadingFragment_ViewBinding(WalkThroughLoadingFragment target, View source) {
    this.target = target;

    target.preparingAppLoading = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_progress_1, "field 'preparingAppLoading'", ProgressBar.class);
    target.preparingAppCheck = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_check_1, "field 'preparingAppCheck'", ImageView.class);
    target.preparingAppText = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_text_1, "field 'preparingAppText'", TextView.class);
    target.preparingReportLoading = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_progress_2, "field 'preparingReportLoading'", ProgressBar.class);
    target.preparingReportCheck = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_check_2, "field 'preparingReportCheck'", ImageView.class);
    target.preparingReportText = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_text_2, "field 'preparingReportText'", TextView.class);
    target.scheduleRemaindersLoading = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_progress_3, "field 'scheduleRemaindersLoading'", ProgressBar.class);
    target.scheduleRemaindersCheck = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_check_3, "field 'scheduleRemaindersCheck'", ImageView.class);
    target.scheduleRemaindersText = Utils.findRequiredViewAsType(source, R.id.frg_walkthrough_loading_app_text_3, "field 'scheduleRemaindersText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkThroughLoadingFragment target = this.target;
    // Clearing the target first makes unbind single-use: a second call sees null and throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is released here, so the fragment no longer holds references
    // to the views.
    target.preparingAppLoading = null;
    target.preparingAppCheck = null;
    target.preparingAppText = null;
    target.preparingReportLoading = null;
    target.preparingReportCheck = null;
    target.preparingReportText = null;
    target.scheduleRemaindersLoading = null;
    target.scheduleRemaindersCheck = null;
    target.scheduleRemaindersText = null;
  }
}
