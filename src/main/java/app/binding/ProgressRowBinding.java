/*
 * Collects a three-row progress layout, whose root is a ConstraintLayout, into one object holding
 * four images, three progress bars, three labels and three row containers. Callers obtain an
 * instance through inflate, which creates the tree and defers to bind, or call bind on an existing
 * tree. bind resolves the thirteen children in declaration order and fails fast on the first
 * missing one. Each reference is final, so an instance stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ProgressRowBinding {
  /**
   * Kept private and exposed through getRoot, which hands back the exact view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ProgressBar thirdProgress;

  @NonNull
  public final TextView thirdLabel;

  /**
   * The three LinearLayout rows are separate views from the images, bars and labels above. Whether
   * those views sit inside these rows depends on the layout XML, not on this class.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Arguments are positional and several share a type: four ImageViews, three ProgressBars, three
   * TextViews and three LinearLayouts. Reordering them at the call site would still compile but
   * would attach fields to the wrong views.
   */
  private ProgressRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ProgressBar firstProgress,
      @NonNull TextView firstLabel, @NonNull ImageView thirdImage,
      @NonNull ProgressBar secondProgress, @NonNull TextView secondLabel,
      @NonNull ImageView fourthImage, @NonNull ProgressBar thirdProgress,
      @NonNull TextView thirdLabel, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstProgress = firstProgress;
    this.firstLabel = firstLabel;
    this.thirdImage = thirdImage;
    this.secondProgress = secondProgress;
    this.secondLabel = secondLabel;
    this.fourthImage = fourthImage;
    this.thirdProgress = thirdProgress;
    this.thirdLabel = thirdLabel;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters can be generated for it.
    // Attaching is done separately so that bind sees the inflated root.
    View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressRowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before searching. After a break, id identifies the child that was
    // null, which gives the exception an exact name.
    missingId: {
      id = 2131362805;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362806;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362807;
      // The assignment narrows the generic result to ProgressBar; a view of another class under
      // this id throws ClassCastException here rather than the missing-view error.
      ProgressBar firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = 2131362808;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362809;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362810;
      ProgressBar secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = 2131362811;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362812;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362813;
      ProgressBar thirdProgress = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgress == null) {
        break missingId;
      }

      id = 2131362814;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The row containers are checked last, so a layout missing both a label and a row reports
      // the label.
      id = 2131363383;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131363384;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131363385;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // Built only after all thirteen lookups succeeded; the root cast still requires a
      // ConstraintLayout.
      return new ProgressRowBinding((ConstraintLayout) rootView, firstImage, secondImage,
          firstProgress, firstLabel, thirdImage, secondProgress, secondLabel, fourthImage,
          thirdProgress, thirdLabel, firstRow, secondRow, thirdRow);
    }
    // The readable name comes from the resources of the view tree being bound; the message is the
    // fixed prefix joined with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
