/*
 * Lets the user edit the header of the invoice held in StateHolder (its title, number, date, tax
 * rate, settlement type and due date or due days) and then hands the edited invoice back to the
 * caller. onCreate inflates EditFormBinding, takes the invoice from StateHolder and the list of
 * used numbers from Invoice.companion, then calls bindViews to fill the views and attach watchers,
 * and setupClicks to wire each row to a dialog, picker or launcher. The dialog callbacks write
 * straight into the shared invoice field and refresh the label they affect, so every edit lives on
 * that one object until save. onSaveClick checks the number against dbInvNumbers, stores the
 * invoice back into StateHolder and sets an OK result. It then either finishes or first asks
 * whether to remember a new title.
 */
package com.prirevo.froosha.invoice.add_and_edit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import app.dialog.InputBottomSheetDialog;

import com.prirevo.froosha.a_global.SelectAct;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.setting.invoice_setting.InvoiceSettingAct;

import app.binding.EditFormBinding;

import app.datepicker.DatePickerDialog;

import app.date.DateFormatter;
import app.date.DateValue;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.invoice.Invoice;
import app.invoice.StateHolder;

import app.prefs.AppPreferences;

import org.apache.commons.lang3.StringUtils;

import app.util.AppHelper;
import app.util.ConvertingTextWatcher;
import app.util.DigitConverter;

/**
 * Edit screen for one invoice header. The fields binding, invoice and dbInvNumbers are assigned
 * only in onCreate. Every helper below reads them through a null check that throws an
 * uninitialized-property exception, so none of these helpers may run before onCreate has set them.
 */
