/*
 * Connects a week-day row holder to its layout. The constructor looks up three required child
 * views in the inflated row and stores them in the holder's fields, and unbind later clears those
 * fields. A lookup fails with an exception when an id is absent or its view has the wrong class,
 * and a second unbind call is rejected.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class WeekDayAdapter$WeekDayViewHolder_ViewBinding implements Unbinder {
  private WeekDayAdapter.WeekDayViewHolder target;

  @UiThread
  public WeekDayAdapter$WeekDayViewHolder_ViewBinding(WeekDayAdapter.WeekDayViewHolder target,
      View source) {
    this.target = target;

    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.selectedLayout, "field 'selectedLayout'", ConstraintLayout.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", TextView.class);
    target.tagImageView = Utils.findRequiredViewAsType(source, R.id.tagImageView, "field 'tagImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekDayAdapter.WeekDayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so any later unbind reaches
    // the exception above.
    this.target = null;

    target.selectedLayout = null;
    target.dayTextView = null;
    target.tagImageView = null;
  }
}
