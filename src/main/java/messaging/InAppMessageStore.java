/*
 * A single shared instance keeps every push message in one JSON array under one preferences key.
 * save appends a message unless its id is already stored; getCampaigns rebuilds Campaigns objects
 * from the array on each call; markSeen sets the seen flag and writes the whole array back.
 * Nothing is cached in memory, so each call sees the latest write.
 */
package messaging;

import com.google.firebase.messaging.RemoteMessage;
import com.prirevo.x_inappmessaing.model.ButtonsItm;
import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.model.ImageItm;
import com.prirevo.x_inappmessaing.model.MessageItm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import inappmessaging.InAppPrefs;

/**
 * The inbox: the messages received by push, kept as JSON in InAppPrefs (InAppPrefs.init must have
 * run). A message's id is its "xnotification" value; its title, text, image and link come from the
 * notification or the data keys "title", "body", "image" and "link".
 */
public final class InAppMessageStore {
    private static final String KEY = "X_IN_APP_MESSAGING_CAMPAIGNS";
    private static final InAppMessageStore instance = new InAppMessageStore();

    public static InAppMessageStore getInstance() {
        return instance;
    }

    private InAppMessageStore() {
    }

    public void save(RemoteMessage message) {
        Map<String, String> data = message.getData();
        int id;
        try {
            // A missing or non-numeric xnotification value makes parseInt throw, and the message
            // is dropped without being stored.
            id = Integer.parseInt(data.get("xnotification"));
        } catch (NumberFormatException e) {
            return;
        }
        RemoteMessage.Notification notification = message.getNotification();
        // Each field prefers the notification payload and falls back to the data key; for example,
        // a data-only message with title "Sale" stores "Sale".
        String title = notification != null && notification.getTitle() != null ? notification.getTitle() : data.get("title");
        String body = notification != null && notification.getBody() != null ? notification.getBody() : data.get("body");
        String image = notification != null && notification.getImageUrl() != null ? notification.getImageUrl().toString() : data.get("image");
        try {
            JSONArray stored = InAppPrefs.getJsonArray(KEY);
            for (int i = 0; i < stored.length(); i++) {
                // If the id is already present, the stored entry and its seen flag stay unchanged.
                if (stored.getJSONObject(i).getInt("id") == id) return;
            }
            JSONObject campaign = new JSONObject()
                    .put("id", id)
                    .put("title", title == null ? "" : title)
                    .put("body", body == null ? "" : body)
                    .put("image", image == null ? "" : image)
                    .put("link", data.get("link") == null ? "" : data.get("link"))
                    .put("timestamp", message.getSentTime() > 0 ? message.getSentTime() : System.currentTimeMillis())
                    .put("seen", false);
            // New entries are appended at the end, so the array, and the list getCampaigns
            // returns, follow the order of arrival.
            stored.put(campaign);
            InAppPrefs.putStringPref(KEY, stored.toString());
        } catch (JSONException e) {
            // If a stored entry lacks an int id, getInt throws before anything is written, so the
            // array stays as it was.
            e.printStackTrace();
        }
    }

    public ArrayList<Campaigns> getCampaigns() {
        ArrayList<Campaigns> campaigns = new ArrayList<>();
        JSONArray stored = InAppPrefs.getJsonArray(KEY);
        for (int i = 0; i < stored.length(); i++) {
            // Each entry is parsed inside its own try, so one malformed entry is skipped while the
            // rest still load.
            try {
                JSONObject json = stored.getJSONObject(i);
                ArrayList<ButtonsItm> buttons = new ArrayList<>();
                // A non-empty link gives one button with a fixed label, and an empty link gives
                // none. The image item below is added only for a non-empty image URL and carries
                // the same link.
                if (!json.getString("link").isEmpty()) {
                    buttons.add(new ButtonsItm("مشاهده", "", json.getString("link"), "action"));
                }
                ArrayList<ImageItm> images = new ArrayList<>();
                if (!json.getString("image").isEmpty()) {
                    images.add(new ImageItm(json.getString("image"), json.getString("link"), "image"));
                }
                campaigns.add(new Campaigns(json.getInt("id"),
                        new MessageItm(new MessageItm.TextItm(json.getString("title"), "#212121"),
                                new MessageItm.TextItm(json.getString("body"), "#424242")),
                        buttons, images, new ArrayList<>(), json.getLong("timestamp"), json.getBoolean("seen")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return campaigns;
    }

    public void markSeen(String id) {
        JSONArray stored = InAppPrefs.getJsonArray(KEY);
        try {
            for (int i = 0; i < stored.length(); i++) {
                JSONObject json = stored.getJSONObject(i);
                // Ids are compared as text, so "7" marks entry 7 while "07" marks nothing.
                if (String.valueOf(json.getInt("id")).equals(id)) json.put("seen", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is written after the loop even when no entry matched; after an exception, the
        // entries flagged before it are still saved.
        InAppPrefs.putStringPref(KEY, stored.toString());
    }
}
