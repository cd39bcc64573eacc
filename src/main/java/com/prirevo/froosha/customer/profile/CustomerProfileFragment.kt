/*
 * Shows one stored customer as a profile screen and lets the user share the details, delete the
 * customer, pick a map location and switch birthday notification on or off. The customer is loaded
 * by id from the fragment arguments in onAttach. The view is then inflated and filled in
 * onCreateView, and click listeners drive every other action. Each action writes its change to the
 * customer and then refreshes only the affected line or icon. The location picker answers through
 * an activity result launcher; the coordinates are stored as a "lat,lng" string and
 * reverse-geocoded for display.
 */
package com.prirevo.froosha.customer.profile

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseFragment
import androidx.core.content.ContextCompat
import com.prirevo.froosha.R
import com.prirevo.froosha.customer.add_and_edit.CustomerLocationAct
import app.contacts.Customer
import app.binding.ProfileBinding
import app.date.DateFormatter
import app.date.DateValue
import app.dialog.InputBottomSheetDialog
import app.text.StringResolver
import app.util.AppHelper
import app.util.DigitConverter

class CustomerProfileFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every method that reads it, updateTexts included, must run after
     * that, or the lateinit access throws.
     */
    private lateinit var binding: ProfileBinding
    /**
     * Loaded in onAttach, so it is ready before onCreateView binds anything; all handlers read and
     * mutate this single instance.
     */
    private lateinit var customer: Customer

    // ─── Location Result Launcher ────────────────────

    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLocationResult(result)
    }

    // ─── Helpers ─────────────────────────────────────

    private fun updateLocationText() {
        // Expects the "lat,lng" form that onLocationResult writes; for example "35.7,51.4" splits
        // into 35.7 and 51.4. An empty string skips the update and leaves the line as bindDetails
        // set it.
        if (customer.location != "") {
            val coords = customer.location!!.split(",")
            val lat = coords[0].toDouble()
            val lng = coords[1].toDouble()

            // When geocoding yields an empty string, the raw coordinate string is shown instead.
            val address = CustomerLocationAct.reverseGeocode(requireContext(), lat, lng)
            binding.locationText.text = buildStyledLine(getString(R.string.location), address.ifEmpty { customer.location!! }, isLtr = false)
        }
    }

    /**
     * Picks the first non-empty phone in the order phone1, phone2, phone3, so an empty phone1 with
     * phone2 set gives phone2. When all three are empty or null it falls back to " - ". Both the
     * profile line and the share text use this result.
     */
    private fun getDisplayName(): String {
        return when {
            customer.phone1.isNotEmpty() -> customer.phone1
            !customer.phone2.isNullOrEmpty() -> customer.phone2!!
            !customer.phone3.isNullOrEmpty() -> customer.phone3!!
            else -> " - "
        }
    }

    /**
     * Mirrors the current isBirthdayHasNotif flag; it is called once during binding and again
     * after each toggle.
     */
    private fun updateBirthdayIcon() {
        binding.birthdayNotifIcon.setImageResource(
            if (customer.isBirthdayHasNotif) R.drawable.ic_birthday_notif else R.drawable.ic_birthday_no_notif
        )
    }

    /**
     * Builds a SpannableString where the [label] is colored and the [value] follows after an RLE mark.
     * [isLtr] applies latinToPersianDigits to the whole line, otherwise persianToLatinDigits.
     */
    private fun buildStyledLine(label: String, value: String, isLtr: Boolean): SpannableString {
        // The text is the label, then U+202B, a space and the value, so the value starts two
        // characters after label.length.
        val lineText = if (isLtr) {
            DigitConverter.latinToPersianDigits("$label\u202B $value")
        } else {
            DigitConverter.persianToLatinDigits("$label\u202B $value")
        }
        val spannable = SpannableString(lineText)
        // The size span covers everything after the label, including the embedding mark and the
        // space. The color span covers only indices 0 until label.length.
        spannable.setSpan(
            RelativeSizeSpan(1.0f),
            label.length, lineText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.profile_label)),
            0, label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * A new dialog is built on each delete click, with the input field hidden. Its only item is
     * the accept action, which calls onDeleteConfirmed.
     */
    private fun createConfirmDialog(): InputBottomSheetDialog {
        return InputBottomSheetDialog(requireContext(), null).apply {
            val acceptItem = ActionItem(
                requireContext(),
                getString(R.string.accept),
                { onDeleteConfirmed(it) },
                null,
                false,
                "Accept",
                15f,
                R.color.sea_wave_60
            )

            setContainerVisible(true)
            setTitle(StringResolver.resolve(getString(R.string.delete_account_request_res)))
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            setInputVisible(false)
            setMessageVisible(true)
            setMessage(StringResolver.resolve(getString(R.string.cna_delete_account)))
            setMessageColor(ContextCompat.getColor(requireContext(), R.color.gray))
            setItems(ArrayList(listOf(acceptItem)))
        }
    }

    /**
     * Produces a plain-text copy of the profile with one label-and-value line per field. Empty or
     * null values become " - ", and a birthday of 0 counts as unset. Digits in the phone, address,
     * bank and ID values are turned into Persian digits; the email is left unchanged. The text
     * ends with a blank line and the download note.
     */
    private fun buildShareText(): String {
        return buildString {
            append(getString(R.string.customer_name_label)).append(" ").append(customer.name).append("\n")
            append((getString(R.string.phone) + DigitConverter.latinToPersianDigits(getDisplayName())).trimIndent()).append("\n")
            append((getString(R.string.email) + (customer.email.takeIf { !it.isNullOrEmpty() } ?: " - ")).trimIndent()).append("\n")
            append((getString(R.string.location) + DigitConverter.latinToPersianDigits(customer.address.takeIf { !it.isNullOrEmpty() } ?: " - ")).trimIndent()).append("\n")
            append((getString(R.string.sheba_number) + DigitConverter.latinToPersianDigits(customer.bankAccount3.takeIf { !it.isNullOrEmpty() } ?: " - ")).trimIndent()).append("\n")
            append((getString(R.string.bank_card_number) + DigitConverter.latinToPersianDigits(customer.bankAccount2.takeIf { !it.isNullOrEmpty() } ?: " - ")).trimIndent()).append("\n")
            append((getString(R.string.eid_label) + DigitConverter.latinToPersianDigits(customer.nationalId.takeIf { !it.isNullOrEmpty() } ?: " - ")).trimIndent()).append("\n")
            // Uses the same "Y/m/d" pattern as the profile line, with 0L meaning no birthday is
            // stored.
            append(getString(R.string.birthday) + DigitConverter.latinToPersianDigits(
                if (customer.birthday != 0L) DateFormatter("Y/m/d").format(DateValue(customer.birthday)) else " - "
            ))
            append("\n\n").append(getString(R.string.plz_download_app))
        }
    }

    // ─── Data Binding ────────────────────────────────

    private fun bindDetails() {
        // If any line throws, the remaining lines are not filled and the exception is discarded,
        // so those fields keep their layout defaults.
        try {
            binding.apply {
                phoneText.text = buildStyledLine(getString(R.string.phone), getDisplayName(), isLtr = true)
                emailText.text = buildStyledLine(getString(R.string.email), (if (customer.email == "") " - " else customer.email)!!, isLtr = false)
                // At creation this line shows the stored address; it changes to the geocoded
                // location only after the picker returns a new one.
                locationText.text = buildStyledLine(getString(R.string.location), (if (customer.address == "") " - " else customer.address)!!, isLtr = false)

                // The bank values are converted to Persian digits here. Because isLtr is false,
                // buildStyledLine then passes the whole line through persianToLatinDigits.
                shebaText.text = buildStyledLine(getString(R.string.sheba_number), DigitConverter.latinToPersianDigits(if (customer.bankAccount3!!.isEmpty()) " - " else customer.bankAccount3), isLtr = false)
                bankCardText.text = buildStyledLine(getString(R.string.bank_card_number), DigitConverter.latinToPersianDigits(if (customer.bankAccount2!!.isEmpty()) " - " else customer.bankAccount2), isLtr = false)
                bankAccountText.text = buildStyledLine(getString(R.string.bank_account_number), DigitConverter.latinToPersianDigits(if (customer.bankAccount1!!.isEmpty()) " - " else customer.bankAccount1), isLtr = false)
                eidText.text = buildStyledLine(getString(R.string.eid_label), (if (customer.nationalId!!.isEmpty()) " - " else customer.nationalId)!!, isLtr = true)
                birthdayText.text = buildStyledLine(
                    getString(R.string.birthday),
                    (if (customer.birthday != 0L) DateFormatter("Y/m/d").format(DateValue(customer.birthday)) else " - ")!!,
                    isLtr = true
                )

                updateBirthdayIcon()
            }
        } catch (ignore: Exception) {}
    }

    // ─── Click Listeners ─────────────────────────────

    private fun setClickListeners() {
        // Bound method references are used, and each handler ignores the clicked view.
        binding.apply {
            deleteAccountButton.setOnClickListener(::showConfirmDialog)
            shareButton.setOnClickListener(::onShareClick)
            locationButton.setOnClickListener(::onLocationClick)
            birthdayNotifIcon.setOnClickListener(::onBirthdayToggle)
        }
    }

    private fun showConfirmDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        createConfirmDialog().show()
    }

    /**
     * The toast is shown before delete() runs, while the name can still be read from customer.
     * After deleting, the host is finished through a cast, so the fragment must be hosted by
     * CustomerProfileAct or a ClassCastException follows.
     */
    private fun onDeleteConfirmed(@Suppress("UNUSED_PARAMETER") view: View) {
        AppHelper.showToast(
            requireContext(),
            "${customer.name}${getString(R.string._deleted)}",
            AppHelper.ToastType.NORMAL,
            AppHelper.ToastGravity.CENTER
        )
        customer.delete()
        (requireContext() as CustomerProfileAct).finish()
    }

    private fun onShareClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AppHelper.shareText(requireContext(), buildShareText())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLocationClick(view: View) {
        // Passes the current location string under "CustomerLocation" so the picker can start from
        // it. The answer comes back to onLocationResult through locationLauncher.
        Intent(requireContext(), CustomerLocationAct::class.java).apply {
            putExtra("CustomerLocation",  customer.location)
            locationLauncher.launch(this)
        }
    }

    /**
     * Only RESULT_OK with a non-null intent is applied. Missing "Lat" or "Lng" extras default to
     * 0.0, which gives "0.0,0.0". The new string is saved with update("cusLocation") before the
     * line is redrawn.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val latitude = intent.getDoubleExtra("Lat", 0.0)
                val longitude = intent.getDoubleExtra("Lng", 0.0)

                customer.apply {
                    location = "$latitude,$longitude"
                    update("cusLocation")
                }

                updateLocationText()
            }
        }
    }

    /**
     * Flips the flag and saves only that column with update("cusBirthdayHasNotif"). It then
     * redraws the icon and shows the toast that matches the new state.
     */
    private fun onBirthdayToggle(@Suppress("UNUSED_PARAMETER") view: View) {
        customer.apply {
            isBirthdayHasNotif = !isBirthdayHasNotif
            update("cusBirthdayHasNotif")
        }
        updateBirthdayIcon()
        AppHelper.showToast(
            requireContext(),
            getString(if (customer.isBirthdayHasNotif) R.string.birthday_will_notify else R.string.cantnotify_birthday),
            AppHelper.ToastType.NORMAL,
            AppHelper.ToastGravity.CENTER
        )
    }

    // ─── Lifecycle ───────────────────────────────────

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws when no arguments were set; newInstance supplies the id under
        // "CustomerIdArgumentKey".
        customer = Customer.queries.getById(requireArguments().getInt("CustomerIdArgumentKey"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must come before setClickListeners and bindDetails, because both of them use binding.
        binding = ProfileBinding.inflate(inflater)
        setTitle(getString(R.string.customer_account_title))
        setClickListeners()
        bindDetails()
        return binding.root
    }

    override fun updateTexts() {
        // Reads binding, so it is only valid after onCreateView has run.
        binding.deleteAccountButton.text = StringResolver.resolve(getString(R.string.delete_account_request_res))
    }

    companion object {
        /**
         * Stores the id where onAttach reads it; a fragment created any other way has no arguments
         * and fails in onAttach.
         */
        fun newInstance(customerId: Int): CustomerProfileFragment {
            return CustomerProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt("CustomerIdArgumentKey", customerId)
                }
            }
        }
    }
}
