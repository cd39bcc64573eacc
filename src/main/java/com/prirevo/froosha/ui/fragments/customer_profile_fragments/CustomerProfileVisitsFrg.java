/*
 * Shows one customer's visits as a tab of the customer profile. It lists the visits in an
 * expandable RecyclerView, opens a bottom sheet to add or edit a visit, and offers a PDF export of
 * the customer's visits from an options sheet. onCreateView binds the views through ButterKnife
 * and sets up the shared layout for visits. Each onResume then calls loadVisits, which posts its
 * work to the handler, re-reads the visits and either rebuilds or refreshes the adapter.
 * onActivityResult passes a customer picked in another screen to the most recent add sheet.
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
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.model.pdf.VisitListPDF;
import com.prirevo.froosha.model.ui_model.VisitParent;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.adapters.VisitAdapter;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.AddAndEditVisitBottomSheet;
import com.prirevo.froosha.ui.fragments.BaseFrg;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Collections;

import modules.PermissionHelper;
import modules.PublicModules;

public class CustomerProfileVisitsFrg extends BaseFrg implements AddAndEditVisitBottomSheet.VisitSaved {

    /**
     * Holds the instance most recently built by newInstance.
     */
    private static CustomerProfileVisitsFrg instance;
    /**
     * The customer whose visits are shown. New visits, the visit queries and the PDF export all
     * use its id.
     */
    private Customer customer;
    /**
     * Set by newInstance or onAttach. It is used for resources and sheets, and it is cast to
     * Activity for runOnUiThread during the PDF export.
     */
    private Context context;
    /**
     * The groups the adapter is built over. loadVisits either refills this same list or replaces
     * it with a new one.
     */
    private ArrayList<VisitParent> visits;
    private VisitAdapter visitAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment. Both loadVisits and
     * refreshVisitList post their work here.
     */
    private Handler handler = new Handler();
    /**
     * The latest add sheet, kept so onActivityResult can hand it a selected customer. Edit sheets
     * opened from the list are not stored here.
     */
    private AddAndEditVisitBottomSheet visitBottomSheet;

    @BindView(R.id.txt_new_visit)
    TextView newFactorTxtView;

    @BindView(R.id.visits_list_item_count)
    TextView visitsListCount;

    @BindView(R.id.cs_factors_footer)
    ConstraintLayout factorsFooter;

    @BindView(R.id.cs_visits_footer)
    ConstraintLayout visitsFooter;

    @BindView(R.id.cs_empty_view)
    ConstraintLayout emptyView;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Does nothing. The texts on this tab are set once in onCreateView.
     */
    @Override
    public void refreshTexts() {
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment. On that path
     * the fields stay unset until onAttach fills them.
     */
    public CustomerProfileVisitsFrg() {
    }

    /**
     * Context and customer are stored as plain fields; a tab the system re-created sets them in
     * onAttach from the customer id in its arguments.
     * The screen id is the tab title after replaceDoubleHashWithVisit.
     */
    public static CustomerProfileVisitsFrg newInstance(Context context, Customer customer) {
        // Each call overwrites the static field, so it only ever points at the last tab built.
        instance = new CustomerProfileVisitsFrg();
        String tag = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.customer_profile_frg_visits_tab_title));
        instance.setScreenId(tag);
        instance.context = context;
        instance.customer = customer;
        Bundle args = new Bundle();
        // The id goes into the arguments because arguments survive re-creation, while the plain
        // fields do not.
        args.putInt("customer_id", customer.getId());
        instance.setArguments(args);
        return instance;
    }

    /**
     * A tab the system re-created was not built by newInstance: its customer is read back by the
     * id in its arguments, and its context is the host it is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When newInstance ran, the customer is already set, and the context from newInstance is
        // kept instead of the attach context.
        if (this.customer == null && getArguments() != null) {
            this.context = context;
            this.customer = Customer.getById(getArguments().getInt("customer_id"));
        }
    }

    @OnClick({R.id.txt_new_visit, R.id.visits_options_menu})
    public void viewClicked(View view) {
        // Handles both bound clicks, choosing the action by view id.
        switch (view.getId()) {

            case R.id.txt_new_visit:
                // The new visit starts with only this customer's id filled in.
                Visit visit = new Visit();
                visit.setCustomerId(customer.getId());
                // The sheet is kept in a field so a later customer pick can reach it. Its last
                // argument is a callback that calls loadVisits.
                visitBottomSheet = new AddAndEditVisitBottomSheet(context, visit, this, visit1 -> loadVisits());
                visitBottomSheet.show();
                break;

            case R.id.visits_options_menu:
                buildOptionsSheet()
                        .show();
                break;
        }
    }

    /**
     * Builds a titled sheet with no close or done buttons and a single "create PDF" item.
     */
    private xBottomSheet buildOptionsSheet() {
        xBottomSheet btmSheet = new xBottomSheet(context, Froosha.fontRegular);
        btmSheet.setTitleEnabled(true);
        btmSheet.setTitleColor(R.color.act_title_text_color);
        btmSheet.setCloseButtonEnabled(false);
        btmSheet.setDoneButtonEnabled(false);
        btmSheet.setTitleText(
                context.getResources().getString(R.string.customer_options_btm_sht)
        );
        btmSheet.setCloseButtonEnabled(false);

        xBottomSheetTextView createPDFTextView = new xBottomSheetTextView(context, 18.0F, R.color.black,
                getResources().getString(R.string.factor_create_pdf), null, false, "ExportPDF",
                clickedView -> {
                    // Both storage permissions are handed to PermissionHelper, together with the
                    // export lambda that follows.
                    String[] permissionsArray = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

                    PermissionHelper exportPermissionHelper = new PermissionHelper(context, getResources().getString(R.string.factor_create_pdf),
                            PublicModules.getPermissionMessage(context, "Storage", getResources().getString(R.string.app_name_fa), getResources().getString(R.string.factor_create_pdf)), permissionsArray, () -> {

                        Dialog dialog = ProductListFrg.createLoadingDialog(context);

                        ((Activity) context).runOnUiThread(() -> {
                            dialog.show();
                        });

                        // The visit query and the PDF building run on a new thread. When
                        // VisitListPDF calls back with the file path s, PdfShowAct opens with that
                        // path and type "visit_list", and the dialog is closed on the UI thread.
                        Thread thread = new Thread(() -> {
                            new VisitListPDF(context, Visit.getVisitsByCustomer(customer), null, s -> {
                                Intent intent = new Intent(context, PdfShowAct.class);
                                intent.putExtra("pdf_file_path", s);
                                intent.putExtra("type", "visit_list");
                                startActivity(intent);

                                ((Activity) context).runOnUiThread(() -> {
                                    dialog.dismiss();
                                });
                            });
                        });
                        thread.start();

                    }, null, null, null);
                    // The sheet closes right after the helper is built, without waiting for the
                    // export.
                    btmSheet.dismiss();
                });
        ArrayList<xBottomSheetTextView> listViews = new ArrayList<>(Collections.singletonList(createPDFTextView));
        btmSheet.setItems(listViews);
        return btmSheet;
    }

    /**
     * Notifies the adapter of the current list, then writes the item count as localized digits
     * plus the "Case" string. Example: 3 items gives "3 " followed by that string, with the digits
     * localized.
     */
    private void refreshVisitList() {

        Runnable runnable = () -> {
            visitAdapter.notifyDataSetChanged();
            visitsListCount.setText(PublicModules.localizeDigits(visitAdapter.getItemCount() + " " + context.getResources().getString(R.string.Case)));
        };

        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * With zero groups the empty view replaces the list; otherwise the list is shown and the empty
     * view hidden.
     */
    private void updateEmptyState() {
        if (visits.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads visits for the customer on every call. The expandable adapter sizes its expanded
     * flags from the groups it is built with, so a new group count gets a new, collapsed adapter;
     * otherwise the same list is refilled and the adapter notified.
     */
    private void loadVisits() {
        Runnable r = () -> {
            ArrayList<VisitParent> loaded = Visit.getVisitParentsByCustomer(customer);
            // The first call always builds an adapter, because visitAdapter is still null.
            // Example: an adapter over 3 groups and a reload returning 3 refills the same list and
            // only notifies. A reload returning 4 builds a new adapter.
            boolean sameGroups = visitAdapter != null && visits.size() == loaded.size();
            if (sameGroups) {
                visits.clear();
                visits.addAll(loaded);
            } else {
                visits = loaded;
            }
            updateEmptyState();
            if (!sameGroups) {
                // Tapping a visit opens an edit sheet, with this fragment as both listeners.
                visitAdapter = new VisitAdapter(context, visits, (visit) -> {
                    AddAndEditVisitBottomSheet visitBS = new AddAndEditVisitBottomSheet(context, visit, this, this);
                    visitBS.show();
                });
                recyclerView.setAdapter(visitAdapter);
                visitAdapter.collapseAll();
            } else {
                refreshVisitList();
            }
        };
        handler.removeCallbacks(r);
        handler.post(r);
    }

    @Override
    public void onVisitSaved(Visit visit) {
        refreshVisitList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 2 carries a customer id under "Customer_ID". getIntExtra gives 0
                // when the extra is absent.
                case 2:
                    int customerId = data.getIntExtra("Customer_ID", 0);
                    if (visitBottomSheet != null) {
                        visitBottomSheet.onCustomerSelected(Customer.getById(customerId));
                    }
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_customer_profile_factors_and_visits, container, false);

        ButterKnife.bind(this, view);

        // Uses the context field, which newInstance or onAttach set before the view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The layout also holds a factors footer; this tab hides it and shows the visits footer
        // instead.
        factorsFooter.setVisibility(View.GONE);
        visitsFooter.setVisibility(View.VISIBLE);

        // The label is read through Froosha.instance rather than the context field.
        newFactorTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(Froosha.instance.getResources().getString(R.string.customer_profile_frg_visits_new_visit_title)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the tab was away are shown.
        loadVisits();
    }
}
