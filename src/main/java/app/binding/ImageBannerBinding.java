/*
 * Wraps an inflated banner layout whose root is a ConstraintLayout, giving typed access to its
 * five required child views. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves each child by id in a fixed order and returns a fully populated instance, or
 * throws naming the first child it could not find. All public fields and getRoot point into that
 * one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class ImageBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final AutofitTextView headline;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AutofitTextView subline;

  private ImageBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull AutofitTextView headline, @NonNull ConstraintLayout bottomPanel,
      @NonNull ImageView logo, @NonNull AutofitTextView subline) {
    this.rootView = rootView;
    this.banner = banner;
    this.headline = headline;
    this.bottomPanel = bottomPanel;
    this.logo = logo;
    this.subline = subline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root rather than the
    // parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558527, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break reports the right view. For example, if the
    // headline is absent, the break happens with id still set to the headline's id, and the
    // message names that view.
    missingId: {
      id = 2131362882;
      // findChildViewById searches only beneath rootView. If rootView is not a ViewGroup it
      // returns null, so the banner's id is the one reported.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362883;
      AutofitTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = 2131362884;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131362885;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131362886;
      AutofitTextView subline = ViewBindings.findChildViewById(rootView, id);
      if (subline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new ImageBannerBinding((ConstraintLayout) rootView, banner, headline, bottomPanel,
          logo, subline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
