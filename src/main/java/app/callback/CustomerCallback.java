package app.callback;

/** Receives the path of a PDF once it is written (InvoiceListPdf, VisitPdfWriter). */
public interface CustomerCallback {
    void onPdfCreated(String path);
}
