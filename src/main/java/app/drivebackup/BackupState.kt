package app.drivebackup

import app.util.AppPreferences

/** Whether automatic Drive backups are switched on (GOOGLE_DRIVE_AUTO_BACKUP). */
object BackupState {
    @JvmStatic
    fun isEnabled(): Boolean = AppPreferences.companion.getPreference("GOOGLE_DRIVE_AUTO_BACKUP").toBoolean()
}
