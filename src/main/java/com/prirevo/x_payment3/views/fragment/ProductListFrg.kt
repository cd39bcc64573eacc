/*
 * Lists the given products in a vertical RecyclerView through ProductAdapter, and handles that
 * adapter's item callbacks as its listener. A purchase request goes to Payment.googleClient. The
 * bundle and info actions swap in another page inside the parent PaymentBtmShFrg. The context
 * saved in onAttach is what onCreateView passes to the adapter, to the support click and to the
 * analytics event.
 */
package com.prirevo.x_payment3.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevo.x_payment3.R
import com.prirevo.x_payment3.interfaces.ProductItemClickListener
import com.prirevo.x_payment3.models.Payment
import com.prirevo.x_payment3.models.Product
import com.prirevo.x_payment3.views.adapter.ProductAdapter
import com.prirevo.x_payment3.views.bottomsheet_fragment.PaymentBtmShFrg
import com.prirevo.x_utils.X_Utils
import com.prirevo.x_utils.enums.FirebaseEventType
import kotlinx.android.synthetic.main.frg_product_list.view.*

class ProductListFrg(private val ProductArray: ArrayList<Product>) : Fragment(), ProductItemClickListener {

    private lateinit var mContext: Context

    // Returns with no feedback when the product has no skuDetails or no Google client is set, and
    // activity!! throws if the fragment is no longer attached.
    override fun onProductPurchase(prd: Product) {
        val skuDetails = prd.skuDetails
        if (skuDetails == null) return
        val client = Payment.googleClient ?: return
        client.launchPurchase(activity!!, skuDetails)
    }

    override fun onBundleAppsSelected(prd: Product) {
        // This fragment must be a child of PaymentBtmShFrg, or the cast throws ClassCastException.
        val btmSheet = parentFragment as PaymentBtmShFrg
        btmSheet.showFragment(BundleAppsFrg(prd))
    }

    override fun onInfoPurchaseModeSelected(prd: Product) {
        val btmSheet = parentFragment as PaymentBtmShFrg
        btmSheet.showFragment(InfoPurchaseModeFrg(prd))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.frg_product_list, container, false)
        v.apply {
            FrgProductListProductRecycler.run {
                layoutManager = LinearLayoutManager(this@ProductListFrg.context)
                adapter = ProductAdapter(mContext, ProductArray, this@ProductListFrg)
            }

            frg_product_list_support_container.setOnClickListener { Payment.contactSupport(mContext) }
        }

        // Runs on every view creation, so a recreated view logs the attempt again.
        X_Utils.logFirebaseEvent(mContext, FirebaseEventType.xPaymentAttempt)

        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the same ArrayList the caller passed in, so the caller's list is emptied too.
        ProductArray.clear()
    }

    override fun onPhoneCodeEntered(phone: String, code: String) {
    }

}
