/*
 * Shows a PDF whose path, title and type arrive as Intent extras, and lets the user share it.
 * onCreate reads the extras, then asks PermissionHelper for storage read and write access. The
 * granted callback is the only place that calls setupPdfView, which builds the toolbar title from
 * the type and loads the file into the PDFView. The share button uses the same pdfPath on a
 * background thread, showing and dismissing a loading dialog through runOnUiThread.
 */
package com.prirevo.froosha.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.fragments.ProductListFrg;

import java.io.File;
import java.io.IOException;

import me.grantland.widget.AutofitTextView;

import modules.PermissionHelper;
import modules.PublicModules;

public class PdfShowAct extends BaseAct {
    /**
     * Each field stays null when its extra is absent. title is later replaced by a string chosen
     * by type.
     */
    private String pdfPath, title, type;
    private File pdfFile;

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.act_title)
    AutofitTextView actTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pdf_show);
        ButterKnife.bind(this);
        // Each extra is read only when its key is present, so an absent key leaves the matching
        // field unchanged.
        if (getIntent().hasExtra("pdf_file_path"))
            pdfPath = getIntent().getStringExtra("pdf_file_path");
        if (getIntent().hasExtra("title"))
            title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        // required permissions
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // create permission obj
        new PermissionHelper(this,
                getResources().getString(R.string.pdf_show_show_pdf_desc), PublicModules.createPermissionMessage(this,
                "Storage",
                getResources().getString(R.string.app_name_fa),
                getResources().getString(R.string.pdf_show_show_pdf_desc)), permission,
                () -> {
                    // The file is shown only for a non-empty path. With "" the view stays blank
                    // and nothing is loaded.
                    if (!pdfPath.equals(""))
                        // show pdf
                        setupPdfView();
                }, null, null, null);
    }

    /**
     * Runs from the permission callback, after storage access is handled. It needs pdfPath and
     * type already set by onCreate.
     */
    private void setupPdfView() {
        // pdf from path
        pdfFile = new File(pdfPath);
        try {
            // createNewFile makes an empty file only when none exists at the path and returns
            // false otherwise, so an existing PDF is left as is. An IOException is only logged,
            // and loading carries on.
            pdfFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // set title based on the type
        switch (type) {
            // For "invoice", "#" is appended to the incoming title before its digits are
            // localized. For example, title "12" becomes a localized "12#" inside the invoice
            // title format.
            case "invoice":
                title = String.format(getResources().getString(R.string.pdf_show_invoice_title),
                        PublicModules.localizeNumbers(title + "#"));
                break;
            case "customer":
                title = String.format(getResources().getString(R.string.pdf_show_customer_title),
                        PublicModules.localizeNumbers(title));
                break;
            case "invoice_list":
                title = getResources().getString(R.string.pdf_show_invoice_list_title);
                break;
            case "product_list":
                title = getResources().getString(R.string.pdf_show_product_list_title);
                break;
            case "product_barcode":
                title = getResources().getString(R.string.pdf_show_product_barcode_title);
                break;
            case "visit_list":
                title = getResources().getString(R.string.pdf_show_visit_list_title);
                break;
            // Any type not listed falls back to a generic title and ignores the incoming title.
            default:
                title = getResources().getString(R.string.factor_create_pdf);
        }
        actTitle.setText(title);
        PDFView.Configurator configurator = pdfView.fromFile(pdfFile);
        configurator.d(true);
        configurator.g(false);
        configurator.c(true);
        // FitPolicy.BOTH scales each page so that its whole width and height fit inside the view.
        configurator.pageFitPolicy(FitPolicy.BOTH);
        configurator.a(0);
        configurator.e();
    }

    @OnClick({R.id.btn_share, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The dialog is created here on the UI thread. The worker thread only shows and
                // dismisses it through runOnUiThread.
                final Dialog loadingDialog = ProductListFrg.createLoadingDialog(PdfShowAct.this);

                // Sharing runs off the UI thread. The dismiss is posted only after the share or
                // message call returns, so the dialog stays up for that whole time.
                Thread thread = new Thread(() -> {
                    PdfShowAct.this.runOnUiThread(loadingDialog::show);

                    // share pdf
                    if (!pdfPath.equals(""))
                        PublicModules.shareFile(PdfShowAct.this, pdfPath);
                    else
                        PublicModules.showMessage(PdfShowAct.this,
                                getResources().getString(R.string.pdf_show_no_pdf_founded), false);
                    PdfShowAct.this.runOnUiThread(loadingDialog::dismiss);
                });
                thread.start();

                break;
            case R.id.back:
                onBackPressed();
        }
    }


    @Override
    public void onResumed() {

    }
}
