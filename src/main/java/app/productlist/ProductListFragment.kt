/*
 * Shows one folder level of products and subfolders as a list or a three-column grid, with search,
 * group selection and deletion, moving an item to another folder, sorting, and PDF export of
 * product lists or barcodes. reloadItems is the central refresh: it loads the children of parentId
 * on a background coroutine into visibleItems, then on the main thread gives them to the adapter
 * and updates the item count and title. Opening a folder, a successful editor result, deletes,
 * moves and clearing the search all end in reloadItems. Three modes share the views: browsing,
 * group selection (the adapter's selectionEnabled flag plus selectedItems) and move mode
 * (selectionMode plus selectedItem), and updateViewVisibility checks group selection first. Search
 * keeps its own cache of all products and folders and writes filtered results into visibleItems
 * only while searchMode is still set.
 */
package app.productlist

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding.FragmentProductListBinding
import app.binding.LinearRootBinding
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import app.dialog.InputBottomSheetDialog
import app.feedback.LongClickFeedback
import app.folder.ProductFolder
import app.invoice.pdf.BarcodePdfGenerator
import app.invoice.pdf.ProductListPdf
import app.prefs.AppPreferences
import androidx.core.content.ContextCompat
import app.util.AppPreferences as AppPrefs
import app.util.DigitConverter
import app.util.AppHelper
import app.util.AppHelper.ToastGravity
import app.util.AppHelper.ToastType
import com.prirevo.froosha.R
import com.prirevo.froosha.app.Froosha
import com.prirevo.froosha.main.MainAct
import product.Product
import com.prirevo.froosha.product.add_and_edit.AEProductAct
import com.prirevo.froosha.product_folder.add_and_edit.AEFolderAct
import com.prirevo.x_utils.activity.X_DocumentViewerAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.Locale

/**
 * The fragment is its own TextWatcher, so the same listener object can be removed from w and added
 * back around programmatic text clears in onItemClick and clearSearch.
 */
class ProductListFragment : BaseFragment(), TextWatcher {

    private lateinit var binding: FragmentProductListBinding

    /**
     * Created on the first setupAdapter call and reused afterwards, so isFilterApplied,
     * updateViewVisibility and applyViewType(true) must not run before the first load reaches
     * setupAdapter, because reading an unset lateinit property throws.
     */
    lateinit var productListAdapter: ItemListAdapter

    /**
     * Built in onAttach, which runs before onCreateView and onResume, so the dialog exists by the
     * time reloadItems can show it.
     */
    private lateinit var loading: Dialog

    /**
     * Id of the folder whose children are listed. It is the argument to ProductFolder.getChildren
     * and getRoute, the Parent_ID extra for every editor, and the new parent written by
     * onMoveHereClick. It starts at 0.
     */
    var parentId = 0

    /**
     * Both lists are refilled each time the print or export sheet is populated, and the sheet's
     * actions read them later when the user picks an entry.
     */
    private lateinit var thisCategoryProducts: ArrayList<Product>
    private lateinit var allProducts: ArrayList<Product>

    /**
     * The list the adapter currently shows. reloadItems and search results replace it with a new
     * list rather than editing it in place, and showTutorials and applySortOrder read whatever it
     * holds at that moment.
     */
    private var visibleItems = ArrayList<Any>()

    /**
     * Assigned only by applyViewType. showTutorials casts it according to the stored view
     * preference, so the preference and this object must stay in step.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Posts editor-result handling and the filling of the print and export sheets to the main
     * thread, after the current call returns.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Move mode: true while the user browses for a destination folder for selectedItem. It changes
     * the title, the action bar shown and the outcome of taps and long presses.
     */
    var selectionMode = false
    /**
     * The product or folder being moved; onMoveHereClick writes parentId into it, and reloadItems
     * compares folder ids against it to mark the moved folder.
     */
    var selectedItem: Any? = null
    /**
     * Replaced with a new Runnable each time an editor returns RESULT_OK with data.
     */
    private lateinit var pendingRunnable: Runnable

    /**
     * Set by afterTextChanged from the query length; the Main-thread part of a search drops its
     * result if this has become false, so a late result cannot replace the folder listing.
     */
    var searchMode = false
        private set

    /**
     * This caches every product and folder for search. It is filled lazily in afterTextChanged and
     * emptied after an editor returns or items are deleted.
     */
    private var itemsForSearch = ArrayList<Any>()

    companion object {

        // Builds a loading dialog that cannot be cancelled by back press or outside touch, so only
        // dismiss() closes it. The theme follows the DARK_THEME preference parsed with toBoolean,
        // so any text other than "true" in any letter case selects the light theme.
        fun createLoadingDialog(context: Context): Dialog {
            val theme = if (AppPrefs.getString("DARK_THEME").toBoolean()) R.style.LoadingDialogTheme else R.style.LoadingDialogTheme_Light
            val dialog = Dialog(context,theme)
            val binding: LinearRootBinding = LinearRootBinding.inflate(LayoutInflater.from(context))
            dialog.run {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(binding.root)
                // The transparent window background leaves only the inflated content visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            return dialog
        }

        fun newInstance(): ProductListFragment {
            val fragment = ProductListFragment()
            fragment.setFragmentTag("ProductListFrg")
            return fragment
        }

    }

    /**
     * Only inflates and wires the views; no items load here, because onResume calls reloadItems
     * each time the fragment returns to the foreground.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductListBinding.inflate(inflater)

        setupSearch()
        setupClickListeners()

        return binding.root
    }

    /**
     * Reloading on every resume picks up changes made in other screens, in addition to the
     * explicit reloads after edits.
     */
    override fun onResume() {
        super.onResume()
        reloadItems()
    }

    override fun setupFragment() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loading = createLoadingDialog(context)
    }

    /**
     * Registers the watcher on w before the list is set up; no text is set here, so no search
     * starts.
     */
    private fun setupSearch() {
        binding.w.addTextChangedListener(this)

        setupRecyclerView()
    }

