/*
 * Stand-in for the androidx.ads:ads-identifier library (not served), written from its callers in
 * app.license.LicenseManager: it looks for an installed Advertising ID provider the way a device
 * does (a service answering the provider action) and, finding none, reports that there is none.
 * It cannot talk to a provider, so getAdvertisingIdInfo fails whenever it is asked.
 */
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AdvertisingIdClient {
    static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return !context.getPackageManager()
                .queryIntentServices(new Intent(GET_AD_ID_ACTION), 0).isEmpty();
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        if (!isAdvertisingIdProviderAvailable(context)) {
            return Futures.immediateFailedFuture(
                    new IOException("No Advertising ID Provider available."));
        }
        return Futures.immediateFailedFuture(
                new IOException("This stand-in cannot connect to an Advertising ID Provider."));
    }
}
