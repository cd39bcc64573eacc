/*
 * Shows the user's visits as month groups in a RecyclerView and lets the user filter, sort,
 * search, multi-select, delete, export to PDF and add or edit visits. List updates go through
 * refreshList, which can reload visitGroups for the current filterMode. It then toggles the empty
 * state, sorts each group by the sort code stored in PreferenceHelper, updates the count and
 * footers, and rebuilds the VisitAdapter. filterMode is the shared state: the option sheets, the
 * back button and the search result change it, and onResume reloads unless it holds search
 * results. Adding a visit takes two steps: the add sheet is created, a customer is picked in
 * ListAct, and onActivityResult passes that customer to the sheet before showing it.
 */
package com.prirevo.froosha.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.model.pdf.VisitListPDF;
import com.prirevo.froosha.model.ui_model.VisitParent;
import com.prirevo.froosha.ui.activities.BaseAct;
import com.prirevo.froosha.ui.activities.ListAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.activities.VisitSearchAct;
import com.prirevo.froosha.ui.adapters.VisitAdapter;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.AddAndEditVisitBottomSheet;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import modules.PermissionHelper;
import modules.PublicModules;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Listens for the add/edit sheet's save event and for the adapter's select-mode changes and edit
 * requests, so each of those comes back here and ends in a list refresh or a footer change.
 */
public class VisitListFrg extends BaseFrg implements AddAndEditVisitBottomSheet.VisitSaved, VisitAdapter.VisitAdapterIsSelectMode, VisitAdapter.VisitClickListener {

    /**
     * Replaced with a new instance on every refreshList pass; the option sheets and the delete
     * action read this field, so they act on the adapter from the latest pass.
     */
    public VisitAdapter visitAdapter;
    private Context context;
    /**
     * Every refreshList pass posts its work here instead of running it inline, so refreshList
     * returns before any view changes.
     */
    private Handler handler = new Handler();

    @BindView(R.id.titleTxtView)
    TextView titleTxtView;
    @BindView(R.id.addVisTxtView)
    TextView addVisTxtView;
    /**
     * Month groups shown in the list; filled from Visit.getVisitsGroupedByMonth for the current
     * filterMode or, after an advanced search, taken from VisitSearchAct.visitParents. Sorting
     * reorders the items inside these groups in place.
     */
    private ArrayList<VisitParent> visitGroups;

    // 5 shows all visits, 100 shows advanced search results
    public int filterMode = 5;

    @BindView(R.id.visit_count_txt_view)
    TextView visitCountTxtView;
    @BindView(R.id.filter_txt_view)
    TextView filterTxtView;
    @BindView(R.id.visit_recycler_view)
    RecyclerView visitRecyclerView;
    @BindView(R.id.add_vis_btn)
    Button addVisBtn;
    @BindView(R.id.list_container)
    ConstraintLayout listContainer;
    @BindView(R.id.empty_no_visit_container)
    ConstraintLayout emptyContainer;
    @BindView(R.id.noVisitsTitleTxtView)
    TextView noVisitTitle;
    @BindView(R.id.noVisitsTitle)
    TextView noVisitTitleTxtView;
    @BindView(R.id.filter_container)
    ConstraintLayout filterContainer;
    @BindView(R.id.normal_filter_footer)
    ConstraintLayout normalFilterFooter;
    @BindView(R.id.search_et_child)
    EditText searchEditText;

    @BindView(R.id.custom_filter_footer)
    ConstraintLayout customFilterFooter;
    @BindView(R.id.selected_footer)
    ConstraintLayout selectedFooter;
    @BindView(R.id.selected_count_txt_view)
    TextView selectedCountTxtView;

    /**
     * Set by sortVisits on each refresh pass; createSortSheet reads it to mark the current choice,
     * so the sort sheet needs at least one refreshList pass to have run first.
     */
    private Visit.VisitSortType sortType;
    /**
     * Kept as a field because adding a visit spans two callbacks: viewClicked creates the sheet
     * before launching ListAct, and onActivityResult request 2 gives it the chosen customer.
     */
    public AddAndEditVisitBottomSheet addEditSheet;

    public VisitListFrg() {
    }

