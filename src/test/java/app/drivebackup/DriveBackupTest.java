package app.drivebackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.FileList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import standin.LocalDriveServer;

@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalDriveServer server;
    private BackupFileManager files;
    private android.content.Context context;

    @Before
    public void setUp() throws Exception {
        server = new LocalDriveServer(tmp.newFolder("drive"));
        System.setProperty("drive.rootUrl", server.rootUrl());
        context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        BackupManager manager = new BackupManager(activity, "Backups");
        manager.setAccount(await(GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.signedIn(context, "user@localhost", "t"))));
        files = BackupManager.fileManager;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("drive.rootUrl");
    }

    private static <T> T await(Task<T> task) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!task.isComplete() && System.currentTimeMillis() < end) Thread.sleep(5);
        ShadowLooper.idleMainLooper();
        if (task.getException() != null) throw task.getException();
        return task.getResult();
    }

    @Test
    public void uploadListDownloadRenameDelete() throws Exception {
        File zip = tmp.newFile("b.zip");
        Files.write(zip.toPath(), "backup-bytes".getBytes());
        String id = await(files.uploadFile(context, "Backup_1_android.fro", zip, new CancellationTokenSource().getToken(), u -> kotlin.Unit.INSTANCE));
        FileList list = await(files.queryFiles(context));
        assertEquals(1, list.getFiles().size());
        assertEquals("Backup_1_android.fro", list.getFiles().get(0).getName());
        assertEquals(12L, (long) list.getFiles().get(0).getSize());
        File down = await(files.downloadFile(context, tmp.newFolder("d"), new BackupItem(id, "x.fro", 0, 12), d -> {}));
        assertEquals("backup-bytes", new String(Files.readAllBytes(down.toPath())));
        await(files.renameBackup(context, id, "renamed_android.fro"));
        assertEquals("renamed_android.fro", await(files.queryFiles(context)).getFiles().get(0).getName());
        await(files.deleteBackup(context, id));
        assertTrue(await(files.queryFiles(context)).getFiles().isEmpty());
    }
}
