package app.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * V_Invoice_Calculator, which the invoice lists join: lines minus their discounts plus tax on the
 * taxed lines, minus the invoice discount; every invoice has a row.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCalculatorViewTest {

    private static double finalPrice(SQLiteDatabase db, int invId) {
        Cursor c = db.rawQuery("SELECT _invoice_final_price FROM V_Invoice_Calculator WHERE invID = ?", new String[]{String.valueOf(invId)});
        c.moveToFirst();
        double value = c.getDouble(0);
        c.close();
        return value;
    }

    @Test
    public void appliesLineDiscountsTaxAndTheInvoiceDiscount() {
        FrooshaOpenHelper.Companion.setCurrent(null);
        new AppDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = AppDatabase.Companion.getDatabase();
        String line = "INSERT INTO T_Invoice_Details (invID, indPrice, indCount, indDiscount, indIsDiscountPercent, indTax) VALUES (?, ?, ?, ?, ?, ?)";

        // 10% line discount, taxed at 9%, then 5% off the invoice:
        // 200000 - 20000 + (100000 - 10000) * 0.09 * 2 = 196200, minus 5% = 186390
        db.execSQL("INSERT INTO T_Invoice (ID, invDiscount, invIsDiscountPercent, invTax) VALUES (1, 0.05, 1, 0.09)");
        db.execSQL(line, new Object[]{1, 100000, 2, 0.1, 1, 1});
        assertEquals(186390.0, finalPrice(db, 1), 0.001);

        // a fixed line discount is per unit; an untaxed line pays no tax; a fixed invoice discount
        // is an amount: 3 * 1000 - 3 * 100 + 500 - 300 = 2900
        db.execSQL("INSERT INTO T_Invoice (ID, invDiscount, invIsDiscountPercent, invTax) VALUES (2, 300, 0, 0.09)");
        db.execSQL(line, new Object[]{2, 1000, 3, 100, 0, 0});
        db.execSQL(line, new Object[]{2, 500, 1, 0, 0, 0});
        assertEquals(2900.0, finalPrice(db, 2), 0.001);

        // an invoice without lines still has its row, at 0, and no discount is taken off it
        db.execSQL("INSERT INTO T_Invoice (ID, invDiscount, invIsDiscountPercent) VALUES (3, 50, 0)");
        assertEquals(0.0, finalPrice(db, 3), 0.001);
    }
}
