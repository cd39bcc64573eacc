/*
 * Lets the user draw a signature, shows any previously saved signature, and saves or deletes it as
 * a PNG file in Froosha.profileDir whose name comes from a preference. onCreate binds the optional
 * views, resolves signFile, passes this activity to the ink view and loads the old image. Button
 * clicks all go through onClick: saving asks for storage permissions, writes the drawing and
 * finishes, while removing shows a confirmation sheet that hides the preview, calls c() on the ink
 * view and deletes the file. Leaving through back or close first resets the screen to portrait.
 */
package com.prirevo.froosha.ui.activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.simplify.ink.InkView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import modules.PermissionHelper;
import modules.PublicModules;

public class InvoiceSignStartAct extends BaseAct implements InkView.InkListener {

    /**
     * The three bound views are nullable because the binding looks them up as optional, so every
     * use checks for null first.
     */
    @BindView(R.id.ink_view_sign)
    @Nullable
    InkView inkViewSign;
    @BindView(R.id.img_sign)
    @Nullable
    ImageView oldSignImgView;
    @BindView(R.id.tv_sign_place_desc)
    @Nullable
    TextView signPlaceDesc;


    /**
     * Set once in onCreate; loadOldSignImage, saveSignBitmap and the remove sheet all read and
     * write this same path.
     */
    private File signFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_factor_sign_start);
        ButterKnife.bind(this);
        // The file name is read from a preference whose key is a string resource, and it is
        // resolved against Froosha.profileDir.
        signFile = new File(Froosha.profileDir, PreferenceHelper.getString2(getResources().getString(R.string.sign_path)));
        if (signPlaceDesc != null)
            signPlaceDesc.setTypeface(Froosha.fontLight);

        if (inkViewSign != null)
            inkViewSign.a(this);

        loadOldSignImage();

    }

    @Override
    public void k() {

    }

    @Override
    public void b() {

    }

    /**
     * When InkView invokes this callback the stored signature preview is hidden; the other two
     * callbacks, k() and b(), do nothing.
     */
    @Override
    public void h() {
        if (oldSignImgView != null)
            oldSignImgView.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Undoes any landscape request from btn_landscape before the activity closes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onBackPressed();
    }

    private void loadOldSignImage() {
        // The preview is filled only when both the view and the file exist; otherwise it keeps
        // whatever the layout shows.
        if (oldSignImgView != null)
            if (signFile.exists()) {
                oldSignImgView.setImageBitmap(PublicModules.decodeBitmap(signFile.getAbsolutePath()));
            }
    }

    @OnClick({R.id.btn_landscape, R.id.btn_close, R.id.btn_save_sign, R.id.btn_remove_sign, R.id.btn_back})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_landscape:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.btn_save_sign:
                // With no ink view, or when k() returns true, the activity just finishes, with no
                // permission prompt and nothing saved.
                if (inkViewSign == null || inkViewSign.k()) {
                    finish();
                } else {
                    String[] permission = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // The lambda is the only step here that saves the drawing; it reads
                    // inkViewSign, which is non-null inside this branch.
                    new PermissionHelper(this,
                            getResources().getString(R.string.factor_sign_save_sign),
                            PublicModules.getPermissionDescription(this,
                                    "Storage",
                                    getResources().getString(R.string.app_name_fa),
                                    getResources().getString(R.string.factor_sign_save_sign)),
                            permission, () -> {
                        saveSignBitmap(inkViewSign.getBitmap());
                    },
                            null, null, null);
                }
                break;
            case R.id.btn_close:
                // Unlike a save, close resets the orientation to portrait before finishing.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
                break;
            case R.id.btn_remove_sign:
                xBottomSheet removeSheet = createRemoveSignSheet();
                removeSheet.show();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Builds a titled confirmation sheet with a description, no cancel button and one Accept item
     * that performs the removal.
     */
    private xBottomSheet createRemoveSignSheet() {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        sheet.setHasTitle(true);
        sheet.setTitle(getResources().getString(R.string.factor_sign_remove_sign));
        sheet.setHasCancelButton(false);
        sheet.setHasDescription(true);
        sheet.setDescription(getResources().getString(R.string.factor_remove_sign_question_description));

        xBottomSheetTextView acc = new xBottomSheetTextView(
                this,
                18.0F,
                R.color.act_title_text_color,
                getResources().getString(R.string.accept),
                null,
                false,
                "Accept",
                v -> {
                    if (oldSignImgView != null)
                        oldSignImgView.setVisibility(View.GONE);
                    if (inkViewSign != null)
                        inkViewSign.c();
                    // File.delete returns false when the file is missing or cannot be removed;
                    // that result is ignored here.
                    signFile.delete();
                    sheet.dismiss();
                });
        sheet.setItems(new ArrayList<>(Collections.singletonList(acc)));

        return sheet;
    }


    /**
     * Writes the bitmap as PNG into signFile's own directory and name, so loadOldSignImage finds
     * it on the next start, then confirms to the user and closes.
     */
    private void saveSignBitmap(Bitmap bitmap) {
        PublicModules.saveBitmap(bitmap, signFile.getParent(), signFile.getName(), Bitmap.CompressFormat.PNG);
        PublicModules.showMessage(this, getResources().getString(R.string.factor_sign_sign_saved_successfully), true);
        finish();
    }
}
