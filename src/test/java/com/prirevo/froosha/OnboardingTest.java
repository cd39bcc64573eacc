package com.prirevo.froosha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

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

    @Test
    public void firstStartPagesThroughTheOnboardingToTheMainScreen() throws Exception {
        LaunchApp.startStandIns();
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
        // the job question's first answer is chosen: continue stores it and opens the loading page
        next.performClick();
        LaunchApp.idle();
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertFalse(app.util.AppPreferences.companion.getValue(context.getString(R.string.set_customer_replacement)).isEmpty());
        assertEquals("true", app.util.AppPreferences.companion.getValue("HELP_SHOWN"));

        // the button shows once the three loading rows are done
        long end = System.currentTimeMillis() + 20_000;
        while (!next.isEnabled() && System.currentTimeMillis() < end) LaunchApp.idle();
        assertTrue(next.isEnabled());
        next.performClick();
        LaunchApp.idle();
        assertTrue(walk.isFinishing());
        assertEquals(MainAct.class.getName(), shadowOf(walk).getNextStartedActivity().getComponent().getClassName());
    }
}
