/*
 * Lets the user pick either a customer or a product and returns the chosen id to the calling
 * activity as its result. The integer "Type" extra sets mode (1 customers, 2 products) in
 * setupViews. onResume then loads the matching list: data is read on the IO dispatcher, and the
 * adapter and empty-state views are updated on Main. In product mode, type holds the current
 * folder id: tapping a folder sets it and reloads, and back moves up to the parent folder until
 * type is 0, where the activity cancels. Search text filters the loaded list in memory, and the
 * add button opens either a customer menu (new or from contacts) or the product editor.
 */
package com.prirevo.froosha.a_global

import app.util.AppHelper

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import com.prirevo.froosha.R
import com.prirevo.froosha.app.BaseAct
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct
import com.prirevo.froosha.product.add_and_edit.AEProductAct
import customer.list.CustomerAdapter
import app.contacts.ContactDetails
import app.contacts.Customer
import app.binding.ActivityListBinding
import app.dialog.InputBottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.folder.ProductFolder
import app.productlist.ItemListAdapter
import app.productlist.ProductListFragment
import product.Product
import app.text.StringResolver
import app.util.DigitConverter
import app.util.PermissionRequester
import java.util.Locale

class ListAct : BaseAct() {
    private lateinit var binding: ActivityListBinding
    /**
     * Stays 0 unless the "Type" extra is present; 1 means customers, 2 means products, and any
     * other value makes onResume load nothing and the add button do nothing.
     */
    private var mode = 0
    /**
     * Current product folder id, where 0 is the top level; it is also sent to the product editor
     * as "Parent_ID" so new products land in the open folder.
     */
    private var type = 0

    /**
     * Filled only when loadProducts runs at type 0, and read by filterProducts at type 0 so a
     * top-level search spans every product.
     */
    private lateinit var allProducts: ArrayList<Product>
    private lateinit var allFolders: ArrayList<ProductFolder>
    /**
     * Mixed list of Product and ProductFolder entries inside folder type.
     */
    private lateinit var productItems: ArrayList<Any>
    private lateinit var productListAdapter: ItemListAdapter

    private lateinit var customers: ArrayList<Customer>
    private lateinit var customerListAdapter: CustomerAdapter
    private val pendingItems = ArrayList<Any>()

    /**
     * Created in setupViews during onCreate, before the first load in onResume needs it; each load
     * shows it and dismisses it on Main after the list is submitted.
     */
    private lateinit var loadingDialog: Dialog

    public override fun refreshState() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back goes through onBackPressedCallback so it climbs the folder tree instead of closing
        // at once.
        onBackPressedDispatcher.addCallback(this) {
            onBackPressedCallback(this@ListAct)
        }

