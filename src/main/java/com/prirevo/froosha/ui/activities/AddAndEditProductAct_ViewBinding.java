/*
 * Connects AddAndEditProductAct's form views to its fields and sends taps on six views to its
 * onClick. The constructor finds each required view in the source hierarchy, assigns the typed
 * fields, and installs a debounced listener on each clickable view, which it keeps privately.
 * unbind clears the activity's fields, detaches and drops the kept views, and throws if the
 * bindings were already cleared. The ids given listeners here match the activity's @OnClick list,
 * which is what lets onClick's switch tell the taps apart.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class AddAndEditProductAct_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and the guard in unbind depends on that.
     */
    private AddAndEditProductAct target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View deleteItemContainerView;
    private View saveButtonView;
    private View priceView;
    private View barCodeView;
    private View backButtonView;
    private View countContainerView;

    @UiThread
    public AddAndEditProductAct_ViewBinding(final AddAndEditProductAct target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another class; the quoted text
        // names the field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.add_and_edi_product_act_title, "field 'titleText'", TextView.class);
        target.productNameEditText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_product_act_productNameEditText, "field 'productNameEditText'", EditText.class);
        target.defaultPriceText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_product_act_priceText, "field 'defaultPriceText'", TextView.class);
        target.barCodeText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_product_act_barCodeText, "field 'barCodeText'", TextView.class);
        target.countUnitEditText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_product_act_countEditText, "field 'countUnitEditText'", EditText.class);
        target.descEditText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_product_act_descEditText, "field 'descEditText'", EditText.class);
        target.countUnitContainer = Utils.findRequiredViewAsType(source, R.id.add_and_edit_product_act_countContainer, "field 'countUnitContainer'", ConstraintLayout.class);
        // The delete container is both a field and a click target, so it is found once, cast for
        // the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.edit_inventory_fragment_delete_item_container, "field 'deleteItemContainer' and method 'onClick'");
        target.deleteItemContainer = Utils.castView(view, R.id.edit_inventory_fragment_delete_item_container, "field 'deleteItemContainer'", ConstraintLayout.class);
        deleteItemContainerView = view;
        // A further click that arrives before the previous debounced click's re-enable step has
        // run is dropped, so a double tap on save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_and_edi_product_act_save, "method 'onClick'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Found by a numeric id literal; for this id the activity's onClick opens the price
        // keypad.
        view = Utils.findRequiredView(source, 2131362061, "method 'onClick'");
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_and_edit_product_act_BarCode, "method 'onClick'");
        barCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_and_edit_product_act_back, "method 'onClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Also a numeric id literal; for this id onClick starts the unit picker.
        view = Utils.findRequiredView(source, 2131362057, "method 'onClick'");
        countContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // On a second unbind the guard below throws before any of the null references are used.
        AddAndEditProductAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.productNameEditText = null;
        target.defaultPriceText = null;
        target.barCodeText = null;
        target.countUnitEditText = null;
        target.descEditText = null;
        target.countUnitContainer = null;
        target.deleteItemContainer = null;

        // Each listener captures the activity, so it is detached before the view reference is
        // dropped; otherwise the view would still reach the activity.
        deleteItemContainerView.setOnClickListener(null);
        deleteItemContainerView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        barCodeView.setOnClickListener(null);
        barCodeView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        countContainerView.setOnClickListener(null);
        countContainerView = null;
    }
}
