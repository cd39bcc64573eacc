/*
 * Connects CustomerLocationAct to its layout. It finds selectBtn, shareImg, closeImg and
 * addressTextView by id and stores them in the activity's fields, and it routes clicks on the
 * three buttons to ViewClicked through debouncing listeners. unbind undoes this and may run only
 * once.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class CustomerLocationAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private CustomerLocationAct target;

  /**
   * The click targets are kept only so that unbind can detach their listeners.
   */
  private View viewSelectBtn;

  private View viewShareImg;

  private View viewCloseImg;

  @UiThread
  public CustomerLocationAct_ViewBinding(final CustomerLocationAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.selectBtn, "field 'selectBtn' and method 'ViewClicked'");
    target.selectBtn = Utils.castView(view, R.id.selectBtn, "field 'selectBtn'", Button.class);
    viewSelectBtn = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid repeated
    // taps do not run ViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'ViewClicked'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'ViewClicked'");
    target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClicked(p0);
      }
    });
    // This text view gets no listener, so it is looked up and cast in one step.
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLocationAct target = this.target;
    // A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners drops every reference that ties the views to the
    // activity.
    target.selectBtn = null;
    target.shareImg = null;
    target.closeImg = null;
    target.addressTextView = null;

    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewShareImg.setOnClickListener(null);
    viewShareImg = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
  }
}
