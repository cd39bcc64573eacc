/*
 * Binds WalkThroughListFragment's list, title and AutofitTextView description from a view tree,
 * and nulls them on unbind. It binds no click handlers; the page wires its buttons itself.
 */
package com.prirevo.froosha.ui.fragments.walkthrough;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class WalkThroughListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private WalkThroughListFragment target;

  @UiThread
  public WalkThroughListFragment_ViewBinding(WalkThroughListFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wt_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.wt_list_title, "field 'titleTxtView'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.wt_list_des, "field 'description'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkThroughListFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTxtView = null;
    target.description = null;
  }
}
