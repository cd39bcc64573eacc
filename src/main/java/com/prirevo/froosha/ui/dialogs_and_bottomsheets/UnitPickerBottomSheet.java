/*
 * Declares a bottom sheet that holds a WheelPicker. Its ButterKnife binding fills the picker field
 * and sends clicks on both the OK and Cancel buttons to viewClicked, which receives the clicked
 * view.
 */
package com.prirevo.froosha.ui.dialogs_and_bottomsheets;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prirevo.froosha.R;

public class UnitPickerBottomSheet extends BottomSheetDialog {

    @BindView(R.id.unitPicker)
    WheelPicker unitPicker;

    protected UnitPickerBottomSheet() {
        super(null, 0);
    }

    @OnClick({R.id.btmOk, R.id.btmCancel})
    public void viewClicked(View view) {
        throw null;
    }
}
