package app.prefs;

import app.invoice.Invoice;

import app.util.AppPrefs;

import app.labels.TemplateType;

import X6.f_2;

import android.content.Context;
import android.content.SharedPreferences;

import j7.m_2;

import java.util.ArrayList;

import r7.l_2;

import app.visit.Visit;

import app.device.DeviceInfo;

/**
 * Keeps the app's settings as strings in one SharedPreferences file and fills in their defaults.
 */
public final class AppPreferences {

    /**
     * Created eagerly. The backing fields are static, so once init has run, all callers share one
     * file and one editor.
     */
    public static final AppPreferences instance = new AppPreferences();

    private static SharedPreferences.Editor editor;

    private static SharedPreferences sharedPreferences;

    private AppPreferences() {
    }

    // Stores the value unless the key already holds a non-blank value
    private final void putIfMissingOrEmpty(String key, String value) {
        // Every method needs init to have run. Until then this field is null, and the call below
        // cannot work.
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(key)) {
            if (!l_2.U(getString(key))) {
                return;
            }
        }
        putString(key, value);
    }

    // Moves values kept under old key names to their current keys, once
    private final void migrateLegacyKeys() {
        // A missing flag reads as "", and any text other than "true" (in any case) parses as
        // false. So the moves keep running on each init until the flag is written.
        if (Boolean.parseBoolean(getString("PREFERENCES_UPGRADED"))) {
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // Each legacy key follows the same steps. Its value is read, written under the new name in
        // AppPrefs, and then removed from this file. The value is copied even when it is empty,
        // and setPreference is called whatever the new key already holds.
        if (prefs.contains("setCurrency")) {
            AppPrefs.INSTANCE.setPreference("CASH_TYPE_INDEX", getString("setCurrency"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            // The removal is only staged on the shared editor. It takes effect at the next apply,
            // which here is the one made by the final putString.
            prefsEditor.remove("setCurrency");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("helpShown")) {
            AppPrefs.INSTANCE.setPreference("HELP_SHOWN", getString("helpShown"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("helpShown");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("appVersion")) {
            AppPrefs.INSTANCE.setPreference("APP_VERSION", getString("appVersion"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("appVersion");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdAutoBackup")) {
            AppPrefs.INSTANCE.setPreference("GOOGLE_DRIVE_AUTO_BACKUP", getString("gdAutoBackup"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdAutoBackup");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdBackupPeriod")) {
            AppPrefs.INSTANCE.setPreference("BACKUP_PERIOD", getString("gdBackupPeriod"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdBackupPeriod");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdBackupMaximumFileCount")) {
            AppPrefs.INSTANCE.setPreference("BACKUP_MAXIMUM_FILE_COUNT", getString("gdBackupMaximumFileCount"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdBackupMaximumFileCount");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdBackupLastTime")) {
            AppPrefs.INSTANCE.setPreference("BACKUP_LAST_TIME", getString("gdBackupLastTime"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdBackupLastTime");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("userPhoneNumber")) {
            AppPrefs.INSTANCE.setPreference("TX_USER_NUMBER", getString("userPhoneNumber"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("userPhoneNumber");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("paymentLicenseData")) {
            // This value goes to DeviceInfo, not to AppPrefs, under a key of its own.
            DeviceInfo.instance.putString("LICENSES_DATA_2", getString("paymentLicenseData"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("paymentLicenseData");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("pinFingerprint")) {
            AppPrefs.INSTANCE.setPreference("FINGER_PRINT_IS_ENABLE", getString("pinFingerprint"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                m_2.s("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("pinFingerprint");
        }
        // The flag is set only after every move above. If init stops part-way, the moves run again
        // on the next init. The removals staged on the editor reach storage through the apply
        // inside this putString.
        putString("PREFERENCES_UPGRADED", "true");
    }

    // Splits the comma-separated value stored under the key
    public final ArrayList getStringList(String key) {
        m_2.f(key, "key");
        // Reads through getString, so a missing key is split as an empty string rather than
        // failing.
        return (ArrayList) X6.l_2.R((Iterable) l_2.r0(getString(key), new String[]{","}, false, 0, 6, null), new ArrayList<>());
    }

    public final String getString(String key) {
        m_2.f(key, "key");
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        String string = prefs.getString(key, "");
        // Never returns null: a missing key reads as "".
        return string == null ? "" : string;
    }

    // Keys and defaults are string resources; each default is written only where it is needed
    public final void init(Context context) {
        m_2.f(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. The same file-name resource is passed to AppPrefs near
        // the end of init.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(2131820765), 0);
        sharedPreferences = prefs;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // One editor is created here and shared by every write for the object's lifetime. Calling
        // init again replaces both the file handle and the editor.
        editor = prefs.edit();
        String key;
        String value;
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // The defaults below use three kinds of check. This kind writes only when the key is
        // absent, so a key that already holds "" keeps it.
        if (!prefs.contains(context.getString(2131821329))) {
            key = context.getString(2131821329);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        key = context.getString(2131821653);
        m_2.e(key, "getString(...)");
        // This kind goes through putIfMissingOrEmpty, so an existing blank value is replaced as
        // well.
        putIfMissingOrEmpty(key, "1");
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821234))) {
            key = context.getString(2131821234);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821229))) {
            key = context.getString(2131821229);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821228))) {
            key = context.getString(2131821228);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821232))) {
            key = context.getString(2131821232);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821230))) {
            key = context.getString(2131821230);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // This kind writes when the key is absent or holds exactly "". A value made only of spaces
        // is kept.
        if (prefs.contains(context.getString(2131821231))) {
            key = context.getString(2131821231);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821231);
                m_2.e(key, "getString(...)");
                putString(key, "true");
            }
        } else {
            key = context.getString(2131821231);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821233))) {
            key = context.getString(2131821233);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        key = context.getString(2131821218);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "30");
        key = context.getString(2131821219);
        m_2.e(key, "getString(...)");
        value = String.valueOf(0);
        m_2.e(value, "valueOf(...)");
        putIfMissingOrEmpty(key, value);
        key = context.getString(2131821235);
        m_2.e(key, "getString(...)");
        // Stores the template's id as text, not the enum's name.
        putIfMissingOrEmpty(key, String.valueOf(TemplateType.TEMPLATE1.getId()));
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821222))) {
            key = context.getString(2131821222);
            m_2.e(key, "getString(...)");
            // The default is itself a string resource. It is read in the current locale on the
            // first run and then stored, so a later change of language does not alter it.
            value = context.getString(2131821295);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821221))) {
            key = context.getString(2131821221);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821286);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821239))) {
            key = context.getString(2131821239);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821294);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821226))) {
            key = context.getString(2131821226);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821282);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821227))) {
            key = context.getString(2131821227);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821283);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // The default here is "", so an empty value is rewritten with itself. In effect this only
        // makes sure the key exists after init.
        if (prefs.contains(context.getString(2131821225))) {
            key = context.getString(2131821225);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821225);
                m_2.e(key, "getString(...)");
                putString(key, "");
            }
        } else {
            key = context.getString(2131821225);
            m_2.e(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821224))) {
            key = context.getString(2131821224);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821224);
                m_2.e(key, "getString(...)");
                putString(key, "");
            }
        } else {
            key = context.getString(2131821224);
            m_2.e(key, "getString(...)");
            putString(key, "");
        }
        key = context.getString(2131821243);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // Unlike the putIfMissingOrEmpty call just above, this replaces only a value that is
        // exactly "".
        if (prefs.contains(context.getString(2131821238))) {
            key = context.getString(2131821238);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821238);
                m_2.e(key, "getString(...)");
                putString(key, "0");
            }
        } else {
            key = context.getString(2131821238);
            m_2.e(key, "getString(...)");
            putString(key, "0");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821237))) {
            key = context.getString(2131821237);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821743);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821220))) {
            key = context.getString(2131821220);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821838))) {
            key = context.getString(2131821838);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821838);
                m_2.e(key, "getString(...)");
                // The stored value is a file name as text. Only an exactly empty value is
                // replaced, matching the rule for the other image settings below.
                putString(key, "img_template_sample_sign.png");
            }
        } else {
            key = context.getString(2131821838);
            m_2.e(key, "getString(...)");
            putString(key, "img_template_sample_sign.png");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821278))) {
            key = context.getString(2131821278);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821278);
                m_2.e(key, "getString(...)");
                putString(key, "img_template_logo.png");
            }
        } else {
            key = context.getString(2131821278);
            m_2.e(key, "getString(...)");
            putString(key, "img_template_logo.png");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821321))) {
            key = context.getString(2131821321);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821321);
                m_2.e(key, "getString(...)");
                putString(key, "img_template_sample_stamp.png");
            }
        } else {
            key = context.getString(2131821321);
            m_2.e(key, "getString(...)");
            putString(key, "img_template_sample_stamp.png");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821322))) {
            key = context.getString(2131821322);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821322);
                m_2.e(key, "getString(...)");
                putString(key, "true");
            }
        } else {
            key = context.getString(2131821322);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821279))) {
            key = context.getString(2131821279);
            m_2.e(key, "getString(...)");
            if (m_2.a(getString(key), "")) {
                key = context.getString(2131821279);
                m_2.e(key, "getString(...)");
                putString(key, "true");
            }
        } else {
            key = context.getString(2131821279);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821520))) {
            key = context.getString(2131821520);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821519))) {
            key = context.getString(2131821519);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821522))) {
            key = context.getString(2131821522);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821518))) {
            key = context.getString(2131821518);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821521))) {
            key = context.getString(2131821521);
            m_2.e(key, "getString(...)");
            putString(key, "10:00");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821623))) {
            key = context.getString(2131821623);
            m_2.e(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821622))) {
            key = context.getString(2131821622);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821625))) {
            key = context.getString(2131821625);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        key = context.getString(2131821810);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821807))) {
            key = context.getString(2131821807);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821808);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821812))) {
            key = context.getString(2131821812);
            m_2.e(key, "getString(...)");
            value = context.getString(2131821813);
            m_2.e(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821811))) {
            key = context.getString(2131821811);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821814))) {
            key = context.getString(2131821814);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        key = context.getString(2131821809);
        m_2.e(key, "getString(...)");
        value = String.valueOf(0);
        m_2.e(value, "valueOf(...)");
        putIfMissingOrEmpty(key, value);
        key = context.getString(2131820768);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        key = context.getString(2131820767);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        key = context.getString(2131820914);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "2");
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821152))) {
            key = context.getString(2131821152);
            m_2.e(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821153))) {
            key = context.getString(2131821153);
            m_2.e(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821845))) {
            key = context.getString(2131821845);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821850))) {
            key = context.getString(2131821850);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821849))) {
            key = context.getString(2131821849);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821848))) {
            key = context.getString(2131821848);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821847))) {
            key = context.getString(2131821847);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821844))) {
            key = context.getString(2131821844);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821846))) {
            key = context.getString(2131821846);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821705))) {
            key = context.getString(2131821705);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821016))) {
            key = context.getString(2131821016);
            m_2.e(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821831))) {
            key = context.getString(2131821831);
            m_2.e(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821693))) {
            key = context.getString(2131821693);
            m_2.e(key, "getString(...)");
            // Stored as the literal word. The sort setting further down is instead stored as the
            // text of an enum id, so the two are read back differently.
            putString(key, "NEWER");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // Missing or empty lists get the default array, joined with commas
        firstList: {
            if (prefs.contains(context.getString(2131821694))) {
                key = context.getString(2131821694);
                m_2.e(key, "getString(...)");
                // Only a list with no elements is rewritten. A list that has elements is kept,
                // even if those elements are empty.
                if (getStringList(key).size() != 0) {
                    break firstList;
                }
            }
            key = context.getString(2131821694);
            m_2.e(key, "getString(...)");
            String[] defaults = context.getResources().getStringArray(2130903049);
            m_2.e(defaults, "getStringArray(...)");
            putString(key, f_2.y(defaults, ",", null, null, 0, null, null, 62, null));
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        secondList: {
            if (prefs.contains(context.getString(2131821245))) {
                key = context.getString(2131821245);
                m_2.e(key, "getString(...)");
                // Same rule as the first list. This list is the one the selection below takes its
                // default from.
                if (getStringList(key).size() != 0) {
                    break secondList;
                }
            }
            key = context.getString(2131821245);
            m_2.e(key, "getString(...)");
            String[] defaults = context.getResources().getStringArray(2130903047);
            m_2.e(defaults, "getStringArray(...)");
            putString(key, f_2.y(defaults, ",", null, null, 0, null, null, 62, null));
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            m_2.s("sharedPreferences");
            prefs = null;
        }
        // A missing or empty selection takes the first entry of the second list
        firstEntry: {
            if (prefs.contains(context.getString(2131821223))) {
                key = context.getString(2131821223);
                m_2.e(key, "getString(...)");
                if (!m_2.a(getString(key), "")) {
                    break firstEntry;
                }
            }
            key = context.getString(2131821223);
            m_2.e(key, "getString(...)");
            // The key read here is the second list's key, not this setting's. This block must stay
            // after the one above, which leaves that list with at least one element; get(0) on an
            // empty list throws.
            value = context.getString(2131821245);
            m_2.e(value, "getString(...)");
            Object first = getStringList(value).get(0);
            m_2.e(first, "get(...)");
            putString(key, (String) first);
        }
        key = context.getString(2131821242);
        m_2.e(key, "getString(...)");
        // Same form as the sort setting: the numbering mode's id is stored as text.
        putIfMissingOrEmpty(key, String.valueOf(Invoice.NumberingMode.HIGHER_INVOICE_NUMBER.getId()));
        key = context.getString(2131821907);
        m_2.e(key, "getString(...)");
        // Stored as the decimal text of the enum id; for example, an id of 1 is kept as "1".
        // Readers must parse it back to a number.
        putIfMissingOrEmpty(key, String.valueOf(Visit.VisitSort.NEWER_VISIT_DATE.getId()));
        key = context.getString(2131821022);
        m_2.e(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        // Must come before migrateLegacyKeys, which writes license data into DeviceInfo.
        DeviceInfo.instance.initialize(context, null);
        AppPrefs.Companion companion = AppPrefs.INSTANCE;
        // This is the same name resource that named the file opened at the top of init.
        key = context.getString(2131820765);
        m_2.e(key, "getString(...)");
        companion.init(context, key, "fa", false, null);
        // Runs after DeviceInfo and AppPrefs are set up, because the migration writes the old
        // values into those two stores.
        migrateLegacyKeys();
        SharedPreferences.Editor prefsEditor = editor;
        if (prefsEditor == null) {
            m_2.s("editor");
            prefsEditor = null;
        }
        // Commits whatever is still staged on the shared editor. Most writes above have already
        // been applied by putString.
        prefsEditor.apply();
    }

    public final void appendToList(String key, String newValue) {
        m_2.f(key, "key");
        m_2.f(newValue, "newValue");
        // Each new value is followed by a comma, and the stored text is not checked before
        // appending. So a stored "a," becomes "a,b,", and a missing key gives "b,".
        putString(key, getString(key) + newValue + ",");
    }

    public final void putString(String key, String value) {
        m_2.f(key, "key");
        m_2.f(value, "value");
        SharedPreferences.Editor prefsEditor = editor;
        if (prefsEditor == null) {
            m_2.s("editor");
            prefsEditor = null;
        }
        prefsEditor.putString(key, value);
        prefsEditor = editor;
        if (prefsEditor == null) {
            m_2.s("editor");
            prefsEditor = null;
        }
        // Applying after every write makes the value visible to getString and contains straight
        // away, and the checks in init depend on that. The write to disk happens in the
        // background.
        prefsEditor.apply();
    }
}
