/*
 * Shows and edits one customer's note as a profile tab, passing it to customer.update("cusNote")
 * about two seconds after typing stops. Each text change reschedules a single pending save on a
 * Handler and shows a loading bar when the text differs from the stored note; the save hides that
 * bar two seconds later. The customer comes from newInstance or, for a re-created tab, from the id
 * in the arguments read in onAttach.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.ui.fragments.BaseFrg;

public class CustomerProfileNoteFrg extends BaseFrg {

    @BindView(R.id.fragment_customer_profile_note_txt)
    EditText noteEditTxt;
    @BindView(R.id.fragment_customer_profile_note_loading)
    LinearLayout loadingContainer;
    @BindView(R.id.fragment_customer_profile_temp_hint)
    TextView tempHintTxtView;

    private Customer customer;
    private Handler handler = new Handler();
    /**
     * The save task posted last; replacing and removing it keeps at most one save waiting.
     */
    private Runnable pendingUpdateTask;

    public static CustomerProfileNoteFrg newInstance(Context context, Customer customer) {
        CustomerProfileNoteFrg frg = new CustomerProfileNoteFrg();
        frg.setScreenId(context.getResources().getString(R.string.customer_profile_frg_note_tab_title));
        frg.customer = customer;
        Bundle args = new Bundle();
        args.putInt("customer_id", customer.getId());
        frg.setArguments(args);
        return frg;
    }

    /**
     * A tab the system re-created was not built by newInstance: its customer is read back by the
     * id in its arguments.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.customer == null && getArguments() != null) {
            this.customer = Customer.getById(getArguments().getInt("customer_id"));
        }
    }

    private void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bar two seconds after a save, so it stays visible briefly after the note is
     * stored.
     */
    private void hideLoadingDelayed() {
        loadingContainer.postDelayed(() -> loadingContainer.setVisibility(View.GONE), 2000);
    }

    @OnTextChanged(value = R.id.fragment_customer_profile_note_txt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEditTextChanged(CharSequence text) {
        String noteText = text.toString();

        // Show loading only if changed
        if (!noteText.equals(customer.getNote())) {
            showLoading();
        }

        Runnable updateTask = () -> {
            if (!noteText.equals(customer.getNote())) {
                customer.setNote(text.toString());
                customer.update("cusNote");
                hideLoadingDelayed();
            }
        };

        handler.removeCallbacks(pendingUpdateTask);
        pendingUpdateTask = updateTask;
        handler.postDelayed(updateTask, 2000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_customer_profile_note, container, false);
        ButterKnife.bind(this, view);

        // Setting the stored note fires the text watchers too. The text then equals
        // customer.getNote(), so no loading bar shows and the scheduled task saves nothing.
        noteEditTxt.setText(customer.getNote());

        return view;
    }

    @Override
    public void refreshTexts() {

    }

    /**
     * Runs on the same afterTextChanged event as afterEditTextChanged; the hint shows only while
     * the note is empty.
     */
    @OnTextChanged(value = R.id.fragment_customer_profile_note_txt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNoteTyped(Editable editable) {
        tempHintTxtView.setVisibility(editable.length()>0?View.GONE:View.VISIBLE);
    }
}
