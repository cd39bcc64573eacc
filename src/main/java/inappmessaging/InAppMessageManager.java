/*
 * Keeps an unread badge (a count text and an icon) in step with InAppMessageStore and opens
 * messages. Showing a message marks it seen and then recounts, and the count always comes from the
 * store, not from the cached campaigns list. The constructor runs InAppPrefs.init because the
 * store reads those preferences.
 */
package inappmessaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.view.dialog.InAppMessagingBtmSheet;
import com.prirevo.x_inappmessaing.view.dialog.InAppMessagingDialog;

import java.util.ArrayList;

import app.util.DigitConverter;
import messaging.InAppMessageStore;

/**
 * The drawer's message box: load shows the number of unseen messages and, when the app was opened
 * from a push (SplashAct passes the push's "xnotification" id on as the "notification" extra), that
 * message's popup; open shows the inbox.
 */
public final class InAppMessageManager {
    private final Activity activity;
    private final Intent intent;
    private final TextView unreadText;
    private final View unreadIcon;
    private ArrayList<Campaigns> campaigns = new ArrayList<>();

    public InAppMessageManager(Activity activity, String user, boolean isLicensed, int runCount, Intent intent, TextView unreadText, View unreadIcon) {
        this.activity = activity;
        this.intent = intent;
        this.unreadText = unreadText;
        this.unreadIcon = unreadIcon;
        InAppPrefs.init(activity);
    }

    public void load() {
        campaigns = InAppMessageStore.getInstance().getCampaigns();
        updateUnread();
        // The pushed id is a string compared with String.valueOf of each campaign id, so "12"
        // matches 12 but "012" does not; only the first match is shown.
        String pushed = intent == null ? null : intent.getStringExtra("notification");
        if (pushed != null) {
            for (Campaigns campaign : campaigns) {
                if (String.valueOf(campaign.getId()).equals(pushed)) {
                    showCampaign(campaign);
                    break;
                }
            }
        }
    }

    public void open() {
        campaigns = InAppMessageStore.getInstance().getCampaigns();
        // The sheet gets updateUnread as its second argument and showCampaign for each message it
        // opens.
        new InAppMessagingBtmSheet(activity, dialog -> updateUnread(), campaigns, this::showCampaign).show();
    }

    private void showCampaign(Campaigns campaign) {
        new InAppMessagingDialog(activity, campaign);
        // The message is marked seen before the recount, so the badge already leaves it out.
        markVisited(activity, String.valueOf(campaign.getId()));
        updateUnread();
    }

    private void updateUnread() {
        int unread = 0;
        for (Campaigns campaign : InAppMessageStore.getInstance().getCampaigns()) {
            if (!campaign.isSeen()) unread++;
        }
        // Example: five stored messages, two of them seen, give 3; a count of 0 hides both the
        // text and the icon.
        unreadText.setText(DigitConverter.latinToPersianDigits(String.valueOf(unread)));
        unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadIcon.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /** Marks the message with this id as seen. */
    public static void markVisited(Context context, String id) {
        // The method is static and can run without a manager, so it sets up InAppPrefs itself
        // before the store reads it.
        InAppPrefs.init(context);
        InAppMessageStore.getInstance().markSeen(id);
    }
}
