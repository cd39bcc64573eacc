/*
 * Fills and clears the two view fields of a GoogleDriveAct.ProgressDialog: the constructor looks
 * up each view by id inside the given root view and stores it on the target, and unbind drops
 * those references again.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.prirevo.froosha.R;

public class GoogleDriveAct$ProgressDialog_ViewBinding implements Unbinder {
  private GoogleDriveAct.ProgressDialog target;

  @UiThread
  public GoogleDriveAct$ProgressDialog_ViewBinding(GoogleDriveAct.ProgressDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the layout lacks this id
    // or the view found there has another type.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_txtView, "field 'statusText'", TextView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberProgressBar, "field 'numberProgressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleDriveAct.ProgressDialog target = this.target;
    // Because target is nulled right after this check, a second unbind call throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusText = null;
    target.numberProgressBar = null;
  }
}
