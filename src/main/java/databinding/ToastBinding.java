/*
 * Typed access to the x_custom_toast layout, whose FrameLayout root doubles as the container
 * field. Only the three-argument inflate exists, and bind fills message from the
 * custom_toast_description id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/** Binding of layout x_custom_toast: the coloured container and its message. */
public final class ToastBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView message;

  private ToastBinding(@NonNull FrameLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    // container is the same object as the root, not a separate child.
    this.container = rootView;
    this.message = message;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout's own root; pass
    // attachToParent true only with a non-null parent.
    View root = inflater.inflate(R.layout.x_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    return new ToastBinding((FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.custom_toast_description));
  }
}
