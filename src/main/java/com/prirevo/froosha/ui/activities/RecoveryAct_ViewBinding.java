/*
 * Connects a RecoveryAct to its inflated layout. The RecyclerView is assigned to the activity's
 * field, and the back and options buttons both go to the single viewClicked handler, which tells
 * them apart by view id. unbind clears the field and both listeners, and throws if the binding was
 * already cleared.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class RecoveryAct_ViewBinding implements Unbinder {
  private RecoveryAct target;

  private View backView;

  private View optionsButtonView;

  @UiThread
  public RecoveryAct_ViewBinding(final RecoveryAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'viewClicked'");
    backView = view;
    // A debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so viewClicked is not entered twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_options, "method 'viewClicked'");
    optionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryAct target = this.target;
    // Checking target first makes a second unbind fail loudly instead of dereferencing listeners
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    optionsButtonView.setOnClickListener(null);
    optionsButtonView = null;
  }
}
