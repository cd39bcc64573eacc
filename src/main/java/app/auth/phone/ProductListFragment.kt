/*
 * Shows the given products in a RecyclerView and routes clicks on them. A bundle opens
 * BundleFragment, a product opens PaymentFragment, and an in-app item triggers a fresh Google Play
 * query followed by the billing launch. On attach it connects LicenseManager.listener, queries
 * products, merges new ones into the shared list by id and refreshes the adapter on the UI thread.
 * Tapping the content container starts a remote fetch, guarded by the loading flag. Because the
 * list belongs to the caller, it is cleared when this view is destroyed.
 */
package app.auth.phone

import analytics.AnalyticsEvent
import app.listeners.ProductClickListener
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.RecyclerListBinding
import app.license.LicenseManager
import app.license.Product
import app.shop.products.ProductAdapter
import app.util.AppHelper
import billing.BillingManager
import com.android.billingclient.api.BillingClientStateListener as BillingSetupListener
import com.android.billingclient.api.BillingResult
import com.prirevo.x_payment3.views.PaymentAct

/**
 * ProductArray is the caller's list rather than a copy, and the adapter reads this same instance.
 */
class ProductListFragment(val ProductArray: ArrayList<Product>) : Fragment(), ProductClickListener {
    private lateinit var binding: RecyclerListBinding
    private lateinit var mContext: Context
    /**
     * Blocks overlapping fetches. Only the fetchRemote callback resets it.
     */
    private var loading = false

    /**
     * Does nothing when LicenseManager.listener is null.
     */
    private fun queryProducts(){
        LicenseManager.listener?.startConnection(object : BillingSetupListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 is the Play Billing OK code. For any other code nothing is
                // queried.
                if (billingResult.responseCode == 0) { // Connected OK
                    LicenseManager.listener?.queryProducts(object : BillingManager.ProductsListener {
                        override fun onProductsLoaded(fetchedProducts: ArrayList<Product>) {
                            // Merges by id. For example, existing ids [a, b] and fetched [b, c]
                            // append only c, giving [a, b, c].
                            for (newProduct in fetchedProducts) {
                                var found = false
                                for (oldProduct in ProductArray) {
                                    if (oldProduct.id == newProduct.id) {
                                        found = true
                                        break
                                    }
                                }
                                if (!found) {
                                    ProductArray.add(newProduct)
                                }
                            }
                            // The billing callbacks may run off the main thread, so the adapter
                            // update is posted to the UI thread.
                            LicenseManager.runOnUiThread2(requireContext()) { notifyAdapterChanged() }
                        }
                        override fun onError(message: String) {
                            LicenseManager.runOnUiThread2(
                                requireContext()
                            ) { logClientError(message) }
                        }

                        fun logClientError(message: String) {
                            Log.e("Google client error: ", message)
                        }
                        // The adapter is null until onCreateView assigns it; in that case there is
                        // nothing to notify.
                        fun notifyAdapterChanged() {
                            val adapter = binding.recyclerView.adapter
                            if (adapter != null) {
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

    }

    /**
     * The View parameter is unused; it is there so the method fits the click-listener signature as
     * a method reference.
     */
    private fun onButtonClicked(v: View?) {
        refreshProducts()
    }

    /**
     * A tap while a fetch is running is ignored. The progress bar stays visible until
     * fetchRemote's callback hides it on the UI thread.
     */
    private fun refreshProducts() {
        if (loading) return
        loading = true
        binding.progressBar.visibility = View.VISIBLE

        LicenseManager.fetchRemote(mContext) {
            LicenseManager.runOnUiThread2(requireContext()) {
                binding.progressBar.visibility = View.GONE
                loading = false
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = RecyclerListBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context
        )
        // The fragment passes itself as the ProductClickListener, so adapter clicks reach the
        // three on*Click methods.
        val adapter = ProductAdapter(mContext, ProductArray, this)
        binding.recyclerView.adapter = adapter
        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)

        // The whole content container acts as the refresh trigger.
        binding.contentContainer.setOnClickListener(this::onButtonClicked)

        // Logs a payment-attempt analytics event each time the view is created.
        AppHelper.helper.logFirebaseEvent(
            mContext,
            AnalyticsEvent.xPaymentAttempt
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This also empties PaymentMethodFragment's products list, since both hold the same
        // instance.
        ProductArray.clear()
    }

    override fun onBundleClick(prd: Product) {
        (requireActivity() as PaymentAct).showFragment(BundleFragment(prd))
    }

    /**
     * Does not use the details cached on prd. It queries again, takes the first result with a
     * matching id, and launches billing only if both the details and the offer id are non-null;
     * otherwise it logs an error.
     */
    override fun onIapClick(prd: Product) {
        Log.d("GooglePurchase", "onGoogleProductClicked: productId=${prd.id} – querying fresh ProductDetails")

        // Re-query by productId to get fresh ProductDetails and offer token before launching billing.
        LicenseManager.listener?.queryProducts(object : BillingManager.ProductsListener {
            override fun onProductsLoaded(fetchedProducts: ArrayList<Product>) {
                val fresh = fetchedProducts.firstOrNull { it.id == prd.id }
                val freshDetails = fresh?.getProductDetails()
                val freshOfferId = fresh?.getOfferId()
                Log.d("GooglePurchase", "Fresh query for launch: productId=${prd.id}, offerToken=$freshOfferId, productDetailsFromIAP=$freshDetails")
                if (freshDetails != null && freshOfferId != null) {
                    LicenseManager.listener?.launchBilling(requireActivity(), freshDetails, freshOfferId)
                } else {
                    Log.e("GooglePurchase", "Cannot launch billing for ${prd.id}: freshDetails=$freshDetails, offerToken=$freshOfferId. Product may not be available in this account/track.")
                }
            }
            override fun onError(message: String) {
                Log.e("GooglePurchase", "Fresh product query failed before billing launch: $message")
            }
        })
    }

    override fun onProductClick(prd: Product) {
        (requireActivity() as PaymentAct).showFragment(PaymentFragment(prd))
    }

    /**
     * queryProducts starts here, before the view exists, so the results may arrive before or after
     * the adapter is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

        queryProducts()
    }
}
