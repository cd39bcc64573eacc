/*
 * Typed access to the 18 child views of the invoice_list layout plus its LinearLayout root.
 * inflate builds the tree and hands the root to bind, which looks up every child by id in a fixed
 * order. bind either returns a complete binding or throws a NullPointerException naming the first
 * id it could not find, so no binding is ever built with a view missing. Each field
 * FrgInvoiceListX is found at R.id.invoiceListX, so renaming a layout id means editing the
 * matching lines in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/** The invoice list screen (layout invoice_list): search bar, status filter label, list, empty state and the two footers. */
public final class InvoiceListBinding {
  /**
   * The inflated root, returned by getRoot; every field below is found among its descendants by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type matters: bind assigns the lookup to a local of this type, so a view of
   * another class at invoiceListMenuBtn makes bind throw a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageView FrgInvoiceListMenuBtn;

  /**
   * The view at invoiceListSearchEdt must be an EditText or a subclass of it; a plain TextView
   * there fails the cast in bind.
   */
  @NonNull
  public final EditText FrgInvoiceListSearchEdt;

  @NonNull
  public final ImageView FrgInvoiceListSearchBtn;

  @NonNull
  public final ImageView FrgInvoiceListMoreBtn;

  /**
   * This LinearLayout at invoiceListStatusLabel is bound separately from FrgInvoiceListStatusText,
   * so both ids must exist even if one sits inside the other.
   */
  @NonNull
  public final LinearLayout FrgInvoiceListStatusLabel;

  @NonNull
  public final TextView FrgInvoiceListStatusText;

  @NonNull
  public final ImageView FrgInvoiceListClearFilterBtn;

  /**
   * This FrameLayout at invoiceListContent is checked before the recycler and the empty layout, so
   * if all three are missing, only invoiceListContent is reported.
   */
  @NonNull
  public final FrameLayout FrgInvoiceListContent;

  /**
   * Typed as the AndroidX RecyclerView, so the layout must use that class at invoiceListRecycler.
   */
  @NonNull
  public final RecyclerView FrgInvoiceListRecycler;

  @NonNull
  public final LinearLayout FrgInvoiceListEmptyLayout;

  @NonNull
  public final Button FrgInvoiceListEmptyAddBtn;

  @NonNull
  public final LinearLayout FrgInvoiceListFooter;

  @NonNull
  public final TextView FrgInvoiceListCount;

  @NonNull
  public final Button FrgInvoiceListAddBtn;

  /**
   * FrgInvoiceListSelectedFooter and the three fields after it are all looked up from the root,
   * not from inside this layout. If an id appears twice in the tree, the first match found is the
   * one bound.
   */
  @NonNull
  public final LinearLayout FrgInvoiceListSelectedFooter;

  @NonNull
  public final Button FrgInvoiceListSelectedFooterCancelBtn;

  @NonNull
  public final TextView FrgInvoiceListSelectedFooterSelectedCount;

  @NonNull
  public final Button FrgInvoiceListSelectedFooterActionBtn;

