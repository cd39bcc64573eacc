/*
 * Displays one customer's visit statistics for a chosen period, and lets the user share them as
 * text or export them as a PDF. onAttach looks up the customer by an id that Companion.newInstance
 * stores in the fragment arguments. onCreateView inflates the binding and wires the buttons, and
 * refreshReport runs on every onResume to load a VisitStats for the current period and fill the
 * views. The period field is shared state: the period sheet changes it and calls refreshReport,
 * and both summary builders read it together with the report that refreshReport last loaded.
 * Counts and ratings are shown with Persian digits.
 */
package com.prirevo.froosha.customer.profile;

import binding.CustomerReportBinding;

import app.contacts.Customer;
import app.contacts.VisitStats;

import app.invoice.pdf.CustomerReportPdf;

import app.productlist.ProductListFragment;

import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import kotlin.Unit;
import kotlin.text.Regex;

import app.text.StringResolver;

import base.BaseFragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.x_utils.activity.X_DocumentViewerAct;

import app.dialog.InputBottomSheetDialog;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows a customer's visit report for a selectable period, with share and PDF export actions.
 */
public final class CustomerReportFragment extends BaseFragment {

    /**
     * Single instance of the nested Companion, whose constructor is private; Java callers reach
     * newInstance through this field.
     */
    public static final Companion companion = new Companion();

    /** Selected reporting period: 0 last week, 1 current month, 2 current year (default), 3 from first. */
    private int period = 2;
    /**
     * Stats for the current customer and period, assigned only by refreshReport and read by both
     * summary builders; it is null until the first onResume.
     */
    private VisitStats report;
    /**
     * Set in onAttach from the id in the arguments, and used for the name in summaries, for
     * loading stats and for PDF export.
     */
    private Customer customer;
    /**
     * Assigned in onCreateView, and used by refreshReport, bindClickListeners and updateFooter to
     * reach the views.
     */
    private CustomerReportBinding binding;

    // ─────────────────────────────────────────────────────────────
    //  Text summaries
    // ─────────────────────────────────────────────────────────────

