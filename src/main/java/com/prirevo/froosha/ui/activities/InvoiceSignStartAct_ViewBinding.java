/*
 * Binds InvoiceSignStartAct's three view fields and five buttons to a layout in which any of them
 * may be missing. Each field gets the found view or null, and only the buttons that exist get a
 * debouncing listener that forwards the clicked view to target.onClick. unbind nulls the fields
 * and detaches listeners from just the buttons that were found; a second call throws.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.simplify.ink.InkView;
import com.prirevo.froosha.R;

public class InvoiceSignStartAct_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which also marks the bindings as cleared.
     */
    private InvoiceSignStartAct target;
    /**
     * These five button fields stay null when the layout lacks that button, which is why unbind
     * checks each one.
     */
    private View landscapeView;
    private View closeView;
    private View saveSignView;
    private View removeSignView;
    private View backView;

    /**
     * Must run on the UI thread; unlike a required binding, missing views never make it throw.
     */
    @UiThread
    public InvoiceSignStartAct_ViewBinding(InvoiceSignStartAct target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent, but a view of the wrong class
        // still fails the cast.
        target.signPlaceDesc = Utils.findOptionalViewAsType(source, R.id.tv_sign_place_desc, "field 'signPlaceDesc'", TextView.class);
        target.inkViewSign = Utils.findOptionalViewAsType(source, R.id.ink_view_sign, "field 'inkViewSign'", InkView.class);
        target.oldSignImgView = Utils.findOptionalViewAsType(source, R.id.img_sign, "field 'oldSignImgView'", ImageView.class);
        // A plain findViewById is enough here because only the click matters and no field on the
        // target receives this button.
        View view = source.findViewById(R.id.btn_landscape);
        if (view != null) {
            this.landscapeView = view;
            // The listener captures target, so it stays attached until unbind removes it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        view = source.findViewById(R.id.btn_close);
        if (view != null) {
            this.closeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        view = source.findViewById(R.id.btn_save_sign);
        if (view != null) {
            this.saveSignView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        view = source.findViewById(R.id.btn_remove_sign);
        if (view != null) {
            this.removeSignView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        view = source.findViewById(R.id.btn_back);
        if (view != null) {
            this.backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

    }

    /**
     * Clears the target reference first, so a repeated call fails fast, then nulls the three view
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        InvoiceSignStartAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.signPlaceDesc = null;
            target.inkViewSign = null;
            target.oldSignImgView = null;
            // Each button is checked for null because it may never have been found; only found
            // buttons carry a listener to remove.
            if (this.landscapeView != null) {
                this.landscapeView.setOnClickListener(null);
                this.landscapeView = null;
            }

            if (this.closeView != null) {
                this.closeView.setOnClickListener(null);
                this.closeView = null;
            }

            if (this.saveSignView != null) {
                this.saveSignView.setOnClickListener(null);
                this.saveSignView = null;
            }

            if (this.removeSignView != null) {
                this.removeSignView.setOnClickListener(null);
                this.removeSignView = null;
            }

            if (this.backView != null) {
                this.backView.setOnClickListener(null);
                this.backView = null;
            }

        }
    }
}
