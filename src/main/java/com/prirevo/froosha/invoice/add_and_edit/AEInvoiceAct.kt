/*
 * Drives the screen for creating, editing or cloning one invoice. The screen shows the invoice's
 * header, its line items, the customer, the discount, two manually entered amounts and the totals,
 * and saves everything to storage. bindInvoiceOnCreate builds the single `invoice` object that
 * every handler reads and changes. Child screens are started through ActivityResult launchers
 * registered as fields, and each result handler changes `invoice` and then redraws through
 * refreshItemList, updateTotals or updateCustomerInfo. Line rebuilds are posted to the main-thread
 * Handler in two steps, recalculation first and then row inflation. A snapshot taken at creation
 * decides on back press whether to ask before leaving, and saveInvoice checks payments, lines and
 * customer before writing the invoice and its lines.
 */
package com.prirevo.froosha.invoice.add_and_edit

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import app.activation.ActivationType
import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.dialog.InputBottomSheetDialog
import com.daimajia.swipe.SwipeLayout
import com.prirevo.froosha.R
import com.prirevo.froosha.a_global.ListAct
import com.prirevo.froosha.app.BaseAct
import com.prirevo.froosha.app.Froosha
import com.prirevo.froosha.invoice_details.add_and_edit.AEInvoiceItemAct
import com.prirevo.froosha.qr_scanner.QRScannerAct
import com.prirevo.froosha.setting.invoice_setting.InvoicePrintFormatAct
import app.binding.ItemDetailBinding
import app.date.DateFormatter
import app.date.DateValue
import app.util.AppHelper
import app.util.ConfirmDialog
import app.util.CurrencyFormatter.CurrencyForm
import app.util.DigitConverter
import app.util.PermissionRequester
import app.invoice.Invoice
import app.invoice.Invoice.PaymentStatus
import app.invoice.StateHolder
import app.invoice.detail.InvoiceDetail
import app.license.License
import app.productlist.ProductListFragment
import me.grantland.widget.AutofitTextView
import numpad.NumberPadDialog
import numpad.NumberPadDialog.NumberPadMode
import app.prefs.AppPreferences
import product.Product
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.Locale

class AEInvoiceAct : BaseAct(), TextWatcher {
    /**
     * Set in onCreate before any listener is attached, so every `!!` in the handlers assumes it is
     * non-null from then on.
     */
    private var invoice: Invoice? = null
    /**
     * Position in invoice.items of the row last opened by onItemRowClick. onItemResult writes an
     * EditMode result back at this index, so it must still point at that row when the child screen
     * returns.
     */
    private var editedItemIndex: Int = 0
    private lateinit var binding: ItemDetailBinding
    /**
     * Both refresh steps are posted here rather than run inline, so they run on the main thread
     * after the current callback returns and after the loading dialog is shown.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Snapshot taken with copy(true) after all intent extras are applied. confirmExit compares it
     * with `==`, so what counts as an unsaved change depends on Invoice's equals.
     */
    private var clonedInvoice: Invoice? = null
    /**
     * Used for the settlement and due date labels in loadInvoice.
     */
    private val dateFormatter = DateFormatter("Y/m/d")

