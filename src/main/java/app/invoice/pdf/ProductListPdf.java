/*
 * Builds a landscape A4 PDF that lists products in a six-column right-to-left table, saves it
 * under the app document directory and hands the file's absolute path to the callback. The
 * constructor does all the work: it loads the font, opens a writer with a PageDecorator attached
 * as the page event, adds one header row and then one row per product, closes the document and
 * invokes the callback. PageDecorator builds its header table once, when it is constructed. It
 * then draws that header, together with a footer rebuilt on every page, each time iText calls
 * onEndPage. An empty product list writes nothing and shows a failure toast on the UI thread
 * instead.
 */
package app.invoice.pdf;

import app.activation.ActivationType;
import app.date.DateFormatter;
import app.date.DateValue;
import app.folder.ProductFolder;
import app.license.License;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import product.Product;

import android.app.Activity;
import android.content.Context;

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

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no fields, so constructing an instance is the whole operation; nothing is left to call
 * afterwards.
 */
public final class ProductListPdf {

    /**
     * The callback runs only after the document closes without a DocumentException. If the writer
     * cannot be created, the constructor returns silently and the callback is not called.
     */
    public ProductListPdf(final Context context, final ArrayList<Product> products, final String outletName, Function1<String, ?> callback) {
        // Only a non-empty list reaches the file code; an empty one skips straight to the toast
        // branch, and no directory or file is created.
        if (products.size() > 0) {
            BaseFont bf = null;
            try {
                // IDENTITY_H with embedding set to true puts the font's own glyphs into the PDF,
                // so Persian text renders without relying on fonts installed on the reader's side.
                bf = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (final DocumentException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            final Font bodyFont = new Font(bf, (float) 10.5);
            // The larger second size is used only for barcode cells.
            final Font bodyMono = new Font(bf, (float) 11.8);
            // mkdirs below also creates any missing parent directories of this nested path.
            final File path = new File(Froosha.Companion.getAppDocDir(), "Products/List/Pdf");
            if (!path.exists()) {
                path.mkdirs();
            }
            // Rotating A4 (595 x 842 points) gives a landscape page of 842 x 595 points; the
            // decorator uses the same size for its table widths.
            final Rectangle rectPageSize = PageSize.A4.rotate();
            final Document document = new Document(rectPageSize);
            // The order is left, right, top, bottom. The 73-point top and 80-point bottom margins
            // keep table rows clear of the header and footer that PageDecorator draws into those
            // bands.
            document.setMargins(0, 0, 73f, 80f);
            // A localized title is used as the file name; FileOutputStream truncates any earlier
            // file of that name, so each export replaces the previous one.
            final File fire = new File(path.getAbsolutePath(), context.getString(R.string.title_product_list) + ".pdf");
            // The decorator is created before anything is written, and its header stamps the issue
            // time at this moment.
            final PageDecorator pdfEvent = new PageDecorator(context, outletName);
            PdfWriter docWriter = null;
            try {
                docWriter = PdfWriter.getInstance(document, new FileOutputStream(fire));
            } catch (final DocumentException e) {
                e.printStackTrace();
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            }
            // A null writer means the output stream or writer could not be set up; the document
            // was never opened, so nothing needs closing.
            if (docWriter == null) return;
            // The page event is registered before the document opens, so the first page is
            // decorated as well.
            docWriter.setPageEvent(pdfEvent);
            document.open();
            try {
                // The relative widths sum to 100. At 95% of the 842-point page the table is about
                // 800 points wide, so the first column gets about 200 points. Under RTL the first
                // cell of each row is placed at the right edge.
                final PdfPTable mainTable = new PdfPTable(6);
                mainTable.setWidthPercentage(95f);
                mainTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mainTable.setWidths(new int[]{25, 15, 15, 15, 20, 10});
                // Marks the first row as a header, so iText repeats it at the top of every page
                // the table spills onto; the header cells must therefore be added before any data
                // cell.
                mainTable.setHeaderRows(1);
                // Stops the last row on a page from stretching to fill the remaining space, so
                // every row keeps its fixed height.
                mainTable.setExtendLastRow(false);
                // Every cell is fixed at 24 points, so text that needs more height does not make
                // its row taller.
                final int itemHeight = 24;
                // Header cells get top and bottom borders and a light grey fill; the data cells
                // below draw only a bottom border, which leaves one rule between rows.
                final PdfPCell c1 = new PdfPCell(new Phrase(context.getString(R.string.index), bodyFont));
                c1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c1.setVerticalAlignment(Element.ALIGN_CENTER);
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c1.setBorderWidth((float) 0.7);
                c1.setPaddingTop(4);
                c1.setPaddingBottom(0);
                c1.setFixedHeight(itemHeight);
                c1.setBackgroundColor(new BaseColor(249, 249, 249));
                final PdfPCell c2 = new PdfPCell(new Phrase(context.getString(R.string.name), bodyFont));
                c2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c2.setVerticalAlignment(Element.ALIGN_CENTER);
                c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                c2.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c2.setBorderWidth((float) 0.7);
                c2.setPaddingTop(4);
                c2.setPaddingBottom(0);
                c2.setFixedHeight(itemHeight);
                c2.setBackgroundColor(new BaseColor(249, 249, 249));
                final PdfPCell c3 = new PdfPCell(new Phrase(context.getString(R.string.defaultPrice), bodyFont));
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c3.setVerticalAlignment(Element.ALIGN_CENTER);
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c3.setBorderWidth((float) 0.7);
                c3.setPaddingTop(4);
                c3.setPaddingBottom(0);
                c3.setFixedHeight(itemHeight);
                c3.setBackgroundColor(new BaseColor(249, 249, 249));
                final PdfPCell c4 = new PdfPCell(new Phrase(context.getString(R.string.barcode), bodyFont));
                c4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c4.setVerticalAlignment(Element.ALIGN_CENTER);
                c4.setHorizontalAlignment(Element.ALIGN_CENTER);
                c4.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c4.setBorderWidth((float) 0.7);
                c4.setPaddingTop(4);
                c4.setPaddingBottom(0);
                c4.setFixedHeight(itemHeight);
                c4.setBackgroundColor(new BaseColor(249, 249, 249));
                final PdfPCell c5 = new PdfPCell(new Phrase(context.getString(R.string.unitName), bodyFont));
                c5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c5.setVerticalAlignment(Element.ALIGN_CENTER);
                c5.setHorizontalAlignment(Element.ALIGN_CENTER);
                c5.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c5.setBorderWidth((float) 0.7);
                c5.setPaddingTop(4);
                c5.setPaddingBottom(0);
                c5.setFixedHeight(itemHeight);
                c5.setBackgroundColor(new BaseColor(249, 249, 249));
                final PdfPCell c6 = new PdfPCell(new Phrase(context.getString(R.string.category), bodyFont));
                c6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c6.setVerticalAlignment(Element.ALIGN_CENTER);
                c6.setHorizontalAlignment(Element.ALIGN_CENTER);
                c6.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c6.setBorderWidth((float) 0.7);
                c6.setPaddingTop(4);
                c6.setPaddingBottom(0);
                c6.setFixedHeight(itemHeight);
                c6.setBackgroundColor(new BaseColor(249, 249, 249));
                // The order of these six calls fixes the column order, and the loop below must add
                // its cells in the same order.
                mainTable.addCell(c1);
                mainTable.addCell(c2);
                mainTable.addCell(c3);
                mainTable.addCell(c4);
                mainTable.addCell(c5);
                mainTable.addCell(c6);
                // Each pass adds exactly six cells, one complete row; adding more or fewer would
                // shift every following row across columns.
                for (int i = 0; i < products.size(); i++) {
                    final Product product = products.get(i);
                    // The row number is 1-based and converted to Persian digits, so i = 0 shows as
                    // the Persian form of 1.
                    String _str = DigitConverter.Companion.latinToPersianDigits(String.valueOf(i + 1));
                    final PdfPCell lineNumber = new PdfPCell(new Phrase(_str, bodyFont));
                    lineNumber.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    lineNumber.setVerticalAlignment(Element.ALIGN_CENTER);
                    lineNumber.setHorizontalAlignment(Element.ALIGN_CENTER);
                    lineNumber.setBorder(Rectangle.BOTTOM);
                    lineNumber.setBorderWidth((float) 0.7);
                    lineNumber.setPaddingTop(4);
                    lineNumber.setPaddingBottom(0);
                    lineNumber.setFixedHeight(itemHeight);
                    mainTable.addCell(lineNumber);

                    String _str2 = product.getName();
                    final PdfPCell lineItem = new PdfPCell(new Phrase(_str2, bodyFont));
                    lineItem.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    lineItem.setVerticalAlignment(Element.ALIGN_CENTER);
                    lineItem.setHorizontalAlignment(Element.ALIGN_CENTER);
                    lineItem.setBorder(Rectangle.BOTTOM);
                    lineItem.setBorderWidth((float) 0.7);
                    lineItem.setPaddingTop(4);
                    lineItem.setPaddingBottom(0);
                    lineItem.setFixedHeight(itemHeight);
                    mainTable.addCell(lineItem);

                    String _str3 = "";
                    // A price of exactly 0.0 leaves the cell blank instead of printing a formatted
                    // zero.
                    if (!(product.getDefaultPrice() == 0.0)) {
                        _str3 = Froosha.Companion.getXCurrency().format(product.getDefaultPrice(), CurrencyFormatter.CurrencyForm.Full, Froosha.Companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();
                        // Every dot in the formatted amount becomes a slash, so a result such as
                        // "1.500" appears as "1/500".
                        _str3 = _str3.replace(".", "/");
                    }
                    final PdfPCell lineDefaultPrice = new PdfPCell(new Phrase(_str3, bodyFont));
                    lineDefaultPrice.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    lineDefaultPrice.setVerticalAlignment(Element.ALIGN_CENTER);
                    lineDefaultPrice.setHorizontalAlignment(Element.ALIGN_CENTER);
                    lineDefaultPrice.setBorder(Rectangle.BOTTOM);
                    lineDefaultPrice.setBorderWidth((float) 0.7);
                    lineDefaultPrice.setPaddingTop(4);
                    lineDefaultPrice.setPaddingBottom(0);
                    lineDefaultPrice.setFixedHeight(itemHeight);
                    mainTable.addCell(lineDefaultPrice);

                    String _str4 = product.getBarcode();
                    // An empty barcode shows " - "; any other value is printed with its digits
                    // converted to Persian.
                    _str4 = "".equals(_str4) ? " - " : DigitConverter.Companion.latinToPersianDigits(_str4);
                    final PdfPCell lineBarcode = new PdfPCell(new Phrase(_str4, bodyMono));
                    lineBarcode.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    lineBarcode.setVerticalAlignment(Element.ALIGN_CENTER);
                    lineBarcode.setHorizontalAlignment(Element.ALIGN_CENTER);
                    lineBarcode.setBorder(Rectangle.BOTTOM);
                    lineBarcode.setBorderWidth((float) 0.7);
                    lineBarcode.setPaddingTop(4);
                    lineBarcode.setPaddingBottom(0);
                    lineBarcode.setFixedHeight(itemHeight);
                    mainTable.addCell(lineBarcode);

                    String _str5 = product.getUnitCountName();
                    final PdfPCell lineUnitName = new PdfPCell(new Phrase(_str5, bodyFont));
                    lineUnitName.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    lineUnitName.setVerticalAlignment(Element.ALIGN_CENTER);
                    lineUnitName.setHorizontalAlignment(Element.ALIGN_CENTER);
                    lineUnitName.setBorder(Rectangle.BOTTOM);
                    lineUnitName.setBorderWidth((float) 0.7);
                    lineUnitName.setPaddingTop(4);
                    lineUnitName.setPaddingBottom(0);
                    lineUnitName.setFixedHeight(itemHeight);
                    mainTable.addCell(lineUnitName);

                    // The category column shows the name of the folder that matches the product's
                    // folder id.
                    String _str6 = ProductFolder.Companion.getFolderName(product.getFldID());
                    final PdfPCell lineCategory = new PdfPCell(new Phrase(_str6, bodyFont));
                    lineCategory.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    lineCategory.setVerticalAlignment(Element.ALIGN_CENTER);
                    lineCategory.setHorizontalAlignment(Element.ALIGN_CENTER);
                    lineCategory.setBorder(Rectangle.BOTTOM);
                    lineCategory.setBorderWidth((float) 0.7);
                    lineCategory.setPaddingTop(4);
                    lineCategory.setPaddingBottom(0);
                    lineCategory.setFixedHeight(itemHeight);
                    mainTable.addCell(lineCategory);
                }
                // Closing the document flushes the file and fires the page events for the last
                // page, so the callback receives a complete file. If add throws, close and the
                // callback are both skipped.
                document.add(mainTable);
                document.close();
                callback.invoke(fire.getAbsolutePath());
            } catch (final DocumentException e) {
                e.printStackTrace();
            }
        } else {
            ((Activity) context).runOnUiThread(() -> showFailureToast(context));
        }
    }

    /**
     * Shows the localized "no product found" message as a centered failure toast.
     */
    private final static void showFailureToast(final Context context) {
        AppHelper.Companion.showToast(context, context.getString(R.string.msg_no_product_found), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    /**
     * Inner class, so it can only be created through a ProductListPdf instance, as the constructor
     * does. The header is built once; the footer and the page counter change on each onEndPage
     * call.
     */
    public final class PageDecorator extends PdfPageEventHelper {
        private final Context context;
        /**
         * Built once in the constructor and redrawn unchanged on every page.
         */
        private PdfPTable headerTable;
        /**
         * Cached total height of the header, used to position it vertically inside the top margin.
         */
        private float headerHeight;
        /**
         * Starts at 0 and is incremented before each footer is drawn, so the first page shows 1.
         */
        private int pageNumber;
        /**
         * Replaced with a new table on every page; it holds only the footer of the page most
         * recently ended.
         */
        private PdfPTable footerTable;

        public PageDecorator(final Context context, final String outletName) {
            super();
            this.context = context;
            BaseFont bf = null;
            try {
                bf = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (final DocumentException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            final Font bodyFont = new Font(bf, 15.9f);
            final Font subFont = new Font(bf, 9f);

            this.headerTable = new PdfPTable(1);
            // writeSelectedRows needs an absolute total width; here it is the full 842-point
            // landscape width, since the left margin is zero.
            this.headerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            this.headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            final PdfPCell name = new PdfPCell(new Phrase(context.getString(R.string.product),
                    bodyFont));
            name.setVerticalAlignment(Element.ALIGN_CENTER);
            name.setHorizontalAlignment(Element.ALIGN_CENTER);
            name.setFixedHeight(22f);
            name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            name.setBorder(Rectangle.NO_BORDER);

            // The issue time is formatted once, so every page shows the same timestamp, converted
            // to Persian digits.
            final PdfPCell issued = new PdfPCell(new Phrase(
                    String.format(context.getString(R.string.format_issued_at),
                            DigitConverter.Companion.latinToPersianDigits(
                                    DateFormatter.format(new DateValue(), "H:i d/m/Y"))), subFont));
            issued.setVerticalAlignment(Element.ALIGN_CENTER);
            issued.setHorizontalAlignment(Element.ALIGN_CENTER);
            issued.setFixedHeight(22f);
            issued.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            issued.setBorder(Rectangle.NO_BORDER);

            PdfPCell outlet = null;
            // A header row for the outlet is added only when a name is given; an empty string
            // still adds an empty 22-point row.
            if (outletName != null) {
                outlet = new PdfPCell(new Phrase(outletName, subFont));
                outlet.setVerticalAlignment(Element.ALIGN_CENTER);
                outlet.setHorizontalAlignment(Element.ALIGN_CENTER);
                outlet.setFixedHeight(22f);
                outlet.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                outlet.setBorder(Rectangle.NO_BORDER);
            }

            this.headerTable.addCell(name);
            this.headerTable.addCell(issued);
            if (outletName != null) {
                this.headerTable.addCell(outlet);
            }
            // Measured after all rows are added and the width is set: two fixed 22-point rows give
            // 44, three give 66.
            this.headerHeight = this.headerTable.getTotalHeight();
        }

        /**
         * Intentionally does nothing, so no total page count is written.
         */
        @Override
        public void onCloseDocument(final PdfWriter writer, final Document document) {
        }

        @Override
        public void onEndPage(final PdfWriter writer, final Document document) {
            // document.top() is 595 - 73 = 522. With three header rows the table's top edge sits
            // at 522 + (73 + 66) / 2 = 591.5 and spans down to 525.5, inside the top margin. With
            // two rows the top edge is 580.5.
            headerTable.writeSelectedRows(0, -1, document.left(),
                    document.top() + ((document.topMargin() + this.headerHeight) / 2),
                    writer.getDirectContent());
            // Incremented before the footer is built, so the page that is ending gets its own
            // 1-based number.
            ++pageNumber;
            BaseFont bfFooter = null;
            BaseFont bf = null;
            try {
                // Fonts are reloaded on every page end. The branding chunks use the icon font,
                // while the page number and the company line use the body font.
                bf = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                bfFooter = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (final DocumentException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            final Font subFont = new Font(bfFooter, 9);
            final Font defaultFont = new Font(bf, 10);
            final Font leftFont = new Font(bfFooter, 8);
            final Font leftFont_B = new Font(bfFooter, 8);
            final Phrase footer = new Phrase();
            footer.add(new Chunk(context.getString(R.string.froosha), defaultFont));
            footer.add(new Chunk(" " + context.getString(R.string.froushyar), defaultFont));
            // The two 8-point fonts are identical, so the "by" chunk and the company name look the
            // same.
            footer.add(new Chunk("  " + context.getString(R.string.by), leftFont_B));
            footer.add(new Chunk(" " + context.getString(R.string.company_name), leftFont));
            final PdfPCell cell = new PdfPCell(footer);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            // Padding on the right side keeps the branding text 20 points away from that cell
            // edge.
            cell.setPaddingRight(20f);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setFixedHeight(22f);

            final PdfPCell pageNumberCell = new PdfPCell(new Phrase(
                    String.format(context.getString(R.string.format_page_number),
                            DigitConverter.Companion.latinToPersianDigits(String.valueOf(pageNumber))), subFont));
            pageNumberCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pageNumberCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pageNumberCell.setPaddingLeft(20f);
            pageNumberCell.setBorder(Rectangle.NO_BORDER);
            pageNumberCell.setFixedHeight(22f);

            // Two columns laid out RTL, so the first cell added is placed at the right edge of the
            // page.
            this.footerTable = new PdfPTable(2);
            this.footerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            this.footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // Given the same 22-point height as the branding cell, so the footer row keeps one
            // height whichever cell is chosen.
            final PdfPCell hiddenCell = new PdfPCell();
            hiddenCell.setBorder(Rectangle.NO_BORDER);
            hiddenCell.setFixedHeight(22f);

            // Activated copies get an empty cell instead of the branding line
            this.footerTable.addCell(License.isActive(ActivationType.APP_ACTIVATION) ? hiddenCell : cell);
            this.footerTable.addCell(pageNumberCell);
            // document.bottom() equals the 80-point bottom margin, so the footer's top edge lands
            // at y = 40 and its 22-point row runs down to 18, inside the bottom margin.
            this.footerTable.writeSelectedRows(0, -1, document.left(),
                    document.bottom() - 40, writer.getDirectContent());
        }
    }
}
