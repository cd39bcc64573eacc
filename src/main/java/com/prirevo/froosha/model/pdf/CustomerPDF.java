/*
 * Builds a landscape A4 PDF summary for one customer and writes it to a Customer/Pdf folder under
 * the app directory stored in preferences. The summary covers invoice counts and totals by payment
 * status, the latest invoice date for each status, and visit statistics. The constructor does all
 * the work: it loads the font, opens the file, attaches a HeaderAndFooterTable page event, adds
 * three tables, closes the document and then calls the callback. The page event draws a fixed
 * header and a numbered footer whenever a page ends. findLatestInvoiceTime runs three times on the
 * same invoice list and re-sorts that list in place each time.
 */
package com.prirevo.froosha.model.pdf;

import android.content.Context;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.Visit;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class CustomerPDF {

  /**
   * Generates the whole PDF when the object is built, so nothing needs calling afterwards. The
   * callback runs only after document.close() succeeds. If the writer cannot be created, the
   * constructor returns early without calling it. If a DocumentException occurs while the tables
   * are added, the document is not closed and the callback is skipped.
   */
  public CustomerPDF(final Context context, final Customer customer, final CustomerCallBack customerCallBack) {

      BaseFont font = null;
      try {
          // IDENTITY_H encoding with embedding set to true lets iText write the Persian glyphs of
          // this TTF from assets. If loading fails, the trace is printed and font stays null.
          font = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
      } catch (DocumentException | IOException e) {
          e.printStackTrace();
      }

      // Body text uses 12.5pt and section titles use 14pt, both from the same base font.
      Font f = new Font(font, 12.5f);
      Font f_header = new Font(font, 14f);


      // The parent path is read from preferences under a key taken from a string resource. mkdirs
      // also creates any missing parent folders.
      File root = new File(PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory)), "Customer/Pdf");
      if (!root.exists()) {
          root.mkdirs();
      }

      //Create Document Object
      Document document = new Document(PageSize.A4.rotate());
      // Left and right margins are zero. The 90pt top and 80pt bottom margins are empty space
      // where the page event draws the header and footer.
      document.setMargins(0, 0, 90, 80);
      // Create an instance of PdfWriter class
      PdfWriter pdfWriter = null;

      // The name comes from a resource template filled with the customer's full name. The same
      // customer always maps to the same file, and FileOutputStream truncates an existing file, so
      // the previous PDF is replaced.
      String fileName = String.format(context.getResources().getString(R.string.customer_pdf_name), customer.getFullName()) + ".pdf";
      final File pdfFile = new File(root.getAbsolutePath(), fileName);
      // The header is built here, so its timestamp is the time this object is constructed, not the
      // time each page is written.
      HeaderAndFooterTable tablePageFooter = new HeaderAndFooterTable(context, customer);

      try {
          // Opening the output stream creates or truncates the file. On failure the constructor
          // returns and the callback is never called.
          pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
      } catch (DocumentException | FileNotFoundException e) {
          e.printStackTrace();
          return;
      }

      // The event must be registered before open() so that the first page also fires onEndPage.
      pdfWriter.setPageEvent(tablePageFooter);

      document.open();

      try {
          PdfPTable reportSummaryTable = null;
          PdfPCell reportSummaryInvoiceTitleCell = null;
          PdfPCell reportSummaryInvoiceCountCell = null;
          PdfPCell reportSummaryInvoicePaidCell = null;
          PdfPCell reportSummaryInvoiceHalfPaidCell = null;
          PdfPCell reportSummaryInvoiceNotPaidCell = null;
          PdfPCell reportSummaryEmptyCell = null;
          PdfPTable reportSummaryLastOrders = null;
          PdfPCell reportSummaryLastPaid = null;
          PdfPCell reportSummaryLastHalfPaid = null;
          PdfPCell reportSummaryLastNotPaid = null;


          // Four columns with relative widths 28/28/28/16 across 95% of the page width. On the
          // landscape A4 page, about 842pt wide, that gives about 222pt for each of the first
          // three columns and 128pt for the last. Because the run direction is RTL, the first cell
          // of each row is drawn rightmost.
          reportSummaryTable = new PdfPTable(4);
          reportSummaryTable.setWidthPercentage(95);
          reportSummaryTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryTable.setWidths(new int[]{28, 28, 28, 16});
          reportSummaryTable.setExtendLastRow(false);

          // One spacer cell is reused. Four copies form a blank 30pt row above the invoice
          // section, and it also fills the second column of the last-orders table.
          reportSummaryEmptyCell = new PdfPCell(new Phrase("", f_header));
          reportSummaryEmptyCell.setFixedHeight(30);
          reportSummaryEmptyCell.setBorder(PdfPCell.NO_BORDER);

          // A colspan of 4 makes the section title occupy a whole row by itself.
          reportSummaryInvoiceTitleCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.nav_item_factors_title), f_header));
          reportSummaryInvoiceTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryInvoiceTitleCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoiceTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryInvoiceTitleCell.setBorder(PdfPCell.NO_BORDER);
          reportSummaryInvoiceTitleCell.setColspan(4);
          reportSummaryInvoiceTitleCell.setBorderWidth(0.7f);
          reportSummaryInvoiceTitleCell.setPaddingBottom(0);
          reportSummaryInvoiceTitleCell.setFixedHeight(30);

          // The total comes from customer.getInvoiceCount(), not from the invoices list counted
          // below.
          reportSummaryInvoiceCountCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_item_product_count_title)
                  + ": " + PublicModules.localizeNumbers(String.valueOf(customer.getInvoiceCount())) + " " + context.getResources().getString(R.string.Case), f));
          reportSummaryInvoiceCountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryInvoiceCountCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoiceCountCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryInvoiceCountCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryInvoiceCountCell.setBorderWidth(0.7f);
          reportSummaryInvoiceCountCell.setPaddingTop(6);
          reportSummaryInvoiceCountCell.setPaddingBottom(0);
          reportSummaryInvoiceCountCell.setFixedHeight(30);

          // Running tallies per payment status, filled by the loop over this customer's invoices.
          int paidCount = 0;
          int halfPaidCount = 0;
          int notPaidCount = 0;
          double paidTotal = 0.0;
          double halfPaidTotal = 0.0;
          double notPaidTotal = 0.0;
          ArrayList<Invoice> invoices = Invoice.getInvoicesByCustomer(customer.getId());
          for (int i = 0; i < invoices.size(); i++) {
              Invoice invoice = invoices.get(i);
              // PAID and HALF_PAID add the invoice's final price, while NOT_PAID adds its balance
              // due. Any other status is counted nowhere. For example, a PAID invoice of 100, a
              // HALF_PAID one of 50 and a NOT_PAID one with balance 30 give totals 100, 50 and 30,
              // each with count 1.
              switch (invoices.get(i).getStatus()) {
                  case PAID:
                      paidCount++;
                      paidTotal += invoice.getFinalPrice();
                      break;
                  case HALF_PAID:
                      halfPaidCount++;
                      halfPaidTotal += invoice.getFinalPrice();
                      break;
                  case NOT_PAID:
                      notPaidCount++;
                      notPaidTotal += invoice.getBalanceDue();
                      break;
              }
          }

          // The text is label, count, the Case word, " / ", then the formatted paid total. After
          // localizeNumbers, every "." in the amount is replaced by "/".
          reportSummaryInvoicePaidCell = new PdfPCell(new Phrase(
                  context.getResources().getString(R.string.customer_pdf_paid) +
                          PublicModules.localizeNumbers(String.valueOf(paidCount)) + " " + context.getResources().getString(R.string.Case) + " / " +
                          PublicModules.localizeNumbers(Froosha.currency.formatAmount(paidTotal, null, xCurrency.CurrencyForm.Full).getText()).replace(".", "/"), f));
          reportSummaryInvoicePaidCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryInvoicePaidCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoicePaidCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoicePaidCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryInvoicePaidCell.setBorderWidth(0.7f);
          reportSummaryInvoicePaidCell.setPaddingTop(6);
          reportSummaryInvoicePaidCell.setPaddingBottom(0);
          reportSummaryInvoicePaidCell.setFixedHeight(30);

          // Same layout as the paid cell, using the half-paid count and the sum of those invoices'
          // final prices.
          reportSummaryInvoiceHalfPaidCell = new PdfPCell(new Phrase(
                  context.getResources().getString(R.string.customer_pdf_half_paid) +
                          PublicModules.localizeNumbers(String.valueOf(halfPaidCount)) + " " + context.getResources().getString(R.string.Case) + " / " +
                          PublicModules.localizeNumbers(Froosha.currency.formatAmount(halfPaidTotal, null, xCurrency.CurrencyForm.Full).getText()).replace(".", "/"), f));
          reportSummaryInvoiceHalfPaidCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryInvoiceHalfPaidCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoiceHalfPaidCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoiceHalfPaidCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryInvoiceHalfPaidCell.setBorderWidth(0.7f);
          reportSummaryInvoiceHalfPaidCell.setPaddingTop(6);
          reportSummaryInvoiceHalfPaidCell.setPaddingBottom(0);
          reportSummaryInvoiceHalfPaidCell.setFixedHeight(30);

          // Same layout again, but this amount is the sum of balances due, not final prices.
          reportSummaryInvoiceNotPaidCell = new PdfPCell(new Phrase(
                  context.getResources().getString(R.string.customer_pdf_not_paid) +
                          PublicModules.localizeNumbers(String.valueOf(notPaidCount)) + " " + context.getResources().getString(R.string.Case) + " / " +
                          PublicModules.localizeNumbers(Froosha.currency.formatAmount(notPaidTotal, null, xCurrency.CurrencyForm.Full).getText()).replace(".", "/"), f));
          reportSummaryInvoiceNotPaidCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryInvoiceNotPaidCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoiceNotPaidCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryInvoiceNotPaidCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryInvoiceNotPaidCell.setBorderWidth(0.7f);
          reportSummaryInvoiceNotPaidCell.setPaddingTop(6);
          reportSummaryInvoiceNotPaidCell.setPaddingBottom(0);
          reportSummaryInvoiceNotPaidCell.setFixedHeight(30);

          // A two-column table at full width. Keep-together stops its three date rows from
          // splitting across a page break. Each row pairs one date cell with the empty spacer.
          reportSummaryLastOrders = new PdfPTable(2);
          reportSummaryLastOrders.setWidthPercentage(100);
          reportSummaryLastOrders.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryLastOrders.setWidths(new int[]{50, 50});
          reportSummaryLastOrders.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryLastOrders.setKeepTogether(true);
          reportSummaryLastOrders.setExtendLastRow(false);

          // A result of 0 means no invoice has this status, and the cell then shows " - " instead
          // of a date.
          long lastHalfPaidTime = findLatestInvoiceTime(invoices, Invoice.InvoiceStatusType.HALF_PAID);
          // The millisecond time is shown as a Persian-calendar day/month/year with localized
          // digits.
          reportSummaryLastHalfPaid = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_last_half_paid_invoice_date)
                  + " " + (lastHalfPaidTime != 0 ? PublicModules.localizeNumbers(PersianDateFormat.format(new PersianDate(lastHalfPaidTime), "d/m/Y")) : " - "), f));
          reportSummaryLastHalfPaid.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryLastHalfPaid.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryLastHalfPaid.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryLastHalfPaid.setBorder(PdfPCell.NO_BORDER);
          reportSummaryLastHalfPaid.setPaddingTop(6);
          reportSummaryLastHalfPaid.setPaddingRight(20);
          reportSummaryLastHalfPaid.setPaddingBottom(0);
          reportSummaryLastHalfPaid.setFixedHeight(30);

          // The call re-sorts invoices newest first again. The list was already sorted by the
          // previous call, so the order is unchanged.
          long lastPaidTime = findLatestInvoiceTime(invoices, Invoice.InvoiceStatusType.PAID);
          reportSummaryLastPaid = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_last_paid_invoice_date) +
                  " "+ (lastPaidTime != 0 ? PublicModules.localizeNumbers(PersianDateFormat.format(new PersianDate(lastPaidTime), "d/m/Y")) : " - "), f));
          reportSummaryLastPaid.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryLastPaid.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryLastPaid.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryLastPaid.setBorder(PdfPCell.NO_BORDER);
          reportSummaryLastPaid.setPaddingTop(6);
          reportSummaryLastPaid.setPaddingRight(20);
          reportSummaryLastPaid.setPaddingBottom(0);
          reportSummaryLastPaid.setFixedHeight(30);

          long lastNotPaidTime = findLatestInvoiceTime(invoices, Invoice.InvoiceStatusType.NOT_PAID);
          // Same pattern for unpaid invoices, with " - " when none exists.
          reportSummaryLastNotPaid = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_last_not_paid_invoice_date) +
                  " " + (lastNotPaidTime != 0 ? PublicModules.localizeNumbers(PersianDateFormat.format(new PersianDate(lastNotPaidTime), "d/m/Y")) : " - "), f));
          reportSummaryLastNotPaid.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryLastNotPaid.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryLastNotPaid.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryLastNotPaid.setBorder(PdfPCell.NO_BORDER);
          reportSummaryLastNotPaid.setPaddingTop(6);
          reportSummaryLastNotPaid.setPaddingRight(20);
          reportSummaryLastNotPaid.setPaddingBottom(0);
          reportSummaryLastNotPaid.setFixedHeight(30);

          // Cells fill rows in order, so the counts must match the columns. Four spacers make one
          // row, the title makes one row because of its colspan, and the next four cells make the
          // count row.
          reportSummaryTable.addCell(reportSummaryEmptyCell);
          reportSummaryTable.addCell(reportSummaryEmptyCell);
          reportSummaryTable.addCell(reportSummaryEmptyCell);
          reportSummaryTable.addCell(reportSummaryEmptyCell);

          reportSummaryTable.addCell(reportSummaryInvoiceTitleCell);
          reportSummaryTable.addCell(reportSummaryInvoiceCountCell);
          reportSummaryTable.addCell(reportSummaryInvoicePaidCell);
          reportSummaryTable.addCell(reportSummaryInvoiceHalfPaidCell);
          reportSummaryTable.addCell(reportSummaryInvoiceNotPaidCell);

          // Rows appear in the order paid, half-paid, not-paid, each followed by a spacer that
          // completes its two-column row.
          reportSummaryLastOrders.addCell(reportSummaryLastPaid);
          reportSummaryLastOrders.addCell(reportSummaryEmptyCell);
          reportSummaryLastOrders.addCell(reportSummaryLastHalfPaid);
          reportSummaryLastOrders.addCell(reportSummaryEmptyCell);
          reportSummaryLastOrders.addCell(reportSummaryLastNotPaid);
          reportSummaryLastOrders.addCell(reportSummaryEmptyCell);

          PdfPCell reportSummaryFollowUpTitleCell = null;
          PdfPCell reportSummaryFollowUpCountCell = null;
          PdfPCell reportSummaryFollowUpSuccessCountCell = null;
          PdfPCell reportSummaryFollowUpUnSuccessCountCell = null;
          PdfPCell reportSummaryFollowUpHasFollowUpCountCell = null;
          PdfPCell reportSummaryFollowUpAvgStartsCell = null;
          PdfPCell reportSummaryFollowUpLastVisitCell = null;
          // Six equal relative widths of 27 give each column one sixth of 95% of the page width.
          PdfPTable reportSummaryFollowUpTable = new PdfPTable(6);
          reportSummaryFollowUpTable.setWidthPercentage(95);
          reportSummaryFollowUpTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpTable.setWidths(new int[]{27, 27, 27, 27, 27, 27});
          reportSummaryFollowUpTable.setExtendLastRow(false);

          // The resource title is passed through ExpressionVariable.replaceDoubleHashWithVisit
          // before it is shown.
          reportSummaryFollowUpTitleCell = new PdfPCell(new Phrase(ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_act_title)), f_header));
          reportSummaryFollowUpTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpTitleCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryFollowUpTitleCell.setBorder(PdfPCell.NO_BORDER);
          reportSummaryFollowUpTitleCell.setColspan(6);
          reportSummaryFollowUpTitleCell.setBorderWidth(0.7f);
          reportSummaryFollowUpTitleCell.setPaddingBottom(0);
          reportSummaryFollowUpTitleCell.setFixedHeight(30);

          // The count label resource is shared with the invoice-count cell, but here the number
          // comes from customer.getVisitCount().
          reportSummaryFollowUpCountCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_item_product_count_title)
                  + ": " + PublicModules.localizeNumbers(String.valueOf(customer.getVisitCount())) + " " + context.getResources().getString(R.string.Case), f));
          reportSummaryFollowUpCountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpCountCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpCountCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          reportSummaryFollowUpCountCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryFollowUpCountCell.setBorderWidth(0.7f);
          reportSummaryFollowUpCountCell.setPaddingTop(6);
          reportSummaryFollowUpCountCell.setPaddingBottom(0);
          reportSummaryFollowUpCountCell.setFixedHeight(30);

          // Tallies for visit outcomes, follow-ups and star ratings, filled from this customer's
          // visits.
          int successCount = 0;
          int unSuccessCount = 0;
          int hasFollowUpCount = 0;
          double starsTotal = 0.0;
          double starAvg = 0.0;
          ArrayList<Visit> visits = Visit.getVisitsByCustomer(customer);
          for (int i = 0; i < visits.size(); i++) {
              Visit visit = visits.get(i);
              // Stars from every visit are summed, whatever its status.
              starsTotal += visits.get(i).getStars();
              // Status 1 counts as successful and status 2 as unsuccessful. Any other status falls
              // in neither count.
              if (visit.getStatus() == 1)
                  successCount++;
              else if (visit.getStatus() == 2)
                  unSuccessCount++;
              // A non-zero next-visit date marks the visit as having a follow-up.
              if (visit.getNextVisitDate() != 0)
                  hasFollowUpCount++;
          }
          // The guard avoids dividing by zero. With no visits the average stays 0 and prints as
          // "0".
          if (visits.size() > 0)
              starAvg = starsTotal / visits.size();

          reportSummaryFollowUpSuccessCountCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.visit_search_success_title)
                  + ": " + PublicModules.localizeNumbers(String.valueOf(successCount)) + " " + context.getResources().getString(R.string.Case), f));
          reportSummaryFollowUpSuccessCountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpSuccessCountCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpSuccessCountCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpSuccessCountCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryFollowUpSuccessCountCell.setBorderWidth(0.7f);
          reportSummaryFollowUpSuccessCountCell.setPaddingTop(6);
          reportSummaryFollowUpSuccessCountCell.setPaddingBottom(0);
          reportSummaryFollowUpSuccessCountCell.setFixedHeight(30);

          reportSummaryFollowUpUnSuccessCountCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.visit_search_unsuccess_title)
                  + ": " + PublicModules.localizeNumbers(String.valueOf(unSuccessCount)) + " " + context.getResources().getString(R.string.Case), f));
          reportSummaryFollowUpUnSuccessCountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpUnSuccessCountCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpUnSuccessCountCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpUnSuccessCountCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryFollowUpUnSuccessCountCell.setBorderWidth(0.7f);
          reportSummaryFollowUpUnSuccessCountCell.setPaddingTop(6);
          reportSummaryFollowUpUnSuccessCountCell.setPaddingBottom(0);
          reportSummaryFollowUpUnSuccessCountCell.setFixedHeight(30);

          reportSummaryFollowUpHasFollowUpCountCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.visit_search_has_follow_up_title)
                  + ": " + PublicModules.localizeNumbers(String.valueOf(hasFollowUpCount)) + " " + context.getResources().getString(R.string.Case), f));
          reportSummaryFollowUpHasFollowUpCountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpHasFollowUpCountCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpHasFollowUpCountCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpHasFollowUpCountCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryFollowUpHasFollowUpCountCell.setBorderWidth(0.7f);
          reportSummaryFollowUpHasFollowUpCountCell.setPaddingTop(6);
          reportSummaryFollowUpHasFollowUpCountCell.setPaddingBottom(0);
          reportSummaryFollowUpHasFollowUpCountCell.setFixedHeight(30);

          // A whole-number average prints without decimals and any other prints with one. For
          // example, stars 4, 5 and 3 give 4.0, shown as "4", while 4 and 5 give 4.5, shown as
          // "4.5". Locale.US keeps the decimal point as "." before the digits are localized.
          reportSummaryFollowUpAvgStartsCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_profile_frg_report_visit_average_of_stars_title) + ": "
                  + PublicModules.localizeNumbers(String.format(Locale.US, starAvg % 1 == 0 ? "%.0f" : "%.1f", starAvg)), f));
          reportSummaryFollowUpAvgStartsCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpAvgStartsCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpAvgStartsCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpAvgStartsCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryFollowUpAvgStartsCell.setBorderWidth(0.7f);
          reportSummaryFollowUpAvgStartsCell.setPaddingTop(6);
          reportSummaryFollowUpAvgStartsCell.setPaddingBottom(0);
          reportSummaryFollowUpAvgStartsCell.setFixedHeight(30);

          // " - " is shown when there are no visits.
          String lastVisitDate = " - ";
          if (visits.size() > 0) {
              // Sorting ascending by date, in place, puts the newest visit last. That visit's date
              // becomes the shown value.
              Collections.sort(visits, (visit1, visit2) -> Long.compare(visit1.getDate(), visit2.getDate()));
              lastVisitDate = PublicModules.localizeNumbers(PersianDateFormat.format(new PersianDate(visits.get(visits.size() - 1).getDate()), "d/m/Y"));
          }

          // The label and date are joined without a space, unlike the invoice date cells. This is
          // also the only right-aligned cell in its row.
          reportSummaryFollowUpLastVisitCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_the_lastest_follow_up) +
                  lastVisitDate, f));
          reportSummaryFollowUpLastVisitCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
          reportSummaryFollowUpLastVisitCell.setVerticalAlignment(Element.ALIGN_CENTER);
          reportSummaryFollowUpLastVisitCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
          reportSummaryFollowUpLastVisitCell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
          reportSummaryFollowUpLastVisitCell.setBorderWidth(0.7f);
          reportSummaryFollowUpLastVisitCell.setPaddingTop(6);
          reportSummaryFollowUpLastVisitCell.setPaddingBottom(0);
          reportSummaryFollowUpLastVisitCell.setFixedHeight(30);

          // Six spacers make one blank row. The six-column title fills the next row, and the six
          // statistic cells fill exactly one row after it.
          reportSummaryFollowUpTable.addCell(reportSummaryEmptyCell);
          reportSummaryFollowUpTable.addCell(reportSummaryEmptyCell);
          reportSummaryFollowUpTable.addCell(reportSummaryEmptyCell);
          reportSummaryFollowUpTable.addCell(reportSummaryEmptyCell);
          reportSummaryFollowUpTable.addCell(reportSummaryEmptyCell);
          reportSummaryFollowUpTable.addCell(reportSummaryEmptyCell);

          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpTitleCell);
          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpCountCell);
          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpSuccessCountCell);
          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpUnSuccessCountCell);
          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpHasFollowUpCountCell);
          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpAvgStartsCell);
          reportSummaryFollowUpTable.addCell(reportSummaryFollowUpLastVisitCell);

          // The tables are added in order: invoice summary, last invoice dates, then visit
          // summary.
          document.add(reportSummaryTable);
          document.add(reportSummaryLastOrders);
          document.add(reportSummaryFollowUpTable);

          // Closing ends the last page, which fires onEndPage for it, and finishes the file before
          // its path is passed on.
          document.close();
          customerCallBack.onPdfCreated(pdfFile.getAbsolutePath(), customer.getFullName());
      } catch (DocumentException e) {
          e.printStackTrace();
      }
  }

    // Returns the date of the newest invoice with the given status, or 0 if there is none.
    private static long findLatestInvoiceTime(ArrayList<Invoice> invoices, Invoice.InvoiceStatusType status) {
        // Sorts the caller's list in place, newest date first, so the first match is the latest.
        // For example, invoices dated 9 (NOT_PAID), 7 (PAID) and 5 (PAID) give 7 for PAID.
        Collections.sort(invoices, (invoice1, invoice2) -> Long.compare(invoice2.getDate(), invoice1.getDate()));
        for (Invoice invoice : invoices)
            if (invoice.getStatus() == status)
                return invoice.getDate();
        return 0;
    }

    /**
     * A page event that draws the same header and a freshly built footer each time a page ends. It
     * is an inner class and reads the outer customer data only through its constructor arguments.
     */
    public class HeaderAndFooterTable extends PdfPageEventHelper {

        /**
         * Built once in the constructor and drawn on every page.
         */
        protected PdfPTable headerTable;

        /**
         * Replaced with a new table on every onEndPage so that the page number can change.
         */
        protected PdfPTable footerTable;

        /**
         * Incremented once per page end, so the first page shows 1.
         */
        private int pageNumber = 0;

        private Context context;

        /**
         * Measured after the header rows are added. onEndPage uses it to centre the header
         * vertically within the top margin.
         */
        protected float headerHeight;

        public float getHeaderHeight() {
            return headerHeight;
        }

        /**
         * Loads the font and builds the one-column header with three rows: report title,
         * generation time and customer name.
         */
        public HeaderAndFooterTable(Context context, Customer customer) {

            this.context = context;

          BaseFont font = null;
          try {
              font = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
          } catch (DocumentException | IOException e) {
              e.printStackTrace();
          }

          Font f_header = new Font(font, 15.9f);
          Font f_text_mini = new Font(font, 9f); // for all pages

            headerTable = new PdfPTable(1);
            // Giving the table an absolute width equal to the landscape page width lets iText
            // compute row heights. getTotalHeight and writeSelectedRows both rely on those
            // heights.
            headerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // The title joins the summary label with a string read from preferences under the
            // customer-replacement key.
            PdfPCell reportNameCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_summary) + " " +
                    PreferenceHelper.getString2(context.getResources().getString(R.string.set_customer_replacement)), f_header));
            reportNameCell.setVerticalAlignment(Element.ALIGN_CENTER);
            reportNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            reportNameCell.setFixedHeight(22f);
            reportNameCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            reportNameCell.setBorder(PdfPCell.NO_BORDER);

            // The current time is captured once, as a Persian-calendar "H:i d/m/Y" string with
            // localized digits.
            PersianDate currentDate = new PersianDate();
            String currentDateStr = PublicModules.localizeNumbers(PersianDateFormat.format(currentDate, "H:i d/m/Y"));
            PdfPCell reportDateCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_report_date) + " " + currentDateStr, f_text_mini));
            reportDateCell.setVerticalAlignment(Element.ALIGN_CENTER);
            reportDateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            reportDateCell.setFixedHeight(22f);
            reportDateCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            reportDateCell.setBorder(PdfPCell.NO_BORDER);

            // The label and the customer's full name are joined without a space.
            PdfPCell reportFilterCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.customer_pdf_filter) + customer.getFullName(), f_text_mini));
            reportFilterCell.setVerticalAlignment(Element.ALIGN_CENTER);
            reportFilterCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            reportFilterCell.setFixedHeight(22f);
            reportFilterCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            reportFilterCell.setBorder(PdfPCell.NO_BORDER);

            // Three fixed 22pt rows make headerHeight 66pt.
            headerTable.addCell(reportNameCell);
            headerTable.addCell(reportDateCell);
            headerTable.addCell(reportFilterCell);

            // Read only after all cells are added, so it covers all three rows.
            headerHeight = headerTable.getTotalHeight();
        }

        @Override
        public void onEndPage(PdfWriter pdfWriter, Document document) {

            // The table is drawn downward from the given y. With a 90pt top margin and a 66pt
            // header, y is the content top plus 78. The header then spans from 78pt to 12pt above
            // the content area, inside the margin. The x position is document.left(), which is the
            // page edge because the left margin is zero.
            headerTable.writeSelectedRows(0, -1, document.left(), document.top() + (document.topMargin() + getHeaderHeight()) / 2, pdfWriter.getDirectContent());

            // Incremented before the footer is built, so the label shows this page's number.
            pageNumber++;
            BaseFont FA = null;
            BaseFont FONT_AW = null;
            try {
                // Both fonts are reloaded on every page. The icon font supplies the glyphs for the
                // fa_apple and fa_android strings.
                FONT_AW =  BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
                FA = BaseFont.createFont("assets/fonts/yekan.ttf", BaseFont.IDENTITY_H, true);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }

            // A borderless filler with the same 22pt height as the credit cell, used in its place
            // when the license check below passes.
            PdfPCell blankCell=new PdfPCell();
            blankCell.setBorder(0);
            blankCell.setFixedHeight(22f);

            Font f_text_mini = new Font(FA, 9f); // for all pages
            Font f_copy_write = new Font(FA, 9f); // for all pages
            f_copy_write.setColor(0x68, 0x68, 0x68); // #686868
            Font f_icons = new Font(FONT_AW, 10f);
            Font f_footer_app_name = new Font(FA, 8f);
            Font f_footer_text = new Font(FA, 8f);

            // The credit line joins two icon glyphs, footer text and the app name, each chunk with
            // its own font.
            Phrase prC = new Phrase();
            prC.add(new Chunk(context.getResources().getString(R.string.fa_apple), f_icons));
            prC.add(new Chunk(" " + context.getResources().getString(R.string.fa_android), f_icons));
            prC.add(new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), f_footer_text));
            prC.add(new Chunk(" " + context.getResources().getString(R.string.app_name_fa), f_footer_app_name));
            PdfPCell copywriteCell = new PdfPCell(prC);
            copywriteCell.setVerticalAlignment(Element.ALIGN_BOTTOM);

            copywriteCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            copywriteCell.setPaddingRight(20);
            copywriteCell.setBorder(PdfPCell.NO_BORDER);
            copywriteCell.setFixedHeight(22f);

            // The page label comes from a resource template filled with the localized page
            // counter.
            PdfPCell reportPage = new PdfPCell(new Phrase(String.format(context.getResources().getString(R.string.page), PublicModules.localizeNumbers(String.valueOf(pageNumber))), f_text_mini));
            reportPage.setVerticalAlignment(Element.ALIGN_BOTTOM);
            reportPage.setHorizontalAlignment(Element.ALIGN_RIGHT);
            reportPage.setPaddingLeft(20);
            reportPage.setBorder(PdfPCell.NO_BORDER);
            reportPage.setFixedHeight(22f);

            // Two columns at full page width in RTL, so the first cell added sits on the right.
            footerTable = new PdfPTable(2);
            footerTable.setTotalWidth(PageSize.A4.rotate().getWidth());
            footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // The blank filler is used when License reports the APP_ACTIVATION module active, and
            // the credit cell otherwise.
            footerTable.addCell(License.instance.isModuleActive(AppModuleType.APP_ACTIVATION) ? blankCell : copywriteCell);
            footerTable.addCell(reportPage);

            // document.bottom() is 80pt above the page edge here, so the footer starts 40pt up and
            // its 22pt row ends 18pt from the bottom.
            footerTable.writeSelectedRows(0, -1, document.left(), document.bottom() - 40f, pdfWriter.getDirectContent());
        }

        /**
         * Nothing is drawn at close, so no page total is added to earlier pages.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {

        }
    }

  /**
   * Receives the absolute path of the finished PDF and the customer's full name, once the document
   * has closed.
   */
  public interface CustomerCallBack {
    void onPdfCreated(String filePath, String customerName);
  }
}
