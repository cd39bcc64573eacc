/*
 * Dismissing the hint this listens to shows the next invoice hint over the binding's
 * sixteenthContainer. That hint's listener is InvoiceShowcaseSecond, so the walkthrough advances
 * one hint per dismissal. The target can't be touched, a touch anywhere dismisses the hint, and it
 * appears with no delay. getBinding must return non-null, or the !! throws.
 */
package com.prirevo.froosha.invoice.add_and_edit

import androidx.core.content.ContextCompat
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class InvoiceShowcaseFirst(private val activity: AEInvoiceAct) : IShowcaseListener {

    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
        MaterialShowcaseView.Builder(activity).renderOverNavigationBar()
            .setMaskColour(ContextCompat.getColor(activity, 2131099936))
            .setTarget(AEInvoiceAct.getBinding(activity)!!.sixteenthContainer)
            .setTargetTouchable(false)
            .setContentText("از کالاهایی که قبلا ذخیره کردید به فاکتور اضافه کنید")
            .setDismissOnTouch(true)
            .setListener(InvoiceShowcaseSecond(activity))
            .setDelay(0)
            .show()
    }

    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {}
}
