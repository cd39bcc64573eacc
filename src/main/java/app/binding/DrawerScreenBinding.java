/*
 * Holds typed references to the views of the drawer_screen layout, so callers reach them as fields
 * instead of repeating findViewById. A caller either inflates the layout through one of the two
 * inflate methods, which pass the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up each required id among the root's descendants in a fixed order and stops at
 * the first id that is absent, throwing with that id's resource name. Otherwise bind passes every
 * found view to the private constructor, which stores them in final fields. The root must be a
 * DrawerLayout, and both getRoot and the ActMainDrawer field return it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

import com.google.android.material.navigation.NavigationView;
import com.skyfishjy.library.RippleBackground;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances exist only through bind, since the constructor is private, so every instance has each
 * field set to a view found under one root. Field names often differ from the ids they come from:
 * ActMainNavViewFactorsParentArrow is the view with id bus, and ActMainContent is plLayout. When a
 * layout id changes, search bind for that id rather than for the field name. The class is final
 * and holds no state other than these references.
 */
public final class DrawerScreenBinding {
  /**
   * This holds the same instance as ActMainDrawer; both are set from the single root passed to
   * bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * ImageView found under id Polabus. Like every field below, it is final and set once by the
   * constructor, so it keeps referring to the view from the inflation that produced this binding,
   * even if that view is later removed from the hierarchy.
   */
  @NonNull
  public final ImageView Polabus;

  /**
   * ImageView found under id Polisi. bind looks it up right after Polabus, so if both are absent
   * the error names Polabus.
   */
  @NonNull
  public final ImageView Polisi;

  /**
   * ImageView found under id bike, the third lookup in bind.
   */
  @NonNull
  public final ImageView bike;

  /**
   * ImageView found under id bus, not under an id that matches this field's name. Renaming or
   * retyping the bus view in the layout changes what this field gets, or makes bind throw.
   */
  @NonNull
  public final ImageView ActMainNavViewFactorsParentArrow;

  /**
   * The root DrawerLayout itself rather than a descendant found by id. It is the same object that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout ActMainDrawer;

  /**
   * ImageView found under id drawerMenu1.
   */
  @NonNull
  public final ImageView ActMainNavViewFactorsIcon;

  /**
   * FrameLayout found under id frameLayout. Any other view class under that id makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FrameLayout ActMainFragmentContainer;

  /**
   * ConstraintLayout found under id infoLayout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewPremiumButton;

  /**
   * ImageView found under id infoLayoutOpen.
   */
  @NonNull
  public final ImageView ActMainNavViewReportParentArrow;

  /**
   * ImageView found under id infoLayoutPic. The field name and the id match.
   */
  @NonNull
  public final ImageView infoLayoutPic;

  /**
   * TextView found under id infoLayoutTittle. The field keeps the id's spelling exactly, so
   * renaming one without the other breaks the link.
   */
  @NonNull
  public final TextView infoLayoutTittle;

  /**
   * NavigationView from the Material components library, found under id navigationView.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * ConstraintLayout found under id plLayout. The lowercase l in that id has no digit after it, so
   * it is a different id from pl1Layout.
   */
  @NonNull
  public final ConstraintLayout ActMainContent;

  /**
   * Typed only as View and found under id pl1Br, so any view class under that id satisfies bind. A
   * caller that needs a narrower type must cast it.
   */
  @NonNull
  public final View ActMainNavViewPremiumStatus;

  /**
   * TextView found under id pl1Des.
   */
  @NonNull
  public final TextView ActMainNavViewAppVersion;

  /**
   * ConstraintLayout found under id pl1Layout, with its two guidelines declared next.
   */
  @NonNull
  public final ConstraintLayout pl1Layout;

  /**
   * Guideline found under id pl1Layout_guideline1. Field names drop the underscore from ids of
   * this form.
   */
  @NonNull
  public final Guideline pl1LayoutGuideline1;

  /**
   * Guideline found under id pl1Layout_guideline2.
   */
  @NonNull
  public final Guideline pl1LayoutGuideline2;

  /**
   * TextView found under id pl1Price.
   */
  @NonNull
  public final TextView ActMainNavViewPremiumStatusText;

  /**
   * TextView found under id pl1Rating.
   */
  @NonNull
  public final TextView ActMainNavViewDashboardBadge;

  /**
   * ImageView found under id pl1Rb1.
   */
  @NonNull
  public final ImageView pl1Rb1;

  /**
   * ImageView found under id pl1Rb2.
   */
  @NonNull
  public final ImageView pl1Rb2;

  /**
   * ConstraintLayout found under id pl2LButton1Layout. ActMainNavViewFactorsParent, declared next,
   * comes instead from pl2LButton2Layout, whose digit differs.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewFactorsParentArrowContainer;

  /**
   * ConstraintLayout found under id pl2LButton2Layout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewFactorsParent;

  /**
   * Guidelines found under ids pl2LButton2Layout_guideline2 through _guideline4. bind fetches them
   * in that order, and there is no guideline1 lookup for this group.
   */
  @NonNull
  public final Guideline pl2LButton2LayoutGuideline2;

  @NonNull
  public final Guideline pl2LButton2LayoutGuideline3;

  @NonNull
  public final Guideline pl2LButton2LayoutGuideline4;

  /**
   * TextView found under id pl2LButton2LayoutPost.
   */
  @NonNull
  public final TextView ActMainNavViewFactorsParentTitle;

  /**
   * ExpandableLayout from the expandablelayout library, found under the id
   * ActMainNavViewFactorsChildContainer. It is one of three such containers, with
   * ActMainNavViewCustomersChildContainer and ActMainNavViewReportChildContainer, and each of the
   * three ids matches its field name.
   */
  @NonNull
  public final ExpandableLayout ActMainNavViewFactorsChildContainer;

  /**
   * ConstraintLayout found under id pl2LButton2LayoutPostPanelLayout1. It starts a run of panels
   * numbered 1, 2, 3 and 5 in their ids. Panels 1 to 3 each bring a View, a Guideline and a
   * TextView.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewFactorsPaid;

  /**
   * Plain View found under id pl2LButton2LayoutPostPanelLayout1View. A View type means only
   * absence, never class, can make this lookup fail.
   */
  @NonNull
  public final View pl2LButton2LayoutPostPanelLayout1View;

  /**
   * Guideline found under id pl2LButton2LayoutPostPanelLayout1_pl3L1_guideline4.
   */
  @NonNull
  public final Guideline pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4;

  /**
   * TextView found under id pl2LButton2LayoutPostPanelLayout1_pl3L1_price1. Panels 2 and 3 follow
   * the same pattern with price2 and price3.
   */
  @NonNull
  public final TextView ActMainNavViewFactorsPaidTitle;

  /**
   * ConstraintLayout found under id pl2LButton2LayoutPostPanelLayout2.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewFactorsNotPaid;

  @NonNull
  public final View pl2LButton2LayoutPostPanelLayout2View;

  @NonNull
  public final Guideline pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4;

  /**
   * TextView found under id pl2LButton2LayoutPostPanelLayout2_pl3L1_price2.
   */
  @NonNull
  public final TextView ActMainNavViewFactorsNotPaidTitle;

  /**
   * ConstraintLayout found under id pl2LButton2LayoutPostPanelLayout3.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewFactorsHalfPaid;

  @NonNull
  public final View pl2LButton2LayoutPostPanelLayout3View;

  @NonNull
  public final Guideline pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4;

  /**
   * TextView found under id pl2LButton2LayoutPostPanelLayout3_pl3L1_price3.
   */
  @NonNull
  public final TextView ActMainNavViewFactorsHalfPaidTitle;

  /**
   * ConstraintLayout found under id pl2LButton2LayoutPostPanelLayout5. Unlike panels 1 to 3, bind
   * fetches no View or Guideline for this panel, only two TextViews.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewFactorsArchived;

  /**
   * TextView found under id pl2LButton2LayoutPostPanelLayout5_pl3L1_textView2.
   */
  @NonNull
  public final TextView ActMainNavViewFactorsArchivedTitle;

  /**
   * TextView found under id pl2LButton2LayoutPostPanelLayout5_pl3L1_textView3. It is the second
   * text view of panel 5 and keeps its id-derived name.
   */
  @NonNull
  public final TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView3;

