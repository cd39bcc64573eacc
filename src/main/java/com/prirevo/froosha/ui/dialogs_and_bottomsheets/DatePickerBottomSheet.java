/*
 * Shows a bottom sheet of wheel pickers for choosing a PersianDate, in three modes chosen by
 * pickerType: date and time, date only, or time only. The constructor sets initialDate (the
 * current moment when 0 is passed), copies it into selectedDate and binds the layout. It then
 * starts one or two AsyncTasks that build the wheel items off the UI thread, fill the wheels and
 * reveal the content in place of the progress bar. Wheel selection listeners write each picked
 * value into selectedDate. The current-date text moves every wheel to now, and accept passes
 * selectedDate to the DatePickerCallBack before dismissing.
 */
package com.prirevo.froosha.ui.dialogs_and_bottomsheets;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;

import java.util.ArrayList;
import java.util.List;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;

public class DatePickerBottomSheet extends BottomSheetDialog {

    @BindView(R.id.bts_datePicker_yearWheelPicker)
    WheelPicker yearWheelPicker;

    @BindView(R.id.bts_datePicker_monthWheelPicker)
    WheelPicker monthWheelPicker;

    @BindView(R.id.bts_datePicker_dayWheelPicker)
    WheelPicker dayWheelPicker;

    @BindView(R.id.bts_datePicker_minuteWheelPicker)
    WheelPicker minuteWheelPicker;

    @BindView(R.id.bts_datePicker_hourWheelPicker)
    WheelPicker hourWheelPicker;

    @BindView(R.id.bts_datePicker_cancelTxt)
    TextView cancelTextView;

    @BindView(R.id.bts_datePicker_currentDateTxt)
    TextView currentDateTextView;

    @BindView(R.id.bts_datePicker_acceptTxt)
    TextView acceptTextView;

    @BindView(R.id.bts_datePicker_hourAndMinuteTwoDots)
    TextView hourAndMinute2Dots;

    @BindView(R.id.bts_datePicker_loading)
    ProgressBar loading;

    @BindView(R.id.bts_datePicker_mainContainer)
    LinearLayout datePickerContainer;

    /**
     * InitDatePickerWheels writes these three fields in the background and reads them in its
     * onPostExecute to preselect the wheels. yearIndex is a wheel position, while dayValue and
     * monthValue are one-based values.
     */
    private int dayValue;
    private int monthValue;
    private int yearIndex;
    /**
     * initialDate supplies the values the wheels open on. selectedDate is the object the wheel
     * listeners change and the one handed to the callback.
     */
    private PersianDate initialDate;
    private PersianDate selectedDate;
    private DatePickerCallBack callBack;
    private int pickerType; // 1 date and time, 2 only date, 3 only time