public final class InvoiceHeaderDetailsAct extends BaseAct {
    /**
     * Mirrors the state of enableSwitch. It starts true, so bindViews shows the switch checked on
     * first display, and onAutoNumberChanged keeps the field in step afterwards.
     */
    private boolean autoNumber = true;
    /**
     * Shared by the invoice date label, the due date label and both picker callbacks, so every
     * date on this screen uses the same "Y/m/d" pattern before its digits are turned Persian.
     */
    private final DateFormatter dateFormat = new DateFormatter("Y/m/d");
    /**
     * Numbers already used by stored invoices, loaded once in onCreate. The live duplicate warning
     * and the save check both test the typed number against this list, and both skip the test when
     * the number equals the invoice's own number.
     */
    private ArrayList dbInvNumbers;
    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, before it starts. Its result is handled by onTitleSelected, which copies the
     * picked name into passwordInput.
     */
    private final ActivityResultLauncher<Intent> selectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onTitleSelected(this, result));
    /**
     * Read from preferences in bindViews. When false, the type row and due row show a failure
     * toast instead of opening their dialogs, and updateTypeColors picks the other color for each
     * label.
     */
    private boolean invoiceEnabled;
    private EditFormBinding binding;
    private Invoice invoice;
    /**
     * Back button handler. It finishes without calling setResult or writing to StateHolder, so
     * edits made on this screen are not handed back.
     */
    private static final void closeAct(InvoiceHeaderDetailsAct act, View view) {
        act.finish();
    }

    /**
     * Opens a date picker seeded with the invoice's current date and routes the chosen date to
     * applyInvoiceDate. The dialog is stored in dialogHolder, the same holder onDueClick writes
     * its picker into.
     */
    private static final void showDatePicker(Ref.ObjectRef dialogHolder, InvoiceHeaderDetailsAct act, View view) {
        Invoice invoice = act.invoice;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        long dateMillis = invoice.getDate();
        Function1 dateCallback = date -> applyInvoiceDate(act, (DateValue) date);
        Dialog dialog = new DatePickerDialog(act, 2, dateMillis, dateCallback);
        dialogHolder.element = dialog;
        dialog.show();
    }

    /**
     * Picker callback. It stores the chosen date's millis on the invoice, then shows the date in
     * noteText using dateFormat and Persian digits. It returns Unit because DatePickerDialog takes
     * it as a Function1.
     */
    private static final Unit applyInvoiceDate(InvoiceHeaderDetailsAct act, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        Invoice invoice = act.invoice;
        EditFormBinding binding = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        invoice.setDate(pDate.getMillis());
        EditFormBinding binding1 = act.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding1;
        }
        binding.noteText.setText(DigitConverter.companion.latinToPersianDigits(act.dateFormat.format(pDate)));
        return Unit.INSTANCE;
    }

    /**
     * Type row handler. Only when invoiceEnabled is true does it open the settlement type dialog
     * from InvoiceSettingAct, preselected with the invoice's current type, with the choice passed
     * to applyInvoiceType. Otherwise it shows a failure toast and leaves the invoice alone.
     */
    private static final void onTypeClick(InvoiceHeaderDetailsAct act, View view) {
        if (act.invoiceEnabled) {
            InvoiceSettingAct.Companion2 settingCompanion = InvoiceSettingAct.Companion;
            InputBottomSheetDialog.TextCallback textCallback = s -> applyInvoiceType(act, s);
            Invoice invoice = act.invoice;
            if (invoice == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice = null;
            }
            settingCompanion.createSettlementTypeDialog(act, textCallback, invoice.getType()).show();
            return;
        }
        AppHelper.Helpers helpers = AppHelper.companion;
        String string = act.getString(2131821824);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        helpers.showToast(act, string, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    /**
     * Turns the dialog's text into a type code by comparing it with one resource string. An exact
     * match gives type 0 and any other text gives type 1. That resource is the same text
     * updateTypeLabel shows for type 0, so picking the option that label displays round-trips to
     * 0. The label is then redrawn.
     */
    private static final void applyInvoiceType(InvoiceHeaderDetailsAct act, String selectedItem) {
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        boolean isSelected = Intrinsics.areEqual(selectedItem, act.getResources().getString(2131821822));
        Invoice invoice = null;
        if (isSelected) {
            Invoice invoice1 = act.invoice;
            if (invoice1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
            } else {
                invoice = invoice1;
            }
            invoice.setType(0);
        } else {
            Invoice invoice1 = act.invoice;
            if (invoice1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
            } else {
                invoice = invoice1;
            }
            invoice.setType(1);
        }
        act.updateTypeLabel();
    }

    /**
     * Result of the title picker. Only the OK result code (-1) with a non-null Intent changes
     * anything, and then the "name" extra replaces the text in passwordInput. A cancelled pick or
     * a missing Intent leaves the current title.
     */
    private static final void onTitleSelected(InvoiceHeaderDetailsAct act, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                EditFormBinding binding = act.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.passwordInput.setText(intent.getStringExtra("name"));
            }
        }
    }

    /**
     * Builds the tax dialog. The input field is prefilled with the current rate as a percent and
     * restricted to short numeric text. Three tagged items all share onTaxOptionClick, which
     * branches on the tapped item's tag. A fresh sheet is built on each call.
     */
    private final InputBottomSheetDialog buildAmountDialog() {
        InputBottomSheetDialog sheet = new InputBottomSheetDialog(this, Froosha.companion.getTypeface());
        sheet.setInputVisible(true);
        sheet.setMessageVisible(true);
        sheet.setContainerVisible(false);
        sheet.setFooter(getResources().getString(2131821821));
        sheet.setMessage(getResources().getString(2131821044));
        EditText text = sheet.getInputField();
        DigitConverter.Companion digitConverter = DigitConverter.companion;
        AppHelper.Helpers helpers = AppHelper.companion;
        Invoice invoice = this.invoice;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        // The invoice stores the rate as a fraction, so it is multiplied by 100 for display. For
        // example, 0.09 becomes 9, which is formatted and then shown in Persian digits.
        text.setText(digitConverter.latinToPersianDigits(helpers.formatNumber(100 * invoice.getTaxRate(), false, "en", 80)));
        text.setImeOptions(6);
        text.setMaxLines(1);
        text.setInputType(2);
        // Only Latin digits and a dot can be typed, and the length filter caps the text at four
        // characters, so values such as "100" or "12.5" fit but "12.75" does not.
        text.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // Each text change is passed through ConvertingTextWatcher to validateAmountText, which
        // may rewrite the field to keep the value in range.
        text.addTextChangedListener(new ConvertingTextWatcher(text, true, value -> validateAmountText(text, value)));
        InvoiceHeaderDetailsAct act = this;
        View.OnClickListener listener = view -> onTaxOptionClick(sheet, act, view);
        ArrayList list = new ArrayList();
        Object[] objArr = new Object[1];
        AppPreferences prefs = AppPreferences.instance;
        String string = getResources().getString(2131821243);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The "fromSetting" item label is the preference's default rate, with Persian digits and
        // the same unit suffix used by the footer and formatAmountText, placed into a format
        // string.
        objArr[0] = digitConverter.latinToPersianDigits(prefs.getString(string)) + " " + getResources().getString(2131821821);
        String string1 = getResources().getString(2131821244);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
        String s = String.format(string1, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        // The tag strings "fromSetting", "accept" and "withoutTax" are exactly what
        // onTaxOptionClick compares view.getTag() against. Renaming a tag here without changing it
        // there silently disables that item.
        list.add(new X_BottomSheetTextView(this, s, listener, null, false, "fromSetting", 15.0f, 2131099681));
        list.add(new X_BottomSheetTextView(this, getResources().getString(2131820581), listener, null, false, "accept", 15.0f, 2131099681));
        list.add(new X_BottomSheetTextView(this, getResources().getString(2131821476), listener, null, false, "withoutTax", 15.0f, 2131099676));
        sheet.setItems(list);
        return sheet;
    }

    /**
     * Normalises the amount text after each change. Empty text is left alone. Text starting with a
     * dot has every dot replaced by "0." (".5" becomes "0.5"). A second dot drops the last
     * character ("1.2." becomes "1.2"). A value above 100 becomes "100" ("150" becomes "100").
     * Each rewritten value passes these same checks on a second pass.
     */
    private static final void validateAmountText(EditText amountField, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (Intrinsics.areEqual(text, "")) {
            return;
        }
        if (!StringsKt.startsWith(text, ".", false)) {
            // only one decimal point is allowed
            if (StringUtils.countMatches(text, ".") > 1) {
                String s = text.substring(0, text.length() - 1);
                Intrinsics.checkNotNullExpressionValue(s, "substring(...)");
                amountField.setText(s);
                return;
            } else if (Double.valueOf(DigitConverter.companion.persianToLatinDigits(text)) > 100.0) {
                amountField.setText("100");
                return;
            } else {
                return;
            }
        }
        // Only reached when the text starts with a dot, so prefixing a zero gives a parsable value
        // with a leading digit.
        String result = StringsKt.replace(text, ".", "0.", false);
        amountField.setText(result);
    }

    /**
     * Handles the three tax items by tag. "accept" reads and parses the typed percent.
     * "withoutTax" sets the rate to 0. "fromSetting" uses the stored preference percent. Each of
     * these branches then refreshes passwordLabel through formatAmountText and dismisses the
     * sheet. Any other tag does nothing and the sheet stays open.
     */
    private static final void onTaxOptionClick(InputBottomSheetDialog sheet, InvoiceHeaderDetailsAct act, View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        boolean isAccept = Intrinsics.areEqual(view.getTag(), "accept");
        EditFormBinding binding = null;
        if (isAccept) {
            // The field may hold Persian digits, so it is converted to Latin digits before the
            // empty check and the parse. Empty input shows a toast and keeps the sheet open so the
            // user can type a value.
            String s = DigitConverter.companion.persianToLatinDigits(sheet.getInputField().getText().toString());
            if (Intrinsics.areEqual(s, "")) {
                AppHelper.Helpers helpers = AppHelper.companion;
                String string = act.getString(2131821869);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                helpers.showToast(act, string, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                return;
            }
            // A trailing dot such as in "12." is trimmed to "12", so the value parses as a whole
            // number.
            if (StringsKt.endsWith(s, ".", false)) {
                s = s.substring(0, s.length() - 1);
                Intrinsics.checkNotNullExpressionValue(s, "substring(...)");
            }
            Invoice invoice = act.invoice;
            if (invoice == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice = null;
            }
            // The typed percent is stored as a fraction: 12 becomes 0.12 and 9.5 becomes 0.095.
            invoice.setTaxRate(Double.valueOf(s) / 100);
            EditFormBinding binding1 = act.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding1;
            }
            binding.passwordLabel.setText(act.formatAmountText());
            sheet.dismiss();
        } else if (Intrinsics.areEqual(view.getTag(), "withoutTax")) {
            Invoice invoice = act.invoice;
            if (invoice == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice = null;
            }
            invoice.setTaxRate(0.0d);
            EditFormBinding binding1 = act.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding1;
            }
            binding.passwordLabel.setText(act.formatAmountText());
            sheet.dismiss();
        } else if (Intrinsics.areEqual(view.getTag(), "fromSetting")) {
            AppPreferences prefs = AppPreferences.instance;
            String string = act.getResources().getString(2131821243);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The preference value is parsed as a Latin-digit percent and divided by 100, so a
            // stored "9" sets the rate to 0.09. Text that is not a number makes Double.valueOf
            // throw.
            double estimatedTurnover = Double.valueOf(prefs.getString(string)) / 100;
            Invoice invoice = act.invoice;
            if (invoice == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice = null;
            }
            invoice.setTaxRate(estimatedTurnover);
            EditFormBinding binding2 = act.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding2;
            }
            binding.passwordLabel.setText(act.formatAmountText());
            sheet.dismiss();
        }
    }

    /**
     * Builds the sheet that asks whether to remember the trimmed title str, with str formatted
     * into the message. The callback passed to the constructor finishes the activity, and the
     * single "Yes" item goes to confirmInvoiceNumber.
     */
    private final InputBottomSheetDialog buildConfirmDialog(String str) {
        InvoiceHeaderDetailsAct act = this;
        InputBottomSheetDialog sheet = new InputBottomSheetDialog(this, new ArrayList(), () -> closeActOnConfirm(act), Froosha.companion.getTypeface());
        sheet.setContainerVisible(true);
        sheet.setTitle(getResources().getString(2131820713));
        sheet.setTitleColor(ContextCompat.getColor(this, 2131099676));
        sheet.setTitle(getResources().getString(2131820713));
        sheet.setInputVisible(false);
        sheet.setMessageVisible(true);
        String string = getResources().getString(2131820712);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String message = String.format(string, Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        sheet.setMessage(message);
        AppPreferences prefs = AppPreferences.instance;
        String string2 = getResources().getString(2131821220);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Writes "false" under this preference key every time the sheet is built, before the user
        // answers.
        prefs.putString(string2, "false");
        ArrayList list = new ArrayList();
        list.add(new X_BottomSheetTextView(this, getResources().getString(2131821976), view -> confirmInvoiceNumber(act, str, sheet, view), null, false, "Yes", 15.0f, 2131099681));
        sheet.setItems(list);
        return sheet;
    }

    /**
     * Finishes without touching the saved titles. onSaveClick has already set the OK result and
     * stored the invoice, so the caller still receives the edits.
     */
    private static final void closeActOnConfirm(InvoiceHeaderDetailsAct act) {
        act.finish();
    }

    /**
     * Appends the title to the preference list under the same key that onSaveClick reads as
     * savedTitles, so saving with this title later skips the prompt. It then shows a success
     * toast, dismisses the sheet and finishes.
     */
    private static final void confirmInvoiceNumber(InvoiceHeaderDetailsAct act, String str, InputBottomSheetDialog sheet, View view) {
        AppPreferences prefs = AppPreferences.instance;
        String string = act.getResources().getString(2131821245);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        prefs.appendToList(string, str);
        AppHelper.Helpers helpers = AppHelper.companion;
        String string2 = act.getString(2131820714);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        helpers.showToast(act, string2, AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
        sheet.dismiss();
        act.finish();
    }

    /**
     * Produces the tax label. A rate of exactly 0.0 returns a fixed resource string. Any other
     * rate is shown as a percent in Persian digits followed by the unit suffix, so 0.09 gives 9
     * plus the suffix.
     */
    private final String formatAmountText() {
        Invoice invoice = this.invoice;
        Invoice invoice2 = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        if (invoice.getTaxRate() == 0.0d) {
            String string = getResources().getString(2131821199);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        DigitConverter.Companion digitConverter = DigitConverter.companion;
        AppHelper.Helpers helpers = AppHelper.companion;
        Invoice invoice3 = this.invoice;
        if (invoice3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
        } else {
            invoice2 = invoice3;
        }
        return digitConverter.latinToPersianDigits(helpers.formatNumber(100 * invoice2.getTaxRate(), false, null, 80)) + " " + getResources().getString(2131821821);
    }

    /**
     * Left empty, since the views on this screen are refreshed directly by the edit callbacks.
     */
    @Override
    public void refreshState() {
    }

    /**
     * Colors four labels from invoiceEnabled. addressText and phoneLabel share one enabled color,
     * and addressLabel and emailLabel share another. All four use the same color when disabled. It
     * runs only from bindViews, which is also the only place invoiceEnabled is set.
     */
    private final void updateTypeColors() {
        EditFormBinding binding = this.binding;
        EditFormBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        TextView addressText = binding.addressText;
        boolean z = this.invoiceEnabled;
        // i starts as the disabled color and is changed only when enabled, then reused for
        // emailLabel at the end of the method.
        int i = 2131099684;
        addressText.setTextColor(ContextCompat.getColor(this, z ? 2131099690 : 2131099684));
        EditFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        TextView phoneLabel = binding3.phoneLabel;
        boolean z2 = this.invoiceEnabled;
        int i2;
        phoneLabel.setTextColor(ContextCompat.getColor(this, z2 ? 2131099690 : 2131099684));
        EditFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        TextView addressLabel = binding4.addressLabel;
        boolean z3 = this.invoiceEnabled;
        if (z3) {
            i2 = 2131099681;
        } else {
            i2 = 2131099684;
        }
        addressLabel.setTextColor(ContextCompat.getColor(this, i2));
        EditFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding5;
        }
        TextView emailLabel = binding2.emailLabel;
        boolean z4 = this.invoiceEnabled;
        if (z4) {
            i = 2131099681;
        }
        emailLabel.setTextColor(ContextCompat.getColor(this, i));
    }

    /**
     * Redraws the type and due labels from the invoice type. Type 0 shows the type-0 text and the
     * settlement days with a unit suffix (30 becomes 30 in Persian digits plus the suffix). Type 1
     * shows the other text and the formatted due date. Any other type leaves both labels
     * unchanged.
     */
    private final void updateTypeLabel() {
        Invoice invoice = this.invoice;
        Invoice invoice2 = null;
        EditFormBinding binding = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        int invoiceType = invoice.getType();
        if (invoiceType != 0) {
            if (invoiceType == 1) {
                EditFormBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding2 = null;
                }
                binding2.addressLabel.setText(getResources().getString(2131821823));
                EditFormBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding3 = null;
                }
                TextView emailLabel = binding3.emailLabel;
                DigitConverter.Companion digitConverter = DigitConverter.companion;
                DateFormatter dateFormatter = this.dateFormat;
                Invoice invoice3 = this.invoice;
                if (invoice3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("invoice");
                } else {
                    invoice2 = invoice3;
                }
                Long dueDate = invoice2.getDueDate();
                // The due date is wrapped in a DateValue so it goes through the same dateFormat as
                // the invoice date.
                emailLabel.setText(digitConverter.latinToPersianDigits(dateFormatter.format(new DateValue(dueDate))));
                return;
            }
            return;
        }
        EditFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.addressLabel.setText(getResources().getString(2131821822));
        DigitConverter.Companion digitConverter2 = DigitConverter.companion;
        Invoice invoice4 = this.invoice;
        if (invoice4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice4 = null;
        }
        String s = digitConverter2.latinToPersianDigits(String.valueOf(invoice4.getSettlementInDays())) + " " + getResources().getString(2131821818);
        EditFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding5;
        }
        binding.emailLabel.setText(s);
    }

    /**
     * Sets confirmHint to a resource text, then " #", then the invoice number in Persian digits;
     * number 42 gives the text followed by " #42". Typing in nameInput does not change
     * invoice.number, so after a keystroke this still shows the stored number.
     */
    private final void updateInvoiceTitle() {
        String string = getResources().getString(2131821758);
        DigitConverter.Companion digitConverter = DigitConverter.companion;
        Invoice invoice = this.invoice;
        EditFormBinding binding = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        String s = string + " #" + digitConverter.latinToPersianDigits(String.valueOf(invoice.getNumber()));
        EditFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding2;
        }
        binding.confirmHint.setText(s);
    }

    /**
     * Fills the screen from the invoice and preferences, then attaches the switch listeners and
     * the number watcher. onCreate calls it after binding and invoice are set and before
     * setupClicks. Each switch gets its initial state before its listener is attached, so first
     * display does not trigger the handlers.
     */
    private final void bindViews() {
        AppPreferences prefs = AppPreferences.instance;
        String string = getResources().getString(2131821233);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The flag is read once here; parseBoolean gives false for anything other than "true",
        // ignoring case, so a missing or odd value locks the type and due rows.
        this.invoiceEnabled = Boolean.parseBoolean(prefs.getString(string));
        updateInvoiceTitle();
        String string2 = getResources().getString(2131821223);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String mainTitle = prefs.getString(string2);
        EditFormBinding binding = this.binding;
        EditFormBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        TextView titleView = binding.passwordInput;
        Invoice invoice = this.invoice;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        // The preference main title is used only when the numbering mode is 0 and that preference
        // is non-empty. In every other case the invoice's own title is shown, in Persian digits.
        if (invoice.getNumberingMode() != 0 || Intrinsics.areEqual(mainTitle, "")) {
            DigitConverter.Companion digitConverter = DigitConverter.companion;
            Invoice invoice3 = this.invoice;
            if (invoice3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice3 = null;
            }
            mainTitle = digitConverter.latinToPersianDigits(invoice3.getTitle());
        }
        titleView.setText(mainTitle);
        EditFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        TextView numberView = binding3.nameInput;
        DigitConverter.Companion digitConverter2 = DigitConverter.companion;
        Invoice invoice4 = this.invoice;
        if (invoice4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice4 = null;
        }
        // The number is written before the duplicate watcher below is attached, so this first fill
        // does not run the duplicate check.
        numberView.setText(digitConverter2.latinToPersianDigits(String.valueOf(invoice4.getNumber())));
        EditFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        TextView textView = binding4.nameInput;
        EditFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        EditText numberInput = binding5.nameInput;
        boolean useEverydayDueDate = true;
        textView.addTextChangedListener(new ConvertingTextWatcher(numberInput, true, null));
        EditFormBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        // The title field gets initial focus.
        binding6.passwordInput.requestFocus();
        EditFormBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        TextView dateView = binding7.noteText;
        DateFormatter dateFormatter = this.dateFormat;
        Invoice invoice5 = this.invoice;
        if (invoice5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice5 = null;
        }
        Long date = invoice5.getDate();
        dateView.setText(digitConverter2.latinToPersianDigits(dateFormatter.format(new DateValue(date))));
        EditFormBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        binding8.passwordLabel.setText(formatAmountText());
        updateTypeColors();
        updateTypeLabel();
        EditFormBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        // Set before the listener is attached on the next lines, so the initial true value does
        // not run onAutoNumberChanged and renumber the invoice.
        binding9.enableSwitch.setChecked(this.autoNumber);
        EditFormBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        InvoiceHeaderDetailsAct act = this;
        binding10.enableSwitch.setOnCheckedChangeListener((button, checked) -> onAutoNumberChanged(act, button, checked));
        Invoice invoice6 = this.invoice;
        if (invoice6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice6 = null;
        }
        // useEverydayDueDate stays true only for type 0 with settlementInDays equal to 0. Type 0
        // with 30 days, or any non-zero type, makes it false, which checks notifySwitch.
        int type = invoice6.getType();
        if (type == 0) {
            Invoice invoice7 = this.invoice;
            if (invoice7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice7 = null;
            }
            if (invoice7.getSettlementInDays() != 0) {
                useEverydayDueDate = false;
            }
        } else {
            useEverydayDueDate = false;
        }
        EditFormBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        // As with enableSwitch, the state is set before the listener so onTypeToggled does not
        // overwrite the invoice's type and due days with preference values on open.
        binding11.notifySwitch.setChecked(!useEverydayDueDate);
        EditFormBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        binding12.notifySwitch.setOnCheckedChangeListener((button, checked) -> onTypeToggled(act, button, checked));
        EditFormBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding13 = null;
        }
        // Both due-related rows are shown or hidden together, matching the switch.
        binding13.addressLayout.setVisibility(!useEverydayDueDate ? View.VISIBLE : View.GONE);
        EditFormBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding14 = null;
        }
        binding14.emailLayout.setVisibility(useEverydayDueDate ? View.GONE : View.VISIBLE);
        EditFormBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding15;
        }
        // This second watcher on nameInput runs the duplicate check and the header refresh on
        // every change to the number field.
        binding2.nameInput.addTextChangedListener(new TextWatcher() {
            // shows the duplicate warning when the typed number already belongs to another invoice
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                int length = editable.length();
                EditFormBinding binding = null;
                if (length > 0) {
                    // Makes Persian digits Latin, then removes every character outside 0-9 before
                    // parsing. An empty field takes the length check's other branch and just hides
                    // the warning.
                    DigitConverter.Companion digitConverter = DigitConverter.companion;
                    String digits = new Regex("\\D").replace(digitConverter.persianToLatinDigits(editable.toString()), "");
                    // All non-digits were stripped just above, so only digit text reaches
                    // parseLong.
                    long savedNumber = Long.parseLong(digits);
                    Invoice invoice = InvoiceHeaderDetailsAct.getInvoice(InvoiceHeaderDetailsAct.this);
                    if (invoice == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("invoice");
                        invoice = null;
                    }
                    // A number equal to the invoice's own number never warns, so keeping or
                    // retyping the current number is not treated as a clash.
                    if (savedNumber != invoice.getNumber()) {
                        ArrayList numbers = InvoiceHeaderDetailsAct.getDbInvNumbers(InvoiceHeaderDetailsAct.this);
                        if (numbers == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dbInvNumbers");
                            numbers = null;
                        }
                        // On a clash the warning footer is made visible and the header is
                        // refreshed before returning; otherwise the code below hides the footer.
                        if (numbers.contains(Integer.parseInt(digitConverter.persianToLatinDigits(digits)))) {
                            EditFormBinding binding2 = InvoiceHeaderDetailsAct.getBinding(InvoiceHeaderDetailsAct.this);
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                binding = binding2;
                            }
                            binding.footerText.setVisibility(0);
                            InvoiceHeaderDetailsAct.refreshTitle(InvoiceHeaderDetailsAct.this);
                            return;
                        }
                    }
                    EditFormBinding binding3 = InvoiceHeaderDetailsAct.getBinding(InvoiceHeaderDetailsAct.this);
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = binding3;
                    }
                    binding.footerText.setVisibility(8);
                    InvoiceHeaderDetailsAct.refreshTitle(InvoiceHeaderDetailsAct.this);
                    return;
                }
                // Empty field branch: the warning is hidden and the header is not refreshed.
                EditFormBinding binding5 = InvoiceHeaderDetailsAct.getBinding(InvoiceHeaderDetailsAct.this);
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding = binding5;
                }
                binding.footerText.setVisibility(8);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
    }

    /**
     * Static accessor so the anonymous TextWatcher in bindViews can reach the private binding
     * field.
     */
    public static final EditFormBinding getBinding(InvoiceHeaderDetailsAct act) {
        return act.binding;
    }

    /**
     * Enable switch handler. When checked, it locks nameInput and picks a number: if
     * Invoice.companion.getNextNumber() equals the current number, that number is kept; otherwise
     * next plus one is used (next 15 with current 15 keeps 15; current 7 becomes 16). When
     * unchecked, it unlocks the field and keeps the number. Both paths then rewrite nameInput,
     * which runs the duplicate watcher.
     */
    private static final void onAutoNumberChanged(InvoiceHeaderDetailsAct act, CompoundButton buttonView,
            boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        act.autoNumber = isChecked;
        Invoice invoice = null;
        if (isChecked) {
            int nextNumber = Invoice.companion.getNextNumber();
            Invoice invoice2 = act.invoice;
            if (invoice2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice2 = null;
            }
            Invoice invoice3 = act.invoice;
            if (invoice3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice3 = null;
            }
            int i;
            if (nextNumber == invoice3.getNumber()) {
                Invoice invoice4 = act.invoice;
                if (invoice4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("invoice");
                    invoice4 = null;
                }
                i = invoice4.getNumber();
            } else {
                i = 1 + nextNumber;
            }
            invoice2.setNumber(i);
            EditFormBinding binding = act.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.nameInput.setEnabled(false);
        } else {
            EditFormBinding binding = act.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.nameInput.setEnabled(true);
        }
        EditFormBinding binding2 = act.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        TextView numberView = binding2.nameInput;
        Invoice invoice5 = act.invoice;
        if (invoice5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
        } else {
            invoice = invoice5;
        }
        numberView.setText(String.valueOf(invoice.getNumber()));
    }

    /**
     * Type switch handler. When checked, the type and due days come from two preference values
     * parsed as integers, so those preferences must hold integer text or parseInt throws. When
     * unchecked, both are set to 0. The two row visibilities follow the switch, and the labels are
     * redrawn only when checked.
     */
    private static final void onTypeToggled(InvoiceHeaderDetailsAct act, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        Invoice invoice = act.invoice;
        EditFormBinding binding = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        int type;
        if (isChecked) {
            AppPreferences prefs = AppPreferences.instance;
            String string = act.getResources().getString(2131821219);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            type = Integer.parseInt(prefs.getString(string));
        } else {
            type = 0;
        }
        invoice.setType(type);
        Invoice invoice2 = act.invoice;
        if (invoice2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice2 = null;
        }
        int dueDays;
        if (isChecked) {
            AppPreferences prefs = AppPreferences.instance;
            String string = act.getResources().getString(2131821218);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            dueDays = Integer.parseInt(prefs.getString(string));
        } else {
            dueDays = 0;
        }
        invoice2.setDueDays(dueDays);
        EditFormBinding binding1 = act.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        // Both due-related rows change together, matching what bindViews does on first display.
        binding1.addressLayout.setVisibility(isChecked ? 0 : 8);
        EditFormBinding binding2 = act.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding2;
        }
        binding.emailLayout.setVisibility(!isChecked ? 8 : 0);
        if (isChecked) {
            act.updateTypeLabel();
        }
    }

    /**
     * Wires every clickable row. dialogHolder is shared by the invoice date picker and the due
     * date picker, so each new picker replaces the reference to the previous one.
     */
    private final void setupClicks() {
        // holds the date picker dialog that was shown last
        Ref.ObjectRef dialogHolder = new Ref.ObjectRef();
        EditFormBinding binding = this.binding;
        EditFormBinding binding1 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        InvoiceHeaderDetailsAct act = this;
        binding.backButton.setOnClickListener(view -> closeAct(act, view));
        EditFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.dateLayout.setOnClickListener(view -> showDatePicker(dialogHolder, act, view));
        EditFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.addressLayout.setOnClickListener(view -> onTypeClick(act, view));
        EditFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.emailLayout.setOnClickListener(view -> onDueClick(act, dialogHolder, view));
        EditFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.saveButton.setOnClickListener(view -> onSaveClick(act, view));
        EditFormBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.titleLayout.setOnClickListener(view -> onSelectTitleClick(act, view));
        EditFormBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding1 = binding7;
        }
        binding1.taxLayout.setOnClickListener(view -> onTaxClick(act, view));
    }

    /**
     * Due row handler, gated by invoiceEnabled like the type row. Type 1 opens a date picker
     * seeded with the invoice date, not the due date, and sends the result to applyDueDate. Type 0
     * opens a text input dialog that feeds applyDueDays. Any other type does nothing.
     */
    private static final void onDueClick(InvoiceHeaderDetailsAct act, Ref.ObjectRef dialogHolder, View view) {
        if (act.invoiceEnabled) {
            Invoice invoice = act.invoice;
            Invoice invoice1 = null;
            if (invoice == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice = null;
            }
            int type = invoice.getType();
            if (type != 0) {
                if (type != 1) {
                    return;
                }
                Invoice invoice2 = act.invoice;
                if (invoice2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("invoice");
                } else {
                    invoice1 = invoice2;
                }
                long dateMillis = invoice1.getDate();
                Function1 dateCallback = date -> applyDueDate(act, (DateValue) date);
                Dialog dialog = new DatePickerDialog(act, 2, dateMillis, dateCallback);
                dialogHolder.element = dialog;
                dialog.show();
                return;
            }
            InvoiceSettingAct.Companion.createTextInputDialog(act, act.getString(2131821053), s -> applyDueDays(act, s)).show();
            return;
        }
        AppHelper.Helpers helpers = AppHelper.companion;
        String string = act.getString(2131821824);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        helpers.showToast(act, string, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    /**
     * Stores the chosen date's millis as the due date and shows it in emailLabel with the shared
     * format and Persian digits. It returns Unit for the picker's Function1 callback.
     */
    private static final Unit applyDueDate(InvoiceHeaderDetailsAct act, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        Invoice invoice = act.invoice;
        EditFormBinding binding = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        invoice.setDueDate(pDate.getMillis());
        EditFormBinding binding1 = act.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding1;
        }
        binding.emailLabel.setText(DigitConverter.companion.latinToPersianDigits(act.dateFormat.format(pDate)));
        return Unit.INSTANCE;
    }

    /**
     * Saves the typed due days, then recomputes the due date from the invoice through
     * calculateDueDate, so setDueDays must come first. The label shows the days plus the unit
     * suffix, so "10" gives 10 in Persian digits plus the suffix. The input must be integer text
     * or parseInt throws.
     */
    private static final void applyDueDays(InvoiceHeaderDetailsAct act, String selectedItem) {
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        Invoice invoice = act.invoice;
        EditFormBinding binding = null;
        if (invoice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice = null;
        }
        invoice.setDueDays(Integer.parseInt(selectedItem));
        Invoice invoice1 = act.invoice;
        if (invoice1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice1 = null;
        }
        Invoice invoice2 = act.invoice;
        if (invoice2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoice");
            invoice2 = null;
        }
        invoice1.setDueDate(invoice2.calculateDueDate());
        String s = DigitConverter.companion.latinToPersianDigits(selectedItem) + " " + act.getResources().getString(2131821818);
        EditFormBinding binding1 = act.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding1;
        }
        binding.emailLabel.setText(s);
    }

    /**
     * Save handler. It trims the title, rejects a number already used by another invoice, and
     * rejects an empty title. It then writes the number and title into the invoice, puts the
     * invoice in StateHolder and sets an OK result. A title not yet in the saved list opens the
     * remember-title sheet; otherwise the activity finishes.
     */
    private static final void onSaveClick(InvoiceHeaderDetailsAct act, View view) {
        AppPreferences prefs = AppPreferences.instance;
        String string = act.getResources().getString(2131821245);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ArrayList savedTitles = prefs.getList(string);
        EditFormBinding binding = act.binding;
        Invoice invoice = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        CharSequence sequence = binding.passwordInput.getText().toString();
        // strips leading and trailing whitespace and control characters
        int end = sequence.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any character with a code of 32 or less counts as blank. The loop first moves start
            // forward to the first non-blank character, then moves end back to the last one, so "
            // Ab " becomes "Ab" and an all-blank title becomes "".
            boolean isBlank = Intrinsics.compare(sequence.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }
        String title = sequence.subSequence(start, end + 1).toString();
        EditFormBinding binding1 = act.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        String numberText = binding1.nameInput.getText().toString();
        // The duplicate check runs only for a non-empty number that differs from the invoice's
        // current number. A clash shows a toast and returns before anything is saved.
        if (!Intrinsics.areEqual(numberText, "")) {
            int number = Integer.parseInt(numberText);
            Invoice invoice1 = act.invoice;
            if (invoice1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice1 = null;
            }
            if (number != invoice1.getNumber()) {
                ArrayList numbers = act.dbInvNumbers;
                if (numbers == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbInvNumbers");
                    numbers = null;
                }
                if (numbers.contains(Integer.valueOf(numberText))) {
                    AppHelper.Helpers helpers = AppHelper.companion;
                    String string1 = act.getString(2131821324);
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                    helpers.showToast(act, string1, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                    return;
                }
            }
        }
        // An empty trimmed title skips to the toast at the end of the method, and nothing is
        // saved.
        if (!Intrinsics.areEqual(title, "")) {
            Invoice invoice1 = act.invoice;
            if (invoice1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice1 = null;
            }
            // An empty number field falls back to Invoice.companion.getNextNumber(). Otherwise the
            // text is parsed after converting Persian digits to Latin.
            invoice1.setNumber(Intrinsics.areEqual(numberText, "") ? Invoice.companion.getNextNumber() : Integer.parseInt(DigitConverter.companion.persianToLatinDigits(numberText)));
            Invoice invoice2 = act.invoice;
            if (invoice2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
                invoice2 = null;
            }
            EditFormBinding binding2 = act.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            // The stored title is the untrimmed field text, while the trimmed title is used only
            // for the empty check and the saved-titles lookup.
            invoice2.setTitle(binding2.passwordInput.getText().toString());
            Intent intent = new Intent();
            StateHolder.Companion stateHolder = StateHolder.companion;
            Invoice invoice3 = act.invoice;
            if (invoice3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("invoice");
            } else {
                invoice = invoice3;
            }
            // The invoice is stored and the OK result is set before the confirm sheet may open, so
            // the caller receives the edits whichever way the sheet is closed.
            stateHolder.setInvoice(invoice);
            act.setResult(-1, intent);
            // Only a non-empty title missing from the saved list triggers the sheet, and the sheet
            // then finishes the activity itself.
            if (title.length() > 0 && !savedTitles.contains(title)) {
                act.buildConfirmDialog(title).show();
                return;
            }
            act.finish();
            return;
        }
        AppHelper.Helpers helpers = AppHelper.companion;
        String string1 = act.getString(2131821323);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
        helpers.showToast(act, string1, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
    }

    /**
     * Opens SelectAct in its invoice-title mode; the picked name comes back through selectLauncher
     * into onTitleSelected.
     */
    private static final void onSelectTitleClick(InvoiceHeaderDetailsAct act, View view) {
        ActivityResultLauncher<Intent> launcher = act.selectLauncher;
        Intent intent = new Intent(act, SelectAct.class);
        intent.putExtra("type", SelectAct.SelectEnum.INV_TITLE);
        launcher.launch(intent);
    }

    /**
     * A new tax sheet is built on every click, so its input always starts from the invoice's
     * current rate.
     */
    private static final void onTaxClick(InvoiceHeaderDetailsAct act, View view) {
        act.buildAmountDialog().show();
    }

    /**
     * Static accessor used by the number watcher for the duplicate lookup.
     */
    public static final ArrayList getDbInvNumbers(InvoiceHeaderDetailsAct act) {
        return act.dbInvNumbers;
    }

    /**
     * Static accessor used by the number watcher to compare against the invoice's own number.
     */
    public static final Invoice getInvoice(InvoiceHeaderDetailsAct act) {
        return act.invoice;
    }

    /**
     * Static entry point so the number watcher can refresh the header after each change.
     */
    public static final void refreshTitle(InvoiceHeaderDetailsAct act) {
        act.updateInvoiceTitle();
    }

    /**
     * Setup order matters here. The binding is inflated and set as the content view first, the
     * invoice must already be in StateHolder (checkNotNull throws if it is absent), and
     * dbInvNumbers is loaded before bindViews attaches the watcher that reads it. setupClicks runs
     * last, once every field is filled.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EditFormBinding binding = EditFormBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());
        Invoice invoice = StateHolder.companion.getInvoice();
        Intrinsics.checkNotNull(invoice);
        this.invoice = invoice;
        this.dbInvNumbers = Invoice.companion.getInvoiceNumbers();
        bindViews();
        setupClicks();
    }

}
