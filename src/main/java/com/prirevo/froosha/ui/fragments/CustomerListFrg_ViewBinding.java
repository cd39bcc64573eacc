/*
 * Wires CustomerListFrg's annotated fields and click handler to the inflated view. The constructor
 * looks up each required view by id and assigns it to the fragment, then gives each of the five
 * clickable views a debouncing listener that forwards to OnClicked. The clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the fragment's view fields and
 * those listeners and may run only once.
 */
package com.prirevo.froosha.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class CustomerListFrg_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private CustomerListFrg target;

    private View viewPlusButton;

    private View viewClearSearch;

    private View viewOptionsButton;

    private View viewDrawer;

    private View viewAddCustomer;

    /**
     * Each findRequiredView variant throws if its id is absent from the source view, naming the
     * field or method in the message, so the layout must contain every bound id.
     * DebouncingOnClickListener ignores further clicks until a task it posts after the first click
     * has run, so a quick double tap opens only one sheet.
     */
    @UiThread
    public CustomerListFrg_ViewBinding(final CustomerListFrg target, View source) {
        this.target = target;

        View view;
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.emptyContainer, "field 'emptyContainer'", ConstraintLayout.class);
        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", ConstraintLayout.class);
        target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filterContainer, "field 'filterContainer'", ConstraintLayout.class);
        target.customerRecyclerView = Utils.findRequiredViewAsType(source, R.id.customerRecyclerView, "field 'customerRecyclerView'", RecyclerView.class);
        target.customerSizeTextView = Utils.findRequiredViewAsType(source, R.id.customerSizeTextView, "field 'customerSizeTextView'", TextView.class);
        target.filterContainerTextView = Utils.findRequiredViewAsType(source, R.id.filterContainerTextView, "field 'filterContainerTextView'", TextView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.customerListTxtView = Utils.findRequiredViewAsType(source, R.id.customerListTxtView, "field 'customerListTxtView'", TextView.class);
        target.customerHeaderTxtView = Utils.findRequiredViewAsType(source, R.id.customerHeaderTxtView, "field 'customerHeaderTxtView'", TextView.class);
        target.noCustomerTitle = Utils.findRequiredViewAsType(source, R.id.noCustomerTitle, "field 'noCustomerTitle'", TextView.class);
        // addCustomer is both a bound field and a click source: the looked-up view is cast to
        // Button for the field and kept as a plain View for the listener.
        view = Utils.findRequiredView(source, R.id.addCustomer, "field 'addCustomer' and method 'OnClicked'");
        target.addCustomer = Utils.castView(view, R.id.addCustomer, "field 'addCustomer'", Button.class);
        viewAddCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClicked(v);
            }
        });
        // The remaining four views are click sources only, so they are kept for unbind but not
        // assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.plusButton, "method 'OnClicked'");
        viewPlusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearSearch, "method 'OnClicked'");
        viewClearSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionsButton, "method 'OnClicked'");
        viewOptionsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer, "method 'OnClicked'");
        viewDrawer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClicked(v);
            }
        });
    }

    /**
     * Clears the target reference first so a second call fails with IllegalStateException. It then
     * nulls every view field on the fragment and removes each click listener so the views no
     * longer call back into it.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomerListFrg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyContainer = null;
        target.recyclerContainer = null;
        target.filterContainer = null;
        target.customerRecyclerView = null;
        target.customerSizeTextView = null;
        target.filterContainerTextView = null;
        target.searchEditText = null;
        target.customerListTxtView = null;
        target.customerHeaderTxtView = null;
        target.noCustomerTitle = null;
        target.addCustomer = null;

        viewAddCustomer.setOnClickListener(null);
        viewAddCustomer = null;
        viewPlusButton.setOnClickListener(null);
        viewPlusButton = null;
        viewClearSearch.setOnClickListener(null);
        viewClearSearch = null;
        viewOptionsButton.setOnClickListener(null);
        viewOptionsButton = null;
        viewDrawer.setOnClickListener(null);
        viewDrawer = null;
    }
}
