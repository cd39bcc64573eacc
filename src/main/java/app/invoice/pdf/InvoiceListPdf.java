/*
 * Writes a landscape A4 PDF that lists invoices, using iText, and hands the saved file's path back
 * through a callback. The outer constructor does all the work. If the list is empty, it posts a
 * failure toast on the UI thread. Otherwise it loads the font, makes sure the export folder
 * exists, registers a HeaderFooterEvent on the writer, and fills a seven-column table with one row
 * per invoice while counting payment statuses and summing balances. It then adds a total line and
 * a summary block, closes the document and reports the path. HeaderFooterEvent builds the header
 * once and redraws it, together with a freshly built footer, each time a page ends.
 */
package app.invoice.pdf;

import app.invoice.Invoice;
import app.invoice.Invoice2;

import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DateDiffUtils;
import app.util.DigitConverter;

import app.date.DateFormatter;
import app.date.DateValue;

import app.callback.CustomerCallback;

import app.activation.ActivationType;
import app.license.License;

import app.prefs.AppPreferences;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * An instance holds no state once construction finishes. Its only output is the PDF file and the
 * onPdfCreated call, which happens only when the document is written and closed without a
 * DocumentException.
 */
public final class InvoiceListPdf {

    // Draws the report header and the page footer on every page
    public class HeaderFooterEvent extends PdfPageEventHelper {
        /**
         * Null until the first onEndPage call, which replaces it with a new table on every page;
         * getFooter raises an uninitialized-property exception if it is read before then.
         */
        protected PdfPTable footer;
        /**
         * Counts finished pages; onEndPage increments it before building the footer text, so the
         * first page shows 1.
         */
        private int pageNumber;
        /**
         * Built once in the constructor, so every page repeats the same report name, print time
         * and optional customer line.
         */
        private PdfPTable header;
        /**
         * Total header height taken after all rows are added; onEndPage uses it to centre the
         * header in the top margin.
         */
        private float headerHeight;
        private final Context context;

        /**
         * The header is a one-column table, so each added cell becomes its own row: two rows when
         * name is null, three rows otherwise.
         */
        public HeaderFooterEvent(Context context, String name) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            // If the font cannot be created, the error is only printed, and yekan stays null when
            // it is passed to the Font constructors below.
            BaseFont yekan = null;
            try {
                yekan = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException documentException) {
                documentException.printStackTrace();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            Font headerFont = new Font(yekan, 15.9f);
            Font footerFont = new Font(yekan, 9.0f);

            header = new PdfPTable(1);
            // A table drawn at an absolute position needs a total width; it is also needed before
            // getTotalHeight can return the height read at the end of the constructor. The width
            // here is the full landscape page width.
            header.setTotalWidth(PageSize.A4.rotate().getWidth());
            header.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            String reportName = context.getString(R.string.pdf_invoiceList_header_reportName);
            Phrase reportNamePhrase = new Phrase(reportName, headerFont);
            PdfPCell reportNameCell = new PdfPCell(reportNamePhrase);
            reportNameCell.setVerticalAlignment(Element.ALIGN_CENTER);
            reportNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Every header row has a fixed height of 22, so headerHeight comes out as 44 with two
            // rows or 66 with three.
            reportNameCell.setFixedHeight(22f);
            reportNameCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            reportNameCell.setBorder(Rectangle.NO_BORDER);

            DateValue today = new DateValue();
            // The current time is formatted as "H:i d/m/Y" and its Latin digits are turned into
            // Persian digits. This happens once, when the event is created, so a long export still
            // shows one print time on every page.
            String date = DigitConverter.companion.latinToPersianDigits(DateFormatter.format(today, "H:i d/m/Y"));
            // The resource string is a format pattern whose single placeholder receives the
            // converted date.
            String printDate = String.format(context.getString(R.string.pdf_printDate), date);
            Phrase dateTime = new Phrase(printDate, footerFont);
            PdfPCell dateCell = new PdfPCell(dateTime);
            dateCell.setVerticalAlignment(Element.ALIGN_CENTER);
            dateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            dateCell.setFixedHeight(22f);
            dateCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            dateCell.setBorder(Rectangle.NO_BORDER);

            // The customer cell exists only when a name is given; the same null test guards adding
            // it to the table below.
            PdfPCell customerNameCell = null;
            if (name != null) {
                Phrase customerNamePhrase = new Phrase(name, footerFont);
                customerNameCell = new PdfPCell(customerNamePhrase);
                customerNameCell.setVerticalAlignment(Element.ALIGN_CENTER);
                customerNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                customerNameCell.setFixedHeight(22f);
                customerNameCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                customerNameCell.setBorder(Rectangle.NO_BORDER);
            }

            header.addCell(reportNameCell);
            header.addCell(dateCell);
            if (name != null)
                header.addCell(customerNameCell);
            // Read after the last row is added, so it reflects the final row count.
            headerHeight = header.getTotalHeight();
        }

