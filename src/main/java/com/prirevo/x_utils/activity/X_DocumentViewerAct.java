/*
 * Shows one local file full screen, as either a zoomable image or a scrolling PDF, with a title, a
 * close button and a share button. start packs the type code, path, title, app name and permission
 * flag into an Intent. readExtras unpacks them and throws when the path, app name or permission
 * flag is missing. onCreate then runs readExtras, findViews, showContentView and initContent in
 * that order, because each step uses fields set by the one before. initContent loads the file at
 * once, or only through the lambda it hands to PermissionRequester when the permission flag is
 * true.
 */
package com.prirevo.x_utils.activity;

import com.prirevo.froosha.R;

import app.util.AppHelper;
import app.util.PermissionRequester;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class X_DocumentViewerAct extends AppCompatActivity {

    /**
     * These keys are shared by start and readExtras, so both sides must use the same names.
     */
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_FILE_PATH = "file_path";

    public static String EXTRA_TITLE_TEXT = "title_text";
    public static String EXTRA_APP_NAME = "app_name_key";
    public static String EXTRA_GET_PERMISSION = "get_permission_key";

    /**
     * The int codes travel through the Intent, and getRawValue maps them back.
     */
    public enum DocumentType {
        PDF(0),
        IMAGE(1);

        private int type;
        DocumentType(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }

        /**
         * Any other code, such as 2, throws instead of picking a type.
         */
        public static DocumentType getRawValue(int rawType) {
            switch (rawType) {
                case 0: return DocumentType.PDF;
                case 1: return DocumentType.IMAGE;
                default:
                    throw new RuntimeException("invalid type");
            }
        }
    }

    private TextView titleView;

    /**
     * Pass DocumentType.getValue() as type, because readExtras rejects unknown codes.
     */
    public static void start(Context context,
                             int type,
                             String filePath,
                             String titleText,
                             String appName,
                             Boolean getPermission) {

        Intent intent = new Intent(context, X_DocumentViewerAct.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_TITLE_TEXT, titleText);
        intent.putExtra(EXTRA_APP_NAME, appName);
        // A null getPermission still counts as present in readExtras, and getBooleanExtra then
        // falls back to true.
        intent.putExtra(EXTRA_GET_PERMISSION, getPermission);

        context.startActivity(intent);
    }

    private DocumentType documentType;
    private PDFView pdfView;
    private TouchImageView touchImageView;
    private ImageView closeButton;
    private ImageView shareButton;

    private String filePath;
    private String titleText;
    private String appName;
    private boolean getPermission;

    private void readExtras() {
        if (!getIntent().hasExtra(EXTRA_FILE_PATH)) {
            throw new RuntimeException("did not pass file pass");
        } else {
            filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        }

        if (!getIntent().hasExtra(EXTRA_APP_NAME)) {
            throw new RuntimeException("did not pass app name");
        } else {
            appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        }

        // A missing type extra defaults to IMAGE, while a present but unknown code throws in
        // getRawValue.
        int rawType = getIntent().getIntExtra(EXTRA_TYPE, DocumentType.IMAGE.getValue());
        switch (DocumentType.getRawValue(rawType)) {
            case IMAGE:
                documentType = DocumentType.IMAGE;
                break;
            case PDF:
                documentType = DocumentType.PDF;
                break;
            default:
                throw new RuntimeException("invalid type");
        }

        // With no title extra, or a null one, a default title is picked from the document type.
        if (getIntent().getStringExtra(EXTRA_TITLE_TEXT) != null) {
            titleText = getIntent().getStringExtra(EXTRA_TITLE_TEXT);
        } else {
            // default title
            switch (documentType) {
                case IMAGE:
                    titleText = "نمایش عکس";
                    break;
                case PDF:
                    titleText = "نمایش PDF";
                    break;
                default:
                    throw new RuntimeException("invalid type");
            }
        }

        if (getIntent().hasExtra(EXTRA_GET_PERMISSION)) {
            // The extra must be present, but the default of true is used only when its stored
            // value is null.
            getPermission = getIntent().getBooleanExtra(EXTRA_GET_PERMISSION, true);
        } else {
            throw new RuntimeException("did not pass get permission boolean");
        }
    }

    private void showContentView(DocumentType documentType) {
        // Only one of the two viewers is visible, so the layout never shows both.
        switch (documentType) {
            case IMAGE:
                pdfView.setVisibility(View.GONE);
                touchImageView.setVisibility(View.VISIBLE);
                return;
            case PDF:
                pdfView.setVisibility(View.VISIBLE);
                touchImageView.setVisibility(View.GONE);
                return;
            default:
                throw new RuntimeException("invalid type");
        }
    }

    private void loadContent() {
        switch (documentType) {
            case IMAGE:
                // Any failure while decoding or reading EXIF, including a missing file, is caught
                // here and ends in a toast, leaving the activity open with an empty image view.
                try {
                    Bitmap resource = readOrientedBitmap(new File(filePath));
                    touchImageView.setImageBitmap(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "خطا در نمایش عکس", Toast.LENGTH_LONG).show();
                }
                return;
            case PDF:
                File file = new File(filePath);
                // This check comes first so a missing PDF gets a toast rather than being passed to
                // the viewer.
                if (!file.exists()) {
                    Toast.makeText(this, "فایل پیدا نشد", Toast.LENGTH_LONG).show();
                    return;
                }

                // Pages scroll vertically, double tap zooms, each page is fitted on both axes, and
                // the viewer opens on the first page with annotations drawn.
                pdfView.fromFile(file)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .pageFitPolicy(FitPolicy.BOTH)
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .load();

                return;

            default:
                throw new RuntimeException("invalid type");
        }
    }

    /**
     * The bitmap turned upright by its EXIF orientation (X_CameraAct's helper; that activity is
     * out of the build).
     */
    private static Bitmap readOrientedBitmap(File picture) throws IOException {
        Bitmap bitmap = AppHelper.helper.loadBitmap(picture.getAbsolutePath());
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        // Orientations other than the three rotations leave angle at 0, so the bitmap is copied
        // unrotated.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: angle = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: angle = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: angle = 270; break;
        }
        Matrix matrix = new Matrix();
        if (angle != 0) matrix.preRotate(angle);
        // With ROTATE_270, a 1200x1600 photo comes back 1600x1200, turned upright.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void onButtonClick(View view) {

        // This branch does not return, but the share check below cannot match the close button, so
        // only finish happens.
        if (view.equals(closeButton)) {
            finish();
        }

        if (view.equals(shareButton)) {
            // Images and PDFs go through separate AppHelper share calls, keyed by the type read
            // from the extras.
            switch (documentType) {
                case IMAGE:
                    AppHelper.helper.shareImage(this, filePath);
                    return;
                case PDF:
                    AppHelper.helper.shareFile(this, filePath);
                    return;
                default:
                    throw new RuntimeException("invalid type");
            }
        }
    }

    private void initContent() {
        titleView.setText(titleText);

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // When true, nothing is shown until PermissionRequester calls the lambda; when false the
        // file loads right away.
        if (getPermission) {
            new PermissionRequester(this,  getResources().getString(R.string.view_document),
                    AppHelper.helper.buildPermissionMessage(this,
                    "Storage",
                    appName,
                    getResources().getString(R.string.view_document)),
                    permissions,
                    () -> loadContent(),
                    null,
                    null,
                    null
            );
        } else {
            loadContent();
        }

    }

    private void findViews() {
        ConstraintLayout rootLayout = findViewById(R.id.act_document_viewer_root);
        pdfView = findViewById(R.id.act_document_viewer_pdf_view);
        touchImageView = findViewById(R.id.act_document_viewer_image_view);
        closeButton = findViewById(R.id.act_document_viewer_back_btn);
        shareButton = findViewById(R.id.act_document_viewer_share);
        titleView = findViewById(R.id.act_document_viewer_title);

        // Both buttons use one handler, which tells them apart by comparing the view.
        closeButton.setOnClickListener(this::onButtonClick);
        shareButton.setOnClickListener(this::onButtonClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_document_viewer);

        // The white background goes with the light status bar setting below, which asks for dark
        // status-bar icons.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            int statusBars = WindowInsetsCompat.Type.statusBars();
            Insets mInsets = insets.getInsets(statusBars);
            // Padding comes only from status-bar insets, so the content starts below the status
            // bar.
            v.setPadding(0, mInsets.top, 0, mInsets.bottom);
            return insets;
        });

        // readExtras sets documentType and findViews sets the views, and both must run before
        // showContentView and initContent use them.
        readExtras();
        findViews();
        showContentView(documentType);
        initContent();
    }

}
