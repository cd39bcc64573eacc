/*
 * Stores scheduled jobs in the T_DailyJob table through BaseTable. Each row ties a job type and a
 * foreign key to a date, a description, done and notification flags, and added and updated
 * timestamps. Column values live in the field list built by the constructor, and the inherited
 * getters and setters read and write them by column name. The nested DailyJobQueries object runs
 * raw SQL and copies each cursor row into a new DailyJob; two of its finders also load the linked
 * record by type: 1 from Invoice, 2 from Customer, 3 from Visit. upsertJob inserts or updates the
 * row for a foreign key and type, then may hand the job to DailyJobScheduler.
 */
package app.dailyjob.list;

import app.contacts.Customer;
import app.db.AppDatabase;
import app.db.BaseTable;
import app.db.StoredEntity;

import app.invoice.Invoice;

import app.util.AppHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.setting.notification.NotificationsSettingsAct;

import app.visit.Visit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

import app.scheduler.DailyJobScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class DailyJob extends BaseTable {
    /**
     * DailyJobQueries keeps no state of its own, so this one shared instance serves every caller.
     */
    public static final DailyJobQueries queries = new DailyJobQueries(null);
    /**
     * Linked Invoice, Customer or Visit record set by the finders; it is not in the column list
     * returned by getFields, and equals does not compare it.
     */
    private Object target;
    /**
     * Column list owned by this instance, with default values; getFields returns this same list.
     */
    private ArrayList columns;

    public static final class DailyJobQueries {
        private DailyJobQueries() {
        }

        /**
         * Returns the first row that matches both keys, or null when none does; only one row is
         * read even if several rows share the pair.
         */
        public final DailyJob findByFkAndType(int jobFk, int jobType) {
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_DailyJob WHERE jobFK = " + jobFk + " AND jobType = " + jobType, null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            // On an empty result moveToFirst fails, but the count check below keeps any column
            // from being read.
            cursor.moveToFirst();
            DailyJob job = null;
            BaseTable target = null;
            if (cursor.getCount() > 0) {
                job = new DailyJob();
                job.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                // The type must be set before setJobDate, which reads it to decide whether to
                // replace the hour and minute with the notification time from settings, so a
                // loaded jobDate can differ from the stored one.
                job.setJobType(cursor.getInt(cursor.getColumnIndexOrThrow("jobType")));
                job.setJobFk(cursor.getInt(cursor.getColumnIndexOrThrow("jobFK")));
                job.setDone(cursor.getInt(cursor.getColumnIndexOrThrow("jobIsDone")) == 1);
                job.setJobDate(cursor.getLong(cursor.getColumnIndexOrThrow("jobDate")));
                job.setJobDesc(cursor.getString(cursor.getColumnIndexOrThrow("jobDesc")));
                job.setHasNotification(cursor.getInt(cursor.getColumnIndexOrThrow("jobHasNotification")) == 1);
                job.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                job.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                int jobType2 = job.getJobType();
                // Types other than 1, 2 and 3 leave the target null.
                if (jobType2 != 1) {
                    if (jobType2 != 2) {
                        if (jobType2 == 3) {
                            target = Visit.DAO.findById(job.getJobFk());
                        }
                    } else {
                        target = Customer.queries.findById(job.getJobFk());
                    }
                } else {
                    target = Invoice.queries.findById(job.getJobFk());
                }
                job.setTarget(target);
                target = job;
            }
            cursor.close();
            return job;
        }

        /**
         * Loads a row by primary key without resolving its target, so getTarget stays null on the
         * result; returns null when no row has that ID.
         */
        public final DailyJob findById(int id) {
            String q = "SELECT * FROM T_DailyJob WHERE ID = " + id;
            SQLiteDatabase database = AppDatabase.Companion.getDatabase();
            DailyJob job = null;
            Cursor cursor = database.rawQuery(q, null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                job = new DailyJob();
                job.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                job.setJobType(cursor.getInt(cursor.getColumnIndexOrThrow("jobType")));
                job.setJobFk(cursor.getInt(cursor.getColumnIndexOrThrow("jobFK")));
                job.setDone(cursor.getInt(cursor.getColumnIndexOrThrow("jobIsDone")) == 1);
                job.setJobDate(cursor.getLong(cursor.getColumnIndexOrThrow("jobDate")));
                job.setJobDesc(cursor.getString(cursor.getColumnIndexOrThrow("jobDesc")));
                job.setHasNotification(cursor.getInt(cursor.getColumnIndexOrThrow("jobHasNotification")) == 1);
                job.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                job.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
            }
            cursor.close();
            return job;
        }

        public final ArrayList<DailyJob> findJobsBetween(long from, long to) {
            // Both bounds are inclusive and rows of type 2 are left out; trimIndent strips the
            // indentation before the query runs.
            String q = "SELECT * FROM T_DailyJob WHERE  \n                        jobType <> 2 AND \n                        jobDate >= " + from + " AND jobDate <= " + to;
            ArrayList<DailyJob> results = new ArrayList<>();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(kotlin.text.StringsKt.trimIndent(q), null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DailyJob j = new DailyJob();
                    j.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    j.setJobType(cursor.getInt(cursor.getColumnIndexOrThrow("jobType")));
                    j.setJobFk(cursor.getInt(cursor.getColumnIndexOrThrow("jobFK")));
                    j.setDone(cursor.getInt(cursor.getColumnIndexOrThrow("jobIsDone")) == 1);
                    j.setJobDate(cursor.getLong(cursor.getColumnIndexOrThrow("jobDate")));
                    j.setJobDesc(cursor.getString(cursor.getColumnIndexOrThrow("jobDesc")));
                    j.setHasNotification(cursor.getInt(cursor.getColumnIndexOrThrow("jobHasNotification")) == 1);
                    j.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    j.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    int jobType = j.getJobType();
                    // Each row resolves its linked record with a separate lookup, using the same
                    // type mapping as findByFkAndType; an unknown type gives null.
                    j.setTarget(jobType != 1 ? jobType != 2 ? jobType != 3 ? (Object) null : Visit.DAO.findById(j.getJobFk()) : Customer.queries.findById(j.getJobFk()) : Invoice.queries.findById(j.getJobFk()));
                    results.add(j);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return results;
        }

        /**
         * Counts jobs that are not done within today's range from AppHelper. The lower bound is
         * exclusive and the upper inclusive, so a job dated exactly at todayRange[0] is not
         * counted. COUNT(*) without grouping yields one row, read from column 0.
         */
        public final int countPendingJobs() {
            long[] todayRange = AppHelper.helper.getTodayRangeMillis();
            String q = "\n                    SELECT COUNT(*) FROM T_DailyJob WHERE \n                    jobIsDone = 0 AND jobDate > " + todayRange[0] + " AND jobDate <= " + todayRange[1] + "\n                ";
            int result = 0;
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(kotlin.text.StringsKt.trimIndent(q), null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getInt(0);
            }
            cursor.close();
            return result;
        }

        /**
         * Completing a job deletes its row rather than setting jobIsDone; nothing happens when no
         * row matches.
         */
        public final void completeJob(int jobFk, int jobType) {
            BaseTable job = findByFkAndType(jobFk, jobType);
            if (job != null) {
                job.delete();
            }
        }

        /**
         * Creates the row for this foreign key and type if it is absent; otherwise it updates only
         * the date and the notification flag, and jobDesc, jobIsDone and the timestamps keep their
         * stored values.
         */
        public final void upsertJob(int jobFk, int jobType, long jobDateTime, boolean hasNotification) {
            DailyJob job = findByFkAndType(jobFk, jobType);
            if (job == null) {
                job = new DailyJob();
                // The type is set before the date so that setJobDate applies the right time rule.
                job.setJobFk(jobFk);
                job.setJobType(jobType);
                job.setJobDate(jobDateTime);
                job.setHasNotification(hasNotification);
                job.insert();
            } else {
                job.setJobDate(jobDateTime);
                job.setHasNotification(hasNotification);
                // Only these two columns are written, and the date written is the value already
                // normalized by setJobDate.
                job.update(new String[]{"jobDate", "jobHasNotification"});
            }
            // schedule a reminder only when notifications are enabled in the settings
            if (Boolean.parseBoolean(AppPreferences.instance.getString(Froosha.Companion.getApplication().getResources().getString(R.string.p_notification_enable))) && job.hasNotification()) {
                // Reached on both the insert and the update path, so each call that passes both
                // checks schedules the job again.
                DailyJobScheduler.INSTANCE.schedule(job);
            }
        }

        /**
         * Alias of countPendingJobs, so it counts only today's open jobs, not every row.
         */
        public final int count() {
            return countPendingJobs();
        }

        /**
         * Alias of findById, so no target is loaded.
         */
        public final DailyJob find(int id) {
            return findById(id);
        }

        public final DailyJob find(int jobFk, int jobType) {
            return findByFkAndType(jobFk, jobType);
        }

        public /* synthetic */ DailyJobQueries(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds the nine column descriptors in table order, with default 0 for the integer and long
     * columns except the two timestamps, an empty string for jobDesc, and the construction time
     * for RowAddedDate and UpdateDate.
     */
    public DailyJob() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) kotlin.collections.CollectionsKt.listOf(new StoredEntity[]{new StoredEntity((Object) 0, "ID", BaseTable.ColumnType.INTEGER, 1, false, false, true), new StoredEntity((Object) 0, "jobType", BaseTable.ColumnType.INTEGER, 2, true, true, false), new StoredEntity((Object) 0, "jobFK", BaseTable.ColumnType.INTEGER, 3, true, true, false), new StoredEntity((Object) 0, "jobIsDone", BaseTable.ColumnType.INTEGER, 4, true, true, false), new StoredEntity((Object) 0, "jobDate", BaseTable.ColumnType.LONG, 5, true, true, false), new StoredEntity((Object) "", "jobDesc", BaseTable.ColumnType.STRING, 6, true, true, false), new StoredEntity((Object) 0, "jobHasNotification", BaseTable.ColumnType.INTEGER, 7, true, true, false), new StoredEntity(Long.valueOf(new Date().getTime()), "RowAddedDate", BaseTable.ColumnType.LONG, 8, true, true, false), new StoredEntity(Long.valueOf(new Date().getTime()), "UpdateDate", BaseTable.ColumnType.LONG, 9, true, true, false)}));
        this.columns = arrayList;
    }

    public static ArrayList<DailyJob> findJobsBetween(long from, long to) {
        return queries.findJobsBetween(from, to);
    }

    /**
     * Looks up by foreign key and type, not by ID.
     */
    public static DailyJob findById(int jobFk, int jobType) {
        return queries.findByFkAndType(jobFk, jobType);
    }

    /**
     * getType, getTargetId and getDone are aliases of getJobType, getJobFk and isDone.
     */
    public final int getType() {
        return getJobType();
    }

    public final int getTargetId() {
        return getJobFk();
    }

    public final boolean getDone() {
        return isDone();
    }

    public final Object getTarget() {
        return this.target;
    }

    public final long getRowAddedDate() {
        return super.getLong("RowAddedDate");
    }

    public final long getUpdateDate() {
        return super.getLong("UpdateDate");
    }

    public final boolean isDone() {
        // Only a stored 1 counts as done; setDone writes 1 or 0.
        return super.getInt("jobIsDone") == 1;
    }

    public final void setId(int id) {
        super.setValue("ID", Integer.valueOf(id));
    }

    public final void setJobDate(long value) {
        // Example: for a type 1 job given 10:37:25.500, with settings parts "09" and "30", the
        // value stored is 09:30:00.000 on the same day; for a type 3 job it is 10:37:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        // every job type except 3 takes its hour and minute from the notification settings
        if (getJobType() != 3) {
            List times = NotificationsSettingsAct.Companion.getTimeParts(Froosha.Companion.getApplication());
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; the list needs at least two
            // numeric strings, or get or parseInt throws.
            calendar.set(11, Integer.parseInt((String) times.get(0)));
            calendar.set(12, Integer.parseInt((String) times.get(1)));
        }
        // Fields 13 and 14, SECOND and MILLISECOND, are cleared for every type.
        calendar.set(13, 0);
        calendar.set(14, 0);
        super.setValue("jobDate", Long.valueOf(calendar.getTimeInMillis()));
    }

    public final void setJobDesc(String value) {
        super.setValue("jobDesc", value);
    }

    public final void setJobFk(int value) {
        super.setValue("jobFK", Integer.valueOf(value));
    }

    public final void setHasNotification(boolean value) {
        // Stored as 1 or 0; hasNotification treats only 1 as true.
        super.setValue("jobHasNotification", Integer.valueOf(value ? 1 : 0));
    }

    public final void setDone(boolean value) {
        super.setValue("jobIsDone", Integer.valueOf(value ? 1 : 0));
    }

    public final void setJobType(int jobType) {
        super.setValue("jobType", Integer.valueOf(jobType));
    }

    public final void setTarget(Object obj) {
        this.target = obj;
    }

    public final void setRowAddedDate(long j) {
        super.setValue("RowAddedDate", Long.valueOf(j));
    }

    public final void setUpdateDate(long j) {
        super.setValue("UpdateDate", Long.valueOf(j));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DailyJob)) {
            return false;
        }
        // Compares all nine stored columns, jobDesc with a null-aware check; the target is not
        // part of equality.
        boolean res = getId() == ((DailyJob) other).getId() && getJobType() == ((DailyJob) other).getJobType() && getJobFk() == ((DailyJob) other).getJobFk() && isDone() == ((DailyJob) other).isDone() && getJobDate() == ((DailyJob) other).getJobDate() && Intrinsics.areEqual(getJobDesc(), ((DailyJob) other).getJobDesc()) && hasNotification() == ((DailyJob) other).hasNotification() && getRowAddedDate() == ((DailyJob) other).getRowAddedDate() && getUpdateDate() == ((DailyJob) other).getUpdateDate();
        return res;
    }

    @Override
    public ArrayList getFields() {
        return this.columns;
    }

    @Override
    public String getTableName() {
        return "T_DailyJob";
    }

    public final int getId() {
        return super.getInt("ID");
    }

    public final long getJobDate() {
        return super.getLong("jobDate");
    }

    public final String getJobDesc() {
        return super.getString("jobDesc");
    }

    public final int getJobFk() {
        return super.getInt("jobFK");
    }

    public final boolean hasNotification() {
        return super.getInt("jobHasNotification") == 1;
    }

    public final boolean getHasNotification() {
        return hasNotification();
    }

    public final int getJobType() {
        return super.getInt("jobType");
    }
}
