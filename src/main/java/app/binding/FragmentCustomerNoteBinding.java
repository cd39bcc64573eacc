/*
 * Inflates or wraps fragment_customer_note and holds its ConstraintLayout root with three required
 * children. Every inflate path ends in bind, which returns only once emptyHint, indicator and
 * noteText are all found and otherwise throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the customer's note tab: the note field, its empty hint and the saving indicator.
 */
public final class FragmentCustomerNoteBinding {
  private final ConstraintLayout rootView;

  public final TextView emptyHint;
  public final ProgressBar indicator;
  public final EditText noteText;

  private FragmentCustomerNoteBinding(ConstraintLayout rootView, TextView emptyHint, ProgressBar indicator, EditText noteText) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.indicator = indicator;
    this.noteText = noteText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCustomerNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attach false still lets the parent turn the root's layout_
   * attributes into LayoutParams; attaching is left to addView, which needs a parent when
   * attachToParent is true.
   */
  public static FragmentCustomerNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCustomerNoteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyHint;
      // The lookup is typed by the variable it is assigned to, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view message.
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.indicator;
      ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.noteText;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new FragmentCustomerNoteBinding((ConstraintLayout) rootView, emptyHint, indicator, noteText);
    }
    // Turns the numeric id into its resource name, in package:type/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
