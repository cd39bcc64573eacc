/*
 * Lets the user turn app notifications on or off and pick the hour they fire. Each switch and the
 * time are saved as strings in AppPreferences. Each change schedules or cancels the stored
 * DailyJob alarms: type 1 keyed by invoice id, type 2 by customer id, type 3 by a visit's getId3.
 * The saved states are restored onto the switches before their listeners are attached, so opening
 * the screen writes nothing and reschedules nothing. The time row opens a picker whose result is
 * saved and then re-applies every type.
 */
package com.prirevo.froosha.setting.notification;

import app.binding.SwitchSettingsBinding;

import app.contacts.Customer;

import app.dailyjob.list.DailyJob;

import app.datepicker.DatePickerDialog;

import app.date.DateFormatter;

import app.invoice.Invoice;

import app.text.StringResolver;

import app.prefs.AppPreferences;

import app.scheduler.DailyJobScheduler;

import app.util.DigitConverter;

import app.visit.Visit;

import kotlin.Unit;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Notification settings: a global switch, one switch each for invoice, visit and
 * customer notifications, and the notification time.
 *
 * <p>When a switch is toggled:
 * <ul>
 *   <li>Update the corresponding {@link app.prefs.AppPreferences} key.</li>
 *   <li>Schedule or cancel the relevant {@link app.dailyjob.list.DailyJob}s.</li>
 *   <li>The global switch also shows or hides the per-type rows.</li>
 * </ul>
 */
public final class NotificationsSettingsAct extends BaseAct {

