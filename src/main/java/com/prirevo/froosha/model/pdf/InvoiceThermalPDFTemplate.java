/*
 * Builds a single-page PDF receipt for thermal printers from one invoice and writes it to the
 * app's invoice folder. generate() calls initialize(), which reads the print settings, derives
 * sizes for the paper width and loads fonts into fields. It then calls buildDocument(), which
 * stacks the header, customer, items, totals and footer tables into one column and sizes the page
 * to their combined height. Every section builder reads the fields that initialize() sets, so none
 * of them may run before it. Settings, customer data and invoice amounts decide which rows appear,
 * and text cells use right-to-left runs with Persian digits.
 */
package com.prirevo.froosha.model.pdf;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.InvoiceDetails;
import com.prirevo.froosha.model.TemplateType;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Holds the state of one build. The invoice is taken from the template wrapper at construction,
 * and initialize() fills every other field before any section table is created.
 */
public class InvoiceThermalPDFTemplate {

    private Context context;
    private Invoice invoice;


    /**
     * Print options read in initialize(). Each is true only when the stored string parses as true,
     * so an option that was never saved is off.
     */
    private boolean showSignature;
    private boolean calculateTax;
    private boolean calculateDiscount;
    private boolean showPaymentDetails;
    private boolean printBarcode;
    private boolean printCustomerBalance;
    private boolean showSettlementDate;
    /**
     * True when the settlement is counted in days and that count is zero. The settlement row is
     * then hidden even when showSettlementDate is on.
     */
    private boolean hasNoSettlement;
    /**
     * True for the 7, 8 and 9 cm templates. It adds the unit-price column to the items table and
     * selects the four-column widths.
     */
    private boolean isLargeTemplate;

    /**
     * Extra sizes in points, added to fixed bases: logo +50, stamp +45, signature height +70 and
     * QR +90. All are set per paper width in initialize().
     */
    private int logoSize;
    private int stampSize;
    private int signSize;
    private int qrSize;

    /**
     * Gray used for item rules, totals separators, framed boxes and the dashed lines drawn by
     * DottedCells.
     */
    private BaseColor borderColor;

    /**
     * Created from asset files with Identity-H encoding and embedding on, so the glyphs used by
     * the text and the icon code points are written into the PDF itself.
     */
    private BaseFont iconFont;
    private BaseFont boldFont;
    private BaseFont extraBoldFont;
    private BaseFont mediumFont;
    private BaseFont regularFont;

    private Font whiteFont;

    /**
     * Borderless blank cell. It is added in place of a row that a setting hides, so the table that
     * owns that row still receives a cell in that position.
     */
    private PdfPCell emptyCell;

    /**
     * Holds the built document. It is set to null when writing fails, and generate() reads it to
     * decide whether to call back.
     */
    private Document document;
    /**
     * Set in buildDocument() to the file the writer streams into; generate() passes its path to
     * the callback.
     */
    private File outputFile;

    /**
     * Supplies the invoice, the template type (page size and margins) and the output file name.
     */
    private InvoicePDFTemplate.ExportsPDFInvoiceTemplate invoiceTemplate;

    /**
     * Only stores its inputs and the invoice; nothing is read from settings, assets or disk until
     * generate() runs.
     */
    public InvoiceThermalPDFTemplate(Context context, InvoicePDFTemplate.ExportsPDFInvoiceTemplate invoiceTemplate) {
        this.context = context;
        this.invoiceTemplate = invoiceTemplate;
        invoice = this.invoiceTemplate.getInvoice();
    }

    /**
     * Runs the whole build synchronously. The callback gets the path of the file written by
     * initialize() and the invoice number as text; it is not called when the file was not written.
     */
    public void generate(InvoicePDFTemplate.InvoicePDFTemplateCallBack callBack) {
        // A failed write sets document to null. If a font fails to load, buildDocument() is never
        // reached and document keeps its earlier value, which is null on a fresh instance.
        initialize();
        if (document == null)
            return;
        callBack.onPdfCreated(outputFile.getAbsolutePath(), String.valueOf(invoice.getNumber()));
    }

    /**
     * Each section builder returns its own table, which is wrapped here in a borderless cell so
     * the five sections stack in one column. The header, totals and footer builders catch their
     * own exceptions and return an empty table, so that band shrinks to nothing instead of
     * stopping the build. The customer and items builders have no catch, so an unchecked exception
     * from them leaves generate() uncaught.
     */
    private Document buildDocument() {

        PdfPCell headerCell = new PdfPCell(createHeaderTable());
        headerCell.setBorder(Rectangle.NO_BORDER);

        PdfPCell customerCell = new PdfPCell(createCustomerTable());
        customerCell.setBorder(Rectangle.NO_BORDER);

        PdfPCell itemsCell = new PdfPCell(createItemsTable());
        itemsCell.setBorder(Rectangle.NO_BORDER);

        PdfPCell totalsCell = new PdfPCell(createTotalsTable());
        totalsCell.setBorder(Rectangle.NO_BORDER);

        PdfPCell footerCell = new PdfPCell(createFooterTable());
        footerCell.setBorder(Rectangle.NO_BORDER);

        // The order of these addCell calls is the top-to-bottom order of the printed receipt.
        PdfPTable pdfPTable = new PdfPTable(1);
        pdfPTable.addCell(headerCell);
        pdfPTable.addCell(customerCell);
        pdfPTable.addCell(itemsCell);
        pdfPTable.addCell(totalsCell);
        pdfPTable.addCell(footerCell);

        // The table needs an absolute width before it can measure its rows, because wrapping and
        // row height depend on column width. Fixing and locking the width here is what makes
        // getTotalHeight() below meaningful.
        pdfPTable.setTotalWidth(invoiceTemplate.getTemplateType().getPageSize().getWidth());
        pdfPTable.setLockedWidth(true);
        // The page is exactly as tall as the content plus the top and bottom margins, so a receipt
        // of any length fits on one page. For example, a 600-point table with 10-point margins
        // above and below gives a 620-point page.
        Rectangle rect = new Rectangle(invoiceTemplate.getTemplateType().getPageSize().getWidth(),
                pdfPTable.getTotalHeight() + invoiceTemplate.getTemplateType().getMargins().getTop() +
                        invoiceTemplate.getTemplateType().getMargins().getBottom());

        try {
            // The document is created with zero margins, and setMargins() below applies the
            // template margins before open(), which is when margins take effect for the first
            // page.
            document = new Document(rect, 0f, 0f, 0f, 0f);

            // The output folder is the stored app directory plus "Invoice/Pdf". mkdirs() creates
            // any missing parents; its result is not checked, so a folder that cannot be made
            // shows up as a FileNotFoundException when the stream opens.
            File dir = new File(PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory)), "Invoice/Pdf");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            document.addAuthor("Example Studio");
            InvoicePDFTemplate.PageMargins margins = invoiceTemplate.getTemplateType().getMargins();
            document.setMargins(margins.getLeft(), margins.getRight(), margins.getTop(), margins.getBottom());

            // An existing file with the same name is replaced, because FileOutputStream truncates
            // it on open.
            outputFile = new File(dir.getAbsolutePath(), invoiceTemplate.getFileName());
            // The writer must be attached before open(), since it listens to the document and
            // streams its pages into the file.
            PdfWriter.getInstance(document, new FileOutputStream(outputFile));

