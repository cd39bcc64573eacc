/*
 * Runs a screen that adds or edits one invoice row (an InvoiceDetail) and returns it to the caller
 * through the activity result. onCreate reads the discount, tax and edit-mode flags from the
 * launching Intent. It then loads or creates the row and fills the views from it. Click handlers
 * open number pads, bottom-sheet dialogs or other activities, and each of these writes straight
 * into the shared invoiceDetail and refreshes only its own text. Saving, deleting or going back
 * ends the screen. Save and delete put the row under the "InvoiceDetail" extra with RESULT_OK;
 * back returns RESULT_CANCELED.
 */
package com.prirevo.froosha.invoice_details.add_and_edit;

import app.binding.ProfileFormBinding;
import app.dialog.InputBottomSheetDialog;
import app.invoice.detail.InvoiceDetail;
import app.prefs.AppPreferences;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;
import product.Product;
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;
import numpad.NumberPadDialog;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prirevo.froosha.R;
import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.a_global.SelectAct;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AEInvoiceItemAct extends BaseAct {

    private ProfileFormBinding binding;
    /**
     * The single row this screen edits. Every handler and launcher mutates it in place, and the
     * same object is returned in the result. It is never null once loadInvoiceFromIntent has run.
     */
    private InvoiceDetail invoiceDetail;
    /**
     * Product linked to the row, or null for a free-text item. populateViews derives hasProduct
     * from it.
     */
    private Product selectedProduct;
    private boolean isEditMode;
    /**
     * Recomputed by each populateViews call. When it is false, onSaveClick takes the item name
     * from the editable dropdown instead of keeping the product's name.
     */
    private boolean hasProduct;
    private boolean hasTax;
    private boolean hasDiscount;
    private String unit;

    /**
     * Result code -1 is Activity.RESULT_OK. The picked unit is written to the row and then to
     * binding.input, whose TextWatcher copies it into primaryText.
     */
    private final ActivityResultLauncher<Intent> unitLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        String selectedName = data.getStringExtra("name");
                        if (selectedName != null) {
                            invoiceDetail.setUnitCountName(selectedName);
                            binding.input.setText(invoiceDetail.getUnitCountName());
                        }
                    }
                }
            });

    /**
     * A product pick overwrites name, price, description and unit through applyProduct.
     * populateViews then runs again so the layout switches to the read-only product row. A missing
     * extra falls back to id 0.
     */
    private final ActivityResultLauncher<Intent> productLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        int productId = data.getIntExtra("Product_ID", 0);
                        selectedProduct = Product.companion.findById(productId);
                        invoiceDetail.setProductId(productId);
                        invoiceDetail.setProduct(selectedProduct);
                        applyProduct(selectedProduct);
                        populateViews();
                    }
                }
            });

    @Override
    public void refreshState() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read extras
        if (getIntent().hasExtra("has_discount")) {
            // The flags arrive as String extras, so anything other than "true" (case-insensitive),
            // or an absent extra, leaves them false.
            hasDiscount = Boolean.parseBoolean(getIntent().getStringExtra("has_discount"));
        }
        if (getIntent().hasExtra("has_tax")) {
            hasTax = Boolean.parseBoolean(getIntent().getStringExtra("has_tax"));
        }
        if (getIntent().hasExtra("type")) {
            isEditMode = "EditMode".equals(getIntent().getStringExtra("type"));
        }

        // Back press cancels and closes the screen
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, callback -> handleBackPressed());


        // Order matters here. The flags must be read before updateTaxDiscountViews.
        // loadInvoiceFromIntent must run before populateViews, which dereferences invoiceDetail.
        bindClickListeners();
        updateTaxDiscountViews();
        loadInvoiceFromIntent();
        populateViews();
    }

    private void bindClickListeners() {
        binding.group.setOnClickListener(v -> onPriceClick());
        binding.strip.setOnClickListener(v -> onDiscountClick());
        binding.row.setOnClickListener(v -> onDeleteClick());
        binding.icon.setOnClickListener(v -> onBackClick());
        binding.toggleLabel.setOnClickListener(v -> onSaveClick());
        binding.block.setOnClickListener(v -> onQuantityClick());
        binding.optionRow.setOnClickListener(v -> onProductClick());
        binding.label.setOnClickListener(v -> onUnitClick());
    }

    private void onPriceClick() {
        // Rial or Toman amounts get a pad with a triple-zero key. Other currencies get one that
        // allows a decimal point. Only the amount label is refreshed afterwards.
        new NumberPadDialog(
                this,
                Froosha.companion.getXCurrency().isRialOrToman()
                        ? NumberPadDialog.NumberPadMode.TRIPLE_ZERO
                        : NumberPadDialog.NumberPadMode.FLOATING_POINT,
                (value, formatted) -> {
                    invoiceDetail.setPrice(value);
                    updateAmountText();
                }
        ).show();
    }


    private void onDiscountClick() {
        // When discounts are disabled for this invoice, a toast is shown in place of the dialog.
        if (hasDiscount) {
            buildDiscountDialog().show();
        } else {
            AppHelper.helper.showToast(
                    this,
                    getString(R.string.discount) + " " + getString(R.string.not_enabled),
                    AppHelper.ToastType.NORMAL,
                    AppHelper.ToastGravity.CENTER
            );
        }

    }

    private void onDeleteClick() {
        buildDeleteDialog(invoiceDetail).show();
    }

    private void onBackClick() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Copies the text fields into the row, validates it, sets RESULT_OK with the row, then either
     * finishes or asks about a unit that is not yet saved.
     */
    private void onSaveClick() {
        // Save product name
        if (!hasProduct) {
            invoiceDetail.setItemName(binding.dropdown.getText().toString());
        }

        invoiceDetail.setDescription(binding.inputField.getText().toString());
        invoiceDetail.setUnitCountName(binding.input.getText().toString());

        // Check discount vs price
        double discountValue = invoiceDetail.isDiscountPercent()
                ? invoiceDetail.getDiscountValue() * invoiceDetail.getPrice()
                : invoiceDetail.getDiscountValue();

        if (discountValue > invoiceDetail.getPrice()) {
            buildOverLimitDialog().show();
            return;
        }

        // This check runs after the discount check, so an over-limit discount is reported before a
        // missing name.
        if (invoiceDetail.getItemName().length() <= 0) {
            AppHelper.helper.showToast(this, getString(R.string.thePleaseEnterProductName), AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
            return;
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("InvoiceDetail", invoiceDetail);

        if (isEditMode) {
            AppHelper.helper.showToast(
                    this,
                    getString(R.string.invoiceDetailsEdit),
                    AppHelper.ToastType.SUCCESS,
                    AppHelper.ToastGravity.CENTER
            );
            resultIntent.putExtra("type", "EditMode");
        } else {
            AppHelper.helper.showToast(
                    this,
                    getString(R.string.invoiceDetailsInsert),
                    AppHelper.ToastType.SUCCESS,
                    AppHelper.ToastGravity.CENTER
            );
        }

        // The result is set before the unit check. If the confirm dialog keeps the screen open,
        // whatever finishes it later still returns this RESULT_OK row.
        setResult(RESULT_OK, resultIntent);

        // Check units
        ArrayList<String> units = AppPreferences.instance.getStringList(getString(R.string.product_units));

        // It finishes at once when the unit is empty or already in the saved "product_units"
        // preference list. Otherwise it shows the confirm dialog built by Froosha.companion with
        // the new unit name and does not finish here.
        if (invoiceDetail.getUnitCountName() == null
                || invoiceDetail.getUnitCountName().length() == 0
                || CollectionsKt.contains(units, invoiceDetail.getUnitCountName())) {
            // Finish if there is no new unit
            finish();
        } else {
            // Unit is not in the saved list
            Froosha.companion.createConfirmDialog(
                    this,
                    ((String) invoiceDetail.getUnitCountName())
            ).show();
        }
    }

    private void onQuantityClick() {
        new NumberPadDialog(this, NumberPadDialog.NumberPadMode.FLOATING_POINT, (value, formatted) -> {
            // Formatting with Locale.US keeps '.' as the separator so parseDouble accepts it. The
            // count is rounded to two decimals, for example 2.456 gives "2.46" and then 2.46.
            invoiceDetail.setCount(Double.parseDouble(String.format(Locale.US, "%.2f", value)));
            updateTotalText();
        }).show();
    }

    private void onProductClick() {
        // ListAct is opened with Type 2, and its result arrives in productLauncher.
        productLauncher.launch(
                new Intent(this, ListAct.class)
                        .putExtra("Type",2)
        );
    }

    private void onUnitClick() {
        unitLauncher.launch(
                new Intent(this, SelectAct.class)
                        .putExtra("type", SelectAct.SelectEnum.UNIT)
        );
    }

    /**
     * A message-only sheet with an OK button, shown when the discount exceeds the price.
     */
    private InputBottomSheetDialog buildOverLimitDialog() {
        InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, null);
        dialog.setContainerVisible(false);
        dialog.setActionButtonText(getString(R.string.ok));
        dialog.setInputVisible(false);
        dialog.setMessageVisible(true);
        dialog.setMessage(getString(R.string.discountPriceValue));
        return dialog;
    }

    /**
     * Returns Unit because the back-press callback is a Kotlin lambda. A cancelled result tells
     * the caller to discard any edits.
     */
    private Unit handleBackPressed() {
        // Set RESULT_CANCELED as the result for the activity
        setResult(RESULT_CANCELED);
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Offers the two discount kinds, currency first. Each opens buildPriceDialog with the current
     * discount formatted for that kind, then dismisses this chooser.
     */
    private InputBottomSheetDialog buildDiscountDialog() {
        InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, null);
        X_BottomSheetTextView percentItem = new X_BottomSheetTextView(
                this, getString(R.string.discountOptionPercent),
                view -> {
                    // The stored fraction is multiplied by 100 for display, so 0.15 is shown as 15
                    // with up to two decimals.
                    buildPriceDialog(true, AppHelper.helper.formatNumber(invoiceDetail.getDiscountValue() * 100, false, "en", 2)).show();
                    dialog.dismiss();
                },
                null, false, "Percent", 15f, R.color.gray_612
        );

        X_BottomSheetTextView currencyItem = new X_BottomSheetTextView(
                this, getString(R.string.discountOptionCurrency),
                view -> {
                    buildPriceDialog(false, AppHelper.helper.formatNumber(invoiceDetail.getDiscountValue(), true, "en", 2)).show();
                    dialog.dismiss();
                },
                null, false, "Currency", 15f, R.color.gray_612
        );

        dialog.setContainerVisible(false);
        dialog.setInputVisible(false);
        dialog.setMessageVisible(false);
        dialog.setItems(new ArrayList<>(CollectionsKt.listOf(currencyItem, percentItem)));
        return dialog;
    }

    /**
     * With tax enabled, footerTitle is hidden and the tax toggle is enabled. With discounts
     * enabled, extra is hidden and the discount text uses the accent colour instead of the grey.
     */
    private void updateTaxDiscountViews() {
        binding.footerTitle.setVisibility(hasTax ? View.GONE : View.VISIBLE);
        binding.toggle.setEnabled(hasTax);
        binding.extra.setVisibility(hasDiscount ? View.GONE : View.VISIBLE);

        binding.detail.setTextColor(
                hasDiscount
                        ? ContextCompat.getColor(this,R.color.cA92E1)
                        : ContextCompat.getColor(this,R.color.c474747)
        );
    }

    /**
     * Overwrites the row's name, price, description and unit with the product's values, discarding
     * anything typed. The product id and link are set by the callers.
     */
    private void applyProduct(Product product) {
        InvoiceDetail detail = invoiceDetail;
        detail.setItemName(product.getName());
        detail.setPrice(product.getDefaultPrice());
        detail.setDescription(product.getDescription());
        detail.setUnitCountName(product.getUnitCountName());
    }

    /**
     * Deletion is reported as a normal RESULT_OK with the same "InvoiceDetail" extra as a save,
     * but with the detail's selected flag set to true. In edit mode it also carries "type" =
     * "EditMode".
     */
    private InputBottomSheetDialog buildDeleteDialog(InvoiceDetail detail) {
        InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, null);
        X_BottomSheetTextView deleteItem = new X_BottomSheetTextView(
                this, getString(R.string.delete),
                view -> {
                    detail.setSelected(true);
                    Intent result = new Intent();
                    result.putExtra("InvoiceDetail", detail);

                    if (isEditMode) {
                        AppHelper.helper.showToast(
                                this,
                                getString(R.string.invoiceDetailsEdit),
                                AppHelper.ToastType.SUCCESS,
                                AppHelper.ToastGravity.CENTER
                        );
                        result.putExtra("type", "EditMode");
                    }

                    setResult(RESULT_OK, result);
                    finish();
                },
                null, false, "delete_items_warning_delete_text", 15f, R.color.red_CD0
        );

        ArrayList<X_BottomSheetTextView> actionItems = new ArrayList<>(CollectionsKt.listOf(deleteItem));
        String title = getString(R.string.deleteItems);

        dialog.setItems(actionItems);
        dialog.setMessage(title);
        dialog.setMessageColor(ContextCompat.getColor(this,R.color.c6A6A6A));
        dialog.setContainerVisible(false);
        dialog.setMessageVisible(true);
        dialog.setInputVisible(false);
        return dialog;
    }

    /**
     * Builds the discount entry sheet for one kind. forPercent selects percent or currency
     * handling, and displayValue is the current discount already formatted for that kind.
     */
    private InputBottomSheetDialog buildPriceDialog(boolean forPercent, String displayValue) {
        Froosha.Companion app = Froosha.companion;
        InputBottomSheetDialog dialog = new InputBottomSheetDialog(this, app.getNewYekanRegular());

        dialog.setContainerVisible(true);
        dialog.setTitle(getString(2131820659));
        dialog.setInputVisible(true);

        // The current value is prefilled only when the row's stored discount is of the kind being
        // edited. Otherwise the field starts at a Persian-digit zero.
        if (forPercent) {
            dialog.setInputText(invoiceDetail.isDiscountPercent() ? DigitConverter.companion.latinToPersianDigits(displayValue) : "۰");
        } else {
            dialog.setInputText(!invoiceDetail.isDiscountPercent() ? DigitConverter.companion.latinToPersianDigits(displayValue) : "۰");
        }


        dialog.setMessageVisible(false);
        dialog.setInputHint(getString(R.string.discountPriceddd));
        // 2 is InputType.TYPE_CLASS_NUMBER, which opens a numeric keyboard.
        dialog.setInputType(2);

        String footerText;
        if (!forPercent) {
            String currencySymbol = app.getXCurrency().selectCurrency(Locale.getDefault()).getSymbol();
            footerText = currencySymbol + " " + getString(R.string.discount);
        } else {
            footerText = getString(R.string.discountPercentDDD);
        }

        dialog.setFooter(footerText);

        String pattern = getString(R.string.messgae_length_invoice_detail);

        String currencySymbol = app.getXCurrency().selectCurrency(Locale.getDefault()).getSymbol();
        String formattedPrice = app.getXCurrency().format(
                invoiceDetail.getPrice(),
                CurrencyFormatter.CurrencyForm.Full,
                app.getXCurrency().selectCurrency(Locale.getDefault())
        ).getText();

        // In currency mode the message fills the pattern with the currency symbol and the full
        // formatted item price, showing the upper bound. Percent mode shows a fixed text.
        String message = String.format(pattern, currencySymbol, formattedPrice);

        dialog.setMessageVisible(true);
        dialog.setMessage(forPercent ? getString(R.string.discount_dddfff) : message);
        dialog.setMessageTypeface(app.getNewYekanLight());
        dialog.setMessageColor(Color.parseColor("#6a6a6a"));

        EditText inputField = dialog.getInputField();
        // Percent input accepts only digits and '.', and at most four characters, enough for
        // "12.5" or "100".
        if (forPercent) {
            inputField.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            dialog.setInputMaxLength(4);
        }

        // The watcher reformats each edit: it clamps percent values and groups currency amounts.
        dialog.addInputTextChangedListener(new PriceInputWatcher(dialog, forPercent, inputField));

        X_BottomSheetTextView saveAction = new X_BottomSheetTextView(
                this, getString(R.string.ok),
                view -> onPriceAccepted(dialog, AEInvoiceItemAct.this, forPercent, view),
                null, false, "Accept", 15f, R.color.cA92E1
        );
        X_BottomSheetTextView skipAction = new X_BottomSheetTextView(
                this, getString(R.string.withoutDiscount),
                view -> onPriceWithoutDiscount(AEInvoiceItemAct.this, forPercent, dialog, view),
                null, false, "WithoutDiscount", 15f, 2131099680
        );

        dialog.setItems(new ArrayList<>(CollectionsKt.listOf(saveAction, skipAction)));
        return dialog;
    }

    /**
     * Stores a zero discount of this dialog's kind, so the kind switches even though the amount is
     * nothing.
     */
    private void onPriceWithoutDiscount(AEInvoiceItemAct self, boolean forPercent, InputBottomSheetDialog dialog, View view) {
        invoiceDetail.setDiscountPercent(forPercent);
        invoiceDetail.setDiscount("0");
        updateDiscountText();
        dialog.dismiss();
    }

    /**
     * Empty input shows a failure toast and leaves the dialog open. Otherwise the kind is set
     * first, because the branch below reads it back through isDiscountPercent.
     */
    private void onPriceAccepted(InputBottomSheetDialog dialog, AEInvoiceItemAct self, boolean forPercent, View view) {
        DigitConverter.Companion converter = DigitConverter.companion;
        String inputText = converter.persianToLatinDigits(dialog.getInputField().getText().toString());

        if (!Intrinsics.areEqual(inputText, "")) {
            invoiceDetail.setDiscountPercent(forPercent);

            if (invoiceDetail.isDiscountPercent()) {
                // A trailing point is dropped before parsing. A lone "." becomes empty and so
                // gives 0. Typed percents are stored as fractions, for example "12.5" becomes
                // 0.125.
                if (StringsKt.endsWith(inputText, ".", false)) {
                    inputText = inputText.substring(0, inputText.length() - 1);
                }
                double percentValue = inputText.isEmpty() ? 0 : Double.parseDouble(inputText) / 100;
                invoiceDetail.setDiscount(converter.persianToLatinDigits(String.valueOf(percentValue)));
            } else {
                String latinText = converter.persianToLatinDigits(inputText);
                // Digits are converted to Latin first because \D treats Persian digits as
                // non-digits. The regex then strips grouping separators and keeps the decimal
                // point, e.g. "1,250,000" becomes 1250000.
                double priceValue = Double.parseDouble(new Regex("[^\\d.]").replace(latinText, ""));
                // A currency discount is capped at the item price. For example, 80000 typed
                // against a price of 50000 stores 50000. The value is stored as a string such as
                // "50000.0".
                if (priceValue >= invoiceDetail.getPrice()) {
                    priceValue = invoiceDetail.getPrice();
                }
                invoiceDetail.setDiscount(String.valueOf(priceValue));
            }

            updateDiscountText();
            dialog.dismiss();
        } else {
            AppHelper.helper.showToast(
                    this,
                    getString(R.string.discountFailed),
                    AppHelper.ToastType.FAILED,
                    AppHelper.ToastGravity.CENTER
            );
        }

    }

    /**
     * Shows the quantity, not a total: the count with up to two decimals, rendered in Persian
     * digits.
     */
    private void updateTotalText() {
        binding.tertiaryText.setText(
                DigitConverter.companion.latinToPersianDigits(
                        AppHelper.helper.formatNumber(invoiceDetail.getCount(), false, "fa", 2)
                )
        );
    }

    private void updateDiscountText() {
        binding.detail.setText(
                DigitConverter.companion.latinToPersianDigits(invoiceDetail.getDiscountText())
        );
    }

    private void updateAmountText() {
        binding.badge.setText(
                Froosha.companion.getXCurrency().format(
                        invoiceDetail.getPrice(),
                        CurrencyFormatter.CurrencyForm.Full,
                        Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())
                ).getText()
        );
    }

    /**
     * Rebuilds every view from invoiceDetail and selectedProduct. It is called once on creation
     * and again after each product pick.
     */
    private void populateViews() {
        hasProduct = (selectedProduct != null);

        // Determine unit text

        unit = (hasProduct ? selectedProduct.getUnitCountName() : invoiceDetail.getUnitCountName());
        // A linked product's unit takes priority. A null unit becomes empty so the label never
        // receives null.
        if (unit == null) unit = "";

        // The label depends on whether the row carries a non-zero product id.
        binding.footer.setText(getString(invoiceDetail.getProductId()!=0? R.string.productID : R.string.product));
        updateTotalText();
        binding.primaryText.setText(unit);
        updateAmountText();
        updateDiscountText();

        // Product / dropdown view
        if (hasProduct) {
            binding.optionRow.setVisibility(View.VISIBLE);
            binding.box.setVisibility(View.GONE);
            binding.optionTitle.setText(invoiceDetail.getItemName());
        } else {
            binding.optionRow.setVisibility(View.GONE);
            binding.box.setVisibility(View.VISIBLE);
            binding.dropdown.setText(invoiceDetail.getItemName());
            binding.dropdown.setAdapter(new ArrayAdapter<>(
                    this, android.R.layout.simple_list_item_1, InvoiceDetail.companion.getItemNames()
            ));
        }

        // Option 1
        binding.switchOne.setChecked(invoiceDetail.isShowFeeXPrice());
        binding.switchOne.setOnCheckedChangeListener((v, checked) -> onOptionOneChanged(AEInvoiceItemAct.this, v, checked));

        // Tax toggle
        binding.toggle.setChecked(hasTax && invoiceDetail.getTax() > 0);
        // The toggle writes tax as 1.0 or 0.0. Checked state is shown only when tax is enabled and
        // the stored tax is positive.
        binding.toggle.setOnCheckedChangeListener((v, checked) -> onDiscountSwitchChanged(AEInvoiceItemAct.this, v, checked));

        // Details input
        binding.inputField.setText(invoiceDetail.getDescription());

        // Option 2
        binding.switchTwo.setChecked(invoiceDetail.isShowDescription());
        binding.switchTwo.setOnCheckedChangeListener((v, checked) -> onOptionTwoChanged(AEInvoiceItemAct.this, v, checked));

        // Row delete
        binding.row.setVisibility(invoiceDetail.getId() == 0 ? View.GONE : View.VISIBLE);

        // Unit name
        binding.input.setText(invoiceDetail.getUnitCountName());

        // Mirrors the unit field into primaryText as the user types, keeping the summary label in
        // step.
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.primaryText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    private void onOptionOneChanged(AEInvoiceItemAct self, CompoundButton buttonView, boolean isChecked) {
        invoiceDetail.setShowFeeXPrice(isChecked);
    }

    private void onDiscountSwitchChanged(AEInvoiceItemAct self, CompoundButton buttonView, boolean isChecked) {
        invoiceDetail.setTax(isChecked ? 1.0 : 0.0);
    }

    private void onOptionTwoChanged(AEInvoiceItemAct self, CompoundButton buttonView, boolean isChecked) {
        invoiceDetail.setShowDescription(isChecked);
    }

    /**
     * If both extras are present, the parcelled "Invoice_Detail" replaces the one looked up by
     * "Invoice_Detail_ID". Either way, a non-zero product id reloads the linked product.
     */
    private void loadInvoiceFromIntent() {
        if (getIntent().hasExtra("Invoice_Detail_ID")) {
            invoiceDetail = InvoiceDetail.companion.findById(getIntent().getIntExtra("Invoice_Detail_ID", -1));
            if (invoiceDetail.getProductId() != 0) {
                selectedProduct = Product.companion.findById(invoiceDetail.getProductId());
            }
        }
        if (getIntent().hasExtra("Invoice_Detail")) {
            invoiceDetail = getIntent().getParcelableExtra("Invoice_Detail");
            if (invoiceDetail.getProductId() != 0) {
                selectedProduct = Product.companion.findById(invoiceDetail.getProductId());
            }
        }
        // A new row gets the invoice id from "Invoice_ID", defaulting to 0. A "Product_ID" extra
        // prefills it from that product, but only when the lookup returns one.
        if (invoiceDetail == null) {
            // New row
            binding.note.setText(R.string.createNewInvoiceItem);
            invoiceDetail = new InvoiceDetail();
            invoiceDetail.setInvoiceId(getIntent().getIntExtra("Invoice_ID", 0));
            if (getIntent().hasExtra("Product_ID")) {
                int productId = getIntent().getIntExtra("Product_ID", 0);
                invoiceDetail.setProductId(productId);
                invoiceDetail.setProduct(Product.companion.findById(productId));
                if (invoiceDetail.getProduct() != null) {
                    selectedProduct = invoiceDetail.getProduct();
                    applyProduct(selectedProduct);
                }
            }
        } else {
            binding.note.setText(R.string.editInvoiceItem);
        }

    }
}
