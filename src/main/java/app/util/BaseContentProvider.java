package app.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public abstract class BaseContentProvider extends ContentProvider {
    private final UriMatcher uriMatcher;
    private final String baseUriString;
    private final Uri contentUri;
    public SQLiteDatabase database;
    public Context context;

    public BaseContentProvider() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // getAuthority is called from this constructor, before any subclass field initializers
        // have run, so its result must not depend on subclass instance state.
        baseUriString = "content://" + getAuthority() + "/cte";
        contentUri = Uri.parse(baseUriString);

        uriMatcher.addURI(getAuthority(), "cte", 1); // 1 = หลาย record
        // The bare path and a path with one extra segment map to the same code, so getType reports
        // a directory type for either.
        uriMatcher.addURI(getAuthority(), "cte/*", 1);
    }
    public final void setDatabase(SQLiteDatabase database){
        this.database = database;
    }
    public final void setContext(Context context){
        this.context = context;
    }
    public final Context getProviderContext() {
        return this.context;
    }
    @Override
    public String getType(Uri uri) {
        int match = this.uriMatcher.match(uri);
        if (match != 1) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        } else {
            return "vnd.android.cursor.dir/cte";
        }
    }
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }


    @Override
    public boolean onCreate() {
        // When no context is available the database stays null, yet initializeSchema still runs,
        // so subclasses must cope with a null database.
        Context context = getContext();
        if (context != null) {
            setContext(context);
            setDatabase(new DatabaseHelper(context).getWritableDatabase());
        }

        initializeSchema();
        return true;
    }
    public abstract String getAuthority();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();
    public abstract void initializeSchema();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
    public final class DatabaseHelper extends SQLiteAssetHelper {
        public DatabaseHelper(Context context) {
            super(context, BaseContentProvider.this.getDatabaseName(), null, BaseContentProvider.this.getDatabaseVersion());
        }
    }


}
