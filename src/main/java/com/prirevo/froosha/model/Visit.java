/*
 * Models one row of the T_Visit table as a list of named columns held through TX_Entity, and
 * bundles the static queries that read visits back, some of them joined with their customer from
 * T_Customer. Each read opens DBManager's readable database, copies every cursor row field by
 * field into a new Visit (and a Customer where joined), and then filters by a status code or
 * groups the visits into VisitParent sections sorted by timestamp. Writes go through the inherited
 * insert, update and delete. After each of these, this class keeps a DailyJob of kind 3 in step
 * with the visit's next-visit date. Instances also move between Android components as Parcelables,
 * carrying columns, customer and a UI selection flag.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.model.ui_model.VisitParent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Stores its values only in the columns list. Each getter and setter below reads or writes one
 * entry by its column name, so renaming a column means changing both the list and the matching
 * accessor strings.
 */
public class Visit extends TX_Entity implements Parcelable {

    /**
     * This instance's own schema and values. Both constructors fill it, and getColumns hands this
     * same list to the base class.
     */
    private ArrayList<DBCol> columns;
    /**
     * A UI flag that is not one of the columns. It only travels through writeToParcel, as a single
     * byte.
     */
    private boolean selected;
    /**
     * Set either by setCustomerId's lookup or by the joined queries, which overwrite that lookup
     * with a Customer built from the same row.
     */
    private Customer customer;

