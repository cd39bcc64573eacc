/*
 * Shows the customer list and lets the user search it, sort it, narrow it to starred customers,
 * add customers by hand or from the phone contacts, and open a customer's profile. Each onResume
 * calls loadCustomers, which fetches by filterMode on a background dispatcher, sorts by the stored
 * preference and may keep only starred customers. It then hands the list to the adapter and sets
 * the header and empty views on the main thread. The customers field is shared state:
 * loadCustomers replaces it, and the search watcher and sort or show-type reloads read it instead
 * of fetching again. The adapter must exist (built in onAttach) before onCreateView attaches it,
 * and loadingDialog must exist (built in setupList) before loadCustomers or onDestroyView use it.
 */
package customer.list

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.binding.ListEditorBinding
import app.contacts.ContactDetails
import app.contacts.Customer
import app.dialog.InputBottomSheetDialog
import app.prefs.AppPreferences
import app.productlist.ProductListFragment
import app.util.AppHelper
import app.util.ConvertingTextWatcher
import app.util.DigitConverter
import app.util.PermissionRequester
import androidx.core.content.ContextCompat
import app.text.StringResolver
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.prirevo.froosha.R
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct
import com.prirevo.froosha.customer.profile.CustomerProfileAct
import com.prirevo.froosha.main.MainAct
import java.text.Collator
import java.util.Locale

class CustomerListFragment : BaseFragment() {

    private lateinit var binding: ListEditorBinding

    /**
     * Chooses which query Customer.getByFilterMode runs and which header loadCustomers shows for
     * values 0 to 5. Only 0 hides the header, and resetFilters sets it back to 0.
     */
    private var filterMode: Int = 0
    /**
     * Last list produced by loadCustomers. A load with fromDataSource false re-sorts and filters
     * this list instead of fetching, and the search runnable filters it in memory.
     */
    private var customers: ArrayList<Customer> = arrayListOf()
    private lateinit var customerListAdapter: CustomerAdapter
    /**
     * Created in setupList; loadCustomers shows it and its main-thread step dismisses it.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Search filtering is posted to the main looper through this handler rather than run inside
     * the text watcher callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When true, loadCustomers keeps only starred customers and updateEmptyState never shows the
     * empty panel.
     */
    private var activeOnly = false

