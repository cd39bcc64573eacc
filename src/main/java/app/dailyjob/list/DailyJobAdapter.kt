/*
 * Shows a day's list of daily jobs in a RecyclerView as cards and turns taps on them into actions.
 * The adapter diffs DailyJob items, and each view holder fills its card from the job's jobType and
 * target (an Invoice, Customer or Visit, or none), sizing the footer from the width passed to
 * setParentWidth. Taps on cardRoot or imageThree go to handleAction, which sends an SMS to or
 * dials the target's customer. Taps on footerRow open an editor, show a fragment in MainAct or
 * call onVisitClick. Taps on rowOne toggle done, save it and report back through
 * checkDailyJobStatus with this adapter's dayIndex.
 */
package app.dailyjob.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirevo.froosha.R
import com.prirevo.froosha.app.Froosha
import app.binding.ItemCardBinding
import app.prefs.AppPreferences
import app.productlist.ProductListFragment
import app.util.AppHelper
import app.util.CurrencyFormatter
import app.date.DateFormatter
import app.date.DateValue
import app.util.DigitConverter
import app.text.StringResolver
import visit.list.VisitListFragment
import app.contacts.Customer
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct
import customer.list.CustomerListFragment
import com.prirevo.froosha.customer.profile.CustomerProfileAct
import app.invoice.Invoice
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct
import com.prirevo.froosha.main.MainAct
import app.visit.Visit
import java.util.Locale