  /**
   * Parameters are positional, and several neighbours share a type (LinearLayouts, Buttons,
   * TextViews), so a swapped argument in bind still compiles; keep the order in step with the
   * field list.
   */
  private InvoiceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView FrgInvoiceListMenuBtn, @NonNull EditText FrgInvoiceListSearchEdt, @NonNull ImageView FrgInvoiceListSearchBtn, @NonNull ImageView FrgInvoiceListMoreBtn, @NonNull LinearLayout FrgInvoiceListStatusLabel, @NonNull TextView FrgInvoiceListStatusText, @NonNull ImageView FrgInvoiceListClearFilterBtn, @NonNull FrameLayout FrgInvoiceListContent, @NonNull RecyclerView FrgInvoiceListRecycler, @NonNull LinearLayout FrgInvoiceListEmptyLayout, @NonNull Button FrgInvoiceListEmptyAddBtn, @NonNull LinearLayout FrgInvoiceListFooter, @NonNull TextView FrgInvoiceListCount, @NonNull Button FrgInvoiceListAddBtn, @NonNull LinearLayout FrgInvoiceListSelectedFooter, @NonNull Button FrgInvoiceListSelectedFooterCancelBtn, @NonNull TextView FrgInvoiceListSelectedFooterSelectedCount, @NonNull Button FrgInvoiceListSelectedFooterActionBtn) {
    this.rootView = rootView;
    this.FrgInvoiceListMenuBtn = FrgInvoiceListMenuBtn;
    this.FrgInvoiceListSearchEdt = FrgInvoiceListSearchEdt;
    this.FrgInvoiceListSearchBtn = FrgInvoiceListSearchBtn;
    this.FrgInvoiceListMoreBtn = FrgInvoiceListMoreBtn;
    this.FrgInvoiceListStatusLabel = FrgInvoiceListStatusLabel;
    this.FrgInvoiceListStatusText = FrgInvoiceListStatusText;
    this.FrgInvoiceListClearFilterBtn = FrgInvoiceListClearFilterBtn;
    this.FrgInvoiceListContent = FrgInvoiceListContent;
    this.FrgInvoiceListRecycler = FrgInvoiceListRecycler;
    this.FrgInvoiceListEmptyLayout = FrgInvoiceListEmptyLayout;
    this.FrgInvoiceListEmptyAddBtn = FrgInvoiceListEmptyAddBtn;
    this.FrgInvoiceListFooter = FrgInvoiceListFooter;
    this.FrgInvoiceListCount = FrgInvoiceListCount;
    this.FrgInvoiceListAddBtn = FrgInvoiceListAddBtn;
    this.FrgInvoiceListSelectedFooter = FrgInvoiceListSelectedFooter;
    this.FrgInvoiceListSelectedFooterCancelBtn = FrgInvoiceListSelectedFooterCancelBtn;
    this.FrgInvoiceListSelectedFooterSelectedCount = FrgInvoiceListSelectedFooterSelectedCount;
    this.FrgInvoiceListSelectedFooterActionBtn = FrgInvoiceListSelectedFooterActionBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's root, not the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // A labelled block: break missingId jumps past the return to the error code below, giving one
    // exit for every missing view.
    missingId: {
      id = R.id.invoiceListMenuBtn;
      ImageView FrgInvoiceListMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListMenuBtn == null) break missingId;
      id = R.id.invoiceListSearchEdt;
      EditText FrgInvoiceListSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListSearchEdt == null) break missingId;
      id = R.id.invoiceListSearchBtn;
      ImageView FrgInvoiceListSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListSearchBtn == null) break missingId;
      id = R.id.invoiceListMoreBtn;
      ImageView FrgInvoiceListMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListMoreBtn == null) break missingId;
      id = R.id.invoiceListStatusLabel;
      LinearLayout FrgInvoiceListStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListStatusLabel == null) break missingId;
      id = R.id.invoiceListStatusText;
      TextView FrgInvoiceListStatusText = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListStatusText == null) break missingId;
      id = R.id.invoiceListClearFilterBtn;
      ImageView FrgInvoiceListClearFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListClearFilterBtn == null) break missingId;
      id = R.id.invoiceListContent;
      FrameLayout FrgInvoiceListContent = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListContent == null) break missingId;
      id = R.id.invoiceListRecycler;
      RecyclerView FrgInvoiceListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListRecycler == null) break missingId;
      id = R.id.invoiceListEmptyLayout;
      LinearLayout FrgInvoiceListEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListEmptyLayout == null) break missingId;
      id = R.id.invoiceListEmptyAddBtn;
      Button FrgInvoiceListEmptyAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListEmptyAddBtn == null) break missingId;
      id = R.id.invoiceListFooter;
      LinearLayout FrgInvoiceListFooter = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListFooter == null) break missingId;
      id = R.id.invoiceListCount;
      TextView FrgInvoiceListCount = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListCount == null) break missingId;
      id = R.id.invoiceListAddBtn;
      Button FrgInvoiceListAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListAddBtn == null) break missingId;
      id = R.id.invoiceListSelectedFooter;
      LinearLayout FrgInvoiceListSelectedFooter = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListSelectedFooter == null) break missingId;
      id = R.id.invoiceListSelectedFooterCancelBtn;
      Button FrgInvoiceListSelectedFooterCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListSelectedFooterCancelBtn == null) break missingId;
      id = R.id.invoiceListSelectedFooterSelectedCount;
      TextView FrgInvoiceListSelectedFooterSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListSelectedFooterSelectedCount == null) break missingId;
      id = R.id.invoiceListSelectedFooterActionBtn;
      Button FrgInvoiceListSelectedFooterActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (FrgInvoiceListSelectedFooterActionBtn == null) break missingId;
      // Reached only when all 18 lookups have succeeded; the cast throws a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new InvoiceListBinding((LinearLayout) rootView, FrgInvoiceListMenuBtn, FrgInvoiceListSearchEdt, FrgInvoiceListSearchBtn, FrgInvoiceListMoreBtn, FrgInvoiceListStatusLabel, FrgInvoiceListStatusText, FrgInvoiceListClearFilterBtn, FrgInvoiceListContent, FrgInvoiceListRecycler, FrgInvoiceListEmptyLayout, FrgInvoiceListEmptyAddBtn, FrgInvoiceListFooter, FrgInvoiceListCount, FrgInvoiceListAddBtn, FrgInvoiceListSelectedFooter, FrgInvoiceListSelectedFooterCancelBtn, FrgInvoiceListSelectedFooterSelectedCount, FrgInvoiceListSelectedFooterActionBtn);
    }
    // getResourceName gives the full name, so a missing search button is reported as
    // package:id/invoiceListSearchBtn, with the app's package in front.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises a NullPointerException, the same as in ActivityPaymentBinding.bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
