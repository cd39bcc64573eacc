/*
 * Connects LogoAndStampAct's four display fields and its click handler to views looked up under a
 * layout root. The constructor finds each required view by id and stores it, cast, in the
 * activity. Clicks on the close, choose-picture and delete buttons go to viewClicked through
 * debouncing listeners. The three clickable views are kept so that unbind can remove their
 * listeners after clearing the activity's fields. unbind can run once; a second call throws
 * IllegalStateException.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class LogoAndStampAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LogoAndStampAct target;

  private View closeButtonView;

  private View pickImageButtonView;

  private View deleteButtonView;

  @UiThread
  public LogoAndStampAct_ViewBinding(final LogoAndStampAct target, View source) {
    this.target = target;

    View view;
    target.pageTitleTxtView = Utils.findRequiredViewAsType(source, R.id.act_logo_and_stamp_page_title_txt_view, "field 'pageTitleTxtView'", TextView.class);
    target.selectPicTitleText = Utils.findRequiredViewAsType(source, R.id.act_logo_and_stamp_placeholder_text, "field 'selectPicTitleText'", TextView.class);
    target.noPicAvailableTxtView = Utils.findRequiredViewAsType(source, R.id.act_logo_and_stamp_image_banner_placeholder_txt, "field 'noPicAvailableTxtView'", TextView.class);
    target.targetImgView = Utils.findRequiredViewAsType(source, R.id.act_logo_and_stamp_image_banner_img_view, "field 'targetImgView'", ImageView.class);
    // These three buttons have no field in the activity. Only their listeners are set, and the
    // views are kept for unbinding.
    view = Utils.findRequiredView(source, R.id.act_logo_and_stamp_close_button, "method 'viewClicked'");
    closeButtonView = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap cannot open
    // the picker or the delete sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_logo_and_stamp_choose_pic, "method 'viewClicked'");
    pickImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_logo_and_stamp_delete_pic, "method 'viewClicked'");
    deleteButtonView = view;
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
    LogoAndStampAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitleTxtView = null;
    target.selectPicTitleText = null;
    target.noPicAvailableTxtView = null;
    target.targetImgView = null;

    // Removing the listeners drops their references to the activity held by the views.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    pickImageButtonView.setOnClickListener(null);
    pickImageButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
