/*
 * Runs the settings screen: it inflates the layout, wires each row to a handler and refreshes
 * status labels on every resume. Most handlers either start another settings activity or build a
 * bottom sheet whose items call back into this fragment to clear data, reset the app, remove
 * customers or reach support. Customer loading, customer removal and contact import share one
 * pattern: show the shared loading dialog on the main thread, do the repository or contacts work
 * on the IO dispatcher, then return to the main thread to dismiss it and show a confirmation
 * dialog or a toast. The contacts switch chains a runtime permission request, a license check and
 * a contact import, and stores its state in preferences as the string "true" or "false". License
 * and Google sign-in status are read again whenever onResume runs, and several handlers call
 * onResume directly after they change that state.
 */
package app.settings

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import androidx.core.content.ContextCompat
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import analytics.AnalyticsEvent
import base.BaseFragment
import app.license.License
import app.license.Product
import app.callback.BillingCallback
import app.binding.ExpandableRowBinding
import app.binding.WebViewBinding
import app.contacts.Customer
import app.db.AppDatabase
import app.device.DeviceInfo
import app.dialog.InputBottomSheetDialog
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import app.activation.ActivationType
import app.store.StoreType
import app.prefs.AppPreferences
import app.productlist.ProductListFragment
import app.text.StringResolver
import app.util.AppHelper
import app.util.AppPreferences as AppPrefs
import app.util.ConfirmDialog
import app.util.DigitConverter
import app.util.FeedbackMailer
import app.util.JsonListDialog
import app.util.PermissionRequester
import com.prirevo.froosha.R
import com.prirevo.froosha.a_global.SimpleListAct
import com.prirevo.froosha.app.Froosha
import com.prirevo.froosha.main.MainAct
import com.prirevo.froosha.setting.backup_and_recovery.GoogleDriveAct
import com.prirevo.froosha.setting.invoice_setting.InvoiceSettingAct
import com.prirevo.froosha.setting.notification.NotificationsSettingsAct
import com.prirevo.froosha.setting.pin.PasswordSettingsAct
import com.prirevo.froosha.setting.word_replacement.ReplacementWordsSettingAct
import com.prirevo.froosha.walkthrough.WalkThroughAct
import com.prirevo.x_other_apps.X_OtherAppsAct
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import java.io.File
import java.io.IOException
import java.util.Locale

class SettingsFragment : BaseFragment() {

    companion object {
        /**
         * Creates the fragment with the tag "SettingFrg" already set through BaseFragment's
         * setFragmentTag.
         */
        fun newInstance(): SettingsFragment = SettingsFragment().apply { setFragmentTag("SettingFrg") }
    }

