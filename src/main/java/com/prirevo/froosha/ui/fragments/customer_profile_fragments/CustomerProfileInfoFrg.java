/*
 * Shows one customer's contact, bank, economy code and birthday details as a profile tab, and lets
 * the user share, delete, relocate or toggle the birthday reminder for that customer. newInstance
 * or onAttach supplies the customer. onCreateView binds the views and fills them through
 * populateInfoViews. The bound click handler viewClick dispatches the four actions.
 * populateInfoViews must run before sharing, since it picks the contactNumber that buildShareText
 * reads. Picking a location starts CustomerLocationAct with request code 1; onActivityResult
 * stores the returned coordinates as "lat,lng" text and turns them into an address line.
 */
package com.prirevo.froosha.ui.fragments.customer_profile_fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.ui.activities.CustomerLocationAct;
import com.prirevo.froosha.ui.activities.CustomerProfileAct;
import com.prirevo.froosha.ui.fragments.BaseFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Collections;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class CustomerProfileInfoFrg extends BaseFrg {

    @BindView(R.id.fragment_customer_profile_info_selected_phone_txt)
    TextView phoneNumberTxtView;
    @BindView(R.id.fragment_customer_profile_info_email_txt)
    TextView emailTxtView;
    @BindView(R.id.fragment_customer_profile_info_address_txt)
    TextView addressTxtView;
    @BindView(R.id.fragment_customer_profile_info_account_number_txt)
    TextView accountNumberTxtView;
    @BindView(R.id.fragment_customer_profile_info_shaba_number_txt)
    TextView shabaNumberTxtView;
    @BindView(R.id.fragment_customer_profile_info_economy_code_txt)
    TextView economyTxtView;
    @BindView(R.id.fragment_customer_profile_info_birthday_date_txt)
    TextView birthdayDateTxtView;
    @BindView(R.id.fragment_customer_profile_info_reminder_toggle_img)
    ImageView reminderToggleImgView;
    @BindView(R.id.fragment_customer_profile_info_delete_customer_txt)
    TextView deleteCustomerText;

    /**
     * customer and context are set in newInstance, and in onAttach from the arguments for a tab
     * the system re-created.
     * contactNumber is set by populateInfoViews and read later by buildShareText.
     */
    private Customer customer;
    private Context context;
    private String contactNumber;

    /**
     * Reads the location in the "lat,lng" text form that onActivityResult writes. For example,
     * "35.7,51.4" gives lat 35.7 and lng 51.4, and the view shows the address
     * CustomerLocationAct.getAddress returns for them. An empty location leaves the address view
     * as it is. The text set here is plain, without the gray title span that populateInfoViews
     * adds.
     */
    private void createAddressSpan() {
        if (!customer.getLocation().equals("")) {

            String[] latLng = customer.getLocation().split(",");
            double lat = Double.parseDouble(latLng[0]);
            double lng = Double.parseDouble(latLng[1]);

            addressTxtView.setText(CustomerLocationAct.getAddress(context, lat, lng));
        }
    }

    private xBottomSheet createDeleteSheet() {

        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitleVisible(true);
        sheet.setTitle(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_remove_title)));
        sheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));
        sheet.setIconVisible(false);
        sheet.setMessageVisible(true);
        sheet.setMessage(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_remove_message)));
        sheet.setBackgroundRes(R.color.app_pale2_color);
        // The sheet's single action. The toast is built before customer.delete(), so the name is
        // read while the record still exists. Closing goes through the host cast to
        // CustomerProfileAct, so this sheet needs that activity as its context.
        xBottomSheetTextView accept = new xBottomSheetTextView(context, 18, R.color.app_link_color,
                getResources().getString(R.string.accept), null, false, "Accept", view -> {
            Toast.makeText(context, customer.getFullName() + context.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            customer.delete();
            ((CustomerProfileAct)context).onBackPressed();
        });

        sheet.setItems(new ArrayList<>(Collections.singletonList(accept)));
        return sheet;
    }

    /**
     * Picks the on or off reminder icon from the customer's current flag; it is called after the
     * views are filled and after each toggle.
     */
    private void updateReminderIcon() {
        reminderToggleImgView.setImageResource(customer.hasBirthdayNotif()
                ? R.drawable.ic_reminder_on_enable
                : R.drawable.ic_reminder_off_disable);
    }

    /**
     * Builds the title, a U+202B right-to-left embedding mark, a space and the value, passes the
     * result through PublicModules.formatRight, and grays the title part. Span offsets come from
     * the raw title length, so they assume the formatted text still starts with the title. The
     * size span at factor 1f leaves the value's size unchanged.
     */
    private SpannableString createRightTabSpannableString(String title, String value) {
        String nameStr = PublicModules.formatRight(title + "\u202B" + " " + value);
        SpannableString spannable = new SpannableString(nameStr);
        spannable.setSpan(new RelativeSizeSpan(1f), title.length(),
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)),
                0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Same as createRightTabSpannableString except that the text goes through
     * PublicModules.formatLeft; populateInfoViews uses it for the email, address and shaba rows.
     */
    private SpannableString createLeftTabSpannableString(String title, String value) {
        String nameStr = PublicModules.formatLeft(title + "\u202B" + " " + value);
        SpannableString spannable = new SpannableString(nameStr);
        spannable.setSpan(new RelativeSizeSpan(1f), title.length(),
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)),
                0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Keeps the context and customer in fields for immediate use. It also puts the customer id
     * into the arguments, which is the only part onAttach can read back if the system re-creates
     * the tab.
     */
    public static CustomerProfileInfoFrg newInstance(Context context, Customer customer) {
        CustomerProfileInfoFrg frg = new CustomerProfileInfoFrg();
        frg.setScreenId(context.getResources().getString(R.string.customer_profile_frg_info_tab_title));
        frg.context = context;
        frg.customer = customer;
        Bundle args = new Bundle();
        args.putInt("customer_id", customer.getId());
        frg.setArguments(args);
        return frg;
    }

    /**
     * A tab the system re-created was not built by newInstance: its customer is read back by the
     * id in its arguments, and its context is the host it is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.customer == null && getArguments() != null) {
            this.context = context;
            this.customer = Customer.getById(getArguments().getInt("customer_id"));
        }
    }

    /**
     * Builds a plain-text card: a title line with the full name, one title-and-value line per
     * field with " - " for empty ones, a blank line, and the pdf_footer string. It reads
     * contactNumber, so populateInfoViews must have run first; onCreateView does that before the
     * share button can be clicked.
     */
    private String buildShareText() {
        String msg = "";
        msg = msg.concat(this.context.getResources().getString(R.string.customer_profile_act_title)
                + " " + customer.getFullName() + "\n");
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_phone_number_title)
                + PublicModules.formatRight(contactNumber.equals("") ? " - " : contactNumber) + "\n");
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_email_title)
                + (customer.getEmail().equals("") ? " - " : customer.getEmail()) + "\n");
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_address_title)
                + PublicModules.formatRight(customer.getAddress().equals("") ? " - " : customer.getAddress()) + "\n");
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_acount_number_title)
                + PublicModules.formatRight(customer.getBankAccount1().equals("") ? " - " : customer.getBankAccount1()) + "\n");
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_shaba_number_title)
                + PublicModules.formatRight(customer.getBankAccount2().equals("") ? " - " : customer.getBankAccount2()) + "\n");
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_economy_code_title)
                + PublicModules.formatRight(customer.getNationalId().equals("") ? " - " : customer.getNationalId()) + "\n");
        // A birthday of 0 means none is stored and prints " - ". Any other value is passed to
        // PersianDate and printed through the "Y/m/d" PersianDateFormat.
        msg = msg.concat(getResources().getString(R.string.customer_profile_frg_info_customer_birthday_date_title)
                + PublicModules.formatRight(customer.getBirthday() != 0
                ? new PersianDateFormat("Y/m/d").a(new PersianDate(customer.getBirthday()))
                : " - ") + "\n\n");

        msg = msg.concat(context.getResources().getString(R.string.pdf_footer));

        return msg;
    }

    /**
     * Fills every row from the customer, then sets the reminder icon. Any exception is caught and
     * dropped, so rows after the failing step keep their layout text and the icon is not updated.
     */
    private void populateInfoViews() {
        try {
            // Shows the first non-empty phone in the order phone1, phone2, phone3, or "-" when all
            // three are empty. For example, an empty phone1 and a set phone2 gives phone2.
            if (customer.getPhone1().equals("") && customer.getPhone2().equals("") && customer.getPhone3().equals(""))
                contactNumber = "-";
            else if (!customer.getPhone1().equals(""))
                contactNumber = customer.getPhone1();
            else if (!customer.getPhone2().equals(""))
                contactNumber = customer.getPhone2();
            else
                contactNumber = customer.getPhone3();

            phoneNumberTxtView.setText(createRightTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_phone_number_title),
                    contactNumber.equals("") ? " - " : contactNumber));
            emailTxtView.setText(createLeftTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_email_title),
                    customer.getEmail().equals("") ? " - " : customer.getEmail()));
            addressTxtView.setText(createLeftTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_address_title),
                    customer.getAddress().equals("") ? " - " : customer.getAddress()));
            // Account and shaba values go through formatRight before the span helper formats the
            // whole row again.
            accountNumberTxtView.setText(createRightTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_acount_number_title),
                    PublicModules.formatRight(customer.getBankAccount1().equals("") ? " - " : customer.getBankAccount1())));
            shabaNumberTxtView.setText(createLeftTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_shaba_number_title),
                    PublicModules.formatRight(customer.getBankAccount2().equals("") ? " - " : customer.getBankAccount2())));
            economyTxtView.setText(createRightTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_economy_code_title),
                    customer.getNationalId().equals("") ? " - " : customer.getNationalId()));
            birthdayDateTxtView.setText(createRightTabSpannableString(getResources().getString(R.string.customer_profile_frg_info_customer_birthday_date_title),
                    customer.getBirthday() != 0
                            ? new PersianDateFormat("Y/m/d").a(new PersianDate(customer.getBirthday()))
                            : " - "));

            updateReminderIcon();

        } catch (Exception ex) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before populateInfoViews touches them.
        View view = inflater.inflate(R.layout.frg_customer_profile_info, container, false);
        ButterKnife.bind(this, view);

        populateInfoViews();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one viewClick uses when opening CustomerLocationAct; other codes
        // and cancelled picks are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                // Missing extras fall back to 0. The pair is stored as "lat,lng" text, the form
                // createAddressSpan splits, and update is given the "cusLocation" column name.
                double lat = data.getDoubleExtra("Lat", 0D), lng = data.getDoubleExtra("Lng", 0D);
                customer.setLocation(lat + "," + lng);
                customer.update("cusLocation");

                createAddressSpan();
            }
        }
    }

    @Override
    public void refreshTexts() {
        // Uses the same text as the delete sheet's title.
        deleteCustomerText.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_remove_title)));
    }

    @OnClick({R.id.fragment_customer_profile_info_delete_customer_txt,
            R.id.fragment_customer_profile_info_share_img,
            R.id.fragment_customer_profile_hand_pick_up_location_img,
            R.id.fragment_customer_profile_info_reminder_toggle_img})
    public void viewClick(View view) {
        // Dispatches the four bound views by id. Delete opens the confirm sheet. The location
        // image opens CustomerLocationAct with the current location and request code 1. Share
        // sends buildShareText. The reminder image toggles the birthday flag.
        switch (view.getId()) {
            case R.id.fragment_customer_profile_info_delete_customer_txt:
                createDeleteSheet().show();
                break;
            case R.id.fragment_customer_profile_hand_pick_up_location_img:
                Intent intent = new Intent(context, CustomerLocationAct.class);
                intent.putExtra("CustomerLocation", customer.getLocation());
                startActivityForResult(intent, 1);
                break;
            case R.id.fragment_customer_profile_info_share_img:
                PublicModules.shareText(context, buildShareText());
                break;
            case R.id.fragment_customer_profile_info_reminder_toggle_img:
                // Flips the flag, passes "cusBirthdayHasNotif" to update, then refreshes the icon.
                // The toast reads the flag after the flip, so it names the new state.
                customer.setBirthdayNotif(!customer.hasBirthdayNotif());
                customer.update("cusBirthdayHasNotif");
                updateReminderIcon();
                Toast.makeText(context,
                        customer.hasBirthdayNotif()
                                ? R.string.customer_profile_frg_info_customer_birthday_enabled
                                : R.string.customer_profile_frg_info_customer_birthday_disabled,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
