/*
 * Handles the result of an install-referrer connection: on success it reads the referrer string,
 * stores it in DeviceInfo under "INSTALL_REFERRER" and closes the connection, using the fetcher
 * only for its log tag.
 */
package billing;

import android.util.Log;

import app.device.DeviceInfo;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class InstallReferrerCallback implements InstallReferrerStateListener {

    final InstallReferrerClient referrerClient;
    final InstallReferrerFetcher fetcher;

    InstallReferrerCallback(InstallReferrerClient referrerClient, InstallReferrerFetcher fetcher) {
        this.referrerClient = referrerClient;
        this.fetcher = fetcher;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // A non-zero code means setup failed; the method returns without reading or ending the
        // connection.
        if (responseCode != 0) {
            return;
        }

        try {
            ReferrerDetails response = this.referrerClient.getInstallReferrer();
            DeviceInfo.setValue(
                    "INSTALL_REFERRER",
                    response.getInstallReferrer());
        } catch (Exception e) {
            Log.i(this.fetcher.getTag(), "exception :  " + e);
        }
        // Runs whether or not the read threw, since the catch only logs.
        this.referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Intentionally empty
    }
}
