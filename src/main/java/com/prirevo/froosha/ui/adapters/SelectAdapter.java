/*
 * Shows a list of strings as simple rows and reports a tapped row's string to the SelectCallBack
 * given at construction. The holder binds its title view in the constructor. bind then sets the
 * text and a click listener for its position, and the listener reads the list at click time rather
 * than at bind time.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.R;

import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.UnitViewHolder> {

    private Context context;
    private ArrayList<String> items;
    private SelectCallBack callBack;

    private LayoutInflater inflater;

    public SelectAdapter(Context context, ArrayList<String> items, SelectCallBack callBack) {
        this.context = context;
        this.items = items;
        this.callBack = callBack;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public UnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnitViewHolder(inflater.inflate(com.prirevo.froosha.R.layout.itm_simple_list, parent, false));
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.prirevo.froosha.R.id.dataTitle)
        TextView dataTitle;

        public void bind(int position) {
            dataTitle.setText(items.get(position));
            // The listener captures the position passed to bind. If the list changes without a
            // rebind, a click reports whatever string now sits at that index.
            itemView.setOnClickListener(v -> callBack.onSelected(items.get(position)));
        }

        private UnitViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the caller to receive the text of the tapped row.
     */
    public interface SelectCallBack {
        void onSelected(String text);
    }
}
