/*
 * Runs the app's main screen: a navigation drawer whose rows swap list fragments into one
 * container, plus the startup work done in onCreate. onCreate installs the license manager, shows
 * the dashboard, checks for updates and version changes, registers launcher shortcuts, acts on
 * intent extras from shortcuts or job notifications, and wires the drawer rows through
 * setupClickListeners. Every navigation goes through showFragment, which replaces the top
 * back-stack entry instead of growing the stack, so handleExitPress can tell when the user is at
 * the root. The back callback first unwinds the visible list fragment's own modes, and onResume
 * refreshes license-dependent drawer views and may start a Drive auto-backup.
 */
package com.prirevo.froosha.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import kotlin.collections.ArraysKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct;
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct;
import com.prirevo.froosha.invoice.list.InvoiceListFragment;
import com.prirevo.froosha.walkthrough.WalkThroughAct;
import com.prirevo.x_other_apps.X_OtherAppsAct;

import analytics.AnalyticsEvent;

import app.drivebackup.BackupState;

import base.BaseFragment;

import customer.list.CustomerListFragment;

import app.dailyjob.list.DailyJob;
import app.dailyjob.list.DashboardFrg;

import app.binding.DrawerScreenBinding;

import app.drivebackup.BackupManager;
import app.drivebackup.DriveBackupHelper;

import inappmessaging.InAppMessageManager;

import app.invoice.Invoice;

import app.license.LicenseManager;
import app.license.License;

import app.prefs.AppPreferences;

import app.folder.ProductFolder;

import app.productlist.ProductListFragment;

import app.settings.SettingsFragment;

import app.activation.ActivationType;

import app.text.StringResolver;

import com.prirevo.x_api.X_Apis;
import com.prirevo.x_api.CompareType;

import app.util.AppHelper;
import app.util.DigitConverter;
import app.util.JsonListDialog;
import app.util.PermissionRequester;
import app.util.StoreDialog;

import app.visit.Visit;

import app.visit.sheet.VisitEditSheet;

import visit.list.VisitListFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Listens to the drawer only to refresh the dashboard badge each time it opens; the other listener
 * callbacks are empty.
 */
public final class MainAct extends BaseAct implements DrawerLayout.DrawerListener {

    /**
     * Created in onCreate before any view access, so every member that reads drawer views must run
     * after setContentView.
     */
    private DrawerScreenBinding binding;

    /**
     * Stays null until isTestMode first runs, then holds the cached result of the classpath
     * lookup.
     */
    private AtomicBoolean testMode;

    /**
     * Filled in onCreate in the same order as sideBarTitles; resetSideBarColors reads the title at
     * each row's index, so both lists must keep equal length and matching order.
     */
    private ArrayList<ConstraintLayout> sideBarItems;
    /**
     * Holds only the seven top-level row icons; child rows have no icon in this list.
     */
    private ArrayList<ImageView> sideBarIcons;
    private ArrayList<TextView> sideBarTitles;

    /**
     * Usable width in pixels, measured by updateScreenWidth, which is called only from onCreate,
     * and read through getScreenWidth.
     */
    private int screenWidth;
    /**
     * Set by the first back press at the root and cleared 2000 ms later; a second press while it
     * is set ends the process.
     */
    private boolean exitPending;
    /**
     * Holds the visit sheet opened most recently, either from the AddVisit shortcut or from a
     * visit job.
     */
    private VisitEditSheet visitEditSheet;

    /**
     * Rotates a section arrow over 300 ms, using 0 degrees for an expanded section and -90 degrees
     * for a collapsed one.
     */
    private void animateArrow(ImageView arrow, boolean isExpanded) {
        if (isExpanded) {
            arrow.animate().rotation(0f).setDuration(300);
        } else {
            arrow.animate().rotation(-90f).setDuration(300);
        }
    }

    // True when the instrumentation test class is on the classpath
    public final synchronized boolean isTestMode() {
        // The null check and the lookup share the method's lock, so the class is searched for at
        // most once and later calls only read the cached flag.
        if (testMode == null) {
            boolean result;
            try {
                Class.forName("com.prirevo.froosha.MainActivityTest");
                result = true;
            } catch (ClassNotFoundException e) {
                result = false;
            }
            testMode = new AtomicBoolean(result);
        }
        return testMode.get();
    }

