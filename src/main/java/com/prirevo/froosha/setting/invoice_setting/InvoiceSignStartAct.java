/*
 * Lets the user draw a signature on an InkView and save it as a PNG file. The file name comes from
 * preferences and the folder from Froosha's default image path. An existing saved signature is
 * shown as a preview, and the first stroke hides it. The save button writes the drawing only if
 * something was drawn. The delete button asks for confirmation, then clears the pad and removes
 * the file. One button turns the screen to landscape, and every closing path except saving first
 * sets portrait again.
 */
package com.prirevo.froosha.setting.invoice_setting;

import app.binding.InkPadBinding;

import kotlin.Unit;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;

import app.prefs.AppPreferences;
import app.util.AppHelper;

import com.simplify.ink.InkView;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;

import java.io.File;

import app.dialog.InputBottomSheetDialog;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import kotlin.collections.CollectionsKt;

public final class InvoiceSignStartAct extends BaseAct implements InkView.InkListener {
    private InkPadBinding binding;
    // the ink view has no stroke since it was shown or cleared
    private boolean inkEmpty = true;
    private File signFile;

    /**
     * Portrait is set again before closing because button3 may have switched the screen to
     * landscape.
     */
    private static Unit finishPortrait(InvoiceSignStartAct act, OnBackPressedCallback callback) {
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        act.finish();
        return Unit.INSTANCE;
    }

    @Override
    public void refreshState() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InkPadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, callback -> {
            finishPortrait(this, callback);
            return Unit.INSTANCE;
        });
        setupViews();
    }

    private void setupViews() {
        // Loading, saving and deleting all use this one File. Its name is read from preferences
        // under the key in R.string.sign_path.
        signFile = new File(Froosha.Companion.getImageDefaultPath(),
                AppPreferences.instance.getString(getString(R.string.sign_path)));

        // Views may be missing in some layout variants, hence the null checks
        if (binding.text2 != null) binding.text2.setTypeface(Froosha.Companion.getNewYekanLight());
        // Registers this activity as the InkView listener, so onInkDraw() and onInkClear() are
        // called back.
        if (binding.inkView != null) binding.inkView.addListener(this);
        loadSignImage();

        if (binding.button3 != null) {
            binding.button3.setOnClickListener(v -> {
                // Only the orientation changes here; the screen stays open.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            });
        }
        if (binding.image1 != null) {
            binding.image1.setOnClickListener(v -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            });
        }

        if (binding.button2 != null) {
            binding.button2.setOnClickListener(v -> {
                if (binding.inkView != null) {
                    // With nothing drawn, the screen closes without writing, so any existing
                    // signature file stays as it was.
                    if (!inkEmpty) {
                        saveSignature(binding.inkView.getBitmap());
                    } else {
                        finish();
                    }
                }
            });
        }

        if (binding.button1 != null) {
            binding.button1.setOnClickListener(v -> {
                createConfirmDialog().show();
            });
        }
        if (binding.image4 != null) {
            binding.image4.setOnClickListener(v -> {
                getOnBackPressedDispatcher().onBackPressed();
            });
        }
    }

    private void loadSignImage() {
        // With no saved file, no bitmap is loaded and image2 keeps its layout content.
        if (binding.image2 != null && signFile.exists()) {
            Bitmap bitmap = AppHelper.Companion.loadBitmap(signFile.getAbsolutePath());
            binding.image2.setImageBitmap(bitmap);
        }
    }

    private void saveSignature(Bitmap bitmap) {
        // getParent() returns null when the path has no parent directory, and an empty string is
        // passed in that case.
        String parent = signFile.getParent() != null ? signFile.getParent() : "";
        String name = signFile.getName();
        // PNG is lossless, so the quality value 80 does not change the written image.
        AppHelper.Companion.saveBitmap(bitmap, parent, name, Bitmap.CompressFormat.PNG, 80);
        AppHelper.Companion.showToast(this, getString(R.string.sign_saved), AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
        finish();
    }

    // InkView listener callback: hides the saved signature preview
    @Override
    public void onInkDraw() {
        // After the first stroke, button2 saves instead of only closing.
        inkEmpty = false;
        if (binding.image2 != null) binding.image2.setVisibility(ImageView.GONE);
    }

    @Override
    public void onInkClear() {
        // After a clear the pad counts as empty again, so button2 closes without touching the
        // signature file.
        inkEmpty = true;
    }

    /**
     * Builds a bottom sheet with a title, a message and a single OK item, with its input field
     * hidden.
     */
    private InputBottomSheetDialog createConfirmDialog() {
        InputBottomSheetDialog dlg = new InputBottomSheetDialog(this, null);
        dlg.setContainerVisible(true);
        dlg.setTitle(getString(R.string.sign_screen_title));
        dlg.setInputVisible(false);
        dlg.setMessageVisible(true);
        dlg.setMessage(getString(R.string.delete_message_text));

        X_BottomSheetTextView acceptItem = new X_BottomSheetTextView(this, getString(R.string.ok),
                v -> {
                    if (binding.image2 != null) binding.image2.setVisibility(ImageView.GONE);
                    if (binding.inkView != null) binding.inkView.clear();
                    // File.delete() returns false rather than throwing when there is no file, so
                    // confirming with nothing saved is harmless.
                    signFile.delete();
                    dlg.dismiss();
                },
                null, false, "Accept", 15f, R.color.error);

        dlg.setItems(CollectionsKt.arrayListOf(acceptItem));
        return dlg;
    }
}
