package purchase;

import java.util.ArrayList;

import app.license.License;

/**
 * Told the outcome of a purchase started through the licence manager: the licences held after it
 * (and the one just bought, if any), or the error message.
 */
public interface PurchaseListener {
    void onPurchased(ArrayList licenses, License license, boolean isRefresh);

    void onError(String message);
}
