/*
 * Builds and schedules the reminder notification for one DailyJob. schedule picks the text by the
 * job's type and fills each "_" of a string resource in turn through replaceFirst, so the
 * replacements must run in the order the placeholders appear in the resource. A paid invoice
 * cancels the job's alarm instead. Any reminder is scheduled only while the job's time lies ahead,
 * with the delay counted from the current clock. The job's id is both the alarm id and the
 * notification channel id.
 */
package app.scheduler;

import android.graphics.Color;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.x_notification.NotificationScheduler;

import java.util.Locale;
import java.util.regex.Matcher;

import app.contacts.Customer;
import app.dailyjob.list.DailyJob;
import app.date.DateFormatter;
import app.date.DateValue;
import app.invoice.Invoice;
import app.prefs.AppPreferences;
import app.text.StringResolver;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;
import app.visit.Visit;

/**
 * Reminder for one DailyJob: builds the notification through NotificationScheduler and sets the
 * alarm at the job's time; X_NotificationPublisher posts it then.
 */
public final class DailyJobScheduler {

    public static final DailyJobScheduler INSTANCE = new DailyJobScheduler();

    private DailyJobScheduler() {
    }

    public void schedule(DailyJob job) {
        NotificationScheduler notifications = Froosha.Companion.getNotificationUtils();
        android.content.res.Resources resources = Froosha.Companion.getApplication().getResources();
        // The channel id is the job id as text, the same string later handed to buildNotification,
        // so each job gets a channel of its own.
        notifications.createChannel(String.valueOf(job.getId()), true, Color.RED, true, null);
        String body = "";
        String title = "";
        boolean showNotification = true;

        switch (job.getJobType()) {
            case 1:
                // unpaid invoice reminder
                Invoice invoice = Invoice.loadById(job.getJobFk());
                // Once the invoice is paid the reminder is withdrawn: its alarm is cancelled and
                // showNotification turns false, so nothing is scheduled below.
                if (invoice.getStatus() != Invoice.PaymentStatus.PAID) {
                    body = resources.getString(R.string.notification_invoice_text_content);
                    body = body.replaceFirst("_", DigitConverter.latinToPersianDigits(String.valueOf(invoice.getNumber())));
                    // quoteReplacement keeps a "$" or "\" in a name or an amount from being read
                    // by replaceFirst as a group reference; an empty name shows as " - ".
                    body = body.replaceFirst("_", Matcher.quoteReplacement((invoice.getCustomer().getFullName().equals("")) ? " - " : invoice.getCustomer().getFullName()));
                    CurrencyFormatter currency = Froosha.Companion.getXCurrency();
                    body = body.replaceFirst("_", Matcher.quoteReplacement(currency.format(invoice.getBalanceDue(), CurrencyFormatter.CurrencyForm.Full, currency.selectCurrency(Locale.getDefault())).getText()));
                    title = resources.getString(R.string.notification_invoice_text_title);

                } else {
                    notifications.cancelAlarm(job.getId());
                    showNotification = false;
                }
                break;
            case 2:
                // customer birth date
                Customer customer = Customer.CustomerRepository.findById(job.getJobFk());
                body = resources.getString(R.string.notification_birth_date_text_content);
                body = body.replaceFirst("_", Matcher.quoteReplacement(customer.getFullName()));
                // The visit count and the user's own word for visit go through the digit converter
                // together, so only the count's digits change.
                body = body.replaceFirst("_", DigitConverter.latinToPersianDigits(customer.getVisitCount() + " " + AppPreferences.instance.getString(resources.getString(R.string.set_visit_replacement))));
                body = body.replaceFirst("_", DigitConverter.latinToPersianDigits(customer.getInvoiceCount() + " " + resources.getString(R.string.invoice)));
                title = resources.getString(R.string.notification_birth_date_text_title);

                break;
            case 3:
                // upcoming visit
                Visit v = Visit.DAO.getVisitById(job.getJobFk());
                body = resources.getString(R.string.notification_visit_text_content);
                // "##" becomes the visit word before any "_" placeholder is filled.
                body = StringResolver.replaceDoubleHashWithVisit(body);
                body = body.replaceFirst("_", Matcher.quoteReplacement(!v.getCustomer().getFullName().equals("") ? v.getCustomer().getFullName() : " - "));
                // Only the hour and minute of the next visit are shown, e.g. 9:05 becomes "09:05".
                body = body.replaceFirst("_", new DateFormatter("H:i").format(new DateValue(v.getVisNextVisitDate())));
                title = resources.getString(R.string.notification_visit_text_title);
                break;
        }
        // A job due at 10:00 and checked at 09:30 gives 1,800,000 ms; a job already past gives
        // zero or less.
        long delay = job.getJobDate() - System.currentTimeMillis();
        // Scheduled only while the job's time is still ahead; the alarm goes off at that time.
        if (showNotification && delay > 0) {
            notifications.scheduleAlarm(job.getId(), notifications.buildNotification(title, body, job.getId(), String.valueOf(job.getId()), null, null, null, true, Color.RED, 3000, 1000), delay);
        }
    }
}
