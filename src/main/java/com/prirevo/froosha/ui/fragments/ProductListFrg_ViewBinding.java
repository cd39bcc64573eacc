/*
 * Connects a ProductListFrg to the views of its layout and routes its clicks. The constructor
 * finds each view by id under source, writes eighteen of them into fragment fields and gives
 * eleven views debouncing click listeners that all call onClick. Five of those clickable views are
 * also fields; the other six are held only by this binding. unbind clears the fields, detaches
 * every listener and fails if it runs a second time.
 */
package com.prirevo.froosha.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirevo.froosha.R;

public class ProductListFrg_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value means the binding has already been released.
   */
  private ProductListFrg target;

  /**
   * Each of these eleven references exists only so unbind can detach the listener from exactly the
   * view it was set on.
   */
  private View drawerBtnClickView;

  private View addBtnClickView;

  private View showTypeClickView;

  private View addFolderClickView;

  private View optionBtnClickView;

  /**
   * The six fields from here down point at views the fragment never stores, so these are the only
   * references to them.
   */
  private View optionsSelectedClickView;

  private View selectedCopyClickView;

  private View selectProductClickView;

  private View deselectProductClickView;

  private View copyToHolderClickView;

  private View createCategoryClickView;

  /**
   * Runs on the UI thread with source already inflated. Any missing id or mismatched view type
   * throws during construction, and the fragment is then left only partly bound.
   */
  @UiThread
  public ProductListFrg_ViewBinding(final ProductListFrg target, View source) {
    this.target = target;

    View view;
    // Plain lookups find and cast in one call, throwing if the id is absent or the view is not the
    // requested class.
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A view that is both a field and a click source is looked up once as a View. It is then cast
    // for the field and kept again for unbinding, so the listener lands on the same instance the
    // fragment holds.
    view = Utils.findRequiredView(source, R.id.drawer_btn, "field 'drawerBtn' and method 'onClick'");
    target.drawerBtn = Utils.castView(view, R.id.drawer_btn, "field 'drawerBtn'", ImageView.class);
    drawerBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so onClick has to branch on the clicked view, for
        // example by its id. A new clickable id needs handling there as well as wiring here.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    addBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.searchBorder = Utils.findRequiredView(source, R.id.search_border, "field 'searchBorder'");
    // Three footers are bound side by side; which one is visible is left to the fragment.
    target.normalFooter = Utils.findRequiredViewAsType(source, R.id.product_normal_footer, "field 'normalFooter'", ConstraintLayout.class);
    target.selectFooter = Utils.findRequiredViewAsType(source, R.id.select_footer, "field 'selectFooter'", ConstraintLayout.class);
    target.moveFooter = Utils.findRequiredViewAsType(source, R.id.move_footer, "field 'moveFooter'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.show_type_image, "field 'showTypeImage' and method 'onClick'");
    target.showTypeImage = Utils.castView(view, R.id.show_type_image, "field 'showTypeImage'", ImageView.class);
    showTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listSelectedCountText = Utils.findRequiredViewAsType(source, R.id.list_selected_count_text, "field 'listSelectedCountText'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.product_search_edittext, "field 'searchEditText'", EditText.class);
    target.noProduct = Utils.findRequiredViewAsType(source, R.id.no_products, "field 'noProduct'", ConstraintLayout.class);
    // Two separate empty-state containers are bound: one for no products at all and one for an
    // empty folder, with its own title text.
    target.noProductInThisFolder = Utils.findRequiredViewAsType(source, R.id.no_products_root, "field 'noProductInThisFolder'", ConstraintLayout.class);
    target.noProductInThisFolderTitle = Utils.findRequiredViewAsType(source, R.id.no_product_title, "field 'noProductInThisFolderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_folder, "field 'addFolder' and method 'onClick'");
    target.addFolder = Utils.castView(view, R.id.add_folder, "field 'addFolder'", ImageView.class);
    addFolderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_btn, "field 'optionBtn' and method 'onClick'");
    target.optionBtn = Utils.castView(view, R.id.option_btn, "field 'optionBtn'", ImageView.class);
    optionBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.productsPathTxtView = Utils.findRequiredViewAsType(source, R.id.products_path_txtView, "field 'productsPathTxtView'", TextView.class);
    // From here on only listeners are attached; the description names just the method because no
    // field receives these views.
    view = Utils.findRequiredView(source, R.id.options_selected, "method 'onClick'");
    optionsSelectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captured the constructor parameter, so it keeps reaching the fragment after
        // this.target is cleared until it is removed in unbind.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_copy_btn, "method 'onClick'");
    selectedCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_product, "method 'onClick'");
    selectProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deselect_product, "method 'onClick'");
    deselectProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_to_holder, "method 'onClick'");
    copyToHolderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_category, "method 'onClick'");
    createCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFrg target = this.target;
    // A second unbind ends here with an exception, leaving the already cleared fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are cleared, including searchBorder, so the
    // fragment keeps no view from this layout after unbinding.
    target.productRecycler = null;
    target.titleText = null;
    target.drawerBtn = null;
    target.addBtn = null;
    target.searchContainer = null;
    target.searchBorder = null;
    target.normalFooter = null;
    target.selectFooter = null;
    target.moveFooter = null;
    target.showTypeImage = null;
    target.listSelectedCountText = null;
    target.searchEditText = null;
    target.noProduct = null;
    target.noProductInThisFolder = null;
    target.noProductInThisFolderTitle = null;
    target.addFolder = null;
    target.optionBtn = null;
    target.productsPathTxtView = null;

    // Each of the eleven clickable views has its listener removed before the reference is dropped.
    // A listener left in place would still hold the fragment through its captured target.
    drawerBtnClickView.setOnClickListener(null);
    drawerBtnClickView = null;
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
    showTypeClickView.setOnClickListener(null);
    showTypeClickView = null;
    addFolderClickView.setOnClickListener(null);
    addFolderClickView = null;
    optionBtnClickView.setOnClickListener(null);
    optionBtnClickView = null;
    optionsSelectedClickView.setOnClickListener(null);
    optionsSelectedClickView = null;
    selectedCopyClickView.setOnClickListener(null);
    selectedCopyClickView = null;
    selectProductClickView.setOnClickListener(null);
    selectProductClickView = null;
    deselectProductClickView.setOnClickListener(null);
    deselectProductClickView = null;
    copyToHolderClickView.setOnClickListener(null);
    copyToHolderClickView = null;
    createCategoryClickView.setOnClickListener(null);
    createCategoryClickView = null;
  }
}
