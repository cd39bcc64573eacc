package com.prirevo.x_payment3.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirevo.x_payment3.R
import com.prirevo.x_payment3.models.Payment
import com.prirevo.x_payment3.models.enums.Store
import com.prirevo.x_payment3.views.bottomsheet_fragment.PaymentBtmShFrg
import kotlinx.android.synthetic.main.frg_result.view.*

class ResultFrg(private val success: Boolean, private val resultText: String) : Fragment() {

    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.frg_result, container, false)

        v.apply {
            if (success) {
                FrgResultImageV.setBackgroundResource(R.drawable.ic_result_success_check)
                FrgResultResultTV.setTextColor(this@ResultFrg.resources.getColor(R.color.green_theme))
                // The store logo shows only on failure. On success it is still assigned below but
                // stays hidden.
                FrgResultStoreImageV.visibility = View.GONE
            } else if (!success) {
                FrgResultImageV.setBackgroundResource(R.drawable.ic_result_failed)
                FrgResultResultTV.setTextColor(this@ResultFrg.resources.getColor(R.color.error))
                FrgResultStoreImageV.visibility = View.VISIBLE
            }

            // Each "#" becomes the current store's display name. For example, "Update # and retry"
            // names the active store.
            FrgResultResultTV.text = resultText.replace("#", Store.getStoreName(mContext, Payment.store))
            // Every Store value maps to a logo, so a new store needs a branch here.
            FrgResultStoreImageV.setImageResource(when (Payment.store) {
                Store.Bazaar -> R.drawable.img_logo_bazaar
                Store.Myket -> R.drawable.img_logo_myket
                Store.IranApps -> R.drawable.img_logo_iran_apps
                Store.GooglePlay -> R.drawable.img_logo_google_play
                Store.CharKhoone -> R.drawable.img_logo_charkhoone
            })

            // Back closes the whole PaymentBtmShFrg, not just this page. The cast throws under any
            // other parent.
            FrgResultBackButton.setOnClickListener { (this@ResultFrg.parentFragment as PaymentBtmShFrg).dismiss() }
        }

        return v
    }

}