    /**
     * Single entry point for showing a screen in the fragment container; every drawer handler, the
     * back callback and the invoice launcher call it.
     */
    public final void showFragment(@NonNull BaseFragment targetFragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looks for a fragment already registered under the target's tag to choose between add and
        // replace.
        Fragment tempCurrentFragment = getSupportFragmentManager().findFragmentByTag(targetFragment.getFragmentTag());

        // With nothing under that tag the target is added; otherwise replace removes whatever the
        // container holds before inserting the target, so two fragments with one tag are not left
        // side by side.
        if (tempCurrentFragment == null) {
            transaction.add(binding.ActMainFragmentContainer.getId(), targetFragment, targetFragment.getFragmentTag());
        } else {
            transaction.replace(binding.ActMainFragmentContainer.getId(), targetFragment, targetFragment.getFragmentTag());
        }

        // The entry is named after the tag; back navigation inside this activity is handled by the
        // callback in onCreate, not by popping this stack.
        transaction.addToBackStack(targetFragment.getFragmentTag());
        // The pop and the commit are both queued and run in this order, so the previous top entry
        // is undone before the new one is pushed: the first call leaves one entry and each later
        // call still leaves one. handleExitPress depends on that count. The pop is skipped once
        // the activity is finishing.
        if (!isFinishing())
            getSupportFragmentManager().popBackStack();
        // commit runs the transaction on a later main-thread pass, and it throws
        // IllegalStateException if called after the activity has saved its state, so callers must
        // not show fragments at that point.
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated and set as content before any drawer view is used further
        // down.
        super.onCreate(savedInstanceState);
        binding = DrawerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Installs the license manager on the application companion before the License.isActive
        // checks later in onCreate and in onResume read license state.
        Froosha.companion.setLicenseManager(new LicenseManager(this, R.drawable.ic_logo, Froosha.companion.getAppId(), Froosha.companion.getAppSource(), Froosha.companion.getVersionName(), getResources().getString(R.string.app_name), Froosha.companion.getMarketName(), ArraysKt.toCollection(getResources().getStringArray(R.array.address_helpers), new ArrayList<String>()), new Locale("fa"), Froosha.companion.getNotificationHelper(), true));
        binding.ActMainContent.setVisibility(View.VISIBLE);
        binding.ActMainFragmentContainer.setVisibility(View.VISIBLE);

        // The dashboard is shown first, so the back stack holds one entry from startup.
        showFragment(DashboardFrg.Companion.newInstance());

        // The PIN screen is skipped for the invoice shortcut, because that path launches
        // AEInvoiceAct with show_pin set to true instead.
        if (!getIntent().hasExtra("AddInvoice"))
            BaseAct.companion.startPinIfSet(this);

        // The response is JSON; a dialog appears only when status is 0 and need_update is true,
        // using the source, latest version name and link from the same reply.
        X_Apis.Companion.checkUpdate(this, Froosha.companion.getAppId(), Froosha.companion.getAppSource().getIdStr(), "30000003", CompareType.VersionCode, response -> {
            try {
                if (response.getInt("status") == 0 && response.getBoolean("need_update")) {
                    StoreDialog.companion.createDialog(this,
                                    response.getString("app_source"),
                                    response.getString("latest_version_name"),
                                    getString(R.string.message_new_version_available),
                                    response.getString("update_link"))
                            .show();
                }
            } catch (Exception e) {
                // Any JSON error, such as a missing key, is only printed, so a malformed reply
                // shows no dialog and never interrupts startup.
                e.printStackTrace();
            }
        });

        // Logged on every creation of this activity, including recreations after finish or
        // configuration changes.
        Froosha.companion.logEvent(this, AnalyticsEvent.xAppStart);

        // The version name is formatted with Persian digits and then followed by a space and the
        // Persian name of the app source.
        binding.ActMainNavViewAppVersion.setText(String.format(Locale.US,
                getResources().getString(R.string.main_version),
                DigitConverter.INSTANCE.toPersianDigits(Froosha.companion.getVersionName())) + ' ' + Froosha.companion.getAppSource().getNameFa());

        // The first seven rows are top-level entries and the rest are child rows of the report,
        // customer and invoice sections; titles below follow exactly this order.
        sideBarItems = kotlin.collections.CollectionsKt.arrayListOf(new ConstraintLayout[]{binding.ActMainNavViewDashboard, binding.ActMainNavViewReportParent, binding.ActMainNavViewCustomerParent, binding.ActMainNavViewVisits, binding.ActMainNavViewFactorsParent, binding.ActMainNavViewProducts, binding.ActMainNavViewSetting, binding.ActMainNavViewReportVisits, binding.ActMainNavViewReportProducts, binding.ActMainNavViewCustomerActivity, binding.ActMainNavViewCustomersInvoices, binding.ActMainNavViewCustomersReports, binding.ActMainNavViewCustomersOther, binding.ActMainNavViewFactorsPaid, binding.ActMainNavViewFactorsNotPaid, binding.ActMainNavViewFactorsHalfPaid, binding.ActMainNavViewFactorsArchived});
        sideBarTitles = kotlin.collections.CollectionsKt.arrayListOf(new TextView[]{binding.ActMainNavViewDashboardTitle, binding.ActMainNavViewReportParentTitle, binding.ActMainNavViewCustomerParentTitle, binding.ActMainNavViewVisitsTitle, binding.ActMainNavViewFactorsParentTitle, binding.ActMainNavViewProductsTitle, binding.ActMainNavViewSettingTitle, binding.ActMainNavViewReportVisitsTitle, binding.ActMainNavViewReportProductsTitle, binding.ActMainNavViewCustomerActivityTitle, binding.ActMainNavViewCustomersInvoicesTitle, binding.ActMainNavViewCustomersReportsTitle, binding.ActMainNavViewCustomersOtherTitle, binding.ActMainNavViewFactorsPaidTitle, binding.ActMainNavViewFactorsNotPaidTitle, binding.ActMainNavViewFactorsHalfPaidTitle, binding.ActMainNavViewFactorsArchivedTitle});
        // Icons cover only the top-level rows, so this list is shorter than the row and title
        // lists.
        sideBarIcons = kotlin.collections.CollectionsKt.arrayListOf(new ImageView[]{binding.ActMainNavViewDashboardIcon, binding.ActMainNavViewReportIcon, binding.ActMainNavViewCustomerIcon, binding.ActMainNavViewVisitsIcon, binding.ActMainNavViewFactorsIcon, binding.ActMainNavViewProductsIcon, binding.ActMainNavViewSettingIcon});

        // Measured once here; later size changes are not picked up because nothing else calls
        // updateScreenWidth.
        updateScreenWidth();
        // If the walkthrough starts, finish only schedules the close, so the rest of onCreate
        // still runs for this instance.
        showWalkThroughIfNeeded();

        OverScrollDecoratorHelper.setUpOverScroll(binding.ActMainNavViewScroll);
        binding.ActMainNavViewReportAnimation.startRippleAnimation();

        // Registered so onDrawerOpened can refresh the badge count.
        binding.ActMainDrawer.addDrawerListener(this);

        // Opens a record named by a job extra when the activity is created from such an intent;
        // onNewIntent does the same for later intents.
        showFirstLaunchRecords();

        // The alarms are scheduled again on every creation of this activity.
        Froosha.companion.getNotificationHelper().scheduleMissUAlarms();
        // Runs after the walkthrough check and may show a change-list dialog on the first start
        // after an upgrade.
        checkVersionChange();

        Froosha.companion.attachActivity(this);

        // Contacts permission is requested only with an active app license and after the stored
        // import flag parses as true; Boolean.parseBoolean yields false for any other value,
        // including null. startDataRefresh is handed over as the callback.
        if (License.Companion.isActive(ActivationType.APP_ACTIVATION) &&
                Boolean.parseBoolean(AppPreferences.instance.getValue(getResources().getString(R.string.PREF_DATA_IMPORTED)))) {
            new PermissionRequester(this,
                    StringResolver.INSTANCE.localize(getResources().getString(R.string.request_permission_contact)),
                    AppHelper.helper.buildPermissionMessage(this, "Contacts", getResources().getString(R.string.app_name), StringResolver.INSTANCE.localize(getResources().getString(R.string.request_permission_contact))),
                    new String[]{Manifest.permission.READ_CONTACTS}, MainAct::startDataRefresh, null, null, null);
        }

        // Dynamic shortcuts need ShortcutManager, available from API 25, which is why
        // createShortcuts carries RequiresApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createShortcuts();
        }

