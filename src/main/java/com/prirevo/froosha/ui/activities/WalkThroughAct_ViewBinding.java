/*
 * Wires WalkThroughAct's pager, dot container, next button, start text and footer to the inflated
 * layout. Debounced clicks on the button and the text are forwarded to onViewClicked. unbind nulls
 * those fields and detaches both listeners, and it throws if called a second time.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.ui_model.CustomWalkThroughViewPager;

public class WalkThroughAct_ViewBinding implements Unbinder {
  private WalkThroughAct target;

  /**
   * Kept so that unbind can clear the listener. If showEnterAppButton has replaced it,
   * setOnClickListener(null) removes that replacement instead.
   */
  private View viewNextBtn;

  private View viewStartAppText;

  @UiThread
  public WalkThroughAct_ViewBinding(WalkThroughAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a wrong class, for example a view_pager that is
    // not a CustomWalkThroughViewPager, throws IllegalStateException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomWalkThroughViewPager.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_app_text, "field 'startAppText' and method 'onViewClicked'");
    target.startAppText = Utils.castView(view, R.id.start_app_text, "field 'startAppText'", TextView.class);
    viewStartAppText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'footerLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second call fail the null check.
    WalkThroughAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorContainer = null;
    target.nextBtn = null;
    target.startAppText = null;
    target.footerLayout = null;

    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewStartAppText.setOnClickListener(null);
    viewStartAppText = null;
  }
}
