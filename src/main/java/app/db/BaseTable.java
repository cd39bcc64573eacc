/*
 * Base for row objects that turn their in-memory fields into SQL text and run it on the database
 * that AppDatabase opened. A subclass supplies the table name and an ordered list of StoredEntity
 * fields, each with a key, a value, a ColumnType and flags. insert writes the enabled fields and
 * update writes the visible, non-read-only ones; toSqlValue renders each value as a SQL literal.
 * The first read-only field serves as the row key and receives the highest key after an insert.
 * The typed getters find a field by key and parse the text form of its value, returning a fallback
 * when the key or value is missing.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseTable {

    /**
     * Chooses how toSqlValue writes a value: quoted for STRING, 1 or 0 for BOOLEAN, plain text for
     * the numeric types.
     */
    public enum ColumnType {
        INTEGER,
        BOOLEAN,
        STRING,
        FLOAT,
        DOUBLE,
        LONG;

        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    private final boolean containsName(String[] colNames, String key) {
        for (String str : colNames) {
            if (Intrinsics.areEqual(str, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan in getFields order; with duplicate keys the first field wins, and an unknown key
     * gives null.
     */
    private final StoredEntity findField(String key) {
        Iterator it = getFields().iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            StoredEntity storedEntity = (StoredEntity) next;
            if (Intrinsics.areEqual(storedEntity.getKey(), key)) {
                return storedEntity;
            }
        }
        return null;
    }

    // First field flagged read-only; it serves as the row key in WHERE clauses.
    private final StoredEntity findPrimaryField() {
        // With no read-only field this returns null; delete and update dereference the result
        // without a check, so tables using them need one, while insert checks for null.
        int size = getFields().size();
        for (int i = 0; i < size; i++) {
            if (((StoredEntity) getFields().get(i)).isReadOnly()) {
                return (StoredEntity) getFields().get(i);
            }
        }
        return null;
    }

    /**
     * A missing key gives false; otherwise the value's text goes through Boolean.parseBoolean, so
     * only "true" in any letter case gives true, and a null value reads as "null", which is false.
     */
    public final boolean getBoolean(String key) {
        if (key == null || findField(key) == null) {
            return false;
        }
        return Boolean.parseBoolean(String.valueOf(findField(key) != null ? findField(key).getValue() : null));
    }

    /**
     * A missing key or null value yields -1.0; otherwise the value's text is parsed, e.g. 2.5
     * becomes "2.5" and then 2.5, while non-numeric text throws NumberFormatException.
     */
    public final double getDouble(String key) {
        StoredEntity storedEntity = null;
        if (key == null || findField(key) == null) {
            return -1.0d;
        }
        if (findField(key).getValue() == null) {
            return -1.0d;
        }
        if (findField(key) != null) {
            storedEntity = findField(key);
        }
        return Double.parseDouble(String.valueOf(storedEntity != null ? storedEntity.getValue() : null));
    }

    /**
     * Returns -1 for a missing key or null value; otherwise the text form must be an integer: an
     * Integer 7 gives 7, but a Double 7.0 gives "7.0", which Integer.parseInt rejects.
     */
    public final int getInt(String key) {
        StoredEntity storedEntity = null;
        if (key == null || findField(key) == null) {
            return -1;
        }
        if (findField(key).getValue() == null) {
            return -1;
        }
        if (findField(key) != null) {
            storedEntity = findField(key);
        }
        return Integer.parseInt(String.valueOf(storedEntity != null ? storedEntity.getValue() : null));
    }

    /**
     * A missing key gives -1 but a null value gives 0; otherwise the value's text is parsed as a
     * long.
     */
    public final long getLong(String key) {
        StoredEntity storedEntity = null;
        if (key == null || findField(key) == null) {
            return -1L;
        }
        if (findField(key).getValue() == null) {
            return 0L;
        }
        if (findField(key) != null) {
            storedEntity = findField(key);
        }
        return Long.parseLong(String.valueOf(storedEntity != null ? storedEntity.getValue() : null));
    }

    /**
     * The list order fixes the column order in INSERT and UPDATE and decides which read-only field
     * is the row key.
     */
    public abstract ArrayList getFields();

    /**
     * A missing key and a null value both come back as the empty string.
     */
    public final String getString(String key) {
        if (key == null || findField(key) == null) {
            return "";
        }
        if (findField(key).getValue() == null) {
            return "";
        }
        return String.valueOf(findField(key) != null ? findField(key).getValue() : null);
    }

    public abstract String getTableName();

    /**
     * Appends the separator after every item, then drops the last character, which removes the
     * trailing separator only for one-character separators such as the "," every caller passes;
     * the list needs at least one item. Example: [a, b] gives "a,b," then "a,b".
     */
    private final String joinList(ArrayList list, String separator) {
        int size = list.size();
        String joined = "";
        for (int i = 0; i < size; i++) {
            joined = joined + list.get(i) + separator;
        }
        String result = joined.substring(0, joined.length() - 1);
        Intrinsics.checkNotNullExpressionValue(result, "substring(...)");
        return result;
    }

    private final String replaceFirst(String text, String target, String replacement) {
        int index = text.indexOf(target);
        if (index < 0) {
            return text;
        }
        String head = text.substring(0, index);
        Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
        String tail = text.substring(index + target.length());
        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
        return head + replacement + tail;
    }

    private final String replaceLast(String text, String target, String replacement) {
        int index = text.lastIndexOf(target);
        if (index < 0) {
            return text;
        }
        String head = text.substring(0, index);
        Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
        String tail = text.substring(index + target.length());
        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
        return head + replacement + tail;
    }

    /**
     * An unknown key is ignored without error; the value is kept as given and only converted when
     * SQL is built or a getter parses it.
     */
    public final void setValue(String colKey, Object obj) {
        Intrinsics.checkNotNullParameter(colKey, "colKey");
        if (findField(colKey) != null) {
            StoredEntity field = findField(colKey);
            if (field != null) {
                field.setValue(obj);
            }
        }
    }

    /**
     * Null, and an empty string for every type, become NULL. STRING values are single-quoted with
     * inner quotes doubled, so O'Neil becomes 'O''Neil'. BOOLEAN gives 1 only when the text is
     * exactly "true", so "TRUE" gives 0. Numeric types are written with toString, and a null type
     * falls through to NULL.
     */
    private final String toSqlValue(Object value, ColumnType type) {
        if (value == null) {
            return "NULL";
        }
        if (type == ColumnType.STRING) {
            if (Intrinsics.areEqual(value, "")) {
                return "NULL";
            }
            return "'" + value.toString().replace("'", "''") + "'";
        }
        if (type == ColumnType.INTEGER) {
            if (Intrinsics.areEqual(value, "")) {
                return "NULL";
            }
            return value.toString();
        }
        if (type == ColumnType.LONG) {
            if (Intrinsics.areEqual(value, "")) {
                return "NULL";
            }
            return value.toString();
        }
        if (type == ColumnType.DOUBLE) {
            if (Intrinsics.areEqual(value, "")) {
                return "NULL";
            }
            return value.toString();
        }
        if (type == ColumnType.BOOLEAN) {
            if (Intrinsics.areEqual(value, "")) {
                return "NULL";
            }
            if (Intrinsics.areEqual(value.toString(), "true")) {
                return "1";
            }
            return "0";
        }
        if (type == ColumnType.FLOAT) {
            if (Intrinsics.areEqual(value, "")) {
                return "NULL";
            }
            return value.toString();
        }
        return "NULL";
    }

    public void delete() {
        // Deletes by the row key alone; for a table T whose key ID holds INTEGER 7 the statement
        // is DELETE FROM T WHERE ID=7.
        String sql = "DELETE FROM " + getTableName() + " WHERE " + findPrimaryField().getKey() + "=" + toSqlValue(findPrimaryField().getValue(), findPrimaryField().getType());
        AppDatabase.Companion.getDatabase().execSQL(sql);
    }

    public int insert() {
        String template = "INSERT INTO " + getTableName() + " (@COLS) VALUES (@VALUES)";
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = getFields().iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            StoredEntity storedEntity = (StoredEntity) next;
            // Only enabled fields are written, in list order; e.g. enabled Name = "a" and Price =
            // 2.5 give INSERT INTO T (Name,Price) VALUES ('a',2.5). joinList needs at least one
            // enabled field.
            if (storedEntity.isEnabled()) {
                arrayList.add(storedEntity.getKey());
                arrayList2.add(toSqlValue(storedEntity.getValue(), storedEntity.getType()));
            }
        }
        String sql = replaceLast(replaceFirst(template, "@COLS", joinList(arrayList, ",")), "@VALUES", joinList(arrayList2, ","));
        AppDatabase.DatabaseAccess companion = AppDatabase.Companion;
        companion.getDatabase().execSQL(sql);
        // Without a read-only key, or with a key that isn't INTEGER, nothing is read back and 0 is
        // returned.
        if (findPrimaryField() == null || findPrimaryField().getType() != ColumnType.INTEGER) {
            return 0;
        }
        // Read back the newest key value and store it in the key field.
        SQLiteDatabase database = companion.getDatabase();
        Cursor cursor = database.rawQuery("SELECT MAX(" + findPrimaryField().getKey() + ") FROM " + getTableName(), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        int newId = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            newId = cursor.getInt(0);
            // A result of 0 leaves the key field as it was but is still returned.
            if (newId != 0) {
                findPrimaryField().setValue(Integer.valueOf(newId));
            }
        }
        cursor.close();
        return newId;
    }

    public void update(String[] colNames) {
        String str = "UPDATE " + getTableName() + " SET @COLSVALUES WHERE " + findPrimaryField().getKey() + "=" + toSqlValue(findPrimaryField().getValue(), findPrimaryField().getType());
        ArrayList arrayList = new ArrayList();
        Iterator it = getFields().iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            StoredEntity storedEntity = (StoredEntity) next;
            // Read-only fields, the row key included, are never set; a null colNames updates every
            // visible field, otherwise only the named ones, e.g. {"Name"} gives UPDATE T SET
            // Name='b' WHERE ID=7.
            if (storedEntity.isVisible() && !storedEntity.isReadOnly() && (colNames == null || containsName(colNames, storedEntity.getKey()))) {
                arrayList.add(storedEntity.getKey() + "=" + toSqlValue(storedEntity.getValue(), storedEntity.getType()));
            }
        }
        AppDatabase.Companion.getDatabase().execSQL(replaceFirst(str, "@COLSVALUES", joinList(arrayList, ",")));
    }
}
