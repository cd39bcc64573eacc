/*
 * Exposes the app's stored data to other processes through call(): one method name returns
 * products and folders, another returns customers, both as JSON text inside a Bundle; a third
 * saves a license and a fourth logs the invoice count. The authority, database name and version
 * are handed to BaseContentProvider, and initializeSchema builds the database by constructing
 * AppDatabase with the provider's context. AppPreferences is initialised with that context before
 * a license is saved.
 */
package com.prirevo.froosha;

import app.contacts.Customer;
import app.db.AppDatabase;
import app.folder.ProductFolder;
import app.invoice.Invoice;
import app.license.License;
import app.prefs.AppPreferences;
import app.util.BaseContentProvider;
import product.Product;

import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrooshaCP extends BaseContentProvider {
    public static final Companion companion = new Companion(null);

    @Override
    public String getAuthority() {
        // Clients must address calls to this authority string for them to reach this provider.
        return "com.prirevo.froosha.FrooshaCP";
    }

    @Override
    public String getDatabaseName() {
        return "Froosha.db";
    }

    @Override
    public int getDatabaseVersion() {
        return 3;
    }

    /**
     * Called when a content provider call is made.
     * Handle arbitrary calls based on the method name and return a Bundle.
     *
     * @param method: The method name for the call
     * @param arg: Optional extra String argument
     * @param extras: Optional extra Bundle argument
     * @return: The result of the call as a Bundle, or null
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Java switches on strings call method.hashCode(), so a null method name throws
        // NullPointerException; any unknown name returns null.
        switch (method) {
            case "GetProducts":
                Bundle bundle = new Bundle();
                // The list is raw, so each element is cast to Product inside the loop.
                ArrayList fetchedProducts = Product.companion.getAll();
                JSONObject jsonObject2 = new JSONObject();

                // The result has the shape
                // {"GetProducts":[{prdName,prdBarcode,fldID,prdDefaultPrice,prdUnitCountName,prdDescription},...],"GetFolders":[{ID,fldName,fldParent},...]}
                // and is stored as one string under the bundle key "GetProducts".
                try {
                    JSONArray jsonProdArray = new JSONArray();
                    Iterator it = fetchedProducts.iterator();

                    while (it.hasNext()) {
                        Object e = it.next();
                        Product p = (Product) e;
                        JSONObject prodObject = new JSONObject();
                        prodObject.put("prdName", p.getName());
                        prodObject.put("prdBarcode", p.getBarcode());
                        prodObject.put("fldID", p.getFldID());
                        prodObject.put("prdDefaultPrice", p.getDefaultPrice());
                        prodObject.put("prdUnitCountName", p.getUnitCountName());
                        prodObject.put("prdDescription", p.getDescription());
                        jsonProdArray.put(prodObject);
                    }

                    jsonObject2.put("GetProducts", jsonProdArray);
                    ArrayList folderFetched = ProductFolder.Companion.getAll();
                    JSONArray jsonFolderArray = new JSONArray();
                    Iterator it2 = folderFetched.iterator();

                    while (it2.hasNext()) {
                        Object e2 = it2.next();
                        ProductFolder f = (ProductFolder) e2;
                        JSONObject folderObject = new JSONObject();
                        folderObject.put("ID", f.getId());
                        folderObject.put("fldName", f.getName());
                        folderObject.put("fldParent", f.getParentId());
                        jsonFolderArray.put(folderObject);
                    }

                    jsonObject2.put("GetFolders", jsonFolderArray);
                } catch (JSONException e3) {
                    bundle.putString("GetProducts", jsonObject2.toString());
                }
                bundle.putString("GetProducts", jsonObject2.toString());
                return bundle;

            case "GetCustomers":
                Bundle resultBundle = new Bundle();
                // Unlike GetProducts, this result is a bare JSON array of customer objects rather
                // than an object wrapping named arrays.
                ArrayList fetchedCustomers = Customer.CustomerRepository.getList(1);
                JSONArray jsonCustomerArray = new JSONArray();

                try {
                    Iterator customerIterator = fetchedCustomers.iterator();

                    while (customerIterator.hasNext()) {
                        Object e = customerIterator.next();
                        Customer customer = (Customer) e;
                        JSONObject customerObject = new JSONObject();
                        customerObject.put("cusName", customer.getFullName());
                        customerObject.put("cusPhone1", customer.getPhone1());
                        customerObject.put("cusPhone2", customer.getPhone2());
                        customerObject.put("cusPhone3", customer.getPhone3());
                        customerObject.put("cusEmail", customer.getEmail());
                        customerObject.put("cusAddress", customer.getAddress());
                        customerObject.put("cusLocation", customer.getLocation());
                        customerObject.put("cusBankAccount1", customer.getBankAccount1());
                        customerObject.put("cusBankAccount2", customer.getBankAccount2());
                        customerObject.put("cusBankAccount3", customer.getBankAccount3());
                        customerObject.put("cusNationalID", customer.getNationalId());
                        jsonCustomerArray.put(customerObject);
                    }
                } catch (JSONException e4) {
                    resultBundle.putString("GetCustomers", jsonCustomerArray.toString());
                }
                resultBundle.putString("GetCustomers", jsonCustomerArray.toString());
                return resultBundle;

            case "AddLicense":
                // arg carries the license as JSON text; a null or empty arg skips saving without
                // any error.
                String licenseKey = arg;

                if (licenseKey != null && licenseKey.length() > 0) {
                    // The shared preferences singleton is set up from the provider context here,
                    // before License saves.
                    AppPreferences.instance.init(this.getProviderContext());
                    License.Companion.saveFromJson(licenseKey);
                }
                // Both AddLicense and TestInsert fall through to the final return null, so a
                // caller gets the same result whether or not anything was saved.
                break;


            case "TestInsert":
                // Logs the number of invoices returned by the ALL filter under the tag "Test".
                Log.i("Test", String.valueOf(Invoice.companion.getList(Invoice.Filter.ALL).size()));
                break;

            default:
                return null;
        }

        return null;
    }

    @Override
    public void initializeSchema() {
        // Constructing AppDatabase is the whole schema step; the instance is not kept.
        new AppDatabase(this.getProviderContext());
    }

    /**
     * The companion has no members; its private constructor is reached only through the
     * DefaultConstructorMarker overload.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
