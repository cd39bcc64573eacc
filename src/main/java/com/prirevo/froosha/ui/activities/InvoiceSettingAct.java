/*
 * An Android screen for invoice settings. It reads stored preferences into switches and labels in
 * onCreate and refreshes the print-template, rounding and image labels in onResume. Each switch
 * writes its new state back as the string "true" or "false". Clicks either open a bottom sheet
 * that saves a value and updates its label through an ItemSelected callback, or start another
 * settings activity. Logo and stamp screens open only after PermissionHelper handles the storage
 * permissions.
 */
package com.prirevo.froosha.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.TemplateType;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import modules.CheckLanguage;
import modules.PermissionHelper;
import modules.PublicModules;
import modules.localization.xCurrency;

import org.apache.commons.lang3.StringUtils;

public class InvoiceSettingAct extends BaseAct {

    /**
     * Filled in onResume from the stored print template code, so it shows the new choice after
     * returning from the print format screen.
     */
    @BindView(R.id.tv_last_print_format)
    TextView printFormatText;
    @BindView(R.id.tv_has_logo_text)
    TextView hasLogoTxtView;
    /**
     * Each ShSwitchView below mirrors one boolean preference that is stored as a string;
     * loadSettings restores them and bindSwitchListeners saves them.
     */
    @BindView(R.id.sh_sign_place_switch)
    ShSwitchView showSignPlaceSwitch;
    @BindView(R.id.tv_has_stamp_text)
    TextView hasStampTxtView;
    @BindView(R.id.tv_has_sign_text)
    TextView hasSingTxtView;
    @BindView(R.id.sc_v)
    ScrollView scrollView;
    @BindView(R.id.tv_default_tax)
    TextView taxTextView;

    @BindView(R.id.tv_default_settlement_type)
    TextView settlementTypeTextView;

    @BindView(R.id.tv_default_settlement)
    TextView defaultSettlementTextView;
    /**
     * The two containers and defaultSettlementTxtView are shown or hidden together by
     * updateSettlementVisibility.
     */
    @BindView(R.id.cc_settlement_type)
    ConstraintLayout settlementTypeContainer;
    @BindView(R.id.cc_default_settlement)
    ConstraintLayout defaultSettlementContainer;
    @BindView(R.id.tv_default_settlement_txt)
    TextView defaultSettlementTxtView;
    @BindView(R.id.sh_paid_date_switch)
    ShSwitchView paidDateSwitch;
    @BindView(R.id.sh_calculate_and_show_tax_switch)
    ShSwitchView calculateAndShowTaxSwitch;
    @BindView(R.id.sh_calculate_and_show_discount_switch)
    ShSwitchView calculateAndShowDiscountSwitch;
    @BindView(R.id.sh_print_barcode_switch)
    ShSwitchView printBarcodeSwitch;
    @BindView(R.id.tv_round_text)
    TextView roundTxtView;
    @BindView(R.id.sh_has_customer_balance_switch)
    ShSwitchView customerBalanceSwitch;
    @BindView(R.id.sh_has_default_settlement_switch)
    ShSwitchView showDefaultSettlementSwitch;