    /**
     * View binding for the settings layout. It is assigned in onCreateView, so every handler and
     * onResume assume the view has already been created.
     */
    private lateinit var binding: ExpandableRowBinding
    /**
     * One progress dialog shared by every background customer or contact operation. It is created
     * in initSwitches, so it exists before any click can reach the code that shows it.
     */
    private lateinit var loadingDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initSwitches and bindClickListeners run, because both read
        // its views.
        binding = ExpandableRowBinding.inflate(inflater)
        initSwitches()
        bindClickListeners()
        return binding.root
    }

    /**
     * Passes both string resources through StringResolver.resolve before showing them, the same
     * treatment the remove-customers sheet gives its own title.
     */
    override fun applyTexts() {
        binding.hintText.text = StringResolver.resolve(getString(R.string.tehranSans))
        binding.leftText.text = StringResolver.resolve(getString(R.string.remove_all_customers_title))
    }

    /**
     * Sets up the version labels, overscroll on the scroll view, the contacts switch, an analytics
     * event and the loading dialog. It runs once for each view creation.
     */
    private fun initSwitches() {
        updateVersionLabels()
        OverScrollDecoratorHelper.setUpOverScroll(binding.scrollView)
        // The stored value is a string, so only "true" (in any letter case) checks the switch, and
        // anything else leaves it unchecked. The state is set before the listener is attached, so
        // restoring it does not start a permission request.
        binding.toggleSwitch.isChecked = AppPreferences.getString(getString(R.string.show_contact_loading)).toBoolean()
        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onContactsSwitchChanged(this, buttonView, isChecked)
        }
        // Logs the open event each time the view is created.
        Froosha.logAnalyticsEvent(requireContext(), AnalyticsEvent.xSettingsOpen)
        loadingDialog = ProductListFragment.createLoadingDialog(requireContext())
    }
    /**
     * Builds the current_version text from the app version with its digits passed through
     * DigitConverter. detailText shows that text alone, and sectionText shows it followed by a
     * space and the store's nameFa.
     */
    private fun updateVersionLabels() {
        val versionText = String.format(
            getString(R.string.current_version),
            DigitConverter.latinToPersianDigits(Froosha.appVersion)
        )

        binding.detailText.text = versionText
        binding.sectionText.text = versionText + " " + Froosha.appSource.nameFa
    }
    /**
     * Wraps PermissionRequester for READ_CONTACTS. The first lambda forwards both actions to
     * onContactsPermissionGranted. The rationale lambda and the last lambda forward only
     * onDeniedAction, to the rationale dialog and the settings dialog respectively.
     */
    private fun requestContactsPermission(
        onAllowedAction: () -> Unit,
        onDeniedAction: () -> Unit
    ) {
        PermissionRequester(
            requireContext(),
            getString(R.string.dont_sync_contacts),
            AppHelper.Helpers.buildPermissionMessage(requireContext(), "Contacts", getString(R.string.app_name), getString(R.string.dont_sync_contacts)),
            arrayOf("android.permission.READ_CONTACTS"),
            {
                onContactsPermissionGranted(this, onDeniedAction, onAllowedAction)
            },
            { context, permissions ->
                showContactsRationale(this, onDeniedAction, context, permissions)
            },
            null,
            { context, permissions ->
                showContactsDeniedDialog(this, onDeniedAction, context, permissions)
            }
        )
    }

    /**
     * Each row hands this fragment and the clicked view to its own private handler.
     */
    private fun bindClickListeners() {
        binding.arrowImage.setOnClickListener { collapseTopPanel(this, it) }
        binding.iconImage.setOnClickListener { onActivateClick(this, it) }
        binding.detailLayout.setOnClickListener { openCurrencyList(this, it) }
        binding.bottomLayout.setOnClickListener { openPasswordSettings(this, it) }
        binding.rowLayout.setOnClickListener { openInvoiceSettings(this, it) }
        binding.groupLayout.setOnClickListener { openNotificationSettings(this, it) }
        binding.centerLayout.setOnClickListener { openReplacementWords(this, it) }
        binding.headerLayout.setOnClickListener { openGoogleDrive(this, it) }
        binding.innerLayout.setOnClickListener { showClearDataDialog(this, it) }
        binding.contentLayout.setOnClickListener { showTermsDialog(this, it) }
        binding.cardLayout.setOnClickListener { openWalkThrough(this, it) }
        binding.leftLayout.setOnClickListener { rateApp(this, it) }
        binding.sectionLayout.setOnClickListener { shareApp(this, it) }
        binding.itemLayout.setOnClickListener { openOtherApps(this, it) }
        binding.startLayout.setOnClickListener { showSupportDialog(this, it) }
        binding.chevronImage.setOnClickListener { navigateBackToMain(this, it) }
        binding.endLayout.setOnClickListener { showResetDialog(this, it) }
        binding.actionLayout.setOnClickListener { showChangeLog(this, it) }
        binding.rightLayout.setOnClickListener { showRemoveCustomersDialog(this, it) }
    }

    /**
     * Runs each time the screen returns, so labels pick up preference, sign-in and currency
     * changes made while another screen was open. Handlers also call it directly to refresh after
     * they change license or preference state.
     */
    override fun onResume() {
        super.onResume()
        refreshLabels()
        updateActivationViews()
    }

    /**
     * When the app license is active, both expandableContent and statusText are hidden. Otherwise
     * only statusText is made visible, and expandableContent keeps whatever visibility it had.
     */
    private fun updateActivationViews() {
        val isActivated = License.isActive(ActivationType.APP_ACTIVATION)

        if (isActivated) {
            binding.expandableContent.visibility = View.GONE
            binding.statusText.visibility = View.GONE
        } else {
            binding.statusText.visibility = View.VISIBLE
        }
    }

    private fun refreshLabels() {
        // pin_stat is stored as a string and parsed the same way as the contacts flag, so only
        // "true" shows the active text.
        binding.captionText.text = if (AppPreferences.getString(getString(R.string.pin_stat)).toBoolean()) {
            getString(R.string.active)
        } else {
            getString(R.string.not_active)
        }

        // Any cached Google account counts as active. The signOut in resetAppData is what clears
        // this account.
        binding.subtitleText.text = if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            getString(R.string.active)
        } else {
            getString(R.string.not_active)
        }

        // The currency name is recomputed through selectCurrency with the device's default locale
        // on every resume.
        binding.labelText.text = Froosha.xCurrency.selectCurrency(Locale.getDefault()).fullName
    }

    private fun collapseTopPanel(fragment: SettingsFragment, view: View) {
        // Collapses expandableContent by calling setExpanded(false, true).
        fragment.binding.expandableContent.setExpanded(false, true)
    }

    /**
     * Starts the license check for APP_ACTIVATION. On success it calls onResume to run
     * refreshLabels and updateActivationViews again, which hides the activation panel once License
     * reports the license as active. Failure is ignored and leaves the views unchanged.
     */
    private fun onActivateClick(fragment: SettingsFragment, view: View) {
        Froosha.payment.checkLicense(
            fragment.requireContext(),
            ActivationType.APP_ACTIVATION,
            object : BillingCallback {
                override fun onPurchaseSuccess(
                    licenses: ArrayList<License>,
                    product: Product?,
                    requireActivate: Boolean
                ) {
                    fragment.onResume()
                }

                override fun onPurchaseFailure(errorMessage: String) {
                }
            })
    }

    private fun openCurrencyList(fragment: SettingsFragment, view: View) {
        val intent = Intent(fragment.requireContext(), SimpleListAct::class.java)
        // The CURRENCY list type is passed under the "ListType" extra. The label is refreshed
        // later, in onResume.
        intent.putExtra("ListType", SimpleListAct.ListType.CURRENCY)
        fragment.startActivity(intent)
    }

    private fun openPasswordSettings(fragment: SettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), PasswordSettingsAct::class.java))
    }

    private fun openInvoiceSettings(fragment: SettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), InvoiceSettingAct::class.java))
    }

    private fun openNotificationSettings(fragment: SettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), NotificationsSettingsAct::class.java))
    }

    private fun openReplacementWords(fragment: SettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), ReplacementWordsSettingAct::class.java))
    }

    private fun openGoogleDrive(fragment: SettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), GoogleDriveAct::class.java))
    }

    /**
     * Opens the sheet from buildResetDialog, whose single item wipes the database through
     * AppDatabase.resetDatabase.
     */
    private fun showClearDataDialog(fragment: SettingsFragment, view: View) {
        fragment.buildResetDialog().show()
    }

    /**
     * Shows the full-screen policy dialog built by createWebDialog.
     */
    private fun showTermsDialog(fragment: SettingsFragment, view: View) {
        fragment.createWebDialog().show()
    }

    private fun openWalkThrough(fragment: SettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), WalkThroughAct::class.java))
    }

    /**
     * Chooses how to rate the app from the store this build reports. Google Play uses the in-app
     * review API, one store type does nothing, and the other two open the store's own app through
     * a custom URI scheme that carries this package name.
     */
    private fun rateApp(fragment: SettingsFragment, view: View) {
        when (Froosha.appSource) {
            StoreType.GooglePlay -> {
                val manager = ReviewManagerFactory.create(fragment.requireContext())
                // requestReviewFlow is asynchronous, so the result is handled in
                // onReviewFlowComplete once the task finishes, whether it succeeded or failed.
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    onReviewFlowComplete(manager, fragment, task)
                }
            }

            // This store type has no rating action, so the click does nothing.
            StoreType.CharKhoone -> Unit
            StoreType.Bazaar -> {
                val intent = Intent(Intent.ACTION_EDIT)
                intent.data = Uri.parse("bazaar://details?id=${fragment.requireContext().packageName}")
                // setPackage limits the intent to that store's app, so no other handler of the
                // scheme can receive it.
                intent.setPackage("com.farsitel.bazaar")
                fragment.startActivity(intent)
            }

            StoreType.Myket -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("myket://comment?id=${fragment.requireContext().packageName}")
                fragment.startActivity(intent)
            }
        }
    }

    private fun onReviewFlowComplete(manager: ReviewManager, fragment: SettingsFragment, task: Task<*>) {
        // Only a successful request's ReviewInfo is passed on. Otherwise nothing further opens.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val flow = manager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
            // The task from launchReviewFlow completes whether or not a review was shown. On
            // completion the store page is opened as well.
            flow.addOnCompleteListener { openMarketPage(fragment, it) }
        }
    }

    /**
     * Tries the market: URI first. If no app handles it, the resulting ActivityNotFoundException
     * sends the user to the Google Play web page for the same package instead.
     */
    private fun openMarketPage(fragment: SettingsFragment, it: Task<*>) {
        try {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${fragment.requireContext().packageName}"))
            )
        } catch (e: ActivityNotFoundException) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${fragment.requireContext().packageName}"))
            )
        }
    }

    private fun shareApp(fragment: SettingsFragment, view: View) {
        // Because this when is used as an expression, it must cover every StoreType, so adding a
        // store type will not compile until a label is added here.
        val source = when (Froosha.appSource) {
            StoreType.GooglePlay -> fragment.getString(R.string.google_play)
            StoreType.CharKhoone -> fragment.getString(R.string.charkhone)
            StoreType.Bazaar -> fragment.getString(R.string.bazaar)
            StoreType.Myket -> fragment.getString(R.string.myket)
        }
        // The chosen store label fills the format argument of share_app before AppHelper shares
        // the text.
        val message = String.format(fragment.getString(R.string.share_app), source)
        AppHelper.Helpers.shareText(fragment.requireContext(), message)
    }

    private fun openOtherApps(fragment: SettingsFragment, view: View) {
        val intent = Intent(fragment.requireContext(), X_OtherAppsAct::class.java)
        // Passes the store's idStr to X_OtherAppsAct under the "APP_SOURCE" extra.
        intent.putExtra("APP_SOURCE", Froosha.appSource.idStr)
        fragment.startActivity(intent)
    }

    private fun showSupportDialog(fragment: SettingsFragment, view: View) {
        fragment.buildContactSupportDialog().show()
    }

    private fun navigateBackToMain(fragment: SettingsFragment, view: View) {
        // Goes through the activity's OnBackPressedDispatcher, so any enabled back callback runs
        // before the default back behavior.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun showResetDialog(fragment: SettingsFragment, view: View) {
        fragment.buildFullResetDialog().show()
    }

    private fun showChangeLog(fragment: SettingsFragment, view: View) {
        // Opening the asset throws IOException if latestChangeJson.json cannot be read. The
        // exception is only printed, and no dialog appears.
        try {
            JsonListDialog(
                fragment.requireContext(),
                fragment.resources.assets.open("latestChangeJson.json")
            ).show()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun showRemoveCustomersDialog(fragment: SettingsFragment, view: View) {
        fragment.buildRemoveCustomersDialog().show()
    }
    /**
     * Builds a sheet with two items in the remove color: one for all customers and one for
     * deactive customers. Each click handler captures this dialog so it can dismiss it after a
     * confirmed removal. The deactive item's text goes through resolveAlternate before resolve.
     */
    private fun buildRemoveCustomersDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(requireContext())
        val items = ArrayList<ActionItem>()

        items.add(
            ActionItem(
                context = requireContext(),
                text = StringResolver.resolve(getString(R.string.remove_all_customers)),
                onClickListener = { onRemoveAllCustomersClick(fragment = this, sheet = dialog, view = it) },
                null,
                false,
                tag = "RemoveAllCustomers",
                15.0f,
                color = R.color.remove_item_color
            )
        )

        items.add(
            ActionItem(
                context = requireContext(),
                text = StringResolver.resolve(StringResolver.resolveAlternate(getString(R.string.remove_all_deactive_customers))),
                onClickListener = { onRemoveDeactiveClick(fragment = this, sheet = dialog, view = it) },
                null,
                false,
                tag = "RemoveAllDeactiveCustomers",
                15.0f,
                color = R.color.remove_item_color
            )
        )

        dialog.setContainerVisible(true)
        dialog.setInputVisible(false)
        dialog.setMessageVisible(false)
        dialog.setTitle(StringResolver.resolve(getString(R.string.remove_all_customers_title)))
        dialog.setTitleColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
        dialog.setItems(items)

        return dialog
    }
    // Loads deactive customers in the background, then asks for confirmation before removing them
    private fun onRemoveDeactiveClick(fragment: SettingsFragment, sheet: InputBottomSheetDialog, view: View) {
        // The outer Main launch shows the loading dialog, the nested IO launch queries the
        // repository, and an inner Main launch dismisses the dialog. UI calls must stay inside the
        // Main launches.
        CoroutineScope(Dispatchers.Main).launch {
            loadingDialog.show()
            CoroutineScope(Dispatchers.IO).launch {
                val deactiveCustomers = Customer.CustomerRepository.findDeactiveCustomers()
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog.dismiss()
                    val helper = AppHelper.Helpers

                    // If nothing is found, only a NORMAL toast appears and the sheet stays open.
                    // With 3 deactive customers, "###" in count_of_deactive_customer becomes "3"
                    // before resolveAlternate and digit conversion run.
                    if (deactiveCustomers.size > 0) {
                        val xConfirmDialog = ConfirmDialog(
                            requireContext(),
                            getString(R.string.you_sure_delete),
                            DigitConverter.latinToPersianDigits(StringResolver.resolveAlternate(getString(R.string.count_of_deactive_customer).replace("###", deactiveCustomers.size.toString()))),
                            getString(R.string.disagree),
                            getString(R.string.accept),
                            object : ConfirmDialog.BooleanCallback {
                                // Accept dismisses the sheet first, then removes exactly the list
                                // loaded before the dialog was shown. The success toast uses that
                                // list's size for its "###" placeholder.
                                override fun onAccept(): Boolean {
                                    sheet.dismiss()
                                    loadingDialog.show()
                                    CoroutineScope(Dispatchers.IO).launch {
                                        Customer.CustomerRepository.removeCustomers(deactiveCustomers)
                                        CoroutineScope(Dispatchers.Main).launch {
                                            loadingDialog.dismiss()
                                            helper.showToast(
                                                requireContext(),
                                                DigitConverter.latinToPersianDigits(getString(R.string.success_remove_customers).replace("###", deactiveCustomers.size.toString())),
                                                AppHelper.ToastType.SUCCESS,
                                                AppHelper.ToastGravity.CENTER
                                            )
                                        }
                                    }
                                    // Both callbacks of this BooleanCallback return false to
                                    // ConfirmDialog.
                                    return false
                                }

                                override fun cancel(): Boolean = false
                            },
                            false
                        )
                        xConfirmDialog.show()
                    } else {
                        helper.showToast(
                            requireContext(),
                            getString(R.string.failure_remove_customers),
                            AppHelper.ToastType.NORMAL,
                            AppHelper.ToastGravity.CENTER
                        )
                    }
                }
            }
        }
    }


    // Loads all customers in the background, then asks for confirmation before removing them
    private fun onRemoveAllCustomersClick(fragment: SettingsFragment, sheet: InputBottomSheetDialog, view: View) {
        // Follows the same three-step flow as onRemoveDeactiveClick. Here the list comes from
        // findCustomers(0), and the count string goes through resolve instead of resolveAlternate
        // before digit conversion.
        CoroutineScope(Dispatchers.Main).launch {
            loadingDialog.show()
            CoroutineScope(Dispatchers.IO).launch {
                val allCustomers = Customer.CustomerRepository.findCustomers(0)
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog.dismiss()
                    val helper = AppHelper.Helpers

                    // An empty result shows the same failure_remove_customers toast as the
                    // deactive path, and nothing is deleted.
                    if (allCustomers.size > 0) {
                        val xConfirmDialog = ConfirmDialog(
                            requireContext(),
                            getString(R.string.you_sure_delete),
                            DigitConverter.latinToPersianDigits(StringResolver.resolve(getString(R.string.count_of_remove_customer).replace("###", allCustomers.size.toString()))),
                            getString(R.string.disagree),
                            getString(R.string.accept),
                            object : ConfirmDialog.BooleanCallback {
                                override fun onAccept(): Boolean {
                                    sheet.dismiss()
                                    loadingDialog.show()
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // Removes the list taken in the IO block above, so the
                                        // toast count is that list's size rather than a fresh
                                        // count.
                                        Customer.CustomerRepository.removeCustomers(allCustomers)
                                        CoroutineScope(Dispatchers.Main).launch {
                                            loadingDialog.dismiss()
                                            helper.showToast(
                                                requireContext(),
                                                DigitConverter.latinToPersianDigits(getString(R.string.success_remove_customers).replace("###", allCustomers.size.toString())),
                                                AppHelper.ToastType.SUCCESS,
                                                AppHelper.ToastGravity.CENTER
                                            )
                                        }
                                    }
                                    return false
                                }

                                override fun cancel(): Boolean = false
                            },
                            false
                        )
                        xConfirmDialog.show()
                    } else {
                        helper.showToast(
                            requireContext(),
                            getString(R.string.failure_remove_customers),
                            AppHelper.ToastType.NORMAL,
                            AppHelper.ToastGravity.CENTER
                        )
                    }
                }
            }
        }
    }
    /**
     * Turning the switch on only asks for permission, and the preference is written later by the
     * allowed or denied action. Turning it off stores "false" at once.
     */
    private fun onContactsSwitchChanged(
        fragment: SettingsFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            fragment.requestContactsPermission(
                { enableContactsSetting(fragment) },
                { disableContactsSetting(fragment) }
            )
        } else {
            AppPreferences.putString(fragment.getString(R.string.show_contact_loading), "false")
        }
    }

    /**
     * Called as onAllowedAction, so "true" is stored only after the contact import step has
     * finished on the main thread.
     */
    private fun enableContactsSetting(fragment: SettingsFragment) {
        AppPreferences.putString(fragment.getString(R.string.show_contact_loading), "true")
    }

    /**
     * Stores "false" and unchecks the switch. If the switch was on, unchecking fires the change
     * listener with isChecked false, which writes "false" a second time. If it was already off,
     * the listener is not called.
     */
    private fun disableContactsSetting(fragment: SettingsFragment) {
        AppPreferences.putString(fragment.getString(R.string.show_contact_loading), "false")
        fragment.binding.toggleSwitch.isChecked = false
    }

    private fun onResetConfirmClick(fragment: SettingsFragment, sheet: InputBottomSheetDialog, view: View) {
        // Resets the database and then closes the sheet. No toast or label refresh follows.
        AppDatabase.Companion.resetDatabase(fragment.requireContext())
        sheet.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onExportDatabaseClick(fragment: SettingsFragment, sheet: InputBottomSheetDialog, view: View) {
        // Passes the app name and the database file name to FeedbackMailer.sendFeedbackEmail, then
        // closes the support sheet.
        FeedbackMailer.sendFeedbackEmail(fragment.requireContext(), fragment.getString(R.string.app_name), "Froosha.db")
        sheet.dismiss()
    }

    private fun onSupportChatClick(sheet: InputBottomSheetDialog, view: View) {
        // Takes the context from the sheet rather than from the fragment, and closes the sheet
        // after sharing.
        AppHelper.Helpers.shareToCategory(
            sheet.context,
            AppHelper.ShareCategory.SETTINGS,
            "", ""
        )
        sheet.dismiss()
    }

    /**
     * Builds a full-screen dialog around a WebView that loads link_privacy_policy with JavaScript
     * enabled. The progress view stays visible until onPageFinished hides it, and the icon closes
     * the dialog. Each click builds a new dialog and a new WebView.
     */
    private fun createWebDialog(): Dialog {
        val webBinding = WebViewBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        dialog.setContentView(webBinding.root)
        webBinding.progress.visibility = View.VISIBLE
        webBinding.webView.settings.javaScriptEnabled = true
        webBinding.webView.webChromeClient = WebChromeClient()
        webBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webBinding.progress.visibility = View.GONE
            }
        }
        webBinding.webView.loadUrl(getString(R.string.link_privacy_policy))
        webBinding.icon.setOnClickListener { dismissDialog(dialog, it) }
        return dialog
    }

    /**
     * Holds two items: chat help through shareToCategory and email support through
     * onExportDatabaseClick. Both icons, the input and the message are hidden, so only the title
     * and the items show.
     */
    private fun buildContactSupportDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(requireContext())
        val items = ArrayList<ActionItem>()

        items.add(ActionItem(
            context = requireContext(),
            text = getString(R.string.help_via_chat),
            onClickListener = { onSupportChatClick(sheet = dialog, view = it) },
            null,
            false,
            tag = "SupportChat",
            15.0f,
            color = R.color.help_item_color
        ))

        items.add(ActionItem(
            context = requireContext(),
            text = getString(R.string.support),
            onClickListener = { onExportDatabaseClick(fragment = this, sheet = dialog, view = it) },
            null,
            false,
            tag = "SendEmail",
            15.0f,
            color = R.color.help_item_color
        ))

        dialog.setLeftIconVisible(false)
        dialog.setRightIconVisible(false)
        dialog.setInputVisible(false)
        dialog.setMessageVisible(false)
        dialog.setTitle(getString(R.string.help_support_title))
        dialog.setTitleColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
        dialog.setItems(items)

        return dialog
    }


    /**
     * A single-item sheet showing the full_reset message. Its item runs onFullResetConfirmClick,
     * which calls resetAppData.
     */
    private fun buildFullResetDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(requireContext())
        val items = ArrayList<ActionItem>()

        items.add(ActionItem(
            context = requireContext(),
            text = getString(R.string.reset_all),
            onClickListener = { onFullResetConfirmClick(fragment = this, sheet = dialog, view = it) },
            null,
            false,
            tag = "accept",
            15.0f,
            color = R.color.darkred2
        ))

        dialog.setContainerVisible(false)
        dialog.setInputVisible(false)
        dialog.setMessageVisible(true)
        dialog.setTitle(getString(R.string.full_reset_title))
        dialog.setTitleColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
        dialog.setMessage(getString(R.string.full_reset_message))
        dialog.setMessageColor(ContextCompat.getColor(requireContext(), R.color.gray_context))
        dialog.setItems(items)

        return dialog
    }

    /**
     * Order matters here. resetAppData rewrites preferences first, onResume then reads them again
     * for the labels, and only after that is the sheet closed and the success toast shown.
     */
    private fun onFullResetConfirmClick(fragment: SettingsFragment, sheet: InputBottomSheetDialog, view: View) {
        fragment.resetAppData()
        fragment.onResume()
        sheet.dismiss()
        AppHelper.Helpers.showToast(
            fragment.requireContext(),
            fragment.getString(R.string.reset_data),
            AppHelper.ToastType.SUCCESS,
            AppHelper.ToastGravity.CENTER
        )
    }


    /**
     * Works in five steps: save values, clear, sign out, restore, then rebuild images. Saved
     * values are held in locals while the shared preferences file named by app_preferences_name is
     * cleared.
     */
    private fun resetAppData() {
        // License data, user number and app version survive the reset
        val licenseData = DeviceInfo.getValue("LICENSES_DATA_2")
        val userNumber = AppPrefs.getPreference("TX_USER_NUMBER")
        val appVersion = AppPrefs.getPreference("APP_VERSION")
        val usedProductName = AppPreferences.getString(getString(R.string.used_product_picture))
        val productPicName = AppPreferences.getString(getString(R.string.product_picture_name))
        val onlinePicName = AppPreferences.getString(getString(R.string.online_logo_backgroud_view))

        // apply() writes to disk in the background, but the in-memory preferences are cleared at
        // once, so reads right after this see the empty state.
        requireContext().getSharedPreferences(getString(R.string.app_preferences_name), Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        // Builds a client with the default sign-in options, email and the Drive appdata scope.
        // signOut clears the account that refreshLabels checks through getLastSignedInAccount.
        // signOut returns a Task, which is not awaited here.
        val googleOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
            .build()
        GoogleSignIn.getClient(requireContext(), googleOptions).signOut()

        // AppPreferences is re-initialised after the clear and before the saved values are written
        // back through DeviceInfo and AppPrefs.
        AppPreferences.init(requireContext())
        DeviceInfo.setValue("LICENSES_DATA_2", licenseData)
        AppPrefs.setPreference("TX_USER_NUMBER", userNumber)
        AppPrefs.setPreference("APP_VERSION", appVersion)

        // The file names are the values read from AppPreferences before the clear.
        val usedProduct = File(Froosha.imageDefaultPath, usedProductName)
        val productPic = File(Froosha.imageDefaultPath, productPicName)
        val onlinePic = File(Froosha.imageDefaultPath, onlinePicName)

        // Each file is deleted only if it exists. copyTemplateImages runs whatever the deletes
        // returned.
        if (usedProduct.exists()) usedProduct.delete()
        if (productPic.exists()) productPic.delete()
        if (onlinePic.exists()) onlinePic.delete()

        Froosha.copyTemplateImages(requireContext())
    }
    /**
     * Sheet for the data_clean action, with one item that calls onResetConfirmClick. Both icons
     * and the container are hidden, and the warning message is shown.
     */
    private fun buildResetDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(requireContext())
        val items = ArrayList<ActionItem>()

        items.add(
            ActionItem(
                context = requireContext(),
                text = getString(R.string.erase_all_product_info),
                onClickListener = { onResetConfirmClick(fragment = this, sheet = dialog, view = it) },
                null,
                false,
                tag = "accept",
                15.0f,
                color = R.color.darkred2
            )
        )

        dialog.setLeftIconVisible(false)
        dialog.setRightIconVisible(false)
        dialog.setInputVisible(false)
        dialog.setContainerVisible(false)
        dialog.setMessageVisible(true)
        dialog.setTitle(getString(R.string.data_clean))
        dialog.setTitleColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
        dialog.setMessage(getString(R.string.all_products_and_sales_info_will_be_deleted))
        dialog.setItems(items)

        return dialog
    }

    /**
     * The sheet is dismissed at once, because launch returns before the work runs. The inserts
     * then continue on IO, and the loading dialog is the only sign they are still in progress.
     */
    private fun onCustomersDeleteClick(sheet: InputBottomSheetDialog, fragment: SettingsFragment, list: ArrayList<Customer>, view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            loadingDialog.show()
            CoroutineScope(Dispatchers.IO).launch {
                // Each contact in the list passed to buildCustomersDialog is added as a customer.
                for (customer in list) customer.insert()
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog.dismiss()
                }
            }
        }
        sheet.dismiss()
    }

    /**
     * Confirmation sheet for the contacts loaded in onContactsPermissionGranted. The list size,
     * after digit conversion, replaces a placeholder word in count_of_customer_delete, so a list
     * of 12 shows that count. The accept item passes the same list to onCustomersDeleteClick.
     */
    private fun buildCustomersDialog(list: ArrayList<Customer>): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(requireContext())
        val items = ArrayList<ActionItem>()

        items.add(ActionItem(
            context = requireContext(),
            text = getString(R.string.accept),
            onClickListener = { onCustomersDeleteClick(sheet = dialog, fragment = this, list = list, view = it) },
            null,
            false,
            tag = "accept",
            15.0f,
            color = R.color.red_dark_color
        ))

        dialog.setContainerVisible(false)
        dialog.setInputVisible(false)
        dialog.setMessageVisible(true)
        dialog.setMessage(StringResolver.resolve(getString(R.string.count_of_customer_delete)).replace("فلان", DigitConverter.latinToPersianDigits((list.size.toString()))))
        dialog.setItems(items)
        return dialog
    }

    /**
     * Shows the dialog from PermissionRequester.createSettingsDialog and calls onDeniedAction
     * straight away, so the switch is unchecked and "false" is stored without waiting for the
     * user.
     */
    private fun showContactsDeniedDialog(
        fragment: SettingsFragment,
        onDeniedAction: () -> Unit,
        context: Context,
        permissions: ArrayList<*>
    ) {
        PermissionRequester.createSettingsDialog(
            fragment.requireContext(),
            fragment.getString(R.string.dont_sync_contacts),
            AppHelper.Helpers.buildPermissionMessage(
                fragment.requireContext(),
                "Contacts",
                fragment.getString(R.string.app_name),
                fragment.getString(R.string.dont_sync_contacts)
            )
        ).show()
        onDeniedAction()
    }

    /**
     * Unlike the settings dialog, this path runs onDeniedAction only when the rationale dialog
     * calls the callback's run.
     */
    private fun showContactsRationale(
        fragment: SettingsFragment,
        onDeniedAction: () -> Unit,
        context: Context,
        permissions: ArrayList<*>
    ) {
        PermissionRequester.createRationaleDialog(
            fragment.requireContext(),
            fragment.getString(R.string.dont_sync_contacts),
            object : AppHelper.Helpers.Callback {
                override fun run() {
                    onDeniedAction()
                }
            }
        ).show()
    }
    // Contacts are only imported when the app is activated; otherwise the activation flow is offered
    private fun onContactsPermissionGranted(
        fragment: SettingsFragment,
        onDeniedAction: () -> Unit,
        onAllowedAction: () -> Unit
    ) {
        if (License.isActive(ActivationType.APP_ACTIVATION)) {
            CoroutineScope(Dispatchers.Main).launch {
                loadingDialog.show()
                CoroutineScope(Dispatchers.IO).launch {
                    // The contacts load runs on IO between two Main launches. loadingDialog is
                    // dismissed in both branches before the dialog or toast appears.
                    val customers = Froosha.loadContacts(fragment.requireContext())
                    CoroutineScope(Dispatchers.Main).launch {
                        if (customers.size > 0) {
                            loadingDialog.dismiss()
                            buildCustomersDialog(customers).show()
                        } else {
                            loadingDialog.dismiss()
                            AppHelper.Helpers.showToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.not_found_contacts),
                                AppHelper.ToastType.NORMAL,
                                AppHelper.ToastGravity.CENTER
                            )
                        }
                        // onAllowedAction stores "true" after the import dialog or toast, whether
                        // or not any contacts were found.
                        onAllowedAction()
                    }
                }
            }
        } else {
            // On success the license flow only refreshes the screen through onResume. It does not
            // retry the import, so the switch has to be turned on again.
            Froosha.payment.checkLicense(
                fragment.requireContext(),
                ActivationType.APP_ACTIVATION,
                object : BillingCallback {
                    override fun onPurchaseSuccess(
                        licenses: ArrayList<License>,
                        product: Product?,
                        requireActivate: Boolean
                    ) {
                        fragment.onResume()
                    }

                    override fun onPurchaseFailure(errorMessage: String) {
                    }
                })
            // Runs right after checkLicense starts rather than after its result, so the switch is
            // already unchecked while the license flow is still open.
            onDeniedAction()
        }
    }


}
