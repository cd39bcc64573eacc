/*
 * Binds JsonListItem rows to single TextViews, giving headers their plain text and other lines a
 * bullet prefix.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.JsonListItem
import com.prirevo.froosha.R

/** Shows section titles in bold and their lines as bullets below them. */
class JsonListAdapter(private val context: Context, private val items: ArrayList<JsonListItem>) :
    RecyclerView.Adapter<JsonListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout's root must itself be a TextView; any other root fails this cast when the
         * holder is created.
         */
        val text: TextView = view as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_json_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = if (item.isHeader) item.text else "• " + item.text
        // Both branches set the typeface because holders are recycled: a holder that showed the
        // bold header "Fees" and is reused for "Cash" must be reset to normal to show "• Cash".
        holder.text.setTypeface(null, if (item.isHeader) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun getItemCount(): Int = items.size
}