            // The calls must stay in this order: content cannot be added before open(), and
            // close() finishes the PDF and closes the file stream.
            document.open();
            document.add(pdfPTable);
            document.close();

        } catch (DocumentException e) {
            // Both catches set the document to null so that generate() skips the callback.
            e.printStackTrace();
            document = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            document = null;
        }

        return document;

    }

    /**
     * Builds the centered top band: the invoice title, the header text from settings, the logo,
     * and the seller address with a dashed underline. The logo is part of the same try block, so
     * any exception while loading or encoding it returns an empty one-column table and the whole
     * header is left out.
     */
    private PdfPTable createHeaderTable() {
        // scaleForTemplate raises each base size by paper width: the 12-point title becomes 14
        // points on 6 cm paper and 15 points on 7, 8 and 9 cm paper.
        Font titleFont = new Font(boldFont, scaleForTemplate(12));
        Font headerFont = new Font(regularFont, scaleForTemplate(7.5f));
        Font addressFont = new Font(regularFont, scaleForTemplate(5));

        try {
            File file = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_logo_path)));
            Bitmap bitmap = PublicModules.loadBitmap(file.getAbsolutePath());

            // The Android bitmap is re-encoded as lossless PNG bytes because iText's Image is
            // built from encoded image data, not from a Bitmap object.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            // The logo is a square of logoSize + 50 points: 50 on 5 cm paper, 70 on 6 cm, 90 on 8
            // cm and 95 on 9 cm.
            image.scaleAbsolute(logoSize + 50, logoSize + 50);

            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);

            PdfPCell centerHeaderCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(invoice.getTitle()), titleFont));
            centerHeaderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            centerHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            centerHeaderCell.setBorder(Rectangle.NO_BORDER);
            centerHeaderCell.setPaddingBottom(9);
            table.addCell(centerHeaderCell);

            String headerText = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_header_title));
            // An empty setting is replaced by a single space so the cell still has one line of
            // height and keeps its 13-point bottom gap.
            PdfPCell titleCell = new PdfPCell(new Phrase(headerText.equals("") ? " " : headerText, headerFont));
            titleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            titleCell.setPaddingBottom(13);
            titleCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(titleCell);

            PdfPCell imageCell = new PdfPCell(image);
            imageCell.setBorder(Rectangle.NO_BORDER);
            imageCell.setPaddingBottom(10);
            imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(imageCell);

            String getAddress;
            // When no seller address is stored, " - " is printed after the label instead.
            if (PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address)).equals(""))
                getAddress = " - ";
            else
                getAddress = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address));

            String address = context.getResources().getString(R.string.add_and_edit_customer_customer_address_title) + ": " + getAddress;
            PdfPCell addressCell = new PdfPCell(new Phrase(address, addressFont));
            addressCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            addressCell.setBorder(Rectangle.NO_BORDER);
            // The cell's own border is turned off, so the underline comes only from the dashed
            // line that DottedCells draws along the bottom edge.
            addressCell.setCellEvent(new DottedCells(Rectangle.BOTTOM));
            addressCell.setPaddingBottom(13);
            addressCell.setLeading(0, 1.5f);
            addressCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(addressCell);

            return table;

        } catch (Exception e) {
            e.printStackTrace();
            return new PdfPTable(1);
        }
    }

    /**
     * Builds the customer block (name, address and phones), then the invoice number in a black
     * band, the date, the status and, when enabled, the settlement. There is no catch here, so an
     * unchecked exception propagates to the caller of generate().
     */
    private PdfPTable createCustomerTable() {
        Font titleFont = new Font(boldFont, scaleForTemplate(16));
        Font customerFont = new Font(regularFont, scaleForTemplate(7));
        Font factorFont = new Font(boldFont, scaleForTemplate(8));
        // White text, to be read against the black background set on factorCell below.
        factorFont.setColor(BaseColor.WHITE);
        Font dateFont = new Font(regularFont, scaleForTemplate(6));

        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100);

        Customer customer = invoice.getCustomer();
        // isNamePayed is true when the gender is 1 or 2, or when a payee name is set. Gender 1
        // picks the male honorific format and every other value picks the female one. The payee
        // name replaces the customer name whenever it is set, so the honorific form only shows
        // when the payee name is empty and the gender is 1 or 2.
        boolean isNamePayed = false;
        if (customer.getGender() == 1 || customer.getGender() == 2)
            isNamePayed = true;
        else if (!invoice.getPayeeName().equals(""))
            isNamePayed = true;
        String customerName;
        if (isNamePayed) {
            String married = context.getResources().getString(customer.getGender() == 1
                    ? R.string.invoice_factor_male_payee : R.string.invoice_factor_female_payee);
            customerName = String.format(married, customer.getName());
        } else customerName = customer.getName();

        // The prefix title follows isNamePayed: the named title when an honorific or a payee
        // applies, otherwise the title for an unknown name.
        String namePrefixName = context.getResources().getString(isNamePayed
                ? R.string.customer_pdf_name_title : R.string.customer_pdf_name_unknown_title) +
                (invoice.getPayeeName().equals("") ? customerName : invoice.getPayeeName());

        PdfPCell nameCell = new PdfPCell(new Phrase(namePrefixName, customerFont));
        nameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        nameCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        nameCell.setBorderWidth(0);
        nameCell.setPaddingRight(4);
        nameCell.setPaddingTop(6);
        table.addCell(nameCell);

        String getAddress;
        // A customer with no address gets " - " so the label is never left hanging.
        if (customer.getAddress().equals(""))
            getAddress = " - ";
        else
            getAddress = customer.getAddress();

        String address = context.getResources().getString(R.string.customer_profile_frg_info_address_title) + " " + getAddress;
        PdfPCell addressCell = new PdfPCell(new Phrase(address, customerFont));
        addressCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        addressCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        addressCell.setBorderWidth(0);
        addressCell.setPaddingRight(4);
        addressCell.setLeading(0, 1.5f);
        addressCell.setPaddingTop(2);
        table.addCell(addressCell);

        // Joins all phone numbers with " - ". Two numbers a and b give "a - b", one number prints
        // alone, and an empty list gives " - ".
        String getPhone = "";
        if (customer.getPhoneNumbers().size() == 0)
            getPhone = " - ";
        for (int i = 0; i < customer.getPhoneNumbers().size(); ++i) {
            getPhone += customer.getPhoneNumbers().get(i);
            if (i != customer.getPhoneNumbers().size() - 1)
                getPhone += " - ";
        }

        String phone = context.getResources().getString(R.string.customer_profile_frg_info_phone_number_title) + " " + getPhone;
        PdfPCell phoneCell = new PdfPCell(new Phrase(phone, customerFont));
        phoneCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        phoneCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        phoneCell.setBorder(Rectangle.NO_BORDER);
        phoneCell.setCellEvent(new DottedCells(Rectangle.BOTTOM));
        phoneCell.setPaddingRight(4);
        phoneCell.setLeading(0, 1.5f);
        phoneCell.setPaddingTop(2);
        phoneCell.setPaddingBottom(8);
        table.addCell(phoneCell);

        // The number sits in its own one-cell table so that the wrapper's 30-point side paddings
        // make the black band narrower than the full column.
        PdfPTable factorTable = new PdfPTable(1);
        String factorText = context.getResources().getString(R.string.reminder_format_factor_no_title) + ":   " + PublicModules.toPersianDigits(String.valueOf(invoice.getNumber()));
        Phrase factorPhrase = new Phrase(factorText, factorFont);
        PdfPCell factorCell = new PdfPCell(factorPhrase);
        factorCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        factorCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        factorCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        factorCell.setBorder(Rectangle.NO_BORDER);
        factorCell.setBackgroundColor(BaseColor.BLACK);
        factorCell.setPaddingTop(1);
        factorCell.setPaddingBottom(4);
        factorTable.addCell(factorCell);

        PdfPCell factorWrapCell = new PdfPCell(factorTable);
        factorWrapCell.setPaddingRight(30);
        factorWrapCell.setPaddingLeft(30);
        factorWrapCell.setPaddingTop(5);
        factorWrapCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(factorWrapCell);

        // The purchase date is shown in the Persian calendar as day/month/year, with Persian
        // digits.
        PersianDate purchaseDate = new PersianDate(invoice.getDate());
        String dateText = context.getResources().getString(R.string.reminder_format_factor_date_title) + ":   " +
                PublicModules.toPersianDigits(PersianDateFormat.format(purchaseDate, "d/m/Y"));

        PdfPCell dateCell = new PdfPCell(new Phrase(dateText, customerFont));
        dateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        dateCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        dateCell.setBorder(Rectangle.NO_BORDER);
        dateCell.setPaddingTop(3);
        table.addCell(dateCell);

        String statusText = invoice.getStatus().getTitle();
        String statusTitle = context.getResources().getString(R.string.invoice_search_invoice_stat_title_text) + ":   " + statusText;
        PdfPCell statusCell = new PdfPCell(new Phrase(statusTitle, customerFont));
        statusCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        statusCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        statusCell.setBorder(Rectangle.NO_BORDER);
        statusCell.setPaddingTop(3);
        // The bottom padding is 0 only when the settlement row is about to follow, so the two rows
        // sit together; otherwise 7 points close the block. This uses the same test as the addCell
        // call for the settlement row, and the two must change together.
        statusCell.setPaddingBottom(showSettlementDate && !hasNoSettlement ? 0 : 7);
        table.addCell(statusCell);

        // settlement type 0: a number of days, 1: a specific date
        String settlementDateText = " - ";
        // Any settlement type other than 0 or 1 keeps " - " as the printed value.
        switch (invoice.getSettlementType()) {
            case 0:
                settlementDateText = PublicModules.toPersianDigits(String.valueOf(invoice.getSettlementDays())) + " " +
                        context.getResources().getString(R.string.settlement_day_extra_label);
                break;
            case 1:
                // A fixed settlement date prints as year/month/day, the reverse order of the
                // purchase date above.
                settlementDateText = PublicModules.toPersianDigits(PersianDateFormat.format(new PersianDate(invoice.getSettlementDate()), "Y/m/d"));
                break;
        }

        String settlementTitle = context.getResources().getString(R.string.settlement_type_in_settlement_date) + ":   " +
                PublicModules.toPersianDigits(settlementDateText);
        PdfPCell settlementCell = new PdfPCell(new Phrase(settlementTitle, customerFont));
        settlementCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        settlementCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        settlementCell.setBorder(Rectangle.NO_BORDER);
        settlementCell.setPaddingTop(5);
        settlementCell.setPaddingBottom(7);
        // The settlement row is added only when the setting is on and a settlement exists, which
        // rules out type 0 with 0 days.
        if (showSettlementDate && !hasNoSettlement)
            table.addCell(settlementCell);

        return table;
    }

    /**
     * Builds a header row and then one row per invoice item. Cells fill the columns left to right:
     * row sum, unit price (large templates only), count with unit, and item name. Every row must
     * add exactly as many cells as the table has columns. This is why the price header and each
     * price cell both depend on isLargeTemplate: adding one without the other would shift every
     * following cell into the wrong column.
     */
    private PdfPTable createItemsTable() {
        Font headerItemFont = new Font(mediumFont, scaleForTemplate(6));
        Font headerFont = new Font(mediumFont, scaleForTemplate(7));
        Font boldValueFont = new Font(regularFont, scaleForTemplate(6));

        // The widths are relative: 25/25/16/34 on 7 to 9 cm paper and 36/20/44 on 5 and 6 cm
        // paper. setWidths throws when the array length differs from the column count, and both
        // pairs here match their table.
        PdfPTable table = new PdfPTable(isLargeTemplate ? 4 : 3);
        table.setWidthPercentage(100);
        try {
            if (isLargeTemplate)
                table.setWidths(new int[]{25, 25, 16, 34});
            else
                table.setWidths(new int[]{36, 20, 44});
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // The row-sum header places the selected currency's symbol into its format string.
        String itemPriceTitle = String.format(context.getResources()
                .getString(R.string.invoice_pdf_row_sum_title), Froosha.currency.getSelectedCurrency().getSymbol());
        PdfPCell priceSumCell = new PdfPCell(new Phrase(itemPriceTitle, headerItemFont));
        priceSumCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        priceSumCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        priceSumCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        priceSumCell.setBorderColor(borderColor);
        priceSumCell.setPaddingBottom(7);
        priceSumCell.setPaddingTop(3);
        table.addCell(priceSumCell);

        PdfPCell priceCell = new PdfPCell(new Phrase(context.getResources()
                .getString(R.string.invoice_search_invoice_price_title_text), headerItemFont));
        priceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        priceCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        priceCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        priceCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        priceCell.setBorderColor(borderColor);
        priceCell.setPaddingBottom(7);
        priceCell.setPaddingTop(3);
        if (isLargeTemplate)
            table.addCell(priceCell);

        PdfPCell countTitleCell = new PdfPCell(new Phrase(context.getResources()
                .getString(R.string.add_and_edit_invoice_item_product_count_title), headerItemFont));
        countTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        countTitleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        countTitleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        countTitleCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        countTitleCell.setBorderColor(borderColor);
        countTitleCell.setPaddingBottom(7);
        countTitleCell.setPaddingTop(3);
        table.addCell(countTitleCell);

        PdfPCell descriptionTitleCell = new PdfPCell(new Phrase(context.getResources()
                .getString(R.string.description2), headerItemFont));
        descriptionTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        descriptionTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        descriptionTitleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // The name column is the only header cell with a right border, which closes the header row
        // on that side.
        descriptionTitleCell.setBorder(Rectangle.RIGHT + Rectangle.TOP + Rectangle.BOTTOM);
        descriptionTitleCell.setBorderColor(borderColor);
        descriptionTitleCell.setPaddingBottom(7);
        descriptionTitleCell.setPaddingTop(3);
        descriptionTitleCell.setPaddingRight(8);
        table.addCell(descriptionTitleCell);

        // With no detail lines the loop adds nothing, and the table holds only the header row.
        for (int invItemCount = 0; invItemCount < invoice.getDetails().size(); ++invItemCount) {
            InvoiceDetails item = invoice.getDetails().get(invItemCount);

            // The row sum is price times count, before any discount: price 12000 and count 2.5
            // give 30000.
            double rowSum = (item.getPrice() * item.getCount());
            // CurrencyForm.None is used here, whereas the totals use CurrencyForm.Full. After
            // digit conversion each "." is replaced by "/" to mark the decimal point, so 2.5
            // prints as 2/5 in Persian digits.
            PdfPCell rowSumCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(Froosha.currency
                    .changePrice(rowSum, null, xCurrency.CurrencyForm.None).getPriceText()).replace(".", "/"), boldValueFont));
            rowSumCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            rowSumCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            rowSumCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            rowSumCell.setBorder(Rectangle.BOTTOM);
            rowSumCell.setBorderColor(borderColor);
            rowSumCell.setPaddingTop(5);
            rowSumCell.setPaddingBottom(8);
            table.addCell(rowSumCell);

            PdfPCell itemPriceCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(Froosha.currency
                    .changePrice(item.getPrice(), null, xCurrency.CurrencyForm.None).getPriceText()).replace(".", "/"), boldValueFont));
            itemPriceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            itemPriceCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            itemPriceCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            itemPriceCell.setBorder(Rectangle.BOTTOM);
            itemPriceCell.setBorderColor(borderColor);
            itemPriceCell.setPaddingTop(5);
            itemPriceCell.setPaddingBottom(8);
            // This cell is built on every template but added only on large ones, matching the
            // price header.
            if (isLargeTemplate)
                table.addCell(itemPriceCell);

            // Whole counts print without a fraction: 3.0 becomes "3" through %.0f in the US
            // locale. A fractional count such as 2.5 keeps String.valueOf and prints as 2/5.
            String itemCountText = String.valueOf(item.getCount());
            if (item.getCount() % 1 == 0)
                itemCountText = String.format(Locale.US, "%.0f", item.getCount());

            // The unit follows the count after a space, and the whole string goes through digit
            // conversion.
            PdfPCell countCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(itemCountText.replace(".", "/") +
                    " " + item.getUnit()), boldValueFont));
            countCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            countCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            countCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            countCell.setBorder(Rectangle.BOTTOM);
            countCell.setBorderColor(borderColor);
            countCell.setPaddingTop(5);
            countCell.setPaddingBottom(8);
            table.addCell(countCell);

            PdfPCell itemNameCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(item.getName()), headerFont));
            itemNameCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            itemNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            itemNameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            itemNameCell.setBorder(Rectangle.BOTTOM);
            itemNameCell.setBorderColor(borderColor);
            itemNameCell.setPaddingTop(4);
            itemNameCell.setPaddingRight(8);
            // Wrapped item names get line spacing of 1.2 times the font size, with 8 points of
            // right padding in the narrowest layout too.
            itemNameCell.setLeading(0, 1.2f);
            itemNameCell.setPaddingBottom(8);
            table.addCell(itemNameCell);
        }

        return table;
    }

    /**
     * Two columns split 65/35. Each row adds its amount cell first and its title second, so
     * amounts fill the wider left column and titles the narrow right one. An optional row adds or
     * skips both of its cells under the same condition, which keeps the pairs aligned. Any
     * exception falls back to an empty one-column table.
     */
    private PdfPTable createTotalsTable() {
        Font itemFont = new Font(regularFont, scaleForTemplate(5.5f));
        Font boldValueFont = new Font(regularFont, scaleForTemplate(6));
        Font headerFont = new Font(boldFont, scaleForTemplate(6));
        Font finalPriceFont = new Font(extraBoldFont, scaleForTemplate(6));
        finalPriceFont.setColor(BaseColor.WHITE);
        Font address = new Font(boldFont, scaleForTemplate(6));

        try {

            PdfPTable rootTable = new PdfPTable(2);
            rootTable.setWidthPercentage(100);
            rootTable.setWidths(new int[]{65, 35});

            // This counts detail lines, not units: three lines of any quantity give 3.
            String itemsCountText = PublicModules.toPersianDigits(String.valueOf(invoice.getDetails().size()));
            PdfPCell itemCell = new PdfPCell(new Phrase(String.format(Locale.US, context.getResources()
                    .getString(R.string.product_list_adapter_product_folder_childs_count), itemsCountText), itemFont));
            itemCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            itemCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            itemCell.setBorder(PdfPCell.NO_BORDER);
            itemCell.setPaddingTop(5);
            itemCell.setPaddingLeft(6);
            rootTable.addCell(itemCell);

            PdfPCell itemCountCell = new PdfPCell(new Phrase(context.getResources().getString(R.string.number_of_items), itemFont));
            itemCountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            itemCountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            itemCountCell.setBorder(PdfPCell.NO_BORDER);
            itemCountCell.setPaddingTop(5);
            rootTable.addCell(itemCountCell);

            PdfPCell sumFactorCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getItemsSum(), null,
                    xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
            sumFactorCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            sumFactorCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            sumFactorCell.setBorder(PdfPCell.NO_BORDER);
            sumFactorCell.setPaddingTop(5);
            sumFactorCell.setPaddingLeft(6);
            rootTable.addCell(sumFactorCell);

            PdfPCell sumFactorTitleCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.add_and_edit_invoice_edit_invoice_sum_title), itemFont));
            sumFactorTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            sumFactorTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            sumFactorTitleCell.setBorder(PdfPCell.NO_BORDER);
            sumFactorTitleCell.setPaddingTop(5);
            rootTable.addCell(sumFactorTitleCell);

            PdfPCell subTotalCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getDetailsDiscountSum(), null,
                    xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
            subTotalCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            subTotalCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            subTotalCell.setBorder(PdfPCell.NO_BORDER);
            subTotalCell.setPaddingTop(5);
            subTotalCell.setPaddingLeft(6);
            // The discount row shows when discount calculation is on, and also when the setting is
            // off but the lines carry a discount above zero. The title cell below repeats exactly
            // this test so the row stays paired.
            if (calculateDiscount)
                rootTable.addCell(subTotalCell);
            else if (invoice.getDetailsDiscountSum() > 0)
                rootTable.addCell(subTotalCell);

            PdfPCell subTotalTitleCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.add_and_edit_invoice_edit_invoice_invoice_details_discount_sum_title), itemFont));
            subTotalTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            subTotalTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            subTotalTitleCell.setBorder(PdfPCell.NO_BORDER);
            subTotalTitleCell.setPaddingTop(5);
            if (calculateDiscount)
                rootTable.addCell(subTotalTitleCell);
            else if (invoice.getDetailsDiscountSum() > 0)
                rootTable.addCell(subTotalTitleCell);

            PdfPCell taxAmountCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getTaxAmount(), null,
                    xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
            taxAmountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            taxAmountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            taxAmountCell.setBorder(Rectangle.BOTTOM);
            taxAmountCell.setBorderColor(borderColor);
            taxAmountCell.setPaddingTop(5);
            taxAmountCell.setPaddingLeft(6);
            taxAmountCell.setPaddingBottom(7);
            // The tax row follows the same rule as the discount row: the setting, or a tax amount
            // above zero. It closes the subtotal group with a bottom rule.
            if (calculateTax)
                rootTable.addCell(taxAmountCell);
            else if (invoice.getTaxAmount() > 0)
                rootTable.addCell(taxAmountCell);

            // The tax rate is stored as a fraction, so 0.09 becomes 9 and the label reads "% 9"
            // once that text replaces the "TAX" placeholder in the title string.
            String tax = "% " + PublicModules.toPersianDigits(PublicModules.toPersianDigits(
                    PublicModules.formatNumber(invoice.getTaxRate() * 100d, false, null)));
            String taxAmountText = context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_tax_sum_title)
                    .replace("TAX", tax);
            taxAmountText = PublicModules.toPersianDigits(taxAmountText);

            PdfPCell taxAmountTitleCell = new PdfPCell(new Phrase(taxAmountText, itemFont));
            taxAmountTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            taxAmountTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            taxAmountTitleCell.setBorder(Rectangle.BOTTOM);
            taxAmountTitleCell.setBorderColor(borderColor);
            taxAmountTitleCell.setPaddingTop(5);
            taxAmountTitleCell.setPaddingBottom(7);
            if (calculateTax)
                rootTable.addCell(taxAmountTitleCell);
            else if (invoice.getTaxAmount() > 0)
                rootTable.addCell(taxAmountTitleCell);

            PdfPCell totalPriceCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getTotalSum(), null,
                    xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
            totalPriceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            totalPriceCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            totalPriceCell.setBorder(PdfPCell.NO_BORDER);
            totalPriceCell.setPaddingTop(5);
            totalPriceCell.setPaddingLeft(6);
            rootTable.addCell(totalPriceCell);

            PdfPCell totalPriceTitleCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.add_and_edit_invoice_edit_invoice_total_sum_title), itemFont));
            totalPriceTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            totalPriceTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            totalPriceTitleCell.setBorder(PdfPCell.NO_BORDER);
            totalPriceTitleCell.setPaddingTop(5);
            rootTable.addCell(totalPriceTitleCell);

            // The discount row is always shown, and its value is the invoice's own discount text
            // rather than a formatted amount.
            PdfPCell descriptionCell = new PdfPCell(new Phrase(invoice.getDiscountText(), itemFont));
            descriptionCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            descriptionCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            descriptionCell.setBorder(PdfPCell.NO_BORDER);
            descriptionCell.setPaddingTop(3);
            descriptionCell.setPaddingLeft(6);
            rootTable.addCell(descriptionCell);

            PdfPCell discountCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.add_and_edit_invoice_edit_invoice_discount_title), itemFont));
            discountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            discountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            discountCell.setBorder(PdfPCell.NO_BORDER);
            discountCell.setPaddingTop(3);
            rootTable.addCell(discountCell);

            // The rounded-amount row is always shown and closes this group with a bottom rule.
            PdfPCell roundedCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getRoundedAmount(), null,
                    xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
            roundedCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            roundedCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            roundedCell.setBorder(Rectangle.BOTTOM);
            roundedCell.setBorderColor(borderColor);
            roundedCell.setPaddingTop(3);
            roundedCell.setPaddingLeft(6);
            roundedCell.setPaddingBottom(5);
            rootTable.addCell(roundedCell);

            PdfPCell roundedTitleCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.add_and_edit_invoice_edit_invoice_rounded_amount_title), itemFont));
            roundedTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            roundedTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            roundedTitleCell.setBorder(Rectangle.BOTTOM);
            roundedTitleCell.setBorderColor(borderColor);
            roundedTitleCell.setPaddingTop(3);
            roundedTitleCell.setPaddingBottom(5);
            rootTable.addCell(roundedTitleCell);

            // The check and cash rows appear together when either amount is above zero, so a side
            // that is zero still prints its zero amount.
            if (invoice.getPaidCheck() > 0 || invoice.getPaidCash() > 0) {
                PdfPCell totalPaidCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getPaidCheck(), null,
                        xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
                totalPaidCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                totalPaidCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                totalPaidCell.setBorder(Rectangle.BOTTOM);
                totalPaidCell.setBorderColor(borderColor);
                totalPaidCell.setPaddingTop(3);
                totalPaidCell.setPaddingLeft(6);
                totalPaidCell.setPaddingBottom(5);
                rootTable.addCell(totalPaidCell);

                PdfPCell totalPaidTitleCell = new PdfPCell(new Phrase(context.getResources()
                        .getString(R.string.add_and_edit_invoice_edit_invoice_paid_check_title), itemFont));
                totalPaidTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                totalPaidTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                totalPaidTitleCell.setBorder(Rectangle.BOTTOM);
                totalPaidTitleCell.setBorderColor(borderColor);
                totalPaidTitleCell.setPaddingTop(3);
                totalPaidTitleCell.setPaddingBottom(5);
                rootTable.addCell(totalPaidTitleCell);

                PdfPCell totalCacheCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getPaidCash(), null,
                        xCurrency.CurrencyForm.Full).getPriceText(), itemFont));
                totalCacheCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                totalCacheCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                totalCacheCell.setBorder(Rectangle.BOTTOM);
                totalCacheCell.setBorderColor(borderColor);
                totalCacheCell.setPaddingTop(3);
                totalCacheCell.setPaddingLeft(6);
                totalCacheCell.setPaddingBottom(5);
                rootTable.addCell(totalCacheCell);

                PdfPCell totalCacheTitleCell = new PdfPCell(new Phrase(context.getResources()
                        .getString(R.string.add_and_edit_invoice_edit_invoice_paid_cache_title), itemFont));
                totalCacheTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                totalCacheTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                totalCacheTitleCell.setBorder(Rectangle.BOTTOM);
                totalCacheTitleCell.setBorderColor(borderColor);
                totalCacheTitleCell.setPaddingTop(3);
                totalCacheTitleCell.setPaddingBottom(5);
                rootTable.addCell(totalCacheTitleCell);
            }

            // The final price is shown in white extra-bold text on black across both cells of the
            // row.
            PdfPCell finalPriceCell = new PdfPCell(new Phrase(Froosha.currency.changePrice(invoice.getFinalPrice(), null,
                    xCurrency.CurrencyForm.Full).getPriceText(), finalPriceFont));
            finalPriceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            finalPriceCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            finalPriceCell.setBorder(PdfPCell.NO_BORDER);
            finalPriceCell.setBackgroundColor(BaseColor.BLACK);
            finalPriceCell.setPaddingTop(4);
            finalPriceCell.setPaddingBottom(8);
            finalPriceCell.setPaddingLeft(6);
            rootTable.addCell(finalPriceCell);

            PdfPCell finalPriceTitleCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.add_and_edit_invoice_edit_invoice_final_price_title), finalPriceFont));
            finalPriceTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            finalPriceTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            finalPriceTitleCell.setBorder(PdfPCell.NO_BORDER);
            finalPriceTitleCell.setBackgroundColor(BaseColor.BLACK);
            finalPriceTitleCell.setPaddingTop(4);
            finalPriceTitleCell.setPaddingBottom(8);
            rootTable.addCell(finalPriceTitleCell);

            // The balance wording comes from InvoicePDFTemplate.getCustomerBalanceText and spans
            // both columns.
            String customerBalanceText = InvoicePDFTemplate.getCustomerBalanceText(context, invoice.getCustomerBalance());
            PdfPCell customerBalanceCell = new PdfPCell(new Phrase(customerBalanceText, address));
            customerBalanceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            customerBalanceCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            customerBalanceCell.setBorder(Rectangle.NO_BORDER);
            customerBalanceCell.setColspan(2);
            customerBalanceCell.setLeading(0, 1.5f);
            customerBalanceCell.setPaddingTop(5);
            customerBalanceCell.setPaddingRight(5);
            customerBalanceCell.setPaddingLeft(5);
            if (printCustomerBalance)
                rootTable.addCell(customerBalanceCell);
            else {
                // When the balance setting is off, an empty cell spanning both columns takes the
                // row instead.
                customerBalanceCell = new PdfPCell();
                customerBalanceCell.setBorder(Rectangle.NO_BORDER);
                customerBalanceCell.setColspan(2);
                rootTable.addCell(customerBalanceCell);
            }

            // The description block is added only when the text is not empty. Its title and body
            // share a nested one-column table that spans both columns of the totals table.
            PdfPTable descTable = new PdfPTable(1);

            String invoiceDescription = invoice.getDescription();
            if (!invoiceDescription.equals("")) {
                PdfPCell descriptionTitlePdfPCell = new PdfPCell(new Phrase(context.getResources()
                        .getString(R.string.add_and_edit_invoice_item_description_title_text) + ":", headerFont));
                descriptionTitlePdfPCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                descriptionTitlePdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                descriptionTitlePdfPCell.setBorder(Rectangle.NO_BORDER);
                descriptionTitlePdfPCell.setPaddingTop(5);
                descriptionTitlePdfPCell.setPaddingRight(5);
                descTable.addCell(descriptionTitlePdfPCell);
                PdfPCell descPdfPCell = new PdfPCell(new Phrase(invoiceDescription, boldValueFont));
                descPdfPCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                descPdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                descPdfPCell.setBorder(Rectangle.NO_BORDER);
                descPdfPCell.setLeading(0, 1.5f);
                descPdfPCell.setPaddingRight(5);
                descTable.addCell(descPdfPCell);

                PdfPCell descTableCell = new PdfPCell(descTable);
                descTableCell.setBorder(Rectangle.NO_BORDER);
                descTableCell.setColspan(2);
                rootTable.addCell(descTableCell);
            }

            return rootTable;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new PdfPTable(1);
    }

    /**
     * Builds the closing band: the seller signature, the stamp, optional footer text framed by
     * rules, optional payment details, an optional QR code and the platform line. The table has
     * two equal columns, but every cell added spans both, so it behaves as a single column.
     */
    private PdfPTable createFooterTable() {
        Font title = new Font(regularFont, scaleForTemplate(6));
        Font address = new Font(regularFont, scaleForTemplate(7));
        Font grayAddress = new Font(regularFont, scaleForTemplate(7));
        grayAddress.setColor(BaseColor.GRAY);
        Font sallPlatformTitle = new Font(boldFont, scaleForTemplate(6));
        Font androidPlatform = new Font(iconFont, scaleForTemplate(7));
        Font iosPlatform = new Font(iconFont, scaleForTemplate(7));

        try {
            // The signature and stamp images are loaded before any setting is checked. A missing
            // image leaves its cell empty; any other failure makes the catch below return an empty
            // table and the whole footer is dropped.
            File file = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.sign_path)));
            Bitmap bitmap = PublicModules.loadBitmap(file.getAbsolutePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Image image = null;
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                image = Image.getInstance(stream.toByteArray());
                // The signature spans the printable width, which is the page width minus twice the
                // left margin, and is signSize + 70 tall: 85 points on 5 cm paper and 115 on 8 cm.
                image.scaleAbsolute(invoiceTemplate.getTemplateType().getPageSize().getWidth() - invoiceTemplate.getTemplateType().getMargins().getLeft() * 2, signSize + 70);
            }

            file = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_stamp_path)));
            bitmap = PublicModules.loadBitmap(file.getAbsolutePath());
            // A fresh stream is used so that the stamp's PNG bytes are not appended to the
            // signature's.
            stream = new ByteArrayOutputStream();
            Image stampImage = null;
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stampImage = Image.getInstance(stream.toByteArray());
                // The stamp is a square of stampSize + 45 points: 45 on 5 cm paper and 63 on 8 cm.
                // It has no setting of its own and prints whenever its image loads.
                stampImage.scaleAbsolute(stampSize + 45, stampSize + 45);
            }

            PdfPTable footerTable = new PdfPTable(2);
            footerTable.setWidthPercentage(100);
            footerTable.setWidths(new int[]{50, 50});

            PdfPTable sellerSignTable = new PdfPTable(1);
            PdfPCell sellerSignChiefCell = new PdfPCell(new Phrase(context.getResources()
                    .getString(R.string.invoice_pdf_seller_sign), sallPlatformTitle));
            sellerSignChiefCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            sellerSignChiefCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            sellerSignChiefCell.setBorder(Rectangle.NO_BORDER);
            // A hidden title is replaced by the shared blank cell, so the signature table keeps
            // two rows.
            sellerSignTable.addCell(showSignature ? sellerSignChiefCell : emptyCell);

            PdfPCell signCell = image != null ? new PdfPCell(image) : new PdfPCell();
            signCell.setBorder(Rectangle.NO_BORDER);
            PdfPCell signSpaceCell = new PdfPCell();
            signSpaceCell.setBorder(Rectangle.NO_BORDER);
            signSpaceCell.setFixedHeight(70);
            // With the signature hidden, a blank 70-point cell keeps that height free. With it
            // shown but no image loaded, the cell is empty and has no fixed height.
            sellerSignTable.addCell(showSignature ? signCell : signSpaceCell);

            PdfPCell sellerSignCell = new PdfPCell(sellerSignTable);
            sellerSignCell.setPaddingTop(12);
            sellerSignCell.setColspan(2);
            sellerSignCell.setBorder(PdfPCell.NO_BORDER);
            footerTable.addCell(sellerSignCell);

            PdfPCell stampCell = stampImage != null ? new PdfPCell(stampImage) : new PdfPCell();
            stampCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            stampCell.setBorder(Rectangle.NO_BORDER);
            stampCell.setColspan(2);
            stampCell.setPaddingTop(10);
            stampCell.setPaddingRight(8);
            stampCell.setPaddingBottom(20);
            footerTable.addCell(stampCell);

            String invoiceText = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_footer_title));

            // When footer text exists, it gets a 4-point spacer above and below. The spacers'
            // outer rules plus the text cell's own top and bottom borders draw two lines on each
            // side of the text, 4 points apart.
            if (!invoiceText.equals("")) {
                PdfPCell spaceBottomCellForShowPriceCell = new PdfPCell(new Phrase(" "));
                spaceBottomCellForShowPriceCell.setBorder(Rectangle.TOP);
                spaceBottomCellForShowPriceCell.setBorderColor(borderColor);
                spaceBottomCellForShowPriceCell.setFixedHeight(4);
                spaceBottomCellForShowPriceCell.setColspan(2);
                footerTable.addCell(spaceBottomCellForShowPriceCell);

                PdfPCell invoiceTextCell = new PdfPCell(new Phrase(invoiceText, sallPlatformTitle));
                invoiceTextCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                invoiceTextCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                invoiceTextCell.setColspan(2);
                invoiceTextCell.setPaddingTop(8);
                invoiceTextCell.setPaddingBottom(12);
                invoiceTextCell.setBorderColor(borderColor);
                invoiceTextCell.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM);
                footerTable.addCell(invoiceTextCell);

                spaceBottomCellForShowPriceCell = new PdfPCell(new Phrase(" "));
                spaceBottomCellForShowPriceCell.setBorder(Rectangle.BOTTOM);
                spaceBottomCellForShowPriceCell.setBorderColor(borderColor);
                spaceBottomCellForShowPriceCell.setFixedHeight(4);
                spaceBottomCellForShowPriceCell.setColspan(2);
                footerTable.addCell(spaceBottomCellForShowPriceCell);
            }

            // A fixed 10-point gap is added before the payment section, whatever the settings.
            PdfPCell spaceBottomCellForShowPriceCell = new PdfPCell(new Phrase(" "));
            spaceBottomCellForShowPriceCell.setBorder(Rectangle.NO_BORDER);
            spaceBottomCellForShowPriceCell.setFixedHeight(10);
            spaceBottomCellForShowPriceCell.setColspan(2);
            footerTable.addCell(spaceBottomCellForShowPriceCell);

            // The inner table holds the title and the two stored rows. The outer table holds
            // either that content as one boxed cell or the blank cell.
            PdfPTable paymentInfoIPdfPTable = new PdfPTable(1);
            PdfPTable paymentInfoTPdfPTable = new PdfPTable(1);

            Phrase phrase = new Phrase();
            Chunk payDataTitle = new Chunk(context.getResources().getString(R.string.pay_data_title) + "  ",
                    sallPlatformTitle);
            phrase.add(payDataTitle);
            Chunk creditCard = new Chunk(context.getResources().getString(R.string.fa_credit_card), iosPlatform);
            phrase.add(creditCard);
            PdfPCell paymentDetailsTitleCellPDF = new PdfPCell(phrase);
            paymentDetailsTitleCellPDF.setBorder(PdfPCell.BOTTOM);
            paymentDetailsTitleCellPDF.setBorderColor(borderColor);
            // A left-to-right run keeps the chunks in their written order, title then card icon,
            // and the pair is pushed to the right edge.
            paymentDetailsTitleCellPDF.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            paymentDetailsTitleCellPDF.setHorizontalAlignment(Element.ALIGN_RIGHT);
            paymentDetailsTitleCellPDF.setPaddingBottom(8);
            paymentDetailsTitleCellPDF.setPaddingTop(5);
            paymentDetailsTitleCellPDF.setPaddingRight(5);
            paymentInfoTPdfPTable.addCell(paymentDetailsTitleCellPDF);

            PdfPCell paymentDetailsRowOneCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(PreferenceHelper.getString2
                            (context.getResources().getString(R.string.inv_payment_row_1))),
                    title));
            paymentDetailsRowOneCell.setBorder(Rectangle.NO_BORDER);
            paymentDetailsRowOneCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            paymentDetailsRowOneCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            paymentDetailsRowOneCell.setLeading(0, 1.3f);
            paymentDetailsRowOneCell.setPaddingTop(4);
            paymentDetailsRowOneCell.setPaddingRight(5);
            paymentInfoTPdfPTable.addCell(paymentDetailsRowOneCell);

            PdfPCell paymentDetailsRowTowCell = new PdfPCell(new Phrase(PublicModules.toPersianDigits(PreferenceHelper.getString2
                            (context.getResources().getString(R.string.inv_payment_row_2))),
                    title));
            paymentDetailsRowTowCell.setBorder(Rectangle.NO_BORDER);
            paymentDetailsRowTowCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            paymentDetailsRowTowCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            paymentDetailsRowTowCell.setLeading(0, 1.3f);
            paymentDetailsRowTowCell.setPaddingBottom(8);
            paymentDetailsRowTowCell.setPaddingRight(5);
            paymentInfoTPdfPTable.addCell(paymentDetailsRowTowCell);

            PdfPCell paymentDetailCell = new PdfPCell(paymentInfoTPdfPTable);
            paymentDetailCell.setColspan(2);
            paymentDetailCell.setBorderColor(borderColor);

            // Both payment rows must be non-empty; a single filled row still hides the whole
            // section.
            boolean isExistRowSet = !PreferenceHelper.getString2(context.getResources()
                    .getString(R.string.inv_payment_row_1)).equals("") &&
                    !PreferenceHelper.getString2(context.getResources()
                            .getString(R.string.inv_payment_row_2)).equals("");

            paymentInfoIPdfPTable.addCell(showPaymentDetails && isExistRowSet ? paymentDetailCell : emptyCell);

            PdfPCell paymentPdfPCell = new PdfPCell(paymentInfoIPdfPTable);
            paymentPdfPCell.setColspan(2);
            paymentPdfPCell.setPaddingRight(6);
            paymentPdfPCell.setPaddingLeft(6);
            paymentPdfPCell.setBorder(Rectangle.NO_BORDER);
            footerTable.addCell(paymentPdfPCell);

            // createQrImage() runs and writes its cache file even when printBarcode is off; the
            // setting only chooses which cell is added.
            PdfPCell barcodeCell = new PdfPCell(createQrImage());
            barcodeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            barcodeCell.setColspan(2);
            barcodeCell.setPaddingTop(20);
            barcodeCell.setBorder(Rectangle.NO_BORDER);
            PdfPCell noBarcodeCell = new PdfPCell();
            noBarcodeCell.setBorder(Rectangle.NO_BORDER);
            noBarcodeCell.setColspan(2);

            footerTable.addCell(printBarcode ? barcodeCell : noBarcodeCell);

            Phrase platformPhrase = new Phrase();
            Chunk apple = new Chunk(context.getResources().getString(R.string.fa_apple), androidPlatform);
            platformPhrase.add(apple);
            Chunk android = new Chunk(" " + context.getResources().getString(R.string.fa_android), androidPlatform);
            platformPhrase.add(android);
            Chunk generatedFrom = new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), grayAddress);
            platformPhrase.add(generatedFrom);
            Chunk appTitle = new Chunk(" " + context.getResources().getString(R.string.app_name_fa), address);
            platformPhrase.add(appTitle);

            PdfPCell platformCell = new PdfPCell(platformPhrase);
            platformCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            platformCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            platformCell.setColspan(2);
            platformCell.setPaddingTop(15);
            platformCell.setPaddingBottom(20);
            platformCell.setBorder(Rectangle.NO_BORDER);

            // The platform line with the app name is left out when the APP_ACTIVATION module
            // license is active.
            footerTable.addCell(License.instance.isActive(AppModuleType.APP_ACTIVATION) ? emptyCell : platformCell);
            return footerTable;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new PdfPTable(1);
    }

    /**
     * Encodes comma-separated invoice data as a QR bitmap, saves it as a PNG in the cache
     * directory under the invoice number, and loads that file back as a scaled iText image. The
     * fields, in order, are the invoice number, the final price, the customer name or " - ", the
     * phones joined with " - ", and the Persian date as year/month/day.
     */
    private Image createQrImage() {
        String items = "";

        // Uses the same phone joining as the customer block: an empty list gives " - ", and
        // several numbers are separated by " - ".
        if (invoice.getCustomer().getPhoneNumbers().size() == 0) {
            items += " - ";
        }

        for (int phoneIndex = 0; phoneIndex < invoice.getCustomer().getPhoneNumbers().size(); ++phoneIndex) {
            items += invoice.getCustomer().getPhoneNumbers().get(phoneIndex);

            if (phoneIndex != invoice.getCustomer().getPhoneNumbers().size() - 1) {
                items += " - ";
            }

        }

        double invoicePrice = invoice.getFinalPrice();

        String data = "";
        data += invoice.getNumber();
        data += ",";
        data += PublicModules.formatNumber(invoicePrice, false, "en");
        data += ",";
        // An empty customer name is written as " - " so the field is never blank.
        data += !invoice.getCustomer().getName().equals("") ? invoice.getCustomer().getName() : " - ";
        data += "," + items;
        data += "," + PersianDateFormat.format(new PersianDate(invoice.getDate()), "Y/m/d");

        // The UTF-8 bytes are reinterpreted as ISO-8859-1 characters, one character per byte. When
        // the encoder writes ISO-8859-1, each character maps back to its original byte, so the
        // symbol carries the UTF-8 bytes of the Persian text.
        data = new String(data.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        Image qrCodeImage = null;
        String imgPath = "";
        try {
            // The bitmap is 50 by 50 pixels; it is scaled later to qrSize + 90 points, which is 90
            // on 5 and 6 cm paper and 120 on 9 cm.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(data, BarcodeFormat.QR_CODE, 50, 50);
            File m_appDir = new File(context.getCacheDir(), "QrCodes");
            if (!m_appDir.exists()) {
                m_appDir.mkdirs();
            }
            // The file is named after the invoice number alone, so rebuilding the same invoice
            // overwrites the same cache file.
            File file = new File(m_appDir.getAbsolutePath(), String.valueOf(invoice.getNumber()));
            // try-with-resources closes the stream, so the PNG is complete on disk before
            // Image.getInstance reads it from the path.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imgPath = file.getAbsolutePath();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        try {
            qrCodeImage = Image.getInstance(imgPath);
            qrCodeImage.scaleAbsolute(qrSize + 90, qrSize + 90);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is null when encoding or loading failed, since both catches leave qrCodeImage
        // unset.
        return qrCodeImage;
    }

    /**
     * Adds a fixed step to a base font size by paper width: +2 for 6 cm, +3 for 7, 8 and 9 cm, and
     * nothing for other types such as 5 cm. For example, a base of 7.5 gives 10.5 on 8 cm paper.
     */
    private float scaleForTemplate(float baseFontSize) {
        float scale = 0;
        switch (invoiceTemplate.getTemplateType()) {
            case THERMAL_6CM:
                scale += 2;
                break;
            case THERMAL_7CM:
            case THERMAL_8CM:
            case THERMAL_9CM:
                scale += 3;
                break;
        }
        return baseFontSize + scale;
    }

    /**
     * Must run before buildDocument(): it sets the flags, sizes, fonts, border color and blank
     * cell that every section builder and DottedCells read, and then builds and writes the
     * document.
     */
    private void initialize() {

        // Boolean.parseBoolean returns true only for "true" in any letter case. A missing or
        // different value gives false, so every option is off unless it is stored as true.
        showSignature = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_show_signature_text)));
        calculateTax = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_tax)));
        calculateDiscount = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_discount)));
        showPaymentDetails = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_show_payment_details)));
        printBarcode = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_print_barcode)));
        printCustomerBalance = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_print_customer_balance)));
        showSettlementDate = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_show_settlement_date)));

        // Only a day-count settlement with zero days counts as having no settlement; a fixed-date
        // settlement never does.
        hasNoSettlement = (invoice.getSettlementType() == 0 && invoice.getSettlementDays() == 0);
        isLargeTemplate = invoiceTemplate.getTemplateType() == TemplateType.THERMAL_7CM ||
                invoiceTemplate.getTemplateType() == TemplateType.THERMAL_8CM || invoiceTemplate.getTemplateType() == TemplateType.THERMAL_9CM;

        // These sizes are zeroed first, so a template type not listed below gets only the base
        // sizes. qrSize is not reset here and keeps its earlier value, which is 0 on a fresh
        // instance.
        logoSize = 0;
        stampSize = 0;
        signSize = 0;

        // The sizes grow with paper width. On 9 cm paper, for example, the logo is 95 points, the
        // stamp 68, the signature 120 tall and the QR code 120.
        switch (invoiceTemplate.getTemplateType()) {
            case THERMAL_5CM:
                logoSize = 0;
                stampSize = 0;
                signSize = 0;
                qrSize = 0;
                break;
            case THERMAL_6CM:
                logoSize = 20;
                stampSize = 3;
                signSize = 15;
                qrSize = 0;
                break;
            case THERMAL_7CM:
                logoSize = 30;
                stampSize = 7;
                signSize = 30;
                qrSize = 10;
                break;
            case THERMAL_8CM:
                logoSize = 40;
                stampSize = 18;
                signSize = 45;
                qrSize = 20;
                break;
            case THERMAL_9CM:
                logoSize = 45;
                stampSize = 23;
                signSize = 60;
                qrSize = 30;
                break;
        }

        // A single blank cell with no border, created here so it exists before the footer builder
        // uses it in place of hidden rows.
        emptyCell = new PdfPCell();
        emptyCell.setBorder(0);

        try {

            borderColor = new BaseColor(151, 151, 151);
            // A font that cannot be loaded throws into the catches below, before buildDocument()
            // is reached, so nothing is written.
            iconFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
            boldFont = BaseFont.createFont("assets/fonts/pdfFonts/bold.ttf", BaseFont.IDENTITY_H, true);
            extraBoldFont = BaseFont.createFont("assets/fonts/pdfFonts/extrabold.ttf", BaseFont.IDENTITY_H, true);
            mediumFont = BaseFont.createFont("assets/fonts/pdfFonts/medium.ttf", BaseFont.IDENTITY_H, true);
            regularFont = BaseFont.createFont("assets/fonts/pdfFonts/regular.ttf", BaseFont.IDENTITY_H, true);

            whiteFont = new Font(iconFont, scaleForTemplate(10));
            whiteFont.setColor(BaseColor.WHITE);

            // The document is built last, once every field it depends on is set.
            document = buildDocument();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cell event that draws dashed lines, after iText lays out the cell, along the sides chosen by
     * a Rectangle side mask such as BOTTOM or TOP + BOTTOM.
     */
    class DottedCells implements PdfPCellEvent {
        private int sides;

        public DottedCells(int sides) {
            this.sides = sides;
        }

        @Override
        public void cellLayout(PdfPCell cell, Rectangle position, PdfContentByte[] canvases) {
            // Draws on the table's line canvas, the layer iText uses for cell borders.
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            // create a new graphics state and save the current state
            cb.saveState();
            // set the line dash
            cb.setLineDash(3f, 2f);
            // Reads the outer class's borderColor, so the event relies on initialize() having set
            // it before layout.
            cb.setColorStroke(borderColor);
            // draw the lines
            if ((this.sides & Rectangle.TOP) == Rectangle.TOP) {
                // Each selected side adds one segment to the current path; a mask of TOP + BOTTOM
                // yields two segments.
                cb.moveTo(position.getRight(), position.getTop());
                cb.lineTo(position.getLeft(), position.getTop());
            }

            if ((this.sides & Rectangle.BOTTOM) == Rectangle.BOTTOM) {
                cb.moveTo(position.getRight(), position.getBottom());
                cb.lineTo(position.getLeft(), position.getBottom());
            }
            if ((this.sides & Rectangle.RIGHT) == Rectangle.RIGHT) {
                cb.moveTo(position.getRight(), position.getTop());
                cb.lineTo(position.getRight(), position.getBottom());
            }

            if ((this.sides & Rectangle.LEFT) == Rectangle.LEFT) {
                cb.moveTo(position.getLeft(), position.getTop());
                cb.lineTo(position.getLeft(), position.getBottom());
            }
            // A single stroke paints every segment with the dash pattern. Restoring the state
            // afterwards drops the dash and color, so later borders are drawn solid.
            cb.stroke();
            // restore the graphics state
            cb.restoreState();
        }
    }

}