    /**
     * applyViewType(false) sets the layout manager without a toast and without touching the
     * adapter, which does not exist until the first load completes.
     */
    private fun setupRecyclerView() {
        applyViewType(false)
        binding.s.setHasFixedSize(true)
        // Forces right-to-left layout on s whatever the device locale is.
        binding.s.layoutDirection = View.LAYOUT_DIRECTION_RTL
    }

    /**
     * b, r and k share itemClickListener, so each opens the product editor with only the current
     * Parent_ID.
     */
    private fun setupClickListeners() {
        binding.B.setOnClickListener { onToggleViewClick() }
        binding.j.setOnClickListener { onBackClick() }
        binding.b.setOnClickListener(itemClickListener)
        binding.r.setOnClickListener(itemClickListener)
        binding.k.setOnClickListener(itemClickListener)
        binding.c.setOnClickListener { onAddFolderClick() }
        binding.p.setOnClickListener { onMoreOptionsClick() }
        binding.y.setOnClickListener { onDeselectAllClick() }
        binding.t.setOnClickListener { onDeleteClick() }
        binding.g.setOnClickListener { onCancelSelectionClick() }
        binding.i.setOnClickListener { onMoveHereClick() }
    }

    /**
     * Group selection is the layer MainAct's back press calls the filter: isFilterApplied,
     * setFilter (the selected items) and updateFilterViews.
     */
    var isFilterApplied: Boolean
        get() = productListAdapter.selectionEnabled
        set(value) { productListAdapter.selectionEnabled = value }

    /**
     * Replaces the whole contents of selectedItems, and a null argument just empties it. The
     * selected flags on the items and the views are left alone, so callers refresh with
     * updateFilterViews afterwards.
     */
    fun setFilter(items: Collection<Any>?) {
        selectedItems.clear()
        items?.let { selectedItems.addAll(it) }
    }

    fun updateFilterViews() = updateViewVisibility()

    /**
     * Clears each item's selected flag so rows stop drawing as selected, then empties
     * selectedItems and leaves group selection completely. The full redraw is needed because the
     * selected rows can be anywhere in the list.
     */
    private fun onDeselectAllClick() {
        selectedItems.forEach {
            when (it) {
                is Product -> it.selected = false
                is ProductFolder -> it.selected = false
            }
        }
        selectedItems.clear()
        productListAdapter.selectionEnabled = false
        updateViewVisibility()
        productListAdapter.notifyDataSetChanged()
    }

    /**
     * With nothing selected it shows a failure toast instead of the confirmation sheet, so
     * createDeleteSelectedSheet never builds a message from zero counts.
     */
    private fun onDeleteClick() {
        if (selectedItems.size > 0) {
            createDeleteSelectedSheet().show()
        }else{
            AppHelper.showToast(
                requireContext(),
                getString(R.string.select_at_least_one_item),
                ToastType.FAILED,
                ToastGravity.CENTER)
        }

    }

    /**
     * Leaves move mode without writing anything. Because selectionMode is false again, the reload
     * sets no marked or checked flags on the fresh children.
     */
    private fun onCancelSelectionClick() {
        selectedItem = null
        selectionMode = false
        updateSelectionUi()
        reloadItems()
    }

    /**
     * Writes the folder now being shown into the moved item and saves only that column, fldID for
     * a product or fldParent for a folder. For example, a product taken from folder 3 while folder
     * 7 is listed gets fldID 7. With no selectedItem there is no write and no toast, and move mode
     * still ends.
     */
    private fun onMoveHereClick() {
        selectedItem?.let {
            when (it) {
                is Product -> {
                    it.setFldID(parentId)
                    it.update(arrayOf("fldID"))
                }

                is ProductFolder -> {
                    it.parentId = parentId
                    it.update(arrayOf("fldParent"))
                }
            }
            AppHelper.showToast(
                requireContext(),
                getString(R.string.selected_item_move_to_there),
                ToastType.SUCCESS,
                ToastGravity.CENTER
            )
        }

        selectionMode = false
        updateSelectionUi()
        reloadItems()
    }

    /**
     * The stored preference must parse as an integer. "2" becomes "1" and every other number
     * becomes "2"; for example, "1" is stored as "2", and applyViewType(true) then installs a
     * three-column grid and shows the table toast.
     */
    private fun onToggleViewClick() {
        val str = AppPreferences.getString(getString(R.string.product_list_view_preference)).toInt()
        AppPreferences.putString(getString(R.string.product_list_view_preference),if(str==2) "1" else "2")
        applyViewType(true)
    }

