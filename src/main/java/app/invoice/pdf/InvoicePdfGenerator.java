/*
 * Renders one invoice as a single PDF page sized for a thermal receipt template, built from iText
 * tables. generate calls loadSettingsAndFonts, which reads display flags from app preferences,
 * picks size offsets for the template and loads the embedded fonts. It then calls createDocument,
 * which asks five builders (header, customer details, items, totals, signature footer) for one
 * table each, stacks them in a single column and writes the file. The builders share state through
 * instance fields that must be set before they run: fonts, border colour, flags, size offsets and
 * the borderless placeholder cell. Whether pdfFile was set tells generate to invoke the caller's
 * callback or show a failure toast.
 */
package app.invoice.pdf;

import app.contacts.Customer;

import app.date.DateFormatter;
import app.date.DateValue;

import app.invoice.Invoice;

import app.labels.TemplateType;

import app.license.License;

import app.activation.ActivationType;

import app.prefs.AppPreferences;

import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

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
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds one invoice and its request for a generate call. The fields below are filled by
 * loadSettingsAndFonts and read by every table builder, and nothing resets them between calls.
 */
public final class InvoicePdfGenerator {
	/**
	 * Supplies the invoice, the thermal template type (page size and margins) and the output file
	 * name.
	 */
	private final InvoicePdfBuilder.PdfRequest template;
	private final Context context;
	private final Invoice invoice;
	/**
	 * Display flags are stored as text in preferences and parsed with Boolean.parseBoolean, which
	 * yields true only for "true" in any case, so a missing or different value hides that section.
	 * hasNoDueDate and isLargeLabel come from the invoice and the template instead.
	 */
	private boolean showLogo, showTax, showDiscount, showSignature, showStamp, showNote,
		showDueDate, hasNoDueDate, isLargeLabel;
	/**
	 * Borderless filler cell used in place of a hidden section, so the surrounding table still
	 * receives a cell in that slot.
	 */
	private PdfPCell emptyCell;
	private Document document;
	private Font whiteFont;
	/**
	 * Set inside createDocument to the output path; generate treats null as failure.
	 */
	private File pdfFile;
	/**
	 * Grey stroke colour for every solid and dashed rule. CellBorderEvent reads it when the cell
	 * is laid out, so it must be set before the document is written.
	 */
	private BaseColor borderColor;
	private BaseFont iconFont, boldFont, extraBoldFont, mediumFont, regularFont;
	/**
	 * Per-template offsets added to fixed bases: the logo is logoSize + 50, the stamp qrSize + 45,
	 * the signature height headerHeight + 70 and the QR image 90 + topOffset points.
	 */
	private int logoSize, qrSize, headerHeight, topOffset;

	// Draws dashed borders on the sides selected by the bit mask
	public final class CellBorderEvent implements PdfPCellEvent {
		/**
		 * Bit mask using iText's Rectangle side constants: 1 top, 2 bottom, 4 left, 8 right.
		 * Passing Rectangle.BOTTOM (2) draws only the lower edge, and TOP | BOTTOM (3) draws both.
		 */
		private final int sides;

		public CellBorderEvent(int sides) {
			this.sides = sides;
		}

		@Override
		public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
			// The line canvas is drawn above cell backgrounds. The cells that use this event set
			// NO_BORDER, so only the dashed line shows.
			PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
			// Saving state first keeps the 3-on, 2-off dash pattern and the stroke colour from
			// carrying over to later lines on the same canvas; restoreState at the end undoes
			// both.
			cb.saveState();
			cb.setLineDash(3f, 2f);
			// Each selected side only adds a segment to the current path. Nothing is drawn until
			// the single stroke call, so all sides share one colour and one dash setting.
			if ((sides & 1) == 1) {
				// top
				cb.moveTo(rect.getRight(), rect.getTop());
				cb.lineTo(rect.getLeft(), rect.getTop());
			}
			if ((sides & 2) == 2) {
				// bottom
				cb.moveTo(rect.getRight(), rect.getBottom());
				cb.lineTo(rect.getLeft(), rect.getBottom());
			}
			if ((sides & 8) == 8) {
				// right
				cb.moveTo(rect.getRight(), rect.getTop());
				cb.lineTo(rect.getRight(), rect.getBottom());
			}
			if ((sides & 4) == 4) {
				// left
				cb.moveTo(rect.getLeft(), rect.getTop());
				cb.lineTo(rect.getLeft(), rect.getBottom());
			}

