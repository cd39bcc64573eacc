// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

/**
 * A page event with iText's signatures: OpenPDF calls its own onEndPage/onCloseDocument, which hand on the
 * app's writer and Document (the one the writer was made for, whose margins OpenPDF's page document shares).
 */
public class PdfPageEventHelper extends com.lowagie.text.pdf.PdfPageEventHelper {
    private Document document;

    void attach(Document document) {
        this.document = document;
    }

    public void onEndPage(PdfWriter writer, Document document) {
    }

    public void onCloseDocument(PdfWriter writer, Document document) {
    }

    @Override
    public final void onEndPage(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
        onEndPage(new PdfWriter(writer, this.document), this.document);
    }

    @Override
    public final void onCloseDocument(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
        onCloseDocument(new PdfWriter(writer, this.document), this.document);
    }
}
