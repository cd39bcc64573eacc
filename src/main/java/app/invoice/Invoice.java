/*
 * Stores invoices in T_Invoice through the BaseTable column list, loads them joined with their
 * customer and detail lines, works out totals and payment status, and exports them as shared text
 * or PDF. Each loader sets the columns from a cursor, attaches the customer, then calls
 * refreshDetails, which reads the lines and recomputes status; the paid amounts must be set before
 * that call, since status compares them with a balance that depends on the lines. The totals chain
 * runs: line gross, minus line discounts, plus tax, minus the invoice discount, minus rounding,
 * minus payments. insert, update and delete keep a reminder job in DailyJob in step with the
 * status and due date. The statics are also reachable through one Queries instance held in
 * Companion, companion and queries.
 */
package app.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.x_utils.activity.X_DocumentViewerAct;

import app.contacts.Customer;
import app.dailyjob.list.DailyJob;
import app.date.DateFormatter;
import app.date.DateValue;
import app.db.AppDatabase;
import app.db.BaseTable;
import app.db.StoredEntity;
import app.invoice.detail.InvoiceDetail;
import app.invoice.pdf.InvoicePdfBuilder;
import app.invoice.pdf.InvoicePdfGenerator;
import app.labels.TemplateType;
import app.activation.ActivationType;
import app.license.License;
import app.prefs.AppPreferences;
import app.productlist.ProductListFragment;
import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invoice row of T_Invoice kept as a column list in BaseTable, plus the joined Customer, the
 * detail lines and a UI-only selection flag. Totals and the paid status are worked out from the
 * details and paid amounts on demand, not read from stored totals.
 */
public class Invoice extends BaseTable implements Parcelable {

    /**
     * Rebuilds through the Parcel constructor, which must read in the same order that
     * writeToParcel writes.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
    /**
     * Joined customer row; only its id is a stored column (cusID), and setCustomerId keeps this
     * field matching that id.
     */
    private Customer customer;
    /**
     * Stored fields as BaseTable sees them; getFields hands BaseTable this same list, and every
     * typed getter and setter goes through BaseTable by column name.
     */
    private ArrayList<StoredEntity> columns;
    /**
     * Detail lines; every total loops over this list, and refreshDetails or setDetails replace it
     * as a whole.
     */
    private ArrayList<InvoiceDetail> details;
    /**
     * UI selection flag; it is parcelled and compared in equals, but it is not one of the stored
     * columns.
     */
    private boolean selected;

    /**
     * Each construction reads several preferences and runs the max-number query, so every row a
     * loader builds costs one more query. The settlement preferences go through Integer.valueOf,
     * so a missing or non-numeric value throws NumberFormatException here. Defaults are: not paid,
     * number one above the highest stored, date now, settlement date now plus the default days.
     */
    public Invoice() {
        // Tax default example: with tax calculation on and a tax preference of "9", invTax is 9 /
        // 100.0 = 0.09; with it off it is 0.0. Rates stay fractions from here on, which
        // getTaxTotal relies on.
        ArrayList<StoredEntity> dbCols = new ArrayList<>(
                Arrays.asList(
                        new StoredEntity(0, DBColName.ID, ColumnType.INTEGER,
                                1, false, false, true),
                        new StoredEntity(0, DBColName.cusID, ColumnType.INTEGER,
                                2, true, true, false),
                        new StoredEntity("", DBColName.invToAlias, ColumnType.STRING,
                                3, true, true, false),
                        new StoredEntity(res(R.string.add_and_edit_invoice_title_default), DBColName.invTitle, ColumnType.STRING,
                                4, true, true, false),
                        new StoredEntity(PaymentStatus.NOT_PAID.getId(), DBColName.invState, ColumnType.INTEGER,
                                5, true, true, false),
                        new StoredEntity("", DBColName.invDescription, ColumnType.STRING,
                                6, true, true, false),
                        new StoredEntity(getMaxInvoiceNumber() + 1, DBColName.invNumber, ColumnType.INTEGER,
                                7, true, true, false),
                        new StoredEntity(new Date().getTime(), DBColName.invDate, ColumnType.LONG,
                                8, true, true, false),
                        new StoredEntity(getDefaultSettlementDate(), DBColName.invSettlementDate, ColumnType.LONG,
                                9, true, true, false),
                        new StoredEntity(Integer.valueOf(pref(res(R.string.inv_default_settlement_in_days))), DBColName.invSettlementInDays, ColumnType.INTEGER,
                                10, true, true, false),
                        new StoredEntity(Integer.valueOf(pref(res(R.string.inv_default_settlement_type))), DBColName.invSettlementType, ColumnType.INTEGER,
                                11, true, true, false),
                        new StoredEntity(0, DBColName.invDiscount, ColumnType.DOUBLE,
                                12, true, true, false),
                        new StoredEntity(0, DBColName.invIsDiscountPercent, ColumnType.INTEGER,
                                13, true, true, false),
                        new StoredEntity(0, DBColName.invPaidCheck, ColumnType.DOUBLE,
                                14, true, true, false),
                        new StoredEntity(0, DBColName.invPaidCache, ColumnType.DOUBLE,
                                15, true, true, false),
                        new StoredEntity(0, DBColName.invIsDeleted, ColumnType.INTEGER,
                                16, true, true, false),
                        new StoredEntity(Boolean.parseBoolean(pref(res(R.string.inv_print_calculate_tax))) ? Double.parseDouble(pref(res(R.string.inv_tax))) / 100.0 : 0.0, DBColName.invTax, ColumnType.DOUBLE,
                                15, true, true, false),
                        new StoredEntity(new Date().getTime(), DBColName.RowAddedDate, ColumnType.LONG,
                                17, true, true, false),
                        new StoredEntity(new Date().getTime(), DBColName.UpdateDate, ColumnType.LONG,
                                18, true, true, false)
                )
        );
        columns = new ArrayList<>(dbCols);
        // Starts empty, so the totals are zero until lines are set or refreshDetails loads them.
        details = new ArrayList<>();
    }

    /**
     * this() runs first so every field starts valid, then the parcelled columns, flag, customer
     * and lines replace the defaults in the write order of writeToParcel.
     */
    protected Invoice(Parcel in) {
        this();
        columns = in.createTypedArrayList(StoredEntity.CREATOR);
        selected = in.readByte() != 0;
        customer = in.readParcelable(Customer.class.getClassLoader());
        details = in.createTypedArrayList(InvoiceDetail.CREATOR);
    }

    /**
     * Cash plus cheque payments; the single figure that status and the final price compare
     * against.
     */
    private double getTotalPaid() {
        return getPaidCache() + getPaidCheck();
    }

