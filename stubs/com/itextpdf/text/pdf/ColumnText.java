// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class ColumnText {
    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y,
                                       float rotation, int runDirection, int arabicOptions) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.unwrap(), alignment, phrase, x, y, rotation,
                runDirection, arabicOptions);
    }
}
