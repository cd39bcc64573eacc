// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

public class BadElementException extends DocumentException {
    public BadElementException(Exception cause) {
        super(cause);
    }
}
