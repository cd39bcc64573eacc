/*
 * Represents one line of an invoice as a TX_Entity whose values live in a list of column
 * descriptors for the T_Invoice_Details table, read and written by column name through TX_Entity's
 * getters and setValue. The static finders run raw SELECTs, copy each cursor row through the
 * setters and return detached objects; setting prdID also loads the linked Product. The object is
 * Parcelable: the column list, the Product and the checked flag travel in that order, so
 * writeToParcel and the Parcel constructor must stay in step. Discount handling depends on call
 * order, because setDiscount reads the percent flag that was set before it.
 */
package com.prirevo.froosha.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.db.DBManager;

import java.util.ArrayList;
import java.util.Arrays;

import modules.PublicModules;
import modules.localization.xCurrency;

public class InvoiceDetails extends TX_Entity implements Parcelable {

    /**
     * Per-instance column list; TX_Entity reaches it through getColumns, and the Parcel
     * constructor replaces it wholesale.
     */
    private ArrayList<DBCol> columns;
    /**
     * Linked product, kept outside the columns; filled by setProductId or setProduct, and null
     * until one of them runs.
     */
    private Product product;
    public InvoiceDetails() {
        // Sixteen descriptors numbered 1 to 16 starting with ID; indDiscount is typed as a string,
        // while indIsDiscountPercent is an integer holding 0 or 1 rather than a boolean.
        columns = new ArrayList<>(Arrays.asList(
                new DBCol(0, "ID", Types.INTEGER, 1, false, false, true),
                new DBCol(0, "invID", Types.INTEGER, 2, true, true, false),
                new DBCol(0, "prdID", Types.INTEGER, 3, true, true, false),
                new DBCol("", "indBarcode", Types.STRING, 4, true, true, false),
                new DBCol(false, "indIsStoredProduct", Types.BOOLEAN, 5, true, true, false),
                new DBCol("", "indName", Types.STRING, 6, true, true, false),
                new DBCol(1, "indCount", Types.DOUBLE, 7, true, true, false),
                new DBCol(0, "indPrice", Types.DOUBLE, 8, true, true, false),
                new DBCol(0, "indDiscount", Types.STRING, 9, true, true, false),
                new DBCol(true, "indShowFeeXPrice", Types.BOOLEAN, 10, true, true, false),
                new DBCol("عدد", "indUnitCountName", Types.STRING, 11, true, true, false),
                new DBCol("", "indDescription", Types.STRING, 12, true, true, false),
                new DBCol(true, "indShowDesc", Types.BOOLEAN, 13, true, true, false),
                new DBCol(0, "indOrder", Types.INTEGER, 14, true, true, false),
                new DBCol(0, "indTax", Types.DOUBLE, 15, true, true, false),
                new DBCol(0, "indIsDiscountPercent", Types.INTEGER, 16, true, true, false)
        ));
        // checked is not a column, so it starts false here and is only restored from a parcel.
        checked = false;
    }

    protected InvoiceDetails(Parcel in) {
        // Runs the default constructor first so the object is fully set up, then overwrites
        // columns with the parcelled list; reads must follow the write order in writeToParcel:
        // columns, product, checked byte.
        this();
        columns = in.createTypedArrayList(DBCol.CREATOR);
        product = in.readParcelable(Product.class.getClassLoader());
        checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return super.getInt("ID");
    }

    public String getBarcode() {
        return super.getString("indBarcode");
    }

    public double getCount() {
        return super.getDouble("indCount");
    }

    public String getDescription() {
        return super.getString("indDescription");
    }

    public String getDiscountString() {
        return super.getString("indDiscount");
    }

    public double getDiscountValue() {
        return super.getDouble("indDiscount");
    }

    /**
     * Percent discounts are kept as a fraction string and scaled by 100 for display, e.g. a stored
     * "0.15" becomes 15 after the " % " prefix; otherwise the numeric value is formatted as full
     * currency through the app-wide Froosha.currency. Double.valueOf throws NumberFormatException
     * if the stored string is not a number.
     */
    public String getDiscountDisplay() {
        if (this.isDiscountPercent()) {
            return " % "+ PublicModules.formatNumber((Double.valueOf(this.getDiscountString())*100), false, null);
        }else return Froosha.currency.format(this.getDiscountValue(), null, xCurrency.CurrencyForm.Full).getText();

    }

    public boolean isStoredProduct() {
        return super.getBoolean("indIsStoredProduct");
    }

    public String getName() {
        return super.getString("indName");
    }

    public int getOrder() {
        return super.getInt("indOrder");
    }

