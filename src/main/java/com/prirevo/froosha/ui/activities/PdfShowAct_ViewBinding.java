/*
 * Connects a PdfShowAct to its inflated layout. The constructor looks up the PDF view and the
 * title view by id and wires the share and back buttons to the activity's onClick. unbind undoes
 * all of it, and it may run only once per binding.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class PdfShowAct_ViewBinding implements Unbinder {
  private PdfShowAct target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View shareButtonView;

  private View backView;

  @UiThread
  public PdfShowAct_ViewBinding(final PdfShowAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or has
    // another type, so a layout mismatch shows up at bind time.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", AutofitTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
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
    PdfShowAct target = this.target;
    // target is cleared first, so a second call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.actTitle = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
