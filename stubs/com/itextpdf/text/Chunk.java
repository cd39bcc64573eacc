// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** setBackground(BaseColor) is OpenPDF's setBackground(java.awt.Color). */
public class Chunk extends com.lowagie.text.Chunk {
    public Chunk(String text, Font font) {
        super(text, font);
    }
}
