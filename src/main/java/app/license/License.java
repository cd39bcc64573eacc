/*
 * Models one license and, through its Companion, keeps every saved license as a single JSON array
 * under the DeviceInfo key LICENSES_DATA_2. extractLicenses pulls a license array out of a server
 * response, and parse, parseAll and saveFromJson turn JSON into License objects through
 * LicenseGsonAdapter. save rewrites the stored array so that each product id appears at most once
 * after a write. find, hasModule and isActive re-read and re-parse the stored array on every call
 * and match entries by app module against an ActivationType, and activateAll asks PaymentApi to
 * verify each unverified stored license.
 */
package app.license;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.prirevo.x_payment3.models.gson_adapter.LicenseGsonAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import app.activation.ActivationType;
import app.payment.PaymentApi;
import app.device.DeviceInfo;

public final class License {
    /**
     * Both static fields point to the same Companion instance, so calls through either name share
     * the same logic.
     */
    public static final Companion Companion = new Companion(null);
    public static final Companion companion = Companion;
    @SerializedName("active")
    private boolean active;
    @SerializedName("activation_count")
    private int activationCount;
    @SerializedName("revoked_at")
    private long revokedAt;
    @SerializedName("last_activation_at")
    private long lastActivationAt;
    @SerializedName("id")
    private int licenseId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("client_activated")
    private boolean clientActivated;
    /**
     * A license built by the no-argument constructor counts as an app activation license until
     * setAppModule or deserialization changes this.
     */
    @SerializedName("app_module")
    private String appModule = ActivationType.APP_ACTIVATION.getValue();
    /**
     * Milliseconds since the epoch, compared with Date.getTime() in isActive, where 0 means the
     * license never expires.
     */
    @SerializedName("expire_date")
    private long expireDate;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("is_migrated")
    private boolean isMigrated;
    @SerializedName("last_activation_device_id")
    private String lastActivationDeviceId;
    @SerializedName("license_title")
    private String licenseTitle;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("is_verified")
    private boolean isVerified;

    /**
     * Mobile and app id are taken from LicenseManager when the object is built, and createdAt is the
     * current time in milliseconds.
     */
    public License() {
        this.mobile = LicenseManager.Settings.getUserNumber();
        this.productId = "";
        this.appId = LicenseManager.Settings.getAppId();
        this.lastActivationDeviceId = "";
        this.licenseTitle = "";
        this.createdAt = new Date().getTime();
    }

    /** Static form of Companion.isActive, for Kotlin callers. */
    public static boolean isActive(ActivationType appModuleType) {
        return Companion.isActive(appModuleType);
    }

