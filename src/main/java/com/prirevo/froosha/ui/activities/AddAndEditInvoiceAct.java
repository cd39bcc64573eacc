/*
 * Edits one invoice and its line items in memory, then writes them to the database on save.
 * loadInvoice builds the working invoice from intent extras and keeps a clone as the baseline that
 * onBackPressed compares against. refreshItems redraws the item rows, and updateTotals redraws
 * every amount from the invoice's getters. Header edits, customer choice, product picks, barcode
 * scans and row edits run in child activities whose results return through onActivityResult under
 * request codes 1 to 6 and are merged into that same object, while bottom sheets handle discounts,
 * deletion and the choice between saving alone and saving with a print preview.
 */
package com.prirevo.froosha.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.InvoiceDetails;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import me.grantland.widget.AutofitTextView;

import modules.AcceptDialog;
import modules.KeyPadDialog;
import modules.PermissionHelper;
import modules.PublicModules;
import modules.localization.xCurrency;

import org.apache.commons.lang3.StringUtils;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * The activity is its own TextWatcher so that edits to the note field, registered in updateHeader,
 * arrive in afterTextChanged and are copied into the invoice description.
 */
public class AddAndEditInvoiceAct extends BaseAct implements TextWatcher {
    /**
     * Builds the confirmation sheet for removing the row at itemPosition. Removal is only a mark:
     * the detail gets its deleted flag, stays in the list at the same index and is hidden by
     * refreshItems. The database row is deleted later by saveInvoice, so leaving without saving
     * keeps it. itemPosition indexes the full detail list, deleted entries included, which matches
     * the positions refreshItems captures for its listeners.
     */
    private xBottomSheet createDeleteItemSheet(int itemPosition, InvoiceDetails invoiceDetail) {
        xBottomSheet btmSheet = new xBottomSheet(this, Froosha.fontRegular);
        btmSheet.setShowTitle(false);
        btmSheet.setShowInput(false);
        btmSheet.setShowDescription(true);

        String desc = getResources().getString(R.string.add_and_edit_invoice_item_delete_message);
        // The message resource carries an "@" placeholder that is replaced by the item's name.
        desc = desc.replace("@", invoiceDetail.getName());
        btmSheet.setDescription(desc);


        xBottomSheetTextView deleteButton = new xBottomSheetTextView(this, 18, R.color.app_link_color, getResources().getString(R.string.accept), null, false, "Remove", (view) -> {
            invoiceDetail.setDeleted(true);
            // Writing the same object back at itemPosition keeps the list order unchanged, so the
            // indexes captured by the other row listeners stay valid.
            invoice.getInvoiceDetails().set(itemPosition, invoiceDetail);
            // refreshItems rebuilds all rows and the totals, so the removed row disappears and its
            // amount leaves the sums.
            refreshItems();

            btmSheet.dismiss();
        });
        ArrayList<xBottomSheetTextView> buttons = new ArrayList<>(Arrays.asList(deleteButton));

        btmSheet.setButtons(buttons);

        return btmSheet;
    }

    /**
     * Views bound by ButterKnife in onCreate; they stay null until ButterKnife.bind runs, so no
     * method that writes to them may run before that call.
     */
    @BindView(R.id.parent_view)
    ScrollView parentView;

    @BindView(R.id.invoice_title_txt)
    TextView invoiceTitle;

    @BindView(R.id.inv_title_txt_view_invoice)
    AutofitTextView invTitleTxtView;

    @BindView(R.id.inv_number_txt_view_invoice)
    TextView invNumberTxtView;

    @BindView(R.id.inv_date_txt_view_invoice)
    TextView invDateTxtView;

    @BindView(R.id.item_container_ll_add_edit_invoice)
    LinearLayout itemsContainer;

    @BindView(R.id.sum_price_amount_txt_invoice)
    TextView sumPriceText;

    /**
     * Declared as a TextView but used as the editable note; saveInvoice reads its text straight
     * into the description.
     */
    @BindView(R.id.note_text_edit_add_invoice)
    TextView noteEditText;

    /**
     * Shows the sum of the per-row discounts, kept apart from the invoice-level discount shown in
     * invDiscountText.
     */
    @BindView(R.id.inds_discount_sum_price_amount_txt_invoice)
    TextView indsDiscountSumPriceText;

    @BindView(R.id.customer_name_txt_view_invoice)
    TextView customerNameTxtView;

    @BindView(R.id.inv_settlement_day_txt_view_invoice)
    TextView invSettlementDaysTxtView;

    @BindView(R.id.add_customer_btn_img_view)
    ImageView addCustomerBtnImgView;

    @BindView(R.id.invoice_tax_text_view_invoice)
    TextView invoiceTaxTextView;

    @BindView(R.id.tax_price_amount_txt_invoice)
    TextView taxPriceText;

    @BindView(R.id.tax_price_title_txt_invoice)
    TextView taxPriceTitleText;

    @BindView(R.id.total_price_amount_txt_invoice)
    TextView totalPriceText;

    @BindView(R.id.inv_discount_amount_txt_invoice)
    TextView invDiscountText;

    @BindView(R.id.inv_discount_title_txt_invoice)
    TextView invDiscountTitleText;

    @BindView(R.id.rounded_amount_txt_invoice)
    TextView roundedAmountText;

    @BindView(R.id.invoice_paid_cache_text_view_invoice)
    TextView invoicePaidCacheTV;

    @BindView(R.id.invoice_paid_check_text_view_invoice)
    TextView invoicePaidCheckTV;

    /**
     * Shows getPayableAmount, while the cash and check keypads check their input against
     * getFinalAmount.
     */
    @BindView(R.id.invoice_payable_amount_txt_invoice)
    TextView finalPriceText;

    @BindView(R.id.add_toolbar_item_layout_invoice)
    ConstraintLayout toolbarAddItemLayout;

    @BindView(R.id.toolbar_add_product_layout_invoice)
    ConstraintLayout toolbarAddProductLayout;

    @BindView(R.id.barcode_scanner_toolbar_layout_invoice)
    ConstraintLayout toolbarBarcodeScannerLayout;

    @BindView(R.id.invoice_payee_load_layout_invoice)
    ConstraintLayout invoicePayeelayout;
    @BindView(R.id.invoice_status_TV_invoice)
    TextView invoiceStatusTV;

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so it posts to the main looper; refreshItems queues its work on it.
     */
    private Handler handler = new Handler();
    /**
     * Formats Persian-calendar dates for the invoice date and the settlement date in updateHeader.
     */
    private PersianDateFormat dateFormatter = new PersianDateFormat("Y/m/d");

    /**
     * The working invoice: every sheet, keypad and child-activity result changes this one object,
     * and the screen is redrawn from it. The header editor's result replaces it entirely.
     */
    private Invoice invoice;

    /**
     * Clone taken at the end of loadInvoice; onBackPressed compares the working invoice with it
     * through Invoice.equals to decide whether to warn about unsaved changes.
     */
    private Invoice originalInvoice;
    /**
     * Position of the row opened for editing. It is set when a row is tapped and read when request
     * code 3 returns in EditMode, so the edited detail goes back to the same index.
     */
    private int editedItemIndex;

