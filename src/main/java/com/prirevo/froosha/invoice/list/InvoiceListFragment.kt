/*
 * Shows a list of invoices filtered by payment status, with search, sorting, multi-selection,
 * archiving, a financial summary and PDF export. loadInvoices fetches the invoices for
 * statusFilter on an IO coroutine and sorts them by the order stored in preferences. It then hands
 * them to InvoiceAdapter on the main thread and refreshes the count footer, the status label and
 * the empty layout. Most actions run through bottom sheets that the build...Menu methods create
 * fresh on each open, and many of them end by reloading the list or switching the adapter's
 * selection mode. The shared state is invoices, statusFilter and searchActive; while searchActive
 * is true, loadInvoices skips the fetch and shows invoices as it already is.
 */
package com.prirevo.froosha.invoice.list

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.daimajia.swipe.SwipeLayout
import com.prirevo.froosha.a_global.SimpleListAct
import com.prirevo.froosha.app.BaseAct
import com.prirevo.froosha.app.Froosha
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct
import com.prirevo.froosha.main.MainAct
import com.prirevo.x_utils.activity.X_DocumentViewerAct
import databinding.InvoiceListBinding
import app.productlist.ProductListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.invoice.Invoice
import app.invoice.Invoice2
import app.invoice.pdf.InvoiceListPdf
import app.prefs.AppPreferences
import app.dialog.InputBottomSheetDialog
import androidx.core.content.ContextCompat
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import app.util.AppHelper
import app.util.CurrencyFormatter
import app.util.DigitConverter
import java.util.Locale

/**
 * statusFilter is private, so a starting status other than ALL can only be given through
 * newInstance, which sets it before onAttach reads it.
 */
class InvoiceListFragment : BaseFragment() {

    /**
     * Holds the last loaded and sorted list. It is replaced by a new list rather than mutated, and
     * it is the source for search filtering, the summary sheet and the remove-all action.
     */
    private var invoices: ArrayList<Invoice2> = ArrayList()

