/*
 * Lists backup metadata received through the Intent and lets the user delete entries. The list
 * passed as "metadataArrayList" is shared with RecoveryAdapter, so selection flags set here show
 * up in the adapter's rows and removals change what it shows. The options button opens one of two
 * bottom sheets, chosen by adapter.selectedCount. Both lead to a confirmation sheet whose Remove
 * item deletes through GoogleServices.backupHelper and drops entries from the list. Back first
 * leaves selection mode before it closes the activity.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.adapters.RecoveryAdapter;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import modules.Backup.GoogleMetaData;
import modules.Backup.GoogleServices;
import modules.PublicModules;

public class RecoveryAct extends BaseAct {
    /**
     * This is the same ArrayList instance the adapter receives, so changes made here need a
     * matching adapter notify call.
     */
    private ArrayList<GoogleMetaData> metadataList;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecoveryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recovery);
        ButterKnife.bind(this);

        // The list must be present in the Intent. setupRecyclerView hands it to the adapter as is.
        metadataList = getIntent().getParcelableArrayListExtra("metadataArrayList");
        setupRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed while selection mode is on. For example, with 3 items in selection
        // mode, all 3 are deselected and redrawn and the activity stays open. A second back, with
        // selection mode now off, finishes it.
        boolean isSomethingChanged = false;
        for (int i = 0; i < metadataList.size(); i++) {
            if (adapter.selectionMode) {
                // deselect every item
                metadataList.get(i).setSelected(false);
                adapter.notifyItemChanged(i);
                isSomethingChanged = true;
            }
        }

        // if select mode is opened, multi choose mode must be closed
        if (adapter.selectionMode)
            isSomethingChanged = true;

        // Selection mode is switched off on every back press, whether or not anything was
        // selected.
        adapter.setSelectionMode(false);

        if (!isSomethingChanged)
            super.onBackPressed();
    }

    @Override
    public void onResumed() {

    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecoveryAdapter(this, metadataList);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that item changes never change its own size, so it
        // can skip a relayout.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Shown when nothing is selected. It offers either entering selection mode or deleting every
     * entry.
     */
    private xBottomSheet createOptionsSheet() {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        sheet.setTitle(getResources().getString(R.string.customer_options_btm_sht));
        sheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        sheet.setCancelable(false);
        sheet.setMessageVisible(false);

        xBottomSheetTextView choose = new xBottomSheetTextView(this, 18,
                R.color.black, getResources().getString(R.string.choose), null,
                false, "Choose", v2 -> {
            // Activate selection mode
            adapter.setSelectionMode(true);
            sheet.dismiss();
        });

        xBottomSheetTextView removeAll = new xBottomSheetTextView(this, 18,
                R.color.act_title_text_color, getResources().getString(R.string.remove_all),
                null, false, "RemoveAll", v2 -> {
            // select all items
            for (int i = 0; i < metadataList.size(); i++) {
                metadataList.get(i).setSelected(true);
            }

            // show confirm dialog
            xBottomSheet confirmRemoveDialog = createRemoveConfirmSheet(RecoveryAct.this, metadataList.size());
            confirmRemoveDialog.show();
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(choose, removeAll)));

        return sheet;
    }

    /**
     * Shown once at least one entry is selected. The count passed to the confirmation comes from
     * adapter.selectedCount.
     */
    private xBottomSheet createRemoveSelectedSheet() {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        sheet.setTitle(getResources().getString(R.string.remove_multiple));
        sheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        sheet.setCancelable(false);
        sheet.setMessageVisible(false);

        xBottomSheetTextView remove = new xBottomSheetTextView(this, 18,
                R.color.act_title_text_color, getResources().getString(R.string.remove),
                null, false, "RemoveSelected", v2 -> {
            xBottomSheet confirmRemoveDialog = createRemoveConfirmSheet(this, adapter.selectedCount);
            confirmRemoveDialog.show();
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(remove)));

        return sheet;
    }

    /**
     * context is used for the sheet and its strings, while the Remove action works on this
     * activity's metadataList and adapter.
     */
    private xBottomSheet createRemoveConfirmSheet(Context context, int selectedCount) {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(false);
        sheet.setCancelable(false);

        // The plural message is used whenever more than one item is selected. The first "#"
        // becomes the count, e.g. 3 gives "...3...", and then digits are localized.
        String bodyText = (selectedCount > 1) ?
                context.getResources().getString(R.string.recovery_remove_multi_item_message) :
                context.getResources().getString(R.string.recovery_remove_item_message);
        bodyText = PublicModules.localizeNumbers(bodyText.replaceFirst("#", String.valueOf(selectedCount)));

        sheet.setMessage(bodyText);

        xBottomSheetTextView remove = new xBottomSheetTextView(context, 18,
                R.color.act_title_text_color, context.getResources().getString(R.string.factor_remove),
                null, false, "Remove", v2 -> {
            // With more than one entry, each selected entry is deleted and removed through the
            // iterator. This avoids a ConcurrentModificationException while walking the list, and
            // unselected entries stay.
            if (metadataList.size() > 1)
            {
                Iterator<GoogleMetaData> metaDataIterator = metadataList.iterator();
                GoogleMetaData metaData;
                while(metaDataIterator.hasNext()) {
                    metaData = metaDataIterator.next();
                    if (metaData.isSelected()) {
                        GoogleServices.backupHelper
                                .deleteFile(metaData.getId());
                        metaDataIterator.remove();
                    }
                }

                adapter.setSelectionMode(false);
            }
            else // only one item in the list
            {
                // With a single entry, that entry is deleted whatever its selection flag. Removing
                // it from the list and refreshing the adapter happen in the lambda chained onto
                // the delete call, not directly in this handler.
                GoogleServices.backupHelper
                        .deleteFile(metadataList.get(0).getId())
                        .f(aVoid ->
                        {
                            metadataList.remove(metadataList.get(0));
                            adapter.notifyDataSetChanged();
                        });
            }

            Toast.makeText(context, R.string.recovery_success_message, Toast.LENGTH_SHORT).show();

            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(remove)));

        return sheet;
    }

    @OnClick({R.id.back, R.id.btn_options})
    public void viewClicked(View view) {
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_options:
                // if items was selected show "Remove selected" dialog
                if (adapter.selectedCount >= 1)
                    createRemoveSelectedSheet().show();
                else
                    createOptionsSheet().show();
                break;
        }
    }
}
