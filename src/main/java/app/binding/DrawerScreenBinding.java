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
 * This class holds typed references to the views of R.layout.drawer_screen. Instances come only
 * from inflate or bind, because the constructor is private. Every field is final and non-null once
 * constructed, so callers need no null checks on them.
 */
public final class DrawerScreenBinding {
  /**
   * This holds the same instance as drawerLayout; both are set from the single root passed to
   * bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView Polabus;

  @NonNull
  public final ImageView Polisi;

  @NonNull
  public final ImageView bike;

  @NonNull
  public final ImageView bus;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawerMenu1;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView infoLayoutOpen;

  @NonNull
  public final ImageView infoLayoutPic;

  @NonNull
  public final TextView infoLayoutTittle;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ConstraintLayout plLayout;

  @NonNull
  public final View pl1Br;

  @NonNull
  public final TextView pl1Des;

  @NonNull
  public final ConstraintLayout pl1Layout;

  @NonNull
  public final Guideline pl1LayoutGuideline1;

  @NonNull
  public final Guideline pl1LayoutGuideline2;

  @NonNull
  public final TextView pl1Price;

  @NonNull
  public final TextView pl1Rating;

  @NonNull
  public final ImageView pl1Rb1;

  @NonNull
  public final ImageView pl1Rb2;

  @NonNull
  public final ConstraintLayout pl2LButton1Layout;

  @NonNull
  public final ConstraintLayout pl2LButton2Layout;

  @NonNull
  public final Guideline pl2LButton2LayoutGuideline2;

  @NonNull
  public final Guideline pl2LButton2LayoutGuideline3;

  @NonNull
  public final Guideline pl2LButton2LayoutGuideline4;

  @NonNull
  public final TextView pl2LButton2LayoutPost;

  @NonNull
  public final ExpandableLayout pl2LButton2LayoutPostPanel;

  @NonNull
  public final ConstraintLayout pl2LButton2LayoutPostPanelLayout1;

  @NonNull
  public final View pl2LButton2LayoutPostPanelLayout1View;

  @NonNull
  public final Guideline pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4;

  @NonNull
  public final TextView pl2LButton2LayoutPostPanelLayout1pl3L1Price1;

  @NonNull
  public final ConstraintLayout pl2LButton2LayoutPostPanelLayout2;

  @NonNull
  public final View pl2LButton2LayoutPostPanelLayout2View;

  @NonNull
  public final Guideline pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4;

  @NonNull
  public final TextView pl2LButton2LayoutPostPanelLayout2pl3L1Price2;

  @NonNull
  public final ConstraintLayout pl2LButton2LayoutPostPanelLayout3;

  @NonNull
  public final View pl2LButton2LayoutPostPanelLayout3View;

  @NonNull
  public final Guideline pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4;

  @NonNull
  public final TextView pl2LButton2LayoutPostPanelLayout3pl3L1Price3;

  @NonNull
  public final ConstraintLayout pl2LButton2LayoutPostPanelLayout5;

  @NonNull
  public final TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView2;

  @NonNull
  public final TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView3;

  @NonNull
  public final ConstraintLayout pl3L1Layout;

  @NonNull
  public final TextView pl3L1Tittle;

  @NonNull
  public final Guideline pl3Layout1Guideline1;

  @NonNull
  public final Guideline pl3Layout1Guideline2;

  @NonNull
  public final Guideline pl3Layout1Guideline5;

  @NonNull
  public final ImageView pl3L1TittleOpenClose;

  @NonNull
  public final ConstraintLayout pl3Layout2;

  @NonNull
  public final TextView pl3Layout2Text;

  @NonNull
  public final ExpandableLayout pl3Layout2Panel;

  @NonNull
  public final ConstraintLayout pl3Layout2PanelLayout1;

  @NonNull
  public final View pl3Layout2PanelLayout1View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout1Guideline;

  @NonNull
  public final TextView pl3Layout2PanelLayout1Price;

  @NonNull
  public final ConstraintLayout pl3Layout2PanelLayout2;

  @NonNull
  public final View pl3Layout2PanelLayout2View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout2Guideline;

  @NonNull
  public final TextView pl3Layout2PanelLayout2Price;

  @NonNull
  public final ConstraintLayout pl3Layout2PanelLayout3;

  @NonNull
  public final View pl3Layout2PanelLayout3View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout3Guideline;

  @NonNull
  public final TextView pl3Layout2PanelLayout3Price;

  @NonNull
  public final ConstraintLayout pl3Layout2PanelLayout4;

  @NonNull
  public final View pl3Layout2PanelLayout4View;

  @NonNull
  public final Guideline pl3Layout2PanelLayout4Guideline;

  @NonNull
  public final TextView pl3Layout2PanelLayout4Price;

  @NonNull
  public final ImageView pl3Layout2Image;

  @NonNull
  public final ConstraintLayout pl4Layout1;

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

  @NonNull
  public final Guideline pl4Layout3Guideline1;

  @NonNull
  public final Guideline pl4Layout3Guideline2;

  @NonNull
  public final Guideline pl4Layout3Guideline3;

  @NonNull
  public final ConstraintLayout pl4Layout3;

  @NonNull
  public final LinearLayout reservation;

  @NonNull
  public final ImageView reservationBg;

  @NonNull
  public final ConstraintLayout reservationBoxLayout;

  @NonNull
  public final ConstraintLayout reservationButtonLayout;

  @NonNull
  public final TextView reservationButtonLayoutCancel;

  @NonNull
  public final ImageView reservationImageView1;

  @NonNull
  public final ConstraintLayout reservationLayout;

  @NonNull
  public final TextView reservationTextView;

  @NonNull
  public final ConstraintLayout rideSelectionLayout;

  @NonNull
  public final Guideline rideSelectionLayoutGuideline1;

  @NonNull
  public final Guideline rideSelectionLayoutGuideline2;

  @NonNull
  public final TextView rideSelectionLayoutPayVia;

  @NonNull
  public final ExpandableLayout rideSelectionLayoutPaymentPanel;

  @NonNull
  public final ConstraintLayout rideSelectionLayoutPaymentPanelA1;

  @NonNull
  public final View rideSelectionLayoutPaymentPanelA1V1;

  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA1V1g4;

  @NonNull
  public final TextView rideSelectionLayoutPaymentPanelA1V1tPayMethod;

  @NonNull
  public final Guideline rideSelectionLayoutPaymentPanelA4V1g4;

  @NonNull
  public final ConstraintLayout rideSelectionLayoutPaymentPanelA4;

  @NonNull
  public final View rideSelectionLayoutPaymentPanelA4V1;

  @NonNull
  public final TextView rideSelectionLayoutPaymentPanelA4V1tPayMethod4;

  @NonNull
  public final RippleBackground rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer;

  @NonNull
  public final ImageView rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo;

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

  @NonNull
  public final TextView rideSelectionLayoutPaymentPanelA5L1Pay;

  @NonNull
  public final ScrollView rideSelectionLayoutPaymentPanelScrollVlayout;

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

  @NonNull
  public final ConstraintLayout serviceNL1;

  @NonNull
  public final Guideline serviceNL1g1;

  @NonNull
  public final Guideline serviceNL1g3;

  @NonNull
  public final TextView serviceNL1tDistance;

  @NonNull
  public final ConstraintLayout serviceNL2;

  @NonNull
  public final ImageView serviceNL2GoPay;

  @NonNull
  public final ConstraintLayout serviceNL3;

  @NonNull
  public final Guideline serviceNL3g1;

  @NonNull
  public final Guideline serviceNL3g5;

  @NonNull
  public final TextView serviceNL3tRideType;

  @NonNull
  public final View serviceNL3v01;

  @NonNull
  public final ImageView service_ride;

  @NonNull
  public final ImageView serviceNL4;

  @NonNull
  public final ImageView serviceNL5;

  @NonNull
  public final TextView serviceNL6tGoSend;

  @NonNull
  public final ImageView serviceNL7;

  @NonNull
  public final Guideline serviceNL8g2;

  @NonNull
  public final Guideline serviceNL8g3;

  @NonNull
  public final TextView serviceNL8tGoRide;

  /**
   * Almost every parameter shares its type with a neighbour: runs of Guideline, View, TextView and
   * ConstraintLayout sit side by side. A swapped argument in the call from bind still compiles and
   * silently binds one view to another field. Parameter order here, argument order in bind and the
   * assignments below must all be kept in step.
   */
  private DrawerScreenBinding(@NonNull DrawerLayout rootView, @NonNull ImageView Polabus,
      @NonNull ImageView Polisi, @NonNull ImageView bike, @NonNull ImageView bus,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawerMenu1,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView infoLayoutOpen, @NonNull ImageView infoLayoutPic,
      @NonNull TextView infoLayoutTittle, @NonNull NavigationView navigationView,
      @NonNull ConstraintLayout plLayout, @NonNull View pl1Br, @NonNull TextView pl1Des,
      @NonNull ConstraintLayout pl1Layout, @NonNull Guideline pl1LayoutGuideline1,
      @NonNull Guideline pl1LayoutGuideline2, @NonNull TextView pl1Price,
      @NonNull TextView pl1Rating, @NonNull ImageView pl1Rb1, @NonNull ImageView pl1Rb2,
      @NonNull ConstraintLayout pl2LButton1Layout, @NonNull ConstraintLayout pl2LButton2Layout,
      @NonNull Guideline pl2LButton2LayoutGuideline2, @NonNull Guideline pl2LButton2LayoutGuideline3,
      @NonNull Guideline pl2LButton2LayoutGuideline4, @NonNull TextView pl2LButton2LayoutPost,
      @NonNull ExpandableLayout pl2LButton2LayoutPostPanel,
      @NonNull ConstraintLayout pl2LButton2LayoutPostPanelLayout1,
      @NonNull View pl2LButton2LayoutPostPanelLayout1View,
      @NonNull Guideline pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4,
      @NonNull TextView pl2LButton2LayoutPostPanelLayout1pl3L1Price1,
      @NonNull ConstraintLayout pl2LButton2LayoutPostPanelLayout2,
      @NonNull View pl2LButton2LayoutPostPanelLayout2View,
      @NonNull Guideline pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4,
      @NonNull TextView pl2LButton2LayoutPostPanelLayout2pl3L1Price2,
      @NonNull ConstraintLayout pl2LButton2LayoutPostPanelLayout3,
      @NonNull View pl2LButton2LayoutPostPanelLayout3View,
      @NonNull Guideline pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4,
      @NonNull TextView pl2LButton2LayoutPostPanelLayout3pl3L1Price3,
      @NonNull ConstraintLayout pl2LButton2LayoutPostPanelLayout5,
      @NonNull TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView2,
      @NonNull TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView3,
      @NonNull ConstraintLayout pl3L1Layout, @NonNull TextView pl3L1Tittle,
      @NonNull Guideline pl3Layout1Guideline1, @NonNull Guideline pl3Layout1Guideline2,
      @NonNull Guideline pl3Layout1Guideline5, @NonNull ImageView pl3L1TittleOpenClose,
      @NonNull ConstraintLayout pl3Layout2, @NonNull TextView pl3Layout2Text,
      @NonNull ExpandableLayout pl3Layout2Panel,
      @NonNull ConstraintLayout pl3Layout2PanelLayout1, @NonNull View pl3Layout2PanelLayout1View,
      @NonNull Guideline pl3Layout2PanelLayout1Guideline,
      @NonNull TextView pl3Layout2PanelLayout1Price,
      @NonNull ConstraintLayout pl3Layout2PanelLayout2, @NonNull View pl3Layout2PanelLayout2View,
      @NonNull Guideline pl3Layout2PanelLayout2Guideline,
      @NonNull TextView pl3Layout2PanelLayout2Price,
      @NonNull ConstraintLayout pl3Layout2PanelLayout3, @NonNull View pl3Layout2PanelLayout3View,
      @NonNull Guideline pl3Layout2PanelLayout3Guideline,
      @NonNull TextView pl3Layout2PanelLayout3Price,
      @NonNull ConstraintLayout pl3Layout2PanelLayout4, @NonNull View pl3Layout2PanelLayout4View,
      @NonNull Guideline pl3Layout2PanelLayout4Guideline,
      @NonNull TextView pl3Layout2PanelLayout4Price, @NonNull ImageView pl3Layout2Image,
      @NonNull ConstraintLayout pl4Layout1, @NonNull ConstraintLayout pl4Layout2,
      @NonNull Guideline pl4Layout2Guideline1, @NonNull Guideline pl4Layout2Guideline2,
      @NonNull Guideline pl4Layout2Guideline3, @NonNull TextView pl4Layout2Text,
      @NonNull Guideline pl4Layout3Guideline1, @NonNull Guideline pl4Layout3Guideline2,
      @NonNull Guideline pl4Layout3Guideline3, @NonNull ConstraintLayout pl4Layout3,
      @NonNull LinearLayout reservation, @NonNull ImageView reservationBg,
      @NonNull ConstraintLayout reservationBoxLayout,
      @NonNull ConstraintLayout reservationButtonLayout,
      @NonNull TextView reservationButtonLayoutCancel,
      @NonNull ImageView reservationImageView1, @NonNull ConstraintLayout reservationLayout,
      @NonNull TextView reservationTextView, @NonNull ConstraintLayout rideSelectionLayout,
      @NonNull Guideline rideSelectionLayoutGuideline1,
      @NonNull Guideline rideSelectionLayoutGuideline2, @NonNull TextView rideSelectionLayoutPayVia,
      @NonNull ExpandableLayout rideSelectionLayoutPaymentPanel,
      @NonNull ConstraintLayout rideSelectionLayoutPaymentPanelA1,
      @NonNull View rideSelectionLayoutPaymentPanelA1V1,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA1V1g4,
      @NonNull TextView rideSelectionLayoutPaymentPanelA1V1tPayMethod,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA4V1g4,
      @NonNull ConstraintLayout rideSelectionLayoutPaymentPanelA4,
      @NonNull View rideSelectionLayoutPaymentPanelA4V1,
      @NonNull TextView rideSelectionLayoutPaymentPanelA4V1tPayMethod4,
      @NonNull RippleBackground rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer,
      @NonNull ImageView rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo,
      @NonNull ConstraintLayout rideSelectionLayoutPaymentPanelA5,
      @NonNull ConstraintLayout rideSelectionLayoutPaymentPanelA5L1,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA5L1Guideline1,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA5L1Guideline2,
      @NonNull Guideline rideSelectionLayoutPaymentPanelA5L1Guideline3,
      @NonNull TextView rideSelectionLayoutPaymentPanelA5L1Pay,
      @NonNull ScrollView rideSelectionLayoutPaymentPanelScrollVlayout,
      @NonNull View rideSelectionLayoutVL1, @NonNull View rideSelectionLayoutVL10,
      @NonNull View rideSelectionLayoutVL2, @NonNull View rideSelectionLayoutVL3,
      @NonNull View rideSelectionLayoutVL4, @NonNull View rideSelectionLayoutVL5,
      @NonNull View rideSelectionLayoutVL6, @NonNull ConstraintLayout serviceNL1,
      @NonNull Guideline serviceNL1g1, @NonNull Guideline serviceNL1g3,
      @NonNull TextView serviceNL1tDistance, @NonNull ConstraintLayout serviceNL2,
      @NonNull ImageView serviceNL2GoPay, @NonNull ConstraintLayout serviceNL3,
      @NonNull Guideline serviceNL3g1, @NonNull Guideline serviceNL3g5,
      @NonNull TextView serviceNL3tRideType, @NonNull View serviceNL3v01,
      @NonNull ImageView service_ride, @NonNull ImageView serviceNL4, @NonNull ImageView serviceNL5,
      @NonNull TextView serviceNL6tGoSend, @NonNull ImageView serviceNL7,
      @NonNull Guideline serviceNL8g2, @NonNull Guideline serviceNL8g3,
      @NonNull TextView serviceNL8tGoRide) {
    // Only references are stored; the views are not copied. While a binding is held, it keeps the
    // whole inflated tree reachable, including views already removed from their parent.
    this.rootView = rootView;
    this.Polabus = Polabus;
    this.Polisi = Polisi;
    this.bike = bike;
    this.bus = bus;
    this.drawerLayout = drawerLayout;
    this.drawerMenu1 = drawerMenu1;
    this.frameLayout = frameLayout;
    this.infoLayout = infoLayout;
    this.infoLayoutOpen = infoLayoutOpen;
    this.infoLayoutPic = infoLayoutPic;
    this.infoLayoutTittle = infoLayoutTittle;
    this.navigationView = navigationView;
    this.plLayout = plLayout;
    this.pl1Br = pl1Br;
    this.pl1Des = pl1Des;
    this.pl1Layout = pl1Layout;
    this.pl1LayoutGuideline1 = pl1LayoutGuideline1;
    this.pl1LayoutGuideline2 = pl1LayoutGuideline2;
    this.pl1Price = pl1Price;
    this.pl1Rating = pl1Rating;
    this.pl1Rb1 = pl1Rb1;
    this.pl1Rb2 = pl1Rb2;
    this.pl2LButton1Layout = pl2LButton1Layout;
    this.pl2LButton2Layout = pl2LButton2Layout;
    this.pl2LButton2LayoutGuideline2 = pl2LButton2LayoutGuideline2;
    this.pl2LButton2LayoutGuideline3 = pl2LButton2LayoutGuideline3;
    this.pl2LButton2LayoutGuideline4 = pl2LButton2LayoutGuideline4;
    this.pl2LButton2LayoutPost = pl2LButton2LayoutPost;
    this.pl2LButton2LayoutPostPanel = pl2LButton2LayoutPostPanel;
    this.pl2LButton2LayoutPostPanelLayout1 = pl2LButton2LayoutPostPanelLayout1;
    this.pl2LButton2LayoutPostPanelLayout1View = pl2LButton2LayoutPostPanelLayout1View;
    this.pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4 = pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4;
    this.pl2LButton2LayoutPostPanelLayout1pl3L1Price1 = pl2LButton2LayoutPostPanelLayout1pl3L1Price1;
    this.pl2LButton2LayoutPostPanelLayout2 = pl2LButton2LayoutPostPanelLayout2;
    this.pl2LButton2LayoutPostPanelLayout2View = pl2LButton2LayoutPostPanelLayout2View;
    this.pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4 = pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4;
    this.pl2LButton2LayoutPostPanelLayout2pl3L1Price2 = pl2LButton2LayoutPostPanelLayout2pl3L1Price2;
    this.pl2LButton2LayoutPostPanelLayout3 = pl2LButton2LayoutPostPanelLayout3;
    this.pl2LButton2LayoutPostPanelLayout3View = pl2LButton2LayoutPostPanelLayout3View;
    this.pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4 = pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4;
    this.pl2LButton2LayoutPostPanelLayout3pl3L1Price3 = pl2LButton2LayoutPostPanelLayout3pl3L1Price3;
    this.pl2LButton2LayoutPostPanelLayout5 = pl2LButton2LayoutPostPanelLayout5;
    this.pl2LButton2LayoutPostPanelLayout5pl3L1TextView2 = pl2LButton2LayoutPostPanelLayout5pl3L1TextView2;
    this.pl2LButton2LayoutPostPanelLayout5pl3L1TextView3 = pl2LButton2LayoutPostPanelLayout5pl3L1TextView3;
    this.pl3L1Layout = pl3L1Layout;
    this.pl3L1Tittle = pl3L1Tittle;
    this.pl3Layout1Guideline1 = pl3Layout1Guideline1;
    this.pl3Layout1Guideline2 = pl3Layout1Guideline2;
    this.pl3Layout1Guideline5 = pl3Layout1Guideline5;
    this.pl3L1TittleOpenClose = pl3L1TittleOpenClose;
    this.pl3Layout2 = pl3Layout2;
    this.pl3Layout2Text = pl3Layout2Text;
    this.pl3Layout2Panel = pl3Layout2Panel;
    this.pl3Layout2PanelLayout1 = pl3Layout2PanelLayout1;
    this.pl3Layout2PanelLayout1View = pl3Layout2PanelLayout1View;
    this.pl3Layout2PanelLayout1Guideline = pl3Layout2PanelLayout1Guideline;
    this.pl3Layout2PanelLayout1Price = pl3Layout2PanelLayout1Price;
    this.pl3Layout2PanelLayout2 = pl3Layout2PanelLayout2;
    this.pl3Layout2PanelLayout2View = pl3Layout2PanelLayout2View;
    this.pl3Layout2PanelLayout2Guideline = pl3Layout2PanelLayout2Guideline;
    this.pl3Layout2PanelLayout2Price = pl3Layout2PanelLayout2Price;
    this.pl3Layout2PanelLayout3 = pl3Layout2PanelLayout3;
    this.pl3Layout2PanelLayout3View = pl3Layout2PanelLayout3View;
    this.pl3Layout2PanelLayout3Guideline = pl3Layout2PanelLayout3Guideline;
    this.pl3Layout2PanelLayout3Price = pl3Layout2PanelLayout3Price;
    this.pl3Layout2PanelLayout4 = pl3Layout2PanelLayout4;
    this.pl3Layout2PanelLayout4View = pl3Layout2PanelLayout4View;
    this.pl3Layout2PanelLayout4Guideline = pl3Layout2PanelLayout4Guideline;
    this.pl3Layout2PanelLayout4Price = pl3Layout2PanelLayout4Price;
    this.pl3Layout2Image = pl3Layout2Image;
    this.pl4Layout1 = pl4Layout1;
    this.pl4Layout2 = pl4Layout2;
    this.pl4Layout2Guideline1 = pl4Layout2Guideline1;
    this.pl4Layout2Guideline2 = pl4Layout2Guideline2;
    this.pl4Layout2Guideline3 = pl4Layout2Guideline3;
    this.pl4Layout2Text = pl4Layout2Text;
    this.pl4Layout3Guideline1 = pl4Layout3Guideline1;
    this.pl4Layout3Guideline2 = pl4Layout3Guideline2;
    this.pl4Layout3Guideline3 = pl4Layout3Guideline3;
    this.pl4Layout3 = pl4Layout3;
    this.reservation = reservation;
    this.reservationBg = reservationBg;
    this.reservationBoxLayout = reservationBoxLayout;
    this.reservationButtonLayout = reservationButtonLayout;
    this.reservationButtonLayoutCancel = reservationButtonLayoutCancel;
    this.reservationImageView1 = reservationImageView1;
    this.reservationLayout = reservationLayout;
    this.reservationTextView = reservationTextView;
    this.rideSelectionLayout = rideSelectionLayout;
    this.rideSelectionLayoutGuideline1 = rideSelectionLayoutGuideline1;
    this.rideSelectionLayoutGuideline2 = rideSelectionLayoutGuideline2;
    this.rideSelectionLayoutPayVia = rideSelectionLayoutPayVia;
    this.rideSelectionLayoutPaymentPanel = rideSelectionLayoutPaymentPanel;
    this.rideSelectionLayoutPaymentPanelA1 = rideSelectionLayoutPaymentPanelA1;
    this.rideSelectionLayoutPaymentPanelA1V1 = rideSelectionLayoutPaymentPanelA1V1;
    this.rideSelectionLayoutPaymentPanelA1V1g4 = rideSelectionLayoutPaymentPanelA1V1g4;
    this.rideSelectionLayoutPaymentPanelA1V1tPayMethod = rideSelectionLayoutPaymentPanelA1V1tPayMethod;
    this.rideSelectionLayoutPaymentPanelA4V1g4 = rideSelectionLayoutPaymentPanelA4V1g4;
    this.rideSelectionLayoutPaymentPanelA4 = rideSelectionLayoutPaymentPanelA4;
    this.rideSelectionLayoutPaymentPanelA4V1 = rideSelectionLayoutPaymentPanelA4V1;
    this.rideSelectionLayoutPaymentPanelA4V1tPayMethod4 = rideSelectionLayoutPaymentPanelA4V1tPayMethod4;
    this.rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer = rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer;
    this.rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo = rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo;
    this.rideSelectionLayoutPaymentPanelA5 = rideSelectionLayoutPaymentPanelA5;
    this.rideSelectionLayoutPaymentPanelA5L1 = rideSelectionLayoutPaymentPanelA5L1;
    this.rideSelectionLayoutPaymentPanelA5L1Guideline1 = rideSelectionLayoutPaymentPanelA5L1Guideline1;
    this.rideSelectionLayoutPaymentPanelA5L1Guideline2 = rideSelectionLayoutPaymentPanelA5L1Guideline2;
    this.rideSelectionLayoutPaymentPanelA5L1Guideline3 = rideSelectionLayoutPaymentPanelA5L1Guideline3;
    this.rideSelectionLayoutPaymentPanelA5L1Pay = rideSelectionLayoutPaymentPanelA5L1Pay;
    this.rideSelectionLayoutPaymentPanelScrollVlayout = rideSelectionLayoutPaymentPanelScrollVlayout;
    this.rideSelectionLayoutVL1 = rideSelectionLayoutVL1;
    this.rideSelectionLayoutVL10 = rideSelectionLayoutVL10;
    this.rideSelectionLayoutVL2 = rideSelectionLayoutVL2;
    this.rideSelectionLayoutVL3 = rideSelectionLayoutVL3;
    this.rideSelectionLayoutVL4 = rideSelectionLayoutVL4;
    this.rideSelectionLayoutVL5 = rideSelectionLayoutVL5;
    this.rideSelectionLayoutVL6 = rideSelectionLayoutVL6;
    this.serviceNL1 = serviceNL1;
    this.serviceNL1g1 = serviceNL1g1;
    this.serviceNL1g3 = serviceNL1g3;
    this.serviceNL1tDistance = serviceNL1tDistance;
    this.serviceNL2 = serviceNL2;
    this.serviceNL2GoPay = serviceNL2GoPay;
    this.serviceNL3 = serviceNL3;
    this.serviceNL3g1 = serviceNL3g1;
    this.serviceNL3g5 = serviceNL3g5;
    this.serviceNL3tRideType = serviceNL3tRideType;
    this.serviceNL3v01 = serviceNL3v01;
    this.service_ride = service_ride;
    this.serviceNL4 = serviceNL4;
    this.serviceNL5 = serviceNL5;
    this.serviceNL6tGoSend = serviceNL6tGoSend;
    this.serviceNL7 = serviceNL7;
    this.serviceNL8g2 = serviceNL8g2;
    this.serviceNL8g3 = serviceNL8g3;
    this.serviceNL8tGoRide = serviceNL8tGoRide;
  }

