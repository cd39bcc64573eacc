package com.prirevo.froosha.model;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.model.pdf.InvoicePDFTemplate;
import com.prirevo.froosha.model.pdf.InvoiceThermalPDFTemplate;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.fragments.ProductListFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_payment3.models.License;
import com.prirevo.x_payment3.models.enums.AppModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import modules.PermissionHelper;
import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Invoice row of T_Invoice kept as a column list in TX_Entity, plus the joined Customer, the
 * detail lines and a UI-only selection flag. Totals and the paid status are worked out from the
 * details and paid amounts on demand, not read from stored totals.
 */
public class Invoice extends TX_Entity implements Parcelable, Cloneable {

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
    private Customer customer;
    private ArrayList<DBCol> columns;
    private ArrayList<InvoiceDetails> details;
    private boolean selected;

    /**
     * Builds a new unsaved invoice from defaults. This runs a MAX query on T_Invoice and reads
     * several preferences, so every construction touches the database, including each row built
     * inside the load loops below.
     */
    public Invoice() {
        // Tax default: when the calculate-tax preference is "true", the tax preference is stored
        // as a fraction, e.g. "9" becomes 0.09; otherwise 0.0. Integer.valueOf and
        // Double.parseDouble throw if those preferences are not numeric.
        ArrayList<DBCol> dbCols = new ArrayList<>(
                Arrays.asList(
                        new DBCol(0, DBColName.ID, Types.INTEGER,
                                1, false, false, true),
                        new DBCol(0, DBColName.cusID, Types.INTEGER,
                                2, true, true, false),
                        new DBCol("", DBColName.invToAlias, Types.STRING,
                                3, true, true, false),
                        new DBCol(Froosha.instance.getResources().getString(R.string.add_and_edit_invoice_title_default), DBColName.invTitle, Types.STRING,
                                4, true, true, false),
                        new DBCol(InvoiceStatusType.NOT_PAID.code, DBColName.invState, Types.INTEGER,
                                5, true, true, false),
                        new DBCol("", DBColName.invDescription, Types.STRING,
                                6, true, true, false),
                        new DBCol(getMaxInvoiceNumber() + 1, DBColName.invNumber, Types.INTEGER,
                                7, true, true, false),
                        new DBCol(new Date().getTime(), DBColName.invDate, Types.LONG,
                                8, true, true, false),
                        new DBCol(getDefaultSettlementDate(), DBColName.invSettlementDate, Types.LONG,
                                9, true, true, false),
                        new DBCol(Integer.valueOf(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_default_settlement_in_days))), DBColName.invSettlementInDays, Types.INTEGER,
                                10, true, true, false),
                        new DBCol(Integer.valueOf(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_default_settlement_type))), DBColName.invSettlementType, Types.INTEGER,
                                11, true, true, false),
                        new DBCol(0, DBColName.invDiscount, Types.DOUBLE,
                                12, true, true, false),
                        new DBCol(0, DBColName.invIsDiscountPercent, Types.INTEGER,
                                13, true, true, false),
                        new DBCol(0, DBColName.invPaidCheck, Types.DOUBLE,
                                14, true, true, false),
                        new DBCol(0, DBColName.invPaidCache, Types.DOUBLE,
                                15, true, true, false),
                        new DBCol(0, DBColName.invIsDeleted, Types.INTEGER,
                                16, true, true, false),
                        new DBCol(Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_print_calculate_tax))) ? Double.parseDouble(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_tax))) / 100.0 : 0.0, DBColName.invTax, Types.DOUBLE,
                                15, true, true, false),
                        new DBCol(new Date().getTime(), DBColName.RowAddedDate, Types.LONG,
                                17, true, true, false),
                        new DBCol(new Date().getTime(), DBColName.UpdateDate, Types.LONG,
                                18, true, true, false)
                )
        );
        columns = new ArrayList<>(dbCols);
        details = new ArrayList<>();
    }

    /**
     * Parcel constructor. The default column list is built first and then replaced by the one read
     * from the parcel.
     */
    protected Invoice(Parcel in) {
        ArrayList<DBCol> dbCols = new ArrayList<>(
                Arrays.asList(
                        new DBCol(0, DBColName.ID, Types.INTEGER,
                                1, false, false, true),
                        new DBCol(0, DBColName.cusID, Types.INTEGER,
                                2, true, true, false),
                        new DBCol("", DBColName.invToAlias, Types.STRING,
                                3, true, true, false),
                        new DBCol(Froosha.instance.getResources().getString(R.string.add_and_edit_invoice_title_default), DBColName.invTitle, Types.STRING,
                                4, true, true, false),
                        new DBCol(InvoiceStatusType.NOT_PAID.code, DBColName.invState, Types.INTEGER,
                                5, true, true, false),
                        new DBCol("", DBColName.invDescription, Types.STRING,
                                6, true, true, false),
                        new DBCol(getMaxInvoiceNumber() + 1, DBColName.invNumber, Types.INTEGER,
                                7, true, true, false),
                        new DBCol(new Date().getTime(), DBColName.invDate, Types.LONG,
                                8, true, true, false),
                        new DBCol(getDefaultSettlementDate(), DBColName.invSettlementDate, Types.LONG,
                                9, true, true, false),
                        new DBCol(Integer.valueOf(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_default_settlement_in_days))), DBColName.invSettlementInDays, Types.INTEGER,
                                10, true, true, false),
                        new DBCol(Integer.valueOf(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_default_settlement_type))), DBColName.invSettlementType, Types.INTEGER,
                                11, true, true, false),
                        new DBCol(0, DBColName.invDiscount, Types.DOUBLE,
                                12, true, true, false),
                        new DBCol(0, DBColName.invIsDiscountPercent, Types.INTEGER,
                                13, true, true, false),
                        new DBCol(0, DBColName.invPaidCheck, Types.DOUBLE,
                                14, true, true, false),
                        new DBCol(0, DBColName.invPaidCache, Types.DOUBLE,
                                15, true, true, false),
                        new DBCol(0, DBColName.invIsDeleted, Types.INTEGER,
                                16, true, true, false),
                        new DBCol(Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_print_calculate_tax))) ? Double.parseDouble(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_tax))) / 100.0 : 0.0, DBColName.invTax, Types.DOUBLE,
                                15, true, true, false),
                        new DBCol(new Date().getTime(), DBColName.RowAddedDate, Types.LONG,
                                17, true, true, false),
                        new DBCol(new Date().getTime(), DBColName.UpdateDate, Types.LONG,
                                18, true, true, false)
                )
        );
        columns = new ArrayList<>(dbCols);
        details = new ArrayList<>();
        // Reads must stay in the same order as writeToParcel writes: columns, selected byte,
        // customer, details.
        columns = in.createTypedArrayList(TX_Entity.DBCol.CREATOR);
        selected = in.readByte() != 0;
        customer = in.readParcelable(Customer.class.getClassLoader());
        details = in.createTypedArrayList(InvoiceDetails.CREATOR);
    }

    /**
     * Cash plus cheque payments.
     */
    private double getTotalPaid() {
        return getPaidCache() + getPaidCheck();
    }

    private boolean hasSameDetails(ArrayList<InvoiceDetails> targetDetails) {

        boolean result;

        if (getDetails().size() == targetDetails.size()) {

            result = false;

            if (getDetails().size() == 0 && targetDetails.size() == 0) {
                result = true;
            }

            for (InvoiceDetails detail : getDetails()) {
                for (InvoiceDetails detailTarget : targetDetails) {
                    if ((detail.getId() == detailTarget.getId() &&
                            detail.getProductId() == detailTarget.getProductId() &&
                            detail.getBarcode().equals(detailTarget.getBarcode()) &&
                            detail.isStoredProduct() == detailTarget.isStoredProduct() &&
                            detail.getName().equals(detailTarget.getName()) &&
                            detail.getCount() == detailTarget.getCount() &&
                            detail.getPrice() == detailTarget.getPrice() &&
                            detail.getDiscountString().equals(detailTarget.getDiscountString()) &&
                            detail.isShowFeeXPrice() == detailTarget.isShowFeeXPrice() &&
                            detail.getDescription().equals(detailTarget.getDescription()) &&
                            detail.isShowDescription() == detailTarget.isShowDescription() &&
                            detail.getOrder() == detailTarget.getOrder() &&
                            detail.getTax() == detailTarget.getTax() &&
                            detail.isDiscountPercent() == detailTarget.isDiscountPercent()
                    )) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Inserts the row, then sets up the settlement reminder for the new id unless the invoice is
     * already PAID.
     */
    @Override
    public int insert() {
        int id = super.insert();

        if (getStatus() != InvoiceStatusType.PAID) {

            // With settlement type 0 the reminder date is the invoice date plus settlement days
            // (getDueDate); any other type uses the stored settlement date. The last argument is
            // the notification-enabled preference.
            DailyJob.scheduleJob(id, 1,
                    getSettlementType() == 0 ? getDueDate() : getSettlementDate(),
                    Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_invoice_is_enabled)))
            );
        }

        return id;
    }

    /**
     * Writes the given columns, then keeps the reminder in step with the status.
     */
    @Override
    public void update(String[] columnNames) {
        super.update(columnNames);
        long dueDate = getSettlementType() == 0 ? getDueDate() : getSettlementDate();
        // A PAID invoice has its job completed; any other status reschedules it, so a changed date
        // or settlement type moves the reminder. insert, update and delete all address the job as
        // (id, 1).
        if (getStatus() == InvoiceStatusType.PAID) {
            DailyJob.completeJob(getId(), 1);
        } else {
            DailyJob.scheduleJob(getId(), 1, dueDate,
                    Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_invoice_is_enabled)))
            );
        }
    }

    /**
     * Non-deleted invoices of one customer. The INNER JOIN leaves out invoices whose customer row
     * does not exist.
     */
    public static ArrayList<Invoice> getInvoicesByCustomer(int cusId) {
        ArrayList<Invoice> invoices = new ArrayList<>();
        DBManager.openReadableDatabase();

        String where = "WHERE cusID = " + cusId + " AND A.invIsDeleted = 0";

        // Both tables have an ID column and A.* / C.* bring both in. The aliases A_ID and C_ID let
        // getColumnIndex pick each one without ambiguity.
        String sql = "SELECT A.ID as '" + DBColName.A_ID + "',A.*,C.ID as '" + DBColName.C_ID + "',C.* \n"
                + "FROM " + TableName.T_Invoice + " A \n"
                + "INNER JOIN " + TableName.T_Customer + " AS C ON C.ID = A.cusID "
                + where;

        Cursor cursor = DBManager.database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each row costs extra queries: the constructor's MAX lookup and refreshDetails
                // below.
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
                customer.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex(DBColName.cusBirthdayHasNotif)) == 1);
                customer.setStarred(cursor.getInt(cursor.getColumnIndex(DBColName.cusIsStarred)) == 1);
                customer.setGuid(cursor.getString(cursor.getColumnIndex(DBColName.cusGUID)));
                customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
                customer.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));
                // The customer is set before the id. setCustomerId then finds a matching id and
                // skips its own Customer.getById lookup.
                invoice.setCustomer(customer);
                invoice.setCustomerId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));

                // Loads the detail lines and recomputes the status, so the status comes from
                // payments and details rather than only the stored invState.
                invoice.refreshDetails();

                invoices.add(invoice);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return invoices;
    }

    /**
     * Column names as used in SQL and in the column list. They must match the table schema and the
     * aliases in the SELECTs.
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
        /**
         * Aliases given in the SELECTs for the two ID columns. They are not table columns.
         */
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

    @Override
    ArrayList<DBCol> getColumns() {
        return columns;
    }

    @Override
    String getTableName() {
        return TableName.T_Invoice;
    }

    /**
     * Two-step delete. The first call only sets the soft-delete flag. A call on an invoice already
     * flagged removes its detail rows and then the invoice row.
     */
    @Override
    public void delete() {

        //remove detail first
        if (isDeleted()) {
            for (InvoiceDetails det : getDetails()) {
                det.delete();
            }

            super.delete();
        } else {
            //mark as deleted
            setDeleted(true);
            // Only the flag column is written. update() may reschedule the reminder here, which
            // the completeJob call below then ends.
            update(new String[]{DBColName.invIsDeleted});
        }
        // Runs after update() in both branches, so a deleted invoice never keeps an open reminder.
        DailyJob.completeJob(this.getId(), 1);
    }

    /**
     * Invoices filtered by status, oldest RowAddedDate first. DELETED returns only soft-deleted
     * rows. Every other type looks only at non-deleted rows.
     */
    public static ArrayList<Invoice> getInvoicesByStatus(InvoiceStatusType invoiceStatusType) {
        ArrayList<Invoice> invoices = new ArrayList<>();

        String where = "WHERE " + (invoiceStatusType == InvoiceStatusType.DELETED ? "A." + DBColName.invIsDeleted + " = 1" :
                "A." + DBColName.invIsDeleted + " = 0");

        DBManager.openReadableDatabase();

        // LEFT JOIN, unlike the other loaders, so invoices without a matching customer row are
        // still returned.
        String sql = "SELECT A.ID as '" + DBColName.A_ID + "',A.*,C.ID as '" + DBColName.C_ID + "',C.* \n"
                + "FROM " + TableName.T_Invoice + " A \n"
                + "LEFT JOIN " + TableName.T_Customer + " AS C ON C.ID = A.cusID "
                + where;

        Cursor cursor = DBManager.database.rawQuery(sql, null);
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
                customer.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex(DBColName.cusBirthdayHasNotif)) == 1);
                customer.setStarred(cursor.getInt(cursor.getColumnIndex(DBColName.cusIsStarred)) == 1);
                customer.setGuid(cursor.getString(cursor.getColumnIndex(DBColName.cusGUID)));
                customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
                customer.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));
                invoice.setCustomer(customer);
                invoice.setCustomerId(cursor.getInt(cursor.getColumnIndex(DBColName.C_ID)));

                // The status filter below runs after this call because refreshDetails recomputes
                // the status from details and payments.
                invoice.refreshDetails();

                // PAID, NOT_PAID and HALF_PAID keep only matching invoices. DELETED and ALL keep
                // every row the SQL returned.
                switch (invoiceStatusType) {
                    case NOT_PAID:
                        if (invoice.getStatus() == InvoiceStatusType.NOT_PAID)
                            invoices.add(invoice);
                        break;
                    case PAID:
                        if (invoice.getStatus() == InvoiceStatusType.PAID)
                            invoices.add(invoice);
                        break;
                    case DELETED:
                    case ALL:
                        invoices.add(invoice);
                        break;
                    case HALF_PAID:
                        if (invoice.getStatus() == InvoiceStatusType.HALF_PAID)
                            invoices.add(invoice);
                        break;
                }

                cursor.moveToNext();
            }
        }
        cursor.close();

        // Ascending by row creation time.
        Collections.sort(invoices, new Comparator<Invoice>() {
            @Override
            public int compare(Invoice invoice1, Invoice invoice2) {
                return Long.compare(invoice1.getRowAddedDate(), invoice2.getRowAddedDate());
            }
        });

        return invoices;
    }

    /**
     * Loads one invoice with its customer and details. When no row matches (or its customer row is
     * missing, given the INNER JOIN) it returns a new default invoice with id 0, never null.
     */
    public static Invoice loadById(int invId) {
        Invoice invoice = new Invoice();
        String where = "WHERE A." + DBColName.ID + " = " + invId;

        DBManager.openReadableDatabase();

        String sql = "SELECT " + "A." + DBColName.ID + " as '" + DBColName.A_ID + "',A.*,C." + DBColName.ID + " as '" + DBColName.C_ID + "',C.* \n"
                + "FROM " + TableName.T_Invoice + " A \n"
                + "INNER JOIN " + TableName.T_Customer + " AS C ON C." + DBColName.ID + " = A." + DBColName.cusID + " "
                + where;

        Cursor cursor = DBManager.database.rawQuery(sql, null);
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
            customer.setBirthdayNotif(cursor.getInt(cursor.getColumnIndex(DBColName.cusBirthdayHasNotif)) == 1);
            customer.setStarred(cursor.getInt(cursor.getColumnIndex(DBColName.cusIsStarred)) == 1);
            customer.setGuid(cursor.getString(cursor.getColumnIndex(DBColName.cusGUID)));
            customer.setRowAddedDate(cursor.getLong(cursor.getColumnIndex(DBColName.RowAddedDate)));
            customer.setUpdateDate(cursor.getLong(cursor.getColumnIndex(DBColName.UpdateDate)));
            invoice.setCustomer(customer);
            invoice.setCustomerId(customer.getId());

            invoice.refreshDetails();
        }
        cursor.close();
        return invoice;
    }

    /**
     * Highest invoice number ever stored. Soft-deleted rows count too, so their numbers are not
     * handed out again.
     */
    public static int getMaxInvoiceNumber() {
        int result = 0;

        DBManager.openReadableDatabase();

        String sql = "SELECT MAX(invNumber) FROM " + TableName.T_Invoice;

        Cursor cursor = DBManager.database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Every stored invoice number, deleted invoices included, in no particular order.
     */
    public static ArrayList<Integer> getInvoiceNumbers() {
        ArrayList<Integer> invoice = new ArrayList<>();

        DBManager.openReadableDatabase();

        String sql = "SELECT " + DBColName.invNumber + " FROM " + TableName.T_Invoice;

        Cursor cursor = DBManager.database.rawQuery(sql, null);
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


    /**
     * Number of non-deleted invoices.
     */
    public static int countInvoices() {
        int result = 0;
        DBManager.openReadableDatabase();

        String sql = "SELECT COUNT(*) AS '_count' FROM " + TableName.T_Invoice + " WHERE " + DBColName.invIsDeleted + " = 0";

        Cursor cursor = DBManager.database.rawQuery(sql, null);
        // COUNT(*) always yields exactly one row, so moving first before the count check is fine.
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

    private void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ArrayList<InvoiceDetails> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<InvoiceDetails> details) {
        this.details = details;
    }

    /**
     * Replaces the in-memory details with the stored ones, dropping any unsaved detail edits, then
     * recomputes the status.
     */
    public void refreshDetails() {
        this.details = InvoiceDetails.findByInvoice(this);
        updateStatus();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is mirrored by the Parcel constructor; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(columns);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(customer, flags);
        dest.writeTypedList(details);
    }

    /**
     * Copy for editing. ID, tax and paid amounts are not copied. The clone keeps id 0, its default
     * tax from preferences and zero payments.
     */
    @Override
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

        // The Customer object is shared by reference, not copied.
        invoice.setCustomer(getCustomer());

        // Detail lines are cloned one by one. A line whose clone throws is left out of the copy.
        ArrayList<InvoiceDetails> listClones = new ArrayList<>();
        for (InvoiceDetails detail : getDetails()) {
            try {
                listClones.add((InvoiceDetails) detail.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        invoice.setDetails(listClones);
        // Recomputed after details are set because the copy's paid amounts are zero.
        invoice.updateStatus();

        return invoice;
    }


    private void updateStatus() {
        double paid = getTotalPaid();
        double balance = getBalanceDue();
        if (paid > 0 && balance > paid)
            setStatus(InvoiceStatusType.HALF_PAID);
        if (paid == balance) setStatus(InvoiceStatusType.PAID);
        else
            if (paid == 0) setStatus(InvoiceStatusType.NOT_PAID);
    }

    /**
     * Gross of the lines: count × price, skipping checked lines. Every total below skips checked
     * lines the same way.
     */
    public double getSumPrice() {
        double sumPrice = 0.0;

        for (InvoiceDetails detail : getDetails()) {
            if (detail.isChecked()) continue;
            sumPrice += detail.getCount() * detail.getPrice();
        }
        return sumPrice;
    }

    /**
     * Sums the per-line discounts. A percent discount is a fraction of the unit price, e.g. 0.1 ×
     * 50,000 × 3 units = 15,000. A fixed discount is per unit, times count.
     */
    public double getSubtotal() {
        double subtotal = 0.0;
        for (InvoiceDetails detail : getDetails()) {
            if (detail.isChecked()) continue;
            subtotal += ((detail.isDiscountPercent() ? (detail.getDiscountValue() * detail.getPrice()) :
                    detail.getDiscountValue()) * detail.getCount());
        }
        return subtotal;
    }

    /**
     * A total of zero or less is returned as is, with no invoice-level discount taken off.
     */
    public double getAmountAfterDiscount() {
        double sumPrice = getTotalPrice();
        return sumPrice <= 0 ? sumPrice :
                getTotalPrice() - getDiscountAmount();
    }

    /**
     * Amount owed before payments, after rounding down.
     */
    public double getBalanceDue() {
        return getAmountAfterDiscount() - getRoundingAmount();
    }

    /**
     * Part cut off to round the amount down to a multiple of the rounding preference. E.g. roundTo
     * 1,000 and amount 12,345.6: 12 × 1,000 = 12,000, so 345.6 is returned. A roundTo of 0, or one
     * not below the amount, returns 0. Integer.parseInt throws if the preference is not numeric.
     */
    public double getRoundingAmount() {
        double amntAfterDiscount = getAmountAfterDiscount();
        int roundTo = Integer.parseInt(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_rounding_to)));
        if (roundTo == 0) return 0;
        if (roundTo >= amntAfterDiscount) return 0;
        return amntAfterDiscount -
                (roundTo * Double.parseDouble(String.valueOf((long) (amntAfterDiscount / roundTo))));
    }


    /**
     * Invoice-level discount. In percent mode the stored value is a fraction of the total price,
     * e.g. 0.05 × 200,000 = 10,000. Negative results are clamped to 0.
     */
    private double getDiscountAmount() {
        double discountAmount;

        if (isDiscountPercent()) {
            discountAmount = getDiscount() * getTotalPrice();
        } else {
            discountAmount = getDiscount();
        }
        return discountAmount < 0 ? 0 : discountAmount;
    }

    /**
     * Tax on lines whose own tax is above 0, always at the invoice rate getTax(). The base is the
     * unit price after the line discount. E.g. (100,000 − 10,000) × 0.09 × 2 = 16,200.
     */
    public double getTaxAmount() {
        double taxAmount = 0.0;
        for (InvoiceDetails detail : getDetails()) {
            if (detail.isChecked()) continue;
            double discount = (detail.isDiscountPercent() ? (detail.getDiscountValue() * detail.getPrice()) :
                    (detail.getDiscountValue()));
            if (detail.getTax() > 0.0)
                taxAmount += ((detail.getPrice() - discount) * getTax() * detail.getCount());
        }
        return taxAmount;
    }

    /**
     * Gross minus line discounts plus tax, before the invoice-level discount and rounding.
     */
    public double getTotalPrice() {
        return getSumPrice() - getSubtotal() + getTaxAmount();
    }

    /**
     * Balance due minus cash and cheque payments. It goes negative when more was paid than is due.
     */
    public double getFinalPrice() {
        return getAmountAfterDiscount() - getRoundingAmount() - getTotalPaid();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * True when either an invoice-level or any line discount is present.
     */
    public boolean hasDiscount() {
        return (getDiscount() > 0) || (getSubtotal() > 0);
    }

    public String getDiscountLabel() {
        double discountValue = getDiscount();
        // A percent discount stored as a fraction is shown as a whole percent, e.g. 0.05 becomes
        // 5. Values above 1 are shown unchanged.
        if (discountValue <= 1 && isDiscountPercent()) discountValue *= 100;
        return isDiscountPercent() ?
                "% " + PublicModules.localizeDigits(PublicModules.formatNumber(discountValue, false, null)) :
                Froosha.currency.format(discountValue, null, xCurrency.CurrencyForm.Full).getText() ;
    }

    /**
     * The discount row is shown when the preference forces it or when there is any discount.
     */
    public boolean shouldShowDiscount() {
        return Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_print_calculate_discount))) || hasDiscount();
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
        return super.getString3(DBColName.invDescription);
    }

    public double getDiscount() {
        return super.getDouble(DBColName.invDiscount);
    }

    /**
     * -1 in invNumber is resolved to the next free number each time it is read. The stored value
     * stays -1.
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
     * Stores the id and reloads the Customer whenever none is set or its id differs.
     */
    public void setCustomerId(int customerId) {
        super.setValue(DBColName.cusID, customerId);
        if (getCustomer() == null || getCustomer().getId() != customerId) setCustomer(Customer.getById(customerId));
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
     * Invoice date plus settlement days, e.g. date + 30 days. Calendar rolls month and year over.
     */
    public long getDueDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDate());
        calendar.add(Calendar.DAY_OF_YEAR, getSettlementInDays());
        return calendar.getTimeInMillis();
    }

    /**
     * The status is recomputed after each discount or payment change, since PAID depends on the
     * balance.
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
     * Status from invState. Codes that fromCode does not know map to ALL.
     */
    public InvoiceStatusType getStatus() {
        return InvoiceStatusType.fromCode(getState());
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
        return super.getString3(DBColName.invToAlias);
    }

    public void setToAlias(String toAlias) {
        super.setValue(DBColName.invToAlias, toAlias);
    }

    public void setStatus(InvoiceStatusType status) {
        super.setValue(DBColName.invState, status.getCode());
    }

    public String getTitle() {
        return super.getString3(DBColName.invTitle);
    }

    /**
     * Compares the stored fields, the selection flag and the details. ID, tax and paid amounts are
     * not part of it.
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
     * Codes are stored in invState. Labels are fixed when the enum class first loads, so
     * Froosha.instance must exist by then and later language changes are not picked up.
     */
    public enum InvoiceStatusType {
        NOT_PAID(0, Froosha.instance.getString(R.string.invoice_not_paid_stat)),
        PAID(1, Froosha.instance.getString(R.string.invoice_paid_stat)),
        DELETED(2, "\u067e\u0627\u06a9 \u0634\u062f\u0647"),
        ALL(3, "\u0647\u0645\u0647"),
        HALF_PAID(4, Froosha.instance.getString(R.string.invoice_half_paid_stat));

        private int code;
        private String label;

        InvoiceStatusType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Any unknown code falls into the default branch and becomes ALL.
         */
        public static InvoiceStatusType fromCode(int code) {
            switch (code) {
                default:
                case 3:
                    return ALL;
                case 0:
                    return NOT_PAID;
                case 1:
                    return PAID;
                case 2:
                    return DELETED;
                case 4:
                    return HALF_PAID;
            }
        }
    }

    /**
     * Sort choices for invoice lists. Labels are resolved at class load as with the status enum.
     */
    public enum InvoiceSortType {
        NEWER_INVOICE_DATE(0, Froosha.instance.getResources().getString(R.string.newer_invoice_date_text)),
        OLDER_INVOICE_DATE(1, Froosha.instance.getResources().getString(R.string.older_invoice_date_text)),
        NEWER_INVOICE_SETTLEMENT_DATE(2, Froosha.instance.getResources().getString(R.string.newer_invoice_settlement_date_text)),
        OLDER_INVOICE_SETTLEMENT_DATE(3, Froosha.instance.getResources().getString(R.string.older_invoice_settlement_date_text)),
        LOWER_INVOICE_NUMBER(4, Froosha.instance.getResources().getString(R.string.lower_invoice_number_text)),
        HIGHER_INVOICE_NUMBER(5, Froosha.instance.getResources().getString(R.string.higher_invoice_number_text)),
        LOWER_INVOICE_PRICE(6, Froosha.instance.getResources().getString(R.string.lower_invoice_price_text)),
        HIGHER_INVOICE_PRICE(7, Froosha.instance.getResources().getString(R.string.higher_invoice_price_text));

        private int code;

        /**
         * The label argument is only used at construction and is not kept.
         */
        InvoiceSortType(int code, String label) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes fall back to newest invoice date first.
         */
        public static InvoiceSortType fromCode(int code) {
            switch (code) {
                default:
                case 0:
                    return NEWER_INVOICE_DATE;
                case 1:
                    return OLDER_INVOICE_DATE;
                case 2:
                    return NEWER_INVOICE_SETTLEMENT_DATE;
                case 3:
                    return OLDER_INVOICE_SETTLEMENT_DATE;
                case 4:
                    return LOWER_INVOICE_NUMBER;
                case 5:
                    return HIGHER_INVOICE_NUMBER;
                case 6:
                    return LOWER_INVOICE_PRICE;
                case 7:
                    return HIGHER_INVOICE_PRICE;
            }
        }
    }

    private static class TableName {
        private static final String T_Invoice = "T_Invoice";
        private static final String T_Customer = "T_Customer";
    }

    /**
     * Builds the text summary of an invoice and shows it in a bottom sheet with a share action.
     */
    public static void shareInvoice(Context context, Invoice invoice) {

        // Details are read again from the database, so unsaved in-memory line changes are not
        // shared.
        ArrayList<InvoiceDetails> invoiceDetails = InvoiceDetails.findByInvoice(invoice);

        String invoiceDetailHolder = "";

        for (int i = 0; i < invoiceDetails.size(); i++) {
            InvoiceDetails invoiceDetail = invoiceDetails.get(i);
            // One line per item: index, name, count with the product's unit name, line gross.
            // Product.findById runs once per line.
            invoiceDetailHolder +=
                    (PublicModules.localizeDigits(String.valueOf(i + 1)) + " - ") +
                            (PublicModules.localizeDigits(invoiceDetail.getName()) + "/ ") +
                            (PublicModules.localizeDigits(PublicModules.formatNumber(invoiceDetail.getCount(), false, null) + " " + Product.findById(invoiceDetail.getProductId()).getUnitCountName() + "/ ")) +
                            (Froosha.currency.format((invoiceDetail.getPrice() * invoiceDetail.getCount()), null, xCurrency.CurrencyForm.Full).getText() + "\n");
        }


        // Each placeholder word in the share_text resource is replaced with a localized,
        // currency-formatted value.
        String message = context.getResources().getString(R.string.invoice_share_text)
                .replaceAll("invoiceNumberDigit", PublicModules.localizeDigits(String.valueOf(invoice.getNumber())))
                .replaceAll("invoiceDateDigit", PublicModules.localizeDigits(PersianDateFormat.format(new PersianDate(invoice.getDate()), "Y/m/d")))
                .replaceAll("sumDigit", Froosha.currency.format(invoice.getSumPrice(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("totalDiscountDigit", Froosha.currency.format(invoice.getSubtotal(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("taxDigit", Froosha.currency.format(invoice.getTaxAmount(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("totalPrice", Froosha.currency.format(invoice.getTotalPrice(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("invDiscount", Froosha.currency.format(invoice.getDiscountAmount(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("roundedAmount", Froosha.currency.format(invoice.getRoundingAmount(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("Paid_Cache", Froosha.currency.format(invoice.getPaidCache(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("Paid_Check", Froosha.currency.format(invoice.getPaidCheck(), null, xCurrency.CurrencyForm.Full).getText())
                .replaceAll("finalPrice", Froosha.currency.format(invoice.getFinalPrice(), null, xCurrency.CurrencyForm.Full).getText())
                ;

        // '%' in the description is escaped because the message is used as a format string below
        if (Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.show_invoice_description_in_invoice_sms))))
            message += "\u062a\u0648\u0636\u06cc\u062d \u0641\u0627\u06a9\u062a\u0648\u0631 :" + (invoice.getDescription().isEmpty() ? "-" : invoice.getDescription().replace("%", "%%"));

        // Without the activation module a fixed suffix is appended. It is added before
        // String.format, so it is part of the format string too.
        message = License.instance.hasModule(AppModuleType.APP_ACTIVATION) ? message : message + "\n\n" + "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0645\u0648\u0628\u0627\u06cc\u0644\u06cc \u0641\u0631\u0648\u0634\u0627";
        // The detail lines are inserted through the format string, not through replaceAll.
        message = String.format(message, invoiceDetailHolder);
        // Copy for the lambda, since message is reassigned and lambda captures must be effectively
        // final.
        final String finalMessage = message;

        final xBottomSheet bottomSheetDialog = new xBottomSheet(context, Froosha.fontRegular);
        ArrayList<xBottomSheetTextView> xBottomSheetTextViews = new ArrayList<>();

        xBottomSheetTextViews.add(new xBottomSheetTextView(context, 16, R.color.linkColor, context.getResources().getString(R.string.share_text), null, false, "delete_items_warning_delete_text",
                view -> {
                    PublicModules.shareText(context, finalMessage);
                }));

        bottomSheetDialog.setItems(xBottomSheetTextViews);
        // The body shows the same text that the share action sends.
        bottomSheetDialog.setBody(message);
        bottomSheetDialog.setBackgroundColor(context.getResources().getColor(R.color.app_pale2_color));

        bottomSheetDialog.setNegativeButtonVisible(false);

        bottomSheetDialog.setDismissOnItemClick(true);

        bottomSheetDialog.setTitleVisible(false);

        bottomSheetDialog.show();
    }


    /**
     * Today plus the default settlement days from preferences. It reads only preferences and the
     * clock, not columns, because it runs while the column list is being built.
     */
    private long getDefaultSettlementDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.inv_default_settlement_in_days))));
        return calendar.getTimeInMillis();
    }


    /**
     * Exports the invoice to PDF after storage permission is granted, then opens it in PdfShowAct.
     * The context must be an Activity, since it is cast for UI-thread calls and finish.
     */
    public static void printInvoice(Context context, Invoice invoice, boolean fromAddEditInvoice)  {
        // Template choice comes from preferences and parseInt throws if it is not numeric.
        TemplateType selectedTemplate = TemplateType.fromCode(Integer.parseInt(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_template))));

        final Intent __intent = new Intent(context, PdfShowAct.class);

        PermissionHelper permissionHelper = new PermissionHelper(
                context,
                context.getResources().getString(R.string.factor_create_pdf),
                PublicModules.getPermissionMessage(
                        context,
                        "Storage",
                        context.getResources().getString(R.string.app_name_fa),
                        context.getResources().getString(R.string.factor_create_pdf)
                ),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                () -> {
                    // The six page templates, A4 and A5, use InvoicePDFTemplate. Every other
                    // template goes to the thermal layout.
                    if (
                            selectedTemplate == TemplateType.TEMPLATE1 ||
                                    selectedTemplate == TemplateType.TEMPLATE2 ||
                                    selectedTemplate == TemplateType.TEMPLATE3 ||
                                    selectedTemplate == TemplateType.TEMPLATE1_A5 ||
                                    selectedTemplate == TemplateType.TEMPLATE2_A5 ||
                                    selectedTemplate == TemplateType.TEMPLATE3_A5)

                    {


                        InvoicePDFTemplate.ExportsPDFInvoiceTemplate exportsPDFInvoiceTemplate = new InvoicePDFTemplate.ExportsPDFInvoiceTemplate(context, invoice, selectedTemplate);

                        InvoicePDFTemplate invoicePDFTemplateHelper = new InvoicePDFTemplate(context, exportsPDFInvoiceTemplate);


                        // Generation runs on a worker thread. The loading dialog is shown and
                        // dismissed through runOnUiThread because dialogs must be touched on the
                        // UI thread.
                        final Dialog progressDialog = ProductListFrg.createLoadingDialog(context);
                        ((Activity) context).runOnUiThread(progressDialog::show);

                        new Thread(() -> invoicePDFTemplateHelper.generate(((path, title) -> {
                            ((Activity) context).runOnUiThread(progressDialog::dismiss);

                            __intent.putExtra("pdf_file_path", path);
                            __intent.putExtra("title", title);
                            __intent.putExtra("type", "invoice");

                            context.startActivity(__intent);

                            // When opened from the add/edit screen, that screen is closed after
                            // the viewer is started.
                            if (fromAddEditInvoice) {
                                ((Activity) context).finish();
                            }

                            ((Activity) context).runOnUiThread(progressDialog::dismiss);
                        }))).start();

                    } else {

                        InvoicePDFTemplate.ExportsPDFInvoiceTemplate exportsPDFInvoiceTemplate = new InvoicePDFTemplate.ExportsPDFInvoiceTemplate(context, invoice, selectedTemplate);

                        InvoiceThermalPDFTemplate invoicePDFTemplateHelper = new InvoiceThermalPDFTemplate(context, exportsPDFInvoiceTemplate);


                        final Dialog progressDialog = ProductListFrg.createLoadingDialog(context);
                        ((Activity) context).runOnUiThread(progressDialog::show);

                        // Same flow for thermal output through generatePdf.
                        new Thread(() -> invoicePDFTemplateHelper.generatePdf(((path, title) -> {
                            __intent.putExtra("pdf_file_path", path);
                            __intent.putExtra("title", title);
                            __intent.putExtra("type", "invoice");

                            context.startActivity(__intent);

                            if (fromAddEditInvoice) {
                                ((Activity) context).finish();
                            }

                            ((Activity) context).runOnUiThread(progressDialog::dismiss);
                        }))).start();
                    }
                },
                null, null, null);
    }
}
