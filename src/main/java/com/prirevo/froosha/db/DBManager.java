/*
 * Keeps one process-wide SQLiteDatabase handle in static fields, opened through the shared
 * DataBaseOpenHelper. A DBManager must be constructed once before any static open call, because
 * the constructor is what sets openHelper. hasAnyRecords opens the database for writing and counts
 * rows. resetDatabase deletes the database file and rebuilds the helper.
 */
package com.prirevo.froosha.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * DBManager manages the application database: opening, closing and resetting it.
 */
public class DBManager {

    private static DataBaseOpenHelper openHelper;
    /**
     * Replaced on every open call; callers read this field directly after openWritableDatabase or
     * openReadableDatabase.
     */
    public static  SQLiteDatabase database;



    public DBManager(Context context) {
        openHelper = DataBaseOpenHelper.getInstance(context);
    }

    public static synchronized void closeDatabase() {
        if (database != null)
            database.close();
    }

    public static boolean hasAnyRecords() {
        boolean res = false;
        openWritableDatabase();
        // Sums seven counts into one column. Rows with the listed IDs in T_DailyJob,
        // T_ProductFolder and T_Product are not counted, so a database holding only those rows
        // gives 0 and the method returns false.
        Cursor cursor = database.rawQuery("SELECT\n" +
                "(SELECT COUNT(*) FROM T_Customer) +\n" +
                "(SELECT COUNT(*) FROM T_DailyJob WHERE NOT(ID = 1 OR ID =2 OR ID =3 OR ID = 4)) +\n" +
                "(SELECT COUNT(*) FROM T_Invoice ) +\n" +
                "(SELECT COUNT(*) FROM T_Invoice_Details)+\n" +
                "(SELECT COUNT(*) FROM T_ProductFolder WHERE NOT(ID = 1))  +\n" +
                "(SELECT COUNT(*) FROM T_Product WHERE NOT(ID = 1 OR ID = 2))+\n" +
                "(SELECT COUNT(*) FROM T_Visit) AS '_SUM'", null);


        int records = 0;
        int cnt = cursor.getCount();
        if (cnt > 0) {
            cursor.moveToFirst();
            records = cursor.getInt(0);
            cursor.close();
        }
        if (records > 0){
            res = true;
        }

        return res;
    }
    //Open Database for read and write
    public static synchronized void openWritableDatabase() {
        database = openHelper.getWritableDatabase();
    }

    //Open Database only to read
    public static synchronized void openReadableDatabase() {
        database = openHelper.getReadableDatabase();
    }
    public static void resetDatabase(Context context){
        closeDatabase();
        database = null;
        context.deleteDatabase(DataBaseOpenHelper.appDbName);
        // Clearing the singleton after deleting the file matters: without it, getInstance would
        // return the old helper, still bound to the deleted database.
        DataBaseOpenHelper.instance = null;
        openHelper = DataBaseOpenHelper.getInstance(context);
    }

}
