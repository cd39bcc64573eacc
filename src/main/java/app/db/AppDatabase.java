/*
 * Keeps one shared, writable SQLite handle for the app in static fields. The handle is opened
 * through the single asset-backed helper that FrooshaOpenHelper provides. Constructing AppDatabase
 * stores that helper and opens the database. After that, callers such as BaseTable reach the
 * handle through Companion.getDatabase(), which throws while nothing has been opened.
 * resetDatabase closes and deletes the file, drops the cached helper and reopens, so the same
 * static handle then points at a newly created database.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppDatabase {
    /**
     * The only DatabaseAccess instance; its methods read and write the static helper and database
     * fields, which every AppDatabase object shares.
     */
    public static final DatabaseAccess Companion = new DatabaseAccess(null);
    private static FrooshaOpenHelper helper;
    public static SQLiteDatabase database;

    /**
     * Must run before any Companion.getDatabase() call; creating a second AppDatabase gets the
     * already cached helper back from getOrCreate and reopens through it.
     */
    public AppDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        helper = FrooshaOpenHelper.Companion.getOrCreate(context);
        Companion.openDatabase();
    }

    public static final FrooshaOpenHelper getHelper() {
        return helper;
    }

    public static final void setHelper(FrooshaOpenHelper frooshaOpenHelper) {
        helper = frooshaOpenHelper;
    }

    public static final class DatabaseAccess {
        public DatabaseAccess(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the static field directly; while it is null, the Kotlin intrinsic throws
         * UninitializedPropertyAccessException, so the trailing return null is never reached.
         */
        public final SQLiteDatabase getDatabase() {
            SQLiteDatabase database = AppDatabase.database;
            if (database != null) {
                return database;
            }
            Intrinsics.throwUninitializedPropertyAccessException("database");
            return null;
        }

        public final void setDatabase(SQLiteDatabase sqLiteDatabase) {
            Intrinsics.checkNotNullParameter(sqLiteDatabase, "<set-?>");
            AppDatabase.database = sqLiteDatabase;
        }

        /**
         * Synchronized on the single Companion instance (the DatabaseAccess object), so concurrent opens run one at a time.
         */
        public final synchronized void openDatabase() {
            SQLiteAssetHelper openHelper;
            // A null helper throws before getWritableDatabase is called, so the constructor or
            // resetDatabase has to set the helper first.
            SQLiteAssetHelper currentHelper = AppDatabase.getHelper();
            if (currentHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataBaseOpenHelper");
                openHelper = null;
            } else {
                openHelper = currentHelper;
            }
            setDatabase(openHelper.getWritableDatabase());
        }

        /**
         * Whether the open database still has its file, e.g. before a backup copies it.
         */
        public final boolean isDatabaseFound() {
            return AppDatabase.database != null && new java.io.File(AppDatabase.database.getPath()).exists();
        }

        // Counts stored rows, leaving out the rows with the listed built-in IDs.
        public final boolean hasRecords() {
            // The seven COUNTs are added into one value in a single row, so only column 0 is read.
            // Example: only products 1 and 2 plus daily jobs 1 to 4 sum to 0 and give false; one
            // extra customer makes it 1 and true.
            Cursor cursor = getDatabase().rawQuery("SELECT\n                        (SELECT COUNT(*) FROM T_Customer) +\n                        (SELECT COUNT(*) FROM T_DailyJob WHERE NOT(ID = 1 OR ID =2 OR ID =3 OR ID = 4)) +\n                        (SELECT COUNT(*) FROM T_Invoice) +\n                        (SELECT COUNT(*) FROM T_Invoice_Details) +\n                        (SELECT COUNT(*) FROM T_ProductFolder WHERE NOT(ID = 1)) +\n                        (SELECT COUNT(*) FROM T_Product WHERE NOT(ID = 1 OR ID = 2)) +\n                        (SELECT COUNT(*) FROM T_Visit) AS '_SUM'", null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            int total = 0;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                total = cursor.getInt(0);
                cursor.close();
            }
            if (total > 0) {
                return true;
            }
            return false;
        }

        public final void resetDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (AppDatabase.database != null) {
                AppDatabase.database.close();
            }
            // This is the same file name the helper is built with, so the next open starts from a
            // newly created file.
            context.deleteDatabase("Froosha.db");
            FrooshaOpenHelper.Companion helperCompanion = FrooshaOpenHelper.Companion;
            // Clearing the cached helper makes getOrCreate build a new one instead of returning
            // the helper that opened the closed database.
            helperCompanion.setCurrent(null);
            AppDatabase.setHelper(helperCompanion.getOrCreate(context));
            // Reopens through the new helper, so the static handle no longer points at the deleted file.
            openDatabase();
        }

        private DatabaseAccess() {
        }
    }
}
