/*
 * Opens one SharedPreferences file named by a string resource, writes a default for each setting
 * key that is absent or empty, moves values kept under old key names into other stores once, and
 * offers string and comma-separated list reads and writes. init must run before anything else: it
 * sets the two static fields every other method reads, and each method throws
 * UninitializedPropertyAccessException while they are null. Each putString applies at once, so
 * later reads inside init see values written earlier in the same run; the selection and invoice
 * title defaults rely on this. A list is kept as one comma-joined string and read back by
 * splitting on commas.
 */
package app.prefs;

import app.invoice.Invoice;

import app.labels.TemplateType;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import app.visit.Visit;

import app.device.DeviceInfo;

/**
 * Keeps the app's settings as strings in one SharedPreferences file and fills in their defaults.
 */
public final class AppPreferences {

    /**
     * The one shared object. All state and methods are static, so this reference carries no data
     * of its own.
     */
    public static final AppPreferences instance = new AppPreferences();
    /**
     * Second name for the same object as instance, so callers using either spelling reach
     * identical state.
     */
    public static final AppPreferences INSTANCE = instance;

    /**
     * One Editor, created by init and shared by every write. putString and migrateLegacyKeys queue
     * changes on it, and each apply flushes everything queued so far, removals included.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Set by init. Until then every read and write throws instead of falling back to a default.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * No other instances can be made; all access goes through the static members.
     */
    private AppPreferences() {
    }

    // Stores the value unless the key already holds a non-blank value
    private static void putIfMissingOrEmpty(String key, String value) {
        // Reads the static field into a local. If init has not run, the throw below ends the
        // method, so contains is never called on null.
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs. The same guard stands before every later use of
            // sharedPreferences and editor in this class.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // A present key is kept only when its value has non-whitespace content. With the default
        // "1", a stored "" or "   " is replaced, while a stored "0" stays.
        if (prefs.contains(key)) {
            if (!StringsKt.isBlank(getString(key))) {
                return;
            }
        }
        // Reached for an absent key or a blank value. putString applies at once, so a getString
        // straight after sees the default.
        putString(key, value);
    }

