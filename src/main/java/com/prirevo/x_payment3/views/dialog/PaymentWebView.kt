/*
 * Shows a payment page in a full-screen dialog and turns the page's result into PurchaseResult
 * callbacks. The web view runs JavaScript and exposes the dialog itself to the page as the object
 * Android, so the page reports back by calling sendData with a JSON string. Each page start
 * mirrors the URL in an address bar field. Every dismiss restores the app language saved in
 * preferences, and Back also shows a cancelled toast.
 */
package com.prirevo.x_payment3.views.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast
import com.prirevo.x_notification.X_NotificationUtils
import com.prirevo.x_payment3.R
import com.prirevo.x_payment3.interfaces.PurchaseResult
import com.prirevo.x_payment3.models.License
import com.prirevo.x_payment3.models.Payment
import com.prirevo.x_payment3.models.Product
import com.prirevo.x_utils.X_ModulesPh
import com.prirevo.x_utils.X_Utils
import org.json.JSONException
import org.json.JSONObject

/**
 * prd is passed back with the licenses on success; purchaseResult defaults to the one Payment
 * holds.
 */
class PaymentWebView(
    private val mContext: Context,
    val prd: Product,
    url: String,
    val purchaseResult: PurchaseResult = Payment.getPurchaseResult()
) :
    Dialog(mContext) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pop_payment_web_view)
        // Stretches the window over the full screen and makes its background transparent, so only
        // the layout's own drawing shows.
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = params
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<WebView>(R.id.PopPaymentWV)!!.settings!!.setSupportZoom(false)
        findViewById<WebView>(R.id.PopPaymentWV)!!.settings!!.setBuiltInZoomControls(true)

        findViewById<WebView>(R.id.PopPaymentWV)!!.settings!!.javaScriptEnabled = true
        findViewById<WebView>(R.id.PopPaymentWV)!!.settings!!.domStorageEnabled = true
        findViewById<WebView>(R.id.PopPaymentWV)!!.addJavascriptInterface(this, "Android")
        findViewById<WebView>(R.id.PopPaymentWV)!!.loadUrl(url)
        findViewById<WebView>(R.id.PopPaymentWV)!!.webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.PopPaymentWV)!!.webViewClient =
            object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Runs at every page start and hands the Payment_30Min_Fail notification type
                    // to the notification helper each time.
                    Payment.getNotificationUtils().handleNotification(X_NotificationUtils.NotificationType.Payment_30Min_Fail)
                    if (url!!.startsWith("https")) {
                        val str1 = SpannableString(url)
                        str1.setSpan(
                            ForegroundColorSpan(Color.parseColor("#28C87D")),
                            0,
                            8,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        findViewById<EditText>(R.id.PopPaymentWebViewAddressBarET)!!.setText(
                            str1
                        )
                    } else {
                        findViewById<EditText>(R.id.PopPaymentWebViewAddressBarET)!!.setText(
                            url
                        )
                    }

                }


            }
    }

    override fun dismiss() {
        super.dismiss()
        // The cast requires the dialog to be built with an Activity context; the language is read
        // from the APP_LOCALE preference.
        val language = X_ModulesPh.getPrefValue("APP_LOCALE")
        X_Utils.setLanguage((mContext as Activity), language)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default Back handling cancels the dialog, which goes through dismiss above, so the
        // language is restored before the toast appears.
        Toast.makeText(mContext, R.string.purchase_cancelled, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called from page JavaScript on a thread other than the main one, which is why the success
     * callback is posted to the main looper. The dialog is dismissed before parsing, so it closes
     * even when the JSON is malformed or lacks status, and the JSONException then propagates.
     */
    @Throws(JSONException::class)
    @JavascriptInterface
    fun sendData(data: String) {
        Log.i("Test", "sendData: ")
        dismiss()
        val json = JSONObject(data)
        when (json.getInt("status")) {
            0 -> {
                Handler(Looper.getMainLooper())
                    .post {
                        purchaseResult.onPurchaseSuccess(
                            License
                                .fromJsonArray(json.getJSONArray("licenses")), prd, true
                        )
                    }
            }
            in Int.MIN_VALUE..0 -> {
                // Status 0 is taken by the branch above, so this runs only for negative statuses
                // such as -1, calling back directly on the calling thread; positive statuses
                // trigger no callback.
                purchaseResult.onPurchaseFailed(mContext.getString(R.string.purchase_cancelled))
            }
        }
    }

}
