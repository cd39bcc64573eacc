/*
 * Drives the app's product screens end to end under Robolectric with native graphics. Each test
 * starts from the product list opened in setUp, acts on its views, bottom sheets and the
 * activities it starts, and checks the outcome both on screen and in the stored products and
 * folders. Activities started by a screen are brought up through LaunchApp, and their results are
 * handed back by hand with receiveResult, so each step of a flow must run in the order a user
 * would take it. Private helpers find rows by item id rather than position, force RecyclerView
 * layout at a fixed size so view holders exist, tap bottom sheet rows by tag, and read private
 * bindings by reflection.
 */
package app.productlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.R;
import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.a_global.SelectAct;
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct;
import com.prirevo.froosha.invoice_details.add_and_edit.AEInvoiceItemAct;
import com.prirevo.froosha.main.MainAct;
import com.prirevo.froosha.product.add_and_edit.AEProductAct;
import com.prirevo.froosha.product_folder.add_and_edit.AEFolderAct;
import com.prirevo.froosha.qr_scanner.QRScannerAct;
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;
import com.prirevo.x_utils.activity.X_DocumentViewerAct;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentProductListBinding;
import app.db.FrooshaOpenHelper;
import app.dialog.InputBottomSheetDialog;
import app.folder.ProductFolder;
import app.prefs.AppPreferences;
import product.Product;

