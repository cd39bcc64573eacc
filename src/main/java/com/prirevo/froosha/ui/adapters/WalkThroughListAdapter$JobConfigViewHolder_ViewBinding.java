/*
 * Connects a WalkThroughListAdapter.JobConfigViewHolder to one list row. The constructor stores
 * the text and checkmark views in the holder and sends clicks on the walkthrough_list view to the
 * holder's viewClicked through a debouncing listener. unbind clears the fields, detaches that
 * listener and drops the target.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class WalkThroughListAdapter$JobConfigViewHolder_ViewBinding implements Unbinder {
  private WalkThroughListAdapter.JobConfigViewHolder target;

  /**
   * Only the clicked view is kept here, because the holder has no field for it and unbind still
   * needs it to remove the listener.
   */
  private View clickView;

  @UiThread
  public WalkThroughListAdapter$JobConfigViewHolder_ViewBinding(
      final WalkThroughListAdapter.JobConfigViewHolder target, View source) {
    this.target = target;

    View view;
    target.textTxtView = Utils.findRequiredViewAsType(source, R.id.li_walkthroughList_text, "field 'textTxtView'", TextView.class);
    target.checkMarkImgView = Utils.findRequiredViewAsType(source, R.id.li_walkthroughList_checkmark_imgView, "field 'checkMarkImgView'", ImageView.class);
    // The view is looked up only for its click handler, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.walkthrough_list, "method 'viewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkThroughListAdapter.JobConfigViewHolder target = this.target;
    // A second call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTxtView = null;
    target.checkMarkImgView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
