/*
 * Runs the intro walkthrough. onCreate inflates the binding, registers a back callback that
 * finishes the activity, wires the button and page listeners, then builds the pager. setupPager
 * reads the HELP_SHOWN preference first, because createFragments and addIndicators both branch on
 * helpShown. On a first launch the pager gets seven pages, the last two driven by extra fragments
 * that receive the pager and buttons; otherwise it gets five. Page fragments call
 * showGetStartedPage and setLastPageMode to restyle the shared next button, dots and skip link as
 * the user moves through the pages.
 */
package com.prirevo.froosha.walkthrough;

import app.binding.ActWalkThroughBinding;


import app.productlist.ProductListFragment;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.main.MainAct;

import app.ui.PageFragmentAdapter;

import java.util.ArrayList;

public final class WalkThroughAct extends BaseAct {
    private ActWalkThroughBinding binding;
    private ArrayList<Fragment> fragments;
    /**
     * Picks between the first-launch page set and the returning page set.
     */
    private boolean helpShown;

    /**
     * Enabled from the start, so Back closes the walkthrough until onHelpShownChanged turns the
     * callback off.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            WalkThroughAct.this.finish();
        }
    };
    private boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActWalkThroughBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Passing this as lifecycle owner ties the callback to the activity, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        setupListeners();
        setupPager();
    }

    /**
     * Builds the page list and sets goToApp visibility to match. Example: a first launch gives
     * four intro pages, a fifth page not flagged last, the walkthrough page and the loading page,
     * seven in all. Otherwise the fifth page is flagged lastPage and the list stops at five.
     */
    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        WalkThroughPageFragment.Factory factory = WalkThroughPageFragment.Companion;
        arrayList.add(factory.create(this, 2131231228, 2131821954, 2131821953, false));
        arrayList.add(factory.create(this, 2131231229, 2131821956, 2131821955, false));
        arrayList.add(factory.create(this, 2131231230, 2131821958, 2131821957, false));
        arrayList.add(factory.create(this, 2131231231, 2131821960, 2131821959, false));
        if (!helpShown) {
            // First launch: the last intro page is followed by two extra pages
            arrayList.add(factory.create(this, 2131231232, 2131821962, 2131821961, false));
            WalkthroughFragment.WalkthroughFactory walkthroughFactory = WalkthroughFragment.Companion;
            CustomWalkThroughViewPager viewPager = binding.viewPager;
            Button nextButton = binding.nextButton;
            TextView goToApp = binding.goToApp;
            arrayList.add(walkthroughFactory.create(this, viewPager, nextButton, goToApp));
            WalkThroughLoadingFragment.Companion companion = WalkThroughLoadingFragment.companion;
            Button nextButton2 = binding.nextButton;
            // The loading page reports a Boolean through this callback. True disables the back
            // callback, so Back no longer finishes the activity here.
            arrayList.add(companion.newInstance(this, nextButton2, value -> onHelpShownChanged(WalkThroughAct.this, ((Boolean) value).booleanValue())));
            // The skip link stays hidden during a first launch; the returning path below shows it.
            binding.goToApp.setVisibility(View.INVISIBLE);
            return arrayList;
        }
        arrayList.add(factory.create(this, 2131231232, 2131821962, 2131821961, true));
        binding.goToApp.setVisibility(View.VISIBLE);
        return arrayList;
    }

    /**
     * Returns Unit because the callback is a Kotlin function type. The flag is inverted, so true
     * means Back is blocked.
     */
    static final Unit onHelpShownChanged(WalkThroughAct act, boolean bool) {
        act.setBackCallbackEnabled(!bool);
        return Unit.INSTANCE;
    }

    private final void addIndicators() {
        // On first launch the final page gets no indicator
        int count = helpShown ?
                fragments.size() :
                fragments.size() - 1;
        // Example: seven first-launch pages give six dots, so the loading page has none; five
        // returning pages give five dots.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            // Every dot starts with the same drawable that highlightIndicator gives the selected
            // page, so setupPager must call highlightIndicator to reset the others.
            imageView.setBackgroundResource(2131231040);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(2131165282),
                    (int) getResources().getDimension(2131165282)
            ));
            binding.indicators.addView(imageView);
        }
    }

    private final void setupPager() {
        // Boolean.parseBoolean gives true only for "true" in any letter case. Anything else, null
        // included, selects the first-launch pages.
        helpShown = Boolean.parseBoolean(app.util.AppPreferences.Companion.getString("HELP_SHOWN"));
        fragments = createFragments();
        addIndicators();

        binding.viewPager.setAdapter(
                new PageFragmentAdapter(getSupportFragmentManager(), fragments)
        );
        // A limit of 10 is above the seven pages at most, so every page is created when the
        // adapter is set and none is destroyed on swiping.
        binding.viewPager.setOffscreenPageLimit(10);
        // onPageSelected does not fire for the page shown at start, so the first dot is
        // highlighted here.
        highlightIndicator(binding.viewPager.getCurrentItem());
    }

    /**
     * The selected dot gets one drawable and all others get the other. Example: on a first launch
     * the loading page is index 6 while the dots run 0 to 5, so no dot is lit there.
     */
    private final void highlightIndicator(int i) {
        int childCount = binding.indicators.getChildCount();
        for (int index = 0; index < childCount; index++) {
            if (index == i)
                binding.indicators.getChildAt(index).setBackgroundResource(
                        2131231040
                );
            else
                binding.indicators.getChildAt(index).setBackgroundResource(
                        2131231041
                );
        }
    }

    private final void setupListeners() {
        binding.nextButton.setOnClickListener(view -> onNextClicked(WalkThroughAct.this, view));
        binding.goToApp.setOnClickListener(view -> onSkipClicked(WalkThroughAct.this, view));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                WalkThroughAct.this.highlightIndicator(i);
            }
        });
    }

    private static final void onNextClicked(WalkThroughAct act, View view) {
        CustomWalkThroughViewPager viewPager = act.binding.viewPager;
        // ViewPager clamps an index past the end to the last page, so Next on the final page does
        // not move.
        viewPager.setCurrentItem(act.binding.viewPager.getCurrentItem() + 1);
    }

    /**
     * Skip only closes the walkthrough, without starting MainAct.
     */
    private static final void onSkipClicked(WalkThroughAct act, View view) {
        act.finish();
    }

    /**
     * Bound to the next button only by showGetStartedPage. On a first launch it opens MainAct and
     * shows a loading dialog before finishing; a returning user just leaves.
     */
    private static final void onGetStartedClicked(WalkThroughAct act, View view) {
        if (!act.helpShown) {
            act.startActivity(new Intent(act, MainAct.class));
            ProductListFragment.Companion.createLoadingDialog(act).show();
        }
        act.finish();
    }

    // Swallows all touches so the pager can no longer be swiped
    private static final boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * While disabled, the dispatcher skips this callback, and Back falls to other handlers or the
     * default behaviour.
     */
    private final void setBackCallbackEnabled(boolean bool) {
        backEnabled = bool;
        backCallback.setEnabled(bool);
    }

    @Override
    public void refreshState() {
    }

    /**
     * Turns the next button into the get-started button. On a first launch it also hides the dots
     * and locks the pager on the current page; returning users keep the dots and swiping.
     */
    public final void showGetStartedPage() {
        binding.nextButton.setText(getString(2131821043));
        binding.nextButton.setTextColor(ContextCompat.getColor(this, 2131099964));
        binding.nextButton.setBackgroundResource(2131231360);
        binding.nextButton.setOnClickListener(view -> onGetStartedClicked(WalkThroughAct.this, view));
        if (!helpShown) {
            binding.indicators.setVisibility(View.GONE);
            binding.viewPager.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
        } else
            binding.indicators.setVisibility(View.VISIBLE);

        binding.goToApp.setVisibility(View.INVISIBLE);
    }

    /**
     * True hides the dots, strips the button background and blocks swipes through
     * setPagingEnabled. False restores the button styling and dots and hides the skip link, but
     * does not turn paging back on.
     */
    public final void setLastPageMode(boolean enabled) {
        if (enabled) {
            binding.indicators.setVisibility(View.GONE);
            binding.nextButton.setBackground(null);
            binding.nextButton.setText(2131820582);
            binding.nextButton.setTextColor(ContextCompat.getColor(this, 2131099817));
            binding.viewPager.setPagingEnabled(false);
            return;
        }
        binding.indicators.setVisibility(View.VISIBLE);
        binding.nextButton.setBackgroundResource(2131231360);
        binding.nextButton.setText(2131821463);
        binding.nextButton.setTextColor(ContextCompat.getColor(this, 2131099964));
        binding.goToApp.setVisibility(View.GONE);
    }
}
