/*
 * Represents one stored invoice as built by the two Queries methods, which run a joined SQL query
 * and create one object per cursor row. Money values come from the stored final price:
 * getRemainder strips the part below the rounding unit set in preferences, getBalance is what is
 * left, and getStatus and getDueAmount compare that balance with the sum of the two paid amounts.
 * Details and page count are fetched through Invoice.Companion on first request and then cached
 * per object. The block of alias methods forwards to the main getters, so each call site can keep
 * its own name.
 */
package app.invoice;

import app.date.DateValue;
import app.db.AppDatabase;
import app.prefs.AppPreferences;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Row fields are set once in the constructor; only flagged and the two lazily loaded values change
 * after that.
 */
public final class Invoice2 {
    private final int customerId;
    private final String customerFullName;
    private final int invoiceId;
    private final long date;
    private final int number;
    private final double paidCache;
    private final double paidCheck;
    private final String title;
    private final long settlementDate;
    private final int settlementInDays;
    private final int settlementType;
    private final long rowAddedDate;
    private final double finalPrice;
    private String description;
    private int pageCount;
    /**
     * Starts as a blank Invoice from the constructor and is replaced by the loaded details on the
     * first getDetails call.
     */
    private Invoice details;
    private boolean detailsLoaded;
    /**
     * Selection state for list use; it is not read from or written to the database and is not
     * compared by equals.
     */
    private boolean flagged;
    private boolean pageCountLoaded;

    /**
     * The single Queries instance through which the static helpers below run their SQL.
     */
    public static final Queries Companion = new Queries();
    
    public Invoice2(int id, int customerId, String invTitle, int number, double paidCheck, double paidCache, long date, int settlementType, int settlementInDays, long settlementDate, long rowAddedDate, String description, double finalPrice, String customerFullName) {
        this.invoiceId = id;
        this.customerId = customerId;
        this.title = invTitle;
        this.number = number;
        this.paidCheck = paidCheck;
        this.paidCache = paidCache;
        this.date = date;
        this.settlementType = settlementType;
        this.settlementInDays = settlementInDays;
        this.settlementDate = settlementDate;
        this.rowAddedDate = rowAddedDate;
        this.description = description;
        this.finalPrice = finalPrice;
        this.customerFullName = customerFullName;
        this.details = new Invoice();
    }

    public final int getCustomerId() {
        return this.customerId;
    }

    public final String getCustomerFullName() {
        return this.customerFullName;
    }

    public final int getId() {
        return this.invoiceId;
    }

