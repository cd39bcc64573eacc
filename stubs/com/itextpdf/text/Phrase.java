// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** add(Chunk) is OpenPDF's add(Element). */
public class Phrase extends com.lowagie.text.Phrase {
    public Phrase() {
        super();
    }

    public Phrase(String text) {
        super(text);
    }

    public Phrase(Phrase phrase) {
        super(phrase);
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
