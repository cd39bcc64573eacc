/*
 * Shows one customer's invoices as a list tab, with an options sheet that exports them to a PDF.
 * newInstance, or onAttach for a recreated tab, supplies the context and the customer.
 * onCreateView binds the views and shows the invoice footer. Each onResume reloads the customer's
 * invoices through the handler, creates or refreshes the adapter and switches between the list and
 * the empty view. The footer either opens AddAndEditInvoiceAct for this customer or opens the
 * options sheet. The sheet's single item asks for storage permission, builds the PDF on a
 * background thread and opens the result in PdfShowAct.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.pdf.InvoiceListPDF;
import com.prirevo.froosha.ui.activities.AddAndEditInvoiceAct;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.adapters.InvoiceAdapter;
import com.prirevo.froosha.ui.fragments.BaseFrg;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;

import modules.PermissionHelper;
import modules.PublicModules;

public class CustomerProfileFactorsFrg extends BaseFrg {
    /**
     * Used for inflating sheets, building intents and casting to Activity, so the PDF path needs
     * it to be an Activity.
     */
    private Context context;

    private Customer customer;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Replaced on every load. The PDF export uses whichever list was loaded last.
     */
    private ArrayList<Invoice> invoices;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     * loadInvoices posts to it so its two steps run in posting order.
     */
    private Handler handler = new Handler();

    @BindView(R.id.invoices_recyclerView)
    RecyclerView invoiceRecyclerView;

    @BindView(R.id.factors_and_visits_empty_view)
    ConstraintLayout emptyView;

    @BindView(R.id.new_visits_footer_new_visit_txt)
    TextView newVisitTxtView;

    @BindView(R.id.factors_footer)
    ConstraintLayout factorsFooter;

    @BindView(R.id.visit_footer)
    ConstraintLayout visitsFooter;


    /**
     * context and customer are kept in fields set here (and in onAttach for a re-created tab), and
     * onCreateView, onResume and the click handlers all need them. The screen id comes from the
     * tab title string.
     */
    public static CustomerProfileFactorsFrg newInstance(Context context, Customer customer) {
        final CustomerProfileFactorsFrg frg = new CustomerProfileFactorsFrg();
        frg.setScreenId(context.getResources().getString(R.string.customer_profile_frg_invoices_tab_title));
        frg.context = context;
        frg.customer = customer;
        Bundle args = new Bundle();
        // Only the id goes into the arguments, because the Customer object itself is not stored in
        // the bundle.
        args.putInt("customer_id", customer.getId());
        frg.setArguments(args);
        return frg;
    }

    /**
     * A tab the system re-created was not built by newInstance: its customer is read back by the
     * id in its arguments, and its context is the host it is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.customer == null && getArguments() != null) {
            this.context = context;
            this.customer = Customer.getById(getArguments().getInt("customer_id"));
        }
    }


    /**
     * Builds a fresh sheet on every call, with its title shown, both buttons hidden and a single
     * item.
     */
    private xBottomSheet createOptionsSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitleColor(R.color.act_title_text_color);
        sheet.setCancelButtonVisible(false);
        sheet.setConfirmButtonVisible(false);
        sheet.setTitleText(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCancelButtonVisible(false);


        // Text size is 18 with black text, and the tag is "ExportPDF". The sheet is dismissed
        // right after the PermissionHelper is constructed, without waiting for the permission
        // outcome.
        xBottomSheetTextView pdf = new xBottomSheetTextView(context, 18, R.color.black, getResources().getString(R.string.factor_create_pdf), null,
                false, "ExportPDF", view -> {

            // Both storage permissions are requested together.
            String[] permissons = new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};

            new PermissionHelper(context,
                    getResources().getString(R.string.factor_create_pdf),
                    PublicModules.getPermissionDescription(context, "Storage",
                            getResources().getString(R.string.app_name_fa),
                            getResources().getString(R.string.factor_create_pdf)), permissons,
                    () -> {
                        // Runs once permission is granted. The loading dialog is shown through
                        // runOnUiThread, then the PDF is built off the main thread from the
                        // current invoices. Its callback gets the file path, opens PdfShowAct with
                        // type "invoice_list" and dismisses the dialog on the UI thread.
                        Dialog dialog = ProductListFrg.createLoadingDialog(context);
                        ((Activity) context).runOnUiThread(dialog::show);

                        new Thread(() -> new InvoiceListPDF(context, invoices, null, filePath -> {

                            Intent intent = new Intent(context, PdfShowAct.class);
                            intent.putExtra("pdf_file_path", filePath);
                            intent.putExtra("type", "invoice_list");
                            startActivity(intent);
                            ((Activity) context).runOnUiThread(dialog::dismiss);
                        })).start();

                    }, null, null, null);
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(pdf)));

        return sheet;
    }

    /**
     * An empty list shows the empty view and hides the list, and any other size does the reverse.
     * invoices must already be set, which loadInvoices does first.
     */
    private void updateEmptyState() {
        if (invoices.size() != 0) {
            emptyView.setVisibility(View.GONE);
            invoiceRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            invoiceRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts two steps. The first queries the customer's invoices, updates the empty state, and
     * creates the adapter on the first load or swaps its data on later loads. The second notifies
     * the adapter.
     */
    private void loadInvoices() {
        Runnable runnable = () -> {
            invoices = Invoice.getInvoicesByCustomer(customer.getId());
            updateEmptyState();

            if (invoiceAdapter == null) {
                invoiceAdapter = new InvoiceAdapter(context, invoices, null);
                invoiceRecyclerView.setAdapter(invoiceAdapter);
            } else
                invoiceAdapter.setInvoices(invoices);
        };
        handler.removeCallbacks(runnable);
        handler.post(runnable);

        // Safe only because it runs after the first posted runnable, which guarantees
        // invoiceAdapter is no longer null.
        Runnable runnable1 = () -> invoiceAdapter.notifyDataSetChanged();
        handler.removeCallbacks(runnable1);
        handler.post(runnable1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_customer_profile_factors_and_visits, container, false);
        ButterKnife.bind(this, view);

        // The list needs a layout manager before the adapter, set later in loadInvoices, can show
        // rows.
        invoiceRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The layout is shared with a visits tab. This tab shows the invoice footer and hides the
        // visit footer.
        factorsFooter.setVisibility(View.VISIBLE);
        visitsFooter.setVisibility(View.GONE);

        return view;
    }

    /**
     * Reloads on every return to the foreground, so invoices added in AddAndEditInvoiceAct show up
     * afterwards.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInvoices();
    }

    @Override
    public void refreshTexts() {

        // The tab title text is passed through ExpressionVariable.replaceDoubleHashWithVisit
        // before it is displayed.
        newVisitTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.customer_profile_frg_visits_new_visit_title)));
    }

    /**
     * Both ids arrive through the binding's debounced listeners. A new-visit click passes the
     * customer id as "CustomerID", and a sheet click builds a new options sheet every time. Any
     * other id does nothing.
     */
    @OnClick({R.id.new_visits_footer_new_visit, R.id.factors_footer_open_sheet})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_visits_footer_new_visit:
                Intent visitIntent = new Intent(context, AddAndEditInvoiceAct.class);
                visitIntent.putExtra("CustomerID", customer.getId());
                startActivity(visitIntent);
                break;
            case R.id.factors_footer_open_sheet:
                createOptionsSheet().show();
                break;
        }
    }
}
