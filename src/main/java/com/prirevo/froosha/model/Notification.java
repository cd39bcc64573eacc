package com.prirevo.froosha.model;

import android.graphics.Color;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class Notification {

    /**
     * Builds and schedules the reminder for one DailyJob. The job id serves as the channel id, the
     * notification id and the channel name. Each "_" in a body resource is filled left to right by
     * replaceFirst, so the order of the calls must match the order of the "_" marks.
     */
    public static void showJobNotification(DailyJob job) {
        Froosha.notificationUtils.createNotificationChannel(String.valueOf(job.getId()), true, Color.RED, true, null);
        String body = "";
        String title = "";
        boolean showNotification = true;

        switch (job.getJobType()) {
            case 1:
                // unpaid invoice reminder
                Invoice invoice = Invoice.loadById(job.getJobFK());
                // A paid invoice gets no reminder, and any notification already set under this job
                // id is cancelled.
                if (invoice.getStatus() != Invoice.InvoiceStatusType.PAID) {
                    body = Froosha.instance.getResources().getString(R.string.notification_invoice_text_content);
                    body = body.replaceFirst("_", PublicModules.toLocalDigits(String.valueOf(invoice.getNumber())));
                    // An empty customer name is shown as " - ".
                    body = body.replaceFirst("_", (invoice.getCustomer().getFullName().equals("")) ? " - " : invoice.getCustomer().getFullName());
                    body = body.replaceFirst("_", Froosha.currency.format(invoice.getBalanceDue(), null, xCurrency.CurrencyForm.Full).getText());
                    title = Froosha.instance.getResources().getString(R.string.notification_invoice_text_title);

                } else {
                    Froosha.notificationUtils.cancelNotification(job.getId());
                    showNotification = false;
                }
                break;
            case 2:
                // customer birth date
                Customer customer = Customer.getById(job.getJobFK());
                body = Froosha.instance.getResources().getString(R.string.notification_birth_date_text_content);
                body = body.replaceFirst("_", customer.getFullName());
                body = body.replaceFirst("_", PublicModules.toLocalDigits(customer.getVisitCount() + " " + PreferenceHelper.getString(Froosha.instance.getResources().getString(R.string.set_visit_replacement))));
                body = body.replaceFirst("_", PublicModules.toLocalDigits(customer.getInvoiceCount() + " " + Froosha.instance.getResources().getString(R.string.invoice)));
                title = Froosha.instance.getResources().getString(R.string.notification_birth_date_text_title);

                break;
            case 3:
                // upcoming visit
                Visit v = Visit.getVisitById(job.getJobFK());
                PersianDate date = new PersianDate(v.getNextVisitDate());
                body = Froosha.instance.getResources().getString(R.string.notification_visit_text_content);
                // Double-hash markers are replaced before the "_" marks are filled.
                body = ExpressionVariable.replaceDoubleHashWithVisit(body);
                body = body.replaceFirst("_", !v.getCustomer().getFullName().equals("") ? v.getCustomer().getFullName() : " - ");
                body = body.replaceFirst("_", new PersianDateFormat("H:i").a(date));
                title = Froosha.instance.getResources().getString(R.string.notification_visit_text_title);
                break;
        }
        PersianDate datePersian = new PersianDate();
        // Scheduled only while the job date minus datePersian.F() is positive. That same
        // difference is what scheduleNotification receives.
        if (showNotification && job.getJobDate() - datePersian.F() > 0) {
            Froosha.notificationUtils.scheduleNotification(job.getId(), Froosha.notificationUtils.buildNotification(title, body, job.getId(), String.valueOf(job.getId()), null, null, null, true, Color.RED, 3000, 1000), job.getJobDate() - datePersian.F());
        }
    }
}