// jobType: 1 invoice, 2 customer, 3 visit, 4 new invoice, 5 customer list, 6 visit list, 7 product list
class DailyJobAdapter(private val context: Context,
                      private val dayIndex: Int,
                      private val checkDailyJobStatus: (DailyJob, Int) -> Unit,
                      private val onVisitClick: (Visit) -> Unit) : ListAdapter<DailyJob, DailyJobAdapter.DailyJobViewHolder>(DailyJobDiffCallback()) {

    /**
     * Width that every footer width is derived from; it stays 0 until setParentWidth is called,
     * which makes every computed card width 0.
     */
    private var parentWidth = 0

    /**
     * Only stores the value: rows already bound keep their old footer width until they bind again.
     */
    fun setParentWidth(parentWidth: Int) {
        this.parentWidth = parentWidth
    }

    /**
     * Matches old and new rows by DailyJob.id and treats a matched row as unchanged only when the
     * two jobs are equal: areItemsTheSame goes through isSameContent, which compares ids, and
     * areContentsTheSame goes through isSameItem, which uses equals.
     */
    internal class DailyJobDiffCallback : DiffUtil.ItemCallback<DailyJob>() {
        override fun areItemsTheSame(oldItem: DailyJob, newItem: DailyJob): Boolean {
            return isSameContent(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: DailyJob, newItem: DailyJob): Boolean {
            return isSameItem(oldItem, newItem)
        }

        private fun isSameItem(oldItem: DailyJob, newItem: DailyJob) = oldItem == newItem

        private fun isSameContent(oldItem: DailyJob, newItem: DailyJob) = oldItem.id == newItem.id
    }

    inner class DailyJobViewHolder(private val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Job shown by this holder, replaced on every bindJob; the listeners read it at tap time,
         * so they act on the job bound last, and a tap before the first bind finds it
         * uninitialized.
         */
        private lateinit var currDailyJob: DailyJob

        /**
         * Listeners are attached once per holder rather than on each bind, so they take the job
         * from currDailyJob instead of capturing one.
         */
        init {
            binding.cardRoot.setOnClickListener { onRowClick(this, it) }
            binding.footerRow.setOnClickListener { onActionClick(this, it) }
            binding.rowOne.setOnClickListener { onDoneClick(this, it) }
            binding.imageThree.setOnClickListener { onCardClick(this, it) }
        }

        /**
         * Card taps and imageThree taps both run handleAction, so either one gives the same SMS or
         * dial action.
         */
        private fun onRowClick(holder: DailyJobViewHolder, v: View) {
            handleAction(holder.currDailyJob)
        }

        /**
         * Chooses a screen by jobType; a jobType with no branch makes the tap do nothing.
         */
        private fun onActionClick(holder: DailyJobViewHolder, v: View) {
            when (holder.currDailyJob.jobType) {

                // The invoice editor receives the invoice id under the InvoiceID extra; with a
                // null invoice the tap is ignored.
                1 -> if (holder.currDailyJob.target != null) {
                    context.startActivity(Intent(context, AEInvoiceAct::class.java).apply {
                        putExtra("InvoiceID", (holder.currDailyJob.target as Invoice).id)
                    })
                }

                2 -> {
                    context.startActivity(Intent(context, AECustomerAct::class.java).apply {
                        putExtra("Customer_ID", (holder.currDailyJob.target as Customer).id)
                    })
                }

                3 -> {
                    onVisitClick(holder.currDailyJob.target as Visit)
                }

                // No extra is passed, so the editor starts without an invoice id.
                4 -> {
                    context.startActivity(Intent(context, AEInvoiceAct::class.java))
                }

                // Types 5 to 7 cast the context to MainAct, so these taps work only when the
                // adapter was built with that activity as its context.
                5 -> {
                    (context as MainAct).showFragment(CustomerListFragment.newInstance(0))
                }

                6 -> {
                    (context as MainAct).showFragment(VisitListFragment.create(5))
                }

                7 -> {
                    (context as MainAct).showFragment(ProductListFragment.newInstance())
                }
            }
        }

        /**
         * Flips done, saves only the jobIsDone field through update, then hands the job and
         * dayIndex to the owner; the row is not rebound here, so the checkbox icon changes only
         * when bindJob runs again.
         */
        private fun onDoneClick(holder: DailyJobViewHolder, v: View) {

            with(holder.currDailyJob) {
                done = !done
                update(arrayOf("jobIsDone"))
                checkDailyJobStatus(holder.currDailyJob, dayIndex)
            }
        }

        private fun onCardClick(holder: DailyJobViewHolder, v: View) {
            handleAction(holder.currDailyJob)
        }


        /**
         * Fills the card for the job at position: dividers from its place in the list, visibility
         * from hasNotification, then icons, title, caption and footer width per jobType, and last
         * the footer constraint and the caption text.
         */
        fun bindJob(position: Int) {

            currDailyJob = getItem(position)
            val count = itemCount

            // With count 3, position 0 hides dividerTwo, position 1 shows both dividers and
            // position 2 hides dividerOne; a single row hides both.
            if (count == 1) {
                binding.dividerTwo.visibility = View.GONE
                binding.dividerOne.visibility = View.GONE
            } else {
                binding.dividerTwo.visibility = if ((position == 0 || position == count - 1) && position == 0) View.GONE else View.VISIBLE
                binding.dividerOne.visibility = if ((position == 0 || position == count - 1) && position != 0) View.GONE else View.VISIBLE
            }

            binding.titleText.text = currDailyJob.jobDesc

            // Rows without a notification hide the card, except types 4 to 7, which set it visible
            // again below.
            binding.cardRoot.visibility = if (currDailyJob.hasNotification) View.VISIBLE else View.GONE

            binding.imageOne.setImageResource(if (currDailyJob.done) R.drawable.ic_check_box_accent_24dp
            else R.drawable.ic_check_box_blank_colored_24dp)

            // A jobType outside 1 to 7 keeps the full parentWidth and an empty caption; every
            // listed type uses 77 percent, so a parentWidth of 1000 gives 770.
            var cardWidth = parentWidth
            var cardText = ""


            when (currDailyJob.jobType) {

                // Type 1 binding accepts a null invoice and shows number "0", amount 0.0 and an
                // empty name. Clicks for type 1 do nothing when the invoice is null.
                1 -> with(currDailyJob.target as Invoice?) {

                    binding.imageThree.setImageResource(R.drawable.ic_description_white_24dp)
                    binding.imageTwo.setImageResource(R.drawable.ic_attach_money_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    val numberText = this?.number?.toString() ?: "0"
                    // The amount uses the full currency form for the device's default locale; a
                    // null invoice formats 0.0.
                    val amountText = Froosha.xCurrency.format(this?.amount
                            ?: 0.0, CurrencyFormatter.CurrencyForm.Full, Froosha.xCurrency.selectCurrency(Locale.getDefault())).toDisplayString()
                    // A non-null invoice must carry a customer, or the !! throws.
                    val customerName = if (this != null) this.customer!!.fullName else ""
                    // The caption has three lines: the number followed by #, the amount, and the
                    // customer name.
                    cardText = "${context.getString(R.string.daily_job_number)} $numberText" + "#\n" +
                            "${context.getString(R.string.daily_job_total_amount)} $amountText\n" +
                            customerName
                    binding.titleText.text = context.getString(R.string.daily_job_invoice_title)
                }

                2 -> with(currDailyJob.target as Customer) {

                    binding.imageTwo.setImageResource(R.drawable.ic_add_white_24dp)
                    binding.imageThree.setImageResource(R.drawable.ic_people_outline_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    // Gender 1 picks the daily_job_add_female prefix, 2 the male one and any other
                    // value the generic customer prefix, each followed directly by the full name.
                    cardText = when (gender) {

                        1 -> "${context.getString(R.string.daily_job_add_female)}${fullName}"

                        2 -> "${context.getString(R.string.daily_job_add_male)}${fullName}"

                        else -> "${context.getString(R.string.daily_job_add_customer)}${fullName}"
                    }

                    binding.titleText.text = context.getString(R.string.daily_job_new_customer_title)
                }

                3 -> with(currDailyJob.target as Visit) {

                    binding.imageTwo.setImageResource(R.drawable.ic_store_white_24dp)
                    binding.imageThree.setImageResource(R.drawable.ic_location_on_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    // The visit must have a customer, or the !! throws; the same gender values
                    // choose the salutation.
                    val prefix = when (customer!!.gender) {

                        1 -> StringResolver.localize(context.getString(R.string.daily_job_madam))

                        2 -> StringResolver.localize(context.getString(R.string.daily_job_gentleman))

                        else -> StringResolver.localize(context.getString(R.string.daily_job_customer))
                    }

                    // An empty name shows as " - "; visType 0 is labelled as a call and every
                    // other value as a visit.
                    cardText = "${prefix}${customer!!.fullName.ifEmpty { " - " }}" +
                            "\n" + context.getString(R.string.visit_type) + ": " +
                            if (visType == 0) context.getString(R.string.VISIT_type_CALL) else context.getString(R.string.VISIT_type_VISIT)
                    binding.titleText.text = StringResolver.localize(context.getString(R.string.daily_job_visit_title))
                }

                4 -> {
                    // Types 4 to 7 have no target and are always shown, overriding the
                    // hasNotification check above.
                    binding.cardRoot.visibility = View.VISIBLE

                    binding.imageThree.setImageResource(R.drawable.ic_receipt_white_24dp)
                    binding.imageTwo.setImageResource(R.drawable.ic_action_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    cardText = context.getString(R.string.daily_job_new_invoice)
                }

                5 -> {
                    binding.cardRoot.visibility = View.VISIBLE

                    binding.imageThree.setImageResource(R.drawable.ic_people_white_24dp)
                    binding.imageTwo.setImageResource(R.drawable.ic_action_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    cardText = StringResolver.normalize(context.getString(R.string.daily_job_CUSTOMER))
                }

                6 -> {
                    binding.cardRoot.visibility = View.VISIBLE

                    binding.imageThree.setImageResource(R.drawable.ic_directions_run_white_24dp)
                    binding.imageTwo.setImageResource(R.drawable.ic_action_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    cardText = StringResolver.localize(context.getString(R.string.daily_job_VISIT))
                }

                7 -> {
                    binding.cardRoot.visibility = View.VISIBLE

                    binding.imageThree.setImageResource(R.drawable.ic_shopping_basket_white_24dp)
                    binding.imageTwo.setImageResource(R.drawable.ic_action_white_24dp)

                    cardWidth = (parentWidth * 0.77).toInt()

                    cardText = context.getString(R.string.daily_job_amar)
                }

            }

            // New layout params set the footer width, but they carry none of the layout's
            // constraints for footerRow, so the ConstraintSet below has to reattach it.
            binding.footerRow.layoutParams = ConstraintLayout.LayoutParams(cardWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // The tag joins position and dayIndex with a semicolon, so the third row of day 1 gets
            // "2;1".
            binding.rowOne.tag = "$position;$dayIndex"

            // clone reads the current constraints of the root's children, connect links
            // footerRow's start to rowOne's end with no margin, and applyTo writes the result
            // back; clone only accepts a ConstraintLayout root.
            ConstraintSet().apply {
                clone(binding.root)
                connect(binding.footerRow.id, ConstraintSet.START,
                        binding.rowOne.id, ConstraintSet.END, 0)
            }.applyTo(binding.root)


            // The caption goes through DigitConverter.latinToPersianDigits for every job type,
            // which also covers the formatted amount and invoice number.
            binding.caption.text = DigitConverter.latinToPersianDigits(cardText)
        }

    }

    /**
     * Delegates to the holder, which fetches the item itself through getItem.
     */
    override fun onBindViewHolder(timelineItemAdapter: DailyJobViewHolder, position: Int) {
        timelineItemAdapter.bindJob(position)
    }

    /**
     * The binding is inflated with no parent view.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DailyJobViewHolder {
        return DailyJobViewHolder(ItemCardBinding.inflate(LayoutInflater.from(context)))
    }

    /**
     * Ids equal positions, so an id stays tied to a job only while the list order is unchanged;
     * RecyclerView uses them only if stable ids are enabled for this adapter.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position gets its own view type, so RecyclerView reuses a pooled holder only for the
     * position it was created for.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Runs the tap action for jobs of type 1 to 3: an SMS for invoices and new customers, dialing
     * for visits; other types do nothing.
     */
    private fun handleAction(dailyJob: DailyJob) {
        when (dailyJob.jobType) {

            // A null invoice skips the whole block.
            1 -> (dailyJob.target as Invoice?)?.run {
                val customer = this.customer
                // The message starts from the SMS template saved in preferences; each placeholder
                // from resources is replaced in all its occurrences, and only when the template
                // contains it.
                var text = AppPreferences.getValue(context.getString(R.string.key_customer_sms_template))

                if (text.contains(context.getString(R.string.msg_txt_tmp_customer_name))) {
                    text = text.replace(context.getString(R.string.msg_txt_tmp_customer_name), customer?.fullName ?: "")
                }

                if (text.contains(context.getString(R.string.msg_txt_tmp_invoice_number))) {
                    text = text.replace(context.getString(R.string.msg_txt_tmp_invoice_number), DigitConverter.latinToPersianDigits(number.toString()))
                }

                if (text.contains(context.getString(R.string.msg_txt_tmp_invoice_date))) {
                    // The invoice date is formatted with the "Y/m/d" pattern before its digits are
                    // converted.
                    text = text.replace(context.getString(R.string.msg_txt_tmp_invoice_date), DigitConverter.latinToPersianDigits(DateFormatter.format(DateValue(date), "Y/m/d")))
                }

                if (text.contains(context.getString(R.string.msg_txt_tmp_invoice_amount))) {
                    text = text.replace(context.getString(R.string.msg_txt_tmp_invoice_amount), DigitConverter.latinToPersianDigits(Froosha.xCurrency.format(amount, CurrencyFormatter.CurrencyForm.Full, Froosha.xCurrency.selectCurrency(Locale.getDefault())).toDisplayString()))
                }

                // The invoice title and description are appended only when the stored setting
                // reads as true, which String.toBoolean gives only for "true" in any letter case.
                if (AppPreferences.getValue(context.getString(R.string.key_has_invoice_desc_of_sms)).toBoolean()) {
                    text += "\n\n${context.getString(R.string.invoice_title)}\n$description"
                }

                // The invoice must have a customer, or the !! throws. Any non-empty phone field
                // allows sending: exactly one entry in phoneNumbers opens the SMS app with the
                // text as sms_body, and any other count opens the phone chooser from
                // CustomerProfileAct with the text.
                if (customer!!.phone1.length > 0 || !(customer.phone2.isNullOrEmpty()) || !(customer.phone3.isNullOrEmpty())) {
                    if (customer.phoneNumbers.size == 1) {
                        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.fromParts("sms", customer.phoneNumbers[0], null))
                        intent.putExtra("sms_body", text)
                        context.startActivity(intent)
                    } else {
                        CustomerProfileAct.createPhoneChooserDialog(context, customer, text, false).show()
                    }
                } else {
                    // A customer with no phone at all gets a failure toast in the center and no
                    // message.
                    AppHelper.showToast(context, StringResolver.normalize(context.getString(R.string.cannot_sms)), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER)
                }
            }

            2 -> with(dailyJob.target as Customer) {

                if (phone1.length > 0 || !(phone2.isNullOrEmpty()) || !(phone3.isNullOrEmpty())) {

                    if (phoneNumbers.size == 1) {

                        // Both branches build the same message, an emoji from
                        // AppHelper.getEmojiByUnicode followed by sms_new_template formatted with
                        // the full name; only the delivery differs.
                        val stringBuilder = StringBuilder(AppHelper.getEmojiByUnicode(0x1F382))
                        stringBuilder.append(String.format(context.getString(R.string.sms_new_template), this.fullName))

                        val intent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumbers[0], null))
                        intent.putExtra("sms_body", stringBuilder.toString())
                        context.startActivity(intent)
                    } else {
                        val stringBuilder = StringBuilder(AppHelper.getEmojiByUnicode(0x1F382))
                        stringBuilder.append(String.format(context.getString(R.string.sms_new_template), this.fullName))

                        CustomerProfileAct.createPhoneChooserDialog(context, this, stringBuilder.toString(), false).show()
                    }
                } else {
                    AppHelper.showToast(context, StringResolver.normalize(context.getString(R.string.cannot_sms)), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER)
                }
            }

            // Visits dial the customer instead of sending an SMS; the visit must have a customer,
            // or the !! throws.
            3 -> with(dailyJob.target as Visit) {
                val customer = this.customer!!

                if (customer.phone1.length > 0 || !(customer.phone2.isNullOrEmpty()) || !(customer.phone3.isNullOrEmpty())) {

                    if (customer.phoneNumbers.size == 1) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:${customer.phoneNumbers[0]}")
                        context.startActivity(intent)
                    } else {
                        // The chooser gets empty text and true here, while the SMS paths pass
                        // their message and false.
                        CustomerProfileAct.createPhoneChooserDialog(context, customer, "", true).show()
                    }
                } else {
                    AppHelper.showToast(context, StringResolver.normalize(context.getString(R.string.cannot_sms)), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER)
                }
            }
        }
    }

}
