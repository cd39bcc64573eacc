/*
 * Shows a dashboard timeline as one row per DashboardTask, each with a date header and either a
 * nested list of that day's jobs or a no-task message. All nested RecyclerViews share one
 * RecycledViewPool. Each inner adapter is built on a later Handler message and is given the
 * dashboard fragment, the row position and a callback that opens a visit editor sheet. The context
 * must be a MainAct, since holders cast it to find the fragment by tag and to read the screen
 * width.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.model.ui_model.DashboardTask;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.AddAndEditVisitBottomSheet;
import com.prirevo.froosha.ui.fragments.DashboardFrg;

import java.util.ArrayList;

public class DashboardTimelineAdapter extends RecyclerView.Adapter<DashboardTimelineAdapter.DailyTaskViewHolder> {

    Context context;
    private ArrayList<DashboardTask> tasks;
    /**
     * Fragment tag each holder uses to look up the DashboardFrg in MainAct's fragment manager.
     */
    private String tag;
    private LayoutInflater inflater;
    /**
     * One pool for all inner lists, so job item views scrolled off one day can be reused by
     * another.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public DashboardTimelineAdapter(Context context, String tag, ArrayList<DashboardTask> tasks) {
        this.context = context;
        this.tasks = tasks;
        this.tag = tag;
        inflater = LayoutInflater.from(context);
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DailyTaskViewHolder holder, int position) {
        holder.bindTasks(position);
    }

    @NonNull
    @Override
    public DailyTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyTaskViewHolder(inflater.inflate(R.layout.itm_timeline, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DailyTaskViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation set on the row view when it leaves the window.
        holder.itemView.clearAnimation();
    }

    public void setTasks(ArrayList<DashboardTask> tasks) {
        // Only swaps the reference; rows change only after the caller triggers a notify.
        this.tasks = tasks;
    }


    // Stable ids are always enabled, whatever the argument.
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot and not to a task.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means a holder is only reused for its own position.
        return position;
    }


    public class DailyTaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_text_view)
        TextView dateTextView;
        @BindView(R.id.no_task_text_view)
        TextView noTaskTextView;
        @BindView(R.id.daily_jobs_recycler_view)
        public RecyclerView dailyJobsRecyclerView;

        /**
         * Runs during construction, right after super(itemView), so the casts fail unless context
         * is a MainAct; the field is null if no fragment has that tag.
         */
        DashboardFrg dashboardFragment = (DashboardFrg) ((MainAct) context).getSupportFragmentManager().findFragmentByTag(tag);
        private DashboardTask task;
        private DashboardTimelineInnerAdapter innerAdapter;

        public DailyTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Added once here rather than in bindTasks, where each rebind would stack another
            // divider.
            dailyJobsRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }

        public void bindTasks(final int pos) {

            task = tasks.get(pos);
            dateTextView.setText(task.getDateHeader());

            dailyJobsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            dailyJobsRecyclerView.setRecycledViewPool(recycledViewPool);
            if (task.getJobs().size() > 0) {
                noTaskTextView.setVisibility(View.GONE);
                dailyJobsRecyclerView.setVisibility(View.VISIBLE);
                // The inner adapter is created when the posted message runs on this thread's
                // Looper, after bindTasks returns, so the nested list keeps whatever adapter it
                // had until then.
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    innerAdapter = new DashboardTimelineInnerAdapter(context, dashboardFragment, pos,
                            task.getJobs(), new DashboardTimelineInnerAdapter.ClickCallBack() {
                        @Override
                        public void onVisitSelected(Visit visit) {
                            // Each selected visit replaces the fragment's visitBottomSheet with a
                            // new sheet whose update callback ignores the updated visit.
                            dashboardFragment.visitBottomSheet = new AddAndEditVisitBottomSheet(context, visit, dashboardFragment, updatedVisit -> {});
                            dashboardFragment.visitBottomSheet.show();
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                        }
                    });
                    // Gives the inner adapter the screen width read from MainAct.
                    innerAdapter.setContainerWidth(((MainAct) context).screenWidth);
                    dailyJobsRecyclerView.setAdapter(innerAdapter);
                };
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            } else {
                // An empty job list shows the no-task text and hides the nested list.
                noTaskTextView.setVisibility(View.VISIBLE);
                dailyJobsRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
