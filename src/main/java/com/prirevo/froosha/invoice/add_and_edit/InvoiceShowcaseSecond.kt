package com.prirevo.froosha.invoice.add_and_edit

import F.b_2
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Second walkthrough step. It is shown from InvoiceShowcaseFirst and passes on to
 * InvoiceShowcaseThird.
 */
class InvoiceShowcaseSecond(private val activity: AEInvoiceAct) : IShowcaseListener {
    override fun b(showcaseView: MaterialShowcaseView) {
        MaterialShowcaseView.Builder(activity)
            .b()
            .g(b_2.c(activity, 2131099936))
            .h(AEInvoiceAct.getBinding(activity)!!.fifteenthContainer)
            .l(false)
            .c("از این قسمت برای اضافه کردن سطر بدون کالا در فاکتور استفاده کنید")
            .e(true)
            .f(InvoiceShowcaseThird(activity))
            .d(0)
            .i()
    }

    override fun a(showcaseView: MaterialShowcaseView) {
    }
}
