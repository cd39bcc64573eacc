/*
 * Shows a RecyclerView list of backup entries, one swipeable row each, with bottom-sheet dialogs
 * to recover, rename and delete a backup. A row tap, the delete icon or the archive icon's menu
 * opens the matching dialog. Each dialog action calls the shared BackupManager.fileManager or a
 * DriveBackupHelper, then reports the outcome with toasts or result dialogs once the returned Task
 * or callback finishes. Selection state lives on the BackupItem objects and in the adapter's
 * selectionMode flag, so changes to it are pushed with explicit notify calls. Recovery and row
 * taps need an active app licence; without one the payment licence check opens instead.
 */
package com.prirevo.froosha.setting.backup_and_recovery;

import app.license.License;

import app.binding.SwipeMessageBinding;

import app.util.AppHelper;
import app.util.DigitConverter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.functions.Function1;

import app.drivebackup.BackupFileManager;
import app.drivebackup.BackupItem;
import app.drivebackup.BackupManager;
import app.drivebackup.DriveBackupHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.dialog.InputBottomSheetDialog;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.prefs.AppPreferences;

import app.activation.ActivationType;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import androidx.core.content.ContextCompat;
import app.date.DateFormatter;
import app.date.DateValue;

/**
 * Rows are read through getCurrentList and getItem, so the rows are whatever list was last
 * submitted to the ListAdapter superclass.
 */
public final class BackupAdapter extends ListAdapter<BackupItem, BackupAdapter.BackupViewHolder> {
    private final Context context;

    /**
     * Called with the item after a server delete succeeds, so the owner can drop it from the
     * submitted list; the adapter never removes the item itself.
     */
    private final Function1<BackupItem, Unit> itemDeleteListener;
    /**
     * While true, rows show checkboxes and a tap toggles selection instead of opening recovery.
     * Change it through setSelectionMode so every row is redrawn.
     */
    private boolean selectionMode;

    public BackupAdapter(Context context, Function1<BackupItem, Unit> itemDeleteListener) {
        super(new BackupDiffCallback());
        this.context = context;
        this.itemDeleteListener = itemDeleteListener;
    }