    /**
     * True when sizes match and each line here has an equal line in targetDetails. Matching is by
     * membership, so duplicates are not counted: with equal sizes, [a, a] against [a, b] gives
     * true. Only equals uses it.
     */
    private boolean hasSameDetails(ArrayList<InvoiceDetail> targetDetails) {

        boolean result;

        if (getDetails().size() == targetDetails.size()) {

            result = true;

            for (InvoiceDetail detail : getDetails()) {
                boolean found = false;
                for (InvoiceDetail detailTarget : targetDetails) {
                    if (detail.equals(detailTarget)) {
                        found = true;
                        break;
                    }
                }
                if (!found) result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Stores the row, then schedules a reminder for any status but PAID; a paid invoice gets no
     * job. The reminder date is the invoice date plus settlement days when the settlement type is
     * 0, else the stored settlement date. Whether it is enabled comes from the invoice
     * notification preference. Returns the id from BaseTable.insert.
     */
    @Override
    public int insert() {
        int id = super.insert();

        if (getStatus() != PaymentStatus.PAID) {

            DailyJob.queries.upsertJob(id, 1,
                    getSettlementType() == 0 ? getDueDate() : getSettlementDate(),
                    Boolean.parseBoolean(pref(res(R.string.ntf_invoice_is_enabled)))
            );
        }

        return id;
    }

    /**
     * After saving the named columns, a paid invoice's job is completed and any other status
     * re-upserts it with the current due date, so a changed date or settlement setting moves the
     * reminder. The status checked is the in-memory one, which the paid and discount setters and
     * refreshDetails keep current.
     */
    @Override
    public void update(String[] columnNames) {
        super.update(columnNames);
        long dueDate = getSettlementType() == 0 ? getDueDate() : getSettlementDate();
        if (getStatus() == PaymentStatus.PAID) {
            DailyJob.queries.completeJob(getId(), 1);
        } else {
            DailyJob.queries.upsertJob(getId(), 1, dueDate,
                    Boolean.parseBoolean(pref(res(R.string.ntf_invoice_is_enabled)))
            );
        }
    }

    /**
     * Non-deleted invoices of one customer, each with its customer and lines. The INNER JOIN drops
     * invoices whose customer row is gone. Ids are read through the A_ID and C_ID aliases because
     * both tables have an ID column.
     */
    public static ArrayList<Invoice> getInvoicesByCustomer(int cusId) {
        ArrayList<Invoice> invoices = new ArrayList<>();
        
        // cusId is an int, so the concatenated text is always a plain number.
        String where = "WHERE cusID = " + cusId + " AND A.invIsDeleted = 0";

        String sql = "SELECT A.ID as '" + DBColName.A_ID + "',A.*,C.ID as '" + DBColName.C_ID + "',C.* \n"
                + "FROM " + TableName.T_Invoice + " A \n"
                + "INNER JOIN " + TableName.T_Customer + " AS C ON C.ID = A.cusID "
                + where;

        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        // An empty result skips the loop and returns an empty list.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Invoice invoice = new Invoice();
                invoice.setId(cursor.getInt(cursor.getColumnIndex(DBColName.A_ID)));
                invoice.setToAlias((cursor.getString(cursor.getColumnIndex(DBColName.invToAlias))));
                invoice.setTitle(cursor.getString(cursor.getColumnIndex(DBColName.invTitle)));
                invoice.setState(cursor.getInt(cursor.getColumnIndex(DBColName.invState)));
                invoice.setDescription(cursor.getString(cursor.getColumnIndex(DBColName.invDescription)));
                invoice.setNumber(cursor.getInt(cursor.getColumnIndex(DBColName.invNumber)));
                invoice.setDate(cursor.getLong(cursor.getColumnIndex(DBColName.invDate)));
                invoice.setSettlementDate(cursor.getLong(cursor.getColumnIndex(DBColName.invSettlementDate)));
                invoice.setSettlementInDays(cursor.getInt(cursor.getColumnIndex(DBColName.invSettlementInDays)));
                invoice.setSettlementType(cursor.getInt(cursor.getColumnIndex(DBColName.invSettlementType)));
                invoice.setDiscount(cursor.getDouble(cursor.getColumnIndex(DBColName.invDiscount)));
                invoice.setDiscountPercent(cursor.getInt(cursor.getColumnIndex(DBColName.invIsDiscountPercent)) == 1);
                invoice.setDeleted(cursor.getInt(cursor.getColumnIndex(DBColName.invIsDeleted)) == 1);
                invoice.setTax(cursor.getDouble(cursor.getColumnIndex(DBColName.invTax)));
                invoice.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
                invoice.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));

                // Each paid setter recomputes status against the still-empty line list;
                // refreshDetails below recomputes it with the real lines, so it must stay after
                // these.
                invoice.setPaidCheck(cursor.getDouble(cursor.getColumnIndex(DBColName.invPaidCheck)));
                invoice.setPaidCache(cursor.getDouble(cursor.getColumnIndex(DBColName.invPaidCache)));
                invoice.setSelected(false);

                // The customer is rebuilt from the joined columns of the same row.
                Customer customer = new Customer();
                customer.setId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));
                customer.setName(cursor.getString(cursor.getColumnIndex(DBColName.cusName)));
                customer.setLastName(cursor.getString(cursor.getColumnIndex(DBColName.cusLastName)));
                customer.setPhone1(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone1)));
                customer.setPhone2(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone2)));
                customer.setPhone3(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone3)));
                customer.setEmail(cursor.getString(cursor.getColumnIndex(DBColName.cusEmail)));
                customer.setAddress(cursor.getString(cursor.getColumnIndex(DBColName.cusAddress)));
                customer.setLocation(cursor.getString(cursor.getColumnIndex(DBColName.cusLocation)));
                customer.setBankAccount1(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount1)));
                customer.setBankAccount2(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount2)));
                customer.setBankAccount3(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount3)));
                customer.setGender(cursor.getInt(cursor.getColumnIndex(DBColName.cusGender)));
                customer.setNationalId(cursor.getString(cursor.getColumnIndex(DBColName.cusNationalID)));
                customer.setBirthday(cursor.getLong(cursor.getColumnIndex(DBColName.cusBirthday)));
                customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndex(DBColName.cusBirthdayHasNotif)) == 1);
                customer.setStarred(cursor.getInt(cursor.getColumnIndex(DBColName.cusIsStarred)) == 1);
                customer.setGuid(cursor.getString(cursor.getColumnIndex(DBColName.cusGUID)));
                customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
                customer.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));
                // setCustomer comes first so that the ids already match and setCustomerId skips
                // its repository lookup.
                invoice.setCustomer(customer);
                invoice.setCustomerId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));

                // One extra query per invoice for its lines, then a status recompute.
                invoice.refreshDetails();

                invoices.add(invoice);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return invoices;
    }

    /**
     * Column names of T_Invoice, and of the customer columns read from the joins.
     */
    private static class DBColName {

        private static final String ID = "ID";
        private static final String invToAlias = "invToAlias";
        private static final String invTitle = "invTitle";
        private static final String invState = "invState";
        private static final String invDescription = "invDescription";
        private static final String invNumber = "invNumber";
        private static final String invDate = "invDate";
        private static final String invSettlementDate = "invSettlementDate";
        private static final String invSettlementInDays = "invSettlementInDays";
        private static final String invSettlementType = "invSettlementType";
        private static final String invDiscount = "invDiscount";
        private static final String invIsDiscountPercent = "invIsDiscountPercent";
        private static final String invPaidCheck = "invPaidCheck";
        private static final String invPaidCache = "invPaidCache";
        private static final String invIsDeleted = "invIsDeleted";
        private static final String invTax = "invTax";
        private static final String cusID = "cusID";
        private static final String RowAddedDate = "RowAddedDate";
        private static final String UpdateDate = "UpdateDate";

        //joined columns
        private static final String A_ID = "A_ID";
        private static final String C_ID = "C_ID";
        private static final String cusAddress = "cusAddress";
        private static final String cusBankAccount1 = "cusBankAccount1";
        private static final String cusBankAccount2 = "cusBankAccount2";
        private static final String cusBankAccount3 = "cusBankAccount3";
        private static final String cusEmail = "cusEmail";
        private static final String cusLocation = "cusLocation";
        private static final String cusName = "cusName";
        private static final String cusLastName = "cusLastName";
        private static final String cusNationalID = "cusNationalID";
        private static final String cusPhone1 = "cusPhone1";
        private static final String cusPhone2 = "cusPhone2";
        private static final String cusPhone3 = "cusPhone3";
        private static final String cusGender = "cusGender";
        private static final String cusBirthday = "cusBirthday";
        private static final String cusBirthdayHasNotif = "cusBirthdayHasNotif";
        private static final String cusIsStarred = "cusIsStarred";
        private static final String cusGUID = "cusGUID";

    }

    /**
     * Hands BaseTable the list built in the constructor, or the parcelled one, not a copy.
     */
    @Override
    public ArrayList<StoredEntity> getFields() {
        return columns;
    }

    @Override
    public String getTableName() {
        return TableName.T_Invoice;
    }

    /**
     * Two-step removal. An invoice not yet flagged is only marked invIsDeleted = 1 and that one
     * column is saved, which moves it to the archived list. An invoice already flagged has its
     * lines deleted one by one, then its own row. Either way its reminder job is completed at the
     * end.
     */
    @Override
    public void delete() {

        //remove detail first
        if (isDeleted()) {
            for (InvoiceDetail det : getDetails()) {
                det.delete();
            }

            super.delete();
        } else {
            //mark as deleted
            setDeleted(true);
            // update may upsert the job for an unpaid invoice; the completeJob call after this
            // branch then completes it.
            update(new String[]{DBColName.invIsDeleted});
        }
        DailyJob.queries.completeJob(this.getId(), 1);
    }

    /**
     * ARCHIVED reads flagged rows; every other filter reads unflagged rows. The LEFT JOIN keeps
     * invoices without a customer row. Paid-status filtering happens in Java after refreshDetails,
     * because status is recomputed from lines and payments rather than taken as stored in
     * invState. The result is sorted oldest row first.
     */
    public static ArrayList<Invoice> getInvoicesByStatus(PaymentStatus invoiceStatusType) {
        ArrayList<Invoice> invoices = new ArrayList<>();

        // Only two WHERE forms exist; NOT_PAID, PAID, HALF_PAID and ALL all read the unflagged
        // rows.
        String where = "WHERE " + (invoiceStatusType == PaymentStatus.ARCHIVED ? "A." + DBColName.invIsDeleted + " = 1" :
                "A." + DBColName.invIsDeleted + " = 0");

        
        String sql = "SELECT A.ID as '" + DBColName.A_ID + "',A.*,C.ID as '" + DBColName.C_ID + "',C.* \n"
                + "FROM " + TableName.T_Invoice + " A \n"
                + "LEFT JOIN " + TableName.T_Customer + " AS C ON C.ID = A.cusID "
                + where;

        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Invoice invoice = new Invoice();
                invoice.setId(cursor.getInt(cursor.getColumnIndex(DBColName.A_ID)));
                invoice.setToAlias((cursor.getString(cursor.getColumnIndex(DBColName.invToAlias))));
                invoice.setTitle(cursor.getString(cursor.getColumnIndex(DBColName.invTitle)));
                invoice.setState(cursor.getInt(cursor.getColumnIndex(DBColName.invState)));
                invoice.setDescription(cursor.getString(cursor.getColumnIndex(DBColName.invDescription)));
                invoice.setNumber(cursor.getInt(cursor.getColumnIndex(DBColName.invNumber)));
                invoice.setDate(cursor.getLong(cursor.getColumnIndex(DBColName.invDate)));
                invoice.setSettlementDate(cursor.getLong(cursor.getColumnIndex(DBColName.invSettlementDate)));
                invoice.setSettlementInDays(cursor.getInt(cursor.getColumnIndex(DBColName.invSettlementInDays)));
                invoice.setSettlementType(cursor.getInt(cursor.getColumnIndex(DBColName.invSettlementType)));
                invoice.setDiscount(cursor.getDouble(cursor.getColumnIndex(DBColName.invDiscount)));
                invoice.setDiscountPercent(cursor.getInt(cursor.getColumnIndex(DBColName.invIsDiscountPercent)) == 1);
                invoice.setDeleted(cursor.getInt(cursor.getColumnIndex(DBColName.invIsDeleted)) == 1);
                invoice.setTax(cursor.getDouble(cursor.getColumnIndex(DBColName.invTax)));
                invoice.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
                invoice.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));

                invoice.setPaidCheck(cursor.getDouble(cursor.getColumnIndex(DBColName.invPaidCheck)));
                invoice.setPaidCache(cursor.getDouble(cursor.getColumnIndex(DBColName.invPaidCache)));
                invoice.setSelected(false);

                Customer customer = new Customer();
                customer.setId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));
                customer.setName(cursor.getString(cursor.getColumnIndex(DBColName.cusName)));
                customer.setLastName(cursor.getString(cursor.getColumnIndex(DBColName.cusLastName)));
                customer.setPhone1(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone1)));
                customer.setPhone2(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone2)));
                customer.setPhone3(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone3)));
                customer.setEmail(cursor.getString(cursor.getColumnIndex(DBColName.cusEmail)));
                customer.setAddress(cursor.getString(cursor.getColumnIndex(DBColName.cusAddress)));
                customer.setLocation(cursor.getString(cursor.getColumnIndex(DBColName.cusLocation)));
                customer.setBankAccount1(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount1)));
                customer.setBankAccount2(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount2)));
                customer.setBankAccount3(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount3)));
                customer.setGender(cursor.getInt(cursor.getColumnIndex(DBColName.cusGender)));
                customer.setNationalId(cursor.getString(cursor.getColumnIndex(DBColName.cusNationalID)));
                customer.setBirthday(cursor.getLong(cursor.getColumnIndex(DBColName.cusBirthday)));
                customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndex(DBColName.cusBirthdayHasNotif)) == 1);
                customer.setStarred(cursor.getInt(cursor.getColumnIndex(DBColName.cusIsStarred)) == 1);
                customer.setGuid(cursor.getString(cursor.getColumnIndex(DBColName.cusGUID)));
                customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
                customer.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));
                invoice.setCustomer(customer);
                invoice.setCustomerId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));

                invoice.refreshDetails();

                // Example for HALF_PAID: an invoice with balance 100 and paid 40 is kept, while
                // one with paid 100 became PAID in refreshDetails and is skipped. ARCHIVED needs
                // no status test because the WHERE already chose the flagged rows.
                switch (invoiceStatusType) {
                    case NOT_PAID:
                        if (invoice.getStatus() == PaymentStatus.NOT_PAID)
                            invoices.add(invoice);
                        break;
                    case PAID:
                        if (invoice.getStatus() == PaymentStatus.PAID)
                            invoices.add(invoice);
                        break;
                    case ARCHIVED:
                    case ALL:
                        invoices.add(invoice);
                        break;
                    case HALF_PAID:
                        if (invoice.getStatus() == PaymentStatus.HALF_PAID)
                            invoices.add(invoice);
                        break;
                }

                cursor.moveToNext();
            }
        }
        cursor.close();

        // Ascending by RowAddedDate, so the earliest added invoice comes first.
        Collections.sort(invoices, new Comparator<Invoice>() {
            @Override
            public int compare(Invoice invoice1, Invoice invoice2) {
                return Long.compare(invoice1.getRowAddedDate(), invoice2.getRowAddedDate());
            }
        });

        return invoices;
    }

    /**
     * Loads one invoice by id, flagged or not, with its customer and lines. With no matching row
     * the result is a fresh default Invoice with id 0 and the next number, not null. Because the
     * join is INNER, this also happens when the customer row is gone.
     */
    public static Invoice loadById(int invId) {
        Invoice invoice = new Invoice();
        // invId is an int, so the WHERE text is always a plain number.
        String where = "WHERE A." + DBColName.ID + " = " + invId;

        
        String sql = "SELECT " + "A." + DBColName.ID + " as '" + DBColName.A_ID + "',A.*,C." + DBColName.ID + " as '" + DBColName.C_ID + "',C.* \n"
                + "FROM " + TableName.T_Invoice + " A \n"
                + "INNER JOIN " + TableName.T_Customer + " AS C ON C." + DBColName.ID + " = A." + DBColName.cusID + " "
                + where;

        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            invoice.setId(cursor.getInt(cursor.getColumnIndex(DBColName.A_ID)));
            invoice.setToAlias((cursor.getString(cursor.getColumnIndex(DBColName.invToAlias))));
            invoice.setTitle(cursor.getString(cursor.getColumnIndex(DBColName.invTitle)));
            invoice.setState(cursor.getInt(cursor.getColumnIndex(DBColName.invState)));
            invoice.setDescription(cursor.getString(cursor.getColumnIndex(DBColName.invDescription)));
            invoice.setNumber(cursor.getInt(cursor.getColumnIndex(DBColName.invNumber)));
            invoice.setDate(cursor.getLong(cursor.getColumnIndex(DBColName.invDate)));
            invoice.setSettlementDate(cursor.getLong(cursor.getColumnIndex(DBColName.invSettlementDate)));
            invoice.setSettlementInDays(cursor.getInt(cursor.getColumnIndex(DBColName.invSettlementInDays)));
            invoice.setSettlementType(cursor.getInt(cursor.getColumnIndex(DBColName.invSettlementType)));
            invoice.setDiscount(cursor.getDouble(cursor.getColumnIndex(DBColName.invDiscount)));
            invoice.setDiscountPercent(cursor.getInt(cursor.getColumnIndex(DBColName.invIsDiscountPercent)) == 1);
            invoice.setDeleted(cursor.getInt(cursor.getColumnIndex(DBColName.invIsDeleted)) == 1);
            invoice.setTax(cursor.getDouble(cursor.getColumnIndex(DBColName.invTax)));
            invoice.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
            invoice.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));

            invoice.setPaidCheck(cursor.getDouble(cursor.getColumnIndex(DBColName.invPaidCheck)));
            invoice.setPaidCache(cursor.getDouble(cursor.getColumnIndex(DBColName.invPaidCache)));
            invoice.setSelected(false);

            Customer customer = new Customer();
            customer.setId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));
            customer.setName(cursor.getString(cursor.getColumnIndex(DBColName.cusName)));
            customer.setLastName(cursor.getString(cursor.getColumnIndex(DBColName.cusLastName)));
            customer.setPhone1(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone1)));
            customer.setPhone2(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone2)));
            customer.setPhone3(cursor.getString(cursor.getColumnIndex(DBColName.cusPhone3)));
            customer.setEmail(cursor.getString(cursor.getColumnIndex(DBColName.cusEmail)));
            customer.setAddress(cursor.getString(cursor.getColumnIndex(DBColName.cusAddress)));
            customer.setLocation(cursor.getString(cursor.getColumnIndex(DBColName.cusLocation)));
            customer.setBankAccount1(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount1)));
            customer.setBankAccount2(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount2)));
            customer.setBankAccount3(cursor.getString(cursor.getColumnIndex(DBColName.cusBankAccount3)));
            customer.setGender(cursor.getInt(cursor.getColumnIndex(DBColName.cusGender)));
            customer.setNationalId(cursor.getString(cursor.getColumnIndex(DBColName.cusNationalID)));
            customer.setBirthday(cursor.getLong(cursor.getColumnIndex(DBColName.cusBirthday)));
            customer.setBirthdayHasNotif(cursor.getInt(cursor.getColumnIndex(DBColName.cusBirthdayHasNotif)) == 1);
            customer.setStarred(cursor.getInt(cursor.getColumnIndex(DBColName.cusIsStarred)) == 1);
            customer.setGuid(cursor.getString(cursor.getColumnIndex(DBColName.cusGUID)));
            customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
            customer.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));
            invoice.setCustomer(customer);
            // The customer's own id equals the joined C_ID here, so no lookup follows.
            invoice.setCustomerId(customer.getId());

            invoice.refreshDetails();
        }
        cursor.close();
        return invoice;
    }

    /**
     * Highest invNumber over all rows, flagged ones included, so a number is not handed out again
     * after archiving. Returns 0 if the cursor has no rows. Each constructor and the -1 case of
     * getNumber call it.
     */
    public static int getMaxInvoiceNumber() {
        int result = 0;

        
        String sql = "SELECT MAX(invNumber) FROM " + TableName.T_Invoice;

        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Every stored number, flagged rows included, in cursor order; a number stored twice appears
     * twice.
     */
    public static ArrayList<Integer> getInvoiceNumbers() {
        ArrayList<Integer> invoice = new ArrayList<>();

        
        String sql = "SELECT " + DBColName.invNumber + " FROM " + TableName.T_Invoice;

        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                invoice.add(cursor.getInt(cursor.getColumnIndex(DBColName.invNumber)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return invoice;
    }


    public static int countInvoices() {
        int result = 0;
        
        // Only unflagged rows are counted, so archived invoices are left out.
        String sql = "SELECT COUNT(*) AS '_count' FROM " + TableName.T_Invoice + " WHERE " + DBColName.invIsDeleted + " = 0";

        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            result = cursor.getInt(cursor.getColumnIndex("_count"));
        }
        cursor.close();
        return result;
    }

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Private: only the loaders, clone and setCustomerId set the customer.
     */
    private void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ArrayList<InvoiceDetail> getDetails() {
        return details;
    }

    /**
     * Takes the list itself; totals follow it at once, but status is recomputed only by
     * recalculate or a later paid or discount setter.
     */
    public void setDetails(ArrayList<InvoiceDetail> details) {
        this.details = details;
    }

    /**
     * Replaces the lines with the stored ones, so unsaved edits to the list are lost, then
     * recomputes status against the new balance; the paid amounts must already be set.
     */
    public void refreshDetails() {
        this.details = InvoiceDetail.companion.getByInvoice(this);
        updateStatus();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is columns, selected, customer, details; the Parcel constructor reads in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(columns);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(customer, flags);
        dest.writeTypedList(details);
    }

    /**
     * A new invoice with this one's content but not its id, tax, paid amounts or state, which keep
     * the constructor defaults (id 0, tax from preferences, paid 0). setCustomerId runs while the
     * copy has no customer, so it looks the customer up; setCustomer then puts this invoice's
     * customer instance in its place. Status is recomputed once the copied lines are in.
     */
    public Object clone() {
        Invoice invoice = new Invoice();
        invoice.setCustomerId(getCustomerId());
        invoice.setToAlias(getToAlias());
        invoice.setTitle(getTitle());
        invoice.setState(getState());
        invoice.setDescription(getDescription());
        invoice.setNumber(getNumber());
        invoice.setDate(getDate());
        invoice.setSettlementDate(getSettlementDate());
        invoice.setSettlementInDays(getSettlementInDays());
        invoice.setSettlementType(getSettlementType());
        invoice.setDeleted(isDeleted());
        invoice.setRowAddedDate(getRowAddedDate());
        invoice.setUpdateDate(getUpdateDate());

        invoice.setDiscount(getDiscount());
        invoice.setDiscountPercent(isDiscountPercent());
        invoice.setSelected(isSelected());

        invoice.setCustomer(getCustomer());

        // Detail lines are copied one by one.
        ArrayList<InvoiceDetail> listClones = new ArrayList<>();
        for (InvoiceDetail detail : getDetails()) {
            listClones.add(detail.copy());
        }
        invoice.setDetails(listClones);
        invoice.updateStatus();

        return invoice;
    }


    /**
     * Tests in order: paid above zero but below the balance gives HALF_PAID; paid equal to the
     * balance, or positive and above it, gives PAID; otherwise paid zero gives NOT_PAID. Example
     * with balance 100: paid 40 gives HALF_PAID, 100 or 120 gives PAID, 0 gives NOT_PAID. With no
     * lines and nothing paid, both are 0, so status is PAID. A negative paid total matches none
     * and leaves the state as it was.
     */
    private void updateStatus() {
        double paid = getTotalPaid();
        double balance = getBalanceDue();
        if (paid > 0 && balance > paid)
            setStatus(PaymentStatus.HALF_PAID);
        if (paid == balance || (paid > 0 && paid > balance)) setStatus(PaymentStatus.PAID);
        else
            if (paid == 0) setStatus(PaymentStatus.NOT_PAID);
    }

    /**
     * Gross of the lines as count times price, skipping selected lines. Example: 2 × 50 + 1 × 30 =
     * 130.
     */
    public double getSumPrice() {
        double sumPrice = 0.0;

        for (InvoiceDetail detail : getDetails()) {
            if (detail.isSelected()) continue;
            sumPrice += detail.getCount() * detail.getPrice();
        }
        return sumPrice;
    }

    /**
     * Line discounts in money. A percent discount is a fraction of the unit price: price 50, value
     * 0.1, count 2 gives 0.1 × 50 × 2 = 10. A fixed value 5 on count 2 also gives 10. Selected
     * lines are skipped.
     */
    public double getLineDiscounts() {
        double subtotal = 0.0;
        for (InvoiceDetail detail : getDetails()) {
            if (detail.isSelected()) continue;
            subtotal += ((detail.isDiscountPercent() ? (detail.getDiscountValue() * detail.getPrice()) :
                    detail.getDiscountValue()) * detail.getCount());
        }
        return subtotal;
    }

    /**
     * A total at or below zero is returned unchanged, so the invoice discount never pushes it
     * lower. Otherwise, for example, total 200 with a 0.1 percent invoice discount gives 200 − 20
     * = 180.
     */
    public double getAmountAfterDiscount() {
        double sumPrice = getTotalPrice();
        return sumPrice <= 0 ? sumPrice :
                getTotalPrice() - getInvoiceDiscountAmount();
    }

    /**
     * Total to be paid before any payment: the after-discount amount with the rounding remainder
     * removed.
     */
    public double getBalanceDue() {
        return getAmountAfterDiscount() - getRoundingAmount();
    }

    /**
     * Remainder left after rounding down to a multiple of the rounding preference. Example: 12,345
     * with a step of 1,000 gives 12 whole steps (the long cast truncates), so 12,000, and 345 is
     * returned; the balance due becomes 12,000. A step of 0, or one at or above the amount,
     * returns 0. The preference goes through Integer.parseInt, so it must be an integer string.
     */
    public double getRoundingAmount() {
        double amntAfterDiscount = getAmountAfterDiscount();
        int roundTo = Integer.parseInt(pref(res(R.string.inv_rounding_to)));
        if (roundTo == 0) return 0;
        if (roundTo >= amntAfterDiscount) return 0;
        return amntAfterDiscount -
                (roundTo * Double.parseDouble(String.valueOf((long) (amntAfterDiscount / roundTo))));
    }


    /**
     * A percent discount is a fraction of the total price; a fixed one is taken as stored.
     * Negative results are clamped to 0. Example: 0.1 percent on 200 gives 20.
     */
    public double getInvoiceDiscountAmount() {
        double discountAmount;

        if (isDiscountPercent()) {
            discountAmount = getDiscount() * getTotalPrice();
        } else {
            discountAmount = getDiscount();
        }
        return discountAmount < 0 ? 0 : discountAmount;
    }

    /**
     * Tax applies only to lines whose own tax is above zero, and the rate used is the invoice's
     * invTax, not the line's. Example: price 100 with a 0.1 percent discount (10 off), rate 0.09,
     * count 2 gives 90 × 0.09 × 2 = 16.2. Selected lines are skipped.
     */
    public double getTaxTotal() {
        double taxAmount = 0.0;
        for (InvoiceDetail detail : getDetails()) {
            if (detail.isSelected()) continue;
            double discount = (detail.isDiscountPercent() ? (detail.getDiscountValue() * detail.getPrice()) :
                    (detail.getDiscountValue()));
            if (detail.getTax() > 0.0)
                taxAmount += ((detail.getPrice() - discount) * getTax() * detail.getCount());
        }
        return taxAmount;
    }

    /**
     * Lines after their discounts, plus tax; for example 130 − 10 + 16.2 = 136.2. The invoice
     * discount and rounding then apply to this figure.
     */
    public double getTotalPrice() {
        return getSumPrice() - getLineDiscounts() + getTaxTotal();
    }

    /**
     * Still owed: balance due minus cash and cheque payments. Example: balance 12,000 with 5,000
     * paid gives 7,000; overpayment gives a negative result.
     */
    public double getFinalPrice() {
        return getAmountAfterDiscount() - getRoundingAmount() - getTotalPaid();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * True for a positive invoice discount or any positive line discount total.
     */
    public boolean hasDiscount() {
        return (getDiscount() > 0) || (getLineDiscounts() > 0);
    }

    /**
     * Percent discounts are stored as fractions, so a value up to 1 is scaled: 0.15 becomes 15,
     * shown as "% 15" with digits converted by DigitConverter. A percent value above 1 is shown
     * unscaled; a fixed amount is formatted as money.
     */
    public String getDiscountLabel() {
        double discountValue = getDiscount();
        if (discountValue <= 1 && isDiscountPercent()) discountValue *= 100;
        return isDiscountPercent() ?
                "% " + DigitConverter.latinToPersianDigits(AppHelper.helper.formatNumber(discountValue, false, null, 2)) :
                money(discountValue);
    }

    /**
     * Shown when the discount print setting is on, or when the invoice carries a discount anyway.
     */
    public boolean shouldShowDiscount() {
        return Boolean.parseBoolean(pref(res(R.string.inv_print_calculate_discount))) || hasDiscount();
    }

    public boolean isDeleted() {
        return super.getInt(DBColName.invIsDeleted) == 1;
    }

    public boolean isDiscountPercent() {
        return super.getInt(DBColName.invIsDiscountPercent) == 1;
    }

    public double getTax() {
        return super.getDouble(DBColName.invTax);
    }

    public boolean hasTax() {
        return getTax() > 0.0;
    }

    public int getCustomerId() {
        return super.getInt(DBColName.cusID);
    }

    public int getId() {
        return super.getInt(DBColName.ID);
    }

    public long getDate() {
        return super.getLong(DBColName.invDate);
    }

    public String getDescription() {
        return super.getString(DBColName.invDescription);
    }

    public double getDiscount() {
        return super.getDouble(DBColName.invDiscount);
    }

    /**
     * -1 in invNumber means no number yet: the next free number is returned, queried on each call
     * and not stored.
     */
    public int getNumber() {
        return super.getInt(DBColName.invNumber) == -1 ? getMaxInvoiceNumber() + 1 :
                super.getInt(DBColName.invNumber);
    }

    public double getPaidCache() {
        return super.getDouble(DBColName.invPaidCache);
    }

    public double getPaidCheck() {
        return super.getDouble(DBColName.invPaidCheck);
    }

    /**
     * Stores cusID and, when the held customer is missing or has another id, loads the matching
     * one, so getCustomer follows the id. Each such change costs a repository lookup.
     */
    public void setCustomerId(int customerId) {
        super.setValue(DBColName.cusID, customerId);
        if (getCustomer() == null || getCustomer().getId() != customerId) setCustomer(Customer.CustomerRepository.findById(customerId));
    }

    public long getSettlementDate() {
        return super.getLong(DBColName.invSettlementDate);
    }

    public void setId(int id) {
        super.setValue(DBColName.ID, id);
    }

    public void setDate(long date) {
        super.setValue(DBColName.invDate, date);
    }

    public int getSettlementInDays() {
        return super.getInt(DBColName.invSettlementInDays);
    }

    public void setDescription(String description) {
        super.setValue(DBColName.invDescription, description);
    }

    /**
     * Invoice date plus settlementInDays calendar days; a date with 30 days gives the same time of
     * day 30 days later. Used as the reminder date when the settlement type is 0.
     */
    public long getDueDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDate());
        calendar.add(Calendar.DAY_OF_YEAR, getSettlementInDays());
        return calendar.getTimeInMillis();
    }

    /**
     * setDiscount, setPaidCache and setPaidCheck recompute status at once because they change the
     * balance or the paid total; the other setters leave status alone.
     */
    public void setDiscount(double discount) {
        super.setValue(DBColName.invDiscount, discount);
        updateStatus();
    }

    public int getSettlementType() {
        return super.getInt(DBColName.invSettlementType);
    }

    public void setDeleted(boolean deleted) {
        super.setValue(DBColName.invIsDeleted, deleted ? 1 : 0);
    }

    public void setDiscountPercent(boolean discountPercent) {
        super.setValue(DBColName.invIsDiscountPercent, discountPercent ? 1 : 0);
    }

    public void setNumber(int number) {
        super.setValue(DBColName.invNumber, number);
    }

    public void setPaidCache(double paidCache) {
        super.setValue(DBColName.invPaidCache, paidCache);
        updateStatus();
    }

    public int getState() {
        return super.getInt(DBColName.invState);
    }

    public void setPaidCheck(double paidCheck) {
        super.setValue(DBColName.invPaidCheck, paidCheck);
        updateStatus();
    }

    /**
     * Unknown stored codes come back as ALL through fromCode.
     */
    public PaymentStatus getStatus() {
        return PaymentStatus.fromCode(getState());
    }

    public void setSettlementDate(long settlementDate) {
        super.setValue(DBColName.invSettlementDate, settlementDate);
    }

    public long getRowAddedDate() {
        return super.getLong(DBColName.RowAddedDate);
    }

    public void setRowAddedDate(long rowAddedDate) {
        super.setValue(DBColName.RowAddedDate, rowAddedDate);
    }

    public long getUpdateDate() {
        return super.getLong(DBColName.UpdateDate);
    }

    public void setUpdateDate(long updateDate) {
        super.setValue(DBColName.UpdateDate, updateDate);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSettlementInDays(int integer) {
        super.setValue(DBColName.invSettlementInDays, integer);
    }

    public void setSettlementType(int integer) {
        super.setValue(DBColName.invSettlementType, integer);
    }

    public void setTax(double tax) {
        super.setValue(DBColName.invTax, tax);
    }

    public void setTitle(String title) {
        super.setValue(DBColName.invTitle, title);
    }

    public void setState(int state) {
        super.setValue(DBColName.invState, state);
    }

    public String getToAlias() {
        return super.getString(DBColName.invToAlias);
    }

    public void setToAlias(String toAlias) {
        super.setValue(DBColName.invToAlias, toAlias);
    }

    /**
     * Writes the status code into invState, the same column setState writes.
     */
    public void setStatus(PaymentStatus status) {
        super.setValue(DBColName.invState, status.getId());
    }

    public String getTitle() {
        return super.getString(DBColName.invTitle);
    }

    /**
     * Compares content fields and lines only; id, tax, paid amounts and state are left out, so two
     * invoices differing only in payments are equal. obj must be an Invoice, and alias, title and
     * description must be non-null, since equals is called on them.
     */
    @Override
    public boolean equals(Object obj) {

        Invoice targetInvoice = (Invoice) obj;

        return (this.getCustomerId() == targetInvoice.getCustomerId() &&
                this.getToAlias().equals(targetInvoice.getToAlias()) &&
                this.getTitle().equals(targetInvoice.getTitle()) &&
                this.getTitle().equals(targetInvoice.getTitle()) &&
                this.getDescription().equals(targetInvoice.getDescription()) &&
                this.getNumber() == targetInvoice.getNumber() &&
                this.getNumber() == targetInvoice.getNumber() &&
                this.getDate() == targetInvoice.getDate() &&
                this.getSettlementDate() == targetInvoice.getSettlementDate() &&
                this.getSettlementInDays() == targetInvoice.getSettlementInDays() &&
                this.getSettlementType() == targetInvoice.getSettlementType() &&
                this.isDiscountPercent() == targetInvoice.isDiscountPercent() &&
                this.getDiscount() == targetInvoice.getDiscount() &&
                this.isDeleted() == targetInvoice.isDeleted() &&
                this.getRowAddedDate() == targetInvoice.getRowAddedDate() &&
                this.getUpdateDate() == targetInvoice.getUpdateDate() &&
                this.isSelected() == targetInvoice.isSelected() &&
                this.hasSameDetails(targetInvoice.getDetails()));
    }

    /**
     * Codes are stored in invState. Labels are read when asked for, so they follow the app's
     * language.
     */
    public enum PaymentStatus {
        /**
         * These codes are what invState holds; fromCode maps them back.
         */
        NOT_PAID(0, R.string.invoice_not_paid_stat),
        PAID(1, R.string.invoice_paid_stat),
        /**
         * ARCHIVED and ALL carry no label resource (0); getText returns fixed strings for them so
         * that id 0 is never resolved.
         */
        ARCHIVED(2, 0),
        ALL(3, 0),
        HALF_PAID(4, R.string.invoice_half_paid_stat);

        private final int id;
        private final int labelRes;

        PaymentStatus(int id, int labelRes) {
            this.id = id;
            this.labelRes = labelRes;
        }

        public int getId() {
            return id;
        }

        /**
         * Resource labels are resolved on each call, so they follow the current language.
         */
        public String getText() {
            switch (this) {
                case ARCHIVED:
                    return "\u067e\u0627\u06a9 \u0634\u062f\u0647";
                case ALL:
                    return "\u0647\u0645\u0647";
                default:
                    return res(labelRes);
            }
        }

        /**
         * Any code not listed, such as 7 or −1, takes the default label, which shares case 3 and
         * returns ALL.
         */
        public static PaymentStatus fromCode(int code) {
            switch (code) {
                default:
                case 3:
                    return ALL;
                case 0:
                    return NOT_PAID;
                case 1:
                    return PAID;
                case 2:
                    return ARCHIVED;
                case 4:
                    return HALF_PAID;
            }
        }
    }

    /**
     * The list filters, by the name the screens use for them: the payment statuses.
     */
    public static final class Filter {
        public static final PaymentStatus NOT_PAID = PaymentStatus.NOT_PAID;
        public static final PaymentStatus PAID = PaymentStatus.PAID;
        public static final PaymentStatus ARCHIVED = PaymentStatus.ARCHIVED;
        public static final PaymentStatus ALL = PaymentStatus.ALL;
        public static final PaymentStatus HALF_PAID = PaymentStatus.HALF_PAID;

        private Filter() {
        }
    }

    /**
     * Sort choices for invoice lists, stored in the sort preference by id.
     */
    public enum SortOrder {
        NEWER_INVOICE_DATE(0),
        OLDER_INVOICE_DATE(1),
        NEWER_INVOICE_SETTLEMENT_DATE(2),
        OLDER_INVOICE_SETTLEMENT_DATE(3),
        LOWER_INVOICE_NUMBER(4),
        HIGHER_INVOICE_NUMBER(5),
        LOWER_INVOICE_PRICE(6),
        HIGHER_INVOICE_PRICE(7);

        private final int id;

        SortOrder(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Unknown ids fall back to newest invoice date first.
         */
        public static SortOrder fromValue(int id) {
            // Linear search over the eight values; the first id match wins.
            for (SortOrder order : values()) {
                if (order.id == id) return order;
            }
            return NEWER_INVOICE_DATE;
        }
    }

    /**
     * The numbering choice kept in the preferences, by the name the preferences use for it.
     */
    public static final class NumberingMode {
        public static final SortOrder HIGHER_INVOICE_NUMBER = SortOrder.HIGHER_INVOICE_NUMBER;

        private NumberingMode() {
        }
    }

    /**
     * Table names used in the SQL built by the loaders.
     */
    private static class TableName {
        private static final String T_Invoice = "T_Invoice";
        private static final String T_Customer = "T_Customer";
    }

    /**
     * Resolves a string resource through the application object, so the application must already
     * exist.
     */
    private static String res(int id) {
        return Froosha.Companion.getApplication().getResources().getString(id);
    }

    /**
     * Raw preference text; each caller parses it, so its format decides whether parsing throws.
     */
    private static String pref(String key) {
        return AppPreferences.instance.getString(key);
    }

    /**
     * Money text in the full currency form, in the currency the formatter selects for the default
     * locale.
     */
    private static String money(double amount) {
        CurrencyFormatter formatter = Froosha.Companion.getXCurrency();
        return formatter.format(amount, CurrencyFormatter.CurrencyForm.Full, formatter.selectCurrency(Locale.getDefault())).getText();
    }

    // ---- the names the screens, lists and PDFs call ----

    public String getNickName() {
        return getToAlias();
    }

    public void setNickName(String nickName) {
        setToAlias(nickName);
    }

    public String getNote() {
        return getDescription();
    }

    public void setNote(String note) {
        setDescription(note);
    }

    public int getInvoiceNumber() {
        return getNumber();
    }

    public void setInvoiceNumber(int number) {
        setNumber(number);
    }

    public int getSettlementDays() {
        return getSettlementInDays();
    }

    public void setSettlementDays(int days) {
        setSettlementInDays(days);
    }

    /**
     * setDueDays and setSettlementDays both write settlementInDays, while setDueDate writes the
     * settlement date.
     */
    public void setDueDays(int days) {
        setSettlementInDays(days);
    }

    public void setDueDate(long date) {
        setSettlementDate(date);
    }

    public long calculateDueDate() {
        return getDueDate();
    }

    public int getType() {
        return getSettlementType();
    }

    public void setType(int type) {
        setSettlementType(type);
    }

    public double getTaxRate() {
        return getTax();
    }

    public void setTaxRate(double rate) {
        setTax(rate);
    }

    /**
     * The invoice's total before payments, as the dashboard's invoice card and its reminder SMS
     * show it.
     */
    public double getAmount() {
        return getBalanceDue();
    }

    public boolean getHasTax() {
        return hasTax();
    }

    /**
     * Whether discounts are enabled in the invoice settings.
     */
    public boolean getHasDiscount() {
        return Boolean.parseBoolean(pref(res(R.string.inv_print_calculate_discount)));
    }

    /**
     * The invoice has a discount that the print settings may leave out.
     */
    public boolean hasShareOrigin() {
        return hasDiscount();
    }

    /**
     * The invoice has tax that the print settings may leave out.
     */
    public boolean hasExportOrigin() {
        return hasTax();
    }

    public boolean isSettled() {
        return hasDiscount();
    }

    public double getSum() {
        return getSumPrice();
    }

    public double getPaidAmount() {
        return getLineDiscounts();
    }

    public double getTaxValue() {
        return getTaxTotal();
    }

    public double getSubtotal() {
        return getTotalPrice();
    }

    public String getDiscountText() {
        return getDiscountLabel();
    }

    public double getDiscountTotal() {
        return getRoundingAmount();
    }

    public double getDiscountAmount() {
        return getPaidCache();
    }

    public void setDiscountAmount(double paidCache) {
        setPaidCache(paidCache);
    }

    public double getTaxAmount() {
        return getPaidCheck();
    }

    public void setTaxAmount(double paidCheck) {
        setPaidCheck(paidCheck);
    }

    public double getGrossTotal() {
        return getBalanceDue();
    }

    /**
     * What is still to pay: the final price after payments.
     */
    public double getTotal() {
        return getFinalPrice();
    }

    public double getPayable() {
        return getFinalPrice();
    }

    public PaymentStatus getPaymentStatus() {
        return getStatus();
    }

    public ArrayList<InvoiceDetail> getItems() {
        return getDetails();
    }

    /**
     * 0 for a new invoice, which takes the last used title; 1 for a stored one, which shows its
     * own.
     */
    public int getNumberingMode() {
        return getId() == 0 ? 0 : 1;
    }

    /**
     * Recomputes status after edits that bypass the paid and discount setters, such as replacing
     * the line list.
     */
    public void recalculate() {
        updateStatus();
    }

    /**
     * With no lines left nothing can be paid: the paid amounts go back to 0.
     */
    public void resetTotals() {
        // Each setter recomputes status; with both at 0 and a positive balance it becomes
        // NOT_PAID.
        setPaidCache(0);
        setPaidCheck(0);
    }

    public void updateFields(String... columnNames) {
        // Saves only the named columns and then updates the reminder job, as update does.
        update(columnNames);
    }

    /**
     * The list's archive action, the older model's delete(): an invoice is archived first, and an
     * archived one is removed with its lines.
     */
    public void toggleArchive() {
        delete();
    }

    /**
     * Copy for editing; with keepId the copy keeps this invoice's id and paid amounts too, so
     * it compares equal until something is edited.
     */
    public Invoice copy(boolean keepId) {
        // clone drops these fields, and with keepId they are copied back. setState runs last so
        // the copied state wins over the status that setPaidCache and setPaidCheck have just
        // recomputed.
        Invoice invoice = (Invoice) clone();
        if (keepId) {
            invoice.setId(getId());
            invoice.setTax(getTax());
            invoice.setPaidCache(getPaidCache());
            invoice.setPaidCheck(getPaidCheck());
            invoice.setState(getState());
        }
        return invoice;
    }

    // ---- statics, also reached as Companion / companion / queries ----

    public static Invoice findById(int id) {
        return loadById(id);
    }

    public static int getMaxNumber() {
        return getMaxInvoiceNumber();
    }

    /**
     * One above the highest stored number, flagged rows included.
     */
    public static int getNextNumber() {
        return getMaxInvoiceNumber() + 1;
    }

    public static int getCount() {
        return countInvoices();
    }

    public static ArrayList<Invoice> getList(PaymentStatus status) {
        return getInvoicesByStatus(status);
    }

    /**
     * Non-deleted invoices of one customer, dated inside range [start, end) when a range is given.
     */
    public static ArrayList<Invoice> getByCustomer(int cusId, long[] range) {
        ArrayList<Invoice> invoices = getInvoicesByCustomer(cusId);
        if (range != null) {
            ArrayList<Invoice> inRange = new ArrayList<>();
            for (Invoice invoice : invoices) {
                // Half-open range: with {1000, 2000}, a date of 1000 is kept and a date of 2000 is
                // dropped.
                if (invoice.getDate() >= range[0] && invoice.getDate() < range[1]) inRange.add(invoice);
            }
            return inRange;
        }
        return invoices;
    }

    /**
     * Number of lines of the invoice.
     */
    public static int getPageCount(int invId) {
        // Counts the stored detail rows for the invoice id, with the id bound as a parameter; 0
        // when no row comes back.
        Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT COUNT(*) FROM T_Invoice_Details WHERE invID = ?", new String[]{String.valueOf(invId)});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public static void saveInvoice(Context context, Invoice invoice, boolean fromAddEditInvoice) {
        // Only exports the PDF; nothing is stored here.
        printInvoice(context, invoice, fromAddEditInvoice);
    }

    public static void createPdf(Context context, Invoice invoice, boolean fromAddEditInvoice) {
        printInvoice(context, invoice, fromAddEditInvoice);
    }

    /**
     * Receipt: what is still owed is taken as paid in cash, then the caller stores it and the PDF
     * of the paid invoice is made.
     */
    public static void createPdfThen(Context context, Invoice invoice, Function0<Unit> onPaid) {
        // Example: balance 500 with 200 paid by cheque sets cash to 300, so total paid equals the
        // balance and setPaidCache turns the status to PAID. onPaid runs before the export so the
        // stored invoice is the paid one.
        invoice.setPaidCache(invoice.getBalanceDue() - invoice.getPaidCheck());
        onPaid.invoke();
        printInvoice(context, invoice, false);
    }

    public static void deleteInvoice(Context context, Invoice invoice, Function0<Unit> onDeleted) {
        // delete is two-step: the first call archives, and a call on an archived invoice removes
        // it. onDeleted runs after either.
        invoice.delete();
        onDeleted.invoke();
    }

    public static void share(Context context, Invoice invoice) {
        shareInvoice(context, invoice);
    }

    /**
     * One Queries instance under three names, so all three reach the same methods.
     */
    public static final Queries Companion = new Queries();
    public static final Queries companion = Companion;
    public static final Queries queries = Companion;

    /**
     * The statics, for callers that reach them through Companion, companion or queries.
     */
    public static final class Queries {
        private Queries() {
        }

        public Invoice findById(int id) {
            return loadById(id);
        }

        /**
         * Loads the whole invoice by id, lines included, just as findById does.
         */
        public Invoice getDetails(int id) {
            return loadById(id);
        }

        public int getPageCount(int id) {
            return Invoice.getPageCount(id);
        }

        public int getNextNumber() {
            return Invoice.getNextNumber();
        }

        public ArrayList<Integer> getInvoiceNumbers() {
            return Invoice.getInvoiceNumbers();
        }

        public ArrayList<Invoice> getList(PaymentStatus status) {
            return getInvoicesByStatus(status);
        }

        public ArrayList<Invoice> findByCustomerId(int cusId, long[] range) {
            return getByCustomer(cusId, range);
        }

        public ArrayList<Invoice> getByCustomer(int cusId, long[] range) {
            return Invoice.getByCustomer(cusId, range);
        }

        public ArrayList<Invoice> getInvoicesForCustomer(int cusId, long[] range) {
            return Invoice.getByCustomer(cusId, range);
        }

        public void createPdf(Context context, Invoice invoice, boolean fromAddEditInvoice) {
            printInvoice(context, invoice, fromAddEditInvoice);
        }

        public void createPdfThen(Context context, Invoice invoice, Function0<Unit> onPaid) {
            Invoice.createPdfThen(context, invoice, onPaid);
        }

        public void share(Context context, Invoice invoice) {
            shareInvoice(context, invoice);
        }
    }

    /**
     * Builds the text summary of an invoice and shares it.
     */
    public static void shareInvoice(Context context, Invoice invoice) {

        // Lines are read again from the database, so unsaved edits to getDetails do not reach the
        // text.
        ArrayList<InvoiceDetail> invoiceDetails = InvoiceDetail.companion.getByInvoice(invoice);

        String invoiceDetailHolder = "";

        for (int i = 0; i < invoiceDetails.size(); i++) {
            InvoiceDetail invoiceDetail = invoiceDetails.get(i);
            // One line per item: index, name, count with the line's unit name, line gross.
            invoiceDetailHolder +=
                    (DigitConverter.latinToPersianDigits(String.valueOf(i + 1)) + " - ") +
                            (DigitConverter.latinToPersianDigits(invoiceDetail.getItemName()) + "/ ") +
                            (DigitConverter.latinToPersianDigits(AppHelper.helper.formatNumber(invoiceDetail.getCount(), false, null, 2) + " " + invoiceDetail.getUnitCountName() + "/ ")) +
                            (money(invoiceDetail.getPrice() * invoiceDetail.getCount()) + "\n");
        }


        // Each token in the share template is replaced by its figure. replaceAll reads the tokens
        // as regular expressions, and they hold only letters and underscores, so they match
        // literally.
        String message = context.getResources().getString(R.string.invoice_share_text)
                .replaceAll("invoiceNumberDigit", DigitConverter.latinToPersianDigits(String.valueOf(invoice.getNumber())))
                .replaceAll("invoiceDateDigit", DigitConverter.latinToPersianDigits(new DateFormatter("Y/m/d").format(new DateValue(invoice.getDate()))))
                .replaceAll("sumDigit", money(invoice.getSumPrice()))
                .replaceAll("totalDiscountDigit", money(invoice.getLineDiscounts()))
                .replaceAll("taxDigit", money(invoice.getTaxTotal()))
                .replaceAll("totalPrice", money(invoice.getTotalPrice()))
                .replaceAll("invDiscount", money(invoice.getInvoiceDiscountAmount()))
                .replaceAll("roundedAmount", money(invoice.getRoundingAmount()))
                .replaceAll("Paid_Cache", money(invoice.getPaidCache()))
                .replaceAll("Paid_Check", money(invoice.getPaidCheck()))
                .replaceAll("finalPrice", money(invoice.getFinalPrice()))
                ;

        // '%' in the description is escaped because the message is used as a format string below
        if (Boolean.parseBoolean(pref(context.getResources().getString(R.string.show_invoice_description_in_invoice_sms))))
            message += "\u062a\u0648\u0636\u06cc\u062d \u0641\u0627\u06a9\u062a\u0648\u0631 :" + (invoice.getDescription().isEmpty() ? "-" : invoice.getDescription().replace("%", "%%"));

        // Without the activation a fixed suffix is appended. It is added before String.format, so
        // it is part of the format string too.
        message = License.isActive(ActivationType.APP_ACTIVATION) ? message : message + "\n\n" + "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0645\u0648\u0628\u0627\u06cc\u0644\u06cc \u0641\u0631\u0648\u0634\u0627";
        // The item lines go in as a format argument, not as format text, so '%' in item names
        // needs no escaping.
        message = String.format(message, invoiceDetailHolder);

        AppHelper.helper.shareText(context, message);
    }


    /**
     * Now plus the default settlement days; only the constructor uses it.
     */
    private long getDefaultSettlementDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(pref(res(R.string.inv_default_settlement_in_days))));
        return calendar.getTimeInMillis();
    }


    /**
     * Exports the invoice to PDF with the template chosen in the settings, then opens it in the
     * document viewer. The context must be an Activity, since it is cast for UI-thread calls and
     * finish.
     */
    public static void printInvoice(Context context, Invoice invoice, boolean fromAddEditInvoice) {
        // The template id goes through Integer.parseInt, so the preference must be an integer
        // string.
        TemplateType selectedTemplate = TemplateType.Companion.fromId(Integer.parseInt(pref(context.getResources().getString(R.string.inv_print_template))));
        InvoicePdfBuilder.PdfRequest request = new InvoicePdfBuilder.PdfRequest(context, invoice, selectedTemplate);

        // Generation runs on a worker thread. The loading dialog is shown and dismissed through
        // runOnUiThread because dialogs must be touched on the UI thread. It is dismissed once
        // generation ends, also when no file was written and the viewer is not opened.
        final Dialog progressDialog = ProductListFragment.Companion.createLoadingDialog(context);
        ((Activity) context).runOnUiThread(progressDialog::show);

        // Passed to the generator; when invoked with the file path and title it dismisses the
        // dialog, opens the PDF in the document viewer, and closes the calling screen when the
        // export started from add/edit.
        kotlin.jvm.functions.Function2<String, String, Unit> onCreated = (path, title) -> {
            ((Activity) context).runOnUiThread(progressDialog::dismiss);
            X_DocumentViewerAct.start(context, X_DocumentViewerAct.DocumentType.PDF.getValue(), path, title, Froosha.Companion.getAppName(), false);
            if (fromAddEditInvoice) {
                ((Activity) context).finish();
            }
            return Unit.INSTANCE;
        };
        // The six page templates, A4 and A5, use InvoicePdfBuilder. Every other template goes to
        // the thermal layout.
        if (selectedTemplate == TemplateType.TEMPLATE1 ||
                selectedTemplate == TemplateType.TEMPLATE2 ||
                selectedTemplate == TemplateType.TEMPLATE3 ||
                selectedTemplate == TemplateType.TEMPLATE1_A5 ||
                selectedTemplate == TemplateType.TEMPLATE2_A5 ||
                selectedTemplate == TemplateType.TEMPLATE3_A5) {
            InvoicePdfBuilder builder = new InvoicePdfBuilder(context, request);
            // The worker dismisses the dialog again after generate returns, which covers a run
            // that ends without calling onCreated.
            new Thread(() -> {
                builder.generate(onCreated);
                ((Activity) context).runOnUiThread(progressDialog::dismiss);
            }).start();
        } else {
            // Every template not in the list above, the thermal layout included, takes this path.
            InvoicePdfGenerator generator = new InvoicePdfGenerator(context, request);
            new Thread(() -> {
                generator.generate(onCreated);
                ((Activity) context).runOnUiThread(progressDialog::dismiss);
            }).start();
        }
    }
}
