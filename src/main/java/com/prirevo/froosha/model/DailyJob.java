/*
 * Represents a dated task tied to an invoice, a customer or a visit, stored as a row of the
 * T_DailyJob table. Column values live in the columns list and are handled by the inherited
 * getInt, setValue, insert, update and delete. The static finders run raw SQL through DBManager
 * and copy each row into a new DailyJob through the setters. The range and fk/type finders also
 * attach the linked record by jobType. scheduleJob inserts or updates the single job for an
 * fk/type pair and may show a notification, while completeJob removes that job.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.db.DBManager;
import com.prirevo.froosha.ui.activities.NotificationsSettingsAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import modules.PublicModules;

public class DailyJob extends TX_Entity implements Parcelable {
    /**
     * Set only by the finders, based on jobType. It is not stored in the table and not written to
     * a Parcel.
     */
    private Object linkedEntity;

    /**
     * note and rowVersion are touched only by the Parcel code in this class.
     */
    private String note;
    private int rowVersion;
    /**
     * Lists the T_DailyJob columns in table order at positions 1 to 9. The two date columns
     * receive new Date().getTime(), the moment this object is constructed.
     */
    private ArrayList<DBCol> columns = new ArrayList<DBCol>(Arrays.asList(new DBCol[]{
            new DBCol(0, "ID", Types.INTEGER, 1, false, false, true),
            new DBCol(0, "jobType", Types.INTEGER, 2, true, true, false),
            new DBCol(0, "jobFK", Types.INTEGER, 3, true, true, false),
            new DBCol(0, "jobIsDone", Types.INTEGER, 4, true, true, false),
            new DBCol(0, "jobDate", Types.LONG, 5, true, true, false),
            new DBCol("", "jobDesc", Types.STRING, 6, true, true, false),
            new DBCol(0, "jobHasNotification", Types.INTEGER, 7, true, true, false),
            new DBCol(new Date().getTime(), "RowAddedDate", Types.LONG, 8, true, true, false),
            new DBCol(new Date().getTime(), "UpdateDate", Types.LONG, 9, true, true, false)
    }));

    public DailyJob() {
    }

    /**
     * Completing a job deletes its row instead of setting jobIsDone, so the job disappears from
     * later queries. Nothing happens when no job matches.
     */
    public static void completeJob(int fk, int type) {
        TX_Entity entity = findByFkAndType(fk, type);
        if (entity != null) {
            entity.delete();
        }
    }

    /**
     * Returns jobs whose jobDate lies in [from, to], with both ends included. linkedEntity is
     * loaded for types 1 to 3, and any other type keeps it null. Returns an empty list when no
     * rows match.
     */
    public static ArrayList<DailyJob> getJobsBetween(long from, long to) {
        ArrayList<DailyJob> list = new ArrayList<DailyJob>();
        DBManager.openReadableDatabase();
        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_DailyJob WHERE jobDate >= " + from + " AND jobDate <= " + to, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!(cursor.isAfterLast())) {
                DailyJob job = new DailyJob();
                job.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                // jobType has to be set before jobDate because setJobDate checks the type. As a
                // result, a non-visit job read here has its stored time replaced by the hour and
                // minute currently set in the notification settings.
                job.setJobType(cursor.getInt(cursor.getColumnIndex("jobType")));
                job.setJobFK(cursor.getInt(cursor.getColumnIndex("jobFK")));
                job.setJobDone(cursor.getInt(cursor.getColumnIndex("jobIsDone")) == 1);
                job.setJobDate(cursor.getLong(cursor.getColumnIndex("jobDate")));
                job.setJobDesc(cursor.getString(cursor.getColumnIndex("jobDesc")));
                job.setHasNotification((cursor.getInt(cursor.getColumnIndex("jobHasNotification")) == 1));
                job.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                job.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                // Job type: 1 = invoice, 2 = customer, 3 = visit
                switch (job.getJobType()) {
                    case 1:
                        Invoice invoice = Invoice.loadById(job.getJobFK());
                        job.setLinkedEntity(invoice);
                        break;
                    case 2:
                        Customer customer = Customer.getById(job.getJobFK());
                        job.setLinkedEntity(customer);
                        break;
                    case 3:
                        Visit visit = Visit.getVisitById(job.getJobFK());
                        job.setLinkedEntity(visit);
                        break;
                }
                list.add(job);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Counts rows with JobIsDone = 0 whose jobDate is after element 0 and at most element 1 of
     * getTodayRange. A job exactly at element 0 is not counted.
     */
    public static int countPendingJobs() {
        long[] currentDate = PublicModules.getTodayRange();
        DBManager.openReadableDatabase();
        int count = 0;
        Cursor cursor = DBManager.database.rawQuery("SELECT COUNT(*) FROM T_DailyJob WHERE JobIsDone = 0" +
                " AND jobDate > " + currentDate[0] + " AND jobDate <= " + currentDate[1], null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Uses only the first row matching both fk and type, so any further matches are ignored.
     * Returns null when no row matches, and links the entity the same way getJobsBetween does.
     */
    public static DailyJob findByFkAndType(int fk, int type) {
        String sql = "SELECT * FROM T_DailyJob WHERE jobFK = " + fk
                + " AND jobType = " + type;
        DBManager.openReadableDatabase();
        DailyJob job = null;
        Cursor cursor = DBManager.database.rawQuery(sql, null);
        // moveToFirst runs before the count check. On an empty cursor it simply returns false, and
        // job stays null.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            job = new DailyJob();
            job.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            job.setJobType(cursor.getInt(cursor.getColumnIndex("jobType")));
            job.setJobFK(cursor.getInt(cursor.getColumnIndex("jobFK")));
            job.setJobDone(cursor.getInt(cursor.getColumnIndex("jobIsDone")) == 1);
            job.setJobDate(cursor.getLong(cursor.getColumnIndex("jobDate")));
            job.setJobDesc(cursor.getString(cursor.getColumnIndex("jobDesc")));
            job.setHasNotification((cursor.getInt(cursor.getColumnIndex("jobHasNotification")) == 1));
            job.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
            job.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
            switch (job.getJobType()) {
                case 1:
                    Invoice invoice = Invoice.loadById(job.getJobFK());
                    job.setLinkedEntity(invoice);
                    break;
                case 2:
                    Customer customer = Customer.getById(job.getJobFK());
                    job.setLinkedEntity(customer);
                    break;
                case 3:
                    Visit visit = Visit.getVisitById(job.getJobFK());
                    job.setLinkedEntity(visit);
                    break;
            }
        }
        cursor.close();
        return job;
    }

    /**
     * Unlike the other two finders, this one leaves linkedEntity null.
     */
    public static DailyJob findById(int id) {
        String sql = "SELECT * FROM T_DailyJob WHERE ID = " + id;
        DBManager.openReadableDatabase();
        DailyJob job = null;
        Cursor cursor = DBManager.database.rawQuery(sql, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            job = new DailyJob();
            job.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            job.setJobType(cursor.getInt(cursor.getColumnIndex("jobType")));
            job.setJobFK(cursor.getInt(cursor.getColumnIndex("jobFK")));
            job.setJobDone(cursor.getInt(cursor.getColumnIndex("jobIsDone")) == 1);
            job.setJobDate(cursor.getLong(cursor.getColumnIndex("jobDate")));
            job.setJobDesc(cursor.getString(cursor.getColumnIndex("jobDesc")));
            job.setHasNotification((cursor.getInt(cursor.getColumnIndex("jobHasNotification")) == 1));
            job.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
            job.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
        }
        cursor.close();
        return job;
    }

    /**
     * Keeps one job per fk/type pair. It inserts a new row when none exists. Otherwise it rewrites
     * only jobDate and jobHasNotification and leaves the stored description and done flag as they
     * are.
     */
    public static void scheduleJob(int fk, int type, long time, boolean hasNotification) {
        DailyJob dailyJob = findByFkAndType(fk, type);
        if(dailyJob == null) {
            dailyJob = new DailyJob();
            // setJobType must come before setJobDate so that the visit rule in setJobDate sees the
            // real type; on a fresh object the type is still 0, which would be treated as a
            // non-visit. Example: type 3 at 14:37:22 becomes 14:37:00, while type 1 moves to the
            // configured notification hour and minute.
            dailyJob.setJobFK(fk);
            dailyJob.setJobType(type);
            dailyJob.setJobDate(time);
            dailyJob.setHasNotification(hasNotification);
            dailyJob.insert();
        } else {
            dailyJob.setJobDate(time);
            dailyJob.setHasNotification(hasNotification);
            dailyJob.update(new String[]{"jobDate", "jobHasNotification"});
        }
        // Boolean.parseBoolean returns true only for the text "true" in any letter case, so a
        // missing (null) preference means no notification is shown.
        if(Boolean.parseBoolean(PreferenceHelper.getString2(Froosha.instance.getResources().getString(R.string.ntf_local_is_enabled)))
                && dailyJob.hasNotification()) {
            Notification.showJobNotification(dailyJob);
        }
    }

    public int getId() {
        return super.getInt("ID");
    }

    public long getJobDate() {
        return super.getLong("jobDate");
    }

    public String getJobDesc() {
        return super.getString3("jobDesc");
    }

    public int getJobFK() {
        return super.getInt("jobFK");
    }

    public int getJobType() {
        return super.getInt("jobType");
    }

    public Object getLinkedEntity() {
        return linkedEntity;
    }

    public boolean isJobDone() {
        return super.getInt("jobIsDone") == 1;
    }

    public boolean hasNotification() {
        return super.getInt("jobHasNotification") == 1;
    }

    public void setId(int id) {
        super.setValue("ID", id);
    }

    public void setJobDate(long date) {
        // Keeps the calendar day of date and zeroes seconds and milliseconds. For any type other
        // than 3, it also replaces the hour and minute with the first two parts of the
        // notification time setting, parsed as integers. Example: 10:15:40 with a setting of 08
        // and 30 becomes 08:30:00 on the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // Jobs other than visits use the notification time from the settings
        if (getJobType() != 3) {
            String[] timeParts = NotificationsSettingsAct.getNotificationTimeParts(Froosha.instance);
            int hour = Integer.parseInt(timeParts[0]);
            int minutes = Integer.parseInt(timeParts[1]);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        super.setValue("jobDate", calendar.getTimeInMillis());
    }

    public void setJobDesc(String desc) {
        super.setValue("jobDesc", desc);
    }

    public void setJobFK(int fk) {
        super.setValue("jobFK", fk);
    }

    public void setHasNotification(boolean hasNotification) {
        // Booleans are stored as 1 or 0, and every reader in this class treats only 1 as true.
        super.setValue("jobHasNotification", (hasNotification ? 1 : 0));
    }

    public void setJobDone(boolean isJobDone) {
        super.setValue("jobIsDone", (isJobDone ? 1 : 0));
    }

    public void setJobType(int jobType) {
        super.setValue("jobType", jobType);
    }

    public void setLinkedEntity(Object linkedEntity) {
        this.linkedEntity = linkedEntity;
    }

    public void setRowAddedDate(long date) {
        super.setValue("RowAddedDate", date);
    }

    public void setUpdateDate(long date) {
        super.setValue("UpdateDate", date);
    }

    @Override
    String getTableName() {
        return "T_DailyJob";
    }

    @Override
    ArrayList<DBCol> getColumns() {
        return columns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the columns, rowVersion and note go into the Parcel, in the same order the Parcel
        // constructor reads them. A job rebuilt from a Parcel therefore has no linkedEntity.
        dest.writeTypedList(columns);
        dest.writeInt(rowVersion);
        dest.writeString(note);
    }

    protected DailyJob(Parcel in) {
        // Replaces the columns list built by the field initializer with the list read from the
        // Parcel.
        columns = in.createTypedArrayList(DBCol.CREATOR);
        rowVersion = in.readInt();
        note = in.readString();
    }

    /**
     * Lets Android rebuild a DailyJob from a Parcel through the protected constructor. newArray
     * only allocates an array filled with null.
     */
    public static final Creator<DailyJob> CREATOR = new Creator<DailyJob>() {
        @Override
        public DailyJob createFromParcel(Parcel in) {
            return new DailyJob(in);
        }

        @Override
        public DailyJob[] newArray(int size) {
            return new DailyJob[size];
        }
    };
}
