/*
 * Checks how pushed in-app messages reach the inbox and the popup. push() builds a message whose
 * xnotification id and title are what X_FirebaseMessagingService stores. The first test delivers
 * the same id twice and expects one unseen inbox entry, plus the id recorded under the
 * X_IN_APP_MESSAGING_PUSH preference. The second test stores a push, opens InAppMessageManager
 * with an intent naming that id, and expects its popup to show, the entry to be marked seen, the
 * unread badge hidden and a visit reported to a local vendor server.
 */
package com.prirevo.x_inappmessaing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.service.X_FirebaseMessagingService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import com.prirevo.x_inappmessaing.view.dialog.InAppMessagingDialog;

import inappmessaging.InAppMessageManager;
import inappmessaging.InAppPrefs;
import messaging.InAppMessageStore;
import standin.LocalVendorServer;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * The xnotification value becomes the stored campaign id and title its message title; the body
     * is the same text for every push.
     */
    private static RemoteMessage push(String id, String title) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("xnotification", id).addData("title", title).addData("body", "متن").build();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pushGoesIntoTheInboxOnce() {
        X_FirebaseMessagingService service = Robolectric.setupService(X_FirebaseMessagingService.class);
        service.onMessageReceived(push("7", "تخفیف"));
        // The same id delivered twice must still give a single inbox entry.
        service.onMessageReceived(push("7", "تخفیف"));
        // Lets any work the service posted to the main thread run before the inbox is read.
        ShadowLooper.idleMainLooper();

        ArrayList<Campaigns> inbox = InAppMessageStore.getInstance().getCampaigns();
        assertEquals(1, inbox.size());
        assertEquals(7, inbox.get(0).getId());
        assertEquals("تخفیف", inbox.get(0).getMessage().getTitle().getText());
        assertFalse(inbox.get(0).isSeen());
        // The id is remembered as a string in a JSON array preference.
        assertEquals("[\"7\"]", InAppPrefs.getJsonArray("X_IN_APP_MESSAGING_PUSH").toString());
    }

    @Test
    public void openingFromThePushShowsItsPopupAndCountsItSeen() throws Exception {
        // The vendor server keeps its data in a folder that the TemporaryFolder rule deletes after
        // the test; the visit URL is read from the system property and cleared in the finally
        // block.
        LocalVendorServer server = new LocalVendorServer(tmp.newFolder("vendor"));
        System.setProperty("messaging.visitUrl", server.baseUrl() + "v1/messaging/inapp/visit");
        try {
            Robolectric.setupService(X_FirebaseMessagingService.class).onMessageReceived(push("9", "جشنواره"));
            ShadowLooper.idleMainLooper();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TextView unread = new TextView(activity);
            View icon = new View(activity);

            // The notification extra "9" names the pushed message, so load() opens it rather than
            // only listing the inbox; unread and icon are the views the manager updates.
            InAppMessageManager manager = new InAppMessageManager(activity, "0912", false, 3,
                    new Intent().putExtra("notification", "9"), unread, icon);
            manager.load();

            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup instanceof InAppMessagingDialog && popup.isShowing());
            assertEquals("جشنواره", ((TextView) popup.findViewById(R.id.pop_in_app_messaging_title)).getText().toString());
            assertTrue(InAppMessageStore.getInstance().getCampaigns().get(0).isSeen());
            // After the only message is seen, the unread counter is hidden.
            assertEquals(View.GONE, unread.getVisibility());
            // The visit report is sent in the background; this waits up to 10 s of real time,
            // idling the main looper so anything posted there runs.
            long end = System.currentTimeMillis() + 10000;
            while (server.visits().isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // The server records one line per reported visit: exactly one, for id 9.
            assertEquals("9\n", server.visits());
        } finally {
            server.stop();
            System.clearProperty("messaging.visitUrl");
        }
    }
}
