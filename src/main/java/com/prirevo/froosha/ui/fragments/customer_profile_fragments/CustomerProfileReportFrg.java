/*
 * Shows one customer's invoice and visit report for a chosen period, and lets the user share it as
 * text or export it as a PDF. Each resume calls refreshReport, which labels the period, builds a
 * Report for the customer id and the period field, and fills the bound text views. The stored
 * report is what both share builders read, so sharing depends on a refresh having run. Period
 * changes come from a bottom sheet whose items set the period field and call refreshReport again.
 * The context and customer fields come from newInstance or, for a re-created tab, from onAttach,
 * and the sheet, share and PDF steps use them.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Report;
import com.prirevo.froosha.model.pdf.CustomerPDF;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.fragments.BaseFrg;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;

import modules.PermissionHelper;
import modules.PublicModules;
import modules.localization.xCurrency;

/**
 * Views are bound by the generated CustomerProfileReportFrg_ViewBinding, which also routes the
 * four clickable views to viewClicked.
 */
public class CustomerProfileReportFrg extends BaseFrg {


    /**
     * Host used for resources, sheets, sharing and the PDF steps; set by newInstance, or in
     * onAttach only when the customer was missing.
     */
    private Context context;
    /**
     * Customer whose id selects the report; a re-created tab restores it in onAttach from the id
     * stored in the arguments.
     */
    private Customer customer;
    // 0 = last week, 1 = current month, 2 = current year, 3 = from first
    private int period = 2;

    /**
     * Clickable: a tap opens the period sheet, and refreshReport writes the coloured period label
     * into it.
     */
    @BindView(R.id.customer_profile_frg_report_period_text_tv)
    TextView periodTxtView;
    /**
     * Each invoice count view shows either a bare localized zero, or an enlarged count with its
     * currency sum on a second line.
     */
    @BindView(R.id.customer_profile_frg_report_paid_count_tv)
    TextView paidCountTxtView;
    @BindView(R.id.customer_profile_frg_report_halfpaid_count_tv)
    TextView halfPaidCountTxtView;
    @BindView(R.id.customer_profile_frg_report_notpaid_count_tv)
    TextView notPaidCountTxtView;
    /**
     * Visit count views show either a bare zero or an enlarged count, with no sum line.
     */
    @BindView(R.id.customer_profile_frg_report_success_visit_count_tv)
    TextView successVisitCountTxtView;
    @BindView(R.id.customer_profile_frg_report_failed_visit_count_tv)
    TextView failedVisitCountTxtView;
    @BindView(R.id.customer_profile_frg_report_followed_visit_count_tv)
    TextView followedCountTxtView;
    @BindView(R.id.customer_profile_frg_report_average_star_tv)
    TextView averageStarTxtView;
    /**
     * Heading of the visit section, set by refreshTexts.
     */
    @BindView(R.id.customer_profile_frg_report_visit_title_tv)
    TextView reportVisitTxtView;

    /**
     * Last report built by refreshReport; the share builders read it, so it is null until the
     * first resume.
     */
    private Report report;

    /**
     * context and customer are set here, and for a tab the system re-created in onAttach, from the
     * customer id in the arguments. context must be an Activity, because the PDF path casts it.
     */
    public static CustomerProfileReportFrg newInstance(Context context, Customer customer) {

        CustomerProfileReportFrg frg = new CustomerProfileReportFrg();
        // The tab's title string doubles as its screen id.
        frg.setScreenId(context.getResources().getString(R.string.customer_profile_frg_report_tab_title));
        frg.context = context;
        frg.customer = customer;

        Bundle args = new Bundle();
        // Only the id goes into the arguments; the customer object itself is held only in the
        // field.
        args.putInt("customer_id", customer.getId());
        frg.setArguments(args);
        return frg;
    }

