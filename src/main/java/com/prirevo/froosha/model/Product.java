/*
 * Maps one row of the T_Product table onto a list of named column objects held by the base entity
 * class, so every getter and setter reads or writes a column by its name through that base class.
 * Static finders open the readable database, run a query, copy each cursor row into a fresh
 * Product column by column and close the cursor before returning. Instances also travel between
 * Android components as Parcelables, carrying the column list plus two in-memory flags that never
 * reach the table. Deleting a product first detaches the invoice detail rows that point at it,
 * then hands over to the base delete.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.db.DBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class Product extends TX_Entity implements Parcelable {

    @Override
    String getTableName() {
        return "T_Product";
    }

    /**
     * Column list returned to the base class through getColumns; each entry pairs a column name
     * with its type, ordinal and flags and holds the current value, which the setters replace by
     * name.
     */
    private ArrayList<DBCol> columns;
    /**
     * Kept outside the column list, so it is never part of the table row; every loader below
     * resets it to false.
     */
    private boolean selected;
    /**
     * In-memory flag only read and written through isChanged and setChanged; the Parcel round trip
     * keeps it, but no query here fills it.
     */
    private boolean changed;

    /**
     * Rebuilds a product from a Parcel in the exact order writeToParcel wrote it: the typed column
     * list, then the selected byte, then the changed byte; reordering either side would shift the
     * reads and corrupt the result.
     */
    protected Product(Parcel in) {
        // default columns, then replaced by the ones read from the parcel
        columns = new ArrayList<DBCol>(Arrays.asList(
                new DBCol(new Integer(0), "ID", Types.INTEGER, 1, false, false, true),
                new DBCol("", "prdName", Types.STRING, 2, true, true, false),
                new DBCol("", "prdBarcode", Types.STRING, 3, true, true, false),
                new DBCol(new Integer(0), "prdDefaultPrice", Types.DOUBLE, 4, true, true, false),
                new DBCol(false, "prdHasTax", Types.BOOLEAN, 5, true, true, false),
                new DBCol(new Integer(0), "fldID", Types.INTEGER, 6, true, true, false),
                new DBCol("عدد", "prdUnitCountName", Types.STRING, 7, true, true, false),
                new DBCol("", "prdDescription", Types.STRING, 8, true, true, false),
                new DBCol(new Date().getTime(), "RowAddedDate", Types.LONG, 10, true, true, false),
                new DBCol(new Date().getTime(), "UpdateDate", Types.LONG, 11, true, true, false)));
        columns = in.createTypedArrayList(DBCol.CREATOR);
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        selected = in.readByte() != 0;
        changed = in.readByte() != 0;
    }

    public Product() {
        // Defaults for a new, unsaved product: ID 0, empty strings, price 0, no tax, folder 0, a
        // fixed default unit name and both timestamps set to the current time in milliseconds;
        // ordinals run 1 to 8, then 10 and 11. The finders below build products this way and then
        // overwrite every column they read.
        columns = new ArrayList<DBCol>(Arrays.asList(
                new DBCol(new Integer(0), "ID", Types.INTEGER, 1, false, false, true),
                new DBCol("", "prdName", Types.STRING, 2, true, true, false),
                new DBCol("", "prdBarcode", Types.STRING, 3, true, true, false),
                new DBCol(new Integer(0), "prdDefaultPrice", Types.DOUBLE, 4, true, true, false),
                new DBCol(false, "prdHasTax", Types.BOOLEAN, 5, true, true, false),
                new DBCol(new Integer(0), "fldID", Types.INTEGER, 6, true, true, false),
                new DBCol("عدد", "prdUnitCountName", Types.STRING, 7, true, true, false),
                new DBCol("", "prdDescription", Types.STRING, 8, true, true, false),
                new DBCol(new Date().getTime(), "RowAddedDate", Types.LONG, 10, true, true, false),
                new DBCol(new Date().getTime(), "UpdateDate", Types.LONG, 11, true, true, false)));
    }

    @Override
    ArrayList<DBCol> getColumns() {
        return columns;
    }

    /**
     * Lets Android recreate products from a Parcel; newArray only allocates an array whose slots
     * are all null.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Looks up a product by barcode through a bound parameter. When nothing matches, the returned
     * product is the untouched default one with ID 0, so callers test getId() rather than null;
     * when several rows share the barcode, only the first one the cursor yields is copied.
     */
    public static Product findByBarcode(String barcode) {

        Product product = new Product();
        DBManager.openReadableDatabase();

        // String.valueOf turns a null barcode into the text "null", so a null argument searches
        // for that literal rather than failing.
        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Product WHERE prdBarcode = ?", new String[]{String.valueOf(barcode)});

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            product.setName(cursor.getString(cursor.getColumnIndex("prdName")));
            product.setBarcode(cursor.getString(cursor.getColumnIndex("prdBarcode")));
            product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndex("prdDefaultPrice")));
            // The tax flag is stored as an integer: 1 becomes true, 0 or any other value false.
            product.setHasTax(cursor.getInt(cursor.getColumnIndex("prdHasTax")) == 1);
            product.setFolderId(cursor.getInt(cursor.getColumnIndex("fldID")));
            product.setUnitCountName(cursor.getString(cursor.getColumnIndex("prdUnitCountName")));
            product.setDescription(cursor.getString(cursor.getColumnIndex("prdDescription")));
            product.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
            product.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
            product.setSelected(false);

            // Advancing after the single read does not change the result, since the cursor is
            // closed right after.
            cursor.moveToNext();

        }

        cursor.close();

        return product;
    }


    /**
     * Same lookup as findByBarcode but by primary key, with the number written straight into the
     * SQL text; a missing ID again yields a default product whose ID is 0.
     */
    public static Product findById(int id) {
        Product product = new Product();
        DBManager.openReadableDatabase();

        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Product WHERE ID = " + id, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            product.setName(cursor.getString(cursor.getColumnIndex("prdName")));
            product.setBarcode(cursor.getString(cursor.getColumnIndex("prdBarcode")));
            product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndex("prdDefaultPrice")));
            product.setHasTax(cursor.getInt(cursor.getColumnIndex("prdHasTax")) == 1);
            product.setFolderId(cursor.getInt(cursor.getColumnIndex("fldID")));
            product.setUnitCountName(cursor.getString(cursor.getColumnIndex("prdUnitCountName")));
            product.setDescription(cursor.getString(cursor.getColumnIndex("prdDescription")));
            product.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
            product.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
            product.setSelected(false);

            cursor.moveToNext();

        }

        cursor.close();

        return product;
    }


    /**
     * Loads every product row. The count check skips the loop for an empty table, leaving an empty
     * list; otherwise each row becomes a new Product, in cursor order, with selected cleared.
     */
    public static ArrayList<Product> listAll() {

        ArrayList<Product> products = new ArrayList<>();
        DBManager.openReadableDatabase();

        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Product", null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            // isAfterLast turns true once moveToNext passes the last row, which ends the loop.
            while (!cursor.isAfterLast()) {

                Product product = new Product();

                product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                product.setName(cursor.getString(cursor.getColumnIndex("prdName")));
                product.setBarcode(cursor.getString(cursor.getColumnIndex("prdBarcode")));
                product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndex("prdDefaultPrice")));
                product.setHasTax(cursor.getInt(cursor.getColumnIndex("prdHasTax")) == 1);
                product.setFolderId(cursor.getInt(cursor.getColumnIndex("fldID")));
                product.setUnitCountName(cursor.getString(cursor.getColumnIndex("prdUnitCountName")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("prdDescription")));
                product.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                product.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                product.setSelected(false);

                products.add(product);

                cursor.moveToNext();
            }

        }

        cursor.close();

        return products;
    }

    public static ArrayList<Product> listWithBarcode() {

        ArrayList<Product> products = new ArrayList<>();
        DBManager.openReadableDatabase();

        // Keeps only rows whose barcode differs from the empty string; under SQL comparison rules
        // a NULL barcode also fails this test, so such rows are dropped too.
        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Product WHERE prdBarcode != ''", null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Product product = new Product();

                product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                product.setName(cursor.getString(cursor.getColumnIndex("prdName")));
                product.setBarcode(cursor.getString(cursor.getColumnIndex("prdBarcode")));
                product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndex("prdDefaultPrice")));
                product.setHasTax(cursor.getInt(cursor.getColumnIndex("prdHasTax")) == 1);
                product.setFolderId(cursor.getInt(cursor.getColumnIndex("fldID")));
                product.setUnitCountName(cursor.getString(cursor.getColumnIndex("prdUnitCountName")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("prdDescription")));
                product.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                product.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                product.setSelected(false);

                products.add(product);

                cursor.moveToNext();
            }

        }

        cursor.close();

        return products;
    }

    /**
     * Combines the folder filter of listInFolder with the non-empty barcode filter of
     * listWithBarcode; folderId is concatenated into the SQL, so folder 4 gives WHERE fldID = 4
     * AND prdBarcode != ''.
     */
    public static ArrayList<Product> listInFolderWithBarcode(int folderId) {

        ArrayList<Product> products = new ArrayList<>();
        DBManager.openReadableDatabase();

        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Product WHERE fldID = " + folderId + " AND prdBarcode != ''", null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Product product = new Product();

                product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                product.setName(cursor.getString(cursor.getColumnIndex("prdName")));
                product.setBarcode(cursor.getString(cursor.getColumnIndex("prdBarcode")));
                product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndex("prdDefaultPrice")));
                product.setHasTax(cursor.getInt(cursor.getColumnIndex("prdHasTax")) == 1);
                product.setFolderId(cursor.getInt(cursor.getColumnIndex("fldID")));
                product.setUnitCountName(cursor.getString(cursor.getColumnIndex("prdUnitCountName")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("prdDescription")));
                product.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                product.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                product.setSelected(false);

                products.add(product);

                cursor.moveToNext();
            }

        }

        cursor.close();

        return products;
    }

    /**
     * Lists only the direct members of the folder, the products whose fldID equals folderId;
     * products inside its subfolders are not included.
     */
    public static ArrayList<Product> listInFolder(int folderId) {

        ArrayList<Product> products = new ArrayList<>();
        DBManager.openReadableDatabase();

        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Product WHERE fldID = " + folderId, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Product product = new Product();

                product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                product.setName(cursor.getString(cursor.getColumnIndex("prdName")));
                product.setBarcode(cursor.getString(cursor.getColumnIndex("prdBarcode")));
                product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndex("prdDefaultPrice")));
                product.setHasTax(cursor.getInt(cursor.getColumnIndex("prdHasTax")) == 1);
                product.setFolderId(cursor.getInt(cursor.getColumnIndex("fldID")));
                product.setUnitCountName(cursor.getString(cursor.getColumnIndex("prdUnitCountName")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("prdDescription")));
                product.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                product.setUpdateDate(cursor.getLong(cursor.getColumnIndex("UpdateDate")));
                product.setSelected(false);

                products.add(product);

                cursor.moveToNext();
            }

        }

        cursor.close();

        return products;
    }

    /**
     * Answers with COUNT(*) so no product row has to be copied; the aggregate always returns
     * exactly one row, so two matches give Prd_count 2 and true, none give 0 and false.
     */
    public static boolean existsByBarcode(String barcode) {

        boolean result = false;

        DBManager.openReadableDatabase();
        Cursor cursor = DBManager.database.rawQuery("SELECT COUNT(*) AS Prd_count FROM T_Product WHERE prdBarcode = ?", new String[]{String.valueOf(barcode)});
        // A fresh cursor sits before the first row, so it must be moved there before getInt can
        // read the count.
        cursor.moveToFirst();

        if (cursor.getCount() > 0 && (cursor.getInt(cursor.getColumnIndex("Prd_count")) > 0)) {
            result = true;
        }

        cursor.close();
        return result;
    }

    /**
     * The accessors below go through the base class by column name, so each name string must match
     * one in the column list built by the constructors.
     */
    public int getFolderId() {
        return super.getInt("fldID");
    }

    public int getId() {
        return super.getInt("ID");
    }

    public String getBarcode() {
        return super.getString3("prdBarcode");
    }

    public double getDefaultPrice() {
        return super.getDouble("prdDefaultPrice");
    }

    public String getDescription() {
        return super.getString3("prdDescription");
    }

    public String getName() {
        return super.getString3("prdName");
    }

    public String getUnitCountName() {
        return super.getString3("prdUnitCountName");
    }

    /**
     * selected and changed are plain fields rather than columns, so they bypass the base class
     * storage and are not written by it.
     */
    public boolean isChanged() {
        return changed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setFolderId(int folderId) {
        super.setValue("fldID", folderId);
    }

    public void setId(int id) {
        super.setValue("ID", id);
    }

    public void setBarcode(String barcode) {
        super.setValue("prdBarcode", barcode);
    }

    public void setDefaultPrice(double defaultPrice) {
        super.setValue("prdDefaultPrice", defaultPrice);
    }

    public void setDescription(String description) {
        super.setValue("prdDescription", description);
    }

    public void setHasTax(boolean hasTax) {
        super.setValue("prdHasTax", hasTax);
    }

    public void setName(String name) {
        super.setValue("prdName", name);
    }

    public void setUnitCountName(String unitCountName) {
        super.setValue("prdUnitCountName", unitCountName);
    }

    /**
     * Timestamps are longs, the same millisecond form the constructor fills from Date.getTime().
     */
    public void setRowAddedDate(long rowAddedDate) {
        super.setValue("RowAddedDate", rowAddedDate);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUpdateDate(long updateDate) {
        super.setValue("UpdateDate", updateDate);
    }

    /**
     * Before the base delete runs, every T_Invoice_Details row that references this product gets
     * prdID 0, so those invoice lines remain but no longer point at the removed product; the
     * writable database is opened first because this update changes data.
     */
    @Override
    public void delete() {
        DBManager.openWritableDatabase();
        String sql = "UPDATE T_Invoice_Details SET prdID = 0 WHERE prdID = " + this.getId();
        DBManager.database.execSQL(sql);

        super.delete();
    }

    /**
     * Returns 0 because only the column list and two bytes are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(columns);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (changed ? 1 : 0));
    }
}
