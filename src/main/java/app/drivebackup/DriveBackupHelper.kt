/*
 * Backs up an app's database and a serialized copy of its shared preferences to a remote store
 * through a BackupFileManager, lists the stored backups and restores a downloaded one. On backup,
 * startBackup runs on the IO dispatcher: createBackupArchive serializes the preferences, zips them
 * with the database, an empty version marker file and optionally a zip of the images directory,
 * then the archive is uploaded while upload progress is fed into the shared progress LiveData. On
 * restore, the download is unzipped into a Temp cache directory, matching database files are
 * copied into place, preferences are read back through a class-restricted ObjectInputStream and
 * images are unpacked. The companion's job, cancellation source and progress are shared by every
 * instance; startBackup sets them and each of its completion paths resets them to null.
 * autoBackupIfDue compares the last backup time with a named period to decide whether to start a
 * backup.
 */
package app.drivebackup

import com.prirevo.froosha.R

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.date.DateFormatter
import app.date.DateValue
import app.util.AppPreferences
import app.zip.ZipUtils
import com.androidadvance.topsnackbar.TSnackbar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.services.drive.model.FileList
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * dbNames lists the exact file names accepted from an Android archive, while dbNameIos is only
 * matched as a substring of extracted names. autoBackup both adds _AUTO to backup names and is
 * required by autoBackupIfDue.
 */
class DriveBackupHelper(private val context: Context, private val dbPath: String, private val dbNames: ArrayList<String>, private val dbNameIos: String, private val preferenceFileName: String, private val appVersion: String, private val appExtensionAndroid: String, val nameFilter: String?, private val appImagesDir: String?, private val autoBackup: Boolean) {
    /**
     * Receives the backup list built by filterBackupFiles; it is called even when no file matches.
     */
    interface FileListCallback {
        fun onFilesListed(item: ArrayList<BackupItem>)
    }

    /**
     * showConfirmDialog passes true from its btn_delete button and false from btn_cancel.
     */
    interface ConfirmCallback {
        fun onConfirm(value: Boolean)
    }

    /**
     * Wraps a single database name in a one-element list; imagesDirName is passed on as
     * nameFilter.
     */
    constructor(context: Context,
                dbPath: String,
                dbNames: String,
                dbNameIos: String,
                preferenceFileName: String,
                appVersion: String,
                appExtensionAndroid: String,
                imagesDirName: String?,
                appImagesDir: String?,
                autoBackup: Boolean) : this(context, dbPath, arrayListOf(dbNames), dbNameIos, preferenceFileName, appVersion, appExtensionAndroid, imagesDirName, appImagesDir, autoBackup)

