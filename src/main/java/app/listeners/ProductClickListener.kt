package app.listeners

import app.license.Product

/** Taps on the rows of the product list: a single product, a bundle, or the Google Play product. */
interface ProductClickListener {
    fun onProductClick(prd: Product)

    fun onBundleClick(prd: Product)

    fun onIapClick(prd: Product)
}
