/*
 * Runs a camera screen that takes one picture, saves it and returns its path to the caller.
 * onCreate reads required intent extras, asks for camera and storage permissions (and audio if
 * requested), binds the views and wires the listeners. Capture and camera switching each
 * re-request permissions and act only in the granted callback. A taken picture is written to a
 * file under the save directory and its absolute path is returned under "filePath" with RESULT_OK;
 * back returns RESULT_CANCELED. The static loadRotatedBitmap is also used by DocumentViewerAct to
 * decode an image upright.
 */
package com.prirevo.lib_modules.ui.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.prirevo.lib_modules.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import modules.PermissionHelper;
import modules.PublicModules;

public class CameraAct extends ModulesBaseAct {

    CameraView cameraView;
    ImageView captureButton;
    ImageView switchButton;

    /**
     * Set from the audioGetPermission extra. It decides both whether RECORD_AUDIO is requested and
     * whether the camera view records audio.
     */
    private boolean audioPermission;
    private String picName, appName, appFeature, saveDirectory;
    /**
     * Built in readIntent, so requestPermissions must not run before it.
     */
    private List<String> permissions;

    private interface PermissionCallBack {
        void onGranted();
    }

    /**
     * The callback may be null, as for the first request in onCreate; granting then does nothing
     * further.
     */
    private void requestPermissions(@Nullable PermissionCallBack permissionCallBack) {
        new PermissionHelper(this, appFeature, PublicModules.getPermissionMessage(this, "Camera, Storage", appName, appFeature), permissions.toArray(new String[0]), () -> {
            if (permissionCallBack != null) {
                permissionCallBack.onGranted();
            }
        }, null, null, null);
    }

    /**
     * Decodes the file, reads its EXIF orientation and rotates by 90, 180 or 270 degrees. Any
     * other orientation value, mirrored ones included, leaves the angle at 0. For example, a
     * 4000x3000 file tagged ROTATE_90 comes back as 3000x4000. Throws IOException if the EXIF data
     * cannot be read.
     */
    public static Bitmap loadRotatedBitmap(File path) throws IOException {
        Bitmap bitmap = PublicModules.decodeBitmap(path.getAbsolutePath());

        ExifInterface ei = new ExifInterface(path.getAbsolutePath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle = 0;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                break;
        }

        Matrix matrix = new Matrix();
        // At 0 degrees the matrix stays identity, so no rotation is applied. The final true asks
        // for filtering when the matrix transforms pixels.
        if (angle != 0) {
            matrix.preRotate(angle);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void initViews() {
        cameraView = findViewById(R.id.act_camera_camera_view);
        // Relies on readIntent having run, because audioPermission is only set there.
        cameraView.setAudio(audioPermission ? Audio.ON : Audio.OFF);
        captureButton = findViewById(R.id.act_camera_capture);
        switchButton = findViewById(R.id.act_camera_switch);
        cameraView.setLifecycleOwner(this);
    }

    private void readIntent() {
        permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        // The default target is the app's cache directory; a non-null requestFilePath extra
        // replaces it.
        saveDirectory = getCacheDir().getAbsolutePath();

        Intent intent = getIntent();
        // picName, appName and appFeature are mandatory. A missing one throws at once, and the
        // activity never finishes creating.
        if (!intent.hasExtra("picName")) {
            throw new RuntimeException("You should put picture's name with 'picName' key");
        } else {
            picName = intent.getStringExtra("picName");
        }

        if (!intent.hasExtra("appName")) {
            throw new RuntimeException("You should put app name with 'appName' key");
        } else {
            appName = intent.getStringExtra("appName");
        }

        if (!intent.hasExtra("appFeature")) {
            throw new RuntimeException("You should feature that come with camera with 'appFeature' key");
        } else {
            appFeature = intent.getStringExtra("appFeature");
        }

        audioPermission = intent.getBooleanExtra("audioGetPermission", false);
        if (audioPermission) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (intent.hasExtra("requestFilePath")) {
            String directory = intent.getStringExtra("requestFilePath");

            if (directory != null) {
                saveDirectory = directory;
            }
        }
    }

    private void setListeners() {
        cameraView.j(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // The file is named after picName with a .png suffix; for example, picName
                // "avatar" with the cache default gives <cacheDir>/avatar.png. A null file in the
                // callback means saving failed, so an error message is shown and the screen stays
                // open for another try.
                result.toFile(new File(saveDirectory, picName + ".png"), file -> {
                    if (file != null) {
                        Intent intent = new Intent();
                        intent.putExtra("filePath", file.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        PublicModules.showMessage(CameraAct.this,
                                CameraAct.this.getResources().getString(R.string.error_try_again), false);
                    }
                });
            }
        });

        // Tapping capture re-checks permissions each time and takes the shot only once they are
        // granted.
        captureButton.setOnClickListener(v -> {
            requestPermissions(() -> cameraView.A());
        });

        switchButton.setOnClickListener(v -> {
            requestPermissions(() -> {
                // Toggles the camera: FRONT switches to BACK, and any other facing switches to
                // FRONT.
                if (cameraView.getFacing().equals(Facing.FRONT)) {
                    cameraView.setFacing(Facing.BACK);
                } else {
                    cameraView.setFacing(Facing.FRONT);
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. readIntent supplies the permission list, appFeature and the audio
        // flag that requestPermissions and initViews use, and initViews must come before
        // setListeners, which uses the views.
        setContentView(R.layout.act_camera);
        readIntent();
        requestPermissions(null);
        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The camera view is opened in onResume, closed in onPause and destroyed here, following
        // the activity's lifecycle.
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
