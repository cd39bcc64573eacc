/*
 * Shows the products and folders inside one folder, identified by parentId, in a RecyclerView, and
 * handles search, multi-select delete, moving items between folders, option bottom sheets and PDF
 * export. refreshList posts a load of ProductFolder.listChildren(parentId) to the handler, then
 * posts a second runnable that creates or refills the ProductListAdapter and updates the empty
 * state, item count and path text. Typing two or more characters runs the Search task, which swaps
 * the adapter's items for filtered results without touching currentItems. The moveMode,
 * movingItem, selectedItems and searching flags are shared by the click callbacks, the footers and
 * the sheets. Every add/edit activity is started with request code 15, and a returned Parent_ID
 * switches the current folder.
 */
package com.prirevo.froosha.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Product;
import com.prirevo.froosha.model.ProductFolder;
import com.prirevo.froosha.model.pdf.ProductBarcodePDF;
import com.prirevo.froosha.model.pdf.ProductListPDF;
import com.prirevo.froosha.ui.activities.AddAndEditFolderAct;
import com.prirevo.froosha.ui.activities.AddAndEditProductAct;
import com.prirevo.froosha.ui.activities.BaseAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.activities.PdfShowAct;
import com.prirevo.froosha.ui.adapters.ProductListAdapter;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import modules.PermissionHelper;
import modules.PublicModules;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Registers itself as the TextWatcher of searchEditText in onCreateView, so every edit of the
 * search box reaches afterTextChanged.
 */
public class ProductListFrg extends BaseFrg implements TextWatcher {

    /**
     * Set in onAttach and used for resources, dialogs and sheets; it is also cast to MainAct
     * (drawer button), BaseAct (tutorial) and Activity (PDF export), so those paths expect the
     * host activity to be of those types.
     */
    Context context;
    /**
     * Holds the runnable built by onActivityResult, which is posted to handler rather than run
     * inside the result callback.
     */
    private Runnable activityResultRunnable;

    /**
     * Because the fragment listens to searchEditText, setting empty text ends in afterTextChanged
     * with length 0, which clears searching and reloads the current folder.
     */
    public void clearSearch() {
        searchEditText.setText("");
    }

