// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** iText's colour; OpenPDF takes java.awt.Color, so this is one. */
public class BaseColor extends java.awt.Color {
    public static final BaseColor WHITE = new BaseColor(255, 255, 255);
    public static final BaseColor GRAY = new BaseColor(128, 128, 128);
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }

    public BaseColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }
}