    /**
     * Builds a one-action dialog with an input prefilled with the current name. Pressing the
     * action normalises the typed name, asks the file manager to rename the item by id, and closes
     * the dialog without waiting for the result.
     */
    private final InputBottomSheetDialog createRenameDialog(BackupItem item) {
        InputBottomSheetDialog mDialog = new InputBottomSheetDialog(this.context, null);

        X_BottomSheetTextView renameItem = new X_BottomSheetTextView(
                this.context,
                this.context.getResources().getString(R.string.txtRename),
                (v) -> {
                    // Read at click time, so it holds whatever the user typed, not the prefilled
                    // name.
                    String finalName = mDialog.getInputField().getText().toString();

                    // Make sure the name carries the "_android" marker and the backup file extension
                    if (!finalName.endsWith(Froosha.companion.getFileExtension())) {
                        // Example: "weekly" has no extension and no "android", so it becomes
                        // "weekly_android" followed by the extension. "android_weekly" only gains
                        // the extension. The check is for "android" anywhere in the name, not for
                        // "_android".
                        if (!finalName.contains("android")) {
                            finalName = finalName + "_android";
                        }

                        finalName = finalName + Froosha.companion.getFileExtension();
                    } else if (!finalName.contains("android")) {
                        // A name that already ends with the extension but lacks "android" gets
                        // "_android" inserted where the extension matches. For example, "weekly"
                        // plus the extension becomes "weekly_android" plus the extension.
                        finalName = new Regex(Froosha.companion.getFileExtension())
                                .replace(finalName, "_android" + Froosha.companion.getFileExtension());
                    }

                    BackupFileManager fileManager = BackupManager.fileManager;
                    // finalName is reassigned above, so the success lambda needs this effectively
                    // final copy.
                    String newName = finalName;
                    if (fileManager != null) {
                        // When fileManager is null, nothing is sent and no toast appears, but the
                        // dialog still closes below.
                        Task<Void> res =
                                fileManager
                                        .renameBackup
                                                (this.context, item.getId(), finalName);

                        // The failure listener goes on the task returned by addOnSuccessListener, not on res. If
                        // either is null, no toast is shown for that outcome.
                        if (res != null) {
                            Task<Void> task =
                                    res.addOnSuccessListener(
                                            result -> {
                                                // The item is changed in place, so the diff callback
                                                // would see no new list. notifyDataSetChanged is
                                                // what redraws the row with the new name.
                                                item.setName(newName);
                                                BackupAdapter.this.notifyDataSetChanged();
                                                onRenameResult(
                                                        BackupAdapter.this,
                                                        (Void) result
                                                );
                                            });

                            if (task != null) {
                                task.addOnFailureListener(
                                        exception -> BackupAdapter.this.onRenameFailed(exception));
                            }
                        }
                    }

                    // The local name and the list refresh happen only once the rename task
                    // succeeds; the toasts report the outcome later.
                    mDialog.dismiss();
                },
                null,
                false,
                "ChangeName",
                15f,
                R.color.primary
        );

        mDialog.setContainerVisible(false);

        mDialog.setFooter(this.context.getResources().getString(R.string.txtChangeName));
        // The string's "#" placeholder is replaced by the item's current name. For example, a
        // template "Rename # ?" with name "a" reads "Rename a ?".
        mDialog.setMessage(new Regex("#")
                .replace(this.context
                                .getResources()
                                .getString(R.string.txtRenameBackup),
                        item.getName()));
        mDialog.setInputText(item.getName());

        // 1 is View.LAYOUT_DIRECTION_RTL, so the input field lays out right to left.
        mDialog.getInputField().setLayoutDirection(1);
        mDialog.setItems(
                new ArrayList<>(
                (
                        CollectionsKt.listOf(renameItem)))
        );

        return mDialog;
    }

    /**
     * Static bridge from the success listener to the instance method; the Void result carries
     * nothing.
     */
    private static final void onRenameResult(BackupAdapter adapter, Void it) {
        adapter.onRenameSucceeded(it);
    }

    /**
     * Shows a centred success toast; the name and list were already updated before this runs.
     */
    private final void onRenameSucceeded(Void it) {
        AppHelper.Helpers helper = AppHelper.helper;
        Context context = this.context;

        String message = context.getString( R.string.txt_successfully_renamed );

        AppHelper.ToastType type = AppHelper.ToastType.SUCCESS;

        AppHelper.ToastGravity gravity = AppHelper.ToastGravity.CENTER;

        helper.showToast(
                context,
                message,
                type,
                gravity
        );
    }

    /**
     * Shows a centred failure toast. The item's local name is left unchanged, because only the
     * success path sets it.
     */
    private final void onRenameFailed(Exception error) {
        AppHelper.Helpers helper = AppHelper.helper;
        Context context = this.context;

        String message = context.getString( R.string.txt_rename_failed );

        AppHelper.ToastType type = AppHelper.ToastType.FAILED;

        AppHelper.ToastGravity gravity = AppHelper.ToastGravity.CENTER;

        helper.showToast(
                context,
                message,
                type,
                gravity
        );
    }

