// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import java.io.OutputStream;

/** Holds OpenPDF's writer; the run-direction constants are its. */
public class PdfWriter {
    public static final int RUN_DIRECTION_LTR = com.lowagie.text.pdf.PdfWriter.RUN_DIRECTION_LTR;
    public static final int RUN_DIRECTION_RTL = com.lowagie.text.pdf.PdfWriter.RUN_DIRECTION_RTL;

    private final com.lowagie.text.pdf.PdfWriter writer;
    private final Document document;

    PdfWriter(com.lowagie.text.pdf.PdfWriter writer, Document document) {
        this.writer = writer;
        this.document = document;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os), document);
        } catch (com.lowagie.text.DocumentException e) {
            throw DocumentException.of(e);
        }
    }

    public void setPageEvent(PdfPageEventHelper event) {
        // A writer got from PdfContentByte.getPdfWriter holds no Document, so an event set through
        // it receives null, whereas iText always passes its own document.
        event.attach(document);
        writer.setPageEvent(event);
    }

    public PdfContentByte getDirectContent() {
        return new PdfContentByte(writer.getDirectContent());
    }

    public int getPageNumber() {
        return writer.getPageNumber();
    }

    public void addAnnotation(PdfAnnotation annotation) {
        writer.addAnnotation(annotation.unwrap());
    }

    com.lowagie.text.pdf.PdfWriter unwrap() {
        return writer;
    }
}