    /**
     * Each path becomes a top-level entry named by the text after its last '/', so the inputs must
     * have distinct file names, since ZipOutputStream rejects a duplicate entry name. An
     * IOException from any input aborts the whole archive and propagates.
     */
    private fun zipFiles(paths: Array<String>, zipFilePath: String): File {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFilePath))).use { zos ->
            val bufferSize = 6 * 1024
            val data = ByteArray(bufferSize)
            for (srcFile in paths) {
                FileInputStream(srcFile).buffered(bufferSize).use { input ->
                    val entry = ZipEntry(srcFile.substring(srcFile.lastIndexOf("/") + 1))
                    zos.putNextEntry(entry)
                    var size: Int
                    // read returns -1 at end of input; each pass writes up to 6 KiB into the
                    // current entry.
                    while (input.read(data, 0, bufferSize).also { size = it } != -1) {
                        zos.write(data, 0, size)
                    }
                }
            }
        }
        // use has already closed the stream here, so the zip's central directory is written before
        // the File is handed back.
        return File(zipFilePath)
    }

    /**
     * Writes the whole map from getAll as one serialized object, which restorePreferences reads
     * back. Returns true only when writeObject succeeds; an error while flushing or closing is
     * logged and does not change that result.
     */
    private fun createBackupFile(file: File): Boolean {
        var oos: ObjectOutputStream? = null
        try {
            oos = ObjectOutputStream(FileOutputStream(file))
            val sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            val editorMap = sharedPreferences.all
            oos.writeObject(editorMap)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                oos?.let {
                    it.flush()
                    it.close()
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return false
    }

    /**
     * Builds the local archive in cacheDir and returns it, or null if zipping throws. The
     * preferences and version files are staged in the parent of filesDir; the version file stays
     * empty, and only its name carries appVersion. The .xml preferences file holds Java-serialized
     * data, not XML.
     */
    private fun createBackupArchive(withImages: Boolean): File? {
        val db = File(dbPath)
        val preferencesFile = File(context.filesDir.parent, "$preferenceFileName.xml")
        val versionFile = File(context.filesDir.parent, "android.$appVersion.txt")
        try {
            // createNewFile returns false for an existing file; a failure here is only logged and
            // the build continues.
            preferencesFile.createNewFile()
            versionFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Overwrites the empty preferences file with the serialized map.
        createBackupFile(preferencesFile)
        val timeStamp = DateFormatter("YmdHi").format(DateValue())
        var zipFile: File? = null
        // Archive name is timestamp, optional _AUTO, appExtensionAndroid, then .android; with an
        // extension of "_x" an automatic backup becomes "<timestamp>_AUTO_x.android".
        val backupFile = if (autoBackup) File(context.cacheDir, timeStamp + "_AUTO" + appExtensionAndroid + ".android") else File(context.cacheDir, timeStamp + appExtensionAndroid + ".android")
        var imageZipFile: File? = null
        // The image zip is named images.zip, the name restoreFromBackup looks for when unpacking.
        val paths = if (hasImages(withImages)) {
            imageZipFile = File(File(appImagesDir!!).parent, "images.zip")
            ZipUtils.zip(File(appImagesDir), imageZipFile)
            arrayOf(db.absolutePath, preferencesFile.absolutePath, versionFile.absolutePath, imageZipFile.absolutePath)
        } else {
            arrayOf(db.absolutePath, preferencesFile.absolutePath, versionFile.absolutePath)
        }
        try {
            if (!backupFile.exists()) {
                backupFile.createNewFile()
            }
            zipFile = zipFiles(paths, backupFile.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // delete preferences file
        preferencesFile.delete()
        // These deletions run whether or not zipping succeeded, so staged files never outlive the
        // call.
        versionFile.delete()
        imageZipFile?.delete()
        return zipFile
    }

    /**
     * Copies in 1 KiB chunks and replaces any existing dst; IOExceptions reach the caller. Both
     * restore paths use it to put files in place.
     */
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {
        FileInputStream(src).use { input ->
            FileOutputStream(dst).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            }
        }
    }

    /**
     * True only when withImages is set and appImagesDir is an existing path with at least one
     * entry. If that path exists but is not a directory, listFiles returns null and requireNonNull
     * throws NullPointerException.
     */
    private fun hasImages(withImages: Boolean): Boolean {
        if (appImagesDir != null) {
            val directory = File(appImagesDir)
            if (directory.exists() && Objects.requireNonNull(directory.listFiles()).isNotEmpty()) {
                return if (withImages) true else return false;
            }
        }
        return false
    }

    /**
     * Handles archives not named as Android ones: tempDB is copied over dbPath, then any extracted
     * images entry is moved into appImagesDir. Finally it deletes the direct children of tmpDir
     * and then tmpDir itself.
     */
    private fun restoreImages(tmpDir: File, tempDB: File) {
        copyFile(tempDB, File(dbPath))
        // Replacing ".zip" leaves "images", so this checks for an extracted entry of that name.
        val imagesDir = File(tmpDir, "images.zip".replace(".zip", ""))
        if (imagesDir.exists()) {
            // null when there is no images directory to restore into or the extracted images can't be listed
            val restored = appImagesDir?.let { imagesPath ->
                val directory = File(imagesPath)
                if (!directory.exists()) {
                    directory.mkdir()
                }
                imagesDir.listFiles()?.forEach {
                    // A source file named "a1" is written as "a1.png"; the source is deleted after
                    // copying.
                    val destination = File(directory, it.name + ".png")
                    destination.createNewFile()
                    copyFile(it, destination)
                    it.delete()
                }
            }
            if (restored == null) {
                throw RuntimeException("appImagesDir is null")
            }
        }
        Objects.requireNonNull(tmpDir.listFiles()).forEach {
            it.delete()
        }
        tmpDir.delete()
    }

    /**
     * Keeps files whose name contains appExtensionAndroid, or when nameFilter is set, also those
     * containing nameFilter. Each match becomes a BackupItem with its id, name, creation time in
     * epoch milliseconds and size.
     */
    private fun filterBackupFiles(files: FileList, callBack: FileListCallback) {
        ArrayList<BackupItem>().let { filteredFiles ->
            with(files) {
                this.files.forEach {
                    val condition = if (nameFilter == null) {
                        it.name.contains(appExtensionAndroid)
                    } else {
                        it.name.contains(appExtensionAndroid) || it.name.contains(nameFilter ?: "")
                    }
                    if (condition) {
                        filteredFiles.add(BackupItem(it.id, it.name, it.createdTime.value, it.getSize()))
                    }
                }
                callBack.onFilesListed(filteredFiles)
            }
        }
    }

    /**
     * Copies the extracted file of that name into the directory holding dbPath, restores
     * preferences if the archive has them, unzips images.zip into appImagesDir (creating it when
     * missing), then empties and removes tmpDir. An archive with images but no appImagesDir throws
     * RuntimeException.
     */
    private fun restoreFromBackup(tmpDir: File, fileName: String, excludePreferencesKeys: ArrayList<String>) {
        val dbDir = File(dbPath).parent
        val tempDBDest = File(dbDir, fileName)
        val file = File(tmpDir, fileName)
        copyFile(file, tempDBDest)
        if (File(tmpDir, "$preferenceFileName.xml").exists()) {
            restorePreferences(File(tmpDir, "$preferenceFileName.xml"), excludePreferencesKeys)
        }
        val tempImages = File(tmpDir, "images.zip")
        if (tempImages.exists()) {
            if (appImagesDir != null) {
                val directory = File(appImagesDir)
                if (!directory.exists()) {
                    directory.mkdir()
                }
                ZipUtils.unzip(tempImages, directory)
            } else {
                throw RuntimeException("appImagesDir is null")
            }
        }
        Objects.requireNonNull(tmpDir.listFiles()).forEach {
            it.delete()
        }
        tmpDir.delete()
    }

    /**
     * Returns false with nothing applied when reading fails with an IOException or
     * ClassNotFoundException. A ClassCastException from a non-map top object is not caught here
     * and reaches the caller.
     */
    private fun restorePreferences(preferencesFile: File, excludePreferencesKeys: ArrayList<String>): Boolean {
        var ois: ObjectInputStream? = null
        try {
            ois = object : ObjectInputStream(FileInputStream(preferencesFile)) {
                // resolveClass sees every class descriptor in the stream, superclasses included,
                // so Number is needed for the serialized Integer, Long and Float. HashSet covers
                // string-set values from getAll. Any other class stops the read with
                // InvalidClassException, an IOException.
                private val preferenceValueClasses = setOf(
                    "java.util.HashMap",
                    "java.util.HashSet",
                    "java.lang.Boolean",
                    "java.lang.Integer",
                    "java.lang.Long",
                    "java.lang.Float",
                    "java.lang.Number",
                    "java.lang.String"
                )

                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    if (desc.name !in preferenceValueClasses) {
                        throw InvalidClassException(desc.name, "Unexpected class in preferences backup")
                    }
                    return super.resolveClass(desc)
                }
            }
            val sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The first object must be the map written by createBackupFile.
            val entries = ois.readObject() as Map<*, *>
            for ((key, v) in entries) {
                if (key is String && v != null && !excludePreferencesKeys.contains(key)) {
                    // Only Boolean, Float, Int, Long and String values are restored. Other values,
                    // such as a HashSet string set, are read but dropped. Keys in
                    // excludePreferencesKeys are skipped whatever their type.
                    when (v) {
                        is Boolean -> editor.putBoolean(key, v)
                        is Float -> editor.putFloat(key, v)
                        is Int -> editor.putInt(key, v)
                        is Long -> editor.putLong(key, v)
                        is String -> {
                            if (!excludePreferencesKeys.contains(key)) {
                                editor.putString(key, v)
                            }
                        }
                    }
                }
            }
            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            editor.apply()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    companion object {

        /**
         * Its token goes to uploadFile for the current backup; startBackup creates a new one and
         * each completion path sets it back to null.
         */
        var driveCredential: CancellationTokenSource? = null

        /**
         * Holds the coroutine building and starting the current backup; null when no backup is
         * running.
         */
        var backupJob: Job? = null

        /**
         * null means no backup is running; startBackup sets 0.0, then uploader progress replaces
         * it, a fraction from 0.0 to 1.0.
         */
        @JvmField
        var progress = MutableLiveData<Double?>(null)
        /**
         * Uses the dark style only when DARK_THEME parses as "true", ignoring case; a missing or
         * other value gives the light style. The caller must show the returned dialog. Each button
         * reports its choice and then dismisses it.
         */
        fun showConfirmDialog(context: Context, callBack: ConfirmCallback): Dialog {
            val dialog = Dialog(context, if (java.lang.Boolean.parseBoolean(AppPreferences.getString("DARK_THEME"))) R.style.DialogDark else R.style.DialogLight)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_confirm)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btn_delete: TextView = dialog.findViewById<TextView>(R.id.btn_delete)!!
            val btn_cancel: TextView = dialog.findViewById<TextView>(R.id.btn_cancel)!!
            btn_delete.setOnClickListener {
                callBack.onConfirm(true)
                dialog.dismiss()
            }
            btn_cancel.setOnClickListener {
                callBack.onConfirm(false)
                dialog.dismiss()
            }
            return dialog
        }
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. Success uses the
     * snackbar_success colour resource, failure a fixed ARGB colour, with white centred text in
     * both cases.
     */
    private fun showSnackbar(context: Context, message: String, success: Boolean): TSnackbar {
        val snackbar = TSnackbar.make(
            (context as Activity).findViewById(android.R.id.content),
            message,
            0
        )
        snackbar.setActionTextColor(Color.WHITE)
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(if (success) ContextCompat.getColor(context, R.color.snackbar_success) else Color.parseColor("#89ff0000"))
        val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)!!
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        return snackbar
    }

    /**
     * progress is a LiveData set with setValue, so this must be called on the main thread. The
     * archive is built inside the IO coroutine. Whichever way the upload ends, the shared
     * progress, job and cancellation source are reset after the caller's listener runs.
     */
    fun startBackup(mDriveServiceHelper: BackupFileManager, successListener: OnSuccessListener<String>, failureListener: OnFailureListener, withImages: Boolean) {
        driveCredential = CancellationTokenSource()
        DriveBackupHelper.progress.value = 0.0
        backupJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = createBackupArchive(withImages)
                // The remote name is built apart from the local archive name, e.g.
                // "Backup_<timestamp>_AUTO_android" followed by appExtensionAndroid.
                val timeStamp = DateFormatter("YmdHi").format(DateValue())
                val fileName =
                    if (autoBackup) "Backup_${timeStamp}_AUTO_android$appExtensionAndroid" else "Backup_${timeStamp}_android$appExtensionAndroid"
                // The trailing lambda receives the MediaHttpUploader, so observeDownloadProgress
                // can attach a listener to it.
                mDriveServiceHelper.uploadFile(context, fileName, file, driveCredential!!.token){ observeDownloadProgress(it) }
                    .addOnFailureListener {
                        failureListener.onFailure(it)
                        // the backup is over: clear its progress, job and cancellation source
                        progress.value = null
                        backupJob = null
                        driveCredential = null
                    }
                    .addOnSuccessListener {
                        successListener.onSuccess(it)
                        progress.value = null
                        backupJob = null
                        driveCredential = null
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception from building or starting the upload ends up here; the report and
                // reset move to the main thread because setValue may only be called there.
                CoroutineScope(Dispatchers.Main).launch {
                    failureListener.onFailure(e)
                    progress.value = null
                    backupJob = null
                    driveCredential = null
                }
            }
        }
    }

    /**
     * The file is downloaded into cacheDir and then passed to restoreFromDownload. A download
     * failure goes to onDownloadFailure, which replaces the original exception with a generic
     * message.
     */
    fun downloadBackup(mDriveServiceHelper: BackupFileManager, metaData: BackupItem,excludePreferencesKeys: ArrayList<String>, mediaHttpDownloaderProgressListener: MediaHttpDownloaderProgressListener,
                       successListener: OnSuccessListener<Boolean>, failureListener: OnFailureListener) {
        mDriveServiceHelper.downloadFile(context, context.cacheDir, metaData, mediaHttpDownloaderProgressListener)
            .addOnSuccessListener { restoreFromDownload(metaData,failureListener,successListener,excludePreferencesKeys,it) }
            .addOnFailureListener { onDownloadFailure(failureListener,it) }
    }

    /**
     * On failure only a toast is shown; callBack is not called.
     */
    fun listBackups(mDriveServiceHelper: BackupFileManager, callBack: FileListCallback) {
        mDriveServiceHelper.queryFiles(context)
            .addOnSuccessListener { filterBackupFiles(it, callBack) }
            .addOnFailureListener { onListFailure(it) }
    }

    /**
     * The exception is not used; the user sees only the list_backups_failed text.
     */
    private fun onListFailure(it: Exception?) {
        Toast.makeText(context,context.resources.getString(R.string.list_backups_failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Despite its name, this watches the upload: each progress change from the uploader is
     * forwarded to startProgressJob.
     */
    private fun observeDownloadProgress(c: MediaHttpUploader) {
        c.setProgressListener { startProgressJob(it) }
    }

    /**
     * The update is posted to the main dispatcher because setValue may only be called there; a
     * null uploader reports 0.0.
     */
    private fun startProgressJob(c: MediaHttpUploader?) {
        CoroutineScope(Dispatchers.Main).launch {
            progress.value = c?.progress ?: 0.0
        }
    }

    /**
     * An archive whose name contains "android", e.g. "Backup_<timestamp>_android.x", is handled as
     * Android: each extracted file whose name equals an entry of dbNames is restored. Otherwise
     * files whose names contain dbNameIos go to restoreImages. Any exception is reported as
     * restore_failed and suppresses the success call.
     */
    private fun restoreFromDownload(metaData: BackupItem, failureListener: OnFailureListener, successListener: OnSuccessListener<Boolean>,
                                    excludePreferencesKeys: ArrayList<String>, file: File) {
        var isAndroid = metaData.name.contains("android")
        try {
            val tmpDir = File(context.cacheDir, "Temp")
            if (!tmpDir.exists()) tmpDir.mkdir()
            ZipUtils.unzip(file,tmpDir)
            // The downloaded archive is removed once unzipped, whether or not the restore then
            // succeeds.
            file.delete()
            tmpDir.listFiles()?.forEach {
                if (isAndroid) {
                    dbNames.forEach { name ->
                        if(name == it.name) restoreFromBackup(tmpDir, name, excludePreferencesKeys)
                    }
                } else if (it.name.contains(dbNameIos)) {
                    restoreImages(tmpDir,it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            failureListener.onFailure(Exception(context.resources.getString(R.string.restore_failed)))
            return
        }
        successListener.onSuccess(true)
    }

    private fun onDownloadFailure(failureListener: OnFailureListener, it: Exception) {
        failureListener.onFailure(Exception(context.resources.getString(R.string.download_failed)))
        Toast.makeText(context,context.resources.getString(R.string.download_failed_message), Toast.LENGTH_SHORT).show()
    }

    /**
     * Needs a signed-in Google account and autoBackup. lastBackup must be epoch milliseconds as
     * text, or toLong throws NumberFormatException. Only "Daily", "Weekly" and "Monthly" are acted
     * on. A lastBackup in the future starts nothing.
     */
    fun autoBackupIfDue(driveServiceHelper: BackupFileManager,
        lastBackup: String, backupPeriod: String, onSuccessListener: OnSuccessListener<String>, onFailureListener: OnFailureListener,withImages:Boolean) {
        if (GoogleSignIn.getLastSignedInAccount(context) != null && autoBackup) {
            val lastBackupDate = Date(lastBackup.toLong())
            val now = Calendar.getInstance()
            if (lastBackupDate < now.time) {
                val differenceInDays =
                    (now.timeInMillis - lastBackupDate.time) / (1000 * 60 * 60 * 24)
                when (backupPeriod) {
                    "Daily" -> if (differenceInDays >= 1) {
                        showSnackbar(context, context.resources.getString(R.string.backup_started), true).show()
                        startBackup(driveServiceHelper, { onDailyBackupSuccess(onSuccessListener, it) }, { e -> onDailyBackupFailure(onFailureListener,e) }, withImages)
                    }

                    "Weekly" -> if (differenceInDays >= 7) {
                        showSnackbar(context, context.resources.getString(R.string.backup_started), true).show()
                        startBackup(driveServiceHelper, { onWeeklyBackupSuccess(onSuccessListener, it) }, { e -> onWeeklyBackupFailure(onFailureListener,e) }, withImages)
                    }

                    "Monthly" -> if (differenceInDays >= 30) {
                        showSnackbar(context, context.resources.getString(R.string.backup_started), true).show()
                        startBackup(driveServiceHelper, { onMonthlyBackupSuccess(onSuccessListener, it) }, { e -> onMonthlyBackupFailure(onFailureListener,e) }, withImages)
                    }
                }
            }
        }
    }

    /**
     * Daily and weekly results show backup_completed or backup_failed before forwarding; only
     * monthly ones use their own texts.
     */
    private fun onDailyBackupSuccess(onSuccessListener: OnSuccessListener<String>, it: String) {
        showSnackbar(context, context.resources.getString(R.string.backup_completed), true).show()
        onSuccessListener.onSuccess(it)
    }
    
    private fun onDailyBackupFailure(onFailureListener: OnFailureListener, e: Exception) {
        showSnackbar(context, context.resources.getString(R.string.backup_failed), false).show()
        onFailureListener.onFailure(e)
    }
    
    private fun onWeeklyBackupSuccess(onSuccessListener: OnSuccessListener<String>, it: String) {
        showSnackbar(context, context.resources.getString(R.string.backup_completed), true).show()
        onSuccessListener.onSuccess(it)
    }

    private fun onWeeklyBackupFailure(onFailureListener: OnFailureListener, e: Exception) {
        showSnackbar(context, context.resources.getString(R.string.backup_failed), false).show()
        onFailureListener.onFailure(e)
    }

    /**
     * Shows the monthly completion text, then passes the result on to the caller's listener.
     */
    private fun onMonthlyBackupSuccess(onSuccessListener: OnSuccessListener<String>, it: String) {
        showSnackbar(context, context.resources.getString(R.string.monthly_backup_completed), true).show()
        onSuccessListener.onSuccess(it)
    }

    private fun onMonthlyBackupFailure(onFailureListener: OnFailureListener, e: Exception) {
        showSnackbar(context, context.resources.getString(R.string.monthly_backup_failed), false).show()
        onFailureListener.onFailure(e)
    }

}
