/*
 * Shows the visit list in a RecyclerView and lets the user search it as they type, run an advanced
 * search, filter by status, sort, multi-select and delete, and export the shown rows to PDF. Every
 * path ends in loadVisits, which either reads visits from Visit.DAO for the current filterMode or
 * takes a given list, sorts it off the main thread by the stored sort preference, updates the
 * header, count and empty views, and hands the result to VisitAdapter. allVisits holds the last
 * database read and is the base for text search and advanced filtering, while menus and status
 * filters work on the adapter's currentList. filterMode is shared state that search, menus and the
 * title logic all set and read.
 */
package visit.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.binding.ChatComposerBinding
import app.dialog.InputBottomSheetDialog
import app.invoice.pdf.VisitPdfWriter
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import app.prefs.AppPreferences
import app.productlist.ProductListFragment
import app.text.StringResolver
import app.util.AppHelper
import app.util.DigitConverter
import app.visit.CustomerFilter
import app.visit.Visit
import app.visit.sheet.VisitEditSheet
import com.google.gson.Gson
import com.prirevo.froosha.R
import com.prirevo.froosha.a_global.ListAct
import com.prirevo.froosha.app.BaseAct
import com.prirevo.froosha.main.MainAct
import com.prirevo.froosha.visit.list.VisitSearchAct
import com.prirevo.x_utils.activity.X_DocumentViewerAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.Locale

/**
 * Instances are built through Factory.create, which sets filterMode before onCreateView runs; a
 * fragment created with filterMode 100 skips the initial database load.
 */
class VisitListFragment : BaseFragment() {

    // ── Companion ──────────────────────────────────────────────
    companion object Factory {
        /**
         * fragmentTag and filterMode are written straight to fields on a fresh instance, not into
         * an arguments Bundle.
         */
        fun create(filterMode: Int): VisitListFragment {
            val fragment = VisitListFragment()
            fragment.fragmentTag = "VisitListFrg"
            fragment.filterMode = filterMode
            return fragment
        }
    }

    // ── View Binding ───────────────────────────────────────────
    private lateinit var binding: ChatComposerBinding

    // ── Data & Adapter ─────────────────────────────────────────
    private lateinit var allVisits: ArrayList<Visit>
    /**
     * Assigned only inside the first loadVisits coroutine that finishes. Code that reads it before
     * then would find it uninitialized, which is why updateTitle checks isInitialized.
     */
    lateinit var visitAdapter: VisitAdapter

    // ── Search ─────────────────────────────────────────────────
    private val searchHandler = Handler(Looper.getMainLooper())

    /**
     * On every edit the watcher forces filterMode to 5, then posts a search. searchVisits then
     * moves filterMode to 100 for a non-empty query or leaves it at 5 for an empty one.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            if (filterMode != 5) {
                filterMode = 5
            }
            // Posting to the main looper runs the search after the current text-change callback
            // has returned. Each edit builds a new Runnable.
            val searchTask = Runnable { searchVisits(s.toString()) }
            searchHandler.removeCallbacks(searchTask)
            searchHandler.post(searchTask)
        }
    }


    // ── Filter & Sort State ────────────────────────────────────
    var filterMode: Int = 5
    /**
     * Marks search and advanced-search results. updateTitle shows the result count for it, and
     * onCreateView skips its initial load when the fragment starts in this mode.
     */
    private val FILTER_MODE_ALL = 100
    /**
     * Cached copy of the sort order. sortVisits refreshes it from preferences on every load, and
     * createSortMenu reads it to mark the active item.
     */
    private var sortOrder: Visit.VisitSort = Visit.VisitSort.NEWER_VISIT_DATE