/** The product jobs run from the app's start: the drawer's product list, its editors, PDFs, picker and provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductJobsTest {

    /**
     * Set anew before each test by openProductList; every row and click helper below acts on this
     * fragment and its binding.
     */
    private MainAct main;
    private ProductListFragment list;
    /**
     * Read from the fragment's private field named binding, so renaming that field breaks every
     * test at setup.
     */
    private FragmentProductListBinding screen;

    @Before
    public void openProductList() throws Exception {
        FrooshaOpenHelper.Companion.setCurrent(null); // each test's app has its own database file
        main = LaunchApp.laterStart();
        // The returned fragment is cast to ProductListFragment, so setup fails at once if that
        // drawer row leads to another screen.
        list = (ProductListFragment) LaunchApp.openDrawerRow(main, "ActMainNavViewProducts");
        screen = field(list, "binding");
    }

    @Test
    public void browsesFoldersInListAndGridSearchesAndSorts() throws Exception {
        // The added dates 1000 and 2000 make Zulu the newer of the two, which the default sort
        // check relies on; their first letters also put Alpha first once A to Z is chosen.
        Product older = product("Alpha", "", 1000);
        Product newer = product("Zulu", "", 2000);
        // The products are inserted straight into the store, so the list is reloaded before their
        // rows are looked for.
        reload();
        // The first folder shown must be the sample folder named by R.string.folderName; after it
        // is opened, one of its rows must carry R.string.articleName2.
        ProductFolder sample = firstFolder();
        String folderName = RuntimeEnvironment.getApplication().getString(R.string.folderName);
        assertEquals(folderName, sample.getName());
        // The list starts in linear mode, not grid.
        assertFalse(screen.s.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(shownTexts().contains(folderName));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.product_list), screen.f.getText().toString());

        // list ↔ grid: the toggle writes the mode the rows read
        screen.B.performClick();
        LaunchApp.idle();
        // One click gives a three-span grid whose first row binds DetailViewHolder; a second click
        // returns to a linear list with SummaryViewHolder, so the same click alternates the two
        // modes.
        assertEquals(3, ((GridLayoutManager) screen.s.getLayoutManager()).getSpanCount());
        assertTrue(holderAt(0) instanceof ItemListAdapter.DetailViewHolder);
        screen.B.performClick();
        LaunchApp.idle();
        assertFalse(screen.s.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(holderAt(0) instanceof ItemListAdapter.SummaryViewHolder);

        // into the folder and back: the breadcrumb follows
        holderAt(at(sample)).itemView.performClick();
        // Opening the folder row sets the fragment's parent id to the folder's id, and the
        // breadcrumb text then ends with the folder's name.
        LaunchApp.idle();
        assertEquals(sample.getId(), list.getParentId());
        assertTrue(screen.q.getText().toString().endsWith(folderName));
        assertTrue(shownTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.articleName2)));
        // Clicking screen.j brings the list back to the root, where the parent id is 0 and the
        // folder name is gone from the trail.
        screen.j.performClick();
        LaunchApp.idle();
        assertEquals(0, list.getParentId());
        assertFalse(screen.q.getText().toString().contains(folderName));

        // search spans every folder
        screen.w.setText("zul");
        // The lowercase text "zul" still finds Zulu, so the match ignores case; exactly one row is
        // left, at position 0.
        LaunchApp.idle();
        assertEquals(1, items().size());
        assertEquals(0, at(newer));
        screen.w.setText("qqq"); // no match: the empty state says so
        LaunchApp.idle();
        assertEquals(View.VISIBLE, screen.l.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_product_found), screen.m.getText().toString());
        // Clearing the search restores the full root list, so the sort checks below see both
        // products again.
        screen.w.setText("");
        LaunchApp.idle();

        // sort: newest first by default, then A to Z from the sort sheet
        assertTrue(at(newer) < at(older));
        // The sort choice takes two sheets in turn, the options sheet and then the sort sheet;
        // each tap acts on whichever sheet was shown last.
        screen.p.performClick();
        tap("btm_sheet_product_option_sort");
        tap("ALPHABET_A");
        // The choice is kept in preferences under the key from R.string.keep_sort_for_products,
        // and the reload reads it back, which puts Alpha above Zulu.
        assertEquals("ALPHABET_A", AppPreferences.INSTANCE.getString(
                RuntimeEnvironment.getApplication().getString(R.string.keep_sort_for_products)));
        reload();
        assertTrue(at(older) < at(newer));
    }

    @Test
    public void addsEditsAndDeletesAProductWithAScannedUniqueBarcode() throws Exception {
        // add from the list, the barcode handed back by the scanner
        screen.b.performClick();
        // Peeking leaves the intent in the queue for LaunchApp.next; it is kept so it can serve as
        // the request when the editor's result is delivered.
        Intent request = shadowOf(main).peekNextStartedActivity();
        AEProductAct editor = (AEProductAct) LaunchApp.next(main);
        // Adding from the root passes a Parent_ID of 0.
        assertEquals(0, request.getIntExtra("Parent_ID", -1));
        app.binding.DetailFormBinding form = field(editor, "binding");
        form.input3.setText("Zeta tea");
        scan(editor, form.row, "6260001");
        assertEquals("۶۲۶۰۰۰۱", form.titleText.getText().toString());
        // Clicking value3 saves the form; the editor finishing shows the save passed its checks,
        // and the product can then be read back by its barcode.
        form.value3.performClick();
        assertTrue(editor.isFinishing());
        Product added = Product.findByBarcode("6260001");
        assertEquals("Zeta tea", added.getName());
        // Robolectric does not route results between activities on its own, so the editor's result
        // is handed to main here; only after that does the list show the new row.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        LaunchApp.idle();
        assertTrue(at(added) >= 0);

        // a second product with the same barcode is refused
        screen.b.performClick();
        AEProductAct second = (AEProductAct) LaunchApp.next(main);
        app.binding.DetailFormBinding secondForm = field(second, "binding");
        secondForm.input3.setText("Other");
        scan(second, secondForm.row, "6260001");
        secondForm.value3.performClick();
        // The refused save leaves the editor open; the error text is found by walking every
        // TextView in its window, and the store still holds a single row with that barcode.
        assertFalse(second.isFinishing());
        List<String> texts = new ArrayList<>();
        collect(second.getWindow().getDecorView(), texts);
        assertTrue(texts.contains(RuntimeEnvironment.getApplication().getString(R.string.barcode_already_exists)));
        // Counted with raw SQL on T_Product.prdBarcode, so the check does not depend on how
        // Product looks up barcodes.
        assertEquals(1, count("SELECT COUNT(*) FROM T_Product WHERE prdBarcode = '6260001'"));
        second.getOnBackPressedDispatcher().onBackPressed(); // unsaved edits: leaving asks first
        assertFalse(second.isFinishing());
        // Confirming with Yes on the sheet lets the editor close without saving the duplicate.
        tap("Yes");
        assertTrue(second.isFinishing());

        // edit from the row: the product keeps its own barcode
        holderAt(at(added)).itemView.performClick();
        // A row click opens the editor for that product and passes its id as Product_ID.
        request = shadowOf(main).peekNextStartedActivity();
        assertEquals(added.getId(), request.getIntExtra("Product_ID", 0));
        AEProductAct edit = (AEProductAct) LaunchApp.next(main);
        app.binding.DetailFormBinding editForm = field(edit, "binding");
        assertEquals("Zeta tea", editForm.input3.getText().toString());
        editForm.input3.setText("Zeta green");
        editForm.row3.performClick(); // the price, typed on the number pad
        // The pad is the dialog shown last. findViewsWithText matches by containment, so each
        // found view's text is compared exactly and only the exact match is clicked.
        android.app.Dialog pad = ShadowDialog.getLatestDialog();
        // The keys 2, 5, 0, 0 typed in order make the price 2500.
        for (String key : new String[]{"2", "5", "0", "0"}) {
            List<View> found = new ArrayList<>();
            pad.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, key, View.FIND_VIEWS_WITH_TEXT);
            for (View button : found) if (((android.widget.TextView) button).getText().toString().equals(key)) button.performClick();
        }
        pad.findViewById(R.id.numpad_confirm).performClick();
        editForm.value3.performClick();
        assertTrue(edit.isFinishing());
        assertEquals("Zeta green", Product.findById(added.getId()).getName());
        // Saving with the product's own barcode unchanged is not treated as a duplicate.
        assertEquals("6260001", Product.findById(added.getId()).getBarcode());
        // The 2500 typed on the pad is stored as the default price.
        assertEquals(2500.0, Product.findById(added.getId()).getDefaultPrice(), 0);

        // delete from the editor
        holderAt(at(added)).itemView.performClick();
        AEProductAct delete = (AEProductAct) LaunchApp.next(main);
        app.binding.DetailFormBinding deleteForm = field(delete, "binding");
        // Clicking row5 opens the delete warning; confirming it removes the product and closes the
        // editor.
        deleteForm.row5.performClick();
        tap("delete_items_warning_delete_text");
        assertTrue(delete.isFinishing());
        // A deleted product reads back through findById as one with id 0, not as null.
        assertEquals(0, Product.findById(added.getId()).getId());
    }

    @Test
    public void aNewUnitJoinsTheListTheUnitPickerOffers() throws Exception {
        screen.b.performClick();
        AEProductAct editor = (AEProductAct) LaunchApp.next(main);
        app.binding.DetailFormBinding form = field(editor, "binding");
        form.input3.setText("Rice");
        form.input.setText("Sack");
        form.value3.performClick();
        assertFalse(editor.isFinishing()); // the unit not listed yet is offered first
        // Accepting the offer lets the save go through, and the editor finishes.
        tap("Yes");
        assertTrue(editor.isFinishing());

        // the next product's unit picker offers it, and saving with it asks nothing
        screen.b.performClick();
        AEProductAct next = (AEProductAct) LaunchApp.next(main);
        app.binding.DetailFormBinding nextForm = field(next, "binding");
        // Clicking subtitle starts the unit picker as a SelectAct; its intent is peeked so the
        // picker's result can be delivered back to this editor.
        nextForm.subtitle.performClick();
        Intent pick = shadowOf(next).peekNextStartedActivity();
        SelectAct units = (SelectAct) LaunchApp.next(next);
        RecyclerView rows = ((app.binding.SelectActBinding) field(units, "binding")).recyclerView;
        List<String> offered = ((adapter.SelectAdapter) rows.getAdapter()).getCurrentList();
        // No empty entry may be offered; the list's text serves as the failure message.
        assertFalse(offered.toString(), offered.contains(""));
        int row = offered.indexOf("Sack");
        // The row is scrolled to and laid out before lookup, so a view holder exists for it even
        // when it lies below the first screenful.
        rows.scrollToPosition(row);
        layout(rows);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Delivering the picker's result fills the unit field, and saving then finishes at once
        // because Sack is already known.
        shadowOf(next).receiveResult(pick, Activity.RESULT_OK, shadowOf(units).getResultIntent());
        assertEquals("Sack", nextForm.input.getText().toString());
        nextForm.input3.setText("Flour");
        nextForm.value3.performClick();
        assertTrue(next.isFinishing());
    }

    @Test
    public void addsEditsMovesAndDeletesFoldersAndGroups() throws Exception {
        // add a folder at the root
        screen.c.performClick();
        Intent request = shadowOf(main).peekNextStartedActivity();
        AEFolderAct add = (AEFolderAct) LaunchApp.next(main);
        app.binding.CardDetailBinding form = field(add, "binding");
        form.inputField.setText("Drinks");
        // Clicking labelOne saves the folder; its result is handed to main and the list reloaded
        // before the folder is looked up by name.
        form.labelOne.performClick();
        assertTrue(add.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        reload();
        ProductFolder drinks = folderNamed("Drinks");

        // rename it from its options sheet
        holderAt(at(drinks)).itemView.performLongClick();
        // A long press opens the folder's options sheet, and its edit row starts the folder editor
        // filled with the current name.
        tap("product_list_bottom_sheet_folder_option_edit");
        AEFolderAct edit = (AEFolderAct) LaunchApp.next(main);
        app.binding.CardDetailBinding editForm = field(edit, "binding");
        assertEquals("Drinks", editForm.inputField.getText().toString());
        editForm.inputField.setText("Beverages");
        editForm.labelOne.performClick();
        assertEquals("Beverages", ProductFolder.getById(drinks.getId()).getName());
        reload();
        // The folder is fetched again after the reload, because at() and folderNamed match only
        // rows that are currently shown.
        ProductFolder beverages = folderNamed("Beverages");

        // move a root product into it
        Product tea = product("Tea", "", 3000);
        reload();
        // The change_parent option puts the list into selection mode; clicking the folder and then
        // screen.i moves the product there, as its stored folder id shows.
        holderAt(at(tea)).itemView.performLongClick();
        tap("product_list_bottom_sheet_folder_option_change_parent");
        LaunchApp.idle();
        assertTrue(list.getSelectionMode());
        holderAt(at(beverages)).itemView.performClick();
        LaunchApp.idle();
        screen.i.performClick();
        LaunchApp.idle();
        assertEquals(beverages.getId(), Product.findById(tea.getId()).getFldID());
        screen.j.performClick(); // back to the root
        LaunchApp.idle();

        // a folder being moved can't be its own destination
        holderAt(at(beverages)).itemView.performLongClick();
        tap("product_list_bottom_sheet_folder_option_change_parent");
        // Clicking the folder being moved leaves the parent id at 0, so it is not entered as a
        // destination.
        holderAt(at(beverages)).itemView.performClick();
        LaunchApp.idle();
        assertEquals(0, list.getParentId());
        screen.g.performClick(); // cancel the move
        LaunchApp.idle();
        assertFalse(list.getSelectionMode());

        // group delete: a product and the folder (with the moved product) picked in selection mode
        Product pen = product("Pen", "", 4000);
        reload();
        // Group selection is entered from the options sheet; each row click after that adds the
        // row to the selection.
        screen.p.performClick();
        tap("btm_sheet_product_option_group_selection");
        holderAt(at(pen)).itemView.performClick();
        holderAt(at(folderNamed("Beverages"))).itemView.performClick();
        // A picked row's banner shows the green tick drawable, which is checked by the resource id
        // it was created from.
        android.widget.ImageView tick = ((app.binding.ImageBannerBinding) field(holderAt(at(pen)), "binding")).banner;
        assertEquals(R.drawable.ic_tick_circle_green, shadowOf(tick.getDrawable()).getCreatedFromResId());
        screen.t.performClick();
        // The warning's message is checked against the expected summary text before the delete is
        // confirmed.
        String message = ((InputBottomSheetDialog) ShadowDialog.getLatestDialog()).getMessage();
        assertTrue(message, message.contains("۱ کالا و ۱ پوشه"));
        tap("delete_items_warning_delete_text");
        LaunchApp.idle();
        assertEquals(0, Product.findById(pen.getId()).getId());
        // Tea, moved into the folder earlier, is gone too: deleting a folder also deletes the
        // products inside it.
        assertEquals(0, Product.findById(tea.getId()).getId());
        assertEquals(0, ProductFolder.getById(beverages.getId()).getId());

        // delete a folder from its own sheet
        ProductFolder sample = firstFolder();
        holderAt(at(sample)).itemView.performLongClick();
        tap("product_list_bottom_sheet_folder_option_delete");
        tap("delete_items_warning_delete_text");
        LaunchApp.idle();
        assertEquals(0, ProductFolder.getById(sample.getId()).getId());
        assertEquals(-1, at(sample));
    }

    @Test
    public void exportsTheProductListAndBarcodeLabelsAsPdf() throws Exception {
        product("Zeta tea", "6260001", 1000);
        reload();

        // The list export goes through the options sheet and then a second sheet, whose "all" row
        // starts the export that opens the viewer.
        screen.p.performClick();
        tap("btm_sheet_product_option_export_pdf");
        LaunchApp.idle();
        tap("btm_sheet_product_export_pdf_all");
        String listText = viewerPdfText();
        assertTrue(listText, listText.contains("Zeta tea"));
        // the column titles name what the rows hold: number, name, price, barcode, unit, folder
        // (the extracted right-to-left line comes in shaped letters, last word first)
        android.content.Context app = RuntimeEnvironment.getApplication();
        // NFKC folds the shaped presentation letters back into base letters. Reversing the whole
        // line restores the word order and each word's letters, and the trimmed result must equal
        // the six titles joined by single spaces.
        String titles = new StringBuilder(java.text.Normalizer.normalize(listText.split("\n")[0],
                java.text.Normalizer.Form.NFKC)).reverse().toString().trim();
        assertEquals(String.join(" ", app.getString(R.string.index), app.getString(R.string.name),
                app.getString(R.string.defaultPrice), app.getString(R.string.barcode),
                app.getString(R.string.unitName), app.getString(R.string.category)), titles);

        screen.p.performClick();
        // Barcode labels use a second sheet whose export row carries the same tag as the list
        // export; the label PDF must hold both the code and the name.
        tap("btm_sheet_product_option_print_barcode");
        LaunchApp.idle();
        tap("btm_sheet_product_option_export_pdf");
        String labelText = viewerPdfText();
        assertTrue(labelText, labelText.contains("6260001") && labelText.contains("Zeta tea"));
    }

    @Test
    public void theInvoiceEditorsProductPickerHandsBackTheProduct() throws Exception {
        Product tea = product("Zeta tea", "", 1000);
        tea.setDefaultPrice(25000);
        // Only the prdDefaultPrice column is written, so the 25000 price is what the invoice line
        // later receives.
        tea.update(new String[]{"prdDefaultPrice"});
        Fragment invoices = LaunchApp.openDrawerRow(main, "ActMainNavViewFactorsParent");
        Object list = field(invoices, "binding");
        ((View) list.getClass().getField("FrgInvoiceListAddBtn").get(list)).performClick();
        AEInvoiceAct editor = (AEInvoiceAct) LaunchApp.next(main);
        Object editorBinding = field(editor, "binding");
        ((View) editorBinding.getClass().getField("productListLabel").get(editorBinding)).performClick();
        Intent pick = shadowOf(editor).peekNextStartedActivity();
        // The request must carry Type 2; the picker that opens is a ListAct whose rows come from
        // an ItemListAdapter.
        assertEquals(2, pick.getIntExtra("Type", 0));
        ListAct picker = (ListAct) LaunchApp.next(editor);
        LaunchApp.idle();
        RecyclerView rows = ((app.binding.ActivityListBinding) field(picker, "binding")).rvItems;
        layout(rows);
        List<Object> picks = ((ItemListAdapter) rows.getAdapter()).getCurrentList();
        int row = -1;
        // The row is found by matching a Product with tea's id, skipping folders; if none matches,
        // row stays -1 and the holder lookup gives null.
        for (int i = 0; i < picks.size(); i++) if (picks.get(i) instanceof Product && id(picks.get(i)) == tea.getId()) row = i;
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        LaunchApp.idle();
        // Delivering the pick starts the invoice line editor, whose private invoiceDetail carries
        // the product's name and default price.
        AEInvoiceItemAct line = (AEInvoiceItemAct) LaunchApp.next(editor);
        Object lineDetail = field(line, "invoiceDetail");
        assertEquals("Zeta tea", lineDetail.getClass().getMethod("getItemName").invoke(lineDetail));
        assertEquals(25000.0, (double) lineDetail.getClass().getMethod("getPrice").invoke(lineDetail), 0);
    }

    @Test
    public void aSiblingAppGetsTheProductsFromTheProvider() throws Exception {
        product("Zeta tea", "6260001", 1000);
        Bundle answer = RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://com.prirevo.froosha.FrooshaCP"), "GetProducts", null, null);
        JSONObject json = new JSONObject(answer.getString("GetProducts"));
        // The GetProducts array must hold every stored product and GetFolders every stored folder,
        // compared by count against the full tables.
        assertEquals(Product.getAll().size(), json.getJSONArray("GetProducts").length());
        assertTrue(json.toString().contains("6260001"));
        assertEquals(ProductFolder.getAll().size(), json.getJSONArray("GetFolders").length());
    }

    // ---- helpers

    private static Product product(String name, String barcode, long added) {
        // Inserts a product at the root with the given added date, which sets its place in the
        // default newest-first order; callers reload before looking for its row.
        Product product = new Product();
        product.setName(name);
        product.setBarcode(barcode);
        product.setRowAddedDate(added);
        product.insert();
        return product;
    }

    private void reload() throws InterruptedException {
        // Reloading alone may leave work pending, so LaunchApp.idle runs it before the adapter's
        // list is read.
        list.reloadItems();
        LaunchApp.idle();
    }

    private List<Object> items() {
        // The adapter's current list mixes ProductFolder and Product entries in their shown order.
        return list.getProductListAdapter().getCurrentList();
    }

    /** The position of the product or folder among the rows shown, -1 if it isn't shown. */
    private int at(Object item) {
        // Matches on class and id together, since a product and a folder may share an id number;
        // items() is read on each pass, so it reflects the latest list.
        for (int i = 0; i < items().size(); i++) {
            Object shown = items().get(i);
            if (shown.getClass() == item.getClass() && id(shown) == id(item)) return i;
        }
        return -1;
    }

    private static int id(Object item) {
        // Any item that is not a Product is cast to ProductFolder, so another type throws
        // ClassCastException.
        return item instanceof Product ? ((Product) item).getId() : ((ProductFolder) item).getId();
    }

    private ProductFolder firstFolder() {
        // Fails the test when no folder is shown, instead of returning null.
        for (Object item : items()) if (item instanceof ProductFolder) return (ProductFolder) item;
        throw new AssertionError("no folder shown");
    }

    private ProductFolder folderNamed(String name) {
        for (Object item : items()) {
            if (item instanceof ProductFolder && name.equals(((ProductFolder) item).getName())) return (ProductFolder) item;
        }
        throw new AssertionError(name + " not shown");
    }

    private RecyclerView.ViewHolder holderAt(int position) {
        // The first layout gives the list its size; the scroll takes effect on the second pass,
        // which binds a holder at that position. Without this, an offscreen row has no holder and
        // the assertion fails.
        layout(screen.s);
        screen.s.scrollToPosition(position);
        layout(screen.s);
        RecyclerView.ViewHolder holder = screen.s.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    private static void layout(RecyclerView rows) {
        // Exact 1080 by 1920 specs give the list a fixed size, so layout creates holders for the
        // rows that fit in it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    private List<String> shownTexts() {
        layout(screen.s);
        List<String> texts = new ArrayList<>();
        // Only attached child rows are read, so texts of rows outside the laid-out area are not
        // collected.
        for (int i = 0; i < screen.s.getChildCount(); i++) collect(screen.s.getChildAt(i), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks depth first, adding a view's own text before its children's; EditText is a
        // TextView, so typed input is collected too.
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the row of the bottom sheet shown last that carries the tag. */
    private static void tap(String tag) throws InterruptedException {
        // Only the newest dialog is searched, and it must be an InputBottomSheetDialog or the cast
        // fails; pending work runs after the click, so the next sheet or activity is ready when
        // this returns.
        InputBottomSheetDialog sheet = (InputBottomSheetDialog) ShadowDialog.getLatestDialog();
        for (Object item : sheet.getItems()) {
            if (tag.equals(((X_BottomSheetTextView) item).getTag())) {
                ((X_BottomSheetTextView) item).performClick();
                LaunchApp.idle();
                return;
            }
        }
        throw new AssertionError(tag + " not in the sheet");
    }

    /** Taps the scan row (camera granted) and hands back the code as the scanner does. */
    private static void scan(Activity editor, View scanRow, String code) throws Exception {
        // Camera permission is granted first, so the click starts the scanner instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanRow.performClick();
        // getNextStartedActivity removes the intent from the queue, so a later peek sees whatever
        // the editor starts after the scanner.
        Intent scanner = shadowOf(editor).getNextStartedActivity();
        assertEquals(QRScannerAct.class.getName(), scanner.getComponent().getClassName());
        // The scanner is started only to check that it stays open; the code is then handed back to
        // the editor as the scan_result extra.
        assertFalse(LaunchApp.start(scanner).isFinishing());
        shadowOf(editor).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scan_result", code));
        LaunchApp.idle();
    }

    /** Waits for the viewer the export opens; returns the text of the PDF it was handed. */
    private String viewerPdfText() throws Exception {
        Intent viewer = null;
        // The viewer may not be started right after the tap, so up to 50 idle rounds are run while
        // waiting for it.
        for (int i = 0; i < 50 && viewer == null; i++) {
            LaunchApp.idle();
            viewer = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("no viewer opened", viewer);
        assertEquals(X_DocumentViewerAct.class.getName(), viewer.getComponent().getClassName());
        File pdf = null;
        // The PDF path is taken from a String extra ending in .pdf; if several do, the last one
        // seen wins.
        for (String key : viewer.getExtras().keySet()) {
            Object value = viewer.getExtras().get(key);
            if (value instanceof String && ((String) value).endsWith(".pdf")) pdf = new File((String) value);
        }
        assertTrue(pdf + "", pdf != null && pdf.length() > 0);
        assertFalse(LaunchApp.start(viewer).isFinishing());
        // PdfReader numbers pages from 1, so the loop runs from 1 through the page count and joins
        // the text of each page.
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(extractor.getTextFromPage(page));
        reader.close();
        return text.toString();
    }

    private static int count(String sql) {
        // Reads the first column of the first row, which is where a COUNT query puts its single
        // result.
        android.database.Cursor c = app.db.AppDatabase.Companion.getDatabase().rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, not its superclasses; the
        // unchecked cast means a wrong T fails only where the result is used.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
