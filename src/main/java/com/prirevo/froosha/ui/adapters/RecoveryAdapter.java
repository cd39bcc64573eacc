/*
 * Lists backup files stored on Google Drive as swipeable rows and lets the user restore, rename or
 * delete them through bottom sheets. Each holder binds one GoogleMetaData from the shared items
 * list. A tap either toggles selection or opens the restore sheet, a long press enters selection
 * mode, and the row buttons open the remove or options sheets. selectionMode, selectedCount and
 * each item's selected flag together describe the current selection, and setSelectionMode resets
 * all three before redrawing. Deletes take an item out of the list only in their success callback,
 * while a rename changes the shown name at once.
 */
package com.prirevo.froosha.ui.adapters;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.db.DataBaseOpenHelper;
import com.prirevo.froosha.ui.activities.GoogleDriveAct;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import modules.Backup.BackupManager;
import modules.Backup.GoogleMetaData;
import modules.Backup.GoogleServices;
import modules.PermissionHelper;
import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class RecoveryAdapter extends RecyclerView.Adapter<RecoveryAdapter.RecoveryItemsViewHolder> {

    /**
     * When true, bind shows each row's checkbox and a tap toggles selection instead of opening the
     * restore sheet.
     */
    public boolean selectionMode;
    /**
     * Kept in step with the selected flags by updateSelectedCount. buildRemoveSheet reads it to
     * choose between the single and the multi delete path.
     */
    public int selectedCount = 0;
    private Context context;
    /**
     * Held by reference from the caller; delete callbacks remove entries from it directly.
     */
    private ArrayList<GoogleMetaData> items;
    private LayoutInflater inflater;

    public RecoveryAdapter(Context context, ArrayList<GoogleMetaData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecoveryItemsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.itm_recovery, viewGroup, false);
        return new RecoveryItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecoveryItemsViewHolder holder, int i) {
        holder.bind(i);
    }

    /**
     * Zeroes the count and clears each item's selected flag. Rebinding every row shows
     * or hides the checkboxes.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedCount = 0;
        for (GoogleMetaData data : items)
            data.setSelected(false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type makes every row its own view type, so recycled holders
        // are reused only for the same position; onCreateViewHolder ignores the type and inflates
        // the same layout.
        return position;
    }

    class RecoveryItemsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Year/month/day pattern. bind compares two strings formatted with it to detect a backup
         * made today.
         */
        private PersianDateFormat dateFormat = new PersianDateFormat("Y/m/d");
        /**
         * Set by every bind. The listeners, which are set once in the constructor, read it so they
         * act on the row's current item.
         */
        private GoogleMetaData currentItem;

        @BindView(R.id.recoveryItemName)
        TextView nameTxtView;

        @BindView(R.id.recoveryItemDateModified)
        TextView dateTxtView;

        @BindView(R.id.recoveryItemFileSize)
        TextView sizeTxtView;

        @BindView(R.id.recoveryItemSelectCheckBox)
        SmoothCheckBox selectCheckBox;

        @BindView(R.id.recoveryItemSwipeLayout)
        SwipeLayout root;

        public RecoveryItemsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Without an active APP_ACTIVATION license a tap only shows the purchase dialog. In
            // selection mode the tap flips the item's flag, moves selectedCount by one and redraws
            // just this row.
            root.getSurfaceView().setOnClickListener(v -> {
                if (License.instance.isModuleActive(AppModuleType.APP_ACTIVATION)) {
                    if (selectionMode) {
                        currentItem.setSelected(!currentItem.isSelected());
                        updateSelectedCount(currentItem);
                        notifyItemChanged(getAdapterPosition());
                    } else {
                        // backups made on iOS ask for confirmation before restoring
                        if (currentItem.getName().contains("ios")) {
                            // The restore sheet opens only when the dialog reports ok; a refusal
                            // does nothing.
                            BackupManager.createConfirmDialog(context, ok -> {
                                if (ok) {
                                    buildRecoverSheet(currentItem).show();
                                }
                            }).show();
                        } else
                            buildRecoverSheet(currentItem).show();
                    }
                } else
                    Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, null, ((FragmentActivity) context).getSupportFragmentManager());

            });
            // Turning selection mode on zeroes the count and clears every flag, then this item is
            // selected, so the count ends at 1. This path does not check the license.
            root.getSurfaceView().setOnLongClickListener(v -> {
                setSelectionMode(true);
                currentItem.setSelected(true);
                updateSelectedCount(currentItem);
                return true;
            });
        }

        private void bind(int position) {
            currentItem = items.get(position);
            nameTxtView.setText(currentItem.getName());

            sizeTxtView.setText(PublicModules.toPersianDigits(
                    PublicModules.formatFileSize(currentItem.getSize())
            ));

            // Example: a backup whose date formats to the same Y/m/d string as now shows the
            // "today" text, and any other day shows the formatted date. Either way the digits are
            // converted to Persian.
            PersianDate backupDate = new PersianDate(currentItem.getDate());
            String date = dateFormat.format(backupDate)
                    .equals(dateFormat.format(new PersianDate())) ? context.getResources().getString(R.string.today)
                    : dateFormat.format(backupDate);

            dateTxtView.setText(PublicModules.toPersianDigits(date));

            // Visibility follows selectionMode and the tick follows the item's flag, so the rebind
            // after setSelectionMode or after a tap refreshes both.
            selectCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            selectCheckBox.setChecked(currentItem.isSelected());
        }

        @OnClick({R.id.recoveryItemRemoveButton, R.id.recoveryItemOptionButton, R.id.recoveryItemSelectCheckBox})
        public void viewClick(View view) {
            // The checkbox case replays a tap on the row surface, so ticking the box goes through
            // the same license check and selection toggling as tapping the row.
            switch (view.getId()) {
                case R.id.recoveryItemRemoveButton:
                    buildRemoveSheet(currentItem).show();
                    break;
                case R.id.recoveryItemOptionButton:
                    buildOptionsSheet(currentItem).show();
                    break;
                case R.id.recoveryItemSelectCheckBox:
                    root.getSurfaceView().callOnClick();
                    break;
            }
        }
    }

    /**
     * Each entry carries a tag string, and the shared listener switches on that tag to open the
     * restore, rename or remove sheet and close this one. Only the restore entry is gated on the
     * APP_ACTIVATION license; without the license the purchase dialog opens and this sheet stays
     * open.
     */
    private xBottomSheet buildOptionsSheet(GoogleMetaData item) {
        xBottomSheet recoverSheet = new xBottomSheet(context, Froosha.fontRegular);
        recoverSheet.setTitle(item.getName());
        recoverSheet.setTitleColor(context.getResources().getColor(R.color.act_title_text_color));
        recoverSheet.setEditTextVisible(false);
        recoverSheet.setDescription(context.getResources().getString(R.string.recovery_warning_message));
        View.OnClickListener sheetListener = v -> {
            switch (String.valueOf(v.getTag())) {
                case "Recover":
                    if (License.instance.isModuleActive(AppModuleType.APP_ACTIVATION)) {
                        buildRecoverSheet(item).show();
                        recoverSheet.dismiss();
                    } else
                        Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, null, ((FragmentActivity) context).getSupportFragmentManager());
                    break;
                case "ChangeName":
                    buildRenameSheet(item).show();
                    recoverSheet.dismiss();
                    break;
                case "Remove":
                    buildRemoveSheet(item).show();
                    recoverSheet.dismiss();
                    break;
            }
        };
        xBottomSheetTextView recoveryItem = new xBottomSheetTextView(
                context,
                18,
                R.color.black,
                context.getResources().getString(R.string.recovery),
                null,
                false,
                "Recover",
                sheetListener);

        xBottomSheetTextView changeNameItem = new xBottomSheetTextView(
                context,
                18,
                R.color.black,
                context.getResources().getString(R.string.change_name),
                null,
                false,
                "ChangeName",
                sheetListener);

        xBottomSheetTextView removeItem = new xBottomSheetTextView(
                context,
                18,
                R.color.act_title_text_color,
                context.getResources().getString(R.string.remove),
                null,
                false,
                "Remove",
                sheetListener);
        // This local list hides the adapter's items field only inside this method; the entries
        // show in this order.
        ArrayList<xBottomSheetTextView> items = new ArrayList<>(
                Arrays.asList(
                        recoveryItem,
                        changeNameItem,
                        removeItem
                ));
        recoverSheet.setItems(items);
        return recoverSheet;
    }

    /**
     * Delete confirmation. selectedCount is read when the sheet is built, not when the button is
     * pressed. A count above 1 picks the multi-item text, and the first "#" in the chosen text is
     * replaced by the count; with 3 selected, the message shows 3 in Persian digits.
     */
    private xBottomSheet buildRemoveSheet(GoogleMetaData item) {
        xBottomSheet removeSheet = new xBottomSheet(context, Froosha.fontRegular);
        removeSheet.setTitleVisible(false);
        removeSheet.setEditTextVisible(false);
        removeSheet.setDescription(PublicModules.toPersianDigits(
                (selectedCount > 1 ? context.getResources().getString(R.string.recovery_remove_multi_item_message) :
                        context.getResources().getString(R.string.recovery_remove_item_message)
                ).replaceFirst("#", String.valueOf(selectedCount))));
        xBottomSheetTextView removeButton = new xBottomSheetTextView(
                context,
                18,
                R.color.act_title_text_color,
                context.getResources().getString(R.string.factor_remove),
                null,
                false,
                "Remove",
                v -> {
                    // With more than one item selected, every selected item is deleted and the
                    // passed item is ignored. Otherwise only the passed item is deleted, whatever
                    // else is selected.
                    if (selectedCount > 1) {
                        // Each item leaves the list only once its delete succeeds, so the loop
                        // itself does not change the list.
                        ArrayList<Task<?>> tasks = new ArrayList<>();
                        for (Iterator<GoogleMetaData> iterator = items.iterator(); iterator.hasNext(); ) {
                            GoogleMetaData data = iterator.next();
                            if (data.isSelected()) {
                                Task<?> task = GoogleServices.instance.deleteFile(data.getFileId());
                                // On each success the item is removed from the list, its flag is
                                // cleared and selectedCount drops by one through
                                // updateSelectedCount.
                                task.addOnSuccessListener(result -> {
                                    items.remove(data);
                                    data.setSelected(false);
                                    updateSelectedCount(data);
                                    notifyDataSetChanged();
                                });
                                tasks.add(task);
                            }
                        }
                        // The toast shows once, and only when every delete succeeded. whenAll
                        // fails if any task fails, so a partly finished delete shows no toast.
                        Tasks.whenAll(tasks).addOnSuccessListener(result ->
                                Toast.makeText(context, R.string.recovery_success_message, Toast.LENGTH_SHORT).show());
                    } else
                        GoogleServices.instance.deleteFile(item.getFileId()).addOnSuccessListener(result -> {
                            // Single path: the item leaves the list only after Drive confirms the
                            // delete, and selectedCount is not changed here.
                            items.remove(item);
                            notifyDataSetChanged();
                            Toast.makeText(context, R.string.recovery_success_message, Toast.LENGTH_SHORT).show();
                        });
                    // The sheet closes right away, before any delete finishes; the results arrive
                    // later through the callbacks.
                    removeSheet.dismiss();
                });

        removeSheet.setItems(new ArrayList<>(Collections.singletonList(removeButton)));
        return removeSheet;
    }

    /**
     * Restore confirmation. Pressing the button builds a BackupManager for the app database and
     * preferences, shows a progress dialog and starts restoring this item from Drive.
     */
    private xBottomSheet buildRecoverSheet(GoogleMetaData item) {
        xBottomSheet recoverSheet = new xBottomSheet(context, Froosha.fontRegular);
        recoverSheet.setTitleVisible(false);
        recoverSheet.setEditTextVisible(false);
        recoverSheet.setDescription(context.getResources().getString(R.string.recovery_warning_message));
        xBottomSheetTextView recoverButton = new xBottomSheetTextView(
                context,
                18,
                R.color.linkColor,
                context.getResources().getString(R.string.do_restore_text),
                null,
                false,
                "Recover",
                v -> {
                    // Names of preference entries that are handed to restore together with the
                    // backup.
                    ArrayList<String> tempValues = new ArrayList<>();
                    tempValues.add("LICENSES_DATA_2");
                    tempValues.add("APP_VERSION");
                    tempValues.add("BACKUP_LAST_TIME");

                    BackupManager manager = new BackupManager(context,
                            context.getDatabasePath(context.getResources().getString(R.string.app_db_name)).getAbsolutePath(),
                            DataBaseOpenHelper.appDbName,
                            DataBaseOpenHelper.iosDbName,
                            context.getResources().getString(R.string.app_preferences_name),
                            Froosha.appVersion,
                            Froosha.fileExtension,
                            "frs",
                            Froosha.profileDir,
                            null,
                            false,
                            true
                    );

                    GoogleDriveAct.ProgressDialog dialog = new GoogleDriveAct.ProgressDialog(context, false);
                    dialog.show();
                    // the database is replaced by the restored backup
                    DBManager.closeDatabase();
                    // Download progress feeds the dialog. On success the follow-up runs 1500 ms
                    // later: it closes the dialog, resets the preference defaults, upgrades the
                    // database and shows the success dialog. On failure only the dialog closes and
                    // the failure dialog shows.
                    manager.restore(GoogleServices.instance, item, tempValues,
                            downloader -> dialog.setUploadProgress(downloader.d()),
                            success -> new Handler().postDelayed(() -> {
                                dialog.dismiss();
                                PreferenceHelper.setDefaults(context);
                                Froosha.instance.upgradeDatabase(true);
                                // Built with the two storage permissions and copyDefaultImages as
                                // its callback. The object is not kept after this block.
                                PermissionHelper myPermission =
                                        new PermissionHelper(
                                                context, context.getResources().getString(R.string.pdf_config_permission_desc),
                                                PublicModules.buildPermissionInfo(context, "Storage", context.getResources().getString(R.string.app_name_fa),
                                                        context.getResources().getString(R.string.pdf_config_permission_desc)),
                                                new String[]{
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                                },
                                                () -> Froosha.copyDefaultImages(context),
                                                null,
                                                null,
                                                null);

                                GoogleDriveAct.createRecoveryResultDialog(context, true).show();
                            }, 1500),
                            fail -> {
                                dialog.dismiss();
                                GoogleDriveAct.createRecoveryResultDialog(context, false).show();
                            }
                    );

                    // The sheet closes as soon as the restore starts, and the progress and result
                    // dialogs take over.
                    recoverSheet.dismiss();


                });
        recoverSheet.setItems(new ArrayList<>(Collections.singletonList(recoverButton)));
        return recoverSheet;
    }

    /**
     * Rename sheet, prefilled with the current name in a right-to-left text field.
     */
    private xBottomSheet buildRenameSheet(GoogleMetaData item) {
        xBottomSheet renameSheet = new xBottomSheet(context, Froosha.fontRegular);
        renameSheet.setTitleVisible(false);
        renameSheet.setEditTextHint(context.getResources().getString(R.string.new_name));
        renameSheet.setDescription(context.getResources().getString(R.string.recovery_edit_item_description).replaceFirst("#", item.getName()));

        renameSheet.setEditTextText(item.getName());
        renameSheet.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        xBottomSheetTextView changeNameItem = new xBottomSheetTextView(
                context,
                18,
                R.color.linkColor,
                context.getResources().getString(R.string.change_name),
                null,
                false,
                "ChangeName",
                v -> {
                    String newName = renameSheet.getEditText().getText().toString();
                    // the backup file name must keep the app's backup extension
                    if (!newName.contains(Froosha.fileExtension))
                        newName += Froosha.fileExtension;
                    // A name that already contains the extension anywhere, not only at its end, is
                    // sent unchanged.
                    Task<?> task = GoogleServices.instance.renameFile(item.getFileId(), newName);
                    task.addOnSuccessListener(result -> PublicModules.showToast(context, context.getResources().getString(R.string.google_drive_change_name_successfully), true));
                    task.addOnFailureListener(error -> PublicModules.showToast(context, context.getResources().getString(R.string.google_drive_failed_error), false));
                    // The shown name changes at once, before Drive answers. A failed rename shows
                    // the error toast, but the new name stays in the list.
                    item.setName(newName);
                    notifyDataSetChanged();
                    renameSheet.dismiss();
                });
        renameSheet.setItems(new ArrayList<>(Collections.singletonList(changeNameItem)));
        return renameSheet;
    }

    /**
     * Call only after the item's selected flag has changed, so that each call moves the count by
     * one in the matching direction.
     */
    private void updateSelectedCount(GoogleMetaData item) {
        if (item.isSelected())
            selectedCount++;
        else
            selectedCount--;
    }

}
