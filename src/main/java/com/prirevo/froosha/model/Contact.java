/*
 * Builds a phone-book entry from the Android contacts provider and carries it between components
 * as a Parcelable. loadFromUri turns a contact URI into its lookup key. fillPhones, fillEmail and
 * fillPostalAddress then each query the ContactsContract Data table for rows of one MIME type
 * under that key, and copy columns into the same Contact through private setters. The contact is
 * returned only if at least one phone number was found. writeToParcel and the Parcel constructor
 * must keep the same field order, because the values are read back by position.
 */
package com.prirevo.froosha.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;

public class Contact implements Parcelable {
    /**
     * All fields start null and are set only through the private setters or the Parcel
     * constructor. alias and extraInfo have no setter, so they travel through a Parcel but stay
     * null on a contact loaded from the provider.
     */
    private String country, poBox, displayName, secondaryLabel, label, alias, city, region, street, postCode,
            email, phoneNumber1, phoneNumber2, phoneNumber3, neighborhood, formattedAddress, extraInfo;
    /**
     * Holds the Phone.TYPE integer of the last phone row read, and is 0 until one is read.
     */
    private int phoneType;

    private void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    private void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }
    private void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }
    private void setPoBox(String poBox) {
        this.poBox = poBox;
    }
    private void setRegion(String region) {
        this.region = region;
    }
    private void setStreet(String street) {
        this.street = street;
    }
    private void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * Copies only the first Data row matching the lookup key and the StructuredPostal MIME type,
     * so a contact with several addresses keeps the first one the provider returns. With no
     * matching rows the contact is left unchanged. Returns the same instance it was given.
     */
    private static Contact fillPostalAddress(String lookup_key, Context context, Contact contact){
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{ lookup_key, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE }, null);
        if (cursor.moveToNext()) {
            // Columns are found by name because the query passes a null projection and asks for
            // every column, so their positions are not fixed.
            int columnPoBox = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX);
            int columnStreet = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
            int columnCity = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
            int columnRegion = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION);
            int columnPostCode = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
            int columnCountry = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY);
            int columnNeighborhood = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD);
            int columnFormattedAddress = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);

            String poBox = cursor.getString(columnPoBox);
            String street = cursor.getString(columnStreet);
            String city = cursor.getString(columnCity);
            String region = cursor.getString(columnRegion);
            String postCode = cursor.getString(columnPostCode);
            String country = cursor.getString(columnCountry);
            String neighborhood = cursor.getString(columnNeighborhood);
            String formattedAddress = cursor.getString(columnFormattedAddress);

            contact.setPoBox(poBox);
            contact.setStreet(street);
            contact.setCity(city);
            contact.setRegion(region);
            contact.setPostCode(postCode);
            contact.setCountry(country);
            contact.setStreet(street);
            contact.setNeighborhood(neighborhood);
            contact.setFormattedAddress(formattedAddress);
        }
        cursor.close();
        return contact;
    }

    /**
     * Walks every Phone row for the lookup key. Each number goes through addPhone, so only the
     * first three non-empty slots get filled. Display name, label, secondary label and type are
     * overwritten on each row, so they end up holding the values of the last row read.
     */
    private static Contact fillPhones(String lookup_key, Context context, Contact contact) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{ lookup_key, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE }, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // HAS_PHONE_NUMBER is read as text and parsed as an int. A row where it is 0 is
                // skipped completely, including its number.
                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                if (hasPhoneNumber > 0) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    int columnPhoneNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int columnPhoneLabel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);
                    int columnSecondaryLabel = cursor.getColumnIndex(ContactsContract.Data.DATA5);
                    int columnPhoneType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);

                    String number1 = cursor.getString(columnPhoneNumber);
                    String label = cursor.getString(columnPhoneLabel);
                    String secondaryLabel = cursor.getString(columnSecondaryLabel);
                    int type = cursor.getInt(columnPhoneType);
                    contact.addPhone(number1);
                    contact.setDisplayName(name);
                    contact.setLabel(label);
                    contact.setSecondaryLabel(secondaryLabel);
                    contact.setPhoneType(type);
                }
            }
        }
        cursor.close();
        return contact;
    }
    /**
     * Stores only the first Email row for the key, so one address is kept even when the contact
     * has several. The contact is unchanged when there is none.
     */
    private static Contact fillEmail(String lookup_key, Context context, Contact contact){
        ContentResolver cr = context.getContentResolver();
        Cursor cursorEmail = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{ lookup_key, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE }, null);
        if (cursorEmail.moveToNext()) {
            // Email.DATA1 is the column that holds the email address itself.
            int columnEmail = cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1);
            String email = cursorEmail.getString(columnEmail);
            contact.setEmail(email);
        }
        cursorEmail.close();
        return contact;
    }

    private void setCity(String city) {
        this.city = city;
    }
    private void setPhoneNumber1(String phoneNumber1) {
        this.phoneNumber1 = phoneNumber1;
    }
    private void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }
    private void setPhoneNumber3(String phoneNumber3) {
        this.phoneNumber3 = phoneNumber3;
    }
    private void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }
    private void setCountry(String country) {
        this.country = country;
    }
    private void setEmail(String email) {
        this.email = email;
    }
    private void setLabel(String label) {
        this.label = label;
    }
    private void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    // Puts the number into the first empty one of the three phone slots
    private void addPhone(String phoneNumber){
        // A slot counts as empty when it is null or "", so a slot holding an empty string gets
        // reused. When all three slots are taken the number is dropped without notice. Example:
        // slots ("555", null, null) plus "777" give ("555", "777", null).
        if (getPhoneNumber1() == null || getPhoneNumber1().equals("")) setPhoneNumber1(phoneNumber);
        else if (getPhoneNumber2() == null || getPhoneNumber2().equals("")) setPhoneNumber2(phoneNumber);
        else if (getPhoneNumber3() == null || getPhoneNumber3().equals("")) setPhoneNumber3(phoneNumber);
    }

    /**
     * Decides whether loadFromUri returns the contact at all: true when any of the three slots
     * holds a non-empty string.
     */
    private boolean hasAnyPhone(){
        return (getPhoneNumber1() != null && !getPhoneNumber1().equals("")) ||
                (getPhoneNumber2() != null && !getPhoneNumber2().equals("")) ||
                (getPhoneNumber3() != null && !getPhoneNumber3().equals(""));
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, ending with phoneType as an
     * int. Adding or reordering a field needs the same change in both methods.
     */
    protected Contact(Parcel in) {
        country = in.readString();
        poBox = in.readString();
        displayName = in.readString();
        secondaryLabel = in.readString();
        label = in.readString();
        alias = in.readString();
        city = in.readString();
        region = in.readString();
        street = in.readString();
        postCode = in.readString();
        email = in.readString();
        phoneNumber1 = in.readString();
        phoneNumber2 = in.readString();
        phoneNumber3 = in.readString();
        neighborhood = in.readString();
        formattedAddress = in.readString();
        extraInfo = in.readString();
        phoneType = in.readInt();
    }

    public Contact() {
    }

    /**
     * Returns null when the URI yields no row, when the key is null, or when no phone number was
     * found, so callers must handle null. Phones are read before email and postal address; the
     * three fill methods each set different fields.
     */
    public static Contact loadFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);
        Contact contact = null;
        if (cursor.moveToFirst()) {
            int lookupKeyIndex = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
            String lookupKey = cursor.getString(lookupKeyIndex);
            if(lookupKey != null){
                contact = new Contact();
                // The return values are ignored because each fill method changes the contact
                // passed in and returns that same object.
                fillPhones(lookupKey, context, contact);
                fillEmail(lookupKey, context, contact);
                fillPostalAddress(lookupKey, context, contact);
            }
        }
        cursor.close();
        return contact != null && contact.hasAnyPhone() ? contact : null;
    }

    public String getPhoneNumber1() {
        return phoneNumber1;
    }
    public String getPhoneNumber2() {
        return phoneNumber2;
    }
    public String getPhoneNumber3() {
        return phoneNumber3;
    }
    /**
     * Returns a new three-element list in slot order on every call. Empty slots appear as null or
     * "" rather than being left out, and changing the list does not change the contact.
     */
    public ArrayList<String> getPhoneNumbers() {
        return new ArrayList<String>(Arrays.asList(new String[]{getPhoneNumber1(), getPhoneNumber2(), getPhoneNumber3()}));
    }
    public String getEmail() {
        return email;
    }
    public String getLabel() {
        return label;
    }
    public String getFormattedAddress() {
        return formattedAddress;
    }
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeString(country);
        dest.writeString(poBox);
        dest.writeString(displayName);
        dest.writeString(secondaryLabel);
        dest.writeString(label);
        dest.writeString(alias);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(street);
        dest.writeString(postCode);
        dest.writeString(email);
        dest.writeString(phoneNumber1);
        dest.writeString(phoneNumber2);
        dest.writeString(phoneNumber3);
        dest.writeString(neighborhood);
        dest.writeString(formattedAddress);
        dest.writeString(extraInfo);
        dest.writeInt(phoneType);
    }

    /**
     * Lets Android rebuild a Contact from a Parcel through the protected constructor. newArray
     * only allocates an array filled with null.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
