// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public Font(BaseFont baseFont, float size) {
        super(baseFont.unwrap(), size);
    }

    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        super(baseFont.unwrap(), size, style, color);
    }
}
