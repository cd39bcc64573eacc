/*
 * Connects a VisitAdapter.ParentViewHolder to its header row. The constructor looks up the count
 * text, the title text and the arrow image by id and stores them in the holder's fields. unbind
 * clears those fields and the held target, so the holder no longer refers to the views.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class VisitAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private VisitAdapter.ParentViewHolder target;

  @UiThread
  public VisitAdapter$ParentViewHolder_ViewBinding(VisitAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is not in the inflated
    // layout, or if the view is not of the given class.
    target.childCountTxtView = Utils.findRequiredViewAsType(source, R.id.li_group_header_child_count, "field 'childCountTxtView'", TextView.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.li_group_header_title, "field 'titleTxtView'", TextView.class);
    target.arrowImgView = Utils.findRequiredViewAsType(source, R.id.li_group_header_arrow_imgView, "field 'arrowImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAdapter.ParentViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childCountTxtView = null;
    target.titleTxtView = null;
    target.arrowImgView = null;
  }
}
