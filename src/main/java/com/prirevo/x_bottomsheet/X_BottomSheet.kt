/*
 * Builds a bottom-sheet dialog that lists caller-supplied X_BottomSheetTextView rows, with an
 * optional title, description, edit box and header icons. The init block inflates the layout
 * first. The secondary constructor then sets up the header views and calls populateViews, which
 * appends the rows with thin separator lines between them. Clicking a row moves the check mark
 * within its grbCheckMark group and then calls the row's own listener. The cancel text dismisses
 * the dialog and notifies OnCancelled, and onShow works on the sheet's BottomSheetBehavior once it
 * appears.
 */
package com.prirevo.x_bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView
import me.grantland.widget.AutofitTextView

class X_BottomSheet(
    context: Context,
    private val typeface: Typeface = Typeface.createFromAsset(context.assets, "yekan_mobile_regular.ttf")
) : BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme), DialogInterface.OnShowListener,
    View.OnClickListener {

    private var textViews: ArrayList<X_BottomSheetTextView>? = null

    private var cancelListener: OnCancelled? = null

    constructor(
        context: Context,
        textViews: ArrayList<X_BottomSheetTextView>?,
        title: String = "",
        description: String = "",
        showEditText: Boolean = false,
        cancelListener: OnCancelled? = null,
        showHeaderIcons: Boolean = false
    ): this(context) {

        this.textViews = textViews

        this.cancelListener = cancelListener

        // init view
        findViewById<AutofitTextView>(R.id.HeaderTv)?.typeface = typeface

        // edit text visibility
        findViewById<ConstraintLayout>(R.id.EditTextContainer)!!.visibility =
            if (showEditText) View.VISIBLE else View.GONE

        // header changes
        if (title.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.HeaderSeparatorContainer)!!.visibility = View.GONE
        } else {
            val tmpHeaderTv = findViewById<AutofitTextView>(R.id.HeaderTv)!!
            tmpHeaderTv.text = title
        }

        // description
        if (description.isEmpty()) {
            val tmpDescriptionTv = findViewById<TextView>(R.id.DescriptionTv)!!
            tmpDescriptionTv.visibility = View.GONE
        } else {
            val tmpDescriptionTv = findViewById<TextView>(R.id.DescriptionTv)!!
            tmpDescriptionTv.text = description
        }

        // header icons
        findViewById<ImageView>(R.id.HeaderMenuIc)!!.visibility =
            if (showHeaderIcons) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.HeaderArrowIc)!!.visibility =
            if (showHeaderIcons) View.VISIBLE else View.GONE

        // populate views
        populateViews()

    }

    /**
     * Runs before the secondary constructor's body, so the layout exists when that body's
     * findViewById calls run; without it those !! lookups would throw.
     */
    init {

        setContentView(R.layout.x_bottom_sheet)
        setOnShowListener(this)
        findViewById<TextView>(R.id.CancelTv)?.setOnClickListener(this)

    }

    private fun populateViews() {

        // A single params object, one pixel high, is shared by every separator view.
        val lpSeparator = LinearLayout.LayoutParams(   //creating LayoutParams
            LinearLayout.LayoutParams.MATCH_PARENT,
            1
        )


        // textViews must be non-null by now, since the secondary constructor sets it just before
        // this call; a null list throws here.
        textViews!!.forEachIndexed { index, textView ->

            // add separator before every item but the first
            if (index != 0) {
                val separatorView = View(context)
                separatorView.setBackgroundColor(context.resources.getColor(R.color.gray_4))
                separatorView.layoutParams = lpSeparator

                findViewById<LinearLayout>(R.id.DynamicContainer)!!.addView(separatorView)
            }

            // set properties of custom texts
            textView.typeface = typeface

            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // Clears the mark on every row in the clicked row's group and sets it on the
                    // clicked row. For example, with rows in groups "a", "a" and "b", clicking row
                    // 0 unmarks row 1, and row 2 keeps whatever mark it had. If the clicked row's
                    // group is null, no row changes. Rows built with the default group "" all
                    // share one group.
                    textViews!!.forEachIndexed { indexTmp, textViewTmp ->

                        // move the check mark to the clicked item of the same group
                        if (textViews!![indexTmp].grbCheckMark != null && textViews!![indexTmp].grbCheckMark.equals(
                                textView.grbCheckMark
                            )
                        ) {
                            textViews!![indexTmp].hasCheckMark = false
                            textView.hasCheckMark = true
                        }
                    }

                    // The row's own listener runs only after the marks have been updated, so it
                    // sees the new state.
                    textView.onClick?.onClick(textView)

                }
            })


            findViewById<LinearLayout>(R.id.DynamicContainer)!!.addView(textView)

        }


    }

    /**
     * Only CancelTv is registered with this listener, in init.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (v.id == findViewById<TextView>(R.id.CancelTv)!!.id) {
                this.dismiss()
                // The listener is called after the dialog has been dismissed.
                cancelListener?.onCancelled() // nullable
            }
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        val d = dialog as BottomSheetDialog
        // Looks up the Material container that hosts the sheet content, so its BottomSheetBehavior
        // can be obtained.
        val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!! as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.F(BottomSheetBehavior.STATE_EXPANDED)
    }

    interface OnCancelled {
        fun onCancelled()
    }

}
