/*
 * Runs a search screen that collects filter choices from the user, applies them to the stored
 * invoices and hands the matches back to the invoice list. onCreate inflates the layout, posts the
 * load of every invoice to the main looper and attaches a static handler to each button. Each
 * picker (date dialog, number pad, text input, customer list activity) writes its choice into a
 * field of the activity and shows it in a text view. Confirming runs filterInvoices over the
 * loaded list, stores the matches in InvoiceListFragment's companion cache, sets RESULT_OK (-1)
 * and finishes. Zero or null in a filter field means that filter is off, and confirming before the
 * posted load has run throws.
 */
package com.prirevo.froosha.invoice.list;

import binding.InvoiceSearchBinding;

import app.invoice.Invoice2;
import app.invoice.Invoice;

import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.setting.invoice_setting.InvoiceSettingAct;

import app.contacts.Customer;
import app.date.DateFormatter;
import app.date.DateValue;
import app.datepicker.DatePickerDialog;
import numpad.NumberPadDialog;
import app.text.StringResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class InvoiceSearchAct extends BaseAct {

    /**
     * Set once in onCreate; every handler reads it through a null check that throws the
     * uninitialized-property exception, so any handler run before onCreate fails.
     */
    private InvoiceSearchBinding binding;
    /**
     * All three status flags start true, so by default every status passes the status check; the
     * toggle guards never let the last true flag be cleared.
     */
    private boolean paid = true;
    private boolean halfPaid = true;
    private boolean notPaid = true;
    /**
     * Zero means no settlement-days filter. onNumberPicked sets it from the text dialog, and
     * filterInvoices compares it with getSettlementInDays.
     */
    private long numberFilter;
    /**
     * Null means no customer filter; set only by onCustomerPicked.
     */
    private Customer customer;
    /**
     * Used only to display picked dates, before their digits are converted to Persian digits.
     */
    private final DateFormatter dateFormat = new DateFormatter("Y/m/d");
    /**
     * Date bounds are in epoch milliseconds. From-bounds hold the start of the picked day and
     * to-bounds its end, so both ends are inclusive of whole days; zero means the bound is unset.
     */
    private long issueFrom;
    private long issueTo;
    private long dueFrom;
    private long dueTo;
    /**
     * Amount bounds are checked against getBalance and total bounds against getNumber. Because 0.0
     * means unset, a bound of exactly zero cannot be applied.
     */
    private double minAmount;
    private double maxAmount;
    private double minTotal;
    private double maxTotal;
    /**
     * Stays null until the runnable posted by scheduleLoadInvoices runs; filterInvoices throws if
     * it is still null.
     */
    private ArrayList invoices;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as AndroidX
     * requires for registerForActivityResult. Results go to onCustomerPicked.
     */
    private final ActivityResultLauncher customerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            given0 -> InvoiceSearchAct.onCustomerPicked(this, (ActivityResult) given0)
    );

    // At least one payment status always stays selected.
    private static final void toggleNotPaid(InvoiceSearchAct act, View view) {
        // The flip goes ahead when turning notPaid on, or when paid or halfPaid is still on.
        // Example: paid=false, halfPaid=false, notPaid=true makes the condition false, so the
        // click is ignored and notPaid stays on.
        if (act.paid || act.halfPaid || !act.notPaid) {
            act.notPaid = !act.notPaid;
            InvoiceSearchBinding binding = act.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            // The icon follows the new flag value, so the image always matches the field.
            binding.notPaidCheck.setImageResource(act.notPaid ? 2131231078 : 2131231169);
        }
    }

    private static final void toggleHalfPaid(InvoiceSearchAct act, View view) {
        // Same guard as toggleNotPaid: turning halfPaid off is allowed only while paid or notPaid
        // is on.
        if (!act.halfPaid || act.notPaid || act.paid) {
            act.halfPaid = !act.halfPaid;
            InvoiceSearchBinding binding = act.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.halfPaidCheck.setImageResource(act.halfPaid ? 2131231078 : 2131231169);
        }
    }

    /**
     * The pad mode depends on the app currency, TRIPLE_ZERO for Rial/Toman and FLOATING_POINT
     * otherwise. The entered value reaches onMinAmountPicked.
     */
    private static final void pickMinAmount(InvoiceSearchAct act, View view) {
        (new NumberPadDialog(act, Froosha.Companion.getXCurrency().isRialOrToman() ? NumberPadDialog.NumberPadMode.TRIPLE_ZERO : NumberPadDialog.NumberPadMode.FLOATING_POINT,
                (amount, text) -> onMinAmountPicked(act, amount, text)
        )).show();
    }

    /**
     * Same mode choice as pickMinAmount; the value goes to onMaxAmountPicked.
     */
    private static final void pickMaxAmount(InvoiceSearchAct act, View view) {
        (new NumberPadDialog(act, Froosha.Companion.getXCurrency().isRialOrToman() ? NumberPadDialog.NumberPadMode.TRIPLE_ZERO : NumberPadDialog.NumberPadMode.FLOATING_POINT,
                (amount, text) -> onMaxAmountPicked(act, amount, text)
        )).show();
    }

    /**
     * Total bounds always use TRIPLE_ZERO, whatever the currency.
     */
    private static final void pickMinTotal(InvoiceSearchAct act, View view) {
        (new NumberPadDialog(act, NumberPadDialog.NumberPadMode.TRIPLE_ZERO,
                (amount, text) -> onMinTotalPicked(act, amount, text)
        )).show();
    }

    private static final void pickMaxTotal(InvoiceSearchAct act, View view) {
        (new NumberPadDialog(act, NumberPadDialog.NumberPadMode.TRIPLE_ZERO,
                (amount, text) -> onMaxTotalPicked(act, amount, text)
        )).show();
    }

    private static final void confirmSearch(InvoiceSearchAct act, View view) {
        // With no status selected, the status check in filterInvoices would reject every invoice,
        // so a centered toast is shown instead and the screen stays open.
        if (!act.paid && !act.notPaid && !act.halfPaid) {
            AppHelper.Helpers helper = AppHelper.helper;
            String message = act.getString(2131821317);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            helper.showToast(act, message, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
        } else {
            // The matches are passed through the fragment's static cache rather than the result
            // intent; setResult carries only the code -1 (RESULT_OK).
            InvoiceListFragment.Companion.setCachedInvoices(act.filterInvoices());
            act.setResult(-1);
            act.finish();
        }
    }

    private static final void openCustomerPicker(InvoiceSearchAct act, View view) {
        ActivityResultLauncher launcher = act.customerLauncher;
        Intent intent = new Intent(act, ListAct.class);
        // ListAct is launched through customerLauncher, so its result arrives in onCustomerPicked
        // rather than in an onActivityResult override.
        intent.putExtra("Type", 1);
        launcher.launch(intent);
    }

    private static final void closeScreen(InvoiceSearchAct act, View view) {
        act.finish();
    }

    private static final void pickNumber(InvoiceSearchAct act, View view) {
        // The entered text is passed to onNumberPicked, which parses it as an integer.
        InvoiceSettingAct.Companion.createTextInputDialog(act, act.getString(2131821054), selectedItem -> onNumberPicked(act, selectedItem)).show();
    }

    /**
     * Each date dialog opens on the current value of its bound, which is 0 while unset; the mode
     * argument 2 is passed through unchanged.
     */
    private static final void pickIssueTo(InvoiceSearchAct act, View view) {
        (new DatePickerDialog(act, 2, act.issueTo, pDate -> onIssueToPicked(act, (DateValue) pDate))).show();
    }

    private static final void pickIssueFrom(InvoiceSearchAct act, View view) {
        (new DatePickerDialog(act, 2, act.issueFrom, pDate -> onIssueFromPicked(act, (DateValue) pDate))).show();
    }

    private static final void pickDueFrom(InvoiceSearchAct act, View view) {
        (new DatePickerDialog(act, 2, act.dueFrom, pDate -> onDueFromPicked(act, (DateValue) pDate))).show();
    }

    private static final void pickDueTo(InvoiceSearchAct act, View view) {
        (new DatePickerDialog(act, 2, act.dueTo, pDate -> onDueToPicked(act, (DateValue) pDate))).show();
    }

    private static final void togglePaid(InvoiceSearchAct act, View view) {
        // Same guard as the other toggles: paid can be turned off only while notPaid or halfPaid
        // is still on.
        if (!act.paid || act.notPaid || act.halfPaid) {
            act.paid = !act.paid;
            InvoiceSearchBinding binding = act.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.paidCheck.setImageResource(act.paid ? 2131231078 : 2131231169);
        }
    }

    @Override
    public void refreshState() {
        InvoiceSearchBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The title comes from a string resource passed through StringResolver and is set again
        // whenever the base class calls refreshState.
        binding.titleText.setText(StringResolver.instance.resolve(this.getResources().getString(2131821301)));
    }

    /**
     * Builds the set of allowed statuses, then for each loaded invoice ANDs every active criterion
     * into matches and copies the invoice to a new list when all pass. The loaded list itself is
     * never changed.
     */
    private final ArrayList filterInvoices() {
        ArrayList newInvoices = new ArrayList<>();
        List statuses = new ArrayList<>();
        if (paid) {
            statuses.add(Invoice.PaymentStatus.PAID);
        }

        if (halfPaid) {
            statuses.add(Invoice.PaymentStatus.HALF_PAID);
        }

        if (notPaid) {
            statuses.add(Invoice.PaymentStatus.NOT_PAID);
        }

        // Throws if confirm is pressed before loadAllInvoices has run, because invoices is still
        // null.
        ArrayList allInvoices = this.invoices;
        if (allInvoices == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allInvoices");
            allInvoices = null;
        }

        Iterator iterator = allInvoices.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            Invoice2 invoice = (Invoice2) next;
            InvoiceSearchBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            // The title query is read again from the input on each iteration, so it reflects the
            // field as it is when confirm is pressed.
            CharSequence titleQuery = binding.titleInput.getText().toString();
            boolean matches = true;
            // An empty query skips the title check. Otherwise contains with ignoreCase=false makes
            // the match case-sensitive.
            if (titleQuery.length() > 0) {
                matches = StringsKt.contains(invoice.getTitle(), titleQuery, false);
            }

            if (this.customer != null) {
                matches = matches && this.customer.getId() == invoice.getCustomerId();
            }

            // Exact equality: with numberFilter=30, only invoices whose getSettlementInDays is 30
            // pass.
            if (this.numberFilter != 0L) {
                matches = matches && invoice.getSettlementInDays() == this.numberFilter;
            }

            // Issue bounds test getSettlementDate and are inclusive. With only issueFrom set, any
            // date at or after it passes; with only issueTo set, any date at or before it passes.
            if (this.issueFrom != 0L && this.issueTo != 0L) {
                matches = matches && invoice.getSettlementDate() >= this.issueFrom && invoice.getSettlementDate() <= this.issueTo;
            } else if (this.issueFrom != 0L) {
                matches = matches && invoice.getSettlementDate() >= this.issueFrom;
            } else if (this.issueTo != 0L) {
                matches = matches && invoice.getSettlementDate() <= this.issueTo;
            }

            // Due bounds follow the same three cases but test getDate.
            if (this.dueFrom != 0L && this.dueTo != 0L) {
                matches = matches && invoice.getDate() >= this.dueFrom && invoice.getDate() <= this.dueTo;
            } else if (this.dueFrom != 0L) {
                matches = matches && invoice.getDate() >= this.dueFrom;
            } else if (this.dueTo != 0L) {
                matches = matches && invoice.getDate() <= this.dueTo;
            }

            // An invoice passes only if its status is one of the checked flags.
            matches = matches && statuses.contains(invoice.getStatus());

            // A zero bound means that bound is not set.
            if (this.minAmount != 0.0 && this.maxAmount != 0.0) {
                // Example: minAmount=500 and maxAmount=0 takes the second branch, so balances of
                // 500 or more pass and there is no upper limit.
                matches = matches && invoice.getBalance() >= this.minAmount && invoice.getBalance() <= this.maxAmount;
            } else if (this.minAmount != 0.0) {
                matches = matches && invoice.getBalance() >= this.minAmount;
            } else if (this.maxAmount != 0.0) {
                matches = matches && invoice.getBalance() <= this.maxAmount;
            }

            if (this.minTotal != 0.0 && this.maxTotal != 0.0) {
                // Total bounds follow the same three cases, compared with getNumber.
                matches = matches && invoice.getNumber() >= this.minTotal && invoice.getNumber() <= this.maxTotal;
            } else if (this.minTotal != 0.0) {
                matches = matches && invoice.getNumber() >= this.minTotal;
            } else if (this.maxTotal != 0.0) {
                matches = matches && invoice.getNumber() <= this.maxTotal;
            }

            InvoiceSearchBinding descriptionBinding = this.binding;
            if (descriptionBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                descriptionBinding = null;
            }

            // The description check runs only when the query is non-empty and every earlier filter
            // already matched. An invoice without a description does not match.
            String descriptionQuery = descriptionBinding.descriptionInput.getText().toString();
            if (!Intrinsics.areEqual(descriptionQuery, "")) {
                if (matches) {
                    String description = invoice.getDescription();
                    // The description check is case-sensitive, and a null description fails it.
                    matches = description != null && StringsKt.contains(description, descriptionQuery, false);
                }
            }

            if (matches) {
                newInvoices.add(invoice);
            }
        }

        return newInvoices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored before setContentView so that handlers attached later can reach
        // the views.
        InvoiceSearchBinding inflated = InvoiceSearchBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        this.setContentView(inflated.getRoot());
        // The load is posted, so it runs after onCreate returns. The buttons are live before
        // invoices is filled.
        this.scheduleLoadInvoices();
        this.bindClickListeners();
    }

    private void scheduleLoadInvoices() {
        Handler handler = new Handler(Looper.getMainLooper());
        InvoiceSearchAct act = this;
        // The runnable captures this activity and fills invoices on the main thread when the
        // looper reaches it.
        Runnable runnable = () -> loadAllInvoices(act);
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * Every handler is static and receives the activity explicitly; the View argument is passed
     * but none of the handlers read it.
     */
    private void bindClickListeners() {
        InvoiceSearchBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        InvoiceSearchAct act = this;
        binding.backButton.setOnClickListener(view -> closeScreen(act, view));
        binding.settlementDaysButton.setOnClickListener(view -> pickNumber(act, view));
        binding.issueToButton.setOnClickListener(view -> pickIssueTo(act, view));
        binding.issueFromButton.setOnClickListener(view -> pickIssueFrom(act, view));
        binding.dueFromButton.setOnClickListener(view -> pickDueFrom(act, view));
        binding.dueToButton.setOnClickListener(view -> pickDueTo(act, view));
        binding.paidButton.setOnClickListener(view -> togglePaid(act, view));
        binding.notPaidButton.setOnClickListener(view -> toggleNotPaid(act, view));
        binding.halfPaidButton.setOnClickListener(view -> toggleHalfPaid(act, view));
        binding.minAmountButton.setOnClickListener(view -> pickMinAmount(act, view));
        binding.maxAmountButton.setOnClickListener(view -> pickMaxAmount(act, view));
        binding.minTotalButton.setOnClickListener(view -> pickMinTotal(act, view));
        binding.maxTotalButton.setOnClickListener(view -> pickMaxTotal(act, view));
        binding.confirmButton.setOnClickListener(view -> confirmSearch(act, view));
        binding.customerButton.setOnClickListener(view -> openCustomerPicker(act, view));
    }

    private static final void loadAllInvoices(InvoiceSearchAct act) {
        // Loads every invoice using the ALL status, on the main thread; filtering by status
        // happens later in filterInvoices.
        act.invoices = Invoice2.Companion.findByStatus(Invoice.PaymentStatus.ALL);
    }

    private static final void onNumberPicked(InvoiceSearchAct act, String selectedItem) {
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        // parseInt throws NumberFormatException on non-numeric or out-of-range text, leaving
        // numberFilter unchanged; the int is widened to long.
        act.numberFilter = Integer.parseInt(selectedItem);
        // The text shows the entered digits converted to Persian digits, followed by a resource
        // string.
        String text = DigitConverter.Companion.latinToPersianDigits(selectedItem) + " " + act.getResources().getString(2131821818);
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.settlementDaysText.setText(text);
    }

    private static final Unit onIssueToPicked(InvoiceSearchAct act, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        // End of day keeps invoices dated later on the picked day inside the inclusive upper
        // bound. Picking a day gives that day's last moment, so an invoice from that afternoon
        // still passes the <= test.
        act.issueTo = pDate.toEndOfDay().getTimeInMillis();
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.issueToText.setText(DigitConverter.Companion.latinToPersianDigits(act.dateFormat.format(pDate)));
        return Unit.INSTANCE;
    }

    private static final Unit onIssueFromPicked(InvoiceSearchAct act, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        // Start of day makes the lower bound include the whole picked day.
        act.issueFrom = pDate.toStartOfDay().getTimeInMillis();
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.issueFromText.setText(DigitConverter.Companion.latinToPersianDigits(act.dateFormat.format(pDate)));
        return Unit.INSTANCE;
    }

    private static final Unit onDueFromPicked(InvoiceSearchAct act, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        // Due lower bound, start of the picked day, compared with getDate.
        act.dueFrom = pDate.toStartOfDay().getTimeInMillis();
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.dueFromText.setText(DigitConverter.Companion.latinToPersianDigits(act.dateFormat.format(pDate)));
        return Unit.INSTANCE;
    }

    private static final Unit onDueToPicked(InvoiceSearchAct act, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        // Due upper bound, end of the picked day, so the picked day is included.
        act.dueTo = pDate.toEndOfDay().getTimeInMillis();
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.dueToText.setText(DigitConverter.Companion.latinToPersianDigits(act.dateFormat.format(pDate)));
        return Unit.INSTANCE;
    }

    private static final void onMinAmountPicked(InvoiceSearchAct act, double pAmount, String text) {
        // Stores the raw amount for filtering. The display is formatted in full form, in the
        // currency chosen for the default locale, then converted to Persian digits.
        act.minAmount = pAmount;
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.minAmountText.setText(DigitConverter.Companion.latinToPersianDigits(Froosha.Companion.getXCurrency().format(pAmount, CurrencyFormatter.CurrencyForm.Full,
                Froosha.Companion.getXCurrency().selectCurrency(Locale.getDefault())).getFormatted()));
    }

    private static final void onMaxAmountPicked(InvoiceSearchAct act, double pAmount, String text) {
        // Mirrors onMinAmountPicked for the upper balance bound.
        act.maxAmount = pAmount;
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.maxAmountText.setText(DigitConverter.Companion.latinToPersianDigits(Froosha.Companion.getXCurrency().format(pAmount, CurrencyFormatter.CurrencyForm.Full,
                Froosha.Companion.getXCurrency().selectCurrency(Locale.getDefault())).getFormatted()));
    }

    private static final void onMinTotalPicked(InvoiceSearchAct act, double pAmount, String text) {
        // Total bounds are displayed with the generic number formatter, not the currency formatter
        // used for amounts.
        act.minTotal = pAmount;
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.minTotalText.setText(DigitConverter.Companion.latinToPersianDigits(AppHelper.helper.formatNumber(pAmount, false, null, 2)));
    }

    private static final void onMaxTotalPicked(InvoiceSearchAct act, double pAmount, String text) {
        // Mirrors onMinTotalPicked for the upper total bound.
        act.maxTotal = pAmount;
        InvoiceSearchBinding binding = act.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.maxTotalText.setText(DigitConverter.Companion.latinToPersianDigits(AppHelper.helper.formatNumber(pAmount, false, null, 2)));
    }

    private static final void onCustomerPicked(InvoiceSearchAct act, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        // Only RESULT_OK (-1) with a data intent changes anything; a cancelled picker keeps the
        // previous customer filter.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // A missing Customer_ID extra falls back to id 0. If the lookup returns null, the
                // customer filter is cleared, but customerText keeps whatever it showed before.
                Customer picked = Customer.repository.findById(data.getIntExtra("Customer_ID", 0));
                act.customer = picked;
                if (picked != null) {
                    InvoiceSearchBinding binding = act.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    binding.customerText.setText(picked.getFullName());
                }
            }
        }

    }
}
