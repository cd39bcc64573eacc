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
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfAction;
import com.itextpdf.text.pdf.PdfAnnotation;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;
import com.itextpdf.text.pdf.PdfPageEventHelper;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class InvoicePDFTemplate {
    /**
     * Taken from the template in the constructor; every section reads its numbers, customer and
     * details from here.
     */
    private Invoice invoice;
    /**
     * Set in loadSettings from the app directory preference and the template's file name; generate
     * passes its absolute path to the callback after closing the document.
     */
    private File outputFile;
    /**
     * Stays null when loadSettings fails; generate checks for null and then stops without writing
     * any section.
     */
    private Document document;
    /**
     * Icon font used only for textFont and whiteTextFont, which render the icon glyph strings in
     * the totals and the footer.
     */
    private BaseFont iconFont;
    private BaseFont boldFont;
    private BaseFont extraBoldFont;
    private BaseFont mediumFont;
    private BaseFont regularFont;
    private PdfWriter pdfWriter;
    private Font textFont;
    private Font whiteTextFont;
    private BaseColor borderColor;
    private BaseColor blackColor;
    private BaseColor transparentColor;
    private BaseColor lightGrayColor;
    /**
     * Subtracted from every image size (QR, logo, stamp, signature, blank logo cell); loadSettings
     * sets it.
     */
    private int sizeOffset;
    /**
     * Borderless placeholder added wherever an optional cell is switched off, so each table still
     * gets the number of cells its column count needs and rows stay aligned.
     */
    private PdfPCell emptyCell;
    /**
     * Guards the single retry in the template 2 and 3 headers: the first failure copies default
     * images and retries, a second failure only prints the exception. loadSettings resets it on
     * each run.
     */
    private boolean defaultImagesCopied;

    private boolean showSignature;
    private boolean calculateTax;
    private boolean showPaymentDetails;
    private boolean printBarcode;
    private boolean printCustomerBalance;
    /**
     * True when the invoice has settlement type 0 with zero days; together with showSettlementDate
     * it decides whether settlement rows are shown.
     */
    private boolean showSettlementDate;
    private boolean noSettlement;

    /**
     * Each flag covers one family, full size and A5 alike, so section code can test the family
     * without listing both enum values.
     */
    private boolean isTemplate1;
    private boolean isTemplate2;
    private boolean isTemplate3;

    /**
     * Supplies the invoice, the output file name and the template type; templateType is read
     * directly from the nested class.
     */
    private ExportsPDFInvoiceTemplate template;

    private Context context;

    /**
     * Only stores its inputs. Fonts, settings and the writer are not loaded until generate calls
     * loadSettings.
     */
    public InvoicePDFTemplate(Context context, ExportsPDFInvoiceTemplate template) {
        this.context = context;
        this.template = template;
        invoice = template.getInvoice();
    }

    /**
     * Builds the QR code placed in the template 1 and 3 headers and in the template 2 info table.
     * The payload joins five comma-separated fields: invoice number, final price, customer name,
     * phone list and invoice date as a Persian calendar date with pattern Y/m/d. The bitmap goes
     * through a PNG file in the cache because iText loads it from that path. Returns null when the
     * image cannot be loaded.
     */
    private Image createQrCodeImage() {
        String phone = "";

        // With no phone numbers the field becomes " - ", so the comma-separated payload always has
        // five fields.
        if (invoice.getCustomer().getPhoneNumbers().size() == 0)
            phone = " - ";
        // Joins the numbers with " - " between them and none after the last: two numbers p1 and p2
        // give "p1 - p2", one number gives just p1.
        for (int i = 0; i < invoice.getCustomer().getPhoneNumbers().size(); i++) {
            phone = phone.concat(invoice.getCustomer().getPhoneNumbers().get(i));
            if (i != invoice.getCustomer().getPhoneNumbers().size() - 1)
                phone = phone.concat(" - ");
        }
        double invFinalPrice = invoice.getFinalPrice();
        // An empty full name is shown as " - "; the price uses formatCustom with the "en"
        // argument, so digits are not localized in the payload.
        String ghest = invoice.getNumber() + "," +
                PublicModules.formatCustom(invFinalPrice, false, "en") + "," +
                (!invoice.getCustomer().getFullName().equals("") ? invoice.getCustomer().getFullName() : " - ") + "," +
                phone + "," +
                PersianDateFormat.format(new PersianDate(invoice.getDate()), "Y/m/d");
        // Carry the UTF-8 bytes through an ISO-8859-1 string for the QR encoder
        ghest = new String(ghest.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);

        Image image = null;
        String filepath = "";
        try {
            // A 50 by 50 pixel QR bitmap; iText scales it to its final size below. A
            // WriterException skips the file write and leaves filepath empty.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(ghest, BarcodeFormat.QR_CODE, 50, 50);
            // QR files live in a QrCodes folder in the cache, created on first use.
            File applicationDir = new File(context.getCacheDir(), "QrCodes");
            if (!applicationDir.exists()) {
                applicationDir.mkdirs();
            }
            // The file is named by the invoice number alone, so generating the same invoice again
            // overwrites the previous QR file.
            File mypath = new File(applicationDir.getAbsolutePath(), String.valueOf(invoice.getNumber()));
            try (FileOutputStream fileOutputStream = new FileOutputStream(mypath)) {
                // For PNG, Android ignores the quality argument, because the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set even when the write above threw, because that IOException is caught inside the
            // try; loading then fails below instead.
            filepath = mypath.getAbsolutePath();
        } catch (WriterException e) {
            e.printStackTrace();
        }

        try {
            // With an empty path or an unreadable file this throws one of the caught exceptions,
            // and the method returns null.
            image = Image.getInstance(filepath);
            // Scaled to 85 by 85 points, less sizeOffset.
            image.scaleAbsolute(85 - sizeOffset, 85 - sizeOffset);
        } catch (BadElementException | IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Counts the customer's invoices whose status is NOT_PAID or HALF_PAID and sums their final
     * prices. It fills both numbers into the customer balance resource string, with localized
     * digits and the full currency form. For example, invoices with final prices 100 (unpaid), 50
     * (half paid) and 80 (any other status) give a count of 2 and a total of 150. Used by
     * addTotals when printCustomerBalance is on.
     */
    public static String getCustomerBalanceText(Context context, int customerId) {
        ArrayList<Invoice> customerOldInvs = Invoice.getCustomerInvoices(customerId);
        double allCustomerOldInvPrices = 0;
        int allCustomerOldInvCount = 0;
        for (int i = 0; i < customerOldInvs.size(); i++) {
            Invoice oldInv = customerOldInvs.get(i);
            if (oldInv.getStatus() == Invoice.InvoiceStatusType.NOT_PAID
                    || oldInv.getStatus() == Invoice.InvoiceStatusType.HALF_PAID) {
                allCustomerOldInvCount++;
                allCustomerOldInvPrices += oldInv.getFinalPrice();
            }
        }

        return String.format(Locale.US, context.getResources().getString(R.string.invoice_print_customer_balance_text),
                PublicModules.localizeDigits(String.valueOf(allCustomerOldInvCount)),
                Froosha.currency.format(allCustomerOldInvPrices, null, xCurrency.CurrencyForm.Full).getText());
    }

    /**
     * Shrinks font sizes by 3 points on the A5 variants and leaves them unchanged otherwise: 10
     * becomes 7 and 20 becomes 17 on A5. Any template type not listed in the switch keeps adjust
     * at 0.
     */
    private int getAdjustedSize(int size) {
        int adjust = 0;
        switch (template.templateType) {
            case TEMPLATE1_A5:
            case TEMPLATE2_A5:
            case TEMPLATE3_A5:
                adjust = 3;
                break;
        }

        return size - adjust;
    }

    /**
     * Reads the print options from preferences as "true"/"false" strings; any other value,
     * including an empty one, reads as false. It then picks the template flags and opens the
     * output stream. An exception from the fonts or the writer is printed, leaves the fields
     * that follow it unset and clears document.
     */
    private void loadSettings() {
        showSignature = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_show_signature_text)));
        calculateTax = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_tax)));
        showPaymentDetails = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_show_payment_details)));
        printBarcode = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_print_barcode)));
        printCustomerBalance = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_print_customer_balance)));
        showSettlementDate = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_show_settlement_date)));
        // Type 0 counts settlement in days, so zero days means no settlement term to print.
        noSettlement = invoice.getSettlementType() == 0 && invoice.getSettlementInDays() == 0;
        // Reset on each run, so every generate call allows one default-image retry in the template
        // 2 and 3 headers.
        defaultImagesCopied = false;

        isTemplate1 = template.templateType == TemplateType.TEMPLATE1 || template.templateType == TemplateType.TEMPLATE1_A5;
        isTemplate2 = template.templateType == TemplateType.TEMPLATE2 || template.templateType == TemplateType.TEMPLATE2_A5;
        isTemplate3 = template.templateType == TemplateType.TEMPLATE3 || template.templateType == TemplateType.TEMPLATE3_A5;

        // Both branches set zero, so every image keeps its base size, for example 85 for the QR
        // code and 80 for the logo.
        switch (template.templateType) {
            case TEMPLATE1_A5:
            case TEMPLATE2_A5:
            case TEMPLATE3_A5:
                sizeOffset = 0;
                break;
            default:
                sizeOffset = 0;
                break;
        }

        // Built before the try, so emptyCell exists even if font loading fails.
        emptyCell = new PdfPCell();
        emptyCell.setBorder(Rectangle.NO_BORDER);
        try {
            borderColor = new BaseColor(151, 151, 151);
            blackColor = new BaseColor(0, 0, 0);
            // Alpha 0 gives a fully transparent background; cells on templates other than 2 use it
            // where template 2 paints black.
            transparentColor = new BaseColor(255, 255, 255, 0);
            lightGrayColor = new BaseColor(244, 244, 244);
            // IDENTITY_H with embedding lets iText write any Unicode glyph the font file contains,
            // which the right-to-left text and the icon glyphs need.
            iconFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, true);
            boldFont = BaseFont.createFont("assets/fonts/pdfFonts/bold.ttf", BaseFont.IDENTITY_H, true);
            extraBoldFont = BaseFont.createFont("assets/fonts/pdfFonts/extrabold.ttf", BaseFont.IDENTITY_H, true);
            mediumFont = BaseFont.createFont("assets/fonts/pdfFonts/medium.ttf", BaseFont.IDENTITY_H, true);
            regularFont = BaseFont.createFont("assets/fonts/pdfFonts/regular.ttf", BaseFont.IDENTITY_H, true);

            document = new Document();
            // Output folder is Invoice/Pdf under the directory stored in the app directory
            // preference, created when missing.
            File applicationDir = new File(PreferenceHelper.getString2(context.getResources().getString(R.string.app_directory)), "Invoice/Pdf");
            if (!applicationDir.exists()) {
                applicationDir.mkdirs();
            }

            document.addAuthor("PrireVo");
            // Page size and margins come from the template type, so A5 variants get their own page
            // geometry.
            document.setPageSize(template.getTemplateType().getPageSize());
            PageMargins pageMargins = template.getTemplateType().getPageMargins();
            // setMargins takes left, right, top, bottom, while PageMargins is built as top, left,
            // bottom, right, so the values are mapped through the getters rather than by position.
            document.setMargins(pageMargins.getLeft(), pageMargins.getRight(), pageMargins.getTop(), pageMargins.getBottom());

            outputFile = new File(applicationDir.getAbsolutePath(), template.getFileName());
            // Both icon fonts are 10 points (7 on A5); the white one is for text on template 2's
            // black backgrounds.
            textFont = new Font(iconFont, getAdjustedSize(10));
            whiteTextFont = new Font(iconFont, getAdjustedSize(10));
            whiteTextFont.setColor(BaseColor.WHITE);

            // Must be created after the fonts, because the event's field initializers read
            // regularFont and getAdjustedSize when it is constructed.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent(context);
            // Binds the writer to the document and opens the output file stream; this has to
            // happen before generate calls document.open.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(outputFile));
            pdfWriter.setPageEvent(event);

        } catch (DocumentException | IOException e) {
            e.printStackTrace();
            // A null document is the only failure signal generate sees; outputFile and some fonts
            // may already be set.
            document = null;
        }
    }

    /**
     * Adds the line items table: one header row, then one row per invoice detail, with an extra
     * description row under an item when that item's description is shown. The discount column
     * exists only when the invoice says discounts should be shown, and every row adds exactly cols
     * cells so no row spills into the next. A DocumentException leaves the table out with no other
     * trace.
     */
    private void addItemsTable() {
        Font itemTitle = new Font(regularFont, getAdjustedSize(9));
        Font pimaryGrayTextRegular = new Font(regularFont, getAdjustedSize(9));
        pimaryGrayTextRegular.setColor(BaseColor.GRAY);
        Font colTitleFont = new Font(mediumFont, getAdjustedSize(9));
        Font whiteColTitleFont = new Font(mediumFont, getAdjustedSize(9));
        whiteColTitleFont.setColor(BaseColor.WHITE);
        Font noteValue = new Font(regularFont, getAdjustedSize(9));
        noteValue.setColor(BaseColor.GRAY);
        try {
            // Six relative widths summing to 100, or five without the discount column; the array
            // length must equal cols or setWidths fails.
            int cols = 6;
            int[] colsSize = {16, 16, 16, 12, 35, 5};
            if (!invoice.shouldShowDiscount()) {
                cols = 5;
                colsSize = new int[]{20, 20, 16, 39, 5};
            }
            PdfPTable table = new PdfPTable(cols);
            // Only template 1 gets the frame drawn by PdfTableBorderEvent around the whole table.
            if (isTemplate1)
                table.setTableEvent(new PdfTableBorderEvent());
            // Right-to-left, so the first cell added in each row appears at the right edge of the
            // page.
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            table.setWidthPercentage(100);
            table.setWidths(colsSize);
            // Marks the first row as the header, which iText repeats at the top of each page when
            // the table splits.
            table.setHeaderRows(1);
            // Keeps the last row at its natural height instead of stretching it to the bottom of
            // the page.
            table.setExtendLastRow(false);

            // Header cell above the row number column; it carries the same border and background
            // as the titled header cells.
            PdfPCell nullCell = new PdfPCell();
            // Template 1 draws a bottom rule under the header, templates 2 and 3 none. Template 2
            // paints the header black and switches to the white title font, which the same pattern
            // repeats for each header cell.
            nullCell.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            nullCell.setBorderColor(borderColor);
            nullCell.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            table.addCell(nullCell);

            Phrase c4Text = new Phrase(context.getResources().getString(R.string.description2), isTemplate2 ? whiteColTitleFont : colTitleFont);
            PdfPCell c4 = new PdfPCell(c4Text);
            c4.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c4.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c4.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c4.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            c4.setBorderColor(borderColor);
            c4.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            c4.setPaddingTop(4);
            c4.setFixedHeight(20);
            table.addCell(c4);

            Phrase c5Text = new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_item_product_count_title), isTemplate2 ? whiteColTitleFont : colTitleFont);
            PdfPCell c5 = new PdfPCell(c5Text);
            c5.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c5.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c5.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c5.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            c5.setBorderColor(borderColor);
            c5.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            c5.setPaddingTop(4);
            c5.setFixedHeight(20);

            table.addCell(c5);

            // The price title resource gets the currency symbol filled in, for example producing a
            // title followed by the symbol of the active currency.
            Phrase c6Text = new Phrase(String.format(context.getResources().getString(R.string.invoice_pdf_price_title), Froosha.currency.getCurrency().getSymbol()), isTemplate2 ? whiteColTitleFont : colTitleFont);
            PdfPCell c6 = new PdfPCell(c6Text);
            c6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c6.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c6.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c6.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            c6.setBorderColor(borderColor);
            c6.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            c6.setPaddingTop(4);
            c6.setFixedHeight(20);

            table.addCell(c6);

            Phrase c7Text = new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_item_product_discount_title), isTemplate2 ? whiteColTitleFont : colTitleFont);
            PdfPCell c7 = new PdfPCell(c7Text);
            c7.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c7.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c7.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c7.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            c7.setBorderColor(borderColor);
            c7.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            c7.setPaddingTop(4);
            c7.setFixedHeight(20);

            // The discount header is added only with the discount column, matching the six- or
            // five-column layout chosen above.
            if (invoice.shouldShowDiscount())
                table.addCell(c7);

            Phrase c8Text = new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_sum_title), isTemplate2 ? whiteColTitleFont : colTitleFont);
            PdfPCell c8 = new PdfPCell(c8Text);
            c8.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c8.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c8.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c8.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            c8.setBorderColor(borderColor);
            c8.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            c8.setPaddingTop(4);
            c8.setFixedHeight(20);

            table.addCell(c8);

            for (int i = 0; i < invoice.getDetails().size(); i++) {
                InvoiceDetails detail = invoice.getDetails().get(i);
                // A description row is added only when the detail asks for it and the text is not
                // empty.
                boolean showDescription = detail.isShowDescription() && !detail.getDescription().isEmpty();
                // Rows followed by a description get one extra point of top padding.
                int paddingTop = showDescription ? 5 : 4;

                // Row numbers are 1-based, with localized digits.
                Phrase text1 = new Phrase(PublicModules.localizeDigits(String.valueOf(i + 1)), itemTitle);
                PdfPCell t = new PdfPCell(text1);
                t.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                t.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                t.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                // An item followed by a description row has no bottom rule, because the
                // description row draws it; template 3 draws no row rules at all.
                t.setBorder(!showDescription && !isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
                t.setFixedHeight(20);
                t.setPaddingTop(paddingTop);
                t.setBorderColor(borderColor);
                table.addCell(t);

                Phrase text6 = new Phrase(PublicModules.localizeDigits(detail.getName()), itemTitle);
                PdfPCell t6 = new PdfPCell(text6);
                t6.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                t6.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                t6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t6.setBorder(!showDescription && !isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
                t6.setFixedHeight(20);
                t6.setPaddingTop(paddingTop);
                t6.setBorderColor(borderColor);
                table.addCell(t6);

                // The count is formatted, its decimal point replaced by "/", then the unit
                // appended: a count of 2.5 gives "2/5" followed by a space and the unit.
                String amount = PublicModules.formatCustom(detail.getCount(), false, "en").replace(".", "/") + " " + detail.getUnit();
                Phrase text2 = new Phrase(PublicModules.localizeDigits(amount), itemTitle);
                PdfPCell t2 = new PdfPCell(text2);
                t2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                t2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                t2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t2.setBorder(!showDescription && !isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
                t2.setFixedHeight(20);
                t2.setPaddingTop(paddingTop);
                t2.setBorderColor(borderColor);
                table.addCell(t2);

                // Unit price in the currency's form without symbol; the decimal point is again
                // shown as "/".
                String price = PublicModules.localizeDigits(Froosha.currency.format(detail.getPrice(), null, xCurrency.CurrencyForm.None).getText());
                price = price.replace(".", "/");
                Phrase text3 = new Phrase(price, itemTitle);
                PdfPCell t3 = new PdfPCell(text3);
                t3.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                t3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                t3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t3.setBorder(!showDescription && !isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
                t3.setFixedHeight(20);
                t3.setPaddingTop(paddingTop);
                t3.setBorderColor(borderColor);
                table.addCell(t3);

                boolean isPercent = detail.isDiscountPercent();
                // Percent discounts are stored as a fraction, so 0.1 is shown as 10.
                double dValue = detail.isDiscountPercent() ? detail.getDiscountValue() * 100 : detail.getDiscountValue();
                String dValStr = PublicModules.formatCustom(dValue, false, "en");
                // Percent case: "% 10 (60) " for a fraction of 0.1 on price 200 and count 3, the
                // amount being 0.1 × 200 × 3. Fixed case: the per-unit value times the count, for
                // example 5 × 3 = 15.
                String dPriceStr = isPercent ?
                        "% " + dValStr + " (" + Froosha.currency.format(detail.getDiscountValue() * detail.getPrice() * detail.getCount(), null, xCurrency.CurrencyForm.None).getText().replace(".", "/") + ") " :
                        Froosha.currency.format(dValue * detail.getCount(), null, xCurrency.CurrencyForm.None).getText();
                dPriceStr = PublicModules.localizeDigits(dPriceStr).replace(".", "/");
                Phrase text7 = new Phrase(dPriceStr, itemTitle);
                PdfPCell t7 = new PdfPCell(text7);
                t7.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                t7.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                t7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t7.setBorder(!showDescription && !isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
                t7.setFixedHeight(20);
                t7.setPaddingTop(paddingTop);
                t7.setBorderColor(borderColor);
                // Added only with the discount column, like its header, to keep each row at cols
                // cells.
                if (invoice.shouldShowDiscount())
                    table.addCell(t7);

                // Line total before discount: price 200 and count 3 give 600.
                String price2 = PublicModules.localizeDigits(Froosha.currency.format(detail.getPrice() * detail.getCount(), null, xCurrency.CurrencyForm.None).getText());
                price2 = price2.replace(".", "/");
                Phrase text4 = new Phrase(price2, itemTitle);
                PdfPCell t4 = new PdfPCell(text4);
                t4.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                t4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                t4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t4.setBorder(!showDescription && !isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
                t4.setFixedHeight(20);
                t4.setPaddingTop(paddingTop);
                t4.setBorderColor(borderColor);
                table.addCell(t4);

                // The description row is a blank cell under the row number plus one cell spanning
                // the remaining cols - 1 columns, so it also fills a full row.
                if (showDescription) {
                    Phrase null_text = new Phrase("", pimaryGrayTextRegular);
                    PdfPCell null_cell = new PdfPCell(null_text);
                    null_cell.setBorder(isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    null_cell.setBorderColor(borderColor);
                    // Fixed height on the blank cell only; the description cell beside it wraps
                    // and can grow taller.
                    null_cell.setFixedHeight(25);
                    table.addCell(null_cell);

                    Phrase text5 = new Phrase(PublicModules.localizeDigits(detail.getDescription()), noteValue);
                    PdfPCell t5 = new PdfPCell(text5);
                    t5.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    t5.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                    t5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    t5.setBorder(isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
                    t5.setPaddingBottom(10);
                    t5.setBorderColor(borderColor);
                    t5.setNoWrap(false);
                    t5.setColspan(cols - 1);
                    table.addCell(t5);
                }
            }

            document.add(table);
        } catch (DocumentException ignored) {
        }
    }

    /**
     * Template 1 header: one row of three parts, the QR code on the left, a middle block with the
     * invoice title, header subtitle and seller address, and the logo on the right. The row is
     * wrapped in a one-column full-width table whose single cell draws a thin bottom rule. Any
     * exception leaves the header out silently.
     */
    private void addHeader() {
        Font headerTitle = new Font(boldFont, getAdjustedSize(20));
        Font headerSubTitle = new Font(regularFont, getAdjustedSize(14));
        Font addressTitleFont = new Font(regularFont, getAdjustedSize(9));
        try {
            File logoPath = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_logo_path)));
            Image imgLogo = null;
            // The logo is optional here. A missing or undecodable file leaves imgLogo null, and
            // the fixed-height empty cell takes its place.
            Bitmap bmap = logoPath.exists() ? PublicModules.loadBitmap(logoPath.getAbsolutePath()) : null;
            if (bmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                imgLogo = Image.getInstance(stream.toByteArray());
                imgLogo.scaleAbsolute(80 - sizeOffset, 80 - sizeOffset);
            }

            PdfPTable mainTable = new PdfPTable(1);
            mainTable.setWidthPercentage(100);

            PdfPTable table = new PdfPTable(3);
            // Relative widths 15, 70 and 15 for QR, text block and logo.
            table.setWidths(new int[]{15, 70, 15});

            // The QR image is made and cached even when printBarcode is off, because the cell is
            // built before that flag is checked.
            PdfPCell cell1 = new PdfPCell(createQrCodeImage());
            cell1.setBorder(Rectangle.NO_BORDER);

            table.addCell(!printBarcode ? emptyCell : cell1);

            PdfPTable cell2Table = new PdfPTable(1);

            Phrase cell2Text = new Phrase(PublicModules.localizeDigits(invoice.getTitle()), headerTitle);
            String headerTitleStr = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_header_title));
            // An empty subtitle preference becomes a single space, so the cell still holds one
            // line of text.
            Phrase cell2SubText = new Phrase(headerTitleStr.equals("") ? " " : headerTitleStr, headerSubTitle);
            // An empty seller address preference prints as " - " after the address label.
            String mStrAddress = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address)).equals("") ? " - " : PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address));
            mStrAddress = context.getResources().getString(R.string.add_and_edit_customer_customer_address_title) + ": " + mStrAddress;
            Phrase addressTitle = new Phrase(mStrAddress, addressTitleFont);

            PdfPCell c2 = new PdfPCell(new Phrase(cell2Text));
            c2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c2.setBorder(Rectangle.NO_BORDER);
            c2.setPaddingBottom(13);
            c2.setPaddingTop(5);
            cell2Table.addCell(c2);


            PdfPCell c1 = new PdfPCell(cell2SubText);
            c1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c1.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c1.setPaddingBottom(13);
            c1.setBorder(Rectangle.NO_BORDER);
            cell2Table.addCell(c1);

            PdfPCell c3 = new PdfPCell(addressTitle);
            c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c3.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
            c3.setBorder(Rectangle.NO_BORDER);
            c3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            // Leading of 1.7 times the font size spaces wrapped address lines apart.
            c3.setLeading(0, 1.7f);
            cell2Table.addCell(c3);

            PdfPCell c5 = new PdfPCell(cell2Table);
            c5.setBorder(Rectangle.NO_BORDER);
            table.addCell(c5);

            PdfPCell c4;
            if (imgLogo != null) {
                c4 = new PdfPCell(imgLogo);
            } else {
                c4 = new PdfPCell();
            }
            c4.setBorder(Rectangle.NO_BORDER);


            // Shadows the field of the same name; this one has the logo's height, 80 less
            // sizeOffset, so the row keeps its height without a logo.
            PdfPCell emptyCell = new PdfPCell();
            emptyCell.setBorder(Rectangle.NO_BORDER);
            emptyCell.setFixedHeight(80 - sizeOffset);
            table.addCell(imgLogo == null ? emptyCell : c4);

            PdfPCell pdfTableCell = new PdfPCell(table);
            // Padding of 15 keeps the header text off the bottom rule drawn by this cell.
            pdfTableCell.setPaddingBottom(15);
            pdfTableCell.setBorder(Rectangle.BOTTOM);
            pdfTableCell.setBorderWidth(0.5f);
            pdfTableCell.setBorderColor(borderColor);
            mainTable.addCell(pdfTableCell);

            document.add(mainTable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Template 2 header: three columns of relative widths 40, 45 and 15 holding the customer block
     * (name, address, phones), the invoice title with subtitle, and the logo. A full-width row
     * with the seller address follows. Unlike template 1, the logo is required: a missing or
     * undecodable file makes the code throw, and the catch block copies the default images once
     * and retries.
     */
    private void addTemplate2Header() {
        Font headerTitle = new Font(boldFont, getAdjustedSize(20));
        Font invAlias = new Font(boldFont, getAdjustedSize(9));
        Font smallTextWord = new Font(regularFont, getAdjustedSize(9));
        Font mediumTextWord = new Font(regularFont, getAdjustedSize(12));
        Font smallGrayTextWord = new Font(regularFont, getAdjustedSize(9));
        smallGrayTextWord.setColor(BaseColor.GRAY);
        File logoPath = null;
        try {
            logoPath = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_logo_path)));

            Bitmap bmap = PublicModules.loadBitmap(logoPath.getAbsolutePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image imgLogo = Image.getInstance(stream.toByteArray());
            imgLogo.scaleAbsolute(80 - sizeOffset, 80 - sizeOffset);

            PdfPTable mainTable = new PdfPTable(3);
            mainTable.setWidths(new int[]{40, 45, 15});
            mainTable.setWidthPercentage(100);

            PdfPTable cell1Cell1Table = new PdfPTable(1);
            Customer customer = invoice.getCustomer();
            // Chooses the labelled form when the gender is 1 or 2 or an alias is set. Gender 0
            // with no alias gives the unknown-title label and the bare full name.
            boolean isMaleOrFemale = customer.getGender() == 1 || customer.getGender() == 2 || !invoice.getToAlias().equals("");

            Phrase title = new Phrase();
            title.add(new Chunk(context.getResources().getString(isMaleOrFemale ? R.string.customer_pdf_name_title : R.string.customer_pdf_name_unknown_title), smallGrayTextWord));
            // Gender 1 uses the first payee format and every other value the second, so an alias
            // with gender 0 would take the second format; the alias then replaces the name anyway.
            String proName = isMaleOrFemale ? String.format(context.getResources().getString(customer.getGender() == 1 ? R.string.invoice_factor_male_payee : R.string.invoice_factor_female_payee), customer.getFullName()) : customer.getFullName();
            // A non-empty alias always wins over the customer's name.
            Chunk clientName = new Chunk(!invoice.getToAlias().equals("") ? invoice.getToAlias() : proName, invAlias);
            title.add(clientName);
            PdfPCell c1e1 = new PdfPCell(title);
            c1e1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c1e1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            c1e1.setBorder(Rectangle.NO_BORDER);
            c1e1.setPaddingLeft(45);
            cell1Cell1Table.addCell(c1e1);

            Phrase address = new Phrase();
            String addressTitle = context.getResources().getString(R.string.customer_profile_frg_info_address_title) + " ";
            address.add(new Chunk(addressTitle, smallGrayTextWord));
            // An empty customer address prints as " - ".
            String addressText = customer.getAddress().equals("") ? " - " : customer.getAddress();
            address.add(new Chunk(addressText, invAlias));
            PdfPCell c2 = new PdfPCell(address);
            c2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            c2.setLeading(0, 1.7f);
            c2.setPaddingLeft(40);
            c2.setBorder(Rectangle.NO_BORDER);
            cell1Cell1Table.addCell(c2);

            // Phones are joined with " - " as in the QR payload, and " - " alone when there are
            // none.
            String phone = "";
            if (customer.getPhoneNumbers().size() == 0)
                phone = " - ";
            for (int i = 0; i < customer.getPhoneNumbers().size(); i++) {
                phone = phone.concat(customer.getPhoneNumbers().get(i));
                if (i != customer.getPhoneNumbers().size() - 1)
                    phone = phone.concat(" - ");
            }

            Phrase telPhrase = new Phrase();
            String telsTitle = context.getResources().getString(R.string.customer_profile_frg_info_phone_number_title) + " ";
            telPhrase.add(new Chunk(telsTitle, smallGrayTextWord));
            telPhrase.add(new Chunk(phone, invAlias));
            PdfPCell c3 = new PdfPCell(telPhrase);
            // Left-to-right and right-aligned so the phone digits keep their order.
            c3.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c3.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c3.setBorder(Rectangle.NO_BORDER);
            c3.setLeading(0f, 1.7f);
            c3.setPaddingLeft(45);
            cell1Cell1Table.addCell(c3);


            PdfPCell cell1 = new PdfPCell(cell1Cell1Table);
            cell1.setBorder(Rectangle.NO_BORDER);
            mainTable.addCell(cell1);


            PdfPTable cell2Table = new PdfPTable(1);
            String mStrHeaderTitle = PublicModules.localizeDigits(invoice.getTitle());
            Phrase cell1Text = new Phrase(mStrHeaderTitle, headerTitle);
            PdfPCell c4 = new PdfPCell(cell1Text);

            c4.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c4.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c4.setPaddingBottom(14);
            c4.setPaddingRight(4);
            c4.setBorder(Rectangle.NO_BORDER);
            cell2Table.addCell(c4);

            String headerTitleStr = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_header_title));
            headerTitleStr = headerTitleStr.equals("") ? " " : headerTitleStr;
            Phrase cell2SubText = new Phrase(headerTitleStr, mediumTextWord);
            PdfPCell c5 = new PdfPCell(cell2SubText);
            c5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c5.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            c5.setBorder(Rectangle.NO_BORDER);
            c5.setPaddingRight(4);
            cell2Table.addCell(c5);

            PdfPCell cell2 = new PdfPCell(cell2Table);
            cell2.setBorder(Rectangle.NO_BORDER);
            mainTable.addCell(cell2);

            // The logo sits in the right-hand column, aligned to that column's right edge.
            PdfPCell cell3 = new PdfPCell(imgLogo);
            cell3.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell3.setBorder(Rectangle.NO_BORDER);
            mainTable.addCell(cell3);


            String mStrAddress = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address)).equals("") ? " - " : PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address));
            mStrAddress = context.getResources().getString(R.string.add_and_edit_customer_customer_address_title) + ": " + mStrAddress;
            Phrase sellerAddress = new Phrase(mStrAddress, smallTextWord);

            PdfPCell c6 = new PdfPCell(sellerAddress);
            c6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            c6.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            c6.setBorder(Rectangle.NO_BORDER);
            // Spans all three columns so the seller address forms its own row under the header.
            c6.setColspan(3);
            c6.setPaddingTop(8);
            c6.setPaddingBottom(8);
            mainTable.addCell(c6);


            document.add(mainTable);
        } catch (Exception e) {
            // Any exception in this method ends up here, not only a missing logo. Because
            // mainTable is added to the document only as the last step, a failed attempt adds
            // nothing. The retry therefore does not duplicate content. The retry depends on
            // copyDefaultImages making the logo loadable; a failure after that is only printed.
            if (defaultImagesCopied) {
                e.printStackTrace();
                return;
            }
            defaultImagesCopied = true;
            Froosha.copyDefaultImages(context);
            addTemplate2Header();
        }
    }

    /**
     * Template 3 header: the QR code (or the blank placeholder) in the widest column, then the
     * title, subtitle and seller address, then a 65-point logo; the last two columns carry a
     * 2-point top rule. The logo is required as in template 2, and any exception leads to one
     * retry after copying the default images.
     */
    private void addTemplate3Header() {
        Font headerTitle = new Font(boldFont, getAdjustedSize(20));
        Font headerSubTitle = new Font(boldFont, getAdjustedSize(10));
        Font addressTextFont = new Font(regularFont, getAdjustedSize(8));
        File logoPath = null;
        try {
            logoPath = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_logo_path)));

            Bitmap bmap = PublicModules.loadBitmap(logoPath.getAbsolutePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image imgLogo = Image.getInstance(stream.toByteArray());
            imgLogo.scaleAbsolute(65 - sizeOffset, 65 - sizeOffset);

            PdfPTable mainTable = new PdfPTable(3);
            mainTable.setWidths(new int[]{45, 40, 15});
            mainTable.setWidthPercentage(100);

            // Built before printBarcode is checked, so the QR file is written even when the flag
            // is off.
            PdfPCell cell1 = new PdfPCell(createQrCodeImage());
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setPaddingTop(16);
            cell1.setPaddingLeft(20);

            mainTable.addCell(!printBarcode ? emptyCell : cell1);

            PdfPTable cell2Table = new PdfPTable(1);

            PdfPCell c1 = new PdfPCell(new Phrase(PublicModules.localizeDigits(invoice.getTitle()), headerTitle));
            c1.setBorder(Rectangle.NO_BORDER);
            c1.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c1.setPaddingBottom(10);
            cell2Table.addCell(c1);


            String headerTitleStr = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_header_title));
            PdfPCell c2 = new PdfPCell(new Phrase(headerTitleStr.equals("") ? " " : headerTitleStr, headerSubTitle));
            c2.setBorder(Rectangle.NO_BORDER);
            c2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell2Table.addCell(c2);

            String mStrAddress = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address)).equals("") ? " - " : PreferenceHelper.getString2(context.getResources().getString(R.string.inv_seller_address));
            mStrAddress = context.getResources().getString(R.string.add_and_edit_customer_customer_address_title) + ": " + mStrAddress;
            PdfPCell c3 = new PdfPCell(new Phrase(mStrAddress, addressTextFont));
            c3.setBorder(Rectangle.NO_BORDER);
            c3.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c3.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            // Left padding of 50 narrows the address so it wraps before the column's left edge.
            c3.setPaddingLeft(50);
            c3.setLeading(0, 1.5f);
            cell2Table.addCell(c3);

            PdfPCell cell2 = new PdfPCell(cell2Table);
            cell2.setBorder(Rectangle.TOP);
            // Border width 2 gives the thick top rule of template 3; the logo cell repeats it so
            // the rule runs across both columns.
            cell2.setBorderWidth(2);
            cell2.setPaddingTop(8);
            mainTable.addCell(cell2);

            PdfPCell cell3 = new PdfPCell(imgLogo);
            cell3.setBorder(Rectangle.TOP);
            cell3.setBorderWidth(2);
            cell3.setPaddingTop(16);
            cell3.setPaddingLeft(5);
            cell3.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            mainTable.addCell(cell3);

            document.add(mainTable);
        } catch (Exception e) {
            if (defaultImagesCopied) {
                e.printStackTrace();
                return;
            }
            defaultImagesCopied = true;
            Froosha.copyDefaultImages(context);
            addTemplate3Header();
        }
    }

    /**
     * Template 1 info block: three right-to-left columns of relative widths 40, 43 and 17, a
     * labels list, a values list and the customer block. The labels and values are parallel
     * one-column tables whose rows line up only because each receives exactly four cells in the
     * same order: number, date, status, settlement. A DocumentException leaves the block out.
     */
    private void addInvoiceInfoTable() {
        try {
            Font invTitle = new Font(regularFont, getAdjustedSize(9));
            Font invValue = new Font(boldFont, getAdjustedSize(9));
            Font invValueBold = new Font(boldFont, getAdjustedSize(10));

            PdfPTable main = new PdfPTable(3);
            main.setWidths(new int[]{40, 43, 17});
            main.setWidthPercentage(100);
            main.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            PdfPTable cell1Cell1Table = new PdfPTable(1);

            PdfPCell titleCell1 = new PdfPCell(new Phrase(context.getResources().getString(R.string.reminder_format_factor_no_title) + ":", invTitle));
            titleCell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleCell1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            titleCell1.setBorder(Rectangle.NO_BORDER);
            titleCell1.setPaddingBottom(4);
            cell1Cell1Table.addCell(titleCell1);

            PdfPCell titleCell2 = new PdfPCell(new Phrase(context.getResources().getString(R.string.reminder_format_factor_date_title) + ":", invTitle));
            titleCell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleCell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            titleCell2.setBorder(Rectangle.NO_BORDER);
            titleCell2.setPaddingBottom(4);
            cell1Cell1Table.addCell(titleCell2);

            PdfPCell titleCell3 = new PdfPCell(new Phrase(context.getResources().getString(R.string.invoice_search_invoice_stat_title_text) + ":", invTitle));
            titleCell3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleCell3.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            titleCell3.setBorder(Rectangle.NO_BORDER);
            titleCell3.setPaddingBottom(4);
            cell1Cell1Table.addCell(titleCell3);

            PdfPCell titleCell4 = new PdfPCell(new Phrase(context.getResources().getString(R.string.settlement_type_in_settlement_date) + ":", invTitle));
            titleCell4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleCell4.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            titleCell4.setBorder(Rectangle.NO_BORDER);
            // When settlement is hidden, both lists get emptyCell in the fourth place, keeping the
            // labels and values aligned.
            cell1Cell1Table.addCell(showSettlementDate && !noSettlement ? titleCell4 : emptyCell);

            PdfPCell titleHolder = new PdfPCell(cell1Cell1Table);
            titleHolder.setBorder(Rectangle.NO_BORDER);
            titleHolder.setPaddingLeft(3);
            titleHolder.setPaddingTop(7);
            main.addCell(titleHolder);


            PdfPTable cell2Cell1Table = new PdfPTable(1);

            PdfPCell factorNumberValue = new PdfPCell(new Phrase(PublicModules.localizeDigits(String.valueOf(invoice.getNumber())), invValue));
            factorNumberValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            factorNumberValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            factorNumberValue.setBorder(Rectangle.NO_BORDER);
            factorNumberValue.setPaddingBottom(4);
            cell2Cell1Table.addCell(factorNumberValue);


            // The invoice date prints as a Persian calendar date with pattern Y/m/d and localized
            // digits.
            PersianDate currentDate = new PersianDate(invoice.getDate());
            PdfPCell factorDateValue = new PdfPCell(new Phrase(PublicModules.localizeDigits(PersianDateFormat.format(currentDate, "Y/m/d")), invValue));
            factorDateValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            factorDateValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            factorDateValue.setBorder(Rectangle.NO_BORDER);
            factorDateValue.setPaddingBottom(4);
            cell2Cell1Table.addCell(factorDateValue);

            String statStr = invoice.getStatus().getTitle();
            PdfPCell factorStatValue = new PdfPCell(new Phrase(statStr, invValue));
            factorStatValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            factorStatValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            factorStatValue.setBorder(Rectangle.NO_BORDER);
            factorStatValue.setPaddingBottom(4);
            cell2Cell1Table.addCell(factorStatValue);

            // Type 0 prints a day count with its label, so 30 days gives "30" plus the day label;
            // type 1 prints the settlement date; any other type prints " - ".
            int settlementType = invoice.getSettlementType();
            String settlementText = "";
            switch (settlementType) {
                case 0:
                    settlementText = PublicModules.localizeDigits(String.valueOf(invoice.getSettlementInDays())) + " " + context.getResources().getString(R.string.settlement_day_extra_label);
                    break;
                case 1:
                    PersianDate settlementDate = new PersianDate(invoice.getSettlementDate());
                    settlementText = PublicModules.localizeDigits(PersianDateFormat.format(settlementDate, "Y/m/d"));
                    break;
                default:
                    settlementText = " - ";
                    break;
            }

            PdfPCell factorSettlementValue = new PdfPCell(new Phrase(PublicModules.localizeDigits(settlementText), invValue));
            factorSettlementValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            factorSettlementValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            factorSettlementValue.setBorder(Rectangle.NO_BORDER);
            // Matches the label list: hidden when showSettlementDate is off or there is no
            // settlement term.
            cell2Cell1Table.addCell(showSettlementDate && !noSettlement ? factorSettlementValue : emptyCell);

            PdfPCell valuesHolder = new PdfPCell(cell2Cell1Table);
            valuesHolder.setBorder(Rectangle.NO_BORDER);
            valuesHolder.setPaddingTop(7);
            main.addCell(valuesHolder);

            PdfPTable cell3Cell1Table = new PdfPTable(1);

            Customer customer = invoice.getCustomer();
            // Same name rules as in addTemplate2Header; here the label and the name are joined
            // into one string in one bold font.
            boolean isMaleOrFemale = customer.getGender() == 1 || customer.getGender() == 2 || !invoice.getToAlias().equals("");
            String proName = isMaleOrFemale ? String.format(context.getResources().getString(customer.getGender() == 1 ? R.string.invoice_factor_male_payee : R.string.invoice_factor_female_payee), customer.getFullName()) : customer.getFullName();
            String clientNameStr = context.getResources().getString(isMaleOrFemale ? R.string.customer_pdf_name_title : R.string.customer_pdf_name_unknown_title) + (!invoice.getToAlias().equals("") ? invoice.getToAlias() : proName);
            Phrase clientNameTitle = new Phrase(clientNameStr, invValueBold);
            PdfPCell clientNameValue = new PdfPCell(clientNameTitle);
            clientNameValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            clientNameValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            clientNameValue.setVerticalAlignment(PdfPCell.ALIGN_RIGHT);
            clientNameValue.setBorder(Rectangle.NO_BORDER);
            cell3Cell1Table.addCell(clientNameValue);

            String addressStr = customer.getAddress().equals("") ? " - " : customer.getAddress();
            addressStr = context.getResources().getString(R.string.customer_profile_frg_info_address_title) + " " + addressStr;
            Paragraph addressTitle = new Paragraph(addressStr, invTitle);
            PdfPCell addressValue = new PdfPCell(addressTitle);
            addressValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            addressValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            addressValue.setLeading(0, 1.7f);
            addressValue.setPaddingBottom(8);
            // Left padding of 60 keeps long addresses away from the neighbouring values column.
            addressValue.setPaddingLeft(60);
            addressValue.setBorder(Rectangle.NO_BORDER);
            cell3Cell1Table.addCell(addressValue);

            // Phone list built the same way as in the headers: joined with " - ", or " - " alone
            // when empty.
            String phone = "";
            if (customer.getPhoneNumbers().size() == 0)
                phone = " - ";

            for (int i = 0; i < customer.getPhoneNumbers().size(); i++) {
                phone = phone.concat(customer.getPhoneNumbers().get(i));
                if (i != customer.getPhoneNumbers().size() - 1)
                    phone = phone.concat(" - ");
            }

            String telStr = context.getResources().getString(R.string.customer_profile_frg_info_phone_number_title) + " " + phone;
            Phrase telTitle = new Phrase(telStr, invTitle);
            PdfPCell telValue = new PdfPCell(telTitle);
            telValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            telValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            telValue.setBorder(Rectangle.NO_BORDER);
            cell3Cell1Table.addCell(telValue);

            PdfPCell infoHolder = new PdfPCell(cell3Cell1Table);
            infoHolder.setBorder(Rectangle.NO_BORDER);
            infoHolder.setPaddingBottom(15);
            infoHolder.setPaddingTop(10);
            main.addCell(infoHolder);

            document.add(main);
        } catch (DocumentException e) {
        }
    }

    /**
     * Template 2 info block: a two-column row with the QR code (or an 85-point blank) beside a
     * light gray grid of four columns. The grid holds value and title pairs, two per row: status
     * and number, then settlement and date. A 10-point spacer row follows, and any exception
     * leaves the block out.
     */
    private void addTemplate2InfoTable() {
        Font blackFont = new Font(boldFont, getAdjustedSize(9));
        Font grayFont = new Font(regularFont, getAdjustedSize(9));
        grayFont.setColor(BaseColor.GRAY);
        try {
            PdfPTable table = new PdfPTable(2);
            table.setWidthPercentage(100);
            table.setWidths(new int[]{20, 80});

            PdfPCell cell1 = new PdfPCell(createQrCodeImage());
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell1.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);


            // Local blank cell, 85 high to match the QR image, shadowing the emptyCell field.
            PdfPCell emptyCell = new PdfPCell();
            emptyCell.setBorder(Rectangle.NO_BORDER);
            emptyCell.setFixedHeight(85);

            table.addCell(!printBarcode ? emptyCell : cell1);

            PdfPTable cells2Table = new PdfPTable(4);
            // Four equal columns; each cell is 42 high, so the two rows total 84, close to the QR
            // height of 85.
            cells2Table.setWidths(new int[]{25, 25, 25, 25});

            String statStr = invoice.getStatus().getTitle();
            PdfPCell statValue = new PdfPCell(new Phrase(statStr, blackFont));
            statValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            statValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            statValue.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            statValue.setFixedHeight(42);
            statValue.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(statValue);

            PdfPCell statTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.invoice_search_invoice_stat_title_text) + ":", grayFont));
            statTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            statTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            statTitle.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            statTitle.setFixedHeight(42);
            statTitle.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(statTitle);

            PdfPCell no = new PdfPCell(new Phrase(PublicModules.localizeDigits(String.valueOf(invoice.getNumber())), blackFont));
            no.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            no.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            no.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            no.setFixedHeight(42);
            no.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(no);

            PdfPCell noTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.reminder_format_factor_no_title) + ":", grayFont));
            noTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            noTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            noTitle.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            noTitle.setFixedHeight(42);
            noTitle.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(noTitle);

            int settlementType = invoice.getSettlementType();
            String settlementText = "";
            switch (settlementType) {
                case 0:
                    settlementText = PublicModules.localizeDigits(String.valueOf(invoice.getSettlementInDays())) + " " + context.getResources().getString(R.string.settlement_day_extra_label);
                    break;
                case 1:
                    PersianDate settlementDate = new PersianDate(invoice.getSettlementDate());
                    settlementText = PublicModules.localizeDigits(PersianDateFormat.format(settlementDate, "Y/m/d"));
                    break;
                default:
                    settlementText = " - ";
                    break;
            }

            PdfPCell settlementValue = new PdfPCell(new Phrase(settlementText, blackFont));
            settlementValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            settlementValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            settlementValue.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            settlementValue.setFixedHeight(42);
            settlementValue.setBorder(Rectangle.NO_BORDER);
            // this.emptyCell is the field, not the local 85-high cell, so a hidden settlement pair
            // collapses to the other cells' 42-point height instead of stretching the row.
            cells2Table.addCell(showSettlementDate && !noSettlement ? settlementValue : this.emptyCell);

            PdfPCell paymentDateTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.settlement_type_in_settlement_date) + ":", grayFont));
            paymentDateTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            paymentDateTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            paymentDateTitle.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            paymentDateTitle.setFixedHeight(42);
            paymentDateTitle.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(showSettlementDate && !noSettlement ? paymentDateTitle : this.emptyCell);

            PersianDate persianDate = new PersianDate(invoice.getDate());
            PdfPCell dateValue = new PdfPCell(new Phrase(PublicModules.localizeDigits(PersianDateFormat.format(persianDate, "Y/m/d")), blackFont));
            dateValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            dateValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            dateValue.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            dateValue.setFixedHeight(42);
            dateValue.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(dateValue);

            PdfPCell dateTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.reminder_format_factor_date_title) + ":", grayFont));
            dateTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            dateTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            dateTitle.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            dateTitle.setFixedHeight(42);
            dateTitle.setBorder(Rectangle.NO_BORDER);
            cells2Table.addCell(dateTitle);

            // The gray background on the wrapping cell shades the whole grid.
            PdfPCell cells2 = new PdfPCell(cells2Table);
            cells2.setBackgroundColor(lightGrayColor);
            cells2.setBorder(Rectangle.NO_BORDER);
            table.addCell(cells2);

            // Spans both columns to add a 10-point gap before the items table.
            PdfPCell nullCell = new PdfPCell(new Phrase(" "));
            nullCell.setColspan(2);
            nullCell.setBorder(Rectangle.NO_BORDER);
            nullCell.setFixedHeight(10);
            table.addCell(nullCell);

            document.add(table);
        } catch (Exception ignored) {
        }
    }

    /**
     * Template 3 info block: three columns of relative widths 25, 20 and 55 holding values, titles
     * and the customer block, each with a 2-point bottom rule. The values and titles are parallel
     * lists that stay aligned because both receive four cells in the same order, with emptyCell
     * taking the settlement place when it is hidden. A DocumentException leaves the block out.
     */
    private void addTemplate3InfoTable() {
        Font titleFont = new Font(regularFont, getAdjustedSize(8));
        Font valueFont = new Font(boldFont, getAdjustedSize(8));
        try {
            PdfPTable main = new PdfPTable(3);
            main.setWidths(new int[]{25, 20, 55});
            main.setWidthPercentage(100);

            PdfPTable cell1Cell2Table = new PdfPTable(1);

            PdfPCell no = new PdfPCell(new Phrase(PublicModules.localizeDigits(String.valueOf(invoice.getNumber())), valueFont));
            no.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            no.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            no.setBorder(Rectangle.NO_BORDER);
            no.setPaddingBottom(4);
            cell1Cell2Table.addCell(no);

            PersianDate persianDate = new PersianDate(invoice.getDate());
            PdfPCell dateValue = new PdfPCell(new Phrase(PublicModules.localizeDigits(PersianDateFormat.format(persianDate, "Y/m/d")), valueFont));
            dateValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            dateValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            dateValue.setBorder(Rectangle.NO_BORDER);
            dateValue.setPaddingBottom(4);
            cell1Cell2Table.addCell(dateValue);

            String statStr = invoice.getStatus().getTitle();
            PdfPCell statValue = new PdfPCell(new Phrase(statStr, valueFont));
            statValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            statValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            statValue.setBorder(Rectangle.NO_BORDER);
            statValue.setPaddingBottom(4);
            cell1Cell2Table.addCell(statValue);

            // Same settlement text rules as the other info tables: days for type 0, a date for
            // type 1, " - " otherwise.
            int settlementType = invoice.getSettlementType();
            String settlementText = "";
            switch (settlementType) {
                case 0:
                    settlementText = PublicModules.localizeDigits(String.valueOf(invoice.getSettlementInDays())) + " " + context.getResources().getString(R.string.settlement_day_extra_label);
                    break;
                case 1:
                    PersianDate settlementDate = new PersianDate(invoice.getSettlementDate());
                    settlementText = PublicModules.localizeDigits(PersianDateFormat.format(settlementDate, "Y/m/d"));
                    break;
                default:
                    settlementText = " - ";
                    break;
            }

            PdfPCell settlementValue = new PdfPCell(new Phrase(PublicModules.localizeDigits(settlementText), valueFont));
            settlementValue.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            settlementValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            settlementValue.setBorder(Rectangle.NO_BORDER);
            cell1Cell2Table.addCell(showSettlementDate && !noSettlement ? settlementValue : emptyCell);

            PdfPCell valueHolder = new PdfPCell(cell1Cell2Table);
            valueHolder.setBorder(Rectangle.BOTTOM);
            valueHolder.setBorderWidth(2);
            valueHolder.setPaddingTop(20);
            main.addCell(valueHolder);

            PdfPTable cell1Cell1Table = new PdfPTable(1);

            PdfPCell noTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.reminder_format_factor_no_title) + ":", titleFont));
            noTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            noTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            noTitle.setBorder(Rectangle.NO_BORDER);
            noTitle.setPaddingBottom(4);
            cell1Cell1Table.addCell(noTitle);

            PdfPCell dateTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.reminder_format_factor_date_title) + ":", titleFont));
            dateTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            dateTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            dateTitle.setBorder(Rectangle.NO_BORDER);
            dateTitle.setPaddingBottom(4);
            cell1Cell1Table.addCell(dateTitle);

            PdfPCell statTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.invoice_search_invoice_stat_title_text) + ":", titleFont));
            statTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            statTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            statTitle.setBorder(Rectangle.NO_BORDER);
            statTitle.setPaddingBottom(4);
            cell1Cell1Table.addCell(statTitle);

            PdfPCell paymentDateTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.settlement_type_in_settlement_date) + ":", titleFont));
            paymentDateTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            paymentDateTitle.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            paymentDateTitle.setBorder(Rectangle.NO_BORDER);
            cell1Cell1Table.addCell(showSettlementDate && !noSettlement ? paymentDateTitle : emptyCell);

            PdfPCell titleHolder = new PdfPCell(cell1Cell1Table);
            titleHolder.setBorder(Rectangle.BOTTOM);
            titleHolder.setBorderWidth(2);
            titleHolder.setPaddingTop(20);
            titleHolder.setPaddingBottom(15);
            main.addCell(titleHolder);

            PdfPTable cell3Cell1Table = new PdfPTable(1);

            Customer customer = invoice.getCustomer();
            boolean isMaleOrFemale = customer.getGender() == 1 || customer.getGender() == 2 || !invoice.getToAlias().equals("");
            String proName = isMaleOrFemale ? String.format(context.getResources().getString(customer.getGender() == 1 ? R.string.invoice_factor_male_payee : R.string.invoice_factor_female_payee), customer.getFullName()) : customer.getFullName();
            String clientNameStr = context.getResources().getString(isMaleOrFemale ? R.string.customer_pdf_name_title : R.string.customer_pdf_name_unknown_title) + (!invoice.getToAlias().equals("") ? invoice.getToAlias() : proName);
            PdfPCell clientNameValue = new PdfPCell(new Phrase(clientNameStr, titleFont));
            clientNameValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            clientNameValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            clientNameValue.setBorder(Rectangle.NO_BORDER);
            cell3Cell1Table.addCell(clientNameValue);

            String addressStr = customer.getAddress().equals("") ? " - " : customer.getAddress();
            addressStr = context.getResources().getString(R.string.customer_profile_frg_info_address_title) + " " + addressStr;
            PdfPCell addressValue = new PdfPCell(new Phrase(addressStr, titleFont));
            addressValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            addressValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            addressValue.setBorder(Rectangle.NO_BORDER);
            cell3Cell1Table.addCell(addressValue);

            String phone = "";
            if (customer.getPhoneNumbers().size() == 0)
                phone = " - ";

            for (int i = 0; i < customer.getPhoneNumbers().size(); i++) {
                phone = phone.concat(customer.getPhoneNumbers().get(i));
                if (i != customer.getPhoneNumbers().size() - 1)
                    phone = phone.concat(" - ");
            }

            String telStr = context.getResources().getString(R.string.customer_profile_frg_info_phone_number_title) + " " + phone;
            PdfPCell telValue = new PdfPCell(new Phrase(telStr, titleFont));
            telValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            telValue.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            telValue.setBorder(Rectangle.NO_BORDER);
            cell3Cell1Table.addCell(telValue);

            PdfPCell valuesHolder = new PdfPCell(cell3Cell1Table);
            valuesHolder.setBorder(Rectangle.BOTTOM);
            valuesHolder.setBorderWidth(2);
            valuesHolder.setPaddingTop(20);
            // Right padding of 50 keeps the customer lines clear of the titles column.
            valuesHolder.setPaddingRight(50);
            main.addCell(valuesHolder);

            document.add(main);
        } catch (DocumentException e) {
        }
    }

    /**
     * Signature row of four columns with relative widths 24, 24, 28 and 24: footer text, company
     * stamp, seller label with signature image, and purchaser label over a blank. Stamp and
     * signature are loaded only when their files exist. With showSignature off, both labels and
     * the signature image give way to emptyCell, while the stamp still shows when present.
     */
    private void addSignatures() {
        Font signFont = new Font(extraBoldFont, getAdjustedSize(10));
        Font sstampFont = new Font(regularFont, getAdjustedSize(10));
        try {
            File signPath = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.sign_path)));
            Image signImage = null;
            if (signPath.exists()) {
                Bitmap bmap = PublicModules.loadBitmap(signPath.getAbsolutePath());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                signImage = Image.getInstance(stream.toByteArray());
                // The signature is scaled to 180 by 105 points and the stamp below to 85 by 85,
                // each less sizeOffset.
                signImage.scaleAbsolute(180 - sizeOffset, 105 - sizeOffset);
            }

            File saValueaaa = new File(Froosha.profileDir, PreferenceHelper.getString2(context.getResources().getString(R.string.invoice_stamp_path)));
            Image saValue = null;
            if (saValueaaa.exists()) {
                Bitmap bmap = PublicModules.loadBitmap(saValueaaa.getAbsolutePath());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                saValue = Image.getInstance(stream.toByteArray());
                saValue.scaleAbsolute(85 - sizeOffset, 85 - sizeOffset);
            }

            PdfPTable table = new PdfPTable(4);
            table.setWidths(new int[]{24, 24, 28, 24});
            table.setWidthPercentage(100);

            String footerText = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_footer_title));
            PdfPCell c5 = new PdfPCell(new Phrase(footerText, sstampFont));
            c5.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c5.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            c5.setBorder(Rectangle.NO_BORDER);
            // Top padding of 34 lowers the footer text toward the level of the signatures.
            c5.setPaddingTop(34);
            table.addCell(c5);

            PdfPCell c6;
            if (saValue != null) {
                c6 = new PdfPCell(saValue);
            } else {
                c6 = new PdfPCell();
            }

            c6.setPaddingTop(65);
            c6.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c6.setBorder(Rectangle.NO_BORDER);
            // Without a stamp image the placeholder is used, so the 65-point top padding set above
            // does not apply.
            table.addCell(saValue == null ? emptyCell : c6);

            PdfPTable cell2Table = new PdfPTable(1);

            PdfPCell cell2Cell1 = new PdfPCell(new Phrase(context.getResources().getString(R.string.invoice_pdf_seller_sign), signFont));
            cell2Cell1.setBorder(Rectangle.NO_BORDER);
            cell2Cell1.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2Cell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell2Cell1.setPaddingBottom(5);
            cell2Table.addCell(!showSignature ? emptyCell : cell2Cell1);

            PdfPCell cell2Cell2 = signImage == null ? new PdfPCell() : new PdfPCell(signImage);
            cell2Cell2.setBorder(Rectangle.NO_BORDER);
            cell2Cell2.setPaddingTop(5);
            cell2Cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            // The signature image needs both the option and a loaded image; otherwise the
            // placeholder keeps the nested table at two rows.
            cell2Table.addCell(!showSignature || signImage == null ? emptyCell : cell2Cell2);

            PdfPCell c2 = new PdfPCell(cell2Table);
            c2.setBorder(Rectangle.NO_BORDER);
            c2.setPaddingTop(30);
            table.addCell(c2);

            PdfPTable cell3Table = new PdfPTable(1);

            PdfPCell cell3Cell1 = new PdfPCell(new Phrase(context.getResources().getString(R.string.invoice_pdf_purchaser_sign), signFont));
            cell3Cell1.setBorder(Rectangle.NO_BORDER);
            cell3Cell1.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell3Cell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell3Cell1.setPaddingRight(10);
            cell3Table.addCell(!showSignature ? emptyCell : cell3Cell1);

            // Blank cell under the purchaser label, keeping that column at two rows like the
            // seller column.
            PdfPCell cell3Cell2 = new PdfPCell();
            cell3Cell2.setBorder(Rectangle.NO_BORDER);
            cell3Cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell3Cell2.setPaddingRight(10);
            cell3Table.addCell(cell3Cell2);

            PdfPCell c3 = new PdfPCell(cell3Table);
            c3.setBorder(Rectangle.NO_BORDER);
            c3.setPaddingTop(30);
            table.addCell(c3);

            document.add(table);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Totals section: a two-column table (relative widths 40 and 60). The first column stacks a
     * box of subtotal, discount and tax lines above a list of total, discount label, rounding,
     * payments and final price. The second column holds the customer balance, the invoice
     * description, the payment details box and an optional link. Every inner list is a two-column
     * table with the value cell first and its title second, so each line adds a pair. A
     * DocumentException is printed and leaves the section out.
     */
    private void addTotals() {
        Font allSum = new Font(boldFont, getAdjustedSize(9));
        Font allSumTitle = new Font(boldFont, getAdjustedSize(9));
        allSumTitle.setColor(BaseColor.GRAY);
        Font normalSum = new Font(regularFont, getAdjustedSize(9));
        Font normalSumTitle = new Font(regularFont, getAdjustedSize(9));
        normalSumTitle.setColor(BaseColor.GRAY);
        Font colorSumTitle = new Font(regularFont, getAdjustedSize(9));
        colorSumTitle.setColor(new BaseColor(0, 122, 255));
        Font colTitleFont = new Font(extraBoldFont, getAdjustedSize(9));
        Font whiteColTitleFont = new Font(extraBoldFont, getAdjustedSize(9));
        whiteColTitleFont.setColor(BaseColor.WHITE);
        Font finalSum = new Font(boldFont, getAdjustedSize(10));
        Font finalSumColor = new Font(boldFont, getAdjustedSize(10));
        finalSumColor.setColor(BaseColor.WHITE);
        Font bankTxa = new Font(regularFont, getAdjustedSize(10));
        Font finalSumTitle = new Font(boldFont, getAdjustedSize(9));
        finalSumTitle.setColor(BaseColor.WHITE);
        try {
            PdfPTable table = new PdfPTable(2);
            table.setWidths(new int[]{40, 60});
            table.setWidthPercentage(100);

            PdfPTable cell1Cell1Table = new PdfPTable(1);

            PdfPTable cell1Cell1Cell1Table = new PdfPTable(2);
            // Relative widths 70 and 30: the wide cell holds the amount and the narrow one its
            // title.
            cell1Cell1Cell1Table.setWidths(new int[]{70, 30});

            PdfPCell sum1 = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getSubtotal(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
            sum1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            sum1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            sum1.setBorder(Rectangle.NO_BORDER);
            sum1.setPaddingBottom(8);
            sum1.setPaddingLeft(10);
            sum1.setPaddingTop(6);
            cell1Cell1Cell1Table.addCell(sum1);

            PdfPCell sum1Title = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_sum_title), normalSum));
            sum1Title.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            sum1Title.setBorder(Rectangle.NO_BORDER);
            sum1Title.setPaddingBottom(8);
            sum1Title.setPaddingTop(6);
            cell1Cell1Cell1Table.addCell(sum1Title);

            PdfPCell sum2 = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getDiscount(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
            sum2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            sum2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            sum2.setBorder(Rectangle.NO_BORDER);
            sum2.setPaddingBottom(8);
            sum2.setPaddingLeft(10);

            // Discount value and title are added together or not at all, so the pairs stay
            // aligned.
            if (invoice.shouldShowDiscount())
                cell1Cell1Cell1Table.addCell(sum2);

            PdfPCell sum2Title = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_invoice_details_discount_sum_title), normalSum));
            sum2Title.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            sum2Title.setBorder(Rectangle.NO_BORDER);
            sum2Title.setPaddingBottom(8);

            if (invoice.shouldShowDiscount())
                cell1Cell1Cell1Table.addCell(sum2Title);

            PdfPCell tax1Value = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getTaxAmount(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
            tax1Value.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tax1Value.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            tax1Value.setBorder(Rectangle.NO_BORDER);
            tax1Value.setPaddingBottom(9);
            tax1Value.setPaddingLeft(10);

            // Tax shows whenever the tax option is on, and otherwise only when the invoice has a
            // positive tax amount; the title below uses the same test so the pair stays together.
            if (calculateTax)
                cell1Cell1Cell1Table.addCell(tax1Value);
            else if (invoice.getTaxAmount() > 0)
                cell1Cell1Cell1Table.addCell(tax1Value);


            // The tax rate is a fraction, so 0.09 becomes "% 9", which replaces the TAX
            // placeholder in the title resource.
            String taxTitle = "% " + PublicModules.localizeDigits(PublicModules.formatCustom(invoice.getTax() * 100, false, "en"));
            String mstStaxTitle = context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_tax_sum_title).replace("TAX", taxTitle);
            PdfPCell tax1Title = new PdfPCell(new Phrase(PublicModules.localizeDigits(mstStaxTitle), normalSum));
            tax1Title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tax1Title.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            tax1Title.setBorder(Rectangle.NO_BORDER);
            tax1Title.setPaddingBottom(9);

            if (calculateTax)
                cell1Cell1Cell1Table.addCell(tax1Title);
            else if (invoice.getTaxAmount() > 0)
                cell1Cell1Cell1Table.addCell(tax1Title);


            PdfPCell c3 = new PdfPCell(cell1Cell1Cell1Table);
            // Templates 1 and 2 frame this box; template 3 leaves it open.
            c3.setBorder(isTemplate1 || isTemplate2 ? Rectangle.BOX : Rectangle.NO_BORDER);
            c3.setBorderColor(borderColor);
            cell1Cell1Table.addCell(c3);

            PdfPTable cell1Cell2Cell1Table = new PdfPTable(2);
            cell1Cell2Cell1Table.setWidths(new int[]{70, 30});

            PdfPCell finalPriceCel1 = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getTotalPrice(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
            finalPriceCel1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            finalPriceCel1.setBorder(Rectangle.NO_BORDER);
            finalPriceCel1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            finalPriceCel1.setPaddingBottom(8);
            finalPriceCel1.setPaddingTop(6);
            finalPriceCel1.setPaddingLeft(10);
            cell1Cell2Cell1Table.addCell(finalPriceCel1);

            PdfPCell finalPriceCel2 = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_total_sum_title), normalSum));
            finalPriceCel2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            finalPriceCel2.setBorder(Rectangle.NO_BORDER);
            finalPriceCel2.setPaddingBottom(8);
            finalPriceCel2.setPaddingTop(6);
            cell1Cell2Cell1Table.addCell(finalPriceCel2);

            // The discount label comes from the invoice itself, next to the discount title, shown
            // only when discounts are shown.
            PdfPCell disc1PriceCel1 = new PdfPCell(new Phrase(invoice.getDiscountLabel(), normalSum));
            disc1PriceCel1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            disc1PriceCel1.setBorder(Rectangle.NO_BORDER);
            disc1PriceCel1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            disc1PriceCel1.setPaddingBottom(8);
            disc1PriceCel1.setPaddingLeft(10);

            if (invoice.shouldShowDiscount())
                cell1Cell2Cell1Table.addCell(disc1PriceCel1);

            PdfPCell disc1PriceCel2 = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_title), normalSum));
            disc1PriceCel2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            disc1PriceCel2.setBorder(Rectangle.NO_BORDER);
            disc1PriceCel2.setPaddingBottom(8);

            if (invoice.shouldShowDiscount())
                cell1Cell2Cell1Table.addCell(disc1PriceCel2);

            PdfPCell roundedAmountValue = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getRoundingAmount(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
            roundedAmountValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // Rounding closes the upper part of the list with a bottom rule on templates 1 and 3:
            // 2 points and black on template 3, the gray border color on template 1.
            roundedAmountValue.setBorder(isTemplate1 || isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
            if (isTemplate3) {
                roundedAmountValue.setBorderWidth(2);
                roundedAmountValue.setBorderColor(blackColor);
            } else
                roundedAmountValue.setBorderColor(borderColor);
            roundedAmountValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            roundedAmountValue.setPaddingBottom(9);
            roundedAmountValue.setPaddingLeft(10);
            cell1Cell2Cell1Table.addCell(roundedAmountValue);

            PdfPCell roundedAmountTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_rounded_amount_title), normalSum));
            roundedAmountTitle.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            roundedAmountTitle.setBorder(isTemplate1 || isTemplate3 ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
            roundedAmountTitle.setBorderColor(borderColor);
            if (isTemplate3) {
                roundedAmountTitle.setBorderWidth(2);
                roundedAmountTitle.setBorderColor(blackColor);
            } else
                roundedAmountTitle.setBorderColor(borderColor);
            roundedAmountTitle.setPaddingBottom(9);
            cell1Cell2Cell1Table.addCell(roundedAmountTitle);


            // Both payment lines appear when either amount is positive, so a cash-only payment
            // still shows a check line with zero.
            if (invoice.getPaidCache() > 0 || invoice.getPaidCheck() > 0) {
                PdfPCell finalCheckValue = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getPaidCheck(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
                finalCheckValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                finalCheckValue.setBorder(Rectangle.NO_BORDER);
                finalCheckValue.setPaddingLeft(10);
                finalCheckValue.setPaddingBottom(9);
                finalCheckValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell1Cell2Cell1Table.addCell(finalCheckValue);

                PdfPCell finalCheckTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_paid_check_title), normalSum));
                finalCheckTitle.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                finalCheckTitle.setBorder(Rectangle.NO_BORDER);
                finalCheckTitle.setPaddingBottom(9);
                cell1Cell2Cell1Table.addCell(finalCheckTitle);

                PdfPCell paidCacheValue = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getPaidCache(), null, xCurrency.CurrencyForm.Full).getText(), normalSum));
                paidCacheValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                // The cash line always draws a bottom rule, separating the payments from the final
                // price.
                paidCacheValue.setBorder(Rectangle.BOTTOM);
                if (isTemplate3) {
                    paidCacheValue.setBorderWidth(2);
                    paidCacheValue.setBorderColor(blackColor);
                } else
                    paidCacheValue.setBorderColor(borderColor);
                paidCacheValue.setPaddingLeft(10);
                paidCacheValue.setPaddingBottom(9);
                paidCacheValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                cell1Cell2Cell1Table.addCell(paidCacheValue);

                PdfPCell paidCacheTitle = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_paid_cache_title), normalSum));
                paidCacheTitle.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                paidCacheTitle.setBorder(Rectangle.BOTTOM);
                if (isTemplate3) {
                    paidCacheTitle.setBorderWidth(2);
                    paidCacheTitle.setBorderColor(blackColor);
                } else
                    paidCacheTitle.setBorderColor(borderColor);
                paidCacheTitle.setPaddingBottom(9);
                cell1Cell2Cell1Table.addCell(paidCacheTitle);
            }

            // The final price is the emphasized line: extra bold, 23 points high, white on black
            // on template 2.
            PdfPCell finalPriceEmptyCel1 = new PdfPCell(new Phrase(Froosha.currency.format(invoice.getFinalPrice(), null, xCurrency.CurrencyForm.Full).getText(), isTemplate2 ? whiteColTitleFont : colTitleFont));
            finalPriceEmptyCel1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            finalPriceEmptyCel1.setBorder(Rectangle.NO_BORDER);
            finalPriceEmptyCel1.setPaddingLeft(10);
            finalPriceEmptyCel1.setPaddingTop(6);
            finalPriceEmptyCel1.setFixedHeight(23);
            finalPriceEmptyCel1.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            finalPriceEmptyCel1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell1Cell2Cell1Table.addCell(finalPriceEmptyCel1);
            PdfPCell finalPriceEmptyCel2 = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_final_price_title), isTemplate2 ? whiteColTitleFont : colTitleFont));
            finalPriceEmptyCel2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            finalPriceEmptyCel2.setBorder(Rectangle.NO_BORDER);
            finalPriceEmptyCel2.setPaddingTop(6);
            finalPriceEmptyCel2.setFixedHeight(23);
            finalPriceEmptyCel2.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            cell1Cell2Cell1Table.addCell(finalPriceEmptyCel2);

            // Two placeholders add an empty final pair under the final price.
            cell1Cell2Cell1Table.addCell(emptyCell);
            cell1Cell2Cell1Table.addCell(emptyCell);

            PdfPCell cell1Cell3 = new PdfPCell(cell1Cell2Cell1Table);
            cell1Cell3.setBorder(Rectangle.NO_BORDER);
            cell1Cell1Table.addCell(cell1Cell3);

            PdfPCell cell1 = new PdfPCell(cell1Cell1Table);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setPaddingTop(5);
            table.addCell(cell1);

            PdfPTable cell2Cell1Table = new PdfPTable(1);

            Phrase mBankInfoCell1 = new Phrase();
            // Balance text is computed from all the customer's open invoices; templates 2 and 3
            // print it white on a black chunk background.
            Chunk balanceChunk = new Chunk(getCustomerBalanceText(context, invoice.getCustomerId()), isTemplate2 || isTemplate3 ? finalSumTitle : allSum);
            balanceChunk.setBackground(isTemplate2 || isTemplate3 ? blackColor : transparentColor);
            mBankInfoCell1.add(balanceChunk);
            PdfPCell balanceCell = new PdfPCell(mBankInfoCell1);
            balanceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            balanceCell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            balanceCell.setBorder(Rectangle.NO_BORDER);
            balanceCell.setPaddingBottom(16);
            cell2Cell1Table.addCell(!printCustomerBalance ? emptyCell : balanceCell);

            String description = invoice.getDescription();
            // The description label and text appear only for a non-empty description, with a
            // right-hand bar of width 2 on template 1.
            if (!description.equals("")) {
                PdfPCell cell2Cell1Cell2Cell1 = new PdfPCell(new Phrase(context.getResources().getString(R.string.add_and_edit_invoice_item_description_title_text) + ":", allSumTitle));
                cell2Cell1Cell2Cell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell2Cell1Cell2Cell1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cell2Cell1Cell2Cell1.setBorder(isTemplate1 ? Rectangle.RIGHT : Rectangle.NO_BORDER);
                cell2Cell1Cell2Cell1.setBorderWidth(2);
                cell2Cell1Cell2Cell1.setBorderColor(borderColor);
                cell2Cell1Cell2Cell1.setPaddingRight(8);
                cell2Cell1Table.addCell(cell2Cell1Cell2Cell1);

                PdfPCell cell2Cell1Cell2Cell2 = new PdfPCell(new Phrase(description, normalSumTitle));
                cell2Cell1Cell2Cell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                cell2Cell1Cell2Cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                cell2Cell1Cell2Cell2.setBorder(isTemplate1 ? Rectangle.RIGHT : Rectangle.NO_BORDER);
                cell2Cell1Cell2Cell2.setBorderWidth(2);
                cell2Cell1Cell2Cell2.setBorderColor(borderColor);
                cell2Cell1Cell2Cell2.setPaddingRight(8);
                cell2Cell1Cell2Cell2.setLeading(0, 1.7f);
                // Left padding of 28 keeps the description off the outer edge of the column.
                cell2Cell1Cell2Cell2.setPaddingLeft(28);
                cell2Cell1Cell2Cell2.setPaddingBottom(10);
                cell2Cell1Table.addCell(cell2Cell1Cell2Cell2);
            }

            PdfPTable cell2Cell1Cell3Table = new PdfPTable(1);

            PdfPTable cell2Cell1Cell3Cell1 = new PdfPTable(1);

            Phrase title = new Phrase(context.getResources().getString(R.string.pay_data_title), isTemplate2 ? finalSumColor : finalSum);

            PdfPTable innerTable1 = new PdfPTable(2);
            // Relative widths 91 and 9 leave a narrow column for the credit card icon next to the
            // title.
            innerTable1.setWidths(new int[]{91, 9});

            PdfPCell c1 = new PdfPCell(title);
            c1.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c1.setPaddingBottom(8);
            c1.setPaddingTop(4);
            c1.setPaddingRight(1);
            c1.setBorder(Rectangle.NO_BORDER);
            c1.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            innerTable1.addCell(c1);

            // The icon string is drawn in the icon font, so it shows as a glyph instead of text.
            PdfPCell c2 = new PdfPCell(new Paragraph(context.getResources().getString(R.string.fa_credit_card), isTemplate2 ? whiteTextFont : textFont));
            c2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            c2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            c2.setPaddingTop(5);
            c2.setPaddingBottom(8);
            c2.setPaddingRight(10);
            c2.setBorder(Rectangle.NO_BORDER);
            c2.setBackgroundColor(isTemplate2 ? blackColor : transparentColor);
            innerTable1.addCell(c2);

            PdfPCell innerTableCell = new PdfPCell(innerTable1);
            innerTableCell.setBorder(isTemplate2 || isTemplate3 ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
            innerTableCell.setBorderColor(borderColor);
            cell2Cell1Cell3Cell1.addCell(innerTableCell);

            // Both payment lines come from preferences with localized digits; empty preferences
            // give empty lines.
            PdfPCell paymentRow1 = new PdfPCell(new Phrase(PublicModules.localizeDigits(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_payment_row_1))), bankTxa));
            paymentRow1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            paymentRow1.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            paymentRow1.setPaddingBottom(10);
            paymentRow1.setPaddingTop(15);
            paymentRow1.setPaddingRight(10);
            paymentRow1.setBorder(Rectangle.NO_BORDER);
            cell2Cell1Cell3Cell1.addCell(paymentRow1);

            PdfPCell paymentRow2 = new PdfPCell(new Phrase(PublicModules.localizeDigits(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_payment_row_2))), bankTxa));
            paymentRow2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            paymentRow2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            paymentRow2.setPaddingBottom(25);
            paymentRow2.setPaddingRight(10);
            paymentRow2.setBorder(Rectangle.NO_BORDER);
            cell2Cell1Cell3Cell1.addCell(paymentRow2);

            PdfPCell cell2Cell1Cell3 = new PdfPCell(cell2Cell1Cell3Cell1);
            // Template 1 frames the payment box on all sides, template 2 leaves it open, template
            // 3 draws a 2-point black bar on its right side only.
            if (isTemplate1) {
                cell2Cell1Cell3.setBorderColor(borderColor);
                cell2Cell1Cell3.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
            } else if (isTemplate2) {
                cell2Cell1Cell3.setBorder(Rectangle.NO_BORDER);
            } else if (isTemplate3) {
                cell2Cell1Cell3.setBorderColor(blackColor);
                cell2Cell1Cell3.setBorder(Rectangle.RIGHT);
                cell2Cell1Cell3.setBorderWidth(2);
            }
            // The payment box is shown only when at least one payment row has text
            boolean isShow = !(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_payment_row_1)).isEmpty()
                    && PreferenceHelper.getString2(context.getResources().getString(R.string.inv_payment_row_2)).isEmpty());
            // The box also needs the payment details option; otherwise the placeholder takes its
            // place.
            cell2Cell1Cell3Table.addCell(isShow && showPaymentDetails ? cell2Cell1Cell3 : emptyCell);

            // The link row appears only when a link title is set; the link address comes from its
            // own preference.
            if (!PreferenceHelper.getString2(context.getResources().getString(R.string.inv_link_title)).equals("")) {
                Phrase cell2Cell2Cell1 = new Phrase(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_link_title)), colorSumTitle);
                PdfPCell c1Link = new PdfPCell(cell2Cell2Cell1);
                c1Link.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                c1Link.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                c1Link.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
                c1Link.setPaddingBottom(17);
                c1Link.setPaddingTop(10);
                c1Link.setBorder(Rectangle.NO_BORDER);
                // The cell event lays a clickable link annotation over the cell when the cell is
                // drawn.
                c1Link.setCellEvent(new LinkInCell(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_link_address))));
                cell2Cell1Cell3Table.addCell(c1Link);
            }

            PdfPCell cell2Cell1Cell4 = new PdfPCell(cell2Cell1Cell3Table);
            // Left padding of 45 and right of 12 inset the payment box and link from the column
            // edges.
            cell2Cell1Cell4.setPaddingLeft(45);
            cell2Cell1Cell4.setPaddingRight(12);
            cell2Cell1Cell4.setPaddingTop(20);
            cell2Cell1Cell4.setBorder(Rectangle.NO_BORDER);
            cell2Cell1Table.addCell(cell2Cell1Cell4);


            PdfPCell cell3 = new PdfPCell(cell2Cell1Table);
            cell3.setPaddingTop(12);
            cell3.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell3);

            document.add(table);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one full export. The header and info table are chosen by template family, and a type
     * outside the three families gets neither but still receives the items, totals and signatures.
     * Sections follow the page top to bottom, each document.add appending after the last. The
     * callback fires only when loadSettings produced a document, with the output path and the
     * invoice number as title.
     */
    public void generate(InvoicePDFTemplateCallBack callBack) {
        loadSettings();
        // No document means loadSettings failed, so nothing is written and the callback is not
        // called.
        if (document == null)
            return;
        // Opening the document triggers the writer's output and allows content to be added; the
        // page event fires as each page ends.
        document.open();
        switch (template.templateType) {
            case TEMPLATE1:
            case TEMPLATE1_A5:
                addHeader();
                addInvoiceInfoTable();
                break;
            case TEMPLATE2:
            case TEMPLATE2_A5:
                addTemplate2Header();
                addTemplate2InfoTable();
                break;
            case TEMPLATE3:
            case TEMPLATE3_A5:
                addTemplate3Header();
                addTemplate3InfoTable();
                break;
        }
        addItemsTable();
        addTotals();
        addSignatures();
        // Closing flushes the last page and finishes the file, so the path is ready when the
        // callback runs.
        document.close();
        callBack.onPdfCreated(outputFile.getAbsolutePath(), String.valueOf(invoice.getNumber()));
    }

    /**
     * Holds what one export needs: the invoice, the template type and the output file name derived
     * once in the constructor.
     */
    public static class ExportsPDFInvoiceTemplate {
        private Invoice invoice;
        private String fileName;
        private TemplateType templateType;

        public ExportsPDFInvoiceTemplate(Context context, Invoice invoice, TemplateType templateType) {
            this.invoice = invoice;
            // The name is the invoice PDF resource string filled with the invoice number in
            // localized digits, plus ".pdf"; Locale.US keeps String.format from changing digits on
            // its own.
            fileName = String.format(Locale.US, context.getResources().getString(R.string.invoice_pdf_name), PublicModules.localizeDigits(String.valueOf(invoice.getNumber()))) + ".pdf";
            this.templateType = templateType;
        }

        public String getFileName() {
            return fileName;
        }

        public Invoice getInvoice() {
            return invoice;
        }

        public TemplateType getTemplateType() {
            return templateType;
        }
    }

    /**
     * Receives the finished file's absolute path and the invoice number as a title.
     */
    public interface InvoicePDFTemplateCallBack {
        void onPdfCreated(String filePath, String title);
    }

    /**
     * Page margins in points for a template type; the constructor takes top, left, bottom, right,
     * and loadSettings reads them through the getters.
     */
    public static class PageMargins {
        private float top;
        private float left;
        private float bottom;
        private float right;

        public PageMargins(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        public float getBottom() {
            return bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getRight() {
            return right;
        }

        public float getTop() {
            return top;
        }
    }

    /**
     * Draws one rectangle around the table on the line canvas, using the gray border color. Left
     * and right come from the first and last column edges of the first row, top and bottom from
     * the first and last row edges. iText calls it for each part of the table it writes, so a
     * table split across pages gets a frame on every page.
     */
    class PdfTableBorderEvent implements PdfPTableEvent {
        @Override
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            float left = widths[0][0];
            float right = widths[0][widths[0].length - 1];
            float top = heights[0];
            float bottom = heights[heights.length - 1];
            PdfContentByte canvas = canvases[PdfPTable.LINECANVAS];
            // In PDF coordinates y grows upward, so bottom - top is negative and the rectangle
            // extends down from the top edge.
            canvas.rectangle(left, top, right - left, bottom - top);
            canvas.setColorStroke(borderColor);
            canvas.stroke();
            // Resets the stroke color so later lines on the same canvas are not drawn in the
            // border gray.
            canvas.resetRGBColorStroke();
        }
    }

    /**
     * Writes the footer on every page as it ends: a localized page number near the left margin
     * and, when the activation module is not active, an icon line with the app name near the right
     * margin. Both sit on the bottom margin line. Its font fields are initialized when the object
     * is built, which is why loadSettings creates it only after regularFont is loaded.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper {
        Font footerFont = new Font(regularFont, getAdjustedSize(8));
        Font grayFooterfont = new Font(regularFont, getAdjustedSize(8));
        private Context context;

        public HeaderFooterPageEvent(Context context) {
            this.context = context;
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // Setting the gray on each page repeats the same color, so the footer looks the same
            // on every page.
            grayFooterfont.setColor(BaseColor.GRAY);
            Phrase footerText = new Phrase();
            footerText.add(new Chunk(context.getResources().getString(R.string.fa_apple), textFont));
            footerText.add(new Chunk(" " + context.getResources().getString(R.string.fa_android), textFont));
            footerText.add(new Chunk("  " + context.getResources().getString(R.string.pdf_footer_2), grayFooterfont));
            footerText.add(new Chunk(" " + context.getResources().getString(R.string.app_name_fa), footerFont));

            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase(String.format(Locale.US, context.getResources().getString(R.string.page), String.valueOf(writer.getPageNumber())), footerFont),
                    document.left() + 15, document.bottom(), 0, PdfWriter.RUN_DIRECTION_RTL, 0);
            // The extra footer text prints only while License.instance reports the APP_ACTIVATION
            // module as inactive.
            if (!License.instance.isModuleActive(AppModuleType.APP_ACTIVATION)){
                ColumnText.showTextAligned(writer.getDirectContent(),
                        Element.ALIGN_CENTER, footerText,
                        document.right() - 45, document.bottom(), 0, PdfWriter.RUN_DIRECTION_RTL, 0);
            }
        }
    }

    /**
     * Cell event that turns a table cell into a clickable link: at layout time it adds a link
     * annotation covering exactly the cell's position on the page, with a URI action for the
     * stored url and no highlight.
     */
    class LinkInCell implements PdfPCellEvent {
        protected String url;

        public LinkInCell(String url) {
            this.url = url;
        }

        @Override
        public void cellLayout(PdfPCell cell, Rectangle position,
                               PdfContentByte[] canvases) {
            // Any canvas of the cell gives access to the writer; the annotation goes on the page
            // being written.
            PdfWriter writer = canvases[0].getPdfWriter();
            PdfAction action = new PdfAction(url);
            writer.addAnnotation(PdfAnnotation.createLink(writer, position,
                    PdfAnnotation.HIGHLIGHT_NONE, action));
        }
    }
}
