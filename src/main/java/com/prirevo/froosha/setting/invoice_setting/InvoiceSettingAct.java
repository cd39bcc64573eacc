/*
 * Runs an invoice settings screen whose switches, labels and rows read and write string values in
 * the shared AppPreferences store, each keyed by a string resource. onCreate inflates the binding
 * and calls initViews, which loads stored values into the views and then attaches the switch and
 * click listeners. Rows either start other screens or open bottom-sheet dialogs built here or in
 * Companion2. Each dialog saves its result to preferences and returns a display text through a
 * TextCallback that updates one label. onResume refreshes the template name, a currency amount
 * and, in a later main-thread pass, the file-status labels.
 */
package com.prirevo.froosha.setting.invoice_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.prirevo.froosha.a_global.SimpleListAct;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.setting.reminder_format.ReminderFormatAct;

import app.binding.SettingsBinding;

import app.dialog.InputBottomSheetDialog;

import kotlin.NoWhenBranchMatchedException;

import app.prefs.AppPreferences;


import app.text.StringResolver;

import app.labels.TemplateType;

import org.apache.commons.lang3.StringUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import app.util.AppHelper;
import app.util.ConvertingTextWatcher;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class InvoiceSettingAct extends BaseAct {

    /**
     * Assigned in onCreate before initViews runs; every handler, including the static ones,
     * reaches the views through it, so none of them may run before onCreate.
     */
    private SettingsBinding binding;
    /**
     * The single Companion2 holder used for the dialog builders and the settlement-type name
     * lookup; Companion2's constructor is private and this field is where it is created.
     */
    public static final Companion2 Companion = new Companion2();

    /**
     * These static navigation handlers take the activity as an explicit parameter and ignore the
     * clicked view; the anonymous listeners in setupClickListeners forward to them.
     */
    private static final void openPayDataSettings(InvoiceSettingAct invoiceSettingAct, View view) {
        invoiceSettingAct.startActivity(new Intent(invoiceSettingAct, PayDataSettingsAct.class));
    }

    private static final void openFixedTextsSettings(InvoiceSettingAct invoiceSettingAct, View view) {
        invoiceSettingAct.startActivity(new Intent(invoiceSettingAct, InvoiceFixedTextsSettingsAct.class));
    }

    private static final void onBackClick(InvoiceSettingAct invoiceSettingAct, View view) {
        invoiceSettingAct.finish();
    }

    private static final void openStampSettings(InvoiceSettingAct invoiceSettingAct, View view) {
        // The logo and stamp rows open the same LogoAndStampAct, and only the "Type" extra, taken
        // from the ActType id, differs between the two.
        Intent intent = new Intent(invoiceSettingAct, LogoAndStampAct.class);
        intent.putExtra("Type", LogoAndStampAct.ActType.STAMP.getId());
        invoiceSettingAct.startActivity(intent);
    }

    private static final void openLogoSettings(InvoiceSettingAct invoiceSettingAct, View view) {
        Intent intent = new Intent(invoiceSettingAct, LogoAndStampAct.class);
        intent.putExtra("Type", LogoAndStampAct.ActType.LOGO.getId());
        invoiceSettingAct.startActivity(intent);
    }

    private static final void openRoundAmountList(InvoiceSettingAct invoiceSettingAct, View view) {
        Intent intent = new Intent(invoiceSettingAct, SimpleListAct.class);
        // Unlike the logo and stamp rows, which pass an int id, this passes the ListType value
        // itself under "ListType".
        intent.putExtra("ListType", SimpleListAct.ListType.ROUND_AMOUNT);
        invoiceSettingAct.startActivity(intent);
    }

    private static final void showTextInputDialog(final InvoiceSettingAct invoiceSettingAct, View view) {
        // The caller supplies the prompt message, while createTextInputDialog fills the field from
        // the stored value; the callback later receives Latin-digit text, or "0" for an empty
        // field, from onCustomAmountAccept.
        final InputBottomSheetDialog inputBottomSheetDialogCreateTextInputDialog = Companion.createTextInputDialog(invoiceSettingAct, invoiceSettingAct.getString(2131821053), new InputBottomSheetDialog.TextCallback() {
            @Override
            public final void onTextEntered(String str) {
                InvoiceSettingAct.onTextInputEntered(invoiceSettingAct, str);
            }
        });
        inputBottomSheetDialogCreateTextInputDialog.show();
    }

    /**
     * Saves the accepted text under the same key that createTextInputDialog prefills from and
     * loadSettings reads. It then rebuilds text2 as value, space and suffix, with Latin digits
     * turned into Persian ones; an entry of "12" is stored as "12" and shown with Persian digits
     * before the suffix.
     */
    private static final void onTextInputEntered(InvoiceSettingAct invoiceSettingAct, String selectedItem) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821218);
        appPreferences.putString(string, selectedItem);
        invoiceSettingAct.binding.text2.setText(DigitConverter.companion.latinToPersianDigits(selectedItem + " " + invoiceSettingAct.getString(2131821013)));
    }

    private static final void showSettlementTypeDialog(final InvoiceSettingAct invoiceSettingAct, View view) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821219);
        // The stored settlement type must parse as an int, or parseInt throws
        // NumberFormatException. It decides which dialog row starts checked: 0 checks the first
        // row, 1 the second, and any other number checks neither.
        final int currentType = Integer.parseInt(appPreferences.getString(string));
        final InputBottomSheetDialog inputBottomSheetDialogCreateSettlementTypeDialog = Companion.createSettlementTypeDialog(invoiceSettingAct, new InputBottomSheetDialog.TextCallback() {
            @Override
            public final void onTextEntered(String str) {
                InvoiceSettingAct.onSettlementTypeSelected(invoiceSettingAct, str);
            }
        }, currentType);
        inputBottomSheetDialogCreateSettlementTypeDialog.show();
    }

    /**
     * Only the label changes here: onSettlementTypeSelected receives the display name rather than
     * the number, because onSettlementTypeClick has already saved the choice.
     */
    private static final void onSettlementTypeSelected(InvoiceSettingAct invoiceSettingAct, String settlementTypeName) {
        invoiceSettingAct.binding.text6.setText(settlementTypeName);
    }

    private static final void openPrintFormat(InvoiceSettingAct invoiceSettingAct, View view) {
        invoiceSettingAct.startActivity(new Intent(invoiceSettingAct, InvoicePrintFormatAct.class));
    }

    private static final void openSignSettings(InvoiceSettingAct invoiceSettingAct, View view) {
        invoiceSettingAct.startActivity(new Intent(invoiceSettingAct, InvoiceSignStartAct.class));
    }

    private static final void openReminderFormat(InvoiceSettingAct invoiceSettingAct, View view) {
        invoiceSettingAct.startActivity(new Intent(invoiceSettingAct, ReminderFormatAct.class));
    }

    private static final void showAmountDialog(final InvoiceSettingAct invoiceSettingAct, View view) {
        // Unlike the other two dialogs, the amount dialog comes from the instance method
        // createAmountDialog rather than from Companion2.
        final InputBottomSheetDialog inputBottomSheetDialogCreateAmountDialog = invoiceSettingAct.createAmountDialog(new InputBottomSheetDialog.TextCallback() {
            @Override
            public final void onTextEntered(String str) {
                InvoiceSettingAct.onAmountSelected(invoiceSettingAct, str);
            }
        });
        inputBottomSheetDialogCreateAmountDialog.show();
    }

    /**
     * The passed text is ignored and the label is rebuilt from the stored preference.
     * onAmountDialogClick writes that preference before calling back, so both of its buttons end
     * in updateAmountLabel's formatting.
     */
    private static final void onAmountSelected(InvoiceSettingAct invoiceSettingAct, String dialogString) {
        invoiceSettingAct.updateAmountLabel();
    }

    /**
     * Parses the stored amount and builds a format pattern from the number of characters after its
     * dot. Trace for "12.5": the length is 4 and the dot index is 2, so 4 - 2 - 1 gives 1 and the
     * pattern "%.1f", and the label is 12.5 in Persian digits plus the suffix.
     */
    private final void updateAmountLabel() {
        AppPreferences appPreferences = AppPreferences.instance;
        String key = getString(2131821243);
        String storedAmount = appPreferences.getString(key);
        // Double.parseDouble throws on empty or non-numeric text, so this relies on a numeric
        // stored value; onAmountDialogClick never saves an empty field.
        double amount = Double.parseDouble(storedAmount);
        TextView amountView = binding.text4;
        // Locale.US keeps the decimal mark a period and the digits Latin, which
        // latinToPersianDigits then converts. The stored text's decimals are kept: 9.25 gives
        // "9.25"; with "%.0f", 9 gives "9". Zero or a negative value shows the same text used for
        // a missing file in updateFileStatus.
        String label = amount > 0.0d ? DigitConverter.companion.latinToPersianDigits(String.format(Locale.US, storedAmount.contains(".") ? "%." + (storedAmount.length() - storedAmount.indexOf('.') - 1) + "f" : "%.0f", amount)) + " " + getString(2131821821) : getString(2131821199);
        amountView.setText(label);
    }

    /**
     * Each of the three labels shows one of two texts, depending on whether the file named by its
     * preference exists under the default image path (an empty name names no file).
     */
    private static final void updateFileStatus(InvoiceSettingAct invoiceSettingAct) {
        TextView textView = invoiceSettingAct.binding.text12;
        // The stored name is resolved relative to the default image path, and isFile is true only
        // for an existing regular file, so a directory or a missing file both get the second text.
        File file = new File(Froosha.companion.getImageDefaultPath(), AppPreferences.instance.getString(invoiceSettingAct.getString(2131821321)));
        textView.setText(file.isFile() ? invoiceSettingAct.getString(2131821198) : invoiceSettingAct.getString(2131821199));
        TextView textView2 = invoiceSettingAct.binding.text11;
        File file2 = new File(Froosha.companion.getImageDefaultPath(), AppPreferences.instance.getString(invoiceSettingAct.getString(2131821838)));
        textView2.setText(file2.isFile() ? invoiceSettingAct.getString(2131821198) : invoiceSettingAct.getString(2131821199));
        TextView textView3 = invoiceSettingAct.binding.text3;
        File file3 = new File(Froosha.companion.getImageDefaultPath(), AppPreferences.instance.getString(invoiceSettingAct.getString(2131821278)));
        textView3.setText(file3.isFile() ? invoiceSettingAct.getString(2131821198) : invoiceSettingAct.getString(2131821199));
    }

    /**
     * Builds a one-line input sheet prefilled with the stored amount and two buttons that share
     * one click listener, told apart by the tags "accept" and "withoutTax". Typing is limited in
     * three ways: the key listener admits only Latin digits and '.', the length filter caps the
     * text, and validateAmountInput is handed to a ConvertingTextWatcher as its callback.
     */
    private final InputBottomSheetDialog createAmountDialog(final InputBottomSheetDialog.TextCallback itemSelected) {
        final InputBottomSheetDialog inputBottomSheetDialog = new InputBottomSheetDialog(this, null);
        AppPreferences appPreferences = AppPreferences.instance;
        String string = getString(2131821243);
        String string2 = appPreferences.getString(string);
        final EditText inputField = inputBottomSheetDialog.getInputField();
        // The preference holds Latin digits, so they are converted to Persian ones for display;
        // onAmountDialogClick converts them back before saving.
        inputField.setText(DigitConverter.companion.latinToPersianDigits(string2));
        inputField.setImeOptions(6);
        inputField.setMaxLines(1);
        inputField.setInputType(2);
        inputField.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // Four characters fit "100" and values such as "99.5"; an entry like "12.345" cannot be
        // typed at all.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // The lambda passes this dialog's own field, so validateAmountInput rewrites the same
        // EditText that produced the text.
        inputField.addTextChangedListener(new ConvertingTextWatcher(inputField, true, str -> InvoiceSettingAct.validateAmountInput(inputField, str)));
        final InvoiceSettingAct invoiceSettingAct = this;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.onAmountDialogClick(inputField, invoiceSettingAct, itemSelected, inputBottomSheetDialog, view);
            }
        };
        ArrayList arrayList = new ArrayList();
        // Both items share onClickListener, and onAmountDialogClick branches on these tag strings,
        // so a tag renamed here must be renamed there too.
        arrayList.add(new X_BottomSheetTextView(this, getString(2131820581), onClickListener, (String) null, false, "accept", 15.0f, 2131099681));
        arrayList.add(new X_BottomSheetTextView(this, getString(2131821476), onClickListener, (String) null, false, "withoutTax", 15.0f, 2131099676));
        inputBottomSheetDialog.setInputVisible(true);
        inputBottomSheetDialog.setMessageVisible(true);
        inputBottomSheetDialog.setContainerVisible(false);
        // The footer is the same suffix string that updateAmountLabel and onAmountDialogClick
        // append to the amount.
        inputBottomSheetDialog.setFooter(invoiceSettingAct.getString(2131821821));
        inputBottomSheetDialog.setMessage(invoiceSettingAct.getString(2131821052));
        inputBottomSheetDialog.setItems(arrayList);
        return inputBottomSheetDialog;
    }

    // Keeps the typed amount a single decimal number of at most 100.
    private static final void validateAmountInput(EditText inputField, String text) {
        // Empty text is left alone so the field can be cleared; the accept button rejects an empty
        // field later.
        if (!text.equals("")) {
            if (text.startsWith(".")) {
                // A leading dot gets a zero in front, so ".5" becomes "0.5". replace rewrites
                // every dot in the text, not only the first.
                inputField.setText(text.replace(".", "0."));
                return;
            }
            // A second dot is removed by cutting the last character, so "1.2." becomes "1.2".
            if (StringUtils.countMatches(text, ".") > 1) {
                String strSubstring = text.substring(0, text.length() - 1);
                inputField.setText(strSubstring);
            } else if (Double.valueOf(DigitConverter.companion.persianToLatinDigits(text)).doubleValue() > 100.0d) {
                inputField.setText("100");
            }
        }
    }

    /**
     * Handles both amount buttons by their view tags; a view with any other tag does nothing and
     * leaves the dialog open.
     */
    private static final void onAmountDialogClick(EditText inputField, final InvoiceSettingAct invoiceSettingAct, InputBottomSheetDialog.TextCallback itemSelected, InputBottomSheetDialog amountDialog, View v10) {
        if ("accept".equals(v10.getTag())) {
            DigitConverter.Companion companion = DigitConverter.companion;
            String latinDigits = companion.persianToLatinDigits(inputField.getText().toString());
            // An empty field shows a toast and returns before dismiss, so the dialog stays open
            // and no value is saved.
            if (latinDigits.equals("")) {
                AppHelper.Helpers helpers = AppHelper.helper;
                String string = invoiceSettingAct.getString(2131821869);
                helpers.showToast(invoiceSettingAct, string, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                return;
            }
            // A trailing dot left from typing is removed before saving, so "7." is stored as "7".
            if (latinDigits.endsWith(".")) {
                latinDigits = latinDigits.substring(0, latinDigits.length() - 1);
            }
            AppPreferences appPreferences = AppPreferences.instance;
            String string2 = invoiceSettingAct.getString(2131821243);
            // The preference is written before the callback because onAmountSelected ignores the
            // text it is given and rereads this key.
            appPreferences.putString(string2, latinDigits);
            itemSelected.onTextEntered(latinDigits + " " + invoiceSettingAct.getString(2131821821));
            amountDialog.dismiss();
            return;
        }
        if ("withoutTax".equals(v10.getTag())) {
            AppPreferences appPreferences2 = AppPreferences.instance;
            String string3 = invoiceSettingAct.getString(2131821243);
            // This button stores "0", which updateAmountLabel does not treat as positive, so the
            // label shows its fallback text.
            appPreferences2.putString(string3, "0");
            itemSelected.onTextEntered("0 " + invoiceSettingAct.getString(2131821821));
            amountDialog.dismiss();
        }
    }

    /**
     * Any stored text other than "true" (ignoring case)
     * hides all three views, which include the rows that open the text input and settlement type
     * dialogs.
     */
    private final void updateSectionVisibility() {
        AppPreferences appPreferences = AppPreferences.instance;
        String key = getString(2131821233);
        // Boolean.parseBoolean returns false for null or empty text, so a missing preference also
        // hides the views.
        boolean shown = Boolean.parseBoolean(appPreferences.getString(key));
        binding.text1.setVisibility(shown ? View.VISIBLE : View.GONE);
        binding.row4.setVisibility(shown ? View.VISIBLE : View.GONE);
        binding.row10.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires each switch to a handler that stores its state under its own key, and switch6 also
     * reapplies section visibility. loadSettings reads the same keys with the same switch
     * pairings, so any change to a switch-key pair must be made in both places.
     */
    private final void setupCheckListeners() {
        final InvoiceSettingAct invoiceSettingAct = this;
        binding.switch7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onOption1Changed(invoiceSettingAct, compoundButton, z10);
            }
        });
        binding.switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onOption2Changed(invoiceSettingAct, compoundButton, z10);
            }
        });
        binding.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onOption3Changed(invoiceSettingAct, compoundButton, z10);
            }
        });
        binding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onOption4Changed(invoiceSettingAct, compoundButton, z10);
            }
        });
        binding.switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onOption5Changed(invoiceSettingAct, compoundButton, z10);
            }
        });
        binding.switch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onOption6Changed(invoiceSettingAct, compoundButton, z10);
            }
        });
        binding.switch6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
                InvoiceSettingAct.onVisibilityToggled(invoiceSettingAct, compoundButton, z10);
            }
        });
    }

    /**
     * The six option handlers differ only in their key. Each stores the state as the text "true"
     * or "false", which loadSettings reads back with Boolean.parseBoolean.
     */
    private static final void onOption1Changed(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821234);
        appPreferences.putString(string, String.valueOf(isChecked));
    }

    private static final void onOption2Changed(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821229);
        appPreferences.putString(string, String.valueOf(isChecked));
    }

    private static final void onOption3Changed(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821228);
        appPreferences.putString(string, String.valueOf(isChecked));
    }

    private static final void onOption4Changed(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821232);
        appPreferences.putString(string, String.valueOf(isChecked));
    }

    private static final void onOption5Changed(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821230);
        appPreferences.putString(string, String.valueOf(isChecked));
    }

    private static final void onOption6Changed(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821231);
        appPreferences.putString(string, String.valueOf(isChecked));
    }

    /**
     * Saves before calling updateSectionVisibility, which reads this same key, so the three views
     * follow the new switch state at once.
     */
    private static final void onVisibilityToggled(InvoiceSettingAct invoiceSettingAct, CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.instance;
        String string = invoiceSettingAct.getString(2131821233);
        appPreferences.putString(string, String.valueOf(isChecked));
        invoiceSettingAct.updateSectionVisibility();
    }

    /**
     * Fills the seven switches, text2, text6, text10 and the amount label. It does not set text7,
     * text9 or the file-status labels, which onResume refreshes instead.
     */
    private final void loadSettings() {
        SwitchCompat z_2 = binding.switch7;
        AppPreferences appPreferences = AppPreferences.instance;
        String string = getString(2131821234);
        z_2.setChecked(Boolean.parseBoolean(appPreferences.getString(string)));
        SwitchCompat z_22 = binding.switch3;
        String string2 = getString(2131821229);
        z_22.setChecked(Boolean.parseBoolean(appPreferences.getString(string2)));
        SwitchCompat z_23 = binding.switch2;
        String string3 = getString(2131821228);
        z_23.setChecked(Boolean.parseBoolean(appPreferences.getString(string3)));
        SwitchCompat z_24 = binding.switch1;
        String string4 = getString(2131821232);
        z_24.setChecked(Boolean.parseBoolean(appPreferences.getString(string4)));
        SwitchCompat z_25 = binding.switch4;
        String string5 = getString(2131821230);
        z_25.setChecked(Boolean.parseBoolean(appPreferences.getString(string5)));
        SwitchCompat z_26 = binding.switch5;
        String string6 = getString(2131821231);
        z_26.setChecked(Boolean.parseBoolean(appPreferences.getString(string6)));
        SwitchCompat z_27 = binding.switch6;
        String string7 = getString(2131821233);
        z_27.setChecked(Boolean.parseBoolean(appPreferences.getString(string7)));
        // Runs after switch6 is set from the same key, so the hidden or shown views match the
        // switch on first display.
        updateSectionVisibility();
        TextView textView = binding.text2;
        DigitConverter.Companion companion = DigitConverter.companion;
        String string8 = getString(2131821218);
        // The text is built the same way as in onTextInputEntered, so the label reads the same
        // after a restart as right after an edit.
        textView.setText(companion.latinToPersianDigits(appPreferences.getString(string8) + " " + getString(2131821013)));
        TextView textView2 = binding.text6;
        Companion2 companion2 = Companion;
        String string9 = getString(2131821219);
        // Any stored number other than 1 gets the type-0 name, but the text must still parse as an
        // int.
        textView2.setText(companion2.getSettlementTypeName(this, Integer.parseInt(appPreferences.getString(string9))));
        TextView textView3 = binding.text10;
        StringResolver stringResolver = StringResolver.instance;
        String string10 = getString(2131821829);
        // Unlike the other labels, text10 is filled through StringResolver from this resource
        // string rather than from an AppPreferences value.
        textView3.setText(stringResolver.resolve(string10));
        updateAmountLabel();
    }

    /**
     * Connects each row, and image1 as the back control, to its handler. Rows 4 and 10 can be set
     * to GONE by updateSectionVisibility, and a GONE view receives no clicks.
     */
    private final void setupClickListeners() {
        final InvoiceSettingAct invoiceSettingAct = this;
        binding.row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.showTextInputDialog(invoiceSettingAct, view);
            }
        });
        binding.row10.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.showSettlementTypeDialog(invoiceSettingAct, view);
            }
        });
        binding.row13.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openPrintFormat(invoiceSettingAct, view);
            }
        });
        binding.row18.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openSignSettings(invoiceSettingAct, view);
            }
        });
        binding.row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openReminderFormat(invoiceSettingAct, view);
            }
        });
        binding.row8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.showAmountDialog(invoiceSettingAct, view);
            }
        });
        binding.row11.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openPayDataSettings(invoiceSettingAct, view);
            }
        });
        binding.row6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openFixedTextsSettings(invoiceSettingAct, view);
            }
        });
        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.onBackClick(invoiceSettingAct, view);
            }
        });
        binding.row19.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openStampSettings(invoiceSettingAct, view);
            }
        });
        binding.row7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openLogoSettings(invoiceSettingAct, view);
            }
        });
        binding.row14.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvoiceSettingAct.openRoundAmountList(invoiceSettingAct, view);
            }
        });
    }

    @Override
    public void refreshState() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored before initViews, because every setup step reads views
        // through it.
        SettingsBinding settingsBindingInflate = SettingsBinding.inflate(getLayoutInflater());
        this.binding = settingsBindingInflate;
        setContentView(settingsBindingInflate.getRoot());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These values are recomputed on each resume rather than once in loadSettings, so a value
        // changed while this screen was hidden shows up when the user returns.
        TemplateType.Companion companion = TemplateType.Companion;
        AppPreferences appPreferences = AppPreferences.instance;
        String string = getString(2131821235);
        TemplateType templateTypeFromId = companion.fromId(Integer.parseInt(appPreferences.getString(string)));
        TextView textView = binding.text7;
        int labelRes;
        // Maps each listed TemplateType constant to a label resource. The default branch throws
        // NoWhenBranchMatchedException, so a constant added to TemplateType without a case here
        // fails when this screen resumes.
        switch (templateTypeFromId) {
            case TEMPLATE1:
                labelRes = 2131820588;
                break;
            case TEMPLATE2:
                labelRes = 2131820591;
                break;
            case TEMPLATE3:
                labelRes = 2131820594;
                break;
            case TEMPLATE1_A5:
                labelRes = 2131820589;
                break;
            case TEMPLATE2_A5:
                labelRes = 2131820592;
                break;
            case TEMPLATE3_A5:
                labelRes = 2131820595;
                break;
            case THERMAL_5CM:
                labelRes = 2131820597;
                break;
            case THERMAL_6CM:
                labelRes = 2131820598;
                break;
            case THERMAL_7CM:
                labelRes = 2131820599;
                break;
            case THERMAL_8CM:
                labelRes = 2131820600;
                break;
            case THERMAL_9CM:
                labelRes = 2131820601;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        textView.setText(getString(labelRes));
        String string2 = getString(2131821238);
        String string3 = appPreferences.getString(string2);
        // The stored text is formatted in the Full currency form, using the currency selected for
        // the device's default locale, and the formatted object's text is shown.
        binding.text9.setText(Froosha.companion.getXCurrency().formatString(string3, CurrencyFormatter.CurrencyForm.Full, Froosha.companion.getXCurrency().selectCurrency(Locale.getDefault())).getText());
        final InvoiceSettingAct invoiceSettingAct = this;
        // Posting to the main looper defers the three file checks until the current main-thread
        // work, including the rest of onResume, has finished; the checks still run on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                InvoiceSettingAct.updateFileStatus(invoiceSettingAct);
            }
        });
    }

    /**
     * Values are loaded before the check listeners are attached, so the setChecked calls in
     * loadSettings trigger no handler and rewrite no preference.
     */
    public final void initViews() {
        OverScrollDecoratorHelper.setUpOverScroll(binding.scrollView);
        loadSettings();
        setupCheckListeners();
        setupClickListeners();
    }

    /**
     * Builds the text-input and settlement-type dialogs from any Context and maps settlement
     * numbers to names. Its methods use only their parameters and AppPreferences and keep no
     * fields of their own.
     */
    public static final class Companion2 {

        /**
         * Sends the typed text as Latin digits, or "0" for an empty field, and then closes the
         * dialog. It saves nothing itself; saving is left to the callback, which here is
         * onTextInputEntered.
         */
        private static final void onCustomAmountAccept(EditText inputField, InputBottomSheetDialog.TextCallback itemSelected, InputBottomSheetDialog inputBottomSheetDialog, View view) {
            String latinDigits = DigitConverter.companion.persianToLatinDigits(inputField.getText().toString());
            itemSelected.onTextEntered(latinDigits.equals("") ? "0" : latinDigits);
            inputBottomSheetDialog.dismiss();
        }

        /**
         * Each item's tag is its type number as text, "0" or "1", as set in
         * createSettlementTypeDialog. The tag is both saved and parsed back to look up the name,
         * so tags must stay integer strings.
         */
        private static final void onSettlementTypeClick(Context context, InputBottomSheetDialog.TextCallback itemSelected, InputBottomSheetDialog inputBottomSheetDialog, View view) {
            X_BottomSheetTextView actionItem = (X_BottomSheetTextView) view;
            actionItem.setHasCheckMark(actionItem.getHasCheckMark());
            AppPreferences appPreferences = AppPreferences.instance;
            String string = context.getString(2131821219);
            appPreferences.putString(string, actionItem.getTag().toString());
            itemSelected.onTextEntered(InvoiceSettingAct.Companion.getSettlementTypeName(context, Integer.parseInt(actionItem.getTag().toString())));
            inputBottomSheetDialog.dismiss();
        }

        /**
         * Type 1 gets its own name; every other value, 0 included, gets the default name, which is
         * also the label of the first dialog row.
         */
        public final String getSettlementTypeName(Context context, int type) {
            if (type == 1) {
                return context.getString(2131821823);
            }
            return context.getString(2131821822);
        }

        /**
         * Prefills the field from the same key that onTextInputEntered writes, caps the text at
         * four characters, and offers a single "accept" item. Unlike the amount dialog, it sets no
         * key listener and passes null as the watcher callback.
         */
        public final InputBottomSheetDialog createTextInputDialog(final Context context, String message, final InputBottomSheetDialog.TextCallback itemSelected) {
            final InputBottomSheetDialog inputBottomSheetDialog = new InputBottomSheetDialog(context, null);
            AppPreferences appPreferences = AppPreferences.instance;
            String string = context.getString(2131821218);
            String string2 = appPreferences.getString(string);
            final EditText inputField = inputBottomSheetDialog.getInputField();
            inputField.setText(DigitConverter.companion.latinToPersianDigits(string2));
            inputField.setImeOptions(6);
            inputField.setMaxLines(1);
            inputField.setInputType(2);
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            inputField.addTextChangedListener(new ConvertingTextWatcher(inputField, true, null));
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InvoiceSettingAct.Companion2.onCustomAmountAccept(inputField, itemSelected, inputBottomSheetDialog, view);
                }
            };
            ArrayList arrayList = new ArrayList();
            arrayList.add(new X_BottomSheetTextView(context, context.getString(2131820581), onClickListener, (String) null, false, "accept", 15.0f, 2131099681));
            inputBottomSheetDialog.setInputVisible(true);
            inputBottomSheetDialog.setMessageVisible(true);
            inputBottomSheetDialog.setContainerVisible(false);
            inputBottomSheetDialog.setFooter(context.getString(2131821818));
            inputBottomSheetDialog.setMessage(message);
            inputBottomSheetDialog.setItems(arrayList);
            return inputBottomSheetDialog;
        }

        /**
         * Lists both settlement types with the same "settlementType" argument, checking the one
         * whose number equals currentType. The tags "0" and "1" are the values
         * onSettlementTypeClick saves and parses.
         */
        public final InputBottomSheetDialog createSettlementTypeDialog(final Context context, final InputBottomSheetDialog.TextCallback itemSelected, int currentType) {
            final InputBottomSheetDialog inputBottomSheetDialog = new InputBottomSheetDialog(context, null);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InvoiceSettingAct.Companion2.onSettlementTypeClick(context, itemSelected, inputBottomSheetDialog, view);
                }
            };
            ArrayList arrayList = new ArrayList();
            arrayList.add(new X_BottomSheetTextView(context, context.getString(2131821822), onClickListener, "settlementType", currentType == 0, "0", 15.0f, 2131099690));
            arrayList.add(new X_BottomSheetTextView(context, context.getString(2131821823), onClickListener, "settlementType", currentType == 1, "1", 15.0f, 2131099690));
            inputBottomSheetDialog.setTitle(context.getString(2131821820));
            inputBottomSheetDialog.setInputVisible(false);
            // Unlike the input dialogs, this sheet hides the input and message and instead shows a
            // colored title and a separator above its two items.
            inputBottomSheetDialog.setTitleColor(ContextCompat.getColor(context, 2131099676));
            inputBottomSheetDialog.setTitleVisible(true);
            inputBottomSheetDialog.setSeparatorVisible(true);
            inputBottomSheetDialog.setMessageVisible(false);
            inputBottomSheetDialog.setItems(arrayList);
            return inputBottomSheetDialog;
        }

        private Companion2() {
        }
    }
}
