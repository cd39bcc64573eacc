/*
 * Writes a list of products as a landscape A4 PDF table, saves it under the app directory and
 * passes the absolute file path to a callback. The constructor does all the work in one run: it
 * checks the list, loads the font, makes the output folder, opens a document with wide top and
 * bottom margins, registers a page-event helper, fills a six-column right-to-left table and closes
 * the document. The helper builds the title block once, when it is created. It then draws that
 * block on every page end, along with a footer that it rebuilds for each page from its own page
 * counter. The document is written on the calling thread; only the empty-list toast is posted to
 * the UI thread.
 */
package com.prirevo.froosha.model.pdf;

import android.app.Activity;
import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.model.ProductFolder;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class ProductListPDF {
    public ProductListPDF(Context context, ArrayList<Product> _products, String _filterText, ProductListPdfCallBack onEnd) {

        // An empty list only posts a toast, which needs the context to be an Activity; no file is
        // written and the callback is not called. A null list throws here.
        if (_products.size() <= 0) {
            ((Activity) context).runOnUiThread(() -> PublicModules.showToast(context, context.getResources().getString(R.string.product_list_no_product_found_to_export_pdf), false));
            return;
        }

        BaseFont baseFont;
        try {
            // IDENTITY_H with embedding lets the font cover the right-to-left text. If loading
            // fails, the error is logged and both fonts below are built with a null base font.
            baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
            baseFont = null;
        }

        // The 11.8 size is used only for the barcode column; every other cell uses 10.5.
        Font baseFontSize_10 = new Font(baseFont, 10.5F);
        Font baseFontSize_11 = new Font(baseFont, 11.8F);


        // The folder root comes from a stored preference, and the subfolders are created if
        // missing; the result of mkdirs is not checked.
        File file = new File(PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory)), "Products/List/Pdf");
        if (!file.exists())
            file.mkdirs();

        // Rotating A4 makes it landscape, 842 by 595 points. The 73 and 80 point top and bottom
        // margins leave room for the header and footer that the page event draws.
        Document document = new Document(PageSize.A4.rotate());
        document.setMargins(0, 0, 73, 80);

        // The name is fixed, so each export replaces the previous file, because FileOutputStream
        // truncates it.
        String pdfName = context.getResources().getString(R.string.product_list_pdf_name) + ".pdf";
        File pdfFile = new File(file.getAbsolutePath(), pdfName);

        // The helper is created here, so the date in its header is the time of this call and not
        // of each page.
        HeaderAndFooterTable event = new HeaderAndFooterTable(context, _filterText);

        PdfWriter writer = null;
        try {
            // If the stream or writer cannot be created, the error is logged and the constructor
            // returns without calling the callback.
            writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));

        } catch (DocumentException | FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }

        // The event is set before open so that it receives the page events of every page,
        // including the first.
        writer.setPageEvent(event);
        document.open();

        try {
            // The widths 25, 15, 15, 15, 20 and 10 add up to 100, so each acts as a percentage of
            // the table width. For example, 95% of 842 is about 800 points, so the first column is
            // about 200 points. With right-to-left order, the first column appears on the far
            // right. The first row repeats at the top of each new page, and the last row is not
            // stretched down to the page bottom.
            final PdfPTable table = new PdfPTable(6);
            table.setWidthPercentage(95.0F);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.setWidths(new int[]{25, 15, 15, 15, 20, 10});
            table.setHeaderRows(1);
            table.setExtendLastRow(false);

            /////////////////////////////////////////// header ///////////////////////////////////////////

            final PdfPCell Alistcell = new PdfPCell(new Phrase(context.getResources().getString(R.string.row), baseFontSize_10));
            Alistcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Alistcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            Alistcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            // TOP and BOTTOM are separate bit flags, so adding them gives a border above and
            // below. The header cells differ from body cells by this extra top border and by the
            // light grey background.
            Alistcell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
            Alistcell.setBorderWidth(.7f);
            Alistcell.setPaddingTop(4f);
            Alistcell.setPaddingBottom(0f);
            Alistcell.setFixedHeight(24f);
            Alistcell.setBackgroundColor(new BaseColor(249, 249, 249));

            final PdfPCell Blistcell = new PdfPCell(new Phrase(context.getResources().getString(R.string.product_name), baseFontSize_10));
            Blistcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Blistcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            Blistcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            Blistcell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
            Blistcell.setBorderWidth(.7f);
            Blistcell.setPaddingTop(4f);
            Blistcell.setPaddingBottom(0f);
            Blistcell.setFixedHeight(24f);
            Blistcell.setBackgroundColor(new BaseColor(249, 249, 249));

            final PdfPCell Clistcell = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_product_default_price_title), baseFontSize_10));
            Clistcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Clistcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            Clistcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            Clistcell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
            Clistcell.setBorderWidth(.7f);
            Clistcell.setPaddingTop(4f);
            Clistcell.setPaddingBottom(0f);
            Clistcell.setFixedHeight(24f);
            Clistcell.setBackgroundColor(new BaseColor(249, 249, 249));

            final PdfPCell Dlistcell = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_product_barcode_title), baseFontSize_10));
            Dlistcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Dlistcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            Dlistcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            Dlistcell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
            Dlistcell.setBorderWidth(.7f);
            Dlistcell.setPaddingTop(4f);
            Dlistcell.setPaddingBottom(0f);
            Dlistcell.setFixedHeight(24f);
            Dlistcell.setBackgroundColor(new BaseColor(249, 249, 249));

            final PdfPCell Elistcell = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_product_count_unit_title), baseFontSize_10));
            Elistcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Elistcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            Elistcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            Elistcell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
            Elistcell.setBorderWidth(.7f);
            Elistcell.setPaddingTop(4f);
            Elistcell.setPaddingBottom(0f);
            Elistcell.setFixedHeight(24f);
            Elistcell.setBackgroundColor(new BaseColor(249, 249, 249));

            final PdfPCell Flistcell = new PdfPCell(new Phrase(context.getResources().getString(R.string.visit_search_category_title_text), baseFontSize_10));
            Flistcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Flistcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            Flistcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            Flistcell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
            Flistcell.setBorderWidth(.7f);
            Flistcell.setPaddingTop(4f);
            Flistcell.setPaddingBottom(0f);
            Flistcell.setFixedHeight(24f);
            Flistcell.setBackgroundColor(new BaseColor(249, 249, 249));

            // The order of addCell fixes the column order. These six cells fill exactly the first
            // row, which is the one setHeaderRows repeats.
            table.addCell(Alistcell);
            table.addCell(Blistcell);
            table.addCell(Clistcell);
            table.addCell(Dlistcell);
            table.addCell(Elistcell);
            table.addCell(Flistcell);

            /////////////////////////////////////////// row body ///////////////////////////////////////////

            for (int i = 0; i < _products.size(); i++) {
                Product product = _products.get(i);

                // The row number is 1-based, so i = 0 shows 1, and it goes through the same digit
                // conversion as the barcode.
                final PdfPCell Arowcell = new PdfPCell(new Phrase(PublicModules.toPersian(String.valueOf(i + 1)), baseFontSize_10));
                Arowcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                Arowcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                Arowcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                // Body cells have only a bottom border and a fixed 24 point height, so long text
                // does not make a row taller.
                Arowcell.setBorder(Rectangle.BOTTOM);
                Arowcell.setBorderWidth(.7f);
                Arowcell.setPaddingTop(4f);
                Arowcell.setPaddingBottom(0f);
                Arowcell.setFixedHeight(24f);
                table.addCell(Arowcell);

                final PdfPCell Browcell = new PdfPCell(new Phrase(product.getName(), baseFontSize_10));
                Browcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                Browcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                Browcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                Browcell.setBorder(Rectangle.BOTTOM);
                Browcell.setBorderWidth(.7f);
                Browcell.setPaddingTop(4f);
                Browcell.setPaddingBottom(0f);
                Browcell.setFixedHeight(24f);
                table.addCell(Browcell);

                // A price of zero leaves the cell empty. Any other price is formatted in the Full
                // currency form, and each dot is replaced by a slash, so a formatted "1.250" is
                // shown as "1/250".
                final PdfPCell Crowcell = new PdfPCell(new Phrase(product.getDefaultPrice() == 0 ? "" : Froosha.currency.format(product.getDefaultPrice(), null, xCurrency.CurrencyForm.Full).getText().replace(".", "/"), baseFontSize_10));
                Crowcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                Crowcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                Crowcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                Crowcell.setBorder(Rectangle.BOTTOM);
                Crowcell.setBorderWidth(.7f);
                Crowcell.setPaddingTop(4f);
                Crowcell.setPaddingBottom(0f);
                Crowcell.setFixedHeight(24f);
                table.addCell(Crowcell);

                // An empty barcode shows " - ". A null barcode would throw on equals.
                final PdfPCell Drowcell = new PdfPCell(new Phrase((product.getBarcode().equals("") ? " - " : PublicModules.toPersian(product.getBarcode())), baseFontSize_11));
                Drowcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                Drowcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                Drowcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                Drowcell.setBorder(Rectangle.BOTTOM);
                Drowcell.setBorderWidth(.7f);
                Drowcell.setPaddingTop(4f);
                Drowcell.setPaddingBottom(0f);
                Drowcell.setFixedHeight(24f);
                table.addCell(Drowcell);

                final PdfPCell Erowcell = new PdfPCell(new Phrase(product.getUnitCountName(), baseFontSize_10));
                Erowcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                Erowcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                Erowcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                Erowcell.setBorder(Rectangle.BOTTOM);
                Erowcell.setBorderWidth(.7f);
                Erowcell.setPaddingTop(4f);
                Erowcell.setPaddingBottom(0f);
                Erowcell.setFixedHeight(24f);
                table.addCell(Erowcell);

                // The last column shows the folder path found from the product's folder id.
                final PdfPCell Frowcell = new PdfPCell(new Phrase(ProductFolder.getPath(product.getFolderId()), baseFontSize_10));
                Frowcell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                Frowcell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                Frowcell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                Frowcell.setBorder(Rectangle.BOTTOM);
                Frowcell.setBorderWidth(.7f);
                Frowcell.setPaddingTop(4f);
                Frowcell.setPaddingBottom(0f);
                Frowcell.setFixedHeight(24f);
                table.addCell(Frowcell);

            }

            // Closing the document ends the last page, so onEndPage draws that page's header and
            // footer before the file is finished. The callback runs only after a successful close.
            // A DocumentException is logged and the callback is skipped.
            document.add(table);
            document.close();

            onEnd.onFileCreated(pdfFile.getAbsolutePath());

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the absolute path of the finished PDF.
     */
    public interface ProductListPdfCallBack {
        void onFileCreated(String path);
    }

    /**
     * As a non-static inner class, it can only be created through a ProductListPDF instance, as
     * the constructor does. It keeps one header table and a page counter across page events.
     */
    public class HeaderAndFooterTable extends PdfPageEventHelper {
        /**
         * headerTable is built once in the constructor; footerTable is replaced on every
         * onEndPage.
         */
        protected PdfPTable headerTable, footerTable;
        protected float headerHeight;
        private Context context;
        /**
         * Counts onEndPage calls. It is incremented before the footer is built, so the first page
         * shows 1.
         */
        private int pageNumber = 0;

        public HeaderAndFooterTable(Context context, String _filterText) {
            this.context = context;

            BaseFont baseFont;
            try {
                baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
                baseFont = null;
            }

            Font font = new Font(baseFont, 15.9F);
            Font baseFontSize_9 = new Font(baseFont, 9F);

            // Each header row is 22 points high, and the header has two rows, or three when filter
            // text is given.
            int cellHeight = 22;

            headerTable = new PdfPTable(1);
            // writeSelectedRows and getTotalHeight both need an absolute width. The full page
            // width is used because the left and right margins are zero.
            headerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            PdfPCell headerCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.product_list_export), font));
            headerCell.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            headerCell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            headerCell.setFixedHeight(cellHeight);
            headerCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            headerCell.setBorder(Rectangle.NO_BORDER);

            PersianDate pd = new PersianDate();
            // The date is read once, so every page shows the same time.
            PdfPCell headerCellDate = new PdfPCell(new Phrase(String.format(context.getResources().getString(R.string.pdf_report_date), PublicModules.toPersian(PersianDateFormat.format(pd, "H:i d/m/Y"))), baseFontSize_9));
            headerCellDate.setVerticalAlignment(Rectangle.ALIGN_CENTER);
            headerCellDate.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
            headerCellDate.setFixedHeight(cellHeight);
            headerCellDate.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            headerCellDate.setBorder(Rectangle.NO_BORDER);

            PdfPCell headerCellCategory = null;
            // Null filter text leaves out the third header row.
            if (_filterText != null) {

                headerCellCategory = new PdfPCell(new Phrase(_filterText, baseFontSize_9));
                headerCellCategory.setVerticalAlignment(Rectangle.ALIGN_CENTER);
                headerCellCategory.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                headerCellCategory.setFixedHeight(cellHeight);
                headerCellCategory.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                headerCellCategory.setBorder(Rectangle.NO_BORDER);
            }

            headerTable.addCell(headerCell);
            headerTable.addCell(headerCellDate);
            if (_filterText != null) {

                headerTable.addCell(headerCellCategory);
            }

            // This is the sum of the fixed row heights: 44 points for two rows or 66 for three.
            headerHeight = headerTable.getTotalHeight();
        }

        public float getHeaderHeight() {
            return headerHeight;
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // The header starts at the left page edge, because the left margin is zero, and its
            // top is placed halfway between the content top and that top plus the header height.
            // With a 595 point page and a 73 point margin, top() is 522. A 44 point header is then
            // drawn from 580.5 down to 536.5, inside the top margin.
            headerTable.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + getHeaderHeight()) / 2, writer.getDirectContent());

            pageNumber++;

            BaseFont ffont = null;
            BaseFont baseFont = null;
            try {
                // Both fonts are reloaded on every page. If loading fails, the error is logged and
                // the failed font stays null. The first font supplies the glyphs for the two icon
                // strings.
                ffont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
            Font baseFontSize_9 = new Font(baseFont, 9F);
            Font font = new Font(baseFont, 9F);
            font.setColor(104, 104, 104);

            Font fIcons = new Font(ffont, 10f);
            final Font fRegular = new Font(baseFont, 8F);
            final Font fRegular4 = new Font(baseFont, 8F);


            // One phrase mixes 10 point icon chunks with 8 point text chunks, so they share a
            // single footer cell.
            Phrase phOr = new Phrase();
            phOr.add(new Chunk(context.getResources().getString(R.string.fa_apple), fIcons));
            phOr.add(new Chunk(" " + context.getResources().getString(R.string.fa_android), fIcons));

            phOr.add(new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), fRegular));
            phOr.add(new Chunk(" " + context.getResources().getString(R.string.app_name_fa), fRegular4));

            PdfPCell footerCell = new PdfPCell(phOr);
            footerCell.setVerticalAlignment(Rectangle.ALIGN_BOTTOM);
            footerCell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
            footerCell.setPaddingRight(20);
            footerCell.setBorder(Rectangle.NO_BORDER);
            footerCell.setFixedHeight(22);

            PdfPCell footerCell2 = new PdfPCell(new Phrase(String.format(context.getResources().getString(R.string.page), PublicModules.toPersian(String.valueOf(pageNumber))), baseFontSize_9));
            footerCell2.setVerticalAlignment(Rectangle.ALIGN_BOTTOM);
            footerCell2.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
            footerCell2.setPaddingLeft(20);
            footerCell2.setBorder(Rectangle.NO_BORDER);
            footerCell2.setFixedHeight(22);

            // Two columns in right-to-left order: the first cell added appears on the right.
            footerTable = new PdfPTable(2);
            footerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // an activated app shows an empty cell instead of the promotional footer
            PdfPCell c = new PdfPCell();
            c.setBorder(Rectangle.NO_BORDER);
            c.setFixedHeight(22);
            // Putting a bordered-off empty cell in place of the promotional cell keeps two cells
            // in the row, so the page number stays in the second column.
            footerTable.addCell(License.instance.isModuleActive(AppModuleType.APP_ACTIVATION) ? c : footerCell);
            footerTable.addCell(footerCell2);

            // The bottom margin is 80, so bottom() is 80 and the footer top is at 40. Its 22 point
            // row ends 18 points above the page edge.
            footerTable.writeSelectedRows(0, -1, document.left(), document.bottom() - 40, writer.getDirectContent());
        }

        /**
         * Nothing is written when the document closes; all drawing happens in onEndPage.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
        }
    }
}
