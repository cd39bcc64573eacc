/*
 * Binds strings, supplied through ListAdapter's submitList, to rows that each show one string and
 * report it to onPick when tapped.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirevo.froosha.R

/**
 * Shows a plain list of strings. Tapping a row passes that row's text to onPick.
 */
class SelectAdapter(context: Context, private val onPick: (String) -> Unit) :
    ListAdapter<String, SelectAdapter.ItemViewHolder>(ItemDiff()) {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(inflater.inflate(R.layout.item_select, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val title = getItem(position)
        holder.dataTitle.text = title
        // The lambda captures this bind's string, so a recycled row reports the text it shows now
        // and not an earlier one.
        holder.itemView.setOnClickListener { onPick(title) }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dataTitle: TextView = itemView.findViewById<TextView>(R.id.dataTitle)!!
    }

    private class ItemDiff : DiffUtil.ItemCallback<String>() {
        /**
         * Strings are compared by value for both identity and content, so two equal entries count
         * as the same item to the diff, and an edited string reads as one removal plus one
         * insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