    /**
     * Builds the long menu for one backup with recover, rename and delete actions. All three route
     * to onMenuItemClick, which picks the next dialog by the view's tag, so the strings "Recover",
     * "ChangeName" and "Remove" must match the cases there.
     */
    private final InputBottomSheetDialog createItemMenuDialog(BackupItem item) {
        InputBottomSheetDialog mDialog = new InputBottomSheetDialog(this.context, null);

        X_BottomSheetTextView recoverAction = new X_BottomSheetTextView(
                this.context,
                this.context.getResources().getString(R.string.txtRecover),
                (v) -> onMenuItemClick(
                        this,
                        item,
                        mDialog,
                        v
                ),
                null,
                false,
                "Recover",
                15f,
                R.color.font_normal
        );

        X_BottomSheetTextView renameAction = new X_BottomSheetTextView(
                this.context,
                this.context.getResources().getString(R.string.txtRename),
                (v) -> BackupAdapter.this.
                        onMenuItemClick(
                                BackupAdapter.this,
                                item,
                                mDialog,
                                v
                        ),
                null,
                false,
                "ChangeName",
                15f,
                R.color.font_normal
        );

        X_BottomSheetTextView removeAction = new X_BottomSheetTextView(
                this.context,
                this.context.getResources().getString(R.string.txtDelete),
                (v) -> BackupAdapter.this.
                        onMenuItemClick(
                                BackupAdapter.this,
                                item,
                                mDialog,
                                v),
                null,
                false,
                "Remove",
                15f,
                R.color.font_warning
        );

        // The backup's name is the menu title, drawn in the warning colour.
        mDialog.setTitle(item.getName());
        mDialog.setTitleColor(
                ContextCompat.getColor(
                        this.context,
                        R.color.font_warning
        ));

        mDialog.setInputVisible(false);

        mDialog.setMessage(this.context.getResources().getString(R.string.txtRecoverBackupMessage));

        mDialog.setItems(
                CollectionsKt.arrayListOf(
                        recoverAction,
                        renameAction,
                        removeAction
                )
        );

        return mDialog;
    }


    /**
     * Builds the delete confirmation with one action. The confirmation stays open until the server
     * delete succeeds, because onRemoveSucceeded dismisses it.
     */
    private InputBottomSheetDialog createRemoveDialog(
            BackupItem item) {

        InputBottomSheetDialog mDialog =
                new InputBottomSheetDialog(
                (this.context),
                null
        );


        X_BottomSheetTextView removeItem =
                new X_BottomSheetTextView(
                        this.context,
                        this.context
                                .getResources()
                                .getString(
                                        R.string.txtRemoveBackup
                                ),
                        view -> onRemoveClick(
                                this,
                                item,
                                mDialog,
                                view
                        ),
                        null,
                        false,
                        "Remove",
                        15f,
                        R.color.font_warning
        );

        mDialog.setContainerVisible( false );

        mDialog.setInputVisible( false );

        String messageOrg =
                this.context
                        .getResources()
                        .getString(
                                R.string.txtRemoveBackupMessage
                );

        DigitConverter.Companion dc =
                DigitConverter.companion;

        // Latin digits 0–9 in the message are shown as Persian digits.
        mDialog.setMessage(
                dc.latinToPersianDigits(
                        messageOrg
        ));

        mDialog.setItems(
                CollectionsKt.arrayListOf(
                        removeItem
        ));

        return mDialog;
    }

    /**
     * Starts the server delete for the item's id. Only a success listener is attached, so on
     * failure no toast is shown and the dialog stays open.
     */
    private static final void onRemoveClick(
            BackupAdapter adapter,
            BackupItem item,
            InputBottomSheetDialog dialog,
            View it) {

            BackupFileManager fileManager = BackupManager.fileManager;

            // With no file manager the tap does nothing.
            if (fileManager != null) {
                Task<Void> task =
                        fileManager.deleteBackup(
                                    adapter.context,
                                    item.getId()
                        );

                if (task != null)
                    task.addOnSuccessListener(
                            result -> onRemoveResult(
                                    adapter,
                                    item,
                                    dialog,
                                    (Void) result
                            ));
            }
    }

    /**
     * Static bridge from the Task success listener to onRemoveSucceeded.
     */
    private static final Unit onRemoveResult(
            BackupAdapter adapter,
            BackupItem item,
            InputBottomSheetDialog dialog,
            Void it) {

        return adapter
                .onRemoveSucceeded(
                        item,
                        dialog,
                        it
                );
    }


