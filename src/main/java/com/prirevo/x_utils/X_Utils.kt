/*
 * Gathers static Android helpers in one companion object: locale switching and per-locale string
 * lookup, number formatting, a styled toast, Firebase Analytics user properties and events,
 * network and phone-number checks, a device id built from the wlan0 MAC address, and sharing of
 * files or images through a chooser. The members mostly stand alone, with a few links: shareImage
 * gets a temp folder from provideTempDirectory and copies the image with copyFile before sending
 * it, generateDeviceId reads the MAC through getWlanMacAddress, and getStringForLocale builds its
 * configuration with createLocaleConfiguration. The analytics helpers read user data from
 * X_ModulesPh preferences and X_App, so those must be ready before the helpers are called.
 */
package com.prirevo.x_utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.prirevo.x_utils.enums.FirebaseEventType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

@Suppress("NAME_SHADOWING", "DEPRECATION")
class X_Utils {

    /**
     * Every helper lives in the companion, so callers use X_Utils.name(...) without creating an
     * instance.
     */
    companion object {

        /**
         * Receives the absolute temp folder path from provideTempDirectory, which calls it
         * synchronously on the same thread.
         */
        interface TempDirectoryCallBack {
            fun onPathReady(tempPath: String)
        }

        interface PermissionExplainCallBack {
            fun onExplain()
        }

        /**
         * Creates Document/Temp under external storage if it is missing and then always calls
         * back. The result of mkdirs is not checked, so the callback can get a path that does not
         * exist.
         */
        private fun provideTempDirectory(back: TempDirectoryCallBack) {
            val file = File(Environment.getExternalStorageDirectory(), "Document/Temp")
            if (!file.exists()) {
                file.mkdirs()
            }
            back.onPathReady(file.absolutePath)
        }

        /**
         * Copies the context's configuration before setting the locale, so the caller's own
         * Resources configuration is left unchanged.
         */
        private fun createLocaleConfiguration(context: Context, locale: Locale): Configuration {
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            return config
        }

        /**
         * Both branches set the process-wide default Locale. The configuration object is taken
         * from Resources, changed in place and then written back with updateConfiguration. On API
         * N exactly, only the activity's resources are updated. On every other level, the base
         * context's and the application context's resources are updated.
         */
        fun setLanguage(activity: Activity, language: String) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                val locale = Locale(language)
                Locale.setDefault(locale)
                val config = activity.resources.configuration
                config.setLocale(locale)
                activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
            } else {
                val locale = Locale(language)
                Locale.setDefault(locale)
                val config = activity.baseContext.resources.configuration
                config.setLocale(locale)
                activity.baseContext.resources.updateConfiguration(
                    config,
                    activity.baseContext.resources.displayMetrics
                )
                activity.baseContext.applicationContext.resources.updateConfiguration(
                    config,
                    activity.baseContext.resources.displayMetrics
                )
                activity.baseContext.createConfigurationContext(config)
            }
        }

        fun loadBitmap(filePath: String): Bitmap? {
            return BitmapFactory.decodeFile(filePath)

        }

        /**
         * Creates or overwrites dst. The use blocks close both streams even when a read or write
         * throws. The IOException is passed on to the caller, and shareImage relies on it to stop.
         */
        @Throws(IOException::class)
        fun copyFile(src: File, dst: File) {
            val `in`: InputStream = FileInputStream(src)
            `in`.use {
                val out: OutputStream = FileOutputStream(dst)
                out.use {
                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: kotlin.Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (`in`.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
        }

        fun showCustomToast(context: Context, description: String, isSuccess: Boolean) {
            // The cast requires an Activity. Any other Context type throws ClassCastException.
            val layoutInflater = (context as Activity).layoutInflater
            val layout: View =
                layoutInflater.inflate(R.layout.x_custom_toast, context.findViewById(R.id.custom_toast_layout_root))
            // The layout root is found again by the same id so it can get the success or error
            // background drawable.
            if (isSuccess) {
                layout.findViewById<ConstraintLayout>(R.id.custom_toast_layout_root)
                    .setBackgroundResource(R.drawable.sh_toast_success)

            } else {
                layout.findViewById<ConstraintLayout>(R.id.custom_toast_layout_root)
                    .setBackgroundResource(R.drawable.sh_toast_error)

            }

            layout.findViewById<TextView>(R.id.custom_toast_description).apply {
                text = description
            }

            val toast = Toast(context)
            // Anchors the toast to the bottom edge with a 25-pixel vertical offset.
            toast.setGravity(Gravity.BOTTOM, 0, 25)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }

        fun logUserAnalytics(
            context: Context,
            appSource: String,
            installReferrer: String,
            isPurchased: Boolean
        ) {
            // The preference must hold a whole number as text, because toLong on any other text
            // throws.
            val userBackupTimeStamp = X_ModulesPh.getPref("BACKUP_LAST_TIME").toLong()
            var strDate = "0"

            // A value of zero or less leaves the property as "0". A positive timestamp is
            // formatted as year.month.day with English digits, whatever the device locale is.
            if (userBackupTimeStamp > 0) {
                val cal: Calendar = Calendar.getInstance()

                cal.timeInMillis = userBackupTimeStamp
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale("en"))

                strDate = sdf.format(cal.timeInMillis)
            }
            FirebaseAnalytics.getInstance(context).apply {
                // The same TX_USER_NUMBER preference is used as the user id, as the x_username
                // property and as the Crashlytics key, so all three stay in step.
                setUserId(X_ModulesPh.getPref("TX_USER_NUMBER"))
                setUserProperty("x_appsource", appSource)
                setUserProperty("x_backup_date", strDate)
                setUserProperty("x_install_referrer", installReferrer)
                setUserProperty("x_purchased", if (isPurchased) "1" else "0")
                setUserProperty("x_username", X_ModulesPh.getPref("TX_USER_NUMBER"))

                Crashlytics.setString("x_username", X_ModulesPh.getPref("TX_USER_NUMBER"))
            }
        }


        /**
         * Each event carries the same three parameters: source, username and version. Only the
         * event name changes, and it comes from the enum value.
         */
        fun logFirebaseEvent(context: Context, firebaseEventType: FirebaseEventType) {
            FirebaseAnalytics.getInstance(context).let {
                val bundle = Bundle().apply {
                    putString("source", X_App.source)
                    putString("username", X_ModulesPh.getPref("TX_USER_NUMBER"))
                    putString("version", X_App.version)
                }

                it.logEvent(firebaseEventType.eventName, bundle)
            }
        }

        /**
         * Fills the placeholders in always_deny_desc in this order. Because the replacements run
         * one after another, a PermissionName that contains APP_NAME or FEATURE would also be
         * replaced by the later steps.
         */
        fun buildPermissionMessage(context: Context, PermissionName: String, appName: String, feature: String): String {
            return context.resources.getString(R.string.always_deny_desc)
                .replace("PERMISSION_NAME".toRegex(), PermissionName)
                .replace("APP_NAME".toRegex(), appName)
                .replace("FEATURE".toRegex(), feature)
        }

        fun formatNumber(
            doubleValue: Double,
            useGrouping: Boolean,
            language: String?,
            decimalPlaces: Int = 2
        ): String {
            // Formatting symbols such as the decimal and grouping separators come from the given
            // language, or from the default locale when it is null. The pattern only controls the
            // shape of the number.
            val decimalFormat: DecimalFormat = if (language != null) {
                NumberFormat.getNumberInstance(Locale(language)) as DecimalFormat
            } else {
                DecimalFormat.getInstance() as DecimalFormat
            }

            var pattern = if (useGrouping) "#,###" else "#"

            var suffix = ""

            // Builds "." followed by one "#" for each decimal place. For example, decimalPlaces 2
            // with grouping gives "#,###.##", and 1234.5 then formats as "1,234.5" in English. A
            // value of zero or less adds no suffix, so the number is printed as a whole number.
            for (i in 0 until decimalPlaces) {
                if (i == 0) {
                    suffix += "."
                }
                suffix += "#"
            }

            if (!suffix.isEmpty()) {
                pattern += suffix
            }

            decimalFormat.applyPattern(pattern)

            return decimalFormat.format(doubleValue)
        }

        fun codePointToString(codePoint: Int): String {
            // Character.toChars yields two chars for code points above the BMP, so the string has
            // length 2 in that case.
            return String(Character.toChars(codePoint))
        }

        fun getStringForLocale(context: Context, string: Int, locale: Locale): String {
            val context = context.createConfigurationContext(createLocaleConfiguration(context, locale))
            return context.resources.getString(string)

        }

        /**
         * activeNetworkInfo is null when there is no default network. The check then needs the
         * network to be both available and connected.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable &&
                    activeNetworkInfo.isConnected
        }

        @SuppressLint("HardwareIds")
        fun generateDeviceId(context: Context, appNameUpperCase: String): String {

            val deviceId =
                "012345abcdef6789ghmrijklstuvwnopqxyz"
            val deviceIdUpperCase = deviceId.uppercase(Locale.getDefault())
            val wifiMan = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val wifiInf = wifiMan.connectionInfo
            val macAddress =
                getWlanMacAddress()
            Log.i("mac address", macAddress.lowercase(Locale.getDefault()))

            // Lowercases the MAC and removes its colons, leaving only hex digits, normally 12 of
            // them. An empty MAC gives an empty id, so the result is just the app name.
            val new_id = macAddress.lowercase(Locale.getDefault())
                .replace(":".toRegex(), "")

            Log.i("mac address 2", new_id)


            var reformatted = ""

            val sb = java.lang.StringBuilder()

            sb.append(new_id)

            // Substitutes each character by its position in the alphabet within the shuffled table
            for (i in 0 until sb.length) {
                val charAtI = sb[i]
                var charPosition = "abcdefghijklmnopqrstuvwxyz0123456789".indexOf(charAtI)
                sb.setCharAt(i, deviceIdUpperCase[charPosition])
            }

            reformatted = sb.toString()

            Log.i("mac address", reformatted)


            return appNameUpperCase + reformatted

        }

        /**
         * Gets the hardware MAC address.
         *
         * @return the WLAN 0 MAC address
         */
        private fun getWlanMacAddress(): String {
            // Returns at the first interface named wlan0, ignoring case. It returns an empty
            // string when that interface has no hardware address, and the fixed fallback when
            // there is no wlan0 or enumeration throws.
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())

                for (network in all) {

                    if (!network.name.equals("wlan0", ignoreCase = true)) continue

                    val mac = network.hardwareAddress

                    if (mac != null) {
                        val buf = StringBuilder()

                        for (i in mac.indices) {
                            // The "00" prefix pads small bytes, and keeping only the last two
                            // characters removes sign extension. For example, byte 5 gives "005"
                            // and then "05", and byte -85 gives "00ffffffab" and then "ab".
                            var tmp = "00" + Integer.toHexString(mac[i].toInt())
                            if (tmp.length > 2)
                                tmp = tmp.substring(tmp.length - 2)
                            buf.append("$tmp:")
                        }

                        // Removes the trailing colon that the loop adds after the last byte.
                        if (buf.isNotEmpty())
                            buf.deleteCharAt(buf.length - 1)

                        return buf.toString()
                    }

                    return ""
                }
            } catch (ignored: Exception) {
            }

            return "02:00:00:00:00:00"
        }

        fun isValidPhoneNumber(phoneNumber: String): Boolean {
            // Accepts exactly 11 ASCII digits whose first digit is 0. It rejects a leading +,
            // spaces and any other length.
            return Regex("^0\\d{10}$").matches(phoneNumber)
        }

        fun shareImage(context: Context, imagePath: String) {
            provideTempDirectory(object : TempDirectoryCallBack {
                override fun onPathReady(tempPath: String) {
                    // Replaces the process-wide VM policy with one that has no checks enabled.
                    // This lasts after the share finishes.
                    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

                    val dirPath = File(tempPath)
                    val source = File(imagePath)
                    // The millisecond timestamp gives each share its own copy in the temp folder.
                    val fileName = "shareImage_" + Date().time + ".png"
                    val newFile = File(dirPath, fileName)

                    try {
                        copyFile(source, newFile)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // If the copy fails, the method returns quietly and no chooser is shown.
                        return
                    }

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile))
                    sendIntent.type = "image/*"
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(sendIntent, "Share by"))
                }
            })
        }

        fun shareFile(context: Context, filePath: String) {
            // Same VM policy reset as in shareImage. Here the path is sent directly without a
            // copy.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$filePath"))
            sendIntent.type = "application/*"
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(sendIntent, "Share by"))
        }
    }
}
