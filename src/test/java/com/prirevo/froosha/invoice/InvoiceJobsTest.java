/*
 * Drives the app's invoice screens under Robolectric as a user would, and checks what they show
 * and what they store in the database. Each test calls start(), which launches the main screen on
 * a fresh database and routes every uncaught error into failures. Data is seeded through the model
 * (customer, invoice, pay) or plain SQL. Screens are reached through the drawer and
 * LaunchApp.next, and views are found by reflection on each screen's binding fields. Before a
 * screen is started its intent is peeked, so that once the screen finishes, returnTo can hand its
 * result back to the caller. The static helpers are also imported by the invoice output tests.
 */
package com.prirevo.froosha.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.contacts.Customer;
import app.dialog.InputBottomSheetDialog;
import app.util.CurrencyFormatter;
import com.prirevo.froosha.app.Froosha;
import java.util.Locale;
import app.db.AppDatabase;
import app.db.FrooshaOpenHelper;
import app.invoice.Invoice;
import app.invoice.detail.InvoiceDetail;
import org.robolectric.shadows.ShadowAlertDialog;

/** The invoice jobs, run from the app's start through the drawer's invoice rows as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /**
     * Filled by the default uncaught-exception handler set in start(), which may run on any
     * thread, hence the copy-on-write list. Each test ends by asserting that the list prints as
     * "[]", so a crash off the test thread still fails the test.
     */
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();

    @Test
    public void createAnInvoiceWithLinesHeaderPayeeDiscountAndPayments() throws Exception {
        // Each test gets its own database, so the counts and ids asserted below start from an
        // empty store.
        MainAct main = start();
        int customerId = customer("علی", "رضایی");
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        click(list, "FrgInvoiceListAddBtn");
        // peek leaves the intent queued for LaunchApp.next; keeping it lets returnTo later deliver
        // the editor's result to this same request.
        Intent editorIntent = shadowOf(main).peekNextStartedActivity();
        Activity editor = LaunchApp.next(main);
        // Index 0 of the title array is the title a new invoice starts with when no other title
        // has been stored.
        String title = main.getResources().getStringArray(com.prirevo.froosha.R.array.invoice_title_array)[0];
        assertEquals(title, text(editor, "titleText"));   // a fresh install's first title

        // payee: the customer picked from the customer list, with a nickname
        pickPayee(editor, "فروشگاه");

        // discount: 10 percent, from the row that says so; taken before any line, it stays 10 percent
        click(editor, "fourthContainer");
        // Limiting the match to X_BottomSheetTextView makes the tap land on a sheet row rather
        // than on any other text with the same words; the assert fails if no such clickable row
        // exists.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "تخفیف درصدی", X_BottomSheetTextView.class));
        // Lets the input sheet that the row opens be shown, so getLatestDialog below returns it.
        LaunchApp.idle();
        ((InputBottomSheetDialog) ShadowDialog.getLatestDialog()).getInputField().setText("10");
        tapSheetRow("Accept");
        LaunchApp.idle();
        // The model stores a percentage discount as a fraction: 10 typed becomes 0.1, compared
        // exactly.
        assertEquals(0.1, ((Invoice) field(editor, "invoice")).getDiscount(), 0.0);

        // lines: pen 3 x 2500, ink 1 x 1000; the ink edited to 2; the pen duplicated; the copy deleted
        addLine(editor, "خودکار", "3", "2500");
        addLine(editor, "جوهر", "1", "1000");
        // A null button taps the ink row's face, which opens the item editor on that line.
        Intent edit = tapLine(editor, 1, null);
        Activity item = LaunchApp.next(editor);
        // block opens the number pad for the count; the pad's digits replace 1 with 2, so the ink
        // becomes 2 x 1000 = 2000.
        click(item, "block");
        numberPad("2");
        click(item, "toggleLabel");
        returnTo(editor, edit, item);
        // The pen row's addImage button opens the item editor on a copy; toggleLabel accepts it
        // unchanged, giving three rows.
        Intent duplicate = tapLine(editor, 0, "addImage");
        item = LaunchApp.next(editor);
        click(item, "toggleLabel");
        returnTo(editor, duplicate, item);
        assertEquals(3, ((ViewGroup) view(editor, "linearContainer")).getChildCount());
        // The copy sits at index 2; its duplicateImage button shows a sheet whose Remove row
        // deletes the line, back to two rows.
        tapLine(editor, 2, "duplicateImage");
        tapSheetRow("Remove");
        LaunchApp.idle();
        assertEquals(2, ((ViewGroup) view(editor, "linearContainer")).getChildCount());

        // header: 9% tax on the lines
        click(editor, "firstContainer");
        // Peeked before next() so the header screen's result can be fed back to the editor.
        Intent header = shadowOf(editor).peekNextStartedActivity();
        Activity headerScreen = LaunchApp.next(editor);
        click(headerScreen, "taxLayout");
        ((InputBottomSheetDialog) ShadowDialog.getLatestDialog()).getInputField().setText("9");
        tapSheetRow("accept");
        click(headerScreen, "saveButton");
        // When saving a new title, the header screen stays open and asks first; Yes answers that
        // sheet, after which it finishes.
        if (!headerScreen.isFinishing()) tapSheetRow("Yes");   // a new title is remembered
        returnTo(editor, header, headerScreen);

        // paid: 3000 cash and 2000 cheque, through the number pad
        click(editor, "twelfthContainer");
        // Each container opens the number pad; 3000 cash plus 2000 cheque makes 5000 paid.
        numberPad("3000");
        click(editor, "eleventhContainer");
        numberPad("2000");

        // 9500 + 9% tax = 10355, less 10% = 9319.5: the screen's payable is that, rounded, less what was paid
        double rounding = ((Invoice) field(editor, "invoice")).getRoundingAmount();
        assertEquals(money(9319.5 - rounding - 5000), text(editor, "fourthLabel"));
        // seventhLabel shows the total with tax, before the invoice discount.
        assertEquals(money(10355), text(editor, "seventhLabel"));

        // save
        click(editor, "nineteenthLabel");
        tapSheetRow("save");
        LaunchApp.idle();
        assertTrue(editor.isFinishing());
        // The editor must be finishing; its result goes back to the main screen so the list
        // refreshes.
        returnTo(main, editorIntent, editor);

        // The view V_Invoice_Calculator supplies the computed final price; the subquery counts the
        // lines stored for each invoice.
        Cursor c = AppDatabase.Companion.getDatabase().rawQuery("SELECT i.cusID, i.invToAlias, i.invPaidCache, i.invPaidCheck, v._invoice_final_price, i.invTitle,"
                + " (SELECT COUNT(*) FROM T_Invoice_Details d WHERE d.invID = i.ID) FROM T_Invoice i JOIN V_Invoice_Calculator v ON v.invID = i.ID", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(customerId, c.getInt(0));
        assertEquals("فروشگاه", c.getString(1));
        assertEquals(3000, c.getDouble(2), 0.001);
        assertEquals(2000, c.getDouble(3), 0.001);
        // The stored final price is the unrounded 9319.5, not the rounded payable shown on screen.
        assertEquals(9319.5, c.getDouble(4), 0.001);
        assertEquals(title, c.getString(5));
        // Two lines: the duplicate added and then removed left nothing behind.
        assertEquals(2, c.getInt(6));
        c.close();

        // the list shows it, and so does its status's row, not the paid one
        assertEquals(1, rows(list));
        // 5000 paid of 9319.5 puts the invoice under half paid, so the paid row shows nothing.
        assertEquals(1, rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsHalfPaid")));
        assertEquals(0, rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsPaid")));
        assertEquals("[]", failures.toString());
    }

    @Test
    public void editAndCloneAnInvoiceAndTheClonesSaveIsRefusedWithoutALicence() throws Exception {
        MainAct main = start();
        // One line, 2 x 1000.
        int id = invoice(customer("علی", "رضایی"), 2, 1000);
        // Every stored line gets a unit name, so the duplicate below can be checked for carrying
        // it.
        app.db.AppDatabase.Companion.getDatabase().execSQL("UPDATE T_Invoice_Details SET indUnitCountName = ?", new Object[]{"کیلو"});
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");

        // edit: the row's menu, a note, save
        clickRow((RecyclerView) view(list, "FrgInvoiceListRecycler"));
        Activity editor = openFromSheet(main, "Edit");
        assertTrue(text(editor, "eighteenthLabel").contains("علی رضایی"));
        ((TextView) view(editor, "inputField")).setText("تحویل فوری");
        click(editor, "nineteenthLabel");
        tapSheetRow("save");
        assertTrue(editor.isFinishing());
        // The note typed into inputField is saved as the invoice's description.
        assertEquals("تحویل فوری", Invoice.findById(id).getDescription());

        // clone: the row's badge opens a new invoice with the same customer and lines, the next number
        Intent cloneIntent = tapRowButton(list, "secondBadge");
        Activity clone = LaunchApp.next(main);
        assertEquals(cloneIntent.getIntExtra("InvoiceID", 0), id);
        assertTrue(text(clone, "eighteenthLabel").contains("علی رضایی"));
        assertEquals(1, ((ViewGroup) view(clone, "linearContainer")).getChildCount());
        // the line's duplicate button opens the item editor on a copy that keeps the line's unit
        ((ViewGroup) view(clone, "linearContainer")).getChildAt(0).findViewById(com.prirevo.froosha.R.id.addImage).performClick();
        // getNext consumes the intent without starting the item editor; only its parcelled line is
        // inspected.
        Intent duplicate = shadowOf(clone).getNextStartedActivity();
        assertEquals("کیلو", ((InvoiceDetail) duplicate.getParcelableExtra("Invoice_Detail")).getUnitCountName());
        // The number label ends in the Persian digit two: the clone takes the number after the one
        // stored invoice.
        assertTrue(text(clone, "numberLabel").endsWith("۲"));

        // without a licence a second invoice is refused: the licence dialog shows, nothing is stored
        click(clone, "nineteenthLabel");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(!clone.isFinishing());
        assertEquals(1, Invoice.getCount());
        assertEquals("[]", failures.toString());
    }

    @Test
    public void invoiceListByStatusSearchFilterSortTotalsAndAdvancedSearch() throws Exception {
        MainAct main = start();
        int ali = customer("علی", "رضایی");
        // Total 2000, paid 2500: paid. The next invoice is 5000 and unpaid; the third is 3000 with
        // 1000 paid: half paid.
        pay(invoice(ali, 2, 1000), 2500);                       // paid, 500 over
        invoice(customer("سارا", "محمدی"), 1, 5000);            // not paid, due first
        pay(invoice(ali, 3, 1000), 1000);                       // half paid
        // All three get settlement type 1; Ali's two get the larger settlement value, so Sara's
        // invoice is due first.
        AppDatabase.Companion.getDatabase().execSQL("UPDATE T_Invoice SET invSettlementType = 1, invSettlementDate ="
                + " CASE WHEN cusID = ? THEN 2000000000000 ELSE 1000000000000 END", new Object[]{ali});
        assertEquals(1, rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsPaid")));
        assertEquals(1, rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsNotPaid")));
        assertEquals(1, rows(LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsHalfPaid")));
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        assertEquals(3, rows(list));
        // The count label is built from the app's string resource with 3 invoices and their sum
        // 2000 + 5000 + 3000 = 10000, formatted by money().
        assertEquals(String.format(main.getString(2131821249), 3, money(10000)), text(list, "FrgInvoiceListCount"));

        // quick search by customer name, then cleared
        ((TextView) view(list, "FrgInvoiceListSearchEdt")).setText("سارا");
        assertEquals(1, rows(list));
        click(list, "FrgInvoiceListClearFilterBtn");
        assertEquals(3, rows(list));

        // the status filter of the menu
        click(list, "FrgInvoiceListMoreBtn");
        // ShowFilter opens a sheet with that title; its NotPaid row keeps the one unpaid invoice.
        tapSheetRow("ShowFilter");
        assertEquals("نمایش فاکتورها بر اساس وضعیت", ((InputBottomSheetDialog) ShadowDialog.getLatestDialog()).getTitle());
        tapSheetRow("NotPaid");
        assertEquals(1, rows(list));
        click(list, "FrgInvoiceListClearFilterBtn");

        // sort: the last choice of the sort list, the highest price, puts 5000 first
        click(list, "FrgInvoiceListMoreBtn");
        tapSheetRow("Sort");
        // The sort screen is an activity; its chosen row comes back as a result through returnTo.
        Intent sortIntent = shadowOf(main).peekNextStartedActivity();
        Activity sort = LaunchApp.next(main);
        RecyclerView choices = (RecyclerView) view(sort, "recyclerView");
        // The last choice sorts by highest price, so Sara's 5000 comes first.
        clickRow(choices, choices.getAdapter().getItemCount() - 1);
        returnTo(main, sortIntent, sort);
        assertEquals(money(5000), firstRowTotal(list));
        // the newer settlement date first: the invoice due first goes last
        click(list, "FrgInvoiceListMoreBtn");
        tapSheetRow("Sort");
        sortIntent = shadowOf(main).peekNextStartedActivity();
        sort = LaunchApp.next(main);
        // The row index used is the sort order's id, which relies on the rows being listed in id
        // order.
        clickRow((RecyclerView) view(sort, "recyclerView"), Invoice.SortOrder.NEWER_INVOICE_SETTLEMENT_DATE.getId());
        returnTo(main, sortIntent, sort);
        // With the newer settlement date first, Sara's earlier-dated invoice is no longer first.
        assertTrue(!money(5000).equals(firstRowTotal(list)));

        // advanced search: paid and half paid unticked leaves the not-paid invoice
        click(list, "FrgInvoiceListSearchBtn");
        Intent searchIntent = shadowOf(main).peekNextStartedActivity();
        Activity search = LaunchApp.next(main);
        // Unticking paid and half paid before confirming leaves only the not-paid filter.
        click(search, "paidButton");
        click(search, "halfPaidButton");
        click(search, "confirmButton");
        returnTo(main, searchIntent, search);
        assertEquals(1, rows(list));
        assertEquals(money(5000), firstRowTotal(list));

        // a description query passes over the invoices that have none
        AppDatabase.Companion.getDatabase().execSQL("UPDATE T_Invoice SET invDescription = ? WHERE ID = (SELECT MIN(ID) FROM T_Invoice)", new Object[]{"تحویل درب انبار"});
        click(list, "FrgInvoiceListSearchBtn");
        searchIntent = shadowOf(main).peekNextStartedActivity();
        search = LaunchApp.next(main);
        ((TextView) view(search, "descriptionInput")).setText("انبار");
        click(search, "confirmButton");
        returnTo(main, searchIntent, search);
        assertEquals(1, rows(list));
        assertEquals("[]", failures.toString());
    }

    @Test
    public void archiveRestoreTenTimesWithoutALicenceThenDelete() throws Exception {
        MainAct main = start();
        int ali = customer("علی", "رضایی");
        int kept = invoice(ali, 1, 1000);
        int other = invoice(ali, 1, 2000);
        // Eleven rounds: restores 1 to 10 succeed, and the eleventh must be refused.
        for (int restore = 1; restore <= 11; restore++) {
            // archive from the row's menu
            Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
            assertEquals(2, rows(list));
            // firstBadge on the first row opens its menu. Achieve is tapped twice: first on the
            // menu's row, then on the row of the same tag in the sheet that follows.
            tapRowButton(list, "firstBadge");
            tapSheetRow("Achieve");
            tapSheetRow("Achieve");
            assertEquals(1, rows(list));
            // restore from the archive's row
            Fragment archive = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsArchived");
            assertEquals(1, rows(archive));
            // rightIcon on the archive's first row restores the invoice to the main list.
            tapRowButton(archive, "rightIcon");
            if (restore <= 10) {
                assertEquals(0, rows(archive));
            } else {
                // the eleventh restore is refused: the licence dialog, the invoice stays archived
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                // Dismissed so later getLatestDialog calls do not land on this alert.
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
                assertEquals(1, rows(archive));
            }
        }
        // After the refused restore, one invoice sits in the archive and one in the list; the
        // model reports a count of 1.
        assertEquals(1, Invoice.getCount());

        // delete: gone with its lines
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        // The invoice still in the list is the one isDeleted reports false for, and it is the one
        // the delete removes.
        int deleted = Invoice.findById(kept).isDeleted() ? other : kept;
        tapRowButton(list, "firstBadge");
        tapSheetRow("Delete");
        tapSheetRow("Delete");
        assertEquals(0, rows(list));
        // One query counts both the invoice's row and its lines; both must be zero after the
        // delete.
        Cursor c = AppDatabase.Companion.getDatabase().rawQuery("SELECT (SELECT COUNT(*) FROM T_Invoice WHERE ID = ?), (SELECT COUNT(*) FROM T_Invoice_Details WHERE invID = ?)",
                new String[]{String.valueOf(deleted), String.valueOf(deleted)});
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        assertEquals(0, c.getInt(1));
        c.close();
        assertEquals("[]", failures.toString());
    }

    /**
     * codeText in the first row holds the invoice total as the list formats it.
     */
    static String firstRowTotal(Fragment list) throws Exception {
        Object binding = firstRowBinding(list);
        return ((TextView) binding.getClass().getField("codeText").get(binding)).getText().toString();
    }

    /** The binding of the invoice list's first row, laid out. */
    private static Object firstRowBinding(Fragment list) throws Exception {
        RecyclerView recycler = (RecyclerView) view(list, "FrgInvoiceListRecycler");
        layout(recycler);
        Object holder = recycler.getChildViewHolder(recycler.getChildAt(0));
        Field holderBinding = holder.getClass().getDeclaredField("binding");
        holderBinding.setAccessible(true);
        Object binding = holderBinding.get(holder);
        return binding;
    }

    /** The editor's payee: the first customer picked from the customer list, with the nickname if one is given. */
    public static void pickPayee(Activity editor, String nickname) throws Exception {
        // The payee screen opens a customer picker from middleLayout; the first customer row is
        // chosen, and countText confirms and closes the payee screen.
        click(editor, "payeeContainer");
        Intent payeeIntent = shadowOf(editor).peekNextStartedActivity();
        Activity payee = LaunchApp.next(editor);
        click(payee, "middleLayout");
        Intent pickIntent = shadowOf(payee).peekNextStartedActivity();
        Activity picker = LaunchApp.next(payee);
        clickRow((RecyclerView) view(picker, "rvItems"));
        returnTo(payee, pickIntent, picker);
        if (nickname != null) ((TextView) view(payee, "messageInput")).setText(nickname);
        click(payee, "countText");
        returnTo(editor, payeeIntent, payee);
    }

    /** Cash paid on a stored invoice, as its payment is stored. */
    static void pay(int id, double cash) {
        Invoice invoice = Invoice.findById(id);
        invoice.setPaidCache(cash);
        invoice.update(new String[]{"invPaidCache", "invState"});
    }

    /** Taps a row of the sheet the list showed and starts the screen it opens. */
    static Activity openFromSheet(MainAct main, String tag) throws Exception {
        tapSheetRow(tag);
        return LaunchApp.next(main);
    }

    /**
     * Looks the button up as a public field of the first row's binding. It returns the queued
     * started intent, which can be null when the button shows a sheet instead.
     */
    static Intent tapRowButton(Fragment list, String button) throws Exception {
        Object binding = firstRowBinding(list);
        ((View) binding.getClass().getField(button).get(binding)).performClick();
        LaunchApp.idle();
        return shadowOf(list.requireActivity()).peekNextStartedActivity();
    }

    /** A stored invoice of one line (set up through the model; the jobs under test start from it). */
    static int invoice(int customerId, double count, double price) {
        Invoice invoice = new Invoice();
        invoice.setCustomerId(customerId);
        int id = invoice.insert();
        InvoiceDetail line = new InvoiceDetail();
        line.setInvoiceId(id);
        line.setItemName("خودکار");
        line.setCount(count);
        line.setPrice(price);
        line.insert();
        return id;
    }

    /**
     * Idles first so pending list updates land; counts adapter items, not laid-out children.
     */
    static int rows(Fragment list) throws Exception {
        LaunchApp.idle();
        return ((RecyclerView) view(list, "FrgInvoiceListRecycler")).getAdapter().getItemCount();
    }

    // ---- the user's hands ----

    private MainAct start() throws Exception {
        FrooshaOpenHelper.Companion.setCurrent(null); // each test's app has its own database file
        MainAct main = LaunchApp.laterStart();
        // From here on, an error thrown on any thread is recorded, not lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        return main;
    }

    /**
     * Returns the id that insert gives, which the invoices are tied to.
     */
    static int customer(String name, String lastName) {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setLastName(lastName);
        customer.setPhone1("09121234567");
        return customer.insert();
    }

    /**
     * The name goes into the dropdown, block opens the pad for the count and group the pad for the
     * price; toggleLabel accepts, and returnTo feeds the new line back to the editor.
     */
    public static void addLine(Activity editor, String name, String count, String price) throws Exception {
        click(editor, "addItemLabel");
        Intent request = shadowOf(editor).peekNextStartedActivity();
        Activity item = LaunchApp.next(editor);
        ((TextView) view(item, "dropdown")).setText(name);
        click(item, "block");
        numberPad(count);
        click(item, "group");
        numberPad(price);
        click(item, "toggleLabel");
        returnTo(editor, request, item);
    }

    /** Taps a shown line's row (button null) or one of its buttons; returns the screen it asked for. */
    static Intent tapLine(Activity editor, int index, String button) throws Exception {
        View row = ((ViewGroup) view(editor, "linearContainer")).getChildAt(index);
        if (button == null) {
            ((com.daimajia.swipe.SwipeLayout) row.findViewById(com.prirevo.froosha.R.id.simpleSwipeLayout)).getSurfaceView().performClick();
        } else {
            row.findViewById(editor.getResources().getIdentifier(button, "id", editor.getPackageName())).performClick();
        }
        LaunchApp.idle();
        return shadowOf(editor).peekNextStartedActivity();
    }

    /**
     * Each digit is tapped by its text in the last shown dialog, then numpad_confirm applies the
     * number.
     */
    static void numberPad(String digits) throws Exception {
        Dialog pad = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            clickText(pad.getWindow().getDecorView(), String.valueOf(digit));
        }
        pad.findViewById(com.prirevo.froosha.R.id.numpad_confirm).performClick();
        LaunchApp.idle();
    }

    /** Taps the row of the bottom sheet shown last, found by the tag its code gives it. */
    public static void tapSheetRow(String tag) throws Exception {
        // Searches the latest dialog's whole view tree for the tag; the assert names the missing
        // tag on failure.
        View row = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag, row);
        row.performClick();
        LaunchApp.idle();
    }

    /**
     * Uses the app's own formatter, full form, currency for the default locale, so expected
     * strings match the screen's digits and separators.
     */
    static String money(double amount) {
        CurrencyFormatter formatter = Froosha.Companion.getXCurrency();
        return formatter.format(amount, CurrencyFormatter.CurrencyForm.Full, formatter.selectCurrency(Locale.getDefault())).getText();
    }

    static String text(Object screen, String field) throws Exception {
        return ((TextView) view(screen, field)).getText().toString();
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses.
     */
    static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    static boolean clickText(View view, String text) {
        return clickText(view, text, TextView.class);
    }

    /**
     * Depth-first search for the first view of the given type with that exact text and a click
     * listener. A matching text without a listener is passed over; true stops the search.
     */
    static boolean clickText(View view, String text, Class<? extends TextView> type) {
        if (type.isInstance(view) && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text, type)) return true;
            }
        }
        return false;
    }

    /**
     * The called screen must already be finishing. Its result code and intent are then delivered
     * to the caller for the same request intent that was peeked before it started.
     */
    static void returnTo(Activity caller, Intent request, Activity called) throws Exception {
        assertTrue(called.getClass().getSimpleName() + " still open", called.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        LaunchApp.idle();
    }

    static void clickRow(RecyclerView list) throws Exception {
        clickRow(list, 0);
    }

    /**
     * An exact 1080 x 5000 layout binds enough rows for getChildAt to find them.
     */
    static void layout(RecyclerView list) throws Exception {
        LaunchApp.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * index counts laid-out children. When a row holds a SwipeLayout, its surface takes the click,
     * as in the list's rows.
     */
    static void clickRow(RecyclerView list, int index) throws Exception {
        layout(list);
        View row = list.getChildAt(index);
        com.daimajia.swipe.SwipeLayout swipe = swipeIn(row);
        (swipe != null ? swipe.getSurfaceView() : row).performClick();
        LaunchApp.idle();
    }

    /**
     * Depth-first; returns the first SwipeLayout found, or null when the row has none.
     */
    static com.daimajia.swipe.SwipeLayout swipeIn(View view) {
        if (view instanceof com.daimajia.swipe.SwipeLayout) return (com.daimajia.swipe.SwipeLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.daimajia.swipe.SwipeLayout found = swipeIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(Object screen, String field) throws Exception {
        view(screen, field).performClick();
        LaunchApp.idle();
    }

    /** A view of a screen's binding, by the binding's field name. */
    static View view(Object screen, String field) throws Exception {
        Class<?> type = screen.getClass();
        Field holder = null;
        while (holder == null) {
            try {
                holder = type.getDeclaredField("binding");
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        holder.setAccessible(true);
        Object binding = holder.get(screen);
        View found = (View) binding.getClass().getField(field).get(binding);
        assertNotNull(field, found);
        return found;
    }
}
