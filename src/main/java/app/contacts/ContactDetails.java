/*
 * Holds one device contact's name, up to three phone numbers, first email and first postal address
 * as a Parcelable value, and loads it through the nested ContactLoader. fromUri resolves a contact
 * URI to its lookup key, then fills a single ContactDetails by running loadPhones, loadEmail and
 * loadPostalAddress in that order, each querying ContactsContract.Data filtered by that key and
 * one MIME type. The filled object is returned only when at least one phone slot holds a number.
 * writeToParcel and the Parcel constructor move fifteen strings and one int in a fixed order, so
 * the two must always change together.
 */
package app.contacts;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ContactDetails implements Parcelable {
    /**
     * Single shared loader with no fields of its own; the static fromUri and every internal load
     * step go through this instance.
     */
    public static final ContactLoader loader = new ContactLoader(null);

    public static ContactDetails fromUri(Context context, Uri uriContact) {
        return loader.fromUri(context, uriContact);
    }
    /**
     * Android uses this to rebuild instances from a Parcel; each object comes from the Parcel
     * constructor, which relies on reading values in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ContactDetails> CREATOR = new Parcelable.Creator<ContactDetails>() {
        @Override
        public ContactDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ContactDetails(parcel);
        }

        @Override
        public ContactDetails[] newArray(int size) {
            return new ContactDetails[size];
        }
    };
    /**
     * Every string field starts as an empty string and the setters throw on null; an empty string
     * is also what marks a phone slot as free in storePhone and hasAnyPhone.
     */
    private String country = "";
    private String pobox = "";
    private String name = "";
    private String phoneTag = "";
    private String label = "";
    private String city = "";
    private String region = "";
    private String street = "";
    private String postcode = "";
    private String email = "";
    private String firstPhone = "";
    private String secondPhone = "";
    private String thirdPhone = "";
    private String neighborhood = "";
    private String formattedAddress = "";
    /**
     * Filled from the data2 column of a phone row and stays 0 when no phone row passes the
     * has_phone_number check.
     */
    private int phoneType;

    public ContactDetails() {
    }

    /**
     * Static entry point used by ContactLoader.loadPhones to reach the private slot logic.
     */
    public static final void addPhone(ContactDetails contact, String phone) {
        contact.storePhone(phone);
    }

    public static final boolean hasPhone(ContactDetails contact) {
        return contact.hasAnyPhone();
    }

    // Puts the number into the first of the three phone slots that is still empty.
    private final void storePhone(String phone) {
        // Slots fill strictly first, second, third; once all three are non-empty, further numbers
        // are dropped without any error. Passing an empty string leaves the slot free, so the next
        // call writes into that same slot.
        if (this.firstPhone.length() == 0) {
            this.firstPhone = phone;
            return;
        }
        if (secondPhone.length() == 0) {
            secondPhone = phone;
            return;
        }
        if (thirdPhone.length() == 0) {
            thirdPhone = phone;
        }
    }

    private final boolean hasAnyPhone() {
        // fromUri relies on this to discard contacts whose phone rows produced no number.
        return firstPhone.length() > 0 || secondPhone.length() > 0 || thirdPhone.length() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final ArrayList getPhones() {
        // Always returns exactly three entries in slot order, with empty strings for unused slots,
        // so callers must skip blanks themselves; a contact with one number gives the number
        // followed by two empty strings.
        return CollectionsKt.arrayListOf(new String[]{firstPhone, secondPhone, thirdPhone});
    }

    public final String getEmail() {
        return email;
    }

    public final String getLabel() {
        return label;
    }

    public final String getFormattedAddress() {
        return formattedAddress;
    }

    public final String getName() {
        return name;
    }

    public final void setCity(String city) {
        Intrinsics.checkNotNullParameter(city, "<set-?>");
        this.city = city;
    }

    public final void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final void setFormattedAddress(String formattedAddress) {
        Intrinsics.checkNotNullParameter(formattedAddress, "<set-?>");
        this.formattedAddress = formattedAddress;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPhoneTag(String phoneTag) {
        Intrinsics.checkNotNullParameter(phoneTag, "<set-?>");
        this.phoneTag = phoneTag;
    }

    public final void setNeighborhood(String neighborhood) {
        Intrinsics.checkNotNullParameter(neighborhood, "<set-?>");
        this.neighborhood = neighborhood;
    }

    public final void setPobox(String pobox) {
        Intrinsics.checkNotNullParameter(pobox, "<set-?>");
        this.pobox = pobox;
    }

    public final void setRegion(String region) {
        Intrinsics.checkNotNullParameter(region, "<set-?>");
        this.region = region;
    }

    public final void setStreet(String street) {
        Intrinsics.checkNotNullParameter(street, "<set-?>");
        this.street = street;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This sequence is the Parcel layout: the Parcel constructor reads the same fifteen
        // strings and then the int in exactly this order, and adding, removing or reordering a
        // field on one side only shifts every later value.
        parcel.writeString(country);
        parcel.writeString(pobox);
        parcel.writeString(name);
        parcel.writeString(phoneTag);
        parcel.writeString(label);
        parcel.writeString(city);
        parcel.writeString(region);
        parcel.writeString(street);
        parcel.writeString(postcode);
        parcel.writeString(email);
        parcel.writeString(firstPhone);
        parcel.writeString(secondPhone);
        parcel.writeString(thirdPhone);
        parcel.writeString(neighborhood);
        parcel.writeString(formattedAddress);
        parcel.writeInt(phoneType);
    }

    public final void setPostcode(String postcode) {
        Intrinsics.checkNotNullParameter(postcode, "<set-?>");
        this.postcode = postcode;
    }

    public ContactDetails(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads mirror writeToParcel field for field; phoneType is read last because it was
        // written last.
        country = String.valueOf(parcel.readString());
        pobox = String.valueOf(parcel.readString());
        name = String.valueOf(parcel.readString());
        phoneTag = String.valueOf(parcel.readString());
        label = String.valueOf(parcel.readString());
        city = String.valueOf(parcel.readString());
        region = String.valueOf(parcel.readString());
        street = String.valueOf(parcel.readString());
        postcode = String.valueOf(parcel.readString());
        email = String.valueOf(parcel.readString());
        firstPhone = String.valueOf(parcel.readString());
        secondPhone = String.valueOf(parcel.readString());
        thirdPhone = String.valueOf(parcel.readString());
        neighborhood = String.valueOf(parcel.readString());
        formattedAddress = String.valueOf(parcel.readString());
        phoneType = parcel.readInt();
    }

    /**
     * Created once, through the marker constructor, for the outer class's static loader field.
     */
    public static final class ContactLoader {
        private ContactLoader() {
        }

        public ContactLoader(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Returns null when the contact cannot be resolved or has no phone number.
        public final ContactDetails fromUri(Context context, Uri uriContact) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uriContact, "uriContact");
            // Only the lookup column is requested, because the lookup key rather than the URI
            // itself is what the three Data queries filter on.
            Cursor cursor = context.getContentResolver().query(uriContact, new String[]{"lookup"}, null, null, null);
            ContactDetails withAddress;
            if (cursor != null) {
                String lookup;
                // No row or a null lookup value leaves the result null, which fromUri then turns
                // into a null return.
                if (cursor.moveToFirst() && (lookup = cursor.getString(cursor.getColumnIndexOrThrow("lookup"))) != null) {
                    ContactDetails contactDetails = new ContactDetails();
                    ContactLoader contactLoader = ContactDetails.loader;
                    // Each load step mutates and returns the same object it was given, so the
                    // checkNotNull calls between steps always pass.
                    ContactDetails withPhones = contactLoader.loadPhones(lookup, context, contactDetails);
                    Intrinsics.checkNotNull(withPhones);
                    ContactDetails withEmail = contactLoader.loadEmail(lookup, context, withPhones);
                    Intrinsics.checkNotNull(withEmail);
                    withAddress = contactLoader.loadPostalAddress(lookup, context, withEmail);
                } else {
                    withAddress = null;
                }
                // The lookup cursor stays open until all three Data queries have finished and is
                // closed on both branches.
                cursor.close();
            } else {
                withAddress = null;
            }
            // A null result therefore covers both an unresolved URI and a contact that resolved
            // but had no phone number.
            if (withAddress != null && ContactDetails.hasPhone(withAddress)) {
                return withAddress;
            }
            return null;
        }

        private final ContactDetails loadEmail(String lookup, Context context, ContactDetails contact) {
            // Only the first email row is used, with data1 as the address; any further emails are
            // ignored, and no row or a null value leaves the email empty.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "lookup = ? AND mimetype = ?", new String[]{lookup, "vnd.android.cursor.item/email_v2"}, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                    if (string != null) {
                        contact.setEmail(string);
                    }
                }
                cursor.close();
            }
            return contact;
        }

        private final ContactDetails loadPhones(String lookup, Context context, ContactDetails contact) {
            // Every qualifying phone row is passed to storePhone, but name, label (data3), tag
            // (data5) and type (data2) are overwritten on each row, so they describe the last
            // qualifying row while the slots keep the first three numbers.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "lookup = ? AND mimetype = ?", new String[]{lookup, "vnd.android.cursor.item/phone_v2"}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("has_phone_number"));
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // has_phone_number is parsed as an integer and rows with 0 are skipped
                        // entirely; a null value makes the preceding check throw before parsing is
                        // reached.
                        if (Integer.parseInt(string) > 0) {
                            String string2 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            ContactDetails.addPhone(contact, string2);
                            String string3 = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
                            if (string3 != null) {
                                contact.setName(string3);
                            }
                            String string4 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
                            if (string4 != null) {
                                contact.setLabel(string4);
                            }
                            String string5 = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                            if (string5 != null) {
                                contact.setPhoneTag(string5);
                            }
                            contact.setPhoneType(cursor.getInt(cursor.getColumnIndexOrThrow("data2")));
                        }
                    }
                }
                cursor.close();
            }
            return contact;
        }

        private final ContactDetails loadPostalAddress(String lookup, Context context, ContactDetails contact) {
            // Only the first postal-address row is read; each non-null column is copied: data1
            // formatted address, data4 street, data5 PO box, data6 neighborhood, data7 city, data8
            // region, data9 postcode, data10 country.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "lookup = ? AND mimetype = ?", new String[]{lookup, "vnd.android.cursor.item/postal-address_v2"}, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                    if (string != null) {
                        contact.setPobox(string);
                    }
                    String string2 = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
                    if (string2 != null) {
                        contact.setCity(string2);
                    }
                    String string3 = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                    if (string3 != null) {
                        contact.setRegion(string3);
                    }
                    String string4 = cursor.getString(cursor.getColumnIndexOrThrow("data9"));
                    if (string4 != null) {
                        contact.setPostcode(string4);
                    }
                    String string5 = cursor.getString(cursor.getColumnIndexOrThrow("data10"));
                    if (string5 != null) {
                        contact.setCountry(string5);
                    }
                    String string6 = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                    if (string6 != null) {
                        contact.setStreet(string6);
                    }
                    String string7 = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                    if (string7 != null) {
                        contact.setNeighborhood(string7);
                    }
                    String string8 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                    if (string8 != null) {
                        contact.setFormattedAddress(string8);
                    }
                }
                cursor.close();
            }
            return contact;
        }
    }
}
