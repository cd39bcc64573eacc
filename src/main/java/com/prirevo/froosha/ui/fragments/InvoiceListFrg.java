/*
 * Shows stored invoices in a list filtered by payment status, with live text search, sorting from
 * a saved preference, multi-selection, and bottom sheets for PDF export, sharing totals, archiving
 * and removal. onResume calls refreshList, which posts two runnables to the handler. The first
 * loads invoices for statusType unless a search result is active, and the second creates or
 * updates the InvoiceAdapter, sorts, and updates the filter bar and count. Search results come
 * back through onActivityResult: the static invoiceList is copied and searchActive is set, so the
 * following refresh keeps that list instead of reloading. The adapter reports selection changes
 * through the two listener interfaces, which switch the footer and update the selected count.
 */
package com.prirevo.froosha.ui.fragments;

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
import android.widget.EditText;
import android.widget.ImageView;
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

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.pdf.InvoiceListPDF;
import com.prirevo.froosha.ui.activities.AddAndEditInvoiceAct;
import com.prirevo.froosha.ui.activities.BaseAct;
import com.prirevo.froosha.ui.activities.InvoiceSearchAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.activities.SimpleListAct;
import com.prirevo.froosha.ui.adapters.InvoiceAdapter;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import modules.CheckLanguage;
import modules.PermissionHelper;
import modules.PublicModules;
import modules.localization.xCurrency;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Acts as both listener interfaces of InvoiceAdapter, so it is passed twice when the adapter is
 * built: once to the constructor and once to setSelectModeListener.
 */
public class InvoiceListFrg extends BaseFrg implements InvoiceAdapter.SelectModeChanges, InvoiceAdapter.InvoiceSelected {

    /**
     * Static list that is read only in onActivityResult, where it is copied into invoices after
     * the search activity returns RESULT_OK; it is never assigned in this class.
     */
    public static ArrayList<Invoice> invoiceList;

    @BindView(R.id.recyclerView)
    RecyclerView invoiceRecyclerView;
    @BindView(R.id.textView_customer_count)
    TextView invCountTextView;
    /**
     * Count shown in the select-mode footer; it is set to zero when select mode starts and updated
     * by onInvoiceSelected.
     */
    @BindView(R.id.textView_selected_customer_count)
    TextView selectedInvoiceCount;
    @BindView(R.id.imageView_add_progress)
    ImageView addInvoiceImgView;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    /**
     * setFooterMode toggles this layout and selectModeFooter so that one of them is visible at a
     * time.
     */
    @BindView(R.id.normal_header)
    ConstraintLayout normalFooter;
    @BindView(R.id.select_mode_header)
    ConstraintLayout selectModeFooter;
    /**
     * updateVisibility swaps this and recyclerContainer, and it only shows the empty container
     * when the status is ALL.
     */
    @BindView(R.id.empty_container)
    ConstraintLayout emptyContainer;
    @BindView(R.id.recyclerView_container)
    ConstraintLayout recyclerContainer;
    @BindView(R.id.filter_container)
    ConstraintLayout filterContainer;
    @BindView(R.id.filter_textView)
    TextView filterTextView;
    /**
     * Shown at the end of onCreateView and dismissed one second after a reload runnable in
     * refreshList runs.
     */
    private Dialog dialog;
    /**
     * A Handler made with no Looper binds to the thread that creates the fragment; both
     * refreshList stages and the search filter are posted to it.
     */
    private Handler handler = new Handler();
    /**
     * Built lazily by the first reload in refreshList and null before that, which is why onStop
     * checks it.
     */
    public InvoiceAdapter adapter;
    /**
     * While true, refreshList keeps invoices instead of reloading by status, and updateFilterBar
     * shows the found count. Typed text or a search result sets it; the close button and
     * clearFilterAndRefresh clear it.
     */
    public boolean searchActive = false;
    /**
     * Currently loaded invoices, used as the source for text filtering, sorting, share totals and
     * bulk removal. Each status load or search result replaces the list.
     */
    private ArrayList<Invoice> invoices = new ArrayList<>();
    /**
     * Set on creation by newInstance, kept in the saved instance state, and held in a field rather
     * than in the fragment arguments. The close button resets it to ALL, and the status filter
     * sheet changes it.
     */
    private Invoice.InvoiceStatusType statusType;
    /**
     * Kept from onAttach and used for sheets, intents and casts, so the host must be an Activity
     * and a BaseAct.
     */
    private Context context;

