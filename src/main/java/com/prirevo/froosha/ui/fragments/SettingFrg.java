/*
 * Builds the settings screen and routes each tapped row to an activity, a dialog, or a bottom
 * sheet made on demand by one of the build methods. onCreateView binds the views through
 * ButterKnife and fills the version, date picker and contact-sync controls. onResume refreshes the
 * status texts and the premium-only views, and several callbacks call it again to redraw after a
 * change. Slow work runs on AsyncTasks that show a loading dialog from ProductListFrg while they
 * run: bulk customer deletion, contact loading and contact insertion. Contact sync goes through
 * these steps in order: permission request, license check, GetContacts, a confirmation sheet, then
 * InsertContacts.
 */
package com.prirevo.froosha.ui.fragments;

import TxAnalytics.TxAnalytics;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.db.DataBaseOpenHelper;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.ui.activities.DonateSettingAct;
import com.prirevo.froosha.ui.activities.GoogleDriveAct;
import com.prirevo.froosha.ui.activities.InvoiceSettingAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.activities.NotificationsSettingsAct;
import com.prirevo.froosha.ui.activities.PasswordSettingsAct;
import com.prirevo.froosha.ui.activities.ReplacementWordsSettingAct;
import com.prirevo.froosha.ui.activities.SimpleListAct;
import com.prirevo.froosha.ui.activities.WalkThroughAct;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.DatePickerBottomSheet;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_payment3.PaymentPH;
import com.prirevo.x_payment3.interfaces.PurchaseResult;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.Product;
import com.prirevo.x_payment3.models.enums.AppModuleType;
import com.prirevo.x_payment3.models.enums.Store;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import modules.AcceptDialog;
import modules.PermissionHelper;
import modules.PublicDialogs;
import modules.PublicModules;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SettingFrg extends BaseFrg {

    @BindView(R.id.header_version_name_text)
    TextView headerVersionNameText;

    @BindView(R.id.versionNameText)
    TextView versionNameText;

    @BindView(R.id.setting_scroll_view)
    ScrollView scrollView;

    @BindView(R.id.date_picker_text)
    TextView datePickerTextView;

    @BindView(R.id.setting_expandable_layout_close_layout)
    ImageView settingClose;

    @BindView(R.id.setting_expandable_layout)
    ExpandableLayout limitBox;

    @BindView(R.id.producer_support_container)
    ConstraintLayout producerSupportContainer;

    @BindView(R.id.producerSupportEmojiText)
    TextView producerSupportEmojiText;

    @BindView(R.id.backup_data_status)
    TextView backUpDataStatText;

    @BindView(R.id.passwordStatText)
    TextView passwordStatText;

    @BindView(R.id.import_all_contact_sync_premium)
    ImageView importAllContactPremiumStar;

    @BindView(R.id.setting_sync_contact_switcher)
    ShSwitchView syncContactsSwitch;

    @BindView(R.id.app_language_text)
    TextView appLanguageTextView;

    @BindView(R.id.customer_title)
    TextView customerTitle;

    @BindView(R.id.currency_text)
    TextView currencyTextView;

    @BindView(R.id.remove_customer_text)
    TextView removeCustomerTV;

    /**
     * Set in onAttach and read by every builder, task and click branch, so none of them may run
     * before the fragment is attached.
     */
    Context context;

    /**
     * PublicModules.getEmojiByUnicode turns the integer code point into a displayable string, and
     * that string becomes the label of the producer-support row.
     */
    private void setProducerSupportEmoji() {
        String emoji = PublicModules.getEmojiByUnicode(128522);
        producerSupportEmojiText.setText(emoji);
    }

    /**
     * The screen id is passed to BaseFrg's setScreenId, so each instance made here carries the
     * fixed id "SettingFrg".
     */
    public static SettingFrg newInstance() {
        SettingFrg settingFrg = new SettingFrg();
        settingFrg.setScreenId("SettingFrg");
        return settingFrg;
    }

    /**
     * Builds a sheet with two removal actions, one for all customers and one for inactive
     * customers. Both follow the same pattern: load the matching customers off the UI thread, show
     * a confirmation that states the count, and delete them one by one when the user accepts. The
     * sheet title and both item titles go through ExpressionVariable substitution before they are
     * shown.
     */
    private xBottomSheet buildRemoveCustomersSheet() {
        xBottomSheet removeCustomersSheet = new xBottomSheet(context, Froosha.fontRegular);
        removeCustomersSheet.setHasDivider(true);
        removeCustomersSheet.setHasCancelButton(false);
        removeCustomersSheet.setHasDescription(false);
        removeCustomersSheet.setTitle(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.remove_customer_setting_title)));
        removeCustomersSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));

        ArrayList<View> items = new ArrayList<>();

        String removeAllTitle = ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.remove_all_customers));
        // Each item receives a tag string ("RemoveAllCustomers" here) and the click lambda that
        // starts the loading task.
        items.add(new xBottomSheetTextView(context, 20, R.color.black2, removeAllTitle, null, false, "RemoveAllCustomers", view -> {
            new AsyncTask<Void, ArrayList<Customer>, ArrayList<Customer>>() {

                private Dialog progressDialog;

                {
                    // The instance initializer runs when the anonymous task is constructed on the
                    // UI thread, so progressDialog already exists when onPreExecute calls show on
                    // it.
                    progressDialog = ProductListFrg.createLoadingDialog(context);
                }

                @Override
                protected ArrayList<Customer> doInBackground(Void... voids) {
                    // Runs on the background thread. The returned list is passed unchanged to
                    // onPostExecute.
                    return Customer.loadFiltered(0);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(ArrayList<Customer> customers) {
                    super.onPostExecute(customers);
                    progressDialog.dismiss();

                    // An empty list produces a toast and no dialog. Otherwise "###" in the warning
                    // message is replaced by the count, and then the digits are converted to
                    // Persian. For example, 3 customers gives "3", which toPersianNumbers then
                    // converts.
                    if (customers.size() > 0) {
                        new AcceptDialog(context, getString(R.string.pop_tablet_warning_title), PublicModules.toPersianNumbers(ExpressionVariable.replaceHashWithCustomer(getString(R.string.remove_all_contacts_warning_message).replace("###", String.valueOf(customers.size())))), getString(R.string.cancel), getString(R.string.accept), new AcceptDialog.AcceptDialogBooleanCallBack() {
                            @Override
                            public boolean onAccept() {
                                // The deletions run on the UI thread inside the accept callback,
                                // one delete call per customer. The same count is then substituted
                                // into the success message, and the removal sheet closes.
                                for (int i = 0; i < customers.size(); i++)
                                    customers.get(i).delete();

                                PublicModules.showMessage(context, PublicModules.toPersianNumbers(getResources().getString(R.string.remove_contacts_final_message_success).replace("###", String.valueOf(customers.size()))), true);
                                removeCustomersSheet.dismiss();
                                return false;
                            }

                            @Override
                            public boolean cancel() {
                                return false;
                            }
                        }, false).show();
                    } else
                        Toast.makeText(context, getString(R.string.no_contacts_founded), Toast.LENGTH_SHORT).show();
                }
            }.execute();
        }));

        // This title goes through both the customer and the visit substitutions. The warning
        // message below goes only through the visit substitution before its "###" count is filled
        // in.
        String removeAllDeactiveTitle = ExpressionVariable.replaceHashWithCustomer(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.remove_all_deactive_customers)));
        items.add(new xBottomSheetTextView(context, 20, R.color.black2, removeAllDeactiveTitle, null, false, "RemoveAllDeactiveCustomers", view -> {
            new AsyncTask<Void, ArrayList<Customer>, ArrayList<Customer>>() {

                private Dialog progressDialog;

                {
                    progressDialog = ProductListFrg.createLoadingDialog(context);
                }

                @Override
                protected ArrayList<Customer> doInBackground(Void... voids) {
                    // Selects customers through Customer.getInactiveCustomers, off the UI thread.
                    // The rest of this task works the same way as the remove-all task above.
                    return Customer.getInactiveCustomers();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(ArrayList<Customer> customers) {
                    super.onPostExecute(customers);
                    progressDialog.dismiss();

                    if (customers.size() > 0) {
                        new AcceptDialog(context, getString(R.string.pop_tablet_warning_title), PublicModules.toPersianNumbers(ExpressionVariable.replaceDoubleHashWithVisit(getString(R.string.remove_deactive_contacts_warning_message).replace("###", String.valueOf(customers.size())))), getString(R.string.cancel), getString(R.string.accept), new AcceptDialog.AcceptDialogBooleanCallBack() {
                            @Override
                            public boolean onAccept() {
                                for (int i = 0; i < customers.size(); i++)
                                    customers.get(i).delete();

                                PublicModules.showMessage(context, PublicModules.toPersianNumbers(getResources().getString(R.string.remove_contacts_final_message_success).replace("###", String.valueOf(customers.size()))), true);
                                removeCustomersSheet.dismiss();
                                return false;
                            }

                            @Override
                            public boolean cancel() {
                                return false;
                            }
                        }, false).show();
                    } else
                        Toast.makeText(context, getString(R.string.no_contacts_founded), Toast.LENGTH_SHORT).show();
                }
            }.execute();
        }));

        removeCustomersSheet.setItems(items);
        return removeCustomersSheet;
    }

    /**
     * The sheet cannot be dragged and has no handle, so the user leaves it through its own
     * controls or by dismissing the dialog. Its description holds the warning, and its single item
     * is the only path to DBManager.resetDatabase.
     */
    private xBottomSheet buildWipeDataSheet() {
        xBottomSheet deleteDataBtmSheet = new xBottomSheet(context, Froosha.fontRegular);
        deleteDataBtmSheet.setDraggable(false);
        deleteDataBtmSheet.setHasHandle(false);
        deleteDataBtmSheet.setHasCancelButton(false);
        deleteDataBtmSheet.setHasDivider(false);
        deleteDataBtmSheet.setHasDescription(true);

        deleteDataBtmSheet.setTitle(context.getResources().getString(R.string.raw_program_information));
        deleteDataBtmSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        deleteDataBtmSheet.setDescription(getResources().getString(R.string.remove_app_data_warning_message));

        ArrayList<View> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(context, 20, R.color.app_error_color, getResources().getString(R.string.wipe_data_title), null, false, "accept", v -> {
            // The database is reset before the sheet closes, and no second confirmation is asked
            // for beyond tapping this item.
            DBManager.resetDatabase(context);
            deleteDataBtmSheet.dismiss();
        }));

        deleteDataBtmSheet.setItems(items);
        return deleteDataBtmSheet;
    }

    /**
     * The order of steps matters. The four preserved values are read first, then the preferences
     * file is cleared, then defaults are written, and only after that are the saved values written
     * back. Because they are written last, neither the clear nor setDefaults can leave them
     * changed.
     */
    private void resetSettings() {
        // license, user and purchase data survive the reset
        String licenseInfo = PaymentPH.Companion.getString("LICENSES_DATA_2");
        String userNumber = X_ModulesPh.Companion.getString("TX_USER_NUMBER");
        String appVersion = X_ModulesPh.Companion.getString("APP_VERSION");
        String purchaseStatus = PaymentPH.Companion.getString("PURCHASE_STATUS");

        // Clears every key in the app's private preferences file, whose name comes from the
        // app_preferences_name resource.
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.app_preferences_name), Context.MODE_PRIVATE);
        preferences.edit().clear().apply();

        // The sign-in options ask for the Drive appdata scope, and GoogleSignIn.getClient binds
        // those options to this context before the call below runs on the client.
        GoogleSignInOptions gso = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.q)
                .b()
                .e(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, gso);

        googleSignInClient.n();

        // Writes the default values back into the preferences that were just cleared.
        PreferenceHelper.setDefaults(context);

        PaymentPH.Companion.putString("LICENSES_DATA_2", licenseInfo);
        X_ModulesPh.Companion.putString("TX_USER_NUMBER", userNumber);
        X_ModulesPh.Companion.putString("APP_VERSION", appVersion);
        PaymentPH.Companion.putString("PURCHASE_STATUS", purchaseStatus);
    }

    /**
     * Builds the confirmation sheet for the settings reset. Its single item calls resetSettings
     * and then onResume, so the password, backup and currency texts and the premium views redraw
     * from the new values. The language and date-picker texts are set only in onCreateView and are
     * not refreshed here.
     */
    private xBottomSheet buildResetSettingsSheet() {
        xBottomSheet deleteDataBtmSheet = new xBottomSheet(context, Froosha.fontRegular);
        deleteDataBtmSheet.setHasDivider(false);
        deleteDataBtmSheet.setHasCancelButton(false);
        deleteDataBtmSheet.setHasDescription(true);

        deleteDataBtmSheet.setTitle(getResources().getString(R.string.reset_setting_btm_sheet_title));
        deleteDataBtmSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        deleteDataBtmSheet.setDescription(getResources().getString(R.string.reset_setting_btm_sheet_desc));
        deleteDataBtmSheet.setDescriptionColor(R.color.app_pale_color);

        ArrayList<View> items = new ArrayList<>();

        items.add(new xBottomSheetTextView(context, 20, R.color.app_error_color, getResources().getString(R.string.reset_setting), null, false, "accept", view -> {
            resetSettings();
            onResume();
            deleteDataBtmSheet.dismiss();
            PublicModules.showMessage(context, getResources().getString(R.string.reset_setting_success_message), true);
        }));

        deleteDataBtmSheet.setItems(items);
        return deleteDataBtmSheet;
    }

    /**
     * Each item's tag holds a language index as a string, "0" or "1". The item whose tag equals
     * the stored set_language value starts checked. A click on tag "1" is ignored, so only "0" can
     * be saved. For example, tapping the first item stores "0" and passes
     * Froosha.getLanguageName(context, 0) to itemSelected.
     */
    private xBottomSheet buildLanguageSheet(xBottomSheet.ItemSelected itemSelected) {
        xBottomSheet langSheet = new xBottomSheet(context, Froosha.fontRegular);
        langSheet.setTitle(getResources().getString(R.string.app_language_btmsh_title_fa));
        langSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        langSheet.setHasCancelButton(false);
        langSheet.setHasDescription(false);

        View.OnClickListener onItemClickListener = clickedView -> {
            xBottomSheetTextView tmpTxt = (xBottomSheetTextView) clickedView;
            if (!tmpTxt.getTag().equals(String.valueOf(1))) {
                tmpTxt.setHasCheckMark(tmpTxt.getToggledCheckMark());
                PreferenceHelper.putString(getResources().getString(R.string.set_language), tmpTxt.getTag());
                // The tag is parsed back to an int, so tags must stay numeric strings, or parseInt
                // will throw.
                itemSelected.onItemSelected(Froosha.getLanguageName(context, Integer.parseInt(tmpTxt.getTag())));
            }
        };

        String currentSelectedLanguage = PreferenceHelper.getString2(getResources().getString(R.string.set_language));

        ArrayList<View> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(context, 20, R.color.black, getResources().getString(R.string.persian_en) + " - " + getResources().getString(R.string.persian_fa), "language", currentSelectedLanguage.equals(String.valueOf(0)), String.valueOf(0), onItemClickListener));
        xBottomSheetTextView disabledItem = new xBottomSheetTextView(context, 20, R.color.app_pale_color, getResources().getString(R.string.english_fa) + " - " + getResources().getString(R.string.english_en) + "  " + context.getResources().getString(R.string.coming_soon2), null, currentSelectedLanguage.equals(String.valueOf(1)), String.valueOf(1), onItemClickListener);
        // A white background is set on the second item, on top of its pale text color.
        disabledItem.setBackgroundResource(R.color.white);
        items.add(disabledItem);

        langSheet.setItems(items);

        return langSheet;
    }

    /**
     * Works the same way as the language sheet, with the set_date_picker_type preference. Here the
     * second item gets a listener that returns at once, so only the item tagged "0" can store a
     * value, and DatePickerBottomSheet.getTypeTitle supplies the text passed to itemSelected.
     */
    private xBottomSheet buildDatePickerSheet(xBottomSheet.ItemSelected itemSelected) {
        xBottomSheet dateTypeSheet = new xBottomSheet(context, Froosha.fontRegular);
        dateTypeSheet.setTitle(getResources().getString(R.string.datepicker_type_btmsh_title_fa));
        dateTypeSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        dateTypeSheet.setHasCancelButton(false);
        dateTypeSheet.setHasDescription(false);

        View.OnClickListener onItemClickListener = clickedView -> {
            xBottomSheetTextView tmpTxt = (xBottomSheetTextView) clickedView;
            tmpTxt.setHasCheckMark(tmpTxt.getToggledCheckMark());
            PreferenceHelper.putString(getResources().getString(R.string.set_date_picker_type), tmpTxt.getTag());
            itemSelected.onItemSelected(DatePickerBottomSheet.getTypeTitle(context, Integer.parseInt(tmpTxt.getTag())));
        };

        String currentSelectedType = PreferenceHelper.getString2(getResources().getString(R.string.set_date_picker_type));

        ArrayList<View> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(context, 20, R.color.black, getResources().getString(R.string.datepicker_type_shamsi_fa), "datePicker", currentSelectedType.equals(String.valueOf(0)), String.valueOf(0), onItemClickListener));
        xBottomSheetTextView disabledItem = new xBottomSheetTextView(context, 20, R.color.app_pale_color, getResources().getString(R.string.datepicker_type_miladi_fa) + "  " + context.getResources().getString(R.string.coming_soon2), null, currentSelectedType.equals(String.valueOf(1)), String.valueOf(1), view -> {
            return;
        });
        disabledItem.setBackgroundResource(R.color.white);
        items.add(disabledItem);

        dateTypeSheet.setItems(items);

        return dateTypeSheet;
    }

    /**
     * Stores the host context before onCreateView runs, which is why the builders can use the
     * field without checks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * ButterKnife routes clicks on all the listed view ids to onClick. Two entries are given as
     * raw numeric ids instead of R.id names, and the switch below matches them with the same
     * literals.
     */
    @OnClick({R.id.setting_expandable_layout_close_layout, 2131362347,
            R.id.backup_data_layout, R.id.date_picker_container,
            R.id.setting_password_set, R.id.invoice_settings_container,
            R.id.notification_settings_container, R.id.app_language_container, R.id.reset_setting,
            R.id.replacement_words_container, R.id.producer_support_container, R.id.setting_favorite_setting,
            R.id.setting_currency_setting, R.id.setting_walkthrough, R.id.remove_all_customer, R.id.setting_report_bug,
            R.id.setting_common_question, R.id.whats_new, R.id.setting_share, R.id.setting_rate,
            R.id.navigationDrawerIcon, 2131362382})
    public void onClick(View view) {
        // Exactly one action is chosen per view id, and ids that no case matches do nothing.
        switch (view.getId()) {
            case R.id.setting_expandable_layout_close_layout:
                limitBox.setExpanded(false, true);
                break;

            case 2131362347:
                // Opens the purchase dialog for APP_ACTIVATION. After a completed purchase,
                // onResume runs so that updatePremiumViews hides the limit box and the premium
                // star. A failed purchase leaves the screen unchanged.
                Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, new PurchaseResult() {
                    @Override
                    public void onPurchaseCompleted(ArrayList<License> license, Product item, boolean fromCache) {
                        SettingFrg.this.onResume();
                    }

                    @Override
                    public void onPurchaseFailed(String result) {

                    }
                }, getChildFragmentManager());
                break;

            case R.id.setting_password_set:
                startActivity(new Intent(context, PasswordSettingsAct.class));
                break;

            case R.id.date_picker_container:
                // The callback writes the chosen type title into the row, so the row updates
                // without waiting for onResume.
                buildDatePickerSheet(new xBottomSheet.ItemSelected() {
                    @Override
                    public void onItemSelected(String item) {
                        datePickerTextView.setText(item);
                    }
                }).show();
                break;

            case R.id.backup_data_layout:
                startActivity(new Intent(context, GoogleDriveAct.class));
                break;

            case R.id.invoice_settings_container:
                startActivity(new Intent(context, InvoiceSettingAct.class));
                break;

            case R.id.notification_settings_container:
                startActivity(new Intent(context, NotificationsSettingsAct.class));
                break;

            case R.id.app_language_container:
                // As with the date picker, the row text is replaced by the language name that the
                // sheet reports.
                buildLanguageSheet(new xBottomSheet.ItemSelected() {
                    @Override
                    public void onItemSelected(String item) {
                        appLanguageTextView.setText(item);
                    }
                }).show();
                break;

            case R.id.producer_support_container:
                // The donate activity opens only when PublicModules reports an internet
                // connection. Otherwise a toast explains the connection error.
                if (PublicModules.isInternetAvailable(context))
                    startActivity(new Intent(context, DonateSettingAct.class));
                else
                    Toast.makeText(context, R.string.internet_connection_error, Toast.LENGTH_SHORT).show();
                break;

            case R.id.setting_currency_setting:
                // The "ListType" extra tells SimpleListAct to show currencies. When the user
                // returns, onResume calls refreshStatTexts, which shows the newly selected
                // currency title.
                Intent intent = new Intent(context, SimpleListAct.class);
                intent.putExtra("ListType", SimpleListAct.ListType.CURRENCY);
                startActivity(intent);
                break;

            case R.id.replacement_words_container:
                startActivity(new Intent(context, ReplacementWordsSettingAct.class));
                break;

            case R.id.setting_walkthrough:
                startActivity(new Intent(context, WalkThroughAct.class));
                break;

            case R.id.remove_all_customer:
                buildRemoveCustomersSheet().show();
                break;

            case R.id.setting_common_question:
                buildFaqDialog().show();
                break;

            case R.id.setting_report_bug:
                buildReportBugSheet().show();
                break;

            case R.id.whats_new:
                // Fills the version into the update_to_version format string with Persian digits
                // before the changes dialog is created.
                PublicDialogs.createLatestChangesDialog(context, context.getResources().getString(R.string.pop_latest_changes_desc),
                        String.format(context.getResources().getString(R.string.update_to_version),
                                PublicModules.toPersianNumbers(Froosha.appVersion))).show();
                break;

            case R.id.setting_share:
                // Starts from the Google link, so any store value the switch does not list keeps
                // that link. Otherwise it takes the link resource for the current store, and the
                // result is formatted into the app_share_text string.
                String appLink = context.getResources().getString(R.string.google_link);
                switch (Froosha.store) {
                    case GooglePlay:
                        appLink = context.getResources().getString(R.string.google_link);
                        break;

                    case Bazaar:
                        appLink = context.getResources().getString(R.string.bazaar_link);
                        break;

                    case Myket:
                        appLink = context.getResources().getString(R.string.myket_link);
                        break;

                    case IranApps:
                        appLink = context.getResources().getString(R.string.iranapps_link);
                        break;

                    case CharKhoone:
                        appLink = context.getResources().getString(R.string.charkhoone_link);
                        break;
                }

                PublicModules.shareText(context, String.format(context.getResources().getString(R.string.app_share_text), appLink));
                break;

            case R.id.setting_rate:
                // Passes the package name and the current store name, so the rating page opens for
                // the store the build targets.
                PublicModules.rateApp(context, context.getPackageName(), Froosha.store.getStoreName(), true);
                break;

            case R.id.reset_setting:
                buildResetSettingsSheet().show();
                break;

            // The second raw numeric id opens the sheet for wiping the database.
            case 2131362382:
                buildWipeDataSheet().show();
                break;

            // Assumes the host is MainAct. Any other host fails on this cast with a
            // ClassCastException.
            case R.id.navigationDrawerIcon:
                ((MainAct) context).drawerLayout.openDrawer(Gravity.START, false);
                break;

            case R.id.setting_favorite_setting:
                // Opens the developer page on the store named by Froosha.store.
                PublicModules.openDeveloperPage(context, Froosha.store.getStoreName());
                break;
        }
    }

    /**
     * Inflates the layout, binds the views, and sets the controls that onResume does not touch:
     * the two version labels, overscroll, the date picker text and the contact-sync switch.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_setting, container, false);

        ButterKnife.bind(this, view);

        // The same version string fills both labels, and the second label also gets the store's
        // display name.
        String version_text = String.format(context.getResources().getString(R.string.version),
                PublicModules.toPersianNumbers(Froosha.appVersion));

        headerVersionNameText.setText(version_text);
        versionNameText.setText(version_text + " " + Froosha.store.getDisplayName());


        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        String datePickerType = PreferenceHelper.getString2(getResources().getString(R.string.set_date_picker_type));
        // A stored value of "0" shows the Shamsi title. Any other stored value shows the Miladi
        // title.
        datePickerTextView.setText(datePickerType.equals(String.valueOf(0)) ? context.getResources().getString(R.string.datepicker_type_shamsi_fa) : context.getResources().getString(R.string.datepicker_type_miladi_fa));

        setProducerSupportEmoji();

        // Boolean.parseBoolean returns true only for "true" (ignoring case), so a missing or other
        // value starts the switch off.
        syncContactsSwitch.setOn(Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.set_sync_contacts))));
        // Turning the switch on does not save "true" straight away. The value is written only when
        // GetContacts calls back. A denial writes "false" and flips the switch back with
        // animation, while turning the switch off writes "false" directly.
        syncContactsSwitch.setOnSwitchStateChangeListener(isOn -> {
            if (isOn)
                importContacts(new ContactImportedCallBack() {
                    @Override
                    public void onContactsImported() {
                        PreferenceHelper.putString(getResources().getString(R.string.set_sync_contacts), "true");
                    }

                    @Override
                    public void onContactsDenied() {
                        PreferenceHelper.putString(getResources().getString(R.string.set_sync_contacts), "false");
                        syncContactsSwitch.setOn(false, true);
                    }
                });
            else
                PreferenceHelper.putString(getResources().getString(R.string.set_sync_contacts), "false");
        });

        // Sends the settings-open analytics event each time the view is created.
        Froosha.logAnalyticsEvent(context, TxAnalytics.FirebaseLogEventType.xSettingsOpen);

        return view;
    }

    /**
     * Runs on every return to the screen, and is also called directly after a purchase or a reset,
     * so that all state-dependent labels redraw.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshStatTexts();

        updatePremiumViews();

        // For the Bazaar and Myket stores the donate row is hidden, and nothing in this class
        // makes it visible again.
        if (Froosha.store == Store.Bazaar || Froosha.store == Store.Myket)
            producerSupportContainer.setVisibility(View.GONE);
    }

    /**
     * The password row parses the pin_stat preference as a boolean. The backup row counts as
     * active whenever GoogleSignIn has a last signed-in account, and as inactive when that account
     * is null. The currency row shows the title of the currently selected currency.
     */
    private void refreshStatTexts() {
        boolean isPassEnabled = Boolean.parseBoolean(PreferenceHelper.getString2(getResources().getString(R.string.pin_stat)));
        passwordStatText.setText(isPassEnabled ? getResources().getString(R.string.active) : getResources().getString(R.string.deactive));

        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(context);
        backUpDataStatText.setText(signInAccount == null ? getResources().getString(R.string.deactive) : getResources().getString(R.string.active));

        currencyTextView.setText(Froosha.currency.getSelected().getTitle());
    }

    /**
     * Opens a full-screen dialog with a WebView that has JavaScript enabled. The progress bar
     * stays visible until onPageFinished hides it, the page address comes from the faq_url
     * resource, and the close image dismisses the dialog.
     */
    private Dialog buildFaqDialog() {
        Dialog faqDialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        faqDialog.setContentView(R.layout.pop_common_question);

        ProgressBar loadingProgress = faqDialog.findViewById(R.id.common_question_progress);
        loadingProgress.setVisibility(View.VISIBLE);

        WebView faqWebView = faqDialog.findViewById(R.id.common_question_webview);
        faqWebView.getSettings().setJavaScriptEnabled(true);
        faqWebView.setWebChromeClient(new WebChromeClient());
        faqWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loadingProgress.setVisibility(View.GONE);
            }
        });
        faqWebView.loadUrl(getResources().getString(R.string.faq_url));

        faqDialog.findViewById(R.id.common_question_action_close_image).setOnClickListener(view -> faqDialog.dismiss());

        return faqDialog;
    }

    /**
     * Builds a sheet with two contact options: a report email that is gated by storage
     * permissions, and a WhatsApp chat that falls back to the phone dialer.
     */
    private xBottomSheet buildReportBugSheet() {
        xBottomSheet bugSheet = new xBottomSheet(context, Froosha.fontRegular);
        bugSheet.setDraggable(false);
        bugSheet.setHasHandle(false);
        bugSheet.setHasCancelButton(false);
        bugSheet.setHasDescription(false);

        bugSheet.setTitle(getString(R.string.report_bug_or_message_title));
        bugSheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));


        // Read once when the sheet is built. The email lambda captures this value and does not
        // read it again.
        String userNumber = X_ModulesPh.Companion.getString("TX_USER_NUMBER");


        ArrayList<View> items = new ArrayList<>();

        items.add(new xBottomSheetTextView(context, 20, R.color.black, getString(R.string.send_email_title), null, false, "SendEmail", v -> {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // The email is sent only from the grant action passed to PermissionHelper. It carries
            // the user number, a fixed numeric argument, the app version, the store name and the
            // database name.
            new PermissionHelper(context, getString(R.string.send_email_title), PublicModules.getPermissionDescription(context, "Storage", getString(R.string.app_name_fa), getString(R.string.pop_send_bug_and_message_title)), permissions, () -> PublicModules.sendReportEmail(context, getString(R.string.app_name_fa),
                    userNumber, String.valueOf(20010000),
                    Froosha.appVersion, Froosha.store.getStoreName(), DataBaseOpenHelper.appDbName), null, null, null);

            // The sheet closes right after the permission helper is created, without waiting for
            // the permission result.
            bugSheet.dismiss();
        }));

        // The same number is used for the WhatsApp link and the dialer fallback.
        String whatsappNumber = "+98 9000000000";

        items.add(new xBottomSheetTextView(context, 20, R.color.black, getString(R.string.chat_in_whatsapp_title), null, false, "ChatInWhatsApp", v -> {

            String whatsappLink = "https://api.whatsapp.com/send?phone=" + whatsappNumber;

            try {
                // getPackageInfo throws NameNotFoundException when "com.whatsapp" is not
                // installed. That exception is what sends control to the dialer branch.
                context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse(whatsappLink));
                context.startActivity(sendIntent);
            } catch (PackageManager.NameNotFoundException e) {
                // WhatsApp is not installed, fall back to the dialer
                Intent call_phone = new Intent(Intent.ACTION_DIAL);
                call_phone.setData(Uri.parse("tel:" + whatsappNumber));
                context.startActivity(call_phone);
            }

            bugSheet.dismiss();
        }));

        bugSheet.setItems(items);

        return bugSheet;
    }

    /**
     * A purchased APP_ACTIVATION license hides both the limit box and the star. Without the
     * license only the star is shown again, and the limit box keeps whatever visibility it already
     * had.
     */
    private void updatePremiumViews() {
        if (License.Companion.isPurchased(AppModuleType.APP_ACTIVATION)) {
            limitBox.setVisibility(View.GONE);
            importAllContactPremiumStar.setVisibility(View.GONE);
        } else
            importAllContactPremiumStar.setVisibility(View.VISIBLE);
    }

    /**
     * The positional arguments to PermissionHelper are a grant action, a denied handler, null, and
     * a handler for permanent denial. Once permission is granted, licensed users go on to
     * GetContacts. Unlicensed users see the purchase dialog, and onContactsDenied is called at
     * once, so the switch goes off even if the purchase later completes.
     */
    private void importContacts(ContactImportedCallBack callBack) {
        String[] permissions = {Manifest.permission.READ_CONTACTS};

        new PermissionHelper(context, context.getResources().getString(R.string.read_contact), PublicModules.getPermissionDescription(context, "Contacts", getResources().getString(R.string.app_name_fa), context.getResources().getString(R.string.read_contact)), permissions, () -> {

            if (License.Companion.isPurchased(AppModuleType.APP_ACTIVATION))
                new GetContacts(callBack).execute();
            else {
                Froosha.payment.showPurchaseDialog(AppModuleType.APP_ACTIVATION, new PurchaseResult() {
                    @Override
                    public void onPurchaseCompleted(ArrayList<License> license, Product item, boolean fromCache) {
                        SettingFrg.this.onResume();
                    }

                    @Override
                    public void onPurchaseFailed(String result) {

                    }
                }, getChildFragmentManager());

                callBack.onContactsDenied();
            }
        }, (context, deniedPermissions) -> PermissionHelper.createDeniedDialog(context, context.getResources().getString(R.string.read_contact), () -> callBack.onContactsDenied()).show(), null, (context, deniedPermissions) -> {
            new PublicDialogs.AlwaysDeny(context, context.getResources().getString(R.string.read_contact), PublicModules.getPermissionDescription(context, "Contacts", getResources().getString(R.string.app_name_fa), context.getResources().getString(R.string.read_contact)), false).show();

            callBack.onContactsDenied();
        });
    }

    /**
     * Loads contacts as customers off the UI thread and keeps them in a field for onPostExecute. A
     * non-empty list opens the confirmation sheet, while an empty list shows a toast.
     * onContactsImported runs in both cases, so the sync preference becomes "true" even when no
     * contact is new.
     */
    class GetContacts extends AsyncTask<Void, Void, Void> {

        private ArrayList<Customer> customers;
        private Dialog progressDialog;
        private ContactImportedCallBack callBack;

        public GetContacts(ContactImportedCallBack callBack) {
            this.callBack = callBack;
            // The loading dialog is created in the constructor, which runs on the UI thread when
            // execute is called from the permission callback.
            progressDialog = ProductListFrg.createLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // AsyncTask makes the field written here visible to onPostExecute, which reads it
            // through getCustomers.
            setCustomers(Froosha.loadContactCustomers(context));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            if (getCustomers().size() > 0)
                buildInsertContactsSheet(getCustomers()).show();
            else
                Toast.makeText(context, R.string.your_contacts_didnt_change, Toast.LENGTH_SHORT).show();

            callBack.onContactsImported();
        }

        public ArrayList<Customer> getCustomers() {
            return customers;
        }

        public void setCustomers(ArrayList<Customer> customers) {
            this.customers = customers;
        }
    }

    /**
     * Inserts, in the background, each customer from the first argument list, one insert call per
     * customer. Any other arguments are ignored. The loading dialog is shown before the inserts
     * start and dismissed after they finish.
     */
    class InsertContacts extends AsyncTask<ArrayList<Customer>, Void, Void> {

        private Dialog progressDialog;

        public InsertContacts() {
            progressDialog = ProductListFrg.createLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(ArrayList<Customer>... arrayLists) {
            for (int i = 0; i < arrayLists[0].size(); i++)
                arrayLists[0].get(i).insert();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }
    }

    /**
     * The description is built in two passes: the customer substitution first, then the literal
     * placeholder token is replaced by the count in Persian digits. For example, 12 contacts gives
     * "12", converted by toPersianNumbers. Customers are inserted only if the accept item is
     * tapped.
     */
    private xBottomSheet buildInsertContactsSheet(ArrayList<Customer> customers) {
        xBottomSheet insertContactsSheet = new xBottomSheet(context, Froosha.fontRegular);
        insertContactsSheet.setHasDivider(false);
        insertContactsSheet.setHasCancelButton(false);
        insertContactsSheet.setHasDescription(true);

        insertContactsSheet.setDescription(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.add_contacts_warning_message)));
        insertContactsSheet.setDescription(insertContactsSheet.getDescription().replace("فلان", PublicModules.toPersianNumbers(String.valueOf(customers.size()))));

        ArrayList<View> items = new ArrayList<>();
        items.add(new xBottomSheetTextView(context, 20, R.color.app_link_color, getResources().getString(R.string.accept), null, false, "accept", view -> {
            // Insertion starts and the sheet closes at once, while InsertContacts shows its own
            // loading dialog until the inserts finish.
            new InsertContacts().execute(customers);

            insertContactsSheet.dismiss();
        }));

        insertContactsSheet.setItems(items);

        return insertContactsSheet;
    }

    /**
     * Reports the outcome of a contact-sync attempt. The switch listener uses it to save "true",
     * or to save "false" and turn the switch back off.
     */
    interface ContactImportedCallBack {
        void onContactsImported();

        void onContactsDenied();
    }

    /**
     * Rebuilds the customer section title and the remove-customer label from their resources
     * through replaceHashWithCustomer.
     */
    @Override
    public void refreshTexts() {
        customerTitle.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customers_title_text)));
        removeCustomerTV.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.remove_customer_setting_title)));
    }
}
