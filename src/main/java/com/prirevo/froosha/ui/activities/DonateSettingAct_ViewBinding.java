/*
 * Connects the activity's annotated fields and click handler to views under a given root view, and
 * undoes that in unbind. The constructor looks each view up by id, failing if one is missing or of
 * the wrong type, and routes back-button clicks through a debouncing listener to target.onClick.
 * unbind works once per binding; a second call throws because target is already null.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class DonateSettingAct_ViewBinding implements Unbinder {
  private DonateSettingAct target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backButtonView;

  @UiThread
  public DonateSettingAct_ViewBinding(final DonateSettingAct target, View source) {
    this.target = target;

    View view;
    target.donateTanks = Utils.findRequiredViewAsType(source, R.id.donate_thanks, "field 'donateTanks'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.donate_desc, "field 'desc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
    backButtonView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateSettingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind call hit the exception above.
    this.target = null;

    target.donateTanks = null;
    target.desc = null;
    target.recyclerView = null;
    target.progressBar = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
