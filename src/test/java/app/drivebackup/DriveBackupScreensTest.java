/*
 * Drives Google Drive backup through the app's own screens on Robolectric. LaunchApp starts the
 * app, a helper signs in through the settings drawer, and each step clicks views or dialog items
 * found by tag, then polls with waitFor while the main looper idles. One test sends an unlicensed
 * user to PaymentAct, where the Play purchase is cancelled and nothing is uploaded. The other
 * covers auto-backup settings, a manual backup, rename, restore and delete from RecoveryAct,
 * automatic backups on later starts, and sign-out. Drive state is read back through the static
 * BackupManager.fileManager that sign-in sets.
 */
package app.drivebackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInBillingClient;
import com.google.api.services.drive.model.File;
import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.Purchase;
import com.prirevo.froosha.R;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.froosha.setting.backup_and_recovery.GoogleDriveAct;
import com.prirevo.froosha.setting.backup_and_recovery.RecoveryAct;
import com.prirevo.x_payment3.views.PaymentAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.activation.ActivationType;
import app.binding.SwipeMessageBinding;
import app.contacts.Customer;
import app.license.License;
import app.util.AppPreferences;

/** Google Drive backup as the user reaches it: settings → the Drive row → GoogleDriveAct → RecoveryAct. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupScreensTest {
    /**
     * One in-app product for StandInBillingClient's catalogue, so Play adds exactly one row to the
     * payment list.
     */
    private static final String PLAY_PRODUCT = "{\"productId\":\"full_lifetime\",\"type\":\"inapp\",\"title\":\"Full\","
            + "\"name\":\"Full\",\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1000000,"
            + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.00\",\"offerIdToken\":\"offer-1\"}}";

    @org.junit.Before
    public void pauseFrames() {
        // PaymentAct's loading icon spins for ever: frames run only when a test lays out
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void unlicensedBackUpNowLeadsToThePaymentScreenWhereTheStandInsRefuse() throws Exception {
        MainAct main = LaunchApp.laterStart();
        GoogleDriveAct drive = openSignedIn(main);

        // Back up now without a licence: an alert appears first, and its positive button leads on
        // to PaymentAct.
        drive.findViewById(R.id.detailLayout).performClick();
        LaunchApp.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LaunchApp.idle();
        // The product is added before PaymentAct is built from the pending intent.
        StandInBillingClient.catalogue.add(PLAY_PRODUCT);
        PaymentAct pay = (PaymentAct) LaunchApp.next(drive);
        // the server lists nothing; the one row is Play's, and Play's purchase is cancelled
        waitFor(() -> Purchase.list(pay) != null && Purchase.list(pay).getAdapter().getItemCount() == 1);
        RecyclerView rows = Purchase.list(pay);
        // A RecyclerView creates no child views until it is measured and laid out; a 1080x1920
        // pass makes row 0 exist for the click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        // The cancellation shows up only as text somewhere in the window, so the whole view tree
        // is searched.
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains(pay.getString(R.string.user_canceled)));
        assertFalse(License.isActive(ActivationType.APP_ACTIVATION));
        // No purchase means no upload: the Drive listing is still empty.
        assertTrue(await(() -> BackupManager.fileManager.queryFiles(drive)).getFiles().isEmpty());
    }

    @Test
    public void licensedBackUpListRenameRestoreDeleteAutoBackupAndSignOut() throws Exception {
        MainAct main = LaunchApp.laterStart();
        // With the app licence active, back up now leads straight to an upload.
        Purchase.appActivation(main);
        Customer customer = new Customer();
        customer.setName("پشتیبان");
        customer.setLastName("آزمایشی");
        // This customer is the data that is later deleted and brought back by the restore.
        customer.insert();
        GoogleDriveAct drive = openSignedIn(main);
        assertEquals(drive.getString(R.string.signed_in_as) + " user@localhost",
                ((TextView) drive.findViewById(R.id.titleText)).getText().toString());

        // auto-backup settings: unlimited is stored as 1, the period and the switch as the user sets them
        drive.findViewById(R.id.summaryLayout).performClick();
        // The count item tagged "1" is stored as "1" and shown as unlimited.
        clickItem("1");
        assertEquals("1", AppPreferences.companion.getValue("BACKUP_MAXIMUM_FILE_COUNT"));
        assertEquals(drive.getString(R.string.unlimited), ((TextView) drive.findViewById(R.id.valueText)).getText().toString());
        drive.findViewById(R.id.buttonLayout).performClick();
        // The period item's tag is stored as the preference value itself.
        clickItem("Daily");
        assertEquals("Daily", AppPreferences.companion.getValue("BACKUP_PERIOD"));
        // auto backup is on by default: off, then on again
        drive.findViewById(R.id.toggleSwitch).performClick();
        assertEquals("false", AppPreferences.companion.getValue("GOOGLE_DRIVE_AUTO_BACKUP"));
        drive.findViewById(R.id.toggleSwitch).performClick();
        assertEquals("true", AppPreferences.companion.getValue("GOOGLE_DRIVE_AUTO_BACKUP"));

        // back up now: one file on the Drive stand-in
        drive.findViewById(R.id.detailLayout).performClick();
        // The upload runs in the background, so the listing is polled until one file appears.
        waitFor(() -> driveFiles(drive).size() == 1);
        // Manual backups are named Backup_, then digits, then _android.fro.
        assertTrue(driveFiles(drive).get(0).getName().matches("Backup_\\d+_android\\.fro"));

        // the day's work goes wrong, then the backup list: rename, restore, delete
        customer.delete();
        assertFalse(customerNames().contains("پشتیبان"));
        drive.findViewById(R.id.extraLayout).performClick();
        // RecoveryAct is not started at once, so the started-activity queue is polled.
        waitFor(() -> shadowOf(drive).peekNextStartedActivity() != null);
        RecoveryAct recovery = (RecoveryAct) LaunchApp.next(drive);
        SwipeMessageBinding row = row(recovery);

        row.archiveIcon.performClick();
        // The first click picks the menu item, which opens the rename sheet.
        clickItem("ChangeName");
        app.dialog.InputBottomSheetDialog rename = (app.dialog.InputBottomSheetDialog) ShadowDialog.getLatestDialog();
        rename.getInputField().setText("Before_audit");
        // The rename sheet has its own view tagged ChangeName, which confirms the new name.
        clickItem("ChangeName");
        // The _android.fro suffix is added after the typed name.
        waitFor(() -> driveFiles(drive).get(0).getName().equals("Before_audit_android.fro"));
        // The row bound earlier shows the new name.
        assertEquals("Before_audit_android.fro", row.messageText.getText().toString());

        // Tapping the row's surface opens the menu that holds Recover, and the restore brings the
        // deleted customer back.
        row.swipeContainer.getSurfaceView().performClick();
        clickItem("Recover");
        waitFor(() -> customerNames().contains("پشتیبان"));

        row.deleteIcon.performClick();
        clickItem("Remove");
        waitFor(() -> driveFiles(drive).isEmpty());
        // With the file gone, the list holds no rows.
        assertEquals(0, Purchase.find(recovery.getWindow().getDecorView()).getAdapter().getItemCount());

        // a later start a day after the last backup: MainAct backs up on its own
        autoBackupFromALaterStart(drive);
        // The list was emptied above, so the single file is the automatic one, whose name ends in
        // _AUTO_android.fro.
        assertEquals(1, driveFiles(drive).size());
        assertTrue(driveFiles(drive).get(0).getName().endsWith("_AUTO_android.fro"));
        // and once more: with "unlimited" the older auto backup is kept
        autoBackupFromALaterStart(drive);
        LaunchApp.idle();
        // Two files: a maximum count of 1 means unlimited, so pruning removed nothing.
        assertEquals(2, driveFiles(drive).size());

        // sign out
        drive.findViewById(R.id.bottomLayout).performClick();
        // Sign-out clears the static file manager and returns the screen to its sign-in state,
        // hiding back up now.
        clickItem("SignOut");
        assertNull(BackupManager.fileManager);
        assertEquals(drive.getString(R.string.sign_in_to_google),
                ((TextView) drive.findViewById(R.id.titleText)).getText().toString());
        assertEquals(View.GONE, drive.findViewById(R.id.detailLayout).getVisibility());
    }

    private static void autoBackupFromALaterStart(Activity drive) throws Exception {
        // The last backup is set two days back, so the daily period has passed when the app starts
        // again.
        AppPreferences.companion.setValue("BACKUP_LAST_TIME", String.valueOf(System.currentTimeMillis() - 2 * 86_400_000L));
        // Starts the app again through its launcher intent, as a user would.
        LaunchApp.startFrom(drive.getPackageManager().getLaunchIntentForPackage(drive.getPackageName()));
        // the run stamps its time once the file is up, then lists the backups to prune
        waitFor(() -> Long.parseLong(AppPreferences.companion.getValue("BACKUP_LAST_TIME")) > System.currentTimeMillis() - 60_000);
        // Lets the pruning listing that follows the stamp finish.
        LaunchApp.idle();
    }

    /** Settings → the Drive row → GoogleDriveAct, which asks the (stand-in) Google sign-in at once. */
    private static GoogleDriveAct openSignedIn(MainAct main) throws Exception {
        // The expandable header in settings is the Drive entry, and clicking it starts
        // GoogleDriveAct.
        Fragment settings = LaunchApp.openDrawerRow(main, "ActMainNavViewSetting");
        app.binding.ExpandableRowBinding.bind(settings.requireView()).headerLayout.performClick();
        GoogleDriveAct drive = (GoogleDriveAct) LaunchApp.next(main);
        // GoogleDriveAct starts sign-in for a result; the activity that intent names is run, and
        // its result is handed back as the system would deliver it.
        ShadowActivity.IntentForResult signIn = shadowOf(drive).getNextStartedActivityForResult();
        // Takes the next entry off the started-activity queue, so the later poll for RecoveryAct
        // does not see an earlier start.
        shadowOf(drive).getNextStartedActivity();
        Activity hub = LaunchApp.start(signIn.intent);
        shadowOf(drive).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        LaunchApp.idle();
        return drive;
    }

    /**
     * Measures and lays out the recovery list so its first row exists, then binds that row.
     */
    private static SwipeMessageBinding row(RecoveryAct recovery) {
        RecyclerView list = Purchase.find(recovery.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return SwipeMessageBinding.bind(list.getChildAt(0));
    }

    /**
     * Idles before the lookup so the dialog is showing, and after the click so its work runs; a
     * tag missing from the latest dialog fails with a NullPointerException.
     */
    private static void clickItem(String tag) throws InterruptedException {
        LaunchApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
        LaunchApp.idle();
    }

    private static List<String> customerNames() {
        List<String> names = new ArrayList<>();
        for (Customer c : Customer.CustomerRepository.listByFilter(0)) names.add(c.getName());
        return names;
    }

    /**
     * Turns checked exceptions into AssertionError so the call fits inside a BooleanSupplier
     * lambda.
     */
    private static List<File> driveFiles(Activity activity) {
        try {
            return await(() -> BackupManager.fileManager.queryFiles(activity)).getFiles();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The supplier is called once; the task is polled to completion, and its exception is rethrown
     * instead of a result being returned.
     */
    private static <T> T await(java.util.function.Supplier<com.google.android.gms.tasks.Task<T>> call) throws Exception {
        com.google.android.gms.tasks.Task<T> task = call.get();
        waitFor(task::isComplete);
        if (task.getException() != null) throw task.getException();
        return task.getResult();
    }

    /**
     * Walks the view tree depth first; buttons count as well, since they are TextViews.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Gives up after 20 seconds; each loop idles the main looper so that posted results can change
     * the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            LaunchApp.idle();
        }
    }
}
