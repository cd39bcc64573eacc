/*
 * Displays one local file, either an image or a PDF, under a title bar with back and share
 * buttons. onCreate reads the intent, binds the views, shows the viewer for the chosen type, then
 * asks for storage permissions and loads the file inside the granted callback. The type read in
 * readIntent drives every later switch; each has a PDF and an IMAGE case and throws on anything
 * else. Images are shown upright through CameraAct.loadRotatedBitmap and gain zooming through
 * PhotoViewAttacher. PDFs are loaded from the file into the PDF view.
 */
package com.prirevo.lib_modules.ui.act;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.prirevo.lib_modules.R;

import java.io.File;
import java.io.IOException;

import modules.PermissionHelper;
import modules.PublicModules;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DocumentViewerAct extends ModulesBaseAct {

    /**
     * Intent extra keys; the type extra holds an int from Type.getValue().
     */
    public static String typeExtraKey = "type",
            filePathExtraKey = "file_path",
            titleTextExtraKey = "title_text",
            appNameExtraKey = "app_name_key";

    private PDFView pdfView;
    private ImageView imageView;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView;
    /**
     * Set once in readIntent and null before that. showContent, the share button and loadDocument
     * all depend on readIntent running first.
     */
    private Type type;

    private String filePath;
    private String title, appName;

    /**
     * The int values are what callers put under typeExtraKey. fromValue maps them back and throws
     * for anything other than 0 or 1, for example 2.
     */
    public enum Type {
        PDF(0),
        IMAGE(1);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public static Type fromValue(int value) {
            switch (value) {
                case 0:
                    return PDF;
                case 1:
                    return IMAGE;
                default:
                    throw new RuntimeException("invalid type");
            }
        }

        public int getValue() {
            return value;
        }
    }

    private void readIntent() {
        // file_path and app_name_key are required and throw when absent. The type extra defaults
        // to IMAGE, value 1, when it is not given.
        if (!getIntent().hasExtra(filePathExtraKey)) {
            throw new RuntimeException("did not pass file pass");
        } else {
            filePath = getIntent().getStringExtra(filePathExtraKey);
        }

        if (!getIntent().hasExtra(appNameExtraKey)) {
            throw new RuntimeException("did not pass app name");
        } else {
            appName = getIntent().getStringExtra(appNameExtraKey);
        }

        int typeValue = getIntent().getIntExtra(typeExtraKey, Type.IMAGE.getValue());
        switch (Type.fromValue(typeValue)) {
            case IMAGE:
                this.type = Type.IMAGE;
                break;
            case PDF:
                this.type = Type.PDF;
                break;
            default:
                throw new RuntimeException("invalid type");
        }

        // Without a title extra, a fixed title is chosen for each type.
        if (getIntent().hasExtra(titleTextExtraKey)) {
            title = getIntent().getStringExtra(titleTextExtraKey);
        } else {
            switch (type) {
                case IMAGE:
                    title = "نمایش عکس";
                    break;
                case PDF:
                    title = "نمایش PDF";
                    break;
                default:
                    throw new RuntimeException("invalid type");
            }
        }
    }

    /**
     * Only one of the two viewers is visible at a time; the unused one is GONE, so it takes no
     * space.
     */
    private void showContent(Type type) {
        switch (type) {
            case IMAGE:
                pdfView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The attacher is set on the image view before any bitmap is loaded, so zooming
                // works once loadDocument fills the view.
                PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
                photoViewAttacher.a0();
                break;
            case PDF:
                pdfView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                break;
            default:
                throw new RuntimeException("invalid type");
        }
    }

    private void initViews() {
        pdfView = findViewById(R.id.act_document_viewer_pdf_view);
        imageView = findViewById(R.id.act_document_viewer_image_view);
        backButton = findViewById(R.id.act_document_viewer_back_btn);
        shareButton = findViewById(R.id.act_document_viewer_share);
        titleView = findViewById(R.id.act_document_viewer_title);

        // One listener serves both buttons and tells them apart by comparing the clicked view.
        View.OnClickListener onClickListener = v -> {
            if (v.equals(backButton)) {
                finish();
            }
            if (v.equals(shareButton)) {
                // Sharing goes through the helper that matches the type and passes the original
                // file path.
                switch (type) {
                    case IMAGE:
                        PublicModules.shareImage(this, filePath);
                        break;
                    case PDF:
                        PublicModules.sharePdf(this, filePath);
                        break;
                    default:
                        throw new RuntimeException("invalid type");
                }
            }
        };

        backButton.setOnClickListener(onClickListener);
        shareButton.setOnClickListener(onClickListener);
    }

    private void loadDocument() {
        titleView.setText(title);

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Loading happens only inside the granted callback, after the title has already been set.
        new PermissionHelper(DocumentViewerAct.this,
                getResources().getString(R.string.show_pdf_permission_desc),
                PublicModules.getPermissionMessage(DocumentViewerAct.this, "Storage", appName,
                        getResources().getString(R.string.show_pdf_permission_desc)), permissions, () -> {
            switch (type) {
                case IMAGE:
                    File file = new File(filePath);
                    PublicModules.decodeBitmap(filePath);

                    try {
                        // On an IOException the image view stays empty and a message is shown.
                        imageView.setImageBitmap(CameraAct.loadRotatedBitmap(file));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(DocumentViewerAct.this, "Unable to open image", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PDF:
                    File file2 = new File(filePath);
                    // A missing PDF shows a toast and leaves the PDF view blank instead of handing
                    // a missing file to the viewer.
                    if (!file2.exists()) {
                        Toast.makeText(DocumentViewerAct.this, "File not found", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The configurator from fromFile collects the display settings for this file.
                    // FitPolicy.BOTH is chosen instead of fitting width or height alone.
                    PDFView.Configurator configurator = pdfView.fromFile(file2);
                    configurator.d(true);
                    configurator.g(false);
                    configurator.c(true);
                    configurator.pageFitPolicy(FitPolicy.BOTH);
                    configurator.a(0);
                    configurator.b(true);
                    configurator.e();
                    break;
                default:
                    throw new RuntimeException("invalid type");
            }
        }, null, null, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_document_viewer);
        // readIntent must run before showContent and loadDocument because both switch on type.
        // initViews must run before them because they use the views.
        readIntent();
        initViews();
        showContent(type);
        loadDocument();
    }
}
