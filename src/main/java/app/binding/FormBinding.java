/*
 * Binds a form layout rooted at a ConstraintLayout that holds an icon, three text inputs, four
 * nested ConstraintLayouts and three labels. inflate creates the view tree and passes it to bind,
 * which looks up all eleven children in a fixed order and builds the binding only when every one
 * is present. The fields are final, so a binding keeps referring to the views found at bind time.
 */
package app.binding;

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


public final class FormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final ImageView icon;

  /**
   * Parameter order mirrors the lookup order in bind; with three EditText, four ConstraintLayout
   * and three TextView parameters, a swapped argument still compiles but wires the wrong view to a
   * field.
   */
  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull EditText input1, @NonNull ConstraintLayout row1, @NonNull ConstraintLayout row2,
      @NonNull EditText input2, @NonNull ConstraintLayout row3, @NonNull EditText input3,
      @NonNull ConstraintLayout row4, @NonNull TextView labelA, @NonNull TextView labelB,
      @NonNull TextView labelC) {
    this.rootView = rootView;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.icon = icon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // with false, the parent only supplies layout params and the root is left detached.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the child that
    // was missing; lookups stop at the first gap and later ids are never searched.
    missingId: {
      id = 2131361998;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361999;
      EditText input1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131362000;
      ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131362001;
      ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131362002;
      EditText input2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = 2131362003;
      ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131362004;
      EditText input3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = 2131362005;
      ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131363086;
      TextView labelA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = 2131363586;
      TextView labelB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = 2131363691;
      TextView labelC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of any other type throws
      // ClassCastException after all children were found.
      return new FormBinding((ConstraintLayout) rootView, icon, input1, row1, row2, input2, row3,
          input3, row4, labelA, labelB, labelC);
    }
    // getResourceName turns the failing id into its resource name for the message; a
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
