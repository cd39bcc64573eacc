/*
 * Exercises DriveBackupHelper and BackupFileManager directly against a LocalDriveServer kept in a
 * temporary folder. setUp points the Drive client at that server through the drive.rootUrl
 * property and signs in. The test then writes a database file, preferences and an image, backs
 * them up, and lists, restores, renames and deletes the backup. Asynchronous callbacks land in
 * AtomicReferences that waitFor polls while the main looper idles.
 */
package app.drivebackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.LocalDriveServer;

/** Back up now, list, restore, rename and delete against the local Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalDriveServer server;
    private Activity activity;
    private BackupFileManager files;

    @Before
    public void setUp() throws Exception {
        server = new LocalDriveServer(tmp.newFolder("drive"));
        // The property is set before BackupManager is built, so the Drive client talks to the
        // local server.
        System.setProperty("drive.rootUrl", server.rootUrl());
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // GoogleSignIn.signedIn builds a result intent for the given account, which becomes the
        // account handed to the manager.
        new BackupManager(activity, "Backups").setAccount(
                await(GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.signedIn(activity, "user@localhost", "t"))));
        // BackupManager keeps its file manager in a static field; the test holds on to it for the
        // calls below.
        files = BackupManager.fileManager;
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that later tests do not reach a server that has already stopped.
        System.clearProperty("drive.rootUrl");
    }

    /**
     * Returns quietly after 20 seconds instead of failing; the assertions that follow report a
     * timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Short sleeps give background upload and download threads time to run between looper
            // idles.
            Thread.sleep(5);
        }
    }

    private static <T> T await(Task<T> task) throws Exception {
        waitFor(task::isComplete);
        // One more idle, so listeners posted when the task finished have run before the result is
        // read.
        ShadowLooper.idleMainLooper();
        if (task.getException() != null) throw task.getException();
        return task.getResult();
    }

    private static void write(File file, String text) throws Exception {
        // The database directory may not exist yet in a fresh Robolectric app.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void backUpListRestoreRenameDelete() throws Exception {
        File db = activity.getDatabasePath("Froosha.db");
        write(db, "rows of the first day");
        SharedPreferences prefs = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are on disk before the backup reads them.
        prefs.edit().putString("CASH_TYPE_INDEX", "2").putString("APP_PIN", "1234").commit();
        File images = new File(activity.getFilesDir(), "images");
        write(new File(images, "logo.png"), "logo");
        DriveBackupHelper helper = new DriveBackupHelper(activity, db.getAbsolutePath(), "Froosha.db", "Froosha.db",
                "app_prefs", "1.0", ".fro", "frs", images.getAbsolutePath(), false);

        AtomicReference<String> uploaded = new AtomicReference<>();
        // Success stores the file id and failure a message, so the wait ends either way; the id
        // check below tells the two apart.
        helper.startBackup(files, uploaded::set, e -> uploaded.set("failed: " + e), true);
        waitFor(() -> uploaded.get() != null);
        // progress is cleared once the upload is done.
        assertNull(DriveBackupHelper.progress.getValue());

        AtomicReference<ArrayList<BackupItem>> listed = new AtomicReference<>();
        helper.listBackups(files, listed::set);
        waitFor(() -> listed.get() != null);
        assertEquals(1, listed.get().size());
        BackupItem item = listed.get().get(0);
        assertEquals(uploaded.get(), item.getId());
        assertTrue(item.getName().matches("Backup_\\d+_android\\.fro"));

        // the day's work goes wrong: the backup brings back the database, settings and images,
        // but not the keys kept out of a restore
        write(db, "broken");
        prefs.edit().putString("CASH_TYPE_INDEX", "0").putString("APP_PIN", "9999").commit();
        new File(images, "logo.png").delete();
        AtomicReference<Object> restored = new AtomicReference<>();
        // APP_PIN is in the keep list, so after the restore it stays at 9999 while CASH_TYPE_INDEX
        // returns to 2; success and failure both land in restored.
        helper.downloadBackup(files, item, new ArrayList<>(Arrays.asList("APP_PIN")), d -> { },
                restored::set, restored::set);
        waitFor(() -> restored.get() != null);
        // true means success; an error object would fail this equality.
        assertEquals(true, restored.get());
        assertEquals("rows of the first day", read(db));
        assertEquals("2", prefs.getString("CASH_TYPE_INDEX", null));
        assertEquals("9999", prefs.getString("APP_PIN", null));
        assertEquals("logo", read(new File(images, "logo.png")));

        // The new name is taken as given, suffix included.
        await(files.renameBackup(activity, item.getId(), "Before_audit_android.fro"));
        assertEquals("Before_audit_android.fro", await(files.queryFiles(activity)).getFiles().get(0).getName());
        await(files.deleteBackup(activity, item.getId()));
        assertTrue(await(files.queryFiles(activity)).getFiles().isEmpty());
    }
}
