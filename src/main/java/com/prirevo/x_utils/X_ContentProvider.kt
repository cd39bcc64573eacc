/*
 * Serves one table of a database that SQLiteAssetHelper opens from the app's assets, through URIs
 * under the subclass's authority with the fixed path cte. onCreate opens the writable database.
 * Query, insert and update then run against it, and insert and update notify the content resolver
 * so that cursors observing those URIs reload. Subclasses supply the database name, version, table
 * and authority, and must set values before the first query.
 */
package com.prirevo.x_utils

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import java.util.HashMap

abstract class X_ContentProvider : ContentProvider() {


    lateinit var mContext: Context
    /**
     * This is the column projection map for query; it must be assigned before any query, or
     * reading it throws.
     */
    lateinit var values: HashMap<String, String>

    lateinit var db: SQLiteDatabase
    abstract val databaseName:String
    abstract val tableName:String
    abstract val databaseVersion:Int
    abstract val authority:String
    // URIs use the fixed path "cte", independent of the table name
    private val uriMatcher: UriMatcher by lazy {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        matcher.addURI(authority,"cte",1)
        matcher.addURI(authority,"cte/*",1)
        matcher
    }

    private val baseUri: Uri by lazy { Uri.parse("content://$authority/cte") }


    override fun getType(uri: Uri): String? {
        when(uriMatcher.match(uri)){
            1-> return "vnd.android.cursor.dir/cte"
            else->throw IllegalArgumentException("Unsupported URI: $uri")

        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // SQLiteDatabase.insert returns -1 on failure, so any row id above zero counts as success;
        // for row 7 the returned URI is the base URI with /7 appended.
        val rowID = db.insert(tableName,"",values)
        if(rowID > 0){
            val insertedUri = ContentUris.withAppendedId(baseUri,rowID)
            context?.contentResolver?.notifyChange(insertedUri,null)
            return insertedUri
        }else{
            throw SQLException("Failed to add a record into $uri")
        }
    }

    override fun onCreate(): Boolean {
        // db and mContext are assigned only when a context is present, and the method reports
        // success either way.
        context?.let {
            val helper = DataBaseHelper(it)//initial db
            db = helper.writableDatabase
            this.mContext = it
        }


        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
       val qb = SQLiteQueryBuilder()
        qb.tables = tableName
        when(uriMatcher.match(uri)){
            1->qb.projectionMap = values
            else-> throw IllegalArgumentException("Unknown URI $uri")

        }
        val cursor = qb.query(db,projection,selection,selectionArgs,null,null,sortOrder)
        // The cursor watches the requested URI, so a notifyChange from update on the same URI
        // makes it reload.
        cursor.setNotificationUri(context?.contentResolver,uri)
        return cursor

    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = when(uriMatcher.match(uri)){
            1 -> db.update(tableName,values,selection, selectionArgs)
            else-> throw IllegalArgumentException("Unknown URI $uri")
        }
        context?.contentResolver?.notifyChange(uri,null)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // to disable delete method
        return 0

    }


    /**
     * The class is inner so its constructor can read the subclass's databaseName and
     * databaseVersion.
     */
    inner class DataBaseHelper(context: Context): SQLiteAssetHelper(context,databaseName,null,databaseVersion)


}
