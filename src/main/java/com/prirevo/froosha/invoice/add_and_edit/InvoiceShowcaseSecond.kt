/*
 * Second step of the invoice walkthrough. Dismissing the previous hint points the next one at
 * fifteenthContainer and hands on to InvoiceShowcaseThird. It uses the same mask colour resource,
 * untouchable target, touch-to-dismiss behaviour and zero delay as the first step. It also relies
 * on getBinding returning non-null for the !! to hold.
 */
package com.prirevo.froosha.invoice.add_and_edit

import androidx.core.content.ContextCompat
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class InvoiceShowcaseSecond(private val activity: AEInvoiceAct) : IShowcaseListener {
    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
        MaterialShowcaseView.Builder(activity)
            .renderOverNavigationBar()
            .setMaskColour(ContextCompat.getColor(activity, 2131099936))
            .setTarget(AEInvoiceAct.getBinding(activity)!!.fifteenthContainer)
            .setTargetTouchable(false)
            .setContentText("از این قسمت برای اضافه کردن سطر بدون کالا در فاکتور استفاده کنید")
            .setDismissOnTouch(true)
            .setListener(InvoiceShowcaseThird(activity))
            .setDelay(0)
            .show()
    }

    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
    }
}