    /**
     * Runs search filtering on the main thread, where the adapter and binding may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Result of the search screen: on RESULT_OK the list is taken from the shared cachedInvoices,
     * and searchActive is set first so that loadInvoices shows that copy instead of fetching by
     * status.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            searchActive = true
            invoices = ArrayList(cachedInvoices)
            loadInvoices(true)
        }
    }
    /**
     * After the sort screen returns OK, the reload re-reads the sort preference inside
     * sortInvoiceList.
     */
    private val sortResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) loadInvoices(true)
    }
    /**
     * Used by both add buttons and by the adapter's editor callback, so any saved invoice triggers
     * a full reload.
     */
    private val addInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) loadInvoices()
    }
    /**
     * Created in onAttach, before the view exists, because setupViews assigns it to the recycler.
     */
    lateinit var invoiceAdapter: InvoiceAdapter
    private lateinit var binding: InvoiceListBinding

    /**
     * Created in setupViews; loadInvoices shows it, so no load may start before setupViews has
     * run.
     */
    private lateinit var loadingDialog: Dialog
    private var searchActive = false
    private var statusFilter: Invoice.PaymentStatus = Invoice.PaymentStatus.ALL
    private lateinit var sortType: Invoice.SortOrder
    /**
     * Each edit posts applySearchFilter with the full current text to the main handler, so the
     * list is refiltered from invoices on every keystroke.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val searchRunnable = Runnable { applySearchFilter(s.toString()) }
            handler.removeCallbacks(searchRunnable)
            handler.post(searchRunnable)
        }
    }

    /**
     * Keeps the highlighted row's swipe layout open only while the showcase is on screen, so the
     * row's swipe actions show under the highlight.
     */
    class ShowcaseSwipeListener(
        private val layout: SwipeLayout,
    ) : IShowcaseListener {
        override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
            layout.open(true) // باز کردن کشویی موقع Show
        }

        override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
            layout.close() // بستن کشویی موقع Dismiss
        }
    }

    /**
     * Confirmation sheet for the selected invoices; its only action flips the archive flag of each
     * one, leaves selection mode and reloads. The message is the localized selection count
     * followed by a fixed string, e.g. three selected gives the localized digit for 3, a space,
     * then the text.
     */
    private fun buildAchieveMenu(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()

        val dialog = InputBottomSheetDialog(requireContext(), null)
        val achieveItem = ActionItem(
            requireContext(),
            requireActivity().getString(2131821072),
            {
                // انجام آرشیو
                for (i in invoiceAdapter.selectedInvoices) {
                    i.details.toggleArchive()
                }
                // Selection mode is left before the reload so that the rows come back without
                // check boxes.
                invoiceAdapter.setSelectMode(false)
                loadInvoices()
                dialog.dismiss()
            },
            null,
            false,
            "Achieve",
            15.0f,
            2131099676
        )
        menuItems.add(achieveItem)

        dialog.apply {
            setTitleVisible(false)
            setInputVisible(false)
            setMessageVisible(true)
            setMessage(
                DigitConverter.toLocalDigits(
                    invoiceAdapter.selectedInvoices.size.toString()
                ) + " " + requireActivity().getString(2131821073)
            )
            setItems(menuItems)
        }

        return dialog
    }

    /**
     * Menu shown by the more button while the archived filter is active.
     */
    private fun buildArchivedMenu(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()
        val dialog = InputBottomSheetDialog(requireContext(), null)

        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821092),
                {
                    // The selection footer is reset with an empty list, so it reads zero invoices
                    // and a zero sum until rows are checked.
                    binding.FrgInvoiceListSelectedFooterSelectedCount.updateFooterCount(arrayListOf())
                    invoiceAdapter.setSelectMode(true)
                    dialog.dismiss()
                },
                null,
                false,
                "Options",
                15.0f,
                2131099690
            )
        )

        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821088),
                {
                    // false makes the remove sheet act on every loaded invoice, not on a
                    // selection.
                    buildRemoveMenu(false).show()
                    dialog.dismiss()
                },
                null,
                false,
                "RemoveAchievedInvoices",
                15.0f,
                2131099676
            )
        )

        dialog.apply {
            setTitleVisible(true)
            setTitle(requireActivity().getString(2131820927))
            setInputVisible(false)
            setMessageVisible(false)
            setItems(menuItems)
        }

        return dialog
    }

    /**
     * Menu shown by the more button in selection mode; its title counts the selected invoices. Its
     * items do not dismiss this sheet.
     */
    private fun buildExportMenu(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()

        val dialog = InputBottomSheetDialog(requireContext(), null)
        val createPdfItem = ActionItem(
            requireContext(),
            requireActivity().getString(2131821080),
            {
                createInvoicePdf()
            },
            null,
            false,
            "CreatePDF",
            15.0f,
            2131099690
        )
        menuItems.add(createPdfItem)
        val shareItem = ActionItem(
            requireContext(),
            requireActivity().getString(2131821095),
            {
                // The summary sheet is built from every invoice in invoices, not only the selected
                // ones.
                buildSummaryMenuContent().show()
            },
            null,
            false,
            "Share",
            15.0f,
            2131099690
        )
        menuItems.add(shareItem)

        dialog.apply {
            setTitleVisible(true)
            setTitle(
                DigitConverter.toLocalDigits(
                    invoiceAdapter.selectedInvoices.size.toString()
                ) + requireActivity().getString(2131821246)
            )
            setInputVisible(false)
            setMessageVisible(false)
            setItems(menuItems)
        }

        return dialog
    }

    /**
     * Default menu of the more button, used when not selecting and not viewing archived invoices.
     */
    private fun buildMainMenu(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()
        val dialog = InputBottomSheetDialog(requireContext(), null)

        // Search
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821914),
                {
                    launcher.launch(Intent(requireContext(), InvoiceSearchAct::class.java))
                    dialog.dismiss()
                },
                null,
                false,
                "Search",
                15.0f,
                2131099676
            )
        )

        // Filter
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821096),
                {
                    buildStatusMenu().show()
                    dialog.dismiss()
                },
                null,
                false,
                "ShowFilter",
                15.0f,
                2131099676
            )
        )

        // Multi-select
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821092),
                {
                    buildMultiSelectMenu().show()
                    dialog.dismiss()
                },
                null,
                false,
                "MultiSelect",
                15.0f,
                2131099676
            )
        )

        // Sort
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821843),
                {
                    // The sort screen is told which list to show through the ListType extra; the
                    // chosen order is expected in the preference that sortInvoiceList reads.
                    val intent = Intent(requireContext(), SimpleListAct::class.java)
                    intent.putExtra("ListType", SimpleListAct.ListType.SORT)
                    sortResultLauncher.launch(intent)
                    dialog.dismiss()
                },
                null,
                false,
                "Sort",
                15.0f,
                2131099676
            )
        )

        dialog.apply {
            setTitleVisible(true)
            setTitle(requireActivity().getString(2131820927))
            setInputVisible(false)
            setMessageVisible(false)
            setItems(menuItems)
        }

        return dialog
    }

    /**
     * Offers two ways into selection mode: with nothing checked, or with every row currently shown
     * checked.
     */
    private fun buildMultiSelectMenu(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()

        val dialog = InputBottomSheetDialog(requireContext(), null)
        val singleSelectItem = ActionItem(
            requireContext(),
            requireActivity().getString(2131821841),
            {
                binding.FrgInvoiceListSelectedFooterSelectedCount.updateFooterCount(arrayListOf())
                invoiceAdapter.setSelectMode(true)
                dialog.dismiss()
            },
            null,
            false,
            "singleSelect",
            15.0f,
            2131099690
        )
        menuItems.add(singleSelectItem)

        val selectAllItem = ActionItem(
            requireContext(),
            requireActivity().getString(2131821797),
            {
                // Rows are checked before selection mode is turned on, and notifyDataSetChanged
                // redraws every row with the new state.
                invoiceAdapter.setAllChecked(true)
                invoiceAdapter.setSelectMode(true)
                invoiceAdapter.notifyDataSetChanged()
                // Counts currentList, the rows actually shown, so after a search only the matching
                // invoices are summed.
                binding.FrgInvoiceListSelectedFooterSelectedCount.updateFooterCount(ArrayList(invoiceAdapter.currentList))
                dialog.dismiss()
            },
            null,
            false,
            "selectAll",
            15.0f,
            2131099690
        )
        menuItems.add(selectAllItem)

        dialog.apply {
            setTitleVisible(true)
            setTitle(requireActivity().getString(2131820927))
            setInputVisible(false)
            setMessageVisible(false)
            setItems(menuItems)
        }

        return dialog
    }

    /**
     * When isSelected is true the action covers the checked invoices, otherwise every invoice in
     * invoices. The action flips the archive flag of each target, the same call the archive sheet
     * uses.
     */
    private fun buildRemoveMenu(isSelected: Boolean): InputBottomSheetDialog {

        val menuItems = ArrayList<ActionItem>()

        val dialog = InputBottomSheetDialog(requireContext(), null)
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821087),
                {
                    // The if expression picks the list once, before the loop starts.
                    for (i in if (isSelected) invoiceAdapter.selectedInvoices else invoices) {
                        i.details.toggleArchive()
                    }
                    // The sheet is dismissed before the reload; selection mode is then switched
                    // off.
                    dialog.dismiss()
                    loadInvoices()
                    invoiceAdapter.setSelectMode(false)
                },
                null,
                false,
                "Remove",
                15.0f,
                2131099676
            )
        )

        dialog.apply {
            setTitleVisible(false)
            setInputVisible(false)
            setMessageVisible(true)
            // The count replaces ##CUSTOMER## padded with spaces, e.g. 4 becomes " 4 ", and only
            // then are the digits of the whole message localized, which also converts any digits
            // in the template itself.
            setMessage(
                DigitConverter.toLocalDigits(
                    requireActivity().getString(2131821090).replace(
                        "##CUSTOMER##",
                        " ${if (isSelected) invoiceAdapter.selectedInvoices.size else invoices.size} ",
                        false
                    )
                )
            )
            setItems(menuItems)
        }

        return dialog
    }

    /**
     * Offers only the PAID, HALF_PAID and NOT_PAID filters; going back to ALL is done by the clear
     * filter button. The item for the current filter is passed as checked.
     */
    private fun buildStatusMenu(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()
        val sheet = InputBottomSheetDialog(requireContext(), null)

        // وضعیت پرداخت شده
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821312),
                {
                    statusFilter = Invoice.PaymentStatus.PAID
                    // The new filter is fetched only if no search is active, because loadInvoices
                    // skips the fetch while searchActive is true.
                    loadInvoices(true)
                    sheet.dismiss()
                },
                null,
                statusFilter == Invoice.PaymentStatus.PAID,
                "Paid",
                15.0f,
                2131099690
            )
        )

        // وضعیت نیمه پرداخت
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821310),
                {
                    statusFilter = Invoice.PaymentStatus.HALF_PAID
                    loadInvoices(true)
                    sheet.dismiss()
                },
                null,
                statusFilter == Invoice.PaymentStatus.HALF_PAID,
                "HalfPaid",
                15.0f,
                2131099690
            )
        )

        // وضعیت پرداخت نشده
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821311),
                {
                    statusFilter = Invoice.PaymentStatus.NOT_PAID
                    loadInvoices(true)
                    sheet.dismiss()
                },
                null,
                statusFilter == Invoice.PaymentStatus.NOT_PAID,
                "NotPaid",
                15.0f,
                2131099690
            )
        )

        sheet.apply {
            setTitleVisible(true)
            setTitle(requireActivity().getString(2131820664))
            setInputVisible(false)
            setMessageVisible(false)
            setItems(menuItems)
        }

        return sheet
    }

    /**
     * Counts and sums balances over invoices. NOT_PAID goes to countUnPaidCount and totalPrice2,
     * PAID to countPaidCount and totalPrice, and any other status counts only toward the total.
     * Example: five invoices, two paid at 100 and 200, one unpaid at 50 and two half paid give
     * invoiceCount 5, paidCount 2, paidPriceSum 300, notPaidCount 1 and notPaidPriceSum 50.
     */
    private fun buildSummaryMenuContent(): InputBottomSheetDialog {
        val menuItems = ArrayList<ActionItem>()
        val sheet = InputBottomSheetDialog(requireContext(), null)

        var totalPrice = 0.0
        var totalPrice2 = 0.0
        var countPaidCount = 0
        var countUnPaidCount = 0
        // محاسبه مجموع قیمت و تعداد فاکتورها با وضعیت‌های مختلف
        for (i in 0 until invoices.size) {
            when {
                invoices[i].paymentStatus() == Invoice.PaymentStatus.NOT_PAID -> {
                    countUnPaidCount++
                    totalPrice2 += invoices[i].balance
                }
                invoices[i].paymentStatus() == Invoice.PaymentStatus.PAID -> {
                    countPaidCount++
                    totalPrice += invoices[i].balance
                }
            }
        }

        // the placeholders in the summary template are replaced one by one
        val summaryTemplate = requireActivity().getString(2131821275)
        // The Regex patterns are case sensitive, so paidCount does not match inside notPaidCount,
        // nor paidPriceSum inside notPaidPriceSum; each placeholder is replaced on its own
        // whatever the order.
        val withInvoiceCount = Regex("invoiceCount").replace(
            summaryTemplate,
            DigitConverter.toLocalDigits(invoices.size.toString())
        )
        val withPaidCount = Regex("paidCount").replace(
            withInvoiceCount,
            DigitConverter.toLocalDigits(countPaidCount.toString())
        )
        // Sums use the full currency form for the currency chosen by the default locale, the same
        // formatting the footers use.
        val withPaidPriceSum = Regex("paidPriceSum").replace(
            withPaidCount,
            Froosha.currencyFormatter()
                .format(
                    totalPrice,
                    CurrencyFormatter.CurrencyForm.Full,
                    Froosha.currencyFormatter().selectCurrency(Locale.getDefault())
                ).text
        )
        val withNotPaidCount = Regex("notPaidCount").replace(
            withPaidPriceSum,
            DigitConverter.toLocalDigits(countUnPaidCount.toString())
        )
        val financialSummary = Regex("notPaidPriceSum").replace(
            withNotPaidCount,
            Froosha.currencyFormatter()
                .format(
                    totalPrice2,
                    CurrencyFormatter.CurrencyForm.Full,
                    Froosha.currencyFormatter().selectCurrency(Locale.getDefault())
                ).text
        )

        // افزودن گزینه اشتراک‌گذاری
        menuItems.add(
            ActionItem(
                requireContext(),
                requireActivity().getString(2131821095),
                {
                    // Shares the same text the sheet shows as its message.
                    AppHelper.shareText(requireContext(), financialSummary)
                },
                null,
                false,
                "Share",
                15.0f,
                2131099690
            )
        )

        sheet.apply {
            setTitleVisible(false)
            setInputVisible(false)
            setMessageVisible(true)
            setMessage(financialSummary)
            setItems(menuItems)
        }

        return sheet
    }

    /* ---------------- Sorting & comparators ---------------- */

    private fun compareNumber(o1: Invoice2, o2: Invoice2): Int = o2.number.compareTo(o1.number)

    /**
     * Descending by date: the newer invoice sorts first.
     */
    private fun compareNewerDate(o1: Invoice2, o2: Invoice2): Int = o2.date.compareTo(o1.date)

    /**
     * Ascending by date: the older invoice sorts first.
     */
    private fun compareOlderDate(o1: Invoice2, o2: Invoice2): Int = o1.date.compareTo(o2.date)

    /**
     * An invoice whose settlement type is 0 (days) is ranked by its due date instead of its settlement date.
     * The smaller effective date sorts first. The comparator below is the same with the operands
     * swapped, so the larger date sorts first.
     */
    private fun compareSettlementOlder(o1: Invoice2, o2: Invoice2): Int =
        (if (o1.settlementType == 0) o1.dueDate else o1.settlementDate)
            .compareTo(if (o2.settlementType == 0) o2.dueDate else o2.settlementDate)

    private fun compareSettlementNewer(o1: Invoice2, o2: Invoice2): Int =
        (if (o2.settlementType == 0) o2.dueDate else o2.settlementDate)
            .compareTo(if (o1.settlementType == 0) o1.dueDate else o1.settlementDate)

    /**
     * Ascending by number; compareNumber above is the same with operands swapped, e.g. numbers 5
     * and 9 sort 9 before 5 there and 5 before 9 here.
     */
    private fun compareNumberAsc(o1: Invoice2, o2: Invoice2): Int = o1.number.compareTo(o2.number)

    /**
     * Descending by balance, e.g. balances 300 and 120 sort 300 first; comparePriceAsc below
     * reverses this.
     */
    private fun comparePriceDesc(o1: Invoice2, o2: Invoice2): Int = o2.balance.compareTo(o1.balance)

    private fun comparePriceAsc(o1: Invoice2, o2: Invoice2): Int = o1.balance.compareTo(o2.balance)

    private fun setupClickListeners() {
        // Both add buttons go through addInvoiceLauncher, so returning with RESULT_OK reloads with
        // isUpdate false.
        binding.FrgInvoiceListAddBtn.setOnClickListener { addInvoiceLauncher.launch(Intent(requireContext(), AEInvoiceAct::class.java)) }
        binding.FrgInvoiceListEmptyAddBtn.setOnClickListener { addInvoiceLauncher.launch(Intent(requireContext(), AEInvoiceAct::class.java)) }
        // Casts the host activity, so this fragment must live inside MainAct or the click throws.
        binding.FrgInvoiceListMenuBtn.setOnClickListener { (requireActivity() as MainAct).openDrawer() }
        binding.FrgInvoiceListSearchBtn.setOnClickListener { launcher.launch(Intent(requireContext(), InvoiceSearchAct::class.java)) }
        // The filter is reset before clearSearch, so its reload fetches every status.
        binding.FrgInvoiceListClearFilterBtn.setOnClickListener {
            statusFilter = Invoice.PaymentStatus.ALL
            clearSearch()
        }

        binding.FrgInvoiceListMoreBtn.setOnClickListener {
            // Selection mode wins over the archived filter: while selecting, the export menu opens
            // even on the archived list.
            when {
                invoiceAdapter.isSelectMode -> buildExportMenu().show()
                statusFilter == Invoice.PaymentStatus.ARCHIVED -> buildArchivedMenu().show()
                else -> buildMainMenu().show()
            }
        }
        // With nothing checked only a toast appears; otherwise the archived list offers the remove
        // sheet and any other list offers the archive sheet.
        binding.FrgInvoiceListSelectedFooterActionBtn.setOnClickListener {
            if (invoiceAdapter.selectedInvoices.isEmpty()) {
                AppHelper.showToast(
                    requireContext(),
                    requireActivity().getString(2131821075),
                    AppHelper.ToastType.NORMAL,
                    AppHelper.ToastGravity.CENTER
                )
            } else if (statusFilter == Invoice.PaymentStatus.ARCHIVED) buildRemoveMenu(true).show()
            else buildAchieveMenu().show()
        }
        binding.FrgInvoiceListSelectedFooterCancelBtn.setOnClickListener { invoiceAdapter.setSelectMode(false) }
    }

    /**
     * Shows a loading dialog, builds the PDF of the selected invoices on an IO coroutine and, once
     * InvoiceListPdf reports the file path, opens it in the document viewer and dismisses the
     * dialog on the main thread.
     */
    private fun createInvoicePdf() {
        val dialog = ProductListFragment.createLoadingDialog(requireContext())
        dialog.show()
        // The export menu acts on the selected invoices, as its title counts them.
        val selected = invoiceAdapter.selectedInvoices
        // The selection is captured before the coroutine starts, so later changes to the adapter's
        // selection do not reach the PDF.
        CoroutineScope(Dispatchers.IO).launch {
            InvoiceListPdf(requireContext(), selected, null) { path: String ->
                X_DocumentViewerAct.start(
                    requireContext(),
                    X_DocumentViewerAct.DocumentType.PDF.value,
                    path,
                    requireActivity().getString(2131821605),
                    requireActivity().getString(2131820763),
                    false
                )
                CoroutineScope(Dispatchers.Main).launch {
                    dialog.dismiss()
                }
            }
        }
    }

    /* ---------------- Utility & small UI helpers ---------------- */

    private fun scheduleTutorial() {
        // The half-second delay lets the recycler lay out its rows before showSwipeTutorial looks
        // one up.
        binding.FrgInvoiceListRecycler.postDelayed({ showSwipeTutorial() }, 500)
    }

    /**
     * Needs at least one loaded invoice and a row on screen. When no row is visible,
     * findFirstVisibleItemPosition returns NO_POSITION, the lookup yields null and the cast
     * throws, which the catch turns into a skipped tutorial.
     */
    private fun showSwipeTutorial() {
        if (invoices.size > 0) {
            var firstSwipeLayout: SwipeLayout? = null

            try {
                val layoutManager = binding.FrgInvoiceListRecycler.layoutManager as LinearLayoutManager
                val childViewHolder =
                    binding.FrgInvoiceListRecycler.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as InvoiceAdapter.InvoiceViewHolder
                firstSwipeLayout = childViewHolder.binding.swipeContainer
            } catch (e: Exception) {
                // no row to point at; the tutorial is skipped
            }

            if (firstSwipeLayout != null) {
                // The context is cast to BaseAct. singleUse with a fixed key lets the showcase
                // library show it only once, even though onResume schedules it every time.
                MaterialShowcaseView.Builder(requireContext() as BaseAct)
                    .renderOverNavigationBar()
                    .setMaskColour(ContextCompat.getColor(requireContext(), 2131099936))
                    .setTarget(firstSwipeLayout)
                    .setTargetTouchable(true)
                    .setContentText("\u0647\u0631 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0631\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u067e\u06cc \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u06cc\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f")
                    .setDismissOnTouch(true)
                    .singleUse(requireActivity().getString(2131821846))
                    .setListener(ShowcaseSwipeListener(firstSwipeLayout))
                    .setDelay(0)
                    .show()
            }
        }
    }

    /**
     * Refreshes the empty layout, the status label and the main count footer from the list being
     * shown.
     */
    private fun updateInvoiceList(installedList: ArrayList<Invoice2>) {
        updateVisibility(installedList)
        updateStatusLabel(installedList)
        binding.FrgInvoiceListCount.updateFooterCount(installedList)
    }

    /**
     * Returns a new sorted list; the input is not changed, since sortedWith copies. The preference
     * value is parsed with toInt, so a non-numeric stored value throws NumberFormatException, and
     * the when covers every SortOrder.
     */
    private fun sortInvoiceList(list: List<Invoice2>): ArrayList<Invoice2> {
        // the sort order is read from the preferences on every call
        val sortOrder = Invoice.SortOrder.fromValue(
            AppPreferences.getString(Froosha.appContext().resources.getString(2131821242)).toInt()
        )
        return ArrayList(when (sortOrder) {
            Invoice.SortOrder.NEWER_INVOICE_DATE -> list.sortedWith { o1, o2 -> compareNewerDate(o1, o2) }
            Invoice.SortOrder.OLDER_INVOICE_DATE -> list.sortedWith { o1, o2 -> compareOlderDate(o1, o2) }
            Invoice.SortOrder.NEWER_INVOICE_SETTLEMENT_DATE -> list.sortedWith { o1, o2 -> compareSettlementNewer(o1, o2) }
            Invoice.SortOrder.OLDER_INVOICE_SETTLEMENT_DATE -> list.sortedWith { o1, o2 -> compareSettlementOlder(o1, o2) }
            Invoice.SortOrder.HIGHER_INVOICE_NUMBER -> list.sortedWith { o1, o2 -> compareNumber(o1, o2) }
            Invoice.SortOrder.LOWER_INVOICE_NUMBER -> list.sortedWith { o1, o2 -> compareNumberAsc(o1, o2) }
            Invoice.SortOrder.HIGHER_INVOICE_PRICE -> list.sortedWith { o1, o2 -> comparePriceDesc(o1, o2) }
            Invoice.SortOrder.LOWER_INVOICE_PRICE -> list.sortedWith { o1, o2 -> comparePriceAsc(o1, o2) }
        })
    }

    /**
     * Filters invoices, the loaded list and not the rows on screen. The query is trimmed of
     * characters up to space, lowercased and given English digits, then matched as a substring of
     * the number, the balance formatted for "en", the description or the customer name. Example: "
     * 12 " becomes "12" and matches invoice 112 or a balance containing 12.
     */
    private fun applySearchFilter(query: String) {
        try {
            if (query.isNotEmpty()) {
                searchActive = true
                val normalizedQuery = DigitConverter.toEnglishDigits(
                    query.trim { it <= ' ' }.lowercase(Locale.getDefault())
                )
                val filteredInvoices = invoices.filter { invoice ->
                    DigitConverter.toEnglishDigits(invoice.number.toString()).contains(normalizedQuery) ||
                            AppHelper.formatPrice(invoice.balance, false, "en").contains(
                                normalizedQuery
                            ) ||
                            DigitConverter.toEnglishDigits(
                                invoice.description?.lowercase(Locale.getDefault())
                            ).contains(normalizedQuery) ||
                            DigitConverter.toEnglishDigits(invoice.customerFullName.lowercase(Locale.getDefault()))
                                .contains(normalizedQuery)
                }

                // Filtered results are sorted again, so matches keep the chosen order.
                val sortedInvoices = sortInvoiceList(filteredInvoices)
                invoiceAdapter.submitList(sortedInvoices)
                binding.FrgInvoiceListSelectedFooterSelectedCount.updateFooterCount(sortedInvoices)
                updateInvoiceList(sortedInvoices)
            } else {
                // بازنشانی لیست فاکتورها
                val sortedInvoices = sortInvoiceList(invoices)
                invoiceAdapter.submitList(sortedInvoices)
                binding.FrgInvoiceListSelectedFooterSelectedCount.updateFooterCount(sortedInvoices)
                updateInvoiceList(sortedInvoices)
            }
        } catch (error: Exception) {
            error.stackTrace
        }
    }

    /**
     * The content stays visible whenever a search or a filter is active, even with no rows, so the
     * label can report that; the empty layout shows only for an unfiltered, unsearched, empty
     * list.
     */
    private fun updateVisibility(list: ArrayList<Invoice2>) {
        val visible =
            searchActive || statusFilter != Invoice.PaymentStatus.ALL || list.size > 0
        binding.FrgInvoiceListContent.visibility = if (visible) View.VISIBLE else View.GONE
        binding.FrgInvoiceListEmptyLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Shows the loading dialog on the caller's thread, then fetches and sorts on IO and updates
     * the adapter and labels on Main, where the dialog is dismissed. isUpdate is passed unchanged
     * to submitInvoices.
     */
    private fun loadInvoices(isUpdate: Boolean = false) {
        loadingDialog.show()
        lifecycleScope.launch {
            CoroutineScope(Dispatchers.IO).launch {
                // While a search is active the fetch and the sort are both skipped, so a changed
                // filter or sort order takes effect only after clearSearch.
                if (!isSearchActive()) {
                    // فیلتر و مرتب‌سازی لیست
                    invoices = sortInvoiceList(Invoice2.Companion.listByStatus(statusFilter))
                }
                CoroutineScope(Dispatchers.Main).launch {
                    // تنظیم لیست در آداپتر
                    invoiceAdapter.submitInvoices(invoices, isUpdate)
                    updateInvoiceList(invoices)
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * Sums balances; an empty list gives 0.0.
     */
    private fun sumInvoicePrices(list: ArrayList<Invoice2>): Double =
        list.sumOf { it.balance }

    /**
     * Writes "count and sum" into a footer view using a format string with an integer then a
     * string. Example: three invoices with balances 100, 250 and 50 write 3 and the formatted 400.
     * The write is passed to checkIfFragmentAttached because callers may run after a coroutine or
     * a callback.
     */
    private fun TextView.updateFooterCount(list: ArrayList<Invoice2>) {
        val countView = this
        checkIfFragmentAttached {
            countView.text = java.lang.String.format(
                getString(2131821249),
                list.size,
                Froosha.currencyFormatter()
                    .format(
                        sumInvoicePrices(list),
                        CurrencyFormatter.CurrencyForm.Full,
                        Froosha.currencyFormatter().selectCurrency(Locale.getDefault())
                    ).text
            )
        }
    }

    /**
     * true shows the normal footer and hides the selection footer; the adapter passes
     * !isSelecting, so entering selection mode swaps them.
     */
    private fun updateEmptyState(installedList: Boolean) {
        binding.FrgInvoiceListFooter.visibility =
            if (installedList) View.VISIBLE else View.GONE
        binding.FrgInvoiceListSelectedFooter.visibility =
            if (installedList) View.GONE else View.VISIBLE
    }

    /**
     * A search takes precedence over the status filter. With results it shows the localized count
     * and a suffix, with none a fixed message; ALL hides the label and clears its text, and only
     * ARCHIVED uses a different background.
     */
    private fun updateStatusLabel(list: ArrayList<Invoice2>) {
        checkIfFragmentAttached {
            when {
                searchActive -> {
                    binding.FrgInvoiceListStatusLabel.visibility = View.VISIBLE
                    binding.FrgInvoiceListStatusLabel.setBackgroundResource(2131099818)
                    binding.FrgInvoiceListStatusText.text = if (list.size > 0)
                        DigitConverter.toLocalDigits(list.size.toString()) + " " + requireActivity().getString(2131821131)
                    else
                        requireActivity().getString(2131821467)
                }
                statusFilter == Invoice.PaymentStatus.ALL -> {
                    binding.FrgInvoiceListStatusLabel.visibility = View.GONE
                    binding.FrgInvoiceListStatusLabel.setBackgroundResource(2131099818)
                    binding.FrgInvoiceListStatusText.text = ""
                }
                statusFilter == Invoice.PaymentStatus.PAID -> {
                    binding.FrgInvoiceListStatusLabel.visibility = View.VISIBLE
                    binding.FrgInvoiceListStatusLabel.setBackgroundResource(2131099818)
                    binding.FrgInvoiceListStatusText.text = requireActivity().getString(2131821535)
                }
                statusFilter == Invoice.PaymentStatus.HALF_PAID -> {
                    binding.FrgInvoiceListStatusLabel.visibility = View.VISIBLE
                    binding.FrgInvoiceListStatusLabel.setBackgroundResource(2131099818)
                    binding.FrgInvoiceListStatusText.text =
                        requireActivity().getString(2131821197)
                }
                statusFilter == Invoice.PaymentStatus.NOT_PAID -> {
                    binding.FrgInvoiceListStatusLabel.visibility = View.VISIBLE
                    binding.FrgInvoiceListStatusLabel.setBackgroundResource(2131099818)
                    binding.FrgInvoiceListStatusText.text =
                        requireActivity().getString(2131821480)
                }
                statusFilter == Invoice.PaymentStatus.ARCHIVED -> {
                    binding.FrgInvoiceListStatusLabel.visibility = View.VISIBLE
                    binding.FrgInvoiceListStatusLabel.setBackgroundResource(2131099819)
                    binding.FrgInvoiceListStatusText.text =
                        requireActivity().getString(2131821021)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tutorial
        scheduleTutorial()
    }

    override fun onStop() {
        super.onStop()
        // The adapter is a lateinit field, so it is checked before use; leaving the screen always
        // ends selection mode.
        if (::invoiceAdapter.isInitialized) {
            invoiceAdapter.setSelectMode(false)
        }
    }

    override fun onFragmentSetup() {}

    /**
     * The watcher is detached while the field is emptied so that setText does not start a search,
     * and searchActive is cleared first so that the reload fetches from storage. The watcher is
     * attached again after the reload has started.
     */
    fun clearSearch() {
        binding.FrgInvoiceListSearchEdt.removeTextChangedListener(searchWatcher)
        searchActive = false
        binding.FrgInvoiceListSearchEdt.setText("")
        loadInvoices(true)
        binding.FrgInvoiceListSearchEdt.addTextChangedListener(searchWatcher)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // The binding must exist before setupViews, which reads its views.
        binding = InvoiceListBinding.inflate(inflater)
        setupViews()
        return binding.root
    }

    /**
     * Also read by loadInvoices to decide whether to fetch.
     */
    fun isSearchActive(): Boolean {
        return searchActive
    }

    /**
     * The loading dialog is created before loadInvoices, which shows it, and the adapter from
     * onAttach is bound before the first load submits to it.
     */
    override fun setupViews() {
        loadingDialog = ProductListFragment.createLoadingDialog(requireContext())
        binding.FrgInvoiceListSearchEdt.addTextChangedListener(searchWatcher)
        binding.FrgInvoiceListRecycler.adapter = invoiceAdapter

        setupClickListeners()
        loadInvoices()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The preference is parsed with toInt here too, so a non-numeric stored value fails on
        // attach.
        sortType = Invoice.SortOrder.fromValue(
            AppPreferences.getString(requireActivity().getString(2131821242)).toInt()
        )
        // callbacks: selection mode, selection count, reload, open invoice editor, reload
        val adapter = InvoiceAdapter(
            requireActivity(),
            { isSelecting: Boolean -> updateEmptyState(!isSelecting) },
            { _: Int ->
                binding.FrgInvoiceListSelectedFooterSelectedCount.updateFooterCount(invoiceAdapter.selectedInvoices)
            },
            { loadInvoices() },
            { intent: Intent -> addInvoiceLauncher.launch(intent) },
            { loadInvoices() }
        )
        invoiceAdapter = adapter

        // Set initial archived state based on statusFilter
        invoiceAdapter.isSelectAllChecked = statusFilter == Invoice.PaymentStatus.ARCHIVED
    }

    companion object {
        /**
         * Shared by every instance of this fragment; here it is only read, and copied when the
         * search screen returns OK.
         */
        var cachedInvoices: ArrayList<Invoice2> = ArrayList()

        /**
         * Sets the starting status filter and the fragment tag before the fragment is attached.
         */
        fun newInstance(invoiceType: Invoice.PaymentStatus): InvoiceListFragment {
            val fragment = InvoiceListFragment()
            fragment.statusFilter = invoiceType
            fragment.setFragmentTag("InvoiceListFrg")
            return fragment
        }
    }
}