    // Moves values kept under old key names to their current keys, once
    private static void migrateLegacyKeys() {
        // The flag is written only at the end of this method, so once it holds "true" the moves
        // are skipped on every later init. parseBoolean gives false for the "" of an absent key
        // and for any text other than a case-insensitive "true", so until then the moves run on
        // each init.
        if (Boolean.parseBoolean(getString("PREFERENCES_UPGRADED"))) {
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Each old key is handled the same way: if present, its value is copied to the new key in
        // the other AppPreferences store, and the old key is then removed from this file.
        if (prefs.contains("setCurrency")) {
            // The value is read before the removal below, so the copy gets the old content. An
            // empty old value is copied as an empty string.
            app.util.AppPreferences.INSTANCE.setPreference("CASH_TYPE_INDEX", getString("setCurrency"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            // remove only queues the deletion on the shared editor. It is written when the next
            // apply runs, which is the putString of the upgraded flag at the end of this method.
            prefsEditor.remove("setCurrency");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Same copy-then-remove step for the next old key, and likewise for each check below.
        if (prefs.contains("helpShown")) {
            app.util.AppPreferences.INSTANCE.setPreference("HELP_SHOWN", getString("helpShown"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("helpShown");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("appVersion")) {
            app.util.AppPreferences.INSTANCE.setPreference("APP_VERSION", getString("appVersion"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("appVersion");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdAutoBackup")) {
            app.util.AppPreferences.INSTANCE.setPreference("GOOGLE_DRIVE_AUTO_BACKUP", getString("gdAutoBackup"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdAutoBackup");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdBackupPeriod")) {
            app.util.AppPreferences.INSTANCE.setPreference("BACKUP_PERIOD", getString("gdBackupPeriod"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdBackupPeriod");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdBackupMaximumFileCount")) {
            app.util.AppPreferences.INSTANCE.setPreference("BACKUP_MAXIMUM_FILE_COUNT", getString("gdBackupMaximumFileCount"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdBackupMaximumFileCount");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("gdBackupLastTime")) {
            app.util.AppPreferences.INSTANCE.setPreference("BACKUP_LAST_TIME", getString("gdBackupLastTime"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("gdBackupLastTime");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("userPhoneNumber")) {
            app.util.AppPreferences.INSTANCE.setPreference("TX_USER_NUMBER", getString("userPhoneNumber"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("userPhoneNumber");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("paymentLicenseData")) {
            // This old value goes to DeviceInfo's store under its new key, not to the other
            // AppPreferences like the rest.
            DeviceInfo.instance.putString("LICENSES_DATA_2", getString("paymentLicenseData"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("paymentLicenseData");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains("pinFingerprint")) {
            // The value is copied as text, so a stored "true" or "false" arrives unchanged in the
            // other store.
            app.util.AppPreferences.INSTANCE.setPreference("FINGER_PRINT_IS_ENABLE", getString("pinFingerprint"));
            SharedPreferences.Editor prefsEditor = editor;
            if (prefsEditor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                prefsEditor = null;
            }
            prefsEditor.remove("pinFingerprint");
        }
        // Written last, after every copy. Its apply also writes all the removals queued above. If
        // a copy throws first, the flag stays unset and the moves are tried again on the next
        // init.
        putString("PREFERENCES_UPGRADED", "true");
    }

    // Splits the comma-separated value stored under the key
    public static ArrayList<String> getStringList(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Kotlin split with ignoreCase false and limit 0 cuts at every comma, with no limit, and
        // keeps empty parts. So "a,,b" gives [a, "", b], and the "" of an absent key gives a list
        // with one empty string, never an empty list.
        return (ArrayList) CollectionsKt.toCollection(StringsKt.split(getString(key), new String[]{","}, false, 0), new ArrayList<>());
    }

    /**
     * Returns "" for an absent key, so a caller cannot tell an absent key from a stored empty
     * string.
     */
    public static String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // The "" default covers an absent key. SharedPreferences.getString throws
        // ClassCastException when the key holds a value of another type.
        String string = prefs.getString(key, "");
        // A null result is also mapped to "", so the return value is never null.
        return string == null ? "" : string;
    }

    // Keys and defaults are string resources; each default is written only where it is needed
    public static void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. The file name comes from a string resource; the same
        // resource is passed to the other AppPreferences near the end of init.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(2131820765), 0);
        // Stored before any default is written, because the helpers called below read the static
        // fields, not this local.
        sharedPreferences = prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // One editor for the whole run. Every later write, in init and in the other methods, goes
        // through it.
        editor = prefs.edit();
        String key;
        String value;
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // A contains-only check. An existing key is left alone even when its value is empty, so
        // only an absent key gets "false".
        if (!prefs.contains(context.getString(2131821329))) {
            key = context.getString(2131821329);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        key = context.getString(2131821653);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // Unlike the contains-only checks, this also replaces a blank value: a stored "" or " "
        // becomes "1".
        putIfMissingOrEmpty(key, "1");
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // The same contains-only rule. A stored "false", or even an empty value, survives; only an
        // absent key gets "true".
        if (!prefs.contains(context.getString(2131821234))) {
            key = context.getString(2131821234);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821229))) {
            key = context.getString(2131821229);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821228))) {
            key = context.getString(2131821228);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821232))) {
            key = context.getString(2131821232);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821230))) {
            key = context.getString(2131821230);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Replaces an absent key or an exactly empty value. A value made only of spaces has a
        // length, so it is kept here, whereas putIfMissingOrEmpty would replace it.
        if (prefs.contains(context.getString(2131821231))) {
            key = context.getString(2131821231);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821231);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "true");
            }
        } else {
            key = context.getString(2131821231);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821233))) {
            key = context.getString(2131821233);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        key = context.getString(2131821218);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // "30" is only the fallback for a blank or absent key; an existing number such as "7" is
        // kept.
        putIfMissingOrEmpty(key, "30");
        key = context.getString(2131821219);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // String.valueOf(0) yields "0", the same text as the literal "0" defaults written
        // elsewhere.
        value = String.valueOf(0);
        Intrinsics.checkNotNullExpressionValue(value, "valueOf(...)");
        putIfMissingOrEmpty(key, value);
        key = context.getString(2131821235);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // Stored as the decimal text of the first template's id, so readers must parse it back to
        // a number.
        putIfMissingOrEmpty(key, String.valueOf(TemplateType.TEMPLATE1.getId()));
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821222))) {
            key = context.getString(2131821222);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // The default value is itself a string resource, resolved from the resources active
            // when init runs. It is written only for an absent key, so a later change in resources
            // does not alter a value already stored.
            value = context.getString(2131821295);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821221))) {
            key = context.getString(2131821221);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            value = context.getString(2131821286);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821239))) {
            key = context.getString(2131821239);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            value = context.getString(2131821294);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821226))) {
            key = context.getString(2131821226);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            value = context.getString(2131821282);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821227))) {
            key = context.getString(2131821227);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            value = context.getString(2131821283);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Makes sure the key exists, holding "" if it was absent. Any stored value keeps the same
        // content.
        if (prefs.contains(context.getString(2131821225))) {
            key = context.getString(2131821225);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821225);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "");
            }
        } else {
            key = context.getString(2131821225);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821224))) {
            key = context.getString(2131821224);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821224);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "");
            }
        } else {
            key = context.getString(2131821224);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "");
        }
        key = context.getString(2131821243);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // putIfMissingOrEmpty with "0". A stored " " counts as blank and becomes "0".
        putIfMissingOrEmpty(key, "0");
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Missing or exactly empty becomes "0". Spaces-only text is kept, as in the similar checks
        // above.
        if (prefs.contains(context.getString(2131821238))) {
            key = context.getString(2131821238);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821238);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "0");
            }
        } else {
            key = context.getString(2131821238);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "0");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // An absent key gets the text of another string resource, read at the moment init runs.
        if (!prefs.contains(context.getString(2131821237))) {
            key = context.getString(2131821237);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            value = context.getString(2131821743);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821220))) {
            key = context.getString(2131821220);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // An absent or exactly empty value gets the literal file name below. A name the user has
        // set is kept. The next two image keys follow the same rule.
        if (prefs.contains(context.getString(2131821838))) {
            key = context.getString(2131821838);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821838);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "img_template_sample_sign.png");
            }
        } else {
            key = context.getString(2131821838);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "img_template_sample_sign.png");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821278))) {
            key = context.getString(2131821278);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821278);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "img_template_logo.png");
            }
        } else {
            key = context.getString(2131821278);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "img_template_logo.png");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821321))) {
            key = context.getString(2131821321);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821321);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "img_template_sample_stamp.png");
            }
        } else {
            key = context.getString(2131821321);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "img_template_sample_stamp.png");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // The same absent-or-empty rule, with "true" as the default.
        if (prefs.contains(context.getString(2131821322))) {
            key = context.getString(2131821322);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821322);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "true");
            }
        } else {
            key = context.getString(2131821322);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(context.getString(2131821279))) {
            key = context.getString(2131821279);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            if (Intrinsics.areEqual(getString(key), "")) {
                key = context.getString(2131821279);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                putString(key, "true");
            }
        } else {
            key = context.getString(2131821279);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // The next five keys are contains-only checks: four default to "true" and one to the
        // literal "10:00", and stored values stay as they are.
        if (!prefs.contains(context.getString(2131821520))) {
            key = context.getString(2131821520);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821519))) {
            key = context.getString(2131821519);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821522))) {
            key = context.getString(2131821522);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821518))) {
            key = context.getString(2131821518);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821521))) {
            key = context.getString(2131821521);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // The literal "10:00" is written only when the key is absent; an existing value, even
            // an empty one, stays.
            putString(key, "10:00");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821623))) {
            key = context.getString(2131821623);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // An absent key is created holding "". getString cannot tell this from an absent key,
            // but contains becomes true, so this write happens only on the first run.
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821622))) {
            key = context.getString(2131821622);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821625))) {
            key = context.getString(2131821625);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        key = context.getString(2131821810);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // Blank or absent becomes "0"; any value with content, such as "3", is kept.
        putIfMissingOrEmpty(key, "0");
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821807))) {
            key = context.getString(2131821807);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // The default is the text of a second string resource, used only when the key is
            // absent.
            value = context.getString(2131821808);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821812))) {
            key = context.getString(2131821812);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            value = context.getString(2131821813);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            putString(key, value);
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821811))) {
            key = context.getString(2131821811);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821814))) {
            key = context.getString(2131821814);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        key = context.getString(2131821809);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        value = String.valueOf(0);
        Intrinsics.checkNotNullExpressionValue(value, "valueOf(...)");
        putIfMissingOrEmpty(key, value);
        // These three calls give blank or absent keys "0", "0" and "2". A value with content, such
        // as " 1", is not blank and is kept as stored.
        key = context.getString(2131820768);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        key = context.getString(2131820767);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        putIfMissingOrEmpty(key, "0");
        key = context.getString(2131820914);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        putIfMissingOrEmpty(key, "2");
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Two keys created empty when absent; afterwards contains is true, so they are never
        // rewritten here.
        if (!prefs.contains(context.getString(2131821152))) {
            key = context.getString(2131821152);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821153))) {
            key = context.getString(2131821153);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Each key in the run below gets "false" when absent. Stored values, empty ones included,
        // are left untouched.
        if (!prefs.contains(context.getString(2131821845))) {
            key = context.getString(2131821845);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821850))) {
            key = context.getString(2131821850);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821849))) {
            key = context.getString(2131821849);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821848))) {
            key = context.getString(2131821848);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821847))) {
            key = context.getString(2131821847);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821844))) {
            key = context.getString(2131821844);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821846))) {
            key = context.getString(2131821846);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821705))) {
            key = context.getString(2131821705);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821016))) {
            key = context.getString(2131821016);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "false");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // A contains-only default of "true", written only when the key is absent.
        if (!prefs.contains(context.getString(2131821831))) {
            key = context.getString(2131821831);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            putString(key, "true");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        if (!prefs.contains(context.getString(2131821693))) {
            key = context.getString(2131821693);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // The literal "NEWER" is written only when the key is absent.
            putString(key, "NEWER");
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Missing or empty lists get the default array, joined with commas
        firstList: {
            // Runs before the second list and the selection below. The selection reads only the
            // second list, not this one.
            if (prefs.contains(context.getString(2131821694))) {
                key = context.getString(2131821694);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                // Only an empty stored value is rewritten. A value with content is kept, even if
                // some of its elements are empty.
                if (!getString(key).isEmpty()) {
                    break firstList;
                }
            }
            key = context.getString(2131821694);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // The resource array is joined with ",", so an array {"x","y"} is stored as "x,y", and
            // getStringList reads it back as [x, y]. An entry that itself holds a comma comes back
            // as two entries.
            String[] defaults = context.getResources().getStringArray(2130903049);
            Intrinsics.checkNotNullExpressionValue(defaults, "getStringArray(...)");
            // putString applies at once, so any later getString in this run sees the joined list.
            putString(key, String.join(",", defaults));
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        secondList: {
            // Same rebuild rule for the second list. Its stored value is what the selection
            // default below reads.
            if (prefs.contains(context.getString(2131821245))) {
                key = context.getString(2131821245);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                if (!getString(key).isEmpty()) {
                    break secondList;
                }
            }
            key = context.getString(2131821245);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // An empty resource array joins to "". That value stays empty, so it is rebuilt again
            // on every init.
            String[] defaults = context.getResources().getStringArray(2130903047);
            Intrinsics.checkNotNullExpressionValue(defaults, "getStringArray(...)");
            putString(key, String.join(",", defaults));
        }
        prefs = sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // A missing or empty selection takes the first entry of the second list
        firstEntry: {
            // Only an absent or exactly empty selection is replaced. Any non-empty text is kept,
            // even text that is not in the list.
            if (prefs.contains(context.getString(2131821223))) {
                key = context.getString(2131821223);
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                if (!Intrinsics.areEqual(getString(key), "")) {
                    break firstEntry;
                }
            }
            key = context.getString(2131821223);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            // The value here is the second list's key, not its content. getStringList then reads
            // the stored list for that key and splits it.
            value = context.getString(2131821245);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            // Index 0 always exists because the split never returns an empty list. For a stored
            // "x,y" the selection becomes "x"; for an empty stored list it becomes "".
            Object first = getStringList(value).get(0);
            Intrinsics.checkNotNullExpressionValue(first, "get(...)");
            // Applied at once, so the invoice title default on the next statement reads this
            // selection, not an older value.
            putString(key, (String) first);
        }
        // The invoice editor keeps its last title under invoice_title; a new invoice starts with
        // the selection above until one is saved (the older PreferenceHelper seeded it the same)
        putIfMissingOrEmpty(context.getString(com.prirevo.froosha.R.string.invoice_title), getString(context.getString(2131821223)));
        key = context.getString(2131821242);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // The numbering mode is saved as the decimal text of its id; readers must parse it back.
        putIfMissingOrEmpty(key, String.valueOf(Invoice.NumberingMode.HIGHER_INVOICE_NUMBER.getId()));
        key = context.getString(2131821907);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // The visit sort default is likewise the text of its id, kept only when the key is blank
        // or absent.
        putIfMissingOrEmpty(key, String.valueOf(Visit.VisitSort.NEWER_VISIT_DATE.getId()));
        key = context.getString(2131821022);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // Blank or absent becomes "0"; this is the last default written before the other stores
        // are set up.
        putIfMissingOrEmpty(key, "0");
        // DeviceInfo is set up with the context here, before migrateLegacyKeys writes an old value
        // into it.
        DeviceInfo.instance.initialize(context, null);
        app.util.AppPreferences.Companion companion = app.util.AppPreferences.INSTANCE;
        key = context.getString(2131820765);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        // The other AppPreferences is opened with the same file-name resource as this class's
        // file. This happens before migrateLegacyKeys copies old values into it.
        companion.init(context, key, "fa", false, null);
        // Runs after every default has been written and applied, and after both target stores are
        // set up. Its own final putString writes the removals it queued.
        migrateLegacyKeys();
        SharedPreferences.Editor prefsEditor = editor;
        if (prefsEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            prefsEditor = null;
        }
        // Flushes whatever is still queued on the shared editor before init returns.
        prefsEditor.apply();
    }

    public static void appendToList(String key, String newValue) {
        // Duplicates are not checked: appending "b" to "a,b" gives "a,b,b". A newValue that
        // contains a comma is read back by getStringList as two entries.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        // The list is stored as init writes it, "a,b": a stored "a" becomes "a,b", and a missing
        // key gives "b".
        putString(key, getString(key).isEmpty() ? newValue : getString(key) + "," + newValue);
    }

    /**
     * Each call applies immediately. The new value is visible to the next getString at once, the
     * disk write finishes in the background, and anything else queued on the shared editor, such
     * as removals from migrateLegacyKeys, is written with it.
     */
    public static void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor prefsEditor = editor;
        if (prefsEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            prefsEditor = null;
        }
        // Queues the value on the shared editor; readers do not see it until the apply below.
        prefsEditor.putString(key, value);
        prefsEditor = editor;
        if (prefsEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            prefsEditor = null;
        }
        // Applies all changes queued so far, not just this key's.
        prefsEditor.apply();
    }

    // The other names callers use for getString, putString and getStringList.
    public static String getString3(String key) { return getString(key); }
    public static String getValue(String key) { return getString(key); }
    public static void setValue(String key, String value) { putString(key, value); }
    /**
     * The return type is a raw ArrayList, but its elements are the Strings produced by
     * getStringList.
     */
    public static ArrayList getList(String key) { return getStringList(key); }
}