        bindListeners()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up records added or edited in the editor activities
        // started from here.
        when (mode) {
            1 -> loadCustomers()
            2 -> loadProducts()
        }
    }

    private fun onAddPressed() {
        if (mode == 1) {
            buildAddMenu().show()
        } else if (mode == 2) {
            val intent = Intent(this, AEProductAct::class.java)
            intent.putExtra("Parent_ID", this.type)
            startActivity(intent)
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val contactPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result -> onContactPicked(this, result) }

    private fun onContactPicked(act: ListAct, result: ActivityResult) {
        // A cancelled pick or a result without a URI ends here without any message.
        if (result.resultCode != RESULT_OK) return

        val uri = result.data?.data ?: return

        val contact = ContactDetails.loader.fromUri(act, uri)
        // A URI whose contact details cannot be loaded only shows a toast; the customer editor is
        // not opened.
        if (contact == null) {
            AppHelper.showToast(
                    act,
                    act.getString(R.string.txtSelectedContactNoInfo),
                    AppHelper.ToastType.NORMAL,
                    AppHelper.ToastGravity.CENTER
            )
            return
        }

        val intent = Intent(act, AECustomerAct::class.java)
        intent.putExtra("Contact", contact)
        act.startActivity(intent)
    }

    private fun loadProducts() {
        // Created once and reused, so moving between folders only resubmits items to the same
        // adapter.
        if (!::productListAdapter.isInitialized)
            productListAdapter = ItemListAdapter(this, true, { position, item -> onProductItemClick(this, position, item) }, { })

        loadingDialog.show()

        // Data is read on IO, views are updated on Main.
        lifecycleScope.launch {
            launch(Dispatchers.IO) {
                // Whole product and folder lists are fetched only at the top level; inside a
                // subfolder, search covers productItems alone.
                if (type == 0) {
                    allProducts = Product.getAll()
                    allFolders = ProductFolder.getAll()
                }
                productItems = ProductFolder.getItems(type)
                launch(Dispatchers.Main) {
                    productListAdapter.submitList(productItems)
                    // The empty state's action text is clickable and leads to onAddPressed, so an
                    // empty list still offers a way to add.
                    if (productItems.size == 0) {
                        binding.layoutEmpty.setVisibility(View.VISIBLE)
                        binding.txtEmptyMessage.text = resources.getString(R.string.txtEmptyProducts)
                        binding.txtEmptyAction.text = resources.getString(2131820743)
                    } else {
                        binding.layoutEmpty.setVisibility(View.GONE)
                        // The adapter is attached to the RecyclerView only when there is something
                        // to show.
                        binding.rvItems.adapter = productListAdapter
                    }
                    loadingDialog.dismiss()
                }
            }
        }
    }

    private fun onProductItemClick(act: ListAct, position: Int, item: Any) {
        // Choosing a product returns "Product_ID" with RESULT_OK and closes; choosing a folder
        // descends into it and reloads.
        if (item is Product) {
            val intent = Intent(act, AEProductAct::class.java)
            intent.putExtra("Product_ID", item.id)
            act.setResult(RESULT_OK, intent)
            act.finish()
        } else if (item is ProductFolder) {
            act.type = item.id
            act.loadProducts()
        }
    }

    private fun loadCustomers() {
        if (!::customerListAdapter.isInitialized)
            // A click returns the customer to the caller; the second callback reloads the whole
            // list.
            customerListAdapter = CustomerAdapter(this, true, { returnCustomer(this, it) }, { loadCustomers() }, {})

        loadingDialog.show()

        // Data is read on IO, views are updated on Main.
        lifecycleScope.launch {
            launch(Dispatchers.IO) {
                customers = Customer.getList(0)
                launch(Dispatchers.Main) {
                    customerListAdapter.submitList(customers)
                    if (customers.size == 0) {
                        binding.layoutEmpty.setVisibility(View.VISIBLE)
                        binding.txtEmptyMessage.setText(
                            StringResolver.format(
                                resources.getString(R.string.txtEmptyCustomers)
                            )
                        )
                        binding.txtEmptyAction.setText(
                            StringResolver.format(
                                resources.getString(R.string.txtAdd)
                            )
                        )
                    } else {
                        binding.layoutEmpty.setVisibility(View.GONE)
                        binding.rvItems.setAdapter(customerListAdapter)
                    }
                    loadingDialog.dismiss()
                }
            }
        }
    }

    private fun filterList(search: String) {
        // The normalized text is only tested for emptiness; the raw text is passed on, and each
        // filter normalizes it again. An empty box restores the full customer list, or in product
        // mode rereads the current folder from storage.
        val searchBN = DigitConverter.normalize(search)

        when {
            searchBN.isNotEmpty() -> {
                when (mode) {
                    1 -> filterCustomers(search)
                    2 -> filterProducts(search)
                }
            }

            mode == 1 -> if (::customerListAdapter.isInitialized) customerListAdapter.submitList(customers)
            mode == 2 -> loadProducts()
        }
    }

    private fun filterCustomers(query: String) {
        try {
            // Query and all six fields are normalized and lowercased the same way, so matching is
            // a case-insensitive substring test. For example, "  AB " becomes "ab" and matches the
            // name "Abel". A box holding only spaces trims to "", and since every string contains
            // "", all customers are shown.
            val normalizedQuery = DigitConverter.normalize(query)
                .lowercase(Locale.getDefault())
                .trim()

            val filtered = customers.filter { customer ->
                DigitConverter.normalize(customer.name)
                    .lowercase(Locale.getDefault())
                    .contains(normalizedQuery)
                        ||
                        DigitConverter.normalize(customer.lastName)
                            .lowercase(Locale.getDefault())
                            .contains(normalizedQuery)
                        ||
                        DigitConverter.normalize(customer.phone1)
                            .lowercase(Locale.getDefault())
                            .contains(normalizedQuery)
                        ||
                        DigitConverter.normalize(customer.phone2)
                            .lowercase(Locale.getDefault())
                            .contains(normalizedQuery)
                        ||
                        DigitConverter.normalize(customer.email)
                            .lowercase(Locale.getDefault())
                            .contains(normalizedQuery)
                        ||
                        DigitConverter.normalize(customer.address)
                            .lowercase(Locale.getDefault())
                            .contains(normalizedQuery)
            }

            // True once the list already shown or the new result passes 2000 entries; for example,
            // 2500 shown narrowing to 10 still passes true.
            val layoutLimit = customerListAdapter.currentList.size > 2000 || filtered.size > 2000

            customerListAdapter.apply {
                setCustomers(ArrayList(filtered), layoutLimit)
            }
        } catch (e: Exception) {
            // A failed search leaves the list as it is.
        }
    }

    private fun filterProducts(search: String) {
        val searchBN = DigitConverter.normalize(search)

        // At the top level the search spans every folder and product; inside a folder it covers
        // only that folder's items. Unlike the customer search, this query is not trimmed.
        val items = if (type == 0) allFolders + allProducts
        else productItems

        val filteredList = ArrayList<Any>()
        val lowerCaseQuery = searchBN.lowercase(Locale.getDefault())

        for (item in items) {
            when (item) {
                is Product -> {
                    if (DigitConverter.normalize(item.name)
                            .lowercase(Locale.getDefault())
                            .contains(lowerCaseQuery)
                    ) {
                        filteredList.add(item)
                    }
                }

                else -> {
                    // Every item that is not a Product is cast to ProductFolder.
                    if (DigitConverter.normalize((item as ProductFolder).name)
                            .lowercase(Locale.getDefault())
                            .contains(lowerCaseQuery)
                    ) {
                        filteredList.add(item)
                    }
                }
            }
        }

        // Only the adapter is updated; the empty-state layout keeps whatever the last load set,
        // even when nothing matches.
        productListAdapter.submitList(filteredList)
    }

    private fun returnCustomer(act: ListAct, customer: Customer) {
        // The result carries only "Customer_ID"; the caller looks up the rest.
        val intent = Intent()
        intent.putExtra("Customer_ID", customer.id)
        act.setResult(RESULT_OK, intent)

        act.finish()
    }

    private fun buildAddMenu(): InputBottomSheetDialog {
        // Sheet with a title, no message and no footer; its two entries are listed as new customer
        // first, then contact list.
        val sheet = InputBottomSheetDialog(this, null)
        sheet.setTitle(resources.getString(R.string.txtCustomerAddOption))
        sheet.setTitleColor(ContextCompat.getColor(this, R.color.colorEmptyText))
        sheet.setMessageVisible(false)
        sheet.setFooterVisible(false)

        val contactItem = ActionItem(
            this,
            resources.getString(R.string.txtContactList),
            { onContactsOptionClick(this, sheet, it) },
            null, false, "ContactList", 15f,
            2131099690
        )
        val items = arrayOf(
            ActionItem(
                this,
                resources.getString(R.string.txtNewCustomer),
                { onNewCustomerOptionClick(this, sheet, it) },
                null, false, "NewCustomer", 15f,
                2131099690
            ), contactItem
        )

        sheet.setItems(arrayListOf(*items))
        return sheet
    }

    private fun onContactsOptionClick(
        act: ListAct,
        sheet: InputBottomSheetDialog,
        it: View
    ) {
        // The picker is started only from the callback passed to PermissionRequester, so contacts
        // are read only once READ_CONTACTS has been handled there.
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
        val title = act.resources.getString(2131821717)
        val message = AppHelper.buildPermissionMessage(
            act,
            "Contacts",
            act.resources.getString(R.string.txtPermissionContactsMessage),
            act.resources.getString(2131821717)
        )

        PermissionRequester(
            act,
            title,
            message,
            permissions,
            { launchContactPicker(act) },
            null,
            null,
            null)

        // The sheet closes as soon as the request is set up, without waiting for its outcome.
        sheet.dismiss()
    }

    private fun launchContactPicker(act: ListAct) {
        // Picks one contact; the result comes back through contactPickerLauncher to
        // onContactPicked.
        val intent = Intent(Intent.ACTION_PICK).apply {
            setType(ContactsContract.Contacts.CONTENT_TYPE)
        }
        act.contactPickerLauncher.launch(intent)
    }

    private fun onNewCustomerOptionClick(
        act: ListAct,
        sheet: InputBottomSheetDialog,
        it: View
    ) {
        val playIntent = Intent(act, AECustomerAct::class.java)
        // The sheet is dismissed before the editor starts so it is not left open when the user
        // returns.
        sheet.dismiss()
        act.startActivity(playIntent)
    }

    private fun onBackPressedCallback(act: ListAct) {
        // In a subfolder, back moves to the parent folder and reloads. For example, folder 5 whose
        // parent is 0 sets type to 0, and the next back cancels and finishes. In customer mode
        // type stays 0, so back always cancels.
        if (act.type != 0) {
            act.type = ProductFolder.getById(act.type).parentId
            act.loadProducts()
        } else {
            act.setResult(Activity.RESULT_CANCELED)
            act.finish()
        }
    }

    private fun onAddButtonClick(act: ListAct, it: View) {
        act.onAddPressed()
    }

    /**
     * Routed through the dispatcher so the on-screen back button follows the same folder-climbing
     * logic as the system back.
     */
    private fun onMenuButtonClick(act: ListAct, it: View) {
        act.onBackPressedDispatcher.onBackPressed()
    }

    private fun setupViews() {
        loadingDialog = ProductListFragment.createLoadingDialog(this)
        // Without the extra, mode stays 0: the title is left unchanged and onResume loads nothing.
        if (intent.hasExtra("Type")) {
            mode = intent.getIntExtra("Type", 0)
            when (mode) {
                1 -> binding.txtTitle.setText(
                    StringResolver.format(resources.getString(R.string.txtCustomerList))
                )

                2 -> binding.txtTitle.setText(R.string.txtProductList)
            }
        }

        // Each edit refilters at once, on the main thread, against the list already loaded.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                filterList(s.toString())
            }
        })
    }

    private fun bindListeners() {
        // The empty-state action and the add button share onAddPressed, so both act by mode.
        binding.txtEmptyAction.setOnClickListener { onAddButtonClick(this, it) }
        binding.btnBack.setOnClickListener { onMenuButtonClick(this, it) }
        binding.btnAdd.setOnClickListener { onAddButtonClick(this, it) }
    }

    companion object
}
