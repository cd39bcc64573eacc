/*
 * Displays a mixed list of Product and ProductFolder objects as rows or grid cells, with an
 * optional selection mode that shows a check icon for each item. The view type comes from rowMode
 * or, when that is false, from a stored preference, and the create and bind methods choose the
 * holder class from that type. Each holder keeps the item it last bound and passes clicks and long
 * clicks to the callback. Selection state lives on the items themselves: the adapter reads it when
 * binding and clears it when selection mode ends.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.model.ProductFolder;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import modules.PublicModules;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
/**
 * Holds Product and ProductFolder objects; bind leaves the views unchanged for any other type
 * except the check icon's visibility.
 */
private ArrayList<Object> items;
private boolean rowMode;
private LayoutInflater inflater;
private Context context;
private boolean selectionMode;
private ProductListAdapterCallBack callback;

public ProductListAdapter(Context context, ArrayList<Object> items, boolean rowMode, ProductListAdapterCallBack callback) {
this.context = context;
this.items = items;
this.rowMode = rowMode;
this.callback = callback;
this.inflater = LayoutInflater.from(context);
// Stable ids here are plain positions (see getItemId), so an id follows the slot, not the item,
// when the list is reordered.
setHasStableIds(true);
}

/**
 * Gives a 150 ms vibration, using VibrationEffect on API 26 and above and the older duration-only
 * call below that.
 */
public static void vibrate(Context context) {
Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
if (Build.VERSION.SDK_INT >= 26) {
vib.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
} else {
vib.vibrate(150);
}
}

@Override
public int getItemCount() {
return items.size();
}

@Override
public int getItemViewType(int position) {
// 1 = row layout, 2 = grid layout
if (rowMode) return 1;
// The stored preference must hold a number, or parseInt throws NumberFormatException; only 1 and 2
// are bound by onBindViewHolder.
String viewMode = PreferenceHelper.getString(context.getResources().getString(R.string.prd_grid_mode));
return Integer.parseInt(viewMode);
}

public boolean getSelectionMode() {
return selectionMode;
}

/**
 * Replaces the list reference without notifying, so the screen changes only after the caller
 * triggers a notify.
 */
public void setItems(ArrayList<Object> items) {
this.items = items;
}

public void setSelectionMode(boolean selectionMode) {
// Turning selection on only sets the flag; turning it off also clears every item's selected state.
this.selectionMode = selectionMode;
if (!selectionMode) {
// The clearing is posted to the current thread's looper, so it runs after this call returns and
// nothing is redrawn by it.
Handler handler = new Handler();
handler.post(() -> {
for (int i = 0; i < items.size(); i++) {
Object it = items.get(i);
if (it instanceof Product) {
((Product) it).setSelected(false);
}
if (it instanceof ProductFolder) {
((ProductFolder) it).setSelected(false);
}
}
});
}
}

@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
int itemViewType = holder.getItemViewType();
// Types other than 1 and 2 leave the holder unbound.
switch (itemViewType) {
case 1:
((ProductRowViewHolder) holder).bind(position);
break;
case 2:
((ProductGridViewHolder) holder).bind(position);
break;
}
}

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
// Type 1 always gets a row holder; any other type gets a grid holder unless rowMode is set.
if (viewType == 1) {
return new ProductRowViewHolder(inflater.inflate(R.layout.itm_product_row, parent, false));
}

if (rowMode) {
return new ProductRowViewHolder(inflater.inflate(R.layout.itm_product_row, parent, false));
} else {
return new ProductGridViewHolder(inflater.inflate(R.layout.itm_product_grid, parent, false));
}
}

@Override
public long getItemId(int position) {
// Each id equals its position, e.g. position 4 has id 4.
return position;
}

/**
 * The owner of the list decides what clicks and long clicks do, for example entering selection
 * mode.
 */
public interface ProductListAdapterCallBack {
void onItemClick(int adapterPosition, Object item);

void onItemLongClick(Object item);
}

