/*
 * Shows a list of strings in a RecyclerView, each row an icon beside a label, and marks with the
 * icon the row that matches a value already stored in preferences. Which stored value and how it
 * is matched depend on listType: SORT and CURRENCY compare a stored index with the row position,
 * while ROUND_AMOUNT compares a stored string with the row text and shows the text formatted as
 * currency. A click passes the row's position and raw string to itemSelectCallback, then rebinds
 * every row so the icon follows whatever is now stored. DiffCallback treats rows as the same item
 * when their strings are equal.
 */
package com.prirevo.froosha.a_global;

import app.binding.ItemIconTextBinding;
import app.prefs.AppPreferences;
import app.util.CurrencyFormatter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Adapter class for the `SimpleListAct` activity.
 * It handles the binding of data to the list items and the creation of view holders.
 *
 * @param context The context of the activity.
 * @param listType The type of list being displayed.
 * @param itemSelectCallback The callback to be invoked when an item is selected.
 */
public final class SimpleListAdapter extends ListAdapter {
    private final Context context;
    private final SimpleListAct.ListType listType;
    /**
     * Receives the clicked row's adapter position and its unformatted string.
     */
    private final Function2<? super Integer, ? super String, Unit> itemSelectCallback;

    public SimpleListAdapter(Context context, SimpleListAct.ListType listType, Function2<? super Integer, ? super String, Unit> itemSelectCallback) {
        // DiffCallback lets ListAdapter compare old and new lists when a new list is submitted.
        super(new DiffCallback());
        this.context = context;
        this.listType = listType;
        this.itemSelectCallback = itemSelectCallback;
    }

    public void bindHolder(ViewHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without a parent, so the root receives no layout params from the
        // layout file; the ViewHolder constructor sets them.
        ItemIconTextBinding binding = ItemIconTextBinding.inflate(LayoutInflater.from(this.context));
        return new ViewHolder(binding);
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Items must be Strings; any other type throws ClassCastException here.
            return itemsMatch((String) oldItem, (String) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return contentsMatch((String) oldItem, (String) newItem);
        }

        public boolean itemsMatch(String oldItem, String newItem) {
            // Intrinsics.areEqual is a null-safe equals, so two null items count as equal.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean contentsMatch(String oldItem, String newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ViewHolder) viewHolder, i);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemIconTextBinding binding;
        /**
         * Set on every bind and read on click, so it always holds the string of the row this
         * holder last showed.
         */
        private String currentString;

        public ViewHolder(ItemIconTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Width -1 is MATCH_PARENT, filling the list's width; the height comes from a
            // dimension resource.
            ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, (int) context.getResources().getDimension(2131165417));
            binding.getRoot().setLayoutParams(lp);
            // The listener is attached once per holder and reads position and string only when
            // clicked, so a recycled holder reports the row it currently shows.
            binding.getRoot().setOnClickListener(view -> onItemClick(this, SimpleListAdapter.this, view));
        }

        public final void bind(int position) {
            int visibility;
            // getItem returns the element of the list last submitted to the adapter at this
            // position.
            this.currentString = (String) getItem(position);
            switch (listType) {
                case SORT:
                    AppPreferences appPreferences = AppPreferences.instance;
                    String string = context.getResources().getString(2131821242);
                    // Integer.valueOf parses the stored text and throws NumberFormatException if
                    // it is not a whole number; for example a stored "2" shows the icon (0 is
                    // View.VISIBLE) only on the row at position 2, and every other row gets 8
                    // (View.GONE).
                    Integer valueOf = Integer.valueOf(appPreferences.getString3(string));
                    if (valueOf != null && valueOf.intValue() == position) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    this.binding.icon.setVisibility(visibility);
                    TextView textView = this.binding.label;
                    String str = this.currentString;
                    textView.setText(str);
                    return;
                case ROUND_AMOUNT:
                    ImageView imageView = this.binding.icon;
                    AppPreferences appPreferences2 = AppPreferences.instance;
                    String string2 = context.getResources().getString(2131821238);
                    String string3 = appPreferences2.getString3(string2);
                    String str2 = this.currentString;
                    // Here the match is by value, not position, so the icon marks the row whose
                    // text equals the stored string.
                    if (Intrinsics.areEqual(string3, str2)) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    imageView.setVisibility(visibility);
                    TextView textView2 = this.binding.label;
                    Froosha.Companion companion = Froosha.companion;
                    CurrencyFormatter xCurrency = companion.getXCurrency();
                    String str3 = this.currentString;
                    CurrencyFormatter.CurrencyForm currencyForm = CurrencyFormatter.CurrencyForm.Full;
                    CurrencyFormatter xCurrency2 = companion.getXCurrency();
                    Locale locale = Locale.getDefault();
                    // Only the displayed label is formatted, using the currency selected for the
                    // device's default locale; the comparison above and the click callback still
                    // use the raw string.
                    textView2.setText(xCurrency.formatString(str3, currencyForm, xCurrency2.selectCurrency(locale)).getText());
                    return;
                case CURRENCY:
                    ImageView imageView2 = this.binding.icon;
                    // This case reads "CASH_TYPE_INDEX" from app.util.AppPreferences rather than
                    // from the AppPreferences instance used by the other two cases.
                    Integer valueOf2 = Integer.valueOf(app.util.AppPreferences.companion.getString("CASH_TYPE_INDEX"));
                    if (valueOf2 != null && valueOf2.intValue() == position) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    imageView2.setVisibility(visibility);
                    TextView textView3 = this.binding.label;
                    String str4 = this.currentString;
                    textView3.setText(str4);
                    return;
                default:
                    // A ListType value without a case here throws NoWhenBranchMatchedException as
                    // soon as a row is bound.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    private static final void onItemClick(ViewHolder holder, SimpleListAdapter adapter, View view) {
        Function2<? super Integer, ? super String, Unit> callback = adapter.itemSelectCallback;
        // May be RecyclerView.NO_POSITION (-1) if the row is being removed or the adapter has
        // changes that are not yet laid out.
        Integer position = holder.getAdapterPosition();
        String str = holder.currentString;
        // an item that was never bound reports an empty string
        if (str == null) {
            str = "";
        }
        callback.invoke(position, str);
        // Rebinding every row makes each one re-read the stored selection in bind, so the icon
        // moves if the callback changed it.
        adapter.notifyDataSetChanged();
    }
}
