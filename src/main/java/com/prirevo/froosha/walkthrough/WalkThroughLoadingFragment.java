/*
 * Shows a walkthrough page with three loading rows that complete one after another before the
 * host's next button can be used. onCreateView inflates the rows and builds the shared item list.
 * When the page becomes visible, setUserVisibleHint hides the next button, shows the first spinner
 * and starts a LoadingTimer after 1.5 seconds. The timer reaches the list, the button and
 * completeItem through the static accessors, and it consumes the list in place. Being shown also
 * moves the host on to its get-started page and records that help was shown.
 */
package com.prirevo.froosha.walkthrough;

import app.binding.ProgressRowBinding;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.prirevo.froosha.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class WalkThroughLoadingFragment extends Fragment {

    /**
     * The host activity, which must be a WalkThroughAct because setUserVisibleHint casts it.
     */
    private Context actContext;
    /**
     * Called with every visibility change, true or false, before any loading starts.
     */
    private Function1<? super Boolean, Unit> onVisible;
    /**
     * The host's button. This page only changes its alpha and enabled state.
     */
    private Button nextButton;
    /**
     * Rows still waiting in display order. It is rebuilt with each onCreateView, and LoadingTimer
     * removes rows from it as they finish.
     */
    private ArrayList<LoadingItem> loadingItems;
    private ProgressRowBinding binding;

    public static final Companion companion = new Companion();

    public static final class Companion {

        private Companion() {

        }

        /**
         * Dependencies are set as plain fields, not arguments. An instance the system restored
         * takes them from its host in setUserVisibleHint.
         */
        public final WalkThroughLoadingFragment newInstance(Context actContext, Button nextButton, Function1<? super Boolean, Unit> onVisible) {
            WalkThroughLoadingFragment fragment = new WalkThroughLoadingFragment();
            WalkThroughLoadingFragment.setNextButton(fragment, nextButton);
            WalkThroughLoadingFragment.setActContext(fragment, actContext);
            WalkThroughLoadingFragment.setOnVisible(fragment, onVisible);
            return fragment;
        }
    }

    private final void initLoadingItems() {
        // Each progress bar and label is paired with the image of the next number (firstProgress
        // with secondImage, and so on), which serves as that row's check mark.
        this.loadingItems = CollectionsKt.arrayListOf(new LoadingItem[]{
                new LoadingItem(binding.firstProgress, binding.firstLabel, binding.secondImage),
                new LoadingItem(binding.secondProgress, binding.secondLabel, binding.thirdImage),
                new LoadingItem(binding.thirdProgress, binding.thirdLabel, binding.fourthImage)
        });
    }

    /**
     * Static so the delayed lambda in setUserVisibleHint and the fragment can share one entry
     * point for a timer that is never kept or cancelled.
     */
    private static final void startTimer(WalkThroughLoadingFragment this$0) {
        new LoadingTimer(this$0).start();
    }

    /**
     * The static accessors below let LoadingTimer and Companion reach the private fields and
     * completeItem without instance getters.
     */
    public static final void markItemComplete(WalkThroughLoadingFragment walkThroughLoadingFragment, LoadingItem item) {
        walkThroughLoadingFragment.completeItem(item);
    }

    public static final ArrayList<LoadingItem> getLoadingItems(WalkThroughLoadingFragment walkThroughLoadingFragment) {
        return walkThroughLoadingFragment.loadingItems;
    }

    public static final Button getNextButton(WalkThroughLoadingFragment walkThroughLoadingFragment) {
        return walkThroughLoadingFragment.nextButton;
    }

    public static final void setOnVisible(WalkThroughLoadingFragment walkThroughLoadingFragment, Function1<? super Boolean, Unit> customerCallback) {
        walkThroughLoadingFragment.onVisible = customerCallback;
    }

    public static final void setNextButton(WalkThroughLoadingFragment walkThroughLoadingFragment, Button button) {
        walkThroughLoadingFragment.nextButton = button;
    }

    public static final void setActContext(WalkThroughLoadingFragment walkThroughLoadingFragment, Context context) {
        walkThroughLoadingFragment.actContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ProgressRowBinding.inflate(inflater);
        initLoadingItems();
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    // Starts the loading sequence when the page becomes visible.
    @Override
    public void setUserVisibleHint(boolean visible) {
        // Hosts that use visibility hints call this as the page enters or leaves view.
        super.setUserVisibleHint(visible);
        // A page the system restored was not made by newInstance: it takes its host, the host's
        // next button and the host's callback through getActivity().
        if (actContext == null && getActivity() instanceof WalkThroughAct) {
            WalkThroughAct host = (WalkThroughAct) getActivity();
            actContext = host;
            nextButton = host.findViewById(R.id.nextButton);
            onVisible = value -> WalkThroughAct.onHelpShownChanged(host, value);
        }
        // Runs whether visible is true or false, so the host hears about both entering and
        // leaving.
        onVisible.invoke(visible);
        if (visible) {
            // The button starts hidden and disabled, and LoadingTimer restores it after the last
            // row.
            nextButton.setAlpha(0.0f);
            nextButton.setEnabled(false);
            // The first row's spinner shows at once. The list comes from onCreateView, so the view
            // must already exist.
            loadingItems.get(0).getLoading().setVisibility(View.VISIBLE);
            // The 1.5 second delay keeps the first spinner on screen before the timer's first tick
            // completes that row.
            new Handler(Looper.getMainLooper()).
                    postDelayed(() -> startTimer(WalkThroughLoadingFragment.this), 1500L);
            ((WalkThroughAct) actContext).showGetStartedPage();
            app.util.AppPreferences.Companion.setPreference("HELP_SHOWN", "true");
        }
    }

    private void completeItem(LoadingItem item) {
        // Swaps the spinner for the check image and switches the label to the primary text color.
        // The color is read through the label's own context: the timer runs on for its nine
        // seconds when the page is left, and the fragment may be detached by then.
        item.getLoading().setVisibility(View.GONE);
        item.getCheck().setVisibility(View.VISIBLE);
        item.getText().setTextColor(
                ContextCompat.getColor(
                        item.getText().getContext(),
                        R.color.primTextColor
                )
        );

    }

    /**
     * One row of the loading list: the spinner shown while it runs, the label recolored when done,
     * and the image revealed as its check.
     */
    public static final class LoadingItem {
        private ImageView check;
        private ProgressBar loading;
        private TextView text;

        public LoadingItem(ProgressBar loading, TextView text, ImageView check) {
            this.loading = loading;
            this.text = text;
            this.check = check;
            // Every spinner starts hidden. setUserVisibleHint and LoadingTimer reveal only the current row's
            // spinner.
            loading.setVisibility(View.INVISIBLE);
        }

        public final ImageView getCheck() {
            return this.check;
        }

        public final ProgressBar getLoading() {
            return this.loading;
        }

        public final TextView getText() {
            return this.text;
        }
    }
}
