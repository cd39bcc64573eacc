/*
 * Lets the user create a product or edit an existing one; whether the launching intent carries a
 * Product_ID decides which. onCreate attaches listeners before loading data, so text watchers copy
 * each form edit into product, while clonedProduct keeps a snapshot that back-press handling
 * compares against. The barcode comes from a camera scanner and the unit from a picker, both
 * returned through activity-result launchers, and the price comes from a number pad. Saving checks
 * the name and barcode uniqueness, inserts or updates, returns Parent_ID with RESULT_OK, and may
 * offer to add a new unit to the saved unit list.
 */
package com.prirevo.froosha.product.add_and_edit;

import app.dialog.InputBottomSheetDialog;
import app.binding.DetailFormBinding;
import app.prefs.AppPreferences;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;
import app.util.PermissionRequester;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prirevo.froosha.R;
import com.prirevo.froosha.a_global.SelectAct;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.qr_scanner.QRScannerAct;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import product.Product;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import numpad.NumberPadDialog;

import androidx.core.content.ContextCompat;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public final class AEProductAct extends BaseAct {

    private DetailFormBinding binding;
    /**
     * Live model of the form: the text watchers and the scan, price and unit handlers write into
     * it as the user edits, and it is what gets inserted, updated or deleted.
     */
    private Product product;
    /**
     * Snapshot of product taken at the end of loadProductData; handleBackPressed compares product
     * against it with equals to decide whether to ask before discarding.
     */
    private Product clonedProduct;
    /**
     * Starts as the intent's Parent_ID, is written into the product's fldID by
     * readFormIntoProduct, and is reset from getFldID before being sent back in the result intent.
     */
    private int parentId;
    /**
     * Barcode the product had when loaded for editing; stays null for a new product.
     */
    private String originalBarcode;
    /**
     * Recomputed on every successful scan, so scanning the original barcode again sets it back to
     * true; lets an edit skip the duplicate-barcode lookup when the barcode did not change.
     */
    private boolean barcodeUnchanged = true;
    // characters that are not allowed in a product name
    private final Regex invalidCharsPattern = new Regex("[\\\\/<>|\u061f?\"'@:*\u066a%^}{]+");

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started; launchScanner uses it for the QR scanner and its result goes
     * to onScanResult as a barcode.
     */
    private final ActivityResultLauncher<Intent> nameLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onScanResult(this, result));

    /**
     * Used by openUnitPicker; onNameResult puts the picked unit name into the unit field.
     */
    private final ActivityResultLauncher<Intent> unitLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onNameResult(this, result));

    @Override
    public void refreshState() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The warning text is filled once here; validateAndSave makes it visible and any edit to
        // the name hides it again.
        binding.value1.setText(getString(R.string.unit_should_not_contain, "\\ / < > | ? \" ' @ : * % ^ { }"));

        // Registered enabled, so each system back press, and goBack from the toolbar icon, goes
        // through handleBackPressed instead of finishing directly.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, callback -> onBackPressedCallback(this, callback));

        // Listeners must be attached before loadProductData: its setText calls fire the watchers,
        // which write the same values back into product before the clone is taken, so an untouched
        // form still equals clonedProduct.
        setupListeners();
        loadProductData();
    }

    private static Unit onBackPressedCallback(AEProductAct act, OnBackPressedCallback callback) {
        act.handleBackPressed();
        return Unit.INSTANCE;
    }

    private void loadProductData() {
        // Defaults to 0 when the caller passes no Parent_ID.
        parentId = getIntent().getIntExtra("Parent_ID", 0);


        // The presence of Product_ID, not its value, selects edit mode; edit mode shows the delete
        // row and uses the save_changes label, create mode hides the row and uses save.
        if (getIntent().hasExtra("Product_ID")) {
            int productId = getIntent().getIntExtra("Product_ID", 0);
            product = Product.companion.findById(productId);
            originalBarcode = product.getBarcode();

            binding.value5.setText(getResources().getString(R.string.save_changes));
            binding.row5.setVisibility(View.VISIBLE);
            binding.input3.setText(product.getName());
            // Price is rendered in the formatter's full currency form for the locale it resolves
            // from the device default.
            binding.note.setText(Froosha.companion.getCurrencyFormatter().format(product.getDefaultPrice(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getCurrencyFormatter().resolveLocale(Locale.getDefault())).getFormattedText());
            // Only the displayed barcode goes through DigitConverter; product keeps the barcode
            // string as stored.
            binding.titleText.setText(DigitConverter.companion.latinToPersianDigits(product.getBarcode()));
            binding.input.setText(product.getUnitCountName());
            binding.input2.setText(product.getDescription());
        } else {
            product = new Product();
            binding.value5.setText(getResources().getString(R.string.save));
            binding.row5.setVisibility(View.GONE);
            binding.note.setText(Froosha.companion.getCurrencyFormatter().format(product.getDefaultPrice(), CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getCurrencyFormatter().resolveLocale(Locale.getDefault())).getFormattedText());
        }

        binding.input.requestFocus();
        // Taken after every field is filled, so later edits are what make product differ from this
        // copy.
        clonedProduct = product.copy();
        showTutorial();
    }

    private void setupListeners() {
        binding.row5.setOnClickListener(view -> showDeleteDialog(this, view));
        binding.value3.setOnClickListener(view -> validateAndSave(this, view));


        binding.row3.setOnClickListener(view -> showPriceInput(this, view));

        binding.row.setOnClickListener(view -> openScanner(this, view));

        binding.icon.setOnClickListener(view -> goBack(this, view));
        binding.subtitle.setOnClickListener(view -> openUnitPicker(this, view));

        binding.input3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the name hides the invalid-character warning that validateAndSave
                // may have shown.
                binding.value1.setVisibility(View.GONE);

                product.setName(String.valueOf(s));
            }
        });

        binding.input2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                product.setDescription(String.valueOf(s));
            }
        });

        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                product.setUnitCountName(String.valueOf(s));
            }
        });


    }

    /**
     * Passes the camera permission together with a callback that runs launchScanner, which opens
     * QRScannerAct through nameLauncher.
     */
    private static void openScanner(AEProductAct act, View it) {
        Intent intent = new Intent(act, QRScannerAct.class);
        new PermissionRequester(
                act,
                act.getResources().getString(R.string.permission_required),
                AppHelper.helper.buildPermissionMessage(act, "Camera", act.getResources().getString(R.string.camera_access), act.getResources().getString(R.string.permission_required)),
                new String[]{Manifest.permission.CAMERA},
                () -> launchScanner(act, intent),
                null,
                null,
                null
        );
    }

    private static void launchScanner(AEProductAct act, Intent intent) {
        act.nameLauncher.launch(intent);
    }

    /**
     * -1 is Activity.RESULT_OK; a cancelled scan or a result without data leaves the barcode and
     * its display unchanged.
     */
    private static void onScanResult(AEProductAct act, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String barcode = data.getStringExtra("scan_result");
                act.barcodeUnchanged = Intrinsics.areEqual(barcode, act.originalBarcode);
                act.product.setBarcode(barcode);
                act.binding.titleText.setText(DigitConverter.companion.latinToPersianDigits(barcode));
            }
        }
    }

    private static void goBack(AEProductAct act, View it) {
        // Goes through the dispatcher rather than finish, so the icon gets the same
        // unsaved-changes check as the system back button.
        act.getOnBackPressedDispatcher().onBackPressed();
    }

    private static void openUnitPicker(AEProductAct act, View it) {
        Intent intent = new Intent(act, SelectAct.class);
        intent.putExtra("type", SelectAct.SelectEnum.UNIT);
        act.unitLauncher.launch(intent);
    }

    private static void onNameResult(AEProductAct act, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String unit = data.getStringExtra("name");
                // Setting the text fires the unit field's watcher, which stores the unit on
                // product.
                act.binding.input.setText(unit);

            }
        }
    }

    private static void showDeleteDialog(AEProductAct act, View it) {
        InputBottomSheetDialog bottomDialog = act.buildDeleteDialog(act.product);
        bottomDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure: blank name, forbidden characters, then
     * barcode uniqueness. For example, editing a product with barcode 123 and scanning 123 again
     * keeps barcodeUnchanged true, so the update goes ahead without a lookup.
     */
    private static void validateAndSave(AEProductAct act, View it) {
        String string = act.binding.input3.getText().toString();

        // A name of only whitespace counts as empty.
        if (Intrinsics.areEqual(string.trim(), "")) {
            String value = act.getString(R.string.product_name_required);
            AppHelper.helper.showToast(act, value, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
        } else if (act.invalidCharsPattern.containsMatchIn(String.valueOf(act.binding.input3.getText().toString()))) {
            // A name containing any forbidden character only reveals the warning; nothing is
            // saved.
            act.binding.value1.setVisibility(View.VISIBLE);
        } else if (act.product.getId() == 0) {
            // An id of 0 marks a product that has not been stored yet, so any existing product
            // with this barcode blocks the insert.
            if (!Product.companion.hasBarcode(act.product.getBarcode())) {
                act.saveProduct(true);
            } else {
                String value = act.getString(R.string.barcode_already_exists);
                AppHelper.helper.showToast(act, value, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
            }
        } else {
            // For an existing product the lookup runs only when a scan changed the barcode to a
            // different value.
            if (act.barcodeUnchanged || !Product.companion.hasBarcode(act.product.getBarcode())) {
                act.saveProduct(false);
            } else {
                String value = act.getString(R.string.barcode_already_exists);
                AppHelper.helper.showToast(act, value, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
            }
        }
    }

    private static void showPriceInput(AEProductAct act, View it) {
        // Decimal entry is offered unless the currency formatter uses triple zeros, in which case
        // the pad switches to its triple-zero mode.
        NumberPadDialog dialog = new NumberPadDialog(
                act,
                !Froosha.companion.getCurrencyFormatter().usesTripleZero()
                        ? NumberPadDialog.NumberPadMode.FLOATING_POINT
                        : NumberPadDialog.NumberPadMode.TRIPLE_ZERO,
                (value, input) -> applyPrice(act, value, input)
        );
        dialog.show();
    }

    private static void applyPrice(AEProductAct act, double value, String input) {
        // Stores the price and redraws it with the same formatter and locale that loadProductData
        // uses.
        act.product.setDefaultPrice(value);
        act.binding.note.setText(
                Froosha.companion.getCurrencyFormatter().format(
                        act.product.getDefaultPrice(),
                        CurrencyFormatter.CurrencyForm.Full,
                        Froosha.companion.getCurrencyFormatter().resolveLocale(Locale.getDefault())
                ).getFormattedText()
        );
    }

    private void saveProduct(boolean isCreate) {
        AppPreferences instance = AppPreferences.instance;
        String string = getResources().getString(R.string.product_units);
        ArrayList<String> prefList = instance.getStringList(string);
        // The unit is trimmed before it is stored, so a unit made only of spaces becomes empty and
        // closes the screen without the add-unit dialog.
        String unit1 = StringsKt.trim((CharSequence) binding.input.getText().toString()).toString();
        product.setUnitCountName(unit1);
        if (isCreate) {
            createProduct();
        } else {
            updateProduct();
        }

        // a unit that is not in the saved list yet is offered for adding
        if (!Intrinsics.areEqual(unit1, "")) {
            if (!prefList.contains(unit1)) {
                // When this dialog is shown, finish is not called here.
                Froosha.companion.createConfirmDialog(this, unit1).show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void createProduct() {
        // Name and description are read again from the fields, and fldID is set from parentId,
        // before the insert.
        readFormIntoProduct();

        this.product.insert();
        // parentId is reread from the inserted product and returned as Parent_ID so the caller can
        // find it.
        this.parentId = product.getFldID();
        Intent intent = new Intent();
        intent.putExtra("Parent_ID", parentId);
        setResult(RESULT_OK, intent);
        AppHelper.Helpers helpers = AppHelper.helper;
        String string = getString(R.string.product_added_successfully);
        helpers.showToast(this, string, AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
    }

    private void updateProduct() {
        readFormIntoProduct();
        // Only these columns are written by the update.
        this.product.update(new String[]{
                "prdName",
                "prdDefaultPrice",
                "prdBarcode",
                "prdUnitCountName",
                "prdHasTax",
                "prdDescription"
        });
        this.parentId = product.getFldID();
        Intent intent = new Intent();
        intent.putExtra("Parent_ID", parentId);
        setResult(RESULT_OK, intent);

        AppHelper.Helpers helpers = AppHelper.helper;
        String string = getString(R.string.product_updated_successfully);
        helpers.showToast(this, string, AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
    }

    private void readFormIntoProduct() {
        this.product.setName(binding.input3.getText().toString());
        this.product.setDescription(binding.input2.getText().toString());
        // Copies parentId into the product's fldID, so the intent's Parent_ID, or 0 when absent,
        // is what gets stored.
        this.product.setFldID(this.parentId);
    }

    /**
     * Builds a confirmation sheet with a single delete entry; the sheet shows only a message, with
     * the container and input hidden.
     */
    private InputBottomSheetDialog buildDeleteDialog(Product product) {
        InputBottomSheetDialog bottomDialog = new InputBottomSheetDialog(this, null);
        X_BottomSheetTextView deleteItem = new X_BottomSheetTextView(
                this,
                getResources().getString(R.string.delete),
                it -> deleteProduct(product, bottomDialog, it),
                null,
                false,
                "delete_items_warning_delete_text",
                15f,
                R.color.kakhi_dark
        );

        bottomDialog.setItems(CollectionsKt.arrayListOf(new X_BottomSheetTextView[]{deleteItem}));
        String message = getResources().getString(R.string.delete_product);
        // For a product named Milk this gives the delete_product text, then " "Milk" ", then the
        // sure_notification text.
        String message2 = message + " \"" + product.getName() + "\" " + getResources().getString(R.string.sure_notification);
        bottomDialog.setMessage(message2);
        bottomDialog.setMessageColor(ContextCompat.getColor(this, R.color.text));

        bottomDialog.setContainerVisible(false);
        bottomDialog.setMessageVisible(true);
        bottomDialog.setInputVisible(false);
        InputBottomSheetDialog newDialog = bottomDialog;
        return newDialog;
    }

    private void deleteProduct(Product product, InputBottomSheetDialog bottomDialog, View it) {
        // setResult runs before finish so the caller receives Parent_ID; the sheet is dismissed
        // after finish so it does not outlive the screen.
        this.parentId = product.getFldID();
        product.delete();
        Intent intent = new Intent();
        intent.putExtra("Parent_ID", parentId);
        setResult(RESULT_OK, intent);
        finish();
        bottomDialog.dismiss();
    }

    private void showTutorial() {
        // singleUse makes the library show this spotlight only once for the given id, here the
        // okay_got_it string; the target is row2.
        new MaterialShowcaseView.Builder(this)
                .renderOverNavigationBar()
                .setMaskColour(ContextCompat.getColor(this, R.color.myTransparentBlack))
                .setTarget(binding.row2)
                .setTargetTouchable(true)
                .setContentText("واحد شمارش دلخواهتان را برای کالا انتخاب کنید")
                .setDismissOnTouch(true)
                .singleUse(getResources().getString(R.string.okay_got_it))
                .setListener(new ShowcaseListener())
                .setDelay(0)
                .show();
    }

    /**
     * Leaves at once with RESULT_CANCELED when nothing changed; otherwise shows a sheet whose exit
     * entry cancels and finishes, while dismissing the sheet keeps the user on the form.
     */
    private void handleBackPressed() {
        if (Intrinsics.areEqual(product, clonedProduct)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            ArrayList<X_BottomSheetTextView> itemList = new ArrayList();
            InputBottomSheetDialog bottomDialog = new InputBottomSheetDialog(this, null);
            X_BottomSheetTextView item = new X_BottomSheetTextView(
                    this,
                    getResources().getString(R.string.exit),
                    it -> {
                        setResult(RESULT_CANCELED);
                        finish();
                    },
                    null,
                    false,
                    "Yes",
                    15f,
                    R.color.red
            );
            itemList.add(item);
            bottomDialog.setContainerVisible(false);
            bottomDialog.setInputVisible(false);
            bottomDialog.setMessageVisible(true);
            bottomDialog.setMessage(getResources().getString(R.string.are_u_sure_to_discard_changes));
            bottomDialog.setItems(itemList);
            bottomDialog.show();
        }
    }
}
