/*
 * Builds AppDatabase on the Robolectric application and checks that the opened schema has no
 * records but has the invoice calculator view. It then adds a row and resets to a fresh, empty
 * file.
 */
package app.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The asset database opens with the final schema, and a reset leaves a working handle on a fresh file. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void opensTheAssetSchemaAndResetsToAFreshFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The instance is not kept; the test reaches the database through the companion.
        new AppDatabase(context);
        assertFalse(AppDatabase.Companion.hasRecords());
        // rawQuery fails if the view or its column is missing; the cursor is only closed.
        Cursor c = AppDatabase.Companion.getDatabase().rawQuery("SELECT _invoice_final_price FROM V_Invoice_Calculator", null);
        c.close();

        AppDatabase.Companion.getDatabase().execSQL("INSERT INTO T_Customer (cusName) VALUES ('a')");
        assertTrue(AppDatabase.Companion.hasRecords());

        // After the reset the companion must hand out an open handle, and the inserted customer
        // must be gone.
        AppDatabase.Companion.resetDatabase(context);
        assertTrue(AppDatabase.Companion.getDatabase().isOpen());
        assertFalse(AppDatabase.Companion.hasRecords());
    }
}
