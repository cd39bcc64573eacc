/*
 * Edits a single invoice line item on one screen and hands the result back to the calling
 * activity. onCreate reads the discount and tax flags from the intent, then loads or creates the
 * shared invoiceDetails (and its linked product, if any). populateViews then copies that item into
 * the bound views. Keypads, bottom sheets and the product and unit pickers all write straight into
 * that same invoiceDetails and refresh only the text they affect. Saving checks the discount
 * against the price and checks for a name, then returns the item as "InvoiceDetail" with
 * RESULT_OK. Deleting returns the same extra with the item marked deleted, and going back returns
 * RESULT_CANCELED with no data.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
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
import com.prirevo.froosha.model.InvoiceDetails;
import com.prirevo.froosha.model.Product;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;

import modules.KeyPadDialog;
import modules.PublicModules;
import modules.localization.xCurrency;

import org.apache.commons.lang3.StringUtils;

public class AddAndEditInvoiceItemAct extends BaseAct {

    /**
     * Both flags are parsed from String extras with Boolean.parseBoolean, so a missing extra, a
     * null string or any text other than "true" (in any case) leaves the flag false.
     */
    private boolean hasDiscount, hasTax;
    @BindView(R.id.inv_det_price_txt_view)
    TextView invDetPriceTxtView;
    @BindView(R.id.inv_det_count_value_text)
    TextView invDetCountValueText;
    @BindView(R.id.inv_det_count_txt_view)
    TextView invDetCountTxtView;
    @BindView(R.id.inv_det_discount_txt_viw)
    TextView invDetDiscountTxtViw;
    @BindView(R.id.select_product_text)
    TextView selectProductText;
    @BindView(R.id.title_t_v)
    TextView titleTV;
    @BindView(R.id.select_product_container)
    ConstraintLayout selectProductContainer;
    @BindView(R.id.product_name_container)
    ConstraintLayout productNameContainer;
    @BindView(R.id.product_name_edit_text)
    EditText productNameEditText;
    @BindView(R.id.tax_container)
    ConstraintLayout taxContainer;
    @BindView(R.id.setting_title_text_view)
    TextView settingTitleTextView;
    @BindView(R.id.unit_count_edt_txt)
    EditText unitCountEdtTxt;
    @BindView(R.id.tax_switch)
    ShSwitchView taxSwitch;
    @BindView(R.id.show_x_switch)
    ShSwitchView showXSwitch;
    @BindView(R.id.description_edit_text)
    EditText descriptionEditText;
    @BindView(R.id.show_description_switch)
    ShSwitchView showDescriptionSwitch;
    @BindView(R.id.delete_item_container)
    ConstraintLayout deleteItemContainer;
    @BindView(R.id.discount_disable_desc_text)
    TextView discountDisableDescText;
    @BindView(R.id.tax_disable_desc_text)
    TextView taxDisableDescText;
    @BindView(R.id.tax_title)
    TextView taxTitle;
    /**
     * The one mutable item that every keypad, sheet, switch and picker result writes into, and the
     * object placed in the result intent; loadInvoiceDetails replaces a null with a fresh item.
     */
    private InvoiceDetails invoiceDetails;
    /**
     * The catalog product linked to the item, if any; whether it is null decides productSelected
     * in populateViews.
     */
    private Product product;
    /**
     * When true, the name comes from the product, the free-text name field is hidden and save
     * ignores it.
     */
    private boolean productSelected;
    /**
     * Set from the "type" extra after populateViews has run, so it is only read later by the save
     * and delete handlers, which add "type" = "EditMode" to the result and show the edited
     * message.
     */
    private boolean editMode;
    private String countText;


    /**
     * Left empty: views are refreshed by populateViews and the update helpers whenever the item
     * changes, not on resume.
     */
    @Override
    public void onResumed() {
    }

    /**
     * The tax switch is disabled and its explanation shown when tax is off; the discount text
     * turns link-coloured only when discounts are allowed, otherwise pale with its explanation
     * visible.
     */
    private void updateDiscountViews() {
        taxDisableDescText.setVisibility(hasTax ? View.GONE : View.VISIBLE);
        taxSwitch.setEnabled(hasTax);
        discountDisableDescText.setVisibility(!hasDiscount ? View.VISIBLE : View.GONE);
        invDetDiscountTxtViw.setTextColor(hasDiscount ? getResources().getColor(R.color.app_link_color) : getResources().getColor(R.color.app_pale_color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_and_edit_invoice_item);
        ButterKnife.bind(this);

        // getStringExtra returns null for an extra that was put as a real boolean, and
        // parseBoolean(null) is false, so callers must pass the string "true".
        if (getIntent().hasExtra("has_discount"))
            hasDiscount = Boolean.parseBoolean(getIntent().getStringExtra("has_discount"));

        if (getIntent().hasExtra("has_tax"))
            hasTax = Boolean.parseBoolean(getIntent().getStringExtra("has_tax"));

        // Must run before populateViews, which reads hasTax to decide the tax switch's initial
        // state.
        updateDiscountViews();

        // Loading has to come first because populateViews reads invoiceDetails and product.
        loadInvoiceDetails();
        populateViews();

        if (getIntent().hasExtra("type")) {
            editMode = getIntent().getStringExtra("type").equals("EditMode");
        }
    }

    /**
     * Copies only name, price, barcode, description and unit name, overwriting whatever the user
     * typed for those; count, discount, tax and the display switches keep their current values.
     */
    private void copyProductToInvoice(Product product) {
        invoiceDetails.setName(product.getName());
        invoiceDetails.setPrice(product.getPrice());
        invoiceDetails.setBarcode(product.getBarcode());
        invoiceDetails.setDescription(product.getDescription());
        invoiceDetails.setUnitCountName(product.getUnitCountName());
    }

    /**
     * Builds a sheet with a single delete action; the item is not removed here but returned
     * flagged, so the caller decides what deletion means.
     */
    private xBottomSheet buildDeleteSheet(InvoiceDetails invoiceDetails) {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        ArrayList<xBottomSheetTextView> actions = new ArrayList<>(Arrays.asList(
                new xBottomSheetTextView(AddAndEditInvoiceItemAct.this, 16,
                        R.color.act_title_text_color,
                        getResources().getString(R.string.factor_remove), null, false, "delete_items_warning_delete_text",
                        view -> {
                            // The flag travels inside the parcel, and the caller sees it through
                            // the same "InvoiceDetail" extra used by save.
                            invoiceDetails.setDeleted(true);

                            Intent intent = new Intent();
                            intent.putExtra("InvoiceDetail", invoiceDetails);

                            if (editMode) {
                                PublicModules.showMessage(AddAndEditInvoiceItemAct.this, getResources().getString(R.string.add_and_edit_invoice_item_edited_successfully), true);
                                intent.putExtra("type", "EditMode");
                            }

                            setResult(RESULT_OK, intent);
                            finish();
                        })
        ));
        String warningText = getResources().getString(R.string.add_and_edit_invoice_item_will_this_item_be_deleted);

        sheet.setItems(actions);
        sheet.setDescription(warningText);
        sheet.setDescriptionColor(getResources().getColor(R.color.app_pale2_color));

        sheet.setCanClose(false);//Sets Is Can Close
        sheet.setHasDescription(true);// Add Description
        sheet.setHasInput(false);// Added Input

        return sheet;
    }

    /**
     * Offers currency first, then percent, and each choice opens the input sheet prefilled with
     * the current discount formatted for that kind.
     */
    private xBottomSheet buildDiscountTypeSheet() {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        sheet.setCanClose(false);
        sheet.setHasInput(false);
        sheet.setHasDescription(false);
        xBottomSheetTextView percentView = new xBottomSheetTextView(this, 18, R.color.black,
                getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_percent_title), null, false, "Percent", clickedView -> {
            // Percent discounts are stored as fractions, so a stored 0.15 is shown as 15 in the
            // input.
            buildDiscountInputSheet(true, PublicModules.formatNumber(invoiceDetails.getDiscountValue() * 100, false, "en")).show();
            sheet.dismiss();
        });
        xBottomSheetTextView currencyView = new xBottomSheetTextView(this, 18, R.color.black,
                getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_curr_title), null, false, "Currency", clickedView -> {
            buildDiscountInputSheet(false, PublicModules.formatNumber(invoiceDetails.getDiscountValue(), true, "en")).show();
            sheet.dismiss();
        });
        ArrayList<xBottomSheetTextView> actions = new ArrayList<>(Arrays.asList(currencyView, percentView));
        sheet.setItems(actions);

        return sheet;
    }

    /**
     * isPercent decides the keyboard limits, the hint, the description, how the watcher rewrites
     * the text and how Accept converts it into the stored discount.
     */
    private xBottomSheet buildDiscountInputSheet(boolean isPercent, String discountText) {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        sheet.setCanClose(true);
        sheet.setTitle(getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_title));
        sheet.setHasInput(true);
        // If the stored discount is of the other kind, the input starts at zero so that, for
        // example, a 5000 currency discount is never offered as 5000 percent.
        if (isPercent) {
            if (invoiceDetails.isDiscountPercent())
                sheet.setInputText(PublicModules.toPersianDigits(discountText));
            else //Force discount to be zero
                sheet.setInputText("۰");
        } else {
            if (invoiceDetails.isDiscountPercent())
                sheet.setInputText("۰");
            else
                sheet.setInputText(PublicModules.toPersianDigits(discountText));

        }
        sheet.setHasDescription(false);
        sheet.setInputTitle(getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_title));

        sheet.setInputType(InputType.TYPE_CLASS_NUMBER);
        sheet.setInputHint(isPercent ? getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_in_percent_title) :
                Froosha.currency.getCurrencyUnit().getName() + " " + getResources().getString(R.string.add_and_edit_invoice_item_product_discount_title));

        // Filled with the currency unit name and the item's price in full currency form; it is
        // built for both kinds but only shown on the currency sheet.
        String fixedDesc = String.format(getResources().getString(R.string.add_and_edit_invoice_fixed_discount_desc), Froosha.currency.getCurrencyUnit().getName(), Froosha.currency.format(invoiceDetails.getPrice(), null, xCurrency.CurrencyForm.Full).getText());

        sheet.setHasDescription(true);
        sheet.setDescription(isPercent ? getResources().getString(R.string.add_and_edit_invoice_percent_discount_desc) : fixedDesc);
        sheet.setDescriptionTypeface(Froosha.fontLight);
        sheet.setDescriptionColor(Color.parseColor("#6a6a6a"));

        EditText input = sheet.getInput();
        if (isPercent) {
            // Percent entry accepts digits and a dot, up to four characters, so values like 12.5
            // or 100 fit.
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            sheet.setInputMaxLength(4);
        }

        sheet.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is left alone so the user can clear it and retype.
                String discount = s.toString();
                if (discount.equals(""))
                    return;

                // Detach while rewriting the text so this watcher isn't triggered again
                sheet.getInput().removeTextChangedListener(this);
                // Percent rules: a leading dot gets a zero in front (".5" becomes "0.5"); a second
                // dot drops the last typed character ("1.2." becomes "1.2"); any value above 100
                // is clamped ("150" becomes "100").
                if (isPercent) {
                    if (!discount.startsWith(".")) {
                        if (StringUtils.countMatches(discount, ".") <= 1) {
                            // Digits are converted to ASCII first because Double.valueOf cannot
                            // parse the converted digit characters.
                            if (Double.valueOf(PublicModules.toEnglishDigits(discount)) > 100)
                                input.setText(PublicModules.toPersianDigits(String.valueOf(100)));
                            else
                                input.setText(PublicModules.toPersianDigits(discount));
                        } else
                            input.setText(discount.substring(0, discount.length() - 1));
                    } else {
                        input.setText(discount.replace(".", PublicModules.toPersianDigits("0.")));
                    }
                } else {
                    // Everything that is not a digit, such as grouping separators, is stripped
                    // before reformatting, so "12,345" is parsed as 12345 and only whole amounts
                    // survive.
                    String discount2 = PublicModules.toEnglishDigits(s.toString()).replaceAll("\\D", "");
                    sheet.setInputText(Froosha.currency.format(Double.valueOf(discount2), null, xCurrency.CurrencyForm.None).getText());
                }

                // setText moves the caret to the start, so it is put back at the end to keep
                // typing natural.
                sheet.getInput().setSelection(sheet.getInput().getText().toString().length());
                // Reattached only after the rewrite, so the setText calls above do not re-enter
                // this watcher.
                sheet.addInputTextWatcher(this);
            }
        });

        xBottomSheetTextView acceptTextView = new xBottomSheetTextView(this, 18, R.color.app_link_color,
                getResources().getString(R.string.accept), null, false, "Accept", clickedView -> {

            String discount = PublicModules.toEnglishDigits(sheet.getInput().getText().toString());
            if (!discount.equals("")) {
                // The kind is recorded before branching, so the branch below follows the sheet
                // that was opened, not the previous discount kind.
                invoiceDetails.setDiscountPercent(isPercent);
                if (invoiceDetails.isDiscountPercent()) {
                    // A trailing dot is dropped before parsing, so "12." is read as 12 and stored
                    // as "0.12".
                    String originalNumber = discount.endsWith(".") ? discount.substring(0, discount.length() - 1) : discount;
                    double percent = Double.valueOf(originalNumber);
                    // Converted back to a fraction, e.g. 15 percent becomes "0.15".
                    discount = String.valueOf(percent / 100);
                    invoiceDetails.setDiscount(PublicModules.toEnglishDigits(discount));
                } else {
                    // A currency discount is capped at the price: with price 50000, entering 60000
                    // stores "50000.0".
                    Double originalNumber = Double.parseDouble(PublicModules.toEnglishDigits(discount).replaceAll("\\D", ""));
                    if (originalNumber >= invoiceDetails.getPrice())
                        invoiceDetails.setDiscount(String.valueOf(invoiceDetails.getPrice()));
                    else
                        invoiceDetails.setDiscount(String.valueOf(originalNumber));
                }

                updateDiscountText();
                sheet.dismiss();
            } else {
                // Empty input keeps the sheet open and only shows an error.
                PublicModules.showMessage(this, getResources().getString(R.string.add_and_edit_invoice_item_fill_all_fields_error), false);
            }
        });

        // Clears the discount to "0" but still records the kind of the sheet it was opened from.
        xBottomSheetTextView applyChangesForAllView = new xBottomSheetTextView(this, 18, R.color.app_error_color,
                getResources().getString(R.string.without_discount), null, false, "WithoutDiscount", clickedView -> {
            invoiceDetails.setDiscountPercent(isPercent);
            invoiceDetails.setDiscount("0");
            updateDiscountText();
            sheet.dismiss();
        });

        ArrayList<xBottomSheetTextView> actions = new ArrayList<>(Arrays.asList(acceptTextView, applyChangesForAllView));

        sheet.setItems(actions);
        return sheet;
    }

    @Override
    public void onBackPressed() {
        // No intent is attached, so the caller receives nothing from this screen's in-memory
        // edits.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick({R.id.price_txt_view, 2131362499, R.id.delete_item_container, R.id.back_btn, R.id.save_btn, 2131362495, R.id.select_product_container, R.id.unit_count_edt_txt_container})
    public void viewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Request code 2 is handled in onActivityResult, which links the chosen product.
            case R.id.select_product_container:
                intent = new Intent(this, ListAct.class);
                intent.putExtra("Type", 2);
                startActivityForResult(intent, 2);
                break;

            // The count keypad accepts decimals, and the amount is written to the item at once and
            // shown through updateCountValue.
            case 2131362495:
                new KeyPadDialog(this, KeyPadDialog.KeyPadType.FLOATING_POINT, (amount, text) -> {
                    invoiceDetails.setCount(amount);
                    updateCountValue();
                }).show();
                break;

            case R.id.price_txt_view: {
                // The price keypad type follows the currency's isTripleZero setting; the value is
                // written to the item immediately.
                KeyPadDialog keyPadDialog = new KeyPadDialog(this, Froosha.currency.isTripleZero() ? KeyPadDialog.KeyPadType.TRIPLE_ZERO : KeyPadDialog.KeyPadType.FLOATING_POINT, (amount, text) -> {
                    invoiceDetails.setPrice(amount);
                    updatePriceText();
                });
                keyPadDialog.show();
                break;
            }

            // The discount sheet opens only when discounts are enabled; otherwise a toast joins
            // the discount title and the disabled-in-settings text.
            case 2131362499:

                if (hasDiscount)
                    buildDiscountTypeSheet().show();
                else {
                    Toast.makeText(this, getResources().getString(R.string.add_and_edit_invoice_item_product_discount_title) + " " + getResources().getString(R.string.add_and_edit_invoice_disabled_from_app_setting), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.delete_item_container:
                buildDeleteSheet(invoiceDetails).show();
                break;

            case R.id.back_btn:
                onBackPressed();
                break;

            // Request code 40 returns the chosen unit name in the "name" extra.
            case R.id.unit_count_edt_txt_container:
                intent = new Intent(this, SelectAct.class);
                intent.putExtra("type", SelectAct.SelectEnum.UNIT);
                startActivityForResult(intent, 40);
                break;

            case R.id.save_btn:
                // With a linked product the name already came from copyProductToInvoice, so the
                // hidden name field is ignored.
                if (!productSelected)
                    invoiceDetails.setName(productNameEditText.getText().toString());

                invoiceDetails.setDescription(descriptionEditText.getText().toString());
                // The unit is taken from the field as it stands, so a picked unit that was later
                // edited is saved as typed.
                invoiceDetails.setUnitCountName(unitCountEdtTxt.getText().toString());

                /*
                Prevent the discount from exceeding the price
                 */


                double totalDiscountValue = invoiceDetails.isDiscountPercent() ? invoiceDetails.getDiscountValue() * invoiceDetails.getPrice() : invoiceDetails.getDiscountValue(); //// discount value in currency

                // A discount can exceed the price when the price is lowered after a currency
                // discount was set, e.g. 500 off a price later changed to 300 gives 500 > 300 and
                // shows the error sheet without saving.
                if (totalDiscountValue > invoiceDetails.getPrice()) {
                    buildDiscountErrorSheet().show();
                } else {

                    // An empty name blocks saving and shows a toast instead.
                    if (!invoiceDetails.getName().equals("")) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("InvoiceDetail", invoiceDetails);

                        if (editMode) {
                            PublicModules.showMessage(this, getResources().getString(R.string.add_and_edit_invoice_item_edited_successfully), true);
                            intent2.putExtra("type", "EditMode");
                        } else {
                            PublicModules.showMessage(this, getResources().getString(R.string.add_and_edit_invoice_item_saved_successfully), true);
                        }

                        // The result is set before the unit check, so it is already in place if
                        // the add-unit sheet is shown below.
                        setResult(RESULT_OK, intent2);

                        /*
                         * If the entered unit isn't among the saved units yet, show a sheet to add it as a unit
                         * */
                        ArrayList<String> unitsStringList = PreferenceHelper.getStringList(getResources().getString(R.string.product_units));
                        // A non-empty unit that is not in the saved unit list opens the add-unit
                        // sheet, and the break leaves the activity open without calling finish.
                        if (!invoiceDetails.getUnitCountName().equals("") && !unitsStringList.contains(invoiceDetails.getUnitCountName())) {
                            xBottomSheet sheet = Froosha.showAddUnitSheet(this, invoiceDetails.getUnitCountName());
                            sheet.show();
                            break;
                        }

                        finish();
                    } else
                        Toast.makeText(this, R.string.add_and_edit_invoice_item_save_name_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows only the discount error text with an accept button; the user stays on the screen to
     * correct the price or discount.
     */
    private xBottomSheet buildDiscountErrorSheet() {
        xBottomSheet sheet = new xBottomSheet(this, Froosha.fontRegular);
        sheet.setCanClose(false);
        sheet.setConfirmText(getResources().getString(R.string.accept));
        sheet.setHasInput(false);

        sheet.setHasDescription(true);//Add Description
        sheet.setDescription(getResources().getString(R.string.add_and_edit_invoice_item_discount_error));

        return sheet;
    }

    /**
     * The count is formatted and converted to the localized digits, e.g. 2.5 is shown in the same
     * digit set as the other fields.
     */
    private void updateCountValue() {
        String count = PublicModules.formatNumber(invoiceDetails.getCount(), false, null);
        invDetCountValueText.setText(PublicModules.toPersianDigits(count));
    }

    private void updateDiscountText() {
        invDetDiscountTxtViw.setText(PublicModules.toPersianDigits(invoiceDetails.getDiscountDisplay()));
    }

    /**
     * The price is always shown in full currency form, using the same formatter as the discount
     * description.
     */
    private void updatePriceText() {
        invDetPriceTxtView.setText(Froosha.currency.format(invoiceDetails.getPrice(), null, xCurrency.CurrencyForm.Full).getText());
    }

    /**
     * Runs at creation and again after each picker result, so it must not assume a first call;
     * each call adds another TextWatcher to unitCountEdtTxt.
     */
    private void populateViews() {

        // Recomputed on every call, so picking a product in onActivityResult switches the screen
        // to product mode.
        productSelected = product != null;
        //get count name unit
        countText = invoiceDetails.getUnitCountName();

        // The settings title depends only on whether the item carries a nonzero product id.
        settingTitleTextView.setText(invoiceDetails.getProductId() != 0 ? getResources().getString(R.string.add_and_edit_invoice_item_product_settings_title_text) :
                getResources().getString(R.string.add_and_edit_invoice_item_settings_title_text));

        /*
        *   Product Count
        **/
        updateCountValue();
        invDetCountTxtView.setText(countText);

        updatePriceText();
        updateDiscountText();


        // Either the product name is shown read-only in the picker row or an editable name field
        // is shown, never both.
        if (productSelected) {
            selectProductContainer.setVisibility(View.VISIBLE);
            productNameContainer.setVisibility(View.GONE);
            selectProductText.setText(invoiceDetails.getName());
        } else {
            selectProductContainer.setVisibility(View.GONE);
            productNameContainer.setVisibility(View.VISIBLE);
            productNameEditText.setText(invoiceDetails.getName());
        }

        showXSwitch.setOn(invoiceDetails.isShowFeeXPrice());
        // All three switches write straight into the item, so their changes are kept on save or
        // delete and discarded only if the caller ignores the result.
        showXSwitch.setOnSwitchStateChangeListener(on -> invoiceDetails.setShowFeeXPrice(on));

        /*
        * The tax switch stays off unless tax is enabled
        * */

        taxSwitch.setOn(!hasTax ? false : invoiceDetails.getTax() > 0);
        // Tax is stored as 1 or 0; the switch starts on only when tax is enabled and the item's
        // tax is above 0.
        taxSwitch.setOnSwitchStateChangeListener(on -> invoiceDetails.setTax(on ? 1 : 0));

        descriptionEditText.setText(invoiceDetails.getDescription());
        showDescriptionSwitch.setOn(invoiceDetails.isShowDescription());
        showDescriptionSwitch.setOnSwitchStateChangeListener(on -> invoiceDetails.setShowDescription(on));

        // The delete row is hidden for items whose id is 0.
        deleteItemContainer.setVisibility(invoiceDetails.getId() == 0 ? View.GONE : View.VISIBLE);

        unitCountEdtTxt.setText(invoiceDetails.getUnitCountName());
        unitCountEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the typed unit into the count label live; setting the field's text above
                // also triggers it.
                invDetCountTxtView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Lookup order is a stored id first, then a parcelled item, otherwise a new item; the id
     * lookup defaults to -1 when the extra is unreadable.
     */
    private void loadInvoiceDetails() {
        if (getIntent().hasExtra("Invoice_Detail_ID")) {
            invoiceDetails = InvoiceDetails.findById(getIntent().getIntExtra("Invoice_Detail_ID", -1));
            if (invoiceDetails.getProductId() != 0) {
                product = Product.findById(invoiceDetails.getProductId());
            }
        } else if (getIntent().hasExtra("Invoice_Detail")) {
            invoiceDetails = getIntent().getParcelableExtra("Invoice_Detail");
            if (invoiceDetails.getProductId() != 0) {
                product = Product.findById(invoiceDetails.getProductId());
            }
        }

        // A new item takes its invoice id from "Invoice_ID", defaulting to 0.
        if (invoiceDetails == null) {
            titleTV.setText(R.string.add_and_edit_invoice_item_act_new_invoice_item_title);
            invoiceDetails = new InvoiceDetails();
            invoiceDetails.setInvoiceId(getIntent().getIntExtra("Invoice_ID", 0));
            // A "Product_ID" extra prefills the new item from that product and puts the screen in
            // product mode.
            if (getIntent().hasExtra("Product_ID")) {
                int productId = getIntent().getIntExtra("Product_ID", 0);
                invoiceDetails.setProductId(productId);
                invoiceDetails.setProduct(Product.findById(productId));
                product = invoiceDetails.getProduct();

                copyProductToInvoice(product);
            }
        } else {
            // Any loaded item, from an id or a parcel, gets the edit title.
            titleTV.setText(R.string.add_and_edit_invoice_item_act_edit_invoice_item_title);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picker results are ignored, and data is only read when the result is
        // OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The chosen product replaces the item's name, price, barcode, description and
                    // unit, and populateViews then redraws the whole screen.
                    int productId = data.getIntExtra("Product_ID", 0);
                    product = Product.findById(productId);
                    invoiceDetails.setProductId(productId);
                    invoiceDetails.setProduct(product);
                    copyProductToInvoice(product);
                    populateViews();
                    break;

                case 40:
                    // Setting the unit and then calling populateViews rewrites the unit field,
                    // which also updates the count label through its watcher.
                    invoiceDetails.setUnitCountName(data.getStringExtra("name"));
                    populateViews();
                    break;

            }
        }
    }
}
