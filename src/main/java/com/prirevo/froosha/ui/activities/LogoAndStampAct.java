/*
 * Lets the user view, replace or delete one image file: the invoice logo when the "Type" extra is
 * 1, otherwise the invoice stamp. onCreate resolves the file inside Froosha.profileDir from a name
 * stored in preferences, shows it, and shows either the image or a placeholder depending on
 * whether the file exists. Choosing a picture starts the system image picker. The result is turned
 * into a file path and opened in a full-screen crop dialog. The cropped image is then resized,
 * saved under the target file's name as PNG, and shown. Deleting removes the file after
 * confirmation in a bottom sheet and stores "false" in preferences.
 */
package com.prirevo.froosha.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import modules.PublicModules;

public class LogoAndStampAct extends BaseAct {

    @BindView(R.id.act_logo_and_stamp_page_title_txt_view)
    TextView pageTitleTxtView;

    @BindView(R.id.act_logo_and_stamp_placeholder_text)
    TextView selectPicTitleText;

    @BindView(R.id.act_logo_and_stamp_image_banner_placeholder_txt)
    TextView noPicAvailableTxtView;

    @BindView(R.id.act_logo_and_stamp_image_banner_img_view)
    ImageView targetImgView;

    /**
     * Set once in onCreate. It picks the titles, the preference key for the file name and the key
     * written on delete.
     */
    private ActivityType type;
    /**
     * May name a file that does not exist yet. updatePreviewVisibility reads its existence, and
     * the crop callback replaces it with the File that saveBitmap returns.
     */
    private File targetFile;

    /**
     * LOGO's value 1 matches the "Type" extra that onCreate maps to LOGO.
     */
    public enum ActivityType {
        LOGO(1),
        STAMP(2);

        private int value;

        ActivityType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public void onResumed() {

    }

    /**
     * Receives the cropped bitmap when the crop dialog's OK button is pressed.
     */
    public interface CropListener {
        void onCropped(Bitmap bitmap);
    }

    private Bitmap decodeBitmap(String path) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) leaves the view empty.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Reads the MediaStore DATA column for the picked Uri and returns the first row's value. A
     * null cursor, an empty result or a null value all give the "Not found" marker that
     * onActivityResult checks. getColumnIndexOrThrow throws if the provider lacks that column.
     */
    private String getPathFromUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        String result = null;

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if(cursor != null){
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                    result = cursor.getString(columnIndex);
                }
            } finally {
                // finally closes the cursor even when the column lookup throws.
                cursor.close();
            }
        }
        return result == null ? "Not found" : result;
    }

    private void updatePreviewVisibility() {
        // The image and the placeholder are always set to opposite states. INVISIBLE keeps each
        // one's layout space, so the screen does not shift when they switch.
        targetImgView.setVisibility(targetFile.exists() ? View.VISIBLE : View.INVISIBLE);
        noPicAvailableTxtView.setVisibility(targetFile.exists() ? View.INVISIBLE : View.VISIBLE);
    }

    private Dialog createCropDialog(Bitmap bitmap, CropListener listener) {
        // A full-screen light theme without an action bar gives the crop view the whole screen.
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.setContentView(R.layout.pop_image_cropper);

        ImageCropView imageCropView = dialog.findViewById(R.id.pop_image_cropper_crop_view);
        ImageView cropOkButton = dialog.findViewById(R.id.pop_image_cropper_ok_button);

        imageCropView.setImageBitmap(bitmap);

        cropOkButton.setOnClickListener((view) -> {
            listener.onCropped(imageCropView.getCroppedImage());
            dialog.dismiss();
        });

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logo_and_stamp);
        ButterKnife.bind(this);

        // A missing extra defaults to 1, so the screen opens for the logo. Any value other than 1
        // opens the stamp.
        int type = getIntent().getIntExtra("Type", 1);

        this.type = (type == 1 ? ActivityType.LOGO : ActivityType.STAMP);

        // loadTargetImage sets targetFile, which updatePreviewVisibility reads, so this order is
        // required.
        updateTitles();
        loadTargetImage();
        updatePreviewVisibility();
    }

    private void loadTargetImage() {
        // The file name comes from a preference keyed by a string resource. The logo and stamp use
        // different keys but share the profileDir folder.
        targetFile = new File(Froosha.profileDir, type == ActivityType.LOGO ? PreferenceHelper.getString2(
                getResources().getString(R.string.invoice_logo_path)
        ) : PreferenceHelper.getString2(
                getResources().getString(R.string.invoice_stamp_path)
        ));

        targetImgView.setImageBitmap(decodeBitmap(targetFile.getPath()));
    }

    private void updateTitles() {
        pageTitleTxtView.setText(type == ActivityType.LOGO ? getResources().getString(R.string.logo_and_stamp_act_invoice_logo_title) :
                getResources().getString(R.string.logo_and_stamp_act_invoice_stamp_title));

        selectPicTitleText.setText(type == ActivityType.LOGO ? getResources().getString(R.string.logo_and_stamp_act_invoice_logo_title) :
                getResources().getString(R.string.logo_and_stamp_act_invoice_stamp_title));
    }

    private xBottomSheet createDeleteSheet() {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);

        sheet.setDescriptionVisible(true);
        sheet.setTitle(getResources().getString(R.string.logo_and_stamp_act_delete_pic_title));
        sheet.setCloseButtonVisible(false);
        sheet.setCancelButtonVisible(true);
        sheet.setDescription(getResources().getString(R.string.logo_and_stamp_act_delete_pic_description));

        // Accept deletes the file, refreshes the preview so the placeholder returns, and stores
        // "false" under this type's default-set key.
        xBottomSheetTextView accept = new xBottomSheetTextView(this, 18f, R.color.act_title_text_color, getResources().getString(R.string.accept), null, false, "Accept", v -> {
            targetFile.delete();
            updatePreviewVisibility();
            PreferenceHelper.putString(getResources().getString(type == ActivityType.LOGO ? R.string.invoice_logo_should_default_set : R.string.invoice_stamp_should_default_set), "false");
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(accept)));

        return sheet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14322 is the request code sent from viewClicked. A cancelled pick or any other request
        // is ignored.
        if (requestCode == 14322 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String found = getPathFromUri(uri);
            // No usable path was found, so nothing opens and the current image stays as it is.
            if ("Not found".equals(found)) {
                return;
            }
            String path = new File(found).getAbsolutePath();
            createCropDialog(PublicModules.loadBitmap(path), (bitmap) -> {
                // The resized copy is what gets saved, while the full cropped bitmap is shown in
                // the preview. The returned File replaces targetFile for later delete and
                // visibility checks.
                targetFile = PublicModules.saveBitmap(PublicModules.resizeBitmap(bitmap, 400), targetFile.getParent(), targetFile.getName(), Bitmap.CompressFormat.PNG);

                targetImgView.setImageBitmap(bitmap);

                updatePreviewVisibility();
            }).show();
        }
    }

    /**
     * Close finishes without setting a result. Choose opens the image picker with request code
     * 14322, and delete asks for confirmation first.
     */
    @OnClick({ R.id.act_logo_and_stamp_close_button, R.id.act_logo_and_stamp_choose_pic, R.id.act_logo_and_stamp_delete_pic })
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_logo_and_stamp_close_button:
                finish();
                break;
            case R.id.act_logo_and_stamp_choose_pic:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 14322);
                break;
            case R.id.act_logo_and_stamp_delete_pic:
                createDeleteSheet().show();
                break;
        }
    }
}
