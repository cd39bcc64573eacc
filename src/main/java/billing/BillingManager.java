/*
 * Wraps the Play Billing client to sell and restore the single one-time product "full_lifetime".
 * startConnection builds the client with this object as purchase listener, and must run before
 * queryProducts, handlePurchase or queryPurchaseHistory, since those read billingClient.
 * queryProducts turns product details into Product entries for a ProductsListener, and
 * launchBilling opens the purchase screen. Results come back through onPurchasesUpdated, which
 * acknowledges each purchased item through handlePurchase and then reports a License to the
 * BillingCallback. When the store says the item is already owned, the owned purchase is fetched
 * with queryPurchaseHistory and goes down the same acknowledge path.
 */
package billing;

import app.callback.BillingCallback;

import app.license.License;
import app.license.Product;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.prirevo.froosha.R;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener {

    /**
     * Used to build the client, read string resources and look up the installer for log lines.
     */
    private final Context context;
    /**
     * Receives purchase success and failure; may be null, and every use checks for that first.
     */
    private final BillingCallback listener;
    /**
     * Holds the formatted price of the last product kept by handleProductDetails; stays "0" until
     * a query keeps a product.
     */
    private String price = "0";

    /**
     * Callback for queryProducts; one of its two methods runs per query, from the billing
     * library's callback.
     */
    public interface ProductsListener {
        void onProductsLoaded(ArrayList<Product> products);
        void onError(String error);
    }

    /**
     * Used only for log lines: on Android 11 (API 30) and later it asks getInstallSourceInfo,
     * earlier getInstallerPackageName. A null name becomes "unknown" and any exception becomes
     * "error:" plus its simple class name, e.g. "error:NameNotFoundException", so the method never
     * throws.
     */
    private String getInstallerPackage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
                return installer == null ? "unknown" : installer;
            } else {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installer == null ? "unknown" : installer;
            }
        } catch (Exception e) {
            return "error:" + e.getClass().getSimpleName();
        }
    }

    /**
     * Response code 0 means OK; any other code goes to onError with the debug message and no
     * products. On OK, onProductsLoaded runs even with an empty list, so callers must handle zero
     * products.
     */
    private static void handleProductDetails(
            ProductsListener listener,
            BillingManager billingManager,
            BillingResult billingResult,
            QueryProductDetailsResult queryProductDetailsResult
    ) {
        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
        List unfetchedProductList = queryProductDetailsResult.getUnfetchedProductList();

        Log.d("GooglePurchase", "queryProductDetailsAsync: code=" + billingResult.getResponseCode()
                + ", msg=" + billingResult.getDebugMessage() + ", count=" + productDetailsList.size()
        );
        // Unfetched products are only logged; they are not reported to the listener.
        if (!unfetchedProductList.isEmpty()) {
            Log.w("GooglePurchase", "queryProductDetailsAsync unfetched products: " + unfetchedProductList);
        }
        if (billingResult.getResponseCode() == 0) {
            if (productDetailsList.isEmpty()) {
                Log.w("GooglePurchase", "queryProductDetailsAsync returned an empty list for sku=full_lifetime. Likely causes: 1) app is not installed from Google Play internal testing, 2) tester account is not eligible, 3) no active one-time purchase option/offer is available for this account/region/track, or 4) product is not fully active/published for this package.");
            }
            ArrayList<Product> products = new ArrayList<>();
            // For each product an offer token is picked in three steps: the first one-time offer
            // with a non-blank token, else the library's single one-time offer, else the first
            // subscription offer's token.
            for (ProductDetails productDetails : productDetailsList) {
                List oneTimePurchaseOffers = productDetails.getOneTimePurchaseOfferDetailsList();
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOffer = null;
                if (oneTimePurchaseOffers != null) {
                    // Take the first one-time offer that has a non-blank offer token
                    Iterator iterator = oneTimePurchaseOffers.iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        ProductDetails.OneTimePurchaseOfferDetails currentOffer = (ProductDetails.OneTimePurchaseOfferDetails) candidate;
                        String candidateToken = currentOffer.getOfferToken();
                        if (candidateToken != null && !StringsKt.isBlank(candidateToken)) {
                            oneTimePurchaseOffer = currentOffer;
                            break;
                        }
                    }
                }
                // Runs when the list is null or every token in it was null or blank.
                if (oneTimePurchaseOffer == null) {
                    oneTimePurchaseOffer = productDetails.getOneTimePurchaseOfferDetails();
                }
                List subscriptionOfferDetails;
                String offerToken = oneTimePurchaseOffer == null ? null : oneTimePurchaseOffer.getOfferToken();
                // Subscription offers are tried only when no one-time token exists; a token from
                // that path carries no price, so formattedPrice ends up "".
                if (offerToken == null) {
                    subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                    if (subscriptionOfferDetails != null) {
                        ProductDetails.SubscriptionOfferDetails firstSubscriptionOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails);
                        offerToken = firstSubscriptionOffer != null ? firstSubscriptionOffer.getOfferToken() : null;
                    } else {
                        offerToken = null;
                    }
                }
                // The price comes only from a one-time offer; a missing offer or price gives "",
                // so the product never shows "null".
                String formattedPrice = oneTimePurchaseOffer != null ? oneTimePurchaseOffer.getFormattedPrice() : null;
                if (formattedPrice == null) {
                    formattedPrice = "";
                }

                Log.d("GooglePurchase", "queryProductDetailsAsync detail: productId=" + productDetails.getProductId()
                        + ", oneTimePurchaseOfferDetailsList=" + oneTimePurchaseOffers
                        + ", selectedOneTimeOffer=" + oneTimePurchaseOffer
                        + ", formattedPrice=" + formattedPrice
                        + ", offerToken=" + offerToken
                );
                // A product with no token at all is left out, so a failed lookup shows up as a
                // smaller or empty list, not as onError.
                if (offerToken == null) {
                    String productId = productDetails.getProductId();
                    subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                    Log.w("GooglePurchase", "Skipping product " + productId
                            + ": no usable offerToken found. oneTimePurchaseOfferDetailsList=" + oneTimePurchaseOffers
                            + ", subscriptionOfferDetails=" + subscriptionOfferDetails
                    );
                } else {
                    // The shared price field is overwritten for each kept product, so after the
                    // loop it holds the last one's price; kept prices "$1" then "$2" leave "$2".
                    billingManager.price = formattedPrice;
                    String productId = productDetails.getProductId();
                    // Every product gets the same display name from resources, whatever its id.
                    String string = billingManager.context.getString(R.string.product_name_no_ad);
                    String price = billingManager.price;

                    products.add(new Product(productId, string, price, offerToken, productDetails));
                }
            }
            listener.onProductsLoaded(products);
        } else {
            listener.onError("Can't querySkuDetailsAsync, responseCode: " + billingResult.getDebugMessage());
        }
    }

    /**
     * Does not connect; startConnection must be called before any billing call.
     */
    public BillingManager(Context context, BillingCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public final BillingClient getBillingClient() {
        return billingClient;
    }

    public final void setBillingClient(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    /**
     * Null until startConnection sets it; launchBilling is the only method that checks it for
     * null.
     */
    public BillingClient billingClient;

    /**
     * Builds the billing client for a manager; null builds Google Play's own. Runs and tests on a
     * machine without Google Play set a stand-in here (stubs/).
     */
    public static java.util.function.BiFunction<Context, PurchasesUpdatedListener, BillingClient> clientFactory;

    /**
     * Replaces any existing client with a new one, then starts its connection; the given listener
     * learns when setup finishes or drops. A set clientFactory gets this manager as purchase
     * listener; otherwise Play's builder is used with this as listener and pending one-time
     * purchases enabled.
     */
    public final void startConnection(BillingClientStateListener billingClientStateListener) {
        setBillingClient(clientFactory != null ? clientFactory.apply(context, this) : BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build());
        // The billingVersion in this log is fixed text, not read from the library.
        Log.d("GooglePurchase", "setupBillingClient: package=" + context.getPackageName()
                + ", installer=" + getInstallerPackage()
                + ", billingVersion=8.0.0"
        );
        getBillingClient().startConnection(billingClientStateListener);
    }

    /**
     * Asks for the single in-app product "full_lifetime"; the answer arrives asynchronously in
     * handleProductDetails, which reports to the given listener.
     */
    public final void queryProducts(final ProductsListener fetchingProductsListener) {
        Log.d("GooglePurchase", "getSkuDetails: package=" + context.getPackageName()
                + ", installer=" + getInstallerPackage()
                + ", sku=full_lifetime"
        );
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("full_lifetime")
                        .setProductType("inapp").build())).build();
        getBillingClient().queryProductDetailsAsync(queryProductDetailsParams, (billingResult, queryProductDetailsResult) -> handleProductDetails(fetchingProductsListener, BillingManager.this, billingResult, queryProductDetailsResult));
    }

    /**
     * Acknowledges the purchase with Play by its token; sendPurchaseToServer then turns the
     * purchase JSON into a License.
     */
    public final void handlePurchase(JSONObject purchaseJSON, String purchaseToken) {
        getBillingClient().acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), billingResult -> sendPurchaseToServer(purchaseJSON, BillingManager.this, billingResult));
    }

    /**
     * Stops with only a log when the acknowledge failed and the JSON does not already say
     * "acknowledged": true, so an already acknowledged purchase still goes through when this call
     * fails. The License takes productId and purchaseTime from the JSON; the callback gets an
     * empty Product and false.
     */
    private static void sendPurchaseToServer(JSONObject purchaseJSON, BillingManager billingManager, BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                && !purchaseJSON.optBoolean("acknowledged", false)) {
            Log.e("GooglePurchase", "acknowledgePurchase failed: " + billingResult.getResponseCode() + " / "
                    + billingResult.getDebugMessage());
            return;
        }
        try {
            License license = new License();
            license.setProductId(purchaseJSON.getString("productId"));
            license.setCreatedAt(purchaseJSON.getLong("purchaseTime"));
            BillingCallback billingCallback = billingManager.listener;
            if (billingCallback != null) {
                billingCallback.onPurchaseSuccess(CollectionsKt.arrayListOf(license), new Product(), false);
            }
        } catch (JSONException e) {
            // A missing productId or purchaseTime raises JSONException, which leaves here
            // unchecked through rethrow.
            throw rethrow(e);
        }
    }

    /**
     * Opens the purchase screen for one product; a null offerToken is simply not set. The outcome
     * of the purchase itself arrives later in onPurchasesUpdated.
     */
    public final void launchBilling(
            Activity activity,
            ProductDetails productDetails,
            String offerToken
    ) {
        // Stops early when startConnection has not run or the connection is not ready; the
        // listener, if any, gets "Billing client is not ready".
        if (this.billingClient == null || !getBillingClient().isReady()) {
            BillingCallback billingCallback = listener;
            if (billingCallback != null) {
                billingCallback.onPurchaseFailure("Billing client is not ready");
                return;
            }
            return;
        }

        Log.d("GooglePurchase", "launchBilling: id=" + productDetails.getProductId()
                + ", offerToken=" + offerToken);

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        if (offerToken != null) {
            productDetailsParamsBuilder.setOfferToken(offerToken);
        }
        List productDetailsParamsList = CollectionsKt.listOf(productDetailsParamsBuilder.build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        BillingResult billingResult =
                getBillingClient().launchBillingFlow(activity, billingFlowParams);
        // Only the launch is checked here; 0 means the screen opened.
        if (billingResult.getResponseCode() != 0) {
            Log.e("GooglePurchase", "launchBillingFlow failed for product="
                    + productDetails.getProductId() + ": " + billingResult.getResponseCode() + " / "
                    + billingResult.getDebugMessage()
            );
            BillingCallback billingCallback = listener;
            if (billingCallback != null) {
                String billingDebugMessage = billingResult.getDebugMessage();
                billingCallback.onPurchaseFailure(billingDebugMessage);
            }
        }
    }

    /**
     * Looks up owned in-app purchases and hands the first purchased "full_lifetime" one to the
     * listener via handlePurchaseHistory.
     */
    public final void queryPurchaseHistory(final PurchaseHistoryListener purchaseHistoryListener) {
        QueryPurchasesParams build = QueryPurchasesParams.newBuilder()
                .setProductType("inapp").build();
        getBillingClient().queryPurchasesAsync(build, (billingResult, purchases) -> handlePurchaseHistory(purchaseHistoryListener, billingResult, purchases));
    }

    /**
     * With a non-OK code or no matching purchase the listener is never called, so callers get no
     * signal then. Only state PURCHASED counts, and the loop stops at the first match, so the
     * listener runs at most once.
     */
    private static void handlePurchaseHistory(
            PurchaseHistoryListener purchaseHistoryListener,
            BillingResult billingResult,
            List purchases
    ) {
        try {
            if (billingResult.getResponseCode() == 0) {
                Iterator it = purchases.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Purchase purchase = (Purchase) it.next();
                    // Each purchase's JSON is parsed before the product check, so bad JSON on any
                    // purchase ahead of the match throws.
                    JSONObject purchaseJSON = new JSONObject(purchase.getOriginalJson());
                    if (purchase.getProducts().contains("full_lifetime")
                            && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchaseHistoryListener.onPurchaseHistory(purchaseJSON);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Implements PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Dispatches on the response code: 7 already owned, 0 OK, 1 user canceled, anything else
        // only logged.
        int responseCode = billingResult.getResponseCode();
        // The list passed to this callback is not used here; the owned purchase is fetched again
        // and acknowledged with the purchaseToken from its JSON.
        if (responseCode == 7) { // 7 - User already own the item
            queryPurchaseHistory(new PurchaseHistoryListener() {
                @Override
                public void onPurchaseHistory(JSONObject purchase) throws JSONException {
                    if (purchase != null) {
                        String purchaseToken = purchase.getString("purchaseToken");
                        handlePurchase(purchase, purchaseToken);
                    }
                }
            });
        } else if (responseCode == 0) {
            // Each PURCHASED entry is acknowledged separately; pending purchases are skipped and
            // are not acknowledged by this method.
            if (list != null) {
                try {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        JSONObject purchaseJSON = new JSONObject(purchase.getOriginalJson());
                        String purchaseToken = purchase.getPurchaseToken();
                        handlePurchase(purchaseJSON, purchaseToken);
                    }
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            }
        } else if (responseCode != 1) {
            Log.e("GooglePurchase", "onPurchasesUpdated: " + billingResult.getResponseCode() + " : " + billingResult.getDebugMessage());
        } else if (listener != null) {
            // Cancellation is reported as a failure with a localized message; nothing happens when
            // listener is null.
            String string = context.getString(R.string.user_canceled);
            listener.onPurchaseFailure(string);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown; the
        // RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

    /**
     * A JSONException thrown here is caught in handlePurchaseHistory and rethrown unchecked.
     */
    public interface PurchaseHistoryListener {
        void onPurchaseHistory(JSONObject jSONObject) throws JSONException;
    }
}
