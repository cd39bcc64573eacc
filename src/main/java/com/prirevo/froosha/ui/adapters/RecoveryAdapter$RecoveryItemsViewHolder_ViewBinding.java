/*
 * Wires one recovery row's views into its view holder. The constructor looks up each required
 * view, stores the three text views, the checkbox and the swipe layout on the holder, and sends
 * clicks on the checkbox, remove button and option button to the holder's viewClick through
 * debouncing listeners. The three clicked views are kept in fields so unbind can detach their
 * listeners. Unbind works once; a second call finds the target cleared and throws.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.R;

public class RecoveryAdapter$RecoveryItemsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RecoveryAdapter.RecoveryItemsViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on this view; the two fields below serve the
   * same purpose for the buttons.
   */
  private View viewSelectCheckBox;

  private View viewRemoveButton;

  private View viewOptionButton;

  @UiThread
  public RecoveryAdapter$RecoveryItemsViewHolder_ViewBinding(
      final RecoveryAdapter.RecoveryItemsViewHolder target, View source) {
    this.target = target;

    View view;
    target.nameTxtView = Utils.findRequiredViewAsType(source, R.id.recoveryItemName, "field 'nameTxtView'", TextView.class);
    target.dateTxtView = Utils.findRequiredViewAsType(source, R.id.recoveryItemDateModified, "field 'dateTxtView'", TextView.class);
    target.sizeTxtView = Utils.findRequiredViewAsType(source, R.id.recoveryItemFileSize, "field 'sizeTxtView'", TextView.class);
    // The checkbox is both a holder field and a click source, so it is looked up as a plain view
    // first, then cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.recoveryItemSelectCheckBox, "field 'selectCheckBox' and method 'viewClick'");
    target.selectCheckBox = Utils.castView(view, R.id.recoveryItemSelectCheckBox, "field 'selectCheckBox'", SmoothCheckBox.class);
    viewSelectCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.recoveryItemSwipeLayout, "field 'root'", SwipeLayout.class);
    // The remove and option buttons are only click sources, so no holder field is set for them.
    view = Utils.findRequiredView(source, R.id.recoveryItemRemoveButton, "method 'viewClick'");
    viewRemoveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recoveryItemOptionButton, "method 'viewClick'");
    viewOptionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryAdapter.RecoveryItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.nameTxtView = null;
    target.dateTxtView = null;
    target.sizeTxtView = null;
    target.selectCheckBox = null;
    target.root = null;

    // Removing the listeners drops their references to the holder, which they reach through the
    // captured target.
    viewSelectCheckBox.setOnClickListener(null);
    viewSelectCheckBox = null;
    viewRemoveButton.setOnClickListener(null);
    viewRemoveButton = null;
    viewOptionButton.setOnClickListener(null);
    viewOptionButton = null;
  }
}
