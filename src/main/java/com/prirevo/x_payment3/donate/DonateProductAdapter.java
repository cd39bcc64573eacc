/*
 * Lists donation products and starts a purchase when a row is tapped. Each row shows its product's
 * price, formatted in Toman by bind. A tap, if an app-activation license exists, asks PaymentApis
 * for a purchase; on a status of 0 it opens a PaymentWebView with a payment URL built from the
 * returned token. A successful purchase shows a thank-you toast and finishes the hosting screen,
 * so the adapter must be given an Activity as its context.
 */
package com.prirevo.x_payment3.donate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.x_payment3.R;
import com.prirevo.x_payment3.api.PaymentApis;
import com.prirevo.x_payment3.interfaces.PurchaseResult;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.Payment;
import com.prirevo.x_payment3.models.Product;
import com.prirevo.x_payment3.models.enums.AppModuleType;
import com.prirevo.x_payment3.models.enums.Store;
import com.prirevo.x_payment3.views.dialog.PaymentWebView;
import com.prirevo.x_utils.X_CurrencyManager;

import java.util.ArrayList;

import org.json.JSONException;

public class DonateProductAdapter extends RecyclerView.Adapter<DonateProductAdapter.PaymentViewHolder> {
    Context context;
    private LayoutInflater inflater;
    private ArrayList<Product> products;

    public DonateProductAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentViewHolder(inflater.inflate(R.layout.itm_donate, parent, false));
    }

    /**
     * The click listener is set once per holder but reads the product field at tap time, so a
     * recycled holder purchases whatever product bind last assigned to it.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {

        private Product product;
        private TextView titleText;
        private ProgressBar loadingBar;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.itm_donate_title);
            loadingBar = itemView.findViewById(R.id.itm_donate_loading);

            itemView.setOnClickListener(view -> {

                License activation = License.companion.getLicense(AppModuleType.APP_ACTIVATION);

                // Without an activation license the tap does nothing; the license key is passed as
                // the last argument of the purchase request.
                if (activation != null){

                    loadingBar.setVisibility(View.VISIBLE);
                    // The boolean is true for every store other than Google Play; the loading bar
                    // is hidden again in both callbacks, and a non-zero status ends there with no
                    // further feedback.
                    PaymentApis.companion.requestPurchase(context, product.getId(), Payment.companion.getStore() != Store.GooglePlay, "", "", response -> {
                        loadingBar.setVisibility(View.GONE);
                        try {
                            int status = response.getInt("status");
                            if (status == 0) {
                                Log.i("Test", "PaymentViewHolder: ");
                                PaymentWebView webView = new PaymentWebView(context, product, PaymentApis.companion.getPaymentUrl(response.getString("token"), ""), new PurchaseResult() {
                                    @Override
                                    public void onPurchaseSuccess(ArrayList<License> licenses, Product product, boolean isFree) {
                                        Toast.makeText(context, R.string.thank_you_for_your_support, Toast.LENGTH_SHORT).show();
                                        ((Activity)context).finish();
                                    }

                                    @Override
                                    public void onPurchaseFailed(String data) {

                                    }
                                });
                                webView.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        loadingBar.setVisibility(View.GONE);
                    }, activation.getKey());
                }

            });
        }

        public void bind(int position){
            product = products.get(position);

            // The price string is parsed as a double and divided by 10 before formatting, so a
            // price of "50000" is shown as 5000 in the full Toman form; a non-numeric price makes
            // parseDouble throw NumberFormatException.
            titleText.setText(Payment.currencyManager.formatCurrency(Double.parseDouble(product.getPrice()) / 10, X_CurrencyManager.CurrencyForm.Full, Payment.currencyManager.new Currency(X_CurrencyManager.CurrencyType.Toman)).getText());
        }

    }

}
