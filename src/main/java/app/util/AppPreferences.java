/*
 * Keeps app settings as strings in SharedPreferences and sends each key to one of two files: the
 * main file opened by init, or a second file named prefsFileName for keys listed in storedKeys.
 * Per-key defaults fill gaps on read. init must run first, because it stores the context, main
 * preferences and editor in static fields, and the companion's getters throw while those fields
 * are null. init then writes locale and theme, gives each listed key that is missing or blank its
 * default, and rewrites "0"/"1" booleans as "false"/"true". The static methods and the companion's
 * alias names all forward to the same getPreference and setPreference.
 */
package app.util;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Wrapper over SharedPreferences that supplies default values; the keys in
 * storedKeys live in a separate preferences file.
 */
public abstract class AppPreferences
{

    public static SharedPreferences sharedPreferences;
    /**
     * Created once in init from the main file and reused for every main-file write. Each write
     * through it is followed by apply, so changes are saved asynchronously.
     */
    public static SharedPreferences.Editor editor;
    public static Context context;
    /**
     * Names the second file used for storedKeys entries. When it is null, init empties storedKeys,
     * so no key is routed to that file.
     */
    private static String prefsFileName;
    /**
     * Keys routed to the second file. The list is static and init clears it when prefsFileName is
     * null. Nothing shown refills it, so from then on every key lives in the main file.
     */
    private static final ArrayList storedKeys = CollectionsKt.arrayListOf(new String[]{"CASH_TYPE_INDEX", "GOOGLE_DRIVE_AUTO_BACKUP", "BACKUP_IMAGE", "BACKUP_PERIOD", "BACKUP_MAXIMUM_FILE_COUNT", "BACKUP_LAST_TIME"});

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
        }

        /**
         * Throws the uninitialized-property exception naming "context" until init has set the
         * field. The return null after it is never reached.
         */
        public final Context getContext() {
            Context value = AppPreferences.context;
            if (value != null) {
                return value;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }

        public final void setContext(Context value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            AppPreferences.context = value;
        }

        public final String getPrefsFileName() {
            return AppPreferences.prefsFileName;
        }

        public final void setPrefsFileName(String fileName) {
            AppPreferences.prefsFileName = fileName;
        }

        /**
         * Same guard as getContext. Any read or write of a main-file key before init fails here.
         */
        public final SharedPreferences getSharedPreferences() {
            SharedPreferences value = AppPreferences.sharedPreferences;
            if (value != null) {
                return value;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            return null;
        }


        public final void setSharedPreferences(SharedPreferences value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            AppPreferences.sharedPreferences = value;
        }

        public final SharedPreferences.Editor getEditor() {
            SharedPreferences.Editor value = AppPreferences.editor;
            if (value != null) {
                return value;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            return null;
        }

        public final void setEditor(SharedPreferences.Editor value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            AppPreferences.editor = value;
        }

        /**
         * Hands back the live static list, so clearing or changing it changes routing for every
         * later call.
         */
        public final ArrayList getStoredKeys() {
            return AppPreferences.getStoredKeys();
        }

        public final void init(Context context, String sharedFileName, String appLocaleStr, boolean darkTheme, String prefsFileName)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(sharedFileName, "sharedFileName");
            Intrinsics.checkNotNullParameter(appLocaleStr, "appLocaleStr");
            // Opens the main file in private mode (0). The editor is taken from it once and kept
            // in the static field.
            setSharedPreferences(context.getSharedPreferences(sharedFileName, 0));
            setEditor(getSharedPreferences().edit());
            // Context and file name are stored before any read or write, because routing to the
            // second file opens it through getContext and getPrefsFileName.
            Companion companion = AppPreferences.companion;
            companion.setContext(context);
            companion.setPrefsFileName(prefsFileName);
            // Locale and theme are overwritten with the caller's values on every init, so their
            // defaults only matter for reads made before this point. For example, darkTheme true
            // is stored as "true".
            setPreference("APP_LOCALE", appLocaleStr);
            setPreference("DARK_THEME", String.valueOf(darkTheme));
            // This clear must come before the ensure calls. With no second file, every key below
            // is then checked and filled in the main file.
            if (prefsFileName == null) {
                getStoredKeys().clear();
            }
            // Each key whose value is absent or blank gets its default. Keys whose default is
            // empty, such as APP_PIN, are written as "".
            ensurePreference("CASH_TYPE_INDEX");
            ensurePreference("APP_RUN_COUNT");
            ensurePreference("HELP_SHOWN");
            ensurePreference("APP_PIN");
            ensurePreference("FINGER_PRINT_IS_ENABLE");
            ensurePreference("APP_VERSION");
            ensurePreference("APP_VERSION_CODE");
            ensurePreference("TX_USER_NUMBER");
            ensurePreference("GOOGLE_DRIVE_AUTO_BACKUP");
            ensurePreference("BACKUP_IMAGE");
            ensurePreference("BACKUP_PERIOD");
            ensurePreference("BACKUP_MAXIMUM_FILE_COUNT");
            ensurePreference("BACKUP_LAST_TIME");
            ensurePreference("BAN_TIMER");
            ensurePreference("SAVED_LAST_PIN_TIME");
            ensurePreference("DEVICE_GENERATED_UUID");
            ensurePreference("DATE_PICKER_MODE");
            ensurePreference("IRANIAN_STORE_PURCHASE_TOKEN");
            // Runs after the ensure calls, so all four keys already hold a value. For example, a
            // stored "1" for HELP_SHOWN becomes "true".
            normalizeBooleanPref("HELP_SHOWN");
            normalizeBooleanPref("FINGER_PRINT_IS_ENABLE");
            normalizeBooleanPref("GOOGLE_DRIVE_AUTO_BACKUP");
            normalizeBooleanPref("BACKUP_IMAGE");
        }

        /**
         * Keys in storedKeys go to readFromAppPrefs, which treats a blank value as missing.
         * Main-file keys return the stored string as it is, even when blank, and fall back to the
         * default only when the key is absent. For example, an absent CASH_TYPE_INDEX reads as
         * "0".
         */
        public final String getPreference(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            if (getStoredKeys().contains(key)) {
                return readFromAppPrefs(key);
            }
            String value = getSharedPreferences().getString(key, defaultValue(key));
            Intrinsics.checkNotNull(value);
            return value;
        }

        /**
         * Routes the same way as getPreference. Main-file writes go through the shared editor plus
         * apply, while second-file writes open a fresh editor on each call.
         */
        public final void setPreference(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            if (getStoredKeys().contains(key)) {
                writeToAppPrefs(key, value);
                return;
            }
            getEditor().putString(key, value);
            getEditor().apply();
        }

        // The other names callers use for getPreference and setPreference.
        public final String getValue(String key) { return getPreference(key); }
        public final String getString(String key) { return getPreference(key); }
        public final String getSetting(String key) { return getPreference(key); }
        public final void setValue(String key, String value) { setPreference(key, value); }

        /**
         * Switches on key.hashCode() and then confirms with equals, because different strings can
         * share a hash; a hash match with the wrong text returns "". Keys that break out of the
         * switch (purchase token, app version, version code, PIN, user number, generated UUID) and
         * unknown keys also get "". For example, "BAN_TIMER" gives "20000" and "BACKUP_PERIOD"
         * gives "Daily".
         */
        private final String defaultValue(String key)
        {
            switch (key.hashCode()) {
                case -2095452200:
                    if (!key.equals("IRANIAN_STORE_PURCHASE_TOKEN")) {
                        return "";
                    }
                    break;
                case -1348322311:
                if (!key.equals("CASH_TYPE_INDEX")) {
                return "";
            }
                return "0";
                case -1330281869:
                if (!key.equals("HELP_SHOWN")) {
                return "";
            }
                return "false";
                case -766492519:
                if (!key.equals("BACKUP_LAST_TIME")) {
                return "";
            }
                return "0";
                case -719412098:
                if (!key.equals("BACKUP_IMAGE")) {
                return "";
            }
                return "false";
                case -633413922:
                if (!key.equals("BACKUP_PERIOD")) {
                return "";
            }
                return "Daily";
                case -518140368:
                if (!key.equals("FINGER_PRINT_IS_ENABLE")) {
                return "";
            }
                return "true";
                case -448239267:
                if (!key.equals("APP_RUN_COUNT")) {
                return "";
            }
                return "0";
                case -179054688:
                if (!key.equals("DARK_THEME")) {
                return "";
            }
                return "false";
                case -136753545:
                if (!key.equals("GOOGLE_DRIVE_AUTO_BACKUP")) {
                return "";
            }
                return "true";
                case -129540462:
                    if (!key.equals("APP_VERSION_CODE")) {
                        return "";
                    }
                    break;
                case -100700584:
                    if (!key.equals("APP_LOCALE")) {
                        return "";
                    }
                    return "fa";
                case -74679753:
                    if (!key.equals("APP_PIN")) {
                        return "";
                    }
                    break;
                case 6938882:
                    if (!key.equals("TX_USER_NUMBER")) {
                        return "";
                    }
                    break;
                case 306586024:
                if (!key.equals("BACKUP_MAXIMUM_FILE_COUNT")) {
                return "";
            }
                return "5";
                case 1025296291:
                if (!key.equals("DATE_PICKER_MODE")) {
                return "";
            }
                return "SELECT";
                case 1186446458:
                    if (!key.equals("APP_VERSION")) {
                        return "";
                    }
                    break;
                case 1260662164:
                    if (!key.equals("DEVICE_GENERATED_UUID")) {
                        return "";
                    }
                    break;
                case 1591050965:
                if (!key.equals("BAN_TIMER")) {
                return "";
            }
                return "20000";
                case 2036705032:
                if (!key.equals("SAVED_LAST_PIN_TIME")) {
                return "";
            }
                return "0";
                default:
                    return "";
            }
            return "";
        }

        /**
         * Looks in the preferences file the key is routed to. A key with no non-blank string there
         * is written with its default through setPreference.
         */
        private final void ensurePreference(String key) {
            String value;
            // Chooses the file the same way getPreference routes the key, so the presence check
            // looks where the value will later be read.
            SharedPreferences prefs = getStoredKeys().contains(key) ? getContext().getSharedPreferences(getPrefsFileName(), 0) : getSharedPreferences();
            // Short-circuits so getString runs only for a key that exists. A blank string such as
            // " " counts as missing and is replaced by the default.
            if (!prefs.contains(key) || (value = prefs.getString(key, null)) == null || StringsKt.isBlank(value)) {
                setPreference(key, defaultValue(key));
            }
            getEditor().apply();
        }

        /**
         * Rewrites a boolean preference stored as "0"/"1" into "false"/"true".
         * Does nothing for any other value.
         */
        private final void normalizeBooleanPref(String key) {
            String preference = getPreference(key);
            // Only the exact strings "0" and "1" are rewritten. "true", "false" and any other
            // value stay as they are.
            if (Intrinsics.areEqual(preference, "0")) {
                setPreference(key, "false");
            } else if (Intrinsics.areEqual(preference, "1")) {
                setPreference(key, "true");
            }
        }

        private final String readFromAppPrefs(String key) {
            // Opens the second file in private mode on every read. It relies on init having set
            // both the context and the file name.
            SharedPreferences appPrefs = getContext().getSharedPreferences(getPrefsFileName(), 0);
            String value = appPrefs.getString(key, null);
            // A blank stored value is turned into null, so missing and blank both fall through to
            // defaultValue.
            if (value == null || StringsKt.isBlank(value)) {
                value = null;
            }
            if (value == null) {
                return defaultValue(key);
            }
            return value;
        }

        private final void writeToAppPrefs(String key, String value) {
            // Each write opens a new editor and applies asynchronously, separate from the shared
            // main-file editor.
            getContext().getSharedPreferences(getPrefsFileName(), 0).edit().putString(key, value).apply();
        }
    }

    /**
     * The one companion instance; every static method below and the alias fields forward to this
     * object.
     */
    public static final Companion companion = new Companion(null);

    // The names callers reach the companion by.
    public static final Companion Companion = companion;
    public static final Companion INSTANCE = companion;
    public static final Companion SettingsStore = companion;

    public static void init(Context context, String sharedFileName, String appLocaleStr, boolean darkTheme, String prefsFileName) {
        companion.init(context, sharedFileName, appLocaleStr, darkTheme, prefsFileName);
    }
    public static String getPreference(String key) { return companion.getPreference(key); }
    public static void setPreference(String key, String value) { companion.setPreference(key, value); }
    public static String getString(String key) { return companion.getPreference(key); }
    public static void saveString(String key, String value) { companion.setPreference(key, value); }

    /**
     * Returns the live list, not a copy, so callers share the routing state with the companion.
     */
    public static final ArrayList getStoredKeys() {
        return storedKeys;
    }

    public static final String getPrefsFileName() {
        return prefsFileName;
    }

    public static final void setPrefsFileName(String fileName) {
        prefsFileName = fileName;
    }
}
