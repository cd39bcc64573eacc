/*
 * Runs the customer features end to end under Robolectric. The app is started through LaunchApp,
 * and screens are reached from the drawer, list rows, dialogs and sheets. Views are found by
 * reflection on each screen's binding field, dialog rows are found by their shown text, and lists
 * are laid out at 1080×1920 before rows are read, so that view holders exist. Customers are
 * inserted directly by customer(), which spaces their added dates a second apart. Most tests route
 * uncaught exceptions into failures and end by asserting it is empty, and @After deletes all
 * customers because the database lasts across methods.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.R;
import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct;
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct;
import com.prirevo.froosha.customer.add_and_edit.CustomerLocationAct;
import com.prirevo.froosha.customer.profile.CustomerProfileAct;
import com.prirevo.froosha.main.MainAct;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.prirevo.x_utils.activity.X_DocumentViewerAct;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.contacts.Customer;
import app.dailyjob.list.DailyJob;
import app.date.DateValue;
import app.invoice.Invoice;
import app.visit.sheet.VisitEditSheet;
import app.visit.Visit;

/** The customer jobs, each run from the app's start and its drawer as the user runs them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * Collects exceptions thrown on any thread, which would otherwise not fail the test. It is
     * copy-on-write because the handler may add from other threads while the test reads it. Each
     * test that installs the handler ends by asserting that the list prints as "[]".
     */
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();

    /** The database outlives a test method (statics last the class): each method leaves no customer behind. */
    @After
    public void removeCustomers() {
        // Every customer that getList(0) returns is deleted. The next method then starts with an
        // empty list, which its counts such as "one row" and "size 1" rely on.
        Customer.CustomerRepository.deleteCustomers(Customer.getList(0));
    }

    /**
     * Add a customer from the list's add button (with gender and birthday, which sets the birthday reminder),
     * see it in the list, edit it from its profile, star it and delete it.
     */
    @Test
    public void addEditStarAndDeleteACustomer() throws Exception {
        // The default handler is global to the JVM and outlives the test. Each test therefore sets
        // it again, so that errors land in its own failures list.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        // Under Robolectric, the framework clock otherwise starts near 1970. Setting it to real
        // time makes the birthday picked below fall on today, which the day-of-month check relies
        // on.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainAct main = LaunchApp.laterStart();
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        view(list, "addButton").performClick();
        // The add button opens a dialog, and tapping its new-customer row starts the editor.
        // LaunchApp.next returns that started editor.
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.new_customer_title));
        Activity editor = LaunchApp.next(main);
        assertTrue(editor instanceof AECustomerAct);
        type(editor, "ActAECustomerNameEditText", "Reza");
        type(editor, "ActAECustomerLastNameEditText", "Karimi");
        type(editor, "ActAECustomerPhoneNumber1EditText", "09121234567");
        type(editor, "ActAECustomerEmailEditText", "reza@example.com");
        type(editor, "ActAECustomerAddressEditText", "Tehran");
        type(editor, "ActAECustomerAccountNumberEditText", "111");
        type(editor, "ActAECustomerCardNumberEditText", "222");
        type(editor, "ActAECustomerShabaNumberEditText", "333");
        // Gender is picked through the passwordRow view. Tapping the woman row is what later shows
        // up as gender 1 on the saved customer.
        view(editor, "passwordRow").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.ae_customer_woman));
        // phoneRow opens a dialog that is confirmed without changes. The saved birthday then has
        // today's day of month, and a birthday reminder exists.
        view(editor, "phoneRow").performClick();
        view(ShadowDialog.getLatestDialog(), "confirmText").performClick();
        // The helpText click saves the customer. Once the looper idles, the editor must be
        // finishing, which means the save went through.
        view(editor, "helpText").performClick();
        LaunchApp.idle();
        assertTrue(editor.isFinishing());

        ArrayList<Customer> all = Customer.getList(0);
        assertEquals(1, all.size());
        Customer saved = all.get(0);
        assertEquals("Reza", saved.getName());
        assertEquals("Karimi", saved.getLastName());
        assertEquals("09121234567", saved.getPhone1());
        assertEquals("reza@example.com", saved.getEmail());
        assertEquals("Tehran", saved.getAddress());
        assertEquals("111", saved.getBankAccount1());
        assertEquals("222", saved.getBankAccount2());
        assertEquals("333", saved.getBankAccount3());
        assertEquals(1, saved.getGender());
        assertEquals(new DateValue().getDayOfMonth(), new DateValue(saved.getBirthday()).getDayOfMonth());
        // Setting a birthday creates a daily job of type 2 keyed by the customer's id. The delete
        // test later expects that same job to be gone.
        assertNotNull(DailyJob.queries.findByFkAndType(saved.getId(), 2));

        // back on the list: the row shows
        list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        RecyclerView rows = (RecyclerView) view(list, "recyclerView");
        assertEquals(1, rows.getAdapter().getItemCount());
        // The laid-out rows' text is only the failure message. The check itself reads the rows
        // again and expects the name among them.
        assertTrue(screenText(layout(rows)), screenText(rows).contains("Reza"));

        // the row opens the profile; its edit opens the editor on this customer, whose save comes back to it
        ((com.daimajia.swipe.SwipeLayout) view(row(rows), "swipeLayout")).getSurfaceView().performClick();
        Activity profile = LaunchApp.next(main);
        assertTrue(String.valueOf(profile), profile instanceof CustomerProfileAct);
        LaunchApp.idle();
        view(profile, "caption").performClick();
        // Peeking leaves the intent queued, so LaunchApp.next can still start the editor from it.
        // The peeked intent is the request that receiveResult later pairs with the editor's
        // result.
        Intent editRequest = shadowOf(profile).peekNextStartedActivity();
        Activity edit = LaunchApp.next(profile);
        assertEquals("Reza", ((EditText) view(edit, "ActAECustomerNameEditText")).getText().toString());
        type(edit, "ActAECustomerNameEditText", "Ali");
        type(edit, "ActAECustomerPhoneNumber1EditText", "09351112233");
        type(edit, "ActAECustomerPhoneNumber2EditText", "02188888888");
        view(edit, "helpText").performClick();
        LaunchApp.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not return results on its own. The editor's result code and intent are
        // delivered by hand to the profile, which then reloads the customer.
        shadowOf(profile).receiveResult(editRequest, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Customer edited = Customer.findById(saved.getId());
        assertEquals("Ali", edited.getName());
        assertEquals("02188888888", edited.getPhone2());
        assertEquals("09351112233", edited.getPhone1());
        // the info tab shows the edited customer
        LaunchApp.idle();
        String info = screenText(view(profile, "pager"));
        // The info tab shows phones in Persian digits. The new number must appear and the old one
        // must not, which proves the tab was refreshed and not just appended to.
        assertTrue(info, info.contains("۰۹۳۵۱۱۱۲۲۳۳") && !info.contains("۰۹۱۲۱۲۳۴۵۶۷"));
        assertEquals(1, Customer.getList(0).size());

        // star from the profile, unstar from the list's row
        view(profile, "icon2").performClick();
        assertTrue(Customer.findById(saved.getId()).isStarred());
        list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        rows = layout((RecyclerView) view(list, "recyclerView"));
        assertTrue(screenText(rows), screenText(rows).contains("Ali"));
        view(row(rows), "editButton").performClick();
        LaunchApp.idle();
        assertFalse(Customer.findById(saved.getId()).isStarred());

        // delete asks first; the sheet's delete removes the row and the customer
        view(row(rows), "deleteButton").performClick();
        LaunchApp.idle();
        assertEquals(1, Customer.getList(0).size());
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.delete_btn));
        assertEquals(0, Customer.getList(0).size());
        // An adapter count of zero on the same RecyclerView means the row was removed in place,
        // without reopening the list.
        assertEquals(0, layout(rows).getAdapter().getItemCount());
        assertEquals("[]", failures.toString());
    }

    /**
     * The customer list: the rows of the customers added, quick search (two characters at least, Persian digits
     * too), the sort the show-type sheet reaches, its starred-only view, and the drawer's customer rows.
     */
    @Test
    public void customerListSearchSortAndFilters() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        MainAct main = LaunchApp.laterStart();
        // The customers are inserted a second apart: the first is starred, and the third is added
        // one second after the second. The list is read from the database when its drawer row
        // opens.
        Customer sara = customer("Sara", "Abbasi", "09120000001", true);
        Customer bahram = customer("Bahram", "Zand", "09350000002", false);
        customer("Cyrus", "Moradi", "09190000003", false);
        Visit visit = new Visit();
        visit.setCusId(sara.getId());
        visit.setVisStars(4);
        visit.insert();
        // The invoice belongs to the second customer and the visit to the first. The drawer's
        // invoice and report rows below are expected to split the customers by these records.
        Invoice invoice = new Invoice();
        invoice.setCustomerId(bahram.getId());
        invoice.insert();

        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        RecyclerView rows = (RecyclerView) view(list, "recyclerView");
        // In the default order, the starred customer comes first, then the customer added last,
        // then the one added before it.
        assertEquals("Sara|Cyrus|Bahram", names(rows));
        // contentTwo is the filter banner's view. It stays hidden while the list is unfiltered,
        // and the back-press check at the end relies on that.
        assertEquals(View.GONE, view(list, "contentTwo").getVisibility());

        EditText search = (EditText) view(list, "searchField");
        // The search text is in Persian digits and matches only the phone starting with 0935. The
        // header counts the single result, also in Persian digits.
        search.setText("۰۹۳۵");
        LaunchApp.idle();
        assertEquals("Bahram", names(rows));
        assertEquals("۱ " + main.getString(R.string.customers_found), ((TextView) view(list, "headerText")).getText().toString());
        // A single character gives an empty list, even though it occurs in a stored last name. The
        // two-character minimum does not fall back to showing everyone.
        search.setText("z");
        LaunchApp.idle();
        assertEquals("", names(rows));
        // Clearing the search brings back the full list in its default order.
        search.setText("");
        LaunchApp.idle();
        assertEquals("Sara|Cyrus|Bahram", names(rows));

        // iconTwo opens the show-type sheet. Its arrangement row leads to a second sheet, where
        // the name row sorts the list alphabetically by first name.
        view(list, "iconTwo").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.arrangement));
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.name));
        assertEquals("Bahram|Cyrus|Sara", names(rows));
        view(list, "iconTwo").performClick();
        // The active row narrows the list to one customer. Tapping all afterwards restores the
        // three customers still in name order, so the chosen sort survives the filter change.
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.active));
        assertEquals("Sara", names(rows));
        view(list, "iconTwo").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.all));
        assertEquals("Bahram|Cyrus|Sara", names(rows));

        // Each row gives a drawer item's name, the names its list should show in order, and the
        // text its banner must end with. A null skips the ending check. Every banner must also
        // start with the customers string.
        String[][] drawer = {
                {"ActMainNavViewCustomerActivity", "Bahram|Sara", main.getString(R.string.active)},
                {"ActMainNavViewCustomersInvoices", "Sara", null},
                {"ActMainNavViewCustomersReports", "Bahram|Cyrus", null},
                {"ActMainNavViewCustomersOther", "Sara", main.getString(R.string.starred)},
                {"ActMainNavViewReportProducts", "Bahram|Cyrus|Sara", null},
        };
        for (String[] row : drawer) {
            list = LaunchApp.openDrawerRow(main, row[0]);
            assertEquals(row[0], row[1], names((RecyclerView) view(list, "recyclerView")));
            String banner = ((TextView) view(list, "headerText")).getText().toString();
            assertTrue(row[0] + " " + banner, banner.startsWith(main.getString(R.string.customers)));
            if (row[2] != null) assertTrue(row[0] + " " + banner, banner.endsWith(row[2]));
        }
        // the customers' report rows show each one's average stars
        String stars = screenText(layout((RecyclerView) view(list, "recyclerView")));
        assertTrue(stars, stars.contains("۴ " + main.getString(R.string.star)));
        // back clears a filtered list's banner and shows all customers; back again leaves for the dashboard
        list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomersOther");
        main.getOnBackPressedDispatcher().onBackPressed();
        LaunchApp.idle();
        assertEquals(View.GONE, view(list, "contentTwo").getVisibility());
        assertEquals("Bahram|Cyrus|Sara", names((RecyclerView) view(list, "recyclerView")));
        main.getOnBackPressedDispatcher().onBackPressed();
        LaunchApp.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CustomerListFrg") == null);
        assertEquals("[]", failures.toString());
    }

    /**
     * Import from the phone's contacts (the list's add sheet, READ_CONTACTS granted): the picked contact fills
     * a new customer's editor, which saves it.
     */
    @Test
    public void importACustomerFromContacts() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        // PhoneContacts is registered under the contacts authority, so the app's contact queries
        // are answered by it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        MainAct main = LaunchApp.laterStart();
        // The permission is granted before the import is chosen, so the flow goes straight to the
        // contact picker without a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        // the list's view is made again first, as on a return from the back stack
        main.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        LaunchApp.idle();
        view(list, "addButton").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.import_customer));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact comes back as a lookup URI ending in lk1. PhoneContacts resolves that
        // path to the lookup key, and then returns that key's phone, e-mail and address rows.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "lk1")));
        LaunchApp.idle();
        Activity editor = LaunchApp.next(main);
        assertTrue(String.valueOf(editor), editor instanceof AECustomerAct);
        // The editor opens already filled from the contact, before anything is typed. Clicking
        // helpText below saves it unchanged.
        assertEquals("Nima", ((EditText) view(editor, "ActAECustomerNameEditText")).getText().toString());
        view(editor, "helpText").performClick();
        LaunchApp.idle();

        // The only customer now stored is the imported one, because the @After cleanup left the
        // list empty. Each field comes from the rows PhoneContacts returns for lk1.
        Customer imported = Customer.getList(0).get(0);
        assertEquals("Nima", imported.getName());
        assertEquals("Rahimi", imported.getLastName());
        assertEquals("09121110000", imported.getPhone1());
        assertEquals("02122220000", imported.getPhone2());
        assertEquals("nima@example.com", imported.getEmail());
        assertEquals("Valiasr St, Tehran", imported.getAddress());
        assertEquals("[]", failures.toString());
    }

    /**
     * The customer's location: the editor's location row opens the map screen, a location fix is picked and
     * saved with the customer; the profile's location button reopens it on that point, which it hands back.
     */
    @Test
    public void customerLocationFromEditorAndProfile() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        MainAct main = LaunchApp.laterStart();
        // The location permissions are granted up front, so the map screen can register for
        // location updates right away.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        view(list, "addButton").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.new_customer_title));
        Activity editor = LaunchApp.next(main);
        type(editor, "ActAECustomerNameEditText", "Mina");
        type(editor, "ActAECustomerPhoneNumber1EditText", "09127770000");
        // footerRow starts CustomerLocationAct. A customer with no stored point sends an empty
        // CustomerLocation extra.
        view(editor, "footerRow").performClick();
        Intent request = shadowOf(editor).peekNextStartedActivity();
        assertEquals("", request.getStringExtra("CustomerLocation"));
        // The controller is kept so the map screen can be destroyed later. Its shadow
        // LocationManager's listener count is then checked after destroy.
        org.robolectric.android.controller.ActivityController<CustomerLocationAct> mapScreen =
                Robolectric.buildActivity(CustomerLocationAct.class, shadowOf(editor).getNextStartedActivity()).setup();
        Activity map = mapScreen.get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        // A network fix at 35.7, 51.4 is simulated. After selectBtn, the editor shows the point as
        // "35.7,51.4", and the customer is saved in that same form.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        LaunchApp.idle();
        map.findViewById(R.id.selectBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // the fix came before any map was ready, so the updates ran on; the screen's end stops them
        mapScreen.destroy();
        // After destroy, no location listener may remain registered.
        assertEquals(0, shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("35.7,51.4", ((TextView) view(editor, "summaryText")).getText().toString());
        view(editor, "helpText").performClick();
        LaunchApp.idle();
        Customer saved = Customer.getList(0).get(0);
        assertEquals("35.7,51.4", saved.getLocation());

        list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        ((com.daimajia.swipe.SwipeLayout) view(row((RecyclerView) view(list, "recyclerView")), "swipeLayout")).getSurfaceView().performClick();
        Activity profile = LaunchApp.next(main);
        LaunchApp.idle();
        // Tab 0 is the info tab, which holds the location button and the location line.
        Fragment info = tab(profile, 0);
        view(info, "locationButton").performClick();
        request = shadowOf(profile).peekNextStartedActivity();
        assertEquals("35.7,51.4", request.getStringExtra("CustomerLocation"));
        map = LaunchApp.next(profile);
        map.findViewById(R.id.selectBtn).performClick();
        // When reopened with a stored point and no new fix, the map hands back exactly that point
        // as the Lat and Lng doubles.
        assertEquals(35.7, shadowOf(map).getResultIntent().getDoubleExtra("Lat", 0), 0);
        assertEquals(51.4, shadowOf(map).getResultIntent().getDoubleExtra("Lng", 0), 0);
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("35.7,51.4", Customer.findById(saved.getId()).getLocation());
        // no geocoder here finds an address: the labelled line shows the coordinates
        String address = ((TextView) view(info, "locationText")).getText().toString();
        // The line must start with the location label and end with the raw coordinates.
        assertTrue(address, address.startsWith(main.getString(R.string.location)) && address.endsWith("35.7,51.4"));
        assertEquals("[]", failures.toString());
    }

    /**
     * The profile of a customer with a visit, an invoice and a note: its header, its five tabs each with
     * that data, the report's PDF, the note saved as typed, and the call, SMS and e-mail actions.
     */
    @Test
    public void customerProfileTabsAndActions() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        // the framework's clock (android.icu's "now", the report's periods) starts at 1970 under Robolectric
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainAct main = LaunchApp.laterStart();
        Customer sara = customer("Sara", "Abbasi", "09120000001", false);
        sara.setPhone2("02133330000");
        sara.setEmail("sara@example.com");
        sara.setNote("call on Tuesday");
        // Only the named columns are written. That is why the second phone, the e-mail and the
        // note are set through update after the insert.
        sara.update(new String[]{"cusPhone2", "cusEmail", "cusNote"});
        Visit visit = new Visit();
        visit.setCusId(sara.getId());
        // A visit with status 1 and four stars makes the report tab show one success. Its
        // description must appear in the visits tab's row.
        visit.setVisStatus(1);
        visit.setVisStars(4);
        visit.setVisDescription("first visit");
        visit.insert();
        Invoice invoice = new Invoice();
        invoice.setCustomerId(sara.getId());
        invoice.insert();

        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        ((com.daimajia.swipe.SwipeLayout) view(row((RecyclerView) view(list, "recyclerView")), "swipeLayout")).getSurfaceView().performClick();
        Activity profile = LaunchApp.next(main);
        LaunchApp.idle();
        assertEquals("Sara", ((TextView) view(profile, "titleText")).getText().toString());
        String header = ((TextView) view(profile, "subtitleText")).getText().toString();
        // The header starts with the visit count in Persian digits and separates its parts with a
        // bullet. After a second visit is added it starts with "۲ ", and after the invoice count
        // changes it ends with "۲ " and the order string.
        assertTrue(header, header.startsWith("۱ ") && header.contains("•"));
        String tabs = screenText(view(profile, "tabs"));
        // Each of the five tabs must have a non-empty title, and that title must appear in the tab
        // strip's text.
        for (int i = 0; i < 5; i++) {
            String title = ((base.BaseFragment) tab(profile, i)).getTabTitle();
            assertFalse(tabs, title.isEmpty());
            assertTrue(tabs, tabs.contains(title));
        }

        assertTrue(((TextView) view(tab(profile, 0), "phoneText")).getText().toString().contains("۰۹۱۲۰۰۰۰۰۰۱"));
        assertTrue(((TextView) view(tab(profile, 0), "emailText")).getText().toString().contains("sara@example.com"));
        Fragment visits = tab(profile, 1);
        assertEquals(1, ((RecyclerView) view(visits, "recyclerView")).getAdapter().getItemCount());
        String visitRow = screenText(layout((RecyclerView) view(visits, "recyclerView")));
        assertTrue(visitRow, visitRow.contains("first visit"));
        // a visit added from the tab joins its list and the header's count
        view(visits, "addButton").performClick();
        LaunchApp.idle();
        // The sheet is found by scanning the profile's fragments. If more than one VisitEditSheet
        // were present, the last one would be used.
        VisitEditSheet sheet = null;
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VisitEditSheet) sheet = (VisitEditSheet) fragment;
        }
        assertEquals("Sara", ((TextView) view(sheet, "captionText")).getText().toString());
        ((EditText) view(sheet, "inputField")).setText("second visit");
        // The sheet's action button saves the visit. After idling, the visits tab's list and the
        // header both count two visits.
        view(sheet, "actionButton").performClick();
        LaunchApp.idle();
        assertEquals(2, ((RecyclerView) view(visits, "recyclerView")).getAdapter().getItemCount());
        assertTrue(((TextView) view(profile, "subtitleText")).getText().toString().startsWith("۲ "));
        Fragment invoices = tab(profile, 2);
        assertEquals(1, ((RecyclerView) view(invoices, "recyclerView")).getAdapter().getItemCount());
        // the tab's title counts the invoices and names their sum
        assertEquals("۱ فاکتور، جمع ۰ ریال", ((TextView) view(invoices, "titleText")).getText().toString());
        Fragment report = tab(profile, 3);
        assertTrue(((TextView) view(report, "txtSuccess")).getText().toString().startsWith("۱ "));
        // an invoice without lines owes nothing: it counts as paid (one case, not one visit)
        String paid = ((TextView) view(report, "txtPaid")).getText().toString();
        assertTrue(paid, paid.startsWith("۱ مورد\n"));
        assertEquals("۰", ((TextView) view(report, "txtNotPaid")).getText().toString());
        // The export dialog's PDF row starts the export. The viewer intent is polled for over up
        // to 20 idles, because the file may be written off the main thread.
        view(report, "btnExport").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.app_exportPdf));
        Intent viewer = null;
        for (int i = 0; i < 20 && viewer == null; i++) {
            LaunchApp.idle();
            viewer = shadowOf(profile).getNextStartedActivity();
        }
        assertNotNull("no PDF shown", viewer);
        String path = viewer.getStringExtra(X_DocumentViewerAct.EXTRA_FILE_PATH);
        // The PDF file is named after the customer's first and last name.
        assertTrue(path, path.endsWith("Sara Abbasi.pdf"));
        PdfReader pdf = new PdfReader(path);
        // the page's Persian comes out right to left in shaped forms (NFKC undoes them)
        String page = Normalizer.normalize(new PdfTextExtractor(pdf).getTextFromPage(1), Normalizer.Form.NFKC);
        assertTrue(page.contains("Sara"));
        assertTrue(page, page.contains(new StringBuilder("گزارش مشتری").reverse()));
        assertTrue(page, page.contains(new StringBuilder("پرداخت شده:۱").reverse()));
        pdf.close();
        Fragment note = tab(profile, 4);
        EditText noteText = (EditText) view(note, "noteText");
        assertEquals("call on Tuesday", noteText.getText().toString());
        // The note is saved as it is typed, with no save button. The stored note matches once the
        // looper has idled.
        noteText.setText("call on Monday");
        LaunchApp.idle();
        assertEquals("call on Monday", Customer.findById(sara.getId()).getNote());
        // an invoice added from the invoices tab (its editor opens on this customer) joins the header's count on return
        view(invoices, "addButton").performClick();
        // The add button starts the invoice editor with the customer's id as the CustomerID extra.
        // The invoice is then inserted directly instead of through that editor.
        assertEquals(sara.getId(), shadowOf(profile).getNextStartedActivity().getIntExtra("CustomerID", 0));
        invoice = new Invoice();
        invoice.setCustomerId(sara.getId());
        invoice.insert();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // A pause followed by a resume makes the profile reload its header, which now counts two
        // invoices.
        instrumentation.callActivityOnPause(profile);
        instrumentation.callActivityOnResume(profile);
        header = ((TextView) view(profile, "subtitleText")).getText().toString();
        assertTrue(header, header.endsWith("۲ " + main.getString(R.string.txtOrder)));

        // two numbers: call and SMS ask which one; the e-mail goes to the customer's address
        view(profile, "icon3").performClick();
        // With two numbers stored, the call button (icon3) first asks which one to use, listing
        // them in Persian digits. The dial intent carries the chosen number in ASCII digits.
        tap(ShadowDialog.getLatestDialog(), "۰۲۱۳۳۳۳۰۰۰۰");
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:02133330000", call.getDataString());
        // thumb sends an SMS, which also asks for a number. badge opens an e-mail addressed to the
        // stored e-mail.
        view(profile, "thumb").performClick();
        tap(ShadowDialog.getLatestDialog(), "۰۹۱۲۰۰۰۰۰۰۱");
        Intent sms = shadowOf(profile).getNextStartedActivity();
        assertTrue(sms.getDataString(), sms.getDataString().startsWith("sms") && sms.getDataString().contains("09120000001"));
        view(profile, "badge").performClick();
        Intent mail = shadowOf(profile).getNextStartedActivity();
        assertTrue(mail.toUri(0), mail.getDataString().startsWith("mailto:sara@example.com"));
        assertEquals("[]", failures.toString());
    }

    /**
     * Pick a customer: the visit list's add opens the customer picker, which searches and hands the tapped
     * customer back to the new visit's sheet.
     */
    @Test
    public void pickACustomerForANewVisit() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        MainAct main = LaunchApp.laterStart();
        customer("Sara", "Abbasi", "09120000001", false);
        Customer bahram = customer("Bahram", "Zand", "09350000002", false);
        Fragment visits = LaunchApp.openDrawerRow(main, "ActMainNavViewVisits");
        // sendButton on the visits list starts the customer picker, ListAct. The request is peeked
        // so it can be paired with the picker's result.
        view(visits, "sendButton").performClick();
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity picker = LaunchApp.next(main);
        assertTrue(String.valueOf(picker), picker instanceof ListAct);
        LaunchApp.idle();
        RecyclerView rows = (RecyclerView) view(picker, "rvItems");
        assertEquals("Bahram|Sara", names(rows));
        ((EditText) view(picker, "edtSearch")).setText("۰۹۳۵");
        LaunchApp.idle();
        assertEquals("Bahram", names(rows));
        ((com.daimajia.swipe.SwipeLayout) view(row(rows), "swipeLayout")).getSurfaceView().performClick();
        // Tapping a row finishes the picker with the chosen customer's id in the Customer_ID
        // extra.
        assertTrue(picker.isFinishing());
        assertEquals(bahram.getId(), shadowOf(picker).getResultIntent().getIntExtra("Customer_ID", 0));
        // The result is delivered by hand to the main screen, which opens a VisitEditSheet
        // captioned with the picked customer's name.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        LaunchApp.idle();
        VisitEditSheet sheet = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VisitEditSheet) sheet = (VisitEditSheet) fragment;
        }
        assertNotNull(sheet);
        assertEquals("Bahram", ((TextView) view(sheet, "captionText")).getText().toString());
        assertEquals("[]", failures.toString());
    }

    /**
     * The launcher shortcuts the main screen sets up (new invoice, new visit) open their screens, and a sibling
     * app's GetCustomers call on the content provider lists the active customers with their details.
     */
    @Test
    public void shortcutsAndTheProvidersCustomers() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        MainAct main = LaunchApp.laterStart();
        List<ShortcutInfo> shortcuts = main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Two dynamic shortcuts are set. Index 1 starts MainAct with a VisitEditSheet open, and
        // index 0 starts MainAct, which at once starts AEInvoiceAct with show_pin set to true.
        assertEquals(2, shortcuts.size());
        MainAct visitShortcut = (MainAct) LaunchApp.start(shortcuts.get(1).getIntent());
        LaunchApp.idle();
        boolean sheet = false;
        for (Fragment fragment : visitShortcut.getSupportFragmentManager().getFragments()) sheet |= fragment instanceof VisitEditSheet;
        assertTrue(sheet);
        MainAct invoiceShortcut = (MainAct) LaunchApp.start(shortcuts.get(0).getIntent());
        Intent invoice = shadowOf(invoiceShortcut).getNextStartedActivity();
        assertEquals(AEInvoiceAct.class.getName(), invoice.getComponent().getClassName());
        assertTrue(invoice.getBooleanExtra("show_pin", false));

        Customer sara = customer("Sara", "Abbasi", "09120000001", false);
        sara.setEmail("sara@example.com");
        sara.update(new String[]{"cusEmail"});
        customer("Bahram", "Zand", "09350000002", false);
        Visit visit = new Visit();
        visit.setCusId(sara.getId());
        visit.insert();
        // The provider's GetCustomers call returns a JSON array string under the same key. Only
        // the customer with a visit is listed, and their name comes back with a leading space
        // before the first name.
        Bundle answer = main.getContentResolver().call(Uri.parse("content://com.prirevo.froosha.FrooshaCP"), "GetCustomers", null, null);
        JSONArray customers = new JSONArray(answer.getString("GetCustomers"));
        assertEquals(1, customers.length());
        assertEquals(" Sara Abbasi", customers.getJSONObject(0).getString("cusName"));
        assertEquals("09120000001", customers.getJSONObject(0).getString("cusPhone1"));
        assertEquals("sara@example.com", customers.getJSONObject(0).getString("cusEmail"));
        assertEquals("[]", failures.toString());
    }

    /**
     * The editor saves nothing without a phone or for a customer already stored (same name, last name and phone),
     * and asks before it drops what was typed.
     */
    @Test
    public void editorRefusesIncompleteOrDuplicateCustomers() throws Exception {
        // This test installs no exception handler and does not check failures.
        MainAct main = LaunchApp.laterStart();
        customer("Sara", "Abbasi", "09120000001", false);
        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        view(list, "addButton").performClick();
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.new_customer_title));
        Activity editor = LaunchApp.next(main);
        type(editor, "ActAECustomerNameEditText", "Sara");
        type(editor, "ActAECustomerLastNameEditText", "Abbasi");
        // The first save has no phone, so the editor stays open.
        view(editor, "helpText").performClick();
        assertFalse(editor.isFinishing());
        type(editor, "ActAECustomerPhoneNumber1EditText", "09120000001");
        // The second save matches a stored customer's name, last name and phone. The editor stays
        // open, and still only one customer is stored.
        view(editor, "helpText").performClick();
        assertFalse(editor.isFinishing());
        assertEquals(1, Customer.getList(0).size());
        ((androidx.activity.ComponentActivity) editor).getOnBackPressedDispatcher().onBackPressed();
        assertFalse(editor.isFinishing());
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.yes_confirm));
        assertTrue(editor.isFinishing());
        assertEquals(1, Customer.getList(0).size());
    }

    /** Deleting a customer from the profile's info tab (after its confirmation) takes their visits, invoices and reminders. */
    @Test
    public void deletingFromTheProfileTakesVisitsInvoicesAndReminders() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        MainAct main = LaunchApp.laterStart();
        Customer sara = new Customer();
        sara.setName("Sara");
        sara.setPhone1("09120000001");
        // A birthday with notifications on creates a daily job of type 2 keyed by the customer's
        // id. A next-visit date one day ahead creates a daily job of type 3 keyed by the visit's
        // id.
        sara.setBirthday(System.currentTimeMillis() - 30L * 365 * 86400000L);
        sara.setBirthdayHasNotif(true);
        sara.setId(sara.insert());
        Visit visit = new Visit();
        visit.setCusId(sara.getId());
        visit.setVisNextVisitDate(System.currentTimeMillis() + 86400000L);
        visit.setId(visit.insert());
        Invoice invoice = new Invoice();
        invoice.setCustomerId(sara.getId());
        invoice.insert();
        assertNotNull(DailyJob.queries.findByFkAndType(sara.getId(), 2));
        assertNotNull(DailyJob.queries.findByFkAndType(visit.getId(), 3));

        Fragment list = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        ((com.daimajia.swipe.SwipeLayout) view(row((RecyclerView) view(list, "recyclerView")), "swipeLayout")).getSurfaceView().performClick();
        Activity profile = LaunchApp.next(main);
        LaunchApp.idle();
        view(tab(profile, 0), "deleteAccountButton").performClick();
        // Clicking delete only asks for confirmation, so the customer is still found.
        assertEquals(sara.getId(), Customer.findById(sara.getId()).getId());
        tap(ShadowDialog.getLatestDialog(), main.getString(R.string.accept));
        assertTrue(profile.isFinishing());
        // findById gives a customer with id 0 when none is stored. Visits, invoices and both daily
        // jobs must also be gone.
        assertEquals(0, Customer.findById(sara.getId()).getId());
        assertEquals(0, Visit.DAO.findByCustomer(sara).size());
        assertEquals(0, Invoice.queries.findByCustomerId(sara.getId(), null).size());
        assertNull(DailyJob.queries.findByFkAndType(sara.getId(), 2));
        assertNull(DailyJob.queries.findByFkAndType(visit.getId(), 3));
        assertEquals("[]", failures.toString());
    }

    /** The profile's tab at the position (its pager's fragment). */
    private static Fragment tab(Activity profile, int position) throws Exception {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view(profile, "pager");
        assertNotNull("the profile's tabs are not set up", pager.getAdapter());
        pager.setCurrentItem(position);
        LaunchApp.idle();
        return ((app.ui.PageFragmentAdapter) pager.getAdapter()).getItem(position);
    }

    /** The phone's contacts: one contact (lookup key lk1) with two numbers, an e-mail and an address. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().startsWith("/contacts/lookup")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"lookup"});
                cursor.addRow(new Object[]{uri.getPathSegments().get(2)});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"has_phone_number", "display_name",
                    "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9", "data10"});
            if (!"lk1".equals(args[0])) return cursor;
            if (args[1].equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                cursor.addRow(new Object[]{"1", "Nima Rahimi", "09121110000", 2, null, null, null, null, null, null, null, null});
                cursor.addRow(new Object[]{"1", "Nima Rahimi", "02122220000", 1, null, null, null, null, null, null, null, null});
            } else if (args[1].equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                cursor.addRow(new Object[]{"1", "Nima Rahimi", "nima@example.com", 1, null, null, null, null, null, null, null, null});
            } else if (args[1].equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {
                cursor.addRow(new Object[]{"1", "Nima Rahimi", "Valiasr St, Tehran", 1, null, "Valiasr St", null, null, "Tehran", null, null, "Iran"});
            }
            return cursor;
        }

        /**
         * The provider only needs to answer queries. Creating it always succeeds, and every write
         * is a no-op.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * A static counter shared by every test in the class, which keeps growing across methods. Each
     * customer's added date is pushed a further second ahead of the default.
     */
    private static int added;

    private static Customer customer(String name, String lastName, String phone, boolean starred) {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setLastName(lastName);
        customer.setPhone1(phone);
        customer.setStarred(starred);
        // The first call adds 0 ms, the second 1000 ms and the third 2000 ms. This gives each
        // customer a distinct, increasing added date, which the list's newest-first ordering
        // depends on.
        customer.setRowAddedDate(customer.getRowAddedDate() + 1000L * added++);
        // insert returns the new row's id, and storing it on the object lets the tests find the
        // customer again with findById.
        customer.setId(customer.insert());
        return customer;
    }

    /** The first names the list's rows show, top to bottom. */
    private static String names(RecyclerView rows) throws ReflectiveOperationException {
        layout(rows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) view(rows.findViewHolderForAdapterPosition(i), "title")).getText().toString().trim().split(" ")[0]);
        }
        return String.join("|", names);
    }

    /**
     * Lays out the list and returns the view holder at position 0, that is, the top row.
     */
    private static Object row(RecyclerView rows) {
        return layout(rows).findViewHolderForAdapterPosition(0);
    }

    /**
     * An exact 1080×1920 measure and layout makes the RecyclerView bind the rows that fit on that
     * screen.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Only fields declared by this class itself are checked, not inherited ones. That is why view
     * walks up the superclasses until it finds the class that declares binding.
     */
    private static boolean hasBinding(Class<?> type) {
        for (Field field : type.getDeclaredFields()) if (field.getName().equals("binding")) return true;
        return false;
    }

    private static void type(Object screen, String field, String text) throws ReflectiveOperationException {
        ((EditText) view(screen, field)).setText(text);
    }

    /** A view of a screen's binding (the screens look their views up through it, by field name). */
    static View view(Object screen, String field) throws ReflectiveOperationException {
        // Starts from the screen's own class and climbs until a class declares binding. That
        // binding is read, and a null binding fails with the screen's name; then the binding's
        // public field with the given name is returned as a View.
        Class<?> type = screen.getClass();
        while (!hasBinding(type)) type = type.getSuperclass();
        Field bindingField = type.getDeclaredField("binding");
        bindingField.setAccessible(true);
        Object binding = bindingField.get(screen);
        if (binding == null) throw new AssertionError("no binding in " + screen);
        return (View) binding.getClass().getField(field).get(binding);
    }

    /** Taps the bottom-sheet row that shows the text. */
    private static void tap(Dialog dialog, String text) throws InterruptedException {
        assertNotNull(dialog);
        View row = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + screenText(dialog.getWindow().getDecorView()), row);
        row.performClick();
        LaunchApp.idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled or spanned text still matches plain
        // text. The first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns every TextView's text in depth-first order, each followed by |. The tests use it
     * both in contains checks and as failure messages.
     */
    private static String screenText(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
