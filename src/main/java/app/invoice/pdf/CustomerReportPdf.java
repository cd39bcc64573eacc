/*
 * Builds a landscape A4 PDF report for one customer and passes its path to a callback, doing all
 * the work inside the constructor. The constructor loads the customer's invoices and visits. It
 * tallies counts, sums and latest dates per payment status and per visit status, then lays them
 * out as three right-to-left tables: an invoice summary, the latest invoice date per status, and a
 * visit summary. ReportPageEvents is registered on the PdfWriter before the document opens, so
 * every finished page gets the same header and a footer with a running page number. The two
 * comparators order invoices newest first and visits oldest first for the date lookups.
 */
package app.invoice.pdf;

import app.activation.ActivationType;
import app.contacts.Customer;
import app.date.DateFormatter;
import app.date.DateValue;
import app.functions.BinaryFunction;
import app.invoice.Invoice;
import app.license.License;
import app.text.StringResolver;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;
import app.visit.Visit;

import android.content.Context;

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
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

/**
 * Exposes nothing to call after construction. Creating an instance writes the file and fires the
 * callback, so each new instance regenerates the report.
 */
public final class CustomerReportPdf {

   /**
    * customerCallBack receives the absolute file path and the customer's full name only after
    * document.close() returns. If the writer cannot be created, or a DocumentException is thrown
    * while building the tables, the error is printed and the callback is not called.
    */
   public CustomerReportPdf(Context context, Customer customer, BinaryFunction customerCallBack) {
      BaseFont baseFont;
      try {
         // Identity-H encoding with embedding set to true lets the bundled font render the
         // localized labels and Persian digits. If loading throws, the exception is printed,
         // baseFont stays null and construction goes on.
         baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
      } catch (DocumentException e) {
         e.printStackTrace();
         baseFont = null;
      } catch (IOException e) {
         e.printStackTrace();
         baseFont = null;
      }

      // Body cells use 12.5 pt and table titles 14 pt, both from the same base font.
      Font normalFont = new Font(baseFont, 12.5F);
      Font boldFont = new Font(baseFont, 14.0F);
      File docDir = Froosha.companion.getAppDocDir();
      // Reports go under Customer/Pdf in the app's document folder. mkdirs also creates any
      // missing parent folders.
      File pdfDir = new File(docDir, "Customer/Pdf");
      if (!pdfDir.exists()) {
         pdfDir.mkdirs();
      }

      // Rotating A4 gives a landscape page 842 pt wide and 595 pt high, which the header and
      // footer offsets below rely on.
      Rectangle pageSize = PageSize.A4.rotate();
      Document document = new Document(pageSize);
      // Left and right margins are zero, so document.left() is 0 and the page-event header and
      // footer can span the full width. The 90 pt top and 80 pt bottom margins leave bands for
      // them.
      document.setMargins(0.0F, 0.0F, 90.0F, 80.0F);
      // The file name is a resource format string filled with the customer's full name. A later
      // report for the same customer therefore writes to the same path, and FileOutputStream
      // truncates the old file.
      String fileName = String.format(context.getString(R.string.invoice_customer_report_title), customer.getFullName()) + ".pdf";
      File pdfFile = new File(pdfDir.getAbsolutePath(), fileName);
      // ReportPageEvents is an inner class, so it is created on this instance. It builds its
      // header immediately, before any page exists.
      CustomerReportPdf.ReportPageEvents pageEvents = this.new ReportPageEvents(context, customer);

      PdfWriter writer;
      try {
         writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
      } catch (DocumentException e) {
         e.printStackTrace();
         writer = null;
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         writer = null;
      }

      // Without a writer nothing can be drawn, so the constructor returns here and the callback
      // never runs.
      if (writer == null) {
         return;
      }

      // The page event must be registered before open(). Otherwise the first page would miss the
      // header and footer that onEndPage draws as each page is finished.
      writer.setPageEvent(pageEvents);
      document.open();

      try {
         // Run direction 3 is right-to-left.
         PdfPTable invoiceTable = new PdfPTable(4);
         invoiceTable.setWidthPercentage(95.0F);
         invoiceTable.setRunDirection(3);
         invoiceTable.setWidths(new int[]{28, 28, 28, 16});
         // Keeping extend-last-row off leaves the final row at its natural height instead of
         // stretching it to the page bottom.
         invoiceTable.setExtendLastRow(false);

         // One borderless 30 pt spacer is reused several times. Four of them make a blank first
         // row above the invoice title, and in the date table it fills the second column of each
         // row.
         PdfPCell emptyCell = new PdfPCell(new Phrase("", boldFont));
         emptyCell.setFixedHeight(30.0F);
         emptyCell.setBorder(0);

         PdfPCell invoicesTitleCell = new PdfPCell(new Phrase(context.getString(R.string.invoices), boldFont));
         invoicesTitleCell.setRunDirection(3);
         invoicesTitleCell.setVerticalAlignment(1);
         invoicesTitleCell.setHorizontalAlignment(0);
         invoicesTitleCell.setBorder(0);
         // Spanning all four columns puts the title on a row of its own.
         invoicesTitleCell.setColspan(4);
         invoicesTitleCell.setBorderWidth(0.7F);
         invoicesTitleCell.setPaddingBottom(0.0F);
         invoicesTitleCell.setFixedHeight(30.0F);

         // The count shown comes from the customer object, not from the invoice list loaded below.
         String invoiceCountText = context.getString(R.string.record_count) + ": "
               + DigitConverter.companion.latinToPersianDigits(String.valueOf(customer.getInvoiceCount())) + " "
               + context.getString(R.string.great);
         PdfPCell invoiceCountCell = new PdfPCell(new Phrase(invoiceCountText, normalFont));
         invoiceCountCell.setRunDirection(3);
         invoiceCountCell.setVerticalAlignment(1);
         invoiceCountCell.setHorizontalAlignment(0);
         // Border value 3 combines TOP (1) and BOTTOM (2), so summary cells get horizontal rules
         // only.
         invoiceCountCell.setBorder(3);
         invoiceCountCell.setBorderWidth(0.7F);
         invoiceCountCell.setPaddingTop(6.0F);
         invoiceCountCell.setPaddingBottom(0.0F);
         invoiceCountCell.setFixedHeight(30.0F);

         // This one list feeds both the per-status tallies and the three date lookups.
         ArrayList invoices = Invoice.companion.findByCustomerId(customer.getId(), null);
         int size = invoices.size();
         int paidCount = 0;
         int halfPaidCount = 0;
         int notPaidCount = 0;
         double paidSum = 0.0;
         double halfPaidSum = 0.0;
         double notPaidSum = 0.0;
         // Each invoice adds to at most one bucket, and statuses outside the three cases are
         // skipped. Paid and not-paid buckets sum getBalanceDue, while the half-paid bucket sums
         // getFinalPrice. Example: PAID invoices with balances 100 and 50 give paidCount 2 and
         // paidSum 150.
         for (int i = 0; i < size; i++) {
            Invoice invoice = (Invoice) invoices.get(i);
            switch (invoice.getPaymentStatus()) {
               case PAID:
                  paidSum += invoice.getBalanceDue();
                  paidCount++;
                  break;
               case HALF_PAID:
                  halfPaidCount++;
                  halfPaidSum += invoice.getFinalPrice();
                  break;
               case NOT_PAID:
                  notPaidCount++;
                  notPaidSum += invoice.getBalanceDue();
                  break;
               default:
                  break;
            }
         }

         DigitConverter.Companion digitConverter = DigitConverter.companion;
         // Each status text is built as label, count, count suffix, " / " and amount. The amount
         // is formatted in full currency form for the default locale's currency, its digits are
         // converted to Persian digits, and every period is then replaced with a slash.
         String paidText = context.getString(R.string.half_paid_title)
               + digitConverter.latinToPersianDigits(String.valueOf(paidCount)) + " "
               + context.getString(R.string.great) + " / "
               + StringsKt.replace(digitConverter.latinToPersianDigits(Froosha.companion.getXCurrency()
                     .format(paidSum, CurrencyFormatter.CurrencyForm.Full,
                           Froosha.companion.getXCurrency().getCurrency(Locale.getDefault())).getText()), ".", "/", false);
         PdfPCell paidCell = new PdfPCell(new Phrase(paidText, normalFont));
         paidCell.setRunDirection(3);
         paidCell.setVerticalAlignment(1);
         // Status cells centre their text (1), while the record-count cell uses alignment 0.
         paidCell.setHorizontalAlignment(1);
         paidCell.setBorder(3);
         paidCell.setBorderWidth(0.7F);
         paidCell.setPaddingTop(6.0F);
         paidCell.setPaddingBottom(0.0F);
         paidCell.setFixedHeight(30.0F);

         String halfPaidText = context.getString(R.string.half_paid_title2)
               + digitConverter.latinToPersianDigits(String.valueOf(halfPaidCount)) + " "
               + context.getString(R.string.great) + " / "
               + StringsKt.replace(digitConverter.latinToPersianDigits(Froosha.companion.getXCurrency()
                     .format(halfPaidSum, CurrencyFormatter.CurrencyForm.Full,
                           Froosha.companion.getXCurrency().getCurrency(Locale.getDefault())).getText()), ".", "/", false);
         PdfPCell halfPaidCell = new PdfPCell(new Phrase(halfPaidText, normalFont));
         halfPaidCell.setRunDirection(3);
         halfPaidCell.setVerticalAlignment(1);
         halfPaidCell.setHorizontalAlignment(1);
         halfPaidCell.setBorder(3);
         halfPaidCell.setBorderWidth(0.7F);
         halfPaidCell.setPaddingTop(6.0F);
         halfPaidCell.setPaddingBottom(0.0F);
         halfPaidCell.setFixedHeight(30.0F);

         String notPaidText = context.getString(R.string.not_paid_title)
               + digitConverter.latinToPersianDigits(String.valueOf(notPaidCount)) + " "
               + context.getString(R.string.great) + " / "
               + StringsKt.replace(digitConverter.latinToPersianDigits(Froosha.companion.getXCurrency()
                     .format(notPaidSum, CurrencyFormatter.CurrencyForm.Full,
                           Froosha.companion.getXCurrency().getCurrency(Locale.getDefault())).getText()), ".", "/", false);
         PdfPCell notPaidCell = new PdfPCell(new Phrase(notPaidText, normalFont));
         notPaidCell.setRunDirection(3);
         notPaidCell.setVerticalAlignment(1);
         notPaidCell.setHorizontalAlignment(1);
         notPaidCell.setBorder(3);
         notPaidCell.setBorderWidth(0.7F);
         notPaidCell.setPaddingTop(6.0F);
         notPaidCell.setPaddingBottom(0.0F);
         notPaidCell.setFixedHeight(30.0F);

         // Two equal columns at full width. Keep-together moves the whole date table to the next
         // page rather than splitting its three rows.
         PdfPTable dateTable = new PdfPTable(2);
         dateTable.setWidthPercentage(100.0F);
         dateTable.setRunDirection(3);
         dateTable.setWidths(new int[]{50, 50});
         dateTable.setHorizontalAlignment(0);
         dateTable.setKeepTogether(true);
         dateTable.setExtendLastRow(false);

         long halfPaidDate;
         String halfPaidDateText;
         // The size check skips the sort on an empty list. A result of 0 means no invoice has this
         // status, so " - " is shown instead of a date. Found dates are formatted as d/m/Y and
         // then given Persian digits.
         if (invoices.size() > 0 && (halfPaidDate = this.findDateByStatus(invoices, Invoice.PaymentStatus.HALF_PAID)) != 0L) {
            halfPaidDateText = digitConverter.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(halfPaidDate)), "d/m/Y"));
         } else {
            halfPaidDateText = " - ";
         }

         PdfPCell halfPaidDateCell = new PdfPCell(new Phrase(context.getString(2131820930) + " " + halfPaidDateText, normalFont));
         halfPaidDateCell.setRunDirection(3);
         halfPaidDateCell.setVerticalAlignment(1);
         halfPaidDateCell.setHorizontalAlignment(0);
         halfPaidDateCell.setBorder(0);
         halfPaidDateCell.setPaddingTop(6.0F);
         halfPaidDateCell.setPaddingRight(20.0F);
         halfPaidDateCell.setPaddingBottom(0.0F);
         halfPaidDateCell.setFixedHeight(30.0F);

         long paidDate;
         String paidDateText;
         // The same lookup repeats for PAID and, below, NOT_PAID. Each call sorts a fresh copy of
         // the invoices, so the list order seen by later code does not change.
         if (invoices.size() > 0 && (paidDate = this.findDateByStatus(invoices, Invoice.PaymentStatus.PAID)) != 0L) {
            paidDateText = digitConverter.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(paidDate)), "d/m/Y"));
         } else {
            paidDateText = " - ";
         }

         PdfPCell paidDateCell = new PdfPCell(new Phrase(context.getString(R.string.peyed_title) + " " + paidDateText, normalFont));
         paidDateCell.setRunDirection(3);
         paidDateCell.setVerticalAlignment(1);
         paidDateCell.setHorizontalAlignment(0);
         paidDateCell.setBorder(0);
         paidDateCell.setPaddingTop(6.0F);
         paidDateCell.setPaddingRight(20.0F);
         paidDateCell.setPaddingBottom(0.0F);
         paidDateCell.setFixedHeight(30.0F);

         long notPaidDate;
         String notPaidDateText;
         if (invoices.size() > 0 && (notPaidDate = this.findDateByStatus(invoices, Invoice.PaymentStatus.NOT_PAID)) != 0L) {
            notPaidDateText = digitConverter.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(notPaidDate)), "d/m/Y"));
         } else {
            notPaidDateText = " - ";
         }

         PdfPCell notPaidDateCell = new PdfPCell(new Phrase(context.getString(R.string.peyed_title2) + " " + notPaidDateText, normalFont));
         notPaidDateCell.setRunDirection(3);
         notPaidDateCell.setVerticalAlignment(1);
         notPaidDateCell.setHorizontalAlignment(0);
         notPaidDateCell.setBorder(0);
         notPaidDateCell.setPaddingTop(6.0F);
         notPaidDateCell.setPaddingRight(20.0F);
         notPaidDateCell.setPaddingBottom(0.0F);
         notPaidDateCell.setFixedHeight(30.0F);

         // Cells fill rows left to right in table order. Four spacers make a blank row, the title
         // spans the next row, and the count plus the three status cells fill the last four-column
         // row.
         invoiceTable.addCell(emptyCell);
         invoiceTable.addCell(emptyCell);
         invoiceTable.addCell(emptyCell);
         invoiceTable.addCell(emptyCell);
         invoiceTable.addCell(invoicesTitleCell);
         invoiceTable.addCell(invoiceCountCell);
         invoiceTable.addCell(paidCell);
         invoiceTable.addCell(halfPaidCell);
         invoiceTable.addCell(notPaidCell);
         // Each date cell is followed by a spacer, giving three two-column rows in the order paid,
         // half-paid, not-paid.
         dateTable.addCell(paidDateCell);
         dateTable.addCell(emptyCell);
         dateTable.addCell(halfPaidDateCell);
         dateTable.addCell(emptyCell);
         dateTable.addCell(notPaidDateCell);
         dateTable.addCell(emptyCell);

         // Six equal weights (27 each) split 95% of the usable width evenly.
         PdfPTable visitTable = new PdfPTable(6);
         visitTable.setWidthPercentage(95.0F);
         visitTable.setRunDirection(3);
         visitTable.setWidths(new int[]{27, 27, 27, 27, 27, 27});
         visitTable.setExtendLastRow(false);

         String visitsTitle = StringResolver.INSTANCE.resolve(context.getString(R.string.contact_history));
         PdfPCell visitsTitleCell = new PdfPCell(new Phrase(visitsTitle, boldFont));
         visitsTitleCell.setRunDirection(3);
         visitsTitleCell.setVerticalAlignment(1);
         visitsTitleCell.setHorizontalAlignment(0);
         visitsTitleCell.setBorder(0);
         // Spanning all six columns puts the visits title on its own row.
         visitsTitleCell.setColspan(6);
         visitsTitleCell.setBorderWidth(0.7F);
         visitsTitleCell.setPaddingBottom(0.0F);
         visitsTitleCell.setFixedHeight(30.0F);

         String visitCountText = context.getString(R.string.record_count) + ": "
               + digitConverter.latinToPersianDigits(String.valueOf(customer.getVisitCount())) + " "
               + context.getString(R.string.great);
         PdfPCell visitCountCell = new PdfPCell(new Phrase(visitCountText, normalFont));
         visitCountCell.setRunDirection(3);
         visitCountCell.setVerticalAlignment(1);
         visitCountCell.setHorizontalAlignment(0);
         visitCountCell.setBorder(3);
         visitCountCell.setBorderWidth(0.7F);
         visitCountCell.setPaddingTop(6.0F);
         visitCountCell.setPaddingBottom(0.0F);
         visitCountCell.setFixedHeight(30.0F);

         // Unlike the invoice list, this list is reordered in place later to find the last visit
         // date.
         ArrayList visits = Visit.DAO.findByCustomer(customer);
         int visitsSize = visits.size();
         int statusOneCount = 0;
         int statusTwoCount = 0;
         int nextVisitCount = 0;
         double starSum = 0.0;
         // Stars are summed over every visit. Status 1 and status 2 are counted separately, and
         // any other status falls in neither count. A visit adds to nextVisitCount whenever its
         // next-visit date is non-zero.
         for (int i = 0; i < visitsSize; i++) {
            Visit visit = (Visit) visits.get(i);
            starSum += (double) visit.getVisStars();
            if (visit.getVisStatus() == 1) {
               statusOneCount++;
            } else if (visit.getVisStatus() == 2) {
               statusTwoCount++;
            }
            if (visit.getVisNextVisitDate() != 0L) {
               nextVisitCount++;
            }
         }

         double averageStars;
         // The guard keeps a customer with no visits at an average of 0 instead of dividing by
         // zero, which would give NaN.
         if (visits.size() > 0) {
            averageStars = starSum / visits.size();
         } else {
            averageStars = 0.0;
         }

         String statusOneText = context.getString(2131821943) + ": "
               + digitConverter.latinToPersianDigits(String.valueOf(statusOneCount)) + " "
               + context.getString(R.string.great);
         PdfPCell statusOneCell = new PdfPCell(new Phrase(statusOneText, normalFont));
         statusOneCell.setRunDirection(3);
         statusOneCell.setVerticalAlignment(1);
         statusOneCell.setHorizontalAlignment(1);
         statusOneCell.setBorder(3);
         statusOneCell.setBorderWidth(0.7F);
         statusOneCell.setPaddingTop(6.0F);
         statusOneCell.setPaddingBottom(0.0F);
         statusOneCell.setFixedHeight(30.0F);

         String statusTwoText = context.getString(2131821946) + ": "
               + digitConverter.latinToPersianDigits(String.valueOf(statusTwoCount)) + " "
               + context.getString(R.string.great);
         PdfPCell statusTwoCell = new PdfPCell(new Phrase(statusTwoText, normalFont));
         statusTwoCell.setRunDirection(3);
         statusTwoCell.setVerticalAlignment(1);
         statusTwoCell.setHorizontalAlignment(1);
         statusTwoCell.setBorder(3);
         statusTwoCell.setBorderWidth(0.7F);
         statusTwoCell.setPaddingTop(6.0F);
         statusTwoCell.setPaddingBottom(0.0F);
         statusTwoCell.setFixedHeight(30.0F);

         String nextVisitText = context.getString(2131821939) + ": "
               + digitConverter.latinToPersianDigits(String.valueOf(nextVisitCount)) + " "
               + context.getString(R.string.great);
         PdfPCell nextVisitCell = new PdfPCell(new Phrase(nextVisitText, normalFont));
         nextVisitCell.setRunDirection(3);
         nextVisitCell.setVerticalAlignment(1);
         nextVisitCell.setHorizontalAlignment(1);
         nextVisitCell.setBorder(3);
         nextVisitCell.setBorderWidth(0.7F);
         nextVisitCell.setPaddingTop(6.0F);
         nextVisitCell.setPaddingBottom(0.0F);
         nextVisitCell.setFixedHeight(30.0F);

         String averageLabel = context.getString(2131820973);
         // Whole averages print with no decimals and others with one. Locale.US keeps the
         // separator a period before digit conversion. Example: stars 4, 4 and 5 sum to 13 over 3
         // visits, giving 4.333…, printed 4.3. Stars 4 and 4 give 4.0, printed 4.
         String averageValue = String.format(Locale.US, averageStars % 1 == 0.0 ? "%.0f" : "%.1f", Double.valueOf(averageStars));
         String averageText = averageLabel + ": " + digitConverter.latinToPersianDigits(averageValue);
         PdfPCell averageStarsCell = new PdfPCell(new Phrase(averageText, normalFont));
         averageStarsCell.setRunDirection(3);
         averageStarsCell.setVerticalAlignment(1);
         averageStarsCell.setHorizontalAlignment(1);
         averageStarsCell.setBorder(3);
         averageStarsCell.setBorderWidth(0.7F);
         averageStarsCell.setPaddingTop(6.0F);
         averageStarsCell.setPaddingBottom(0.0F);
         averageStarsCell.setFixedHeight(30.0F);

         String lastVisitText;
         if (visits.size() > 0) {
            // Sorting oldest first puts the newest visit at the end, so the last element gives the
            // last-visit date. A single visit needs no sort.
            if (visits.size() > 1) {
               CollectionsKt.sortWith(visits, new AscendingDateComparator());
            }
            Long lastVisitDate = ((Visit) visits.get(visits.size() - 1)).getVisDate();
            lastVisitText = digitConverter.latinToPersianDigits(DateFormatter.format(new DateValue(lastVisitDate), "d/m/Y"));
         } else {
            lastVisitText = " - ";
         }

         PdfPCell lastVisitCell = new PdfPCell(new Phrase(context.getString(2131820940) + lastVisitText, normalFont));
         lastVisitCell.setRunDirection(3);
         lastVisitCell.setVerticalAlignment(1);
         lastVisitCell.setHorizontalAlignment(2);
         lastVisitCell.setBorder(3);
         lastVisitCell.setBorderWidth(0.7F);
         lastVisitCell.setPaddingTop(6.0F);
         lastVisitCell.setPaddingBottom(0.0F);
         lastVisitCell.setFixedHeight(30.0F);

         // Six spacers make a blank row, the title spans the next row, and the six summary cells
         // fill the last row.
         visitTable.addCell(emptyCell);
         visitTable.addCell(emptyCell);
         visitTable.addCell(emptyCell);
         visitTable.addCell(emptyCell);
         visitTable.addCell(emptyCell);
         visitTable.addCell(emptyCell);
         visitTable.addCell(visitsTitleCell);
         visitTable.addCell(visitCountCell);
         visitTable.addCell(statusOneCell);
         visitTable.addCell(statusTwoCell);
         visitTable.addCell(nextVisitCell);
         visitTable.addCell(averageStarsCell);
         visitTable.addCell(lastVisitCell);
         // Tables are added in the order invoices, dates, visits. close() finishes the last page,
         // firing its onEndPage, and completes the file before the callback sees the path.
         document.add(invoiceTable);
         document.add(dateTable);
         document.add(visitTable);
         document.close();
         customerCallBack.apply(pdfFile.getAbsolutePath(), customer.getFullName());
      } catch (DocumentException e) {
         e.printStackTrace();
      }
   }

   // Date of the newest invoice with the given status, or 0 when there is none.
   private final long findDateByStatus(ArrayList invoices, Invoice.PaymentStatus status) {
      // sortedWith returns a new sorted list, so the caller's list keeps its order. Scanning
      // newest first means the first match carries the latest date for that status.
      Iterator iterator = ((Iterable) CollectionsKt.sortedWith(invoices, new DescendingDateComparator())).iterator();
      Invoice found = null;
      while (iterator.hasNext()) {
         Invoice invoice = (Invoice) iterator.next();
         if (invoice.getPaymentStatus() == status) {
            found = invoice;
            break;
         }
      }
      if (found != null) {
         return found.getDate();
      }
      return 0L;
   }

   /**
    * Draws a fixed three-row header and a per-page footer as iText finishes each page. The header
    * is built once in the constructor. The footer and its fonts are rebuilt on every call because
    * the page number changes.
    */
   public class ReportPageEvents extends PdfPageEventHelper {
      /**
       * Measured once after the header rows are added. onEndPage uses it to centre the header
       * vertically in the top margin.
       */
      private float headerHeight;
      private PdfPTable header;
      protected PdfPTable footer;
      /**
       * Counts finished pages. It starts at 0 and is incremented before the footer is built, so
       * the first page shows 1.
       */
      private int pageNumber;
      private final Context context;

      public ReportPageEvents(Context context, Customer customer) {
         this.context = context;
         BaseFont baseFont;
         try {
            baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
         } catch (DocumentException e) {
            e.printStackTrace();
            baseFont = null;
         } catch (IOException e) {
            e.printStackTrace();
            baseFont = null;
         }

         Font titleFont = new Font(baseFont, 15.9F);
         Font smallFont = new Font(baseFont, 9.0F);
         this.header = new PdfPTable(1);
         // A total width is required because the header is drawn at absolute coordinates with
         // writeSelectedRows rather than added to the document flow. It matches the 842 pt
         // landscape width.
         this.header.setTotalWidth(PageSize.A4.rotate().getWidth());
         this.header.setRunDirection(3);

         // The title joins a resource label with a value read from app preferences under a key
         // taken from resources.
         String titleText = this.context.getString(2131820939) + " "
               + app.prefs.AppPreferences.getString(this.context.getString(2131821807));
         PdfPCell titleCell = new PdfPCell(new Phrase(titleText, titleFont));
         titleCell.setVerticalAlignment(1);
         titleCell.setHorizontalAlignment(1);
         titleCell.setFixedHeight(22.0F);
         titleCell.setRunDirection(3);
         titleCell.setBorder(0);

         // The timestamp is taken once when this object is created, so every page shows the same
         // generation time. It is formatted H:i d/m/Y with Persian digits.
         DateValue now = new DateValue();
         String dateText = this.context.getString(2131820938) + " "
               + DigitConverter.companion.latinToPersianDigits(DateFormatter.format(now, "H:i d/m/Y"));
         PdfPCell dateCell = new PdfPCell(new Phrase(dateText, smallFont));
         dateCell.setVerticalAlignment(1);
         dateCell.setHorizontalAlignment(1);
         dateCell.setFixedHeight(22.0F);
         dateCell.setRunDirection(3);
         dateCell.setBorder(0);

         String customerText = this.context.getString(2131820928) + customer.getFullName();
         PdfPCell customerCell = new PdfPCell(new Phrase(customerText, smallFont));
         customerCell.setVerticalAlignment(1);
         customerCell.setHorizontalAlignment(1);
         customerCell.setFixedHeight(22.0F);
         customerCell.setRunDirection(3);
         customerCell.setBorder(0);

         this.header.addCell(titleCell);
         this.header.addCell(dateCell);
         this.header.addCell(customerCell);
         // Three rows of fixed 22 pt height make this 66 pt.
         this.headerHeight = this.header.getTotalHeight();
      }

      protected final PdfPTable getFooter() {
         return this.footer;
      }

      protected final void setFooter(PdfPTable footer) {
         this.footer = footer;
      }

      @Override
      public void onCloseDocument(PdfWriter writer, Document document) {
      }

      @Override
      public void onEndPage(PdfWriter writer, Document document) {
         // Worked numbers: document.top() is 595 − 90 = 505, so the header starts at y = 505 + (90
         // + 66) / 2 = 583. Rows are written downward, so it ends at 517, centred in the top band
         // from 505 to 595.
         this.header.writeSelectedRows(0, -1, document.left(),
               document.top() + (document.topMargin() + this.headerHeight) / 2, writer.getDirectContent());
         this.pageNumber++;

         BaseFont baseFont = null;
         BaseFont iconBaseFont = null;
         try {
            // Both fonts are loaded again on every page. If the icon font throws, the text font is
            // not attempted and the exception is only printed.
            iconBaseFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", "Identity-H", true);
            baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
         } catch (DocumentException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }

         PdfPCell emptyCell = new PdfPCell();
         emptyCell.setBorder(0);
         emptyCell.setFixedHeight(22.0F);
         Font pageFont = new Font(baseFont, 9.0F);
         new Font(baseFont, 9.0F).setColor(104, 104, 104);
         Font iconFont = new Font(iconBaseFont, 10.0F);
         Font textFont = new Font(baseFont, 8.0F);
         Font labelFont = new Font(baseFont, 8.0F);

         // The footer phrase holds two chunks in the icon font, followed by a label and a text
         // chunk in the 8 pt text font.
         Phrase footerPhrase = new Phrase();
         footerPhrase.add(new Chunk(this.context.getString(2131821066), iconFont));
         footerPhrase.add(new Chunk(" " + this.context.getString(2131821065), iconFont));
         footerPhrase.add(new Chunk("  " + this.context.getString(2131821602), labelFont));
         footerPhrase.add(new Chunk(" " + this.context.getString(2131820763), textFont));
         PdfPCell footerTextCell = new PdfPCell(footerPhrase);
         footerTextCell.setVerticalAlignment(6);
         footerTextCell.setHorizontalAlignment(0);
         footerTextCell.setPaddingRight(20.0F);
         footerTextCell.setBorder(0);
         footerTextCell.setFixedHeight(22.0F);

         // The page text is a resource format string filled with the page number in Persian
         // digits.
         String pageText = String.format(this.context.getString(2131821534),
               DigitConverter.companion.latinToPersianDigits(String.valueOf(this.pageNumber)));
         PdfPCell pageCell = new PdfPCell(new Phrase(pageText, pageFont));
         pageCell.setVerticalAlignment(6);
         pageCell.setHorizontalAlignment(2);
         pageCell.setPaddingLeft(20.0F);
         pageCell.setBorder(0);
         pageCell.setFixedHeight(22.0F);

         // A new two-column footer replaces the previous page's table each time, so each page
         // shows its own number.
         this.setFooter(new PdfPTable(2));
         this.getFooter().setTotalWidth(PageSize.A4.rotate().getWidth());
         this.getFooter().setRunDirection(3);
         // The footer text is only shown while the app is not activated.
         this.getFooter().addCell(!License.isActive(ActivationType.APP_ACTIVATION) ? footerTextCell : emptyCell);
         this.getFooter().addCell(pageCell);
         // document.bottom() equals the 80 pt bottom margin, so the footer row starts at y = 40.
         // Being 22 pt tall, it ends at 18, inside the bottom band.
         this.getFooter().writeSelectedRows(0, -1, document.left(), document.bottom() - 40, writer.getDirectContent());
      }
   }

   private final class DescendingDateComparator implements Comparator {
      @Override
      public final int compare(Object first, Object second) {
         // Passing the second invoice's date first reverses natural order, so later dates sort
         // first.
         return ComparisonsKt.compareValues(((Invoice) second).getDate(), ((Invoice) first).getDate());
      }

      public DescendingDateComparator() {
      }
   }

   private final class AscendingDateComparator implements Comparator {
      @Override
      public final int compare(Object first, Object second) {
         // Natural order of visit dates puts the oldest first and the newest last.
         return ComparisonsKt.compareValues(((Visit) first).getVisDate(), ((Visit) second).getVisDate());
      }

      public AscendingDateComparator() {
      }
   }
}
