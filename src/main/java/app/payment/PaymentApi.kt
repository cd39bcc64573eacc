package app.payment

import android.content.Context
import app.activation.ActivationType
import app.callback.ApiCallback
import app.device.DeviceInfo
import app.license.LicenseManager
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Handles various network calls for retrieving products, handling payment, licenses, etc.
 * The result of each API call is delivered through the provided callback.
 */
object PaymentApi {
    /**
     * The server's base address: the code's own unless the system property "payment.baseUrl"
     * names another (runs and tests on this machine point it at a local stand-in).
     */
    private val baseUrl: String
        get() = System.getProperty("payment.baseUrl", "https://backend.example/v1/")

    /**
     * Sends the payload as a UTF-8 JSON body. The call is enqueued, so this returns at once
     * and the callback runs later on an OkHttp worker thread.
     */
    private fun post(payload: JSONObject, url: String, callback: ApiCallback) {
        val request = Request.Builder()
            .url(url)
            .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()

        // A new client is built per request. Each of the four timeouts is 10 seconds, and the
        // call timeout bounds the whole exchange, so a slow response fails after 10 seconds in
        // total.
        val builder = buildClient(10, 10, 10, 10)
        builder.build().newCall(request).enqueue(callback)
    }

    /**
     * The result goes through ProductsCallback, which calls errorListener only on transport
     * failure. A non-zero response code still reaches responseListener, with an empty list.
     */
    fun getProducts(context: Context, appModule: ActivationType, responseListener: Function1<*, *>, errorListener: Function0<*>) {
        val params = mapOf(
            "appid" to LicenseManager.appId,
            "app_module" to appModule.value,
            "source" to LicenseManager.appSource.idStr,
            "version" to LicenseManager.appVersion
        )

        post(JSONObject(params), baseUrl + "payment/products",
            ProductsCallback(context, errorListener, responseListener))
    }

    fun createOrder(prdID: String, needsThirdpartyGateway: Boolean, isThirdpartyDynamicPrice: Boolean, activationCodeId: String?, discountCodeId: String?, userPhone: String = LicenseManager.userNumber, callback: ApiCallback) {
        val params = mapOf(
            "mobile" to userPhone,
            "product_id" to prdID,
            "version" to LicenseManager.appVersion,
            "source" to LicenseManager.appSource.idStr,
            "install_referrer" to DeviceInfo.getValue("INSTALL_REFERRER"),
            "needs_thirdparty_gateway" to needsThirdpartyGateway,
            "is_thirdparty_dynamic_price" to isThirdpartyDynamicPrice,
            "activation_code_id" to (activationCodeId ?: ""),
            "discount_code_id" to (discountCodeId ?: ""),
            "referral" to LicenseManager.extraId,
            "device_id" to LicenseManager.hashedAdId
        )

        post(JSONObject(params), baseUrl + "payment/order", callback)
    }

    /**
     * Unlike the other calls, this one is a GET with its parameters in the query string, and
     * it takes a plain OkHttp Callback rather than an ApiCallback.
     */
    fun payWithToken(token: String, thirdpartyToken: String?, jsonResult: Boolean = true, callback: Callback) {
        val params = mapOf(
            "token" to token,
            "thirdparty_token" to (thirdpartyToken ?: ""),
            "json_result_please" to jsonResult.toString()
        )

        // The parameters go into the URL, so no request body is sent.
        val request = Request.Builder()
            .url(buildPaymentUrl(params))
            .get()
            .build()

        val builder = buildClient(10, 10, 10, 10)
        builder.build().newCall(request).enqueue(callback)
    }

    fun verifyPin(sms: String, mobile: String, callback: ApiCallback) {
        val params = mapOf(
            "mobile" to mobile,
            "message" to sms
        )

        post(JSONObject(params), baseUrl + "auth/sms/pin/verify", callback)
    }

    @JvmOverloads
    fun verifyLicense(context: Context, licenseId: Int, mobile: String, productID: String, deviceID: String, errorListener: Function1<String, Unit> = {}, responseListener: Function1<JSONObject, Unit> = {}) {
        val params = mapOf(
            "mobile" to mobile,
            "product_id" to productID,
            "license_id" to licenseId,
            "device_id" to deviceID
        )

        post(JSONObject(params), baseUrl + "user/license/verify",
            VerifyLicenseCallback(context, errorListener, responseListener))
    }

    fun getActivationCode(activationCode: String, prdID: String, callback: ApiCallback) {
        val params = mapOf(
            "activation_code" to activationCode,
            "product_id" to prdID
        )

        post(JSONObject(params), baseUrl + "activationcode/get", callback)
    }

    fun getDiscountCode(discountCodeID: String, callback: ApiCallback) {
        val params = mapOf("discount_code" to discountCodeID)
        post(JSONObject(params), baseUrl + "discountcode/get", callback)
    }

    fun generatePin(mobile: String, callback: ApiCallback) {
        val params = mapOf(
            "module" to "payment3",
            "appid" to LicenseManager.appId,
            "mobile" to mobile
        )

        post(JSONObject(params), baseUrl + "auth/sms/pin/generate", callback)
    }

    fun checkLicense(mobile: String, callback: ApiCallback) {
        val params = mapOf(
            "mobile" to mobile,
            "appid" to LicenseManager.appId
        )

        post(JSONObject(params), baseUrl + "user/license/check", callback)
    }

    fun reactivateLicense(licenseId: Int, mobile: String, callback: ApiCallback) {
        val params = mapOf(
            "mobile" to mobile,
            "license_id" to licenseId,
            "device_id" to LicenseManager.hashedAdId
        )
        post(JSONObject(params), baseUrl + "user/license/reactivate", callback)
    }

    /**
     * There are no parameters and no body; only the callback receives the result.
     */
    fun getSupportStatus(callback: ApiCallback) {
        val request = Request.Builder()
            .url(baseUrl + "support/status")
            .get()
            .build()
        val builder = buildClient(10, 10, 10, 10)
        builder.build().newCall(request).enqueue(callback)
    }

    /**
     * All values are in seconds.
     */
    private fun buildClient(connectTimeout: Long, readTimeout: Long, writeTimeout: Long, callTimeout: Long): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .callTimeout(callTimeout, TimeUnit.SECONDS)
    }

    // Appends the parameters to the pay URL as a query string.
    private fun buildPaymentUrl(params: Map<String, Any>): String {
        // mapOf keeps insertion order, so parameters appear in the order given. For example,
        // token=abc, thirdparty_token="" and json_result_please="true" give
        // ".../pay?token=abc&thirdparty_token=&json_result_please=true". An empty map leaves
        // the URL ending in "?".
        val url = StringBuilder(baseUrl + "payment/pay?")
        val i = params.entries.iterator()
        while (i.hasNext()) {
            val e = i.next()

            // Keys and values are appended as their string form.
            url.append(e.key).append("=").append(e.value)
            // A separator is added only when another entry follows, so the URL never ends in
            // "&".
            url.append(if (i.hasNext()) "&" else "")
        }
        return url.toString()
    }
}
