/*
 * Builds an A4 PDF of barcode labels for a list of products, three per row in a right-to-left
 * table, and passes the saved file's absolute path to a callback. The constructor does all the
 * work: it loads the font, prepares the output folder and file, registers a page-event helper that
 * draws a header and footer on each page, then adds one nested label table per product built by
 * createProductCell. The header is built once in the helper's constructor, while the footer is
 * rebuilt at every page end with a running page counter. An empty list writes no file and only
 * shows a toast on the UI thread.
 */
package com.prirevo.froosha.model.pdf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.model.ProductFolder;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class ProductBarcodePDF {
    /**
     * Creating an instance writes the file at once. The callback is reached only after the
     * document is closed. If the output stream can't be opened, the constructor returns with no
     * callback and no toast. A DocumentException while adding content is only printed. The context
     * is cast to Activity, but only in the empty-list branch.
     */
    public ProductBarcodePDF(Context context,ArrayList<Product> list, String filterDescription, ProductBarcodePdfCallBack callBack) {
        if (list.size() > 0) {
            BaseFont baseFont = null;

            try {
                // A font-loading failure is only printed, and construction carries on with
                // baseFont left null.
                baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }

            Font fontForSmallText = new Font(baseFont, 8);
            Font fontForMediumText = new Font(baseFont, 9.8f);

            // The base folder path is read from preferences, keyed by the app_directory string
            // resource, and the labels go into its Products/Barcode/Pdf subfolder; the result of
            // mkdirs is not checked.
            File saveDirectory = new File(PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory)), "Products/Barcode/Pdf");

            if (!saveDirectory.exists())
                saveDirectory.mkdirs();

            Document document = new Document(PageSize.A4);
            // Left and right margins are 0, so document.left() is 0 and the tables span the full
            // page width. The top margin (73) and bottom margin (80) leave room for the header and
            // footer that onEndPage draws outside the content area.
            document.setMargins(0, 0, 73, 80);
            // The file name is fixed, so each run overwrites the previous file in the same folder.
            String fileName = context.getResources().getString(R.string.product_barcode_pdf_name) + ".pdf";
            File finalFile = new File(saveDirectory.getAbsolutePath(), fileName);

            PdfWriter writer = null;
            // The header's report timestamp is taken here, when the helper is built, not when each
            // page is written.
            HeaderAndFooterTable headerAndFooterTable = new HeaderAndFooterTable(context, filterDescription);
            try {
                writer = PdfWriter.getInstance(document, new FileOutputStream(finalFile));
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // The page event is registered before document.open() so the first page also gets its
            // header and footer.
            writer.setPageEvent(headerAndFooterTable);
            document.open();

            try {
                // Three equal columns (33 each) across 85% of the page, filled right to left.
                PdfPTable mainTable = new PdfPTable(3);
                mainTable.setWidthPercentage(85);
                mainTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mainTable.setWidths(new int[]{33, 33, 33});
                mainTable.setExtendLastRow(false);

                for (int i = 0; i < list.size(); i++) {
                    Product p = list.get(i);

                    PdfPTable t = createProductCell(context,p,fontForMediumText,fontForSmallText);

                    PdfPCell c = new PdfPCell(t);
                    c.setPadding(10);
                    c.setBorder(0);
                    mainTable.addCell(c);
                }

                // PdfPTable renders only complete rows, so a partial last row is padded with
                // borderless empty cells. Two pads are always added: with 4 products (remainder 1)
                // they complete the row. With 5 products (remainder 2) the first completes it and
                // the second starts a new row that is never completed and so never drawn.
                if (list.size() % 3 != 0) {
                    PdfPCell c = new PdfPCell();
                    c.setBorder(0);
                    mainTable.addCell(c);
                    mainTable.addCell(c);
                }

                document.add(mainTable);

                // Closing flushes and finishes the file before its path is handed to the callback.
                document.close();

                callBack.onPdfCreated(finalFile.getAbsolutePath());
            } catch (DocumentException e) {
                e.printStackTrace();
            }

        } else {
            ((Activity)context).runOnUiThread(() -> PublicModules.showToast(context,context.getResources().getString(R.string.no_merchandise_with_barcode_found_for_output),false));
        }
    }

    /**
     * Builds one label as a one-column table of five stacked rows: barcode image, barcode text,
     * name, price and folder path. Side borders on every row, a top border on the first and a
     * bottom border on the last draw one box around the label. If encoding or image creation
     * throws, the exception is printed and the table is returned with only the rows added before
     * the failure, possibly none.
     */
    private PdfPTable createProductCell(Context context,Product p, Font fontForMediumText,Font fontForSmallText){
        PdfPTable t = new PdfPTable(1);
        t.setWidthPercentage(80f);
        t.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        t.setExtendLastRow(false);

        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The barcode string is encoded as a Code 128 bitmap of 200×40 pixels; content the
            // encoder rejects raises WriterException, caught below.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(p.getBarcode(), BarcodeFormat.CODE_128, 200, 40);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // PNG is lossless, so the quality value 80 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Image image = Image.getInstance(stream.toByteArray());

            // The true flag makes the image scale to fit the cell width.
            PdfPCell imgCell = new PdfPCell(image, true);

            imgCell.setBorder(Rectangle.RIGHT | Rectangle.LEFT | Rectangle.TOP);
            imgCell.setPaddingRight(1f);
            imgCell.setPaddingLeft(1f);
            imgCell.setPaddingTop(15f);
            t.addCell(imgCell);

            PdfPCell codeCell = new PdfPCell(new Phrase(p.getBarcode(), fontForSmallText));
            codeCell.setVerticalAlignment(Element.ALIGN_CENTER);
            codeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            codeCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            codeCell.setBorder(PdfPCell.RIGHT | PdfPCell.LEFT);
            t.addCell(codeCell);

            PdfPCell nameCell = new PdfPCell(new Phrase(p.getName(), fontForMediumText));
            nameCell.setVerticalAlignment(Element.ALIGN_CENTER);
            nameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            nameCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            nameCell.setBorder(PdfPCell.RIGHT | PdfPCell.LEFT);
            nameCell.setPaddingTop(12f);
            t.addCell(nameCell);

            // The default price is formatted in full form by the app-wide currency formatter, then
            // its digits are converted to Persian digits and every dot becomes a slash. For
            // example, text containing 12.5 is printed as 12/5 in Persian digits.
            PdfPCell priceCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(Froosha.currency.format(p.getDefaultPrice(), null, xCurrency.CurrencyForm.Full).getText()).replace(".", "/"), fontForMediumText));
            priceCell.setVerticalAlignment(Element.ALIGN_CENTER);
            priceCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            priceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            priceCell.setBorder(PdfPCell.RIGHT | PdfPCell.LEFT);
            priceCell.setPaddingTop(5f);
            t.addCell(priceCell);

            // Shows the path of the folder found from the product's folder id.
            PdfPCell folderCell = new PdfPCell(new Phrase(ProductFolder.getPath(p.getFolderId()), fontForMediumText));
            folderCell.setVerticalAlignment(Element.ALIGN_CENTER);
            folderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            folderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            folderCell.setBorder(PdfPCell.RIGHT | PdfPCell.LEFT | PdfPCell.BOTTOM);
            folderCell.setPaddingTop(5f);
            folderCell.setPaddingBottom(15f);
            t.addCell(folderCell);

        } catch (WriterException | IOException | BadElementException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * A non-static inner class, so it holds a reference to its enclosing ProductBarcodePDF.
     */
    public class HeaderAndFooterTable extends PdfPageEventHelper {
        protected float headerHeight;
        /**
         * Incremented at the start of the footer step in each onEndPage call, so the first page
         * shows 1. Because the count is kept on the instance, reusing it for another document
         * would continue the numbering.
         */
        private int pageNumber = 0;
        protected PdfPTable headerTable;
        protected PdfPTable footerTable;
        private Context context;

        /**
         * Builds the header once. It has two rows (title and report timestamp), plus a third with
         * the filter description only when that description is non-null.
         */
        public HeaderAndFooterTable(Context context, String filterDescription) {
            this.context = context;

            BaseFont yekanBaseFont = null;
            try {
                yekanBaseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }

            Font fontForHeaderTitle = new Font(yekanBaseFont, 15.9f);
            Font fontForHeaderInfo = new Font(yekanBaseFont, 11f);

            headerTable = new PdfPTable(1);
            // A total width is set so that getTotalHeight and writeSelectedRows can lay the table
            // out at an absolute width outside the document flow.
            headerTable.setTotalWidth(PageSize.A4.getWidth());

            headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            PdfPCell header = new PdfPCell(new Phrase(context.getResources().getString(R.string.pdf_show_product_barcode_title), fontForHeaderTitle));
            header.setVerticalAlignment(Element.ALIGN_MIDDLE);
            header.setHorizontalAlignment(Element.ALIGN_CENTER);
            header.setFixedHeight(22);
            header.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            header.setBorder(0);

            PersianDate pd = new PersianDate();
            // The current Persian-calendar time is formatted as hour:minute day/month/year,
            // converted to Persian digits and inserted into the report-date template.
            PdfPCell headerInfo = new PdfPCell(new Phrase(String.format(context.getResources().getString(R.string.pdf_report_date), PublicModules.toPersianDigits(PersianDateFormat.format(pd, "H:i d/m/Y"))), fontForHeaderInfo));
            headerInfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            headerInfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerInfo.setFixedHeight(22);
            headerInfo.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            headerInfo.setBorder(0);

            PdfPCell headerFilterDesc = null;

            if (filterDescription != null) {
                headerFilterDesc = new PdfPCell(new Phrase(filterDescription, fontForHeaderInfo));
                headerFilterDesc.setVerticalAlignment(Element.ALIGN_MIDDLE);
                headerFilterDesc.setHorizontalAlignment(Element.ALIGN_CENTER);
                headerFilterDesc.setFixedHeight(22);
                headerFilterDesc.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                headerFilterDesc.setBorder(0);
            }

            headerTable.addCell(header);
            headerTable.addCell(headerInfo);
            if (filterDescription != null) {
                headerTable.addCell(headerFilterDesc);
            }

            // Every header row has a fixed height of 22, so this is 44 without a filter
            // description and 66 with one.
            headerHeight = headerTable.getTotalHeight();
        }

        public float getHeaderHeight() {
            return headerHeight;
        }

        /**
         * Places the top of the header at top() plus half of (topMargin + headerHeight). On A4
         * (height 842) with a top margin of 73, top() is 769. A 66-high header then starts at
         * 838.5 and ends at 772.5, so it stays inside the top margin and clear of the content.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // header
            headerTable.writeSelectedRows(0, -1, document.left(), document.top() + ((document.topMargin() + getHeaderHeight()) / 2), writer.getDirectContent());

            // footer
            pageNumber++;
            // Both fonts are reloaded on every page. A failure is only printed and drawing
            // continues.
            BaseFont fontAwsomeBaseFont = null;
            BaseFont yekanBaseFont = null;
            try {
                fontAwsomeBaseFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                yekanBaseFont = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }

            Font fontForPageNumber = new Font(yekanBaseFont, 9f);
            Font fontForFooter = new Font(yekanBaseFont, 9f);
            // The footer text is drawn in grey (104, 104, 104).
            fontForFooter.setColor(104, 104, 104);
            Font fontForFooterIcon = new Font(fontAwsomeBaseFont, 10f);
            Font fontForSmallText = new Font(yekanBaseFont, 8f);
            Font fontForFooterCompanyName = new Font(yekanBaseFont, 8f);

            // The footer phrase holds two icon glyphs in the icon font, then the footer text and
            // the Persian app name in the small text font.
            Phrase footerName = new Phrase();
            footerName.add(new Chunk(context.getResources().getString(R.string.fa_apple), fontForFooterIcon));
            footerName.add(new Chunk(" " + context.getResources().getString(R.string.fa_android), fontForFooterIcon));
            footerName.add(new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), fontForFooterCompanyName));
            footerName.add(new Chunk(" " + context.getResources().getString(R.string.app_name_fa), fontForSmallText));

            PdfPCell footer = new PdfPCell(footerName);
            footer.setVerticalAlignment(Element.ALIGN_BOTTOM);
            footer.setHorizontalAlignment(Element.ALIGN_LEFT);
            footer.setPaddingRight(20f);
            footer.setBorder(0);
            footer.setFixedHeight(22);
            // The page label is filled from the page-number template with the counter in Persian
            // digits.
            PdfPCell pageNumberCell = new PdfPCell(new Phrase(String.format(context.getResources().getString(R.string.page), PublicModules.toPersianDigits(String.valueOf(pageNumber))), fontForPageNumber));
            pageNumberCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pageNumberCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pageNumberCell.setPaddingLeft(20f);
            pageNumberCell.setBorder(0);
            pageNumberCell.setFixedHeight(22);

            // In right-to-left order, the first cell added takes the right column and the page
            // number takes the left.
            footerTable = new PdfPTable(2);
            footerTable.setTotalWidth(PageSize.A4.getWidth());

            footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            PdfPCell emptyCell = new PdfPCell();
            emptyCell.setBorder(0);
            emptyCell.setFixedHeight(22);

            // When the activation module is active, the branding is replaced by a blank cell of
            // the same height so the page number keeps its column.
            if(License.instance.isModuleActive(AppModuleType.APP_ACTIVATION))
                footerTable.addCell(emptyCell);
            else
                footerTable.addCell(footer);

            footerTable.addCell(pageNumberCell);

            // write page
            PdfContentByte canvas = writer.getDirectContent();
            // With the 80 bottom margin, document.bottom() is 80, so the footer's top sits at 40
            // and its 22-high row ends at 18, below the content area.
            footerTable.writeSelectedRows(0, -1, document.left(), document.bottom() - 40, canvas);
        }

        /**
         * Nothing is done when the document closes; all drawing happens per page in onEndPage.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
        }
    }

    /**
     * Receives the absolute path of the finished PDF, called on the thread that ran the
     * constructor.
     */
    public interface ProductBarcodePdfCallBack {
        void onPdfCreated(String savedFilePath);
    }
}
