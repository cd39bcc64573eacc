/*
 * Maps rows of T_ProductFolder to folder objects through BaseTable's column descriptors, and reads
 * a tree that mixes folders with products whose fldID column holds their folder id. The Companion
 * runs raw SQLite queries: getAll lists every folder with a child count, getItemsByParent returns
 * one level as folders and products sorted by the saved sort order, and getFolderPath walks parent
 * ids up to 0 to build a display path. delete removes a folder's whole subtree depth-first before
 * its own row. The static methods on the class only forward to the Companion.
 */
package app.folder;

import app.db.AppDatabase;
import app.db.BaseTable;
import app.db.StoredEntity;
import app.prefs.AppPreferences;
import app.util.DigitConverter;

import product.Product;

import android.database.Cursor;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProductFolder extends BaseTable
{
	/**
	 * selected, marked and childCount live only on the object; they are not among the column
	 * descriptors built in the constructor.
	 */
	private boolean selected;
	private int childCount;
	private boolean marked;
	public static final Companion Companion = new Companion(null);

	public static ArrayList<ProductFolder> getAll() {
		return Companion.getAll();
	}

	public static ProductFolder getById(int id) {
		return Companion.getById(id);
	}

	/**
	 * getChildren and getItems both return the same mixed, sorted list from getItemsByParent;
	 * parent id 0 is the top level, as getFolderPath treats it.
	 */
	public static ArrayList<Object> getChildren(int parentId) {
		return Companion.getItemsByParent(parentId);
	}

	public static ArrayList<Object> getItems(int parentId) {
		return Companion.getItemsByParent(parentId);
	}

	public static String getRoute(int parentId) {
		return Companion.getFolderPath(parentId);
	}

	/**
	 * True when there is no product and no folder at all.
	 */
	public static boolean isEmpty() {
		return !Companion.hasItems();
	}

	/**
	 * Sorts the given list in place using the saved sort preference; no database write happens
	 * here.
	 */
	public static void saveOrder(ArrayList collection) {
		Companion.sortItems(collection);
	}
	
	/**
	 * Holds the column descriptors built in the constructor and handed out by getFields, not child
	 * items.
	 */
	private ArrayList children;
	
	public final boolean getSelected()
	{
		return this.selected;
	}
	
	public final void setChildCount(int childCount)
	{
		this.childCount = childCount;
	}
	
	public final void setMarked(boolean marked)
	{
		this.marked = marked;
	}
	
	public final void setName(String fldName)
	{
		Intrinsics.checkNotNullParameter(fldName, "fldName");
		super.setValue("fldName", fldName);
	}
	
	public final void setParentId(int fldParent)
	{
		super.setValue("fldParent", fldParent);
	}
	
	public final void setId(int id)
	{
		super.setValue("ID", id);
	}
	
	public final void setRowAddedDate(long rowAddedDate)
	{
		super.setValue("RowAddedDate", rowAddedDate);
	}
	
	public final void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	/**
	 * Two folders are equal when id, parent id, name and added date all match; selected, marked
	 * and childCount are ignored.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ProductFolder)
		{
			int id = getId();
			ProductFolder folder = (ProductFolder) other;
			if (id == folder.getId() && getParentId() == folder.getParentId() && Intrinsics.areEqual(getName(), folder.getName()) && getRowAddedDate() == folder.getRowAddedDate())
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public ArrayList getFields()
	{
		return children;
	}
	
	@Override
	public String getTableName()
	{
		return "T_ProductFolder";
	}
	
	@Override
	public void delete()
	{
		// Delete all products and subfolders first, then this folder
		ArrayList items = Companion.getItemsByParent(getId());
		// The children come from getItemsByParent, which also sorts them, so a stored sort
		// preference that is not a valid SortOrder name makes delete throw before anything is
		// removed.
		int size = items.size();
		int i = 0;
		while (i < size)
		{
			Object child = items.get(i);
			i++;
			if (child instanceof Product)
			{
				((Product) child).delete();
				continue;
			}
			// Each subfolder's delete repeats this walk, so the whole subtree goes depth-first;
			// elements of any other kind are skipped.
			if (child instanceof ProductFolder)
			{
				((ProductFolder) child).delete();
			}
		}
		// The folder's own row goes last, so its products and subfolders are not left pointing at
		// a deleted folder id.
		super.delete();
	}
	
	public final int getChildCount()
	{
		return this.childCount;
	}
	
	public final String getName()
	{
		return super.getString("fldName");
	}
	
	public final int getParentId()
	{
		return super.getInt("fldParent");
	}
	
	public final int getId()
	{
		return super.getInt("ID");
	}
	
	public final long getRowAddedDate()
	{
		return super.getLong("RowAddedDate");
	}
	
	public final boolean getMarked()
	{
		return this.marked;
	}
	
	public static final class Companion
	{
		public final ArrayList<ProductFolder> getAll()
		{
			// Every folder row, unsorted, each with childCount filled in; an empty table gives an
			// empty list. Products are matched through their fldID column, which getItemsByParent
			// also reads as a product's parent folder.
			ArrayList<ProductFolder> folders = new ArrayList<>();
			// childCount = products in the folder plus its direct subfolders
			Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT F.*,\n                    (SELECT COUNT(*) FROM T_Product P WHERE P.fldID == F.ID) + \n                    (SELECT COUNT(*) FROM T_ProductFolder PF WHERE PF.fldParent = F.ID) AS 'childCount' \n                    FROM T_ProductFolder F", null);
			Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					ProductFolder folder = new ProductFolder();
					folder.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
					folder.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow("fldParent")));
					folder.setName(cursor.getString(cursor.getColumnIndexOrThrow("fldName")));
					folder.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
					folder.setChildCount(cursor.getInt(cursor.getColumnIndexOrThrow("childCount")));
					folder.setSelected(false);
					folders.add(folder);
					cursor.moveToNext();
				}
			}
			cursor.close();
			return folders;
		}
		
		public final ProductFolder getById(int id)
		{
			// If no row matches, the fresh folder is returned with none of its setters called, so
			// callers get a non-null object either way; if several rows matched, each overwrites
			// the same object and the last wins. childCount stays 0 here.
			ProductFolder folder = new ProductFolder();
			Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_ProductFolder WHERE ID = " + id, null);
			Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					folder.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
					folder.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow("fldParent")));
					folder.setName(cursor.getString(cursor.getColumnIndexOrThrow("fldName")));
					folder.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
					folder.setSelected(false);
					cursor.moveToNext();
				}
			}
			cursor.close();
			return folder;
		}
		
		public final ArrayList<Object> getItemsByParent(int id)
		{
			ArrayList items = new ArrayList<>();
			// Folders and products under the given parent, in one result set
			String query = StringsKt.trimIndent("\n                " + "SELECT * FROM (\n                    SELECT \n                        ID, \n                        fldParent AS 'parent', \n                        fldName AS 'name', \n                        'folder' AS 'type',\n                        '' AS 'barcode' , \n                        (\n                            (SELECT COUNT(*) FROM T_Product C1 WHERE C1.fldID = A.ID) + \n                            (SELECT COUNT(*) FROM T_ProductFolder C2 WHERE C2.fldParent = A.ID)\n                        ) AS 'child_count', \n                        A.RowAddedDate FROM T_ProductFolder A \n                    UNION ALL SELECT \n                        ID, \n                        fldID AS 'parent', \n                        prdName AS 'name', \n                        'product' AS 'type', \n                        prdBarcode AS 'barcode', \n                        0 AS 'child_count', \n                        B.RowAddedDate FROM T_Product B\n                ) WHERE parent = " + id + "\n            ");
			Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery(query, null);
			Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
					// The type column set in each half of the UNION decides which object is built;
					// folder rows carry an empty barcode.
					if (Intrinsics.areEqual(type, "folder"))
					{
						ProductFolder folder = new ProductFolder();
						folder.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
						folder.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow("parent")));
						folder.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
						folder.setChildCount(cursor.getInt(cursor.getColumnIndexOrThrow("child_count")));
						folder.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
						folder.setSelected(false);
						items.add(folder);
					}
					else if (Intrinsics.areEqual(type, "product"))
					{
						// Products get id, name, barcode and date but no parent id, and their
						// child_count of 0 is not read.
						Product product = new Product();
						product.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
						product.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
						product.setBarcode(cursor.getString(cursor.getColumnIndexOrThrow("barcode")));
						product.setRowAddedDate(cursor.getLong(cursor.getColumnIndexOrThrow("RowAddedDate")));
						product.setSelected(false);
						items.add(product);
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
			// Sorting here means callers get the preference order, with products ahead of folders.
			sortItems(items);
			return items;
		}
		
		public final ProductFolder findById(int id)
		{
			return getById(id);
		}

		public final String getFolderName(int parentId)
		{
			return getFolderPath(parentId);
		}

		/**
		 * Example: folder 5 named B with parent 3 named A, whose parent is 0, gives
		 * getFolderPath(3) + " / B" = "- / A / B". The walk stops only at parent id 0 and runs one
		 * getById query per level.
		 */
		public final String getFolderPath(int parentId)
		{
			if (parentId == 0) return "-";
			ProductFolder folder = getById(parentId);
			int fldParent = folder.getParentId();
			return getFolderPath(fldParent) + " / " + folder.getName();
		}
		
		public final boolean hasItems()
		{
			// One query adds the row counts of both tables; a single product or a single folder is
			// enough to make the result true.
			Cursor cursor = AppDatabase.Companion.getDatabase().rawQuery("SELECT ( SELECT COUNT(*) FROM T_Product) + ( SELECT COUNT(*) FROM T_ProductFolder ) AS total_size", null);
			Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
			boolean hasItems = false;
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				if (cursor.getInt(cursor.getColumnIndexOrThrow("total_size")) > 0)
				{
					hasItems = true;
				}
			}
			cursor.close();
			return hasItems;
		}
		
		/**
		 * The preference key is the text of R.string.keep_sort_for_products, read through the
		 * application object, and the stored value must be the exact name of a Product.SortOrder
		 * constant or valueOf throws. The preference is read even when collection is null; only
		 * the sort is skipped.
		 */
		public final void sortItems(ArrayList collection)
		{
			AppPreferences prefs = AppPreferences.instance;
			String sortOrder = Froosha.Companion.getApplication().getString(R.string.keep_sort_for_products);
			Intrinsics.checkNotNullExpressionValue(sortOrder, "getString(...)");
			final Product.SortOrder order = Product.SortOrder.valueOf(prefs.getString(sortOrder));
			if (collection != null)
			{
				CollectionsKt.sortWith(collection, (oj, ob) -> compareItems(order, oj, ob));
			}
		}
		
		/**
		 * Same-kind pairs use the chosen order: ALPHABET_A compares names case-insensitively after
		 * passing both through persianToLatinDigits, ALPHABET_Z swaps the operands to reverse it,
		 * OLDER puts the smaller RowAddedDate first and NEWER the larger. Example: with NEWER, oj
		 * dated 200 and ob dated 100 give Long.compare(100, 200) = -1, so the 200 item comes
		 * first.
		 */
		private static final int compareItems(Product.SortOrder order, Object oj, Object ob)
		{
			boolean done = oj instanceof ProductFolder;
			if (done && ob instanceof ProductFolder)
			{
				switch (order)
				{
					case ALPHABET_A:
					{
						DigitConverter.Companion companion = DigitConverter.companion;
						
						String name1 = ((ProductFolder) oj).getName();
						String name2 = companion.persianToLatinDigits(name1);
						
						String name3 = ((ProductFolder) ob).getName();
						String name4 = companion.persianToLatinDigits(name3);
						
						return StringsKt.compareTo(name2, name4, true);
					}
					
					case ALPHABET_Z:
					{
						DigitConverter.Companion companion = DigitConverter.companion;
						
						String name1 = ((ProductFolder) ob).getName();
						String name2 = companion.persianToLatinDigits(name1);
						
						String name3 = ((ProductFolder) oj).getName();
						String name4 = companion.persianToLatinDigits(name3);
						
						return StringsKt.compareTo(name2, name4, true);
					}
					
					case OLDER:
						return Long.compare(((ProductFolder) oj).getRowAddedDate(), ((ProductFolder) ob).getRowAddedDate());
					
					case NEWER:
						return Long.compare(((ProductFolder) ob).getRowAddedDate(), ((ProductFolder) oj).getRowAddedDate());
					
					default:
						throw new NoWhenBranchMatchedException();
				}
			}
			// Mirrors the folder branch, reading the same name and date from Product.
			if (oj instanceof Product && ob instanceof Product)
			{
				switch (order)
				{
					case ALPHABET_A:
					{
						DigitConverter.Companion companion = DigitConverter.companion;
						
						String name1 = ((Product) oj).getName();
						String name2 = companion.persianToLatinDigits(name1);
						
						String name3 = ((Product) ob).getName();
						String name4 = companion.persianToLatinDigits(name3);
						
						return StringsKt.compareTo(name2, name4, true);
					}
					
					case ALPHABET_Z:
					{
						DigitConverter.Companion companion = DigitConverter.companion;
						
						String name1 = ((Product) ob).getName();
						String name2 = companion.persianToLatinDigits(name1);
						
						String name3 = ((Product) oj).getName();
						String name4 = companion.persianToLatinDigits(name3);
						
						return StringsKt.compareTo(name2, name4, true);
					}
					
					case OLDER:
						return Long.compare(((Product) oj).getRowAddedDate(), ((Product) ob).getRowAddedDate());
					
					case NEWER:
						return Long.compare(((Product) ob).getRowAddedDate(), ((Product) oj).getRowAddedDate());
					
					default:
						throw new NoWhenBranchMatchedException();
				}
			}
			// Mixed kinds: a folder compares greater than anything else
			return done ? 1 : (ob instanceof ProductFolder ? -1 : 0);
		}
		
		private Companion()
		{
		}
		
		public Companion(DefaultConstructorMarker defaultConstructorMarker)
		{
			this();
		}
	}
	
	public ProductFolder()
	{
		// The four descriptors cover ID, fldParent, fldName and RowAddedDate; RowAddedDate's
		// descriptor is given new Date().getTime(), the construction time in milliseconds.
		children = new ArrayList<>((Collection) CollectionsKt.listOf(new StoredEntity(0, "ID", ColumnType.INTEGER, 1, false, false, true), new StoredEntity(0, "fldParent", ColumnType.INTEGER, 2, true, true, false), new StoredEntity("", "fldName", ColumnType.STRING, 3, true, true, false), new StoredEntity(new Date().getTime(), "RowAddedDate", ColumnType.LONG, 5, true, true, false)));
	}
}