    /**
     * Builds the recover confirmation. Its single action runs onRecoverClick, which downloads and
     * restores the selected backup.
     */
    private final InputBottomSheetDialog createRecoverDialog(
            BackupItem item) {

        InputBottomSheetDialog mDialog =
                new InputBottomSheetDialog(
                        this.context,
                        null
        );

        X_BottomSheetTextView recoverItem =
                new X_BottomSheetTextView(
                        this.context,
                        this.context
                                .getResources()
                                .getString( R.string.txtConfirmRecover ),
                        view ->
                                BackupAdapter.this.onRecoverClick(
                                        BackupAdapter.this,
                                        item,
                                        mDialog,
                                        view),
                        null,
                        false,
                        "Recover",
                        15f,
                        R.color.primary
        );

        mDialog.setContainerVisible( false );

        mDialog.setInputVisible( false  );

        String messageOrg =
                this.context
                        .getResources()
                        .getString(
                                R.string.txtRecoverBackupMessage
                );

        mDialog.setMessage(
            messageOrg
        );


        mDialog.setItems(
                        CollectionsKt.arrayListOf(
                                recoverItem
        ));

        return mDialog;
    }

    /**
     * Downloads and restores the backup behind a progress dialog. The progress dialog is shown
     * before the download starts and closes in either finishRestore or onRestoreFailed.
     */
    private static final void onRecoverClick(
            BackupAdapter adapter,
            BackupItem item,
            InputBottomSheetDialog dialog,
            View it) {

        // These key names are handed to downloadBackup along with the item.
        ArrayList<String> storedAppParams =
                CollectionsKt.arrayListOf(
                        "LICENSES_DATA_2",
                        "APP_VERSION",
                        "APP_PIN",
                        "BACKUP_LAST_TIME"
        );

        // The restore target is the app database file at its platform database path, plus the
        // named preferences file, app version, file extension and default image path from the
        // application companion.
        DriveBackupHelper helper =
                new DriveBackupHelper(
                        adapter.context,

                        adapter.context
                                .getDatabasePath(
                                        "Froosha.db"
                                )
                                .getAbsolutePath(),


                        "Froosha.db",
                        "Froosha.db",

                        adapter.context
                                .getResources()
                                .getString(
                                    R.string.app_preferences_name
                                ),

                        Froosha.companion.getAppVersion(),

                        Froosha.companion.getFileExtension(),
                        "frs",

                        Froosha.companion
                                .getImageDefaultPath(),

                        false
                );

        GoogleDriveAct.ProgressDialog progress =
                new GoogleDriveAct.ProgressDialog(
                        adapter.context,
                        false
                );

        progress.show();

        BackupFileManager fileManager = BackupManager.fileManager;
        // Unlike the rename and delete paths, a missing file manager here throws
        // NullPointerException through Kotlin's checkNotNull, after the progress dialog is already
        // visible.
        Intrinsics.checkNotNull(fileManager);

        // Three callbacks: download progress, restore result and error. Each gets the progress
        // dialog so it can update or close it.
        helper.downloadBackup(
                fileManager,
                item,
                storedAppParams,

                downloader -> onDownloadFinished(
                        progress,
                        downloader
                ),
                result -> onRestoreResult(
                        progress,
                        adapter,
                        (Boolean) result
                ),
                error -> onRestoreFailed(
                        progress,
                        adapter,
                        error
                ));

        // The confirmation closes at once; the progress dialog remains as feedback while the
        // download runs.
        dialog.dismiss();
    }

    /**
     * Forwards the downloader's progress, which the Google API client reports as a fraction from
     * 0.0 to 1.0, to the progress dialog.
     */
    private static final void onDownloadFinished(
            GoogleDriveAct.ProgressDialog progress,
            MediaHttpDownloader downloader) {

        progress.updateProgress(downloader.getProgress());
    }

    private static final void onRestoreResult(
            GoogleDriveAct.ProgressDialog progress,
            BackupAdapter adapter,
            Boolean it) {

        onRestoreStarted(progress, adapter, it);
    }

