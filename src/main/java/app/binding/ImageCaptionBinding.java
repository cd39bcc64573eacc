/*
 * Binds a captioned-image layout rooted at a ConstraintLayout to typed fields for its image,
 * caption, footer panel, icon and label. inflate creates the tree without attaching it, optionally
 * adds it to a parent, then delegates to bind. bind checks the five children one after another and
 * stops at the first missing id, turning it into an exception that carries the resource name.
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

public final class ImageCaptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AutofitTextView caption;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutofitTextView label;

  private ImageCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull AutofitTextView caption, @NonNull ConstraintLayout footerPanel,
      @NonNull ImageView icon, @NonNull AutofitTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.caption = caption;
    this.footerPanel = footerPanel;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for detached use, such as content that will be placed later; it forwards a
    // null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflation instead of letting the inflater attach it, because
    // the inflater would then return the parent and bind would fail its cast.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCaptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any null lookup jumps past the return to
    // the exception below.
    missingId: {
      id = 2131362877;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362878;
      AutofitTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131362879;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = 2131362880;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362881;
      AutofitTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root itself must still be a
      // ConstraintLayout for this cast.
      return new ImageCaptionBinding((ConstraintLayout) rootView, image, caption, footerPanel, icon,
          label);
    }
    // getResourceName converts the int id into its readable package:type/name form; an id unknown
    // to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
