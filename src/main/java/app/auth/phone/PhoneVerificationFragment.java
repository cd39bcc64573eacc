/*
 * Runs a two-step phone sign-in: the user enters a phone number, the server is asked for that
 * number's licenses, then a PIN is sent and checked, and each returned license is reactivated and
 * reported through the purchase result callback. The step field decides how updateStateViews sets
 * up the shared input field and how onClick handles the submit button. Network results are passed
 * through runOnUiThread2 before they touch the binding or the requestPending flag. Moving to the
 * PIN step clicks the resend button, which requests a PIN and starts a 60-second cooldown.
 */
package app.auth.phone;

import app.callback.ApiCallback;
import app.callback.BillingCallback;

import app.license.License;
import app.license.LicenseManager;

import app.util.AppHelper;
import app.util.DigitConverter;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding2.PhoneVerificationBinding;
import app.payment.PaymentApi;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import kotlin.text.StringsKt;

import com.prirevo.froosha.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneVerificationFragment extends Fragment implements TextWatcher, View.OnClickListener {
	/**
	 * Set in onCreateView; the timer and every callback read it, so none of them may run before
	 * the view is created.
	 */
	private PhoneVerificationBinding binding;
	/**
	 * Set to true when a license check or PIN check is sent and cleared on the response paths;
	 * while it is true, submit does nothing.
	 */
	private boolean requestPending;
	/**
	 * Holds the license-check response; the PIN step later reads its "licenses" array from here.
	 */
	private JSONObject lastResponse;
	private TextInputLayout inputLayout;
	/**
	 * Saved in onAttach; callbacks use it for toasts, string resources and UI-thread dispatch.
	 */
	private Context context;
	private Step step = Step.EnterPhone;
	/**
	 * Stored with Latin digits, because afterTextChanged converts the shown Persian digits back;
	 * it is used for validation, the API calls and the PIN-step titles.
	 */
	private String phoneNumber = "";
	private TextInputEditText inputEditText;
	
	public PhoneVerificationFragment() {
		// Starts empty, so until a successful check replaces it, getJSONArray("licenses") on it
		// would throw JSONException.
		lastResponse = new JSONObject();
	}
	
	@Override
	public void onAttach(@NonNull android.content.Context context) {
		super.onAttach(context);
		this.context = context;
	}
	
	//  Holds the two possible states of this fragment.
	public enum Step {
		EnterPhone, EnterPin
	}
	
	//  60-second countdown timer used as a resend cooldown.
	//  While running it shows a numeric countdown in the timer TextView only.
	//  When it finishes it makes the resend TextView clickable (enabled) again,
	//  changes the resend text color, and hides the timer TextView.
	private final CountDownTimer countdownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Shows the whole seconds left in Persian digits; for example, 42000 ms left becomes
			// 42000 / 1000 = 42.
			binding.timerText.setVisibility(View.VISIBLE);
			binding.timerText.setText(DigitConverter.Companion.latinToPersianDigits(String.valueOf(millisUntilFinished / 1000)));
		}
		
		@Override
		public void onFinish() {
			binding.resendButton.setEnabled(true);
			binding.resendButton.setTextColor(context.getResources().getColor(R.color.resend_enabled));
			binding.timerText.setVisibility(View.INVISIBLE);
		}
	};
	
	// Refreshes UI controls based on the current step (enter phone number / enter PIN).
	// Updates titleText, hintView, editText hints/errors and action listeners.
	private void updateStateViews() {
		// setOnClickListener replaces any earlier listener, so calling this method again keeps one
		// click handler per button.
		binding.submitButton.setOnClickListener(this);
		binding.resendButton.setOnClickListener(this);
		binding.backButton.setOnClickListener(this);
		
		binding.codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's Done key hides the keyboard and clicks submit, so keyboard entry
				// follows the same path as tapping the button.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					AppHelper.helper.hideKeyboard(requireActivity());
					binding.submitButton.performClick();
					
					return true;
				}
				
				return false;
			}
		});
		
		switch (step) {
			case EnterPhone:
				binding.titleText.setText(getString(R.string.enter_phone_title));
				binding.hintView.setVisibility(View.GONE);
				inputLayout.setHint(getString(R.string.phone_number_hint));
				inputEditText.setText(phoneNumber); // Set initial value
				inputEditText.addTextChangedListener(this);
				break;
			
			case EnterPin:
				// The "#" in the title template is replaced with the stored number, and then every
				// digit is shown as a Persian digit.
				binding.titleText.setText(DigitConverter.Companion.latinToPersianDigits(StringsKt.replace(getString(R.string.enter_pin_title),
						"#", phoneNumber, false)));
				
				// Clears the field for the PIN; the EnterPin branch of afterTextChanged only
				// clears the error and does not change the text.
				inputEditText.setText("");
				inputLayout.setError(null);
				inputLayout.setHint(getString(R.string.pin_hint));
				binding.backButton.setText(DigitConverter.Companion.latinToPersianDigits(StringsKt.replace(getString(R.string.edit_phone_number),
						"#", phoneNumber, false)));
				binding.hintView.setVisibility(View.VISIBLE);
				// Runs the resend branch of onClick, so each entry into the PIN step requests a
				// new code and restarts the cooldown.
				binding.resendButton.callOnClick();
				
				break;
		}
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToParent is false because the fragment manager attaches the returned root itself.
		binding = PhoneVerificationBinding.inflate(inflater, container, false);
		inputEditText = binding.codeInput;
		
		inputEditText.setText(LicenseManager.Settings.getUserNumber());
		inputLayout = binding.inputLayoutView;
		// Runs after inputEditText and inputLayout are assigned, because updateStateViews
		// dereferences both.
		updateStateViews();
		
		ConstraintLayout root = binding.getRoot();
		return root;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Any edit clears a shown error, such as an invalid number or a failed check.
		inputLayout.setError(null);
		
		if (s != null && s.length() > 0) {
			// The listener is removed while the text is rewritten; otherwise setText would call
			// afterTextChanged again from inside itself. It is added back at the end.
			inputEditText.removeTextChangedListener(this);
			
			switch (step) {
				case EnterPhone: {
					// The field shows Persian digits while phoneNumber keeps Latin digits; typing
					// 0912 shows it in Persian digits and stores "0912".
					String persianDigits = DigitConverter.Companion.latinToPersianDigits(s.toString());
					inputEditText.setText(persianDigits);
					// Moves the cursor to the end of the rewritten text so typing can carry on
					// from there.
					inputEditText.setSelection(persianDigits.length()); // Set cursor to end
					phoneNumber = DigitConverter.Companion.persianToLatinDigits(s.toString());
				}
				break;
				case EnterPin: {
				}
				break;
			}
			
			inputEditText.addTextChangedListener(this);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			int id = v.getId();
			
			if (id == binding.submitButton.getId()) {
				// A second submit tap while a request is in flight is ignored.
				if (requestPending) return;
				
				switch (step) {
					case EnterPhone: {
						// Only a number that passes validation starts a request; otherwise an
						// error is shown on the input layout.
						if (AppHelper.helper.isValidPhoneNumber(phoneNumber)) {
							binding.progressBar.setVisibility(View.VISIBLE);
							requestPending = true;
							PaymentApi.INSTANCE.checkLicense(phoneNumber, new ApiCallback() {
								@Override
								public void onResponse(JSONObject jsonResponse, int status) {
									LicenseManager.Settings.runOnUiThread2(PhoneVerificationFragment.this.context, () -> handleResponse(
											status,
											PhoneVerificationFragment.this,
											jsonResponse
									));
								}
								
								@Override
								public void onFailure(String message) {
									LicenseManager.Settings.runOnUiThread2(PhoneVerificationFragment.this.context, () -> showLoginError(
													PhoneVerificationFragment.this));
								}
								
								// On status 0 the response is stored and the step moves to
								// EnterPin. On a negative status a toast is shown, using the text
								// from "error_fa" (held in errorEn) first, then "error" (held in
								// errorFa), then request_failed; for example, {"error":"x"} shows
								// "x".
								private static Unit handleResponse(int status, PhoneVerificationFragment fragment, JSONObject resp) {
									try {
										if (status == 0) {
											fragment.binding.progressBar.setVisibility(View.GONE);
											
											fragment.requestPending = false;
											fragment.lastResponse = resp;
											
											fragment.step = Step.EnterPin;
											fragment.updateStateViews();
										} else if (status < 0) {
											String errorFa = resp.has("error") ? resp.getString("error") : null;
											String errorEn = resp.has("error_fa") ? resp.getString("error_fa") : null;
											
											fragment.binding.progressBar.setVisibility(View.GONE);
											fragment.requestPending = false;
											AppHelper.helper.showToast(fragment.context,
													(errorEn == null) || (errorEn.length() == 0) ? ((errorFa != null) && (errorFa.length() != 0) ? errorFa : fragment.context.getString(R.string.request_failed)) : errorEn,
													AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
										}
										
										return Unit.INSTANCE;
									} catch (JSONException e) {
										// Passes the JSONException on unchecked, so this
										// Unit-returning helper needs no throws clause.
										throw rethrow(e);
									}
								}
								
								// The transport failure only shows the send_code_failed toast.
								private static Unit showLoginError(PhoneVerificationFragment fragment) {
									AppHelper.helper.showToast(fragment.context, fragment.context.getString(R.string.send_code_failed),
											AppHelper.ToastType.FAILED,	AppHelper.ToastGravity.CENTER);
									
									return Unit.INSTANCE;
								}
							});
						} else inputLayout.setError(getString(R.string.invalid_phone_number));
					}
					break;
					
					case EnterPin:
						if (!requestPending) {
							String token = String.valueOf(binding.codeInput.getText());
							
							// An empty PIN sends nothing and shows the empty_pin toast instead.
							if (token.length() > 0) {
								binding.progressBar.setVisibility(View.VISIBLE);
								requestPending = true;
								PaymentApi.INSTANCE.verifyPin(token, phoneNumber, new ApiCallback() {
									@Override
									public void onResponse(JSONObject jsonResponse, int status) {
										LicenseManager.Settings.runOnUiThread2(PhoneVerificationFragment.this.context, () -> handlePinResponse(
													status,
													jsonResponse,
													PhoneVerificationFragment.this
											));
									}
									
									@Override
									public void onFailure(String message) {
										LicenseManager.Settings.runOnUiThread2(PhoneVerificationFragment.this.context, () -> showGeneralError(
												PhoneVerificationFragment.this));
									}
									
									// If status is 0 and "approved" is true, the licenses from the
									// stored check response are parsed and each one is
									// reactivated; in that case the progress bar and the flag are
									// left for the per-license handlers to reset. A non-zero
									// status resets them here.
									private static Unit handlePinResponse(int status, JSONObject resp, PhoneVerificationFragment fragment) {
										try {
											if (status == 0) {
												if (resp.getBoolean("approved")) {
													ArrayList<License> licenses =
														License.Companion.parseAll(fragment.lastResponse.getJSONArray("licenses"));
													
													// This array is shared by every per-license callback
													// and collects the verified licenses, so each
													// success reports the whole list so far; with two
													// licenses, the first success reports one and the
													// second reports both.
													JSONArray localLicenses = new JSONArray();
													Iterator<License> iterator = licenses.iterator();
													
													while (iterator.hasNext()) {
														License license = iterator.next();
														PaymentApi.INSTANCE.reactivateLicense(
																		license.getLicenseId(),
																		fragment.phoneNumber,
																		new ApiCallback() {
																			@Override
																			public void onResponse(JSONObject jsonResponse, int status) {
																				LicenseManager.Settings.runOnUiThread2(fragment.context, () -> handleLicenseResponse(
																						status,
																						license,
																						localLicenses,
																						fragment,
																						jsonResponse
																				));
																			}
																			
																			@Override
																			public void onFailure(String message) {
																				LicenseManager.Settings.runOnUiThread2(fragment.context, () -> showGeneralError(fragment));
																			}
																			
																			// On success the license is marked verified, stored
																			// as a Gson JSON string, and all collected entries
																			// are parsed again and passed to onPurchaseSuccess.
																			// Otherwise the toast uses "error_fa", then "error",
																			// then request_failed; getString throws
																			// JSONException when a key is missing.
																			private static Unit handleLicenseResponse(int responseStatus, License license, JSONArray licenses, PhoneVerificationFragment fragment, JSONObject obj) {
																				try {
																					if (responseStatus == 0) {
																						Gson gson = new Gson();
																						license.setVerified(true);
																						licenses.put(gson.toJson(license));
																						LicenseManager.Settings.getPurchaseResult().onPurchaseSuccess(License.Companion.parseAll(licenses), null, false);
																					} else {
																						AppHelper.helper.showToast(fragment.context,
																								((obj.getString("error_fa") == null) || (obj.getString("error_fa").length() == 0)) ?
																										(((obj.getString("error") == null) || (obj.getString("error").length() == 0)) ? fragment.context.getString(R.string.request_failed) :
																												obj.getString("error")) : obj.getString("error_fa"),
																								AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
																					}
																					
																					// Each license reply resets the progress bar and the
																					// pending flag, so the first reply to arrive enables
																					// submit again even while others are still
																					// outstanding.
																					fragment.binding.progressBar.setVisibility(View.GONE);
																					fragment.requestPending = false;
																					
																					return Unit.INSTANCE;
																				} catch (JSONException e) {
																					throw rethrow(e);
																				}
																			}
																		});
													}
													
												}
											} else {
												fragment.binding.progressBar.setVisibility(View.GONE);
												fragment.requestPending = false;
											}
											
											return Unit.INSTANCE;
										} catch (JSONException e) {
											throw rethrow(e);
										}
									}
									
									// Resets the progress bar and the flag, then reports
									// verification_failed through the purchase callback's
									// onPurchaseFailure.
									private static Unit showGeneralError(PhoneVerificationFragment fragment) {
										fragment.binding.progressBar.setVisibility(View.GONE);
										fragment.requestPending = false;
										BillingCallback callback = LicenseManager.Settings.getPurchaseResult();
										String string = fragment.getString(R.string.verification_failed);
										callback.onPurchaseFailure(string);
										
										return Unit.INSTANCE;
									}
								});
							} else
								AppHelper.helper.showToast(context, context.getString(R.string.empty_pin),
										AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
						}
				}
			} else if (id == binding.resendButton.getId()) {
				// The resend path does not check requestPending; only a non-zero status or a
				// transport failure shows a toast, and a success stays silent.
				PaymentApi.INSTANCE.generatePin(phoneNumber, new ApiCallback() {
					@Override
					public void onResponse(JSONObject jsonResponse, int status) {
						LicenseManager.Settings.runOnUiThread2(PhoneVerificationFragment.this.context, () -> handleResponse(status,
								PhoneVerificationFragment.this));
					}
					
					@Override
					public void onFailure(String message) {
						LicenseManager.Settings.runOnUiThread2(PhoneVerificationFragment.this.context, () -> showLoginError(
								PhoneVerificationFragment.this));
					}
					
					private static Unit handleResponse(int status, PhoneVerificationFragment fragment) {
						if (status != 0) {
							AppHelper.helper.showToast(fragment.context, fragment.context.getString(R.string.resend_code_failed), AppHelper.ToastType.FAILED,
														AppHelper.ToastGravity.CENTER);
						}
						
						return Unit.INSTANCE;
					}
					
					private static Unit showLoginError(PhoneVerificationFragment fragment) {
						AppHelper.helper.showToast(fragment.context, fragment.context.getString(R.string.resend_code_failed),
								AppHelper.ToastType.FAILED,
								AppHelper.ToastGravity.CENTER);
						
						return Unit.INSTANCE;
					}
				});
				
				// Cancelling before starting restarts the full 60 seconds when the timer is
				// already running.
				countdownTimer.cancel();
				countdownTimer.start();
				
				// The button stays disabled and grey until the timer's onFinish enables it again.
				binding.resendButton.setEnabled(false);
				binding.resendButton.setTextColor(getResources().getColor(R.color.resend_disabled));
			} else if (id == binding.backButton.getId()) {
				// Stops the cooldown and goes back to the phone step; phoneNumber is kept, so the
				// field is filled with it again.
				countdownTimer.cancel();
				step = Step.EnterPhone;
				updateStateViews();
			}
		}
	}
	
	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception is thrown unchanged; the
		// RuntimeException return type lets callers write "throw rethrow(e)" so the compiler sees
		// that the path ends there.
		throw (T) thrown;
	}
}