    /**
     * Rebuilds a visit in the order writeToParcel wrote it: column list, then customer, then the
     * selected byte. Changing the order on only one side misaligns every later read.
     */
    protected Visit(Parcel in) {
        columns = new ArrayList<>(Arrays.asList(
                new DBCol(0, "ID", TX_Entity.Types.INTEGER, 1, false, false, true),
                new DBCol(0, "cusID", TX_Entity.Types.INTEGER, 2,true, true, false),
                new DBCol(0, "visStars", TX_Entity.Types.INTEGER, 3,true, true, false),
                new DBCol(0, "visStatus", TX_Entity.Types.INTEGER, 4,true, true, false),
                new DBCol(0, "visType", TX_Entity.Types.INTEGER, 5,true, true, false),
                new DBCol(new Date().getTime(), "visDate", TX_Entity.Types.LONG, 6,true, true, false),
                new DBCol(0, "visNextVisitDate", TX_Entity.Types.INTEGER, 7,true, true, false),
                new DBCol("", "visColor", TX_Entity.Types.STRING, 8,true, true, false),
                new DBCol("", "visDescription", TX_Entity.Types.STRING, 9,true, true, false),
                new DBCol(new Date().getTime(), "RowAddedDate", TX_Entity.Types.LONG, 10,true, true, false),
                new DBCol(new Date().getTime(), "UpdateDate", TX_Entity.Types.LONG, 11,true, true, false)
        ));
        // The list read here through DBCol.CREATOR replaces the one built above, so the columns
        // and values are those of the sending visit.
        columns = in.createTypedArrayList(DBCol.CREATOR);
        customer = in.readParcelable(Customer.class.getClassLoader());
        // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Sort choices, each with a stable integer code for storage. The label is passed to the
     * constructor but not kept. The labels are read through Froosha.instance when the enum is
     * first loaded, so that instance must already be set by then.
     */
    public enum VisitSortType {
        MORE_VISIT_RATE(0, Froosha.instance.getResources().getString(R.string.more_visit_rate_text)),
        FEWER_VISIT_RATE(1, Froosha.instance.getResources().getString(R.string.fewer_visit_rate_text)),
        NEWER_VISIT_DATE(2, Froosha.instance.getResources().getString(R.string.newer_visit_date_text)),
        OLDER_VISIT_DATE(3, Froosha.instance.getResources().getString(R.string.older_visit_date_text)),
        NEWER_NEXT_VISIT_DATE(4, Froosha.instance.getResources().getString(R.string.newer_next_visit_date_text)),
        OLDER_NEXT_VISIT_DATE(5, Froosha.instance.getResources().getString(R.string.older_next_visit_date_text)),

        ;

        private int code;

        VisitSortType(int code, String text) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Turns a stored code back into its constant. Codes outside 0 to 5, such as 9 or -1, fall
         * back to MORE_VISIT_RATE instead of failing.
         */
        public static VisitSortType fromCode(int code) {
            switch (code) {
                case 0:
                    return MORE_VISIT_RATE;
                case 1:
                    return FEWER_VISIT_RATE;
                case 2:
                    return NEWER_VISIT_DATE;
                case 3:
                    return OLDER_VISIT_DATE;
                case 4:
                    return NEWER_NEXT_VISIT_DATE;
                case 5:
                    return OLDER_NEXT_VISIT_DATE;
                default:
                    return MORE_VISIT_RATE;
            }
        }
    }

    /**
     * Builds an unsaved visit with all eleven columns at their defaults. The numeric fields are 0
     * and the text fields are empty. visDate, RowAddedDate and UpdateDate each hold the current
     * time in milliseconds from their own new Date() call.
     */
    public Visit() {
        this.columns = new ArrayList<>(Arrays.asList(
                new DBCol(0, "ID", TX_Entity.Types.INTEGER, 1, false, false, true),
                new DBCol(0, "cusID", TX_Entity.Types.INTEGER, 2,true, true, false),
                new DBCol(0, "visStars", TX_Entity.Types.INTEGER, 3,true, true, false),
                new DBCol(0, "visStatus", TX_Entity.Types.INTEGER, 4,true, true, false),
                new DBCol(0, "visType", TX_Entity.Types.INTEGER, 5,true, true, false),
                new DBCol(new Date().getTime(), "visDate", TX_Entity.Types.LONG, 6,true, true, false),
                new DBCol(0, "visNextVisitDate", TX_Entity.Types.INTEGER, 7,true, true, false),
                new DBCol("", "visColor", TX_Entity.Types.STRING, 8,true, true, false),
                new DBCol("", "visDescription", TX_Entity.Types.STRING, 9,true, true, false),
                new DBCol(new Date().getTime(), "RowAddedDate", TX_Entity.Types.LONG, 10,true, true, false),
                new DBCol(new Date().getTime(), "UpdateDate", TX_Entity.Types.LONG, 11,true, true, false)
        ));
    }

    /**
     * Writes columns, customer and selected in the same order the Parcel constructor reads them.
     * The customer is written with the caller's flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(columns);
        dest.writeParcelable(customer, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable factory Android uses to recreate visits. createFromParcel defers to the
     * Parcel constructor.
     */
    public static final Creator<Visit> CREATOR = new Creator<Visit>() {
        @Override
        public Visit createFromParcel(Parcel in) {
            return new Visit(in);
        }

        @Override
        public Visit[] newArray(int size) {
            return new Visit[size];
        }
    };

    /**
     * Names the table that the base class writes to. It is the same T_Visit that the raw queries
     * below read.
     */
    @Override
    String getTableName() {
        return "T_Visit";
    }

    /**
     * Removes the row through the base class, then completes the DailyJob for this visit's id with
     * kind 3. That is the same id and kind pair that insert and update schedule under.
     */
    @Override
    public void delete() {
        super.delete();
        DailyJob.completeJob(getId(), 3);
    }

    /**
     * After the base update, keeps the job in step with the date. A nonzero next-visit date
     * schedules kind 3 for this id at that date, and zero completes the job instead.
     */
    @Override
    public void update(String[] whereArgs) {
        super.update(whereArgs);
        if (getNextVisitDate() != 0) {
            // The last argument is the ntf_visit_is_enabled preference parsed by
            // Boolean.parseBoolean. Any value other than "true" in any letter case, including
            // null, becomes false.
            DailyJob.scheduleJob(getId(), 3, getNextVisitDate(), Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_visit_is_enabled))));
        } else {
            DailyJob.completeJob(getId(), 3);
        }
    }

    /**
     * Counts every row in T_Visit and closes the cursor before returning. COUNT(*) yields one row
     * even for an empty table, so an empty table gives 0 either way.
     */
    public static int getVisitCount() {
        Cursor visitCur;
        DBManager.openReadableDatabase();
        visitCur = DBManager.database.rawQuery("SELECT COUNT(*) AS '_count' FROM T_Visit", null);
        visitCur.moveToFirst();
        int totalVisitCount = 0;
        if (visitCur.getCount() > 0) {
            // The column is read by its _count alias rather than by position.
            totalVisitCount = visitCur.getInt(visitCur.getColumnIndex("_count"));
        }
        visitCur.close();
        return totalVisitCount;
    }

    /**
     * Loads every visit joined to its customer and keeps the ones that match visitStatus. Codes 0,
     * 1 and 2 keep visits whose visStatus equals the code, 4 keeps visits with a next-visit date
     * above 0, and 5 keeps every visit. Any other code, such as 3 or 6, matches no case and
     * returns an empty list. The list stays in cursor order.
     */
    public static ArrayList<Visit> getVisitsByStatus(int visitStatus) {
        Cursor visCur;
        ArrayList<Visit> visits = new ArrayList<>();
        Visit visit;
        Customer customer;
        DBManager.openReadableDatabase();
        // The visit's ID is aliased V_ID and the customer's C_ID so the two IDs can be told apart.
        // The visit's dates get V_ aliases for the same reason. The INNER JOIN leaves out any
        // visit whose cusID matches no customer row.
        visCur = DBManager.database.rawQuery("SELECT V.ID AS 'V_ID',V.RowAddedDate AS 'V_RowAddedDate',V.UpdateDate AS 'V_UpdateDate',V.*,C.ID AS 'C_ID' ,C.* FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID", null);
        // On an empty result the loop is skipped, and an empty list is returned once the cursor is
        // closed.
        if (visCur.getCount() > 0) {
            visCur.moveToFirst();
            while (!visCur.isAfterLast()) {
                visit = new Visit();
                visit.setId(visCur.getInt(visCur.getColumnIndex("V_ID")));
                // A new Visit has no customer yet, so setCustomerId also fetches one through
                // Customer.getById. The Customer built from the joined columns below then replaces
                // it through setCustomer.
                visit.setCustomerId(visCur.getInt(visCur.getColumnIndex("cusID")));
                visit.setStars(visCur.getInt(visCur.getColumnIndex("visStars")));
                visit.setStatus(visCur.getInt(visCur.getColumnIndex("visStatus")));
                visit.setType(visCur.getInt(visCur.getColumnIndex("visType")));
                visit.setDate(visCur.getLong(visCur.getColumnIndex("visDate")));
                visit.setNextVisitDate(visCur.getLong(visCur.getColumnIndex("visNextVisitDate")));
                visit.setColor(visCur.getString(visCur.getColumnIndex("visColor")));
                visit.setDescription(visCur.getString(visCur.getColumnIndex("visDescription")));
                visit.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("V_RowAddedDate")));
                visit.setUpdateDate(visCur.getLong(visCur.getColumnIndex("V_UpdateDate")));

                // The customer is filled from the same joined row. The cusBirthdayHasNotif and
                // cusIsStarred columns count as true only when they equal exactly 1.
                customer = new Customer();
                customer.setId(visCur.getInt(visCur.getColumnIndex("C_ID")));
                customer.setName(visCur.getString(visCur.getColumnIndex("cusName")));
                customer.setLastName(visCur.getString(visCur.getColumnIndex("cusLastName")));
                customer.setPhone1(visCur.getString(visCur.getColumnIndex("cusPhone1")));
                customer.setPhone2(visCur.getString(visCur.getColumnIndex("cusPhone2")));
                customer.setPhone3(visCur.getString(visCur.getColumnIndex("cusPhone3")));
                customer.setEmail(visCur.getString(visCur.getColumnIndex("cusEmail")));
                customer.setAddress(visCur.getString(visCur.getColumnIndex("cusAddress")));
                customer.setLocation(visCur.getString(visCur.getColumnIndex("cusLocation")));
                customer.setBankAccount1(visCur.getString(visCur.getColumnIndex("cusBankAccount1")));
                customer.setBankAccount2(visCur.getString(visCur.getColumnIndex("cusBankAccount2")));
                customer.setBankAccount3(visCur.getString(visCur.getColumnIndex("cusBankAccount3")));
                customer.setGender(visCur.getInt(visCur.getColumnIndex("cusGender")));
                customer.setNationalId(visCur.getString(visCur.getColumnIndex("cusNationalID")));
                customer.setBirthday(visCur.getLong(visCur.getColumnIndex("cusBirthday")));
                customer.setBirthdayNotif(visCur.getInt(visCur.getColumnIndex("cusBirthdayHasNotif")) == 1);
                customer.setStarred(visCur.getInt(visCur.getColumnIndex("cusIsStarred")) == 1);
                customer.setNote(visCur.getString(visCur.getColumnIndex("cusNote")));
                customer.setGuid(visCur.getString(visCur.getColumnIndex("cusGUID")));
                customer.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("RowAddedDate")));
                customer.setUpdateDate(visCur.getLong(visCur.getColumnIndex("UpdateDate")));

                visit.setCustomer(customer);

                switch (visitStatus) {
                    case 0: {
                        if (visit.getStatus() == 0) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 1: {
                        if (visit.getStatus() == 1) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 2: {
                        if (visit.getStatus() == 2) {
                            visits.add(visit);
                        }
                        break;
                    }
                    // Code 4 ignores visStatus completely, so a visit with any status but a
                    // next-visit date of 0 is left out.
                    case 4: {
                        if (visit.getNextVisitDate() > 0) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 5: {
                        visits.add(visit);
                        break;
                    }
                }

                // Advancing the cursor is what lets isAfterLast end the loop.
                visCur.moveToNext();
            }
        }

        visCur.close();
        return visits;
    }

    /**
     * Reads one customer's visits from T_Visit alone, with no join and no status filter, so the
     * columns keep their plain names. The customer argument must not be null, because its id goes
     * straight into the query.
     */
    public static ArrayList<Visit> getVisitsByCustomer(Customer customer) {
        Cursor visCur;
        ArrayList<Visit> visits = new ArrayList<>();
        DBManager.openReadableDatabase();
        visCur = DBManager.database.rawQuery("SELECT * FROM T_Visit WHERE cusID = " + customer.getId(), null);
        if (visCur.getCount() > 0) {
            visCur.moveToFirst();
            while (!visCur.isAfterLast()) {
                // Each visit's customer comes only from the Customer.getById lookup inside
                // setCustomerId.
                Visit visit = new Visit();

                visit.setId(visCur.getInt(visCur.getColumnIndex("ID")));
                visit.setCustomerId(visCur.getInt(visCur.getColumnIndex("cusID")));
                visit.setStars(visCur.getInt(visCur.getColumnIndex("visStars")));
                visit.setStatus(visCur.getInt(visCur.getColumnIndex("visStatus")));
                visit.setType(visCur.getInt(visCur.getColumnIndex("visType")));
                visit.setDate(visCur.getLong(visCur.getColumnIndex("visDate")));
                visit.setNextVisitDate(visCur.getLong(visCur.getColumnIndex("visNextVisitDate")));
                visit.setColor(visCur.getString(visCur.getColumnIndex("visColor")));
                visit.setDescription(visCur.getString(visCur.getColumnIndex("visDescription")));
                visit.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("RowAddedDate")));
                visit.setUpdateDate(visCur.getLong(visCur.getColumnIndex("UpdateDate")));

                visits.add(visit);

                visCur.moveToNext();
            }
        }

        visCur.close();
        return visits;
    }

    /**
     * Looks up one visit by id, using the same join as getVisitsByStatus. When no row matches, for
     * example because the id is unknown or the join drops the visit, the result is still a
     * non-null Visit holding the constructor defaults with ID 0. Callers should therefore check
     * getId rather than null.
     */
    public static Visit getVisitById(int visitId) {
        Visit visit = new Visit();
        Customer customer;
        Cursor visCur;
        DBManager.openReadableDatabase();
        visCur = DBManager.database.rawQuery("SELECT V.ID AS 'V_ID',V.RowAddedDate AS 'V_RowAddedDate',V.UpdateDate AS 'V_UpdateDate',V.*,C.ID AS 'C_ID' ,C.* FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID WHERE V.ID = " + visitId, null);
        // On an empty cursor moveToFirst fails, and the getCount guard then skips every read.
        visCur.moveToFirst();
        if (visCur.getCount() > 0) {
            visit.setId(visCur.getInt(visCur.getColumnIndex("V_ID")));
            visit.setCustomerId(visCur.getInt(visCur.getColumnIndex("cusID")));
            visit.setStars(visCur.getInt(visCur.getColumnIndex("visStars")));
            visit.setStatus(visCur.getInt(visCur.getColumnIndex("visStatus")));
            visit.setType(visCur.getInt(visCur.getColumnIndex("visType")));
            visit.setDate(visCur.getLong(visCur.getColumnIndex("visDate")));
            visit.setNextVisitDate(visCur.getLong(visCur.getColumnIndex("visNextVisitDate")));
            visit.setColor(visCur.getString(visCur.getColumnIndex("visColor")));
            visit.setDescription(visCur.getString(visCur.getColumnIndex("visDescription")));
            visit.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("V_RowAddedDate")));
            visit.setUpdateDate(visCur.getLong(visCur.getColumnIndex("V_UpdateDate")));

            customer = new Customer();
            customer.setId(visCur.getInt(visCur.getColumnIndex("C_ID")));
            customer.setName(visCur.getString(visCur.getColumnIndex("cusName")));
            customer.setLastName(visCur.getString(visCur.getColumnIndex("cusLastName")));
            customer.setPhone1(visCur.getString(visCur.getColumnIndex("cusPhone1")));
            customer.setPhone2(visCur.getString(visCur.getColumnIndex("cusPhone2")));
            customer.setPhone3(visCur.getString(visCur.getColumnIndex("cusPhone3")));
            customer.setEmail(visCur.getString(visCur.getColumnIndex("cusEmail")));
            customer.setAddress(visCur.getString(visCur.getColumnIndex("cusAddress")));
            customer.setLocation(visCur.getString(visCur.getColumnIndex("cusLocation")));
            customer.setBankAccount1(visCur.getString(visCur.getColumnIndex("cusBankAccount1")));
            customer.setBankAccount2(visCur.getString(visCur.getColumnIndex("cusBankAccount2")));
            customer.setBankAccount3(visCur.getString(visCur.getColumnIndex("cusBankAccount3")));
            customer.setGender(visCur.getInt(visCur.getColumnIndex("cusGender")));
            customer.setNationalId(visCur.getString(visCur.getColumnIndex("cusNationalID")));
            customer.setBirthday(visCur.getLong(visCur.getColumnIndex("cusBirthday")));
            customer.setBirthdayNotif(visCur.getInt(visCur.getColumnIndex("cusBirthdayHasNotif")) == 1);
            customer.setStarred(visCur.getInt(visCur.getColumnIndex("cusIsStarred")) == 1);
            customer.setNote(visCur.getString(visCur.getColumnIndex("cusNote")));
            customer.setGuid(visCur.getString(visCur.getColumnIndex("cusGUID")));
            customer.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("RowAddedDate")));
            customer.setUpdateDate(visCur.getLong(visCur.getColumnIndex("UpdateDate")));

            visit.setCustomer(customer);
        }

        visCur.close();
        return visit;
    }

    /**
     * Builds the month sections. It loads and filters joined visits as getVisitsByStatus does,
     * except that code 6 also keeps every visit. It then groups them under a formatted month key
     * and returns the groups sorted ascending by VisitParent.getTimestamp.
     */
    public static ArrayList<VisitParent> getVisitsGroupedByMonth(int visitStatus) {
        Cursor visCur;
        ArrayList<Visit> visits = new ArrayList<>();
        HashMap<String, VisitParent> visitsGroup = new HashMap<>();
        Visit visit;
        Customer customer;
        // pDateFormat builds the grouping key and pDateFormat2 the section title, both from the
        // same PersianDate per visit.
        PersianDateFormat pDateFormat = new PersianDateFormat("Ym");
        PersianDateFormat pDateFormat2 = new PersianDateFormat("F Y");
        DBManager.openReadableDatabase();
        visCur = DBManager.database.rawQuery("SELECT V.ID AS 'V_ID',V.RowAddedDate AS 'V_RowAddedDate',V.UpdateDate AS 'V_UpdateDate',V.*,C.ID AS 'C_ID' ,C.* FROM T_Visit V INNER JOIN T_Customer C ON V.cusID = C.ID", null);
        if (visCur.getCount() > 0) {
            visCur.moveToFirst();
            while (!visCur.isAfterLast()) {
                visit = new Visit();
                visit.setId(visCur.getInt(visCur.getColumnIndex("V_ID")));
                visit.setCustomerId(visCur.getInt(visCur.getColumnIndex("cusID")));
                visit.setStars(visCur.getInt(visCur.getColumnIndex("visStars")));
                visit.setStatus(visCur.getInt(visCur.getColumnIndex("visStatus")));
                visit.setType(visCur.getInt(visCur.getColumnIndex("visType")));
                visit.setDate(visCur.getLong(visCur.getColumnIndex("visDate")));
                visit.setNextVisitDate(visCur.getLong(visCur.getColumnIndex("visNextVisitDate")));
                visit.setColor(visCur.getString(visCur.getColumnIndex("visColor")));
                visit.setDescription(visCur.getString(visCur.getColumnIndex("visDescription")));
                visit.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("V_RowAddedDate")));
                visit.setUpdateDate(visCur.getLong(visCur.getColumnIndex("V_UpdateDate")));

                customer = new Customer();
                customer.setId(visCur.getInt(visCur.getColumnIndex("C_ID")));
                customer.setName(visCur.getString(visCur.getColumnIndex("cusName")));
                customer.setLastName(visCur.getString(visCur.getColumnIndex("cusLastName")));
                customer.setPhone1(visCur.getString(visCur.getColumnIndex("cusPhone1")));
                customer.setPhone2(visCur.getString(visCur.getColumnIndex("cusPhone2")));
                customer.setPhone3(visCur.getString(visCur.getColumnIndex("cusPhone3")));
                customer.setEmail(visCur.getString(visCur.getColumnIndex("cusEmail")));
                customer.setAddress(visCur.getString(visCur.getColumnIndex("cusAddress")));
                customer.setLocation(visCur.getString(visCur.getColumnIndex("cusLocation")));
                customer.setBankAccount1(visCur.getString(visCur.getColumnIndex("cusBankAccount1")));
                customer.setBankAccount2(visCur.getString(visCur.getColumnIndex("cusBankAccount2")));
                customer.setBankAccount3(visCur.getString(visCur.getColumnIndex("cusBankAccount3")));
                customer.setGender(visCur.getInt(visCur.getColumnIndex("cusGender")));
                customer.setNationalId(visCur.getString(visCur.getColumnIndex("cusNationalID")));
                customer.setBirthday(visCur.getLong(visCur.getColumnIndex("cusBirthday")));
                customer.setBirthdayNotif(visCur.getInt(visCur.getColumnIndex("cusBirthdayHasNotif")) == 1);
                customer.setStarred(visCur.getInt(visCur.getColumnIndex("cusIsStarred")) == 1);
                customer.setGuid(visCur.getString(visCur.getColumnIndex("cusGUID")));
                customer.setNote(visCur.getString(visCur.getColumnIndex("cusNote")));
                customer.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("RowAddedDate")));
                customer.setUpdateDate(visCur.getLong(visCur.getColumnIndex("UpdateDate")));

                visit.setCustomer(customer);

                switch (visitStatus) {
                    case 0: {
                        if (visit.getStatus() == 0) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 1: {
                        if (visit.getStatus() == 1) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 2: {
                        if (visit.getStatus() == 2) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 4: {
                        if (visit.getNextVisitDate() > 0) {
                            visits.add(visit);
                        }
                        break;
                    }
                    case 5: {
                        visits.add(visit);
                        break;
                    }
                    case 6: {
                        visits.add(visit);
                        break;
                    }
                }

                visCur.moveToNext();
            }
        }

        // The cursor is closed before grouping, because the rest of the work only uses the
        // in-memory list.
        visCur.close();

        // group the visits by Persian year and month
        String keyMonth;
        for (int i = 0; i < visits.size(); i++) {
            PersianDate pdate = new PersianDate(visits.get(i).getDate());
            pdate.W(1);
            pdate.T(0);
            pdate.U(0);
            pdate.V(0);
            keyMonth = pDateFormat.a(pdate);

            // The first visit seen for a key creates the VisitParent and fixes its title. Later
            // visits whose key string is equal are appended, so visits keep cursor order within a
            // section. For example, three visits that format to the same key end up in one parent,
            // in the order they were read.
            if (visitsGroup.get(keyMonth) == null) {
                visitsGroup.put(keyMonth, new VisitParent(pDateFormat2.a(pdate), new ArrayList<Visit>(Collections.singletonList(visits.get(i)))));
            } else {
                visitsGroup.get(keyMonth).getVisits().add(visits.get(i));
            }
        }

        // HashMap values come back in no set order, so the sort alone decides section order, with
        // the smaller timestamp first. Long.compare avoids the overflow that subtracting two longs
        // could hit.
        ArrayList<VisitParent> visitParents = new ArrayList<>(visitsGroup.values());
        Collections.sort(visitParents, (o1, o2) -> {
            return Long.compare(o1.getTimestamp(), o2.getTimestamp());
        });

        return visitParents;
    }

    /**
     * Groups one customer's visits with the same key and title formats and the same ascending
     * sort. It reads T_Visit without a join and with no status filter, so each visit's customer
     * comes from setCustomerId. An empty result gives an empty list.
     */
    public static ArrayList<VisitParent> getVisitsGroupedByMonthForCustomer(Customer customer) {
        Cursor visCur;
        ArrayList<Visit> visits = new ArrayList<>();
        HashMap<String, VisitParent> visitsGroup = new HashMap<>();
        Visit visit;
        PersianDateFormat pDateFormat = new PersianDateFormat("Ym");
        PersianDateFormat pDateFormat2 = new PersianDateFormat("F Y");
        DBManager.openReadableDatabase();
        // The customer must not be null, since its id is put directly into the query.
        visCur = DBManager.database.rawQuery("SELECT * FROM T_Visit WHERE cusID = " + customer.getId(), null);
        if (visCur.getCount() > 0) {
            visCur.moveToFirst();
            while (!visCur.isAfterLast()) {
                visit = new Visit();
                visit.setId(visCur.getInt(visCur.getColumnIndex("ID")));
                visit.setCustomerId(visCur.getInt(visCur.getColumnIndex("cusID")));
                visit.setStars(visCur.getInt(visCur.getColumnIndex("visStars")));
                visit.setStatus(visCur.getInt(visCur.getColumnIndex("visStatus")));
                visit.setType(visCur.getInt(visCur.getColumnIndex("visType")));
                visit.setDate(visCur.getLong(visCur.getColumnIndex("visDate")));
                visit.setNextVisitDate(visCur.getLong(visCur.getColumnIndex("visNextVisitDate")));
                visit.setColor(visCur.getString(visCur.getColumnIndex("visColor")));
                visit.setDescription(visCur.getString(visCur.getColumnIndex("visDescription")));
                visit.setRowAddedDate(visCur.getLong(visCur.getColumnIndex("RowAddedDate")));
                visit.setUpdateDate(visCur.getLong(visCur.getColumnIndex("UpdateDate")));

                visits.add(visit);

                visCur.moveToNext();
            }
        }

        visCur.close();

        // group the visits by Persian year and month
        String keyMonth;
        for (int i = 0; i < visits.size(); i++) {
            PersianDate pdate = new PersianDate(visits.get(i).getDate());
            pdate.W(0);
            pdate.T(0);
            pdate.U(0);
            pdate.V(0);
            keyMonth = pDateFormat.a(pdate);

            // Same bucketing rule as above: the first visit with a key sets the section title, and
            // the others are appended in read order.
            if (visitsGroup.get(keyMonth) == null) {
                visitsGroup.put(keyMonth, new VisitParent(pDateFormat2.a(pdate), new ArrayList<Visit>(Collections.singletonList(visits.get(i)))));
            } else {
                visitsGroup.get(keyMonth).getVisits().add(visits.get(i));
            }
        }

        ArrayList<VisitParent> visitParents = new ArrayList<>(visitsGroup.values());
        Collections.sort(visitParents, (o1, o2) -> {
            return Long.compare(o1.getTimestamp(), o2.getTimestamp());
        });

        return visitParents;
    }

    /**
     * Reads the cusID column, not the attached Customer, so the two can differ if setCustomer was
     * used on its own.
     */
    public int getCustomerId() {
        return super.getInt("cusID");
    }

    /**
     * Private, so only code in this class attaches a customer directly. Outside code goes through
     * setCustomerId.
     */
    private void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Stays 0 for a default-built visit, such as the one getVisitById returns when nothing
     * matches.
     */
    public int getId() {
        return super.getInt("ID");
    }

    public String getColor() {
        return super.getString3("visColor");
    }

    public long getDate() {
        return super.getLong("visDate");
    }

    public String getDescription() {
        return super.getString3("visDescription");
    }

    public long getNextVisitDate() {
        return super.getLong("visNextVisitDate");
    }

    public int getStars() {
        return super.getInt("visStars");
    }

    public int getStatus() {
        return super.getInt("visStatus");
    }

    public int getType() {
        return super.getInt("visType");
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Stores cusID, then fetches Customer.getById only when no customer is attached or the
     * attached one has a different id. For example, setting 5 on a visit whose customer already
     * has id 5 changes only the column, with no lookup.
     */
    public void setCustomerId(int customerId) {
        super.setValue("cusID", customerId);
        if (getCustomer() == null || getCustomer().getId() != customerId) {
            setCustomer(Customer.getById(customerId));
        }
    }

    public void setId(int id) {
        super.setValue("ID", id);
    }

    public void setRowAddedDate(long rowAddedDate) {
        super.setValue("RowAddedDate", rowAddedDate);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUpdateDate(long updateDate) {
        super.setValue("UpdateDate", updateDate);
    }

    public void setColor(String color) {
        super.setValue("visColor", color);
    }

    public void setDate(long date) {
        super.setValue("visDate", date);
    }

    /**
     * Returns this instance's own list, not a copy, so changes made through it affect this visit
     * directly.
     */
    @Override
    ArrayList<DBCol> getColumns() {
        return columns;
    }

    public void setDescription(String description) {
        super.setValue("visDescription", description);
    }

    /**
     * A value of 0 means there is no next visit. update then completes the kind-3 job and insert
     * schedules nothing. Any other value is passed to DailyJob.scheduleJob as the time.
     */
    public void setNextVisitDate(long nextVisitDate) {
        super.setValue("visNextVisitDate", nextVisitDate);
    }

    public void setStars(int stars) {
        super.setValue("visStars", stars);
    }

    /**
     * Values 0, 1 and 2 are the ones the status filters in the queries above match exactly.
     */
    public void setStatus(int status) {
        super.setValue("visStatus", status);
    }

    public void setType(int type) {
        super.setValue("visType", type);
    }

    /**
     * Inserts through the base class and schedules the kind-3 job with the id that call returns,
     * using the same preference flag as update. Unlike update, a zero next-visit date triggers no
     * completeJob call. The new id is returned to the caller unchanged.
     */
    @Override
    public int insert() {
        int id = super.insert();
        if (getNextVisitDate() != 0) {
            DailyJob.scheduleJob(id, 3, getNextVisitDate(), Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_visit_is_enabled))));
        }

        return id;
    }
}