    // ── Launchers ──────────────────────────────────────────────
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data ?: return@registerForActivityResult
        // Handles the result of ListAct, opened with Type 1. A result without data is ignored.
        // Otherwise Customer_ID (0 if absent) seeds a new Visit for the edit sheet, and the
        // sheet's callback reloads from the database with the current filterMode.
        val context = requireContext()
        VisitEditSheet(context, Visit().apply {
            cusId = data.getIntExtra("Customer_ID", 0)
        }) {
            loadVisits(null, ismram = false, isShowDlg = true)
        }.show(parentFragmentManager, null)
    }

    /**
     * Handles the VisitSearchAct result, which carries a CustomerFilter as JSON under
     * VisitSearchModel.
     */
    private val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data ?: return@registerForActivityResult
        // The watcher is detached while the text is cleared. Otherwise setText("") would post a
        // search that resets filterMode to 5 and shows allVisits over the advanced results.
        binding.messageInput.removeTextChangedListener(searchWatcher)
        binding.messageInput.setText("")
        binding.messageInput.addTextChangedListener(searchWatcher)
        // Set before loadVisits so updateTitle shows the result count and leaves select mode.
        filterMode = FILTER_MODE_ALL
        val visitSearchModel =
            Gson().fromJson(
                data.getStringExtra("VisitSearchModel"),
                CustomerFilter::class.java
            )
        // filterVisits scans allVisits, the last database read, not the list currently shown.
        loadVisits(filterVisits(visitSearchModel), ismram = true, isShowDlg = true)
    }

    // ── Lifecycle ──────────────────────────────────────────────

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The listeners, hint and layout manager are set up before the
        // watcher is attached, and the first load runs last.
        binding = ChatComposerBinding.inflate(inflater)

        bindListeners()
        binding.messageInput.hint =
            StringResolver.resolve(resources.getString(R.string.txt_search_visit))
        binding.messageList.layoutManager = LinearLayoutManager(requireContext())
        binding.messageInput.addTextChangedListener(searchWatcher)

        // In mode 100 nothing is loaded here, so allVisits and visitAdapter stay unset until some
        // later call to loadVisits.
        if (filterMode != FILTER_MODE_ALL) {
            loadVisits(null, ismram = false, isShowDlg = true)
        }
        // Runs only when sendButton is visible at this point; see showTutorial.
        showTutorial()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the edit result launcher's registration when the fragment is destroyed.
        editLauncher.unregister()
    }

    /**
     * Fills the static texts through StringResolver.resolve; todayTitle also goes through
     * StringResolver.decorate.
     */
    override fun initTexts() {
        binding.headerTitle.text =
            StringResolver.resolve(resources.getString(R.string.txt_visit_list_header))
        binding.emptyTitle.text =
            StringResolver.resolve(resources.getString(R.string.txt_end_visits_from_title))
        binding.todayTitle.text = StringResolver.decorate(
            StringResolver.resolve(resources.getString(R.string.txt_visit_today_title))
        )
        binding.sendButton.text = StringResolver.resolve(resources.getString(R.string.event_title))
    }

    // ── Bind Listeners ─────────────────────────────────────────

    private fun bindListeners() {
        // sendButton and emptyAddButton both open ListAct through openListScreen, so both results
        // arrive in editLauncher.
        binding.sendButton.setOnClickListener {
            openListScreen()
        }

        // Clears the search and shows all visits again
        binding.addButton.setOnClickListener {
            clearSearch()
        }

        binding.attachImage.setOnClickListener {
            (requireActivity() as MainAct).openDrawer()
        }

        binding.emptyAddButton.setOnClickListener {
            openListScreen()
        }

        // Options menu
        binding.optionsButton.setOnClickListener {
            createOptionsMenu().show()
        }

        // Selected group delete
        binding.deleteSelectedButton.setOnClickListener {
            // Deletion needs at least one selected visit; an empty selection only shows a centered
            // toast.
            if (visitAdapter.selectedVisits.isNotEmpty()) {
                createRemoveMenu().show()
            } else {
                AppHelper.showToast(
                    requireContext(),
                    StringResolver.resolve(resources.getString(R.string.txt_complete_selection)),
                    AppHelper.ToastType.NORMAL,
                    AppHelper.ToastGravity.CENTER
                )
            }
        }


        // Select mode back
        binding.cancelSelectButton.setOnClickListener {
            visitAdapter.setSelectMode(false)
        }

        // Select mode search
        binding.selectSearchButton.setOnClickListener {
            // Opens the same advanced search as the options menu, so the result lands in
            // searchLauncher.
            searchLauncher.launch(Intent(requireContext(), VisitSearchAct::class.java))
        }
    }

    // ── Navigation ─────────────────────────────────────────────

    private fun openListScreen() {
        // The Type extra of 1 is the only input sent to ListAct. The returned Customer_ID is read
        // by editLauncher.
        editLauncher.launch(
            Intent(requireContext(), ListAct::class.java).apply {
                putExtra("Type", 1)
            }
        )
    }

    // ── Search ─────────────────────────────────────────────────

    private fun searchVisits(query: String) {
        // The query is trimmed, passed through DigitConverter.latinToPersianDigits and lowercased
        // with the default locale. The same conversion and lowercasing are applied to each field
        // below so both sides compare in one form. A query of only spaces trims to empty and takes
        // the else branch.
        val normalizedQuery =
            DigitConverter.latinToPersianDigits(query.trim()).lowercase(Locale.getDefault())
        if (normalizedQuery.isNotEmpty()) {
            filterMode = FILTER_MODE_ALL

            // A visit matches when its description contains the query (a null description never
            // matches) or its customer name does. The scan always starts from allVisits, so
            // deleting characters widens the results again without a database read.
            val results = allVisits.filter { visit ->
                visit.visDescription?.let {
                    DigitConverter.latinToPersianDigits(it).lowercase(Locale.getDefault())
                        .contains(normalizedQuery)
                } == true ||
                        DigitConverter.latinToPersianDigits(visit.customerFullName)
                            .lowercase(Locale.getDefault())
                            .contains(normalizedQuery)
            }
            // A list is passed, so loadVisits sorts a copy and leaves allVisits as it is.
            loadVisits(results.toCollection(ArrayList()), ismram = false, isShowDlg = false)
        } else {
            // An empty query restores mode 5 and shows allVisits again, with no loading dialog.
            filterMode = 5
            loadVisits(allVisits, ismram = false, isShowDlg = false)
        }
    }

    /**
     * Detaching the watcher around setText keeps the cleared text from posting a search. This call
     * then shows allVisits itself, with the loading dialog.
     */
    fun clearSearch() {
        binding.messageInput.removeTextChangedListener(searchWatcher)
        filterMode = 5
        binding.messageInput.setText("")
        loadVisits(allVisits, ismram = true, isShowDlg = true)
        binding.messageInput.addTextChangedListener(searchWatcher)
    }

    // ── Sort ───────────────────────────────────────────────────

    private fun sortVisits(visits: ArrayList<Visit>) {
        // The sort choice is stored as a string id, converted with toInt, and mapped through
        // VisitSort.fromId on every load, so a new choice takes effect on the next loadVisits.
        sortOrder = Visit.VisitSort.fromId(
            AppPreferences.getString(
                resources.getString(R.string.vis_sort)
            ).toInt()
        )
        // Sorts the given list in place. sortWith is stable, so visits with equal keys keep their
        // previous relative order.
        when (sortOrder) {
            Visit.VisitSort.NEWER_VISIT_DATE       ->    visits.sortWith(VisitDateDescComparator)
            Visit.VisitSort.OLDER_VISIT_DATE       ->   visits.sortWith(VisitDateAscComparator)
            Visit.VisitSort.NEWER_NEXT_VISIT_DATE  ->   visits.sortWith(NextVisitDateDescComparator)
            Visit.VisitSort.OLDER_NEXT_VISIT_DATE  ->   visits.sortWith(NextVisitDateAscComparator)
            Visit.VisitSort.MORE_VISIT_RATE        ->   visits.sortWith(RateDescComparator)
            Visit.VisitSort.FEWER_VISIT_RATE       ->   visits.sortWith(RateAscComparator)
        }
    }

    /**
     * Descending order comes from swapping the operands. For visDate values 5 and 9, compare(5, 9)
     * returns 9.compareTo(5) = 1, so the visit dated 9 comes first.
     */
    private object VisitDateDescComparator : Comparator<Visit> {
        override fun compare(a: Visit, b: Visit): Int = b.visDate.compareTo(a.visDate)
    }

    /**
     * A visNextVisitDate of 0, which the filters treat as no follow-up, sorts after any positive
     * date here and before it in the ascending twin.
     */
    private object NextVisitDateDescComparator : Comparator<Visit> {
        override fun compare(a: Visit, b: Visit): Int =
            b.visNextVisitDate.compareTo(a.visNextVisitDate)
    }

    /**
     * Visits with more stars come first; equal star counts keep their earlier order.
     */
    private object RateDescComparator : Comparator<Visit> {
        override fun compare(a: Visit, b: Visit): Int = b.visStars.compareTo(a.visStars)
    }

    /**
     * Same key as VisitDateDescComparator with the operands in natural order, so the earliest
     * visDate comes first.
     */
    private object VisitDateAscComparator : Comparator<Visit> {
        override fun compare(a: Visit, b: Visit): Int = a.visDate.compareTo(b.visDate)
    }

    private object NextVisitDateAscComparator : Comparator<Visit> {
        override fun compare(a: Visit, b: Visit): Int =
            a.visNextVisitDate.compareTo(b.visNextVisitDate)
    }

    /**
     * Visits with fewer stars come first.
     */
    private object RateAscComparator : Comparator<Visit> {
        override fun compare(a: Visit, b: Visit): Int = a.visStars.compareTo(b.visStars)
    }

    // ── Menus ──────────────────────────────────────────────────

    private fun createOptionsMenu(): InputBottomSheetDialog {
        // dialog is lateinit because the listener captures it before the sheet is built. The
        // listener branches on the clicked item's tag and dismisses the sheet after any tap, so it
        // closes as the chosen sub-menu or activity opens.
        lateinit var dialog: InputBottomSheetDialog
        val listener =
            View.OnClickListener {
                when (it.tag) {
                    "AdvancedSearch" -> {
                        searchLauncher.launch(
                            Intent(requireContext(), VisitSearchAct::class.java)
                        )
                    }

                    "ShowFilter" -> {
                        createStatusMenu().show()
                    }

                    "Sort" -> createSortMenu().show()

                    "MultiSelect" -> visitAdapter.setSelectMode(true)

                    "ExportPDF" -> {
                        // The loading dialog is shown, then a new thread builds the PDF from a
                        // copy of the adapter's current rows. When VisitPdfWriter reports the file
                        // path, the callback opens it in X_DocumentViewerAct and dismisses the
                        // dialog on the UI thread.
                        val progressDialog = ProductListFragment.createLoadingDialog(requireContext())
                        requireActivity().runOnUiThread { progressDialog.show() }
                        Thread {
                            VisitPdfWriter(
                                requireContext(),
                                visitAdapter.currentList.toCollection(ArrayList()),
                                null
                            ) { filePath ->
                                X_DocumentViewerAct.start(
                                    requireContext(),
                                    X_DocumentViewerAct.DocumentType.PDF.value,
                                    filePath,
                                    resources.getString(R.string.title_visit_report),
                                    resources.getString(R.string.button_view_document),
                                    false
                                )
                                requireActivity().runOnUiThread { progressDialog.dismiss() }
                            }
                        }.start()
                    }
                }
                dialog.dismiss()
            }

        dialog = InputBottomSheetDialog(requireContext(), null).apply {
            setHeaderVisible(true)
            setHeaderTitle(requireContext().resources.getString(R.string.txt_commands))
            setInputVisible(false)
            setMessageVisible(false)
            // Items appear in this order. Their tag strings are what the listener matches, and the
            // boolean argument is false for every item here.
            setItems(arrayListOf(
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_search_advanced),
                    listener,
                    null,
                    false,
                    "AdvancedSearch",
                    15f,
                    R.color.colorBlue
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_filter),
                    listener,
                    null,
                    false,
                    "ShowFilter",
                    15f,
                    R.color.colorBlue
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_sort),
                    listener,
                    null,
                    false,
                    "Sort",
                    15f,
                    R.color.colorBlue
                ),
                ActionItem(
                    requireContext(),
                    StringResolver.resolve(resources.getString(R.string.txt_select_more)),
                    listener,
                    null,
                    false,
                    "MultiSelect",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_export_pdf_overview),
                    listener,
                    null,
                    false,
                    "ExportPDF",
                    15f,
                    R.color.green
                ),
            ))
        }
        return dialog
    }

    private fun createSortMenu(): InputBottomSheetDialog {
        // dialog is lateinit because the listener captures it before the sheet is built.
        lateinit var dialog: InputBottomSheetDialog

        // The clicked view's tag is the item's tagString, the VisitSort id ("0" to "5"). Only that string is persisted; sortVisits reads it back on the
        // next load.
        val listener = View.OnClickListener { v ->

            // Save sort order
            AppPreferences.putString(
                resources.getString(R.string.vis_sort),
                v.tag.toString()
            )

            // Reload the list currently shown so the new order is applied
            loadVisits(
                visitAdapter.currentList.toCollection(ArrayList()),
                ismram = true,
                isShowDlg = true
            )

            dialog.dismiss()
        }

        dialog = InputBottomSheetDialog(requireContext(), null).apply {
            setHeaderVisible(true)
            setHeaderTitle(resources.getString(R.string.txt_sort))
            setInputVisible(false)
            setMessageVisible(false)

            // Each item's boolean is true only when its id equals sortOrder.id, the value
            // sortVisits last read from preferences. The re-sort reloads currentList, so any
            // status filter or search stays applied.
            setItems(arrayListOf(

                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_visit_sort_plus_rate),
                    listener,
                    "Sort",
                    sortOrder.id == 1,
                    "1",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_visit_sort_newer_date),
                    listener,
                    "Sort",
                    sortOrder.id == 2,
                    "2",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_visit_sort_older_date),
                    listener,
                    "Sort",
                    sortOrder.id == 3,
                    "3",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_visit_sort_newer_next_date),
                    listener,
                    "Sort",
                    sortOrder.id == 4,
                    "4",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_visit_sort_older_next_date),
                    listener,
                    "Sort",
                    sortOrder.id == 5,
                    "5",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_visit_sort_more_rate),
                    listener,
                    "Sort",
                    sortOrder.id == 0,
                    "0",
                    15f,
                    R.color.green
                )
            ))
        }

        return dialog
    }


    /**
     * Each choice sets filterMode and narrows the adapter's currentList, not allVisits, so choices
     * stack. For shown statuses 1, 1, 2, Success leaves two rows, and Failed picked next leaves
     * none. A tag matching no branch keeps the sheet open.
     */
    private fun createStatusMenu(): InputBottomSheetDialog {
        lateinit var dialog: InputBottomSheetDialog
        val listener =
            View.OnClickListener {
                when (it.tag) {
                    "Success"  -> { filterMode = 1; loadVisits(visitAdapter.currentList.filter { v -> v.visStatus == 1 }.toCollection(ArrayList()), ismram = true, isShowDlg = true); dialog.dismiss() }
                    "Failed"   -> { filterMode = 2; loadVisits(visitAdapter.currentList.filter { v -> v.visStatus == 2 }.toCollection(ArrayList()), ismram = true, isShowDlg = true); dialog.dismiss() }
                    "FollowUp" -> { filterMode = 4; loadVisits(visitAdapter.currentList.filter { v -> v.visNextVisitDate != 0L }.toCollection(ArrayList()), ismram = true, isShowDlg = true); dialog.dismiss() }

                }
            }
        // The boolean on each item is true when filterMode already equals that item's mode.
        dialog = InputBottomSheetDialog(requireContext(), null).apply {
            setHeaderVisible(true)
            setHeaderTitle(requireContext().resources.getString(R.string.txt_commands))
            setInputVisible(false)
            setMessageVisible(false)
            setItems(arrayListOf(
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_successful),
                    listener,
                    null,
                    filterMode == 1,
                    "Success",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_unsuccessful),
                    listener,
                    null,
                    filterMode == 2,
                    "Failed",
                    15f,
                    R.color.green
                ),
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_follow_up_window),
                    listener,
                    null,
                    filterMode == 4,
                    "FollowUp",
                    15f,
                    R.color.green
                )
            ))
        }
        return dialog
    }

    /**
     * Its single item opens the confirmation sheet from showSelectedMenu and closes this one, so
     * deletion takes two taps.
     */
    private fun createRemoveMenu(): InputBottomSheetDialog {
        lateinit var dialog: InputBottomSheetDialog
        val listener =
            View.OnClickListener {
                showSelectedMenu().show()
                dialog.dismiss()
            }
        dialog = InputBottomSheetDialog(requireContext(), null).apply {
            setHeaderVisible(true)
            setHeaderTitle(requireContext().resources.getString(R.string.txt_commands))
            setInputVisible(false)
            setMessageVisible(false)
            setItems(arrayListOf(
                ActionItem(
                    requireContext(),
                    StringResolver.resolve(resources.getString(R.string.txt_delete_selected)),
                    listener,
                    null,
                    false,
                    "RemoveSelectedVisits",
                    15f,
                    R.color.colorBlue
                )
            ))
        }
        return dialog
    }

    private fun showSelectedMenu(): InputBottomSheetDialog {
        lateinit var dialog: InputBottomSheetDialog
        // Only the message and one action are shown. The message is txt_removing_visits formatted
        // with the txt_delete_selected text.
        dialog = InputBottomSheetDialog(requireContext(), null).apply {
            setHeaderVisible(false)
            setInputVisible(false)
            setMessageVisible(true)

            val message = String.format(
                requireContext().resources.getString(R.string.txt_removing_visits),
                requireContext().resources.getString(R.string.txt_delete_selected)
            )
            setMessage(StringResolver.resolve(message))
            setMessageColor(
                ContextCompat.getColor(requireContext(), R.color.color_button_overlay)
            )

            setItems(arrayListOf(
                ActionItem(
                    requireContext(),
                    resources.getString(R.string.txt_delete),
                    View.OnClickListener {
                        // Each selected visit is deleted through Visit.delete. The list is then
                        // read again from the database for the current filterMode, select mode is
                        // left, and the sheet closes.
                        for (visit in visitAdapter.selectedVisits) {
                            visit.delete()
                        }
                        loadVisits(null, ismram = false, isShowDlg = true)
                        visitAdapter.setSelectMode(false)
                        dialog.dismiss()
                    },
                    null,
                    false,
                    "RemoveSelectedVisits",
                    15f,
                    R.color.color_highlight
                )
            ))
        }
        return dialog
    }

    // ── UI Helpers ─────────────────────────────────────────────

    private fun onVisitClick(visit: Visit) {
        // Opens the edit sheet for the tapped visit. Its callback reloads from the database with
        // the current filterMode.
        val context = requireContext()
        val sheet = VisitEditSheet(context, visit) {
            loadVisits(null, ismram = true, isShowDlg = true)
        }
        sheet.show(parentFragmentManager, null)
    }

    /**
     * Passed to VisitAdapter as its select-mode callback and forwards to applySelectMode.
     */
    private fun isSelectMode(active: Boolean) {
        applySelectMode(active)
    }

    private fun applySelectMode(active: Boolean) {
        // The two bars are always set opposite each other, so exactly one of them is visible.
        binding.selectModeBar.visibility = if (active) View.VISIBLE else View.GONE
        binding.normalModeBar.visibility = if (active) View.GONE else View.VISIBLE
    }

    /**
     * Called back by VisitAdapter. It shows the number of selected visits followed by the
     * txt_selected caption, with the text passed through DigitConverter.toDisplayDigits.
     */
    private fun updateSelectedCountTextView() {
        binding.selectedCountText.text =
            StringResolver.resolve(
                DigitConverter.toDisplayDigits(
                    "${visitAdapter.selectedVisits.size} ${resources.getString(R.string.txt_selected)}"
                )
            )
    }

    /**
     * Outside mode 5 the list layout stays visible even when the list is empty, so an empty filter
     * result shows an empty list rather than the empty-state view. In mode 5 an empty list hides
     * inputLayout and shows messageLayout.
     */
    private fun updateEmptyView(visits: ArrayList<Visit>) {
        if (filterMode != 5) {
            binding.inputLayout.visibility = View.VISIBLE
            binding.messageLayout.visibility = View.GONE
        } else {
            binding.inputLayout.visibility = if (visits.isEmpty()) View.GONE else View.VISIBLE
            binding.messageLayout.visibility =
                if (visits.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Counts the list just shown, not allVisits. A search with 3 hits shows 3 followed by the
     * visit caption.
     */
    private fun refreshCountText(visits: ArrayList<Visit>) {
        binding.visitCountText.text = "${DigitConverter.toDisplayDigits(
           visits.size.toString() )} ${
            resources.getString(R.string.txt_visit_caption)
        }"
    }

    /**
     * The filter header is hidden only in mode 5. Search results also leave select mode.
     */
    private fun updateTitle(visits: ArrayList<Visit>) {
        binding.filterHeader.visibility = if (filterMode == 5) View.GONE else View.VISIBLE
        // In mode 100, active select mode is left through the adapter, which reports back through
        // isSelectMode. Without an active adapter only the bars are reset. The header is then
        // forced visible.
        if (filterMode == FILTER_MODE_ALL) {
            if (::visitAdapter.isInitialized && visitAdapter.isSelectMode) visitAdapter.setSelectMode(false)
            else applySelectMode(false)
            binding.filterHeader.visibility = View.VISIBLE
        }
        // Modes 5 and 1 share the plain visits title. In mode 100, 4 hits give "4" plus the
        // search-results caption, and 0 hits give the no-results text. Any mode not listed gets
        // empty text.
        binding.filterTitle.text =
            DigitConverter.toDisplayDigits(when (filterMode) {
                5, 1            -> StringResolver.resolve(resources.getString(R.string.txt_visits))
                2               -> StringResolver.resolve(resources.getString(R.string.txt_unsuccessful_visits))
                0               -> StringResolver.resolve(resources.getString(R.string.txt_filtered_visits))
                4               -> StringResolver.resolve(resources.getString(R.string.txt_follow_up_visits))
                6               -> StringResolver.decorate(StringResolver.resolve(resources.getString(R.string.txt_visit_list_title)))
                FILTER_MODE_ALL -> if (visits.size > 0) visits.size.toString() + " " + resources.getString(R.string.txt_search_results)
                else StringResolver.resolve(getString(R.string.txt_no_search_results))
                else            -> ""
            })
    }


    // ── Tutorial ───────────────────────────────────────────────
    private class ShowcaseListenerImpl : IShowcaseListener {

        /**
         * Both showcase callbacks do nothing; the listener only satisfies setListener.
         */
        override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
        }

        override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
        }
    }
    private fun showTutorial() {
        // The builder takes requireContext() cast to BaseAct, so the hosting activity must be a
        // BaseAct. The mask covers the screen, including the navigation bar, and the rectangle
        // highlights sendButton with no delay. A touch dismisses it.
        if (binding.sendButton.visibility == View.VISIBLE) {

            val showcasePrefs = MaterialShowcaseView.Builder(requireContext() as BaseAct)
                .renderOverNavigationBar()

            val builder = showcasePrefs.setMaskColour(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTransparentBlack
                )
            )

            builder.setTarget(binding.sendButton)
                .withRectangleShape()
                .setContentText(StringResolver.resolve("تجربه خود از ##VISIT## را وارد کنید"))
                .setDismissOnTouch(true)
                .setDismissText(resources.getString(R.string.txt_skip_help))
                .setListener(ShowcaseListenerImpl())
                .setDelay(0)
                .show()
        }
    }

    // ── Data Loading ───────────────────────────────────────────

    private fun loadVisits(visits: ArrayList<Visit>?, ismram: Boolean, isShowDlg: Boolean) {
        // A loading dialog is created on every call but shown and dismissed only when isShowDlg is
        // true.
        val loadingDialog = ProductListFragment.createLoadingDialog(requireContext())

        if (isShowDlg) {
            loadingDialog.show()
        }

        lifecycleScope.launch {
            // A null list means reload allVisits from the database for the current filterMode.
            // A given list is shown as is, and allVisits stays untouched.
            // Reading and sorting run on Dispatchers.Default; every view update below runs on
            // Dispatchers.Main.
            val shown = withContext(Dispatchers.Default) {
                // A given list is copied before sorting, so sortVisits never reorders the caller's
                // list, such as allVisits passed in by search.
                val list = if (visits == null) Visit.DAO.getVisitsByMode(filterMode) else ArrayList(visits)
                sortVisits(list)
                list
            }
            // allVisits is replaced only after a database read, so it always holds the latest read
            // for a mode, never search or filter output.
            if (visits == null) {
                allVisits = shown
            }

            // The empty view, count and title are set from the sorted list before the adapter
            // exists, so the first updateTitle call relies on its isInitialized check.
            updateEmptyView(shown)
            refreshCountText(shown)
            updateTitle(shown)

            // The adapter is created once, wired to this fragment for taps, select-mode changes, a
            // database reload and selection-count updates, and then reused on later loads.
            if (!::visitAdapter.isInitialized) {
                visitAdapter = VisitAdapter(
                    requireContext(),
                    ::onVisitClick,
                    ::isSelectMode,
                    { loadVisits(null, ismram = false, isShowDlg = true) },
                    ::updateSelectedCountTextView,
                    true
                )
                binding.messageList.adapter = visitAdapter
            }
            // ismram is passed through to replaceVisits unchanged.
            visitAdapter.replaceVisits(shown, ismram)

            if (isShowDlg) loadingDialog.dismiss()
        }
    }



    // ── Data Filter ────────────────────────────────────────────

    private fun filterVisits(model: CustomerFilter): ArrayList<Visit> {
        // accept starts true, and each criterion can only turn it false. A customerId or date of 0
        // and an empty colors or stars set mean that criterion is not applied.
        val filtered = ArrayList<Visit>()
        for (visit in allVisits) {
            var accept = true

            if (model.customerId != 0 && visit.cusId != model.customerId) {
                accept = false
            }

            // With both bounds set the range is [fromDate, toDate]: for fromDate 100 and toDate
            // 200, visits dated 100 and 200 are both kept. A lone fromDate keeps
            // 100 itself, and a lone toDate keeps values up to and including toDate.
            if (model.fromDate != 0L && model.toDate != 0L) {
                if (visit.visDate < model.fromDate || visit.visDate > model.toDate) accept = false
            } else if (model.fromDate != 0L && visit.visDate < model.fromDate) {
                accept = false
            } else if (model.toDate != 0L && visit.visDate > model.toDate) {
                accept = false
            }

            // With both isSuccess and isFailed set no visit passes, since visStatus cannot be both
            // 1 and 2. The same holds for hasFollow with hasNotFlow.
            if (model.isSuccess) {
                accept = accept && visit.visStatus == 1
            }
            if (model.isFailed) {
                accept = accept && visit.visStatus == 2
            }
            if (model.hasFollow) {
                accept = accept && visit.visNextVisitDate != 0L
            }
            if (model.hasNotFlow) {
                accept = accept && visit.visNextVisitDate == 0L
            }
            // A visit passes only when its visColor is in the set. A set of {1, 3} drops a visit
            // with color 2.
            if (model.colors.isNotEmpty()) {
                accept = accept && model.colors.contains(visit.visColor)
            }
            // A visit passes only when its exact visStars value is in the set.
            if (model.stars.isNotEmpty()) {
                accept = accept && model.stars.contains(visit.visStars)
            }
            if (accept) filtered += visit
        }
        // Returns a fresh ArrayList copy of the matches, in allVisits order; loadVisits sorts it
        // afterward.
        return filtered.toCollection(ArrayList())
    }
}