    /**
     * Builds but does not show a sheet with a numeric field and one accept item. On accept, the
     * entered digits are converted to English digits and passed to itemSelected, with an empty
     * field sent as "0", and the sheet is dismissed. Nothing is saved here; the caller stores the
     * value.
     */
    public static xBottomSheet showSettlementDaysSheet(Context context, xBottomSheet.ItemSelected itemSelected) {
        xBottomSheet bottomSheet = new xBottomSheet(context, Froosha.regularFont);
        bottomSheet.setHasEditText(true);
        bottomSheet.setShowKeyboard(true);
        bottomSheet.setHasTitle(false);

        bottomSheet.setExtraLabel(context.getResources().getString(R.string.settlement_day_extra_label));
        bottomSheet.setEditTextHint(context.getResources().getString(R.string.enter_settlement_default_value));


        String daysStr = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_default_settlement_in_days));

        EditText editText = bottomSheet.getEditText();
        // The stored day count is shown in local digits; the accept handler converts back before
        // reporting.
        editText.setText(PublicModules.toLocalDigits(daysStr));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the entry to four characters, so at most 9999 days can be typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.addTextChangedListener(new CheckLanguage(editText, true, null));

        View.OnClickListener onItemClickListener = v -> {
            EditText editText1 = bottomSheet.getEditText();
            String enteredDays = editText1.getText().toString();
            enteredDays = PublicModules.toEnglishDigits(enteredDays);
            itemSelected.onItemSelected(enteredDays.equals("") ? "0" : enteredDays);
            bottomSheet.dismiss();
        };

        ArrayList<xBottomSheetTextView> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(context, 20.0F, R.color.app_link_color, context.getResources().getString(R.string.accept), null, false, "accept", onItemClickListener));

        bottomSheet.setItems(items);
        return bottomSheet;
    }

    /**
     * Builds a single-choice sheet with two items tagged "0" and "1". settlementTypeX decides
     * which one starts checked, and a value other than 0 or 1 leaves both unchecked. Clicking an
     * item saves its tag as the default settlement type and reports the matching label, not the
     * tag, to itemSelected.
     */
    public static xBottomSheet showSettlementTypeSheet(Context context, xBottomSheet.ItemSelected itemSelected, int settlementTypeX) {
        xBottomSheet bottomSheet = new xBottomSheet(context, Froosha.regularFont);

        bottomSheet.setTitle(context.getResources().getString(R.string.settlement_type_btmsh_title_fa));
        bottomSheet.setHasEditText(false);

        bottomSheet.setTitleColor(context.getResources().getColor(R.color.act_title_text_color));
        bottomSheet.setCheckable(true);
        bottomSheet.setSingleChoice(true);
        bottomSheet.setShowKeyboard(false);

        View.OnClickListener onItemClickListener = v -> {
            xBottomSheetTextView textView = (xBottomSheetTextView) v;
            textView.setHasCheckMark(textView.isChecked());

            PreferenceHelper.putString(context.getResources().getString(R.string.inv_default_settlement_type), textView.getTag());

            // The tag is always "0" or "1" here because only the two items below carry this
            // listener, so parseInt cannot fail.
            String selectedTag = getSettlementTypeLabel(context, Integer.parseInt(((xBottomSheetTextView) v).getTag()));
            itemSelected.onItemSelected(selectedTag);

            bottomSheet.dismiss();
        };

        ArrayList<xBottomSheetTextView> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(context, 20.0F, R.color.black, context.getResources().getString(R.string.settlement_type_in_days), "settlementType", settlementTypeX == 0, String.valueOf(0), onItemClickListener));
        items.add(new xBottomSheetTextView(context, 20.0F, R.color.black, context.getResources().getString(R.string.settlement_type_in_settlement_date), "settlementType", settlementTypeX == 1, String.valueOf(1), onItemClickListener));

        bottomSheet.setItems(items);
        return bottomSheet;
    }

    /**
     * Builds the default tax sheet, which has a percentage field plus an accept item and a no-tax
     * item. Accept saves the cleaned value; no-tax saves "0". Both report the text shown to the
     * user and dismiss the sheet. The caller's callback redraws the label from the stored value.
     */
    private xBottomSheet showTaxSheet(xBottomSheet.ItemSelected itemSelected) {
        xBottomSheet bottomSheet = new xBottomSheet(this, Froosha.regularFont);
        bottomSheet.setHasEditText(true);
        bottomSheet.setShowKeyboard(true);
        bottomSheet.setHasTitle(false);

        bottomSheet.setExtraLabel(getResources().getString(R.string.settlement_type_extra_label));
        bottomSheet.setEditTextHint(getResources().getString(R.string.enter_settlement_default_tax));


        String priceTxtStr = PreferenceHelper.getString2(getResources().getString(R.string.inv_tax));

        EditText editText = bottomSheet.getEditText();
        editText.setText(PublicModules.toLocalDigits(priceTxtStr));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener lets in only digits and a dot, even though the input type is plain
        // number.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // With four characters, values such as "12.5" or "100" fit, but not "12.25".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // Rewrites the field as the user types. A leading dot becomes "0." (".5" becomes "0.5"). A
        // second dot drops the last character ("1.2." becomes "1.2"). Any value above 100 is
        // capped ("150" becomes "100").
        editText.addTextChangedListener(new CheckLanguage(editText, true, text1 -> {
            if (!text1.equals("")) {
                if (!text1.startsWith(".")) {
                    if (StringUtils.countMatches(text1, ".") > 1)
                        editText.setText(text1.substring(0, text1.length() - 1));
                    else if (Double.valueOf(PublicModules.toEnglishDigits(text1)) > 100)
                        editText.setText(String.valueOf(100));

                } else
                    editText.setText(text1.replace(".", "0."));
            }
        }));

        View.OnClickListener onItemClickListener = view -> {
            if (view.getTag().equals("accept")) {
                String text = ((EditText) bottomSheet.getEditText()).getText().toString();
                text = PublicModules.toEnglishDigits(text);
                // An empty field shows a warning and returns early, so the sheet stays open and
                // nothing is stored.
                if (text.equals("")) {
                    Toast.makeText(InvoiceSettingAct.this, getResources().getString(R.string.tax_field_is_empty_warning), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A trailing dot is dropped before saving, so "12." is stored as "12".
                if (text.endsWith("."))
                    text = text.substring(0, text.length() - 1);

                PreferenceHelper.putString(getResources().getString(R.string.inv_tax), text);
                itemSelected.onItemSelected(text + " " + getResources().getString(R.string.settlement_type_extra_label));
                bottomSheet.dismiss();

            } else if (view.getTag().equals("withoutTax")) {
                PreferenceHelper.putString(getResources().getString(R.string.inv_tax), "0");
                itemSelected.onItemSelected("0 " + getResources().getString(R.string.settlement_type_extra_label));
                bottomSheet.dismiss();
            }
        };

        ArrayList<xBottomSheetTextView> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(this, 20.0F, R.color.app_link_color, getResources().getString(R.string.accept), null, false, "accept", onItemClickListener));
        items.add(new xBottomSheetTextView(this, 20.0F, R.color.act_title_text_color, getResources().getString(R.string.no_tax), null, false, "withoutTax", onItemClickListener));
        bottomSheet.setItems(items);
        return bottomSheet;
    }//showTaxSheet

    /**
     * Any value other than 1, including 0 or out-of-range codes, maps to the in-days label; only 1
     * gives the settlement-date label.
     */
    public static String getSettlementTypeLabel(Context context, int settlementTypeX) {
        if (settlementTypeX != 1) {
            return context.getResources().getString(R.string.settlement_type_in_days);
        }
        return context.getResources().getString(R.string.settlement_type_in_settlement_date);
    }

    /**
     * Some entries are raw resource ids, not R.id constants; the switch below matches them by the
     * same numbers, so both places must change together.
     */
    @OnClick({R.id.cc_default_settlement, R.id.cc_settlement_type, R.id.tv_print_format, 2131362125, R.id.ll_template, R.id.tv_tax,
            R.id.tv_reminder_format, R.id.ll_payment_info, R.id.bt_close, 2131362147, 2131362145, R.id.tv_round})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cc_default_settlement:
                showSettlementDaysSheet(this, days -> {
                    PreferenceHelper.putString(getResources().getString(R.string.inv_default_settlement_in_days), days);
                    defaultSettlementTextView.setText(PublicModules.toLocalDigits(days + " " + getResources().getString(R.string.day)));
                }).show();
                break;
            case R.id.cc_settlement_type:
                // The stored type must be a decimal integer string, because parseInt throws on
                // anything else; showSettlementTypeSheet saves "0" or "1".
                String settlementTypeStr = PreferenceHelper.getString2(getResources().getString(R.string.inv_default_settlement_type));
                showSettlementTypeSheet(this, days -> settlementTypeTextView.setText(days), Integer.parseInt(settlementTypeStr)).show();
                break;

            case R.id.tv_print_format:
                startActivity(new Intent(this, InvoicePrintFormatAct.class));
                break;

            case R.id.tv_round:
                Intent intent = new Intent(this, SimpleListAct.class);
                intent.putExtra("ListType", SimpleListAct.ListType.ROUND_AMOUNT);
                startActivity(intent);
                break;

            // Asks for storage read and write permissions through PermissionHelper. Only its grant
            // callback opens LogoAndStampAct in logo mode.
            case 2131362125: {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                new PermissionHelper(this, getResources().getString(R.string.logo_permission_short_desc), PublicModules.getPermissionMessage(this, "Storage",
                        getResources().getString(R.string.app_name_fa), getResources().getString(R.string.logo_permission_short_desc)), perms, () -> {
                    Intent intent1 = new Intent(InvoiceSettingAct.this, LogoAndStampAct.class);
                    intent1.putExtra("Type", LogoAndStampAct.ActivityType.LOGO.getValue());
                    startActivity(intent1);
                }, null, null, null);

                break;
            }

            case R.id.tv_tax:
                // The callback ignores the label passed by the sheet and rebuilds the text from
                // the saved preference through updateTaxText.
                showTaxSheet(days -> updateTaxText()).show();
                break;

            case R.id.tv_reminder_format:
                startActivity(new Intent(this, ReminderFormatAct.class));
                break;
            case R.id.ll_payment_info:
                startActivity(new Intent(this, PayDataSettingsAct.class));
                break;
            case R.id.ll_template:
                startActivity(new Intent(this, InvoiceFixedTextsSettingsAct.class));
                break;
            // Same permission flow as the logo case, but it opens LogoAndStampAct in stamp mode
            // with its own explanation text.
            case 2131362147: {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                new PermissionHelper(this, getResources().getString(R.string.stamp_permission_short_desc), PublicModules.getPermissionMessage(this, "Storage",
                        getResources().getString(R.string.app_name_fa), getResources().getString(R.string.stamp_permission_short_desc)), perms, () -> {
                    Intent intent1 = new Intent(InvoiceSettingAct.this, LogoAndStampAct.class);
                    intent1.putExtra("Type", LogoAndStampAct.ActivityType.STAMP.getValue());
                    startActivity(intent1);
                }, null, null, null);

                break;
            }
            // Opens the signature screen directly, with no permission request.
            case 2131362145: {
                startActivity(new Intent(this, InvoiceSignStartAct.class));
                break;
            }
            case R.id.bt_close:
                onBackPressed();
                break;
        }
    }

    /**
     * Binding must come before loadSettings and bindSwitchListeners, which use the bound views.
     * Listeners are attached only after the saved state is restored, so restoring the switches
     * never goes through the save handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_factor_setting);
        ButterKnife.bind(this);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        loadSettings();
        bindSwitchListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored template code must parse as an int. A template that matches none of the cases
        // below leaves printFormatText unchanged.
        TemplateType templateType = TemplateType.fromCode(Integer.parseInt(PreferenceHelper.getString2(getResources().getString(R.string.inv_print_template))));
        switch (templateType) {
            case TEMPLATE1:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_1_a4_title));
                break;
            case TEMPLATE2:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_2_a4_title));
                break;
            case TEMPLATE3:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_3_a4_title));
                break;
            case TEMPLATE1_A5:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_1_a5_title));
                break;
            case TEMPLATE2_A5:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_2_a5_title));
                break;
            case TEMPLATE3_A5:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_3_a5_title));
                break;
            case THERMAL_5CM:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_thermal_5cm_title));
                break;
            case THERMAL_6CM:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_thermal_6cm_title));
                break;
            case THERMAL_7CM:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_thermal_7cm_title));
                break;
            case THERMAL_8CM:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_thermal_8cm_title));
                break;
            case THERMAL_9CM:
                printFormatText.setText(getResources().getString(R.string.act_factor_print_format_format_thermal_9cm_title));
                break;
        }

        String res = PreferenceHelper.getString2(getResources().getString(R.string.inv_rounding_to));
        // The stored rounding amount is formatted in the app currency's full form.
        roundTxtView.setText(Froosha.currency.format(res, null, xCurrency.CurrencyForm.Full).getText());


        // The three file checks are posted to run after the current main-thread work, not inline
        // in onResume. A label reads "has" only when its stored path names an existing file.
        new Handler().post(() -> {
            hasStampTxtView.setText(hasProfileFile(PreferenceHelper.getString2(getResources().getString(R.string.invoice_stamp_path))) ? getResources().getString(R.string.has) : getResources().getString(R.string.has_not));
            hasSingTxtView.setText(hasProfileFile(PreferenceHelper.getString2(getResources().getString(R.string.sign_path))) ? getResources().getString(R.string.has) : getResources().getString(R.string.has_not));
            hasLogoTxtView.setText(hasProfileFile(PreferenceHelper.getString2(getResources().getString(R.string.invoice_logo_path))) ? getResources().getString(R.string.has) : getResources().getString(R.string.has_not));

        });

    }


    /**
     * True only for a non-empty path that names an existing file under Froosha.profileDir; null
     * and empty paths both give false, with no disk access.
     */
    private boolean hasProfileFile(String path) {
        return StringUtils.isNotEmpty(path) && new File(Froosha.profileDir, path).exists();
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case, so a missing or other value hides
     * all three settlement views.
     */
    private void updateSettlementVisibility() {
        boolean showSettlementDate = Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_show_settlement_date))
        );
        defaultSettlementTxtView.setVisibility(showSettlementDate ? View.VISIBLE : View.GONE);
        defaultSettlementContainer.setVisibility(showSettlementDate ? View.VISIBLE : View.GONE);
        settlementTypeContainer.setVisibility(showSettlementDate ? View.VISIBLE : View.GONE);
    }

    private void bindSwitchListeners() {
        showSignPlaceSwitch.setOnSwitchStateChangeListener(on ->
                PreferenceHelper.putString(getResources().getString(R.string.inv_print_show_signature_text), String.valueOf(on)));

        calculateAndShowTaxSwitch.setOnSwitchStateChangeListener(on ->
                PreferenceHelper.putString(getResources().getString(R.string.inv_print_calculate_tax), String.valueOf(on)));

        calculateAndShowDiscountSwitch.setOnSwitchStateChangeListener(on ->
                PreferenceHelper.putString(getResources().getString(R.string.inv_print_calculate_discount), String.valueOf(on)));

        paidDateSwitch.setOnSwitchStateChangeListener(on ->
                PreferenceHelper.putString(getResources().getString(R.string.inv_print_show_payment_details), String.valueOf(on)));

        printBarcodeSwitch.setOnSwitchStateChangeListener(on ->
                PreferenceHelper.putString(getResources().getString(R.string.inv_print_print_barcode), String.valueOf(on)));

        customerBalanceSwitch.setOnSwitchStateChangeListener(on ->
                PreferenceHelper.putString(getResources().getString(R.string.inv_print_print_customer_balance), String.valueOf(on)));

        // Unlike the other switches, this one also shows or hides the settlement rows right away
        // after saving.
        showDefaultSettlementSwitch.setOnSwitchStateChangeListener(on -> {
            PreferenceHelper.putString(getResources().getString(R.string.inv_print_show_settlement_date), String.valueOf(on));
            updateSettlementVisibility();
        });
    }

    /**
     * Restores each switch from its string preference, sets the settlement rows' visibility to
     * match, and fills the days, type and tax labels. The default type preference must hold an
     * integer string for parseInt.
     */
    private void loadSettings() {
        showSignPlaceSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_show_signature_text))));

        calculateAndShowTaxSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_calculate_tax))));

        calculateAndShowDiscountSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_calculate_discount))));

        paidDateSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_show_payment_details))));

        printBarcodeSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_print_barcode))));

        customerBalanceSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_print_customer_balance))));

        showDefaultSettlementSwitch.setOn(Boolean.parseBoolean(
                PreferenceHelper.getString2(getResources().getString(R.string.inv_print_show_settlement_date))));

        updateSettlementVisibility();

        // The day count and the unit word are joined first and then converted to local digits as
        // one string.
        defaultSettlementTextView.setText(PublicModules.toLocalDigits(PreferenceHelper.getString2(getResources().getString(R.string.inv_default_settlement_in_days)) + " " + getResources().getString(R.string.day)));
        settlementTypeTextView.setText(getSettlementTypeLabel(this,
                Integer.parseInt(PreferenceHelper.getString2(getResources().getString(R.string.inv_default_settlement_type)))));

        updateTaxText();
    }

    /**
     * Shows the stored tax as a percentage label, or the "has not" text when the value is 0 or
     * below. The decimals printed match those in the stored string. For example, "9.5" has its dot
     * at index 1 and length 3, so 3 - 1 - 1 = 1 gives "%.1f" and "9.5", while "12" uses "%.0f" and
     * gives "12". Locale.US keeps the dot as the separator before toLocalDigits converts the
     * digits.
     */
    private void updateTaxText() {
        String taxStr = PreferenceHelper.getString2(getResources().getString(R.string.inv_tax));
        double tax = Double.parseDouble(taxStr);
        taxTextView.setText(
                tax > 0
                        ? PublicModules.toLocalDigits(String.format(Locale.US, taxStr.contains(".") ? "%." + (taxStr.length() - taxStr.indexOf('.') - 1) + "f" : "%.0f", tax))
                        + " " + getResources().getString(R.string.settlement_type_extra_label)
                        : getResources().getString(R.string.has_not)
        );
    }

    /**
     * Left empty; this screen does its refresh work in onResume.
     */
    @Override
    public void onResumed() {

    }
}
