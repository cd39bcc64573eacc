/*
 * Shows one customer's profile as a header (name, visit and invoice counts, star) above a five-tab
 * pager, and offers call, SMS and email actions. onCreate wires the header buttons and loads the
 * customer by the "Customer_ID" extra. The pager is built only after the tab strip has been
 * measured, because each tab is a fifth of its width. onResume reloads the customer and redraws
 * the header, and a successful edit result reloads the customer and rebuilds the pager. Call and
 * SMS go straight to the only number or open the companion's chooser sheet, while email first
 * checks the address against a regex.
 */
package com.prirevo.froosha.customer.profile

import app.util.AppHelper

import app.ui.PageFragmentAdapter
import de.cketti.mailto.EmailIntentBuilder
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import app.binding.TabPagerBinding
import app.contacts.Customer
import app.dialog.InputBottomSheetDialog
import app.util.DigitConverter
import com.prirevo.froosha.R
import com.prirevo.froosha.app.BaseAct
import base.BaseFragment
import com.prirevo.froosha.app.Froosha
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct
import java.util.regex.Pattern
import app.text.StringResolver

class CustomerProfileAct : BaseAct() {

    private lateinit var binding: TabPagerBinding
    /**
     * Set in loadCustomerFromIntent during onCreate and replaced on every reload, so reading it
     * before onCreate throws.
     */
    private lateinit var customer: Customer
    /**
     * Stays 0 until the first global layout of the tab strip, and createTabView divides it by 5 to
     * size each tab.
     */
    private var tabWidth = 0

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val customerEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCustomerEdited(result)
    }

    override fun refreshState() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both run in onCreate, so customer is set before onResume calls reloadCustomer, which
        // reads customer.id.
        bindClickListeners()
        loadCustomerFromIntent()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and reloads the customer, so the header shows edits made in
        // AECustomerAct and the counts of invoices added from the invoices tab's editor.
        reloadCustomer()
    }

    private fun loadCustomerFromIntent() {
        // A missing extra gives id 0, which is passed to Customer.findById unchanged.
        customer = Customer.findById(intent.getIntExtra("Customer_ID", 0))
        // With five pages, a limit of 5 keeps every other page retained, so no tab's fragment is
        // destroyed while swiping.
        binding.pager.offscreenPageLimit = 5

        // tab widths depend on the measured width of the tab strip
        binding.tabs.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed before doing any work, so the pager is built once
                    // and not rebuilt on every later layout pass.
                    binding.tabs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    tabWidth = binding.tabs.width
                    setupViewPager()
                }
            }
        )
    }

    private fun bindClickListeners() {
        binding.icon2.setOnClickListener { toggleStar(it) }
        binding.icon1.setOnClickListener { closeScreen(it) }
        binding.caption.setOnClickListener { openEditCustomer(it) }
        binding.icon3.setOnClickListener { onCallClick(it) }
        binding.thumb.setOnClickListener { onSmsClick(it) }
        binding.badge.setOnClickListener { onEmailClick(it) }
    }

    private fun toggleStar(view: View) {
        // Flips the flag and persists only the "cusIsStarred" column before the icon and toast
        // reflect the new state.
        customer.isStarred = !customer.isStarred
        customer.update("cusIsStarred")

        updateStarIcon()

        val statusText = if (customer.isStarred) {
            getString(R.string.starred)
        } else {
            getString(R.string.unstarred)
        }

        AppHelper.showToast(
            this,
            StringResolver.resolve(statusText),
            AppHelper.ToastType.NORMAL,
            AppHelper.ToastGravity.CENTER
        )
    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun openEditCustomer(view: View) {
        val intent = Intent(this, AECustomerAct::class.java)
        intent.putExtra("Customer_ID", customer.id)
        customerEditLauncher.launch(intent)
    }

    private fun onCallClick(view: View) {
        callCustomer()
    }

    private fun onSmsClick(view: View) {
        sendSms()
    }

    private fun onEmailClick(view: View) {
        sendEmail()
    }

    private fun onCustomerEdited(result: ActivityResult) {
        // Cancelled results and results without data are ignored. The header itself is redrawn by
        // the onResume that follows the result.
        if (result.resultCode == RESULT_OK) {
            val data = result.data ?: return
            customer = Customer.findById(data.getIntExtra("Customer_ID", 0))
            setupViewPager()
        }
    }

    private fun refreshHeader() {
        binding.titleText.text = customer.name

        // The no-visit text is shown only when both counts are zero. For example, visitCount 0
        // with invoiceCount 3 still goes to buildSubtitle.
        val subtitle = if (customer.visitCount == 0) {
            if (customer.invoiceCount == 0) {
                getString(R.string.sesVisit_UI_NoVisit)
            } else {
                buildSubtitle()
            }
        } else {
            buildSubtitle()
        }

        binding.subtitleText.text = subtitle
        updateStarIcon()
    }

    private fun setupViewPager() {
        // Each call creates fresh fragments and a fresh adapter, so after an edit every tab is
        // rebuilt with the reloaded customer's id.
        val profileFragment = CustomerProfileFragment.newInstance(customer.id)
        // This callback lets the visits tab refresh this screen's header counts after it changes
        // visits.
        val visitFragment = CustomerVisitsFragment.newInstance(customer.id) {
            reloadCustomer()
        }

        val invoiceFragment = CustomerInvoicesFragment.newInstance(customer.id)
        val reportFragment = CustomerReportFragment.companion.newInstance(customer.id)
        val notesFragment = CustomerNoteFragment.newInstance(customer.id)

        val fragments = arrayListOf<Fragment>(
            profileFragment,
            visitFragment,
            invoiceFragment,
            reportFragment,
            notesFragment
        )

        val adapter = PageFragmentAdapter(supportFragmentManager, fragments)

        binding.tabs.setCustomTabView { container, position, pagerAdapter ->
            createTabView(container, position, pagerAdapter)
        }

        binding.pager.adapter = adapter
        binding.tabs.setViewPager(binding.pager)
    }

    private fun createTabView(
        container: ViewGroup,
        position: Int,
        adapter: PagerAdapter
    ): View {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.item_tab_text, container, false)

        // Integer division drops the remainder. A 1082 px strip gives 216 px tabs, leaving 2 px
        // unused.
        view.layoutParams = ConstraintLayout.LayoutParams(
            tabWidth / 5,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        val tabTitle = view.findViewById<TextView>(R.id.tabTitle)!!
        tabTitle.typeface = Froosha.newYekanRegular

        // Every fragment handed to the adapter must extend BaseFragment, or this cast throws.
        val fragment = (adapter as PageFragmentAdapter).getItem(position) as BaseFragment
        tabTitle.text = fragment.getTabTitle()

        return view
    }

    private fun updateStarIcon() {
        binding.icon2.setImageResource(
            if (customer.isStarred) R.drawable.ic_starred else R.drawable.ic_unstarred
        )
    }

    private fun reloadCustomer() {
        customer = Customer.findById(customer.id)
        refreshHeader()
    }

    private fun buildSubtitle(): String {
        // A zero count becomes an empty part, so it contributes neither a number nor a label.
        val visits = if (customer.visitCount == 0) {
            ""
        } else {
            "${customer.visitCount} ${StringResolver.resolveLabel(getString(R.string.visit))}"
        }

        val invoices = if (customer.invoiceCount == 0) {
            ""
        } else {
            "${customer.invoiceCount} ${getString(R.string.txtOrder)}"
        }

        // Traces: visits 2 and invoices 3 give "2 <visit> • 3 <order>". Visits 0 and invoices 3
        // give "3 <order>" with no separator.
        var result = visits

        if (result.isNotEmpty()) {
            result += " \u2022 "
        }

        if (invoices.isNotEmpty()) {
            result += invoices
        }

        // The separator is appended whenever visits is non-empty. With visits 2 and invoices 0 the
        // result is "2 <visit> • ", so the bullet is stripped here and only the surrounding spaces
        // remain.
        if (visits.isEmpty() || invoices.isEmpty()) {
            result = result.replace("\u2022", "")
        }

        // The digits are converted after the string is assembled, so both counts appear in Persian
        // digits.
        return DigitConverter.latinToPersianDigits(result)
    }

    private fun sendEmail() {
        val pattern = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE
        )

        // A null email gives a null matcher, and an empty email fails the != "" check, so both
        // fall through to the invalid-email toast.
        val matcher = customer.email?.let { pattern.matcher(it) }
        val canSendEmail =
            customer.email != "" && matcher != null && matcher.find()

        if (canSendEmail) {
            // The compose intent carries only the recipient, with an empty subject and body.
            val builder = EmailIntentBuilder.from(this)
            builder.to(customer.email!!)
            builder.subject("")
            builder.body("")
            val intent = builder.build()
            startActivity(intent)
        } else {
            AppHelper.showToast(
                this,
                StringResolver.resolve(getString(R.string.sesCustomer_Validation_EmailInvalid)),
                AppHelper.ToastType.FAILED,
                AppHelper.ToastGravity.CENTER
            )
        }
    }

    private fun sendSms() {
        // The toast is shown only when all three stored phone fields are empty strings.
        if (customer.phone1 == "" && customer.phone2 == "" && customer.phone3 == "") {
            AppHelper.showToast(
                this,
                StringResolver.resolve(getString(R.string.global_WarningUserNoPhoneNumber)),
                AppHelper.ToastType.FAILED,
                AppHelper.ToastGravity.CENTER
            )
        } else {
            // A single number in phoneNumbers opens the messaging app directly. Any other size
            // opens the chooser sheet with an empty message and SMS mode.
            if (customer.phoneNumbers.size == 1) {
                val smsIntent = Intent(Intent.ACTION_VIEW).apply {
                    // Uri.fromParts encodes the number as the scheme-specific part, so characters
                    // such as '+' or spaces do not break the URI.
                    data = Uri.fromParts("sms", customer.phoneNumbers[0], null)
                    putExtra("sms_body", "")
                }
                startActivity(smsIntent)
            } else {
                PhoneOptionsDialog.createPhoneChooserDialog(
                    this,
                    customer,
                    "",
                    false
                ).show()
            }
        }
    }

    private fun callCustomer() {
        if (customer.phone1 == "" && customer.phone2 == "" && customer.phone3 == "") {
            AppHelper.showToast(
                this,
                StringResolver.resolve(getString(R.string.global_WarningUserNoPhoneNumber)),
                AppHelper.ToastType.FAILED,
                AppHelper.ToastGravity.CENTER
            )
        } else {
            if (customer.phoneNumbers.size == 1) {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so it needs no CALL_PHONE permission.
                val callIntent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${customer.phoneNumbers[0]}")
                }
                startActivity(callIntent)
            } else {
                PhoneOptionsDialog.createPhoneChooserDialog(
                    this,
                    customer,
                    "",
                    true
                ).show()
            }
        }
    }

    /**
     * Builds a bottom sheet with one tappable row per non-empty phone field. Each row's handler
     * either dials or texts that number and then dismisses the sheet.
     */
    companion object PhoneOptionsDialog {
        fun createPhoneChooserDialog(
            activity: Context,
            customer: Customer?,
            message: String,
            isForCall: Boolean
        ): InputBottomSheetDialog {
            // The sheet is created first so each row's click lambda can capture it and dismiss it
            // after acting.
            val q = InputBottomSheetDialog(activity, null)
            val actionItems = ArrayList<ActionItem>()
            // All three call handlers share this one intent. Each handler sets the data to its own
            // number just before starting it, so the tapped row decides the number.
            val dialIntent = Intent(Intent.ACTION_DIAL)

            // customer must not be null despite the nullable parameter, since the !! here throws
            // otherwise. Later lines rely on the smart cast this gives.
            if (customer!!.phone1 != "") {
                actionItems.add(
                    ActionItem(
                        activity,
                        DigitConverter.latinToPersianDigits(customer.phone1),
                        { dialOrTextPhone1(isForCall, dialIntent, customer, activity, message, q, it) },
                        null,
                        false,
                        "CusPhone1",
                        15f,
                        R.color.colorPrimary
                    )
                )
            }

            if (customer.phone2 != "") {
                actionItems.add(
                    ActionItem(
                        activity,
                        DigitConverter.latinToPersianDigits(customer.phone2),
                        { dialOrTextPhone2(isForCall, dialIntent, customer, activity, message, q, it) },
                        null,
                        false,
                        "CusPhone2",
                        15f,
                        R.color.colorPrimary
                    )
                )
            }

            if (customer.phone3 != "") {
                actionItems.add(
                    ActionItem(
                        activity,
                        DigitConverter.latinToPersianDigits(customer.phone3),
                        { dialOrTextPhone3(isForCall, dialIntent, customer, activity, message, q, it) },
                        null,
                        false,
                        "CusPhone3",
                        15f,
                        R.color.colorPrimary
                    )
                )
            }

            // The title and colours are set after the items are added. The message and input areas
            // are hidden, so the sheet shows only the title and the number rows.
            q.setItems(actionItems)
            q.setTitle(activity.resources.getString(R.string.action_WhichPhoneNumber))
            q.setTitleColor(ContextCompat.getColor(activity, R.color.TextColorPrimary))
            q.setMessageVisible(false)
            q.setInputVisible(false)

            return q
        }

        private fun dialOrTextPhone1(
            isForCall: Boolean,
            dialIntent: Intent,
            customer: Customer,
            activity: Context,
            message: String,
            q: InputBottomSheetDialog,
            view: View
        ) {
            // In call mode the shared dial intent is pointed at phone1. In SMS mode a new view
            // intent is built with the given message as its body.
            if (isForCall) {
                dialIntent.data = Uri.parse("tel:${customer.phone1}")
                activity.startActivity(dialIntent)
            } else {
                val smsIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.fromParts("sms", customer.phone1, null)
                    putExtra("sms_body", message)
                }
                activity.startActivity(smsIntent)
            }
            // The sheet is dismissed after the activity is started, whichever branch ran.
            q.dismiss()
        }

        private fun dialOrTextPhone2(
            isForCall: Boolean,
            dialIntent: Intent,
            customer: Customer,
            activity: Context,
            message: String,
            q: InputBottomSheetDialog,
            view: View
        ) {
            // This follows the same call-or-text logic as dialOrTextPhone1, but for phone2.
            if (isForCall) {
                dialIntent.data = Uri.parse("tel:${customer.phone2}")
                activity.startActivity(dialIntent)
            } else {
                val smsIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.fromParts("sms", customer.phone2, null)
                    putExtra("sms_body", message)
                }
                activity.startActivity(smsIntent)
            }
            q.dismiss()
        }

        private fun dialOrTextPhone3(
            isForCall: Boolean,
            dialIntent: Intent,
            customer: Customer,
            activity: Context,
            message: String,
            q: InputBottomSheetDialog,
            view: View
        ) {
            // This follows the same call-or-text logic as dialOrTextPhone1, but for phone3.
            if (isForCall) {
                dialIntent.data = Uri.parse("tel:${customer.phone3}")
                activity.startActivity(dialIntent)
            } else {
                val smsIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.fromParts("sms", customer.phone3, null)
                    putExtra("sms_body", message)
                }
                activity.startActivity(smsIntent)
            }
            q.dismiss()
        }
    }
}
