/*
 * Builds a per-customer summary of invoices and visits over a chosen period by running two
 * aggregate SQL queries against the shared database in DBManager. createForCustomer first turns a
 * period type into a two-element time range, or no range, and uses it to filter invoice and visit
 * dates. It then copies each returned column into a fresh Report through its setters. The database
 * is opened for reading before the first query and closed after both cursors are closed, so
 * callers receive a detached object whose getters just return the stored totals.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;

import com.prirevo.froosha.db.DBManager;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;

public class Report {

    /**
     * count of paid invoices
     */
    private int paidCount;
    /**
     * count of half paid invoices
     */
    private int halfPaidCount;
    /**
     * count of not paid invoices
     */
    private int notPaidCount;

    /**
     * sum of all cash of paid invoices
     */
    private double paidSum;

    /**
     * sum of all cash of half paid invoices
     */
    private double halfPaidSum;

    /**
     * sum of all cash of not paid invoices
     */
    private double notPaidSum;

    /**
     * count of successfully visits
     */
    private int successCount;

    /**
     * count of failed visits
     */
    private int failedCount;

    /**
     * count of next visits
     */
    private int nextVisitCount;

    /**
     * customer stars
     */
    private double visStars;

    /**
     * Returns a new Report for customerID, where type picks the period: 0 derives the range from a
     * PersianDate, 1 and 2 take it from PublicModules, and 3 applies no date filter. Fields whose
     * query returns no row keep their Java default of 0.
     */
    public static Report createForCustomer(int customerID, int type) {
        Report report = new Report();
        // Any type other than 0 to 3 leaves this array as {0, 0}, so the filters below become "> 0
        // AND <= 0", which no date satisfies, and every count and sum comes back as 0.
        long[] date = new long[2];
        switch (type) {
            case 0: {
                PersianDate sDate = new PersianDate();
                sDate.T(0);
                sDate.U(0);
                sDate.V(0);
                sDate.h(1L);
                date[1] = sDate.F();
                sDate.h(-7L);
                date[0] = sDate.F();
                break;
            }
            case 1: {
                date = PublicModules.l(System.currentTimeMillis(), 0);
                break;
            }
            case 2: {
                date = PublicModules.o(1);
                break;
            }
            case 3:
                // no date filter
                date = null;
                break;
            default:
                break;
        }

        // get invoices
        DBManager.openReadableDatabase();
        String sql = "";
        String dateFilter = "";

        // A null range (type 3) leaves the filter empty, so every non-deleted invoice of the
        // customer is counted.
        if (date == null) {
            dateFilter = "";
        } else {
            // The range is open at the start and closed at the end: with date = {1000, 2000}, an
            // invoice dated 1000 is excluded and one dated 2000 is included. The leading space and
            // AND let the same string be appended to each WHERE clause.
            dateFilter = " And I.invDate > "
                    + date[0] + " AND I.invDate <= "
                    + date[1] + "";
        }
        // One SELECT made of six scalar subqueries yields exactly one row. invState 1, 4 and 0
        // feed the paid, half-paid and not-paid columns, and only invoices with invIsDeleted=0
        // whose cusID matches a T_Customer row count. Sums add indPrice * indCount over each
        // invoice's detail rows, so an invoice without details adds nothing, and ifnull turns the
        // NULL that sum gives for no matching rows into 0.
        sql = "select " +

                "(SELECT count(*) FROM T_Invoice I inner join T_Customer C ON I.cusID = C.ID\n" +
                "WHERE I.cusID = " + customerID + " AND I.invIsDeleted=0 AND I.invState=1" +
                dateFilter + ") " +
                "as '_paid_count'," +

                "(SELECT count(*) FROM T_Invoice I inner join T_Customer C ON I.cusID = C.ID\n" +
                "WHERE I.cusID = " + customerID + " AND I.invIsDeleted=0 AND I.invState=4" +
                dateFilter + ") " +
                "as '_half_paid_count'," +

                "(SELECT count(*) FROM T_Invoice I inner join T_Customer C ON I.cusID = C.ID\n" +
                "WHERE I.cusID = " + customerID + " AND I.invIsDeleted=0 AND I.invState=0" +
                dateFilter + ") " +
                "as '_not_paid_count'," +

                "(select ifnull(sum(D.indPrice * D.indCount),0) " +
                "FROM T_Invoice I " +
                "inner join T_Invoice_Details D ON I.ID = D.invID " +
                "inner join T_Customer C ON I.cusID = C.ID " +
                "WHERE I.cusID = " + customerID + " AND I.invIsDeleted=0 AND I.invState=1" +
                dateFilter + ") " +
                "as '_paid_sum' ," +

                "(select ifnull(sum(D.indPrice * D.indCount),0) " +
                "FROM T_Invoice I " +
                "inner join T_Invoice_Details D ON I.ID = D.invID " +
                "inner join T_Customer C ON I.cusID = C.ID " +
                "WHERE I.cusID = " + customerID + " AND I.invIsDeleted=0 AND I.invState=4" +
                dateFilter + ") " +
                "as '_half_paid_sum' ," +

                "(select ifnull(sum(D.indPrice * D.indCount),0) " +
                "FROM T_Invoice I " +
                "inner join T_Invoice_Details D ON I.ID = D.invID " +
                "inner join T_Customer C ON I.cusID = C.ID " +
                "WHERE I.cusID = " + customerID + " AND I.invIsDeleted=0 AND I.invState=0" +
                dateFilter + ") " +
                "as '_not_paid_sum' ";
        Cursor invCursor = DBManager.database.rawQuery(sql, null);
        invCursor.moveToFirst();
        // Columns are read by their aliases, so renaming an alias in the SQL above needs the same
        // change here.
        if (invCursor.getCount() > 0) {
            report.setPaidCount(invCursor.getInt(invCursor.getColumnIndex("_paid_count")));
            report.setHalfPaidCount(invCursor.getInt(invCursor.getColumnIndex("_half_paid_count")));
            report.setNotPaidCount(invCursor.getInt(invCursor.getColumnIndex("_not_paid_count")));
            report.setPaidSum(invCursor.getDouble(invCursor.getColumnIndex("_paid_sum")));
            report.setHalfPaidSum(invCursor.getDouble(invCursor.getColumnIndex("_half_paid_sum")));
            report.setNotPaidSum(invCursor.getDouble(invCursor.getColumnIndex("_not_paid_sum")));
        }
        invCursor.close();

        // The same range is rebuilt against visDate for the visit query, with the same open-start,
        // closed-end bounds.
        if (date == null) {
            dateFilter = "";
        } else {
            dateFilter = " And V.visDate > "
                    + date[0] + " AND V.visDate <= "
                    + date[1] + "";
        }
        // Visits count as successful when visStatus is 1 and as failed when it is 2. The
        // next-visit count takes any visit with visNextVisitDate above 0, whatever its status. The
        // _vis_stars subquery has neither the date filter nor an aggregate, so it reads the stars
        // of one of the customer's visit rows regardless of the chosen period.
        sql = "SELECT " +
                "(select count(*) from T_Visit V " +
                "inner join T_Customer C ON V.cusID = C.ID " +
                "where V.cusID = " + customerID
                + " AND V.visStatus = 1" + dateFilter + ") " +
                "as '_success_count'," +

                "(select count(*) from T_Visit V " +
                "inner join T_Customer C ON V.cusID = C.ID " +
                "where V.cusID = " + customerID
                + " AND V.visStatus = 2" + dateFilter + ") " +
                "as '_failed_count'," +

                "(select count(*) from T_Visit V " +
                "inner join T_Customer C ON V.cusID = C.ID " +
                "where V.cusID = " + customerID + " AND V.visNextVisitDate > 0" +
                dateFilter + ") as '_next_visit'," +

                "(select V.visStars from T_Visit V " +
                "inner join T_Customer C ON V.cusID = C.ID " +
                "where V.cusID = " + customerID + ") as '_vis_stars'";
        Cursor visCursor = DBManager.database.rawQuery(sql, null);
        visCursor.moveToFirst();
        if (visCursor.getCount() > 0) {
            report.setSuccessCount(visCursor.getInt(visCursor.getColumnIndex("_success_count")));
            report.setFailedCount(visCursor.getInt(visCursor.getColumnIndex("_failed_count")));
            report.setNextVisitCount(visCursor.getInt(visCursor.getColumnIndex("_next_visit")));
            report.setVisStars(visCursor.getDouble(visCursor.getColumnIndex("_vis_stars")));
        }
        visCursor.close();

        // Closing comes only after both cursors are closed, since they read through
        // DBManager.database.
        DBManager.closeDatabase();
        return report;
    }

    public double getVisStars() {
        return visStars;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public int getNextVisitCount() {
        return nextVisitCount;
    }

    public int getHalfPaidCount() {
        return halfPaidCount;
    }

    public double getHalfPaidSum() {
        return halfPaidSum;
    }

    public int getNotPaidCount() {
        return notPaidCount;
    }

    public double getNotPaidSum() {
        return notPaidSum;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public double getPaidSum() {
        return paidSum;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setVisStars(double visStars) {
        this.visStars = visStars;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public void setNextVisitCount(int nextVisitCount) {
        this.nextVisitCount = nextVisitCount;
    }

    public void setHalfPaidCount(int halfPaidCount) {
        this.halfPaidCount = halfPaidCount;
    }

    public void setHalfPaidSum(double halfPaidSum) {
        this.halfPaidSum = halfPaidSum;
    }

    public void setNotPaidCount(int notPaidCount) {
        this.notPaidCount = notPaidCount;
    }

    public void setNotPaidSum(double notPaidSum) {
        this.notPaidSum = notPaidSum;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }

    public void setPaidSum(double paidSum) {
        this.paidSum = paidSum;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
}
