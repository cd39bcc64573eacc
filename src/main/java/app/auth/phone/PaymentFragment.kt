/*
 * Shows the payment options for one product and drives the discount-code purchase chain. initViews
 * shows the gateway card and the transfer card according to the product's flags, fills their texts
 * and makes this fragment the click listener for both cards and the submit text. Tapping the
 * gateway card hands off to PurchaseFragment. A non-empty discount code goes through
 * getActivationCode, then createOrder with PaymentCallback, then payWithToken with
 * PaymentNetworkCallback, which reports licenses to LicenseManager.purchaseResult. The nested
 * callbacks read the fragment's binding, hostContext and prd, so each response step expects the
 * fragment to still be attached with its view created.
 */
package app.auth.phone

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import app.binding2.ExpandableCardBinding
import app.callback.ApiCallback
import app.license.License
import app.license.LicenseManager
import app.license.Product
import app.payment.PaymentApi.INSTANCE as PaymentRequests
import app.store.StoreType
import app.util.AppHelper
import app.util.AppHelper.ToastGravity.CENTER
import app.util.AppHelper.ToastType.NORMAL
import app.util.DigitConverter
import com.prirevo.froosha.R
import com.prirevo.x_payment3.views.PaymentAct
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * prd decides which payment cards appear and supplies the product id sent with each request in the
 * purchase chain.
 */
