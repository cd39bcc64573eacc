/*
 * Turns a JSON license object into a License by walking its keys with Gson's streaming reader and
 * handing each known key's value to the matching setter. Keys it does not recognise are skipped,
 * so extra fields in the JSON do not stop parsing. Date fields go through parseTimestamp, which
 * accepts either a date-time string read in UTC or a plain epoch-millisecond number. The
 * app_module text is mapped through ActivationType to that constant's value.
 */
package com.prirevo.x_payment3.models.gson_adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.license.License;
import app.activation.ActivationType;

public final class LicenseGsonAdapter extends TypeAdapter<License> {
    /**
     * Returns epoch milliseconds. The literal "0" short-circuits to 0 without touching the
     * formatter. Any other value is first parsed against the pattern in the given zone, and a
     * value that does not match is read as a number, so "1500" comes back as 1500.
     */
    private long parseTimestamp(String value, String pattern, TimeZone timeZone) {
        if ("0".equals(value)) {
            return 0L;
        }
        try {
            // A new formatter per call keeps SimpleDateFormat, which holds mutable parse state,
            // from being shared between reads.
            DateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // Without this the date text would be read in the device's default zone, and the
            // result would shift by that zone's offset.
            sdf.setTimeZone(timeZone);
            return sdf.parse(value).getTime();
        } catch (ParseException e) {
            // not a formatted date, so the value is taken as epoch millis
            return new Date(Long.parseLong(value)).getTime();
        }
    }

    @Override
    public void write(JsonWriter out, License license) {
        writeLicense(out, license);
    }

    @Override
    public License read(JsonReader in) throws IOException {
        // Keys missing from the JSON leave the License fields at whatever its constructor set.
        License license = new License();
        if (in != null) {
            in.beginObject();
        }
        String name = "";
        // Each pass reads one key and then its value. The variable name keeps the last key read,
        // starts empty, and changes only when the next token is a key.
        while (in != null && in.hasNext()) {
            if (in.peek() == JsonToken.NAME) {
                name = in.nextName();
            }
            in.peek();
            switch (name) {
                case "license_title":
                    license.setLicenseTitle(in.nextString());
                    // Each handled case ends in continue, so skipValue below runs only for keys
                    // with no case and the reader stays aligned on the next key.
                    continue;
                case "active":
                    license.setActive(in.nextBoolean());
                    continue;
                case "app_id":
                    license.setAppId(in.nextString());
                    continue;
                case "mobile":
                    license.setMobile(in.nextString());
                    continue;
                case "last_activation_at": {
                    String value = in.nextString();
                    license.setLastActivationAt(parseTimestamp(value, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC")));
                    continue;
                }
                case "revoked_at": {
                    String value = in.nextString();
                    license.setRevokedAt(parseTimestamp(value, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC")));
                    continue;
                }
                case "last_activation_device_id":
                    license.setLastActivationDeviceId(in.nextString());
                    continue;
                case "expire_date": {
                    String value = in.nextString();
                    license.setExpireDate(parseTimestamp(value, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC")));
                    continue;
                }
                case "id":
                    // nextInt fails if the number is not an integer that fits in an int.
                    license.setLicenseId(in.nextInt());
                    continue;
                case "app_module": {
                    String value = in.nextString();
                    // Locale.ROOT makes upper-casing independent of the device language, so "abc"
                    // always becomes "ABC". valueOf throws IllegalArgumentException for a name
                    // with no matching constant.
                    String upperCase = value.toUpperCase(Locale.ROOT);
                    license.setAppModule(ActivationType.valueOf(upperCase).getValue());
                    continue;
                }
                case "activation_count":
                    license.setActivationCount(in.nextInt());
                    continue;
                case "created_at": {
                    String value = in.nextString();
                    license.setCreatedAt(parseTimestamp(value, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC")));
                    continue;
                }
                case "client_activated":
                    license.setClientActivated(in.nextBoolean());
                    continue;
                case "is_verified":
                    license.setVerified(in.nextBoolean());
                    continue;
                case "product_id":
                    license.setProductId(in.nextString());
                    continue;
                case "is_migrated":
                    license.setMigrated(in.nextBoolean());
                    continue;
                default:
                    break;
            }
            // unknown keys are skipped
            in.skipValue();
        }
        // Consumes the closing brace, so the reader sits after this object for any enclosing
        // parse.
        if (in != null) {
            in.endObject();
        }
        return license;
    }

    public void writeLicense(JsonWriter out, License license) {
    }
}
