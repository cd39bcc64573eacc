/*
 * Holds app-wide licensing settings in a companion object that the LicenseManager constructor
 * fills once and that the nested callbacks and support-contact helpers then read. Construction
 * copies the app's identity into Settings, starts an asynchronous advertising-ID lookup that later
 * fills hashedAdId, and activates stored licenses when a network is available. checkLicense
 * records the requested activation type and stores a LicenseCallback that wraps the caller's
 * BillingCallback in Settings.purchaseResult. That wrapper schedules notifications, shows the
 * result screen, saves or forwards licenses and then notifies the caller, while fetchRemote shows
 * support contacts on the UI thread.
 */
package app.license

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import analytics.AnalyticsEvent
import app.auth.phone.FeatureDialog
import app.activation.ActivationType
import app.callback.ApiCallback
import app.callback.BillingCallback
import app.client.PaymentClient
import app.dialog.InputBottomSheetDialog
import app.payment.PaymentApi
import app.store.StoreType
import app.util.AppHelper
import app.util.AppPreferences
import app.util.CurrencyFormatter
import billing.BillingManager
import billing.InstallReferrerFetcher
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.gson.Gson
import com.prirevo.x_notification.NotificationScheduler
import com.prirevo.froosha.R
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import com.prirevo.x_payment3.views.PaymentAct
import com.prirevo.x_payment3.views.fragment.ResultFrg as PaymentResult
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * The constructor parameters other than context and enabledFlag are not properties, so inside this
 * class a bare appId refers to Settings.appId, which init sets first.
 */
