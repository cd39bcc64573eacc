/*
 * Sets up and reads one app-wide SharedPreferences file through static state shared by every
 * method. setDefaults must run first: it opens the file named by a string resource, keeps one
 * Editor, fills in defaults for keys that are missing (and, for some, empty), initializes the
 * payment and module helpers, and then moves legacy keys into them once. Every value is stored as
 * a string, including booleans and numbers. Lists are stored as comma-joined strings, read back by
 * getStringList and extended by appendToList. Each putString applies at once, so later reads
 * inside setDefaults see earlier writes.
 */
package com.prirevo.froosha;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.TemplateType;
import com.prirevo.froosha.model.Visit;
import com.prirevo.x_payment3.PaymentPH;
import com.prirevo.x_utils.X_ModulesPh;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds only static members, so every caller in the process shares the same preferences file and
 * pending editor.
 */
public class PreferenceHelper {

    /**
     * Assigned only in setDefaults, so getString2, getStringList and anything reading through them
     * dereference null until setDefaults has run.
     */
    private static SharedPreferences prefs;
    /**
     * One editor is shared by putString, appendToList and migrateLegacyKeys. Removes queued by
     * migrateLegacyKeys stay pending until the next apply on this same editor.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Returns a raw ArrayList of String. String.split drops trailing empty strings, so "kg,pcs,"
     * gives [kg, pcs]. A missing key reads as "", and "" splits to a one-element list holding "",
     * not an empty list. Only a value made purely of commas, such as ",", yields size 0.
     */
    public static ArrayList getStringList(String key) {
        String str = getString2(key);
        // Arrays.asList is fixed-size, so it is copied into a new ArrayList to let callers add or
        // remove items.
        return new ArrayList<String>(Arrays.asList(str.split(",")));
    }

    /**
     * Missing keys come back as "" instead of null, which is why setDefaults can test for an empty
     * value with equals("") directly.
     */
    public static String getString2(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Every default is written only when its key is absent, so values the user has changed survive
     * repeated calls. All key names come from string resources, so renaming a resource string
     * orphans the old stored value.
     */
    public static void setDefaults(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. The file name is the same
        // resource string passed to X_ModulesPh.init below, so both read the same file name.
        prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_preferences_name), Context.MODE_PRIVATE);
        // A fresh editor replaces the previous one on every call. Any edits still pending on the
        // old editor are not carried over.
        editor = prefs.edit();

        // Booleans are stored as the strings "true" and "false", so readers must parse them, for
        // example with Boolean.parseBoolean.
        if (!prefs.contains(context.getResources().getString(R.string.is_sample_data_inserted)))
            putString(context.getResources().getString(R.string.is_sample_data_inserted), "false");

        if (!prefs.contains(context.getResources().getString(R.string.prd_grid_mode)))
            putString(context.getResources().getString(R.string.prd_grid_mode), String.valueOf(1));

        if (!prefs.contains(context.getResources().getString(R.string.inv_print_show_signature_text)))
            putString(context.getResources().getString(R.string.inv_print_show_signature_text), "true");

        if (!prefs.contains(context.getResources().getString(R.string.inv_print_calculate_tax)))
            putString(context.getResources().getString(R.string.inv_print_calculate_tax), "true");

        if (!prefs.contains(context.getResources().getString(R.string.inv_print_calculate_discount)))
            putString(context.getResources().getString(R.string.inv_print_calculate_discount), "true");

        if (!prefs.contains(context.getResources().getString(R.string.inv_print_show_payment_details)))
            putString(context.getResources().getString(R.string.inv_print_show_payment_details), "true");

        if (!prefs.contains(context.getResources().getString(R.string.inv_print_print_barcode)))
            putString(context.getResources().getString(R.string.inv_print_print_barcode), "true");

        // Unlike the plain contains checks above, this key is also rewritten when it holds an
        // empty string. A value cleared to "" gets "true" back on the next call, and the same
        // two-part test recurs for several keys below.
        if (!prefs.contains(context.getResources().getString(R.string.inv_print_print_customer_balance)) ||
                getString2(context.getResources().getString(R.string.inv_print_print_customer_balance)).equals(""))
            putString(context.getResources().getString(R.string.inv_print_print_customer_balance), "true");

        if (!prefs.contains(context.getResources().getString(R.string.inv_print_show_settlement_date)))
            putString(context.getResources().getString(R.string.inv_print_show_settlement_date), "true");

