/*
 * Connects VisitSearchAct's view fields and click handlers to the inflated layout, and later
 * releases them. The constructor looks up each view by id under source and assigns the typed ones
 * to the activity's fields. It attaches debouncing click listeners that forward to tagHandling for
 * the eight tag images and to viewClicked for fourteen containers. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind then nulls everything,
 * and it may run only once per instance.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

/**
 * Holds the activity plus one reference per clickable view, because listeners have to be removed
 * from the same view objects they were set on.
 */
public class VisitSearchAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private VisitSearchAct target;

  /**
   * Each View field holds a view that was given a listener here, so that unbind can clear it. For
   * the tag images it is the same object as the matching ImageView field on the target.
   */
  private View viewTag7;

  private View viewTag6;

  private View viewTag5;

  private View viewTag4;

  private View viewTag3;

  private View viewTag2;

  private View viewTag1;

  private View viewTagNoColor;

  private View viewCustomerName;

  private View viewFromDate;

  private View viewToDate;

  private View viewSuccessCheckBox;

  private View viewFailedCheckBox;

  private View viewHasFollow;

  private View viewStar1;

  private View viewStar2;

  private View viewStar3;

  private View viewStar4;

  private View viewStar5;

  private View viewTagNoColorContainer;

  private View viewTagLin;

  private View viewHasNotFollow;

  /**
   * Must run on the UI thread after the layout is inflated into source. Every lookup is required,
   * so a missing id or a view of the wrong class throws IllegalStateException at once. The quoted
   * description names the field or method in that message.
   */
  @UiThread
  public VisitSearchAct_ViewBinding(VisitSearchAct target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast for the field when there is
    // one, stored for unbind, then given its listener.
    View view;
    // Display-only views are bound to target fields without listeners, so unbind only has to null
    // them.
    target.customerNameTxtView = Utils.findRequiredViewAsType(source, R.id.customer_name_txt_view, "field 'customerNameTxtView'", TextView.class);
    target.fromDateTxtView = Utils.findRequiredViewAsType(source, R.id.from_date_txt_view, "field 'fromDateTxtView'", TextView.class);
    target.toDateTxtView = Utils.findRequiredViewAsType(source, R.id.to_date_txt_view, "field 'toDateTxtView'", TextView.class);
    target.successCheckBoxImgView = Utils.findRequiredViewAsType(source, R.id.success_check_box_img_view, "field 'successCheckBoxImgView'", ImageView.class);
    target.failedCheckBoxImgView = Utils.findRequiredViewAsType(source, R.id.failed_check_box_img_view, "field 'failedCheckBoxImgView'", ImageView.class);
    target.hasFollowImgView = Utils.findRequiredViewAsType(source, R.id.has_follow_img_view, "field 'hasFollowImgView'", ImageView.class);
    target.hasNotFollowImgView = Utils.findRequiredViewAsType(source, R.id.has_not_follow_img_view, "field 'hasNotFollowImgView'", ImageView.class);
    target.star1ImgView = Utils.findRequiredViewAsType(source, R.id.star1_img_view, "field 'star1ImgView'", ImageView.class);
    target.star2ImgView = Utils.findRequiredViewAsType(source, R.id.star2_img_view, "field 'star2ImgView'", ImageView.class);
    target.star3ImgView = Utils.findRequiredViewAsType(source, R.id.star3_img_view, "field 'star3ImgView'", ImageView.class);
    target.star4ImgView = Utils.findRequiredViewAsType(source, R.id.star4_img_view, "field 'star4ImgView'", ImageView.class);
    target.star5ImgView = Utils.findRequiredViewAsType(source, R.id.star5_img_view, "field 'star5ImgView'", ImageView.class);
    target.searchTitleTxt = Utils.findRequiredViewAsType(source, R.id.search_title_txt, "field 'searchTitleTxt'", TextView.class);
    target.customerTitleTxt = Utils.findRequiredViewAsType(source, R.id.customer_title_txt, "field 'customerTitleTxt'", TextView.class);
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", TextView.class);
    // Tag images are both fields and click sources, so one lookup serves both castView for the
    // field and the listener registration.
    view = Utils.findRequiredView(source, R.id.tag7_img_view, "field 'tag7ImgView' and method 'tagHandling'");
    target.tag7ImgView = Utils.castView(view, R.id.tag7_img_view, "field 'tag7ImgView'", ImageView.class);
    viewTag7 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another in quick
    // succession, across all of these listeners, so one double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to ImageView for tagHandling's parameter. If the
        // cast fails, the strings identify doClick argument 0 and tagHandling argument 0 in the
        // error.
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tag6_img_view, "field 'tag6ImgView' and method 'tagHandling'");
    target.tag6ImgView = Utils.castView(view, R.id.tag6_img_view, "field 'tag6ImgView'", ImageView.class);
    viewTag6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tag5_img_view, "field 'tag5ImgView' and method 'tagHandling'");
    target.tag5ImgView = Utils.castView(view, R.id.tag5_img_view, "field 'tag5ImgView'", ImageView.class);
    viewTag5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tag4_img_view, "field 'tag4ImgView' and method 'tagHandling'");
    target.tag4ImgView = Utils.castView(view, R.id.tag4_img_view, "field 'tag4ImgView'", ImageView.class);
    viewTag4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tag3_img_view, "field 'tag3ImgView' and method 'tagHandling'");
    target.tag3ImgView = Utils.castView(view, R.id.tag3_img_view, "field 'tag3ImgView'", ImageView.class);
    viewTag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tag2_img_view, "field 'tag2ImgView' and method 'tagHandling'");
    target.tag2ImgView = Utils.castView(view, R.id.tag2_img_view, "field 'tag2ImgView'", ImageView.class);
    viewTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tag1_img_view, "field 'tag1ImgView' and method 'tagHandling'");
    target.tag1ImgView = Utils.castView(view, R.id.tag1_img_view, "field 'tag1ImgView'", ImageView.class);
    viewTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    // The uncoloured tag image goes through the same tagHandling path as the seven numbered tags.
    view = Utils.findRequiredView(source, R.id.tag_no_color, "field 'tagNoColor' and method 'tagHandling'");
    target.tagNoColor = Utils.castView(view, R.id.tag_no_color, "field 'tagNoColor'", ImageView.class);
    viewTagNoColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tagHandling(Utils.<ImageView>castParam(v, "doClick", 0, "tagHandling", 0, ImageView.class));
      }
    });
    // From here on the containers have no target field and only their listener is kept.
    // viewClicked receives the raw View, so it must tell the callers apart itself.
    view = Utils.findRequiredView(source, R.id.customer_name_lin_view, "method 'viewClicked'");
    viewCustomerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_date_container, "method 'viewClicked'");
    viewFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date_container, "method 'viewClicked'");
    viewToDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_check_box_view, "method 'viewClicked'");
    viewSuccessCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.failed_check_box_view, "method 'viewClicked'");
    viewFailedCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_follow_lin_view, "method 'viewClicked'");
    viewHasFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    // Each of the five star rows forwards separately to viewClicked. Their star images were bound
    // as display fields above and get no listener of their own.
    view = Utils.findRequiredView(source, R.id.star1_lin_view, "method 'viewClicked'");
    viewStar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2_lin_view, "method 'viewClicked'");
    viewStar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3_lin_view, "method 'viewClicked'");
    viewStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4_lin_view, "method 'viewClicked'");
    viewStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5_lin_view, "method 'viewClicked'");
    viewStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    // tag_no_color_view is a separate container from the tag_no_color image. It has its own
    // listener, which calls viewClicked rather than tagHandling.
    view = Utils.findRequiredView(source, R.id.tag_no_color_view, "method 'viewClicked'");
    viewTagNoColorContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_lin_view, "method 'viewClicked'");
    viewTagLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_not_follow_lin_view, "method 'viewClicked'");
    viewHasNotFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  /**
   * Takes target into a local and nulls the field before anything else. A repeat call then hits
   * the null check and throws instead of working on view fields that were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisitSearchAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer points at
    // views of the released layout.
    target.customerNameTxtView = null;
    target.fromDateTxtView = null;
    target.toDateTxtView = null;
    target.successCheckBoxImgView = null;
    target.failedCheckBoxImgView = null;
    target.hasFollowImgView = null;
    target.hasNotFollowImgView = null;
    target.star1ImgView = null;
    target.star2ImgView = null;
    target.star3ImgView = null;
    target.star4ImgView = null;
    target.star5ImgView = null;
    target.searchTitleTxt = null;
    target.customerTitleTxt = null;
    target.customerTitle = null;
    target.tag7ImgView = null;
    target.tag6ImgView = null;
    target.tag5ImgView = null;
    target.tag4ImgView = null;
    target.tag3ImgView = null;
    target.tag2ImgView = null;
    target.tag1ImgView = null;
    target.tagNoColor = null;

    // Clearing each listener detaches the anonymous listener from the view, and that listener
    // holds the activity. This is done before the reference kept here is dropped, because
    // afterwards nothing could reach the view to clear it.
    viewTag7.setOnClickListener(null);
    viewTag7 = null;
    viewTag6.setOnClickListener(null);
    viewTag6 = null;
    viewTag5.setOnClickListener(null);
    viewTag5 = null;
    viewTag4.setOnClickListener(null);
    viewTag4 = null;
    viewTag3.setOnClickListener(null);
    viewTag3 = null;
    viewTag2.setOnClickListener(null);
    viewTag2 = null;
    viewTag1.setOnClickListener(null);
    viewTag1 = null;
    viewTagNoColor.setOnClickListener(null);
    viewTagNoColor = null;
    viewCustomerName.setOnClickListener(null);
    viewCustomerName = null;
    viewFromDate.setOnClickListener(null);
    viewFromDate = null;
    viewToDate.setOnClickListener(null);
    viewToDate = null;
    viewSuccessCheckBox.setOnClickListener(null);
    viewSuccessCheckBox = null;
    viewFailedCheckBox.setOnClickListener(null);
    viewFailedCheckBox = null;
    viewHasFollow.setOnClickListener(null);
    viewHasFollow = null;
    viewStar1.setOnClickListener(null);
    viewStar1 = null;
    viewStar2.setOnClickListener(null);
    viewStar2 = null;
    viewStar3.setOnClickListener(null);
    viewStar3 = null;
    viewStar4.setOnClickListener(null);
    viewStar4 = null;
    viewStar5.setOnClickListener(null);
    viewStar5 = null;
    viewTagNoColorContainer.setOnClickListener(null);
    viewTagNoColorContainer = null;
    viewTagLin.setOnClickListener(null);
    viewTagLin = null;
    viewHasNotFollow.setOnClickListener(null);
    viewHasNotFollow = null;
  }
}
