/*
 * Maps a swipeable check item layout onto twenty-two typed fields: check box, text views,
 * guidelines, icons, three panels and three badges. The root view is a SwipeLayout, exposed both
 * through getRoot and through swipeContainer. inflate builds the tree and passes it to bind. bind
 * resolves twenty-one children by id in declaration order, takes the container from the root
 * itself, and throws naming the first missing child. The constructor only stores references, so
 * the binding is exactly as valid as the tree it came from.
 */
package app.binding;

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

public final class SwipeCheckItemBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AutofitTextView dueAmountText;

  /**
   * Guidelines are located by id like any other child, so the layout must include both for bind to
   * succeed even if the caller never touches them.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AutofitTextView priceText;

  @NonNull
  public final AutofitTextView detailText;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AutofitTextView noteText;

  @NonNull
  public final AutofitTextView codeText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageView firstBadge;

  @NonNull
  public final ImageView secondBadge;

  @NonNull
  public final ImageView thirdBadge;

  /**
   * Not looked up by id: bind casts the root into this field, so it and rootView are one instance.
   */
  @NonNull
  public final SwipeLayout swipeContainer;

  /**
   * Twenty-three positional parameters with many repeated types (seven AutofitTextViews, five
   * ImageViews, three ConstraintLayouts). A misordered call would compile but bind fields to the
   * wrong views.
   */
  private SwipeCheckItemBinding(@NonNull SwipeLayout rootView, @NonNull View divider,
      @NonNull SmoothCheckBox checkBox, @NonNull TextView dateText,
      @NonNull AutofitTextView dueAmountText, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull AutofitTextView priceText,
      @NonNull AutofitTextView detailText, @NonNull TextView dueText,
      @NonNull TextView statusText, @NonNull AutofitTextView noteText,
      @NonNull AutofitTextView codeText, @NonNull TextView extraText, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout middlePanel, @NonNull ConstraintLayout bottomPanel,
      @NonNull ImageView firstBadge, @NonNull ImageView secondBadge, @NonNull ImageView thirdBadge,
      @NonNull SwipeLayout swipeContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.checkBox = checkBox;
    this.dateText = dateText;
    this.dueAmountText = dueAmountText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.priceText = priceText;
    this.detailText = detailText;
    this.dueText = dueText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.codeText = codeText;
    this.extraText = extraText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.firstBadge = firstBadge;
    this.secondBadge = secondBadge;
    this.thirdBadge = thirdBadge;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against until the
    // caller adds the returned view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the SwipeLayout root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCheckItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if priceText is missing, the break leaves id at
    // priceText's id, and the message below names that view rather than an earlier one.
    missingId: {
      id = 2131362845;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362846;
      // The target type is SmoothCheckBox; a different view class under this id throws
      // ClassCastException here rather than the missing-view error.
      SmoothCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362847;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362848;
      AutofitTextView dueAmountText = ViewBindings.findChildViewById(rootView, id);
      if (dueAmountText == null) {
        break missingId;
      }

      id = 2131362849;
      // Each lookup searches only the root's descendants. If the root were not a ViewGroup, the
      // very first lookup would already return null.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131362850;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362851;
      AutofitTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362852;
      AutofitTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362853;
      TextView dueText = ViewBindings.findChildViewById(rootView, id);
      if (dueText == null) {
        break missingId;
      }

      id = 2131362854;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362855;
      AutofitTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131362856;
      AutofitTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = 2131362857;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131362858;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131362859;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The three panels are checked after every text and icon child, so a layout missing one
      // panel and one text view reports the text view.
      id = 2131362860;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = 2131362861;
      ConstraintLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = 2131362862;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131362863;
      ImageView firstBadge = ViewBindings.findChildViewById(rootView, id);
      if (firstBadge == null) {
        break missingId;
      }

      id = 2131362864;
      ImageView secondBadge = ViewBindings.findChildViewById(rootView, id);
      if (secondBadge == null) {
        break missingId;
      }

      id = 2131362865;
      ImageView thirdBadge = ViewBindings.findChildViewById(rootView, id);
      if (thirdBadge == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the container is taken by casting. A
      // root that is not a SwipeLayout throws ClassCastException here, after every child lookup
      // has succeeded.
      SwipeLayout swipeContainer = (SwipeLayout) rootView;

      // The root is cast a second time here; both the rootView and swipeContainer arguments
      // receive the same object.
      return new SwipeCheckItemBinding((SwipeLayout) rootView, divider, checkBox, dateText, dueAmountText,
          startGuideline, endGuideline, priceText, detailText, dueText, statusText, noteText,
          codeText, extraText, leftIcon, rightIcon, topPanel, middlePanel, bottomPanel, firstBadge,
          secondBadge, thirdBadge, swipeContainer);
    }
    // Only a null lookup reaches this point; the exception carries the failing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
