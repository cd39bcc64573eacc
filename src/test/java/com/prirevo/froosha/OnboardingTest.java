package com.prirevo.froosha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.froosha.main.MainAct;
import com.prirevo.froosha.walkthrough.WalkThroughAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding of a first start: the pages, the job question, the loading page, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static void clickRow(WalkThroughAct walk, int row) throws InterruptedException {
        LaunchApp.idle();
        for (androidx.fragment.app.Fragment page : walk.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.prirevo.froosha.walkthrough.WalkthroughFragment) {
                RecyclerView list = app.binding.RecyclerSectionBinding.bind(page.requireView()).list;
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                list.getChildAt(row).performClick();
            }
        }
    }

    @Test
    public void firstStartPagesThroughTheOnboardingToTheMainScreen() throws Exception {
        LaunchApp.startStandIns();
        // a rotation on the job question, the loading page beside it: the pages the system restores work on
        org.robolectric.android.controller.ActivityController<WalkThroughAct> rotated =
                org.robolectric.Robolectric.buildActivity(WalkThroughAct.class).setup();
        ((ViewPager) rotated.get().findViewById(R.id.viewPager)).setCurrentItem(5);
        LaunchApp.idle();
        rotated.recreate();
        LaunchApp.idle();
        assertEquals(5, ((ViewPager) rotated.get().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("ادامه", ((Button) rotated.get().findViewById(R.id.nextButton)).getText().toString());
        ((ViewPager) rotated.get().findViewById(R.id.viewPager)).setCurrentItem(6);
        LaunchApp.idle();
        assertEquals(6, ((ViewPager) rotated.get().findViewById(R.id.viewPager)).getCurrentItem());
        rotated.pause().stop().destroy();
        app.util.AppPreferences.companion.setValue("HELP_SHOWN", "false"); // the loading page marked the onboarding seen

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WalkThroughAct walk = (WalkThroughAct) LaunchApp.startFrom(launcher);
        ViewPager pager = walk.findViewById(R.id.viewPager);
        Button next = walk.findViewById(R.id.nextButton);

        // five intro pages, then the job question
        for (int page = 1; page <= 5; page++) {
            next.performClick();
            LaunchApp.idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // the job question: none of the listed jobs ("back" opens the sentences), "I call them", then
        // the word for the people; continue stores both words and opens the loading page
        assertEquals("ادامه", next.getText().toString());
        assertEquals("هیچ\u200cکدام", ((android.widget.TextView) walk.findViewById(R.id.goToApp)).getText().toString());
        walk.findViewById(R.id.goToApp).performClick();
        clickRow(walk, 1);
        next.performClick();
        clickRow(walk, 2);
        next.performClick();
        LaunchApp.idle();
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals("مراجعه کننده", app.prefs.AppPreferences.getString(context.getString(R.string.set_customer_replacement)));
        assertEquals("تماس", app.prefs.AppPreferences.getString(context.getString(R.string.set_visit_replacement)));
        assertEquals("true", app.util.AppPreferences.companion.getValue("HELP_SHOWN"));

        // the button shows once the three loading rows are done
        long end = System.currentTimeMillis() + 20_000;
        while (!next.isEnabled() && System.currentTimeMillis() < end) LaunchApp.idle();
        assertTrue(next.isEnabled());
        next.performClick();
        LaunchApp.idle();
        assertTrue(walk.isFinishing());
        Intent started = shadowOf(walk).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), started.getComponent().getClassName());
        // the drawer names the people and the visits with the chosen words, in the plural
        app.binding.DrawerScreenBinding drawer = LaunchApp.drawer((MainAct) LaunchApp.start(started));
        assertEquals("مراجعه کننده\u200cها", drawer.ActMainNavViewCustomerParentTitle.getText().toString());
        assertEquals("تماس\u200cها", drawer.ActMainNavViewVisitsTitle.getText().toString());
    }
}
