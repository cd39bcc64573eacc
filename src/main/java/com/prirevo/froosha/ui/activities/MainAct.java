/*
 * Hosts the app's main screen: a navigation drawer whose rows swap list fragments into one
 * container through showFragment, plus the startup work run from onCreate. onCreate binds the
 * views, shows the dashboard, checks for updates, builds the index-aligned row and label lists
 * used for highlighting, and wires up notification, shortcut and in-app message entry points.
 * Drawer clicks recolor the chosen row through resetNavigationColors and open the matching
 * fragment. onBackPressed first clears the selection, folder, search or filter state of the
 * visible list fragment, then falls back to the dashboard or a double-press exit. onResume shows
 * the purchase row only when no activation license exists; with a license it starts the
 * auto-backup through GoogleServices.
 */
package com.prirevo.froosha.ui.activities;

import TxAnalytics.TxAnalytics_2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.skyfishjy.library.RippleBackground;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.db.DataBaseOpenHelper;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.DailyJob;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.ProductFolder;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.AddAndEditVisitBottomSheet;
import com.prirevo.froosha.ui.fragments.BaseFrg;
import com.prirevo.froosha.ui.fragments.CustomerListFrg;
import com.prirevo.froosha.ui.fragments.DashboardFrg;
import com.prirevo.froosha.ui.fragments.InvoiceListFrg;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.froosha.ui.fragments.SettingFrg;
import com.prirevo.froosha.ui.fragments.VisitListFrg;
import com.prirevo.lib_modules.ui.act.OtherAppsAct;
import com.prirevo.x_api.CompareType;
import com.prirevo.x_api.X_Apis;
import com.prirevo.x_inappmessaing.SetUnreadMessageText;
import com.prirevo.x_inappmessaing.X_InAppMessagingManager;
import com.prirevo.x_payment3.interfaces.PurchaseResult;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.Product;
import com.prirevo.x_payment3.models.enums.AppModuleType;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import modules.Backup.BackupManager;
import modules.Backup.GoogleMetaData;
import modules.Backup.GoogleServices;
import modules.PermissionHelper;
import modules.PublicDialogs;
import modules.PublicModules;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Registers itself as the drawer listener in onCreate so that opening the drawer refreshes the
 * pending-job count, and as the unread-count callback handed to X_InAppMessagingManager so that
 * the badge follows message changes.
 */
public class MainAct extends BaseAct implements DrawerLayout.DrawerListener, SetUnreadMessageText {

