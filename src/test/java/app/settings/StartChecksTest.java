/*
 * Starts the app the way the launcher does and checks what happens before the main screen: a PIN
 * screen when a PIN is stored, a timed ban after repeated wrong PINs, an update dialog and a
 * changes list. Each test sets preferences through AppPreferences.companion before
 * startFromLauncher, because the start reads them. The update check is pointed by a system
 * property at a LocalVendorServer that serves a JSON file from a temporary folder. Dialogs are
 * found by a view they hold, since more than one can be showing at once.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.R;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_pin.X_PinAct;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppPreferences;
import standin.LocalVendorServer;

/** What the app does at its start before the user reaches the main screen: the PIN lock, the update dialog, what's new. */
@RunWith(RobolectricTestRunner.class)
public class StartChecksTest {

    private static Activity startFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is the package's launch intent from the package manager, so the start goes
        // through the same entry point as the launcher.
        Activity shown = LaunchApp.startFrom(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        LaunchApp.idle();
        return shown;
    }

    private static void type(Activity pin, String digits) {
        for (char digit : digits.toCharArray()) {
            pin.findViewById(pin.getResources().getIdentifier("pin_digit_" + digit, "id", pin.getPackageName())).performClick();
        }
        // The looper is advanced 1100 ms after the last digit, so delayed work on the full PIN has
        // run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static Activity startWithPin() throws Exception {
        LaunchApp.startStandIns();
        AppPreferences.companion.setValue("HELP_SHOWN", "true");
        AppPreferences.companion.setValue("APP_PIN", "1234");
        Activity shown = startFromLauncher();
        // With APP_PIN stored, the first screen shown is the PIN screen, not the main one.
        assertEquals(X_PinAct.class, shown.getClass());
        return shown;
    }

    @Test
    public void withAPinTheStartAsksForItAndTheRightOneLetsIn() throws Exception {
        Activity pin = startWithPin();
        type(pin, "9999");
        assertFalse(pin.isFinishing());
        type(pin, "1234");
        assertTrue(pin.isFinishing());
        // finishedByPin must stay false after the right PIN is typed at the start.
        assertFalse(X_PinAct.finishedByPin);
    }

    @Test
    public void fiveWrongPinsAtTheStartBanTheRightOneUntilTheTimeIsUp() throws Exception {
        Activity pin = startWithPin();
        // Five wrong entries make the ban countdown visible.
        for (int i = 0; i < 5; i++) type(pin, "0000");
        assertEquals(View.VISIBLE, pin.findViewById(com.prirevo.x_pin.R.id.ban_countdown).getVisibility());
        type(pin, "1234");
        // During the ban even the right PIN leaves the screen open; after 21 seconds it is
        // accepted.
        assertFalse(pin.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        type(pin, "1234");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void theStartShowsTheUpdateDialogWhenTheServerHasANewerVersion() throws Exception {
        LaunchApp.startStandIns();
        File folder = Files.createTempDirectory("vendor").toFile();
        String appId = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The file is keyed by the app_name string and offers version name 3.1.0 with code
        // 30000004; the dialog title must show that version name.
        Files.writeString(new File(folder, "updates.json").toPath(), "{\"" + appId
                + "\":{\"latest_version_name\":\"3.1.0\",\"latest_version_code\":30000004,\"update_link\":\"https://store.example/froosha\"}}");
        // The system property sends the update check to the local server's checkupdate path.
        System.setProperty("apps.checkUpdateUrl", new LocalVendorServer(folder).baseUrl() + "v1/apps/checkupdate");
        AppPreferences.companion.setValue("HELP_SHOWN", "true");

        Activity shown = startFromLauncher();
        assertEquals(MainAct.class, shown.getClass());
        Dialog dialog = shownWith(R.id.updateButton);
        assertEquals("3.1.0", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
    }

    /** The dialog on screen that holds the view (a start may also explain a permission in another dialog). */
    private static Dialog shownWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpgradeAndNotOnTheFirstStart() throws Exception {
        LaunchApp.startStandIns();
        AppPreferences.companion.setValue("HELP_SHOWN", "true");
        startFromLauncher();
        // A first start shows no changes list.
        assertNull(shownWith(R.id.json_list_recycler));

        // Storing an older version name and code makes the next start look like an upgrade.
        AppPreferences.companion.setValue("APP_VERSION", "2.9.0");
        AppPreferences.companion.setValue("APP_VERSION_CODE", "30000002");
        // The shown dialogs are cleared before each start, so shownWith sees only the dialogs that
        // start showed.
        ShadowDialog.reset();
        startFromLauncher();
        RecyclerView list = shownWith(R.id.json_list_recycler).findViewById(R.id.json_list_recycler);
        assertTrue(list.getAdapter().getItemCount() > 0);

        ShadowDialog.reset();
        startFromLauncher();
        // The third start, already on the current version, shows the list no more.
        assertNull(shownWith(R.id.json_list_recycler));
    }
}
