/*
 * Maps one row of the T_Customer table onto a parcelable object whose stored fields live in a
 * per-instance column list read and written through the inherited setValue, getString3, getInt and
 * getLong helpers. Static loaders open the readable database, run raw SQL and copy each cursor row
 * into a fresh Customer through its setters; the list queries also attach counts of non-deleted
 * invoices and of visits, plus the average visit stars. Overrides of insert, update and delete
 * first call the inherited persistence and then schedule or complete a birthday DailyJob of type
 * 2, and delete also removes the customer's invoices and visits. Parcel writing and reading must
 * keep the same field order.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import saman.zamani.persiandate.PersianDate;

/**
 * Inherits persistence from TX_Entity, which reaches this class's columns through getTableName and
 * getColumns, and implements Parcelable so a customer can be passed whole between components.
 */
public class Customer extends TX_Entity implements Parcelable {

    /**
     * Each DBCol is given a default value, a column name, a type, a position numbered 1 to 21 in
     * declaration order, and three flags; ID is the only entry with the flags false, false, true.
     * Both date defaults run new Date() when each Customer is built, so a fresh object carries its
     * own creation time until a loader overwrites it.
     */
    private ArrayList<DBCol> columns = new ArrayList<>(Arrays.asList(
            new DBCol(0, "ID", Types.INTEGER, 1, false, false, true),

            new DBCol("", "cusName", Types.STRING, 2, true, true, false),
            new DBCol("", "cusLastName", Types.STRING, 3, true, true, false),
            new DBCol("", "cusPhone1", Types.STRING, 4, true, true, false),
            new DBCol("", "cusPhone2", Types.STRING, 5, true, true, false),
            new DBCol("", "cusPhone3", Types.STRING, 6, true, true, false),
            new DBCol("", "cusEmail", Types.STRING, 7, true, true, false),
            new DBCol("", "cusAddress", Types.STRING, 8, true, true, false),
            new DBCol("", "cusLocation", Types.STRING, 9, true, true, false),
            new DBCol("", "cusBankAccount1", Types.STRING, 10, true, true, false),
            new DBCol("", "cusBankAccount2", Types.STRING, 11, true, true, false),
            new DBCol("", "cusBankAccount3", Types.STRING, 12, true, true, false),
            new DBCol(0, "cusGender", Types.INTEGER, 13, true, true, false),
            new DBCol("", "cusNationalID", Types.STRING, 14, true, true, false),
            new DBCol(0, "cusBirthday", Types.LONG, 15, true, true, false),
            new DBCol(1, "cusBirthdayHasNotif", Types.INTEGER, 16, true, true, false),
            new DBCol(0, "cusIsStarred", Types.INTEGER, 17, true, true, false),
            new DBCol("", "cusNote", Types.STRING, 18, true, true, false),

            new DBCol("", "cusGUID", Types.STRING, 19, true, true, false),
            new DBCol((new Date()).getTime(), "RowAddedDate", Types.LONG, 20, true, true, false),
            new DBCol((new Date()).getTime(), "UpdateDate", Types.LONG, 21, true, true, false)
    ));
    /**
     * Not in the column list; only the loaders that run the count subqueries fill it, so getByGuid
     * leaves it at 0.
     */
    private int visitCount;
    /**
     * Counts only invoices whose invIsDeleted is 0, as set by the list loaders and getById.
     */
    private int invoiceCount;
    /**
     * Only loadFiltered with filter 1 sets this, so customers from any other loader keep false.
     */
    private boolean hasActivity;
    /**
     * Every loader in this class sets it to false; it lives outside the column list.
     */
    private boolean isSynced;
    /**
     * Holds the SQL AVG of visStars from the loaders; a customer with no visits gets a NULL
     * average in SQL.
     */
    private double averageStars;
    /**
     * Rebuilt by getPhoneNumbers and written as-is by writeToParcel, so it is null in the parcel
     * if that getter was never called.
     */
    private ArrayList<String> phoneNumbers;