        // The AddVisit extra comes from the visit shortcut built in createShortcuts; the sheet
        // starts with an empty Visit and returns to the dashboard when it reports a result.
        if (getIntent().hasExtra("AddVisit") && getIntent().getBooleanExtra("AddVisit", false)) {
            visitEditSheet = new VisitEditSheet(this, new Visit(), visit -> {
                showFragment(DashboardFrg.Companion.newInstance());
                return kotlin.Unit.INSTANCE;
            });
            visitEditSheet.show(getSupportFragmentManager(), null);

            // Removed after use so later reads of this intent do not open the sheet again.
            getIntent().removeExtra("AddVisit");
        }

        // The AddInvoice extra comes from the invoice shortcut; a successful result is handled by
        // invoiceLauncher, which opens the full invoice list.
        if (getIntent().hasExtra("AddInvoice") && getIntent().getBooleanExtra("AddInvoice", false)) {
            invoiceLauncher.launch(new Intent(this, AEInvoiceAct.class).putExtra("show_pin", true));
            getIntent().removeExtra("AddInvoice");
        }

        // The stored count must parse as an integer, since parseInt throws otherwise; for example
        // a stored "4" becomes 5, is written back and is passed to the message manager.
        int runCount = Integer.parseInt(app.util.AppPreferences.companion.getValue("APP_RUN_COUNT")) + 1;
        app.util.AppPreferences.companion.setValue("APP_RUN_COUNT", String.valueOf(runCount));
        // The manager receives the run count, license state and this intent, and writes into the
        // drawer's message text and icon views.
        InAppMessageManager manager = new InAppMessageManager(this, app.util.AppPreferences.companion.getValue("TX_USER_NUMBER"), License.Companion.isActive(ActivationType.APP_ACTIVATION), runCount, getIntent(), binding.ActMainNavViewMessageText, binding.ActMainNavViewMessageIcon);
        manager.load();
        // Tapping the message area hands control to the manager built just above, which the lambda
        // captures.
        binding.ActMainNavViewMessageContainer.setOnClickListener(view -> manager.open());

        // Listeners are attached after the side-bar lists are filled, because every navigation
        // handler calls resetSideBarColors.
        setupClickListeners();

