/*
 * Checks that the job list keeps a single ready item and reports each pick. The adapter is built
 * with three callbacks, and only the second one, which takes the user and nameFa values, records
 * anything. Two configs are submitted with the first one ready, the list is laid out at 480 by 800
 * so its rows exist, and a tap on the second row must report that row's values and move the ready
 * flag to it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dailyjob.list.SentenceConfig;

import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Walkthrough job list: one choice at a time, reported to the page's listener. */
@RunWith(RobolectricTestRunner.class)
public class JobConfigAdapterTest {

    private static SentenceConfig config(String user, String nameFa) {
        SentenceConfig config = new SentenceConfig();
        config.setUser(user);
        config.setNameFa(nameFa);
        return config;
    }

    @Test
    public void pickingAJobMovesTheChoiceAndReportsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] picked = new String[2];
        // The other two callbacks only return Unit.INSTANCE, the return value a Kotlin function
        // type expects from Java.
        JobConfigAdapter adapter = new JobConfigAdapter(activity, 2, c -> Unit.INSTANCE,
                (user, nameFa) -> { picked[0] = (String) user; picked[1] = (String) nameFa; return Unit.INSTANCE; },
                c -> Unit.INSTANCE);
        SentenceConfig seller = config("فروشنده", "مشتری");
        SentenceConfig doctor = config("پزشک", "بیمار");
        seller.setReady(true);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(Arrays.asList(seller, doctor));
        // Idling the main looper lets the submitted list reach the adapter before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Without an explicit measure and layout the RecyclerView has no child views, and
        // getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(1).performClick();
        assertEquals("پزشک", picked[0]);
        assertEquals("بیمار", picked[1]);
        assertTrue(doctor.isReady());
        assertFalse(seller.isReady());
    }
}