        // Numeric settings are also kept as strings, here a count of 30 written as "30", so
        // readers must parse them.
        if (!prefs.contains(context.getResources().getString(R.string.inv_default_settlement_in_days)))
            putString(context.getResources().getString(R.string.inv_default_settlement_in_days), "30");

        if (!prefs.contains(context.getResources().getString(R.string.inv_default_settlement_type)))
            putString(context.getResources().getString(R.string.inv_default_settlement_type), String.valueOf(0));

        // Stores the enum's numeric code as text rather than the enum name, so reordering codes in
        // TemplateType changes which template a stored value selects.
        if (!prefs.contains(context.getResources().getString(R.string.inv_print_template)))
            putString(context.getResources().getString(R.string.inv_print_template), String.valueOf(TemplateType.TEMPLATE1.getCode()));

        // Defaults that are human-readable text come from string resources. They are captured in
        // whatever locale is active on first run and are not updated if the locale changes later.
        if (!prefs.contains(context.getResources().getString(R.string.inv_header_title)))
            putString(context.getResources().getString(R.string.inv_header_title), context.getResources().getString(R.string.invoice_pdf_seller_default_name));

        if (!prefs.contains(context.getResources().getString(R.string.inv_footer_title)))
            putString(context.getResources().getString(R.string.inv_footer_title), context.getResources().getString(R.string.invoice_pdf_footer));

        if (!prefs.contains(context.getResources().getString(R.string.inv_seller_address)) ||
                getString2(context.getResources().getString(R.string.inv_seller_address)).equals(""))
            putString(context.getResources().getString(R.string.inv_seller_address), context.getResources().getString(R.string.invoice_pdf_seller_default_address));

        if (!prefs.contains(context.getResources().getString(R.string.inv_payment_row_1)))
            putString(context.getResources().getString(R.string.inv_payment_row_1), context.getResources().getString(R.string.invoice_payment_row_1));

        if (!prefs.contains(context.getResources().getString(R.string.inv_payment_row_2)))
            putString(context.getResources().getString(R.string.inv_payment_row_2), context.getResources().getString(R.string.invoice_payment_row_2));

        // Both branches write "", so the only effect is to make the key exist with an empty value.
        // A non-empty stored value is left alone.
        if (!prefs.contains(context.getResources().getString(R.string.inv_link_title)) ||
                getString2(context.getResources().getString(R.string.inv_link_title)).equals(""))
            putString(context.getResources().getString(R.string.inv_link_title), "");

        if (!prefs.contains(context.getResources().getString(R.string.inv_link_address)) ||
                getString2(context.getResources().getString(R.string.inv_link_address)).equals(""))
            putString(context.getResources().getString(R.string.inv_link_address), "");

        if (!prefs.contains(context.getResources().getString(R.string.inv_tax)))
            putString(context.getResources().getString(R.string.inv_tax), "0");

        // Reset to "0" when missing or empty, so readers that parse this value as a number never
        // receive "".
        if (!prefs.contains(context.getResources().getString(R.string.inv_rounding_to)) ||
                getString2(context.getResources().getString(R.string.inv_rounding_to)).equals(""))
            putString(context.getResources().getString(R.string.inv_rounding_to), "0");

        if (!prefs.contains(context.getResources().getString(R.string.inv_reminder_template_text)))
            putString(context.getResources().getString(R.string.inv_reminder_template_text), context.getResources().getString(R.string.reminder_format_sample_text));

        if (!prefs.contains(context.getResources().getString(R.string.inv_first_time_save_and_show)))
            putString(context.getResources().getString(R.string.inv_first_time_save_and_show), "true");

        // Stores bare file names, not paths. Resolving them to a location is up to the code that
        // reads this key.
        if (!prefs.contains(context.getResources().getString(R.string.sign_path)) ||
                getString2(context.getResources().getString(R.string.sign_path)).equals(""))
            putString(context.getResources().getString(R.string.sign_path), "img_template_sample_sign.png");

        if (!prefs.contains(context.getResources().getString(R.string.invoice_logo_path)) ||
                getString2(context.getResources().getString(R.string.invoice_logo_path)).equals(""))
            putString(context.getResources().getString(R.string.invoice_logo_path), "img_template_logo.png");

        if (!prefs.contains(context.getResources().getString(R.string.invoice_stamp_path)) ||
                getString2(context.getResources().getString(R.string.invoice_stamp_path)).equals(""))
            putString(context.getResources().getString(R.string.invoice_stamp_path), "img_template_sample_stamp.png");

