/*
 * Robolectric tests that write, read, update and delete a Product on the asset database, and check
 * what happens to an invoice line that points at a deleted product. Before each test the helper's
 * current value is set to null and a new AppDatabase is built on the test application.
 */
package product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AppDatabase;
import app.db.FrooshaOpenHelper;

/** Products on the asset database: save, list, update, find by barcode, delete. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void openDatabase() {
        FrooshaOpenHelper.Companion.setCurrent(null);
        new AppDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savesListsUpdatesAndDeletesAProduct() {
        // The product list is not empty at the start, so every later size check is made against
        // this count, not against a fixed number.
        int samples = Product.getAll().size(); // the first start's sample products
        Product product = new Product();
        product.setName("Tea's box");
        product.setBarcode("123");
        product.setDefaultPrice(2500.5);
        product.setHasTax(true);
        // insert returns the new row id and also sets it on the object, which the next assertion
        // checks.
        int id = product.insert();
        assertEquals(id, product.getId());

        Product stored = Product.findById(id);
        assertEquals("Tea's box", stored.getName());
        assertEquals(2500.5, stored.getDefaultPrice(), 0);
        assertTrue(stored.getHasTax());
        assertEquals(samples + 1, Product.getAll().size());
        assertTrue(Product.hasBarcode("123"));
        assertEquals(id, Product.findByBarcode("123").getId());

        stored.setName("Coffee");
        stored.setHasTax(false);
        // update writes only the named columns, here the name and the tax flag.
        stored.update(new String[]{"prdName", "prdHasTax"});
        assertEquals("Coffee", Product.findById(id).getName());
        assertFalse(Product.findById(id).getHasTax());

        stored.delete();
        assertEquals(samples, Product.getAll().size());
        // After the delete, findById still returns an object, with id 0, so the test checks the id
        // rather than a null result.
        assertEquals(0, Product.findById(id).getId());
    }

    @Test
    public void deletingAProductKeepsTheInvoiceLinesThatUsedIt() {
        Product product = new Product();
        product.setName("Pen");
        int id = product.insert();
        // This invoice line is written with raw SQL and points at the new product's id.
        AppDatabase.Companion.getDatabase().execSQL("INSERT INTO T_Invoice_Details (invID, prdID, indName) VALUES (1, ?, 'Pen')", new Object[]{id});

        product.delete();

        Cursor c = AppDatabase.Companion.getDatabase().rawQuery("SELECT prdID, indName FROM T_Invoice_Details", null);
        assertTrue(c.moveToFirst());
        // Once the product is gone, the line's prdID reads 0, but the line stays and keeps its own
        // copy of the name.
        assertEquals(0, c.getInt(0));
        assertEquals("Pen", c.getString(1));
        c.close();
    }
}
