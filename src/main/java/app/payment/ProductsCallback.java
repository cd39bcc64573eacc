/*
 * Turns the backend's product-list reply into Product objects and hands them to the caller on the
 * UI thread. getProducts creates this callback with a context and two listeners. onFailure calls
 * the error listener. onResponse builds the list and rebuilds the bundle data of bundle products
 * by hand from the raw JSON. A nonzero result code is not treated as an error: the response
 * listener then receives an empty list.
 */
package app.payment;

import app.callback.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.license.AppInfo;
import app.license.ImageGroup;
import app.license.LicenseManager;
import app.license.Product;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the product list, including the apps of bundle products, and hands it
 * to the response listener on the UI thread.
 */
public final class ProductsCallback extends ApiCallback {
    /**
     * Used only to post the listener calls to the UI thread.
     */
    final Context context;
    final Function0 errorListener;
    final Function1 responseListener;

    ProductsCallback(Context context, Function0 errorListener, Function1 responseListener) {
        this.context = context;
        this.errorListener = errorListener;
        this.responseListener = responseListener;
    }

    @Override
    public void onFailure(String message) {
        // The failure message is dropped, since errorListener takes no arguments.
        LicenseManager.Settings.runOnUiThread2(context, () -> {
            errorListener.invoke();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResponse(JSONObject jsonResponse, int code) {
        // Parsing as well as the listener call runs on the UI thread, inside the posted block.
        LicenseManager.Settings.runOnUiThread2(context, () -> {
            try {
                List<Product> products = new ArrayList<>();
                // Any code other than 0 skips parsing, so the listener gets an empty list.
                if (code == 0) {
                    JSONArray jsonArray = jsonResponse.getJSONArray("products");

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Product product = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Product.class);
                            // Whatever Gson put in the bundles is discarded, so only the
                            // hand-parsed bundle below is kept and non-bundle products end with
                            // none.
                            product.getBundles().clear();
                            if (product.getType() == Product.ProductType.BundleProduct) {

                                // Only the first element of the bundle array is read; a missing or
                                // empty array throws JSONException.
                                JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONArray("bundle").getJSONObject(0);
                                ImageGroup bi = new ImageGroup(
                                        jsonObject.getInt("id"),
                                        jsonObject.getString("image")
                                );

                                bi.getItems().clear();
                                JSONArray appsArray = jsonObject.getJSONArray("apps");
                                for (int k = 0; k < appsArray.length(); k++) {
                                    JSONObject appJsonObject = appsArray.getJSONObject(k);

                                    // Every field is required; a missing key or a wrong type
                                    // throws JSONException and stops the whole list.
                                    AppInfo appInfo = new AppInfo(
                                            appJsonObject.getInt("id"),
                                            appJsonObject.getInt("bundle_id"),
                                            appJsonObject.getString("app_id"),
                                            appJsonObject.getBoolean("required"),
                                            appJsonObject.getString("required_version"),
                                            appJsonObject.getString("icon"),
                                            appJsonObject.getString("title"),
                                            appJsonObject.getString("slogan"),
                                            appJsonObject.getString("bundle"),
                                            appJsonObject.getString("smart_download_link")
                                    );
                                    bi.getItems().add(appInfo);
                                }
                                product.getBundles().add(bi);
                            }

                            products.add(product);
                        }
                    }
                }

                responseListener.invoke(products);
            } catch (JSONException e) {
                // The exception leaves the posted block, so neither listener is called for this
                // reply.
                throw sneakyThrow(e);
            }
            return Unit.INSTANCE;
        });
    }

    // Rethrows a checked exception unchanged from inside a lambda.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // cast is erased, so the original exception is thrown as is, and the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
