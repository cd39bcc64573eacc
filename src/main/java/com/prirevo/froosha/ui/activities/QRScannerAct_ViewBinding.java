/*
 * Connects a QRScannerAct to its inflated layout. The scanner view and both text views are looked
 * up by id and assigned to the activity's fields, and the back button is wired to its onClick.
 * unbind clears those fields and the listener, and throws if it is called a second time on the
 * same binding.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.prirevo.froosha.R;

public class QRScannerAct_ViewBinding implements Unbinder {
  private QRScannerAct target;

  private View backView;

  @UiThread
  public QRScannerAct_ViewBinding(final QRScannerAct target, View source) {
    this.target = target;

    View view;
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", CodeScannerView.class);
    target.scanningText = Utils.findRequiredViewAsType(source, R.id.scanning_text, "field 'scanningText'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", TextView.class);
    // The description string names the handler, so a missing btn_back id fails at bind time with
    // that name in the error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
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
    QRScannerAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.scanningText = null;
    target.bottomText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