    /**
     * When this runs on the UI thread, the tasks' onPostExecute calls cannot run until the
     * constructor returns, so the wheel listeners are already attached when the wheels receive
     * their data.
     */
    public DatePickerBottomSheet(@NonNull Context context, int type
            , long initialDateMiliSecond, DatePickerCallBack callback) {
        super(context, R.style.CustomBottomSheetDialogTheme);

        pickerType = type;

        callBack = callback;

        // 0 means no initial value, so the pickers open on the current moment; any other value is
        // passed to PersianDate as milliseconds.
        if (initialDateMiliSecond == 0) {
            initialDate = new PersianDate();
        } else {
            initialDate = new PersianDate(initialDateMiliSecond);
        }

        // A separate PersianDate built from initialDate.F(), so wheel edits to selectedDate do not
        // touch initialDate.
        selectedDate = new PersianDate(initialDate.F());

        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view and throws if one is missing.
        setContentView(R.layout.btm_date_picker);
        ButterKnife.bind(this);


        // Froosha.appTypeface is a static typeface, and it is applied to all five wheels.
        yearWheelPicker.setTypeface(Froosha.appTypeface);
        monthWheelPicker.setTypeface(Froosha.appTypeface);
        dayWheelPicker.setTypeface(Froosha.appTypeface);
        minuteWheelPicker.setTypeface(Froosha.appTypeface);
        hourWheelPicker.setTypeface(Froosha.appTypeface);

        // A value other than 1, 2 or 3 starts no task, so showContent is never called and the
        // wheels get no data.
        switch (pickerType) {
            case 1:
                // Both tasks run in this mode and each one calls showContent when it finishes, so
                // the content appears as soon as the first task is done.
                new InitDatePickerWheels().execute();
                new InitTimePickerWheels().execute();

                currentDateTextView.setText(context.getResources().
                        getString(R.string.date_picker_current_date_text_with_time));

                hourWheelPicker.setVisibility(View.VISIBLE);
                minuteWheelPicker.setVisibility(View.VISIBLE);
                hourAndMinute2Dots.setVisibility(View.VISIBLE);

                break;
            case 2:

                new InitDatePickerWheels().execute();
                currentDateTextView.setText(context.getResources().
                        getString(R.string.date_picker_current_date_text_without_time));

                hourWheelPicker.setVisibility(View.GONE);
                minuteWheelPicker.setVisibility(View.GONE);
                hourAndMinute2Dots.setVisibility(View.GONE);

                break;
            case 3:

                new InitTimePickerWheels().execute();
                currentDateTextView.setText(context.getResources().
                        getString(R.string.date_picker_current_date_only_time));


                // The date wheels are hidden in this mode and never filled, because
                // InitDatePickerWheels is not started.
                yearWheelPicker.setVisibility(View.GONE);
                monthWheelPicker.setVisibility(View.GONE);
                dayWheelPicker.setVisibility(View.GONE);

                hourWheelPicker.setVisibility(View.VISIBLE);
                minuteWheelPicker.setVisibility(View.VISIBLE);
                hourAndMinute2Dots.setVisibility(View.VISIBLE);

                break;
        }

        // BottomSheetBehavior.from needs a view whose layout params carry a BottomSheetBehavior,
        // otherwise it throws IllegalArgumentException. design_bottom_sheet is the Material frame
        // that holds the content. The listener runs on every show, so the call repeats each time
        // the sheet reappears.
        setOnShowListener(dialog -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).F(BottomSheetBehavior.STATE_EXPANDED);
        });


        // This replaces the debounced listener that ButterKnife.bind attached to the same view,
        // since a view holds one click listener; both listeners only dismiss.
        cancelTextView.setOnClickListener(v -> {

            dismiss();

        });


        // Every listener set here writes straight into selectedDate, the object that accept later
        // passes on.
        setWheelListeners();


    }


    /**
     * Does not depend on any instance. 2 and any unlisted value return the same string, and only 1
     * returns the other; for example, 3 gives the same title as 2.
     */
    public static String getTypeTitle(Context context, int pickerType) {

        switch (pickerType) {
            case 2:
                return context.getResources().getString(R.string.datepicker_type_shamsi_fa);
            case 1:
                return context.getResources().getString(R.string.datepicker_type_miladi_fa);
            default:
                return context.getResources().getString(R.string.datepicker_type_shamsi_fa);
        }
    }

    /**
     * Called from each task's onPostExecute on the UI thread. A repeat call in mode 1 changes
     * nothing, because it only sets the same two visibilities again.
     */
    private void showContent() {

        loading.setVisibility(View.GONE);
        datePickerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * ButterKnife routes clicks on all three views here through debounced listeners, but for
     * cancel the listener set later in the constructor takes over.
     */
    @OnClick({R.id.bts_datePicker_cancelTxt, R.id.bts_datePicker_currentDateTxt, R.id.bts_datePicker_acceptTxt})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.bts_datePicker_cancelTxt:
                dismiss();
                break;
            case R.id.bts_datePicker_acceptTxt:
                // The callback receives the dialog's own selectedDate object, not a copy. callBack
                // must be non-null, because it is called without a check.
                callBack.onDateSelected(selectedDate);
                dismiss();
                break;
            case R.id.bts_datePicker_currentDateTxt:

                // After this branch, initialDate and selectedDate are the same object, so later
                // wheel edits also change initialDate.
                initialDate = new PersianDate();
                int year = initialDate.D();

                // The month title comes from the same N call that built the month items, so the
                // string comparison in selectWheelValues can find it.
                String month = initialDate.N(initialDate.C());

                int day = initialDate.B();
                int hour = initialDate.t();
                int minute = initialDate.u();

                selectWheelValues(year, month, day, hour, minute);

                selectedDate = initialDate;

                break;
        }
    }


    // Moves each wheel to the item that matches the given value.
    private void selectWheelValues(int yearValue, String monthTitle, int dayValue,
                                   int hourValue, int minuteValue) {


        // Walks the year items and stops at the first string equal to the formatted year. If
        // nothing matches, the wheel keeps its position. The value goes through
        // PublicModules.formatNumber because the items were built with it.
        for (int i = 0; i < yearWheelPicker.getData().size(); i++) {

            String formatedYear = "";

            if (yearValue < 10) {
                formatedYear = String.valueOf("0" + yearValue);
            } else {
                formatedYear = String.valueOf(yearValue);
            }

            if (PublicModules.formatNumber(formatedYear).equals(yearWheelPicker.
                    getData().get(i))) {
                yearWheelPicker.setSelectedItemPosition(i);
                break;
            }
        }


        for (int i = 0; i < monthWheelPicker.getData().size(); i++) {

            if (monthTitle.equals(monthWheelPicker.
                    getData().get(i))) {
                monthWheelPicker.setSelectedItemPosition(i);
                break;
            }
        }


        // Day items are built without zero padding, so the day is formatted unpadded here; for
        // example, day 5 is compared as formatNumber("5").
        for (int i = 0; i < dayWheelPicker.getData().size(); i++) {

            if (PublicModules.formatNumber(String.valueOf(dayValue)).equals(dayWheelPicker.
                    getData().get(i))) {
                dayWheelPicker.setSelectedItemPosition(i);
                break;
            }
        }

        // The time wheels are moved only in modes 1 and 3, where InitTimePickerWheels filled them;
        // mode 2 skips them.
        switch (pickerType) {
            case 1:
            case 3:

                for (int i = 0; i < hourWheelPicker.getData().size(); i++) {

                    String formatedHour = "";

                    // Padding to two digits matches how InitTimePickerWheels builds hour and
                    // minute items: hour 7 becomes "07", which matches the item at position 7.
                    if (hourValue < 10) {
                        formatedHour = String.valueOf("0" + hourValue);
                    } else {
                        formatedHour = String.valueOf(hourValue);
                    }

                    if (PublicModules.formatNumber(formatedHour).equals(hourWheelPicker.
                            getData().get(i))) {
                        hourWheelPicker.setSelectedItemPosition(i);
                        break;
                    }
                }

                for (int i = 0; i < minuteWheelPicker.getData().size(); i++) {

                    String formatedMinute = "";

                    if (minuteValue < 10) {
                        formatedMinute = String.valueOf("0" + minuteValue);
                    } else {
                        formatedMinute = String.valueOf(minuteValue);
                    }

                    if (PublicModules.formatNumber(formatedMinute).equals(minuteWheelPicker.
                            getData().get(i))) {
                        minuteWheelPicker.setSelectedItemPosition(i);
                        break;
                    }
                }

                break;
        }
    }

    /**
     * Each listener turns the chosen item string back into an int with PublicModules.parseNumber,
     * the reverse of the formatNumber used to build the items, and passes it to selectedDate.
     */
    private void setWheelListeners() {

        yearWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                int selectedYear = PublicModules.parseNumber(String.valueOf(data));
                selectedDate.Y(selectedYear);

            }
        });

        monthWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                // Wheel positions start at 0 and the value passed starts at 1, so position 0 gives
                // 1 and position 11 gives 12.
                selectedDate.X((position + 1));

                //update days list
                List<String> months = new ArrayList<>();
                // The day list is rebuilt from 1 up to whatever selectedDate.x() returns after the
                // month change. The list is named months, but it holds day items.
                for (int i = 1; i <= selectedDate.x(); i++) {

                    months.add(PublicModules.formatNumber(String.valueOf(i)));
                }

                dayWheelPicker.setData(months);
            }
        });

        dayWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Unlike year, hour and minute, the day is read from an unpadded item string.
                selectedDate.W(PublicModules.parseNumber(String.valueOf(data)));
            }
        });


        hourWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                int selectedHour = PublicModules.parseNumber(String.valueOf(data));
                selectedDate.T(selectedHour);
            }
        });


        minuteWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                int selectedMinute = PublicModules.parseNumber(String.valueOf(data));
                selectedDate.U(selectedMinute);
            }
        });
    }

    /**
     * Builds the year, month and day item lists in doInBackground and applies them in
     * onPostExecute, which AsyncTask runs on the UI thread. Only these lists and the outer int
     * fields pass between the two steps.
     */
    private class InitDatePickerWheels extends AsyncTask<Void, Void, Void> {


        private List<String> yearItems = new ArrayList<>();
        private List<String> monthItems = new ArrayList<>();
        private List<String> dayItems = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {

            PersianDate tempPersianDate = new PersianDate();

            // The year range runs inclusively from a fresh PersianDate's D() minus 100 to D() plus
            // 10: with 1400 that is 1300 to 1410, which is 111 items.
            int initialYear = tempPersianDate.D() - 100;
            int endYear = tempPersianDate.D() + 10;

            int yearWheelPickerIndexCounter = 0;
            for (int i = initialYear; i <= endYear; i++) {
                yearWheelPickerIndexCounter++;
                yearItems.add(PublicModules.formatNumber(String.valueOf(i)));

                // yearIndex is the zero-based position of the match: 1399 in the range above is
                // the 100th item, so its position is 99. If initialDate's value falls outside the
                // range, yearIndex keeps its earlier value, which is 0 on first use.
                if (i == initialDate.D()) {
                    yearIndex = yearWheelPickerIndexCounter - 1;
                }
            }

            // day 20 exists in every month, so changing the month keeps the date valid
            tempPersianDate.W(20);
            tempPersianDate.X(1);

            // initialMonth and endMonth are read after moving tempPersianDate to 1 and then to 12,
            // and the loop gives every value between them a title with N.
            int initialMonth = tempPersianDate.C();
            tempPersianDate.X(12);

            int endMonth = tempPersianDate.C();

            for (int i = initialMonth; i <= endMonth; i++) {

                monthItems.add(tempPersianDate.N(i));

                if (i == initialDate.C()) {
                    monthValue = i;
                }
            }

            // The day count comes from newPersianDate.v() after X(monthValue), not from
            // initialDate. dayValue holds the day number equal to initialDate.B().
            PersianDate newPersianDate = new PersianDate();
            newPersianDate.X(monthValue);

            for (int i = 1; i <= newPersianDate.v(); i++) {
                dayItems.add(PublicModules.formatNumber(String.valueOf(i)));
                if (initialDate.B() == i) {
                    dayValue = i;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The content is revealed and the data set within the same UI-thread call, so nothing
            // is drawn in between.
            DatePickerBottomSheet.this.showContent();

            yearWheelPicker.setData(yearItems);
            yearWheelPicker.setSelectedItemPosition(yearIndex);

            monthWheelPicker.setData(monthItems);
            // month values start from one but wheel positions start from zero
            monthWheelPicker.setSelectedItemPosition(monthValue - 1);

            dayWheelPicker.setData(dayItems);
            // day values start from one but wheel positions start from zero
            dayWheelPicker.setSelectedItemPosition(dayValue - 1);

        }
    }


    /**
     * Builds zero-padded hour items from 00 to 23 (24 entries) and minute items from 00 to 59,
     * plus the positions matching initialDate.
     */
    private class InitTimePickerWheels extends AsyncTask<Void, Void, Void> {

        /**
         * The item lists and indexes belong to each task instance and are read only in that task's
         * own onPostExecute.
         */
        private ArrayList<String> hourItems = new ArrayList<>();
        private ArrayList<String> minuteItems = new ArrayList<>();

        private int hourIndex;
        private int minuteIndex;

        @Override
        protected Void doInBackground(Void... voids) {

            String hourString;
            for (int i = 0; i < 24; i++) {
                if (String.valueOf(i).length() == 1) {
                    hourString = String.valueOf("0" + i);
                } else {
                    hourString = String.valueOf(i);
                }
                hourItems.add(PublicModules.formatNumber(hourString));

                String formatedInitialHour = "";

                // The initial hour is formatted the same way on every pass, and the index is
                // recorded only when it equals the current item.
                if (initialDate.t() < 10) {
                    formatedInitialHour = String.valueOf("0" + initialDate.t());
                } else {
                    formatedInitialHour = String.valueOf(initialDate.t());
                }
                if (formatedInitialHour.equals(hourString)) {
                    // Parsing the padded string gives the hour number, which equals its position
                    // because the items start at 00: hour 14 gives position 14.
                    hourIndex = Integer.parseInt(formatedInitialHour);
                }
            }
            String minuteString;
            for (int i = 0; i <= 59; i++) {
                if (String.valueOf(i).length() == 1) {
                    minuteString = String.valueOf("0" + i);
                } else {
                    minuteString = String.valueOf(i);
                }
                minuteItems.add(PublicModules.formatNumber(minuteString));

                String formatedInitialMinute = "";

                if (initialDate.u() < 10) {
                    formatedInitialMinute = String.valueOf("0" + initialDate.u());
                } else {
                    formatedInitialMinute = String.valueOf(initialDate.u());
                }
                if (formatedInitialMinute.equals(minuteString)) {
                    // Same rule as for hours: minute 5 is padded to "05" and gives position 5.
                    minuteIndex = Integer.parseInt(formatedInitialMinute);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // In mode 1 this may run before or after InitDatePickerWheels finishes, and either
            // order reveals the content.
            showContent();

            hourWheelPicker.setData(hourItems);
            minuteWheelPicker.setData(minuteItems);

            // The data is set before the positions, so each position refers to the new list.
            hourWheelPicker.setSelectedItemPosition(hourIndex);
            minuteWheelPicker.setSelectedItemPosition(minuteIndex);
        }
    }


    /**
     * Implemented by callers to receive the chosen date. It is called only from the accept click,
     * just before the sheet dismisses.
     */
    public interface DatePickerCallBack {
        void onDateSelected(PersianDate selectedDate);
    }
}
