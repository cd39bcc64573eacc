package com.prirevo.froosha;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirevo.froosha.main.MainAct;
import com.prirevo.froosha.walkthrough.WalkThroughAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start job: from the launcher, a first start reaches the onboarding and a later start the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheOnboardingAndALaterOneTheMainScreen() throws Exception {
        LaunchApp.startStandIns();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        Activity first = LaunchApp.startFrom(launcher);
        assertEquals(WalkThroughAct.class, first.getClass());

        // what the onboarding's last page stores
        app.util.AppPreferences.Companion.setPreference("HELP_SHOWN", "true");
        Activity later = LaunchApp.startFrom(launcher);
        assertEquals(MainAct.class, later.getClass());

        // each drawer row's title names what the row opens (the default words: customer, visit)
        app.binding.DrawerScreenBinding drawer = LaunchApp.drawer((MainAct) later);
        assertEquals("مشتری\u200cها", drawer.ActMainNavViewCustomerParentTitle.getText().toString());
        assertEquals("ویزیت\u200cها", drawer.ActMainNavViewVisitsTitle.getText().toString());
        assertEquals("ویزیت\u200cشده", drawer.ActMainNavViewCustomersInvoicesTitle.getText().toString());
        assertEquals("بدون ویزیت", drawer.ActMainNavViewCustomersReportsTitle.getText().toString());
        assertEquals("ویزیت\u200cها", drawer.ActMainNavViewReportVisitsTitle.getText().toString());
        assertEquals("مشتری\u200cها", drawer.ActMainNavViewReportProductsTitle.getText().toString());
    }
}
