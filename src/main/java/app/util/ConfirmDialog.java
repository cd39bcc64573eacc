/*
 * Builds a transparent, untitled dialog of fixed width from a bound layout with a title, a
 * description and two buttons. All three constructors share the same window setup. Two of them
 * wire accept and cancel to a callback, dismissing before invoking it. The third hides the cancel
 * button and separator, so its single button only dismisses.
 */
package app.util;

import com.prirevo.froosha.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import databinding.DialogBinding;

public final class ConfirmDialog extends Dialog {
    /**
     * Assigned first in every constructor, before any view is touched.
     */
    private DialogBinding binding;

    /**
     * Callback pair for two-button dialogs; exactly one method runs per button tap, after
     * dismissal.
     */
    public interface VoidCallback {
        void onAccept();

        void cancel();
    }

    /**
     * Same as VoidCallback but with boolean returns, which the click handlers discard.
     */
    public interface BooleanCallback {
        boolean onAccept();

        boolean cancel();
    }

    public ConfirmDialog(Context context,
                         String titleStr,
                         String description,
                         String cancelBtnStr,
                         String acceptBtnStr,
                         VoidCallback acceptDialogVoidCallBack,
                         boolean darkTheme) {
        super(context, StyleRes.styleDialog);

        this.binding = DialogBinding.inflate(getLayoutInflater());

        // Feature 1 is the no-title feature; it has to be requested before setContentView, or the
        // window throws.
        requestWindowFeature(1);
        setContentView(binding.getRoot());
        // Tapping outside closes the dialog without calling either callback method, since no
        // cancel listener is set.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Color 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        Window window1 = getWindow();
        if (window1 != null) {
            // Width comes from the dialog width dimension converted to pixels; height wraps the
            // content.
            window1.setLayout(
                    context.getResources().getDimensionPixelSize(DimenRes.dimenDialogWidth),
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }

        binding.titleText.setText(titleStr);
        binding.descriptionText.setText(description);
        binding.cancelButton.setText(cancelBtnStr);
        binding.acceptButton.setText(acceptBtnStr);

       ConfirmDialog dialog = this;

        // Each handler dismisses first and then calls the callback, so the dialog is already
        // closing when the callback runs.
        binding.acceptButton.setOnClickListener(view -> onAcceptClicked(dialog, acceptDialogVoidCallBack, view));
        binding.cancelButton.setOnClickListener(view -> onCancelClicked(dialog, acceptDialogVoidCallBack, view));
    }

    private static final void onAcceptClicked(ConfirmDialog dialog, VoidCallback callback, View view) {
        dialog.dismiss();
        callback.onAccept();
    }

    private static final void onCancelClicked(ConfirmDialog dialog, VoidCallback callback, View view) {
        dialog.dismiss();
        callback.cancel();
    }
    /**
     * The boolean returned by the callback is ignored; only its side effects matter.
     */
    private static final void onAcceptBooleanClicked(ConfirmDialog dialog, BooleanCallback callback, View view) {
        dialog.dismiss();
        callback.onAccept();
    }
    private static final void onCancelBooleanClicked(ConfirmDialog dialog, BooleanCallback callback, View view) {
        dialog.dismiss();
        callback.cancel();
    }

    public ConfirmDialog(Context context,
                         String titleStr,
                         String description,
                         String cancelBtnStr,
                         String acceptBtnStr,
                         BooleanCallback acceptDialogBooleanCallBack,
                         boolean darkTheme) {
        super(context, StyleRes.styleDialog);

        this.binding = DialogBinding.inflate(getLayoutInflater());

        requestWindowFeature(1);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        Window window1 = getWindow();
        if (window1 != null) {
            window1.setLayout(
                    context.getResources().getDimensionPixelSize(DimenRes.dimenDialogWidth),
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }

        binding.titleText.setText(titleStr);
        binding.descriptionText.setText(description);
        binding.cancelButton.setText(cancelBtnStr);
        binding.acceptButton.setText(acceptBtnStr);

       ConfirmDialog dialog = this;

        // Same wiring as the void constructor, routed to the boolean handlers.
        binding.acceptButton.setOnClickListener(view -> onAcceptBooleanClicked(dialog, acceptDialogBooleanCallBack, view));
        binding.cancelButton.setOnClickListener(view -> onCancelBooleanClicked(dialog, acceptDialogBooleanCallBack, view));

    }
    /**
     * Used only by the single-button constructor; it dismisses the dialog and notifies nobody.
     */
    private static final void onOkClicked(ConfirmDialog dialog, View view) {
        dialog.dismiss();
    }

    public ConfirmDialog(Context context,
                         String titleStr,
                         String description,
                         String acceptBtnStr,
                         boolean darkTheme) {
        super(context, StyleRes.styleDialog);

        this.binding = DialogBinding.inflate(getLayoutInflater());

        requestWindowFeature(1);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        Window window1 = getWindow();
        if (window1 != null) {
            window1.setLayout(
                    context.getResources().getDimensionPixelSize(DimenRes.dimenDialogWidth),
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }

        binding.titleText.setText(titleStr);
        binding.descriptionText.setText(description);
        binding.acceptButton.setText(acceptBtnStr);
        // The lone button is forced to black text, overriding whatever the layout sets.
        binding.acceptButton.setTextColor(context.getResources().getColor(android.R.color.black));
        // GONE rather than INVISIBLE, so the hidden button and separator take no space.
        binding.cancelButton.setVisibility(View.GONE);
        binding.separator.setVisibility(View.GONE);

        ConfirmDialog dialog = this;

        binding.acceptButton.setOnClickListener(view -> onOkClicked(dialog, view));
    }

}