  /**
   * This returns the DrawerLayout that bind received, not a copy. When inflate attached it, its
   * parent is the ViewGroup given to inflate.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to be resolved against. The
    // returned root has no LayoutParams until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. When it is given, it supplies the
   * LayoutParams type for the inflated root whether or not the root is attached.
   */
  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, even when the caller asks to
    // attach. If true were passed through, LayoutInflater would return the parent rather than the
    // inflated root, and bind would receive the wrong view. Passing parent still lets the root's
    // layout_* attributes be turned into LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.drawer_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException. The view is added before bind runs, so if bind then throws, the
      // incomplete tree is already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This does no inflation. It accepts any already-built view whose root is a DrawerLayout and
   * whose descendants carry every id listed below with compatible types. It either returns a
   * binding with all fields non-null or throws. It never returns a partial binding or null.
   */
  @NonNull
  public static DrawerScreenBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one that is missing is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the return at its
    // end. The only way out apart from that return is the throw below, so a binding is never built
    // with a null field.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. Any new lookup must assign id first, or the error will report the previous view's
      // name.
      id = R.id.Polabus;
      // findChildViewById is generic, so the declared type on the left decides the cast. If a
      // layout change gives this id to a different widget class, this line throws
      // ClassCastException instead of taking the null branch. If two descendants share one id, the
      // first match in child order is bound and the other is never reachable through this class.
      ImageView Polabus = ViewBindings.findChildViewById(rootView, id);
      if (Polabus == null) {
        break missingId;
      }

