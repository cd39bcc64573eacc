/*
 * Represents one T_Customer row as a column list reached by name through BaseTable, plus counts
 * and flags that no stored column backs. The nested CustomerQueries object runs SELECTs built on
 * baseQuery and copies each cursor row into a fresh Customer through the same setters. It also
 * runs a bulk SQL delete across invoices, visits, daily jobs and customers. Instance insert,
 * update and delete keep a type-2 T_DailyJob row, keyed by the customer ID, in step with the
 * birthday and its notification flag. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order.
 */
package app.contacts;

import app.db.BaseTable;

import app.db.StoredEntity;

import app.db.AppDatabase;

import app.invoice.Invoice;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import app.visit.Visit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.dailyjob.list.DailyJob;

import app.date.DateValue;

import app.prefs.AppPreferences;

/**
 * Stored column values live in the columns list and are read and written by column name through
 * the base class. visitCount, invoiceCount, visitStarAverage, marked, checked and phoneNumbers are
 * plain fields outside that list. The query readers fill the counts and the average from the
 * aggregate columns of baseQuery, and callers set the flags.
 */
public final class Customer
        extends BaseTable
        implements Parcelable {

    /**
     * Single shared query helper. CustomerQueries declares no fields, so every caller works with
     * the same stateless object whichever alias it uses.
     */
    public static final Customer.CustomerQueries CustomerRepository = new Customer.CustomerQueries((DefaultConstructorMarker) null);
    /**
     * This name and the next three (DAO, repository, Companion) are aliases of CustomerRepository,
     * not separate instances.
     */
    public static final Customer.CustomerQueries queries = CustomerRepository;
    public static final Customer.CustomerQueries DAO = CustomerRepository;
    public static final Customer.CustomerQueries repository = CustomerRepository;
    public static final Customer.CustomerQueries Companion = CustomerRepository;
    /**
     * Selects every C.* column plus three aggregates per customer. The invoice count skips rows
     * whose invIsDeleted is not 0, while the visit count and star average cover all visits. The
     * left joins keep customers with no matches, and IFNULL turns their missing aggregates into 0.
     * Example: three visits with 4, 5 and 3 stars and no invoices give _cus_visit_count 3,
     * _cus_vis_star_avg 4.0 and _cus_invoice_count 0. Callers append WHERE or ORDER BY text to
     * this string.
     */
    private static final String baseQuery = "SELECT C.*, IFNULL(I. _invoice_count, 0)_cus_invoice_count, IFNULL(V._visit_count, 0)_cus_visit_count, IFNULL(V._vis_star_avg, 0)_cus_vis_star_avg FROM T_Customer C\nLEFT JOIN (\n\tSELECT cusID , COUNT(*) _invoice_count FROM T_Invoice WHERE\n\tinvIsDeleted  = 0 \n\tGROUP BY cusID\n) I ON I.cusID = C.ID\nLEFT JOIN (\n\tSELECT cusID, COUNT(*) _visit_count, AVG(visStars) _vis_star_avg  FROM T_Visit\n\tGROUP BY cusID\n) V ON V.cusID = C.ID";
    /**
     * Per-instance column list, numbered 1 to 21 in declaration order. It is built in an instance
     * initializer, so System.currentTimeMillis() is evaluated again for every new Customer,
     * including ones built only to receive a Parcel. This list is the record's stored state:
     * writeToParcel sends it and the Parcel constructor replaces it wholesale.
     */
    private ArrayList columns = new ArrayList(
            CollectionsKt.listOf(new StoredEntity(0, "ID", ColumnType.INTEGER, 1, false, false, true),
                    new StoredEntity("", "cusName", ColumnType.STRING, 2, true, true, false),
                    new StoredEntity("", "cusLastName", ColumnType.STRING, 3, true, true, false),
                    new StoredEntity("", "cusPhone1", ColumnType.STRING, 4, true, true, false),
                    new StoredEntity("", "cusPhone2", ColumnType.STRING, 5, true, true, false),
                    new StoredEntity("", "cusPhone3", ColumnType.STRING, 6, true, true, false),
                    new StoredEntity("", "cusEmail", ColumnType.STRING, 7, true, true, false),
                    new StoredEntity("", "cusAddress", ColumnType.STRING, 8, true, true, false),
                    new StoredEntity("", "cusLocation", ColumnType.STRING, 9, true, true, false),
                    new StoredEntity("", "cusBankAccount1", ColumnType.STRING, 10, true, true, false),
                    new StoredEntity("", "cusBankAccount2", ColumnType.STRING, 11, true, true, false),
                    new StoredEntity("", "cusBankAccount3", ColumnType.STRING, 12, true, true, false),
                    new StoredEntity(0, "cusGender", ColumnType.INTEGER, 13, true, true, false),
                    new StoredEntity("", "cusNationalID", ColumnType.STRING, 14, true, true, false),
                    new StoredEntity(0, "cusBirthday", ColumnType.LONG, 15, true, true, false),
                    new StoredEntity(1, "cusBirthdayHasNotif", ColumnType.INTEGER, 16, true, true, false),
                    new StoredEntity(0, "cusIsStarred", ColumnType.INTEGER, 17, true, true, false),
                    new StoredEntity("", "cusNote", ColumnType.STRING, 18, true, true, false),
                    new StoredEntity("", "cusGUID", ColumnType.STRING, 19, true, true, false),
                    new StoredEntity(Long.valueOf(System.currentTimeMillis()), "RowAddedDate", ColumnType.LONG, 20, true, true, false),
                    new StoredEntity(Long.valueOf(System.currentTimeMillis()), "UpdateDate", ColumnType.LONG, 21, true, true, false)
            )
    );

    /**
     * Number of visits, copied from _cus_visit_count by the CustomerQueries readers. It stays at
     * zero on objects built any other way until a caller sets it.
     */
    private int visitCount;
    /**
     * Number of non-deleted invoices, copied from _cus_invoice_count by the readers. Like
     * visitCount, it is not part of the column list.
     */
    private int invoiceCount;
    /**
     * Set only by listByFilter for filter 1, where the value written is always true. Apart from
     * that, only writeToParcel and the Parcel constructor touch it in this file.
     */
    private boolean marked;
    /**
     * Selection flag that the readers reset to false on loaded objects. It travels through the
     * Parcel as one byte.
     */
    private boolean checked;
    /**
     * Average of visStars over this customer's visits. It reads 0 both when there are no visits
     * and when the stars really average 0.
     */
    private double visitStarAverage;
    /**
     * Scratch list that getPhoneNumbers clears and refills on every call, returning this same
     * object each time.
     */
    private ArrayList phoneNumbers = new ArrayList();

    /**
     * Reads the ID column through the base class. The readers set it first from the cursor, and
     * equals does not compare it.
     */
    public final int getId() {
        return super.getInt("ID");
    }

    public final void setId(int value) {
        super.setValue("ID", value);
    }

    public final String getName() {
        return super.getString("cusName");
    }

    public final void setName(String value) {
        super.setValue("cusName", value);
    }

    public final String getLastName() {
        return super.getString("cusLastName");
    }

    public final void setLastName(String value) {
        super.setValue("cusLastName", value);
    }

    public final String getPhone1() {
        return super.getString("cusPhone1");
    }

    /**
     * Replaces all non-digit characters in the phone number
     * */
    public final void setPhone1(String value) {
        // Example: "+1 (555) 010-2030" is stored as "15550102030". An empty string skips the regex
        // and is stored unchanged.
        super.setValue("cusPhone1", !Intrinsics.areEqual(value, "") ? (new Regex("\\D")).replace((CharSequence) value, "") : value);
    }

    public final String getPhone2() {
        return super.getString("cusPhone2");
    }

    /**
     * Replaces all non-digit characters in the phone number
     *
     * */
    public final void setPhone2(String value) {
        // A null value skips the regex just as an empty string does, so this slot holds null
        // whenever the database column is NULL.
        super.setValue("cusPhone2", value != null && !Intrinsics.areEqual(value, "") ? (new Regex("\\D")).replace((CharSequence) value, "") : value);
    }

    public final String getPhone3() {
        return super.getString("cusPhone3");
    }

    /**
     * Replaces all non-digit characters in the phone number
     * */
    public final void setPhone3(String value) {
        // Handles null and empty input the same way as setPhone2. A value made only of separators,
        // such as "--", becomes the empty string.
        super.setValue("cusPhone3", value != null && !Intrinsics.areEqual(value, "") ? (new Regex("\\D")).replace((CharSequence) value, "") : value);
    }

    public final String getEmail() {
        return super.getString("cusEmail");
    }

    public final void setEmail(String value) {
        super.setValue("cusEmail", value);
    }

    public final String getAddress() {
        return super.getString("cusAddress");
    }

    public final void setAddress(String value) {
        super.setValue("cusAddress", value);
    }

    public final String getLocation() {
        return super.getString("cusLocation");
    }

    public final void setLocation(String value) {
        super.setValue("cusLocation", value);
    }

    public final String getBankAccount1() {
        return super.getString("cusBankAccount1");
    }

    public final void setBankAccount1(String value) {
        super.setValue("cusBankAccount1", value);
    }

    public final String getBankAccount2() {
        return super.getString("cusBankAccount2");
    }

    public final void setBankAccount2(String value) {
        super.setValue("cusBankAccount2", value);
    }

    public final String getBankAccount3() {
        return super.getString("cusBankAccount3");
    }

    public final void setBankAccount3(String value) {
        super.setValue("cusBankAccount3", value);
    }

    public final int getGender() {
        return super.getInt("cusGender");
    }

    public final void setGender(int value) {
        super.setValue("cusGender", value);
    }

    public final String getNationalId() {
        return super.getString("cusNationalID");
    }

    public final void setNationalId(String value) {
        super.setValue("cusNationalID", value);
    }

    /**
     * Birthday as a long. insert, update and getBirthdayCustomers all treat 0 as no birthday.
     */
    public final long getBirthday() {
        return super.getLong("cusBirthday");
    }

    public final void setBirthday(long value) {
        super.setValue("cusBirthday", value);
    }

    /**
     * Stored as an INTEGER. Only the value 1 reads as true, so any other stored number reads as
     * false.
     */
    public final boolean isBirthdayHasNotif() {
        return super.getInt("cusBirthdayHasNotif") == 1;
    }

    /**
     * Writes 1 or 0, so the == 1 test in isBirthdayHasNotif gives back the same boolean.
     */
    public final void setBirthdayHasNotif(boolean value) {
        super.setValue("cusBirthdayHasNotif", value ? 1 : 0);
    }

    /**
     * Uses the same 1-or-0 encoding as the notification flag. listByFilter filter 4 keeps only
     * customers for which this is true.
     */
    public final boolean isStarred() {
        return super.getInt("cusIsStarred") == 1;
    }

    public final void setStarred(boolean value) {
        super.setValue("cusIsStarred", value ? 1 : 0);
    }

    public final String getNote() {
        return super.getString("cusNote");
    }

    public final void setNote(String value) {
        super.setValue("cusNote", value);
    }

    /**
     * listByFilter orders by this column, newest first; findByGuid looks customers up by it, and
     * getAllGuids lists its raw values.
     */
    public final String getGuid() {
        return super.getString("cusGUID");
    }

    public final void setGuid(String value) {
        super.setValue("cusGUID", value);
    }

    /**
     * listByFilter orders customers by this column, newest first. copy() does not carry it over.
     */
    public final long getRowAddedDate() {
        return super.getLong("RowAddedDate");
    }

    public final void setRowAddedDate(long value) {
        super.setValue("RowAddedDate", value);
    }

    /**
     * The readers copy UpdateDate into this column. copy() does not carry it over, and equals
     * ignores it.
     */
    public final void setUpdateDate(long value) {
        super.setValue("UpdateDate", value);
    }

    @Override
    public ArrayList getFields() {
        // Returns the live list rather than a copy, so any change made through it changes this
        // object's stored values.
        return this.columns;
    }

    @Override
    public String getTableName() {
        // Table name used for this record. The raw SQL elsewhere in this file names the same
        // table.
        return "T_Customer";
    }

    /**
     * Builds a fresh Customer and copies the 19 stored columns from ID to GUID through the
     * setters. Phone values pass the digit filter again, which leaves digit-only values as they
     * are. RowAddedDate, UpdateDate, the counts, the average and the flags are not copied. equals
     * compares only columns that are copied, so copying does not lose anything equals looks at.
     */
    public final Customer copy() {
        Customer customer = new Customer();
        customer.setId(this.getId());
        customer.setName(this.getName());
        customer.setLastName(this.getLastName());
        customer.setPhone1(this.getPhone1());
        customer.setPhone2(this.getPhone2());
        customer.setPhone3(this.getPhone3());
        customer.setEmail(this.getEmail());
        customer.setAddress(this.getAddress());
        customer.setLocation(this.getLocation());
        customer.setBankAccount1(this.getBankAccount1());
        customer.setBankAccount2(this.getBankAccount2());
        customer.setBankAccount3(this.getBankAccount3());
        customer.setGender(this.getGender());
        customer.setNationalId(this.getNationalId());
        customer.setBirthday(this.getBirthday());
        customer.setBirthdayHasNotif(this.isBirthdayHasNotif());
        customer.setStarred(this.isStarred());
        customer.setNote(this.getNote());
        customer.setGuid(this.getGuid());
        return customer;
    }

    public final String getFullName() {
        // Returns the empty string only when both parts are null or empty. Otherwise it gives a
        // leading space, the name, a space, then the last name, with null treated as empty.
        // Example: name "x" with last name null gives " x ", and name null with last name "y"
        // gives "  y".
        return this.getName() != null && this.getName().length() != 0 || this.getLastName() != null && this.getLastName().length() != 0 ? " " + (this.getName() == null ? "" : this.getName()) + " " + (this.getLastName() == null ? "" : this.getLastName()) : "";
    }

    public final String getNickName() {
        // Returns the same value as getFullName, as do getDisplayName and getCompanyName.
        return getFullName();
    }

    public final String getDisplayName() {
        return getFullName();
    }

    public final String getCompanyName() {
        return getFullName();
    }

    /**
     * Counts only invoices whose invIsDeleted is 0, because baseQuery filters on that before
     * counting.
     */
    public final int getInvoiceCount() {
        return this.invoiceCount;
    }

    public final void setInvoiceCount(int value) {
        this.invoiceCount = value;
    }

    public final int getVisitCount() {
        return this.visitCount;
    }

    public final void setVisitCount(int value) {
        this.visitCount = value;
    }

    public final void setMarked(boolean value) {
        this.marked = value;
    }

    public final double getVisitStarAverage() {
        return this.visitStarAverage;
    }

    public final void setVisitStarAverage(double value) {
        this.visitStarAverage = value;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean value) {
        this.checked = value;
    }

    public final ArrayList<String> getPhoneNumbers() {
        // Rebuilds the scratch list in slot order. Phone1 is added whenever it is not exactly the
        // empty string, while phone2 and phone3 must be non-null and non-empty. Because the same
        // list object comes back each call, a list held from an earlier call changes on the next
        // one. Example: slots "123", null and "456" give ["123", "456"].
        this.phoneNumbers.clear();
        if (!Intrinsics.areEqual(this.getPhone1(), "")) {
            this.phoneNumbers.add(this.getPhone1());
        }

        if (this.getPhone2() != null && this.getPhone2().length() != 0) {
            ArrayList numbers = this.phoneNumbers;
            String phone2 = this.getPhone2();
            numbers.add(phone2);
        }

        if (this.getPhone3() != null && this.getPhone3().length() != 0) {
            ArrayList numbers = this.phoneNumbers;
            String phone3 = this.getPhone3();
            numbers.add(phone3);
        }

        return this.phoneNumbers;
    }

    /**
     * Stores the number in the first empty phone slot, unless another slot already holds it
     * */
    public final void addPhone(String number) {
        addPhoneNumber(number);
    }

    /**
     * Tries only the first slot that equals the empty string. If phone1 is empty but number
     * matches phone2 or phone3, nothing is stored and the later slots are never tried. A null slot
     * does not equal "" and so is never filled here. The duplicate tests use number as given,
     * before the setter strips non-digits. Example: slots "111", "", "222" with number "222" reach
     * the phone2 branch, match phone3 and store nothing; with number "333", phone2 becomes "333".
     */
    public final void addPhoneNumber(String number) {
        if (Intrinsics.areEqual(this.getPhone1(), "")) {
            if (!Intrinsics.areEqual(this.getPhone2(), number) && !Intrinsics.areEqual(this.getPhone3(), number)) {
                this.setPhone1(number);
                return;
            }
        } else if (Intrinsics.areEqual(this.getPhone2(), "")) {
            if (!Intrinsics.areEqual(this.getPhone1(), number) && !Intrinsics.areEqual(this.getPhone3(), number)) {
                this.setPhone2(number);
                return;
            }
        } else if (Intrinsics.areEqual(this.getPhone3(), "") && !Intrinsics.areEqual(this.getPhone1(), number) && !Intrinsics.areEqual(this.getPhone2(), number)) {
            this.setPhone3(number);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly. The flags
        // argument is not used.
        parcel.writeTypedList(this.columns);
        parcel.writeInt(this.visitCount);
        parcel.writeInt(this.invoiceCount);
        // Each boolean is written as one byte, and the constructor reads any non-zero byte back as
        // true.
        parcel.writeByte((byte) (this.marked ? 1 : 0));
        parcel.writeByte((byte) (this.checked ? 1 : 0));
        parcel.writeDouble(this.visitStarAverage);
        // Sends the scratch list as it stood after the last getPhoneNumbers call. The phone
        // columns themselves already travel inside the columns list.
        parcel.writeStringList(this.phoneNumbers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares 18 user-entered columns, from name to GUID. ID, RowAddedDate, UpdateDate, the
        // counts, the average and the flags are ignored, so two rows with different IDs but
        // identical content are equal. The string comparisons treat two nulls as equal.
        return obj instanceof Customer
                && Intrinsics.areEqual(
                    this.getName(),
                    ((Customer) obj).getName()) && Intrinsics.areEqual(this.getLastName(), ((Customer) obj).getLastName())
                    && Intrinsics.areEqual(this.getPhone1(), ((Customer) obj).getPhone1())
                    && Intrinsics.areEqual(this.getPhone2(), ((Customer) obj).getPhone2())
                    && Intrinsics.areEqual(this.getPhone3(), ((Customer) obj).getPhone3())
                    && Intrinsics.areEqual(this.getEmail(), ((Customer) obj).getEmail())
                    && Intrinsics.areEqual(this.getAddress(), ((Customer) obj).getAddress())
                    && Intrinsics.areEqual(this.getLocation(), ((Customer) obj).getLocation())
                    && Intrinsics.areEqual(this.getBankAccount1(), ((Customer) obj).getBankAccount1())
                    && Intrinsics.areEqual(this.getBankAccount2(), ((Customer) obj).getBankAccount2())
                    && Intrinsics.areEqual(this.getBankAccount3(), ((Customer) obj).getBankAccount3())
                    && this.getGender() == ((Customer) obj).getGender()
                    && Intrinsics.areEqual(this.getNationalId(), ((Customer) obj).getNationalId())
                    && this.getBirthday() == ((Customer) obj).getBirthday()
                    && this.isBirthdayHasNotif() == ((Customer) obj).isBirthdayHasNotif()
                    && this.isStarred() == ((Customer) obj).isStarred()
                    && Intrinsics.areEqual(this.getNote(), ((Customer) obj).getNote())
                    && Intrinsics.areEqual(this.getGuid(), ((Customer) obj).getGuid());
    }

    /**
     * Returns true when no other T_Customer row has the same name, last name and phone1. The row
     * with this object's own ID is excluded, so an unchanged saved record still counts as unique.
     * Values are added to args in the same order as their ? placeholders: name, last name, then
     * phone1.
     */
    public final boolean isUnique() {
        ArrayList<String> args = new ArrayList<>();
        String fName;
        // A null name adds neither a placeholder nor an argument, which keeps args aligned with
        // the ? marks.
        if (this.getName() == null) fName = "cusName IS NULL";
        else {
            // An empty name also matches NULL in the database. Example: name "", last name "y",
            // phone1 "123" and ID 5 give WHERE (cusName = ? OR cusName IS NULL) AND (cusLastName =
            // ?) AND cusPhone1 = ? AND ID != 5, with args "", "y", "123".
            fName = "(cusName = ?" + (this.getName().length() == 0 ? " OR cusName IS NULL" : "") + ")";
            args.add(this.getName());
        }

        String lName;
        if(this.getLastName() == null) lName = "cusLastName IS NULL";
        else {
            lName = "(cusLastName = ?" + (this.getLastName().length() == 0 ? " OR cusLastName IS NULL" : "") + ")";
            args.add(this.getLastName());
        }
        // String.valueOf turns a null phone1 into the text "null", so the phone placeholder always
        // gets an argument.
        args.add(String.valueOf(this.getPhone1()));

        // ID is an int, so concatenating it yields a plain numeric literal. trimIndent removes the
        // shared leading whitespace of the query text.
        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(StringsKt.trimIndent("\n                SELECT * FROM T_Customer  WHERE \n                    " + fName + " AND \n                    " + lName + " AND \n                    cusPhone1 = ? AND \n                    ID != " + this.getId() + "\n            "), args.toArray(new String[0]));
        // Only the row count matters. The cursor is closed before the result is returned.
        int count = cursor.getCount();
        cursor.close();
        return count == 0;
    }

    @Override
    public int insert() {
        // The base insert runs first because the ID it returns keys the reminder job. Unlike
        // update, insert never completes a job when the flag is off or the birthday is 0; it
        // simply adds none.
        int lastId = super.insert();
        if (this.isBirthdayHasNotif() && this.getBirthday() != 0L) {
            // Moves the stored birthday to the year reported by a no-argument DateValue, and that
            // moved time becomes the job time. Type 2 is the job type that delete and
            // deleteCustomers later match by customer ID.
            DateValue bDay = new DateValue(Long.valueOf(this.getBirthday()));
            bDay.setYear(new DateValue().getYear());
            // The last argument is a preference string parsed with Boolean.parseBoolean. That
            // gives true only for "true" in any letter case, and false for null or anything else.
            DailyJob.queries.upsertJob(
                    lastId,
                    2,
                    (bDay.getTime()).longValue(),
                    Boolean.parseBoolean(AppPreferences.instance.getString(Froosha.Companion.getApplication().getResources().getString(R.string.USE_EXACT_BIRTHDAY_REMINDER)))
            );
        }
        return lastId;
    }

    public void update(String column) {
        // Convenience overload that wraps one column name in a one-element array.
        update(new String[]{column});
    }

    @Override
    public void update(String[] arg) {
        // The base update runs first, then the type-2 job is brought in line. While notification
        // is on and a birthday exists, the job is upserted with the birthday moved to the current
        // DateValue year. Otherwise it is completed, so clearing either the flag or the birthday
        // ends the reminder. getId() must already hold the saved ID, because the job is keyed by
        // it.
        super.update(arg);
        if (this.isBirthdayHasNotif() && this.getBirthday() != 0L) {
            DateValue bDay = new DateValue(Long.valueOf(this.getBirthday()));
            bDay.setYear(new DateValue().getYear());
            DailyJob.queries.upsertJob(this.getId(),2, (bDay.getTime()).longValue(), Boolean.parseBoolean(AppPreferences.instance.getString(Froosha.Companion.getApplication().getResources().getString(R.string.USE_EXACT_BIRTHDAY_REMINDER))));
        } else {
            DailyJob.queries.completeJob(this.getId(), 2);
        }
    }

    @Override
    public void delete() {
        // Deletes through each related object's own delete call. Invoices for this customer ID are
        // flagged deleted first, then each visit found for this customer is deleted, then this
        // row, and finally its type-2 job is completed. CustomerQueries.deleteCustomers removes
        // the same kinds of data with direct SQL instead.
        ArrayList invoices = Invoice.queries.findByCustomerId(this.getId(), null);
        Iterator invoiceIterator = invoices.iterator();

        while(invoiceIterator.hasNext()) {
            Invoice invoice = (Invoice)invoiceIterator.next();
            // setDeleted(true) comes before delete, so each invoice is already flagged when its
            // delete runs.
            invoice.setDeleted(true);
            invoice.delete();
        }

        ArrayList visits = Visit.DAO.findByCustomer(this);
        Iterator visitIterator = visits.iterator();

        while(visitIterator.hasNext()) {
            Visit visit = (Visit)visitIterator.next();
            visit.delete();
        }

        super.delete();
        // Runs after the row is gone; getId() still returns the ID held in memory.
        DailyJob.queries.completeJob(this.getId(),2);
    }

    /**
     * Leaves all setup to the field initializers, which build the column list and an empty phone
     * list.
     */
    public Customer() {
    }


    public Customer(Parcel parcel) {
        // Calling this() runs the initializers first; each field is then replaced in the order
        // writeToParcel wrote it. A null list read from the parcel becomes an empty list rather
        // than keeping the default column list.
        this();

        ArrayList fields = parcel.createTypedArrayList(StoredEntity.CREATOR);
        columns = fields == null ? new ArrayList() : fields;
        visitCount = parcel.readInt();
        invoiceCount = parcel.readInt();
        marked = parcel.readByte() != 0;
        checked = parcel.readByte() != 0;
        visitStarAverage = parcel.readDouble();
        // Restores the scratch phone list. A null result becomes an empty list.
        ArrayList numbers = parcel.createStringArrayList();
        phoneNumbers = numbers == null ? new ArrayList() : numbers;
    }

    public static final String getBaseQuery() {
        // Exposes the shared SELECT so CustomerQueries can append its own WHERE and ORDER BY
        // clauses.
        return baseQuery;
    }

    public static ArrayList<String> getAllGuids() {
        return CustomerRepository.getAllGuids();
    }

    public static Customer findByGuid(String guid) {
        return CustomerRepository.findByGuid(guid);
    }

    public static Customer findById(int id) {
        return CustomerRepository.findById(id);
    }

    /**
     * Forwards to listByFilter, so the filter codes described there apply. getByFilterMode below
     * does the same.
     */
    public static ArrayList<Customer> getList(int filterType) {
        return CustomerRepository.listByFilter(filterType);
    }

    public static ArrayList<Customer> getByFilterMode(int filterType) {
        return CustomerRepository.listByFilter(filterType);
    }

    public static ArrayList<Customer> findAll() {
        // Forwards to getBirthdayCustomers, so the result holds only customers whose birthday is
        // not 0, not every row.
        return CustomerRepository.getBirthdayCustomers();
    }

    /**
     * Stateless group of SQL helpers. Each reader opens a cursor from AppDatabase, copies rows
     * into new Customer objects through the public setters, and closes the cursor before
     * returning.
     */
    public static final class CustomerQueries {

        public final void deleteCustomers(ArrayList customers) {
            // Collects the IDs in list order. The initial capacity is the collection size, or 10
            // when the size is not known.
            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customers, 10));
            Iterator customerIterator = customers.iterator();
            while (customerIterator.hasNext()) {
                ids.add(((Customer) customerIterator.next()).getId());
            }
            // Joins the IDs with commas, with no prefix, no postfix and no limit (-1). Example:
            // IDs 4, 9 and 12 give "4,9,12".
            String joinToString = CollectionsKt.joinToString(ids, ",", "", "", -1, "...", null);

            // Subquery text selecting every invoice ID of these customers, whatever their
            // invIsDeleted value. The next two statements reuse it.
            String invoiceIds = "(SELECT I.ID FROM T_Invoice AS I WHERE I.cusID IN (" + joinToString + "))";

            /* Deleting invoice details and invoices */
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_Invoice_Details WHERE invID IN " + invoiceIds);
            // Type-1 jobs are keyed by invoice ID. They are found through the same subquery while
            // the invoice rows still exist.
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_DailyJob WHERE  \n                   jobFK IN " + invoiceIds + " AND\n                   jobType = 1");
            // Invoice rows go after their details and jobs, because those statements find their
            // invoices through invoiceIds and need these rows still present.
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_Invoice WHERE cusID IN (" + joinToString + ")");

            /* Deleting visits */
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_DailyJob WHERE  \n                   jobFK IN (SELECT V.ID FROM T_Visit AS V WHERE V.cusID IN (" + joinToString + ")) AND\n                   jobType = 3");
            // Runs after the type-3 job statement, which needs these visit rows present to resolve
            // its subquery. Next, type-2 reminders are removed by customer ID, and the customer
            // rows go last.
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_Visit WHERE cusID IN (" + joinToString + ")");

            /* Deleting Reminders */
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_DailyJob WHERE  \n                   jobFK IN (" + joinToString + ") AND\n                   jobType = 2");

            /* Deleting customers */
            AppDatabase.Companion.getDatabase().execSQL("DELETE FROM T_Customer WHERE ID IN (" + joinToString + ")");
        }

        /**
         * Loads all customers newest first by RowAddedDate, then keeps rows by filterType. Filter
         * 1 keeps customers with at least one visit or non-deleted invoice and marks them, 2 keeps
         * those with no visits, 3 keeps those with at least one visit, and 4 keeps starred ones.
         * Any other value keeps all rows. Example: zero visits and two invoices pass filters 1 and
         * 2 but not 3. The filtering happens in Java after each row is read.
         */
        public final ArrayList<Customer> listByFilter(int filterType) {
            ArrayList customers = new ArrayList();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(StringsKt.trimIndent(Customer.getBaseQuery() + " ORDER BY RowAddedDate DESC"), null);
            // The count check skips moveToFirst on an empty result, and an empty list is returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    Customer customer = new Customer();
                    customer.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("cusName")));
                    customer.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("cusLastName")));
                    String phone1;
                    // A NULL cusPhone1 becomes the empty string, so a loaded customer never has a
                    // null phone1. The other two phones keep NULL as null.
                    customer.setPhone1((phone1 = cursor.getString(cursor.getColumnIndexOrThrow("cusPhone1"))) == null ? "" : phone1);
                    customer.setPhone2(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone2")));
                    customer.setPhone3(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone3")));
                    customer.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("cusEmail")));
                    customer.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("cusAddress")));
                    customer.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("cusLocation")));
                    customer.setBankAccount1(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount1")));
                    customer.setBankAccount2(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount2")));
                    customer.setBankAccount3(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount3")));
                    customer.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("cusGender")));
                    customer.setNationalId(cursor.getString(cursor.getColumnIndexOrThrow("cusNationalID")));
                    customer.setBirthday(cursor.getLong(cursor.getColumnIndexOrThrow("cusBirthday")));
                    customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndexOrThrow("cusBirthdayHasNotif")) == 1);
                    customer.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("cusIsStarred")) == 1);
                    customer.setNote(cursor.getString(cursor.getColumnIndexOrThrow("cusNote")));
                    customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    customer.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    customer.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("cusGUID")));
                    customer.setChecked(false);
                    // These three values come from the baseQuery aliases, not from T_Customer
                    // columns.
                    customer.setInvoiceCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_invoice_count")));
                    customer.setVisitCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_visit_count")));
                    customer.setVisitStarAverage(cursor.getDouble(cursor.getColumnIndexOrThrow("_cus_vis_star_avg")));
                    switch(filterType) {
                        case 1:
                            if (customer.getVisitCount() > 0 || customer.getInvoiceCount() > 0) {
                                // The argument repeats the enclosing if test, so marked is always
                                // set to true here.
                                customer.setMarked(customer.getVisitCount() > 0 || customer.getInvoiceCount() > 0);
                                customers.add(customer);
                            }
                            break;
                        case 2:
                            if (customer.getVisitCount() == 0) {
                                customers.add(customer);
                            }
                            break;
                        case 3:
                            if (customer.getVisitCount() > 0) {
                                customers.add(customer);
                            }
                            break;
                        case 4:
                            if (customer.isStarred()) {
                                customers.add(customer);
                            }
                            break;
                        default:
                            customers.add(customer);
                            break;
                    }
                    // Advancing at the end of each pass ends the loop once the cursor reaches
                    // isAfterLast.
                    cursor.moveToNext();
                }
            }
            cursor.close();

            return customers;
        }

        public final ArrayList<Customer> getBirthdayCustomers() {
            // Returns every customer whose cusBirthday is not 0, regardless of the notification
            // flag, in database order, since no ORDER BY is added. Unlike listByFilter, checked is
            // not reset here; it keeps the false that a new boolean field starts with.
            ArrayList customers = new ArrayList();
            //Extracting only customers who have birthdays
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(
                    Customer.getBaseQuery() + " WHERE C.cusBirthday != 0", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    Customer customer = new Customer();
                    customer.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("cusName")));
                    customer.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("cusLastName")));
                    String phone1;
                    customer.setPhone1((phone1 = cursor.getString(cursor.getColumnIndexOrThrow("cusPhone1"))) == null ? "" : phone1);
                    customer.setPhone2(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone2")));
                    customer.setPhone3(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone3")));
                    customer.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("cusEmail")));
                    customer.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("cusAddress")));
                    customer.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("cusLocation")));
                    customer.setBankAccount1(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount1")));
                    customer.setBankAccount2(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount2")));
                    customer.setBankAccount3(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount3")));
                    customer.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("cusGender")));
                    customer.setNationalId(cursor.getString(cursor.getColumnIndexOrThrow("cusNationalID")));
                    customer.setBirthday(cursor.getLong(cursor.getColumnIndexOrThrow("cusBirthday")));
                    customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndexOrThrow("cusBirthdayHasNotif")) == 1);
                    customer.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("cusIsStarred")) == 1);
                    customer.setNote(cursor.getString(cursor.getColumnIndexOrThrow("cusNote")));
                    customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    customer.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    customer.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("cusGUID")));
                    customer.setInvoiceCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_invoice_count")));
                    customer.setVisitCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_visit_count")));
                    customer.setVisitStarAverage(cursor.getDouble(cursor.getColumnIndexOrThrow("_cus_vis_star_avg")));
                    customers.add(customer);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return customers;
        }

        public final ArrayList<Customer> getCustomersWithoutActivity() {
            // Returns customers with no non-deleted invoice and no visit. The SQL WHERE and the
            // Java check at the end test the same condition, so a row is added only when both
            // counts are 0.
            ArrayList customers = new ArrayList();
            //Extracting only customers who have no invoice/visits
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(Customer.getBaseQuery() + " WHERE _cus_invoice_count = 0 AND _cus_visit_count = 0", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    Customer customer = new Customer();
                    customer.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("cusName")));
                    customer.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("cusLastName")));
                    String phone1;
                    customer.setPhone1((phone1 = cursor.getString(cursor.getColumnIndexOrThrow("cusPhone1"))) == null ? "" : phone1);
                    customer.setPhone2(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone2")));
                    customer.setPhone3(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone3")));
                    customer.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("cusEmail")));
                    customer.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("cusAddress")));
                    customer.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("cusLocation")));
                    customer.setBankAccount1(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount1")));
                    customer.setBankAccount2(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount2")));
                    customer.setBankAccount3(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount3")));
                    customer.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("cusGender")));
                    customer.setNationalId(cursor.getString(cursor.getColumnIndexOrThrow("cusNationalID")));
                    customer.setBirthday(cursor.getLong(cursor.getColumnIndexOrThrow("cusBirthday")));
                    customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndexOrThrow("cusBirthdayHasNotif")) == 1);
                    customer.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("cusIsStarred")) == 1);
                    customer.setNote(cursor.getString(cursor.getColumnIndexOrThrow("cusNote")));
                    customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    customer.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    customer.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("cusGUID")));
                    customer.setChecked(false);
                    customer.setInvoiceCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_invoice_count")));
                    customer.setVisitCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_visit_count")));
                    customer.setVisitStarAverage(cursor.getDouble(cursor.getColumnIndexOrThrow("_cus_vis_star_avg")));

                    if(customer.getVisitCount() == 0 && customer.getInvoiceCount() == 0) customers.add(customer);

                    cursor.moveToNext();
                }
            }
            cursor.close();
            return customers;
        }

        public final ArrayList<String> getAllGuids() {
            // Adds one entry per T_Customer row, including any NULL or repeated GUID as stored. No
            // aggregate join is used.
            ArrayList guids = new ArrayList();

            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT cusGUID FROM T_Customer", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    guids.add(cursor.getString(cursor.getColumnIndexOrThrow("cusGUID")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return guids;
        }

        public final Customer findByGuid(String guid) {
            // Binds guid as a parameter. It returns null when no row matches, and reads only the
            // first row if several share the GUID.
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(Customer.getBaseQuery() + " WHERE cusGUID = ?", new String[]{guid});
            // On an empty cursor moveToFirst just returns false, so calling it before the count
            // check is harmless.
            cursor.moveToFirst();
            Customer result = null;
            if (cursor.getCount() > 0) {
                Customer customer = new Customer();
                customer.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("cusName")));
                customer.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("cusLastName")));
                String phone1;
                customer.setPhone1((phone1 = cursor.getString(cursor.getColumnIndexOrThrow("cusPhone1"))) == null ? "" : phone1);
                customer.setPhone2(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone2")));
                customer.setPhone3(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone3")));
                customer.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("cusEmail")));
                customer.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("cusAddress")));
                customer.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("cusLocation")));
                customer.setBankAccount1(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount1")));
                customer.setBankAccount2(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount2")));
                customer.setBankAccount3(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount3")));
                customer.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("cusGender")));
                customer.setNationalId(cursor.getString(cursor.getColumnIndexOrThrow("cusNationalID")));
                customer.setBirthday(cursor.getLong(cursor.getColumnIndexOrThrow("cusBirthday")));
                customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndexOrThrow("cusBirthdayHasNotif")) == 1);
                customer.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("cusIsStarred")) == 1);
                customer.setNote(cursor.getString(cursor.getColumnIndexOrThrow("cusNote")));
                customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                customer.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                customer.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("cusGUID")));
                customer.setInvoiceCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_invoice_count")));
                customer.setVisitCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_visit_count")));
                customer.setVisitStarAverage(cursor.getDouble(cursor.getColumnIndexOrThrow("_cus_vis_star_avg")));
                customer.setChecked(false);
                result = customer;
            }

            cursor.close();
            return result;
        }

        public final Customer findById(int id) {
            // Never returns null. When no row has this ID, the new Customer comes back with none
            // of its fields set from the database, so a null check cannot detect a miss.
            Customer customer = new Customer();
            // id is an int, so appending it directly gives a numeric literal.
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(Customer.getBaseQuery() + " WHERE ID = " + id, null);
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                customer.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("cusName")));
                customer.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("cusLastName")));
                String phone1;
                customer.setPhone1((phone1 = cursor.getString(cursor.getColumnIndexOrThrow("cusPhone1"))) == null ? "" : phone1);
                customer.setPhone2(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone2")));
                customer.setPhone3(cursor.getString(cursor.getColumnIndexOrThrow("cusPhone3")));
                customer.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("cusEmail")));
                customer.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("cusAddress")));
                customer.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("cusLocation")));
                customer.setBankAccount1(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount1")));
                customer.setBankAccount2(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount2")));
                customer.setBankAccount3(cursor.getString(cursor.getColumnIndexOrThrow("cusBankAccount3")));
                customer.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("cusGender")));
                customer.setNationalId(cursor.getString(cursor.getColumnIndexOrThrow("cusNationalID")));
                customer.setBirthday(cursor.getLong(cursor.getColumnIndexOrThrow("cusBirthday")));
                customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndexOrThrow("cusBirthdayHasNotif")) == 1);
                customer.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("cusIsStarred")) == 1);
                customer.setNote(cursor.getString(cursor.getColumnIndexOrThrow("cusNote")));
                customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                customer.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                customer.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("cusGUID")));
                customer.setVisitCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_visit_count")));
                customer.setInvoiceCount(cursor.getInt(cursor.getColumnIndexOrThrow("_cus_invoice_count")));
                customer.setVisitStarAverage(cursor.getDouble(cursor.getColumnIndexOrThrow("_cus_vis_star_avg")));
                customer.setChecked(false);
            }
            cursor.close();
            return customer;
        }

        public final Customer getById(int id) {
            // Alias for findById.
            return findById(id);
        }

        public final ArrayList<Customer> getList(int filterType) {
            // getList and findCustomers below both forward to listByFilter with the same filter
            // codes.
            return listByFilter(filterType);
        }

        public final ArrayList<Customer> findCustomers(int filterType) {
            return listByFilter(filterType);
        }

        public final ArrayList<Customer> findDeactiveCustomers() {
            // Forwards to getCustomersWithoutActivity.
            return getCustomersWithoutActivity();
        }

        public final void removeCustomers(ArrayList customers) {
            // Forwards to deleteCustomers, with its SQL order of deletions.
            deleteCustomers(customers);
        }

        /**
         * The public constructor below ignores its marker argument and delegates here. The static
         * field in Customer calls it with null.
         */
        private CustomerQueries() {
        }

        public CustomerQueries(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Android uses this to rebuild Customer objects from a Parcel through the Parcel constructor.
     * newArray returns a typed array filled with nulls.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel parcel) {
            return new Customer(parcel);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
