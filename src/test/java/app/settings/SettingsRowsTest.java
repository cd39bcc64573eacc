/*
 * Drives the settings screen under Robolectric the way a user would: each test starts the app
 * through LaunchApp, opens the settings fragment from its drawer row, then taps rows of the
 * fragment's view binding. The checks look at what each tap leaves behind: stored preferences,
 * database rows, files on disk, scheduled alarms, shown dialogs or started intents. Private
 * helpers read each screen's private binding field by reflection and return the activity a tap
 * started. They also idle the main looper so posted or delayed work has run before an assertion.
 * Where a label should change after a child screen closes, settings.onResume() or applyTexts() is
 * called by hand.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.x_pin.X_PinAct;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.ExpandableRowBinding;
import app.prefs.AppPreferences;
import app.text.StringResolver;

/** Each row of the settings screen, reached from the app's start through the drawer, as a user taps it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SettingsRowsTest {
    /**
     * The three fields are set again by openSettings before every test, so no test reuses another
     * test's screen or binding.
     */
    private MainAct main;
    private SettingsFragment settings;
    private ExpandableRowBinding rows;

    @Before
    public void openSettings() throws Exception {
        main = LaunchApp.laterStart();
        // The drawer row is found by the key shown, and the cast fails the test if that row opens
        // anything other than SettingsFragment.
        settings = (SettingsFragment) LaunchApp.openDrawerRow(main, "ActMainNavViewSetting");
        // The fragment's binding is read only after the fragment is open, so the row views it
        // holds are the ones on screen.
        rows = binding(settings);
    }

    /**
     * Reads a field named binding from any object and casts it to whatever type the caller assigns
     * it to, so a wrong type only shows as a ClassCastException at the caller. getDeclaredField
     * looks only at the object's own class, so a binding declared in a superclass throws
     * NoSuchFieldException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T binding(Object screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("binding");
        // Without setAccessible, reading a non-public field throws IllegalAccessException.
        field.setAccessible(true);
        return (T) field.get(screen);
    }

    /** Taps the view and returns the screen the tap opened from the given screen. */
    private static <T extends Activity> T open(Activity from, View tapped) throws Exception {
        tapped.performClick();
        // The looper is idled between the click and the lookup, so the activity the click started
        // exists before LaunchApp.next asks for it.
        LaunchApp.idle();
        @SuppressWarnings("unchecked") T next = (T) LaunchApp.next(from);
        // A tap that starts nothing fails here with "nothing opened" rather than with a
        // NullPointerException later in the test.
        assertNotNull("nothing opened", next);
        return next;
    }

    private static String pref(int key) {
        // Preference keys are string resources, so the resource is turned into its text first and
        // that text is the key looked up.
        return AppPreferences.getString(Froosha.application.getString(key));
    }

    @Test
    public void theCurrencyPickedIsTheOneMoneyIsWrittenIn() throws Exception {
        Activity list = open(main, rows.detailLayout);
        // The picker's RecyclerView has already laid out its rows, so child index 3 is the fourth
        // row on screen.
        RecyclerView rowsShown = ((app.binding.SimpleListActBinding) binding(list)).recyclerView;
        View fourth = rowsShown.getChildAt(3);
        String picked = ((TextView) fourth.findViewById(R.id.textView)).getText().toString();
        fourth.performClick();
        // Advancing 400 ms lets the delayed work after the click run, including the finish checked
        // next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(list.isFinishing());
        // The formatter's currency for the default locale must now be the one the tapped row
        // named; contains lets the row's text hold more than the full name.
        String currency = Froosha.xCurrency.selectCurrency(Locale.getDefault()).getFullName();
        assertTrue(picked + " picked, money in " + currency, picked.contains(currency));
        // The fragment is not resumed again when the child activity finishes here, so onResume is
        // called to refresh labelText.
        settings.onResume();
        assertEquals(currency, rows.labelText.getText().toString());
    }

    @Test
    public void theRoundingPickedIsTheOneInvoicesRoundTo() throws Exception {
        Activity invoiceSettings = open(main, rows.rowLayout);
        app.binding.SettingsBinding screen = binding(invoiceSettings);
        Activity list = open(invoiceSettings, screen.row14);
        RecyclerView amounts = ((app.binding.SimpleListActBinding) binding(list)).recyclerView;
        // Exactly four rounding choices must be listed, and the fourth one is expected to store
        // 1000.
        assertEquals(4, amounts.getChildCount());
        amounts.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(list.isFinishing());
        // The value is stored as a string and parsed here, so a non-numeric value fails with
        // NumberFormatException.
        assertEquals(1000, Integer.parseInt(pref(R.string.inv_rounding_to)));
    }

    @Test
    public void pinIsSetChangedAndTurnedOff() throws Exception {
        Activity password = open(main, rows.bottomLayout);
        app.binding.SwitchRowsBinding screen = binding(password);
        // Switching on is not a click, so the PIN-creation screen it starts is fetched with
        // LaunchApp.next instead of open.
        screen.switch1.setChecked(true);
        X_PinAct create = (X_PinAct) LaunchApp.next(password);
        LaunchApp.idle();
        typePin(create, "1234");
        assertTrue(create.isFinishing());
        // The PIN is read back through the app.util AppPreferences class, under the key APP_PIN,
        // not through the pref helper.
        assertEquals("1234", app.util.AppPreferences.getPreference("APP_PIN"));
        // The finished PIN screen does not bring the password screen back by itself, so backTo
        // resumes it to refresh its switches and rows.
        backTo(password);
        assertTrue(screen.switch1.isChecked());
        // row1, the change-PIN row, is shown only while a PIN is set; the end of this test checks
        // it goes back to GONE.
        assertEquals(View.VISIBLE, screen.row1.getVisibility());

        X_PinAct change = open(password, screen.row1);
        typePin(change, "5678");
        assertEquals("5678", app.util.AppPreferences.getPreference("APP_PIN"));
        backTo(password);
        settings.onResume();
        // The fragment caption reads the active string while a PIN exists, after a manual
        // onResume.
        assertEquals(main.getString(R.string.active), rows.captionText.getText().toString());

        screen.switch2.setChecked(false);
        // Fingerprint is switched off before the PIN, and its state is stored as the string
        // "false".
        assertEquals("false", app.util.AppPreferences.getPreference("FINGER_PRINT_IS_ENABLE"));
        screen.switch1.setChecked(false);
        LaunchApp.idle();
        // Turning the PIN off stores an empty string under APP_PIN rather than removing the key.
        assertEquals("", app.util.AppPreferences.getPreference("APP_PIN"));
        assertEquals(View.GONE, screen.row1.getVisibility());
        settings.onResume();
        assertEquals(main.getString(R.string.not_active), rows.captionText.getText().toString());
    }

    /** The screen comes back to the front when the one it opened closes. */
    private static void backTo(Activity screen) throws Exception {
        // Calling pause and then resume on the screen imitates it coming back to the front, so its
        // onResume refresh runs; the looper is then idled for any work that onResume posts.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        LaunchApp.idle();
    }

    private static void typePin(Activity pin, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit button is found by the resource name pin_digit_ followed by the digit,
            // looked up in the PIN screen's own package.
            pin.findViewById(pin.getResources().getIdentifier("pin_digit_" + digit, "id", pin.getPackageName())).performClick();
        }
        // The looper is advanced 1100 ms after the last digit, so delayed work on the full PIN has
        // run before the caller checks isFinishing or the stored PIN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void replacementWordsAreUsedInTheTextsAfter() throws Exception {
        Activity words = open(main, rows.centerLayout);
        app.binding.ReplacementWordsSettingBinding screen = binding(words);
        // The first field sets the word that # stands for and the second the word for ##, so
        // resolving "# و ##" gives the two words joined by و.
        screen.firstField.setText("مشتری‌ویژه");
        screen.secondField.setText("بازدید‌ویژه");
        screen.saveButton.performClick();
        // The save button both stores the words and closes the screen.
        assertTrue(words.isFinishing());
        assertEquals("مشتری‌ویژه و بازدید‌ویژه", StringResolver.resolve("# و ##"));
        // applyTexts redraws the fragment's texts with the new words, which leftText must now
        // contain.
        settings.applyTexts();
        assertTrue(rows.leftText.getText().toString(),
                rows.leftText.getText().toString().contains("مشتری‌ویژه"));
    }

    @Test
    public void invoiceSettingsStoreWhatTheInvoiceUses() throws Exception {
        Activity invoiceSettings = open(main, rows.rowLayout);
        app.binding.SettingsBinding screen = binding(invoiceSettings);

        // print format: a free template is chosen; a premium one meets the licence gate
        Activity formats = open(invoiceSettings, screen.row13);
        // The print-format screen's binding is a ListBinding whose list field holds the template
        // rows.
        RecyclerView templates = ((app.binding.ListBinding) binding(formats)).list;
        // template 2 (A4) is premium, template 1 (A5) at the fourth row is free
        View premium = templates.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 carries a visible badge icon, the mark the test relies on for a premium
        // template.
        assertEquals(View.VISIBLE, app.binding.StatusItemBinding.bind(premium).badgeIcon.getVisibility());
        // Position 3 is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        templates.scrollToPosition(3);
        LaunchApp.idle();
        View free = templates.findViewHolderForAdapterPosition(3).itemView;
        String before = pref(R.string.inv_print_template);
        premium.performClick();
        LaunchApp.idle();
        // Tapping the premium row must leave the stored template as it was and show an alert
        // dialog instead.
        assertEquals(before, pref(R.string.inv_print_template));
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        free.performClick();
        LaunchApp.idle();
        assertFalse(before.equals(pref(R.string.inv_print_template)));
        // After the free row is chosen, its thumbnail view is visible again once the list rebinds.
        assertEquals(View.VISIBLE, app.binding.StatusItemBinding.bind(templates.findViewHolderForAdapterPosition(3).itemView).thumbnail.getVisibility());

        // payment data, fixed texts and the reminder SMS are saved half a second after typing stops
        Activity payment = open(invoiceSettings, screen.row11);
        app.binding.EditFieldsBinding fields = binding(payment);
        fields.input1.setText("IR120000000000000000000001");
        fields.input2.setText("6037990000000001");
        // No save button is tapped on these screens; idling runs the delayed save after typing.
        LaunchApp.idle();
        // Both payment rows are compared exactly as typed, so the saving path must not reformat
        // them.
        assertEquals("IR120000000000000000000001", pref(R.string.inv_payment_row_1));
        assertEquals("6037990000000001", pref(R.string.inv_payment_row_2));

        Activity texts = open(invoiceSettings, screen.row6);
        app.binding.FormBinding form = binding(texts);
        // On the fixed-texts form, input3 holds the header title and input1 the footer title.
        form.input3.setText("فروشگاه نمونه");
        form.input1.setText("با سپاس از خرید شما");
        LaunchApp.idle();
        assertEquals("فروشگاه نمونه", pref(R.string.inv_header_title));
        assertEquals("با سپاس از خرید شما", pref(R.string.inv_footer_title));

        Activity reminder = open(invoiceSettings, screen.row5);
        app.binding.FormRowsBinding sms = binding(reminder);
        sms.input.setText("سلام، یادآوری فاکتور");
        // The switch is flipped from whatever state it starts in, so the check holds whichever way
        // it was set; the state is stored under auto_space_enabled.
        sms.switch1.setChecked(!sms.switch1.isChecked());
        LaunchApp.idle();
        assertEquals("سلام، یادآوری فاکتور", pref(R.string.inv_reminder_template_text));
        assertEquals(String.valueOf(sms.switch1.isChecked()), pref(R.string.auto_space_enabled));
    }

    @Test
    public void signatureLogoAndStampAreSavedWhereTheInvoiceTakesThem() throws Exception {
        Activity invoiceSettings = open(main, rows.rowLayout);
        app.binding.SettingsBinding screen = binding(invoiceSettings);
        // The text of this resource is the label expected afterwards on rows 11 and 3, whose
        // images were saved, but not on row 12.
        String saved = invoiceSettings.getString(2131821198);

        Activity sign = open(invoiceSettings, screen.row18);
        app.binding.InkPadBinding pad = binding(sign);
        // A down, move and up event draw one stroke from (10,10) to (120,60) over 100 ms, so the
        // pad has ink to save.
        long t = android.os.SystemClock.uptimeMillis();
        pad.inkView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.inkView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.inkView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 120, 60, 0));
        // button2 saves the drawing and closes the signature screen.
        pad.button2.performClick();
        assertTrue(sign.isFinishing());
        java.io.File signFile = new java.io.File(Froosha.imageDefaultPath, pref(R.string.sign_path));
        // File.length returns 0 for a missing file, so a positive length shows the signature was
        // written under the name stored in sign_path.
        assertTrue(signFile.length() > 0);

        // a logo picked from the gallery is cropped and saved; the stamp is removed
        java.io.File picture = new java.io.File(invoiceSettings.getCacheDir(), "picked.png");
        // A blank 600 by 300 PNG is written to the cache directory, and its Uri is returned as the
        // gallery's answer.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(600, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity logo = open(invoiceSettings, screen.row7);
        app.binding.LogoAndStampBinding logoScreen = binding(logo);
        java.io.File logoFile = new java.io.File(Froosha.imageDefaultPath, pref(R.string.invoice_logo_path));
        // The old logo is deleted first, so the later length check can only pass on a new write.
        logoFile.delete();
        logoScreen.pickButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(logo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The captured ACTION_PICK request is answered with RESULT_OK and the picture's file Uri,
        // as the gallery would.
        shadowOf(logo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        LaunchApp.idle();
        // The view with this id in the newest dialog confirms the crop, and the logo file is
        // written only after that tap.
        ShadowDialog.getLatestDialog().findViewById(2131363515).performClick();
        assertTrue(logoFile.length() > 0);
        assertEquals(View.VISIBLE, logoScreen.preview.getVisibility());

        Activity stamp = open(invoiceSettings, screen.row19);
        app.binding.LogoAndStampBinding stampScreen = binding(stamp);
        java.io.File stampFile = new java.io.File(Froosha.imageDefaultPath, pref(R.string.invoice_stamp_path));
        stampScreen.removeButton.performClick();
        // The removal waits for the view tagged Accept in the confirm dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("Accept").performClick();
        assertFalse(stampFile.exists());
        // Removing the stamp also stores "false" under invoice_stamp_should_default_set.
        assertEquals("false", pref(R.string.invoice_stamp_should_default_set));

        backTo(invoiceSettings);
        // After the invoice settings screen resumes, rows 11 and 3 show the saved label and row
        // 12, the removed stamp, does not.
        assertEquals(saved, screen.text11.getText().toString());
        assertEquals(saved, screen.text3.getText().toString());
        assertFalse(saved.equals(screen.text12.getText().toString()));
    }

    private static void tapItem(Dialog sheet, String tag) {
        // The search covers the whole dialog window, because these sheets mark their rows with
        // tags; a missing tag makes findViewWithTag return null and the click throw.
        sheet.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    private static void tapWheel(View wheel) {
        // Sends a 10 ms touch at (5,5); each wheel gets this touch right after
        // setSelectedItemPosition.
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private boolean birthdayAlarmSet() {
        android.app.AlarmManager alarms = (android.app.AlarmManager) main.getSystemService(android.content.Context.ALARM_SERVICE);
        // Each alarm held by the shadow AlarmManager is checked: its PendingIntent's saved Intent
        // is unwrapped to the notification extra, and a notification whose title equals the
        // birthday title counts as a match.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            android.app.Notification shown = shadowOf(alarm.operation).getSavedIntent()
                    .getParcelableExtra(com.prirevo.x_notification.X_NotificationPublisher.Companion.getNotificationKey());
            // Alarms whose intent has no notification extra give null and are skipped.
            if (shown != null && main.getString(R.string.notification_birth_date_text_title)
                    .equals(shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())) return true;
        }
        return false;
    }

    @Test
    public void notificationSwitchesAndTimeAreStored() throws Exception {
        Activity notifications = open(main, rows.groupLayout);
        app.binding.SwitchSettingsBinding screen = binding(notifications);
        screen.switch3.setChecked(true);
        // row7 is shown only while switch3, the local-notification switch, is on; the end of this
        // test checks it goes back to GONE.
        assertEquals(View.VISIBLE, screen.row7.getVisibility());
        // Each switch is flipped from its current state, and the stored string must match the new
        // state either way.
        screen.switch2.setChecked(!screen.switch2.isChecked());
        assertEquals(String.valueOf(screen.switch2.isChecked()), pref(R.string.ntf_invoice_is_enabled));
        screen.switch4.setChecked(!screen.switch4.isChecked());
        assertEquals(String.valueOf(screen.switch4.isChecked()), pref(R.string.ntf_visit_is_enabled));
        // with birthday reminders on, a customer's coming birthday gets its alarm; turning them off cancels it
        screen.switch1.setChecked(true);
        assertEquals("true", pref(R.string.ntf_birthday_is_enabled));
        // the framework's clock (read by the Persian calendar) is the test machine's
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        app.contacts.Customer customer = new app.contacts.Customer();
        customer.setName("تولد");
        customer.setBirthdayHasNotif(true);
        // 2 * 24 * 3600_000L is 172,800,000 ms, a birthday two days after the current time.
        customer.setBirthday(System.currentTimeMillis() + 2 * 24 * 3600_000L);
        // Inserting the customer is enough to schedule the birthday alarm while reminders are on.
        customer.insert();
        assertTrue(birthdayAlarmSet());
        screen.switch1.setChecked(false);
        // Switching reminders off must cancel the alarm that already exists, not only stop new
        // ones.
        assertFalse(birthdayAlarmSet());
        screen.switch3.setChecked(false);
        assertEquals("false", pref(R.string.ntf_local_is_enabled));
        assertEquals(View.GONE, screen.row7.getVisibility());

        screen.row2.performClick();
        LaunchApp.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The time picker is a Dialog, and its binding is read through the same reflection helper.
        app.binding.TimePickerBinding wheels = binding(picker);
        // Positions 14 and 30 on the third and fourth wheels give hour 14 and minute 30.
        wheels.pickerThree.setSelectedItemPosition(14);
        tapWheel(wheels.pickerThree);
        wheels.pickerFour.setSelectedItemPosition(30);
        tapWheel(wheels.pickerFour);
        wheels.confirmText.performClick();
        assertEquals("14:30", pref(R.string.ntf_time));
        // The subtitle shows the same time as the stored "14:30", written in Persian digits.
        assertEquals("۱۴:۳۰", screen.subtitle.getText().toString());
    }

    private static int customers() {
        // The count comes from the same list query whose first name is checked in the removal
        // test.
        return app.contacts.Customer.queries.getList(0).size();
    }

    private static int addCustomer(String name) {
        app.contacts.Customer customer = new app.contacts.Customer();
        customer.setName(name);
        // insert's return value is used by the tests as the customer's cusID in visit and invoice
        // rows.
        return customer.insert();
    }

    @Test
    public void inactiveThenAllCustomersAreRemoved() throws Exception {
        // The table is emptied first, so the counts below cover only the customers this test adds.
        app.db.AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_Customer");
        addCustomer("بی‌فعالیت");
        int active = addCustomer("فعال");
        // A visit row for the second customer makes that customer active, so only the first one
        // should go.
        app.db.AppDatabase.Companion.getDatabase().execSQL("INSERT INTO T_Visit (cusID) VALUES (?)", new Object[]{active});

        rows.rightLayout.performClick();
        tapItem(ShadowDialog.getLatestDialog(), "RemoveAllDeactiveCustomers");
        LaunchApp.idle();
        // The view with id pop_allways_deny_go_to_setting is the confirm button of the second
        // dialog, and nothing is removed until it is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_allways_deny_go_to_setting).performClick();
        LaunchApp.idle();
        assertEquals(1, customers());
        assertEquals("فعال", app.contacts.Customer.queries.getList(0).get(0).getName());

        // the remaining customer's invoice and visit each have a scheduled job, which goes with them
        android.database.sqlite.SQLiteDatabase db = app.db.AppDatabase.Companion.getDatabase();
        db.execSQL("DELETE FROM T_DailyJob");
        db.execSQL("INSERT INTO T_Invoice (cusID) VALUES (?)", new Object[]{active});
        // A job of type 1 points at the newest invoice and a job of type 3 at the newest visit,
        // each taking its row id through MAX(ID).
        db.execSQL("INSERT INTO T_DailyJob (jobType, jobFK) SELECT 1, MAX(ID) FROM T_Invoice");
        db.execSQL("INSERT INTO T_DailyJob (jobType, jobFK) SELECT 3, MAX(ID) FROM T_Visit");
        rows.rightLayout.performClick();
        tapItem(ShadowDialog.getLatestDialog(), "RemoveAllCustomers");
        LaunchApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_allways_deny_go_to_setting).performClick();
        LaunchApp.idle();
        assertEquals(0, customers());
        // Removing every customer must also remove both scheduled jobs, leaving T_DailyJob empty.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "T_DailyJob"));
    }

    @Test
    public void eraseDataEmptiesTheDatabaseAndFullResetTheSettings() throws Exception {
        addCustomer("نمونه");
        rows.innerLayout.performClick();
        // The erase row asks first, and the data goes only after the view tagged accept is tapped.
        tapItem(ShadowDialog.getLatestDialog(), "accept");
        LaunchApp.idle();
        assertEquals(0, customers());

        // Three preferences are set before the full reset; two of them must go back to defaults
        // and the user number must survive.
        app.util.AppPreferences.setPreference("TX_USER_NUMBER", "09120000000");
        AppPreferences.putString(main.getString(R.string.set_customer_replacement), "خریدار");
        AppPreferences.putString(main.getString(R.string.ntf_time), "7:15");
        rows.endLayout.performClick();
        tapItem(ShadowDialog.getLatestDialog(), "accept");
        LaunchApp.idle();
        assertEquals(main.getString(R.string.set_customer_replacement_dv), pref(R.string.set_customer_replacement));
        assertFalse("7:15".equals(pref(R.string.ntf_time)));
        assertEquals("09120000000", app.util.AppPreferences.getPreference("TX_USER_NUMBER"));
        // The reset also leaves the licence list stored as an empty JSON array.
        assertEquals("[]", app.device.DeviceInfo.getValue("LICENSES_DATA_2"));
    }

    @Test
    public void importingContactsMeetsTheLicenceGate() throws Exception {
        // The contacts permission is granted first, so the licence dialog is the only thing that
        // can stop the import.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        rows.toggleSwitch.setChecked(true);
        LaunchApp.idle();
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The switch is turned back off and "false" is stored when the licence check stops the
        // import.
        assertFalse(rows.toggleSwitch.isChecked());
        assertEquals("false", pref(R.string.show_contact_loading));
    }

    @Test
    public void rowsThatLeadOutOfTheApp() throws Exception {
        rows.contentLayout.performClick();
        // The privacy row opens a dialog whose WebView, found by this id, must have loaded the
        // privacy-policy link resource.
        android.webkit.WebView page = ShadowDialog.getLatestDialog().findViewById(2131363499);
        assertEquals(main.getString(R.string.link_privacy_policy), shadowOf(page).getLastLoadedUrl());

        rows.cardLayout.performClick();
        assertEquals(com.prirevo.froosha.walkthrough.WalkThroughAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        rows.sectionLayout.performClick();
        // The share row starts a chooser that wraps the real share intent, whose text holds the
        // store string resource.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains(main.getString(R.string.google_play)));

        rows.itemLayout.performClick();
        Intent others = shadowOf(main).getNextStartedActivity();
        assertEquals(com.prirevo.x_other_apps.X_OtherAppsAct.class.getName(), others.getComponent().getClassName());
        // The other-apps screen gets the app source id through the APP_SOURCE extra.
        assertEquals(Froosha.appSource.getIdStr(), others.getStringExtra("APP_SOURCE"));

        rows.startLayout.performClick();
        tapItem(ShadowDialog.getLatestDialog(), "SupportChat");
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        java.io.File db = main.getDatabasePath("Froosha.db");
        // An empty database file is created at the app's database path, so the email row has a
        // file to attach; the stream Uri must end with that file name.
        db.getParentFile().mkdirs();
        db.createNewFile();
        rows.startLayout.performClick();
        tapItem(ShadowDialog.getLatestDialog(), "SendEmail");
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertTrue(((android.net.Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Froosha.db"));

        rows.actionLayout.performClick();
        RecyclerView changes = ShadowDialog.getLatestDialog().findViewById(R.id.json_list_recycler);
        // The changes dialog must list at least one entry.
        assertTrue(changes.getAdapter().getItemCount() > 0);
    }
}
