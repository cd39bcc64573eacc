/*
 * Looks up the required dataTitle text view in a row and stores it on the SelectAdapter holder.
 * Unbind clears that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class SelectAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private SelectAdapter.UnitViewHolder target;

  @UiThread
  public SelectAdapter$UnitViewHolder_ViewBinding(SelectAdapter.UnitViewHolder target, View source) {
    this.target = target;

    target.dataTitle = Utils.findRequiredViewAsType(source, R.id.dataTitle, "field 'dataTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdapter.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes the check above catch a repeated call.
    this.target = null;

    target.dataTitle = null;
  }
}
