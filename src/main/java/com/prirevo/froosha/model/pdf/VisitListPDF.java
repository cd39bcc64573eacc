/*
 * Builds a landscape A4 PDF report of visits, saves it under a "Visits/Pdf" folder inside the app
 * directory read from preferences, and passes the file path to a callback. The constructor does
 * all the work in one pass. It loads the fonts and opens an iText document. It adds a seven-column
 * right-to-left table with one row per visit, plus an optional full-width description row. It then
 * adds a two-column summary of counts and closes the document. The inner page-event class draws a
 * title, date and filter header and a footer with the page number on each page as iText finishes
 * it, so it has to be registered on the writer before the document is opened. An empty list writes
 * no file; a message is shown on the UI thread instead.
 */
package com.prirevo.froosha.model.pdf;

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
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Visit;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Has no fields or other methods: creating an instance writes the whole report as a side effect of
 * the constructor.
 */
public class VisitListPDF {

    /**
     * Runs on the calling thread and returns only after the file is written. The callback fires
     * only when the document closes without a DocumentException. If the output file cannot be
     * opened, the constructor returns early without calling it. In the empty-list branch, context
     * is cast to Activity, so callers passing a non-Activity context with an empty list get a
     * ClassCastException.
     */
    public VisitListPDF(Context context, ArrayList<Visit> visits, String filterText, VisitPdfCallBack callBack) {
        // The empty check comes before any font loading or file creation, so an empty export
        // leaves nothing on disk.
        if (visits.size() > 0) {
            // the icon font is only loaded when the text font loaded
            BaseFont yekan = null;
            BaseFont fontAwesome = null;
            try {
                yekan = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
                fontAwesome = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
            // headerFont (10.5) is used for the table header and most body cells, font (11.8) for
            // customer names and the summary, and descFont (10, gray) only for description rows.
            Font headerFont = new Font(yekan, 10.5f);
            Font headerAwesome = new Font(fontAwesome, 10.5f);
            Font font = new Font(yekan, 11.8f);
            Font descFont = new Font(yekan, 10.0f);
            descFont.setColor(BaseColor.GRAY);
            // The base directory is a stored preference whose key is a string resource, not a
            // fixed path.
            String path = PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory));
            File pdfDir = new File(path, "Visits/Pdf");
            // mkdirs creates both nested folders at once. If creation fails, the FileOutputStream
            // below throws FileNotFoundException and the constructor returns without a file or
            // callback.
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }

            // Rotating A4 gives a landscape page of 842 by 595 points, which the header and footer
            // widths also assume.
            Rectangle pagesize = PageSize.A4.rotate();
            Document document = new Document(pagesize);
            //left right top bottom
            document.setMargins(0, 0, 73, 80);
            // The name comes from a resource with its double-hash placeholder replaced, so each
            // export uses the same name, and FileOutputStream overwrites any earlier report.
            String fileName = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_pdf_name)) + ".pdf";
            File file = new File(pdfDir.getAbsolutePath(), fileName);
            String filePath = file.getAbsolutePath();
            // The header is built here, so the report date it shows is taken once, when the export
            // starts, not per page.
            HeaderAndFooterTable event = new HeaderAndFooterTable(context, filterText);

            PdfWriter writer = null;
            try {
                // If opening the stream fails, the method returns before document.open, so nothing
                // else touches the document.
                writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // Must precede document.open, otherwise onEndPage would not run for the first page.
            writer.setPageEvent(event);
            document.open();

            try {
                // Seven columns with relative widths 15:20:10:20:15:10:10 (sum 100), so the
                // row-number column gets 15% of the 95% table width. In right-to-left direction
                // the first column sits on the right.
                PdfPTable table = new PdfPTable(7);
                table.setWidthPercentage(95);
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.setWidths(new int[]{15, 20, 10, 20, 15, 10, 10});
                // Marks the first row as a header, so iText repeats the column titles at the top
                // of every page the table spans.
                table.setHeaderRows(1);
                // Keeps the last row at its own height instead of stretching it to the bottom of
                // the page.
                table.setExtendLastRow(false);

                // All seven header cells share one style: top and bottom rules of 0.7, a 24-point
                // fixed height and a light background of 249,249,249.
                String text = context.getResources().getString(R.string.row);
                Phrase phraseRowNumber = new Phrase(text, headerFont);
                PdfPCell rowNumber = new PdfPCell(phraseRowNumber);
                rowNumber.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                rowNumber.setVerticalAlignment(Element.ALIGN_CENTER);
                rowNumber.setHorizontalAlignment(Element.ALIGN_CENTER);
                rowNumber.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                rowNumber.setBorderWidth(0.7f);
                rowNumber.setPaddingTop(4);
                rowNumber.setPaddingBottom(0);
                rowNumber.setFixedHeight(24f);
                rowNumber.setBackgroundColor(new BaseColor(249, 249, 249));


                text = context.getResources().getString(R.string.color);
                Phrase phraseCategory = new Phrase(text, headerFont);
                PdfPCell color = new PdfPCell(phraseCategory);
                color.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                color.setVerticalAlignment(Element.ALIGN_CENTER);
                color.setHorizontalAlignment(Element.ALIGN_CENTER);
                color.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                color.setBorderWidth(0.7f);
                color.setPaddingTop(4);
                color.setPaddingBottom(0);
                color.setFixedHeight(24f);
                color.setBackgroundColor(new BaseColor(249, 249, 249));

                text = context.getResources().getString(R.string.visit_search_date_title_text);
                Phrase phraseName = new Phrase(text, headerFont);
                PdfPCell date = new PdfPCell(phraseName);
                date.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                date.setVerticalAlignment(Element.ALIGN_CENTER);
                date.setHorizontalAlignment(Element.ALIGN_CENTER);
                date.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                date.setBorderWidth(0.7f);
                date.setPaddingTop(4);
                date.setPaddingBottom(0);
                date.setFixedHeight(24f);
                date.setBackgroundColor(new BaseColor(249, 249, 249));

                // Unlike the other titles, the customer column title comes from a stored
                // preference, so its wording is user-defined.
                text = PreferenceHelper.getString2(context.getResources().getString(R.string.set_customer_replacement));
                Phrase phraseAmount = new Phrase(text, headerFont);
                PdfPCell customerCell = new PdfPCell(phraseAmount);
                customerCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                customerCell.setVerticalAlignment(Element.ALIGN_CENTER);
                customerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                customerCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                customerCell.setBorderWidth(0.7f);
                customerCell.setPaddingTop(4);
                customerCell.setPaddingBottom(0);
                customerCell.setFixedHeight(24f);
                customerCell.setBackgroundColor(new BaseColor(249, 249, 249));

                text = context.getResources().getString(R.string.type);
                Phrase phraseReceive = new Phrase(text, headerFont);
                PdfPCell receive = new PdfPCell(phraseReceive);
                receive.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                receive.setVerticalAlignment(Element.ALIGN_CENTER);
                receive.setHorizontalAlignment(Element.ALIGN_CENTER);
                receive.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                receive.setBorderWidth(0.7f);
                receive.setPaddingTop(4);
                receive.setPaddingBottom(0);
                receive.setFixedHeight(24f);
                receive.setBackgroundColor(new BaseColor(249, 249, 249));

                text = context.getResources().getString(R.string.invoice_search_invoice_stat_title_text);
                Phrase phraseReturn = new Phrase(text, headerFont);
                PdfPCell returnProduct = new PdfPCell(phraseReturn);
                returnProduct.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                returnProduct.setVerticalAlignment(Element.ALIGN_CENTER);
                returnProduct.setHorizontalAlignment(Element.ALIGN_CENTER);
                returnProduct.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                returnProduct.setBorderWidth(0.7f);
                returnProduct.setPaddingTop(4);
                returnProduct.setPaddingBottom(0);
                returnProduct.setFixedHeight(24f);
                returnProduct.setBackgroundColor(new BaseColor(249, 249, 249));

                text = context.getResources().getString(R.string.add_and_edit_visit_quality_title);
                Phrase phraseQuality = new Phrase(text, headerFont);
                PdfPCell quality = new PdfPCell(phraseQuality);
                quality.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                quality.setVerticalAlignment(Element.ALIGN_CENTER);
                quality.setHorizontalAlignment(Element.ALIGN_CENTER);
                quality.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                quality.setBorderWidth(0.7f);
                quality.setPaddingTop(4);
                quality.setPaddingBottom(0);
                quality.setFixedHeight(24f);
                quality.setBackgroundColor(new BaseColor(249, 249, 249));

                // The order of these seven addCell calls fixes the column order. Each visit row
                // below must add its cells in the same order and exactly seven of them, or every
                // later cell shifts into the wrong column.
                table.addCell(rowNumber);
                table.addCell(color);
                table.addCell(date);
                table.addCell(customerCell);
                table.addCell(receive);
                table.addCell(returnProduct);
                table.addCell(quality);

                // Tallies for the summary table. visitCount ends equal to visits.size(). Success
                // and unsuccess counts only include status 1 and 2, and in-person and by-call
                // counts only include type 0 and 1, so those pairs need not add up to the total.
                int visitCount = 0;
                int successCount = 0;
                int unsuccessCount = 0;
                int inPersonCount = 0;
                int byCallCount = 0;
                Visit visit;
                for (int i = 0; i < visits.size(); i++) {
                    visit = visits.get(i);
                    // Newlines become spaces and the ends are trimmed, so a description of only
                    // whitespace counts as absent. getDescription must not return null here.
                    String description = visit.getDescription().replaceAll("\n", " ").trim();
                    // When a description exists, the visit's seven cells get no border and the
                    // description row below carries the bottom rule. The visit and its note then
                    // read as one block. Without a description, the visit row draws its own bottom
                    // rule.
                    boolean isRowDescription = !description.equals("");
                    ++visitCount;
                    // Row numbers are 1-based: the third visit (i = 2) shows 3, converted to
                    // Persian digits.
                    String count = String.valueOf(i + 1);
                    text = PublicModules.toPersianDigits(count);
                    phraseRowNumber = new Phrase(text, headerFont);
                    PdfPCell cell = new PdfPCell(phraseRowNumber);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    int border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    cell.setBorder(border);
                    cell.setBorderWidth(0.7f);
                    cell.setPaddingTop(4);
                    cell.setPaddingBottom(0);
                    cell.setFixedHeight(24f);


                    table.addCell(cell);

                    // Each known hex color string maps to a localized color name for the second
                    // column.
                    switch (visit.getColor()) {
                        case "#F9E53D":
                            text = context.getResources().getString(R.string.yellow);
                            phraseCategory = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseCategory);
                            break;
                        case "#B6B6B6":
                            // This color prints a dash instead of a name.
                            Phrase phraseColor = new Phrase("-", headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;
                        case "#FC635A":
                            text = context.getResources().getString(R.string.red);
                            phraseColor = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;
                        case "#FCAF39":
                            text = context.getResources().getString(R.string.orange);
                            phraseColor = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;
                        case "#56A5FB":
                            text = context.getResources().getString(R.string.blue);
                            phraseColor = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;
                        case "#C972F2":
                            text = context.getResources().getString(R.string.purple);
                            phraseColor = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;
                        case "#C3E742":
                            text = context.getResources().getString(R.string.green);
                            phraseColor = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;
                        // Unknown colors still produce an empty cell, so the row keeps seven
                        // cells.
                        default:
                            phraseColor = new Phrase("", headerFont);
                            cell = new PdfPCell(phraseColor);
                            break;

                    }

                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    cell.setBorder(border);

                    cell.setBorderWidth(0.7f);
                    cell.setPaddingTop(4);
                    cell.setPaddingBottom(0);
                    cell.setFixedHeight(24f);

                    table.addCell(cell);

                    // The stored timestamp goes into PersianDate and is printed year first as
                    // Y/m/d, then converted to Persian digits.
                    Long timeStamp = visit.getDate();
                    PersianDate pd = new PersianDate(timeStamp);
                    String pdMessage = PersianDateFormat.b(pd, "Y/m/d");
                    text = PublicModules.toPersianDigits(pdMessage);
                    phraseName = new Phrase(text, headerFont);

                    date = new PdfPCell(phraseName);
                    date.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    date.setVerticalAlignment(Element.ALIGN_CENTER);
                    date.setHorizontalAlignment(Element.ALIGN_CENTER);
                    border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    date.setBorder(border);
                    date.setBorderWidth(0.7f);
                    date.setPaddingTop(4);
                    date.setPaddingBottom(0);
                    date.setFixedHeight(24f);

                    table.addCell(date);

                    // The customer is looked up by id, and the cell shows the first name and
                    // family name separated by a space. The lookup result must not be null.
                    String customerName = Customer.getById(visit.getCustomerId()).getName() + " " + Customer.getById(visit.getCustomerId()).getFamilyName();
                    text = customerName;
                    phraseName = new Phrase(text, font);

                    cell = new PdfPCell(phraseName);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    cell.setBorder(border);
                    cell.setBorderWidth(0.7f);
                    cell.setPaddingTop(4);
                    cell.setPaddingBottom(0);
                    cell.setFixedHeight(24f);

                    table.addCell(cell);

                    // Type 0 counts and prints as in-person, type 1 as by-call.
                    switch (visit.getType()) {
                        case 0:
                            text = context.getResources().getString(R.string.visit_type_in_person);
                            phraseName = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseName);
                            ++inPersonCount;
                            break;
                        case 1:
                            text = context.getResources().getString(R.string.visit_type_by_call);
                            phraseName = new Phrase(text, headerFont);
                            cell = new PdfPCell(phraseName);
                            ++byCallCount;
                            break;
                        default:
                            cell = null;
                            break;
                    }

                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    cell.setBorder(border);
                    cell.setBorderWidth(0.7f);
                    cell.setPaddingTop(4);
                    cell.setPaddingBottom(0);
                    cell.setFixedHeight(24f);

                    table.addCell(cell);


                    // Status 1 prints the success title and status 2 the unsuccess title. Any
                    // other status starts from an empty string.
                    String status = "";
                    Long nextVisitDate = 0L;
                    if (visit.getStatus() == 1) {
                        status = "".concat(context
                                .getResources()
                                .getString(R.string.visit_search_success_title));
                        ++successCount;
                    } else if (visit.getStatus() == 2) {
                        status = "".concat(context
                                .getResources()
                                .getString(R.string.visit_search_unsuccess_title));
                        ++unsuccessCount;
                    }


                    // A non-zero follow-up date is appended in day-first d/m/Y order, unlike the
                    // date column. For example, a successful visit with a follow-up reads "success
                    // - follow-up -  date". With neither status 1 nor 2, the text begins with " -
                    // ".
                    if (visit.getFollowUpDate() != 0) {
                        nextVisitDate = visit.getFollowUpDate();
                        PersianDate nextVisitPersianDate = new PersianDate(nextVisitDate);
                        status = status.concat(" - " + context
                                .getResources()
                                .getString(R.string.visit_search_follow_up_title) + " -  " +
                                PublicModules.toPersianDigits(PersianDateFormat.b(nextVisitPersianDate, "d/m/Y")));
                    }
                    phraseName = new Phrase(status, headerFont);
                    cell = new PdfPCell(phraseName);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    cell.setBorder(border);
                    cell.setBorderWidth(0.7f);
                    cell.setPaddingTop(4);
                    cell.setPaddingBottom(0);
                    cell.setFixedHeight(24f);

                    table.addCell(cell);

                    // Quality 1 to 5 prints that many star glyphs, taken from a resource and drawn
                    // with the icon font. Any other value leaves the cell empty but still adds it.
                    switch (visit.getQuality()) {
                        case 1:
                            status = "".concat(context.getString(R.string.fa_star));

                            phraseName = new Phrase(status, headerAwesome);
                            cell = new PdfPCell(phraseName);
                            break;
                        case 2:
                            status = "".concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star));
                            phraseName = new Phrase(status, headerAwesome);
                            cell = new PdfPCell(phraseName);
                            break;
                        case 3:
                            status = "".concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star));
                            phraseName = new Phrase(status, headerAwesome);
                            cell = new PdfPCell(phraseName);
                            break;
                        case 4:
                            status = "".concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star));
                            phraseName = new Phrase(status, headerAwesome);
                            cell = new PdfPCell(phraseName);
                            break;
                        case 5:
                            status = "".concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star)).concat(context.getString(R.string.fa_star));
                            phraseName = new Phrase(status, headerAwesome);
                            cell = new PdfPCell(phraseName);
                            break;
                        default:
                            phraseName = new Phrase("", headerAwesome);
                            cell = new PdfPCell(phraseName);
                            break;
                    }

                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    cell.setVerticalAlignment(Element.ALIGN_CENTER);
                    // Stars are right-aligned, and the 20-point left padding keeps them clear of
                    // the table's edge.
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    border = isRowDescription ? Rectangle.NO_BORDER : Rectangle.BOTTOM;
                    cell.setBorder(border);
                    cell.setBorderWidth(0.7f);
                    cell.setPaddingTop(4);
                    cell.setPaddingLeft(20);
                    cell.setPaddingBottom(0);
                    cell.setFixedHeight(24f);

                    table.addCell(cell);


                    // The description row spans all seven columns, so it fills exactly one table
                    // row. It draws its own bottom rule to close the visit block above it.
                    if (isRowDescription) {

                        // Digits inside the user's description are also converted to Persian
                        // digits.
                        text = PublicModules.toPersianDigits(description);
                        phraseName = new Phrase(text, descFont);
                        cell = new PdfPCell(phraseName);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

                        cell.setBorder(Rectangle.BOTTOM);

                        cell.setPaddingRight(30);
                        cell.setPaddingBottom(10);
                        cell.setFixedHeight(24f);
                        cell.setColspan(7);

                        table.addCell(cell);
                    }

                }


                //add visit summary table
                PdfPTable summaryTable = new PdfPTable(2);
                // The summary takes 30% of the page width, aligned left, and keepTogether moves it
                // whole to the next page rather than splitting it.
                summaryTable.setWidthPercentage(30f);
                // Label column to value column in a 10:6 ratio.
                summaryTable.setWidths(new int[]{10, 6});
                summaryTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                summaryTable.setHorizontalAlignment(Element.ALIGN_LEFT);
                summaryTable.setKeepTogether(true);
                summaryTable.setExtendLastRow(false);

                // Two empty borderless 20-point cells fill one row, leaving a gap between the
                // visit table and the summary.
                for (int i = 0; i < 2; i++) {
                    phraseCategory = new Phrase("", font);
                    PdfPCell emptyCategoryCell = new PdfPCell(phraseCategory);
                    emptyCategoryCell.setFixedHeight(20f);
                    emptyCategoryCell.setBorder(Rectangle.NO_BORDER);
                    summaryTable.addCell(emptyCategoryCell);
                }


                // Each following pair of cells is one summary row, a label with a trailing colon
                // and then its value. Adding them in pairs keeps labels and values in their
                // columns.
                text = context.getResources().getString(R.string.total) + ":";
                phraseCategory = new Phrase(text, font);
                PdfPCell cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                // The visit word comes from preferences. Digit conversion runs after the count is
                // joined, so a total of 12 prints as 12 in Persian digits followed by that word.
                text = visitCount + " " + PreferenceHelper.getString2(context.getResources().getString(R.string.set_visit_replacement));
                text = PublicModules.toPersianDigits(text);
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                text = context.getResources().getString(R.string.visit_search_success_title) + ":";
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                // The success count is first converted to Persian digits and then placed into a
                // shared count template resource. The same template is reused for the other three
                // counts.
                text = String.format(context
                        .getResources()
                        .getString(R.string.product_list_adapter_product_folder_childs_count), PublicModules.toPersianDigits(String.valueOf(successCount)));
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                text = context.getResources().getString(R.string.visit_search_unsuccess_title) + ":";
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                text = String.format(context
                        .getResources()
                        .getString(R.string.product_list_adapter_product_folder_childs_count), PublicModules.toPersianDigits(String.valueOf(unsuccessCount)));
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);


                text = context
                        .getResources()
                        .getString(R.string.visit_type_in_person) + ":";
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                text = String.format(context
                        .getResources()
                        .getString(R.string.product_list_adapter_product_folder_childs_count), PublicModules.toPersianDigits(String.valueOf(inPersonCount)));
                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);


                text = context
                        .getResources()
                        .getString(R.string.visit_type_by_call) + ":";

                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);

                text = String.format(context.getResources().getString(R.string.product_list_adapter_product_folder_childs_count),
                        PublicModules.toPersianDigits(String.valueOf(byCallCount)));

                phraseCategory = new Phrase(text, font);
                cell = new PdfPCell(phraseCategory);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell.setVerticalAlignment(Element.ALIGN_CENTER);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBorderWidth(0.7f);
                cell.setPaddingBottom(0);
                cell.setPaddingRight(20);
                cell.setFixedHeight(18);
                summaryTable.addCell(cell);


                // The visit table goes in first so the summary follows its last row, possibly on a
                // new page.
                document.add(table);
                document.add(summaryTable);

                // Closing finishes the last page, which runs onEndPage once more, and flushes the
                // file. The callback therefore comes after close so the path points at a complete
                // PDF.
                document.close();

                callBack.onPdfCreated(filePath);


            } catch (DocumentException e) {
                // A layout failure is only printed, and the callback is skipped.
                e.printStackTrace();
            }
        } else {
            ((Activity) context).runOnUiThread(() ->
                    PublicModules.showMessage(context, context
                            .getResources()
                            .getString(R.string.visit_list_no_visit_found_to_export), false));
        }

    }

    /**
     * Receives the absolute path of the finished PDF. It is called on the same thread that ran the
     * constructor.
     */
    public interface VisitPdfCallBack {
        void onPdfCreated(String filePath);
    }

    /**
     * Page-event handler created once per report. The header table is built once in the
     * constructor and drawn on every page, while the footer table is rebuilt on each page so it
     * can show the running page number held in pageNumber.
     */
    public class HeaderAndFooterTable extends PdfPageEventHelper {

        private Context context;
        protected PdfPTable headerTable;
        protected PdfPTable footerTable;
        protected float headerHeight;
        /**
         * Starts at 0 and is incremented at the start of each page's footer, so the first page
         * shows 1.
         */
        private int pageNumber = 0;


        /**
         * Valid only after the constructor has filled the header table.
         */
        public float getHeaderHeight() {
            return headerHeight;
        }

        /**
         * A null subTitle gives a two-row header (title and date); a non-null one adds a third row
         * with the filter text.
         */
        public HeaderAndFooterTable(Context context, String subTitle) {
            this.context = context;
            BaseFont yekan = null;
            try {
                yekan = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
            Font headerFont = new Font(yekan, 15.9f);
            Font dateFont = new Font(yekan, 9f);


            headerTable = new PdfPTable(1);
            // A total width is required before getTotalHeight and writeSelectedRows can lay out
            // the rows. Full page width matches the zero side margins.
            headerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            String title = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_export_title));
            Phrase headerPhrase = new Phrase(title, headerFont);
            PdfPCell headerTableCell = new PdfPCell(headerPhrase);
            headerTableCell.setVerticalAlignment(Element.ALIGN_CENTER);
            headerTableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerTableCell.setFixedHeight(22f);
            headerTableCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            headerTableCell.setBorder(Rectangle.NO_BORDER);

            //date
            PersianDate pd = new PersianDate();
            // Time comes first, then day/month/year. The result is placed into a date template
            // resource after digit conversion.
            String dateString = PersianDateFormat.b(pd, "H:i d/m/Y");
            String pdfDate = String.format(context.getResources().getString(R.string.pdf_report_date), PublicModules.toPersianDigits(dateString));
            Phrase dateTitlePhrase = new Phrase(pdfDate, dateFont);
            PdfPCell dateTitleCell = new PdfPCell(dateTitlePhrase);
            dateTitleCell.setVerticalAlignment(Element.ALIGN_CENTER);
            dateTitleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            dateTitleCell.setFixedHeight(22f);
            dateTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            dateTitleCell.setBorder(Rectangle.NO_BORDER);

            PdfPCell filterCell = null;
            if (subTitle != null) {
                Phrase filterPhrase = new Phrase(subTitle, dateFont);
                filterCell = new PdfPCell(filterPhrase);
                filterCell.setVerticalAlignment(Element.ALIGN_CENTER);
                filterCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                filterCell.setFixedHeight(22f);
                filterCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                filterCell.setBorder(Rectangle.NO_BORDER);
            }
            headerTable.addCell(headerTableCell);
            headerTable.addCell(dateTitleCell);
            if (subTitle != null) {
                headerTable.addCell(filterCell);
            }
            // With every row fixed at 22 points, this is 44 without a subtitle and 66 with one.
            headerHeight = headerTable.getTotalHeight();

        }


        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // Rows 0 to -1 means all header rows, drawn downward from the given y. With a
            // 595-point page and a 73-point top margin, top() is 522. A 66-point header then
            // starts at 522 + (73 + 66) / 2 = 591.5 and ends at 525.5, just above the body.
            headerTable.writeSelectedRows(
                    0, -1, document.left(),
                    (document.top() + (document.topMargin() + getHeaderHeight()) / 2), writer.getDirectContent());

            // Incremented before the footer is built, so numbering is 1-based and matches the page
            // being finished.
            ++pageNumber;
            // Fonts are loaded again on every page rather than kept from the constructor.
            BaseFont yekan = null;
            BaseFont awesome = null;
            try {
                awesome = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                yekan = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
            Font pageNumFont = new Font(yekan, 9f);
            Font actualDateFont = new Font(yekan, 9f);
            actualDateFont.setColor(104, 104, 104);
            Font awesomeFont = new Font(awesome, 10f);
            Font appFont = new Font(yekan, 8f);
            Font appFont2 = new Font(yekan, 8f);

            // The footer text is two icon glyphs, a footer line and the app name, each a chunk
            // with its own font.
            Phrase footerPhrase = new Phrase();
            footerPhrase.add(new Chunk(context.getResources().getString(R.string.fa_apple), awesomeFont));
            footerPhrase.add(new Chunk(" " + context.getResources().getString(R.string.fa_android), awesomeFont));
            footerPhrase.add(new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), appFont2));
            footerPhrase.add(new Chunk(" " + context.getResources().getString(R.string.app_name_fa), appFont));


            PdfPCell footerTableCell = new PdfPCell(footerPhrase);
            footerTableCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            footerTableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            footerTableCell.setPaddingRight(20);
            footerTableCell.setBorder(Rectangle.NO_BORDER);
            footerTableCell.setFixedHeight(22f);


            //page num

            Phrase pageNumPhrase = new Phrase(String.format(context.getResources().getString(R.string.page), PublicModules.toPersianDigits(String.valueOf(pageNumber))), pageNumFont);
            PdfPCell pageCell = new PdfPCell(pageNumPhrase);
            pageCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pageCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            pageCell.setPaddingLeft(20);
            pageCell.setBorder(Rectangle.NO_BORDER);
            pageCell.setFixedHeight(22f);


            // Two columns of equal default width spanning the full page. In right-to-left order,
            // the first cell added lands on the right.
            footerTable = new PdfPTable(2);
            footerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            PdfPCell cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setFixedHeight(22f);

            // activated apps get an empty cell instead of the app footer
            footerTable.addCell(License.instance.isActive(AppModuleType.APP_ACTIVATION) ? cell : footerTableCell);
            footerTable.addCell(pageCell);
            // bottom() equals the 80-point bottom margin, so the 22-point footer row starts at y =
            // 40 and ends at 18, inside that margin.
            footerTable.writeSelectedRows(
                    0, -1, document.left(),
                    document.bottom() - 40, writer.getDirectContent());
        }

        /**
         * Does nothing at close, so no total page count is written back into the pages.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {

        }
    }
}