    public double getPrice() {
        return super.getDouble("indPrice");
    }

    public boolean isShowDescription() {
        return super.getBoolean("indShowDesc");
    }

    public boolean isShowFeeXPrice() {
        return super.getBoolean("indShowFeeXPrice");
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

    public Product getProduct() {
        return this.product;
    }

    /**
     * Any stored value other than 1 counts as a fixed-amount discount.
     */
    public boolean isDiscountPercent() {
        return super.getInt("indIsDiscountPercent") == 1;
    }

    /**
     * The id is an int, so concatenating it into the SQL can only add a numeric literal. When no
     * row matches, the method returns a fresh unloaded instance rather than null.
     */
    public static InvoiceDetails findById(int id) {
        InvoiceDetails row = new InvoiceDetails();
        DBManager.openReadableDatabase();
        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Invoice_Details WHERE ID = " + id, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            row.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            row.setInvoiceId(cursor.getInt(cursor.getColumnIndex("invID")));
            // setProductId also calls Product.findById, so every row read here triggers one more
            // lookup.
            row.setProductId(cursor.getInt(cursor.getColumnIndex("prdID")));
            row.setBarcode(cursor.getString(cursor.getColumnIndex("indBarcode")));
            row.setStoredProduct(cursor.getInt(cursor.getColumnIndex("indIsStoredProduct")) == 1);
            row.setName(cursor.getString(cursor.getColumnIndex("indName")));
            row.setCount(cursor.getDouble(cursor.getColumnIndex("indCount")));
            row.setPrice(cursor.getDouble(cursor.getColumnIndex("indPrice")));
            // The percent flag must be set before setDiscount, which picks its normalisation by
            // reading it; swapping these two lines would store the discount under the flag's
            // starting value.
            row.setDiscountPercent(cursor.getInt(cursor.getColumnIndex("indIsDiscountPercent")) == 1);
            row.setDiscount(cursor.getString(cursor.getColumnIndex("indDiscount")));
            row.setShowFeeXPrice(cursor.getInt(cursor.getColumnIndex("indShowFeeXPrice")) == 1);
            row.setUnitCountName(cursor.getString(cursor.getColumnIndex("indUnitCountName")));
            row.setDescription(cursor.getString(cursor.getColumnIndex("indDescription")));
            row.setShowDescription(cursor.getInt(cursor.getColumnIndex("indShowDesc")) == 1);
            row.setOrder(cursor.getInt(cursor.getColumnIndex("indOrder")));
            row.setTax(cursor.getDouble(cursor.getColumnIndex("indTax")));
        }
        cursor.close();
        return row;
    }

    /**
     * Collects every detail row whose invID equals the invoice's id, in whatever order the query
     * returns, since there is no ORDER BY on indOrder. An empty result gives an empty list,
     * because an empty cursor reports isAfterLast right after moveToFirst; row_invoice must be
     * non-null.
     */
    public static ArrayList<InvoiceDetails> findByInvoice(Invoice row_invoice) {
        ArrayList<InvoiceDetails> arr = new ArrayList<>();

        DBManager.openReadableDatabase();
        Cursor cursor = DBManager.database.rawQuery("SELECT * FROM T_Invoice_Details WHERE invID = " + row_invoice.getId(), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            InvoiceDetails row = new InvoiceDetails();

            row.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            row.setInvoiceId(cursor.getInt(cursor.getColumnIndex("invID")));
            row.setProductId(cursor.getInt(cursor.getColumnIndex("prdID")));
            row.setBarcode(cursor.getString(cursor.getColumnIndex("indBarcode")));
            row.setStoredProduct(cursor.getInt(cursor.getColumnIndex("indIsStoredProduct")) == 1);
            row.setName(cursor.getString(cursor.getColumnIndex("indName")));
            row.setCount(cursor.getDouble(cursor.getColumnIndex("indCount")));
            row.setPrice(cursor.getDouble(cursor.getColumnIndex("indPrice")));
            // Same ordering rule as in findById: the flag goes in before the discount string.
            row.setDiscountPercent(cursor.getInt(cursor.getColumnIndex("indIsDiscountPercent")) == 1);
            row.setDiscount(cursor.getString(cursor.getColumnIndex("indDiscount")));
            row.setShowFeeXPrice(cursor.getInt(cursor.getColumnIndex("indShowFeeXPrice")) == 1);
            row.setUnitCountName(cursor.getString(cursor.getColumnIndex("indUnitCountName")));
            row.setDescription(cursor.getString(cursor.getColumnIndex("indDescription")));
            row.setShowDescription(cursor.getInt(cursor.getColumnIndex("indShowDesc")) == 1);
            row.setOrder(cursor.getInt(cursor.getColumnIndex("indOrder")));
            row.setTax(cursor.getDouble(cursor.getColumnIndex("indTax")));

            arr.add(row);
            cursor.moveToNext();
        }

        cursor.close();

        return arr;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds the copy through the setters instead of Object.clone, so it never throws, and
        // setProductId looks the Product up again rather than sharing it; checked is not copied
        // and stays false. The percent flag is copied before the discount so setDiscount
        // normalises the copy the same way.
        InvoiceDetails row = new InvoiceDetails();

        row.setId(this.getId());
        row.setInvoiceId(this.getInvoiceId());
        row.setProductId(this.getProductId());
        row.setBarcode(this.getBarcode());
        row.setStoredProduct(this.isStoredProduct());
        row.setName(this.getName());
        row.setCount(this.getCount());
        row.setPrice(this.getPrice());
        row.setDiscountPercent(this.isDiscountPercent());
        row.setDiscount(this.getDiscountString());
        row.setShowFeeXPrice(this.isShowFeeXPrice());
        row.setUnitCountName(this.getUnitCountName());
        row.setDescription(this.getDescription());
        row.setShowDescription(this.isShowDescription());
        row.setOrder(this.getOrder());
        row.setTax(this.getTax());

        return row;
    }

