/*
 * Shows the outcome of a payment: a success or failure icon, the message in green or in the error
 * colour, and a back button that finishes the activity. Both the message text and the store logo
 * depend on LicenseManager.appSource, and the logo is visible only on failure. onAttach runs
 * before onCreateView, so mContext is already set when the store name is looked up.
 */
package com.prirevo.x_payment3.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirevo.x_payment3.R
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.license.LicenseManager
import app.store.StoreType

class ResultFrg(private val success: Boolean, private val resultText: String) : Fragment() {

    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.frg_result, container, false)

        // Each !! throws NullPointerException if frg_result lacks that id, so all four ids must
        // stay in the layout.
        val FrgResultImageV: ImageView = v.findViewById<ImageView>(R.id.FrgResultImageV)!!
        val FrgResultResultTV: TextView = v.findViewById<TextView>(R.id.FrgResultResultTV)!!
        val FrgResultStoreImageV: ImageView = v.findViewById<ImageView>(R.id.FrgResultStoreImageV)!!
        val FrgResultBackButton: Button = v.findViewById<Button>(R.id.FrgResultBackButton)!!
        v.apply {
            if (success) {
                FrgResultImageV.setBackgroundResource(R.drawable.ic_result_success_check)
                FrgResultResultTV.setTextColor(this@ResultFrg.resources.getColor(R.color.green_theme))
                FrgResultStoreImageV.visibility = View.GONE
            } else if (!success) {
                FrgResultImageV.setBackgroundResource(R.drawable.ic_result_failed)
                FrgResultResultTV.setTextColor(this@ResultFrg.resources.getColor(R.color.error))
                FrgResultStoreImageV.visibility = View.VISIBLE
            }

            // Every # in resultText is replaced by the current store's name, so a text such as
            // "Rate us on #" shows that store's name where the # was.
            FrgResultResultTV.text = resultText.replace("#", StoreType.getStoreName(mContext, LicenseManager.appSource))
            // The when has no else branch, so it compiles only while these four cases cover every
            // StoreType. The logo is also set on success, where it stays hidden.
            FrgResultStoreImageV.setImageResource(when (LicenseManager.appSource) {
                StoreType.Bazaar -> R.drawable.img_logo_bazaar
                StoreType.Myket -> R.drawable.img_logo_myket
                StoreType.GooglePlay -> R.drawable.img_logo_google_play
                StoreType.CharKhoone -> R.drawable.img_logo_charkhoone
            })

            // Back closes the whole payment screen, not just this page.
            FrgResultBackButton.setOnClickListener { this@ResultFrg.requireActivity().finish() }
        }

        return v
    }

}
