/*
 * A ButterKnife binder that fills InvoiceFixedTextsSettingsAct's three EditText fields from the
 * root view and routes clicks on the back view to its onClick method; unbind clears those fields
 * and removes the listener.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class InvoiceFixedTextsSettingsAct_ViewBinding implements Unbinder {
  private InvoiceFixedTextsSettingsAct target;

  private View backView;

  @UiThread
  public InvoiceFixedTextsSettingsAct_ViewBinding(final InvoiceFixedTextsSettingsAct target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing or not an EditText.
    target.headerEditText = Utils.findRequiredViewAsType(source, R.id.header_edit_text, "field 'headerEditText'", EditText.class);
    target.footerEditText = Utils.findRequiredViewAsType(source, R.id.footer_edit_text, "field 'footerEditText'", EditText.class);
    target.sellerAddressEditText = Utils.findRequiredViewAsType(source, R.id.seller_address_edit_text, "field 'sellerAddressEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters out rapid repeated taps on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFixedTextsSettingsAct target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerEditText = null;
    target.footerEditText = null;
    target.sellerAddressEditText = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
