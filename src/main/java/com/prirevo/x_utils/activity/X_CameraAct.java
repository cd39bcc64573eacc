/*
 * Runs a capture screen that takes one picture and returns its path to the caller.
 * readIntentExtras must run first: it sets the output folder, the picture format and name, audio,
 * and the permission list that every later permission request reuses. setupCamera and
 * setupListeners then bind the views. Each click is routed through requestPermissions before the
 * shutter or the lens switch acts. A saved picture ends the activity with RESULT_OK and a
 * "filePath" extra; back ends it with RESULT_CANCELED.
 */
package com.prirevo.x_utils.activity;

import app.util.AppHelper;
import app.util.AppStrings;
import app.util.LayoutIds;
import app.util.PermissionRequester;
import app.util.ToastDrawables;
import app.util.ViewIds;

import camera.CameraEventListener;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X_CameraAct extends AppCompatActivity {

    CameraView cameraView;
    ImageView takePictureButton;
    ImageView switchButton;

    ImageView flashButton;

    private boolean audioEnabled;
    private PictureFormat pictureFormat;
    private String picName;
    private String outputDir;
    private String appName;
    private String appFeature;
    /**
     * Built in readIntentExtras: CAMERA always, RECORD_AUDIO only when audio is on, and the two
     * storage permissions only when a custom output folder is given.
     */
    private List permissions;

    private interface PermissionCallback {
        void onGranted();
    }

    private void requestPermissions(PermissionCallback callback) {
        // Hands the whole permission list to PermissionRequester along with a lambda that forwards
        // to callback only when one is given, so a null callback just shows the prompt with no
        // follow-up.
        new PermissionRequester(
                this,
                appFeature,
                AppHelper.helper.buildPermissionMessage(this, "Camera, Storage", appName, appFeature),
                (String[]) permissions.toArray(new String[0]),
                () -> {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }, null, null, null);
    }

    // Loads the picture and rotates it according to its EXIF orientation
    public static Bitmap readOrientedBitmap(File picture) throws IOException {
        Bitmap bitmap = AppHelper.helper.loadBitmap(picture.getAbsolutePath());
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three pure rotations set an angle; a missing tag reads as NORMAL, and the flip
        // and transpose values leave angle at 0.
        int angle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: angle = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: angle = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: angle = 270; break;
        }
        Matrix matrix = new Matrix();
        if (angle != 0) matrix.preRotate(angle);
        // With an identity matrix this is a plain copy; for ROTATE_90 a 4000x3000 image comes back
        // 3000x4000, and the true flag filters while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void updateFlashIcon() {
        // Any mode other than ON, such as AUTO or TORCH, shows the off icon.
        flashButton.setImageResource(
                cameraView.getFlash() == Flash.ON ? ToastDrawables.flashOn : ToastDrawables.flashOff
        );
    }

    private void setupCamera() {
        cameraView = findViewById(ViewIds.cameraView);
        // audioEnabled and pictureFormat are read from the intent, so this must run after
        // readIntentExtras.
        cameraView.setAudio(audioEnabled ? Audio.ON : Audio.OFF);

        takePictureButton = findViewById(ViewIds.captureButton);
        switchButton = findViewById(ViewIds.switchCameraButton);
        flashButton = findViewById(ViewIds.flashButton);

        // Binding to the activity lifecycle works alongside the explicit open, close and destroy
        // calls in onResume, onPause and onDestroy.
        cameraView.setLifecycleOwner(this);
        cameraView.setPictureFormat(pictureFormat);

        updateFlashIcon();
    }

    private void readIntentExtras() {
        permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);

        // The cache directory is the default folder, and it needs no storage permission.
        outputDir = getCacheDir().getAbsolutePath();

        Intent intent = getIntent();

        // picFormat, picName, appName and appFeature are required; a missing one throws and the
        // activity fails to start.
        if (intent.hasExtra("picFormat")) {
            pictureFormat = (PictureFormat) intent.getSerializableExtra("picFormat");
        } else {
            throw new RuntimeException("You should put picture's name with 'picFormat' key");
        }

        if (intent.hasExtra("picName")) picName = intent.getStringExtra("picName");
        else throw new RuntimeException("You should put picture's name with 'picName' key");

        if (intent.hasExtra("appName")) appName = intent.getStringExtra("appName");
        else throw new RuntimeException("You should put app name with 'appName' key");

        if (intent.hasExtra("appFeature")) appFeature = intent.getStringExtra("appFeature");
        else throw new RuntimeException("You should feature that come with camera with 'appFeature' key");

        audioEnabled = intent.getBooleanExtra("audioGetPermission", false);
        if (audioEnabled) permissions.add(Manifest.permission.RECORD_AUDIO);

        // A present but null requestFilePath leaves the cache folder and the permission list
        // unchanged.
        if (intent.hasExtra("requestFilePath")) {
            String path = intent.getStringExtra("requestFilePath");
            if (path != null) {
                outputDir = path;
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    private void setupListeners() {
        cameraView.q(new CameraEventListener() {
            private void handlePicture(File file) {
                // PictureResult.toFile passes null when the write fails, so the screen stays open
                // and shows a toast, letting the user shoot again.
                if (file != null) {
                    Intent intent = new Intent();
                    intent.putExtra("filePath", file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppHelper.helper.showToast(X_CameraAct.this,
                            getResources().getString(AppStrings.pictureFailed), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
                }
            }

            @Override
            public void onPictureTaken(PictureResult picture) {
                super.onPictureTaken(picture);
                // The extension comes from the format, e.g. picName "avatar" with JPEG gives
                // outputDir/avatar.jpg; any other format gets ".png".
                picture.toFile(new File(outputDir, picName + (pictureFormat == PictureFormat.JPEG ? ".jpg" : ".png")),
                        this::handlePicture);
            }
        });

        takePictureButton.setOnClickListener(this::onShutterClick);
        switchButton.setOnClickListener(this::onSwitchClick);
        flashButton.setOnClickListener(this::onFlashClick);
    }

    private void takePicture() {
        cameraView.I();
    }

    private void onShutterClick(View v) {
        requestPermissions(this::takePicture);
    }

    private void toggleCamera() {
        // Moving to the front lens forces flash OFF and refreshes the icon; going back leaves
        // flash off until the user toggles it.
        if (cameraView.getFacing().equals(Facing.FRONT)) {
            cameraView.setFacing(Facing.BACK);
        } else {
            cameraView.setFlash(Flash.OFF);
            cameraView.setFacing(Facing.FRONT);
            updateFlashIcon();
        }
    }

    private void onSwitchClick(View v) {
        requestPermissions(this::toggleCamera);
    }

    private void onFlashClick(View v) {
        // Taps on the flash button do nothing while the front lens is active.
        if (cameraView.getFacing().equals(Facing.BACK)) {
            cameraView.setFlash(cameraView.getFlash() == Flash.ON ? Flash.OFF : Flash.ON);
            updateFlashIcon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cameraActivity);

        readIntentExtras();
        // Permissions are asked for once at start; the shutter and switch clicks ask again before
        // acting.
        requestPermissions(null);
        setupCamera();
        setupListeners();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back gives the caller a cancel result with no data instead of the default back
                // behaviour.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.open();
    }
}
