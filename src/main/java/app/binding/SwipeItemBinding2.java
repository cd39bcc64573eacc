package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Binding for R.layout.swipe_item, whose root is a SwipeLayout. As with the other bindings, an
 * instance exists only after every view has been found, so all fields are non-null.
 */
public final class SwipeItemBinding2 {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AutofitTextView titleText;

  /**
   * Parameters are positional and several share a type, so keep this order matched to the
   * constructor call in bind.
   */
  private SwipeItemBinding2(@NonNull SwipeLayout rootView, @NonNull SmoothCheckBox checkBox,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull TextView thirdLabel,
      @NonNull ConstraintLayout firstContainer, @NonNull ImageView firstImage,
      @NonNull ConstraintLayout secondContainer, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull View divider, @NonNull AutofitTextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.swipeLayout = swipeLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.thirdLabel = thirdLabel;
    this.firstContainer = firstContainer;
    this.firstImage = firstImage;
    this.secondContainer = secondContainer;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.divider = divider;
    this.titleText = titleText;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the SwipeLayout root itself, which bind casts. When
    // parent is non-null it still supplies the root's LayoutParams. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The first missing id in this order is the one reported.
    missingId: {
      id = R.id.check_box;
      SmoothCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is itself the SwipeLayout, so it is cast rather than looked up, and swipeLayout
      // and getRoot() return the same object. A root of any other type throws ClassCastException.
      // Because check_box is looked up first, a root lacking it reports the missing id before this
      // cast can fail.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.swipe_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.swipe_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.swipe_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.swipe_guideline2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.swipe_guideline3;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = R.id.swipe_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.swipe_first_container;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.swipe_second_container;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.swipe_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // divider is typed as a plain View, so a view of any class with this id binds without a cast
      // failure.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.swipe_title_text;
      AutofitTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SwipeItemBinding2((SwipeLayout) rootView, checkBox, swipeLayout, firstLabel,
          secondLabel, firstGuideline, secondGuideline, thirdGuideline, thirdLabel, firstContainer,
          firstImage, secondContainer, secondImage, thirdImage, divider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
