/*
 * Shows the walk-through as swipeable pages with a row of indicator dots and a next button.
 * onCreate reads the HELP_SHOWN setting, and that flag decides the page set in createPages, the
 * number of dots, and whether showEnterAppButton locks the pager. Pages call back into
 * showEnterAppButton and setLoadingState. The loading page reports its state through a callback
 * that toggles backEnabled, which onBackPressed checks. The order in onCreate matters: bind views,
 * read the flag, build the pages, add the dots, then attach the adapter.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.ui_model.CustomWalkThroughViewPager;
import com.prirevo.froosha.ui.adapters.viewpager_adapters.WalkThroughPagerAdapter;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.froosha.ui.fragments.walkthrough.WalkThroughFragment;
import com.prirevo.froosha.ui.fragments.walkthrough.WalkThroughListFragment;
import com.prirevo.froosha.ui.fragments.walkthrough.WalkThroughLoadingFragment;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;

public class WalkThroughAct extends BaseAct {
    @BindView(R.id.view_pager)
    public CustomWalkThroughViewPager viewPager;
    @BindView(R.id.indicator_container)
    public LinearLayout indicatorContainer;
    @BindView(R.id.next_btn)
    public Button nextBtn;
    @BindView(R.id.start_app_text)
    public TextView startAppText;
    @BindView(R.id.footer_layout)
    ConstraintLayout footerLayout;
    private WalkThroughPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    /**
     * Cleared only while the loading page reports that it is loading. During that time
     * onBackPressed ignores the back key.
     */
    private boolean backEnabled = true;

    /**
     * False on the first run, which selects the longer page set.
     */
    private boolean helpShown;

    /**
     * Builds four common pages, then adds either the first-run tail (page five, the list page and
     * the loading page, seven pages in all) or a single page five with its last argument true
     * (five pages). It also sets startAppText visibility, so the views must already be bound.
     */
    private ArrayList<Fragment> createPages() {
        ArrayList<Fragment> fragList = new ArrayList<>();
        fragList.add(WalkThroughFragment.newInstance(this, R.drawable.img_walk_through_1,
            R.string.walk_through_1_title, R.string.walk_through_1_description, false));
        fragList.add(WalkThroughFragment.newInstance(this, R.drawable.img_walk_through_2,
            R.string.walk_through_2_title, R.string.walk_through_2_description, false));
        fragList.add(WalkThroughFragment.newInstance(this, R.drawable.img_walk_through_3,
            R.string.walk_through_3_title, R.string.walk_through_3_description, false));
        fragList.add(WalkThroughFragment.newInstance(this, R.drawable.img_walk_through_4,
            R.string.walk_through_4_title, R.string.walk_through_4_description, false));
        if (!helpShown) {
            fragList.add(WalkThroughFragment.newInstance(this, R.drawable.img_walk_through_5,
                R.string.walk_through_5_title, R.string.walk_through_5_description, false));
            fragList.add(WalkThroughListFragment.newInstance(this));
            // The loading page calls this lambda when its loading changes. While isLoading is
            // true, back presses are swallowed.
            fragList.add(WalkThroughLoadingFragment.newInstance(this,
                isLoading -> backEnabled = !isLoading));

            startAppText.setVisibility(View.INVISIBLE);
        } else {
            fragList.add(WalkThroughFragment.newInstance(this, R.drawable.img_walk_through_5,
                R.string.walk_through_5_title, R.string.walk_through_5_description, true));

            startAppText.setVisibility(View.VISIBLE);
        }
        return fragList;
    }

    /**
     * Adds one dot per page: five when help was already shown, and six dots for the seven
     * first-run pages.
     */
    private void addIndicatorDots() {
        // The loading page gets no dot on first run
        for (int i = 0; i < (helpShown ? fragments.size() : fragments.size() - 1); i++) {
            ImageView indicator = new ImageView(this);
            indicator.setBackgroundResource(R.drawable.ic_circle);
            // getDimension returns pixels as a float, which the cast truncates to int. Width and
            // height use the same size, so the dots are square.
            indicator.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.act_walkthrough_indicator_size),
                (int) getResources().getDimension(R.dimen.act_walkthrough_indicator_size)));
            indicatorContainer.addView(indicator);
        }
    }

    /**
     * Marks the dot at currentPage solid and all others light. On the first run the loading page
     * (index 6) has no dot, so none is solid there.
     */
    private void updateIndicatorDots(int currentPage) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            if (i == currentPage) {
                indicatorContainer.getChildAt(i).setBackgroundResource(R.drawable.ic_circle);
            } else {
                indicatorContainer.getChildAt(i).setBackgroundResource(R.drawable.ic_circle_light);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_walkthrough);
        ButterKnife.bind(this);

        // Boolean.parseBoolean yields false for null or for any text other than "true" (case
        // ignored), so an unset key also leads to the first-run flow.
        helpShown = Boolean.parseBoolean(X_ModulesPh.settings.getValue("HELP_SHOWN"));

        fragments = createPages();
        addIndicatorDots();
        // The adapter gets the same list the dot count came from, so dot i matches page i.
        pagerAdapter = new WalkThroughPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 is larger than the distance between any two of at most seven pages. Every
        // page is therefore created up front, and none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(10);

        // Sets the initial highlight, because the listener below fires only on later selections.
        updateIndicatorDots(viewPager.getCurrentItem());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                updateIndicatorDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.next_btn, R.id.start_app_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // Moves one page forward. ViewPager keeps the index within the adapter's range, so
                // on the last page this stays put.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.start_app_text:
                finish();
                break;
        }
    }

    /**
     * Turns the next button into the enter-app button. Its new listener replaces the one bound to
     * onViewClicked, so from now on the button starts MainAct, shows the loading dialog and
     * finishes this activity instead of paging.
     */
    public void showEnterAppButton() {
        nextBtn.setText(getResources().getString(R.string.enter_app));
        nextBtn.setTextColor(getResources().getColor(R.color.white));
        nextBtn.setBackgroundResource(R.drawable.sh_walk_through_next_btn_enable);
        nextBtn.setOnClickListener(view -> {
            startActivity(new Intent(WalkThroughAct.this, MainAct.class));
            ProductListFrg.createLoadingDialog(this).show();
            finish();
        });

        if (!helpShown) {
            indicatorContainer.setVisibility(View.GONE);
            // A touch listener that returns true consumes every touch, so the pager can no longer
            // be swiped on the first run.
            viewPager.setOnTouchListener((v, event) -> true);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }

        startAppText.setVisibility(View.INVISIBLE);
    }

    /**
     * While loading, it hides the dots, restyles the next button as a plain link-coloured accept
     * button and turns off paging on the custom pager. When loading ends, it restores the normal
     * next button and paging and removes startAppText from the layout.
     */
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            indicatorContainer.setVisibility(View.GONE);
            nextBtn.setBackground(null);
            nextBtn.setText(R.string.accept_and_continue);
            nextBtn.setTextColor(getResources().getColor(R.color.linkColor));
            viewPager.setPagingEnabled(false);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
            nextBtn.setBackgroundResource(R.drawable.sh_walk_through_next_btn_enable);
            nextBtn.setText(R.string.next);
            nextBtn.setTextColor(getResources().getColor(R.color.white));
            viewPager.setPagingEnabled(true);

            startAppText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResumed() {

    }
}
