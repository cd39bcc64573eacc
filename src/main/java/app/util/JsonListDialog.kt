/*
 * Shows the contents of a JSON object read from a stream as a flat list of headers and entries,
 * inside a full-screen bottom sheet. The init block reads and parses the whole stream, turns each
 * top-level key into a header row followed by one row per element of its array, and hands that
 * flattened list to JsonListAdapter.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.JsonListAdapter
import app.databinding.DialogJsonListBinding
import app.model.JsonListItem
import app.model.JsonSection
import com.prirevo.froosha.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.IOException
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONObject

class JsonListDialog(mContext: Context, file: InputStream)
    // BottomSheet
    : BottomSheetDialog(mContext, StyleRes.styleFullscreen) {

    private var context: Context = mContext
    private var inputStream: InputStream = file

    init {
        val binding = DialogJsonListBinding.inflate(layoutInflater)
        // Each time the dialog is shown, the sheet opens in the expanded state if its container
        // view is found.
        setOnShowListener { dialog: DialogInterface ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null)
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        setContentView(binding.root)

        val data = ArrayList<JsonSection>()
        val jsonStr = readStream()
        val json = JSONObject(jsonStr)
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val items = ArrayList<String>()
            // Every top-level value must be a JSONArray, or the cast throws; elements are kept as
            // their toString text, and key order follows JSONObject.keys().
            for (i in 0 until ((json[item] as JSONArray).length())) {
                items.add((json[item] as JSONArray)[i].toString())
            }
            data.add(JsonSection(item, items))
        }

        // For example, {"A":["x","y"]} becomes a header row A followed by the non-header rows x
        // and y.
        val newData = ArrayList<JsonListItem>()

        for (i in 0 until data.size) {
            newData.add(JsonListItem(data[i].title, true))
            for (j in 0 until data[i].items.size) {
                newData.add(JsonListItem(data[i].items[j], false))
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = JsonListAdapter(context, newData)
    }

    /**
     * Reads as many bytes as available() reports in a single call and then closes the stream, so
     * the dialog consumes the stream it is given; on IOException it prints the stack trace and
     * returns an empty string.
     */
    private fun readStream(): String {
        try {
            val byteArray = ByteArray(inputStream.available())
            inputStream.read(byteArray)
            inputStream.close()
            return String(byteArray, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }
}
