/*
 * Shows a bottom-sheet dialog of up to five wheel pickers for choosing a date, a time, or both,
 * and hands the chosen value to a callback. The constructor inflates the layout and copies the
 * starting date into pendingDate. It then uses pickerType to decide which wheels to fill and show,
 * and attaches the listeners. Wheel contents are built on a background coroutine and then applied
 * on the main thread, where showContent swaps the progress bar for the picker row. Each wheel
 * selection writes straight into pendingDate, and confirming passes pendingDate to the callback
 * before dismissing; selectedDate only seeds the wheel positions and is replaced by the today
 * action.
 */
package app.datepicker

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prirevo.froosha.R
import com.prirevo.froosha.app.Froosha
import app.binding.TimePickerBinding
import app.date.DateValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DigitConverter

class DatePickerDialog(private val mContext: Context, private val pickerType: Int, selectedDate: Long, datePickerCallBack: (DateValue) -> Unit) : BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme) {
    private lateinit var binding: TimePickerBinding
    /**
     * Source of the initial wheel positions; the background population code reads its year, month,
     * day, hour and minute.
     */
    private lateinit var selectedDate: DateValue
    /**
     * Accumulates every wheel change and is the value delivered on confirm.
     */
    private lateinit var pendingDate: DateValue
    private val callback: (DateValue) -> Unit
    /**
     * Wheel positions computed on the background coroutine in populateWheels and read back on the
     * main thread when the wheels are filled.
     */
    private var yearIndex = 0
    private var monthIndex = 0
    private var dayIndex = 0

    init {
        binding = TimePickerBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // A selectedDate of 0 means no date was given, so the wheels start at the current moment.
        val date: DateValue = if (selectedDate == 0L) DateValue() else DateValue(selectedDate)
        this.selectedDate = date
        // A separate instance built from the same millis, so wheel edits change pendingDate while
        // selectedDate keeps the starting value.
        pendingDate = DateValue(date.getTimeInMillis())
        this.callback = datePickerCallBack
        bindClickListeners()
        binding!!.pickerFive.typeface = Froosha.newYekanRegular
        binding!!.pickerTwo.typeface = Froosha.newYekanRegular
        binding!!.pickerOne.typeface = Froosha.newYekanRegular
        binding!!.pickerFour.typeface = Froosha.newYekanRegular
        binding!!.pickerThree.typeface = Froosha.newYekanRegular

        // pickerType: 1 = date and time, 2 = date only, 3 = time only
        if (pickerType == 2) {
            populateWheels()
            binding!!.confirmText.text = mContext.getString(R.string.action_select_date)
            binding!!.pickerThree.visibility = View.GONE
            binding!!.pickerFour.visibility = View.GONE
            binding!!.labelText.visibility = View.GONE
        } else if (pickerType == 1) {
            populateWheels()
            populateTimeWheels()
            binding!!.confirmText.text = mContext.getString(R.string.action_select_date_time)
            binding!!.pickerThree.visibility = View.VISIBLE
            binding!!.pickerFour.visibility = View.VISIBLE
            binding!!.labelText.visibility = View.VISIBLE
        } else if (pickerType == 3) {
            populateTimeWheels()
            binding!!.confirmText.text = mContext.getString(R.string.action_select_time)
            binding!!.pickerFive.visibility = View.GONE
            binding!!.pickerTwo.visibility = View.GONE
            binding!!.pickerOne.visibility = View.GONE

            binding!!.pickerThree.visibility = View.VISIBLE
            binding!!.pickerFour.visibility = View.VISIBLE

            binding!!.labelText.visibility = View.VISIBLE
        }
        // Runs each time the dialog is shown, forcing the sheet to fully expanded so every wheel
        // is visible instead of starting at the collapsed peek height.
        setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
            )
            // design_bottom_sheet is the container the material BottomSheetDialog wraps its
            // content in, and BottomSheetBehavior.from needs that view.
            val behavior = BottomSheetBehavior.from((bottomSheetInternal as FrameLayout?)!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        binding!!.subtitleText.setOnClickListener {view->
            dismiss()
        }
        bindWheelListeners()



    }


