/*
 * Hosts the donation screen: a close button, a description line with an emoji appended, and a list
 * of donation products. onCreate fetches the products through PaymentApis only when a network is
 * available and fills the list with a DonateProductAdapter. The loading bar is hidden on success,
 * on error and when offline. Only the offline case shows a message to the user.
 */
package com.prirevo.x_payment3.donate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.x_payment3.R;
import com.prirevo.x_payment3.api.PaymentApis;
import com.prirevo.x_utils.X_Utils;

public class DonateSettingAct extends AppCompatActivity {

    private TextView descText;

    private void setDescription() {
        String code = X_Utils.companion.getEmoji(0x1F64F);
        String desc = getResources().getString(R.string.donate_desc);
        descText.setText(desc + " " + code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_donate_setting);
        ((ImageView) this.findViewById(R.id.act_donate_close)).setOnClickListener(view -> finish());

        descText = this.findViewById(R.id.act_donate_desc_text);
        RecyclerView recycler = (RecyclerView) this.findViewById(R.id.act_donate_setting_recycler);
        ProgressBar loading = (ProgressBar) this.findViewById(R.id.act_donate_setting_recycler_progressbar);

        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        setDescription();

        if (X_Utils.companion.isNetworkAvailable(this)) {
            PaymentApis.companion.getDonateProducts(this, (products) -> {
                // The activity itself is the adapter's context, which the adapter casts to
                // Activity to close this screen after a successful donation.
                DonateProductAdapter adapter = new DonateProductAdapter(this, products);
                recycler.setAdapter(adapter);
                loading.setVisibility(View.GONE);
            }, (error) -> {
                loading.setVisibility(View.GONE);
            });
        } else {
            loading.setVisibility(View.GONE);
            X_Utils.companion.showMessage(this, this.getResources().getString(R.string.internet_error), false);
        }

    }
}