class PaymentFragment(val prd: Product) : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach, which runs before onCreateView, so click handlers and the nested callbacks
     * can read it.
     */
    private lateinit var hostContext: Context

    /**
     * Reassigned on every onCreateView; PaymentCallback and PaymentNetworkCallback reach it
     * through the fragment to hide the progress bar.
     */
    private lateinit var binding: ExpandableCardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ExpandableCardBinding.inflate(inflater, container, false)


        // initViews reads binding, so it must run after inflation.
        initViews()

        return binding.root
    }

    private fun initViews() {
        // Each card's visibility follows its own flag, so either card, both or neither may be
        // shown.
        binding.container.visibility = if (prd.isPaymentIpgActive) VISIBLE else GONE
        binding.secondaryContainer.visibility =
            if (prd.isPaymentTransferActive) VISIBLE else GONE

        // All three views share onClick, which tells them apart by view id.
        binding.secondaryContainer.setOnClickListener(this)
        binding.container.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //unimplemented
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //unimplemented
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit overwrites the error that onClick set, so an invalid-code or
                // empty-code message does not stay after the user types.
                binding.inputLayout.error = ""
            }
        })

        if (prd.isPaymentIpgActive) {
            binding.detailText.text = prd.paymentIpgTitle

            binding.subtitleText.text =
                prd.paymentIpgDescription
        }

        if (prd.isPaymentTransferActive) {
            binding.valueText.text = prd.paymentTransferTitle

            // The transfer description is built only when the transfer card is active.
            setupLinkText()
        }
    }

    private fun setupLinkText() {
        // The condition is true when the HTML description is null or blank: null or "  " takes the
        // plain-text branch, while "<b>x</b>" takes the HTML branch.
        if (prd.paymentTransferHtmlDesc?.trim()?.isEmpty() != false) {
            // Digits are converted before the search below, so the support phone resource must be
            // written in the same digits to be found in the description.
            val description = DigitConverter.latinToPersianDigits(prd.paymentTransferDescription)
            val puthPhone = getString(R.string.supportPhone)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        val customTabsIntent = builder.build()
                        // Restricts the tab to one browser package; if building or launching the
                        // tab throws, the catch falls back to the dialer.
                        customTabsIntent.intent.setPackage("com.android.chrome")
                        customTabsIntent.launchUrl(
                            hostContext,
                            Uri.parse("https://chat.support.example/" + LicenseManager.appId + "?category=PAYMENT&mobile=" + LicenseManager.userNumber + "&version=" + LicenseManager.appVersion+ "&firebase_token=")
                        )
                    } catch (e: Exception) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        // The dialer receives the support phone converted back to Latin digits.
                        intent.setData(Uri.parse("tel:" + DigitConverter.persianToLatinDigits(puthPhone)))
                        hostContext.startActivity(intent)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText =
                        false // true to set underline, false to get the text without underline
                }
            }

            val spannable = SpannableString(description)
            // The span covers the first occurrence of the phone string, so the description must
            // contain that string for the range to be valid.
            spannable.setSpan(
                clickableSpan,
                description.indexOf(puthPhone), description.indexOf(puthPhone) + puthPhone.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.labelText.text = spannable
        } else {
            binding.labelText.text = Html.fromHtml(
                prd.paymentTransferHtmlDesc,
                Html.FROM_HTML_MODE_COMPACT
            )
        }
        // Needed in both branches so that the clickable span or the HTML links respond to taps.
        binding.labelText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // The gateway card opens PurchaseFragment for the same product, which requires the
            // host activity to be a PaymentAct.
            if (view.id == binding.container.id) {
                (requireActivity() as PaymentAct).showFragment(PurchaseFragment(prd))
            } else if (view.id == binding.secondaryContainer.id) {
                // The transfer card only expands its section; tapping it again leaves the section
                // expanded.
                if (!binding.expandableSection.isExpanded) {
                    binding.expandableSection.setExpanded(true)
                }
            } else if (view.id == binding.titleText.id) {
                val discountCode = binding.inputField.text.toString()

                // An empty code sets an error on the input layout instead of calling the server.
                if (discountCode.isNotEmpty()) {
                    // The progress bar stays visible until a callback further down the chain hides
                    // it.
                    binding.progressBar.visibility = VISIBLE

                    PaymentRequests.getActivationCode(
                        discountCode,
                        prd.id,
                        object : ApiCallback() {
                            override fun onFailure(message: String) {
                                // Results are moved onto the UI thread using requireContext, which
                                // throws if the fragment has been detached by the time the
                                // response arrives.
                                LicenseManager.runOnUiThread2(requireContext()) {
                                    binding.progressBar.visibility = GONE

                                    AppHelper.helper.showToast(
                                        hostContext,
                                        getString(R.string.generalError),
                                        NORMAL,
                                        CENTER
                                    )
                                }
                            }

                            override fun onResponse(jsonResponse: JSONObject, code: Int) {
                                LicenseManager.runOnUiThread2(requireContext()) {
                                    when {
                                        // Code 0 accepts the discount code, so an order is created
                                        // at once and the spinner stays up. Negative codes mark
                                        // the code invalid. Positive codes match no branch.
                                        code == 0 -> {
                                            val isBazaar =
                                                LicenseManager.appSource == StoreType.Bazaar

                                            PaymentRequests.createOrder(
                                                prd.id,
                                                false,
                                                isBazaar,
                                                discountCode,
                                                null,
                                                LicenseManager.userNumber, PaymentCallback(this@PaymentFragment)
                                            )
                                        }

                                        code < 0 -> {
                                            binding.progressBar.visibility = GONE

                                            binding.inputLayout.error =
                                                hostContext.getString(R.string.invalidDiscountCode)
                                        }

                                    }
                                }
                            }
                        })
                } else
                    binding.inputLayout.error =
                        hostContext.getString(R.string.enterDiscountCode)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        hostContext = context
    }

    /**
     * Handles the createOrder reply. On code 0 it pays with the returned token and chains to
     * PaymentNetworkCallback. Negative codes hide the spinner and show toasts.
     */
    class PaymentCallback(private val fragment: PaymentFragment) : ApiCallback() {
        override fun onFailure(message: String) {
            LicenseManager.runOnUiThread2(fragment.requireContext()) {
                AppHelper.helper.showToast(
                    fragment.hostContext,
                    fragment.getString(R.string.generalError),
                    NORMAL,
                    CENTER
                )
            }
        }

        override fun onResponse(orderJson: JSONObject, code: Int) {
            LicenseManager.runOnUiThread2(fragment.requireContext()) {
                when {
                    // orderJson must contain a "token" string; otherwise getString throws
                    // JSONException.
                    code == 0 -> PaymentRequests.payWithToken(
                        orderJson.getString("token"),
                        null,
                        true, PaymentNetworkCallback(fragment)
                    )

                    code < 0 -> {
                        fragment.binding.progressBar.visibility = GONE

                        AppHelper.helper.showToast(
                            fragment.hostContext,
                            fragment.getString(R.string.generalError),
                            NORMAL,
                            CENTER
                        )

                        AppHelper.helper.showToast(
                            fragment.hostContext,
                            fragment.hostContext.getString(R.string.orderFailed),
                            NORMAL,
                            CENTER
                        )
                    }
                }
            }
        }

        /**
         * Receives the raw OkHttp reply from payWithToken and turns its body into licenses for
         * LicenseManager.purchaseResult.
         */
        class PaymentNetworkCallback(private val fragment: PaymentFragment) : Callback {
            override fun onResponse(call: Call, response: Response) {
                LicenseManager.runOnUiThread2(fragment.requireContext()) {
                    fragment.binding.progressBar.visibility = GONE

                    // The body can be read only once, and this is the only place it is consumed.
                    val licenses = License.companion.extractLicenses(response.body?.string() ?: "")

                    // A non-empty license array counts as success and is reported as a new
                    // purchase of this product; otherwise the failure carries the noLicensesFound
                    // message.
                    if (licenses.length() > 0)
                        LicenseManager.purchaseResult.onPurchaseSuccess(
                            License.companion.parseAll(licenses),
                            product = fragment.prd,
                            isNew = true
                        )
                    else
                        LicenseManager.purchaseResult.onPurchaseFailure(
                            fragment.getString(
                                R.string.noLicensesFound
                            )
                        )
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                LicenseManager.runOnUiThread2(fragment.requireContext()) {
                    // A network failure only hides the spinner and logs; purchaseResult is not
                    // called on this path.
                    fragment.binding.progressBar.visibility = GONE

                    Log.i("TAG", "Response.ErrorListener: ")
                }
            }
        }
    }
}
