/*
 * Binds the currency row holder's title text view and check-mark image view, looking each one up
 * in the item view by id and expected type. unbind clears the holder's view fields again and must
 * run only once per binding.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleListAdapter$CurrencyViewHolder_ViewBinding implements Unbinder {
    private SimpleListAdapter.CurrencyViewHolder target;

    @UiThread
    public SimpleListAdapter$CurrencyViewHolder_ViewBinding(SimpleListAdapter.CurrencyViewHolder target, View source) {
        this.target = target;

        target.titleTxtView = Utils.findRequiredViewAsType(source, 2131363043, "field 'titleTxtView'", TextView.class);
        target.checkMarkImgView = Utils.findRequiredViewAsType(source, 2131363042, "field 'checkMarkImgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleListAdapter.CurrencyViewHolder target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind finds null here
        // and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxtView = null;
        target.checkMarkImgView = null;
    }
}
