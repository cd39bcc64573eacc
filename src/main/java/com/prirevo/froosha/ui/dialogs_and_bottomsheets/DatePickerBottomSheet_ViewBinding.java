/*
 * Binds the date picker sheet's views to its fields and routes clicks on the cancel, current-date
 * and accept texts to DatePickerBottomSheet.viewClicked. The constructor looks up each view by id
 * in source and throws if one is missing or of the wrong type. The three clickable views are also
 * kept here so unbind can detach their listeners. unbind may be called only once: it clears
 * target, nulls every bound field and removes the three listeners.
 */
package com.prirevo.froosha.ui.dialogs_and_bottomsheets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirevo.froosha.R;

/**
 * ButterKnife.bind(this) in the sheet's constructor creates this binding with the dialog's view as
 * source, so it must run on the UI thread after setContentView.
 */
public class DatePickerBottomSheet_ViewBinding implements Unbinder {
  private DatePickerBottomSheet target;

  private View viewCancel;

  private View viewCurrentDate;

  private View viewAccept;

  @UiThread
  public DatePickerBottomSheet_ViewBinding(DatePickerBottomSheet target, View source) {
    this.target = target;

    View view;
    target.yearWheelPicker = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_yearWheelPicker, "field 'yearWheelPicker'", WheelPicker.class);
    target.monthWheelPicker = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_monthWheelPicker, "field 'monthWheelPicker'", WheelPicker.class);
    target.dayWheelPicker = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_dayWheelPicker, "field 'dayWheelPicker'", WheelPicker.class);
    target.minuteWheelPicker = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_minuteWheelPicker, "field 'minuteWheelPicker'", WheelPicker.class);
    target.hourWheelPicker = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_hourWheelPicker, "field 'hourWheelPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.bts_datePicker_cancelTxt, "field 'cancelTextView' and method 'viewClicked'");
    target.cancelTextView = Utils.castView(view, R.id.bts_datePicker_cancelTxt, "field 'cancelTextView'", TextView.class);
    viewCancel = view;
    // All three listeners forward to the same viewClicked, which tells the views apart by id. For
    // cancel, the sheet replaces this listener right after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bts_datePicker_currentDateTxt, "field 'currentDateTextView' and method 'viewClicked'");
    target.currentDateTextView = Utils.castView(view, R.id.bts_datePicker_currentDateTxt, "field 'currentDateTextView'", TextView.class);
    viewCurrentDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bts_datePicker_acceptTxt, "field 'acceptTextView' and method 'viewClicked'");
    target.acceptTextView = Utils.castView(view, R.id.bts_datePicker_acceptTxt, "field 'acceptTextView'", TextView.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    // The loading bar and the main container are bound without listeners; the sheet switches their
    // visibility when a wheel task completes.
    target.hourAndMinute2Dots = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_hourAndMinuteTwoDots, "field 'hourAndMinute2Dots'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_loading, "field 'loading'", ProgressBar.class);
    target.datePickerContainer = Utils.findRequiredViewAsType(source, R.id.bts_datePicker_mainContainer, "field 'datePickerContainer'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is cleared first. Listeners can still be removed after
   * the fields are nulled, because the views are held by this class's own view fields, not through
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    DatePickerBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearWheelPicker = null;
    target.monthWheelPicker = null;
    target.dayWheelPicker = null;
    target.minuteWheelPicker = null;
    target.hourWheelPicker = null;
    target.cancelTextView = null;
    target.currentDateTextView = null;
    target.acceptTextView = null;
    target.hourAndMinute2Dots = null;
    target.loading = null;
    target.datePickerContainer = null;

    // Setting null clears whatever listener the cancel view holds, including the one the sheet
    // installed after binding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCurrentDate.setOnClickListener(null);
    viewCurrentDate = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
  }
}
