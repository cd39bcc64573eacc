// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

import java.io.IOException;

/** An image for a cell: OpenPDF's Image is made by its own factories, so this one holds it. */
public class Image {
    private final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] imageBytes) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(imageBytes));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }

    public static Image getInstance(String fileName) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(fileName));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }

    public void scaleAbsolute(float width, float height) {
        image.scaleAbsolute(width, height);
    }

    public com.lowagie.text.Image unwrap() {
        return image;
    }
}
