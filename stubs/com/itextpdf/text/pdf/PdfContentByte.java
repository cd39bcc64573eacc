// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;

/** Holds OpenPDF's canvas: the writer's direct content or a table's layer in a layout event. */
public class PdfContentByte {
    private final com.lowagie.text.pdf.PdfContentByte canvas;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte canvas) {
        this.canvas = canvas;
    }

    static PdfContentByte[] wrap(com.lowagie.text.pdf.PdfContentByte[] canvases) {
        PdfContentByte[] wrapped = new PdfContentByte[canvases.length];
        for (int i = 0; i < canvases.length; i++) {
            wrapped[i] = canvases[i] == null ? null : new PdfContentByte(canvases[i]);
        }
        return wrapped;
    }

    public void saveState() {
        canvas.saveState();
    }

    public void restoreState() {
        canvas.restoreState();
    }

    public void setLineDash(float unitsOn, float phase) {
        canvas.setLineDash(unitsOn, phase);
    }

    public void moveTo(float x, float y) {
        canvas.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        canvas.lineTo(x, y);
    }

    public void rectangle(float x, float y, float w, float h) {
        canvas.rectangle(x, y, w, h);
    }

    public void stroke() {
        canvas.stroke();
    }

    public void setColorStroke(BaseColor color) {
        canvas.setColorStroke(color);
    }

    public void resetRGBColorStroke() {
        canvas.resetRGBColorStroke();
    }

    public PdfWriter getPdfWriter() {
        return new PdfWriter(canvas.getPdfWriter(), null);
    }

    com.lowagie.text.pdf.PdfContentByte unwrap() {
        return canvas;
    }
}
