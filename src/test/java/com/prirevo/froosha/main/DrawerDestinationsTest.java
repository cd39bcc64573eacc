/*
 * Checks that every drawer row, clicked through its own binding view, replaces the shown fragment
 * with the expected screen. The test marks onboarding as seen, builds MainAct directly and expects
 * the dashboard first. It then clicks each row in the table, idles the loopers and checks the new
 * fragment's class, that it is a new instance, that the activity stays open, that no thread has
 * crashed and that every RecyclerView in the screen has a layout manager. The binding and the
 * shown fragment are both read through MainAct's private binding field by reflection.
 */
package com.prirevo.froosha.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.invoice.list.InvoiceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.DrawerScreenBinding;
import app.dailyjob.list.DashboardFrg;
import app.productlist.ProductListFragment;
import app.settings.SettingsFragment;
import customer.list.CustomerListFragment;
import visit.list.VisitListFragment;

/** A later start (onboarding seen) opens each drawer row through its own click and shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerDestinationsTest {

    @Test
    public void eachDrawerRowShowsItsScreen() throws Exception {
        LaunchApp.startStandIns();
        app.util.AppPreferences.companion.setValue("HELP_SHOWN", "true");
        // A list's loading runs on a worker thread: what fails there fails the test too.
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));

        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertFalse(main.isFinishing());
        idle();
        // Before any click the container holds the dashboard.
        assertEquals(DashboardFrg.class, shown(main).getClass());

        // Each row pairs a public DrawerScreenBinding field name with the fragment class its click
        // must show; several rows share a class, which is why each click is also checked for a new
        // instance.
        Object[][] rows = {
                {"ActMainNavViewCustomerParent", CustomerListFragment.class},
                {"ActMainNavViewCustomerActivity", CustomerListFragment.class},
                {"ActMainNavViewCustomersInvoices", CustomerListFragment.class},
                {"ActMainNavViewCustomersReports", CustomerListFragment.class},
                {"ActMainNavViewCustomersOther", CustomerListFragment.class},
                {"ActMainNavViewVisits", VisitListFragment.class},
                {"ActMainNavViewReportVisits", VisitListFragment.class},
                {"ActMainNavViewReportProducts", CustomerListFragment.class},
                {"ActMainNavViewFactorsParent", InvoiceListFragment.class},
                {"ActMainNavViewFactorsPaid", InvoiceListFragment.class},
                {"ActMainNavViewFactorsNotPaid", InvoiceListFragment.class},
                {"ActMainNavViewFactorsHalfPaid", InvoiceListFragment.class},
                {"ActMainNavViewFactorsArchived", InvoiceListFragment.class},
                {"ActMainNavViewProducts", ProductListFragment.class},
                {"ActMainNavViewSetting", SettingsFragment.class},
                {"ActMainNavViewDashboard", DashboardFrg.class},
        };
        for (Object[] row : rows) {
            String name = (String) row[0];
            Fragment before = shown(main);
            ((View) DrawerScreenBinding.class.getField(name).get(binding(main))).performClick();
            idle();
            Fragment after = shown(main);
            assertEquals(name, row[1], after.getClass());
            // A click on a row whose screen has the same class as the current one must still put a
            // new fragment in the container.
            assertFalse(name, after == before);
            assertFalse(name, main.isFinishing());
            assertEquals(name, "[]", failures.toString());
            // Walks the new screen's whole view tree.
            assertListsLaidOut(name, after.requireView());
        }
    }

    private static DrawerScreenBinding binding(MainAct main) throws ReflectiveOperationException {
        // The binding is private in MainAct, so it is read by reflection.
        Field field = MainAct.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (DrawerScreenBinding) field.get(main);
    }

    private static Fragment shown(MainAct main) throws ReflectiveOperationException {
        // The fragment currently held by the container view named in the binding.
        return main.getSupportFragmentManager().findFragmentById(binding(main).ActMainFragmentContainer.getId());
    }

    /** A list with no layout manager shows none of its rows. */
    private static void assertListsLaidOut(String name, View view) {
        // The message names the list by its resource entry name, so a failure points at the list
        // that has no layout manager.
        if (view instanceof RecyclerView) assertNotNull(name + " " + view.getResources().getResourceEntryName(view.getId()), ((RecyclerView) view).getLayoutManager());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertListsLaidOut(name, ((ViewGroup) view).getChildAt(i));
        }
    }

    /** Lets the main looper run and the list's worker finish and post its result. */
    private static void idle() throws InterruptedException {
        // Ten rounds of 200 ms main-looper time and a 50 ms real sleep: up to 2 s of simulated
        // time and about half a second of real time for a worker to finish and post its result.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }
}