    /**
     * The Boolean result is not read; any result leads to finishRestore.
     */
    private static final void onRestoreStarted(
            GoogleDriveAct.ProgressDialog progress,
            BackupAdapter adapter,
            Boolean it) {

        Handler mainExec =
                new Handler(
            Looper.getMainLooper()
        );

        // finishRestore runs on the main thread 1500 ms after the result arrives, so the progress
        // dialog stays up for that time.
        mainExec.postDelayed(
            () ->
                finishRestore(
                    progress,
                    adapter
        ),
            1500L
        );
    }

    /**
     * Closes the progress dialog, re-initialises the preferences, runs migrations with true,
     * copies template images, and shows the success result dialog, in that order.
     */
    private static final void finishRestore(
            GoogleDriveAct.ProgressDialog progress,
            BackupAdapter adapter) {
                progress.dismiss();

        AppPreferences
            .instance
                .init(
            adapter.context
        );

        Froosha
            .companion
            .getApplication()
                .runMigrations(
            true
        );

        Froosha
            .companion.
        copyTemplateImages(
            adapter.context
        );

        GoogleDriveAct.DialogFactory.createDialog(
            adapter.context,
            true
        ).show();
    }

    /**
     * Closes the progress dialog and shows the result dialog built with false. The exception
     * itself is not shown or logged.
     */
    private static final void onRestoreFailed(
            GoogleDriveAct.ProgressDialog progress,
            BackupAdapter adapter,
            Exception it) {

        progress.dismiss();

        GoogleDriveAct.DialogFactory.createDialog(
                adapter.context,
                false
        ).show();
    }


    /**
     * Dispatches a menu action by the clicked view's tag. Each recognised case opens the next
     * dialog and closes the menu, except an unlicensed Recover, which leaves the menu open.
     */
    private static final void onMenuItemClick(
            BackupAdapter adapter,
            BackupItem item,
            InputBottomSheetDialog dialog,
            View v) {

        String tag =
                v
                .getTag()
                .toString();

        switch ( tag ) {
            case "Recover": {
                boolean active =
                            License
                        .isActive(
                                ActivationType.APP_ACTIVATION
                );

                // A recover needs an active app licence. Without one, the payment licence check
                // opens instead of the recover dialog.
                if (active) {
                    adapter
                        .createRecoverDialog(
                                item
                        ).show();

                    dialog.dismiss();

                } else {
                    Froosha
                        .companion
                            .getPayment()
                            .checkLicense(
                                    adapter.context,
                                    ActivationType.APP_ACTIVATION,
                                    null
                            );
                }

                break;
            }

            case "ChangeName": {
                adapter
                    .createRenameDialog(
                            item
                    ).show();

                dialog.dismiss();

                break;
            }

            case "Remove": {
                    adapter
                        .createRemoveDialog(
                            item
                    ).show();

                dialog.dismiss();

                break;
            }

            // An unknown tag leaves everything as it is.
            default:
                return;
        }
    }

    /**
     * Runs after the server delete succeeds. It tells the owner first, then shows a neutral toast
     * and closes the confirmation.
     */
    private final Unit onRemoveSucceeded(
            BackupItem item,
            InputBottomSheetDialog mDialog,
            Void it) {

        this.itemDeleteListener
            .invoke(
                item
        );

        AppHelper.Helpers helper = AppHelper.helper;

        Context context = this.context;

        String message =
                context.getString(
                        R.string.txt_removed
        );

        AppHelper.ToastType type = AppHelper.ToastType.NORMAL;

        AppHelper.ToastGravity gravity = AppHelper.ToastGravity.CENTER;

        helper.showToast(
                context,
                message,
                type,
                gravity
        );

        // This is the only place the delete confirmation closes.
        mDialog.dismiss();
        return Unit.INSTANCE;
    }


