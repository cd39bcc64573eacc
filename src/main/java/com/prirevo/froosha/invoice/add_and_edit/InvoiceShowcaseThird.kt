/*
 * Last hint-showing step of the invoice walkthrough. When the previous hint is dismissed, it
 * targets seventeenthContainer and attaches InvoiceShowcaseEmptyListener, whose empty callbacks
 * stop the chain. The mask colour, untouchable target, touch-to-dismiss behaviour and zero delay
 * match the earlier steps. A null binding would make the !! throw.
 */
package com.prirevo.froosha.invoice.add_and_edit

import androidx.core.content.ContextCompat
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class InvoiceShowcaseThird(private val activity: AEInvoiceAct) : IShowcaseListener {
    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
        MaterialShowcaseView.Builder(activity)
            .renderOverNavigationBar()
            .setMaskColour(ContextCompat.getColor(activity, 2131099936))
            .setTarget(AEInvoiceAct.getBinding(activity)!!.seventeenthContainer)
            .setTargetTouchable(false)
            .setContentText("از این قسمت می توانید کالا هایی که قبلا ذخیره کرده اید و بارکد دارند را با اسکن کردن بارکد به راحتی اضافه کنید")
            .setDismissOnTouch(true)
            .setListener(InvoiceShowcaseEmptyListener())
            .setDelay(0)
            .show()
    }

    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
    }
}
