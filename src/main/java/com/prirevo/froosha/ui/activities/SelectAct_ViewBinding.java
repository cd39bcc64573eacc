/*
 * Binds SelectAct's recycler and heading view and sends back-button clicks to its onClick. unbind
 * clears both fields and removes the back button's listener, and it throws if called a second
 * time.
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

public class SelectAct_ViewBinding implements Unbinder {
  private SelectAct target;

  private View backBtnView;

  @UiThread
  public SelectAct_ViewBinding(final SelectAct target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, 2131362343, "field 'recycler'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, 2131362340, "method 'onClick'");
    // The back view is kept only so unbind can remove its listener.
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
    SelectAct target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.titleText = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
