/*
 * Handles the reply of verifyLicense on the UI thread. On result code 0 it parses the license,
 * marks it verified and saves it, then passes the full response to responseListener. Any other
 * code, or a network failure, goes to errorListener with a message.
 */
package app.payment;

import app.callback.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.license.License;
import app.license.LicenseManager;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyLicenseCallback extends ApiCallback {
    final Context context;
    final Function1 errorListener;
    final Function1 responseListener;

    VerifyLicenseCallback(Context context, Function1 errorListener, Function1 responseListener) {
        this.context = context;
        this.errorListener = errorListener;
        this.responseListener = responseListener;
    }

    @Override
    public void onFailure(String message) {
        LicenseManager.Settings.runOnUiThread2(context, () -> {
            Log.i("payment3", "verifyLicense failed");
            // The failure message is passed through unchanged.
            errorListener.invoke(message);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResponse(JSONObject jsonResponse, int code) {
        LicenseManager.Settings.runOnUiThread2(context, () -> {
            try {
                if (code == 0) {
                    License license = License.Companion.parse(jsonResponse.getJSONObject("license"));
                    // Marking and saving come before the listener call, so they happen even if the
                    // listener then throws.
                    license.setVerified(true);
                    License.Companion.save(license);
                    responseListener.invoke(jsonResponse);
                    Log.i("payment3", "license with id " + license.getLicenseId() + " verified");
                } else {
                    Log.i("payment3", "verifyLicense failed: " + code);
                    errorListener.invoke("verifyLicense failed: " + code);
                }
            } catch (JSONException e) {
                // A missing or malformed license object ends here, with neither listener called.
                throw sneakyThrow(e);
            }
            return Unit.INSTANCE;
        });
    }

    // Rethrows a checked exception unchanged from inside a lambda.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception object propagates.
        throw (T) thrown;
    }
}