      // Like every lookup in this block, this searches from rootView, not from the view found
      // before it. Nesting in the layout can change without touching this code, provided the id
      // stays unique among rootView's descendants.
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
      ImageView bus = ViewBindings.findChildViewById(rootView, id);
      if (bus == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. ViewBindings.findChildViewById searches
      // only the descendants of rootView and never matches rootView's own id. The cast throws
      // ClassCastException unless the root element of drawer_screen is a DrawerLayout. The
      // drawerLayout field and rootView therefore always hold the same instance.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerMenu1;
      ImageView drawerMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu1 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoLayoutOpen;
      ImageView infoLayoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutOpen == null) {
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

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.plLayout;
      ConstraintLayout plLayout = ViewBindings.findChildViewById(rootView, id);
      if (plLayout == null) {
        break missingId;
      }

      // The declared type is plain View, so any widget class may carry this id without a cast
      // failure. The same holds for the other View-typed ids such as rideSelectionLayoutVL1 and
      // the PanelLayout…View entries.
      id = R.id.pl1Br;
      View pl1Br = ViewBindings.findChildViewById(rootView, id);
      if (pl1Br == null) {
        break missingId;
      }

      id = R.id.pl1Des;
      TextView pl1Des = ViewBindings.findChildViewById(rootView, id);
      if (pl1Des == null) {
        break missingId;
      }

      id = R.id.pl1Layout;
      ConstraintLayout pl1Layout = ViewBindings.findChildViewById(rootView, id);
      if (pl1Layout == null) {
        break missingId;
      }

      // Underscored ids such as pl1Layout_guideline1 map to camel-case fields such as
      // pl1LayoutGuideline1. The R.id name and the field name therefore differ by more than case,
      // and a search for one will not find the other.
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
      TextView pl1Price = ViewBindings.findChildViewById(rootView, id);
      if (pl1Price == null) {
        break missingId;
      }

      id = R.id.pl1Rating;
      TextView pl1Rating = ViewBindings.findChildViewById(rootView, id);
      if (pl1Rating == null) {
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
      ConstraintLayout pl2LButton1Layout = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton1Layout == null) {
        break missingId;
      }

      id = R.id.pl2LButton2Layout;
      ConstraintLayout pl2LButton2Layout = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2Layout == null) {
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
      TextView pl2LButton2LayoutPost = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPost == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanel;
      ExpandableLayout pl2LButton2LayoutPostPanel = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanel == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1;
      ConstraintLayout pl2LButton2LayoutPostPanelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout1 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1View;
      View pl2LButton2LayoutPostPanelLayout1View = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout1View == null) {
        break missingId;
      }

