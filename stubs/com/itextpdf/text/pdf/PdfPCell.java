// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;

/** Borders, colours, padding, alignment, run direction, leading, colspan and so on are OpenPDF's. */
public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell() {
        super();
    }

    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    public PdfPCell(Paragraph paragraph) {
        super(paragraph);
    }

    public PdfPCell(Image image) {
        super(image.unwrap());
    }

    public PdfPCell(Image image, boolean fit) {
        super(image.unwrap(), fit);
    }

    public PdfPCell(PdfPTable table) {
        super(table);
    }

    /** OpenPDF lays out its own copy of the cell; the event is handed this cell. */
    public void setCellEvent(PdfPCellEvent event) {
        super.setCellEvent((cell, position, canvases) ->
                event.cellLayout(this, new Rectangle(position), PdfContentByte.wrap(canvases)));
    }
}