    @Override
    String getTableName() {
        // The same table name is hard-coded in the static queries below, so renaming it means
        // changing both places.
        return "T_Customer";
    }

    /**
     * Android uses this to rebuild Customer objects and arrays from a Parcel.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    /**
     * Reads back fields in exactly the order writeToParcel writes them; the column list from the
     * parcel replaces the one built by the field initializer.
     */
    protected Customer(Parcel in) {
        columns = in.createTypedArrayList(DBCol.CREATOR);
        visitCount = in.readInt();
        invoiceCount = in.readInt();
        hasActivity = in.readByte() != 0;
        isSynced = in.readByte() != 0;
        averageStars = in.readDouble();
        phoneNumbers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the right flag.
        return 0;
    }

    /**
     * Leaves every column at the default given in the columns list.
     */
    public Customer() {
    }

    /**
     * Loads all customers with their activity figures and keeps them by filterType: 1 keeps those
     * with any visit or invoice, 2 those with no visits, 3 those with visits, 4 starred ones, and
     * any other value keeps all. For example a customer with 0 visits and 2 invoices appears under
     * 1 and 2 but not under 3. Filtering happens in Java after reading every row.
     */
    public static ArrayList<Customer> loadFiltered(int filterType) {
        ArrayList<Customer> customers_list = new ArrayList<>();
        DBManager.openReadableDatabase();

        // Each correlated subquery is aliased so the cursor can find it by name; the invoice count
        // skips rows flagged invIsDeleted.
        final String query = "SELECT C.*," +
                "(SELECT count(*) FROM T_Invoice A WHERE cusID = C.ID AND A.invIsDeleted = 0 ) '_invoice_count'," +
                "(SELECT count(*) FROM T_Visit WHERE cusID = C.ID ) '_visit_count'," +
                "(SELECT AVG(visStars) FROM T_Visit WHERE cusID = C.ID) '_vis_star_avg' " +
                "FROM T_Customer C";
        Cursor cursor = DBManager.database.rawQuery(query, null);
        // An empty result skips the loop, and the method returns an empty list after still closing
        // the cursor.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                // A new object per row keeps each list entry independent.
                Customer customer_edited = new Customer();
                customer_edited.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                customer_edited.setName(cursor.getString(cursor.getColumnIndex("cusName")));
                customer_edited.setLastName(cursor.getString(cursor.getColumnIndex("cusLastName")));
                customer_edited.setPhone1(cursor.getString(cursor.getColumnIndex("cusPhone1")));
                customer_edited.setPhone2(cursor.getString(cursor.getColumnIndex("cusPhone2")));
                customer_edited.setPhone3(cursor.getString(cursor.getColumnIndex("cusPhone3")));
                customer_edited.setEmail(cursor.getString(cursor.getColumnIndex("cusEmail")));
                customer_edited.setAddress(cursor.getString(cursor.getColumnIndex("cusAddress")));
                customer_edited.setLocation(cursor.getString(cursor.getColumnIndex("cusLocation")));
                customer_edited.setBankAccount1(cursor.getString(cursor.getColumnIndex("cusBankAccount1")));
                customer_edited.setBankAccount2(cursor.getString(cursor.getColumnIndex("cusBankAccount2")));
                customer_edited.setBankAccount3(cursor.getString(cursor.getColumnIndex("cusBankAccount3")));
                customer_edited.setGender(cursor.getInt(cursor.getColumnIndex("cusGender")));
                customer_edited.setNationalId(cursor.getString(cursor.getColumnIndex("cusNationalID")));
                customer_edited.setBirthday(cursor.getLong(cursor.getColumnIndex("cusBirthday")));
                // The integer flags are turned back into booleans by comparing with 1, so any
                // stored value other than 1 reads as false.
                customer_edited.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex("cusBirthdayHasNotif")) == 1);
                customer_edited.setStarred(cursor.getInt(cursor.getColumnIndex("cusIsStarred")) == 1);
                customer_edited.setNote(cursor.getString(cursor.getColumnIndex("cusNote")));
                customer_edited.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                customer_edited.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                customer_edited.setGuid(cursor.getString(cursor.getColumnIndex("cusGUID")));
                customer_edited.setSynced(false);
                customer_edited.setInvoiceCount(cursor.getInt(cursor.getColumnIndex("_invoice_count")));
                customer_edited.setVisitCount(cursor.getInt(cursor.getColumnIndex("_visit_count")));
                customer_edited.setAverageStars(cursor.getDouble(cursor.getColumnIndex("_vis_star_avg")));

                switch (filterType) {
                    case 1: {
                        // customers with visits or invoices
                        if (customer_edited.getVisitCount() > 0 || customer_edited.getInvoiceCount() > 0) {
                            // The test above already passed, so this always stores true; only this
                            // filter marks hasActivity.
                            customer_edited.setHasActivity(customer_edited.getVisitCount() > 0 || customer_edited.getInvoiceCount() > 0);
                            customers_list.add(customer_edited);
                        }
                        break;
                    }
                    case 2: {
                        if (customer_edited.getVisitCount() == 0) {
                            customers_list.add(customer_edited);
                        }
                        break;
                    }
                    case 3: {
                        if (customer_edited.getVisitCount() > 0) {
                            customers_list.add(customer_edited);
                        }
                        break;
                    }
                    case 4: {
                        if (customer_edited.isStarred()) {
                            customers_list.add(customer_edited);
                        }
                        break;
                    }
                    default: {
                        customers_list.add(customer_edited);
                        break;
                    }
                }
                // Advancing at the end of each pass ends the loop once isAfterLast becomes true.
                cursor.moveToNext();
            }
        }
        // Closing here releases the cursor whether or not any rows were read.
        cursor.close();

        return customers_list;
    }

    /**
     * Same query and row mapping as loadFiltered, but keeps only customers with zero visits and
     * zero non-deleted invoices, the exact complement of filter 1 there. Their hasActivity stays
     * false.
     */
    public static ArrayList<Customer> getInactiveCustomers() {
        ArrayList<Customer> customers_list = new ArrayList<>();
        DBManager.openReadableDatabase();

        final String query = "SELECT C.*,(SELECT count(*) FROM T_Invoice A WHERE cusID = C.ID AND A.invIsDeleted = 0 ) '_invoice_count',(SELECT count(*) FROM T_Visit WHERE cusID = C.ID ) '_visit_count',(SELECT AVG(visStars) FROM T_Visit WHERE cusID = C.ID) '_vis_star_avg' FROM T_Customer C";
        Cursor cursor = DBManager.database.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Customer customer_edited = new Customer();
                customer_edited.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                customer_edited.setName(cursor.getString(cursor.getColumnIndex("cusName")));
                customer_edited.setLastName(cursor.getString(cursor.getColumnIndex("cusLastName")));
                customer_edited.setPhone1(cursor.getString(cursor.getColumnIndex("cusPhone1")));
                customer_edited.setPhone2(cursor.getString(cursor.getColumnIndex("cusPhone2")));
                customer_edited.setPhone3(cursor.getString(cursor.getColumnIndex("cusPhone3")));
                customer_edited.setEmail(cursor.getString(cursor.getColumnIndex("cusEmail")));
                customer_edited.setAddress(cursor.getString(cursor.getColumnIndex("cusAddress")));
                customer_edited.setLocation(cursor.getString(cursor.getColumnIndex("cusLocation")));
                customer_edited.setBankAccount1(cursor.getString(cursor.getColumnIndex("cusBankAccount1")));
                customer_edited.setBankAccount2(cursor.getString(cursor.getColumnIndex("cusBankAccount2")));
                customer_edited.setBankAccount3(cursor.getString(cursor.getColumnIndex("cusBankAccount3")));
                customer_edited.setGender(cursor.getInt(cursor.getColumnIndex("cusGender")));
                customer_edited.setNationalId(cursor.getString(cursor.getColumnIndex("cusNationalID")));
                customer_edited.setBirthday(cursor.getLong(cursor.getColumnIndex("cusBirthday")));
                customer_edited.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex("cusBirthdayHasNotif")) == 1);
                customer_edited.setStarred(cursor.getInt(cursor.getColumnIndex("cusIsStarred")) == 1);
                customer_edited.setNote(cursor.getString(cursor.getColumnIndex("cusNote")));
                customer_edited.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                customer_edited.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                customer_edited.setGuid(cursor.getString(cursor.getColumnIndex("cusGUID")));
                customer_edited.setSynced(false);
                customer_edited.setInvoiceCount(cursor.getInt(cursor.getColumnIndex("_invoice_count")));
                customer_edited.setVisitCount(cursor.getInt(cursor.getColumnIndex("_visit_count")));
                customer_edited.setAverageStars(cursor.getDouble(cursor.getColumnIndex("_vis_star_avg")));

                // A customer with 0 visits and 1 deleted invoice has an invoice count of 0 and is
                // kept.
                if (customer_edited.getVisitCount() == 0 && customer_edited.getInvoiceCount() == 0) {
                    customers_list.add(customer_edited);
                }

                cursor.moveToNext();
            }
        }
        cursor.close();

        return customers_list;
    }

    /**
     * Returns one entry per customer row in cursor order, including any repeated or null GUID
     * values as stored, or an empty list when the table is empty.
     */
    public static ArrayList<String> getAllGuids() {
        ArrayList<String> guids = new ArrayList<>();

        DBManager.openReadableDatabase();
        String query = "SELECT cusGUID FROM T_Customer";

        Cursor cursor = DBManager.database.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                guids.add(cursor.getString(cursor.getColumnIndex("cusGUID")));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return guids;
    }

    @Nullable
    public static Customer getByGuid(String Guid) {
        Customer customer_edited = null;
        // The database is opened before the null check, so even a null argument opens it.
        DBManager.openReadableDatabase();
        // a null GUID never matches a row
        if (Guid == null) {
            return null;
        }
        // The GUID is bound as a parameter rather than placed in the SQL text.
        final String query = "SELECT * FROM T_Customer WHERE cusGUID = ?";
        Cursor cursor = DBManager.database.rawQuery(query, new String[]{Guid});
        cursor.moveToFirst();
        // With no match the method returns null; if several rows share the GUID only the first is
        // mapped.
        if (cursor.getCount() > 0) {
            customer_edited = new Customer();
            // No count subqueries are run here, so visit count, invoice count and average stars
            // stay 0 on the returned object.
            customer_edited.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            customer_edited.setName(cursor.getString(cursor.getColumnIndex("cusName")));
            customer_edited.setLastName(cursor.getString(cursor.getColumnIndex("cusLastName")));
            customer_edited.setPhone1(cursor.getString(cursor.getColumnIndex("cusPhone1")));
            customer_edited.setPhone2(cursor.getString(cursor.getColumnIndex("cusPhone2")));
            customer_edited.setPhone3(cursor.getString(cursor.getColumnIndex("cusPhone3")));
            customer_edited.setEmail(cursor.getString(cursor.getColumnIndex("cusEmail")));
            customer_edited.setAddress(cursor.getString(cursor.getColumnIndex("cusAddress")));
            customer_edited.setLocation(cursor.getString(cursor.getColumnIndex("cusLocation")));
            customer_edited.setBankAccount1(cursor.getString(cursor.getColumnIndex("cusBankAccount1")));
            customer_edited.setBankAccount2(cursor.getString(cursor.getColumnIndex("cusBankAccount2")));
            customer_edited.setBankAccount3(cursor.getString(cursor.getColumnIndex("cusBankAccount3")));
            customer_edited.setGender(cursor.getInt(cursor.getColumnIndex("cusGender")));
            customer_edited.setNationalId(cursor.getString(cursor.getColumnIndex("cusNationalID")));
            customer_edited.setBirthday(cursor.getLong(cursor.getColumnIndex("cusBirthday")));
            customer_edited.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex("cusBirthdayHasNotif")) == 1);
            customer_edited.setStarred(cursor.getInt(cursor.getColumnIndex("cusIsStarred")) == 1);
            customer_edited.setNote(cursor.getString(cursor.getColumnIndex("cusNote")));
            customer_edited.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
            customer_edited.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
            customer_edited.setGuid(cursor.getString(cursor.getColumnIndex("cusGUID")));
            customer_edited.setSynced(false);
        }
        cursor.close();
        return customer_edited;
    }

    /**
     * Never returns null: when no row has this id the returned object still holds the column
     * defaults, including ID 0, so callers must check getId rather than null.
     */
    public static Customer getById(int id) {
        Customer c = new Customer();

        DBManager.openReadableDatabase();
        // The int id is appended straight into the SQL text and matched against the ID column.
        final String query = "SELECT C.*" +
                ",(select count(*) from T_Invoice A where cusID = C.ID AND A.invIsDeleted = 0 ) '_invoice_count'" +
                ",(select count(*) from T_Visit where cusID = C.ID ) '_visit_count'" +
                ",(select AVG(visStars) from T_Visit where cusID = C.ID) '_vis_star_avg' " +
                "FROM T_Customer C WHERE ID = " + id;
        Cursor cursor = DBManager.database.rawQuery(query, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {

            c.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            c.setName(cursor.getString(cursor.getColumnIndex("cusName")));
            c.setLastName(cursor.getString(cursor.getColumnIndex("cusLastName")));
            c.setPhone1(cursor.getString(cursor.getColumnIndex("cusPhone1")));
            c.setPhone2(cursor.getString(cursor.getColumnIndex("cusPhone2")));
            c.setPhone3(cursor.getString(cursor.getColumnIndex("cusPhone3")));
            c.setEmail(cursor.getString(cursor.getColumnIndex("cusEmail")));
            c.setAddress(cursor.getString(cursor.getColumnIndex("cusAddress")));
            c.setLocation(cursor.getString(cursor.getColumnIndex("cusLocation")));
            c.setBankAccount1(cursor.getString(cursor.getColumnIndex("cusBankAccount1")));
            c.setBankAccount2(cursor.getString(cursor.getColumnIndex("cusBankAccount2")));
            c.setBankAccount3(cursor.getString(cursor.getColumnIndex("cusBankAccount3")));
            c.setGender(cursor.getInt(cursor.getColumnIndex("cusGender")));
            c.setNationalId(cursor.getString(cursor.getColumnIndex("cusNationalID")));
            c.setBirthday(cursor.getLong(cursor.getColumnIndex("cusBirthday")));
            c.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex("cusBirthdayHasNotif")) == 1);
            c.setStarred(cursor.getInt(cursor.getColumnIndex("cusIsStarred")) == 1);
            c.setNote(cursor.getString(cursor.getColumnIndex("cusNote")));
            c.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
            c.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
            c.setGuid(cursor.getString(cursor.getColumnIndex("cusGUID")));
            // Unlike getByGuid, this loader fills the activity figures from the subqueries.
            c.setVisitCount(cursor.getInt(cursor.getColumnIndex("_visit_count")));
            c.setInvoiceCount(cursor.getInt(cursor.getColumnIndex("_invoice_count")));
            c.setAverageStars(cursor.getDouble(cursor.getColumnIndex("_vis_star_avg")));
            c.setSynced(false);
        }
        cursor.close();
        return c;
    }

    @Override
    public void update(String[] updatingColumnNames) {
        super.update(updatingColumnNames);

        // Scheduling needs both the notification flag and a nonzero birthday; otherwise the else
        // branch completes job type 2 for this id, so clearing the flag or the date cancels an
        // earlier schedule.
        if (hasBirthdayNotif() && getBirthday() != 0) {
            // Builds a PersianDate from the stored birthday, then passes the value of D() from a
            // PersianDate of now to Y() before handing F() to the job.
            PersianDate date = new PersianDate(getBirthday());
            date.Y(new PersianDate().D());
            // Boolean.parseBoolean gives true only for a case-insensitive "true", so a missing or
            // other preference value passes false.
            DailyJob.scheduleJob(getId(), 2, date.F(), Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_birthday_is_enabled))));
        } else {
            DailyJob.completeJob(getId(), 2);
        }
    }

    @Override
    public void delete() {
        ArrayList<Invoice> invoices = Invoice.getInvoicesByCustomer(getId());
        for (int i = 0; i < invoices.size(); i++) {
            // Each invoice is flagged deleted before its delete call, so the deleted state is set
            // before that call runs.
            invoices.get(i).setDeleted(true);
            invoices.get(i).delete();
        }

        ArrayList<Visit> visits = Visit.getVisitsByCustomer(this);
        for (int i = 0; i < visits.size(); i++) {
            visits.get(i).delete();
        }
        super.delete();
        DailyJob.completeJob(getId(), 2);
    }

    /**
     * Schedules with the id returned by the inherited insert, and does nothing more when the flag
     * is off or the birthday is 0, since a new row has no earlier job to complete.
     */
    @Override
    public int insert() {
        int id = super.insert();
        if (hasBirthdayNotif() && getBirthday() != 0) {
            PersianDate date = new PersianDate(getBirthday());
            date.Y(new PersianDate().D());
            DailyJob.scheduleJob(id, 2, date.F(), Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_birthday_is_enabled))));
        }

        return id;
    }

    /**
     * Fills only the first empty slot among the three phones, and only when the number is not
     * already in either of the other slots. For example with Phone1 empty and Phone2 "123", adding
     * "123" changes nothing; when all three slots are filled nothing changes.
     */
    public void addPhone(String phone_number) {

        if (getPhone1().equals("")) {
            // Phone2 and Phone3 must'nt be equals to phone_number
            if (!getPhone2().equals(phone_number) && !getPhone3().equals(phone_number))
                setPhone1(phone_number);

        } else if (getPhone2().equals("")) {
            // Phone1 and Phone3 can't be equal to phone_number
            if (!getPhone1().equals(phone_number) && !getPhone3().equals(phone_number))
                setPhone2(phone_number);

        } else if (getPhone3().equals("")) {
            // the only Phone1 and Phone2 can't be equal to phone_number
            if (!getPhone1().equals(phone_number) && !getPhone2().equals(phone_number))
                setPhone3(phone_number);
        }
    }

    public void setAddress(String address) {
        super.setValue("cusAddress", address);
    }

    public void setBankAccount1(String bankAccount1) {
        super.setValue("cusBankAccount1", bankAccount1);
    }

    public void setBankAccount2(String bankAccount2) {
        super.setValue("cusBankAccount2", bankAccount2);
    }

    public void setBankAccount3(String bankAccount3) {
        super.setValue("cusBankAccount3", bankAccount3);
    }

    public void setBirthday(long birthday) {
        super.setValue("cusBirthday", birthday);
    }

    public void setBirthdayNotif(boolean birthdayNotif) {
        super.setValue("cusBirthdayHasNotif", birthdayNotif ? 1 : 0);
    }

    public void setEmail(String email) {
        super.setValue("cusEmail", email);
    }

    public void setGender(int gender) {
        super.setValue("cusGender", gender);
    }

    public void setId(int id) {
        super.setValue("ID", id);
    }

    public void setLastName(String lastName) {
        super.setValue("cusLastName", lastName);
    }

    public void setLocation(String location) {
        super.setValue("cusLocation", location);
    }

    public void setName(String name) {
        super.setValue("cusName", name);
    }

    public void setNationalId(String nationalId) {
        super.setValue("cusNationalID", nationalId);
    }

    public void setNote(String note) {
        super.setValue("cusNote", note);
    }

    /**
     * Strips every non-digit character, so "+98 (21) 555" is stored as "9821555"; null and the
     * empty string are stored unchanged.
     */
    public void setPhone1(String phone) {
        if (phone != null && !phone.equals(""))
            phone = phone.replaceAll("\\D", "");
        super.setValue("cusPhone1", phone);
    }

    /**
     * Same digit stripping as setPhone1.
     */
    public void setPhone2(String phone) {
        if (phone != null && !phone.equals(""))
            phone = phone.replaceAll("\\D", "");
        super.setValue("cusPhone2", phone);
    }

    /**
     * Same digit stripping as setPhone1.
     */
    public void setPhone3(String phone) {
        if (phone != null && !phone.equals(""))
            phone = phone.replaceAll("\\D", "");
        super.setValue("cusPhone3", phone);
    }

    /**
     * Stored as 1 or 0, which is what isStarred and the loaders compare against.
     */
    public void setStarred(boolean starred) {
        super.setValue("cusIsStarred", starred ? 1 : 0);
    }

    /**
     * Kept only in this object; it is not part of the column list.
     */
    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setInvoiceCount(int invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setAverageStars(double averageStars) {
        this.averageStars = averageStars;
    }

    public void setGuid(String guid) {
        super.setValue("cusGUID", guid);
    }

    public String getAddress() {
        return super.getString3("cusAddress");
    }

    public String getBankAccount1() {
        return super.getString3("cusBankAccount1");
    }

    public String getBankAccount2() {
        return super.getString3("cusBankAccount2");
    }

    public String getBankAccount3() {
        return super.getString3("cusBankAccount3");
    }

    public long getBirthday() {
        return super.getLong("cusBirthday");
    }

    public String getEmail() {
        return super.getString3("cusEmail");
    }

    public int getGender() {
        return super.getInt("cusGender");
    }

    public String getLastName() {
        return super.getString3("cusLastName");
    }

    public String getLocation() {
        return super.getString3("cusLocation");
    }

    public String getName() {
        return super.getString3("cusName");
    }

    public String getNationalId() {
        return super.getString3("cusNationalID");
    }

    public String getNote() {
        return super.getString3("cusNote");
    }

    public String getPhone1() {
        return super.getString3("cusPhone1");
    }

    public String getPhone2() {
        return super.getString3("cusPhone2");
    }

    public String getPhone3() {
        return super.getString3("cusPhone3");
    }

    /**
     * Rebuilds the list on every call from the non-empty phones in slot order and keeps it in the
     * field that writeToParcel sends. A customer with only Phone3 set yields a one-item list.
     */
    public ArrayList<String> getPhoneNumbers() {
        phoneNumbers = new ArrayList<>();
        if (!getPhone1().equals(""))
            phoneNumbers.add(getPhone1());

        if (!getPhone2().equals(""))
            phoneNumbers.add(getPhone2());

        if (!getPhone3().equals(""))
            phoneNumbers.add(getPhone3());

        return phoneNumbers;
    }

    /**
     * Returns "" when both parts are empty; otherwise a leading space plus name, space and last
     * name, so name "A" with an empty last name gives " A ".
     */
    public String getFullName() {
        return (getName().equals("") && getLastName().equals("") ? "" : (" " + getName() + " " + getLastName()));
    }

    /**
     * Only the value 1 counts as starred.
     */
    public boolean isStarred() {
        return super.getInt("cusIsStarred") == 1;
    }

    public int getId() {
        return super.getInt("ID");
    }

    /**
     * Only the value 1 counts as enabled, matching the 1 or 0 written by setBirthdayNotif.
     */
    public boolean hasBirthdayNotif() {
        return super.getInt("cusBirthdayHasNotif") == 1;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public double getAverageStars() {
        return averageStars;
    }

    public String getGuid() {
        return super.getString3("cusGUID");
    }

    public void setRowAddedDate(long rowAddedDate) {
        super.setValue("RowAddedDate", rowAddedDate);
    }

    public void setUpdateDate(long updateDate) {
        super.setValue("UpdateDate", updateDate);
    }

    @Override
    ArrayList<DBCol> getColumns() {
        return this.columns;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(columns);
        dest.writeInt(visitCount);
        dest.writeInt(invoiceCount);
        dest.writeByte((byte) (hasActivity ? 1 : 0));
        dest.writeByte((byte) (isSynced ? 1 : 0));
        dest.writeDouble(averageStars);
        dest.writeStringList(phoneNumbers);
    }
}
