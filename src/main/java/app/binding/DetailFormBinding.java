/*
 * Holds typed references to the views of the detail_form layout, so callers reach them as fields
 * instead of repeating id lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind looks up each required child by id in a fixed order, casts it to its expected type
 * and passes them all to the private constructor. If any lookup returns null, bind stops at that
 * view and throws with its resource name, so a binding exists only when every view was found. All
 * fields are final and are set once, in the constructor.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;


public final class DetailFormBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id applicationsLabel and cast to ImageView; bind is the place to check
   * which layout id each public field comes from.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout row;

  /**
   * The only AutofitTextView here, bound to appNameTv; the cast in bind needs the layout to
   * declare that class or a subclass under this id.
   */
  @NonNull
  public final AutofitTextView titleText;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final TextView caption;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final TextView note;

  @NonNull
  public final EditText input2;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final ConstraintLayout row5;

  @NonNull
  public final ConstraintLayout row6;

  @NonNull
  public final ConstraintLayout row7;

  @NonNull
  public final ConstraintLayout row8;

  /**
   * Bound to appFilePath. It is one of three EditText fields: input (appWebsite), input2
   * (appSource) and input3.
   */
  @NonNull
  public final EditText input3;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final ImageView thumb;

  /**
   * A plain View bound to id divider; bind applies no cast to it, so any view class in the layout
   * satisfies it.
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null; it just
   * stores the references.
   */
  private DetailFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout row, @NonNull AutofitTextView titleText, @NonNull TextView label,
      @NonNull TextView subtitle, @NonNull ConstraintLayout row2, @NonNull TextView caption,
      @NonNull EditText input, @NonNull TextView hint, @NonNull ConstraintLayout row3,
      @NonNull TextView note, @NonNull EditText input2, @NonNull TextView hint2,
      @NonNull ConstraintLayout row4, @NonNull ConstraintLayout row5,
      @NonNull ConstraintLayout row6, @NonNull ConstraintLayout row7,
      @NonNull ConstraintLayout row8, @NonNull EditText input3, @NonNull TextView value1,
      @NonNull TextView value2, @NonNull TextView value3, @NonNull TextView value4,
      @NonNull TextView value5, @NonNull ImageView thumb, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.row = row;
    this.titleText = titleText;
    this.label = label;
    this.subtitle = subtitle;
    this.row2 = row2;
    this.caption = caption;
    this.input = input;
    this.hint = hint;
    this.row3 = row3;
    this.note = note;
    this.input2 = input2;
    this.hint2 = hint2;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.input3 = input3;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.thumb = thumb;
    this.divider = divider;
  }

  /**
   * Returns the same view object that bind was given, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; a non-null parent still lets it build the root's layout params.
    View root = inflater.inflate(R.layout.detail_form, parent, false);
    // Attaching is done here instead. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the root may already be inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; only a full pass
    // through it reaches the return.
    missingId: {
      // Lookups run in this order, so when several views are absent, the first missing one in this
      // sequence is the one reported.
      id = R.id.applicationsLabel;
      // If a view is found but has a different class, this cast throws ClassCastException instead
      // of taking the null path.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.baseLayout;
      ConstraintLayout row = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      AutofitTextView titleText = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.appNameLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.policyApplicationLabel;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.appNameLayout;
      ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.interfaceTypeLabel;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Example: if no view with id appWebsite exists, id stays R.id.appWebsite and the break
      // skips the remaining lookups. The exception message then ends in id/appWebsite.
      id = R.id.appWebsite;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.appWebsiteLabel;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.appSourceLayout;
      ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.appSourceLabel;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.appSource;
      EditText input2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.appSourceLabel1;
      TextView hint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.appCategoryLayout;
      ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.appVersionLayout;
      ConstraintLayout row5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.appPackageLayout;
      ConstraintLayout row6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.appUpdatedLayout;
      ConstraintLayout row7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.appFilePathLayout;
      ConstraintLayout row8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.appFilePath;
      EditText input3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.appCategory;
      TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.appPackage;
      TextView value3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.appUpdated;
      TextView value4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.appFilePathLabel;
      TextView value5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.applicationIcon;
      ImageView thumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // divider is looked up without a cast, so only its presence is checked.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, so bind also requires the passed view to
      // be of that type.
      return new DetailFormBinding((ConstraintLayout) rootView, icon, row, titleText, label,
          subtitle, row2, caption, input, hint, row3, note, input2, hint2, row4, row5, row6, row7,
          row8, input3, value1, value2, value3, value4, value5, thumb, divider);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, which keeps the @NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
