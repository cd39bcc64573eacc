/*
 * Checks push messages from arrival to reading. Two data messages go to the messaging service
 * before the main screen starts. The drawer must then show 2 unread. A launcher intent carrying a
 * message id must open that message's popup and drop the count to 1. The inbox must list both, and
 * opening the unread one must hide the counter. Drawer views are read by reflection, through
 * MainAct's private binding.
 */
package com.prirevo.froosha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_inappmessaing.service.X_FirebaseMessagingService;
import com.prirevo.x_inappmessaing.view.dialog.InAppMessagingBtmSheet;
import com.prirevo.x_inappmessaing.view.dialog.InAppMessagingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Push messages as the user meets them: the drawer's unread count, the inbox, and the popup a push's tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushInboxTest {

    private static void receive(String id, String title) {
        // The service is set up by Robolectric and called directly; only data keys are sent, with
        // xnotification carrying the message id.
        Robolectric.setupService(X_FirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("xnotification", id).addData("title", title).addData("body", "متن").build());
    }

    @SuppressWarnings("unchecked")
    private static <T> T drawer(MainAct main, String view) throws Exception {
        java.lang.reflect.Field binding = MainAct.class.getDeclaredField("binding");
        binding.setAccessible(true);
        return (T) app.binding.DrawerScreenBinding.class.getField(view).get(binding.get(main));
    }

    @Test
    public void pushesShowInTheDrawerInboxAndATappedPushOpensItsPopup() throws Exception {
        // Messages arrive before the app starts, so the main screen must count them when it builds
        // its drawer.
        receive("7", "تخفیف");
        receive("8", "جشنواره");
        MainAct main = LaunchApp.laterStart();
        TextView unread = drawer(main, "ActMainNavViewMessageText");
        // The unread count is shown in Persian digits, so 2 appears as "۲".
        assertEquals("۲", unread.getText().toString());

        // the push's tap opens the launcher with the message id (as FCM does): the popup of that message
        Intent tap = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName()).putExtra("xnotification", "8");
        MainAct fromPush = (MainAct) LaunchApp.startFrom(tap);
        // (the notification-permission question follows it)
        Dialog popup = null;
        // The last InAppMessagingDialog among the shown dialogs is kept, since the latest dialog
        // may be another one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof InAppMessagingDialog) popup = shown;
        assertTrue(popup != null && popup.isShowing());
        assertEquals("جشنواره", ((TextView) popup.findViewById(com.prirevo.x_inappmessaing.R.id.pop_in_app_messaging_title)).getText().toString());
        TextView left = drawer(fromPush, "ActMainNavViewMessageText");
        // Opening message "8" marked it read, so the count is 2 − 1 = 1.
        assertEquals("۱", left.getText().toString());

        // the inbox lists both; opening the unread one leaves none unread
        ((View) drawer(fromPush, "ActMainNavViewMessageContainer")).performClick();
        // Tapping the message container opens the inbox bottom sheet as the latest dialog.
        InAppMessagingBtmSheet inbox = (InAppMessagingBtmSheet) ShadowDialog.getLatestDialog();
        RecyclerView rows = inbox.findViewById(com.prirevo.x_inappmessaing.R.id.btm_in_app_messaging_recycler_view);
        // The list is measured and laid out so its rows exist as child views; before that,
        // getChildAt(0) has nothing to return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is message "7", the one still unread; idle lets its popup open before its title is
        // checked.
        rows.getChildAt(0).performClick();
        LaunchApp.idle();
        assertEquals("تخفیف", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.prirevo.x_inappmessaing.R.id.pop_in_app_messaging_title)).getText().toString());
        // The view read before the inbox is the same drawer view; with no unread left it is hidden
        // rather than showing zero.
        assertEquals(View.GONE, left.getVisibility());
    }
}