  /**
   * ConstraintLayout found under id pl3L1Layout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewCustomerParentArrowContainer;

  /**
   * TextView found under id pl3L1Tittle.
   */
  @NonNull
  public final TextView ActMainNavViewCustomerContractTitle;

  /**
   * Guidelines found under ids pl3Layout1_guideline1, _guideline2 and _guideline5. Only these
   * three numbers are looked up.
   */
  @NonNull
  public final Guideline pl3Layout1Guideline1;

  @NonNull
  public final Guideline pl3Layout1Guideline2;

  @NonNull
  public final Guideline pl3Layout1Guideline5;

  /**
   * ImageView found under id pl3L1TittleOpenClose.
   */
  @NonNull
  public final ImageView ActMainNavViewCustomerParentArrow;

  /**
   * ConstraintLayout found under id pl3Layout2.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewCustomerParent;

  /**
   * TextView found under id pl3Layout2Text.
   */
  @NonNull
  public final TextView ActMainNavViewCustomerParentTitle;

  /**
   * ExpandableLayout found under the id of the same name, ActMainNavViewCustomersChildContainer.
   * Its class must be ExpandableLayout or a subclass.
   */
  @NonNull
  public final ExpandableLayout ActMainNavViewCustomersChildContainer;

  /**
   * ConstraintLayout found under id pl3Layout2PanelLayout1. It is the first of four panels, 1 to
   * 4, and each panel is fetched with a View, a Guideline and a TextView whose id ends in _price.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewCustomerActivity;

  /**
   * Plain View found under id pl3Layout2PanelLayout1View. For panels 2 to 4 the matching views
   * keep the id-derived names pl3Layout2PanelLayoutNView.
   */
  @NonNull
  public final View ActMainNavViewCustomerActivityContent;

  @NonNull
  public final Guideline pl3Layout2PanelLayout1Guideline;

  /**
   * TextView found under id pl3Layout2PanelLayout1_price.
   */
  @NonNull
  public final TextView ActMainNavViewCustomerActivityTitle;

  /**
   * ConstraintLayout found under id pl3Layout2PanelLayout2.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewCustomersInvoices;

  @NonNull
  public final View pl3Layout2PanelLayout2View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout2Guideline;

  /**
   * TextView found under id pl3Layout2PanelLayout2_price.
   */
  @NonNull
  public final TextView ActMainNavViewCustomersInvoicesTitle;

  /**
   * ConstraintLayout found under id pl3Layout2PanelLayout3.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewCustomersReports;

  @NonNull
  public final View pl3Layout2PanelLayout3View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout3Guideline;

  /**
   * TextView found under id pl3Layout2PanelLayout3_price.
   */
  @NonNull
  public final TextView ActMainNavViewCustomersReportsTitle;

  /**
   * ConstraintLayout found under id pl3Layout2PanelLayout4.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewCustomersOther;

  @NonNull
  public final View pl3Layout2PanelLayout4View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout4Guideline;

  /**
   * TextView found under id pl3Layout2PanelLayout4_price.
   */
  @NonNull
  public final TextView ActMainNavViewCustomersOtherTitle;

  /**
   * ImageView found under id pl3Layout2Image. bind fetches it after all four panels.
   */
  @NonNull
  public final ImageView ActMainNavViewCustomerIcon;

  /**
   * ConstraintLayout found under id pl4Layout1, while the pl4Layout2 group keeps its id-derived
   * names.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewProducts;

  /**
   * ConstraintLayout found under id pl4Layout2, with its three guidelines and a TextView declared
   * next.
   */
  @NonNull
  public final ConstraintLayout pl4Layout2;

  @NonNull
  public final Guideline pl4Layout2Guideline1;

  @NonNull
  public final Guideline pl4Layout2Guideline2;

  @NonNull
  public final Guideline pl4Layout2Guideline3;

  @NonNull
  public final TextView pl4Layout2Text;

  /**
   * Guidelines found under ids pl4Layout3_guideline1 to _guideline3. They belong to the group
   * whose container is stored as ActMainNavViewSetting.
   */
  @NonNull
  public final Guideline pl4Layout3Guideline1;

  @NonNull
  public final Guideline pl4Layout3Guideline2;

  @NonNull
  public final Guideline pl4Layout3Guideline3;

  /**
   * ConstraintLayout found under id pl4Layout3.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewSetting;

  /**
   * LinearLayout found under id reservation. A ConstraintLayout or other class under that id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout reservation;

  /**
   * ImageView found under id reservationBg.
   */
  @NonNull
  public final ImageView reservationBg;

  /**
   * ConstraintLayout found under id reservationBoxLayout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewOtherApps;

  /**
   * ConstraintLayout found under id reservationButtonLayout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewSupport;

  /**
   * TextView found under id reservationButtonLayout_cancel.
   */
  @NonNull
  public final TextView reservationButtonLayoutCancel;

  /**
   * ImageView found under id reservationImageView1.
   */
  @NonNull
  public final ImageView ActMainNavViewMessageIcon;

  /**
   * ConstraintLayout found under id reservationLayout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewMessageContainer;

  /**
   * TextView found under id reservationTextView.
   */
  @NonNull
  public final TextView ActMainNavViewMessageText;

  /**
   * ConstraintLayout found under id rideSelectionLayout.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewReportParent;

  /**
   * Guidelines found under ids rideSelectionLayout_guideline1 and _guideline2.
   */
  @NonNull
  public final Guideline rideSelectionLayoutGuideline1;

  @NonNull
  public final Guideline rideSelectionLayoutGuideline2;

  /**
   * TextView found under id rideSelectionLayoutPayVia.
   */
  @NonNull
  public final TextView ActMainNavViewReportParentTitle;

  /**
   * ExpandableLayout found under the id ActMainNavViewReportChildContainer, which matches the
   * field name.
   */
  @NonNull
  public final ExpandableLayout ActMainNavViewReportChildContainer;

  /**
   * ConstraintLayout found under id rideSelectionLayoutPaymentPanelA1.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewReportVisits;

  /**
   * Plain View found under id rideSelectionLayoutPaymentPanelA1V1.
   */
  @NonNull
  public final View rideSelectionLayoutPaymentPanelA1V1;

  /**
   * Guideline found under id rideSelectionLayoutPaymentPanelA1V1g4. The id has no underscore, so
   * the field name equals it.
   */
  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA1V1g4;

  /**
   * TextView found under id rideSelectionLayoutPaymentPanelA1V1tPayMethod.
   */
  @NonNull
  public final TextView ActMainNavViewReportVisitsTitle;

  /**
   * Guideline found under id rideSelectionLayoutPaymentPanelA4V1g4. It is declared, taken as a
   * parameter and looked up before its A4 container, the reverse of panel A1, whose container
   * comes first.
   */
  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA4V1g4;

  /**
   * ConstraintLayout found under id rideSelectionLayoutPaymentPanelA4.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewReportProducts;

  @NonNull
  public final View rideSelectionLayoutPaymentPanelA4V1;

  /**
   * TextView found under id rideSelectionLayoutPaymentPanelA4V1tPayMethod4.
   */
  @NonNull
  public final TextView ActMainNavViewReportProductsTitle;

  /**
   * RippleBackground from the skyfishjy ripple library, found under id
   * rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer. The view under that id must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RippleBackground ActMainNavViewReportAnimation;

  /**
   * ImageView found under id rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo.
   */
  @NonNull
  public final ImageView rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo;

  /**
   * ConstraintLayout found under id rideSelectionLayoutPaymentPanelA5, with the A5L1 layout, its
   * three guidelines and a TextView declared next.
   */
  @NonNull
  public final ConstraintLayout rideSelectionLayoutPaymentPanelA5;

  @NonNull
  public final ConstraintLayout rideSelectionLayoutPaymentPanelA5L1;

  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA5L1Guideline1;

  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA5L1Guideline2;

  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA5L1Guideline3;

  /**
   * TextView found under id rideSelectionLayoutPaymentPanelA5L1Pay.
   */
  @NonNull
  public final TextView rideSelectionLayoutPaymentPanelA5L1Pay;

  /**
   * ScrollView found under id rideSelectionLayoutPaymentPanelScrollVlayout. A NestedScrollView
   * under that id fails the cast, because it extends FrameLayout and not ScrollView.
   */
  @NonNull
  public final ScrollView ActMainNavViewScroll;

