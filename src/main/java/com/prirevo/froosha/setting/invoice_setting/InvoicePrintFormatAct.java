/*
 * Shows the invoice print templates from TemplateItem.loadTemplates in a list with vertical
 * dividers. When the starting intent has a "type" extra equal to
 * choose_by_first_time_save_and_show, tapping a template ends the screen with RESULT_OK. Otherwise
 * the adapter gets no pick listener. Back, from the system or from the toolbar icon, ends the
 * screen with RESULT_CANCELED.
 */
package com.prirevo.froosha.setting.invoice_setting;

import app.binding.ListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.labels.TemplateItem;
import app.labels.TemplateListAdapter;

import com.prirevo.froosha.app.BaseAct;

public final class InvoicePrintFormatAct extends BaseAct{
    private ListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The callback is enabled and bound to this activity's lifecycle, so every back press goes
        // to cancelAndFinish and sets RESULT_CANCELED.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, callback -> {
            cancelAndFinish(this, callback);
            return Unit.INSTANCE;
        });

        setupClickListeners();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        boolean isPickMode = getIntent().hasExtra("type") &&
                ("choose_by_first_time_save_and_show".equals(getIntent().getStringExtra("type")));

        // Only in pick mode does choosing a template close the screen with a result
        Function1<TemplateItem, Unit> listener = null;
        if (isPickMode) {
            // RESULT_OK carries no data: the adapter has already saved the pick in the print
            // template preference, which the caller reads when it saves and shows.
            listener = pdfTemplate -> {
                setResult(Activity.RESULT_OK);
                finish();
                return Unit.INSTANCE;
            };
        }

        // Outside pick mode, listener is still null when it is passed to the adapter here.
        TemplateListAdapter adapter = new TemplateListAdapter(this, listener);
        adapter.submitList(TemplateItem.companion.loadTemplates(this));

        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void setupClickListeners() {
        binding.icon.setOnClickListener(v -> {
            // Going through the dispatcher gives the icon the same path as a system back,
            // including the cancelled result.
            getOnBackPressedDispatcher().onBackPressed();
        });
    }

    private static Unit cancelAndFinish(InvoicePrintFormatAct act, OnBackPressedCallback callback) {
        act.setResult(Activity.RESULT_CANCELED);
        act.finish();
        return Unit.INSTANCE;
    }

    @Override
    public void refreshState() {

    }
}
