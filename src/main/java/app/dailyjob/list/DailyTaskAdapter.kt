/*
 * Shows a scrolling list of days, each row with a date title and either a nested list of that
 * day's jobs or a subtitle when the day has none. Each view holder reads its row from dailyTasks
 * when bound and, when the day has jobs, posts a main-thread step that builds a DailyJobAdapter
 * for that row. That adapter holds the day's jobs and passes job clicks and visit opens to the two
 * constructor callbacks. The context is shared by both adapters and must be a MainAct, because the
 * inner adapter's width comes from its screen width.
 */
package app.dailyjob.list

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionListBinding
import com.prirevo.froosha.main.MainAct
import app.visit.Visit

class DailyTaskAdapter(
    private val context: Context,
    private var dailyTasks: ArrayList<DayJobs>,
    private val checkDailyJobStatus: (DailyJob, Int) -> Unit,
    private val onVisitOpen: (Visit) -> Unit
) : RecyclerView.Adapter<DailyTaskAdapter.DailyTaskViewHolder>() {
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): DailyTaskViewHolder {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root gets no layout params here; the holder's init
        // sets them.
        val binding = SectionListBinding.inflate(inflater)
        return DailyTaskViewHolder(binding)
    }

    override fun onViewRecycled(holder: DailyTaskViewHolder) {
        super.onViewRecycled(holder)
        // Stops any animation still running on the row so it does not carry over when the view is
        // reused.
        holder.binding.root.clearAnimation()
    }


    override fun onBindViewHolder(
        dailyTaskViewHolder: DailyTaskViewHolder,
        position: Int
    ) {
        dailyTaskViewHolder.bindItem(position)
    }

    fun updateDailyTasks(dailyTasks: ArrayList<DayJobs>) {
        this.dailyTasks = dailyTasks
    }

    override fun getItemCount() = dailyTasks.size

    /**
     * The id is the position, so the row at position 3 has id 3 whichever day it shows.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Every position is its own view type, so a holder made for one position is only reused at
     * that same position.
     */
    override fun getItemViewType(position: Int) = position

    inner class DailyTaskViewHolder(val binding: SectionListBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var dashboardTaskItem: DayJobs
        private lateinit var innerAdapter: DailyJobAdapter

        init {
            binding.root.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Added once per holder; adding it in bindItem would stack another divider on each
            // rebind.
            binding.itemList.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.HORIZONTAL
                )
            )
        }

        fun bindItem(position: Int) {
            dashboardTaskItem = dailyTasks[position]
            binding.titleText.text = dashboardTaskItem.dateLabel

            if (dashboardTaskItem.jobs.isNotEmpty()) {
                binding.subtitleText.visibility = View.GONE
                binding.itemList.visibility = View.VISIBLE
                // The inner adapter is built on a later main-thread pass rather than during this
                // bind, using the position captured now.
                Handler(Looper.getMainLooper()).post {
                    bindInnerAdapter(this@DailyTaskViewHolder, this@DailyTaskAdapter, position)
                }
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                binding.itemList.visibility = View.GONE
            }
        }


        private fun bindInnerAdapter(
            holder: DailyTaskViewHolder,
            dailyTaskAdapter: DailyTaskAdapter,
            position: Int
        ) {
            // A new inner adapter is made on every bind, so no state is kept from an earlier bind.
            holder.innerAdapter = DailyJobAdapter(
                dailyTaskAdapter.context,
                position,
                { clickedDailyJob, index ->
                    dailyTaskAdapter.checkDailyJobStatus(
                        clickedDailyJob,
                        index
                    )
                },
                { visit: Visit ->
                    dailyTaskAdapter.onVisitOpen(visit)
                },
            ).apply {
                dailyTaskAdapter.context.let { context ->
                    submitList(holder.dashboardTaskItem.jobs)
                    // Throws ClassCastException if the context is not a MainAct.
                    setParentWidth((context as MainAct).getScreenWidth())
                }

            }

            holder.binding.itemList.adapter = holder.innerAdapter
        }

    }
}
