/*
 * Shows the customer list screen. On each resume it loads customers for the current listMode,
 * toggles the empty state, and rebuilds a RecyclerView adapter whose setup is posted to a Handler.
 * Search text, the bookmark option and the stored sort preference reshape what the adapter shows,
 * and non-empty search text takes priority over the bookmark option. Bottom sheets built on demand
 * offer adding a customer (new or from a picked contact), display options and sort order, and a
 * static helper confirms deletion. listMode and selectable are written to the saved instance state
 * so they survive recreation.
 */
package com.prirevo.froosha.ui.fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.prirevo.froosha.model.Contact;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.ui.activities.AddAndEditCustomerAct;
import com.prirevo.froosha.ui.activities.CustomerProfileAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.adapters.CustomerListAdapter;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import modules.CheckLanguage;
import modules.PermissionHelper;
import modules.PublicModules;

public class CustomerListFrg extends BaseFrg {

    /**
     * 0 means the full list, with empty-state handling and no filter bar. 1 to 5 select a filtered
     * list from Customer.loadFiltered and a matching filter-bar caption in updateFilterHeader.
     */
    private int listMode;

    @BindView(R.id.emptyContainer)
    ConstraintLayout emptyContainer;
    @BindView(R.id.recyclerContainer)
    ConstraintLayout recyclerContainer;
    @BindView(R.id.filterContainer)
    ConstraintLayout filterContainer;
    @BindView(R.id.customerRecyclerView)
    public RecyclerView customerRecyclerView;
    @BindView(R.id.customerSizeTextView)
    TextView customerSizeTextView;
    @BindView(R.id.filterContainerTextView)
    TextView filterContainerTextView;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.customerListTxtView)
    TextView customerListTxtView;
    @BindView(R.id.customerHeaderTxtView)
    TextView customerHeaderTxtView;
    @BindView(R.id.noCustomerTitle)
    TextView noCustomerTitle;
    @BindView(R.id.addCustomer)
    Button addCustomer;

    /**
     * Host context captured in onAttach. The sheets, resource lookups and the drawer call all use
     * it, so they need the fragment to be attached.
     */
    private Context context;

    /**
     * Source list for every filter. updateFilterHeader replaces it on each resume and
     * sortCustomers reorders it in place, while the filters work on copies and leave it whole.
     */
    private ArrayList<Customer> customers = new ArrayList<>();

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment.
     * It is used to defer recycler setup and search filtering.
     */
    private Handler handler = new Handler();

    private CustomerListAdapter customerAdapter;

    /**
     * Set by the options sheet. applyActiveFilter consults it only when the search box is empty.
     */
    private boolean onlyBookmarked = false;

    /**
     * When true, setupRecycler puts the adapter into rate mode.
     */
    private boolean selectable = false;

    /**
     * Kept so that a repeated setupRecycler, which runs on every onResume, can remove the previous
     * listener.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * The fields are assigned directly after construction. onSaveInstanceState stores them so
     * onCreate can restore them when the system recreates the fragment.
     */
    public static CustomerListFrg newInstance(int listMode) {
        CustomerListFrg frg = new CustomerListFrg();
        frg.listMode = listMode;
        frg.setScreenId("CustomerListFrg");
        return frg;
    }

    public static CustomerListFrg newInstanceSelectable(int listMode, boolean selectable) {
        CustomerListFrg frg = new CustomerListFrg();
        frg.listMode = listMode;
        frg.setScreenId("CustomerListFrg");
        frg.selectable = selectable;
        return frg;
    }

    /**
     * Builds a radio-mode sheet. The first two items share the "ShowType" group, and the one
     * matching onlyBookmarked is preselected. The third item has no group and opens the sort
     * sheet. "Show all" hands the adapter the unfiltered list directly, so any typed search is not
     * reapplied there.
     */
    private xBottomSheet createOptionsSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setHeaderVisible(true);
        sheet.setHeaderTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setHeaderTitleColor(context.getResources().getColor(R.color.red));
        sheet.setRadioMode(true);
        sheet.setDescriptionVisible(false);
        sheet.setCancelVisible(false);

        xBottomSheetTextView show_with_marks = new xBottomSheetTextView(context, 18f, R.color.black, context.getResources().getString(R.string.customer_only_show_bookmarked), "ShowType", onlyBookmarked, context.getResources().getString(R.string.customer_only_show_bookmarked), v -> {
            onlyBookmarked = true;
            filterBookmarked();
            sheet.dismiss();
        });

        xBottomSheetTextView show_all = new xBottomSheetTextView(context, 18f, R.color.black, context.getResources().getString(R.string.customer_show_all), "ShowType", !onlyBookmarked, context.getResources().getString(R.string.customer_show_all), v -> {
            onlyBookmarked = false;
            customerAdapter.setCustomers(customers);
            sheet.dismiss();
        });

        xBottomSheetTextView arrangement = new xBottomSheetTextView(context, 18f, R.color.red, context.getResources().getString(R.string.customer_arrangement_type), null, false, context.getResources().getString(R.string.customer_arrangement_type), v -> {
            createArrangementSheet().show();
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(show_with_marks, show_all, arrangement)));
        return sheet;
    }

    /**
     * Asks for confirmation with a single accept item and no cancel item. Accepting deletes the
     * customer, then notifies the listener, then dismisses the sheet. Being static, it needs only
     * a Context, not a fragment instance.
     */
    public static void showRemoveCustomerSheet(Context context, Customer customer, OnCustomerRemoveListener listener) {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setHeaderVisible(false);
        sheet.setMessage(ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.customer_remove_message)));
        sheet.setCancelVisible(false);

        ArrayList<xBottomSheetTextView> res = new ArrayList<>();
        res.add(new xBottomSheetTextView(context, 18f, R.color.app_link_color, context.getResources().getString(R.string.accept), null, false, context.getResources().getString(R.string.accept), v1 -> {
            customer.delete();
            listener.onCustomerRemoved();
            sheet.dismiss();
        }));
        sheet.setItems(res);
        sheet.show();
    }

    /**
     * Called after a customer is deleted through showRemoveCustomerSheet, so the caller can reload
     * its list.
     */
    public interface OnCustomerRemoveListener {
        void onCustomerRemoved();
    }

    // Filters by first or last name once more than one character is typed; a single character shows an empty list
    private void filterBySearch(String search) {
        // The length checks use the raw text, but matching uses the trimmed text. For example, two
        // spaces pass the length-greater-than-one test and trim to "", which every name contains,
        // so all customers are listed with their count. Any exception, such as one from a null
        // name, is swallowed and ends the method silently.
        try {
            if (search.length() > 1) {
                // Works on a copy so the source list keeps every customer. Matching is
                // case-insensitive and succeeds on either the first or the last name.
                ArrayList<Customer> filtered = new ArrayList<>(customers);
                String text = search.trim();

                Iterator<Customer> iterator = filtered.iterator();
                while (iterator.hasNext()) {
                    Customer customer = iterator.next();
                    if (!customer.getName().toLowerCase().contains(text.toLowerCase()) &&
                            !customer.getLastName().toLowerCase().contains(text.toLowerCase())) {
                        iterator.remove();
                    }
                }

                customerAdapter.setCustomers(filtered);
                // The bar shows the match count in Persian digits followed by the found label, or
                // the not-found label when nothing matched.
                showFilterBar(true, filtered.size() > 0 ? (PublicModules.toPersianNumber(String.valueOf(filtered.size())) + " " + getResources().getString(R.string.item_founded)) : (getResources().getString(R.string.item_not_found)));
            } else if (search.length() < 1) {
                customerAdapter.setCustomers(customers);
                showFilterBar(false, "");
            } else {
                customerAdapter.setCustomers(new ArrayList<>());
                showFilterBar(false, "");
            }
        } catch (Exception ignored) { }
    }

    /**
     * Shows only starred customers, taken from a copy of the source list. The filter bar is left
     * as it is.
     */
    private void filterBookmarked() {
        ArrayList<Customer> bookmarked = new ArrayList<>(customers);
        Iterator<Customer> iterator = bookmarked.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isStarred()) {
                iterator.remove();
            }
        }
        customerAdapter.setCustomers(bookmarked);
    }

    /**
     * Re-applies whichever filter is active, in priority order: non-empty search text, then the
     * bookmark option, otherwise just a refresh of the adapter's current list.
     */
    private void applyActiveFilter() {
        String search = searchEditText.getText().toString();
        if (search.length() > 0) filterBySearch(search);
        else if (onlyBookmarked) filterBookmarked();
        else customerAdapter.refreshList();
    }

    // Sort mode 1 orders by name, 2 by last name
    private void sortCustomers() {
        // The stored preference must parse as an integer, or parseInt throws. Values other than 1
        // or 2 leave both the order and the adapter untouched.
        int mode = Integer.parseInt(PreferenceHelper.getString2(context.getResources().getString(R.string.cus_sort)));
        // A Persian-locale collator at PRIMARY strength treats letters that differ only in case or
        // accents as equal.
        Collator collator = Collator.getInstance(new Locale("fa", "IR"));
        collator.setStrength(Collator.PRIMARY);

        switch (mode) {
            case 2: {
                // Sorts customers in place, then re-applies the active filter to the adapter.
                Collections.sort(customers, (obj1, obj2) -> collator.compare(obj1.getLastName(), obj2.getLastName()));
                applyActiveFilter();
                break;
            }
            case 1: {
                Collections.sort(customers, (obj1, obj2) -> collator.compare(obj1.getName(), obj2.getName()));
                applyActiveFilter();
                break;
            }
        }
    }

    /**
     * Offers a new customer first and import from contacts second. The contacts item asks for
     * READ_CONTACTS through PermissionHelper, giving it a callback that starts a contact picker
     * with request code 10, which onActivityResult handles. The sheet is dismissed right away
     * rather than after the permission outcome.
     */
    private xBottomSheet createAddSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setHeaderTitle(getResources().getString(R.string.add));
        sheet.setHeaderTitleColor(getResources().getColor(R.color.act_title_text_color));
        sheet.setDescriptionVisible(false);
        sheet.setCancelVisible(false);

        xBottomSheetTextView contacts = new xBottomSheetTextView(context, 18f, R.color.black, getResources().getString(R.string.contact_list), null, false, "ContactList", v2 -> {
            String[] permission = {Manifest.permission.READ_CONTACTS};
            new PermissionHelper(context, getResources().getString(R.string.read_contact), PublicModules.getPermissionDescription(context, "Contacts", getResources().getString(R.string.app_name_fa), getResources().getString(R.string.read_contact)), permission, () -> {
                Intent pickContact = new Intent(Intent.ACTION_PICK);
                pickContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
                // The picker starts only when some activity can handle the pick intent; otherwise
                // the tap does nothing.
                if (pickContact.resolveActivity(context.getPackageManager()) != null) {
                    startActivityForResult(pickContact, 10);
                }
            }, null, null, null);
            sheet.dismiss();
        });

        // Opens the add-customer screen with no extras, unlike the contact path, which passes a
        // Contact.
        xBottomSheetTextView customer = new xBottomSheetTextView(context, 18f, R.color.black, getResources().getString(R.string.neww), null, false, "NewCustomer", v2 -> {
            Intent intent = new Intent(context, AddAndEditCustomerAct.class);
            sheet.dismiss();
            context.startActivity(intent);
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(customer, contacts)));
        return sheet;
    }

    /**
     * Preselects the radio item matching the stored sort mode. Choosing an item writes "1" or "2"
     * to the preference before calling sortCustomers, which reads it back, so the write must come
     * first.
     */
    private xBottomSheet createArrangementSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setHeaderTitle(context.getResources().getString(R.string.customer_arrangement_type));
        sheet.setHeaderTitleColor(context.getResources().getColor(R.color.red));
        sheet.setRadioMode(true);
        sheet.setDescriptionVisible(false);
        sheet.setCancelVisible(false);

        int arrangementType = Integer.parseInt(PreferenceHelper.getString2(context.getResources().getString(R.string.cus_sort)));

        xBottomSheetTextView byName = new xBottomSheetTextView(context, 18f, R.color.black, context.getResources().getString(R.string.customer_arrangement_by_name), "arrangementType", arrangementType == 1, context.getResources().getString(R.string.customer_arrangement_by_name), v2 -> {
            PreferenceHelper.putString(context.getResources().getString(R.string.cus_sort), String.valueOf(1));
            sortCustomers();
            sheet.dismiss();
        });

        xBottomSheetTextView byFamily = new xBottomSheetTextView(context, 18f, R.color.black, context.getResources().getString(R.string.customer_arrangement_by_last_name), "arrangementType", arrangementType == 2, context.getResources().getString(R.string.customer_arrangement_by_last_name), v2 -> {
            PreferenceHelper.putString(context.getResources().getString(R.string.cus_sort), String.valueOf(2));
            sortCustomers();
            sheet.dismiss();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(byName, byFamily)));
        return sheet;
    }

    /**
     * Only the full list (mode 0) swaps between the empty placeholder and the recycler. The check
     * uses the source list size, not the adapter's, so a search with no matches still shows the
     * recycler.
     */
    private void updateEmptyState() {
        if (listMode == 0) {
            emptyContainer.setVisibility(customers.size() > 0 ? View.GONE : View.VISIBLE);
            recyclerContainer.setVisibility(customers.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a fresh adapter over the current source list each time it runs; tapping a row opens
     * that customer's profile.
     */
    private void setupRecycler() {
        customerAdapter = new CustomerListAdapter(getActivity(), customers, customer -> openProfile(customer));
        customerAdapter.setFragment(this);
        if (selectable) customerAdapter.setRateMode(true);
        customerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        customerRecyclerView.setHasFixedSize(true);

        // Attaching the adapter, sorting, filtering and counting are posted as one task, so they
        // run in that order after the current message. The count is read last so it reflects the
        // filtered list.
        Runnable add = () -> {
            customerRecyclerView.setAdapter(customerAdapter);
            sortCustomers();
            applyActiveFilter();
            updateCustomerCount();
        };
        handler.removeCallbacks(add);
        handler.post(add);

        // Without this removal, each resume would add one more listener to the same RecyclerView.
        if (scrollListener != null) customerRecyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-checks the empty state on every scroll event.
                updateEmptyState();
            }
        };
        customerRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Reloads the source list for the current mode, then sets the filter-bar caption. Mode 0 hides
     * the bar; modes 1 to 5 show the "show" prefix plus that mode's title. Modes outside 0 to 5
     * leave the bar as it was.
     */
    private void updateFilterHeader() {
        customers = Customer.loadFiltered(listMode);

        String showText = context.getResources().getString(R.string.show) + " ";
        switch (listMode) {
            case 0:
                showFilterBar(false, "");
                break;
            case 1:
                showFilterBar(true, showText + ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.nav_child_item_active_costumers_title)));
                break;
            case 2:
                showFilterBar(true, showText + ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.nav_child_item_costumers_not_visited_title)));
                break;
            case 3:
                showFilterBar(true, showText + ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.nav_child_item_costumers_visited_title)));
                break;
            case 4:
                showFilterBar(true, showText + context.getResources().getString(R.string.nav_child_item_costumers_marked_title));
                break;
            case 5:
                showFilterBar(true, showText + ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.nav_child_item_report_costumers_and_summary_of_visits_title))));
                break;
        }

        // For a filtered mode with no customers, the not-found label overrides the caption just
        // set.
        if (listMode != 0 && customers.size() == 0)
            showFilterBar(true, context.getResources().getString(R.string.item_not_found));
    }

    private void showFilterBar(boolean isShow, String text) {
        filterContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        filterContainerTextView.setText(text);
    }

    /**
     * addCustomer and plusButton share the add sheet; the other ids each map to one action.
     */
    @OnClick({R.id.addCustomer, R.id.plusButton, R.id.clearSearch, R.id.optionsButton, R.id.drawer})
    public void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.addCustomer:
            case R.id.plusButton: {
                createAddSheet().show();
                break;
            }
            case R.id.clearSearch: {
                // Clearing also drops any list filter: the mode returns to 0 and onResume is
                // called directly to reload all customers and rebuild the list.
                searchEditText.setText("");
                listMode = 0;
                onResume();
                break;
            }
            case R.id.optionsButton: {
                createOptionsSheet().show();
                break;
            }
            // Opens the drawer without animation. The cast means the host activity must be
            // MainAct.
            case R.id.drawer:
                ((MainAct) context).drawerLayout.openDrawer(Gravity.START, false);
                break;
        }
    }

    /**
     * The profile screen receives only the customer's id, under the "Customer_ID" extra.
     */
    public void openProfile(Customer customer) {
        Intent profile = new Intent(getActivity(), CustomerProfileAct.class);
        profile.putExtra("Customer_ID", customer.getId());
        startActivity(profile);
    }

    /**
     * Handles only successful results for request code 10, the contact pick started from
     * createAddSheet. If no contact can be loaded from the returned URI, an error toast is shown;
     * otherwise the add-customer screen opens with the contact under the "Contact" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 10) {
                Contact cont = Contact.loadFromUri(context, data.getData());
                if (cont == null) {
                    PublicModules.showToast(context, getResources().getString(R.string.add_and_edit_customer_from_contacts_error), false);
                } else {
                    Intent addCust = new Intent(context, AddAndEditCustomerAct.class);
                    addCust.putExtra("Contact", cont);
                    startActivity(addCust);
                }
            }
        }
    }

    /**
     * Stores the context that the sheets and resource lookups use throughout.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Restores listMode and selectable after recreation. With no saved state, the values set by
     * newInstance stay, and missing keys fall back to the current values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            listMode = savedInstanceState.getInt("listMode", listMode);
            selectable = savedInstanceState.getBoolean("selectable", selectable);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listMode", listMode);
        outState.putBoolean("selectable", selectable);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_customer_list, container, false);
        ButterKnife.bind(this, view);

        searchEditText.setHint(ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.frg_customer_list_search_hint)));
        // Each text change reported by CheckLanguage posts a filterBySearch task for that text, so
        // filtering runs after the current message rather than inside the text callback.
        searchEditText.addTextChangedListener(new CheckLanguage(searchEditText, true, newText -> {
            Runnable runnable = () -> filterBySearch(newText);
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }));

        return view;
    }

    /**
     * Order matters: updateFilterHeader reloads the source list, updateEmptyState then reads its
     * size, and setupRecycler builds the adapter over it.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateFilterHeader();
        updateEmptyState();
        setupRecycler();
    }

    /**
     * Sets the screen's labels from string resources, each passed through ExpressionVariable
     * before display.
     */
    @Override
    public void refreshTexts() {
        customerListTxtView.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_list_title)));
        noCustomerTitle.setText(ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.no_customer_desc_title))));
        addCustomer.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.add_customer_btn_title)));
        customerHeaderTxtView.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_list_title)));
    }

    /**
     * Shows the adapter's item count followed by the count label, all converted to Persian digits.
     * Within this class it runs at the end of the posted setup task, after the active filter is
     * applied.
     */
    public void updateCustomerCount() {
        customerSizeTextView.setText(PublicModules.toPersianNumber(customerAdapter.getItemCount() + " " + context.getResources().getString(R.string.Case)));
    }
}
