/*
 * Binds a layout rooted at a ConstraintLayout holding a label, an icon, a button, an image and a
 * Guideline. inflate builds the tree and defers to bind, which resolves the five children through
 * ViewLookup in a fixed order and throws on the first lookup that comes back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import util.ViewLookup;

public final class FormGuidelineBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Arguments arrive in lookup order (label, icon, button, image, guideline), which differs from
   * field order; the two ImageView parameters can be swapped without a compile error.
   */
  private FormGuidelineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView icon, @NonNull Button button, @NonNull ImageView image,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.button = button;
    this.guideline = guideline;
    this.icon = icon;
    this.image = image;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the root joins parent solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131558434, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormGuidelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361977;
      // Each found view is cast to its field type, so a child of another class under this id
      // throws ClassCastException rather than taking the missing-view path.
      TextView label = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131361978;
      ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361979;
      Button button = (Button) ViewLookup.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131361980;
      ImageView image = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362173;
      Guideline guideline = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new FormGuidelineBinding((ConstraintLayout) rootView, label, icon, button, image,
          guideline);
    }
    // id still holds the value of the lookup that failed, so the message names that child alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