    /**
     * The status and screen id are put straight on the new instance. An instance made any other
     * way starts with a null statusType until it is restored from saved state.
     */
    public static InvoiceListFrg newInstance(Invoice.InvoiceStatusType statusType) {
        InvoiceListFrg invoiceListFrg = new InvoiceListFrg();
        invoiceListFrg.statusType = statusType;
        invoiceListFrg.setScreenId("InvoiceListFrg");
        return invoiceListFrg;
    }

    @Override
    public void refreshTexts() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills statusType only when newInstance did not, so a recreated fragment, which starts
        // with a null status, gets the value saved in onSaveInstanceState.
        if (savedInstanceState != null && statusType == null)
            statusType = (Invoice.InvoiceStatusType) savedInstanceState.getSerializable("statusType");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a Serializable under the key that onCreate reads back.
        outState.putSerializable("statusType", statusType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_invoices_list, container, false);
        ButterKnife.bind(this, view);
        // The dialog is shown at the end of this method; the first reload, which runs from
        // onResume, dismisses it.
        dialog = ProductListFrg.createLoadingDialog(getActivity());
        invoiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Each text change reported by CheckLanguage posts a new filter runnable to the handler,
        // so filtering runs after the listener returns rather than inside the text change.
        searchEditText.addTextChangedListener(new CheckLanguage(searchEditText, true, newText -> {
            Runnable runnable = () -> filterInvoices(newText);
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }));

