// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

/** addCell, widths, run direction, header rows, total height and LINECANVAS are OpenPDF's. */
public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int numColumns) {
        super(numColumns);
    }

    @Override
    public void setWidths(int[] relativeWidths) throws DocumentException {
        try {
            super.setWidths(relativeWidths);
        } catch (com.lowagie.text.DocumentException e) {
            throw DocumentException.of(e);
        }
    }

    public float writeSelectedRows(int rowStart, int rowEnd, float xPos, float yPos, PdfContentByte canvas) {
        return super.writeSelectedRows(rowStart, rowEnd, xPos, yPos, canvas.unwrap());
    }

    /** OpenPDF may lay out a copy of the table; the event is handed this table. */
    public void setTableEvent(PdfPTableEvent event) {
        super.setTableEvent((table, widths, heights, headerRows, rowStart, canvases) ->
                event.tableLayout(this, widths, heights, headerRows, rowStart, PdfContentByte.wrap(canvases)));
    }
}