    /**
     * The header screen gets the invoice through StateHolder rather than through intent extras;
     * see onHeaderDetailsClick and onInvoiceHeaderResult.
     */
    private val headerDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onInvoiceHeaderResult(it)
        }

    /**
     * Runs only for RESULT_OK with a data intent. On cancel, StateHolder keeps the reference that
     * onHeaderDetailsClick put there.
     */
    private fun onInvoiceHeaderResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            // The `!!` expects the header screen to leave StateHolder.current set. The holder is
            // cleared right after reading, so it does not keep the invoice beyond this hand-off.
            invoice = StateHolder.current!!
            StateHolder.clear()
            // The header is redrawn first, then the lines, because the lines read invoice.hasTax,
            // which the header screen may have changed.
            loadInvoice()
            refreshItemList()
        }
    }

    /**
     * The remaining launchers are registered as field initializers too, since the Activity Result
     * API requires registration before the activity is started. Each one only forwards its result
     * to the matching handler below.
     */
    private val productListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onProductListResult(it)
        }
    private val itemLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onItemResult(it)
        }
    private val payeeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCustomerResult(it)
        }
    private val qrScannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onQrScanResult(it)
        }
    private val printFormatLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPrintFormatResult(it)
        }

    /**
     * Left as a no-op override of BaseAct's hook.
     */
    override fun refreshState() {}

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Only non-empty text is copied into invoice.note, so clearing the field leaves the older note
     * on the object. saveInvoice copies the field text directly, so the stored note still matches
     * the field.
     */
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().isNotEmpty()) {
            invoice!!.note = editable.toString()
        }
    }

    /**
     * Order matters: the binding must be inflated before anything touches a view, and
     * bindInvoiceOnCreate must run before refreshItemList and setupClickListeners, because both
     * dereference `invoice`.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The soft keyboard starts hidden even though the note field can take focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        intent?.let {
            // The flag is read from the launching intent and defaults to false when absent.
            setPinPending(it.getBooleanExtra("show_pin", false))
        }
        // Both the system back gesture and onBackClick go through this callback, so leaving the
        // screen always passes through confirmExit.
        onBackPressedDispatcher.addCallback(this) {
            confirmExit()
        }
        bindInvoiceOnCreate()
        refreshItemList()
        setupShowcase()
        setupClickListeners()
    }


    /**
     * Picks one of three modes. Edit mode applies when an invoice is found for InvoiceID. New mode
     * applies when no InvoiceID is given or none is found. Clone mode applies when an invoice is
     * found and an isCloneMode extra is present, whatever its value.
     */
    private fun bindInvoiceOnCreate() {
        val hasExtra = intent.hasExtra("InvoiceID")
        if (hasExtra) {
            binding.twentyFirstLabel.text = resources.getString(R.string.edit_invoice)
            // If findById yields null, the header text set just above is replaced by the
            // new-invoice text in the next branch.
            invoice = Invoice.findById(intent.getIntExtra("InvoiceID", -1))
        }
        if (invoice == null) {
            binding.twentyFirstLabel.text = resources.getString(R.string.new_invoice)
            // A new invoice takes its title from the preference stored under the invoice_title
            // key. saveInvoice writes the current title to that key after inserting, so each new
            // invoice starts with the last saved title.
            invoice = Invoice()
            invoice!!.title =
                AppPreferences.getString(resources.getString(R.string.invoice_title))
        } else if (intent.hasExtra("isCloneMode")) {
            // Stored lines are loaded, and then the id and invoiceId of every entry in items are
            // zeroed. saveInvoice inserts any line whose id is 0, so the cloned lines become new
            // rows and the source invoice's rows are untouched.
            invoice!!.details = InvoiceDetail.getByInvoice(invoice!!)
            for (i in 0 until invoice!!.items.size) {
                invoice!!.items[i].id = 0
                invoice!!.items[i].invoiceId = 0
            }
            // The clone gets the next free number, for example 42 when the largest stored number
            // is 41. An id of 0 makes saveInvoice insert it rather than update the source.
            invoice!!.invoiceNumber = Invoice.getMaxNumber() + 1
            invoice!!.id = 0
            // a clone starts unpaid, as Invoice.clone() copies no payments
            invoice!!.paidCache = 0.0
            invoice!!.paidCheck = 0.0
        }
        // The customer extra overrides the customer in every mode. It is applied before the
        // snapshot, so a preset customer does not count as an unsaved change.
        if (intent.hasExtra("CustomerID")) {
            invoice!!.customerId = intent.getIntExtra("CustomerID", 0)
        }
        // The snapshot is taken only after all intent-driven changes, so confirmExit compares
        // against the state as opened.
        clonedInvoice = invoice!!.copy(true)
        loadInvoice()
        updateTotals()
        updateCustomerInfo()
    }

    /**
     * Fills the header labels from `invoice`. It is called at creation and again after the header
     * screen returns, so it must be able to run more than once.
     */
    private fun loadInvoice() {
        binding.titleText.text = invoice!!.title
        // taxRate is a fraction. For example, 0.09 times 100 gives 9, which is shown in Persian
        // digits followed by a percent sign and placed into the item_tax template.
        val taxPercent = DigitConverter.latinToPersianDigits(
            AppHelper.formatNumber(invoice!!.taxRate * 100, false, null, 2)
        ) + "%"
        var text = String.format(resources.getString(R.string.item_tax), taxPercent)
        if (!invoice!!.hasTax) {
            text = resources.getString(R.string.without_tax)
        }
        binding.taxLabel.text = text
        // String.toBoolean is true only for the text "true", ignoring case, so any other stored
        // text hides the settlement label.
        val shouldShowSettlementInfo = AppPreferences.getString(
            resources
                .getString(
                    R.string.settlement_pref_first_save_invoice
                )
        ).toBoolean()
        if (shouldShowSettlementInfo) {
            val settlementText: String
            // A settlementType of 0 is shown as a number of days, and any other value is shown as
            // a settlement date.
            if (invoice!!.settlementType == 0) {
                settlementText = resources.getString(
                    R.string.good_settlement_in_days
                ) + " " + DigitConverter.latinToPersianDigits(
                    invoice!!.settlementDays.toString()
                ) + " " + resources.getString(R.string.day_full)

            } else {
                settlementText = DigitConverter.latinToPersianDigits(
                    resources.getString(
                        R.string.settlement_date
                    ) + " : " + dateFormatter.format(
                        DateValue(invoice!!.settlementDate)
                    )
                )

            }
            // A day-based settlement of zero days is shown as a dash instead of the day text built
            // above.
            binding.settlementLabel.text = if ((invoice!!.settlementType == 0) && (invoice!!.settlementDays == 0)) "-" else settlementText


        } else {
            binding.settlementLabel.visibility = View.GONE
        }
        val dueText = resources.getString(
            R.string.due_date_of_invoice
        ) + " : " + DigitConverter.latinToPersianDigits(
            dateFormatter.format(
                DateValue(invoice!!.dueDate)
            )
        )
        binding.dueDateLabel.text = dueText
        val invoiceNumberText =
            "# " + DigitConverter.latinToPersianDigits(invoice!!.invoiceNumber.toString())

        binding.numberLabel.text = invoiceNumberText
        // On the first call the watcher is not attached yet, so this setText does not copy the
        // note back into the invoice through afterTextChanged.
        binding.inputField.setText(invoice!!.note)
        binding.inputField.addTextChangedListener(this)
    }

    /**
     * One clipboard manager is fetched here and shared by both copy handlers. Every handler
     * receives the clicked view but does not use it.
     */
    private fun setupClickListeners() {
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        binding.productListLabel.setOnClickListener { view: View ->
            onProductListClick(
                view
            )
        }
        binding.addItemLabel.setOnClickListener { view: View ->
            onAddItemClick(
                view
            )
        }
        binding.scanQrLabel.setOnClickListener { view: View ->
            onScanQrClick(
                view
            )
        }
        binding.firstContainer.setOnClickListener { view: View ->
            onHeaderDetailsClick(
                view
            )
        }
        binding.primaryImage.setOnClickListener { view: View ->
            onBackClick(
                view
            )
        }
        binding.fourteenthContainer.setOnClickListener { view: View ->
            onDeleteInvoiceClick(
                view
            )
        }
        binding.nineteenthLabel.setOnClickListener { view: View ->
            onSaveClick(
                view
            )
        }
        binding.payeeContainer.setOnClickListener { view: View ->
            openPayeeDetails(
                view
            )
        }
        binding.sixthContainer.setOnClickListener { view: View ->
            copySumToClipboard(
                manager,
                view
            )
        }
        binding.fourthContainer.setOnClickListener { view: View ->
            onDiscountClick(
                view
            )
        }
        binding.fifthContainer.setOnClickListener { view: View ->
            onTaxInfoClick(
                view
            )
        }
        binding.secondContainer.setOnClickListener { view: View ->
            copyPayableToClipboard(
                manager,
                view
            )
        }
        binding.twelfthContainer.setOnClickListener { view: View ->
            onAddDiscountClick(
                view
            )
        }
        binding.eleventhContainer.setOnClickListener { view: View ->
            onAddTaxClick(
                view
            )
        }
    }

    private fun onProductListClick(view: View) {
        // The list screen is opened with Type 2. Its result carries Product_ID and is handled by
        // onProductListResult.
        val intent = Intent(this, ListAct::class.java)
        intent.putExtra("Type", 2)
        productListLauncher.launch(intent)
    }

    private fun onAddItemClick(view: View) {
        val intent = Intent(this, AEInvoiceItemAct::class.java)
        // The flags travel as the strings "true" or "false". This intent carries no
        // Invoice_Detail, so unless the result is marked EditMode, onItemResult appends the
        // returned line.
        intent.putExtra("has_tax", invoice!!.hasTax.toString())
        intent.putExtra("has_discount", invoice!!.hasDiscount.toString())
        itemLauncher.launch(intent)
    }

    private fun onScanQrClick(view: View) {
        // The title and the positive button share the same string resource. The scanner is
        // launched only from the granted callback, and the three remaining callbacks are passed as
        // null.
        val permissions: Array<String?> =
            arrayOf<String?>(Manifest.permission.CAMERA)
        val title: String = this.resources.getString(R.string.request_permission_required)
        val content: String = this.resources.getString(R.string.acc_cam_permission)
        val positiveBtn: String = this.resources.getString(R.string.request_permission_required)
        val rationaleMsg: String = AppHelper.buildPermissionMessage(
            this, "Camera", content, positiveBtn
        )

        PermissionRequester(
            this,
            title,
            rationaleMsg,
            permissions,
            PermissionRequester.GrantedAction { this.launchQrScanner() },
            null,
            null,
            null
        )
    }

    private fun launchQrScanner() {
        qrScannerLauncher.launch(Intent(this, QRScannerAct::class.java))
    }

    private fun onHeaderDetailsClick(view: View) {
        // The header screen reads the invoice from this holder, and onInvoiceHeaderResult takes it
        // back from there.
        StateHolder.current = invoice
        headerDetailsLauncher.launch(Intent(this, InvoiceHeaderDetailsAct::class.java))
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onDeleteInvoiceClick(view: View) {
        // After deletion only the totals are redrawn, through refreshTotalsCallback; the item rows
        // are not rebuilt.
        Invoice.deleteInvoice(this@AEInvoiceAct, invoice!!) { this.refreshTotalsCallback() }
    }

    private fun refreshTotalsCallback() {
        updateTotals()
    }

    /**
     * There are three paths. With an active license, the amounts are checked. Without one, a new
     * invoice (id 0) is saved only while no invoice is stored yet; otherwise the license check is
     * shown. An existing invoice still goes to the amount check.
     */
    private fun onSaveClick(view: View) {
        val currentInvoice = invoice!!
        if (License.isActive(ActivationType.APP_ACTIVATION)) {
            // For example, with a grossTotal of 1000, amounts of 300 and 200 (sum 500) open the
            // save choices, while 700 and 400 (sum 1100) show the alloc_material toast.
            if (isFullyPaid()) {
                this.createSaveDialog().show()
            } else {
                AppHelper.showToast(
                    this,
                    getString(R.string.alloc_material),
                    AppHelper.ToastType.FAILED,
                    AppHelper.ToastGravity.CENTER
                )
            }
        } else if (currentInvoice.id == 0 && Invoice.getCount() >= 1) {
            Froosha.payment.checkLicense(
                this,
                ActivationType.APP_ACTIVATION,
                null
            )
        } else if (isFullyPaid()) {
            this.createSaveDialog().show()
        } else {
            AppHelper.showToast(
                this,
                getString(R.string.alloc_material),
                AppHelper.ToastType.FAILED,
                AppHelper.ToastGravity.CENTER
            )
        }
    }

    private fun openPayeeDetails(view: View) {
        val intent = Intent(this, InvoicePayeeDetailAct::class.java)
        // The current customer and alias are passed only when a customer is set. onCustomerResult
        // writes both back from the result.
        if (invoice!!.customerId != 0) {
            intent.putExtra("Customer_ID", invoice!!.customerId)
            intent.putExtra("Customer_NickName", invoice!!.nickName)
        }
        payeeLauncher.launch(intent)
    }

    /**
     * The raw sum is put on the clipboard as plain text labelled sum_value, formatted with the
     * "en" argument to two decimals rather than with the on-screen currency formatting.
     */
    private fun copySumToClipboard(manager: ClipboardManager, view: View) {
        manager.setPrimaryClip(
            ClipData.newPlainText(
                "sum_value",
                AppHelper.formatNumber(invoice!!.sum, false, "en", 2)
            )
        )
        val message = getString(R.string.total_copied)
        AppHelper.showToast(
            this,
            message,
            AppHelper.ToastType.NORMAL,
            AppHelper.ToastGravity.CENTER
        )
    }

    private fun onDiscountClick(view: View) {
        val currentInvoice: Invoice =
            this.invoice!!
        // The discount dialog opens only when the invoice has discounts enabled; otherwise a toast
        // is built from the add_discount and invoice_buy strings.
        if (currentInvoice.hasDiscount) {
            this.createPercentDiscountDialog().show()
        } else {
            val message: String =
                resources.getString(R.string.add_discount) + " " + resources.getString(
                    R.string.invoice_buy
                )
            AppHelper.showToast(
                this,
                message,
                AppHelper.ToastType.NORMAL,
                AppHelper.ToastGravity.CENTER
            )
        }
    }

    private fun onTaxInfoClick(view: View) {
        val message: String = this.getString(R.string.info_body_text_tax_third_part)
        AppHelper.showToast(
            this,
            message,
            AppHelper.ToastType.NORMAL,
            AppHelper.ToastGravity.CENTER
        )
    }

    private fun copyPayableToClipboard(manager: ClipboardManager, view: View) {
        manager.setPrimaryClip(
            ClipData.newPlainText(
                "payable_value",
                AppHelper.formatNumber(invoice!!.payable, false, "en", 2)
            )
        )
        val message = getString(R.string.payable_copied)
        AppHelper.showToast(
            this,
            message,
            AppHelper.ToastType.NORMAL,
            AppHelper.ToastGravity.CENTER
        )
    }

    private fun onAddDiscountClick(view: View) {
        // Rial or Toman currencies get the TRIPLE_ZERO pad and all others get FLOATING_POINT. The
        // second value passed to the callback is ignored.
        NumberPadDialog(
            this,
            if (Froosha.xCurrency.isRialOrToman()) NumberPadMode.TRIPLE_ZERO else NumberPadMode.FLOATING_POINT
        ) { doubleResult, _ ->
            applyDiscountAmount(doubleResult)
        }.show()
    }

    /**
     * Accepted only if the paid cheque (taxAmount) plus the entered cash stays within grossTotal.
     * The entered value then replaces the amount rather than adding to it. For example, with a
     * 200 cheque, entering 300 against a gross of 1000 passes (500 <= 1000) and leaves 300.
     */
    private fun applyDiscountAmount(doubleResult: Double) {
        if (invoice!!.taxAmount + doubleResult <= invoice!!.grossTotal) {
            invoice!!.discountAmount = doubleResult
            updateTotals()
        } else {
            // A rejected entry leaves discountAmount as it was and only shows the
            // discount_limit_exceeded dialog.
            val title = getString(R.string.discount_limit_exceeded)
            val message = getString(R.string.discount_limit_exceeded_message)
            val confirmText = getString(R.string.demo_done)

            ConfirmDialog(
                this,
                title,
                message,
                confirmText,
                false
            ).show()
        }
    }

    private fun onAddTaxClick(view: View) {
        // The pad is set up as in onAddDiscountClick, but the entered value goes to
        // applyTaxAmount.
        NumberPadDialog(
            this,
            if (Froosha.xCurrency.isRialOrToman()) NumberPadMode.TRIPLE_ZERO else NumberPadMode.FLOATING_POINT
        ) { doubleResult, _ ->
            applyTaxAmount(doubleResult)
        }.show()
    }

    /**
     * Same rule as the cash: the paid cash (discountAmount) plus the entry must fit within
     * grossTotal, and the entry replaces the old amount.
     */
    private fun applyTaxAmount(doubleResult: Double) {
        if (invoice!!.discountAmount + doubleResult <= invoice!!.grossTotal) {
            invoice!!.taxAmount = doubleResult
            updateTotals()
        } else {
            // The rejection reuses the same discount_limit_exceeded title and message as
            // applyDiscountAmount.
            val title = getString(R.string.discount_limit_exceeded)
            val message = getString(R.string.discount_limit_exceeded_message)
            val confirmText = getString(R.string.demo_done)

            ConfirmDialog(
                this,
                title,
                message,
                confirmText,
                false
            ).show()
        }
    }

    /**
     * Builds a two-step walkthrough. The first step points at the payee container and is marked
     * singleUse under the showcase_payoor key. The second step is started only from the first
     * step's dismiss callback and hands on to InvoiceShowcaseFirst.
     */
    private fun setupShowcase() {
        val build = MaterialShowcaseView.Builder(this)
            .renderOverNavigationBar()
            .setMaskColour(
                ContextCompat.getColor(
                    this,
                    R.color.showcase_background
                )
            )
        // The payee container stays touchable through the mask, so tapping it both dismisses the
        // hint and reaches the container's own click listener.
        build
            .setTarget(binding.payeeContainer)
            .setTargetTouchable(true)
            .setContentText("طرف حساب فاکتور را انتخاب کنید")
            .setDismissOnTouch(true)
            .singleUse(resources.getString(R.string.showcase_payoor))
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {}

                // Once the payee hint is dismissed, point at the title field
                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                    val build = MaterialShowcaseView.Builder(this@AEInvoiceAct)
                        .renderOverNavigationBar()
                        .setMaskColour(
                            ContextCompat.getColor(
                                this@AEInvoiceAct,
                                R.color.showcase_background
                            )
                        )
                    // This step sets no singleUse key of its own and does not let touches through
                    // to the title.
                    build
                        .setTarget(binding.titleText)
                        .setTargetTouchable(false)
                        .setContentText("تیتر فاکتور را می توانید ویرایش کنید")
                        .setDismissOnTouch(true)
                        .setListener(InvoiceShowcaseFirst(this@AEInvoiceAct))
                        .setDelay(0)
                        .show()
                }
            })
            .setDelay(0)
            .show()
    }

    /**
     * Shows a loading dialog and then runs two posted steps on the main thread.
     * updateItemsAndRefresh recalculates totals and then posts populateItemViews, which rebuilds
     * the rows and dismisses the dialog.
     */
    private fun refreshItemList() {
        val dialog = ProductListFragment.createLoadingDialog(this)
        dialog.show()
        val uiUpdate = Runnable { populateItemViews(dialog) }

        // A new Runnable is created on each call, and it captures uiUpdate so the second step is
        // posted only after recalculation.
        val task = Runnable { updateItemsAndRefresh(uiUpdate) }

        mainHandler.removeCallbacks(task)
        mainHandler.post(task)
    }

    /**
     * Rebuilds every row from scratch. Lines with isSelected set are skipped but stay in
     * invoice.items, so `i` is always the index into the full list. For example, with lines [a,
     * b(hidden), c], the ranks shown are 1 and 3.
     */
    private fun populateItemViews(dialog: Dialog) {
        binding.linearContainer.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (i in 0..<invoice!!.items.size) {
            val invoiceDetail = invoice!!.items[i]
            // Each line's hasTax is set to 1.0 or 0.0 from the invoice flag on every redraw, so
            // switching tax in the header reaches all lines before updateTotals runs.
            invoiceDetail.hasTax = if (invoice!!.hasTax) 1.0 else 0.0
            if (!invoiceDetail.isSelected) {
                val view = inflater.inflate(R.layout.invoice_detail_row, null, false)
                view.layoutParams =
                    LinearLayout.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )

                // The `!!` lookups require invoice_detail_row to contain each of these ids.
                val row = view.findViewById<SwipeLayout>(R.id.simpleSwipeLayout)!!

                // secondContainer holds the duplicateImage view and opens the remove dialog.
                // duplicateImage holds the addImage view and starts a duplicate.
                val secondContainer = view.findViewById<ImageView>(R.id.duplicateImage)!!
                val duplicateImage = view.findViewById<ImageView>(R.id.addImage)!!
                val rankLabel = view.findViewById<TextView>(R.id.rankLabel)!!
                val nameLabel = view.findViewById<AutofitTextView>(R.id.nameLabel)!!

                val descriptionLabel = view.findViewById<TextView>(R.id.descriptionLabel)!!

                val sumLabel = view.findViewById<AutofitTextView>(R.id.sumLabel)!!
                val priceLabel = view.findViewById<AutofitTextView>(R.id.priceLabel)!!
                val discountLabel = view.findViewById<AutofitTextView>(R.id.discountLabel)!!

                val withoutTaxLabel =
                    view.findViewById<AutofitTextView>(R.id.withoutTax)!!

                val firstId = view.findViewById<View>(R.id.firstId)!!
                val secondId = view.findViewById<View>(R.id.secondId)!!


                priceLabel.setTypeface(Froosha.newYekanLight)
                discountLabel.setTypeface(Froosha.newYekanLight)
                withoutTaxLabel.setTypeface(Froosha.newYekanLight)
                // The two separators depend on position in the full list. A single line shows only
                // firstId. With three lines, the first shows both, the middle shows only secondId,
                // and the last shows neither.
                if (invoice!!.items.size == 1) {
                    firstId.visibility = View.VISIBLE
                    secondId.visibility = View.GONE
                } else {
                    if (i == 0) {
                        firstId.visibility = View.VISIBLE
                        secondId.visibility = View.VISIBLE
                    } else if (i == invoice!!.items.size - 1) {
                        firstId.visibility = View.GONE
                        secondId.visibility = View.GONE
                    } else {
                        firstId.visibility = View.GONE
                        secondId.visibility = View.VISIBLE
                    }
                }
                rankLabel.text =
                    DigitConverter.latinToPersianDigits((i + 1).toString())
                nameLabel.text = invoiceDetail.itemName
                nameLabel.setTextColor(
                    if (invoiceDetail.productId != 0) {
                        // Lines linked to a product (productId not 0) get a fixed colour, and
                        // free-text lines use color_text_secondary.
                        Color.parseColor("#531B93")
                    } else {
                        ContextCompat.getColor(
                            this,
                            R.color.color_text_secondary
                        )
                    }
                )
                if (invoiceDetail.description != "") {
                    descriptionLabel.visibility = View.VISIBLE
                    descriptionLabel.text = invoiceDetail.description
                } else {
                    descriptionLabel.visibility = View.GONE
                }
                // The count is shown in Persian digits for Rial or Toman and in Latin digits
                // otherwise. It is joined to the formatted unit price as count, " x ", price.
                if (invoiceDetail.isShowFeeXPrice) {
                    priceLabel.visibility = View.VISIBLE
                    val isRialOrToman = Froosha.xCurrency.isRialOrToman()
                    val formattedCount = AppHelper
                        .formatNumber(invoiceDetail.count, false, null, 2)
                    val displayCount =
                        if (isRialOrToman) DigitConverter.latinToPersianDigits(formattedCount) else DigitConverter.persianToLatinDigits(
                            formattedCount
                        )
                    val priceFormatted = Froosha.xCurrency.format(
                        invoiceDetail.price, CurrencyForm.None,
                        Froosha.xCurrency.selectCurrency(Locale.getDefault())
                    )
                    priceLabel.text = "$displayCount x ${priceFormatted.formatted}"
                } else {
                    priceLabel.visibility = View.GONE
                }
                // The line sum is price times count, with no discount or tax applied; for example,
                // 3 × 1500 shows 4500.
                sumLabel.text = Froosha.xCurrency.format(
                    invoiceDetail.price * invoiceDetail.count,
                    CurrencyForm.None,
                    Froosha.xCurrency.selectCurrency(Locale.getDefault())
                ).formatted
                // A percent discount is stored as a fraction and shown times 100, so 0.1 shows as
                // 10%. An amount discount is shown from discountValue in full currency form.
                val discountText = if (invoiceDetail.isDiscountPercent) {
                    AppHelper
                        .formatNumber(
                            invoiceDetail.discount.toDouble() * 100,
                            false,
                            null,
                            2
                        ) + "%"
                } else {
                    Froosha.xCurrency.format(
                        invoiceDetail.discountValue,
                        CurrencyForm.Full,
                        Froosha.xCurrency.selectCurrency(Locale.getDefault())
                    ).formatted
                }
                discountLabel.text =
                    resources.getString(R.string.discount) + ": " + DigitConverter.latinToPersianDigits(
                        discountText
                    )

                // Visibility depends on discountValue in both modes, so a percent discount shows
                // only when discountValue is above 0.
                discountLabel.visibility =
                    if (invoiceDetail.discountValue > 0) View.VISIBLE else View.GONE

                // The without-tax marker appears only when the line's tax is exactly 0.0.
                withoutTaxLabel.visibility =
                    if (invoiceDetail.tax == 0.0) View.VISIBLE else View.GONE

                // The tag is the line's stored id as text, which is "0" for lines not yet saved.
                view.setTag(invoiceDetail.id.toString())

                // Each listener captures its own `i`, which points into invoice.items including
                // hidden lines, so it stays correct while the list is unchanged.
                secondContainer.setOnClickListener { clickedView: View ->
                    onItemEditClick(
                        i,
                        clickedView
                    )
                }
                row.surfaceView.setOnClickListener { clickedView: View ->
                    onItemRowClick(
                        i,
                        clickedView
                    )
                }

                // A long press opens the swipe layout to reveal the row actions, and returning
                // true consumes the event so no click follows.
                row.surfaceView.setOnLongClickListener { clickedView: View ->
                    onItemRowLongClick(
                        row,
                        clickedView
                    )
                }

                duplicateImage.setOnClickListener { v: View? ->
                    onItemDuplicateClick(
                        i,
                        v
                    )
                }



                binding.linearContainer.addView(view)
            }
        }
        // Totals are redrawn after all rows exist, and the loading dialog is dismissed last.
        updateTotals()
        dialog.dismiss()
    }

    private fun onItemEditClick(i: Int, clickedView: View) {
        // Opens createItemActionDialog for the line at `i`, whose only action hides that line.
        val invoiceDetail = invoice!!.items[i]
        createItemActionDialog(i, invoiceDetail).show()
    }

    private fun onItemRowClick(i: Int, clickedView: View) {
        // The index is stored before launching because the result comes back asynchronously to
        // onItemResult.
        editedItemIndex = i
        val intent = Intent(this, AEInvoiceItemAct::class.java)
        intent.putExtra("Invoice_Detail", this.invoice!!.items[i])
        intent.putExtra("has_tax", invoice!!.hasTax.toString())
        intent.putExtra("has_discount", invoice!!.hasDiscount.toString())
        // The child screen is told this is an edit. onItemResult replaces the line only when the
        // result itself carries type EditMode.
        intent.putExtra("type", "EditMode")
        itemLauncher.launch(intent)
    }

    private fun onItemRowLongClick(row: SwipeLayout, clickedView: View): Boolean {
        row.open()
        return true
    }

    private fun onItemDuplicateClick(i: Int, v: View?) {
        // The copy gets id 0, so saveInvoice will insert it as a new row. This intent carries no
        // type extra, so a result without EditMode is appended as a new line.
        val invoiceDetail = invoice!!.items[i].copy()
        invoiceDetail.id = 0
        val duplicateIntent = Intent(this, AEInvoiceItemAct::class.java)
        duplicateIntent.putExtra("has_tax", invoice!!.hasTax.toString())
        duplicateIntent.putExtra("has_discount", invoice!!.hasDiscount.toString())
        duplicateIntent.putExtra("Invoice_Detail", invoiceDetail)
        itemLauncher.launch(duplicateIntent)
    }

    /**
     * Runs as the first posted step. Note that items.size also counts hidden lines, so recalculate
     * still runs when every line is hidden.
     */
    private fun updateItemsAndRefresh(uiUpdate: Runnable) {
        val currentInvoice: Invoice = invoice!!
        if (invoice!!.items.size != 0) {
            currentInvoice.recalculate()
        } else {
            currentInvoice.resetTotals()
        }

        // The uiUpdate passed in is posted again here, so row inflation always follows the
        // recalculation.
        mainHandler.removeCallbacks(uiUpdate)
        mainHandler.post(uiUpdate)
    }

    private fun confirmExit() {
        // An unchanged invoice closes at once; any difference from the creation snapshot asks
        // first.
        if (invoice == clonedInvoice) {
            finish()
        } else {
            // The show_aet_pattern_once preference is set to "false" as soon as the question is
            // shown, whether or not the user leaves. After that, onSaveAndShowClick saves directly
            // instead of asking.
            AppPreferences.putString(
                resources.getString(R.string.show_aet_pattern_once),
                "false"
            )
            val items = ArrayList<ActionItem>()
            val bottomSheetDialog = InputBottomSheetDialog(this, null)
            // The only action is Yes, which finishes without saving. Dismissing the sheet keeps
            // the user on the screen.
            items.add(
                ActionItem(
                    this,
                    resources.getString(R.string.inpt_yes),
                    { view ->
                        finish()
                    },
                    null,
                    false,
                    "Yes",
                    15f,
                    R.color.ios_dark_red
                )
            )
            bottomSheetDialog.containerVisible = false
            bottomSheetDialog.inputVisible = false
            bottomSheetDialog.messageVisible = true
            bottomSheetDialog.message = this.getString(R.string.do_u_want_exit)
            bottomSheetDialog.items = items
            bottomSheetDialog.show()
        }
    }

    private fun updateCustomerInfo() {
        val currentInvoice = invoice!!
        // The label reads the customer's nickname, or " - " when it is empty, followed by the
        // invoice's own alias in brackets. For example, a nickname A and an alias B show as A(B).
        if (currentInvoice.customerId != 0 || currentInvoice.customer != null) {
            binding.customerHintLabel.visibility = View.GONE
            binding.eighteenthLabel.visibility = View.VISIBLE
            var txt: String =
                if (currentInvoice.customer!!.nickName != "")
                    currentInvoice.customer!!.nickName
                else " - "
            if (currentInvoice.nickName != "") {
                txt += "(" + currentInvoice.nickName + ")"
            }
            binding.eighteenthLabel.text = txt
        } else {
            binding.customerHintLabel.visibility = View.VISIBLE
            binding.eighteenthLabel.visibility = View.GONE
        }
    }

    private fun updateStatusBadge() {
        // The badge text and background both follow paymentStatus. Any status other than the three
        // listed falls back to the paid background.
        binding.twentiethLabel
            .text = invoice!!.paymentStatus.text
        when (invoice!!.paymentStatus) {
            PaymentStatus.PAID ->
                binding.twentiethLabel.setBackgroundResource(R.drawable.bg_paid)

            PaymentStatus.HALF_PAID ->
                binding.twentiethLabel.setBackgroundResource(R.drawable.bg_half_paid)

            PaymentStatus.NOT_PAID ->
                binding.twentiethLabel.setBackgroundResource(R.drawable.bg_unpaid)
            else -> {
                binding.twentiethLabel.setBackgroundResource(R.drawable.bg_paid)
            }
        }

    }

    /**
     * Redraws every total label from the invoice's current figures, each in full currency form. It
     * then refreshes the status badge so the badge matches the figures just drawn.
     */
    private fun updateTotals() {
        val currentInvoice = invoice!!
        binding.twentyFifthLabel.text = Froosha.xCurrency.format(
            currentInvoice.sum,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        binding.firstLabel.text = Froosha.xCurrency.format(
            currentInvoice.paidAmount,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        // With tax off, the tax figure is replaced by the without_discount string, and both tax
        // labels are dimmed with the unselected colour.
        binding.twelfthLabel.text = if (currentInvoice.hasTax) Froosha.xCurrency.format(
            currentInvoice.taxValue,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted else resources.getString(R.string.without_discount)
        binding.twelfthLabel.setTextColor(if (currentInvoice.hasTax) ContextCompat.getColor(
            this,
            R.color.color_text_secondary
        ) else ContextCompat.getColor(this, R.color.unselected))
        binding.thirteenthLabel.setTextColor(if (currentInvoice.hasTax) ContextCompat.getColor(
            this,
            R.color.color_text_secondary
        ) else ContextCompat.getColor(this, R.color.unselected))
        binding.seventhLabel.text = Froosha.xCurrency.format(
            currentInvoice.subtotal,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        // The discount labels turn ios_red when discounts are on. When off, they show invoice_buy
        // and are dimmed.
        binding.secondLabel.text =
            if (currentInvoice.hasDiscount) currentInvoice.discountText else resources.getString(R.string.invoice_buy)
        binding.secondLabel.setTextColor(if (currentInvoice.hasDiscount) ContextCompat.getColor(
            this,
            R.color.ios_red
        ) else ContextCompat.getColor(this, R.color.unselected))
        binding.thirdLabel.setTextColor(if (currentInvoice.hasDiscount) ContextCompat.getColor(
            this,
            R.color.ios_red
        ) else ContextCompat.getColor(this, R.color.unselected))
        binding.fifthLabel.text = Froosha.xCurrency.format(
            currentInvoice.discountTotal,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        // These two labels show the manually entered amounts set through applyDiscountAmount and
        // applyTaxAmount.
        binding.sixteenthLabel.text = Froosha.xCurrency.format(
            currentInvoice.discountAmount,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        binding.seventeenthLabel.text = Froosha.xCurrency.format(
            currentInvoice.taxAmount,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        binding.fourthLabel.text = Froosha.xCurrency.format(
            currentInvoice.payable,
            CurrencyForm.Full,
            Froosha.xCurrency.selectCurrency(Locale.getDefault())
        ).formatted
        updateStatusBadge()
    }

    private fun isFullyPaid(): Boolean {
        // Equality passes: with a grossTotal of 1000, amounts of 600 and 400 return true, while
        // 600 and 401 return false.
        return invoice!!.grossTotal >= invoice!!.discountAmount + invoice!!.taxAmount
    }


    /**
     * Offers two actions, save and save-and-show. Each action dismisses this sheet after handling
     * its choice.
     */
    private fun createSaveDialog(): InputBottomSheetDialog {
        val items = ArrayList<ActionItem>()
        val bottomSheetDialog = InputBottomSheetDialog(this, null)
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.save),
                { view -> onSaveOnlyClick(bottomSheetDialog, view) },
                null,
                false,
                "save",
                15f,
                R.color.color_text_secondary
            )
        )
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.save_and_show),
                { view -> onSaveAndShowClick(bottomSheetDialog, view) },
                null,
                false,
                "saveAndShow",
                15f,
                R.color.color_text_secondary
            )
        )
        bottomSheetDialog.containerVisible = true
        bottomSheetDialog.title = resources.getString(R.string.action_choose)
        bottomSheetDialog.inputVisible = false
        bottomSheetDialog.messageVisible = false
        bottomSheetDialog.items = items
        return bottomSheetDialog
    }

    private fun onSaveOnlyClick(
        bottomSheetDialog: InputBottomSheetDialog,
        view: View,
    ) {
        // Saves and then closes the screen with RESULT_OK, because saveInvoice(false) finishes the
        // activity after writing.
        saveInvoice(false)
        bottomSheetDialog.dismiss()
    }

    private fun onSaveAndShowClick(
        bottomSheetDialog: InputBottomSheetDialog,
        view: View,
    ) {
        // While the once-preference reads "true", the user is asked how to show the invoice.
        // createShowInvoiceDialog then sets it to "false", so later taps save and show directly.
        if (AppPreferences.getString(
                resources.getString(R.string.show_aet_pattern_once)
            ).toBoolean()
        ) {
            createShowInvoiceDialog().show()
        } else {
            saveInvoice(true)
        }
        bottomSheetDialog.dismiss()
    }

    /**
     * Reads the returned line under the InvoiceDetail key. A result marked EditMode replaces the
     * line at editedItemIndex; any other result is appended. The `!!` requires the child screen to
     * include the line.
     */
    private fun onItemResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val intent = result.data
            val item: InvoiceDetail?
            if (intent!!.hasExtra("type") && intent.getStringExtra("type") == "EditMode") {
                item = intent.getParcelableExtra<InvoiceDetail?>("InvoiceDetail")
                this.invoice!!.items.set(this.editedItemIndex, item!!)
            } else {
                item = intent.getParcelableExtra<InvoiceDetail?>("InvoiceDetail")
                this.invoice!!.items.add(item!!)
            }
            this.refreshItemList()
        }
    }

    private fun onCustomerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val data = result.data
            // A missing Customer_ID becomes 0, which saveInvoice later treats as no customer.
            invoice!!.customerId = data!!.getIntExtra("Customer_ID", 0)
            invoice!!.nickName = data.getStringExtra("Customer_NickName")
            this.updateCustomerInfo()
        }
    }

    private fun onPrintFormatResult(result: ActivityResult) {
        // Only the result code is checked. Confirming a format saves and shows the invoice.
        if (result.resultCode == RESULT_OK) {
            this.saveInvoice(true)
        }
    }

    private fun onProductListResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val intent = Intent(this, AEInvoiceItemAct::class.java)
            // A missing Product_ID becomes 0. The Invoice_ID sent is 0 while the invoice is
            // unsaved.
            intent.putExtra("Product_ID", result.data!!.getIntExtra("Product_ID", 0))
            intent.putExtra("Invoice_ID", invoice!!.id)
            intent.putExtra("has_tax", invoice!!.hasTax.toString())
            intent.putExtra("has_discount", invoice!!.hasDiscount.toString())
            this.itemLauncher.launch(intent)
        }
    }

    /**
     * Pairs the labels and handlers as written: the insert_by_currency label calls
     * onDiscountPercentClick, and the insert_by_percent label calls onDiscountCurrencyClick. The
     * sheet lists currencyButton first.
     */
    private fun createPercentDiscountDialog(): InputBottomSheetDialog {
        val bottomSheetDialog = InputBottomSheetDialog(this, null)
        val percentButton = ActionItem(
            this,
            resources.getString(R.string.insert_by_currency),
            { view: View? ->
                onDiscountPercentClick(bottomSheetDialog, view)
            },
            null,
            false,
            "Percent",
            15f,
            R.color.color_text_secondary
        )

        val currencyButton = ActionItem(
            this,
            resources.getString(R.string.insert_by_percent),
            { view: View? ->
                onDiscountCurrencyClick(
                    bottomSheetDialog,
                    view
                )
            },
            null,
            false,
            "Currency",
            15f,
            R.color.color_text_secondary
        )
        bottomSheetDialog.containerVisible = false
        bottomSheetDialog.inputVisible = false
        bottomSheetDialog.messageVisible = false
        bottomSheetDialog.items = arrayListOf(currencyButton, percentButton)
        return bottomSheetDialog
    }

    private fun onDiscountPercentClick(
        bottomSheetDialog: InputBottomSheetDialog, view: View?,
    ) {
        // The stored fraction is prefilled times 100, for example 0.15 as 15, formatted with "en"
        // to two decimals.
        this.createAmountDiscountDialog(
            true,
            AppHelper.formatNumber(
                invoice!!.discount
                        * 100, false, "en", 2
            )
        ).show()
        bottomSheetDialog.dismiss()
    }


    private fun createAmountDiscountDialog(
        isPercent: Boolean, percent: String,
    ): InputBottomSheetDialog {
        val items = ArrayList<ActionItem>()
        val bottomSheetDialog = InputBottomSheetDialog(this, Froosha.getTypeface())
        bottomSheetDialog.containerVisible = true
        bottomSheetDialog.title = resources.getString(R.string.add_discount)
        bottomSheetDialog.inputVisible = true
        // The prefill uses the passed text only when the stored mode matches the requested one;
        // otherwise it shows the Persian-digit zero. For example, opening amount entry while a
        // percent discount is stored starts at zero.
        if (isPercent) {
            bottomSheetDialog.inputText = if (invoice!!.isDiscountPercent) {
                DigitConverter.latinToPersianDigits(percent)
            } else {
                "۰"
            }
        } else {
            bottomSheetDialog.inputText = if (invoice!!.isDiscountPercent) {
                "۰"
            } else {
                DigitConverter.latinToPersianDigits(percent)
            }
        }
        bottomSheetDialog.messageVisible = true
        bottomSheetDialog.inputHint = resources.getString(R.string.add_discount)
        // Number input is requested for both modes. Percent mode then replaces the key listener so
        // only digits and one kind of separator, '.', can be typed.
        bottomSheetDialog.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        bottomSheetDialog.footer = if (!isPercent) {
            Froosha.xCurrency.selectCurrency(Locale.getDefault()).symbol + " " + resources.getString(
                R.string.discount
            )
        } else {
            resources.getString(R.string.enter_percent_value)
        }
        // The template receives the currency symbol and the formatted subtotal. It is used as the
        // message only in amount mode.
        val label =
            String.format(
                resources.getString(R.string.invoice_discount_total),
                Froosha.xCurrency.selectCurrency
                    (Locale.getDefault()).symbol,
                Froosha.xCurrency.format(
                    invoice!!.subtotal, CurrencyForm.Full,
                    Froosha.xCurrency.selectCurrency(Locale.getDefault())
                ).formatted
            )
        bottomSheetDialog.message = if (isPercent) {
            resources.getString(R.string.enter_percent_value_hint)
        } else {
            label
        }
        bottomSheetDialog.messageTypeface = Froosha.newYekanLight
        bottomSheetDialog.setMessageColor(Color.parseColor("#6a6a6a"))
        val input: EditText = bottomSheetDialog.inputField
        if (isPercent) {
            val allowedCharactersKeyListener = DigitsKeyListener
                .getInstance("0123456789.")
            input.keyListener = allowedCharactersKeyListener
            // The length cap of 4 still allows entries like "12.5" or "100".
            bottomSheetDialog.inputMaxLength = 4
        }
        // The watcher receives the dialog, the mode and the field itself.
        bottomSheetDialog.addInputTextChangedListener(
            PriceTextWatcher(
                bottomSheetDialog, isPercent, input
            )
        )
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.ok),
                { view -> onDiscountAcceptClick(bottomSheetDialog, isPercent, view) },
                null,
                false,
                "Accept",
                15f,
                R.color.ios_red
            )
        )
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.discount_without),
                { view ->
                    onDiscountRemoveClick(isPercent, bottomSheetDialog, view)
                },
                null,
                false,
                "WithoutDiscount",
                15f,
                R.color.ios_dark_red
            )
        )
        bottomSheetDialog.items = items
        return bottomSheetDialog
    }

    private fun onDiscountCurrencyClick(
        bottomSheetDialog: InputBottomSheetDialog,
        view: View?,
    ) {
        // Prefills the amount entry with the stored discount, formatted with "en" to two decimals.
        val discountCurrencyDialog = this.createAmountDiscountDialog(
            false,
            AppHelper.formatNumber(
                invoice!!.discount, true, "en", 2
            )
        )
        discountCurrencyDialog.show()
        bottomSheetDialog.dismiss()
    }

    private fun onDiscountAcceptClick(
        bottomSheetDialog: InputBottomSheetDialog,
        isPercent: Boolean,
        view: View?,
    ) {
        // Persian digits are turned into Latin digits first, so both parse branches below see
        // Latin digits.
        val priceString =
            DigitConverter.persianToLatinDigits(bottomSheetDialog.inputField.text.toString())
        if (priceString != "") {
            // The mode is stored before the value, so the value below is read in the newly chosen
            // mode.
            this.invoice!!.isDiscountPercent = isPercent
            if (invoice!!.isDiscountPercent) {
                // A trailing dot is trimmed first, so "12." parses as 12.
                val str = if (priceString.endsWith(".")) {
                    priceString.substring(0, priceString.length - 1)
                } else {
                    priceString
                }
                // Percent is stored as a fraction: an input of "15" becomes 0.15. Any value is
                // capped at 100 percent.
                val percentValue = str.toDouble() / 100
                var discountValue = percentValue.toString().toDouble()
                if (discountValue >= 1.0) {
                    discountValue = 1.0
                }
                invoice!!.discount = discountValue
            } else {
                // Every non-digit but the decimal point is removed before parsing: "1,500" becomes
                // 1500 and "12.5" stays 12.5. The result is capped at the subtotal.
                val cleanString = DigitConverter.persianToLatinDigits(priceString)
                    .replace("[^\\d.]".toRegex(), "")
                var discountValue = cleanString.toDouble()
                if (discountValue >= invoice!!.subtotal) {
                    discountValue = invoice!!.subtotal
                }
                invoice!!.discount = discountValue

            }
            // Totals are redrawn before the sheet closes. An empty entry instead shows a toast and
            // leaves the sheet open.
            updateTotals()

            bottomSheetDialog.dismiss()
        } else {
            val message = getString(R.string.not_set_any_discount)
            AppHelper.showToast(
                this,
                message,
                AppHelper.ToastType.FAILED,
                AppHelper.ToastGravity.CENTER
            )
        }
    }

    private fun onDiscountRemoveClick(
        isPercent: Boolean, bottomSheetDialog: InputBottomSheetDialog,
        view: View,
    ) {
        // Removing the discount still records the mode of the dialog it came from, with a value of
        // 0.0.
        invoice!!.isDiscountPercent = isPercent
        invoice!!.discount = 0.0
        updateTotals()
        bottomSheetDialog.dismiss()
    }

    private fun onQrScanResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            // The `!!` requires the scanner to return a scan_result string whenever it reports
            // RESULT_OK with data.
            val barcode = result.data!!.getStringExtra("scan_result")!!
            // A known barcode opens the item screen exactly as a product picked from the list
            // does; an unknown one only shows barcode_not_found.
            if (Product.hasBarcode(barcode)) {
                val product = Product.findByBarcode(barcode)
                val intent = Intent(this, AEInvoiceItemAct::class.java)
                intent.putExtra("Product_ID", product.id)
                intent.putExtra("Invoice_ID", invoice!!.id)
                intent.putExtra("has_tax", invoice!!.hasTax.toString())
                intent.putExtra("has_discount", invoice!!.hasDiscount.toString())
                this.itemLauncher.launch(intent)
            } else {
                val message = getString(R.string.barcode_not_found)
                AppHelper.showToast(
                    this,
                    message,
                    AppHelper.ToastType.FAILED,
                    AppHelper.ToastGravity.CENTER
                )
            }
        }
    }

    private fun createShowInvoiceDialog(): InputBottomSheetDialog {
        val bottomSheetDialog = InputBottomSheetDialog(this, null)

        // The preference is set to "false" while the dialog is being built, so this question
        // appears at most once even if it is dismissed.
        AppPreferences.putString(
            resources.getString(R.string.show_aet_pattern_once),
            "false"
        )
        val items = ArrayList<ActionItem>()
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.inpt_yes),
                { view ->
                    onSaveAndExitClick(bottomSheetDialog, view)
                },
                null,
                false,
                "Yes",
                15f,
                R.color.ios_red
            )
        )
        // The template choice opens InvoicePrintFormatAct. Its RESULT_OK returns through
        // onPrintFormatResult, which saves and shows the invoice.
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.use_default_pdf_template),
                { view -> onPrintFormatClick(bottomSheetDialog, view) },
                null,
                false,
                "useDefaultPdfTemplate",
                15f,
                R.color.color_text_secondary
            )
        )
        val message = resources.getString(R.string.show_an_invoice_to_the_customer_immediately)
        bottomSheetDialog.containerVisible = false
        bottomSheetDialog.inputVisible = false
        bottomSheetDialog.messageVisible = true
        bottomSheetDialog.message = message
        bottomSheetDialog.items = items
        return bottomSheetDialog
    }

    private fun onSaveAndExitClick(
        bottomSheetDialog: InputBottomSheetDialog,
        view: View,
    ) {
        saveInvoice(true)
        bottomSheetDialog.dismiss()
    }

    private fun onPrintFormatClick(
        bottomSheetDialog: InputBottomSheetDialog,
        view: View,
    ) {
        val intent = Intent(this, InvoicePrintFormatAct::class.java)
        intent.putExtra("type", "choose_by_first_time_save_and_show")
        this.printFormatLauncher.launch(intent)
        bottomSheetDialog.dismiss()
    }

    private fun createItemActionDialog(i: Int, invoiceDetail: InvoiceDetail): InputBottomSheetDialog {
        val items = ArrayList<ActionItem>()
        val bottomSheetDialog = InputBottomSheetDialog(this, null)
        items.add(
            ActionItem(
                this,
                resources.getString(R.string.ok),
                { view ->
                    onItemRemoveClick(invoiceDetail, i, bottomSheetDialog, view)
                },
                null,
                false,
                "Remove",
                15f,
                R.color.ios_red
            )
        )
        val message =
            resources.getString(R.string.want_hide_this_item).replace("@", invoiceDetail.itemName)
        bottomSheetDialog.containerVisible = false
        bottomSheetDialog.inputVisible = false
        bottomSheetDialog.messageVisible = true
        bottomSheetDialog.message = message
        bottomSheetDialog.items = items
        return bottomSheetDialog
    }

    private fun onItemRemoveClick(
        invoiceDetail: InvoiceDetail,
        i: Int,
        bottomSheetDialog: InputBottomSheetDialog,
        view: View,
    ) {
        // The line is only marked hidden. It stays in invoice.items, so leaving without saving
        // keeps it stored, and saveInvoice deletes it and drops it from the list.
        invoiceDetail.isSelected = true
        invoice!!.items[i] = invoiceDetail
        this.refreshItemList()
        bottomSheetDialog.dismiss()
    }

    /**
     * Copies the note from the field and counts lines that are not hidden. Nothing is written
     * unless at least one visible line exists and a customer is set; each failure shows its own
     * toast.
     */
    private fun saveInvoice(showAfterSave: Boolean) {
        val currentInvoice = invoice!!
        currentInvoice.note = binding.inputField.text.toString()

        var i = 0
        val iterator: Iterator<InvoiceDetail> = currentInvoice.items.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().isSelected) i++
        }
        var hasMoreItems = i > 0

        if (hasMoreItems) {
            if (currentInvoice.customerId != 0) {
                if (currentInvoice.id == 0) {
                    // insert returns the new id, which links the lines below to this invoice. The
                    // title is then kept as the default for the next new invoice.
                    currentInvoice.id = currentInvoice.insert()
                    AppPreferences.putString(
                        resources.getString(R.string.invoice_title),
                        binding.titleText.text.toString()
                    )
                } else {
                    // A stored invoice updates only the listed columns, named as storage columns
                    // rather than as properties.
                    currentInvoice.updateFields(
                        *arrayOf<String>(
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
                        )
                    )
                }
                // Every line is stamped with the invoice id before its own write. Removing through
                // the iterator avoids a ConcurrentModificationException while the list is being
                // walked.
                val detailIterator = currentInvoice.items.iterator()
                while (detailIterator.hasNext()) {
                    val invoiceDetail = detailIterator.next()
                    invoiceDetail.invoiceId = currentInvoice.id
                    if (invoiceDetail.isSelected) {
                        invoiceDetail.delete()
                        detailIterator.remove()
                    } else {
                        // Lines with id 0 (new, cloned or duplicated) are inserted, and the title
                        // preference is written again for each one. Stored lines update only the
                        // listed columns.
                        if (invoiceDetail.id == 0) {
                            invoiceDetail.insert()
                            AppPreferences.putString(
                                this.getString(R.string.invoice_title),
                                binding.titleText.text.toString()
                            )
                        } else {
                            invoiceDetail.update(
                                arrayOf<String>(
                                    "invID", "prdID",
                                    "indName", "indCount",
                                    "indPrice", "indDiscount",
                                    "indShowFeeXPrice",
                                    "indDescription",
                                    "indShowDesc", "indOrder",
                                    "indTax", "indIsDiscountPercent", "indUnitCountName"
                                )
                            )
                        }
                    }
                }
                // The reminder job again, now that the lines are stored: the scheduler reloads the
                // invoice, and a new one without lines counted as paid there (alarm cancelled).
                currentInvoice.updateFields("invState")
                // The flag is reused here to carry showAfterSave.
                hasMoreItems = showAfterSave
                if (hasMoreItems) {
                    // `&&` binds tighter than `||`. The dialog opens when the settlement
                    // preference is not "true" and the invoice is settled, or when the
                    // currency-free preference is not "true" and the invoice has tax. For example,
                    // settlement "true", currency-free "false" and tax on opens the dialog.
                    val inverse = AppPreferences.getString(
                        resources
                            .getString(
                                R.string.currency_free_pref_final_printout_invoice
                            )
                    ).toBoolean()
                    if (!AppPreferences.getString(
                            resources
                                .getString(R.string.settlement_pref_final_printout_invoice)
                        )
                            .toBoolean() && currentInvoice.isSettled || !inverse && currentInvoice.hasTax
                    ) {
                        createOkDialog(
                            this@AEInvoiceAct,
                            currentInvoice,
                            true
                        ).show()
                    } else {
                        // Otherwise the invoice goes straight to Invoice.saveInvoice with isNew
                        // true.
                        Invoice.saveInvoice(
                            this@AEInvoiceAct,
                            currentInvoice,
                            true
                        )
                    }
                } else {
                    // Without showing, the caller gets RESULT_OK and the screen closes.
                    setResult(RESULT_OK)

                    finish()
                }
            } else {
                val message = getString(R.string.must_set_customer)
                AppHelper.showToast(this, message, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER)
            }
        } else {
            val message = getString(R.string.must_add_item)
            AppHelper.showToast(this, message, AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER)
        }
    }

    /**
     * getBinding reads a lateinit property, so it may only be called after the activity's onCreate
     * has inflated the binding.
     */
    companion object {
        /** The screen's views, for the walkthrough steps that point at them. */
        fun getBinding(act: AEInvoiceAct): ItemDetailBinding? = act.binding

        /**
         * Builds a sheet with a single action under the today label that passes the invoice to
         * Invoice.saveInvoice. It is static so it can be built from any context, not only this
         * screen.
         */
        fun createOkDialog(
            ctx: Context,
            invoice: Invoice?,
            isNew: Boolean,
        ): InputBottomSheetDialog {
            val items = ArrayList<ActionItem>()
            val bottomSheetDialog = InputBottomSheetDialog(ctx, null)
            items.add(
                ActionItem(
                    ctx,
                    ctx.resources.getString(R.string.today),
                    { view: View? ->
                        onOkClick(
                            ctx,
                            invoice,
                            isNew,
                            bottomSheetDialog,
                            view
                        )
                    },
                    null,
                    false,
                    "Ok",
                    15f,
                    R.color.ios_red
                )
            )

            bottomSheetDialog.containerVisible = false
            bottomSheetDialog.inputVisible = false
            bottomSheetDialog.messageVisible = true
            bottomSheetDialog.message = ctx.resources.getString(R.string.do_u_want_save_message)
            bottomSheetDialog.message = ctx.resources.getString(R.string.do_u_want_save_message)
            bottomSheetDialog.messageTypeface = Froosha.newYekanLight
            bottomSheetDialog.setMessageColor(Color.parseColor("#6a6a6a"))
            bottomSheetDialog.items = items
            return bottomSheetDialog
        }

        /**
         * The invoice parameter is nullable, but the `!!` here requires the dialog to have been
         * built with a non-null invoice.
         */
        private fun onOkClick(
            ctx: Context,
            invoice: Invoice?,
            isNew: Boolean,
            bottomSheetDialog: InputBottomSheetDialog,
            view: View?,
        ) {
            Invoice.saveInvoice(ctx, invoice!!, isNew)
            bottomSheetDialog.dismiss()
        }
    }
}
