package com.prirevo.froosha;

import TxAnalytics.TxAnalytics2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.api.client.util.IOUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.DailyJob;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.model.ProductFolder;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_notification.X_NotificationPublisher;
import com.prirevo.x_notification.X_NotificationUtils;
import com.prirevo.x_payment3.PaymentPH;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.Payment;
import com.prirevo.x_payment3.models.enums.AppModuleType;
import com.prirevo.x_payment3.models.enums.Store;
import com.prirevo.x_utils.X_App;
import com.prirevo.x_utils.X_ModulesPh;
import com.prirevo.x_utils.X_Utils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import modules.ForegroundCheckTask;
import modules.PublicModules;
import modules.localization.xCurrency;

/**
 * Extends MultiDexApplication; as with any Application, Android calls attachBaseContext before
 * onCreate.
 */
public class Froosha extends MultiDexApplication {

    /**
     * Assigned right after super.onCreate(); getStoreLicenseKey, copyDefaultImages,
     * runFirstTimeSetup and refreshCustomersAsync read it, so none of them may run before that.
     */
    public static Froosha instance;
    /**
     * Set in initStore and possibly reset to GooglePlay by fallbackStoreIfMissing. The switches in
     * getStoreLicenseKey and fallbackStoreIfMissing and the getSourceName calls need it non-null,
     * since a switch on a null enum throws NullPointerException.
     */
    public static Store store;

    /**
     * Default only; initAppInfo replaces it with the app_id resource before Payment and X_App
     * receive it.
     */
    public static String appId = "froosha";
    /**
     * Filled from the package versionName in initAppInfo; if that lookup fails it stays null and
     * is passed on as null to Payment, X_App and analytics events.
     */
    public static String appVersion;
    /**
     * Result of PublicModules.generateUniqueName given the English app name plus an underscore,
     * computed in initAppInfo.
     */
    public static String namePrefix;

    public static String apiBaseUrl = "http://api.company.example/api/company";
    public static String bankApiUrl = "http://api.company.example/Bank";
    public static String platform = "android";
    public static String fileExtension = ".fro";
    /**
     * Absolute path of the Profile_1 folder under the files directory, set in onCreate;
     * copyDefaultImages builds the same folder from getFilesDir() itself.
     */
    public static String profileDir;

    /**
     * Created in onCreate before runFirstTimeSetup, which schedules notifications with it on the
     * first launch.
     */
    public static X_NotificationUtils notificationUtils;
    public static xCurrency currency;
    /**
     * Built last in onCreate, after store, appVersion and appId are settled, because its
     * constructor receives all three plus the store license key.
     */
    public static Payment payment;

    /**
     * Loaded from bundled font assets in onCreate; showAddUnitSheet passes fontRegular to its
     * sheet, so it is null if that runs earlier.
     */
    public static Typeface fontRegular, fontLight, fontBold;

    public static String pendingTag = "";

