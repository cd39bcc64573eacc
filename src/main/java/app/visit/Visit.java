/*
 * Represents one row of the T_Visit table on top of BaseTable. The row's columns are defined in
 * entries, and the typed getters and setters read and write values by column name. insert, update
 * and delete also keep a type 3 DailyJob for the visit's ID in step with visNextVisitDate. The
 * nested VisitDao, reached as DAO or Companion, runs raw SQL on T_Visit and rebuilds Visit objects
 * from cursor rows. VisitSort maps stored ids to sort orders.
 */
package app.visit;

import android.database.Cursor;

import app.contacts.Customer;
import app.dailyjob.list.DailyJob;
import app.db.AppDatabase;
import app.db.BaseTable;
import app.db.StoredEntity;
import app.prefs.AppPreferences;

import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;

public final class Visit extends BaseTable {

    /**
     * Column list returned by getFields; every getter and setter below addresses its column by one
     * of these names.
     */
    private ArrayList entries;
    /**
     * Result of the last customer lookup, reused by getCustomer only while sameCustomer is true.
     */
    private Customer customer;
    /**
     * Set only by setCusId: true when the new cusID equals the previous one. It starts false.
     */
    private boolean sameCustomer;
    /**
     * Kept in memory only, since it is not among the columns; copy carries it over.
     */
    private boolean deleted;
    /**
     * Filled from the join in getSortedVisits, or lazily by getCustomerFullName. Once non-null it
     * is never recomputed, even after cusID changes.
     */
    private String customerFullName;

    public Visit() {

        // Each entry gives a default value, column name, type and position 1 to 11. ID is the only
        // entry with the flags false, false, true. visDate, RowAddedDate and UpdateDate default to
        // the construction time in milliseconds, so a new Visit is dated now.
        entries = new ArrayList(CollectionsKt.listOf((new StoredEntity[]{
                new StoredEntity(0, "ID", ColumnType.INTEGER, 1, false, false, true),
                new StoredEntity(0, "cusID", ColumnType.INTEGER, 2, true, true, false),
                new StoredEntity(0, "visStars", ColumnType.INTEGER, 3, true, true, false),
                new StoredEntity(0, "visStatus", ColumnType.INTEGER, 4, true, true, false),
                new StoredEntity(0, "visType", ColumnType.INTEGER, 5, true, true, false),
                new StoredEntity(Long.valueOf(new Date().getTime()), "visDate", ColumnType.LONG, 6, true, true, false),
                new StoredEntity(0, "visNextVisitDate", ColumnType.INTEGER, 7, true, true, false),
                new StoredEntity("", "visColor", ColumnType.STRING, 8, true, true, false),
                new StoredEntity("", "visDescription", ColumnType.STRING, 9, true, true, false),
                new StoredEntity(Long.valueOf(new Date().getTime()), "RowAddedDate", ColumnType.LONG, 10, true, true, false),
                new StoredEntity(Long.valueOf(new Date().getTime()), "UpdateDate", ColumnType.LONG, 11, true, true, false)
        }))
        );

    }

    /**
     * Deletes the row and completes the follow-up job of this visit.
     */
    @Override
    public void delete() {
        super.delete();
        // The row is removed first, then the type 3 job keyed by this visit's ID is completed;
        // insert and update use the same key.
        DailyJob.queries.completeJob(getId(), 3);
    }

    @Override
    public boolean equals(Object p0) {
        // Compares cusID and the visit columns only. ID, RowAddedDate, UpdateDate and deleted are
        // left out, so two rows with the same content but different ids are equal.
        return (p0 instanceof Visit)
                && (getCusId()) == ((Visit) p0).getCusId()
                && (getVisStars()) == ((Visit) p0).getVisStars()
                && (getVisStatus()) == ((Visit) p0).getVisStatus()
                && (getVisType()) == ((Visit) p0).getVisType()
                && (getVisDate()) == ((Visit) p0).getVisDate()
                && (getVisNextVisitDate()) == ((Visit) p0).getVisNextVisitDate()
                && Intrinsics.areEqual(getVisColor(), ((Visit) p0).getVisColor())
                && Intrinsics.areEqual(getVisDescription(), ((Visit) p0).getVisDescription());
    }

    @Override
    public ArrayList getFields() {
        return this.entries;
    }

    @Override
    public String getTableName() {
        return "T_Visit";
    }