    /**
     * Sets the screen id and the starting filterMode before the fragment is attached; for example
     * newInstance(5) lists all visits, and onResume then loads them.
     */
    public static VisitListFrg newInstance(int filterMode) {
        VisitListFrg mainFrg = new VisitListFrg();
        mainFrg.setScreenId("VisitListFrg");
        mainFrg.filterMode = filterMode;
        return mainFrg;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Stored because the sheets, the adapter, the intents and the casts to Activity, MainAct
        // and BaseAct all use this context.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_visit_list, container, false);

        ButterKnife.bind(this, view);

        searchEditText.setHint(ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.frg_visits_list_search_hint)));

        visitRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Runs right after binding, so addVisBtn's visibility is still the layout's initial value
        // at this point.
        showAddVisitShowcase();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // In search mode (100) visitGroups holds the result handed over by VisitSearchAct;
        // reloading here would replace it with Visit.getVisitsGroupedByMonth(100), so only the
        // other modes reload.
        if (filterMode != 100) {
            refreshList(true);
        }
    }

    @Override
    public void refreshTexts() {
        // Each label is passed through ExpressionVariable substitution before it is set; the
        // empty-state description also gets the customer substitution.
        titleTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.visit_list_act_title)));
        noVisitTitle.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.visit_list_title)));
        noVisitTitleTxtView.setText(ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.no_visit_desc_title))));
        addVisBtn.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.add_visit_btn_title)));
        addVisTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.submit_new_visit_btn_title)));
    }

    @OnClick({R.id.add_vis_btn, R.id.add_vis_btn_no_app, R.id.btn_back, R.id.btn_options, R.id.addVisTxtView, R.id.search_btn, R.id.cancel_btn, R.id.remove_btn, R.id.search_btn_no_app})
    public void viewClicked(View view) {
        // Several ids share one branch: the three add controls all start the same customer-pick
        // flow.
        switch (view.getId()) {
            case R.id.add_vis_btn:
            case R.id.add_vis_btn_no_app:
            case R.id.addVisTxtView: {
                // The sheet is built now with an empty Visit but is not shown; it is shown from
                // onActivityResult once ListAct returns a customer with request code 2.
                addEditSheet = new AddAndEditVisitBottomSheet(context, new Visit(), this, this);
                Intent listActIntent = new Intent(context, ListAct.class);
                listActIntent.putExtra("Type", 1);
                startActivityForResult(listActIntent, 2);
                break;
            }
            //region Filter
            case R.id.btn_back: {
                // Leaving any filter or search returns to mode 5 and reloads from storage, the
                // same as resetFilter.
                filterMode = 5;
                refreshList(true);
                break;
            }
            //endregion
            case R.id.btn_options: {
                createOptionsSheet().show();
                break;
            }
            case R.id.search_btn: {
                startActivityForResult(new Intent(context, VisitSearchAct.class), 1);
                break;
            }
            // Casts the host to MainAct to open its drawer, so this button needs the fragment to
            // sit in MainAct.
            case R.id.search_btn_no_app: {
                ((MainAct) context).drawerLayout.openDrawer(Gravity.START, false);
                break;
            }
            // Turning select mode off reaches onSelectModeChanged through the adapter listener set
            // in refreshList, which swaps the footers back.
            case R.id.cancel_btn: {
                visitAdapter.setSelectMode(false);
                break;
            }
            // With nothing selected, the delete sheet stays closed and a warning toast is shown;
            // with one or more visits selected, the selected-options sheet opens.
            case R.id.remove_btn: {
                if (visitAdapter.getSelectedCount() > 0)
                    createSelectedOptionsSheet().show();
                else
                    Toast.makeText(context, ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.visit_selected_count_delete_warning)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //region Options

    //region create bottom sheets
    private xBottomSheet createFilterSheet() {
        // Lists the three status filters, and the entry that matches the current filterMode (1, 2
        // or 4) is created marked. Picking one sets that mode, reloads from storage and closes the
        // sheet.
        final xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCancelButtonVisible(false);
        sheet.setDescriptionVisible(false);

        xBottomSheetTextView successItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.visit_search_success_title), null, (filterMode == 1), "Success", v -> {
            filterMode = 1;
            refreshList(true);
            sheet.dismiss();
        });

        xBottomSheetTextView unsuccessItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.visit_search_unsuccess_title), null, (filterMode == 2), "Failed", v -> {
            filterMode = 2;
            refreshList(true);
            sheet.dismiss();
        });

        xBottomSheetTextView followUpItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.visit_search_follow_up_title), null, (filterMode == 4), "FollowUp", v -> {
            filterMode = 4;
            refreshList(true);
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(successItem, unsuccessItem, followUpItem)));

        return sheet;
    }

    private xBottomSheet createOptionsSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCancelButtonVisible(false);
        sheet.setDescriptionVisible(false);

        // Advanced search opens VisitSearchAct with request code 1; its result arrives in
        // onActivityResult and switches the list to mode 100.
        xBottomSheetTextView advancedSearchItem = new xBottomSheetTextView(context, 18.0F, R.color.act_title_text_color, context.getResources().getString(R.string.visit_list_advanced_search), null, false, "AdvancedSearch", v -> {
            startActivityForResult(new Intent(context, VisitSearchAct.class), 1);

            sheet.dismiss();
        });

        xBottomSheetTextView filterItem = new xBottomSheetTextView(context, 18.0F, R.color.act_title_text_color, context.getResources().getString(R.string.factor_show_filter), null, false, "ShowFilter", v -> {
            createFilterSheet().show();

            sheet.dismiss();
        });

        xBottomSheetTextView sortItem = new xBottomSheetTextView(context, 18.0F, R.color.act_title_text_color, context.getResources().getString(R.string.sort_title), null, false, "Sort", v -> {
            createSortSheet().show();
            sheet.dismiss();
        });

        // Turns select mode on in the adapter; the footer change comes back through
        // onSelectModeChanged.
        xBottomSheetTextView multiSelectItem = new xBottomSheetTextView(context, 18, R.color.black, ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_select_visits)), null, false, "MultiSelect", v -> {
            visitAdapter.setSelectMode(true);
            sheet.dismiss();
        });

        // Asks for the two storage permissions through PermissionHelper. Its callback shows a
        // loading dialog and builds a VisitListPDF on a new thread from
        // Visit.getVisitsByStatus(filterMode).
        xBottomSheetTextView pdfItem = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.factor_create_pdf), null, false, "ExportPDF", v -> {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            String permissionMessage = PublicModules.createPermissionMessage(context, "Storage", getResources().getString(R.string.app_name_fa), getResources().getString(R.string.factor_create_pdf));
            PermissionHelper permissionHelper = new PermissionHelper(context, getResources().getString(R.string.factor_create_pdf),
                    permissionMessage, permissions, () -> {
                Dialog dialog = ProductListFrg.createLoadingDialog(context);
                ((Activity) context).runOnUiThread(dialog::show);

                new Thread(() -> {
                    // The completion callback receives the written file path, opens PdfShowAct
                    // with it and the "visit_list" type, then dismisses the loading dialog on the
                    // UI thread.
                    VisitListPDF pdf = new VisitListPDF(context, Visit.getVisitsByStatus(filterMode), null, filePath -> {
                        Intent pdfShowAct = new Intent(context, PdfShowAct.class);
                        pdfShowAct.putExtra("pdf_file_path", filePath);
                        pdfShowAct.putExtra("type", "visit_list");
                        startActivity(pdfShowAct);

                        ((Activity) context).runOnUiThread(dialog::dismiss);
                    });
                }).start();
            }, null, null, null);

            // The options sheet closes at once; the permission flow and the PDF build go on
            // without it.
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(advancedSearchItem, filterItem, sortItem, multiSelectItem, pdfItem)));

        return sheet;
    }

    private xBottomSheet createSortSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitle(context.getResources().getString(R.string.sort_title));
        sheet.setCancelButtonVisible(false);
        sheet.setDescriptionVisible(false);

        // Shared by all six sort items; refreshList(false) keeps the loaded groups, so only the
        // order inside each group changes.
        View.OnClickListener listener = v -> {
            PreferenceHelper.putString(getResources().getString(R.string.vis_sort), String.valueOf(v.getTag()));
            refreshList(false);
            sheet.dismiss();
        };

        // The tags "0" to "5" are the codes that sortVisits parses and maps through
        // VisitSortType.fromCode. An item is created marked when its code equals the current
        // sortType, so a stored "3" marks the fourth item.
        xBottomSheetTextView moreToFewItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.more_visit_rate_text), "Sort", sortType.getCode() == 0, "0", listener);
        xBottomSheetTextView fewToMoreItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.fewer_visit_rate_text), "Sort", sortType.getCode() == 1, "1", listener);

        xBottomSheetTextView newerVisitToOlderItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.newer_visit_date_text), "Sort", sortType.getCode() == 2, "2", listener);
        xBottomSheetTextView olderVisitToNewerItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.older_visit_date_text), "Sort", sortType.getCode() == 3, "3", listener);

        xBottomSheetTextView newerNextVisitToOlderItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.newer_next_visit_date_text), "Sort", sortType.getCode() == 4, "4", listener);
        xBottomSheetTextView olderNextVisitToNewerItem = new xBottomSheetTextView(context, 18.0F, R.color.black, context.getResources().getString(R.string.older_next_visit_date_text), "Sort", sortType.getCode() == 5, "5", listener);

        sheet.setItems(new ArrayList<>(Arrays.asList(moreToFewItem, fewToMoreItem, newerVisitToOlderItem, olderVisitToNewerItem, newerNextVisitToOlderItem, olderNextVisitToNewerItem)));

        return sheet;
    }

    private xBottomSheet createSelectedOptionsSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCancelButtonVisible(false);
        sheet.setDescriptionVisible(false);

        // Deletion takes two steps: this sheet only opens the confirmation sheet, and nothing is
        // removed until that sheet's item is tapped.
        xBottomSheetTextView deleteVisitCaution = new xBottomSheetTextView(context, 18.0F, R.color.act_title_text_color, ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_delete_selected_visit_title)), null, false, "RemoveSelectedVisits", v -> {
            xBottomSheet delAllCustomerBtmSht = createConfirmDeleteSheet();
            delAllCustomerBtmSht.show();

            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(deleteVisitCaution)));

        return sheet;
    }

    private xBottomSheet createConfirmDeleteSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(false);
        sheet.setCancelButtonVisible(false);
        // The delete title is inserted into the description format string, then the visit
        // substitution is applied to the whole text.
        String text = String.format(context.getResources().getString(R.string.visit_list_delete_selected_visit_desc), context.getResources().getString(R.string.visit_list_delete_selected_visit_title));
        sheet.setDescriptionVisible(true);
        sheet.setDescription(ExpressionVariable.replaceDoubleHashWithVisit(text));
        sheet.setDescriptionColor(getResources().getColor(R.color.app_pale2_color));

        xBottomSheetTextView removeAllItem = new xBottomSheetTextView(context, 18.0F, R.color.app_error_color, getResources().getString(R.string.remove_all), null, false, "RemoveSelectedVisits", v -> {
            Visit visit;
            // Walks the adapter's own groups and, for each selected visit, removes it from its
            // group through the iterator and then deletes it. Removing through the iterator keeps
            // the walk valid while the list shrinks.
            for (int groupI = 0; groupI < visitAdapter.visitParents.size(); groupI++) {
                Iterator<Visit> visitI = visitAdapter.visitParents.get(groupI).getItems().iterator();
                while (visitI.hasNext()) {
                    visit = visitI.next();

                    if (visit.isSelected()) {
                        visitI.remove();
                        visit.delete();
                    }
                }
            }

            // Leaving select mode afterwards swaps the footers back through onSelectModeChanged.
            visitAdapter.setSelectMode(false);

            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(removeAllItem)));

        return sheet;
    }
    //endregion

    //region Interface
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a dismissed customer picker leaves
        // addEditSheet built but not shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    filterMode = 100;
                    // Request 1 is the advanced search: the grouped result is read from
                    // VisitSearchAct.visitParents, and refreshList(false) keeps it instead of
                    // loading from storage.
                    visitGroups = VisitSearchAct.visitParents;
                    refreshList(false);
                    break;
                }

                case 2: {
                    // Request 2 is the customer picker started by the add controls. The id
                    // defaults to 0 when the extra is missing, and the sheet is shown only if it
                    // is not already on screen.
                    int selectedCustomerId = data.getIntExtra("Customer_ID", 0);
                    addEditSheet.onCustomerSelected(Customer.getById(selectedCustomerId));
                    if (!addEditSheet.isShowing()) {
                        addEditSheet.show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * A saved visit triggers a full reload for the current filterMode.
     */
    @Override
    public void onVisitSaved(Visit visit) {
        refreshList(true);
    }

    @Override
    public void onSelectModeChanged(boolean isSelect) {
        updateSelectFooter(isSelect);
    }

    /**
     * Editing skips the customer picker: a sheet is built with the existing visit and shown at
     * once.
     */
    @Override
    public void onVisitEdit(Visit visit) {
        addEditSheet = new AddAndEditVisitBottomSheet(context, visit, this, this);
        addEditSheet.show();
    }
    //endregion

    //region show showcases
    private void showAddVisitShowcase() {
        // The showcase is built only while the add button is visible; it targets that button and
        // gets the showcase background color and a prompt text with the visit substitution
        // applied.
        if (addVisBtn.getVisibility() == View.VISIBLE) {
            MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context);
            builder.b();
            builder.g(getResources().getColor(R.color.show_case_background_color));
            builder.setTarget(addVisBtn);
            builder.k();
            builder.c(ExpressionVariable.replaceDoubleHashWithVisit("تجربه خود از ## را وارد کنید"));
            builder.e(true);

            builder.j(getResources().getString(R.string.spotlight_visit_is_shown));

            builder.setListener(new IShowcaseListener() {
                @Override
                public void a(MaterialShowcaseView materialShowcaseView) {
                }

                @Override
                public void b(MaterialShowcaseView materialShowcaseView) {
                }
            });

            builder.d(0);

            builder.i();
        }
    }
    //endregion
    //endregion

    //region list functions
    public void refreshList(boolean updateVisits) {
        // Reloading, layout updates and sorting run in one posted task, and the adapter is built
        // in a second post, so it is created after the groups are sorted and the footers are set.
        Runnable updateListTask = () -> {
            // With false, the current visitGroups are kept; sort changes and search results rely
            // on this.
            if (updateVisits) {
                visitGroups = Visit.getVisitsGroupedByMonth(filterMode);
            }

            // Order matters here: sortVisits must run before the adapter is built, and it also
            // sets sortType for the sort sheet.
            updateListVisibility();
            sortVisits();
            updateVisitCount();
            updateFilterUi();

            final Runnable setAdapter = () -> {
                // A new adapter is built on each pass, with this fragment as the click,
                // select-mode and fragment reference, and every group starts collapsed.
                visitAdapter = new VisitAdapter(context, visitGroups, this);
                visitAdapter.setSelectModeListener(this);
                visitAdapter.setFragment(this);
                visitRecyclerView.setAdapter(visitAdapter);
                visitAdapter.collapseAll();
            };

            handler.removeCallbacks(setAdapter);
            handler.post(setAdapter);
        };

        handler.removeCallbacks(updateListTask);
        handler.post(updateListTask);
    }

    /**
     * Shows the adapter's selected count followed by the selected label, with digits localized;
     * for 3 selected visits the text starts with the localized 3.
     */
    public void updateSelectedCount() {
        selectedCountTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(PublicModules.localizeDigits(String.valueOf(visitAdapter.getSelectedCount()) + " " + getResources().getString(R.string.visit_selected))));
    }

    /**
     * Sums getVisitCount over all groups; for example, groups of 4 and 6 visits show 10 followed
     * by the case label.
     */
    private void updateVisitCount() {
        int visitCount = 0;

        for (VisitParent visitParent : visitGroups) {
            visitCount += visitParent.getVisitCount();
        }

        visitCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(visitCount)) + " " + getResources().getString(R.string.Case));
    }

    /**
     * Mode 5 shows the normal footer and hides the filter bar, while every other mode shows the
     * custom footer and the filter bar. For example, mode 2 hides the normal footer, shows the
     * custom footer and the filter bar, and sets the failed title.
     */
    private void updateFilterUi() {
        normalFilterFooter.setVisibility(filterMode == 5 ? View.VISIBLE : View.GONE);
        customFilterFooter.setVisibility(filterMode == 5 ? View.GONE : View.VISIBLE);
        filterContainer.setVisibility(filterMode == 5 ? View.GONE : View.VISIBLE);

        // Search mode also hides the selected footer, which the general rule above leaves
        // untouched.
        if (filterMode == 100) {
            normalFilterFooter.setVisibility(View.GONE);
            selectedFooter.setVisibility(View.GONE);
            customFilterFooter.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.VISIBLE);
        }

        String title;
        // Modes 1 and 5 share the success title; a mode without a case, such as 3, gets an empty
        // title.
        switch (filterMode) {
            case 1:
            case 5:
                title = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_filter_text_success));
                break;

            case 2:
                title = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_filter_text_failed));
                break;

            case 4:
                title = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_filter_text_following_up));
                break;

            case 100:
                // In search mode the count is visitGroups.size(), the number of groups in the
                // result, so 2 month groups holding 9 visits read as 2.
                title = visitGroups.size() + " " + context.getResources().getString(R.string.item_founded);
                break;

            case 6:
                title = ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_report_last_visits_of_costumers_title)));
                break;

            case 0:
                title = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_filter_text_pending));
                break;

            default:
                title = "";
                break;
        }

        filterTxtView.setText(PublicModules.localizeDigits(title));
    }

    /**
     * Called on every select-mode change. The custom footer is hidden both when entering and
     * leaving select mode, and leaving it always brings back the normal footer, whatever
     * filterMode holds.
     */
    public void updateSelectFooter(boolean isSelect) {
        selectedFooter.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        normalFilterFooter.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        customFilterFooter.setVisibility(View.GONE);
    }

    private void sortVisits() {
        // The stored preference string is parsed as an int code and mapped to a sort type. This is
        // recomputed on each pass, so a new choice from the sort sheet takes effect on the next
        // refresh.
        sortType = Visit.VisitSortType.fromCode(Integer.parseInt(PreferenceHelper.getString(getResources().getString(R.string.vis_sort))));
        // Sorting happens only inside each month group; the order of the groups themselves stays
        // as loaded.
        for (VisitParent visitGroup : visitGroups) {
            switch (sortType) {
                // MORE_VISIT_RATE puts higher stars first and FEWER_VISIT_RATE puts lower stars
                // first, so stars 2, 5, 3 become 5, 3, 2 and 2, 3, 5.
                case MORE_VISIT_RATE:
                    Collections.sort(visitGroup.getItems(), (o1, o2) -> Integer.compare(o2.getStars(), o1.getStars()));
                    break;

                case FEWER_VISIT_RATE:
                    Collections.sort(visitGroup.getItems(), (o1, o2) -> Integer.compare(o1.getStars(), o2.getStars()));
                    break;

                case NEWER_VISIT_DATE:
                    Collections.sort(visitGroup.getItems(), (o1, o2) -> Long.compare(o1.getDate(), o2.getDate()));
                    break;

                case OLDER_VISIT_DATE:
                    Collections.sort(visitGroup.getItems(), (o1, o2) -> Long.compare(o2.getDate(), o1.getDate()));
                    break;

                case NEWER_NEXT_VISIT_DATE:
                    // visits without a next visit date go last
                    Collections.sort(visitGroup.getItems(), (o1, o2) -> {
                        // A next visit date of 0 counts as absent, and non-zero dates ascend, so
                        // 300, 0, 100 becomes 100, 300, 0.
                        if (o1.getNextVisitDate() == 0 && o2.getNextVisitDate() == 0)
                            return 0;
                        if (o1.getNextVisitDate() == 0)
                            return 1;
                        if (o2.getNextVisitDate() == 0)
                            return -1;

                        return Long.compare(o1.getNextVisitDate(), o2.getNextVisitDate());
                    });
                    break;

                case OLDER_NEXT_VISIT_DATE:
                    // Same zero handling as the case above, but non-zero dates descend, so 300, 0,
                    // 100 becomes 300, 100, 0.
                    Collections.sort(visitGroup.getItems(), (o1, o2) -> {
                        if (o1.getNextVisitDate() == 0 && o2.getNextVisitDate() == 0)
                            return 0;
                        if (o1.getNextVisitDate() == 0)
                            return 1;
                        if (o2.getNextVisitDate() == 0)
                            return -1;

                        return Long.compare(o2.getNextVisitDate(), o1.getNextVisitDate());
                    });
            }
        }
    }

    private void updateListVisibility() {
        // Only the unfiltered mode swaps in the empty-state container when there are no groups;
        // filtered and search modes keep the list container visible even when it is empty.
        if (filterMode == 5) {
            listContainer.setVisibility(visitGroups.size() > 0 ? View.VISIBLE : View.GONE);
            emptyContainer.setVisibility(visitGroups.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point that returns to the unfiltered mode 5 and reloads from storage.
     */
    public void resetFilter() {
        filterMode = 5;
        refreshList(true);
    }
    //endregion
}