    /**
     * Static instance through which getTimeParts is reached, from this activity and from
     * elsewhere.
     */
    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreate; every other method dereferences it, so none may run before onCreate.
     */
    private SwitchSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SwitchSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }


    // -------------------------------------------------------------------------
    // UI initialisation
    // -------------------------------------------------------------------------

    private void initViews() {
        // The stored time keeps Latin digits so it can be split and parsed later; only the
        // displayed copy is converted to Persian digits.
        binding.subtitle.setText(DigitConverter.Companion
                .latinToPersianDigits(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_time))));
        setClickListeners();
        // Must precede setToggleListeners: otherwise setChecked would fire the listeners,
        // rewriting prefs and rescheduling jobs on every screen open.
        restoreToggleStates();
        setToggleListeners();
    }

    @Override
    public void refreshState() {
        StringResolver sr = StringResolver.INSTANCE;
        binding.title.setText(
                sr.resolve(getResources().getString(R.string.SETTINGS_LABEL)));
        binding.label1.setText(
                sr.resolve(getResources().getString(R.string.PUSH_NOTIFICATIONS_LABEL)));
    }

    // -------------------------------------------------------------------------
    // Click listeners — back button and time picker
    // -------------------------------------------------------------------------

    private void setClickListeners() {
        binding.icon.setOnClickListener(v -> finish());

        binding.row2.setOnClickListener(v -> {
            // A stored "9:30" gives ["9", "30"]. A value without ':' yields one part, so
            // parts.get(1) throws.
            List<String> parts = Companion.getTimeParts(this);
            Calendar cal = Calendar.getInstance();
            // Zeroing the epoch time first means only hour and minute carry meaning. For "9:30"
            // the picker starts at 09:30 local time on the epoch day.
            cal.setTimeInMillis(0L);
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts.get(0)));
            cal.set(Calendar.MINUTE,      Integer.parseInt(parts.get(1)));

            new DatePickerDialog(
                    this,
                    3,
                    cal.getTimeInMillis(),
                    pDate -> {
                        // Reformatted as hour:minute with Latin digits, the same shape
                        // getTimeParts splits at ':'.
                        String timeStr = DateFormatter.format(pDate, "H:i");
                        binding.subtitle.setText(
                                DigitConverter.Companion.latinToPersianDigits(timeStr));
                        // Saved before the jobs are re-applied, and before the dialog is reopened,
                        // which reads it through getTimeParts.
                        AppPreferences.INSTANCE.putString(getResources().getString(R.string.ntf_time), timeStr);

                        // Re-apply every notification type with the new time; with the global
                        // switch off every type stays cancelled.
                        boolean on = Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_local_is_enabled)));
                        // Invoice jobs follow the invoice flag, visit jobs the visit flag, and
                        // customer jobs the birthday flag.
                        applyNewsNotifications(on && Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_invoice_is_enabled))));
                        applyPromotionNotifications(on && Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_visit_is_enabled))));
                        applyPushNotifications(on && Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_birthday_is_enabled))));
                        // The callback is a Kotlin function type, so it must return Unit.
                        return Unit.INSTANCE;
                    }
            ).show();
        });
    }

    // -------------------------------------------------------------------------
    // Restore toggle states from prefs — no side‑effects
    // -------------------------------------------------------------------------

    private void restoreToggleStates() {
        // Boolean.parseBoolean gives false for null or any text other than "true" ignoring case,
        // so an unset key shows as off.
        binding.switch3.setChecked(Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_local_is_enabled))));
        // The row's visibility follows the global switch only; the per-type switches keep their
        // own saved state.
        binding.row7.setVisibility(binding.switch3.isChecked() ? View.VISIBLE : View.GONE);
        binding.switch2.setChecked(Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_invoice_is_enabled))));
        binding.switch4.setChecked(Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_visit_is_enabled))));
        binding.switch1.setChecked(Boolean.parseBoolean(AppPreferences.INSTANCE.getString(getResources().getString(R.string.ntf_birthday_is_enabled))));
    }

    // -------------------------------------------------------------------------
    // Job rescheduling helpers — called on toggle or time change
    // -------------------------------------------------------------------------

    private void applyPushNotifications(boolean enabled) {
        // Enabling schedules only customers whose birthday notification flag is set and whose
        // birthday is nonzero. Disabling cancels the type-2 job of every listed customer
        // regardless of those fields. A customer without a job is skipped.
        ArrayList<Customer> customers = Customer.queries.getList(0);
        for (int i = 0, size = customers.size(); i < size; i++) {
            if (enabled) {
                if (customers.get(i).isBirthdayHasNotif() && customers.get(i).getBirthday() != 0) {
                    DailyJob dailyJob = DailyJob.queries.find(
                            customers.get(i).getId(), 2);
                    if (dailyJob != null) {
                        DailyJobScheduler.INSTANCE.schedule(dailyJob);
                    }
                }
            } else {
                DailyJob dailyJob = DailyJob.queries.find(
                        customers.get(i).getId(), 2);
                if (dailyJob != null) {
                    Froosha.Companion.getJobManager().cancelAlarm(dailyJob.getId());
                }
            }
        }
    }

    /**
     * Unlike the customer and visit cases, no per-invoice field is checked; every invoice with a
     * type-1 job is scheduled or cancelled.
     */
    private void applyNewsNotifications(boolean enabled) {
        ArrayList<Invoice> invoices = Invoice.queries.getList(Invoice.Filter.ALL);
        for (int i = 0, size = invoices.size(); i < size; i++) {
            DailyJob dailyJob = DailyJob.queries.find(invoices.get(i).getId(), 1);
            if (dailyJob != null) {
                if (enabled) {
                    DailyJobScheduler.INSTANCE.schedule(dailyJob);
                } else {
                    Froosha.Companion.getJobManager().cancelAlarm(dailyJob.getId());
                }
            }
        }
    }

    private void applyPromotionNotifications(boolean enabled) {
        // Enabling requires a nonzero next-visit date; disabling cancels regardless. The job is
        // found by getId3 rather than getId.
        ArrayList<Visit> visits = Visit.DAO.getList(5);
        for (int i = 0, size = visits.size(); i < size; i++) {
            if (enabled) {
                if (visits.get(i).getVisNextVisitDate() != 0) {
                    DailyJob dailyJob = DailyJob.queries.find(
                            visits.get(i).getId3(), 3);
                    if (dailyJob != null) {
                        DailyJobScheduler.INSTANCE.schedule(dailyJob);
                    }
                }
            } else {
                DailyJob dailyJob = DailyJob.queries.find(
                        visits.get(i).getId3(), 3);
                if (dailyJob != null) {
                    Froosha.Companion.getJobManager().cancelAlarm(dailyJob.getId());
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Toggle listeners
    // -------------------------------------------------------------------------

    private void setToggleListeners() {
        // Turning the global switch on re-applies each type from its own saved flag. Turning it
        // off hides the rows and cancels the jobs of every type.
        binding.switch3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Written first so the time picker, which reads this key, sees the new global state.
            // Turning it back on restores each type from its saved flag, because turning it off
            // cancels jobs without clearing those flags.
            AppPreferences.INSTANCE.putString(
                    getResources().getString(R.string.ntf_local_is_enabled),
                    String.valueOf(isChecked));
            if (isChecked) {
                binding.row7.setVisibility(View.VISIBLE);
                applyNewsNotifications(
                        Boolean.parseBoolean(AppPreferences.INSTANCE.getString(
                                getResources().getString(R.string.ntf_invoice_is_enabled))));
                applyPromotionNotifications(
                        Boolean.parseBoolean(AppPreferences.INSTANCE.getString(
                                getResources().getString(R.string.ntf_visit_is_enabled))));
                applyPushNotifications(
                        Boolean.parseBoolean(AppPreferences.INSTANCE.getString(
                                getResources().getString(R.string.ntf_birthday_is_enabled))));
            } else {
                binding.row7.setVisibility(View.GONE);
                applyNewsNotifications(false);
                applyPromotionNotifications(false);
                applyPushNotifications(false);
            }
        });

        // Each per-type switch saves its own flag and then schedules or cancels only that type's
        // jobs.
        binding.switch2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPreferences.INSTANCE.putString(
                    getResources().getString(R.string.ntf_invoice_is_enabled),
                    String.valueOf(isChecked));
            applyNewsNotifications(isChecked);
        });

        binding.switch4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPreferences.INSTANCE.putString(
                    getResources().getString(R.string.ntf_visit_is_enabled),
                    String.valueOf(isChecked));
            applyPromotionNotifications(isChecked);
        });

        binding.switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPreferences.INSTANCE.putString(
                    getResources().getString(R.string.ntf_birthday_is_enabled),
                    String.valueOf(isChecked));
            applyPushNotifications(isChecked);
        });
    }


    // -------------------------------------------------------------------------
    // Companion helper — reads the stored time
    // -------------------------------------------------------------------------

    public static final class Companion {

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Splits the stored notification time at ':' into its parts.
         *
         * @param context A context used to read the {@link AppPreferences} key.
         * @return The parts of the stored time, e.g. [hour, minute].
         */
        public final List<String> getTimeParts(Context context) {
            // With ignoreCase false and limit 0 (no limit), "21:05" splits into ["21", "05"].
            // Every ':' makes a split, so "21:05:00" would give three parts.
            return StringsKt.split(
                    AppPreferences.INSTANCE.getString(context.getResources().getString(R.string.ntf_time)),
                    new String[]{":"},
                    false,
                    0);
        }
    }
}
