/*
 * Gives typed access to the x_pop_allways_deny layout. inflate builds the view tree and hands its
 * root to bind, which looks up the five child views by id and stores them in the public fields,
 * with the root cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/** Binding of layout x_pop_allways_deny: a title, a description and two buttons split by a line. */
public final class DialogBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView acceptButton;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final View separator;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView acceptButton,
      @NonNull TextView cancelButton, @NonNull View separator) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.separator = separator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the layout file are dropped until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own root comes back for bind, then attached by
    // hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.x_pop_allways_deny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Arguments follow constructor order: the go-to-setting id fills acceptButton, the cancel id
    // fills cancelButton and the button border id fills separator.
    return new DialogBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.pop_always_deny_title),
        ViewBindings.findChildViewById(rootView, R.id.pop_always_deny_description),
        ViewBindings.findChildViewById(rootView, R.id.pop_allways_deny_go_to_setting),
        ViewBindings.findChildViewById(rootView, R.id.pop_allways_deny_cancel),
        ViewBindings.findChildViewById(rootView, R.id.pop_allways_deny_btn_border));
  }
}
