/*
 * Wires a TimelineItemViewHolder to the views of one inflated timeline row, and later releases
 * them. The constructor looks up ten views in the source view by id and stores them in the
 * holder's fields. It also gives four of them a debounced click listener, and every one of those
 * listeners forwards to the holder's single onClick method. unbind may run only once after
 * construction; it clears the holder fields and removes the four listeners.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class DashboardTimelineInnerAdapter$TimelineItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, and that null is how a later unbind call knows
   * the bindings are gone.
   */
  private DashboardTimelineInnerAdapter.TimelineItemViewHolder target;

  /**
   * The clickable views are also kept here, apart from the holder fields, so unbind can still
   * remove their listeners after it has cleared the holder fields.
   */
  private View hasReminderContainerView;

  private View whiteBoxView;

  private View checkMarkLayoutView;

  private View taskTypeLeftIconView;

  @UiThread
  public DashboardTimelineInnerAdapter$TimelineItemViewHolder_ViewBinding(final DashboardTimelineInnerAdapter.TimelineItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the layout or the view has another type. A layout change therefore fails here
    // at bind time instead of later with a null.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.taskDescription, "field 'descriptionTextView'", AutofitTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hasReminderContainer, "field 'hasReminderContainer' and method 'onClick'");
    target.hasReminderContainer = Utils.castView(view, R.id.hasReminderContainer, "field 'hasReminderContainer'", ConstraintLayout.class);
    hasReminderContainerView = view;
    // All four listeners call the same target.onClick, which tells the views apart by id. The
    // debouncing base class drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.taskTypeRightIconImageView = Utils.findRequiredViewAsType(source, R.id.taskTypeRightIconImageView, "field 'taskTypeRightIconImageView'", ImageView.class);
    target.taskCheckMarkImageView = Utils.findRequiredViewAsType(source, R.id.taskCheckMarkImageView, "field 'taskCheckMarkImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.whiteBox, "field 'whiteBox' and method 'onClick'");
    target.whiteBox = Utils.castView(view, R.id.whiteBox, "field 'whiteBox'", ConstraintLayout.class);
    whiteBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkMarkLayout, "field 'checkMarkLayout' and method 'onClick'");
    target.checkMarkLayout = Utils.castView(view, R.id.checkMarkLayout, "field 'checkMarkLayout'", ConstraintLayout.class);
    checkMarkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskTypeLeftIconImageView, "field 'taskTypeLeftIconImageView' and method 'onClick'");
    target.taskTypeLeftIconImageView = Utils.castView(view, R.id.taskTypeLeftIconImageView, "field 'taskTypeLeftIconImageView'", ImageView.class);
    taskTypeLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two border views are plain View fields and get no listener.
    target.taskCheckMarkTopBorder = Utils.findRequiredView(source, R.id.taskCheckMarkTopBorder, "field 'taskCheckMarkTopBorder'");
    target.taskCheckMarkBottomBorder = Utils.findRequiredView(source, R.id.taskCheckMarkBottomBorder, "field 'taskCheckMarkBottomBorder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTimelineInnerAdapter.TimelineItemViewHolder target = this.target;
    // A second call finds target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the object counts as unbound even if a later
    // step fails.
    this.target = null;

    target.descriptionTextView = null;
    target.titleTextView = null;
    target.hasReminderContainer = null;
    target.taskTypeRightIconImageView = null;
    target.taskCheckMarkImageView = null;
    target.whiteBox = null;
    target.checkMarkLayout = null;
    target.taskTypeLeftIconImageView = null;
    target.taskCheckMarkTopBorder = null;
    target.taskCheckMarkBottomBorder = null;

    // Removing each listener drops the anonymous class that captured target, so the view no longer
    // holds a reference to the holder.
    hasReminderContainerView.setOnClickListener(null);
    hasReminderContainerView = null;
    whiteBoxView.setOnClickListener(null);
    whiteBoxView = null;
    checkMarkLayoutView.setOnClickListener(null);
    checkMarkLayoutView = null;
    taskTypeLeftIconView.setOnClickListener(null);
    taskTypeLeftIconView = null;
  }
}
