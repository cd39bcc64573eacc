/*
 * Stand-in for Google Play's billing service, which this machine does not have, written from the
 * calls billing.BillingManager makes on its client (runs and tests set
 * BillingManager.clientFactory = StandInBillingClient::new). It answers as Play does for an account
 * that has bought nothing: no purchases, and a purchase flow that the user cancels. Product details
 * exist only for the products test code lists in catalogue; only test code may set
 * paidPurchaseJson, and the purchase flow then reports that purchase, which BillingManager must
 * acknowledge through this client. Answers arrive on the main thread, later, as Play's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInBillingClient extends BillingClient {
    /** ProductDetails JSON of the products Play would sell; test code only. */
    public static final List<String> catalogue = new ArrayList<>();
    /** Purchase JSON the purchase flow reports instead of a cancel; test code only. */
    public static String paidPurchaseJson;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private int state = ConnectionState.DISCONNECTED;

    public StandInBillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    /**
     * Play's client reports CONNECTING until its service binds, but here the state becomes
     * CONNECTED at once, before the setup callback runs.
     */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        state = ConnectionState.CONNECTED;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    /**
     * The params are ignored, so every catalogue entry is returned, whereas Play returns only the
     * products the query names.
     */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onProductDetailsResponse(notConnected(),
                    QueryProductDetailsResult.create(Collections.emptyList(), Collections.emptyList())));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (String json : catalogue) {
                details.add(new ProductDetails(json));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                QueryProductDetailsResult.create(details, Collections.emptyList())));
    }

    /**
     * The params are ignored, so owned purchases of every product type are returned, while Play
     * filters them by the requested type.
     */
    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        main.post(() -> listener.onQueryPurchasesResponse(
                isReady() ? result(BillingResponseCode.OK, "") : notConnected(), purchases));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return notConnected();
        }
        if (paidPurchaseJson == null) {
            main.post(() -> purchasesListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "the user cancelled"), null));
            return result(BillingResponseCode.OK, "");
        }
        Purchase purchase;
        try {
            purchase = new Purchase(paidPurchaseJson, "");
        } catch (JSONException e) {
            return result(BillingResponseCode.DEVELOPER_ERROR, e.getMessage());
        }
        owned.add(purchase);
        List<Purchase> purchases = Collections.singletonList(purchase);
        main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Acknowledging here only answers the listener. The stored purchase keeps whatever
     * acknowledged state its JSON gave, whereas Play reports it as acknowledged afterwards.
     */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                code = BillingResponseCode.OK;
            }
        }
        BillingResult answer = isReady() ? result(code, "") : notConnected();
        main.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * There is no readiness check here, so a consume after endConnection still succeeds, where
     * Play answers SERVICE_DISCONNECTED.
     */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult answer = result(BillingResponseCode.ITEM_NOT_OWNED, "");
        for (Purchase purchase : new ArrayList<>(owned)) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                owned.remove(purchase);
                answer = result(BillingResponseCode.OK, "");
            }
        }
        BillingResult finalAnswer = answer;
        main.post(() -> listener.onConsumeResponse(finalAnswer, params.getPurchaseToken()));
    }

    // Nothing in the app uses the features below; Play without them answers this way.

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature);
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        main.post(() -> listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        main.post(() -> listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        main.post(() -> listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        main.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        main.post(() -> listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }
}