      // The pl3L1 part of these ids repeats in the three PostPanelLayout groups (1, 2 and 3). Each
      // group has its own distinct id, e.g. …Layout1_pl3L1_guideline4 and
      // …Layout2_pl3L1_guideline4. Copying one group to make a new one needs new ids, or the
      // duplicate-id rule above applies.
      id = R.id.pl2LButton2LayoutPostPanelLayout1_pl3L1_guideline4;
      Guideline pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout1_pl3L1_price1;
      TextView pl2LButton2LayoutPostPanelLayout1pl3L1Price1 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout1pl3L1Price1 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout2;
      ConstraintLayout pl2LButton2LayoutPostPanelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout2 == null) {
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
      TextView pl2LButton2LayoutPostPanelLayout2pl3L1Price2 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout2pl3L1Price2 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout3;
      ConstraintLayout pl2LButton2LayoutPostPanelLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout3 == null) {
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
      TextView pl2LButton2LayoutPostPanelLayout3pl3L1Price3 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout3pl3L1Price3 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout5;
      ConstraintLayout pl2LButton2LayoutPostPanelLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout5 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout5_pl3L1_textView2;
      TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout5pl3L1TextView2 == null) {
        break missingId;
      }

      id = R.id.pl2LButton2LayoutPostPanelLayout5_pl3L1_textView3;
      TextView pl2LButton2LayoutPostPanelLayout5pl3L1TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (pl2LButton2LayoutPostPanelLayout5pl3L1TextView3 == null) {
        break missingId;
      }

      id = R.id.pl3L1Layout;
      ConstraintLayout pl3L1Layout = ViewBindings.findChildViewById(rootView, id);
      if (pl3L1Layout == null) {
        break missingId;
      }

      id = R.id.pl3L1Tittle;
      TextView pl3L1Tittle = ViewBindings.findChildViewById(rootView, id);
      if (pl3L1Tittle == null) {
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
      ImageView pl3L1TittleOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (pl3L1TittleOpenClose == null) {
        break missingId;
      }

      id = R.id.pl3Layout2;
      ConstraintLayout pl3Layout2 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2 == null) {
        break missingId;
      }

      id = R.id.pl3Layout2Text;
      TextView pl3Layout2Text = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2Text == null) {
        break missingId;
      }

      // The panel and the PanelLayout1–4 containers under it are all required. Removing one of
      // them from the layout makes bind throw until its lookup, field and constructor parameter
      // are removed here as well.
      id = R.id.pl3Layout2Panel;
      ExpandableLayout pl3Layout2Panel = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2Panel == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1;
      ConstraintLayout pl3Layout2PanelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout1 == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1View;
      View pl3Layout2PanelLayout1View = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout1View == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1_guideline;
      Guideline pl3Layout2PanelLayout1Guideline = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout1Guideline == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout1_price;
      TextView pl3Layout2PanelLayout1Price = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout1Price == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout2;
      ConstraintLayout pl3Layout2PanelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout2 == null) {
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
      TextView pl3Layout2PanelLayout2Price = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout2Price == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout3;
      ConstraintLayout pl3Layout2PanelLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout3 == null) {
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
      TextView pl3Layout2PanelLayout3Price = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout3Price == null) {
        break missingId;
      }

      id = R.id.pl3Layout2PanelLayout4;
      ConstraintLayout pl3Layout2PanelLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout4 == null) {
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
      TextView pl3Layout2PanelLayout4Price = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2PanelLayout4Price == null) {
        break missingId;
      }

      id = R.id.pl3Layout2Image;
      ImageView pl3Layout2Image = ViewBindings.findChildViewById(rootView, id);
      if (pl3Layout2Image == null) {
        break missingId;
      }

      id = R.id.pl4Layout1;
      ConstraintLayout pl4Layout1 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout1 == null) {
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

      // This container is checked after the three guidelines named for it. Here too the order only
      // changes which name appears in the error when several views are missing.
      id = R.id.pl4Layout3;
      ConstraintLayout pl4Layout3 = ViewBindings.findChildViewById(rootView, id);
      if (pl4Layout3 == null) {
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
      ConstraintLayout reservationBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationBoxLayout == null) {
        break missingId;
      }

      id = R.id.reservationButtonLayout;
      ConstraintLayout reservationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationButtonLayout == null) {
        break missingId;
      }

      id = R.id.reservationButtonLayout_cancel;
      TextView reservationButtonLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (reservationButtonLayoutCancel == null) {
        break missingId;
      }

      id = R.id.reservationImageView1;
      ImageView reservationImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (reservationImageView1 == null) {
        break missingId;
      }

      id = R.id.reservationLayout;
      ConstraintLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.reservationTextView;
      TextView reservationTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationTextView == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayout;
      ConstraintLayout rideSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayout == null) {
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
      TextView rideSelectionLayoutPayVia = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPayVia == null) {
        break missingId;
      }

      // The ExpandableLayout panels are bound whatever their expanded state, because the search
      // walks the view tree and ignores visibility. A collapsed panel's children are still found
      // as long as they are in the tree.
      id = R.id.rideSelectionLayoutPaymentPanel;
      ExpandableLayout rideSelectionLayoutPaymentPanel = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanel == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA1;
      ConstraintLayout rideSelectionLayoutPaymentPanelA1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA1 == null) {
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
      TextView rideSelectionLayoutPaymentPanelA1V1tPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA1V1tPayMethod == null) {
        break missingId;
      }

      // Lookup order matters only for which missing id gets reported first. No lookup depends on
      // an earlier one, since each searches from rootView. The guideline is checked before its
      // enclosing A4 layout here, and that order has no other effect.
      id = R.id.rideSelectionLayoutPaymentPanelA4V1g4;
      Guideline rideSelectionLayoutPaymentPanelA4V1g4 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1g4 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4;
      ConstraintLayout rideSelectionLayoutPaymentPanelA4 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4V1;
      View rideSelectionLayoutPaymentPanelA4V1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1 == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutPaymentPanelA4V1tPayMethod4;
      TextView rideSelectionLayoutPaymentPanelA4V1tPayMethod4 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1tPayMethod4 == null) {
        break missingId;
      }

      // The declared type is RippleBackground, so the view with this id must be that class or a
      // subclass of it. Otherwise the assignment throws ClassCastException rather than breaking to
      // the missing-id error.
      id = R.id.rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer;
      RippleBackground rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer == null) {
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

      // The ScrollView is looked up by its own id like every other view. Being a scrolling
      // container does not change the search, which walks the whole descendant tree from rootView.
      id = R.id.rideSelectionLayoutPaymentPanelScrollVlayout;
      ScrollView rideSelectionLayoutPaymentPanelScrollVlayout = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutPaymentPanelScrollVlayout == null) {
        break missingId;
      }

      id = R.id.rideSelectionLayoutVL1;
      View rideSelectionLayoutVL1 = ViewBindings.findChildViewById(rootView, id);
      if (rideSelectionLayoutVL1 == null) {
        break missingId;
      }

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

      id = R.id.serviceNL1;
      ConstraintLayout serviceNL1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL1 == null) {
        break missingId;
      }

      // The resource entry names use "guideline1" and "guideline3", while the field names are
      // shortened to g1 and g3. Renaming an id in the layout means updating the R.id reference
      // here; the field names are not derived from it automatically in this class.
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
      TextView serviceNL1tDistance = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL1tDistance == null) {
        break missingId;
      }

      id = R.id.serviceNL2;
      ConstraintLayout serviceNL2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL2 == null) {
        break missingId;
      }

      id = R.id.serviceNL2GoPay;
      ImageView serviceNL2GoPay = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL2GoPay == null) {
        break missingId;
      }

      id = R.id.serviceNL3;
      ConstraintLayout serviceNL3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL3 == null) {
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
      TextView serviceNL3tRideType = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL3tRideType == null) {
        break missingId;
      }

      id = R.id.serviceNL3v01;
      View serviceNL3v01 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL3v01 == null) {
        break missingId;
      }

      // This id keeps its underscore, and so do the local variable and the field. It is the only
      // name in the class that does not follow the camel-case pattern, so a rename has to touch
      // all three spellings.
      id = R.id.service_ride;
      ImageView service_ride = ViewBindings.findChildViewById(rootView, id);
      if (service_ride == null) {
        break missingId;
      }

      id = R.id.serviceNL4;
      ImageView serviceNL4 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL4 == null) {
        break missingId;
      }

      id = R.id.serviceNL5;
      ImageView serviceNL5 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL5 == null) {
        break missingId;
      }

      id = R.id.serviceNL6tGoSend;
      TextView serviceNL6tGoSend = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL6tGoSend == null) {
        break missingId;
      }

      id = R.id.serviceNL7;
      ImageView serviceNL7 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL7 == null) {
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

      // This is the last lookup. Falling through the last null check reaches the return, which is
      // the only path that builds a binding.
      id = R.id.serviceNL8tGoRide;
      TextView serviceNL8tGoRide = ViewBindings.findChildViewById(rootView, id);
      if (serviceNL8tGoRide == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout again here and passed alongside drawerLayout, so both
      // constructor arguments are the same object. The argument list must follow the constructor's
      // parameter order exactly, not the order of the lookups above. For example,
      // rideSelectionLayoutPaymentPanelA4V1g4 comes before rideSelectionLayoutPaymentPanelA4 in
      // both.
      return new DrawerScreenBinding((DrawerLayout) rootView, Polabus, Polisi, bike, bus,
          drawerLayout, drawerMenu1, frameLayout, infoLayout, infoLayoutOpen, infoLayoutPic,
          infoLayoutTittle, navigationView, plLayout, pl1Br, pl1Des, pl1Layout, pl1LayoutGuideline1,
          pl1LayoutGuideline2, pl1Price, pl1Rating, pl1Rb1, pl1Rb2, pl2LButton1Layout,
          pl2LButton2Layout, pl2LButton2LayoutGuideline2, pl2LButton2LayoutGuideline3,
          pl2LButton2LayoutGuideline4, pl2LButton2LayoutPost, pl2LButton2LayoutPostPanel,
          pl2LButton2LayoutPostPanelLayout1, pl2LButton2LayoutPostPanelLayout1View,
          pl2LButton2LayoutPostPanelLayout1pl3L1Guideline4, pl2LButton2LayoutPostPanelLayout1pl3L1Price1,
          pl2LButton2LayoutPostPanelLayout2, pl2LButton2LayoutPostPanelLayout2View,
          pl2LButton2LayoutPostPanelLayout2pl3L1Guideline4, pl2LButton2LayoutPostPanelLayout2pl3L1Price2,
          pl2LButton2LayoutPostPanelLayout3, pl2LButton2LayoutPostPanelLayout3View,
          pl2LButton2LayoutPostPanelLayout3pl3L1Guideline4, pl2LButton2LayoutPostPanelLayout3pl3L1Price3,
          pl2LButton2LayoutPostPanelLayout5, pl2LButton2LayoutPostPanelLayout5pl3L1TextView2,
          pl2LButton2LayoutPostPanelLayout5pl3L1TextView3, pl3L1Layout, pl3L1Tittle,
          pl3Layout1Guideline1, pl3Layout1Guideline2, pl3Layout1Guideline5, pl3L1TittleOpenClose,
          pl3Layout2, pl3Layout2Text, pl3Layout2Panel,
          pl3Layout2PanelLayout1, pl3Layout2PanelLayout1View, pl3Layout2PanelLayout1Guideline,
          pl3Layout2PanelLayout1Price,
          pl3Layout2PanelLayout2, pl3Layout2PanelLayout2View, pl3Layout2PanelLayout2Guideline,
          pl3Layout2PanelLayout2Price,
          pl3Layout2PanelLayout3, pl3Layout2PanelLayout3View, pl3Layout2PanelLayout3Guideline,
          pl3Layout2PanelLayout3Price,
          pl3Layout2PanelLayout4, pl3Layout2PanelLayout4View, pl3Layout2PanelLayout4Guideline,
          pl3Layout2PanelLayout4Price, pl3Layout2Image, pl4Layout1, pl4Layout2,
          pl4Layout2Guideline1, pl4Layout2Guideline2, pl4Layout2Guideline3, pl4Layout2Text,
          pl4Layout3Guideline1, pl4Layout3Guideline2, pl4Layout3Guideline3, pl4Layout3, reservation,
          reservationBg, reservationBoxLayout, reservationButtonLayout,
          reservationButtonLayoutCancel, reservationImageView1, reservationLayout, reservationTextView,
          rideSelectionLayout, rideSelectionLayoutGuideline1, rideSelectionLayoutGuideline2,
          rideSelectionLayoutPayVia, rideSelectionLayoutPaymentPanel,
          rideSelectionLayoutPaymentPanelA1, rideSelectionLayoutPaymentPanelA1V1,
          rideSelectionLayoutPaymentPanelA1V1g4, rideSelectionLayoutPaymentPanelA1V1tPayMethod,
          rideSelectionLayoutPaymentPanelA4V1g4, rideSelectionLayoutPaymentPanelA4,
          rideSelectionLayoutPaymentPanelA4V1, rideSelectionLayoutPaymentPanelA4V1tPayMethod4,
          rideSelectionLayoutPaymentPanelA4V1tPayMethod4Timer,
          rideSelectionLayoutPaymentPanelA4V1tPayMethod4TimerInfo,
          rideSelectionLayoutPaymentPanelA5, rideSelectionLayoutPaymentPanelA5L1,
          rideSelectionLayoutPaymentPanelA5L1Guideline1, rideSelectionLayoutPaymentPanelA5L1Guideline2,
          rideSelectionLayoutPaymentPanelA5L1Guideline3, rideSelectionLayoutPaymentPanelA5L1Pay,
          rideSelectionLayoutPaymentPanelScrollVlayout, rideSelectionLayoutVL1,
          rideSelectionLayoutVL10, rideSelectionLayoutVL2, rideSelectionLayoutVL3,
          rideSelectionLayoutVL4, rideSelectionLayoutVL5, rideSelectionLayoutVL6, serviceNL1,
          serviceNL1g1, serviceNL1g3, serviceNL1tDistance, serviceNL2, serviceNL2GoPay, serviceNL3,
          serviceNL3g1, serviceNL3g5, serviceNL3tRideType, serviceNL3v01, service_ride, serviceNL4,
          serviceNL5, serviceNL6tGoSend, serviceNL7, serviceNL8g2, serviceNL8g3, serviceNL8tGoRide);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // view in lookup order. getResourceName returns the qualified "package:type/entry" form, so
    // the message shows the id's package and the "id" type as well as its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, as soon as the view is bound, instead of later at first use of a
    // field. NullPointerException is the type thrown, so callers catching a different exception
    // for layout mismatches will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
