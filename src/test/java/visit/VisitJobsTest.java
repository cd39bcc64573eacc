/*
 * UI tests that start the main screen through LaunchApp, open screens from the drawer and the
 * dashboard, and tap views reached by reflection on private binding fields. Each test then checks
 * the result in the Visit, DailyJob and Invoice tables, in the intents that were started, and in
 * the alarms and notifications. Exceptions thrown on any thread go into a shared failures list,
 * and each test ends by asserting that this list is empty. The database stays open across methods,
 * so setUp first deletes the customers that were left over. Helpers force layouts, drive the
 * bottom sheets by tag or text, and play the customer picker's result back to its caller.
 */
package visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.activation.ActivationType;
import app.binding.ChatComposerBinding;
import app.binding.ReviewItemBinding;
import app.binding.SwipeItemBinding2;
import app.binding.TimePickerBinding;
import app.contacts.Customer;
import app.dailyjob.list.DailyJob;
import app.date.DateValue;
import app.datepicker.DatePickerDialog;
import app.dialog.InputBottomSheetDialog;
import app.invoice.Invoice;
import app.license.License;
import app.visit.Visit;
import app.visit.sheet.VisitEditSheet;
import visit.list.VisitListFragment;

/** The visit jobs, each run from the app's start and the drawer as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class VisitJobsTest {

    /**
     * A copy-on-write list lets the uncaught-exception handler add entries from any thread while
     * the test thread reads it.
     */
    private final List<Throwable> failures = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // the device clock (Robolectric's, read by android's own classes) shows the time java.util reads
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // the database stays open from one method to the next: the customers an earlier one made go,
        // with their visits, invoices and jobs
        java.util.ArrayList<Customer> left = Customer.getList(0);
        // deleteCustomers is called only when there are leftovers.
        if (!left.isEmpty()) Customer.queries.deleteCustomers(left);
    }

    private MainAct start() throws Exception {
        // The handler is installed before launch, so a crash during start-up is recorded and not
        // lost. It replaces the JVM-wide default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failures.add(error));
        MainAct main = LaunchApp.laterStart();
        LaunchApp.idle();
        return main;
    }

    private static Customer customer(String name, String phone) {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setPhone1(phone);
        // insert returns the id, which is stored back on the object so that visit() and the later
        // lookups can use customer.getId().
        customer.setId(customer.insert());
        return customer;
    }

    @Test
    public void addPickDateEditAndDeleteAVisitThenTheThirdIsRefusedWithoutALicence() throws Exception {
        MainAct main = start();
        customer("علی", "09120000001");
        VisitListFragment list = (VisitListFragment) LaunchApp.openDrawerRow(main, "ActMainNavViewVisits");
        // field reads the fragment's private binding by reflection. The list's rows and buttons
        // are all reached through it.
        ChatComposerBinding screen = field(list, "binding");

        // "+" → pick the customer → the sheet; the visit date from the picker: one year back on the year wheel
        VisitEditSheet sheet = openNewVisitSheet(main, screen);
        ReviewItemBinding form = field(sheet, "binding");
        int thisYear = new DateValue().getYear();
        form.dateButton.performClick();
        LaunchApp.idle();
        // The date button shows the picker as a dialog, so it is taken from the latest dialog
        // Robolectric recorded.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        TimePickerBinding wheels = field(picker, "binding");
        // A drag of +1 row moves the wheel to an earlier item, and the check further down expects
        // the stored year to be one less than this year.
        drag(wheels.pickerFive, +1);
        wheels.confirmText.performClick();
        // Confirming closes the picker, which is checked before the form is filled in.
        assertFalse(picker.isShowing());
        form.inputField.setText("نخستین دیدار");
        form.iconOne.performClick();
        form.actionButton.performClick();
        LaunchApp.idle();

        assertEquals(1, Visit.DAO.getCount());
        // Only one visit exists here, so the first entry of the mode-5 list is the one just saved.
        Visit stored = Visit.DAO.getVisitsByMode(5).get(0);
        assertEquals("نخستین دیدار", stored.getVisDescription());
        assertEquals(1, stored.getVisStatus());
        assertEquals(thisYear - 1, new DateValue(stored.getVisDate()).getYear());
        // The list's adapter shows the new visit as its only row.
        assertEquals(1, rows(screen).getAdapter().getItemCount());

        // a tap on the row edits it
        row(screen, 0).swipeLayout.getSurfaceView().performClick();
        // Lets the click's queued work run, so the edit sheet is showing before shownSheet looks
        // for it.
        LaunchApp.idle();
        VisitEditSheet edit = shownSheet(main);
        ReviewItemBinding editForm = field(edit, "binding");
        assertEquals("نخستین دیدار", editForm.inputField.getText().toString());
        editForm.inputField.setText("پیگیری قیمت");
        editForm.actionButton.performClick();
        LaunchApp.idle();
        assertEquals("پیگیری قیمت", Visit.DAO.getVisitById(stored.getId()).getVisDescription());
        // Editing updates the row in place: the count stays at 1.
        assertEquals(1, Visit.DAO.getCount());
        assertEquals("پیگیری قیمت", row(screen, 0).descriptionText.getText().toString());

        // the row's menu deletes it
        row(screen, 0).optionsButton.performClick();
        // The label comes from the app's string resource, so it matches whatever text the menu
        // shows.
        clickItem(latestSheet(), main.getString(com.prirevo.froosha.R.string.delete));
        LaunchApp.idle();
        assertEquals(0, Visit.DAO.getCount());
        assertEquals(0, rows(screen).getAdapter().getItemCount());

        // without a licence two visits are stored, the third opens the feature dialog and is not stored
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The list is empty after the delete, so these three saves are attempts one, two and
        // three.
        for (String text : new String[]{"یک", "دو", "سه"}) {
            VisitEditSheet next = openNewVisitSheet(main, screen);
            ReviewItemBinding nextForm = field(next, "binding");
            nextForm.inputField.setText(text);
            nextForm.actionButton.performClick();
            LaunchApp.idle();
        }
        assertFalse(License.isActive(ActivationType.APP_ACTIVATION));
        assertEquals(2, Visit.DAO.getCount());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // A reference comparison: the latest alert dialog is a new one, opened by the third save.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() == before);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // An empty list prints as "[]". If a check fails, the message lists the exceptions that
        // were caught.
        assertEquals("[]", failures.toString());
    }

    @Test
    public void listFiltersSortsReportsPrintsAndTakesTheAdvancedSearch() throws Exception {
        MainAct main = start();
        Customer ali = customer("علی", "09120000001");
        Customer reza = customer("رضا", "09120000002");
        // A day in milliseconds. The long literal keeps the products below, such as 3 * day, in
        // long arithmetic.
        long day = 24L * 3600 * 1000;
        long next = System.currentTimeMillis() + day;
        // Ali's visit has status 1, 4 stars, a date three days back and a follow-up tomorrow.
        // Reza's visit has status 2, 1 star, a date one day back and a follow-up of 0.
        visit(ali, 1, 4, System.currentTimeMillis() - 3 * day, next, "note-A");
        int noteB = visit(reza, 2, 1, System.currentTimeMillis() - day, 0, "note-B");

        VisitListFragment list = (VisitListFragment) LaunchApp.openDrawerRow(main, "ActMainNavViewVisits");
        ChatComposerBinding screen = field(list, "binding");
        // note-B (one day back) comes before note-A (three days back).
        assertEquals("[note-B, note-A]", shown(screen));       // default sort: newer visit date first
        assertEquals("ویزیت تماس رضا", row(screen, 0).summaryText.getText().toString());   // type 0: a call

        // filter: successful visits only
        option(screen, "ShowFilter");
        clickTag(latestSheet(), "Success");
        LaunchApp.idle();
        assertEquals("[note-A]", shown(screen));

        // typed search, on the whole list
        screen.addButton.performClick();
        LaunchApp.idle();
        // The lower-case query still finds "note-B", so the search ignores case.
        screen.messageInput.setText("note-b");
        LaunchApp.idle();
        // Only the visit whose description matches stays in the list.
        assertEquals("[note-B]", shown(screen));
        // a row's status icon sets its status
        row(screen, 0).statusIcon.performClick();
        clickTag(latestSheet(), "Success");
        // The status icon's Success item stores status 1 at once, with no idle needed.
        assertEquals(1, Visit.DAO.getVisitById(noteB).getVisStatus());

        // sort, on the whole list again: older date first, then fewer stars first
        screen.addButton.performClick();
        LaunchApp.idle();
        option(screen, "Sort");
        clickTag(latestSheet(), "3");
        LaunchApp.idle();
        // Tag "3": note-A (three days back) comes before note-B (one day back).
        assertEquals("[note-A, note-B]", shown(screen));
        option(screen, "Sort");
        clickTag(latestSheet(), "1");
        LaunchApp.idle();
        // Tag "1": note-B (1 star) comes before note-A (4 stars).
        assertEquals("[note-B, note-A]", shown(screen));
        option(screen, "Sort");
        // Sorting by the follow-up puts note-A (tomorrow) before note-B (0).
        clickItem(latestSheet(), "دورترین پیگیری");
        LaunchApp.idle();
        assertEquals("[note-A, note-B]", shown(screen));

        // the PDF of the list, shown in the viewer
        option(screen, "ExportPDF");
        Intent viewer = null;
        // The export can take several idle passes before it starts the viewer. Up to 20 passes are
        // run until a started activity appears.
        for (int i = 0; i < 20 && viewer == null; i++) {
            LaunchApp.idle();
            viewer = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(com.prirevo.x_utils.activity.X_DocumentViewerAct.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the PDF's path as an extra, and the file must be non-empty.
        java.io.File pdf = new java.io.File(viewer.getStringExtra(com.prirevo.x_utils.activity.X_DocumentViewerAct.EXTRA_FILE_PATH));
        assertTrue(pdf.length() > 0);
        com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getAbsolutePath());
        // The text of page one is pulled out with the PDF library's text extractor.
        String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text, text.contains("note-A") && text.contains("note-B"));
        // The PDF prints the follow-up date in d/m/Y order with Persian digits, so the expected
        // text is built the same way.
        assertTrue(text, text.contains(app.util.DigitConverter.Companion.latinToPersianDigits(app.date.DateFormatter.format(new DateValue(next), "d/m/Y"))));
        // The viewer opens on that intent without finishing at once.
        assertFalse(LaunchApp.start(viewer).isFinishing());

        // advanced search: successful visits with four stars come back to the list
        option(screen, "AdvancedSearch");
        // The search screen was started for a result. The test launches it itself and hands its
        // result back to the main screen below.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity search = LaunchApp.start(request);
        app.binding.VisitSearchBinding form = field(search, "binding");
        form.ActVisitSearchSuccessLayout.performClick();
        form.ActVisitSearchStar4.performClick();
        form.ActVisitSearchNoColor.performClick();             // the visits have no colour
        form.ActVisitSearchSubmit.performClick();
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        LaunchApp.idle();
        // Only note-A has both status 1 and four stars.
        assertEquals("[note-A]", shown(screen));

        // several selected visits deleted at once, after the confirmation
        screen.addButton.performClick();
        LaunchApp.idle();
        option(screen, "MultiSelect");
        // Multi-select shows the selection bar, and in that mode a row tap selects it instead of
        // editing.
        assertEquals(View.VISIBLE, screen.selectModeBar.getVisibility());
        row(screen, 0).swipeLayout.getSurfaceView().performClick();
        screen.deleteSelectedButton.performClick();
        // Both the first sheet and its confirmation sheet carry this tag. latestSheet is read
        // again each time, so the second click hits the confirmation.
        clickTag(latestSheet(), "RemoveSelectedVisits");
        clickTag(latestSheet(), "RemoveSelectedVisits");
        LaunchApp.idle();
        // The row selected was note-A, the only one shown after the search, so note-B is what
        // remains.
        assertEquals(1, Visit.DAO.getCount());
        assertEquals(1, screen.messageList.getAdapter().getItemCount());

        // the report view of the drawer lists the visits under its own title
        VisitListFragment report = (VisitListFragment) LaunchApp.openDrawerRow(main, "ActMainNavViewReportVisits");
        ChatComposerBinding reportScreen = field(report, "binding");
        assertEquals(1, reportScreen.messageList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reportScreen.filterHeader.getVisibility());
        // The report view shows its filter header with a non-empty title.
        assertTrue(reportScreen.filterTitle.getText().length() > 0);

        // a row's reminder icon sets the visit's follow-up a week ahead, and it is stored
        row(reportScreen, 0).reminderIcon.performClick();
        clickTag(latestSheet(), "NextWeek");
        // The id is read from the adapter's current list, so the test does not assume which visit
        // is left.
        int left = ((Visit) ((visit.list.VisitAdapter) reportScreen.messageList.getAdapter()).getCurrentList().get(0)).getId();
        // A week ahead must be more than six days past now.
        assertTrue(Visit.DAO.getVisitById(left).getVisNextVisitDate() > System.currentTimeMillis() + 6 * day);
        assertEquals("[]", failures.toString());
    }

    @Test
    public void aFollowUpSetsItsAlarmWhichPostsTheReminderWhoseTapOpensTheVisit() throws Exception {
        MainAct main = start();
        customer("علی", "09120000001");
        VisitListFragment list = (VisitListFragment) LaunchApp.openDrawerRow(main, "ActMainNavViewVisits");
        VisitEditSheet sheet = openNewVisitSheet(main, field(list, "binding"));
        ReviewItemBinding form = field(sheet, "binding");
        form.inputField.setText("پیگیری");
        // The detail area opens the follow-up choices. The second pick below replaces the first.
        form.detailContainer.performClick();
        clickTag(latestSheet(), "NextMonth");
        // a month ahead (this month's length in days), whatever day of the month it is today
        long nextMonth = ((Visit) field(sheet, "visit")).getVisNextVisitDate();
        // 28 days is the shortest month, so this bound holds on any date.
        assertTrue(nextMonth > System.currentTimeMillis() + 28 * 24 * 3600 * 1000L);
        form.detailContainer.performClick();
        clickTag(latestSheet(), "NextWeek");
        // The label shows only the last choice, the week.
        assertEquals("یادآوری\nهفته بعد", form.detailText.getText().toString());
        form.actionButton.performClick();
        LaunchApp.idle();

        Visit visit = Visit.DAO.getVisitsByMode(5).get(0);
        // Job type 3 is the visit follow-up, and its target is checked to be a Visit in the
        // dashboard test.
        app.dailyjob.list.DailyJob job = app.dailyjob.list.DailyJob.queries.find(visit.getId(), 3);
        assertNotNull(job);
        // The job's date is the visit's follow-up time.
        assertEquals(visit.getVisNextVisitDate(), job.getJobDate());
        assertTrue(job.getJobDate() > System.currentTimeMillis() + 6 * 24 * 3600 * 1000L);

        // the alarm at the job's time, for the job
        android.content.Context app = main.getApplicationContext();
        // alarmOf also checks that the alarm goes off at the job's time.
        Intent fired = alarmOf(app, job);

        // it goes off: the reminder is posted
        new com.prirevo.x_notification.X_NotificationPublisher().onReceive(app, fired);
        android.app.Notification posted = shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotification(job.getId());
        assertNotNull(posted);
        assertTrue(String.valueOf(posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).contains("علی"));
        assertEquals("یادآوری پیگیری", String.valueOf(posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));

        // the tap opens the main screen on the visit
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainAct opened = (MainAct) LaunchApp.start(tap);
        LaunchApp.idle();
        ReviewItemBinding shown = field(shownSheet(opened), "binding");
        // The main screen opens with the visit's sheet filled in.
        assertEquals("پیگیری", shown.inputField.getText().toString());

        // an unpaid invoice saved in the editor (3 × 250,000, due in the default 30 days) has its alarm too
        Fragment invoices = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        com.prirevo.froosha.invoice.InvoiceJobsTest.click(invoices, "FrgInvoiceListAddBtn");
        Activity editor = LaunchApp.next(main);
        com.prirevo.froosha.invoice.InvoiceJobsTest.pickPayee(editor, null);
        com.prirevo.froosha.invoice.InvoiceJobsTest.addLine(editor, "خودکار", "3", "250000");
        com.prirevo.froosha.invoice.InvoiceJobsTest.click(editor, "nineteenthLabel");
        com.prirevo.froosha.invoice.InvoiceJobsTest.tapSheetRow("save");
        // The customer's first invoice is the one just saved.
        int invoice = Invoice.getInvoicesByCustomer(visit.getCusId()).get(0).getId();
        // Job type 1 is the invoice's job. alarmOf fails if it has no alarm.
        alarmOf(app, DailyJob.queries.find(invoice, 1));
        assertEquals("[]", failures.toString());
    }

    /** The intent the alarm set for the job will send, checked to go off at the job's time. */
    private static Intent alarmOf(android.content.Context app, DailyJob job) {
        // Every scheduled alarm is scanned. An alarm matches when its notification-id extra (0
        // when missing) equals the job's id, and if several match the last one wins.
        Intent fired = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((android.app.AlarmManager)
                app.getSystemService(android.content.Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getIntExtra(com.prirevo.x_notification.X_NotificationPublisher.Companion.getNotificationIdKey(), 0) == job.getId()) {
                // The trigger time may differ from the job date by up to 2000 ms.
                assertEquals(job.getJobDate(), alarm.triggerAtTime, 2000);
                fired = saved;
            }
        }
        // Fails with this message when no alarm carries the job's id.
        assertNotNull("no alarm for the job", fired);
        return fired;
    }

    @Test
    public void theDashboardShowsTheDaysJobsAndRunsTheirActions() throws Exception {
        // Midnight of today, the base for the times below.
        DateValue today = new DateValue().startOfDay();
        Customer ali = customer("علی", "09120000001");
        Customer sara = new Customer();
        sara.setName("سارا");
        sara.setPhone1("09120000002");
        // Same day, thirty years back, so her birthday falls today.
        sara.setBirthday(new DateValue().setYear(today.getYear() - 30).getTime());
        sara.setBirthdayHasNotif(true);
        sara.setId(sara.insert());
        // A follow-up at today plus 23 hours still lands on today.
        visit(ali, 1, 3, today.getTime() - 7 * 24 * 3600 * 1000L, today.getTime() + 23 * 3600 * 1000L, "follow");
        int visitId = Visit.DAO.getVisitsByMode(5).get(0).getId();
        app.invoice.Invoice invoice = new app.invoice.Invoice();
        invoice.setCustomerId(ali.getId());
        invoice.setDate(today.getTime());
        // Settlement in 0 days makes the invoice due today.
        invoice.setSettlementInDays(0);
        invoice.setDescription("تحویل درب انبار");
        invoice.setId(invoice.insert());
        app.invoice.detail.InvoiceDetail pens = new app.invoice.detail.InvoiceDetail();
        pens.setInvoiceId(invoice.getId());
        pens.setCount(3);
        pens.setPrice(250000);
        // 3 × 250,000 gives a total of 750,000, which the card shows as "۷۵۰" in Persian digits.
        pens.insert();

        // The app starts after the data is written, so the dashboard builds its days from it.
        MainAct main = start();
        app.dailyjob.list.DashboardFrg dashboard = (app.dailyjob.list.DashboardFrg)
                main.getSupportFragmentManager().findFragmentById(com.prirevo.froosha.R.id.frameLayout);
        // today's row of the timeline: the first-launch cards, the visit's follow-up and the birthday
        RecyclerView timeline = ((app.binding.FragmentDashboardBinding) field(dashboard, "binding")).timelineRV;
        int todayIndex = field(dashboard, "todayIndex");
        // Laid out, idled and laid out again, so the holder for today's position is created and
        // bound.
        timeline.scrollToPosition(todayIndex);
        layout(timeline);
        LaunchApp.idle();
        layout(timeline);
        RecyclerView day = ((app.dailyjob.list.DailyTaskAdapter.DailyTaskViewHolder)
                timeline.findViewHolderForAdapterPosition(todayIndex)).getBinding().itemList;
        layout(day);
        // The maps are keyed by job type, so the key string is sorted and stable. Two jobs of the
        // same type would overwrite each other.
        java.util.Map<Integer, app.binding.ItemCardBinding> cards = new java.util.TreeMap<>();
        java.util.Map<Integer, app.dailyjob.list.DailyJob> jobs = new java.util.TreeMap<>();
        for (int i = 0; i < day.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = day.getChildViewHolder(day.getChildAt(i));
            app.dailyjob.list.DailyJob job = field(holder, "currDailyJob");
            cards.put(job.getJobType(), field(holder, "binding"));
            jobs.put(job.getJobType(), job);
        }
        // Type 1 is the invoice, 2 the birthday, 3 the follow-up and 5 the customers card. Each
        // appears once.
        assertEquals("[1, 2, 3, 5, 7]", jobs.keySet().toString());
        // the unpaid invoice's card shows its total and texts its customer the reminder
        assertTrue(cards.get(1).caption.getText().toString().contains("۷۵۰"));
        cards.get(1).cardRoot.performClick();
        Intent reminder = shadowOf(main).getNextStartedActivity();
        // The SMS goes to Ali's phone, the invoice's customer.
        assertEquals("sms:09120000001", reminder.getDataString());
        // with the invoice's description, as the reminder format's switch (on by default) asks
        assertTrue(reminder.getStringExtra("sms_body"), reminder.getStringExtra("sms_body").contains("یادآوری پرداخت")
                && reminder.getStringExtra("sms_body").endsWith("\nتحویل درب انبار"));
        assertEquals(visitId, ((Visit) jobs.get(3).getTarget()).getId());
        assertTrue(cards.get(3).caption.getText().toString().endsWith("\nنوع: تماس"));
        assertEquals(View.VISIBLE, cards.get(2).cardRoot.getVisibility());

        // done: the check box stores it
        cards.get(3).rowOne.performClick();
        // The check box writes the done flag to the stored job.
        assertTrue(app.dailyjob.list.DailyJob.queries.find(jobs.get(3).getId()).isDone());
        // with every job of the day done, the day's cell in the week strip shows the done mark
        for (int i = 0; i < day.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = day.getChildViewHolder(day.getChildAt(i));
            if (!((app.dailyjob.list.DailyJob) field(holder, "currDailyJob")).isDone()) {
                ((app.binding.ItemCardBinding) field(holder, "binding")).rowOne.performClick();
            }
        }
        LaunchApp.idle();
        RecyclerView week = ((app.binding.FragmentDashboardBinding) field(dashboard, "binding")).weekDaysRV;
        week.scrollToPosition(todayIndex);
        layout(week);
        android.graphics.drawable.Drawable mark = ((app.binding.ItemCardBinding2) field(
                week.findViewHolderForAdapterPosition(todayIndex), "binding")).icon.getDrawable();
        // The drawable is identified by the resource it was created from.
        assertEquals(com.prirevo.froosha.R.drawable.ic_wave_check, shadowOf(mark).getCreatedFromResId());
        // the follow-up's card dials the customer
        cards.get(3).cardRoot.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000001", dial.getDataString());
        // the birthday's card texts the customer the greeting
        cards.get(2).cardRoot.performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("sms:09120000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("سارا"));
        // the follow-up's action opens its visit
        cards.get(3).footerRow.performClick();
        LaunchApp.idle();
        assertEquals("follow", ((ReviewItemBinding) field(shownSheet(main), "binding")).inputField.getText().toString());
        shownSheet(main).dismiss();
        // scrolled to its first day, the timeline adds the 50 days before it and keeps that day in view
        timeline.scrollToPosition(0);
        layout(timeline);
        LaunchApp.idle();
        layout(timeline);
        // After a scroll to the top, 50 earlier days are put in front, so the old first day now
        // sits at position 50.
        assertEquals(50, ((androidx.recyclerview.widget.LinearLayoutManager) timeline.getLayoutManager()).findFirstVisibleItemPosition());
        // further back, her birthday shows on its day a year ago too, outside this year
        java.util.List<app.dailyjob.list.DayJobs> days = field(dashboard, "items");
        // Midnight of today's date one year back.
        long yearAgo = new DateValue(today.getTime()).setYear(today.getYear() - 1).startOfDay().getTime();
        // Each scroll to the top adds earlier days. This repeats, up to 10 times, until the first
        // day reaches a year back.
        for (int i = 0; i < 10 && days.get(0).getDayMillis() > yearAgo; i++) {
            timeline.scrollToPosition(0);
            layout(timeline);
            LaunchApp.idle();
            layout(timeline);
        }
        java.util.List<Integer> yearAgoJobs = new java.util.ArrayList<>();
        for (app.dailyjob.list.DayJobs built : days) {
            // Collects the job types built for the day exactly a year back.
            if (built.getDayMillis() == yearAgo) for (app.dailyjob.list.DailyJob job : built.getJobs()) yearAgoJobs.add(job.getJobType());
        }
        assertTrue(yearAgoJobs.toString(), yearAgoJobs.contains(2));
        // the customers card's action shows the customer list
        cards.get(5).footerRow.performClick();
        LaunchApp.idle();
        // The customers card's action replaces the main frame with the customer list.
        assertEquals(customer.list.CustomerListFragment.class,
                main.getSupportFragmentManager().findFragmentById(com.prirevo.froosha.R.id.frameLayout).getClass());
        assertEquals("[]", failures.toString());
    }

    @Test
    public void theVisitSheetAlsoOpensFromTheLauncherShortcutAndTheDashboardPlus() throws Exception {
        MainAct main = start();
        customer("علی", "09120000001");
        // the launcher's "add visit" shortcut opens the sheet with no customer: saving asks for one
        Intent shortcut = null;
        // The dynamic shortcut whose intent carries the AddVisit flag is the one used.
        for (android.content.pm.ShortcutInfo info : main.getSystemService(android.content.pm.ShortcutManager.class).getDynamicShortcuts()) {
            if (info.getIntent().getBooleanExtra("AddVisit", false)) shortcut = info.getIntent();
        }
        assertNotNull(shortcut);
        MainAct fromShortcut = (MainAct) LaunchApp.start(shortcut);
        LaunchApp.idle();
        VisitEditSheet sheet = shownSheet(fromShortcut);
        ReviewItemBinding form = field(sheet, "binding");
        form.actionButton.performClick();
        LaunchApp.idle();
        // With no customer set, save stores nothing.
        assertEquals(0, Visit.DAO.getCount());
        // The avatar opens the customer picker, and its result fills in the caption.
        form.avatarImage.performClick();
        pickFirstCustomer(fromShortcut);
        assertEquals("علی", form.captionText.getText().toString());
        form.actionButton.performClick();
        LaunchApp.idle();
        assertEquals(1, Visit.DAO.getCount());
        // After the save the shortcut's activity shows the dashboard.
        assertEquals(app.dailyjob.list.DashboardFrg.class, fromShortcut.getSupportFragmentManager()
                .findFragmentById(com.prirevo.froosha.R.id.frameLayout).getClass());

        // the dashboard's "+" → visit → the customer → the sheet
        app.dailyjob.list.DashboardFrg dashboard = (app.dailyjob.list.DashboardFrg)
                main.getSupportFragmentManager().findFragmentById(com.prirevo.froosha.R.id.frameLayout);
        ((app.binding.FragmentDashboardBinding) field(dashboard, "binding")).addBtn.performClick();
        clickTag(latestSheet(), "Visit");
        pickFirstCustomer(main);
        ReviewItemBinding second = field(shownSheet(main), "binding");
        second.inputField.setText("از داشبورد");
        second.actionButton.performClick();
        LaunchApp.idle();
        assertEquals(2, Visit.DAO.getCount());

        // a rotation while the sheet is up: the sheet the system re-creates has no visit to edit and closes
        org.robolectric.android.controller.ActivityController<MainAct> rotated =
                org.robolectric.Robolectric.buildActivity(MainAct.class).setup();
        LaunchApp.idle();
        dashboard = (app.dailyjob.list.DashboardFrg) rotated.get().getSupportFragmentManager().findFragmentById(com.prirevo.froosha.R.id.frameLayout);
        ((app.binding.FragmentDashboardBinding) field(dashboard, "binding")).addBtn.performClick();
        clickTag(latestSheet(), "Visit");
        pickFirstCustomer(rotated.get());
        shownSheet(rotated.get());
        // recreate runs the configuration-change path that re-creates the fragments.
        rotated.recreate();
        LaunchApp.idle();
        // No VisitEditSheet is left among the re-created fragments.
        for (Fragment f : rotated.get().getSupportFragmentManager().getFragments()) assertTrue(String.valueOf(f), !(f instanceof VisitEditSheet));
        assertEquals("[]", failures.toString());
    }

    @Test
    public void aVisitAddedFromTheCustomerProfileIsListedInItsVisitsTab() throws Exception {
        MainAct main = start();
        customer("علی", "09120000001");
        Fragment customers = LaunchApp.openDrawerRow(main, "ActMainNavViewCustomerParent");
        RecyclerView rows = findList(customers.requireView());
        layout(rows);
        ((com.daimajia.swipe.SwipeLayout) rows.getChildAt(0)).getSurfaceView().performClick();
        // Tapping the customer row starts the profile activity, taken as the next activity.
        androidx.fragment.app.FragmentActivity profile = (androidx.fragment.app.FragmentActivity) LaunchApp.next(main);
        LaunchApp.idle();
        androidx.viewpager.widget.ViewPager pager = ((app.binding.TabPagerBinding) field(profile, "binding")).pager;
        // Page 1 is the visits tab.
        pager.setCurrentItem(1);
        LaunchApp.idle();
        Fragment visits = ((app.ui.PageFragmentAdapter) pager.getAdapter()).getItem(1);
        app.binding.ListScreenBinding tab = field(visits, "binding");
        tab.addButton.performClick();
        LaunchApp.idle();
        ReviewItemBinding form = field(shownSheet(profile), "binding");
        // The sheet opens with the profile's customer already set.
        assertEquals("علی", form.captionText.getText().toString());
        form.inputField.setText("از پرونده");
        form.actionButton.performClick();
        LaunchApp.idle();
        assertEquals(1, Visit.DAO.getCount());
        assertEquals("از پرونده", Visit.DAO.getVisitsByMode(5).get(0).getVisDescription());
        // The tab's own list shows the new visit.
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("[]", failures.toString());
    }

    /**
     * Writes a visit straight to the database and returns the id that insert gives.
     */
    private static int visit(Customer customer, int status, int stars, long date, long next, String note) {
        Visit visit = new Visit();
        visit.setCusId(customer.getId());
        visit.setVisStatus(status);
        visit.setVisStars(stars);
        visit.setVisDate(date);
        visit.setVisNextVisitDate(next);
        visit.setVisDescription(note);
        return visit.insert();
    }

    /**
     * The descriptions in the order the adapter holds them, printed as a list string such as
     * "[note-B, note-A]".
     */
    private static String shown(ChatComposerBinding screen) {
        java.util.List<String> notes = new java.util.ArrayList<>();
        for (Object v : ((visit.list.VisitAdapter) screen.messageList.getAdapter()).getCurrentList()) {
            notes.add(((Visit) v).getVisDescription());
        }
        return notes.toString();
    }

    /**
     * Opens the list's options sheet, clicks the item with this tag and runs the pending work.
     */
    private static void option(ChatComposerBinding screen, String tag) throws InterruptedException {
        screen.optionsButton.performClick();
        clickTag(latestSheet(), tag);
        LaunchApp.idle();
    }

    /**
     * Matches the item's View tag with equals and clicks the first match. Otherwise it fails,
     * naming the tag.
     */
    static void clickTag(InputBottomSheetDialog sheet, String tag) {
        for (Object item : sheet.getItems()) {
            if (tag.equals(((View) item).getTag())) {
                ((View) item).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + tag);
    }

    // ---- what the user taps ----

    private VisitEditSheet openNewVisitSheet(MainAct main, ChatComposerBinding screen) throws Exception {
        (screen.sendButton.getVisibility() == View.VISIBLE ? screen.sendButton : screen.emptyAddButton).performClick();
        // With two or more customers this still taps the first row of the picker.
        pickFirstCustomer(main);
        return shownSheet(main);
    }

    /** In the customer picker the screen opened for a result, taps the first customer; the result goes back. */
    private static void pickFirstCustomer(MainAct main) throws Exception {
        // The picker was started for a result. It is launched by hand, and its result is delivered
        // back with receiveResult.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity pick = LaunchApp.start(request);
        LaunchApp.idle();
        RecyclerView customers = findList(pick.getWindow().getDecorView());
        layout(customers);
        ((com.daimajia.swipe.SwipeLayout) customers.getChildAt(0)).getSurfaceView().performClick();
        LaunchApp.idle();
        // Tapping a customer finishes the picker with its result set.
        assertTrue(pick.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        LaunchApp.idle();
    }

    /**
     * The loop runs by index while the list grows, so the child fragments of every fragment added
     * are visited too, at any depth. If more than one sheet is showing, the last one wins.
     */
    private static VisitEditSheet shownSheet(androidx.fragment.app.FragmentActivity main) {
        VisitEditSheet shown = null;
        List<Fragment> all = new java.util.ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        for (Fragment f : all) {
            if (f instanceof VisitEditSheet && ((VisitEditSheet) f).getDialog() != null
                    && ((VisitEditSheet) f).getDialog().isShowing()) shown = (VisitEditSheet) f;
        }
        assertNotNull("no visit sheet shown", shown);
        return shown;
    }

    private static RecyclerView rows(ChatComposerBinding screen) {
        return screen.messageList;
    }

    private static SwipeItemBinding2 row(ChatComposerBinding screen, int position) throws Exception {
        RecyclerView list = rows(screen);
        // The list is laid out first, so the holder at that position exists before its binding is
        // read.
        layout(list);
        return field(list.findViewHolderForAdapterPosition(position), "binding");
    }

    private static InputBottomSheetDialog latestSheet() {
        return (InputBottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Matches the item by its displayed text and clicks the first match. Otherwise it fails,
     * naming the text.
     */
    static void clickItem(InputBottomSheetDialog sheet, String text) {
        for (Object item : sheet.getItems()) {
            if (((X_BottomSheetTextView) item).getText().toString().equals(text)) {
                ((View) item).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Drags a wheel by whole rows (positive: to earlier items) and lifts the finger. */
    static void drag(WheelPicker wheel, int rows) {
        // One row is taken as twice 16 scaled pixels. For example, with a scaledDensity of 1, a
        // drag of one row moves 32 px.
        float row = 16 * wheel.getResources().getDisplayMetrics().scaledDensity * 2;
        long t = SystemClock.uptimeMillis();
        // Down at y 200, then a move and an up at the same offset, 10 ms apart, so the wheel sees
        // a complete drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 + rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 + rows * row, 0));
    }

    /**
     * Depth-first search for the first RecyclerView that is shown. Returns null when there is
     * none.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Exact 1080 × 1920 specs force a full measure and layout, so a RecyclerView creates its child
     * views without a real window.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Walks up the superclasses, because getDeclaredField sees only fields declared on that
        // exact class.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }
}
