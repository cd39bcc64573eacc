/*
 * Shows a list of campaigns in a bottom sheet that opens fully expanded, or an empty-state layout
 * when there are none. The constructor inflates the layout and wires a scroll listener that
 * toggles the title bar's shadow. It also wires a show listener that expands the sheet, then calls
 * setup. setup fills the count label and hands the list to setupAdapter. setupAdapter reorders the
 * caller's list in place before building the InAppMessageAdapter, so the adapter and the caller
 * share one sorted order.
 */
package com.prirevo.x_inappmessaing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prirevo.x_inappmessaing.MessageAdapterCallBack;
import com.prirevo.x_inappmessaing.R;
import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.view.adapter.InAppMessageAdapter;

import java.util.ArrayList;
import java.util.Collections;

import app.util.DigitConverter;

public class InAppMessagingBtmSheet extends BottomSheetDialog {

    private Context context;
    /**
     * Exposed along with countText so code holding the sheet can reach them after construction; it
     * stays null when the list was empty at construction, since setupAdapter is never reached
     * then.
     */
    public InAppMessageAdapter adapter;
    private RecyclerView recyclerView;
    public TextView countText;
    private ConstraintLayout emptyLayout;
    private ConstraintLayout titleContainer;
    private MessageAdapterCallBack callBack;
    /**
     * Held by reference, not copied, so the sort in setupAdapter also reorders the list the caller
     * passed in.
     */
    private ArrayList<Campaigns> campaigns;

    public InAppMessagingBtmSheet(@NonNull Context context, DialogInterface.OnDismissListener onDismissListener, ArrayList<Campaigns> campaigns , MessageAdapterCallBack callBack) {
        super(context,R.style.CustomBottomSheetDialogTheme);

        this.context = context;
        this.callBack = callBack;
        this.campaigns = campaigns;

        setContentView(R.layout.btm_in_app_messaging);

        recyclerView = findViewById(R.id.btm_in_app_messaging_recycler_view);
        countText = findViewById(R.id.btm_in_app_messaging_count);
        emptyLayout = findViewById(R.id.btm_in_app_messaging_empty_layout);
        titleContainer = findViewById(R.id.btm_in_app_messaging_title_container);

        setOnDismissListener(onDismissListener);

        // Raises the title bar's elevation to 40 while the list moves and drops it to 0 on every
        // scroll-state change, so a shadow shows during scrolling and clears once scrolling
        // settles; setElevation exists only from API 21, hence both version checks.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    titleContainer.setElevation(0);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    titleContainer.setElevation(40);
                }
            }
        });

        // Forces the sheet open at full height instead of its peek height; the behavior is looked
        // up on show from the Material container view, and nothing happens if that view is not
        // found.
        setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        setup();
    }

    private void setup() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(null);

        // With an empty list no adapter is created, and the RecyclerView and count label are
        // hidden in favour of the empty layout.
        if (campaigns.isEmpty()) {
            showEmptyState();
        } else {
            countText.setText(DigitConverter.latinToPersianDigits(String.valueOf(campaigns.size())) + " مورد");
            setupAdapter();
        }
    }

    private void setupAdapter() {
        countText.setText(DigitConverter.latinToPersianDigits(String.valueOf(campaigns.size())) + " مورد");
        if (campaigns.size() == 0){
            showEmptyState();
        }
        // unseen campaigns first, then by descending timestamp
        Collections.sort(campaigns, (o1, o2) -> {
            // Two unseen items with timestamps 100 and 200 tie on the seen flag, so
            // Long.compare(200, 100) = 1 puts the 200 item first; an unseen o1 against a seen o2
            // gives Boolean.compare(false, true) = -1, so unseen items always come before seen
            // ones.
            if (Boolean.compare(!o2.isSeen(),!o1.isSeen()) == 0) return Long.compare(o2.getTimestamp(),o1.getTimestamp());
            else return Boolean.compare(!o2.isSeen(),!o1.isSeen());
        });

        adapter = new InAppMessageAdapter(context, campaigns, callBack);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only switches the visibility of three views; the list and any adapter are left untouched.
     */
    public void showEmptyState(){
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
    }

}
