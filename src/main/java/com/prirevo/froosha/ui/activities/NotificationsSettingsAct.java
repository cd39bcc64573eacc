/*
 * Lets the user switch local notifications on or off as a whole and per category (invoices,
 * visits, customer birthdays), and pick the daily notification time. Every setting is kept in
 * PreferenceHelper as a string: "true"/"false" for the switches and an hour:minute text for the
 * time. Values are read back with Boolean.parseBoolean or a split on ":". onCreate fills the views
 * from those values and only then attaches the switch listeners. Each listener saves its flag and
 * walks the matching records, showing or cancelling the notification of each DailyJob found for
 * them; picking a new time re-applies all three categories by their stored flags.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.DailyJob;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.Notification;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.DatePickerBottomSheet;

import java.util.ArrayList;
import java.util.Calendar;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDateFormat;

public class NotificationsSettingsAct extends BaseAct {

    @BindView(R.id.local_sh_switch_view)
    ShSwitchView localNotification;
    @BindView(R.id.invoice_sh_switch_view)
    ShSwitchView invoiceNotification;
    @BindView(R.id.visit_sh_switch_view)
    ShSwitchView visitNotification;
    @BindView(R.id.birthDate_sh_switch_view)
    ShSwitchView birthDayNotification;
    @BindView(R.id.description_txt_view)
    TextView descriptionTxtView;
    @BindView(R.id.notify_visit_txt_view)
    TextView notifyVisitTxtView;
    @BindView(R.id.time_txt_view)
    TextView timeTextView;
    @BindView(R.id.notify_follow_ups_settings_switches_layout)
    ConstraintLayout notificationsSettingsSwitchsLayout;

    /**
     * Splits the stored time on ":", so "8:05" gives {"8", "05"}. onClick parses index 0 as the
     * hour and index 1 as the minute, so the stored value must hold both parts or that parsing
     * fails.
     */
    public static String[] getNotificationTimeParts(Context context) {
        return PreferenceHelper.getString2(context.getResources().getString(R.string.ntf_time)).split(":");
    }

    /**
     * Boolean.parseBoolean yields true only for "true" (any case), so a missing or other stored
     * value leaves a switch off. The category switch layout is shown only when the master flag is
     * true.
     */
    private void loadSwitchStates() {
        localNotification.setOn(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_local_is_enabled))));
        notificationsSettingsSwitchsLayout.setVisibility(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_local_is_enabled))) ? View.VISIBLE : View.GONE);
        invoiceNotification.setOn(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_invoice_is_enabled))));
        visitNotification.setOn(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_visit_is_enabled))));
        birthDayNotification.setOn(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_birthday_is_enabled))));
    }

    /**
     * Enabling shows the type-2 job only for customers whose birthday notification is on and whose
     * birthday is non-zero. Disabling cancels the job's notification for every loaded customer,
     * whatever those fields hold. Customers without a matching DailyJob are skipped, and the job
     * id is the id passed to cancel.
     */
    private void updateBirthdayNotifications(boolean isEnabled) {
        ArrayList<Customer> customers = Customer.loadFiltered(0);
        for (int i = 0; i < customers.size(); i++) {
            if (isEnabled) {
                if (customers.get(i).hasBirthdayNotif() && customers.get(i).getBirthday() != 0) {
                    // job type 2: customer birthday
                    DailyJob birthdayDailyJob = DailyJob.findByFkAndType(customers.get(i).getId(), 2);
                    if (birthdayDailyJob != null)
                        Notification.showJobNotification(birthdayDailyJob);
                }
            } else {
                DailyJob birthdayDailyJob = DailyJob.findByFkAndType(customers.get(i).getId(), 2);
                if (birthdayDailyJob != null)
                    Froosha.notificationUtils.cancel(birthdayDailyJob.getId());
            }
        }
    }

    /**
     * No per-record condition applies here: every invoice that has a type-1 job is shown or
     * cancelled.
     */
    private void updateInvoiceNotifications(boolean isEnabled) {
        ArrayList<Invoice> invoices = Invoice.getInvoicesByStatus(Invoice.InvoiceStatusType.ALL);
        for (int i = 0; i < invoices.size(); i++) {
            // job type 1: invoice
            DailyJob invoiceDailyJob = DailyJob.findByFkAndType(invoices.get(i).getId(), 1);
            if (invoiceDailyJob != null) {
                if (isEnabled)
                    Notification.showJobNotification(invoiceDailyJob);
                else
                    Froosha.notificationUtils.cancel(invoiceDailyJob.getId());
            }
        }
    }

    /**
     * Enabling needs a non-zero next visit date before the type-3 job is shown. Disabling cancels
     * for every visit returned, including those without a date.
     */
    private void updateVisitNotifications(boolean isEnabled) {
        ArrayList<Visit> visits = Visit.getVisitsByStatus(5);
        for (int i = 0; i < visits.size(); i++) {
            if (isEnabled) {
                if (visits.get(i).getNextVisitDate() != 0) {
                    // job type 3: visit
                    DailyJob visitDailyJob = DailyJob.findByFkAndType(visits.get(i).getId(), 3);

                    if (visitDailyJob != null)
                        Notification.showJobNotification(visitDailyJob);
                }
            } else {
                DailyJob visitDailyJob = DailyJob.findByFkAndType(visits.get(i).getId(), 3);
                if (visitDailyJob != null)
                    Froosha.notificationUtils.cancel(visitDailyJob.getId());
            }
        }
    }

    private void bindSwitchListeners() {
        // Turning the master switch on re-applies each category from its stored flag rather than
        // from the switch views. Turning it off only hides the category switches and leaves their
        // flags and any shown notifications as they are.
        localNotification.setOnSwitchStateChangeListener(isOn -> {
            PreferenceHelper.putString(getResources().getString(R.string.ntf_local_is_enabled), String.valueOf(isOn));
            if (isOn) {
                notificationsSettingsSwitchsLayout.setVisibility(View.VISIBLE);

                updateInvoiceNotifications(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_invoice_is_enabled))));
                updateVisitNotifications(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_visit_is_enabled))));
                updateBirthdayNotifications(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_birthday_is_enabled))));

            } else {
                notificationsSettingsSwitchsLayout.setVisibility(View.GONE);
            }
        });
        // Each category listener writes its flag before updating, so the master switch reads the
        // current value when it later re-applies the categories.
        invoiceNotification.setOnSwitchStateChangeListener(isOn -> {
            PreferenceHelper.putString(getResources().getString(R.string.ntf_invoice_is_enabled), String.valueOf(isOn));
            updateInvoiceNotifications(isOn);
        });

        visitNotification.setOnSwitchStateChangeListener(isOn -> {
            PreferenceHelper.putString(getResources().getString(R.string.ntf_visit_is_enabled), String.valueOf(isOn));
            updateVisitNotifications(isOn);
        });

        birthDayNotification.setOnSwitchStateChangeListener(isOn -> {
            PreferenceHelper.putString(getResources().getString(R.string.ntf_birthday_is_enabled), String.valueOf(isOn));
            updateBirthdayNotifications(isOn);
        });
    }

    @OnClick({R.id.back_img_notifications_settings, R.id.time_btn_notifications_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_notifications_settings:
                onBackPressed();
                break;
            case R.id.time_btn_notifications_settings:
                String[] time = getNotificationTimeParts(NotificationsSettingsAct.this);

                Calendar c = Calendar.getInstance();
                // Starting from epoch zero clears the date, seconds and milliseconds, so the
                // picker gets only the stored hour and minute in the default time zone. For
                // example, "8:05" sets HOUR_OF_DAY 8 and MINUTE 5.
                c.setTimeInMillis(0);
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(time[1]));

                // mode 3: time picking
                DatePickerBottomSheet datePickerBottomSheet = new DatePickerBottomSheet(NotificationsSettingsAct.this, 3, c.getTimeInMillis(), date -> {
                    // The "H:i" pattern keeps the ":" that getNotificationTimeParts splits on, so
                    // the saved value parses on the next click.
                    String selectedTime = PersianDateFormat.b(date, "H:i");
                    PreferenceHelper.putString(getResources().getString(R.string.ntf_time), selectedTime);
                    timeTextView.setText(PublicModules.toLocalDigits(selectedTime));

                    // After the new time is saved, each category is re-applied by its own stored
                    // flag; the master flag is not read here.
                    updateInvoiceNotifications(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_invoice_is_enabled))));
                    updateVisitNotifications(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_visit_is_enabled))));
                    updateBirthdayNotifications(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.ntf_birthday_is_enabled))));
                });
                datePickerBottomSheet.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notifications_settings);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        // time
        String time = PreferenceHelper.getString2(getResources().getString(R.string.ntf_time));
        // toLocalDigits changes only the displayed text; the stored preference is not rewritten.
        timeTextView.setText(PublicModules.toLocalDigits(time));

        loadSwitchStates();
        // Listeners are attached after the initial setOn calls, so loading the saved states
        // reaches no listener and starts no notification updates.
        bindSwitchListeners();
    }

    @Override
    public void onResumed() {
        // Set in onResumed rather than onCreate, so both texts are rebuilt each time that hook
        // runs.
        descriptionTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.notify_follow_ups_desc)));
        notifyVisitTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.notify_visits_follow_up_title)));
    }
}
