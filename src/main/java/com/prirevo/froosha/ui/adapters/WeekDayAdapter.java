/*
 * Shows a row of day cells for the dashboard, one per DashboardTask in a shared list. Each holder
 * finds the dashboard fragment by the tag given at construction and sizes itself from that
 * fragment's screen width. On bind it paints the highlight, title color and completion icon from
 * its task. A tap hands the bound task to the fragment's selectTask, so the fragment decides what
 * selection means.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.ui_model.DashboardTask;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.fragments.DashboardFrg;

import java.util.ArrayList;

public class WeekDayAdapter extends RecyclerView.Adapter<WeekDayAdapter.WeekDayViewHolder> {

    private Context context;
    private ArrayList<DashboardTask> tasks;
    private String fragmentTag;
    private LayoutInflater inflater;

    /**
     * The context must be a MainAct, because each holder casts it to reach the fragment manager,
     * and fragmentTag must name a DashboardFrg already added there.
     */
    public WeekDayAdapter(Context context, String fragmentTag, ArrayList<DashboardTask> tasks) {
        this.context = context;
        this.tasks = tasks;
        this.fragmentTag = fragmentTag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public ArrayList<DashboardTask> getTasks() {
        return tasks;
    }

    @Override
    public void onBindViewHolder(@NonNull WeekDayViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @NonNull
    @Override
    public WeekDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeekDayViewHolder(inflater.inflate(R.layout.itm_week_days,parent,false));
    }

    /**
     * Swaps the list reference only; nothing here triggers a redraw, so rows keep their old
     * content until the adapter is notified.
     */
    public void setTasks(ArrayList<DashboardTask> tasks) {
        this.tasks = tasks;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives every position its own type, so a holder created
     * for one day is never reused for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class WeekDayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.selectedLayout)
        ConstraintLayout selectedLayout;
        @BindView(R.id.dayTextView)
        TextView dayTextView;
        @BindView(R.id.tagImageView) ImageView tagImageView;
        private DashboardFrg fragment ;
        private DashboardTask task;

        public WeekDayViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder; a context that is not MainAct fails here, and a missing
            // fragment fails at the width line below.
            fragment = (DashboardFrg) ((MainAct) context).getSupportFragmentManager().findFragmentByTag(fragmentTag);
            ButterKnife.bind(this,itemView);
            // each day takes a seventh of the available width
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Integer division: a 1080-pixel width gives 154 pixels per cell, leaving 2 pixels
            // unused across the seven cells.
            lp.width = fragment.screenWidth / 7;
            itemView.setOnClickListener(this);
        }

        public void bindItem(int position){
            // The task is kept on the holder so that a later tap reports the item last bound here.
            task = tasks.get(position);
            // Expanded wins over selected: an expanded task always gets the highlight shape and
            // the selected title color, while selected alone only switches the title to the today
            // color.
            if(task.isExpanded()){
                selectedLayout.setBackgroundResource(R.drawable.sh_week_day_select);
                dayTextView.setTextColor(context.getResources().getColor(R.color.week_day_selected_title_color));
            }else{
                selectedLayout.setBackgroundResource(R.color.transparent);
                dayTextView.setTextColor(task.isSelected() ? context.getResources().getColor(R.color.week_day_today_title_color) : context.getResources().getColor(R.color.week_day_normal_title_color));
            }
            switch (task.getCompletionStatus()){
                case 1:
                    tagImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_compelete_task));
                    break;
                case 0:
                    tagImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomplete_task));
                    break;
                default:
                    tagImageView.setImageDrawable(null);
                    tagImageView.setBackgroundResource(R.color.transparent);
                    break;
            }
            dayTextView.setText(task.getDayLabel());
        }

        @Override
        public void onClick(View v) {
            fragment.selectTask(task);
        }
    }
}
