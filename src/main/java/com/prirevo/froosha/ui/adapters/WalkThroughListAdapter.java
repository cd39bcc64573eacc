/*
 * Lists job configurations as single-choice rows, where only the enabled item shows a checkmark.
 * jobType picks both the text each row shows and the callback a tap fires. A tap enables only the
 * tapped row in the shared list, reports that choice to the listener and redraws every row.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.JobConfig;

import java.util.ArrayList;

import modules.PublicModules;

public class WalkThroughListAdapter extends RecyclerView.Adapter<WalkThroughListAdapter.JobConfigViewHolder> {

    /**
     * The caller's list is held by reference, so taps rewrite each item's enabled flag in that
     * same list.
     */
    private ArrayList<JobConfig> jobConfigs;
    // 1: sentence, 2: verb, 3: name
    private int jobType;
    private LayoutInflater inflater;

    /**
     * Each of its three methods serves one jobType.
     */
    private JobClicked jobClickedListener;

    public WalkThroughListAdapter(Context context, int jobType, ArrayList<JobConfig> jobConfigs, JobClicked jobClickedListener) {
        this.jobConfigs = jobConfigs;
        this.jobType = jobType;
        this.inflater = LayoutInflater.from(context);
        this.jobClickedListener = jobClickedListener;
    }

    @Override
    public int getItemCount() {
        return jobConfigs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JobConfigViewHolder holder, int position) {
        holder.bindJobConfig(position);
    }

    @NonNull
    @Override
    public JobConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JobConfigViewHolder(inflater.inflate(R.layout.itm_walkthrough_list, parent, false));
    }

    class JobConfigViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.li_walkthroughList_text)
        TextView textTxtView;
        @BindView(R.id.li_walkthroughList_checkmark_imgView)
        ImageView checkMarkImgView;

        private JobConfig jobConfig;

        public JobConfigViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.walkthrough_list)
        public void viewClicked(View view) {
            // Walks every config, enables only the one at this holder's adapter position and
            // disables the rest, so exactly one stays checked. The callback fires for the enabled
            // item only: type 3 passes getNameFa, 1 the whole config, and 2 the verb with the user
            // type as the code. Any other type changes the flags without a callback.
            switch (view.getId()) {
                case R.id.walkthrough_list:
                    for (int i=0; i<jobConfigs.size(); i++) {
                        jobConfigs.get(i).setEnabled(i == getAdapterPosition());

                        if (jobConfigs.get(i).isEnabled())
                            switch (jobType) {
                                case 3:
                                    jobClickedListener.onTitleSelected(jobConfigs.get(i).getNameFa());
                                    break;
                                case 1:
                                    jobClickedListener.onJobConfigSelected(jobConfigs.get(i));
                                    break;
                                case 2:
                                    jobClickedListener.onTitleAndCodeSelected(jobConfigs.get(i).getVerb(), jobConfigs.get(i).getUserType());
                                    break;
                            }
                    }

                    // All rows are redrawn, because the previously checked row must lose its
                    // checkmark.
                    notifyDataSetChanged();
                    break;
            }
        }

        /**
         * Shows getNameFa for type 3, the sentence for 1 and the verb for 2, each with localized
         * digits, and shows the checkmark only when this config is enabled.
         */
        private void bindJobConfig(int position) {
            jobConfig = jobConfigs.get(position);

            switch (jobType) {
                case 3:
                    textTxtView.setText(PublicModules.localizeDigits(jobConfig.getNameFa()));
                    break;
                case 1:
                    textTxtView.setText(PublicModules.localizeDigits(jobConfig.getSentence()));
                    break;
                case 2:
                    textTxtView.setText(PublicModules.localizeDigits(jobConfig.getVerb()));
                    break;
            }

            checkMarkImgView.setVisibility(jobConfig.isEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The caller implements all three methods, but it is called only through the one its jobType
     * selects.
     */
    public interface JobClicked {
        void onTitleSelected(String title);
        void onTitleAndCodeSelected(String title, String code);
        void onJobConfigSelected(JobConfig jobConfig);
    }
}
