/*
 * Shows a searchable list of either customers or products for the caller to pick from, and hands
 * the chosen id back through the activity result. The "Type" extra sets listType once in onCreate.
 * onResume then loads the matching data and adapter through showCustomers or showProducts, and
 * every edit to the search field goes to filterList, which swaps the adapter's contents. For
 * products, parentFolderId is shared state: tapping a folder moves into it, back moves to its
 * parent, and both reload through showProducts. The add button opens a bottom sheet for customers
 * or starts the product editor in the current folder.
 */
package com.prirevo.froosha.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Contact;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.model.ProductFolder;
import com.prirevo.froosha.ui.adapters.CustomerListAdapter;
import com.prirevo.froosha.ui.adapters.ProductListAdapter;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import modules.PermissionHelper;
import modules.PublicModules;

/**
 * Every method here relies on ButterKnife.bind in onCreate having filled the annotated view fields
 * first.
 */
public class ListAct extends BaseAct {

    @BindView(R.id.act_search_edt_txt)
    EditText searchEditTxt;

    @BindView(R.id.acty_list_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.acty_list_title_txt_view)
    TextView titleTxtView;

    @BindView(R.id.acty_list_no_item_help_layout)
    ConstraintLayout noItemLayout;

    @BindView(R.id.no_item_help_description_text)
    TextView noItemDescTitle;

    @BindView(R.id.acty_list_no_item_add_btn)
    Button noItemAddBtn;

    // 1: customer list, 2: product list
    private int listType;
    /**
     * Unfiltered customer list from the last showCustomers call. filterList works on a copy of it,
     * so this list can be handed back when the search text is cleared.
     */
    private ArrayList<Customer> customers;
    /**
     * Children of the current folder as a mix of Product and ProductFolder objects, typed as
     * Object so one adapter can show both kinds.
     */
    private ArrayList<Object> productItems;
    /**
     * Buffer for product search results, cleared and refilled on every non-empty product search
     * before it is given to the adapter.
     */
    private ArrayList<Object> filteredItems= new ArrayList<>();

    /**
     * Both adapters stay null until the first show call, and filterList checks for that.
     */
    private CustomerListAdapter customerAdapter;
    private ProductListAdapter productAdapter;

    /**
     * Folder whose children are listed. 0 means the top level, which widens the product search and
     * makes back leave the activity.
     */
    private int parentFolderId = 0;

    @Override
    public void onResumed() {

    }

