/*
 * Maps one row of the T_Product table to an object whose column values live in a list of
 * StoredEntity entries, which the BaseTable getters and setters read and write by column name. The
 * Companion runs raw SQL against the AppDatabase database and turns each cursor row into a Product
 * through the same setters, and the static methods on Product only forward to it. Two extra flags,
 * selected and checked, sit outside the column list: copy and the Parcel carry them, but equals
 * ignores them and no query fills them. Deleting a product first resets matching invoice detail
 * rows, then hands off to BaseTable.
 */
package product;

import app.db.AppDatabase;
import app.db.BaseTable;
import app.db.StoredEntity;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class Product extends BaseTable implements Parcelable {
    /**
     * Android uses this static CREATOR to rebuild a Product from a Parcel. createFromParcel defers
     * to the Parcel constructor, which reads fields in the same order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Product(parcel);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * The single shared instance that holds the query helpers; passing null for the marker selects
     * its public constructor.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Column definitions with their current values, exposed to BaseTable through getFields; the
     * Parcel constructor swaps in the list it reads.
     */
    private ArrayList columns;
    /**
     * Screen-state flags that are not part of the column list, so equals and hashCode never look
     * at them.
     */
    private boolean selected;
    private boolean checked;

    public Product() {
        // Each StoredEntity is built from a default value, a column name, a column type and a
        // position, followed by three flags. ID is the only entry whose flags differ: false,
        // false, true against true, true, false for the rest. Both date columns default to the
        // construction time in milliseconds, and the unit name defaults to a fixed text.
        columns = new ArrayList(CollectionsKt.listOf(
                new StoredEntity(0, "ID", BaseTable.ColumnType.INTEGER, 1, false, false, true),
                new StoredEntity("", "prdName", BaseTable.ColumnType.STRING, 2, true, true, false),
                new StoredEntity("", "prdBarcode", BaseTable.ColumnType.STRING, 3, true, true, false),
                new StoredEntity(0, "prdDefaultPrice", BaseTable.ColumnType.DOUBLE, 4, true, true, false),
                new StoredEntity(Boolean.FALSE, "prdHasTax", BaseTable.ColumnType.BOOLEAN, 5, true, true, false),
                new StoredEntity(0, "fldID", BaseTable.ColumnType.INTEGER, 6, true, true, false),
                new StoredEntity("عدد", "prdUnitCountName", BaseTable.ColumnType.STRING, 7, true, true, false),
                new StoredEntity("", "prdDescription", BaseTable.ColumnType.STRING, 8, true, true, false),
                new StoredEntity(new Date().getTime(), "RowAddedDate", BaseTable.ColumnType.LONG, 10, true, true, false),
                new StoredEntity(new Date().getTime(), "UpdateDate", BaseTable.ColumnType.LONG, 11, true, true, false)
        ));
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final int getFldID() {
        // Reads the fldID column, the same value that getByFldId and getByFldIdWithBarcode filter
        // on.
        return getInt("fldID");
    }

    public final int getId() {
        return getInt("ID");
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setFldID(int i) {
        setValue("fldID", i);
    }

    public final void setId(int i) {
        setValue("ID", i);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel written by writeToParcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Two products are equal when all ten column values match. Because selected and checked
        // are left out, copies that differ only in those flags still compare equal. Strings are
        // compared with Intrinsics.areEqual, which treats two nulls as equal.
        if (other instanceof Product) {
            int id = getId();
            Product product = (Product) other;
            if (id == product.getId() && Intrinsics.areEqual(getName(), product.getName()) && Intrinsics.areEqual(getBarcode(), product.getBarcode()) && getDefaultPrice() == product.getDefaultPrice() && getHasTax() == product.getHasTax() && getFldID() == product.getFldID() && Intrinsics.areEqual(getUnitCountName(), product.getUnitCountName()) && Intrinsics.areEqual(getDescription(), product.getDescription()) && getRowAddedDate() == product.getRowAddedDate() && getUpdateDate() == product.getUpdateDate()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only columns that equals compares, so equal products share a hash code.
        return Objects.hash(getId(), getName(), getBarcode(), getHasTax(), getFldID(), getUnitCountName(), getDescription(), getRowAddedDate(), getUpdateDate());
    }

    @Override
    public ArrayList getFields() {
        // Returns the list itself, not a copy, so changes made through it change this product.
        return columns;
    }

    public final boolean getHasTax() {
        // Stored as a boolean column here, but rows read from the cursor set it from an integer
        // where only 1 means true.
        return getBoolean("prdHasTax");
    }

    @Override
    public String getTableName() {
        // The Companion queries spell out this same table name in their SQL, so a rename has to
        // touch both places.
        return "T_Product";
    }

    public final String getName() {
        return getString("prdName");
    }

    public final String getBarcode() {
        return getString("prdBarcode");
    }

    public final double getDefaultPrice() {
        return getDouble("prdDefaultPrice");
    }

    public final String getDescription() {
        return getString("prdDescription");
    }

    public final String getUnitCountName() {
        return getString("prdUnitCountName");
    }

    public final long getRowAddedDate() {
        return getLong("RowAddedDate");
    }

    public final long getUpdateDate() {
        return getLong("UpdateDate");
    }

    public final void setName(String prdName) {
        // Rejects null up front, unlike the other string setters, which pass null straight to
        // setValue.
        Intrinsics.checkNotNullParameter(prdName, "prdName");
        setValue("prdName", prdName);
    }

    public final void setBarcode(String barcode) {
        setValue("prdBarcode", barcode);
    }

    public final void setDefaultPrice(double defaultPrice) {
        setValue("prdDefaultPrice", defaultPrice);
    }

    public final void setHasTax(boolean hasTax) {
        setValue("prdHasTax", hasTax);
    }

    public final void setDescription(String description) {
        setValue("prdDescription", description);
    }

    public final void setUnitCountName(String unitCountName) {
        setValue("prdUnitCountName", unitCountName);
    }

    public final void setRowAddedDate(long rowAddedDate) {
        setValue("RowAddedDate", rowAddedDate);
    }

    public final void setUpdateDate(long updateDate) {
        setValue("UpdateDate", updateDate);
    }

    @Override
    public void delete() {
        // Detach invoice lines from this product before removing it
        String sql = "UPDATE T_Invoice_Details SET prdID = 0 WHERE prdID = " + getId();
        // Runs on the shared database before the product row goes, so no detail row keeps this
        // product's id. For a product whose id is still 0, it rewrites rows that already hold 0
        // and leaves them as they were.
        AppDatabase.Companion.getDatabase().execSQL(sql);

        // The product row is removed only after the invoice lines have been reset.
        super.delete();
    }

    public final Product copy() {
        // Starts from a fresh default column list and fills it through the setters, so the copy
        // never shares the columns list with this product.
        Product product = new Product();
        product.setId(getId());
        product.setName(getName());
        product.setBarcode(getBarcode());
        product.setDefaultPrice(getDefaultPrice());
        product.setHasTax(getHasTax());
        product.setFldID(getFldID());
        product.setUnitCountName(getUnitCountName());
        product.setDescription(getDescription());
        product.setRowAddedDate(getRowAddedDate());
        product.setUpdateDate(getUpdateDate());
        product.setSelected(this.selected);
        // The flags are copied as well, so the copy keeps the same selection state.
        product.setChecked(this.checked);

        return product;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the column list first, then selected, then checked. This order must match the
        // reads in the Parcel constructor, or the flags would be read from the wrong bytes.
        parcel.writeTypedList(columns);
        // Each boolean is written as one byte: 1 for true, 0 for false.
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public Product(Parcel parcel) {
        // this() first builds the default column list, which is then replaced wholesale by the
        // list read from the parcel.
        this();
        ArrayList<StoredEntity> fields = parcel.createTypedArrayList(StoredEntity.CREATOR);
        // A missing list becomes an empty list rather than null, which leaves a product with no
        // columns.
        if (fields == null) fields = new ArrayList<>();
        this.columns = fields;
        // Any nonzero byte reads as true.
        this.selected = parcel.readByte() != 0;
        this.checked = parcel.readByte() != 0;
    }

    /**
     * The static methods below only forward to the shared Companion instance.
     */
    public static ArrayList<Product> getAll() {
        return companion.getAll();
    }

    public static ArrayList<Product> getAllWithBarcode() {
        return companion.getAllWithBarcode();
    }

    public static ArrayList<Product> getByFldId(int fldId) {
        return companion.getByFldId(fldId);
    }

    public static ArrayList<Product> getByFldIdWithBarcode(int fldId) {
        return companion.getByFldIdWithBarcode(fldId);
    }

    public static Product findById(int productId) {
        return companion.findById(productId);
    }

    public static Product findByBarcode(String barcode) {
        return companion.findByBarcode(barcode);
    }

    public static boolean hasBarcode(String barcode) {
        return companion.hasBarcode(barcode);
    }

    /**
     * Four sort options as plain constants; getEntries exposes them as a Kotlin EnumEntries list.
     */
    public enum SortOrder {
        ALPHABET_A, ALPHABET_Z, NEWER, OLDER;

        /**
         * Built once from values() when the enum loads, so getEntries returns the same list on
         * every call.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return ENTRIES;
        }
    }

    /**
     * Holds the queries. Each one builds Products from T_Product rows with the same
     * column-by-column mapping and closes its cursor before returning.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused marker so that code outside this class can create the instance held in
         * the companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns products whose barcode is not empty text. The SQL <> comparison also leaves out
         * rows whose barcode is NULL, because comparing NULL yields no match. An empty table gives
         * an empty list, never null.
         */
        public final ArrayList<Product> getAllWithBarcode() {
            ArrayList products = new ArrayList();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Product WHERE prdBarcode <> ''", null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            // The getCount check keeps moveToFirst from running on an empty result. The loop then
            // walks the cursor row by row until it passes the last one.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Product product = new Product();
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks
                    // the named column, instead of returning -1.
                    product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    // A NULL prdName fails the not-null check in setName and throws, which ends
                    // the whole query.
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("prdName")));
                    product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("prdBarcode")));
                    product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("prdDefaultPrice")));
                    // prdHasTax is read as an integer and only 1 counts as true; 2, or any other
                    // value, becomes false.
                    product.setHasTax(cursor.getInt(cursor.getColumnIndexOrThrow("prdHasTax")) == 1);
                    product.setFldID(cursor.getInt(cursor.getColumnIndexOrThrow("fldID")));
                    product.setUnitCountName(cursor.getString(cursor.getColumnIndexOrThrow("prdUnitCountName")));
                    product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("prdDescription")));
                    product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    product.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    product.setSelected(false);

                    products.add(product);
                    cursor.moveToNext();
                }
            }
            // Closed once every row has been copied into the list, before the list is returned.
            cursor.close();

            return products;
        }

        /**
         * Same row mapping as getAllWithBarcode but with no WHERE clause, so products with empty
         * or NULL barcodes are included.
         */
        public final ArrayList<Product> getAll() {
            ArrayList products = new ArrayList();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Product", null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Product product = new Product();
                    product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("prdName")));
                    product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("prdBarcode")));
                    product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("prdDefaultPrice")));
                    product.setHasTax(cursor.getInt(cursor.getColumnIndexOrThrow("prdHasTax")) == 1);
                    product.setFldID(cursor.getInt(cursor.getColumnIndexOrThrow("fldID")));
                    product.setUnitCountName(cursor.getString(cursor.getColumnIndexOrThrow("prdUnitCountName")));
                    product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("prdDescription")));
                    product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    product.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    product.setSelected(false);

                    products.add(product);
                    cursor.moveToNext();
                }
            }
            cursor.close();

            return products;
        }

        /**
         * Always returns a Product, never null. When no row matches, the caller gets the default
         * product from the constructor, whose ID is 0 and whose name is empty. Only the first
         * matching row is read.
         */
        public final Product findById(int productId) {
            Product product = new Product();
            // productId is written into the SQL as a number, so a negative id simply finds
            // nothing.
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Product WHERE ID = " + productId, null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                product.setName(cursor.getString(cursor.getColumnIndexOrThrow("prdName")));
                product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("prdBarcode")));
                product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("prdDefaultPrice")));
                product.setHasTax(cursor.getInt(cursor.getColumnIndexOrThrow("prdHasTax")) == 1);
                product.setFldID(cursor.getInt(cursor.getColumnIndexOrThrow("fldID")));
                product.setUnitCountName(cursor.getString(cursor.getColumnIndexOrThrow("prdUnitCountName")));
                product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("prdDescription")));
                product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                product.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                product.setSelected(false);

                cursor.moveToNext();
            }
            cursor.close();

            return product;
        }

        /**
         * Combines the fldID filter of getByFldId with the non-empty barcode filter of
         * getAllWithBarcode; either condition failing drops the row.
         */
        public final ArrayList<Product> getByFldIdWithBarcode(int fldId) {
            ArrayList products = new ArrayList();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Product WHERE fldID = " + fldId + " AND prdBarcode <> ''", null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Product product = new Product();
                    product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("prdName")));
                    product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("prdBarcode")));
                    product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("prdDefaultPrice")));
                    product.setHasTax(cursor.getInt(cursor.getColumnIndexOrThrow("prdHasTax")) == 1);
                    product.setFldID(cursor.getInt(cursor.getColumnIndexOrThrow("fldID")));
                    product.setUnitCountName(cursor.getString(cursor.getColumnIndexOrThrow("prdUnitCountName")));
                    product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("prdDescription")));
                    product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    product.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    product.setSelected(false);

                    products.add(product);
                    cursor.moveToNext();
                }
            }
            cursor.close();

            return products;
        }

        /**
         * Returns products whose fldID equals the argument. With no ORDER BY, rows come in
         * whatever order the database returns them.
         */
        public final ArrayList<Product> getByFldId(int fldId) {
            ArrayList products = new ArrayList();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Product WHERE fldID = " + fldId, null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Product product = new Product();
                    product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("prdName")));
                    product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("prdBarcode")));
                    product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("prdDefaultPrice")));
                    product.setHasTax(cursor.getInt(cursor.getColumnIndexOrThrow("prdHasTax")) == 1);
                    product.setFldID(cursor.getInt(cursor.getColumnIndexOrThrow("fldID")));
                    product.setUnitCountName(cursor.getString(cursor.getColumnIndexOrThrow("prdUnitCountName")));
                    product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("prdDescription")));
                    product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                    product.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                    product.setSelected(false);

                    products.add(product);
                    cursor.moveToNext();
                }
            }
            cursor.close();

            return products;
        }

        /**
         * The barcode is passed as a bound ? argument, so it is matched exactly as given. As with
         * findById, a miss yields a default Product with ID 0. If several rows share the barcode,
         * only the first one the cursor returns is used.
         */
        public final Product findByBarcode(String barcode) {
            Intrinsics.checkNotNullParameter(barcode, "barcode");
            Product product = new Product();
            Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Product WHERE prdBarcode = ?", new String[]{barcode});
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                product.setName(cursor.getString(cursor.getColumnIndexOrThrow("prdName")));
                product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("prdBarcode")));
                product.setDefaultPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("prdDefaultPrice")));
                product.setHasTax(cursor.getInt(cursor.getColumnIndexOrThrow("prdHasTax")) == 1);
                product.setFldID(cursor.getInt(cursor.getColumnIndexOrThrow("fldID")));
                product.setUnitCountName(cursor.getString(cursor.getColumnIndexOrThrow("prdUnitCountName")));
                product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("prdDescription")));
                product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
                product.setUpdateDate(cursor.getLong(cursor.getColumnIndexOrThrow("UpdateDate")));
                product.setSelected(false);

                cursor.moveToNext();
            }
            cursor.close();

            return product;
        }

        /**
         * Reports whether at least one product row has exactly this barcode.
         */
        public final boolean hasBarcode(String barcode) {
            Intrinsics.checkNotNullParameter(barcode, "barcode");
            boolean found = false;
            // An empty barcode returns false without querying the database.
            if (barcode.length() > 0) {
                // COUNT(*) always yields exactly one row, so moveToFirst succeeds even when
                // nothing matches, and Prd_count is then 0.
                Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT COUNT(*) AS Prd_count FROM T_Product WHERE prdBarcode = ?", new String[]{barcode});
                Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    // Any count above zero counts as found, including a barcode shared by several
                    // rows.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("Prd_count")) > 0){
                        found = true;
                    }
                }

                cursor.close();
            }

            return found;
        }
    }
}
