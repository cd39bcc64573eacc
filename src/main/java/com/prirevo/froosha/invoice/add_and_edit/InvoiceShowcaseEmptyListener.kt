/*
 * Ends the chain of invoice hints: both callbacks are empty, so dismissing the hint it is attached
 * to shows nothing further.
 */
package com.prirevo.froosha.invoice.add_and_edit

import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class InvoiceShowcaseEmptyListener : IShowcaseListener {
    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
    }

    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
    }
}
