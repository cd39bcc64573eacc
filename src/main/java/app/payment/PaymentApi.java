/*
 * Builds the app's payment, license, SMS PIN and support requests to the backend and sends each
 * one asynchronously through OkHttp, with the result going to the caller's callback. Most methods
 * gather their fields into a map, turn it into a JSON body and hand it to post, which rewrites the
 * base address and enqueues the call. payWithToken instead puts its fields into a GET query built
 * by buildPaymentUrl, and getSupportStatus sends a plain GET. Every request gets a fresh client
 * with 10-second limits from buildClient. Callers reach the methods through the shared INSTANCE.
 */
package app.payment;

import app.callback.ApiCallback;

import app.device.DeviceInfo;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.license.LicenseManager;

import app.activation.ActivationType;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Handles various network calls for retrieving products, handling payment, licenses, etc.
 * The result of each API call is delivered through the provided callback.
 */
public abstract class PaymentApi {
    /**
     * Single shared instance; the private constructor leaves this as the way the request methods
     * are reached.
     */
    public static final PaymentRequests INSTANCE = new PaymentRequests();

    public static final class PaymentRequests {
        private PaymentRequests() {
        }

        /**
         * Shared path for the JSON POST endpoints: the payload is sent as a UTF-8 JSON body, and
         * the method returns at once because the callback runs later on an OkHttp thread, not the
         * caller's.
         */
        private final void post(JSONObject payload, String url, ApiCallback callback) {
            // The system property "payment.baseUrl", when set, takes the place of the server's address.
            Request request = new Request.Builder()
                    .url(url.replace("https://backend.example/v1/", System.getProperty("payment.baseUrl", "https://backend.example/v1/")))
                    .post(RequestBody.Companion.create(payload.toString(), MediaType.Companion.parse("application/json; charset=utf-8")))
                    .build();

            // A new client is built for every request, so no connection pool or settings carry
            // over between calls.
            OkHttpClient.Builder builder = buildClient(10, 10, 10, 10);
            builder.build().newCall(request).enqueue(callback);
        }

        /**
         * Asks for the products of the given module; ProductsCallback parses the reply and calls
         * responseListener with the list, or errorListener on failure.
         */
        public final void getProducts(Context context, ActivationType appModule, Function1 responseListener, Function0 errorListener) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("appid", LicenseManager.Settings.getAppId()),
                    TuplesKt.to("app_module", appModule.getValue()),
                    TuplesKt.to("source", LicenseManager.Settings.getAppSource().getIdStr()),
                    TuplesKt.to("version", LicenseManager.Settings.getAppVersion())
            );