    public final long getDate() {
        return this.date;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Invoice2)) {
            return false;
        }
        int i = this.customerId;
        Invoice2 invoice2 = (Invoice2) other;
        // Compares the stored data fields only; invoiceId, description, customer name, flagged and
        // the cached values are left out, so two rows with the same values but different ids are
        // equal.
        return i == invoice2.customerId && Objects.equals(this.title, invoice2.title) && this.number == invoice2.number && this.paidCheck == invoice2.paidCheck && this.paidCache == invoice2.paidCache && this.date == invoice2.date && this.settlementType == invoice2.settlementType && this.settlementInDays == invoice2.settlementInDays && this.settlementDate == invoice2.settlementDate && this.rowAddedDate == invoice2.rowAddedDate && this.finalPrice == invoice2.finalPrice;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getNumber() {
        return this.number;
    }

    public final double getPaidCache() {
        return this.paidCache;
    }

    public final double getPaidCheck() {
        return this.paidCheck;
    }

    public final long getSettlementDate() {
        return this.settlementDate;
    }

    public final int getSettlementInDays() {
        return this.settlementInDays;
    }

    /**
     * Adds settlementInDays to the invoice date through DateValue, so a settlementInDays of 30
     * gives the date 30 days after date; the settlementDate field is not used here.
     */
    public final long getDueDate() {
        DateValue dateValue = new DateValue(Long.valueOf(this.date));
        dateValue.addDays(this.settlementInDays);
        Number time = dateValue.getTime();
        return time.longValue();
    }

    public final int getSettlementType() {
        return this.settlementType;
    }

    /**
     * Status, paid amount and due amount all use this sum of the two paid amounts.
     */
    private final double paidTotal() {
        return this.paidCache + this.paidCheck;
    }

    /**
     * HALF_PAID when something is paid but less than the balance; PAID when the paid total equals
     * or exceeds the balance, so nothing paid against a zero balance is PAID. Example: balance 100,
     * paid 40 gives HALF_PAID, paid 100 gives PAID.
     */
    public final Invoice.PaymentStatus getStatus() {
        // Trace: with balance 100, paid 0 takes the first branch and, being unequal but zero,
        // gives NOT_PAID; paid 120 also takes the first branch and, being neither equal nor zero,
        // gives PAID.
        return (!(paidTotal() > 0.0d) || getBalance() <= paidTotal()) ? paidTotal() == getBalance() ? Invoice.PaymentStatus.PAID : paidTotal() == 0.0d ? Invoice.PaymentStatus.NOT_PAID : Invoice.PaymentStatus.PAID : Invoice.PaymentStatus.HALF_PAID;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The details lookup runs once per object; later calls return the cached result, so changes
     * saved elsewhere afterwards are not seen here.
     */
    public final Invoice getDetails() {
        if (!this.detailsLoaded) {
            this.details = Invoice.Companion.getDetails(this.invoiceId);
            this.detailsLoaded = true;
        }
        return this.details;
    }

    /**
     * The loaded flag, not the value, marks the count as fetched, so a count of 0 is cached as
     * well.
     */
    public final int getPageCount() {
        if (!this.pageCountLoaded) {
            this.pageCount = Invoice.Companion.getPageCount(this.invoiceId);
            this.pageCountLoaded = true;
        }
        return this.pageCount;
    }

    /**
     * Balance is the final price minus the part below the rounding unit; with unit 1000 and price
     * 12345 it is 12000.
     */
    public final double getBalance() {
        return this.finalPrice - getRemainder();
    }

    /**
     * Part of the final price left over below the configured rounding unit.
     */
    public final double getRemainder() {
        // The rounding unit is read from the preference whose key is the inv_rounding_to string
        // resource; a value Integer.parseInt cannot read throws NumberFormatException.
        AppPreferences appPreferences = AppPreferences.instance;
        String string = Froosha.Companion.getApplication().getResources().getString(R.string.inv_rounding_to);
        int parseInt = Integer.parseInt(appPreferences.getString(string));
        // A unit of 0 turns rounding off, so the balance equals the final price.
        if (parseInt == 0) {
            return 0.0d;
        }
        double d = parseInt;
        double d2 = this.finalPrice;
        // A unit at or above the price leaves nothing to strip, so unit 1000 with price 800
        // returns 0 rather than 800.
        if (d >= d2) {
            return 0.0d;
        }
        // Truncating the quotient to long keeps only whole units: 2500 / 1000 = 2.5, truncated to
        // 2, times 1000 is 2000, so the remainder is 500.
        double d3 = d2 / d;
        return d2 - (((long) d3) * d);
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    // ---- the names the invoice list, its adapter and search call ----

    public final Invoice getInvoice() {
        return getDetails();
    }

    public final Invoice invoice() {
        return getDetails();
    }

    public final String getNote() {
        return getDescription();
    }

    public final String customerName() {
        return getCustomerFullName();
    }

    public final String note() {
        return getDescription();
    }

    public final Invoice.PaymentStatus getPaymentStatus() {
        return getStatus();
    }

    public final Invoice.PaymentStatus paymentStatus() {
        return getStatus();
    }

    /**
     * The sum of both paid amounts, not split by payment kind.
     */
    public final double getPaidAmount() {
        return paidTotal();
    }

    /**
     * Balance minus what was paid; overpaying makes this negative, so balance 12000 with 12500
     * paid gives -500.
     */
    public final double getDueAmount() {
        return getBalance() - paidTotal();
    }

    public final int getDueType() {
        return getSettlementType();
    }

    public final int getDueDays() {
        return getSettlementInDays();
    }

    public final long getDueDateByDays() {
        return getDueDate();
    }

    public final long dueDate() {
        return getDueDate();
    }

    public final long settlementDate() {
        return getSettlementDate();
    }

    public final long settledAt() {
        return getSettlementDate();
    }

    /**
     * Returns the invoice date field, not rowAddedDate.
     */
    public final long createdAt() {
        return getDate();
    }

    public final int number() {
        return getNumber();
    }

    /**
     * Total here means the rounded balance, not the raw final price; totalPrice below returns the
     * same value.
     */
    public final double getTotal() {
        return getBalance();
    }

    public final double totalPrice() {
        return getBalance();
    }

    public final boolean isSelected() {
        return isFlagged();
    }

    public final void setSelected(boolean selected) {
        setFlagged(selected);
    }

    /**
     * Static entry point that runs the customer query through Companion.
     */
    public static ArrayList<Invoice2> listByCustomer(int cusId) {
        return Companion.listByCustomer(cusId);
    }

    /**
     * Static entry point that runs the status query through Companion.
     */
    public static ArrayList<Invoice2> loadByStatus(Invoice.PaymentStatus status) {
        return Companion.listByStatus(status);
    }

    /**
     * Holds the SQL loaders; the private constructor means Companion is the only instance.
     */
    public static final class Queries {

        public final ArrayList<Invoice2> findByStatus(Invoice.PaymentStatus status) {
            return listByStatus(status);
        }



        /**
         * Returns a new list, empty when no row matches; every call queries the database again.
         */
        public final ArrayList<Invoice2> listByStatus(Invoice.PaymentStatus invoiceStatsType) {
            ArrayList list = new ArrayList();
            // Status id 2 selects deleted invoices of any state, id 3 selects every non-deleted
            // invoice, and any other id selects non-deleted invoices whose invState equals that
            // id. The inner joins drop invoices that have no calculator row or no customer. The
            // full name treats a null first or last name as empty and trims the joined result, so
            // a missing first name leaves no leading space.
            String sql = StringsKt.trimIndent("SELECT INV.ID AS ID, trim(IFNULL(CUS.cusName,'') || ' ' || IFNULL(CUS.cusLastName,'')) AS _customer_full_name, cusID, invTitle, invNumber, invState, " +
                    "invPaidCheck, invPaidCache, invDate, invSettlementType, invSettlementInDays, invSettlementDate, " +
                    "INV.RowAddedDate AS RowAddedDate, invDescription, _invoice_final_price FROM T_Invoice INV\n" +
                    "                INNER JOIN V_Invoice_Calculator VINV ON INV.ID = VINV.invID \n" +
                    "\t\t\t\tINNER JOIN T_Customer CUS ON INV.cusID =CUS.ID WHERE \n" +
                    "                CASE WHEN " + invoiceStatsType.getId() + " <> 2 AND " + invoiceStatsType.getId() + " <> 3 \n" +
                    "                THEN \n" +
                    "                invState = " + invoiceStatsType.getId() + " AND invIsDeleted = 0 \n" +
                    "                ELSE \n" +
                    "                invIsDeleted = (CASE WHEN " + invoiceStatsType.getId() + " = 2 THEN 1 ELSE 0 END)\n" +
                    "                END");

            // Runs on the shared database that AppDatabase.Companion returns.
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
            // The loop runs only when the cursor has rows; for an empty result the list stays
            // empty.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a name missing
                    // from the SELECT list, so these names must match the SQL aliases; invState is
                    // selected but never read.
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                    int cusId = cursor.getInt(cursor.getColumnIndexOrThrow("cusID"));
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("invTitle"));
                    int number = cursor.getInt(cursor.getColumnIndexOrThrow("invNumber"));
                    double paidCheck = cursor.getDouble(cursor.getColumnIndexOrThrow("invPaidCheck"));
                    double paidCache = cursor.getDouble(cursor.getColumnIndexOrThrow("invPaidCache"));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow("invDate"));
                    Invoice2 invoice2 = new Invoice2(id, cusId, string, number, paidCheck, paidCache,
                            date, cursor.getInt(cursor.getColumnIndexOrThrow("invSettlementType")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("invSettlementInDays")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("invSettlementDate")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("invDescription")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("_invoice_final_price")),
                            cursor.getString(cursor.getColumnIndexOrThrow("_customer_full_name")));

                    list.add(invoice2);
                    // Advancing after each add moves the cursor on until isAfterLast ends the
                    // loop.
                    cursor.moveToNext();
                }
            }
            // The cursor is closed once every row is mapped.
            cursor.close();
            return list;
        }

        /**
         * Uses the same row mapping as listByStatus, limited to the non-deleted invoices of one
         * customer.
         */
        public final ArrayList<Invoice2> listByCustomer(int cusId) {
            ArrayList list = new ArrayList();
            // The joins are the same as in the status query; a customer id with no invoices yields
            // an empty list.
            String sql = StringsKt.trimIndent("SELECT INV.ID AS ID, trim(IFNULL(CUS.cusName,'') || ' ' || IFNULL(CUS.cusLastName,'')) AS _customer_full_name, cusID, invTitle, invNumber, invState, " +
                    "invPaidCheck, invPaidCache, invDate, invSettlementType, invSettlementInDays, invSettlementDate, " +
                    "INV.RowAddedDate AS RowAddedDate, invDescription, _invoice_final_price FROM T_Invoice INV\n" +
                    "                INNER JOIN V_Invoice_Calculator VINV ON INV.ID = VINV.invID \n" +
                    "\t\t\t\tINNER JOIN T_Customer CUS ON INV.cusID =CUS.ID WHERE \n" +
                    "                cusID = " + cusId + " AND invIsDeleted = 0");

            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                    // Kept apart from the parameter cusId, because a local of the same name would
                    // clash with it; the WHERE clause makes the two equal on every row.
                    int rowCusId = cursor.getInt(cursor.getColumnIndexOrThrow("cusID"));
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("invTitle"));
                    int number = cursor.getInt(cursor.getColumnIndexOrThrow("invNumber"));
                    double paidCheck = cursor.getDouble(cursor.getColumnIndexOrThrow("invPaidCheck"));
                    double paidCache = cursor.getDouble(cursor.getColumnIndexOrThrow("invPaidCache"));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow("invDate"));
                    Invoice2 invoice2 = new Invoice2(id, rowCusId, string, number, paidCheck, paidCache,
                            date, cursor.getInt(cursor.getColumnIndexOrThrow("invSettlementType")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("invSettlementInDays")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("invSettlementDate")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("invDescription")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("_invoice_final_price")),
                            cursor.getString(cursor.getColumnIndexOrThrow("_customer_full_name")));
                    list.add(invoice2);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return list;
        }

        private Queries() {
        }
    }
}
