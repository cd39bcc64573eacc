/*
 * Connects the five view fields of a row product holder to views looked up by id in the holder's
 * item view, and clears them again on unbind. Each lookup asks for a required view of a given
 * type. A missing id or a widget of another type therefore fails while the holder is built, with
 * an error that names the field.
 */
package com.prirevo.froosha.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

import me.grantland.widget.AutofitTextView;

public class ProductListAdapter$ProductRowViewHolder_ViewBinding implements Unbinder {
private ProductListAdapter.ProductRowViewHolder target;

@UiThread
public ProductListAdapter$ProductRowViewHolder_ViewBinding(ProductListAdapter.ProductRowViewHolder productRowViewHolder, View source) {
// target is kept so unbind can clear the same holder later.
this.target = productRowViewHolder;
productRowViewHolder.prdIcon = Utils.findRequiredViewAsType(source, R.id.itm_img_prd_icon, "field 'prdIcon'", ImageView.class);
productRowViewHolder.prdName = Utils.findRequiredViewAsType(source, R.id.itm_txt_prd_name, "field 'prdName'", AutofitTextView.class);
productRowViewHolder.prdDesc = Utils.findRequiredViewAsType(source, R.id.itm_txt_prd_desc, "field 'prdDesc'", AutofitTextView.class);
productRowViewHolder.prdCheckBox = Utils.findRequiredViewAsType(source, R.id.itm_img_prd_select, "field 'prdCheckBox'", ImageView.class);
productRowViewHolder.disableView = Utils.findRequiredViewAsType(source, R.id.disableView, "field 'disableView'", ConstraintLayout.class);
}

@Override
@CallSuper
public void unbind() {
ProductListAdapter.ProductRowViewHolder productRowViewHolder = this.target;
// A second unbind call throws, because the first one already set target to null.
if (productRowViewHolder == null) {
throw new IllegalStateException("Bindings already cleared.");
}
this.target = null;
// Nulling the fields drops the holder's references to the views it was bound to.
productRowViewHolder.prdIcon = null;
productRowViewHolder.prdName = null;
productRowViewHolder.prdDesc = null;
productRowViewHolder.prdCheckBox = null;
productRowViewHolder.disableView = null;
}
}
