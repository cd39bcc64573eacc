/*
 * Hosts the payment flow in a bottom sheet whose body is a stack of child fragments. The
 * constructor's fragment, by default a limits-and-activation page, is shown once the view exists.
 * Later pages come in through showFragment, which swaps the container's content, adds one back
 * stack entry per call and sets the header for the new page. The Back key walks that stack and
 * closes the sheet from its last page. The header text is filled from Payment, and the store
 * clients Payment holds are disposed when the fragment is destroyed.
 */
package com.prirevo.x_payment3.views.bottomsheet_fragment

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirevo.x_language_helper.X_LanguageHelper
import com.prirevo.x_payment3.R
import com.prirevo.x_payment3.models.Payment
import com.prirevo.x_payment3.models.enums.Store
import com.prirevo.x_payment3.views.fragment.LimitsAndActivationFrg
import com.prirevo.x_payment3.views.fragment.StoreWaiting

/**
 * frg is the first page shown; parentContext is used only to read the title for the default page.
 */
class PaymentBtmShFrg(parentContext: Context, private val frg: Fragment = LimitsAndActivationFrg(parentContext.getString(R.string.features_title), Payment.getFeatures())) : BottomSheetDialogFragment() {

    /**
     * Set in onAttach, which runs before onCreateView reads it for the store name.
     */
    private lateinit var mContext: Context
    /**
     * Assigned in onCreateView, so updateHeaderVisibility and showFragment must not run before
     * that.
     */
    private lateinit var paymentView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.PaymentStyle
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once shown, the sheet is forced fully expanded rather than stopping at its collapsed
        // height.
        dialog.setOnShowListener { dialog1 ->
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setCanceledOnTouchOutside(true)
        // Back closes the current page; with three pages on the stack it returns to the first one
        dialog.setOnKeyListener { _, keyCode, event ->
            when {
                event == null -> false
                // Only the key-up of Back is consumed; its key-down and every other key return
                // false and fall through.
                event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK -> {
                    if (childFragmentManager.backStackEntryCount > 1) {
                        // With two entries [A, B], one pop leaves A; with only [A], the sheet is
                        // dismissed instead.
                        if (childFragmentManager.backStackEntryCount == 3) {
                            childFragmentManager.popBackStack()
                        }
                        childFragmentManager.popBackStack()
                    } else dismiss()
                    true
                }
                else -> false
            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)
        this.paymentView = inflater.inflate(R.layout.btm_frg_payment, container, false)
        paymentView.findViewById<ImageView>(R.id.ActPaymentAppIconImgV)
            .setImageResource(Payment.getAppIcon())
        // Each placeholder in the template is replaced in turn: the app name, the version with its
        // digits localized, and the display name of the store Payment reports.
        paymentView.findViewById<TextView>(R.id.ActPaymentHeaderDescriptionTV).text =
            getString(R.string.payment_header_description)
                .replace(
                    "#app_name#",
                    Payment.getAppName()
                ).replace(
                    "#app_version#", X_LanguageHelper.localizeDigits(
                        Payment.getAppVersion()
                    )
                ).replace(
                    "#app_source#",
                    Store.getStoreName(mContext, Payment.getStore())
                )
        return paymentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each client getter may return null, so only existing clients are disposed; exceptions
        // are swallowed, and a throw from one dispose skips the ones after it.
        try {
            Payment.getBazaarClient()?.dispose()
            Payment.getMyketClient()?.dispose()
            Payment.getCharkhooneAndIranappsClient()?.dispose()
        } catch (ex: Exception) {
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener stays registered, so the peek height is reset to the sheet's measured
        // height on every layout pass, including after a new page changes the content size.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Let the sheet open at its full measured height
                val d = (dialog as BottomSheetDialog?)
                val bottomSheet1: FrameLayout =
                    d?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
                val behavior =
                    BottomSheetBehavior.from(bottomSheet1)
                behavior.peekHeight = bottomSheet1.measuredHeight
            }
        })
        // The first page is added only here, after paymentView exists, and becomes the single back
        // stack entry that makes Back dismiss.
        showFragment(frg)

    }


    /**
     * The header is hidden or shown 50 ms later through a posted runnable, while the container
     * background changes at once: rounded top corners when the header is hidden, plain white when
     * it is shown.
     */
    fun updateHeaderVisibility(isVisible: Boolean) {
        if (!isVisible) {
            paymentView.findViewById<ConstraintLayout>(R.id.ActPaymentHeaderContainer)
                .postDelayed(
                    {
                        paymentView.findViewById<ConstraintLayout>(R.id.ActPaymentHeaderContainer).visibility =
                            View.GONE
                    }
                    ,
                    50
                )
            paymentView.findViewById<FrameLayout>(R.id.ActPaymentFragmentContainer)
                .setBackgroundResource(R.drawable.sh_white_only_top_radius)
        } else {
            paymentView.findViewById<ConstraintLayout>(R.id.ActPaymentHeaderContainer)
                .postDelayed(
                    {
                        paymentView.findViewById<ConstraintLayout>(R.id.ActPaymentHeaderContainer).visibility =
                            View.VISIBLE
                    },
                    50
                )
            paymentView.findViewById<FrameLayout>(R.id.ActPaymentFragmentContainer)
                .setBackgroundResource(android.R.color.white)
        }
    }

    fun showFragment(fragment: Fragment) {
        // The header is hidden for LimitsAndActivationFrg pages and shown for any other page.
        updateHeaderVisibility(fragment !is LimitsAndActivationFrg)
        // Each page replaces the container's content under its simple class name as tag, so a
        // class ending in .StoreWaiting gets the tag StoreWaiting. A StoreWaiting page is still
        // added to the back stack, only without an entry name, so it counts toward the Back
        // handler's entry count.
        childFragmentManager
            .beginTransaction()
            .replace(
                paymentView.findViewById<FrameLayout>(R.id.ActPaymentFragmentContainer).id,
                fragment,
                fragment.javaClass.name.substringAfterLast(".")
            )
            .addToBackStack(
                if (fragment is StoreWaiting) null
                else fragment.javaClass.name.substringAfterLast(".")
            ).commit()

    }
}
