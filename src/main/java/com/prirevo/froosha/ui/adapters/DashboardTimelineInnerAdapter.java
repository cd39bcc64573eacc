/*
 * Renders one group of daily jobs as a vertical timeline in a RecyclerView and handles taps on
 * each row. Each holder binds one DailyJob according to its job type: 1 links an Invoice, 2 a
 * Customer, 3 a Visit, and 4 to 7 are prompts to add records. Binding picks the icons, builds the
 * title text, sizes the title box from containerWidth and hides the connector borders at the ends
 * of the list. A tap on the title box opens a related screen, and a tap on the reminder area or
 * the left icon goes through handleJobAction to send an SMS or dial. A tap on the check mark
 * toggles the job's done state, saves it and reports it to the owning DashboardFrg together with
 * groupIndex.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.DailyJob;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.ui.activities.AddAndEditCustomerAct;
import com.prirevo.froosha.ui.activities.AddAndEditInvoiceAct;
import com.prirevo.froosha.ui.activities.CustomerProfileAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.fragments.CustomerListFrg;
import com.prirevo.froosha.ui.fragments.DashboardFrg;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.froosha.ui.fragments.VisitListFrg;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class DashboardTimelineInnerAdapter extends RecyclerView.Adapter<DashboardTimelineInnerAdapter.TimelineItemViewHolder> {

    /**
     * This is the caller's list, kept by reference. The item count and binding read it directly,
     * so any change to it needs the usual notify calls.
     */
    private ArrayList<DailyJob> jobs;
    private LayoutInflater inflater;
    /**
     * Full width available for a row. It stays 0 until setContainerWidth is called, and while it
     * is 0 every computed title width is 0.
     */
    private int containerWidth;
    private Context context;
    private Fragment fragment;
    private ClickCallBack clickCallBack;
    /**
     * Written into the check-mark tag and passed to DashboardFrg.updateJobStatus along with the
     * toggled job.
     */
    private int groupIndex;

    public DashboardTimelineInnerAdapter(Context context, Fragment fragment, int groupIndex, ArrayList<DailyJob> jobs, ClickCallBack clickCallBack) {
        this.context = context;
        this.jobs = jobs;
        this.fragment = fragment;
        this.groupIndex = groupIndex;
        inflater = LayoutInflater.from(context);
        this.clickCallBack = clickCallBack;
    }

    /**
     * Performs the contact action for a job: types 1 and 2 build an SMS, and type 3 opens the
     * dialer. In all three cases a customer whose three phone fields are empty gets a no-phone
     * message. A customer with exactly one number in getPhoneNumbers goes straight to the intent,
     * and more numbers open CustomerProfileAct's phone chooser sheet. Any other job type does
     * nothing.
     */
    private void handleJobAction(DailyJob job) {
        switch (job.getJobType()) {
            case 1: {
                Invoice invoice = (Invoice) job.getLinkedEntity();
                // An invoice reminder whose linked invoice is null does nothing.
                if (invoice == null) break;
                Customer customer = invoice.getCustomer();

                // The template is read from preferences, keyed by the template string resource.
                // Each placeholder key below is replaced only if present, and String.replace
                // substitutes every occurrence of it.
                String messageBody = PreferenceHelper.getString2(context.getResources().getString(R.string.inv_reminder_template_text));

                if (messageBody.contains(context.getResources().getString(R.string.reminder_format_name_key))) {
                    messageBody = messageBody.replace(context.getResources().getString(R.string.reminder_format_name_key),
                            customer.getFullName());
                }
                if (messageBody.contains(context.getResources().getString(R.string.reminder_format_factor_no_key))) {
                    messageBody = messageBody.replace(context.getResources().getString(R.string.reminder_format_factor_no_key),
                            PublicModules.formatForDisplay(String.valueOf(invoice.getNumber())));
                }
                if (messageBody.contains(context.getResources().getString(R.string.reminder_format_factor_date_key))) {
                    // The settlement date is shown in the Persian calendar in year/month/day
                    // order.
                    messageBody = messageBody.replace(context.getResources().getString(R.string.reminder_format_factor_date_key),
                            PublicModules.formatForDisplay(PersianDateFormat.format(new PersianDate(invoice.getSettlementDate()), "Y/m/d")));
                }
                if (messageBody.contains(context.getResources().getString(R.string.reminder_format_factor_price_key))) {
                    messageBody = messageBody.replace(context.getResources().getString(R.string.reminder_format_factor_price_key),
                            PublicModules.formatForDisplay(Froosha.currency.formatPrice(invoice.getFinalPrice(), null, xCurrency.CurrencyForm.Full).getText()));
                }
                // parseBoolean is true only for the text "true", in any letter case. Any other
                // stored value, or none at all, leaves the description out.
                if (Boolean.parseBoolean(PreferenceHelper.getString2(context.getString(R.string.show_invoice_description_in_invoice_sms)))) {
                    messageBody = messageBody.concat("\n\n" + context.getResources().getString(R.string.invoice_description_text) + "\n" + invoice.getDescription());
                }

                // The no-phone test reads the three phone fields directly, while the one-number
                // test below counts getPhoneNumbers.
                if (customer.getPhone1().isEmpty() && customer.getPhone2().isEmpty() && customer.getPhone3().isEmpty()) {
                    PublicModules.showMessage(context, ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.customer_profile_no_phone_number_found_for)), false);
                } else if (customer.getPhoneNumbers().size() == 1) {
                    // ACTION_VIEW on an sms: URI opens the messaging app addressed to that number,
                    // and sms_body pre-fills the text. The user still sends it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", customer.getPhoneNumbers().get(0), null));
                    intent.putExtra("sms_body", messageBody);
                    context.startActivity(intent);
                } else {
                    CustomerProfileAct.createPhoneChooserSheet(context, customer, messageBody, false).show();
                }
                break;
            }


            case 2: {
                Customer customer = (Customer) job.getLinkedEntity();
                if (customer.getPhone1().equals("") && customer.getPhone2().equals("") && customer.getPhone3().equals("")) {
                    PublicModules.showMessage(context, ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.customer_profile_no_phone_number_found_for)), false);
                } else if (customer.getPhoneNumbers().size() == 1) {
                    // Both branches build the same greeting: the birthday template with the
                    // customer's full name in its format slot, prefixed by the character
                    // getEmojiByUnicode returns for 127874.
                    String smsData = PublicModules.getEmojiByUnicode(127874) + String.format(context.getResources().getString(R.string.daily_job_task_customer_happy_birthday_body), customer.getFullName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", customer.getPhoneNumbers().get(0), null));
                    intent.putExtra("sms_body", smsData);
                    context.startActivity(intent);
                } else {
                    String smsData = PublicModules.getEmojiByUnicode(127874) + String.format(context.getResources().getString(R.string.daily_job_task_customer_happy_birthday_body), customer.getFullName());
                    CustomerProfileAct.createPhoneChooserSheet(context, customer, smsData, false).show();
                }
                break;
            }

            case 3: {
                //Call the visit's customer
                Visit visit = ((Visit) job.getLinkedEntity());
                Customer customer = visit.getCustomer();
                if (customer.getPhone1().equals("") && customer.getPhone2().equals("") && customer.getPhone3().equals("")) {
                    PublicModules.showMessage(context, ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.customer_profile_no_phone_number_found_for)), false);
                } else if (customer.getPhoneNumbers().size() == 1) {
                    // ACTION_DIAL only opens the dialer with the number filled in. It places no
                    // call and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + customer.getPhoneNumbers().get(0)));
                    context.startActivity(intent);
                } else {
                    // The chooser gets an empty body and true as its last argument, while the SMS
                    // cases pass their text and false.
                    CustomerProfileAct.createPhoneChooserSheet(context, customer, "", true).show();
                }
                break;
            }
        }
    }

    @NonNull
    @Override
    public TimelineItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.itm_timeline_task, parent, false);
        return new TimelineItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineItemViewHolder holder, int position) {
        // All binding happens in the holder, which reads jobs and the adapter's other fields
        // directly.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type. A holder is
        // then only reused for the same position; for example, row 2 never receives a holder
        // created for row 0.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when jobs are inserted or removed.
        return position;
    }

    /**
     * Rows bound before this call keep their old width until they are rebound.
     */
    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    /**
     * An inner class, so it can read jobs, context, containerWidth, clickCallBack and groupIndex
     * from the adapter. The job field holds the DailyJob last bound, and onClick acts on it.
     */
    class TimelineItemViewHolder extends RecyclerView.ViewHolder {
        private DailyJob job;
        @BindView(R.id.taskDescription)
        AutofitTextView descriptionTextView;
        @BindView(R.id.taskTitle)
        TextView titleTextView;
        @BindView(R.id.hasReminderContainer)
        ConstraintLayout hasReminderContainer;
        @BindView(R.id.taskTypeRightIconImageView)
        ImageView taskTypeRightIconImageView;
        @BindView(R.id.taskTypeLeftIconImageView)
        ImageView taskTypeLeftIconImageView;
        @BindView(R.id.taskCheckMarkImageView)
        ImageView taskCheckMarkImageView;
        @BindView(R.id.whiteBox)
        ConstraintLayout whiteBox;
        @BindView(R.id.taskCheckMarkTopBorder)
        View taskCheckMarkTopBorder;
        @BindView(R.id.taskCheckMarkBottomBorder)
        View taskCheckMarkBottomBorder;
        @BindView(R.id.checkMarkLayout)
        ConstraintLayout checkMarkLayout;

        public TimelineItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks the @OnClick method to its four views.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            job = jobs.get(position);


            // With one job, both connector borders are hidden. Otherwise the first row hides its
            // top border, the last row hides its bottom border, and middle rows show both. For
            // three jobs, row 0 shows only its bottom border, row 1 shows both and row 2 shows
            // only its top border.
            if (getItemCount() == 1) {
                taskCheckMarkTopBorder.setVisibility(View.GONE); // hide both borders
                taskCheckMarkBottomBorder.setVisibility(View.GONE);
            } else {
                taskCheckMarkTopBorder.setVisibility(position == 0 || position == (getItemCount() - 1) ? (position == 0 ? View.GONE : View.VISIBLE) : View.VISIBLE);// hidden only on the first item
                taskCheckMarkBottomBorder.setVisibility(position == 0 || position == (getItemCount() - 1) ? (position == 0 ? View.VISIBLE : View.GONE) : View.VISIBLE);// hidden only on the last item
            }


            // The job's own description is a default: types 1 to 3 overwrite it below, while types
            // 4 to 7 and unknown types keep it.
            descriptionTextView.setText(job.getJobDesc());
            // The reminder area follows hasNotification, but types 4 to 7 force it visible below.
            hasReminderContainer.setVisibility(job.hasNotification() ? View.VISIBLE : View.GONE);
            taskCheckMarkImageView.setImageResource(job.isJobDone() ? R.drawable.ic_green_checkmark : R.drawable.sh_item_timeline_uncheck);

            String titleText = "";
            // Unknown job types keep the full width. Every known type narrows the title box to 77
            // percent, truncated; for example, 1000 becomes 770.
            int titleContainerWidth = containerWidth;
            switch (job.getJobType()) {
                case 1:
                    //Invoice reminder
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_reminder);
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_factor);
                    titleContainerWidth = (int) (containerWidth * 0.77);

                    Invoice invoice = (Invoice) job.getLinkedEntity();

                    // A null invoice still renders, with number "0", a zero price and an empty
                    // customer name.
                    String invoiceNumber = invoice != null ? String.valueOf(invoice.getNumber()) : "0";
                    String totalPriceOfInvoice = Froosha.currency.formatPrice(invoice != null ? invoice.getFinalPrice() : 0, null, xCurrency.CurrencyForm.Full).getText();
                    String invoiceCustomerName = invoice != null ? invoice.getCustomer().getFullName() : "";


                    // The title has three lines: the due-date label followed by the number and
                    // '#', the price label with the formatted final price, and the customer's full
                    // name.
                    titleText = context.getResources().getString(R.string.daily_job_task_invoice_due_date_text) + " " + invoiceNumber + "#" + "\n"
                            + context.getResources().getString(R.string.daily_job_invoice_reminder_price) + " " + totalPriceOfInvoice + "\n" +
                            invoiceCustomerName;


                    descriptionTextView.setText(context.getResources().getString(R.string.daily_job_invoice_reminder_desc));

                    break;
                case 2:
                    //customer birthday
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_birthday_reminder);
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_send_message);
                    titleContainerWidth = (int) (containerWidth * 0.77);
                    Customer customer = (Customer) job.getLinkedEntity();

                    // Gender values 1 and 2 pick gendered birthday wording, and any other value
                    // uses the neutral text. The name is appended right after the label, with no
                    // space added.
                    switch (customer.getGender()) {
                        case 1:
                            //Man
                            titleText = context.getResources().getString(R.string.daily_job_task_birthday_male_text) + customer.getFullName();
                            break;
                        case 2:
                            //Woman
                            titleText = context.getResources().getString(R.string.daily_job_task_birthday_female_text) + customer.getFullName();
                            break;
                        default:
                            titleText = context.getResources().getString(R.string.daily_job_task_birthday_text) + customer.getFullName();
                            break;
                    }

                    descriptionTextView.setText(context.getResources().getString(R.string.daily_job_birthday_reminder_desc));
                    break;
                case 3:
                    //Visit
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_visit);
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_call);
                    titleContainerWidth = (int) (containerWidth * 0.77);

                    Visit visit = (Visit) job.getLinkedEntity();


                    // The gendered visit label has its placeholder filled by
                    // replaceDoubleHashWithVisit. An empty customer name is shown as " - ".
                    switch (visit.getCustomer().getGender()) {
                        case 1:
                            //Man
                            titleText = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.daily_job_task_visit_male_text)) + (!visit.getCustomer().getFullName().equals("") ? visit.getCustomer().getFullName() : " - ");
                            break;
                        case 2:
                            //Woman
                            titleText = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.daily_job_task_visit_female_text)) + (!visit.getCustomer().getFullName().equals("") ? visit.getCustomer().getFullName() : " - ");
                            break;
                        default:
                            titleText = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.daily_job_task_visit_unknown_text)) + (!visit.getCustomer().getFullName().equals("") ? visit.getCustomer().getFullName() : " - ");
                            break;
                    }

                    // The second line names the visit type: 0 means in person, and any other value
                    // means by call.
                    titleText = titleText.concat("\n" + context.getResources().getString(R.string.type) + ": " + (visit.getType() == 0 ? context.getResources().getString(R.string.visit_type_in_person) : context.getResources().getString(R.string.visit_type_by_call)));
                    descriptionTextView.setText(ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.daily_job_visit_reminder_desc)));
                    break;
                case 4:
                    //Add invoice
                    hasReminderContainer.setVisibility(View.VISIBLE);
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_file);
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_attention);
                    titleContainerWidth = (int) (containerWidth * 0.77);
                    titleText = context.getResources().getString(R.string.daily_job_task_add_invoice_reminder_text);
                    break;
                case 5:
                    //add customer
                    hasReminderContainer.setVisibility(View.VISIBLE);
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_users);
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_attention);
                    titleContainerWidth = (int) (containerWidth * 0.77);
                    titleText = ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.daily_job_task_add_customer_reminder_text));
                    break;
                case 6:
                    //add visit
                    hasReminderContainer.setVisibility(View.VISIBLE);
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_visit);
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_attention);
                    titleContainerWidth = (int) (containerWidth * 0.77);
                    titleText = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.daily_job_task_add_visit_reminder_text));
                    break;
                case 7:
                    //add product
                    hasReminderContainer.setVisibility(View.VISIBLE);
                    taskTypeLeftIconImageView.setImageResource(R.drawable.ic_timeline_package);
                    taskTypeRightIconImageView.setImageResource(R.drawable.ic_attention);
                    titleContainerWidth = (int) (containerWidth * 0.77);
                    titleText = context.getResources().getString(R.string.daily_job_task_add_product_reminder_text);
                    break;
            }

            // New LayoutParams carry none of the constraints set for whiteBox in the layout. That
            // is why the start edge is reconnected to checkMarkLayout through a ConstraintSet just
            // below.
            whiteBox.setLayoutParams(new ConstraintLayout.LayoutParams(titleContainerWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            // The tag encodes "position;groupIndex"; for example, the third row of group 1 gets
            // "2;1".
            checkMarkLayout.setTag(position + ";" + groupIndex);

            // The set is cloned from the row's current layout, so only whiteBox's start edge
            // changes. The casts require the row's root view to be a ConstraintLayout.
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) itemView);
            set.connect(whiteBox.getId(), ConstraintSet.START, checkMarkLayout.getId(), ConstraintSet.END, 0);
            set.applyTo((ConstraintLayout) itemView);
            // formatForDisplay runs once, on the fully joined title.
            titleTextView.setText(PublicModules.formatForDisplay(titleText));
        }

        /**
         * One handler serves four views, told apart by id. It acts on the job last bound to this
         * holder.
         */
        @OnClick({R.id.whiteBox, R.id.hasReminderContainer, R.id.checkMarkLayout, R.id.taskTypeLeftIconImageView})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.whiteBox:
                    //Redirect to suitable page
                    switch (job.getJobType()) {
                        case 1: {
                            Invoice invoice = (Invoice) job.getLinkedEntity();
                            // A tap on an invoice reminder whose invoice is null is ignored.
                            if (invoice == null) break;
                            Intent intent = new Intent(context, AddAndEditInvoiceAct.class);
                            intent.putExtra("InvoiceID", invoice.getId());
                            context.startActivity(intent);
                            break;
                        }

                        case 2: {
                            Customer customer = (Customer) job.getLinkedEntity();
                            Intent intent = new Intent(context, AddAndEditCustomerAct.class);
                            intent.putExtra("Customer_ID", customer.getId());
                            context.startActivity(intent);
                            break;
                        }

                        case 3: {
                            //Visit
                            Visit visit = (Visit) job.getLinkedEntity();
                            clickCallBack.onVisitSelected(visit);
                            break;
                        }

                        case 4: {
                            //Add invoice
                            Intent addInvoice = new Intent(context, AddAndEditInvoiceAct.class);
                            context.startActivity(addInvoice);
                            break;
                        }

                        case 5: {
                            //Add customer
                            ((MainAct) context).showFragment(CustomerListFrg.newInstance(0));
                            break;
                        }

                        case 6: {
                            //add visit
                            ((MainAct) context).showFragment(VisitListFrg.newInstance(5));
                            break;
                        }

                        case 7: {
                            //add product
                            ((MainAct) context).showFragment(ProductListFrg.newInstance());
                            break;
                        }
                    }
                    break;
                case R.id.hasReminderContainer:
                case R.id.taskTypeLeftIconImageView:
                    //Redirect to suitable action
                    handleJobAction(job);
                    break;
                case R.id.checkMarkLayout:
                    //Checkmark
                    job.setJobDone(!job.isJobDone());
                    job.update(new String[]{"jobIsDone"});
                    ((DashboardFrg) fragment).updateJobStatus(job, groupIndex);
                    break;
            }
        }
    }

    /**
     * Receives the tapped visit for type 3 rows. Because it extends Parcelable, every implementer
     * must also be parcelable.
     */
    public interface ClickCallBack extends Parcelable {
        void onVisitSelected(Visit visit);
    }
}
