/*
 * Binds UnitPickerBottomSheet to an inflated view. The constructor assigns the required
 * WheelPicker to the sheet and gives both the OK and Cancel buttons debouncing click listeners
 * that forward to the sheet's viewClicked. The two button views are kept here so unbind can detach
 * their listeners. unbind releases everything and may run only once.
 */
package com.prirevo.froosha.ui.dialogs_and_bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirevo.froosha.R;

public class UnitPickerBottomSheet_ViewBinding implements Unbinder {
    private UnitPickerBottomSheet target;

    private View viewBtmOk;

    private View viewBtmCancel;

    /**
     * Each lookup throws if its id is absent from the source view, naming the field or method in
     * the message. The layout must therefore contain unitPicker, btmOk and btmCancel.
     */
    @UiThread
    public UnitPickerBottomSheet_ViewBinding(UnitPickerBottomSheet target, View source) {
        this.target = target;

        View view;
        target.unitPicker = Utils.findRequiredViewAsType(source, R.id.unitPicker, "field 'unitPicker'", WheelPicker.class);
        view = Utils.findRequiredView(source, R.id.btmOk, "method 'viewClicked'");
        viewBtmOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btmCancel, "method 'viewClicked'");
        viewBtmCancel = view;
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
        // Reading and clearing the target first makes a second unbind throw IllegalStateException
        // instead of touching fields that are already cleared.
        UnitPickerBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the picker field and removing both click listeners drops the references between
        // the views and the sheet.
        target.unitPicker = null;

        viewBtmOk.setOnClickListener(null);
        viewBtmOk = null;
        viewBtmCancel.setOnClickListener(null);
        viewBtmCancel = null;
    }
}
