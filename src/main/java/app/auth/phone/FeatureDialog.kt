package app.auth.phone

import android.app.AlertDialog
import android.content.Context
import com.prirevo.froosha.R
import com.prirevo.x_payment3.views.PaymentAct
import types.PaymentFragment

/**
 * Shown when a locked feature is used: lists what the activation unlocks and opens PaymentAct,
 * either to buy (the product list) or to recover a bought licence by phone.
 */
class FeatureDialog(
    private val context: Context,
    private val title: String,
    private val features: List<Any>,
) {
    fun show() {
        val items = features.map { it.toString() }.toTypedArray<CharSequence>()
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items, null)
            .setPositiveButton(R.string.feature_dialog_buy) { _, _ -> open(PaymentFragment.PURCHASE_MODE) }
            .setNeutralButton(R.string.feature_dialog_recover) { _, _ -> open(PaymentFragment.INFO_RECOVERY_MODE) }
            .setNegativeButton(R.string.feature_dialog_close, null)
            .show()
    }

    private fun open(page: PaymentFragment) {
        context.startActivity(PaymentAct.Companion.createIntent(context, page))
    }
}