    /**
     * Inserts the row and schedules a follow-up job when a next visit date is set.
     */
    @Override
    public int insert() {
        // super.insert must run first because its returned id keys the job. A visNextVisitDate of
        // 0 schedules nothing.
        int _id = super.insert();
        if ((getVisNextVisitDate()) != 0) {
            // The job's boolean comes from a preference read under a resource string key.
            // Boolean.parseBoolean gives false for null or any text other than "true", ignoring
            // case.
            DailyJob.queries.upsertJob(_id, 3, (getVisNextVisitDate()), Boolean.parseBoolean(AppPreferences.instance.getString(Froosha.Companion.getApplication().getResources().getString(2131821522))));
        }
        return _id;
    }

    /**
     * Updates the row and schedules or completes the follow-up job of this visit.
     */
    @Override
    public void update(String[] p0) {
        // The row is written first. A non-zero next visit date then upserts the job, and 0
        // completes it, so clearing the date closes an open follow-up.
        super.update(p0);

        if ((getVisNextVisitDate()) != 0) {
            DailyJob.queries.upsertJob(
                    getId(),
                    3,
                    (getVisNextVisitDate()),
                    Boolean.parseBoolean(
                            AppPreferences.instance.getString(Froosha.Companion.getApplication().getResources().getString(2131821522))
                    )
            );
        } else {
            DailyJob.queries.completeJob(getId(), 3);
        }

    }

    /**
     * Copies every column and the deleted flag, but not the cached customer or full name. Because
     * the fresh object's cusID starts at 0, a non-zero id leaves sameCustomer false, so the copy
     * loads its customer on first use.
     */
    public final Visit copy() {
        Visit visit = new Visit();
        visit.setId((getId()));
        visit.setCusId((getCusId()));
        visit.setVisStars((getVisStars()));
        visit.setVisStatus((getVisStatus()));
        visit.setVisType((getVisType()));
        visit.setVisDate((getVisDate()));
        visit.setVisNextVisitDate((getVisNextVisitDate()));
        visit.setVisColor((getVisColor()));
        visit.setVisDescription((getVisDescription()));
        visit.setRowAddedDate((getRowAddedDate()));
        visit.setUpdateDate((getUpdateDate()));
        visit.setDeleted((deleted));
        return visit;
    }

    public final int getCusId() {
        return getInt("cusID");
    }

    /**
     * Loads the customer again unless the customer id was set to the same value.
     */
    public final Customer getCustomer() {
        // Queries on every call until setCusId stores the same id again. After that the cached
        // customer is returned, which is null if it was never loaded.
        customer = !sameCustomer ? Customer.queries.findById((getCusId())) : customer;
        return customer;
    }

    public final String getCustomerFullName() {
        // Null means not yet loaded. checkNotNull throws NullPointerException when no customer
        // with this cusID exists.
        if (customerFullName == null) {
            Customer customer2 = getCustomer();
            Intrinsics.checkNotNull(customer2);
            customerFullName = customer2.getFullName();
        }
        return customerFullName;
    }

    public final int getId3() {
        return getId();
    }

    public final int getId() {
        return getInt("ID");
    }

    public final long getRowAddedDate() {
        return getLong("RowAddedDate");
    }

    public final long getUpdateDate() {
        return getLong("UpdateDate");
    }

    public final String getVisColor() {
        return getString("visColor");
    }

    public final long getVisDate() {
        return getLong("visDate");
    }

    public final String getVisDescription() {
        return getString("visDescription");
    }

    public final long getVisNextVisitDate() {
        return getLong("visNextVisitDate");
    }

    public final int getVisStars() {
        return getInt("visStars");
    }

    public final int getVisStatus() {
        return getInt("visStatus");
    }

