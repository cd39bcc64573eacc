package com.prirevo.x_inappmessaing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.messaging.RemoteMessage;
import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.service.X_FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import inappmessaging.InAppPrefs;
import messaging.InAppMessageStore;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static RemoteMessage push(String id, String title) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("xnotification", id).addData("title", title).addData("body", "متن").build();
    }

    @Test
    public void pushGoesIntoTheInboxOnce() {
        X_FirebaseMessagingService service = Robolectric.setupService(X_FirebaseMessagingService.class);
        service.onMessageReceived(push("7", "تخفیف"));
        service.onMessageReceived(push("7", "تخفیف"));
        ShadowLooper.idleMainLooper();

        ArrayList<Campaigns> inbox = InAppMessageStore.getInstance().getCampaigns();
        assertEquals(1, inbox.size());
        assertEquals(7, inbox.get(0).getId());
        assertEquals("تخفیف", inbox.get(0).getMessage().getTitle().getText());
        assertFalse(inbox.get(0).isSeen());
        assertEquals("[\"7\"]", InAppPrefs.getJsonArray("X_IN_APP_MESSAGING_PUSH").toString());
    }
}
