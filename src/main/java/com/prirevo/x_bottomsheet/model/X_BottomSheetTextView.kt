package com.prirevo.x_bottomsheet.model

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.prirevo.x_bottomsheet.R

/**
 * Row for X_BottomSheet; grbCheckMark and hasCheckMark are read by the sheet's click handling.
 */
class X_BottomSheetTextView(context: Context): AppCompatTextView(context) {

    var grbCheckMark: String? = null

    // Setting it redraws the end-side check-mark icon, so the mark follows clicks.
    var hasCheckMark: Boolean? = null
        set(value) {
            field = value
            setCompoundDrawablesWithIntrinsicBounds(0, 0, if (value == true) R.drawable.ic_checkmark else 0, 0)
        }

    var onClick: View.OnClickListener? = null

    constructor(
        context: Context,
        text: String?,
        onClickListener: View.OnClickListener?,
        grbCheckMark: String? = "",
        hasCheckMark: Boolean = false,
        tag: String? = "",
        size: Float = 14f,
        color: Int = R.color.blue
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

        // Adding ripple drawable to enable animation
        setBackgroundResource(R.drawable.rip_item_click)

        this.text = text


        // color is a colour resource id, as every caller passes.
        this.setTextColor(ContextCompat.getColor(context, color))
        // Size is in dp, not sp, so the user's font scale does not change it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

        this.tag = tag

        // X_BottomSheet replaces this listener when it adds the row, and calls the stored onClick
        // instead.
        setOnClickListener(onClickListener)

    }


}
