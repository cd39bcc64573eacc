/*
 * Lets the user create a new product or edit an existing one, saves it, and returns the product's
 * folder id to the caller. onCreate picks the mode from whether a Product_ID extra is present,
 * then loads that product or starts a blank one and fills the form. onClick handles each tap: the
 * unit picker and the barcode scanner open other screens, whose results come back to
 * onActivityResult under request codes 40 and 30. The price opens a keypad, delete opens a
 * confirmation sheet, and save checks the name and barcode before saveProduct writes the record.
 * Every step edits the shared product field, and barCodeUnchanged records whether a scan changed
 * the original barcode.
 */
package com.prirevo.froosha.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Product;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;

import modules.KeyPadDialog;
import modules.PermissionHelper;
import modules.PublicModules;
import modules.localization.xCurrency;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class AddAndEditProductAct extends BaseAct {

    @BindView(R.id.add_and_edi_product_act_title)
    TextView titleText;

    @BindView(R.id.add_and_edit_product_act_productNameEditText)
    EditText productNameEditText;

    @BindView(R.id.add_and_edit_product_act_barCodeText)
    TextView barCodeText;

    @BindView(R.id.add_and_edit_product_act_countEditText)
    EditText countUnitEditText;

    @BindView(R.id.add_and_edit_product_act_descEditText)
    EditText descEditText;

    @BindView(R.id.add_and_edit_product_act_countContainer)
    ConstraintLayout countUnitContainer;

    @BindView(R.id.add_and_edit_product_act_priceText)
    TextView defaultPriceText;

    @BindView(R.id.edit_inventory_fragment_delete_item_container)
    ConstraintLayout deleteItemContainer;

    /**
     * Assigned in onCreate before any tap can reach it; save treats an id of 0 as a product that
     * has not been inserted yet.
     */
    private Product product;
    /**
     * Read from Parent_ID, which defaults to 0. It is written into the product on save and
     * returned in the result intent.
     */
    private int parentId;
    /**
     * Starts true so that an edit with no scan skips the duplicate-barcode lookup; each scan
     * result sets it again.
     */
    private boolean barCodeUnchanged = true;
    /**
     * Filled only in edit mode; for a new product it stays null.
     */
    private String originalBarCode;

    /**
     * Nothing is refreshed on resume, because the form is filled once in onCreate.
     */
    @Override
    public void onResumed() {}

    /**
     * Builds a sheet that cannot be cancelled, with no cancel button and a single remove entry,
     * titled with the product name between two warning strings. The remove action deletes the
     * product, returns its folder id with RESULT_OK so the caller can refresh that folder,
     * finishes the activity, and then dismisses the sheet.
     */
    private xBottomSheet buildDeleteSheet(final Product product) {
        xBottomSheet BS = new xBottomSheet(this, Froosha.fontRegular);
        ArrayList<xBottomSheetTextView> sheetList = new ArrayList<>();
        xBottomSheetTextView xDeleteBud = new xBottomSheetTextView(this, 16, R.color.act_title_text_color, getResources().getString(R.string.factor_remove), null, false, "delete_items_warning_delete_text", view -> {
            // The folder id is read before delete so that the result intent can still carry it.
            parentId = product.getFolderId();
            product.delete();

            Intent returnIntent = new Intent();
            returnIntent.putExtra("Parent_ID", parentId);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            BS.dismiss();
        });
        sheetList.add(xDeleteBud);

        String title = getResources().getString(R.string.add_and_edit_product_delete_warning_part1).concat(product.getName()).concat(getResources().getString(R.string.add_and_edit_product_delete_warning_part2));
        BS.setItems(sheetList);
        BS.setTitle(title);
        BS.setColor(getResources().getColor(R.color.app_pale2_color));
        BS.setShowCancel(false);
        BS.setShowTitle(true);
        BS.setCancelable(false);
        return BS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_and_edit_product);

        ButterKnife.bind(this);

        // Becomes 0 when the caller passes no Parent_ID.
        parentId = getIntent().getIntExtra("Parent_ID", 0);

        if (getIntent().hasExtra("Product_ID")) {
            // Edit mode: the form is filled from the stored product, and its barcode is kept for
            // the duplicate check on save.
            product = Product.findById(getIntent().getIntExtra("Product_ID", 0));
            originalBarCode = product.getBarcode();

            titleText.setText(getResources().getString(R.string.add_and_edit_edit_product_act_title));
            deleteItemContainer.setVisibility(View.VISIBLE);

            productNameEditText.setText(product.getName());
            // Prices are shown in the full currency form, and each keypad entry reuses the same
            // formatting.
            defaultPriceText.setText(Froosha.currency.format(product.getDefaultPrice(), null, xCurrency.CurrencyForm.Full).getText());
            barCodeText.setText(PublicModules.formatForDisplay(product.getBarcode()));
            countUnitEditText.setText(product.getUnitCountName());
            descEditText.setText(product.getDescription());

        } else {
            // New mode: the delete entry is hidden, and of the form fields only the price label is
            // filled, from the new Product's default price.
            product = new Product();
            titleText.setText(getResources().getString(R.string.add_and_edit_new_product_act_title));
            deleteItemContainer.setVisibility(View.GONE);

            defaultPriceText.setText(Froosha.currency.format(product.getDefaultPrice(), null, xCurrency.CurrencyForm.Full).getText());
        }
        countUnitEditText.requestFocus();

        // Runs after binding because the showcase points at the bound countUnitContainer.
        setupShowcase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // 30 is the request code of the barcode scan started in onClick.
                case 30: {
                    String barcode = data.getStringExtra("scan_result");
                    // Compared with the loaded barcode, so rescanning the same code still lets
                    // save skip the duplicate lookup. For example, with original 123, a scan of
                    // 123 keeps this true and a scan of 456 sets it false.
                    barCodeUnchanged = barcode.equals(originalBarCode);
                    product.setBarcode(barcode);
                    barCodeText.setText(PublicModules.formatForDisplay(barcode));
                    break;
                }

                // 40 is the request code of the unit picker. Only the text field changes here; the
                // product takes the unit when saveProduct reads the field.
                case 40: {
                    String unitName = data.getStringExtra("name");
                    countUnitEditText.setText(unitName);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, so the caller gets no Parent_ID.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Two of the six ids are numeric literals: in the switch below, 2131362057 opens the unit
     * picker and 2131362061 opens the price keypad.
     */
    @OnClick({R.id.add_and_edi_product_act_save, 2131362061, R.id.edit_inventory_fragment_delete_item_container, R.id.add_and_edit_product_act_BarCode, R.id.add_and_edit_product_act_back, 2131362057})
    public void onClick(View view) {
        KeyPadDialog keyPadDialog;
        switch (view.getId()) {
            case R.id.add_and_edit_product_act_back:
                onBackPressed();
                break;

            case 2131362057:
                Intent getUnitIntent = new Intent(this, SelectAct.class);
                // The chosen unit comes back in onActivityResult under request code 40.
                getUnitIntent.putExtra("type", SelectAct.SelectEnum.UNIT);
                startActivityForResult(getUnitIntent, 40);
                break;

            case R.id.add_and_edit_product_act_BarCode: {
                Intent qr = new Intent(this, QRScannerAct.class);
                String[] camPermission = new String[]{Manifest.permission.CAMERA};
                // The scanner launch, with request code 30, is handed to PermissionHelper as a
                // callback, together with the camera permission and the explanation texts.
                new PermissionHelper(this, getResources().getString(R.string.scan_merchandise_barcode), PublicModules.buildPermissionMessage(
                        this,
                        "Camera",
                        getResources().getString(R.string.app_name_fa),
                        getResources().getString(R.string.scan_merchandise_barcode)
                ), camPermission, () -> startActivityForResult(qr, 30), null, null, null);
                break;
            }

            case R.id.add_and_edi_product_act_save:
                // The name check is trimmed, so a name made only of spaces is rejected.
                if (!productNameEditText.getText().toString().trim().equals("")) {

                    // An id of 0 means the product has not been inserted, so its barcode must not
                    // match any stored product.
                    if (product.getId() == 0) {

                        if (!Product.existsByBarcode(product.getBarcode())) {
                            saveProduct(true);
                        } else {
                            PublicModules.showToast(this, getResources().getString(R.string.add_and_edit_product_product_with_this_barcode_exist), false);
                        }
                    } else {

                        // An edited product whose barcode was not changed by a scan would find
                        // itself in the lookup, so the check is skipped.
                        if (barCodeUnchanged) {
                            saveProduct(false);
                        } else {

                            if (!Product.existsByBarcode(product.getBarcode())) {
                                saveProduct(false);
                            } else {
                                PublicModules.showToast(this, getResources().getString(R.string.add_and_edit_product_product_with_this_barcode_exist), false);
                            }
                        }
                    }

                } else {
                    PublicModules.showToast(this, getResources().getString(R.string.add_and_edit_product_product_fill_name_field), false);
                }
                break;

            case 2131362061:

                // The keypad type depends on the currency: a currency with decimals gets the
                // floating-point keypad, and one without gets the triple-zero keypad. In both
                // cases the entered value becomes the default price and the label is formatted
                // again.
                if (!Froosha.currency.hasNoDecimals())
                    keyPadDialog = new KeyPadDialog(this, KeyPadDialog.KeyPadType.FLOATING_POINT, (pure, pers) -> {
                        product.setDefaultPrice(pure);
                        defaultPriceText.setText(Froosha.currency.format(product.getDefaultPrice(), null, xCurrency.CurrencyForm.Full).getText());
                    });
                else
                    keyPadDialog = new KeyPadDialog(this, KeyPadDialog.KeyPadType.TRIPLE_ZERO, (pure, pers) -> {
                        product.setDefaultPrice(pure);
                        defaultPriceText.setText(Froosha.currency.format(product.getDefaultPrice(), null, xCurrency.CurrencyForm.Full).getText());
                    });
                keyPadDialog.show();
                break;

            case R.id.edit_inventory_fragment_delete_item_container:
                // The sheet is built on each tap for the current product.
                buildDeleteSheet(product).show();
                break;

        }

    }

    /**
     * Stores the trimmed unit name, inserts or updates the product, and then either offers to add
     * the unit to the saved list or finishes. The saved unit list is read before the product is
     * saved.
     */
    private void saveProduct(boolean saveNewProduct) {
        ArrayList<String> existingUnitsList = PreferenceHelper.getStringList(getResources().getString(R.string.product_units));

        String unitName = countUnitEditText.getText().toString().trim();
        product.setUnitCountName(unitName);

        if (saveNewProduct) {
            saveNewProduct();
        } else {
            saveEditedProduct();
        }

        // For example, a unit "box" that is not in the saved list shows the add-unit sheet instead
        // of finishing, while an empty unit or one already in the list finishes at once.
        if (!unitName.equals("") && !existingUnitsList.contains(unitName)) {
            Froosha.showAddUnitSheet(this, unitName).show();
        } else {
            finish();
        }

    }

    /**
     * Name and description are copied as typed, without trimming, and the folder id comes from
     * parentId.
     */
    private void copyFieldsToProduct() {
        product.setName(productNameEditText.getText().toString());
        product.setDescription(descEditText.getText().toString());
        product.setFolderId(parentId);
    }

    /**
     * Inserts the product and sets RESULT_OK with its folder id; finishing is left to saveProduct.
     */
    private void saveNewProduct() {
        copyFieldsToProduct();

        product.insert();
        parentId = product.getFolderId();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("Parent_ID", parentId);
        setResult(Activity.RESULT_OK, returnIntent);
        PublicModules.showToast(this, getResources().getString(R.string.add_and_edit_product_product_saved_successfully), true);
    }

    /**
     * Builds a showcase on countUnitContainer using the showcase background colour, a spotlight
     * string resource and a listener whose callbacks do nothing.
     */
    private void setupShowcase() {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
        builder.b();
        builder.g(getResources().getColor(R.color.show_case_background_color));
        builder.setTarget(countUnitContainer);
        builder.l(true);
        builder.c("واحد شمارش دلخواهتان را برای کالا انتخاب کنید");
        builder.e(true);
        builder.j(getResources().getString(R.string.spotlight_product_tax_is_shown));
        builder.setListener(new IShowcaseListener() {
            @Override
            public void a(MaterialShowcaseView materialShowcaseView) {

            }

            @Override
            public void b(MaterialShowcaseView materialShowcaseView) {

            }
        });
        builder.d(0);
        builder.i();
    }

    /**
     * Copies the form fields, updates the existing row, and then returns the folder id with
     * RESULT_OK in the same way as saveNewProduct.
     */
    private void saveEditedProduct() {
        copyFieldsToProduct();

        // Only these columns are written, so every other column of the row keeps its stored value.
        product.updateColumns(new String[]{"prdName", "prdDefaultPrice", "prdBarcode", "prdUnitCountName", "prdHasTax", "prdDescription"});
        parentId = product.getFolderId();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("Parent_ID", parentId);
        setResult(Activity.RESULT_OK, returnIntent);
        PublicModules.showToast(this, getResources().getString(R.string.add_and_edit_product_product_edited_successfully), true);
    }

}
