package app.callback

import app.license.License
import app.license.Product

/**
 * The outcome of a purchase or a licence recovery: the licences received (with the product bought,
 * when there is one, and whether the purchase is new), or a message telling why it failed.
 */
interface BillingCallback {
    fun onPurchaseSuccess(licenses: ArrayList<License>, product: Product?, isNew: Boolean)

    fun onPurchaseFailure(paymentMessage: String)
}
