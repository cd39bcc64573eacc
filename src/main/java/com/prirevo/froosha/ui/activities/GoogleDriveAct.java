/*
 * Connects a Google account, uploads the app database as a backup to Drive, prunes older automatic
 * backups and opens the restore screen with the listed backups. onCreate binds the views, creates
 * GoogleServices and starts sign-in with request code 1. The result comes back in
 * onActivityResult; on success onAccountSignedIn builds the BackupManager and reveals the backup
 * controls. Backup options live as strings in X_ModulesPh.settings under BACKUP_PERIOD,
 * BACKUP_MAXIMUM_FILE_COUNT, GOOGLE_DRIVE_AUTO_BACKUP and BACKUP_LAST_TIME. initBackupSettings
 * reads these options and the bottom-sheet listeners write them. Upload and listing calls use the
 * static GoogleServices.driveHelper, which onSignedOut sets to null.
 */
package com.prirevo.froosha.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.db.DataBaseOpenHelper;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;
import com.prirevo.x_utils.X_ModulesPh;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import modules.AcceptDialog;
import modules.Backup.BackupManager;
import modules.Backup.GoogleMetaData;
import modules.Backup.GoogleServices;
import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Passed to googleServices.setAuthCallbacks in onCreate, so the sign-out and auth callbacks below
 * are called on this activity.
 */
public class GoogleDriveAct extends BaseAct implements GoogleServices.GoogleAuthCallbacks {
    @BindView(R.id.account_txtView)
    TextView accountTxtView;
    @BindView(R.id.auto_backup_period_txtView)
    TextView autoBackupPeriodTxtView;
    @BindView(R.id.auto_backup__switcher)
    ShSwitchView autoBackupSwitch;
    @BindView(R.id.maximum_backup_file_count_txtView)
    TextView maximumBackupFileCountTxtView;
    @BindView(R.id.signIn_layout_footer_container)
    ConstraintLayout signInLayoutFooterContainer;
    @BindView(R.id.manual_backup_container)
    ConstraintLayout manual_backup;
    @BindView(R.id.connect_to_gmail_container)
    ConstraintLayout connectToGmail;
    @BindView(R.id.progressBar)
    ProgressBar loading;
    @BindView(R.id.last_backup_title_textViw)
    TextView lastBackupTextViw;

    /**
     * Assigned only in onAccountSignedIn, so it stays null until a sign-in succeeds; the manual
     * backup row is made visible only at that point.
     */
    private BackupManager backupManager;
    private GoogleServices googleServices;
    /**
     * Set on successful sign-in and cleared in onSignedOut; the restore branch checks it for null
     * to decide whether a user is connected.
     */
    private GoogleSignInAccount googleAccount;


