/*
 * Edits one Visit in a bottom sheet and writes it back on save. The constructor fills every
 * control from the visit and wires the row of color tags. Later taps in viewClicked, the tag
 * listener and the date and reminder pickers change that same Visit object in place. Save copies
 * the note and rating into it, inserts a new visit or updates an existing one, and then reports it
 * through VisitSaved. Customer changes come in through onCustomerSelected, and showReminderSheet
 * also works as a standalone static helper for picking a follow-up time.
 */
package com.prirevo.froosha.ui.dialogs_and_bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.ui.activities.ListAct;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class AddAndEditVisitBottomSheet extends BottomSheetDialog {

    @BindView(R.id.close) ImageView close;
    @BindView(R.id.successImgView) ImageView successImgView;
    @BindView(R.id.failedImgView) ImageView failedImgView;
    @BindView(R.id.qualityRatingBar) SimpleRatingBar qualityRatingBar;
    @BindView(R.id.visitInCallImgView) ImageView visitInCallImgView;
    @BindView(R.id.visitInPersonImgView) ImageView visitInPersonImgView;
    @BindView(R.id.tag1) ImageView tag1;
    @BindView(R.id.tag2) ImageView tag2;
    @BindView(R.id.tag3) ImageView tag3;
    @BindView(R.id.tag4) ImageView tag4;
    @BindView(R.id.tag5) ImageView tag5;
    @BindView(R.id.tag6) ImageView tag6;
    @BindView(R.id.tag7) ImageView tag7;
    @BindView(R.id.noTag) ImageView noTag;
    @BindView(R.id.dateTxtView) TextView dateTxtView;
    @BindView(R.id.followUpContainer) ConstraintLayout followUpContainer;
    @BindView(R.id.noteEditText) EditText noteEditText;
    @BindView(R.id.saveBtn) Button saveBtn;
    @BindView(R.id.customerVisitCount)
    TextView customerVisitCount;
    @BindView(R.id.customerNameTxtView) TextView customerNameTxtView;
    @BindView(R.id.followUpImgViw) ImageView followUpImgViw;
    @BindView(R.id.followUpTimeTxtView) TextView followUpTimeTxtView;


    private Context context;
    /**
     * Built when the field is initialised, from the application's resources, so Froosha.instance
     * must already be set when the sheet is created.
     */
    private PersianDateFormat dateFormat = new PersianDateFormat("j F Y " + Froosha.instance.getResources().getString(R.string.time_string) + " H:i");
    private Visit visit;
    private VisitSaved callback;
    private Fragment fragment;
    private String followUpTitle;
    /**
     * The visit is edited in place and handed to callback on save. The fragment may be null, in
     * which case the customer picker is started from the context, which must then be an Activity.
     */
    public AddAndEditVisitBottomSheet(@NonNull Context context, Visit visit, Fragment fragment, VisitSaved callback) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in it.
        setContentView(R.layout.btm_add_and_edit_visit);
        ButterKnife.bind(this);
        this.context = context;
        this.visit = visit;
        this.fragment = fragment;
        this.callback = callback;
        followUpTitle = context.getResources().getString(R.string.visit_search_follow_up_title);

        // The eight tag views form one choice, and each view's tag value is the color string that
        // the visit stores.
        ArrayList<View> tags = new ArrayList<>(Arrays.asList(tag1, tag2, tag3, tag4, tag5, tag6, tag7, noTag));

        // Two shared size presets with the same left margin: normalLP for idle tags and selectedLP
        // for the chosen one.
        int tagNormalSize = (int) context.getResources().getDimension(R.dimen.tag_normal_size);
        LinearLayout.LayoutParams normalLP = new LinearLayout.LayoutParams(tagNormalSize, tagNormalSize);
        normalLP.setMargins((int) context.getResources().getDimension(R.dimen.tag_margin), 0, 0 , 0);

        int tagSelectedSize = (int) context.getResources().getDimension(R.dimen.tag_selected_size);
        LinearLayout.LayoutParams selectedLP = new LinearLayout.LayoutParams(tagSelectedSize, tagSelectedSize);
        selectedLP.setMargins((int) context.getResources().getDimension(R.dimen.tag_margin), 0, 0 , 0);

        // Initial pass: the tag whose value equals the visit's color is enlarged and made fully
        // opaque, while the rest keep their layout size at half transparency.
        for (View v : tags){
            if(String.valueOf(v.getTag()).equals(visit.getColor())){
                v.setLayoutParams(selectedLP);
                v.setAlpha(1);
            }else{
                v.setAlpha(0.5f);
            }
        }

        // updateCustomerInfo reads the customer directly, so it runs only when one is attached.
        if(visit.getCustomer() != null){
            updateCustomerInfo();
        }
        qualityRatingBar.setRating(visit.getStars());
        noteEditText.setText(visit.getDescription());
        setDateText(new PersianDate(visit.getDate()));

        // Status 1 marks success and 2 marks failure; any other value leaves both icons as the
        // layout draws them.
        switch (visit.getStatus()){
            case 1:
                successImgView.setImageResource(R.drawable.ic_add_visit_stat_success_selected);
                failedImgView.setImageResource(R.drawable.ic_add_visit_stat_unsuccess_un_selected);
                break;
            case 2:
                successImgView.setImageResource(R.drawable.ic_add_visit_stat_success_un_selected);
                failedImgView.setImageResource(R.drawable.ic_add_visit_stat_unsuccess_selected);
                break;
        }

        // Type 0 is in person and 1 is a call; any other value keeps the layout's icons.
        switch (visit.getType()){
            case 0:
                visitInPersonImgView.setImageResource(R.drawable.ic_add_visit_in_person_selected);
                visitInCallImgView.setImageResource(R.drawable.ic_add_visit_in_call_un_selected);
                break;
            case 1:
                visitInCallImgView.setImageResource(R.drawable.ic_add_visit_in_call_selected);
                visitInPersonImgView.setImageResource(R.drawable.ic_add_visit_in_person_un_selected);
                break;
        }

        // A positive next-visit time counts as a set follow-up and is shown as year/month/day
        // under the title. Zero or less shows the title alone with the unselected style.
        if(visit.getNextVisitDate() > 0){
            followUpContainer.setBackgroundResource(R.drawable.sh_re_follow_up_selected);
            followUpImgViw.setImageResource(R.drawable.ic_redo_white);
            followUpTimeTxtView.setText(followUpTitle + "\n" + PublicModules.localizeDigits(PersianDateFormat.format(new PersianDate(visit.getNextVisitDate()), "Y/m/d")));
            followUpTimeTxtView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            followUpContainer.setBackgroundResource(R.drawable.sh_re_follow_up_un_selected);
            followUpImgViw.setImageResource(R.drawable.ic_redo_black);
            followUpTimeTxtView.setText(followUpTitle);
            followUpTimeTxtView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Tapping a tag, say tag3, gives it the large size, full opacity and puts its color in the
        // visit, while every other tag is reset to the normal size at half opacity.
        View.OnClickListener tagClickListener = view -> {
            for (int i = 0 ; i < tags.size(); i++ ){
                if(view.getId() == tags.get(i).getId()){
                    view.setLayoutParams(selectedLP);
                    view.setAlpha(1);
                    visit.setColor(String.valueOf(view.getTag()));
                }else{
                    tags.get(i).setLayoutParams(normalLP);
                    tags.get(i).setAlpha(0.5f);
                }
            }
        };

        tag1.setOnClickListener(tagClickListener);
        tag2.setOnClickListener(tagClickListener);
        tag3.setOnClickListener(tagClickListener);
        tag4.setOnClickListener(tagClickListener);
        tag5.setOnClickListener(tagClickListener);
        tag6.setOnClickListener(tagClickListener);
        tag7.setOnClickListener(tagClickListener);
        noTag.setOnClickListener(tagClickListener);

        // Opens the sheet fully expanded rather than at its peek height, so the whole form is
        // visible at once.
        setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.prirevo.froosha.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    private void setDateText(PersianDate date){
        dateTxtView.setText(PublicModules.localizeDigits(PublicModules.localizeDigits(dateFormat.format(date))));
    }

    /**
     * Builds, but does not show, a sheet with five options for picking a follow-up time. Each
     * option reports a Date and its label to callBack and then dismisses the sheet.
     * currentTimeMillis only seeds the custom date picker.
     */
    public static xBottomSheet showReminderSheet(Context context, long currentTimeMillis, ReminderChooseCallBack callBack){
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitle(context.getResources().getString(R.string.visit_reminder_time_text));
        sheet.setTitleColor(context.getResources().getColor(R.color.act_title_text_color));
        sheet.setSubtitleVisible(false);
        sheet.setFooterVisible(false);
        // The fixed options count from today at 10:00:00.000 local time, whatever the current time
        // is, and one calendar is shared by the listeners of every option.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        xBottomSheetTextView withoutDate = new xBottomSheetTextView(context, 18, R.color.black
                , context.getResources().getString(R.string.visit_reminder_time_without_date), "ReminderTime", false, "WithOutDate", view -> {
            // Resetting to epoch zero yields a time of 0, which the follow-up display treats as no
            // follow-up set.
            calendar.setTimeInMillis(0);
            callBack.onTimeChosen(calendar.getTime(), context.getResources().getString(R.string.visit_reminder_time_without_date));
            sheet.dismiss();
        });
        xBottomSheetTextView nextWeek = new xBottomSheetTextView(context, 18, R.color.black
                , context.getResources().getString(R.string.visit_reminder_time_next_week), "ReminderTime", false, "NextWeek", view -> {
            // Example: opened on a Monday afternoon, this option reports the next Monday at 10:00.
            calendar.add(Calendar.DATE, 7);
            callBack.onTimeChosen(calendar.getTime(), context.getResources().getString(R.string.visit_reminder_time_next_week));
            sheet.dismiss();
        });
        xBottomSheetTextView next2Week = new xBottomSheetTextView(context, 18, R.color.black
                , context.getResources().getString(R.string.visit_reminder_time_next_2_week), "ReminderTime", false, "Next2Week", view -> {
            calendar.add(Calendar.DATE, 14);
            callBack.onTimeChosen(calendar.getTime(), context.getResources().getString(R.string.visit_reminder_time_next_2_week));
            sheet.dismiss();
        });
        xBottomSheetTextView nextMonth = new xBottomSheetTextView(context, 18, R.color.black
                , context.getResources().getString(R.string.visit_reminder_time_next_month), "ReminderTime", false, "NextMonth", view -> {
            // Unlike the fixed 7-day and 14-day options, the number of days added here comes from
            // the PersianDate calls rather than from a constant.
            PersianDate date = new PersianDate();
            date.X(date.C() + 1);
            calendar.add(Calendar.DATE, date.v());
            callBack.onTimeChosen(calendar.getTime(), context.getResources().getString(R.string.visit_reminder_time_next_month));
            sheet.dismiss();
        });
        xBottomSheetTextView optisonalDate = new xBottomSheetTextView(context, 18, R.color.act_title_text_color
                , context.getResources().getString(R.string.visit_reminder_time_optional_time), "ReminderTime", false, "OptionalDate", view -> {
            // The picker's result replaces the 10:00 base entirely, and its label is the chosen
            // date as year/month/day with localized digits. The reminder sheet closes only once a
            // date is picked.
            DatePickerBottomSheet bottomSheet = new DatePickerBottomSheet(context, 1,  currentTimeMillis , date1 -> {
                callBack.onTimeChosen(new Date(date1.getTime()), PublicModules.localizeDigits(PersianDateFormat.format(date1, "Y/m/d")));
                sheet.dismiss();
            });
            bottomSheet.show();
        });

        sheet.setItems(new ArrayList<>(Arrays.asList(withoutDate, nextWeek, next2Week, nextMonth, optisonalDate)));
        return sheet;
    }

    @OnClick({R.id.close, R.id.followUpContainer, R.id.dateLayout, R.id.successImgView, R.id.failedImgView, R.id.visitInPersonImgView, R.id.visitInCallImgView, R.id.customerContainer, R.id.saveBtn})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.dateLayout:
                // The picker starts at the visit's current date, and its result updates both the
                // stored time and the text shown.
                DatePickerBottomSheet bottomSheet = new DatePickerBottomSheet(context, 1,  visit.getDate() , date -> {
                        visit.setDate(date.getTime());
                        setDateText(date);
                });
                bottomSheet.show();
                break;
            case R.id.customerContainer:
                // Opens the customer list with Type 1 under request code 2. Starting it through
                // the fragment, when there is one, sends the result to that fragment rather than
                // to the activity.
                Intent intent = new Intent(context, ListAct.class);
                intent.putExtra("Type", 1);
                if(fragment == null){
                    ((Activity) context).startActivityForResult(intent, 2);
                }else{
                    fragment.startActivityForResult(intent, 2);
                }
                break;
            case R.id.successImgView:
                // Each status or type tap writes the value to the visit and swaps both icons, so
                // exactly one of the pair looks selected.
                visit.setStatus(1);
                successImgView.setImageResource(R.drawable.ic_add_visit_stat_success_selected);
                failedImgView.setImageResource(R.drawable.ic_add_visit_stat_unsuccess_un_selected);
                break;
            case R.id.failedImgView:
                visit.setStatus(2);
                successImgView.setImageResource(R.drawable.ic_add_visit_stat_success_un_selected);
                failedImgView.setImageResource(R.drawable.ic_add_visit_stat_unsuccess_selected);
                break;
            case R.id.visitInPersonImgView:
                visit.setType(0);
                visitInPersonImgView.setImageResource(R.drawable.ic_add_visit_in_person_selected);
                visitInCallImgView.setImageResource(R.drawable.ic_add_visit_in_call_un_selected);
                break;
            case R.id.visitInCallImgView:
                visit.setType(1);
                visitInCallImgView.setImageResource(R.drawable.ic_add_visit_in_call_selected);
                visitInPersonImgView.setImageResource(R.drawable.ic_add_visit_in_person_un_selected);
                break;
            case R.id.saveBtn:
                // The note and rating are read from the controls only here, so closing without
                // saving leaves those two unchanged in the visit. The rating is truncated to a
                // whole star, so 3.5 becomes 3.
                visit.setDescription(noteEditText.getText().toString());
                visit.setStars((int) qualityRatingBar.getRating());
                // An id of 0 marks a visit that is not stored yet, so it is inserted; any other id
                // updates the existing row.
                if(visit.getId() == 0){
                    if(License.instance.hasModule(AppModuleType.APP_ACTIVATION)){
                        visit.insert();
                        Toast.makeText(context, ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_inserted)), Toast.LENGTH_SHORT).show();

                    }else {
                        // without activation only a limited number of visits may be stored
                        if(Visit.getVisitCount() >= 2){
                            // Example: unactivated with two visits stored, the purchase dialog
                            // appears instead of an insert; with only one stored, the visit is
                            // inserted. The context must be a FragmentActivity here.
                            Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, null, ((FragmentActivity) context).getSupportFragmentManager());
                        }else{
                            visit.insert();
                            Toast.makeText(context, ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_inserted)), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    // Only these column names are passed to update; they cover the fields this
                    // sheet can change plus the customer id.
                    visit.update(new String[]{"visStars", "visStatus", "visNextVisitDate", "visType", "visDate", "visColor", "visDescription", "cusID"});
                    Toast.makeText(context, R.string.visit_updated, Toast.LENGTH_SHORT).show();
                }
                // Runs after whichever branch above was taken, and then the sheet closes.
                callback.onVisitSaved(visit);
                dismiss();
                break;
            case R.id.followUpContainer:
                // Seeds the custom picker with the current follow-up time. Choosing the
                // without-date option yields 0, which switches every follow-up view back to the
                // unselected look with the title alone.
                showReminderSheet(context, visit.getNextVisitDate(), (date, dateString) -> {
                    visit.setNextVisitDate(date.getTime());
                    followUpContainer.setBackgroundResource(visit.getNextVisitDate() > 0 ? R.drawable.sh_re_follow_up_selected : R.drawable.sh_re_follow_up_un_selected);
                    followUpImgViw.setImageResource(visit.getNextVisitDate() > 0 ? R.drawable.ic_redo_white : R.drawable.ic_redo_black);
                    followUpTimeTxtView.setText(visit.getNextVisitDate() > 0 ? followUpTitle + "\n" + dateString : followUpTitle);
                    followUpTimeTxtView.setTextColor(visit.getNextVisitDate() > 0 ?  context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));
                }).show();

                break;
        }
    }

    private void updateCustomerInfo(){
        // An empty full name shows " - ". The second line is the customer's visit count with
        // localized digits, followed by the visit count label.
        customerNameTxtView.setText(!visit.getCustomer().getFullName().equals("") ? visit.getCustomer().getFullName() : " - ");
        customerVisitCount.setText(PublicModules.localizeDigits(String.valueOf(visit.getCustomer().getVisitCount())) + " " + ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_count)));
    }

    /**
     * Stores only the customer id on the visit, then refreshes the labels from
     * visit.getCustomer().
     */
    public void onCustomerSelected(Customer customer){
        visit.setCustomerId(customer.getId());
        updateCustomerInfo();
    }

    /**
     * Receives the visit after save has run and before the sheet is dismissed.
     */
    public interface VisitSaved{
        void onVisitSaved(Visit visit);
    }

    /**
     * time is epoch zero when no date is chosen, and dateString is the label to show for it.
     */
    public interface ReminderChooseCallBack{
        void onTimeChosen(Date time, String dateString);
    }
}
