/*
 * Sets up the app process at launch and keeps process-wide state and helpers in its companion.
 * attachBaseContext switches the base context to Farsi. onCreate then follows a fixed order: it
 * records the instance and starts Firebase, preferences and the database. Next it fills the
 * version, device ID and document folder, loads fonts, seeds the Profile_1 template images, and
 * builds the notification scheduler, currency formatter and Calligraphy font interceptor. Last, it
 * sets the store source, runs first-launch setup and the schema migrations, and sends analytics
 * user properties. Most companion lateinit fields are set only by that sequence, so its accessors
 * must not run before it.
 */
package com.prirevo.froosha.app

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.SQLException
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import analytics.AnalyticsEvent
import app.contacts.Customer
import app.db.AppDatabase
import app.dailyjob.list.DailyJob
import app.device.DeviceInfo
import app.dialog.InputBottomSheetDialog
import app.folder.ProductFolder
import app.invoice.Invoice
import app.license.License
import app.license.LicenseManager
import app.prefs.AppPreferences
import app.activation.ActivationType
import app.store.StoreType
import app.util.AppHelper
import app.util.AppInfo
import app.util.AppPreferences as AppPrefs
import app.util.CurrencyFormatter
import product.Product

import com.google.api.client.util.IOUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.prirevo.froosha.R
import com.prirevo.froosha.main.MainAct
import com.prirevo.x_notification.NotificationScheduler
import com.prirevo.x_notification.X_NotificationPublisher

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * attachBaseContext runs before onCreate, so the whole onCreate sequence already works with the
 * Farsi-wrapped context; the companion below holds what that sequence fills.
 */
class Froosha : MultiDexApplication() {

