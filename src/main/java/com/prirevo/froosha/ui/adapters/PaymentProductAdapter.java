/*
 * Shows each donation product as a price row and, on tap, opens a payment web dialog for that
 * product. onBindViewHolder formats the price and attaches a click listener that builds a payment
 * URL from the product id and app-wide values on Froosha, then shows the dialog. When the dialog
 * reports success, a thank-you toast is posted to the UI thread.
 */
package com.prirevo.froosha.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.donate.DonatePayment;
import com.prirevo.froosha.donate.ServerProduct;
import com.prirevo.x_payment3.models.enums.Store;

import java.util.ArrayList;

import modules.PublicModules;

public class PaymentProductAdapter extends RecyclerView.Adapter<PaymentProductAdapter.PaymentViewHolder> {

    private Context context;
    private ArrayList<ServerProduct> products;
    private LayoutInflater inflater;

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it appear only after a
     * notify call on this adapter.
     */
    public PaymentProductAdapter(Context context, ArrayList<ServerProduct> products) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public PaymentProductAdapter.PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new PaymentViewHolder(this.inflater.inflate(R.layout.itm_donate, parent, false));
    }

    @Override
    public void onBindViewHolder(PaymentProductAdapter.PaymentViewHolder holder, int position) {
        // The price is divided by ten before its digits are converted, so 50000 is shown as 5000
        // followed by the toman label.
        ServerProduct product = products.get(position);
        // price is stored in rials, shown in tomans
        holder.priceView.setText(PublicModules.toPersianDigits((product.getPrice() / 10) + " تومان"));
        // The listener captures this position's product, so a tap always pays for the product
        // shown in this row at bind time.
        holder.itemView.setOnClickListener(v -> {
            String url = DonatePayment.buildUrl(
                    product.getProductId(),
                    "",
                    Froosha.bankApiUrl,
                    "donate",
                    Store.GooglePlay.getValue(),
                    Froosha.appVersion,
                    Froosha.namePrefix
            );
            DonatePayment.showPaymentWebDialog(
                    context,
                    url,
                    () -> {
                        // This success callback casts context to Activity, so the adapter must be
                        // built with an Activity; runOnUiThread makes the toast show on the main
                        // thread whichever thread runs the callback.
                        String message = String.format(context.getResources().getString(R.string.thank_you_for_your_support), PublicModules.emojiFromCodePoint(128591));
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }
            ).show();
        });
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {

        private TextView priceView;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(2131363084);
        }
    }
}
