/*
 * Shows a donation screen: a description with an emoji appended, then, when a network is reported
 * available, a request for the product list whose result fills a vertical list. The request's
 * callback works off the UI thread, so every view change inside it is posted back with
 * runOnUiThread. The progress bar is shown just before the request and hidden once the callback
 * reports any result, with an error toast on failure. The back button closes the screen.
 */
package com.prirevo.froosha.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.donate.DonatePayment;
import com.prirevo.froosha.ui.adapters.PaymentProductAdapter;

import java.io.IOException;
import java.util.ArrayList;

import modules.PublicModules;

import org.json.JSONException;

public class DonateSettingAct extends BaseAct {

    @BindView(R.id.donate_thanks)
    TextView donateTanks;
    @BindView(R.id.donate_desc)
    TextView desc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Joins the localized description text and the emoji with a single space between them.
     */
    private void showDescription() {
        // 128591 is the code point U+1F64F (folded hands emoji)
        String radius = PublicModules.getEmojiByUnicode(128591);

        String donate_desc = getResources().getString(R.string.donate_desc);

        desc.setText(donate_desc + " " + radius);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_donate_setting);

        // Binding must come after setContentView, because it looks views up in the inflated
        // layout; until then the bound fields are null.
        ButterKnife.bind(this);

        // A RecyclerView lays out no items without a layout manager, so this is set before any
        // adapter can arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        donateTanks.setTypeface(Froosha.fontBold);


        showDescription();

        // Without a network no request is made and only a toast is shown.
        if (PublicModules.isNetworkAvailable(this)) {
            try {
                // Shown before the call so it covers the whole wait; each callback path hides it
                // again.
                progressBar.setVisibility(View.VISIBLE);
                DonatePayment.requestProducts(Froosha.store.getStoreId(), Froosha.namePrefix, Froosha.pendingTag,
                        Froosha.apiBaseUrl, new Callback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                // OkHttp runs its callbacks on a worker thread, so views are
                                // touched only through runOnUiThread.
                                runOnUiThread(() -> {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(DonateSettingAct.this, R.string.error, Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void onResponse(Response response) throws IOException {
                                // Only a 2xx status fills the list; any other status is reported
                                // as an error.
                                if(response.isSuccessful()) {
                                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));

                                    // string() reads the whole body and closes it, so it can be
                                    // called only once; it runs here, off the UI thread.
                                    String response1 = response.body().string();
                                    try {

                                        // Malformed JSON is logged and reported, and the list is
                                        // left without an adapter.
                                        final ArrayList products = DonatePayment.parseProducts(response1);
                                        // products is final so the lambda can capture it; the
                                        // adapter is created and set on the UI thread.
                                        runOnUiThread(() -> recyclerView.setAdapter(new PaymentProductAdapter(DonateSettingAct.this, products)));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        runOnUiThread(() -> Toast.makeText(DonateSettingAct.this, R.string.error, Toast.LENGTH_SHORT).show());
                                    }
                                } else {
                                    // The body is never read on this path, so it is closed here to
                                    // release the connection.
                                    response.body().close();
                                    runOnUiThread(() -> {
                                        progressBar.setVisibility(View.GONE);
                                        Toast.makeText(DonateSettingAct.this, R.string.error, Toast.LENGTH_SHORT).show();
                                    });
                                }
                            }
                        });
            } catch (IOException e) {
                // An IOException thrown by requestProducts itself is only logged: no callback
                // runs, so the progress bar stays visible and no toast appears.
                e.printStackTrace();
            }
        } else
            Toast.makeText(this, R.string.internet_connection_error, Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.back_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    /**
     * Empty: nothing is reloaded when the screen resumes.
     */
    @Override
    public void onResumed() {

    }
}