    // Set by newInstanceWithFlag; puts the adapter into selection mode
    private var searchActive: Boolean = false

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. A cancelled pick has no data, so the let block is skipped. A
     * contact the loader cannot read shows a failure toast. A readable one opens AECustomerAct
     * with the ContactDetails under the "Contact" extra.
     */
    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            activityResult.data?.data?.let { contactUri: Uri ->
                val selectedContact: ContactDetails? = ContactDetails.loader.fromUri(requireContext(), contactUri)
                if (selectedContact != null) {
                    val intent: Intent = Intent(requireActivity(), AECustomerAct::class.java)
                    intent.putExtra("Contact", selectedContact)
                    startActivity(intent)
                } else {
                    AppHelper.showToast(
                        requireContext(),
                        getString(R.string.importing_contact_failed),
                        AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER
                    )
                }
            }
        }


    /**
     * Both factories set plain fields, not the arguments Bundle. A fragment recreated by the
     * system through the no-argument constructor therefore starts with filterMode 0 and
     * searchActive false.
     */
    companion object Factory {
        fun newInstance(filterMode: Int): CustomerListFragment {
            val fragment: CustomerListFragment = CustomerListFragment()
            fragment.filterMode = filterMode
            fragment.fragmentTag = "CustomerListFrg"
            return fragment
        }

        /**
         * Same as newInstance, plus searchActive, which onAttach reads to switch the adapter into
         * selection mode.
         */
        fun newInstanceWithFlag(filterMode: Int, isSearchActive: Boolean): CustomerListFragment {
            val fragment: CustomerListFragment = CustomerListFragment()
            fragment.filterMode = filterMode
            fragment.fragmentTag = "CustomerListFrg"
            fragment.searchActive = isSearchActive
            return fragment
        }
    }


    /**
     * setupList runs before the root view is returned, so listeners, the loading dialog and the
     * adapter are in place before the first onResume load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListEditorBinding.inflate(inflater)
        setupList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A load still running when the fragment goes is cancelled with it, so its dialog goes
        // with the view.
        loadingDialog.dismiss()
    }

    /**
     * Detaches the picker callback when the fragment itself is destroyed, after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        contactPickerLauncher.unregister()
    }

    /**
     * Clearing the search field makes the watcher post a run that resubmits the held list.
     * loadCustomers then refetches with filterMode 0. activeOnly is left as it is.
     */
    fun resetFilters() {
        binding.searchField.setText("")
        filterMode = 0
        searchActive = false
        loadCustomers()
    }

    /**
     * Runs each time the fragment returns, for example after AECustomerAct or CustomerProfileAct
     * closes. The search is cleared and the list is fetched again from the data source, so edits
     * made there appear.
     */
    override fun onResume() {
        super.onResume()
        binding.searchField.setText("")
        loadCustomers()
    }

    /**
     * Title and subtitle both show the all-customers string.
     */
    override fun setupTexts() {
        binding.titleText.text       = StringResolver.localize(getString(R.string.all_customers))
        binding.emptyText.text       = StringResolver.localize(StringResolver.normalize(getString(R.string.no_customer)))
        binding.actionButton.text    = StringResolver.localize(getString(R.string.add))
        binding.subtitleText.text    = StringResolver.localize(getString(R.string.all_customers))
    }

    /**
     * True while the header row is shown, which happens after a search of two or more characters
     * or a load with a non-zero filterMode.
     */
    fun isResultVisible(): Boolean = binding.contentTwo.visibility == View.VISIBLE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapter is built in onAttach because setupList, called from onCreateView, attaches
        // it to the RecyclerView. searchActive must already be set when this runs, which
        // newInstanceWithFlag does before the fragment is attached.
        customerListAdapter = CustomerAdapter(
            requireContext(),
            false,
            ::setOnListItemClickListener,
            { loadCustomers() },
            ::customersSizeTextViewHandling
        )
        if (searchActive) {
            customerListAdapter.isSelectionMode = true
        }
    }


    /**
     * The click lambdas capture buildDialog so each action can close the sheet that launched it.
     * Both items are non-null, so filterNotNull keeps both, new customer first.
     */
    private fun createAddMenuDialog(): InputBottomSheetDialog {
        val buildDialog: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(), null)
        val importCustomer: ActionItem = ActionItem(
            requireContext(),
            getString(R.string.import_customer),
            { onImportContactsClicked(buildDialog) }, null, false, "ContactList", 15f,
            R.color.transparent
        )
        val newCustomer: ActionItem = ActionItem(
            requireContext(),
            getString(R.string.new_customer_title),
            { onNewCustomerClicked(buildDialog) }, null, false, "NewCustomer", 15f,
            R.color.transparent
        )

        buildDialog.apply {
            title = getString(R.string.add_new)
            titleColor = ContextCompat.getColor(requireContext(), R.color.white)
            messageVisible = false
            inputVisible = false
            items = ArrayList(arrayOf(newCustomer, importCustomer).filterNotNull())
        }
        return buildDialog
    }

    /**
     * The stored cus_sort number decides which item gets a true flag. For example, a stored "2"
     * marks only the last-name item. All three items share the "arrangementType" group string.
     */
    private fun createSortMenuDialog(): InputBottomSheetDialog {

        val buildDialog: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(), null).apply {
            val arrangement: Int = AppPreferences.getString3(getString(R.string.cus_sort)).toInt()
            val arrangeByName: ActionItem = ActionItem(
                requireContext(),
                getString(R.string.name),
                { onSortModeOneClicked(this@apply) }, "arrangementType", (arrangement == 1), getString(R.string.name),
                15f, R.color.transparent
            )
            val arrangeByLastName: ActionItem = ActionItem(
                requireContext(),
                getString(R.string.last_name),
                { onSortModeTwoClicked(this@apply) }, "arrangementType", (arrangement == 2), getString(R.string.last_name),
                15f, R.color.transparent
            )
            val arrangeByDate: ActionItem = ActionItem(
                requireContext(),
                getString(R.string.date),
                { onSortModeThreeClicked(this@apply) }, "arrangementType", (arrangement == 3), getString(R.string.date),
                15f, R.color.transparent
            )
            title = getString(R.string.arrangement)
            titleColor = ContextCompat.getColor(requireContext(), R.color.MainTextColor)
            separatorVisible = true
            messageVisible = false
            inputVisible = false
            items = ArrayList(arrayOf(arrangeByName, arrangeByLastName, arrangeByDate).filterNotNull())
        }
        return buildDialog
    }

    /**
     * The active and all items get opposite flags from activeOnly. The third item opens the sort
     * sheet in place of this one.
     */
    private fun createShowTypeMenuDialog(): InputBottomSheetDialog {

        val buildDialog: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(), null).apply {
            val showActive: ActionItem = ActionItem(
                requireContext(),
                getString(R.string.active),
                { onShowActiveClicked(this@apply) }, "ShowType", activeOnly,
                getString(R.string.active), 15f, R.color.transparent
            )
            val showAll: ActionItem = ActionItem(
                requireContext(),
                getString(R.string.all),
                { onShowAllClicked(this@apply) }, "ShowType", !activeOnly,
                getString(R.string.all), 15f, R.color.transparent
            )
            val arrangeOption: ActionItem = ActionItem(
                requireContext(), getString(R.string.arrangement),
                { onArrangeOptionClicked(this@apply) }, null, false,
                getString(R.string.arrangement), 15f, R.color.MainTextColor
            )
            containerVisible = true
            title = getString(R.string.show_type)
            titleColor = ContextCompat.getColor(requireContext(), R.color.MainTextColor)
            separatorVisible = true
            messageVisible = false
            inputVisible = false
            items = ArrayList(arrayOf(showActive, showAll, arrangeOption).filterNotNull())
        }
        return buildDialog
    }


    /**
     * Order matters: the loading dialog must be built here before the first loadCustomers call.
     * The adapter built in onAttach is attached to the RecyclerView here.
     */
    private fun setupList() {
        setupClickListeners()
        loadingDialog = ProductListFragment.createLoadingDialog(requireContext())
        binding.recyclerView.adapter = customerListAdapter
        binding.searchField.hint = StringResolver.localize(getString(R.string.search))
        // Each text change posts a fresh runnable. The filtering reads customers when the runnable
        // runs, not when the text changed.
        binding.searchField.addTextChangedListener(
            ConvertingTextWatcher(binding.searchField, true) { newText ->
                val searchRunnable = Runnable {
                    val keyword = newText
                    try {
                        // The length test uses the untrimmed text, so " a" (length 2) passes and
                        // is searched as "a". The keyword and each of the six fields go through
                        // the same DigitConverter call and lowercasing. For example, "Ali" becomes
                        // "ali" and matches a name "Alice".
                        if (keyword.length > 1) {
                            val persianConvertedKeyword: String = DigitConverter.persianToLatinDigits(keyword).lowercase(Locale.getDefault()).trim()
                            val filteredList: ArrayList<Customer> = ArrayList(
                                customers.filter { customer ->
                                    listOf(
                                        customer.name,
                                        customer.lastName,
                                        customer.phone1,
                                        customer.phone2,
                                        customer.phone3,
                                        customer.address
                                    ).any { field ->
                                        DigitConverter.persianToLatinDigits(field).lowercase(Locale.getDefault()).contains(persianConvertedKeyword)
                                    }
                                }
                            )
                            // sortCustomers returns a new list, so the held customers list is not
                            // reordered by a search.
                            val sortedList: ArrayList<Customer> = sortCustomers(filteredList)
                            customerListAdapter.submitList(sortedList)
                            // Three matches give the count string converted by
                            // latinToPersianDigits, then the found text. No matches show the
                            // not-found text instead.
                            if (sortedList.size > 0) {
                                val foundText: String = DigitConverter.latinToPersianDigits(sortedList.size.toString()) + " " + getString(R.string.customers_found)
                                setResultText(true, foundText)
                            } else {
                                val notFoundText: String = getString(R.string.customer_not_found)
                                setResultText(true, notFoundText)
                            }
                        } else {
                            // With one character the list is emptied until a second is typed. With
                            // none, the full held list is shown again and the header is hidden.
                            val emptyList: ArrayList<Customer> = arrayListOf()
                            if (keyword.isNotEmpty()) {
                                customerListAdapter.submitList(emptyList)
                                setResultText(false, "")
                            } else {
                                customerListAdapter.submitList(customers)
                                setResultText(false, "")
                            }
                        }
                    } catch (e: Exception) {}
                }
                mainHandler.removeCallbacks(searchRunnable)
                mainHandler.post(searchRunnable)
            }
        )
    }

    /**
     * The floating button and the action button open the same add sheet. iconOne casts the host to
     * MainAct, so the fragment must sit in that activity.
     */
    private fun setupClickListeners() {
        val fabButton = binding.addButton
        fabButton.setOnClickListener {
            val dialog: InputBottomSheetDialog = createAddMenuDialog()
            dialog.show()
        }
        binding.actionButton.setOnClickListener {
            val dialog: InputBottomSheetDialog = createAddMenuDialog()
            dialog.show()
        }
        binding.iconTwo.setOnClickListener {
            val dialog: InputBottomSheetDialog = createShowTypeMenuDialog()
            dialog.show()
        }
        binding.iconOne.setOnClickListener {
            (requireActivity() as MainAct).openDrawer()
        }
        binding.contentThree.setOnClickListener {
            resetFilters()
        }
    }


    /**
     * Stores the sort number and reloads without fetching, so only the held list is re-sorted.
     * isListUpdated true is passed to the adapter. The sort-two and sort-three handlers below do
     * the same with "2" and "3".
     */
    private fun onSortModeOneClicked(buildDialog: InputBottomSheetDialog) {
        AppPreferences.putString(getString(R.string.cus_sort), "1")
        loadCustomers(fromDataSource = false, isListUpdated = true)
        buildDialog.dismiss()
    }

    private fun onSortModeTwoClicked(buildDialog: InputBottomSheetDialog) {
        AppPreferences.putString(getString(R.string.cus_sort), "2")
        loadCustomers(fromDataSource = false, isListUpdated = true)
        buildDialog.dismiss()
    }

    private fun onSortModeThreeClicked(buildDialog: InputBottomSheetDialog) {
        AppPreferences.putString(getString(R.string.cus_sort), "3")
        loadCustomers(fromDataSource = false, isListUpdated = true)
        buildDialog.dismiss()
    }

    /**
     * Opens the sort sheet first, then closes this one.
     */
    private fun onArrangeOptionClicked(buildDialog: InputBottomSheetDialog) {
        createSortMenuDialog().show()
        buildDialog.dismiss()
    }

    /**
     * Does nothing, and leaves the sheet open, if all customers are already shown. Otherwise it
     * fetches from the data source, because the starred filter removed non-starred customers from
     * the held list and they can only come back by refetching.
     */
    private fun onShowAllClicked(buildDialog: InputBottomSheetDialog) {
        if (activeOnly) {
            activeOnly = false
            loadCustomers(isListUpdated = true)
            buildDialog.dismiss()
        }
    }

    /**
     * Only acts when switching on. The held list already holds every fetched customer, so
     * filtering it is enough and no fetch is made.
     */
    private fun onShowActiveClicked(buildDialog: InputBottomSheetDialog) {
        if (!activeOnly) {
            activeOnly = true
            loadCustomers(fromDataSource = false, isListUpdated = true)
            buildDialog.dismiss()
        }
    }

    /**
     * Asks the system picker for a contact. The result arrives in contactPickerLauncher.
     */
    private fun onContactPicked() {
        contactPickerLauncher.launch(Intent(Intent.ACTION_PICK).apply { type = ContactsContract.Contacts.CONTENT_TYPE })
    }

    private fun onNewCustomerClicked(buildDialog: InputBottomSheetDialog) {
        buildDialog.dismiss()
        val intent: Intent = Intent(requireContext(), AECustomerAct::class.java)
        requireContext().startActivity(intent)
    }

    /**
     * onContactPicked is handed to PermissionRequester along with READ_CONTACTS. The sheet is
     * dismissed right after the requester is built, without waiting for the user's answer.
     */
    private fun onImportContactsClicked(buildDialog: InputBottomSheetDialog) {
        PermissionRequester(
            requireContext(), getString(R.string.access_permitted),
            AppHelper.buildPermissionMessage(requireContext(), "Contacts", getString(R.string.contacts_permit), getString(R.string.access_permitted)),
            arrayOf(Manifest.permission.READ_CONTACTS),
            { onContactPicked() },
            null, null, null
        )
        buildDialog.dismiss()
    }


    /**
     * Fetching, sorting and filtering run on Dispatchers.Default. Views and the adapter are then
     * touched only on Dispatchers.Main. Both run in the fragment's lifecycleScope, so they stop
     * when the fragment is destroyed. The loading dialog stays up from the show call until that
     * final step, or onDestroyView, dismisses it.
     */
    private fun loadCustomers(fromDataSource: Boolean = true, isListUpdated: Boolean = false) {
        // fromDataSource false reuses and re-sorts the held list. isListUpdated is passed through
        // to adapter.setCustomers.
        loadingDialog.show()
        lifecycleScope.launch {
            launch(Dispatchers.Default) {
                // The fetch, sort and starred filter each assign a new list to customers from the
                // background thread.
                customers = if (fromDataSource) Customer.getByFilterMode(filterMode) else customers
                customers = sortCustomers(customers)
                // This replaces the shared list, so later searches and re-sorts see only customers
                // who are starred.
                if (activeOnly) customers = ArrayList(customers.filter { it.isStarred })
                // A child of the same lifecycleScope coroutine, so it is cancelled along with the
                // background step. It reads customers as left by that step.
                launch(Dispatchers.Main) {
                    customerListAdapter.setCustomers(customers, isListUpdated)
                    updateEmptyState(customers)
                    val prefix: String = getString(R.string.customers) + " "
                    // For example, filterMode 4 shows the customers string, a space and the
                    // starred string. 0 hides the header, and values outside 0 to 5 leave it as it
                    // was.
                    when (filterMode) {
                        0 -> setResultText(false, "")
                        1 -> setResultText(true, prefix + StringResolver.localize(getString(R.string.active)))
                        2 -> setResultText(true, prefix + StringResolver.normalize(getString(R.string.customers_not_visited)))
                        3 -> setResultText(true, prefix + StringResolver.normalize(getString(R.string.customers_visited)))
                        4 -> setResultText(true, prefix + getString(R.string.starred))
                        5 -> setResultText(true, prefix + StringResolver.localize(StringResolver.normalize(getString(R.string.customers_report))))
                    }
                    // Any non-zero filter that ends empty replaces the header just set with the
                    // not-found text.
                    if (filterMode != 0 && customers.size == 0) {
                        setResultText(true, getString(R.string.customer_not_found))
                    }
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * The empty panel shows only when nothing loaded and the starred filter is off. With the
     * starred filter on and no starred customers, the add button and the empty list container stay
     * visible instead.
     */
    private fun updateEmptyState(parentList: ArrayList<Customer>) {
        val isEmpty: Boolean = parentList.isEmpty()
        val showEmpty: Boolean = isEmpty && !activeOnly
        binding.contentOne.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.addButton.visibility = if (showEmpty) View.GONE else View.VISIBLE
        binding.listContainer.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Passed to the adapter as its item click callback. The profile screen receives the customer
     * id under "Customer_ID".
     */
    private fun setOnListItemClickListener(customer: Customer) {
        val intent: Intent = Intent(requireContext(), CustomerProfileAct::class.java)
        intent.putExtra("Customer_ID", customer.id)
        startActivity(intent)
    }

    /**
     * The text is set even when the row is hidden. Clicking contentThree clears the filters
     * through resetFilters.
     */
    private fun setResultText(show: Boolean, text: String) {
        binding.contentTwo.visibility = if (show) View.VISIBLE else View.GONE
        binding.headerText.text = text
    }

    /**
     * Called back by the adapter with a count. For example, 12 yields the number followed by the
     * singular customer string, passed as one text through latinToPersianDigits.
     */
    private fun customersSizeTextViewHandling(count: Int) {
        binding.footerText.text = DigitConverter.latinToPersianDigits("$count ${getString(R.string.customer)}")
    }

    /**
     * Always returns a new list. The Persian collator at PRIMARY strength ignores case and accent
     * differences, so "ali" and "Ali" compare equal and keep their input order, since sortedWith
     * is stable. Mode 3 orders by rowAddedDate ascending, and any other stored number keeps the
     * input order.
     */
    private fun sortCustomers(customers: ArrayList<Customer>): ArrayList<Customer> {
        val arrangement: Int = AppPreferences.getString3(getString(R.string.cus_sort)).toInt()
        val collator: Collator = Collator.getInstance(Locale("fa", "IR"))
        collator.strength = Collator.PRIMARY
        val sortedList: ArrayList<Customer> = when (arrangement) {
            1 -> customers.sortedWith(compareBy(collator) { it.name }).toCollection(ArrayList())
            2 -> customers.sortedWith(compareBy(collator) { it.lastName }).toCollection(ArrayList())
            3 -> customers.sortedWith(compareBy { it.rowAddedDate }).toCollection(ArrayList())
            else -> customers.toCollection(ArrayList())
        }
        return sortedList
    }

}