class LicenseManager(
    private val context: Context,
    appCode: Int,
    appId: String,
    appSource: StoreType,
    appVersion: String,
    appName: String,
    currBase64: String,
    featuresList: ArrayList<out Any>,
    locale: Locale,
    notificationUtils: NotificationScheduler,
    private val enabledFlag: Boolean
) {


    /**
     * Shared mutable state for every LicenseManager user; the last constructed instance overwrites
     * all of these values.
     */
    companion object Settings {

        // region Fields & properties

        lateinit var appContext: Context
        var appCode = 0
        /**
         * Assigning through the setter recomputes englishStore from the current appSource, so
         * appSource must be set before locale; the initial Locale("fa") does not run the setter.
         */
        var locale = Locale("fa")
            set(value) {
                // Example: Locale.ENGLISH with StoreType.GooglePlay gives true, while Locale("fa")
                // or any other store gives false.
                englishStore =
                    value.language == Locale.ENGLISH.language && appSource == StoreType.GooglePlay
                field = value
            }
        var appSource = StoreType.GooglePlay
        var appId = ""
        var extraId = ""
        var paymentInfo: PaymentClient? = null
        var appModuleType = ""
        var appModuleType2 = ActivationType.APP_ACTIVATION
        /**
         * Written by resolveAdId or, later, by AdIdCallback on a background thread, so readers may
         * still see the earlier value until the lookup finishes.
         */
        var hashedAdId = ""
        lateinit var xCurrency: CurrencyFormatter
        lateinit var purchaseResult:BillingCallback
        lateinit var notificationUtils: NotificationScheduler
        var englishStore = false
        var appVersion = ""
        var appName = ""
        /**
         * Read from preferences once, when Settings is first initialized; later preference changes
         * are not picked up here.
         */
        var userNumber = AppPreferences.companion.getPreference("TX_USER_NUMBER")
        var listener: BillingManager? = null
        var enabled = false
        lateinit var featuresList: ArrayList<out Any>

        // endregion

        fun fetchRemote(context: Context, onResponse: () -> Unit) {
            // Both branches below call onResponse before they open any UI, so the caller is
            // notified whether the request succeeded or failed.
            PaymentApi.INSTANCE.getSupportStatus(object : ApiCallback() {

                override fun onResponse(jsonResponse: JSONObject, statusCode: Int) {
                    // API callbacks may arrive off the main thread, so the bottom sheet and dialer
                    // are started through the Activity's UI thread.
                    runOnUiThread2(context) {
                        showContactMenu(onResponse, context, jsonResponse)
                    }
                }

                override fun onFailure(message: String) {
                    runOnUiThread2(context) {
                        // On failure there is no contact data, so the dialer falls back to the
                        // support number stored in string resources.
                        dialPhone(onResponse, context)
                    }
                }

                private fun dialPhone(onResponse: () -> Unit, context: Context) {
                    onResponse()
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only fills the dialer with the number; the user still has to
                    // place the call.
                    callIntent.data = Uri.parse("tel:" + context.getString(R.string.supportPhone))
                    context.startActivity(callIntent)
                }

                // region Helpers

                private fun showContactMenu(
                    onResponse: () -> Unit,
                    context: Context,
                    jsonResponse: JSONObject,
                ) {
                    // Signals the caller before the menu is built, so any progress UI can be
                    // dismissed first.
                    onResponse()
                    val color = R.color.primary
                    // Each action reads its contact value from the same API response when clicked,
                    // not when the menu is built.
                    val actions = ArrayList<ActionItem>(listOf(
                        ActionItem(
                            context,
                            context.getString(R.string.paymentPageLabel),
                            onClickListener = { it -> openPaymentPage(context, it) },
                            color = color
                        ),
                        ActionItem(
                            context,
                            context.getString(R.string.callLabel),
                            onClickListener = { it -> dialNumber(jsonResponse, context, it) },
                            color = color
                        ),
                        ActionItem(
                            context,
                            context.getString(R.string.whatsappLabel),
                            onClickListener = { it -> openWhatsApp(jsonResponse, context, it) },
                            color = color
                        )
                    ))
                    val dialog = InputBottomSheetDialog(context, actions, null)
                    dialog.setTitle(context.getString(R.string.contactMenuTitle))
                    // Everything except the title and the action list is hidden, so the sheet acts
                    // as a plain choice menu.
                    dialog.setLeftIconVisible(false)
                    dialog.setRightIconVisible(false)
                    dialog.setMessageVisible(false)
                    dialog.setInputVisible(false)
                    dialog.setFooterVisible(false)
                    dialog.show()
                }

                private fun openPaymentPage(context: Context, view: View) {
                    AppHelper.helper.trackEvent(context, AppHelper.ShareCategory.PAYMENT, userNumber, "")
                }

                private fun dialNumber(
                    jsonObject: JSONObject,
                    context: Context,
                    it: View,
                ) {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    // The number comes from the response's "call" field; a missing key makes
                    // JSONObject.get throw a JSONException.
                    callIntent.data = Uri.parse("tel:" +
                            jsonObject.get("call"))
                    context.startActivity(callIntent)
                }

                private fun openWhatsApp(
                    jsonObject: JSONObject,
                    context: Context,
                    it: View,
                ) {
                    val url =
                        "https://api.whatsapp.com/send?phone=" +
                        jsonObject.getString("whatsapp")

                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, which sends control to the dialer fallback below.
                        val pm: PackageManager = context.packageManager
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        context.startActivity(i)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Falls back to dialing the response's "call" number when the messaging
                        // app is absent.
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:" +
                                jsonObject.get("call"))
                        context.startActivity(callIntent)
                    }
                }

                // endregion

            })
        }


        /**
         * The context must be an Activity, because the task is posted to that Activity's UI
         * thread.
         */
        fun runOnUiThread2(context: Context, task: () -> Unit) {
            // The cast requires an Activity; only IllegalStateException is caught, so no other
            // failure is absorbed here.
            try {
                /* Cast the Context to an Activity to run the task on its UI thread. */
                val uiThread = context as Activity
                uiThread.runOnUiThread {
                    // The task runs synchronously if already on the UI thread, otherwise it is
                    // posted to the Activity's message queue.
                    invokeTask(task)
                }
            } catch (e: IllegalStateException) {
                /* catch the crash here. */
            }
        }

        private fun invokeTask(task: () -> Unit) {
            task()
        }

    }

    /**
     * Wraps an optional caller callback, adding notifications, result UI and license storage
     * before forwarding each outcome unchanged.
     */
    class LicenseCallback(
        private val context: Context,
        private val billingCallback: BillingCallback?,
    ) : BillingCallback {

        override fun onPurchaseSuccess(
            licenses: ArrayList<License>,
            product: Product?,
            isNew: Boolean,
        ) {
            // Schedules two follow-up notifications for a successful payment before any UI work.
            notificationUtils.scheduleItem(NotificationScheduler.NotificationItem.Payment_1H_Succ)
            notificationUtils.scheduleItem(NotificationScheduler.NotificationItem.Payment_1D_Succ)
            // Settings.appContext must hold a PaymentAct at this point, since the result fragment
            // is shown through it.
            val ctx = appContext as PaymentAct
            // isNew separates a fresh purchase from a restored license; only a fresh one logs the
            // analytics event below.
            val msg = if (isNew) {
                context.getString(R.string.paymentSuccessMsg)
            } else {
                context.getString(R.string.licenseRestoredMsg)
            }
            ctx.showFragment(PaymentResult(true, msg))
            if (isNew) {
                AppHelper.helper.logFirebaseEvent(
                    context,
                    AnalyticsEvent.xPaymentSucc
                )
            }
            val gson = Gson()
            for (license in licenses) {
                // Licenses for this app are saved locally; licenses for other app ids are handed
                // to those apps' content providers.
                if (license.appId == appId) {
                    License.companion.save(license)
                    product?.let {
                        // Verification only runs when a product is known and uses whatever
                        // userNumber and hashedAdId hold right now; both result lambdas are empty.
                        PaymentApi.INSTANCE.verifyLicense(
                            context,
                            license.licenseId,
                            userNumber, it.id,
                            hashedAdId, {}, {}
                        )
                    }
                } else {
                    var uri: String
                    context.contentResolver.apply {
                        // Each known app id, compared with a string resource, maps to a content
                        // provider URI; an unknown id hits return@apply, which leaves only this
                        // apply block, so the loop moves on to the next license.
                        uri = when (license.appId) {
                            context.getString(R.string.keyMobile) -> {
                                context.getString(R.string.uriMobile)
                            }
                            context.getString(R.string.keyAppModule) -> {
                                context.getString(R.string.uriAppModule)
                            }
                            context.getString(R.string.keyExpireDate) -> {
                                context.getString(R.string.uriExpireDate)
                            }
                            context.getString(R.string.keyAppId) -> {
                                context.getString(R.string.uriAppId)
                            }
                            context.getString(R.string.keyActivation) -> {
                                context.getString(R.string.uriActivation)
                            }
                            else -> return@apply
                        }
                        // Passes the whole license serialized as JSON through
                        // ContentResolver.call, using a method name from resources and no extras.
                        call(
                            Uri.parse(uri),
                            context.getString(R.string.callMethod),
                            gson.toJson(license, License::class.java).toString(),
                            null
                        )
                    }
                }
            }
            // The caller is notified only after every license has been stored or forwarded.
            billingCallback?.onPurchaseSuccess(licenses, product, isNew)
        }

        override fun onPurchaseFailure(paymentMessage: String) {
            // A failed payment schedules a single reminder, shown 30 minutes later judging by the
            // item name.
            notificationUtils.scheduleItem(NotificationScheduler.NotificationItem.Payment_30Min_Fail)
            val ctx = appContext as PaymentAct
            ctx.showFragment(
                PaymentResult(false, paymentMessage)
            )
            billingCallback?.onPurchaseFailure(paymentMessage)
        }
    }

    /**
     * Receives the asynchronous advertising-ID result on the executor that resolveAdId supplies.
     */
    private class AdIdCallback : FutureCallback<AdvertisingIdInfo> {

        override fun onSuccess(adInfo: AdvertisingIdInfo?) {
            handleAdInfo(adInfo)
        }

        override fun onFailure(th: Throwable) {
            // On failure hashedAdId is left unchanged.
            Log.i("AdsInfo", "Failed to connect to Advertising ID provider.")
        }

        private fun handleAdInfo(adInfo: AdvertisingIdInfo?) {
            // Always check that the adInfo returned isn't null.
            adInfo?.id?.let {
                // Example: if buildAppIdentifier returns "K" and the ad id is "abc", hashedAdId
                // becomes "K ; abc"; with no id the value stays as before.
                hashedAdId =
                    AppHelper.helper.buildAppIdentifier(appId.uppercase()) +
                            " ; " + it
            }
            val providerPackageName = adInfo?.providerPackageName
            val limitTrackingEnabled = adInfo?.isLimitAdTrackingEnabled

            Log.i("AdsInfo", "id: ${adInfo?.id}")
            Log.i("AdsInfo", "providerPackageName: $providerPackageName")
            Log.i("AdsInfo", "isLimitTrackingEnabled: $limitTrackingEnabled")
        }
    }

    /**
     * The order matters: appSource precedes locale for englishStore, and appId precedes
     * resolveAdId, which reads Settings.appId.
     */
    init {
        Settings.appId = appId
        Settings.appSource = appSource
        Settings.appVersion = appVersion
        Settings.appName = appName
        Settings.appCode = appCode
        appModuleType = currBase64
        Settings.featuresList = featuresList
        Settings.locale = locale
        xCurrency = CurrencyFormatter(context)
        Settings.notificationUtils = notificationUtils
        Settings.enabled = enabledFlag

        // Starts the advertising-ID lookup; its result may arrive after the constructor returns.
        resolveAdId()

        InstallReferrerFetcher(context)

        // License activation is skipped entirely when no network is available at construction
        // time.
        if (AppHelper.helper.isNetworkAvailable(context)) {
            License.companion.activateAll(context)
        }
    }

    fun checkLicense(
        context: Context,
        activationType: ActivationType,
        billingCallback: BillingCallback?
    ) {
        // Stored in shared Settings so later billing steps can read the requested activation type
        // and the wrapped callback.
        Settings.appModuleType2 = activationType
        Settings.purchaseResult = LicenseCallback(context, billingCallback)
        // With the required module licensed the features dialog is shown; otherwise only a fixed
        // English toast appears.
        if (License.companion.hasModule(activationType)) {
            FeatureDialog(
                context,
                context.getString(R.string.featuresTitle),
                Settings.featuresList,
            ).show()
        } else {
            AppHelper.helper.showToast(
                context, "We need app activation license", AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER,
            )
        }
    }

    private fun resolveAdId() {
        if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {
            // The lookup returns a future; the callback runs on a new single-thread executor, so
            // hashedAdId is written off the main thread.
            val connection = AdvertisingIdClient.getAdvertisingIdInfo(context)

            Futures.addCallback(connection, AdIdCallback(), Executors.newSingleThreadExecutor())
        } else {
            // Without an advertising-ID provider, hashedAdId holds only the app identifier,
            // without the " ; id" suffix.
            Settings.hashedAdId = AppHelper.helper.buildAppIdentifier(appId.uppercase())
        }
    }
}
