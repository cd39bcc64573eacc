/*
 * Enumerates the printable template layouts, each with a numeric id, and maps each one to an iText
 * page size and to page margins for InvoicePdfBuilder. Ids 1 to 11 follow the declaration order,
 * and Companion.fromId turns a stored or JSON id back into a constant. The three full-page
 * templates each have an A5 variant, and the other five constants are square thermal formats of
 * different widths.
 */
package app.labels;

import app.invoice.pdf.InvoicePdfBuilder;

import com.itextpdf.text.Rectangle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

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

    private static final EnumEntries<TemplateType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Shared by every user of the constant. fromId maps literal numbers rather than reading this
     * field, so a value changed through setId no longer round-trips through fromId.
     */
    private int id;

    // Constructor
    private TemplateType(int i) {
        this.id = i;
    }

    public static EnumEntries<TemplateType> getEntries() {
        return $ENTRIES;
    }

    // Prop id
    public final int getId() {
        return this.id;
    }
    public final void setId(int i) {
        this.id = i;
    }



    // Page size for this template
    public final Rectangle getPageSize() { 
		// Sizes are in PDF points, 72 per inch. Thermal pages are square with a side of cm × 72 /
		// 2.54; for example, 5 cm gives 141.7, rounded to 142, and 8 cm gives 226.8, rounded to
		// 227. 595 × 842 is A4 portrait and 420 × 595 is A5 portrait.
		switch (this) {           
         case THERMAL_5CM:
				return new Rectangle(142.0F, 142.0F);

			case THERMAL_6CM:
				return new Rectangle(170.0F, 170.0F);

			case THERMAL_7CM:
				return new Rectangle(198.0F, 198.0F);

			case THERMAL_8CM:
				return new Rectangle(227.0F, 227.0F);

			case THERMAL_9CM:
				return new Rectangle(255.0F, 255.0F);
            
         case TEMPLATE1_A5:
         case TEMPLATE2_A5:
         case TEMPLATE3_A5:
            return new Rectangle(420.0F, 595.0F);

			case TEMPLATE1:
			case TEMPLATE2:
			case TEMPLATE3:

				return new Rectangle(595.0F, 842.0F);

			default: throw new NoWhenBranchMatchedException();
      	}
    }
    
    // Page margins for this template
    public final InvoicePdfBuilder.PageMargins getPageMargins() { 
		switch (this) {
			case THERMAL_5CM:
			case THERMAL_6CM:
			case THERMAL_7CM:
			case THERMAL_8CM:
			case THERMAL_9CM:
				// Thermal pages get two margins of 20 and two of 5, in the order PageMargins takes
				// them, while every paper template gets 15 on all four sides.
				return new InvoicePdfBuilder.PageMargins(20.0F, 5.0F, 20.0F, 5.0F);


            
         case TEMPLATE1_A5:
         case TEMPLATE2_A5:
         case TEMPLATE3_A5:
			case TEMPLATE1:
			case TEMPLATE2:
			case TEMPLATE3:
				
				return new InvoicePdfBuilder.PageMargins(15.0F, 15.0F, 15.0F, 15.0F);

			default: throw new NoWhenBranchMatchedException();
      	}
    }


    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Unknown ids fall back to TEMPLATE1
        public final TemplateType fromId(int i) {
            switch (i) {
                case 1: return TEMPLATE1;
                case 2: return TEMPLATE2;
                case 3: return TEMPLATE3;
                case 4: return TEMPLATE1_A5;
                case 5: return TEMPLATE2_A5;
                case 6: return TEMPLATE3_A5;
                case 7: return THERMAL_5CM;
                case 8: return THERMAL_6CM;
                case 9: return THERMAL_7CM;
                case 10: return THERMAL_8CM;
                case 11: return THERMAL_9CM;
                default: return TEMPLATE1;
            }
        }
    }
}
