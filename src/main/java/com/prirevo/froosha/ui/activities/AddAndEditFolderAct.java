/*
 * Lets the user create a product folder or rename an existing one, then returns the parent folder
 * id to the caller. onCreate picks the mode: with a "Folder_ID" extra it loads that folder and
 * prefills its name, otherwise it starts from an empty ProductFolder. Saving copies the form into
 * the shared folder field and then inserts or updates by its id. The parent id is returned as
 * RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.ProductFolder;

import modules.PublicModules;

public class AddAndEditFolderAct extends BaseAct {

    /**
     * Set in onCreate before any click can arrive, and written by readFormIntoFolder on every
     * save.
     */
    private ProductFolder folder;
    /**
     * Taken from "Parent_ID" (0 when absent) and written into the folder on each save, so in edit
     * mode it replaces the stored parent.
     */
    private int parentFolderId;

    @BindView(R.id.title_txt_view)
    TextView title;

    @BindView(R.id.small_title_txt_view)
    TextView smallTitle;

    @BindView(R.id.edit_edt_view_folder_name)
    TextView folderNameEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_and_edit_folder);
        ButterKnife.bind(this);

        parentFolderId = getIntent().getIntExtra("Parent_ID", 0);

        // Edit mode depends on whether the extra is present, not on its value; a present extra is
        // read with a default of 0.
        if (getIntent().hasExtra("Folder_ID")) {
            folder = ProductFolder.getById(
                    getIntent().getIntExtra("Folder_ID", 0)
            );
            folderNameEditText.setText(folder.getName());

            // Both title views show the same string in either mode.
            title.setText(getResources().getString(R.string.add_and_edit_folder_edit_folder_act_title));
            smallTitle.setText(getResources().getString(R.string.add_and_edit_folder_edit_folder_act_title));
        } else {
            title.setText(R.string.add_and_edit_folder_new_folder_act_title);
            smallTitle.setText(getResources().getString(R.string.add_and_edit_folder_new_folder_act_title));
            // A fresh folder reaches onClick with id 0, which sends it down the insert branch.
            folder = new ProductFolder();
        }

    }


    private void saveNewFolder(){
        readFormIntoFolder();

        folder.insert();
    }

    /**
     * Shared by the insert and update paths so both write the same two properties.
     */
    private void readFormIntoFolder(){
        folder.setName(folderNameEditText.getText().toString());
        folder.setParentId(parentFolderId);
    }

    private void updateExistingFolder(){
        readFormIntoFolder();

        // Only these two columns are written, matching the two setters in readFormIntoFolder.
        folder.update(new String[]{
                "fldName",
                "fldParent",
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so the caller sees a cancel even when back comes from the
        // toolbar button.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick({
            R.id.save_folder_btn,
            R.id.img_btn_back
    })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_btn_back:
                onBackPressed();
                break;

            case R.id.save_folder_btn:
                // This is an exact empty-string check, so a name of only spaces passes and is
                // saved.
                if (!folderNameEditText.getText().toString().equals("")) {
                    // a folder without an id has not been stored yet
                    if (folder.getId() == 0) {
                        saveNewFolder();
                        PublicModules.showMessage(this, getResources().getString(R.string.folder_saved_successfully), true);
                    }else{
                        updateExistingFolder();
                        PublicModules.showMessage(this, getResources().getString(R.string.folder_edited_successfully), true);
                    }
                    // Read back from the folder, which readFormIntoFolder just set from
                    // parentFolderId, and returned under the same "Parent_ID" key.
                    parentFolderId = folder.getParentId();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("Parent_ID", parentFolderId);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    PublicModules.showMessage(this, getResources().getString(R.string.please_fill_folder_name_field), false);
                }
        }
    }

    /**
     * Has no work to do on this screen.
     */
    @Override
    public void onResumed() {

    }
}
