/*
 * Supplies one lazily created SQLiteAssetHelper for the app database, whose file name comes from
 * string resources.
 */
package com.prirevo.froosha.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;

/**
 * DataBaseOpenHelper is a single shared helper that opens the application database from assets.
 */
public class DataBaseOpenHelper extends SQLiteAssetHelper {
    /**
     * Read when the class first loads, so Froosha.instance must already be set by then.
     */
    public static final String appDbName = Froosha.instance.getResources().getString(R.string.app_db_name);
    public static final String iosDbName = Froosha.instance.getResources().getString(R.string.ios_db_name);
    /**
     * Public so DBManager.resetDatabase can null it and force a fresh helper.
     */
    public static DataBaseOpenHelper instance = null;

    public DataBaseOpenHelper(Context context) {
        super(context, appDbName, null, 1);
    }

    public static DataBaseOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseOpenHelper(context);
        }
        return instance;
    }
}
