/*
 * Runs Drive file operations on the hidden app data folder that holds the backups. Each method
 * wraps a blocking Drive request in Tasks.call on one single-thread executor shared by every
 * instance. Calls therefore run one at a time in the order they are submitted, and their results
 * or exceptions arrive through the returned Task. New files get APP_DATA_FOLDER as their parent,
 * and listing reads from the same space.
 */
package app.drivebackup

import android.content.Context
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The backup files in the app's Drive data folder. Each call runs on a background thread and
 * reports through the returned Task.
 */
class BackupFileManager(private val drive: Drive) {
    /**
     * Taken from the companion, so a new instance built for another account still queues behind
     * work that earlier instances submitted.
     */
    private val executor: Executor = SHARED_EXECUTOR

    /** Uploads file under name; the Task gives the new file's Drive id. */
    fun uploadFile(context: Context, name: String, file: File?, token: CancellationToken, onUploader: (MediaHttpUploader) -> Unit): Task<String> =
        Tasks.call(executor) {
            // The token is checked only here, before the request is built.
            if (token.isCancellationRequested) throw CancellationException()
            val metadata = com.google.api.services.drive.model.File().setName(name).setParents(listOf(APP_DATA_FOLDER))
            // file must not be null; the !! throws and the Task fails with that exception. Only
            // the id field is requested back, and the last line returns it.
            val create = drive.files().create(metadata, FileContent("application/zip", file!!)).setFields("id")
            // The uploader is handed out before execute, so the caller can configure it ahead of
            // the transfer.
            onUploader(create.mediaHttpUploader)
            create.execute().id
        }

    /** Downloads the backup into dir under its own name. */
    fun downloadFile(context: Context, dir: File, item: BackupItem, listener: MediaHttpDownloaderProgressListener): Task<File> =
        Tasks.call(executor) {
            val target = File(dir, item.name)
            val get = drive.files().get(item.id)
            get.mediaHttpDownloader.setProgressListener(listener)
            // use closes the output stream whether the download finishes or throws.
            FileOutputStream(target).use { get.executeMediaAndDownloadTo(it) }
            target
        }

    /** Lists the files of the app's data folder, newest first. */
    fun queryFiles(context: Context): Task<FileList> =
        Tasks.call(executor) {
            // Fetches one page of at most 1000 files, and the fields mask limits each file to id,
            // name, createdTime and size.
            drive.files().list()
                .setSpaces(APP_DATA_FOLDER)
                .setFields("files(id, name, createdTime, size)")
                .setOrderBy("createdTime desc")
                .setPageSize(1000)
                .execute()
        }

    fun deleteBackup(context: Context, id: String): Task<Void> =
        Tasks.call(executor) {
            drive.files().delete(id).execute()
            // A Task<Void> callable has to return null.
            null
        }

    fun renameBackup(context: Context, id: String, name: String): Task<Void> =
        Tasks.call(executor) {
            drive.files().update(id, com.google.api.services.drive.model.File().setName(name)).execute()
            null
        }

    companion object {
        const val APP_DATA_FOLDER = "appDataFolder"

        private val SHARED_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }
}