        if (!prefs.contains(context.getResources().getString(R.string.invoice_stamp_should_default_set)) ||
                getString2(context.getResources().getString(R.string.invoice_stamp_should_default_set)).equals(""))
            putString(context.getResources().getString(R.string.invoice_stamp_should_default_set), Boolean.TRUE.toString());

        if (!prefs.contains(context.getResources().getString(R.string.invoice_logo_should_default_set)) ||
                getString2(context.getResources().getString(R.string.invoice_logo_should_default_set)).equals(""))
            putString(context.getResources().getString(R.string.invoice_logo_should_default_set), Boolean.TRUE.toString());

        if (!prefs.contains(context.getResources().getString(R.string.ntf_local_is_enabled)))
            putString(context.getResources().getString(R.string.ntf_local_is_enabled), "true");

        if (!prefs.contains(context.getResources().getString(R.string.ntf_invoice_is_enabled)))
            putString(context.getResources().getString(R.string.ntf_invoice_is_enabled), "true");

        if (!prefs.contains(context.getResources().getString(R.string.ntf_visit_is_enabled)))
            putString(context.getResources().getString(R.string.ntf_visit_is_enabled), "true");

        if (!prefs.contains(context.getResources().getString(R.string.ntf_birthday_is_enabled)))
            putString(context.getResources().getString(R.string.ntf_birthday_is_enabled), "true");

        if (!prefs.contains(context.getResources().getString(R.string.ntf_time)))
            putString(context.getResources().getString(R.string.ntf_time), "10:00");

        // The pass code defaults to an empty string, so readers see "" rather than a missing key.
        if (!prefs.contains(context.getResources().getString(R.string.pin_pass_code)))
            putString(context.getResources().getString(R.string.pin_pass_code), "");

        if (!prefs.contains(context.getResources().getString(R.string.pin_fingerprint)))
            putString(context.getResources().getString(R.string.pin_fingerprint), "false");

        if (!prefs.contains(context.getResources().getString(R.string.pin_stat)))
            putString(context.getResources().getString(R.string.pin_stat), "false");

        // Index-style selections such as language and date picker type default to "0", written via
        // String.valueOf(0).
        if (!prefs.contains(context.getResources().getString(R.string.set_language)))
            putString(context.getResources().getString(R.string.set_language), String.valueOf(0));

        if (!prefs.contains(context.getResources().getString(R.string.set_customer_replacement)))
            putString(context.getResources().getString(R.string.set_customer_replacement), context.getResources().getString(R.string.set_customer_replacement_dv));

        if (!prefs.contains(context.getResources().getString(R.string.set_visit_replacement)))
            putString(context.getResources().getString(R.string.set_visit_replacement), context.getResources().getString(R.string.set_visit_replacement_dv));

        if (!prefs.contains(context.getResources().getString(R.string.set_sync_contacts)))
            putString(context.getResources().getString(R.string.set_sync_contacts), "false");

