/*
 * Lets the user edit an invoice's header (number, title, date, tax and settlement terms) on the
 * Invoice passed in the "Invoice" intent extra, and returns it under "UPDATED_INVOICE" with
 * RESULT_OK. onCreate binds the views and loads the list of taken invoice numbers. initViews then
 * fills every field from the invoice and from preferences and installs the listeners. Bottom
 * sheets opened from viewClicked write picked values straight into the shared invoice object and
 * refresh the matching label through updateSettlementPeriod or getTaxText. Saving checks the
 * number and the title, then may ask whether to store a new title before finishing.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.DatePickerBottomSheet;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;

import modules.CheckLanguage;
import modules.PublicModules;

import org.apache.commons.lang3.StringUtils;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class InvoiceHeaderDetailsAct extends BaseAct {
    /**
     * Mirrors the automatic-numbering switch; it starts on and only the switch listener changes
     * it.
     */
    private boolean autoInvNumber = true;
    /**
     * Every picker and listener edits this object in place, and the save button puts this same
     * object in the result intent, so edits reach the caller only when the user saves.
     */
    private Invoice invoice;
    /**
     * Shared pattern for the invoice date and settlement date labels; each formatted result goes
     * through PublicModules.localizeNumbers before display.
     */
    private PersianDateFormat dateFormat = new PersianDateFormat("Y/m/d");
    /**
     * Read once in initViews from preferences; when false, the settlement rows are drawn pale and
     * tapping them only shows an error message.
     */
    private boolean showSettlementDate;
    /**
     * Invoice numbers already in use; both the live warning watcher and the save button look up
     * typed numbers here to detect duplicates.
     */
    private ArrayList<Integer> invoiceNumbers;

    @BindView(R.id.autoInvNumberSwitch)
    ShSwitchView autoInvNumberSwitch;
    @BindView(R.id.invoiceDateTextView)
    TextView invoiceDateTextView;
    @BindView(R.id.settlementTypeTextView)
    TextView settlementTypeTextView;
    @BindView(R.id.settlementPeriodTextView)
    TextView settlementPeriodTextView;
    @BindView(R.id.invoiceTitleTextView)
    TextView invoiceTitleTextView;
    @BindView(R.id.saveInvoiceTextView)
    TextView saveInvoiceTextView;
    @BindView(R.id.invoiceTaxTextView)
    TextView invoiceTaxTextView;
    @BindView(R.id.invoiceHasSettlementSwitch)
    ShSwitchView invoiceHasSettlementSwitch;
    @BindView(R.id.howToShowInvoiceSettlementContainer)
    ConstraintLayout howToShowInvoiceSettlementContainer;
    @BindView(R.id.invoiceSettlementContainer)
    ConstraintLayout invoiceSettlementContainer;
    @BindView(R.id.settlementTypeTitleText)
    TextView settlementTypeTitleText;
    @BindView(R.id.invoiceSettlementTitleText)
    TextView invoiceSettlementTitleText;
    @BindView(R.id.invoiceNumberEditText)
    EditText invoiceNumberEditText;
    @BindView(R.id.invTitleEditText)
    EditText invTitleEditText;

    @BindView(R.id.warningText)
    TextView warningText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_invoice_header_details);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        invoice = getIntent().getParcelableExtra("Invoice");
        invoiceNumbers = Invoice.getInvoiceNumbers();

        // Runs last because it reads both invoice and invoiceNumbers, which must already be set.
        initViews();


    }

    @Override
    public void onResumed()
    {
    }

    /**
     * All seven clickable views route here; the generated binding class attaches a debounced
     * listener to each of them.
     */
    @OnClick({R.id.backButton, R.id.invoiceDateContainer, R.id.howToShowInvoiceSettlementContainer, R.id.invoiceSettlementContainer,
            R.id.saveInvoiceTextView, R.id.addTitleTextView, R.id.invoiceTaxContainer})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton: {
                onBackPressed();
            }
            break;
            case R.id.invoiceDateContainer: {
                int todayNumber = 2;
                // The picker opens at the current invoice date; a pick stores the date's
                // millisecond time on the invoice and redraws the date label.
                DatePickerBottomSheet datePickerBottomSheet = new DatePickerBottomSheet(this,
                        todayNumber, invoice.getDate(), new DatePickerBottomSheet.DatePickedListener() {
                    @Override
                    public void datePicked(PersianDate pDate) {
                        invoice.setDate(pDate.getTime());

                        invoiceDateTextView.setText(PublicModules.localizeNumbers(dateFormat.format(pDate)));
                    }
                });
                datePickerBottomSheet.show();
            }
            break;
            case R.id.howToShowInvoiceSettlementContainer: {
                if (showSettlementDate) {
                  // The sheet preselects the current type; a choice equal to the
                  // settlement_type_in_days string maps to type 0 and any other choice to type 1,
                  // after which updateSettlementPeriod redraws both labels.
                  xBottomSheet xBottomSheet = InvoiceSettingAct.showSettlementTypeSheet(this,
                                new InvoiceSettingAct.SettlementTypeChanged() {
                                    @Override
                                    public void settlementTypeChanged(String selectedSettlementTypeString) {
                                        if (selectedSettlementTypeString.equals(getResources().getString(R.string.settlement_type_in_days))) {
                                            invoice.setSettlementType(0);
                                        } else {
                                            invoice.setSettlementType(1);
                                        }

                                        updateSettlementPeriod();
                                    }
                                },
                                invoice.getSettlementType());

                    xBottomSheet.show();
                } else {
                    PublicModules.showMessage(this, getResources().getString(R.string.settlemet_is_off_in_setting_error),
                            false);
                }
            }
            break;
            case R.id.invoiceSettlementContainer: {
                if (showSettlementDate) {
                    // Type 0 edits a day count and type 1 a fixed settlement date; any other type
                    // value opens nothing.
                    switch (invoice.getSettlementType()) {
                        case 0: {
                            xBottomSheet xBottomSheet = InvoiceSettingAct.showSettlementDaysSheet(this,
                                            new InvoiceSettingAct.SettlementDaysChanged() {
                                                @Override
                                                public void settleMentDaysChanged(String selectedSettlementInDays) {
                                                    // The sheet returns the day count as a string, which
                                                    // is parsed to an int for the invoice and shown with
                                                    // the day suffix.
                                                    invoice.setSettlementInDays(Integer.valueOf(selectedSettlementInDays));

                                                    settlementPeriodTextView.setText(PublicModules.localizeNumbers(selectedSettlementInDays) + " "
                                                            + getResources().getString(R.string.settlement_day_extra_label));
                                                }
                                            });

                            xBottomSheet.show();
                        }
                        break;
                        case 1: {
                            int todayNumber = 2;
                            // The date picker starts from the invoice date, not from the stored
                            // settlement date.
                            DatePickerBottomSheet datePickerBottomSheet = new DatePickerBottomSheet(this,
                                    todayNumber,
                                    invoice.getDate(),
                                    new DatePickerBottomSheet.DatePickedListener() {
                                        @Override
                                        public void datePicked(PersianDate pDate) {
                                            invoice.setSettlementDate(pDate.getTime());

                                            settlementPeriodTextView.setText(PublicModules.localizeNumbers(dateFormat.format(pDate)));
                                        }
                                    });
                            datePickerBottomSheet.show();
                        }
                        break;
                    }
                } else {
                    PublicModules.showMessage(this, getResources().getString(R.string.settlemet_is_off_in_setting_error),
                            false);
                }
            }
            break;
            case R.id.invoiceTaxContainer: {
                // A new sheet is built on each tap, so its edit box always starts from the current
                // tax.
                xBottomSheet xBottomSheet = buildTaxSheet();

                xBottomSheet.show();
            }
            break;
            case R.id.addTitleTextView: {
                Intent intent = new Intent(this, SelectAct.class);
                
                intent.putExtra("type", SelectAct.SelectEnum.INV_TITLE);
                
                // Request code 45 must match the check in onActivityResult, which copies the
                // chosen name into the title field.
                startActivityForResult(intent, 45);
            }
            break;
            case R.id.saveInvoiceTextView: {
                // Saved titles; after a successful save they decide whether to offer storing the
                // typed title.
                ArrayList<String> titles = PreferenceHelper.getStringList(getResources().getString(R.string.inv_titles));
                String title = invTitleEditText.getText().toString().trim();

                String number = invoiceNumberEditText.getText().toString();

                // A non-empty number that differs from this invoice's own number and is already in
                // invoiceNumbers blocks saving. Example: for invoice #5 with 3, 4 and 5 taken,
                // typing 4 shows the toast, while 5 passes.
                if (!number.equals("") && !(Integer.valueOf(number) == invoice.getNumber())
                        && invoiceNumbers.contains(Integer.valueOf(number))) {
                    Toast.makeText(this, getResources().getString(R.string.invoice_with_this_number_exist),
                            Toast.LENGTH_SHORT).show();
                }

                else if (!title.equals("")) {
                    // An empty number field falls back to the number after
                    // Invoice.getMaxInvoiceNumber(). Localized digits are converted to ASCII before
                    // parsing.
                    invoice.setNumber(number.equals("") ? Invoice.getMaxInvoiceNumber() + 1
                            : Integer.parseInt(PublicModules.toEnglishNumbers(number)));
                    // Stores the untrimmed text, while the emptiness test and the saved-title
                    // lookup use the trimmed copy.
                    invoice.setTitle(invTitleEditText.getText().toString());

                    Intent intent = new Intent();

                    intent.putExtra("UPDATED_INVOICE", invoice);

                    // The result is set before the optional title sheet, so whichever path
                    // finishes the activity, the caller gets the updated invoice.
                    setResult(RESULT_OK, intent);

                    // The title is non-empty here. A title missing from the saved list opens a
                    // sheet that finishes the activity on Yes or on dismissal; a known title
                    // finishes at once.
                    if (!title.equals("") && !titles.contains(title)) {
                        xBottomSheet xBottomSheet = buildNewTitleSheet(title);

                        xBottomSheet.show();
                    } else
                        finish();

                } else
                    Toast.makeText(this, getResources().getString(R.string.invoice_title_can_not_be_empty),
                            Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    private void initViews() {
        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
        // stored value turns settlement editing off.
        showSettlementDate = Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_show_settlement_date)));

        updateInvoiceTitle();

        String lastInvoiceTitle = PreferenceHelper.getString2(getResources().getString(R.string.inv_last_invoice_title));

        // A new invoice (id 0) is prefilled with the last used title unless that preference is
        // empty; an existing invoice keeps its own title.
        invTitleEditText.setText(
                invoice.getId() == 0 ? (lastInvoiceTitle.equals("") ? PublicModules.localizeNumbers(invoice.getTitle())
                        : lastInvoiceTitle) : PublicModules.localizeNumbers(invoice.getTitle()));

        invoiceNumberEditText.setText(PublicModules.localizeNumbers(String.valueOf(invoice.getNumber())));

        // CheckLanguage is registered before the duplicate-number watcher added below, so it sees
        // each edit first.
        invoiceNumberEditText.addTextChangedListener(new CheckLanguage(invoiceNumberEditText, true, null));

        invTitleEditText.requestFocus();

        invoiceDateTextView.setText(PublicModules.localizeNumbers(dateFormat.format(new PersianDate(invoice.getDate()))));

        invoiceTaxTextView.setText(getTaxText());

        updateSettlementColors();

        updateSettlementPeriod();

        autoInvNumberSwitch.setOn(autoInvNumber);

        autoInvNumberSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                autoInvNumber = isOn;

                // Turning the switch on renumbers the invoice. Example: with max 17 and current 12
                // the number becomes 18; with current 17 it stays 17. Turning it off only
                // re-enables manual typing.
                if (isOn) {
                    // keep the current number if it is already the highest one, otherwise take the next free one
                    int max = Invoice.getMaxInvoiceNumber();

                    invoice.setNumber(max == invoice.getNumber() ? invoice.getNumber() : (max + 1));

                    invoiceNumberEditText.setEnabled(false);
                } else {
                    invoiceNumberEditText.setEnabled(true);
                }

                // Writing the text also re-runs the number field's watchers on the new value.
                invoiceNumberEditText.setText(String.valueOf(invoice.getNumber()));
            }
        });

        // Settlement counts as present unless the type is 0 and the day count is 0. For example,
        // type 1 with 0 days still counts as present.
        boolean invoiceHasSettlement = !(invoice.getSettlementType() == 0 && invoice.getSettlementInDays() == 0);

        invoiceHasSettlementSwitch.setOn(invoiceHasSettlement);

        howToShowInvoiceSettlementContainer
                .setVisibility(invoiceHasSettlement ? View.VISIBLE : View.GONE);
        invoiceSettlementContainer.setVisibility(invoiceHasSettlement ? View.VISIBLE : View.GONE);

        invoiceHasSettlementSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Turning settlement on loads the default type and day count from preferences
                // through Integer.valueOf. Turning it off resets both to 0, the exact "no
                // settlement" state tested above. Labels are refreshed only when on, since the
                // rows are hidden otherwise.
                invoice.setSettlementType(isOn ? Integer.valueOf(PreferenceHelper
                        .getString2(getResources().getString(R.string.inv_default_settlement_type))) : 0);
                invoice.setSettlementInDays(isOn ? Integer.valueOf(PreferenceHelper
                        .getString2(getResources().getString(R.string.inv_default_settlement_in_days))) : 0);

                howToShowInvoiceSettlementContainer.setVisibility(isOn ? View.VISIBLE : View.GONE);
                invoiceSettlementContainer.setVisibility(isOn ? View.VISIBLE : View.GONE);

                if (isOn)
                    updateSettlementPeriod();
            }
        });


        // Only warns; the typed number reaches the invoice on save or when the auto-number switch
        // turns on.
        invoiceNumberEditText.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            // Example: for invoice #5 with 3, 4 and 5 taken, typing 4 shows the
                            // warning, while 5 or 9 hides it; clearing the field hides it too.
                            if ((Long.parseLong(PublicModules.toEnglishNumbers(s.toString())) != invoice.getNumber())
                                    &&
                                    (invoiceNumbers.contains(Integer.parseInt(PublicModules.toEnglishNumbers(s.toString()))))) {
                                warningText.setVisibility(View.VISIBLE);
                            } else {
                                warningText.setVisibility(View.GONE);
                            }
                            // updateInvoiceTitle reads invoice.getNumber(), not the typed text, so
                            // the header follows the invoice's stored number.
                            updateInvoiceTitle();
                        } else {
                            warningText.setVisibility(View.GONE);
                        }

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });

    }

    /**
     * The header is the localized invoice-title word, " #", and the invoice's current number with
     * digits passed through localizeNumbers.
     */
    private void updateInvoiceTitle() {
        invoiceTitleTextView.setText(getResources().getString(R.string.replacement_word_invoice_title)
                + " #" + PublicModules.localizeNumbers(String.valueOf(invoice.getNumber())));
    }

    /**
     * Tax is stored as a fraction and shown as a percentage: 0.09 becomes 9 followed by the
     * settlement_type_extra_label suffix, and 0 shows the has_not string.
     */
    private String getTaxText() {
        return invoice.getTax() == 0 ? getResources().getString(R.string.has_not)
                : PublicModules.localizeNumbers(PublicModules.formatNumber(invoice.getTax() * 100.0, false,
                null)) + " "
                + getResources()
                .getString(R.string
                        .settlement_type_extra_label);
    }

    /**
     * Sets both the type and period labels from the invoice's settlement type: 0 shows the day
     * count with its suffix and 1 shows the formatted settlement date. Other values leave both
     * labels unchanged.
     */
    private void updateSettlementPeriod() {
        switch (invoice.getSettlementType()) {
            case 0: {
                settlementTypeTextView.setText(getResources().getString(R.string.settlement_type_in_days));
                settlementPeriodTextView.setText(PublicModules.localizeNumbers(String.valueOf(invoice.getSettlementInDays())) + " "
                        + getResources().getString(R.string.settlement_day_extra_label));
            }
            break;
            case 1: {
                settlementTypeTextView.setText(getResources().getString(R.string.settlement_type_in_settlement_date));
                settlementPeriodTextView
                        .setText(PublicModules.localizeNumbers(dateFormat.format(new PersianDate(invoice.getSettlementDate()))));
            }
            break;
        }
    }


    /**
     * Builds the sheet asking whether to store a new title; it is only reached from the save path,
     * after the result is set.
     */
    private xBottomSheet buildNewTitleSheet(String title) {
        // The dismiss listener finishes the activity, so closing the sheet without choosing Yes
        // still ends the screen with the result already set.
        xBottomSheet sBtm = new xBottomSheet(this, new ArrayList<xBottomSheetTextView>(), new xBottomSheet.DismissListener() {
            @Override
            public void dismiss() {
                finish();
            }
        }, Froosha.fontRegular);

        sBtm.setHasTitle(true);
        sBtm.setTitle(getResources().getString(R.string.add_and_edit_product_act_add_new_title_title));
        sBtm.setTitleColor(R.color.act_title_text_color);
        sBtm.setTitle(getResources().getString(R.string.add_and_edit_product_act_add_new_title_title));
        sBtm.setHasEditText(false);
        sBtm.setHasDescription(true);
        sBtm.setDescription(String.format(getResources()
                .getString(R.string.add_and_edit_product_act_add_new_title_desc), title));

        // This preference is written as soon as the sheet is built, before the user answers.
        PreferenceHelper.putString(getResources()
                .getString(R.string.inv_first_time_save_and_show), String.valueOf(false));

        ArrayList<xBottomSheetTextView> rb = new ArrayList<>();
        // Yes appends the title to the saved list, shows a confirmation, dismisses the sheet and
        // finishes.
        rb.add(new xBottomSheetTextView(this, 18.0f, R.color.app_link_color,
                getResources().getString(R.string.yes), null, false, "Yes", view -> {
            PreferenceHelper.appendToList(getResources().getString(R.string.inv_titles), title);

            PublicModules.showMessage(this, getResources()
                    .getString(R.string.add_and_edit_product_act_add_new_title_toast), true);

            sBtm.dismiss();

            finish();
        }));

        sBtm.setItems(rb);

        return sBtm;
    }

    /**
     * Builds the tax sheet: an edit box prefilled with the current percentage and three actions,
     * each of which sets the invoice tax, redraws the tax label and dismisses.
     */
    private xBottomSheet buildTaxSheet() {
        xBottomSheet sBtm = new xBottomSheet(this, Froosha.fontRegular);

        sBtm.setHasEditText(true);
        sBtm.setHasDescription(true);
        sBtm.setHasTitle(false);

        sBtm.setEditTextLabel(getResources().getString(R.string.settlement_type_extra_label));

        sBtm.setDescription(getResources().getString(R.string.enter_invocie_tax));

        EditText numberEditText = sBtm.getEditText();

        // The percentage is formatted with the "en" locale argument, then passed through
        // localizeNumbers for display.
        numberEditText.setText(PublicModules.localizeNumbers(PublicModules.formatNumber(invoice.getTax() * 100.0, false, "en")));
        numberEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        numberEditText.setMaxLines(1);
        numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits and a dot are accepted, and the length filter caps input at four characters,
        // enough for "12.5" or "100".
        numberEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

        numberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        // Each correction calls setText and returns at once, relying on the watcher running again
        // on the corrected text.
        numberEditText.addTextChangedListener(new CheckLanguage(numberEditText, true, new CheckLanguage.TextChanger() {
            @Override
            public void textChanged(String originalStr) {
                if (!originalStr.equals("")) {
                    // Fix Start Dot
                    if (originalStr.startsWith(".")) {
                        // A leading dot gets a zero prefix: ".5" becomes "0.5".
                        numberEditText.setText(originalStr.replace(".", "0."));

                        return;
                    }

                    // Fix Multiple Dot
                    if (StringUtils.countMatches(originalStr, ".") > 1) {
                        // A second dot is dropped by removing the last character: "1.2." becomes
                        // "1.2".
                        numberEditText.setText(originalStr.substring(0, originalStr.length() - 1));

                        return;
                    }

                    // Anything above 100 is replaced by "100"; for example, typing "250" leaves
                    // "100".
                    if (Double.valueOf(PublicModules.toEnglishNumbers(originalStr)) > 100) {
                        numberEditText.setText(String.valueOf(100));
                    }
                }
            }
        }));

        // The three actions are told apart by the tag strings given to each xBottomSheetTextView
        // below.
        View.OnClickListener l = view -> {
            // ACCEPT
            if (view.getTag().equals("accept")) {
                String taxString = sBtm.getEditText().getText().toString();

                String t = PublicModules.toEnglishNumbers(taxString);

                if (t.equals("")) {
                    Toast.makeText(this, getResources()
                            .getString(R.string.tax_field_is_empty_warning), Toast.LENGTH_SHORT).show();

                    return;
                }

                // A trailing dot is cut before parsing: "12." becomes "12" and then a tax of 0.12.
                taxString = t.endsWith(".") ? t.substring(0, t.length() - 1) : t;

                // Converts the percentage to a fraction: "9" gives 0.09.
                invoice.setTax(Double.valueOf(taxString) / 100.0);

                invoiceTaxTextView.setText(getTaxText());

                sBtm.dismiss();
            }

            // REMOVE
            else if (view.getTag().equals("withoutTax")) {
                invoice.setTax(0);

                invoiceTaxTextView.setText(getTaxText());

                sBtm.dismiss();
            }

            // FROM SETTING
            else if (view.getTag().equals("fromSetting")) {
                // The preference holds a percentage string, so "9" likewise becomes 0.09.
                double tax = Double
                        .valueOf(PreferenceHelper.getString2(getResources().getString(R.string.inv_tax))) / 100.0;

                invoice.setTax(tax);

                invoiceTaxTextView.setText(getTaxText());

                sBtm.dismiss();
            }
        };

        ArrayList<xBottomSheetTextView> rb = new ArrayList<>();

        // The label shows the preference percentage with the same suffix as the tax label.
        String taxFromSetting = String.format(getResources().getString(R.string.inv_tax_from_setting),
                PublicModules.localizeNumbers(PreferenceHelper.getString2(getResources().getString(R.string.inv_tax))) + " " +
                        getResources().getString(R.string.settlement_type_extra_label));
        rb.add(new xBottomSheetTextView(this, 20.0f, R.color.app_link_color,
                taxFromSetting, null, false, "fromSetting", l));
        rb.add(new xBottomSheetTextView(this, 20.0f, R.color.app_link_color,
                getResources().getString(R.string.accept), null, false, "accept", l));
        rb.add(new xBottomSheetTextView(this, 20.0f, R.color.act_title_text_color,
                getResources().getString(R.string.no_tax), null, false, "withoutTax", l));

        sBtm.setItems(rb);

        return sBtm;
    }

    /**
     * Pale colors mark settlement editing as off; tapping those rows then only shows an error
     * message.
     */
    private void updateSettlementColors() {
        if (showSettlementDate) {
            settlementTypeTitleText.setTextColor(getResources().getColor(R.color.black));
            invoiceSettlementTitleText.setTextColor(getResources().getColor(R.color.black));
            settlementTypeTextView.setTextColor(getResources().getColor(R.color.app_link_color));
            settlementPeriodTextView.setTextColor(getResources().getColor(R.color.app_link_color));
        } else {
            settlementTypeTitleText.setTextColor(getResources().getColor(R.color.app_pale_color));
            invoiceSettlementTitleText.setTextColor(getResources().getColor(R.color.app_pale_color));
            settlementTypeTextView.setTextColor(getResources().getColor(R.color.app_pale_color));
            settlementPeriodTextView.setTextColor(getResources().getColor(R.color.app_pale_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a RESULT_OK reply to request 45 (the title picker) is handled; its "name" extra
        // replaces the title field text.
        if(resultCode==RESULT_OK && requestCode==45) {
            String title = data.getStringExtra("name");

            invTitleEditText.setText(title);
        }
    }
}
