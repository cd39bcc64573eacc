/*
 * Inflates or wraps the profile layout and exposes its ScrollView root with twelve required
 * children: three image views and nine text views, among them deleteAccountButton. bind looks them
 * up in a fixed order from birthdayNotifIcon to shebaText and returns a binding only when all
 * twelve exist; the first absent one ends in a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the customer profile's info tab: detail lines, share, location, birthday reminder and delete.
 */
public final class ProfileBinding {
  /**
   * A ScrollView takes a single direct child, so every field below sits inside that child and not
   * directly under the root.
   */
  private final ScrollView rootView;

  public final ImageView birthdayNotifIcon;
  public final TextView birthdayText;
  public final TextView bankAccountText;
  public final TextView bankCardText;
  public final TextView deleteAccountButton;
  public final TextView eidText;
  public final TextView emailText;
  public final ImageView locationButton;
  public final TextView locationText;
  public final TextView phoneText;
  public final ImageView shareButton;
  public final TextView shebaText;

  /**
   * Positional arguments: nine are TextViews, so an order mismatch with bind's call compiles and
   * silently exchanges, say, eidText and emailText.
   */
  private ProfileBinding(ScrollView rootView, ImageView birthdayNotifIcon, TextView birthdayText, TextView bankAccountText, TextView bankCardText, TextView deleteAccountButton, TextView eidText, TextView emailText, ImageView locationButton, TextView locationText, TextView phoneText, ImageView shareButton, TextView shebaText) {
    this.rootView = rootView;
    this.birthdayNotifIcon = birthdayNotifIcon;
    this.birthdayText = birthdayText;
    this.bankAccountText = bankAccountText;
    this.bankCardText = bankCardText;
    this.deleteAccountButton = deleteAccountButton;
    this.eidText = eidText;
    this.emailText = emailText;
    this.locationButton = locationButton;
    this.locationText = locationText;
    this.phoneText = phoneText;
    this.shareButton = shareButton;
    this.shebaText = shebaText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; the root then gets no LayoutParams until a container
   * adds it.
   */
  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies LayoutParams; the addView below
    // attaches once and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    // A failed check breaks out of this block with id still set to that lookup; the code after the
    // block turns id into the resource name for the exception.
    missingId: {
      id = R.id.birthdayNotifIcon;
      ImageView birthdayNotifIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdayNotifIcon == null) {
        break missingId;
      }

      id = R.id.birthdayText;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.bankAccountText;
      TextView bankAccountText = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountText == null) {
        break missingId;
      }

      id = R.id.bankCardText;
      TextView bankCardText = ViewBindings.findChildViewById(rootView, id);
      if (bankCardText == null) {
        break missingId;
      }

      // deleteAccountButton is looked up as a TextView; a view of another class with this id would
      // fail the assignment with ClassCastException instead of the missing-view error.
      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.eidText;
      TextView eidText = ViewBindings.findChildViewById(rootView, id);
      if (eidText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.locationButton;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shebaText;
      TextView shebaText = ViewBindings.findChildViewById(rootView, id);
      if (shebaText == null) {
        break missingId;
      }

      // Reached only once all twelve lookups returned views; the layout's root must be a
      // ScrollView for this cast.
      return new ProfileBinding((ScrollView) rootView, birthdayNotifIcon, birthdayText, bankAccountText, bankCardText, deleteAccountButton, eidText, emailText, locationButton, locationText, phoneText, shareButton, shebaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
