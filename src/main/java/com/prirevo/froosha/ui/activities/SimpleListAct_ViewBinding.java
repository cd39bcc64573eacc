/*
 * Binds SimpleListAct's recycler and heading view and sends back-button clicks to its onClick
 * through a debouncing listener. unbind clears both fields and detaches the back button's
 * listener, and it throws IllegalStateException when called again.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class SimpleListAct_ViewBinding implements Unbinder {
  private SimpleListAct target;

  private View backBtnView;

  @UiThread
  public SimpleListAct_ViewBinding(final SimpleListAct target, View source) {
    this.target = target;

    View view;
    target.currencyRecycler = Utils.findRequiredViewAsType(source, 2131362338, "field 'currencyRecycler'", RecyclerView.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'titleTxtView'", TextView.class);
    view = Utils.findRequiredView(source, 2131362336, "method 'onClick'");
    // The back view is kept only so unbind can remove its listener later.
    backBtnView = view;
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
    SimpleListAct target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyRecycler = null;
    target.titleTxtView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
