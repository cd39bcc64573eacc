// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

public class PdfAction extends com.lowagie.text.pdf.PdfAction {
    public PdfAction(String url) {
        super(url);
    }
}