            post(new JSONObject(params),
                    "https://backend.example/v1/payment/products",
                    new ProductsCallback(context, errorListener, responseListener));
        }

        /**
         * A null activation or discount code id is sent as an empty string. The install referrer,
         * referral id and device id come from device and license settings, not from the caller.
         */
        public final void createOrder(String prdID, boolean needsThirdpartyGateway, boolean isThirdpartyDynamicPrice, String activationCodeId, String discountCodeId, String userPhone, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("mobile", userPhone),
                    TuplesKt.to("product_id", prdID),
                    TuplesKt.to("version", LicenseManager.Settings.getAppVersion()),
                    TuplesKt.to("source", LicenseManager.Settings.getAppSource().getIdStr()),
                    TuplesKt.to("install_referrer", DeviceInfo.instance.get("INSTALL_REFERRER")),
                    TuplesKt.to("needs_thirdparty_gateway", needsThirdpartyGateway),
                    TuplesKt.to("is_thirdparty_dynamic_price", isThirdpartyDynamicPrice),
                    TuplesKt.to("activation_code_id", activationCodeId == null ? "" : activationCodeId),
                    TuplesKt.to("discount_code_id", discountCodeId == null ? "" : discountCodeId),
                    TuplesKt.to("referral", LicenseManager.Settings.getExtraId()),
                    TuplesKt.to("device_id", LicenseManager.Settings.getHashedAdId()));

            post(new JSONObject(params), "https://backend.example/v1/payment/order", callback);
        }

        /**
         * Unlike the POST methods, this sends its fields in a GET query and takes a plain OkHttp
         * callback; jsonResult is sent as the text true or false.
         */
        public final void payWithToken(String token, String thirdpartyToken, boolean jsonResult, Callback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("token", token),
                    TuplesKt.to("thirdparty_token", thirdpartyToken == null ? "" : thirdpartyToken),
                    TuplesKt.to("json_result_please", String.valueOf(jsonResult))
            );

            // The same base-address substitution as in post is applied to the finished URL, query
            // included.
            Request request = new Request.Builder()
                    .url(buildPaymentUrl(params).replace("https://backend.example/v1/", System.getProperty("payment.baseUrl", "https://backend.example/v1/")))
                    .get()
                    .build();

            OkHttpClient.Builder builder = buildClient(10, 10, 10, 10);
            builder.build().newCall(request).enqueue(callback);
        }

        /**
         * Sends the received SMS text and the phone number so the backend can check the PIN
         * requested through generatePin.
         */
        public final void verifyPin(String sms, String mobile, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("mobile", mobile),
                    TuplesKt.to("message", sms)
            );

            post(new JSONObject(params), "https://backend.example/v1/auth/sms/pin/verify", callback);
        }

        /**
         * On success VerifyLicenseCallback stores the license as verified before it calls
         * responseListener.
         */
        public final void verifyLicense(Context context, int licenseId, String mobile, String productID, String deviceID, Function1 errorListener, Function1 responseListener) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("mobile", mobile),
                    TuplesKt.to("product_id", productID),
                    TuplesKt.to("license_id", licenseId),
                    TuplesKt.to("device_id", deviceID));

            post(new JSONObject(params), "https://backend.example/v1/user/license/verify",
                    new VerifyLicenseCallback(context, errorListener, responseListener));
        }

        public final void getActivationCode(String activationCode, String prdID, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("activation_code", activationCode),
                    TuplesKt.to("product_id", prdID));

            post(new JSONObject(params), "https://backend.example/v1/activationcode/get", callback);
        }

        public final void getDiscountCode(String discountCodeID, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("discount_code", discountCodeID));
            post(new JSONObject(params), "https://backend.example/v1/discountcode/get", callback);
        }

        /**
         * The module field is always the fixed value payment3; only the phone number varies per
         * call.
         */
        public final void generatePin(String mobile, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("module", "payment3"),
                    TuplesKt.to("appid", LicenseManager.Settings.getAppId()),
                    TuplesKt.to("mobile", mobile)
            );

            post(new JSONObject(params), "https://backend.example/v1/auth/sms/pin/generate", callback);
        }

        public final void checkLicense(String mobile, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("mobile", mobile),
                    TuplesKt.to("appid", LicenseManager.Settings.getAppId())
            );

            post(new JSONObject(params), "https://backend.example/v1/user/license/check", callback);
        }

        /**
         * Unlike verifyLicense, the device id here comes from LicenseManager settings rather than
         * from the caller.
         */
        public final void reactivateLicense(int licenseId, String mobile, ApiCallback callback) {
            Map<String, Object> params = MapsKt.mapOf(
                    TuplesKt.to("mobile", mobile),
                    TuplesKt.to("license_id", licenseId),
                    TuplesKt.to("device_id", LicenseManager.Settings.getHashedAdId())
            );
            post(new JSONObject(params), "https://backend.example/v1/user/license/reactivate", callback);
        }

        /**
         * The path is appended straight to the configured base, so a payment.baseUrl value needs a
         * trailing slash, like the default, to produce .../v1/support/status.
         */
        public final void getSupportStatus(ApiCallback callback) {
            Request request = new Request.Builder()
                    .url(System.getProperty("payment.baseUrl", "https://backend.example/v1/") + "support/status")
                    .get()
                    .build();
            OkHttpClient.Builder builder = buildClient(10, 10, 10, 10);
            builder.build().newCall(request).enqueue(callback);
        }

        /**
         * All four limits are in seconds; callTimeout bounds the whole call, including connecting,
         * writing and reading.
         */
        private final OkHttpClient.Builder buildClient(long connectTimeout, long readTimeout, long writeTimeout, long callTimeout) {
            return new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .callTimeout(callTimeout, TimeUnit.SECONDS);
        }

        // Appends the parameters to the pay URL as a query string.
        private final String buildPaymentUrl(Map<String, Object> params) {
            // Example: token abc, an empty thirdparty_token and json_result_please true give
            // payment/pay?token=abc&thirdparty_token=&json_result_please=true; each value is
            // appended in its string form.
            StringBuilder url = new StringBuilder("https://backend.example/v1/payment/pay?");
            // Entries follow the map's iteration order, which for mapOf is the order given; the
            // ampersand is added only when another entry follows, so no trailing one appears.
            for (Iterator i = params.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry<String, Object> e = (Map.Entry) i.next();

                url.append(e.getKey()).append("=").append(e.getValue());
                url.append(i.hasNext() ? "&" : "");
            }
            return url.toString();
        }
    }
}
