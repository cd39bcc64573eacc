/*
 * Shows a dashboard with two lists of days, a horizontal day selector and a vertical timeline,
 * both built from the shared `items` list. Each day holds that day's jobs and any customer
 * birthdays. buildTimeline queries a window of days into the date-sorted itemsByDay map, then
 * flattens the whole map into `items`. Scrolling near either end of a list runs a DailyJobLoader,
 * which extends the window by 50 days and reports the inserted range to both adapters. The add
 * button opens menus that lead to customer, visit and invoice screens; picked customers and
 * contacts come back through activity-result launchers. Marking a job done updates that day's row,
 * and a chained guided tour runs once.
 */
package app.dailyjob.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.prirevo.froosha.R
import com.prirevo.froosha.a_global.ListAct
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct
import com.prirevo.froosha.main.MainAct
import app.contacts.ContactDetails
import app.contacts.Customer
import app.binding.FragmentDashboardBinding
import app.date.DateFormatter
import app.date.DateValue
import app.dialog.InputBottomSheetDialog
import app.util.AppHelper
import app.util.DigitConverter
import app.util.PermissionRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import app.visit.Visit
import app.prefs.AppPreferences
import app.visit.sheet.VisitEditSheet
import app.text.StringResolver
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.TreeMap
import kotlin.math.abs

/**
 * The fragment owns `items` and itemsByDay, and both adapters read `items`, so all rebuilding
 * happens on the main thread inside this class.
 */
class DashboardFrg : BaseFragment() {


    // ── Bindings ──────────────────────────────────────────────────────────────
    private lateinit var binding: FragmentDashboardBinding


    /**
     * Guards against overlapping loads. A scroll sets it false before starting a loader, and the
     * loader's onPostExecute sets it back to true. A new loader is created for each scroll event,
     * so this flag is what stops repeats, not the loader's status check.
     */
    private var canLoadMore = true

    // ── Managers ──────────────────────────────────────────────────────────────

    private lateinit var layoutManager: WrapContentLinearLayoutManager

    // ── Indices ───────────────────────────────────────────────────────────────
    private var todayIndex = 0
    /**
     * Position in `items` of the day that scrollToHighlight picks as the selector's scroll target.
     */
    private var saturdayIndex = 0
    /**
     * Width of the selector list, captured once after its first layout pass.
     */
    var measuredWidth = 0

    // ── Misc ──────────────────────────────────────────────────────────────────
    private val today = DateValue().startOfDay()
    /**
     * Sorted by start-of-day millis, so iterating its values gives days in date order. Entries are
     * only added or replaced, never removed here, so every window built so far stays in `items`.
     */
    private val itemsByDay = TreeMap<Long, DayJobs>()