    /**
     * Exactly one of the three footers is visible, and selection mode takes priority over move
     * mode: if the adapter is in selection mode while moveMode is also true, the select footer
     * wins.
     */
    public void updateFooter() {
        if (adapter.getSelectionMode()) {
            selectFooter.setVisibility(View.VISIBLE);
            moveFooter.setVisibility(View.GONE);
            normalFooter.setVisibility(View.GONE);
        } else if (moveMode) {
            selectFooter.setVisibility(View.GONE);
            moveFooter.setVisibility(View.VISIBLE);
            normalFooter.setVisibility(View.GONE);
        } else {
            selectFooter.setVisibility(View.GONE);
            moveFooter.setVisibility(View.GONE);
            normalFooter.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Call after changing moveMode: move mode hides search, add, drawer and search border, swaps
     * the title string, and then refreshes the footers so the move footer appears or disappears.
     */
    public void updateMoveModeUi() {
        searchContainer.setVisibility(moveMode ? View.GONE : View.VISIBLE);
        addBtn.setVisibility(moveMode ? View.GONE : View.VISIBLE);
        drawerBtn.setVisibility(moveMode ? View.GONE : View.VISIBLE);
        searchBorder.setVisibility(moveMode ? View.GONE : View.VISIBLE);
        titleText.setText(moveMode ? getResources().getString(R.string.product_list_move_mode_title) :
                getResources().getString(R.string.product_list_title));
        updateFooter();
    }

    @Override
    public void refreshTexts() {

    }

    /**
     * Products of the current folder, loaded by whichever export sheet ran most recently; the
     * sheet options read this field when clicked, not when the sheet was built.
     */
    private ArrayList<Product> categoryProducts;
    /**
     * All products (or all products with a barcode), overwritten by each export sheet the same way
     * as categoryProducts.
     */
    private ArrayList<Product> allProducts;

    @BindView(R.id.productRecycler)
    RecyclerView productRecycler;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.showTypeImage)
    ImageView showTypeImage;
    @BindView(R.id.searchContainer)
    ConstraintLayout searchContainer;
    @BindView(R.id.addBtn)
    ImageView addBtn;
    @BindView(R.id.searchBorder)
    View searchBorder;
    @BindView(R.id.drawerBtn)
    ImageView drawerBtn;
    @BindView(R.id.noProduct)
    ConstraintLayout noProduct;
    @BindView(R.id.noProductInThisFolder)
    ConstraintLayout noProductInThisFolder;
    @BindView(R.id.productsPathTxtView)
    TextView productsPathTxtView;
    @BindView(R.id.noProductInThisFolderTitle)
    TextView noProductInThisFolderTitle;
    @BindView(R.id.optionBtn)
    ImageView optionBtn;
    @BindView(R.id.addFolder)
    ImageView addFolder;
    @BindView(R.id.moveFooter)
    ConstraintLayout moveFooter;
    @BindView(R.id.normalFooter)
    ConstraintLayout normalFooter;
    @BindView(R.id.selectFooter)
    ConstraintLayout selectFooter;
    @BindView(R.id.listSelectedCountText)
    TextView listSelectedCountText;

    /**
     * Children of parentId from the last refreshList. It also drives the folder's empty state and
     * the tutorial, but search results never replace it.
     */
    private ArrayList<Object> currentItems = new ArrayList<>();
    /**
     * Null until the first refreshList's posted UI runnable creates it; later refreshes only
     * replace its items.
     */
    public ProductListAdapter adapter;
    /**
     * Assigned by applyLayoutMode; showTutorial casts it according to the same grid-mode
     * preference, so the two must stay in step.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; refreshList, onActivityResult and the export sheets all queue work
     * on it.
     */
    private Handler handler = new Handler();
    //search variables
    class Search extends AsyncTask<String, Void, Void> {

        /**
         * Raw list that can hold both Product and ProductFolder objects; it becomes searchSource
         * when the task finishes.
         */
        private ArrayList results;

        /**
         * Runs off the main thread. The result is left in results for onPostExecute.
         */
        @Override
        protected Void doInBackground(String... strings) {
            // reload the full list on each search so a shorter query can match again
            results = Product.listAll();
            // Folders are appended after products, so results list every matching product before
            // any matching folder.
            results.addAll(ProductFolder.listAll());
            // The query and every compared name are passed through the same normalizeText and
            // lowercasing, so matching ignores case; for example "  Tea " becomes "tea" and
            // matches a product named "Green TEA".
            String query = PublicModules.normalizeText(strings[0]).trim().toLowerCase();
            // An explicit iterator is used so non-matching items can be removed while walking the
            // list without a ConcurrentModificationException.
            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (item instanceof Product) {
                    Product p = (Product) item;
                    // A product survives if the query occurs in either its name or its
                    // description; folders are matched on name alone.
                    if (!PublicModules.normalizeText(p.getName()).toLowerCase().contains(query) &&
                            !PublicModules.normalizeText(p.getDescription()).toLowerCase().contains(query)) {
                        iterator.remove();
                    }
                } else if (item instanceof ProductFolder) {
                    ProductFolder f = (ProductFolder) item;
                    if (!PublicModules.normalizeText(f.getName()).toLowerCase().contains(query)) {
                        iterator.remove();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the text was shortened to one character or less after this task started,
            // searching is already false and the folder list that refreshList loaded must not be
            // overwritten by stale results.
            if (!searching) {
                return;
            }
            // searchSource has to be assigned before updateEmptyState(true), because that method
            // reads searchSource to decide which layout to show.
            searchSource = results;
            updateEmptyState(true);
            adapter.setItems(searchSource);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Last search result list handed to the adapter; only read by updateEmptyState when forSearch
     * is true.
     */
    private ArrayList searchSource = new ArrayList();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Text longer than one character starts a search, and one character or empty text returns to
     * the folder list: "a" calls refreshList, "ab" runs Search with "ab".
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() > 1) {
            new Search().execute(s.toString());
            // Setting the flag after execute is still in time, because onPostExecute runs on the
            // main thread and cannot run until this callback returns.
            searching = true;
        } else {
            searching = false;
            refreshList();
        }
    }

    /**
     * Folder whose children are listed; it starts at 0 and is changed by tapping a folder or by a
     * Parent_ID returned from an add/edit activity, and new items and moves use it as their target
     * folder.
     */
    public int parentId = 0;
    /**
     * True while the user picks a destination folder for movingItem; it changes the footer, the
     * top bar and how taps on products and folders are handled.
     */
    public boolean moveMode = false;
    /**
     * Product or ProductFolder chosen from an options sheet to be moved; moveConfirmBtn writes
     * parentId into it.
     */
    public Object movingItem = null;
    /**
     * Items toggled in selection mode; the same objects also carry their own selected flag, which
     * clearSelection resets.
     */
    private ArrayList<Object> selectedItems = new ArrayList<>();

    /**
     * True while the search box holds more than one character; Search.onPostExecute checks it to
     * drop results that arrive after the search was cleared.
     */
    public boolean searching = false;

    public ProductListFrg() {
    }

    /**
     * Sets the screen id used by BaseFrg for this screen.
     */
    public static ProductListFrg newInstance() {
        ProductListFrg fr = new ProductListFrg();
        fr.setScreenId("ProductListFrg");
        return fr;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_products_list, container, false);
        // Views must be bound before the text listener is attached and the recycler is configured,
        // since both use bound fields.
        ButterKnife.bind(this, v);
        searchEditText.addTextChangedListener(this);
        setupRecycler();
        return v;
    }


    /**
     * Called before any adapter exists, so applyLayoutMode runs without a toast or
     * notifyDataSetChanged; the recycler is forced to right-to-left layout direction.
     */
    private void setupRecycler() {
        applyLayoutMode(false);

        productRecycler.setHasFixedSize(true);
        productRecycler.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current folder on every resume, for example when coming back from the
        // add/edit or PDF activities.
        refreshList();
    }

    /**
     * Adds the item if absent, removes it if present, then shows the selected count in localized
     * digits; callers flip the item's own selected flag separately.
     */
    final void toggleSelection(Object item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        listSelectedCountText.setText(PublicModules.localizeDigits(String.valueOf(selectedItems.size())) + " " +
                context.getResources().getString(R.string.Case));
    }

    /**
     * Reads the grid mode preference as an integer: 1 gives a vertical list and a grid icon, 2
     * gives a three-column grid and a row icon; any other value leaves the layout manager
     * unchanged, and a non-numeric value makes Integer.valueOf throw.
     */
    private void applyLayoutMode(boolean showMessage) {
        int currentGridView = Integer.valueOf(PreferenceHelper.getString2
                (Froosha.instance.getResources().getString(R.string.prd_grid_mode)));

        switch (currentGridView) {
            case 1:
                showTypeImage.setImageResource(R.drawable.ic_menu_grid);
                layoutManager = new LinearLayoutManager(Froosha.instance);
                productRecycler.setLayoutManager(layoutManager);
                break;
            case 2:
                showTypeImage.setImageResource(R.drawable.ic_menu_row);
                layoutManager = new GridLayoutManager(Froosha.instance, 3);
                productRecycler.setLayoutManager(layoutManager);
                break;
        }
        if (showMessage) {
            switch (currentGridView) {
                case 1:
                    Toast.makeText(Froosha.instance, context.getResources().getString(R.string.product_list_list_view),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(Froosha.instance, context.getResources().getString(R.string.product_list_tumbnail_view),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
            // Rebinding all items is needed so the existing adapter inflates rows for the new
            // layout.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 15 is shared by every product and folder add/edit launch from this
            // fragment, and only RESULT_OK results are handled.
            if (requestCode == 15) { // request from the add/edit product or folder activities
                activityResultRunnable = () -> {
                    // Without a Parent_ID extra nothing reloads here; onResume still refreshes the
                    // current folder.
                    if (data.hasExtra("Parent_ID")) { // check if we get parent id from previous activity to change current directory
                        parentId = data.getIntExtra("Parent_ID", 0);// get parentId
                        refreshList(); // refresh product list
                    }
                };
                handler.removeCallbacks(activityResultRunnable);
                handler.post(activityResultRunnable);
            }
        }
    }

    /**
     * Loads children of parentId and updates the UI in two posted steps on handler, then schedules
     * showTutorial 500 ms later on a fresh Handler; it does not look at searching, so calling it
     * always replaces search results with the folder contents.
     */
    public void refreshList() {
        Runnable loadDataRunnable = () -> { //‌ load all list items of the current folder
            currentItems = ProductFolder.listChildren(parentId);
            // In move mode every product and the folder being moved are flagged as changed;
            // onItemClick then refuses taps on them, so products cannot be chosen as destinations
            // and a folder cannot be moved into itself.
            if (moveMode) {
                for (Object item : currentItems) {
                    if (item instanceof ProductFolder) {
                        if (movingItem != null) {
                            if (movingItem instanceof ProductFolder) {
                                // Folders are matched by id, not by object: moving folder id 7
                                // flags the freshly loaded folder with id 7 in this list.
                                if (((ProductFolder) movingItem).getId() == ((ProductFolder) item).getId()) {
                                    ((ProductFolder) item).setChanged(true);
                                }
                            }
                        }
                    } else if (item instanceof Product) {
                        ((Product) item).setChanged(true);
                    }
                }
            }
            // Runs after the load step; the first call builds the adapter and attaches it to the
            // recycler, later calls only swap its items.
            Runnable postExecuteRunnable = () -> { // set list items to adapter in ui thread
                if (adapter == null) {
                    updateEmptyState(false);
                    adapter = new ProductListAdapter(context, currentItems, false,
                            new ProductListAdapter.ProductListAdapterCallBack() {
                                @Override
                                public void onItemLongClick(Object item) {
                                    // Long presses are ignored in move or selection mode;
                                    // otherwise the device vibrates and the options sheet for the
                                    // product or folder is shown.
                                    if (!moveMode && !adapter.getSelectionMode()) {
                                        ProductListAdapter.vibrate(context);//shows product or folder options bottom sheet when user press on list item for longer time
                                        if (item instanceof Product) {
                                            Product pr = (Product) item;
                                            createProductOptionsSheet(pr).show();
                                        } else if (item instanceof ProductFolder) {
                                            ProductFolder folder = (ProductFolder) item;
                                            createFolderOptionsSheet(folder).show();
                                        }
                                    }
                                }

                                @Override
                                public void onItemClick(int position, Object item) {
                                    // The listener is removed while clearing the search text so
                                    // afterTextChanged does not call refreshList; the tap itself
                                    // decides what happens next.
                                    searchEditText.removeTextChangedListener(ProductListFrg.this);
                                    searchEditText.setText("");
                                    searchEditText.addTextChangedListener(ProductListFrg.this);

                                    // Product tap: outside move mode it either opens the editor
                                    // with Product_ID and the current Parent_ID, or in selection
                                    // mode flips its selection; in move mode it shows an error
                                    // toast.
                                    if (item instanceof Product) {
                                        if (!moveMode) {
                                            Product pr = (Product) item;
                                            if (!adapter.getSelectionMode()) {
                                                Intent intent = new Intent(context, AddAndEditProductAct.class);
                                                intent.putExtra("Product_ID", pr.getId());
                                                intent.putExtra("Parent_ID", parentId);
                                                startActivityForResult(intent, 15);
                                            } else {
                                                // The item's flag and selectedItems are changed
                                                // together, then only this row is rebound.
                                                pr.setSelected(!pr.isSelected());
                                                toggleSelection(item);
                                                adapter.notifyItemChanged(position);
                                            }
                                        } else {
                                            Toast.makeText(context, getResources().getString(R.string.select_disable_product_error_message),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (item instanceof ProductFolder) {
                                        ProductFolder folder = (ProductFolder) item;
                                        // Folder tap outside selection mode enters that folder,
                                        // both normally and in move mode, unless the folder is
                                        // flagged as the one being moved.
                                        if (!adapter.getSelectionMode()) {
                                            if (!moveMode) {
                                                parentId = folder.getId();
                                                refreshList();
                                            } else if (folder.isChanged()) {
                                                Toast.makeText(context, getResources().getString(R.string.folder_cant_move_to_itself_error_message),
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                parentId = folder.getId();
                                                refreshList();
                                            }
                                        } else {
                                            folder.setSelected(!folder.isSelected());
                                            toggleSelection(item);
                                            adapter.notifyItemChanged(position);
                                        }
                                    }
                                }
                            });
                    productRecycler.setAdapter(adapter);
                } else {
                    updateEmptyState(false);
                    adapter.setItems(currentItems);
                    adapter.notifyDataSetChanged();
                }
                // Shows the number of items in the folder in the same text view that
                // toggleSelection later overwrites with the selected count.
                listSelectedCountText.setText(PublicModules.localizeDigits(String.valueOf(currentItems.size())) + " " +
                        context.getResources().getString(R.string.Case));
                // Refreshes the breadcrumb for the folder just loaded.
                updatePathText();
            };
            handler.removeCallbacks(postExecuteRunnable);
            handler.post(postExecuteRunnable);
        };
        handler.removeCallbacks(loadDataRunnable);
        handler.post(loadDataRunnable);

        // The delay lets the posted load and adapter update run first, since showTutorial reads
        // currentItems and looks up a view holder in the recycler.
        new Handler().postDelayed(() -> {
                    showTutorial();
                }
                , 500l);
    }

    /**
     * ProductFolder.getPath returns a path string in which "-" is replaced by the localized home
     * label before display.
     */
    private void updatePathText() {
        String fullPath = ProductFolder.getPath(parentId);
        productsPathTxtView.setText(fullPath.replace("-", context.getResources().getString(R.string.home)));
    }

    /**
     * One handler for all bound buttons; the intent built first is used only by the three
     * add-product buttons.
     */
    @OnClick({R.id.showTypeImage, R.id.drawerBtn, R.id.addBtn, R.id.noProductAddProductBtn, R.id.addFolder,
            R.id.optionBtn, R.id.cancelListSelectionBtn, R.id.deleteSelectedItemBtn, R.id.noProductInThisFolderAddBtn,
            R.id.moveBackBtn, R.id.moveConfirmBtn})
    public void onClick(View view) {
        Intent i = new Intent(context, AddAndEditProductAct.class);
        // Passes the current folder to the product editor so it knows which folder the user was
        // in.
        i.putExtra("Parent_ID", parentId);
        switch (view.getId()) {
            case R.id.showTypeImage:
                // Toggles the stored mode between 1 and 2: 2 becomes 1, and any other stored value
                // becomes 2; applyLayoutMode(true) then applies it with a toast.
                int no = Integer.valueOf(PreferenceHelper.getString2
                        (context.getResources().getString(R.string.prd_grid_mode)));
                if (no == 2) {
                    PreferenceHelper.putString(context.getResources().getString(R.string.prd_grid_mode), String.valueOf(1));
                } else {
                    PreferenceHelper.putString(context.getResources().getString(R.string.prd_grid_mode), String.valueOf(2));
                }
                applyLayoutMode(true);
                break;
            case R.id.drawerBtn:
                // Requires the host activity to be MainAct to reach its drawer.
                MainAct main = (MainAct) context;
                main.drawerLayout.openDrawer(8388611, false);
                break;
            // The add button and both empty-state add buttons start the same product editor with
            // request code 15.
            case R.id.addBtn:
                startActivityForResult(i, 15);
                break;
            case R.id.noProductAddProductBtn:
                startActivityForResult(i, 15);
                break;
            case R.id.noProductInThisFolderAddBtn:
                startActivityForResult(i, 15);
                break;
            // Opens the folder editor for a new folder with the current folder as Parent_ID.
            case R.id.addFolder:
                Intent i2 = new Intent(context, AddAndEditFolderAct.class);
                i2.putExtra("Parent_ID", parentId);
                startActivityForResult(i2, 15);
                break;
            case R.id.optionBtn:
                xBottomSheet xb = createOptionsSheet();
                xb.show();
                break;
            case R.id.cancelListSelectionBtn:
                // Leaves selection mode and clears the current selection.
                clearSelection();
                // The adapter leaves selection mode before the footer update, since updateFooter
                // reads adapter.getSelectionMode.
                adapter.setSelectionMode(false);
                updateFooter();
                adapter.notifyDataSetChanged();
                break;
            case R.id.deleteSelectedItemBtn:
                // The confirmation sheet appears only when at least one item is selected;
                // otherwise a message is shown.
                if (selectedItems.size() > 0) {
                    xBottomSheet xBtm = createDeleteSelectedSheet();
                    xBtm.show();
                } else {
                    PublicModules.showMessage(context, context.getResources().getString(R.string.product_list_you_have_not_selected_an_item), false);
                }
                break;
            // Cancels a move: nothing is saved, the list stays in whichever folder the user
            // navigated to, and refreshList reloads it.
            case R.id.moveBackBtn:
                movingItem = null;
                moveMode = false;
                updateMoveModeUi();
                refreshList();
                break;
            // Saves the move into the current folder by writing only the parent column of the
            // moved record; with no movingItem nothing is saved, but move mode still ends.
            case R.id.moveConfirmBtn:
                if (movingItem != null) {
                    if (movingItem instanceof Product) {
                        Product prd = (Product) movingItem;
                        prd.setFolderId(parentId);
                        prd.updateFields(new String[]{"fldID"});
                    } else if (movingItem instanceof ProductFolder) {
                        ProductFolder fld = (ProductFolder) movingItem;
                        fld.setParentId(parentId);
                        fld.updateFields(new String[]{"fldParent"});
                    }
                    PublicModules.showMessage(context, getResources().getString(R.string.product_move_success_mssage), true);
                }
                moveMode = false;
                updateMoveModeUi();
                refreshList();
                break;
        }
    }

    /**
     * Builds a three-option sheet: move starts move mode with this product, edit opens the editor
     * with Product_ID and Parent_ID, delete opens a confirmation sheet; each option dismisses this
     * sheet.
     */
    final xBottomSheet createProductOptionsSheet(Product pr) {
        xBottomSheet xBtm = new xBottomSheet(context, Froosha.fontRegular);
        String editOption = context.getResources().getString(R.string.product_list_bottom_sheet_product_option_edit_title);
        String deleteOption = context.getResources().getString(R.string.product_list_bottom_sheet_product_option_delete_title);
        String changeParentOption = context.getResources().getString(R.string.product_list_bottom_sheet_change_parent);

        ArrayList<xBottomSheetTextView> items = new ArrayList<xBottomSheetTextView>(Arrays.asList(
                new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(changeParentOption), null, false, "product_list_bottom_sheet_folder_option_change_parent", v -> {
                    moveMode = true;
                    movingItem = pr;
                    updateMoveModeUi();
                    // Reloading after entering move mode makes refreshList flag the items that
                    // cannot be chosen as destinations.
                    refreshList();
                    xBtm.dismiss();
                }),
                new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(editOption), null, false, "product_list_bottom_sheet_folder_option_edit", v -> {
                    Intent i = new Intent(context, AddAndEditProductAct.class);
                    i.putExtra("Product_ID", pr.getId());
                    i.putExtra("Parent_ID", parentId);
                    startActivityForResult(i, 15);
                    xBtm.dismiss();
                }),
                new xBottomSheetTextView(context, 16, R.color.act_title_text_color, PublicModules.localizeDigits(deleteOption), null, false, "product_list_bottom_sheet_folder_option_delete", v -> {
                    xBottomSheet xBtm2 = createDeleteConfirmSheet(pr);
                    xBtm2.show();
                    xBtm.dismiss();
                })
        ));

        xBtm.setItems(items);
        xBtm.setHeaderText(pr.getName());
        xBtm.setHeaderTextColor(context.getResources().getColor(R.color.act_title_text_color));
        xBtm.setWarningMode(false);
        xBtm.setCancelButtonVisible(false);

        return xBtm;
    }



    /**
     * Same three options as the product sheet, but edit opens the folder editor with Folder_ID and
     * moving sets movingItem to the folder.
     */
    final xBottomSheet createFolderOptionsSheet(ProductFolder folder) {
        xBottomSheet xBtm = new xBottomSheet(context, Froosha.fontRegular);

        String editOption = context.getResources().getString(R.string.product_list_bottom_sheet_folder_option_edit_title);
        String deleteOption = context.getResources().getString(R.string.product_list_bottom_sheet_folder_option_delete_title);
        String changeParentOption = context.getResources().getString(R.string.product_list_bottom_sheet_change_parent);

        ArrayList<xBottomSheetTextView> items = new ArrayList<xBottomSheetTextView>(Arrays.asList(
                new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(changeParentOption), null, false, "product_list_bottom_sheet_folder_option_change_parent", v -> {
                    moveMode = true;
                    movingItem = folder;
                    updateMoveModeUi();
                    refreshList();
                    xBtm.dismiss();
                }),
                new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(editOption), null, false, "product_list_bottom_sheet_folder_option_edit", v -> {
                    Intent i = new Intent(context, AddAndEditFolderAct.class);
                    i.putExtra("Parent_ID", parentId);
                    i.putExtra("Folder_ID", folder.getId());
                    startActivityForResult(i, 15);
                    xBtm.dismiss();
                }),
                new xBottomSheetTextView(context, 16, R.color.act_title_text_color, PublicModules.localizeDigits(deleteOption), null, false, "product_list_bottom_sheet_folder_option_delete", v -> {
                    xBottomSheet xBtm2 = createDeleteConfirmSheet(folder);
                    xBtm2.show();
                    xBtm.dismiss();
                })
        ));
        xBtm.setItems(items);
        xBtm.setHeaderText(folder.getName());
        xBtm.setHeaderTextColor(context.getResources().getColor(R.color.act_title_text_color));
        xBtm.setWarningMode(false);
        xBtm.setCancelButtonVisible(false);
        return xBtm;
    }

    /**
     * Builds a single-option warning sheet whose message names the product or folder; confirming
     * deletes the record and reloads the folder, and for any other type the message stays empty
     * and the button does nothing but dismiss.
     */
    private xBottomSheet createDeleteConfirmSheet(Object item) {
        xBottomSheet xBtm = new xBottomSheet(context, Froosha.fontRegular);
        ArrayList<xBottomSheetTextView> items = new ArrayList<xBottomSheetTextView>(Collections.singletonList(
                new xBottomSheetTextView(context, 16, R.color.act_title_text_color, context.getResources().getString(R.string.yes_remove), null, false, "delete_items_warning_delete_text", v -> {
                    if (item instanceof Product) {
                        Product pr = (Product) item;
                        pr.delete();
                        refreshList();
                    } else if (item instanceof ProductFolder) {
                        ProductFolder folder = (ProductFolder) item;
                        folder.delete();
                        refreshList();
                    }
                    xBtm.dismiss();
                })
        ));

        String msg = "";
        if (item instanceof Product) {
            Product pr = (Product) item;

            msg = String.format(context.getResources().getString(R.string.product_list_delete_selected_product_warning), pr.getName());
        } else if (item instanceof ProductFolder) {
            ProductFolder folder = (ProductFolder) item;
            msg = String.format(context.getResources().getString(R.string.product_list_delete_selected_folder_warning), folder.getName());
        }

        xBtm.setItems(items);
        xBtm.setMessageText(msg);
        xBtm.setMessageTextColor(context.getResources().getColor(R.color.app_pale2_color));
        xBtm.setHeaderVisible(false);
        xBtm.setWarningMode(true);
        xBtm.setCancelButtonVisible(false);
        return xBtm;
    }

    /**
     * Counts selected products and folders and builds a warning message from them, with a single
     * delete option that calls deleteSelectedItems.
     */
    private xBottomSheet createDeleteSelectedSheet() {
        int itemCount = 0;
        int folderCount = 0;

        for (int i = 0; i < selectedItems.size(); i++) {
            Object o = selectedItems.get(i);
            if (o instanceof Product) {
                itemCount += 1;
            } else if (o instanceof ProductFolder) {
                folderCount += 1;
            }
        }
        xBottomSheet xBtm = new xBottomSheet(context, Froosha.fontRegular);
        ArrayList<xBottomSheetTextView> items = new ArrayList<>(Arrays.asList(
                new xBottomSheetTextView(context, 16, R.color.act_title_text_color, context.getResources().getString(R.string.factor_remove), null, false, "delete_items_warning_delete_text", v -> {
                    deleteSelectedItems();
                    xBtm.dismiss();
                })
        ));
        // Parts are joined only when present: 3 products and 1 folder give the products text, the
        // "and" text, then the folders text; only folders gives just the folders text.
        String folderCountText = "";
        if (itemCount != 0) {
            folderCountText = folderCountText +
                    String.format(context.getResources().getString(R.string.products_count), PublicModules.localizeDigits(String.valueOf(itemCount)));
        }
        if (itemCount != 0 && folderCount != 0) {
            folderCountText = folderCountText + context.getResources().getString(R.string.and);
        }
        if (folderCount != 0) {
            folderCountText = folderCountText +
                    String.format(context.getResources().getString(R.string.product_folders_count), PublicModules.localizeDigits(String.valueOf(folderCount)));
        }
        String msg = String.format(context.getResources().getString(R.string.product_list_delete_selected_items_warning), folderCountText);

        xBtm.setItems(items);
        xBtm.setMessageText(msg);
        xBtm.setMessageTextColor(context.getResources().getColor(R.color.app_pale2_color));
        xBtm.setHeaderVisible(false);
        xBtm.setWarningMode(true);
        xBtm.setCancelButtonVisible(false);
        return xBtm;
    }

    /**
     * Deletes every selected record, then empties the selection, leaves selection mode, updates
     * the footers and reloads the current folder.
     */
    private void deleteSelectedItems() {
        for (int i = 0; i < selectedItems.size(); i++) {
            Object o = selectedItems.get(i);
            if (o instanceof Product) {
                Product p = (Product) o;
                p.delete();
            } else if (o instanceof ProductFolder) {
                ProductFolder pf = (ProductFolder) o;
                pf.delete();
            }
        }
        selectedItems.clear();
        adapter.setSelectionMode(false);
        updateFooter();
        refreshList();
    }

    /**
     * Resets the selected flag on each object before emptying the list, so the adapter, which
     * shows these same objects, draws them unselected after the next notify.
     */
    private void clearSelection() {
        for (Object o : selectedItems) {
            if (o instanceof Product) {
                ((Product) o).setSelected(false);
            } else if (o instanceof ProductFolder) {
                ((ProductFolder) o).setSelected(false);
            }
        }
        selectedItems.clear();
    }

    /**
     * Main options sheet: group selection puts the adapter in selection mode and shows the select
     * footer; the PDF and barcode entries dismiss this sheet and open their own export sheets.
     */
    private xBottomSheet createOptionsSheet() {
        xBottomSheet xBtm = new xBottomSheet(context, Froosha.fontRegular);
        xBtm.setItems(new ArrayList<xBottomSheetTextView>(Arrays.asList(
                new xBottomSheetTextView(context, 16, R.color.black, context.getResources().getString(R.string.product_list_bottom_sheet_choose_group_title), null, false, "btm_sheet_product_option_group_selection", v -> {
                    adapter.setSelectionMode(true);
                    updateFooter();
                    adapter.notifyDataSetChanged();
                    xBtm.dismiss();
                }),
                new xBottomSheetTextView(context, 16, R.color.act_title_text_color, context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_title), null, false, "btm_sheet_product_option_export_pdf", v -> {
                    xBtm.dismiss();
                    xBottomSheet xBtm2 = createExportPdfSheet();
                    xBtm2.show();
                }),
                new xBottomSheetTextView(context, 16, R.color.act_title_text_color, context.getResources().getString(R.string.product_list_bottom_sheet_print_barcodes_title), null, false, "btm_sheet_product_option_print_barcode", v -> {
                    xBtm.dismiss();
                    xBottomSheet xBtm2 = createBarcodeExportSheet();
                    xBtm2.show();
                })
        )));
        xBtm.setHeaderText(context.getResources().getString(R.string.product_list_bottom_sheet_header_title));
        xBtm.setHeaderTextColor(context.getResources().getColor(R.color.act_title_text_color));
        xBtm.setWarningMode(false);
        xBtm.setCancelButtonVisible(false);
        return xBtm;
    }

    /**
     * Returns a sheet in loading state; the posted runnable then loads the current folder's
     * products and all products, clears loading and adds two options whose labels include the
     * counts.
     */
    private xBottomSheet createExportPdfSheet() {
        xBottomSheet xbtm = new xBottomSheet(context, Froosha.fontRegular);
        xbtm.setLoading(true);
        Runnable run = () -> {
            categoryProducts = Product.listInFolder(parentId);
            allProducts = Product.listAll();
            xbtm.setLoading(false);

            // Counts are built with plain digits and the whole label is then passed through
            // localizeDigits.
            String opt1 = context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_this_category_products_title) +
                    " (" + categoryProducts.size() + " " + context.getResources().getString(R.string.Case) + ") ";

            String opt2 = context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_all_products_title) +
                    " (" + allProducts.size() + " " + context.getResources().getString(R.string.Case) + ") ";

            xbtm.setItems(new ArrayList<xBottomSheetTextView>(Arrays.asList(
                    new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(opt1), null, false, "btm_sheet_product_export_pdf_in_this_group", v -> {
                        exportPdf(categoryProducts, false);
                    }),
                    new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(opt2), null, false, "btm_sheet_product_export_pdf_all", v -> {
                        exportPdf(allProducts, false);
                    })
            )));
        };
        handler.removeCallbacks(run);
        handler.post(run);

        xbtm.setHeaderText(context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_title));
        xbtm.setHeaderTextColor(context.getResources().getColor(R.color.act_title_text_color));
        xbtm.setWarningMode(false);
        xbtm.setCancelButtonVisible(false);
        return xbtm;
    }

    /**
     * Same flow as the PDF export sheet, but only products with a barcode are listed, and both
     * options export with isBarcode true.
     */
    private xBottomSheet createBarcodeExportSheet() {
        xBottomSheet xbtm = new xBottomSheet(context, Froosha.fontRegular);
        xbtm.setLoading(true);

        Runnable run = () -> {
            categoryProducts = Product.listInFolderWithBarcode(parentId);
            allProducts = Product.listWithBarcode();
            xbtm.setLoading(false);

            String opt1 = context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_this_category_products_title) +
                    " (" + categoryProducts.size() + " " + context.getResources().getString(R.string.Case) + ") ";

            String opt2 = context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_all_products_title) +
                    " (" + allProducts.size() + " " + context.getResources().getString(R.string.Case) + ") ";

            xbtm.setItems(new ArrayList<xBottomSheetTextView>(Arrays.asList(
                    new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(opt1), null, false, "btm_sheet_product_option_group_selection", v -> {
                        exportPdf(categoryProducts, true);
                    }),
                    new xBottomSheetTextView(context, 16, R.color.black, PublicModules.localizeDigits(opt2), null, false, "btm_sheet_product_option_export_pdf", v -> {
                        exportPdf(allProducts, true);
                    })
            )));
        };
        handler.removeCallbacks(run);
        handler.post(run);
        xbtm.setHeaderText(context.getResources().getString(R.string.product_list_bottom_sheet_export_pdf_title));
        xbtm.setHeaderTextColor(context.getResources().getColor(R.color.act_title_text_color));
        xbtm.setWarningMode(false);
        xbtm.setCancelButtonVisible(false);
        return xbtm;
    }

    /**
     * Asks for storage read and write permissions through PermissionHelper; its callback exports
     * only when the list is non-empty, otherwise a no-products message is shown.
     */
    private void exportPdf(ArrayList<Product> data, boolean isBarcode) {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        new PermissionHelper(context, getResources().getString(R.string.factor_create_pdf),
                PublicModules.permissionMessage(context, "Storage", getResources().getString(R.string.app_name_fa), getResources().getString(R.string.factor_create_pdf)),
                permissions, () -> {
            if (data.size() > 0) {
                // Two loading dialogs are shown, and the PDF callback dismisses both through
                // runOnUiThread, so the dismissal reaches the UI thread whichever thread the
                // callback runs on.
                Dialog dialog = createLoadingDialog(context);
                dialog.show();
                if (isBarcode) {
                    Dialog dialog2 = createLoadingDialog(context);
                    ((Activity) context).runOnUiThread(dialog2::show);

                    // The PDF is generated from a new thread; when its callback gives the file
                    // path, PdfShowAct is opened with that path and a type string naming the kind
                    // of document.
                    new Thread(() -> {
                        new ProductBarcodePDF(context, data, null, pdfFilePath -> {
                            getActivity().runOnUiThread(dialog::dismiss);
                            Intent intent = new Intent(context, PdfShowAct.class);
                            intent.putExtra("pdf_file_path", pdfFilePath);
                            intent.putExtra("type", "product_barcode");
                            startActivity(intent);
                            ((Activity) context).runOnUiThread(dialog2::dismiss);
                        });
                    }).start();
                } else {
                    Dialog dialog2 = createLoadingDialog(context);
                    ((Activity) context).runOnUiThread(dialog2::show);

                    new Thread(() -> {
                        new ProductListPDF(context, data, null, pdfFilePath -> {
                            getActivity().runOnUiThread(dialog::dismiss);
                            Intent intent = new Intent(context, PdfShowAct.class);
                            intent.putExtra("pdf_file_path", pdfFilePath);
                            intent.putExtra("type", "product_list");
                            startActivity(intent);
                            ((Activity) context).runOnUiThread(dialog2::dismiss);
                        });
                    }).start();
                }
            } else {
                PublicModules.showMessage(context, context.getResources().getString(R.string.product_list_no_product_found_to_export_pdf), false);
            }
        }, null, null, null);
    }

    /**
     * Builds a title-less loading dialog with a transparent window that cannot be cancelled by
     * back or outside touches; the theme is dark only when the stored DARK_THEME value parses as
     * true, and any other or missing value gives the default theme.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context,
                Boolean.parseBoolean(X_ModulesPh.instance.getValue("DARK_THEME")) ?
                        R.style.dialog_dark_theme : R.style.dialog_default_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_export_loading);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Picks between the list, the folder-empty layout and the no-products layout: an empty search
     * with items elsewhere shows the folder-empty layout titled "no product found"; an empty
     * folder shows it with the empty-folder title; an empty database shows the no-products layout.
     */
    private void updateEmptyState(boolean forSearch) {
        if ((forSearch ? searchSource : currentItems).size() == 0) {
            if (ProductFolder.hasAnyItems()) { // check if db has any item
                productRecycler.setVisibility(View.GONE);
                noProduct.setVisibility(View.GONE);
                if (forSearch) {
                    noProductInThisFolderTitle.setText(context.getResources().getString(R.string.no_product_found));
                } else {
                    noProductInThisFolderTitle.setText(context.getResources().getString(R.string.no_product_found_in_this_parent));
                }
                noProductInThisFolder.setVisibility(View.VISIBLE); // then show the empty folder layout, otherwise show the no product layout
            } else {
                productRecycler.setVisibility(View.GONE);
                noProduct.setVisibility(View.VISIBLE);
                noProductInThisFolder.setVisibility(View.GONE);
            }
        } else {
            productRecycler.setVisibility(View.VISIBLE);
            noProduct.setVisibility(View.GONE);
            noProductInThisFolder.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when the current folder has items; it needs the first visible row as a target, so
     * it reads the first visible position from the layout manager that matches the grid
     * preference.
     */
    private void showTutorial() {
        if (currentItems.size() > 0) {
            int visibleIndex;
            if (Integer.valueOf(PreferenceHelper.getString2(context.getResources().getString(R.string.prd_grid_mode))) == 1) {
                visibleIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                visibleIndex = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            View productView = null;
            // findViewHolderForAdapterPosition returns null when the position has no bound view
            // holder, and the exception raised by reading itemView from it is swallowed, leaving
            // productView null.
            try {
                productView = productRecycler.findViewHolderForAdapterPosition(visibleIndex).itemView;
            } catch (Exception e) {
            }
            // Three showcases are chained: the addFolder target's listener b callback builds one
            // for showTypeImage, whose b callback builds one for optionBtn; builder is only
            // configured here and is started below.
            MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context)
                    .b()
                    .g(context.getResources().getColor(R.color.show_case_background_color))
                    .setTarget(addFolder)
                    .k()
                    .c("می توانید پوشه جدید برای محصولاتتان بسازی")
                    .e(true)
                    .j("addFolderShowCase")
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void a(MaterialShowcaseView materialShowcaseView) {

                        }

                        @Override
                        public void b(MaterialShowcaseView materialShowcaseView) {

                            MaterialShowcaseView.Builder builder2 = new MaterialShowcaseView.Builder((BaseAct) context)
                                    .b()
                                    .g(getResources().getColor(R.color.show_case_background_color))
                                    .setTarget(showTypeImage)
                                    .k()
                                    .c("نحوه نمایش کالاها را سطری یا جدولی کنید")
                                    .e(true)
                                    .setListener(new IShowcaseListener() {
                                        @Override
                                        public void a(MaterialShowcaseView materialShowcaseView) {

                                        }

                                        @Override
                                        public void b(MaterialShowcaseView materialShowcaseView) {
                                            MaterialShowcaseView.Builder builder3 = new MaterialShowcaseView.Builder((BaseAct) context)
                                                    .b()
                                                    .g(getResources().getColor(R.color.show_case_background_color))
                                                    .setTarget(optionBtn)
                                                    .k()
                                                    .c("می توانید از لیست کالاهایتان خروجی چاپی بگیرید")
                                                    .e(true)
                                                    .setListener(new IShowcaseListener() {
                                                        @Override
                                                        public void a(MaterialShowcaseView materialShowcaseView) {

                                                        }

                                                        @Override
                                                        public void b(MaterialShowcaseView materialShowcaseView) {

                                                        }
                                                    })
                                                    .d(0);
                                            builder3.i();
                                        }
                                    })
                                    .d(0);
                            builder2.i();
                        }
                    })
                    .d(0);
            // When a product row was found, its showcase comes first and builder.i() is called
            // from its listener's b callback; otherwise builder.i() is called directly; any
            // failure in either path is swallowed.
            try {
                if (productView != null) {
                    MaterialShowcaseView.Builder builder2 = new MaterialShowcaseView.Builder((BaseAct) context)
                            .b()
                            .g(getResources().getColor(R.color.show_case_background_color))
                            .setTarget(productView)
                            .l(false)
                            .c("با نگه داشتن بر روی کالا یا پوشه آن را حذف یا ویرایش کنید")
                            .e(true)
                            .j("firstProductViewShowCase")
                            .setListener(new IShowcaseListener() {
                                @Override
                                public void a(MaterialShowcaseView materialShowcaseView) {

                                }

                                @Override
                                public void b(MaterialShowcaseView materialShowcaseView) {
                                    builder.i();
                                }
                            })
                            .d(0);
                    builder2.i();

                } else {
                    builder.i();
                }
            } catch (Throwable e) {

            }

        }
    }

}