        /**
         * Returns the footer built by the latest onEndPage call; before the first page ends it
         * raises an uninitialized-property exception instead of returning a value.
         */
        protected final PdfPTable getFooter() {
            PdfPTable pdfPTable = this.footer;
            if (pdfPTable != null)
                return pdfPTable;
            Intrinsics.throwUninitializedPropertyAccessException("footer");
            return null;
        }

        /**
         * Rejects null, so footer can only be replaced by a real table.
         */
        protected final void setFooter(PdfPTable pdfPTable) {
            Intrinsics.checkNotNullParameter(pdfPTable, "<set-?>");
            this.footer = pdfPTable;
        }

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(document, "document");
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(document, "document");

            // The table's top edge is placed at top() + (topMargin + headerHeight) / 2, so its
            // centre sits in the middle of the top margin. Example: landscape A4 is 595 high and
            // topMargin is 73, so top() is 522. With headerHeight 44, the top edge is at 580.5 and
            // the bottom edge at 536.5, which stays above the body area.
            header.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + headerHeight) / 2f, writer.getDirectContent());
            // Incremented after the header is drawn and before the page label is built, so the
            // label shows this page's 1-based number.
            pageNumber++;

            // Both fonts are loaded again for every page; a failure is printed and leaves the
            // matching variable null.
            BaseFont fontAwesome = null, yekan = null;
            try {
                fontAwesome = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                yekan = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException documentException) {
                documentException.printStackTrace();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            Font pageFont = new Font(yekan, 9.0f);
            Font personFont = new Font(yekan, 9.0f);
            personFont.setColor(104, 104, 104);
            Font phoneFontAwesome = new Font(fontAwesome, 10f);
            Font phoneFont = new Font(yekan, 8f);
            Font nameFont = new Font(yekan, 8f);

            // The contact text is made of two glyphs from the icon font, taken from string
            // resources, then the mobile-number string in the text font, then a colon. The chunks
            // appear in the order they are added.
            Phrase companyContactPhrase = new Phrase();
            companyContactPhrase.add(new Chunk(context.getString(R.string.fa_phone_1), phoneFontAwesome));
            companyContactPhrase.add(new Chunk(' ' + context.getString(R.string.fa_phone_2), phoneFontAwesome));
            companyContactPhrase.add(new Chunk("  " + context.getString(R.string.user_mobileNum), nameFont));
            companyContactPhrase.add(new Chunk(' ' + context.getString(R.string.colon), phoneFont));
            PdfPCell companyContactCell = new PdfPCell(companyContactPhrase);
            companyContactCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            companyContactCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            companyContactCell.setPaddingRight(20f);
            companyContactCell.setBorder(Rectangle.NO_BORDER);
            companyContactCell.setFixedHeight(22f);

            String page = context.getString(R.string.pdf_page);
            // This local shadows the field of the same name, which is why the field is read as
            // this.pageNumber; the count goes through latinToPersianDigits before being put into
            // the pdf_page pattern.
            String pageNumber = DigitConverter.companion.latinToPersianDigits(String.valueOf(this.pageNumber));
            String pageNumberString = String.format(page, pageNumber);
            Phrase pageNumberPhrase = new Phrase(pageNumberString, pageFont);
            PdfPCell pageNumberCell = new PdfPCell(pageNumberPhrase);
            pageNumberCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pageNumberCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pageNumberCell.setPaddingLeft(20f);
            pageNumberCell.setBorder(Rectangle.NO_BORDER);
            pageNumberCell.setFixedHeight(22f);

            // A new two-column table is made on every page, so the page-number cell never collects
            // rows from earlier pages.
            this.footer = new PdfPTable(2);
            this.footer.setTotalWidth(PageSize.A4.rotate().getWidth());
            this.footer.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // The blank cell fills the first column when the contact cell is not shown, so the
            // page number still lands in the second column and the two-cell row is complete.
            PdfPCell dummyCell = new PdfPCell();
            dummyCell.setBorder(Rectangle.NO_BORDER);
            dummyCell.setFixedHeight(22f);

            // When the app activation license is active, the footer shows only the page number;
            // otherwise the contact phrase fills the first column.
            if (License.isActive(ActivationType.APP_ACTIVATION)) {
                this.footer.addCell(dummyCell);
            } else {
                this.footer.addCell(companyContactCell);
            }
            this.footer.addCell(pageNumberCell);
            // bottom() equals the bottom margin of 80, so the footer's top edge is at y = 40 and
            // its 22-high row covers y = 18 to 40, inside the margin and below the body.
            this.footer.writeSelectedRows(0, -1, document.left(),
                    document.bottom() - 40, writer.getDirectContent());
        }
    }


    /**
     * Preconditions: context, invoices and the callback must not be null, while name may be null
     * and then leaves the customer line out of the header. In the empty-list branch, context must
     * also be an Activity, because it is cast to one there.
     */
    public InvoiceListPdf(Context context, ArrayList<Invoice2> invoices, String name,
                          CustomerCallback invoiceListCallBack) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(invoices, "invoices");
        Intrinsics.checkNotNullParameter(invoiceListCallBack, "invoiceListCallBack");
        // An empty list creates no file and never calls the callback; it only shows the failure
        // toast.
        if (invoices.size() > 0) {
            // create TTF Yekan font
            BaseFont yekan = null;
            try {
                yekan = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // headerFont, at 10.5, is used for the column titles and most data cells; cellFont, at
            // 11.8, is used for customer names, the total line and the summary block.
            Font headerFont = new Font(yekan, 10.5f);
            Font cellFont = new Font(yekan, 11.8f);

            // create export directory
            Froosha.Companion companion = Froosha.companion;
            // Exports go into a fixed subfolder of the app document directory; mkdirs creates any
            // missing parent folders too.
            File appDocDir = companion.getAppDocDir();
            String pdfPath = "Invoice/Pdf/ListExports";
            File fileWithinMyDir = new File(appDocDir, pdfPath);
            if (!fileWithinMyDir.exists()) {
                fileWithinMyDir.mkdirs();
            }

            // create pdf document
            Rectangle pageSize = PageSize.A4.rotate();
            Document document = new Document(pageSize);
            // Left and right margins are 0, so the 95%-wide tables are centred on the full page
            // width. The 73-point top margin and the 80-point bottom margin leave room for the
            // header and footer that the page event draws.
            document.setMargins(0f, 0f, 73f, 80f);
            // The file name comes from one resource string, and FileOutputStream replaces an
            // existing file, so each export overwrites the previous one.
            String fileName = context.getString(R.string.pdfFileName) + ".pdf";
            File pdfFile = new File(fileWithinMyDir.getAbsolutePath(), fileName);
            // Creating the event here fixes the print time shown in the header at this moment.
            HeaderFooterEvent event = new HeaderFooterEvent(context, name);
            PdfWriter writer = null;
            try {
                writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // If the writer cannot be created, the constructor stops here: the document is never
            // opened and the callback is not called.
            if (writer == null)
                return;
            // The event is registered before any content is added, so every page gets a header and
            // footer, the first page included.
            writer.setPageEvent(event);
            document.open();

            // draw document table
            PdfPTable table;
            try {
                // Seven columns with relative widths 12:20:12:20:12:12:12, which add up to 100. On
                // the 842-wide page at 95%, a 12 column is about 96 points wide and a 20 column
                // about 160.
                table = new PdfPTable(7);
                table.setWidthPercentage(95);
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.setWidths(new int[]{12, 20, 12, 20, 12, 12, 12});
                // The first row, the seven title cells added below, repeats at the top of each
                // page the table spreads over. That is why the title cells must be added before
                // any data cell.
                table.setHeaderRows(1);
                // The last row keeps its fixed height instead of stretching to the bottom of the
                // page.
                table.setExtendLastRow(false);

                // indexCell header
                String indexHeader = context.getString(R.string.index);
                Phrase indexPhrase = new Phrase(indexHeader, headerFont);
                PdfPCell indexHeaderCell = new PdfPCell(indexPhrase);
                indexHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                indexHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                indexHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // TOP and BOTTOM are separate bit flags, so adding them draws lines above and
                // below the cell and none at its sides.
                indexHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                indexHeaderCell.setBorderWidth(.7f);
                indexHeaderCell.setPaddingTop(4f);
                indexHeaderCell.setPaddingBottom(0f);
                indexHeaderCell.setFixedHeight(24f);
                // Only the title cells get this light grey fill; data cells are left without a
                // background.
                indexHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // invoice number header
                String invoiceNumberHeader = context.getString(R.string.invoice_number);
                Phrase invoiceNumberPhrase = new Phrase(invoiceNumberHeader, headerFont);
                PdfPCell invoiceNumberHeaderCell = new PdfPCell(invoiceNumberPhrase);
                invoiceNumberHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                invoiceNumberHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                invoiceNumberHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                invoiceNumberHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                invoiceNumberHeaderCell.setBorderWidth(.7f);
                invoiceNumberHeaderCell.setPaddingTop(4f);
                invoiceNumberHeaderCell.setPaddingBottom(0f);
                invoiceNumberHeaderCell.setFixedHeight(24f);
                invoiceNumberHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // invoice date header cell
                String invoiceDateHeader = context.getString(R.string.invoice_date);
                Phrase invoiceDatePhrase = new Phrase(invoiceDateHeader, headerFont);
                PdfPCell invoiceDateHeaderCell = new PdfPCell(invoiceDatePhrase);
                invoiceDateHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                invoiceDateHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                invoiceDateHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                invoiceDateHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                invoiceDateHeaderCell.setBorderWidth(.7f);
                invoiceDateHeaderCell.setPaddingTop(4f);
                invoiceDateHeaderCell.setPaddingBottom(0f);
                invoiceDateHeaderCell.setFixedHeight(24f);
                invoiceDateHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // customerFullName cell
                AppPreferences instance = AppPreferences.instance;
                // This resource string is passed to the preferences as a key, not shown as text.
                String customerFullName = context.getString(R.string.set_customer_replacement);
                Intrinsics.checkNotNullExpressionValue(customerFullName, "getString(...)");
                // The column title is the user's word for "customer", read from the preferences.
                String customer = instance.getString(customerFullName);
                Phrase customerPhrase = new Phrase(customer, headerFont);
                PdfPCell customerFullNameHeaderCell = new PdfPCell(customerPhrase);
                customerFullNameHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                customerFullNameHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                customerFullNameHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                customerFullNameHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                customerFullNameHeaderCell.setBorderWidth(.7f);
                customerFullNameHeaderCell.setPaddingTop(4f);
                customerFullNameHeaderCell.setPaddingBottom(0f);
                customerFullNameHeaderCell.setFixedHeight(24f);
                customerFullNameHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // pageCount cell
                String pageCount = context.getString(R.string.pdf_pageCount);
                Phrase pageCountPhrase = new Phrase(pageCount, headerFont);
                PdfPCell pageCountHeaderCell = new PdfPCell(pageCountPhrase);
                pageCountHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                pageCountHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                pageCountHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                pageCountHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                pageCountHeaderCell.setBorderWidth(.7f);
                pageCountHeaderCell.setPaddingTop(4f);
                pageCountHeaderCell.setPaddingBottom(0f);
                pageCountHeaderCell.setFixedHeight(24f);
                pageCountHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // paid or not paid type cell
                String paid_or_not_paid_type = context.getString(R.string.paid_or_not_paid_type);
                Phrase paidOrNotPaidPhrase = new Phrase(paid_or_not_paid_type, headerFont);
                PdfPCell paidOrNotPaidTypeHeaderCell = new PdfPCell(paidOrNotPaidPhrase);
                paidOrNotPaidTypeHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                paidOrNotPaidTypeHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                paidOrNotPaidTypeHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                paidOrNotPaidTypeHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                paidOrNotPaidTypeHeaderCell.setBorderWidth(.7f);
                paidOrNotPaidTypeHeaderCell.setPaddingTop(4f);
                paidOrNotPaidTypeHeaderCell.setPaddingBottom(0f);
                paidOrNotPaidTypeHeaderCell.setFixedHeight(24f);
                paidOrNotPaidTypeHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // remainder cell
                String remainder = context.getString(R.string.remainder);
                Phrase remainderPhrase = new Phrase(remainder, headerFont);
                PdfPCell remainderHeaderCell = new PdfPCell(remainderPhrase);
                remainderHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                remainderHeaderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                remainderHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                remainderHeaderCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
                remainderHeaderCell.setBorderWidth(.7f);
                remainderHeaderCell.setPaddingTop(4f);
                remainderHeaderCell.setPaddingBottom(0f);
                remainderHeaderCell.setFixedHeight(24f);
                remainderHeaderCell.setBackgroundColor(new BaseColor(249, 249, 249));

                // add all table header cell to list table
                table.addCell(indexHeaderCell);
                table.addCell(invoiceNumberHeaderCell);
                table.addCell(invoiceDateHeaderCell);
                table.addCell(customerFullNameHeaderCell);
                table.addCell(pageCountHeaderCell);
                table.addCell(paidOrNotPaidTypeHeaderCell);
                table.addCell(remainderHeaderCell);

                // add data to table
                int index = 0, sizeList = invoices.size();
                int invoiceCount = 0, paidCount = 0, halfPaidCount = 0, notPaidCount = 0;
                double totalBalance = 0d;
                // Each pass adds exactly seven cells, which fills one complete row of the
                // seven-column table.
                while (index < sizeList) {
                    Invoice2 invoice = invoices.get(index);
                    invoiceCount++;

                    // Add indexCell field
                    index++;
                    // Because index was incremented first, the first row shows 1 in Persian
                    // digits.
                    String indexStr = DigitConverter.companion.latinToPersianDigits(String.valueOf(index));
                    Phrase indexCell = new Phrase(indexStr, headerFont);
                    PdfPCell cell = new PdfPCell(indexCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);

                    // Add invoice number field
                    long invoiceNumber = invoice.getNumber();
                    // The invoice number is shown with a "#" in front, followed by its digits
                    // converted to Persian digits.
                    String numberStr = "#" + DigitConverter.companion.latinToPersianDigits(String.valueOf(invoiceNumber));
                    Phrase numberCell = new Phrase(numberStr, headerFont);
                    cell = new PdfPCell(numberCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);

                    // Add invoice date field
                    Long millis = invoice.getDate();
                    String persianDate = DigitConverter.companion.latinToPersianDigits(
                            DateFormatter.format(new DateValue(millis), "Y/m/d"));
                    Phrase dateCell = new Phrase(persianDate, headerFont);
                    cell = new PdfPCell(dateCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);

                    // Add customerFullName field
                    String contentCustomer = invoice.getCustomerFullName();
                    Phrase customerCell = new Phrase(contentCustomer, cellFont);
                    cell = new PdfPCell(customerCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);

                    // Add pageCount field
                    String pageCountStr = DigitConverter.companion.latinToPersianDigits(String.valueOf(invoice.getPageCount())) + " " + context.getString(R.string.item_unit);
                    Phrase pageCountCell = new Phrase(pageCountStr, headerFont);
                    cell = new PdfPCell(pageCountCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);

                    // Add paymentStatus field
                    Invoice.PaymentStatus paymentStatus = invoice.getStatus();
                    String contentPaidOrNotPaid = "";
                    switch (paymentStatus) {
                        case PAID: {
                            paidCount++;
                            contentPaidOrNotPaid = context.getString(R.string.paid_invoice);
                            Unit unit = Unit.INSTANCE;
                            break;
                        }
                        case HALF_PAID: {
                            halfPaidCount++;
                            contentPaidOrNotPaid = context.getString(R.string.paid_half_invoice);
                            Unit unit = Unit.INSTANCE;
                            break;
                        }
                        case NOT_PAID: {
                            notPaidCount++;
                            contentPaidOrNotPaid = context.getString(R.string.not_paid_invoice);
                            // (Settlement = 0) --> DueDate
                            // (otherwise) --> Settlement Date
                            long invoiceDate = 0L;
                            if (invoice.getSettlementType() == 0) {
                                invoiceDate = invoice.getDueDate();
                            } else {
                                invoiceDate = invoice.getSettlementDate();
                            }
                            // For unpaid invoices, the chosen date goes to DateDiffUtils.diff. The
                            // result is formatted at year-month-week-day precision with the
                            // Ago_va_Remaining tense and appended in parentheses after the status
                            // text.
                            contentPaidOrNotPaid += '(' + DateDiffUtils.diff(invoiceDate, false, false)
                                    .format(null, DateDiffUtils.Precision.Year_Month_Week_Day, DateDiffUtils.Tense.Ago_va_Remaining, false) + ')';
                            Unit unit = Unit.INSTANCE;
                            break;
                        }
                        default:
                            Unit unit = Unit.INSTANCE;
                            break;
                    }
                    Phrase paidOrNotPaidCell = new Phrase(contentPaidOrNotPaid, headerFont);
                    cell = new PdfPCell(paidOrNotPaidCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);

                    // Add Invoice remainder field
                    totalBalance += invoice.getBalance();
                    Froosha.Companion companion2 = Froosha.companion;
                    // The balance is formatted in the Full form, with the currency the formatter
                    // selects for the device's default locale.
                    String contentRemainder = companion2.getXCurrency().format(invoice.getBalance(),
                            CurrencyFormatter.CurrencyForm.Full, companion2.getXCurrency().selectCurrency(Locale.getDefault())).getText();
                    String remainderStr = DigitConverter.companion.latinToPersianDigits(contentRemainder);
                    // Every "." in the formatted amount becomes "/", after the digits are
                    // converted; for example, a formatted 12.50 ends up as the Persian digits 12,
                    // then "/", then 50.
                    remainderStr = StringsKt.replace(remainderStr, ".", "/", false);
                    Phrase remainderCell = new Phrase(remainderStr, headerFont);
                    cell = new PdfPCell(remainderCell);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorder(Rectangle.BOTTOM);
                    cell.setBorderWidth(.7f);
                    cell.setPaddingTop(4f);
                    // Only the remainder column gets 20 points of left padding, which keeps
                    // amounts away from the table's left edge.
                    cell.setPaddingLeft(20f);
                    cell.setPaddingBottom(0f);
                    cell.setFixedHeight(24f);
                    table.addCell(cell);
                }

                // Add list invoices summary
                PdfPTable totalRemainderTable = new PdfPTable(3);
                totalRemainderTable.setWidthPercentage(95);
                totalRemainderTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                totalRemainderTable.setWidths(new int[]{12, 10, 78});
                totalRemainderTable.setExtendLastRow(false);

                // This cell has no content and no border; it only fills the first column.
                Phrase emptyPhrase = new Phrase("", cellFont);
                PdfPCell emptyCell = new PdfPCell(emptyPhrase);
                emptyCell.setFixedHeight(24f);
                emptyCell.setBorder(Rectangle.NO_BORDER);
                totalRemainderTable.addCell(emptyCell);

                String text = context.getString(R.string.total_remainder);
                // A colon is added after the label text.
                text = text + ':';
                Phrase totalPhrase = new Phrase(text, cellFont);
                PdfPCell cell = new PdfPCell(totalPhrase);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.BOTTOM);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                totalRemainderTable.addCell(cell);

                DigitConverter.Companion companion3 = DigitConverter.companion;
                String contentRemainder = Froosha.companion.getXCurrency().format(totalBalance,
                        CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency()
                                .selectCurrency(Locale.getDefault())).getText();
                // The total goes through the same digit conversion and dot replacement as each
                // row's remainder, so both read the same way.
                String remainderStr = companion3.latinToPersianDigits(contentRemainder);
                remainderStr = StringsKt.replace(remainderStr, ".", "/", false);
                Phrase remainderCell = new Phrase(remainderStr, cellFont);
                // This same cell object is added again at the end of the summary block, after its
                // border is cleared.
                PdfPCell totalRemainderCell = new PdfPCell(remainderCell);
                totalRemainderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                totalRemainderCell.setVerticalAlignment(Element.ALIGN_CENTER);
                totalRemainderCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                totalRemainderCell.setBorder(Rectangle.BOTTOM);
                totalRemainderCell.setBorderWidth(.7f);
                totalRemainderCell.setPaddingBottom(0f);
                totalRemainderCell.setPaddingRight(20f);
                totalRemainderCell.setFixedHeight(18f);
                totalRemainderTable.addCell(totalRemainderCell);

                // Add List Summary
                PdfPTable summaryTable = new PdfPTable(2);
                summaryTable.setWidthPercentage(30);
                summaryTable.setWidths(new int[]{10, 6});
                summaryTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                summaryTable.setHorizontalAlignment(Element.ALIGN_LEFT);
                summaryTable.setKeepTogether(true);
                summaryTable.setExtendLastRow(false);

                // first column
                // first line
                Phrase phrase = new Phrase("", cellFont);
                PdfPCell pdfCell = new PdfPCell(phrase);
                pdfCell.setFixedHeight(20f);
                pdfCell.setBorder(Rectangle.NO_BORDER);
                summaryTable.addCell(pdfCell);

                // second column
                // first line
                phrase = new Phrase("", cellFont);
                pdfCell = new PdfPCell(phrase);
                pdfCell.setFixedHeight(20f);
                pdfCell.setBorder(Rectangle.NO_BORDER);
                summaryTable.addCell(pdfCell);

                // Invoice Count Summary row cell
                // second line
                // first column
                String invoiceCountValue = context.getString(R.string.invoice_count);
                phrase = new Phrase(invoiceCountValue + ':', cellFont);
                cell = new PdfPCell(phrase);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // second column
                DigitConverter.Companion companion4 = DigitConverter.companion;
                String historyCountValue = context.getString(R.string.history);
                // The count and the history word are joined before latinToPersianDigits runs, so
                // the conversion applies to the whole string.
                String persianNumber2 = companion4.latinToPersianDigits(invoiceCount + " " + historyCountValue);
                Phrase value = new Phrase(persianNumber2, cellFont);
                cell = new PdfPCell(value);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // Paid Invoice Count Summary row cell
                // third line
                // first column
                String paidCountValue = context.getString(R.string.paid_invoice);
                DigitConverter.Companion companion5 = DigitConverter.companion;
                phrase = new Phrase(paidCountValue + ':', cellFont);
                cell = new PdfPCell(phrase);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // second column
                persianNumber2 = companion5.latinToPersianDigits(paidCount + " " + context.getString(R.string.item_unit));
                value = new Phrase(persianNumber2, cellFont);
                cell = new PdfPCell(value);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // Paid Half Invoice Count Summary row cell
                // fourth line
                // first column
                String halfPaidCountValue = context.getString(R.string.paid_half_invoice);
                DigitConverter.Companion companion6 = DigitConverter.companion;
                phrase = new Phrase(halfPaidCountValue + ':', cellFont);
                cell = new PdfPCell(phrase);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // second column
                persianNumber2 = companion6.latinToPersianDigits(halfPaidCount + " " + context.getString(R.string.item_unit));
                value = new Phrase(persianNumber2, cellFont);
                cell = new PdfPCell(value);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // Not Paid Invoice Count Summary row cell
                // fifth line
                // first column
                String unPaidCountValue = context.getString(R.string.not_paid_invoice);
                DigitConverter.Companion companion7 = DigitConverter.companion;
                phrase = new Phrase(unPaidCountValue + ':', cellFont);
                cell = new PdfPCell(phrase);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // second column
                persianNumber2 = companion7.latinToPersianDigits(notPaidCount + " " + context.getString(R.string.item_unit));
                value = new Phrase(persianNumber2, cellFont);
                cell = new PdfPCell(value);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // Total Remainder Invoice Summary row cell
                // sixth line
                // first column
                String totalRemainderStr = context.getString(R.string.total_remainder_invoice_list);
                phrase = new Phrase(totalRemainderStr + ':', cellFont);
                cell = new PdfPCell(phrase);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(.7f);
                cell.setPaddingBottom(0f);
                cell.setPaddingRight(20f);
                cell.setFixedHeight(18f);
                summaryTable.addCell(cell);

                // second column: reuse the total remainder cell without border
                totalRemainderCell.setBorder(Rectangle.NO_BORDER);
                summaryTable.addCell(totalRemainderCell);

                // add table to document
                document.add(table);
                document.add(totalRemainderTable);
                document.add(summaryTable);
                document.close();

                String path = pdfFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
                // The callback gets the absolute path only after close returns; a
                // DocumentException skips this call and only prints the error.
                invoiceListCallBack.onPdfCreated(path);
            } catch (DocumentException e) {
                e.printStackTrace();
            }

        } else {
            Context context1 = context;
            ((Activity) context1).runOnUiThread(() ->
            {
                String string = context.getString(R.string.pdf_noInvoices);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AppHelper.Helpers helpers = AppHelper.helper;
                // The no-invoices message is shown as a centred failure toast; no file is written
                // on this path.
                helpers.showToast(context, string, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);

            });
        }
    }
}
