/*
 * Shows a full-screen dialog that loads a payment page in a WebView and reports the outcome to a
 * BillingCallback, which defaults to LicenseManager.purchaseResult. The page reports back by
 * calling sendData through the JavaScript interface registered as "Android", passing JSON with a
 * status and, on success, a licenses array. Backing out reports purchaseFailed and dismisses the
 * dialog, either through onBackPressed or, on API 33+, through a registered OnBackInvokedCallback.
 * show registers that callback and dismiss unregisters it. dismiss also reapplies the saved app
 * locale, which requires the context to be an Activity.
 */
package purchase.web

import com.prirevo.froosha.R

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import app.binding2.PurchaseDialogBinding
import app.callback.BillingCallback
import app.license.License
import app.license.LicenseManager
import app.license.Product
import app.util.AppHelper
import app.util.AppPreferences
import com.prirevo.x_notification.NotificationScheduler
import org.json.JSONException
import org.json.JSONObject

class PurchaseDialog @JvmOverloads constructor(
    private val mContext: Context,
    private val prd: Product,
    url: String,
    private val purchaseResult: BillingCallback = LicenseManager.purchaseResult
) : Dialog(mContext) {

    /**
     * Created only on API 33+; on older versions it is null, and onBackPressed handles back
     * instead.
     */
    private val backCallback: OnBackInvokedCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            OnBackInvokedCallback { notifyFailure() } else null

    init {
        val binding = PurchaseDialogBinding.inflate(layoutInflater)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        val window = window!!
        val attributes = window.attributes
        // Match-parent size together with a transparent background lets the layout fill the
        // screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setBackgroundDrawableResource(android.R.color.transparent)

        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.setBuiltInZoomControls(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Exposes this dialog's @JavascriptInterface methods, here only sendData, to page scripts
        // as "Android"; this relies on JavaScript being enabled above.
        binding.webView.addJavascriptInterface(this, "Android")

        binding.webView.loadUrl(url)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = PurchaseWebClient(binding)
    }

    private class PurchaseWebClient(
        private val binding: PurchaseDialogBinding
    ) : android.webkit.WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Each page start schedules the Payment_30Min_Fail notification item.
            LicenseManager.notificationUtils.scheduleItem(NotificationScheduler.NotificationItem.Payment_30Min_Fail)

            if (url!!.startsWith("https")) {
                val spannable = SpannableString(url)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#28C87D")),
                    0,
                    8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.urlText.text = spannable
            } else {
                binding.urlText.text = url
            }
        }
    }

    /**
     * Shared by back handling on every API level, so each back gesture reports a failure before
     * closing.
     */
    private fun notifyFailure() {
        val message = mContext.getString(R.string.purchaseFailed)

        purchaseResult.onPurchaseFailure(message)

        dismiss()
    }

    override fun dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // On API 33+ backCallback is always non-null, so the elvis return never skips
            // super.dismiss there.
            window?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(backCallback ?: return)

        super.dismiss()

        // The cast requires mContext to be an Activity.
        AppHelper.helper.setAppLanguage(
            mContext as Activity,
            AppPreferences.companion.getPreference("APP_LOCALE")
        )
    }

    override fun onBackPressed() {
        notifyFailure()
    }

    // Called by the payment page through the "Android" JavaScript interface.
    @JavascriptInterface
    @Throws(JSONException::class)
    fun sendData(data: String) {
        Log.i("Test", "sendData: ")
        // The dialog closes before parsing, so it is dismissed even when data is not valid JSON
        // and JSONException propagates.
        dismiss()

        val json = JSONObject(data)
        val dataStatus = json.getInt("status")

        when {
            // Status 0 posts the success report to the main looper, because interface calls arrive
            // on a WebView background thread. A negative status reports failure. A positive status
            // matches no branch.
            dataStatus == 0 -> android.os.Handler(Looper.getMainLooper()).post {
                purchaseResult.onPurchaseSuccess(
                    License.companion.parseAll(json.getJSONArray("licenses")),
                    prd,
                    isNew = true
                )
            }

            dataStatus < 0 -> purchaseResult.onPurchaseFailure(mContext.getString(R.string.purchaseFailed))
        }
    }

    override fun show() {
        super.show()

        // Registered after super.show so that it attaches to the shown window; dismiss removes the
        // same callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            window?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback ?: return
            )
    }
}
