package inappmessaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/** The in-app messaging values, kept as strings in a preferences file of their own. */
public final class InAppPrefs {
    private static SharedPreferences prefs;

    private InAppPrefs() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("x_in_app_messaging", Context.MODE_PRIVATE);
    }

    public static String getStringPref(String key) {
        return prefs.getString(key, "");
    }

    public static void putStringPref(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The JSON array stored under key; an empty array when nothing (or no array) is stored. */
    public static JSONArray getJsonArray(String key) {
        try {
            return new JSONArray(prefs.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
