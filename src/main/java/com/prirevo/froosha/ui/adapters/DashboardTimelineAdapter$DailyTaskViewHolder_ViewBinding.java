/*
 * Fills a timeline row holder's date, no-task and nested job list fields from the inflated view by
 * id, and clears them on unbind. A second unbind throws because the target is already null.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class DashboardTimelineAdapter$DailyTaskViewHolder_ViewBinding implements Unbinder {
  private DashboardTimelineAdapter.DailyTaskViewHolder target;

  @UiThread
  public DashboardTimelineAdapter$DailyTaskViewHolder_ViewBinding(
      DashboardTimelineAdapter.DailyTaskViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at binding time when its id is missing from the layout or the view has a
    // different type.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.noTaskTextView = Utils.findRequiredViewAsType(source, R.id.no_task_text_view, "field 'noTaskTextView'", TextView.class);
    target.dailyJobsRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_jobs_recycler_view, "field 'dailyJobsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTimelineAdapter.DailyTaskViewHolder target = this.target;
    // Detects a repeated unbind; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.noTaskTextView = null;
    target.dailyJobsRecyclerView = null;
  }
}
