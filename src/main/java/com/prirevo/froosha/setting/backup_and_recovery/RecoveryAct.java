/*
 * Lists backup entries passed in through the metadataArrayList intent extra and lets the user
 * delete some or all of them. The activity's metadataArrayList feeds the adapter: each deletion
 * removes matching keys from it and then submits a fresh copy to the BackupAdapter. The image
 * button opens a choose/remove-all sheet, or a remove-selected sheet when items are selected; both
 * lead to createRemoveDialog. That dialog deletes each chosen backup through
 * BackupManager.fileManager when it is set. Back leaves selection mode before it closes the
 * screen.
 */
package com.prirevo.froosha.setting.backup_and_recovery;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.drivebackup.BackupFileManager;
import app.drivebackup.BackupItem;
import app.drivebackup.BackupManager;

import com.prirevo.froosha.app.BaseAct;

import androidx.core.content.ContextCompat;

import app.binding.RecyclerListBinding;

import app.dialog.InputBottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import app.util.AppHelper;
import app.util.AppHelper.ToastGravity;
import app.util.AppHelper.ToastType;
import app.util.DigitConverter;

public final class RecoveryAct extends BaseAct {

    @Override
    public void refreshState() {

    }

    private RecyclerListBinding binding;
    private BackupAdapter recoveryAdapter;
    /**
     * Holds BackupItem entries from the intent and is never null after onCreate; the adapter only
     * ever receives copies of it.
     */
    private ArrayList metadataArrayList;

    private final void setupClickListeners() {
        binding.icon.setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        binding.image.setOnClickListener(view -> {
            // With nothing selected, the sheet offers to start selecting or to remove everything;
            // otherwise it offers to remove the current selection.
            if (recoveryAdapter.getSelectedItems().isEmpty()) {
                createChooseDialog().show();
            } else {
                createRemoveSelectedDialog().show();
            }
        });
    }