    /**
     * Width of the default display in pixels, filled by updateScreenWidth during onCreate; it
     * stays 0 until then.
     */
    public int screenWidth;
    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.dailyFollowUpContainer)
    ConstraintLayout dailyFollowUpContainer;
    @BindView(R.id.dailyFollowUpTitleText)
    TextView dailyFollowUpTitleText;
    @BindView(R.id.dailyJobCountTitleText)
    TextView dailyJobCountTitleText;
    @BindView(R.id.reportParentContainer)
    ConstraintLayout reportParentContainer;
    @BindView(R.id.reportParentText)
    TextView reportParentText;
    @BindView(R.id.reportParentArrow)
    ImageView reportParentArrow;
    @BindView(R.id.reportChildContainer)
    ExpandableLayout reportChildContainer;
    @BindView(R.id.reportLastCustomerTxtView)
    TextView reportLastCustomerTxtView;
    @BindView(R.id.rippleBackground)
    RippleBackground rippleBackground;
    @BindView(R.id.reportCustomerSummaryTxtView)
    TextView reportCustomerSummaryTxtView;
    @BindView(R.id.customerParentContainer)
    ConstraintLayout customerParentContainer;
    @BindView(R.id.customerParentText)
    TextView customerParentText;
    @BindView(R.id.customerParentArrow)
    ImageView customerParentArrow;
    @BindView(R.id.customerTitleTxtView)
    TextView customerTitleTxtView;
    @BindView(R.id.customerDescTxtView)
    TextView customerDescTxtView;
    @BindView(R.id.visitTitleTxtView)
    TextView visitTitleTxtView;
    @BindView(R.id.noVisitTitleTxtView)
    TextView noVisitTitleTxtView;
    @BindView(R.id.costumersChildContainer)
    ExpandableLayout costumersChildContainer;
    @BindView(R.id.costumersVisited)
    ConstraintLayout costumersVisited;
    @BindView(R.id.visitsContainer)
    ConstraintLayout visitsContainer;
    @BindView(R.id.visitsText)
    TextView visitsText;
    @BindView(R.id.factorsParentContainer)
    ConstraintLayout factorsParentContainer;
    @BindView(R.id.factorsParentText)
    TextView factorsParentText;
    @BindView(R.id.factorsParentArrow)
    ImageView factorsParentArrow;
    @BindView(R.id.factorsChildContainer)
    ExpandableLayout factorsChildContainer;
    @BindView(R.id.productsContainer)
    ConstraintLayout productsContainer;
    @BindView(R.id.productsText)
    TextView productsText;
    @BindView(R.id.settingsContainer)
    ConstraintLayout settingsContainer;
    @BindView(R.id.settingsText)
    TextView settingsText;
    @BindView(R.id.lastCustomersVisit)
    ConstraintLayout lastCustomersVisit;
    @BindView(R.id.reportCustomersSummaryOfVisit)
    ConstraintLayout reportCustomersSummaryOfVisit;
    @BindView(R.id.activeCostumers)
    ConstraintLayout activeCostumers;
    @BindView(R.id.activeCostumersDesc)
    ConstraintLayout activeCostumersDesc;
    @BindView(R.id.costumersNotVisited)
    ConstraintLayout costumersNotVisited;
    @BindView(R.id.factorsPaid)
    ConstraintLayout factorsPaid;
    @BindView(R.id.factorsNotPaid)
    ConstraintLayout factorsNotPaid;
    @BindView(R.id.factorsHalfPaid)
    ConstraintLayout factorsHalfPaid;
    @BindView(R.id.factorsDeleted)
    ConstraintLayout factorsDeleted;
    @BindView(R.id.versionNameText)
    TextView versionNameText;
    @BindView(R.id.navigationViewScrollView)
    ScrollView navigationViewScrollView;
    @BindView(R.id.factorsDeletedTitleTxtView)
    TextView factorsDeletedTitleTxtView;
    @BindView(R.id.factorsHalfPaidTitleTxtView)
    TextView factorsHalfPaidTitleTxtView;
    @BindView(R.id.factorsNotPaidTitleTxtView)
    TextView factorsNotPaidTitleTxtView;
    @BindView(R.id.factorsPaidTitleTxtView)
    TextView factorsPaidTitleTxtView;
    @BindView(R.id.costumersMarked)
    ConstraintLayout costumersMarked;
    @BindView(R.id.costumersMarkedTitleTxtView)
    TextView costumersMarkedTitleTxtView;
    @BindView(R.id.paymentContainer)
    ConstraintLayout paymentContainer;
    @BindView(R.id.otherAppTxtV)
    TextView otherAppTxtV;
    /**
     * Set by the first back press on the last back-stack entry and cleared by a delayed runnable
     * 2000 ms later; a second press while it is true ends the process.
     */
    boolean backPressedOnce = false;
    /**
     * Assigned on each showFragment call, and first by the dashboard shown in onCreate, which is
     * why onBackPressed and handleDoubleBackExit can use it.
     */
    private FragmentManager fragmentManager;
    /**
     * Index-aligned with titleTextViews: both lists hold 17 entries, and entry i of one is the row
     * whose label is entry i of the other, so resetNavigationColors can walk them together.
     */
    private ArrayList<ConstraintLayout> backgroundContainers;
    private ArrayList<TextView> titleTextViews;
    /**
     * Kept so that onActivityResult request 2 can forward a picked customer to whichever sheet was
     * opened last, from a notification or from the add-visit shortcut.
     */
    private AddAndEditVisitBottomSheet visitBottomSheet;
    private TextView unreadBadgeText;
    private X_InAppMessagingManager inAppMessagingManager;
    private ImageView unreadBadgeIcon;
    /**
     * Lazily built cache for isTestBuild; it stays null until the first call.
     */
    private AtomicBoolean testBuildFlag;

    /**
     * Opens the record linked to a daily-job notification. The job id is read under a key taken
     * from string resources, with -1 as the default when the extra is missing its value. Job type
     * 1 opens the invoice editor, type 2 opens the customer editor and type 3 opens the visit
     * sheet, each with the job's foreign key; any other type, or an unknown id, does nothing.
     */
    private void handleNotificationIntent() {
        if (!getIntent().hasExtra(getResources().getString(R.string.notification_push_id))) return;

        int notificationId = getIntent().getIntExtra(getResources().getString(R.string.notification_push_id), -1);
        DailyJob dailyJob = DailyJob.findById(notificationId);

        if (dailyJob == null) return;

        switch (dailyJob.getJobType()) {
            case 1:
                Intent invoiceIntent = new Intent(this, AddAndEditInvoiceAct.class);
                invoiceIntent.putExtra("InvoiceID", dailyJob.getJobFK());
                startActivity(invoiceIntent);
                break;
            case 2:
                Intent customerIntent = new Intent(this, AddAndEditCustomerAct.class);
                customerIntent.putExtra("Customer_ID", dailyJob.getJobFK());
                startActivity(customerIntent);
                break;
            case 3:
                Visit visit = Visit.getVisitById(dailyJob.getJobFK());

                // The sheet is stored in the field rather than a local so that a later customer
                // pick in onActivityResult reaches it; its save callback does nothing here.
                visitBottomSheet = new AddAndEditVisitBottomSheet(MainAct.this, visit, null, visit1 -> {
                });
                visitBottomSheet.show();
                break;
        }
    }

    /**
     * Arrows turn to 0 degrees when toUp is true and to -90 degrees otherwise, over 300 ms, so
     * repeated calls with the same flag leave the arrow where it is.
     */
    private void rotateArrow(ImageView arrow, boolean toUp) {
        if (toUp)
            arrow.animate().rotation(0).setDuration(300);
        else
            arrow.animate().rotation(-90).setDuration(300);
    }

    /**
     * HELP_SHOWN is stored as a string. Boolean.parseBoolean yields true only for "true" in any
     * letter case, so any other stored value launches the walkthrough and finishes this activity.
     * Test builds skip this so instrumentation stays on this screen.
     */
    private void showWalkThroughIfNeeded() {
        if (isTestBuild()) return;

        if (!Boolean.parseBoolean(X_ModulesPh.companion.getValue("HELP_SHOWN"))) {
            startActivity(new Intent(this, WalkThroughAct.class));
            // finish() does not stop onCreate, so the rest of the setup still runs after the
            // walkthrough is launched.
            finish();
        }
    }

    /**
     * Runs only with a previously signed-in Google account and at least one database record. After
     * autoBackup reports success, the backup time is stored and the remote list is scanned for
     * automatic backups.
     */
    private void backupDatabaseIfNeeded() {
        GoogleSignInAccount userAcc = GoogleSignIn.getLastSignedInAccount(this);

        if (userAcc != null && DBManager.hasAnyRecords()) {
            BackupManager backupManager = new BackupManager(this, getDatabasePath(getResources().getString(R.string.app_db_name)).getAbsolutePath(), DataBaseOpenHelper.appDbName, DataBaseOpenHelper.iosDbName,
                    getResources().getString(R.string.app_preferences_name), Froosha.appVersion, Froosha.fileExtension, "frs", Froosha.profileDir, null, Boolean.parseBoolean(X_ModulesPh.companion.getValue("GOOGLE_DRIVE_AUTO_BACKUP")), true);

            GoogleServices googleServices = new GoogleServices(this, getResources().getString(R.string.app_name_en));
            googleServices.setAccount(userAcc);

            // BACKUP_LAST_TIME and BACKUP_PERIOD are passed as stored strings for BackupManager to
            // decide whether a backup is due; the error callback is empty, so on failure the
            // stored time stays unchanged.
            backupManager.autoBackup(GoogleServices.instance, X_ModulesPh.companion.getValue("BACKUP_LAST_TIME"), X_ModulesPh.companion.getValue("BACKUP_PERIOD"), result -> {
                // The stored value is epoch milliseconds as a decimal string; it is written only
                // on the success path.
                X_ModulesPh.companion.setValue("BACKUP_LAST_TIME", String.valueOf(new Date().getTime()));

                // Delete additional files if backup is successful
                backupManager.listBackupFiles(GoogleServices.instance, files -> {
                    ArrayList<GoogleMetaData> autoFiles = new ArrayList<>();

                    for (int i = 0; i < files.size(); i++) {
                        String fileName = files.get(i).getTitle();
                        // Automatic backups are recognised by their name suffix, "_AUTO_android"
                        // followed by the app's file extension; other uploaded files are never
                        // counted or deleted here.
                        String endOfString = "_AUTO_android" + Froosha.fileExtension;

                        if (fileName.endsWith(endOfString)) {
                            autoFiles.add(files.get(i));
                        }
                    }

                    int maxCount = Integer.parseInt(X_ModulesPh.companion.getValue("BACKUP_MAXIMUM_FILE_COUNT"));

                    // Removes at most one file per successful backup, the last one in the listing
                    // order. For example, with a limit of 5 and 7 matching files, one is deleted
                    // and 6 remain until the next run.
                    if (autoFiles.size() > maxCount) {
                        GoogleServices.instance.deleteFile(autoFiles.get(autoFiles.size() - 1).getId());
                    }
                });
            }, error -> {

            });
        }
    }

    /**
     * Shows the latest-changes dialog once after an update, then records the current version name
     * and code so the dialog does not repeat. When both stored values are empty, no dialog is
     * shown and only the current values are saved.
     */
    private void showLatestChangesIfUpdated() {
        String lastVersionName = X_ModulesPh.companion.getValue("APP_VERSION");
        String lastVersionCode = X_ModulesPh.companion.getValue("APP_VERSION_CODE");

        if (!lastVersionName.isEmpty() || !lastVersionCode.isEmpty()) {
            // Both checks use String.compareTo, which compares character by character rather than
            // numerically; the version code is turned into a string to match the stored form.
            if (Froosha.appVersion.compareTo(lastVersionName) > 0 || String.valueOf(20010000).compareTo(lastVersionCode) > 0) {
                PublicDialogs.createMessageDialog(this, getResources().getString(R.string.pop_latest_changes_desc), String.format(getResources().getString(R.string.update_to_version), PublicModules.toLocalDigits(Froosha.appVersion))).show();
            }
        }

        X_ModulesPh.companion.setValue("APP_VERSION", Froosha.appVersion);
        X_ModulesPh.companion.setValue("APP_VERSION_CODE", String.valueOf(20010000));
    }

    /**
     * Called only when no list fragment handles the back press. With exactly one back-stack entry,
     * the first press shows a toast and the second press within 2000 ms calls System.exit(0); with
     * any other count the press goes to the default back handling.
     */
    private void handleDoubleBackExit() {
        if (fragmentManager.getBackStackEntryCount() == 1) {
            if (backPressedOnce) System.exit(0);
            backPressedOnce = true;

            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        } else super.onBackPressed();
    }

    /**
     * Asks for external storage read and write access; once access is granted, PermissionHelper
     * runs the lambda that copies the default images.
     */
    private void requestStoragePermission() {
        new PermissionHelper(this, getString(R.string.pdf_config_permission_desc),
                PublicModules.buildPermissionMessage(this, "Storage",
                        this.getResources().getString(R.string.app_name_fa),
                        this.getResources().getString(R.string.pdf_config_permission_desc)),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, () -> Froosha.copyDefaultImages(MainAct.this), null, null, null);
    }

    /**
     * Posting defers the close until the current click has been handled, and the false argument
     * closes the drawer without animation.
     */
    private void closeDrawer() {
        new Handler().post(() -> drawerLayout.closeDrawer(Gravity.START, false));
    }

    /**
     * Every row goes back to a white background with "#515050" text before a click highlights its
     * own rows. activeCostumersDesc is not in the paired lists, so it is reset on its own; this
     * runs on each pass of the loop with the same result. The lists are built in onCreate, so this
     * must not run before that.
     */
    private void resetNavigationColors() {
        for (int i = 0; i < backgroundContainers.size(); i++) {
            ConstraintLayout selectedContainer = backgroundContainers.get(i);
            TextView selectedTextColor = titleTextViews.get(i);

            activeCostumersDesc.setBackgroundColor(Color.parseColor("#ffffff"));
            selectedContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            selectedTextColor.setTextColor(Color.parseColor("#515050"));
        }
    }

    /**
     * shouldRotateUp is read before the section changes state, so a section that is not expanded
     * gets its arrow turned to 0 and an expanded one gets it turned to -90.
     */
    private void toggleExpandableSection(ExpandableLayout layout, ImageView arrow) {
        boolean shouldRotateUp = !layout.isExpanded();

        rotateArrow(arrow, shouldRotateUp);

        // An expanded section only gets c() called on itself. Otherwise the two sibling sections
        // get c() and their arrows turned to -90 before e() is called on this section.
        if (layout.isExpanded()) {
            layout.c();
        } else {
            // Only one section stays open at a time
            switch (layout.getId()) {
                case R.id.factorsChildContainer:
                    costumersChildContainer.c();
                    rotateArrow(customerParentArrow, false);
                    reportChildContainer.c();
                    rotateArrow(reportParentArrow, false);
                    break;
                case R.id.costumersChildContainer:
                    reportChildContainer.c();
                    rotateArrow(reportParentArrow, false);
                    factorsChildContainer.c();
                    rotateArrow(factorsParentArrow, false);
                    break;
                case R.id.reportChildContainer:
                    costumersChildContainer.c();
                    rotateArrow(customerParentArrow, false);
                    factorsChildContainer.c();
                    rotateArrow(factorsParentArrow, false);
                    break;
            }
            layout.e();
        }
    }

    /**
     * Reads the default display metrics once, so a later rotation leaves screenWidth at its
     * earlier value until this runs again.
     */
    private void updateScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * The count shown uses local digits; both the icon and the text are hidden when the count is 0
     * and shown for any positive count.
     */
    private void updateInAppMessageBadge() {
        unreadBadgeText.setText(PublicModules.toLocalDigits(String.valueOf(inAppMessagingManager.getUnreadCount())));
        unreadBadgeIcon.setVisibility(inAppMessagingManager.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unreadBadgeText.setVisibility(inAppMessagingManager.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted to the main looper so the database count and text update run after the drawer-open
     * callback returns.
     */
    private void updateDailyJobCount() {
        new Handler().post(() -> dailyJobCountTitleText.setText(PublicModules.toLocalDigits(String.valueOf(DailyJob.countPendingJobs()))));
    }

    /**
     * App shortcuts need API 25 (N_MR1) or later, so older devices skip this. setDynamicShortcuts
     * replaces any dynamic shortcuts already published with this single one.
     */
    private void setupDynamicShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        Intent intent = new Intent(this, MainAct.class);
        // The "AddVisit" extra is what onCreate checks to open an empty visit sheet on launch.
        intent.putExtra("AddVisit", true);
        intent.setAction(Intent.ACTION_VIEW);

        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "dynamic_shortcut")
                .setShortLabel(ExpressionVariable.replaceDoubleHashWithVisit(getString(R.string.icon_shortcut_add_visit)))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_add))
                .setIntent(intent)
                .build();

        shortcutManager.setDynamicShortcuts(Collections.singletonList(shortcut));
    }

    /**
     * The count argument is not used; updateInAppMessageBadge reads the current count from the
     * manager itself.
     */
    @Override
    public void onUnreadCountChanged(int unreadCount) {
        updateInAppMessageBadge();
    }

    /**
     * Rebuilds the drawer labels whose resource strings carry placeholders, running them through
     * ExpressionVariable's replace helpers, so the customer and visit wording shown comes from
     * those helpers each time this runs.
     */
    @Override
    public void onResumed() {
        customerParentText.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.nav_item_costumers_title)));
        visitsText.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_item_visits_title)));
        reportLastCustomerTxtView.setText(ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_report_last_visits_of_costumers_title))));
        reportCustomerSummaryTxtView.setText(ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_report_costumers_and_summary_of_visits_title))));
        customerTitleTxtView.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.nav_child_item_active_costumers_title)));
        customerDescTxtView.setText(ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_active_costumers_desc))));
        visitTitleTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_costumers_visited_title)));
        noVisitTitleTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_costumers_not_visited_title)));
    }

    /**
     * ButterKnife routes clicks from every listed id to this method. Most rows follow one pattern:
     * reset all colors, highlight the row and its parent with a "#f4f4f4" background and "#F15B65"
     * text, show the fragment, then close the drawer.
     */
    @OnClick({R.id.settingsContainer, R.id.customerParentContainer, R.id.reportParentContainer,
            R.id.factorsParentContainer, R.id.dailyFollowUpContainer, R.id.lastCustomersVisit,
            R.id.reportCustomersSummaryOfVisit, R.id.costumersVisited, R.id.costumersNotVisited,
            R.id.costumersMarked, R.id.visitsContainer, R.id.factorsPaid, R.id.factorsNotPaid,
            R.id.factorsDeleted, R.id.productsContainer, R.id.activeCostumers,
            R.id.reportParentArrowContainer, R.id.customerParentArrowContainer, R.id.factorsParentArrowContainer,
            R.id.factorsHalfPaid, R.id.paymentContainer, R.id.otherAppContainer})
    public void navigationItemClicked(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.settingsContainer:
                resetNavigationColors();
                settingsContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                settingsText.setTextColor(Color.parseColor("#F15B65"));
                showFragment(SettingFrg.newInstance());
                closeDrawer();
                break;
            case R.id.customerParentContainer:
                resetNavigationColors();

                customerParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                customerParentText.setTextColor(Color.parseColor("#F15B65"));
                showFragment(CustomerListFrg.newInstance(0));
                closeDrawer();
                break;
            case R.id.dailyFollowUpContainer:
                resetNavigationColors();
                dailyFollowUpContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                dailyFollowUpTitleText.setTextColor(Color.parseColor("#F15B65"));
                showFragment(DashboardFrg.newInstance());
                closeDrawer();
                break;
            // Unlike the other parent rows, the report row opens no fragment and leaves the drawer
            // open; it only highlights itself and toggles its child section.
            case R.id.reportParentContainer:
                resetNavigationColors();
                reportParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                reportParentText.setTextColor(Color.parseColor("#F15B65"));
                toggleExpandableSection(reportChildContainer, reportParentArrow);
                break;
            case R.id.factorsParentContainer:
                resetNavigationColors();
                factorsParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsParentText.setTextColor(Color.parseColor("#F15B65"));
                showFragment(InvoiceListFrg.newInstance(Invoice.InvoiceStatusType.ALL));
                closeDrawer();
                break;
            case R.id.visitsContainer:
                resetNavigationColors();
                visitsContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                visitsText.setTextColor(Color.parseColor("#F15B65"));
                // The integers passed to the list factories here and below pick which list each
                // fragment shows; they are passed through unchanged.
                showFragment(VisitListFrg.newInstance(5));
                closeDrawer();
                break;
            case R.id.lastCustomersVisit:
                resetNavigationColors();
                reportParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                reportParentText.setTextColor(Color.parseColor("#F15B65"));
                lastCustomersVisit.setBackgroundColor(Color.parseColor("#f4f4f4"));
                reportLastCustomerTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(VisitListFrg.newInstance(6));
                closeDrawer();
                break;
            case R.id.reportCustomersSummaryOfVisit:
                resetNavigationColors();
                reportParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                reportParentText.setTextColor(Color.parseColor("#F15B65"));
                reportCustomersSummaryOfVisit.setBackgroundColor(Color.parseColor("#f4f4f4"));
                reportCustomerSummaryTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(CustomerListFrg.newInstanceSelectable(5, true));
                closeDrawer();
                break;
            case R.id.activeCostumers:
                resetNavigationColors();
                customerParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                customerParentText.setTextColor(Color.parseColor("#F15B65"));
                activeCostumers.setBackgroundColor(Color.parseColor("#f4f4f4"));
                activeCostumersDesc.setBackgroundColor(Color.parseColor("#f4f4f4"));
                customerTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(CustomerListFrg.newInstance(1));
                closeDrawer();
                break;
            case R.id.costumersVisited:
                resetNavigationColors();
                customerParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                customerParentText.setTextColor(Color.parseColor("#F15B65"));

                costumersVisited.setBackgroundColor(Color.parseColor("#f4f4f4"));
                visitTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(CustomerListFrg.newInstance(3));
                closeDrawer();
                break;
            case R.id.costumersNotVisited:
                resetNavigationColors();
                customerParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                customerParentText.setTextColor(Color.parseColor("#F15B65"));

                costumersNotVisited.setBackgroundColor(Color.parseColor("#f4f4f4"));
                noVisitTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(CustomerListFrg.newInstance(2));
                closeDrawer();
                break;
            case R.id.costumersMarked:
                resetNavigationColors();
                customerParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                customerParentText.setTextColor(Color.parseColor("#F15B65"));

                costumersMarked.setBackgroundColor(Color.parseColor("#f4f4f4"));
                costumersMarkedTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(CustomerListFrg.newInstance(4));
                closeDrawer();
                break;
            // The three arrow containers only toggle their sections; they change no colors and
            // keep the drawer open.
            case R.id.customerParentArrowContainer:
                toggleExpandableSection(costumersChildContainer, customerParentArrow);
                break;
            case R.id.reportParentArrowContainer:
                toggleExpandableSection(reportChildContainer, reportParentArrow);
                break;
            case R.id.factorsParentArrowContainer:
                toggleExpandableSection(factorsChildContainer, factorsParentArrow);
                break;
            case R.id.factorsPaid:
                resetNavigationColors();
                factorsParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsParentText.setTextColor(Color.parseColor("#F15B65"));

                factorsPaid.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsPaidTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(InvoiceListFrg.newInstance(Invoice.InvoiceStatusType.PAID));
                closeDrawer();
                break;
            case R.id.factorsNotPaid:
                resetNavigationColors();
                factorsParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsParentText.setTextColor(Color.parseColor("#F15B65"));

                factorsNotPaid.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsNotPaidTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(InvoiceListFrg.newInstance(Invoice.InvoiceStatusType.NOT_PAID));
                closeDrawer();
                break;
            case R.id.factorsDeleted:
                resetNavigationColors();
                factorsParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsParentText.setTextColor(Color.parseColor("#F15B65"));

                factorsDeleted.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsDeletedTitleTxtView.setTextColor(Color.parseColor("#F15B65"));
                showFragment(InvoiceListFrg.newInstance(Invoice.InvoiceStatusType.DELETED));
                closeDrawer();
                break;
            case R.id.productsContainer:
                resetNavigationColors();
                productsContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                productsText.setTextColor(Color.parseColor("#F15B65"));
                showFragment(ProductListFrg.newInstance());
                closeDrawer();
                break;
            case R.id.factorsHalfPaid:
                resetNavigationColors();
                factorsParentContainer.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsParentText.setTextColor(Color.parseColor("#F15B65"));

                factorsHalfPaid.setBackgroundColor(Color.parseColor("#f4f4f4"));
                factorsHalfPaidTitleTxtView.setTextColor(Color.parseColor("#F15B65"));

                showFragment(InvoiceListFrg.newInstance(Invoice.InvoiceStatusType.HALF_PAID));
                closeDrawer();
                break;
            // Starts the activation purchase flow. On success onResume is called again, which
            // hides the payment row and, now that a license exists, may start a backup; failures
            // leave the screen unchanged.
            case R.id.paymentContainer:
                Froosha.payment.purchase(AppModuleType.APP_ACTIVATION, new PurchaseResult() {
                    @Override
                    public void onFailure(String errorText) {
                    }

                    @Override
                    public void onSuccess(ArrayList<License> licenses, @Nullable Product product, boolean hasNewPurchase) {
                        MainAct.this.onResume();
                    }
                }, getSupportFragmentManager());
                closeDrawer();
                break;
            // Opens the other-apps screen with the store source name, logs an analytics event and
            // slides the new screen up; the drawer is left open here.
            case R.id.otherAppContainer:
                Intent intent = new Intent(MainAct.this, OtherAppsAct.class);
                intent.putExtra("APP_SOURCE", Froosha.store.getSourceName());
                startActivity(intent);

                Froosha.logAnalyticsEvent(this, TxAnalytics_2.FirebaseLogEventType.xTXAppOpen);
                overridePendingTransition(R.anim.slide_up, R.anim.nothing);
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. Request 1 just logs. Request 2 expects a "Customer_ID"
     * extra in data, defaulting to 0, and hands the matching customer to visitBottomSheet, so a
     * sheet must already have been created.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.i("Test", "onActivityResult: ");
                    break;
                case 2:
                    int id = data.getIntExtra("Customer_ID", 0);
                    Customer customer = Customer.getById(id);
                    visitBottomSheet.onCustomerSelected(customer);
                    break;
            }
        }
    }

    /**
     * Back handling follows a fixed order: an open drawer, then the product, visit or invoice list
     * if one is attached, and only then the double-press exit. Each fragment lookup uses a literal
     * tag, so it only succeeds when that fragment's getScreenId returns the same text, since
     * showFragment registers fragments under that id.
     */
    @Override
    public void onBackPressed() {
        ProductListFrg productListFrg = (ProductListFrg) fragmentManager.findFragmentByTag("ProductListFrg");
        VisitListFrg visitListFrg = (VisitListFrg) fragmentManager.findFragmentByTag("VisitListFrg");
        InvoiceListFrg invoiceListFrg = (InvoiceListFrg) fragmentManager.findFragmentByTag("InvoiceListFrg");

        if (drawerLayout.isDrawerOpen(Gravity.START))
            closeDrawer();

        else if (productListFrg != null) {
            // In the product list the checks run in this order: selection mode, then folder depth,
            // then search, then filter, then the dashboard. Each press undoes one of these states.
            if (!productListFrg.adapter.isSelectionMode()) {
                // A non-zero folder id means a subfolder is open; each press moves to the folder's
                // parent id. For example, folder 7 with parent 3 becomes 3 and the list is
                // refreshed, until the id reaches 0.
                if (productListFrg.currentFolderId != 0) {
                    ProductFolder folder = ProductFolder.findById(productListFrg.currentFolderId);
                    productListFrg.currentFolderId = folder.getParentId();
                    productListFrg.refreshList();
                } else if (productListFrg.isSearching) {
                    productListFrg.searchQuery = null;
                    productListFrg.isSearching = false;
                    productListFrg.closeSearch();
                    productListFrg.refreshList();
                } else if (productListFrg.hasFilter)
                    productListFrg.clearFilter();
                else showFragment(DashboardFrg.newInstance());
            } else {
                // Leaving selection mode also clears the selection views and redraws every row, so
                // checked states disappear at once.
                productListFrg.adapter.setSelectionMode(false);
                productListFrg.resetSelectionViews();
                productListFrg.adapter.notifyDataSetChanged();
            }

        } else if (visitListFrg != null) {
            if (!visitListFrg.adapter.isSelectionMode()) {
                // List type 100 is handled by resetting the filter instead of leaving the list;
                // any other type returns to the dashboard.
                if (visitListFrg.listType == 100) {
                    visitListFrg.resetFilter();
                } else {
                    showFragment(DashboardFrg.newInstance());
                }
            } else {
                visitListFrg.adapter.setSelectionMode(false);
            }
        } else if (invoiceListFrg != null) {
            if (!invoiceListFrg.adapter.isSelectionMode()) {
                if (invoiceListFrg.isFiltered)
                    invoiceListFrg.clearFilterAndRefresh();
                else showFragment(DashboardFrg.newInstance());
            } else {
                invoiceListFrg.adapter.setSelectionMode(false);
            }
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            handleDoubleBackExit();
        } else {
            closeDrawer();
        }
    }

    /**
     * The order matters: views are bound before any view access, and the dashboard is shown before
     * anything reads fragmentManager. Later steps check for updates, build the highlight lists,
     * run the startup prompts and handle launch extras, then set up the in-app message badge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        ButterKnife.bind(this);

        navigationView.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
        showFragment(DashboardFrg.newInstance());
        requirePin(this);
        // The installed version code is sent as a string with CompareType.VersionCode. The dialog
        // appears only when the JSON response has status 0 and need_update true, and any parsing
        // error is printed and ignored.
        X_Apis.companion.checkForUpdate(this, Froosha.appId, Froosha.store.getSourceName(), String.valueOf(20010000), CompareType.VersionCode, response -> {
            try {
                if (response.getInt("status") == 0 && response.getBoolean("need_update")) {
                    PublicDialogs.createUpdateDialog(this, response.getString("app_source"), response.getString("latest_version_name"), getString(R.string.app_name_fa), response.getString("update_link"), Boolean.parseBoolean(X_ModulesPh.companion.getValue("DARK_THEME"))).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Froosha.logAnalyticsEvent(this, TxAnalytics_2.FirebaseLogEventType.xAppStart);
        versionNameText.setText(String.format(Locale.US, getResources().getString(R.string.version), PublicModules.toLocalDigits(Froosha.appVersion)));

        // The order here must match titleTextViews item for item, because resetNavigationColors
        // pairs the two lists by index.
        backgroundContainers = new ArrayList<>(Arrays.asList(dailyFollowUpContainer, reportParentContainer, customerParentContainer,
                visitsContainer, factorsParentContainer, productsContainer, settingsContainer, lastCustomersVisit,
                reportCustomersSummaryOfVisit, activeCostumers, costumersVisited, costumersNotVisited, costumersMarked,
                factorsPaid, factorsNotPaid, factorsHalfPaid, factorsDeleted));

        titleTextViews = new ArrayList<>(Arrays.asList(dailyFollowUpTitleText, reportParentText, customerParentText, visitsText,
                factorsParentText, productsText, settingsText, reportLastCustomerTxtView, reportCustomerSummaryTxtView,
                customerTitleTxtView, visitTitleTxtView, noVisitTitleTxtView, costumersMarkedTitleTxtView, factorsPaidTitleTxtView,
                factorsNotPaidTitleTxtView, factorsHalfPaidTitleTxtView, factorsDeletedTitleTxtView));

        updateScreenWidth();
        showWalkThroughIfNeeded();
        OverScrollDecoratorHelper.setUpOverScroll(navigationViewScrollView);
        PublicModules.applyTypeface(navigationView, Froosha.fontLight);
        otherAppTxtV.setTypeface(Froosha.fontBold);
        PublicModules.applyTypeface(paymentContainer, Froosha.fontBold);
        rippleBackground.e();
        drawerLayout.addDrawerListener(this);
        handleNotificationIntent();

        Froosha.notificationUtils.init();
        showLatestChangesIfUpdated();
        requestStoragePermission();
        // Contact syncing is asked for only with an activation license and when the stored sync
        // setting parses as "true"; once READ_CONTACTS is granted, customers are refreshed
        // asynchronously.
        if (License.companion.hasLicense(AppModuleType.APP_ACTIVATION)) {
            if (Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.set_sync_contacts)))) {
                new PermissionHelper(MainAct.this, ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.sync_customer_permission_desc)),
                        PublicModules.buildPermissionMessage(MainAct.this, "Contacts",
                                this.getResources().getString(R.string.app_name_fa),
                                ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.sync_customer_permission_desc))),
                        new String[]{Manifest.permission.READ_CONTACTS}, Froosha::refreshCustomersAsync, null, null, null);
            }
        }
        setupDynamicShortcuts();

        // Handles launches from the add-visit shortcut: an empty visit sheet is opened, and saving
        // returns to the dashboard.
        if (getIntent().hasExtra("AddVisit")) {
            if (getIntent().getBooleanExtra("AddVisit", false)) {
                visitBottomSheet = new AddAndEditVisitBottomSheet(MainAct.this, new Visit(), null, visit -> showFragment(DashboardFrg.newInstance()));
                visitBottomSheet.show();
                // Removing the extra keeps the same intent from reopening the sheet if it is read
                // again.
                getIntent().removeExtra("AddVisit");
            }
        }

        ConstraintLayout unreadBadgeContainer = findViewById(R.id.unreadBadgeContainer);
        unreadBadgeText = findViewById(R.id.unreadBadgeText);
        unreadBadgeIcon = findViewById(R.id.unreadBadgeIcon);

        // The stored run count is a decimal string and is increased before it is saved and passed
        // on. For example, a stored "4" becomes 5 for this launch.
        int appRunCount = Integer.parseInt(X_ModulesPh.companion.getValue("APP_RUN_COUNT"));
        appRunCount++;
        X_ModulesPh.companion.setValue("APP_RUN_COUNT", String.valueOf(appRunCount));

        // Stays empty unless the launching intent carries a "notification" string extra; the value
        // is passed to the messaging manager as it is.
        String notificationData = "";

        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("notification"))
                notificationData = getIntent().getExtras().getString("notification");
        }

        inAppMessagingManager = new X_InAppMessagingManager(MainAct.this, X_ModulesPh.companion.getValue("TX_USER_NUMBER"),
                License.companion.hasLicense(AppModuleType.APP_ACTIVATION),
                MainAct.this, appRunCount, notificationData);
        updateInAppMessageBadge();

        // showMessages is called before the listener is set, so the manager's dialog exists when
        // the dismiss listener is attached; closing the dialog then refreshes the badge.
        unreadBadgeContainer.setOnClickListener(view -> {
            inAppMessagingManager.showMessages();
            inAppMessagingManager.dialog.setOnDismissListener(dialog -> updateInAppMessageBadge());
        });
    }

    /**
     * Refreshes the pending daily-job count each time the drawer finishes opening, so it never
     * shows a stale number.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        updateDailyJobCount();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * setIntent must come first, because handleNotificationIntent reads getIntent() and would
     * otherwise see the extras of the original launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotificationIntent();
    }

    /**
     * Runs on every resume and again after a successful purchase. The payment row is hidden
     * whenever the activation license exists, and backups are tried only in that case.
     */
    @Override
    protected void onResume() {
        super.onResume();

        paymentContainer.setVisibility(License.companion.hasLicense(AppModuleType.APP_ACTIVATION) ? View.GONE : View.VISIBLE);

        if (License.companion.hasLicense(AppModuleType.APP_ACTIVATION)) {
            backupDatabaseIfNeeded();
        }
    }

    /**
     * A new fragment is added when no fragment with its screen id exists and replaces the
     * container contents otherwise. It is always tagged and pushed on the back stack under that
     * id.
     */
    public void showFragment(BaseFrg fragment) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(fragment.getScreenId()) == null) {
            fragmentTransaction.add(fragmentContainer.getId(), fragment, fragment.getScreenId());
        } else {
            fragmentTransaction.replace(fragmentContainer.getId(), fragment, fragment.getScreenId());
        }
        fragmentTransaction.addToBackStack(fragment.getScreenId());
        // popBackStack is queued before the commit, so the previous entry is removed before the
        // new one is added. This keeps the stack at about one entry, which handleDoubleBackExit
        // checks for. On the first call there is nothing to pop.
        if (!isFinishing()) {
            fragmentManager.popBackStack();
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    // True when running under instrumentation tests, detected by the presence of the test class
    public synchronized boolean isTestBuild() {
        // The class lookup runs at most once. synchronized keeps two threads from both building
        // the flag, and later calls just read the cached value.
        if (testBuildFlag == null) {
            boolean isTest = false;

            try {
                Class.forName("com.prirevo.froosha.MainActivityTest");
                isTest = true;
            } catch (ClassNotFoundException ignored) {
            }

            testBuildFlag = new AtomicBoolean(isTest);
        }

        return testBuildFlag.get();
    }
}
