/*
 * Receives Firebase push messages and hands each to InAppMessageStore on the main thread. When a
 * message carries an integer-valued "xnotification" field, that value is also added to a JSON
 * array of IDs kept in InAppPrefs under "X_IN_APP_MESSAGING_PUSH", with no duplicates.
 */
package com.prirevo.x_inappmessaing.service;

import messaging.InAppMessageStore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import inappmessaging.InAppPrefs;

import org.json.JSONArray;
import org.json.JSONException;

public class X_FirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Firebase calls this off the main thread, so saving is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> saveInAppMessage(remoteMessage));
    }

    private void saveInAppMessage(RemoteMessage message) {

        // Prefs are initialised before every use, because the service can run without the app's UI
        // having started.
        InAppPrefs.init(getApplicationContext());

        // Every message is stored, even when the ID bookkeeping below is skipped.
        InAppMessageStore.getInstance().save(message);
        if (message.getData().get("xnotification") != null) {
            try {

                // The parse result is discarded and only checks the value. "12" passes, while
                // "abc" throws and skips the rest, so only integer strings reach the array.
                Integer.parseInt(message.getData().get("xnotification"));
                String inappmessage = message.getData().get("xnotification");

                JSONArray jsonArray = InAppPrefs.getJsonArray("X_IN_APP_MESSAGING_PUSH");
                boolean alreadySeen = false;
                // Compares as strings. With ["12"] stored, "12" leaves the array unchanged and "7"
                // makes it ["12","7"].
                for (int n = 0; n < jsonArray.length(); n++) {
                    try {
                        if (jsonArray.get(n).toString().equals(inappmessage)){
                            alreadySeen = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!alreadySeen){
                    jsonArray.put(inappmessage);
                }

                InAppPrefs.putStringPref("X_IN_APP_MESSAGING_PUSH", jsonArray.toString());


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
