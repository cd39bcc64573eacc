/*
 * Implements an add-or-edit screen for a product folder. onCreate inflates the layout, registers a
 * back handler that returns RESULT_CANCELED, wires the click listeners and then loads state from
 * the intent. If a Folder_ID extra is present, that folder is looked up and its name prefilled;
 * otherwise a new ProductFolder is created. Tapping labelOne with non-empty input copies the text
 * and parent id into the folder, inserts or updates it, and returns RESULT_OK with the saved
 * Parent_ID.
 */
package com.prirevo.froosha.product_folder.add_and_edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcherKt;

import com.prirevo.froosha.app.BaseAct;

import app.binding.CardDetailBinding;

import app.folder.ProductFolder;

import kotlin.Unit;

import app.util.AppHelper;
import app.util.AppHelper.ToastGravity;
import app.util.AppHelper.ToastType;

public final class AEFolderAct extends BaseAct {
    private CardDetailBinding binding;
    private ProductFolder productFolder;
    /**
     * Parent folder id from the Parent_ID extra, or 0 when the extra is absent; it is written into
     * the folder on save and sent back to the caller.
     */
    private int parentId;

    private final void bindFolderData() {
        parentId = getIntent().getIntExtra("Parent_ID", 0);
        // Only the presence of Folder_ID selects edit mode, not its value; the save listener later
        // tells the two modes apart by getId() == 0.
        if (getIntent().hasExtra("Folder_ID")) {
            int folderId = getIntent().getIntExtra("Folder_ID", 0);
            productFolder = ProductFolder.Companion.findById(folderId);

            binding.inputField.setText(productFolder.getName());
            binding.labelTwo.setText(getResources().getString(2131820647));
            binding.labelThree.setText(getResources().getString(2131820647));
        } else {
            productFolder = new ProductFolder();

            binding.labelTwo.setText(2131820648);
            binding.labelThree.setText(getResources().getString(2131820648));
        }
    }

    private final void setupClickListeners() {
        binding.labelOne.setOnClickListener(view -> {
            if (!binding.inputField.getText().toString().equals("")) {
                // An id of 0 means the folder is not stored yet, so it is inserted; any other id
                // updates only the fldName and fldParent columns.
                if (productFolder.getId() == 0) {
                    saveFolderFields();
                    productFolder.insert();

                    AppHelper.Helpers helper = AppHelper.helper;
                    String string = getString(2131821128);
                    helper.showToast(AEFolderAct.this, string, ToastType.SUCCESS, ToastGravity.CENTER);
                } else {
                    saveFolderFields();
                    productFolder.update(new String[]{"fldName", "fldParent"});

                    AppHelper.Helpers helper = AppHelper.helper;
                    String string = getString(2131821126);
                    helper.showToast(AEFolderAct.this, string, ToastType.SUCCESS, ToastGravity.CENTER);
                }

                // Read back from the folder so the caller receives the parent that was actually
                // saved.
                parentId = productFolder.getParentId();

                Intent intent = new Intent();
                intent.putExtra("Parent_ID", parentId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                AppHelper.Helpers helper = AppHelper.helper;
                String string = getString(2131821630);
                helper.showToast(AEFolderAct.this, string, ToastType.FAILED, ToastGravity.CENTER);
            }
        });
        binding.iconView.setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
    }

    /**
     * Copies the current input text and parentId into productFolder; both save branches call it
     * before insert or update so the stored row matches the screen.
     */
    private final void saveFolderFields() {
        productFolder.setName(binding.inputField.getText().toString());
        productFolder.setParentId(parentId);
    }

    @Override
    public void refreshState() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CardDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back icon dispatches back too, so both paths end here with RESULT_CANCELED and no
        // extras.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, addCallback -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return Unit.INSTANCE;
        });

        setupClickListeners();
        // Runs after the listeners are set; this is fine because they read productFolder only when
        // clicked, after this call has assigned it.
        bindFolderData();
    }
}
