/*
 * Binds the invoice_search layout to typed fields: a header with back, title and confirm controls,
 * two text inputs, ten rows that each pair a LinearLayout with a TextView, and three rows that
 * each pair a LinearLayout with an ImageView. inflate creates the tree and passes it to bind. bind
 * looks every view up by id in field order and either builds the binding or throws, naming the
 * first id it could not find. All fields are final and are set once by the private constructor, so
 * a binding never changes after it is made.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/** The advanced invoice search screen (layout invoice_search): title and description queries, a row per picker and a toggle per status. */
public final class InvoiceSearchBinding {
  /**
   * The root of the inflated tree; bind casts it to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header views; like every other view here, they are found by an id prefixed invoiceSearch.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /**
   * The only field typed as Button; the rows below are plain LinearLayouts.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * The two EditText fields; every other value on this screen sits in a TextView.
   */
  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText descriptionInput;

  /**
   * From here on the fields come in pairs, a LinearLayout row and the TextView that goes with it:
   * ten pairs, from customer to maxTotal.
   */
  @NonNull
  public final LinearLayout customerButton;

  @NonNull
  public final TextView customerText;

  @NonNull
  public final LinearLayout settlementDaysButton;

  @NonNull
  public final TextView settlementDaysText;

  /**
   * Issue and due dates each have a from row and a to row, four rows in all, bound the same way as
   * the customer row.
   */
  @NonNull
  public final LinearLayout issueFromButton;

  @NonNull
  public final TextView issueFromText;

  @NonNull
  public final LinearLayout issueToButton;

  @NonNull
  public final TextView issueToText;

  @NonNull
  public final LinearLayout dueFromButton;

  @NonNull
  public final TextView dueFromText;

  @NonNull
  public final LinearLayout dueToButton;

  @NonNull
  public final TextView dueToText;

  /**
   * Amount and total each have a min row and a max row; only the names set these four pairs apart.
   */
  @NonNull
  public final LinearLayout minAmountButton;

  @NonNull
  public final TextView minAmountText;

  @NonNull
  public final LinearLayout maxAmountButton;

  @NonNull
  public final TextView maxAmountText;

  @NonNull
  public final LinearLayout minTotalButton;

  @NonNull
  public final TextView minTotalText;

  @NonNull
  public final LinearLayout maxTotalButton;

  @NonNull
  public final TextView maxTotalText;

  /**
   * Three status rows, each a LinearLayout paired with an ImageView rather than a TextView.
   */
  @NonNull
  public final LinearLayout paidButton;

  @NonNull
  public final ImageView paidCheck;

  @NonNull
  public final LinearLayout notPaidButton;

  @NonNull
  public final ImageView notPaidCheck;

  @NonNull
  public final LinearLayout halfPaidButton;

  @NonNull
  public final ImageView halfPaidCheck;