    /**
     * A tab the system re-created was not built by newInstance: its customer is read back by the
     * id in its arguments, and its context is the host it is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Skipped when newInstance already set the customer, so that context is kept; otherwise
        // both fields come from the attached host and the stored id.
        if (this.customer == null && getArguments() != null) {
            this.context = context;
            this.customer = Customer.getById(getArguments().getInt("customer_id"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.frg_customer_profile_report, container, false);
        // Fills the bound fields and wires the click listeners; this must happen before
        // refreshReport touches any of those views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void refreshTexts() {

        // The title goes through replaceDoubleHashWithVisit, the same step buildVisitShareText
        // applies to its text.
        reportVisitTxtView.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources()
                .getString(R.string.customer_profile_frg_visits_tab_title)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The report is rebuilt on every resume, so counts are re-read each time the tab comes
        // back, and the share builders get a report to read.
        refreshReport();
    }

    @OnClick({R.id.customer_profile_frg_report_invoice_share, R.id.customer_profile_frg_report_visit_share,
            R.id.customer_profile_frg_report_options, R.id.customer_profile_frg_report_period_text_tv})
    public void viewClicked(View view) {

        // Both share cases read the report built by the last refreshReport.
        switch (view.getId()) {

            case R.id.customer_profile_frg_report_period_text_tv:

                createPeriodSheet().show();
                break;

            case R.id.customer_profile_frg_report_invoice_share:

                PublicModules.shareText(context, buildInvoiceShareText());
                break;

            case R.id.customer_profile_frg_report_visit_share:

                PublicModules.shareText(context, buildVisitShareText());
                break;

            case R.id.customer_profile_frg_report_options:

                createOptionsSheet().show();
                break;
        }
    }

    /**
     * Builds a new sheet on each call with two items: one opens the period sheet, the other
     * exports the customer as a PDF. Each item dismisses this sheet after it acts.
     */
    private xBottomSheet createOptionsSheet() {

        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitleColor(R.color.act_title_text_color);
        sheet.setCancelButtonVisible(false);
        sheet.setConfirmButtonVisible(false);
        sheet.setTitle(context.getResources().getString(R.string.customer_options_btm_sht));
        sheet.setCancelButtonVisible(false);

        // The item lambdas dismiss this sheet through this reference.
        final xBottomSheet finalSheet = sheet;
        xBottomSheetTextView textView = new xBottomSheetTextView(context, 18f, R.color.act_title_text_color,
                getResources().getString(R.string.customer_profile_frg_report_period_btm_sht_title),
                null, false, "PeriodReport",
                view -> {

                    // The period sheet is shown before this one is dismissed.
                    createPeriodSheet().show();
                    finalSheet.dismiss();
                });

        xBottomSheetTextView pdf = new xBottomSheetTextView(context, 18f, R.color.black,
                getResources().getString(R.string.factor_create_pdf),
                null, false, "ExportPDF",
                view -> {

                    // The PDF work is handed to PermissionHelper together with both storage
                    // permissions, as the lambda that follows the permission array.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    new PermissionHelper(context, getResources().getString(R.string.factor_create_pdf),
                            PublicModules.getPermissionMessage(context, "Storage",
                                    getResources().getString(R.string.app_name_fa),
                                    getResources().getString(R.string.factor_create_pdf)),
                            permissions, () -> {

                        // The loading dialog is shown on the UI thread, then the PDF is built on a
                        // new thread. Its callback opens the viewer with the file path, a type of
                        // customer and the file name as the title, then closes the dialog on the
                        // UI thread.
                        Dialog loadingDialog = ProductListFrg.createLoadingDialog(context);
                        ((Activity) context).runOnUiThread(loadingDialog::show);
                        Thread thread = new Thread(() -> new CustomerPDF(context, customer, (pdf_File, pdf_FileName) -> {

                            Intent intent = new Intent(context, PdfShowAct.class);
                            intent.putExtra("pdf_file_path", pdf_File);
                            intent.putExtra("type", "customer");
                            intent.putExtra("title", pdf_FileName);
                            startActivity(intent);
                            ((Activity) context).runOnUiThread(loadingDialog::dismiss);
                        }));
                        thread.start();
                    }, null, null, null);

                    // The options sheet is dismissed at once, while the permission and PDF steps
                    // may still be running.
                    finalSheet.dismiss();
                });

