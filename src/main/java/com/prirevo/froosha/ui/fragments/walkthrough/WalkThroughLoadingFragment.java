/*
 * Shows a walkthrough page with three rows, each a spinner, a text and a check mark, which
 * complete one after another while the activity's next button stays hidden. onCreateView binds the
 * views and builds the queue of rows. Each time the page becomes visible, setUserVisibleHint shows
 * the first spinner, waits 1.5 s and then starts a timer whose ticks pop rows off the queue and
 * mark them done. When the queue is empty the next button fades in and is enabled. stopLoading
 * cancels the shared Handler and the timer together whenever visibility changes or the view is
 * destroyed.
 */
package com.prirevo.froosha.ui.fragments.walkthrough;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.activities.WalkThroughAct;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;

public class WalkThroughLoadingFragment extends Fragment {

    @BindView(R.id.frg_walkthrough_loading_app_progress_1)
    ProgressBar preparingAppLoading;
    @BindView(R.id.frg_walkthrough_loading_app_check_1)
    ImageView preparingAppCheck;
    @BindView(R.id.frg_walkthrough_loading_app_text_1)
    TextView preparingAppText;

    @BindView(R.id.frg_walkthrough_loading_app_progress_2)
    ProgressBar preparingReportLoading;
    @BindView(R.id.frg_walkthrough_loading_app_check_2)
    ImageView preparingReportCheck;
    @BindView(R.id.frg_walkthrough_loading_app_text_2)
    TextView preparingReportText;

    @BindView(R.id.frg_walkthrough_loading_app_progress_3)
    ProgressBar scheduleRemaindersLoading;
    @BindView(R.id.frg_walkthrough_loading_app_check_3)
    ImageView scheduleRemaindersCheck;
    @BindView(R.id.frg_walkthrough_loading_app_text_3)
    TextView scheduleRemaindersText;

    /**
     * Next button owned by the hosting WalkThroughAct. It is taken from the activity in
     * newInstance, or later in setUserVisibleHint when the fragment was created without it.
     */
    Button nextButton;
    /**
     * Queue of rows still pending. The timer removes the head as it completes it, so after one
     * full run the queue is empty until onCreateView rebuilds it.
     */
    ArrayList<Item> items;

    private Context context;
    private VisibilityCallBack visibilityCallBack;
    private final Handler handler = new Handler();
    private CountDownTimer countDownTimer;

    /**
     * Removes every pending callback on the handler, including a delayed timer start that has not
     * run yet, and cancels a running timer. This keeps an earlier run from changing views after
     * visibility flips or the view is gone.
     */
    private void stopLoading() {
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        stopLoading();
        super.onDestroyView();
    }

    /**
     * Swaps the row's spinner for its check mark and turns the text to the black2 color. GONE
     * removes the spinner from the layout instead of leaving its space.
     */
    final void markItemDone(Item item) {
        item.loading.setVisibility(View.GONE);
        item.check.setVisibility(View.VISIBLE);
        item.text.setTextColor(getResources().getColor(R.color.black2));
    }

    /**
     * The order rows are added here is the order they complete: app, report, then reminders.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new Item(preparingAppLoading, preparingAppText, preparingAppCheck));
        items.add(new Item(preparingReportLoading, preparingReportText, preparingReportCheck));
        items.add(new Item(scheduleRemaindersLoading, scheduleRemaindersText, scheduleRemaindersCheck));
    }

    /**
     * The context must be a WalkThroughAct, because its nextBtn is read through a cast that fails
     * otherwise.
     */
    public static WalkThroughLoadingFragment newInstance(Context context, VisibilityCallBack visibilityCallBack) {
        WalkThroughLoadingFragment fragment = new WalkThroughLoadingFragment();
        fragment.nextButton = ((WalkThroughAct) context).nextBtn;
        fragment.context = context;
        fragment.visibilityCallBack = visibilityCallBack;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_walkthrough_loading_app, container, false);
        // Binding fills the nine view fields that initItems reads, so it must come first.
        ButterKnife.bind(this, view);

        initItems();

        return view;
    }

    /**
     * Holds one row's three views. The constructor hides the spinner with INVISIBLE, so the row
     * keeps its place until its turn comes.
     */
    public static class Item {
        public ProgressBar loading;
        public TextView text;
        public ImageView check;

        public Item(ProgressBar loading, TextView text, ImageView check) {
            this.loading = loading;
            this.text = text;
            this.check = check;
            this.loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on every visibility change. The callback is told first, then any earlier run is
     * stopped, so a quick swipe away and back does not leave two timers working on the same rows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (visibilityCallBack != null) {
            visibilityCallBack.onVisibilityChanged(isVisibleToUser);
        }
        stopLoading();

        if (isVisibleToUser) {
            // A fragment built without newInstance has no context, so both the context and the
            // next button are taken from the current activity.
            if (context == null) {
                context = getActivity();
                nextButton = ((WalkThroughAct) context).nextBtn;
            }
            // Do Loading effect
            nextButton.setAlpha(0);
            nextButton.setEnabled(false);
            // With an empty queue, as on a later visit after a full run, the button is shown at
            // once instead of waiting for ticks.
            if (items.isEmpty()) {
                nextButton.setAlpha(1);
                nextButton.setEnabled(true);
            } else {
                items.get(0).loading.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(() -> {
                // The first tick arrives as the timer starts and later ones about every 2 s. So
                // the three rows finish roughly 1.5 s, 3.5 s and 5.5 s after the page appears.
                // Later ticks find the queue empty and do nothing, and onFinish has no work.
                countDownTimer = new CountDownTimer(9000, 2000) {
                    public void onTick(long millisUntilFinished) {
                        if (items.size() > 0) {
                            markItemDone(items.get(0));
                            items.remove(0);
                            // After the head is removed, the new head gets its spinner. When no
                            // rows are left, the button fades in over 1000 ms and is enabled in
                            // the same tick.
                            if (items.size() > 0) {
                                items.get(0).loading.setVisibility(View.VISIBLE);
                            } else if (items.size() == 0) {
                                nextButton.animate().alpha(1).setDuration(1000);
                                nextButton.setEnabled(true);
                            }
                        }

                    }

                    public void onFinish() {
                    }
                }.start();
            }, 1500);
            ((WalkThroughAct) context).showEnterAppButton();
            // Stores the string "true" under HELP_SHOWN on every visible call, not only the first.
            X_ModulesPh.Companion.setString("HELP_SHOWN", "true");
        }
    }

    /**
     * Lets the owner react to this page being shown or hidden; setUserVisibleHint calls it before
     * any loading work.
     */
    public interface VisibilityCallBack {
        void onVisibilityChanged(boolean isVisible);
    }
}
