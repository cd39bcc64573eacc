/*
 * Connects a VisitAdapter.VisitViewHolder to one visit row. The constructor fills the holder's ten
 * view fields by id. It also sends clicks on the remove image through a debouncing listener to the
 * holder's viewClicked. unbind undoes both steps, and it needs the separately kept remove view to
 * detach that listener once the holder's references are cleared.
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

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class VisitAdapter$VisitViewHolder_ViewBinding implements Unbinder {
  private VisitAdapter.VisitViewHolder target;

  /**
   * Set only in the constructor and kept so unbind can detach the click listener after the
   * holder's own field has been nulled.
   */
  private View removeView;

  @UiThread
  public VisitAdapter$VisitViewHolder_ViewBinding(final VisitAdapter.VisitViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.visitDateTxtView = Utils.findRequiredViewAsType(source, R.id.itm_visit_date, "field 'visitDateTxtView'", TextView.class);
    target.visitTitle = Utils.findRequiredViewAsType(source, R.id.itm_visit_title, "field 'visitTitle'", AutofitTextView.class);
    target.rateTxtView = Utils.findRequiredViewAsType(source, R.id.itm_visit_star, "field 'rateTxtView'", TextView.class);
    target.statImgView = Utils.findRequiredViewAsType(source, R.id.itm_visit_stat, "field 'statImgView'", ImageView.class);
    target.followUpImgView = Utils.findRequiredViewAsType(source, R.id.itm_visit_followUp, "field 'followUpImgView'", ImageView.class);
    target.tagView = Utils.findRequiredView(source, R.id.itm_visit_color, "field 'tagView'");
    // One lookup serves both the field and the click handler, so the description names both uses
    // in the error for a missing view. castView then checks that this same view is an ImageView.
    view = Utils.findRequiredView(source, R.id.itm_visit_remove, "field 'removeImgView' and method 'viewClicked'");
    target.removeImgView = Utils.castView(view, R.id.itm_visit_remove, "field 'removeImgView'", ImageView.class);
    removeView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // run once more, so a fast double tap reaches viewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    target.swipeLayoutRoot = Utils.findRequiredViewAsType(source, R.id.itm_visit_root, "field 'swipeLayoutRoot'", SwipeLayout.class);
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.itm_visit_select_checkBox, "field 'selectCheckBox'", SmoothCheckBox.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.itm_visit_desc, "field 'descText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAdapter.VisitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitDateTxtView = null;
    target.visitTitle = null;
    target.rateTxtView = null;
    target.statImgView = null;
    target.followUpImgView = null;
    target.tagView = null;
    target.removeImgView = null;
    target.swipeLayoutRoot = null;
    target.selectCheckBox = null;
    target.descText = null;

    // Removing the listener releases the anonymous listener, which still refers to the target
    // through the captured parameter.
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
