/*
 * Maps rows of T_ProductFolder, which form a tree through each folder's parent ID, with 0 treated
 * as the root. Static queries load folders, count each folder's direct children, list a folder's
 * mixed contents of subfolders and products, build a readable path by walking up the parents, and
 * report whether any folder or product exists. Column values live in named column objects in the
 * base entity class, while the child count and two flags are plain fields. Deleting a folder
 * removes its whole subtree, depth first, before removing the folder itself.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;

import com.prirevo.froosha.db.DBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ProductFolder extends TX_Entity {

    @Override
    String getTableName() {
        return "T_ProductFolder";
    }

    private ArrayList<DBCol> columns;
    /**
     * Number of direct children, products plus subfolders, set by listAll or listChildren; it is
     * not a column and stays 0 for folders built any other way, such as by findById.
     */
    private int childCount;
    private boolean selected;
    /**
     * Not set in the constructor, so it starts false from the Java default for boolean fields.
     */
    private boolean changed;

    /**
     * New folder defaults: ID 0, parent 0, an empty name and the creation time in milliseconds;
     * the column ordinals are 1, 2, 3 and 5.
     */
    public ProductFolder() {
        columns = new ArrayList<DBCol>(Arrays.asList(
                new DBCol(new Integer(0), "ID", Types.INTEGER, 1, false, false, true),
                new DBCol(new Integer(0), "fldParent", Types.INTEGER, 2, true, true, false),
                new DBCol("", "fldName", Types.STRING, 3, true, true, false),
                new DBCol(new Date().getTime(), "RowAddedDate", Types.LONG, 5, true, true, false)));

        childCount = 0;
        selected = false;
    }

    @Override
    ArrayList<DBCol> getColumns() {
        return columns;
    }

    /**
     * Loads all folders and attaches each one's direct child count: the products whose fldID is
     * the folder's ID plus the folders whose fldParent is that ID, so a folder holding 2 products
     * and 1 subfolder gets 3. Items nested deeper are not counted.
     */
    public static ArrayList<ProductFolder> listAll() {

        ArrayList<ProductFolder> productFolders = new ArrayList<>();
        DBManager.openReadableDatabase();

        Cursor cursor = DBManager.database.rawQuery("SELECT  F.*," +
                "(SELECT COUNT(*) FROM T_Product P WHERE P.fldID == F.ID) + " +
                "(SELECT count(*) FROM T_ProductFolder PF WHERE PF.fldParent = F.ID) as 'childCount'" +
                " FROM T_ProductFolder F", null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                ProductFolder folder = new ProductFolder();

                folder.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                folder.setParentId(cursor.getInt(cursor.getColumnIndex("fldParent")));
                folder.setName(cursor.getString(cursor.getColumnIndex("fldName")));
                folder.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                folder.setChildCount(cursor.getInt(cursor.getColumnIndex("childCount")));
                folder.setSelected(false);

                productFolders.add(folder);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return productFolders;
    }

    /**
     * Fetches one folder by ID; if none matches, the default folder with ID 0 and parent 0 comes
     * back, and the child count stays 0 because this query does not compute it.
     */
    public static ProductFolder findById(int id) {

        ProductFolder folder = new ProductFolder();
        DBManager.openReadableDatabase();

        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_ProductFolder WHERE ID = " + id, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                folder.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                folder.setParentId(cursor.getInt(cursor.getColumnIndex("fldParent")));
                folder.setName(cursor.getString(cursor.getColumnIndex("fldName")));
                folder.setRowAddedDate(cursor.getLong(cursor.getColumnIndex("RowAddedDate")));
                folder.setSelected(false);

                cursor.moveToNext();
            }
        }

        cursor.close();

        return folder;
    }

    /**
     * Returns the direct contents of a folder as a mixed list of ProductFolder and Product
     * objects, so callers must test each element's class. Both tables are reshaped into the same
     * columns (ID, parent, name, type, barcode, child_count) and stacked with UNION ALL before the
     * parent filter; folders get an empty barcode, and products a child count of 0.
     */
    public static ArrayList<Object> listChildren(int parentId) {

        ArrayList<Object> childs = new ArrayList<>();
        DBManager.openReadableDatabase();

        String sql = "SELECT * FROM " +
                "(SELECT ID,fldParent 'parent',fldName 'name','folder' as 'type'," +
                "'' as 'barcode' ," +
                "(SELECT COUNT(*) FROM T_Product C1 WHERE C1.fldID = A.ID) + " +
                "(SELECT COUNT(*) FROM T_ProductFolder C2 WHERE C2.fldParent = A.ID) AS 'child_count' " +
                "FROM T_ProductFolder A " +
                " UNION ALL " +
                "SELECT ID,fldID 'parent',prdName'name','product' as 'type',prdBarcode as 'barcode' , 0 AS 'child_count' " +
                "FROM T_Product B" +
                " ) WHERE parent = " + parentId;

        Cursor cursor = DBManager.database.rawQuery(sql, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // The type column, a literal set in each half of the union, decides which object
                // is built; the switch handles the two values the query produces.
                String type = cursor.getString(cursor.getColumnIndex("type"));

                switch (type) {

                    case "folder":
                        ProductFolder folder = new ProductFolder();

                        folder.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                        folder.setParentId(cursor.getInt(cursor.getColumnIndex("parent")));
                        folder.setName(cursor.getString(cursor.getColumnIndex("name")));
                        folder.setChildCount(cursor.getInt(cursor.getColumnIndex("child_count")));
                        folder.setSelected(false);

                        childs.add(folder);
                        break;
                    case "product":

                        // Products built here carry only ID, name and barcode; price, folder, tax
                        // and the other columns keep their constructor defaults, and
                        // Product.findById loads the full row.
                        Product product = new Product();

                        product.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                        product.setName(cursor.getString(cursor.getColumnIndex("name")));
                        product.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
                        product.setSelected(false);

                        childs.add(product);
                        break;
                }

                cursor.moveToNext();
            }
        }


        cursor.close();

        return childs;
    }

    /**
     * Builds a display path by recursing up the parent chain until ID 0, which yields "-"; folder
     * 7 named Drinks under folder 3 named Food under the root gives "- / Food / Drinks". Each
     * level costs one findById query, and an ID with no row loads a default folder with parent 0
     * and an empty name, which ends the recursion.
     */
    public static String getPath(int ID) {

        if (ID == 0) {
            return "-";
        } else {
            ProductFolder folder = ProductFolder.findById(ID);
            return getPath(folder.getParentId()) + " / " + folder.getName();
        }
    }

    /**
     * True when the two tables together hold at least one row; 0 products and 1 folder give
     * total_size 1 and true.
     */
    public static boolean hasAnyItems() {

        boolean result = false;
        DBManager.openReadableDatabase();
        Cursor cursor = DBManager.database.rawQuery("SELECT " +
                "( SELECT COUNT(*) FROM T_Product) + " +
                "( SELECT COUNT(*) FROM T_ProductFolder ) AS total_size", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            if (cursor.getInt(cursor.getColumnIndex("total_size")) > 0) {
                result = true;
            }
        }

        cursor.close();
        return result;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getName() {
        return super.getString3("fldName");
    }

    public int getParentId() {
        return super.getInt("fldParent");
    }

    public int getId() {
        return super.getInt("ID");
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setName(String name) {
        super.setValue("fldName", name);
    }

    public void setParentId(int parentId) {
        super.setValue("fldParent", parentId);
    }

    public void setId(int id) {
        super.setValue("ID", id);
    }

    public void setRowAddedDate(long rowAddedDate) {
        super.setValue("RowAddedDate", rowAddedDate);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Deletes depth first: each direct child is deleted through its own delete, so products clear
     * their invoice references and subfolders empty themselves recursively, and only then does the
     * base delete remove this folder.
     */
    @Override
    public void delete() {
        ArrayList<Object> objects = listChildren(this.getId());

        for (int i = 0; i < objects.size(); i++) {
            Object object = objects.get(i);

            if (object instanceof Product) {
                ((Product) object).delete();
            } else if (object instanceof ProductFolder) {
                ((ProductFolder) object).delete();
            }
        }

        super.delete();
    }
}
