/*
 * Shows a list of saved strings, chosen by the SelectEnum passed in the "type" extra, and returns
 * the row the user taps. UNIT loads the product units list and INV_TITLE loads the invoice titles
 * list from PreferenceHelper, and each case sets its own heading. Tapping a row sets RESULT_OK
 * with the item under "name" and closes the screen. The back click closes the screen without
 * setting a result, so the caller receives Android's default canceled result.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.adapters.SelectAdapter;

import java.util.ArrayList;

public class SelectAct extends BaseAct {
    @BindView(2131362343)
    RecyclerView recycler;
    @BindView(R.id.text)
    TextView titleText;

    private SelectAdapter adapter;
    private ArrayList<String> items;

    /**
     * The only bound click is the back button, and it closes the screen without setting a result.
     */
    @OnClick(2131362340)
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362340:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select);
        ButterKnife.bind(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);

        // The caller must put a SelectEnum under "type". Both enum values have a case below.
        SelectEnum type = (SelectEnum) getIntent().getSerializableExtra("type");

        switch (type) {
            case UNIT:
                titleText.setText(getResources().getString(R.string.add_and_edit_product_count_unit_title));
                items = PreferenceHelper.getStringList(getResources().getString(R.string.product_units));
                // The row callback gives the tapped string. It is returned under "name" with
                // RESULT_OK, and the screen then closes.
                adapter = new SelectAdapter(this, items, item -> {
                    Intent intent = new Intent();
                    intent.putExtra("name", item);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                break;

            case INV_TITLE:
                titleText.setText(getResources().getString(R.string.invoice_header_detail_invoice_title_title));
                items = PreferenceHelper.getStringList(getResources().getString(R.string.inv_titles));
                adapter = new SelectAdapter(this, items, item -> {
                    Intent intent = new Intent();
                    intent.putExtra("name", item);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                break;
        }

        recycler.setAdapter(adapter);
    }

    @Override
    public void onResumed() {

    }

    /**
     * The caller passes one of these values to pick which list and heading the screen shows.
     */
    public enum SelectEnum {
        UNIT, INV_TITLE
    }
}
