package app.device;

import android.content.Context;

import app.util.AppPreferences;

/**
 * The licence store: LICENSES_DATA_2 (the JSON array of stored licences), INSTALL_REFERRER and
 * PURCHASE_STATUS, kept in the app's preferences through app.util.AppPreferences. Every licence
 * query parses LICENSES_DATA_2 as a JSON array, so a blank value reads as "[]".
 */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    private DeviceInfo() {
    }

    /**
     * Called before app.util.AppPreferences is set up; the store only reads and writes through it
     * afterwards, so the context is not kept here.
     */
    public void initialize(Context context, String prefsFileName) {
    }

    public static String getValue(String key) {
        String value = AppPreferences.companion.getPreference(key);
        if (key.equals("LICENSES_DATA_2") && value.trim().isEmpty()) {
            return "[]";
        }
        return value;
    }

    public static void setValue(String key, String value) {
        AppPreferences.companion.setPreference(key, value);
    }

    public void putString(String key, String value) {
        setValue(key, value);
    }

    public String get(String key) {
        return getValue(key);
    }
}