    /**
     * Receives the customer chosen from the list screen opened by the add menu's visit option. It
     * must be registered as a field initializer, before the fragment is created.
     */
    private val customerPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCustomerResult(result)
        }

    /**
     * Receives the contact chosen from the system contact picker started by launchContactPicker.
     */
    private val contactPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onContactPicked(result)
        }

    /**
     * Lets onResume skip the reload right after onCreateView has already built the lists.
     */
    private var firstLaunch = true

    /**
     * The order matters: the lists are built before the tutorial starts, and the click listeners
     * are attached last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardBinding.inflate(inflater)
        val snapHelper = LinearSnapHelper()
        // Makes the selector settle on the nearest day after a fling.
        snapHelper.attachToRecyclerView(binding.weekDaysRV)
        // A one-shot layout listener: it removes itself on the first pass, so measuredWidth is
        // read once, when the list has a real size.
        binding.weekDaysRV.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.weekDaysRV.viewTreeObserver.removeOnGlobalLayoutListener(this)
                measuredWidth = binding.weekDaysRV.measuredWidth
            }
        })
        // setupLists builds `items` and sets todayIndex, which the tutorial's later steps use to
        // find views.
        setupLists()
        showIntroTutorial()
        // setupLists has just built the lists, so the first onResume after onCreateView skips
        // startDataLoad.
        firstLaunch = true
        setupClickListeners()
        return binding.root
    }

    /**
     * Every resume after the first one rebuilds the window around today, so changes made in
     * screens opened from this fragment show up on return.
     */
    override fun onResume() {
        super.onResume()
        if (!firstLaunch) {
            startDataLoad()
        }
        firstLaunch = false
    }

    /**
     * Wires the two header buttons to the drawer and to the add menu.
     */
    fun setupClickListeners() {
        binding.menuBtn.setOnClickListener { onMenuClick(it) }
        binding.addBtn.setOnClickListener { onAddButtonClick(it) }
    }

    /**
     * Selects [dashboardTaskItem], refreshes the selection state of the selector list,
     * and scrolls the timeline to its day.
     */
    fun selectTaskItem(dashboardTaskItem: DayJobs) {
        // The item is flagged here. refreshSelection then clears the flag on every other day with
        // a different dayMillis.
        dashboardTaskItem.isSelected = true
        selectedTaskItem = dashboardTaskItem

        Handler(Looper.getMainLooper()).removeCallbacks { refreshSelection() }
        // Posted so the selector is redrawn on a later main-loop pass. By then selectedTaskItem is
        // already set, which refreshSelection needs.
        Handler(Looper.getMainLooper()).post { refreshSelection() }
        // The timeline moves at once, while the selector refresh waits for the posted call.
        scrollToTaskItem(dashboardTaskItem)
    }

    /**
     * Adapter of the horizontal selector. It is null until setupLists runs, and later code uses it
     * with !!.
     */
    private var dashboardAdapter: WeekDayAdapter? = null

    /**
     * Adapter of the vertical timeline. It gets the job-toggle and item-click callbacks of this
     * fragment.
     */
    private var timelineAdapter: DailyTaskAdapter? = null


    /**
     * Last day picked through selectTaskItem. refreshSelection dereferences it, so it must be set
     * before that call runs.
     */
    private var selectedTaskItem: DayJobs? = null

    /**
     * Both adapters are created from this list, and one position means the same day in both. That
     * is why checkDailyJobStatus can use one position for either list.
     */
    private val items = arrayListOf<DayJobs>()
    /**
     * Builds the data, creates both adapters and layout managers, and queues the adapter
     * attachment and first scroll.
     */
    private fun setupLists() {
        // The first window spans today−50 to today+49, which is 100 days. Today is the 51st built
        // day, so todayIndex becomes 50.
        buildTimeline(requestedDay = -1L, limitBefore = 50, limitAfter = 50)
        // ── Selector list ──────────────────────────────────────────────────────
        dashboardAdapter = WeekDayAdapter(
            requireContext(),
            fragmentTag,
            items
        )
        // The selector scrolls horizontally in normal, not reversed, order.
        binding.weekDaysRV.layoutManager =
            WrapContentLinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

        // Called whenever a selector row is recycled, which happens as days scroll out of view, so
        // the month/year header follows scrolling.
        binding.weekDaysRV.addRecyclerListener { updateDateLabel() }
        // With no animator, notify calls redraw rows at once instead of animating them.
        binding.weekDaysRV.itemAnimator = null
        Handler(Looper.getMainLooper()).removeCallbacks { binding.weekDaysRV.adapter = dashboardAdapter }
        // Main-loop posts run in the order they were queued. This attachment therefore runs before
        // the scrollToHighlight posted below.
        Handler(Looper.getMainLooper()).post { binding.weekDaysRV.adapter = dashboardAdapter }


        // ── Timeline list ──────────────────────────────────────────────────────
        timelineAdapter =
            DailyTaskAdapter(
                requireContext(),
                items,
                this@DashboardFrg::checkDailyJobStatus,
                this::onTimelineItemClick

            )


        layoutManager =
            WrapContentLinearLayoutManager(requireContext())
        binding.timelineRV.layoutManager = layoutManager

        // Same as the selector: timeline changes are shown without animation.
        binding.timelineRV.itemAnimator = null
        Handler(Looper.getMainLooper()).removeCallbacks { binding.timelineRV.adapter = timelineAdapter }
        // Queued after the selector's adapter and before scrollToHighlight, so both lists have
        // data when the first scroll runs.
        Handler(Looper.getMainLooper()).post { binding.timelineRV.adapter = (timelineAdapter) }


        // ── Scroll listeners ───────────────────────────────────────────────────

        val scrollListener = object : RecyclerView.OnScrollListener() {
            // The same listener is added to both lists, so lm is the layout manager of whichever
            // list scrolled.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as WrapContentLinearLayoutManager
                // A fresh loader is made for each scroll event. Only one whose conditions pass
                // below is executed.
                val dailyJobLoader = DailyJobLoader()

                // On the timeline, this branch means an upward scroll or no vertical movement. The
                // horizontal selector reports dy as 0, so there the sign of dx picks the branch.
                if (dy <= 0 && dx >= 0) {
                    // Scrolling up — load older items
                    val visibleCount = lm.childCount
                    val firstVisible = lm.findFirstVisibleItemPosition()

                    // Triggers near the start of the list. For example, with the first visible
                    // position at 3 and 6 children on screen, 9 ≤ 10 starts a load.
                    if (canLoadMore && visibleCount + firstVisible <= 10) {
                        // Cleared before executing, so further scroll events are ignored until
                        // onPostExecute finishes.
                        canLoadMore = false
                        // Anchors on the earliest stored day. With loadNewer true, the build
                        // covers the 50 days before it.
                        dailyJobLoader.setAnchorId(
                            items[0].dayMillis
                        )
                        dailyJobLoader.setLoadNewer(true)
                        if (dailyJobLoader.status != AsyncTask.Status.RUNNING) {
                            dailyJobLoader.execute()
                        }
                    }

                } else {
                    // Scrolling down — load newer items
                    val visibleCount = lm.childCount
                    val totalItemCount = lm.itemCount
                    val firstVisible = lm.findFirstVisibleItemPosition()

                    // Triggers when the visible rows reach the end. For example, with 100 items,
                    // first visible position 93 and 7 children, 93 + 7 = 100 ≥ 100.
                    if (canLoadMore && visibleCount + firstVisible >= totalItemCount) {
                        canLoadMore = false
                        // Anchors on the latest stored day. With loadNewer false, the build covers
                        // that day and the 49 days after it.
                        dailyJobLoader.setAnchorId(
                            items[items.size - 1].dayMillis
                        )
                        dailyJobLoader.setLoadNewer(false)
                        if (dailyJobLoader.status != AsyncTask.Status.RUNNING) {
                            dailyJobLoader.execute()
                        }
                    }

                }
            }
        }
        Handler(Looper.getMainLooper()).removeCallbacks { scrollToHighlight() }
        // Runs after both posted adapter assignments, so the lists can scroll to real positions.
        Handler(Looper.getMainLooper()).post { scrollToHighlight() }

        // Both lists share one listener and so share one canLoadMore flag.
        binding.weekDaysRV.addOnScrollListener(scrollListener)
        binding.timelineRV.addOnScrollListener(scrollListener)
    }

    lateinit var addAndEditVisitBtmSht: VisitEditSheet

    /**
     * Opens the edit sheet for the tapped visit. The sheet is kept in a field, and its callback
     * does nothing.
     */
    private fun onTimelineItemClick(visit: Visit) {
        addAndEditVisitBtmSht = VisitEditSheet(requireContext(), visit) { }
        addAndEditVisitBtmSht.show(parentFragmentManager, null)
    }

    /**
     * Scrolls the selector to the Saturday of today's week and the timeline to today.
     */
    private fun scrollToHighlight() {
        // Because the loop walks downward and overwrites saturdayIndex, the lowest matching index
        // wins. With todayIndex 50 and matching days at 47 and 54, the result is 47.
        for (i in items.size - 1 downTo 0) {
            if (items.isNotEmpty() && i < items.size) {
                val dayJobs = items[i]
                // Only days whose name equals the fixed string and lie within six positions of
                // today count. If none match, saturdayIndex keeps its earlier value.
                if (DateValue(dayJobs.dayMillis).dayName() == "شنبه" && abs(i - todayIndex) < 7) {
                    saturdayIndex = i
                }
            }
        }
        // Moves the selector to the chosen day so today's week is in view.
        binding.weekDaysRV.scrollToPosition(saturdayIndex)
        // Targets the day before today's position in the timeline.
        binding.timelineRV.scrollToPosition(todayIndex - 1)
        // The header is refreshed after the scroll calls have been made.
        updateDateLabel()
    }

    /**
     * Posts a refresh of the date header to the main thread.
     */
    private fun updateDateLabel() {
        // Every call queues its own refresh. The header is read from layout state on a later pass,
        // after scrolling has taken effect.
        Handler(Looper.getMainLooper()).removeCallbacks { updateDateHeader() }
        Handler(Looper.getMainLooper()).post { updateDateHeader() }
    }

    /**
     * Updates the date label text from the first and last visible days of the selector list.
     */
    private fun updateDateHeader() {
        // Reads the first and last visible selector days. The label shows their month and year, or
        // both full dates across a year boundary.
        val manager = binding.weekDaysRV.layoutManager as WrapContentLinearLayoutManager
        val startIndex = manager.findFirstVisibleItemPosition()
        // Both positions are −1 when no row is laid out. The lookups below then throw, and the
        // catch leaves the label as it was.
        val endIndex = manager.findLastVisibleItemPosition()

        try {
            val startDate =
                DateValue(dashboardAdapter!!.weekDays[startIndex].dayMillis)
            val endDate =
                DateValue(dashboardAdapter!!.weekDays[endIndex].dayMillis)

            when {
                // When both ends share a year, the label shows the start day formatted as "F\nY",
                // with Latin digits turned into Persian digits.
                startDate.year() == endDate.year() ->
                    binding.dateTV.text =
                        DigitConverter.latinToPersianDigits(
                            DateFormatter.format(
                                startDate,
                                "F\nY"
                            )
                        )


                // When the years differ, in either order, the label has two lines: the start date
                // over the end date.
                startDate.year() > endDate.year() ->
                    binding.dateTV.text =
                        """
                    ${startDate.formatted()}
                    ${endDate.formatted()}
                    """.trimIndent()


                startDate.year() < endDate.year() ->
                    binding.dateTV.text =
                        """
                    ${startDate.formatted()}
                    ${endDate.formatted()}
                    """.trimIndent()

            }
        } catch (e: IndexOutOfBoundsException) {
            // Scroll position out of range — silently skip.
        }
    }

    // ── Tutorial ──────────────────────────────────────────────────────────────

    private fun showIntroTutorial() {
        // First of up to four chained highlights, each shown when the one before it is dismissed.
        // Only this first one is tied to the singleUse id, and it appears after a 1000 ms delay.
        MaterialShowcaseView.Builder(requireActivity())
            .renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(), R.color.showcase_mask))
            .setTarget(binding.menuBtn).withRectangleShape()
            .setContentText("منوی دسترسی به امکانات برنامه")
            .setDismissOnTouch(true)
            .singleUse(resources.getString(R.string.dashboard_showcase_id))
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) = Unit
                // The second highlight points at the add button.
                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                    MaterialShowcaseView.Builder(requireActivity())
                        .renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(), R.color.showcase_mask))
                        .setTarget(binding.addBtn).withRectangleShape()
                        .setContentText("اضافه کردن آیتم جدید")
                        .setDismissOnTouch(true)
                        .setListener(object : IShowcaseListener {
                            override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) = Unit
                            override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                                // The third step targets the container of the first inner row in
                                // the first visible timeline day.
                                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                                var firstTaskItem: ConstraintLayout? = null
                                var tValue: View? = null
                                try {
                                    val dailyTaskItemHolder =
                                        binding.timelineRV.findViewHolderForAdapterPosition(
                                            firstVisiblePosition
                                        )
                                    // A missing holder makes the cast throw. The jump to the catch
                                    // then also skips the tValue lookup, so the tour ends after
                                    // this step.
                                    firstTaskItem =
                                        ((dailyTaskItemHolder as DailyTaskAdapter.DailyTaskViewHolder).binding.itemList
                                            .findViewHolderForAdapterPosition(0)?.itemView)
                                            ?.findViewById(R.id.containerLL)

                                    // Today's view in the selector. If it is not laid out, !!
                                    // throws and tValue stays null.
                                    tValue = binding.weekDaysRV.findViewHolderForAdapterPosition(
                                        todayIndex
                                    )!!.itemView
                                } catch (nr: Exception) {
                                    // On any lookup failure, "true" is stored under the same key
                                    // that was given to singleUse.
                                    AppPreferences.putString(
                                        resources.getString(R.string.dashboard_showcase_id),
                                        "true"
                                    )
                                }
                                // If the inner row was found, it is highlighted first, and the
                                // selector day follows on dismissal when available.
                                if (firstTaskItem != null) {
                                    MaterialShowcaseView.Builder(requireActivity())
                                        .renderOverNavigationBar()
                                        .setMaskColour(ContextCompat.getColor(requireContext(), R.color.showcase_mask))
                                        .setTarget(firstTaskItem).withRectangleShape()
                                        .setContentText("هر آیتم را می توانید به حالت انجام شده تغییر دهید")
                                        .setDismissOnTouch(true)
                                        .setListener(object : IShowcaseListener {
                                            override fun onShowcaseDisplayed(showcaseview: MaterialShowcaseView) {}

                                            override fun onShowcaseDismissed(showcaseview: MaterialShowcaseView) {
                                                if (tValue != null) {
                                                    MaterialShowcaseView.Builder(
                                                        requireActivity()
                                                    )
                                                        .renderOverNavigationBar()
                                                        .setMaskColour(
                                                            ContextCompat.getColor(requireContext(), R.color.showcase_mask)
                                                        )
                                                        .setTarget(
                                                            tValue
                                                        )
                                                        .withRectangleShape()
                                                        .setContentText("هر وقت همه آیتم های روز انجام شده باشند دایره زرد رنگ سبز می شود")
                                                        .setDismissOnTouch(true)
                                                        .setListener(object :
                                                            IShowcaseListener {
                                                            override fun onShowcaseDisplayed(
                                                                showcaseview: MaterialShowcaseView
                                                            ) {
                                                            }

                                                            override fun onShowcaseDismissed(
                                                                showcaseview: MaterialShowcaseView
                                                            ) {
                                                            }
                                                        })
                                                        .setDelay(0)
                                                        .show()
                                                }
                                            }
                                        }).setDelay(0).show()

                                } else {
                                    // Without an inner row, the tour goes straight to the selector
                                    // day, if one was found.
                                    if (tValue != null) {
                                        MaterialShowcaseView.Builder(requireActivity())
                                            .renderOverNavigationBar().setMaskColour(ContextCompat.getColor(requireContext(), R.color.showcase_mask))
                                            .setTarget(tValue).withRectangleShape()
                                            .setContentText("هر وقت همه آیتم های روز انجام شده باشند دایره زرد رنگ سبز می شود")
                                            .setDismissOnTouch(true).setListener(object : IShowcaseListener {
                                                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) = Unit
                                                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) = Unit
                                            }).setDelay(0).show()

                                    }
                                }
                            }
                        }).setDelay(0).show()
                }
            }).setDelay(1000).show()

    }


    /** Marks the selected day in the selector list and refreshes it. */
    private fun refreshSelection() {
        // Rewrites every day's isSelected flag, so only days matching the selected day's dayMillis
        // stay selected. It then redraws the whole selector.
        for (i in 0 until dashboardAdapter!!.itemCount) {
            dashboardAdapter!!.weekDays[i].isSelected = dashboardAdapter!!.weekDays[i].dayMillis == selectedTaskItem!!.dayMillis
        }
        dashboardAdapter!!.notifyDataSetChanged()


    }

    /**
     * Casts the host activity to MainAct, so this fragment must be hosted by MainAct.
     */
    private fun onMenuClick(view: View) {
        (requireActivity() as MainAct).openDrawer()
    }

    private fun onAddButtonClick(view: View) {
        // A new menu dialog is built on every tap.
        buildAddMenu().show()
    }

    /**
     * Rebuilds the window today−50 to today+49. Days loaded earlier by scrolling stay in
     * itemsByDay, so `items` still contains them.
     */
    private fun startDataLoad() {
        // The build runs on Main, where both adapters read `items`, so they never see it half
        // rebuilt. Every row may have changed, so both lists are redrawn whole.
        CoroutineScope(Dispatchers.Main).launch {
            buildTimeline(-1L, 50, 50)
            dashboardAdapter!!.weekDays = items
            timelineAdapter!!.updateDailyTasks(items)
            dashboardAdapter!!.notifyDataSetChanged()
            timelineAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Used when the list screen returns a customer. Its "Customer_ID" extra, defaulting to 0,
     * becomes the cusId of a new Visit opened in the edit sheet.
     */
    private fun onCustomerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled result, or an OK result with no data, opens nothing.
            val data = result.data ?: return
            val id = data.getIntExtra("Customer_ID", 0)
            addAndEditVisitBtmSht = VisitEditSheet(requireContext(), Visit().apply {
                cusId = id
            }) { }
            addAndEditVisitBtmSht.show(parentFragmentManager, null)


        }
    }

    /**
     * Loads the picked contact's details. On failure it shows a toast; otherwise it opens the
     * customer editor with the contact passed as the "Contact" extra.
     */
    private fun onContactPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            // Returns silently when the result holds no contact URI.
            val contactUri = data.data ?: return
            val contact = ContactDetails.loader.fromUri(requireContext(), contactUri)
            if (contact == null) {
                AppHelper.showToast(
                    requireContext(),
                    getString(R.string.error_fetch_contact),
                    AppHelper.ToastType.NORMAL,
                    AppHelper.ToastGravity.CENTER
                )
                return
            }
            val intent = Intent(requireContext(), AECustomerAct::class.java)
            intent.putExtra("Contact", contact)
            startActivity(intent)
        }
    }

    /**
     * Three options: customer opens a second menu, visit opens a list to pick a customer, and
     * invoice opens the invoice editor. Each option dismisses this dialog after acting.
     */
    private fun buildAddMenu(): InputBottomSheetDialog =
        InputBottomSheetDialog(requireContext(), null).apply {
            setItems(
                arrayListOf(
                    ActionItem(
                        requireContext(),
                        StringResolver.asString(resources.getString(R.string.option_customer)),
                        {
                            buildCustomerMenu().show()
                            dismiss()
                        },
                        null,
                        false,
                        "Customer",
                        15.0f,
                        R.color.action_item_text
                    ),
                    ActionItem(
                        requireContext(),
                        StringResolver.asVisitString(resources.getString(R.string.option_action)),
                        {
                            // The list screen opened with "Type" 1 reports back through
                            // customerPicker, which ends in onCustomerResult.
                            val intent = Intent(requireContext(), ListAct::class.java)
                            intent.putExtra("Type", 1)
                            customerPicker.launch(intent)
                            dismiss()
                        },
                        null,
                        false,
                        "Visit",
                        15.0f,
                        R.color.action_item_text
                    ),
                    ActionItem(
                        requireContext(),
                        resources.getString(R.string.option_invoice),
                        {
                            requireContext().startActivity(
                                Intent(requireContext(), AEInvoiceAct::class.java)
                            )
                            dismiss()
                        },
                        null,
                        false,
                        "Invoice",
                        15.0f,
                        R.color.action_item_text
                    )
                )
            )
            setTitle(resources.getString(R.string.lbl_select_option))
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.md_theme_primary))
            setMessageVisible(false)
            setInputVisible(false)

        }

    /**
     * Offers a new-customer editor or import from contacts. The contacts path asks for
     * READ_CONTACTS first and opens the picker only once it is granted.
     */
    private fun buildCustomerMenu(): InputBottomSheetDialog {
        return InputBottomSheetDialog(requireContext(), null).apply {

            setItems(

                arrayListOf(
                    ActionItem(
                        requireContext(),
                        resources.getString(R.string.option_customer_new_customer),
                        { requireContext().startActivity(Intent(requireContext(), AECustomerAct::class.java)) },
                        null,
                        false,
                        "NewCustomer",
                        15.0f,
                        R.color.action_item_text
                    ),
                    ActionItem(
                        requireContext(),
                        resources.getString(R.string.rtl_contacts),
                        {
                            // The permission helper is created with its messages and the granted
                            // action. Here its only follow-up is launchContactPicker.
                            PermissionRequester(
                                requireContext(),
                                resources.getString(R.string.txt_contacts_permission),
                                AppHelper.buildPermissionMessage(
                                    requireContext(),
                                    "Contacts",
                                    resources.getString(R.string.dnt_give_permission),
                                    resources.getString(R.string.txt_contacts_permission)
                                ),
                                arrayOf("android.permission.READ_CONTACTS"),
                                PermissionRequester.GrantedAction { launchContactPicker() },
                                null,
                                null,
                                null
                            )  },
                        null,
                        false,
                        "ContactList",
                        15.0f,
                        R.color.action_item_text
                    )
                )
            )
            setTitle(resources.getString(R.string.lbl_select_option))
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.md_theme_primary))
            setMessageVisible(false)
            setInputVisible(false)

        }
    }

    /**
     * Opens the system contact picker. Its result arrives in onContactPicked.
     */
    private fun launchContactPicker() {
        val pickerIntent = Intent(Intent.ACTION_PICK)
        pickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE)
        contactPicker.launch(pickerIntent)
    }

    /**
     * Called by the timeline adapter when a job's done state changes. The day is found by the
     * start of the job's date.
     */
    fun checkDailyJobStatus(clickedDailyJob: DailyJob, itemPosition: Int) {
        val day = DateValue(clickedDailyJob.jobDate).startOfDay()
        val itemDate = itemsByDay[day.time]
        if (itemDate != null) {
            // Copies the new state onto each stored job with the same id.
            for (i in itemDate.jobs.indices) {
                if (itemDate.jobs[i].id == clickedDailyJob.id) {
                    itemDate.jobs[i].isDone = (clickedDailyJob.isDone)
                }
            }

            // Ends true only if every job is done, because the loop stops at the first undone one.
            // A day with no jobs stays false.
            var isDone = false
            for (i in itemDate.jobs.indices) {
                isDone = itemDate.jobs[i].isDone
                if (!isDone)
                    break
            }

            try {
                // Redraws the inner job list of the day at itemPosition. When that row is off
                // screen, the holder is null, the !! throws, and the catch skips the redraw.
                val viewHolder = binding.timelineRV.findViewHolderForAdapterPosition(itemPosition) as DailyTaskAdapter.DailyTaskViewHolder?
                val adapter = viewHolder!!
                    .binding.itemList
                    .adapter

                adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
            }
            // Marks the day with 1 when all its jobs are done and 0 otherwise. The selector row at
            // the same position is then redrawn on a later pass.
            itemDate.rowIndex = (if (isDone) 1 else 0)
            Handler(Looper.getMainLooper()).post{
                notifyItemAt(itemPosition)
            }
        }
    }

    /**
     * Relies on the selector and the timeline sharing the order of `items`.
     */
    private fun notifyItemAt(itmPos: Int){
        dashboardAdapter!!.notifyItemChanged(itmPos)
    }

    /**
     * Does nothing; the views are set up in onCreateView and setupLists.
     */
    override fun initViews() = Unit


    /**
     * Does no background work. doInBackground returns at once, and the build runs in onPostExecute
     * on the main thread.
     */
    inner class DailyJobLoader() : AsyncTask<Void, Void, Void>() {

        /**
         * Set through the setters before execute. It chooses which side of the anchor gets built.
         */
        private var loadNewer: Boolean = false
        /**
         * dayMillis of the end day the load starts from.
         */
        private var anchorId: Long = 0
        private var firstItemTimeStamp = 0L
        private var lastItemTimeStamp = 0L
        private var itemCountBefore = 0

        /**
         * Empty, so the loader's work happens in onPreExecute and onPostExecute.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            return null
        }

        fun setAnchorId(anchorId: Long) {
            this.anchorId = anchorId
        }

        fun setLoadNewer(loadNewer: Boolean) {
            this.loadNewer = loadNewer
        }

        /**
         * Takes a snapshot of both ends and of the size before the build, so onPostExecute can
         * tell which end of `items` grew, and by how many days.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            firstItemTimeStamp = items[0].dayMillis
            lastItemTimeStamp = items[items.size - 1].dayMillis
            itemCountBefore = items.size
        }

        /**
         * Rebuilds around the anchor, re-enables loading, then tells each adapter where the new
         * days went.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)

            // The build runs here, on the main thread, where both adapters read `items`.
            // Loading with loadNewer true builds the 50 days before the anchor, anchor−50 to
            // anchor−1, so the anchor is not rebuilt. Otherwise it builds anchor to anchor+49,
            // which includes and replaces the anchor day.
            buildTimeline(
                anchorId,
                if (loadNewer) 50 else 0,
                if (!loadNewer) 50 else 0
            )

            // Loading is allowed again once `items` holds the new days.
            canLoadMore =
                true

            // If the first day is unchanged, the new days were added at the end. For example, with
            // 100 days before and 49 added after the anchor, the inserted range starts at 100 with
            // 49 items.
            if (items[0].dayMillis == firstItemTimeStamp) {
                dashboardAdapter!!.notifyItemRangeInserted(
                    itemCountBefore, items.size - itemCountBefore
                )
            } else if (items[items.size - 1].dayMillis ==
                lastItemTimeStamp
            ) {
                dashboardAdapter!!.notifyItemRangeInserted(
                    0, items.size - itemCountBefore
                )
            }

            // The timeline gets the same range as the selector, since both adapters show the same
            // `items`.
            if (items[0].dayMillis == firstItemTimeStamp) {
                timelineAdapter!!.notifyItemRangeInserted(
                    itemCountBefore, items.size - itemCountBefore
                )
            } else if (items[items.size - 1].dayMillis ==
                lastItemTimeStamp
            ) {
                timelineAdapter!!.notifyItemRangeInserted(
                    0, items.size - itemCountBefore)
            }

        }
    }


    /**
     * The window runs from requestedDay−limitBefore up to but not including
     * requestedDay+limitAfter, one entry per day. Days already in itemsByDay are replaced, and
     * `items` is rebuilt from the whole map.
     */
    private fun buildTimeline(
        requestedDay: Long,
        limitBefore: Int,
        limitAfter: Int
    ) {
        // The value −1 means the window is centred on now rather than on a given day.
        val requestedDayLong = if (requestedDay == -1L){
            DateValue()
        } else {
            DateValue(requestedDay)
        }

        val startRange = requestedDayLong.startOfDay()
        val startTime = startRange.time
        // Start of the window, limitBefore days before the requested day's start.
        val estimatedStartTime = startRange.plusDays(-limitBefore).time
        // Upper bound, limitAfter days after the start. It is used for the job query and the
        // birthday filter, while the day loop stops one day before it.
        val dateValue = DateValue(startTime).plusDays(limitAfter)

        // 1️⃣ Fetch jobs
        val allJobs = DailyJob.findJobsBetween(
            estimatedStartTime,
            dateValue.time
        )

        // 2️⃣ Fetch customers with birthdays in range
        val lastDayOfCalendarTime = dateValue.time


        // Every customer is loaded, then filtered in memory.
        val allCustomers = Customer.findAll()
        // Each birthday is moved into the range's first and last years, then kept when it falls
        // inside the built range.
        val birthdayCustomers = allCustomers.filter {
            // Each birthday is tried in the start year and the end year of the window. This
            // catches a window that crosses a year boundary.
            val startDateValue = DateValue(estimatedStartTime)
            listOf(startDateValue.year(), dateValue.year()).any { year ->
                val birthdayZoned = DateValue(it.birthday).setYear(year)
                // The lower bound is strict, so a birthday at exactly the window's start instant
                // is left out.
                birthdayZoned.time > startDateValue.time && birthdayZoned.time <= lastDayOfCalendarTime
            }
        }
        // Customers are grouped by the day of their birthday, so several on one day all show.
        val customerBirthdayMap = birthdayCustomers.groupBy {
            // The key is month and day only, so it matches the key built for each day in the loop
            // below.
            val birthdayZoned = DateValue(it.birthday)
            "${birthdayZoned.month()}_${birthdayZoned.day}"
        }

        // 3️⃣ Create day objects for each day in range
        var currentDate2 = DateValue(estimatedStartTime)
        // Runs limitBefore + limitAfter times. The first pass stays on the start day, and each
        // later pass moves one day forward.
        for (i in 1..limitBefore + limitAfter) {
            val isFirst = i == 1
            currentDate2 = currentDate2.plusDays(
                if (isFirst) 0
                else 1
            )
            val day = currentDate2.startOfDay().time

            val weekDay = DayJobs(day)
            // Only today's entry starts selected and expanded.
            weekDay.isSelected = (today.time == weekDay.dayMillis)
            weekDay.isExpanded = (today.time == weekDay.dayMillis)

            // Records today's position within this build's own loop.
            if (weekDay.isExpanded) todayIndex = i - 1

            // Add the customers whose birthday is this day
            val key = "${currentDate2.month()}_${currentDate2.day}"
            customerBirthdayMap[key]?.forEach {
                // A customer's birthday is shown only when a job is found for that customer's id.
                val dailyJob = DailyJob.findById(it.id, 2)
                if (dailyJob != null) {
                    dailyJob.target = it
                    // The job is dated to the birthday in the year of the day being built, at the
                    // start of that day.
                    val jobDate = DateValue(it.birthday)
                        .setYear(currentDate2.year())
                        .startOfDay()
                        .time
                    dailyJob.jobDate = jobDate
                    weekDay.jobs.add(dailyJob)
                }
            }

            // Stores the fresh day, replacing any earlier entry for it, including its jobs and
            // rowIndex.
            itemsByDay[weekDay.dayMillis] = weekDay
        }

        // 4️⃣ Add jobs to corresponding days using itemsByDay
        for (job in allJobs) {
            val jobDate = job.jobDate
            val jobKey = DateValue(jobDate).startOfDay()
            val unremovedWeekDay = itemsByDay[jobKey.time]
            if (unremovedWeekDay != null) {
                unremovedWeekDay.jobs.add(job)
                // The same object is stored back, so the map is unchanged.
                itemsByDay[unremovedWeekDay.dayMillis] = unremovedWeekDay
            }
        }

        // 5️⃣ Update items for RecyclerView
        items.clear()
        // The list is cleared and refilled in place. Adapters holding this list keep the same
        // object, which now has all stored days in date order.
        items.addAll(itemsByDay.values)



    }


    /** Scrolls the timeline list so that [dashboardTaskItem]'s day is at the top. */
    private fun scrollToTaskItem(dashboardTaskItem: DayJobs) {
        // Puts the matching day at the very top of the timeline. If no day has that dayMillis,
        // nothing scrolls.
        val layoutManager = binding.timelineRV.layoutManager as WrapContentLinearLayoutManager
        for (index in items.indices) {
            if (items[index].dayMillis == dashboardTaskItem.dayMillis) {
                layoutManager.scrollToPositionWithOffset(index, 0)
                break
            }
        }
    }

    /**
     * LinearLayoutManager that ignores exceptions thrown while laying out its children.
     */
    private class WrapContentLinearLayoutManager : LinearLayoutManager {

        /**
         * Vertical list, used for the timeline.
         */
        constructor(context: Context?) : super(context)

        /**
         * Orientation and reverse flag are given explicitly, used for the horizontal selector.
         */
        constructor(context: Context?, orientation: Int, reverseLayout: Boolean) :
                super(context, orientation, reverseLayout)

        /**
         * Exceptions from the base layout pass are swallowed, so that pass simply ends without
         * crashing the app.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with fragmentTag already set.
         */
        fun newInstance(): DashboardFrg {
            val fragment = DashboardFrg()
            // fragmentTag is later passed to WeekDayAdapter in setupLists.
            fragment.fragmentTag = ("DashboardFrg")
            return fragment
        }
    }

}
