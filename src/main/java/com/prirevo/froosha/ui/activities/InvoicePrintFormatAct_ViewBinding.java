/*
 * Binds InvoicePrintFormatAct's recyclerView field to the layout's recycler_view through
 * ButterKnife, and clears it on unbind. The lookup throws if the view is missing or is not a
 * RecyclerView.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class InvoicePrintFormatAct_ViewBinding implements Unbinder {
  private InvoicePrintFormatAct target;

  @UiThread
  public InvoicePrintFormatAct_ViewBinding(InvoicePrintFormatAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePrintFormatAct target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
