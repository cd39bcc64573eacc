package com.prirevo.x_bottomsheet.model

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.prirevo.x_bottomsheet.R

/**
 * Row for X_BottomSheet; grbCheckMark and hasCheckMark are read by the sheet's click handling.
 */
class X_BottomSheetTextView(context: Context): AppCompatTextView(context) {

    var grbCheckMark: String? = null

    var hasCheckMark: Boolean? = null

    var onClick: View.OnClickListener? = null

    constructor(
        context: Context,
        text: String?,
        onClickListener: View.OnClickListener?,
        grbCheckMark: String? = "",
        hasCheckMark: Boolean = false,
        tag: String? = "",
        size: Float = 14f,
        color: Int = context.resources.getColor(R.color.blue)
    ): this(context) {

        this.grbCheckMark = grbCheckMark
        this.hasCheckMark = hasCheckMark
        this.onClick = onClickListener

        // rules
        val lp = LinearLayout.LayoutParams(   //creating LayoutParams
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // Width of TextView
                context.resources.getDimension(R.dimen.x_btm_sheet_tv_size).toInt() // Height of TextView
            )
        )
        // Padding is 120 raw pixels, not dp, so its visual width changes with screen density.
        setPadding(120, 0, 120, 0)
        layoutParams = lp

        // Applying gravity for text
        gravity = Gravity.CENTER

        // Making it clickable or focusable
        isFocusable = true
        isClickable = true

        // The end-side check-mark icon is picked from the hasCheckMark argument.
        setCompoundDrawablesWithIntrinsicBounds( 0, 0,if (hasCheckMark) R.drawable.ic_checkmark else 0, 0)

        // Adding ripple drawable to enable animation
        setBackgroundResource(R.drawable.rip_item_click)

        this.text = text


        this.setTextColor(color)
        // Size is in dp, not sp, so the user's font scale does not change it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

        this.tag = tag

        // X_BottomSheet replaces this listener when it adds the row, and calls the stored onClick
        // instead.
        setOnClickListener(onClickListener)

    }


}