  /**
   * Takes the root plus the 31 views in field order; bind is its only caller.
   */
  private InvoiceSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull Button confirmButton, @NonNull EditText titleInput, @NonNull EditText descriptionInput, @NonNull LinearLayout customerButton, @NonNull TextView customerText, @NonNull LinearLayout settlementDaysButton, @NonNull TextView settlementDaysText, @NonNull LinearLayout issueFromButton, @NonNull TextView issueFromText, @NonNull LinearLayout issueToButton, @NonNull TextView issueToText, @NonNull LinearLayout dueFromButton, @NonNull TextView dueFromText, @NonNull LinearLayout dueToButton, @NonNull TextView dueToText, @NonNull LinearLayout minAmountButton, @NonNull TextView minAmountText, @NonNull LinearLayout maxAmountButton, @NonNull TextView maxAmountText, @NonNull LinearLayout minTotalButton, @NonNull TextView minTotalText, @NonNull LinearLayout maxTotalButton, @NonNull TextView maxTotalText, @NonNull LinearLayout paidButton, @NonNull ImageView paidCheck, @NonNull LinearLayout notPaidButton, @NonNull ImageView notPaidCheck, @NonNull LinearLayout halfPaidButton, @NonNull ImageView halfPaidCheck) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.customerButton = customerButton;
    this.customerText = customerText;
    this.settlementDaysButton = settlementDaysButton;
    this.settlementDaysText = settlementDaysText;
    this.issueFromButton = issueFromButton;
    this.issueFromText = issueFromText;
    this.issueToButton = issueToButton;
    this.issueToText = issueToText;
    this.dueFromButton = dueFromButton;
    this.dueFromText = dueFromText;
    this.dueToButton = dueToButton;
    this.dueToText = dueToText;
    this.minAmountButton = minAmountButton;
    this.minAmountText = minAmountText;
    this.maxAmountButton = maxAmountButton;
    this.maxAmountText = maxAmountText;
    this.minTotalButton = minTotalButton;
    this.minTotalText = minTotalText;
    this.maxTotalButton = maxTotalButton;
    this.maxTotalText = maxTotalText;
    this.paidButton = paidButton;
    this.paidCheck = paidCheck;
    this.notPaidButton = notPaidButton;
    this.notPaidCheck = notPaidCheck;
    this.halfPaidButton = halfPaidButton;
    this.halfPaidCheck = halfPaidCheck;
  }

  /**
   * The same view bind received, cast once to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from a container are not applied to the root.
   */
  @NonNull
  public static InvoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and adding the view by hand sends both cases through bind. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static InvoiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the 31 views up one by one under the root; the order matters only for which id is
   * reported when several views are absent.
   */
  @NonNull
  public static InvoiceSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // A break leaves this block and lands on the throw below; the block never ends normally
    // because its last statement is a return.
    missingId: {
      // The header and input lookups come first, in the same order as the fields.
      id = R.id.invoiceSearchBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.invoiceSearchTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.invoiceSearchConfirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) break missingId;
      id = R.id.invoiceSearchTitleInput;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) break missingId;
      id = R.id.invoiceSearchDescriptionInput;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) break missingId;
      // Each row is looked up before its TextView, so if both customer views are missing, the
      // message names invoiceSearchCustomerButton.
      id = R.id.invoiceSearchCustomerButton;
      LinearLayout customerButton = ViewBindings.findChildViewById(rootView, id);
      if (customerButton == null) break missingId;
      id = R.id.invoiceSearchCustomerText;
      TextView customerText = ViewBindings.findChildViewById(rootView, id);
      if (customerText == null) break missingId;
      id = R.id.invoiceSearchSettlementDaysButton;
      LinearLayout settlementDaysButton = ViewBindings.findChildViewById(rootView, id);
      if (settlementDaysButton == null) break missingId;
      id = R.id.invoiceSearchSettlementDaysText;
      TextView settlementDaysText = ViewBindings.findChildViewById(rootView, id);
      if (settlementDaysText == null) break missingId;
      id = R.id.invoiceSearchIssueFromButton;
      LinearLayout issueFromButton = ViewBindings.findChildViewById(rootView, id);
      if (issueFromButton == null) break missingId;
      id = R.id.invoiceSearchIssueFromText;
      TextView issueFromText = ViewBindings.findChildViewById(rootView, id);
      if (issueFromText == null) break missingId;
      id = R.id.invoiceSearchIssueToButton;
      LinearLayout issueToButton = ViewBindings.findChildViewById(rootView, id);
      if (issueToButton == null) break missingId;
      id = R.id.invoiceSearchIssueToText;
      TextView issueToText = ViewBindings.findChildViewById(rootView, id);
      if (issueToText == null) break missingId;
      id = R.id.invoiceSearchDueFromButton;
      LinearLayout dueFromButton = ViewBindings.findChildViewById(rootView, id);
      if (dueFromButton == null) break missingId;
      id = R.id.invoiceSearchDueFromText;
      TextView dueFromText = ViewBindings.findChildViewById(rootView, id);
      if (dueFromText == null) break missingId;
      id = R.id.invoiceSearchDueToButton;
      LinearLayout dueToButton = ViewBindings.findChildViewById(rootView, id);
      if (dueToButton == null) break missingId;
      id = R.id.invoiceSearchDueToText;
      TextView dueToText = ViewBindings.findChildViewById(rootView, id);
      if (dueToText == null) break missingId;
      id = R.id.invoiceSearchMinAmountButton;
      LinearLayout minAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (minAmountButton == null) break missingId;
      id = R.id.invoiceSearchMinAmountText;
      TextView minAmountText = ViewBindings.findChildViewById(rootView, id);
      if (minAmountText == null) break missingId;
      id = R.id.invoiceSearchMaxAmountButton;
      LinearLayout maxAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountButton == null) break missingId;
      id = R.id.invoiceSearchMaxAmountText;
      TextView maxAmountText = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountText == null) break missingId;
      id = R.id.invoiceSearchMinTotalButton;
      LinearLayout minTotalButton = ViewBindings.findChildViewById(rootView, id);
      if (minTotalButton == null) break missingId;
      id = R.id.invoiceSearchMinTotalText;
      TextView minTotalText = ViewBindings.findChildViewById(rootView, id);
      if (minTotalText == null) break missingId;
      id = R.id.invoiceSearchMaxTotalButton;
      LinearLayout maxTotalButton = ViewBindings.findChildViewById(rootView, id);
      if (maxTotalButton == null) break missingId;
      id = R.id.invoiceSearchMaxTotalText;
      TextView maxTotalText = ViewBindings.findChildViewById(rootView, id);
      if (maxTotalText == null) break missingId;
      // The status rows and their ImageViews come last; a missing invoiceSearchHalfPaidCheck is
      // reported only after every earlier view has been found.
      id = R.id.invoiceSearchPaidButton;
      LinearLayout paidButton = ViewBindings.findChildViewById(rootView, id);
      if (paidButton == null) break missingId;
      id = R.id.invoiceSearchPaidCheck;
      ImageView paidCheck = ViewBindings.findChildViewById(rootView, id);
      if (paidCheck == null) break missingId;
      id = R.id.invoiceSearchNotPaidButton;
      LinearLayout notPaidButton = ViewBindings.findChildViewById(rootView, id);
      if (notPaidButton == null) break missingId;
      id = R.id.invoiceSearchNotPaidCheck;
      ImageView notPaidCheck = ViewBindings.findChildViewById(rootView, id);
      if (notPaidCheck == null) break missingId;
      id = R.id.invoiceSearchHalfPaidButton;
      LinearLayout halfPaidButton = ViewBindings.findChildViewById(rootView, id);
      if (halfPaidButton == null) break missingId;
      id = R.id.invoiceSearchHalfPaidCheck;
      ImageView halfPaidCheck = ViewBindings.findChildViewById(rootView, id);
      if (halfPaidCheck == null) break missingId;
      // Reached only when all 31 lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new InvoiceSearchBinding((LinearLayout) rootView, backButton, titleText, confirmButton, titleInput, descriptionInput, customerButton, customerText, settlementDaysButton, settlementDaysText, issueFromButton, issueFromText, issueToButton, issueToText, dueFromButton, dueFromText, dueToButton, dueToText, minAmountButton, minAmountText, maxAmountButton, maxAmountText, minTotalButton, minTotalText, maxTotalButton, maxTotalText, paidButton, paidCheck, notPaidButton, notPaidCheck, halfPaidButton, halfPaidCheck);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown when the binding is made, so a missing view shows up at once rather
    // than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
