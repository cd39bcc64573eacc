/*
 * Lists every PDF template from PDFTemplate.Companion.getAll in a vertical RecyclerView with
 * divider lines, one PDFTemplateAdapter row each. When started with the "type" extra set to
 * "choose_by_first_time_save_and_show", choosing a template returns RESULT_OK and closes the
 * screen. Otherwise the adapter gets a null callback. Back returns RESULT_CANCELED.
 */
package com.prirevo.froosha.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.PDFTemplate;
import com.prirevo.froosha.ui.adapters.PDFTemplateAdapter;

import java.util.Objects;

public class InvoicePrintFormatAct extends BaseAct {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_factor_print_format);
    ButterKnife.bind(this);


    // Objects.equals tolerates a null extra. The lambda ignores the chosen pdfTemplate and reports
    // only that a choice was made.
    PDFTemplateAdapter adapter = new PDFTemplateAdapter(InvoicePrintFormatAct.this,
      PDFTemplate.Companion.getAll(InvoicePrintFormatAct.this), getIntent().hasExtra("type") && Objects.equals(getIntent().getStringExtra("type"), "choose_by_first_time_save_and_show") ? pdfTemplate -> {
      setResult(RESULT_OK);
      finish();
    } : null);
    recyclerView.setLayoutManager(new LinearLayoutManager(InvoicePrintFormatAct.this));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(InvoicePrintFormatAct.this, DividerItemDecoration.VERTICAL));
  }

  @Override
  public void onResumed() {

  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }
}