        if (!prefs.contains(context.getResources().getString(R.string.set_walk_through_shown)))
            putString(context.getResources().getString(R.string.set_walk_through_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.set_date_picker_type)))
            putString(context.getResources().getString(R.string.set_date_picker_type), String.valueOf(0));

        // The external storage path is resolved once, on first run, and stored as an absolute
        // path. Later calls keep the stored path even if the storage location changes.
        if (!prefs.contains(context.getResources().getString(R.string.app_directory)))
            putString(context.getResources().getString(R.string.app_directory), new File(Environment.getExternalStorageDirectory(), "Document/Froosha").getAbsolutePath());

        // Counters start at "0" as text. Incrementing one means reading, parsing and writing back
        // through putString.
        if (!prefs.contains(context.getResources().getString(R.string.app_running_count)))
            putString(context.getResources().getString(R.string.app_running_count), "0");

        if (!prefs.contains(context.getResources().getString(R.string.app_rate)))
            putString(context.getResources().getString(R.string.app_rate), "0");

        // The customer sort defaults to code 2, while the invoice and visit sorts below use enum
        // codes.
        if (!prefs.contains(context.getResources().getString(R.string.cus_sort)))
            putString(context.getResources().getString(R.string.cus_sort), String.valueOf(2));

        if (!prefs.contains(context.getResources().getString(R.string.gd_account_name)))
            putString(context.getResources().getString(R.string.gd_account_name), "");

        if (!prefs.contains(context.getResources().getString(R.string.gd_cloud_error)))
            putString(context.getResources().getString(R.string.gd_cloud_error), "");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_dashboard_is_shown)))
            putString(context.getResources().getString(R.string.spotlight_dashboard_is_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_visit_is_shown)))
            putString(context.getResources().getString(R.string.spotlight_visit_is_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_visit_follow_up_is_shown)))
            putString(context.getResources().getString(R.string.spotlight_visit_follow_up_is_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_product_tax_is_shown)))
            putString(context.getResources().getString(R.string.spotlight_product_tax_is_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_product_long_click_shown)))
            putString(context.getResources().getString(R.string.spotlight_product_long_click_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_add_invoice_is_shown)))
            putString(context.getResources().getString(R.string.spotlight_add_invoice_is_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.spotlight_invoice_list_is_shown)))
            putString(context.getResources().getString(R.string.spotlight_invoice_list_is_shown), "false");

        if (!prefs.contains(context.getResources().getString(R.string.push_sent)))
            putString(context.getResources().getString(R.string.push_sent), "false");

        if (!prefs.contains(context.getResources().getString(R.string.default_image_sign_copied)))
            putString(context.getResources().getString(R.string.default_image_sign_copied), "false");

        if (!prefs.contains(context.getResources().getString(R.string.show_invoice_description_in_invoice_sms)))
            putString(context.getResources().getString(R.string.show_invoice_description_in_invoice_sms), "true");


        // The units list is stored as one comma-joined string with a trailing comma, for example
        // ["kg","pcs"] becomes "kg,pcs,". It is rewritten from the resource array when the key is
        // missing, holds an empty string or reads back as an empty list.
        if (!prefs.contains(context.getResources().getString(R.string.product_units)) || getString2(context.getResources().getString(R.string.product_units)).equals("") || getStringList(context.getResources().getString(R.string.product_units)).size() == 0) {
            // Rebuilding from the resource array gives the trailing-comma format described above.
            // An empty array produces "", which getStringList reads back as a list holding one
            // empty string.
            String[] array = context.getResources().getStringArray(R.array.units_array);
            StringBuilder sb = new StringBuilder();
            for (String str : array) {
                sb.append(str);
                sb.append(",");
            }
            // The list string is written in one put, so getStringList sees the whole list
            // immediately.
            putString(context.getResources().getString(R.string.product_units), sb.toString());
        }

        // Same rebuild rule as the units list, applied to invoice titles. This block must stay
        // before the last-title block, which reads the titles list.
        if (!prefs.contains(context.getResources().getString(R.string.inv_titles)) || getString2(context.getResources().getString(R.string.inv_titles)).equals("") || getStringList(context.getResources().getString(R.string.inv_titles)).size() == 0) {
            String[] array = context.getResources().getStringArray(R.array.invoice_title_array);
            StringBuilder sb = new StringBuilder();
            for (String str : array) {
                sb.append(str);
                sb.append(",");
            }
            putString(context.getResources().getString(R.string.inv_titles), sb.toString());
        }

        // Seeds the last-used title only when it is missing or empty, so an existing choice is
        // never replaced by the first entry of the list.
        if (!prefs.contains(context.getResources().getString(R.string.inv_last_invoice_title)) ||
                getString2(context.getResources().getString(R.string.inv_last_invoice_title)).equals("")) {
            // The read of the titles list happens after the titles block above has applied, so it
            // sees freshly written values on first run. For "A,B," this stores "A". If the
            // resource array were empty, the list is [""] and "" is stored, so get(0) does not
            // fail.
            String invoiceTitle = String.valueOf(getStringList(context.getResources().getString(R.string.inv_titles)).get(0));
            putString(context.getResources().getString(R.string.inv_last_invoice_title), invoiceTitle);
        }

        // Sort settings store an enum code as text. They are also reset when empty, so a parse on
        // read does not meet "".
        if ((!prefs.contains(context.getResources().getString(R.string.inv_sort))) ||
                getString2(context.getResources().getString(R.string.inv_sort)).equals(""))
            putString(context.getResources().getString(R.string.inv_sort), String.valueOf(Invoice.InvoiceSortType.HIGHER_INVOICE_NUMBER.getCode()));

        if ((!prefs.contains(context.getResources().getString(R.string.vis_sort))) ||
                getString2(context.getResources().getString(R.string.vis_sort)).equals(""))
            putString(context.getResources().getString(R.string.vis_sort), String.valueOf(Visit.VisitSortType.NEWER_VISIT_DATE.getCode()));

        //Payment PH
        PaymentPH.instance.init(context, null);

        //X modules
        X_ModulesPh.instance.init(context, context.getResources().getString(R.string.app_preferences_name), "fa", false, null);

        // Runs after both module init calls because the migration writes its values through those
        // same instances.
        migrateLegacyKeys();

        // Flushes any edits still pending on the editor, including the legacy-key removes queued
        // during migration.
        editor.apply();
    }

    /**
     * The completion flag lives in the same preferences file as the app's other keys.
     */
    private static String upgradedKey = "PREFERENCES_UPGRADED";

    // Moves values kept under old keys into the module preferences, once.
    private static void migrateLegacyKeys() {
        // On first run the flag is missing, getString2 returns "", and Boolean.parseBoolean("") is
        // false, so the migration runs. Once "true" is stored, every later call skips it.
        if (!Boolean.parseBoolean(getString2(upgradedKey))) {
            // Each legacy key is copied only if present, so a partial set of old keys is handled
            // entry by entry. The value is read through prefs before the remove is queued, so the
            // copy still sees it.
            if (prefs.contains("setCurrency")) {
                X_ModulesPh.instance.setValue("CASH_TYPE_INDEX", getString2(("setCurrency")));
                // remove only queues on the shared editor. The key stays readable through prefs
                // until the apply inside the putString at the end of this method.
                editor.remove("setCurrency");
            }
            if (prefs.contains("helpShown")) {
                X_ModulesPh.instance.setValue("HELP_SHOWN", getString2("helpShown"));
                editor.remove("helpShown");
            }
            if (prefs.contains("appVersion")) {
                X_ModulesPh.instance.setValue("APP_VERSION", getString2("appVersion"));
                editor.remove("appVersion");
            }
            if (prefs.contains("gdAutoBackup")) {
                X_ModulesPh.instance.setValue("GOOGLE_DRIVE_AUTO_BACKUP", getString2("gdAutoBackup"));
                editor.remove("gdAutoBackup");
            }
            if (prefs.contains("gdBackupPeriod")) {
                X_ModulesPh.instance.setValue("BACKUP_PERIOD", getString2("gdBackupPeriod"));
                editor.remove("gdBackupPeriod");
            }
            if (prefs.contains("gdBackupMaximumFileCount")) {
                X_ModulesPh.instance.setValue("BACKUP_MAXIMUM_FILE_COUNT", getString2("gdBackupMaximumFileCount"));
                editor.remove("gdBackupMaximumFileCount");
            }
            if (prefs.contains("gdBackupLastTime")) {
                X_ModulesPh.instance.setValue("BACKUP_LAST_TIME", getString2("gdBackupLastTime"));
                editor.remove("gdBackupLastTime");
            }
            if (prefs.contains("userPhoneNumber")) {
                X_ModulesPh.instance.setValue("TX_USER_NUMBER", getString2("userPhoneNumber"));
                editor.remove("userPhoneNumber");
            }
            // License and purchase values go to PaymentPH, while the other legacy keys go to
            // X_ModulesPh.
            if (prefs.contains("paymentLicenseData")) {
                PaymentPH.instance.setValue("LICENSES_DATA_2", getString2("paymentLicenseData"));
                editor.remove("paymentLicenseData");
            }

            if (prefs.contains("paymentPurchaseStatus")) {
                PaymentPH.instance.setValue("PURCHASE_STATUS", getString2(("paymentPurchaseStatus")));
                editor.remove("paymentPurchaseStatus");
            }

            if (prefs.contains("pinFingerprint")) {
                X_ModulesPh.instance.setValue("FINGER_PRINT_IS_ENABLE", getString2("pinFingerprint"));
                editor.remove("pinFingerprint");
            }

            // Marks the migration done even when no legacy key existed. Its apply also commits
            // every remove queued above in the same batch.
            putString(upgradedKey, "true");
        }
    }

    /**
     * Keeps the list format by appending the value plus a trailing comma. "kg," with "m" becomes
     * "kg,m,", and an absent key gives "m,". A value that itself contains a comma is later split
     * into separate entries by getStringList.
     */
    public static void appendToList(String key, String value) {
        putString(key, getString2(key) + value + ",");
    }

    /**
     * Every write goes through the single shared editor, so it needs setDefaults to have assigned
     * editor first.
     */
    public static void putString(String key, String value) {
        editor.putString(key, value);
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background. Reads through prefs right after this call see the new value, and any edits
        // already queued on the editor are committed with it.
        editor.apply();
    }
}
