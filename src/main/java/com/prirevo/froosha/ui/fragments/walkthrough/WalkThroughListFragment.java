/*
 * A walkthrough page that sets up a job in up to three steps. Step 1 lists predefined jobs, step 2
 * pairs sentences with verbs, and step 3 lists user names, all read from JobConfig.config. Each
 * step builds a new list and a new adapter in its own mode, and adapter callbacks update
 * selectedJob. The host's next and back controls are rewired on every step. Pressing next on step
 * 1 or 3 moves the pager and saves two strings from selectedJob into preferences.
 */
package com.prirevo.froosha.ui.fragments.walkthrough;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.JobConfig;
import com.prirevo.froosha.ui.activities.WalkThroughAct;
import com.prirevo.froosha.ui.adapters.WalkThroughListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalkThroughListFragment extends Fragment implements WalkThroughListAdapter.JobClicked {

    /**
     * Must be a WalkThroughAct; newInstance and setUserVisibleHint both cast it.
     */
    private Context context;
    /**
     * Rebuilt from scratch by each step's loader.
     */
    private ArrayList<JobConfig> jobs;
    private WalkThroughListAdapter jobAdapter;
    /**
     * The job saved by next on step 1 or 3. Step 1 sets it to the first predefined job, and the
     * adapter callbacks replace or edit it.
     */
    private JobConfig selectedJob;

    /**
     * The host's pager and buttons, shared with the rest of the walkthrough. This fragment
     * replaces the buttons' click listeners on each step.
     */
    private ViewPager viewPager;
    private TextView backButton;
    private Button nextButton;


    @BindView(R.id.wt_list_rv)
    RecyclerView recyclerView;

    @BindView(R.id.wt_list_title)
    TextView titleTxtView;

    @BindView(R.id.wt_list_des)
    AutofitTextView description;

    /**
     * Loads the step's list, then rewires the buttons for that step. Any id other than 1, 2 or 3
     * loads nothing and leaves the buttons unchanged.
     */
    private void showStep(int id) {
        switch (id) {
            case 1:
                loadPredefinedJobs();
                break;
            case 2:
                loadSentences();
                break;
            case 3:
                loadUsers();
                break;
        }
        updateNavButtons(id);
    }

    public WalkThroughListFragment() {
    }

    /**
     * Reads the pager, the next button and startAppText (used as the back button) from the host.
     * These must already be set when this is called.
     */
    public static WalkThroughListFragment newInstance(Context context) {
        WalkThroughListFragment fragment = new WalkThroughListFragment();
        fragment.context = context;
        fragment.viewPager = ((WalkThroughAct) context).viewPager;
        fragment.nextButton = ((WalkThroughAct) context).nextBtn;
        fragment.backButton = ((WalkThroughAct) context).startAppText;
        return fragment;
    }

    /**
     * Wiring per step: on 1, back goes to 2; on 2, next goes to 3 and back goes to 1; on 3, back
     * goes to 2. Next on 1 and 3 saves the selection. Only step 1 sets the back button visible,
     * with a "not in this list" label in the title color.
     */
    private void updateNavButtons(int id) {
        switch (id) {
            case 1:
                backButton.setVisibility(View.VISIBLE);
                backButton.setText(R.string.couldnt_find_in_this_list);
                backButton.setTextColor(context.getResources().getColor(R.color.act_title_text_color));
                nextButton.setOnClickListener(view -> {
                    // Moves the pager to the index one below its child-view count; for example, 3
                    // children gives item 2.
                    viewPager.setCurrentItem(viewPager.getChildCount() - 1);
                    // Both preference keys come from string resources. nameFa is saved under
                    // set_customer_replacement and userType under set_visit_replacement.
                    PreferenceHelper.putString(context.getResources().getString(R.string.set_customer_replacement), selectedJob.getNameFa());
                    PreferenceHelper.putString(context.getResources().getString(R.string.set_visit_replacement), selectedJob.getUserType());
                });
                backButton.setOnClickListener(view -> showStep(2));
                break;
            case 2:
                backButton.setText(R.string.back);
                backButton.setTextColor(context.getResources().getColor(R.color.gray));
                nextButton.setOnClickListener(view -> showStep(3));
                backButton.setOnClickListener(view -> showStep(1));
                break;
            case 3:
                backButton.setText(R.string.back);
                backButton.setTextColor(context.getResources().getColor(R.color.gray));
                nextButton.setOnClickListener(view -> {
                    viewPager.setCurrentItem(viewPager.getChildCount() - 1);
                    PreferenceHelper.putString(context.getResources().getString(R.string.set_customer_replacement), selectedJob.getNameFa());
                    PreferenceHelper.putString(context.getResources().getString(R.string.set_visit_replacement), selectedJob.getUserType());
                });
                backButton.setOnClickListener(view -> showStep(2));
                break;

        }
    }

    /**
     * Walks the keys of the "predefinedJobs" object and copies each value object's fields into a
     * JobConfig, in the order keys() returns them. A JSONException ends the loop but keeps the
     * jobs already read.
     */
    private void loadPredefinedJobs() {
        jobs = new ArrayList<>();
        titleTxtView.setText(R.string.walk_through_job_config_title);
        description.setVisibility(View.VISIBLE);
        description.setText(R.string.walk_through_job_config_description);
        try {
            JSONObject jsonArray = JobConfig.config.getJSONObject("predefinedJobs");
            Iterator<String> iterator = jsonArray.keys();
            while (iterator.hasNext()) {
                JSONObject item = jsonArray.getJSONObject(iterator.next() + "");
                JobConfig job = new JobConfig();
                job.setNameFa(item.getString("user"));
                job.setVerb(item.getString("sentence"));
                job.setUserType(item.getString("verb"));
                job.setSentence(item.getString("name_fa"));
                job.setNameEn(item.getString("name_en"));

                jobs.add(job);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // set first job to selected
        jobs.get(0).setEnabled(true);
        // Needs at least one job, since get(0) throws on an empty list. The first job is
        // preselected so next works without a tap.
        selectedJob = jobs.get(0);
        jobAdapter = new WalkThroughListAdapter(context, 1, jobs, this);
        recyclerView.setAdapter(jobAdapter);
    }

    /**
     * Pairs sentences[i] with verbs[i]; a verbs array shorter than sentences ends the loop with a
     * JSONException at that index. This step leaves selectedJob unchanged.
     */
    private void loadSentences() {
        jobs = new ArrayList<>();
        titleTxtView.setText(
                ExpressionVariable.replaceHashWithCustomer(
                        getResources().getString(R.string.walk_through_contact_config_title)
                )
        );
        description.setVisibility(View.GONE);

        try {
            // load sentences
            JSONArray sentencesArray = JobConfig.config.getJSONArray("sentences");
            JSONArray verbsArray = JobConfig.config.getJSONArray("verbs");
            for (int i = 0; i < sentencesArray.length(); i++){
                JobConfig job = new JobConfig();
                job.setVerb(sentencesArray.getString(i));
                job.setUserType(verbsArray.getString(i));

                jobs.add(job);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jobAdapter = new WalkThroughListAdapter(context, 2, jobs, this);
        recyclerView.setAdapter(jobAdapter);
    }

    /**
     * Each user string becomes a job holding only nameFa.
     */
    private void loadUsers() {
        jobs = new ArrayList<>();
        titleTxtView.setText(getResources().getString(R.string.walk_through_customer_name_config_title));
        description.setVisibility(View.GONE);

        try {
            // load users
            JSONArray usersArray = JobConfig.config.getJSONArray("users");
            for (int i = 0; i < usersArray.length(); i++){
                JobConfig job = new JobConfig();
                job.setNameFa(usersArray.getString(i));
                jobs.add(job);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jobAdapter = new WalkThroughListAdapter(context, 3, jobs, this);
        recyclerView.setAdapter(jobAdapter);
    }

    @Override
    public void onTitleSelected(String title) {
        // Renames the job that is already selected, rather than creating a new one.
        selectedJob.setNameFa(title);
    }

    @Override
    public void onTitleAndCodeSelected(String title, String code) {
        // A job is built from title and code only when none is selected yet. An existing
        // selection, such as step 1's preselected job, is left as it is.
        if (this.selectedJob == null) {
            this.selectedJob = new JobConfig();
            this.selectedJob.setVerb(title);
            this.selectedJob.setUserType(code);
        }
    }

    @Override
    public void onJobConfigSelected(JobConfig job) {
        // Replaces the selection with the job the adapter passes in.
        this.selectedJob = job;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_walkthrouth_list, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it restarts at step 1, which also reselects the first
        // predefined job. It then puts the host into its loading state.
        if (isVisibleToUser) {
            showStep(1);
            ((WalkThroughAct)this.context).setLoadingState(true);
        }
    }
}
