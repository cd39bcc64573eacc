/*
 * Builds a per-customer summary for one of four period codes: invoice counts and sums split by
 * payment status, plus visit counts and an average star rating taken from T_Visit. loadForPeriod
 * first turns the period code into a start/end time range, uses it to fetch invoices through
 * Invoice.Companion.getByCustomer, then reuses the same range as an SQL filter on visit dates. All
 * fields start at zero and are filled only through the setters inside loadForPeriod.
 */
package app.contacts;

import app.db.AppDatabase;

import app.invoice.Invoice;

import app.util.AppHelper;

import android.database.Cursor;

import app.date.DateValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class VisitStats {
    public static final Factory factory = new Factory(null);
    private int paidCount;
    private int halfPaidCount;
    private int notPaidCount;
    private double paidSum;
    private double halfPaidSum;
    private double notPaidSum;
    private int successCount;
    private int failedCount;
    /**
     * Number of visits in the range whose visNextVisitDate is above 0; this is a count, not a
     * date.
     */
    private int nextVisit;
    /**
     * Average of visStars across the customer's visits; unlike the other visit values it is not
     * limited by the period.
     */
    private double visStars;

    public final double getVisStars() {
        return this.visStars;
    }

    public final int getFailedCount() {
        return this.failedCount;
    }

    public final int getNextVisit() {
        return this.nextVisit;
    }

    public final int getHalfPaidCount() {
        return this.halfPaidCount;
    }

    public final double getHalfPaidSum() {
        return this.halfPaidSum;
    }

    public final int getNotPaidCount() {
        return this.notPaidCount;
    }

    public final double getNotPaidSum() {
        return this.notPaidSum;
    }

    public final int getPaidCount() {
        return this.paidCount;
    }

    public final double getPaidSum() {
        return this.paidSum;
    }

    public final int getSuccessCount() {
        return this.successCount;
    }

    public final void setVisStars(double visStars) {
        this.visStars = visStars;
    }

    public final void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public final void setNextVisit(int nextVisit) {
        this.nextVisit = nextVisit;
    }

    public final void setHalfPaidCount(int halfPaidCount) {
        this.halfPaidCount = halfPaidCount;
    }

    public final void setHalfPaidSum(double halfPaidSum) {
        this.halfPaidSum = halfPaidSum;
    }

    public final void setNotPaidCount(int notPaidCount) {
        this.notPaidCount = notPaidCount;
    }

    public final void setNotPaidSum(double notPaidSum) {
        this.notPaidSum = notPaidSum;
    }

    public final void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }

    public final void setPaidSum(double paidSum) {
        this.paidSum = paidSum;
    }

    public final void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VisitStats loadForPeriod(int customerId, int period) {
            VisitStats visitStats = new VisitStats();
            // Time range [start, end) for the period; null means no date limit.
            long[] range = new long[2];
            // Period 0: the end is read after moving the start-of-day date forward one day, and
            // the start after moving it back seven days, which gives a seven-day window ending at
            // that end point.
            if (period == 0) {
                DateValue date = new DateValue().startOfDay();
                date.addDays(1);
                Number endTime = date.getTime();
                Intrinsics.checkNotNullExpressionValue(endTime, "getTime(...)");
                range[1] = endTime.longValue();
                // endTime must be read before this call and startTime after it, because both reads
                // come from the same DateValue object.
                date.addDays(-7);
                Number startTime = date.getTime();
                Intrinsics.checkNotNullExpressionValue(startTime, "getTime(...)");
                range[0] = startTime.longValue();
            } else if (period == 1) {
                range = AppHelper.helper.monthRange(System.currentTimeMillis(), 0);
            } else if (period == 2) {
                range = AppHelper.helper.yearRange(1);
            } else if (period == 3) {
                // Period 3 removes the date limit for both invoices and visits. Any other code
                // keeps the zero-filled array, so the visit filter becomes visDate >= 0 AND
                // visDate < 0, which matches no rows.
                range = null;
            }
            Iterator it = Invoice.Companion.getByCustomer(customerId, range).iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                Invoice invoice = (Invoice) next;
                // Each invoice adds one to a count and its sum price to the matching total;
                // statuses other than the three listed change nothing.
                switch (invoice.getPaymentStatus()) {
                    case PAID:
                        visitStats.setPaidCount(visitStats.getPaidCount() + 1);
                        visitStats.setPaidSum(visitStats.getPaidSum() + invoice.getSumPrice());
                        break;
                    case HALF_PAID:
                        visitStats.setHalfPaidCount(visitStats.getHalfPaidCount() + 1);
                        visitStats.setHalfPaidSum(visitStats.getHalfPaidSum() + invoice.getSumPrice());
                        break;
                    case NOT_PAID:
                        visitStats.setNotPaidCount(visitStats.getNotPaidCount() + 1);
                        visitStats.setNotPaidSum(visitStats.getNotPaidSum() + invoice.getSumPrice());
                        break;
                    default:
                        break;
                }
            }
            // Stays empty when range is null, so the three counting subqueries then cover all of
            // the customer's visits.
            String dateFilter = "";
            if (range != null) {
                // Visits use an inclusive start and an exclusive end. A visit stamped exactly at
                // range[1] is not counted.
                dateFilter = " AND V.visDate >= " + range[0] + " AND V.visDate < " + range[1];
            }
            // A single row of scalar subqueries: visStatus 1 counts as success, 2 as failed, and
            // the star average leaves out dateFilter, so it spans every visit whatever the period.
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT \n                    (SELECT COUNT(*) FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID WHERE V.cusID = " + customerId + " AND V.visStatus = 1" + dateFilter + ") AS '_success_count',\n                    (SELECT COUNT(*) FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID WHERE V.cusID = " + customerId + " AND V.visStatus = 2" + dateFilter + ") AS '_failed_count',\n                    (SELECT COUNT(*) FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID WHERE V.cusID = " + customerId + " AND V.visNextVisitDate > 0" + dateFilter + ") AS '_next_visit',\n                    (SELECT AVG(V.visStars) FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID WHERE V.cusID = " + customerId + ") AS '_vis_stars'", null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            cursor.moveToFirst();
            // A SELECT built only from scalar subqueries returns one row, so this guard normally
            // passes and the four columns are read from that row.
            if (cursor.getCount() > 0) {
                visitStats.setSuccessCount(cursor.getInt(cursor.getColumnIndexOrThrow("_success_count")));
                visitStats.setFailedCount(cursor.getInt(cursor.getColumnIndexOrThrow("_failed_count")));
                visitStats.setNextVisit(cursor.getInt(cursor.getColumnIndexOrThrow("_next_visit")));
                visitStats.setVisStars(cursor.getDouble(cursor.getColumnIndexOrThrow("_vis_stars")));
            }
            cursor.close();
            return visitStats;
        }
    }
}
