/*
 * Gives table-backed model classes generic insert, update and delete, plus typed reads and writes
 * of column values, all driven by the DBCol list and table name a subclass supplies. Each write
 * builds a SQL string from column names, the isKey, isUpdatable and isInsertable flags, and values
 * rendered by toSqlValue. It then runs that string on DBManager.database after opening it for
 * writing, and nothing here closes it. The key column, found by its isKey flag, forms the WHERE
 * clause of update and delete and receives the new id after insert.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;

import com.prirevo.froosha.db.DBManager;

import java.util.ArrayList;

public abstract class TX_Entity {
    /**
     *
     *  Abstract methods
     *
     */
    abstract String getTableName();
    /**
     * The readers and setValue look columns up in this list on every call, so a value set through
     * setValue only persists if each call returns the same DBCol objects.
     */
    abstract ArrayList<DBCol> getColumns();

    /**
     *
     *  public enum
     *
     */
    public enum Types {
        INTEGER ("Integer"),
        BOOLEAN("Boolean"),
        STRING ("String"),
        FLOAT("Float"),
        DOUBLE("Double"),
        LONG("Long");

        private final String label;

        Types(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     *
     *  Private methods
     *
     * */
    private boolean containsColumn(String[] columns, String column) {
        for (int i = 0; i < columns.length; i++)
            if (columns[i].equals(column))
                return true;
        return false;
    }

    private DBCol findColumn(String column){
        ArrayList<DBCol> columns = getColumns();
        for (DBCol col : columns){
            if (col.name.equals(column))
                return col;
        }
        return null;
    }

    /**
     * Appends limit after every item and then drops the final character, so it assumes a
     * one-character separator: ["a", "b"] with "," gives "a,b," and then "a,b". An empty list
     * leads to substring(0, -1), which throws, so callers need at least one item.
     */
    private String join(ArrayList<String> list, String limit) {
        String res = "";
        for (int i = 0; i < list.size(); i++)
            res += (list.get(i) + limit);
        return res.substring(0, res.length() - 1);
    }

    /**
     * Replaces the first literal match without the regex handling that String.replaceFirst
     * applies, so text containing $ or \ passes through unchanged.
     */
    private String replaceFirst(String com, final String search, final String replace) {
        int key = com.indexOf(search);
        if (key < 0) {
            return com;
        } else {
            int len = search.length();
            return com.substring(0, key) + replace + com.substring(key + len);
        }
    }

    private String replaceLast(String com, final String search, final String replace) {
        final int index = com.lastIndexOf(search);
        if (index < 0) {
            return com;
        } else {
            int len = search.length();
            return com.substring(0, index) + replace + com.substring(index + len);
        }
    }

    /**
     * Renders a value as a SQL literal by its type. Null becomes NULL, and strings are
     * single-quoted with embedded quotes doubled, so O'Neil becomes 'O''Neil'. Booleans become 1
     * only when their text is "true", and numbers use their String.valueOf text. A non-null value
     * with a null type yields an empty string.
     */
    private String toSqlValue(Object value, Types type) {
        String res = "NULL";
        if (value != null) {
            if (type == Types.STRING) {
                if(value != "")
                    res = "\'" + String.valueOf(value).replace("\'", "\'\'")+ "\'";
            }
            else if (type == Types.INTEGER) {
                if(value != "")
                    res = String.valueOf(value);
            }
            else if (type == Types.LONG) {
                if(value != "")
                    res = String.valueOf(value);
            }
            else if (type == Types.DOUBLE) {
                if(value != "")
                    res = String.valueOf(value);
            }
            else if (type == Types.BOOLEAN) {
                if(value != "")
                    res = value.toString().equals("true") ? "1" : "0";
            }
            else if(type == Types.FLOAT) {
                if(value != "")
                    res = String.valueOf(value);
            }
            else
                res = "";
        }
        return res;
    }
    /**
     *
     *  Public methods
     *
     * */
    public void update(String[] cols) {
        // When cols is null, every updatable non-key column is written; otherwise only the columns
        // named in cols are written. The row is matched on the key column's current value.
        String query = "UPDATE " + getTableName() + " SET @COLSVALUES WHERE " + getKeyColumn().name + "=" + toSqlValue(getKeyColumn().value, getKeyColumn().type);
        ArrayList<String> colsvalues_list = new ArrayList<String>();
        for (DBCol col : getColumns()) {
            if ((col.isUpdatable) && (!col.isKey) && ((cols == null) || (containsColumn(cols, col.name))))
                colsvalues_list.add(col.name + "=" + toSqlValue(col.value, col.type));
        }
        query = replaceFirst(query, "@COLSVALUES", join(colsvalues_list,","));
        DBManager.openWritableDatabase();
        DBManager.database.execSQL(query);
    }

    /**
     * These readers parse the text of the stored value, so its form must suit the target: an
     * Integer 5 reads as 5, but a Double 5.0 gives "5.0" and makes Integer.parseInt throw. A null
     * value yields false, -1 or "".
     */
    public boolean getBoolean(String column){
        if(column == null)
            return false;
        if(findColumn(column).value != null)
            return Boolean.parseBoolean(String.valueOf(findColumn(column).value));
        return false;
    }

    public double getDouble(String column){
        if(column == null)
            return -1;
        if(findColumn(column).value != null)
            return Double.parseDouble(String.valueOf(findColumn(column).value));
        return -1;
    }

    public int getInt(String column){
        if(column == null)
            return -1;
        if(findColumn(column).value != null)
            return Integer.parseInt(String.valueOf(findColumn(column).value));
        return -1;
    }

    /**
     * Unlike the other readers, this one checks the lookup itself: an unknown name returns -1, and
     * a null value is parsed as 0.
     */
    public long getLong(String column){
        if(findColumn(column) == null)
            return -1;
        return Long.parseLong(String.valueOf((findColumn(column).value == null) ? 0 : findColumn(column).value));
    }

    public String getString3(String column){
        if(column == null)
            return "";
        if(findColumn(column).value != null)
            return String.valueOf(findColumn(column).value);
        return "";
    }

    public void setValue(String column , Object value){
        if(findColumn(column) == null)
            return;
        findColumn(column).value = value;
    }

    public void delete() {
        String query = "DELETE FROM " + getTableName() + " WHERE " + getKeyColumn().name + "=" + toSqlValue(getKeyColumn().value, getKeyColumn().type);
        DBManager.openWritableDatabase();
        DBManager.database.execSQL(query);
    }

    public DBCol getKeyColumn() {
        for (int index = 0; index < getColumns().size(); index++)
            if (getColumns().get(index).isKey)
                return getColumns().get(index);
        return null;
    }

    /**
     * Writes every isInsertable column and returns the new key when the key column is INTEGER,
     * otherwise 0.
     */
    public int insert() {
        String query = "INSERT INTO " + getTableName() + " (@COLS) VALUES (@VALUES)";
        ArrayList<String> cols_list = new ArrayList<String>();
        ArrayList<String> values_list = new ArrayList<String>();
        for (DBCol col : getColumns()) {
            if (col.isInsertable){
                cols_list.add(col.name);
                values_list.add(toSqlValue(col.value, col.type));
            }
        }
        query = replaceFirst(query, "@COLS", join(cols_list, ","));
        // Replacing from the end targets the placeholder after the column list.
        query = replaceLast(query, "@VALUES", join(values_list, ","));
        DBManager.openWritableDatabase();
        DBManager.database.execSQL(query);
        DBCol key = getKeyColumn();
        int key_value = 0;
        if ((key != null) && (key.type == Types.INTEGER)) {
            // The new id is taken as MAX(key) after the insert, which relies on the inserted row
            // holding the largest key. A result of 0 is returned but not stored in the key column.
            String query2 = "SELECT MAX(" + key.name + ") FROM " + getTableName();
            Cursor cursor = DBManager.database.rawQuery(query2, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                key_value = cursor.getInt(0);
                if(key_value != 0)
                    getKeyColumn().value = key_value;
            }
            cursor.close();
        }
        return key_value;
    }
}
