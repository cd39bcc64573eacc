/*
 * Runs LicenseManager and PaymentAct on Robolectric with a LocalPaymentServer and
 * StandInBillingClient installed in setUp. A locked feature goes through checkLicense, its alert
 * and the started intent into PaymentAct. Helpers then wait for the product-list fragment, lay out
 * its RecyclerView to click rows, and search the window's text for outcomes. Answers are posted to
 * the main looper, so checks run inside waitFor, which idles the looper between tries.
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInBillingClient;
import com.prirevo.froosha.R;
import com.prirevo.x_notification.NotificationScheduler;
import com.prirevo.x_payment3.views.PaymentAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.activation.ActivationType;
import app.auth.phone.ProductListFragment;
import app.dialog.InputBottomSheetDialog;
import app.store.StoreType;
import app.util.AppPreferences;
import billing.BillingManager;
import standin.LocalPaymentServer;
import types.PaymentFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The licence jobs against the stand-ins: the payment server refuses every call, Google Play's
 * billing reports no purchases and a cancelled purchase unless the test sets a paid one.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * One in-app product for the billing client's catalogue; only tests that add it see a Play
     * row.
     */
    private static final String PLAY_PRODUCT = "{\"productId\":\"full_lifetime\",\"type\":\"inapp\",\"title\":\"Full\","
            + "\"name\":\"Full\",\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1000000,"
            + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.00\",\"offerIdToken\":\"offer-1\"}}";

    private LocalPaymentServer server;
    private LicenseManager manager;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the loading icon spins until the products arrive: frames run only when a test lays out
        ShadowChoreographer.setPaused(true);
        server = new LocalPaymentServer();
        // The payment code finds the server's URL through the payment.baseUrl system property.
        System.setProperty("payment.baseUrl", server.baseUrl());
        // BillingManager builds its client through this static factory; tearDown clears it.
        BillingManager.clientFactory = StandInBillingClient::new;
        // Catalogue and paid purchase are static, so they are reset before each test.
        StandInBillingClient.catalogue.clear();
        StandInBillingClient.paidPurchaseJson = null;
        AppPreferences.companion.init(app, "app_prefs", "fa", false, null);
        NotificationScheduler scheduler = new NotificationScheduler(app, PaymentAct.class, "Froosha",
                R.drawable.status_icon, "push_id", PaymentAct.class);
        // LicenseManager takes the scheduler built just above.
        manager = new LicenseManager(app, R.drawable.status_icon, "froosha", StoreType.GooglePlay, "1.0", "Froosha",
                "GooglePlay", new ArrayList<>(Arrays.asList("پشتیبان‌گیری", "قالب‌ها")), new Locale("fa"), scheduler, true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("payment.baseUrl");
        BillingManager.clientFactory = null;
        // Clears the paid purchase, so later tests start from cancelled purchases.
        StandInBillingClient.paidPurchaseJson = null;
    }

    @Test
    public void withoutAStoredLicenceTheGatesStayShut() {
        // With nothing stored, neither the app licence nor the template licence is active.
        assertFalse(License.isActive(ActivationType.APP_ACTIVATION));
        assertFalse(License.isActive(ActivationType.TEMPLATE_ACTIVATION));
        // checkLicense opens the purchase dialog only while the module's prerequisite is held:
        // the app module has none, the team module needs the app licence
        assertTrue(License.companion.hasModule(ActivationType.APP_ACTIVATION));
        assertFalse(License.companion.hasModule(ActivationType.TEAM_ACTIVATION));
    }

    @Test
    public void lockedFeatureOpensThePaymentScreenWhoseProductListTheServerRefuses() {
        PaymentAct pay = openPaymentFromLockedFeature();
        RecyclerView list = productList(pay);
        // the server refused: no product to buy, and Play (no product listed) adds none
        assertEquals(0, list.getAdapter().getItemCount());
        // the request carried the activation type, not the store key
        String products = server.requests().get(0);
        assertTrue(products, products.startsWith("POST /v1/payment/products"));
        assertTrue(products, products.contains("\"app_module\":\"app_activation\""));
        assertFalse(License.isActive(ActivationType.APP_ACTIVATION));
        // what the user has left is the refresh row: it asks the (refusing) server for the
        // support status and offers the contact menu, a plain menu of three actions
        shownFragment(pay).getView().findViewById(R.id.listContentContainer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputBottomSheetDialog);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.contactMenuTitle),
                ((TextView) menu.findViewById(R.id.incBottomSheetDialogTitle)).getText().toString());
        // The contact menu hides its input field and message, leaving only its items.
        assertEquals(View.GONE, menu.findViewById(R.id.incBottomSheetDialogInputFieldContainer).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.incBottomSheetDialogMessage).getVisibility());
        // Items are matched by their text anywhere in the menu's window.
        String items = screenText(menu.getWindow().getDecorView());
        assertTrue(items, items.contains(app.getString(R.string.paymentPageLabel))
                && items.contains(app.getString(R.string.callLabel)) && items.contains(app.getString(R.string.whatsappLabel)));
    }

    @Test
    public void googlePlayPurchaseIsCancelledUnlessATestPaysThenItUnlocks() {
        StandInBillingClient.catalogue.add(PLAY_PRODUCT);
        PaymentAct pay = openPaymentFromLockedFeature();
        RecyclerView list = productList(pay);
        // The server lists nothing, so once Play's product arrives the list has one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        clickRow(list);
        // With no paid purchase set, the billing client reports a cancelled purchase.
        waitFor(() -> screenText(pay).contains(app.getString(R.string.user_canceled)));
        assertFalse(License.isActive(ActivationType.APP_ACTIVATION));

        // From here on, StandInBillingClient answers a purchase with this paid, unacknowledged
        // purchase.
        StandInBillingClient.paidPurchaseJson = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.prirevo.froosha\","
                + "\"productId\":\"full_lifetime\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}";
        // The second try goes through the locked feature again, into a new PaymentAct.
        PaymentAct retry = openPaymentFromLockedFeature();
        RecyclerView again = productList(retry);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        clickRow(again);
        // The licence turns active first, and the restored-licence message appears after that.
        waitFor(() -> License.isActive(ActivationType.APP_ACTIVATION));
        waitFor(() -> screenText(retry).contains(app.getString(R.string.licenseRestoredMsg)));
    }

    @Test
    public void phoneRecoveryIsRefused() {
        // INFO_RECOVERY_MODE opens the phone-recovery page instead of the product list.
        Intent intent = PaymentAct.Companion.createIntent(app, PaymentFragment.INFO_RECOVERY_MODE);
        PaymentAct pay = Robolectric.buildActivity(PaymentAct.class, intent).setup().get();
        idle();
        TextView phone = pay.findViewById(R.id.codeInput);
        phone.setText("09121234567");
        pay.findViewById(R.id.submitButton).performClick();
        // The refusal's text is looked for anywhere on screen.
        waitFor(() -> screenText(pay).contains("سرور آزمایشی درخواست را نپذیرفت"));
        // Submitting calls the licence-check endpoint first.
        assertTrue(server.requests().get(0).startsWith("POST /v1/user/license/check"));
        // still asking for the phone number, nothing stored
        assertEquals(app.getString(R.string.enter_phone_title),
                ((TextView) pay.findViewById(R.id.titleText)).getText().toString());
        assertFalse(License.isActive(ActivationType.APP_ACTIVATION));
    }

    // FeatureDialog, as checkLicense shows it, starts PaymentAct
    private PaymentAct openPaymentFromLockedFeature() {
        // A bare Activity hosts the dialog that checkLicense shows.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        manager.checkLicense(host, ActivationType.APP_ACTIVATION, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The button's handler is posted, so idle runs it before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        // The started intent must target PaymentAct; it is then replayed to build the screen.
        assertEquals(PaymentAct.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentAct.class, started).setup().get();
    }

    private RecyclerView productList(PaymentAct pay) {
        // Polls until ProductListFragment is in the container and has its view.
        waitFor(() -> shownFragment(pay) instanceof ProductListFragment && shownFragment(pay).getView() != null);
        return findList(shownFragment(pay).getView());
    }

    /**
     * Depth-first search for the first RecyclerView; returns null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment shownFragment(PaymentAct pay) {
        // The container id comes from the payment module's R class.
        return pay.getSupportFragmentManager().findFragmentById(com.prirevo.x_payment3.R.id.fragment_container);
    }

    private static void clickRow(RecyclerView list) {
        // Without a measure and layout pass, the list has no child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        idle();
    }

    private static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    private static String screenText(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Texts are joined with newlines, so contains can match any one of them.
        return String.join("\n", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    // tasks posted with a delay (the dialog's button message among them) run too
    private static void idle() {
        // Advances the looper clock by 100 ms, so messages posted with a delay run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // answers come on OkHttp's threads and are posted to the main looper
    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds before the wait fails.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before the first check, so answers already posted are seen.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The pause lets network threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                throw new AssertionError(e);
            }
        }
    }
}
