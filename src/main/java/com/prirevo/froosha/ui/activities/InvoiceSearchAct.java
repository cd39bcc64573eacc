/*
 * Collects invoice search criteria on one screen, then filters the full invoice list in memory.
 * Each criterion is held in a field, and 0 or null means no filter. Date pickers, keypad dialogs,
 * a settlement-days sheet and a customer picker (request code 20) fill those fields and update
 * their labels. onCreate posts the load of every invoice. Done runs filterInvoices, stores the
 * result in the static InvoiceListFrg.invoiceList, and finishes with RESULT_OK. Back returns
 * RESULT_CANCELED through BaseAct.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.DatePickerBottomSheet;
import com.prirevo.froosha.ui.fragments.InvoiceListFrg;

import java.util.ArrayList;
import java.util.List;

import modules.KeyPadDialog;
import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDateFormat;

public class InvoiceSearchAct extends BaseAct {

    /**
     * Each bound stays 0 until the user picks a value, and filterInvoices skips any bound that is
     * 0. For that reason a bound can never be set to exactly 0.
     */
    private long settlementDays = 0,
            settlementFromDate = 0,
            settlementToDate = 0,
            fromDate = 0,
            toDate = 0;
    /**
     * All three statuses start selected, which matches the green checkmarks set in onCreate, so by
     * default no invoice is excluded by status.
     */
    private boolean paidChecked = true,
            halfPaidChecked = true,
            notPaidChecked = true;
    /**
     * Invoice numbers are held as doubles because KeyPadDialog reports a double. Here too, 0 is
     * read as "no bound".
     */
    private double fromPrice = 0,
            toPrice = 0,
            fromInvoiceNumber = 0,
            toInvoiceNumber = 0;
    /**
     * Null until the customer picker returns. While null, invoices of every customer pass.
     */
    private Customer selectedCustomer;
    /**
     * Filled asynchronously by loadInvoices. filterInvoices iterates over it.
     */
    private ArrayList<Invoice> allInvoices;
    /**
     * The same "Y/m/d" pattern formats all four date labels before their digits are converted to
     * Persian.
     */
    private PersianDateFormat dateFormat = new PersianDateFormat("Y/m/d");

    @BindView(R.id.customer_name_txt_view)
    TextView customerNameTextView;

    @BindView(R.id.customer_title_txt_view)
    TextView customerTitleTxtView;

    @BindView(R.id.invoice_title_edit_txt)
    EditText invoiceTitleEditText;

    @BindView(R.id.invoice_from_date_txt_view)
    TextView fromDateText;

    @BindView(R.id.invoice_to_date_txt_view)
    TextView toDateText;

    @BindView(R.id.paid_check_img_view)
    ImageView paidCheckImgView;

    @BindView(R.id.half_paid_check_img_view)
    ImageView halfPaidCheckImgView;

    @BindView(R.id.not_paid_check_img_view)
    ImageView notPaidCheckImgView;

    @BindView(R.id.invoice_from_price_txt_view)
    TextView fromPriceTxtView;

    @BindView(R.id.invoice_to_price_txt_view)
    TextView toPriceTxtView;

    @BindView(R.id.invoice_from_inv_nom_txt_view)
    TextView fromInvNomTxtView;

    @BindView(R.id.invoice_to_inv_nom_txt_view)
    TextView toInvNomTxtView;

    @BindView(R.id.invoice_des_edit_txt)
    EditText invDescriptionEditTxt;

    @BindView(R.id.multiple_days_text)
    TextView settlementMultipleDaysText;

    @BindView(R.id.settlement_from_date_txt_view)
    TextView settlementFromDateText;

    @BindView(R.id.settlement_to_date_txt_view)
    TextView settlementToDateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invoice_search);
        ButterKnife.bind(this);
        // This only posts the load, so allInvoices is still unset when onCreate returns.
        loadInvoices();

        paidCheckImgView.setBackgroundResource(R.drawable.ic_green_checkmark);
        halfPaidCheckImgView.setBackgroundResource(R.drawable.ic_green_checkmark);
        notPaidCheckImgView.setBackgroundResource(R.drawable.ic_green_checkmark);
    }

    @OnClick({R.id.search_back_button, R.id.settlement_multiple_days_text, R.id.settlement_from_date_text, R.id.settlement_to_date_text,
            R.id.from_date_text, R.id.paid_text, R.id.not_paid_text, R.id.half_paid_text,
            R.id.from_inv_nom_text, R.id.to_inv_nom_text, R.id.to_date_text, R.id.from_price_text,
            R.id.to_price_text, R.id.done_button, R.id.search_pick_customer_button})
    public void ViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_button:
                onBackPressed();
                break;
            case R.id.search_pick_customer_button:
                Intent intent = new Intent(InvoiceSearchAct.this, ListAct.class);
                intent.putExtra("Type", 1);
                // Request code 20 is the only code onActivityResult handles.
                startActivityForResult(intent, 20);
                break;
            case R.id.settlement_multiple_days_text:
                // The sheet reports the count as text. Integer.valueOf turns it into the number
                // stored in settlementDays, while the unparsed text is shown with Persian digits
                // and the "settlement day" suffix.
                InvoiceSettingAct.showSettlementDaysSheet(InvoiceSearchAct.this, number -> {
                    settlementDays = Integer.valueOf(number);
                    settlementMultipleDaysText.setText(PublicModules.toPersianDigit(number) + " " + getResources().getString(R.string.settlement_day_extra_label));
                }).show();
                break;
            // Each of the four date pickers follows the same pattern. It is seeded with the
            // field's current value (0 when unset), and on selection it stores date.F() in that
            // field and shows the formatted date.
            case R.id.settlement_from_date_text:
                new DatePickerBottomSheet(InvoiceSearchAct.this, 2, settlementFromDate,
                    date -> {
                        settlementFromDate = date.F();
                        settlementFromDateText.setText(PublicModules.toPersianDigit(dateFormat.format(date)));
                    }).show();
                break;
            case R.id.settlement_to_date_text:
                new DatePickerBottomSheet(InvoiceSearchAct.this, 2, settlementToDate,
                    date -> {
                        settlementToDate = date.F();
                        settlementToDateText.setText(PublicModules.toPersianDigit(dateFormat.format(date)));
                    }).show();
                break;
            case R.id.from_date_text:
                new DatePickerBottomSheet(InvoiceSearchAct.this, 2, fromDate,
                    date -> {
                        fromDate = date.F();
                        fromDateText.setText(PublicModules.toPersianDigit(dateFormat.format(date)));
                    }).show();
                break;
            // each status toggle keeps at least one status selected
            case R.id.paid_text:
                // Worked example: with only paid checked, the condition is false, so tapping paid
                // does nothing. If half-paid is also checked, tapping paid unchecks it and swaps
                // its icon to ic_uncheck.
                if (!(paidChecked && !notPaidChecked && !halfPaidChecked)) {
                    paidChecked = !paidChecked;
                    paidCheckImgView.setBackgroundResource(paidChecked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                }
                break;
            case R.id.not_paid_text:
                if (!(!paidChecked && !halfPaidChecked && notPaidChecked)) {
                    notPaidChecked = !notPaidChecked;
                    notPaidCheckImgView.setBackgroundResource(notPaidChecked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                }
                break;
            case R.id.half_paid_text:
                if (!(halfPaidChecked && !notPaidChecked && !paidChecked)) {
                    halfPaidChecked = !halfPaidChecked;
                    halfPaidCheckImgView.setBackgroundResource(halfPaidChecked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                }
                break;

            case R.id.from_inv_nom_text:
                // Invoice numbers always use the TRIPLE_ZERO keypad. The label shows the number
                // through formatNumber with Persian digits.
                new KeyPadDialog(InvoiceSearchAct.this, KeyPadDialog.KeyPadType.TRIPLE_ZERO,
                    (keyPadResult, res) -> {
                        fromInvoiceNumber = keyPadResult;
                        fromInvNomTxtView.setText(PublicModules.toPersianDigit(PublicModules.formatNumber(fromInvoiceNumber, false, null)));
                    }).show();
                break;
            case R.id.to_inv_nom_text:
                new KeyPadDialog(InvoiceSearchAct.this, KeyPadDialog.KeyPadType.TRIPLE_ZERO,
                    (keyPadResult, res) -> {
                        toInvoiceNumber = keyPadResult;
                        toInvNomTxtView.setText(PublicModules.toPersianDigit(PublicModules.formatNumber(toInvoiceNumber, false, null)));
                    }).show();
                break;
            case R.id.to_date_text:
                new DatePickerBottomSheet(InvoiceSearchAct.this, 2, toDate,
                    date -> {
                        toDate = date.F();
                        toDateText.setText(PublicModules.toPersianDigit(dateFormat.format(date)));
                    }).show();
                break;
            case R.id.from_price_text:
                // Currencies without decimals get the TRIPLE_ZERO keypad, and all others get
                // FLOATING_POINT. The label shows the amount in the currency's Full form.
                new KeyPadDialog(InvoiceSearchAct.this, !Froosha.currency.hasNoDecimals() ?
                    KeyPadDialog.KeyPadType.FLOATING_POINT : KeyPadDialog.KeyPadType.TRIPLE_ZERO,
                    (keyPadResult, res) -> {
                        fromPrice = keyPadResult;
                        fromPriceTxtView.setText(PublicModules.toPersianDigit(Froosha.currency.format(fromPrice, null, xCurrency.CurrencyForm.Full).getText()));
                    }).show();
                break;
            case R.id.to_price_text:
                new KeyPadDialog(InvoiceSearchAct.this, !Froosha.currency.hasNoDecimals() ?
                    KeyPadDialog.KeyPadType.FLOATING_POINT : KeyPadDialog.KeyPadType.TRIPLE_ZERO,
                    (keyPadResult, res) -> {
                        toPrice = keyPadResult;
                        toPriceTxtView.setText(PublicModules.toPersianDigit(Froosha.currency.format(toPrice, null, xCurrency.CurrencyForm.Full).getText()));
                    }).show();
                break;
            case R.id.done_button:
                // Done is refused with a toast when no status is selected. Otherwise the filter
                // result is stored before setResult and finish, so the list is already in place
                // when the caller gets RESULT_OK.
                if (!paidChecked && !notPaidChecked && !halfPaidChecked)
                    Toast.makeText(InvoiceSearchAct.this, getResources().getString(R.string.invoice_search_stat_warning),
                            Toast.LENGTH_SHORT).show();
                else {
                    InvoiceListFrg.invoiceList = filterInvoices();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResumed() {
        // The customer title is rebuilt through ExpressionVariable.resolve every time onResumed
        // runs, not once in onCreate.
        customerTitleTxtView.setText(ExpressionVariable.resolve(InvoiceSearchAct.this.getResources().getString(R.string.invoice_search_customer_title)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked ID is looked up and its full name is shown. From then on, filterInvoices
        // keeps only invoices whose customer ID matches it.
        if (resultCode == RESULT_OK && requestCode == 20) {
            selectedCustomer = Customer.getById(data.getIntExtra("Customer_ID", 0));
            customerNameTextView.setText(selectedCustomer.getFullName());
        }
    }

    private void loadInvoices() {
        // A Handler built with no Looper argument posts to the current thread's looper, which is
        // the main thread here. The query therefore runs on the main thread, after onCreate
        // finishes.
        Handler handler = new Handler();
        Runnable runnable = () -> allInvoices = Invoice.getInvoicesByStatus(Invoice.InvoiceStatusType.ALL);
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * The criteria are ANDed together for each invoice in allInvoices. The result is a new list in
     * the original order.
     */
    private ArrayList<Invoice> filterInvoices() {
        ArrayList<Invoice> res = new ArrayList<>();
        // The selected statuses are collected once, and each invoice's status must be one of them.
        List<Invoice.InvoiceStatusType> status = new ArrayList<>();
        if (paidChecked)
            status.add(Invoice.InvoiceStatusType.PAID);
        if (halfPaidChecked)
            status.add(Invoice.InvoiceStatusType.HALF_PAID);
        if (notPaidChecked)
            status.add(Invoice.InvoiceStatusType.NOT_PAID);

        // Every validation flag starts true, so a criterion left unset never excludes an invoice.
        for (Invoice invoice : allInvoices) {
            boolean titleValidation = true,
                    customerValidation = true,
                    settlementDateValidation = true,
                    settlementDaysValidation = true,
                    dateValidation = true,
                    statusValidation = true,
                    priceValidation = true,
                    invoiceNumberValidation = true,
                    invoiceDescriptionValidation = true;

            // The title match is a case-sensitive substring test. An empty field skips the test.
            String invoiceTitle = invoiceTitleEditText.getText().toString();
            if (!invoiceTitle.equals(""))
                titleValidation = invoice.getTitle().contains(invoiceTitle);

            if (selectedCustomer != null && selectedCustomer.getId() != invoice.getCustomerId())
                customerValidation = false;

            // When settlementDays is set, an invoice must match it exactly, for example 30 keeps
            // only invoices whose getSettlementInDays is 30.
            if (settlementDays != 0 && invoice.getSettlementInDays() != settlementDays)
                settlementDaysValidation = false;

            // Each range has the same shape. With both bounds set, the test is inclusive on both
            // ends. With one bound set, only that side is tested. With neither set, the flag stays
            // true.
            if (settlementFromDate != 0 && settlementToDate != 0)
                settlementDateValidation = invoice.getSettlementDate() >= settlementFromDate &&
                        invoice.getSettlementDate() <= settlementToDate;
            else if (settlementFromDate != 0)
                settlementDateValidation = invoice.getSettlementDate() >= settlementFromDate;
            else if (settlementToDate != 0)
                settlementDateValidation = invoice.getSettlementDate() <= settlementToDate;

            if (fromDate != 0 && toDate != 0)
                dateValidation = invoice.getDate() >= fromDate && invoice.getDate() <= toDate;
            else if (fromDate != 0)
                dateValidation = invoice.getDate() >= fromDate;
            else if (toDate != 0)
                dateValidation = invoice.getDate() <= toDate;

            // Status is the only criterion that is always applied. Because at least one status is
            // checked, this never rejects every status outright.
            statusValidation = status.contains(invoice.getStatus());

            // Worked example: with fromPrice 1000 and toPrice 0, only the lower bound applies, so
            // a final price of 999 fails and 1000 passes.
            if (fromPrice != 0 && toPrice != 0)
                priceValidation = invoice.getFinalPrice() >= fromPrice && invoice.getFinalPrice() <= toPrice;
            else if (fromPrice != 0)
                priceValidation = invoice.getFinalPrice() >= fromPrice;
            else if (toPrice != 0)
                priceValidation = invoice.getFinalPrice() <= toPrice;

            if (fromInvoiceNumber != 0 && toInvoiceNumber != 0)
                invoiceNumberValidation = invoice.getNumber() >= fromInvoiceNumber && invoice.getNumber() <= toInvoiceNumber;
            else if (fromInvoiceNumber != 0)
                invoiceNumberValidation = invoice.getNumber() >= fromInvoiceNumber;
            else if (toInvoiceNumber != 0)
                invoiceNumberValidation = invoice.getNumber() <= toInvoiceNumber;

            // The description is matched like the title, as a case-sensitive substring that is
            // skipped when the field is empty.
            String description = invDescriptionEditTxt.getText().toString();
            if (!description.equals(""))
                invoiceDescriptionValidation = invoice.getDescription().contains(description);

            // An invoice is added only if all nine checks hold.
            if (titleValidation && customerValidation && settlementDateValidation &&
                    settlementDaysValidation && dateValidation && statusValidation &&
                    priceValidation && invoiceNumberValidation && invoiceDescriptionValidation)
                res.add(invoice);
        }

        return res;
    }
}
