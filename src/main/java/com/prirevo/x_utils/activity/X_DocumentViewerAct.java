package com.prirevo.x_utils.activity;

import com.prirevo.froosha.R;

import app.util.AppHelper;
import app.util.AppStrings;
import app.util.LayoutIds;
import app.util.PermissionRequester;
import app.util.ViewIds;

import viewcompat.ViewInsetsHelper;
import viewcompat.WindowAppearance;
import viewcompat.WindowInsetsState;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class X_DocumentViewerAct extends AppCompatActivity {

    /**
     * start fills every key. readExtras throws unless file path, app name and the permission flag
     * are present; title and type are optional.
     */
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_FILE_PATH = "file_path";

    public static String EXTRA_TITLE_TEXT = "title_text";
    public static String EXTRA_APP_NAME = "app_name_key";
    public static String EXTRA_GET_PERMISSION = "get_permission_key";

    /**
     * The int values are what travel in the EXTRA_TYPE intent extra, and getRawValue maps them
     * back.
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
         * Only 0 and 1 are valid; any other value throws instead of falling back to a type.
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

        // A missing type falls back to IMAGE, while an unknown number makes getRawValue throw.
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

        // With no title extra, a default title is picked from the document type.
        if (getIntent().hasExtra(EXTRA_TITLE_TEXT)) {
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

        // The extra must be present; the default of true is only used if the stored value is not a
        // boolean.
        if (getIntent().hasExtra(EXTRA_GET_PERMISSION)) {
            getPermission = getIntent().getBooleanExtra(EXTRA_GET_PERMISSION, true);
        } else {
            throw new RuntimeException("did not pass get permission boolean");
        }
    }

    /**
     * Exactly one of the two content views is visible, matching the document type.
     */
    private void showContentView(DocumentType documentType) {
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
                try {
                    Bitmap resource = X_CameraAct.readOrientedBitmap(new File(filePath));
                    touchImageView.setImageBitmap(resource);
                } catch (Exception e) {
                }
                return;
            case PDF:
                File file = new File(filePath);
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                pdfView.fromFile(file)
                        .d(true)
                        .g(false)
                        .c(true)
                        .f(pdfutil.PageFit.BOTH)
                        .a(0)
                        .b(true)
                        .e();

                return;

            default:
                throw new RuntimeException("invalid type");
        }
    }

    /**
     * Close and share share one handler and are told apart by comparing the clicked view.
     */
    private void onButtonClick(View view) {

        if (view.equals(closeButton)) {
            finish();
        }

        // Images and other files go through separate share helpers.
        if (view.equals(shareButton)) {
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

    /**
     * With getPermission set, content loads only after both storage permissions are granted;
     * otherwise it loads right away.
     */
    private void initContent() {
        titleView.setText(titleText);

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (getPermission) {
            new PermissionRequester(this,  getResources().getString(AppStrings.viewDocument),
                    AppHelper.helper.buildPermissionMessage(this,
                    "Storage",
                    appName,
                    getResources().getString(AppStrings.viewDocument)),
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
        ConstraintLayout rootLayout = findViewById(ViewIds.rootLayout);
        pdfView = findViewById(ViewIds.pdfView);
        touchImageView = findViewById(ViewIds.imageView);
        closeButton = findViewById(ViewIds.closeButton);
        shareButton = findViewById(ViewIds.shareButton);
        titleView = findViewById(ViewIds.titleText);

        closeButton.setOnClickListener(this::onButtonClick);
        shareButton.setOnClickListener(this::onButtonClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.documentViewerActivity);

        // The white background pairs with light status bars so the dark status icons stay
        // readable.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        WindowAppearance windowInsetsController = new WindowAppearance(getWindow(), getWindow().getDecorView());
        windowInsetsController.setLightStatusBars(true);

        // Top and bottom padding come from the status-bar insets only, and left and right padding
        // are zero. The insets are returned so child views still receive them.
        ViewInsetsHelper.setOnApplyInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            WindowInsetsState.Type statusBars = WindowInsetsState.Type.statusBars();
            graphics.InsetValues mInsets = insets.getInsets(statusBars);
            v.setPadding(0, mInsets.top, 0, mInsets.bottom);
            return insets;
        });

        readExtras();
        findViews();
        showContentView(documentType);
        // Must run last: it needs titleView from findViews and titleText and getPermission from
        // readExtras.
        initContent();
    }

}
