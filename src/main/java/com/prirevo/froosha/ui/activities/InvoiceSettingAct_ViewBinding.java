/*
 * Binds InvoiceSettingAct's view fields and click handling to an inflated layout, and later undoes
 * that binding. The constructor looks up each view in source and assigns nineteen fields on the
 * target. It also attaches a debouncing click listener to twelve views, each forwarding the
 * clicked view to target.onClick, and keeps each of those views in its own field. unbind may run
 * once after construction: it nulls the target's fields and detaches the twelve listeners, so
 * neither side keeps referencing the other.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

public class InvoiceSettingAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; set to null by unbind, which also makes it the
     * marker that the bindings were already cleared.
     */
    private InvoiceSettingAct target;
    /**
     * The twelve clickViewX fields hold every view that got a listener, so unbind can detach it;
     * each is non-null from the end of the constructor until unbind runs.
     */
    private View clickViewOne;
    private View clickViewTwo;
    private View clickViewThree;
    private View clickViewFour;
    private View clickViewFive;
    private View clickViewSix;
    private View clickViewSeven;
    private View clickViewEight;
    private View clickViewNine;
    private View clickViewTen;
    private View clickViewEleven;
    private View clickViewTwelve;

    @UiThread
    public InvoiceSettingAct_ViewBinding(InvoiceSettingAct target, View source) {
        this.target = target;
        // Reused for each view that needs both a field and a listener, or only a listener.
        View view;

        // findRequiredViewAsType does the lookup and the cast in one step, so the field always
        // holds a view of the declared class.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.showSignPlaceSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_show_sign_place, "field 'showSignPlaceSwitch'", ShSwitchView.class);
        target.calculateAndShowTaxSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_show_and_calculate_tax, "field 'calculateAndShowTaxSwitch'", ShSwitchView.class);
        target.calculateAndShowDiscountSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_show_and_calculate_discount, "field 'calculateAndShowDiscountSwitch'", ShSwitchView.class);
        target.paidDateSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_show_paid_date, "field 'paidDateSwitch'", ShSwitchView.class);
        target.printBarcodeSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_print_barcode, "field 'printBarcodeSwitch'", ShSwitchView.class);
        target.customerBalanceSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_show_customer_balance, "field 'customerBalanceSwitch'", ShSwitchView.class);
        target.showDefaultSettlementSwitch = Utils.findRequiredViewAsType(source, R.id.sw_factor_setting_show_default_settlement, "field 'showDefaultSettlementSwitch'", ShSwitchView.class);
        // This container is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and the same object then gets the listener.
        view = Utils.findRequiredView(source, R.id.container_factor_setting_default_settlement_type, "field 'defaultSettlementContainer' and method 'onClick'");
        target.defaultSettlementContainer = Utils.castView(view, R.id.container_factor_setting_default_settlement_type, "field 'defaultSettlementContainer'", ConstraintLayout.class);
        clickViewOne = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one's re-enable post has run on the main thread, so a fast double tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All twelve listeners call the same onClick with the clicked view; the activity
                // tells them apart by the view's id.
                target.onClick(clicked);
            }
        });
        target.defaultSettlementTextView = Utils.findRequiredViewAsType(source, R.id.tv_factor_setting_default_settlement_type, "field 'defaultSettlementTextView'", TextView.class);
        // Same pattern as the default settlement container: one lookup feeds both the field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.container_factor_setting_settlement_type, "field 'settlementTypeContainer' and method 'onClick'");
        target.settlementTypeContainer = Utils.castView(view, R.id.container_factor_setting_settlement_type, "field 'settlementTypeContainer'", ConstraintLayout.class);
        clickViewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.settlementTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_factor_setting_settlement_type, "field 'settlementTypeTextView'", TextView.class);
        target.taxTextView = Utils.findRequiredViewAsType(source, R.id.tv_factor_setting_tax, "field 'taxTextView'", TextView.class);
        target.printFormatText = Utils.findRequiredViewAsType(source, R.id.tv_setting_factor_print_format, "field 'printFormatText'", TextView.class);
        target.roundTxtView = Utils.findRequiredViewAsType(source, R.id.tv_factor_setting_round, "field 'roundTxtView'", TextView.class);
        target.hasStampTxtView = Utils.findRequiredViewAsType(source, R.id.tv_has_stamp, "field 'hasStampTxtView'", TextView.class);
        target.hasSingTxtView = Utils.findRequiredViewAsType(source, R.id.tv_has_sign, "field 'hasSingTxtView'", TextView.class);
        target.hasLogoTxtView = Utils.findRequiredViewAsType(source, R.id.tv_has_logo, "field 'hasLogoTxtView'", TextView.class);
        target.defaultSettlementTxtView = Utils.findRequiredViewAsType(source, R.id.tv_setting_factor_settlement_default_desc, "field 'defaultSettlementTxtView'", TextView.class);
        // From here the views are bound only for clicks and are found by raw numeric ids; no
        // target field points at them, so clickViewThree to clickViewTwelve are the only
        // references this binding keeps.
        view = Utils.findRequiredView(source, 2131362134, "method 'onClick'");
        clickViewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362145, "method 'onClick'");
        clickViewFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362123, "method 'onClick'");
        clickViewFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362127, "method 'onClick'");
        clickViewSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362131, "method 'onClick'");
        clickViewSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362124, "method 'onClick'");
        clickViewEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362113, "method 'onClick'");
        clickViewNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362147, "method 'onClick'");
        clickViewTen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362125, "method 'onClick'");
        clickViewEleven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131362136, "method 'onClick'");
        clickViewTwelve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears the target reference first, so a second call fails fast, then nulls every bound field
     * and removes every listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        InvoiceSettingAct target = this.target;
        if (target == null) {
            // Calling unbind twice is treated as a misuse and throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Set before the other clearing steps so the already-cleared check holds from this
            // point on.
            this.target = null;
            // Nulling the activity's view fields lets the views be collected even while the
            // activity object itself is still reachable.
            target.scrollView = null;
            target.showSignPlaceSwitch = null;
            target.calculateAndShowTaxSwitch = null;
            target.calculateAndShowDiscountSwitch = null;
            target.paidDateSwitch = null;
            target.printBarcodeSwitch = null;
            target.customerBalanceSwitch = null;
            target.showDefaultSettlementSwitch = null;
            target.defaultSettlementContainer = null;
            target.defaultSettlementTextView = null;
            target.settlementTypeContainer = null;
            target.settlementTypeTextView = null;
            target.taxTextView = null;
            target.printFormatText = null;
            target.roundTxtView = null;
            target.hasStampTxtView = null;
            target.hasSingTxtView = null;
            target.hasLogoTxtView = null;
            target.defaultSettlementTxtView = null;
            // Each anonymous listener captures target, so leaving it on the view would keep the
            // activity reachable; no null check is needed because the constructor either set all
            // twelve views or threw.
            this.clickViewOne.setOnClickListener(null);
            this.clickViewOne = null;
            this.clickViewTwo.setOnClickListener(null);
            this.clickViewTwo = null;
            this.clickViewThree.setOnClickListener(null);
            this.clickViewThree = null;
            this.clickViewFour.setOnClickListener(null);
            this.clickViewFour = null;
            this.clickViewFive.setOnClickListener(null);
            this.clickViewFive = null;
            this.clickViewSix.setOnClickListener(null);
            this.clickViewSix = null;
            this.clickViewSeven.setOnClickListener(null);
            this.clickViewSeven = null;
            this.clickViewEight.setOnClickListener(null);
            this.clickViewEight = null;
            this.clickViewNine.setOnClickListener(null);
            this.clickViewNine = null;
            this.clickViewTen.setOnClickListener(null);
            this.clickViewTen = null;
            this.clickViewEleven.setOnClickListener(null);
            this.clickViewEleven = null;
            this.clickViewTwelve.setOnClickListener(null);
            this.clickViewTwelve = null;
        }
    }
}