    /**
     * Without a "Type" extra, listType stays 0, so no title is set and neither list is loaded in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("Type")) {
            listType = getIntent().getIntExtra("Type", 0);
            switch (listType) {
                case 1:
                    titleTxtView.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_list_act_title)));
                    break;
                case 2:
                    titleTxtView.setText(R.string.product_list_act_title);
                    break;
                default:
                    break;
            }
        }
        // The layout manager is set here, before onResume attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No implementation
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when the field is emptied, which makes filterList restore the
                // full list.
                filterList(s.toString());
            }
        });
    }

    /**
     * Reloads on every return to the foreground, so a customer or product added in an editor
     * activity shows up when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (listType) {
            case 1: {
                showCustomers();
                break;
            }
            case 2: {
                showProducts();
                break;
            }
        }
    }

    private void showCustomers() {
        // The loaded list becomes the base that filterList searches.
        customers = Customer.loadFiltered(0);
        // Tapping a customer returns its id as "Customer_ID" with RESULT_OK and closes, so the
        // caller reads the id in its own onActivityResult.
        customerAdapter = new CustomerListAdapter(this, customers, customer -> {
            Intent intent = new Intent();
            intent.putExtra("Customer_ID", customer.getId());
            setResult(RESULT_OK, intent);
            finish();
        });
        // The adapter is always attached. An empty list also shows the help layout with an add
        // button.
        recyclerView.setAdapter(customerAdapter);
        if (customers.size() == 0) {
            noItemLayout.setVisibility(View.VISIBLE);
            noItemDescTitle.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.act_list_no_customer_desc)));
            noItemAddBtn.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.add_customer_btn_title)));
        } else {
            noItemLayout.setVisibility(View.GONE);
            recyclerView.setAdapter(customerAdapter);
        }
    }

    private void showProducts() {
        // Only the direct children of parentFolderId are listed. Changing parentFolderId and
        // calling this again is how the list moves into and out of folders.
        productItems = ProductFolder.listChildren(parentFolderId);
        productAdapter = new ProductListAdapter(this, productItems, true, new ProductListAdapter.ProductListAdapterCallBack() {
            @Override
            public void onItemClick(int position, Object item) {
                // A product ends the pick with its id as "Product_ID". A folder instead becomes
                // the new parent and the list reloads in place, so the activity stays open.
                if (item instanceof Product) {
                    Product product = (Product) item;
                    Intent intent = new Intent(ListAct.this, AddAndEditProductAct.class);
                    intent.putExtra("Product_ID", product.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (item instanceof ProductFolder) {
                    ProductFolder folder = (ProductFolder) item;
                    parentFolderId = folder.getId();
                    showProducts();
                }
            }

            @Override
            public void onItemLongClick(Object item) {

            }
        });
        recyclerView.setAdapter(productAdapter);
        // An empty folder shows the help layout with product wording. Its add button then creates
        // a product in this same folder.
        if (productItems.size() == 0) {
            noItemLayout.setVisibility(View.VISIBLE);
            noItemDescTitle.setText(getResources().getString(R.string.act_list_no_product_desc));
            noItemAddBtn.setText(getResources().getString(R.string.add_product_btn_title));
        } else {
            noItemLayout.setVisibility(View.GONE);
            recyclerView.setAdapter(productAdapter);
        }
    }

    /**
     * Keeps items whose normalized, lowercased text contains the normalized, lowercased search
     * text. An empty search restores the unfiltered list.
     */
    private void filterList(String filterStr) {
        // Nothing is loaded yet, so there is nothing to filter.
        if (customerAdapter == null && productAdapter == null) {
            return;
        }
        // The search text is normalized once. Customer fields, product names and folder names are
        // normalized too before matching.
        String filter = PublicModules.normalizeText(filterStr);
        if (!filter.isEmpty()) {
            switch (listType) {
                case 1:
                    // Works on a copy so that customers stays complete. Removing through the
                    // iterator avoids the ConcurrentModificationException that removing inside a
                    // for-each loop would raise.
                    ArrayList<Customer> filteredList = new ArrayList<>(customers);
                    for (Iterator<Customer> iterator = filteredList.iterator(); iterator.hasNext();) {
                        Customer cus = iterator.next();
                        // A customer is dropped only when neither its name nor its subtitle
                        // matches, so a match in the subtitle alone keeps it.
                        if (!PublicModules.normalizeText(cus.getName()).toLowerCase().contains(filter.toLowerCase()) && !PublicModules.normalizeText(cus.getSubtitle()).toLowerCase().contains(filter.toLowerCase())) {
                            iterator.remove();
                        }
                    }
                    customerAdapter.setCustomers(filteredList);
                    break;
                case 2:
                    this.filteredItems.clear();
                    // At the top level the search covers every product and every folder, not just
                    // the visible children. Inside a folder it covers only that folder's direct
                    // children.
                    if (parentFolderId == 0) {
                        this.filteredItems.addAll(Product.listAll());
                        this.filteredItems.addAll(ProductFolder.listAll());
                    } else {
                        this.filteredItems.addAll(this.productItems);
                    }
                    for (Iterator<Object> iterator = this.filteredItems.iterator(); iterator.hasNext();) {
                        Object item = iterator.next();
                        // Anything that is not a Product is cast to ProductFolder, so the list
                        // must hold only these two types.
                        if (item instanceof Product) {
                            Product product = (Product) item;
                            if (!PublicModules.normalizeText(product.getName()).toLowerCase().contains(filter.toLowerCase())) {
                                iterator.remove();
                            }
                        } else {
                            ProductFolder productFolder = (ProductFolder) item;
                            if (!PublicModules.normalizeText(productFolder.getName().toLowerCase()).contains(filter.toLowerCase())) {
                                iterator.remove();
                            }
                        }
                    }
                    productAdapter.setItems(this.filteredItems);
                    productAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            switch (listType) {
                case 1:
                    customerAdapter.setCustomers(customers);
                    break;
                case 2:
                    // Products are reloaded from storage through showProducts, which also builds a
                    // new adapter, rather than being restored from productItems.
                    showProducts();
                    break;
            }
        }
    }

    /**
     * Builds a new two-item sheet on each call. "New" opens the customer editor directly. The
     * contact item asks for READ_CONTACTS through PermissionHelper and, once that succeeds, opens
     * the system contact picker.
     */
    private xBottomSheet createAddSheet() {
        xBottomSheet billAddBtmSheet = new xBottomSheet(this, Froosha.fontRegular);
        billAddBtmSheet.setTitle(getResources().getString(R.string.add));
        billAddBtmSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        billAddBtmSheet.setCancelButtonVisible(false);
        billAddBtmSheet.setCloseButtonVisible(false);
        xBottomSheetTextView contactListItem = new xBottomSheetTextView(this, 18f, R.color.black, getResources().getString(R.string.contact_list), null, false, "ContactList", v -> {
            String[] permissions = { Manifest.permission.READ_CONTACTS };
            new PermissionHelper(this, getResources().getString(R.string.read_contact), PublicModules.getPermissionMessage(this, "Contacts",
                    getResources().getString(R.string.app_name_fa),
                    getResources().getString(R.string.read_contact)
            ), permissions, () -> {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                // resolveActivity returns null when no app can handle the pick, and in that case
                // startActivityForResult would throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // Request code 10 is matched in onActivityResult to read the picked contact.
                    startActivityForResult(intent, 10);
                }
            }, null, null, null);

            // The sheet closes right after the permission helper is created.
            billAddBtmSheet.dismiss();
        });
        xBottomSheetTextView persicName = new xBottomSheetTextView(this, 18f, R.color.black, getResources().getString(R.string.neww), null, false, "NewCustomer", v -> {
            Intent intent = new Intent(this, AddAndEditCustomerAct.class);
            billAddBtmSheet.dismiss();
            startActivity(intent);
        });
        // The order of this list sets the display order, with "New" above the contact list.
        billAddBtmSheet.setItems(new ArrayList<>(Arrays.asList(persicName, contactListItem)));

        return billAddBtmSheet;
    }

