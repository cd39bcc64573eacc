package app.auth.phone;

import android.app.AlertDialog;
import android.content.Context;

import com.prirevo.froosha.R;
import com.prirevo.x_payment3.views.PaymentAct;

import java.util.List;

import types.PaymentFragment;

/**
 * Shown when a locked feature is used: lists what the activation unlocks and opens PaymentAct,
 * either to buy (the product list) or to recover a bought licence by phone.
 */
public final class FeatureDialog {
    private final Context context;
    private final String title;
    private final List<?> features;

    public FeatureDialog(Context context, String title, List<?> features) {
        this.context = context;
        this.title = title;
        this.features = features;
    }

    public void show() {
        CharSequence[] items = new CharSequence[features.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(features.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, null)
                .setPositiveButton(R.string.feature_dialog_buy, (dialog, which) -> open(PaymentFragment.PURCHASE_MODE))
                .setNeutralButton(R.string.feature_dialog_recover, (dialog, which) -> open(PaymentFragment.INFO_RECOVERY_MODE))
                .setNegativeButton(R.string.feature_dialog_close, null)
                .show();
    }

    private void open(PaymentFragment page) {
        context.startActivity(PaymentAct.Companion.createIntent(context, page));
    }
}
