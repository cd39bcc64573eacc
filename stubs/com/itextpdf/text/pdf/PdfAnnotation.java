// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

/** Holds OpenPDF's annotation, which its own factory makes. */
public class PdfAnnotation {
    public static final com.lowagie.text.pdf.PdfName HIGHLIGHT_NONE = com.lowagie.text.pdf.PdfAnnotation.HIGHLIGHT_NONE;

    private final com.lowagie.text.pdf.PdfAnnotation annotation;

    private PdfAnnotation(com.lowagie.text.pdf.PdfAnnotation annotation) {
        this.annotation = annotation;
    }

    public static PdfAnnotation createLink(PdfWriter writer, Rectangle rect, com.lowagie.text.pdf.PdfName highlight,
                                           PdfAction action) {
        return new PdfAnnotation(com.lowagie.text.pdf.PdfAnnotation.createLink(writer.unwrap(), rect, highlight, action));
    }

    com.lowagie.text.pdf.PdfAnnotation unwrap() {
        return annotation;
    }
}
