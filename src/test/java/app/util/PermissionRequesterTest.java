/*
 * Drives PermissionRequester under Robolectric through the rationale dialog, the system request
 * and the result. The rationale comes first, then the system request as a started
 * PermissionsActivity, then the result fed back to it. The requestAfterRationale helper builds a
 * requester, checks that the rationale names the label, accepts it, and turns the started intent
 * into a created PermissionsActivity. Tests then hand that activity a result by hand. Each test
 * gets a new activity, and the preferences are initialised before any requester exists.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.prirevo.froosha.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runtime permission with its explanation: rationale first, then the system request, then the outcome. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppPreferences.Companion.init(activity, "prefs", "fa", false, null);
    }

    /**
     * The one-element array lets the lambda record the action; element 0 turns true only when the
     * action runs. The returned activity is only created, not resumed.
     */
    private PermissionsActivity requestAfterRationale(boolean[] granted) {
        new PermissionRequester(activity, "مخاطبین", "اجازه را در تنظیمات بدهید",
                new String[]{Manifest.permission.READ_CONTACTS}, () -> granted[0] = true, null, null, null);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rationale.findViewById(R.id.rationale_text)).getText().toString().contains("مخاطبین"));
        rationale.findViewById(R.id.rationale_accept_button).performClick();
        // Robolectric records started activities without launching them, so the recorded intent is
        // rebuilt here as a real PermissionsActivity.
        Intent request = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionsActivity.class, request).create().get();
    }

    @Test
    public void grantedAfterTheExplanationRunsTheAction() {
        boolean[] granted = new boolean[1];
        PermissionsActivity system = requestAfterRationale(granted);
        // The permission is granted on the application shadow so a permission check agrees with
        // the GRANTED result delivered next (request code 0).
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        system.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);
    }

    @Test
    public void deniedShowsTheExplanationAgain() {
        boolean[] granted = new boolean[1];
        PermissionsActivity system = requestAfterRationale(granted);
        Dialog first = ShadowDialog.getLatestDialog();
        // refused, but not for good: the system would still ask again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        // A denial with the rationale flag set must show a second rationale dialog and leave the
        // action unrun.
        system.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(granted[0]);
        Dialog shown = ShadowDialog.getLatestDialog();
        // The reference comparison proves a new dialog was built, not that the first one is still
        // the latest.
        assertTrue(shown != first && shown.isShowing());
        assertTrue(((TextView) shown.findViewById(R.id.rationale_text)).getText().toString().contains("مخاطبین"));
    }

    @Test
    public void alreadyGrantedRunsAtOnce() {
        // The permission is granted before construction, so the action runs inside the constructor
        // with no dialog or started activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        boolean[] granted = new boolean[1];
        new PermissionRequester(activity, "دوربین", "", new String[]{Manifest.permission.CAMERA}, () -> granted[0] = true, null, null, null);
        assertTrue(granted[0]);
    }
}
