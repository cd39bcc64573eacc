/*
 * Keeps app settings as strings in SharedPreferences, split between a main file and an optional
 * secure file. initialize must run first: it stores the file handles, overwrites locale and theme,
 * writes a default for each known key that has no value yet, and then rewrites old 0/1 flags as
 * false/true. Afterwards getValue and putValue route each key listed in prefKeys to the secure
 * file and every other key to the main file. Reads fall back to getDefaultValues.
 */
package com.prirevo.x_utils

import android.content.Context
import android.content.SharedPreferences

class X_ModulesPh {
    companion object {
        /**
         * These keys are routed to the secure file; initialize empties this list when no secure
         * file name is given, which sends every key to the main file.
         */
        val prefKeys = arrayListOf<String>("CASH_TYPE_INDEX", "GOOGLE_DRIVE_AUTO_BACKUP", "BACKUP_IMAGE", "BACKUP_PERIOD", "BACKUP_MAXIMUM_FILE_COUNT", "BACKUP_LAST_TIME")
        lateinit var sharedPreferences: SharedPreferences
        lateinit var editor: SharedPreferences.Editor
        lateinit var context: Context
        var secureFileName: String? = null
        fun initialize(context: Context, sharedFileName: String, appLocaleStr: String, isDarkTheme: Boolean, secureFileName: String?) {
            Companion.sharedPreferences = context.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE)
            Companion.editor = sharedPreferences.edit()
            Companion.context = context
            Companion.secureFileName = secureFileName

            // These two keys are written on every call, unlike the keys below, which are only
            // filled when missing.
            putValue("APP_LOCALE", appLocaleStr)
            putValue("DARK_THEME", isDarkTheme.toString())


            if (secureFileName == null)
                prefKeys.clear()
            // Presence is checked in the file each key is routed to; for example, on a first run
            // with a secure file name, CASH_TYPE_INDEX gets 0 in the secure file and BAN_TIMER
            // gets 20000 in the main file.
            putDefaultIfAbsent("CASH_TYPE_INDEX")
            putDefaultIfAbsent("APP_RUN_COUNT")
            putDefaultIfAbsent("HELP_SHOWN")
            putDefaultIfAbsent("APP_PIN")
            putDefaultIfAbsent("FINGER_PRINT_IS_ENABLE")
            putDefaultIfAbsent("APP_VERSION")
            putDefaultIfAbsent("APP_VERSION_CODE")
            putDefaultIfAbsent("TX_USER_NUMBER")
            putDefaultIfAbsent("GOOGLE_DRIVE_AUTO_BACKUP")
            putDefaultIfAbsent("BACKUP_IMAGE")
            putDefaultIfAbsent("BACKUP_PERIOD")
            putDefaultIfAbsent("BACKUP_MAXIMUM_FILE_COUNT")
            putDefaultIfAbsent("BACKUP_LAST_TIME")
            putDefaultIfAbsent("BAN_TIMER")
            putDefaultIfAbsent("SAVED_LAST_PIN_TIME")
            putDefaultIfAbsent("DATE_PICKER_MODE")
            putDefaultIfAbsent("IRANIAN_STORE_PURCHASE_TOKEN")

            // Migration runs after defaults are written, so each of these keys already has a
            // value; a stored 1 becomes true and a stored 0 becomes false, while other values are
            // left as they are.
            migrateBooleanValue("HELP_SHOWN")
            migrateBooleanValue("FINGER_PRINT_IS_ENABLE")
            migrateBooleanValue("GOOGLE_DRIVE_AUTO_BACKUP")
            migrateBooleanValue("BACKUP_IMAGE")
        }

        private fun putDefaultIfAbsent(key: String) {
            // keys kept in the secure file are looked up there
            val prefs = if (prefKeys.contains(key)) context.getSharedPreferences(secureFileName, Context.MODE_PRIVATE) else sharedPreferences
            if (!prefs.contains(key)) {
                putValue(key, getDefaultValues(key))
            }
            editor.apply()
        }

        /**
         * Unlisted keys fall to the else branch and share the value of default.
         */
        private fun getDefaultValues(key: String): String {
            var default = ""
            return when (key) {
                "APP_LOCALE" -> "fa"
                "DARK_THEME" -> "false"
                "CASH_TYPE_INDEX" -> "0"
                "APP_RUN_COUNT" -> "0"
                "HELP_SHOWN" -> "false"
                "APP_PIN" -> default
                "FINGER_PRINT_IS_ENABLE" -> "true"
                "APP_VERSION" -> default
                "APP_VERSION_CODE" -> default
                "TX_USER_NUMBER" -> default
                "GOOGLE_DRIVE_AUTO_BACKUP" -> "true"
                "BACKUP_IMAGE" -> "false"
                "BACKUP_PERIOD" -> "Daily"
                "BACKUP_MAXIMUM_FILE_COUNT" -> "5"
                "BACKUP_LAST_TIME" -> "0"
                "BAN_TIMER" -> "20000"
                "SAVED_LAST_PIN_TIME" -> "0"
                "DATE_PICKER_MODE" -> "SELECT"
                "IRANIAN_STORE_PURCHASE_TOKEN" -> default
                else -> default
            }
        }

        private fun readFromFile(key: String): String {
            val securePrefs = context.getSharedPreferences(secureFileName, Context.MODE_PRIVATE)
            // getString returns the supplied default when the key is absent, so the non-null
            // assertion holds for a missing key.
            return securePrefs.getString(key, getDefaultValues(key))!!
        }

        private fun writeToFile(key: String, value: String?) {
            val securePrefs = context.getSharedPreferences(secureFileName, Context.MODE_PRIVATE)
            securePrefs.edit().putString(key, value).apply()
        }

        fun getValue(key: String): String {
            return if (prefKeys.contains(key)) {
                readFromFile(key)
            } else {
                sharedPreferences.getString(key, getDefaultValues(key))!!
            }
        }

        fun putValue(key: String, value: String) {
            if (prefKeys.contains(key)) {
                writeToFile(key, value)
            } else {
                editor.putString(key, value)
                editor.apply()
            }
        }

        private fun migrateBooleanValue(key: String) {
            // بررسی و مهاجرت مقدار قدیمی به جدید
            val value = getValue(key)
            when (value) {
                "0" -> putValue(key, "false")
                "1" -> putValue(key, "true")
            }
        }
    }
}
