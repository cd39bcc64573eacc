/*
 * Exports a list of invoices as a right-to-left PDF on a landscape A4 page and reports the
 * finished file's path through a callback. The constructor does all the work in one pass: it loads
 * the font and prepares the output folder and file. It then attaches a page-event helper and
 * builds a seven-column invoice table, a one-row balance strip and a small totals table, counting
 * invoices by payment status and summing balances as it goes. The nested page-event class draws a
 * fixed header and a footer with a running page number on every page, placing them inside the
 * margins that the constructor sets. An empty list writes no file and only posts a message on the
 * UI thread.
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
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import modules.PublicModules;
import modules.localization.xCurrency;
import modules.xCalendar;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Holds no state. Each export is one constructor call, and the result reaches the caller only
 * through InvoiceListCallBack.
 */
public class InvoiceListPDF {

    /**
     * Builds and writes the PDF synchronously before returning. The callback fires only when the
     * table pass finishes without a DocumentException. If the writer cannot be created, the method
     * returns early and the caller hears nothing. The empty-list branch casts the context to
     * Activity, so callers must pass an Activity there.
     */
    public InvoiceListPDF(Context context, ArrayList<Invoice> invoices, String subtitle, InvoiceListCallBack callBack) {

        // An empty list skips all file work, so no blank PDF is written.
        if (invoices.size() > 0) {

            // If the font asset cannot be loaded, the stack trace is printed and bf stays null,
            // and the fonts below are still built from it.
            BaseFont bf = null;
            try {
                bf = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e1) {
                e1.printStackTrace();
            }

            // Two sizes of the same face are used: 10.5 for most cells, and 11.8 for customer
            // names and every summary cell.
            Font font = new Font(bf, 10.5f);
            Font font2 = new Font(bf, 11.8f);

            // The base folder comes from a stored preference whose key is a string resource, and
            // the export goes into its Invoice/Pdf/ListExports subfolder.
            String directory_path = PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory));
            File file = new File(directory_path, "Invoice/Pdf/ListExports");
            // The mkdirs result is not checked. A folder that cannot be made surfaces later as the
            // FileNotFoundException handled below.
            if (!file.exists()) {
                file.mkdirs();
            }

            // Rotated A4 gives a landscape page 842 points wide and 595 points high.
            Rectangle r = PageSize.A4.rotate();
            Document document = new Document(r);
            // Left and right margins are zero, so the 95% tables span nearly the whole width. The
            // 73-point top and 80-point bottom margins leave the bands where HeaderAndFooterTable
            // draws its header and footer.
            document.setMargins(0, 0, 73, 80);

            // The name is fixed, so every export replaces the previous file, because
            // FileOutputStream truncates an existing file.
            String fileName = context.getResources().getString(R.string.invoice_list_pdf_name) + ".pdf";
            File newFile = new File(file.getAbsolutePath(), fileName);
            // The subtitle goes only to the header; a null subtitle gives a two-row header instead
            // of three rows.
            HeaderAndFooterTable event = new HeaderAndFooterTable(context, subtitle);
            PdfWriter writer = null;
            try {
                // On failure there is nothing to write to, so the method returns before the
                // document is opened and without calling back.
                writer = PdfWriter.getInstance(document, new FileOutputStream(newFile));
            } catch (DocumentException | FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }

            // The page event must be registered before open so that the first page also gets its
            // header and footer.
            writer.setPageEvent(event);

            document.open();

