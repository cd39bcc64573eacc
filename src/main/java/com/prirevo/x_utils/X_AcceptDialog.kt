/*
 * Shows a one-button message dialog: the constructor strings fill the layout's title, description
 * and accept label, the cancel button and its divider are hidden, and tapping the accept button or
 * outside the dialog closes it. All setup happens in init, so the dialog is ready as soon as it is
 * constructed.
 */
package com.prirevo.x_utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView

class X_AcceptDialog(context: Context, titleStr:String, description:String, acceptBtnStr:String , cancelBtnStr:Boolean) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.x_pop_allways_deny)
        setCanceledOnTouchOutside(true)
        // A transparent window background lets only the layout's own background show around the
        // content.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtTitle = findViewById<TextView>(R.id.pop_always_deny_title)
        txtTitle.text = titleStr
        val txtDescription = findViewById<TextView>(R.id.pop_always_deny_description)
        txtDescription.text = description
        val btnGoToSetting = findViewById<TextView>(R.id.pop_allways_deny_go_to_setting)
        btnGoToSetting.text = acceptBtnStr
        findViewById<TextView>(R.id.pop_allways_deny_go_to_setting).setTextColor(context.resources.getColor(R.color.gray))
        val btnCancel = findViewById<TextView>(R.id.pop_allways_deny_cancel)
        btnCancel.visibility = View.GONE
        val btnBorder = findViewById<View>(R.id.pop_allways_deny_btn_border)
        btnBorder.visibility = View.GONE

        // The listener compares the clicked view against the accept button, and any other view
        // falls through without action.
        val onClick = View.OnClickListener { v ->
            when (v) {
                findViewById<TextView>(R.id.pop_allways_deny_go_to_setting) -> {
                    dismiss()
                }
            }
        }

        findViewById<TextView>(R.id.pop_allways_deny_go_to_setting).setOnClickListener(onClick)
    }
}
