/*
 * Builds the list of PDF print templates from a JSON array stored as a string resource. Each
 * template is marked selected when its JSON ID equals the numeric value saved under the
 * print-template preference key.
 */
package com.prirevo.froosha.model

import android.content.Context
import com.prirevo.froosha.PreferenceHelper
import com.prirevo.froosha.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PDFTemplate(
    val type : TemplateType,
    val title : String,
    val desc : String,
    val premium:Boolean,
    var selected : Boolean
) {
   companion object{
        /**
         * Reads the saved template ID first, then parses each JSON entry in order into a
         * PDFTemplate. If the saved value is "2", only the entry whose "ID" is 2 gets selected =
         * true. If no ID matches, nothing is selected.
         */
        fun loadTemplates(context: Context):ArrayList<PDFTemplate>{
            val pdfTemplates = ArrayList<PDFTemplate>()
            val selectedTemplateKey = context.getString(R.string.inv_print_template)
            val selectedTemplateId = PreferenceHelper.getSetting(selectedTemplateKey).toInt()
            try {
                val templatesJsonArr = JSONArray(context.getString(R.string.pdf_templates_json_arr))
                for (i in 0 until templatesJsonArr.length()) {
                    val obj = (templatesJsonArr.getJSONObject(i) as JSONObject)
                    val pdfTemplate =PDFTemplate(
                        TemplateType.getTemplateType(obj.getInt("ID")),
                        obj.getString("Title") ,
                        obj.getString("Desc"),
                        obj.getBoolean("IsPremium"),
                    obj.getInt("ID") == selectedTemplateId
                    )
                    pdfTemplates.add(pdfTemplate)
                }
            }catch (e:JSONException){e.printStackTrace()}
            return pdfTemplates
        }
    }
}