    /**
     * Builds a short summary of the visit outcomes and the average rating for the selected period.
     */
    @NonNull
    private String buildShortSummary() {

        // Maps the period index to its label; any value outside 0 to 3 leaves the label empty.
        String periodStr = "";
        switch (period) {
            case 0: periodStr = getString(R.string.fragment_customer_report_for_last_week);      break;
            case 1: periodStr = getString(R.string.fragment_customer_report_for_current_month);  break;
            case 2: periodStr = getString(R.string.fragment_customer_report_for_current_year);   break;
            case 3: periodStr = getString(R.string.fragment_customer_report_for_from_first);     break;
        }

        // Omit decimals for whole numbers, show one decimal place otherwise (e.g. 3, 4.5)
        String avgStr = String.format(Locale.US,
                report.getVisStars() % 1 == 0 ? "%.0f" : "%.1f",
                report.getVisStars());

        // Each Regex.replace swaps every occurrence of a placeholder word, in this order: name,
        // period label, the three outcome counts in Persian digits, then the average. Only the
        // name goes through escapeReplacement, so a $ or backslash in it stays literal.
        String unformatted = getString(R.string.customer_report_share_short_summary_template);
        unformatted = new Regex("customer").replace(unformatted, Regex.Companion.escapeReplacement(customer.getName()));
        unformatted = new Regex("period").replace(unformatted, periodStr);
        unformatted = new Regex("successCount").replace(unformatted, DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getSuccessCount())));
        unformatted = new Regex("unSuccessCount").replace(unformatted, DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getFailedCount())));
        unformatted = new Regex("followUpCount").replace(unformatted, DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getNextVisit())));
        unformatted = new Regex("averageStarCount").replace(unformatted, DigitConverter.companion.latinToPersianDigits(avgStr));

        // The filled template passes through StringResolver before it is handed to the share
        // action.
        return StringResolver.INSTANCE.resolve(unformatted);
    }

    /**
     * Creates a {@link SpannableString} from the provided number string with the given text enlarged.
     *
     * @param text the full text to display (e.g., amount and unit)
     * @param lengthOfNumber the length of the numeric part to enlarge
     * @return a SpannableString with the numeric part enlarged
     */
    private SpannableString createEnlargedText(@NonNull String text, int lengthOfNumber) {
        // The count sits at the start of text, and callers measure lengthOfNumber on its Latin
        // digits. For example, "12 visit..." with length 2 enlarges the first two characters by
        // 1.5 times.
        text = DigitConverter.companion.latinToPersianDigits(text);

        SpannableString spannableString = new SpannableString(text);

        // Add the enlarged span for the numeric part
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, lengthOfNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    // ─────────────────────────────────────────────────────────────
    //  UI helpers
    // ─────────────────────────────────────────────────────────────

    private void refreshReport() {

        // The title is the fixed prefix followed by the label for the current period, chosen by
        // the same 0 to 3 mapping as the summaries.
        String prefix = getString(R.string.customer_report_title_prefix);
        SpannableString prefixSpannableString = null;
        switch (period) {
            case 0:
                prefixSpannableString = new SpannableString(prefix + getString(R.string.fragment_customer_report_for_last_week));
                break;

            case 1:
                prefixSpannableString = new SpannableString(prefix + getString(R.string.fragment_customer_report_for_current_month));
                break;

            case 2:
                prefixSpannableString = new SpannableString(prefix + getString(R.string.fragment_customer_report_for_current_year));
                break;

            case 3:
                prefixSpannableString = new SpannableString(prefix + getString(R.string.fragment_customer_report_for_from_first));
                break;
        }

        // Colors only the label, from the end of the prefix to the end of the text. For example, a
        // 10-character prefix and a 6-character label give a span from 10 to 16.
        prefixSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099817)),
                prefix.length(), prefixSpannableString.toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.txtPeriod.setText(prefixSpannableString);

        // Reloads stats on every call, so choosing a new period or returning to the screen
        // replaces the report that the share actions read.
        report = VisitStats.factory.loadForPeriod(customer.getId(), period);

        // ── Paid
        if (report.getPaidCount() == 0) {
            // A zero count shows only the converted digit, with no unit, no sum line and no
            // enlarged span.
            binding.txtPaid.setText(DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getPaidCount())));
        } else {
            // Builds, for example, "3" plus the visit word on one line and the full
            // currency-formatted sum on the next. The span then enlarges the leading "3", whose
            // length is taken from the raw count.
            String text = report.getPaidCount() + " " + getString(R.string.app_visit) + "\n" +
                    Froosha.companion.getXCurrency()
                            .format(report.getPaidSum(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            TextView textView = binding.txtPaid;
            textView.setText(createEnlargedText(text, String.valueOf(report.getPaidCount()).length()));
        }
        // ── Half-paid
        if (report.getHalfPaidCount() == 0) {
            // Half-paid and not-paid follow the same zero and non-zero layout as paid, each with
            // its own sum.
            binding.txtHalfPaid.setText(DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getHalfPaidCount())));
        } else {
            String text = report.getHalfPaidCount() + " " + getString(R.string.app_visit) + "\n" +
                    Froosha.companion.getXCurrency()
                            .format(report.getHalfPaidSum(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            TextView textView = binding.txtHalfPaid;
            textView.setText(createEnlargedText(text, String.valueOf(report.getHalfPaidCount()).length()));
        }

        // ── Not paid
        if (report.getNotPaidCount() == 0) {
            binding.txtNotPaid.setText(DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getNotPaidCount())));
        } else {
            String text = report.getNotPaidCount() + " " + getString(R.string.app_visit) + "\n" +
                    Froosha.companion.getXCurrency()
                            .format(report.getNotPaidSum(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText();

            TextView textView = binding.txtNotPaid;
            textView.setText(createEnlargedText(text, String.valueOf(report.getNotPaidCount()).length()));
        }

        // ── Outcomes.
        if (report.getSuccessCount() == 0) {
            // Outcome counts use the same layout as the payment counts but have no sum line.
            binding.txtSuccess.setText(DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getSuccessCount())));
        } else {
            String text = report.getSuccessCount() + " " + getString(R.string.app_visit);
            TextView textView = binding.txtSuccess;
            textView.setText(createEnlargedText(text, String.valueOf(report.getSuccessCount()).length()));
        }

        if (report.getFailedCount() == 0) {
            binding.txtFailed.setText(DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getFailedCount())));
        } else {
            String text = report.getFailedCount() + " " + getString(R.string.app_visit);
            TextView textView = binding.txtFailed;
            textView.setText(createEnlargedText(text, String.valueOf(report.getFailedCount()).length()));
        }

        if (report.getNextVisit() == 0) {
            binding.txtFollowUp.setText(DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getNextVisit())));
        } else {
            String text = report.getNextVisit() + " " + getString(R.string.app_visit);
            TextView textView = binding.txtFollowUp;
            textView.setText(createEnlargedText(text, String.valueOf(report.getNextVisit()).length()));
        }

        // Same rule as the short summary: 4.0 prints as "4" and 4.5 as "4.5". Locale.US fixes a
        // dot as the decimal separator before the digits are converted.
        String star = report.getVisStars() % 1 == 0 ? "%.0f" : "%.1f";
        star = String.format(Locale.US, star, report.getVisStars());
        binding.txtAverageStars.setText(DigitConverter.companion.latinToPersianDigits(star));
    }

    private void bindClickListeners() {
        // Both share buttons build their text from the report field, which refreshReport fills in
        // onResume.
        binding.btnShareDetailed.setOnClickListener(v -> AppHelper.helper.shareText(requireContext(), buildDetailedSummary()));
        binding.btnShareShort.setOnClickListener(v -> AppHelper.helper.shareText(requireContext(), buildShortSummary()));
        binding.btnExport.setOnClickListener(v -> createExportMenu().show());
        // Each click builds a new sheet, so the check on the period items reflects the period at
        // the moment the sheet opens.
        binding.txtPeriod.setOnClickListener(v -> createPeriodMenu().show());
    }

    private InputBottomSheetDialog createExportMenu() {
        // Export sheet with two items: one switches to the period sheet and one builds a PDF.
        InputBottomSheetDialog bottomSheetInputDialog = new InputBottomSheetDialog(requireContext(), null);
        X_BottomSheetTextView periodReport = new X_BottomSheetTextView(requireContext(),
                getResources().getString(R.string.fragment_customer_report_selectPeriod),
                v -> {
                    // Opens a fresh period sheet, then closes this export sheet; the two are
                    // separate dialog instances.
                    createPeriodMenu().show();
                    bottomSheetInputDialog.dismiss();
                },
                null,
                false,
                "PeriodReport",
                15f,
                R.color.primary);

        X_BottomSheetTextView exportPdf = new X_BottomSheetTextView(requireContext(),
                getResources().getString(R.string.app_exportPdf),
                v -> {
                    // The loading dialog is shown first, and the PDF is then built on a new
                    // background thread. Only this.customer is passed, so the selected period does
                    // not reach the PDF.
                    Dialog loadingDialog = ProductListFragment.Companion.createLoadingDialog(requireContext());
                    requireActivity().runOnUiThread(loadingDialog::show);

                    new Thread(() -> {
                        // The callback receives the path and file name of the finished PDF. It
                        // opens the document viewer with a title built from the Persian-digit file
                        // name, then dismisses the loading dialog on the UI thread.
                        new CustomerReportPdf(requireContext(), this.customer, (path, fileName) -> {

                            X_DocumentViewerAct.DocumentType type = X_DocumentViewerAct.DocumentType.PDF;
                            X_DocumentViewerAct.start(requireContext(),
                                    type.getValue(),
                                    path,
                                    String.format(getString(R.string.invoice_customer_report_title), DigitConverter.companion.latinToPersianDigits(fileName)),
                                    getString(R.string.app_print),
                                    false);

                            requireActivity().runOnUiThread(loadingDialog::dismiss);
                        });
                    }).start();

                    // The export sheet closes right away, without waiting for the background
                    // thread to finish.
                    bottomSheetInputDialog.dismiss();
                },
                null,
                false,
                "ExportPDF",
                15f,
                R.color.black_historybar);

        // The dialog works as a plain menu: the message and input are hidden, leaving only the
        // title and the items.
        bottomSheetInputDialog.setContainerVisible(true);
        bottomSheetInputDialog.setTitleColor(ContextCompat.getColor(requireContext(), R.color.primary));
        bottomSheetInputDialog.setMessageVisible(false);
        bottomSheetInputDialog.setInputVisible(false);
        bottomSheetInputDialog.setTitle(getString(R.string.toast_history_export_export));
        bottomSheetInputDialog.setMessageVisible(false);
        bottomSheetInputDialog.setItems(new ArrayList<>(CollectionsKt.listOf(new X_BottomSheetTextView[]{periodReport, exportPdf})));

        return bottomSheetInputDialog;
    }

    private InputBottomSheetDialog createPeriodMenu() {
        InputBottomSheetDialog bottomSheetInputDialog = new InputBottomSheetDialog(requireContext(), null);

        // Matches the clicked view's tag against the same strings given to the items below. An
        // unmatched tag keeps the old period, but the report is still reloaded and the sheet still
        // closes.
        View.OnClickListener periodSelectListener = v -> {
            switch (v.getTag().toString()) {
                case "LastWeek": {
                    this.period = 0;
                    break;
                }

                case "CurrentMonth": {
                    this.period = 1;
                    break;
                }

                case "CurrentYear": {
                    this.period = 2;
                    break;
                }

                case "FromFirst": {
                    this.period = 3;
                    break;
                }
            }

            refreshReport();
            bottomSheetInputDialog.dismiss();
        };

        // All four items share this group tag, and each one receives true only when it matches the
        // current period, so the sheet opens with the active choice marked.
        String tag = "Period";
        X_BottomSheetTextView itemPeriodWeek = new X_BottomSheetTextView(requireContext(), getString(R.string.fragment_customer_report_for_last_week), periodSelectListener, tag,
                period == 0,
                "LastWeek",
                15f,
                R.color.black_historybar);

        X_BottomSheetTextView itemPeriodMonth = new X_BottomSheetTextView(requireContext(), getString(R.string.fragment_customer_report_for_current_month), periodSelectListener, tag,
                period == 1,
                "CurrentMonth",
                15f,
                R.color.black_historybar);

        X_BottomSheetTextView itemPeriodYear = new X_BottomSheetTextView(requireContext(), getString(R.string.fragment_customer_report_for_current_year), periodSelectListener, tag,
                period == 2,
                "CurrentYear",
                15f,
                R.color.black_historybar);

        X_BottomSheetTextView itemPeriodFromFirst = new X_BottomSheetTextView(requireContext(), getString(R.string.fragment_customer_report_for_from_first), periodSelectListener, tag,
                period == 3,
                "FromFirst",
                15f,
                R.color.black_historybar);

        bottomSheetInputDialog.setContainerVisible(true);
        bottomSheetInputDialog.setTitleColor(ContextCompat.getColor(requireContext(), R.color.primary));
        bottomSheetInputDialog.setMessageVisible(false);
        bottomSheetInputDialog.setInputVisible(false);
        bottomSheetInputDialog.setTitle(getString(R.string.fragment_customer_report_selectPeriod));
        // Items are listed in the same order as the period indices 0 to 3.
        bottomSheetInputDialog.setItems(new ArrayList<>(CollectionsKt.listOf(new X_BottomSheetTextView[]{itemPeriodWeek, itemPeriodMonth, itemPeriodYear, itemPeriodFromFirst})));

        return bottomSheetInputDialog;
    }

    /**
     * Builds a detailed summary of the paid, half-paid and not-paid visits with their sums for the selected period.
     *
     * @return the formatted detailed summary string
     */
    @NonNull
    private String buildDetailedSummary() {

        String periodStr = "";
        switch (period) {
            case 0: periodStr = getString(R.string.fragment_customer_report_for_last_week);      break;
            case 1: periodStr = getString(R.string.fragment_customer_report_for_current_month);  break;
            case 2: periodStr = getString(R.string.fragment_customer_report_for_current_year);   break;
            case 3: periodStr = getString(R.string.fragment_customer_report_for_from_first);     break;
        }

        // The content template is searched for the Customer, Period, Paid, Halfpaid and Notpaid
        // placeholders. The item template is filled once per payment status with a count and a
        // sum.
        String detailedReportContentFormat = getString(R.string.fragment_customer_report_detailed_report_content_template);
        String detailedReportItemFormat = getString(R.string.fragment_customer_report_detailed_report_item_template);

        // For each status, Count gets the count in Persian digits and Sum gets the full currency
        // text; the sum is escaped so symbols such as $ are inserted literally.
        String formattedPaidCount = new Regex("Count").replace(detailedReportItemFormat,
                DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getPaidCount())));

        formattedPaidCount = new Regex("Sum").replace(formattedPaidCount,
                Regex.Companion.escapeReplacement(Froosha.companion.getXCurrency().format(report.getPaidSum(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText()));


        // Built from the unchanged item template, so each status starts from fresh placeholders
        // rather than from an already filled string.
        String formattedNotPaidCount = new Regex("Count").replace(detailedReportItemFormat,
                DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getNotPaidCount())));
        formattedNotPaidCount = new Regex("Sum").replace(formattedNotPaidCount,
                Regex.Companion.escapeReplacement(Froosha.companion.getXCurrency().format(report.getNotPaidSum(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText()));

        String formattedHalfPaidCount = new Regex("Count").replace(detailedReportItemFormat,
                DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getHalfPaidCount())));
        formattedHalfPaidCount = new Regex("Sum").replace(formattedHalfPaidCount,
                Regex.Companion.escapeReplacement(Froosha.companion.getXCurrency().format(report.getHalfPaidSum(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText()));

        // Replacements run in order: name, period label, then one status text each for paid,
        // half-paid and not-paid.
        String unformatted = new Regex("Customer").replace(detailedReportContentFormat, Regex.Companion.escapeReplacement(customer.getName()));
        unformatted = new Regex("Period").replace(unformatted, periodStr);
        // A zero count uses the zero-format string with the digit instead of the item template.
        // For example, zero paid visits show no sum at all.
        unformatted = new Regex("Paid").replace(unformatted, Regex.Companion.escapeReplacement(report.getPaidCount() == 0 ? String.format(getString(R.string.app_detailedReportItemZeroFormat), DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getPaidCount()))) : formattedPaidCount));
        unformatted = new Regex("Halfpaid").replace(unformatted, Regex.Companion.escapeReplacement(report.getHalfPaidCount() == 0 ? String.format(getString(R.string.app_detailedReportItemZeroFormat), DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getHalfPaidCount()))) : formattedHalfPaidCount));
        unformatted = new Regex("Notpaid").replace(unformatted, Regex.Companion.escapeReplacement(report.getNotPaidCount() == 0 ? String.format(getString(R.string.app_detailedReportItemZeroFormat), DigitConverter.companion.latinToPersianDigits(String.valueOf(report.getNotPaidCount())))
                : formattedNotPaidCount));

        return unformatted;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The binding must exist before bindClickListeners runs just
        // below, and before onResume calls refreshReport.
        binding = CustomerReportBinding.inflate(inflater);

        setPageTitle(getString(R.string.fragment_customer_report_title));

        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up visits changed while the screen was hidden, and gives
        // the summaries a non-null report.
        refreshReport();
    }

    @Override
    public void updateFooter() {
        // The footer text is the app footer template after StringResolver has filled it in.
        binding.txtFooter.setText(StringResolver.INSTANCE.resolve(getString(R.string.app_footerTemplate)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Reads the id under the same key that Companion.newInstance writes. The customer is
        // loaded here, before onCreateView and onResume need it.
        this.customer = Customer.CustomerRepository.findById(
                requireArguments().getInt("CustomerIdArgumentKey"));
    }


    public static final class Companion {

        /**
         * Creates a new {@link CustomerReportFragment} for the given customer.
         *
         * @param customerId the id of the target {@link Customer}
         * @return a configured fragment ready to be shown
         */
        public final CustomerReportFragment newInstance(int customerId) {
            Bundle arguments = new Bundle();
            // This key must match the one read in onAttach; a fragment created without these
            // arguments fails in requireArguments there.
            arguments.putInt("CustomerIdArgumentKey", customerId);

            CustomerReportFragment fragment = new CustomerReportFragment();
            fragment.setArguments(arguments);

            return fragment;
        }

        /**
         * Private, so the static companion field is the only instance.
         */
        private Companion() {
        }
    }
}