    private fun onBackClick() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Only RESULT_OK with a non-null Intent is
     * handled; the work is posted to mainHandler so it runs after this callback returns.
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {

                    pendingRunnable = Runnable {

                        // When the editor sends back Parent_ID, the list moves to that folder and
                        // reloads. Without that extra the folder stays as it is, and onResume's
                        // reload refreshes it.
                        if (data.hasExtra("Parent_ID")) {
                            parentId = data.getIntExtra("Parent_ID", 0)
                            reloadItems()
                        }

                        // Runs whether or not Parent_ID came back, so the next search re-reads
                        // products and folders that include the edit. The lock matches the one
                        // afterTextChanged holds while filling the cache on a background thread.
                        synchronized(itemsForSearch) { itemsForSearch.clear() }
                    }
                    mainHandler.removeCallbacks(pendingRunnable)
                    mainHandler.post(pendingRunnable)

                }
            }
        }

    private val itemClickListener = View.OnClickListener {
        val intent: Intent = Intent(requireContext(), AEProductAct::class.java)
        intent.putExtra("Parent_ID", parentId)
        editLauncher.launch(intent)
    }

    /**
     * Unlike the rename action in createFolderOptionsSheet, no Folder_ID is sent here, only the
     * current Parent_ID.
     */
    private fun onAddFolderClick() {
        val intent: Intent = Intent(requireContext(), AEFolderAct::class.java)
        intent.putExtra("Parent_ID",parentId)
        editLauncher.launch(intent)
    }

    private fun onMoreOptionsClick() = createMainOptionsSheet().show()

    /**
     * Takes the route text for parentId from ProductFolder.getRoute and replaces every "-" with
     * the forward_sign string. For example, a route "A-B" is shown as A, the sign, then B.
     */
    private fun updateTitle() {
        val parentRoute = ProductFolder.getRoute(parentId)
        val routeLabel = parentRoute.replace(
            "-",
            getString(R.string.forward_sign)
        )
        binding.q.text = routeLabel
    }

    /**
     * Items chosen in group selection. Membership is tested with ArrayList.contains, so equals on
     * Product and ProductFolder decides duplicates.
     */
    private val selectedItems = ArrayList<Any>()

    /**
     * Adds or removes the item, then writes the new count to A through
     * DigitConverter.latinToPersianDigits. loadItemsTask writes the visible item count to the same
     * view, so A shows whichever was set last.
     */
    private fun toggleSelection(item: Any) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        binding.A.text = "${DigitConverter.latinToPersianDigits(selectedItems.size.toString())} ${getString(R.string.item)}"
    }

    /**
     * Must run after every change to selectionMode: it hides v, b, j and u in move mode, sets f to
     * the destination prompt or the list title, then picks the action bar through
     * updateViewVisibility.
     */
    fun updateSelectionUi() {
        binding.v.visibility =
            if (selectionMode) View.GONE
            else View.VISIBLE

        binding.b.visibility =
            if (selectionMode) View.GONE
            else View.VISIBLE

        binding.j.visibility =
            if (selectionMode) View.GONE
            else View.VISIBLE

        binding.u.visibility =
            if (selectionMode) View.GONE
            else View.VISIBLE

        binding.f.text =
            if (selectionMode) resources.getString(R.string.choose_new_location_for_selected_item)
            else resources.getString(R.string.product_list)
        updateViewVisibility()
    }

    /**
     * Reads the view preference from the application's resources and installs a
     * LinearLayoutManager for 1 or a GridLayoutManager with 3 spans for 2. Any other number leaves
     * layoutManager as it was, which on the first call means unset. The layout managers get the
     * application context, not the fragment's.
     */
    private fun applyViewType(showTip: Boolean) {
        val preference= Froosha.application.resources.getString(R.string.product_list_view_preference)
        val type= AppPreferences.getString(preference).toInt()
        // 1 = list view, 2 = grid view
        if(type== 1){
            binding.B.setImageResource(R.drawable.grid)
            layoutManager = LinearLayoutManager(Froosha.application)
            binding.s.layoutManager = layoutManager
        }else if(type== 2){
            binding.B.setImageResource(R.drawable.table)
            layoutManager = GridLayoutManager(Froosha.application, 3)
            binding.s.layoutManager = layoutManager
        }

        // Only the toggle path asks for a toast, and it also redraws every row through the
        // adapter, so it needs the adapter to exist.
        if(showTip){
            if(type== 1){
                val msg = getString(R.string.view_preference_set_to_list)
                AppHelper.showToast(requireContext(),msg, ToastType.NORMAL, ToastGravity.CENTER)
            }else if(type== 2){
                val msg = getString(R.string.view_preference_set_to_table)
                AppHelper.showToast(requireContext(),msg, ToastType.NORMAL, ToastGravity.CENTER)
            }
            productListAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Shows exactly one of z, h and o. Group selection wins over move mode, and browsing is the
     * fallback; for example, with selectionEnabled true and selectionMode true, z is shown.
     */
    fun updateViewVisibility() {
        when {
            productListAdapter.selectionEnabled -> {
                binding.z.visibility = View.VISIBLE
                binding.h.visibility = View.GONE
                binding.o.visibility = View.GONE
            }

            selectionMode -> {
                binding.z.visibility = View.GONE
                binding.h.visibility = View.VISIBLE
                binding.o.visibility = View.GONE
            }

            else -> {
                binding.z.visibility = View.GONE
                binding.h.visibility = View.GONE
                binding.o.visibility = View.VISIBLE
            }
        }
    }

    /**
     * There are three states. With nothing to show in a search, or with ProductFolder.isEmpty()
     * true, l is shown with a message chosen by isSearchMode. With nothing to show but folders
     * existing, n is shown. Otherwise s is shown.
     */
    private fun updateEmptyState(isSearchMode:Boolean) {
        if (visibleItems.isEmpty() ) {

            // ProductFolder.isEmpty is asked only when nothing is visible and no search is
            // running.
            if(isSearchMode || ProductFolder.isEmpty()){
                binding.s.visibility = View.GONE
                binding.n.visibility=View.GONE

                if (isSearchMode){
                    binding.m.text = getString(R.string.no_product_found)
                }else{
                    binding.m.text = getString(R.string.no_product_is_listed)
                }

                binding.l.visibility = View.VISIBLE

            }else{
                binding.s.visibility = View.GONE
                binding.n.visibility=View.VISIBLE

                binding.l.visibility = View.GONE
            }

        } else {
            binding.s.visibility = View.VISIBLE
            binding.n.visibility=View.GONE

            binding.l.visibility = View.GONE
        }
    }

    /**
     * Called from the 300 ms check in reloadItems; when loading has already finished by then, no
     * dialog appears.
     */
    private fun showLoadingIfNeeded(loaded: Boolean) {
        if (!loaded) {loading.show()}
    }

    /**
     * Three things run separately. A 300 ms check shows the loading dialog if the load has not
     * finished, the load runs on Dispatchers.Default and then hands off to Main, and the tutorial
     * is scheduled for 500 ms. For example, a 100 ms load sets loaded before the check and no
     * dialog appears; a one-second load shows the dialog at 300 ms, and loadItemsTask dismisses it
     * 300 ms after the load ends.
     */
    fun reloadItems(){
        var loaded = false

        Handler(Looper.getMainLooper()).postDelayed({
            showLoadingIfNeeded(loaded)
        }, 300)

        CoroutineScope(Dispatchers.Default).launch {

            // getChildren runs off the main thread here; the views are touched only after the
            // switch to Dispatchers.Main below.
            visibleItems = ProductFolder.getChildren(parentId)

            // In move mode the folder with the moved folder's id gets marked, and onItemClick
            // refuses to open a marked folder. Every product gets checked = true.
            if(selectionMode) visibleItems.forEach { item ->
                if (item is ProductFolder) {
                    selectedItem?.let {
                        if (it is ProductFolder && it.id == item.id) {
                            item.marked = true
                        }
                    }
                } else if (item is Product) {
                    item.checked = true
                }
            }

            loaded = true

            // View work has to run on the main thread, so the adapter update is launched on
            // Dispatchers.Main.
            CoroutineScope(Dispatchers.Main).launch { loadItemsTask() }
        }

        // Scheduled apart from the load, so showTutorials sees whatever visibleItems holds 500 ms
        // after this call.
        Handler(Looper.getMainLooper()).postDelayed({ startTutorialDelayed() }, 500)
    }

    /**
     * The adapter, count and title are updated only inside the block given to
     * checkIfFragmentAttached, which receives the Context used for the click callbacks. The
     * dismiss below runs either way.
     */
    private fun loadItemsTask(){
        checkIfFragmentAttached {
            setupAdapter(it)

            binding.A.text = "${DigitConverter.latinToPersianDigits(visibleItems.size.toString())} ${getString(R.string.item)}"

            updateTitle()
        }

        // The dismiss waits another 300 ms after the list is updated.
        if (loading.isShowing)
            Handler(Looper.getMainLooper()).postDelayed({loading.dismiss()},300)
    }

    /**
     * The first call builds the adapter with the click and long-click callbacks and attaches it to
     * s; later calls only submit the new list to the same adapter.
     */
    private fun setupAdapter(context: Context) {
        if(!::productListAdapter.isInitialized){
            // Both branches pass false, so after a reload the empty messages are the non-search
            // ones. Search results call updateEmptyState(true) from afterTextChanged.
            updateEmptyState(false)
            productListAdapter = ItemListAdapter(
                requireActivity(),false,
                { position, item -> onItemClick(context,position, item)},
                { item -> onItemLongClick(item) }
            ).apply {
                submitList(visibleItems)
            }
            binding.s.adapter=productListAdapter
        }else{
            updateEmptyState(false)
            productListAdapter.submitList(visibleItems)
        }
    }

    /**
     * Clears the search text with the watcher detached, so clearing does not trigger
     * afterTextChanged and its reload. Products check move mode first (not selectable), then group
     * selection (toggle), else open the editor. Folders check group selection first (toggle), then
     * in move mode open the folder unless it is marked, else just open it.
     */
    private fun onItemClick(context: Context,position: Int, item: Any) {
        binding.w.removeTextChangedListener(this)
        binding.w.setText("")
        binding.w.addTextChangedListener(this)

        if (item is Product) {
            if (!selectionMode) {
                if (!productListAdapter.selectionEnabled) {
                    val intent: Intent =
                        Intent(requireContext(), AEProductAct::class.java).apply {
                            putExtra("Product_ID", item.id)
                            putExtra("Parent_ID", parentId)
                        }
                    editLauncher.launch(intent)
                } else {
                    // The item's selected flag, selectedItems and the row must change together;
                    // only this row is redrawn.
                    item.selected = !item.selected
                    toggleSelection(item)
                    productListAdapter.notifyItemChanged(position)
                }
            } else {
                AppHelper.showToast(
                    requireContext(),
                    context.getString(R.string.this_item_is_not_selectable),
                    ToastType.NORMAL,
                    ToastGravity.CENTER
                )
            }
        } else if (item is ProductFolder) {
            if (!productListAdapter.selectionEnabled) {
                if (!selectionMode) {
                    // Opening a folder is only a parentId change and a reload; the title follows
                    // from updateTitle in loadItemsTask.
                    parentId = item.id
                    reloadItems()
                } else {
                    if (item.marked) {
                        AppHelper.showToast(
                            requireContext(),
                            context.getString(R.string.this_item_is_current_parent),
                            ToastType.NORMAL,
                            ToastGravity.CENTER
                        )
                    } else {
                        parentId = item.id
                        reloadItems()
                    }
                }
            } else {
                item.selected = !item.selected
                toggleSelection(item)
                productListAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Option sheets open only while browsing; in move mode or group selection a long press does
     * nothing.
     */
    private fun onItemLongClick(item: Any) {
        if(!selectionMode && !productListAdapter.selectionEnabled) {

            LongClickFeedback.play(requireContext())

            when (item) {
                is Product -> {
                    val sheet = createItemOptionsSheet(item)
                    sheet.show()
                }
                is ProductFolder -> {
                    val sheet = createFolderOptionsSheet(item)
                    sheet.show()
                }
            }
        }
    }

    private fun startTutorialDelayed() { checkIfFragmentAttached { showTutorials(it) } }

    /**
     * Runs only when items are visible. The first showcase targets the first visible row when its
     * view holder exists and chains to secondShowCase on dismiss; otherwise secondShowCase is
     * shown at once. secondShowCase targets c and on dismiss chains to showcases on B and then p,
     * which have no singleUse key of their own.
     */
    private fun showTutorials(context: Context){
            if(visibleItems.size>0){
                val type = AppPreferences.getString(context.getString(R.string.product_list_view_preference)).toInt()
                // GridLayoutManager extends LinearLayoutManager, so both branches give
                // findFirstVisibleItemPosition; the cast throws if layoutManager does not match
                // the stored type.
                val manager: LinearLayoutManager = if(type==1){
                    layoutManager as LinearLayoutManager
                }else{
                    layoutManager as GridLayoutManager
                }
                val firstVisibleItem = manager.findFirstVisibleItemPosition()
                var firstVisibleView: View?=null

                // Any exception here leaves firstVisibleView null, which sends control to the
                // branch that shows secondShowCase directly.
                try {
                    firstVisibleView = binding.s.findViewHolderForAdapterPosition(firstVisibleItem)?.itemView
                }catch (ex:Exception){}

                // Only built here, not shown; it is shown from the first showcase's dismiss
                // callback or from the fallback branch.
                val secondShowCase = MaterialShowcaseView.Builder(requireActivity()).renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(),R.color.surface))
                    .setTarget(binding.c)
                    .withRectangleShape().setContentText("\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u067e\u0648\u0634\u0647 \u062c\u062f\u06cc\u062f \u0628\u0631\u0627\u06cc \u0645\u062d\u0635\u0648\u0644\u0627\u062a\u062a\u0627\u0646 \u0628\u0633\u0627\u0632\u06cc").setDismissOnTouch(true)
                    .singleUse("addFolderShowCase")
                    .setListener(object : IShowcaseListener{
                        override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {  }
                        override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                            MaterialShowcaseView.Builder(requireActivity()).renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(),R.color.surface))
                                .setTarget(binding.B)
                                .withRectangleShape().setContentText("\u0646\u062d\u0648\u0647 \u0646\u0645\u0627\u06cc\u0634 \u06a9\u0627\u0644\u0627\u0647\u0627 \u0631\u0627 \u0633\u0637\u0631\u06cc \u06cc\u0627 \u062c\u062f\u0648\u0644\u06cc \u06a9\u0646\u06cc\u062f").setDismissOnTouch(true)
                                .setListener(object : IShowcaseListener{
                                    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) { }
                                    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                                        MaterialShowcaseView.Builder(requireActivity()).renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(),R.color.surface))
                                            .setTarget(binding.p)
                                            .withRectangleShape().setContentText("\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0644\u06cc\u0633\u062a \u06a9\u0627\u0644\u0627\u0647\u0627\u06cc\u062a\u0627\u0646 \u062e\u0631\u0648\u062c\u06cc \u0686\u0627\u067e\u06cc \u0628\u06af\u06cc\u0631\u06cc\u062f").setDismissOnTouch(true)
                                            .setListener(object : IShowcaseListener{
                                                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {  }
                                                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {

                                                }
                                            })
                                            .setDelay(0).show()
                                    }
                                })
                                .setDelay(0).show()
                        }
                    })
                    .setDelay(0)


                try{
                    if(firstVisibleView!=null) {
                        MaterialShowcaseView.Builder(requireActivity()).renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(),R.color.surface))
                            .setTarget(firstVisibleView)
                            .setTargetTouchable(false)
                            .setContentText("\u0628\u0627 \u0646\u06af\u0647 \u062f\u0627\u0634\u062a\u0646 \u0628\u0631 \u0631\u0648\u06cc \u06a9\u0627\u0644\u0627 \u06cc\u0627 \u067e\u0648\u0634\u0647 \u0622\u0646 \u0631\u0627 \u062d\u0630\u0641 \u06cc\u0627 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u06a9\u0646\u06cc\u062f")
                            .setDismissOnTouch(true)
                            .singleUse("firstProductViewShowCase")
                            .setListener(object : IShowcaseListener{
                                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {  }
                                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                                    secondShowCase.show()
                                }
                            })
                            .setDelay(0).show()
                    }else{
                        secondShowCase.show()
                    }
                }catch (ex:Throwable){
                    // tutorial failures are ignored
                }

            }
        }

    /**
     * Group selection switches the adapter into selection, picks the action bar and redraws every
     * row. The export, sort and print actions each dismiss this sheet first and then open their
     * own sheet.
     */
    private fun createMainOptionsSheet(): InputBottomSheetDialog {
        val context: Context = requireContext()
        val bs: InputBottomSheetDialog = InputBottomSheetDialog(context, null)
        val actions = arrayListOf(
                    ActionItem(
                        requireContext(),
                        getString(R.string.group_all_items),
                        {
                            productListAdapter.selectionEnabled = true
                            updateViewVisibility()
                            productListAdapter.notifyDataSetChanged()
                            bs.dismiss()
                        },
                        null,
                        false,
                        "btm_sheet_product_option_group_selection",
                        15f, R.color.onSurface),


                    ActionItem(
                        requireContext(),
                        getString(R.string.export_pdf),
                        {
                            bs.dismiss()
                            createExportSheet()
                                .show()
                        },
                        null,
                        false,
                        "btm_sheet_product_option_export_pdf",
                        15f, R.color.onSurfaceVariant),


                ActionItem(
                    requireContext(),
                    getString(R.string.sort),
                    {
                        bs.dismiss()
                        createSortOptionsSheet()
                            .show()
                    },
                    null,
                    false,
                    "btm_sheet_product_option_sort",
                    15f, R.color.onSurfaceVariant),

                    ActionItem(
                        requireContext(),
                        getString(R.string.print_barcode),
                        {
                            bs.dismiss()
                            createPrintSheet()
                                .show()
                        },
                        null,
                        false,
                        "btm_sheet_product_option_print_barcode",
                        15f, R.color.onSurfaceVariant)
        )
        bs.setItems(actions)
        bs.setTitle(getString(R.string.more_options))
        bs.setTitleColor(ContextCompat.getColor(requireContext(), R.color.onSurfaceVariant))
        bs.setMessageVisible(false)
        bs.setInputVisible(false)
        return bs
    }

    /**
     * The sheet is returned with its progress indicator on; the product queries run in a Runnable
     * posted to the main thread, so the sheet can be shown before its entries exist.
     */
    private fun createPrintSheet(): InputBottomSheetDialog {
        val bs: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(),
            Froosha.newYekanRegular)
        bs.setProgressVisible(true)

        val runnable = Runnable {
            populatePrintSheet(bs)
        }
        mainHandler.removeCallbacks(runnable)
        mainHandler.post(runnable)

        bs.setTitle(getString(R.string.export_pdf))
        bs.setTitleColor(ContextCompat.getColor(requireContext(), R.color.onSurfaceVariant))
        bs.setMessageVisible(false)
        bs.setInputVisible(false)
        return bs
    }


    /**
     * Uses only products with barcodes, for the current folder and for all folders, and puts each
     * count into its label. For example, 4 such products here give the label this_category
     * followed by " (4 item) ", digits converted. Both entries export with barcode = true.
     */
    private fun populatePrintSheet(bs: InputBottomSheetDialog) {
        thisCategoryProducts = Product.getByFldIdWithBarcode(parentId)

        allProducts = Product.getAllWithBarcode()

        bs.setProgressVisible(false)

        bs.setItems(arrayListOf(
            ActionItem(
                requireContext(),
                DigitConverter.latinToPersianDigits(
                    getString(R.string.this_category
                    )+" (${thisCategoryProducts.size} ${getString(R.string.item)}) "),
                {
                    exportProducts(thisCategoryProducts,true)
                },
                null,
                false,
                "btm_sheet_product_option_group_selection",
                15f, R.color.onSurface),

            ActionItem(
                requireContext(),
                DigitConverter.latinToPersianDigits(
                    getString(R.string.all_groups)+" (${allProducts.size} ${getString(R.string.item)}) "),
                {
                    exportProducts(allProducts,true)
                },
                null,
                false,
                "btm_sheet_product_option_export_pdf",
                15f, R.color.onSurface)))
    }

    private fun createExportSheet(): InputBottomSheetDialog {
        val bs: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(),Froosha.newYekanRegular)
        bs.setProgressVisible(true)
        val runnable = Runnable {
            populateExportSheet(bs)
        }
        mainHandler.removeCallbacks(runnable)
        mainHandler.post(runnable)
        bs.setTitle(getString(R.string.export_pdf))
        bs.setTitleColor(ContextCompat.getColor(requireContext(), R.color.onSurfaceVariant))
        bs.setMessageVisible(false)
        bs.setInputVisible(false)
        return bs
    }

    /**
     * Same layout as populatePrintSheet, but counts every product, not only those with barcodes,
     * and exports with barcode = false.
     */
    private fun populateExportSheet(bs: InputBottomSheetDialog) {
        thisCategoryProducts = Product.getByFldId(parentId)

        allProducts = Product.getAll()

        bs.setProgressVisible(false)

        bs.setItems(arrayListOf(
            ActionItem(
            requireContext(),
            DigitConverter.latinToPersianDigits(
                getString(R.string.this_category
                )+" (${thisCategoryProducts.size} ${getString(R.string.item)}) "),
            {
                exportProducts(thisCategoryProducts,false)
            },
            null,
            false,
            "btm_sheet_product_export_pdf_in_this_group",
            15f, R.color.onSurface),

            ActionItem(
            requireContext(),
            DigitConverter.latinToPersianDigits(
                getString(R.string.all_groups)+" (${allProducts.size} ${getString(R.string.item)}) "),
            {
                exportProducts(allProducts,false)
            },
            null,
            false,
            "btm_sheet_product_export_pdf_all",
            15f, R.color.onSurface)))
    }

    /**
     * Move puts the item into selectedItem, enters move mode, updates the views and reloads so
     * folder marks are applied. Update opens the product editor with Product_ID and Parent_ID, and
     * delete opens a confirmation sheet. Each action dismisses this sheet after it runs.
     */
    private fun createItemOptionsSheet(item: Product): InputBottomSheetDialog {
        val context: Context = requireContext()
        val bs: InputBottomSheetDialog = InputBottomSheetDialog(context, null)

        val menuItems = arrayListOf(
            ActionItem(
                requireContext(),
                DigitConverter.latinToPersianDigits(getString(R.string.move)),
                {
                    selectedItem = item
                    selectionMode=true
                    updateSelectionUi()
                    reloadItems()

                    bs.dismiss()
                },
                null,
                false,
                "product_list_bottom_sheet_folder_option_change_parent",
                15f, R.color.onSurface),
            ActionItem(
                requireContext(),
                DigitConverter.latinToPersianDigits(
                    getString(R.string.update
                )),
                {
                    val intent: Intent = Intent(requireContext(), AEProductAct::class.java).apply {
                        putExtra("Product_ID", item.id)
                        putExtra("Parent_ID", parentId)
                    }
                    editLauncher.launch(intent)
                    bs.dismiss()
                },
                null,
                false,
                "product_list_bottom_sheet_folder_option_edit",
                15f, R.color.onSurface),

            ActionItem(
                requireContext(),
                DigitConverter.latinToPersianDigits(getString(R.string.delete)),
                {
                    createDeleteConfirmSheet(item).show()
                    bs.dismiss()
                },
                null,
                false,
                "product_list_bottom_sheet_folder_option_delete",
                15f, R.color.onSurfaceVariant))

        bs.setItems(menuItems)
        bs.setTitle(item.name)
        bs.setTitleColor(ContextCompat.getColor(requireContext(), R.color.onSurfaceVariant))
        bs.setMessageVisible(false)
        bs.setInputVisible(false)
        return bs
    }

    /**
     * Matches createItemOptionsSheet, but rename opens the folder editor with Folder_ID beside
     * Parent_ID.
     */
    private fun createFolderOptionsSheet(item: ProductFolder): InputBottomSheetDialog {
        val bs: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(), null)

       val menuItems = arrayListOf(
           ActionItem(
               requireContext(),
               DigitConverter.latinToPersianDigits(getString(R.string.move)),
               {
                   selectedItem = item
                   selectionMode=true
                   updateSelectionUi()
                   reloadItems()

                   bs.dismiss()
               },
               null,
               false,
               "product_list_bottom_sheet_folder_option_change_parent",
               15f, R.color.onSurface),
           ActionItem(
               requireContext(),
               DigitConverter.latinToPersianDigits(getString(R.string.update_folder_name)),
               {
                   val intent: Intent = Intent(requireContext(), AEFolderAct::class.java)
                   intent.putExtra("Parent_ID", parentId)
                   intent.putExtra("Folder_ID", item.id)
                   editLauncher.launch(intent)
                   bs.dismiss()
               },
               null,
               false,
               "product_list_bottom_sheet_folder_option_edit",
               15f, R.color.onSurface),
           ActionItem(
               requireContext(),
               DigitConverter.latinToPersianDigits(getString(R.string.delete_folder)),
               {
                   createDeleteConfirmSheet(item).show()
                   bs.dismiss()
               },
               null,
               false,
               "product_list_bottom_sheet_folder_option_delete",
               15f, R.color.onSurfaceVariant))

        bs.setItems(menuItems)

        bs.setTitle(item.name)
        bs.setTitleColor(ContextCompat.getColor(requireContext(), R.color.onSurfaceVariant))
        bs.setMessageVisible(false)
        bs.setInputVisible(false)
        return bs
    }

    /**
     * Two branches are needed because delete() is called on the smart-cast Product or
     * ProductFolder, not on Any. After deleting it reloads and empties the search cache. For any
     * other type the message is an empty string and nothing is deleted.
     */
    private fun createDeleteConfirmSheet(any: Any): InputBottomSheetDialog {
        val bs: InputBottomSheetDialog = InputBottomSheetDialog(requireContext(), null)

        val items = arrayListOf(
            ActionItem(
                requireContext(),
                getString(R.string.yes_delete),
                {
                    when(any){
                        is Product -> {
                            any.delete()
                            reloadItems()
                        }
                        is ProductFolder ->{
                            any.delete()
                            reloadItems()
                        }
                    }
                    synchronized(itemsForSearch) { itemsForSearch.clear() }

                    bs.dismiss()
                },
                null,
                false,
                "delete_items_warning_delete_text",
                15f, R.color.onSurfaceVariant))

        val s=when(any){
            is Product -> {
                String.format(getString(R.string.product_will_be_deleted),any.name)
            }
            is ProductFolder -> {
                String.format(getString(R.string.folder_will_be_deleted),any.name)
            } else -> {""}

        }

        bs.setItems(items)
        bs.setMessage(s)
        bs.setMessageColor(ContextCompat.getColor(requireContext(), R.color.deleteMessage))
        bs.setContainerVisible(false)
        bs.setMessageVisible(true)
        bs.setInputVisible(false)
        return bs
    }

    /**
     * Stores the sort's enum name under keep_sort_for_products, hands the current visibleItems to
     * ProductFolder.saveOrder, then redraws every row.
     */
    private fun applySortOrder(sort: Product.SortOrder) {
        AppPreferences.putString(getString(R.string.keep_sort_for_products),sort.name)
        ProductFolder.saveOrder(visibleItems)
        productListAdapter.notifyDataSetChanged()
    }

    /**
     * Deletes each selected item, then empties the selection and the search cache and leaves group
     * selection before reloading, so the adapter never keeps showing selection on removed rows.
     */
    private fun deleteSelectedItems() {
        for (selected in selectedItems) {
            when (selected) {
                is Product -> selected.delete()
                is ProductFolder -> selected.delete()
            }
        }

        selectedItems.clear()
        synchronized(itemsForSearch) { itemsForSearch.clear() }
        productListAdapter.selectionEnabled = false

        updateViewVisibility()
        reloadItems()
    }

    /**
     * Counts products and folders separately to build the message. For example, 3 products and 2
     * folders give the product fragment with 3, the "and" string, then the folder fragment with 2;
     * with folders only, neither the product fragment nor "and" is added. The result goes into
     * do_you_want_delete_following_items.
     */
    private fun createDeleteSelectedSheet(): InputBottomSheetDialog {

        val bs = InputBottomSheetDialog(requireContext(), null)

        var productCount = 0

        var folderCount = 0

        for (item in selectedItems) {
            when (item) {
                is Product -> productCount++
                is ProductFolder -> folderCount++
            }
        }

        val items = arrayListOf(
            ActionItem(
                requireContext(),
                getString(R.string.yes_delete_items),
                {
                    deleteSelectedItems()
                    bs.dismiss()
                },
                null,
                false,
                "delete_items_warning_delete_text",
                15f, R.color.onSurfaceVariant))

        val msg = StringBuilder()

        if (productCount != 0) {
            msg.append(String.format(
                getString(R.string.product_will_be_deleted_butuse),
                DigitConverter.latinToPersianDigits(productCount.toString())
            ))
        }

        if (productCount != 0 && folderCount != 0) msg.append(getString(R.string.and))
        if (folderCount != 0) {
            msg.append(
                getString(R.string.folder_will_be_deleted_butuse).format(
                    DigitConverter.latinToPersianDigits(folderCount.toString())
                )
            )
        }


        val s=String.format(getString(R.string.do_you_want_delete_following_items),msg.toString())

        bs.setItems(items)
        bs.setMessage(s)
        bs.setMessageColor(ContextCompat.getColor(requireContext(), R.color.deleteMessage))
        bs.setContainerVisible(false)
        bs.setMessageVisible(true)
        bs.setInputVisible(false)
        return bs
    }

    private fun createSortOptionsSheet(): InputBottomSheetDialog {
        val context = requireContext()
        val bs = InputBottomSheetDialog(context, null)
        // The stored text must be one of SortOrder's constant names, since valueOf throws
        // IllegalArgumentException otherwise. Only the entry matching it gets true as the fifth
        // ActionItem argument.
        val sort= Product.SortOrder.valueOf(AppPreferences.getString(getString(R.string.keep_sort_for_products)))
        val actions = arrayListOf(
            ActionItem(
                requireContext(),
                getString(R.string.alphabet_order_a),
                {
                    applySortOrder(Product.SortOrder.ALPHABET_A)
                    bs.dismiss()
                },
                null,
                sort==Product.SortOrder.ALPHABET_A,
                "ALPHABET_A",
                15f, R.color.onSurface),
            ActionItem(
                requireContext(),
                getString(R.string.alphabet_order_z),
                {
                    applySortOrder(Product.SortOrder.ALPHABET_Z)
                    bs.dismiss()
                },
                null,
                sort==Product.SortOrder.ALPHABET_Z,
                "ALPHABET_Z",
                15f, R.color.onSurface),
            ActionItem(
                requireContext(),
                getString(R.string.the_newest),
                {
                    applySortOrder(Product.SortOrder.NEWER)
                    bs.dismiss()
                },
                null,
                sort==Product.SortOrder.NEWER,
                "NEWER",
                15f, R.color.onSurface),
            ActionItem(
                requireContext(),
                getString(R.string.the_older),
                {
                    applySortOrder(Product.SortOrder.OLDER)
                    bs.dismiss()
                },
                null,
                sort==Product.SortOrder.OLDER,
                "OLDER",
                15f, R.color.onSurface)
        )

        bs.setContainerVisible(true)
        bs.setTitle(
            getString(R.string.sort))
        bs.setInputVisible(false)
        bs.setMessageVisible(false)
        bs.setItems(actions)
        return bs
    }

    /**
     * An empty list gets a failure toast and no file. Otherwise two loading dialogs are shown and
     * the generator runs on a new Thread. Its callback receives the PDF path, opens it in
     * X_DocumentViewerAct with a file name and share label, and dismisses both dialogs.
     * runOnUiThread lets the dismiss calls work from whatever thread runs the callback. Barcode
     * export differs only in the generator and the file name string.
     */
    private fun exportProducts(products: ArrayList<Product>, barcode: Boolean){
        if(products.size>0){
            val progress= createLoadingDialog(requireContext())
            progress.show()

            if(barcode){
                val progressTmp= createLoadingDialog(requireContext())
                requireActivity().runOnUiThread {
                    progressTmp.show()
                }
                val thread = Thread{
                    BarcodePdfGenerator(requireContext(), products, null){ filePath ->
                        requireActivity().runOnUiThread { progress.dismiss() }
                        X_DocumentViewerAct.start (
                            requireContext(),
                            X_DocumentViewerAct.DocumentType.PDF.value,
                            filePath,
                            getString(R.string.product_list_file_name),
                            getString(R.string.share_file),
                            false)

                        requireActivity().runOnUiThread { progressTmp.dismiss() }
                    }
                }
                thread.start()

            }else{
                val progressTmp= createLoadingDialog(requireContext())
                requireActivity().runOnUiThread {
                    progressTmp.show()
                }
                val thread = Thread{
                    ProductListPdf(requireContext(), products, null){ filePath ->
                        requireActivity().runOnUiThread { progress.dismiss() }

                        X_DocumentViewerAct.start (
                            requireContext(),
                            X_DocumentViewerAct.DocumentType.PDF.value,
                            filePath,
                            getString(R.string.products_list),
                            getString(R.string.share_file),
                            false)

                        requireActivity().runOnUiThread { progressTmp.dismiss() }
                    }
                }
                thread.start()
            }
        }else{
            val msg = getString(R.string.empty_list_cannot_export_pdf)
            AppHelper.showToast(requireContext(),msg, ToastType.FAILED, ToastGravity.CENTER)
        }
    }

    /**
     * Empty on purpose: only afterTextChanged does any work.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * A query of two or more characters searches; zero or one character ends search mode and
     * reloads the current folder. The cache is filled once under the lock and copied, so filtering
     * runs without holding it. The query has its digits converted, is trimmed and is lowercased in
     * the default locale. Products match on name or description, and folders on name only; for
     * example, " ab " becomes "ab" and matches a product named "Tablet".
     */
    override fun afterTextChanged(s: Editable) {
        if (s.length > 1) {
            CoroutineScope(Dispatchers.Default).launch {

                val pool = synchronized(itemsForSearch) {
                    if(itemsForSearch.size==0) {
                        itemsForSearch.addAll(Product.getAll())
                        itemsForSearch.addAll(ProductFolder.getAll())
                    }
                    ArrayList(itemsForSearch)
                }

                val searchString = DigitConverter.persianToLatinDigits(s.toString()).trim().lowercase(Locale.getDefault())

                val filtered = pool.filter { item ->
                    when (item) {
                        is Product -> {
                            DigitConverter.persianToLatinDigits(item.name).lowercase(Locale.getDefault()).contains(searchString) || DigitConverter.persianToLatinDigits(item.description).lowercase(Locale.getDefault()).contains(searchString)
                        }
                        is ProductFolder -> {
                            DigitConverter.persianToLatinDigits(item.name).lowercase(Locale.getDefault()).contains(searchString)
                        }
                        else -> {
                            true
                        }
                    }
                }.toCollection(ArrayList())

                // Results go to the main thread and are dropped if search mode ended or the
                // fragment was detached in the meantime.
                CoroutineScope(Dispatchers.Main).launch {
                    if (!searchMode || !isAdded) return@launch
                    visibleItems = filtered
                    updateEmptyState(true)
                    productListAdapter.submitList(filtered)
                }
            }

            // Set after the launch, but the Main-thread block above is dispatched to this same
            // main thread, so it always sees this value.
            searchMode = true
        }else{
            searchMode = false
            reloadItems()
        }
    }

    /**
     * Like the clearing in onItemClick, the watcher is detached so setText does not start a
     * search; this method also ends search mode before reloading.
     */
    fun clearSearch(){
        binding.w.removeTextChangedListener(this)
        binding.w.setText("")
        binding.w.addTextChangedListener(this)
        searchMode = false
        reloadItems()
    }
}
