/*
 * Sends taps on the backup screen's back button and drive container to BackUpAct.onClick through
 * debounced listeners. Both views are kept so that unbind can detach their listeners, and unbind
 * throws if it is called a second time.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class BackUpAct_ViewBinding implements Unbinder {
    /**
     * Used only to mark the bindings as live; neither view is stored in the activity.
     */
    private BackUpAct target;

    private View backButtonView;
    private View googleDriveContainerView;

    @UiThread
    public BackUpAct_ViewBinding(final BackUpAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backUp_act_btn_back, "method 'onClick'");
        backButtonView = view;
        // A further click that arrives before the previous debounced click's re-enable step has
        // run is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backUp_act_googleDriveContainer, "method 'onClick'");
        googleDriveContainerView = view;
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
        // The field is checked directly because there are no activity fields to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        googleDriveContainerView.setOnClickListener(null);
        googleDriveContainerView = null;
    }
}
