/*
 * Shows the PDF templates in a RecyclerView and lets the user pick one, sharing the caller's list
 * and changing its selected flags in place. Each row shows a title, a description, a check mark on
 * the selected template, and a star on premium templates while the activation license is inactive.
 * Tapping an unlocked row moves the selection, saves the template code to preferences, shows a
 * toast and notifies the listener. Tapping a locked premium row starts the activation purchase
 * instead. The preview label opens a dialog with a sample image chosen by template type.
 */
package com.prirevo.froosha.ui.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prirevo.froosha.Froosha
import com.prirevo.froosha.PreferenceHelper
import com.prirevo.froosha.R
import com.prirevo.froosha.model.PDFTemplate
import com.prirevo.froosha.model.TemplateType
import com.prirevo.x_payment3.interfaces.PurchaseResult
import com.prirevo.x_payment3.models.License
import com.prirevo.x_payment3.models.Product
import com.prirevo.x_payment3.models.enums.AppModuleType
import com.prirevo.x_utils.X_ModulesPh
import com.prirevo.x_utils.X_Utils

/**
 * mContext must be a FragmentActivity when a locked premium row is tapped, because the purchase
 * call casts it to get a fragment manager.
 */
class PDFTemplateAdapter(
    val mContext: Context,
    val pdfTemplateArr:ArrayList<PDFTemplate>,
    val clickListener: PDFTemplateClicked?
    ):RecyclerView.Adapter<PDFTemplateAdapter.PDFTemplateVH>() {
    /**
     * Called only after a selection has been saved, never for a locked premium tap.
     */
    interface PDFTemplateClicked{
        fun onTemplateClicked(templateType : PDFTemplate)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDFTemplateVH {
        val root = LayoutInflater.from(mContext).inflate(R.layout.itm_pdf_template,parent,false)
        return PDFTemplateVH(root)
    }

    override fun onBindViewHolder(holder: PDFTemplateVH, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return pdfTemplateArr.size
    }

    inner class PDFTemplateVH(itemView : View):RecyclerView.ViewHolder(itemView){
        fun bindItem(position:Int){
            val template = pdfTemplateArr[position]
            itemView.findViewById<TextView>(R.id.ItmPDFTemplateTitleTV).text = template.title
            itemView.findViewById<TextView>(R.id.ItmPDFTemplateDescTV).text = template.desc
            val templateCheckMarkImgV = itemView.findViewById<ImageView>(R.id.ItmPDFTemplateCheckMarkImgV)
            // INVISIBLE keeps the check mark's space so row layout does not shift, unlike GONE for
            // the star below.
            templateCheckMarkImgV.visibility = if(template.selected)View.VISIBLE else View.INVISIBLE
            val templateStarImgV = itemView.findViewById<ImageView>(R.id.ItmPDFTemplateStarImgV)
            templateStarImgV.visibility = if(template.premium&&!License.isActive(AppModuleType.APP_ACTIVATION)) View.VISIBLE else View.GONE
            val previewTV = itemView.findViewById<TextView>(R.id.ItmPDFTemplatePreviewTV)
            // Listeners are set again on every bind so a recycled view acts on the template at its
            // current position.
            previewTV.setOnClickListener {
                 buildPreviewDialog(template).show()
            }
            itemView.setOnClickListener {

              // premium templates can only be selected once the app is activated
              if(!template.premium||(template.premium&&License.isActive(AppModuleType.APP_ACTIVATION))){
                  // Keeps at most one template selected. If the tapped row was already selected,
                  // it is cleared here and set again just below, so the same row is refreshed
                  // twice.
                  pdfTemplateArr.firstOrNull { it.selected }?.let {
                         it.selected = false
                         notifyItemChanged(pdfTemplateArr.indexOf(it))
                  }
                  template.selected = true
                  notifyItemChanged(absoluteAdapterPosition)
                  // This stored code is the value loadTemplates later compares against each JSON
                  // ID to restore the selection.
                  PreferenceHelper.putString(mContext.getString(R.string.inv_print_template),template.type.code.toString())
                  // The saved-message string is expected to contain a format placeholder, which is
                  // filled with the template title.
                  X_Utils.showCustomToast(mContext,mContext.getString(R.string.act_factor_print_saved_message).format(template.title),true)
                  clickListener?.onTemplateClicked(template)
              }else{
                  Froosha.payment.purchase(AppModuleType.APP_ACTIVATION,object : PurchaseResult{
                    override fun onSuccess(licenses: ArrayList<License>, product: Product?, isNewPurchase: Boolean) {
                        // Rebinding every row hides the stars once the license is active. The
                        // tapped template is not selected, so the user must tap it again.
                        notifyDataSetChanged()
                    }

                    // A failed or cancelled purchase leaves the list unchanged.
                    override fun onFailure(message: String) {

                    }
                },(mContext as FragmentActivity).supportFragmentManager)
              }
            }

        }
        private fun buildPreviewDialog(template: PDFTemplate):Dialog{
            // Uses the dark dialog style only when the DARK_THEME setting parses as true; any
            // other value, including a missing one, gives the default style.
            val dialog = Dialog(mContext, if (X_ModulesPh.getSetting("DARK_THEME").toBoolean()) R.style.dialog_dark_theme else R.style.dialog_default_theme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.pop_pdf_preview)
            dialog.setCanceledOnTouchOutside(true)
            // A transparent window background lets the layout's own background define the dialog's
            // shape, and the width spans the screen while the height wraps its content.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            val templateImgV = dialog.findViewById<ImageView>(R.id.PopPDFPreviewTemplateImgV)
            val templateTitleTV = dialog.findViewById<TextView>(R.id.PopPDFPreviewTemplateTitleTV)
            // Each template and its _A5 variant share one sample image. Thermal widths of 5–6 cm
            // share one image and 7–9 cm share another.
            when(template.type){
                TemplateType.TEMPLATE1,TemplateType.TEMPLATE1_A5->templateImgV.setImageResource(R.drawable.pdf_preview_sample1)
                TemplateType.TEMPLATE2,TemplateType.TEMPLATE2_A5->templateImgV.setImageResource(R.drawable.pdf_preview_sample2)
                TemplateType.TEMPLATE3,TemplateType.TEMPLATE3_A5->templateImgV.setImageResource(R.drawable.pdf_preview_sample3)
                TemplateType.THERMAL_5CM,TemplateType.THERMAL_6CM->templateImgV.setImageResource(R.drawable.pdf_preview_thermal_incompelete)
                TemplateType.THERMAL_7CM,TemplateType.THERMAL_8CM,TemplateType.THERMAL_9CM->templateImgV.setImageResource(R.drawable.pdf_preview_thermal_compelete)
               }
            templateTitleTV.text = template.title
            return dialog
        }
    }
}