    /** Static form of Companion.find, for Kotlin callers. */
    public static License find(ActivationType appModuleType) {
        return Companion.find(appModuleType);
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppModule() {
        return this.appModule;
    }

    public final long getExpireDate() {
        return this.expireDate;
    }

    public final int getLicenseId() {
        return this.licenseId;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean isVerified() {
        return this.isVerified;
    }

    public final void setActivationCount(int activationCount) {
        this.activationCount = activationCount;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        this.appId = appId;
    }

    public final void setAppModule(String appModule) {
        Intrinsics.checkNotNullParameter(appModule, "<set-?>");
        this.appModule = appModule;
    }

    public final void setClientActivated(boolean clientActivated) {
        this.clientActivated = clientActivated;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public final void setLicenseId(int licenseId) {
        this.licenseId = licenseId;
    }

    public final void setLastActivationAt(long lastActivationAt) {
        this.lastActivationAt = lastActivationAt;
    }

    public final void setLastActivationDeviceId(String lastActivationDeviceId) {
        Intrinsics.checkNotNullParameter(lastActivationDeviceId, "<set-?>");
        this.lastActivationDeviceId = lastActivationDeviceId;
    }

    public final void setMigrated(boolean isMigrated) {
        this.isMigrated = isMigrated;
    }

    public final void setMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "<set-?>");
        this.mobile = mobile;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setRevokedAt(long revokedAt) {
        this.revokedAt = revokedAt;
    }

    public final void setLicenseTitle(String licenseTitle) {
        Intrinsics.checkNotNullParameter(licenseTitle, "<set-?>");
        this.licenseTitle = licenseTitle;
    }

    public final void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the whole stored array, drops the first entry whose product_id equals this
         * license's product id, appends the license at the end and writes the array back. A
         * replaced license therefore moves to the end, which changes which entry find returns
         * first when several share a module.
         */
        public final void save(License license) {
            Intrinsics.checkNotNullParameter(license, "license");
            try {
                // If the stored value is not a valid JSON array, JSONArray throws JSONException,
                // and rethrow passes it on unchecked.
                JSONArray licenses = new JSONArray(DeviceInfo.getValue("LICENSES_DATA_2"));
                int length = licenses.length();
                int i = 0;
                // Drop the stored license with the same product id before adding the new one
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (Intrinsics.areEqual(licenses.getJSONObject(i).get("product_id"), license.getProductId())) {
                        licenses.remove(i);
                        break;
                    } else {
                        i++;
                    }
                }
                // Serializes with a plain Gson, so the stored object uses the @SerializedName keys
                // such as product_id, which is the key the loop above compares against.
                licenses.put(new JSONObject(new Gson().toJson(license)));
                String emptyJson = new JSONArray().toString();
                Intrinsics.checkNotNullExpressionValue(emptyJson, "toString(...)");
                // The key ends up holding the updated list, because the write below overwrites
                // this empty array.
                DeviceInfo.setValue("LICENSES_DATA_2", emptyJson);
                String licensesJson = licenses.toString();
                Intrinsics.checkNotNullExpressionValue(licensesJson, "toString(...)");
                DeviceInfo.setValue("LICENSES_DATA_2", licensesJson);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public final void saveFromJson(String license) {
            Intrinsics.checkNotNullParameter(license, "license");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(License.class, new LicenseGsonAdapter());
            // Goes through LicenseGsonAdapter, the same path parse and parseAll use, so JSON in
            // the server's shape can be stored with save.
            Object parsed = builder.create().fromJson(license, License.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
            save((License) parsed);
        }

        /**
         * Converts each array element to a string and deserializes it through LicenseGsonAdapter,
         * keeping array order. Any failure, including a JSONException from getString, is rethrown
         * unchecked, so one bad element fails the whole call.
         */
        public final ArrayList<License> parseAll(JSONArray licenseJsonArr) {
            Intrinsics.checkNotNullParameter(licenseJsonArr, "licenseJsonArr");
            try {
                ArrayList<License> licenses = new ArrayList<>();
                int length = licenseJsonArr.length();
                for (int i = 0; i < length; i++) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapter(License.class, new LicenseGsonAdapter());
                    // A new GsonBuilder and Gson are created for every element, so the cost grows
                    // with the array length.
                    licenses.add(builder.create().fromJson(licenseJsonArr.getString(i), License.class));
                }
                return licenses;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public final License parse(JSONObject licenseJson) {
            Intrinsics.checkNotNullParameter(licenseJson, "licenseJson");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(License.class, new LicenseGsonAdapter());
            Object parsed = builder.create().fromJson(licenseJson.toString(), License.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
            return (License) parsed;
        }

        /**
         * Reports whether the modules that appModuleType depends on are present in storage. Team
         * and template activation each need some stored license whose module resolves to
         * APP_ACTIVATION.
         */
        public final boolean hasModule(ActivationType appModuleType) {
            Intrinsics.checkNotNullParameter(appModuleType, "appModuleType");
            try {
                // Storage is parsed before the switch, so a malformed stored array throws even for
                // APP_ACTIVATION, which otherwise returns true.
                ArrayList<License> licenses = parseAll(new JSONArray(DeviceInfo.getValue("LICENSES_DATA_2")));
                License found = null;
                ActivationType requiredType;
                // Team and template modules need an app activation license as well
                switch (appModuleType) {
                    case TEAM_ACTIVATION:
                    case TEMPLATE_ACTIVATION:
                        requiredType = ActivationType.APP_ACTIVATION;
                        break;
                    case APP_ACTIVATION:
                        requiredType = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // APP_ACTIVATION has no prerequisite, so it returns true even when no license is
                // stored.
                if (requiredType == null) {
                    return true;
                }
                for (License license : licenses) {
                    // Matches by upper-casing the stored module with Locale.ROOT and resolving it
                    // as an enum constant name. A stored value that names no constant makes
                    // valueOf throw IllegalArgumentException, which stops the search and is
                    // rethrown.
                    String upperCase = license.getAppModule().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    if (ActivationType.valueOf(upperCase) == requiredType) {
                        found = license;
                        break;
                    }
                }
                return found != null;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Returns the licenses array from a response, or an empty array when neither format yields
         * a status of 0. The whole response is written to the Android log under the tag Test.
         */
        public final JSONArray extractLicenses(String responseStr) {
            Intrinsics.checkNotNullParameter(responseStr, "responseStr");
            try {
                Log.i("Test", "extractLicenseFromServerResponse: " + responseStr);
                // The result is either embedded in a script of an HTML page or sent as plain JSON
                MatchResult match = new Regex("<script[\\s\\S]*?>[\\s\\S]*?var result = ([\\s\\S]*?);[\\s\\S]*?<\\/script>").find(responseStr, 0);
                if (match != null && (!match.getGroupValues().isEmpty())) {
                    JSONObject scriptResult = new JSONObject((String) match.getGroupValues().get(1));
                    // Compares the raw value with Integer 0 through equals, so a status of 0
                    // parsed as a number passes. A string "0" fails here and falls through to the
                    // plain JSON path.
                    if (scriptResult.has("status") && Intrinsics.areEqual(scriptResult.get("status"), 0)) {
                        JSONArray licenses = scriptResult.getJSONArray("licenses");
                        Intrinsics.checkNotNullExpressionValue(licenses, "getJSONArray(...)");
                        return licenses;
                    }
                }
                // Fallback for a body that is itself a JSON object with a result object. getInt
                // also accepts a numeric string such as "0" here.
                try {
                    JSONObject result = new JSONObject(responseStr).getJSONObject("result");
                    if (result.getInt("status") == 0) {
                        JSONArray licenses = result.getJSONArray("licenses");
                        Intrinsics.checkNotNullExpressionValue(licenses, "getJSONArray(...)");
                        return licenses;
                    }
                } catch (JSONException e) {
                    // Any parse failure on this path, including an HTML body or a missing licenses
                    // key, gives an empty array instead of an exception. A failure while parsing
                    // the script capture above is not caught here and is rethrown.
                    return new JSONArray();
                }
                return new JSONArray();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Returns the first stored license whose module resolves to appModuleType, or null when no
         * stored license matches. Module names are resolved the same way as in hasModule.
         */
        public final License find(ActivationType appModuleType) {
            Intrinsics.checkNotNullParameter(appModuleType, "appModuleType");
            try {
                JSONArray licenses = new JSONArray(DeviceInfo.getValue("LICENSES_DATA_2"));
                int length = licenses.length();
                for (int i = 0; i < length; i++) {
                    JSONObject licenseJson = licenses.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(licenseJson, "getJSONObject(...)");
                    License parse = parse(licenseJson);
                    String upperCase = parse.getAppModule().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    if (ActivationType.valueOf(upperCase) == appModuleType) {
                        return parse;
                    }
                }
                return null;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Compares the stored module string directly with appModuleType.getValue(), not through
         * valueOf as find does. The first license that matches decides the result, and any later
         * license with the same module is not checked.
         */
        public final boolean isActive(ActivationType appModuleType) {
            Intrinsics.checkNotNullParameter(appModuleType, "appModuleType");
            try {
                for (Object item : parseAll(new JSONArray(DeviceInfo.getValue("LICENSES_DATA_2")))) {
                    License license = (License) item;
                    if (Intrinsics.areEqual(appModuleType.getValue(), license.getAppModule())) {
                        if (hasModule(appModuleType)) {
                            // An expire date of 0 means the license never expires, so it is active
                            // as soon as its prerequisites are present.
                            if (license.getExpireDate() == 0) {
                                return true;
                            }
                            // The comparison is strict: with expireDate 1000, the license is
                            // active at time 999 and inactive at 1000.
                            if (new Date().getTime() < license.getExpireDate()) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return false;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Sends one verifyLicense request for each stored license whose isVerified is false, using
         * that license's id, mobile and product id and the hashed ad id from settings. This method
         * neither changes nor saves any license.
         */
        public final void activateAll(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                for (Object item : parseAll(new JSONArray(DeviceInfo.getValue("LICENSES_DATA_2")))) {
                    License license = (License) item;
                    if (!license.isVerified()) {
                        // Neither listener has anything to do here.
                        PaymentApi.INSTANCE.verifyLicense(context, license.getLicenseId(), license.getMobile(), license.getProductId(), LicenseManager.Settings.getHashedAdId(), message -> kotlin.Unit.INSTANCE, response -> kotlin.Unit.INSTANCE);
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private Companion() {
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
