package com.prirevo.froosha.invoice;

import static com.prirevo.froosha.invoice.InvoiceJobsTest.addLine;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.click;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.pickPayee;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.returnTo;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.clickRow;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.customer;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.invoice;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.money;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.pay;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.rows;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.tapRowButton;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.tapSheetRow;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_utils.activity.X_DocumentViewerAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.db.FrooshaOpenHelper;
import app.prefs.AppPreferences;
import app.invoice.Invoice;

/** What the invoice jobs hand out: the invoice PDFs shown in the viewer, the shared texts, the list PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceOutputTest {

    private final List<Throwable> failures = new CopyOnWriteArrayList<>();

    @Test
    public void invoicePdfInTheChosenTemplateShownInTheViewerWithTheBrandingLine() throws Exception {
        MainAct main = start();
        pay(invoice(customer("علی", "رضایی"), 2, 1000), 1500);

        // the invoice settings as a user stores them: the fixed texts, the payment data, a drawn signature
        Activity invoiceSettings = openInvoiceSettings(main);
        click(invoiceSettings, "row6");
        Activity texts = LaunchApp.next(invoiceSettings);
        ((TextView) view(texts, "input3")).setText("لوازم التحریر ستاره");
        ((TextView) view(texts, "input1")).setText("با تشکر از خرید شما");
        ((TextView) view(texts, "input2")).setText("تهران خیابان انقلاب");
        click(invoiceSettings, "row11");
        Activity payData = LaunchApp.next(invoiceSettings);
        ((TextView) view(payData, "input1")).setText("IR120170000000123456789012");
        ((TextView) view(payData, "input2")).setText("6037991122334455");
        click(invoiceSettings, "row18");
        Activity sign = LaunchApp.next(invoiceSettings);
        View ink = view(sign, "inkView");
        for (int[] point : new int[][]{{MotionEvent.ACTION_DOWN, 20, 20}, {MotionEvent.ACTION_MOVE, 90, 70}, {MotionEvent.ACTION_UP, 160, 30}}) {
            ink.dispatchTouchEvent(MotionEvent.obtain(0, point[0] * 20L, point[0], point[1], point[2], 0));
        }
        click(sign, "button2");
        assertTrue(sign.isFinishing());
        Bitmap signature = BitmapFactory.decodeFile(new File(Froosha.Companion.getImageDefaultPath(),
                AppPreferences.INSTANCE.getString(main.getString(com.prirevo.froosha.R.string.sign_path))).getPath());

        // A5 chosen in the invoice settings' print templates; a premium one refused without a licence
        Activity templates = openTemplates(main);
        RecyclerView list = (RecyclerView) view(templates, "list");
        clickRow(list, 3);
        clickRow(list, 1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        PdfReader a5 = pdfFromTheRow(main);
        assertEquals(420, a5.getPageSize(1).getWidth(), 1);
        assertEquals(595, a5.getPageSize(1).getHeight(), 1);
        String text = text(a5);
        assertTrue(text, shows(text, "علی رضایی"));
        assertTrue(text, shows(text, "تیم فروشا"));
        for (String stored : new String[]{"لوازم التحریر ستاره", "با تشکر از خرید شما", "آدرس: تهران خیابان انقلاب", "مهر و امضا"}) {
            assertTrue(stored + "\n" + text, shows(text, stored));
        }
        assertTrue(text, text.contains("IR۱۲۰۱۷۰۰۰۰۰۰۰۱۲۳۴۵۶۷۸۹۰۱۲") && text.contains("۶۰۳۷۹۹۱۱۲۲۳۳۴۴۵۵"));
        assertTrue(images(a5).toString(), images(a5).contains(signature.getWidth() + "x" + signature.getHeight()));
        // the payments under their own labels: 1,500 in cash, no cheque; the last row, what is left, under its word
        assertTrue(text, row(text, "پرداخت نقدی").contains("۱٬۵۰۰") && !row(text, "پرداخت چک").contains("۱٬۵۰۰"));
        assertTrue(text, row(text, "مانده").contains("۵۰۰") && !row(text, "مانده").contains("۱٬۵۰۰"));
        // each total under its own name: sum, line discounts, total, invoice discount, rounding (no tax here)
        for (String label : new String[]{"جمع", "تخفیف اقلام", "جمع کل", "تخفیف فاکتور", "گرد کردن"}) {
            assertTrue(label + "\n" + text, shows(text, label));
        }
        assertEquals(text, text.indexOf("ملاقا فیفخت"), text.lastIndexOf("ملاقا فیفخت"));

        // A4, the first template
        templates = openTemplates(main);
        clickRow((RecyclerView) view(templates, "list"), 0);
        PdfReader a4 = pdfFromTheRow(main);
        assertEquals(595, a4.getPageSize(1).getWidth(), 1);

        // a PDF that can't be written (a folder stands at its path) opens no viewer and leaves no loading dialog up
        File[] written = new File(Froosha.companion.getAppDocDir(), "Invoice/Pdf").listFiles();
        assertTrue(written.length == 1 && written[0].delete() && written[0].mkdir());
        clickRow((RecyclerView) view(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent"), "FrgInvoiceListRecycler"));
        tapSheetRow("ExportPDF");
        for (int i = 0; i < 5; i++) {
            LaunchApp.idle();
        }
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", failures.toString());
    }

    @Test
    public void theFirstSaveAndShowOffersTheTemplatesThenSavesAndShowsThePdf() throws Exception {
        MainAct main = start();
        customer("علی", "رضایی");
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        click(list, "FrgInvoiceListAddBtn");
        Activity editor = LaunchApp.next(main);
        pickPayee(editor, null);
        addLine(editor, "خودکار", "2", "1000");

        // save and show: the first time, the templates are offered; A5 is chosen
        click(editor, "nineteenthLabel");
        tapSheetRow("saveAndShow");
        tapSheetRow("useDefaultPdfTemplate");
        Intent templatesIntent = shadowOf(editor).peekNextStartedActivity();
        Activity templates = LaunchApp.next(editor);
        clickRow((RecyclerView) view(templates, "list"), 3);
        returnTo(editor, templatesIntent, templates);

        Intent shown = null;
        for (int i = 0; i < 40 && shown == null; i++) {
            LaunchApp.idle();
            shown = shadowOf(editor).peekNextStartedActivity();
        }
        assertNotNull(shown);
        assertEquals(X_DocumentViewerAct.class.getName(), shown.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertEquals(1, Invoice.getCount());
        PdfReader a5 = new PdfReader(shown.getStringExtra(X_DocumentViewerAct.EXTRA_FILE_PATH));
        assertEquals(420, a5.getPageSize(1).getWidth(), 1);
        assertEquals("[]", failures.toString());
    }

    @Test
    public void shareAnInvoiceAsTextAndRecordItsReceipt() throws Exception {
        MainAct main = start();
        int id = invoice(customer("علی", "رضایی"), 2, 1000);
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");

        // share: the text of the chooser's ACTION_SEND, its line, its total and the branding
        tapRowButton(list, "thirdBadge");
        tapSheetRow("Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("فاکتور شماره ۱") && text.contains("خودکار") && text.contains(money(2000)));
        assertTrue(text, text.endsWith("اپلیکیشن موبایلی فروشا"));

        // receipt: what is owed is recorded as paid in cash, the invoice counts as paid, its PDF is shown
        tapRowButton(list, "thirdBadge");
        tapSheetRow("CreatePDF");
        for (int i = 0; i < 40 && shadowOf(main).peekNextStartedActivity() == null; i++) LaunchApp.idle();
        assertEquals(X_DocumentViewerAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2000, Invoice.findById(id).getPaidCache(), 0.001);
        assertEquals(1, rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsPaid")));
        assertEquals("[]", failures.toString());
    }

    @Test
    public void invoiceListPdfAndSummaryText() throws Exception {
        MainAct main = start();
        pay(invoice(customer("علی", "رضایی"), 2, 1000), 2000);
        invoice(customer("سارا", "محمدی"), 1, 5000);
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        click(list, "FrgInvoiceListMoreBtn");
        tapSheetRow("MultiSelect");
        tapSheetRow("selectAll");

        // the summary: counts and sums by status, shared as text
        click(list, "FrgInvoiceListMoreBtn");
        tapSheetRow("Share");
        String summary = main.getString(2131821275).replace("invoiceCount", "۲")
                .replace("notPaidCount", "۱").replace("notPaidPriceSum", money(5000))
                .replace("paidCount", "۱").replace("paidPriceSum", money(2000));
        tapSheetRow("Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(summary, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // the list's PDF, shown in the viewer
        click(list, "FrgInvoiceListMoreBtn");
        tapSheetRow("CreatePDF");
        Intent shown = null;
        for (int i = 0; i < 40 && shown == null; i++) {
            LaunchApp.idle();
            shown = shadowOf(main).peekNextStartedActivity();
        }
        assertNotNull(shown);
        assertEquals(X_DocumentViewerAct.class.getName(), shown.getComponent().getClassName());
        String text = text(new PdfReader(shown.getStringExtra(X_DocumentViewerAct.EXTRA_FILE_PATH)));
        assertTrue(text, shows(text, "علی رضایی") && shows(text, "سارا محمدی"));
        assertTrue(text, shows(text, "جمع مبالغ"));   // the sum of both, the paid one too, named as such
        assertEquals("[]", failures.toString());
    }

    private MainAct start() throws Exception {
        FrooshaOpenHelper.Companion.setCurrent(null); // each test's app has its own database file
        MainAct main = LaunchApp.laterStart();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        return main;
    }

    private static Activity openInvoiceSettings(MainAct main) throws Exception {
        Fragment settings = LaunchApp.openDrawerRow(main, "ActMainNavViewSetting");
        click(settings, "rowLayout");
        return LaunchApp.next(main);
    }

    private static Activity openTemplates(MainAct main) throws Exception {
        Activity invoiceSettings = openInvoiceSettings(main);
        click(invoiceSettings, "row13");
        return LaunchApp.next(invoiceSettings);
    }

    /** The sizes (width x height) of the images the PDF draws. */
    static List<String> images(PdfReader pdf) {
        List<String> sizes = new ArrayList<>();
        for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
            PdfDictionary images = pdf.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            for (Object name : images == null ? java.util.Set.of() : images.getKeys()) {
                PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(images.get((PdfName) name));
                sizes.add(image.get(PdfName.WIDTH) + "x" + image.get(PdfName.HEIGHT));
            }
        }
        return sizes;
    }

    /** The invoice row's menu, "PDF": the viewer opens on the file written. */
    static PdfReader pdfFromTheRow(MainAct main) throws Exception {
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        clickRow((RecyclerView) view(list, "FrgInvoiceListRecycler"));
        tapSheetRow("ExportPDF");
        Intent shown = null;
        for (int i = 0; i < 40 && shown == null; i++) {
            LaunchApp.idle();
            shown = shadowOf(main).peekNextStartedActivity();
        }
        assertNotNull(shown);
        Activity viewer = LaunchApp.next(main);
        assertEquals(X_DocumentViewerAct.class, viewer.getClass());
        assertFalse(viewer.isFinishing());
        File pdf = new File(shown.getStringExtra(X_DocumentViewerAct.EXTRA_FILE_PATH));
        assertTrue(pdf.length() > 0);
        return new PdfReader(pdf.getPath());
    }

    /**
     * The PDFs lay right-to-left runs out in their drawn order: the extracted text holds them reversed,
     * but for the lam-alef ligature, one glyph whose letters come back in their written order.
     */
    static boolean shows(String text, String words) {
        return text.contains(new StringBuilder(words).reverse().toString().replace("ال", "لا"));
    }

    /** The extracted line that holds the label. */
    static String row(String text, String label) {
        for (String line : text.split("\n")) if (shows(line, label)) return line;
        return "";
    }

    /** The PDF's text, its Arabic-script presentation forms folded back to Persian letters. */
    static String text(PdfReader reader) throws Exception {
        StringBuilder all = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        for (int page = 1; page <= reader.getNumberOfPages(); page++) all.append(extractor.getTextFromPage(page)).append('\n');
        // the shaper draws a Persian yeh and kaf inside a word with the Arabic letters' forms
        return Normalizer.normalize(all.toString(), Normalizer.Form.NFKC).replace('ي', 'ی').replace('ك', 'ک');
    }
}