    /**
     * Validates and saves the invoice, then either opens the print preview or closes the screen.
     * It refuses when no row is left unmarked or when no customer is set, and in both cases
     * nothing is written and the screen stays open. An id of 0 means a new invoice, which is
     * inserted and its new id kept; otherwise only the listed columns are updated. Each row is
     * then linked to the invoice id and inserted, updated or deleted.
     */
    private void saveInvoice(boolean printAfterSave) {
        // The note is read straight from the field instead of relying on afterTextChanged, which
        // skips empty text, so a cleared note is saved as empty.
        invoice.setDescription(noteEditText.getText().toString());
        // Rows marked deleted don't count. For example, three rows with two of them marked give a
        // count of one, which is enough to save.
        int itemNotDeletedCount = 0;
        for (InvoiceDetails invoiceDetail : invoice.getInvoiceDetails()) {
            if (!(invoiceDetail.isDeleted())) {
                itemNotDeletedCount++;
            }
        }
        if (itemNotDeletedCount > 0) {
            // Customer id 0 stands for no customer chosen.
            if (invoice.getCustomerId() == 0) {
                PublicModules.showMessage(this, getResources().getString(R.string.add_and_edit_invoice_save_warning_customer), false);
            } else {
                if (invoice.getId() == 0) {
                    // insert returns the new row id, which is stored before the details loop so
                    // each detail can be linked to it.
                    invoice.setId(invoice.insert());
                    // Remembered so that loadInvoice can prefill this title on the next new
                    // invoice.
                    PreferenceHelper.putString(getResources().getString(R.string.inv_last_invoice_title), invTitleTxtView.getText().toString());
                } else {
                    // Column names handed to update; a field whose column isn't listed here is not
                    // written when an existing invoice is saved.
                    String[] columnNames = new String[]{
                            "cusID",
                            "invToAlias",
                            "invTitle",
                            "invState",
                            "invDescription",
                            "invNumber",
                            "invDate",
                            "invSettlementDate",
                            "invSettlementInDays",
                            "invSettlementType",
                            "invDiscount",
                            "invIsDiscountPercent",
                            "invIsDeleted",
                            "invTax",
                            "invPaidCache",
                            "invPaidCheck",
                    };
                    invoice.update(columnNames);
                }


                // An explicit Iterator is used so deleted rows can be dropped while walking the
                // list; removing through the list inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<InvoiceDetails> invoiceDetailIterator = invoice.getInvoiceDetails().iterator();
                InvoiceDetails invoiceDetail;
                while (invoiceDetailIterator.hasNext()) {
                    invoiceDetail = invoiceDetailIterator.next();
                    // Set on every row before insert or update, so rows copied from another
                    // invoice, whose invoice id loadInvoice reset to zero, are attached to this
                    // one.
                    invoiceDetail.setInvoiceId(invoice.getId());
                    if (invoiceDetail.isDeleted()) {
                        // Deleted rows leave both the database and the in-memory list, so a later
                        // pass over the list does not see them again.
                        invoiceDetail.delete();
                        invoiceDetailIterator.remove();
                    } else {
                        // Id 0 marks a row added on this screen, including copies made with the
                        // copy button, which reset the id.
                        if (invoiceDetail.getId() == 0) {
                            invoiceDetail.insert();
                            PreferenceHelper.putString(getResources().getString(R.string.inv_last_invoice_title), invTitleTxtView.getText().toString());
                        } else {
                            // Same rule as for the invoice: only these detail columns are written
                            // for rows that already exist.
                            String[] columnNames = new String[]{
                                    "invID",
                                    "prdID",
                                    "indName",
                                    "indBarcode",
                                    "indIsStoredProduct",
                                    "indCount",
                                    "indPrice",
                                    "indDiscount",
                                    "indShowFeeXPrice",
                                    "indDescription",
                                    "indShowDesc",
                                    "indOrder",
                                    "indTax",
                                    "indIsDiscountPercent",
                                    "indUnitCountName",
                            };

                            invoiceDetail.update(columnNames);
                        }
                    }
                }

                if (printAfterSave) {
                    // Both print settings are stored as strings. Boolean.parseBoolean gives true
                    // only for "true" in any letter case, so null or any other value counts as
                    // false.
                    boolean hasTax = Boolean.parseBoolean(PreferenceHelper.getString(getResources().getString(R.string.inv_print_calculate_tax)));
                    boolean hasDiscount = Boolean.parseBoolean(PreferenceHelper.getString(getResources().getString(R.string.inv_print_calculate_discount)));

                    // warn when the print settings leave out a discount or tax this invoice has
                    if ((hasDiscount || !invoice.hasDiscount()) && (hasTax || !invoice.hasTax())) {
                        // Example: with hasDiscount false and no discount on the invoice, the
                        // first clause holds. With hasTax true the second clause holds too, so the
                        // preview opens at once. If the invoice carries tax while hasTax is false,
                        // the conflict sheet appears first and its button opens the same preview.
                        Invoice.showPrintPreview(this, invoice, true);
                    } else {
                        createTaxDiscountConflictSheet(this, invoice, true).show();
                    }
                } else {
                    // A plain save closes the screen, while the print path leaves the activity
                    // open beneath the preview.
                    finish();
                }
            }
        } else {
            // Reached when the list is empty or every row is marked deleted.
            PublicModules.showMessage(this, getResources().getString(R.string.add_and_edit_invoice_save_warning_invoice_detail), false);
        }
    }

    /**
     * Sheet offering a plain save or save and show. While the inv_first_time_save_and_show
     * preference reads "true", the show button opens the one-time explanation sheet instead. That
     * sheet writes false to the preference, so later taps call saveInvoice(true) directly.
     */
    private xBottomSheet createSaveOptionsSheet() {
        xBottomSheet btmSheet = new xBottomSheet(this, Froosha.fontRegular);
        btmSheet.setShowTitle(true);
        btmSheet.setTitle(getResources().getString(R.string.invoice));
        btmSheet.setShowInput(false);
        btmSheet.setShowDescription(false);

        xBottomSheetTextView saveButton = new xBottomSheetTextView(this, 18, R.color.black, getResources().getString(R.string.save), null, false, "save", (view) -> {
            saveInvoice(false);
            // The sheet is dismissed after saveInvoice returns, including when validation failed
            // and a message was shown.
            btmSheet.dismiss();
        });
        xBottomSheetTextView saveAndPrintButton = new xBottomSheetTextView(this, 18, R.color.black, getResources().getString(R.string.save_and_show), null, false, "saveAndShow", (view) -> {
            if (Boolean.parseBoolean(PreferenceHelper.getString(getResources().getString(R.string.inv_first_time_save_and_show)))) {
                createFirstTimeSaveSheet().show();
            } else {
                saveInvoice(true);
            }
            btmSheet.dismiss();
        });

        ArrayList<xBottomSheetTextView> buttons = new ArrayList<>(Arrays.asList(saveButton, saveAndPrintButton));

        btmSheet.setButtons(buttons);
        return btmSheet;
    }

    /**
     * Lets the user pick a percent or a fixed-amount discount before the value sheet opens. In
     * percent mode the discount is stored as a fraction, so the percent button multiplies it by
     * 100 before formatting; for example, a stored 0.15 opens as 15. The amount button passes the
     * stored value unchanged.
     */
    private xBottomSheet createDiscountTypeSheet() {
        xBottomSheet btmSheet = new xBottomSheet(this, Froosha.fontRegular);
        btmSheet.setShowTitle(false);
        btmSheet.setShowInput(false);
        btmSheet.setShowDescription(false);


        xBottomSheetTextView percentTxt = new xBottomSheetTextView(this, 18, R.color.black, getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_percent_title), null, false, "Percent", (view) -> {
            createDiscountSheet(true, PublicModules.formatNumber(invoice.getDiscount() * 100, false, "en")).show();
            btmSheet.dismiss();
        });

