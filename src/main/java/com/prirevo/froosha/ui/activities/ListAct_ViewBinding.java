/*
 * Connects ListAct's annotated fields and click handler to views looked up under a layout root.
 * The constructor finds each required view by id, casts it to the field's type and stores it in
 * the activity. It routes clicks on the back button, the empty-state add button and the add icon
 * to ListAct.OnClicked through debouncing listeners. It keeps its own references to those three
 * clickable views so that unbind can detach their listeners and clear every field. unbind can run
 * once; a second call throws IllegalStateException.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class ListAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ListAct target;

  private View backButtonView;

  private View noItemAddButtonView;

  private View addButtonView;

  @UiThread
  public ListAct_ViewBinding(final ListAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.acty_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.acty_list_title_txt_view, "field 'titleTxtView'", TextView.class);
    target.noItemLayout = Utils.findRequiredViewAsType(source, R.id.acty_list_no_item_help_layout, "field 'noItemLayout'", ConstraintLayout.class);
    target.noItemDescTitle = Utils.findRequiredViewAsType(source, R.id.no_item_help_description_text, "field 'noItemDescTitle'", TextView.class);
    // The add button is both a bound field and a click source, so one lookup serves the field, the
    // listener and the reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.acty_list_no_item_add_btn, "field 'noItemAddBtn' and method 'OnClicked'");
    target.noItemAddBtn = Utils.castView(view, R.id.acty_list_no_item_add_btn, "field 'noItemAddBtn'", Button.class);
    noItemAddButtonView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not open two sheets or editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked(clickedView);
      }
    });
    target.searchEditTxt = Utils.findRequiredViewAsType(source, R.id.act_search_edt_txt, "field 'searchEditTxt'", EditText.class);
    // The back button and add icon have no field in ListAct. Only their listeners are set, and the
    // views are kept for unbinding.
    view = Utils.findRequiredView(source, R.id.acty_list_back_btn, "method 'OnClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.acty_list_add_icon, "method 'OnClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTxtView = null;
    target.noItemLayout = null;
    target.noItemDescTitle = null;
    target.noItemAddBtn = null;
    target.searchEditTxt = null;

    // Removing the listeners drops their references to the activity held by the views.
    noItemAddButtonView.setOnClickListener(null);
    noItemAddButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