    private final void setupRecyclerView() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));

        // The adapter calls this with an item it reports as deleted; this callback only updates
        // the local list and does not touch stored backups.
        recoveryAdapter = new BackupAdapter(this, deletedItem -> {
            // remove the first entry whose key matches the deleted item
            Object deleted = null;
            // Keys are compared with Objects.equals; if no key matches, deleted stays null and
            // remove(null) removes no BackupItem.
            for (Object item : metadataArrayList) {
                if (Objects.equals(((BackupItem) item).getKey(), deletedItem.getKey())) {
                    deleted = item;
                    break;
                }
            }
            metadataArrayList.remove(deleted);

            // A new ArrayList copy is submitted each time, so the adapter always gets a list
            // instance distinct from metadataArrayList.
            recoveryAdapter.submitList((List) CollectionsKt.toCollection(metadataArrayList, new ArrayList()));
            return Unit.INSTANCE;
        });
        // onCreate fills metadataArrayList before calling this method, so it is non-null here.
        recoveryAdapter.submitList((List) CollectionsKt.toCollection(metadataArrayList, new ArrayList()));
        binding.list.setAdapter(recoveryAdapter);
        binding.list.setHasFixedSize(true);
    }

    private final InputBottomSheetDialog createChooseDialog() {
        InputBottomSheetDialog inputBottomSheetDialog = new InputBottomSheetDialog(this, null);
        X_BottomSheetTextView[] actionItemArray = {
                new X_BottomSheetTextView(this, getResources().getString(2131820850), view -> {
                    // Selection mode stays on until the back handler turns it off.
                    recoveryAdapter.setSelectionMode(true);

                    inputBottomSheetDialog.dismiss();
                }, null, false, "Choose", 15.0f, 2131099690),
                new X_BottomSheetTextView(this, getResources().getString(2131821747), view -> {
                    // Remove-all path: passing true makes createRemoveDialog select every item
                    // before it reads the selection.
                    createRemoveDialog(true).show();

                    inputBottomSheetDialog.dismiss();
                }, null, false, "RemoveAll", 15.0f, 2131099676)
        };

        inputBottomSheetDialog.setTitle(getResources().getString(2131820927));
        inputBottomSheetDialog.setTitleColor(ContextCompat.getColor(this, 2131099676));
        inputBottomSheetDialog.setInputVisible(false);
        inputBottomSheetDialog.setMessageVisible(false);
        inputBottomSheetDialog.setItems(CollectionsKt.arrayListOf(actionItemArray));
        return inputBottomSheetDialog;
    }

    private final InputBottomSheetDialog createRemoveSelectedDialog() {
        InputBottomSheetDialog inputBottomSheetDialog = new InputBottomSheetDialog(this, null);
        X_BottomSheetTextView removeSelectedItem = new X_BottomSheetTextView(this, getResources().getString(2131821746), view -> {
            createRemoveDialog(false).show();

            inputBottomSheetDialog.dismiss();
        }, null, false, "RemoveSelected", 15.0f, 2131099676);

        inputBottomSheetDialog.setTitle(getResources().getString(2131821755));
        inputBottomSheetDialog.setTitleColor(ContextCompat.getColor(this, 2131099676));
        inputBottomSheetDialog.setInputVisible(false);
        inputBottomSheetDialog.setMessageVisible(false);
        inputBottomSheetDialog.setItems(new ArrayList(CollectionsKt.listOf(removeSelectedItem)));

        return inputBottomSheetDialog;
    }

    /**
     * Builds a confirmation sheet for deleting the adapter's selection. The selection is read
     * once, when the sheet is built. With isRemoveAll, every item is selected first and deselected
     * again when the sheet is dismissed, whether or not the removal was confirmed.
     */
    private final InputBottomSheetDialog createRemoveDialog(boolean isRemoveAll) {
        if (isRemoveAll) {
            recoveryAdapter.setAllSelected(true);
        }

        RecoveryAct act = this;

        InputBottomSheetDialog inputBottomSheetDialog = new InputBottomSheetDialog(this, null);
        // This snapshot also sets the message: with 3 items the size > 1 message is chosen and
        // each # becomes 3, while 0 or 1 items pick the other message.
        List selectedItems = recoveryAdapter.getSelectedItems();
        Context context = inputBottomSheetDialog.getContext();
        X_BottomSheetTextView removeItem = new X_BottomSheetTextView(context, inputBottomSheetDialog.getContext().getResources().getString(2131821087), view -> {
            Iterator iterator = selectedItems.iterator();
            while (iterator.hasNext()) {
                BackupItem backupItem = (BackupItem) iterator.next();

                // When no file manager is set, the stored backup is not deleted, but the entry is
                // still dropped from the list below.
                BackupFileManager backupFileManager = BackupManager.fileManager;
                if (backupFileManager != null) {
                    backupFileManager.deleteBackup(act, backupItem.getKey());
                }

                Object removed = null;
                for (Object item : act.metadataArrayList) {
                    if (Objects.equals(((BackupItem) item).getKey(), backupItem.getKey())) {
                        removed = item;
                        break;
                    }
                }
                act.metadataArrayList.remove(removed);
            }

            // Submitted once after the loop, so the list refreshes a single time per confirmation.
            recoveryAdapter.submitList((List) CollectionsKt.toCollection(act.metadataArrayList, new ArrayList()));

            AppHelper.Helpers helper = AppHelper.helper;
            String string = getString(2131821729);
            helper.showToast(act, string, ToastType.NORMAL, ToastGravity.CENTER);

            inputBottomSheetDialog.dismiss();
        }, null, false, "Remove", 15.0f, 2131099676);

        // "#" in the message stands for the number of selected items
        String removeString = new Regex("#").replace(inputBottomSheetDialog.getContext().getResources().getString(selectedItems.size() > 1 ? 2131821728 : 2131821727),
                String.valueOf(selectedItems.size()));

        if (isRemoveAll) {
            inputBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    recoveryAdapter.setAllSelected(false);
                }
            });
        }

        inputBottomSheetDialog.setContainerVisible(false);
        inputBottomSheetDialog.setInputVisible(false);

        inputBottomSheetDialog.setMessage(DigitConverter.companion.formatMessage(removeString));
        inputBottomSheetDialog.setItems(new ArrayList(CollectionsKt.listOf(removeItem)));

        return inputBottomSheetDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, addCallback -> {
            // Back first exits selection mode; only a later press finishes, and no result is set
            // either way.
            if (recoveryAdapter.getSelectionMode()) {
                recoveryAdapter.setSelectionMode(false);
            } else {
                finish();
            }

            return Unit.INSTANCE;
        });

        // Listeners are registered before recoveryAdapter exists; this works because they read it
        // only on click, after setupRecyclerView has run.
        setupClickListeners();

        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("metadataArrayList");
        // A missing extra gives null, which is replaced by an empty list so the adapter and the
        // removal loops need no null checks.
        metadataArrayList = (parcelableArrayListExtra != null) ? parcelableArrayListExtra : new ArrayList();

        // Must come after metadataArrayList is assigned, because setupRecyclerView submits it
        // straight away.
        setupRecyclerView();
    }
}
