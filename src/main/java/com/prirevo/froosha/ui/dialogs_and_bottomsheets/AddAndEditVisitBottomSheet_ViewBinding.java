/*
 * Connects the visit bottom sheet's views to its fields and to its click handler, and undoes that
 * on request. The constructor looks up each required view by id in the given source view and casts
 * it into the matching field on target. Nine views get a debounced click listener that forwards to
 * target.viewClicked. Seven of those nine also have a field on target; the root container and the
 * date layout are held only here, so their listeners can be removed later. unbind works once: it
 * drops the target reference, nulls every bound field and detaches all nine listeners.
 */
package com.prirevo.froosha.ui.dialogs_and_bottomsheets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.prirevo.froosha.R;

/**
 * Must be created on the UI thread with a source view that already holds the inflated layout. Each
 * lookup throws an exception naming the field or method if the id is missing or the view has the
 * wrong type.
 */
public class AddAndEditVisitBottomSheet_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as a sign that it
   * has already run.
   */
  private AddAndEditVisitBottomSheet target;

  /**
   * Kept so unbind can detach the listener installed on this view; the other View fields below do
   * the same for their ids.
   */
  private View viewClose;

  private View viewFollowUpContainer;

  private View viewFailed;

  private View viewVisitInPerson;

  private View viewSuccess;

  private View viewVisitInCall;

  private View viewSave;

  private View viewRootContainer;

  private View viewDateLayout;

  /**
   * One local view variable is reused for each lookup that also needs a listener. Views that only
   * fill a field use findRequiredViewAsType, which does the lookup and the cast in one call.
   */
  @UiThread
  public AddAndEditVisitBottomSheet_ViewBinding(AddAndEditVisitBottomSheet target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent, so it names both
    // the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_closeImg, "field 'close' and method 'viewClicked'");
    target.close = Utils.castView(view, R.id.add_and_edit_visit_bts_closeImg, "field 'close'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run, so a
    // quick double tap reaches viewClicked once. All clickable views call the same method, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.customerNameTxtView = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_cusNameTxt, "field 'customerNameTxtView'", TextView.class);
    target.customerVisitCount = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_cusVisitCountTxt, "field 'customerVisitCount'", TextView.class);
    // The cast fails if the layout declares a class other than SimpleRatingBar for this id.
    target.qualityRatingBar = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_ratingBar, "field 'qualityRatingBar'", SimpleRatingBar.class);
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_followUpContainer, "field 'followUpContainer' and method 'viewClicked'");
    target.followUpContainer = Utils.castView(view, R.id.add_and_edit_visit_bts_followUpContainer, "field 'followUpContainer'", ConstraintLayout.class);
    viewFollowUpContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.followUpTimeTxtView = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_followUpTimeTxt, "field 'followUpTimeTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_failedImg, "field 'failedImgView' and method 'viewClicked'");
    target.failedImgView = Utils.castView(view, R.id.add_and_edit_visit_bts_failedImg, "field 'failedImgView'", ImageView.class);
    viewFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_visitPersonImg, "field 'visitInPersonImgView' and method 'viewClicked'");
    target.visitInPersonImgView = Utils.castView(view, R.id.add_and_edit_visit_bts_visitPersonImg, "field 'visitInPersonImgView'", ImageView.class);
    viewVisitInPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_successImg, "field 'successImgView' and method 'viewClicked'");
    target.successImgView = Utils.castView(view, R.id.add_and_edit_visit_bts_successImg, "field 'successImgView'", ImageView.class);
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_visitPhoneImg, "field 'visitInCallImgView' and method 'viewClicked'");
    target.visitInCallImgView = Utils.castView(view, R.id.add_and_edit_visit_bts_visitPhoneImg, "field 'visitInCallImgView'", ImageView.class);
    viewVisitInCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.followUpImgViw = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_followUpImg, "field 'followUpImgViw'", ImageView.class);
    target.dateTxtView = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_dateTxT, "field 'dateTxtView'", TextView.class);
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_noteEdt, "field 'noteEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_addBtn, "field 'saveBtn' and method 'viewClicked'");
    target.saveBtn = Utils.castView(view, R.id.add_and_edit_visit_bts_addBtn, "field 'saveBtn'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    // The seven tag images and noTag are bound for display only; none of them gets a click
    // listener here.
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag1, "field 'tag1'", ImageView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag2, "field 'tag2'", ImageView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag3, "field 'tag3'", ImageView.class);
    target.tag4 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag4, "field 'tag4'", ImageView.class);
    target.tag5 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag5, "field 'tag5'", ImageView.class);
    target.tag6 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag6, "field 'tag6'", ImageView.class);
    target.tag7 = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_tag7, "field 'tag7'", ImageView.class);
    target.noTag = Utils.findRequiredViewAsType(source, R.id.add_and_edit_visit_bts_noTag, "field 'noTag'", ImageView.class);
    // This view and the date layout have no field on target, so the local holder fields are the
    // only references kept for removing their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_rootCotainer, "method 'viewClicked'");
    viewRootContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_and_edit_visit_bts_dateLayout, "method 'viewClicked'");
    viewDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAndEditVisitBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the sheet no longer holds references to the inflated views through
    // its bound fields.
    target.close = null;
    target.customerNameTxtView = null;
    target.customerVisitCount = null;
    target.qualityRatingBar = null;
    target.followUpContainer = null;
    target.followUpTimeTxtView = null;
    target.failedImgView = null;
    target.visitInPersonImgView = null;
    target.successImgView = null;
    target.visitInCallImgView = null;
    target.followUpImgViw = null;
    target.dateTxtView = null;
    target.noteEditText = null;
    target.saveBtn = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.tag5 = null;
    target.tag6 = null;
    target.tag7 = null;
    target.noTag = null;

    // Listeners are removed before each holder field is nulled, because for the root container and
    // the date layout the holder is the only reference left.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFollowUpContainer.setOnClickListener(null);
    viewFollowUpContainer = null;
    viewFailed.setOnClickListener(null);
    viewFailed = null;
    viewVisitInPerson.setOnClickListener(null);
    viewVisitInPerson = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;
    viewVisitInCall.setOnClickListener(null);
    viewVisitInCall = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRootContainer.setOnClickListener(null);
    viewRootContainer = null;
    viewDateLayout.setOnClickListener(null);
    viewDateLayout = null;
  }
}