            try {


                // Seven columns: row number, invoice number, date, customer, item count, status
                // and balance.
                PdfPTable table = new PdfPTable(7);

                // set the width percentage of the table.
                table.setWidthPercentage(95);
                // With right-to-left run direction, the first cell added to each row lands in the
                // rightmost column, so the row number sits on the right edge.
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

                // The weights add up to 100, so they act as percentages of the table width. At 95%
                // of the 842-point page the table is about 800 points wide, so a 12 column is
                // about 96 points and a 20 column about 160 points.
                int[] columnsWidth = {12, 20, 12, 20, 12, 12, 12};
                table.setWidths(columnsWidth);
                // The first row, made of the header cells below, repeats at the top of every page
                // the table spills onto.
                table.setHeaderRows(1);
                // Keeps the final row at its fixed height instead of stretching it to fill the
                // rest of the page.
                table.setExtendLastRow(false);


                //cell(1,1)
                Phrase p1 = new Phrase(context.getResources().getString(R.string.row), font);
                // All seven header cells share one style: top and bottom rules 0.7 points wide,
                // centred text, a fixed 24-point height with 4 points of top padding, and a light
                // grey fill. Only the label differs across c1 to c7.
                PdfPCell c1 = new PdfPCell(p1);
                c1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c1.setVerticalAlignment(Element.ALIGN_CENTER);
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c1.setBorderWidth(0.7f);
                c1.setPaddingTop(4);
                c1.setPaddingBottom(0);
                c1.setFixedHeight(24);
                c1.setBackgroundColor(new BaseColor(249, 249, 249));

                Phrase p2 = new Phrase(context.getResources().getString(R.string.reminder_format_factor_no_title), font);
                PdfPCell c2 = new PdfPCell(p2);
                c2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c2.setVerticalAlignment(Element.ALIGN_CENTER);
                c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                c2.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c2.setBorderWidth(0.7f);
                c2.setPaddingTop(4);
                c2.setPaddingBottom(0);
                c2.setFixedHeight(24);
                c2.setBackgroundColor(new BaseColor(249, 249, 249));

                Phrase p3 = new Phrase(context.getResources().getString(R.string.visit_search_date_title_text), font);
                PdfPCell c3 = new PdfPCell(p3);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c3.setVerticalAlignment(Element.ALIGN_CENTER);
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c3.setBorderWidth(0.7f);
                c3.setPaddingTop(4);
                c3.setPaddingBottom(0);
                c3.setFixedHeight(24);
                c3.setBackgroundColor(new BaseColor(249, 249, 249));

                // Unlike the other labels, the customer column label is read from a stored
                // preference whose key is a string resource.
                Phrase p4 = new Phrase(PreferenceHelper.getString2(context.getResources().getString(R.string.set_customer_replacement)), font);
                PdfPCell c4 = new PdfPCell(p4);
                c4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c4.setVerticalAlignment(Element.ALIGN_CENTER);
                c4.setHorizontalAlignment(Element.ALIGN_CENTER);
                c4.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c4.setBorderWidth(0.7f);
                c4.setPaddingTop(4);
                c4.setPaddingBottom(0);
                c4.setFixedHeight(24);
                c4.setBackgroundColor(new BaseColor(249, 249, 249));

                Phrase p5 = new Phrase(context.getResources().getString(R.string.number_of_items), font);
                PdfPCell c5 = new PdfPCell(p5);
                c5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c5.setVerticalAlignment(Element.ALIGN_CENTER);
                c5.setHorizontalAlignment(Element.ALIGN_CENTER);
                c5.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c5.setBorderWidth(0.7f);
                c5.setPaddingTop(4);
                c5.setPaddingBottom(0);
                c5.setFixedHeight(24);
                c5.setBackgroundColor(new BaseColor(249, 249, 249));

                Phrase p6 = new Phrase(context.getResources().getString(R.string.invoice_search_invoice_stat_title_text), font);
                PdfPCell c6 = new PdfPCell(p6);
                c6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c6.setVerticalAlignment(Element.ALIGN_CENTER);
                c6.setHorizontalAlignment(Element.ALIGN_CENTER);
                c6.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c6.setBorderWidth(0.7f);
                c6.setPaddingTop(4);
                c6.setPaddingBottom(0);
                c6.setFixedHeight(24);
                c6.setBackgroundColor(new BaseColor(249, 249, 249));

                Phrase p7 = new Phrase(context.getResources().getString(R.string.invoice_list_price_sum), font);
                PdfPCell c7 = new PdfPCell(p7);
                c7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c7.setVerticalAlignment(Element.ALIGN_CENTER);
                c7.setHorizontalAlignment(Element.ALIGN_CENTER);
                c7.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                c7.setBorderWidth(0.7f);
                c7.setPaddingTop(4);
                c7.setPaddingBottom(0);
                c7.setFixedHeight(24);
                c7.setBackgroundColor(new BaseColor(249, 249, 249));

                // The table fills its columns in the order cells are added, seven per row. A
                // missing or extra cell would shift every later cell into the wrong column.
                table.addCell(c1);
                table.addCell(c2);
                table.addCell(c3);
                table.addCell(c4);
                table.addCell(c5);
                table.addCell(c6);
                table.addCell(c7);

                // Running totals collected in the loop and printed in the summary tables.
                // numberOfGeneralInvoice ends equal to invoices.size().
                double priceSum = 0;
                int numberOfGeneralInvoice = 0;
                int totalNumberOfPaidInvoice = 0;
                int totalNumberOfHalfPaidInvoice = 0;
                int totalNumberOfNotPaidInvoice = 0;

                for (int i = 0; i < invoices.size(); i++) {
                    Invoice inv = invoices.get(i);
                    // Stays empty for any status other than the three handled in the switch, which
                    // leaves that status cell blank.
                    String invStatTitle = "";

                    numberOfGeneralInvoice += 1;

                    // Row numbers are one-based, so the first invoice prints 1.
                    int index = i + 1;
                    // Data cells differ from header cells only in having just a bottom rule and no
                    // fill.
                    Phrase p21 = new Phrase(PublicModules.toLocalDigits(String.valueOf(index)), font);
                    PdfPCell c21 = new PdfPCell(p21);
                    c21.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c21.setVerticalAlignment(Element.ALIGN_CENTER);
                    c21.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c21.setBorder(Rectangle.BOTTOM);
                    c21.setBorderWidth(0.7f);
                    c21.setPaddingTop(4);
                    c21.setPaddingBottom(0);
                    c21.setFixedHeight(24);

                    // For example, invoice number 57 prints as "#" followed by 57 in local digits.
                    Phrase p22 = new Phrase("#" + PublicModules.toLocalDigits(String.valueOf(inv.getNumber())), font);
                    PdfPCell c22 = new PdfPCell(p22);
                    c22.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c22.setVerticalAlignment(Element.ALIGN_CENTER);
                    c22.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c22.setBorder(Rectangle.BOTTOM);
                    c22.setBorderWidth(0.7f);
                    c22.setPaddingTop(4);
                    c22.setPaddingBottom(0);
                    c22.setFixedHeight(24);

                    // The stored timestamp becomes a Persian calendar date in year/month/day order
                    // before its digits are localised.
                    Long invDate = inv.getDate();
                    PersianDate pdate = new PersianDate(invDate);
                    String strDate = PersianDateFormat.format(pdate, "Y/m/d");
                    strDate = PublicModules.toLocalDigits(strDate);
                    Phrase p23 = new Phrase(strDate, font);
                    PdfPCell c23 = new PdfPCell(p23);
                    c23.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c23.setVerticalAlignment(Element.ALIGN_CENTER);
                    c23.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c23.setBorder(Rectangle.BOTTOM);
                    c23.setBorderWidth(0.7f);
                    c23.setPaddingTop(4);
                    c23.setPaddingBottom(0);
                    c23.setFixedHeight(24);

                    // One customer lookup runs per invoice. First and family names are joined with
                    // a single space and set in the larger font.
                    Customer customer = Customer.getById(inv.getCustomerId());
                    String custom_name = customer.getName() + " " + customer.getFamilyName();
                    Phrase p24 = new Phrase(custom_name, font2);
                    PdfPCell c24 = new PdfPCell(p24);
                    c24.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c24.setVerticalAlignment(Element.ALIGN_CENTER);
                    c24.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c24.setBorder(Rectangle.BOTTOM);
                    c24.setBorderWidth(0.7f);
                    c24.setPaddingTop(4);
                    c24.setPaddingBottom(0);
                    c24.setFixedHeight(24);

                    // Counts detail entries, not quantities: an invoice with three detail entries
                    // shows 3 followed by the unit word.
                    String itemsCount = PublicModules.toLocalDigits(String.valueOf(inv.getDetails().size())) + " " + context.getResources().getString(R.string.Case);
                    Phrase p25 = new Phrase(itemsCount, font);
                    PdfPCell c25 = new PdfPCell(p25);
                    c25.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c25.setVerticalAlignment(Element.ALIGN_CENTER);
                    c25.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c25.setBorder(Rectangle.BOTTOM);
                    c25.setBorderWidth(0.7f);
                    c25.setPaddingTop(4);
                    c25.setPaddingBottom(0);
                    c25.setFixedHeight(24);

                    // Each handled status increments its own counter and picks the text for the
                    // status column.
                    switch (inv.getStatus()) {
                        case PAID:
                            totalNumberOfPaidInvoice += 1;
                            invStatTitle = context.getResources().getString(R.string.customer_profile_frg_report_invoice_paid_title);
                            break;
                        case HALF_PAID:
                            totalNumberOfHalfPaidInvoice += 1;
                            invStatTitle = context.getResources().getString(R.string.customer_profile_frg_report_invoice_half_paid_title);
                            break;
                        case NOT_PAID:
                            totalNumberOfNotPaidInvoice += 1;
                            // A settlement type of 0 measures against the due date; any other
                            // value uses the settlement date.
                            long compareDate = (inv.getSettlementType() == 0) ? inv.getDueDate() : inv.getSettlementDate();
                            // The unpaid label gets a time distance appended in parentheses. The
                            // distance is computed from that date with null as the other date, in
                            // years, months, weeks and days, worded as ago or remaining.
                            String dueDate = context.getResources().getString(R.string.customer_profile_frg_report_invoice_not_paid_title) +
                                    "(" + xCalendar.fromTimestamp(compareDate, false, false).getDateDiff(null, xCalendar.DateDiffFormat.Year_Month_Week_Day, xCalendar.AncoreMode.Ago_va_Remaining, false) + ")";
                            invStatTitle = dueDate;
                            break;
                    }

                    Phrase p26 = new Phrase(invStatTitle, font);
                    PdfPCell c26 = new PdfPCell(p26);
                    c26.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c26.setVerticalAlignment(Element.ALIGN_CENTER);
                    c26.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c26.setBorder(Rectangle.BOTTOM);
                    c26.setBorderWidth(0.7f);
                    c26.setPaddingTop(4);
                    c26.setPaddingBottom(0);
                    c26.setFixedHeight(24);

                    // The sum uses the raw balance, so the text formatting below never affects the
                    // total.
                    priceSum += inv.getBalanceDue();
                    String invPriceSum = Froosha.currency.format(inv.getBalanceDue(), null, xCurrency.CurrencyForm.Full).getText();
                    // After digit localisation, any "." in the formatted amount is replaced with
                    // "/", so a text of 1.5 prints as 1/5 in local digits. The grand total goes
                    // through the same step.
                    invPriceSum = PublicModules.toLocalDigits(invPriceSum).replace(".", "/");
                    Phrase p27 = new Phrase(invPriceSum, font);
                    PdfPCell c27 = new PdfPCell(p27);
                    c27.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    c27.setVerticalAlignment(Element.ALIGN_CENTER);
                    c27.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c27.setBorder(Rectangle.BOTTOM);
                    c27.setBorderWidth(0.7f);
                    c27.setPaddingTop(4);
                    // Extra left padding keeps amounts away from the left edge of the cell.
                    c27.setPaddingLeft(20);
                    c27.setPaddingBottom(0);
                    c27.setFixedHeight(24);

                    // Adds the data row in the same column order as the header cells.
                    table.addCell(c21);
                    table.addCell(c22);
                    table.addCell(c23);
                    table.addCell(c24);
                    table.addCell(c25);
                    table.addCell(c26);
                    table.addCell(c27);
                }

                // A one-row strip under the main table holds the balance sum. It has an empty 12%
                // cell lined up under the row-number column, a 10% label cell and a 78% value
                // cell; both tables are 95% wide, so the columns line up.
                PdfPTable PriceTable = new PdfPTable(3);
                PriceTable.setWidthPercentage(95);
                PriceTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                int[] priceColumnsWidth = {12, 10, 78};
                PriceTable.setWidths(priceColumnsWidth);
                PriceTable.setExtendLastRow(false);

                // Empty, borderless spacer, so the label starts under the second column of the
                // main table.
                Phrase phrase_b1 = new Phrase("", font2);
                PdfPCell cell_b1 = new PdfPCell(phrase_b1);
                cell_b1.setFixedHeight(24);
                cell_b1.setBorder(Rectangle.NO_BORDER);
                PriceTable.addCell(cell_b1);


                // The label gets a trailing colon. It is left-aligned with 20 points of right
                // padding and an 18-point height, shorter than the 24-point rows above.
                Phrase phrase_a2 = new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_sum_title) + ":", font2);
                PdfPCell cell_a2 = new PdfPCell(phrase_a2);
                cell_a2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell_a2.setVerticalAlignment(Element.ALIGN_CENTER);
                cell_a2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell_a2.setBorder(Rectangle.BOTTOM);
                cell_a2.setBorderWidth(0.7F);
                cell_a2.setPaddingBottom(0);
                cell_a2.setPaddingRight(20);
                cell_a2.setFixedHeight(18);
                PriceTable.addCell(cell_a2);

                // The grand total is formatted with the same currency form as each row, from the
                // sum of balances.
                String priceSumStr = Froosha.currency.format(priceSum, null, xCurrency.CurrencyForm.Full).getText();
                priceSumStr = PublicModules.toLocalDigits(priceSumStr).replace(".", "/");
                Phrase price_a2_priceVal = new Phrase(priceSumStr, font2);
                PdfPCell cell_a2_priceVal = new PdfPCell(price_a2_priceVal);
                cell_a2_priceVal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell_a2_priceVal.setVerticalAlignment(Element.ALIGN_CENTER);
                cell_a2_priceVal.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell_a2_priceVal.setBorder(Rectangle.BOTTOM);
                cell_a2_priceVal.setBorderWidth(0.7F);
                cell_a2_priceVal.setPaddingBottom(0);
                cell_a2_priceVal.setPaddingRight(20);
                cell_a2_priceVal.setFixedHeight(18);
                PriceTable.addCell(cell_a2_priceVal);


                //TotalSum table
                PdfPTable totalSumTable = new PdfPTable(2);
                // 30% of 842 points is about 253 points. The 10:6 weights give roughly 158 points
                // for labels and 95 for values.
                totalSumTable.setWidthPercentage(30);
                int[] cellsWidth = {10, 6};
                totalSumTable.setWidths(cellsWidth);
                totalSumTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                // Placed at the left of the page, away from the right edge where the row numbers
                // start.
                totalSumTable.setHorizontalAlignment(Element.ALIGN_LEFT);
                // Keeps the whole summary on one page; if it does not fit below the main table, it
                // moves to the next page.
                totalSumTable.setKeepTogether(true);
                totalSumTable.setExtendLastRow(false);

                // The first row is two empty, borderless 20-point cells, forming a gap above the
                // totals.
                Phrase col1_1 = new Phrase("", font2);
                PdfPCell zeroCol_1 = new PdfPCell(col1_1);
                zeroCol_1.setFixedHeight(20);
                zeroCol_1.setBorder(Rectangle.NO_BORDER);
                totalSumTable.addCell(zeroCol_1); //empty

                Phrase col1_2 = new Phrase("", font2);
                PdfPCell oneCol_1 = new PdfPCell(col1_2);
                oneCol_1.setFixedHeight(20);
                oneCol_1.setBorder(Rectangle.NO_BORDER);
                totalSumTable.addCell(oneCol_1); //empty

                //Col-2_3
                Phrase p_col_ac2 = new Phrase(context.getResources().getString(R.string.total) + ":", font2);
                // Every cell in this table is borderless even though a width is set. Each row is a
                // label followed by its value, with the label on the right under right-to-left
                // order.
                PdfPCell col_ac2 = new PdfPCell(p_col_ac2);
                col_ac2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_ac2.setVerticalAlignment(Element.ALIGN_CENTER);
                col_ac2.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_ac2.setBorder(Rectangle.NO_BORDER);
                col_ac2.setBorderWidth(0.7F);
                col_ac2.setPaddingBottom(0);
                col_ac2.setPaddingRight(20);
                col_ac2.setFixedHeight(18);
                totalSumTable.addCell(col_ac2);

                // The count shown is numberOfGeneralInvoice, which is every row in the main table.
                String pInvoicesCount = PublicModules.toLocalDigits(numberOfGeneralInvoice + " " + context.getResources().getString(R.string.invoice));
                Phrase p_col_ac3 = new Phrase(pInvoicesCount, font2);
                PdfPCell col_ac3 = new PdfPCell(p_col_ac3);
                col_ac3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_ac3.setVerticalAlignment(Element.ALIGN_CENTER);
                col_ac3.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_ac3.setBorder(Rectangle.NO_BORDER);
                col_ac3.setBorderWidth(0.7F);
                col_ac3.setPaddingBottom(0);
                col_ac3.setPaddingRight(20);
                col_ac3.setFixedHeight(18);
                totalSumTable.addCell(col_ac3);

                //Col-1_1
                String paidTitle = context.getResources().getString(R.string.customer_profile_frg_report_invoice_paid_title) + ":";
                Phrase c3_col_a1 = new Phrase(paidTitle, font2); //pCount Title
                PdfPCell col_a1 = new PdfPCell(c3_col_a1);
                col_a1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a1.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a1.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a1.setBorder(Rectangle.NO_BORDER);
                col_a1.setBorderWidth(0.7F);
                col_a1.setPaddingBottom(0);
                col_a1.setPaddingRight(20);
                col_a1.setFixedHeight(18);
                totalSumTable.addCell(col_a1);

                //Col-2_1
                String pPaidCount = PublicModules.toLocalDigits(totalNumberOfPaidInvoice + " " + context.getResources().getString(R.string.Case)); //pCount Value
                // Count of paid invoices plus the unit word, with digits localised after joining.
                Phrase c3_col_a2 = new Phrase(pPaidCount, font2);
                PdfPCell col_a2 = new PdfPCell(c3_col_a2);
                col_a2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a2.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a2.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a2.setBorder(Rectangle.NO_BORDER);
                col_a2.setBorderWidth(0.7F);
                col_a2.setPaddingBottom(0);
                col_a2.setPaddingRight(20);
                col_a2.setFixedHeight(18);
                totalSumTable.addCell(col_a2);

                //Col-3_1
                String halfPTitle = context.getResources().getString(R.string.customer_profile_frg_report_invoice_half_paid_title) + ":";
                // The half-paid, not-paid and total-balance rows follow the same label-then-value
                // pattern. Each status label reuses the title shown in the main table's status
                // column, plus a colon.
                Phrase cell4_1 = new Phrase(halfPTitle, font2); //pCount Title
                PdfPCell col_a3 = new PdfPCell(cell4_1);
                col_a3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a3.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a3.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a3.setBorder(Rectangle.NO_BORDER);
                col_a3.setBorderWidth(0.7F);
                col_a3.setPaddingBottom(0);
                col_a3.setPaddingRight(20);
                col_a3.setFixedHeight(18);
                totalSumTable.addCell(col_a3);

                //Col-4_1
                String pHalfPaidCount = String.valueOf(totalNumberOfHalfPaidInvoice) + " " + context.getResources().getString(R.string.Case);
                pHalfPaidCount = PublicModules.toLocalDigits(pHalfPaidCount);
                Phrase cell4_2 = new Phrase(pHalfPaidCount, font2);
                PdfPCell col_a4 = new PdfPCell(cell4_2);
                col_a4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a4.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a4.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a4.setBorder(Rectangle.NO_BORDER);
                col_a4.setBorderWidth(0.7F);
                col_a4.setPaddingBottom(0);
                col_a4.setPaddingRight(20);
                col_a4.setFixedHeight(18);
                totalSumTable.addCell(col_a4);

                //Col-5_1
                String nPaidTitle = context.getResources().getString(R.string.customer_profile_frg_report_invoice_not_paid_title) + ":";
                Phrase cell5_1 = new Phrase(nPaidTitle, font2); //pCount Title
                PdfPCell col_a5 = new PdfPCell(cell5_1);
                col_a5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a5.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a5.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a5.setBorder(Rectangle.NO_BORDER);
                col_a5.setBorderWidth(0.7F);
                col_a5.setPaddingBottom(0);
                col_a5.setPaddingRight(20);
                col_a5.setFixedHeight(18);
                totalSumTable.addCell(col_a5);

                //Col-6_1
                String pNPaidCount = String.valueOf(totalNumberOfNotPaidInvoice) + " " + context.getResources().getString(R.string.Case);
                pNPaidCount = PublicModules.toLocalDigits(pNPaidCount);
                Phrase cell6_1 = new Phrase(pNPaidCount, font2);
                PdfPCell col_a6 = new PdfPCell(cell6_1);
                col_a6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a6.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a6.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a6.setBorder(Rectangle.NO_BORDER);
                col_a6.setBorderWidth(0.7F);
                col_a6.setPaddingBottom(0);
                col_a6.setPaddingRight(20);
                col_a6.setFixedHeight(18);
                totalSumTable.addCell(col_a6);

                //Col-7_1
                String priceTitle = context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_total_sum_title) + ":";
                // The last label pairs with the balance sum. Unlike the status rows, its value is
                // currency text rather than a count.
                Phrase cell7_1 = new Phrase(priceTitle, font2); //Price Title
                PdfPCell col_a7 = new PdfPCell(cell7_1);
                col_a7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                col_a7.setVerticalAlignment(Element.ALIGN_CENTER);
                col_a7.setHorizontalAlignment(Element.ALIGN_LEFT);
                col_a7.setBorder(Rectangle.NO_BORDER);
                col_a7.setBorderWidth(0.7F);
                col_a7.setPaddingBottom(0);
                col_a7.setPaddingRight(20);
                col_a7.setFixedHeight(18);
                totalSumTable.addCell(col_a7);

                //Col-8_1
                cell_a2_priceVal.setBorder(Rectangle.NO_BORDER);
                // The balance-sum cell built for PriceTable is added a second time as the last
                // value cell, with its bottom rule turned off just before. Both tables therefore
                // show the same formatted total.
                totalSumTable.addCell(cell_a2_priceVal); //Price Value

                // The tables are added one after another, so PriceTable and the totals follow
                // directly after the last invoice row.
                document.add(table);// table is split across new pages automatically
                document.add(PriceTable);
                document.add(totalSumTable);
                // Closing finishes the last page, fires its end-page event and completes the file.
                // The callback comes only after this, so the path points to a complete PDF.
                document.close();

                // Runs on the thread that called the constructor.
                callBack.onFileReady(newFile.getAbsolutePath());

            } catch (DocumentException e) {
                // Failures while building the tables are only logged: the document is not closed
                // and the callback is skipped.
                e.printStackTrace();
            }

        } else {
            ((Activity) context).runOnUiThread(() -> PublicModules.showMessage(context, context.getResources().getString(R.string.invoice_list_no_invoice_found_to_export_pdf), false));
        }
    }

    /**
     * Page-event helper with a header table built once and a footer rebuilt at each page end. One
     * instance is made per export, with the same context and subtitle.
     */
    public class HeaderAndFooterTable extends PdfPageEventHelper {
        //Calculate the total height of the header
        protected float totalHeight;

        /**
         * Built once in the constructor with the title, the export time and the optional subtitle,
         * then redrawn unchanged on every page.
         */
        protected PdfPTable headerTable;

        /**
         * Rebuilt on every page so its page-number cell matches the current page.
         */
        protected PdfPTable footerTable;

        /**
         * Counts end-page events, so it shows 1 on the first page. A fresh instance per export
         * keeps numbering starting at 1.
         */
        private int pageNumber = 0;
        /**
         * Used to read string resources at each page end.
         */
        private Context context;

        /**
         * Builds the header once, so its export time is the moment the helper is created, and
         * every page shows that same time.
         */
        public HeaderAndFooterTable(Context context, String subtitle) {
            this.context = context;

            // As in the outer constructor, a failed font load is only logged and bf_header stays
            // null.
            BaseFont bf_header = null;
            try {
                bf_header = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e1) {
                e1.printStackTrace();
            }

            Font font_header = new Font(bf_header, 15.9f);
            Font font_date = new Font(bf_header, 9.0f);

            // single-column header as wide as the landscape page
            headerTable = new PdfPTable(1);
            // The total width is the full landscape page width, because writeSelectedRows draws at
            // an absolute width and the header starts at the page's left edge, where the margin is
            // 0.
            headerTable.setTotalWidth(PageSize.A4.rotate().getWidth());

            headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);


            //Create this layer in the header
            PdfPCell header_cell = new PdfPCell(new Phrase(context.getResources().getString(R.string.invoice_list_pdf_title), font_header));
            header_cell.setVerticalAlignment(Element.ALIGN_CENTER);
            header_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            header_cell.setFixedHeight(22);
            header_cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            header_cell.setBorder(Rectangle.NO_BORDER);

            // The current moment is formatted as hour:minute then day/month/year in the Persian
            // calendar, localised, and inserted into the report-date resource pattern.
            PersianDate pdate = new PersianDate();
            String date = PersianDateFormat.format(pdate, "H:i d/m/Y");
            date = PublicModules.toLocalDigits(date);
            date = String.format(context.getResources().getString(R.string.pdf_report_date), date);

            PdfPCell dateCell = new PdfPCell(new Phrase(date, font_date));
            dateCell.setVerticalAlignment(Element.ALIGN_CENTER);
            dateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            dateCell.setFixedHeight(22);
            dateCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            dateCell.setBorder(Rectangle.NO_BORDER);

            //Create subtitleCell
            PdfPCell subtitleCell = null;
            // The subtitle cell exists only for a non-null subtitle; an empty string still adds a
            // third, blank row.
            if (subtitle != null) {
                subtitleCell = new PdfPCell(new Phrase(subtitle, font_date));
                subtitleCell.setVerticalAlignment(Element.ALIGN_CENTER);
                subtitleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                subtitleCell.setFixedHeight(22);
                subtitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                subtitleCell.setBorder(Rectangle.NO_BORDER);
            }

            // Rows stack in order: title, date, then subtitle.
            headerTable.addCell(header_cell);
            headerTable.addCell(dateCell);
            if (subtitle != null) {
                headerTable.addCell(subtitleCell);
            }

            // Read after all rows are added. This is the height onEndPage uses to centre the
            // header in the top margin.
            totalHeight = headerTable.getTotalHeight();
        }

        /**
         * Returns the header height measured in the constructor.
         */
        public float getTotalHeight() {
            return totalHeight;
        }

        /**
         * Called as each page is finished, including the last one on close. The header's top edge
         * goes at top + (topMargin + totalHeight) / 2. With top = 595 − 73 = 522 and a three-row
         * header of 66 points, that gives 522 + 69.5 = 591.5, so the header spans 591.5 down to
         * 525.5, just above the content area.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {

            // draw the header centred in the top margin
            headerTable.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + getTotalHeight()) / 2, writer.getDirectContent());


            // Incremented before formatting, so the first page shows 1.
            pageNumber = pageNumber + 1;
            String pageNumStr = String.valueOf(pageNumber);

            // Both fonts are loaded again on every page end. A failure is only logged and leaves
            // that font null.
            BaseFont bf1 = null;
            BaseFont bf2 = null;
            try {
                bf2 = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                bf1 = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);

            } catch (DocumentException | IOException e1) {
                e1.printStackTrace();
            }

            Font font = new Font(bf1, 9.0f);
            Font font2 = new Font(bf1, 9.0f);
            font2.setColor(104, 104, 104);

            // Icon glyphs come from the icon font at size 10, and the text from the body font at
            // size 8.
            Font font_icon = new Font(bf2, 10);
            Font font_pdf_exported = new Font(bf1, 8);
            Font bft = new Font(bf1, 8);

            // The app footer is one phrase of mixed-font chunks: two icons, then the footer text
            // and the app name, separated by spaces.
            Phrase footerTxt = new Phrase();
            footerTxt.add(new Chunk(context.getResources().getString(R.string.fa_apple), font_icon));
            footerTxt.add(new Chunk(" " + context.getResources().getString(R.string.fa_android), font_icon));
            footerTxt.add(new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), bft));
            footerTxt.add(new Chunk(" " + context.getResources().getString(R.string.app_name_fa), font_pdf_exported));
            // Bottom-aligned, 22 points high, with 20 points of right padding. Under right-to-left
            // order it sits in the right half.
            PdfPCell cFooter = new PdfPCell(footerTxt);

            cFooter.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cFooter.setHorizontalAlignment(Element.ALIGN_LEFT);
            cFooter.setPaddingRight(20);
            cFooter.setBorder(Rectangle.NO_BORDER);
            cFooter.setFixedHeight(22);

            // The page resource is a format pattern that takes the localised page number.
            String pageStr = String.format(context.getResources().getString(R.string.page), PublicModules.toLocalDigits(pageNumStr));
            PdfPCell cPageNumber = new PdfPCell(new Phrase(pageStr,
                    font));
            cPageNumber.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cPageNumber.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cPageNumber.setPaddingLeft(20);
            cPageNumber.setBorder(Rectangle.NO_BORDER);
            cPageNumber.setFixedHeight(22);


            // Two equal columns across the full page width: the app footer or a blank first, then
            // the page number.
            footerTable = new PdfPTable(2);
            footerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // A blank, borderless cell of the same height, so the page number keeps its place when
            // the app footer is left out.
            PdfPCell footerDefaultCell = new PdfPCell();
            footerDefaultCell.setBorder(Rectangle.NO_BORDER);
            footerDefaultCell.setFixedHeight(22);

            // activated apps get an empty cell instead of the app footer
            footerTable.addCell((License.instance.isModuleActive(AppModuleType.APP_ACTIVATION)) ? footerDefaultCell : cFooter);
            footerTable.addCell(cPageNumber);
            // The footer's top edge is at bottom − 40. With the 80-point bottom margin that is y =
            // 40, so the 22-point row spans 40 down to 18, inside the bottom margin.
            footerTable.writeSelectedRows(0, -1, document.left(), (document.bottom() - 40), writer.getDirectContent());

        }

        /**
         * Nothing happens on close; all drawing is done page by page in onEndPage.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
        }
    }

    /**
     * Receives the absolute path of the finished PDF after document.close() has returned.
     */
    public interface InvoiceListCallBack {
        void onFileReady(String filePath);
    }
}
