/*
 * Shows one customer's profile. The screen has a header with the name, visit and invoice counts
 * and a bookmark star, a five-page tabbed pager, and buttons to call, text, email, edit or go
 * back. onCreate loads the customer by the Customer_ID extra and waits for the first layout pass,
 * so that setupViewPager can size each tab to a fifth of the strip width. onResume refreshes the
 * header. A successful return from the edit screen reloads the customer and rebuilds the pager.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.ui.adapters.viewpager_adapters.CustomerProfilePagerAdapter;
import com.prirevo.froosha.ui.fragments.BaseFrg;
import com.prirevo.froosha.ui.fragments.customer_profile_fragments.CustomerProfileFactorsFrg;
import com.prirevo.froosha.ui.fragments.customer_profile_fragments.CustomerProfileInfoFrg;
import com.prirevo.froosha.ui.fragments.customer_profile_fragments.CustomerProfileNoteFrg;
import com.prirevo.froosha.ui.fragments.customer_profile_fragments.CustomerProfileReportFrg;
import com.prirevo.froosha.ui.fragments.customer_profile_fragments.CustomerProfileVisitsFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import de.cketti.mailto.EmailIntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.grantland.widget.AutofitTextView;

import modules.PublicModules;

public class CustomerProfileAct extends BaseAct {
    /**
     * Loaded in onCreate and replaced in onActivityResult after an edit; every click handler reads
     * it.
     */
    private Customer customer;

    @BindView(R.id.smartTab)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.customerActivityHistory)
    AutofitTextView customerActivityHistory;
    @BindView(R.id.customerBookMarkImageBtn)
    ImageView bookmarkImgView;
    @BindView(R.id.customerNameTxtView)
    AutofitTextView customerNameTxtView;

    /**
     * Width of the tab strip in pixels, captured on the first layout pass; it is 0 before that.
     */
    private int tabWidth;

    /**
     * Handles the six header buttons, which are wired through the binding class.
     */
    @OnClick({R.id.customerBackBtn, R.id.customerAddImageBtn, R.id.customerCallBtn,
            R.id.customerSmsBtn, R.id.customerEmailBtn, R.id.customerBookMarkImageBtn})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.customerBackBtn:
                onBackPressed();
                break;
            case R.id.customerAddImageBtn:
                Intent intent = new Intent(CustomerProfileAct.this,
                        AddAndEditCustomerAct.class);
                // The edit screen gets the id. Its RESULT_OK for request code 1 returns a
                // Customer_ID, which onActivityResult reloads.
                intent.putExtra("Customer_ID", customer.getId());
                startActivityForResult(intent, 1);
                break;
            case R.id.customerCallBtn:
                dialCustomer();
                break;
            case R.id.customerEmailBtn:
                sendEmail();
                break;
            case R.id.customerSmsBtn:
                sendSms();
                break;
            case R.id.customerBookMarkImageBtn:
                // Flips the star and passes only "cusIsStarred" to update, then sets the icon and
                // the toast from the new value.
                customer.setStarred(!customer.isStarred());
                customer.update(new String[]{"cusIsStarred"});
                updateBookmarkIcon();
                Toast.makeText(this, customer.isStarred() ?
                        ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_get_starred)) :
                        ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_get_not_starred)),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Shows a message when all three phone fields are empty. With exactly one entry in
     * getPhoneNumbers it opens the dialer on that entry; otherwise it shows a chooser sheet.
     */
    private void dialCustomer() {
        if (customer.getPhone1().equals("") && customer.getPhone2().equals("") && customer.getPhone3().equals("")) {
            PublicModules.showMessage(this,
                    ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_profile_no_phone_number_found_for)),
                    false);
        } else {
            if (customer.getPhoneNumbers().size() == 1) {
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + customer.getPhoneNumbers().get(0)));
                startActivity(callIntent);
            } else {
                createPhoneChooserSheet(this, customer, "", true).show();
            }
        }
    }

    /**
     * Builds, but does not show, a sheet with one row for each non-empty phone field, labelled
     * with localized digits. Tapping a row dials that number when isCall is true, or otherwise
     * opens an SMS composer prefilled with smsBody. Either way the sheet is then dismissed.
     */
    public static xBottomSheet createPhoneChooserSheet(Context context, Customer customer, String smsBody, boolean isCall) {
        xBottomSheet btmSheet = new xBottomSheet(context, Froosha.fontRegular);
        ArrayList<xBottomSheetTextView> sheetTextViewsList = new ArrayList<>();
        // All rows share one dial intent; each row sets its own tel: data just before starting it.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);

        if (!customer.getPhone1().equals(""))
            sheetTextViewsList.add(new xBottomSheetTextView(context, 16, R.color.black,
                    PublicModules.localizeDigits(customer.getPhone1()), null, false, "CusPhone1", v -> {
                if (isCall) {
                    callIntent.setData(Uri.parse("tel:" + customer.getPhone1()));
                    context.startActivity(callIntent);
                } else {
                    // The sms: URI carries the raw number, and the body goes in the sms_body
                    // extra.
                    Intent sendSms = new Intent(Intent.ACTION_VIEW,
                            Uri.fromParts("sms", customer.getPhone1(), null));
                    sendSms.putExtra("sms_body", smsBody);
                    context.startActivity(sendSms);
                }
                btmSheet.dismiss();
            }));
        if (!customer.getPhone2().equals(""))
            sheetTextViewsList.add(new xBottomSheetTextView(context, 16, R.color.black,
                    PublicModules.localizeDigits(customer.getPhone2()), null, false, "CusPhone2", v -> {
                if (isCall) {
                    callIntent.setData(Uri.parse("tel:" + customer.getPhone2()));
                    context.startActivity(callIntent);
                } else {
                    Intent sendSms = new Intent(Intent.ACTION_VIEW,
                            Uri.fromParts("sms", customer.getPhone2(), null));
                    sendSms.putExtra("sms_body", smsBody);
                    context.startActivity(sendSms);
                }
                btmSheet.dismiss();
            }));
        if (!customer.getPhone3().equals(""))
            sheetTextViewsList.add(new xBottomSheetTextView(context, 16, R.color.black,
                    PublicModules.localizeDigits(customer.getPhone3()), null, false, "CusPhone3", v -> {
                if (isCall) {
                    callIntent.setData(Uri.parse("tel:" + customer.getPhone3()));
                    context.startActivity(callIntent);
                } else {
                    Intent sendSms = new Intent(Intent.ACTION_VIEW,
                            Uri.fromParts("sms", customer.getPhone3(), null));
                    sendSms.putExtra("sms_body", smsBody);
                    context.startActivity(sendSms);
                }
                btmSheet.dismiss();
            }));
        btmSheet.J(sheetTextViewsList);
        btmSheet.H(context.getResources().getString(R.string.customer_profile_frg_btm_sheet_choose_number_title));
        btmSheet.I(context.getResources().getColor(R.color.act_title_text_color));
        btmSheet.B(false);
        btmSheet.C(false);
        // Callers must call show() themselves; both callers in this class pass an empty body.
        return btmSheet;
    }

    /**
     * Shows the filled icon when the customer is starred and the plain one when not.
     */
    private void updateBookmarkIcon() {
        bookmarkImgView.setImageResource(customer.isStarred() ?
                R.drawable.ic_customer_profile_bookmarked_btn : R.drawable.customer_profile_bookmark_btn);
    }

    /**
     * With zero visits and zero invoices, the no-history string replaces the built text.
     */
    private void updateHeader() {
        customerNameTxtView.setText(customer.getFullName());
        customerActivityHistory.setText((customer.getVisitCount() == 0 &&
                customer.getInvoiceCount() == 0) ?
                getResources().getString(R.string.customer_profile_frg_info_no_history) :
                buildActivityHistoryText());
        updateBookmarkIcon();
    }

    /**
     * Builds the five pages from the current customer and gives each page a custom tab view. It
     * depends on tabWidth, so it runs only after the first layout pass, or again after an edit.
     */
    private void setupViewPager() {
        CustomerProfilePagerAdapter adapter = new CustomerProfilePagerAdapter(getSupportFragmentManager(), new ArrayList<BaseFrg>(Arrays.asList(
                CustomerProfileInfoFrg.newInstance(this, customer),
                CustomerProfileVisitsFrg.newInstance(this, customer),
                CustomerProfileFactorsFrg.newInstance(this, customer),
                CustomerProfileReportFrg.newInstance(this, customer),
                CustomerProfileNoteFrg.newInstance(this, customer))));

        smartTabLayout.setCustomTabView((viewGroup, i, pagerAdapter) -> {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_tab, viewGroup, false);
            // Each tab is a fifth of the strip: a 1080 px strip gives 216 px tabs, one for each of
            // the five pages.
            view.setLayoutParams(new ConstraintLayout.LayoutParams(tabWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView tabTxtView = view.findViewById(R.id.tabTxtView);
            tabTxtView.setTypeface(Froosha.fontLight);
            tabTxtView.setText(((BaseFrg) ((CustomerProfilePagerAdapter) pagerAdapter).getItem(i)).getScreenId());
            return view;
        });

        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // pager's adapter.
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_customer_profile);
        ButterKnife.bind(this);
        // 0 is the fallback id when the extra is absent.
        customer = Customer.getById(getIntent().getIntExtra("Customer_ID", 0));
        // A limit of 5 with five pages keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(5);

        // The strip has no width until it is laid out, so the pager is built on the first global
        // layout, and the listener removes itself so this happens only once.
        smartTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        smartTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        tabWidth = smartTabLayout.getWidth();
                        setupViewPager();
                    }
                });
    }

    /**
     * This BaseAct hook is left empty; the header refresh lives in onResume.
     */
    @Override
    public void onResumed() {
    }

    /**
     * Joins the non-zero counts with a bullet and localizes the digits last. With 3 visits and 2
     * invoices the result is "3 <turn> • 2 <invoice>". With 3 visits only, the bullet is stripped,
     * leaving "3 <turn>" followed by two spaces. With 2 invoices only, it is "2 <invoice>".
     */
    private String buildActivityHistoryText() {
        String visitCount = (customer.getVisitCount() == 0) ?
                "" : customer.getVisitCount() + " " + ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.verb_turn));

        String invoiceCount = (customer.getInvoiceCount() == 0) ?
                "" : customer.getInvoiceCount() + " " + getResources().getString(R.string.invoice);

        String sumText = "";
        if (!visitCount.equals(""))
            sumText += visitCount + " " + "\u2022" + " ";
        if (!invoiceCount.equals(""))
            sumText += invoiceCount;
        if (visitCount.equals("") || invoiceCount.equals(""))
            sumText = sumText.replace("\u2022", "");
        return PublicModules.localizeDigits(sumText);
    }

    @Override
    protected void onResume() {
        // Running this on every resume means that, after onActivityResult has reloaded the
        // customer, the edited name and counts appear.
        super.onResume();
        updateHeader();
    }

    private void sendEmail() {
        String regex = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(customer.getEmail());
        if (customer.getEmail().equals("") || !matcher.find()) {
            PublicModules.showMessage(CustomerProfileAct.this,
                    ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_no_valid_email)),
                    false);
        } else {
            EmailIntentBuilder builder = EmailIntentBuilder.l(this);
            builder.n(customer.getEmail());
            builder.m("");
            builder.d("");
            startActivity(builder.e());
        }
    }

    /**
     * Uses the same branching as dialCustomer, but opens an SMS composer with an empty body.
     */
    private void sendSms() {
        if (customer.getPhone1().equals("") && customer.getPhone2().equals("") && customer.getPhone3().equals("")) {
            PublicModules.showMessage(this,
                    ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.customer_profile_no_phone_number_found_for)),
                    false);
        } else {
            if (customer.getPhoneNumbers().size() == 1) {
                Intent sendSms = new Intent(Intent.ACTION_VIEW,
                        Uri.fromParts("sms", (String) customer.getPhoneNumbers().get(0), null));
                sendSms.putExtra("sms_body", "");
                startActivity(sendSms);
            } else {
                createPhoneChooserSheet(this, customer, "", false).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1, from the edit button, reloads, and only with RESULT_OK; a missing id in
        // data falls back to 0.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int cusID = data.getIntExtra("Customer_ID", 0);
            customer = Customer.getById(cusID);
            // Rebuilds the pager so that its pages use the reloaded customer; the header follows
            // in onResume.
            setupViewPager();
        }
    }
}