    companion object {
        /**
         * Assigned first in onCreate. Helpers that take no context, such as flushPendingEntries,
         * storeName and the sign key in copyTemplateImages, read through it.
         */
        lateinit var application: Froosha
        /**
         * Absolute path of the Profile_1 folder under filesDir, the same folder copyTemplateImages
         * creates and fills.
         */
        lateinit var imageDefaultPath: String
        /**
         * Loaded from assets in onCreate; getTypeface and getAppTypeface both return the regular
         * weight.
         */
        lateinit var newYekanLight: Typeface
        lateinit var newYekanRegular: Typeface
        lateinit var newYekanBold: Typeface
        /**
         * Read on every access, so it follows any change checkStoreInstalled makes to appSource;
         * sources other than the three listed get an empty string.
         */
        val storeName: String
            get() = when (appSource) {
                StoreType.Bazaar -> application.getString(R.string.store_bazaar)
                StoreType.Myket -> application.getString(R.string.store_myket)
                StoreType.CharKhoone -> application.getString(R.string.store_charkhoone)
                else -> ""
            }
        /**
         * onCreate never assigns this; setLicenseManager does, and the three getters returning it
         * throw until then.
         */
        lateinit var payment: LicenseManager
        /**
         * Set by resetStoreSource in onCreate and read by storeName, logAnalyticsEvent and the
         * analytics and AppInfo calls at the end of onCreate.
         */
        lateinit var appSource: StoreType
        /**
         * Built in initAppConfig by AppHelper.buildAppIdentifier from the file_base_name string
         * plus an underscore.
         */
        lateinit var deviceID: String
        /**
         * Documents/Froosha under the app's external files directory, created in initAppConfig
         * when missing.
         */
        lateinit var appDocDir: File

        /**
         * Holds this default only until initAppConfig replaces it with the app_name string.
         */
        var appName: String = "froosha"
        var fileExtension: String = ".fro"
        /**
         * Filled from the package versionName and sent with every analytics event.
         */
        lateinit var appVersion: String
        private var blankText = ""
        private var apiBaseUrl = "http://api.vendor.example/api/apps"
        private var bankApiUrl = "http://api.vendor.example/Bank"
        /**
         * Passed to AppInfo as the platform at the end of onCreate.
         */
        private var platformName = "android"

        /**
         * Built in onCreate before runFirstLaunchSetup, which calls scheduleReminders on it.
         */
        lateinit var notificationUtils: NotificationScheduler

        lateinit var xCurrency: CurrencyFormatter

        // The names callers use for the members above (Java: Froosha.companion.x / Froosha.Companion.x).
        @JvmField
        val companion = this
        /**
         * Each accessor reads a lateinit field or the application instance, so a call before
         * onCreate has set that field throws UninitializedPropertyAccessException.
         */
        fun getContext(): Context = application
        fun getAppContext(): Context = application
        fun appContext(): Context = application
        fun getVersionName(): String = appVersion
        fun getDeviceId(): String = deviceID
        fun getAppId(): String = appName
        fun getMarketName(): String = storeName
        fun getDriveFolderName(): String = appName
        fun getNotificationHelper(): NotificationScheduler = notificationUtils
        fun getJobManager(): NotificationScheduler = notificationUtils
        /**
         * Delegates to logAnalyticsEvent, which needs appSource and appVersion already set.
         */
        fun logEvent(context: Context, logEventType: AnalyticsEvent) = logAnalyticsEvent(context, logEventType)
        /**
         * Returns at once; the import runs on its own thread, see startBackgroundFlush.
         */
        fun importContacts() = startBackgroundFlush()
        fun getLicenseManager(): LicenseManager = payment
        fun setLicenseManager(licenseManager: LicenseManager) {
            payment = licenseManager
        }
        fun getPurchaseHelper(): LicenseManager = payment
        fun getActivationHelper(): LicenseManager = payment
        // The licence manager's activity context until a payment screen sets its own.
        fun attachActivity(activity: Activity) { LicenseManager.appContext = activity }
        fun getCurrencyFormatter(): CurrencyFormatter = xCurrency
        fun currencyFormatter(): CurrencyFormatter = xCurrency
        fun getTypeface(): Typeface = newYekanRegular
        fun getAppTypeface(): Typeface = newYekanRegular
        fun getImageDirectory(): String = imageDefaultPath

        /**
         * Switches the given context's own Resources to Farsi through updateConfiguration, so
         * strings loaded from that context afterwards resolve against fa resources; no new context
         * is returned.
         */
        fun applyFarsiLocale(context: Context) {
            val resources = context.resources
            val metrics = resources.displayMetrics
            val config = resources.configuration
            val farsiLocale = Locale("fa")
            config.setLocale(farsiLocale)
            resources.updateConfiguration(config, metrics)
        }

        /**
         * The thread is not kept, so the caller gets no result and cannot tell when the import
         * ends; nothing here catches an exception thrown on it.
         */
        fun startBackgroundFlush() {
            Thread {
                flushPendingEntries()
            }.start()
        }

        /**
         * Inserts each Customer that loadContacts returns. Those are only contacts whose ID is not
         * yet a stored GUID, because loadContacts already updates existing ones in place.
         */
        private fun flushPendingEntries() {
            val allContacts = loadContacts(application)

            allContacts.forEach { contact ->
                contact.insert()
            }
        }

        /**
         * Builds, but does not show, a bottom sheet with one Yes item whose action appends unit to
         * the preference list under the product_units key. The context must be an Activity,
         * because both the Yes action and the dialog listener cast it and finish it.
         */
        fun createConfirmDialog(context: Context, unit: String): InputBottomSheetDialog {
            val confirmDialog = InputBottomSheetDialog(context, null)
            val appName = context.getString(R.string.is_first_use_of_app)

            // Written as soon as the dialog is built, before the user chooses anything, under the
            // key from the is_first_use_of_app string held in the local named appName.
            AppPreferences.putString(appName, "false")

            val items = arrayListOf<ActionItem>()
            items.add(
                ActionItem(
                    context,
                    context.getString(R.string.yes),
                    {
                        // On tap: append the unit, show a success toast, dismiss the sheet, then
                        // finish the hosting activity.
                        val prefName = context.getString(R.string.product_units)
                        AppPreferences.appendToList(prefName, unit)

                        val message = context.getString(R.string.font_copied_successfully)
                        AppHelper.showToast(
                            context, message,
                            AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER
                        )
                        confirmDialog.dismiss()
                        (context as Activity).finish()
                    },
                    null,
                    false,
                    "Yes",
                    15F,
                    R.color.colorPrimary
                )
            )

            // Shows the message area and hides the input field, so the sheet shows text and the
            // item list but takes no typed input.
            confirmDialog.containerVisible = true
            confirmDialog.title = context.getString(R.string.use_template_defualt)

            confirmDialog.titleColor = ContextCompat.getColor(context, R.color.dark_red)

            confirmDialog.inputVisible = false
            confirmDialog.messageVisible = true

            // unit is passed as the format argument of the resource string, so the message carries
            // the unit being added.
            confirmDialog.message =
                String.format(context.getString(R.string.font_copied_will_take_some_time), unit)

            // Whatever the dialog reports through this listener also finishes the activity, so
            // both paths out of the sheet end the screen.
            confirmDialog.listener = InputBottomSheetDialog.ClickListener {
                (context as Activity).finish()
            }

            confirmDialog.items = items

            return confirmDialog
        }

        /**
         * Only NameNotFoundException maps to false; any other exception from getPackageInfo
         * propagates to the caller.
         */
        fun isPackageInstalled(context: Context, uri: String): Boolean {
            val packageManager = context.packageManager

            return try {
                packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)

                return true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * True while this app's process is the foreground one: the PIN re-lock in BaseAct.onStop
         * arms only when the whole app has left the foreground.
         */
        fun isAppInForeground(context: Context): Boolean {
            // runningAppProcesses may be null, which the elvis turns into false. A match needs
            // both foreground importance and a process name equal to the package name, so a
            // separately named process of the app does not count.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return activityManager.runningAppProcesses?.any {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        it.processName == context.packageName
            } ?: false
        }

        /**
         * Moves or seeds the template images in filesDir/Profile_1: the sign image first, then the
         * logo and the stamp. Each copy catches IOException and only prints the trace, so a failed
         * copy does not stop the later steps.
         */
        fun copyTemplateImages(context: Context) {
            val filesDirectory = context.filesDir
            val Profile_1 = File(filesDirectory, "Profile_1")
            if (!Profile_1.exists()) {
                Profile_1.mkdir()
            }

            val signKey = application.getString(R.string.sign)
            val sing_value = AppPreferences.getString3(signKey)
            // Before the move, the sign preference holds a full path; after it, it holds the bare
            // file name written below.
            val oldFileLocation = File(sing_value)

            val newFileLocation = File(Profile_1, "img_template_sample_sign.png")
            if (oldFileLocation.exists()) {
                // move the sign image from its old location into the profile folder
                try {
                    FileInputStream(oldFileLocation).let { input ->
                        FileOutputStream(newFileLocation).use { IOUtils.copy(input, it) }
                    }
                    // File.delete on a directory succeeds only when the directory is empty, and
                    // otherwise returns false without throwing.
                    val dirName = oldFileLocation.parentFile
                    if (dirName!!.exists()) {
                        dirName.delete()
                    }

                    val signKey = application.getString(R.string.sign)
                    // Stores only the file name, which now lives in Profile_1.
                    AppPreferences.putString(signKey, "img_template_sample_sign.png")
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else {
                // Asset seeding happens only while the first_use preference does not read "true"
                // (toBoolean gives false for a missing or any other value). After a successful
                // copy the flag is set, so a later deleted sign file is not seeded again.
                val isFirstUseKey = context.getString(R.string.first_use)
                val isFirstUse_value = AppPreferences.getString3(isFirstUseKey).toBoolean()

                if (!newFileLocation.exists() && !isFirstUse_value) {
                    try {
                        val out = newFileLocation.outputStream()
                        val `in` = context.assets.open("img_template_sample_sign.png")


                        out.use { IOUtils.copy(`in`, it) }

                        val isFirstUseKey = context.getString(R.string.first_use)
                        AppPreferences.putString(isFirstUseKey, "true")

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // The logo and stamp are seeded only when missing and when their
            // use_*_app_for_all_documents preference reads true. No flag records these copies, so
            // a deleted file is copied again on the next launch while the setting holds.
            val logo = File(Profile_1, "img_template_logo.png")
            if (!logo.exists()) {
                val atSettingsKey = context.getString(R.string.use_sign_app_for_all_documents)
                val atSettings_value = AppPreferences.getString3(atSettingsKey).toBoolean()

                if (atSettings_value) {
                    try {
                        val out = logo.outputStream()
                        val `in` = context.assets.open("img_template_logo.png")

                        out.use { IOUtils.copy(`in`, it) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            val stamp = File(Profile_1, "img_template_sample_stamp.png")
            if (!stamp.exists()) {
                val atSettingsKey = context.getString(R.string.use_stamp_app_for_all_documents)
                val atSettings_value = AppPreferences.getString3(atSettingsKey).toBoolean()

                if (atSettings_value) {
                    try {
                        val out = stamp.outputStream()
                        val `in` = context.assets.open("img_template_sample_stamp.png")

                        out.use { IOUtils.copy(`in`, it) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Each call fetches the FirebaseAnalytics instance and logs the event's value as the name,
         * with three string params: source from appSource.idStr, username from TX_USER_NUMBER, and
         * version.
         */
        fun logAnalyticsEvent(context: Context, logEventType: AnalyticsEvent) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("source", appSource.idStr)
            params.putString("username", AppPrefs.getPreference("TX_USER_NUMBER"))
            params.putString("version", appVersion)
            mFirebaseAnalytics.logEvent(logEventType.value, params)
        }

        /**
         * Reads the device contacts and returns only those whose _ID is not yet a stored Customer
         * GUID, sorted by name ignoring case. Stored contacts are updated in the database during
         * the scan when their name or phones changed. The contacts provider query throws
         * SecurityException unless the app holds the contacts read permission.
         */
        fun loadContacts(context: Context): ArrayList<Customer> {
            val allContacts = ArrayList<Customer>()
            // Every number already taken across all contacts. A number seen once is skipped for
            // every later contact, so two contacts sharing a number keep it only on the first one
            // read.
            val phoneNumbers = ArrayList<String>()
            // New contacts keyed by _ID, so a contact with several numbers gathers them on one
            // Customer instead of producing one per number.
            val contactsMap = HashMap<String, Customer>()

            // GUIDs already in the database; whether a contact counts as existing or new depends
            // only on membership in this set.
            val currentContacts = Customer.getAllGuids()
            val cr = context.contentResolver
            val cur =
                cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
            try {

            // A null or empty cursor skips the loop, and the method returns an empty list.
            if ((cur?.count ?: 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    val id = cur.getString(
                        cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                    )
                    val name = cur.getString(
                        cur.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                    )

                    // Only contacts with HAS_PHONE_NUMBER above 0 get a phone query; the others
                    // are never imported.
                    if (cur.getInt(
                            cur.getColumnIndexOrThrow(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER
                            )
                        ) > 0
                    ) {
                        // One phone query per contact, filtered by CONTACT_ID and closed in the
                        // finally below.
                        val pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id),
                            null
                        )

                        try {
                        while (pCur!!.moveToNext()) {
                            var phoneNo = pCur.getString(
                                pCur.getColumnIndexOrThrow(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )
                            // keep digits only
                            phoneNo = phoneNo.replace("\\D".toRegex(), "")

                            // Example: "+1 (555) 010-2030" becomes "15550102030", and the
                            // duplicate check runs on that digit form, so differently formatted
                            // copies of one number count as the same.
                            if (!phoneNumbers.contains(phoneNo)) {
                                // A stored contact is re-read from the database for each of its
                                // numbers. A new contact comes from contactsMap after its first
                                // number, and its first number starts a fresh Customer.
                                val contactInDb =
                                    (if (currentContacts.contains(id)) {
                                        Customer.findByGuid(id!!)
                                    } else if (contactsMap[id] != null) {
                                        contactsMap[id]
                                    } else {
                                        Customer()
                                    })!!

                                // Snapshot taken before the changes, used below to decide whether
                                // a database update is needed.
                                val oldName = contactInDb.name
                                val oldLastName = contactInDb.lastName
                                val oldPhone1 = contactInDb.phone1
                                val oldPhone2 = contactInDb.phone2
                                val oldPhone3 = contactInDb.phone3

                                // A contact with a null display name gets an empty name here.
                                contactInDb.name = (name ?: "").trim()
                                contactInDb.guid = id
                                // addPhone decides which of phone1 to phone3 takes the number; the
                                // comparison below sees whichever slot changed.
                                contactInDb.addPhone(phoneNo)

                                phoneNumbers.add(phoneNo)

                                // A stored contact is written at once, and only when something
                                // changed, limited to the name and phone columns. A new contact
                                // goes into contactsMap and is left for the caller to insert.
                                if (currentContacts.contains(contactInDb.guid)) {
                                    if (oldName != contactInDb.name ||
                                        oldLastName != contactInDb.lastName ||
                                        oldPhone1 != contactInDb.phone1 ||
                                        oldPhone2 != contactInDb.phone2 ||
                                        oldPhone3 != contactInDb.phone3
                                    ) {
                                        contactInDb.update(
                                            arrayOf(
                                                "cusName",
                                                "cusPhone1",
                                                "cusPhone2",
                                                "cusPhone3"
                                            )
                                        )
                                    }
                                } else {
                                    contactsMap[id] = contactInDb
                                }
                            }
                        }
                        } finally {
                            pCur?.close()
                        }
                    }
                }
            }

            } finally {
                cur?.close()
            }

            // Only the new contacts from contactsMap reach the result; every name was set non-null
            // in the loop, so the sort's non-null assertions hold.
            allContacts.addAll(contactsMap.values)
            allContacts.sortWith { o1, o2 ->
                o1.name!!.compareTo(o2.name!!, true)
            }
            return allContacts
        }
    }

    /**
     * Falls back to StoreType.GooglePlay when the chosen store's app is not installed, checking
     * each store by its package name; any other source stays as it is.
     */
    private fun checkStoreInstalled() {
        when (appSource) {
            StoreType.Bazaar -> {

                if (!isPackageInstalled(this, "com.farsitel.bazaar")) {
                    appSource = StoreType.GooglePlay
                }
            }
            StoreType.Myket -> {

                if (!isPackageInstalled(this, "ir.mservices.market")) {
                    appSource = StoreType.GooglePlay
                }
            }
            StoreType.CharKhoone -> {

                if (!isPackageInstalled(this, "net.jhoobin.jhub.charkhune")) {
                    appSource = StoreType.GooglePlay
                }
            }
            else -> {}
        }
    }

    private fun upgradeDatabaseToV13() {
        var isAPIResultMessageExist = false
        try {
            val cursor = AppDatabase.database.rawQuery("PRAGMA table_info(T_Customer)", null)

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "cusGUID") {
                        isAPIResultMessageExist = true
                        break
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: SQLException) {
            Log.i("Test", "databaseUpdate_V1_3: ")
        }
        if (!isAPIResultMessageExist) {
            AppDatabase.database.execSQL("ALTER TABLE T_Customer ADD COLUMN cusGUID TEXT Default '';")
        }

        var indCountHasUpgraded = true
        try {
            val cursor =
                AppDatabase.database.rawQuery("PRAGMA table_info(T_Invoice_Details)", null)

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "indCount") {
                        val type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                        indCountHasUpgraded = type == "INTEGER"
                        break
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: SQLException) {
            Log.i("Test", "databaseUpdate_V1_3: ")
        }
        // Example: indCount typed INTEGER is rebuilt as DECIMAL, so a second run finds DECIMAL and
        // skips the rebuild.
        if (indCountHasUpgraded) {
            // rebuild the details table with the new column types and copy the rows over
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice_Details RENAME TO T_Invoice_Details_TEMP;")

            AppDatabase.database.execSQL(
                "CREATE TABLE \"T_Invoice_Details\" (\n" +
                        "                        \"ID\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                        "                        \"invID\"\tINTEGER,\n" +
                        "                        \"prdID\"\tINTEGER,\n" +
                        "                        \"indBarcode\"\tINTEGER DEFAULT (''),\n" +
                        "                        \"indIsStoredProduct\"\tNUMERIC DEFAULT (0),\n" +
                        "                        \"indName\"\tTEXT DEFAULT (''),\n" +
                        "                        \"indCount\"\tDECIMAL DEFAULT (0),\n" +
                        "                        \"indPrice\"\tDECIMAL DEFAULT (0),\n" +
                        "                        \"indDiscount\"\tTEXT DEFAULT (0),\n" +
                        "                        \"indIsDiscountPercent\"\tBOOLEAN DEFAULT (0),\n" +
                        "                        \"indShowFeeXPrice\"\tBOOLEAN DEFAULT (0),\n" +
                        "                        \"indDescription\"\tTEXT DEFAULT (''),\n" +
                        "                        \"indShowDesc\"\tBOOLEAN DEFAULT (0),\n" +
                        "                        \"indOrder\"\tINTEGER DEFAULT (0),\n" +
                        "                        \"indTax\"\tDECIMAL DEFAULT (0)\n" +
                        "                    );"
            )

            // SELECT * copies by column position, so the renamed table must have exactly these
            // fifteen columns in this order.
            AppDatabase.database.execSQL("INSERT INTO T_Invoice_Details SELECT * FROM T_Invoice_Details_TEMP;")

            AppDatabase.database.execSQL("DROP TABLE IF EXISTS T_Invoice_Details_TEMP;")
        }
    }

    /**
     * Converts stored discounts and tax flags, adds invoice-level discount and tax columns, then
     * rebuilds T_Invoice_Details with TEXT barcodes and REAL amounts.
     */
    private fun upgradeInvoiceSchema() {
        // Percent discounts stored above 1 are turned into fractions: 15 becomes 0.15. Values of 1
        // or less stay, so running this twice leaves 0.15 as it is.
        AppDatabase.database.execSQL("UPDATE T_Invoice_Details SET indDiscount = CAST(indDiscount AS REAL)/100 WHERE indIsDiscountPercent = 1 AND indDiscount > 1")

        // Any positive line tax becomes 1, a flag: recalculateInvoicePaidCache only tests indTax >
        // 0 and takes the multiplier from T_Invoice.invTax.
        AppDatabase.database.execSQL("UPDATE T_Invoice_Details SET indTax = 1 WHERE indTax > 0")

        var isDiscountExist = false
        var isDiscountPercentExist = false
        var isTaxExist = false
        // Three passes over one cursor, each rewound with moveToFirst, one per column name. A
        // SQLException is swallowed and leaves the flags false, so the ALTERs below run.
        try {
            val cursor = AppDatabase.database.rawQuery("PRAGMA table_info(T_Invoice)", null)

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "invDiscount") {
                        isDiscountExist = true
                        break
                    }
                    cursor.moveToNext()
                }
            }
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "invIsDiscountPercent") {
                        isDiscountPercentExist = true
                        break
                    }
                    cursor.moveToNext()
                }
            }
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "invTax") {
                        isTaxExist = true
                        break
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: SQLException) {

        }
        if (!isDiscountExist) {
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invDiscount REAL Default 0;")
        }
        if (!isDiscountPercentExist) {
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invIsDiscountPercent BOOLEAN Default 0;")
        }
        if (!isTaxExist) {
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invTax REAL Default 0;")
        }

        // Keyed on indBarcode's type: INTEGER, or the column not being found, triggers the
        // rebuild. Afterwards indBarcode is TEXT, so later runs skip it.
        var isIndCountUpgraded = true
        try {
            val cursor =
                AppDatabase.database.rawQuery("PRAGMA table_info(T_Invoice_Details)", null)

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "indBarcode") {
                        val type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                        isIndCountUpgraded = type == "INTEGER"
                        break
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: SQLException) {

        }
        if (isIndCountUpgraded) {
            // rebuild the details table with the new column types and copy the rows over
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice_Details RENAME TO T_Invoice_Details_TEMP;")

            AppDatabase.database.execSQL(
                "CREATE TABLE \"T_Invoice_Details\" (\n" +
                        "                        \"ID\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                        "                        \"invID\"\tINTEGER,\n" +
                        "                        \"prdID\"\tINTEGER,\n" +
                        "                        \"indBarcode\"\tTEXT DEFAULT (''),\n" +
                        "                        \"indIsStoredProduct\"\tNUMERIC DEFAULT (0),\n" +
                        "                        \"indName\"\tTEXT DEFAULT (''),\n" +
                        "                        \"indCount\"\tREAL DEFAULT (0),\n" +
                        "                        \"indPrice\"\tREAL DEFAULT (0),\n" +
                        "                        \"indDiscount\"\tREAL DEFAULT (0),\n" +
                        "                        \"indIsDiscountPercent\"\tBOOLEAN DEFAULT (0),\n" +
                        "                        \"indShowFeeXPrice\"\tBOOLEAN DEFAULT (0),\n" +
                        "                        \"indDescription\"\tTEXT DEFAULT (''),\n" +
                        "                        \"indShowDesc\"\tBOOLEAN DEFAULT (0),\n" +
                        "                        \"indOrder\"\tINTEGER DEFAULT (0),\n" +
                        "                        \"indTax\"\tREAL DEFAULT (0)\n" +
                        "                    );"
            )

            // Same positional copy as in upgradeDatabaseToV13. runMigrations calls
            // addUnitCountNameColumn only after this, so the copy still sees fifteen columns.
            AppDatabase.database.execSQL("INSERT INTO T_Invoice_Details SELECT * FROM T_Invoice_Details_TEMP;")

            AppDatabase.database.execSQL("DROP TABLE IF EXISTS T_Invoice_Details_TEMP;")
        }
    }

    private fun addUnitCountNameColumn() {
        var isIndUnitCountNameExist = false

        try {
            val cursor =
                AppDatabase.database.rawQuery("PRAGMA table_info(T_Invoice_Details)", null)

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    if (name == "indUnitCountName") {
                        isIndUnitCountNameExist = true
                        break
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: SQLException) {

        }

        if (!isIndUnitCountNameExist) {
            AppDatabase.database.execSQL(" ALTER TABLE T_Invoice_Details ADD COLUMN indUnitCountName TEXT DEFAULT 'عدد';")
        }
    }

    /**
     * Adds invPaidCache and invPaidCheck to T_Invoice when absent. Each flag is reassigned on
     * every row and the loop breaks on a match, so it ends true only if the column is found.
     */
    private fun addInvoicePaidColumns() {
        var isPaidExist = false
        var isPaidCheckExist = false

        try {
            val cursor =
                AppDatabase.database.rawQuery("PRAGMA table_info(T_Invoice)", null)

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    isPaidExist = name == "invPaidCache"
                    if (isPaidExist) {
                        break
                    }
                    cursor.moveToNext()
                }
            }
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    isPaidCheckExist = name == "invPaidCheck"
                    if (isPaidCheckExist) {
                        break
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: SQLException) {

        }

        if (!isPaidExist) {
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invPaidCache REAL Default 0;")
        }
        if (!isPaidCheckExist) {
            AppDatabase.database.execSQL("ALTER TABLE T_Invoice ADD COLUMN invPaidCheck REAL Default 0;")
        }
    }

    /**
     * For each PAID invoice with invPaidCheck 0, it stores lines' price×count, minus line
     * discounts, plus tax on taxed lines at the per-unit price after discount times invTax, minus
     * the invoice discount. Worked example: price 100, count 2, percent discount 0.1, indTax 1,
     * invTax 0.09 gives 200 − 20 + 90×0.09×2 = 196.2. A flat invoice discount of 10 gives 186.2; a
     * percent one of 0.05 gives 196.2 − 9.81 = 186.39.
     */
    private fun recalculateInvoicePaidCache() {
        AppDatabase.database.execSQL(
            "UPDATE T_Invoice SET invPaidCache = (\n" +
                    "                    SELECT (\n" +
                    "                    SELECT \n" +
                    "                    SUM(D.indPrice*D.indCount) \n" +
                    "                    - SUM(CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice * D.indCount ELSE D.indDiscount * D.indCount END) \n" +
                    "                    + SUM(CASE WHEN D.indTax > 0 THEN (D.indPrice - (SELECT CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice ELSE D.indDiscount END)) * I.invTax * D.indCount ELSE 0 END) \n" +
                    "                    - (CASE \n" +
                    "                    WHEN I.invIsDiscountPercent = 1 THEN I.invDiscount * ( \n" +
                    "                    SUM (D.indPrice*D.indCount) - \n" +
                    "                    SUM ( \n" +
                    "                    CASE WHEN D.indIsDiscountPercent = 1 \n" +
                    "                    THEN D.indDiscount * D.indPrice * D.indCount \n" +
                    "                    ELSE D.indDiscount * D.indCount END ) \n" +
                    "                    + SUM(CASE WHEN D.indTax > 0 \n" +
                    "                    THEN (D.indPrice - (SELECT CASE WHEN D.indIsDiscountPercent = 1 THEN D.indDiscount * D.indPrice ELSE D.indDiscount END)) * I.invTax * D.indCount \n" +
                    "                    ELSE 0 END ) \n" +
                    "                    ) \n" +
                    "                    ELSE I.invDiscount END) \n" +
                    "                    FROM T_Invoice_Details AS D WHERE D.invID = I.ID ) \n" +
                    "                    FROM T_Invoice AS I WHERE T_Invoice.ID = I.ID \n" +
                    "                    ) WHERE invState = ${Invoice.PaymentStatus.PAID.id}\n" +
                    "                     AND invPaidCheck = 0"
        )
    }

    /**
     * Deletes invoices that have no detail rows. If any detail row has a NULL invID, NOT IN yields
     * NULL for every invoice and nothing is deleted.
     */
    private fun deleteOrphanInvoices() {
        AppDatabase.database.execSQL("DELETE FROM T_Invoice WHERE ID NOT IN (SELECT invID FROM T_Invoice_Details)")
    }

    /**
     * If the package lookup throws, appVersion stays unset, and later reads such as
     * logAnalyticsEvent and the AppInfo call in onCreate throw
     * UninitializedPropertyAccessException.
     */
    private fun initAppConfig() {
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)

            appVersion = pInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        deviceID = AppHelper.buildAppIdentifier(getString(R.string.file_base_name) + "_")
        appName = getString(R.string.app_name)

        appDocDir = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Froosha")
        if (!appDocDir.exists()) {
            appDocDir.mkdirs()
        }
    }

    /**
     * Sets appSource before anything reads it: storeName, analytics and AppInfo all use it later
     * in onCreate.
     */
    private fun resetStoreSource() {

        appSource = StoreType.GooglePlay

        if (appSource != StoreType.GooglePlay) {
            checkStoreInstalled()
        }
    }

    /**
     * Takes local midnight today and tomorrow; called at 15:20, it gives 00:00 today and 00:00 the
     * next day, with DAY_OF_YEAR rolling over the year end. It then calls insert on one DailyJob
     * four times, changing fields between calls: types 5 and 7 at today's midnight, 4 and 6 at
     * tomorrow's.
     */
    private fun scheduleDailyNotifications() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfToday = calendar.timeInMillis

        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val startOfTomorrow = calendar.timeInMillis

        val dailyJob = DailyJob().apply {
            jobDate = startOfToday
            jobType = 5
        }
        dailyJob.insert()
        dailyJob.apply { jobType = 7 }.insert()

        dailyJob.apply {
            jobDate = startOfTomorrow
            jobType = 4
        }.insert()
        dailyJob.apply { jobType = 6 }.insert()
    }

    /**
     * The folder's insert result becomes the second product's fldID, while the first product gets
     * fldID 0.
     */
    private fun insertSampleData() {
        val sampleFolderId = ProductFolder().apply {
            parentId = 0
            name = getString(R.string.folderName)
        }.insert()
        Product().apply {
            fldID = 0
            name = getString(R.string.articleName)
            barcode = "1234567890"
        }.insert()
        Product().apply {
            fldID = sampleFolderId
            name = getString(R.string.articleName2)
            barcode = "0987654321"
        }.insert()
    }

    /**
     * The vm_count_prefs counter is stored as a string, and a missing or non-numeric value reads
     * as 0. Setup runs only at 0, and every launch then writes count+1: 0 becomes "1", 1 becomes
     * "2".
     */
    private fun runFirstLaunchSetup() {
        val installCounterKey = getString(R.string.vm_count_prefs)
        val installCounterValueCurrent =
            AppPreferences.getString3(installCounterKey).toIntOrNull() ?: 0
        if (installCounterValueCurrent == 0) {
            scheduleDailyNotifications()
            insertSampleData()
            AppPreferences.putString(
                getString(R.string.confirm_use_of_this_app),
                "true"
            )
            // Needs notificationUtils, which onCreate builds before calling this method.
            notificationUtils.scheduleReminders()
        }
        AppPreferences.putString(
            installCounterKey,
            (installCounterValueCurrent + 1).toString()
        )
    }

    /**
     * Also sets the JVM default Locale to fa, so any formatting that uses the default locale
     * produces Farsi output.
     */
    private fun createFarsiContext(context: Context): Context {
        val farsi = Locale("fa")
        Locale.setDefault(farsi)

        return createLocalizedContext(context, farsi)
    }

    /**
     * createConfigurationContext returns a new context carrying the locale, and only that returned
     * context uses it.
     */
    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        val config: Configuration = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Runs before onCreate, so getString calls made there already resolve against the Farsi
     * context.
     */
    override fun attachBaseContext(base: Context) {
        val localizedContext = createFarsiContext(base)
        super.attachBaseContext(localizedContext)
    }

    /**
     * With true, all six steps run in order. With false, each step runs only while the APP_VERSION
     * preference is non-empty and, compared as a string, falls below its bound: "1.3" < "1.4" is
     * true, "1.4" <= "1.4" admits only the first step, and an empty value runs none.
     */
    fun runMigrations(isFirstTime: Boolean) {
        if (isFirstTime) {
            upgradeDatabaseToV13()
            upgradeInvoiceSchema()
            addUnitCountNameColumn()
            addInvoicePaidColumns()
            recalculateInvoicePaidCache()
            deleteOrphanInvoices()
        } else {
            if (AppPrefs.getPreference("APP_VERSION").isNotEmpty() && AppPrefs.getPreference("APP_VERSION") <= "1.4") {
                upgradeDatabaseToV13()
            }
            if (AppPrefs.getPreference("APP_VERSION").isNotEmpty() && AppPrefs.getPreference("APP_VERSION") < "1.4") {
                upgradeInvoiceSchema()
            }
            if (AppPrefs.getPreference("APP_VERSION").isNotEmpty() && AppPrefs.getPreference("APP_VERSION") < "1.7") {
                addUnitCountNameColumn()
            }
            if (AppPrefs.getPreference("APP_VERSION").isNotEmpty() && AppPrefs.getPreference("APP_VERSION") < "1.8") {
                addInvoicePaidColumns()
            }
            if (AppPrefs.getPreference("APP_VERSION").isNotEmpty() && AppPrefs.getPreference("APP_VERSION") < "2.1") {
                recalculateInvoicePaidCache()
            }
            if (AppPrefs.getPreference("APP_VERSION").isNotEmpty() && AppPrefs.getPreference("APP_VERSION") < "2.5.6") {
                deleteOrphanInvoices()
            }
        }
    }

    /**
     * Order matters: application is set before the companion helpers run, preferences before
     * copyTemplateImages, and AppDatabase before the setup and migrations. notificationUtils is
     * built before runFirstLaunchSetup, and appSource and appVersion are set before the analytics
     * calls.
     */
    override fun onCreate() {
        super.onCreate()
        application = this
        // FirebaseInitProvider does this on a device; a host that starts no providers needs it here
        FirebaseApp.initializeApp(this)

        // Forces the non-night theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        AppPreferences.init(this)

        AppDatabase(this)

        initAppConfig()

        newYekanRegular = Typeface.createFromAsset(assets, "fonts/IRANYekanMobileRegular.ttf")
        newYekanLight = Typeface.createFromAsset(assets, "fonts/IRANYekanMobileLight.ttf")
        newYekanBold = Typeface.createFromAsset(assets, "fonts/IRANYekanMobileBold.ttf")

        imageDefaultPath = "$filesDir/Profile_1"
        copyTemplateImages(this)

        notificationUtils = NotificationScheduler(
            this,
            MainAct::class.java,
            getString(R.string.app_name),
            R.drawable.ic_notification,
            getString(R.string.intent_first_launch_job),
            X_NotificationPublisher::class.java
        )

        xCurrency = CurrencyFormatter(this)

        // Every inflated view passes through ViewPump's Calligraphy interceptor, which applies
        // IRANYekan Regular unless the view's fontPath attribute names another font.
        val config = CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/IRANYekanMobileRegular.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()

        ViewPump.init(ViewPump.builder().addInterceptor(CalligraphyInterceptor(config)).build())

        resetStoreSource()

        runFirstLaunchSetup()

        // Takes the incremental path, so each step runs only as the stored APP_VERSION allows.
        runMigrations(false)

        AppHelper.setAnalyticsUserProperties(
            this,
            appSource.idStr,
            DeviceInfo.getValue("INSTALL_REFERRER"),
            License.isActive(ActivationType.APP_ACTIVATION),
            AppPrefs.getPreference("TX_USER_NUMBER")
        )

        // When an app activation license exists, its mobile number overwrites TX_USER_NUMBER after
        // the analytics call above has already read the old value.
        License.find(ActivationType.APP_ACTIVATION)?.let {
            AppPrefs.setPreference("TX_USER_NUMBER", it.mobile)
        }

        // Built with the final appSource, version, device ID, user number and platformName; the
        // new object is not kept here.
        AppInfo(appName, appSource.idStr, appVersion, deviceID, AppPrefs.getPreference("TX_USER_NUMBER"), platformName)
    }
}