  /**
   * Plain Views found under ids rideSelectionLayoutVL1 through VL6 and VL10. Typed as View, they
   * fail only when absent.
   */
  @NonNull
  public final View rideSelectionLayoutVL1;

  @NonNull
  public final View rideSelectionLayoutVL10;

  @NonNull
  public final View rideSelectionLayoutVL2;

  @NonNull
  public final View rideSelectionLayoutVL3;

  @NonNull
  public final View rideSelectionLayoutVL4;

  @NonNull
  public final View rideSelectionLayoutVL5;

  @NonNull
  public final View rideSelectionLayoutVL6;

  /**
   * ConstraintLayout found under id serviceNL1.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewDashboard;

  /**
   * Guidelines found under ids serviceNL1guideline1 and serviceNL1guideline3. The field names
   * shorten guideline to g.
   */
  @NonNull
  public final Guideline serviceNL1g1;

  @NonNull
  public final Guideline serviceNL1g3;

  /**
   * TextView found under id serviceNL1tDistance.
   */
  @NonNull
  public final TextView ActMainNavViewDashboardTitle;

  /**
   * ConstraintLayout found under id serviceNL2.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewReportParentArrowContainer;

  /**
   * ImageView looked up in bind right after serviceNL2, under an id that begins with serviceNL2.
   */
  @NonNull
  public final ImageView ActMainNavViewDashboardIcon;

  /**
   * ConstraintLayout found under id serviceNL3.
   */
  @NonNull
  public final ConstraintLayout ActMainNavViewVisits;

  /**
   * Guidelines found under ids serviceNL3guideline1 and serviceNL3guideline5.
   */
  @NonNull
  public final Guideline serviceNL3g1;

  @NonNull
  public final Guideline serviceNL3g5;

  /**
   * TextView found under id serviceNL3tRideType.
   */
  @NonNull
  public final TextView ActMainNavViewVisitsTitle;

  /**
   * Plain View found under id serviceNL3v01.
   */
  @NonNull
  public final View serviceNL3v01;

  /**
   * ImageView found under id service_ride.
   */
  @NonNull
  public final ImageView ActMainNavViewVisitsIcon;

  /**
   * ImageView found under id serviceNL4.
   */
  @NonNull
  public final ImageView ActMainNavViewProductsIcon;

  /**
   * ImageView found under id serviceNL5.
   */
  @NonNull
  public final ImageView ActMainNavViewSettingIcon;

  /**
   * TextView looked up in bind under an id that begins with serviceNL6.
   */
  @NonNull
  public final TextView ActMainNavViewProductsTitle;

  /**
   * ImageView found under id serviceNL7.
   */
  @NonNull
  public final ImageView ActMainNavViewReportIcon;

  /**
   * Guidelines found under ids serviceNL8guideline2 and serviceNL8guideline3.
   */
  @NonNull
  public final Guideline serviceNL8g2;

  @NonNull
  public final Guideline serviceNL8g3;

  /**
   * TextView looked up in bind under an id that begins with serviceNL8. It is the last lookup bind
   * makes and the last constructor parameter.
   */
  @NonNull
  public final TextView ActMainNavViewSettingTitle;