    /**
     * Selection flag outside the column list; carried by the parcel but not by clone.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(int val) {
        super.setValue("ID", val);
    }

    public void setBarcode(String val) {
        super.setValue("indBarcode", val);
    }

    public void setCount(double val) {
        super.setValue("indCount", val);
    }

    /**
     * Gives TX_Entity this instance's column list, which may be the one the Parcel constructor
     * swapped in.
     */
    @Override
    ArrayList<DBCol> getColumns() {
        return this.columns;
    }

    public void setDescription(String val) {
        super.setValue("indDescription", val);
    }

    public void setDiscount(String val) {
        // Percent discounts go through PublicModules.normalizePercent; fixed amounts only lose
        // their commas, e.g. "1,250,000" is stored as "1250000". The branch depends on
        // indIsDiscountPercent, so set that first; a null val throws at replace in the fixed
        // branch.
        super.setValue("indDiscount", (this.isDiscountPercent() ? PublicModules.normalizePercent(val) : val.replace(",", "")));
    }

    public void setDiscountPercent(boolean val) {
        // Stored as 1 or 0 to match the == 1 tests in isDiscountPercent and the finders.
        super.setValue("indIsDiscountPercent", val ? 1 : 0);
    }

    public void setStoredProduct(boolean val) {
        super.setValue("indIsStoredProduct", val);
    }

    public void setName(String val) {
        super.setValue("indName", val);
    }

    public void setOrder(int val) {
        super.setValue("indOrder", val);
    }

    public void setPrice(double val) {
        super.setValue("indPrice", val);
    }

    public void setShowDescription(boolean val) {
        super.setValue("indShowDesc", val);
    }

    public void setShowFeeXPrice(boolean val) {
        super.setValue("indShowFeeXPrice", val);
    }

    public void setTax(double val) {
        super.setValue("indTax", val);
    }

    public void setUnitCountName(String val) {
        super.setValue("indUnitCountName", val);
    }

    @Override
    String getTableName() {
        // Same table name the finders query.
        return "T_Invoice_Details";
    }

    public void setInvoiceId(int val) {
        super.setValue("invID", val);
    }

    /**
     * Any id change here reaches Product.findById, including from the finders and clone.
     */
    public void setProductId(int val) {
        super.setValue("prdID", val);
        // reload the product only when it is missing or refers to another id
        if (getProduct() == null || (getProduct().getId() != val)) {
            setProduct(Product.findById(val));
        }
    }

    public void setProduct(Product p) {
        this.product = p;
    }

    /**
     * Android locates the Parcelable factory through this exact static field name.
     */
    public static final Creator<InvoiceDetails> CREATOR = new Creator<InvoiceDetails>() {
        @Override
        public InvoiceDetails createFromParcel(Parcel in) {
            return new InvoiceDetails(in);
        }

        @Override
        public InvoiceDetails[] newArray(int size) {
            return new InvoiceDetails[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is columns, product, checked; the Parcel constructor reads in the same
        // order, and a mismatch would misread the stream.
        dest.writeTypedList(this.columns);
        dest.writeParcelable(this.product, flags);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
