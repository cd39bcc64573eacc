package com.prirevo.froosha.main;

import androidx.annotation.NonNull;

import com.prirevo.froosha.app.Froosha;

import app.drivebackup.BackupItem;
import app.drivebackup.BackupManager;
import app.drivebackup.DriveBackupHelper;

import java.util.ArrayList;


/**
 * Prunes this device's automatic Drive backups after a scheduled backup finishes.
 */
public final class MainActBackupCallback implements DriveBackupHelper.FileListCallback {

    final MainAct activity;

    MainActBackupCallback(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFilesListed(@NonNull ArrayList<BackupItem> returnedMetaDataArray) {
        ArrayList<BackupItem> tempBackupFiles = new ArrayList<>();

        for (int index = 0, count = returnedMetaDataArray.size(); index < count; index++) {
            // Keeps only items whose name ends with "_AUTO_android" plus the file extension, so
            // manual backups are never counted.
            if (returnedMetaDataArray.get(index).getName().endsWith("_AUTO_android" + Froosha.companion.getFileExtension()))
                tempBackupFiles.add(returnedMetaDataArray.get(index));
        }

        int backupFileMaximumCount = Integer.parseInt(app.util.AppPreferences.companion.getValue("BACKUP_MAXIMUM_FILE_COUNT"));

        // Every file beyond the maximum is deleted, from the end of the list. For example, with a
        // maximum of 5 and 7 matches, two are removed and 5 remain. "1" stands for unlimited.
        if (backupFileMaximumCount != 1 && BackupManager.fileManager != null) {
            for (int i = tempBackupFiles.size() - 1; i >= backupFileMaximumCount; i--)
                BackupManager.fileManager.deleteBackup(activity, tempBackupFiles.get(i).getId());
        }
    }
}