  private DrawerScreenBinding(@NonNull DrawerLayout rootView, @NonNull ImageView Polabus,
      @NonNull ImageView Polisi, @NonNull ImageView bike, @NonNull ImageView ActMainNavViewFactorsParentArrow,
      @NonNull DrawerLayout ActMainDrawer, @NonNull ImageView ActMainNavViewFactorsIcon,
      @NonNull FrameLayout ActMainFragmentContainer, @NonNull ConstraintLayout ActMainNavViewPremiumButton,
      @NonNull ImageView ActMainNavViewReportParentArrow, @NonNull ImageView infoLayoutPic,
      @NonNull TextView infoLayoutTittle, @NonNull NavigationView navigationView,
      @NonNull ConstraintLayout ActMainContent, @NonNull View ActMainNavViewPremiumStatus, @NonNull TextView ActMainNavViewAppVersion,
      @NonNull ConstraintLayout pl1Layout, @NonNull Guideline pl1LayoutGuideline1,
      @NonNull Guideline pl1LayoutGuideline2, @NonNull TextView ActMainNavViewPremiumStatusText,
      @NonNull TextView ActMainNavViewDashboardBadge, @NonNull ImageView pl1Rb1, @NonNull ImageView pl1Rb2,
      @NonNull ConstraintLayout ActMainNavViewFactorsParentArrowContainer, @NonNull ConstraintLayout ActMainNavViewFactorsParent,
      @NonNull Guideline pl2LButton2LayoutGuideline2, @NonNull Guideline pl2LButton2LayoutGuideline3,
      @NonNull Guideline pl2LButton2LayoutGuideline4, @NonNull TextView ActMainNavViewFactorsParentTitle,
      @NonNull ExpandableLayout ActMainNavViewFactorsChildContainer,
      @NonNull ConstraintLayout ActMainNavViewFactorsPaid,
      @NonNull View pl2LButton2LayoutPostPanelLayout1View,
      @NonNull Guideline pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4,
      @NonNull TextView ActMainNavViewFactorsPaidTitle,
      @NonNull ConstraintLayout ActMainNavViewFactorsNotPaid,
      @NonNull View pl2LButton2LayoutPostPanelLayout2View,
      @NonNull Guideline pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4,
      @NonNull TextView ActMainNavViewFactorsNotPaidTitle,
      @NonNull ConstraintLayout ActMainNavViewFactorsHalfPaid,
      @NonNull View pl2LButton2LayoutPostPanelLayout3View,
      @NonNull Guideline pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4,
      @NonNull TextView ActMainNavViewFactorsHalfPaidTitle,
      @NonNull ConstraintLayout ActMainNavViewFactorsArchived,
      @NonNull TextView ActMainNavViewFactorsArchivedTitle,
      @NonNull TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView3,
      @NonNull ConstraintLayout ActMainNavViewCustomerParentArrowContainer, @NonNull TextView ActMainNavViewCustomerContractTitle,
      @NonNull Guideline pl3Layout1Guideline1, @NonNull Guideline pl3Layout1Guideline2,
      @NonNull Guideline pl3Layout1Guideline5, @NonNull ImageView ActMainNavViewCustomerParentArrow,
      @NonNull ConstraintLayout ActMainNavViewCustomerParent, @NonNull TextView ActMainNavViewCustomerParentTitle,
      @NonNull ExpandableLayout ActMainNavViewCustomersChildContainer,
      @NonNull ConstraintLayout ActMainNavViewCustomerActivity, @NonNull View ActMainNavViewCustomerActivityContent,
      @NonNull Guideline pl3Layout2PanelLayout1Guideline,
      @NonNull TextView ActMainNavViewCustomerActivityTitle,
      @NonNull ConstraintLayout ActMainNavViewCustomersInvoices, @NonNull View pl3Layout2PanelLayout2View,
      @NonNull Guideline pl3Layout2PanelLayout2Guideline,
      @NonNull TextView ActMainNavViewCustomersInvoicesTitle,
      @NonNull ConstraintLayout ActMainNavViewCustomersReports, @NonNull View pl3Layout2PanelLayout3View,
      @NonNull Guideline pl3Layout2PanelLayout3Guideline,
      @NonNull TextView ActMainNavViewCustomersReportsTitle,
      @NonNull ConstraintLayout ActMainNavViewCustomersOther, @NonNull View pl3Layout2PanelLayout4View,
      @NonNull Guideline pl3Layout2PanelLayout4Guideline,
      @NonNull TextView ActMainNavViewCustomersOtherTitle, @NonNull ImageView ActMainNavViewCustomerIcon,
      @NonNull ConstraintLayout ActMainNavViewProducts, @NonNull ConstraintLayout pl4Layout2,
      @NonNull Guideline pl4Layout2Guideline1, @NonNull Guideline pl4Layout2Guideline2,
      @NonNull Guideline pl4Layout2Guideline3, @NonNull TextView pl4Layout2Text,
      @NonNull Guideline pl4Layout3Guideline1, @NonNull Guideline pl4Layout3Guideline2,
      @NonNull Guideline pl4Layout3Guideline3, @NonNull ConstraintLayout ActMainNavViewSetting,
      @NonNull LinearLayout reservation, @NonNull ImageView reservationBg,
      @NonNull ConstraintLayout ActMainNavViewOtherApps,
      @NonNull ConstraintLayout ActMainNavViewSupport,
      @NonNull TextView reservationButtonLayoutCancel,
      @NonNull ImageView ActMainNavViewMessageIcon, @NonNull ConstraintLayout ActMainNavViewMessageContainer,
      @NonNull TextView ActMainNavViewMessageText, @NonNull ConstraintLayout ActMainNavViewReportParent,
      @NonNull Guideline rideSelectionLayoutGuideline1,
      @NonNull Guideline rideSelectionLayoutGuideline2, @NonNull TextView ActMainNavViewReportParentTitle,
      @NonNull ExpandableLayout ActMainNavViewReportChildContainer,
      @NonNull ConstraintLayout ActMainNavViewReportVisits,
      @NonNull View rideSelectionLayoutPaymentPanelA1V1,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA1V1g4,
      @NonNull TextView ActMainNavViewReportVisitsTitle,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA4V1g4,
      @NonNull ConstraintLayout ActMainNavViewReportProducts,
      @NonNull View rideSelectionLayoutPaymentPanelA4V1,
      @NonNull TextView ActMainNavViewReportProductsTitle,
      @NonNull RippleBackground ActMainNavViewReportAnimation,
      @NonNull ImageView rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo,
      @NonNull ConstraintLayout rideSelectionLayoutPaymentPanelA5,
      @NonNull ConstraintLayout rideSelectionLayoutPaymentPanelA5L1,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA5L1Guideline1,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA5L1Guideline2,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA5L1Guideline3,
      @NonNull TextView rideSelectionLayoutPaymentPanelA5L1Pay,
      @NonNull ScrollView ActMainNavViewScroll,
      @NonNull View rideSelectionLayoutVL1, @NonNull View rideSelectionLayoutVL10,
      @NonNull View rideSelectionLayoutVL2, @NonNull View rideSelectionLayoutVL3,
      @NonNull View rideSelectionLayoutVL4, @NonNull View rideSelectionLayoutVL5,
      @NonNull View rideSelectionLayoutVL6, @NonNull ConstraintLayout ActMainNavViewDashboard,
      @NonNull Guideline serviceNL1g1, @NonNull Guideline serviceNL1g3,
      @NonNull TextView ActMainNavViewDashboardTitle, @NonNull ConstraintLayout ActMainNavViewReportParentArrowContainer,
      @NonNull ImageView ActMainNavViewDashboardIcon, @NonNull ConstraintLayout ActMainNavViewVisits,
      @NonNull Guideline serviceNL3g1, @NonNull Guideline serviceNL3g5,
      @NonNull TextView ActMainNavViewVisitsTitle, @NonNull View serviceNL3v01,
      @NonNull ImageView ActMainNavViewVisitsIcon, @NonNull ImageView ActMainNavViewProductsIcon, @NonNull ImageView ActMainNavViewSettingIcon,
      @NonNull TextView ActMainNavViewProductsTitle, @NonNull ImageView ActMainNavViewReportIcon,
      @NonNull Guideline serviceNL8g2, @NonNull Guideline serviceNL8g3,
      @NonNull TextView ActMainNavViewSettingTitle) {
    // The assignments are plain stores with no checks. Non-null values here rest on bind having
    // rejected every null lookup before calling.
    this.rootView = rootView;
    this.Polabus = Polabus;
    this.Polisi = Polisi;
    this.bike = bike;
    this.ActMainNavViewFactorsParentArrow = ActMainNavViewFactorsParentArrow;
    // Receives the same object as rootView, because bind passes the cast root into both
    // parameters.
    this.ActMainDrawer = ActMainDrawer;
    this.ActMainNavViewFactorsIcon = ActMainNavViewFactorsIcon;
    this.ActMainFragmentContainer = ActMainFragmentContainer;
    this.ActMainNavViewPremiumButton = ActMainNavViewPremiumButton;
    this.ActMainNavViewReportParentArrow = ActMainNavViewReportParentArrow;
    this.infoLayoutPic = infoLayoutPic;
    this.infoLayoutTittle = infoLayoutTittle;
    this.navigationView = navigationView;
    this.ActMainContent = ActMainContent;
    this.ActMainNavViewPremiumStatus = ActMainNavViewPremiumStatus;
    this.ActMainNavViewAppVersion = ActMainNavViewAppVersion;
    this.pl1Layout = pl1Layout;
    this.pl1LayoutGuideline1 = pl1LayoutGuideline1;
    this.pl1LayoutGuideline2 = pl1LayoutGuideline2;
    this.ActMainNavViewPremiumStatusText = ActMainNavViewPremiumStatusText;
    this.ActMainNavViewDashboardBadge = ActMainNavViewDashboardBadge;
    this.pl1Rb1 = pl1Rb1;
    this.pl1Rb2 = pl1Rb2;
    this.ActMainNavViewFactorsParentArrowContainer = ActMainNavViewFactorsParentArrowContainer;
    this.ActMainNavViewFactorsParent = ActMainNavViewFactorsParent;
    this.pl2LButton2LayoutGuideline2 = pl2LButton2LayoutGuideline2;
    this.pl2LButton2LayoutGuideline3 = pl2LButton2LayoutGuideline3;
    this.pl2LButton2LayoutGuideline4 = pl2LButton2LayoutGuideline4;
    this.ActMainNavViewFactorsParentTitle = ActMainNavViewFactorsParentTitle;
    this.ActMainNavViewFactorsChildContainer = ActMainNavViewFactorsChildContainer;
    this.ActMainNavViewFactorsPaid = ActMainNavViewFactorsPaid;
    this.pl2LButton2LayoutPostPanelLayout1View = pl2LButton2LayoutPostPanelLayout1View;
    this.pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4 = pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4;
    this.ActMainNavViewFactorsPaidTitle = ActMainNavViewFactorsPaidTitle;
    this.ActMainNavViewFactorsNotPaid = ActMainNavViewFactorsNotPaid;
    this.pl2LButton2LayoutPostPanelLayout2View = pl2LButton2LayoutPostPanelLayout2View;
    this.pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4 = pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4;
    this.ActMainNavViewFactorsNotPaidTitle = ActMainNavViewFactorsNotPaidTitle;
    this.ActMainNavViewFactorsHalfPaid = ActMainNavViewFactorsHalfPaid;
    this.pl2LButton2LayoutPostPanelLayout3View = pl2LButton2LayoutPostPanelLayout3View;
    this.pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4 = pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4;
    this.ActMainNavViewFactorsHalfPaidTitle = ActMainNavViewFactorsHalfPaidTitle;
    this.ActMainNavViewFactorsArchived = ActMainNavViewFactorsArchived;
    this.ActMainNavViewFactorsArchivedTitle = ActMainNavViewFactorsArchivedTitle;
    this.pl2LButton2LayoutPostPanelLayout5pl3L1TextView3 = pl2LButton2LayoutPostPanelLayout5pl3L1TextView3;
    this.ActMainNavViewCustomerParentArrowContainer = ActMainNavViewCustomerParentArrowContainer;
    this.ActMainNavViewCustomerContractTitle = ActMainNavViewCustomerContractTitle;
    this.pl3Layout1Guideline1 = pl3Layout1Guideline1;
    this.pl3Layout1Guideline2 = pl3Layout1Guideline2;
    this.pl3Layout1Guideline5 = pl3Layout1Guideline5;
    this.ActMainNavViewCustomerParentArrow = ActMainNavViewCustomerParentArrow;
    this.ActMainNavViewCustomerParent = ActMainNavViewCustomerParent;
    this.ActMainNavViewCustomerParentTitle = ActMainNavViewCustomerParentTitle;
    this.ActMainNavViewCustomersChildContainer = ActMainNavViewCustomersChildContainer;
    this.ActMainNavViewCustomerActivity = ActMainNavViewCustomerActivity;
    this.ActMainNavViewCustomerActivityContent = ActMainNavViewCustomerActivityContent;
    this.pl3Layout2PanelLayout1Guideline = pl3Layout2PanelLayout1Guideline;
    this.ActMainNavViewCustomerActivityTitle = ActMainNavViewCustomerActivityTitle;
    this.ActMainNavViewCustomersInvoices = ActMainNavViewCustomersInvoices;
    this.pl3Layout2PanelLayout2View = pl3Layout2PanelLayout2View;
    this.pl3Layout2PanelLayout2Guideline = pl3Layout2PanelLayout2Guideline;
    this.ActMainNavViewCustomersInvoicesTitle = ActMainNavViewCustomersInvoicesTitle;
    this.ActMainNavViewCustomersReports = ActMainNavViewCustomersReports;
    this.pl3Layout2PanelLayout3View = pl3Layout2PanelLayout3View;
    this.pl3Layout2PanelLayout3Guideline = pl3Layout2PanelLayout3Guideline;
    this.ActMainNavViewCustomersReportsTitle = ActMainNavViewCustomersReportsTitle;
    this.ActMainNavViewCustomersOther = ActMainNavViewCustomersOther;
    this.pl3Layout2PanelLayout4View = pl3Layout2PanelLayout4View;
    this.pl3Layout2PanelLayout4Guideline = pl3Layout2PanelLayout4Guideline;
    this.ActMainNavViewCustomersOtherTitle = ActMainNavViewCustomersOtherTitle;
    this.ActMainNavViewCustomerIcon = ActMainNavViewCustomerIcon;
    this.ActMainNavViewProducts = ActMainNavViewProducts;
    this.pl4Layout2 = pl4Layout2;
    this.pl4Layout2Guideline1 = pl4Layout2Guideline1;
    this.pl4Layout2Guideline2 = pl4Layout2Guideline2;
    this.pl4Layout2Guideline3 = pl4Layout2Guideline3;
    this.pl4Layout2Text = pl4Layout2Text;
    this.pl4Layout3Guideline1 = pl4Layout3Guideline1;
    this.pl4Layout3Guideline2 = pl4Layout3Guideline2;
    this.pl4Layout3Guideline3 = pl4Layout3Guideline3;
    this.ActMainNavViewSetting = ActMainNavViewSetting;
    this.reservation = reservation;
    this.reservationBg = reservationBg;
    this.ActMainNavViewOtherApps = ActMainNavViewOtherApps;
    this.ActMainNavViewSupport = ActMainNavViewSupport;
    this.reservationButtonLayoutCancel = reservationButtonLayoutCancel;
    this.ActMainNavViewMessageIcon = ActMainNavViewMessageIcon;
    this.ActMainNavViewMessageContainer = ActMainNavViewMessageContainer;
    this.ActMainNavViewMessageText = ActMainNavViewMessageText;
    this.ActMainNavViewReportParent = ActMainNavViewReportParent;
    this.rideSelectionLayoutGuideline1 = rideSelectionLayoutGuideline1;
    this.rideSelectionLayoutGuideline2 = rideSelectionLayoutGuideline2;
    this.ActMainNavViewReportParentTitle = ActMainNavViewReportParentTitle;
    this.ActMainNavViewReportChildContainer = ActMainNavViewReportChildContainer;
    this.ActMainNavViewReportVisits = ActMainNavViewReportVisits;
    this.rideSelectionLayoutPaymentPanelA1V1 = rideSelectionLayoutPaymentPanelA1V1;
    this.rideSelectionLayoutPaymentPanelA1V1g4 = rideSelectionLayoutPaymentPanelA1V1g4;
    this.ActMainNavViewReportVisitsTitle = ActMainNavViewReportVisitsTitle;
    this.rideSelectionLayoutPaymentPanelA4V1g4 = rideSelectionLayoutPaymentPanelA4V1g4;
    this.ActMainNavViewReportProducts = ActMainNavViewReportProducts;
    this.rideSelectionLayoutPaymentPanelA4V1 = rideSelectionLayoutPaymentPanelA4V1;
    this.ActMainNavViewReportProductsTitle = ActMainNavViewReportProductsTitle;
    this.ActMainNavViewReportAnimation = ActMainNavViewReportAnimation;
    this.rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo = rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo;
    this.rideSelectionLayoutPaymentPanelA5 = rideSelectionLayoutPaymentPanelA5;
    this.rideSelectionLayoutPaymentPanelA5L1 = rideSelectionLayoutPaymentPanelA5L1;
    this.rideSelectionLayoutPaymentPanelA5L1Guideline1 = rideSelectionLayoutPaymentPanelA5L1Guideline1;
    this.rideSelectionLayoutPaymentPanelA5L1Guideline2 = rideSelectionLayoutPaymentPanelA5L1Guideline2;
    this.rideSelectionLayoutPaymentPanelA5L1Guideline3 = rideSelectionLayoutPaymentPanelA5L1Guideline3;
    this.rideSelectionLayoutPaymentPanelA5L1Pay = rideSelectionLayoutPaymentPanelA5L1Pay;
    this.ActMainNavViewScroll = ActMainNavViewScroll;
    this.rideSelectionLayoutVL1 = rideSelectionLayoutVL1;
    this.rideSelectionLayoutVL10 = rideSelectionLayoutVL10;
    this.rideSelectionLayoutVL2 = rideSelectionLayoutVL2;
    this.rideSelectionLayoutVL3 = rideSelectionLayoutVL3;
    this.rideSelectionLayoutVL4 = rideSelectionLayoutVL4;
    this.rideSelectionLayoutVL5 = rideSelectionLayoutVL5;
    this.rideSelectionLayoutVL6 = rideSelectionLayoutVL6;
    this.ActMainNavViewDashboard = ActMainNavViewDashboard;
    this.serviceNL1g1 = serviceNL1g1;
    this.serviceNL1g3 = serviceNL1g3;
    this.ActMainNavViewDashboardTitle = ActMainNavViewDashboardTitle;
    this.ActMainNavViewReportParentArrowContainer = ActMainNavViewReportParentArrowContainer;
    this.ActMainNavViewDashboardIcon = ActMainNavViewDashboardIcon;
    this.ActMainNavViewVisits = ActMainNavViewVisits;
    this.serviceNL3g1 = serviceNL3g1;
    this.serviceNL3g5 = serviceNL3g5;
    this.ActMainNavViewVisitsTitle = ActMainNavViewVisitsTitle;
    this.serviceNL3v01 = serviceNL3v01;
    this.ActMainNavViewVisitsIcon = ActMainNavViewVisitsIcon;
    this.ActMainNavViewProductsIcon = ActMainNavViewProductsIcon;
    this.ActMainNavViewSettingIcon = ActMainNavViewSettingIcon;
    this.ActMainNavViewProductsTitle = ActMainNavViewProductsTitle;
    this.ActMainNavViewReportIcon = ActMainNavViewReportIcon;
    this.serviceNL8g2 = serviceNL8g2;
    this.serviceNL8g3 = serviceNL8g3;
    this.ActMainNavViewSettingTitle = ActMainNavViewSettingTitle;
  }

