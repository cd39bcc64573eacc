/*
 * Represents one line of an invoice stored in the T_Invoice_Details table, with every value kept
 * under a column name and read or written through BaseTable's getInt, getDouble, getString,
 * getBoolean and setValue. The nested query helper reads rows through raw SQL cursors and rebuilds
 * each line by calling the setters in a fixed order, setting the percent flag before the discount
 * because setDiscount picks its cleanup from that flag. Setting the product id also looks up and
 * caches the matching product. Lines can be parceled, copied and compared, but the cached product
 * and the selection flag are kept outside the column list.
 */
package app.invoice.detail;

import app.db.AppDatabase;
import app.db.BaseTable;
import app.db.StoredEntity;

import app.invoice.Invoice;

import app.util.AppHelper;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import product.Product;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.app.Froosha;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class InvoiceDetail extends BaseTable implements Parcelable {

	/**
	 * Single shared query helper; its constructor is private, so this is the only instance and all
	 * row loading goes through it.
	 */
	public static final InvoiceDetailQuery companion = new InvoiceDetailQuery();

	/**
	 * Each entry gives a value, the column name, its type, a position from 1 to 14 and three
	 * flags; only ID has the last flag set and the other two cleared. The field is not final
	 * because the Parcel constructor replaces the whole list.
	 */
	private ArrayList<StoredEntity> columns = new ArrayList<>(Arrays.asList(
		new StoredEntity(0, "ID", ColumnType.INTEGER, 1, false, false, true),
		new StoredEntity(0, "invID", ColumnType.INTEGER, 2, true, true, false),
		new StoredEntity(0, "prdID", ColumnType.INTEGER, 3, true, true, false),
		new StoredEntity("", "indName", ColumnType.STRING, 4, true, true, false),
		new StoredEntity(1, "indCount", ColumnType.DOUBLE, 5, true, true, false),
		new StoredEntity(0, "indPrice", ColumnType.DOUBLE, 6, true, true, false),
		new StoredEntity(0, "indDiscount", ColumnType.STRING, 7, true, true, false),
		new StoredEntity(Boolean.TRUE, "indShowFeeXPrice", ColumnType.BOOLEAN, 8, true, true, false),
		new StoredEntity("عدد", "indUnitCountName", ColumnType.STRING, 9, true, true, false),
		new StoredEntity("", "indDescription", ColumnType.STRING, 10, true, true, false),
		new StoredEntity(Boolean.TRUE, "indShowDesc", ColumnType.BOOLEAN, 11, true, true, false),
		new StoredEntity(0, "indOrder", ColumnType.INTEGER, 12, true, true, false),
		new StoredEntity(0, "indTax", ColumnType.DOUBLE, 13, true, true, false),
		new StoredEntity(0, "indIsDiscountPercent", ColumnType.INTEGER, 14, true, true, false)
	));

	/**
	 * Cached product for prdID, filled by setProductId or setProduct; it is not one of the
	 * columns, so equals ignores it.
	 */
	private Product product;
	/**
	 * Selection state only; like product, it travels through parcels but is neither a column nor
	 * copied by copy.
	 */
	private boolean selected;


	public InvoiceDetail() {
		super();
	}

	public int getId() {
		return super.getInt("ID");
	}

	public double getCount() {
		return super.getDouble("indCount");
	}

	public String getDescription() {
		return super.getString("indDescription");
	}

	public String getDiscount() {
		return super.getString("indDiscount");
	}

	/**
	 * Reads the same indDiscount column as getDiscount, but as a number, so it relies on
	 * setDiscount having stripped commas.
	 */
	public double getDiscountValue() {
		return super.getDouble("indDiscount");
	}

	public String getDiscountText() {
		// The stored percent is multiplied by 100 before display, so a stored "0.15" is shown as
		// 15 with the " % " prefix; Double.parseDouble throws if the stored text is not a number.
		if (isDiscountPercent())
			return " % " + AppHelper.helper.formatNumber(Double.parseDouble(getDiscount()) * 100, false, null, 2);
		Froosha.Companion companion2 = Froosha.Companion;
		// Amount discounts are formatted in the full currency form, using the currency chosen for
		// the device's default locale.
		return Froosha.Companion.getXCurrency().format(getDiscountValue(), CurrencyFormatter.CurrencyForm.Full, companion2.getXCurrency().forLocale(Locale.getDefault())).getText();
	}

	public String getItemName() {
		return super.getString("indName");
	}

	public int getOrder() {
		return super.getInt("indOrder");
	}

	public double getPrice() {
		return super.getDouble("indPrice");
	}

	public double getTax() {
		return super.getDouble("indTax");
	}

	public String getUnitCountName() {
		return super.getString("indUnitCountName");
	}

	public int getInvoiceId() {
		return super.getInt("invID");
	}

	public int getProductId() {
		return super.getInt("prdID");
	}

	/**
	 * Reads in exactly the order writeToParcel writes: column list, product, then the selection
	 * byte.
	 */
	public InvoiceDetail(Parcel in) {
		this();
		ArrayList arrayList = in.createTypedArrayList(StoredEntity.CREATOR);
		// A missing list is replaced by an empty one, so getFields never returns null after
		// unparceling.
		columns = arrayList == null ? new ArrayList() : arrayList;
		product = in.readParcelable(Product.class.getClassLoader());
		selected = in.readByte() != 0;
	}

	public final void setId(int id) {
		super.setValue("ID", id);
	}

	public final void setCount(double count) {
		super.setValue("indCount", count);
	}

	public final void setDescription(String description) {
		super.setValue("indDescription", description);
	}

	/**
	 * Percent discounts have their digits made Latin, so they parse as numbers. Amounts only lose their commas, so
	 * "1,250,000" is stored as "1250000".
	 */
	public final void setDiscount(String indDiscount) {
		// isDiscountPercent must already hold the right value when this runs, or the wrong cleanup
		// is applied; on the amount branch indDiscount must be non-null, since replace is called
		// on it.
		super.setValue("indDiscount",
				isDiscountPercent() ?
						DigitConverter.companion.persianToLatinDigits(indDiscount) :
						indDiscount.replace(",", ""));
	}

	public final void setDiscountPercent(boolean discountPercent) {
		super.setValue("indIsDiscountPercent", discountPercent ? 1 : 0);
	}

	public final void setItemName(String itemName) {
		super.setValue("indName", itemName);
	}

	public final void setOrder(int order) {
		super.setValue("indOrder", order);
	}

	public final void setPrice(double price) {
		super.setValue("indPrice", price);
	}

	public final boolean isDiscountPercent() {
		// Only an exact 1 counts as a percent discount; 0 or any other stored value means an
		// amount.
		return super.getInt("indIsDiscountPercent") == 1;
	}

	public final boolean isShowDescription() {
		return super.getBoolean("indShowDesc");
	}

	public final boolean isShowFeeXPrice() {
		return super.getBoolean("indShowFeeXPrice");
	}

	public final void setShowDescription(boolean showDescription) {
		super.setValue("indShowDesc", showDescription);
	}

	public final void setShowFeeXPrice(boolean showFeeXPrice) {
		super.setValue("indShowFeeXPrice", showFeeXPrice);
	}

	public final void setTax(double tax) {
		super.setValue("indTax", tax);
	}

	public final void setUnitCountName(String unitCountName) {
		super.setValue("indUnitCountName", unitCountName);
	}

	public final void setInvoiceId(int invoiceId) {
		super.setValue("invID", invoiceId);
	}

	public final void setProductId(int productId) {
		super.setValue("prdID", productId);
		// reload the cached product only when it is missing or belongs to another id
		Product instance = this.product;
		// A freshly built line has no cached product, so every line loaded by the query helper or
		// made by copy calls Product.companion.findById here.
		if (instance != null) {
			if (instance == null)
				return;
			if (instance.getId() == productId)
				return;
		}
		this.product = Product.companion.findById(productId);
	}

	public final Product getProduct() {
		return this.product;
	}

	public final void setProduct(Product product) {
		this.product = product;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override // android.os.Parcelable
	public final int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public final ArrayList<StoredEntity> getFields() {
		return this.columns;
	}

	@Override
	public final String getTableName() {
		// The query helper names this table literally in its SQL, so a rename must be made in both
		// places.
		return "T_Invoice_Details";
	}

	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor; changing one without the other misreads
		// the parcel.
		dest.writeTypedList(this.columns);
		dest.writeParcelable(this.product, flags);
		dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
	}

	@Override
	public final boolean equals(Object other) {
		// Unit name, product and selection are left out. Discounts are compared as stored text, so
		// "5" and "5.0" make two lines unequal even though their values match.
		if (other instanceof InvoiceDetail) {
			InvoiceDetail invoiceDetail = (InvoiceDetail) other;
			return invoiceDetail.getId() == getId() && invoiceDetail.getInvoiceId() == getInvoiceId() && invoiceDetail.getProductId() == getProductId() && Objects.equals(invoiceDetail.getItemName(), getItemName()) && invoiceDetail.getCount() == getCount() && invoiceDetail.getPrice() == getPrice() && invoiceDetail.isDiscountPercent() == isDiscountPercent() && Objects.equals(invoiceDetail.getDiscount(), getDiscount()) && invoiceDetail.isShowFeeXPrice() == isShowFeeXPrice() && Objects.equals(invoiceDetail.getDescription(), getDescription()) && invoiceDetail.isShowDescription() == isShowDescription() && invoiceDetail.getOrder() == getOrder() && invoiceDetail.getTax() == getTax();
		}
		return false;
	}

	public final InvoiceDetail copy() {
		// Rebuilds the line through the setters rather than sharing the column list, so changes to
		// the copy do not reach this line.
		InvoiceDetail invoiceDetail = new InvoiceDetail();
		invoiceDetail.setId(getId());
		invoiceDetail.setInvoiceId(getInvoiceId());
		invoiceDetail.setProductId(getProductId());
		invoiceDetail.setItemName(getItemName());
		invoiceDetail.setCount(getCount());
		invoiceDetail.setPrice(getPrice());
		// Set before the discount so setDiscount takes the same branch it took for this line; a
		// stored amount has no commas left to strip.
		invoiceDetail.setDiscountPercent(isDiscountPercent());
		invoiceDetail.setDiscount(getDiscount());
		invoiceDetail.setShowFeeXPrice(isShowFeeXPrice());
		invoiceDetail.setUnitCountName(getUnitCountName());
		invoiceDetail.setDescription(getDescription());
		invoiceDetail.setShowDescription(isShowDescription());
		invoiceDetail.setOrder(getOrder());
		invoiceDetail.setTax(getTax());
		// The copy's product comes from a fresh lookup in setProductId, and its selection flag
		// starts cleared.
		return invoiceDetail;
	}

	public static ArrayList<InvoiceDetail> getByInvoice(Invoice invoice) {
		return companion.getByInvoice(invoice);
	}

	/**
	 * Alias for the tax value; it returns the amount, not a yes or no.
	 */
	public final double getHasTax() {
		return getTax();
	}

	public final void setHasTax(double tax) {
		setTax(tax);
	}

	public static final class InvoiceDetailQuery {

		private InvoiceDetailQuery() {}

		public final InvoiceDetail findById(int id) {
			return getById(id);
		}

		public final ArrayList<String> getItemNames() {
			return getAllItemNames();
		}

		public final InvoiceDetail getById(int id) {
			InvoiceDetail invoiceDetail = new InvoiceDetail();
			// The id is an int, so the concatenated SQL holds only digits.
			Cursor rawQuery = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Invoice_Details WHERE ID = " + id, null);
			rawQuery.moveToFirst();
			// With no matching row the unfilled new line is returned rather than null, so callers
			// must check its fields instead of testing for null.
			if (rawQuery.getCount() > 0) {
				invoiceDetail = new InvoiceDetail();
				invoiceDetail.setId(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("ID")));
				invoiceDetail.setInvoiceId(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("invID")));
				invoiceDetail.setProductId(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("prdID")));
				invoiceDetail.setItemName(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indName")));
				invoiceDetail.setCount(rawQuery.getDouble(rawQuery.getColumnIndexOrThrow("indCount")));
				invoiceDetail.setPrice(rawQuery.getDouble(rawQuery.getColumnIndexOrThrow("indPrice")));
				invoiceDetail.setDiscountPercent(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indIsDiscountPercent")) == 1);
				// Comes after setDiscountPercent so the discount text is cleaned by the flag read
				// from this same row.
				invoiceDetail.setDiscount(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indDiscount")));
				invoiceDetail.setShowFeeXPrice(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indShowFeeXPrice")) == 1);
				invoiceDetail.setUnitCountName(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indUnitCountName")));
				invoiceDetail.setDescription(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indDescription")));
				invoiceDetail.setShowDescription(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indShowDesc")) == 1);
				invoiceDetail.setOrder(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indOrder")));
				invoiceDetail.setTax(rawQuery.getDouble(rawQuery.getColumnIndexOrThrow("indTax")));
			}
			rawQuery.close();
			return invoiceDetail;
		}

		public final ArrayList<String> getAllItemNames() {
			ArrayList<String> arrayList = new ArrayList<>();
			Cursor rawQuery = AppDatabase.Companion.getDatabase().rawQuery("SELECT indName FROM T_Invoice_Details", null);
			rawQuery.moveToFirst();
			// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned. Names come from every invoice, duplicates
			// included.
			while (!rawQuery.isAfterLast()) {
				arrayList.add(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indName")));
				rawQuery.moveToNext();
			}
			rawQuery.close();
			return arrayList;
		}

		public final ArrayList<InvoiceDetail> getByInvoice(Invoice invoice) {
			ArrayList<InvoiceDetail> arrayList = new ArrayList<>();
			// invoice must be non-null. The query has no ORDER BY, so lines come back in whatever
			// order SQLite returns, not sorted by indOrder.
			Cursor rawQuery = AppDatabase.Companion.getDatabase().rawQuery("SELECT * FROM T_Invoice_Details WHERE invID = " + invoice.getId(), null);
			rawQuery.moveToFirst();
			while (!rawQuery.isAfterLast()) {
				InvoiceDetail invoiceDetail = new InvoiceDetail();
				invoiceDetail.setId(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("ID")));
				invoiceDetail.setInvoiceId(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("invID")));
				invoiceDetail.setProductId(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("prdID")));
				invoiceDetail.setItemName(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indName")));
				invoiceDetail.setCount(rawQuery.getDouble(rawQuery.getColumnIndexOrThrow("indCount")));
				invoiceDetail.setPrice(rawQuery.getDouble(rawQuery.getColumnIndexOrThrow("indPrice")));
				invoiceDetail.setDiscountPercent(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indIsDiscountPercent")) == 1);
				invoiceDetail.setDiscount(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indDiscount")));
				invoiceDetail.setShowFeeXPrice(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indShowFeeXPrice")) == 1);
				invoiceDetail.setUnitCountName(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indUnitCountName")));
				invoiceDetail.setDescription(rawQuery.getString(rawQuery.getColumnIndexOrThrow("indDescription")));
				invoiceDetail.setShowDescription(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indShowDesc")) == 1);
				invoiceDetail.setOrder(rawQuery.getInt(rawQuery.getColumnIndexOrThrow("indOrder")));
				invoiceDetail.setTax(rawQuery.getDouble(rawQuery.getColumnIndexOrThrow("indTax")));
				arrayList.add(invoiceDetail);
				rawQuery.moveToNext();
			}
			rawQuery.close();
			return arrayList;
		}
	}

	/**
	 * Required by Parcelable; createFromParcel hands the parcel to the Parcel constructor, and
	 * newArray only allocates an empty array of the requested size.
	 */
	public static final Creator<InvoiceDetail> CREATOR = new Creator<InvoiceDetail>() {
		@Override
		public InvoiceDetail createFromParcel(Parcel parcel) {
			return new InvoiceDetail(parcel);
		}

		@Override
		public InvoiceDetail[] newArray(int size) {
			return new InvoiceDetail[size];
		}
	};
}
