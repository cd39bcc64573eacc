/*
 * Binds the views of the swipe_item layout, whose root is a SwipeLayout, to typed final fields:
 * the inflate overloads inflate the layout and optionally attach it, then bind looks up each
 * required id in order and builds an instance only if all are found, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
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

public final class SwipeItemBinding2 {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SmoothCheckBox checkBox;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup, which
   * gives public access to the root under a second name.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Several fields are filled from ids that do not match their names: dateText from
   * swipe_first_label, descriptionText from swipe_second_label, starsText from swipe_third_label,
   * statusIcon from first_image, reminderIcon from second_image, optionsButton from
   * swipe_third_image, colorIndicator from divider and summaryText from swipe_title_text.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final TextView starsText;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final AutofitTextView summaryText;

  private SwipeItemBinding2(@NonNull SwipeLayout rootView, @NonNull SmoothCheckBox checkBox,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView dateText, @NonNull TextView descriptionText,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull TextView starsText,
      @NonNull ConstraintLayout firstContainer, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout secondContainer, @NonNull ImageView reminderIcon,
      @NonNull ImageView optionsButton, @NonNull View colorIndicator, @NonNull AutofitTextView summaryText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.swipeLayout = swipeLayout;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.starsText = starsText;
    this.firstContainer = firstContainer;
    this.statusIcon = statusIcon;
    this.secondContainer = secondContainer;
    this.reminderIcon = reminderIcon;
    this.optionsButton = optionsButton;
    this.colorIndicator = colorIndicator;
    this.summaryText = summaryText;
  }

  /**
   * Returns the SwipeLayout that bind received, the same object as swipeLayout.
   */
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
    // Passing parent with false lets the root take layout params from parent while the call
    // returns the root itself; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // For example, a root lacking check_box stops here with id at R.id.check_box and a message
      // ending in id/check_box.
      id = R.id.check_box;
      SmoothCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, and placed after check_box: with check_box
      // missing, the missing-view exception comes first, and a root that is not a SwipeLayout
      // throws ClassCastException here before the other lookups run.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.swipe_first_label;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.swipe_second_label;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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
      TextView starsText = ViewBindings.findChildViewById(rootView, id);
      if (starsText == null) {
        break missingId;
      }

      id = R.id.swipe_first_container;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.swipe_second_container;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.swipe_third_image;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // colorIndicator is typed as a plain View, so a view of any class with this id binds without a cast
      // failure.
      id = R.id.divider;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.swipe_title_text;
      // Typed as AutofitTextView, so a view with id swipe_title_text of another class throws
      // ClassCastException instead of the missing-view message.
      AutofitTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so rootView and swipeLayout end up
      // identical.
      return new SwipeItemBinding2((SwipeLayout) rootView, checkBox, swipeLayout, dateText,
          descriptionText, firstGuideline, secondGuideline, thirdGuideline, starsText, firstContainer,
          statusIcon, secondContainer, reminderIcon, optionsButton, colorIndicator, summaryText);
    }
    // Reached only by a break; id holds the first id in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
