package com.prirevo.froosha.invoice.add_and_edit

import F.b_2
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Last step of the invoice-screen walkthrough. It is shown from the second step's listener and
 * ends with InvoiceShowcaseEmptyListener.
 */
class InvoiceShowcaseThird(private val activity: AEInvoiceAct) : IShowcaseListener {
    override fun b(showcaseView: MaterialShowcaseView) {
        MaterialShowcaseView.Builder(activity)
            .b()
            .g(b_2.c(activity, 2131099936))
            .h(AEInvoiceAct.getBinding(activity)!!.seventeenthContainer)
            .l(false)
            .c("از این قسمت می توانید کالا هایی که قبلا ذخیره کرده اید و بارکد دارند را با اسکن کردن بارکد به راحتی اضافه کنید")
            .e(true)
            .f(InvoiceShowcaseEmptyListener())
            .d(0)
            .i()
    }

    override fun a(showcaseView: MaterialShowcaseView) {
    }
}