        sheet.setItems(new ArrayList<>(Arrays.asList(textView, pdf)));

        return sheet;
    }

    /**
     * Rebuilt on each call, so each item's selected flag matches the period at that moment; all
     * four items share the Period group name and one listener.
     */
    private xBottomSheet createPeriodSheet() {

        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitleColor(R.color.act_title_text_color);
        sheet.setCancelButtonVisible(false);
        sheet.setConfirmButtonVisible(false);
        sheet.setTitle(context.getResources().getString(R.string.customer_profile_frg_report_period_btm_sht_title));

        View.OnClickListener onClickListener = view -> {

            // Maps the tapped item's tag to a period value. An unknown tag leaves period as it
            // was, but the report is still refreshed and the sheet dismissed.
            switch (String.valueOf(view.getTag())) {

                case "LastWeek":
                    period = 0;
                    break;
                case "CurrentMonth":
                    period = 1;
                    break;
                case "CurrentYear":
                    period = 2;
                    break;
                case "FromFirst":
                    period = 3;
                    break;
            }

            refreshReport();
            sheet.dismiss();
        };

        // The tag strings given here must match the cases in the listener above.
        xBottomSheetTextView lastWeek = new xBottomSheetTextView(context, 18f, R.color.black,
                getResources().getString(R.string.customer_profile_frg_report_period_last_week_title)
                , "Period", period == 0, "LastWeek", onClickListener);

        xBottomSheetTextView currentMonth = new xBottomSheetTextView(context, 18f, R.color.black,
                getResources().getString(R.string.customer_profile_frg_report_period_this_month_title)
                , "Period", period == 1, "CurrentMonth", onClickListener);

        xBottomSheetTextView currentYear = new xBottomSheetTextView(context, 18f, R.color.black,
                getResources().getString(R.string.customer_profile_frg_report_period_this_year_title)
                , "Period", period == 2, "CurrentYear", onClickListener);

        xBottomSheetTextView fromFirst = new xBottomSheetTextView(context, 18f, R.color.black,
                getResources().getString(R.string.customer_profile_frg_report_period_from_first_title)
                , "Period", period == 3, "FromFirst", onClickListener);

        sheet.setItems(new ArrayList<>(Arrays.asList(lastWeek
                , currentMonth
                , currentYear
                , fromFirst)));

        return sheet;
    }

    /**
     * Fills the invoice share template from the stored report: the period title, the customer
     * name, and for each payment state either a count-only string when the count is zero, or the
     * content template with its Count and Sum filled in.
     */
    private String buildInvoiceShareText() {

        // Stays empty if period is outside 0 to 3.
        String period = "";

        switch (this.period) {

            case 0:
                period = getResources().getString(R.string.customer_profile_frg_report_period_last_week_title);
                break;
            case 1:
                period = getResources().getString(R.string.customer_profile_frg_report_period_this_month_title);
                break;
            case 2:
                period = getResources().getString(R.string.customer_profile_frg_report_period_this_year_title);
                break;
            case 3:
                period = getResources().getString(R.string.customer_profile_frg_report_period_from_first_title);
                break;
        }


        // Outer template with the placeholders Customer, Period, Paid, Halfpaid and Notpaid.
        String text = context.getResources().getString(R.string.customer_profile_frg_report_invoice_share_text);

        // Count becomes the localized count and Sum the full currency text; for example, 3 paid
        // invoices put a localized 3 and the formatted paid sum into this copy of the template.
        String paid = context.getResources().getString(R.string.customer_profile_frg_report_invoice_share_text_content)
                .replaceAll("Count", PublicModules.localizeDigits(String.valueOf(report.getPaidCount())))
                .replaceAll("Sum", Froosha.currency
                        .format(report.getPaidSum(), null, xCurrency.CurrencyForm.Full)
                        .getText());

        String notPaid = context.getResources().getString(R.string.customer_profile_frg_report_invoice_share_text_content)
                .replaceAll("Count", PublicModules.localizeDigits(String.valueOf(report.getNotPaidCount())))
                .replaceAll("Sum", Froosha.currency
                        .format(report.getNotPaidSum(), null, xCurrency.CurrencyForm.Full)
                        .getText());

        String halfPaid = context.getResources().getString(R.string.customer_profile_frg_report_invoice_share_text_content)
                .replaceAll("Count", PublicModules.localizeDigits(String.valueOf(report.getHalfPaidCount())))
                .replaceAll("Sum", Froosha.currency
                        .format(report.getHalfPaidSum(), null, xCurrency.CurrencyForm.Full)
                        .getText());

        // replaceAll matches case by case, so Paid does not touch Halfpaid or Notpaid, whose p is
        // lowercase. The customer name goes through quoteReplacement, so a $ or backslash in it
        // stays literal and is not read as a group reference.
        return text.replaceAll("Customer", Matcher.quoteReplacement(customer.getFullName()))
                .replaceAll("Period", period)
                .replaceAll("Paid", report.getPaidCount() == 0 ?
                        String.format(context.getResources().getString(R.string.product_list_adapter_product_folder_childs_count)
                                , PublicModules.localizeDigits(String.valueOf(report.getPaidCount()))) : paid)
                .replaceAll("Halfpaid", report.getHalfPaidCount() == 0 ?
                        String.format(context.getResources().getString(R.string.product_list_adapter_product_folder_childs_count)
                                , PublicModules.localizeDigits(String.valueOf(report.getHalfPaidCount()))) : halfPaid)
                .replaceAll("Notpaid", report.getNotPaidCount() == 0 ?
                        String.format(context.getResources().getString(R.string.product_list_adapter_product_folder_childs_count)
                                , PublicModules.localizeDigits(String.valueOf(report.getNotPaidCount())))
                        : notPaid);
    }

    /**
     * Picks the period title the same way as the invoice text, fills the visit template from the
     * stored report, and passes the result through replaceDoubleHashWithVisit.
     */
    private String buildVisitShareText() {

        String period = "";

        switch (this.period) {

            case 0:
                period = getResources().getString(R.string.customer_profile_frg_report_period_last_week_title);
                break;
            case 1:
                period = getResources().getString(R.string.customer_profile_frg_report_period_this_month_title);
                break;
            case 2:
                period = getResources().getString(R.string.customer_profile_frg_report_period_this_year_title);
                break;
            case 3:
                period = getResources().getString(R.string.customer_profile_frg_report_period_from_first_title);
                break;
        }

        // Whole averages print with no decimals and others with one. Locale.US makes the separator
        // a point before the digits are localized, so 4.0 gives 4 and 4.26 gives 4.3.
        String averageCount = String.format(Locale.US, report.getVisStars() % 1 == 0 ? "%.0f" : "%.1f", report.getVisStars());

        String text = context.getResources().getString(R.string.customer_profile_frg_report_visit_share_text);

        // successCount is replaced before unSuccessCount without harm, because the latter holds
        // SuccessCount with a capital S, which the match skips.
        return ExpressionVariable.replaceDoubleHashWithVisit(text.replaceAll("customer", Matcher.quoteReplacement(customer.getFullName()))
                .replaceAll("period", period)
                .replaceAll("successCount", PublicModules.localizeDigits(String.valueOf(report.getSuccessCount())))
                .replaceAll("unSuccessCount", PublicModules.localizeDigits(String.valueOf(report.getFailedCount())))
                .replaceAll("followUpCount", PublicModules.localizeDigits(String.valueOf(report.getNextVisitCount())))
                .replaceAll("averageStarCount", PublicModules.localizeDigits(averageCount)));
    }

    /**
     * Localizes the digits of the whole input, then enlarges its first count characters by 1.5.
     * Callers pass the digit length of the count that opens the text, so a count of 12 gives a
     * span over characters 0 to 2, as long as localizing keeps one character per digit.
     */
    private SpannableString createHighlightedText(String input, int count) {

        String localeInput = PublicModules.localizeDigits(input);

        SpannableString SS = new SpannableString(localeInput);
        SS.setSpan(new RelativeSizeSpan(1.5f), 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return SS;
    }

    /**
     * Writes the period label, builds and stores a new Report for this customer and period, then
     * fills every count view and the average star view.
     */
    private void refreshReport() {


        SpannableString SS = null;
        // Only the part after this prefix gets the link colour, from the prefix length to the end
        // of the label.
        String periodText = getString(R.string.customer_profile_frg_report_period_select_period);

        switch (period) {

            case 0:
                SS = new SpannableString(periodText + getString(R.string.customer_profile_frg_report_period_last_week_title));
                break;
            case 1:
                SS = new SpannableString(periodText + getString(R.string.customer_profile_frg_report_period_this_month_title));
                break;
            case 2:
                SS = new SpannableString(periodText + getString(R.string.customer_profile_frg_report_period_this_year_title));
                break;
            case 3:
                SS = new SpannableString(periodText + getString(R.string.customer_profile_frg_report_period_from_first_title));
                break;
        }
        SS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.linkColor)), periodText.length()
                , SS.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        periodTxtView.setText(SS);

        // Stored in the field so the share builders use the same figures the screen shows.
        report = Report.createForCustomer(customer.getId(), period);

        String text;

        // A zero count shows only a localized 0. Otherwise the view shows the raw count, the Case
        // word and, on the next line, the full currency sum, with the count enlarged.
        if (report.getPaidCount() == 0)
            paidCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(report.getPaidCount())));
        else {
            text = report.getPaidCount() + " " + context.getResources().getString(R.string.Case)
                    + "\n" + Froosha.currency.format(report.getPaidSum(), null, xCurrency.CurrencyForm.Full).getText();
            paidCountTxtView.setText(createHighlightedText(text, String.valueOf(report.getPaidCount()).length()));
        }

        if (report.getHalfPaidCount() == 0)
            halfPaidCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(report.getHalfPaidCount())));
        else {
            text = report.getHalfPaidCount() + " " + context.getResources().getString(R.string.Case)
                    + "\n" + Froosha.currency.format(report.getHalfPaidSum(), null, xCurrency.CurrencyForm.Full).getText();
            halfPaidCountTxtView.setText(createHighlightedText(text, String.valueOf(report.getHalfPaidCount()).length()));
        }

        if (report.getNotPaidCount() == 0)
            notPaidCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(report.getNotPaidCount())));
        else {
            text = report.getNotPaidCount() + " " + context.getResources().getString(R.string.Case)
                    + "\n" + Froosha.currency.format(report.getNotPaidSum(), null, xCurrency.CurrencyForm.Full).getText();
            notPaidCountTxtView.setText(createHighlightedText(text, String.valueOf(report.getNotPaidCount()).length()));
        }

        // Visit counts follow the same rule, but with no sum line.
        if (report.getSuccessCount() == 0)
            successVisitCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(report.getSuccessCount())));
        else {
            text = report.getSuccessCount() + " " + context.getResources().getString(R.string.Case);
            successVisitCountTxtView.setText(createHighlightedText(text, String.valueOf(report.getSuccessCount()).length()));
        }

        if (report.getFailedCount() == 0)
            failedVisitCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(report.getFailedCount())));
        else {
            text = report.getFailedCount() + " " + context.getResources().getString(R.string.Case);
            failedVisitCountTxtView.setText(createHighlightedText(text, String.valueOf(report.getFailedCount()).length()));
        }

        if (report.getNextVisitCount() == 0)
            followedCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(report.getNextVisitCount())));
        else {
            text = report.getNextVisitCount() + " " + context.getResources().getString(R.string.Case);
            followedCountTxtView.setText(createHighlightedText(text, String.valueOf(report.getNextVisitCount()).length()));
        }

        // Uses the same whole-or-one-decimal format as the visit share text.
        String starCount = String.format(Locale.US, report.getVisStars() % 1 == 0 ? "%.0f" : "%.1f", report.getVisStars());
        averageStarTxtView.setText(PublicModules.localizeDigits(starCount));
    }
}
