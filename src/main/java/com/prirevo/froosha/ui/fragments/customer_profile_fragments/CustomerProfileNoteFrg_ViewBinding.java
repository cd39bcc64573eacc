/*
 * Binds CustomerProfileNoteFrg's three views and attaches one TextWatcher to the note field. The
 * watcher forwards each afterTextChanged event to afterEditTextChanged and then to afterNoteTyped.
 * unbind clears the fields and removes the watcher, and it may run only once.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class CustomerProfileNoteFrg_ViewBinding implements Unbinder {
  private CustomerProfileNoteFrg target;

  private View noteEditView;

  /**
   * Kept so unbind can remove exactly the watcher that was added.
   */
  private TextWatcher noteEditTextWatcher;

  @UiThread
  public CustomerProfileNoteFrg_ViewBinding(final CustomerProfileNoteFrg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_customer_profile_note_txt, "field 'noteEditTxt', method 'afterEditTextChanged', and method 'afterNoteTyped'");
    target.noteEditTxt = Utils.castView(view, R.id.fragment_customer_profile_note_txt, "field 'noteEditTxt'", EditText.class);
    noteEditView = view;
    noteEditTextWatcher = new TextWatcher() {
      // The other two callbacks stay empty, since both fragment methods listen only to
      // afterTextChanged.
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam checks that the Editable fits afterEditTextChanged's CharSequence parameter
        // before passing it on.
        target.afterEditTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterEditTextChanged", 0, CharSequence.class));
        target.afterNoteTyped(editable);
      }
    };
    ((TextView) view).addTextChangedListener(noteEditTextWatcher);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_note_loading, "field 'loadingContainer'", LinearLayout.class);
    target.tempHintTxtView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_profile_temp_hint, "field 'tempHintTxtView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileNoteFrg target = this.target;
    // target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteEditTxt = null;
    target.loadingContainer = null;
    target.tempHintTxtView = null;

    ((TextView) noteEditView).removeTextChangedListener(noteEditTextWatcher);
    // The watcher is removed from the field before its reference is dropped, so later edits no
    // longer reach the fragment.
    noteEditTextWatcher = null;
    noteEditView = null;
  }
}
