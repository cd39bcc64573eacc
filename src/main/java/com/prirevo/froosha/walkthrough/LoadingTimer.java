/*
 * Runs the loading rows of WalkThroughLoadingFragment. Each tick marks the first remaining row
 * done, removes it from the fragment's own list and shows the next row's spinner. Once the list is
 * empty, it fades in and enables the next button.
 */
package com.prirevo.froosha.walkthrough;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public final class LoadingTimer extends CountDownTimer {
    final WalkThroughLoadingFragment fragment;

    LoadingTimer(WalkThroughLoadingFragment fragment) {
        // Nine seconds at two-second steps gives about four or five ticks. The three rows are done
        // by the third tick, and later ticks see an empty list and change nothing.
        super(9000, 2000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ArrayList<WalkThroughLoadingFragment.LoadingItem> loadingItems = WalkThroughLoadingFragment.getLoadingItems(fragment);
        if (loadingItems.size() > 0) {
            WalkThroughLoadingFragment.markItemComplete(fragment, loadingItems.get(0));
            // Removing the row here shrinks the list the fragment holds, so the next tick starts
            // on the following row.
            loadingItems.remove(0);

            if (loadingItems.size() > 0) {
                loadingItems
                        .get(0)
                        .getLoading()
                        .setVisibility(View.VISIBLE);
            } else if (loadingItems.size() == 0) {
                Button nextButton = WalkThroughLoadingFragment.getNextButton(fragment);
                nextButton.animate().alpha(1.0f).setDuration(1000);
                nextButton.setEnabled(true);
            }
        }
    }
}