  /**
   * Returns the DrawerLayout that bind received, the same object as ActMainDrawer. For a binding
   * built by inflate with attachToParent false, this root has no parent yet, and the caller must
   * place it, for example with setContentView or addView.
   */
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the stored reference as is, so every call gives the same instance and never repeats
    // a lookup.
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false. With no
   * parent, the inflater builds no LayoutParams from the root's XML layout attributes, so whoever
   * adds the root later decides its layout parameters.
   */
  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent never reaches addView, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates drawer_screen and binds the result. parent, when given, supplies the root's
   * LayoutParams even though the inflater never attaches. Attachment happens through addView only
   * when attachToParent is true, and in that case parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that inflate returns the drawer_screen root
    // itself. With true and a parent, LayoutInflater would return parent instead, and bind would
    // then search the wrong tree and fail the DrawerLayout cast.
    View root = inflater.inflate(R.layout.drawer_screen, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, using the LayoutParams the inflater already
      // built from parent.
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated hierarchy. rootView must be a DrawerLayout whose
   * descendants carry every required id, each with the declared view class. Nothing is cached, so
   * two calls on the same root yield two bindings whose fields refer to the same views.
   */
  @NonNull
  public static DrawerScreenBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one that is missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // after the block. id always holds the id that failed, because each lookup sets id before
    // searching. A successful run returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Each lookup has the same shape: store the id, search the descendants, break on null.
      // ViewBindings.findChildViewById checks the children in index order and returns the first
      // match in any child's subtree, so if two descendants share an id, the one under the earlier
      // child wins.
      id = R.id.Polabus;
      // The generic result is cast to ImageView at this assignment. If the view under Polabus is
      // some other class, the assignment throws ClassCastException instead of breaking to the
      // missing-id error.
      ImageView Polabus = ViewBindings.findChildViewById(rootView, id);
      if (Polabus == null) {
        break missingId;
      }

      id = R.id.Polisi;
      ImageView Polisi = ViewBindings.findChildViewById(rootView, id);
      if (Polisi == null) {
        break missingId;
      }

      id = R.id.bike;
      ImageView bike = ViewBindings.findChildViewById(rootView, id);
      if (bike == null) {
        break missingId;
      }

      id = R.id.bus;
      // The field name and the id differ here: the view under id bus is stored as
      // ActMainNavViewFactorsParentArrow. Searching bind for the field name alone does not reveal
      // which layout id it needs.
      ImageView ActMainNavViewFactorsParentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsParentArrow == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. ViewBindings.findChildViewById searches
      // only the descendants of rootView and never matches rootView's own id. The cast throws
      // ClassCastException unless the root element of drawer_screen is a DrawerLayout. The
      // ActMainDrawer field and rootView therefore always hold the same instance.
      DrawerLayout ActMainDrawer = (DrawerLayout) rootView;

      id = R.id.drawerMenu1;
      ImageView ActMainNavViewFactorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsIcon == null) {
        break missingId;
      }

