/*
 * Exercises the shared UI helpers on one activity: toast, ConfirmDialog, bottom-sheet menu,
 * FileProvider sharing, support chat, feedback mail, JsonListDialog and StoreDialog. Each test
 * builds its own objects on the activity from setUp. Outcomes are read from views, dialogs or the
 * intent recorded by shadowOf(activity).getNextStartedActivity(). setUp clears FileProvider's
 * static cache first, then builds the activity and initialises the preferences that helpers such
 * as the feedback mailer read.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.InputBottomSheetDialog;

import com.prirevo.froosha.R;
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Toast, confirm dialog, bottom-sheet menu, sharing, support chat, feedback e-mail, what's-new and update dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots it read in a static map; each test has new folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is opened by reflection and read with a null
        // instance; the map is cleared in place.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppPreferences.Companion.init(activity, "prefs", "fa", false, null);
    }

    /**
     * Shares are wrapped in a chooser, so this helper asserts ACTION_CHOOSER and returns the inner
     * EXTRA_INTENT. If nothing was started, getAction fails with a NullPointerException.
     */
    private Intent startedChooserTarget() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void toastShowsOnTheScreenAndFadesAway() {
        AppHelper.showToast(activity, "ذخیره شد", AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView message = content.findViewById(R.id.custom_toast_description);
        assertEquals("ذخیره شد", message.getText().toString());
        // Advancing the main looper clock by 3 seconds runs the toast's delayed removal, after
        // which its view is gone from the content frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(content.findViewById(R.id.custom_toast_description));
    }

    @Test
    public void confirmDialogCallsBackAfterClosing() {
        boolean[] accepted = new boolean[1];
        // The accept callback is reached through the button with id
        // pop_allways_deny_go_to_setting. The assertions require the callback to run and the
        // dialog to be dismissed.
        ConfirmDialog dialog = new ConfirmDialog(activity, "حذف", "مطمئن هستید؟", "خیر", "بله", new ConfirmDialog.VoidCallback() {
            public void onAccept() { accepted[0] = true; }
            public void cancel() { }
        }, false);
        dialog.show();
        dialog.findViewById(R.id.pop_allways_deny_go_to_setting).performClick();
        assertTrue(accepted[0]);
        assertFalse(dialog.isShowing());

        // The four-argument constructor has a single button label, so the cancel button and its
        // border must both be GONE.
        ConfirmDialog single = new ConfirmDialog(activity, "خطا", "ذخیره نشد", "باشه", false);
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.pop_allways_deny_cancel).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.pop_allways_deny_btn_border).getVisibility());
    }

    @Test
    public void bottomSheetMenuMovesTheCheckMarkAndRunsTheItem() {
        int[] clicked = new int[1];
        // Both items share the group "sort", and byName starts checked. Clicking byDate must move
        // the mark: its flag, its end compound drawable (index 2 of left, top, right, bottom) and
        // its blue text colour.
        X_BottomSheetTextView byName = new X_BottomSheetTextView(activity, "نام", v -> clicked[0] = 1, "sort", true, "name", 15f, R.color.blue);
        X_BottomSheetTextView byDate = new X_BottomSheetTextView(activity, "تاریخ", v -> clicked[0] = 2, "sort", false, "date", 15f, R.color.blue);
        ArrayList<X_BottomSheetTextView> items = new ArrayList<>();
        items.add(byName);
        items.add(byDate);
        InputBottomSheetDialog sheet = new InputBottomSheetDialog(activity, items, null);
        sheet.setTitle("مرتب‌سازی");
        sheet.show();
        byDate.performClick();
        assertEquals(2, clicked[0]);
        assertTrue(byDate.getHasCheckMark());
        assertFalse(byName.getHasCheckMark());
        // the mark is drawn on the item now checked, and gone from the other
        assertNotNull(byDate.getCompoundDrawables()[2]);
        assertNull(byName.getCompoundDrawables()[2]);
        assertEquals(activity.getColor(R.color.blue), byDate.getCurrentTextColor());
    }

    @Test
    public void sharesAFileThroughTheFileProvider() throws Exception {
        // An empty file in the external cache is enough for the provider to build a content URI
        // with the app's authority.
        File pdf = new File(activity.getExternalCacheDir(), "invoice.pdf");
        new FileOutputStream(pdf).close();
        AppHelper.helper.shareFile(activity, pdf.getAbsolutePath());
        Uri uri = startedChooserTarget().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.prirevo.froosha.provider", uri.getAuthority());
    }

    @Test
    public void supportChatLinkOpensWithTheCategoryAndNumber() {
        // The enum name SETTINGS and the number appear as query parameters in the viewed link. The
        // token is not checked here.
        AppHelper.helper.openChat(activity, AppHelper.ShareCategory.SETTINGS, "09120000000", "token");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().contains("?category=SETTINGS&mobile=09120000000"));
    }

    @Test
    public void feedbackMailCarriesTheUserNumberAndTheDatabase() throws Exception {
        // The mail body must carry the stored number in Persian digits, so "09120000000" is
        // expected as "۰۹۱۲۰۰۰۰۰۰۰".
        AppPreferences.setPreference("TX_USER_NUMBER", "09120000000");
        File db = activity.getDatabasePath("Froosha.db");
        // The database file must exist before mailing, since it is attached as EXTRA_STREAM; an
        // empty file suffices.
        db.getParentFile().mkdirs();
        new FileOutputStream(db).close();
        FeedbackMailer.sendFeedbackEmail(activity, "Froosha", "Froosha.db");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("۰۹۱۲۰۰۰۰۰۰۰"));
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(attachment.getPath().endsWith("Froosha.db"));
    }

    @Test
    public void whatsNewListsEachSectionAndItsLines() throws Exception {
        JsonListDialog dialog = new JsonListDialog(activity, activity.getAssets().open("latestChangeJson.json"));
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.json_list_recycler);
        // The count of 7 covers the asset's section rows and line rows together in one adapter.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void updateDialogOpensTheStoreOfTheAppSource() {
        // With the source "bazaar", the update button must start an intent bound to that store's
        // package and close this dialog.
        Dialog dialog = StoreDialog.companion.createDialog(activity, "bazaar", "نسخه جدید", "بروزرسانی کنید", "bazaar://details?id=com.prirevo.froosha");
        dialog.show();
        dialog.findViewById(R.id.updateButton).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.farsitel.bazaar", open.getPackage());
        assertFalse(dialog.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
