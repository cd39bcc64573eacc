/*
 * Connects AddAndEditFolderAct to its layout: three text fields are looked up by id, and the save
 * and back buttons send clicks to its onClick. The button views are kept here only so unbind can
 * take their listeners off again. unbind can run once; a second call throws.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class AddAndEditFolderAct_ViewBinding implements Unbinder {
  private AddAndEditFolderAct target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View saveFolderButton;

  private View backButton;

  @UiThread
  public AddAndEditFolderAct_ViewBinding(final AddAndEditFolderAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, quoting the
    // field description in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt_view, "field 'title'", TextView.class);
    target.smallTitle = Utils.findRequiredViewAsType(source, R.id.small_title_txt_view, "field 'smallTitle'", TextView.class);
    target.folderNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_edt_view_folder_name, "field 'folderNameEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_folder_btn, "method 'onClick'");
    saveFolderButton = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onClick'");
    backButton = view;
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
    AddAndEditFolderAct target = this.target;
    // this.target is cleared first, so any later call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smallTitle = null;
    target.folderNameEditText = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    saveFolderButton.setOnClickListener(null);
    saveFolderButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