      // A FrameLayout subclass under frameLayout also passes this assignment, since the cast
      // accepts subclasses.
      id = R.id.frameLayout;
      FrameLayout ActMainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout ActMainNavViewPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewPremiumButton == null) {
        break missingId;
      }

      id = R.id.infoLayoutOpen;
      ImageView ActMainNavViewReportParentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportParentArrow == null) {
        break missingId;
      }

      id = R.id.infoLayoutPic;
      ImageView infoLayoutPic = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutPic == null) {
        break missingId;
      }

      id = R.id.infoLayoutTittle;
      TextView infoLayoutTittle = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutTittle == null) {
        break missingId;
      }

      // NavigationView comes from the Material components library. The layout must use that class
      // or a subclass under navigationView.
      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // plLayout is fetched before pl1Layout, and the two are separate ids. A view that carries
      // only one of them satisfies only that lookup.
      id = R.id.plLayout;
      ConstraintLayout ActMainContent = ViewBindings.findChildViewById(rootView, id);
      if (ActMainContent == null) {
        break missingId;
      }

      // Declared as plain View, so this lookup fails only when pl1Br is absent. The view's class
      // never causes a ClassCastException here.
      id = R.id.pl1Br;
      View ActMainNavViewPremiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewPremiumStatus == null) {
        break missingId;
      }

      id = R.id.pl1Des;
      TextView ActMainNavViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewAppVersion == null) {
        break missingId;
      }

      id = R.id.pl1Layout;
      ConstraintLayout pl1Layout = ViewBindings.findChildViewById(rootView, id);
      if (pl1Layout == null) {
        break missingId;
      }

      id = R.id.pl1Layout_guideline1;
      Guideline pl1LayoutGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (pl1LayoutGuideline1 == null) {
        break missingId;
      }

      id = R.id.pl1Layout_guideline2;
      Guideline pl1LayoutGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (pl1LayoutGuideline2 == null) {
        break missingId;
      }

      id = R.id.pl1Price;
      TextView ActMainNavViewPremiumStatusText = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewPremiumStatusText == null) {
        break missingId;
      }

      id = R.id.pl1Rating;
      TextView ActMainNavViewDashboardBadge = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewDashboardBadge == null) {
        break missingId;
      }

      id = R.id.pl1Rb1;
      ImageView pl1Rb1 = ViewBindings.findChildViewById(rootView, id);
      if (pl1Rb1 == null) {
        break missingId;
      }

      id = R.id.pl1Rb2;
      ImageView pl1Rb2 = ViewBindings.findChildViewById(rootView, id);
      if (pl1Rb2 == null) {
        break missingId;
      }

      id = R.id.pl2LButton1Layout;
      ConstraintLayout ActMainNavViewFactorsParentArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsParentArrowContainer == null) {
        break missingId;
      }

      id = R.id.pl2LButton2Layout;
      ConstraintLayout ActMainNavViewFactorsParent = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsParent == null) {
        break missingId;
      }

      id = R.id.pl2LButton2Layout_guideline2;
      Guideline pl2LButton2LayoutGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutGuideline2 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2Layout_guideline3;
      Guideline pl2LButton2LayoutGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutGuideline3 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2Layout_guideline4;
      Guideline pl2LButton2LayoutGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutGuideline4 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPost;
      TextView ActMainNavViewFactorsParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsParentTitle == null) {
        break missingId;
      }

      // ExpandableLayout from the expandablelayout library. Its id matches the field name exactly,
      // unlike most ids in this part of bind.
      id = R.id.ActMainNavViewFactorsChildContainer;
      ExpandableLayout ActMainNavViewFactorsChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsChildContainer == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1;
      ConstraintLayout ActMainNavViewFactorsPaid = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsPaid == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1View;
      View pl2LButton2LayoutPostPanelLayout1View = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout1View == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1_pl3L1_guideline4;
      Guideline pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1_pl3L1_price1;
      TextView ActMainNavViewFactorsPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsPaidTitle == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout2;
      ConstraintLayout ActMainNavViewFactorsNotPaid = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsNotPaid == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout2View;
      View pl2LButton2LayoutPostPanelLayout2View = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout2View == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout2_pl3L1_guideline4;
      Guideline pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout2_pl3L1_price2;
      TextView ActMainNavViewFactorsNotPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsNotPaidTitle == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout3;
      ConstraintLayout ActMainNavViewFactorsHalfPaid = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsHalfPaid == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout3View;
      View pl2LButton2LayoutPostPanelLayout3View = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout3View == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout3_pl3L1_guideline4;
      Guideline pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout3_pl3L1_price3;
      TextView ActMainNavViewFactorsHalfPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsHalfPaidTitle == null) {
        break missingId;
      }

      // Panel numbering jumps from 3 to 5: no pl2LButton2LayoutPostPanelLayout4 is looked up, so
      // bind does not require such a view.
      id = R.id.pl2LButton2LayoutPostPanelLayout5;
      ConstraintLayout ActMainNavViewFactorsArchived = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsArchived == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout5_pl3L1_textView2;
      TextView ActMainNavViewFactorsArchivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewFactorsArchivedTitle == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout5_pl3L1_textView3;
      TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout5pl3L1TextView3 == null) {
        break missingId;
      }

      id = R.id.pl3L1Layout;
      ConstraintLayout ActMainNavViewCustomerParentArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerParentArrowContainer == null) {
        break missingId;
      }

      id = R.id.pl3L1Tittle;
      TextView ActMainNavViewCustomerContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerContractTitle == null) {
        break missingId;
      }

      id = R.id.pl3Layout1_guideline1;
      Guideline pl3Layout1Guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout1Guideline1 == null) {
        break missingId;
      }

      id = R.id.pl3Layout1_guideline2;
      Guideline pl3Layout1Guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout1Guideline2 == null) {
        break missingId;
      }

      id = R.id.pl3Layout1_guideline5;
      Guideline pl3Layout1Guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout1Guideline5 == null) {
        break missingId;
      }

      id = R.id.pl3L1TittleOpenClose;
      ImageView ActMainNavViewCustomerParentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerParentArrow == null) {
        break missingId;
      }

      id = R.id.pl3Layout2;
      ConstraintLayout ActMainNavViewCustomerParent = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerParent == null) {
        break missingId;
      }

      id = R.id.pl3Layout2Text;
      TextView ActMainNavViewCustomerParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerParentTitle == null) {
        break missingId;
      }

      id = R.id.ActMainNavViewCustomersChildContainer;
      ExpandableLayout ActMainNavViewCustomersChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersChildContainer == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1;
      ConstraintLayout ActMainNavViewCustomerActivity = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerActivity == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1View;
      View ActMainNavViewCustomerActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerActivityContent == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1_guideline;
      Guideline pl3Layout2PanelLayout1Guideline = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout1Guideline == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1_price;
      TextView ActMainNavViewCustomerActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerActivityTitle == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout2;
      ConstraintLayout ActMainNavViewCustomersInvoices = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersInvoices == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout2View;
      View pl3Layout2PanelLayout2View = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout2View == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout2_guideline;
      Guideline pl3Layout2PanelLayout2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout2Guideline == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout2_price;
      TextView ActMainNavViewCustomersInvoicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersInvoicesTitle == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout3;
      ConstraintLayout ActMainNavViewCustomersReports = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersReports == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout3View;
      View pl3Layout2PanelLayout3View = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout3View == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout3_guideline;
      Guideline pl3Layout2PanelLayout3Guideline = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout3Guideline == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout3_price;
      TextView ActMainNavViewCustomersReportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersReportsTitle == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout4;
      ConstraintLayout ActMainNavViewCustomersOther = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersOther == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout4View;
      View pl3Layout2PanelLayout4View = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout4View == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout4_guideline;
      Guideline pl3Layout2PanelLayout4Guideline = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout4Guideline == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout4_price;
      TextView ActMainNavViewCustomersOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomersOtherTitle == null) {
        break missingId;
      }

      id = R.id.pl3Layout2Image;
      ImageView ActMainNavViewCustomerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewCustomerIcon == null) {
        break missingId;
      }

      // pl4Layout1 supplies ActMainNavViewProducts, while pl4Layout2, fetched next, keeps its own
      // name.
      id = R.id.pl4Layout1;
      ConstraintLayout ActMainNavViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewProducts == null) {
        break missingId;
      }

      id = R.id.pl4Layout2;
      ConstraintLayout pl4Layout2 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout2 == null) {
        break missingId;
      }

      id = R.id.pl4Layout2_guideline1;
      Guideline pl4Layout2Guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout2Guideline1 == null) {
        break missingId;
      }

      id = R.id.pl4Layout2_guideline2;
      Guideline pl4Layout2Guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout2Guideline2 == null) {
        break missingId;
      }

      id = R.id.pl4Layout2_guideline3;
      Guideline pl4Layout2Guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout2Guideline3 == null) {
        break missingId;
      }

      id = R.id.pl4Layout2Text;
      TextView pl4Layout2Text = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout2Text == null) {
        break missingId;
      }

      id = R.id.pl4Layout3_guideline1;
      Guideline pl4Layout3Guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout3Guideline1 == null) {
        break missingId;
      }

      id = R.id.pl4Layout3_guideline2;
      Guideline pl4Layout3Guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout3Guideline2 == null) {
        break missingId;
      }

      id = R.id.pl4Layout3_guideline3;
      Guideline pl4Layout3Guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout3Guideline3 == null) {
        break missingId;
      }

      // The container pl4Layout3 is fetched only after its three guidelines. If the layout lacks
      // the whole pl4Layout3 group, the error names pl4Layout3_guideline1, not pl4Layout3.
      id = R.id.pl4Layout3;
      ConstraintLayout ActMainNavViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewSetting == null) {
        break missingId;
      }

      id = R.id.reservation;
      LinearLayout reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.reservationBg;
      ImageView reservationBg = ViewBindings.findChildViewById(rootView, id);
      if (reservationBg == null) {
        break missingId;
      }

      id = R.id.reservationBoxLayout;
      ConstraintLayout ActMainNavViewOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewOtherApps == null) {
        break missingId;
      }

      id = R.id.reservationButtonLayout;
      ConstraintLayout ActMainNavViewSupport = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewSupport == null) {
        break missingId;
      }

      id = R.id.reservationButtonLayout_cancel;
      TextView reservationButtonLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (reservationButtonLayoutCancel == null) {
        break missingId;
      }

      id = R.id.reservationImageView1;
      ImageView ActMainNavViewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewMessageIcon == null) {
        break missingId;
      }

      id = R.id.reservationLayout;
      ConstraintLayout ActMainNavViewMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewMessageContainer == null) {
        break missingId;
      }

      id = R.id.reservationTextView;
      TextView ActMainNavViewMessageText = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewMessageText == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayout;
      ConstraintLayout ActMainNavViewReportParent = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportParent == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayout_guideline1;
      Guideline rideSelectionLayoutGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutGuideline1 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayout_guideline2;
      Guideline rideSelectionLayoutGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutGuideline2 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPayVia;
      TextView ActMainNavViewReportParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportParentTitle == null) {
        break missingId;
      }

      id = R.id.ActMainNavViewReportChildContainer;
      ExpandableLayout ActMainNavViewReportChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportChildContainer == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA1;
      ConstraintLayout ActMainNavViewReportVisits = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportVisits == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA1V1;
      View rideSelectionLayoutPaymentPanelA1V1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA1V1 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA1V1g4;
      Guideline rideSelectionLayoutPaymentPanelA1V1g4 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA1V1g4 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA1V1tPayMethod;
      TextView ActMainNavViewReportVisitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportVisitsTitle == null) {
        break missingId;
      }

      // This guideline is looked up before the A4 container and its view, the reverse of the A1
      // order of container, view, guideline. The constructor parameters follow the same reversed
      // order.
      id = R.id.rideSelectionLayoutPaymentPanelA4V1g4;
      Guideline rideSelectionLayoutPaymentPanelA4V1g4 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1g4 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4;
      ConstraintLayout ActMainNavViewReportProducts = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportProducts == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4V1;
      View rideSelectionLayoutPaymentPanelA4V1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4V1tPayMethod4;
      TextView ActMainNavViewReportProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportProductsTitle == null) {
        break missingId;
      }

      // RippleBackground comes from the skyfishjy ripple library. The cast requires that class or
      // a subclass under this id.
      id = R.id.rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer;
      RippleBackground ActMainNavViewReportAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportAnimation == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo;
      ImageView rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA5;
      ConstraintLayout rideSelectionLayoutPaymentPanelA5 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA5 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA5L1;
      ConstraintLayout rideSelectionLayoutPaymentPanelA5L1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA5L1 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA5L1Guideline1;
      Guideline rideSelectionLayoutPaymentPanelA5L1Guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA5L1Guideline1 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA5L1Guideline2;
      Guideline rideSelectionLayoutPaymentPanelA5L1Guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA5L1Guideline2 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA5L1Guideline3;
      Guideline rideSelectionLayoutPaymentPanelA5L1Guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA5L1Guideline3 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA5L1Pay;
      TextView rideSelectionLayoutPaymentPanelA5L1Pay = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA5L1Pay == null) {
        break missingId;
      }

      // A ScrollView subclass passes this lookup, but a NestedScrollView does not, because it does
      // not extend ScrollView.
      id = R.id.rideSelectionLayoutPaymentPanelScrollVlayout;
      ScrollView ActMainNavViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewScroll == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL1;
      View rideSelectionLayoutVL1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL1 == null) {
        break missingId;
      }

      // VL10 is fetched right after VL1, in name order rather than numeric order. If both VL10 and
      // VL2 are absent, the error names rideSelectionLayoutVL10.
      id = R.id.rideSelectionLayoutVL10;
      View rideSelectionLayoutVL10 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL10 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL2;
      View rideSelectionLayoutVL2 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL2 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL3;
      View rideSelectionLayoutVL3 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL3 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL4;
      View rideSelectionLayoutVL4 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL4 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL5;
      View rideSelectionLayoutVL5 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL5 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL6;
      View rideSelectionLayoutVL6 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL6 == null) {
        break missingId;
      }

      // serviceNL1 supplies ActMainNavViewDashboard. The serviceNL lookups that follow run in the
      // order serviceNL1 through serviceNL8, with service_ride placed between serviceNL3v01 and
      // serviceNL4.
      id = R.id.serviceNL1;
      ConstraintLayout ActMainNavViewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewDashboard == null) {
        break missingId;
      }

      id = R.id.serviceNL1guideline1;
      Guideline serviceNL1g1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL1g1 == null) {
        break missingId;
      }

      id = R.id.serviceNL1guideline3;
      Guideline serviceNL1g3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL1g3 == null) {
        break missingId;
      }

      id = R.id.serviceNL1tDistance;
      TextView ActMainNavViewDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewDashboardTitle == null) {
        break missingId;
      }

      id = R.id.serviceNL2;
      ConstraintLayout ActMainNavViewReportParentArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportParentArrowContainer == null) {
        break missingId;
      }

      id = R.id.serviceNL2GoPay;
      ImageView ActMainNavViewDashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewDashboardIcon == null) {
        break missingId;
      }

      id = R.id.serviceNL3;
      ConstraintLayout ActMainNavViewVisits = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewVisits == null) {
        break missingId;
      }

      id = R.id.serviceNL3guideline1;
      Guideline serviceNL3g1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL3g1 == null) {
        break missingId;
      }

      id = R.id.serviceNL3guideline5;
      Guideline serviceNL3g5 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL3g5 == null) {
        break missingId;
      }

      id = R.id.serviceNL3tRideType;
      TextView ActMainNavViewVisitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewVisitsTitle == null) {
        break missingId;
      }

      id = R.id.serviceNL3v01;
      View serviceNL3v01 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL3v01 == null) {
        break missingId;
      }

      id = R.id.service_ride;
      ImageView ActMainNavViewVisitsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewVisitsIcon == null) {
        break missingId;
      }

      id = R.id.serviceNL4;
      ImageView ActMainNavViewProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewProductsIcon == null) {
        break missingId;
      }

      id = R.id.serviceNL5;
      ImageView ActMainNavViewSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewSettingIcon == null) {
        break missingId;
      }

      id = R.id.serviceNL6tGoSend;
      TextView ActMainNavViewProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewProductsTitle == null) {
        break missingId;
      }

      id = R.id.serviceNL7;
      ImageView ActMainNavViewReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewReportIcon == null) {
        break missingId;
      }

      id = R.id.serviceNL8guideline2;
      Guideline serviceNL8g2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL8g2 == null) {
        break missingId;
      }

      id = R.id.serviceNL8guideline3;
      Guideline serviceNL8g3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL8g3 == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every required view is present and of its
      // declared type, so the constructor call below receives no null argument.
      id = R.id.serviceNL8tGoRide;
      TextView ActMainNavViewSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActMainNavViewSettingTitle == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout again here and passed alongside ActMainDrawer, so both
      // constructor arguments are the same object. The argument list must follow the constructor's
      // parameter order exactly, not the order of the lookups above. For example,
      // rideSelectionLayoutPaymentPanelA4V1g4 comes before ActMainNavViewReportProducts in
      // both.
      return new DrawerScreenBinding((DrawerLayout) rootView, Polabus, Polisi, bike, ActMainNavViewFactorsParentArrow,
          ActMainDrawer, ActMainNavViewFactorsIcon, ActMainFragmentContainer, ActMainNavViewPremiumButton, ActMainNavViewReportParentArrow, infoLayoutPic,
          infoLayoutTittle, navigationView, ActMainContent, ActMainNavViewPremiumStatus, ActMainNavViewAppVersion, pl1Layout, pl1LayoutGuideline1,
          pl1LayoutGuideline2, ActMainNavViewPremiumStatusText, ActMainNavViewDashboardBadge, pl1Rb1, pl1Rb2, ActMainNavViewFactorsParentArrowContainer,
          ActMainNavViewFactorsParent, pl2LButton2LayoutGuideline2, pl2LButton2LayoutGuideline3,
          pl2LButton2LayoutGuideline4, ActMainNavViewFactorsParentTitle, ActMainNavViewFactorsChildContainer,
          ActMainNavViewFactorsPaid, pl2LButton2LayoutPostPanelLayout1View,
          pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4, ActMainNavViewFactorsPaidTitle,
          ActMainNavViewFactorsNotPaid, pl2LButton2LayoutPostPanelLayout2View,
          pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4, ActMainNavViewFactorsNotPaidTitle,
          ActMainNavViewFactorsHalfPaid, pl2LButton2LayoutPostPanelLayout3View,
          pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4, ActMainNavViewFactorsHalfPaidTitle,
          ActMainNavViewFactorsArchived, ActMainNavViewFactorsArchivedTitle,
          pl2LButton2LayoutPostPanelLayout5pl3L1TextView3, ActMainNavViewCustomerParentArrowContainer, ActMainNavViewCustomerContractTitle,
          pl3Layout1Guideline1, pl3Layout1Guideline2, pl3Layout1Guideline5, ActMainNavViewCustomerParentArrow,
          ActMainNavViewCustomerParent, ActMainNavViewCustomerParentTitle, ActMainNavViewCustomersChildContainer,
          ActMainNavViewCustomerActivity, ActMainNavViewCustomerActivityContent, pl3Layout2PanelLayout1Guideline,
          ActMainNavViewCustomerActivityTitle,
          ActMainNavViewCustomersInvoices, pl3Layout2PanelLayout2View, pl3Layout2PanelLayout2Guideline,
          ActMainNavViewCustomersInvoicesTitle,
          ActMainNavViewCustomersReports, pl3Layout2PanelLayout3View, pl3Layout2PanelLayout3Guideline,
          ActMainNavViewCustomersReportsTitle,
          ActMainNavViewCustomersOther, pl3Layout2PanelLayout4View, pl3Layout2PanelLayout4Guideline,
          ActMainNavViewCustomersOtherTitle, ActMainNavViewCustomerIcon, ActMainNavViewProducts, pl4Layout2,
          pl4Layout2Guideline1, pl4Layout2Guideline2, pl4Layout2Guideline3, pl4Layout2Text,
          pl4Layout3Guideline1, pl4Layout3Guideline2, pl4Layout3Guideline3, ActMainNavViewSetting, reservation,
          reservationBg, ActMainNavViewOtherApps, ActMainNavViewSupport,
          reservationButtonLayoutCancel, ActMainNavViewMessageIcon, ActMainNavViewMessageContainer, ActMainNavViewMessageText,
          ActMainNavViewReportParent, rideSelectionLayoutGuideline1, rideSelectionLayoutGuideline2,
          ActMainNavViewReportParentTitle, ActMainNavViewReportChildContainer,
          ActMainNavViewReportVisits, rideSelectionLayoutPaymentPanelA1V1,
          rideSelectionLayoutPaymentPanelA1V1g4, ActMainNavViewReportVisitsTitle,
          rideSelectionLayoutPaymentPanelA4V1g4, ActMainNavViewReportProducts,
          rideSelectionLayoutPaymentPanelA4V1, ActMainNavViewReportProductsTitle,
          ActMainNavViewReportAnimation,
          rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo,
          rideSelectionLayoutPaymentPanelA5, rideSelectionLayoutPaymentPanelA5L1,
          rideSelectionLayoutPaymentPanelA5L1Guideline1, rideSelectionLayoutPaymentPanelA5L1Guideline2,
          rideSelectionLayoutPaymentPanelA5L1Guideline3, rideSelectionLayoutPaymentPanelA5L1Pay,
          ActMainNavViewScroll, rideSelectionLayoutVL1,
          rideSelectionLayoutVL10, rideSelectionLayoutVL2, rideSelectionLayoutVL3,
          rideSelectionLayoutVL4, rideSelectionLayoutVL5, rideSelectionLayoutVL6, ActMainNavViewDashboard,
          serviceNL1g1, serviceNL1g3, ActMainNavViewDashboardTitle, ActMainNavViewReportParentArrowContainer, ActMainNavViewDashboardIcon, ActMainNavViewVisits,
          serviceNL3g1, serviceNL3g5, ActMainNavViewVisitsTitle, serviceNL3v01, ActMainNavViewVisitsIcon, ActMainNavViewProductsIcon,
          ActMainNavViewSettingIcon, ActMainNavViewProductsTitle, ActMainNavViewReportIcon, serviceNL8g2, serviceNL8g3, ActMainNavViewSettingTitle);
    }
    // Reached only by a break, with id set to the failing resource id. getResourceName returns the
    // full package:type/entry name, which ends in id/bike when bike is the first absent view. It
    // throws Resources.NotFoundException if the id is not in rootView's resources, and that
    // exception would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding. concat joins the fixed prefix with the resource name, so only the first missing id
    // is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
