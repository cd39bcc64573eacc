/*
 * Writes a PDF of barcode labels for a list of products and passes the file's absolute path to a
 * callback. The constructor does all the work: it loads the font, opens an A4 document under the
 * directory from getAppDocDir, and lays out one label per product in a three-column table. Each
 * label comes from createProductCell as a nested single-column table. PageEventHandler is
 * registered on the writer before the document opens and draws a fixed header and a numbered
 * footer into the page margins each time a page ends. An empty product list skips all of this and
 * shows a toast instead.
 */
package app.invoice.pdf;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import app.activation.ActivationType;
import app.date.DateFormatter;
import app.date.DateValue;
import app.folder.ProductFolder;
import app.license.License;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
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

import product.Product;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class BarcodePdfGenerator {

  public BarcodePdfGenerator(
     @NotNull Context context,
     @NotNull ArrayList<Product> products,
     @Nullable String folder,
     @NotNull Function1<String, ?> productBarcodePdfCallBack) {

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(products, "products");
    Intrinsics.checkNotNullParameter(productBarcodePdfCallBack, "productBarcodePdfCallBack");
    // With an empty list nothing is written and the callback is never called. Instead showError
    // runs on the UI thread, which needs context to be an Activity or the cast throws
    // ClassCastException.
    if (products.size() > 0) {
      BaseFont baseFont = null;
      try {
        // Identity-H with embedding on stores the glyphs in the PDF for the right-to-left text. If
        // loading fails, the exception is only printed and baseFont stays null for both fonts
        // below.
        baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
      } catch (DocumentException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      Font productNameFont = new Font(baseFont, 9.8F);
      Font barcodeFont = new Font(baseFont, 8.0F);

      File path = Froosha.Companion.getAppDocDir();
      File mediaStorageDir = new File(path, "Products/Barcode/Pdf");
      // mkdirs creates the whole Products/Barcode/Pdf chain. Its result is ignored, so a failure
      // only shows up when the FileOutputStream below cannot be opened.
      if (!mediaStorageDir.exists()) {
        boolean ignored = mediaStorageDir.mkdirs();
      }
      Document document = new Document(PageSize.A4);
      // The 73-point top and 80-point bottom margins keep the table rows clear of the header and
      // footer that PageEventHandler draws into them. Left and right are zero, so the page-wide
      // header and footer start at x = 0.
      document.setMargins(0.0F, 0.0F, 73F, 80.0F);
      //   (float left, float right, float top, float bottom)
      String title = context.getString(R.string.barcode_title);
      // The name comes only from a string resource, so every run writes to the same path and
      // FileOutputStream replaces the previous PDF.
      String filename = title + ".pdf";
      File file = new File(mediaStorageDir.getAbsolutePath(), filename);

      PageEventHandler event = new PageEventHandler(context, folder);
      PdfWriter writer = null;
      try {
        writer = PdfWriter.getInstance(document, new FileOutputStream(file));
      } catch (DocumentException e) {
        e.printStackTrace();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      // Stops here when the writer could not be created, before the document is opened.
      if (writer == null) return;
      // The page event is set before document.open so that every page, including the first, gets
      // onEndPage.
      writer.setPageEvent(event);

      document.open();
      try {
        PdfPTable table = new PdfPTable(3);
        table.setWidthPercentage(85);
        table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        // Equal relative widths give three equal columns within 85% of the zero-margin page width.
        int[] num = {33, 33, 33};
        table.setWidths(num);
        // Keeps the final row at its natural height instead of stretching it to the page bottom.
        table.setExtendLastRow(false);

        int i;
        for (i = 0; i < products.size(); i++) {
          Product product = products.get(i);

          // Each product becomes one padded, borderless outer cell that wraps its label table, and
          // every three cells complete one row.
          PdfPCell cell = new PdfPCell(createProductCell(product, productNameFont, barcodeFont));
          cell.setPadding(10.0F);
          cell.setBorder(0);
          table.addCell(cell);
        }
        // Empty cells fill up the last row so it gets rendered
        if (products.size() % 3 != 0) {
          // Example: 4 products leave 4 % 3 = 1 cell in the last row, and the two blank cells
          // bring it to three.
          PdfPCell barcodeCell = new PdfPCell();
          barcodeCell.setBorder(Rectangle.NO_BORDER);
          table.addCell(barcodeCell);
          table.addCell(barcodeCell);
        }

        document.add(table);
        // Closing flushes the pages and fires the last onEndPage, so the file is complete before
        // its path is reported.
        document.close();

        String path1 = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path1, "getAbsolutePath(...)");
        // The callback runs on the constructor's calling thread, and only after a successful
        // close. A DocumentException from setWidths or add skips it, and the caller gets no path.
        productBarcodePdfCallBack.invoke(path1);

      } catch (DocumentException e) {
        e.printStackTrace();
      }

    }else {
      ((Activity) context).runOnUiThread(() -> showError(context));
    }
  }

  public final class PageEventHandler extends PdfPageEventHelper {
    private final Context context;
    /**
     * Counts onEndPage calls. It starts at 0 and is incremented before use, so the first page
     * prints 1.
     */
    private int pageNumber;
    private PdfPTable headerTable;
    private PdfPTable footerTable;

    /**
     * Computed once after the header rows are added. onEndPage uses it to centre the header
     * vertically in the top margin.
     */
    private float headerHeight;

    public PageEventHandler(Context context, @Nullable String folderName) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      PdfPCell folderCell = null;
      BaseFont baseFont = null;
      try {
        baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
      } catch (DocumentException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      Font title = new Font(baseFont, 15.9F);
      Font subtitle = new Font(baseFont, 11.0F);

      this.headerTable = new PdfPTable(1);
      // Setting a total width is what lets getTotalHeight below and writeSelectedRows in onEndPage
      // lay out the table without adding it to the document.
      this.headerTable.setTotalWidth(PageSize.A4.getWidth());
      this.headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

      String str = this.context.getString(2131821609);
      Phrase phrase = new Phrase(str, title);
      PdfPCell titleCell = new PdfPCell(phrase);
      titleCell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
      titleCell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      titleCell.setFixedHeight(22.0F);
      titleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      titleCell.setBorder(Rectangle.NO_BORDER);

      str = this.context.getString(R.string.prt_report_date);
      DigitConverter.Companion digitConverter = DigitConverter.companion;
      DateValue reportDate = new DateValue();
      // The timestamp is taken once here, so every page of one PDF shows the same time. The
      // formatted date goes through DigitConverter and fills the single placeholder in the
      // resource string.
      String str1 = String.format(str, Arrays.copyOf(new Object[]{digitConverter.latinToPersianDigits(DateFormatter.format(reportDate, "H:i d/m/Y"))}, 1));
      Intrinsics.checkNotNullExpressionValue(str1, "format(...)");
      Phrase phraseDate = new Phrase(str1, subtitle);
      PdfPCell dateCell = new PdfPCell(phraseDate);
      dateCell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
      dateCell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      dateCell.setFixedHeight(22.0F);
      dateCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      dateCell.setBorder(Rectangle.NO_BORDER);

      // The folder row exists only for a non-null folderName, so the header has two or three rows.
      if (folderName != null) {
        Phrase folderNamePhrase = new Phrase(folderName, subtitle);
        folderCell = new PdfPCell(folderNamePhrase);
        folderCell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
        folderCell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
        folderCell.setFixedHeight(22.0F);
        folderCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        folderCell.setBorder(Rectangle.NO_BORDER);
      }

      headerTable.addCell(titleCell);
      headerTable.addCell(dateCell);
      if (folderName != null) {
        headerTable.addCell(folderCell);
      }
      // With fixed 22-point rows this is 44 for two rows or 66 for three.
      headerHeight = headerTable.getTotalHeight();
    }

    @Override
    public void onCloseDocument(@NotNull PdfWriter writer, @NotNull Document document) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(document, "document");
    }

    @Override
    public void onEndPage(@NotNull PdfWriter writer, @NotNull Document document) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(document, "document");
      // writeSelectedRows draws downward from the given y. Example on A4 (842 high) with three
      // rows: top() = 769 and y = 769 + (73 + 66) / 2 = 838.5. The header then spans 838.5 to
      // 772.5, inside the top margin.
      headerTable.writeSelectedRows(0, -1, document.left(),
        document.top() + (document.topMargin() + headerHeight) / 2, writer.getDirectContent());

      pageNumber++;
      // Both fonts are loaded again on every page. A load failure is only printed and leaves that
      // font null.
      BaseFont baseFont = null, awsomeFont = null;
      try {
        awsomeFont = BaseFont.createFont("assets/fonts/fontawesome_webfont.ttf", "Identity-H", true);
        baseFont = BaseFont.createFont("assets/fonts/yekan.ttf", "Identity-H", true);
      } catch (DocumentException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }

      Font pageNumberFont = new Font(baseFont, 9F);
      Font copyRightFont = new Font(awsomeFont, 10F);
      Font rightToLabel = new Font(baseFont, 8F);
      Font dateGenerate = new Font(baseFont, 8F);

      Phrase phraseCopyRight = new Phrase();
      phraseCopyRight.add(new Chunk(context.getString(R.string.fontAwesome_khadamat_Froosha_support), copyRightFont));
      phraseCopyRight.add(new Chunk(" " + context.getString(R.string.khadamat_Froosha_support), copyRightFont));

      phraseCopyRight.add(new Chunk("  " + context.getString(R.string.report_date),
        dateGenerate));

      phraseCopyRight.add(new Chunk(" " + context.getString(R.string.rightToLabel),
        rightToLabel));


      PdfPCell sotfwareNameCell = new PdfPCell(phraseCopyRight);
      sotfwareNameCell.setVerticalAlignment(Rectangle.ALIGN_BOTTOM);
      sotfwareNameCell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
      sotfwareNameCell.setPaddingRight(20.0F);
      sotfwareNameCell.setBorder(Rectangle.NO_BORDER);
      sotfwareNameCell.setFixedHeight(22.0F);


      StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
      String pageNumberFormat = context.getString(R.string.prt_pageNumber);
      Intrinsics.checkNotNullExpressionValue(pageNumberFormat, "getString(...)");
      DigitConverter.Companion digitConverter = DigitConverter.companion;
      // Example: on the third page pageNumber is 3, and that value is converted by DigitConverter
      // and placed into the resource's single placeholder.
      String str2 = String.format(pageNumberFormat, Arrays.copyOf(new Object[]{digitConverter.latinToPersianDigits(String.valueOf(pageNumber))}, 1));
      Intrinsics.checkNotNullExpressionValue(str2, "format(...)");
      Phrase phraseNumberPage = new Phrase(str2, pageNumberFont);
      PdfPCell cellPageNumber = new PdfPCell(phraseNumberPage);
      cellPageNumber.setVerticalAlignment(Rectangle.ALIGN_BOTTOM);
      cellPageNumber.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
      cellPageNumber.setPaddingLeft(20.0F);
      cellPageNumber.setBorder(Rectangle.NO_BORDER);
      cellPageNumber.setFixedHeight(22.0F);
      // The footer table is rebuilt on every page because the page-number cell changes each time.
      footerTable = new PdfPTable(2);
      footerTable.setTotalWidth(PageSize.A4.getWidth());
      footerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

      PdfPCell cell = new PdfPCell();
      cell.setBorder(Rectangle.NO_BORDER);
      cell.setFixedHeight(22F);
      // While app activation is active, a blank cell of the same 22-point height replaces the
      // support cell, so the page number keeps its column.
      footerTable.addCell(
        License.isActive(ActivationType.APP_ACTIVATION)?  cell:sotfwareNameCell
      );
      footerTable.addCell(cellPageNumber);
      // bottom() equals the 80-point bottom margin, so y = 40 and the 22-point footer row spans 40
      // down to 18, below the content area.
      footerTable.writeSelectedRows(0, -1, document.left(), document.bottom() - 40,
        writer.getDirectContent());
    }

  }

  /**
   * Shows the no-products message as a centred failure toast.
   */
  private static final void showError(Context context) {
    AppHelper.Helpers helpers = AppHelper.helper;
    String cantCreatePdfFileWithoutProduct = context.getString(R.string.cantCreatePdfFileWithoutProduct);
    Intrinsics.checkNotNullExpressionValue(cantCreatePdfFileWithoutProduct, "getString(...)");
    helpers.showToast(context,cantCreatePdfFileWithoutProduct, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
  }


  /**
   * Builds one label as a single-column table of five stacked rows: barcode image, barcode text,
   * name, price and folder path. If encoding or image creation throws, the exception is printed
   * and the table is returned with only the rows added so far, possibly none.
   */
  private final PdfPTable createProductCell(Product product, Font fontProduct, Font fontBarcode) {
    PdfPTable nestedTable = new PdfPTable(1);
    nestedTable.setWidthPercentage(80);
    nestedTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
    nestedTable.setExtendLastRow(false);

    try {
      // Encodes the barcode string as CODE_128 into a 200x40 bitmap. A WriterException here ends
      // the label before any row is added.
      Bitmap bitmap = new BarcodeEncoder().encodeBitmap(
        product.getBarcode(), BarcodeFormat.CODE_128, 200, 40);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      try {
        // PNG is lossless, so the quality value 80 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
      } catch (Exception e) {
        e.printStackTrace();
      }
      Image image = Image.getInstance(stream.toByteArray());
      // The true flag scales the image to fit the cell width, so the 200-pixel bitmap is stretched
      // or shrunk to the label column.
      PdfPCell barcodeImageCell = new PdfPCell(image, true);
      // The border flags across the five rows draw one closed box: top and sides here, sides on
      // the middle rows, and bottom and sides on the folder row.
      barcodeImageCell.setBorder(Rectangle.LEFT + Rectangle.TOP + Rectangle.RIGHT);
      barcodeImageCell.setPaddingRight(1.0F);
      barcodeImageCell.setPaddingLeft(1.0F);
      barcodeImageCell.setPaddingTop(15.0F);
      nestedTable.addCell(barcodeImageCell);

      String barcode = product.getBarcode();
      Phrase phraseBarcode = new Phrase(barcode, fontBarcode);
      PdfPCell barcodeCell = new PdfPCell(phraseBarcode);
      barcodeCell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
      barcodeCell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      barcodeCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      barcodeCell.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
      nestedTable.addCell(barcodeCell);

      String name = product.getName();
      Phrase phraseItemName = new Phrase(name, fontProduct);
      PdfPCell itemNamecell = new PdfPCell(phraseItemName);
      itemNamecell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
      itemNamecell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      itemNamecell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      itemNamecell.setBorder(
        Rectangle.LEFT + Rectangle.RIGHT);
      itemNamecell.setPaddingTop(12F);
      nestedTable.addCell(itemNamecell);

      DigitConverter.Companion digitConverter = DigitConverter.companion;
      // The default price is formatted in full form with the currency selected for the default
      // locale, then its digits are converted by DigitConverter.
      String price = digitConverter.latinToPersianDigits
        (Froosha.Companion.getXCurrency().format(product.getDefaultPrice(),
          CurrencyFormatter.CurrencyForm.Full,
          Froosha.Companion.getXCurrency().selectCurrency(
            Locale.getDefault())).getText());

      // Shows "/" as the decimal separator
      price = StringsKt.replace(price, ".", "/", false);
      Phrase phraseItemPrice = new Phrase(price, fontProduct);
      PdfPCell priceCell = new PdfPCell(phraseItemPrice);
      priceCell.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
      priceCell.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      priceCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      priceCell.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
      priceCell.setPaddingTop(5.0F);
      nestedTable.addCell(priceCell);

      Phrase folder = new Phrase(ProductFolder.Companion
        .getFolderPath(product.getFldID()), fontProduct);
      PdfPCell cellFolder = new PdfPCell(folder);
      cellFolder.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
      cellFolder.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      cellFolder.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      cellFolder.setBorder(Rectangle.BOTTOM + Rectangle.RIGHT + Rectangle.LEFT);
      cellFolder.setPaddingBottom(15.0F);
      cellFolder.setPaddingTop(5.0F);
      nestedTable.addCell(cellFolder);

    } catch (WriterException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (BadElementException e) {
      e.printStackTrace();
    }
    return nestedTable;
  }
}
