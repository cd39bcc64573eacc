/*
 * Single-choice list screen whose rows and save action depend on the ListType passed in the
 * "ListType" extra. CURRENCY stores the tapped index under CASH_TYPE_INDEX. ROUND_AMOUNT stores
 * only the digits of the tapped entry, and SORT stores the tapped index as the sort preference.
 * Each case confirms the change with a toast and closes the screen after a Handler delay. Every
 * type uses the same currency layout and a single adapter set up in setupList.
 */
package com.prirevo.froosha.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.adapters.SimpleListAdapter;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;
import java.util.Arrays;

import modules.PublicModules;
import modules.localization.xCurrency;

public class SimpleListAct extends BaseAct {

    @BindView(2131362338)
    RecyclerView currencyRecycler;
    @BindView(R.id.txt)
    TextView titleTxtView;

    private ListType listType;

    @OnClick({2131362336})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362336:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_currency);

        ButterKnife.bind(this);
        // The extra key here is "ListType", not the "type" key that SelectAct reads, and callers
        // must use this one.
        listType = (ListType) getIntent().getSerializableExtra("ListType");
        setupList();
    }

    private void setupList() {
        currencyRecycler.setLayoutManager(new LinearLayoutManager(this));
        currencyRecycler.setHasFixedSize(true);

        final SimpleListAdapter adapter;

        switch (listType) {
            case CURRENCY:
                titleTxtView.setText(getResources().getString(R.string.currency_btmsh_title_fa));
                // CURRENCY passes no item list to the adapter, unlike the other two types.
                adapter = new SimpleListAdapter(this, listType, (index, item) -> {
                    // Saving, the toast and closing all wait 300 ms after the tap.
                    new Handler().postDelayed(() -> {
                        // The index is written before the toast text is built, and that text reads
                        // the current currency title from Froosha.currency.
                        X_ModulesPh.preferences.setString("CASH_TYPE_INDEX", String.valueOf(index));
                        Toast.makeText(SimpleListAct.this, String.format(getResources().getString(R.string.currency_act_change_desc), Froosha.currency.getCurrentCurrency().getTitle()), Toast.LENGTH_SHORT).show();
                        finish();
                    }, 300);
                });
                break;

            case ROUND_AMOUNT:
                titleTxtView.setText(getResources().getString(R.string.round_price_title));
                ArrayList<String> list1 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.invoice_round_amounts)));
                adapter = new SimpleListAdapter(this, listType, list1, (index, item) -> {
                    new Handler().postDelayed(() -> {

                        // keep only the digits of the selected entry
                        String rounding = PublicModules.normalizeDigits(item.replaceAll("\\P{Nd}", ""));
                        PreferenceHelper.putString(getResources().getString(R.string.inv_rounding_to), rounding);

                        // The stored digit string is formatted in the Full currency form only for
                        // the toast text.
                        String roundValue = Froosha.currency.format(rounding, null, xCurrency.CurrencyForm.Full).getText();
                        Toast.makeText(SimpleListAct.this, String.format(getResources().getString(R.string.round_amount_act_change_desc), roundValue), Toast.LENGTH_SHORT).show();
                        finish();
                    }, 300);
                });
                break;

            case SORT:
                titleTxtView.setText(getResources().getString(R.string.sort_title));
                ArrayList<String> list2 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.invoice_sort)));
                // SORT saves and shows its toast right away, and only closing the screen waits 800
                // ms.
                adapter = new SimpleListAdapter(this, listType, list2, (index, item) -> {
                    // The stored index is the tapped position in the invoice_sort array.
                    PreferenceHelper.putString(getResources().getString(R.string.inv_sort), String.valueOf(index));
                    Toast.makeText(SimpleListAct.this, String.format(getResources().getString(R.string.invoice_sort_change_desc), item), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(SimpleListAct.this::finish, 800);
                });
                break;

            // All three ListType values have cases above. This branch leaves the recycler with a
            // null adapter.
            default:
                adapter = null;
                break;
        }

        currencyRecycler.setAdapter(adapter);
    }

    @Override
    public void onResumed() {

    }

    /**
     * The caller passes one of these values to choose the list, its heading and what a tap saves.
     */
    public enum ListType {
        CURRENCY, ROUND_AMOUNT, SORT
    }
}
