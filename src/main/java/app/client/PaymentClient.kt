package app.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.Fragment
import app.license.LicenseManager
import app.license.Product
import app.store.StoreType

/**
 * In-app billing through the Iranian store the app came from (LicenseManager.appSource: Bazaar,
 * Myket or CharKhoone). It binds the store app's billing service on creation; connect reports
 * whether that worked, purchase hands the order to the store app, whose answer comes back to the
 * fragment's onActivityResult with request code 1000.
 */
class PaymentClient(
    private val context: Context,
    private val connection: ServiceConnection?,
    private val onReady: (() -> Unit)?,
) {
    private val storePackage = when (LicenseManager.appSource) {
        StoreType.Bazaar -> "com.farsitel.bazaar"
        StoreType.Myket -> "ir.mservices.market"
        StoreType.CharKhoone -> "net.jhoobin.jhub.charkhune"
        StoreType.GooglePlay -> "com.android.vending"
    }
    private var service: IBinder? = null
    private var onConnected: (() -> Unit)? = null
    private var onDisconnected: (() -> Unit)? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = binder
            connection?.onServiceConnected(name, binder)
            onReady?.invoke()
            onConnected?.invoke()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            connection?.onServiceDisconnected(name)
            onDisconnected?.invoke()
        }
    }

    private val bound: Boolean = try {
        context.bindService(
            Intent("$storePackage.InAppBillingService.BIND").setPackage(storePackage),
            serviceConnection, Context.BIND_AUTO_CREATE
        )
    } catch (e: SecurityException) {
        false
    }

    /**
     * onConnected runs at once when the store's service is already bound, or once it binds;
     * onFailed runs when the store app has no such service (it is not installed).
     */
    fun connect(onConnected: () -> Unit, onFailed: (String, String) -> Unit, onDisconnected: () -> Unit) {
        this.onDisconnected = onDisconnected
        when {
            service != null -> onConnected()
            bound -> this.onConnected = onConnected
            else -> onFailed("", "$storePackage has no billing service")
        }
    }

    /**
     * Asks the store app to sell productId for the server's order token. The store answers the
     * fragment with request code 1000; onToken takes a purchase token the store hands back.
     */
    @JvmOverloads
    fun purchase(
        fragment: Fragment,
        payload: String?,
        productId: String,
        orderToken: String,
        dynamicPriceToken: String?,
        product: Product?,
        onToken: (String) -> Unit,
        onFailed: ((String) -> Unit)? = null,
        onCancelled: (() -> Unit)? = null,
    ) {
        val intent = Intent("$storePackage.BUY").setPackage(storePackage)
            .putExtra("productId", productId)
            .putExtra("developerPayload", payload ?: orderToken)
            .putExtra("dynamicPriceToken", dynamicPriceToken)
        if (intent.resolveActivity(context.packageManager) == null) {
            onFailed?.invoke("$storePackage cannot sell $productId")
            return
        }
        fragment.startActivityForResult(intent, 1000)
    }
}
