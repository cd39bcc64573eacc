/*
 * Binds the views of the main screen's layout onto fields of a MainAct instance and sends clicks
 * on its navigation entries to that activity's navigationItemClicked method. The constructor looks
 * up each view by resource id under a source view and casts it to the declared widget type. It
 * stores the view in a field of the target, and it throws if a view is absent or has another type.
 * For each clickable entry it also keeps its own reference to the view and installs a debouncing
 * click listener, so that unbind can later detach that listener. unbind may run only once after
 * construction: it nulls the target fields set here and clears the listeners installed here.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.skyfishjy.library.RippleBackground;
import com.prirevo.froosha.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements Unbinder so the owner can keep one handle and release every binding through a single
 * unbind call when the views are no longer used.
 */
public class MainAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields the constructor fills. It is non-null from construction until
   * unbind, and unbind treats null as the sign that the bindings were already cleared.
   */
  private MainAct activity;

  /**
   * This field and the View fields below it each keep a view that received a click listener.
   * unbind needs them to detach those listeners after it has nulled the target's own fields.
   */
  private View dailyFollowUpContainerView;

  private View reportParentContainerView;

  private View customerParentContainerView;

  private View visitsContainerView;

  private View factorsParentContainerView;

  private View productsContainerView;

  private View settingsContainerView;

  private View paymentContainerView;

  private View lastCustomersVisitView;

  private View reportCustomersSummaryOfVisitView;

  private View activeCostumersView;

  private View costumersVisitedView;

  private View costumersNotVisitedView;

  private View costumersMarkedView;

  private View factorsPaidView;

  private View factorsNotPaidView;

  private View factorsHalfPaidView;

  private View factorsDeletedView;

  /**
   * The three arrow views and the about-us view have no matching field on the target, so these
   * fields are the only references this class holds to them.
   */
  private View reportParentContainerArrowView;

  private View customerParentContainerArrowView;

  private View factorsParentContainerArrowView;

  private View aboutUsContainerView;

  /**
   * Must run on the main thread because it reads views and sets listeners on them. target receives
   * the looked-up views, and source is the view tree searched for every id.
   */
  @UiThread
  public MainAct_ViewBinding(final MainAct target, View source) {
    this.activity = target;

    // Scratch variable reused for each clickable entry: a lookup result is held here so it can be
    // both cast into a target field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.sync_data_container, "field 'rippleBackground'", RippleBackground.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.navigationViewScrollView = Utils.findRequiredViewAsType(source, R.id.navigation_scroll_view, "field 'navigationViewScrollView'", ScrollView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.costumersChildContainer = Utils.findRequiredViewAsType(source, R.id.customers_child_container, "field 'costumersChildContainer'", ExpandableLayout.class);
    target.customerParentArrow = Utils.findRequiredViewAsType(source, R.id.customer_parent_arrow, "field 'customerParentArrow'", ImageView.class);
    target.reportChildContainer = Utils.findRequiredViewAsType(source, R.id.report_container, "field 'reportChildContainer'", ExpandableLayout.class);
    target.reportParentArrow = Utils.findRequiredViewAsType(source, R.id.report_parent_arrow, "field 'reportParentArrow'", ImageView.class);
    target.factorsChildContainer = Utils.findRequiredViewAsType(source, R.id.factors_child_container, "field 'factorsChildContainer'", ExpandableLayout.class);
    target.factorsParentArrow = Utils.findRequiredViewAsType(source, R.id.factors_parent_arrow, "field 'factorsParentArrow'", ImageView.class);
    // Clickable entries use a plain lookup followed by castView, because the same view also needs
    // a listener. The description names both the field and the method, so a failed lookup reports
    // everything that depended on this view.
    view = Utils.findRequiredView(source, R.id.daily_follow_up_container, "field 'dailyFollowUpContainer' and method 'navigationItemClicked'");
    target.dailyFollowUpContainer = Utils.castView(view, R.id.daily_follow_up_container, "field 'dailyFollowUpContainer'", ConstraintLayout.class);
    dailyFollowUpContainerView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap does not open the same entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every entry calls the same handler with the clicked view, so navigationItemClicked must
        // tell entries apart from that view, for example by its id.
        target.navigationItemClicked(v);
      }
    });
    target.dailyFollowUpTitleText = Utils.findRequiredViewAsType(source, R.id.daily_follow_up_title_text, "field 'dailyFollowUpTitleText'", TextView.class);
    target.dailyJobCountTitleText = Utils.findRequiredViewAsType(source, R.id.daily_job_count, "field 'dailyJobCountTitleText'", TextView.class);
    // The report parent row is clickable, and its child entries sit in reportChildContainer, which
    // is bound above. Opening or closing that group is left to navigationItemClicked.
    view = Utils.findRequiredView(source, R.id.report_parent_container, "field 'reportParentContainer' and method 'navigationItemClicked'");
    target.reportParentContainer = Utils.castView(view, R.id.report_parent_container, "field 'reportParentContainer'", ConstraintLayout.class);
    reportParentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    target.reportParentText = Utils.findRequiredViewAsType(source, R.id.report_parent_text, "field 'reportParentText'", TextView.class);
    // Like the report row, the customer parent row pairs with costumersChildContainer and
    // customerParentArrow, which are bound above.
    view = Utils.findRequiredView(source, R.id.customer_parent_container, "field 'customerParentContainer' and method 'navigationItemClicked'");
    target.customerParentContainer = Utils.castView(view, R.id.customer_parent_container, "field 'customerParentContainer'", ConstraintLayout.class);
    customerParentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    target.customerParentText = Utils.findRequiredViewAsType(source, R.id.customer_parent_text, "field 'customerParentText'", TextView.class);
    // Visits, products and settings are top-level entries without a child container. They share
    // the same handler as the group rows.
    view = Utils.findRequiredView(source, R.id.visits_container, "field 'visitsContainer' and method 'navigationItemClicked'");
    target.visitsContainer = Utils.castView(view, R.id.visits_container, "field 'visitsContainer'", ConstraintLayout.class);
    visitsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    target.visitsText = Utils.findRequiredViewAsType(source, R.id.visits_text, "field 'visitsText'", TextView.class);
    // The factors parent row pairs with factorsChildContainer and factorsParentArrow, which are
    // bound above.
    view = Utils.findRequiredView(source, R.id.factors_parent_container, "field 'factorsParentContainer' and method 'navigationItemClicked'");
    target.factorsParentContainer = Utils.castView(view, R.id.factors_parent_container, "field 'factorsParentContainer'", ConstraintLayout.class);
    factorsParentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    target.factorsParentText = Utils.findRequiredViewAsType(source, R.id.factors_parent_text, "field 'factorsParentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.products_container, "field 'productsContainer' and method 'navigationItemClicked'");
    target.productsContainer = Utils.castView(view, R.id.products_container, "field 'productsContainer'", ConstraintLayout.class);
    productsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    target.productsText = Utils.findRequiredViewAsType(source, R.id.products_text, "field 'productsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_container, "field 'settingsContainer' and method 'navigationItemClicked'");
    target.settingsContainer = Utils.castView(view, R.id.settings_container, "field 'settingsContainer'", ConstraintLayout.class);
    settingsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    target.settingsText = Utils.findRequiredViewAsType(source, R.id.settings_text, "field 'settingsText'", TextView.class);
    // These text views get no listener. The activity only reads or sets their content through the
    // fields assigned here.
    target.reportLastCustomerTxtView = Utils.findRequiredViewAsType(source, R.id.report_last_customer_text, "field 'reportLastCustomerTxtView'", TextView.class);
    target.reportCustomerSummaryTxtView = Utils.findRequiredViewAsType(source, R.id.report_customers_summary_of_visit_text, "field 'reportCustomerSummaryTxtView'", TextView.class);
    target.customerTitleTxtView = Utils.findRequiredViewAsType(source, R.id.customer_active_costumers_title, "field 'customerTitleTxtView'", TextView.class);
    target.customerDescTxtView = Utils.findRequiredViewAsType(source, R.id.active_costumers_desc_text, "field 'customerDescTxtView'", TextView.class);
    target.visitTitleTxtView = Utils.findRequiredViewAsType(source, R.id.customer_visited_title, "field 'visitTitleTxtView'", TextView.class);
    target.noVisitTitleTxtView = Utils.findRequiredViewAsType(source, R.id.customer_no_visit_title, "field 'noVisitTitleTxtView'", TextView.class);
    target.costumersMarkedTitleTxtView = Utils.findRequiredViewAsType(source, R.id.customer_marked_title, "field 'costumersMarkedTitleTxtView'", TextView.class);
    target.factorsPaidTitleTxtView = Utils.findRequiredViewAsType(source, R.id.factors_paid_title, "field 'factorsPaidTitleTxtView'", TextView.class);
    target.factorsNotPaidTitleTxtView = Utils.findRequiredViewAsType(source, R.id.factors_not_paid_title, "field 'factorsNotPaidTitleTxtView'", TextView.class);
    target.factorsHalfPaidTitleTxtView = Utils.findRequiredViewAsType(source, R.id.factors_half_paid_title, "field 'factorsHalfPaidTitleTxtView'", TextView.class);
    target.factorsDeletedTitleTxtView = Utils.findRequiredViewAsType(source, R.id.factors_deleted_title, "field 'factorsDeletedTitleTxtView'", TextView.class);
    target.otherAppTxtV = Utils.findRequiredViewAsType(source, R.id.other_app, "field 'otherAppTxtV'", TextView.class);
    // The payment entry is bound after the text views, but it goes through the same lookup, cast,
    // record and listener steps as the other clickable rows.
    view = Utils.findRequiredView(source, R.id.payment_container, "field 'paymentContainer' and method 'navigationItemClicked'");
    target.paymentContainer = Utils.castView(view, R.id.payment_container, "field 'paymentContainer'", ConstraintLayout.class);
    paymentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // From here on, the child rows of the report, customer and factors groups are bound. Each one
    // still routes to navigationItemClicked rather than to a handler of its own.
    view = Utils.findRequiredView(source, R.id.last_customers_visit, "field 'lastCustomersVisit' and method 'navigationItemClicked'");
    target.lastCustomersVisit = Utils.castView(view, R.id.last_customers_visit, "field 'lastCustomersVisit'", ConstraintLayout.class);
    lastCustomersVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_customers_summary_of_visit, "field 'reportCustomersSummaryOfVisit' and method 'navigationItemClicked'");
    target.reportCustomersSummaryOfVisit = Utils.castView(view, R.id.report_customers_summary_of_visit, "field 'reportCustomersSummaryOfVisit'", ConstraintLayout.class);
    reportCustomersSummaryOfVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_costumers, "field 'activeCostumers' and method 'navigationItemClicked'");
    target.activeCostumers = Utils.castView(view, R.id.active_costumers, "field 'activeCostumers'", ConstraintLayout.class);
    activeCostumersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // The description container under the active-customers row is bound as a field only. Taps on
    // it start no handler here unless they reach a clickable ancestor.
    target.activeCostumersDesc = Utils.findRequiredViewAsType(source, R.id.active_costumers_desc, "field 'activeCostumersDesc'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.costumers_visited, "field 'costumersVisited' and method 'navigationItemClicked'");
    target.costumersVisited = Utils.castView(view, R.id.costumers_visited, "field 'costumersVisited'", ConstraintLayout.class);
    costumersVisitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.costumers_not_visited, "field 'costumersNotVisited' and method 'navigationItemClicked'");
    target.costumersNotVisited = Utils.castView(view, R.id.costumers_not_visited, "field 'costumersNotVisited'", ConstraintLayout.class);
    costumersNotVisitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.costumers_marked, "field 'costumersMarked' and method 'navigationItemClicked'");
    target.costumersMarked = Utils.castView(view, R.id.costumers_marked, "field 'costumersMarked'", ConstraintLayout.class);
    costumersMarkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // The factors child rows (paid, not paid, half paid, deleted) follow the same pattern as the
    // customer child rows above.
    view = Utils.findRequiredView(source, R.id.factors_paid, "field 'factorsPaid' and method 'navigationItemClicked'");
    target.factorsPaid = Utils.castView(view, R.id.factors_paid, "field 'factorsPaid'", ConstraintLayout.class);
    factorsPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.factors_not_paid, "field 'factorsNotPaid' and method 'navigationItemClicked'");
    target.factorsNotPaid = Utils.castView(view, R.id.factors_not_paid, "field 'factorsNotPaid'", ConstraintLayout.class);
    factorsNotPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.factors_half_paid, "field 'factorsHalfPaid' and method 'navigationItemClicked'");
    target.factorsHalfPaid = Utils.castView(view, R.id.factors_half_paid, "field 'factorsHalfPaid'", ConstraintLayout.class);
    factorsHalfPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.factors_deleted, "field 'factorsDeleted' and method 'navigationItemClicked'");
    target.factorsDeleted = Utils.castView(view, R.id.factors_deleted, "field 'factorsDeleted'", ConstraintLayout.class);
    factorsDeletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // The version label has no listener; the activity sets its text itself.
    target.versionNameText = Utils.findRequiredViewAsType(source, R.id.version_name_text, "field 'versionNameText'", TextView.class);
    // The arrow views are looked up only to take a listener, so no cast or target field is
    // involved. If the layout lacks this id, the constructor throws and mentions the method.
    view = Utils.findRequiredView(source, R.id.report_parent_container_arrow, "method 'navigationItemClicked'");
    reportParentContainerArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // The customer arrow also forwards to the shared handler. A tap on the arrow and a tap on its
    // parent row therefore reach navigationItemClicked with different views.
    view = Utils.findRequiredView(source, R.id.customer_parent_container_arrow, "method 'navigationItemClicked'");
    customerParentContainerArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // The factors arrow is wired the same way as the other two arrows.
    view = Utils.findRequiredView(source, R.id.factors_parent_container_arrow, "method 'navigationItemClicked'");
    factorsParentContainerArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
    // The about-us entry is bound listener-only, like the arrows, so the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.about_us_container, "method 'navigationItemClicked'");
    aboutUsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigationItemClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the bindings made here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, because the lines below still
    // need it.
    MainAct target = this.activity;
    // A second call finds activity already null and throws instead of repeating the work, which
    // would otherwise fail on the nulled view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so even if a later step throws, a repeat call still reports the
    // bindings as cleared.
    this.activity = null;

    // Nulling each field the constructor assigned drops the activity's references to the bound
    // views. Any later use of these fields in MainAct must check for null.
    target.drawerLayout = null;
    target.rippleBackground = null;
    target.navigationView = null;
    target.navigationViewScrollView = null;
    target.fragmentContainer = null;
    target.costumersChildContainer = null;
    target.customerParentArrow = null;
    target.reportChildContainer = null;
    target.reportParentArrow = null;
    target.factorsChildContainer = null;
    target.factorsParentArrow = null;
    target.dailyFollowUpContainer = null;
    target.dailyFollowUpTitleText = null;
    target.dailyJobCountTitleText = null;
    target.reportParentContainer = null;
    target.reportParentText = null;
    target.customerParentContainer = null;
    target.customerParentText = null;
    target.visitsContainer = null;
    target.visitsText = null;
    target.factorsParentContainer = null;
    target.factorsParentText = null;
    target.productsContainer = null;
    target.productsText = null;
    target.settingsContainer = null;
    target.settingsText = null;
    target.reportLastCustomerTxtView = null;
    target.reportCustomerSummaryTxtView = null;
    target.customerTitleTxtView = null;
    target.customerDescTxtView = null;
    target.visitTitleTxtView = null;
    target.noVisitTitleTxtView = null;
    target.costumersMarkedTitleTxtView = null;
    target.factorsPaidTitleTxtView = null;
    target.factorsNotPaidTitleTxtView = null;
    target.factorsHalfPaidTitleTxtView = null;
    target.factorsDeletedTitleTxtView = null;
    target.otherAppTxtV = null;
    target.paymentContainer = null;
    target.lastCustomersVisit = null;
    target.reportCustomersSummaryOfVisit = null;
    target.activeCostumers = null;
    target.activeCostumersDesc = null;
    target.costumersVisited = null;
    target.costumersNotVisited = null;
    target.costumersMarked = null;
    target.factorsPaid = null;
    target.factorsNotPaid = null;
    target.factorsHalfPaid = null;
    target.factorsDeleted = null;
    target.versionNameText = null;

    // Each listener is an anonymous object that captures target. Clearing it stops the view from
    // keeping the activity reachable, and nulling the stored view drops this class's own
    // reference.
    dailyFollowUpContainerView.setOnClickListener(null);
    dailyFollowUpContainerView = null;
    reportParentContainerView.setOnClickListener(null);
    reportParentContainerView = null;
    customerParentContainerView.setOnClickListener(null);
    customerParentContainerView = null;
    visitsContainerView.setOnClickListener(null);
    visitsContainerView = null;
    factorsParentContainerView.setOnClickListener(null);
    factorsParentContainerView = null;
    productsContainerView.setOnClickListener(null);
    productsContainerView = null;
    settingsContainerView.setOnClickListener(null);
    settingsContainerView = null;
    paymentContainerView.setOnClickListener(null);
    paymentContainerView = null;
    // The child rows of the expandable groups are released the same way, in the order they were
    // bound.
    lastCustomersVisitView.setOnClickListener(null);
    lastCustomersVisitView = null;
    reportCustomersSummaryOfVisitView.setOnClickListener(null);
    reportCustomersSummaryOfVisitView = null;
    activeCostumersView.setOnClickListener(null);
    activeCostumersView = null;
    costumersVisitedView.setOnClickListener(null);
    costumersVisitedView = null;
    costumersNotVisitedView.setOnClickListener(null);
    costumersNotVisitedView = null;
    costumersMarkedView.setOnClickListener(null);
    costumersMarkedView = null;
    factorsPaidView.setOnClickListener(null);
    factorsPaidView = null;
    factorsNotPaidView.setOnClickListener(null);
    factorsNotPaidView = null;
    factorsHalfPaidView.setOnClickListener(null);
    factorsHalfPaidView = null;
    factorsDeletedView.setOnClickListener(null);
    factorsDeletedView = null;
    // The arrows and about-us have no target field, so clearing their listener and the stored view
    // here is the only release they get.
    reportParentContainerArrowView.setOnClickListener(null);
    reportParentContainerArrowView = null;
    customerParentContainerArrowView.setOnClickListener(null);
    customerParentContainerArrowView = null;
    factorsParentContainerArrowView.setOnClickListener(null);
    factorsParentContainerArrowView = null;
    // The about-us view is released last. After this, the object holds no views and no activity
    // and cannot be bound again.
    aboutUsContainerView.setOnClickListener(null);
    aboutUsContainerView = null;
  }
}
