/*
 * Starts an install-referrer lookup as soon as it is constructed; InstallReferrerCallback handles
 * the result and reads this object's tag for its log lines.
 */
package billing;

import android.content.Context;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerFetcher {

    private final String tag = "InstallReferrer Test";

    public final String getTag() {
        return this.tag;
    }

    public InstallReferrerFetcher(Context mContext) {
        // Build or connection errors are only logged with the tag.
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(mContext).build();
            referrerClient.startConnection(new InstallReferrerCallback(referrerClient, this));
        } catch (Exception e) {
            Log.i(this.tag, "exception :  " + e);
        }
    }
}
