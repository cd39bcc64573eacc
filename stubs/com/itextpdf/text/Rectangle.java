// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** Border and alignment constants (NO_BORDER, TOP, BOTTOM, LEFT, RIGHT, BOX, ALIGN_*) and getters are OpenPDF's. */
public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(float width, float height) {
        super(width, height);
    }

    public Rectangle(com.lowagie.text.Rectangle rect) {
        super(rect);
    }

    @Override
    public Rectangle rotate() {
        return new Rectangle(super.rotate());
    }
}