        dialog.show();
        return view;
    }

    private void filterInvoices(String newText) {
        try {
            // Starts from a copy of the loaded list, so removals through the iterator leave
            // invoices untouched.
            ArrayList<Invoice> filteredInvoices = new ArrayList<>(invoices);
            // Empty text restores the full loaded list but leaves searchActive as it was.
            if (newText.length() > 0) {
                newText = PublicModules.normalizeDigits(newText);
                searchActive = true;
                // Matching is a lower-case substring test against number, final price, description
                // and customer name. For example, the text 12 keeps invoice number 312 and a final
                // price of 1200.0, whose string form contains 12.
                newText = newText.trim().toLowerCase();
                for (Iterator<Invoice> iterator = filteredInvoices.iterator(); iterator.hasNext(); ) {
                    Invoice invoice = iterator.next();

                    if (!String.valueOf(invoice.getNumber()).contains(newText) &&
                            !String.valueOf(invoice.getFinalPrice()).contains(newText) &&
                            !invoice.getDescription().toLowerCase().contains(newText) &&
                            !invoice.getCustomer().getName().toLowerCase().contains(newText)) {
                        iterator.remove();
                    }
                }
                adapter.setInvoices(filteredInvoices);
            } else {
                adapter.setInvoices(invoices);
            }

            sortInvoices();
            adapter.notifyDataSetChanged();

            updateVisibility();
            updateFilterBar();
            // The count uses the adapter's item count, so it reflects the filtered result; 3
            // matches out of 10 loaded invoices shows 3.
            invCountTextView.setText(PublicModules.localizeDigits(adapter.getItemCount() + " " + getResources().getString(R.string.invoice)));
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which is how results from the add, sort and search screens
        // appear; this also dismisses the loading dialog from onCreateView.
        refreshList();

        // Runs after the refresh is posted, and its own 500 ms delay gives the list time to lay
        // out rows.
        showSpotlight();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves select mode whenever the fragment stops, so any selection is dropped.
        if (adapter != null)
            adapter.setSelectMode(false);
    }

    private void showSpotlight() {
        invoiceRecyclerView.postDelayed(() -> {
            // Shown only when invoices were loaded; the target is the row at the first visible
            // position.
            if (invoices.size() > 0) {
                SwipeLayout swipeLayout = null;
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) invoiceRecyclerView.getLayoutManager();
                    int position;
                    InvoiceAdapter.InvoiceViewHolder holder;
                    position = layoutManager.findFirstVisibleItemPosition();
                    holder = (InvoiceAdapter.InvoiceViewHolder) invoiceRecyclerView.findViewHolderForAdapterPosition(position);
                    swipeLayout = holder.root;
                } catch (Exception ignored) {
                }
                if (swipeLayout != null) {
                    final SwipeLayout finalSwipeLayout = swipeLayout;

                    // The context is cast to BaseAct to build the showcase around the first row's
                    // SwipeLayout.
                    new MaterialShowcaseView.Builder((BaseAct) context)
                            .b()
                            .g(getResources().getColor(R.color.show_case_background_color))
                            .setTarget(finalSwipeLayout)
                            .l(true)
                            .c("هر فاکتور را می توانید کپی بگیرید و یا حذف کنید")
                            .e(true)
                            .j(getResources().getString(R.string.spotlight_invoice_list_is_shown))
                            .setListener(new IShowcaseListener() {
                                @Override
                                public void a(MaterialShowcaseView materialShowcaseView) {
                                    finalSwipeLayout.K(true);
                                }

                                @Override
                                public void b(MaterialShowcaseView materialShowcaseView) {

                                    finalSwipeLayout.n();
                                }
                            })
                            .d(0)
                            .i();
                }
            }
        }, 500);
    }

    @OnClick({R.id.imageView_add_progress, R.id.imageView_add_inv, R.id.imageView_menu,
            R.id.textView_search, R.id.imageView_close, R.id.textView_options,
            R.id.textView_achieve, R.id.imageView_close_select_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_add_progress:
            case R.id.imageView_add_inv:
                // Both add buttons open AddAndEditInvoiceAct, and new invoices appear through the
                // refresh on resume.
                startActivity(new Intent(context, AddAndEditInvoiceAct.class));
                break;
            case R.id.imageView_menu:
                ((MainAct) getActivity()).drawerLayout.openDrawer(Gravity.START, false);
                break;
            case R.id.textView_search: {
                Intent intent = new Intent(context, InvoiceSearchAct.class);
                // onActivityResult checks request code 1, and the advanced search option uses the
                // same code.
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.imageView_close:
                // Clears both the status filter and the search, so refreshList reloads every
                // invoice.
                statusType = Invoice.InvoiceStatusType.ALL;
                searchActive = false;
                refreshList();
                break;
            case R.id.textView_options:
                // Chooses one sheet: PDF and share while selecting, the deleted-list sheet when
                // viewing DELETED, and the general options otherwise.
                if (adapter.isSelectMode()) {
                    buildPdfSheet().show();
                } else if (statusType == Invoice.InvoiceStatusType.DELETED) {
                    buildSelectModeSheet().show();
                } else {
                    buildOptionsSheet().show();
                }
                break;
            case R.id.textView_achieve:
                // Archiving needs at least one selected invoice; with none selected, a toast is
                // shown instead of the sheet.
                if (adapter.getSelectedInvoices().size() == 0) {
                    Toast.makeText(getActivity(), R.string.factor_change_status_selected_warning,
                            Toast.LENGTH_SHORT).show();
                } else {
                    buildAchieveSheet().show();
                }
                break;
            case R.id.imageView_close_select_mode:
                adapter.setSelectMode(false);
                break;
        }
    }

    /**
     * The header counts the selected invoices. The PDF is built from the selected invoices, and the
     * share text below from the whole loaded list, invoices.
     */
    private xBottomSheet buildPdfSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setHeaderTitle(PublicModules.localizeDigits(String.valueOf(adapter.getSelectedInvoices().size()))
                + context.getResources().getString(R.string.invoice));
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(false);


        xBottomSheetTextView pdf = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.factor_create_pdf), null, false, "CreatePDF", v -> {

            // Both storage permissions go to PermissionHelper with a dialog text from
            // getPermissionMessage; the lambda passed after them holds the PDF work.
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            new PermissionHelper(context, getResources().getString(R.string.factor_create_pdf), PublicModules.getPermissionMessage(context,
                    "Storage", getResources().getString(R.string.app_name_fa),
                    getResources().getString(R.string.factor_create_pdf)),
                    permissions, () -> {

                Dialog loadingDialog = ProductListFrg.createLoadingDialog(context);
                ((Activity) context).runOnUiThread(loadingDialog::show);
                // Takes a snapshot of the selection, so changes to the adapter's selection while
                // the thread runs do not reach the PDF.
                ArrayList<Invoice> selected = new ArrayList<>(adapter.getSelectedInvoices());

                new Thread(() -> {
                    // The callback receives the written file path, opens PdfShowAct with that path
                    // and the type invoice_list, then dismisses the loading dialog on the UI
                    // thread.
                    new InvoiceListPDF(context, selected,
                            null, path -> {
                        Intent intent = new Intent(context, PdfShowAct.class);
                        intent.putExtra("pdf_file_path", path);
                        intent.putExtra("type", "invoice_list");
                        startActivity(intent);
                        ((Activity) context).runOnUiThread(loadingDialog::dismiss);
                    });
                }).start();

            }, null, null, null);
        });

        xBottomSheetTextView share = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.factor_share_text), null, false, "Share", v -> {
            buildShareSheet().show();
        });
        sheet.setItems(new ArrayList<>(Arrays.asList(
                pdf,
                share)));
        return sheet;
    }

    private xBottomSheet buildShareSheet() {
        // Only PAID and NOT_PAID invoices are counted and summed, but every invoice counts toward
        // invoiceCount. For example, PAID 100, NOT_PAID 50 and HALF_PAID 70 give invoiceCount 3,
        // one paid invoice summing 100 and one not-paid invoice summing 50.
        int notPaidCount = 0, paidCount = 0;
        double notPaidSum = 0, paidSum = 0;

        for (int i = 0; i < invoices.size(); i++) {

            Invoice invoice = invoices.get(i);
            if (invoice.getStatus() == Invoice.InvoiceStatusType.NOT_PAID) {
                notPaidCount++;
                notPaidSum += invoice.getFinalPrice();
            } else if (invoice.getStatus() == Invoice.InvoiceStatusType.PAID) {
                paidCount++;
                paidSum += invoice.getFinalPrice();
            }
        }

        // Placeholder names in the resource string are replaced by localized counts and fully
        // formatted currency sums. Matching is case-sensitive, so replacing paidCount does not
        // touch notPaidCount.
        String shareText = context.getResources().getString(R.string.invoice_list_share_text)
                .replaceAll("invoiceCount", PublicModules.localizeDigits(String.valueOf(invoices.size())))
                .replaceAll("paidCount", PublicModules.localizeDigits(String.valueOf(paidCount)))
                .replaceAll("paidPriceSum", Froosha.currency.format(paidSum, null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("notPaidCount", PublicModules.localizeDigits(String.valueOf(notPaidCount)))
                .replaceAll("notPaidPriceSum", Froosha.currency.format(notPaidSum, null, xCurrency.CurrencyForm.Full).getText());

        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(false);
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(true);
        sheet.setMessage(shareText);


        // Shares the same text that the sheet shows as its message.
        xBottomSheetTextView share = new xBottomSheetTextView(context, 18, R.color.black,
                context.getResources().getString(R.string.factor_share_text), null, false, "Share", v -> {
            PublicModules.shareText(context, shareText);
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(share)));
        return sheet;
    }

    private xBottomSheet buildAchieveSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(false);
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(true);
        // The message puts the localized selected count in front of the archive warning.
        sheet.setMessage(PublicModules.localizeDigits(String.valueOf(adapter.getSelectedInvoices().size())) + " " + context.getResources().getString(R.string.factor_achieve_warning_message));

        xBottomSheetTextView achieve = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.factor_achieve), null, false, "Achieve", v -> {
            // Calls delete on each selected invoice, then leaves select mode before the reload so
            // the footer and selection reset.
            for (int i = 0; i < adapter.getSelectedInvoices().size(); i++) {
                adapter.getSelectedInvoices().get(i).delete();
            }
            adapter.setSelectMode(false);
            refreshList();
            sheet.dismiss();
        });
        sheet.setItems(new ArrayList<>(Collections.singletonList(achieve)));
        return sheet;
    }

    private xBottomSheet buildRemoveSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(false);
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(true);
        // The # in the warning is replaced by the number of loaded invoices padded with spaces, so
        // 4 becomes " 4 ".
        sheet.setMessage(context.getResources().getString(R.string.factor_remove_warning_message).replace("#", " " + String.valueOf(invoices.size()) + " "));

        xBottomSheetTextView remove = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.factor_remove), null, false, "Remove", v -> {
            // Deletes every invoice in invoices, not only selected ones, then dismisses the sheet
            // and reloads.
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).delete();
            }
            sheet.dismiss();
            refreshList();
        });
        sheet.setItems(new ArrayList<>(Collections.singletonList(remove)));
        return sheet;
    }

    private void refreshList() {

        // Second stage. The first run builds the adapter over invoices and attaches it, and
        // deleted mode is set only then, from statusType at that moment. Later runs hand the
        // current list to the existing adapter.
        Runnable mReloadRecyclerView = () -> {

            if (adapter == null) {
                adapter = new InvoiceAdapter(getActivity(), invoices, this);
                adapter.setSelectModeListener(this);
                adapter.setDeletedMode(statusType == Invoice.InvoiceStatusType.DELETED);
                invoiceRecyclerView.setAdapter(adapter);
            } else {
                adapter.setInvoices(invoices);
                adapter.notifyDataSetChanged();
                adapter.swipeManager.c();
            }
            // Sorts after the adapter has been given the list.
            sortInvoices();
            updateFilterBar();
            invCountTextView.setText(PublicModules.localizeDigits(invoices.size() + " " + getResources().getString(R.string.invoice)));
            // Dismisses the loading dialog one second after each reload; the dialog is shown only
            // in onCreateView.
            new Handler().postDelayed(() -> dialog.dismiss(), 1000);
        };

        // First stage. It reloads by statusType unless a search result is active, updates
        // visibility, then posts the reload stage so that stage runs after this one.
        Runnable mLodInvoices = () -> {
            if (!searchActive)
                invoices = Invoice.getInvoicesByStatus(statusType);
            updateVisibility();
            handler.removeCallbacks(mReloadRecyclerView);
            handler.post(mReloadRecyclerView);
        };
        handler.removeCallbacks(mLodInvoices);
        handler.post(mLodInvoices);

    }

    private void updateVisibility() {
        // The empty placeholder appears only for ALL with no invoices and no search; any other
        // status always shows the list, even when it is empty.
        if (statusType == Invoice.InvoiceStatusType.ALL) {
            recyclerContainer.setVisibility(invoices.size() > 0 || searchActive ? View.VISIBLE : View.GONE);
            emptyContainer.setVisibility(invoices.size() > 0 || searchActive ? View.GONE : View.VISIBLE);
        } else {
            recyclerContainer.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    private xBottomSheet buildSelectSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setHeaderTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(false);

        xBottomSheetTextView select = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.single_factor_select), null, false, "singleSelect", v -> {
            // Single selection starts at a count of zero, and later counts come from
            // onInvoiceSelected.
            selectedInvoiceCount.setText(PublicModules.localizeDigits(String.valueOf(0)) + " " + context.getResources().getString(R.string.invoice));
            adapter.setSelectMode(true);
            sheet.dismiss();
        });


        xBottomSheetTextView selectAll = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.select_all_factor), null, false, "selectAll", v -> {
            // Marks every invoice the adapter currently shows, including a filtered subset, and
            // makes that same list the adapter's selection; the count shown is its size.
            ArrayList<Invoice> invoices = adapter.invoices;
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).setSelected(true);
            }
            adapter.setSelectMode(true);
            adapter.selectedInvoices = invoices;
            adapter.notifyDataSetChanged();
            selectedInvoiceCount.setText(PublicModules.localizeDigits(String.valueOf(invoices.size())) + " " + context.getResources().getString(R.string.invoice));
            sheet.dismiss();
        });


        sheet.setItems(new ArrayList<>(Arrays.asList(select, selectAll)));

        return sheet;
    }

    private xBottomSheet buildOptionsSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setHeaderTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(false);

        xBottomSheetTextView advanceSearch = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.visit_list_advanced_search), null, false, "Search", v -> {
            Intent intent = new Intent(context, InvoiceSearchAct.class);
            // Advanced search uses request code 1, like the search button.
            startActivityForResult(intent, 1);
            sheet.dismiss();
        });


        xBottomSheetTextView filterView = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.factor_show_filter), null, false, "ShowFilter", v -> {
            buildStatusFilterSheet().show();
            sheet.dismiss();
        });

        xBottomSheetTextView select = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.factor_select_invoices), null, false, "MultiSelect", v -> {
            buildSelectSheet().show();
            sheet.dismiss();
        });

        xBottomSheetTextView sort = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.sort_title), null, false, "Sort", v -> {
            // The sort is chosen in SimpleListAct, and sortInvoices reads the stored choice on the
            // next refresh at resume.
            Intent intent = new Intent(context, SimpleListAct.class);
            intent.putExtra("ListType", SimpleListAct.ListType.SORT);
            startActivity(intent);
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(advanceSearch, filterView, select, sort)));
        return sheet;
    }

    private xBottomSheet buildStatusFilterSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setHeaderTitle(context.getResources().getString(R.string.add_and_edit_invoice_edit_invoice_stat_title));
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(false);

        // The sixth argument is true only for the entry that matches the current statusType. Each
        // entry sets its status and reloads; ALL is reached through the close button instead.
        xBottomSheetTextView paid = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.invoice_search_invoice_stat_paid_title),
                null, statusType == Invoice.InvoiceStatusType.PAID, "Paid", v -> {
            statusType = Invoice.InvoiceStatusType.PAID;
            refreshList();
            sheet.dismiss();
        });


        xBottomSheetTextView halfPaid = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.invoice_search_invoice_stat_half_paid_title),
                null, statusType == Invoice.InvoiceStatusType.HALF_PAID, "HalfPaid", v -> {
            statusType = Invoice.InvoiceStatusType.HALF_PAID;
            refreshList();
            sheet.dismiss();
        });


        xBottomSheetTextView notPaid = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.invoice_search_invoice_stat_not_paid_title),
                null, statusType == Invoice.InvoiceStatusType.NOT_PAID, "NotPaid", v -> {
            statusType = Invoice.InvoiceStatusType.NOT_PAID;
            refreshList();
            sheet.dismiss();
        });


        sheet.setItems(new ArrayList<>(Arrays.asList(paid, halfPaid, notPaid)));
        return sheet;
    }

    private void updateFilterBar() {

        // Search takes precedence over the status text: the bar shows the found count, or a
        // no-results text when nothing matched.
        if (searchActive) {
            filterContainer.setVisibility(View.VISIBLE);
            filterContainer.setBackgroundResource(R.color.list_filter_default_container);
            String text;
            if (adapter.getItemCount() > 0) {
                text = PublicModules.localizeDigits(String.valueOf(adapter.getItemCount())) + " " + getResources().getString(R.string.founded_factor_filter_text);
            } else
                text = getResources().getString(R.string.no_factor_founded_filter_text);
            filterTextView.setText(text);
        } else {
            String text = "";
            // ALL hides the bar, DELETED uses its own background color, and the other statuses use
            // the default color.
            switch (statusType) {
                case ALL:
                    filterContainer.setVisibility(View.GONE);
                    filterContainer.setBackgroundResource(R.color.list_filter_default_container);
                    break;
                case NOT_PAID:
                    filterContainer.setVisibility(View.VISIBLE);
                    filterContainer.setBackgroundResource(R.color.list_filter_default_container);
                    text = getResources().getString(R.string.not_paid_factor_filter_text);
                    break;
                case PAID:
                    filterContainer.setVisibility(View.VISIBLE);
                    filterContainer.setBackgroundResource(R.color.list_filter_default_container);
                    text = getResources().getString(R.string.paid_factor_filter_text);
                    break;
                case HALF_PAID:
                    filterContainer.setVisibility(View.VISIBLE);
                    filterContainer.setBackgroundResource(R.color.list_filter_default_container);
                    text = getResources().getString(R.string.half_paid_factor_filter_text);
                    break;
                case DELETED:
                    filterContainer.setVisibility(View.VISIBLE);
                    filterContainer.setBackgroundResource(R.color.list_filter_removed_container);
                    text = getResources().getString(R.string.deleted_factor_filter_text);
                    break;
            }
            filterTextView.setText(text);
        }
    }

    @Override
    public void onInvoiceSelected(int size) {
        // Called by the adapter with the new selection size.
        selectedInvoiceCount.setText(PublicModules.localizeDigits(String.valueOf(size)) + " " + context.getResources().getString(R.string.invoice));
    }

    public void setFooterMode(boolean normalHeader) {
        // True shows the normal footer and hides the select-mode footer; false does the reverse.
        normalFooter.setVisibility(normalHeader ? View.VISIBLE : View.GONE);
        selectModeFooter.setVisibility(normalHeader ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSelectModeChanged(boolean isSelectMode) {
        // Select mode on means the select-mode footer is shown.
        setFooterMode(!isSelectMode);
    }


    /**
     * Public entry that drops a search result, so the next load goes back to statusType.
     */
    public void clearFilterAndRefresh() {
        searchActive = false;
        refreshList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1, used by both search entries, with RESULT_OK. It copies the
        // static invoiceList into invoices and sets searchActive, so the refresh in onResume,
        // which runs after this callback, keeps the list.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                searchActive = true;
                invoices = new ArrayList<>(invoiceList);
            }
        }
    }

    private void sortInvoices() {
        // The sort code is stored as a string preference and parsed; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        Invoice.InvoiceSortType type = Invoice.InvoiceSortType.fromCode(Integer.parseInt(PreferenceHelper
                .getString2(getResources().getString(R.string.inv_sort))));

        // Sorts invoices in place; a type not listed in the cases leaves the order as it is.
        switch (type) {
            case OLDER_INVOICE_DATE:
                Collections.sort(invoices, (invoice, invoice1) -> Long.compare(invoice.getDate(), invoice1.getDate()));
                break;
            case NEWER_INVOICE_DATE:
                // Each newer or higher order swaps the compared arguments to reverse its older or
                // lower counterpart.
                Collections.sort(invoices, (invoice, invoice1) -> Long.compare(invoice1.getDate(), invoice.getDate()));
                break;
            case OLDER_INVOICE_SETTLEMENT_DATE:
                // Settlement sorts use the due date when getSettlementType is 0 and the settlement
                // date otherwise. In the older order, a type 0 invoice due at 500 comes before a
                // type 1 invoice settled at 800.
                Collections.sort(invoices, (invoice, invoice1) -> Long.compare(invoice.getSettlementType() == 0
                        ? invoice.getDueDate() : invoice.getSettlementDate(), invoice1.getSettlementType()
                        == 0 ? invoice1.getDueDate() : invoice1.getSettlementDate()));
                break;
            case NEWER_INVOICE_SETTLEMENT_DATE:
                Collections.sort(invoices, (invoice, invoice1) -> Long.compare(invoice1.getSettlementType()
                                == 0 ? invoice1.getDueDate() : invoice1.getSettlementDate(),
                        invoice.getSettlementType() == 0 ? invoice.getDueDate() :
                                invoice.getSettlementDate()));
                break;
            case LOWER_INVOICE_NUMBER:
                Collections.sort(invoices, (invoice, invoice1) -> Integer.compare(invoice.getNumber(), invoice1.getNumber()));
                break;
            case HIGHER_INVOICE_NUMBER:
                Collections.sort(invoices, (invoice, invoice1) -> Integer.compare(invoice1.getNumber(), invoice.getNumber()));
                break;
            case LOWER_INVOICE_PRICE:
                Collections.sort(invoices, (invoice, invoice1) -> Double.compare(invoice.getFinalPrice(), invoice1.getFinalPrice()));
                break;
            case HIGHER_INVOICE_PRICE:
                Collections.sort(invoices, (invoice, invoice1) -> Double.compare(invoice1.getFinalPrice(), invoice.getFinalPrice()));
                break;
        }
    }

    private xBottomSheet buildSelectModeSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        // Shown while viewing DELETED: one entry enters select mode with a zero count, and the
        // other opens the removal sheet for the whole loaded list.
        sheet.setHeaderTitle(getActivity().getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCloseButtonVisible(false);
        sheet.setMessageVisible(false);
        xBottomSheetTextView common = new xBottomSheetTextView(getActivity(), 18, R.color.black, getActivity().getResources().getString(R.string.factor_select_invoices),
                null, false, "Options", v -> {
            selectedInvoiceCount.setText(PublicModules.localizeDigits(String.valueOf(0)) + " " + getResources().getString(R.string.invoice));
            adapter.setSelectMode(true);
            sheet.dismiss();
        });

        xBottomSheetTextView restore = new xBottomSheetTextView(getActivity(), 18, R.color.act_title_text_color, context.getResources().getString(R.string.factor_remove_achieve_invoices),
                null, false, "RemoveAchievedInvoices", v -> {
            buildRemoveSheet().show();
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(common, restore)));
        return sheet;
    }
}
