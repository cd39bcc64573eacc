/*
 * Builds an invoice PDF with iText from one Invoice, in one of three layouts, each in a full-size
 * or an A5 page variant. A caller makes a PdfRequest, passes it to the constructor and calls
 * generate. generate runs setup to read preference flags, load fonts and open a PdfWriter on the
 * output file, then adds a header and a details block for the chosen layout, followed by the items
 * table, the summary and the signature block. Each section builds nested PdfPTables from the
 * fields setup filled, so setup must run first. Nested event classes draw the items frame, link
 * annotations and a page footer.
 */
package app.invoice.pdf;

import app.activation.ActivationType;
import app.contacts.Customer;
import app.invoice.Invoice;
import app.invoice.detail.InvoiceDetail;
import app.labels.TemplateType;
import app.license.License;
import app.prefs.AppPreferences;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import kotlin.io.CloseableKt;

import app.date.DateValue;
import app.date.DateFormatter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * One builder serves one invoice. The fonts, colours, writer, output file and display flags live
 * in fields that setup overwrites each time generate runs, and every section method reads them
 * rather than taking parameters.
 */
public final class InvoicePdfBuilder {
    /**
     * Static holder for getUnpaidSummary, built through the constructor that takes a
     * DefaultConstructorMarker.
     */
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * White with alpha 0, used as the background wherever a layout wants no fill, so the same cell
     * code can switch between this and blackColor depending on isTemplate2.
     */
    private BaseColor transparentColor;
    /**
     * Background for header cells and the total row in template 2, and the colour of the thicker
     * rules in template 3.
     */
    private BaseColor blackColor;
    /**
     * Mid gray used for bottom rules, the boxes around summary blocks and the frame that
     * BorderTableEvent draws around the items table.
     */
    private BaseColor borderColor;
    /**
     * Created in setup only after all fonts load; stays null if font loading throws, which is why
     * every section checks it before calling add.
     */
    private Document document;
    /**
     * Opened on the output file near the end of setup; the page footer is attached to it as its
     * page event.
     */
    private PdfWriter writer;
    /**
     * Destination inside the app document folder under Invoice/Pdf, named by PdfRequest. generate
     * reads a null value here as failure and shows the save error instead of calling the callback.
     */
    private File outputFile;
    /**
     * Embedded Identity-H faces loaded in setup. Fonts built from them in the section methods are
     * created before setup has run only if a section is called out of order, in which case they
     * wrap a null base font.
     */
    private BaseFont regularFont;
    private BaseFont boldFont;
    private BaseFont mediumFont;
    private BaseFont extraBoldFont;
    /**
     * Icon font used for titleFont and whiteTitleFont; the text drawn with it comes from string
     * resources and is shown as glyphs of this font.
     */
    private BaseFont fontAwesomeFont;
    private final Invoice invoice;
    /**
     * 20 for the three A5 templates and 0 otherwise. It is subtracted from image and placeholder
     * sizes, so on A5 the header logo is 80 − 20 = 60 pt and the QR image 85 − 20 = 65 pt.
     */
    private int a5Offset;
    /**
     * Supplies the invoice, the layout and the output file name; the layout decides page size,
     * margins, a5Offset and which header and details methods run.
     */
    private final PdfRequest template;
    /**
     * Display switches read from preferences in setup with Boolean.parseBoolean, so any stored
     * value other than a case-insensitive "true", including a missing one, turns the part off.
     */
    private boolean showSignatureBlock;
    private boolean showDiscountAmount;
    private boolean showNotes;
    private boolean showItemDescription;
    private boolean showLogo;
    /**
     * When false, the due-date label and value in every details layout become empty cells.
     */
    private boolean showPaymentInfo;
    /**
     * Each isTemplate flag is true for both the full-size and the A5 variant of its layout; at
     * most one of the three is true, and none is true for any other template value.
     */
    private boolean isTemplate1;
    private boolean isTemplate2;
    private boolean isTemplate3;
    /**
     * True when settlement type is 0 and settlement days is 0; hides payment status in templates 2
     * and 3, and hides the due date in all three details layouts even when showPaymentInfo is on.
     */
    private boolean noPaymentDetails;
    /**
     * Borderless blank cell put wherever a value is hidden, so nested tables keep their column
     * count and label rows stay aligned with value rows.
     */
    private PdfPCell emptyCell;
    /**
     * 10 pt icon-font faces; the white one is used on the black background of template 2, the
     * plain one elsewhere and in the page footer.
     */
    private Font titleFont;
    private Font whiteTitleFont;
    /**
     * Light gray fill behind the details grid of template 2.
     */
    private BaseColor lightGrayColor;

