/*
 * Feeds a RecyclerView with single-choice rows for one list kind: currency, sort order or rounding
 * amount. Each row shows a title and a check mark, visible only on the row that matches the
 * currently stored choice. Currency rows read the choice from X_ModulesPh, and the other rows read
 * it from PreferenceHelper. A tap hands the row's position and text to the ItemSelectCallback and
 * then rebinds all rows, which reads the stored choice again.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.activities.SimpleListAct;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;

import modules.localization.xCurrency;

public class SimpleListAdapter extends RecyclerView.Adapter<SimpleListAdapter.CurrencyViewHolder> {
    private Context context;
    private SimpleListAct.ListType listType;
    private LayoutInflater inflater;
    private ArrayList<String> items;
    private ItemSelectCallback callback;

    /**
     * Leaves items null, so it only suits CURRENCY lists; any other type reaches items.size() or
     * items.get() and throws NullPointerException.
     */
    public SimpleListAdapter(Context context, SimpleListAct.ListType listType, ItemSelectCallback callback) {
        this.context = context;
        this.listType = listType;
        this.callback = callback;

        inflater = LayoutInflater.from(context);
    }

    public SimpleListAdapter(Context context, SimpleListAct.ListType listType, ArrayList<String> items, ItemSelectCallback callback) {
        this.context = context;
        this.listType = listType;
        this.items = items;
        this.callback = callback;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The currency list always shows the eight supported currencies
        return listType == SimpleListAct.ListType.CURRENCY ? 8 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CurrencyViewHolder holder, final int position) {
        // List types not named here bind nothing and keep the inflated layout's defaults.
        switch (listType) {
            case CURRENCY:
                holder.bindCurrency(position);
                break;
            case ROUND_AMOUNT:
            case SORT:
                holder.bindItem(position);
                break;

        }
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(inflater.inflate(R.layout.itm_simple_list, parent, false));
    }

    public interface ItemSelectCallback {
        void onItemSelected(int position, String name);
    }

    /**
     * One holder class serves every list kind; ButterKnife.bind in the constructor fills the
     * annotated view fields before any bind method runs.
     */
    public class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title_txtView)
        TextView titleTxtView;
        @BindView(R.id.checkMark_imgView)
        ImageView checkMarkImgView;
        /**
         * Text of the row last bound through bindItem, kept so onClick can report it; recycled
         * holders overwrite it on each bind.
         */
        private String selectedItem;

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindCurrency(int position) {
            // The stored CASH_TYPE_INDEX string is parsed and compared to the row position, so a
            // stored "3" checks only row 3 (USD); a non-numeric value throws
            // NumberFormatException.
            checkMarkImgView.setVisibility(Integer.valueOf(X_ModulesPh.Companion.getString("CASH_TYPE_INDEX")) == position ? View.VISIBLE : View.GONE);
            // Position 0 and any position without a case fall to the default Rial label; each
            // label joins the localized and English names with " - ".
            switch (position) {
                case 1:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_toman_fa) + " - " + context.getResources().getString(R.string.currency_toman_en));
                    break;
                case 2:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_aed_fa) + " - " + context.getResources().getString(R.string.currency_aed_en));
                    break;
                case 3:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_usd_fa) + " - " + context.getResources().getString(R.string.currency_usd_en));
                    break;
                case 4:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_eur_fa) + " - " + context.getResources().getString(R.string.currency_eur_en));
                    break;
                case 5:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_try_fa) + " - " + context.getResources().getString(R.string.currency_try_en));
                    break;
                case 6:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_cny_fa) + " - " + context.getResources().getString(R.string.currency_cny_en));
                    break;
                case 7:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_afn_fa) + " - " + context.getResources().getString(R.string.currency_afn_en));
                    break;
                default:
                    titleTxtView.setText(context.getResources().getString(R.string.currency_rial_fa) + " - " + context.getResources().getString(R.string.currency_rial_en));
                    break;
            }
        }

        public void bindItem(int position) {
            selectedItem = items.get(position);
            switch (listType) {
                case SORT:
                    // The sort preference holds a row index as a string, so the match is by
                    // position; for example "0" checks the first sort option.
                    checkMarkImgView.setVisibility(Integer.valueOf(PreferenceHelper.getString(context.getResources().getString(R.string.inv_sort))) == position ? View.VISIBLE : View.GONE);
                    titleTxtView.setText(selectedItem);
                    break;
                case ROUND_AMOUNT:
                    // The rounding preference holds the item text itself, so the match is by
                    // value, and the list order does not matter.
                    checkMarkImgView.setVisibility(PreferenceHelper.getString(context.getResources().getString(R.string.inv_rounding_to)).equals(selectedItem) ? View.VISIBLE : View.GONE);
                    // Only the displayed title is formatted in the full currency form;
                    // selectedItem keeps the raw text used for matching and the callback.
                    titleTxtView.setText(Froosha.currency.format(selectedItem, null, xCurrency.CurrencyForm.Full).getText());
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
            // longer tied to a bound item, and that value is passed to the callback unchanged.
            callback.onItemSelected(getAdapterPosition(), selectedItem);
            // Rebinds every row, so the check mark moves only if the callback has already stored
            // the new choice.
            notifyDataSetChanged();
        }
    }

}
