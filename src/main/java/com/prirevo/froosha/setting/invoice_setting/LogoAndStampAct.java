/*
 * Lets the user view, replace or delete one invoice image, a logo or a stamp, chosen by the "Type"
 * intent extra. onCreate inflates the layout and wires the buttons. It then picks the type, builds
 * the image File from a file name stored in preferences, and shows the image. Picking goes through
 * a gallery intent and a full-screen crop dialog, then saves a scaled PNG over the same file.
 * Deleting removes the file and stores a preference flag; both paths end by syncing preview and
 * placeholder visibility to whether the file exists.
 */
package com.prirevo.froosha.setting.invoice_setting;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ImageCropBinding;
import app.binding.LogoAndStampBinding;

import app.util.AppHelper;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import app.dialog.InputBottomSheetDialog;

import app.prefs.AppPreferences;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

public final class LogoAndStampAct extends BaseAct {

    /**
     * Selects which image the screen edits; the id is the value expected in the "Type" extra that
     * initialize compares against.
     */
    public enum ActType {
        LOGO(1),
        STAMP(2);

        private final int id;

        ActType(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }
    }

    public LogoAndStampAct() {
        // Registered in the constructor because result launchers must be registered before the
        // activity is started; the launcher is kept in pickLauncher for the pick button.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // -1 is Activity.RESULT_OK, so a cancelled picker does nothing.
                    if (result.getResultCode() == -1) {
                        Intent intentData = result.getData();
                        if (intentData != null) {
                            try {
                                Uri uri = intentData.getData();
                                if (uri != null) {
                                    Bitmap bitmap;
                                    // ImageDecoder exists only from API 28, so older devices use
                                    // MediaStore.getBitmap; either can throw IOException, which
                                    // lands in the failure toast.
                                    if (Build.VERSION.SDK_INT < 28) {
                                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                    } else {
                                        ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), uri);
                                        bitmap = ImageDecoder.decodeBitmap(source);
                                    }
                                    // The callback relies on currentPicFile already set by
                                    // loadSavedPicture; the saved file keeps that directory and
                                    // name, so no preference is written here.
                                    showCropDialog(bitmap, croppedBitmap -> {
                                        // Save a scaled copy of the cropped image
                                        Bitmap scaled = AppHelper.helper.scaleBitmap(croppedBitmap, 400);

                                        // saveBitmap's returned File replaces currentPicFile,
                                        // while the preview shows the unscaled crop rather than
                                        // the copy scaled with 400 that goes to disk.
                                        currentPicFile = AppHelper.helper.saveBitmap(scaled, currentPicFile.getParent(),
                                                currentPicFile.getName(), Bitmap.CompressFormat.PNG, 80);

                                        binding.preview.setImageBitmap(croppedBitmap);
                                        refreshPreviewVisibility();
                                        return Unit.INSTANCE;
                                    }).show();
                                }
                            } catch (IOException e) {
                                AppHelper.helper.showToast(this,
                                        getString(R.string.issue_while_saving_photo),
                                        AppHelper.ToastType.FAILED,
                                        AppHelper.ToastGravity.CENTER);
                            }
                        }
                    }
                });

        this.pickLauncher = registerForActivityResult;
    }

    private Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Preview and placeholder always take opposite states, decided only by whether currentPicFile
     * exists; currentPicFile must be non-null, so this runs after loadSavedPicture.
     */
    private void refreshPreviewVisibility() {
        binding.preview.setVisibility(currentPicFile.exists() ? View.VISIBLE : View.INVISIBLE);
        binding.placeholder.setVisibility(currentPicFile.exists() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns the dialog unshown; only the icon click reads the crop, hands it to onCropped and
     * dismisses, so closing the dialog any other way saves nothing.
     */
    private Dialog showCropDialog(Bitmap bitmap, Function1<Bitmap, Unit> onCropped) {
        ImageCropBinding cropBinding = ImageCropBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.setContentView(cropBinding.getRoot());

        // Load image into the crop view
        cropBinding.cropView.setImageBitmap(bitmap);

        cropBinding.icon.setOnClickListener(view -> {
            Bitmap cropped = cropBinding.cropView.getCroppedImage();
            onCropped.invoke(cropped);
            dialog.dismiss();
        });

        return dialog;
    }

    private LogoAndStampBinding binding;
    private ActivityResultLauncher<Intent> pickLauncher;
    private File currentPicFile;
    private ActType actType;

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.removeButton.setOnClickListener(this::onRemoveClicked);
        binding.pickButton.setOnClickListener(this::onPickImageClicked);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onRemoveClicked(View v) {
        createRemoveDialog().show();
    }

    /**
     * The chosen image's Uri comes back to the callback registered in the constructor.
     */
    private void onPickImageClicked(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        pickLauncher.launch(intent);
    }

    private void loadSavedPicture() {
        String imageDir = Froosha.Companion.getImageDefaultPath();

        // The preference holds a file name relative to the default image directory, and the key
        // read depends on actType, so actType must already be set.
        currentPicFile = new File(imageDir,
                actType == ActType.LOGO
                        ? AppPreferences.instance.getString(getString(R.string.invoice_logo_path))
                        : AppPreferences.instance.getString(getString(R.string.invoice_stamp_path)));

        // A missing file leaves the preview empty; refreshPreviewVisibility then shows the
        // placeholder.
        if (currentPicFile.exists()) {
            binding.preview.setImageBitmap(loadBitmap(currentPicFile.getPath()));
        }
    }

    private void updateTitles() {
        binding.titleView.setText(actType == ActType.LOGO
                ? getString(R.string.logo_file)
                : getString(R.string.stamp_file));

        binding.subtitleView.setText(actType == ActType.LOGO
                ? getString(R.string.logo_file)
                : getString(R.string.stamp_file));
    }

    /**
     * Builds a confirmation sheet with one "yes" item; the input field is hidden and only the
     * message shows.
     */
    private InputBottomSheetDialog createRemoveDialog() {
        InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, null);

        dialog.setContainerVisible(true);
        dialog.setTitle(getString(R.string.delete_file));
        dialog.setInputVisible(false);
        dialog.setMessageVisible(true);
        dialog.setMessage(getString(R.string.delete_file_confirm_text));

        X_BottomSheetTextView accept = new X_BottomSheetTextView(
                this,
                getString(R.string.yes),
                view -> {
                    // Deleting the file is what makes refreshPreviewVisibility switch to the
                    // placeholder; the flag for the current type is stored as the string "false".
                    currentPicFile.delete();
                    refreshPreviewVisibility();
                    AppPreferences.instance.putString(getString(actType == ActType.LOGO ? R.string.invoice_logo_should_default_set : R.string.invoice_stamp_should_default_set), "false");
                    dialog.dismiss();
                },
                null,
                false,
                "Accept",
                15.0F,
                2131099676
        );

        dialog.setItems(new ArrayList<>((Collection) kotlin.collections.CollectionsKt.listOf(accept)));
        return dialog;
    }

    private void initialize() {
        // A missing extra defaults to LOGO; any id other than 1 maps to STAMP, so both 2 and 7
        // give STAMP.
        int type = getIntent().getIntExtra("Type", ActType.LOGO.getId());
        actType = (type == ActType.LOGO.getId())
                ? ActType.LOGO
                : ActType.STAMP;

        // Titles and the file both depend on actType, and the visibility check needs
        // currentPicFile from loadSavedPicture, so this order is required.
        updateTitles();
        loadSavedPicture();
        refreshPreviewVisibility();
    }

    @Override
    public void refreshState() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before bindClickListeners and initialize, which both dereference binding.
        binding = LogoAndStampBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();
        initialize();
    }
}