    /**
     * The empty-state button and the toolbar add icon share one path. For products, "Parent_ID"
     * places the new product in the folder currently shown.
     */
    @OnClick({ R.id.acty_list_back_btn, R.id.acty_list_no_item_add_btn, R.id.acty_list_add_icon })
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.acty_list_back_btn:
                onBackPressed();
                break;
            case R.id.acty_list_no_item_add_btn:
            case R.id.acty_list_add_icon:
                switch (listType) {
                    case 1:
                        createAddSheet().show();
                        break;
                    case 2:
                        Intent intent = new Intent(this, AddAndEditProductAct.class);
                        intent.putExtra("Parent_ID", parentFolderId);
                        startActivity(intent);
                        break;
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled. The picked Uri is read into a Contact and
        // passed to the customer editor. If the Contact is null it could not be read, and a toast
        // is shown instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    Contact contact = Contact.loadFromUri(this, data.getData());
                    if (contact == null) {
                        Toast.makeText(this, getResources().getString(R.string.add_and_edit_customer_from_contacts_error), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, AddAndEditCustomerAct.class);
                        intent.putExtra("Contact", contact);
                        startActivity(intent);
                    }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back climbs to the parent instead of leaving. For example, in folder 7
        // whose parent is 3, back shows folder 3. At folder 3, whose parent is 0, the next back
        // shows the top level, and a third back cancels and closes. The customer list never
        // changes parentFolderId, so there back always closes.
        if (parentFolderId != 0) {
            parentFolderId = ProductFolder.findById(parentFolderId).getParentId();
            showProducts();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
