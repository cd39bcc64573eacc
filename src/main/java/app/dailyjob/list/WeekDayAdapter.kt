/*
 * Shows a row of day cells from a list of DayJobs, each one seventh as wide as a dashboard
 * fragment. When a WeekDayViewHolder is created, it finds the DashboardFrg by fragmentTag through
 * MainAct's fragment manager, sizes itself and sends clicks to that fragment's selectTaskItem.
 * Binding copies a day's selection, expansion, completion state and date text into the card.
 * weekDays is a public var, so a caller can swap in a new list, and the adapter does not notify
 * itself when that happens.
 */
package app.dailyjob.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding2
import com.prirevo.froosha.R
import com.prirevo.froosha.main.MainAct
import androidx.core.content.ContextCompat

internal class WeekDayAdapter(private val context: Context, private val fragmentTag: String?, weekDays: ArrayList<DayJobs>) :
    RecyclerView.Adapter<WeekDayAdapter.WeekDayViewHolder>() {
    //----------------------------members
    var weekDays = weekDays
    //----------------------------override list
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder made for one position is only reused
        // for that same position.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return weekDays.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayViewHolder {
        val itemBinding = ItemCardBinding2.inflate(LayoutInflater.from(context))
        return WeekDayViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: WeekDayViewHolder, position: Int) {
        holder.bind(position)
    }
    //-------------------------------------inner class
    inner class WeekDayViewHolder(private val binding: ItemCardBinding2) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var dashboardTaskItem: DayJobs
        private val fragment = (context as MainAct).supportFragmentManager.findFragmentByTag(fragmentTag) as DashboardFrg
        init {
            // Integer division by the seven days: a 700 px fragment gives 100 px cells, and so
            // does a 703 px one, leaving the 3 px remainder unused.
            val width = fragment.measuredWidth / 7 //view width devided by DaysOfWeek count
            binding.root.layoutParams = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.MATCH_PARENT)
            // The listener reads dashboardTaskItem at click time, not when it is set, so it passes
            // whichever day was bound last.
            binding.root.setOnClickListener { fragment.selectTaskItem(dashboardTaskItem) }
        }
        //----------------------------show data
        fun bind(position: Int) {
            dashboardTaskItem = weekDays[position]
            if (dashboardTaskItem.isSelected) {
                        //----------------------------selected date
                        binding.row.setBackgroundResource(R.drawable.bg_bottom_primary_rounded_border)
                        binding.label.setTextColor(ContextCompat.getColor(context, R.color.colorTransparentWhite))
                    } else {
                        //----------------------------not selected date
                        binding.row.setBackgroundResource(android.R.color.transparent)
                        // Unselected days get white text when expanded and light gray text
                        // otherwise.
                        binding.label.setTextColor(ContextCompat.getColor(context, if (dashboardTaskItem.isExpanded) R.color.colorTextWhite else R.color.colorTextLightGray))
                    }
            // States other than 0 and 1 clear both the icon and its background, leaving the cell
            // with no mark.
            when (dashboardTaskItem.completionState) {
                0 -> binding.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wave_uncheck))
                1 -> binding.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wave_check))
                else -> {
                    binding.icon.setImageDrawable(null)
                    binding.icon.setBackgroundResource(android.R.color.transparent)
                }
            }
            binding.label.text = dashboardTaskItem.dateText
        }
    }
}