    /**
     * Builds the sheet without showing it; the caller calls show(). Each item is pre-selected when
     * the stored BACKUP_MAXIMUM_FILE_COUNT string equals the value that item would store. A tap
     * stores that value, updates the label and closes the sheet.
     */
    private xBottomSheet showMaxBackupCountSheet() {
        xBottomSheet bottomSheet = new xBottomSheet(this, Froosha.fontRegular);
        bottomSheet.setCancelButtonVisible(false);
        bottomSheet.setSheetTitle(getResources().getString(R.string.google_drive_max_back_up_title));
        bottomSheet.setSheetTitleColor(getResources().getColor(R.color.black));
        bottomSheet.setMessageVisible(false);

        View.OnClickListener listener = view -> {
            // The tag strings only pick the branch; the "10" and "50" branches store
            // BackupManager.MEDIUM_MAX_COUNT and LARGE_MAX_COUNT, so the saved number follows
            // those constants rather than the tag text.
            switch (String.valueOf(view.getTag())) {
                case "1":
                    X_ModulesPh.settings.setValue("BACKUP_MAXIMUM_FILE_COUNT", String.valueOf(1));
                    maximumBackupFileCountTxtView.setText(R.string.google_drive_max_back_up_count_1_file);
                    bottomSheet.dismiss();
                    break;

                case "5":
                    X_ModulesPh.settings.setValue("BACKUP_MAXIMUM_FILE_COUNT", String.valueOf(5));
                    maximumBackupFileCountTxtView.setText(R.string.google_drive_max_back_up_count_5_file);
                    bottomSheet.dismiss();
                    break;

                case "10":
                    X_ModulesPh.settings.setValue("BACKUP_MAXIMUM_FILE_COUNT", String.valueOf(BackupManager.MEDIUM_MAX_COUNT));
                    maximumBackupFileCountTxtView.setText(R.string.google_drive_max_back_up_count_10_file);
                    bottomSheet.dismiss();
                    break;

                case "50":
                    X_ModulesPh.settings.setValue("BACKUP_MAXIMUM_FILE_COUNT", String.valueOf(BackupManager.LARGE_MAX_COUNT));
                    maximumBackupFileCountTxtView.setText(R.string.google_drive_max_back_up_count_50_file);
                    bottomSheet.dismiss();
                    break;
            }
        };

        xBottomSheetTextView item1 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_max_back_up_count_1_file),
                "MaximumCount",
                X_ModulesPh.settings.getValue("BACKUP_MAXIMUM_FILE_COUNT").equals(String.valueOf(1)),
                "1",
                listener
        );

        xBottomSheetTextView item2 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_max_back_up_count_5_file),
                "MaximumCount",
                X_ModulesPh.settings.getValue("BACKUP_MAXIMUM_FILE_COUNT").equals(String.valueOf(5)),
                "5",
                listener

        );

        xBottomSheetTextView item3 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_max_back_up_count_10_file),
                "MaximumCount",
                X_ModulesPh.settings.getValue("BACKUP_MAXIMUM_FILE_COUNT").equals(String.valueOf(BackupManager.MEDIUM_MAX_COUNT)),
                "10",
                listener
        );

        xBottomSheetTextView item4 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_max_back_up_count_50_file),
                "MaximumCount",
                X_ModulesPh.settings.getValue("BACKUP_MAXIMUM_FILE_COUNT").equals(String.valueOf(BackupManager.LARGE_MAX_COUNT)),
                "50",
                listener
        );

        ArrayList<xBottomSheetTextView> items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        bottomSheet.setItems(items);

        return bottomSheet;
    }

    /**
     * Builds a sheet with a single sign-out action. googleAccount must be non-null when this runs,
     * because every "#" in the warning text is replaced with googleAccount.j().
     */
    private xBottomSheet showSignOutSheet() {
        xBottomSheet xBottomSheet = new xBottomSheet(this, Froosha.fontRegular);
        xBottomSheet.setSheetTitleVisible(false);
        xBottomSheet.setCancelButtonVisible(false);

        xBottomSheet.setMessage(getResources().getString(R.string.sign_out_warning_message).replaceAll("#", googleAccount.j()));
        xBottomSheet.setMessageColor(getResources().getColor(R.color.gray));

        xBottomSheetTextView btnSignOut = new xBottomSheetTextView(
                this,
                18f,
                R.color.act_title_text_color,
                getResources().getString(R.string.sign_out_title_text),
                null,
                false,
                "SignOut",
                view -> {
                    // Only asks GoogleServices to sign out; the account, the helper and the views
                    // are reset in onSignedOut, not here.
                    googleServices.signOut();
                    xBottomSheet.dismiss();
                }
        );

        xBottomSheet.setItems(new ArrayList<>(Collections.singletonList(btnSignOut)));

        return xBottomSheet;
    }

    @Override
    public void onSignedOut() {
        // Drops the static helper that the upload and list calls read, together with the account,
        // before switching the views back.
        GoogleServices.driveHelper = null;
        googleAccount = null;
        showSignedOutState();
    }

    @Override
    public void onResumed() {

    }

    /**
     * No handling is needed here; onActivityResult already hides the loading bar and shows a toast
     * when the result is not RESULT_OK.
     */
    @Override
    public void onAuthCancelled() {

    }

    public void showSignInFailed() {
        Toast.makeText(this, getResources().getString(R.string.google_drive_sign_in_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the footer and the manual backup row and re-enables the connect row, so the user can
     * start sign-in again.
     */
    private void showSignedOutState() {
        signInLayoutFooterContainer.setVisibility(View.GONE);
        manual_backup.setVisibility(View.GONE);
        connectToGmail.setEnabled(true);
        accountTxtView.setText(R.string.google_drive_connect_to_google_account_title);
    }

    /**
     * Mirrors showSignedOutState. The connect row is disabled so it cannot start a second sign-in
     * while connected, and the last-backup label is refreshed.
     */
    public void showSignedInState(String accountEmail) {
        signInLayoutFooterContainer.setVisibility(View.VISIBLE);
        manual_backup.setVisibility(View.VISIBLE);
        connectToGmail.setEnabled(false);
        accountTxtView.setText(getResources().getString(R.string.sign_in_title_text) + " " + accountEmail);
        showLastBackupDate();
    }

    /**
     * The account is stored and handed to googleServices before BackupManager is built. The views
     * switch last, once backupManager exists, because the manual backup row they reveal calls into
     * it.
     */
    public void onAccountSignedIn(GoogleSignInAccount account) {
        googleAccount = account;

        googleServices.setAccount(account);

        // The database is located through getDatabasePath with the app_db_name string, so its
        // absolute path points into the app's private database folder.
        backupManager = new BackupManager(this, getDatabasePath(getResources().getString(R.string.app_db_name)).getAbsolutePath(),
                DataBaseOpenHelper.dbVersion, DataBaseOpenHelper.dbName,
                getResources().getString(R.string.app_preferences_name), Froosha.appVersion,
                Froosha.fileExtension, "frs", Froosha.profileDir, null, false, true);

        showSignedInState(account.j());
    }

    /**
     * Follows the same pattern as the max-count sheet. Each of the three period items is
     * pre-selected by matching the stored BACKUP_PERIOD string, and a tap saves "Daily", "Weekly"
     * or "Monthly", updates the label and closes the sheet.
     */
    private xBottomSheet showAutoBackupPeriodSheet() {
        xBottomSheet bottomSheet = new xBottomSheet(this, Froosha.fontRegular);
        bottomSheet.setCancelButtonVisible(false);
        bottomSheet.setSheetTitle(getResources().getString(R.string.google_drive_auto_backup_period_title));
        bottomSheet.setSheetTitleColor(getResources().getColor(R.color.black));
        bottomSheet.setMessageVisible(false);

        View.OnClickListener listener = view -> {

            switch (String.valueOf(view.getTag())) {
                case "Daily":
                    X_ModulesPh.settings.setValue("BACKUP_PERIOD", "Daily");
                    autoBackupPeriodTxtView.setText(R.string.google_drive_daily_back_up);
                    bottomSheet.dismiss();
                    break;

                case "Weekly":
                    X_ModulesPh.settings.setValue("BACKUP_PERIOD", "Weekly");
                    autoBackupPeriodTxtView.setText(R.string.google_drive_weekly_back_up);
                    bottomSheet.dismiss();
                    break;

                case "Monthly":
                    X_ModulesPh.settings.setValue("BACKUP_PERIOD", "Monthly");
                    autoBackupPeriodTxtView.setText(R.string.google_drive_monthly_back_up);
                    bottomSheet.dismiss();
                    break;
            }

        };

        xBottomSheetTextView item1 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_daily_back_up),
                "Period",
                X_ModulesPh.settings.getValue("BACKUP_PERIOD").equals("Daily"),
                "Daily",
                listener
        );

        xBottomSheetTextView item2 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_weekly_back_up),
                "Period",
                X_ModulesPh.settings.getValue("BACKUP_PERIOD").equals("Weekly"),
                "Weekly",
                listener
        );

        xBottomSheetTextView item3 = new xBottomSheetTextView(this,
                18f,
                R.color.black,
                getResources().getString(R.string.google_drive_monthly_back_up),
                "Period",
                X_ModulesPh.settings.getValue("BACKUP_PERIOD").equals("Monthly"),
                "Monthly",
                listener
        );

        ArrayList<xBottomSheetTextView> items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        bottomSheet.setItems(items);

        return bottomSheet;
    }

    /**
     * Needs no activity instance, but context must be an Activity, because OK both dismisses the
     * dialog and finishes that activity. Success shows pop_recovery_success; failure shows
     * pop_recovery_failed in red.
     */
    public static Dialog createRecoveryResultDialog(Context context, boolean success) {
        // The theme comes from the DARK_THEME setting; any value that Boolean.parseBoolean does
        // not read as "true" (case-insensitive), null included, gives the default theme.
        Dialog dialog = new Dialog(context,
                Boolean.parseBoolean(X_ModulesPh.settings.getValue("DARK_THEME")) ?
                        R.style.dialog_dark_theme : R.style.dialog_default_theme);

        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_google_drive_success);
        // Full width, content height and a transparent window background, so only the layout's own
        // background is drawn.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView ok = dialog.findViewById(R.id.ok_txtView);
        TextView massage = dialog.findViewById(R.id.massage_txtView);

        if (success) {
            massage.setText(R.string.pop_recovery_success);
        } else {
            massage.setText(R.string.pop_recovery_failed);
            massage.setTextColor(Color.RED);
        }

        ok.setOnClickListener(v -> {
            dialog.dismiss();
            ((Activity) context).finish();
        });

        return dialog;
    }

    /**
     * Progress dialog with a bar that runs from 0 to 100. With upload true it shows the upload
     * status text, otherwise the download text.
     */
    public static class ProgressDialog extends Dialog {
        @BindView(R.id.status_txtView)
        TextView statusText;
        @BindView(R.id.numberProgressBar)
        NumberProgressBar numberProgressBar;

        private Context context;

        public ProgressDialog(@NonNull Context context, boolean upload) {
            super(context, Boolean.parseBoolean(X_ModulesPh.settings.getValue("DARK_THEME")) ?
                    R.style.dialog_dark_theme : R.style.dialog_default_theme);

            this.context = context;

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.pop_google_drive_progress);
            // Has to follow setContentView, because the bindings look up statusText and
            // numberProgressBar in the content just set.
            ButterKnife.bind(this);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            statusText.setText(upload ? context.getResources().getString(R.string.google_drive_in_progress) :
                    context.getResources().getString(R.string.google_drive_download_in_progress));
            // Fixing the max at 100 lets setUploadProgress treat its input as a percentage of this
            // value.
            numberProgressBar.setMax(100);
        }

        /**
         * Turns a fraction p between 0.0 and 1.0 into a bar value using 100 - ceil((1 - p) * 100).
         * For example, p = 0.374 gives 1 - 0.374 = 0.626, then ceil(62.6) = 63, then 100 - 63 =
         * 37. p = 0 gives 0 and p = 1 gives 100, so partial percentages round down.
         */
        public void setUploadProgress(double totalProgress) {
            double subtract = 1.0 - totalProgress;
            double ceil = Math.ceil(subtract * 100);
            // runOnUiThread lets the upload progress callback call this from any thread, but it
            // requires the stored context to be an Activity.
            int i = numberProgressBar.getMax() - (int) ceil;

            ((Activity) context).runOnUiThread(
                    () -> numberProgressBar.setProgress(i)
            );
        }
    }

    /**
     * Syncs the controls with the stored settings. A BACKUP_PERIOD or count value not listed here
     * leaves that label with its layout text.
     */
    private void initBackupSettings() {
        autoBackupSwitch.setOn(Boolean.parseBoolean(X_ModulesPh.settings.getValue("GOOGLE_DRIVE_AUTO_BACKUP")));

        switch (X_ModulesPh.settings.getValue("BACKUP_PERIOD")) {
            case "Daily":
                autoBackupPeriodTxtView.setText(getResources().getString(R.string.google_drive_daily_back_up));
                break;

            case "Weekly":
                autoBackupPeriodTxtView.setText(getResources().getString(R.string.google_drive_weekly_back_up));
                break;

            case "Monthly":
                autoBackupPeriodTxtView.setText(getResources().getString(R.string.google_drive_monthly_back_up));
                break;
        }

        String maximumCount = X_ModulesPh.settings.getValue("BACKUP_MAXIMUM_FILE_COUNT");

        if (maximumCount.equals(String.valueOf(1))) {
            maximumBackupFileCountTxtView.setText(getResources().getString(R.string.google_drive_max_back_up_count_1_file));
        } else if (maximumCount.equals(String.valueOf(5))) {
            maximumBackupFileCountTxtView.setText(getResources().getString(R.string.google_drive_max_back_up_count_5_file));
        } else if (maximumCount.equals(String.valueOf(BackupManager.MEDIUM_MAX_COUNT))) {
            maximumBackupFileCountTxtView.setText(getResources().getString(R.string.google_drive_max_back_up_count_10_file));
        } else if (maximumCount.equals(String.valueOf(BackupManager.LARGE_MAX_COUNT))) {
            maximumBackupFileCountTxtView.setText(getResources().getString(R.string.google_drive_max_back_up_count_50_file));
        }

        // The listener is attached only after setOn, so restoring the stored state above does not
        // pass through it.
        autoBackupSwitch.setOnSwitchStateChangeListener(on -> {
            // The notice is only informational; the branch does not return, so the two settings
            // writes below run either way.
            if (!License.current.isPurchased(AppModuleType.APP_ACTIVATION))
                new AcceptDialog(this, "توجه", "پشتیبان گیری اتوماتیک فقط در نسخه نامحدود امکان پذیر است", "باشه", false)
                        .show();

            X_ModulesPh.settings.setValue("GOOGLE_DRIVE_AUTO_BACKUP", String.valueOf(on));
            // Every toggle, on or off, also resets BACKUP_LAST_TIME to the current time in
            // milliseconds since the epoch.
            X_ModulesPh.settings.setValue("BACKUP_LAST_TIME", String.valueOf(new Date().getTime()));
        });


    }

    /**
     * A stored value of "0" means no backup yet, and the label is then left untouched. Otherwise
     * the milliseconds are formatted in the Persian calendar as "H:i Y/m/d", appended to the title
     * and rendered through PublicModules.fromHtml.
     */
    private void showLastBackupDate() {
        String time = X_ModulesPh.settings.getValue("BACKUP_LAST_TIME");
        if (!time.equals("0")) {
            PersianDateFormat pdformater1 = new PersianDateFormat("H:i Y/m/d");
            // Long.valueOf throws NumberFormatException if the stored value is not a whole number.
            PersianDate persianDate = new PersianDate(Long.valueOf(time));

            String date = pdformater1.format(persianDate);

            String dateTitle = getResources().getString(R.string.google_drive_last_back_up_date_title);
            String dateMassage = dateTitle + date;
            lastBackupTextViw.setText(PublicModules.fromHtml(dateMassage));

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, which is the code passed to googleServices.signIn; other
        // codes only reach super.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // The loading bar is hidden in both branches before the result is processed.
                    loading.setVisibility(View.GONE);
                    // The account is read from the returned intent. The success listener continues
                    // in onAccountSignedIn, and the handler passed to d calls showSignInFailed.
                    Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                    signInAccountTask.addOnSuccessListener(account -> onAccountSignedIn(account));
                    signInAccountTask.d(e -> showSignInFailed());
                } else {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(this, getResources().getString(R.string.google_drive_failed_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before GoogleServices is created, because the sign-in results and
        // callbacks update bound views. Sign-in starts at once, while the stored settings are
        // shown whatever its outcome.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_google_drive);
        ButterKnife.bind(this);
        googleServices = new GoogleServices(this, getResources().getString(R.string.app_name_en));
        googleServices.setAuthCallbacks(this);
        googleServices.signIn(1);
        initBackupSettings();
        showLastBackupDate();
    }

    @OnClick({R.id.manual_backup_container,
            R.id.connect_to_gmail_container,
            R.id.restore_container,
            R.id.maximum_backup_file_count_container,
            R.id.auto_backup_period_container,
            R.id.sign_out_container,
            R.id.back_btn})

    public void viewClicked(View view) {
        // A single handler serves the seven ids listed in @OnClick, each id picking its own
        // branch.
        switch (view.getId()) {
            case R.id.connect_to_gmail_container:
                // Repeats the sign-in started in onCreate; the result again arrives in
                // onActivityResult under code 1.
                googleServices.signIn(1);
                break;
            case R.id.manual_backup_container:
                // Three checks run in order: internet, the APP_ACTIVATION purchase, then
                // DBManager.hasAnyRecords. Each failed check shows its own toast or the purchase
                // dialog, and no upload starts.
                if (PublicModules.isInternetConnected(this)) {
                    if (License.current.isPurchased(AppModuleType.APP_ACTIVATION)) {
                        if (DBManager.hasAnyRecords()) {
                            ProgressDialog progressDialog = new ProgressDialog(this, true);
                            progressDialog.show();
                            // Takes success, error and progress callbacks. backupManager is set
                            // only after onAccountSignedIn, and the progress callback feeds
                            // uploader.g() into setUploadProgress.
                            backupManager.uploadBackup(GoogleServices.driveHelper, uploaded -> {
                                // After a successful upload, every file directly in the cache
                                // folder is deleted, then the time is saved and the label
                                // refreshed before pruning.
                                File[] files = getCacheDir().listFiles();
                                for (File file : files) {
                                    file.delete();
                                }
                                X_ModulesPh.settings.setValue("BACKUP_LAST_TIME", String.valueOf(new Date().getTime()));
                                showLastBackupDate();
                                backupManager.listBackups(GoogleServices.driveHelper, result -> {
                                    // Only names ending in "_AUTO_android" plus fileExtension are
                                    // collected, so other backups are never pruned here.
                                    final ArrayList<GoogleMetaData> autoInternalBackupList = new ArrayList<>();
                                    for (int i = 0; i < result.size(); i++) {
                                        if (result.get(i).getName().endsWith("_AUTO_android" + Froosha.fileExtension))
                                            autoInternalBackupList.add(result.get(i));
                                    }
                                    // keep the number of automatic backups within the chosen maximum
                                    int maximumBackupCount = Integer.parseInt(X_ModulesPh.settings.getValue("BACKUP_MAXIMUM_FILE_COUNT"));
                                    // Deletes from the end of the list down to index
                                    // maximumBackupCount. For example, 7 automatic entries with a
                                    // maximum of 5 delete indices 6 and 5 and keep 0 to 4; with 5
                                    // or fewer entries nothing is deleted. Which files sit at
                                    // those positions depends on the order listBackups returns.
                                    for (int i = autoInternalBackupList.size() - 1; i >= maximumBackupCount; i--)
                                        GoogleServices.driveHelper.deleteFile(autoInternalBackupList.get(i).getId());
                                });
                                // The dialog closes 1.5 seconds after the success callback runs,
                                // independent of the list-and-prune call made above.
                                new Handler().postDelayed(progressDialog::dismiss, 1500);
                            }, e -> {
                                // On an upload error the failure message is shown and the dialog
                                // closes at once, with no delay.
                                PublicModules.showMessage(this, getResources().getString(R.string.google_drive_failed_error), false);
                                progressDialog.dismiss();
                            }, uploader -> progressDialog.setUploadProgress(uploader.g()));

                        } else
                            Toast.makeText(this, R.string.google_drive_backup_file_is_empty, Toast.LENGTH_SHORT).show();
                    } else
                        Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, null, getSupportFragmentManager());
                } else
                    Toast.makeText(this, R.string.connection_error_message, Toast.LENGTH_SHORT).show();
                break;
            case R.id.auto_backup_period_container:
                showAutoBackupPeriodSheet().show();
                break;
            case R.id.maximum_backup_file_count_container:
                showMaxBackupCountSheet().show();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.sign_out_container:
                showSignOutSheet().show();
                break;
            case R.id.restore_container:
                // Internet is checked first, then googleAccount. The loading bar stays visible
                // until the list callback hides it.
                if (PublicModules.isInternetConnected(this)) {
                    if (googleAccount != null) {
                        loading.setVisibility(View.VISIBLE);
                        backupManager.listBackups(GoogleServices.driveHelper, result -> {
                            if (result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    // Without a secondary tag, a name must contain fileExtension;
                                    // with a tag, containing either the extension or the tag is
                                    // enough.
                                    boolean matchNoSign = backupManager.getSecondaryTag() == null && result.get(i).getName().contains(Froosha.fileExtension);
                                    boolean matchSign = backupManager.getSecondaryTag() != null && (result.get(i).getName().contains(Froosha.fileExtension) || result.get(i).getName().contains(backupManager.getSecondaryTag()));
                                    // On the first match RecoveryAct starts with the whole result
                                    // list, not only the matching entries, and break prevents
                                    // further launches. If nothing matches, no screen opens and
                                    // only the loading bar is hidden.
                                    if (matchNoSign || matchSign) {
                                        Intent intent = new Intent(this, RecoveryAct.class);
                                        intent.putParcelableArrayListExtra("metadataArrayList", result);
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            } else {
                                // An empty list shows a not-found dialog instead of opening the
                                // restore screen.
                                new AcceptDialog(this, getResources().getString(R.string.restore_title_text),
                                        getResources().getString(R.string.recovery_item_not_found),
                                        getResources().getString(R.string.factor_sign_ok), false).show();
                            }
                            loading.setVisibility(View.GONE);
                        });

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.google_drive_first_login_to_your_google_account), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.google_drive_please_make_sure_your_internet_is_connected), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
