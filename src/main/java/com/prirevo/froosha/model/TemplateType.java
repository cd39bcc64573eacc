/*
 * Lists the invoice PDF layouts with their stored numeric codes and maps each one to iText page
 * geometry: full-size, A5 or square thermal pages, with different margins for the thermal layouts.
 */
package com.prirevo.froosha.model;

import com.itextpdf.text.Rectangle;
import com.prirevo.froosha.model.pdf.InvoicePDFTemplate;

public enum TemplateType {
    TEMPLATE1(1),
    TEMPLATE2(2),
    TEMPLATE3(3),
    TEMPLATE1_A5(4),
    TEMPLATE2_A5(5),
    TEMPLATE3_A5(6),
    THERMAL_5CM(7),
    THERMAL_6CM(8),
    THERMAL_7CM(9),
    THERMAL_8CM(10),
    THERMAL_9CM(11);

    public int code;

    TemplateType(int code) {
        this.code = code;
    }

    /**
     * Codes outside 1 to 11 fall back to TEMPLATE1, so an unrecognised stored code still yields a
     * usable layout.
     */
    public static TemplateType fromCode(int code) {
        switch (code) {
            case 1:
                return TEMPLATE1;
            case 2:
                return TEMPLATE2;
            case 3:
                return TEMPLATE3;
            case 4:
                return TEMPLATE1_A5;
            case 5:
                return TEMPLATE2_A5;
            case 6:
                return TEMPLATE3_A5;
            case 7:
                return THERMAL_5CM;
            case 8:
                return THERMAL_6CM;
            case 9:
                return THERMAL_7CM;
            case 10:
                return THERMAL_8CM;
            case 11:
                return THERMAL_9CM;
            default:
                return TEMPLATE1;
        }
    }

    public int getCode() {
        return code;
    }

    public InvoicePDFTemplate.PageMargins getPageMargins() {
        switch (this) {
            case THERMAL_5CM:
            case THERMAL_6CM:
            case THERMAL_7CM:
            case THERMAL_8CM:
            case THERMAL_9CM: {
                // All five thermal sizes share margins of 20 and 5 in alternating positions, while
                // every other template uses 15 in all four.
                return new InvoicePDFTemplate.PageMargins(20, 5, 20, 5);
            }
            default: {
                return new InvoicePDFTemplate.PageMargins(15, 15, 15, 15);
            }
        }
    }

    public Rectangle getPageSize() {
        switch (this) {
            // Sizes are in PDF points at 72 per inch: 5 cm is 5 / 2.54 × 72 ≈ 141.7, rounded to
            // 142, and each thermal page is as tall as it is wide.
            case THERMAL_5CM: {
                return new Rectangle(142f, 142f);
            }
            case THERMAL_6CM: {
                return new Rectangle(170f, 170f);
            }
            case THERMAL_7CM: {
                return new Rectangle(198f, 198f);
            }
            case THERMAL_8CM: {
                return new Rectangle(227f, 227f);
            }
            case THERMAL_9CM: {
                return new Rectangle(255f, 255f);
            }
            case TEMPLATE1_A5:
            case TEMPLATE2_A5:
            case TEMPLATE3_A5: {
                // 420 × 595 points is the A5 page size.
                return new Rectangle(420f, 595f);
            }
            // 595 × 842 points is A4, which the full-size templates and any other constant not
            // listed above receive.
            case TEMPLATE1:
            case TEMPLATE2:
            case TEMPLATE3:
            default: {
                return new Rectangle(595f, 842f);
            }
        }
    }
}
