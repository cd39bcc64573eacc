/*
 * Runs the features a licence unlocks, end to end, under Robolectric. Each test starts the app
 * through start(), buys the activation with Purchase.appActivation, then drives the real screens
 * by their view names and checks the PDF, the database or the customer list. The first test picks
 * the thermal template, reads the PDF it produces and then saves a cloned invoice. The second
 * registers PhoneContacts as the contacts provider before the app starts, then imports from it.
 * Both collect uncaught exceptions from any thread into failures and end by asserting that list is
 * empty, so a crash on a worker thread also fails the test.
 */
package com.prirevo.froosha.invoice;

import static com.prirevo.froosha.invoice.InvoiceJobsTest.click;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.clickRow;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.customer;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.invoice;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.tapRowButton;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.tapSheetRow;
import static com.prirevo.froosha.invoice.InvoiceJobsTest.view;
import static com.prirevo.froosha.invoice.InvoiceOutputTest.row;
import static com.prirevo.froosha.invoice.InvoiceOutputTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.Purchase;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_utils.activity.X_DocumentViewerAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.contacts.Customer;
import app.db.FrooshaOpenHelper;
import app.invoice.Invoice;

/** The jobs a licence opens, run after buying the app activation through the code's own purchase path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicensedJobsTest {

    /**
     * Filled by the default uncaught-exception handler that start() installs, possibly from worker
     * threads, hence a thread-safe list.
     */
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();

    @Test
    public void thermalInvoicePdfWithoutBrandingAndASecondInvoiceSaved() throws Exception {
        MainAct main = start();
        // The payment equals the 2,000 sum the PDF assertions expect, so the invoice is settled
        // before the licence is bought.
        InvoiceJobsTest.pay(invoice(customer("علی", "رضایی"), 2, 1000), 2000);
        // Bought after the invoice exists and before the premium template is chosen; the template
        // pick and the second invoice below depend on the activation.
        Purchase.appActivation(main);

        // the 8 cm thermal template, premium, chosen in the invoice settings' print templates
        Fragment settings = LaunchApp.openDrawerRow(main, "ActMainNavViewSetting");
        click(settings, "rowLayout");
        Activity invoiceSettings = LaunchApp.next(main);
        click(invoiceSettings, "row13");
        Activity templates = LaunchApp.next(invoiceSettings);
        // Index 9 is the tenth row of the template list, the thermal one; a reordered list would
        // select another template and fail the width check.
        clickRow((RecyclerView) view(templates, "list"), 9);

        // the invoice row's menu, "PDF": the viewer opens on the thermal PDF
        PdfReader pdf = InvoiceOutputTest.pdfFromTheRow(main);
        // 8 cm is 8 / 2.54 × 72 ≈ 226.8 points, so a width of 227 within a tolerance of 1
        // identifies the thermal page.
        assertEquals(227, pdf.getPageSize(1).getWidth(), 1);
        String text = InvoiceOutputTest.text(pdf);
        assertTrue(text, shows(text, "فاکتور فروش") && shows(text, "علی رضایی"));
        // each amount beside its own label: the item count, the sum, 2,000 in cash, no cheque, the rounding
        assertTrue(text, row(text, "تعداد اقلام").contains("۱") && row(text, "جمع").contains("۲٬۰۰۰"));
        assertTrue(text, row(text, "پرداخت نقدی").contains("۲٬۰۰۰") && !row(text, "پرداخت چک").contains("۲٬۰۰۰"));
        assertTrue(text, shows(text, "گرد کردن") && !shows(text, "بدهی کل"));
        // the footer is drawn (the template stamp is an image in it, the template logo one in the header, the QR code the
        // print settings' barcode switch shows), and the unpaid summary their customer-balance switch shows, without the branding line
        PdfDictionary images = pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        // The page's XObject resources hold its images; at least 3 covers the stamp, the logo and
        // the QR code. getAsDict returns null when there are none, which the null check turns into
        // a failed assertion with a message.
        assertTrue(String.valueOf(images), images != null && images.size() >= 3);
        assertTrue(text, shows(text, "۰ فاکتور تسویه نشده"));
        assertFalse(text, text.contains("©"));

        // a second invoice: the clone of the first is saved, the one-invoice limit lifted
        tapRowButton(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent"), "secondBadge");
        Activity clone = LaunchApp.next(main);
        click(clone, "nineteenthLabel");
        tapSheetRow("save");
        assertTrue(clone.isFinishing());
        // Two invoices in the database prove the save went through despite the one-invoice limit.
        assertEquals(2, Invoice.getCount());
        // the clone of the paid invoice starts unpaid
        assertEquals(1, InvoiceJobsTest.rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsNotPaid")));
        // Comparing toString against "[]" prints any collected throwable in the failure message.
        assertEquals("[]", failures.toString());
    }

    @Test
    public void importPhoneContactsFromTheSettingsRow() throws Exception {
        // Registered before start() so the app's queries to the contacts authority reach
        // PhoneContacts instead of the device's contacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        MainAct main = start();
        Purchase.appActivation(main);
        // Granted before the switch is turned on, so the import does not stop at a permission
        // request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Fragment settings = LaunchApp.openDrawerRow(main, "ActMainNavViewSetting");
        ((CompoundButton) view(settings, "toggleSwitch")).setChecked(true);
        // Polls up to 40 idle rounds, stopping as soon as a dialog holding a view tagged "accept"
        // appears; tapSheetRow then taps that row.
        for (int i = 0; i < 40 && ShadowDialogs.latestTagged("accept") == null; i++) LaunchApp.idle();
        tapSheetRow("accept");
        // The import writes customers asynchronously; this waits up to 40 rounds until both
        // provider contacts are stored.
        for (int i = 0; i < 40 && Customer.getList(0).size() < 2; i++) LaunchApp.idle();

        List<Customer> customers = Customer.getList(0);
        assertEquals(2, customers.size());
        // Both customers are joined into one string so the checks below hold whichever order
        // getList returns.
        String all = customers.get(0).getName() + customers.get(0).getPhone1() + "|" + customers.get(1).getName() + customers.get(1).getPhone1();
        // The provider gives "0912 111 0000" and "0912-333-0000"; the stored phones are digits
        // only, e.g. "09121110000", so the import must strip the spaces and dashes.
        assertTrue(all, all.contains("Nima Rahimi09121110000") && all.contains("Sara Karimi09123330000"));
        // The switch stays on after a successful import.
        assertTrue(((CompoundButton) view(settings, "toggleSwitch")).isChecked());
        assertEquals("[]", failures.toString());
    }

    private MainAct start() throws Exception {
        FrooshaOpenHelper.Companion.setCurrent(null); // each test's app has its own database file
        MainAct main = LaunchApp.laterStart();
        // Installed after the launch, so only errors raised from here on are collected.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        return main;
    }

    private static final class ShadowDialogs {
        /**
         * Returns the view with the given tag in the most recent dialog's window, or null when no
         * dialog has been shown or none of its views carries that tag.
         */
        static Object latestTagged(String tag) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog == null ? null : dialog.getWindow().getDecorView().findViewWithTag(tag);
        }
    }

    /** The phone's contacts: two, each with one number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A path under /contacts gets the contact list, two rows each flagged as having a
            // phone. Any other query is taken as the phone lookup for one contact.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                cursor.addRow(new Object[]{"1", "Nima Rahimi", 1});
                cursor.addRow(new Object[]{"2", "Sara Karimi", 1});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1"});
            // args[0] is the contact id from the lookup's selection: id "1" gets the first number,
            // any other id the second.
            cursor.addRow(new Object[]{"1".equals(args[0]) ? "0912 111 0000" : "0912-333-0000"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
