/*
 * Binds a row layout rooted at a ConstraintLayout with a NumberProgressBar, an image view and a
 * text view. inflate creates the row and passes it to bind, which looks up the three children in
 * order and throws if one is absent.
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
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;


public final class ProgressRowBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Parameters follow the lookup order in bind: progressBar, icon, label.
   */
  private ProgressRowBinding2(@NonNull ConstraintLayout rootView,
      @NonNull NumberProgressBar progressBar, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row; attachment happens only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131558596, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363508;
      // If a view of a different class carries this id, the cast throws ClassCastException instead
      // of reaching the missing-view path.
      NumberProgressBar progressBar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363509;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363510;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ProgressRowBinding2((ConstraintLayout) rootView, progressBar, icon, label);
    }
    // Only a break reaches this line, with id left at the lookup that found nothing; the message
    // uses that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