			// The colour is set after the path is built and before stroking, and is read from the
			// enclosing generator's field.
			cb.setColorStroke(borderColor);
			cb.stroke();
			cb.restoreState();
		}
	}

	/**
	 * Only stores references. Fonts, flags and sizes stay unset until generate runs
	 * loadSettingsAndFonts, so the builders cannot be used before that.
	 */
	public InvoicePdfGenerator(Context context, InvoicePdfBuilder.PdfRequest template) {
		this.context = context;
		this.template = template;
		// The invoice is taken from the request once and shared by every builder.
		this.invoice = template.getInvoice();
	}

	/**
	 * Builds the QR payload as comma-separated fields: invoice number, final price with two
	 * decimals, company name or " - ", phone list, and invoice date as Y/m/d. It encodes this to a
	 * bitmap, saves the bitmap as a PNG in the cache and reloads it as an iText image. Returns
	 * null if loading or scaling throws; an encoding failure is only logged.
	 */
	private Image createQrCodeImage() {
		Invoice invoice = this.invoice;
		Customer customer = invoice.getCustomer();
		// A missing customer is replaced by a blank one, so the name and phone fields below still
		// resolve.
		if (customer == null) customer = new Customer();
		// The phone list is dereferenced without a null check, so getPhoneNumbers must return a
		// list, possibly empty.
		ArrayList<String> phoneNumbers = customer.getPhoneNumbers();
		String phoneText = "";
		// Phones are joined with " - ": two numbers A and B give "A - B", and an empty list gives
		// the single placeholder " - ", so the field is never blank between commas.
		if (phoneNumbers.isEmpty()) phoneText += " - ";
		for (int i = 0, size = phoneNumbers.size(); i < size; i++) {
			phoneText += phoneNumbers.get(i);
			if (i != phoneNumbers.size() - 1) {
				phoneText += " - ";
			}
		}
		double amountValue = invoice.getFinalPrice();
		// Uses the shared number helper with the "en" argument and two decimals, unlike the
		// on-page amounts, which go through the currency formatter and Persian digit conversion.
		String amountText = AppHelper.helper.formatNumber(amountValue, false, "en", 2);

		// Fields are joined by plain commas with no quoting, so a comma inside the company name or
		// a phone entry reads as an extra separator to anything that splits the payload on commas.
		String result = invoice.getNumber()
										+ "," +
										amountText
										+ "," +
										(!"".equals(customer.getCompanyName())
											 ? customer.getCompanyName()
											 : " - ")
										+ "," +
										phoneText
										+ "," +
										DateFormatter.format(new DateValue(invoice.getDate()), "Y/m/d");
		// UTF-8 bytes read back as ISO-8859-1 for the QR encoder
		String qrData = new String(result.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);

		BarcodeEncoder writer;
		String imageFilePath = "";

		try {
			writer = new BarcodeEncoder();
			// Encoded at 50×50 pixels. The printed size is set later by scaleAbsolute, so this
			// only fixes the bitmap resolution.
			Bitmap bitmap = writer.encodeBitmap(qrData, BarcodeFormat.QR_CODE, 50, 50);
			// The folder QrCodes under the app cache is created on first use.
			File qrCodePath = new File(context.getCacheDir(), "QrCodes");
			if (!qrCodePath.exists()) qrCodePath.mkdirs();
			// Named by invoice number alone, so generating the same invoice again overwrites the
			// earlier image.
			File qrCodeImage = new File(qrCodePath.getAbsolutePath(), String.valueOf(invoice.getNumber()));
			try (var out = new FileOutputStream(qrCodeImage)) {
				// PNG is lossless, so Android ignores the quality argument of 80.
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The path is recorded even when writing failed, because the IOException is caught
			// inside the try-with-resources block.
			imageFilePath = qrCodeImage.getAbsolutePath();
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// Stays null if reading the file or building the image throws.
		Image image = null;
		try {
			image = Image.getInstance(imageFilePath);
			// Size in points: 90 on the 5 cm and 6 cm templates, and 100, 110 and 120 on the 7, 8
			// and 9 cm ones.
			image.scaleAbsolute(90 + topOffset, 90 + topOffset);
		} catch (BadElementException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;
	}

	// region PDF Document Creation Start
	private float scaleFontSize(float baseSize) {
		// Adds a fixed step to a base size so wider paper gets larger text: +2 on THERMAL_6CM, +3
		// on 7, 8 and 9 cm, and 0 on every other template. For example, base 6 becomes 9 on an 8
		// cm roll, and base 12 becomes 14 on 6 cm.
		int scale = 0;
		TemplateType type = template.getTemplate();
		switch (type) {
			case THERMAL_6CM:
				scale = +2;
				break;
			case THERMAL_7CM:
			case THERMAL_8CM:
			case THERMAL_9CM:
				scale = +3;
				break;
		}
		return baseSize + scale;
	}

	/**
	 * Fills every shared field and then renders the file. Each table builder depends on the flags,
	 * sizes, fonts, colour and emptyCell set here, which is why createDocument is called last.
	 * Font and document exceptions are only logged, so when a font fails to load, document and
	 * pdfFile stay null.
	 */
	private void loadSettingsAndFonts() {
		var preferencesManager = AppPreferences.instance;
		// The preference keys are string resources, resolved through the context before lookup.
		showLogo = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsLogo)));
		showTax = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsTax)));
		showDiscount = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsDiscount)));
		showSignature = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsSignature)));
		showStamp = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsStamp)));
		showNote = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsNote)));
		// showDueDate is read from keyIvsIssueDate and, together with hasNoDueDate, gates the due
		// row in createDetailsTable.
		showDueDate = Boolean.parseBoolean(preferencesManager.getString(context.getString(R.string.keyIvsIssueDate)));

		// No due date means settlement type 0 (counted in days) with 0 days. Type 1, or type 0
		// with a non-zero day count, counts as having one.
		hasNoDueDate = invoice.getSettlementType() == 0 && invoice.getSettlementInDays() == 0;
		// The 7, 8 and 9 cm templates get the four-column items table with a unit price column;
		// the narrower ones use three columns.
		isLargeLabel = template.getTemplate() == TemplateType.THERMAL_7CM
										|| template.getTemplate() == TemplateType.THERMAL_8CM || template.getTemplate() == TemplateType.THERMAL_9CM;

		// Offsets grow with paper width. The 5 cm template and any template not listed get zeros,
		// so the images fall back to their bases: logo 50, stamp 45 and QR 90 points.
		switch (template.getTemplate()) {
			case THERMAL_5CM:
				logoSize = 0;
				qrSize = 0;
				headerHeight = 0;
				topOffset = 0;
				break;
			case THERMAL_6CM:
				logoSize = 20;
				qrSize = 3;
				headerHeight = 15;
				topOffset = 0;
				break;
			case THERMAL_7CM:
				logoSize = 30;
				qrSize = 7;
				headerHeight = 30;
				topOffset = 10;
				break;
			case THERMAL_8CM:
				logoSize = 40;
				qrSize = 18;
				headerHeight = 45;
				topOffset = 20;
				break;
			case THERMAL_9CM:
				logoSize = 45;
				qrSize = 23;
				headerHeight = 60;
				topOffset = 30;
				break;
			default:
				logoSize = 0;
				qrSize = 0;
				headerHeight = 0;
				topOffset = 0;
				break;
		}

		// Created before the builders run, because both the signature table and its fallbacks drop
		// this cell in for hidden rows.
		emptyCell = new PdfPCell();
		emptyCell.setBorder(Rectangle.NO_BORDER);

		try {
			// Mid-grey shared by every solid border and by CellBorderEvent.
			borderColor = new BaseColor(151, 151, 151);
			// Fonts load from the app assets with IDENTITY_H encoding and embedding, which lets
			// iText write Unicode glyphs such as Persian letters and icon code points. If any of
			// them throws, the remaining fonts and the document are skipped.
			iconFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			boldFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileBold.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			extraBoldFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileExtraBold.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			mediumFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileMedium.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			regularFont = BaseFont.createFont("assets/fonts/pdfFonts/IRANYekanMobileRegular.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			// White text in the icon face, scaled like the rest; the details and totals tables
			// build their own white fonts instead of reading this one.
			whiteFont = new Font(iconFont, scaleFontSize(10));
			whiteFont.setColor(BaseColor.WHITE);

			// Rendering happens here, inside the try, once all the fields above are ready; a font
			// failure earlier skips this line entirely.
			document = createDocument();

		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the item grid: a header row, then one row per invoice item, plus an optional
	 * full-width description row under each. Columns run left to right as line total, unit price
	 * (large labels only), count and item name, with widths of 25/25/16/34 or 36/20/44 percent.
	 * Header and body cells are added in the same order, and the unit cells only when the fourth
	 * column exists, so each row fills exactly.
	 */
	private PdfPTable createItemsTable() {
		Font tableHeadingFont = new Font(mediumFont, scaleFontSize(6));
		Font rowSectionFont = new Font(regularFont, scaleFontSize(6));

		// The column count here must agree with the width arrays below, the colspan of the
		// description row, and the number of cells added per item.
		int headerColumns = isLargeLabel ? 4 : 3;
		var table = new PdfPTable(headerColumns);
		table.setWidthPercentage(100f);

		try {
			if (isLargeLabel) {
				// The width arrays must match the column count chosen above; a mismatched length
				// makes setWidths throw, and that exception is only logged.
				table.setWidths(new int[]{25, 25, 16, 34});
			} else {
				table.setWidths(new int[]{36, 20, 44});
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		// The amount header puts the currency symbol for the default locale into the price_value
		// format string.
		var amountTitle = String.format(context.getString(R.string.price_value),
			Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()).getSymbol());
		var totalPhrase = new Phrase(amountTitle, tableHeadingFont);
		var totalCell = new PdfPCell(totalPhrase);
		// Cells run right to left so Persian text shapes and orders correctly; the table itself
		// keeps the left-to-right column order.
		totalCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// The outer header cells close the box on their own side: the amount cell adds LEFT and
		// the item cell RIGHT, while the middle cells draw only TOP and BOTTOM.
		totalCell.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.BOTTOM);
		totalCell.setBorderColor(borderColor);
		totalCell.setPaddingBottom(7f);
		totalCell.setPaddingTop(3f);
		table.addCell(totalCell);

		var unitTitle = context.getString(R.string.unitPrice_value);
		var unitPhrase = new Phrase(unitTitle, tableHeadingFont);
		var unitCell = new PdfPCell(unitPhrase);
		unitCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		unitCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		unitCell.setVerticalAlignment(Element.ALIGN_CENTER);
		unitCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
		unitCell.setBorderColor(borderColor);
		unitCell.setPaddingBottom(7f);
		unitCell.setPaddingTop(3f);
		// Built in every case but added only on large labels, matching the four-column width
		// array.
		if (isLargeLabel) {
			table.addCell(unitCell);
		}

		var countTitle = context.getString(R.string.count);
		var countPhrase = new Phrase(countTitle, tableHeadingFont);
		var countCell = new PdfPCell(countPhrase);
		countCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		countCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		countCell.setVerticalAlignment(Element.ALIGN_CENTER);
		countCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
		countCell.setBorderColor(borderColor);
		countCell.setPaddingBottom(7f);
		countCell.setPaddingTop(3f);
		table.addCell(countCell);

		var itemTitle = context.getString(R.string.item);
		var itemPhrase = new Phrase(itemTitle, tableHeadingFont);
		var itemCell = new PdfPCell(itemPhrase);
		itemCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		itemCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		itemCell.setVerticalAlignment(Element.ALIGN_CENTER);
		itemCell.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
		itemCell.setBorderColor(borderColor);
		itemCell.setPaddingBottom(7f);
		itemCell.setPaddingTop(3f);
		itemCell.setPaddingRight(8f);
		table.addCell(itemCell);

		// The size is read once at loop start, and each item is fetched by index.
		for (int j = 0, size = invoice.getItems().size(); j < size; j++) {
			var item = invoice.getItems().get(j);
			// A description shows only when the item asks for it and the text is non-empty. In
			// that case the row's own cells drop their bottom border and use 2 pt bottom padding,
			// leaving the rule to the description row that follows.
			var addDetail = item.isShowDescription() && item.getDescription() != null && item.getDescription().length() != 0;

			Phrase priceTotalPhrase;
			PdfPCell priceTotalCell;

			// The line total is price × count (price 1250 and count 2 give 2500), formatted
			// without a currency sign. Its digits are then turned to Persian, and every dot is
			// replaced by a slash.
			priceTotalPhrase = new Phrase(StringsKt.replace(DigitConverter.companion.latinToPersianDigits(
				Froosha.companion.getXCurrency().format(
					item.getPrice() * item.getCount(), CurrencyFormatter.CurrencyForm.None, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText()), ".", "/", false), rowSectionFont);
			priceTotalCell = new PdfPCell(priceTotalPhrase);
			priceTotalCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			priceTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			priceTotalCell.setVerticalAlignment(Element.ALIGN_CENTER);
			// Without a description this cell carries the row's bottom rule and 6 pt of padding.
			priceTotalCell.setBorder(addDetail ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
			priceTotalCell.setBorderColor(borderColor);
			priceTotalCell.setPaddingTop(2f);
			priceTotalCell.setPaddingBottom(addDetail ? 2f : 6f);
			table.addCell(priceTotalCell);

			Phrase unitPricePhrase;
			PdfPCell priceUnitCell;
			// Same formatting chain as the line total, applied to the single-unit price.
			unitPricePhrase = new Phrase(StringsKt.replace(DigitConverter.companion.latinToPersianDigits(
				Froosha.companion.getXCurrency().format(
					item.getPrice(), CurrencyFormatter.CurrencyForm.None, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText()), ".", "/", false), rowSectionFont);
			priceUnitCell = new PdfPCell(unitPricePhrase);
			priceUnitCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			priceUnitCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			priceUnitCell.setVerticalAlignment(Element.ALIGN_CENTER);
			priceUnitCell.setBorder(addDetail ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
			priceUnitCell.setBorderColor(borderColor);
			priceUnitCell.setPaddingTop(2f);
			priceUnitCell.setPaddingBottom(addDetail ? 2f : 6f);
			// Built for every item but added only when the unit column exists.
			if (isLargeLabel)
				table.addCell(priceUnitCell);

			String countValue;
			// A whole count prints without decimals, so 3.0 gives "3". A fractional count keeps
			// Double's text: 2.5 gives "2.5", which becomes 2/5 after the slash swap, followed by
			// a space and the unit name.
			if (item.getCount() % 1 == 0) {
				countValue =
					String.format(Locale.US, "%.0f", item.getCount());
			} else
				countValue = String.valueOf(item.getCount());

			Phrase countPhraseValue = new Phrase(DigitConverter.companion.latinToPersianDigits(
				StringsKt.replace(countValue, ".", "/", false) + " " + item.getUnitCountName()), rowSectionFont);
			PdfPCell countCellValue = new PdfPCell(countPhraseValue);
			countCellValue.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			countCellValue.setHorizontalAlignment(Element.ALIGN_CENTER);
			countCellValue.setVerticalAlignment(Element.ALIGN_CENTER);
			countCellValue.setBorder(addDetail ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
			countCellValue.setBorderColor(borderColor);
			countCellValue.setPaddingTop(2f);
			countCellValue.setPaddingBottom(addDetail ? 2f : 6f);
			table.addCell(countCellValue);

			Phrase itemPhrase1;
			PdfPCell itemCell1;
			// Item names are left-aligned within a right-to-left run, with 8 pt padding on the
			// right.
			itemPhrase1 = new Phrase(DigitConverter.companion.latinToPersianDigits(item.getItemName()), rowSectionFont);
			itemCell1 = new PdfPCell(itemPhrase1);
			itemCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemCell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			itemCell1.setBorder(addDetail ? Rectangle.NO_BORDER : Rectangle.BOTTOM);
			itemCell1.setBorderColor(borderColor);
			itemCell1.setPaddingTop(2f);
			itemCell1.setPaddingRight(8f);
			// Leading of 1.2 times the font size spaces wrapped long item names.
			itemCell1.setLeading(0f, 1.2f);
			itemCell1.setPaddingBottom(addDetail ? 2f : 6f);
			table.addCell(itemCell1);

			if (addDetail) {
				// The description row uses the same font and Persian digit conversion as the name,
				// and carries the bottom rule for the whole item.
				var phrase = new Phrase(DigitConverter.companion.latinToPersianDigits(item.getDescription()), rowSectionFont);
				var cell = new PdfPCell(phrase);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				cell.setBorder(Rectangle.BOTTOM);
				cell.setBorderColor(borderColor);
				cell.setPadding(0f);
				cell.setPaddingRight(8f);
				cell.setPaddingBottom(6f);
				// Wrapping is allowed, so long descriptions flow over several lines.
				cell.setNoWrap(false);
				// Spans the whole row, so the colspan must equal the column count picked above.
				cell.setColspan(isLargeLabel ? 4 : 3);
				table.addCell(cell);
			}
		}
		return table;
	}

	/**
	 * Stacks the title, subtitle, optional logo and optional footer-title line in one centred
	 * column. Any exception while building falls through to the catch, and an empty one-column
	 * table is returned so createDocument still gets a table.
	 */
	private PdfPTable createHeaderTable() {
		var titleFont = new Font(boldFont, scaleFontSize(12));
		var bodyFont = new Font(regularFont, scaleFontSize(7.5f));
		var footerFont = new Font(regularFont, scaleFontSize(5));

		try {
			var table = new PdfPTable(1);
			table.setWidthPercentage(100f);

			// The invoice title is shown with Persian digits in the largest font of the receipt.
			var titleValue = DigitConverter.companion.latinToPersianDigits(invoice.getTitle());
			var titlePhrase = new Phrase(titleValue, titleFont);
			var titleCell = new PdfPCell(titlePhrase);
			titleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			titleCell.setBorder(Rectangle.NO_BORDER);
			titleCell.setPaddingBottom(9f);
			table.addCell(titleCell);

			var preferencesManager = AppPreferences.instance;
			var subTitleValue = preferencesManager.getString(context.getString(R.string.keySettingSubTitle));
			// An empty subtitle becomes a single space, so the phrase is never empty while the
			// cell still adds its 13 pt bottom padding.
			var checkSubTitleValue = "".equals(subTitleValue) ? " " : subTitleValue;
			var subTitlePhrase = new Phrase(checkSubTitleValue, bodyFont);
			var subTitleCell = new PdfPCell(subTitlePhrase);
			subTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			subTitleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			subTitleCell.setPaddingBottom(13f);
			subTitleCell.setBorder(Rectangle.NO_BORDER);
			table.addCell(subTitleCell);

			// The logo is looked up by the file name stored in preferences, under the app's
			// default image directory.
			var path = Froosha.companion.getImageDefaultPath();
			var fileName = preferencesManager.getString(context.getString(R.string.keySettingLogoFileName));
			var file = new File(path, fileName);
			// The logo row exists only when that file exists. Its size is logoSize + 50 points,
			// for example 95 on 9 cm and 50 on 5 cm.
			if (file.exists()) {
				var image = AppHelper.helper.loadBitmap(file.getAbsolutePath());
				var stream = new ByteArrayOutputStream();
				// The bitmap is re-encoded as PNG bytes because Image.getInstance takes bytes, not
				// an Android Bitmap. If loading returns null, the stream stays empty.
				if (null != image) image.compress(Bitmap.CompressFormat.PNG, 100, stream);
				var image1 = Image.getInstance(stream.toByteArray());
				image1.scaleAbsolute(logoSize + 50, logoSize + 50);
				var cell = new PdfPCell(image1);
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setPaddingBottom(10f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(cell);
			}

			var footerTitle = preferencesManager.getString(context.getString(R.string.keySettingFooterTitle));
			// Only a non-empty footer title adds this row, prefixed with the title label and ": ".
			if (footerTitle.length() > 0) {
				var labelTitle = context.getString(R.string.title) + ": " +
												 preferencesManager.getString(context.getString(R.string.keySettingFooterTitle));

				var titleCellPhrase = new Phrase(labelTitle, footerFont);
				var labelTitleCell = new PdfPCell(titleCellPhrase);
				labelTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				labelTitleCell.setBorder(Rectangle.NO_BORDER);
				// The dashed underline comes from CellBorderEvent, since the cell's own border is
				// off.
				labelTitleCell.setCellEvent(new CellBorderEvent(Rectangle.BOTTOM));
				labelTitleCell.setPaddingBottom(13f);
				// A leading of 1.5 times the font size leaves room between wrapped lines.
				labelTitleCell.setLeading(0f, 1.5f);
				labelTitleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(labelTitleCell);
			}
			return table;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new PdfPTable(1);
	}

	/**
	 * Builds the customer block (name line, address, and phones with a dashed underline), then the
	 * invoice number on a black band, the date, and optionally a note and the due row. Which of
	 * the last two appear depends on hasNoDueDate and showDueDate from loadSettingsAndFonts.
	 */
	private PdfPTable createDetailsTable() {
		var bodyFont = new Font(regularFont, scaleFontSize(7));
		// This local white bold font shadows the extraBoldFont field inside the method, and it is
		// built from the bold face.
		var extraBoldFont = new Font(boldFont, scaleFontSize(8));

		extraBoldFont.setColor(BaseColor.WHITE);

		var table = new PdfPTable(1);
		table.setWidthPercentage(100f);

		var customer = invoice.getCustomer();
		if (customer == null) customer = new Customer();
		// Gender 1 or 2, or a non-empty alias, switches to the billTo label and a gendered name
		// format. Gender 1 picks the male format and any other value picks the female one.
		var useGenderName = (customer.getGender() == 1
													|| customer.getGender() == 2)
												|| (invoice.getToAlias() != null && invoice.getToAlias().length() != 0);

		var customerName = useGenderName
											 ? String.format(context.getString(customer.getGender() == 1
																													   ? R.string.formatCustomerMale
																													   : R.string.formatCustomerFemale),
			customer.getCompanyName())
											 : customer.getCompanyName();

		var customerPartyLabel = context.getString(useGenderName ? R.string.billTo : R.string.party);
		// A non-empty alias replaces the computed name, while the label choice above still
		// applies. With gender 0 and no alias, the line is the party label followed by the plain
		// company name.
		var phraseText = customerPartyLabel + (invoice.getToAlias() != null && invoice.getToAlias().length() != 0 ? invoice.getToAlias() : customerName);

		var phrase = new Phrase(phraseText, bodyFont);
		var billTo = new PdfPCell(phrase);
		billTo.setHorizontalAlignment(Element.ALIGN_LEFT);
		billTo.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		// Zero border width hides the borders of these customer lines.
		billTo.setBorderWidth(0f);
		billTo.setPaddingRight(4f);
		billTo.setPaddingTop(6f);
		table.addCell(billTo);

		var address = customer.getAddress();
		// A null or empty address prints as " - ".
		if (address == null || address.length() == 0) address = " - ";
		var phraseText1 = context.getString(R.string.address) + " " + address;
		var phrase1 = new Phrase(phraseText1, bodyFont);
		var addressTo = new PdfPCell(phrase1);
		addressTo.setHorizontalAlignment(Element.ALIGN_LEFT);
		addressTo.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		addressTo.setBorderWidth(0f);
		addressTo.setPaddingRight(4f);
		addressTo.setLeading(0f, 1.5f);
		addressTo.setPaddingTop(2f);
		table.addCell(addressTo);

		var phones = customer.getPhoneNumbers();
		String phoneText = "";
		// Same phone joining as the QR payload: entries are separated by " - ", or " - " stands
		// alone when there are none.
		if (phones.size() == 0) phoneText += " - ";
		for (int i = 0, size = phones.size(); i < size; i++) {
			phoneText += phones.get(i);
			if (i != phones.size() - 1) {
				phoneText += " - ";
			}
		}
		String phoneText1 = context.getString(R.string.phone) + " " + phoneText;
		var phone1Phrase = new Phrase(phoneText1, bodyFont);
		var phoneTo = new PdfPCell(phone1Phrase);
		phoneTo.setHorizontalAlignment(Element.ALIGN_LEFT);
		phoneTo.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		phoneTo.setBorder(Rectangle.NO_BORDER);
		// The dashed rule under the phones separates the customer block from the invoice number
		// band.
		phoneTo.setCellEvent(new CellBorderEvent(Rectangle.BOTTOM));
		phoneTo.setPaddingRight(4f);
		phoneTo.setLeading(0f, 1.5f);
		phoneTo.setPaddingTop(2f);
		phoneTo.setPaddingBottom(8f);
		table.addCell(phoneTo);

		// The invoice number sits in a nested one-column table whose outer cell is padded by 30 pt
		// on both sides, so the black band is narrower than the page and centred.
		var infoIconsTable = new PdfPTable(1);

		var invoiceNumberText =
			context.getString(R.string.invoiceNumberTitle) + ":   " +
			DigitConverter.companion.latinToPersianDigits(String.valueOf(invoice.getNumber()));
		// The number is converted to Persian digits and set in the white bold font defined above.
		var infoIconNumberPhrase = new Phrase(invoiceNumberText, extraBoldFont);
		var infoIconNumberCell = new PdfPCell(infoIconNumberPhrase);
		infoIconNumberCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		infoIconNumberCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		infoIconNumberCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		infoIconNumberCell.setBorder(Rectangle.NO_BORDER);
		// The black background with white text gives inverted lettering.
		infoIconNumberCell.setBackgroundColor(BaseColor.BLACK);
		infoIconNumberCell.setPaddingTop(1f);
		infoIconNumberCell.setPaddingBottom(4f);
		infoIconsTable.addCell(infoIconNumberCell);

		var infoIconNumberCell1 = new PdfPCell(infoIconsTable);
		infoIconNumberCell1.setPaddingRight(30f);
		infoIconNumberCell1.setPaddingLeft(30f);
		infoIconNumberCell1.setPaddingTop(5f);
		infoIconNumberCell1.setBorder(Rectangle.NO_BORDER);
		table.addCell(infoIconNumberCell1);

		// The date is formatted as d/m/Y, then its digits are converted to Persian.
		var invoiceDate = new DateValue(invoice.getDate());
		var dateText = context.getString(R.string.date) + ":   " +
									 DigitConverter.companion.latinToPersianDigits(
										 DateFormatter.format(invoiceDate, "d/m/Y"));
		var datePhrase = new Phrase(dateText, bodyFont);
		var dateCell = new PdfPCell(datePhrase);
		dateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		dateCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		dateCell.setBorder(Rectangle.NO_BORDER);
		dateCell.setPaddingTop(3f);
		// Bottom padding is 0 when the due row will follow and 7 otherwise, so only the last row
		// of the block adds the gap.
		dateCell.setPaddingBottom(showDueDate && !hasNoDueDate ? 0f : 7f);
		table.addCell(dateCell);

		// The note line shows the invoice status text and appears only when the invoice has a due
		// date.
		var valueOf = invoice.getStatus().getText();
		if (!hasNoDueDate) {
			var missingSymbol = context.getString(R.string.note) + ":   " + valueOf;
			var noteValue = new Phrase(missingSymbol, bodyFont);
			var noteCell = new PdfPCell(noteValue);
			noteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			noteCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			noteCell.setBorder(Rectangle.NO_BORDER);
			noteCell.setPaddingTop(3f);
			noteCell.setPaddingBottom(showDueDate && !hasNoDueDate ? 0f : 7f);
			table.addCell(noteCell);
		}

		var dueText = " - ";
		// Type 0 shows the day count followed by the day word, type 1 shows the settlement date as
		// Y/m/d, and any other type keeps " - ". The digits are Persian in every case.
		switch (invoice.getSettlementType()) {
			case 0:
				int dueDays = invoice.getSettlementInDays();
				dueText = DigitConverter.companion.latinToPersianDigits(String.valueOf(dueDays)) + " " + context.getString(R.string.day);
				break;
			case 1:
				var dueDate = new DateValue(invoice.getSettlementDate());
				var formattedDueDate = DateFormatter.format(dueDate, "Y/m/d");
				dueText = DigitConverter.companion.latinToPersianDigits(formattedDueDate);
				break;
		}
		// dueText passes through latinToPersianDigits again when the label is joined to it.
		var dueValue = context.getString(R.string.due) + ":   " +
									 DigitConverter.companion.latinToPersianDigits(dueText);
		var duePhrase = new Phrase(dueValue, bodyFont);
		var dueCell = new PdfPCell(duePhrase);
		dueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		dueCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		dueCell.setBorder(Rectangle.NO_BORDER);
		dueCell.setPaddingTop(5f);
		dueCell.setPaddingBottom(7f);
		// The due row needs both the preference and a due date. For example, type 0 with 30 days
		// and the flag on shows it, while type 0 with 0 days never does.
		if (showDueDate && !hasNoDueDate)
			table.addCell(dueCell);

		return table;

	}

	/**
	 * Builds the footer: signature title and image, stamp image, optional framed stamp text,
	 * optional vendor block, optional QR code and a branding line. The table has two columns at
	 * 50/50, but every cell spans both, so it behaves as one column. Failures are logged and an
	 * empty one-column table is returned.
	 */
	private PdfPTable createSignatureTable() {
		var footerBodyFont = new Font(regularFont, scaleFontSize(6));
		var prevailingBodyFont = new Font(regularFont, scaleFontSize(7));
		var footerGrayFont = new Font(regularFont, scaleFontSize(7));
		footerGrayFont.setColor(BaseColor.GRAY);
		var footerExtraBoldFont = new Font(boldFont, scaleFontSize(6));
		var asyncIconFont = new Font(iconFont, scaleFontSize(7));
		var regularSignatureFont = new Font(iconFont, scaleFontSize(7));

		try {

			var storageUrl = Froosha.companion.getImageDefaultPath();
			// The signature file name comes from preferences. If loadBitmap returns null, image
			// stays null and a 70 pt blank spacer takes its place below.
			var signatureFile = new File(storageUrl,
				AppPreferences.instance.getString(context.getString(R.string.signatureFileName)));
			var signatureImage = AppHelper.helper.loadBitmap(signatureFile.getAbsolutePath());
			var signatureStream = new ByteArrayOutputStream();
			if (null != signatureImage)
				signatureImage.compress(Bitmap.CompressFormat.PNG, 100, signatureStream);
			var image = null != signatureImage ? Image.getInstance(signatureStream.toByteArray()) : null;
			if (image != null)
				image.scaleAbsolute(template.getTemplate().getPageSize().getWidth() - (template.getTemplate().getPageMargins().getLeft() * 2), headerHeight + 70);

			var path1 = Froosha.companion.getImageDefaultPath();
			var fileName1 = AppPreferences.instance.getString(context.getString(R.string.keySettingStampFileName));
			var stampFile = new File(path1, fileName1);
			var stampFileAbsolutePath = stampFile.getAbsolutePath();
			var image1 = AppHelper.helper.loadBitmap(stampFileAbsolutePath);
			var stream1 = new ByteArrayOutputStream();
			if (null != image1) image1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
			var image2 = null != image1 ? Image.getInstance(stream1.toByteArray()) : null;
			// The stamp image is qrSize + 45 points square, from 45 on 5 cm up to 68 on 9 cm.
			if (image2 != null)
				image2.scaleAbsolute(qrSize + 45, qrSize + 45);

			var footerTable = new PdfPTable(2);
			footerTable.setWidthPercentage(100f);
			// The widths are required by the two-column table even though every cell spans both
			// columns.
			footerTable.setWidths(new int[]{50, 50});

			var imageTable = new PdfPTable(1);

			var label1Phrase = new Phrase(context.getString(R.string.signitureTitle), footerExtraBoldFont);
			var report1Cell = new PdfPCell(label1Phrase);
			report1Cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			report1Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			report1Cell.setBorder(Rectangle.NO_BORDER);
			// The visibility of the signature title here follows showLogo.
			imageTable.addCell(showLogo ? report1Cell : emptyCell);

			var report2Cell = image != null ? new PdfPCell(image) : new PdfPCell();
			report2Cell.setBorder(Rectangle.NO_BORDER);
			var report3Cell = new PdfPCell();
			report3Cell.setBorder(Rectangle.NO_BORDER);
			report3Cell.setFixedHeight(70f);
			// The image row also follows showLogo and needs a loaded image; otherwise the
			// fixed-height spacer keeps the same vertical space.
			imageTable.addCell(showLogo && image != null ? report2Cell : report3Cell);

			var imageTableCell = new PdfPCell(imageTable);
			imageTableCell.setPaddingTop(12f);
			imageTableCell.setColspan(2);
			imageTableCell.setBorder(Rectangle.NO_BORDER);
			footerTable.addCell(imageTableCell);

			// Without a stamp image the cell is empty but keeps its padding.
			var imageTableCell1 = image2 != null ? new PdfPCell(image2) : new PdfPCell();
			imageTableCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
			imageTableCell1.setBorder(Rectangle.NO_BORDER);
			imageTableCell1.setColspan(2);
			imageTableCell1.setPaddingTop(10f);
			imageTableCell1.setPaddingRight(8f);
			imageTableCell1.setPaddingBottom(20f);
			footerTable.addCell(imageTableCell1);

			var stampKey = AppPreferences.instance.getString(context.getString(R.string.keySettingStamp));
			// A non-empty stamp text is framed by 4 pt spacer rows above and below, each carrying
			// one grey rule, with the text cell's own TOP | BOTTOM border in between.
			if (stampKey.length() > 0) {
				var spacePhrase = new Phrase(" ");
				var spaceCell = new PdfPCell(spacePhrase);
				spaceCell.setBorder(Rectangle.TOP);
				spaceCell.setBorderColor(borderColor);
				spaceCell.setFixedHeight(4f);
				spaceCell.setColspan(2);
				footerTable.addCell(spaceCell);

				var labelBodyFont = new Phrase(stampKey, footerExtraBoldFont);
				var report4Cell = new PdfPCell(labelBodyFont);
				report4Cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				report4Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				report4Cell.setColspan(2);
				report4Cell.setPaddingTop(8f);
				report4Cell.setPaddingBottom(12f);
				report4Cell.setBorderColor(borderColor);
				report4Cell.setBorder(Rectangle.BOTTOM | Rectangle.TOP);
				footerTable.addCell(report4Cell);

				var spacePhrase1 = new Phrase(" ");
				var spaceCell1 = new PdfPCell(spacePhrase1);
				spaceCell1.setBorder(Rectangle.BOTTOM);
				spaceCell1.setBorderColor(borderColor);
				spaceCell1.setFixedHeight(4f);
				spaceCell1.setColspan(2);
				footerTable.addCell(spaceCell1);
			}

			var spacePhrase2 = new Phrase(" ");
			var spaceCell2 = new PdfPCell(spacePhrase2);
			spaceCell2.setBorder(Rectangle.NO_BORDER);
			spaceCell2.setFixedHeight(10f);
			spaceCell2.setColspan(2);
			// A 10 pt gap before the vendor block.
			footerTable.addCell(spaceCell2);

			var infoTable = new PdfPTable(1);

			// A nested table groups the vendor heading, the manager name and the representative
			// mark inside one bordered cell.
			var managerInfo = new PdfPTable(1);
			var managerLabel = new Phrase();
			managerLabel.add(new Chunk(context.getString(R.string.vendorTitle) + "  ", footerExtraBoldFont));
			// The signature icon string is set in the icon font, so it renders as a glyph after
			// the title.
			managerLabel.add(new Chunk(context.getString(R.string.signitureIcon), asyncIconFont));
			var managerLabelCell = new PdfPCell(managerLabel);
			managerLabelCell.setBorder(Rectangle.BOTTOM);
			managerLabelCell.setBorderColor(borderColor);
			// A left-to-right run with right alignment keeps the title and the icon glyph in the
			// given order at the right edge.
			managerLabelCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
			managerLabelCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			managerLabelCell.setPaddingBottom(8);
			managerLabelCell.setPaddingTop(5);
			managerLabelCell.setPaddingRight(5);
			managerInfo.addCell(managerLabelCell);

			var nameKeyTitle = context.getString(R.string.castTitle);
			var nameKeyBody = AppPreferences.instance.getString(context.getString(R.string.keySettingManagerName));
			// The invisible left-to-right mark U+200E between title and value affects how the
			// bidirectional algorithm orders the text around it.
			var nameKeyBodyTypeFace = DigitConverter.companion.latinToPersianDigits(nameKeyTitle + "\u200e" + nameKeyBody);
			var nameKeyBodyFont = new Phrase(nameKeyBodyTypeFace, footerBodyFont);
			var nameKeyBodyCell = new PdfPCell(nameKeyBodyFont);
			nameKeyBodyCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			nameKeyBodyCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			nameKeyBodyCell.setBorder(Rectangle.NO_BORDER);
			nameKeyBodyCell.setLeading(0f, 1.3f);
			nameKeyBodyCell.setPaddingTop(4);
			nameKeyBodyCell.setPaddingRight(5);
			managerInfo.addCell(nameKeyBodyCell);

			var markTitle = context.getString(R.string.markTitle);
			var markBody = AppPreferences.instance.getString(context.getString(R.string.keySettingRepresentativeMark));
			var markBodyTypeFace = DigitConverter.companion.latinToPersianDigits(markTitle + "\u200e" + markBody);
			var markBodyFont = new Phrase(markBodyTypeFace, footerBodyFont);
			var markBodyCell = new PdfPCell(markBodyFont);
			markBodyCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			markBodyCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			markBodyCell.setBorder(Rectangle.NO_BORDER);
			markBodyCell.setLeading(0f, 1.3f);
			markBodyCell.setPaddingBottom(8);
			markBodyCell.setPaddingRight(5);
			managerInfo.addCell(markBodyCell);

			// This cell keeps its default border in the grey colour, boxing the vendor block.
			var infoTableManagerInfo = new PdfPCell(managerInfo);
			infoTableManagerInfo.setColspan(2);
			infoTableManagerInfo.setBorderColor(borderColor);

			var managerNameSetting = AppPreferences.instance.getString(context.getString(R.string.keySettingManagerName));
			var markRepresentativeSetting = AppPreferences.instance.getString(context.getString(R.string.keySettingRepresentativeMark));

			// The vendor block appears only when showSignature is on and a manager name or
			// representative mark is set; otherwise emptyCell fills the row.
			infoTable.addCell(showSignature && (managerNameSetting.length() > 0 || markRepresentativeSetting.length() > 0) ? infoTableManagerInfo : emptyCell);

			var infoTableCell = new PdfPCell(infoTable);
			infoTableCell.setColspan(2);
			infoTableCell.setPaddingRight(6f);
			infoTableCell.setPaddingLeft(6f);
			infoTableCell.setBorder(Rectangle.NO_BORDER);
			footerTable.addCell(infoTableCell);

			// The QR image and its cache file are created even when showStamp hides the cell.
			var qrCodeImage = createQrCodeImage();
			var qrCodeCell = new PdfPCell(qrCodeImage);
			qrCodeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			qrCodeCell.setColspan(2);
			qrCodeCell.setPaddingTop(20f);
			qrCodeCell.setBorder(Rectangle.NO_BORDER);
			var qrCodeEmptyCell = new PdfPCell();
			qrCodeEmptyCell.setBorder(Rectangle.NO_BORDER);
			qrCodeEmptyCell.setColspan(2);
			// The QR row follows showStamp, and the empty alternative also spans both columns so
			// the row stays full.
			footerTable.addCell(showStamp ? qrCodeCell : qrCodeEmptyCell);

			var footerLabelPhrase = new Phrase();
			// The branding line mixes icon-font chunks with grey and regular text chunks in one
			// phrase.
			footerLabelPhrase.add(new Chunk(context.getString(R.string.loginTitle), regularSignatureFont));
			footerLabelPhrase.add(new Chunk(" " + context.getString(R.string.signitureSetting), regularSignatureFont));
			footerLabelPhrase.add(new Chunk("  " +
																			context.getString(R.string.copy), footerGrayFont));
			footerLabelPhrase.add(new Chunk(" " + context.getString(R.string.frooshaTitle), prevailingBodyFont));
			var footerLabelCell = new PdfPCell(footerLabelPhrase);
			footerLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			footerLabelCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			footerLabelCell.setColspan(2);
			footerLabelCell.setPaddingTop(15f);
			footerLabelCell.setPaddingBottom(20f);
			footerLabelCell.setBorder(Rectangle.NO_BORDER);
			// The branding line is left out once the app activation licence is active.
			footerTable.addCell(
				License.isActive(ActivationType.APP_ACTIVATION) ? emptyCell : footerLabelCell);
			return footerTable;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return new PdfPTable(1);
	}

	/**
	 * Builds the money summary in two columns of 65/35 percent. Cells are added in sequence, so
	 * each row holds the next two cells. Each conditional cell is added under the same test as its
	 * partner (the discount pair, the tax pair and the four payment cells), which keeps the count
	 * even and the later cells in their columns. The final amount band, the unpaid-summary note
	 * and the bank details close the table. Exceptions return an empty one-column table.
	 */
	private PdfPTable createTotalsTable() {
		Font bodyFont = new Font(regularFont, scaleFontSize(6));
		Font extraBoldFont = new Font(boldFont, scaleFontSize(6));
		// The white font is built from the extra bold face through this, because the local name
		// above shadows the field.
		Font whiteBoldFont = new Font(this.extraBoldFont, scaleFontSize(6));
		whiteBoldFont.setColor(BaseColor.WHITE);

		try {
			PdfPTable table = new PdfPTable(2);
			table.setWidthPercentage(100f);
			table.setWidths(new int[]{65, 35});

			// The item count is the number of lines, not the sum of quantities, inserted into the
			// itemTitle format with Persian digits.
			String itemCount =
				String.format(Locale.US,
					context.getString(R.string.itemTitle),
					DigitConverter.companion.latinToPersianDigits(String.valueOf(invoice.getItems().size())));
			Phrase myPhraseItemCount = new Phrase(itemCount, bodyFont);
			PdfPCell myCellItemCount = new PdfPCell(myPhraseItemCount);
			myCellItemCount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			myCellItemCount.setHorizontalAlignment(Element.ALIGN_RIGHT);
			myCellItemCount.setBorder(Rectangle.NO_BORDER);
			myCellItemCount.setPaddingTop(5f);
			myCellItemCount.setPaddingLeft(6f);
			table.addCell(myCellItemCount);

			var phraseSubTotal = new Phrase(context.getString(R.string.subTotal), bodyFont);
			var subTotalItemCell = new PdfPCell(phraseSubTotal);
			subTotalItemCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			subTotalItemCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			subTotalItemCell.setBorder(Rectangle.NO_BORDER);
			subTotalItemCell.setPaddingTop(5f);
			table.addCell(subTotalItemCell);

			// Totals use the Full currency form, unlike the items table, which uses None.
			var subTotal =
				Froosha.companion.getXCurrency()
					.format(invoice.getSumPrice(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();
			Phrase myPhraseSubTotal = new Phrase(subTotal, bodyFont);
			PdfPCell myCellSubTotal = new PdfPCell(myPhraseSubTotal);
			myCellSubTotal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			myCellSubTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
			myCellSubTotal.setBorder(Rectangle.NO_BORDER);
			myCellSubTotal.setPaddingTop(5f);
			myCellSubTotal.setPaddingLeft(6f);
			table.addCell(myCellSubTotal);

			var phrase1 = new Phrase(context.getString(R.string.price), bodyFont);
			var discount1Cell = new PdfPCell(phrase1);
			discount1Cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			discount1Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			discount1Cell.setBorder(Rectangle.NO_BORDER);
			discount1Cell.setPaddingTop(5f);
			table.addCell(discount1Cell);

			String discount =
				Froosha.companion.getXCurrency()
					.format(invoice.getLineDiscounts(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()))
					.getText();

			var phrase2 = new Phrase(discount, bodyFont);
			var discountCell = new PdfPCell(phrase2);
			discountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			discountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			discountCell.setBorder(Rectangle.NO_BORDER);
			discountCell.setPaddingTop(5f);
			discountCell.setPaddingLeft(6f);

			// The discount cells show when the preference is on or line discounts are positive;
			// both use the same test, so they always appear together.
			if (showDiscount)
				table.addCell(discountCell);
			else if (invoice.getLineDiscounts() > 0) {
				table.addCell(discountCell);
			}

			var phraseSpecialDiscount = new Phrase(context.getString(R.string.specialDiscount), bodyFont);
			var  discountSpecialAmount = new PdfPCell(phraseSpecialDiscount);
			discountSpecialAmount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			discountSpecialAmount.setHorizontalAlignment(Element.ALIGN_RIGHT);
			discountSpecialAmount.setBorder(Rectangle.NO_BORDER);
			discountSpecialAmount.setPaddingTop(5f);
			if (showDiscount)
				table.addCell(discountSpecialAmount);
			else if (invoice.getLineDiscounts() > 0) {
				table.addCell(discountSpecialAmount);
			}

			var phrase3 = new Phrase(
				Froosha.companion.getXCurrency()
					.format(invoice.getTaxTotal(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()))
					.getText(), bodyFont);
			var taxCell = new PdfPCell(phrase3);
			taxCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			taxCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			taxCell.setBorder(Rectangle.BOTTOM);
			taxCell.setBorderColor(borderColor);
			taxCell.setPaddingTop(5f);
			taxCell.setPaddingLeft(6f);
			taxCell.setPaddingBottom(7f);

			// The tax cells follow the same rule: the preference is on or the tax total is
			// positive.
			if (showTax)
				table.addCell(taxCell);
			else if (invoice.getTaxTotal() > 0)
				table.addCell(taxCell);

			// The rate is multiplied by 100, so 0.09 becomes 9 before formatting with up to two
			// decimals and the "% " prefix. The result replaces the literal TAX in the
			// calculateVAT label.
			var taxPercent = "% " +
				DigitConverter.companion.latinToPersianDigits(DigitConverter.companion.latinToPersianDigits(AppHelper.helper.formatNumber(invoice.getTaxRate() * 100, false, null, 2)));
			var taxLabelVal = context.getString(R.string.calculateVAT);
			var replacePlaceHolder = DigitConverter.companion.latinToPersianDigits(StringsKt.replace(taxLabelVal, "TAX", taxPercent, false));
			var taxLabelText = new Phrase(replacePlaceHolder, bodyFont);
			var taxLabel = new PdfPCell(taxLabelText);
			taxLabel.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			taxLabel.setHorizontalAlignment(Element.ALIGN_RIGHT);
			taxLabel.setBorder(Rectangle.BOTTOM);
			taxLabel.setBorderColor(borderColor);
			taxLabel.setPaddingTop(5f);
			taxLabel.setPaddingBottom(7f);

			if (showTax)
				table.addCell(taxLabel);
			else if (invoice.getTaxTotal() > 0)
				table.addCell(taxLabel);

			// Shows the invoice's total price next to the otherCharge label.
			var clearAmount =
				Froosha.companion.getXCurrency()
					.format(invoice.getTotalPrice(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()))
					.getText();

			var clearCharge = new Phrase(clearAmount, bodyFont);
			var clearExtraPayment = new PdfPCell(clearCharge);
			clearExtraPayment.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			clearExtraPayment.setHorizontalAlignment(Element.ALIGN_RIGHT);
			clearExtraPayment.setBorder(Rectangle.NO_BORDER);
			clearExtraPayment.setPaddingTop(5f);
			clearExtraPayment.setPaddingLeft(6f);
			table.addCell(clearExtraPayment);

			var phraseOtherCharge = new Phrase(context.getString(R.string.otherCharge), bodyFont);
			var clearExtraPaymentLabel = new PdfPCell(phraseOtherCharge);
			clearExtraPaymentLabel.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			clearExtraPaymentLabel.setHorizontalAlignment(Element.ALIGN_RIGHT);
			clearExtraPaymentLabel.setBorder(Rectangle.NO_BORDER);
			clearExtraPaymentLabel.setPaddingTop(5f);
			table.addCell(clearExtraPaymentLabel);

			// The invoice's discount label is placed as a value cell, followed by the
			// valueOfTheCredit label.
			var commentValue = new Phrase(invoice.getDiscountLabel(), bodyFont);
			var comment = new PdfPCell(commentValue);
			comment.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			comment.setHorizontalAlignment(Element.ALIGN_RIGHT);
			comment.setBorder(Rectangle.NO_BORDER);
			comment.setPaddingTop(3f);
			comment.setPaddingLeft(6f);
			table.addCell(comment);

			var valueOfCreditPhrase = new Phrase(context.getString(R.string.valueOfTheCredit), bodyFont);
			var commentTitle = new PdfPCell(valueOfCreditPhrase);
			commentTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			commentTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			commentTitle.setBorder(Rectangle.NO_BORDER);
			commentTitle.setPaddingTop(3f);
			table.addCell(commentTitle);

			// The rounding amount, formatted in full currency form, sits next to the totalDebt
			// label, and both carry a bottom rule.
			var clearValue =
				Froosha.companion.getXCurrency()
					.format(invoice.getRoundingAmount(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()))
					.getText();

			var clearValueText = new Phrase(clearValue, bodyFont);
			var accountPaid = new PdfPCell(clearValueText);
			accountPaid.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			accountPaid.setHorizontalAlignment(Element.ALIGN_RIGHT);
			accountPaid.setBorder(Rectangle.BOTTOM);
			accountPaid.setBorderColor(borderColor);
			accountPaid.setPaddingTop(3f);
			accountPaid.setPaddingLeft(6f);
			accountPaid.setPaddingBottom(5f);
			table.addCell(accountPaid);

			var phraseTotalDebt = new Phrase(context.getString(R.string.totalDebt), bodyFont);
			var accountPaidCell = new PdfPCell(phraseTotalDebt);
			accountPaidCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			accountPaidCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			accountPaidCell.setBorder(Rectangle.BOTTOM);
			accountPaidCell.setBorderColor(borderColor);
			accountPaidCell.setPaddingTop(3f);
			accountPaidCell.setPaddingBottom(5f);
			table.addCell(accountPaidCell);

			// Cash and card rows appear when either payment is positive. Both pairs are added
			// together, so a zero on one side shows a formatted zero.
			if (invoice.getPaidCheck() > 0 || invoice.getPaidCache() > 0) {
				String clearText = Froosha.companion.getXCurrency()
														 .format(invoice.getPaidCache(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()))
														 .getText();
				Phrase myPhraseCash = new Phrase(clearText, bodyFont);
				PdfPCell myCellCash = new PdfPCell(myPhraseCash);
				myCellCash.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				myCellCash.setHorizontalAlignment(Element.ALIGN_RIGHT);
				myCellCash.setBorder(Rectangle.BOTTOM);
				myCellCash.setBorderColor(borderColor);
				myCellCash.setPaddingTop(3f);
				myCellCash.setPaddingLeft(6f);
				myCellCash.setPaddingBottom(5f);
				table.addCell(myCellCash);

				Phrase myLabelPhraseCash = new Phrase(context.getString(R.string.paidInCash), bodyFont);
				PdfPCell myLabelCellCash = new PdfPCell(myLabelPhraseCash);
				myLabelCellCash.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				myLabelCellCash.setHorizontalAlignment(Element.ALIGN_RIGHT);
				myLabelCellCash.setBorder(Rectangle.BOTTOM);
				myLabelCellCash.setBorderColor(borderColor);
				myLabelCellCash.setPaddingTop(3f);
				myLabelCellCash.setPaddingBottom(5f);
				table.addCell(myLabelCellCash);

				String clearPaidCard =
					Froosha.companion.getXCurrency().format(invoice.getPaidCheck(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

				Phrase myPhraseCard = new Phrase(clearPaidCard, bodyFont);
				PdfPCell myCellCard = new PdfPCell(myPhraseCard);
				myCellCard.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				myCellCard.setHorizontalAlignment(Element.ALIGN_RIGHT);
				myCellCard.setBorder(Rectangle.BOTTOM);
				myCellCard.setBorderColor(borderColor);
				myCellCard.setPaddingTop(3f);
				myCellCard.setPaddingLeft(6f);
				myCellCard.setPaddingBottom(5f);
				table.addCell(myCellCard);

				Phrase myLabelPhraseCard = new Phrase(context.getString(R.string.paidWithCard), bodyFont);
				PdfPCell myLabelCellCard = new PdfPCell(myLabelPhraseCard);
				myLabelCellCard.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				myLabelCellCard.setHorizontalAlignment(Element.ALIGN_RIGHT);
				myLabelCellCard.setBorder(Rectangle.BOTTOM);
				myLabelCellCard.setBorderColor(borderColor);
				myLabelCellCard.setPaddingTop(3f);
				myLabelCellCard.setPaddingBottom(5f);
				table.addCell(myLabelCellCard);
			}

			// The final price goes on a black band in white extra bold; it is the same value used
			// in the QR payload.
			Phrase myPhraseTotal =
				new Phrase(
					Froosha.companion.getXCurrency()
						.format(invoice.getFinalPrice(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault()))
						.getText(), whiteBoldFont);
			PdfPCell myCellTotal = new PdfPCell(myPhraseTotal);
			myCellTotal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			myCellTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
			myCellTotal.setBorder(Rectangle.NO_BORDER);
			myCellTotal.setBackgroundColor(BaseColor.BLACK);
			myCellTotal.setPaddingTop(4f);
			myCellTotal.setPaddingBottom(8f);
			myCellTotal.setPaddingLeft(6f);
			table.addCell(myCellTotal);

			var phraseTotalDue = new Phrase(context.getString(R.string.totalDue), whiteBoldFont);
			var totalAmount = new PdfPCell(phraseTotalDue);
			totalAmount.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			totalAmount.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalAmount.setBorder(Rectangle.NO_BORDER);
			totalAmount.setBackgroundColor(BaseColor.BLACK);
			totalAmount.setPaddingTop(4f);
			totalAmount.setPaddingBottom(8f);
			table.addCell(totalAmount);

			// The note row shows an unpaid summary for this customer id from InvoicePdfBuilder,
			// spanning both columns when showNote is on.
			var amountInWords = InvoicePdfBuilder.Companion.getUnpaidSummary(context, invoice.getCustomerId());
			var amountInWordsPhrase = new Phrase(amountInWords, extraBoldFont);
			var amountValue5 = new PdfPCell(amountInWordsPhrase);
			amountValue5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			amountValue5.setHorizontalAlignment(Element.ALIGN_CENTER);
			amountValue5.setBorder(Rectangle.NO_BORDER);
			amountValue5.setColspan(2);
			amountValue5.setLeading(0f, 1.5f);
			amountValue5.setPaddingTop(5f);
			amountValue5.setPaddingRight(5f);
			amountValue5.setPaddingLeft(5f);
			var noteCell = new PdfPCell();
			noteCell.setBorder(Rectangle.NO_BORDER);
			noteCell.setColspan(2);
			// When the note is hidden, an empty two-column-wide cell keeps the row structure.
			table.addCell(showNote ? amountValue5 : noteCell);

			var bankInfoTable = new PdfPTable(1);
			var bankAccount = invoice.getDescription();
			// Bank details come from the invoice description and appear only when it is non-empty;
			// the nested table spans both columns.
			if (bankAccount != null && bankAccount.length() != 0) {
				var phraseBankInfo =
					new Phrase(context.getString(R.string.bankInformation) + ":", extraBoldFont);
				var amountCell = new PdfPCell(phraseBankInfo);
				amountCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				amountCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				amountCell.setBorder(Rectangle.NO_BORDER);
				amountCell.setPaddingTop(5f);
				amountCell.setPaddingRight(5f);
				bankInfoTable.addCell(amountCell);

				var amountValue4 = new Phrase(bankAccount, bodyFont);
				var cell1 = new PdfPCell(amountValue4);
				cell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
				cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell1.setBorder(Rectangle.NO_BORDER);
				cell1.setLeading(0f, 1.5f);
				cell1.setPaddingRight(5f);
				bankInfoTable.addCell(cell1);

				var cell2 = new PdfPCell(bankInfoTable);
				cell2.setBorder(Rectangle.NO_BORDER);
				cell2.setColspan(2);
				table.addCell(cell2);
			}
			return table;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return new PdfPTable(1);
	}

	/**
	 * Stacks the five section tables in one column, fixes the width to the template page width and
	 * sizes the page to the content, so the receipt is written as a single page.
	 */
	private Document createDocument() {
		// The builders run in page order, and each reads fields loaded earlier.
		// createSignatureTable also writes the QR PNG to the cache.
		var cell1 = new PdfPCell(createHeaderTable());
		cell1.setBorder(Rectangle.NO_BORDER);

		var cell2 = new PdfPCell(createDetailsTable());
		cell2.setBorder(Rectangle.NO_BORDER);

		var cell3 = new PdfPCell(createItemsTable());
		cell3.setBorder(Rectangle.NO_BORDER);

		var cell4 = new PdfPCell(createTotalsTable());
		cell4.setBorder(Rectangle.NO_BORDER);

		var cell5 = new PdfPCell(createSignatureTable());
		cell5.setBorder(Rectangle.NO_BORDER);

		var table = new PdfPTable(1);
		table.addCell(cell1);
		table.addCell(cell2);
		table.addCell(cell3);
		table.addCell(cell4);
		table.addCell(cell5);
		// Setting the total width after all cells are added lets iText compute the row heights, so
		// getTotalHeight is known before anything is written.
		table.setTotalWidth(template.getTemplate().getPageSize().getWidth());
		table.setLockedWidth(true);

		// The page height is the table height plus the template's top and bottom margins; for
		// example, a 600 pt table with 10 pt margins gives a 620 pt page.
		var documentPageSize = new Rectangle(template.getTemplate().getPageSize().getWidth(), table.getTotalHeight() +
																																		template.getTemplate().getPageMargins().getTop()
																																		+ template.getTemplate().getPageMargins().getBottom());

		try {
			// The zero margins given here are replaced by the template margins below, before the
			// document opens.
			document = new Document(documentPageSize, 0, 0, 0, 0);

			// Output goes to Invoice/Pdf under the app documents directory, which is created if
			// absent.
			var dir = new File(Froosha.companion.getAppDocDir(), "Invoice/Pdf");
			if (!dir.exists()) dir.mkdirs();

			if (document != null)
				document.addAuthor("Example Vendor");

			var margins = template.getTemplate().getPageMargins();

			if (document != null)
				document.setMargins(margins.getLeft(), margins.getRight(), margins.getTop(), margins.getBottom());

			// The file name comes from the request; an existing file with that name is overwritten
			// by the stream below.
			pdfFile = new File(dir.getAbsolutePath(), template.getFileName());

			// The writer must be attached before open. It writes to pdfFile as content is added,
			// and closing the document finishes the file.
			PdfWriter.getInstance(document, new FileOutputStream(pdfFile));

			if (document != null)
				document.open();
			if (document != null)
				document.add(table);
			if (document != null)
				document.close();

		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return document;
	}
	// region PDF Document Creation End

	public final void generate(Function2<? super String, ? super String, ?> invoicePDFTemplateCallBack) {
		// All the work, including writing the file, happens in this call. pdfFile stays null when
		// font loading throws, because createDocument is then never reached.
		loadSettingsAndFonts();
		// On success, the callback receives the absolute PDF path and the invoice number as text;
		// otherwise a centred failure toast is shown.
		if (pdfFile != null)
			invoicePDFTemplateCallBack.invoke(
				pdfFile.getAbsolutePath(),
				String.valueOf(invoice.getNumber())
			);
		else
			AppHelper.helper.showToast(
				context,
				context.getString(R.string.failed),
				AppHelper.ToastType.FAILED,
				AppHelper.ToastGravity.CENTER
			);
	}
}
