/*
 * Binds a layout rooted at a ConstraintLayout that holds an icon and an ImageCropView; inflate
 * creates it and bind checks both children before returning the binding.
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

import com.naver.android.helloyako.imagecrop.view.ImageCropView;


public final class ImageCropBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageCropView cropView;

  @NonNull
  public final ImageView icon;

  /**
   * Parameters follow the lookup order in bind, icon before cropView.
   */
  private ImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageCropView cropView) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.icon = icon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView; with false, parent only informs the
    // layout params of the new root.
    View root = inflater.inflate(2131558598, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so when both children are missing the thrown message names the
      // icon's id.
      id = 2131363515;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363516;
      ImageCropView cropView = (ImageCropView) ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      return new ImageCropBinding((ConstraintLayout) rootView, icon, cropView);
    }
    // Only a failed lookup reaches here; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