class ProductRowViewHolder extends RecyclerView.ViewHolder {
@BindView(R.id.itm_img_prd_icon)
ImageView prdIcon;
@BindView(R.id.itm_txt_prd_name)
AutofitTextView prdName;
@BindView(R.id.itm_txt_prd_desc)
AutofitTextView prdDesc;
@BindView(R.id.itm_img_prd_select)
ImageView prdCheckBox;
@BindView(R.id.disableView)
ConstraintLayout disableView;
/**
 * The last item passed to bind; click handlers report this object rather than reading the list
 * again.
 */
private Object item;

public ProductRowViewHolder(@NonNull View view) {
super(view);
ButterKnife.bind(this, view);

view.setOnClickListener(v -> {
// getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound to a
// position.
callback.onItemClick(getAdapterPosition(), item);
});

view.setOnLongClickListener(v -> {
callback.onItemLongClick(item);
// Returning true consumes the long press, so no click event follows it.
return true;
});
}

public void bind(int position) {
item = items.get(position);
prdDesc.setTypeface(Froosha.fontLight);
if (item instanceof Product) {
Product p = (Product) item;
prdIcon.setImageResource(R.drawable.ic_box);
prdName.setText(p.getName());
// The description is hidden when the barcode is empty, though its text is still set below.
prdDesc.setVisibility(((Product) item).getBarcode().equals("") ? View.GONE : View.VISIBLE);
prdDesc.setText(String.format(context.getResources().getString(R.string.product_list_adapter_product_barcode), PublicModules.toPersianDigits(p.getBarcode())));
if (p.isSelected()) {
prdCheckBox.setImageResource(R.drawable.ic_checkmark_blue);
} else {
prdCheckBox.setImageResource(R.drawable.ic_uncheck);
}
// Disabled products show the overlay view on top of the row.
disableView.setVisibility(p.isDisabled() ? View.VISIBLE : View.GONE);
} else if (item instanceof ProductFolder) {
ProductFolder p = (ProductFolder) item;
prdIcon.setImageResource(R.drawable.ic_folder);
prdName.setText(p.getName());
prdDesc.setVisibility(View.VISIBLE);
prdDesc.setText(String.format(context.getResources().getString(R.string.product_list_adapter_product_folder_childs_count), PublicModules.toPersianDigits(String.valueOf(p.getChildCount()))));
if (p.isSelected()) {
prdCheckBox.setImageResource(R.drawable.ic_checkmark_blue);
} else {
prdCheckBox.setImageResource(R.drawable.ic_uncheck);
}
// Folders show the same overlay when isChanged is true.
disableView.setVisibility(p.isChanged() ? View.VISIBLE : View.GONE);
}

// The check icon is drawn for every item but is visible only in selection mode.
if (selectionMode) {
prdCheckBox.setVisibility(View.VISIBLE);
} else {
prdCheckBox.setVisibility(View.GONE);
}
}
}

class ProductGridViewHolder extends RecyclerView.ViewHolder {
@BindView(R.id.itm_img_prd_icon)
ImageView prdIcon;
@BindView(R.id.itm_txt_prd_name)
AutofitTextView prdName;
@BindView(R.id.itm_txt_prd_desc)
AutofitTextView prdDesc;
@BindView(R.id.itm_img_prd_select)
ImageView prdCheckBox;
@BindView(R.id.disableView)
ConstraintLayout disableView;

/**
 * The last item passed to bind; click handlers report this object rather than reading the list
 * again.
 */
private Object item;

public ProductGridViewHolder(@NonNull View view) {
super(view);
ButterKnife.bind(this, view);

view.setOnClickListener(v -> {
// getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound to a
// position.
callback.onItemClick(getAdapterPosition(), item);
});

view.setOnLongClickListener(v -> {
callback.onItemLongClick(item);
return true;
});
}

public void bind(int position) {
item = items.get(position);
prdDesc.setTypeface(Froosha.fontLight);
if (item instanceof Product) {
Product p = (Product) item;
prdIcon.setImageResource(R.drawable.ic_box);
prdName.setText(p.getName());
// INVISIBLE keeps the description's space, so product and folder cells keep the same height.
prdDesc.setVisibility(View.INVISIBLE);
if (p.isSelected()) {
prdCheckBox.setImageResource(R.drawable.ic_checkmark_blue);
} else {
prdCheckBox.setImageResource(R.drawable.ic_uncheck);
}
disableView.setVisibility(p.isDisabled() ? View.VISIBLE : View.GONE);
} else if (item instanceof ProductFolder) {
ProductFolder p = (ProductFolder) item;
prdIcon.setImageResource(R.drawable.ic_folder);
prdName.setText(p.getName());
prdDesc.setVisibility(View.VISIBLE);
// The count and label are joined before digit conversion, e.g. three children give the digit 3, a
// space, then the item string.
prdDesc.setText(PublicModules.toPersianDigits(p.getChildCount() + " " + context.getResources().getString(R.string.item)));
if (p.isSelected()) {
prdCheckBox.setImageResource(R.drawable.ic_checkmark_blue);
} else {
prdCheckBox.setImageResource(R.drawable.ic_uncheck);
}
disableView.setVisibility(p.isChanged() ? View.VISIBLE : View.GONE);
}

// The check icon is visible only in selection mode.
if (selectionMode) {
prdCheckBox.setVisibility(View.VISIBLE);
} else {
prdCheckBox.setVisibility(View.GONE);
}
}
}
}
