/*
 * Shows a product's price and purchase form, lets the user apply a discount code, and starts a
 * purchase through PaymentApi. Pressing pay creates an order; SubmitOrderCallback stores the
 * returned order token on the fragment and passes the response to handlePurchaseResult, which
 * branches on the app's StoreType to open a web dialog, pay with a token directly, or hand off to
 * the billing client from LicenseManager.Settings.getPaymentInfo(). Store purchase tokens arriving
 * from a billing callback or onActivityResult go through verifyPurchaseToken. Network callbacks
 * switch to the UI thread with runOnUiThread2 before touching views or fields. discountCode and
 * discountAmount are set only after a successful lookup, and they feed both the shown price and
 * the next order.
 */
package app.auth.phone;

import app.store.StoreType;

import app.binding2.FormExpandableBinding;
import app.license.License;
import app.license.LicenseManager;
import app.license.Product;
import app.payment.PaymentApi;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import app.callback.ApiCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import purchase.web.PurchaseDialog;

import app.client.PaymentClient;

import kotlin.Unit;
import kotlin.text.StringsKt;

import com.prirevo.froosha.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseFragment extends Fragment {
    /**
     * Fixed at construction; its id goes into orders and billing requests, and its price string is
     * parsed as a double for display.
     */
    private final Product product;
    private FormExpandableBinding binding;
    /**
     * Order token from the create-order response; empty until an order succeeds, then passed to
     * billing purchases and to payWithToken in verifyPurchaseToken.
     */
    private String token = "";
    /**
     * Set in onAttach; used by callbacks that build toasts and strings from the attached context
     * instead of requireContext.
     */
    private Context mContext;
    /**
     * Null until a lookup reports an unexpired code; sent with createOrder, where null means no
     * discount.
     */
    private String discountCode;
    /**
     * Amount string from the discount lookup, read as a percentage in updatePriceDisplay.
     */
    private String discountAmount;

    public PurchaseFragment(Product prd) {
        this.product = prd;
    }

    /**
     * Passing true to setControlsEnabled shows the progress bar and disables the inputs until
     * SubmitOrderCallback re-enables them. The second createOrder flag is true for any source
     * except GooglePlay, the third only for Bazaar.
     */
    private static final void onPayClick(PurchaseFragment fragment, View view) {
        fragment.setControlsEnabled(true);
        LicenseManager.Settings settings = LicenseManager.Settings;
        var isNotGooglePlay = settings.getAppSource() != StoreType.GooglePlay;
        var isBazaar = settings.getAppSource() == StoreType.Bazaar;
        PaymentApi.INSTANCE.createOrder(fragment.product.getId(), isNotGooglePlay, isBazaar, null,
                fragment.discountCode, settings.getUserNumber(), new SubmitOrderCallback(fragment));
    }

    private static final void onDiscountApplyClick(PurchaseFragment fragment, View view) {
        fragment.submitDiscountCode();
    }

    /**
     * Sends the stored order token together with the store's purchase token; success reports with
     * the flag true, unlike the direct token payment in handlePurchaseResult, which reports false.
     */
    private final void verifyPurchaseToken(String purchaseToken) {
        PaymentApi.INSTANCE.payWithToken(token, purchaseToken, true, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LicenseManager.Settings settings = LicenseManager.Settings;
                Context context = PurchaseFragment.this.requireContext();
                PurchaseFragment fragment = PurchaseFragment.this;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the response arrives.
                settings.runOnUiThread2(context, () -> handleResponse(response, fragment));
            }

            private static final Unit handleResponse(Response response, PurchaseFragment fragment) {
                try {
                    var repo = License.Companion;
                    ResponseBody body = response.body();
                    // ResponseBody.string reads the whole body; a missing body is turned into an
                    // empty string so extractLicenses always gets text.
                    String bodyText = body != null ? body.string() : null;
                    var jSONArray = repo.extractLicenses(bodyText != null ? bodyText : "");
                    // A non-empty license array counts as success and is parsed into licenses; an
                    // empty one is reported as a purchase error.
                    if (jSONArray.length() > 0) {
                        LicenseManager.Settings.getPurchaseResult().onPurchaseSuccess(repo.parseAll(jSONArray), fragment.getProduct(), true);
                    } else {
                        LicenseManager.Settings.getPurchaseResult().onPurchaseFailure(fragment.getString(R.string.purchase_error));
                    }
                    return Unit.INSTANCE;
                } catch (IOException e) {
                    // Lets the IOException from reading the body propagate without a throws clause
                    // on the lambda.
                    throw rethrow(e);
                }
            }

            private static final Unit showError(PurchaseFragment fragment) {
                Log.i("Test", "ErrorListener: ");
                LicenseManager.Settings.getPurchaseResult().onPurchaseFailure(fragment.getString(R.string.purchase_error));
                return Unit.INSTANCE;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LicenseManager.Settings settings = LicenseManager.Settings;
                Context context = PurchaseFragment.this.requireContext();
                PurchaseFragment fragment = PurchaseFragment.this;
                settings.runOnUiThread2(context, () -> showError(fragment));
            }
        });
    }

    /**
     * Trims the input; empty text only sets the discount_code_empty error, otherwise controls are
     * disabled while the code is looked up.
     */
    private final void submitDiscountCode() {
        binding.inputLayout.setError(null);
        Editable value = binding.FrgPayDiscountInp.getText();
        String text = String.valueOf(value != null ? StringsKt.trim(value) : null);
        if (text.length() != 0) {
            setControlsEnabled(true);
            PaymentApi.INSTANCE.getDiscountCode(text, new ApiCallback() {
                @Override
                public void onFailure(String message) {
                    LicenseManager.Settings settings = LicenseManager.Settings;
                    Context context = PurchaseFragment.this.requireContext();
                    PurchaseFragment fragment = PurchaseFragment.this;
                    settings.runOnUiThread2(context, () -> showDiscountError(fragment));
                }

                private static final Unit showDiscountError(PurchaseFragment fragment) {
                    // Controls are re-enabled before the toast so the user can retry.
                    fragment.setControlsEnabled(false);
                    AppHelper.Helpers helper = AppHelper.helper;
                    Context requireContext = fragment.requireContext();
                    String string = fragment.requireContext().getString(R.string.request_failed);
                    helper.showToast(requireContext, string, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                    return Unit.INSTANCE;
                }

                @Override
                public void onResponse(JSONObject jsonResponse, int dataCode) {
                    LicenseManager.Settings settings = LicenseManager.Settings;
                    Context context = PurchaseFragment.this.requireContext();
                    PurchaseFragment fragment = PurchaseFragment.this;
                    settings.runOnUiThread2(context, () -> applyDiscount(dataCode, jsonResponse, fragment, text));
                }

                private static final Unit applyDiscount(int dataCode, JSONObject jsonResponse, PurchaseFragment fragment, String text) {
                    try {
                        // dataCode 0 with an unexpired code stores the code and amount and redraws
                        // the price; an expired code leaves earlier values untouched; a negative
                        // code marks the field invalid; a positive code only re-enables controls.
                        if (dataCode == 0) {
                            if (!jsonResponse.getJSONObject("discount_code").getBoolean("expired")) {
                                // text is the trimmed input captured when the request was sent,
                                // not whatever the field holds now.
                                fragment.discountCode = text;
                                fragment.discountAmount = jsonResponse.getJSONObject("discount_code").getString("amount");
                                fragment.updatePriceDisplay();
                            }
                        } else if (dataCode < 0) {
                            fragment.binding.inputLayout.setError(fragment.requireContext().getString(R.string.discount_code_invalid));
                        }
                        fragment.setControlsEnabled(false);
                        return Unit.INSTANCE;
                    } catch (JSONException e) {
                        throw rethrow(e);
                    }
                }
            });
            return;
        }
        binding.inputLayout.setError(requireContext().getString(R.string.discount_code_empty));
    }

    /**
     * With a code, expands the section and shows the discounted price. Example: price "50000" and
     * amount "20%" give 50000 − 20 × 50000 / 100 = 40000, which is divided by ten and formatted as
     * 4000. Without a code, the section collapses.
     */
    private final void updatePriceDisplay() {
        if (this.discountCode != null && this.discountCode.length() != 0) {
            binding.expandableSection.expand();
            // Double.parseDouble throws NumberFormatException if the product price is not numeric.
            double price = Double.parseDouble(this.product.getPrice());
            // The discount amount is a percentage, optionally written with a trailing "%".
            String str = this.discountAmount;
            // A null amount counts as zero discount, leaving the full price.
            double finalPrice = price - ((str != null ? Double.parseDouble(str.replace("%", "")) : 0.0d) * price) / 100;
            // The applied code is shown with its digits converted by DigitConverter.
            binding.subtitleText.setText(DigitConverter.companion.latinToPersianDigits(this.discountCode));
            binding.captionText.setText(LicenseManager.Settings.getXCurrency().format(finalPrice / 10, CurrencyFormatter.CurrencyForm.Full,
                    new CurrencyFormatter.CurrencyInfo(this.mContext, CurrencyFormatter.CurrencyType.Toman, Locale.getDefault())).getText());
            return;
        }
        // Resets an empty-string code to null, so later orders send no discount.
        this.discountCode = null;
        binding.expandableSection.setExpanded(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = FormExpandableBinding.inflate(inflater, container, false);
        Group group = binding.group;
        LicenseManager.Settings settings = LicenseManager.Settings;
        var appSource = settings.getAppSource();
        // The group is shown only when the source is GooglePlay or Bazaar.
        group.setVisibility(appSource != StoreType.GooglePlay && settings.getAppSource() != StoreType.Bazaar ? View.GONE : View.VISIBLE);
        TextView textView = binding.counterText;
        // Shows the undiscounted price, divided by ten, in the same currency format
        // updatePriceDisplay uses.
        textView.setText(settings.getXCurrency().format(Double.parseDouble(this.product.getPrice()) / 10, CurrencyFormatter.CurrencyForm.Full,
                new CurrencyFormatter.CurrencyInfo(this.mContext, CurrencyFormatter.CurrencyType.Toman, Locale.getDefault())).getText());
        // helperText is visible only for the GooglePlay source.
        binding.helperText.setVisibility(settings.getAppSource() != StoreType.GooglePlay ? View.GONE : View.VISIBLE);
        TextView discountInput = binding.FrgPayDiscountInp;
        discountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears a previous discount error.
                binding.inputLayout.setError(null);
                var enable = (editable != null ? editable.length() : 0) > 0;

                // errorText serves as the apply button; it is clickable, enabled and coloured as
                // enabled only while the input holds text.
                binding.errorText.setClickable(enable);

                binding.errorText.setEnabled(enable);

                binding.errorText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(
                        PurchaseFragment.this.requireContext(), enable ? R.color.button_enabled : R.color.button_disabled)));
            }
        });

        binding.FrgPayDiscountInp.setOnEditorActionListener((v1, i, event) -> {
            // 6 is EditorInfo.IME_ACTION_DONE; other actions return false so the keyboard's
            // default handling still runs.
            if (i != 6) return false;
            binding.errorText.performClick();
            return true;
        });

        PurchaseFragment fragment = this;
        // errorText applies the discount code and expandLabel starts the order.
        binding.errorText.setOnClickListener(v1 -> onDiscountApplyClick(fragment, v1));
        binding.expandLabel.setOnClickListener(v1 -> onPayClick(fragment, v1));

        setupTermsLink();

        ConstraintLayout root = binding.getRoot();
        return root;
    }

    /**
     * Makes the terms_link_text part of terms_text tappable, opening terms_url with ACTION_VIEW.
     * terms_link_text must occur inside terms_text: indexOf would return −1 otherwise and setSpan
     * throws. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the underline is removed from
     * the link.
     */
    private final void setupTermsLink() {
        var string = getString(R.string.terms_text);
        String text = string;
        var string2 = getString(R.string.terms_link_text);
        var termWord = string2;
        var spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.terms_url)));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(false);
            }
        }, text.indexOf(termWord), text.indexOf(termWord) + termWord.length(), 33);
        binding.statusText.setText(spannable);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link text
        // is inert.
        binding.statusText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the price on each resume so the section matches the stored discount code.
        updatePriceDisplay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1000 is handled, and only for the CharKhoone source; other results
            // are ignored here.
            if (requestCode == 1000) {
                LicenseManager.Settings settings = LicenseManager.Settings;
                var appSource = settings.getAppSource();
                if (appSource == StoreType.CharKhoone) {
                    // −1 is Activity.RESULT_OK; a cancelled result, missing data or a non-zero
                    // RESPONSE_CODE is reported as a purchase error. The −100 default makes a
                    // missing RESPONSE_CODE count as failure.
                    if (resultCode == -1) {
                        if (data != null) {
                            if (data.getIntExtra("RESPONSE_CODE", -100) == 0) {
                                if (data.hasExtra("INAPP_PURCHASE_DATA")) {
                                    // Reads purchaseToken from the INAPP_PURCHASE_DATA JSON; a
                                    // malformed payload throws JSONException, rethrown unchecked.
                                    // Response code 0 without that extra does nothing.
                                    var jSONObject = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
                                    var purchaseToken = jSONObject.getString("purchaseToken");
                                    verifyPurchaseToken(purchaseToken);
                                }
                            } else {
                                settings.getPurchaseResult().onPurchaseFailure(getString(R.string.purchase_error));
                            }
                        } else {
                            settings.getPurchaseResult().onPurchaseFailure(getString(R.string.purchase_error));
                        }
                    } else {
                        settings.getPurchaseResult().onPurchaseFailure(getString(R.string.purchase_error));
                    }
                }
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public final Product getProduct() {
        return product;
    }

    /**
     * For GooglePlay, result_type "webpage" opens PurchaseDialog on the payment URL, "json" pays
     * directly with the response's token and no purchase token, and any other value does nothing.
     * Myket, Bazaar and CharKhoone go to the billing client; other sources do nothing.
     */
    private final void handlePurchaseResult(JSONObject responseBody, String paymentUrl) throws JSONException {
        var appSource = LicenseManager.Settings.getAppSource();
        switch (appSource) {
            case GooglePlay: {
                String resultType = responseBody.getString("result_type");
                if ("webpage".equals(resultType)) {
                    new PurchaseDialog(requireContext(), this.product, paymentUrl).show();
                } else if ("json".equals(resultType)) {
                    // The token is read from the response body; onSubmitOrderResponse has just
                    // stored the same value in the token field.
                    PaymentApi.INSTANCE.payWithToken(responseBody.getString("token"), null, true, new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            LicenseManager.Settings settings = LicenseManager.Settings;
                            Context context = PurchaseFragment.this.requireContext();
                            PurchaseFragment fragment = PurchaseFragment.this;
                            settings.runOnUiThread2(context, () -> handleLicenseResponse(response, fragment));
                        }

                        private static final Unit handleLicenseResponse(Response response, PurchaseFragment fragment) {
                            try {
                                var repo = License.Companion;
                                ResponseBody body = response.body();
                                String bodyText = body != null ? body.string() : null;
                                var jSONArray = repo.extractLicenses(bodyText != null ? bodyText : "");
                                if (jSONArray.length() > 0) {
                                    LicenseManager.Settings.getPurchaseResult().onPurchaseSuccess(repo.parseAll(jSONArray), fragment.getProduct(), false);
                                } else {
                                    LicenseManager.Settings.getPurchaseResult().onPurchaseFailure(fragment.getString(R.string.purchase_error));
                                }
                                return Unit.INSTANCE;
                            } catch (IOException e) {
                                throw rethrow(e);
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("Test", "ErrorListener: ");
                        }
                    });
                }
                break;
            }

            case Myket:
                launchMyketPayment();
                break;

            case Bazaar:
                requestBazaarPurchase(responseBody);
                break;

            case CharKhoone:
                requestPaymentToken();
                break;
        }
    }

    /**
     * Nothing happens if no payment info is set. The purchase callback receives the store purchase
     * token and hands it to verifyPurchaseToken.
     */
    private final void launchMyketPayment() {
        var paymentInfo = LicenseManager.Settings.getPaymentInfo();
        if (paymentInfo != null) {
            paymentInfo.purchase(this, null, product.getId(), this.token,
                    null, null, token -> {
                        verifyPurchaseToken(token);
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * Connects to the billing client first; the purchase starts only in the connected callback,
     * while a failed connection shows a toast and a disconnect is only logged.
     */
    private final void requestBazaarPurchase(JSONObject responseBody) {
        var paymentInfo = LicenseManager.Settings.getPaymentInfo();
        if (paymentInfo != null) {
            PurchaseFragment fragment = this;
            paymentInfo.connect(() -> onBillingConnected(fragment, responseBody),
                    (userMessage, developerMessage) -> onBillingConnectionFailed(fragment, userMessage, developerMessage),
                    () -> onBillingDisconnected());
        }
    }

    private static final Unit onBillingConnected(PurchaseFragment fragment, JSONObject responseBody) {
        var paymentInfo = LicenseManager.Settings.getPaymentInfo();
        if (paymentInfo != null) {
            // Passes dynamic_price_token when the order response has a non-null value, plus the
            // product; the result callback discards its argument.
            paymentInfo.purchase(fragment, null, fragment.product.getId(), fragment.token,
                    fragment.optStringOrNull(responseBody, "dynamic_price_token"), fragment.product, it -> Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    private static final Unit onBillingConnectionFailed(PurchaseFragment fragment, String userMessage, String developerMessage) {
        Log.i("Test", "connectionFailed");
        AppHelper.Helpers helper = AppHelper.helper;
        // Uses mContext, so the toast works while the fragment is attached without needing its
        // view.
        Context context = fragment.mContext;
        String string = fragment.mContext.getString(R.string.billing_connection_failed);
        helper.showToast(context, string, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
        return Unit.INSTANCE;
    }

    private static final Unit onBillingDisconnected() {
        Log.i("Test", "disconnected");
        return Unit.INSTANCE;
    }

    /**
     * The purchase callback discards its value; for this source onActivityResult is where this
     * class reads a purchase token.
     */
    private final void requestPaymentToken() {
        var paymentInfo = LicenseManager.Settings.getPaymentInfo();
        if (paymentInfo != null) {
            paymentInfo.purchase(this, null, product.getId(), this.token,
                    null, null, token -> Unit.INSTANCE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so callbacks can build strings and toasts from the attached context.
        this.mContext = context;
    }

    /**
     * true means busy: the progress bar is shown and the discount field, apply button and pay
     * label are disabled; false reverses all four.
     */
    private final void setControlsEnabled(boolean enabled) {
        binding.progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.FrgPayDiscountInp.setEnabled(!enabled);
        binding.errorText.setEnabled(!enabled);
        binding.expandLabel.setEnabled(!enabled);
    }

    /**
     * Returns null when the key is absent or holds JSON null, so the purchase call gets null
     * rather than an exception.
     */
    private final String optStringOrNull(JSONObject jSONObject, String key) {
        try {
            return (jSONObject.has(key) && !jSONObject.isNull(key)) ? jSONObject.getString(key) : null;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged from code that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception object is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(e) to end a branch.
        throw (T) thrown;
    }

    /**
     * Handles the createOrder result for the fragment it holds, switching to the UI thread with
     * mContext before doing any work.
     */
    private static final class SubmitOrderCallback extends ApiCallback {
        private final PurchaseFragment fragment;

        SubmitOrderCallback(PurchaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String message) {
            LicenseManager.Settings settings = LicenseManager.Settings;
            Context context = fragment.mContext;
            settings.runOnUiThread2(context, () -> onSubmitOrderError(fragment));
        }

        private static final Unit onSubmitOrderError(PurchaseFragment fragment) {
            fragment.setControlsEnabled(false);
            Log.i("Test", "ErrorListener submitOrder: ");
            LicenseManager.Settings.getPurchaseResult().onPurchaseFailure(fragment.mContext.getString(R.string.submit_order_error));
            return Unit.INSTANCE;
        }

        @Override
        public void onResponse(JSONObject jsonResponse, int dataCode) {
            LicenseManager.Settings settings = LicenseManager.Settings;
            Context context = fragment.mContext;
            settings.runOnUiThread2(context, () -> onSubmitOrderResponse(fragment, dataCode, jsonResponse));
        }

        private static final Unit onSubmitOrderResponse(PurchaseFragment fragment, int dataCode, JSONObject jsonResponse) {
            try {
                // Controls are re-enabled first, whatever the outcome.
                fragment.setControlsEnabled(false);
                if (dataCode == 0) {
                    // The token is stored before handlePurchaseResult because the billing paths
                    // read fragment.token. A missing token or payment_url throws JSONException,
                    // even for sources that never use the URL.
                    fragment.token = jsonResponse.getString("token");
                    var paymentUrl = jsonResponse.getString("payment_url");
                    fragment.handlePurchaseResult(jsonResponse, paymentUrl);
                } else if (dataCode < 0) {
                    AppHelper.Helpers helper = AppHelper.helper;
                    Context context = fragment.mContext;
                    helper.showToast(context, fragment.mContext.getString(R.string.request_failed), AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                }
                return Unit.INSTANCE;
            } catch (JSONException e) {
                throw rethrow(e);
            }
        }
    }
}
