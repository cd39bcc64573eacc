package com.prirevo.froosha.invoice.add_and_edit

import F.b_2
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * First walkthrough step. The order runs First, Second, Third, then the empty listener.
 */
class InvoiceShowcaseFirst(private val activity: AEInvoiceAct) : IShowcaseListener {

    override fun b(showcaseView: MaterialShowcaseView) {
        MaterialShowcaseView.Builder(activity).b()
            .g(b_2.c(activity, 2131099936))
            .h(AEInvoiceAct.getBinding(activity)!!.sixteenthContainer)
            .l(false)
            .c("از کالاهایی که قبلا ذخیره کردید به فاکتور اضافه کنید")
            .e(true)
            .f(InvoiceShowcaseSecond(activity))
            .d(0)
            .i()
    }

    override fun a(showcaseView: MaterialShowcaseView) {}
}