    /**
     * Called at the end of each population routine, so whichever wheel set finishes first reveals
     * the picker row.
     */
    private fun showContent() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.pickerRow.visibility = View.VISIBLE
    }


    private fun populateWheels() {
        // List building runs off the main thread; all view calls are deferred to the
        // Dispatchers.Main launch below.
        CoroutineScope(Dispatchers.Default).launch {
            val listYear: MutableList<String> = ArrayList()
            val listMonth: MutableList<String> = ArrayList()
            val listDay: MutableList<String> = ArrayList()
            val highest = DateValue()
            // The year wheel spans 100 years back to 10 years ahead of the current year, so 111
            // entries; for a current year Y and a selected year Y-1, yearIndex ends as 99.
            var lowest = highest.getYear() - 100
            // position of the current year inside the year wheel
            var index = 0
            while (lowest <= highest.getYear() + 10) {
                listYear.add(DigitConverter.latinToPersianDigits(lowest.toString()))
                if (lowest == selectedDate.getYear()) {
                    yearIndex = index
                }
                lowest++
                index++
            }
            // Month labels come from highest.monthName, so the wheel holds twelve names rather
            // than numbers.
            for (i in 1..12) {
                listMonth.add(highest.monthName(i))
                if (i == selectedDate.getMonth()) {
                    monthIndex = i
                }
            }
            // The day count is taken for monthIndex in the selected year.
            val monthLength = DateValue(selectedDate.getTimeInMillis()).setMonth(monthIndex).getLengthOfMonth()
            for (j in 1..monthLength) {
                listDay.add(DigitConverter.latinToPersianDigits(j.toString()))
                if (selectedDate.getDay() == j) {
                    dayIndex = j
                }
            }


            // WheelPicker and the other views must be touched on the main thread, hence the second
            // coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                showContent()
                binding!!.pickerFive.setData(listYear)
                binding!!.pickerFive.setSelectedItemPosition(yearIndex)
                binding!!.pickerTwo.setData(listMonth)
                // monthIndex is 1-based while wheel positions are 0-based, so month 3 selects
                // position 2; the day wheel below uses the same offset.
                binding!!.pickerTwo.setSelectedItemPosition(monthIndex - 1)
                binding!!.pickerOne.setData(listDay)
                binding!!.pickerOne.setSelectedItemPosition(dayIndex - 1)
            }

        }
    }

    private fun bindClickListeners() {
        binding!!.subtitleText.setOnClickListener(View.OnClickListener { dismiss() })
        // confirmText carries the "select" label, so it hands the picked date to the caller.
        binding!!.confirmText.setOnClickListener(View.OnClickListener { onConfirmClick() })
        binding!!.titleText.setOnClickListener(View.OnClickListener { onTodayClick() })
    }

    /**
     * Resets both the seed date and the pending date to the current moment and moves the wheels by
     * matching displayed text rather than by index.
     */
    private fun onTodayClick() {
        selectedDate = DateValue()
        selectWheelItems(
            selectedDate.getYear(), selectedDate.monthName(
                selectedDate.getMonth()
            ), selectedDate.getDay(), selectedDate.getHour(), selectedDate.getMinute())
        pendingDate = selectedDate

    }

    /**
     * The callback receives pendingDate as the wheels left it; no validation is done here.
     */
    private fun onConfirmClick() {
        callback(pendingDate)
        dismiss()
    }


    private fun populateTimeWheels() {
        CoroutineScope(Dispatchers.Default).launch {
            var minuteIndex = 0
            var hourIndex = 0
            val listHour: MutableList<String> = ArrayList()
            val listMinute: MutableList<String> = ArrayList()
            // Hours and minutes are zero-padded to two digits before digit conversion, so the
            // wheel shows 00 to 23 and 00 to 59.
            var i = 0
            // The bound of 24 yields 24 entries, 00 through 23.
            while (i < 24) {
                val hour: String
                if (i.toString().length == 1) {
                    hour = "0$i"
                } else {
                    hour = i.toString()
                }
                listHour.add(DigitConverter.latinToPersianDigits(hour))
                val key: String
                // The selected hour is padded the same way so it can be compared as text; with
                // hour 7 the key is "07", which matches when i is 7.
                key = if (selectedDate!!.hour < 10) "0" + selectedDate!!.hour else selectedDate!!.hour.toString()
                if (key == hour) {
                    // List position i holds hour i, so the parsed key doubles as the wheel
                    // position; the minute loop below relies on the same identity.
                    hourIndex = key.toInt()
                }
                i++
            }

            var j = 0
            while (j < 60) {
                val minute: String
                if (j.toString().length == 1) {
                    minute = "0$j"
                } else {
                    minute = j.toString()
                }
                listMinute.add(DigitConverter.latinToPersianDigits(minute))
                val key: String
                key = if (selectedDate!!.minute < 10) "0" + selectedDate!!.minute else selectedDate.getMinute().toString()
                if (key == minute) {
                    minuteIndex = key.toInt()
                }
                j++
            }

            // Both time wheels are filled and positioned together on the main thread once both
            // lists are complete.
            CoroutineScope(Dispatchers.Main).launch {
                showContent()
                binding!!.pickerThree.setData(listHour)
                binding!!.pickerFour.setData(listMinute)
                binding!!.pickerThree.setSelectedItemPosition(hourIndex)
                binding!!.pickerFour.setSelectedItemPosition(minuteIndex)
            }


        }
    }

    /**
     * Positions each wheel by a linear scan for the first item whose displayed text equals the
     * formatted value; if nothing matches, that wheel keeps its current position.
     */
    private fun selectWheelItems(year: Int, month: String, day: Int, hour: Int, minute: Int) {
        var i = 0
        while (i < binding!!.pickerFive.getData().size) {
            if (DigitConverter.latinToPersianDigits(if (year < 10) "0$year" else year.toString()) == binding!!.pickerFive.getData().get(i)) {
                binding!!.pickerFive.setSelectedItemPosition(i)
                break
            }
            i++
        }
        i = 0
        while (i < binding!!.pickerTwo.getData().size) {
            if (month == binding!!.pickerTwo.getData().get(i)) {
                binding!!.pickerTwo.setSelectedItemPosition(i)
                break
            }
            i++
        }
        i = 0
        while (i < binding!!.pickerOne.getData().size) {
            if (DigitConverter.latinToPersianDigits(day.toString()) == binding!!.pickerOne.getData().get(i)) {
                binding!!.pickerOne.setSelectedItemPosition(i)
                break
            }
            i++
        }

        // The hour and minute wheels are only searched for the picker types that filled them.
        if (pickerType == 1 || pickerType == 3) {
            i = 0
            while (i < binding!!.pickerThree.getData().size) {
                if (DigitConverter.latinToPersianDigits(if (hour < 10) "0$hour" else hour.toString()) == binding!!.pickerThree.getData().get(
                        i)) {
                    binding!!.pickerThree.setSelectedItemPosition(i)
                    break
                }
                i++
            }
            i = 0
            while (i < binding!!.pickerFour.getData().size) {
                if (DigitConverter.latinToPersianDigits(if (minute < 10) "0$minute" else minute.toString()) == binding!!.pickerFour.getData().get(
                        i)) {
                    binding!!.pickerFour.setSelectedItemPosition(i)
                    break
                }
                i++
            }
        }
    }

    /**
     * Every listener writes its value into pendingDate as soon as a wheel settles, so confirm
     * needs no extra read of the wheels.
     */
    private fun bindWheelListeners() {
        binding!!.pickerFive.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
                // Wheel text is converted back with persianToLatinDigits before toInt, so the
                // displayed text must round-trip through the two DigitConverter calls.
                val year = DigitConverter.persianToLatinDigits(data.toString()).toInt()
                pendingDate.setYear(year)
            }
        })
        binding!!.pickerTwo.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, data: Any?, position: Int) {
                // Month wheel position 0 is month 1, matching the order in which populateWheels
                // added the twelve names.
                val month = position + 1
                pendingDate.setMonth(month)

                val listDay: MutableList<String> = ArrayList()
                // The day wheel is rebuilt to the new month's length in pendingDate's year, so
                // moving to a shorter month shortens the list.
                val maxDay = pendingDate.getMonthLength()
                for (i in 1..maxDay) {
                    listDay.add(DigitConverter.latinToPersianDigits(i.toString()))
                }
                binding!!.pickerOne.setData(listDay)
            }
        })
        binding!!.pickerOne.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
                val day = DigitConverter.persianToLatinDigits(data.toString()).toInt()
                pendingDate.setDay(day)
            }
        })
        binding!!.pickerThree.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
                val hour = DigitConverter.persianToLatinDigits(data.toString()).toInt()
                pendingDate.setHour(hour)
            }
        })
        binding!!.pickerFour.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
                val minute = DigitConverter.persianToLatinDigits(data.toString()).toInt()
                pendingDate.setMinute(minute)
            }
        })
    }

    companion object
}