    /**
     * Only stores the request and its invoice; nothing is read from preferences or disk until
     * generate calls setup.
     */
    public InvoicePdfBuilder(Context context, PdfRequest exportsPDFInvoiceTemplate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exportsPDFInvoiceTemplate, "exportsPDFInvoiceTemplate");
        this.context = context;
        this.template = exportsPDFInvoiceTemplate;
        this.invoice = exportsPDFInvoiceTemplate.getInvoice();
    }

    /**
     * Encodes invoice number, final price, customer company name, phone list and invoice date as a
     * QR code, writes it as a PNG under the cache folder QrCodes and loads it back as an iText
     * Image of side 85 − a5Offset points. Any failure shows a toast, and returns null when the
     * image cannot be loaded.
     */
    private final Image buildQrCode() {
        // A null customer is replaced by a fresh Customer so the getters below can be called; what
        // they return for it depends on Customer defaults.
        Customer customer = invoice.getCustomer();
        if (customer == null) {
            customer = new Customer();
        }
        // The phone list is joined with " - " between entries only, and an empty list is shown as
        // " - " alone. For ["0912", "0935"] the loop yields "0912 - 0935"; for one entry it yields
        // just that entry.
        ArrayList<String> phoneNumbers = customer.getPhoneNumbers();
        String qrCodePath = "";
        String phoneNumberQr = " - ";
        if (phoneNumbers.size() != 0) {
            phoneNumberQr = "";
        }
        int i = 0;
        int size = phoneNumbers.size();
        while (i < size) {
            phoneNumberQr = phoneNumberQr + phoneNumbers.get(i);
            int next = i + 1;
            if (i != phoneNumbers.size() - 1) {
                phoneNumberQr = phoneNumberQr + " - ";
            }
            i = next;
        }
        // Fields are comma-separated in a fixed order: number, price formatted with two decimals
        // in English style, company name or " - " when it is empty, phones, and the date as Y/m/d.
        // For invoice 12 with no company name the text starts "12,<price>, - ,".
        double total = invoice.getFinalPrice();
        StringBuilder sb = new StringBuilder();
        sb.append(invoice.getInvoiceNumber());
        sb.append(",");
        sb.append(AppHelper.helper.formatNumber(total, false, "en", 2));
        sb.append(",");
        sb.append(Intrinsics.areEqual(customer.getCompanyName(), "") ? " - " : customer.getCompanyName());
        sb.append(",");
        sb.append(phoneNumberQr);
        sb.append(",");
        sb.append(DateFormatter.format(new DateValue(Long.valueOf(invoice.getDate())), "Y/m/d"));
        String qrText = sb.toString();
        // The UTF-8 bytes are reread as ISO-8859-1 so the QR encoder keeps them unchanged
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] bytes = qrText.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        Charset charset2 = StandardCharsets.ISO_8859_1;
        Intrinsics.checkNotNullExpressionValue(charset2, "ISO_8859_1");
        String latin1Text = new String(bytes, charset2);
        try {
            // The bitmap is 50 by 50 pixels and is scaled later to 85 − a5Offset points, so the
            // PDF shows a stretched copy of this small raster.
            Bitmap qrCodeBitmap = new BarcodeEncoder().encodeBitmap(latin1Text, BarcodeFormat.QR_CODE, 50, 50);
            // The folder is created on first use; later calls reuse it and overwrite the file of
            // the same invoice number.
            File qrDir = new File(this.context.getCacheDir(), "QrCodes");
            if (!qrDir.exists()) {
                qrDir.mkdirs();
            }
            // The file has no extension; Image.getInstance below detects the PNG from its content,
            // not its name.
            File file = new File(qrDir.getAbsolutePath(), String.valueOf(this.invoice.getInvoiceNumber()));
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // PNG is lossless on Android, so the quality value 80 has no effect;
                    // closeFinally closes the stream on both paths and keeps the first exception
                    // when closing also fails.
                    qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(fileOutputStream, e);
                    throw e;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (IOException e2) {
                e2.printStackTrace();
                AppHelper.helper.showToast(this.context, this.context.getString(R.string.errorEvent), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
            }
            // The path is taken even when writing failed with an IOException, so the load below
            // reports that case. After a WriterException, qrCodePath keeps its empty start value.
            qrCodePath = file.getAbsolutePath();
        } catch (WriterException e) {
            e.printStackTrace();
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.errorEvent), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
        try {
            // scaleAbsolute sets width and height separately; both are 85 points, or 65 on A5.
            Image qrImg = Image.getInstance(qrCodePath);
            qrImg.scaleAbsolute((float) (85 - this.a5Offset), (float) (85 - this.a5Offset));
            return qrImg;
        } catch (BadElementException e2) {
            e2.printStackTrace();
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.errorEvent), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        } catch (IOException e2) {
            e2.printStackTrace();
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.errorEvent), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
        return null;
    }

    /**
     * Prepares everything the section methods read: display flags, layout flags, a5Offset, the
     * shared empty cell, colours, fonts, the Document with page size and margins, the output file
     * and the PdfWriter with its footer. Any exception after the flags are set is reported by
     * toast and leaves outputFile null.
     */
    private final void setup() {
        int i;
        AppPreferences prefs = AppPreferences.instance;
        // Each flag is looked up by a preference key stored as a string resource and parsed from
        // its string value.
        this.showSignatureBlock = Boolean.parseBoolean(prefs.getString3(this.context.getString(R.string.PREF_SHOW_SIGNATURE)));
        this.showDiscountAmount = Boolean.parseBoolean(prefs.getString3(this.context.getString(R.string.PREF_SHOW_DISCOUNT_AMOUNT)));
        this.showNotes = Boolean.parseBoolean(prefs.getString3(this.context.getString(R.string.PREF_SHOW_NOTES)));
        this.showLogo = Boolean.parseBoolean(prefs.getString3(this.context.getString(R.string.PREF_SHOW_COMPANY_LOGO)));
        this.showItemDescription = Boolean.parseBoolean(prefs.getString3(this.context.getString(R.string.PREF_SHOW_ITEM_DESCRIPTION)));
        this.showPaymentInfo = Boolean.parseBoolean(prefs.getString3(this.context.getString(R.string.PREF_SHOW_PAYMENT_DETAILS)));
        // Settlement type 0 with 0 days is the case where no due date is set; other type 0 values
        // are shown as a number of days.
        this.noPaymentDetails = this.invoice.getSettlementType() == 0 && this.invoice.getSettlementInDays() == 0;
        this.isTemplate1 = this.template.getTemplate() == TemplateType.TEMPLATE1 || this.template.getTemplate() == TemplateType.TEMPLATE1_A5;
        this.isTemplate2 = this.template.getTemplate() == TemplateType.TEMPLATE2 || this.template.getTemplate() == TemplateType.TEMPLATE2_A5;
        this.isTemplate3 = this.template.getTemplate() == TemplateType.TEMPLATE3 || this.template.getTemplate() == TemplateType.TEMPLATE3_A5;
        // Only the A5 variants get a nonzero offset; the enum's getPageSize supplies the actual
        // page size further down.
        switch (this.template.getTemplate()) {
            case TEMPLATE1_A5:
            case TEMPLATE2_A5:
            case TEMPLATE3_A5:
                i = 20;
                break;

            default:
                i = 0;
                break;
        }
        this.a5Offset = i;
        // Border 0 removes all four sides, so the placeholder draws nothing; it is created before
        // the try so it exists even when font loading fails.
        PdfPCell emptyCell = new PdfPCell();
        emptyCell.setBorder(0);
        this.emptyCell = emptyCell;
        try {
            this.borderColor = new BaseColor(151, 151, 151);
            this.blackColor = new BaseColor(0, 0, 0);
            this.transparentColor = new BaseColor(255, 255, 255, 0);
            this.lightGrayColor = new BaseColor(244, 244, 244);
            // Fonts load in this order and the first failure jumps to the catch, so the document
            // is never created if any font is missing.
            this.fontAwesomeFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", "Identity-H", true);
            this.boldFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileBold.ttf", "Identity-H", true);
            this.extraBoldFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileExtraBold.ttf", "Identity-H", true);
            this.mediumFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileMedium.ttf", "Identity-H", true);
            this.regularFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileRegular.ttf", "Identity-H", true);
            // The output folder is created if needed; mkdirs failing is not checked here and shows
            // up as an exception when the stream is opened below.
            this.document = new Document();
            File outPutFileDir = new File(Froosha.companion.getAppDocDir(), "Invoice/Pdf");
            if (!outPutFileDir.exists()) {
                outPutFileDir.mkdirs();
            }
            Document document = this.document;
            if (document != null) {
                document.addAuthor("Example Studio");
            }
            Document document2 = this.document;
            if (document2 != null) {
                document2.setPageSize(this.template.getTemplate().getPageSize());
            }
            Document document3 = this.document;
            if (document3 != null) {
                // PageMargins is built as top, left, bottom, right, while Document.setMargins
                // takes left, right, top, bottom, which is the order the getters are passed here.
                PageMargins pageMargins = this.template.getTemplate().getPageMargins();
                document3.setMargins(pageMargins.getLeft(), pageMargins.getRight(), pageMargins.getTop(), pageMargins.getBottom());
            }
            this.outputFile = new File(outPutFileDir.getAbsolutePath(), this.template.getFileName());
            this.titleFont = new Font(this.fontAwesomeFont, 10.0f);
            Font font = new Font(this.fontAwesomeFont, 10.0f);
            this.whiteTitleFont = font;
            font.setColor(BaseColor.WHITE);
            // The footer reads titleFont and regularFont from this builder when its constructor
            // runs and when pages end, so it is created after those fields are set.
            PageFooter footer = new PageFooter(this.context);
            // getInstance binds the writer to the document; the document must be opened by
            // generate before any section adds content.
            this.writer = PdfWriter.getInstance(this.document, new FileOutputStream(this.outputFile));
            PdfWriter pdfWriter = this.writer;
            if (pdfWriter != null) {
                pdfWriter.setPageEvent(footer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // generate hands no path on for a file that was not written.
            this.outputFile = null;
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.savingFileFailed), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Header for layout 1: a full-width single-column table holding a three-column row of QR
     * image, seller block and logo, split 15/70/15, with a thin gray rule under it. Any exception
     * is reported by toast and the header is left out.
     */
    private final void addHeaderTemplate1() {
        Font companyFont = new Font(this.boldFont, 20.0f);
        Font companyNameFont = new Font(this.regularFont, 14.0f);
        Font dateCompanyFont = new Font(this.regularFont, 10.0f);

        try {
            // The logo path is a preference value resolved against the default image folder; when
            // the file is missing, companyLogo stays null and a placeholder is used.
            String logoDir = Froosha.companion.getImageDefaultPath();
            AppPreferences prefs = AppPreferences.instance;
            String companyLogoPath = prefs.getString3(this.context.getString(R.string.COMPANY_LOGO));
            File f = new File(logoDir, companyLogoPath);
            Image companyLogo = null;
            if (f.exists()) {
                AppHelper.Helpers helpers = AppHelper.helper;
                String absolutePath = f.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // If the bitmap cannot be decoded, the stream stays empty and Image.getInstance
                // throws, which lands in the catch and drops the whole header.
                Bitmap logoBitm = helpers.loadBitmap(absolutePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (logoBitm != null) {
                    logoBitm.compress(Bitmap.CompressFormat.PNG, 70, stream);
                }

                companyLogo = Image.getInstance(stream.toByteArray());
                companyLogo.scaleAbsolute((float) (80 - this.a5Offset), (float) (80 - this.a5Offset));
            }

            PdfPTable headerTable = new PdfPTable(1);
            headerTable.setWidthPercentage(100.0f);

            PdfPTable table = new PdfPTable(3);
            int[] t2Widths = {15, 70, 15};
            table.setWidths(t2Widths);
            Image qrImg = buildQrCode();
            PdfPCell qrCell = new PdfPCell(qrImg);
            qrCell.setBorder(0);
            // The QR image appears only when showLogo is on; otherwise the shared empty cell keeps
            // the first column.
            table.addCell(this.showLogo ? qrCell : this.emptyCell);

            PdfPTable companyTable = new PdfPTable(1);
            // Seller name comes from the invoice title, with digits passed through
            // latinToPersianDigits; address and phone come from preferences.
            String sellerName = DigitConverter.companion.latinToPersianDigits(this.invoice.getTitle());

            Phrase sellerNamePhrase = new Phrase(sellerName, companyFont);
            String sellerAddress = prefs.getString3(this.context.getString(R.string.PREF_ADDRESS));
            // A blank address is replaced by a single space so its cell keeps a line of height.
            if (Intrinsics.areEqual(sellerAddress, "")) {
                sellerAddress = " ";
            }
            Phrase sellerAddressPhrase = new Phrase(sellerAddress, companyNameFont);
            String sellerPhone = prefs.getString3(this.context.getString(R.string.PREF_PHONE));
            // The phone line is empty when no phone is stored, and otherwise starts with the
            // R.string.address label followed by a space.
            Phrase sellerPhonePhrase = new Phrase((sellerPhone.length() != 0 ? this.context.getString(R.string.address) + " " + sellerPhone : ""), dateCompanyFont);
            Phrase pSellerName = new Phrase(sellerNamePhrase);
            PdfPCell c1 = new PdfPCell(pSellerName);
            // Run direction 3 is right-to-left in iText, so these cells lay out text
            // right-to-left.
            c1.setRunDirection(3);
            c1.setVerticalAlignment(1);
            c1.setHorizontalAlignment(1);
            c1.setBorder(0);
            c1.setPaddingBottom(13.0f);
            c1.setPaddingTop(5.0f);
            companyTable.addCell(c1);
            PdfPCell c2 = new PdfPCell(sellerAddressPhrase);
            c2.setRunDirection(3);
            c2.setVerticalAlignment(1);
            c2.setHorizontalAlignment(1);
            c2.setPaddingBottom(13.0f);
            c2.setBorder(0);
            companyTable.addCell(c2);

            PdfPCell c3 = new PdfPCell(sellerPhonePhrase);
            c3.setRunDirection(3);
            c3.setVerticalAlignment(1);
            c3.setBorder(0);
            c3.setHorizontalAlignment(1);
            // Leading 0 plus 1.7 times the font size spaces wrapped lines of the phone row more
            // loosely than the default.
            c3.setLeading(0.0f, 1.7f);
            companyTable.addCell(c3);

            PdfPCell cell2 = new PdfPCell(companyTable);
            cell2.setBorder(0);
            table.addCell(cell2);

            PdfPCell companyLogCell = new PdfPCell();
            if (companyLogo != null) {
                companyLogCell = new PdfPCell(companyLogo);
            }

            companyLogCell.setBorder(0);
            companyLogCell.setPaddingRight(0.0f);

            // When there is no logo, an empty cell fixed at 80 − a5Offset points keeps the row as
            // tall as a logo would make it.
            PdfPCell emptyLogoCell = new PdfPCell();
            emptyLogoCell.setBorder(0);
            int i = 80 - this.a5Offset;
            emptyLogoCell.setFixedHeight((float) i);

            table.addCell(companyLogo != null ? companyLogCell : emptyLogoCell);

            PdfPCell tcell = new PdfPCell(table);
            tcell.setPaddingBottom(15.0f);
            // Only the bottom side of the wrapper cell is drawn, 0.5 pt in borderColor, under the
            // whole header row.
            tcell.setBorder(Rectangle.BOTTOM);
            tcell.setBorderWidth(0.5f);
            tcell.setBorderColor(this.borderColor);
            headerTable.addCell(tcell);
            Document document = this.document;
            if (document != null) {
                document.add(headerTable);
            }
        } catch (Exception e) {
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.SaveSignFailed), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Header for layout 2: a three-column table split 40/45/15 with the customer block, the seller
     * block and the logo, plus a full-width row with the seller phone. Any exception is shown as a
     * toast with a message from a numeric string resource and the header is left out.
     */
    private final void addHeaderTemplate2() {
        String str;
        Font companyFont = new Font(this.boldFont, 20.0f);
        Font dateFont2 = new Font(this.boldFont, 10.0f);
        Font dateCompanyFont2 = new Font(this.regularFont, 10.0f);
        Font companyNameFont2 = new Font(this.regularFont, 10.0f);
        Font addressFont = new Font(this.regularFont, 10.0f);
        addressFont.setColor(BaseColor.GRAY);
        try {
            PdfPTable headerTable = new PdfPTable(3);
            int[] firstRowWidths = {40, 45, 15};
            headerTable.setWidths(firstRowWidths);
            headerTable.setWidthPercentage(100.0f);
            PdfPTable addressTable = new PdfPTable(1);
            Customer customer = this.invoice.getCustomer();
            if (customer == null) {
                customer = new Customer();
            }
            CharSequence customTitle = this.invoice.getToAlias();
            // A title prefix is used when the customer gender is 1 or 2 or the invoice has a
            // non-empty alias; the label chosen for the first chunk follows the same test.
            boolean hasCustomTitle = customer.getGender() == 1 || customer.getGender() == 2 || (customTitle != null && customTitle.length() != 0);
            Phrase customerNamePhrase = new Phrase();
            customerNamePhrase.add(new Chunk(this.context.getString(hasCustomTitle ? R.string.Customer_title : R.string.Customer_title_nor), addressFont));
            if (hasCustomTitle) {
                // Gender 1 selects R.string.Ms and every other value R.string.Mr; the chosen
                // string is a format that receives the company name.
                int i5 = R.string.Mr;
                if (customer.getGender() == 1) {
                    i5 = R.string.Ms;
                }

                String string = this.context.getString(i5);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                str = String.format(string, Arrays.copyOf(new Object[]{customer.getCompanyName()}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            } else {
                str = customer.getCompanyName();
            }
            // The alias replaces the formatted name whenever it is not exactly the empty string.
            String customerName = Intrinsics.areEqual(this.invoice.getToAlias(), "") ? str : this.invoice.getToAlias();
            customerNamePhrase.add(new Chunk(customerName, dateFont2));
            PdfPCell cell = new PdfPCell(customerNamePhrase);
            cell.setRunDirection(3);
            cell.setHorizontalAlignment(0);
            cell.setBorder(0);
            cell.setPaddingLeft(45.0f);
            addressTable.addCell(cell);

            Phrase addressPhrase = new Phrase();
            addressPhrase.add(new Chunk(this.context.getString(R.string.address) + " ", addressFont));
            // An empty address is shown as " - ".
            String str4 = Intrinsics.areEqual(customer.getAddress(), "") ? " - " : customer.getAddress();
            addressPhrase.add(new Chunk(str4, dateFont2));
            PdfPCell cell2 = new PdfPCell(addressPhrase);
            cell2.setRunDirection(3);
            cell2.setHorizontalAlignment(0);
            cell2.setLeading(0.0f, 1.7f);
            cell2.setPaddingLeft(40.0f);
            cell2.setBorder(0);
            addressTable.addCell(cell2);

            // Phones are joined as in buildQrCode: " - " between entries and " - " alone for an
            // empty list.
            ArrayList<String> phoneNumbers = customer.getPhoneNumbers();
            String phoneNumber = " - ";
            if (phoneNumbers.size() != 0) {
                phoneNumber = "";
            }
            int size = phoneNumbers.size();
            for (int i7 = 0; i7 < size; i7 = i7 + 1) {
                String phoneN = phoneNumbers.get(i7);
                phoneNumber = phoneNumber + phoneN;
                if (i7 != phoneNumbers.size() - 1) {
                    phoneNumber = phoneNumber + " - ";
                }
            }
            Phrase phonePhrase = new Phrase();
            phonePhrase.add(new Chunk(this.context.getString(R.string.phone_number) + " ", addressFont));
            phonePhrase.add(new Chunk(phoneNumber, dateFont2));
            PdfPCell cell3 = new PdfPCell(phonePhrase);
            // Run direction 2 is left-to-right, so the phone row, unlike the rows above it, is
            // laid out left-to-right and aligned with alignment 2, which is right.
            cell3.setRunDirection(2);
            cell3.setHorizontalAlignment(2);
            cell3.setBorder(0);
            cell3.setLeading(0.0f, 1.7f);
            cell3.setPaddingLeft(45.0f);
            addressTable.addCell(cell3);

            PdfPCell firstCell = new PdfPCell(addressTable);
            firstCell.setBorder(0);
            headerTable.addCell(firstCell);
            PdfPTable companyTable = new PdfPTable(1);
            String sellerName = DigitConverter.companion.latinToPersianDigits(this.invoice.getTitle());
            Phrase sellerNamePhrase = new Phrase(sellerName, companyFont);
            PdfPCell nameCell = new PdfPCell(sellerNamePhrase);
            nameCell.setRunDirection(2);
            nameCell.setHorizontalAlignment(2);
            nameCell.setPaddingBottom(14.0f);
            nameCell.setPaddingRight(4.0f);
            nameCell.setBorder(0);
            companyTable.addCell(nameCell);
            AppPreferences prefs = AppPreferences.instance;
            String companyAddress = prefs.getString3(this.context.getString(R.string.PREF_ADDRESS));
            if (Intrinsics.areEqual(companyAddress, "")) {
                companyAddress = " ";
            }
            Phrase addressPhrase2 = new Phrase(companyAddress, companyNameFont2);
            PdfPCell addressCell = new PdfPCell(addressPhrase2);
            addressCell.setRunDirection(3);
            addressCell.setHorizontalAlignment(0);
            addressCell.setBorder(0);
            addressCell.setPaddingRight(4.0f);
            companyTable.addCell(addressCell);
            PdfPCell secondInnerTable = new PdfPCell(companyTable);
            secondInnerTable.setBorder(0);
            headerTable.addCell(secondInnerTable);

            String logoDir = Froosha.companion.getImageDefaultPath();
            String companyLogoPath = prefs.getString3(this.context.getString(R.string.COMPANY_LOGO));
            File f = new File(logoDir, companyLogoPath);
            // Here the logo is compressed at quality 100, which for PNG gives the same bytes as
            // the 70 used in layout 1.
            if (f.exists()) {
                AppHelper.Helpers helpers = AppHelper.helper;
                String absolutePath = f.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                Bitmap logoBitm = helpers.loadBitmap(absolutePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (logoBitm != null) {
                    logoBitm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }

                Image companyLogo = Image.getInstance(stream.toByteArray());
                companyLogo.scaleAbsolute((float) (80 - this.a5Offset), (float) (80 - this.a5Offset));
                PdfPCell companyLogCell = new PdfPCell(companyLogo);
                companyLogCell.setHorizontalAlignment(2);
                companyLogCell.setBorder(0);
                headerTable.addCell(companyLogCell);
            } else {
                // Without a logo, the third column gets an empty cell fixed at 80 − a5Offset
                // points so the row height matches the logo case.
                PdfPCell cell1 = new PdfPCell();
                cell1.setBorder(0);
                cell1.setFixedHeight((float) (80 - this.a5Offset));
                headerTable.addCell(cell1);
            }

            String companyPhone = prefs.getString3(this.context.getString(R.string.PREF_PHONE));
            // As in layout 1, the phone line is empty when no phone is stored and is prefixed with
            // the R.string.address label.
            String str5 = (companyPhone.length() != 0 ? this.context.getString(R.string.address) + " " + companyPhone : "");
            Phrase phrase4 = new Phrase(str5, dateCompanyFont2);
            PdfPCell cell5 = new PdfPCell(phrase4);
            cell5.setRunDirection(3);
            cell5.setHorizontalAlignment(0);
            cell5.setBorder(0);
            // Colspan 3 makes this phone line span the full width as the table's second row.
            cell5.setColspan(3);
            cell5.setPaddingTop(8.0f);
            cell5.setPaddingBottom(8.0f);

            headerTable.addCell(cell5);
            Document document = this.document;
            if (document != null) {
                document.add(headerTable);
            }
        } catch (Exception e) {
            AppHelper.helper.showToast(this.context, this.context.getString(2131821200), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Header for layout 3: a three-column table split 45/40/15 with the QR image, the seller block
     * and the logo; the seller and logo cells carry a 2 pt top rule. Any exception is shown as a
     * toast with a message from a numeric string resource.
     */
    private final void addHeaderTemplate3() {
        String sellerAddress;
        Font companyFont = new Font(this.boldFont, 20.0f);
        Font companyNameFont = new Font(this.boldFont, 10.0f);
        Font dateCompanyFont2 = new Font(this.regularFont, 9.0f);

        try {
            PdfPTable HeaderTable3 = new PdfPTable(3);
            int[] headerWidth = {45, 40, 15};
            HeaderTable3.setWidths(headerWidth);
            HeaderTable3.setWidthPercentage(100.0f);

            Image qrImg = buildQrCode();
            PdfPCell qrCell = new PdfPCell(qrImg);
            qrCell.setBorder(0);
            qrCell.setPaddingTop(16.0f);
            qrCell.setPaddingLeft(20.0f);
            // As in layout 1, showLogo controls whether the QR image is shown.
            HeaderTable3.addCell(this.showLogo ? qrCell : this.emptyCell);

            PdfPTable companyTable = new PdfPTable(1);
            String sellerName = DigitConverter.companion.latinToPersianDigits(this.invoice.getTitle());

            Phrase sellerNamePhrase = new Phrase(sellerName, companyFont);
            PdfPCell sellerNameCell = new PdfPCell(sellerNamePhrase);
            sellerNameCell.setBorder(0);
            sellerNameCell.setRunDirection(2);
            sellerNameCell.setHorizontalAlignment(2);
            sellerNameCell.setPaddingBottom(10.0f);
            companyTable.addCell(sellerNameCell);

            AppPreferences prefs = AppPreferences.instance;
            sellerAddress = prefs.getString3(this.context.getString(R.string.PREF_ADDRESS));
            if (Intrinsics.areEqual(sellerAddress, "")) {
                sellerAddress = " ";
            }

            Phrase sellerAddressPhrase = new Phrase(sellerAddress, companyNameFont);
            PdfPCell sellerAddressCell = new PdfPCell(sellerAddressPhrase);
            sellerAddressCell.setBorder(0);
            sellerAddressCell.setRunDirection(2);
            sellerAddressCell.setHorizontalAlignment(2);
            companyTable.addCell(sellerAddressCell);
            String sellerPhone = prefs.getString3(this.context.getString(R.string.PREF_PHONE));

            // sellerAddress is reused for the phone line: empty without a phone, otherwise the
            // R.string.address label, a space and the phone.
            sellerAddress = sellerPhone.length() != 0 ? this.context.getString(R.string.address) + " " + sellerPhone : "";

            Phrase sellerPhonePhrase = new Phrase(sellerAddress, dateCompanyFont2);
            PdfPCell sellerPhoneCell = new PdfPCell(sellerPhonePhrase);
            sellerPhoneCell.setBorder(0);
            sellerPhoneCell.setRunDirection(2);
            sellerPhoneCell.setHorizontalAlignment(2);
            sellerPhoneCell.setPaddingLeft(50.0f);
            sellerPhoneCell.setLeading(0.0f, 1.5f);
            companyTable.addCell(sellerPhoneCell);

            PdfPCell cell2 = new PdfPCell(companyTable);
            // Border value 1 is the top side in iText, so with width 2 this cell gets a heavy rule
            // above the seller block.
            cell2.setBorder(1);
            cell2.setBorderWidth(2.0f);
            cell2.setPaddingTop(8.0f);
            HeaderTable3.addCell(cell2);

            String logoDir = Froosha.companion.getImageDefaultPath();
            String companyLogoPath = prefs.getString3(this.context.getString(R.string.COMPANY_LOGO));
            File f = new File(logoDir, companyLogoPath);
            if (f.exists()) {
                AppHelper.Helpers helpers = AppHelper.helper;
                String absolutePath = f.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                Bitmap logoBitm = helpers.loadBitmap(absolutePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (logoBitm != null) {
                    logoBitm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }

                Image companyLogo = Image.getInstance(stream.toByteArray());
                // Layout 3 uses a smaller logo, 65 − a5Offset points (45 on A5), while its
                // placeholder below stays at 80 − a5Offset.
                companyLogo.scaleAbsolute((float) (65 - this.a5Offset), (float) (65 - this.a5Offset));

                PdfPCell companyLogCell = new PdfPCell(companyLogo);
                companyLogCell.setBorder(1);
                companyLogCell.setBorderWidth(2.0f);
                companyLogCell.setPaddingTop(16.0f);
                companyLogCell.setPaddingLeft(5.0f);
                companyLogCell.setHorizontalAlignment(0);
                companyLogCell.setRunDirection(2);

                HeaderTable3.addCell(companyLogCell);
            } else {
                PdfPCell cell1 = new PdfPCell();
                cell1.setBorder(0);
                cell1.setFixedHeight((float) (80 - this.a5Offset));
                HeaderTable3.addCell(cell1);
            }
            Document document = this.document;
            if (document != null) {
                document.add(HeaderTable3);
            }
        } catch (Exception e2) {
            AppHelper.helper.showToast(this.context, this.context.getString(2131821201), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Details for layout 1: a right-to-left three-column table split 40/43/17 holding a label
     * column, a value column and a customer block. Only DocumentException is caught here; other
     * exceptions reach generate.
     */
    private final void addDetailsTemplate1() {
        try {
            Font titleFont3 = new Font(this.regularFont, 10.0f);
            Font companyFont = new Font(this.boldFont, 10.0f);
            Font companyNameFont = new Font(this.boldFont, 11.0f);
            PdfPTable detailTable2 = new PdfPTable(3);
            int[] detailsWidths = {40, 43, 17};
            detailTable2.setWidths(detailsWidths);
            detailTable2.setWidthPercentage(100.0f);
            // With right-to-left run direction the first cell added goes in the rightmost column,
            // so the label column sits on the right of the values.
            detailTable2.setRunDirection(3);

            PdfPTable column1 = new PdfPTable(1);
            PdfPCell sectionTitle = new PdfPCell(new Phrase(this.context.getString(R.string.InvoiceNum_title) + ":", titleFont3));
            sectionTitle.setRunDirection(3);
            sectionTitle.setHorizontalAlignment(2);
            sectionTitle.setBorder(0);
            sectionTitle.setPaddingBottom(4.0f);
            column1.addCell(sectionTitle);
            String valueSection = this.context.getString(R.string.date_title) + ":";
            PdfPCell date = new PdfPCell(new Phrase(valueSection, titleFont3));
            date.setRunDirection(3);
            date.setHorizontalAlignment(2);
            date.setBorder(0);
            date.setPaddingBottom(4.0f);
            column1.addCell(date);
            // The same test as noPaymentDetails; it decides whether the payment-status row is
            // added to both the label and the value column, so the two columns stay row-aligned.
            boolean dueType = this.invoice.getSettlementType() == 0 && this.invoice.getSettlementInDays() == 0;
            PdfPCell pCell2;
            if (!dueType) {
                pCell2 = new PdfPCell(new Phrase(this.context.getString(R.string.PaymentStatus) + ":", titleFont3));
                pCell2.setRunDirection(3);
                pCell2.setHorizontalAlignment(2);
                pCell2.setBorder(0);
                pCell2.setPaddingBottom(4.0f);
                column1.addCell(pCell2);
            }

            pCell2 = new PdfPCell(new Phrase(this.context.getString(R.string.paymentDate) + ":", titleFont3));
            pCell2.setRunDirection(3);
            pCell2.setHorizontalAlignment(2);
            pCell2.setBorder(0);
            // The due-date label is replaced by the empty cell when payment info is off or no
            // terms are set; the value column below uses the same condition, so one row always
            // holds a label and its value together.
            PdfPCell dueDateCell = (!this.showPaymentInfo || this.noPaymentDetails) ? this.emptyCell : pCell2;
            // emptyCell is set by setup; if a section ran before it, this check throws Kotlin's
            // uninitialized-property exception instead of adding a null cell.
            if (dueDateCell == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                dueDateCell = null;
            }
            column1.addCell(dueDateCell);
            PdfPCell cell2 = new PdfPCell(column1);
            cell2.setBorder(0);
            cell2.setPaddingLeft(3.0f);
            cell2.setPaddingTop(7.0f);
            detailTable2.addCell(cell2);

            PdfPTable column2 = new PdfPTable(1);
            String invoiceNum = DigitConverter.companion.latinToPersianDigits(String.valueOf(this.invoice.getInvoiceNumber()));
            PdfPCell invoiceNumCell = new PdfPCell(new Phrase(invoiceNum, companyFont));
            invoiceNumCell.setRunDirection(2);
            invoiceNumCell.setHorizontalAlignment(2);
            invoiceNumCell.setBorder(0);
            invoiceNumCell.setPaddingBottom(4.0f);
            column2.addCell(invoiceNumCell);
            String billDate = DigitConverter.companion.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(this.invoice.getDate())), "Y/m/d"));
            PdfPCell date2 = new PdfPCell(new Phrase(billDate, companyFont));
            date2.setRunDirection(2);
            date2.setHorizontalAlignment(2);
            date2.setBorder(0);
            date2.setPaddingBottom(4.0f);
            column2.addCell(date2);

            if (!dueType) {
                String customerAddress = this.invoice.getPaymentStatus().getText();
                PdfPCell status = new PdfPCell(new Phrase(customerAddress, companyFont));
                status.setRunDirection(2);
                status.setHorizontalAlignment(2);
                status.setBorder(0);
                status.setPaddingBottom(4.0f);
                column2.addCell(status);
            }

            String dueText;
            // Type 0 shows a day count, type 1 a fixed date formatted Y/m/d, any other type " - ".
            // For type 0 with 30 days the text is the converted "30", a space and the R.string.Day
            // label.
            switch (this.invoice.getSettlementType()) {
                case 0:
                    dueText = DigitConverter.companion.latinToPersianDigits(String.valueOf(this.invoice.getSettlementInDays())) + " " + this.context.getString(R.string.Day);
                    break;

                case 1:
                    dueText = DigitConverter.companion.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(this.invoice.getSettlementDate())), "Y/m/d"));
                    break;

                default:
                    dueText = " - ";
                    break;
            }

            PdfPCell pCell3 = new PdfPCell(new Phrase(DigitConverter.companion.latinToPersianDigits(dueText), companyFont));
            pCell3.setRunDirection(3);
            pCell3.setHorizontalAlignment(0);
            pCell3.setBorder(0);

            PdfPCell pCellDue = (!this.showPaymentInfo || this.noPaymentDetails) ? this.emptyCell : pCell3;
            if (pCellDue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                pCellDue = null;
            }
            column2.addCell(pCellDue);

            PdfPCell cell3 = new PdfPCell(column2);
            cell3.setBorder(0);
            cell3.setPaddingTop(7.0f);
            detailTable2.addCell(cell3);

            PdfPTable column3 = new PdfPTable(1);
            Customer customer = this.invoice.getCustomer();
            if (customer == null) {
                customer = new Customer();
            }
            CharSequence customTitle = this.invoice.getToAlias();
            // Same title test as in the header of layout 2: gender 1 or 2, or a non-null non-empty
            // alias.
            boolean hasCustomer = customer.getGender() == 1 || customer.getGender() == 2 || (customTitle != null && customTitle.length() != 0);

            String phone;
            if (hasCustomer) {
                int i5 = R.string.Mr;
                if (customer.getGender() == 1) {
                    i5 = R.string.Ms;
                }
                String string = this.context.getString(i5);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                phone = String.format(string, Arrays.copyOf(new Object[]{customer.getCompanyName()}, 1));
                Intrinsics.checkNotNullExpressionValue(phone, "format(...)");
            } else {
                phone = customer.getCompanyName();
            }

            String titlePrefix = this.context.getString(hasCustomer ? R.string.Customer_title : R.string.Customer_title_nor);
            CharSequence customTitle2 = this.invoice.getToAlias();
            // A non-empty alias replaces the formatted customer name; the label from the resources
            // is then prefixed without a separator.
            String customerAddress2 = (customTitle2 != null && customTitle2.length() != 0) ? this.invoice.getToAlias() : phone;
            String customerTitle = titlePrefix + customerAddress2;
            Font customerFont = companyNameFont;
            Phrase pCustomerName = new Phrase(customerTitle, customerFont);
            PdfPCell customercell = new PdfPCell(pCustomerName);
            customercell.setRunDirection(3);
            customercell.setHorizontalAlignment(0);
            customercell.setVerticalAlignment(2);
            customercell.setBorder(Rectangle.NO_BORDER);

            column3.addCell(customercell);

            String address2 = Intrinsics.areEqual(customer.getAddress(), "") ? " - " : customer.getAddress();

            String billAddress = this.context.getString(R.string.address) + " " + address2;
            Paragraph pBillAddress = new Paragraph(billAddress, titleFont3);
            PdfPCell cell6 = new PdfPCell(pBillAddress);
            cell6.setRunDirection(3);
            cell6.setHorizontalAlignment(0);
            cell6.setLeading(0.0f, 1.7f);
            cell6.setPaddingBottom(8.0f);
            // The large left padding keeps long addresses from running into the value column when
            // they wrap.
            cell6.setPaddingLeft(60.0f);
            cell6.setBorder(Rectangle.NO_BORDER);
            column3.addCell(cell6);

            ArrayList<String> phoneNumbers = customer.getPhoneNumbers();
            // Phones are joined with " - " between entries, or shown as " - " alone when there are
            // none.
            String phoneAddress = phoneNumbers.size() == 0 ? " - " : "";
            int i8 = 0;
            int size = phoneNumbers.size();

            while (i8 < size) {
                String str3 = phoneNumbers.get(i8);
                phoneAddress = phoneAddress + str3;
                if (i8 != phoneNumbers.size() - 1) {
                    phoneAddress = phoneAddress + " - ";
                }
                i8++;
            }
            String billPhone = this.context.getString(R.string.phone_number) + " " + phoneAddress;
            Phrase pBillPhone = new Phrase(billPhone, titleFont3);
            PdfPCell cell7 = new PdfPCell(pBillPhone);
            cell7.setRunDirection(2);
            cell7.setHorizontalAlignment(2);
            cell7.setBorder(Rectangle.NO_BORDER);
            column3.addCell(cell7);

            PdfPCell cell8 = new PdfPCell(column3);
            cell8.setBorder(Rectangle.NO_BORDER);
            cell8.setPaddingTop(10.0f);
            cell8.setPaddingBottom(15.0f);
            detailTable2.addCell(cell8);

            Document document = this.document;
            if (document != null) {
                document.add(detailTable2);
            }
        } catch (DocumentException e) {
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.generatePDFFailed_serverError), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Details for layout 2: a two-column table split 20/80 with the QR image (or an 85 pt
     * placeholder) and a gray four-column grid of values and labels, followed by a 10 pt blank
     * spacer row. Any exception is reported by toast.
     */
    private final void addDetailsTemplate2() {
        Font companyNameFont2 = new Font(this.boldFont, 10.0f);
        Font dateCompanyFont2 = new Font(this.regularFont, 10.0f);
        dateCompanyFont2.setColor(BaseColor.GRAY);
        try {
            PdfPTable detailTable = new PdfPTable(2);
            detailTable.setWidthPercentage(100.0f);
            int[] detailsWidths = {20, 80};
            detailTable.setWidths(detailsWidths);
            Image qrImg = buildQrCode();
            PdfPCell qrCell = new PdfPCell(qrImg);
            qrCell.setBorder(0);
            qrCell.setHorizontalAlignment(2);
            // Vertical alignment 5 is middle in iText, so the QR sits centered in its column.
            qrCell.setVerticalAlignment(5);
            PdfPCell imageHeaderCell2 = new PdfPCell();
            imageHeaderCell2.setBorder(0);
            imageHeaderCell2.setFixedHeight(85.0f);
            // The placeholder has a fixed 85 pt height regardless of a5Offset, so the row keeps
            // its height on both page sizes when the QR is hidden.
            detailTable.addCell(this.showLogo ? qrCell : imageHeaderCell2);
            // Cells are added in pairs of value then label, four per row, each fixed at 42 pt: row
            // one holds payment status and invoice number, row two holds due date and invoice
            // date.
            PdfPTable subDetailTable = new PdfPTable(4);
            int[] subTableWidths = {25, 25, 25, 25};
            subDetailTable.setWidths(subTableWidths);
            String billStatus = this.invoice.getPaymentStatus().getText();
            PdfPCell pBillStatus = new PdfPCell(new Phrase(billStatus, companyNameFont2));
            pBillStatus.setRunDirection(2);
            pBillStatus.setHorizontalAlignment(2);
            pBillStatus.setVerticalAlignment(5);
            pBillStatus.setFixedHeight(42.0f);
            pBillStatus.setBorder(0);
            // Status value and label are both replaced by empty cells when no payment terms exist,
            // keeping the grid at four cells per row.
            PdfPCell c1 = (this.noPaymentDetails) ? this.emptyCell : pBillStatus;
            if (c1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                c1 = null;
            }
            subDetailTable.addCell(c1);
            String pInvoieStatus = this.context.getString(R.string.PaymentStatus) + ":";
            Phrase pInvoicestatus = new Phrase(pInvoieStatus, dateCompanyFont2);
            PdfPCell c2 = new PdfPCell(pInvoicestatus);
            c2.setRunDirection(3);
            c2.setHorizontalAlignment(2);
            c2.setVerticalAlignment(5);
            c2.setFixedHeight(42.0f);
            c2.setBorder(0);
            PdfPCell c3 = (this.noPaymentDetails) ? this.emptyCell : c2;
            if (c3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                c3 = null;
            }

            subDetailTable.addCell(c3);
            String invoiceNum = DigitConverter.companion.latinToPersianDigits(String.valueOf(this.invoice.getInvoiceNumber()));

            Phrase pInvoiceNum = new Phrase(invoiceNum, companyNameFont2);
            PdfPCell c4 = new PdfPCell(pInvoiceNum);
            c4.setRunDirection(2);
            c4.setHorizontalAlignment(2);
            c4.setVerticalAlignment(5);
            c4.setFixedHeight(42.0f);
            c4.setBorder(0);
            subDetailTable.addCell(c4);
            String str7 = this.context.getString(R.string.InvoiceNum_title) + ":";

            Phrase pinvoiceNumTitle = new Phrase(str7, dateCompanyFont2);
            PdfPCell c5 = new PdfPCell(pinvoiceNumTitle);
            c5.setRunDirection(3);
            c5.setHorizontalAlignment(2);
            c5.setVerticalAlignment(5);
            c5.setFixedHeight(42.0f);
            c5.setBorder(0);
            subDetailTable.addCell(c5);
            String str9;
            // Same due text rule as layout 1: days for type 0, a date for type 1, " - " otherwise.
            switch (this.invoice.getSettlementType()) {
                case 0:
                    str9 = DigitConverter.companion.latinToPersianDigits(String.valueOf(this.invoice.getSettlementInDays())) + " " + this.context.getString(R.string.Day);
                    break;

                case 1:
                    str9 = DigitConverter.companion.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(this.invoice.getSettlementDate())), "Y/m/d"));
                    break;

                default:
                    str9 = " - ";
                    break;
            }

            PdfPCell cell9 = new PdfPCell(new Phrase(str9, companyNameFont2));
            cell9.setRunDirection(3);
            cell9.setHorizontalAlignment(0);
            cell9.setVerticalAlignment(5);
            cell9.setFixedHeight(42.0f);
            cell9.setBorder(0);
            // The due value and its label use the same condition, so both show or both become
            // empty cells.
            PdfPCell cell10 = (!this.showPaymentInfo || this.noPaymentDetails) ? this.emptyCell : cell9;
            if (cell10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell10 = null;
            }
            subDetailTable.addCell(cell10);
            Phrase pPaymentTitle = new Phrase(this.context.getString(R.string.paymentDate) + ":", dateCompanyFont2);
            PdfPCell c6 = new PdfPCell(pPaymentTitle);
            c6.setRunDirection(3);
            c6.setHorizontalAlignment(2);
            c6.setVerticalAlignment(5);
            c6.setFixedHeight(42.0f);
            c6.setBorder(0);
            PdfPCell cell12 = (!this.showPaymentInfo || this.noPaymentDetails) ? this.emptyCell : c6;
            if (cell12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell12 = null;
            }

            subDetailTable.addCell(cell12);

            // Despite the variable name, this is the invoice date, paired with the
            // R.string.date_title label.
            String paymentDate = DigitConverter.companion.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(this.invoice.getDate())), "Y/m/d"));

            Phrase pPaymentDate = new Phrase(paymentDate, companyNameFont2);
            PdfPCell c7 = new PdfPCell(pPaymentDate);
            c7.setRunDirection(2);
            c7.setHorizontalAlignment(2);
            c7.setVerticalAlignment(5);
            c7.setFixedHeight(42.0f);
            c7.setBorder(0);
            subDetailTable.addCell(c7);
            String str13 = this.context.getString(R.string.date_title) + ":";

            Phrase pDateTitle = new Phrase(str13, dateCompanyFont2);
            PdfPCell c8 = new PdfPCell(pDateTitle);
            c8.setRunDirection(3);
            c8.setHorizontalAlignment(2);
            c8.setVerticalAlignment(5);
            c8.setFixedHeight(42.0f);
            c8.setBorder(0);
            subDetailTable.addCell(c8);
            PdfPCell cell17 = new PdfPCell(subDetailTable);
            cell17.setBackgroundColor(this.lightGrayColor);
            cell17.setBorder(0);
            detailTable.addCell(cell17);

            // A colspan-2 row fixed at 10 pt adds space between the details block and the items
            // table.
            Phrase pSpace = new Phrase(" ");
            PdfPCell cell18 = new PdfPCell(pSpace);
            cell18.setColspan(2);
            cell18.setBorder(0);
            cell18.setFixedHeight(10.0f);
            detailTable.addCell(cell18);

            Document document = this.document;
            if (document != null) {
                document.add(detailTable);
            }
        } catch (Exception e) {
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.generatePDFFailed_mainBodyPortion), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Details for layout 3: a three-column table split 25/20/55 holding values, labels and the
     * customer block, each column underlined with a 2 pt rule. Only DocumentException is caught
     * here.
     */
    private final void addDetailsTemplate3() {
        Font titleFont3 = new Font(this.boldFont, 10.0f);
        Font dateFont2 = new Font(this.regularFont, 10.0f);
        try {
            if (this.invoice.getSettlementType() == 0) {
                this.invoice.getSettlementInDays();
            }
            PdfPTable detailTable3 = new PdfPTable(3);
            int[] detailsWidths = {25, 20, 55};
            detailTable3.setWidths(detailsWidths);
            detailTable3.setWidthPercentage(100.0f);
            // The value column lists number, date, status and due date in the same order as the
            // labels in dueInfo, so rows line up across the two columns.
            PdfPTable billInfo = new PdfPTable(1);
            PdfPCell billNumCell = new PdfPCell(new Phrase(DigitConverter.companion.latinToPersianDigits(String.valueOf(this.invoice.getInvoiceNumber())), titleFont3));
            billNumCell.setRunDirection(2);
            billNumCell.setHorizontalAlignment(2);
            billNumCell.setBorder(Rectangle.NO_BORDER);
            billNumCell.setPaddingBottom(4.0f);
            billInfo.addCell(billNumCell);
            PdfPCell dateCell = new PdfPCell(new Phrase(DigitConverter.companion.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(this.invoice.getDate())), "Y/m/d")), titleFont3));
            dateCell.setRunDirection(2);
            dateCell.setHorizontalAlignment(2);
            dateCell.setBorder(Rectangle.NO_BORDER);
            dateCell.setPaddingBottom(4.0f);
            billInfo.addCell(dateCell);
            String paymentStatus = this.invoice.getPaymentStatus().getText();
            PdfPCell statusCell = new PdfPCell(new Phrase(paymentStatus, titleFont3));
            statusCell.setRunDirection(2);
            statusCell.setHorizontalAlignment(2);
            statusCell.setBorder(Rectangle.NO_BORDER);
            statusCell.setPaddingBottom(4.0f);

            // Status value and status label share the noPaymentDetails test, and due value and due
            // label share the showPaymentInfo test, so hidden rows stay paired.
            PdfPCell finalStatusCell = this.noPaymentDetails ? this.emptyCell : statusCell;
            if (finalStatusCell == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                finalStatusCell = null;
            }

            billInfo.addCell(finalStatusCell);
            String dueDate2;
            switch (this.invoice.getSettlementType()) {
                case 0:
                    dueDate2 = DigitConverter.companion.latinToPersianDigits(String.valueOf(this.invoice.getSettlementInDays())) + " " + this.context.getString(R.string.Day);
                    break;

                case 1:
                    dueDate2 = DigitConverter.companion.latinToPersianDigits(DateFormatter.format(new DateValue(Long.valueOf(this.invoice.getSettlementDate())), "Y/m/d"));
                    break;

                default:
                    dueDate2 = " - ";
                    break;
            }

            PdfPCell dueCell = new PdfPCell(new Phrase(DigitConverter.companion.latinToPersianDigits(dueDate2), titleFont3));
            dueCell.setRunDirection(2);
            dueCell.setHorizontalAlignment(2);
            dueCell.setBorder(Rectangle.NO_BORDER);
            PdfPCell finalDueCell = (!this.showPaymentInfo || this.noPaymentDetails) ? this.emptyCell : dueCell;
            if (finalDueCell == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                finalDueCell = null;
            }

            billInfo.addCell(finalDueCell);
            PdfPCell column1 = new PdfPCell(billInfo);
            // Rectangle.BOTTOM with width 2 draws the heavy underline that runs across all three
            // columns of this layout.
            column1.setBorder(Rectangle.BOTTOM);
            column1.setBorderWidth(2.0f);
            column1.setPaddingTop(20.0f);
            detailTable3.addCell(column1);

            PdfPTable dueInfo = new PdfPTable(1);
            String int10 = this.context.getString(R.string.InvoiceNum_title) + ":";
            PdfPCell billNumLabel = new PdfPCell(new Phrase(int10, dateFont2));
            billNumLabel.setRunDirection(3);
            billNumLabel.setHorizontalAlignment(2);
            billNumLabel.setBorder(Rectangle.NO_BORDER);
            billNumLabel.setPaddingBottom(4.0f);
            dueInfo.addCell(billNumLabel);
            String dueDate = this.context.getString(R.string.date_title) + ":";
            PdfPCell dateLabel = new PdfPCell(new Phrase(dueDate, dateFont2));
            dateLabel.setRunDirection(3);
            dateLabel.setHorizontalAlignment(2);
            dateLabel.setBorder(Rectangle.NO_BORDER);
            dateLabel.setPaddingBottom(4.0f);
            dueInfo.addCell(dateLabel);
            String str14 = this.context.getString(R.string.PaymentStatus) + ":";
            PdfPCell statusLabel = new PdfPCell(new Phrase(str14, dateFont2));
            statusLabel.setRunDirection(3);
            statusLabel.setHorizontalAlignment(2);
            statusLabel.setBorder(Rectangle.NO_BORDER);
            statusLabel.setPaddingBottom(4.0f);

            PdfPCell finalStatusLabel = this.noPaymentDetails ? this.emptyCell : statusLabel;
            if (finalStatusLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                finalStatusLabel = null;
            }
            dueInfo.addCell(finalStatusLabel);
            String str15 = this.context.getString(R.string.paymentDate) + ":";

            PdfPCell dueLabel = new PdfPCell(new Phrase(str15, dateFont2));
            dueLabel.setRunDirection(3);
            dueLabel.setHorizontalAlignment(2);
            dueLabel.setBorder(Rectangle.NO_BORDER);
            PdfPCell finalDueLabel = (!this.showPaymentInfo || this.noPaymentDetails) ? this.emptyCell : dueLabel;
            if (finalDueLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                finalDueLabel = null;
            }
            dueInfo.addCell(finalDueLabel);
            PdfPCell column2 = new PdfPCell(dueInfo);
            column2.setBorder(Rectangle.BOTTOM);
            column2.setBorderWidth(2.0f);
            column2.setPaddingTop(20.0f);
            column2.setPaddingBottom(15.0f);
            detailTable3.addCell(column2);
            PdfPTable customerInfo2 = new PdfPTable(1);
            Customer customer = this.invoice.getCustomer();
            if (customer == null) {
                customer = new Customer();
            }

            // The expression is parsed as (not 1 and not 2 and alias empty) ? false : true, so it
            // is true when gender is 1 or 2 or the alias is anything other than the empty string.
            boolean hasCustom = customer.getGender() != 1 && customer.getGender() != 2 && Intrinsics.areEqual(this.invoice.getToAlias(), "") ? false : true;
            String dueDateTitle;
            if (hasCustom) {
                int i5 = R.string.Mr;
                if (customer.getGender() == 1) {
                    i5 = R.string.Ms;
                }
                String string = this.context.getString(i5);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                dueDateTitle = String.format(string, Arrays.copyOf(new Object[]{customer.getCompanyName()}, 1));
                Intrinsics.checkNotNullExpressionValue(dueDateTitle, "format(...)");
            } else {
                dueDateTitle = customer.getCompanyName();
            }
            // A non-empty alias replaces the formatted name before the label prefix is added.
            if (!Intrinsics.areEqual(this.invoice.getToAlias(), "")) {
                dueDateTitle = this.invoice.getToAlias();
            }

            String customerName = this.context.getString(hasCustom ? R.string.Customer_title : R.string.Customer_title_nor) + dueDateTitle;

            Phrase customerInfo = new Phrase(customerName, dateFont2);
            PdfPCell customerNameCell = new PdfPCell(customerInfo);
            customerNameCell.setRunDirection(3);
            customerNameCell.setHorizontalAlignment(0);
            customerNameCell.setBorder(Rectangle.NO_BORDER);
            customerInfo2.addCell(customerNameCell);
            String customerTitle = !Intrinsics.areEqual(customer.getAddress(), "") ? customer.getAddress() : " - ";
            String firstLine = this.context.getString(R.string.address) + " " + customerTitle;
            Phrase addressPhrase = new Phrase(firstLine, dateFont2);
            PdfPCell addressCell = new PdfPCell(addressPhrase);
            addressCell.setRunDirection(3);
            addressCell.setHorizontalAlignment(0);
            addressCell.setBorder(Rectangle.NO_BORDER);
            customerInfo2.addCell(addressCell);
            ArrayList<String> phoneNumbers3 = customer.getPhoneNumbers();
            // Phones are joined with " - " between entries, or " - " alone for an empty list.
            String phoneNumbers = phoneNumbers3.size() == 0 ? " - " : "";
            int index = 0;
            int count = phoneNumbers3.size();
            while (index < count) {
                String str2 = phoneNumbers3.get(index);
                phoneNumbers = phoneNumbers + str2;
                if (index != phoneNumbers3.size() - 1) {
                    phoneNumbers = phoneNumbers + " - ";
                }
                index++;
            }
            String invoiceDate = this.context.getString(R.string.phone_number) + " " + phoneNumbers;
            Phrase phonePhrase = new Phrase(invoiceDate, dateFont2);
            PdfPCell phoneCell = new PdfPCell(phonePhrase);
            phoneCell.setRunDirection(3);
            phoneCell.setHorizontalAlignment(0);
            phoneCell.setBorder(Rectangle.NO_BORDER);
            customerInfo2.addCell(phoneCell);
            PdfPCell finalCustomerCell = new PdfPCell(customerInfo2);
            finalCustomerCell.setBorder(Rectangle.BOTTOM);
            finalCustomerCell.setBorderWidth(2.0f);
            finalCustomerCell.setPaddingTop(20.0f);
            // Right padding of 50 pt keeps the customer text clear of the right page edge, where a
            // right-to-left cell starts its lines.
            finalCustomerCell.setPaddingRight(50.0f);
            detailTable3.addCell(finalCustomerCell);
            Document document = this.document;
            if (document != null) {
                document.add(detailTable3);
            }
        } catch (DocumentException e) {
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.generatePDFFailed_address), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Builds the items table: one header row, then per item a row of number, name, count with
     * unit, unit price, an optional discount and the undiscounted line total, plus an optional
     * description row. Only DocumentException is caught here.
     */
    private final void addItemsTable() {
        String formattedDiscountAmount;
        String formattedTotal;
        Font bodyFont = new Font(this.regularFont, 10.0f);
        Font grayTextFont = new Font(this.regularFont, 10.0f);
        grayTextFont.setColor(38, 38, 38);
        Font headerFont = new Font(this.mediumFont, 10.0f);
        Font headerFontWhite = new Font(this.mediumFont, 10.0f);
        headerFontWhite.setColor(BaseColor.WHITE);
        try {

            int[] tableWidths2;
            int cols;
            // shouldShowDiscount decides the column count, and the discount header and every
            // discount cell are added under the same test, so each row fills exactly cols cells.
            if (this.invoice.shouldShowDiscount()) {
                tableWidths2 = new int[]{16, 16, 16, 12, 35, 5};
                cols = 6;
            } else {
                tableWidths2 = new int[]{20, 20, 16, 39, 5};
                cols = 5;
            }

            PdfPTable table = new PdfPTable(cols);
            // Only layout 1 gets a frame drawn around the whole table by BorderTableEvent.
            if (this.isTemplate1) {
                BorderTableEvent addItems = new BorderTableEvent();
                table.setTableEvent(addItems);
            }

            table.setRunDirection(3);
            table.setWidthPercentage(100.0f);
            table.setWidths(tableWidths2);
            // One header row means iText repeats it at the top of each page when the table breaks.
            table.setHeaderRows(1);
            // With this off, the last row keeps its own height instead of stretching to the bottom
            // of the page.
            table.setExtendLastRow(false);
            PdfPCell emptyHeaderCell = new PdfPCell();
            // Border 2 is the bottom side: layout 1 underlines header cells in gray, layouts 2 and
            // 3 show none. Layout 2 fills the header black with white text.
            emptyHeaderCell.setBorder(!this.isTemplate2 && !this.isTemplate3 ? 2 : 0);
            emptyHeaderCell.setBorderColor(this.borderColor);
            emptyHeaderCell.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            table.addCell(emptyHeaderCell);
            String stringPhrase = this.context.getString(R.string.count);
            Phrase phrase = new Phrase(stringPhrase, this.isTemplate2 ? headerFontWhite : headerFont);
            PdfPCell pheader = new PdfPCell(phrase);
            pheader.setRunDirection(2);
            pheader.setHorizontalAlignment(2);
            pheader.setVerticalAlignment(1);
            pheader.setBorder(!this.isTemplate2 && !this.isTemplate3 ? 2 : 0);
            pheader.setBorderColor(this.borderColor);
            pheader.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            pheader.setPaddingTop(2.0f);
            pheader.setFixedHeight(18.0f);
            table.addCell(pheader);
            String str3 = this.context.getString(R.string.count_unit);
            Phrase phrase2 = new Phrase(str3, this.isTemplate2 ? headerFontWhite : headerFont);
            PdfPCell pcountunit = new PdfPCell(phrase2);
            pcountunit.setRunDirection(2);
            pcountunit.setHorizontalAlignment(1);
            pcountunit.setVerticalAlignment(1);
            pcountunit.setBorder(!this.isTemplate2 && !this.isTemplate3 ? 2 : 0);
            pcountunit.setBorderColor(this.borderColor);
            pcountunit.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            pcountunit.setPaddingTop(2.0f);
            pcountunit.setFixedHeight(18.0f);
            table.addCell(pcountunit);
            String string = this.context.getString(R.string.price_unit);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            CurrencyFormatter xCurrency = Froosha.companion.getXCurrency();
            Locale localeDefault = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(localeDefault, "getDefault(...)");
            // The price header is a format string filled with the symbol of the currency chosen
            // for the default locale.
            String str5 = xCurrency.selectCurrency(localeDefault).getSymbol();
            String priceUnit = String.format(string, Arrays.copyOf(new Object[]{str5}, 1));
            Intrinsics.checkNotNullExpressionValue(priceUnit, "format(...)");
            Font unitFont = this.isTemplate2 ? headerFontWhite : headerFont;
            Phrase unitPhrase = new Phrase(priceUnit, unitFont);
            PdfPCell priceUnitCell = new PdfPCell(unitPhrase);
            priceUnitCell.setRunDirection(3);
            priceUnitCell.setHorizontalAlignment(1);
            priceUnitCell.setVerticalAlignment(1);
            priceUnitCell.setBorder(!this.isTemplate2 && !this.isTemplate3 ? 2 : 0);
            priceUnitCell.setBorderColor(this.borderColor);
            priceUnitCell.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            priceUnitCell.setPaddingTop(2.0f);
            priceUnitCell.setFixedHeight(18.0f);
            table.addCell(priceUnitCell);
            String totalLabel082 = this.context.getString(R.string.total_price_unit);
            Font totalLabelFont = this.isTemplate2 ? headerFontWhite : headerFont;
            Phrase totalLabelPhrase = new Phrase(totalLabel082, totalLabelFont);
            PdfPCell totalLabelCell = new PdfPCell(totalLabelPhrase);
            totalLabelCell.setRunDirection(2);
            totalLabelCell.setHorizontalAlignment(1);
            totalLabelCell.setVerticalAlignment(1);
            totalLabelCell.setBorder(!this.isTemplate2 && !this.isTemplate3 ? 2 : 0);
            totalLabelCell.setBorderColor(this.borderColor);
            totalLabelCell.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            totalLabelCell.setPaddingTop(2.0f);
            totalLabelCell.setFixedHeight(18.0f);
            if (this.invoice.shouldShowDiscount()) {
                table.addCell(totalLabelCell);
            }
            String totalLabel21 = this.context.getString(R.string.price);
            Font totalLabel21Font = this.isTemplate2 ? headerFontWhite : headerFont;
            Phrase totalLabel21Phrase = new Phrase(totalLabel21, totalLabel21Font);
            PdfPCell totalLabel21cell = new PdfPCell(totalLabel21Phrase);
            totalLabel21cell.setRunDirection(2);
            totalLabel21cell.setHorizontalAlignment(1);
            totalLabel21cell.setVerticalAlignment(1);
            totalLabel21cell.setBorder(!this.isTemplate2 && !this.isTemplate3 ? 2 : 0);
            totalLabel21cell.setBorderColor(this.borderColor);
            totalLabel21cell.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            totalLabel21cell.setPaddingTop(2.0f);
            totalLabel21cell.setFixedHeight(18.0f);
            table.addCell(totalLabel21cell);
            int itemsSize = this.invoice.getItems().size();

            for (int i1 = 0; i1 < itemsSize; i1++) {
                Object item = this.invoice.getItems().get(i1);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                InvoiceDetail invoiceDetail = (InvoiceDetail) item;
                // A description row is added only when the item asks for it and its text is
                // non-null and non-empty.
                boolean showDescription = invoiceDetail.isShowDescription();

                if (showDescription) {
                    CharSequence description = invoiceDetail.getDescription();
                    if (description == null || description.length() == 0) {
                        showDescription = false;
                    } else {
                        showDescription = true;
                    }
                }
                String noPhrase = DigitConverter.companion.latinToPersianDigits(String.valueOf(i1 + 1));

                Phrase noCellPhrase = new Phrase(noPhrase, bodyFont);
                PdfPCell noCell = new PdfPCell(noCellPhrase);
                noCell.setVerticalAlignment(1);
                noCell.setHorizontalAlignment(1);
                noCell.setRunDirection(3);
                // With a description row following, the item row drops its bottom border and fixed
                // height so the rule falls under the description instead; a fixed height of 0
                // means the row sizes to its content.
                noCell.setBorder(!showDescription && !this.isTemplate3 ? 2 : 0);
                noCell.setFixedHeight(showDescription ? 0.0f : 18.0f);
                noCell.setPaddingTop(2.0f);
                noCell.setBorderColor(this.borderColor);
                table.addCell(noCell);
                String productName = invoiceDetail.getItemName();
                Phrase productCellPhrase = new Phrase(productName, bodyFont);
                PdfPCell productCell = new PdfPCell(productCellPhrase);
                productCell.setVerticalAlignment(1);
                productCell.setHorizontalAlignment(0);
                productCell.setRunDirection(3);
                productCell.setBorder(!showDescription && !this.isTemplate3 ? 2 : 0);
                productCell.setPaddingTop(2.0f);
                productCell.setPaddingBottom(showDescription ? 0.0f : 6.0f);
                productCell.setBorderColor(this.borderColor);
                table.addCell(productCell);
                // The count is formatted with two decimals in English style, its dot replaced by
                // "/", the unit name appended, then digits converted; a formatted 2.5 becomes 2/5
                // before conversion.
                String countUnitAmierd = DigitConverter.companion.latinToPersianDigits(StringsKt.replace(AppHelper.helper.formatNumber(invoiceDetail.getCount(), false, "en", 2), ".", "/", false) + " " + invoiceDetail.getUnitCountName());
                Phrase tableCellPhrase = new Phrase(countUnitAmierd, bodyFont);
                PdfPCell tableCell = new PdfPCell(tableCellPhrase);
                tableCell.setVerticalAlignment(1);
                tableCell.setHorizontalAlignment(1);
                tableCell.setRunDirection(3);
                tableCell.setBorder(!showDescription && !this.isTemplate3 ? 2 : 0);
                tableCell.setFixedHeight(showDescription ? 0.0f : 18.0f);
                tableCell.setPaddingTop(2.0f);
                tableCell.setBorderColor(this.borderColor);
                table.addCell(tableCell);
                CurrencyFormatter xCurrency2 = Froosha.companion.getXCurrency();
                double price = invoiceDetail.getPrice();
                CurrencyFormatter.CurrencyForm currencyForm = CurrencyFormatter.CurrencyForm.None;
                CurrencyFormatter xCurrency3 = Froosha.companion.getXCurrency();
                Locale localeDefault2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(localeDefault2, "getDefault(...)");
                // Prices are formatted without a currency form and again have "." replaced with
                // "/" after digit conversion.
                String priceAmierd = DigitConverter.companion.latinToPersianDigits(xCurrency2.format(price, currencyForm, xCurrency3.selectCurrency(localeDefault2)).getText());
                String formattedPrice2 = StringsKt.replace(priceAmierd, ".", "/", false);

                Phrase formattedPricePhrase = new Phrase(formattedPrice2, bodyFont);
                PdfPCell formattedPriceCell = new PdfPCell(formattedPricePhrase);
                formattedPriceCell.setVerticalAlignment(1);
                formattedPriceCell.setHorizontalAlignment(1);
                formattedPriceCell.setRunDirection(3);
                formattedPriceCell.setBorder(!showDescription && !this.isTemplate3 ? 2 : 0);
                formattedPriceCell.setFixedHeight(showDescription ? 0.0f : 18.0f);
                formattedPriceCell.setPaddingTop(2.0f);
                formattedPriceCell.setBorderColor(this.borderColor);
                table.addCell(formattedPriceCell);
                // A percent discount is stored as a fraction and shown times 100; a fixed discount
                // is shown as the per-unit value times count.
                double discountValue = invoiceDetail.isDiscountPercent() ? invoiceDetail.getDiscountValue() * 100 : invoiceDetail.getDiscountValue();
                String formattedValue = AppHelper.helper.formatNumber(discountValue, false, "en", 2);

                if (invoiceDetail.isDiscountPercent()) {
                    CurrencyFormatter xCurrency4 = Froosha.companion.getXCurrency();
                    // The money amount of a percent discount is fraction × price × count. For 0.1,
                    // price 200 and count 3 this is 60, and the cell reads "% ", the formatted 10,
                    // then the formatted 60 in brackets.
                    double price2dsd = (invoiceDetail.getDiscountValue() * invoiceDetail.getPrice()) * invoiceDetail.getCount();
                    CurrencyFormatter.CurrencyForm currencyForm2 = CurrencyFormatter.CurrencyForm.None;
                    CurrencyFormatter xCurrency5 = Froosha.companion.getXCurrency();
                    Locale localeDefault3 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(localeDefault3, "getDefault(...)");
                    String formattedDiscountPrice = StringsKt.replace(xCurrency4.format(price2dsd, currencyForm2, xCurrency5.selectCurrency(localeDefault3)).getText(), ".", "/", false);

                    formattedDiscountAmount = "% " + formattedValue + " (" + formattedDiscountPrice + ") ";
                } else {
                    CurrencyFormatter xCurrency6 = Froosha.companion.getXCurrency();
                    // For a fixed discount of 5 per unit and count 3 the cell shows the formatted
                    // 15.
                    double total = invoiceDetail.getCount() * discountValue;
                    CurrencyFormatter.CurrencyForm currencyForm3 = CurrencyFormatter.CurrencyForm.None;
                    CurrencyFormatter xCurrency7 = Froosha.companion.getXCurrency();
                    Locale localeDefault4 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(localeDefault4, "getDefault(...)");
                    formattedDiscountAmount = xCurrency6.format(total, currencyForm3, xCurrency7.selectCurrency(localeDefault4)).getText();
                }

                String discountValue2 = DigitConverter.companion.latinToPersianDigits(formattedDiscountAmount);

                formattedDiscountAmount = StringsKt.replace(discountValue2, ".", "/", false);

                Phrase formattedDiscountPhrase = new Phrase(formattedDiscountAmount, bodyFont);
                PdfPCell formattedDiscountCell = new PdfPCell(formattedDiscountPhrase);
                formattedDiscountCell.setVerticalAlignment(1);
                formattedDiscountCell.setHorizontalAlignment(1);
                formattedDiscountCell.setRunDirection(3);
                formattedDiscountCell.setBorder(!showDescription && !this.isTemplate3 ? 2 : 0);
                formattedDiscountCell.setFixedHeight(showDescription ? 0.0f : 18.0f);
                formattedDiscountCell.setPaddingTop(2.0f);
                formattedDiscountCell.setBorderColor(this.borderColor);
                if (this.invoice.shouldShowDiscount()) {
                    table.addCell(formattedDiscountCell);
                }
                // The line total is price × count before any discount; for price 200 and count 3
                // it is 600.
                double total2 = invoiceDetail.getPrice() * invoiceDetail.getCount();
                CurrencyFormatter xCurrency8 = Froosha.companion.getXCurrency();
                CurrencyFormatter.CurrencyForm currencyForm4 = CurrencyFormatter.CurrencyForm.None;
                CurrencyFormatter xCurrency9 = Froosha.companion.getXCurrency();
                Locale localeDefault5 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(localeDefault5, "getDefault(...)");
                String formattedPrice4 = DigitConverter.companion.latinToPersianDigits(xCurrency8.format(total2, currencyForm4, xCurrency9.selectCurrency(localeDefault5)).getText());

                formattedTotal = StringsKt.replace(formattedPrice4, ".", "/", false);

                Phrase formattedTotalPhrase = new Phrase(formattedTotal, bodyFont);
                PdfPCell formattedTotalCell = new PdfPCell(formattedTotalPhrase);
                formattedTotalCell.setVerticalAlignment(1);
                formattedTotalCell.setHorizontalAlignment(1);
                formattedTotalCell.setRunDirection(3);
                formattedTotalCell.setFixedHeight(showDescription ? 0.0f : 18.0f);
                formattedTotalCell.setPaddingTop(2.0f);
                formattedTotalCell.setBorder(!showDescription && !this.isTemplate3 ? 2 : 0);
                formattedTotalCell.setBorderColor(this.borderColor);
                table.addCell(formattedTotalCell);
                if (showDescription) {
                    // The description row starts with an empty cell under the number column, then
                    // the description spans the remaining cols − 1 columns; both carry the bottom
                    // rule except in layout 3.
                    Phrase emptyPhrase201 = new Phrase("", grayTextFont);
                    PdfPCell emptyCell201 = new PdfPCell(emptyPhrase201);
                    emptyCell201.setBorder(!this.isTemplate3 ? 2 : 0);
                    emptyCell201.setBorderColor(this.borderColor);
                    emptyCell201.setPadding(0.0f);
                    table.addCell(emptyCell201);
                    String Description = DigitConverter.companion.latinToPersianDigits(invoiceDetail.getDescription());

                    Phrase descriptionPhrase = new Phrase(Description, grayTextFont);
                    PdfPCell descriptionCell = new PdfPCell(descriptionPhrase);
                    descriptionCell.setVerticalAlignment(5);
                    descriptionCell.setHorizontalAlignment(0);
                    descriptionCell.setRunDirection(3);
                    descriptionCell.setBorder(!this.isTemplate3 ? 2 : 0);
                    descriptionCell.setBorderColor(this.borderColor);
                    descriptionCell.setPadding(0.0f);
                    descriptionCell.setPaddingBottom(6.0f);
                    descriptionCell.setNoWrap(false);
                    descriptionCell.setColspan(cols - 1);
                    table.addCell(descriptionCell);
                }
            }

            Document document = this.document;
            if (document != null) {
                document.add(table);
            }
        } catch (DocumentException e) {
            AppHelper.Helpers helpers = AppHelper.helper;
            Context context = this.context;
            String string = context.getString(R.string.generatePDFFailed_pageSizeIncorrect);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            helpers.showToast(context, string, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Adds a four-column row split 24/24/28/24: the seller name from preferences, the stamp image,
     * the signature caption with the seal image, and a signature description caption above a blank
     * cell. Any exception is reported by toast.
     */
    private final void addSignatureSection() {
        Font titleFont2 = new Font(this.extraBoldFont, 10.0f);
        Font titleFont3 = new Font(this.regularFont, 10.0f);
        try {
            String logoDir = Froosha.companion.getImageDefaultPath();
            AppPreferences prefs = AppPreferences.instance;
            // The image named seal is loaded from the COMPANY_SIGNATURE preference and scaled to
            // 180 × 105 points; it is not reduced on A5 pages.
            String signaturePath = prefs.getString3(this.context.getString(R.string.COMPANY_SIGNATURE));
            File f = new File(logoDir, signaturePath);
            Image seal = null;
            if (f.exists()) {
                AppHelper.Helpers helpers = AppHelper.helper;
                String absolutePath = f.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                Bitmap sealBitmap = helpers.loadBitmap(absolutePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (sealBitmap != null) {
                    sealBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }

                seal = Image.getInstance(stream.toByteArray());
                seal.scaleAbsolute(180.0f, 105.0f);
            }
            String logoDir2 = Froosha.companion.getImageDefaultPath();
            // The stamp comes from the COMPANY_STAMP preference and is scaled to 85 × 85 points;
            // when either file is missing its Image stays null.
            String stampPath = prefs.getString3(this.context.getString(R.string.COMPANY_STAMP));
            File f2 = new File(logoDir2, stampPath);
            Image stamp = null;
            if (f2.exists()) {
                AppHelper.Helpers helpers2 = AppHelper.helper;
                String absolutePath2 = f2.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                Bitmap stampBitmap = helpers2.loadBitmap(absolutePath2);
                ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                if (stampBitmap != null) {
                    stampBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream2);
                }
                stamp = Image.getInstance(stream2.toByteArray());
                stamp.scaleAbsolute(85.0f, 85.0f);
            }

            PdfPTable signatureTable = new PdfPTable(4);
            int[] signatureWidths = {24, 24, 28, 24};
            signatureTable.setWidths(signatureWidths);

            signatureTable.setWidthPercentage(100.0f);
            String sellerName = prefs.getString3(this.context.getString(R.string.PREF_SELLER_NAME));
            Phrase phrase = new Phrase(sellerName, titleFont3);
            PdfPCell cell1 = new PdfPCell(phrase);
            cell1.setRunDirection(2);
            cell1.setHorizontalAlignment(1);
            cell1.setBorder(0);
            cell1.setPaddingTop(34.0f);
            signatureTable.addCell(cell1);
            PdfPCell cell3 = new PdfPCell();
            if (stamp != null) {
                cell3 = new PdfPCell(stamp);
            }
            cell3.setPaddingTop(65.0f);
            cell3.setHorizontalAlignment(2);
            cell3.setBorder(0);
            // Without a stamp, the second column holds the shared empty cell.
            PdfPCell cell4 = stamp != null ? cell3 : this.emptyCell;
            if (cell4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell4 = null;
            }
            signatureTable.addCell(cell4);
            PdfPTable table2 = new PdfPTable(1);
            String signDesc = this.context.getString(R.string.signatureAndStamp);
            Phrase signatureDesc = new Phrase(signDesc, titleFont2);
            PdfPCell cell6 = new PdfPCell(signatureDesc);
            cell6.setBorder(0);
            cell6.setRunDirection(2);
            cell6.setHorizontalAlignment(1);
            cell6.setPaddingBottom(5.0f);

            // Both captions and the seal follow showSignatureBlock; the seal also needs a loaded
            // image, otherwise empty cells take their places.
            PdfPCell cell7 = this.showSignatureBlock ? cell6 : this.emptyCell;
            if (cell7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell7 = null;
            }
            table2.addCell(cell7);
            PdfPCell cell8 = new PdfPCell();
            if (seal != null) {
                cell8 = new PdfPCell(seal);
            }
            cell8.setBorder(0);
            cell8.setPaddingTop(5.0f);
            cell8.setHorizontalAlignment(1);

            PdfPCell cell9 = (this.showSignatureBlock && seal != null) ? cell8 : this.emptyCell;
            if (cell9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell9 = null;
            }
            table2.addCell(cell9);
            PdfPCell tablesignatureDesc = new PdfPCell(table2);
            tablesignatureDesc.setBorder(0);
            tablesignatureDesc.setPaddingTop(30.0f);
            signatureTable.addCell(tablesignatureDesc);
            PdfPTable signDescTable = new PdfPTable(1);
            String sellerNameDescif = this.context.getString(R.string.signatureDesc);
            Phrase sellerNameDesc = new Phrase(sellerNameDescif, titleFont2);
            PdfPCell cell11 = new PdfPCell(sellerNameDesc);
            cell11.setBorder(0);
            cell11.setRunDirection(2);
            cell11.setHorizontalAlignment(1);
            cell11.setPaddingRight(10.0f);

            PdfPCell cell12 = this.showSignatureBlock
                    ? cell11
                    : this.emptyCell;
            if (cell12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell12 = null;
            }

            signDescTable.addCell(cell12);
            PdfPCell cellsignatureDescImg = new PdfPCell();
            cellsignatureDescImg.setBorder(0);
            cellsignatureDescImg.setHorizontalAlignment(1);
            cellsignatureDescImg.setPaddingRight(10.0f);
            signDescTable.addCell(cellsignatureDescImg);
            PdfPCell signatureCell = new PdfPCell(signDescTable);
            signatureCell.setBorder(0);
            signatureCell.setPaddingTop(30.0f);
            signatureTable.addCell(signatureCell);
            Document document = this.document;
            if (document != null) {
                document.add(signatureTable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.generatePDFFailed_signature), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Adds a two-column summary split 40/60. The left column stacks a boxed block of amounts (sum,
     * line discounts, tax) above a block of totals and payments; the right column holds the unpaid
     * summary, invoice notes, two info lines with a heading and an optional link. Only
     * DocumentException is caught here.
     */
    private final void addSummarySection() {
        Font bodyFont = new Font(this.boldFont, 10.0f);
        Font titleFont2 = new Font(this.boldFont, 10.0f);
        titleFont2.setColor(38, 38, 38);
        Font dateFont2 = new Font(this.regularFont, 10.0f);
        Font dateCompanyFont = new Font(this.regularFont, 10.0f);
        dateCompanyFont.setColor(38, 38, 38);
        Font companyNameFont = new Font(this.regularFont, 10.0f);
        companyNameFont.setColor(new BaseColor(0, 122, 255));
        Font addressFont = new Font(this.extraBoldFont, 10.0f);
        Font addressFont2 = new Font(this.extraBoldFont, 10.0f);

        addressFont2.setColor(BaseColor.WHITE);
        Font addressFont3 = new Font(this.boldFont, 10.0f);
        Font addressFont4 = new Font(this.boldFont, 10.0f);

        addressFont4.setColor(BaseColor.WHITE);
        Font addressFont5 = new Font(this.regularFont, 10.0f);
        Font addressFont6 = new Font(this.boldFont, 10.0f);

        addressFont6.setColor(BaseColor.WHITE);
        try {
            int[] tableWidths2 = {40, 60};
            PdfPTable table = new PdfPTable(2);
            table.setWidths(tableWidths2);

            table.setWidthPercentage(100.0f);
            PdfPTable FirstCol = new PdfPTable(1);
            int[] InsideTableWidth = {60, 40};
            PdfPTable DescTableLeft = new PdfPTable(2);
            // Each inner table pairs a value cell with its label cell at 60/40; every pair is
            // added under one condition so the two-column rows never shift.
            DescTableLeft.setWidths(InsideTableWidth);

            Froosha.Companion companion = Froosha.companion;
            String str4 = companion.getXCurrency().format(this.invoice.getSumPrice(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            Phrase phrase = new Phrase(str4, dateFont2);
            PdfPCell cell1 = new PdfPCell(phrase);
            cell1.setRunDirection(3);
            cell1.setHorizontalAlignment(2);
            cell1.setBorder(0);
            cell1.setPaddingBottom(8.0f);
            cell1.setPaddingLeft(10.0f);
            cell1.setPaddingTop(6.0f);
            DescTableLeft.addCell(cell1);
            String str6 = this.context.getString(R.string.price);

            Phrase phrase2 = new Phrase(str6, dateFont2);
            PdfPCell cell2 = new PdfPCell(phrase2);
            cell2.setRunDirection(2);
            cell2.setBorder(0);
            cell2.setPaddingBottom(8.0f);
            cell2.setPaddingTop(6.0f);
            DescTableLeft.addCell(cell2);
            String str8 = companion.getXCurrency().format(this.invoice.getLineDiscounts(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            Phrase phrase3 = new Phrase(str8, dateFont2);
            PdfPCell cell3 = new PdfPCell(phrase3);
            cell3.setRunDirection(3);
            cell3.setHorizontalAlignment(2);
            cell3.setBorder(0);
            cell3.setPaddingBottom(8.0f);
            cell3.setPaddingLeft(10.0f);
            if (this.invoice.shouldShowDiscount()) {
                DescTableLeft.addCell(cell3);
            }
            String str9 = this.context.getString(R.string.Inv_detail_item_serviceCharges);

            Phrase phrase4 = new Phrase(str9, dateFont2);
            PdfPCell cell4 = new PdfPCell(phrase4);
            cell4.setRunDirection(2);
            cell4.setBorder(0);
            cell4.setPaddingBottom(8.0f);
            if (this.invoice.shouldShowDiscount()) {
                DescTableLeft.addCell(cell4);
            }
            String str7 = companion.getXCurrency().format(this.invoice.getTaxTotal(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            Phrase phrase5 = new Phrase(str7, dateFont2);
            PdfPCell cell5 = new PdfPCell(phrase5);
            cell5.setRunDirection(3);
            cell5.setHorizontalAlignment(2);
            cell5.setBorder(0);
            cell5.setPaddingBottom(9.0f);
            cell5.setPaddingLeft(10.0f);
            // The tax pair is shown when showDiscountAmount is on, or otherwise only when the tax
            // total is above 0.
            if (this.showDiscountAmount) {
                DescTableLeft.addCell(cell5);
            } else if (this.invoice.getTaxTotal() > 0.0d) {
                DescTableLeft.addCell(cell5);
            }
            DigitConverter.Companion companion2 = DigitConverter.companion;
            // The tax rate is stored as a fraction; 0.09 gives "% " plus the formatted 9, which
            // replaces the text TAX in the label resource.
            String title1 = "% " + companion2.latinToPersianDigits(AppHelper.helper.formatNumber(this.invoice.getTaxRate() * 100, false, "en", 2));
            String stringFormat8 = this.context.getString(R.string.Inv_detail_item_tax);
            Intrinsics.checkNotNullExpressionValue(stringFormat8, "getString(...)");

            String stringTaxRate = StringsKt.replace(stringFormat8, "TAX", title1, false);

            String taxString2 = companion2.latinToPersianDigits(stringTaxRate);

            Phrase phrase6 = new Phrase(taxString2, dateFont2);
            PdfPCell cell6 = new PdfPCell(phrase6);
            cell6.setRunDirection(3);
            cell6.setHorizontalAlignment(2);
            cell6.setBorder(0);
            cell6.setPaddingBottom(9.0f);
            if (this.showDiscountAmount) {
                DescTableLeft.addCell(cell6);
            } else if (this.invoice.getTaxTotal() > 0.0d) {
                DescTableLeft.addCell(cell6);
            }
            PdfPCell cell7 = new PdfPCell(DescTableLeft);
            // Border 15 draws all four sides, boxing this block in layouts 1 and 2.
            cell7.setBorder((this.isTemplate1 || this.isTemplate2) ? 15 : 0);
            cell7.setBorderColor(this.borderColor);
            FirstCol.addCell(cell7);
            PdfPTable AmountDueTable = new PdfPTable(2);
            AmountDueTable.setWidths(InsideTableWidth);
            String str12 = companion.getXCurrency().format(this.invoice.getTotalPrice(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            Phrase phrase7 = new Phrase(str12, dateFont2);
            PdfPCell cell8 = new PdfPCell(phrase7);
            cell8.setRunDirection(3);
            cell8.setBorder(0);
            cell8.setHorizontalAlignment(2);
            cell8.setPaddingBottom(8.0f);
            cell8.setPaddingTop(6.0f);
            cell8.setPaddingLeft(10.0f);
            AmountDueTable.addCell(cell8);
            String str10 = this.context.getString(R.string.paidAmount);
            Phrase phrase8 = new Phrase(str10, dateFont2);
            PdfPCell cell9 = new PdfPCell(phrase8);
            cell9.setRunDirection(2);
            cell9.setBorder(0);
            cell9.setPaddingBottom(8.0f);
            cell9.setPaddingTop(6.0f);
            AmountDueTable.addCell(cell9);
            Phrase phrase9 = new Phrase(this.invoice.getDiscountLabel(), dateFont2);
            PdfPCell cell10 = new PdfPCell(phrase9);
            cell10.setRunDirection(3);
            cell10.setBorder(0);
            cell10.setHorizontalAlignment(2);
            cell10.setPaddingBottom(8.0f);
            cell10.setPaddingLeft(10.0f);
            if (this.invoice.shouldShowDiscount()) {
                AmountDueTable.addCell(cell10);
            }
            String str13 = this.context.getString(R.string.subtotal);
            Phrase phrase10 = new Phrase(str13, dateFont2);
            PdfPCell cell11 = new PdfPCell(phrase10);
            cell11.setRunDirection(2);
            cell11.setBorder(0);
            cell11.setPaddingBottom(8.0f);
            if (this.invoice.shouldShowDiscount()) {
                AmountDueTable.addCell(cell11);
            }
            String str11 = companion.getXCurrency().format(this.invoice.getRoundingAmount(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            Phrase phrase11 = new Phrase(str11, dateFont2);
            PdfPCell cell12 = new PdfPCell(phrase11);
            cell12.setRunDirection(3);
            // This pair gets a bottom rule in layouts 1 and 3, heavier and black in layout 3.
            cell12.setBorder((this.isTemplate1 || this.isTemplate3) ? 2 : 0);
            if (this.isTemplate3) {
                cell12.setBorderWidth(2.0f);
                cell12.setBorderColor(this.blackColor);
            } else {
                cell12.setBorderColor(this.borderColor);
            }
            cell12.setHorizontalAlignment(2);
            cell12.setPaddingBottom(9.0f);
            cell12.setPaddingLeft(10.0f);
            AmountDueTable.addCell(cell12);
            String str14 = this.context.getString(R.string.Inv_detail_item_tax2);
            Phrase phrase12 = new Phrase(str14, dateFont2);
            PdfPCell cell13 = new PdfPCell(phrase12);
            cell13.setRunDirection(2);
            cell13.setBorder((this.isTemplate1 || this.isTemplate3) ? 2 : 0);
            cell13.setBorderColor(this.borderColor);
            if (this.isTemplate3) {
                cell13.setBorderWidth(2.0f);
                cell13.setBorderColor(this.blackColor);
            } else {
                cell13.setBorderColor(this.borderColor);
            }
            cell13.setPaddingBottom(9.0f);
            AmountDueTable.addCell(cell13);
            // The cheque and cash rows appear only when something was paid. Both pairs are added
            // together.
            if (this.invoice.getPaidCache() > 0.0d || this.invoice.getPaidCheck() > 0.0d) {
                String str17 = companion.getXCurrency().format(this.invoice.getPaidCheck(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();
                Phrase phrase13 = new Phrase(str17, dateFont2);
                PdfPCell cell14 = new PdfPCell(phrase13);
                cell14.setRunDirection(3);
                cell14.setBorder(0);
                cell14.setPaddingLeft(10.0f);
                cell14.setPaddingBottom(9.0f);
                cell14.setHorizontalAlignment(2);
                AmountDueTable.addCell(cell14);
                String str15 = this.context.getResources().getString(R.string.confirmedPayedAmount);
                Phrase phrase14 = new Phrase(str15, dateFont2);
                PdfPCell cell15 = new PdfPCell(phrase14);
                cell15.setRunDirection(2);
                cell15.setBorder(0);
                cell15.setPaddingBottom(9.0f);
                AmountDueTable.addCell(cell15);
                String str20 = companion.getXCurrency().format(this.invoice.getPaidCache(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();
                Phrase phrase15 = new Phrase(str20, dateFont2);
                PdfPCell cell16 = new PdfPCell(phrase15);
                cell16.setRunDirection(3);
                cell16.setBorder(Rectangle.BOTTOM);
                if (this.isTemplate3) {
                    cell16.setBorderWidth(2.0f);
                    cell16.setBorderColor(this.blackColor);
                } else {
                    cell16.setBorderColor(this.borderColor);
                }
                cell16.setPaddingLeft(10.0f);
                cell16.setPaddingBottom(9.0f);
                cell16.setHorizontalAlignment(2);
                AmountDueTable.addCell(cell16);
                String str21 = this.context.getResources().getString(R.string.payableAmount);
                Phrase phrase16 = new Phrase(str21, dateFont2);
                PdfPCell taxAmountTitleCell = new PdfPCell(phrase16);
                taxAmountTitleCell.setRunDirection(2);
                taxAmountTitleCell.setBorder(Rectangle.BOTTOM);
                if (this.isTemplate3) {
                    taxAmountTitleCell.setBorderWidth(2.0f);
                    taxAmountTitleCell.setBorderColor(this.blackColor);
                } else {
                    taxAmountTitleCell.setBorderColor(this.borderColor);
                }
                taxAmountTitleCell.setPaddingBottom(9.0f);
                AmountDueTable.addCell(taxAmountTitleCell);
            }
            // The final price row uses the extra-bold face and, in layout 2, white text on black;
            // both cells are fixed at 23 pt.
            String str22 = companion.getXCurrency().format(this.invoice.getFinalPrice(), CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();
            Font font = this.isTemplate2 ? addressFont2 : addressFont;

            Phrase phrase17 = new Phrase(str22, font);
            PdfPCell cell17 = new PdfPCell(phrase17);
            cell17.setRunDirection(3);
            cell17.setBorder(0);
            cell17.setPaddingLeft(10.0f);
            cell17.setPaddingTop(6.0f);
            cell17.setFixedHeight(23.0f);
            cell17.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            cell17.setHorizontalAlignment(2);
            AmountDueTable.addCell(cell17);
            String str18 = this.context.getString(R.string.totalAmount);
            Font totalAmountTitleFont = this.isTemplate2 ? addressFont2 : addressFont;

            Phrase phrase18 = new Phrase(str18, totalAmountTitleFont);
            PdfPCell cell18 = new PdfPCell(phrase18);
            cell18.setRunDirection(2);
            cell18.setBorder(0);
            cell18.setPaddingTop(6.0f);
            cell18.setFixedHeight(23.0f);
            cell18.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            AmountDueTable.addCell(cell18);

            // Two empty cells add one blank row at the end of the totals table.
            PdfPCell cell19 = this.emptyCell;
            if (cell19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell19 = null;
            }

            AmountDueTable.addCell(cell19);

            PdfPCell cell20 = this.emptyCell;
            if (cell20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell20 = null;
            }

            AmountDueTable.addCell(cell20);
            PdfPCell cell21 = new PdfPCell(AmountDueTable);
            cell21.setBorder(0);
            FirstCol.addCell(cell21);
            PdfPCell cell22 = new PdfPCell(FirstCol);
            cell22.setBorder(0);
            cell22.setPaddingTop(5.0f);
            table.addCell(cell22);
            PdfPTable SecondCol = new PdfPTable(1);
            Phrase termsValueCell = new Phrase();
            // The unpaid summary for this customer is shown only when showItemDescription is on;
            // layouts 2 and 3 print it in white bold on black chunk backgrounds.
            String TermsText = Companion.getUnpaidSummary(this.context, this.invoice.getCustomerId());

            Chunk chunk = new Chunk(TermsText, !this.isTemplate2 && !this.isTemplate3 ? bodyFont : addressFont6);
            chunk.setBackground(!this.isTemplate2 && !this.isTemplate3 ? this.transparentColor : this.blackColor);
            termsValueCell.add(chunk);
            PdfPCell TermsTxtCell = new PdfPCell(termsValueCell);
            TermsTxtCell.setRunDirection(3);
            TermsTxtCell.setHorizontalAlignment(0);
            TermsTxtCell.setBorder(0);
            TermsTxtCell.setPaddingBottom(16.0f);

            PdfPCell cell23 = this.showItemDescription
                    ? TermsTxtCell
                    : this.emptyCell;
            if (cell23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                cell23 = null;
            }
            SecondCol.addCell(cell23);
            String notes = this.invoice.getDescription();
            // Notes appear only when the invoice description is not exactly the empty string;
            // layout 1 marks them with a 2 pt right-side rule.
            if (!Intrinsics.areEqual(notes, "")) {
                String text = this.context.getString(R.string.notes) + ":";

                Phrase phrase20 = new Phrase(text, titleFont2);
                PdfPCell cell27 = new PdfPCell(phrase20);
                cell27.setRunDirection(3);
                cell27.setHorizontalAlignment(0);
                cell27.setBorder(this.isTemplate1 ? Rectangle.RIGHT : Rectangle.NO_BORDER);
                cell27.setBorderWidth(2.0f);
                cell27.setBorderColor(this.borderColor);
                cell27.setPaddingRight(8.0f);

                SecondCol.addCell(cell27);

                Phrase phrase21 = new Phrase(notes, dateCompanyFont);
                PdfPCell cell28 = new PdfPCell(phrase21);
                cell28.setRunDirection(3);
                cell28.setHorizontalAlignment(0);
                cell28.setBorder(this.isTemplate1 ? Rectangle.RIGHT : Rectangle.NO_BORDER);
                cell28.setBorderWidth(2.0f);
                cell28.setBorderColor(this.borderColor);
                cell28.setPaddingRight(8.0f);
                cell28.setLeading(0.0f, 1.7f);
                cell28.setPaddingLeft(28.0f);
                cell28.setPaddingBottom(10.0f);

                SecondCol.addCell(cell28);
            }
            PdfPTable insideTable = new PdfPTable(1);
            PdfPTable insideTable2 = new PdfPTable(1);
            PdfPTable sign = new PdfPTable(2);
            // The heading row splits 91/9 between its title text and an icon drawn with the icon
            // font.
            int[] widthsign = {91, 9};
            sign.setWidths(widthsign);

            String title = this.context.getString(2131821566);
            PdfPCell paidAmountCell = new PdfPCell(new Phrase(title, this.isTemplate2 ? addressFont4 : addressFont3));
            paidAmountCell.setRunDirection(2);
            paidAmountCell.setHorizontalAlignment(2);
            paidAmountCell.setPaddingBottom(8.0f);
            paidAmountCell.setPaddingTop(4.0f);
            paidAmountCell.setPaddingRight(1.0f);
            paidAmountCell.setBorder(Rectangle.NO_BORDER);
            paidAmountCell.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            sign.addCell(paidAmountCell);
            String iconText = this.context.getString(2131821067);
            Paragraph paragraph1 = new Paragraph(iconText, this.isTemplate2 ? this.whiteTitleFont : this.titleFont);
            PdfPCell paragraphCell = new PdfPCell(paragraph1);
            paragraphCell.setRunDirection(2);
            paragraphCell.setHorizontalAlignment(2);
            paragraphCell.setPaddingTop(5.0f);
            paragraphCell.setPaddingBottom(8.0f);
            paragraphCell.setPaddingRight(10.0f);
            paragraphCell.setBorder(Rectangle.NO_BORDER);
            paragraphCell.setBackgroundColor(this.isTemplate2 ? this.blackColor : this.transparentColor);
            sign.addCell(paragraphCell);
            PdfPCell empty = new PdfPCell(sign);
            empty.setBorder((this.isTemplate2 || this.isTemplate3) ? 0 : 2);
            empty.setBorderColor(this.borderColor);
            insideTable2.addCell(empty);

            AppPreferences prefs = AppPreferences.instance;
            // The left-to-right mark keeps these values readable inside right-to-left cells
            String firstInfoLine = "\u200e" + companion2.latinToPersianDigits(prefs.getString3(this.context.getString(2131821226)));
            Phrase firstInfoPhrase = new Phrase(firstInfoLine, addressFont5);
            PdfPCell firstInfoCell = new PdfPCell(firstInfoPhrase);
            firstInfoCell.setRunDirection(3);
            firstInfoCell.setHorizontalAlignment(0);
            firstInfoCell.setPaddingBottom(10.0f);
            firstInfoCell.setPaddingTop(15.0f);
            firstInfoCell.setPaddingRight(10.0f);
            firstInfoCell.setBorder(0);
            insideTable2.addCell(firstInfoCell);
            String secondInfoLine = "\u200e" + companion2.latinToPersianDigits(prefs.getString3(this.context.getString(2131821227)));
            Phrase secondInfoPhrase = new Phrase(secondInfoLine, addressFont5);
            PdfPCell secondInfoCell = new PdfPCell(secondInfoPhrase);
            secondInfoCell.setRunDirection(3);
            secondInfoCell.setHorizontalAlignment(0);
            secondInfoCell.setPaddingBottom(25.0f);
            secondInfoCell.setPaddingRight(10.0f);
            secondInfoCell.setBorder(0);
            insideTable2.addCell(secondInfoCell);
            PdfPCell infoCell = new PdfPCell(insideTable2);
            // Layout 1 boxes the info block in gray, layout 2 leaves it open and layout 3 draws a
            // 2 pt black rule on the right side only, border value 8.
            if (this.isTemplate1) {
                infoCell.setBorderColor(this.borderColor);
                infoCell.setBorder(15);
            } else if (this.isTemplate2) {
                infoCell.setBorder(0);
            } else if (this.isTemplate3) {
                infoCell.setBorderColor(this.blackColor);
                infoCell.setBorder(8);
                infoCell.setBorderWidth(2.0f);
            }
            // The info block is dropped for the shared empty cell unless showNotes is on and at
            // least one of the two info preferences holds text.
            boolean hasInfo = prefs.getString3(this.context.getString(2131821226)).length() > 0
                    || prefs.getString3(this.context.getString(2131821227)).length() > 0;
            if (!this.showNotes || !hasInfo) {
                infoCell = this.emptyCell;
                if (infoCell == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyCell");
                    infoCell = null;
                }
            }
            insideTable.addCell(infoCell);
            // The link row is added only when its text preference is non-empty; its target URL
            // comes from a separate preference and is attached by LinkCellEvent when the cell is
            // laid out.
            if (!Intrinsics.areEqual(prefs.getString3(this.context.getString(2131821225)), "")) {
                String linkText = prefs.getString3(this.context.getString(2131821225));
                Phrase linkPhrase = new Phrase(linkText, companyNameFont);
                PdfPCell linkCell = new PdfPCell(linkPhrase);
                linkCell.setRunDirection(3);
                linkCell.setHorizontalAlignment(0);
                linkCell.setVerticalAlignment(1);
                linkCell.setPaddingBottom(17.0f);
                linkCell.setPaddingTop(10.0f);
                linkCell.setBorder(0);
                String linkUrl = prefs.getString3(this.context.getString(2131821224));
                linkCell.setCellEvent(new LinkCellEvent(linkUrl));
                insideTable.addCell(linkCell);
            }
            PdfPCell insideCell = new PdfPCell(insideTable);
            insideCell.setPaddingLeft(45.0f);
            insideCell.setPaddingRight(12.0f);
            insideCell.setPaddingTop(20.0f);
            insideCell.setBorder(0);
            SecondCol.addCell(insideCell);
            PdfPCell secondColCell = new PdfPCell(SecondCol);
            secondColCell.setPaddingTop(12.0f);
            secondColCell.setBorder(0);
            table.addCell(secondColCell);
            Document document = this.document;
            if (document != null) {
                document.add(table);
            }
        } catch (DocumentException documentException) {
            documentException.printStackTrace();
            AppHelper.helper.showToast(this.context, this.context.getString(R.string.generatePDFFailed_listItem), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        }
    }

    /**
     * Runs the whole build and, on success, passes the file path and invoice number to the
     * callback. Section failures are reported by toast inside each section and do not stop the
     * following ones.
     */
    public final void generate(Function2 invoicePDFTemplateCallBack) {
        Intrinsics.checkNotNullParameter(invoicePDFTemplateCallBack, "invoicePDFTemplateCallBack");
        // setup must come first: it creates the document, writer, fonts and flags every later step
        // reads.
        setup();
        Document document = this.document;
        if (document != null) {
            // The document must be open before add; if setup failed before creating it, every
            // section skips its add.
            document.open();
        }

        // Only the header and details differ between layouts; any other template value gets
        // neither and goes straight to the shared sections.
        switch (this.template.getTemplate()) {
            case TEMPLATE1:
            case TEMPLATE1_A5:
                addHeaderTemplate1();
                addDetailsTemplate1();
                break;

            case TEMPLATE2:
            case TEMPLATE2_A5:
                addHeaderTemplate2();
                addDetailsTemplate2();
                break;

            case TEMPLATE3:
            case TEMPLATE3_A5:
                addHeaderTemplate3();
                addDetailsTemplate3();
                break;

            default:
                break;
        }
        addItemsTable();
        addSummarySection();
        addSignatureSection();
        Document document2 = this.document;
        if (document2 != null) {
            // Closing the document finishes the PDF and writes it to the file stream set up in
            // setup.
            document2.close();
        }
        // outputFile is null only when setup failed, which then ends in the save-failure toast
        // instead of the callback.
        File file = this.outputFile;
        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            invoicePDFTemplateCallBack.invoke(absolutePath, String.valueOf(this.invoice.getInvoiceNumber()));
            return;
        }
        AppHelper.helper.showToast(this.context, this.context.getString(R.string.savingFileFailed), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    /**
     * Input for the builder: the invoice, the layout, and an output file name built once in the
     * constructor.
     */
    public static final class PdfRequest {
        private final TemplateType template;
        private final Invoice invoice;
        private final String fileName;

        public PdfRequest(Context context, Invoice invoice, TemplateType template) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(invoice, "invoice");
            Intrinsics.checkNotNullParameter(template, "template");
            this.invoice = invoice;
            this.template = template;
            // Locale.US keeps String.format from localizing the argument; the number is already
            // converted by latinToPersianDigits. For invoice 42 the name is the resource pattern
            // filled with the converted 42, plus ".pdf".
            Locale locale = Locale.US;
            String string = context.getString(R.string.saveFile_fileName_invoice);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Object[] args = new Object[1];
            args[0] = DigitConverter.companion.latinToPersianDigits(String.valueOf(invoice.getInvoiceNumber()));
            String str = String.format(locale, string, Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            this.fileName = str + ".pdf";
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final Invoice getInvoice() {
            return this.invoice;
        }

        public final TemplateType getTemplate() {
            return this.template;
        }
    }

    /**
     * Page margins in points, given in the order top, left, bottom, right; setup reorders them for
     * Document.setMargins.
     */
    public static final class PageMargins {
        private final float top;
        private final float left;
        private final float bottom;
        private final float right;

        public PageMargins(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        public final float getBottom() {
            return this.bottom;
        }

        public final float getLeft() {
            return this.left;
        }

        public final float getRight() {
            return this.right;
        }

        public final float getTop() {
            return this.top;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Counts this customer's invoices that are NOT_PAID or HALF_PAID and sums their totals,
         * then fills the unsettled-bills message with the converted count and the formatted sum.
         * For invoices of 100 NOT_PAID, 50 PAID and 30 HALF_PAID, the count is 2 and the sum 130.
         * With no matching invoices both are 0.
         */
        public final String getUnpaidSummary(Context context, int customerId) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<Invoice> invoices = Invoice.Companion.getInvoicesForCustomer(customerId, null);
            double totalNotPaidInvoices = 0.0d;
            int countNotPaidInvoices = 0;
            int size = invoices.size();
            for (int i = 0; i < size; i++) {
                Object invoice = invoices.get(i);
                Intrinsics.checkNotNullExpressionValue(invoice, "get(...)");
                Invoice currentInvoiceForCount = (Invoice) invoice;
                if (currentInvoiceForCount.getPaymentStatus() == Invoice.PaymentStatus.NOT_PAID || currentInvoiceForCount.getPaymentStatus() == Invoice.PaymentStatus.HALF_PAID) {
                    countNotPaidInvoices++;
                    totalNotPaidInvoices += currentInvoiceForCount.getTotal();
                }
            }
            Locale locale = Locale.US;
            String string = context.getString(R.string.unsettledBillsSummeryMessage);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Object[] args = new Object[2];
            args[0] = DigitConverter.companion.latinToPersianDigits(String.valueOf(countNotPaidInvoices));
            Froosha.Companion companion = Froosha.companion;
            String format = companion.getXCurrency().format(totalNotPaidInvoices, CurrencyFormatter.CurrencyForm.Full, companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();
            args[1] = format;
            String str = String.format(locale, string, Arrays.copyOf(args, 2));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            return str;
        }
    }

    // Draws a single frame around the whole items table
    public final class BorderTableEvent implements PdfPTableEvent {
        @Override
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            Intrinsics.checkNotNullParameter(table, "table");
            Intrinsics.checkNotNullParameter(widths, "widths");
            Intrinsics.checkNotNullParameter(heights, "heights");
            Intrinsics.checkNotNullParameter(canvases, "canvases");
            // widths[0] holds the x positions of the first row's column borders, so its first and
            // last entries are the table's left and right edges.
            float[] columnXPositions = widths[0];
            float leftX = columnXPositions[0];
            float rightX = columnXPositions[columnXPositions.length - 1];
            // heights holds the y positions of the row borders from the first row to the last, so
            // the rectangle spans every row on the current page, header included.
            float bottomY = heights[0];
            float topY = heights[heights.length - 1];

            // Index 2 is the line canvas of a PdfPTable, where cell borders are drawn, so the
            // frame is stroked in the same layer as the cell rules.
            PdfContentByte canvas = canvases[2];
            canvas.rectangle(leftX, bottomY, rightX - leftX, topY - bottomY);
            canvas.setColorStroke(InvoicePdfBuilder.this.borderColor);
            canvas.stroke();
            // Resetting the stroke colour keeps later drawing on this canvas from inheriting the
            // gray.
            canvas.resetRGBColorStroke();
        }
    }

    /**
     * Adds a clickable link annotation covering the cell's rectangle, pointing to the URL given at
     * construction.
     */
    public final class LinkCellEvent implements PdfPCellEvent {
        private String url;

        public LinkCellEvent(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        @Override
        public void cellLayout(PdfPCell cell, Rectangle position, PdfContentByte[] canvases) {
            Intrinsics.checkNotNullParameter(cell, "cell");
            Intrinsics.checkNotNullParameter(position, "position");
            Intrinsics.checkNotNullParameter(canvases, "canvases");
            // The writer is reached through the base canvas; the annotation is placed on the page
            // where the cell is drawn.
            PdfWriter writer = canvases[0].getPdfWriter();
            PdfAction action = new PdfAction(this.url);
            PdfAnnotation link = PdfAnnotation.createLink(writer, position, PdfAnnotation.HIGHLIGHT_NONE, action);
            writer.addAnnotation(link);
        }
    }

    /**
     * Page event that draws the page number at the bottom left of every page and, unless app
     * activation is active, a promotional line at the bottom right.
     */
    public final class PageFooter extends PdfPageEventHelper {
        private Font boldFooterFont;
        private Font grayFooterFont;
        private final Context context;

        public PageFooter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            // Both footer fonts are 9 pt regular; the gray one is used for one chunk of the
            // promotional line.
            this.boldFooterFont = new Font(InvoicePdfBuilder.this.regularFont, 9.0f);
            Font font = new Font(InvoicePdfBuilder.this.regularFont, 9.0f);
            font.setColor(BaseColor.GRAY);
            this.grayFooterFont = font;
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(document, "document");
            Phrase footer = new Phrase();
            footer.add(new Chunk(this.context.getString(R.string.ErTeam), InvoicePdfBuilder.this.titleFont));
            footer.add(new Chunk(" " + this.context.getString(R.string.MassageFroosha), InvoicePdfBuilder.this.titleFont));
            footer.add(new Chunk("  " + this.context.getString(2131821602), this.grayFooterFont));
            footer.add(new Chunk(" " + this.context.getString(2131820763), this.boldFooterFont));
            PdfContentByte directContent = writer.getDirectContent();
            Locale locale = Locale.US;
            String string = this.context.getString(R.string.currentPageNumOfEndPages);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            DigitConverter.Companion companion = DigitConverter.companion;
            // The page number comes from the writer at the end of each page and is converted by
            // latinToPersianDigits before being put into the page-number format.
            String format = String.format(locale, string, Arrays.copyOf(new Object[]{companion.latinToPersianDigits(String.valueOf(writer.getPageNumber()))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            // Alignment 1 centers the text on x = left margin + 15 at the bottom margin line, with
            // no rotation and right-to-left run direction 3.
            ColumnText.showTextAligned(directContent, 1, new Phrase(format, this.boldFooterFont), document.left() + 15, document.bottom(), 0.0f, 3, 0);
            // The promotional phrase is centered 45 points inside the right margin and drawn only
            // while License reports app activation as inactive.
            if (!License.isActive(ActivationType.APP_ACTIVATION)) {
                ColumnText.showTextAligned(writer.getDirectContent(), 1, footer, document.right() - 45, document.bottom(), 0.0f, 3, 0);
            }
        }
    }

}