        xBottomSheetTextView currencyTxt = new xBottomSheetTextView(this, 18, R.color.black, getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_curr_title), null, false, "Currency", (view) -> {
            createDiscountSheet(false, PublicModules.formatNumber(invoice.getDiscount(), true, "en")).show();
            btmSheet.dismiss();
        });

        ArrayList<xBottomSheetTextView> buttons = new ArrayList<>(Arrays.asList(currencyTxt, percentTxt));

        btmSheet.setButtons(buttons);
        return btmSheet;
    }

    /**
     * Runs a five-step guided tour over the payee row, the title, the add-product button, the
     * add-row button and the barcode button, each step with a fixed caption. Each later step's
     * builder is created inside the b method of the previous step's listener, so the steps form a
     * nested chain. Only the first builder receives the spotlight_add_invoice_is_shown resource
     * string.
     */
    private void showIntroSpotlight() {
        MaterialShowcaseView.Builder builder1 = new MaterialShowcaseView.Builder(this);
        builder1
                .b()
                .g(getResources().getColor(R.color.show_case_background_color))
                .setTarget(invoicePayeelayout)
                .l(true)
                .c("طرف حساب فاکتور را انتخاب کنید")
                .e(true)
                .j(getResources().getString(R.string.spotlight_add_invoice_is_shown))
                .setListener(new IShowcaseListener() {
                    @Override
                    public void a(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void b(MaterialShowcaseView showcaseView) {


                        // Second step, targeting the invoice title view; it is created only from
                        // inside the first step's listener.
                        MaterialShowcaseView.Builder builder2 = new MaterialShowcaseView.Builder(AddAndEditInvoiceAct.this);
                        builder2
                                .b()
                                .g(getResources().getColor(R.color.show_case_background_color))
                                .setTarget(invTitleTxtView)
                                .l(false)
                                .c("تیتر فاکتور را می توانید ویرایش کنید")
                                .e(true)
                                .setListener(new IShowcaseListener() {
                                    @Override
                                    public void a(MaterialShowcaseView showcaseView) {

                                    }

                                    @Override
                                    public void b(MaterialShowcaseView showcaseView) {
                                        // Third step, targeting the add-product toolbar layout.
                                        MaterialShowcaseView.Builder builder3 = new MaterialShowcaseView.Builder(AddAndEditInvoiceAct.this);
                                        builder3
                                                .b()
                                                .g(getResources().getColor(R.color.show_case_background_color))
                                                .setTarget(toolbarAddProductLayout)
                                                .l(false)
                                                .c("از کالاهایی که قبلا ذخیره کردید به فاکتور اضافه کنید")
                                                .e(true)
                                                .setListener(new IShowcaseListener() {
                                                    @Override
                                                    public void a(MaterialShowcaseView showcaseView) {

                                                    }

                                                    @Override
                                                    public void b(MaterialShowcaseView showcaseView) {
                                                        // Fourth step, targeting the toolbar layout that
                                                        // adds a row without a product.
                                                        MaterialShowcaseView.Builder builder4 = new MaterialShowcaseView.Builder(AddAndEditInvoiceAct.this);
                                                        builder4
                                                                .b()
                                                                .g(getResources().getColor(R.color.show_case_background_color))
                                                                .setTarget(toolbarAddItemLayout)
                                                                .l(false)
                                                                .c("از این قسمت برای اضافه کردن سطر بدون کالا در فاکتور استفاده کنید")
                                                                .e(true)
                                                                .setListener(new IShowcaseListener() {
                                                                    @Override
                                                                    public void a(MaterialShowcaseView showcaseView) {

                                                                    }

                                                                    @Override
                                                                    public void b(MaterialShowcaseView showcaseView) {
                                                                        // Last step, targeting the barcode scanner layout;
                                                                        // its listener's b method is empty, which ends the
                                                                        // chain.
                                                                        MaterialShowcaseView.Builder builder5 = new MaterialShowcaseView.Builder(AddAndEditInvoiceAct.this);
                                                                        builder5
                                                                                .b()
                                                                                .g(getResources().getColor(R.color.show_case_background_color))
                                                                                .setTarget(toolbarBarcodeScannerLayout)
                                                                                .l(false)
                                                                                .c("از این قسمت می توانید کالا هایی که قبلا ذخیره کرده اید و بارکد دارند را با اسکن کردن بارکد به راحتی اضافه کنید")
                                                                                .e(true)
                                                                                .setListener(new IShowcaseListener() {
                                                                                    @Override
                                                                                    public void a(MaterialShowcaseView showcaseView) {

                                                                                    }

                                                                                    @Override
                                                                                    public void b(MaterialShowcaseView showcaseView) {

                                                                                    }
                                                                                })
                                                                                .d(0)
                                                                                .i();
                                                                    }
                                                                })
                                                                .d(0)
                                                                .i();
                                                    }
                                                })
                                                .d(0)
                                                .i();
                                    }
                                })
                                .d(0)
                                .i();
                    }
                })
                .d(0)
                .i();
    }

    /**
     * Static so that it can be shown from any Context, not only this activity; it needs only the
     * invoice and the print flag. It shows the tax and discount conflict description, and its
     * single button still opens the print preview, so the user is told about the conflict but not
     * stopped.
     */
    public static xBottomSheet createTaxDiscountConflictSheet(Context context, Invoice invoice, boolean printAfterSave) {
        xBottomSheet btmSheet = new xBottomSheet(context, Froosha.fontRegular);
        btmSheet.setShowTitle(false);
        btmSheet.setShowInput(false);
        btmSheet.setShowDescription(true);
        btmSheet.setDescription(context.getResources().getString(R.string.add_and_edit_invoice_tax_and_discount_conflict_description));
        btmSheet.setDescription(context.getResources().getString(R.string.add_and_edit_invoice_tax_and_discount_conflict_description));
        btmSheet.setDescriptionTypeface(Froosha.fontLight);
        btmSheet.setDescriptionColor(Color.parseColor("#6a6a6a"));

        xBottomSheetTextView okBtn = new xBottomSheetTextView(context, 18, R.color.app_link_color, context.getResources().getString(R.string.factor_sign_ok), null, false, "Ok", (view) -> {
            Invoice.showPrintPreview(context, invoice, printAfterSave);
            btmSheet.dismiss();
        });

        ArrayList<xBottomSheetTextView> buttons = new ArrayList<>(Collections.singletonList(okBtn));

        btmSheet.setButtons(buttons);

        return btmSheet;
    }

    /**
     * Builds the value sheet for one discount mode. The input starts at the current value only
     * when the invoice already uses this mode, and at zero otherwise, so switching modes never
     * shows a number that meant something else. Percent input is limited to digits and a dot, four
     * characters and at most 100, while amount input is reformatted as it is typed. On accept, the
     * mode is set to isPercent and the value is stored: a percent as a fraction, an amount capped
     * at the invoice total.
     */
    private xBottomSheet createDiscountSheet(boolean isPercent, String initialValue) {
        xBottomSheet btmSheet = new xBottomSheet(this, Froosha.fontRegular);
        btmSheet.setShowTitle(true);
        btmSheet.setTitle(getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_title));
        btmSheet.setShowInput(true);


        if (isPercent) {
            if (invoice.isDiscountPercent()) {
                // Digits are shown in Persian form; toEnglishDigits reverses this before any
                // parsing.
                btmSheet.setInputText(PublicModules.toPersianDigits(initialValue));
            } else {
                btmSheet.setInputText("۰");
            }
        } else {
            if (invoice.isDiscountPercent()) {
                btmSheet.setInputText("۰");
            } else {
                btmSheet.setInputText(PublicModules.toPersianDigits(initialValue));
            }
        }


        btmSheet.setShowDescription(true);
        btmSheet.setInputHint(getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_title));
        btmSheet.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        // The label names the percent mode, or shows the currency symbol followed by the discount
        // title.
        btmSheet.setInputLabel((isPercent) ? getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_in_percent_title) : Froosha.currency.getCurrency().getSymbol() + " " + getResources().getString(R.string.add_and_edit_invoice_item_product_discount_title));

        // Description for the amount mode, filled with the currency symbol and the invoice total
        // in full form, the same total that caps the accepted amount.
        String fixedDiscountDesc = String.format(getResources().getString(R.string.add_and_edit_invoice_fixed_discount_desc),
                Froosha.currency.getCurrency().getSymbol(),
                Froosha.currency.format(
                        invoice.getTotalPrice(),
                        null,
                        xCurrency.CurrencyForm.Full
                ).getText()
        );

        btmSheet.setDescription((isPercent) ? getResources().getString(R.string.add_and_edit_invoice_percent_discount_desc) : fixedDiscountDesc);
        btmSheet.setDescriptionTypeface(Froosha.fontLight);
        btmSheet.setDescriptionColor(Color.parseColor("#6a6a6a"));

        EditText input = btmSheet.getInputEditText();
        if (isPercent) {
            // Four characters allow values such as 12.5 or 100.
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            btmSheet.setInputMaxLength(4);
        }

        // Rewrites the input after every change. It removes itself before writing and adds itself
        // back at the end, because setting the text inside afterTextChanged would otherwise call
        // it again and again. Empty text is left alone so the user can clear the field.
        btmSheet.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                if (!value.equals("")) {
                    btmSheet.getInputEditText().removeTextChangedListener(this);

                    if (isPercent) {
                        // A leading dot gets a zero in front of it, so ".5" becomes "0.5" in
                        // Persian digits.
                        if (!value.startsWith(".")) {
                            int dotCount = StringUtils.countMatches(value, ".");
                            // A second dot is undone by cutting the last character, so typing
                            // "1.2." gives back "1.2".
                            if (dotCount > 1) {
                                input.setText(value.substring(0, value.length() - 1));
                            } else if (Double.parseDouble(PublicModules.toEnglishDigits(value)) > 100) {
                                input.setText(PublicModules.toPersianDigits(String.valueOf(100)));
                            } else {
                                input.setText(PublicModules.toPersianDigits(value));
                            }
                        } else {
                            input.setText(value.replace(".", PublicModules.toPersianDigits("0.")));
                        }
                    } else {
                        // Amount mode: every non-digit, including the separators left by the
                        // previous pass, is stripped before parsing. The number is then
                        // reformatted by Froosha.currency without a symbol; for example, "1,2500"
                        // parses as 12500.
                        btmSheet.setInputText(Froosha.currency.format(
                                Double.parseDouble(PublicModules.toEnglishDigits(value).replaceAll("\\D", "")),
                                null,
                                xCurrency.CurrencyForm.None
                        ).getText());
                    }


                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing keep appending digits.
                    btmSheet.getInputEditText().setSelection(btmSheet.getInputEditText().getText().toString().length());
                    btmSheet.addInputTextWatcher(this);
                }
            }
        });


        // Accept stores the value and redraws the totals. Empty input shows an error message and
        // keeps the sheet open.
        xBottomSheetTextView applyButton = new xBottomSheetTextView(this, 18, R.color.app_link_color, getResources().getString(R.string.accept), null, false, "Accept", (view) -> {
            String val = PublicModules.toEnglishDigits(btmSheet.getInputEditText().getText().toString());
            if (!val.equals("")) {
                {
                    invoice.setDiscountPercent(isPercent);

                    if (invoice.isDiscountPercent()) {
                        // A trailing dot, as in "12.", is dropped before parsing so the value
                        // reads as 12.
                        if (val.endsWith(".")) {
                            val = val.substring(0, val.length() - 1);
                        }
                        // Example: "12.5" becomes 0.125, the fraction form that the discount
                        // sheets multiply by 100 for display.
                        double discount = Double.valueOf(val) / 100;
                        invoice.setDiscount(Double.parseDouble(String.valueOf(discount)));
                    } else {
                        // Example: with a total price of 50000 and the input "60,000", the digits
                        // give 60000, which is at least the total, so the discount is set to
                        // 50000.
                        double inputDiscount = Double.parseDouble(PublicModules.toEnglishDigits(val).replaceAll("\\D", ""));
                        invoice.setDiscount((inputDiscount >= invoice.getTotalPrice()) ? invoice.getTotalPrice() : inputDiscount);
                    }

                    // Only the totals are redrawn; the row views are not rebuilt.
                    updateTotals();
                }

                btmSheet.dismiss();
            } else {
                PublicModules.showMessage(this, getResources().getString(R.string.add_and_edit_invoice_item_fill_all_fields_error), false);
            }
        });

        // Clears the discount while still switching the mode to this sheet's type.
        xBottomSheetTextView withoutDiscountButton = new xBottomSheetTextView(this, 18, R.color.app_error_color, getResources().getString(R.string.without_discount), null, false, "WithoutDiscount", (view) -> {
            invoice.setDiscountPercent(isPercent);
            invoice.setDiscount(0);

            updateTotals();

            btmSheet.dismiss();
        });


        ArrayList<xBottomSheetTextView> buttons = new ArrayList<>(Arrays.asList(applyButton, withoutDiscountButton));

        btmSheet.setButtons(buttons);
        return btmSheet;
    }

    /**
     * One-time explanation shown before the first save and show. It writes false to
     * inv_first_time_save_and_show as soon as it is built, so the save sheet calls
     * saveInvoice(true) directly afterwards even if this sheet is dismissed without a choice. Yes
     * continues with saveInvoice(true). The template button opens InvoicePrintFormatAct under
     * request code 6, and an OK result there also leads to saveInvoice(true) through
     * onActivityResult.
     */
    private xBottomSheet createFirstTimeSaveSheet() {
        xBottomSheet btmSheet = new xBottomSheet(this, Froosha.fontRegular);
        btmSheet.setShowTitle(false);
        btmSheet.setShowInput(false);
        btmSheet.setShowDescription(true);
        btmSheet.setDescription(getResources().getString(R.string.first_time_save_and_show_desc));


        PreferenceHelper.putString(getResources().getString(R.string.inv_first_time_save_and_show), String.valueOf(false));


        xBottomSheetTextView yes = new xBottomSheetTextView(this, 18, R.color.app_link_color, getResources().getString(R.string.yes), null, false, "Yes", (view) -> {
            saveInvoice(true);
            btmSheet.dismiss();
        });
        xBottomSheetTextView choosePdfTemplateButton = new xBottomSheetTextView(this, 18, R.color.black, getResources().getString(R.string.choose_pdf_template), null, false, "useDefaultPdfTemplate", (view) -> {
            Intent intent = new Intent(AddAndEditInvoiceAct.this, InvoicePrintFormatAct.class);
            intent.putExtra("type", "choose_by_first_time_save_and_show");
            startActivityForResult(intent, 6);
            btmSheet.dismiss();
        });


        ArrayList<xBottomSheetTextView> buttons = new ArrayList<>();

        buttons.add(yes);
        buttons.add(choosePdfTemplateButton);
        btmSheet.setButtons(buttons);

        return btmSheet;
    }

    /**
     * Rebuilds the row views and the totals from the invoice's detail list. The work runs in two
     * runnables posted to the main-thread handler: the first loads the details from the database
     * when the list is null, and the second clears the container, inflates a row for each detail
     * not marked deleted, redraws the totals and closes the loading dialog. Posting defers the
     * work until the current main-thread message has finished.
     */
    private void refreshItems() {
        Dialog loadingDialog = ProductListFrg.createLoadingDialog(this);
        loadingDialog.show();

        Runnable showProductsFromDBRunnable = () -> {
            itemsContainer.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(AddAndEditInvoiceAct.this);
            for (int i = 0; i < invoice.getInvoiceDetails().size(); i++) {
                InvoiceDetails invoiceDetail = invoice.getInvoiceDetails().get(i);
                // Each row's tax flag follows the invoice before the row is drawn: 1 when the
                // invoice has tax, 0 otherwise.
                invoiceDetail.setTax((invoice.hasTax()) ? 1 : 0);

                // Deleted rows stay in the list until save but get no view. i still counts them,
                // so the positions captured below match the list indexes.
                if (!invoiceDetail.isDeleted()) {
                    View itemView = inflater.inflate(R.layout.itm_invoice_item, null, false);
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe_layout_invoice_itm);
                    ImageView removeBtnImgView = itemView.findViewById(R.id.remove_btn_img_view_add_invoice_itm);
                    ImageView copyBtnImgView = itemView.findViewById(R.id.copy_btn_img_view_add_invoice_itm);
                    TextView txtViewItemIndex = itemView.findViewById(R.id.index_txt_invoice_itm);
                    AutofitTextView txtViewName = itemView.findViewById(R.id.name_txt_invoice_itm);
                    TextView txtViewDescription = itemView.findViewById(R.id.description_txt_invoice_itm);
                    AutofitTextView txtViewPrice = itemView.findViewById(R.id.price_txt_invoice_itm);
                    AutofitTextView txtViewSumPrice = itemView.findViewById(R.id.sum_price_txt_invoice_itm);
                    AutofitTextView txtViewDiscount = itemView.findViewById(R.id.discount_txt_invoice_itm);
                    AutofitTextView txtViewTax = itemView.findViewById(R.id.tax_txt_invoice_itm);
                    View topSeparator = itemView.findViewById(R.id.separator_top_img_view_invoice_itm);
                    View bottomSeparator = itemView.findViewById(R.id.separator_bottom_img_view_invoice_itm);

                    //Set Typefaces
                    txtViewPrice.setTypeface(Froosha.fontLight);
                    txtViewDiscount.setTypeface(Froosha.fontLight);
                    txtViewTax.setTypeface(Froosha.fontLight);

                    // Separator rules by position in the full list: a single row shows only the
                    // top line, the first of several shows both lines, the last shows neither, and
                    // any other shows only the bottom line.
                    if (invoice.getInvoiceDetails().size() == 1) {
                        topSeparator.setVisibility(View.VISIBLE);
                        bottomSeparator.setVisibility(View.GONE);
                    } else {
                        if (i == 0) {
                            topSeparator.setVisibility(View.VISIBLE);
                            bottomSeparator.setVisibility(View.VISIBLE);
                        } else if (i == invoice.getInvoiceDetails().size() - 1) {
                            topSeparator.setVisibility(View.GONE);
                            bottomSeparator.setVisibility(View.GONE);
                        } else {
                            topSeparator.setVisibility(View.GONE);
                            bottomSeparator.setVisibility(View.VISIBLE);
                        }
                    }

                    //set index
                    txtViewItemIndex.setText(PublicModules.toPersianDigits(String.valueOf(i + 1)));

                    //set item name
                    txtViewName.setText(invoiceDetail.getName());
                    // A row with product id 0 was typed by hand and stays black; a row tied to a
                    // stored product gets a fixed, different colour.
                    txtViewName.setTextColor((invoiceDetail.getProductId() == 0) ? getResources().getColor(R.color.black) : Color.parseColor("#531B93"));

                    //set item description
                    if (!invoiceDetail.getDescription().equals("")) {
                        txtViewDescription.setVisibility(View.VISIBLE);
                        txtViewDescription.setText(invoiceDetail.getDescription());
                    } else {
                        txtViewDescription.setVisibility(View.GONE);
                    }

                    //set price and sumPrice
                    if (invoiceDetail.isShowFeeXPrice()) {
                        // The count × unit price line appears only when the row asks for it. Count
                        // digits follow the currency: Persian digits for the local currency,
                        // English digits otherwise.
                        txtViewPrice.setVisibility(View.VISIBLE);
                        String str = Froosha.currency.isLocalCurrency() ? PublicModules.toPersianDigits(PublicModules.formatNumber(invoiceDetail.getCount(), false, null)) : PublicModules.toEnglishDigits(PublicModules.formatNumber(invoiceDetail.getCount(), false, null));
                        txtViewPrice.setText(str
                                + " x " + Froosha.currency.format(invoiceDetail.getPrice(), null, xCurrency.CurrencyForm.None).getText());
                    } else {
                        txtViewPrice.setVisibility(View.GONE);
                    }

                    // Row total before discount; for example, a count of 3 at a price of 2500
                    // gives 7500.
                    double sumPrice = invoiceDetail.getPrice() * invoiceDetail.getCount();
                    txtViewSumPrice.setText(Froosha.currency.format(
                            sumPrice,
                            null,
                            xCurrency.CurrencyForm.None
                    ).getText());

                    //set item discount value
                    String discount = (invoiceDetail.isDiscountPercent()) ? PublicModules.formatNumber(Double.parseDouble(invoiceDetail.getDiscount()) * 100, false, null) + "%" : Froosha.currency.format(
                            invoiceDetail.getDiscountAmount(),
                            null,
                            xCurrency.CurrencyForm.Full
                    ).getText();
                    // A percent discount is stored as a fraction string, so 0.1 is shown as "10%";
                    // a fixed discount shows the amount with the currency. The label is hidden
                    // unless getDiscountAmount is above zero.
                    txtViewDiscount.setText(getResources().getString(R.string.add_and_edit_invoice_item_product_discount_title) + ": " + PublicModules.toPersianDigits(discount));
                    txtViewDiscount.setVisibility((invoiceDetail.getDiscountAmount() > 0) ? View.VISIBLE : View.GONE);

                    // The tax label shows when the row's tax flag is 0, which the loop above sets
                    // when the invoice has no tax.
                    txtViewTax.setVisibility((invoiceDetail.getTax() == 0) ? View.VISIBLE : View.GONE);

                    //tag the view with the detail id
                    itemView.setTag(String.valueOf(invoiceDetail.getId()));

                    //set onclick remove item btn listener
                    int finalI1 = i;
                    // The position is captured for the remove, copy and tap listeners. It indexes
                    // the full detail list, so it stays correct as long as the list isn't
                    // reordered before the views are rebuilt.
                    removeBtnImgView.setOnClickListener((view) -> {
                        createDeleteItemSheet(finalI1, invoice.getInvoiceDetails().get(finalI1)).show();
                    });

                    //set onclick listeners
                    final int finalI = i;
                    SwipeLayout finalSwipeLayout = swipeLayout;
                    // Tapping a row opens the item editor on that detail in EditMode and records
                    // its position in editedItemIndex. The edited detail comes back under request
                    // code 3 and replaces the entry at that position. The tax and discount flags
                    // travel as the strings "true" or "false".
                    swipeLayout.getSurfaceView().setOnClickListener((view) -> {
                        Intent intent = new Intent(AddAndEditInvoiceAct.this, AddAndEditInvoiceItemAct.class);
                        intent.putExtra("Invoice_Detail", invoice.getInvoiceDetails().get(finalI));
                        intent.putExtra("has_tax", String.valueOf(invoice.hasTax()));
                        intent.putExtra("has_discount", String.valueOf(invoice.isDiscountEnabled()));
                        editedItemIndex = finalI;
                        intent.putExtra("type", "EditMode");
                        startActivityForResult(intent, 3);
                    });

                    // Long press calls J on the swipe layout and returns true, which marks the
                    // long press as consumed so the tap listener does not fire as well.
                    swipeLayout.getSurfaceView().setOnLongClickListener((view) -> {
                        finalSwipeLayout.J();

                        return true;
                    });

                    // Copy sends a clone of the detail with its id reset to 0 to the item editor,
                    // so when the result is added and saved, saveInvoice inserts it as a new row.
                    copyBtnImgView.setOnClickListener((view) -> {
                        Intent intent = new Intent(AddAndEditInvoiceAct.this, AddAndEditInvoiceItemAct.class);
                        intent.putExtra("has_tax", String.valueOf(invoice.hasTax()));
                        intent.putExtra("has_discount", String.valueOf(invoice.isDiscountEnabled()));

                        try {
                            InvoiceDetails invoiceDetailToClone = (InvoiceDetails) invoice.getInvoiceDetails().get(finalI1).clone();
                            invoiceDetailToClone.setId(0);

                            intent.putExtra("Invoice_Detail", invoiceDetailToClone);
                            startActivityForResult(intent, 3);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    });


                    itemsContainer.addView(itemView);
                }
            }

            // The totals are redrawn after the rows, so they reflect the same list, including the
            // tax flags just set.
            updateTotals();

            loadingDialog.dismiss();
        };

        Runnable initItemRunnable = () -> {
            // Details are loaded only while the list is still null, so a list in memory that holds
            // unsaved edits is never replaced by the stored one.
            if (invoice.getInvoiceDetails() == null) {
                invoice.loadInvoiceDetails();
            }

            handler.removeCallbacks(showProductsFromDBRunnable);
            handler.post(showProductsFromDBRunnable);
        };

        handler.removeCallbacks(initItemRunnable);
        handler.post(initItemRunnable);
    }

    /**
     * Shows either the add-customer button or the customer's name. A customer counts as set when
     * the id is non-zero or a customer object is present. An empty name shows " - ", and a
     * non-empty nickname is added in parentheses, so an empty name with the nickname "Shop" reads
     * " - (Shop)".
     */
    private void updateCustomerName() {
        if (invoice.getCustomerId() == 0 && invoice.getCustomer() == null) {
            addCustomerBtnImgView.setVisibility(View.VISIBLE);
            customerNameTxtView.setVisibility(View.GONE);
        } else {
            addCustomerBtnImgView.setVisibility(View.GONE);
            customerNameTxtView.setVisibility(View.VISIBLE);

            String customerName;

            if (!(invoice.getCustomer().getName().equals(""))) {
                customerName = invoice.getCustomer().getName();
            } else {
                customerName = " - ";
            }

            if (!invoice.getCustomerNickName().equals("")) {
                customerName += ("(" + invoice.getCustomerNickName() + ")");
            }


            customerNameTxtView.setText(customerName);
        }

    }

    /**
     * Sets the status text and chooses a background for NOT_PAID, HALF_PAID and PAID; any other
     * status keeps the background the view already had.
     */
    private void updateStatus() {
        invoiceStatusTV.setText(invoice.getStatus().getTitle());
        switch (invoice.getStatus()) {
            case NOT_PAID:
                invoiceStatusTV.setBackgroundResource(R.drawable.sh_invoice_not_paid);
                break;
            case HALF_PAID:
                invoiceStatusTV.setBackgroundResource(R.drawable.sh_invoice_half_paid);
                break;
            case PAID:
                invoiceStatusTV.setBackgroundResource(R.drawable.sh_invoice_paid);
                break;

        }
    }

    /**
     * Redraws every amount from the invoice's getters in full currency form and ends by refreshing
     * the status badge. Nothing is cached here, so calling it after any change brings the whole
     * summary up to date.
     */
    private void updateTotals() {
        sumPriceText.setText(Froosha.currency.format(
                invoice.getSumPrice(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());
        indsDiscountSumPriceText.setText(Froosha.currency.format(
                invoice.getDetailsDiscountSum(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());

        // Without tax, the amount is replaced by a note saying that tax is off in the invoice
        // settings, and both the amount and its title turn pale.
        taxPriceText.setText(invoice.hasTax() ? Froosha.currency.format(
                invoice.getTaxAmount(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText() : getResources().getString(R.string.add_and_edit_invoice_disabled_from_invoice_setting));
        taxPriceText.setTextColor(invoice.hasTax() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.app_pale_color));
        taxPriceTitleText.setTextColor(invoice.hasTax() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.app_pale_color));

        totalPriceText.setText(Froosha.currency.format(
                invoice.getTotalPrice(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());

        // The invoice discount comes from getDiscountText when discounts are enabled; otherwise a
        // note says that it is off in the app settings, and both texts turn pale.
        invDiscountText.setText(invoice.isDiscountEnabled() ? (invoice.getDiscountText()) : getResources().getString(R.string.add_and_edit_invoice_disabled_from_app_setting));
        invDiscountText.setTextColor(invoice.isDiscountEnabled() ? getResources().getColor(R.color.app_link_color) : getResources().getColor(R.color.app_pale_color));
        invDiscountTitleText.setTextColor(invoice.isDiscountEnabled() ? getResources().getColor(R.color.app_link_color) : getResources().getColor(R.color.app_pale_color));

        roundedAmountText.setText(Froosha.currency.format(
                invoice.getRoundedAmount(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());

        invoicePaidCacheTV.setText(Froosha.currency.format(
                invoice.getPaidCache(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());

        invoicePaidCheckTV.setText(Froosha.currency.format(
                invoice.getPaidCheck(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());

        finalPriceText.setText(Froosha.currency.format(
                invoice.getPayableAmount(),
                null,
                xCurrency.CurrencyForm.Full
        ).getText());

        updateStatus();
    }

    /**
     * Picks the invoice to edit from the intent extras. They are applied in order, so later ones
     * win: InvoiceID loads the stored invoice, Invoice_Clone_Extra replaces it with a parcelled
     * invoice, and Cloned_Invoice swaps in that invoice's stored details with their ids cleared.
     * With none of these, a new invoice is made and prefilled with the last saved title. A
     * CustomerID extra then sets the customer, and only after all of that is the comparison clone
     * taken.
     */
    private void loadInvoice() {
        if (getIntent().hasExtra("InvoiceID")) {
            invoiceTitle.setText(getResources().getString(R.string.add_and_edit_invoice_act_edit_invoice_title));

            // -1 is only the fallback used when the extra holds no int.
            invoice = Invoice.getById(getIntent().getIntExtra("InvoiceID", -1));
        }

        if (getIntent().hasExtra("Invoice_Clone_Extra")) {
            invoice = getIntent().getParcelableExtra("Invoice_Clone_Extra");
        }

        if (getIntent().hasExtra("Cloned_Invoice")) {
            // Details are read from the database for the given invoice, and their ids and invoice
            // ids are set to zero, so saveInvoice inserts them as new rows tied to this invoice.
            invoice.setInvoiceDetails(InvoiceDetails.getByInvoice(getIntent().getParcelableExtra("Cloned_Invoice")));

            for (int i = 0; i < invoice.getInvoiceDetails().size(); i++) {
                invoice.getInvoiceDetails().get(i).setId(0);
                invoice.getInvoiceDetails().get(i).setInvoiceId(0);
                // The number becomes one more than Invoice.getLastNumber().
                invoice.setNumber(Invoice.getLastNumber() + 1);
            }
        }

        if (invoice == null) {
            invoiceTitle.setText(getResources().getString(R.string.add_and_edit_invoice_act_new_invoice_title));

            invoice = new Invoice();
            // A new invoice starts with the title remembered by saveInvoice.
            invoice.setTitle(PreferenceHelper.getString(getResources().getString(R.string.inv_last_invoice_title)));

        }

        if (getIntent().hasExtra("CustomerID")) {
            invoice.setCustomerId(getIntent().getIntExtra("CustomerID", 0));
        }


        // Taken last so that the extras applied above count as the starting state and not as
        // unsaved changes.
        originalInvoice = (Invoice) invoice.clone();

        updateHeader();
        updateTotals();
        updateCustomerName();
    }

    /**
     * Fills the header from the invoice: title, tax line, settlement line, date, number and note.
     * The tax rate is a fraction, so 0.09 appears as 9%. Settlement type 0 shows the number of
     * settlement days, and any other type shows the settlement date.
     */
    private void updateHeader() {
        invTitleTxtView.setText(invoice.getTitle());

        String invoiceTaxText = getResources().getString(R.string.add_and_edit_invoice_tax_text);
        invoiceTaxText = String.format(invoiceTaxText, PublicModules.toPersianDigits(PublicModules.formatNumber(invoice.getTaxRate() * 100, false, null)) + "%");
        invoiceTaxTextView.setText((invoice.hasTax()) ? invoiceTaxText : getResources().getString(R.string.add_and_edit_invoice_this_has_not_tax));

        // The settlement line appears only when the matching print setting reads "true"; otherwise
        // the view is hidden.
        if (Boolean.parseBoolean(PreferenceHelper.getString(getResources().getString(R.string.inv_print_show_settlement_date)))) {
            String invTxt = "";

            if (invoice.getSettlementType() == 0) {
                invTxt = getResources().getString(R.string.inv_settlement) + " " + PublicModules.toPersianDigits(String.valueOf(invoice.getSettlementInDays()));
                invTxt += " " + getResources().getString(R.string.settlement_day_extra_label);
            } else {
                invTxt = PublicModules.toPersianDigits(getResources().getString(R.string.settlement_type_in_settlement_date) + " : " + dateFormatter.a(new PersianDate(invoice.getSettlementDate())));
            }

            boolean noInvoiceSettlementDate = false;
            // Zero days under type 0 means there is no term, which is shown as "-".
            if (invoice.getSettlementType() == 0 && invoice.getSettlementInDays() == 0) {
                noInvoiceSettlementDate = true;
            }

            invSettlementDaysTxtView.setText((noInvoiceSettlementDate) ? "-" : invTxt);
        } else {
            invSettlementDaysTxtView.setVisibility(View.GONE);
        }

        invDateTxtView.setText(getResources().getString(R.string.reminder_format_factor_date_title) + " : " + PublicModules.toPersianDigits(dateFormatter.a(new PersianDate(invoice.getDate()))));
        invNumberTxtView.setText("# " + PublicModules.toPersianDigits(String.valueOf(invoice.getNumber())));

        // The note is set before the watcher is attached, so loading it does not count as an edit.
        noteEditText.setText(invoice.getDescription());
        noteEditText.addTextChangedListener(this);
    }

    /**
     * One handler for all toolbar, summary and payment taps, chosen by view id. Child screens are
     * started with request codes 1 for the header editor, 2 for the product list, 3 for the item
     * editor, 4 for the payee screen and 5 for the scanner, and onActivityResult handles each
     * code.
     */
    @OnClick({
            R.id.invoice_back_btn_invoice,
            R.id.invoice_edit_header_btn_invoice,
            R.id.barcode_scanner_toolbar_layout_invoice,
            R.id.toolbar_barcode_scanner_image_view_invoice,
            R.id.invoice_payee_load_layout_invoice,
            R.id.add_toolbar_item_layout_invoice,
            R.id.toolbar_add_product_layout_invoice,
            R.id.save_btn_btn_invoice,
            R.id.inv_discount_layout_invoice,
            R.id.rounded_amount_layout_invoice,
            R.id.sum_price_layout_invoice,
            R.id.invoice_payable_layout_invoice,
            R.id.invoice_paid_cache_amount_txt_invoice,
            R.id.invoice_paid_check_amount_txt_invoice
    })
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_add_product_layout_invoice:
                Intent intent = new Intent(this, ListAct.class);
                // The id of the chosen product returns under request code 2, which then opens the
                // item editor for it.
                intent.putExtra("Type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.add_toolbar_item_layout_invoice:
                Intent intent1 = new Intent(this, AddAndEditInvoiceItemAct.class);
                intent1.putExtra("has_tax", String.valueOf(invoice.hasTax()));
                intent1.putExtra("has_discount", String.valueOf(invoice.isDiscountEnabled()));
                startActivityForResult(intent1, 3);
                break;
            case R.id.barcode_scanner_toolbar_layout_invoice:
                // Starting the scanner is handed to PermissionHelper as a callback, together with
                // the camera permission and the explanation text.
                Intent intent2 = new Intent(AddAndEditInvoiceAct.this, QRScannerAct.class);

                String[] permissions = {Manifest.permission.CAMERA};
                new PermissionHelper(
                        this,
                        getResources().getString(R.string.scan_merchandise_barcode),
                        PublicModules.getPermissionMessage(this,
                                "Camera",
                                getResources().getString(R.string.app_name_fa),
                                getResources().getString(R.string.scan_merchandise_barcode)),
                        permissions,
                        () -> startActivityForResult(intent2, 5),
                        null, null, null);
                break;
            case R.id.invoice_back_btn_invoice:
                onBackPressed();
                break;
            case R.id.invoice_edit_header_btn_invoice:
                Intent intent4 = new Intent(this, InvoiceHeaderDetailsAct.class);
                // The whole invoice is parcelled; the header editor returns an updated copy that
                // replaces the working invoice under request code 1.
                intent4.putExtra("Invoice", invoice);
                startActivityForResult(intent4, 1);

                break;
            case R.id.invoice_payee_load_layout_invoice:
                Intent intent5 = new Intent(this, InvoicePayeeDetailAct.class);

                // The current customer and nickname are passed only when a customer is set, so a
                // new invoice opens the payee screen empty.
                if (invoice.getCustomerId() != 0) {
                    intent5.putExtra("Customer_ID", invoice.getCustomerId());
                    intent5.putExtra("Customer_NickName", invoice.getCustomerNickName());
                }
                startActivityForResult(intent5, 4);

                break;
            case R.id.save_btn_btn_invoice:
                // Without the activation purchase, saving is blocked only for a new invoice while
                // at least one invoice is already stored. Existing invoices and the very first
                // invoice can still be saved. For example, with no license, invoice id 0 and one
                // stored invoice, the purchase dialog opens.
                if (License.instance.isPurchased(AppModuleType.APP_ACTIVATION)) {
                    createSaveOptionsSheet().show();
                } else {
                    if (invoice.getId() == 0 && Invoice.getCount() >= 1) {
                        Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, null, getSupportFragmentManager());
                    } else {
                        createSaveOptionsSheet().show();
                    }
                }
                break;
            case R.id.inv_discount_layout_invoice:
                // When discounts are disabled, the tap only shows a toast.
                if (invoice.isDiscountEnabled()) {
                    createDiscountTypeSheet().show();
                } else {
                    Toast.makeText(AddAndEditInvoiceAct.this, getResources().getString(R.string.add_and_edit_invoice_edit_invoice_discount_title) + " " + getResources().getString(R.string.add_and_edit_invoice_disabled_from_app_setting), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rounded_amount_layout_invoice:
                Toast.makeText(AddAndEditInvoiceAct.this, getResources().getString(R.string.add_and_edit_invoice_rounded_amount_desc), Toast.LENGTH_SHORT).show();

                break;
            case R.id.sum_price_layout_invoice:
                ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the sum, formatted by formatNumber with the "en" argument, under the clip
                // label sum_value.
                ClipData clip1 = ClipData.newPlainText("sum_value", PublicModules.formatNumber(invoice.getSumPrice(), false, "en"));
                clipboard1.setPrimaryClip(clip1);

                Toast.makeText(AddAndEditInvoiceAct.this, getResources().getString(R.string.sum_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.invoice_payable_layout_invoice:
                ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip2 = ClipData.newPlainText("payable_value", PublicModules.formatNumber(invoice.getPayableAmount(), false, "en"));
                clipboard2.setPrimaryClip(clip2);

                Toast.makeText(AddAndEditInvoiceAct.this, getResources().getString(R.string.payable_price_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.invoice_paid_cache_amount_txt_invoice:
                // A cash amount is accepted only if it plus the check amount stays within
                // getFinalAmount. For example, with a final amount of 100000 and a check of 30000,
                // a cash entry of 80000 gives 110000, so it is refused with a dialog and the cash
                // amount stays unchanged. The keypad type depends on whether the currency is
                // local.
                KeyPadDialog keyPadCache = new KeyPadDialog(
                        AddAndEditInvoiceAct.this,
                        (Froosha.currency.isLocalCurrency()) ? KeyPadDialog.KeyPadType.TRIPLE_ZERO : KeyPadDialog.KeyPadType.FLOATING_POINT,
                        (amount, amountString) -> {
                            if (invoice.getPaidCheck() + amount <= invoice.getFinalAmount()) {
                                invoice.setPaidCache(amount);
                                updateTotals();
                            } else {
                                new AcceptDialog(AddAndEditInvoiceAct.this,
                                        getString(R.string.error),
                                        getString(R.string.add_and_edit_invoice_edit_invoice_paid_cache_error_message),
                                        getString(R.string.ok),
                                        false).show();
                            }
                        });
                keyPadCache.show();
                break;
            case R.id.invoice_paid_check_amount_txt_invoice:
                // The same limit, applied to the check amount against the cash amount already
                // entered.
                KeyPadDialog keyPadCheck = new KeyPadDialog(
                        AddAndEditInvoiceAct.this,
                        (Froosha.currency.isLocalCurrency()) ? KeyPadDialog.KeyPadType.TRIPLE_ZERO : KeyPadDialog.KeyPadType.FLOATING_POINT,
                        (amount, amountString) -> {
                            if (invoice.getPaidCache() + amount <= invoice.getFinalAmount()) {
                                invoice.setPaidCheck(amount);
                                updateTotals();
                            } else {
                                new AcceptDialog(AddAndEditInvoiceAct.this,
                                        getString(R.string.error),
                                        getString(R.string.add_and_edit_invoice_edit_invoice_paid_cache_error_message),
                                        getString(R.string.ok),
                                        false).show();
                            }
                        });
                keyPadCheck.show();
                break;
        }
    }


    /**
     * Merges child-activity results into the invoice. Only RESULT_OK is handled, so cancelling any
     * child screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The header editor returns the whole invoice, which replaces the working
                    // object, and the header and rows are redrawn from it. originalInvoice is left
                    // alone, so the back check still compares against the loaded state.
                    invoice = data.getParcelableExtra("UPDATED_INVOICE");
                    updateHeader();
                    refreshItems();
                    break;

                case 2:
                    // A product picked from the list opens the item editor with its id and the
                    // invoice id, and the new row returns under request code 3.
                    Intent intent = new Intent(this, AddAndEditInvoiceItemAct.class);
                    intent.putExtra("Product_ID", data.getIntExtra("Product_ID", 0));
                    intent.putExtra("Invoice_ID", invoice.getId());
                    intent.putExtra("has_tax", String.valueOf(invoice.hasTax()));
                    intent.putExtra("has_discount", String.valueOf(invoice.isDiscountEnabled()));
                    startActivityForResult(intent, 3);
                    break;
                case 3:
                    // EditMode results replace the entry at editedItemIndex; results without a
                    // type or with another type are appended.
                    if (data.hasExtra("type")) {
                        if (data.getStringExtra("type").equals("EditMode")) {
                            invoice.getInvoiceDetails().set(editedItemIndex, data.getParcelableExtra("InvoiceDetail"));
                        } else {
                            invoice.getInvoiceDetails().add(data.getParcelableExtra("InvoiceDetail"));
                        }
                    } else {
                        invoice.getInvoiceDetails().add(data.getParcelableExtra("InvoiceDetail"));
                    }

                    refreshItems();
                    break;
                case 4:
                    // Defaults to 0, which saveInvoice treats as no customer.
                    int customerID = data.getIntExtra("Customer_ID", 0);
                    invoice.setCustomerId(customerID);

                    invoice.setCustomerNickName(data.getStringExtra("Customer_NickName"));
                    updateCustomerName();
                    break;
                case 5:
                    String barcode = data.getStringExtra("scan_result");
                    // An unknown barcode shows an error; a known one opens the item editor the
                    // same way a list pick does.
                    if (Product.existsByBarcode(barcode)) {
                        Product product = Product.getByBarcode(barcode);

                        Intent intent2 = new Intent(AddAndEditInvoiceAct.this, AddAndEditInvoiceItemAct.class);
                        intent2.putExtra("Product_ID", product.getId());
                        intent2.putExtra("Invoice_ID", invoice.getId());
                        intent2.putExtra("has_tax", String.valueOf(invoice.hasTax()));
                        intent2.putExtra("has_discount", String.valueOf(invoice.isDiscountEnabled()));
                        startActivityForResult(intent2, 3);
                    } else {
                        PublicModules.showMessage(this, getResources().getString(R.string.scan_barcode_product_not_found_error), false);
                    }
                    break;
                case 6:
                    // Returning from the template chooser continues with save and print.
                    saveInvoice(true);
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Copies non-empty note text into the description. An empty note is not written here, but
     * saveInvoice reads the field directly.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String note = editable.toString();
        if (!note.isEmpty()) {
            invoice.setDescription(note);
        }
    }

    /**
     * Leaves at once when the invoice equals the snapshot from loadInvoice, and asks first
     * otherwise. The sheet has only a Yes button, which leaves without saving; dismissing the
     * sheet keeps the screen open. Showing it also sets the first-time save-and-show preference to
     * false.
     */
    @Override
    public void onBackPressed() {
        boolean noChanges = invoice.equals(originalInvoice);

        if (noChanges) {
            super.onBackPressed();
        } else {
            xBottomSheet btmSheet = new xBottomSheet(AddAndEditInvoiceAct.this, Froosha.fontRegular);
            btmSheet.setShowTitle(false);
            btmSheet.setShowInput(false);
            btmSheet.setShowDescription(true);
            btmSheet.setDescription(getResources().getString(R.string.back_pressed_btm_sheet_desc));

            PreferenceHelper.putString(getResources().getString(R.string.inv_first_time_save_and_show), String.valueOf(false));

            xBottomSheetTextView exitWithoutSavingBtn = new xBottomSheetTextView(AddAndEditInvoiceAct.this, 18, R.color.app_error_color, getResources().getString(R.string.yes), null, false, "Yes", (view) -> {
                // Calls super.onBackPressed directly so that leaving skips the change check.
                super.onBackPressed();
            });

            ArrayList<xBottomSheetTextView> buttons = new ArrayList<>();
            buttons.add(exitWithoutSavingBtn);

            btmSheet.setButtons(buttons);

            btmSheet.show();

        }
    }

    @Override
    public void onResumed() {

    }

    /**
     * Views are bound before loadInvoice, which writes into them. refreshItems needs the invoice
     * that loadInvoice creates, and the tour runs last over the bound views. The soft keyboard
     * starts hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_and_edit_invoice);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ButterKnife.bind(this);

        loadInvoice();
        refreshItems();

        showIntroSpotlight();
    }

}
