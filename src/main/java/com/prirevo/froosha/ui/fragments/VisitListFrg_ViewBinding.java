/*
 * Binds a visit-list fragment to its inflated layout and routes its clicks to one handler. The
 * constructor looks up each required view by id in the source view and stores the typed ones in
 * the fragment's fields. It also gives nine views debouncing click listeners, and every listener
 * forwards to the fragment's single viewClicked method. Those nine views are kept here so unbind
 * can detach their listeners later. unbind nulls the fragment's view fields and the listeners, and
 * it can succeed only once for each binding.
 */
package com.prirevo.froosha.ui.fragments;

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

public class VisitListFrg_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private VisitListFrg target;

  /**
   * This field and the eight View fields below are this binding's own references to click targets,
   * not fields of the fragment. They exist only so unbind can remove each listener.
   */
  private View addNewVisitBtnView;

  private View addNewVisitView;

  private View filtersVisitBtnView;

  private View addVisitsView;

  private View filterBtnView;

  private View summeryVisitsView;

  private View sendVisitMailView;

  private View setQuestionGroupView;

  private View createVisitsPdfView;

  /**
   * Runs on the UI thread. Every lookup throws if the id is absent from source, and the message
   * names the field or method being bound. A layout missing any of these ids therefore fails here
   * instead of on first use.
   */
  @UiThread
  public VisitListFrg_ViewBinding(final VisitListFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it. A view of the wrong widget type
    // raises an error that names the field.
    target.visitRecyclerView = Utils.findRequiredViewAsType(source, R.id.visit_list_rv, "field 'visitRecyclerView'", RecyclerView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.visit_container, "field 'listContainer'", ConstraintLayout.class);
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", ConstraintLayout.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container_normal, "field 'filterContainer'", ConstraintLayout.class);
    target.filterTxtView = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterTxtView'", TextView.class);
    target.visitCountTxtView = Utils.findRequiredViewAsType(source, R.id.app_num_of_all_list_txt, "field 'visitCountTxtView'", TextView.class);
    target.normalFilterFooter = Utils.findRequiredViewAsType(source, R.id.filter_controlling_normal, "field 'normalFilterFooter'", ConstraintLayout.class);
    target.customFilterFooter = Utils.findRequiredViewAsType(source, R.id.filter_controlling_custom, "field 'customFilterFooter'", ConstraintLayout.class);
    target.selectedFooter = Utils.findRequiredViewAsType(source, R.id.selected_visit_footer, "field 'selectedFooter'", ConstraintLayout.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.visit_title, "field 'titleTxtView'", TextView.class);
    target.noVisitTitle = Utils.findRequiredViewAsType(source, R.id.no_visit_title, "field 'noVisitTitle'", TextView.class);
    target.noVisitTitleTxtView = Utils.findRequiredViewAsType(source, R.id.no_visit_title_text, "field 'noVisitTitleTxtView'", TextView.class);
    // add_new_visit_btn is both a field and a click target. It is found once as a plain View, cast
    // into addVisBtn, and the same reference is kept for its listener.
    view = Utils.findRequiredView(source, R.id.add_new_visit_btn, "field 'addVisBtn' and method 'viewClicked'");
    target.addVisBtn = Utils.castView(view, R.id.add_new_visit_btn, "field 'addVisBtn'", Button.class);
    addNewVisitBtnView = view;
    // A debouncing listener ignores clicks, on this or any other debounced view, that arrive
    // before its posted re-enable runs on the main thread. This stops a double tap from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method with the clicked view, so the fragment must tell
        // them apart by view id.
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_visit, "field 'addVisTxtView' and method 'viewClicked'");
    target.addVisTxtView = Utils.castView(view, R.id.add_new_visit, "field 'addVisTxtView'", TextView.class);
    addNewVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.selectedCountTxtView = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'selectedCountTxtView'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchEditText'", EditText.class);
    // This view and the following six have no field in the fragment. They are click targets only,
    // and they are stored here just for unbind.
    view = Utils.findRequiredView(source, R.id.filters_visit_btn, "method 'viewClicked'");
    filtersVisitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_visits, "method 'viewClicked'");
    addVisitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'viewClicked'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.summery_visits, "method 'viewClicked'");
    summeryVisitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_visit_mail, "method 'viewClicked'");
    sendVisitMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_question_group, "method 'viewClicked'");
    setQuestionGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_visits_pdf, "method 'viewClicked'");
    createVisitsPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it. Clearing this.target before anything else makes a
   * repeated call throw at once instead of touching already-nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisitListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy.
    target.visitRecyclerView = null;
    target.listContainer = null;
    target.emptyContainer = null;
    target.filterContainer = null;
    target.filterTxtView = null;
    target.visitCountTxtView = null;
    target.normalFilterFooter = null;
    target.customFilterFooter = null;
    target.selectedFooter = null;
    target.titleTxtView = null;
    target.noVisitTitle = null;
    target.noVisitTitleTxtView = null;
    target.addVisBtn = null;
    target.addVisTxtView = null;
    target.selectedCountTxtView = null;
    target.searchEditText = null;

    // Each listener captures target, so removing it cuts the path from the views back to the
    // fragment.
    addNewVisitBtnView.setOnClickListener(null);
    addNewVisitBtnView = null;
    addNewVisitView.setOnClickListener(null);
    addNewVisitView = null;
    filtersVisitBtnView.setOnClickListener(null);
    filtersVisitBtnView = null;
    addVisitsView.setOnClickListener(null);
    addVisitsView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
    summeryVisitsView.setOnClickListener(null);
    summeryVisitsView = null;
    sendVisitMailView.setOnClickListener(null);
    sendVisitMailView = null;
    setQuestionGroupView.setOnClickListener(null);
    setQuestionGroupView = null;
    createVisitsPdfView.setOnClickListener(null);
    createVisitsPdfView = null;
  }
}