        // The token fetch only logs success or failure; the token itself is not stored or sent
        // here.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d("firebase_token", "Fetching FCM registration token failed", task.getException());
                return;
            }

            Log.d("firebase_token", "FCM registration token fetched");
        });

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; nothing extra runs on grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new PermissionRequester(
                    this,
                    getString(R.string.title_user_message),
                    getString(R.string.title_push_permission_need),
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    () -> {
                    }, null, null, null
            );
        }

        // Back pressed handling
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Each list screen is found by its fixed tag; after the drawer check, the first
                // branch whose fragment exists decides what back does.
                ProductListFragment productFragment = (ProductListFragment) getSupportFragmentManager().findFragmentByTag("ProductListFrg");
                VisitListFragment visitFragment = (VisitListFragment) getSupportFragmentManager().findFragmentByTag("VisitListFrg");
                InvoiceListFragment invoiceFragment = (InvoiceListFragment) getSupportFragmentManager().findFragmentByTag("InvoiceListFrg");
                CustomerListFragment customerFragment = (CustomerListFragment) getSupportFragmentManager().findFragmentByTag("CustomerListFrg");
                SettingsFragment settingFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("SettingFrg");

                // An open drawer takes priority, and closing it consumes the press without
                // touching any fragment.
                if (binding.ActMainDrawer.isDrawerOpen(GravityCompat.START)) {
                    closeDrawerDeferred(MainAct.this);
                    return;
                }

                // Product back steps run in order: leave selection mode, climb one folder, clear
                // the filter, clear the search, then go to the dashboard.
                if (productFragment != null) {
                    if (productFragment.getSelectionMode()) {
                        productFragment.setSelectionMode(false);
                        productFragment.updateSelectionUi();
                        productFragment.getProductListAdapter().notifyDataSetChanged();
                    } else {
                        // A parent id of 0 is the root. For example, a folder whose stored parent
                        // is 4 moves the list to folder 4, and the next press from a root-level
                        // folder reaches 0.
                        if (productFragment.getParentId() != 0) {
                            productFragment.setParentId(ProductFolder.Companion.getById(productFragment.getParentId()).getParentId());
                            productFragment.reloadItems();
                        } else {
                            // The filter is cleared only at the root folder, and the views and
                            // items are refreshed to match.
                            if (productFragment.isFilterApplied()) {
                                productFragment.setFilter(null);
                                productFragment.setFilterApplied(false);
                                productFragment.updateFilterViews();
                                productFragment.reloadItems();
                            } else {
                                if (productFragment.getSearchMode()) {
                                    productFragment.clearSearch();
                                } else showFragment(DashboardFrg.Companion.newInstance());
                            }
                        }
                    }
                } else if (visitFragment != null) {
                    // Selection mode is left first; otherwise any list whose filter mode is not 5
                    // clears its search, and only mode 5, the mode onNavDashboardAlt opens with,
                    // returns to the dashboard.
                    if (visitFragment.getVisitAdapter().isSelectMode()) {
                        visitFragment.getVisitAdapter().setSelectMode(false);
                    } else {
                        if (visitFragment.getFilterMode() != 5) visitFragment.clearSearch();
                        else showFragment(DashboardFrg.Companion.newInstance());
                    }
                } else if (invoiceFragment != null) {
                    // Selection mode is left first, then an active search is cleared, and only a
                    // plain list returns to the dashboard.
                    if (invoiceFragment.getInvoiceAdapter().isSelectMode()) {
                        invoiceFragment.getInvoiceAdapter().setSelectMode(false);
                    } else {
                        if (invoiceFragment.isSearchActive()) invoiceFragment.clearSearch();
                        else showFragment(DashboardFrg.Companion.newInstance());
                    }
                } else if (customerFragment != null) {
                    // Visible results are reset first; a second press returns to the dashboard.
                    if (customerFragment.isResultVisible()) customerFragment.resetFilters();
                    else showFragment(DashboardFrg.Companion.newInstance());
                } else if (settingFragment != null) {
                    // Settings has no inner state to unwind, so back always returns to the
                    // dashboard.
                    showFragment(DashboardFrg.Companion.newInstance());
                } else {
                    // No list screen matched, which is the dashboard case, so the press goes to
                    // the exit logic in handleExitPress.
                    if (binding.ActMainDrawer.isDrawerOpen(GravityCompat.START))
                        closeDrawerDeferred(MainAct.this);
                    else onBackExit(MainAct.this);
                }
            }
        });
    }

    /**
     * Static helper the anonymous back callback uses to reach the private exit logic.
     */
    private static void onBackExit(MainAct activity) {
        activity.handleExitPress();
    }

    /**
     * Static helper the back callback uses to close the drawer through the deferred path.
     */
    private static void closeDrawerDeferred(MainAct activity) {
        activity.postCloseDrawer();
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    /**
     * The badge is recounted on every opening, so it reflects jobs changed since the last look.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

        scheduleBadgeUpdate();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // License state is read on every resume, so a purchase confirmed through
        // MainActActivationListener, which calls onResume, updates these three views at once.
        binding.ActMainNavViewPremiumButton.setVisibility(License.Companion.isActive(ActivationType.APP_ACTIVATION) ? View.GONE : View.VISIBLE);
        binding.ActMainNavViewPremiumStatus.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, License.Companion.isActive(ActivationType.APP_ACTIVATION) ? R.color.color_garden_green_500 : R.color.color_button_danger)));
        binding.ActMainNavViewPremiumStatusText.setText(License.Companion.isActive(ActivationType.APP_ACTIVATION) ? R.string.main_btn_subscribe : R.string.main_btn_activate);

        // Only licensed users reach the Drive check.
        if (License.Companion.isActive(ActivationType.APP_ACTIVATION)) {
            // Run the Drive auto backup check for the last signed-in account
            checkDriveBackup();
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        // setIntent replaces the stored intent, so getIntent inside showFirstLaunchRecords sees
        // the new extras instead of those the activity was created with.
        super.onNewIntent(intent);

        setIntent(intent);

        showFirstLaunchRecords();
    }

    /**
     * Creates a backup through the helper when one is due and then prunes old automatic backups
     * through MainActBackupCallback.
     */
    private void checkDriveBackup() {
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);

        // Both a signed-in account and the enabled backup state are needed; otherwise nothing
        // happens.
        if (signedInAccount != null && BackupState.INSTANCE.isEnabled()) {
            // The helper gets the path and name of the app database, the preferences name, version
            // name, file extension and image path; the auto-backup flag is true only when the
            // stored value parses as true.
            DriveBackupHelper driveBackupHelper = new DriveBackupHelper(
                    this,
                    getDatabasePath("Froosha.db").getAbsolutePath(),
                    "Froosha.db",
                    "Froosha.db",
                    getString(R.string.app_preferences_name),
                    Froosha.companion.getVersionName(),
                    Froosha.companion.getFileExtension(),
                    "frs",
                    Froosha.companion.getImageDefaultPath(),
                    Boolean.parseBoolean(app.util.AppPreferences.companion.getValue("GOOGLE_DRIVE_AUTO_BACKUP"))
            );
            // The account is set on a new BackupManager before its static fileManager is handed to
            // the helper below.
            BackupManager backupManager = new BackupManager(this, getString(R.string.app_drive_backup_scope));
            backupManager.setAccount(signedInAccount);

            // The due check uses the stored last time and period; the success callback runs only
            // when a backup was made.
            driveBackupHelper.autoBackupIfDue(BackupManager.fileManager, app.util.AppPreferences.companion.getValue("BACKUP_LAST_TIME"), app.util.AppPreferences.companion.getValue("BACKUP_PERIOD"), response -> {
                // Stores the current time in milliseconds, which the next due check compares
                // against.
                app.util.AppPreferences.companion.setValue("BACKUP_LAST_TIME", String.valueOf(new Date().getTime()));

                // Listing after the upload lets the callback count the new file when it deletes
                // the oldest ones over the limit.
                driveBackupHelper.listBackups(BackupManager.fileManager, new MainActBackupCallback(MainAct.this));
            }, it -> it.getStackTrace(), true);
        }
    }

    /**
     * Test runs skip the walkthrough; otherwise it opens and this activity finishes unless
     * HELP_SHOWN parses as true.
     */
    private void showWalkThroughIfNeeded() {
        if (!isTestMode()) {
            if (!Boolean.parseBoolean(app.util.AppPreferences.companion.getValue("HELP_SHOWN"))) {
                startActivity(new Intent(this, WalkThroughAct.class));
                finish();
            }
        }
    }

    /**
     * Shows the change list once per upgrade by comparing the stored version name and code with
     * the current ones.
     */
    private void checkVersionChange() {
        String storedVersionName = app.util.AppPreferences.companion.getValue("APP_VERSION");
        String storedVersionCode = app.util.AppPreferences.companion.getValue("APP_VERSION_CODE");

        // With nothing stored, as on a fresh install, no dialog is shown and the current values
        // are only saved.
        if (storedVersionName.length() > 0 || storedVersionCode.length() > 0) {
            // Both comparisons are character by character on strings; for example a stored name
            // "2.3" against a current "2.4" is greater than zero and shows the dialog, as does any
            // stored code that sorts before the literal.
            if (Froosha.companion.getVersionName().compareTo(storedVersionName) > 0 ||
                    "30000003".compareTo(storedVersionCode) > 0) {
                try {
                    // An unreadable asset is only printed and no dialog appears.
                    InputStream inputStream = getAssets().open("latestChangeJson.json");
                    JsonListDialog dialog = new JsonListDialog(this, inputStream);
                    dialog.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Written after every check, so the dialog does not show again until the stored values
        // change.
        app.util.AppPreferences.companion.setValue("APP_VERSION", Froosha.companion.getVersionName());
        app.util.AppPreferences.companion.setValue("APP_VERSION_CODE", "30000003");
    }

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> invoiceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or failed invoice screen leaves the current fragment in place.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    showFragment(
                            InvoiceListFragment.Companion.newInstance(
                                    Invoice.Filter.ALL
                            )
                    );
                }
            }
    );

    /**
     * Reapplies the localized and normalized section titles to the drawer, called through the
     * BaseAct override.
     */
    @Override
    public void refreshState() {
        binding.ActMainNavViewCustomerParentTitle.setText(StringResolver.INSTANCE.localize(getString(R.string.side_bar_Customers)));
        binding.ActMainNavViewVisitsTitle.setText(StringResolver.INSTANCE.normalize(getString(R.string.side_bar_customer_section)));
        binding.ActMainNavViewReportVisitsTitle.setText(StringResolver.INSTANCE.localize(StringResolver.INSTANCE.normalize(getString(R.string.side_bar_visit_section))));
        binding.ActMainNavViewReportProductsTitle.setText(StringResolver.INSTANCE.localize(StringResolver.INSTANCE.normalize(getString(R.string.side_bar_product_section))));
        binding.ActMainNavViewCustomerActivityTitle.setText(StringResolver.INSTANCE.localize(getString(R.string.side_bar_activity)));
        binding.ActMainNavViewCustomerContractTitle.setText(StringResolver.INSTANCE.localize(StringResolver.INSTANCE.normalize(getString(R.string.side_bar_contract_section))));
        binding.ActMainNavViewCustomersInvoicesTitle.setText(StringResolver.INSTANCE.normalize(getString(R.string.side_bar_invoice_section)));
        binding.ActMainNavViewCustomersReportsTitle.setText(StringResolver.INSTANCE.normalize(getString(R.string.side_bar_reports_section)));
    }

    /**
     * Opens the drawer without animation.
     */
    public final void openDrawer() {
        binding.ActMainDrawer.openDrawer(GravityCompat.START, false);
    }

    /**
     * Returns the width measured during onCreate.
     */
    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Callback for the contacts permission request in onCreate; it starts the contact import on
     * the application companion.
     */
    private static void startDataRefresh() {
        Froosha.companion.importContacts();
    }

    private void handleExitPress() {
        // Exit needs two presses only when the back stack holds one entry. Any other count
        // finishes the activity directly.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // For example, a press at 0 s shows the toast, a press at 1.5 s exits the process, and
            // a press at 2.5 s would show the toast again.
            if (exitPending) {
                System.exit(0);
            } else {
                exitPending = true;
                AppHelper.helper.showToast(this, getString(R.string.back_have_to_exit), AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                // The reset is posted on the main looper, so it cannot race with the flag check
                // that runs on the same thread.
                new Handler(getMainLooper()).postDelayed(() -> exitPending = false, 2000);
            }
        } else {
            // With any other back-stack count the activity finishes at once.
            finish();
        }
    }

    /**
     * Posting defers the close to a later main-thread message instead of closing inside the
     * current click or back callback.
     */
    private void postCloseDrawer() {
        MainAct activity = MainAct.this;
        android.os.Handler mainHandler = new Handler(getMainLooper());

        mainHandler.post(() -> closeDrawerNow(activity));
    }

    /**
     * Closes the drawer without animation once the posted message runs.
     */
    private static void closeDrawerNow(MainAct main) {
        main.binding.ActMainDrawer.closeDrawer(GravityCompat.START, false);
    }

    /**
     * Both shortcuts relaunch this activity with a boolean extra that onCreate reads and then
     * removes; setDynamicShortcuts replaces the whole dynamic set, so calling this on each start
     * does not duplicate them.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void createShortcuts() {
        ShortcutInfo shortcut1 = new ShortcutInfo.Builder(this, "invoice_shortcut")
                .setShortLabel(StringResolver.INSTANCE.normalize(getString(R.string.invoice_shortcut_new_invoice)))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut))
                .setIntent(new Intent(MainAct.this, MainAct.this.getClass())
                        .putExtra("AddInvoice", true)
                        .setAction(Intent.ACTION_VIEW))
                .build();

        ShortcutInfo shortcut2 = new ShortcutInfo.Builder(this, "visit_shortcut")
                .setShortLabel(StringResolver.INSTANCE.normalize(getString(R.string.visit_shortcut_new_visit)))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut))
                .setIntent(new Intent(MainAct.this, MainAct.this.getClass())
                        .putExtra("AddVisit", true)
                        .setAction(Intent.ACTION_VIEW))
                .build();

        getSystemService(ShortcutManager.class).setDynamicShortcuts(kotlin.collections.CollectionsKt.listOf(new ShortcutInfo[]{shortcut1, shortcut2}));
    }

    /**
     * From API 30 the width comes from the current window bounds minus the left and right
     * system-bar insets, measured even while those bars are hidden.
     */
    private void updateScreenWidth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // For example, bounds 2400 wide with a 126-pixel bar on the right give 2274.
            screenWidth = metrics.getBounds().width() - insets.left - insets.right;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Before API 30 the default display's width in pixels is used as is.
            screenWidth = metrics.widthPixels;
        }
    }

    // Update the badge count in the side menu
    private void scheduleBadgeUpdate() {
        // The count is posted to the main looper so it runs after the drawer-open callback
        // returns.
        android.os.Handler mainHandler = new Handler(getMainLooper());
        MainAct activity = this;

        mainHandler.post(() -> updateBadge(activity));
    }

    /**
     * Counts daily jobs and shows the count on the dashboard row, or hides the badge when there
     * are none.
     */
    private static void updateBadge(MainAct main) {
        int missCount = DailyJob.queries.count();

        // For example, 3 jobs show the badge with 3 converted to Persian digits; 0 hides it and
        // clears the text.
        if (missCount > 0) {
            main.binding.ActMainNavViewDashboardBadge.setVisibility(View.VISIBLE);
            main.binding.ActMainNavViewDashboardBadge.setText(DigitConverter.INSTANCE.toPersianDigits(String.valueOf(missCount)));
        } else {
            main.binding.ActMainNavViewDashboardBadge.setVisibility(View.GONE);
            main.binding.ActMainNavViewDashboardBadge.setText("");
        }
    }

    /**
     * Resets every row and title by index, which needs sideBarTitles to be at least as long as
     * sideBarItems, then tints all top-level icons gray.
     */
    private void resetSideBarColors() {
        for (int i = 0; i < sideBarItems.size(); i++) {
            ConstraintLayout item = sideBarItems.get(i);
            TextView title = sideBarTitles.get(i);
            // Also resets the inner content of the activity row, which onNavCustomerAlt tints
            // together with the row.
            binding.ActMainNavViewCustomerActivityContent.setBackgroundColor(Color.parseColor("#ffffff"));
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            title.setTextColor(Color.parseColor("#515050"));
        }

        for (int i = 0; i < sideBarIcons.size(); i++) {
            sideBarIcons.get(i).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.color_gray_600), PorterDuff.Mode.MULTIPLY);
        }
    }

    // Collapses an expanded section; otherwise expands it and collapses the other two
    private void toggleSection(@NonNull ExpandableLayout child, @NonNull ImageView arrow) {
        // The arrow takes the state the section will have after this call, so it is animated
        // before the branch.
        animateArrow(arrow, !child.isExpanded());
        if (child.isExpanded()) {
            child.collapse();
            return;
        } else {
            // Opening one section collapses the other two, so at most one of the three is
            // expanded; an id outside these cases expands without closing the others.
            switch (child.getId()) {
                case R.id.ActMainNavViewCustomersChildContainer:
                    binding.ActMainNavViewReportChildContainer.collapse();
                    animateArrow(binding.ActMainNavViewReportParentArrow, false);
                    binding.ActMainNavViewFactorsChildContainer.collapse();
                    animateArrow(binding.ActMainNavViewFactorsParentArrow, false);
                    break;
                case R.id.ActMainNavViewReportChildContainer:
                    binding.ActMainNavViewCustomersChildContainer.collapse();
                    animateArrow(binding.ActMainNavViewCustomerParentArrow, false);
                    binding.ActMainNavViewFactorsChildContainer.collapse();
                    animateArrow(binding.ActMainNavViewFactorsParentArrow, false);
                    break;
                case R.id.ActMainNavViewFactorsChildContainer:
                    binding.ActMainNavViewCustomersChildContainer.collapse();
                    animateArrow(binding.ActMainNavViewCustomerParentArrow, false);
                    binding.ActMainNavViewReportChildContainer.collapse();
                    animateArrow(binding.ActMainNavViewReportParentArrow, false);
                    break;
            }
        }
        child.expand();
    }

    /**
     * Highlights the customer row, opens the customer list with argument 0 and closes the drawer;
     * expanding the section is left to its arrow container.
     */
    private static void onNavCustomerList(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewCustomerIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewCustomerParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerParentTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(CustomerListFragment.Factory.newInstance(0));
        activity.postCloseDrawer();
    }

    /**
     * The report row only highlights itself and toggles its section; it opens no fragment and
     * leaves the drawer open.
     */
    private static void onNavReports(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewReportIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewReportParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewReportParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.toggleSection(activity.binding.ActMainNavViewReportChildContainer, activity.binding.ActMainNavViewReportParentArrow);
    }

    /**
     * Opens the full invoice list, the same screen the invoice launcher shows after a saved
     * invoice.
     */
    private static void onNavAllInvoices(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewFactorsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewFactorsParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsParentTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(InvoiceListFragment.Companion.newInstance(Invoice.Filter.ALL));
        activity.postCloseDrawer();
    }

    /**
     * Returns to the dashboard, the screen back navigation falls to from list screens.
     */
    private static void onNavDashboard(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewDashboardIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewDashboard.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewDashboardTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(DashboardFrg.Companion.newInstance());
        activity.postCloseDrawer();
    }

    /**
     * Highlights both the report parent and its visit child, then opens the visit list with
     * argument 6.
     */
    private static void onNavVisitReport(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewReportIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewReportParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewReportParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewReportVisits.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewReportVisitsTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(VisitListFragment.Factory.create(6));
        activity.postCloseDrawer();
    }

    /**
     * Opens the customer list built with argument 5 and the flag set to true, with the report
     * section highlighted.
     */
    private static void onNavProductsFolder(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewReportIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewReportParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewReportParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewReportProducts.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewReportProductsTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(CustomerListFragment.Factory.newInstanceWithFlag(5, true));
        activity.postCloseDrawer();
    }

    /**
     * Opens the customer list with argument 3 under the highlighted customer section.
     */
    private static void onNavCustomerCategory(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewCustomerIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewCustomerParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewCustomersInvoices.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomersInvoicesTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(CustomerListFragment.Factory.newInstance(3));
        activity.postCloseDrawer();
    }

    /**
     * Opens the customer list with argument 2 under the highlighted customer section.
     */
    private static void onNavVisitCategory(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewCustomerIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewCustomerParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewCustomersReports.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomersReportsTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(CustomerListFragment.Factory.newInstance(2));
        activity.postCloseDrawer();
    }

    /**
     * Opens the customer list with argument 4 under the highlighted customer section.
     */
    private static void onNavOtherCategory(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewCustomerIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewCustomerParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewCustomersOther.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomersOtherTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(CustomerListFragment.Factory.newInstance(4));
        activity.postCloseDrawer();
    }

    /**
     * Opens the visit list with argument 5, the filter mode in which back returns to the
     * dashboard.
     */
    private static void onNavDashboardAlt(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewVisitsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewVisits.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewVisitsTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.showFragment(VisitListFragment.Factory.create(5));
        activity.postCloseDrawer();
    }

    /**
     * Opens the invoice list filtered to paid invoices.
     */
    private static void onNavPaidInvoices(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewFactorsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewFactorsParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewFactorsPaid.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsPaidTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(InvoiceListFragment.Companion.newInstance(Invoice.Filter.PAID));
        activity.postCloseDrawer();
    }

    /**
     * Opens the invoice list filtered to unpaid invoices.
     */
    private static void onNavUnpaidInvoices(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewFactorsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewFactorsParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewFactorsNotPaid.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsNotPaidTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(InvoiceListFragment.Companion.newInstance(Invoice.Filter.NOT_PAID));
        activity.postCloseDrawer();
    }

    /**
     * Opens the invoice list filtered to archived invoices.
     */
    private static void onNavArchivedInvoices(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewFactorsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewFactorsParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewFactorsArchived.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsArchivedTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(InvoiceListFragment.Companion.newInstance(Invoice.Filter.ARCHIVED));
        activity.postCloseDrawer();
    }

    /**
     * Opens the product list and highlights the products row.
     */
    private static void onNavBackup(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewProductsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewProducts.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewProductsTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(ProductListFragment.Companion.newInstance());
        activity.postCloseDrawer();
    }

    /**
     * Also tints the row's inner content, which resetSideBarColors clears on the next navigation,
     * then opens the customer list with argument 1.
     */
    private static void onNavCustomerAlt(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewCustomerIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewCustomerParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewCustomerActivity.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerActivityContent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewCustomerActivityTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(CustomerListFragment.Factory.newInstance(1));
        activity.postCloseDrawer();
    }

    /**
     * Toggles the report section from its arrow container without highlighting or navigating.
     */
    private static void onNavSettingsAlt(MainAct activity, View view) {
        activity.toggleSection(activity.binding.ActMainNavViewReportChildContainer, activity.binding.ActMainNavViewReportParentArrow);
    }

    /**
     * Toggles the customer section from its arrow container without navigating.
     */
    private static void onNavVisitCategoryToggle(MainAct activity, View view) {
        activity.toggleSection(activity.binding.ActMainNavViewCustomersChildContainer, activity.binding.ActMainNavViewCustomerParentArrow);
    }

    /**
     * Toggles the invoice section from its arrow container without navigating.
     */
    private static void onNavFactorsToggle(MainAct activity, View view) {
        activity.toggleSection(activity.binding.ActMainNavViewFactorsChildContainer, activity.binding.ActMainNavViewFactorsParentArrow);
    }

    /**
     * Opens the invoice list filtered to half-paid invoices.
     */
    private static void onNavHalfPaid(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewFactorsIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewFactorsParent.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsParentTitle.setTextColor(Color.parseColor("#F15B65"));
        activity.binding.ActMainNavViewFactorsHalfPaid.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewFactorsHalfPaidTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(InvoiceListFragment.Companion.newInstance(Invoice.Filter.HALF_PAID));
        activity.postCloseDrawer();
    }

    /**
     * Starts the license check; on success the listener calls onResume so the premium views
     * update.
     */
    private static void onActivateClick(MainAct activity, View view) {
        Froosha.companion.getPurchaseHelper().checkLicense(activity, ActivationType.APP_ACTIVATION, new MainActActivationListener(activity));
        activity.postCloseDrawer();
    }

    /**
     * Passes the app source id to the other-apps screen, logs the event and slides that screen up;
     * the drawer stays as it is.
     */
    private static void onOtherAppsClick(MainAct activity, View view) {
        activity.startActivity(new Intent(activity, X_OtherAppsAct.class).putExtra("APP_SOURCE", Froosha.companion.getAppSource().getIdStr()));
        Froosha.companion.logEvent(activity, AnalyticsEvent.xTXAppOpen);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_trans_main);
    }

    /**
     * Opens settings, whose back press always returns to the dashboard.
     */
    private static void onSettingsClick(MainAct activity, View view) {
        activity.resetSideBarColors();
        activity.binding.ActMainNavViewSettingIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.color_garden_green_600), PorterDuff.Mode.MULTIPLY);
        activity.binding.ActMainNavViewSetting.setBackgroundColor(Color.parseColor("#f4f4f4"));
        activity.binding.ActMainNavViewSettingTitle.setTextColor(Color.parseColor("#F15B65"));

        activity.showFragment(SettingsFragment.Companion.newInstance());
        activity.postCloseDrawer();
    }

    /**
     * Opens help in the settings category and leaves the drawer open.
     */
    private static void onHelpClick(MainAct activity, View view) {
        AppHelper.helper.openHelp(activity, AppHelper.ShareCategory.SETTINGS, "", "");
    }

    /**
     * Parent rows navigate, except the report row, which only toggles; each arrow container only
     * toggles its own section.
     */
    private void setupClickListeners() {
        binding.ActMainNavViewSetting.setOnClickListener(view -> onSettingsClick(this, view));
        binding.ActMainNavViewSupport.setOnClickListener(view -> onHelpClick(this, view));

        binding.ActMainNavViewCustomerParent.setOnClickListener(view -> onNavCustomerList(this, view));
        binding.ActMainNavViewReportParent.setOnClickListener(view -> onNavReports(this, view));
        binding.ActMainNavViewFactorsParent.setOnClickListener(view -> onNavAllInvoices(this, view));
        binding.ActMainNavViewDashboard.setOnClickListener(view -> onNavDashboard(this, view));
        binding.ActMainNavViewReportVisits.setOnClickListener(view -> onNavVisitReport(this, view));
        binding.ActMainNavViewReportProducts.setOnClickListener(view -> onNavProductsFolder(this, view));
        binding.ActMainNavViewCustomersInvoices.setOnClickListener(view -> onNavCustomerCategory(this, view));
        binding.ActMainNavViewCustomersReports.setOnClickListener(view -> onNavVisitCategory(this, view));
        binding.ActMainNavViewCustomersOther.setOnClickListener(view -> onNavOtherCategory(this, view));
        binding.ActMainNavViewVisits.setOnClickListener(view -> onNavDashboardAlt(this, view));
        binding.ActMainNavViewFactorsPaid.setOnClickListener(view -> onNavPaidInvoices(this, view));
        binding.ActMainNavViewFactorsNotPaid.setOnClickListener(view -> onNavUnpaidInvoices(this, view));
        binding.ActMainNavViewFactorsArchived.setOnClickListener(view -> onNavArchivedInvoices(this, view));
        binding.ActMainNavViewProducts.setOnClickListener(view -> onNavBackup(this, view));
        binding.ActMainNavViewCustomerActivity.setOnClickListener(view -> onNavCustomerAlt(this, view));
        binding.ActMainNavViewReportParentArrowContainer.setOnClickListener(view -> onNavSettingsAlt(this, view));

        binding.ActMainNavViewCustomerParentArrowContainer.setOnClickListener(view -> onNavVisitCategoryToggle(this, view));
        binding.ActMainNavViewFactorsParentArrowContainer.setOnClickListener(view -> onNavFactorsToggle(this, view));
        binding.ActMainNavViewFactorsHalfPaid.setOnClickListener(view -> onNavHalfPaid(this, view));

        binding.ActMainNavViewPremiumButton.setOnClickListener(view -> onActivateClick(this, view));
        binding.ActMainNavViewOtherApps.setOnClickListener(view -> onOtherAppsClick(this, view));
    }

    // Opens the record referenced by the job id passed in the intent
    private void showFirstLaunchRecords() {
        // The job id is read with -1 as the default and the extra is removed at once, so neither a
        // recreation nor onNewIntent acts on it twice.
        if (getIntent().hasExtra(getString(R.string.intent_first_launch_job))) {
            int jobId = getIntent().getIntExtra(getString(R.string.intent_first_launch_job), -1);
            getIntent().removeExtra(getString(R.string.intent_first_launch_job));
            DailyJob daily = DailyJob.queries.find(jobId);
            // An unknown id finds no job and nothing opens.
            if (daily != null) {
                // Type 1 opens the invoice editor, type 2 the customer editor, and type 3 the
                // visit sheet for the job's target; any other type does nothing.
                switch (daily.getType()) {
                    case 1:
                        Intent intent = new Intent(MainAct.this, AEInvoiceAct.class);
                        intent.putExtra("InvoiceID", daily.getTargetId());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(MainAct.this, AECustomerAct.class);
                        intent.putExtra("Customer_ID", daily.getTargetId());
                        startActivity(intent);
                        break;
                    case 3:
                        visitEditSheet = new VisitEditSheet(this, Visit.DAO.findById(daily.getTargetId()), this::lambdaVisitResult);
                        visitEditSheet.show(getSupportFragmentManager(), null);
                }
            }
        }
    }

    /**
     * No-op callback for the visit sheet opened from a job, returning Unit as its Kotlin function
     * type requires.
     */
    private kotlin.Unit lambdaVisitResult(Visit it) {
        return kotlin.Unit.INSTANCE;
    }
}