    public final int getVisType() {
        return getInt("visType");
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void setCusId(int reference) {

        // The old id is read before setValue so the comparison sees the previous value. For
        // example, 5 followed by 5 sets sameCustomer true, and 5 followed by 7 sets it false.
        // customerFullName is not reset here.
        int oldReference = getCusId();

        setValue("cusID", reference);

        sameCustomer = oldReference == reference;

    }

    public final void setCustomerFullName(String name) {
        this.customerFullName = name;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setId(int id) {
        setValue("ID", id);
    }

    public final void setRowAddedDate(long requestTime) {
        setValue("RowAddedDate", requestTime);
    }

    public final void setUpdateDate(long requestTime) {
        setValue("UpdateDate", requestTime);
    }

    public final void setVisColor(String color) {
        setValue("visColor", color);
    }

    public final void setVisDate(long name) {
        setValue("visDate", name);
    }

    public final void setVisDescription(String description) {
        setValue("visDescription", description);
    }

    public final void setVisNextVisitDate(long date) {
        setValue("visNextVisitDate", date);
    }

    public final void setVisStars(int rate) {
        setValue("visStars", rate);
    }

    public final void setVisStatus(int moto2) {
        setValue("visStatus", moto2);
    }

    public final void setVisType(int language) {
        setValue("visType", language);
    }

    /**
     * Sort orders whose ids run from 0 to 5 in declaration order. fromId maps a stored id back to
     * its constant.
     */
    public enum VisitSort {
        MORE_VISIT_RATE(0),
        FEWER_VISIT_RATE(1),
        NEWER_VISIT_DATE(2),
        OLDER_VISIT_DATE(3),
        NEWER_NEXT_VISIT_DATE(4),
        OLDER_NEXT_VISIT_DATE(5);

        public static final VisitSortFactory Companion = new VisitSortFactory(null);

        /**
         * Entry list built once from values(), in declaration order.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        private final int id;


        VisitSort(int id) {
            this.id = id;
        }

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getId() {
            return this.id;
        }

        /**
         * Delegates to the nested factory held in Companion.
         */
        public static VisitSort fromId(int id) {
            return Companion.fromId(id);
        }

        public static final class VisitSortFactory {

            private VisitSortFactory() {
            }

            public VisitSortFactory(DefaultConstructorMarker marker) {
                this();
            }


            /**
             * Returns the sort with the given id, or MORE_VISIT_RATE for an unknown id.
             */
            public final VisitSort fromId(int id) {

                // Id 0 has no case of its own; it reaches MORE_VISIT_RATE through default, as any
                // id outside 1..5 does.
                switch (id) {
                    case 1:
                        return VisitSort.FEWER_VISIT_RATE;
                    case 2:
                        return VisitSort.NEWER_VISIT_DATE;
                    case 3:
                        return VisitSort.OLDER_VISIT_DATE;
                    case 4:
                        return VisitSort.NEWER_NEXT_VISIT_DATE;
                    case 5:
                        return VisitSort.OLDER_NEXT_VISIT_DATE;
                    default:
                        return VisitSort.MORE_VISIT_RATE;
                }

            }
        }
    }

    /**
     * One shared instance; Companion refers to the same object.
     */
    public static final VisitDao DAO = new VisitDao(null);
    public static final VisitDao Companion = DAO;

    /**
     * Queries on the T_Visit table.
     */
    public static final class VisitDao {

        private VisitDao() {
        }

        public VisitDao(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the visits matching the filter type: 0, 1 and 2 select that status,
         * 4 selects visits with a next visit date, 5 and 6 select all.
         */
        public final ArrayList<Visit> getVisitsByStatus(int type) {

            ArrayList tmpList = new ArrayList();
            // Reads the whole table and filters in Java below, so every row is loaded whatever the
            // type.
            Cursor cr = AppDatabase.Companion.getDatabase().
                    rawQuery("SELECT * FROM " + "T_Visit", null);

            Intrinsics.checkNotNullExpressionValue(cr, "rawQuery(...)");

            // An empty table skips the loop, and an empty list is returned after the cursor is
            // closed.
            if (cr.getCount() > 0) {

                for (cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext()) {

                    Visit vs = new Visit();
                    // Each column is looked up by name; getColumnIndexOrThrow throws
                    // IllegalArgumentException if a column is missing.
                    vs.setId(cr.getInt(cr.getColumnIndexOrThrow("ID")));
                    vs.setCusId(cr.getInt(cr.getColumnIndexOrThrow("cusID")));
                    vs.setVisStars(cr.getInt(cr.getColumnIndexOrThrow("visStars")));
                    vs.setVisStatus(cr.getInt(cr.getColumnIndexOrThrow("visStatus")));
                    vs.setVisType(cr.getInt(cr.getColumnIndexOrThrow("visType")));
                    vs.setVisDate(cr.getLong(cr.getColumnIndexOrThrow("visDate")));
                    vs.setVisNextVisitDate(cr.getLong(cr.getColumnIndexOrThrow("visNextVisitDate")));
                    vs.setVisColor(cr.getString(cr.getColumnIndexOrThrow("visColor")));
                    vs.setVisDescription(cr.getString(cr.getColumnIndexOrThrow("visDescription")));
                    vs.setRowAddedDate(cr.getLong(cr.getColumnIndexOrThrow("RowAddedDate")));
                    vs.setUpdateDate(cr.getLong(cr.getColumnIndexOrThrow("UpdateDate")));

                    // Type 3, and any value below 0 or above 6, matches no row and gives an empty
                    // list. Type 4 leaves out rows whose date is 0 or negative.
                    switch (type) {
                        case 0:
                            if (vs.getVisStatus() == 0) {
                                tmpList.add(vs);
                            }
                            break;
                        case 1:
                            if (vs.getVisStatus() == 1) {
                                tmpList.add(vs);
                            }
                            break;
                        case 2:
                            if (vs.getVisStatus() == 2) {
                                tmpList.add(vs);
                            }
                            break;
                        case 3:
                            break;
                        case 4:
                            if (vs.getVisNextVisitDate() > 0) {
                                tmpList.add(vs);
                            }
                            break;
                        case 5:
                        case 6:
                            tmpList.add(vs);
                            break;
                    }

                }

            }

            cr.close();
            return tmpList;
        }

        /**
         * Returns the visits matching the filter type with the customer's full name, sorted by visit date.
         */
        public final ArrayList<Visit> getSortedVisits(int type) {

            // The inner join drops visits whose cusID has no T_Customer row. The name joins first
            // and last name with a space, treats null parts as empty and trims, so a customer with
            // only a last name yields just that name.
            Cursor cr = AppDatabase.Companion.getDatabase().
                    rawQuery("SELECT V.* " +
                            ", trim(IFNULL(C.cusName,'') || ' ' || IFNULL(C.cusLastName,'')) AS _customer_full_name " +
                            "FROM " + "T_Visit" + " V\n" +
                            "                   INNER JOIN T_Customer C ON V.cusID = C.ID " +
                            "ORDER BY visDate", null);

            ArrayList tmpList = new ArrayList();

            Intrinsics.checkNotNullExpressionValue(cr, "rawQuery(...)");

            if (cr.getCount() > 0) {

                for (cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext()) {

                    Visit vs = new Visit();
                    vs.setId(cr.getInt(cr.getColumnIndexOrThrow("ID")));
                    vs.setCusId(cr.getInt(cr.getColumnIndexOrThrow("cusID")));
                    vs.setVisStars(cr.getInt(cr.getColumnIndexOrThrow("visStars")));
                    vs.setVisStatus(cr.getInt(cr.getColumnIndexOrThrow("visStatus")));
                    vs.setVisType(cr.getInt(cr.getColumnIndexOrThrow("visType")));
                    vs.setVisDate(cr.getLong(cr.getColumnIndexOrThrow("visDate")));
                    vs.setVisNextVisitDate(cr.getLong(cr.getColumnIndexOrThrow("visNextVisitDate")));
                    vs.setVisColor(cr.getString(cr.getColumnIndexOrThrow("visColor")));
                    vs.setVisDescription(cr.getString(cr.getColumnIndexOrThrow("visDescription")));
                    vs.setRowAddedDate(cr.getLong(cr.getColumnIndexOrThrow("RowAddedDate")));
                    vs.setUpdateDate(cr.getLong(cr.getColumnIndexOrThrow("UpdateDate")));
                    // Filling the name from the join lets getCustomerFullName skip the customer
                    // query.
                    vs.setCustomerFullName(cr.getString(cr.getColumnIndexOrThrow("_customer_full_name")));

                    // Same type filter as getVisitsByStatus.
                    switch (type) {
                        case 0:
                            if (vs.getVisStatus() == 0) {
                                tmpList.add(vs);
                            }
                            break;
                        case 1:
                            if (vs.getVisStatus() == 1) {
                                tmpList.add(vs);
                            }
                            break;
                        case 2:
                            if (vs.getVisStatus() == 2) {
                                tmpList.add(vs);
                            }
                            break;
                        case 3:
                            break;
                        case 4:
                            if (vs.getVisNextVisitDate() > 0) {
                                tmpList.add(vs);
                            }
                            break;
                        case 5:
                        case 6:
                            tmpList.add(vs);
                            break;
                    }

                }

            }

            cr.close();

            // Sorts ascending by visDate, matching the SQL ORDER BY. sortWith is stable, so visits
            // with equal dates keep their query order.
            Function2 comp = (o1, o2) -> compareByDate((Visit) o1, (Visit) o2);
            CollectionsKt.sortWith(tmpList, (o1, o2) -> invokeComparator(comp, o1, o2));
            return tmpList;
        }

        /**
         * Returns the visits of the given customer.
         */
        public final ArrayList<Visit> getVisitsByCustomer(Customer customer2) {

            // Throws for a null customer before any query runs.
            Intrinsics.checkNotNullParameter(customer2, "customer");

            ArrayList tmpList = new ArrayList();
            // Rows come back in database order; unlike getVisitsByCustomerId, this list is not
            // sorted.
            Cursor cr = AppDatabase.Companion.getDatabase().
                    rawQuery("SELECT * FROM "
                            + "T_Visit"
                            + " WHERE cusID = " + customer2.getId(), null);

            Intrinsics.checkNotNullExpressionValue(cr, "rawQuery(...)");

            if (cr.getCount() > 0) {

                for (cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext()) {

                    Visit vs = new Visit();
                    vs.setId(cr.getInt(cr.getColumnIndexOrThrow("ID")));
                    vs.setCusId(cr.getInt(cr.getColumnIndexOrThrow("cusID")));
                    vs.setVisStars(cr.getInt(cr.getColumnIndexOrThrow("visStars")));
                    vs.setVisStatus(cr.getInt(cr.getColumnIndexOrThrow("visStatus")));
                    vs.setVisType(cr.getInt(cr.getColumnIndexOrThrow("visType")));
                    vs.setVisDate(cr.getLong(cr.getColumnIndexOrThrow("visDate")));
                    vs.setVisNextVisitDate(cr.getLong(cr.getColumnIndexOrThrow("visNextVisitDate")));
                    vs.setVisColor(cr.getString(cr.getColumnIndexOrThrow("visColor")));
                    vs.setVisDescription(cr.getString(cr.getColumnIndexOrThrow("visDescription")));
                    vs.setRowAddedDate(cr.getLong(cr.getColumnIndexOrThrow("RowAddedDate")));
                    vs.setUpdateDate(cr.getLong(cr.getColumnIndexOrThrow("UpdateDate")));

                    // Every row for the customer is kept, with no status filter.
                    tmpList.add(vs);
                }

            }
            cr.close();
            return tmpList;
        }

        /**
         * Returns the visits of the customer with the given id, sorted by visit date.
         */
        public final ArrayList<Visit> getVisitsByCustomerId(int id) {

            ArrayList tmpList = new ArrayList();
            Cursor cr = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM " + "T_Visit" + " WHERE cusID = " + id, null);

            Intrinsics.checkNotNullExpressionValue(cr, "rawQuery(...)");

            if (cr.getCount() > 0) {

                for (cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext()) {

                    Visit vs = new Visit();
                    vs.setId(cr.getInt(cr.getColumnIndexOrThrow("ID")));
                    vs.setCusId(cr.getInt(cr.getColumnIndexOrThrow("cusID")));
                    vs.setVisStars(cr.getInt(cr.getColumnIndexOrThrow("visStars")));
                    vs.setVisStatus(cr.getInt(cr.getColumnIndexOrThrow("visStatus")));
                    vs.setVisType(cr.getInt(cr.getColumnIndexOrThrow("visType")));
                    vs.setVisDate(cr.getLong(cr.getColumnIndexOrThrow("visDate")));
                    vs.setVisNextVisitDate(cr.getLong(cr.getColumnIndexOrThrow("visNextVisitDate")));
                    vs.setVisColor(cr.getString(cr.getColumnIndexOrThrow("visColor")));
                    vs.setVisDescription(cr.getString(cr.getColumnIndexOrThrow("visDescription")));
                    vs.setRowAddedDate(cr.getLong(cr.getColumnIndexOrThrow("RowAddedDate")));
                    vs.setUpdateDate(cr.getLong(cr.getColumnIndexOrThrow("UpdateDate")));
                    tmpList.add(vs);
                }
            }

            cr.close();
            // invokeComparatorReverse passes the comparison through unchanged, so the list ends up
            // ascending by visDate. For example, dates 300, 100, 200 become 100, 200, 300.
            Function2 comp = (o1, o2) -> compareByDateAsc((Visit) o1, (Visit) o2);
            CollectionsKt.sortWith(tmpList, (o1, o2) -> invokeComparatorReverse(comp, o1, o2));
            return tmpList;
        }

        /**
         * Returns the visit with the given id, or an empty visit when none exists.
         */
        public final Visit getVisitById(int id) {

            // Starts as a default Visit, so an unknown id returns ID 0 with the constructor
            // defaults and the dates set to now, not null.
            Visit vs = new Visit();
            Cursor cr = AppDatabase.Companion.getDatabase().
                    rawQuery("SELECT * FROM " + "T_Visit" + " WHERE ID = " + id, null);
            Intrinsics.checkNotNullExpressionValue(cr, "rawQuery(...)");
            // On an empty cursor moveToFirst returns false, and the count check below skips the
            // reads.
            cr.moveToFirst();

            if (cr.getCount() > 0) {

                vs.setId(cr.getInt(cr.getColumnIndexOrThrow("ID")));
                vs.setCusId(cr.getInt(cr.getColumnIndexOrThrow("cusID")));
                vs.setVisStars(cr.getInt(cr.getColumnIndexOrThrow("visStars")));
                vs.setVisStatus(cr.getInt(cr.getColumnIndexOrThrow("visStatus")));
                vs.setVisType(cr.getInt(cr.getColumnIndexOrThrow("visType")));
                vs.setVisDate(cr.getLong(cr.getColumnIndexOrThrow("visDate")));
                vs.setVisNextVisitDate(cr.getLong(cr.getColumnIndexOrThrow("visNextVisitDate")));
                vs.setVisColor(cr.getString(cr.getColumnIndexOrThrow("visColor")));
                vs.setVisDescription(cr.getString(cr.getColumnIndexOrThrow("visDescription")));
                vs.setRowAddedDate(cr.getLong(cr.getColumnIndexOrThrow("RowAddedDate")));
                vs.setUpdateDate(cr.getLong(cr.getColumnIndexOrThrow("UpdateDate")));
            }

            cr.close();
            return vs;
        }

        /**
         * Returns the number of visits.
         */
        public final int countVisits() {
            int result = 0;
            // COUNT(*) yields a single row even for an empty table, so result normally takes the
            // count; the 0 default covers a cursor with no rows.
            Cursor cr = AppDatabase.Companion.getDatabase().rawQuery("SELECT COUNT(*) AS '_count' FROM " + "T_Visit", null);
            Intrinsics.checkNotNullExpressionValue(cr, "rawQuery(...)");
            cr.moveToFirst();

            if (cr.getCount() > 0) {
                result = cr.getInt(cr.getColumnIndexOrThrow("_count"));
            }
            cr.close();
            return result;
        }

        /**
         * getCount, findById, findByCustomer, getVisitsByMode and getList forward to the query
         * methods above and add no behavior.
         */
        public final int getCount() {
            return countVisits();
        }

        public final Visit findById(int id) {
            return getVisitById(id);
        }

        public final ArrayList<Visit> findByCustomer(Customer customer) {
            return getVisitsByCustomer(customer);
        }

        public final ArrayList<Visit> getVisitsByMode(int type) {
            return getSortedVisits(type);
        }

        public final ArrayList<Visit> getList(int type) {
            return getVisitsByStatus(type);
        }

        /**
         * Unwraps the boxed Number that Function2 returns into an int for sortWith; a result that
         * is not a Number would throw ClassCastException.
         */
        private static final int invokeComparator(Function2 binaryFunction, Object p0, Object p1) {
            return ((Number) binaryFunction.invoke(p0, p1)).intValue();
        }

        /**
         * Intrinsics.compare returns -1, 0 or 1. For example, 100 against 200 gives -1, so the
         * earlier visit sorts first.
         */
        private static final int compareByDate(Visit vis, Visit vis2) {
            Intrinsics.checkNotNullParameter(vis, "o1");
            Intrinsics.checkNotNullParameter(vis2, "o2");
            return Intrinsics.compare(vis.getVisDate(), vis2.getVisDate());
        }

        /**
         * Returns the comparison as is, without negating it.
         */
        private static final int invokeComparatorReverse(Function2 binaryFunction, Object p0, Object p1) {
            return ((Number) binaryFunction.invoke(p0, p1)).intValue();
        }

        /**
         * Same comparison as compareByDate; getVisitsByCustomerId uses this one.
         */
        private static final int compareByDateAsc(Visit vis, Visit vis2) {
            Intrinsics.checkNotNullParameter(vis, "o1");
            Intrinsics.checkNotNullParameter(vis2, "o2");
            return Intrinsics.compare(vis.getVisDate(), vis2.getVisDate());
        }
    }
}