    /**
     * API 24+ route: sets the locale on the configuration read from the context and returns a new
     * context built from it, so the caller must use the returned context.
     */
    private Context createLocalizedContext(Context context, Locale locale) {

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);

    }

    /**
     * Pre-API 24 route: writes the locale into the resources configuration in place through the
     * deprecated locale field and updateConfiguration, then returns the same context object.
     */
    private Context applyLocaleToResources(Context context, Locale locale) {

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;

    }


    /**
     * PackageManager throws NameNotFoundException for an absent package, and that exception is
     * mapped to false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();

        try {

            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Runs ForegroundCheckTask and blocks the calling thread on get() until it yields a result; an
     * interruption or a failure inside the task surfaces as the declared exceptions.
     */
    public static boolean isAppInForeground(Context context) throws ExecutionException, InterruptedException {
        return new ForegroundCheckTask().execute(context).get();
    }

    /**
     * Ensures Profile_1 holds a signature, logo and stamp image, either by moving an older
     * signature into it or by copying bundled assets. Each image is handled separately, and an
     * IOException only prints its stack trace, so one failed copy does not stop the others.
     */
    public static void copyDefaultImages(Context context) {

        File rootDir = context.getFilesDir();

        File profileDir = new File(rootDir, "Profile_1");

        if (!profileDir.exists())
            profileDir.mkdir();

        /*********************** sign *************************/

        File oldSignDir = new File(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.sign_path)));

        // Target file for the signature; after the move, the sign_path preference holds just this
        // file name instead of a full path.
        File signDir = new File(profileDir, "img_template_sample_sign.png");

        // A file at the path stored in sign_path means a signature from the older layout: it is
        // copied into Profile_1, its parent folder is deleted and the preference is pointed at the
        // new name.
        if (oldSignDir.exists()) {

            try (FileInputStream inputStream = new FileInputStream(oldSignDir); FileOutputStream outputStream = new FileOutputStream(signDir)) {

                IOUtils.copy(inputStream, outputStream);

                File folder = oldSignDir.getParentFile();

                if (folder.exists())
                    folder.delete();

                PreferenceHelper.putString(Froosha.instance.getResources().getString(R.string.sign_path), "img_template_sample_sign.png");

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            // Records that the sample signature was already copied once; while it is set, a
            // signature the user removed is not restored on later calls.
            boolean isCreated = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.default_image_sign_copied)));

            if (!signDir.exists() && !isCreated) {

                try (FileOutputStream outputStream = new FileOutputStream(signDir)) {

                    IOUtils.copy(context.getAssets().open("img_template_sample_sign.png"), outputStream);

                    // The flag is written only after the copy completes, so a failed copy is
                    // retried on the next call.
                    PreferenceHelper.putString(context.getResources().getString(R.string.default_image_sign_copied), "true");

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

        /*********************** logo *************************/

        File logoDir = new File(profileDir, "img_template_logo.png");

        // The logo has no one-time flag: while its preference is true, a missing file is copied
        // again on every call.
        if (!logoDir.exists() && Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_logo_should_default_set)))) {

            try (FileOutputStream outputStream = new FileOutputStream(logoDir)) {


                IOUtils.copy(context.getAssets().open("img_template_logo.png"), outputStream);

            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        /*********************** stamp *************************/

        File stampDir = new File(profileDir, "img_template_sample_stamp.png");

        // Same rule as the logo, keyed on invoice_stamp_should_default_set.
        if (!stampDir.exists() && Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_stamp_should_default_set)))) {

            try (FileOutputStream outputStream = new FileOutputStream(stampDir)) {


                IOUtils.copy(context.getAssets().open("img_template_sample_stamp.png"), outputStream);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Resets store to GooglePlay when the store app checked for the current value is not
     * installed. Each of the four listed values checks its own package name; any other value is
     * left unchanged.
     */
    private void fallbackStoreIfMissing() {

        switch (store) {

            case Myket:
                if (!isPackageInstalled(this, "ir.mservices.market"))
                    store = Store.GooglePlay;
                break;
            case IranApps:
                if (!isPackageInstalled(this, "ir.tgbs.android.iranapp"))
                    store = Store.GooglePlay;
                break;
            case Bazaar:
                if (!isPackageInstalled(this, "com.farsitel.bazaar"))
                    store = Store.GooglePlay;
                break;
            case CharKhoone:
                if (!isPackageInstalled(this, "net.jhoobin.jhub.charkhune"))
                    store = Store.GooglePlay;
                break;

        }
    }

    // Adds cusGUID to customers and rebuilds the invoice details table while indCount is still INTEGER
    private void migrateDatabaseV13() {

        boolean cusGuidExists = false, indCountIsInteger = true;
        Cursor cursor;

        try {

            cursor = DBManager.database.rawQuery("PRAGMA table_info(T_Customer)", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                // Overwritten on each row, but the loop breaks as soon as it becomes true, so it
                // ends true only when some column is named cusGUID.
                cusGuidExists = cursor.getString(cursor.getColumnIndex("name")).equals("cusGUID");

                if (cusGuidExists)
                    break;

                cursor.moveToNext();
            }
            cursor.close();

        } catch (SQLException ignored) {
            Log.i("Test", "databaseUpdate_V1_3: ");
        }

        if (!cusGuidExists)
            DBManager.database.execSQL("ALTER TABLE T_Customer ADD COLUMN cusGUID TEXT Default '';");

        try {

            cursor = DBManager.database.rawQuery("PRAGMA table_info(T_Invoice_Details)", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                if (cursor.getString(cursor.getColumnIndex("name")).equals("indCount")) {
                    indCountIsInteger = cursor.getString(cursor.getColumnIndex("type")).equals("INTEGER");
                    break;
                }

                cursor.moveToNext();
            }
            cursor.close();

        } catch (SQLException ignored) {
            Log.i("Test", "databaseUpdate_V1_3: ");
        }

        if (indCountIsInteger) {

            // SQLite cannot change a column type in place, so the table is renamed, recreated with
            // indCount as DECIMAL and refilled.
            DBManager.database.execSQL("ALTER TABLE T_Invoice_Details RENAME TO T_Invoice_Details_TEMP;");

            String query = "CREATE TABLE \"T_Invoice_Details\" (\n" +
                    "\t\"ID\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "\t\"invID\"\tINTEGER,\n" +
                    "\t\"prdID\"\tINTEGER,\n" +
                    "\t\"indBarcode\"\tINTEGER DEFAULT (''),\n" +
                    "\t\"indIsStoredProduct\"\tNUMERIC DEFAULT (0),\n" +
                    "\t\"indName\"\tTEXT DEFAULT (''),\n" +
                    "\t\"indCount\"\tDECIMAL DEFAULT (0),\n" +
                    "\t\"indPrice\"\tDECIMAL DEFAULT (0),\n" +
                    "\t\"indDiscount\"\tTEXT DEFAULT (0),\n" +
                    "\t\"indIsDiscountPercent\"\tBOOLEAN DEFAULT (0),\n" +
                    "\t\"indShowFeeXPrice\"\tBOOLEAN DEFAULT (0),\n" +
                    "\t\"indDescription\"\tTEXT DEFAULT (''),\n" +
                    "\t\"indShowDesc\"\tBOOLEAN DEFAULT (0),\n" +
                    "\t\"indOrder\"\tINTEGER DEFAULT (0),\n" +
                    "\t\"indTax\"\tDECIMAL DEFAULT (0)\n" +
                    ");";

            DBManager.database.execSQL(query);

            // INSERT with SELECT * copies by position, so the temporary table must have exactly
            // these fifteen columns in this order; a sixteenth column would make SQLite reject the
            // insert.
            DBManager.database.execSQL("INSERT INTO T_Invoice_Details SELECT * FROM T_Invoice_Details_TEMP;");
            DBManager.database.execSQL("DROP TABLE IF EXISTS T_Invoice_Details_TEMP;");

        }

    }

    // Normalizes discounts and taxes, adds invoice discount/tax columns and rebuilds the details table with REAL and TEXT types
    private void migrateInvoiceDiscountColumns() {

        Cursor cursor;

        // Turns percent discounts stored as whole numbers into fractions, e.g. 15 becomes 0.15;
        // values of 1 or less count as already fractional. The CAST to REAL stops SQLite from
        // truncating integer division.
        String query = "UPDATE T_Invoice_Details SET indDiscount = CAST(indDiscount AS REAL)/100 WHERE indIsDiscountPercent = 1 AND indDiscount > 1";
        DBManager.database.execSQL(query);

        // Every positive line tax becomes 1, making indTax a flag; recalculatePaidCache reads the
        // rate itself from T_Invoice.invTax.
        query = "UPDATE T_Invoice_Details SET indTax = 1 WHERE indTax > 0";
        DBManager.database.execSQL(query);

        boolean invDiscountExists = false, invIsDiscountPercentExists = false, invTaxExists = false;

        try {

            cursor = DBManager.database.rawQuery("PRAGMA table_info(T_Invoice)", null);

            // Three passes over the same cursor, each restarted with moveToFirst, each look for
            // one column name.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                invDiscountExists = cursor.getString(cursor.getColumnIndex("name")).equals("invDiscount");

                if (invDiscountExists)
                    break;

                cursor.moveToNext();
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                invIsDiscountPercentExists = cursor.getString(cursor.getColumnIndex("name")).equals("invIsDiscountPercent");

                if (invIsDiscountPercentExists)
                    break;

                cursor.moveToNext();
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                invTaxExists = cursor.getString(cursor.getColumnIndex("name")).equals("invTax");

                if (invTaxExists)
                    break;

                cursor.moveToNext();
            }

            cursor.close();

        } catch (SQLException ignored) {
        }

        // Each missing invoice column is added with default 0, so existing invoices start with no
        // discount and no tax.
        if (!invDiscountExists)
            DBManager.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invDiscount REAL Default 0;");

        if (!invIsDiscountPercentExists)
            DBManager.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invIsDiscountPercent BOOLEAN Default 0;");

        if (!invTaxExists)
            DBManager.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invTax REAL Default 0;");

        boolean indBarcodeIsInteger = true;

        try {

            cursor = DBManager.database.rawQuery("PRAGMA table_info(T_Invoice_Details)", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                if (cursor.getString(cursor.getColumnIndex("name")).equals("indBarcode")) {
                    indBarcodeIsInteger = cursor.getString(cursor.getColumnIndex("type")).equals("INTEGER");
                    break;
                }

                cursor.moveToNext();
            }
            cursor.close();

        } catch (SQLException ignored) {
        }

        // indBarcode still being INTEGER marks a table not yet rebuilt. The new layout stores
        // barcodes as TEXT and count, price, discount and tax as REAL. Like the V1.3 flag, it
        // defaults to true when the column is not found.
        if (indBarcodeIsInteger) {

            DBManager.database.execSQL("ALTER TABLE T_Invoice_Details RENAME TO T_Invoice_Details_TEMP;");

            query = "CREATE TABLE \"T_Invoice_Details\" (\n" +
                    "\t\"ID\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "\t\"invID\"\tINTEGER,\n" +
                    "\t\"prdID\"\tINTEGER,\n" +
                    "\t\"indBarcode\"\tTEXT DEFAULT (''),\n" +
                    "\t\"indIsStoredProduct\"\tNUMERIC DEFAULT (0),\n" +
                    "\t\"indName\"\tTEXT DEFAULT (''),\n" +
                    "\t\"indCount\"\tREAL DEFAULT (0),\n" +
                    "\t\"indPrice\"\tREAL DEFAULT (0),\n" +
                    "\t\"indDiscount\"\tREAL DEFAULT (0),\n" +
                    "\t\"indIsDiscountPercent\"\tBOOLEAN DEFAULT (0),\n" +
                    "\t\"indShowFeeXPrice\"\tBOOLEAN DEFAULT (0),\n" +
                    "\t\"indDescription\"\tTEXT DEFAULT (''),\n" +
                    "\t\"indShowDesc\"\tBOOLEAN DEFAULT (0),\n" +
                    "\t\"indOrder\"\tINTEGER DEFAULT (0),\n" +
                    "\t\"indTax\"\tREAL DEFAULT (0)\n" +
                    ");";

            DBManager.database.execSQL(query);

            // Same positional copy as in migrateDatabaseV13, so the old table must still have
            // exactly fifteen columns here.
            DBManager.database.execSQL("INSERT INTO T_Invoice_Details SELECT * FROM T_Invoice_Details_TEMP;");
            DBManager.database.execSQL("DROP TABLE IF EXISTS T_Invoice_Details_TEMP;");

        }

    }

    // Adds the unit name column to invoice details
    private void addUnitCountNameColumn() {

        Cursor cursor;

        boolean invUnitCountNameExists = false;

        try {

            cursor = DBManager.database.rawQuery("PRAGMA table_info(T_Invoice_Details)", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                invUnitCountNameExists = cursor.getString(cursor.getColumnIndex("name")).equals("indUnitCountName");

                if (invUnitCountNameExists)
                    break;

                cursor.moveToNext();
            }

            cursor.close();

        } catch (SQLException ignored) {
        }

        // Existing rows get the unit name through the column default.
        if (!invUnitCountNameExists)
            DBManager.database.execSQL(" ALTER TABLE T_Invoice_Details ADD COLUMN indUnitCountName TEXT DEFAULT 'عدد';");

    }

    // Adds the paid cash / paid check columns to invoices
    private void addPaidColumns() {

        Cursor cursor;

        boolean invPaidCacheExists = false, invPaidCheckExists = false;

        try {

            cursor = DBManager.database.rawQuery("PRAGMA table_info(T_Invoice)", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                invPaidCacheExists = cursor.getString(cursor.getColumnIndex("name")).equals("invPaidCache");

                if (invPaidCacheExists)
                    break;

                cursor.moveToNext();
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                invPaidCheckExists = cursor.getString(cursor.getColumnIndex("name")).equals("invPaidCheck");

                if (invPaidCheckExists)
                    break;

                cursor.moveToNext();
            }

            cursor.close();

        } catch (SQLException ignored) {
        }


        if (!invPaidCacheExists)
            DBManager.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invPaidCache REAL Default 0;");

        if (!invPaidCheckExists)
            DBManager.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invPaidCheck REAL Default 0;");

    }

    // Fills invPaidCache of paid invoices with their computed total
    private void recalculatePaidCache() {

        // For each invoice the inner query sums its detail rows: gross price*count, minus line
        // discounts (a fraction of price when percent, else a fixed amount per unit), plus tax on
        // the discounted unit price times invTax for flagged lines, minus the invoice discount as
        // a fraction of that total or as a fixed amount. Example: one line with price 100, count
        // 2, percent discount 0.1, indTax 1 and invTax 0.09 gives 200 - 20 + 16.2 = 196.2; a fixed
        // invoice discount of 6.2 leaves 190.
        String query = "UPDATE T_Invoice SET invPaidCache = " +
                "(SELECT " +
                "(SELECT " +
                "SUM(D.indPrice*D.indCount) - " +
                "SUM(CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice * D.indCount ELSE D.indDiscount * D.indCount END) +" +
                "SUM(CASE WHEN D.indTax > 0 THEN (D.indPrice - (SELECT CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice ELSE D.indDiscount END)) * I.invTax * D.indCount ELSE 0 END) - " +
                "(CASE WHEN I.invIsDiscountPercent = 1 THEN I.invDiscount * (" +
                " SUM (D.indPrice*D.indCount) - " +
                "SUM ( CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice * D.indCount ELSE D.indDiscount * D.indCount END ) +" +
                "SUM(CASE WHEN D.indTax > 0 THEN (D.indPrice - (SELECT CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice ELSE D.indDiscount END)) * I.invTax * D.indCount ELSE 0 END )" +
                " ) ELSE I.invDiscount END)" +
                " " +
                "FROM T_Invoice_Details AS D WHERE D.invID = I.ID " +
                ") " +
                "FROM T_Invoice AS I WHERE T_Invoice.ID = I.ID " +
                ") " +
                "WHERE invState = " + Invoice.InvoiceStatusType.PAID.getCode() + " AND invPaidCheck = 0";

        // Only PAID invoices with invPaidCheck of 0 are overwritten. An invoice with no detail
        // rows gets NULL, since SUM over no rows is NULL. The query needs invTax, invDiscount,
        // invIsDiscountPercent and both paid columns, so it has to run after the migrations that
        // add them.
        DBManager.database.execSQL(query);

    }

    /**
     * Logs the event through Firebase Analytics with three string parameters: the store source
     * name, the stored user number and appVersion. store must already be set.
     */
    public static void logAnalyticsEvent(Context context, TxAnalytics2.FirebaseLogEventType eventType) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("source", Froosha.store.getSourceName());
        params.putString("username", X_ModulesPh.Companion.getString("TX_USER_NUMBER"));
        params.putString("version", appVersion);
        analytics.logEvent(eventType.eventName, params);
    }

    /**
     * Picks the public key string resource for the current store; GooglePlay, or any value without
     * a case, yields an empty string. It reads instance, so it only works after onCreate.
     */
    private static String getStoreLicenseKey() {

        switch (store) {
            case Myket:
                return instance.getString(R.string.froosha_myket_base64EncodedPublicKey);
            case Bazaar:
                return instance.getString(R.string.froosha_bazaar_base64EncodedPublicKey);
            case CharKhoone:
                return instance.getString(R.string.froosha_charkhoone_base64EncodedPublicKey);
            case IranApps:
                return instance.getString(R.string.froosha_irapps_base64EncodedPublicKey);
        }

        return "";

    }


    /**
     * Turns device contacts into Customer objects keyed by the contact _ID, which becomes the
     * customer GUID. Contacts already stored as customers are updated in the database when a
     * compared field changed, and they are not returned. Only contacts not yet stored come back,
     * sorted by name ignoring case.
     */
    public static ArrayList<Customer> loadContactCustomers(Context context) {

        ArrayList<Customer> contactCustomers = new ArrayList<>();

        ArrayList<String> phones = new ArrayList<>();
        HashMap<String, Customer> customerHashMap = new HashMap<>();

        // GUIDs of stored customers, used to tell existing customers from new ones.
        ArrayList<String> customerGuids = Customer.getAllGuids();

        Customer customer;

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        // A null cursor or an empty contact list leads straight to returning an empty list.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {

            while (cursor.moveToNext()) {

                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // Only contacts flagged as having a phone number get a second query over their
                // phone rows.
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {

                    Cursor pCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                    while (pCursor.moveToNext()) {

                        String phoneNo = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Removes every non-digit, e.g. "+98 (912) 555-01" becomes "9891255501".
                        phoneNo = phoneNo.replaceAll("\\D", "");

                        // phones spans all contacts, so a number already seen in an earlier row or
                        // contact is skipped rather than stored twice.
                        if (phones.contains(phoneNo))
                            continue;

                        // Existing customers are reloaded from storage. New ones reuse the
                        // instance already in the map when a contact has several numbers, so all
                        // its numbers go onto one Customer.
                        if (customerGuids.contains(id))
                            customer = Customer.getByGuid(id);
                        else {
                            if (customerHashMap.get(id) != null) {
                                customer = customerHashMap.get(id);
                            } else
                                customer = new Customer();
                        }

                        // Snapshot taken before the setters run, used to decide whether a stored
                        // customer changed.
                        String cusName = customer.getName(),
                                cusAddress = customer.getAddress(),
                                cusPhone1 = customer.getPhone1(),
                                cusPhone2 = customer.getPhone2(),
                                cusPhone3 = customer.getPhone3();

                        customer.setName(name.trim());
                        customer.setGuid(id);
                        customer.addPhone(phoneNo);

                        phones.add(phoneNo);

                        // For stored customers, update writes the name and three phone columns
                        // only when a compared field differs; new customers are only collected in
                        // the map.
                        if (customerGuids.contains(customer.getGuid())) {

                            if (!(cusName.equals(customer.getName())
                                    && cusAddress.equals(customer.getAddress())
                                    && cusPhone1.equals(customer.getPhone1())
                                    && cusPhone2.equals(customer.getPhone2())
                                    && cusPhone3.equals(customer.getPhone3())
                            ))
                                customer.update(new String[]{"cusName", "cusPhone1", "cusPhone2", "cusPhone3"});
                        } else
                            customerHashMap.put(id, customer);

                    }

                    pCursor.close();
                }

            }

        }

        if (cursor != null) {
            cursor.close();
        }

        // Only the map's customers, whose GUIDs were not already stored, are returned.
        contactCustomers.addAll(customerHashMap.values());

        Collections.sort(contactCustomers, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        return contactCustomers;

    }


    /**
     * Maps a language id to a string resource: 1 gives english_fa, while 0 and any other id give
     * persian_fa.
     */
    public static String getLanguageName(Context context, int id) {

        switch (id) {

            case 1:
                return context.getResources().getString(R.string.english_fa);

            case 0:
            default:
                return context.getResources().getString(R.string.persian_fa);

        }

    }


    /**
     * Runs early in onCreate because appVersion, namePrefix and appId feed Payment, X_App and
     * analytics later. A failed version lookup only prints the stack trace and leaves appVersion
     * unchanged.
     */
    private void initAppInfo() {

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        namePrefix = PublicModules.generateUniqueName(this, getResources().getString(R.string.app_name_en) + "_");
        appId = getResources().getString(R.string.app_id);
    }


    /**
     * Sets store to GooglePlay; fallbackStoreIfMissing is reached only when store holds some other
     * value at the check.
     */
    private void initStore() {

        store = Store.GooglePlay;

        if (store != Store.GooglePlay)
            fallbackStoreIfMissing();

    }


    /**
     * Inserts four DailyJob rows: types 5 and 7 dated today at local midnight, and types 4 and 6
     * dated tomorrow at midnight. One DailyJob object is reused, with its date and type changed
     * between insert calls.
     */
    private void createDailyJobs() {

        Calendar calendar = Calendar.getInstance();

        // Clearing the time fields turns now into local midnight, e.g. 14:35:10.250 becomes
        // 00:00:00.000 of the same day. Adding one day then gives the next midnight, across month
        // and year ends too.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayDate = calendar.getTimeInMillis();

        calendar.add(Calendar.DAY_OF_YEAR, 1);
        long firstDate = calendar.getTimeInMillis();

        DailyJob dailyJob = new DailyJob();

        dailyJob.setJobDate(todayDate);
        dailyJob.setJobType(5);
        dailyJob.insert();

        dailyJob.setJobType(7);
        dailyJob.insert();

        dailyJob.setJobDate(firstDate);
        dailyJob.setJobType(4);
        dailyJob.insert();

        dailyJob.setJobType(6);
        dailyJob.insert();

    }

    /**
     * Seeds one folder at the root (parent 0) and two products with sample barcodes: the first in
     * folder 0, the second inside the new folder, using the id returned by its insert.
     */
    private void insertSampleData() {

        ProductFolder productFolder = new ProductFolder();

        productFolder.setParentId(0);
        productFolder.setName(getString(R.string.sample_folder_1));

        int folderId = productFolder.insert();

        Product product = new Product();

        product.setFolderId(0);
        product.setName(getString(R.string.sample_product_1));
        product.setBarcode("1234567890");

        product.insert();

        product = new Product();

        product.setFolderId(folderId);
        product.setName(getString(R.string.sample_product_2));
        product.setBarcode("0987654321");

        product.insert();

    }

    /**
     * Forces the fa locale onto the given context's resources in place through
     * updateConfiguration; nothing is returned.
     */
    public static void setPersianLocale(Context context) {

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        conf.setLocale(new Locale("fa"));
        res.updateConfiguration(conf, dm);

    }

    /**
     * Reads a launch counter from preferences. When it is 0, creates the daily jobs, the sample
     * data and the scheduled notifications. On every launch it stores the count plus one, e.g. 0
     * becomes 1, so the first-run work is not repeated. Integer.parseInt throws
     * NumberFormatException if the stored string is not a number.
     */
    private void runFirstTimeSetup() {

        int appRunningCount = Integer.parseInt(PreferenceHelper.getString2(getResources().getString(R.string.app_running_count)));

        if (appRunningCount == 0) {

            createDailyJobs();

            insertSampleData();

            // Stored as the string "true", like the other boolean preferences here.
            PreferenceHelper.putString(Froosha.instance.getResources().getString(R.string.is_sample_data_inserted), String.valueOf(true));

            notificationUtils.scheduleNotifications();

        }

        PreferenceHelper.putString(getResources().getString(R.string.app_running_count), String.valueOf(appRunningCount + 1));

    }

    /**
     * Loads contact customers on a new background thread and inserts each one, keeping contacts
     * and database work off the calling thread. It uses instance as the context, so it must run
     * after onCreate.
     */
    public static void refreshCustomersAsync() {

        new Thread(() -> {

            for (Customer Customer : loadContactCustomers(instance))
                Customer.insert();

        }).start();

    }

    /**
     * Builds a non-cancelable sheet, without showing it, that asks whether to save unit as a new
     * product unit. context must be an Activity, because both the back button and the Yes item
     * finish it. Each call also writes false to inv_first_time_save_and_show.
     */
    public static xBottomSheet showAddUnitSheet(Context context, String unit) {

        xBottomSheet bottomBackBtnSheet = new xBottomSheet(context, new ArrayList<>(), ((Activity) context)::finish, Froosha.fontRegular);

        bottomBackBtnSheet.setShowBackButton(true);

        bottomBackBtnSheet.setTitle(context.getResources().getString(R.string.add_and_edit_product_act_add_new_unit_title));
        bottomBackBtnSheet.setTitleColor(R.color.act_title_text_color);
        bottomBackBtnSheet.setTitle(context.getResources().getString(R.string.add_and_edit_product_act_add_new_unit_title));

        bottomBackBtnSheet.setCancelable(false);
        bottomBackBtnSheet.setShowDescription(true);

        bottomBackBtnSheet.setDescription(String.format(context.getResources().getString(R.string.add_and_edit_product_act_add_new_unit_desc), unit));

        PreferenceHelper.putString(context.getResources().getString(R.string.inv_first_time_save_and_show), String.valueOf(false));

        ArrayList<xBottomSheetTextView> items = new ArrayList<>();

        items.add(new xBottomSheetTextView(context, 18.0F, R.color.app_link_color,
                context.getResources().getString(R.string.yes), null, false, "Yes", view -> {

            // Yes appends the unit to the stored product_units list, shows a toast, dismisses the
            // sheet and closes the activity.
            PreferenceHelper.appendToList(context.getResources().getString(R.string.product_units), unit);

            PublicModules.showToast(context, context.getResources().getString(R.string.add_and_edit_product_act_add_new_unit_toast), true);

            bottomBackBtnSheet.dismiss();
            ((Activity) context).finish();

        }));

        bottomBackBtnSheet.setItems(items);

        return bottomBackBtnSheet;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; the Persian-locale context becomes this Application's base
        // context.
        super.attachBaseContext(wrapWithPersianLocale(base));
    }

    /**
     * Sets fa as the default Locale for the process, then localizes the context by API level: a
     * new configuration context on API 24 and up, an in-place resources update below that.
     */
    private Context wrapWithPersianLocale(Context context) {
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, locale);
        } else {
            return applyLocaleToResources(context, locale);
        }
    }

    @Override
    public void onCreate() {

        // Order matters here: instance comes first for the static helpers; DBManager and
        // notificationUtils must exist before runFirstTimeSetup inserts rows and schedules
        // notifications; initStore must come before getSourceName and getStoreLicenseKey; Payment
        // and X_App come last so they get the settled appId, appVersion and store.
        super.onCreate();

        instance = this;

        // Night mode is fixed to off for the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        PreferenceHelper.setDefaults(this);

        new DBManager(this);

        initAppInfo();

        fontRegular = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileRegular.ttf");
        fontLight = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileLight.ttf");
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf");
        profileDir = getFilesDir() + "/Profile_1";
        notificationUtils = new X_NotificationUtils(this, MainAct.class, getResources().getString(R.string.app_name_fa), R.mipmap.ic_launcher, getResources().getString(R.string.notification_push_id), X_NotificationPublisher.class);
        currency = new xCurrency(this);

        ViewPump.Builder viewPumpBuilder = ViewPump.builder();

        // Calligraphy, through ViewPump, makes the regular font the default for inflated views,
        // and the fontPath attribute can override it per view.
        viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANYekanMobileRegular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));

        ViewPump.init(viewPumpBuilder.build());

        initStore();

        runFirstTimeSetup();

        // Passing false chooses migrations by the stored app version instead of running all of
        // them.
        upgradeDatabase(false);

        X_Utils.Companion.init(this, store.getSourceName(), PaymentPH.Companion.getString("INSTALL_REFERRER"), License.Companion.getByModuleType(AppModuleType.APP_ACTIVATION));

        payment = new Payment(this, R.drawable.ic_froosha, appId, store, appVersion, getResources().getString(R.string.app_name_fa),
                getStoreLicenseKey(),
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.premium_features))),
                new Locale("fa"),
                notificationUtils);

        new X_App(appId, store.getSourceName(), appVersion, namePrefix, X_ModulesPh.Companion.getString("TX_USER_NUMBER"), platform);

    }

    /**
     * Applies schema migrations between one open and one close of the writable database. With
     * clearCache true, all five run in order; otherwise each runs only when the stored APP_VERSION
     * string is non-empty and below its threshold, so an empty stored version skips all five.
     */
    public void upgradeDatabase(boolean clearCache) {

        DBManager.openWritableDatabase();

        if (clearCache) {
            migrateDatabaseV13();
            migrateInvoiceDiscountColumns();
            addUnitCountNameColumn();
            addPaidColumns();
            recalculatePaidCache();
        } else {

            // compareTo compares strings character by character, so "1.3" and "1.4" both pass this
            // <= test, while only "1.3" passes the < "1.4" test below; the V1.3 rebuild therefore
            // also runs for a stored "1.4".
            if (!X_ModulesPh.Companion.getString("APP_VERSION").isEmpty() && (X_ModulesPh.Companion.getString("APP_VERSION").compareTo("1.4") <= 0))
                migrateDatabaseV13();

            if (!X_ModulesPh.Companion.getString("APP_VERSION").isEmpty() && (X_ModulesPh.Companion.getString("APP_VERSION").compareTo("1.4") < 0))
                migrateInvoiceDiscountColumns();

            // The order is kept for a reason: the table rebuilds copy fifteen columns by position,
            // so indUnitCountName must be added after them, and recalculatePaidCache needs every
            // column the earlier steps add.
            if (!X_ModulesPh.Companion.getString("APP_VERSION").isEmpty() && (X_ModulesPh.Companion.getString("APP_VERSION").compareTo("1.7") < 0))
                addUnitCountNameColumn();

            if (!X_ModulesPh.Companion.getString("APP_VERSION").isEmpty() && (X_ModulesPh.Companion.getString("APP_VERSION").compareTo("1.8") < 0))
                addPaidColumns();

            if (!X_ModulesPh.Companion.getString("APP_VERSION").isEmpty() && (X_ModulesPh.Companion.getString("APP_VERSION").compareTo("2.1") < 0))
                recalculatePaidCache();

        }

        // Closes the database opened above once the selected migrations have returned.
        DBManager.closeDatabase();

    }

}