    /**
     * Each position gets its own view type, so a holder created for one position is only reused at
     * that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void bindItem(
            BackupViewHolder holder,
            int position) {
        holder.bind(position);
    }

    @Override
    public BackupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without a parent, so the row's layout params are set in the
        // holder's constructor.
        SwipeMessageBinding binding = SwipeMessageBinding.inflate(LayoutInflater.from(context));
        return new BackupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BackupViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    /**
     * Builds a new list of the items whose isSelected is true, in list order; an empty list gives
     * an empty result.
     */
    public final List<BackupItem> getSelectedItems() {
        List<BackupItem> currentList = getCurrentList();
        ArrayList<BackupItem> selected = new ArrayList<>();

        for (BackupItem item : currentList) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }

        return selected;
    }

    public final boolean getSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Sets the flag on every item without notifying the adapter, so callers must refresh the rows
     * themselves.
     */
    public final void setAllSelected(boolean selected) {
        List<BackupItem> currentList = getCurrentList();

        for (BackupItem item : currentList) {
            item.setSelected(selected);
        }
    }

    /**
     * Leaving selection mode clears every selection first. Both directions redraw every row,
     * because checkbox visibility depends on the flag.
     */
    public final void setSelectionMode(boolean value) {
        this.selectionMode = value;
        if (!value) {
            this.setAllSelected(false);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds one row's binding and the item it last bound. The click handlers read currentItem, so
     * they act on whatever bind set most recently.
     */
    public final class BackupViewHolder extends RecyclerView.ViewHolder {
        private final SwipeMessageBinding binding;
        private BackupItem currentItem;
        private final DateFormatter dateFormatter;

        public BackupViewHolder(SwipeMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The "Y/m/d" pattern yields day precision, which bind relies on for the today check.
            this.dateFormatter = (new DateFormatter("Y/m/d"));

            // Full width, height taken from the item container dimension
            int containerSize = (int) BackupAdapter.this.context.getResources().getDimension(R.dimen.itemContainerSize);
            android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    containerSize
            );

            binding.getRoot().setLayoutParams(layoutParams);

            // The delete icon skips the menu and opens the delete confirmation directly.
            binding.deleteIcon.setOnClickListener((v) -> BackupViewHolder.onRemoveClicked(BackupAdapter.this, this, v));

            binding.archiveIcon.setOnClickListener((v) -> BackupViewHolder.onMenuClicked(BackupAdapter.this, this, v));

            // Checkbox taps are forwarded to the row surface, so they toggle selection the same
            // way a row tap does.
            binding.checkBox.setOnClickListener((v) -> BackupViewHolder.onSurfaceClick(this, v));

            // A row tap opens recovery or, in selection mode, toggles selection; see onItemClick.
            binding.swipeContainer.getSurfaceView().setOnClickListener((v) -> BackupViewHolder.onItemClick(BackupAdapter.this, this, v));

            binding.swipeContainer.getSurfaceView().setOnLongClickListener((v) -> BackupViewHolder.onItemLongClick(BackupAdapter.this, this, v));
        }

        private static final void onRemoveClicked(BackupAdapter adapter, BackupViewHolder holder, View it) {
            adapter.createRemoveDialog(holder.currentItem).show();
        }

        private static final void onMenuClicked(BackupAdapter adapter, BackupViewHolder holder, View it) {
            adapter.createItemMenuDialog(holder.currentItem).show();
        }

        private static final void onSurfaceClick(BackupViewHolder holder, View it) {
            holder.binding.swipeContainer.getSurfaceView().callOnClick();
        }

        /**
         * Unlicensed taps open the licence check. Licensed taps toggle selection in selection
         * mode, confirm first for names containing "ios", and otherwise open the recover dialog.
         */
        private static final void onItemClick(BackupAdapter adapter, BackupViewHolder holder, View it) {
            if (License.isActive(ActivationType.APP_ACTIVATION)) {
                if (adapter.getSelectionMode()) {
                    BackupItem item = holder.currentItem;
                    item.setSelected(!holder.currentItem.isSelected());
                    // The item flag is flipped in place, so only this row is told to rebind to
                    // show the new check state.
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                    return;
                }

                // The match is case-sensitive and can fall anywhere in the name, so "my_ios_copy"
                // also asks for confirmation.
                if (holder.currentItem.getName().contains("ios")) {
                    DriveBackupHelper
                            .Companion
                            .showConfirmDialog(
                                    adapter.context,
                                    new DriveBackupHelper.ConfirmCallback() {
                                        @Override
                                        public void onConfirm(boolean result) {
                                            // Declining the confirmation opens nothing.
                                            if (result) {
                                                adapter
                                                        .createRecoverDialog(holder.currentItem)
                                                        .show();
                                            }
                                        }
                                    }
                            ).show();
                    return;
                }

                InputBottomSheetDialog recoverDialog = adapter.createRecoverDialog(holder.currentItem);
                recoverDialog.show();
                return;
            }

            Froosha.companion.getPayment().checkLicense(adapter.context, ActivationType.APP_ACTIVATION, null);
        }

        /**
         * The first long press selects the pressed item before turning selection mode on.
         * setSelectionMode(true) keeps existing selections and refreshes every row, so the item
         * shows as checked. Returning true consumes the long click.
         */
        private static final boolean onItemLongClick(BackupAdapter adapter, BackupViewHolder holder, View it) {
            if (!adapter.getSelectionMode()) {
                holder.currentItem.setSelected(true);
                adapter.setSelectionMode(true);
            }

            return true;
        }

        /**
         * Fills the row from the item at position and stores it as currentItem for the click
         * handlers. The size goes into timeText and the date into nameText, both with Persian
         * digits.
         */
        public final void bind(int position) {
            BackupItem item = BackupAdapter.this.getItem(position);
            this.currentItem = item;
            this.binding.messageText.setText(this.currentItem.getName());
            TextView timeText = this.binding.timeText;
            DigitConverter.Companion converter = DigitConverter.companion;
            AppHelper.Helpers helper = AppHelper.helper;

            timeText.setText(converter.latinToPersianDigits(
                    helper.formatFileSize(this.currentItem.getSize())
            ));

            Long itemDate = this.currentItem.getDate();
            DateValue dv = new DateValue(itemDate);
            // Example: a backup dated 2 and viewed on day 2 of the same month and year formats the
            // same, so it shows the "today" string; one from the day before shows its formatted
            // date.
            String date = Intrinsics.areEqual(this.dateFormatter.format(dv), this.dateFormatter.format(new DateValue()))
                    ? BackupAdapter.this.context.getResources().getString(R.string.txtToday)
                    : this.dateFormatter.format(dv);
            this.binding.nameText.setText(converter.latinToPersianDigits(date));

            // Checkboxes show only in selection mode. Their checked state is reapplied on every
            // bind because holders are reused.
            this.binding.checkBox.setVisibility(
                    BackupAdapter.this.getSelectionMode()
                            ? View.VISIBLE : View.GONE
            );

            SmoothCheckBox checkBox = this.binding.checkBox;
            checkBox.setChecked(this.currentItem.isSelected());
        }
    }

    /**
     * Lets the ListAdapter superclass work out row changes when a new list is submitted. Selection
     * is not part of either comparison, so selection changes reach the screen only through
     * explicit notify calls.
     */
    public static final class BackupDiffCallback extends DiffUtil.ItemCallback<BackupItem> {
        public BackupDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(BackupItem oldItem, BackupItem newItem) {
            // areContentsTheSame treats two items as the same content only when name, date and size all match.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName()) &&
                    oldItem.getDate() == newItem.getDate() &&
                    oldItem.getSize() == newItem.getSize();
        }

        @Override
        public boolean areItemsTheSame(BackupItem oldItem, BackupItem newItem) {
            // areItemsTheSame matches items by id alone.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }
}
