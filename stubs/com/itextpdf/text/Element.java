// Stand-in for iText 5 (com.itextpdf.text, AGPL: not used here): only the members the app calls, handing the work to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** The alignment constants (ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT, ALIGN_MIDDLE, ALIGN_BOTTOM) are OpenPDF's. */
public interface Element extends com.lowagie.text.Element {
}
