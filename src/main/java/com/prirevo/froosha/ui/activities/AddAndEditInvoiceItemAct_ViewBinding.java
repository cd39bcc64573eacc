/*
 * Connects the invoice-item screen's views to fields of AddAndEditInvoiceItemAct and sends taps on
 * eight views to its viewClicked method. The constructor finds each view in the given source
 * hierarchy and assigns it to the activity's field. For each clickable view it also installs a
 * debounced listener and keeps the view in a private field. unbind reverses this: it nulls the
 * activity's fields, detaches each listener and drops the kept views. The constructor runs once on
 * the UI thread, and unbind may then run only once.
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

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

/**
 * Only the clickable views are kept here, because their listeners must be removed later; for every
 * other view it is enough to clear the target's field.
 */
public class AddAndEditInvoiceItemAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses that to detect a second call.
     */
    private AddAndEditInvoiceItemAct target;

    /**
     * Each of these eight views holds a listener set by the constructor until unbind removes it.
     */
    private View deleteItemContainerView;
    private View selectProductContainerView;
    private View selectByBarcodeView;
    private View countContainerView;
    private View backButtonView;
    private View addButtonView;
    private View countDetailView;
    private View priceDetailView;

    @UiThread
    public AddAndEditInvoiceItemAct_ViewBinding(final AddAndEditInvoiceItemAct target, View source) {
        this.target = target;

        // Reused for each view that needs a listener, whether or not it also fills a field.
        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // requested class; the quoted text is used only in that error message.
        target.productNameEditText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_item_act_productNameEditText, "field 'productNameEditText'", EditText.class);
        target.settingTitleTextView = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_item_act_title, "field 'settingTitleTextView'", TextView.class);
        target.invDetCountTxtView = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_detail_countText, "field 'invDetCountTxtView'", TextView.class);
        target.invDetCountValueText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_detail_countValueText, "field 'invDetCountValueText'", TextView.class);
        target.invDetPriceTxtView = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_detail_priceText, "field 'invDetPriceTxtView'", TextView.class);
        target.invDetDiscountTxtViw = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_detail_discountText, "field 'invDetDiscountTxtViw'", TextView.class);
        target.showXSwitch = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_item_showXSwitch, "field 'showXSwitch'", ShSwitchView.class);
        target.taxSwitch = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_item_taxSwitch, "field 'taxSwitch'", ShSwitchView.class);
        target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.add_custom_factor_edtText, "field 'descriptionEditText'", EditText.class);
        target.showDescriptionSwitch = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_show_desc_on_factor, "field 'showDescriptionSwitch'", ShSwitchView.class);
        // This view is both a field and a click target, so it is found once as a plain View, cast
        // for the typed field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.add_and_edit_invoice_Item_delete_inv_detContainer, "field 'deleteItemContainer' and method 'viewClicked'");
        target.deleteItemContainer = Utils.castView(view, R.id.add_and_edit_invoice_Item_delete_inv_detContainer, "field 'deleteItemContainer'", ConstraintLayout.class);
        deleteItemContainerView = view;
        // The debouncing listener drops a further click that arrives before the main thread has
        // run the re-enable step posted by the previous one, so a fast double tap reaches
        // viewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so viewClicked is the single entry point for
                // all eight targets and tells them apart by the view it gets.
                target.viewClicked(v);
            }
        });
        target.taxContainer = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_taxContainer, "field 'taxContainer'", ConstraintLayout.class);
        target.taxTitle = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_taxText, "field 'taxTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_invoice_act_choose_product_name_select_container, "field 'selectProductContainer' and method 'viewClicked'");
        target.selectProductContainer = Utils.castView(view, R.id.edit_invoice_act_choose_product_name_select_container, "field 'selectProductContainer'", ConstraintLayout.class);
        selectProductContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        target.selectProductText = Utils.findRequiredViewAsType(source, R.id.edit_invoice_act_choose_product_name_txtView, "field 'selectProductText'", TextView.class);
        target.productNameContainer = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_item_act_productNameContainer, "field 'productNameContainer'", ConstraintLayout.class);
        target.taxDisableDescText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_act_taxDisableDesc, "field 'taxDisableDescText'", TextView.class);
        target.discountDisableDescText = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_act_discountDisableDesc, "field 'discountDisableDescText'", TextView.class);
        target.unitCountEdtTxt = Utils.findRequiredViewAsType(source, R.id.add_and_edit_invoice_item_act_countEditText, "field 'unitCountEdtTxt'", EditText.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.act_title_association_title, "field 'titleTV'", TextView.class);
        // Views bound only for clicks have no field in the activity, so this local reference is
        // the only one unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.add_and_edit_invoice_item_act_selectProduct_by_barcode, "method 'viewClicked'");
        selectByBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_and_edit_invoice_item_countContainer, "method 'viewClicked'");
        countContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_title_btn_back, "method 'viewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_title_btn_add, "method 'viewClicked'");
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        // This view and the next are looked up by a numeric id literal rather than an R.id
        // constant; the lookup rules and the failure on a missing view are the same.
        view = Utils.findRequiredView(source, 2131362495, "method 'viewClicked'");
        countDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362485, "method 'viewClicked'");
        priceDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied first so that the guard and the clearing below act on the same
        // reference.
        AddAndEditInvoiceItemAct target = this.target;
        // A second unbind fails here rather than at the null view references further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields removes its references to the layout's views.
        target.productNameEditText = null;
        target.settingTitleTextView = null;
        target.invDetCountTxtView = null;
        target.invDetCountValueText = null;
        target.invDetPriceTxtView = null;
        target.invDetDiscountTxtViw = null;
        target.showXSwitch = null;
        target.taxSwitch = null;
        target.descriptionEditText = null;
        target.showDescriptionSwitch = null;
        target.deleteItemContainer = null;
        target.taxContainer = null;
        target.taxTitle = null;
        target.selectProductContainer = null;
        target.selectProductText = null;
        target.productNameContainer = null;
        target.taxDisableDescText = null;
        target.discountDisableDescText = null;
        target.unitCountEdtTxt = null;
        target.titleTV = null;

        // Each listener captures the target activity, so it is removed before the view reference
        // is dropped; otherwise the view would still reach the activity.
        deleteItemContainerView.setOnClickListener(null);
        deleteItemContainerView = null;
        selectProductContainerView.setOnClickListener(null);
        selectProductContainerView = null;
        selectByBarcodeView.setOnClickListener(null);
        selectByBarcodeView = null;
        countContainerView.setOnClickListener(null);
        countContainerView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        countDetailView.setOnClickListener(null);
        countDetailView = null;
        priceDetailView.setOnClickListener(null);
        priceDetailView = null;
    }
}
